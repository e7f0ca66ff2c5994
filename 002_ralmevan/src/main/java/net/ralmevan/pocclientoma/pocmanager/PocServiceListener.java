/*
 * Receives callbacks from the SDK's PoC service and turns them into client state and
 * notifications. Each incoming call variant (auto-answered, manual, video, video group, emergency)
 * goes through processCalling, which attaches the manager's session listeners, records the caller
 * or group in the buddy list, registers the session with the PocManager, writes a history event
 * and notifies both the GUI notifier and EventNotificationManager subscribers. Answer, ipab and
 * isb mode changes are copied into PocManager fields, and answer and isb modes are also pushed to
 * the API session and the persisted local user; failures and timeouts become numeric GUI error
 * codes. Settings publication starts a single-thread executor for presence and XDM synchronization
 * tasks, which dispose shuts down.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.omapoc.AnswerMode;
import net.ralmevan.omasdk.omapoc.IPocServiceListener;
import net.ralmevan.omasdk.omapoc.IpabMode;
import net.ralmevan.omasdk.omapoc.IsbMode;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement;
import net.ralmevan.omasdk.omapoc.media.MediaException;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocClientExceptionManager;
import net.ralmevan.pocclientoma.api.PocEventFactory;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.bom.LoadXdmGroups;
import net.ralmevan.pocclientoma.bom.PublishInitialPresenceTask;
import net.ralmevan.pocclientoma.bom.SynchronizeXDMList;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.IBuddy;
import net.ralmevan.pocclientoma.history.HistoryManager;
import net.ralmevan.pocclientoma.persistence.PersistenceManager;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;
import net.ralmevan.pocclientoma.persistence.types.LocalUserCallAcceptanceModeType;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;
import net.ralmevan.pocclientoma.recording.RecordingManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PocServiceListener implements IPocServiceListener {

	private static Logger logger = LogManager.getLogger(PocServiceListener.class.getName());

	/** Reference to the POC Manager */
	private PocManager pocManager = null;
	
	/**
	 * Created only by pocSettingsPublished, so it stays null until the settings have been
	 * published at least once; dispose reads it.
	 */
	private ExecutorService executor;
	
	public PocServiceListener(PocManager pocmanager) {
		pocManager = pocmanager;
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#incomingCall(net.ralmevan.omasdk.omapoc.PocService, net.ralmevan.omasdk.omapoc.PocSession, net.ralmevan.omasdk.User)
	 */
	@Override
	public void incomingCall(PocService service, PocSession session, User caller) {
		// An audio setup failure is only printed; the call is still processed and announced below.
		try {
			pocManager.initializeAudio(session);
		} catch (MediaException e) {
			e.printStackTrace();
		}
		// Passing true marks the history event as automatically answered and allows the
		// conference-state subscription for group sessions.
		processCalling(session, caller, true);
		RecordingManager.getInstance().initiated(session, 0);
		// The key is session.toString(), the same key processCalling uses for addPocSession, so
		// both registrations refer to the same session.
		pocManager.addActivePocSession(session.toString(), session);
		
		// Sent after processCalling has already fired "incomingCall", so subscribers receive
		// "incomingCall" first and then "incomingCallEstablished".
		Event ev2 = new Event("incomingCallEstablished", 
				new Class[] { PocSession.class, User.class }, 
				new Object[] { session, caller });
		EventNotificationManager.getInstance().notifyAll( ev2 );		
		
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#calling(net.ralmevan.omasdk.omapoc.PocService, net.ralmevan.omasdk.omapoc.PocSession, net.ralmevan.omasdk.User)
	 */
	@Override
	public void calling(PocService service, PocSession session, User caller) {
		// Manual answer path: no audio initialisation and no active-session registration here, and
		// the history event is marked as not automatic.
		processCalling(session, caller, false);
		
		Event ev = new Event("incomingCallManualAnswer", 
				new Class[] { PocSession.class, User.class }, 
				new Object[] { session, caller });
		EventNotificationManager.getInstance().notifyAll( ev );
	}
	
	
	

	@Override
	public void videoCalling(PocService service, PocSession session, User caller) {
		// Unlike calling, the event goes out before processCalling, so subscribers see the session
		// before listeners are attached and before the "incomingCall" event.
		Event ev = new Event("videoCalling", 
				new Class[] {PocService.class, PocSession.class, User.class }, 
				new Object[] { service, session, caller });
		EventNotificationManager.getInstance().notifyAll( ev );
		
		processCalling(session, caller, false);
	}

	
	
	@Override
	public void videoGroupCalling(PocService service, PocSession session, User caller) {
		// Uses the same "videoCalling" event name as videoCalling, so subscribers cannot tell a
		// group video call from a one-to-one one by the event name.
		Event ev = new Event("videoCalling", 
				new Class[] {PocService.class, PocSession.class, User.class }, 
				new Object[] { service, session, caller });
		EventNotificationManager.getInstance().notifyAll( ev );
		
		processCalling(session, caller, false);
	}
	
	
	
	
	/**
	 * Registers the session listeners and records the incoming session
	 * according to its session type.
	 */
	private void processCalling(PocSession session, User caller, boolean automatic) {
		// Listeners are attached before anything that can throw, so session events still reach
		// them even if the lookups in the try block fail.
		session.addListener(pocManager.getPocSessionListener());
		session.addListener(pocManager.getTonesManager());
		session.addListener(pocManager.getRecordingManager());
		session.addConferenceListener(pocManager.getConferenceListener());
		String userId = null;
		logger.trace( "sessionType=" + session.getPocSessionType());
		try {
			// If the caller has no URI object, the resulting exception is caught at the end of the
			// method and every later step, including the "incomingCall" event, is skipped.
			userId = caller.getUri().getUri();
			logger.trace( "userId=" + userId + "display name=" + caller.getDisplayName());
			// A null URI string is replaced with a fixed placeholder address so the buddy lookups
			// and history entries below have a non-null key.
			if(userId == null){
				userId = "user@anonymous.pocclient";
			}
			
			
			// Only session types 1, 2, 4 and 8 add the caller to the buddy list; anonymous callers
			// are left out.
			if (session.getPocSessionType() == 4 ||
					session.getPocSessionType() == 1 ||
					session.getPocSessionType() == 8 ||
					session.getPocSessionType() == 2){

				if (!BuddyListManager.getInstance().isAnonymous(userId)){
					
					UserUriTypeType uriType = null;
					// uriType stays null when the URI is neither SIP nor TEL, and is passed on as
					// null.
					if (caller.getUri().isSipURI()){
						uriType = UserUriTypeType.SIP;
					}
					else if (caller.getUri().isTelURI()){
						uriType = UserUriTypeType.TEL;
					}
					BuddyListManager.getInstance().addUserIfInexistant(uriType, userId, caller.getUri().getUser(), caller.getUri().getHost(), caller.getDisplayName());
				}
			}
			
			// Same four session types as above, in a different order; type 16 is handled
			// separately and any other type only gets the final event.
			if (session.getPocSessionType() == 8 ||
					session.getPocSessionType() == 4 ||
					session.getPocSessionType() == 1 ||
					session.getPocSessionType() == 2){
				
				// One-to-one sessions are mapped to the caller's buddy entry, so history and GUI
				// events carry the caller's address rather than a group.
				if (PocManager.isO2O(session)){
					String sessionId = session.toString();
					pocManager.addPocSession(sessionId, session, new IBuddy[] { BuddyListManager.getInstance().getUser(userId) } );
					PoCEvent callEvent = PocEventFactory.createPocEventCall(sessionId, userId, automatic);
					HistoryManager.getInstance().processPocEvent(callEvent);
					PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent( callEvent );				
				}
				else {
					// Types 4, 2 and 1 map to AD_HOC, CHAT and PRE_ARRANGED; type 8 reaches here
					// with type left null.
					GroupTypeType type = null;
					if (session.getPocSessionType() == 4){
						type = GroupTypeType.AD_HOC;
					}
					else if (session.getPocSessionType() == 2){
						type = GroupTypeType.CHAT;
					}
					else if (session.getPocSessionType() == 1){
						type = GroupTypeType.PRE_ARRANGED;
					}
					
					// The group must exist in the buddy list before getGroupByID below, otherwise
					// the session would be registered against a missing group.
					BuddyListManager.getInstance().addGroupIfInexistant(
							session.getPocGroup().getUri().getUri(), 
							type,
							false, 0, 2);
					
					String sessionId = session.toString();
					pocManager.addPocSession(sessionId, session, new IBuddy[] { PocClientApi.getInstance().getGroupByID(session.getPocGroup().getUri().getUri()) } );
					PoCEvent callEvent = PocEventFactory.createPocEventGroupIncomingCall(session.getPocGroup().getUri().getUri(), sessionId, caller.getUri().getUri(), automatic);
					HistoryManager.getInstance().processPocEvent(callEvent);
					PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent( callEvent );
					
					// The conference-state subscription only happens for auto-answered calls with
					// conference events enabled; a failure is printed and processing continues.
					if ( automatic && pocManager.isConferenceEventEnabled() ) {
						try {
							session.subscribeToConferenceStateEventPackage();
						} catch (OmaPocSdkException e) {
							e.printStackTrace();
						} catch (NetworkOmaSdkException e) {
							e.printStackTrace();
						}
					}
				}
			}
			else if (session.getPocSessionType() == 16){

				// Type 16 only registers the session against the caller; no history entry or GUI
				// PoC event is produced for it.
				String sessionId = session.toString();
				pocManager.addPocSession(sessionId, session, new IBuddy[] { BuddyListManager.getInstance().getUser(userId) } );

			}
			
			// Fired for every session type that reached this point, including types matched by
			// neither branch above.
			Event ev = new Event("incomingCall", 
					new Class[] { PocSession.class }, 
					new Object[] { session });
			EventNotificationManager.getInstance().notifyAll( ev );
			
		} catch (Exception e) {
			e.printStackTrace();
			logger.error( e.getMessage());
		}
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#exception(net.ralmevan.omasdk.omapoc.PocService, net.ralmevan.omasdk.omapoc.OmaPocSdkException)
	 */
	@Override
	public void exception(PocService service, OmaPocSdkException e) {
		logger.error("exception:" + e.getMessage() );
		e.printStackTrace();
		// Every SDK exception is reported to the GUI under the same error code 822 with no detail.
		PocClientApi.getInstance().getGuiNotifier().notifyError( 822, null );
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#groupAdvertisementAccepted(net.ralmevan.omasdk.omapoc.PocService, net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement)
	 */
	@Override
	public void groupAdvertisementAccepted(PocService service, PocGroupAdvertisement advertisement) {
		logger.trace( "groupAdvertisementAccepted" );
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#groupAdvertisementDelivered(net.ralmevan.omasdk.omapoc.PocService, net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement)
	 */
	@Override
	public void groupAdvertisementDelivered(PocService service, PocGroupAdvertisement advertisement) {
		logger.trace( "groupAdvertisementDelivered" );
		
		// Advertisements are silently dropped while the API has them disabled; only the trace log
		// is written.
		if ( !PocClientApi.getInstance().isGroupAdvertisementsEnabled() ) {
			return;
		}		
		
		Event ev = new Event("groupAdvertisementDelivered", 
				new Class[] { PocService.class, PocGroupAdvertisement.class }, 
				new Object[] { service, advertisement });
		EventNotificationManager.getInstance().notifyAll( ev );
		
		
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#groupAdvertisementReceived(net.ralmevan.omasdk.omapoc.PocService, net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement)
	 */
	@Override
	public void groupAdvertisementReceived(PocService service, PocGroupAdvertisement advertisement) {
		logger.trace( "groupAdvertisementReceived" );

		if ( !PocClientApi.getInstance().isGroupAdvertisementsEnabled() ) {
			return;
		}
		
		Event ev = new Event("groupAdvertisementReceived", 
				new Class[] { PocService.class, PocGroupAdvertisement.class }, 
				new Object[] { service, advertisement });
		EventNotificationManager.getInstance().notifyAll( ev );

	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#groupAdvertisementSendingFailure(net.ralmevan.omasdk.omapoc.PocService, net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement, java.lang.Integer, java.lang.String)
	 */
	@Override
	public void groupAdvertisementSendingFailure(PocService service, PocGroupAdvertisement advertisement, Integer errorCode, String reasonPhrase) {
		logger.trace( "groupAdvertisementSendingFailure" );	
		
		if ( !PocClientApi.getInstance().isGroupAdvertisementsEnabled() ) {
			return;
		}
		
		// Failures are reported as GUI error 823, but only while advertisements are enabled.
		PocClientApi.getInstance().getGuiNotifier().notifyError( 823, null );
	}


	public void subscribedToNotifications(PocService service) {
		logger.trace( "subscribedToNotifications" ); 
	}

	public void unsubscribedToNotifications(PocService service) {
		logger.trace( "unsubscribedToNotifications" );		
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#answerModeChangeFailure(net.ralmevan.omasdk.omapoc.PocService, java.lang.Integer, java.lang.String)
	 */
	@Override
	public void answerModeChangeFailure(PocService service, Integer errorCode, String reasonPhrase) {
		logger.trace( "answerModeChangeFailure:" +  reasonPhrase );
		
		// Uses the same code 826 as answerModeChangeTimeout, so the GUI sees a failure and a
		// timeout identically.
		PocClientApi.getInstance().getGuiNotifier().notifyError( 826, null );
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#answerModeChanged(net.ralmevan.omasdk.omapoc.PocService, net.ralmevan.omasdk.omapoc.AnswerMode)
	 */
	@Override
	public void answerModeChanged(PocService service, AnswerMode answerMode) {
		logger.trace( "answerModeChanged:" +  answerMode );
		// Stored first, so the manager holds the new mode even if the notifications and
		// persistence below fail.
		pocManager.callAcceptanceMode = answerMode;
		
		try {
			UserUri uri = service.getSipService().getLocalUser().getUri();
			
			// AUTOMATIC maps to "accept"; every other mode maps to "normal".
			PoCEvent loggedInEvent = PocEventFactory.createCallAcceptanceModeUpdated(uri.getUri(), answerMode.equals(AnswerMode.AUTOMATIC) ? "accept" : "normal");
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent( loggedInEvent );
			
			
			// With no API session only the session update is skipped; the local user lookup below
			// then uses empty username and domain.
			if (PocClientApi.getInstance().getSession() != null)
				PocClientApi.getInstance().getSession().setCallAcceptanceMode(answerMode.equals(AnswerMode.AUTOMATIC) ? "accept" : "normal");
			
			PersistenceManager.getInstance().getLocalUser(
					PocClientApi.getInstance().getSession() != null ? PocClientApi.getInstance().getSession().getUsername() : "", 
					PocClientApi.getInstance().getSession() != null ? PocClientApi.getInstance().getSession().getDomain() : "").
						setCallAcceptanceMode(answerMode.equals(AnswerMode.AUTOMATIC) ? LocalUserCallAcceptanceModeType.ACCEPT : LocalUserCallAcceptanceModeType.NORMAL);

		} catch (Exception e) {
			e.printStackTrace();
			logger.error( e.getMessage());
		}		
		
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#ipabModeChangeFailure(net.ralmevan.omasdk.omapoc.PocService, java.lang.Integer, java.lang.String)
	 */
	@Override
	public void ipabModeChangeFailure(PocService service, Integer errorCode, String reasonPhrase) {
		logger.trace( "ipabModeChangeFailure" );

		// Same code 828 as ipabModeChangeTimeout.
		PocClientApi.getInstance().getGuiNotifier().notifyError( 828, null );
	}


	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#ipabModeChanged(net.ralmevan.omasdk.omapoc.PocService, net.ralmevan.omasdk.omapoc.IpabMode)
	 */
	@Override
	public void ipabModeChanged(PocService service, IpabMode ipabMode) {
		logger.trace( "ipabModeChanged" );	
		// The ipab mode is only stored on the manager; unlike answer and isb modes it is neither
		// persisted nor sent to the GUI.
		pocManager.ipabMode = ipabMode;
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#isbModeChangeFailure(net.ralmevan.omasdk.omapoc.PocService, java.lang.Integer, java.lang.String)
	 */
	@Override
	public void isbModeChangeFailure(PocService service, Integer errorCode, String reasonPhrase) {
		logger.trace( "isbModeChangeFailure" );	
		
		// Same code 827 as isbModeChangeTimeout.
		PocClientApi.getInstance().getGuiNotifier().notifyError( 827, null );
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#isbModeChanged(net.ralmevan.omasdk.omapoc.PocService, net.ralmevan.omasdk.omapoc.IsbMode)
	 */
	@Override
	public void isbModeChanged(PocService service, IsbMode isbMode) {
		logger.trace( "isbModeChanged:" + isbMode );
		// IsbMode.TRUE maps to "on" and anything else to "off" for both the event and the session;
		// the persisted flag is the boolean isbMode == TRUE.
		pocManager.isbMode = isbMode;

		try {
			UserUri uri = service.getSipService().getLocalUser().getUri();
			
			PoCEvent loggedInEvent = PocEventFactory.createDndModeUpdated(uri.getUri(), isbMode.equals(IsbMode.TRUE) ? "on" : "off");
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent( loggedInEvent );
			
			// No null check on the API session here, so without one the exception is caught and
			// logged after the GUI event has already been sent.
			PocClientApi.getInstance().getSession().setDndMode(isbMode.equals(IsbMode.TRUE) ? "on" : "off");
			PersistenceManager.getInstance().getLocalUser(PocClientApi.getInstance().getSession().getUsername(),
					PocClientApi.getInstance().getSession().getDomain()).setDnd(isbMode.equals(IsbMode.TRUE));

			
			
		} catch (Exception e) {
			e.printStackTrace();
			logger.error( e.getMessage());
		}		
		
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#pocSettingsPublished(net.ralmevan.omasdk.omapoc.PocService)
	 */
	@Override
	public void pocSettingsPublished(PocService service) {
		logger.trace( "pocSettingsPublished" );
		
		// One thread runs the three tasks one after another in submission order: initial presence,
		// then XDM list synchronization, then group loading. Each call builds a new pool and
		// replaces the field.
		executor = Executors.newFixedThreadPool(1);
		executor.submit(new PublishInitialPresenceTask());
		executor.submit(new SynchronizeXDMList(service));
		executor.submit(new LoadXdmGroups());
	}

	/**
	 * Forces a log off when the network interface goes down and hands the
	 * exception to the exception manager.
	 */
	@Override
	public void networkException(PocService service, NetworkOmaSdkException exception) {
		logger.info("NETWORK INTERFACE IS DOWN: TRIGGERING FORCE LOGOFF");
		logger.warn("NetworkOmaSdkException in PocServiceListener (new) forcelogoff");
		exception.printStackTrace();
		// The forced logoff is triggered before the exception is passed to the exception manager.
		PocClientApi.getInstance().newForceLogoff(false, true);
		
		PocClientExceptionManager.processException(exception);
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#answerModeChangeTimeout(net.ralmevan.omasdk.omapoc.PocService)
	 */
	@Override
	public void answerModeChangeTimeout(PocService service) {
		PocClientApi.getInstance().getGuiNotifier().notifyError( 826, null );		
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#ipabModeChangeTimeout(net.ralmevan.omasdk.omapoc.PocService)
	 */
	@Override
	public void ipabModeChangeTimeout(PocService service) {
		PocClientApi.getInstance().getGuiNotifier().notifyError( 828, null );		
	}

	/**
	 * @see net.ralmevan.omasdk.omapoc.IPocServiceListener#isbModeChangeTimeout(net.ralmevan.omasdk.omapoc.PocService)
	 */
	@Override
	public void isbModeChangeTimeout(PocService service) {
		PocClientApi.getInstance().getGuiNotifier().notifyError( 827, null );		
	}

	@Override
	public void incomingEmergencyCall(PocService service, PocSession session, User caller) {
		// Emergency calls follow the same path as auto-answered calls and produce the same events,
		// with no distinct notification.
		incomingCall(service, session, caller);
	}

	@Override
	public void pocSettingsPublishBanned(PocService service, Integer reasonCode, String reasonText) {
		logger.info( "pocSettingsPublishBanned: " + "code = " + reasonCode.intValue() + ", reason = " + reasonText );
		
		// The reason code is passed on as is; reasonText is only logged.
		PocClientApi.getInstance().handlePocSettingsPublishBanned(reasonCode);
	}	
	
	@Override
	public void ipAddressChanged(PocService service) {
		// An IP change is delivered to the GUI as an error event named "ipAddressChanged" with no
		// details.
		PoCEvent event = PocEventFactory.createErrorEvent("ipAddressChanged", null);
		PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent( event );		
	}
	
	
	
	
	@Override
	public void dispose() {
		logger.debug("Stopping executor");
		try {
			// shutdownNow interrupts the running task and returns the queued tasks that never
			// started; their count is logged. If settings were never published, executor is null
			// and the empty catch swallows the exception.
			List<Runnable> list = executor.shutdownNow();
			logger.debug("Executor stopped: " + list.size());
		}
		catch (Exception e) {
		}
	}
	
}
