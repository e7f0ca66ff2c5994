/*
 * Reacts to SIP registration outcomes reported by the SDK, turning each one into GUI errors,
 * history events and EventNotificationManager events. A successful registration fetches the user
 * profile through the PocManager's XDM manager and applies its permissions. It then opens the
 * client session, loads the buddy list, recording, presence, license and history, and finally
 * announces registered. Registration failure, initial-login timeout and deregistration also
 * disconnect through ConnectionManager and dispose the PocManager, while a forced logoff only
 * disconnects, after a delay.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Vector;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.core.reg.IRegistrationListener;
import net.ralmevan.omasdk.omapoc.LicenseTBCountLimiter;
import net.ralmevan.omasdk.omapocxdm.OmaPocXdmException;
import net.ralmevan.omasdk.omapocxdm.UserProfileDocument;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocClientExceptionManager;
import net.ralmevan.pocclientoma.api.PocClientSession;
import net.ralmevan.pocclientoma.api.PocEventFactory;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.bom.LogonHistoryManager;
import net.ralmevan.pocclientoma.connection.ConnectionManager;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.User;
import net.ralmevan.pocclientoma.history.HistoryManager;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;
import net.ralmevan.pocclientoma.recording.RecordingManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegistrationListener implements IRegistrationListener {
	private static Logger  logger = LogManager.getLogger(PocServiceListener.class.getName());

	
	/**
	 * The owner whose XDM, user profile, configuration and presence managers are used during
	 * login; it is disposed on failure or logoff.
	 */
	private PocManager pocmanager;
	
	public RegistrationListener(PocManager pocManager) {
		pocmanager = pocManager;
	}

	public void registerFailure(SipService service,Integer errorCode) {
		logger.trace("login failed:"+errorCode);
		// The codes are checked independently. A 401 or 403 sends error 833 and then, not being
		// 888, also falls into the else below and sends 842. A code of 888 sends only 860, and any
		// other code sends only 842.
		if(errorCode.intValue()==401){
			// 401 User or device currently not authorized for service / incorrect login
			PocClientApi.getInstance().getGuiNotifier().notifyError(833,service.getLocalUser().getUri().getUri() );  
		}
		if(errorCode.intValue()==403){//403 Forbidden
			PocClientApi.getInstance().getGuiNotifier().notifyError(833,service.getLocalUser().getUri().getUri() );  
		}
		if(errorCode.intValue()==888){
			//WrongDomainRegistration = 888,
			PocClientApi.getInstance().getGuiNotifier().notifyError(860,service.getLocalUser().getUri().getUri() );  
		}else {
			// PoC Failed Registration User or device currently not authorized for service
			PocClientApi.getInstance().getGuiNotifier().notifyError(842,service.getLocalUser().getUri().getUri() );  
		}
		// After the GUI errors, a login-failed event is recorded and shown, then the connection is
		// dropped and the manager disposed. Any exception stops the remaining steps and is only
		// logged.
		try{
			PoCEvent event = PocEventFactory.createPocEventloginFailed(service.getLocalUser().getUri().getUri()) ;
			HistoryManager.getInstance().processPocEvent(event);
			
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event); 
			
			// failed login: clean up
			ConnectionManager.getInstance().disconnect();
			logger.info("registerFailure previous pocManager.dispose");
			pocmanager.dispose();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());	
		}			
	}

	
	public void registerTimeout(SipService service) {
		logger.info("RegistrationListener:time out");
		PocClientApi.getInstance().getGuiNotifier().notifyError(801,service.getLocalUser().getUri().getUri() ); // REGISTRATION_TIMEOUT
		
		try{
			// A timeout while already logged in is handled as a forced logoff, which keeps the
			// PocManager. On the first login the connection is torn down and the manager disposed
			// instead.
			if(PocClientApi.getInstance().isLoggedIn()){
				logger.info("RegistrationListener:timeout error when logged in");
				forcedDeRegistered(service);
			}else{
				logger.info("RegistrationListener:timeout timeout error on initial login");
				PoCEvent event = PocEventFactory.createPocEventloginTimeout(service.getLocalUser().getUri().getUri()) ;
				HistoryManager.getInstance().processPocEvent(event);
				
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event); 
				
				// timeout on initial login
				ConnectionManager.getInstance().disconnect();
				logger.fatal("[check] registerTimeout previous pocManager.dispose");
				pocmanager.dispose();
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());	
		}			
	}

	public void registered(SipService service) {
		logger.info("logged in to build: v3.9.278");
		// Per-login state is reset before the profile is applied: the license count limiter, and
		// the location feature flag in MessageListener is turned off.
		LicenseTBCountLimiter.reset();
		
		MessageListener.setLocationFeatureEnabled(false);
		
		String username = service.getLocalUser().getUri().getUser();
		String domain = service.getLocalUser().getUri().getHost();
		final String password = service.getLocalUser().getPassword();
		// The mnemonic falls back to an empty string when the local user has no display name.
		String mnemonic = "";
		if(null != service.getLocalUser().getDisplayName()){
			mnemonic = service.getLocalUser().getDisplayName();
		}
		//retrieves UP document
		UserProfileDocument userProfileDocument;
		try {
			// The profile is stored on the SipService as text and in the user profile manager
			// before any permission is read from it.
			userProfileDocument = pocmanager.getPocXdmManager().getUserProfileDocument(username, domain, password, true);
			service.setUserProfileDocument(userProfileDocument.toString());
			pocmanager.getUserProfileManager().setUserProfile(userProfileDocument);
			logger.debug(userProfileDocument);
			// Exactly one of chatMessageEnabled or chatMessageDisabled is sent. The two emergency
			// events below both need isAllowEmergencyGroupCall, so the current-group and
			// dedicated-group events can fire together. isDedicatedGroupEnabled carries the
			// dedicated group as its one String argument.
			if(userProfileDocument.isAllowGroupRadioSDS()) {
				net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("chatMessageEnabled", new Class[0], new Object[0]);			
				EventNotificationManager.getInstance().notifyAll(ev);
			}else{
				net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("chatMessageDisabled", new Class[0], new Object[0]);			
				EventNotificationManager.getInstance().notifyAll(ev);
			}
			if(userProfileDocument.isAllowEmergencyGroupCall() && userProfileDocument.isUseCurrentlySelectedGroup()) {
				net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("isUseCurrentlySelectedGroupEnabled", new Class[0], new Object[0]);			
				EventNotificationManager.getInstance().notifyAll(ev);
			}
			if(userProfileDocument.isAllowEmergencyGroupCall() && userProfileDocument.isDedicatedGroup()) {
				net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("isDedicatedGroupEnabled", new Class[]{String.class}, new Object[]{userProfileDocument.getDedicatedGroup()});			
				EventNotificationManager.getInstance().notifyAll(ev);
			}
			if(!userProfileDocument.isAllowEmergencyGroupCall()) {
				net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("isNotAllowEmergencyGroupCall", new Class[0], new Object[0]);			
				EventNotificationManager.getInstance().notifyAll(ev);
			}
			
			// These restriction events are sent only when the permission is off; nothing is
			// announced when it is on.
			if(!userProfileDocument.isAllowGeoPositioning()) {
				net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("locationDisabled", new Class[0], new Object[0]);			
				EventNotificationManager.getInstance().notifyAll(ev);
			}
			if(!userProfileDocument.isAllowRecording()) {
				net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("recordingDisabled", new Class[0], new Object[0]);			
				EventNotificationManager.getInstance().notifyAll(ev);
			}
			if(!userProfileDocument.isAllowCallbackRequest()) {
				// Here the flag is written on the singleton, and only with false; the setter
				// further down writes it on the injected manager for every profile.
				PocManager.getInstance().setCallbackRequestAllowed(userProfileDocument.isAllowCallbackRequest());
				net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("callbackRequestDisabled", new Class[0], new Object[0]);			
				EventNotificationManager.getInstance().notifyAll(ev);
			}
			// Private Call Protection feature
			if(userProfileDocument.isAllowPrivateCallProtection()) {
				try {
					// The secure RTP setting is written into the configuration on every login,
					// true or false, so it follows the current profile. Configuration errors are
					// only printed, and the login continues.
					pocmanager.getConfigurationManager().getPoc().getRtp().setUseSecure(true);
				} catch (ConfigurationException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				try {
					pocmanager.getConfigurationManager().getPoc().getRtp().setUseSecure(false);
				} catch (ConfigurationException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			
			// These permission flags are copied to the PocManager on each successful profile
			// fetch.
			pocmanager.setCallbackRequestAllowed(userProfileDocument.isAllowCallbackRequest());
			pocmanager.setVideoCallAllowed(userProfileDocument.isAllowVideoCall());
			pocmanager.setPrivateCallAllowed(userProfileDocument.isAllowPrivateCall());
			pocmanager.setPersonalGroupsAllowed(userProfileDocument.isAllowPersonalGroups());
			pocmanager.setDialpadAllowed(userProfileDocument.isAllowDialpad());
			// Enable / Disable Cancel Emergency Alert
			pocmanager.setmIsCancelEmergencyAlertEnabled(userProfileDocument.isAllowCancelEmergencyAlert());
			
		} catch (OmaPocXdmException e) {
			e.printStackTrace();
			
			// A profile fetch failure is reported as an HTTP 401 registration failure. That sends
			// errors 833 and 842, records login failed, disconnects and disposes. Returning here
			// skips the session setup.
			this.registerFailure(service, HttpURLConnection.HTTP_UNAUTHORIZED);
			return;
		} 
		// address type: 1 = SIP, 2 = TEL
		PocClientApi.getInstance().setSession(
				new PocClientSession(
						service.getLocalUser().getUri().isSipURI()?1:2, 
						username, domain, mnemonic, password));
		
		// Setup runs in a fixed order: buddy list before the own user is added, then the presence
		// and license checks, then the GUI buddy list. History is initialized before the logged-in
		// event is processed, and registered is sent last. An exception aborts the rest and is
		// only logged, so registered is then not announced.
		try{
			//Initializes the user list with the buddy list document
			BuddyListManager.initialize(true, username, domain);
			
			//Start recording service
			RecordingManager.getInstance().start(service.getLocalUser().getUri().toString());

			UserUri uri = service.getLocalUser().getUri();
			// uriType stays null for a URI that is neither SIP nor TEL and is passed on as null.
			UserUriTypeType uriType = null;
			if (uri.isSipURI()) {
				uriType = UserUriTypeType.SIP;
			} else if (uri.isTelURI()){
				uriType = UserUriTypeType.TEL;
			} 
			BuddyListManager.getInstance().addUserIfInexistant(uriType, uri.getUri(),
					uri.getUser(), uri.getHost(), service.getLocalUser().getDisplayName());
			pocmanager.initializePresenceServer(service.getLocalUser().getUri().getUri(), service.getLocalUser().getUri().getUser(), password);
			pocmanager.checkLicense(service.getLocalUser().getUri().getUri(), service.getLocalUser().getUri().getUser(), password);

			//Notifying the gui of the new buddy list
			PocClientApi.getInstance().getGuiNotifier().notifyBuddyList(BuddyListManager.getInstance().getBuddyList());

			try {
				// An IOException here is printed and setup continues, so the later history calls
				// still run.
				HistoryManager.getInstance().initialize(username,domain, false);
			} catch (IOException e) {
				e.printStackTrace();
			}
			LogonHistoryManager.getInstance().addCurrentLogonUserToHistory();
			try {
				LogonHistoryManager.getInstance().save();
			}catch(Exception e){
				logger.trace("could not save logon history file");
				e.printStackTrace();								
			} 
			
			PoCEvent loggedInEvent = PocEventFactory.createPocEventLoggedIn(service.getLocalUser().getUri().getUri());
			HistoryManager.getInstance().processPocEvent(loggedInEvent);
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(loggedInEvent);	
			
			net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("registered", new Class[]{SipService.class}, new Object[]{service});			
			EventNotificationManager.getInstance().notifyAll(ev);			
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());	
		}
	}
	public void forcedDeRegistered(SipService service) {
		logger.trace("forced logged off");
		try{
			// Every buddy is marked presence-inactive and offline, but only when a buddy list has
			// been built; otherwise this step is skipped.
			if(BuddyListManager.isInitialized())
			{
				Vector<?> vector = BuddyListManager.getInstance().getBuddyList().getAllUsers();
				for ( int i = 0; i < vector.size(); i++ ) {
					User user= (User)vector.get(i);
					user.setPresenceActivated(false);
					// offline
					user.setPresence(0);
				}
			}

			PoCEvent event = PocEventFactory.createPocEventForcedLoggedOff(service.getLocalUser().getUri().getUri()) ;
			HistoryManager.getInstance().processPocEvent(event);
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event); 

			net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("forcedDeRegistered", new Class[]{SipService.class}, new Object[]{service});
			EventNotificationManager.getInstance().notifyAll(ev);								

			RecordingManager.getInstance().finish();
			
			// The disconnect runs 5000 ms later on a separate thread, so this method returns
			// without waiting; errors there are only printed.
			new Thread() {
				public void run() {
					try {
						Thread.sleep(5000);
						ConnectionManager.getInstance().disconnect();
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());	
		}
	}

	public void deregisterFailure(SipService service,Integer statusCode) {
		// Unlike the other failure handlers, nothing is recorded in history or torn down here.
		PocClientApi.getInstance().getGuiNotifier().notifyError(929,service.getLocalUser().getUri().getUri() );  // LOGOFF_FAILED
		// if deregistration (user logout initiated) fails, a failure event is sent to the gui
		PoCEvent event = PocEventFactory.createPocEventlogoutFailed(service.getLocalUser().getUri().getUri());
		PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);	
	}

	
	public void deregisterTimeout(SipService service) {
		PocClientApi.getInstance().getGuiNotifier().notifyError(930,service.getLocalUser().getUri().getUri() );  // LOGOFF_TIMEOUT
		// if deregistration (user logout initiated) times out, a failure event is sent to the gui
		PoCEvent event = PocEventFactory.createPocEventlogoutTimeout(service.getLocalUser().getUri().getUri());
		PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);	
	}
	
	public void deregistered(SipService service) {
		logger.info("logged off:"+ service.getLocalUser().getUri().getUri());
		try {
			// The logged-off event is processed by HistoryManager before HistoryManager.dispose
			// runs further down.
			PoCEvent event = PocEventFactory.createPocEventLoggedOff(service.getLocalUser().getUri().getUri()) ;
			HistoryManager.getInstance().processPocEvent(event);
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event); 
			
			net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("deregistered", new Class[]{SipService.class}, new Object[]{service});
			EventNotificationManager.getInstance().notifyAll(ev);	 


			// Teardown goes in this order: client session, PocManager, history, recording. Then
			// comes a blocking 5000 ms sleep on the calling thread before the disconnect.
			PocClientApi.getInstance().disposeSession();
			logger.fatal("[check] deregistered previous pocManager.dispose");
			pocmanager.dispose();
			HistoryManager.getInstance().dispose();
			//Stop the recording service
			RecordingManager.getInstance().finish();
			try {
				Thread.sleep(5000);
				ConnectionManager.getInstance().disconnect();
			}catch (Exception e){
				e.printStackTrace();
			} 
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());								
		}  

	}
	/**
	 * Subscription state changes need no action here.
	 */
	public void subscribedToNotifications(SipService service) {}
	public void unsubscribedToNotifications(SipService service) {}
	/**
	 * Non-network SDK exceptions are only passed on; no logoff is triggered.
	 */
	public void exception(SipService service, OmaSdkException exception) {
		PocClientExceptionManager.processException(exception);
	}

	public void networkException(SipService service, NetworkOmaSdkException exception) {
		System.err.println("newForceLogoff: RegistrationListener -> networkException");
		logger.error("newForceLogoff: RegistrationListener -> networkException");
		// A network exception first forces a logoff through the client API, and only then goes to
		// the exception manager with false as its second argument.
		PocClientApi.getInstance().newForceLogoff(false, true);	
		PocClientExceptionManager.processException(exception, false);
	}
	
	@Override
	public void ipAddressChanged(SipService service) {
		net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event("ipAddressChanged", new Class[]{SipService.class}, new Object[]{service});
		EventNotificationManager.getInstance().notifyAll(ev);				
	}
}
