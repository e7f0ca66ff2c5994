/*
 * Acts as the single entry point the client UI uses for push-to-talk work: logon and logoff, calls
 * and talkbursts, distress upgrades, callbacks, buddy-list users and groups, presence, DND and
 * call-acceptance settings, and messages. Nearly every method resolves ids through
 * BuddyListManager, delegates to the PocManager singleton, and then either reports SDK exceptions
 * to PocClientExceptionManager or rethrows them wrapped in PocManagerException. Results reach the
 * UI through the GuiNotifier and through EventNotificationManager events more often than through
 * return values. Shared state is the session (non-null means logged in), the flags that gate XDM
 * and buddy-list edits, and the pending-callback table. The sendCallback methods fill that table,
 * and a 30-second timer or the listener registered in the constructor clears it. Callers reach the
 * class only through getInstance.
 */
package net.ralmevan.pocclientoma.api;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Collator;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.xml.DeviceConfiguration;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.core.reg.RegisterException;
import net.ralmevan.omasdk.omapoc.AdhocPocSessionOD;
import net.ralmevan.omasdk.omapoc.AnswerMode;
import net.ralmevan.omasdk.omapoc.CallbackAlreadyInProgressException;
import net.ralmevan.omasdk.omapoc.IpabMode;
import net.ralmevan.omasdk.omapoc.IsbMode;
import net.ralmevan.omasdk.omapoc.MaxNumberOfParticipantsReachedException;
import net.ralmevan.omasdk.omapoc.MaxNumberOfSessionsReachedException;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocServiceException;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.PocSessionException;
import net.ralmevan.omasdk.omapoc.VideoPocSessionOD;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpManager;
import net.ralmevan.omasdk.omapoc.group.ScanningSetting;
import net.ralmevan.omasdk.omapoc.media.AmrCodecsManager;
import net.ralmevan.omasdk.omapoc.media.MediaException;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;
import net.ralmevan.omasdk.omapocxdm.OmaPocXdmException;
import net.ralmevan.omasdk.omapocxdm.PocGroupsDocument;
import net.ralmevan.omasdk.omapresence.PresenceException;
import net.ralmevan.omasdk.omasharedxdm.OmaSharedXdmException;
import net.ralmevan.omasdk.omaxdm.XmlElementNotFoundException;
import net.ralmevan.pocclientoma.api.licensinglite.LicensingLiteException;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventAdapter;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.bom.LogonHistoryManager;
import net.ralmevan.pocclientoma.bom.SendGroupInvitation;
import net.ralmevan.pocclientoma.connection.ConnectionManager;
import net.ralmevan.pocclientoma.connection.ConnectionManagerException;
import net.ralmevan.pocclientoma.contacts.AGroup;
import net.ralmevan.pocclientoma.contacts.BuddyList;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.Group;
import net.ralmevan.pocclientoma.contacts.IBuddy;
import net.ralmevan.pocclientoma.contacts.IGroup;
import net.ralmevan.pocclientoma.contacts.IUser;
import net.ralmevan.pocclientoma.contacts.NetworkGroup;
import net.ralmevan.pocclientoma.contacts.Participant;
import net.ralmevan.pocclientoma.history.HistoryManager;
import net.ralmevan.pocclientoma.persistence.BuddyGroup;
import net.ralmevan.pocclientoma.persistence.BuddyUser;
import net.ralmevan.pocclientoma.persistence.CallbackUser;
import net.ralmevan.pocclientoma.persistence.History;
import net.ralmevan.pocclientoma.persistence.LocalUser;
import net.ralmevan.pocclientoma.persistence.Participants;
import net.ralmevan.pocclientoma.persistence.PersistenceManager;
import net.ralmevan.pocclientoma.persistence.PersistenceManagerException;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.User;
import net.ralmevan.pocclientoma.persistence.UserEvent;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;
import net.ralmevan.pocclientoma.pocmanager.EmergencyCallsManager;
import net.ralmevan.pocclientoma.pocmanager.MessageListener;
import net.ralmevan.pocclientoma.pocmanager.PocManager;
import net.ralmevan.pocclientoma.pocmanager.PocManagerException;
import net.ralmevan.pocclientoma.pocmanager.PocTonesManager;
import net.ralmevan.pocclientoma.pocmanager.SharedXdmGroup;
import net.ralmevan.pocclientoma.recording.RecordingException;
import net.ralmevan.pocclientoma.recording.RecordingManager;
import net.ralmevan.tools.ThreadPool;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.renreno.poc.listservice.ietfparamsresourceLists.EntryType;

/**
 * General interface for the POC Client API
 * 
 */
public class PocClientApi {

	private static Logger logger = LogManager.getLogger(PocClientApi.class.getName());
	/**
	 * Separate logger category for the timing markers (the T===2a/2b/2c traces) written on the
	 * call setup path, so they can be switched on apart from this class's own logger.
	 */
	private static final Logger perfLogger = LogManager.getLogger("net.ralmevan.perf");

	/**
	 * The device time out (10 seconds in ms).
	 */
	public static final int TIMEOUT_LOGOFF_ACTION = 10 * 1000;

	/**
	 * Limit used by callAndStartTalkburst, whose check is users.length > MAX_ADHOC_PARTICIPANTS -
	 * 1: 49 contact ids pass and 50 or more are rejected before any network call.
	 */
	public static final int MAX_ADHOC_PARTICIPANTS = 50;

	/**
	 * The device time out for the exit action
	 */
	protected static final long TIMEOUT_EXIT_ACTION = 8000;

	public static final int PRESENCE_LIMIT = 100;

	/**
	 * Built once when the class loads from the constant above, so it reads " Maximum allowed
	 * participants are 50", with a leading space.
	 */
	public static final String MESSAGE_MAX_PARTICIPANTS = " Maximum allowed participants are "
			+ PocClientApi.MAX_ADHOC_PARTICIPANTS;

	/**
	 * Name of the single-column table, holding one groupId per row, that leaveGroup creates if
	 * needed and deletes rows from.
	 */
	private static final String tableNameGroups = "ralmevanGroups";
	/**
	 * Base name of the SQLite file used by leaveGroup, which appends ".db". When the omasdk.config
	 * property points at a path containing pocclient.xml, that part of the path is replaced with
	 * this name. Because replaceFirst treats a backslash in the replacement as an escape, the
	 * leading backslash is dropped in that case and the file lands beside the config file.
	 */
	private static final String databaseName = "\\genaker3";

	// Session
	private PocClientSession session;

	/**
	 * The one notifier that every UI notification from this class goes through; the constructor
	 * creates it and registers the callback-tracking listener on it.
	 */
	private GuiNotifier guiNotifier = null;

	/**
	 * A null result is what isLoggedIn and many guards in this class treat as logged out; several
	 * methods dereference it without a check and so need a session.
	 */
	public PocClientSession getSession() {
			return session;
		}

	/**
	 * Assigned once in the constructor from the PocManager singleton; most delegation goes through
	 * this field, though some methods call PocManager.getInstance() directly.
	 */
	PocManager pocManager;

	/**
	 * Keeps track of whether the user's groups are loaded or not
	 */
	private boolean mAreGroupsLoaded = true;

	/**
	 * The emergency alert flags, like the failover flag below, are only stored and read through
	 * their accessors; nothing in this class sets them on its own.
	 */
	private boolean upgradeEmergencyAlertReceived = false;

	private boolean downgradeEmergencyAlertReceived = false;

	private boolean isHAFailoverDetected = false;

	/**
	 * Delay (in ms) used before attempting to finalize the HA failover
	 */
	private long haDelayTimer;

	/**
	 * Media keep-alive timeout (in ms)
	 */
	private long mediaKeepAliveTimeout;

	public long getHaDelayTimer() {
			return haDelayTimer;
		}

	public void setHaDelayTimer(long haDelayTimer) {
			// The setter takes seconds and stores milliseconds: setHaDelayTimer(5) makes
			// getHaDelayTimer return 5000.
			this.haDelayTimer = haDelayTimer * 1000;
		}

	public long getMediaKeepAliveTimeout() {
			return mediaKeepAliveTimeout;
		}

	public void setMediaKeepAliveTimeout(long mediaKeepAliveTimeout) {
			// Same seconds-to-milliseconds conversion as the HA delay:
			// setMediaKeepAliveTimeout(30) stores 30000.
			this.mediaKeepAliveTimeout = mediaKeepAliveTimeout * 1000;
		}

	public boolean getHAFailoverDetected() {
			return isHAFailoverDetected;
		}

	public void setHAFailoverDetected(boolean isHAFailoverDetected) {
			this.isHAFailoverDetected = isHAFailoverDetected;
		}

	public boolean isUpgradeEmergencyAlertReceived() {
			return upgradeEmergencyAlertReceived;
		}

	public void setUpgradeEmergencyAlertReceived(
			boolean upgradeEmergencyAlertReceived) {
			this.upgradeEmergencyAlertReceived = upgradeEmergencyAlertReceived;
		}

	public boolean isDowngradeEmergencyAlertReceived() {
			return downgradeEmergencyAlertReceived;
		}

	public void setDowngradeEmergencyAlertReceived(
			boolean downgradeEmergencyAlertReceived) {
			this.downgradeEmergencyAlertReceived = downgradeEmergencyAlertReceived;
		}

	public String getCallAcceptanceMode() {
			return callAcceptanceMode;
		}

	public void setCallAcceptanceMode(String callAcceptanceMode) {
			this.callAcceptanceMode = callAcceptanceMode;
		}

	/**
	 * Reached only through its accessors; setDndOn, setDndOff and the isCallAcceptanceModeSetTo
	 * checks read the acceptance mode from the session, not from this field.
	 */
	private String callAcceptanceMode;

	/**
	 * Set true by logoff and newForceLogoff and reset to false by logon and logon2, so it shows
	 * whether the last session action was a logoff.
	 */
	private boolean mIsLoggingOff = false;

	/**
	 * Set true by newForceLogoff when auto reconnect is requested; this class never clears it, so
	 * the outside caller must reset it through the setter.
	 */
	private boolean isAutoLoggingOn = false;

	public boolean isAutoLoggingOn() {
			return isAutoLoggingOn;
		}

	public void setAutoLoggingOn(boolean isAutoLoggingOn) {
			this.isAutoLoggingOn = isAutoLoggingOn;
		}

	/**
	 * isLoggingOff
	 * 
	 * @return true if logoff is executing
	 */
	public boolean isLogginOff() {
			return mIsLoggingOff;
		}

	/**
	 * setIsLoggingOff
	 * 
	 * @param isLoggingOff
	 *            true if logoff is executing
	 */
	private void setIsLogginOff(boolean isLoggingOff) {
			mIsLoggingOff = isLoggingOff;
		}

	/**
	 * Only stored and exposed here; the distress upgrade methods below do not touch it.
	 */
	private boolean upgradingEmergencyInitiated = false;

	public boolean isUpgradingEmergencyInitiated() {
			return upgradingEmergencyInitiated;
		}

	public void setUpgradingEmergencyInitiated(
			boolean upgradingEmergencyInitiated) {
			this.upgradingEmergencyInitiated = upgradingEmergencyInitiated;
		}

	/**
	 * Holds the running state of georedundancy monitoring as reported by the caller; nothing in
	 * this class changes it.
	 */
	private boolean geoRedMonitoring = false;

	public boolean isGeoRedMonitoringRunning() {
			return geoRedMonitoring;
		}

	public void setGeoRedMonitoring(boolean mRunning) {
			this.geoRedMonitoring = mRunning;
		}

	/**
	 * Reads the URI from the SIP service's local user, so it depends on PocManager already having
	 * a POC service with a SIP service in place.
	 */
	public UserUri getLocalUserUri() {
			return this.pocManager.getPocService().getSipService().getLocalUser()
					.getUri();
		}

	private static PocClientApi singleton = null;

	/**
	 * Lazy creation under the class lock: the first caller runs the private constructor, which
	 * also wires up event handling and the GUI notifier, so every access must go through here.
	 */
	public synchronized static PocClientApi getInstance() {
			if (singleton == null) {
				singleton = new PocClientApi();
			}
			return singleton;
		}

	/**
	 * Listener added to EventNotificationManager in the constructor; it maps the two
	 * dedicated-group settings onto BuddyListManager's dedicated group name, where null means no
	 * dedicated group.
	 */
	public class PocClientEventAdapter extends EventAdapter {

			public void isUseCurrentlySelectedGroupEnabled() {
				// Clearing the name is what makes synchronizeForeignGroups stop forcing any group
				// to the emergency priority of -1.
				BuddyListManager.getInstance().setDedicatedGroupName(null);
			}

			public void isDedicatedGroupEnabled(String group) {
				// Storing the name makes synchronizeForeignGroups give that group priority -1,
				// compared without regard to case.
				BuddyListManager.getInstance().setDedicatedGroupName(group);
			}
		}

	/**
	 * Builds the helpers in a fixed order: it takes the PocManager singleton, creates the
	 * notifier, initialises EventNotificationManager before adding the adapter to it, and calls
	 * AmrCodecsManager.getInstance() so that singleton exists before any call is placed.
	 */
	private PocClientApi() {
			this.pocManager = PocManager.getInstance();
			this.guiNotifier = new GuiNotifier();
			EventNotificationManager.getInstance().initialize();
			EventNotificationManager.getInstance().addListener(
					new PocClientEventAdapter());

			AmrCodecsManager.getInstance();

			// Frees pending-callback entries when the outcome of an outgoing callback becomes
			// known, so a new callback to the same user is allowed at once instead of after the
			// 30-second timer. Buddy-list and history notifications are ignored.
			guiNotifier.addListener(new IPocClientListener() {
				public void processPocEvent(PoCEvent event) {

					if (event.getUserEvent() != null) {
						UserEvent userEvent = event.getUserEvent();
						if (userEvent.getCallbackUser() != null) {
							CallbackUser callbackUser = userEvent.getCallbackUser();
							// Matches the tags for an accepted or rejected request and for an
							// accepted, rejected or busy response. The local echoes sent by
							// sendCallbackAccepted and its siblings carry a -by-local-user suffix
							// and so do not match.
							if (callbackUser.getText().contains(
									"<request-type>private-call-call-back-accepted</request-type>")
									|| callbackUser
											.getText()
											.contains(
													"<request-type>private-call-call-back-rejected</request-type>")
									|| callbackUser
											.getText()
											.contains(
													"<response-type>private-call-call-back-accepted</response-type>")
									|| callbackUser
											.getText()
											.contains(
													"<response-type>private-call-call-back-rejected</response-type>")
									|| callbackUser
											.getText()
											.contains(
													"<response-type>private-call-call-back-busy</response-type>")) {
								// Lookup uses the lowercased user id, the same form sendCallback
								// and sendCallback2 store, so ids that differ only in case find
								// the same entry. The task is cancelled before its entry is
								// removed, so its run method can no longer fire.
								TimerTask timerTask = mPendingCallbacks
										.get(callbackUser.getUserId().toLowerCase());
								if (timerTask != null) {
									timerTask.cancel();
									mPendingCallbacks.remove(callbackUser.getUserId()
											.toLowerCase());
								}
							}
						}
					}

					// A callback failure reported as an error event with this description also
					// frees the entry; that entry is keyed by the error's contact id, lowercased.
					if (event.getErrorEvent() != null
							&& event.getErrorEvent().getDescription() != null
							&& event.getErrorEvent().getDescription()
									.contains("Callback failed: User not available")) {
						TimerTask timerTask = mPendingCallbacks.get(event
								.getErrorEvent().getContactId().toLowerCase());
						if (timerTask != null) {
							timerTask.cancel();
							mPendingCallbacks.remove(event.getErrorEvent()
									.getContactId().toLowerCase());
						}
					}
				}

				public void processBuddyList(BuddyList buddyList) {
				}

				public void processPocHistoryHistory(History pocHistory) {
				}
			});
		}

	/**
	 * Returns the SDK configuration Profile that PocManager holds; configuration and file errors
	 * go to the caller.
	 */
	public Profile getConfiguration() throws ConfigurationException,
			FileNotFoundException {
		return pocManager.getConfigurationManager();
	}

	/**
	 * Client-side configuration singleton, a separate object from the SDK Profile returned by
	 * getConfiguration.
	 */
	public ConfigurationManager getConfigurationManager() {
			return ConfigurationManager.getInstance();
		}

	public void saveConfigurationProfile() {
			try {
				// Every failure of the write, from marshalling and validation to file, SDK and IO
				// errors, is reported and none is thrown; saveSDKConfiguration makes the same call
				// but only prints its errors.
				this.pocManager.saveConfiguration();
			} catch (MarshalException e) {
				PocClientExceptionManager.processException(e);
			} catch (ValidationException e) {
				PocClientExceptionManager.processException(e);
			} catch (FileNotFoundException e) {
				PocClientExceptionManager.processException(e);
			} catch (OmaSdkException e) {
				PocClientExceptionManager.processException(e);

			} catch (IOException e) {
				PocClientExceptionManager.processException(e);

			}
		}

	public void setSession(PocClientSession session) {
			// Setting a non-null session is what makes isLoggedIn true; logon itself never sets
			// it, so the session comes from the caller once login succeeds.
			this.session = session;
		}

	// Event Manager
	public GuiNotifier getGuiNotifier() {
			return guiNotifier;
		}

	public void addListener(IPocClientListener listener) {
			guiNotifier.addListener(listener);
		}

	public void removeListener(IPocClientListener listener) {
			guiNotifier.removeListener(listener);
		}

	/**
	 * return true if logged in
	 * 
	 * @return
	 */
	public boolean isLoggedIn() {
			// Login state comes only from whether a session object exists, not from SIP
			// registration; isLoginInProgress asks the SIP service about registration instead.
			if (this.getSession() != null) {
				return true;
			}
			return false;
		}

	/**
	 * Returns true if Login is in Progress
	 * 
	 * @return
	 */
	public boolean isLoginInProgress() {
			// Before PocManager has a SIP service no registration can be running, so false is
			// returned without dereferencing it.
			if (PocManager.getInstance().getSipService() == null) {
				return false;
			}
			return PocManager.getInstance().getSipService().isRegisterInProgress();
		}

	/**
	 * return true if TLS is configured correctly
	 * 
	 * @return
	 */
	public boolean isSecure() {
			// isLoggedIn is evaluated first, so the SIP service is queried only while a session
			// exists.
			if (isLoggedIn() && PocManager.getInstance().getSipService().isSecure()) {
				return true;
			}
			return false;
		}

	/**
	 * return true if secure media (RTP) is configured
	 * 
	 * @return
	 */
	public boolean isMediaSecure() {
			// Reads the RTP secure flag from the SDK configuration. A logged-out client always
			// gets false, and configuration or file errors are printed and also answered with
			// false.
			if (isLoggedIn()) {
				try {
					if (!pocManager.getConfigurationManager().getPoc().getRtp()
							.isUseSecure()) {
						return false;
					}
					return true;
				} catch (ConfigurationException e) {
					e.printStackTrace();
					return false;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return false;
				}
			}
			return false;
		}

	public String startAmbientListening(String contactId) {
			String sessionId = null;

			// Any existing call is purged first when only one session is allowed, before the
			// listening session is requested.
			this.pocManager.purgeCallsIfMonoSession();

			IBuddy buddy = BuddyListManager.getInstance().getContact(contactId);

			try {
				// Returns the new session id, or null when the contact is unknown to the SDK call
				// or the call fails; failures are only printed and never reported to the UI.
				sessionId = pocManager.startAmbientListening((IUser) buddy);
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
			} catch (OmaPocSdkException e) {
				e.printStackTrace();
			}

			return sessionId;

		}

	public void stopAmbientListening(String sessionId) {
			// Ambient listening has no stop call of its own; the session is hung up like any other
			// call, with the same error reporting.
			this.hangCall(sessionId);
		}

	/**
	 * Initiate a call with a single or mutlitple user and starts talkburst
	 * 
	 * @param contactIds
	 * @return String
	 * @throws PocManagerException
	 */
	public String callAndStartTalkburst(String[] contactIds)
			throws PocManagerException {
			// The ids are joined only for the trace line: {"a","b"} logs "a b ".
			String ids = "";
			for (String s : contactIds) {
				ids += s + " ";
			}
			logger.trace("callAndStartTalkburst:" + ids);
			String sessionId = null;
			// Any existing call is purged first when only one session is allowed, so the new call
			// does not compete with it.
			this.pocManager.purgeCallsIfMonoSession();

			// A single id may name a user or a group, so it is looked up as a generic contact. An
			// id the buddy list does not know leaves sessionId null, and null is returned without
			// any error.
			if (contactIds.length == 1) {
				try {
					IBuddy buddy = BuddyListManager.getInstance().getContact(
							contactIds[0]);
					if (buddy != null) {
						// Buddy type 1 goes to the group path, which passes the raw id. Any other
						// type is cast to IUser and started as a one-user call.
						if (buddy.getBuddyType() == 1) {
							perfLogger.trace("T===2a");
							sessionId = this.pocManager
									.callAndStartTalkburstGroup(contactIds[0]);
						} else {
							perfLogger.trace("T===2b");
							sessionId = this.pocManager
									.callAndStartTalkburstUser(new IUser[] { (IUser) buddy });
						}
					}
				} catch (MediaException e) {
					// Each SDK failure in this branch is logged, reported to
					// PocClientExceptionManager and rethrown wrapped in PocManagerException. A
					// ParseException is logged and wrapped but not reported.
					logger.warn("MediaException catched! Ex: " + e.getMessage());
					e.printStackTrace();
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (MaxNumberOfSessionsReachedException e) {
					logger.warn("MaxNumberOfSessionsReachedException catched! Ex: "
							+ e.getMessage());
					e.printStackTrace();
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (OmaPocSdkException e) {
					logger.warn("OmaPocSdkException catched! Ex: " + e.getMessage());
					e.printStackTrace();
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (NetworkOmaSdkException e) {
					logger.warn("NetworkOmaSdkException catched! Ex: "
							+ e.getMessage());
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (ParseException e) {
					logger.warn("ParseException catched! Ex: " + e.getMessage());
					e.printStackTrace();
					throw new PocManagerException(e);
				}
			} else {
				// Several ids always form an ad hoc user call and are resolved with getUser, not
				// as generic contacts, so an id with no user entry leaves a null in the array.
				IUser[] users = new IUser[contactIds.length];
				for (int i = 0; i < contactIds.length; i++) {
					users[i] = BuddyListManager.getInstance().getUser(
							contactIds[i]);
				}
				// The size check runs after the lookups but before any network call. 49 ids pass,
				// while 50 raise a MaxNumberOfParticipantsReachedException that is reported and
				// then rethrown wrapped.
				if (users.length > MAX_ADHOC_PARTICIPANTS - 1) {
					MaxNumberOfParticipantsReachedException e = new MaxNumberOfParticipantsReachedException(
							"tried to initiated an adhoc group call with "
									+ users.length + " (only "
									+ MAX_ADHOC_PARTICIPANTS + "allowed)");
					e.printStackTrace();
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				}
				try {
					perfLogger.trace("T===2c");
					// The failure handling matches the single-id branch, except that
					// PocSessionException has its own handler and nothing in this branch catches
					// ParseException.
					sessionId = this.pocManager.callAndStartTalkburstUser(users);
				} catch (MediaException e) {
					e.printStackTrace();
					// need to notify error
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (MaxNumberOfSessionsReachedException e) {
					e.printStackTrace();
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (PocSessionException e) {
					e.printStackTrace();
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (NetworkOmaSdkException e) {
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (OmaPocSdkException e) {
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				}
			}

			logger.trace("sessionID=" + sessionId);
			return sessionId;

		}

	/**
	 * Start the distress refresh timer of a session
	 * 
	 * @param sessionId
	 * @throws PocManagerException
	 */
	public void startRefreshDistressTimer(String sessionId)
			throws PocManagerException {
			// Session counts are logged before delegating. NetworkOmaSdkException and
			// PocSessionException are reported and rethrown wrapped in PocManagerException.
			logger.debug("startRefreshDistressTimer -> numberOfPocSessions="
					+ PocManager.getInstance().getPocSessions().size());
			logger.debug("startRefreshDistressTimer -> numberOfActivePocSessions="
					+ PocManager.getInstance().getPocActiveSessions().size());
			logger.trace("startRefreshDistressTimer : " + sessionId);
			try {
				this.pocManager.startRefreshDistressTimer(sessionId);
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
				throw new PocManagerException(e);
			} catch (PocSessionException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
				throw new PocManagerException(e);
			}
		}

	public void stopRefreshDistressTimer(String sessionId)
			throws PocManagerException {
			// Mirror of startRefreshDistressTimer, with the same logging, reporting and wrapping.
			logger.debug("stopRefreshDistressTimer -> numberOfPocSessions="
					+ PocManager.getInstance().getPocSessions().size());
			logger.debug("stopRefreshDistressTimer -> numberOfActivePocSessions="
					+ PocManager.getInstance().getPocActiveSessions().size());
			logger.trace("stopRefreshDistressTimer : " + sessionId);
			try {
				this.pocManager.stopRefreshDistressTimer(sessionId);
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
				throw new PocManagerException(e);
			} catch (PocSessionException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
				throw new PocManagerException(e);
			}
		}

	public void startTalkburst(String sessionId) throws PocManagerException {
			logger.debug("startTalkburst -> numberOfPocSessions="
					+ PocManager.getInstance().getPocSessions().size());
			logger.debug("startTalkburst -> numberOfActivePocSessions="
					+ PocManager.getInstance().getPocActiveSessions().size());
			logger.trace("startTalkburst:" + sessionId);
			try {
				// Failures follow the same report-and-rethrow pattern as the distress timer
				// methods, with one exception handled below.
				this.pocManager.startTalkburst(sessionId);
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
				throw new PocManagerException(e);
			} catch (PocSessionException e) {
				// A PocSessionException whose message is exactly "Queuing already in progress!" is
				// treated as a repeated request: it is logged at info and swallowed, so the caller
				// sees success.
				if (e.getMessage().equals("Queuing already in progress!")) {
					logger.info("PocSessionException catched! " + e.getMessage());
				} else {
					e.printStackTrace();
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				}
			}
		}

	public void attemptDowngradeToDistress(String sessionId)
			throws PocManagerException {
			logger.trace("attemptDowngradeToDistress: " + sessionId);
			// A null session id is silently ignored. Otherwise failures are handled as in
			// callAndStartTalkburst's single-id branch, with ParseException wrapped but not
			// reported.
			if (sessionId != null) {
				try {
					this.pocManager.attemptDowngradeToDistress(sessionId);
				} catch (OmaPocSdkException e) {
					logger.warn("OmaPocSdkException catched! Ex: " + e.getMessage());
					e.printStackTrace();
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (NetworkOmaSdkException e) {
					logger.warn("NetworkOmaSdkException catched! Ex: "
							+ e.getMessage());
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (ParseException e) {
					logger.warn("ParseException catched! Ex: " + e.getMessage());
					e.printStackTrace();
					throw new PocManagerException(e);
				}
			}

		}

	public void attemptUpgradeToDistress(String sessionId)
			throws PocManagerException {
			logger.trace("attemptUpgradeToDistress: " + sessionId);
			// Same null guard and error handling as attemptDowngradeToDistress, but calling the
			// upgrade operation.
			if (sessionId != null) {
				try {
					this.pocManager.attemptUpgradeToDistress(sessionId);
				} catch (OmaPocSdkException e) {
					logger.warn("OmaPocSdkException catched! Ex: " + e.getMessage());
					e.printStackTrace();
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (NetworkOmaSdkException e) {
					logger.warn("NetworkOmaSdkException catched! Ex: "
							+ e.getMessage());
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (ParseException e) {
					logger.warn("ParseException catched! Ex: " + e.getMessage());
					e.printStackTrace();
					throw new PocManagerException(e);
				}
			}

		}

	/**
	 * stop talkburst
	 * 
	 * @param sessionId
	 */
	public void stopTalkburst(String sessionId) {
			logger.trace("stopTalkburst:" + sessionId);
			try {
				// Failures are only printed and never reported to the UI or the caller.
				this.pocManager.stopTalkburt(sessionId);
			} catch (PocSessionException pse) {
				pse.printStackTrace();
			}
		}

	/**
	 * Hang a call
	 * 
	 * @param sessionId
	 */
	public void hangCall(String sessionId) {
			logger.trace("hangCall:" + sessionId);
			try {
				// Errors are reported but not rethrown, so callers such as stopAmbientListening
				// cannot tell whether the hang-up failed.
				this.pocManager.hangCall(sessionId);
			} catch (PocSessionException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			}
		}

	/**
	 * logon
	 * 
	 * @param username
	 * @param domain
	 * @param password
	 * @param mnemonic
	 * @throws LicensingLiteException
	 */
	public void logon(String username, String domain, String password,
			String mnemonic, boolean stopIfXmlNotFound)
			throws LicensingLiteException {
			// Clears the logging-off flag and hands over to logon2, which clears it again. The
			// password is masked as *** in the trace.
			setIsLogginOff(false);
			logger.trace("logon:" + username + ", " + domain + ", " + "***"
					+ ", " + mnemonic);

			logon2(username, domain, password, mnemonic);
		}

	/**
	 * logon
	 * 
	 * @param username
	 * @param domain
	 * @param password
	 * @param mnemonic
	 * @throws LicensingLiteException
	 */
	public void logon2(String username, String domain, String password,
			String mnemonic) throws LicensingLiteException {
			logger.trace("logon:" + username + "," + domain + "," + "***" + ","
					+ mnemonic);
			setIsLogginOff(false);
			try {
				// Re-arms the update-needed notice for this login: handlePocSettingsPublishBanned
				// only fires while this flag is false, and logoff sets it back to true.
				this.userNeedsUpdateNotified = false;
				// No login failure escapes. Each one is reported, and any other OmaSdkException is
				// passed on as a NetworkOmaSdkException carrying the same message. The trailing
				// catch for Exception reports everything that is left.
				pocManager.login(username, domain, password, mnemonic);
			} catch (NetworkOmaSdkException e) {
				PocClientExceptionManager.processException(e);
			} catch (ConnectionManagerException e) {
				PocClientExceptionManager.processException(e);
			} catch (RegisterException e) {
				PocClientExceptionManager.processException(e);
			} catch (ConfigurationException e) {
				PocClientExceptionManager.processException(e);
			} catch (OmaSdkException e) {
				PocClientExceptionManager.processException(new NetworkOmaSdkException(
						e.getMessage()));
			} catch (Exception e) {
				PocClientExceptionManager.processException(e);
			}

		}

	/**
	 * Logoff action
	 */
	public void logoff() {
			// The flag is raised before the SDK logoff starts, so a check of isLogginOff during
			// the logoff already sees true. Setting userNeedsUpdateNotified to true stops the
			// update-needed notice from firing after logoff.
			setIsLogginOff(true);
			this.userNeedsUpdateNotified = true;
			logger.info("PocClientApi.Logoff: " + new Date(System.currentTimeMillis()));
			try {
				pocManager.logoff();
				// The public address is cleared only when the SDK logoff succeeds; every failure
				// path below keeps it.
				this.setPublicIpAddress(null);
				logger.info("PocClientApi.Logoff  executed succesfully: ok "
						+ new Date(System.currentTimeMillis()));
			} catch (RegisterException e) {
				// The UI hears about a failure only while a session still exists, because
				// notifyLogoffFailure builds the user address from the session. Without one, the
				// error is only logged.
				if (getInstance().getSession() != null) {
					PocClientExceptionManager.processException(e);
					notifyLogoffFailure();
				}
				logger.error("logoff error " + e);
				e.printStackTrace();
			} catch (NetworkOmaSdkException e) {
				if (getInstance().getSession() != null) {
					PocClientExceptionManager.processException(e);
					notifyLogoffFailure();
				}
				logger.error("logoff error " + e);
				e.printStackTrace();
			} catch (OmaSdkException e) {
				if (getInstance().getSession() != null) {
					PocClientExceptionManager.processException(e);
					notifyLogoffFailure();
				}
				logger.error("logoff error " + e);
			} catch (Exception e) {
				logger.error("PocClientApi.Logoff unknown exception: "
						+ new Date(System.currentTimeMillis()));
				e.printStackTrace();
				if (getInstance().getSession() != null) {
					PocClientExceptionManager.processException(e);
					notifyLogoffFailure();
				}
			} finally {
				logger.debug("-------------------");
				logger.debug("PocClientApi.Logoff process finished: "
						+ new Date(System.currentTimeMillis()));
				logger.debug("-------------------");
			}

		}

	/**
	 * Notify logoff failure
	 */
	public void notifyLogoffFailure() {
			// Builds "sip:" + username + "@" + domain from the current session, so this needs a
			// non-null session.
			PoCEvent event = PocEventFactory
					.createPocEventlogoutFailed("sip:" + getSession().getUsername()
							+ "@" + getSession().getDomain());
			getGuiNotifier().notifyPoCEvent(event);
		}

	/**
	 * Notify forced logoff
	 */
	public void notifyForceLogoff() {
			try {
				// The forced-logoff event carries an empty id. Any failure while building or
				// sending it is logged and swallowed.
				final PoCEvent event = PocEventFactory.createPocEventForcedLoggedOff("");
				getInstance().getGuiNotifier().notifyPoCEvent(event);
			} catch (Exception e) {
				logger.error("PocClientApi.LogoffTimeout: failed to forcelogoff- reason: "
						+ e);
			}
		}

	/**
	 * acceptCall
	 * 
	 * @param sessionId
	 */
	public void acceptCall(String sessionId) {
			logger.trace("acceptCall:" + sessionId);
			try {
				// A media failure is reported; nothing else is caught here.
				this.pocManager.acceptCall(sessionId);
			} catch (MediaException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			}
		}

	/**
	 * rejectCall
	 */
	public void rejectCall(final String sessionId) {
			logger.trace("rejectCall");

			// Unlike acceptCall, nothing is caught around the reject call.
			this.pocManager.rejectCall(sessionId);
		}

	/**
	 * Notify the GUI with the current contact list
	 */
	public void getContacts() {
			logger.trace("getContacts");

			// The list goes out through the notifier's buddy-list callback rather than as a return
			// value.
			guiNotifier.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());
		}

	/**
	 * Finalize the group call
	 * 
	 * @param sessionId
	 * @throws PocClientApiException
	 */
	public void finalizeGroupCall(String sessionId) throws PocClientApiException {
			logger.trace("finalizeGroupCall" + sessionId);
			try {
				// A PocManagerException is rethrown as PocClientApiException, while a network
				// error is only reported.
				this.pocManager.leavePocSession(sessionId);
			} catch (PocManagerException e) {
				e.printStackTrace();
				throw new PocClientApiException(e);
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			}
		}

	/**
	 * Add a user (sip or tel uri) to the buddylist and subscribe to his
	 * presence when logged in. A user already present in the buddylist is not
	 * added again.
	 * 
	 * @param uriType
	 *            type of the uri (sip or tel)
	 * @param username
	 *            the username (or the number for a tel uri)
	 * @param domain
	 *            contains the domain of the user
	 * @param mnemonic
	 *            displayname of the user
	 * @param firstname
	 *            firstname of the user
	 * @param lastname
	 *            lastname of the user
	 * @param phone
	 *            phone of the user
	 * @param mute
	 *            whether the user is muted
	 * @param isPersonalContact
	 *            whether the user is a personal contact
	 * @throws PocManagerException
	 */
	public void addUser(UserUriTypeType uriType, final String username,
			String domain, String mnemonic, String firstname, String lastname,
			String phone, boolean mute, boolean isPersonalContact)
			throws PocManagerException {

		// The check is made on the singleton. With an immutable buddy list the call throws before
		// anything is built.
		if (this.getInstance().isBuddyListMutable() == false) {
			throw new PocManagerException("Not allowed!");
		}

		UserUri pocuri = null;
		// Only SIP and TEL produce a URI; any other type leaves pocuri null.
		if (uriType == UserUriTypeType.SIP) {
			pocuri = UserUri.createSipUri(username, domain);
		} else if (uriType == UserUriTypeType.TEL) {
			pocuri = UserUri.createTelUri(username);
		}
		assert pocuri != null;
		final String uri = pocuri.getUri();

		logger.trace("addContact" + uri);

		try {
			// A user counts as present only if it already has a BuddyUser. A known user record
			// without one gets the new BuddyUser attached instead of an error.
			if (BuddyListManager.getInstance().getUser(uri) != null
					&& BuddyListManager.getInstance().getUser(uri).getBuddyUser() != null) {
				throw new PocManagerException("User already present");
			}

			// erzeuge BuddyUser
			BuddyUser buddyUser = new BuddyUser();

			// The BuddyUser holds the list-specific fields and links back to the user through the
			// URI as key reference.
			buddyUser.setDisplayName(mnemonic);
			buddyUser.setMute(mute);
			buddyUser.setFirstname(firstname);
			buddyUser.setLastname(lastname);
			buddyUser.setPhone(phone);
			buddyUser.setUserKeyRef(uri);
			buddyUser.setIsPersonalContact(isPersonalContact);

			net.ralmevan.pocclientoma.persistence.User persistenceUser = null;
			net.ralmevan.pocclientoma.contacts.User user = null;
			// An existing contacts.User is reused, keeping its persistence record, so only its
			// BuddyUser is replaced below.
			if (BuddyListManager.getInstance().getUser(uri) != null) {
				// adde buddyUser zu existierendem BuddyUser
				user = BuddyListManager.getInstance().getUser(uri);
			}
			// sonst
			if (user == null) {
				// erzeuge persUser
				persistenceUser = new User();
				// A new persistence record is filled from the arguments and keyed by the URI
				// string built above.
				persistenceUser.setUser(username);
				persistenceUser.setDomain(domain);
				persistenceUser.setMnemonic(mnemonic);
				persistenceUser.setId(uri);
				persistenceUser.setUriType(uriType);
				// erzeuge neuen User
				user = new net.ralmevan.pocclientoma.contacts.User(buddyUser, persistenceUser);
			} else {
				// setzen BuddyUser (aktualisieren bestehenden User)
				user.setBuddyUser(buddyUser);
			}

			try {
				// New users take the recording manager's current default for talkburst recording;
				// if reading it fails, the error is printed and the user is added anyway.
				user.setRecordTalkburst(this.getRecordingManager()
						.getCurrentRecordByDefault());
			} catch (RecordingException e) {
				e.printStackTrace();
			}

			user.setTrackedLocation(false);

			// Add user in BuddyList
			BuddyListManager.getInstance().addUser(user);

			// The UI is told in three ways: a refreshed buddy list, a contactAdded event carrying
			// the user id, and a contact-name PoCEvent for the new name.
			guiNotifier
					.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());

			Event ev = new Event("contactAdded", new Class[] { String.class },
					new Object[] { user.getId() });
			EventNotificationManager.getInstance().notifyAll(ev);

			logger.info("New Contact added: <" + mnemonic + "> " + uri);

			PoCEvent event;
			event = PocEventFactory.createModifyContactName(phone, uri, mnemonic,
					phone, isPersonalContact, false);
			getInstance().getGuiNotifier().notifyPoCEvent(event);

			// Presence is subscribed only while logged in; while logged out the user is only
			// stored.
			if (this.getSession() != null) {
				this.pocManager.getPresenceManager().subscribeToPresence(pocuri);
			}

			// Final copy for the anonymous thread. The shared-XDM update runs on its own thread,
			// so addUser returns before it finishes. Its failures are reported, not thrown, and it
			// does nothing when XDM is not mutable at the time it runs.
			final net.ralmevan.pocclientoma.contacts.User user_ = user;
			new Thread("Adding user to xdms") {
				public void run() {
					if (getInstance().isXDMMutable() == false) {
						return;
					}
					try {
						pocManager.addUserToSharedXDMS(user_);
					} catch (XmlElementNotFoundException e) {
						PocClientExceptionManager.processException(e);
					} catch (OmaSharedXdmException e) {
						PocClientExceptionManager.processException(e);
					}
				}
			}.start();
		} catch (PocManagerException e) {
			// A PocManagerException, such as the duplicate-user case above, also sends UI error
			// 812 with the URI before it is rethrown. Network and presence failures are only
			// reported.
			logger.error(e.getMessage());
			e.printStackTrace();
			guiNotifier.notifyError(812, uri);
			throw e;
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (PresenceException e) {
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Remove a contact
	 * 
	 * @param contactId
	 */
	public void removeContact(String contactId) {

		// An immutable buddy list makes this a silent no-op, unlike addUser, which throws.
		if (this.getInstance().isBuddyListMutable() == false) {
			return;
		}

		logger.trace("removeContact" + contactId);
		// The action depends on the runtime type: a contacts.User is removed as a user and a Group
		// as a group. An unknown id, or any other kind of contact, is ignored.
		IBuddy contact = (IBuddy) this.getContactById(contactId);
		if (contact instanceof net.ralmevan.pocclientoma.contacts.User) {
			removeUser(contactId);
		} else if (contact instanceof Group) {
			removeGroup(contactId);
		}

	}

	/**
	 * RemoveUser from Buddy list
	 * 
	 * @param userId
	 *            Contains the Id of the user to remove.
	 */
	public void removeUser(String userId) {
		logger.trace("removeUser" + userId);

		// Remove the user if exist and unsubscribe to his presence
		IBuddy contact = this.getContactById(userId);
		// Save the User MNEM
		String oldUserName = contact.getPreferredDisplayName();

		BuddyListManager.getInstance().removeBuddyUser(userId);

		// Presence is unsubscribed only while logged in. Every failure is printed, and only
		// network errors also reach the UI.
		if (this.getSession() != null) {
			try {
				this.pocManager.getPresenceManager().unsubscribeToPresence(
						UserUri.parseUri(userId));
			} catch (PresenceException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		BuddyListManager.getInstance().removeBuddyUser(userId);

		final String _userId = userId;
		// Removal from the shared XDM runs on a background thread, and unlike addUser it does not
		// check isXDMMutable first.
		new Thread() {
			public void run() {
				pocManager.removeUserFromSharedXDMS(_userId);
			}
		}.start();

		// Getting the mnem from ID
		if (_userId.contains("sip:") && _userId.contains("@")) {
			String res = _userId.substring(_userId.indexOf("sip:"),
					_userId.indexOf("@")).replace("sip:", "");
			PoCEvent event;
			event = PocEventFactory.createModifyContactName(oldUserName, _userId, res,
					res, true, true);
			getInstance().getGuiNotifier().notifyPoCEvent(event);
		}

		guiNotifier.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());
	}

	/**
	 * Modify a user of the buddylist
	 * 
	 * @param oldUserId
	 *            id of the user to modify
	 * @param uriType
	 *            type of the new uri (sip or tel)
	 * @param username
	 * @param domain
	 * @param mnemonic
	 * @param firstname
	 * @param lastname
	 * @param phone
	 * @param mute
	 * @throws PocManagerException
	 */

	public void modifyUser(String oldUserId, UserUriTypeType uriType,
			String username, String domain, String mnemonic, String firstname,
			String lastname, String phone, boolean mute) throws PocManagerException {

		// The same mutability gate as addUser.
		if (this.getInstance().isBuddyListMutable() == false) {
			throw new PocManagerException("Not allowed!");
		}

		// Save username to process getUri() below.
		UserUri pocuri = null;
		// URI construction matches addUser, but uses equals on the type.
		if (uriType.equals(UserUriTypeType.SIP)) {
			pocuri = UserUri.createSipUri(username, domain);
		} else if (uriType.equals(UserUriTypeType.TEL)) {
			pocuri = UserUri.createTelUri(username);
		}
		assert pocuri != null;
		final String uri = pocuri.getUri();

		// Stays empty unless the URI is unchanged, so a moved contact's name-change event carries
		// an empty old name.
		String oldUserName = "";

		logger.trace("modifyContact:" + uri);

		try {
			// Moving to a URI that another buddy entry already owns is refused. Keeping the same
			// URI is always allowed.
			if (BuddyListManager.getInstance().getUser(uri) != null
					&& !oldUserId.equals(uri)
					&& BuddyListManager.getInstance().getUser(uri).getBuddyUser() != null) {
				throw new PocManagerException("User already present");
			}
			// adde buddyUser zu existierendem BuddyUser
			if (uri.equals(oldUserId)) {
				// Same URI: the existing BuddyUser and persistence record are edited in place, so
				// the contact keeps its identity and its presence subscription.
				net.ralmevan.pocclientoma.contacts.User user = BuddyListManager.getInstance()
						.getUser(oldUserId);
				BuddyUser buddyUser = user.getBuddyUser();
				oldUserName = buddyUser.getDisplayName();
				net.ralmevan.pocclientoma.persistence.User persistenceUser = user.getUser();
				buddyUser.setDisplayName(mnemonic);
				buddyUser.setMute(mute);
				buddyUser.setFirstname(firstname);
				buddyUser.setLastname(lastname);
				buddyUser.setPhone(phone);

				persistenceUser.setUser(username);
				persistenceUser.setDomain(domain);
				buddyUser.setUserKeyRef(uri);
				persistenceUser.setId(uri);
			} else {
				// Changed URI: the old entry is removed first. The target URI then either reuses
				// an existing user record, which gains a fresh BuddyUser and the new mnemonic, or
				// gets brand-new records.
				BuddyListManager.getInstance().removeBuddyUser(oldUserId);

				net.ralmevan.pocclientoma.contacts.User newUser = BuddyListManager.getInstance().getUser(
						uri);
				if (newUser != null) {
					BuddyUser buddy = new BuddyUser();
					buddy.setDisplayName(mnemonic);
					buddy.setMute(mute);
					buddy.setFirstname(firstname);
					buddy.setLastname(lastname);
					buddy.setPhone(phone);
					buddy.setUserKeyRef(uri);
					newUser.setBuddyUser(buddy);

					// include mnemonic
					newUser.setMnemonic(mnemonic);
					BuddyListManager.getInstance().addUser(newUser);
				} else {
					// erzeuge persUser
					User persistenceUser = new User();
					persistenceUser.setUser(username);
					persistenceUser.setDomain(domain);
					persistenceUser.setMnemonic(mnemonic);
					persistenceUser.setId(uri);
					persistenceUser.setUriType(uriType);
					// erzeuge buddyUser
					BuddyUser buddy = new BuddyUser();
					buddy.setDisplayName(mnemonic);
					buddy.setMute(mute);
					buddy.setFirstname(firstname);
					buddy.setLastname(lastname);
					buddy.setPhone(phone);
					buddy.setUserKeyRef(uri);

					// erzeuge neuen User
					newUser = new net.ralmevan.pocclientoma.contacts.User(buddy, persistenceUser);

					BuddyListManager.getInstance().addUser(newUser);
				}
				// Presence moves from the old URI to the new one only while logged in.
				if (this.getSession() != null) {
					unsubscribeFromPresence(oldUserId);
					subscribeToPresence(uri);
				}

			}

			// For saving the BuddyList file
			BuddyListManager.getInstance().save();

			// Final copies for the XDM thread, which receives both the old id and the new URI. As
			// in addUser, the thread does nothing when XDM is not mutable.
			final UserUri pocuri_ = pocuri;
			final String mnemonic_ = mnemonic;
			final String firstname_ = firstname;
			final String lastname_ = lastname;
			final String phone_ = phone;
			final String oldUserId_ = oldUserId;

			new Thread("Adding user to xdms") {
				public void run() {
					if (getInstance().isXDMMutable() == false) {
						return;
					}
					pocManager.modifyUserInSharedXdms(oldUserId_, pocuri_, mnemonic_,
							firstname_, lastname_, phone_);
				}
			}.start();

			guiNotifier.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());
			
			// The userModified event carries the new URI, not the old id.
			Event ev = new Event("userModified", new Class[] { String.class },
					new Object[] { pocuri_.getUri() });
			EventNotificationManager.getInstance().notifyAll(ev);

			PoCEvent event;
			event = PocEventFactory.createModifyContactName(oldUserName, uri, mnemonic,
					phone, true, false);
			getInstance().getGuiNotifier().notifyPoCEvent(event);

		} catch (IOException e) {
			PocClientExceptionManager.processException(e);
		} catch (PersistenceManagerException e) {
			PocClientExceptionManager.processException(e);
		} catch (PocManagerException e) {
			// A PocManagerException also sends UI error 812 and is rethrown. Failures while saving
			// the buddy list are only reported.
			logger.info(e.getMessage());
			e.printStackTrace();
			guiNotifier.notifyError(812, uri);
			throw e;
		}
	}

	/**
	 * Outgoing callbacks waiting for an answer, keyed by lowercased user id. An entry lives until
	 * its 30-second timer fires or the constructor's listener clears it, and while it exists
	 * further callbacks to that user are refused. A Hashtable keeps single operations synchronized
	 * between the calling thread and the timer threads.
	 */
	private java.util.Hashtable<String, TimerTask> mPendingCallbacks = new java.util.Hashtable<String, java.util.TimerTask>();

	/**
	 * Send callback
	 * 
	 * @param user
	 */
	public void sendCallback(final IUser user) {
		if (user == null) {
			logger.warn("sendCallback to a null user - return");
			return;
		}
		logger.trace("sendCallback:" + user.getDisplayName());

		// A second callback to the same user inside the pending window is refused: an error is
		// reported and nothing is sent.
		TimerTask timerTask = mPendingCallbacks.get(user.getId().toLowerCase());
		if (timerTask != null) {
			// This variant reports a MaxNumberOfParticipantsReachedException for the refusal,
			// while sendCallback2 reports CallbackAlreadyInProgressException.
			PocClientExceptionManager
					.processException(new MaxNumberOfParticipantsReachedException(
							"bob"));
			return;
		}

		// When the timer fires, the task scans for its own entry by identity and removes only that
		// one, so an entry that now belongs to a newer task for the same user is left alone.
		timerTask = new java.util.TimerTask() {
			public void run() {
				String keyToRemove = null;
				for (String key : mPendingCallbacks.keySet()) {
					if (mPendingCallbacks.get(key) == this) {
						keyToRemove = key;
					}
				}
				if (keyToRemove != null) {
					mPendingCallbacks.remove(keyToRemove);
				}
			}
		};

		// The entry is stored before sending, so the guard is armed even if the send throws. After
		// a failed send the user stays blocked for the full 30 seconds.
		mPendingCallbacks.put(user.getId().toLowerCase(), timerTask);
		// Each call starts its own Timer; 30 * 1000 ms gives 30 seconds.
		new Timer("Callback1").schedule(timerTask, 30 * 1000);

		try {
			this.pocManager.sendCallBack(user.getUriType(), user.getUsername(),
					user.getDomain());
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Send callback
	 * 
	 * @param user
	 */
	public void sendCallback2(final IUser user) {
		if (user == null) {
			logger.warn("sendCallback2 to a null user - return");
			return;
		}
		// The lowercased id is used both for the ongoing-call check and as the table key.
		String userId = user.getId().toLowerCase();
		logger.trace("sendCallback2:" + user.getDisplayName() + " userId: "
				+ userId);

		// Checked before any state changes: if private calls or callback requests are not allowed,
		// or a one-to-one call with this user is already running, the UI gets a "Callback not
		// allowed" error event with the user id.
		if (!isPrivateCallAllowed() || !isCallbackRequestAllowed()
				|| isOneToOneCallOngoing(userId)) {
			PoCEvent event;
			event = PocEventFactory.createErrorEvent("Callback not allowed", userId);
			getInstance().getGuiNotifier().notifyPoCEvent(event);
			return;
		}
		// Pending and timer handling match sendCallback, but the refusal is reported as
		// CallbackAlreadyInProgressException and the timer thread is named Callback2.
		TimerTask timerTask = mPendingCallbacks.get(userId);
		if (timerTask != null) {
			PocClientExceptionManager
					.processException(new CallbackAlreadyInProgressException(
							"Callback Already In Progress"));
			return;
		}

		timerTask = new java.util.TimerTask() {
			public void run() {
				String keyToRemove = null;
				for (String key : mPendingCallbacks.keySet()) {
					if (mPendingCallbacks.get(key) == this) {
						keyToRemove = key;
					}
				}
				if (keyToRemove != null) {
					mPendingCallbacks.remove(keyToRemove);
				}
			}
		};

		mPendingCallbacks.put(userId, timerTask);
		new Timer("Callback2").schedule(timerTask, 30 * 1000);

		try {
			this.pocManager.sendCallBack2(user.getUriType(), user.getUsername(),
					user.getDomain());
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Send callback received
	 * 
	 * @param user
	 */
	public void sendCallbackReceived(IUser user, long timestamp) {
		if (user == null) {
			logger.warn("sendCallbackReceived to a null user - return");
			return;
		}
		logger.trace("sendCallbackReceived:" + user.getDisplayName());

		try {
			// Only sends the notice; no pending entry is created or cleared.
			this.pocManager.sendCallBackReceived(user.getUriType(),
					user.getUsername(), user.getDomain(), timestamp);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Send callback accepted
	 * 
	 * @param user
	 */
	public void sendCallbackAccepted(IUser user, long timestamp) {
		if (user == null) {
			logger.warn("sendCallbackAccepted to a null user - return");
			return;
		}
		logger.trace("sendCallbackAccepted:" + user.getDisplayName());

		try {
			// The local echo to the UI is sent only after the network send succeeds.
			this.pocManager.sendCallBackAccepted(user.getUriType(),
					user.getUsername(), user.getDomain(), timestamp);

			// The response-type tag carries a -by-local-user suffix, which differs from the tags
			// the constructor's listener matches, so this echo clears no pending entry.
			final PoCEvent poCEvent = PocEventFactory.createPocEventCallbackRequest(
					user.getId(),
					"<response-type>private-call-call-back-accepted-by-local-user</response-type>");
			getGuiNotifier().notifyPoCEvent(poCEvent);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Send callback rejected
	 * 
	 * @param user
	 */
	public void sendCallbackRejected(IUser user, long timestamp) {
		if (user == null) {
			logger.warn("sendCallbackRejected to a null user - return");
			return;
		}
		logger.trace("sendCallbackRejected:" + user.getDisplayName());

		try {
			// Same pattern as sendCallbackAccepted: send first, then echo with a
			// rejected-by-local-user tag.
			this.pocManager.sendCallBackRejected(user.getUriType(),
					user.getUsername(), user.getDomain(), timestamp);

			final PoCEvent poCEvent = PocEventFactory.createPocEventCallbackRequest(
					user.getId(),
					"<response-type>private-call-call-back-rejected-by-local-user</response-type>");
			getGuiNotifier().notifyPoCEvent(poCEvent);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Send callback missed
	 * 
	 * @param user
	 */
	public void sendCallbackMissed(IUser user, long timestamp) {
		if (user == null) {
			logger.warn("sendCallbackMissed to a null user - return");
			return;
		}
		logger.trace("sendCallbackMissed:" + user.getDisplayName());

		try {
			// Same pattern again, with a missed-by-local-user tag.
			this.pocManager.sendCallBackMissed(user.getUriType(), user.getUsername(),
					user.getDomain(), timestamp);

			final PoCEvent poCEvent = PocEventFactory.createPocEventCallbackRequest(
					user.getId(),
					"<response-type>private-call-call-back-missed-by-local-user</response-type>");
			getGuiNotifier().notifyPoCEvent(poCEvent);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Send callback
	 * 
	 * @param group
	 */
	public void sendCallback(IGroup group) {
		if (group == null) {
			logger.warn("sendCallback to a null group - return");
			return;
		}
		logger.trace("sendCallback:" + group.getDisplayName());

		try {
			// The group URI is parsed first; a malformed URI is reported and nothing is sent. No
			// pending entry is kept for group callbacks.
			PocGroupUri pocGroupUri = new PocGroupUri(group.getUri());
			this.pocManager.sendCallBack(group.getType(), pocGroupUri);
		} catch (ParseException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Send callback
	 * 
	 * @param user
	 * @param message
	 */
	@SuppressWarnings("deprecation")
	public void sendCallbackWithMessage(IUser user, String message) {
		if (user == null) {
			logger.warn("sendCallback with message '" + message
					+ "' to a null user - return");
			return;
		}
		logger.trace("sendCallback:" + user.getDisplayName());

		// Do not send OLAPS if OLAPS are not supported
		if (message != null && message.length() > 0
				&& message.indexOf("OscarLocationSchema") > -1
				&& MessageListener.isLocationFeatureEnabled() == false) {
			// A non-empty message carrying the location schema marker is dropped silently while
			// the location feature is off. Other messages, including null or empty ones, are sent,
			// and no pending entry is kept.
			return;
		}

		try {
			this.pocManager.sendCallBack(user.getUriType(), user.getUsername(),
					user.getDomain(), message);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

    /**
     * When true, DND changes only publish presence and leave the PoC settings (answer mode, ISB,
     * IPAB) on the server unchanged.
     */
    boolean booleanDecouplingPresencePocsettingsPublish = false;
    public void setDecouplingPresencePocsettingsPublish(boolean activate) {
    	booleanDecouplingPresencePocsettingsPublish = activate;
    }

	/**
	 * Set DND on
	 */
	public void setDndOn() {
		// The answer mode comes from the session: "accept" gives AUTOMATIC and anything else
		// MANUAL. ISB is set TRUE and IPAB FALSE. This reads this.session directly, so a session
		// is required.
		if(booleanDecouplingPresencePocsettingsPublish == false) {
			try {
				this.pocManager
						.changePocSettings(
								"accept".equals(this.session.getCallAcceptanceMode()) ? AnswerMode.AUTOMATIC
										: AnswerMode.MANUAL, IsbMode.TRUE, IpabMode.FALSE);
			} catch (OmaSdkException e) {
				e.printStackTrace();
				// Here a settings failure becomes UI error 827 while a presence failure goes to
				// exception processing; setDndOff does the reverse.
				this.getGuiNotifier().notifyError(827, null);
			}
		}

		try {
			this.pocManager.getPresenceManager().publishMyPresenceDnd();
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (OmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Set DND off
	 */
	public void setDndOff() {
		// The same settings as setDndOn but with ISB FALSE, followed by publishing presence as on
		// instead of DND.
		if (booleanDecouplingPresencePocsettingsPublish == false) {
			try {
				this.pocManager.changePocSettings(
						"accept".equals(this.session.getCallAcceptanceMode()) ? AnswerMode.AUTOMATIC
								: AnswerMode.MANUAL, IsbMode.FALSE, IpabMode.FALSE);
			} catch (OmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			}
		}

		try {
			this.pocManager.getPresenceManager().publishMyPresenceOn();
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (OmaSdkException e) {
			e.printStackTrace();
			this.getGuiNotifier().notifyError(827, null);
		}

	}

	/**
	 * Set show own presence
	 * 
	 * @param show
	 */
	public void showOwnPresence(boolean show) {
		// Only hiding does anything: it sets the session's indicator mode to "yes" and removes the
		// published presence. Calling showOwnPresence(true) changes nothing.
		if (!show) {
			try {
				this.getSession().setPresenceIndicatorMode("yes");
				this.pocManager.getPresenceManager().removePublish();
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			} catch (OmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			}
		}
	}

	/**
	 * Set call acceptance on normal state
	 * 
	 * @throws PocServiceException
	 */
	public void setCallAcceptanceModeNormal() throws PocServiceException {
		// DND counts as on only when the session's DND mode is "on", and as off with no session.
		// With DND on both ISB and IPAB become TRUE, unlike setDndOn, which keeps IPAB FALSE.
		boolean isDndMode = this.session != null ? "on".equals(this.session
				.getDndMode()) : false;
		this.pocManager.changePocSettings(AnswerMode.MANUAL,
				isDndMode ? IsbMode.TRUE : IsbMode.FALSE, isDndMode ? IpabMode.TRUE
						: IpabMode.FALSE);
	}

	/**
	 * Set call acceptance on accept state
	 * 
	 * @throws PocServiceException
	 */
	public void setCallAcceptanceModeAccept() throws PocServiceException {
		boolean isDndMode = this.session != null ? "on".equals(this.session
				.getDndMode()) : false;
		// Same DND mapping as the normal mode, with AUTOMATIC answering.
		this.pocManager.changePocSettings(AnswerMode.AUTOMATIC,
				isDndMode ? IsbMode.TRUE : IsbMode.FALSE, isDndMode ? IpabMode.TRUE
						: IpabMode.FALSE);
	}

	/**
	 * Set call acceptance on reject state
	 * 
	 * @throws PocServiceException
	 */
	public void setCallAcceptanceModeReject() throws PocServiceException {
		boolean isDndMode = this.session != null ? "on".equals(this.session
				.getDndMode()) : false;
		// Sends exactly the same settings as setCallAcceptanceModeNormal: MANUAL answering with
		// the same DND mapping.
		this.pocManager.changePocSettings(AnswerMode.MANUAL,
				isDndMode ? IsbMode.TRUE : IsbMode.FALSE, isDndMode ? IpabMode.TRUE
						: IpabMode.FALSE);
	}

	/**
	 * get the Updated show own presence value
	 */
	public boolean getShowOwnPresence() {
		if (this.getSession() != null) {
			// True only when the session's indicator mode is exactly "yes"; with no session the
			// answer is false.
			return "yes".equals(this.getSession().getPresenceIndicatorMode());
		}
		return false;
	}

	/**
	 * Add a group in the buddylist
	 * 
	 * @param groupType
	 * @param groupUri
	 * @param displayName
	 * @param primary
	 * @param privateGroup
	 * @param mymnemonic
	 * @param mute
	 * @param automaticJoin
	 * @param groupBehaviour
	 * @return IGroup
	 * @throws PocManagerException
	 */
	public IGroup addGroup(GroupTypeType groupType, String groupUri,
			String mymnemonic, String displayName, boolean primary,
			boolean privateGroup, boolean mute, boolean automaticJoin,
			int groupBehaviour) throws PocManagerException {
		// The short form adds a local group: foreign is false and visible is true.
		return addGroup(false, true, groupType, groupUri, mymnemonic, displayName,
				primary, privateGroup, mute, automaticJoin, groupBehaviour);
	}

	/**
	 * Add a group in the buddylist
	 * 
	 * @param foreign
	 * @param visible
	 * @param groupType
	 * @param groupUri
	 * @param displayName
	 * @param primary
	 * @param privateGroup
	 * @param mymnemonic
	 * @param mute
	 * @param automaticJoin
	 * @param groupBehaviour
	 * @return IGroup
	 * @throws PocManagerException
	 */
	public IGroup addGroup(boolean foreign, boolean visible,
			GroupTypeType groupType, String groupUri, String mymnemonic,
			String displayName, boolean primary, boolean privateGroup, boolean mute,
			boolean automaticJoin, int groupBehaviour) throws PocManagerException {

		PocGroupUri uri = null;
		try {
			// The URI is validated first; a malformed one is printed and thrown as
			// PocManagerException before anything changes.
			uri = new PocGroupUri(groupUri);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new PocManagerException("Uri not correct:" + uri);
		}

		// An existing entry that already has a BuddyGroup counts as a duplicate: UI error 813 is
		// sent and null returned, which addForeignGroup, addImportedGroup and addLocalGroup check
		// for.
		if (BuddyListManager.getInstance().getGroup(uri.getUri()) != null
				&& BuddyListManager.getInstance().getGroup(uri.getUri())
						.getBuddyGroup() != null) {
			guiNotifier.notifyError(813,
					uri.getUri());
			return null;
		}

		BuddyGroup buddyGroup = new BuddyGroup();
		setBuddyGroup(mymnemonic, displayName, primary, mute, automaticJoin,
				groupBehaviour, uri, buddyGroup);
		buddyGroup.setForeign(foreign);
		// A group that is known but has no BuddyGroup keeps its persistence record and gains the
		// new BuddyGroup. Otherwise a persistence record is built from the arguments.
		Group group = (Group) BuddyListManager.getInstance().getGroup(uri.getUri());
		if (group == null) {
			net.ralmevan.pocclientoma.persistence.Group persistenceGroup = new net.ralmevan.pocclientoma.persistence.Group();
			setPersistenceGroup(groupType, groupUri, privateGroup, uri,
					persistenceGroup);
			group = new Group(buddyGroup, persistenceGroup);
		} else {
			group.setBuddyGroup(buddyGroup);
		}
		try {
			// New groups take the recording manager's current default; if reading it fails, the
			// error is printed and the group is still added.
			group.setRecordTalkburst(this.getRecordingManager()
					.getCurrentRecordByDefault());
		} catch (RecordingException e) {
			e.printStackTrace();
		}
		BuddyListManager.getInstance().addGroup(group);

		this.guiNotifier
				.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());
		logger.info("PocClientApi:New Group added: " + group.getId());
		// Automatic attach needs a session, autojoin enabled globally, the group's own
		// automatic-join flag and a priority above 0. Attach failures are reported and the group
		// is still returned.
		if (this.getSession() != null && getInstance().isAutojoinGroupsEnabled()
				&& group.getAutomaticJoin() && group.getPriority() > 0) {
			try {
				this.pocManager.attachGroup(groupType, groupUri, privateGroup,
						mymnemonic);
				logger.debug("PocClientApi:attachToAutojoinGroup as Autojoin is enabled");
			} catch (MediaException e) {
				PocClientExceptionManager.processException(e);
			} catch (PocSessionException e) {
				PocClientExceptionManager.processException(e);
			} catch (ParseException e) {
				PocClientExceptionManager.processException(e);
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			} catch (OmaPocSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			}
		}
		
		return group;
	}

	public IGroup addForeignGroup(String groupUri, net.ralmevan.pocclientoma.persistence.types.GroupTypeType groupType, String displayName)
			throws PocManagerException {
			
			// Foreign groups can be added only while XDM is mutable; otherwise PocManagerException
			// is thrown.
			if (getInstance().isXDMMutable() == false) {
				throw new PocManagerException("Not allowed!");
			}

			try {
				// Added as a foreign group with an empty mnemonic: not primary, not private, not
				// muted, no automatic join, behaviour 0. A null result means a duplicate that
				// addGroup has already reported.
				IGroup group = addGroup(true, true, groupType, groupUri, "", displayName, false, false, false, false, 0);
				if (group == null) {
					return null;
				}
				
				group.getBuddyGroup().setForeign(true);
								
				// The whole local group set is written as the usage-list document, not just the
				// new group. Failures are logged and the group is still returned.
				net.ralmevan.pocclientoma.contacts.Group[] buddyGroups = BuddyListManager.getInstance().getBuddyGroups();
		
				try {
					this.pocManager.getSharedXdmService().createGroupUsageListDocument(buddyGroups);
				} catch (NetworkOmaSdkException e) {
					logger.warn("Unable to create the group [" + group.getId() + "] - " + e.getMessage());
					e.printStackTrace();
				} catch (OmaSharedXdmException e) {
					e.printStackTrace();
					logger.warn("Unable to create the group [" + group.getId() + "] - " + e.getMessage());
				}
		
				Integer groupIntType = new Integer(groupType.getType());
		
				// Listeners get the group URI and its numeric type.
				Event ev = new Event("foreignGroupAdded", new Class[] { String.class, Integer.class },
						new Object[] { groupUri, groupIntType });
				EventNotificationManager.getInstance().notifyAll(ev);
						
				return group;
				
			} catch (PocManagerException e) {
				throw e;
			}
			
		}

	public IGroup addImportedGroup(String ownerName, String groupName, String displayName,
			net.ralmevan.pocclientoma.persistence.types.GroupTypeType groupType, boolean isAutojoin,
			boolean isModerator, int priority) throws PocManagerException {
		
		if (getInstance().isXDMMutable() == false) {
			throw new PocManagerException("Not allowed!");
		}
		
		// The owner's XUI is built as sip:owner@domain, using the POC service domain of the
		// default connection profile.
		String xui = "sip:" + ownerName + "@" + ConfigurationManager.getInstance().getDefaultConnectionProfile().getPocService().getDomain(); // XUI of the owner
		
		String uri = "";
		// The template depends on the numeric type: 1 takes the chat template and 0 the
		// pre-arranged one. Any other type leaves the URI empty.
		if (groupType.getType() == 1) {
			uri = ConfigurationManager.getInstance().getDefaultConnectionProfile().getXdmService().getChatGroupTemplateUri();
		}
		else if (groupType.getType() == 0) {
			uri = ConfigurationManager.getInstance().getDefaultConnectionProfile().getXdmService().getPreArrangedGroupTemplateUri();
		}
		// The placeholders are filled only when a value is present: with a template
		// "sip:<id>@host" and group name "ops", the URI becomes "sip:ops@host". A missing name
		// leaves its placeholder in place.
		if (groupName != null && groupName.length()>0) {
			uri = uri.replace("<id>", groupName);
		}
		if (ownerName != null && ownerName.length()>0) {
			uri = uri.replace("<user>", ownerName);
		}
		if (xui != null && xui.length()>0) {
			uri = uri.replace("<xui>", xui);
		}
		
		logger.info("addImportedGroup: uri = " + uri + ", groupType = " + groupType + ", isAutojoin = " + isAutojoin + ", isModerator = " + isModerator + ", priority = " + priority);
		
		String groupUri = uri;
		// The group is added first as a plain foreign group, without automatic join and with
		// priority 0.
		IGroup group = addGroup(true, true, groupType, groupUri, "", displayName, false, false, false, false, 0);
		if (group == null) {
			return null;
		}

		// Priority, moderator and autojoin are set only after addGroup, so addGroup's own
		// automatic attach saw automatic join off and did not attach the group.
		group.setPriority(priority);
		group.setIsModerator(isModerator);
		group.getBuddyGroup().setAutomaticJoin(isAutojoin);
		group.getBuddyGroup().setForeign(true);
		
		net.ralmevan.pocclientoma.contacts.Group[] buddyGroups = BuddyListManager.getInstance().getBuddyGroups();

		try {
			this.pocManager.getSharedXdmService().createGroupUsageListDocument(buddyGroups);
		} catch (NetworkOmaSdkException e) {
			logger.warn("Unable to create the group [" + group.getId() + "] - " + e.getMessage());
			e.printStackTrace();
		} catch (OmaSharedXdmException e) {
			e.printStackTrace();
			logger.warn("Unable to create the group [" + group.getId() + "] - " + e.getMessage());
		}

		Integer groupIntType = new Integer(groupType.getType());

		Event ev = new Event("foreignGroupAdded", new Class[] { String.class, Integer.class },
				new Object[] { groupUri, groupIntType });
		EventNotificationManager.getInstance().notifyAll(ev);
		
		return group;			
	}
	
	/**
	 * Synchronize list of foreign groups
	 * Description:
	 * logic: compare retrieved SharedXdmGroup-List with (existing) BuddyList-GroupList -- and correct
	 */
	public void synchronizeForeignGroups() throws Exception {
		
		// Brings the local group list in line with the shared-XDM usage list in two passes. First,
		// each remote entry updates or creates a local group; then local foreign groups missing
		// from the remote list are removed. A null list is thrown as an Exception.
		SharedXdmGroup[] sharedXdmGroups = this.pocManager.getSharedXdmService().getGroupUsageListDocument();
		if(sharedXdmGroups!=null) {
			
			boolean isUCSG = pocManager.getUserProfileManager().isUCSG();

			//1st : compare existing retrieved sharedgroup with BuddyListData-GroupList
			//iterate over all received nodes 
			for (int i = 0; i < sharedXdmGroups.length; i++) {
				// Looked up by the remote URI as a local group id.
				AGroup group = BuddyListManager.getInstance().getGroup(sharedXdmGroups[i].getUri());
				
				// In use-currently-selected-group mode, entries with priority -1 are skipped and
				// any local copy of them is removed.
				if (isUCSG == true && sharedXdmGroups[i].getPriority() == -1) {
					if (group != null) {
						BuddyListManager.getInstance().removeBuddyGroup(group.getUri());
					}
					logger.debug("Ignoring Emergency Group in UseCurrentlySelectedGroup Mode");
					continue;
				}
				
				// In case of emergency alert - check if the dedicated group is in the shared xdm
				String dedGr = BuddyListManager.getInstance().getDedicatedGroupName();
				// The dedicated group name, kept up to date by the event adapter, forces that
				// group to priority -1 when it appears in the list; the match ignores case.
				boolean isDistressDedicatedGroup = false;
				if (dedGr != null && group != null && group.getId() != null) {
						isDistressDedicatedGroup = group.getId().equalsIgnoreCase(dedGr);
				}
				// An existing group with a BuddyGroup is updated from the remote entry, on both
				// the group object and its persistence record.
				if (group!=null && group.getBuddyGroup()!=null) {
					// element in buddy list(xml) found for received node - check attributes, maybe they changed
					if (group instanceof Group) {
						Group gr = (Group)group;
						String oldGroupName;
						// The rename event is sent only when the stored display name is non-null
						// and differs from the remote one.
						if("SL".equals("SL") && gr!=null && (oldGroupName = gr.getBuddyGroup().getDisplayName())!=null && !oldGroupName.equals(sharedXdmGroups[i].getDisplayName())) {
							PoCEvent event = PocEventFactory.createModifyGroupName(oldGroupName, gr.getId(), sharedXdmGroups[i].getUri(), sharedXdmGroups[i].getDisplayName(), true);
							getInstance().getGuiNotifier().notifyPoCEvent(event);
						}
						gr.setDisplayName(sharedXdmGroups[i].getDisplayName());
						gr.setAutomaticJoin(sharedXdmGroups[i].isAutojoin());
						if (isDistressDedicatedGroup) {
							logger.info("Group Upgraded to DEDICATED Emergency ----- >"+ gr.getId());
							gr.setPriority(-1);
						}
						else {
							gr.setPriority(sharedXdmGroups[i].getPriority());
						}
						gr.setAutoJoin(sharedXdmGroups[i].isAutojoin());
						gr.setIsModerator(sharedXdmGroups[i].isModerator());
						gr.setDisabled(sharedXdmGroups[i].isDisabled());
						gr.setNonLeavable(sharedXdmGroups[i].isNonLeavable());
						gr.setWeight(sharedXdmGroups[i].getWeight());
						gr.setPublic(sharedXdmGroups[i].isPublic());
						gr.getGroup().setAutomaticJoin(sharedXdmGroups[i].isAutojoin());
						gr.getGroup().setDisabled(sharedXdmGroups[i].isDisabled());
						gr.getGroup().setNonLeavable(sharedXdmGroups[i].isNonLeavable());
						gr.getGroup().setWeight(sharedXdmGroups[i].getWeight());
						gr.getGroup().setPublic(sharedXdmGroups[i].isPublic());
					}
				} else {
					// This branch runs only when no group exists or it has no BuddyGroup, which is
					// never the duplicate case in which addGroup returns null. So gr is set unless
					// addGroup throws on a bad URI, and that failure is only printed.
					IGroup gr;
					try {
						gr = addGroup(true, true, sharedXdmGroups[i].getType(), sharedXdmGroups[i].getUri(), "", sharedXdmGroups[i].getDisplayName(), false, false, false, sharedXdmGroups[i].isAutojoin(), 0);
						gr.setPriority(sharedXdmGroups[i].getPriority());
						gr.setIsModerator(sharedXdmGroups[i].isModerator());
						gr.setDisabled(sharedXdmGroups[i].isDisabled());
						gr.setNonLeavable(sharedXdmGroups[i].isNonLeavable());
						gr.setWeight(sharedXdmGroups[i].getWeight());
						gr.setPublic(sharedXdmGroups[i].isPublic());
						gr.getGroup().setAutomaticJoin(sharedXdmGroups[i].isAutojoin());
						gr.getGroup().setDisabled(sharedXdmGroups[i].isDisabled());
						gr.getGroup().setNonLeavable(sharedXdmGroups[i].isNonLeavable());
						gr.getGroup().setWeight(sharedXdmGroups[i].getWeight());
						gr.getGroup().setPublic(sharedXdmGroups[i].isPublic());
					} catch (PocManagerException e) {
						e.printStackTrace();
					}
				}
			}

			//2nd: compare existing BuddyListData-GroupList with retrieved sharedgroup and delete discrepancies
			Hashtable<String, SharedXdmGroup> entriesList = new Hashtable<String, SharedXdmGroup>();
			// The remote URIs are indexed so that each local group id can be checked against them.
			for (SharedXdmGroup entry : sharedXdmGroups) {
				entriesList.put(entry.getUri(), entry);
			}
			//iterate over all localElement in buddyList
			AGroup[] groups = BuddyListManager.getInstance().getBuddyList().getGroups().toArray(new AGroup[0]);
			// Works on an array snapshot, so removeGroup can change the buddy list while this loop
			// runs.
			logger.debug("Current buddyList #Groups="+ groups.length);
			for (AGroup g : groups) {
				if (entriesList.containsKey(g.getId())) {
					logger.trace("Keep Current buddyElement: " + g.getId());
				} else { //doesnt contain, so delete
					logger.debug("Removing previous Group: " + g.getId());
					// Only foreign groups are removed; groups that are not foreign stay even when
					// they are missing from the remote list.
					if (g.getBuddyGroup()!=null && g.getBuddyGroup().isForeign()==true) {
						removeGroup(g.getId());
					}
				}
			}
			
			// The usage list is rewritten from the reconciled set only while XDM is mutable.
			net.ralmevan.pocclientoma.contacts.Group[] buddyGroups = BuddyListManager.getInstance().getBuddyGroups();
			if (getInstance().isXDMMutable() == true) {
				try {
					this.pocManager.getSharedXdmService().createGroupUsageListDocument(buddyGroups);
				} catch (NetworkOmaSdkException e) {
					logger.warn("Unable to update groups in SharedXdm - " + e.getMessage());
					e.printStackTrace();
				} catch (OmaSharedXdmException e) {
					e.printStackTrace();
					logger.warn("Unable to update groups in SharedXdm - " + e.getMessage());
				}
			}
			
			//auto-join
			if (getInstance().isAutojoinGroupsEnabled()) {
				// Autojoin here needs an imported group of type 1 with autojoin on, a priority
				// above 0 and the group not disabled. A join failure is logged for that group and
				// the loop goes on.
				for (int i=0; i<buddyGroups.length; i++) {
					Group g = buddyGroups[i];
					boolean imported = g.isImported();
					boolean autojoin = g.getAutoJoin();
					String type = g.getType().toString();
					logger.trace("imported groups autojoin: group " + g.getId() + " is " + type + ", imported = " + imported + ", autojoin = " + autojoin);
		            if (g.isImported() && g.getType().getType() == 1 
		            		&& g.getAutoJoin() && g.getPriority() > 0) {
		            	try {
		            		if (g.isDisabled() == false) {
		            			getInstance().joinGroup(g.getId());
		            		}
		                } catch (PocManagerException e) {
		                	e.printStackTrace();
		                	logger.error("cannot start chat session with autojoined group id = " + g.getId());
		                }
		            }	
				}
			}
		
			// Save failures are printed, not thrown.
			try {
				BuddyListManager.getInstance().save();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			throw new Exception("Error getting SharedXdmGroup");
		}
	}
	
	/**
	 * addNetworkGroup
	 * 
	 * @param visible
	 * @param groupType
	 * @param groupName
	 * @param domain
	 * @param mymnemonic
	 * @param displayName
	 * @param primary
	 * @param privateGroup
	 * @param mute
	 * @param automaticJoin
	 * @param groupBehaviour
	 * @param participants
	 * @param maxParticipantCount
	 * @param allowExternalAccess
	 * @param allowAnonimity
	 * @param allowInitiateConference
	 * @param allowInviteUsersDynamically
	 * @param allowConferenceState
	 * @param automaticlySendGroupInvitation
	 * @param priority
	 * @param moderators
	 * 
	 * @return IGroup
	 * @throws PocManagerException
	 */
	public IGroup addNetworkGroup(boolean visible, GroupTypeType groupType,
			String groupName, String domain, String mymnemonic, String displayName,
			boolean primary, boolean privateGroup, boolean mute, boolean automaticJoin,
			int groupBehaviour, IUser[] participants, int maxParticipantCount,
			boolean allowExternalAccess, boolean allowAnonimity,
			boolean allowInitiateConference, boolean allowInviteUsersDynamically,
			boolean allowConferenceState, boolean automaticlySendGroupInvitation,
			int priority, String[] moderators) throws PocManagerException {
		// Network groups live in XDM, so they can be created only while XDM is mutable.
		if (getInstance().isXDMMutable() == false) {
			throw new PocManagerException("Not allowed!");
		}

		// Validate group uri
		try {
			// The URI is only validated here; the parsed value is not kept.
			new PocGroupUri(groupName + "@" + domain);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new PocManagerException("Uri not correct:");
		}

		// Add local user to participants
		//
		boolean mustAddLocalUser = true;

		// The local user is added once unless already listed, compared by full URI: 3 participants
		// without the local user give an array of 4.
		for (IUser p : participants) {
			if (p.getId().equals(
					this.pocManager.getPocService().getSipService().getLocalUser()
							.getUri().getUri())) {
				mustAddLocalUser = false;
				break;
			}
		}

		net.ralmevan.omasdk.User[] listOfParticipants;
		if (mustAddLocalUser) {
			listOfParticipants = new net.ralmevan.omasdk.User[participants.length + 1];
		} else {
			listOfParticipants = new net.ralmevan.omasdk.User[participants.length];
		}
		for (int i = 0; i < participants.length; i++) {
			IUser participant = participants[i];
			// A participant whose id does not parse is logged and leaves a null slot in the array.
			try {
				listOfParticipants[i] = new net.ralmevan.omasdk.User(UserUri
						.parseUri(participant.getId()), participant.getDisplayName());
			} catch (ParseException e) {
				e.printStackTrace();
				logger.error("Error when adding a network group: participant uri is not correct:"
						+ participant.getId());
			}
		}
		if (mustAddLocalUser) {
			listOfParticipants[participants.length] = this.pocManager.getPocService()
					.getSipService().getLocalUser();
		}

		// CHAT maps to 0 and PRE_ARRANGED to 1; any other type stays -1.
		int pocGroupType = -1;
		if (groupType == GroupTypeType.CHAT) {
			pocGroupType = 0;
		} else if (groupType == GroupTypeType.PRE_ARRANGED) {
			pocGroupType = 1;
		}

		PocGroupsDocument pocDoc = null;
		// Create pocGroup document
		try {
			// Any failure to create the XDM document becomes a generic PocManagerException, and
			// nothing is added locally.
			pocDoc = this.pocManager.getPocXdmManager().createPocGroupDocument(
					groupName,
					this.pocManager.getPocService().getSipService().getLocalUser()
							.getUri().getUser(),
					this.pocManager.getPocService().getSipService().getLocalUser()
							.getUri().getUri(), displayName, pocGroupType,
					listOfParticipants, maxParticipantCount, allowExternalAccess,
					allowAnonimity, allowInitiateConference,
					allowInviteUsersDynamically, allowConferenceState, priority,
					moderators);
		} catch (Exception e1) {
			e1.printStackTrace();
			throw new PocManagerException(
					"Could not create a document in the XDM please check your settings.");
		}
		NetworkGroup ng = BuddyListManager.getInstance().addNetworkGroup(pocDoc,
				pocDoc.getDocumentName(), 0, 2);
		ng.setAutomaticJoin(automaticJoin);
		ng.setPriority(priority);

		// The participants are read back from the first list of the created document, so the local
		// group mirrors what the document holds. Unknown entries are added as users, each with the
		// SIP URI type.
		EntryType[] entries = pocDoc.getListService()[0].getList().getEntryArray();
		for (EntryType entry : entries) {
			try {
				UserUri u = UserUri.parseUri(entry.getUri());
				BuddyListManager.getInstance().addUserIfInexistant(
						u.getScheme().equals("sip") ? UserUriTypeType.SIP
								: UserUriTypeType.SIP, u.getUri(), u.getUser(),
						u.getHost(), entry.getDisplayName().getStringValue());
				ng.addParticipant(
						BuddyListManager.getInstance().getUser(u.getUri()),
						0,
						entry.getDisplayName().getStringValue());
			} catch (ParseException e) {
				e.printStackTrace();
				logger.error("Error when adding a network group: entry uri is not correct:"
						+ entry.getUri());
			}
		}
		this.guiNotifier
				.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());

		// Attach group
		try {
			// Attaches only a type-1 group with automatic join, using the session mnemonic;
			// failures are printed.
			if (ng.getGroup().getType().getType() == 1
					&& ng.getAutomaticJoin()) {
				PocManager.getInstance().attachGroup(ng.getType(), ng.getGroup().getUri(),
								false, this.getInstance().getSession().getMnemonic());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Invitations are sent as a task on the shared thread pool, so this method returns without
		// waiting for them.
		if (automaticlySendGroupInvitation) {
			ThreadPool.getInstance().doTask(
					new SendGroupInvitation(ng, groupType, participants));
		}
		return ng;
	}

	/**
	 * modifyNetworkGroup
	 * 
	 * @param visible
	 * @param groupType
	 * @param groupName
	 * @param domain
	 * @param mymnemonic
	 * @param displayName
	 * @param primary
	 * @param privateGroup
	 * @param mute
	 * @param automaticJoin
	 * @param groupBehaviour
	 * @param participants
	 * @param maxParticipantCount
	 * @param allowExternalAccess
	 * @param allowAnonimity
	 * @param allowInitiateConference
	 * @param allowInviteUsersDynamically
	 * @param allowConferenceState
	 * @param automaticlySendGroupInvitation
	 * @param priority
	 * @param moderators
	 * 
	 * @throws PocManagerException
	 */
	public void modifyNetworkGroup(boolean visible, GroupTypeType groupType,
			String groupName, String domain, String mymnemonic, String displayName,
			boolean primary, boolean privateGroup, boolean mute, boolean automaticJoin,
			int groupBehaviour, net.ralmevan.pocclientoma.contacts.User[] participants,
			int maxParticipantCount, boolean allowExternalAccess, boolean allowAnonimity,
			boolean allowInitiateConference, boolean allowInviteUsersDynamically,
			boolean allowConferenceState, boolean automaticlySendGroupInvitation,
			int priority, String[] moderators) throws PocManagerException,
			ConfigurationException, FileNotFoundException, ParseException {
		// The same XDM mutability gate as addNetworkGroup.
		if (getInstance().isXDMMutable() == false) {
			throw new PocManagerException("Not allowed!");
		}

		PocGroupUri uri = null;
		try {
			uri = new PocGroupUri(groupName + "@" + domain);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new PocManagerException("Uri not correct:" + uri);
		}
		// The array has one extra slot, always filled with the local user at the end, even if the
		// caller already listed it.
		net.ralmevan.omasdk.User[] listOfParticipants = new net.ralmevan.omasdk.User[participants.length + 1];

		String template = "";

		// CHAT uses the chat URI template and any other type the pre-arranged template.
		if (groupType == GroupTypeType.CHAT) {
			template = this.pocManager.getConfigurationManager().getXdm()
					.getChatGroupUriTemplate();
		} else {
			template = this.pocManager.getConfigurationManager().getXdm()
					.getPreArrangedGroupUriTemplate();
		}

		// The group is found by the URI built from the template, the group name and the local
		// user, not from groupName@domain.
		PocGroupUri pgu = new PocGroupUri(template, groupName, this.pocManager
				.getPocService().getSipService().getLocalUser().getUri().getUser(),
				this.pocManager.getPocService().getSipService().getLocalUser().getUri()
						.getUri());

		NetworkGroup ng = BuddyListManager.getInstance()
				.getNetworkGroup(pgu.getUri());

		for (int i = 0; i < participants.length; i++) {
			IUser participant = participants[i];
			try {
				listOfParticipants[i] = new net.ralmevan.omasdk.User(UserUri
						.parseUri(participant.getId()), participant.getDisplayName());
			} catch (ParseException e) {
				e.printStackTrace();
				logger.error("Error when adding a network group: participant uri is not correct:"
						+ participant.getId());
			}
		}
		// The existing document name is needed so that the modify call rewrites that document.
		String docName = ng.getPocGroupDocumentName();

		// Add local user to participants
		listOfParticipants[participants.length] = this.pocManager.getPocService()
				.getSipService().getLocalUser();

		int pocGroupType = -1;
		if (groupType == GroupTypeType.CHAT) {
			pocGroupType = 0;
		} else if (groupType == GroupTypeType.PRE_ARRANGED) {
			pocGroupType = 1;
		}

		PocGroupsDocument pgd;
		try {
			// XDM and network failures are wrapped in PocManagerException and nothing changes
			// locally.
			pgd = this.pocManager.getPocXdmManager().modifyPocGroupDocument(
					groupName,
					this.pocManager.getPocService().getSipService().getLocalUser()
							.getUri().getUser(),
					this.pocManager.getPocService().getSipService().getLocalUser()
							.getUri().getUri(), docName, displayName, pocGroupType,
					listOfParticipants, maxParticipantCount, allowExternalAccess,
					allowAnonimity, allowInitiateConference,
					allowInviteUsersDynamically, allowConferenceState, priority,
					moderators);
		} catch (OmaPocXdmException e) {
			e.printStackTrace();
			throw new PocManagerException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			throw new PocManagerException(e);
		}
		// The local model is rebuilt: the participants are replaced by those passed in plus the
		// local user, each keeping its mnemonic or display name.
		ng.setPocGroupDocument(pgd);
		ng.setParticipants(new Vector<Participant>());
		for (net.ralmevan.pocclientoma.contacts.User p : participants) {
			ng.addParticipant(p,
					0,
					p.getMnemonic());
		}
		ng.setAutomaticJoin(automaticJoin);
		ng.setPriority(priority);
		String localUserId = this.pocManager.getPocService().getSipService()
				.getLocalUser().getUri().getUri();
		net.ralmevan.pocclientoma.contacts.User localUser = BuddyListManager.getInstance()
				.getUser(localUserId);
		ng.addParticipant(localUser,
				0,
				localUser.getDisplayName());

		this.guiNotifier
				.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());

		Event ev = new Event("groupModified", new Class[] { String.class },
				new Object[] { ng.getId() });
		EventNotificationManager.getInstance().notifyAll(ev);
		// Re-attaches only a type-1 group with automatic join that is currently detached; failures
		// are printed.
		try {
			if (ng.getGroup().getType().getType() == 1
					&& ng.getAutomaticJoin()
					&& this.pocManager.isDetached(ng.getId())) {
				PocManager.getInstance()
						.attachGroup(ng.getType(), ng.getGroup().getUri(),
								false, this.getInstance().getSession().getMnemonic());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (automaticlySendGroupInvitation) {
			ThreadPool.getInstance().doTask(
					new SendGroupInvitation(ng, groupType, participants));
		}
	}

	public void addLocalGroup(String oldGroupName, String oldGroupID,
			String groupName, Vector<IUser> users, boolean isGroupNameModified)
			throws PocManagerException {
		// Builds two parallel lists: persistence participants holding only user ids, and contacts
		// Participants carrying the user, its presence and its recording flag.
		Participants p = new Participants();

		Vector<Participant> part = new Vector<Participant>();

		for (int i = 0; i < users.size(); i++) {
			net.ralmevan.pocclientoma.persistence.Participant par = new net.ralmevan.pocclientoma.persistence.Participant();
			par.setUserId(users.get(i).getId());
			p.addParticipant(par);

			Participant partt = new Participant();

			// Every id must already belong to a user in the buddy list, because its presence and
			// recording flag are read from that user.
			net.ralmevan.pocclientoma.contacts.User user = BuddyListManager.getInstance().getUser(
					users.get(i).getId());

			partt.setUser(user);

			partt.setPresence(user.getPresence());

			partt.setRecordTalkburst(user.getRecordTalkbursts());

			part.add(partt);
		}
		// localgroup uri : sip:_local_group_groupName
		String newUri = "sip:_local_group_" + groupName.toLowerCase() + "@"
				+ getInstance().getSession().getDomain();
		
		// Whitespace becomes underscores after lowercasing: "Night Shift" in domain d gives
		// sip:_local_group_night_shift@d.
		newUri = newUri.replaceAll("\\s", "_");

		// Added as a LOCAL, private group with the session mnemonic and behaviour 102, so a
		// session is required.
		Group group = (Group) getInstance().addGroup(GroupTypeType.LOCAL, newUri,
				getInstance().getSession().getMnemonic(), groupName, false, true,
				false, false, 102);
		// A null from addGroup means a group with that id already exists.
		if (group == null) {
			throw new PocManagerException("Group already present");
		}

		group.getGroup().setParticipants(p);

		group.setParticipants(part);
		// Local groups are marked attached with presence on at once; no network attach happens.
		group.setAttached(true);
		group.setPresenceActivated(true);
		PoCEvent event;
		// The rename event is sent only when the name actually changed.
		if (!oldGroupName.equals(groupName)) {
			event = PocEventFactory.createModifyGroupName(oldGroupName,
					oldGroupID, newUri, groupName, isGroupNameModified);
			getInstance().getGuiNotifier().notifyPoCEvent(event);
		}

	}

	public void modifyLocalGroup(String oldGroupName, String newGroupName)
			throws PocManagerException {
		// The id is rebuilt the same way as in addLocalGroup: lowercased, with whitespace
		// replaced by underscores.
		String oldGroupID = "sip:_local_group_" + oldGroupName.toLowerCase() + "@"
				+ getInstance().getSession().getDomain();
		oldGroupID = oldGroupID.replaceAll("\\s", "_");

		Vector<IUser> users = new Vector<IUser>();

		// Participants are copied as IUser values so they can be passed to addLocalGroup.
		Vector<Participant> part = getInstance().getGroupByID(oldGroupID)
				.getParticipants();

		for (int i = 0; i < part.size(); i++)
			users.add(part.elementAt(i));

		// The new group is added before the old one is removed. Renaming "Team" to "team" gives
		// the same id, so addLocalGroup throws "Group already present" and the old group stays.
		getInstance().addLocalGroup(oldGroupName, oldGroupID, newGroupName, users, true);
		getInstance().removeGroup(oldGroupID);
	}

	public void modifyLocalGroup(String oldGroupName, String oldGroupID,
			String newGroupName, Vector<IUser> users) throws PocManagerException {
		// This overload removes the old group first, so a rename that keeps the same id works; if
		// the add then fails, the old group is already gone.
		getInstance().removeGroup(oldGroupID);
		getInstance().addLocalGroup(oldGroupName, oldGroupID, newGroupName, users, true);
	}

	/**
	 * Modify a group from the current one
	 * 
	 * @param oldGroupId
	 *            identification of the group to modify
	 * @param groupType
	 *            the type of the group
	 * @param groupUri
	 *            The group uri
	 * @param mymnemonic
	 *            the mnemonic
	 * @param displayName
	 *            The new name of the group
	 * @param primary
	 *            whether it is primary
	 * @param privateGroup
	 *            whether it is private
	 * @param mute
	 *            whether it is muted
	 * @param automaticJoin
	 *            is true if user wants to use joined groups
	 * @param groupBehaviour
	 */

	public void modifyGroup(String oldGroupId, GroupTypeType groupType,
			String groupUri, String mymnemonic, String displayName, boolean primary,
			boolean privateGroup, boolean mute, boolean automaticJoin,
			int groupBehaviour) throws PocManagerException {
		// The same XDM mutability gate as the network group methods.
		if (getInstance().isXDMMutable() == false) {
			throw new PocManagerException("Not allowed!");
		}

		PocGroupUri uri = null;
		try {
			uri = new PocGroupUri(groupUri);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new PocManagerException("Uri not correct:" + uri);
		}

		boolean isDetached;
		IGroup oldGroup = BuddyListManager.getInstance().getGroup(oldGroupId);
		BuddyGroup oldBuddyGroup = oldGroup.getBuddyGroup();
		net.ralmevan.pocclientoma.persistence.Group oldPersistenceGroup = oldGroup.getGroup();
		// Without a session the group is treated as detached, so no detach is attempted and no
		// re-attach is based on it.
		if (this.getSession() != null) {
			isDetached = this.pocManager.isDetached(oldGroupId);
		} else {
			isDetached = true;
		}

		// Only a change of URI, own mnemonic, privacy or behaviour needs the full path. Display
		// name, mute, primary and automatic join alone are handled in place by updateBuddyGroup.
		if (isGroupToModify(oldGroup, groupType, groupUri, mymnemonic, privateGroup,
				groupBehaviour)) {
			// Moving to a URI owned by another group with a BuddyGroup is refused with UI error
			// 813, and nothing is changed.
			if (BuddyListManager.getInstance().getGroup(uri.getUri()) != null
					&& !oldGroup.getId().equals(uri.getUri())
					&& BuddyListManager.getInstance().getGroup(uri.getUri())
							.getBuddyGroup() != null) {
				guiNotifier.notifyError(
						813,
						uri.getUri());
				return;
			}

			// Detach group if it is attached and remove all participants
			if (!isDetached) {
				// Participants are cleared and a detach is requested, then the method polls in 100
				// ms steps until isDetached reports true. An exception while polling ends the wait
				// silently.
				oldGroup.getParticipants().clear();
				try {
					this.pocManager.detach(oldGroupId);
					try {
						while (!this.pocManager.isDetached(oldGroupId)) {
							Thread.sleep(100);
						}
					} catch (Exception e) {
					}
				} catch (Exception e) {
					e.printStackTrace();
					logger.error(e.getMessage());
				}
			}
			// With the same URI and privacy, the existing BuddyGroup is rewritten in place.
			// Otherwise the old entry is removed and the target URI is either reused or created.
			if (uri.getUri().equals(oldGroupId)
					&& privateGroup == oldGroup.getPrivate()) {

				setBuddyGroup(mymnemonic, displayName, primary, mute, automaticJoin,
						groupBehaviour, uri, oldBuddyGroup);

				oldGroup.setBuddyGroup(oldBuddyGroup);
			} else {
				BuddyListManager.getInstance().removeBuddyGroup(oldGroupId);

				Group newGroup = (Group) BuddyListManager.getInstance().getGroup(
						uri.getUri());
				if (newGroup != null) {

					setPersistenceGroup(groupType, groupUri, privateGroup, uri,
							oldPersistenceGroup);
					BuddyGroup buddyGroup = new BuddyGroup();
					setBuddyGroup(mymnemonic, displayName, primary, mute, automaticJoin,
							groupBehaviour, uri, buddyGroup);
					newGroup.setBuddyGroup(buddyGroup);
					BuddyListManager.getInstance().addGroup(newGroup);
				} else {
					net.ralmevan.pocclientoma.persistence.Group persistenceGroup = new net.ralmevan.pocclientoma.persistence.Group();
					setPersistenceGroup(groupType, groupUri, privateGroup, uri,
							persistenceGroup);
					BuddyGroup buddyGroup = new BuddyGroup();
					setBuddyGroup(mymnemonic, displayName, primary, mute, automaticJoin,
							groupBehaviour, uri, buddyGroup);
					newGroup = new Group(buddyGroup, persistenceGroup);
					BuddyListManager.getInstance().addGroup(newGroup);
				}
			}
			try {
				BuddyListManager.getInstance().save();
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (PersistenceManagerException e1) {
				e1.printStackTrace();
			}
			// Attaches again with the new settings if the group was attached before or automatic
			// join is requested, and only while logged in; failures are printed.
			if (this.getSession() != null && (!isDetached || automaticJoin)) {
				try {
					this.pocManager.attachGroup(groupType, groupUri, privateGroup,
							mymnemonic);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else {
			// Fields that do not need a detach are updated directly on the existing group.
			updateBuddyGroup(mymnemonic, displayName, primary, mute, automaticJoin,
					groupBehaviour, uri, oldGroup);
		}

		this.guiNotifier
				.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());
	}

	public void updateBuddyGroup(String mymnemonic, String displayName,
			boolean primary, boolean mute, boolean automaticJoin, int groupBehaviour,
			PocGroupUri uri, IGroup group) {

		// The existing BuddyGroup is edited in place and the buddy list saved; save failures are
		// only printed.
		BuddyGroup buddyGroup = group.getBuddyGroup();

		setBuddyGroup(mymnemonic, displayName, primary, mute, automaticJoin,
				groupBehaviour, uri, buddyGroup);

		group.setBuddyGroup(buddyGroup);
		try {
			BuddyListManager.getInstance().save();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PersistenceManagerException e) {
			e.printStackTrace();
		}
	}

	private void setPersistenceGroup(GroupTypeType groupType, String groupUri,
			boolean privateGroup, PocGroupUri uri,
			net.ralmevan.pocclientoma.persistence.Group persistenceGroup) {
		// The id is the normalised uri.getUri(), while the uri field keeps the caller's string
		// exactly as given.
		persistenceGroup.setId(uri.getUri());
		persistenceGroup.setUri(groupUri);
		persistenceGroup.setPrivate(privateGroup);
		persistenceGroup.setType(groupType);
		try {
			persistenceGroup.setRecordTalkbursts(this.getRecordingManager()
					.getCurrentRecordByDefault());
		} catch (RecordingException e) {
			e.printStackTrace();
		}
	}

	private void setBuddyGroup(String mymnemonic, String displayName,
			boolean primary, boolean mute, boolean automaticJoin,
			int groupBehaviour, PocGroupUri uri, BuddyGroup buddyGroup) {
		// The key reference ties the BuddyGroup to its group through the normalised URI.
		buddyGroup.setGroupKeyRef(uri.getUri());
		buddyGroup.setAutomaticJoin(automaticJoin);
		buddyGroup.setDisplayName(displayName);
		buddyGroup.setMute(mute);
		buddyGroup.setMymnemonic(mymnemonic);
		buddyGroup.setGroupBehaviour(groupBehaviour);
		buddyGroup.setPrimary(primary);
	}

	/**
	 * Remove foreign group
	 * 
	 * @param groupId
	 */
	private void removeForeignGroup(String groupId) {
		// remove local element for buddylist
			BuddyListManager.getInstance().removeBuddyGroup(groupId);
			// Removes the local entry first, then rewrites the usage list from the remaining
			// groups so the shared copy drops it too; failures are only printed.
			net.ralmevan.pocclientoma.contacts.Group[] buddyGroups = BuddyListManager.getInstance().getBuddyGroups();
			try {
				this.pocManager.getSharedXdmService().createGroupUsageListDocument(buddyGroups);
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
			} catch (OmaSharedXdmException e) {
				e.printStackTrace();
			}
			this.guiNotifier.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());
	}

	private SharedXdmGroup buddyToSharedXdmGroup(Group group) {
		// Copies only the URI, the display name and the persistence type into the shared-XDM form.
		return new SharedXdmGroup(group.getUri(), group.getDisplayName(), group
				.getGroup().getType());
	}

	/**
	 * Remove a group and detach it if it is attached
	 * 
	 * @param groupId
	 */
	public void removeGroup(String groupId) {

		// Detaches only while logged in, and any failure is printed so that the removal still goes
		// ahead.
		if (this.getSession() != null) {
			try {
				this.pocManager.detach(groupId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Remove from contacts
		AGroup group = BuddyListManager.getInstance().getGroup(groupId);
		
		// A foreign group also drops out of the shared usage list, and for it the removal and
		// buddy-list notification that follow run a second time.
		if (group instanceof Group) {
			boolean foreign = ((Group) group).getBuddyGroup().getForeign();
			if (foreign) {
				removeForeignGroup(groupId);
			}
		}
		
		BuddyListManager.getInstance().removeBuddyGroup(groupId);
		this.guiNotifier
				.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());
	}
	
	public void removeNetworkGroup(String groupId) throws OmaPocXdmException {
		// With an immutable buddy list this is a silent no-op.
		if (this.getInstance().isBuddyListMutable() == false) {
			return;
		}
		if (this.getSession() != null) {
			try {
				this.pocManager.detach(groupId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		NetworkGroup ng = (NetworkGroup) BuddyListManager.getInstance().getNetworkGroup(
				groupId);
		// The XDM document is deleted before the local entry. If the deletion throws, the
		// exception propagates and the local entry stays.
		this.pocManager.getPocXdmManager().deletePocGroupDocument(
				ng.getPocGroupDocumentName());
		// Remove from contacts
		BuddyListManager.getInstance().removeNetworkGroup(groupId);

		this.guiNotifier
				.notifyBuddyList(BuddyListManager.getInstance().getBuddyList());

	}

	/**
	 * Subscribe to a user presence
	 * 
	 * @param userId
	 */
	public void subscribeToPresence(String userId) throws PocManagerException {
		logger.debug("subscribeToPresence" + userId);
		// An unparseable id is thrown as PocManagerException; presence and network failures are
		// only reported.
		try {
			this.pocManager.getPresenceManager().subscribeToPresence(
					UserUri.parseUri(userId));
		} catch (PresenceException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new PocManagerException(
					"subscribeToPresence: uri is not correct " + userId);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Unsubscribe from a user's presence
	 * 
	 * @param userId
	 * @throws PocManagerException
	 */
	public void unsubscribeFromPresence(String userId) throws PocManagerException {
		logger.trace("unsubscribeFromPresence" + userId);
		// The same handling as subscribeToPresence, in reverse.
		try {
			this.pocManager.getPresenceManager().unsubscribeToPresence(
					UserUri.parseUri(userId));
		} catch (ParseException e) {
			e.printStackTrace();
			throw new PocManagerException(
					"subscribeToPresence: uri is not correct " + userId);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (PresenceException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Join a group (chat)
	 * 
	 * @param groupId
	 * @throws PocManagerException
	 */
	public void joinGroup(String groupId) throws PocManagerException {
		logger.trace("joinGroup" + groupId);
		try {
			// The attach arguments come from the stored group. Session-limit, media and parse
			// failures are rethrown wrapped, while session, network and other SDK errors are only
			// reported.
			IGroup group = BuddyListManager.getInstance().getGroup(groupId);
			this.pocManager.attachGroup(group.getType(), group.getUri(), group.getPrivate(), group.getMyMnemonic());

		} catch (MaxNumberOfSessionsReachedException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
			throw new PocManagerException(e);
		} catch (MediaException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
			throw new PocManagerException(e);
		} catch (PocSessionException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new PocManagerException(e);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Join a group (Video)
	 * 
	 * @param uri
	 * @throws PocManagerException
	 */
	public void joinGroupVideo(String uri, String originatorId)
			throws PocManagerException {
		logger.trace("joinGroupVideo: uri" + uri);
		try {
			IGroup group = BuddyListManager.getInstance().getGroup(uri);
			// The returned session is cast to VideoPocSessionOD and tagged with the originator id.
			VideoPocSessionOD pocSession = (VideoPocSessionOD) this.pocManager
					.attachGroupVideo(uri, group.getDisplayName());
			pocSession.setOriginator(originatorId);

		} catch (MaxNumberOfSessionsReachedException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
			throw new PocManagerException(e);
		} catch (MediaException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
			throw new PocManagerException(e);
		} catch (PocSessionException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new PocManagerException(e);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Leave a group
	 * 
	 * @param groupId
	 */
	public void leaveGroup(String groupId) {
		logger.trace("leaveGroup" + groupId);
		Connection mConnection = null;
		try {
			String dbName = databaseName + ".db";
			// Without the property, or without pocclient.xml in its value, the database path is
			// databaseName plus ".db" as it stands.
			String configurationFile = System.getProperty("omasdk.config");
			if (configurationFile != null && configurationFile.contains("pocclient.xml"))
				dbName = configurationFile.replaceFirst("pocclient.xml", dbName);

			// Loads the SQLite JDBC driver by name. If the driver is missing, or any SQL step
			// fails, the exception is printed and the detach below is skipped.
			Class.forName("org.sqlite.JDBC");
			String path = "jdbc:sqlite:" + dbName;
			mConnection = DriverManager.getConnection(path);
			// The table of stored groups is created on first use (one column, groupId).
			Statement createStatement = mConnection.createStatement();
			createStatement.execute("CREATE TABLE IF NOT EXISTS " + tableNameGroups + " (groupId TEXT);");
			createStatement.close();
			// The row is deleted before the detach, so a failed detach still leaves the stored row
			// removed. The connection is closed when the method ends.
			PreparedStatement statement = mConnection.prepareStatement("DELETE from "
					+ tableNameGroups + " WHERE " + "groupId=?;");
			statement.setString(1, groupId);

			statement.executeUpdate();
			statement.close();
			this.pocManager.detach(groupId);
		} catch (PocSessionException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (mConnection != null) {
				try {
					mConnection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Leave a group (Video)
	 * 
	 * @param groupId
	 */
	public void leaveGroupVideo(String groupId) {
		logger.trace("leaveGroup" + groupId);
		try {
			// Unlike leaveGroup, no stored group row is deleted; this is a plain detach.
			this.pocManager.detach(groupId);
		} catch (PocSessionException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Detach
	 * 
	 * @param groupId
	 */
	public void detach(String groupId) {
		try {
			// A plain detach with the failure reported; callers get no result.
			this.pocManager.detach(groupId);
		} catch (PocSessionException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Set a group to primary if it is attached
	 * 
	 * @param groupID
	 */
	public void setToPrimary(String groupID) {
		try {
			IGroup group = BuddyListManager.getInstance().getGroup(groupID);
			// An attached group changes its scanning state on the server to SELECTED, while a
			// detached one only changes its local flag.
			if (group.getAttached()) {
				this.pocManager.updateScanningSettings(groupID,
						ScanningSetting.SELECTED.toString());
			} else {
				group.setPrimary();
			}
		} catch (PocSessionException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (PocManagerException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Set a group to normal if it is attached
	 * 
	 * @param groupID
	 */
	public void setToNormal(String groupID) {
		try {
			IGroup group = BuddyListManager.getInstance().getGroup(groupID);
			// Same split as setToPrimary, using the NORMAL scanning setting.
			if (group.getAttached()) {
				this.pocManager.updateScanningSettings(groupID,
						ScanningSetting.NORMAL.toString());
			} else {
				group.setNormal();
			}
		} catch (PocSessionException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (PocManagerException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * Set a group to normal
	 * 
	 * @param groupID
	 */
	public void setToNormalLocaly(String groupID) {
		// Changes only the local flag, with no server call, even for an attached group.
		IGroup group = BuddyListManager.getInstance().getGroup(groupID);
		group.setNormal();
	}

	/**
	 * Set a group to primary
	 * 
	 * @param groupID
	 */
	public void setToPrimaryLocaly(String groupID) {
		IGroup group = BuddyListManager.getInstance().getGroup(groupID);
		group.setPrimary();
	}

	/**
	 * Set a group to not scanned if it is attached
	 * 
	 * @param groupID
	 */
	public void setToMuted(String groupID) {
		try {
			IGroup group = BuddyListManager.getInstance().getGroup(groupID);
			// Same split as setToPrimary, using NOT_SCANNED for an attached group and the local
			// mute flag otherwise.
			if (group.getAttached()) {
				this.pocManager.updateScanningSettings(groupID,
						ScanningSetting.NOT_SCANNED.toString());
			} else {
				group.setMute();
			}
		} catch (PocSessionException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (PocManagerException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * removeUserFromPager
	 * 
	 * @param userId
	 */
	public void setUserToNormal(String userId) {
		net.ralmevan.pocclientoma.contacts.User pagerUser = getInstance().getUserByID(
				userId);
		// The pager group id is "pager_" + the contact's username + "&" + own username@domain, for
		// example pager_u2&u1@d. The contact list is resent afterwards.
		removeGroup("pager_" + pagerUser.getUsername() + "&"
				+ this.getSession().getUsername() + "@"
				+ this.getSession().getDomain());
		getContacts();
	}

	/**
	 * checks if userUri is Anonymous or not
	 * 
	 * @param userId
	 * 
	 */
	public boolean isUserAnonymous(String userId) {
		// The answer comes straight from BuddyListManager's check for this id.
		return BuddyListManager.getInstance().isAnonymous(userId);
	}

	/**
	 * mustShowDisconnectedGroups
	 * 
	 * @throws IOException
	 */
	public boolean mustShowDisconnectedGroups() throws IOException {
		String user = "";
		String host = "";
		if (getInstance().getSession() != null) {
			user = getInstance().getSession().getUsername();
			host = getInstance().getSession().getDomain();
		}
		LocalUser localUser = PersistenceManager.getInstance().getLocalUser(user,
				host);
		// The stored flag holds the opposite of the answer. Without a session the record is looked
		// up with an empty user and host.
		return !localUser.getShowDisconenctedGroups();
	}

	/**
	 * setMustShowDisconnectedGroups
	 * 
	 * @param disconnected
	 * @throws IOException
	 */
	public void showDisconnectedGroups(boolean disconnected) throws IOException {
		String user = "";
		String host = "";
		if (getInstance().getSession() != null) {
			user = getInstance().getSession().getUsername();
			host = getInstance().getSession().getDomain();
		}
		LocalUser localUser = PersistenceManager.getInstance().getLocalUser(user,
				host);

		// Stored inverted: showDisconnectedGroups(true) saves false, and
		// mustShowDisconnectedGroups then returns true.
		localUser.setShowDisconenctedGroups(!disconnected);

		try {
			PersistenceManager.getInstance().saveFile();
		} catch (PersistenceManagerException e) {
			PocClientExceptionManager.processException(e);
		}
		PoCEvent event;
		event = PocEventFactory.createPocEventDisconnectedGroupsVisibility(disconnected);
		getInstance().getGuiNotifier().notifyPoCEvent(event);
	}

	/**
	 * Dial out
	 * 
	 * @param userIds
	 */
	public void dialOut(String[] userIds) {
		IUser[] users = new IUser[userIds.length];
		try {
			// Ids are resolved as users. Every failure is reported and none is thrown; this
			// overload ignores the returned session.
			for (int i = 0; i < userIds.length; i++) {
				users[i] = BuddyListManager.getInstance().getUser(userIds[i]);
			}
			this.pocManager.dialOut(users);
		} catch (MediaException e1) {
			PocClientExceptionManager.processException(e1);
		} catch (PocSessionException e) {
			PocClientExceptionManager.processException(e);
		} catch (ParseException e) {
			PocClientExceptionManager.processException(e);
		} catch (OmaPocSdkException e) {
			PocClientExceptionManager.processException(e);
		}
	}

	public PocSession dialOut(IUser[] users) throws ParseException, OmaPocSdkException {
		// This overload hands the session back and lets parse and SDK failures reach the caller.
		return this.pocManager.dialOut(users);
	}

	public void leaveAllGroup() {
		try {
			net.ralmevan.pocclientoma.contacts.Group[] buddyGroups = BuddyListManager.getInstance()
					.getBuddyGroups();
			for (int i = 0; i < buddyGroups.length; i++) {
				// Each attached group goes through leaveGroup, including the deletion of its
				// stored row, and a single buddy-list notification follows at the end.
				if (buddyGroups[i].getAttached()) {
					leaveGroup(buddyGroups[i].getId());
				}
			}
			this.guiNotifier.notifyBuddyList(BuddyListManager.getInstance()
					.getBuddyList());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// DB methods
	public void initializeLogonHistory() {
		LogonHistoryManager.initialize();
	}

	public LogonHistoryManager getLogonHistoryManager() {
			return LogonHistoryManager.getInstance();
		}

	// Tones
	public void reloadSounds() {
			// The tone methods only pass through to static PocTonesManager calls.
			PocTonesManager.reloadSounds();
		}

	public void startPLayingO2OCallTone() {
			PocTonesManager.startPLayingO2OCallTone();
		}

	/**
	 * stopPLayingO2OCallTone
	 */
	public void stopPLayingO2OCallTone() {
			PocTonesManager.stopPLayingO2OCallTone();
		}

	public void playMessageReceivedTone() {
			PocTonesManager.startPLayinMessageReceivedTone();
		}

	/**
	 * playCallAlertReceivedTone
	 */
	public void playCallAlertReceivedTone() {
			PocTonesManager.pLayO2OCallTone();
		}

	/**
	 * Use to get contact information
	 * 
	 * @param contactID
	 */
	public IBuddy getContactById(String contactID) {
		logger.debug("Buddy ContactId " + contactID);
		// A null id returns null without a lookup.
		if (contactID == null) return null;
		return BuddyListManager.getInstance().getContact(contactID);
	}

	public boolean isCallAcceptanceModeSetToAccept() {
			// These three checks read the session without a null guard, so they need a logged-in
			// client.
			return "accept".equals(this.getSession().getCallAcceptanceMode());
		}

	public boolean isCallAcceptanceModeSetToReject() {
			return "reject".equals(this.getSession().getCallAcceptanceMode());
		}

	public boolean isDndOn() {
			return "on".equals(this.getSession().getDndMode());
		}

	/**
	 * check if there is a modification of current selected contact
	 * 
	 * @param group
	 * @param groupType
	 * @param uri
	 * @param my_mnemonic
	 * @param isPrivate
	 * @param groupBehaviour
	 */
	public boolean isGroupToModify(IGroup group, GroupTypeType groupType,
			String uri, String my_mnemonic, boolean isPrivate, int groupBehaviour) {
		boolean isToModify = false;

		// Any difference in URI, own mnemonic, privacy or behaviour counts. The URI is compared as
		// a raw string, so two spellings of the same URI count as a change.
		if (!group.getUri().equals(uri) || !group.getMyMnemonic().equals(my_mnemonic)
				|| group.getPrivate() != isPrivate) {
			isToModify = true;
		}
		if (group.getGroupBehaviour() != groupBehaviour) {
			isToModify = true;
		}

		return isToModify;
	}

	/**
	 * Get user using MSISDN(telUri)
	 * 
	 * @param MSISDN
	 * @return the user if exactly one matches, otherwise null
	 */
	public net.ralmevan.pocclientoma.contacts.User getUserByMSISDN(String MSISDN) {
		Vector<?> contacts = BuddyListManager.getInstance().getBuddyListUsersByMSISDN(
				MSISDN);
		// Only a single match is returned; no match, or several, give null.
		if (contacts != null && contacts.size() == 1) {
			return (net.ralmevan.pocclientoma.contacts.User) contacts.get(0);
		}
		return null;
	}

	/**
	 * saveHistory
	 */
	public void saveHistory() {
			HistoryManager.getInstance().saveHistoryReports();
		}

	/**
	 * getHistoryFileByDate
	 * 
	 * @param localUser
	 * @param date
	 * @return History
	 * @throws IOException
	 */
	public History getHistoryFileByDate(LocalUser localUser, Date date)
			throws IOException {
			return HistoryManager.getInstance().getHistoryFileByDate(localUser, date);
		}

	/**
	 * initiate a specific pocSession
	 * 
	 * @param groupId
	 */
	public void initiatePocSession(String groupId) {
			try {
				// Network and session failures are reported, not thrown.
				this.pocManager.initiate(groupId);
			} catch (NetworkOmaSdkException e) {
				PocClientExceptionManager.processException(e);
			} catch (PocSessionException e) {
				PocClientExceptionManager.processException(e);
			}
		}

	/**
	 * Close the pocClientService
	 */
	public void dispose() {
			// The session is dropped before PocManager is disposed, so isLoggedIn is already false
			// during the disposal.
			this.disposeSession();
			logger.info("[check] PocClientApi previous pocManager.dispose");
			this.pocManager.dispose();
		}

	/**
	 * getDeviceConfiguration
	 * 
	 * @return DeviceConfiguration
	 */
	public DeviceConfiguration getDeviceConfiguration() {
			// Any failure is printed and gives null.
			DeviceConfiguration ret = null;
			try {
				ret = this.pocManager.getConfigurationManager()
						.getDeviceConfiguration();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}

	/**
	 * saveSDKConfiguration
	 */
	public void saveSDKConfiguration() {
			try {
				this.pocManager.saveConfiguration();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	/**
	 * Group invitation request; only logged
	 * 
	 * @param groupId
	 * @param userId
	 */
	public void sendGroupInvitation(String groupId, String userId) {
			logger.trace("sendGroupInvitation:" + groupId + "/" + userId);
		}

	/**
	 * disposeSession
	 */
	public void disposeSession() {
			this.session = null;
		}

	/**
	 * Retrieve the history
	 * 
	 * @return HistoryEvent[]
	 */
	public PoCEvent[] getHistory() throws IOException {
			if (getSession() == null) {
				return new PoCEvent[] {};
			}
			// The history manager is initialised again for the current user on each call; with no
			// session an empty array is returned instead.
			HistoryManager.getInstance().initialize(getSession().getUsername(),
					getSession().getDomain(), true);
			return HistoryManager.getInstance().getPocEvents();
		}

	/**
	 * Description: get user by its PoC Id.
	 * 
	 * @PreCondition: none
	 * @param idkey
	 * @return : user.
	 */
	public net.ralmevan.pocclientoma.contacts.User getUserByID(String idkey) {
			return BuddyListManager.getInstance().getUser(idkey);
		}

	/**
	 * Description: get group by its PoC Id.
	 * 
	 * @PreCondition: none
	 * @param idkey
	 * @return : group.
	 */
	public AGroup getGroupByID(String idkey) {
			return BuddyListManager.getInstance().getGroup(idkey);
		}

	/**
	 * Enable or disable the presence subscription
	 */
	public void setPresenceSubscription(boolean activate) {
			logger.trace("setPresenceSubscription:" + activate);

			// These three switches only pass the value on to PocManager.
			this.pocManager.setPresenceSubscription(activate);

		}

	public void setXDMAvailability(boolean activate) {
			logger.trace("setXDMAvailaibility:" + activate);

			this.pocManager.setXDMAvailability(activate);

		}

	public void setXdmGroupsActive(boolean activate) {
		logger.trace("setXdmGroupsActive:" + activate);

		this.pocManager.setXdmGroupsActive(activate);

	}
	
	/**
	 * Gates writes to the shared XDM. addForeignGroup, addImportedGroup, addNetworkGroup,
	 * modifyNetworkGroup and modifyGroup throw when it is false; the XDM threads of addUser and
	 * modifyUser return early; synchronizeForeignGroups skips rewriting the usage list.
	 */
	private boolean booleanXdmMutable = true;
	public void setXDMMutable(boolean activate) {
		booleanXdmMutable = activate;
	}
	public boolean isXDMMutable() {
		return booleanXdmMutable;
	}
	
	/**
	 * Gates buddy-list edits: addUser and modifyUser throw when it is false, while removeContact
	 * and removeNetworkGroup return silently.
	 */
	private boolean booleanBuddyListMutable = true;
	public void setBuddyListMutable(boolean activate) {
		booleanBuddyListMutable = activate;
	}
	public boolean isBuddyListMutable() {
		return booleanBuddyListMutable;
	}
	
	/**
	 * Only stored and exposed; this class does not read it.
	 */
	private boolean booleanLicenseAvailable = true;
	public void setLicenseAvailable(boolean activate) {
		booleanLicenseAvailable = activate;
	}
	public boolean isLicenseAvailable() {
		return booleanLicenseAvailable;
	}

	/**
	 * Read by addGroup and synchronizeForeignGroups before either one attaches or joins a group
	 * automatically.
	 */
	private boolean booleanAutojoinGroupsEnabled = false;
	public void setAutojoinGroupsEnabled(boolean activate) {
		booleanAutojoinGroupsEnabled = activate;
	}
	public boolean isAutojoinGroupsEnabled() {
		return booleanAutojoinGroupsEnabled;
	}

	/**
	 * Like the two flags below it, only stored and exposed through its accessors.
	 */
	private boolean booleanGroupAdvertisementsEnabled = true;
	public void setGroupAdvertisementsEnabled(boolean activate) {
		booleanGroupAdvertisementsEnabled = activate;
	}
	public boolean isGroupAdvertisementsEnabled() {
		return booleanGroupAdvertisementsEnabled;
	}
	
	private boolean booleanXDMRulesActionPutEnabled = true;
	public void setXDMRulesActionPutEnabled(boolean activate) {
		booleanXDMRulesActionPutEnabled = activate;
	}
	public boolean isXDMRulesActionPutEnabled() {
		return booleanXDMRulesActionPutEnabled;
	}
	
	private boolean booleanNotifyIAmDispatcher = false;
	public void setNotifyIAmDispatcher(boolean activate) {
		booleanNotifyIAmDispatcher = activate;
	}
	public boolean isSetNotifyIAmDispatcher() {
		return booleanNotifyIAmDispatcher;
	}

	public PocSession getPocSession(String sessionId) {
		// Looks in PocManager's full session table; getPocSessionFromService asks the POC service
		// instead.
		return pocManager.getPocSessions().get(sessionId);
	}
	public int getNumberOfParticipantsForPocSession(String sessionId) {
		PocSession sess = pocManager.getPocSessions().get(sessionId);
		// Returns -1 for an unknown session, a one-to-one session, or a negative count; a group
		// session reporting 4 returns 4.
		if(sess != null && !PocManager.isO2O(sess) &&  sess.getNumberOfParticipants() > -1 ) {
			return sess.getNumberOfParticipants();
		}
		return -1;
	}
	
	/**
	 * Always answers true; no device check is made.
	 */
	public boolean isMicrophoneAvailable() {
		return true;
	}

	public RecordingManager getRecordingManager() {
			return RecordingManager.getInstance();
		}

	public boolean isGroupDetached(String groupId) {
		return PocManager.getInstance().isDetached(groupId);
	}
	public PocSession getPocSessionFromService(String sessionId) {
		return PocManager.getInstance().getPocService().getPocSession(sessionId);
	}
	
	public Hashtable<String, PocSession> getPocActiveSessions() {
		return PocManager.getInstance().getPocActiveSessions();
	}
	
	/**
	 * Force the Logoff to take an hold of the controller
	 */
	public void newForceLogoff(boolean isControlled, boolean autoReconnect) {
		// The flag is set directly and the public address cleared before the SDK call, so both are
		// already in place while the forced logoff runs.
		this.mIsLoggingOff = true;
		this.setPublicIpAddress(null);
		// The auto-logon flag is only ever set here, never cleared.
		if (autoReconnect)
			this.setAutoLoggingOn(true);
		logger.info("newForceLogoff");
		try {
			this.pocManager.newForceLogoff(isControlled, autoReconnect);
			logger.info("newforcelogoff executed");
		} catch (Exception ex) {
			logger.info("error in the new forcelogoff " + ex);
			ex.printStackTrace();
		}

		try {
			// Recording resources are closed next; a failure is logged and the teardown goes on.
			RecordingManager.getInstance().finish();
			logger.info("recordingManager disposed"); // close recording resources
         } catch (Exception ex) {
            logger.info("recordingManager could not be disposed " + ex);
         }

		// The session is dropped before the connection closes, so isLoggedIn is already false
		// during the wait below.
		getInstance().disposeSession();
		logger.info("user session disposed");

		HistoryManager.getInstance().dispose(); // close history manager

		logger.info("connectionmanager disconnected");
		try {
			// Blocks the calling thread for 5 seconds before disconnecting the connection manager;
			// any failure is logged.
			Thread.sleep(5000);
			ConnectionManager.getInstance().disconnect();
			logger.info("connectionmanager disconnected");
		} catch (Exception e) {
			logger.info("error disconnecting connection manager " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Reset to false by logon2 and set to true by logoff. handlePocSettingsPublishBanned never
	 * sets it, so repeated bans during one login each send a notice.
	 */
	public boolean userNeedsUpdateNotified = false;

	private boolean customPresenceEnabled = false;

	private Integer initialPresenceStatus = null;

	/**
	 * The only reason code that handlePocSettingsPublishBanned acts on.
	 */
	public static final int POCSETTINGS_BANNED_REASON_UPDATE_NEEDED = 800;

	/**
	 * Notify if user needs an update
	 * 
	 * @param reasonCode
	 */
	public void handlePocSettingsPublishBanned(int reasonCode) {
			// Fires only while logged in, with the flag false and the reason equal to 800.
			// Listeners receive the SIP service and the code.
			if (getInstance().isLoggedIn() && userNeedsUpdateNotified == false
					&& reasonCode == POCSETTINGS_BANNED_REASON_UPDATE_NEEDED) {

				Event ev = new Event("notifyUserNeedsUpdate", new Class[] {
						SipService.class, Integer.class }, new Object[] {
						this.pocManager.getSipService(), new Integer(reasonCode) });
				EventNotificationManager.getInstance().notifyAll(ev);
			}
		}

	public void emergencyCallACKed(String sessionId) {
		// Passed straight to the emergency calls singleton.
		EmergencyCallsManager.getInstance().emergencyCallACKed(sessionId);
	}

	public void sendLocationRequest(IUser user, String message) {
			if (user == null) {
				logger.warn("send location request with message '" + message
						+ "' to a null user - return");
				return;
			}
			logger.trace("send location request to " + user.getDisplayName());

			// Do not send OLAPS if OLAPS are not supported
			if (message != null && message.length() > 0
					&& message.indexOf("OscarLocationSchema") > -1
					&& MessageListener.isLocationFeatureEnabled() == false) {
				// A non-empty message carrying the location schema marker is dropped silently
				// while the location feature is off, the same filter as sendCallbackWithMessage.
				return;
			}

			try {
				this.pocManager.sendLocationRequest(user.getUriType(),
						user.getUsername(), user.getDomain(), message);
			} catch (OmaPocSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
				PocClientExceptionManager.processException(e);
			}
		}

	public void sendLocationRequest(String userId, String message) {
		if (userId == null) {
			logger.warn("send location request with message '" + message
					+ "' to a null user - return");
			return;
		}
		logger.trace("send location request to " + userId);

		// Do not send OLAPS if OLAPS are not supported
		if (message != null && message.length() > 0
				&& message.indexOf("OscarLocationSchema") > -1
				&& MessageListener.isLocationFeatureEnabled() == false) {
			// The same location filter for the overload that takes a raw id instead of a user.
			return;
		}

		try {
			this.pocManager.sendLocationRequest(userId, message);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}

	}

	public void sendInstantMessageFile(String fromUri, String fromName,
			String toUri, String toName, String filename, String url, String thumbnail) {

		// Only a null target is refused here; a null file name or url is passed on as it is.
		if (toUri == null) {
			logger.warn("send instant message file with file name '" + filename
					+ "' to a null user - return");
			return;
		}
		logger.trace("send instant message file to " + toUri);
		
		try {
			this.pocManager.sendInstantMessageFile(fromUri, fromName, toUri, toName, filename, url, thumbnail);
		
    	} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
		
	}
	
	public void sendInstantMessage(String fromUri, String fromName, String toUri,
			String toName, String body) {

		// Only a null target is refused; SDK and network failures are reported, not thrown.
		if (toUri == null) {
			logger.warn("send instant message with body '" + body
					+ "' to a null user - return");
			return;
		}
		logger.trace("send instant message to " + toUri);
		
		try {
			this.pocManager.sendInstantMessage(fromUri, fromName, toUri, toName, body);
		
    	} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
		
	}

	/**
	 * @param customPresenceStatus
	 */
	public void setCustomPresence(Integer customPresenceStatus) {
		try {
			// The status value is published as given; failures are reported.
			this.pocManager.getPresenceManager().publishMyCustomPresence(
					customPresenceStatus);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (OmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}

	}

	/**
	 * Use UDP or always use TCP
	 * 
	 * @param value
	 */
	public void setAlwaysUseUdp(boolean value) {
		// The two SIP transport flags are always set as opposites: true means UDP on and TCP off,
		// while false forces TCP.
		SipManager.setAlwaysUseUdp(value);
		SipManager.setAlwaysUseTcp(!value);
	}

	/**
	 * Allow/ReAllow multiple One to One calls
	 * 
	 * @param value
	 */
	public void setAllowMultipleOneToOne(boolean value) {
		SipManager.setAllowMultipleOneToOne(value);
	}

	/**
	 * setAllowVideoEncryption
	 * 
	 * @param value
	 */
	public void setAllowVideoEncryption(boolean value) {
		SipManager.setAllowVideoEncryption(value);
	}

	/**
	 * setCustomPresenceEnabled
	 * 
	 * @param value
	 */
	public void setCustomPresenceEnabled(boolean value) {
		customPresenceEnabled = value;
	}

	/**
	 * setCustomPresenceInitialState
	 * 
	 * @param initialState
	 */
	public void setCustomPresenceInitialState(Integer initialState) {
		this.initialPresenceStatus = initialState;
	}

	public boolean isCustomPresenceEnabled() {
		return this.customPresenceEnabled;
	}

	public Integer getCustomPresenceInitialState() {
		// A missing initial state is reported as -1.
		return this.initialPresenceStatus == null ? -1 : this.initialPresenceStatus;
	}

	public void onPanicStarted(String sessionId) {
		logger.trace("onPanicStarted:" + sessionId);
		try {
			// Session, network and SDK failures are all reported and none is thrown.
			this.pocManager.onPanicStarted(sessionId);
		} catch (PocSessionException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}

	}

	public void sendPanicFinish(String sessionId) {
		logger.trace("onPanicFinished:" + sessionId);
		try {
			// The counterpart of onPanicStarted, with the same reporting.
			this.pocManager.onPanicFinished(sessionId);
		} catch (PocSessionException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	/**
	 * setUseSrtpE2E
	 * 
	 * @param value
	 */
	public void setUseSrtpE2E(boolean value) {
		// Sets a static RTP flag, so it applies to every session created afterwards.
		RtpManager.setUseSrtpE2E(value);
	}

	public InetAddress getLocalAddress() {
		return this.pocManager.getSipService().getSipManager().getLocalInetAddress();
	}

	/**
	 * Set by outside code; logoff clears it only on success, and newForceLogoff clears it always.
	 */
	private String mPublicIpAddress;

	public void setPublicIpAddress(String publicIpAddress) {
		mPublicIpAddress = publicIpAddress;
	}

	public String getPublicIpAddress() {
		return mPublicIpAddress;
	}

	/**
	 * set the session saved
	 * 
	 * @param sessionSaved
	 */
	public void setHasSessionSaved(boolean sessionSaved) {
		// Stores the value in the groups-loaded flag.
		mAreGroupsLoaded = sessionSaved;
	}

	/**
	 * acceptVideoCall
	 * 
	 * @param session
	 */
	public void acceptVideoCall(PocSession session) {
		// Acts on the session object directly, without going through PocManager.
		session.accept();
	}

	/**
	 * rejectVideoCall
	 * 
	 * @param session
	 */
	public void rejectVideoCall(PocSession session) {
		session.reject();
	}

    public void getGroupDetails(String groupUri) {
        // For sip:g@d the body is <GroupDetailsRequest identity="sip:g@d"/>. Nothing is returned
        // here, and SDK failures are only printed.
        String body = "<GroupDetailsRequest identity=\"" + groupUri + "\"/>";
        try {
			PocManager.getInstance().getParticipants(groupUri, body);
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
		}
    }

	public boolean isCallbackRequestAllowed() {
		// These permission checks pass PocManager's answers through unchanged.
		return PocManager.getInstance().isCallbackRequestAllowed();
	}

	public boolean isVideoCallAllowed() {
		return PocManager.getInstance().isVideoCallAllowed();
	}

	public boolean isPrivateCallAllowed() {
		return PocManager.getInstance().isPrivateCallAllowed();
	}

	public boolean isPersonalGroupsAllowed() {
		return PocManager.getInstance().isPersonalGroupsAllowed();
	}

	public boolean isCancelEmergencyAlertEnabled() {
		return PocManager.getInstance().ismIsCancelEmergencyAlertEnabled();
	}

	public boolean isDialpadAllowed() {
		return PocManager.getInstance().isDialpadAllowed();
	}

	/**
	 * return List of Contacts
	 * 
	 * @return
	 */
	public IUser[] getUsers() {
		return BuddyListManager.getInstance().getUsers();
	}

	/**
	 * return List of Groups
	 * 
	 * @return
	 */
	public net.ralmevan.pocclientoma.contacts.Group[] getGroups() {
		return BuddyListManager.getInstance().getGroups();
	}

	public void socketCreated() {

		// When a new socket appears while logged in, the client forces a logoff with auto
		// reconnect, which blocks for its 5-second wait.
		System.err.println("socketCreated");
		if (isLoggedIn()) {
			newForceLogoff(false, true);
		}

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public IUser[] getUsersSortedByDisplayName() {
		// Removes the local user, matched by the session's username and domain, so a session is
		// required.
		IUser[] users = getUsers();
		net.ralmevan.pocclientoma.contacts.User myself = null;

		CopyOnWriteArrayList<net.ralmevan.pocclientoma.contacts.User> userList = new CopyOnWriteArrayList(
				Arrays.asList(users));

		Iterator<net.ralmevan.pocclientoma.contacts.User> iter = userList.iterator();
		while (iter.hasNext()) {
			net.ralmevan.pocclientoma.contacts.User user = iter.next();
			if (getInstance().getSession().getDomain().equals(user.getDomain())
					&& getInstance().getSession().getUsername().equals(
							user.getUsername())) {
				myself = user;
			}
		}
		if (myself != null) {
			userList.remove(myself);
		}

		// Sorted with plain String.compareTo, which is case-sensitive, so "Zed" comes before
		// "alice".
		Collections.sort(userList, new Comparator<net.ralmevan.pocclientoma.contacts.User>() {

			public int compare(net.ralmevan.pocclientoma.contacts.User u1,
					net.ralmevan.pocclientoma.contacts.User u2) {
				return u1.getPreferredDisplayName().compareTo(
						u2.getPreferredDisplayName());
			}
		});

		IUser[] userArray = new IUser[userList.size()];
		userList.toArray(userArray);

		return userArray;
	}

	public void sendCancelEmergencyRequest(net.ralmevan.pocclientoma.contacts.User user) {

		// The cancel request is addressed to the user and carries the emergency alert group stored
		// on that user.
		if (user == null) {
			logger.warn("PocClientApi:CancelEmergencyRequest to a null user - return");
			return;
		}
		logger.trace("PocClientApi:EmergencyAlertGroup:"
				+ user.getEmergencyAlertGroup());

		try {
			this.pocManager.sendCancelEmergencyRequest(user.getUriType(),
					user.getUsername(), user.getDomain(), user.getEmergencyAlertGroup());
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	public void sendCancelEmergencyRequest(Participant participant) {

		// The same request, taking the user and alert group from the participant's user.
		if (participant == null) {
			logger
					.warn("PocClientApi:CancelEmergencyRequest to a null Participant - return");
			return;
		}
		logger.trace("PocClientApi:EmergencyAlertGroup:"
				+ participant.getUser().getEmergencyAlertGroup());

		try {
			this.pocManager.sendCancelEmergencyRequest(participant.getUser()
					.getUriType(), participant.getUser().getUsername(), participant
					.getUser().getDomain(), participant.getUser()
					.getEmergencyAlertGroup());
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
			PocClientExceptionManager.processException(e);
		}
	}

	public void attemptDowngradeToDistressMuliple(String sessionId)
			throws PocManagerException {
			logger
					.trace("attemptDowngradeToDistress: "
							+ sessionId);
			// The multiple-session variant of attemptDowngradeToDistress, with the same null guard
			// and error handling.
			if (sessionId != null) {
				try {
					this.pocManager.attemptDowngradeToDistressMuliple(sessionId);
				} catch (OmaPocSdkException e) {
					logger.warn("OmaPocSdkException catched! Ex: " + e.getMessage());
					e.printStackTrace();
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (NetworkOmaSdkException e) {
					logger.warn("NetworkOmaSdkException catched! Ex: "
							+ e.getMessage());
					PocClientExceptionManager.processException(e);
					throw new PocManagerException(e);
				} catch (ParseException e) {
					logger.warn("ParseException catched! Ex: " + e.getMessage());
					e.printStackTrace();
					throw new PocManagerException(e);
				}
			}

		}

	public boolean isEmgGrpCallAllow() {
			// The answer comes from the user profile, not from the PocManager permission checks
			// above.
			return PocManager.getInstance().getUserProfileManager().isAllowEmergencyGroupCall();
		}

	public ArrayList<String> fetchPersonalGroupId(ArrayList<String> contactIdArray) {

		// Replaces the id list in place with a local group's id when the sorted ids equal that
		// group's sorted participant ids: [b, a] with a local group of a and b becomes [groupId].
		// The caller's list is sorted too, and after a match later groups are compared with the
		// one-element list.
		net.ralmevan.pocclientoma.contacts.Group[] groups = BuddyListManager.getInstance().getBuddyGroups();
		if (groups != null) {
			for (net.ralmevan.pocclientoma.contacts.Group group : groups) {
				if (group.getType() == GroupTypeType.LOCAL) {

					ArrayList<String> children = new ArrayList<String>();
					for (Participant groupParticipantstemp : group
							.getParticipants()) {
						children.add(groupParticipantstemp.getId());
					}

					// Both lists are sorted with the default-locale Collator so that equals
					// compares them without regard to order.
					Collections.sort(contactIdArray, Collator.getInstance());
					Collections.sort(children, Collator.getInstance());
					if (contactIdArray.equals(children)) {
						contactIdArray.clear();
						contactIdArray.add(group.getId());
					}

				}
			}
			return contactIdArray;
		} else {
			return contactIdArray;
		}

	}

	/**
	 * Method allowing to get the display id from a list of identities
	 * 
	 * @param entityIds
	 *            List of identities
	 * @return String containing the display names separated by ,
	 */
	public String getDisplayId(List<String> entityIds) {
			// An id the buddy list does not know is shown as it is, instead of a display name.
			ArrayList<String> displayNames = new ArrayList<String>();
			for (String entityId : entityIds) {
				IBuddy buddy = getInstance().getContactById(entityId);
				if (buddy != null) {
					displayNames.add(buddy.getPreferredDisplayNameShort());
				} else {
					displayNames.add(entityId);
				}

			}
			// Sorted with the default-locale Collator, so "al" comes before "Bo" despite the
			// capital letter.
			java.util.Collections.sort(displayNames, Collator.getInstance());

			String displayId = "";
			String separator = ", ";

			for (String displayName : displayNames) {
				displayId += displayName + separator;
			}
			// The trailing separator is cut off: "al, Bo, " becomes "al, Bo", and an empty list
			// gives "".
			if (displayId.endsWith(separator))
				displayId = displayId.substring(0, displayId.length()
						- separator.length());

			return displayId;
		}

	public String[] extractContactIDArray(String[] contactIdArray) {

		// Copied into an ArrayList because fetchPersonalGroupId sorts the list and may replace its
		// contents. The result is the sorted ids, or a single local group id when they match one.
		ArrayList<String> contactIdList = new ArrayList<String>(Arrays
				.asList(contactIdArray));
		contactIdList = fetchPersonalGroupId(contactIdList);
		contactIdArray = new String[contactIdList.size()];
		contactIdArray = contactIdList.toArray(contactIdArray);

		return contactIdArray;
	}

	public boolean isPendingCallback(String userId) {
			// Looked up in lowercase, matching how the sendCallback methods store their keys.
			TimerTask timerTask = mPendingCallbacks.get(userId.toLowerCase());
			if (timerTask != null) {
				return true;
			}
			return false;
		}
	
	public boolean isOneToOneCallOngoing(String userId) {
		// Counts only initiated ad hoc sessions whose contact list is exactly this one id,
		// compared with case-sensitive equals.
		Hashtable<String, PocSession> ActivePocSessions = getInstance().getPocActiveSessions();
		for (String sessId : ActivePocSessions.keySet()) {
			PocSession sess = ActivePocSessions.get(sessId);
			if(!sess.isInitiated()) {
				continue;
			} 
			if(sess instanceof AdhocPocSessionOD) {
				ArrayList<String> contacts = PocManager.getInstance().getContactsIdForSession(sess);
				if(contacts.size() == 1 && contacts.get(0).equals(userId)) {
					logger.info("ActivePocSession for contact: " + userId);
					return true;
				}
			}
		}
		return false;
	}

}
