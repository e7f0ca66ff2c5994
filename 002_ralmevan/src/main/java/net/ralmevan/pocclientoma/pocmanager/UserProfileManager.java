/*
 * Caches the user profile document fetched from the XDM server and answers permission queries from
 * it, reporting false for every query while no profile is held. reload fetches a fresh profile
 * through the PocManager's XDM manager with the local SIP user's credentials and compares each
 * flag with the cached copy. For each difference it pushes the new value into PocManager, the
 * configuration or the PoC service, and usually broadcasts a named Event through
 * EventNotificationManager. The cache is replaced only after every comparison, so the getters keep
 * returning the old values throughout reload. dispose clears the cache, so isInitiated reports
 * false again.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.io.FileNotFoundException;
import java.io.IOException;

import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.omapocxdm.OmaPocXdmException;
import net.ralmevan.omasdk.omapocxdm.UserProfileDocument;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class UserProfileManager implements IManager {
	// Logger
	private static Logger logger = LogManager.getLogger(UserProfileManager.class);

	/**
	 * Null until setUserProfile is called or reload succeeds; all getters read a null profile as
	 * every permission off, so the first reload after that reports each setting the new profile
	 * turns on.
	 */
	private UserProfileDocument userProfile = null;
	private PocManager pocManager = null;
	/**
	 * pocMgr supplies the XDM, SIP, configuration and service access that reload uses; it is
	 * stored without a null check, so a null argument fails only once reload runs.
	 */
	public UserProfileManager(PocManager pocMgr) {
		this.pocManager = pocMgr;
	}

	public void setUserProfile(UserProfileDocument userProfile) {
		this.userProfile = userProfile;
	}

	public boolean isUCSG() {
		if (userProfile != null)
			return userProfile.isUseCurrentlySelectedGroup();
		return false;
	}

	public boolean isDedicatedGroup() {
		if (userProfile != null)
			return userProfile.isDedicatedGroup();
		return false;
	}

	public boolean isAllowEmergencyGroupCall() {
		if (userProfile != null)
			return userProfile.isAllowEmergencyGroupCall();
		return false;
	}
	public boolean isAllowCancelEmergencyAlert() {
		if (userProfile != null)
			return userProfile.isAllowCancelEmergencyAlert();
		return false;
	}

	/**
	 * Reads the same private-call-protection flag as isAllowPrivateCallProtection; reload uses
	 * this getter for the media-encryption comparison.
	 */
	private boolean isMediaProtection() {
		if (userProfile != null)
			return userProfile.isAllowPrivateCallProtection();
		return false;	
	}
	private boolean isAllowGroupRadioSDS() {
		if (userProfile != null)
			return userProfile.isAllowGroupRadioSDS();
		return false;
	}

	private boolean isAllowGeoPositioning() {
		if (userProfile != null)
			return userProfile.isAllowGeoPositioning();
		return false;
	}

	private boolean isAllowRecording() {
		if (userProfile != null)
			return userProfile.isAllowRecording();
		return false;
	}

	private boolean isAllowCallbackRequest() {
		if (userProfile != null)
			return userProfile.isAllowCallbackRequest();
		return false;
	}

	private boolean isAllowPrivateCallProtection() {
		if (userProfile != null)
			return userProfile.isAllowPrivateCallProtection();
		return false;
	}
	private boolean isAllowVideoCall() {
		if (userProfile != null)
			return userProfile.isAllowVideoCall();
		return false;

	}

	private boolean isAllowPrivateCall() {
		if (userProfile != null)
			return userProfile.isAllowPrivateCall();
		return false;
	}
	
	private boolean isAllowPersonalGroups() {
		if (userProfile != null)
			return userProfile.isAllowPersonalGroups();
		return false;
	}

	private boolean isAllowDialpad() {
		if (userProfile != null)
			return userProfile.isAllowDialpad();
		return false;
	}

	// Fetches the user profile again and raises notifications for every changed setting.
	// Returns true if active sessions had to be rejoined or the profile could not be fetched.
	public boolean reload() {
		boolean reconnect = false;
		UserProfileDocument _userProfile = null;
		try {
			// User name and host are taken from the local user's SIP URI, so the SIP service must
			// already hold a local user before reload is called.
			_userProfile = pocManager.getPocXdmManager().getUserProfileDocument(
					pocManager.getSipService().getLocalUser().getUri().getUser(),
					pocManager.getSipService().getLocalUser().getUri().getHost(),
					pocManager.getSipService().getLocalUser().getPassword(), true);
		} catch (OmaPocXdmException e1) {
			e1.printStackTrace();
			// A failed fetch returns the same true as a media-encryption change, and the cached
			// profile stays as it was.
			return true;
		} 
		// A change to either the UCSG or the dedicated-group flag turns group autojoin off and
		// reloads the groups before any of the events below are sent.
		if (isUCSG() != _userProfile.isUseCurrentlySelectedGroup() || isDedicatedGroup() !=_userProfile.isDedicatedGroup())
		{
			logger.debug("CET Changed");
			PocClientApi.getInstance().setAutojoinGroupsEnabled(false);
			pocManager.getPocService().reloadGroups();
		}
		if (isMediaProtection() != _userProfile.isAllowPrivateCallProtection())
		{
			logger.debug("MediaProtection Changed");
			// Set before the configuration steps, so sessions are rejoined at the end even if
			// saving or switching encryption throws.
			reconnect = true;
			try {
				// The secure-RTP setting is written and saved before the live service switches
				// encryption; an exception from any of these steps is printed and the rest
				// skipped, but the event below is still sent.
				pocManager.getConfigurationManager().getPoc().getRtp().setUseSecure(_userProfile.isAllowPrivateCallProtection());
				pocManager.saveConfiguration();
				pocManager.getPocService().changeMediaEncryption(_userProfile.isAllowPrivateCallProtection());
			} catch (ConfigurationException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (MarshalException e) {
				e.printStackTrace();
			} catch (ValidationException e) {
				e.printStackTrace();
			} catch (OmaSdkException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Event ev = new Event("mediaProtectionUpdated", new Class<?>[] {Boolean.class}, new Object[] {_userProfile.isAllowPrivateCallProtection()});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		if (isAllowGroupRadioSDS() != _userProfile.isAllowGroupRadioSDS())
        {
            logger.debug("Chat Changed");
            // Example: cached profile allows group radio SDS and the new one does not, so the
            // event stays chatMessageDisabled; in the opposite case it becomes chatMessageEnabled.
            String event = "chatMessageDisabled";
            if (_userProfile.isAllowGroupRadioSDS()){
                event = "chatMessageEnabled";
            }
            Event ev = new Event(event, new Class<?>[] {}, new Object[] {});
            EventNotificationManager.getInstance().notifyAll(ev);
        }
		// Only a change from off to on raises an event; turning UCSG off sends nothing here.
		if (isUCSG() != _userProfile.isUseCurrentlySelectedGroup() && _userProfile.isUseCurrentlySelectedGroup())
		{
			logger.debug("UCSG enabled");
			Event ev = new Event("isUseCurrentlySelectedGroupEnabled", new Class<?>[] {}, new Object[] {});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		if (isDedicatedGroup() != _userProfile.isDedicatedGroup() && _userProfile.isDedicatedGroup())
		{
			logger.debug("Dedicated enabled");
			// Fallback group URI, sent when getDedicatedGroup throws; any exception there is
			// swallowed.
			String dedicatedGroup = "sip:dedicated@notProvided;poc-group=dedicated";
			try {
				dedicatedGroup = _userProfile.getDedicatedGroup();
			} catch (Exception e) {
			}
			Event ev = new Event("isDedicatedGroupEnabled", new Class<?>[] {String.class}, new Object[] {dedicatedGroup});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		if (isAllowDialpad() != _userProfile.isAllowDialpad())
		{
			logger.debug(new StringBuilder("Dialpad updated: ").append(_userProfile.isAllowDialpad()).toString());
			pocManager.setDialpadAllowed(_userProfile.isAllowDialpad());
			Event ev = new Event("allowDialpadUpdated", new Class<?>[] {Boolean.class}, new Object[] {_userProfile.isAllowDialpad()});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		// Only disabling emergency group calls raises this event; enabling is reported only for
		// UCSG profiles, by the check below.
		if (isAllowEmergencyGroupCall() != _userProfile.isAllowEmergencyGroupCall() && !_userProfile.isAllowEmergencyGroupCall())
		{
			logger.debug("CET disabled");
			Event ev = new Event("isNotAllowEmergencyGroupCall", new Class<?>[] {}, new Object[] {});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		// Example: cached emergency flag false, new one true and new profile UCSG, so
		// isUseCurrentlySelectedGroupEnabled is sent again; with UCSG off nothing is sent.
		if (_userProfile.isUseCurrentlySelectedGroup() && isAllowEmergencyGroupCall() != _userProfile.isAllowEmergencyGroupCall() && _userProfile.isAllowEmergencyGroupCall())
		{
			logger.debug("Emergency Call enabled for UCSG profile");
			Event ev = new Event("isUseCurrentlySelectedGroupEnabled", new Class<?>[] {}, new Object[] {});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		if (isAllowCancelEmergencyAlert() != _userProfile.isAllowCancelEmergencyAlert())
		{
			logger.debug("Cancel Emergency Changed");
			pocManager.setmIsCancelEmergencyAlertEnabled(_userProfile.isAllowCancelEmergencyAlert());
			// The same event name is sent whether cancel-emergency was turned on or off; the new
			// value goes to PocManager first.
			Event ev = new Event("isNotAllowCancelEmergencyAlert", new Class<?>[] {}, new Object[] {});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		// Only turning geopositioning off raises an event; turning it on sends nothing.
		if (isAllowGeoPositioning() != _userProfile.isAllowGeoPositioning() && !_userProfile.isAllowGeoPositioning())
		{
			logger.debug("Geopositioning disabled");
			Event ev = new Event("locationDisabled", new Class<?>[] {}, new Object[] {});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		// Only turning recording off raises an event.
		if (isAllowRecording() != _userProfile.isAllowRecording() && !_userProfile.isAllowRecording())
		{
			logger.debug("Recordings disabled");
			Event ev = new Event("recordingDisabled", new Class<?>[] {}, new Object[] {});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		if (isAllowCallbackRequest() != _userProfile.isAllowCallbackRequest())
		{
			pocManager.setCallbackRequestAllowed(_userProfile.isAllowCallbackRequest());
			logger.debug("Callback updated");
			Event ev = new Event("callbackRequestUpdated", new Class<?>[] {Boolean.class}, new Object[] {_userProfile.isAllowCallbackRequest()});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		if (isAllowVideoCall() != _userProfile.isAllowVideoCall())
		{
			logger.debug("PTV Changed");
			// Video call permission is passed to PocManager only; no event is broadcast for it.
			pocManager.setVideoCallAllowed(_userProfile.isAllowVideoCall());
		}
		if (isAllowPrivateCall() != _userProfile.isAllowPrivateCall())
		{
			logger.debug("PrivateCall Changed");
			pocManager.setPrivateCallAllowed(_userProfile.isAllowPrivateCall());
			Event ev = new Event("allowPrivateCallUpdated", new Class<?>[] {Boolean.class}, new Object[] {_userProfile.isAllowPrivateCall()});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		if (isAllowPersonalGroups() != _userProfile.isAllowPersonalGroups())
		{
			logger.debug("PersonalGroups Changed");
			pocManager.setPersonalGroupsAllowed(_userProfile.isAllowPersonalGroups());
			Event ev = new Event("allowPersonalGroupsUpdated", new Class<?>[] {Boolean.class}, new Object[] {_userProfile.isAllowPersonalGroups()});
			EventNotificationManager.getInstance().notifyAll(ev);
		}
		
		// Swapped in only here so that every comparison above saw the old profile.
		this.userProfile = _userProfile;
		logger.debug("UserProfile Updated");
		if(reconnect){
			logger.info("Media Encryptions has changed, need to rejoin active sessions");
			// Rejoins through the PocManager singleton, not the pocManager field.
			PocManager.getInstance().rejoinActiveSessions();
		}
		return reconnect;
	}

	/**
	 * True once a profile was set or a reload succeeded, false again after dispose.
	 */
	public boolean isInitiated() {
		if (userProfile != null)
		{
			return true;
		}
		return false;
	}

	@Override
	public void dispose() {
		userProfile = null;		
	}
}
