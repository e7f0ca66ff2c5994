/*
 * Turns the SDK's message callbacks into application events. Most callbacks wrap their arguments
 * in an Event and pass it to EventNotificationManager. The personal-alert callbacks first check
 * the alert text for marker substrings and choose a different event, a history entry or a GUI
 * notification for each. Server app messages are parsed as alert XML, and each lost-server alert
 * is handed to PocManager with the call ids it lists. A static flag, shared by all instances,
 * decides whether location-schema alerts are forwarded at all.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.util.Vector;

import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.message.IMessageListener;
import net.ralmevan.omasdk.omapoc.message.InstantMessage;
import net.ralmevan.omasdk.omapoc.message.InstantPersonalAlert;
import net.ralmevan.omasdk.omapoc.message.LocationMessage;
import net.ralmevan.omasdk.omapoc.message.PocServerAppMessage;
import net.ralmevan.pocclientoma.api.ICustomMessagesTags;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocEventFactory;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.history.HistoryManager;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;
import net.ralmevan.pocserver.poc.alert.AlertsDocument;
import net.ralmevan.pocserver.poc.alert.PocCoreAlertDocument;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlOptions;

public class MessageListener implements IMessageListener {
	/**
	 * These tags enclose the URI that a stop-emergency alert names; the text between them is used
	 * as the session key.
	 */
	private static final String REQUEST_URI_BEGIN_TAG = "<mcpttURI>";
	private static final String REQUEST_URI_END_TAG = "</mcpttURI>";
	/**
	 * A 400 failure whose reason contains this phrase is shown to the user as a group-details
	 * problem, not as a rejected callback.
	 */
	private static final String BAD_REQUEST_REASON_PHRASE = "Bad request";
	private static final String GROUP_DETAILS_ERR_MSG = "Some problem with Group details. Please contact system administrator";

	// define logger
	private static Logger logger = LogManager.getLogger(MessageListener.class.getName());
	/**
	 * Supplies the late-join flag, hang-up, SIP service, profile reload and server-lost handling
	 * used by the callbacks below.
	 */
	private PocManager pocmanager;
	/**
	 * Static, so one setting applies to every listener; when false, the three alert callbacks
	 * return early for location-schema text.
	 */
	private static boolean isLocationFeatureEnabled = false;

	public static void setLocationFeatureEnabled(boolean locationFeatureEnabled) {
		MessageListener.isLocationFeatureEnabled = locationFeatureEnabled;
	}

	public static boolean isLocationFeatureEnabled() {
		return MessageListener.isLocationFeatureEnabled;
	}

	public MessageListener(PocManager pocmanager) {
		this.pocmanager = pocmanager;
	}

	/**
	 * Handles an incoming personal alert by checking its text against markers in a fixed order and
	 * firing the first matching event; any exception is logged and reported to the GUI with error
	 * code 825 and the sender's URI.
	 */
	@Override
	public void instantPersonalAlertReceived(PocService pocservice, InstantPersonalAlert callback) {
		logger.trace("instantPersonalAlertReceived");
		
		try {
			String userId = callback.getUser().getUri().getUri();
			// Stays null when the sender URI is neither SIP nor TEL, and is passed on to the buddy
			// list as null.
			UserUriTypeType uriType = null;
			if (callback.getUser().getUri().isSipURI()) {
				uriType = UserUriTypeType.SIP;
			} else if (callback.getUser().getUri().isTelURI()) {
				uriType = UserUriTypeType.TEL;
			}
			
			// Neighbouring-cell alerts are dropped before the sender is added to contacts or any
			// event is fired.
			if (callback.getText().contains("NeighbouringEcgi")) {
				return;
			}
			
			// The sender is added to the buddy list before dispatch, so later listeners can look
			// the contact up.
			BuddyListManager.getInstance().addUserIfInexistant(uriType, userId, callback.getUser().getUri().getUser(),
					callback.getUser().getUri().getHost(), callback.getUser().getDisplayName());
			
			// This check is a separate if, not part of the chain below, so an ongoing-emergency
			// alert also runs through that chain; with no other marker it ends in the final else
			// and fires instantPersonalAlertReceived as well.
			if (callback.getText() != null
					&& callback.getText().contains("<emergency-event>ongoing</emergency-event>")) {
				logger.debug("instantPersonalAlertReceived -> on going panicEventReceived");
				// Fires panicEventReceived only while a late join is pending, and clears the flag
				// first so one late join yields at most one event from this path.
				if (pocmanager.isLateJoin()) {
					pocmanager.setLateJoinFalse();

					Event ev = new Event("panicEventReceived", new Class[] { PocService.class, InstantPersonalAlert.class }, new Object[] { pocservice, callback });
					EventNotificationManager.getInstance().notifyAll(ev);
				}
			}
			if (callback.getText() != null && callback.getText().contains("<emergency-event>stop</emergency-event>")) {
				logger.debug("instantPersonalAlertReceived -> stop on going panicEventReceived");
				// Example: in "<mcpttURI>sip:u@h</mcpttURI>" the begin tag is at 0, so the URI
				// starts at 0+10 and runs to the end tag; if either tag is missing, the method
				// returns without firing any event.
				int beginIndex = callback.getText().indexOf(REQUEST_URI_BEGIN_TAG);
				if (beginIndex == -1)
					return;
				beginIndex = beginIndex + REQUEST_URI_BEGIN_TAG.length();
				int endIndex = callback.getText().indexOf(REQUEST_URI_END_TAG, beginIndex);
				if (endIndex == -1)
					return;
				String uri = callback.getText().substring(beginIndex, endIndex);
				logger.debug(new StringBuilder("instantPersonalAlertReceived -> stop on going panicEventReceived, uri=").append(uri).toString());

				// When no session matches the URI, nothing is hung up and no release event is
				// fired.
				PocSession session = pocservice.getPocSession(uri);
				if (session != null) {
					// hang up pending one "one-on-one"
					pocmanager.hangCall(session.toString());

					Event ev = new Event("releasedByRemoteUser", new Class[] { PocSession.class }, new Object[] { session });
					EventNotificationManager.getInstance().notifyAll(ev);
				}
			}else if (callback.getText() != null && callback.getText().contains(ICustomMessagesTags.CALLBACK_PANIC_PROTOCOL_TAG)) {
				logger.debug("instantPersonalAlertReceived -> panicEventReceived");
				// Unlike the ongoing-emergency path, this clears the late-join flag and fires
				// panicEventReceived whatever the flag was.
				pocmanager.setLateJoinFalse();

				Event ev = new Event("panicEventReceived", new Class[] { PocService.class, InstantPersonalAlert.class }, new Object[] { pocservice, callback });
				EventNotificationManager.getInstance().notifyAll(ev);
			}else if(callback.getText() != null && callback.getText().contains("OscarLocationSchema")){
				// With the location feature off, the alert is ignored once the sender has been
				// added to contacts.
				if(!isLocationFeatureEnabled)
					return;
				Event ev = new Event("instantPersonalAlertWithCustomInfoReceived", new Class[] { PocService.class, InstantPersonalAlert.class }, new Object[] { pocservice, callback });
				EventNotificationManager.getInstance().notifyAll(ev);
			}else if(callback.getText() != null && callback.getText().contains("<urn:Enforcement")){
				logger.info(new StringBuilder("Enforcement received with text:").append(callback.getText()).toString()); 
				// Each test includes the closing quote, so operationId="1" does not match a value
				// such as "10"; the tests run in the order shown.
				if(callback.getText().contains("operationId=\"0\"")/*Delete user*/){
					Event ev = new Event("alertUserDeleted", new Class[] { PocService.class }, new Object[] { pocservice});
					EventNotificationManager.getInstance().notifyAll(ev);	
				}else if(callback.getText().contains("operationId=\"1\"")/*Groups changed*/){
					Event ev = new Event("alertGroupsChanged", new Class[] { PocService.class }, new Object[] { pocservice});
					EventNotificationManager.getInstance().notifyAll(ev);	
				}else if(callback.getText().contains("operationId=\"6\"")/*Reload user profile*/){
					// have to reload profile locally
					if (pocmanager.getSipService().hasUserProfileChanged()){
						boolean isRestartRequired = pocmanager.getUserProfileManager().reload();
						logger.info(new StringBuilder("UserProfileUpdated - isRestartRequired? ").append(isRestartRequired).toString());
						}
				}else if(callback.getText().contains("operationId=\"3\"")/*Reload features*/){
					logger.info("Reload features is not implemented, skip it!");
				} else if(callback.getText().contains("operationId=\"5\"")/*Reload user contact list*/){
					Event ev = new Event("alertUserContactListUpdated", new Class[] { PocService.class }, new Object[] { pocservice });
					EventNotificationManager.getInstance().notifyAll(ev);
				} else {
					// any other operation is treated as a server restart
					Event ev = new Event("alertServerRestarted", new Class[] { PocService.class }, new Object[] { pocservice });
					EventNotificationManager.getInstance().notifyAll(ev);
				}
			}else {
				// XOMA Callback
				if (callback != null && callback.getText().contains("private-call-call-back")){
					PoCEvent event = PocEventFactory.createPocEventCallbackRequest(userId, callback.getText());
					HistoryManager.getInstance().processPocEvent(event);
					PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);
				}
				Event ev = new Event("instantPersonalAlertReceived", new Class[] { PocService.class, InstantPersonalAlert.class }, new Object[] { pocservice, callback });
				EventNotificationManager.getInstance().notifyAll(ev);
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());

			PocClientApi.getInstance().getGuiNotifier().notifyError(825, e.getMessage(), callback.getUser().getUri().getUri());
		}
	}

	/**
	 * Returns the URIs listed in the usersUpgradeToEmergency element, or null when the element is
	 * missing or empty. Example: "<mcpttURI>a</mcpttURI><mcpttURI>b</mcpttURI>" becomes "a,b," and
	 * split gives ["a","b"], since String.split drops trailing empty strings.
	 */
	protected String[] getUpgradeUsersFromXmlBody(String xml) {
		if (xml.contains("<usersUpgradeToEmergency>")) {
			int beginIndex = 0, endIndex = 0;
			beginIndex = xml.indexOf("<usersUpgradeToEmergency>");
			endIndex = xml.indexOf("</usersUpgradeToEmergency>");

			if (beginIndex != -1 && endIndex != -1) {
				beginIndex = beginIndex + "<usersUpgradeToEmergency>".length();
				// Line breaks are removed first, then each begin tag is deleted and each end tag
				// becomes a comma, so every URI ends with a comma.
				String upgradeUsersStr = xml.substring(beginIndex, endIndex).replaceAll("(\\r|\\n)", "").replaceAll("<mcpttURI>", "").replaceAll("</mcpttURI>", ",");
				if (upgradeUsersStr.length() > 0) {
					// remove last comma from string
					if (upgradeUsersStr.contains(",")
							&& upgradeUsersStr.substring(upgradeUsersStr.length() - 2, upgradeUsersStr.length() - 1).equals(",")) {
						upgradeUsersStr = upgradeUsersStr.substring(0, upgradeUsersStr.length() - 1);
					}
					// A string with no comma can only come from content that has no end tags; it
					// is returned whole as a single entry.
					if (upgradeUsersStr.contains(","))
						return upgradeUsersStr.split(",");
					else
						return new String[] { upgradeUsersStr };
				}
			}
		}
		return null;
	}

	/**
	 * To be triggered when the sending of a InstantPersonalAlert has failed.
	 * 
	 * @param service
	 *            POC service.
	 * @param callback
	 *            InstantPersonalAlert.
	 * @param errorCode
	 *            Error code.
	 * @param reasonPhrase
	 *            Error phrase.
	 */
	@Override
	public void instantPersonalAlertSendingFailure(PocService service, InstantPersonalAlert callback, Integer errorCode, String reasonPhrase) {
		logger.trace("instantPersonalAlertSendingFailure");
		
		try {
			// The rejected-callback event built here is used only in the final else; the 400
			// branch replaces it, and the location and panic branches ignore it.
			PoCEvent event = PocEventFactory.createPocEventCallbackRejected(callback.getUser().getUri().getUri(), errorCode);
			
			if (callback.getText() != null && callback.getText().contains("OscarLocationSchema")){
				if(!isLocationFeatureEnabled)
					return;
				Event ev = new Event("instantPersonalAlertWithCustomInfoSendingFailure", new Class[] { PocService.class, InstantPersonalAlert.class, Integer.class, String.class }, new Object[] { service, callback, errorCode, reasonPhrase });
				EventNotificationManager.getInstance().notifyAll(ev);
			} else if (callback.getText() != null && callback.getText().contains(ICustomMessagesTags.CALLBACK_PANIC_PROTOCOL_TAG)) {
				// Skip BLIND Panic callback notification

			} else if (400 == errorCode && reasonPhrase.contains(BAD_REQUEST_REASON_PHRASE)) {
				// This error event goes to the GUI only and is not written to history.
				event = PocEventFactory.createErrorEvent(GROUP_DETAILS_ERR_MSG, null);
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);
			} else {
				// The rejection is recorded in history before the GUI is told, and error code 815
				// is then raised with the target URI.
				HistoryManager.getInstance().processPocEvent(event);
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);
				
				PocClientApi.getInstance().getGuiNotifier().notifyError(815, callback.getUser().getUri().getUri());
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	/**
	 * To be triggered when the sending of a InstantPersonalAlert has been
	 * successful.
	 * 
	 * @param service
	 *            POC service.
	 * @param callback
	 *            InstantPersonalAlert.
	 */
	@Override
	public void instantPersonalAlertSendingSuccessful(PocService service, InstantPersonalAlert callback) {
		logger.trace("instantPersonalAlertSendingSuccessful");
		try {
			// The accepted event is used only for a private call-back request; in every other
			// branch it is built and discarded.
			PoCEvent event = PocEventFactory.createPocEventCallbackAccepted(callback.getUser().getUri().getUri());
			
			if (callback.getText() != null && callback.getText().contains("OscarLocationSchema")){
				if(!isLocationFeatureEnabled)
					return;
				Event ev = new Event("instantPersonalAlertWithCustomInfoSendingSuccessful", new Class[] { PocService.class, InstantPersonalAlert.class }, new Object[] { service, callback });
				EventNotificationManager.getInstance().notifyAll(ev);
			} else if (callback.getText() != null && callback.getText().contains(ICustomMessagesTags.CALLBACK_PANIC_PROTOCOL_TAG)) {
				// Skip BLIND Panic callback notification

			}else if (callback.getText() != null && callback.getText().contains("<request-type>private-call-call-back-request</request-type>")){
				// Only private call-back requests are stored in history and passed on as
				// instantPersonalAlertSendingSuccessful; other successful alerts fire nothing.
				HistoryManager.getInstance().processPocEvent(event);
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);

				Event ev = new Event("instantPersonalAlertSendingSuccessful", new Class[] { PocService.class, InstantPersonalAlert.class }, new Object[] { service, callback });
				EventNotificationManager.getInstance().notifyAll(ev);
			} else {
				//Skip  location requests successful, Enforcement
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	/**
	 * To be triggered when a pocServerAppMessage has been received.
	 * 
	 * @param service
	 *            POC service.
	 * @param message
	 *            PocServerAppMessage.
	 */
	@Override
	public void pocServerAppMessageReceived(PocService service, PocServerAppMessage message) {
		// Parses the message body as an alerts document and, for every POCSERVER_LOST alert,
		// passes the call ids of its sessions to PocManager.
		logger.info(new StringBuilder("received pocServerAppMessage with body: ").append(message.getText()).toString());

		String PREFIX_POCSERVER_LOST = "POCSERVER_LOST";
		String xmlContent = message.getText();
		
		XmlOptions opts = new XmlOptions();
		opts.setDocumentType(AlertsDocument.Alerts.type);

		AlertsDocument gdoc = null;
		try {
			// A body that fails to parse is logged and leaves gdoc null, and the null check below
			// then ends the method without raising an exception.
			gdoc = AlertsDocument.Factory.parse(xmlContent);
		} catch (Exception ex) {
			logger.error(new StringBuilder("[parser] cannot parse alert message body! ").append(ex.getMessage()).toString());
			gdoc = null;
		}

		if (gdoc == null || gdoc.getAlerts() == null)
			return;

		PocCoreAlertDocument.PocCoreAlert[] pocCoreAlerts = gdoc.getAlerts().getPocCoreAlertArray();
		for (int j = 0; j < pocCoreAlerts.length; j++) {
			// Alerts that are null or have no name are skipped, and the rest of the array is still
			// processed.
			if (pocCoreAlerts[j] == null || pocCoreAlerts[j].getName() == null)
				continue;

			// The name is compared ignoring case; each matching alert causes its own separate
			// processPocServerLostMessage call.
			if (pocCoreAlerts[j].getName().equalsIgnoreCase(PREFIX_POCSERVER_LOST)) {
				PocCoreAlertDocument.PocCoreAlert pocAlert = pocCoreAlerts[j];
				// collect the call ids of the sessions to restart
				Vector<String> sessionsRestart = new Vector<String>();

				PocCoreAlertDocument.PocCoreAlert.SessionInformation[] sessionInfo = pocAlert.getSessionInformationArray();
				// Call ids are collected in the order the session information appears in the
				// alert.
				for (int i = 0; i < sessionInfo.length; i++) {
					sessionsRestart.add(sessionInfo[i].getCallId());
				}
				pocmanager.processPocServerLostMessage(sessionsRestart);
			}
		}
	}

	/**
	 * To be triggered when a LocationMessage has been received.
	 * 
	 * @param locMessage
	 *            LocationMessage.
	 */
	@Override
	public void locationMessageReceived(PocService service, LocationMessage locMessage) {
		// The sender is added to contacts before the try block, so an exception from the buddy
		// list is not caught here.
		logger.trace("locationMessageReceived");
		String userId = locMessage.getUser().getUri().getUri();
		UserUriTypeType uriType = null;
		if (locMessage.getUser().getUri().isSipURI()) {
			uriType = UserUriTypeType.SIP;
		} else if (locMessage.getUser().getUri().isTelURI()) {
			uriType = UserUriTypeType.TEL;
		}
		
		// If the contact is not in the list, we should add it
		BuddyListManager.getInstance().addUserIfInexistant(uriType, userId, locMessage.getUser().getUri().getUser(),
				locMessage.getUser().getUri().getHost(), locMessage.getUser().getDisplayName());

		try {
			// locationResponseReceived fires for every message, emergency or not, before the
			// emergency check runs.
			Event ev = new Event("locationResponseReceived", new Class[] { PocService.class, LocationMessage.class }, new Object[] { service, locMessage });
			EventNotificationManager.getInstance().notifyAll(ev);
			// check if this location message is emergencyAlert
			if ((locMessage != null) && (locMessage.getEmergencyAlertGroup() != null) && !(locMessage.getEmergencyAlertGroup().isEmpty())) {
				
				logger.info(new StringBuilder("MessageListener Emergency Alert received from user: ").append(locMessage.getUser().getUri().getUri()).append(" on group: ").append(locMessage.getEmergencyAlertGroup()).toString());
				
				// A non-empty emergency alert group also produces an emergency-alert event for the
				// GUI, which is not stored in history.
				PoCEvent pocevent = PocEventFactory.createPocEventEmergencyAlert(locMessage.getUser().getUri().getUri(), locMessage.getEmergencyAlertGroup());
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	/**
	 * To be triggered when an unauthorized LocationMessage response has been
	 * received.
	 * 
	 * @param locMessage
	 *            LocationMessage.
	 */
	@Override
	public void locationUnauthorizedMessageReceived(PocService service, LocationMessage locMessage, Integer errorCode, String reasonPhrase) {
		logger.trace("locationUnauthorizedMessageReceived");
		try {
			// Passes the unauthorized response, with its error code and reason, to listeners
			// without other handling.
			Event ev = new Event("locationUnAuthResponseReceived", new Class[] { PocService.class, LocationMessage.class, Integer.class, String.class }, new Object[] { service, locMessage, errorCode, reasonPhrase });
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	/**
	 * Reports a failed location request by forwarding every argument in a single event.
	 */
	@Override
	public void locationMessageSendingFailure(PocService service, LocationMessage locMessage, Integer errorCode, String reasonPhrase) {
		logger.trace("locationMessageSendingFailure");
		try {
			Event ev = new Event("locationRequestSendingFailure", new Class[] { PocService.class, LocationMessage.class, Integer.class, String.class }, new Object[] { service, locMessage, errorCode, reasonPhrase });
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	/**
	 * To be triggered when the sending of a LocationMessage has been
	 * successful.
	 * 
	 * @param message
	 *            LocationMessage.
	 */
	@Override
	public void locationMessageSendingSuccessful(PocService service, LocationMessage message) {
		// Forwards only; a successful location send is not recorded in history.
		logger.trace("locationMessageSendingSuccessful");
		try {
			Event ev = new Event("locationRequestSendingSuccessful", new Class[] { PocService.class, LocationMessage.class }, new Object[] { service, message });
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}

	}

	/**
	 * Instant messages are passed on unchanged; the type array lists the argument types in the
	 * same order as the value array.
	 */
	@Override
	public void instantMessageReceived(PocService service, InstantMessage message) {
		logger.trace("instantMessageReceived");
		try {
			Event ev = new Event("instantMessageReceived", new Class[] { PocService.class, InstantMessage.class }, new Object[] { service, message });
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	/**
	 * Forwards the send failure with its code and reason; the GUI is not told directly here.
	 */
	@Override
	public void instantMessageSendingFailure(PocService pocservice, InstantMessage message, Integer errorCode, String reasonPhrase) {
		logger.trace("instantMessageSendingFailure");
		try {
			Event ev = new Event("instantMessageSendingFailure", new Class[] { PocService.class, InstantMessage.class, Integer.class, String.class }, new Object[] { pocservice, message, errorCode, reasonPhrase });
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	/**
	 * Forwards the successful send as an event of the same name.
	 */
	@Override
	public void instantMessageSendingSuccessful(PocService pocservice, InstantMessage message) {
		logger.trace("instantMessageSendingSuccessful");
		try {
			Event ev = new Event("instantMessageSendingSuccessful", new Class[] { PocService.class, InstantMessage.class }, new Object[] { pocservice, message });
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}



	// Message interface for children

	@Override
	public void getChildrenNotification(PocService service, InstantMessage instantMessage) {
		// Forwards the children notification, named after this callback, with the service and
		// message.
		logger.trace("getChildrenNotification");
		try {
			Event ev = new Event("getChildrenNotification", new Class[] { PocService.class, InstantMessage.class }, new Object[] { service, instantMessage });
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	@Override
	public void updateUser(PocService service, String caller, String room, String groupEmergency) {
		// Forwards the caller, room and emergency group strings in the order they arrive.
		logger.trace("updateUser");
		try {
			Event ev = new Event("updateUser", new Class[] { PocService.class, String.class, String.class, String.class }, new Object[] { service, caller, room, groupEmergency });
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	@Override
	public void callBoxEmergencyClosed(PocService service, String groupUri, boolean isStart) {
		try {
			// The type array declares primitive boolean while the value array holds isStart
			// autoboxed.
			Event ev = new Event("callBoxEmergencyClosed", new Class[] { PocService.class, String.class, boolean.class }, new Object[] { service, groupUri, isStart });
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	@Override
	public void userRegisteredOtherDevice() {
		try {
			// This event has no arguments, so both arrays are empty.
			Event ev = new Event("userRegisteredOtherDevice", new Class[] {}, new Object[] {});
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}		
	}
}
