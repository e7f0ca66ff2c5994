/*
 * Creates and tears down a PoC client session layer on top of a SIP service and a PoC service from
 * an SDK. It also tracks every call or group session the client knows about. A single instance is
 * reached through getInstance. login builds fresh session maps and the two services, wires shared
 * listeners onto them and registers, while logoff, newForceLogoff and dispose leave sessions and
 * release the services. Calls, group attaches, hang-ups and talk-burst requests all share three
 * hashtables keyed by a session's toString(): every known session, the active subset, and the
 * contacts tied to each session. Alerts, location requests, instant messages, panic signalling and
 * a site-status HTTP probe are also sent from here.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.core.reg.RegisterException;
import net.ralmevan.omasdk.omapoc.AdhocPocSessionOD;
import net.ralmevan.omasdk.omapoc.AdhocVideoPocSessionOD;
import net.ralmevan.omasdk.omapoc.AnswerMode;
import net.ralmevan.omasdk.omapoc.ChatPocSessionOD;
import net.ralmevan.omasdk.omapoc.IPocSessionListener;
import net.ralmevan.omasdk.omapoc.IpabMode;
import net.ralmevan.omasdk.omapoc.IsbMode;
import net.ralmevan.omasdk.omapoc.MaxNumberOfSessionsReachedException;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocServiceException;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.PocSessionException;
import net.ralmevan.omasdk.omapoc.PocSessionOD;
import net.ralmevan.omasdk.omapoc.PocSessionParticipant;
import net.ralmevan.omasdk.omapoc.T12TimerRunningException;
import net.ralmevan.omasdk.omapoc.conference.IConferenceListener;
import net.ralmevan.omasdk.omapoc.group.GroupException;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement;
import net.ralmevan.omasdk.omapoc.group.ScanningSetting;
import net.ralmevan.omasdk.omapoc.media.MediaException;
import net.ralmevan.omasdk.omapoc.media.MediaInput;
import net.ralmevan.omasdk.omapoc.media.MicAudioCaptureManager;
import net.ralmevan.omasdk.omapoc.media.MicAudioInput2;
import net.ralmevan.omasdk.omapoc.message.InstantMessage;
import net.ralmevan.omasdk.omapoc.message.InstantPersonalAlert;
import net.ralmevan.omasdk.omapoc.message.LocationMessage;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;
import net.ralmevan.omasdk.omasharedxdm.OmaSharedXdmException;
import net.ralmevan.omasdk.omaxdm.XmlElementNotFoundException;
import net.ralmevan.pocclientoma.api.ConfigurationManager;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocClientExceptionManager;
import net.ralmevan.pocclientoma.api.PocEventFactory;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.connection.ConnectionManager;
import net.ralmevan.pocclientoma.connection.ConnectionManagerException;
import net.ralmevan.pocclientoma.contacts.AGroup;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.IBuddy;
import net.ralmevan.pocclientoma.contacts.IGroup;
import net.ralmevan.pocclientoma.contacts.IUser;
import net.ralmevan.pocclientoma.persistence.ConnectionProfile;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;
import net.ralmevan.pocclientoma.pocmanager.license.LicCheckManager;
import net.ralmevan.pocclientoma.recording.RecordingManager;
import net.ralmevan.tools.sound.SoundPlayer;
import net.ralmevan.tools.sound.SoundThread;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Application-wide singleton built only through getInstance; the private constructor creates the
 * tones manager and fetches the recording and connection manager instances, while the SIP and PoC
 * services are created later, in login.
 */
@SuppressWarnings("unused")
public class PocManager
{
    /**
     * Package-visible general logger; the separate perfLogger below carries only timing markers.
     */
    static Logger logger = LogManager.getLogger(PocManager.class.getName());

    /**
     * Named logger used only for the timing markers ("T===n", "tb_request") in the call and
     * talk-burst paths, so those can be switched on independently of the class logger.
     */
    private static final Logger perfLogger = LogManager.getLogger("net.ralmevan.perf");

    /**
     * SQLite table from which hangCall deletes the row whose groupId equals the hung-up session
     * id; hangCall creates it with a single TEXT column if it does not yet exist.
     */
    private static final String tableNameGroups = "ralmevanGroups";
    /**
     * Base name of the SQLite file used by hangCall, which appends ".db" to it and may place it
     * next to the configuration file named by the omasdk.config system property.
     */
    private static final String databaseName = "\\genaker3";

    /**
     * Created lazily in getInstance under the class lock and never reset in this class, so logins
     * and logoffs reuse one instance.
     */
    private static PocManager singleton = null;

    /**
     * Null before the first login and after dispose or newForceLogoff; newForceLogoff returns at
     * once while it is null, and several send methods log a warning instead of sending in that
     * state.
     */
    PocService pocService = null;
    /**
     * Tone currently playing, if any; it is stopped before new calls, on accept, on some rejects
     * and on logoff, and setSoundThread stops the old one before replacing it.
     */
    private SoundThread soundThread;
    SipService sipService;
    private PocTonesManager tonesManager;
    private RecordingManager recordingManager;
    private ConnectionManager conManager;
    /**
     * Created on demand by initializeXdmServer and cleared by dispose, so a later login creates a
     * new one.
     */
    PocXdmManager pocXdmManager;
    /**
     * Built and rebuilt by getPresenceManager; dispose and newForceLogoff dispose it and set it
     * back to null.
     */
    PresenceManager presenceManager;
    PresenceXdmManager presenceXdmService;
    SharedXdmManager sharedXdmService;
    private UserProfileManager userProfileMgr;

    /**
     * Last known PoC service settings; login resets all three to null, and changePocSettings skips
     * the service call only when all three are set and equal to the request.
     */
    IsbMode isbMode;
    IpabMode ipabMode;
    AnswerMode callAcceptanceMode;

    /**
     * All sessions known since the last login, keyed by PocSession.toString(); entries are added
     * by the call and attach methods and removed only by removePocSessions, so hung-up sessions
     * stay here.
     */
    private Hashtable<String, PocSession> pocSessions;
    /**
     * Subset of sessions currently taking part (joining or joined), keyed like pocSessions;
     * talk-burst requests and logoff walk this map, and hangCall removes entries only from here.
     */
    private Hashtable<String, PocSession> pocActiveSessions;
    /**
     * Users or group linked to each session, keyed like pocSessions and read by
     * getContactsIdForSession; the array may hold a null entry when a group lookup found nothing.
     */
    private Hashtable<String, IBuddy[]> pocSessionContacts;

    private boolean presenceSubscription = true;
    private boolean xdmActive = true;
    private boolean xdmGroupsActive = true;

    /**
     * Monitor that lets newForceLogoff wait, for at most 5000 ms, until its presence logoff thread
     * has finished.
     */
    private Object token = new Object();

    /**
     * These listeners are static and built once in getInstance around the singleton, so the same
     * objects are attached to every service and session created across relogins.
     */
    private static MessageListener messageListener;
    private static PocServiceListener pocServiceListener;
    private static PocSessionListener pocSessionListener;
    private static ConferenceListener conferenceListener;
    private static RegistrationListener registrationListener;

    /**
     * Results of makeRequest; callers test only for STATUS_OK, so the other two codes both count
     * as failure.
     */
    private static final int STATUS_OK = 0;
    private static final int STATUS_NOT_OK = 1;
    private static final int STATUS_NOT_RESPONDING = 2;

    /**
     * Identifiers passed to ConfigurationManager.getConnectionProfile when
     * initializeSipAndPocService picks a site.
     */
    private static final String ID_MAIN_PROFILE = "MAIN";
    private static final String ID_SECONDARY_PROFILE = "SECONDARY";

    /**
     * Read by getPresenceManager: while this is false every call builds and initialises a new
     * PresenceManager.
     */
    public boolean isPresenceServiceSuccess()
    {
        return presenceServiceSuccess;
    }

    public void setPresenceServiceSuccess(boolean presenceServiceSuccess)
    {
        this.presenceServiceSuccess = presenceServiceSuccess;
    }

    /**
     * Defaults to false and is changed only through the setter, so presence is rebuilt on each
     * getPresenceManager call until some caller marks it successful.
     */
    private boolean presenceServiceSuccess;

    private PocManager()
    {
        tonesManager = new PocTonesManager();
        recordingManager = RecordingManager.getInstance();
        conManager = ConnectionManager.getInstance();
    }

    /**
     * The method is synchronized, so concurrent first calls create only one instance; the
     * listeners are built right after the assignment, each bound to the new singleton.
     */
    public static synchronized PocManager getInstance()
    {
        if (singleton == null)
        {
            singleton = new PocManager();
            pocServiceListener = new PocServiceListener(singleton);
            messageListener = new MessageListener(singleton);
            pocSessionListener = new PocSessionListener(singleton);
            conferenceListener = new ConferenceListener(singleton);
            registrationListener = new RegistrationListener(singleton);
        }
        return singleton;
    }

    /**
     * Replaces the SIP and PoC services for a login: disposes the old SIP service, may switch the
     * saved site configuration, creates both services, attaches the shared listeners and sets the
     * local user; registering is left to login.
     */
    private final void initializeSipAndPocService(String user, String host, String password, String mnemonic)
            throws ConfigurationException, OmaSdkException
    {
        logger.trace("[check] initializeSipAndPocService");
        // A failure while disposing the previous service is only logged, so login goes on with a
        // new one.
        if (sipService != null)
        {
            try
            {
                sipService.dispose();
            }
            catch (Exception e)
            {
                logger.warn("Error while disposing a SipService:" + e.getMessage());
                e.printStackTrace();
            }
        }
        logger.debug("PocManager initializeSipAndPocService isGeoRedRunning: "
                + PocClientApi.getInstance().isGeoRedMonitoringRunning());
        // Only under geo-redundancy monitoring is the configured XCAP root probed before the
        // services are built, so a site switch saved by switchProfile is already in the SDK
        // configuration when the services are created.
        if (PocClientApi.getInstance().isGeoRedMonitoringRunning())
        {
            String pocclientXcapUri = null;
            // Starts at Integer.MIN_VALUE, which differs from STATUS_OK, so when no XCAP URI can
            // be read the code below behaves as if the probe had failed.
            int result = Integer.MIN_VALUE;
            ConnectionProfile connProfile = ConfigurationManager.getInstance().getDefaultConnectionProfile();

            try
            {
                pocclientXcapUri = PocClientApi.getInstance().getConfiguration().getXdm().getRootXcapUri();
            }
            catch (ConfigurationException e1)
            {
                e1.printStackTrace();
            }
            catch (FileNotFoundException e1)
            {
                e1.printStackTrace();
            }

            logger.debug("PocManager initializeSipAndPocService pocclientXcapUri: " + pocclientXcapUri);
            if (pocclientXcapUri != null)
            {
                result = makeRequest(pocclientXcapUri);
            }

            // Site choice: if the configured root equals the default profile's root, SECONDARY is
            // tried, otherwise MAIN; if that probe also fails, MAIN is used. Example: configured
            // root equals the default, probe returns 2, SECONDARY answers "0", so SECONDARY is
            // saved; had it answered anything else, MAIN would be saved.
            if (result != STATUS_OK)
            {
                logger.debug("Pocclient Configuration status not ok, switchProfile.  pocclientXcapUri: "
                        + pocclientXcapUri + " , connProfile: " + connProfile.getXdmService().getXCapRootUri());

                if (pocclientXcapUri == null || !pocclientXcapUri.equals(connProfile.getXdmService().getXCapRootUri()))
                    connProfile = ConfigurationManager.getInstance().getConnectionProfile(ID_MAIN_PROFILE);
                else
                    connProfile = ConfigurationManager.getInstance().getConnectionProfile(ID_SECONDARY_PROFILE);

                result = makeRequest(connProfile.getXdmService().getXCapRootUri());

                if (result != STATUS_OK)
                {
                    logger.debug("Both MAIN site STATUS_NOT_OK and SECONDARY site STATUS_NOT_OK, Stay on MAIN");
                    connProfile = ConfigurationManager.getInstance().getConnectionProfile(ID_MAIN_PROFILE);
                }

                logger.trace("switching profile >> " + connProfile.getXdmService().getXCapRootUri());
                // Reached only after a failed first probe; the chosen profile is written and saved
                // even when it equals the one already configured.
                switchProfile(connProfile);
            }
        }

        // The cast picks the String overload of the constructor for the null argument; the PoC
        // service below is bound to this SIP service.
        sipService = new SipService((String) null);
        logger.trace("sipService is not null.... I hope >> " + sipService);
        pocService = new PocService((String) null, sipService);

        // The tones manager is attached both as a service listener and as a message listener, and
        // the connection manager as a service listener, so all of them see events from this
        // service instance.
        pocService.addListener(pocServiceListener);
        pocService.addMessageListener(messageListener);
        pocService.addListener(tonesManager);
        pocService.addMessageListener(tonesManager);

        pocService.addListener(conManager);

        // Registration events go to both the manager's registration listener and the tones
        // manager.
        sipService.addRegistrationListener(registrationListener);
        sipService.addRegistrationListener(tonesManager);

        // The local user is set after every listener is attached and before login calls
        // register().
        sipService.setLocalUser(user, host, password, mnemonic);
    }

    /**
     * Copies a profile into the SDK configuration: the PoC server address becomes the SIP
     * registrar address and the XCAP root becomes the XDM root, then the configuration is saved.
     * Errors are only printed, so the caller carries on whether or not the switch was stored.
     */
    private void switchProfile(ConnectionProfile mMainProfile)
    {
        logger.debug("switchProfile");

        String mMonitoredServer = mMainProfile.getPocService().getServerAddress();
        String rootXcapUri = mMainProfile.getXdmService().getXCapRootUri();

        try
        {
            PocClientApi.getInstance().getConfiguration().getSip().getRegistrar().setAddress(mMonitoredServer);
            PocClientApi.getInstance().getConfiguration().getXdm().setRootXcapUri(rootXcapUri);
            PocClientApi.getInstance().saveSDKConfiguration();
        }
        catch (ConfigurationException e1)
        {
            e1.printStackTrace();
        }
        catch (FileNotFoundException e1)
        {
            e1.printStackTrace();
        }

    }

    /**
     * Creates the PoC XDM manager only when none exists, so repeated calls keep the first instance
     * until dispose clears it.
     */
    public void initializeXdmServer()
    {
        if (pocXdmManager == null)
        {
            pocXdmManager = new PocXdmManager(this);
        }
    }

    /**
     * Brings up presence and, when XDM is active, the presence XDM and shared XDM managers; each
     * step reports its own GUI error code (880, 881, 882) and a failure in one does not stop the
     * others. Listing shared entries and creating presence rules run on background threads, so
     * this method returns before they finish.
     */
    void initializePresenceServer(String sipUsername, String localUser, String password)
    {
        logger.trace("presence manager initialized");
        getPresenceManager();

        if (isXdmActive())
        {
            try
            {
                presenceXdmService = new PresenceXdmManager(this);
                presenceXdmService.init(sipUsername, localUser, password);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                PocClientApi.getInstance().getGuiNotifier().notifyError(880, "");
            }

            try
            {
                sharedXdmService = new SharedXdmManager(this);
                sharedXdmService.init(sipUsername, localUser, password);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                PocClientApi.getInstance().getGuiNotifier().notifyError(881, "");
            }

            // The thread reads sharedXdmService when it runs; any exception from the listing,
            // including one caused by a failed set-up above, is reported with code 881.
            new Thread("ListEntriesInSharedXdm") {
                public void run()
                {
                    try
                    {
                        sharedXdmService.listEntries();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        PocClientApi.getInstance().getGuiNotifier().notifyError(881, "");
                    }
                }
            }.start();

            // Presence rules are written only when PUT of XDM rules is enabled in the client API.
            if (PocClientApi.getInstance().isXDMRulesActionPutEnabled())
            {
                new Thread("CreatePresenceRules") {
                    public void run()
                    {
                        try
                        {
                            presenceXdmService.createPresenceRules();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            PocClientApi.getInstance().getGuiNotifier().notifyError(882, "");
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Returns the SDK's current configuration Profile, read through the SDK's own
     * ConfigurationManager rather than the client one imported above.
     */
    public Profile getConfigurationManager() throws ConfigurationException, FileNotFoundException
    {
        return net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance().getProfile();
    }

    /**
     * Writes the SDK configuration file through the SDK's ConfigurationManager; all of its errors
     * are passed to the caller.
     */
    public void saveConfiguration()
            throws OmaSdkException, FileNotFoundException, IOException, MarshalException, ValidationException
    {
        net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance().saveFile();
    }

    /**
     * Full login sequence: reset session state, optionally connect, build services and XDM, then
     * register; the GUI hears "connected" and "idle" only if register() returns without throwing.
     */
    public void login(String user, String host, String password, String mnemonic)
            throws ConnectionManagerException, ConfigurationException, OmaSdkException
    {
        // Set to true on each login; onPanicStarted and setLateJoinFalse clear it.
        mIsLateJoin = true;
        // Fresh maps on every login, so sessions from an earlier login are no longer tracked;
        // methods that read these maps need login to have run first.
        pocSessions = new Hashtable<String, PocSession>();
        pocActiveSessions = new Hashtable<String, PocSession>();
        pocSessionContacts = new Hashtable<String, IBuddy[]>();
        // the PoC settings of the new PoC service are not published yet
        callAcceptanceMode = null;
        isbMode = null;
        ipabMode = null;

        try
        {
            // The connection manager is told to connect only when automatic local binding
            // detection is off; a missing configuration file is logged and login carries on.
            if (!net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance().getProfile().getPoc().isAutoDetectLocalBinding())
            {
                PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_INITIAL, null);
                conManager.connect();
            }
        }
        catch (FileNotFoundException e)
        {
            logger.error("Can't find configuration file!");
        }

        // The property is set before services exist or registration is tried, so its value does
        // not reflect whether registration later succeeds.
        System.setProperty("loginSuccess", "true");
        try
        {
            // Fixed 200 ms pause before the services are built; an interruption is printed and the
            // login continues.
            Thread.sleep(200);
        }
        catch (InterruptedException e1)
        {

            e1.printStackTrace();
        }

        initializeSipAndPocService(user, host, password, mnemonic);
        initializeXdmServer();

        // A network failure on register is logged and rethrown, so the two status notifications
        // below are skipped; other SDK exceptions also propagate, unlogged.
        try
        {
            sipService.register();
        }
        catch (NetworkOmaSdkException e)
        {
            logger.error("Cannot send register request reason: " + e + e.getMessage());
            throw e;
        }
        // "POC connected" with the host is sent first, then "idle" with no argument.
        PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_POC_CONNECTED, host);
        PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_IDLE, null);
    }

    /**
     * Graceful logoff: stops the tone, leaves every active session, withdraws presence and PoC
     * settings and deregisters, each step guarded so later steps still run. The services are not
     * disposed here; any exception escaping these steps falls back to an uncontrolled
     * newForceLogoff without reconnect.
     */
    public void logoff() throws RegisterException, NetworkOmaSdkException, OmaSdkException
    {
        try
        {
            if (soundThread != null)
            {
                soundThread.stopPlaying();
            }
            // LeaveAllSessions
            Enumeration<PocSession> s = pocActiveSessions.elements();

            while (s.hasMoreElements())
            {
                try
                {
                    PocSession pcss = s.nextElement();
                    // A chat session that had an emergency upgrade started is first rejoined with
                    // -1, the same argument attemptDowngradeToDistress uses, and then left.
                    if (pcss instanceof ChatPocSessionOD && ((ChatPocSessionOD) pcss).isEmergencyUpgradeInitiated())
                    {
                        pcss.rejoin(-1);
                    }
                    // Exceptions from one session are swallowed so the remaining sessions are
                    // still left.
                    pcss.leave();
                }
                catch (Exception e)
                {

                }
            }
            // Only the active map is cleared; pocSessions keeps its entries until the next login
            // replaces it.
            pocActiveSessions.clear();

            if (sipService != null)
            {
                try
                {
                    if (presenceManager != null)
                    {
                        presenceManager.publishMyPresenceOff();
                    }
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                    logger.error(e1.getMessage());
                }
                try
                {
                    if (presenceManager != null)
                    {
                        presenceManager.flushSubscriptions();
                    }
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                    logger.error(e1.getMessage());
                }
                try
                {
                    // Blocks the calling thread for 4000 ms between flushing subscriptions and
                    // removing the presence publication.
                    Thread.sleep(4000);
                }
                catch (Exception e2)
                {
                    e2.printStackTrace();
                }
                try
                {
                    if (presenceManager != null)
                    {
                        presenceManager.removePublish();
                    }
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }

                try
                {
                    if (pocService != null)
                    {
                        pocService.unpublishPocServiceSettings();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    logger.error(e.getMessage());
                }

                // Deregistration is attempted only while registered; a RegisterException is logged
                // and not rethrown, so logoff still ends normally.
                if (sipService.isRegistered())
                {
                    try
                    {
                        sipService.deregister();
                    }
                    catch (RegisterException re)
                    {
                        logger.warn("could not de-register");
                        logger.warn(
                                "RegisterException during logoff in PocManager forcelogoff (now) uncontrolled - true");
                        re.printStackTrace();
                    }
                }
            }
        }
        catch (Exception ex)
        {
            logger.error("------------------------------------------------------------");
            logger.error("Unhandled exception during logoff process-forcing logoff " + ex);
            logger.info("forcinglogoff at " + System.currentTimeMillis());
            logger.error("------------------------------------------------------------");
            logger.warn("Unhandled exception during logoff in PocManager forcelogoff (now) uncontrolled - true");
            ex.printStackTrace();

            System.err.println("newForceLogoff: PocManager -> Exception");
            logger.error("newForceLogoff: PocManager -> Exception");
            // Fallback path: isControlled=false leaves sessions without BYE and skips network
            // deregistration, and autoReconnect=false sends no forced-logoff notifications.
            getInstance().newForceLogoff(false, false);
        }
    }

    /**
     * Releases every service on a new unnamed thread, so the method returns before teardown ends.
     * Order: presence XDM, shared XDM, PoC XDM, presence, user profile, PoC, then SIP; each
     * failure is printed and the next step still runs, and the references are nulled at the end.
     */
    public void dispose()
    {
        new Thread() {

            public void run()
            {
                logger.trace("dispose");
                if (presenceXdmService != null)
                {
                    try
                    {
                        presenceXdmService.dispose();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                logger.debug("presence xdm service disposed");

                if (sharedXdmService != null)
                {
                    try
                    {
                        sharedXdmService.dispose();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                logger.debug("shared xdm service disposed");

                if (pocXdmManager != null)
                {
                    try
                    {
                        pocXdmManager.dispose();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                logger.debug("xdm service disposed");

                if (presenceManager != null)
                {
                    try
                    {
                        presenceManager.dispose();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                logger.debug("presence service disposed");

                try
                {
                    if (userProfileMgr != null)
                    {
                        userProfileMgr.dispose();
                    }
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
                // Cleared right after disposal so getUserProfileManager builds a new one next
                // time.
                userProfileMgr = null;

                if (pocService != null)
                {
                    try
                    {
                        pocService.dispose();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                logger.debug("poc service disposed");

                if (sipService != null)
                {
                    try
                    {
                        sipService.dispose();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                logger.trace("[check] sip service disposed");

                pocService = null;
                sipService = null;
                presenceXdmService = null;
                pocXdmManager = null;
                presenceManager = null;

            }

        }.start();

    }

    /**
     * Tears the session down without waiting on the server: leaves sessions, withdraws presence
     * within a bounded wait, disposes the services and, if autoReconnect, signals a forced
     * de-registration. Synchronized, and it returns at once when pocService is already null, so a
     * second call after a completed one does nothing.
     */
    public synchronized void newForceLogoff(boolean isControlled, boolean autoReconnect)
    {
        System.err
                .println("newForceLogoff -> isControlled=" + isControlled + ", autoReconnect=" + autoReconnect + "");
        logger.info("newForceLogoff -> isControlled=" + isControlled + ", autoReconnect=" + autoReconnect + "");

        if (pocService == null)
        {
            return;
        }

        if (soundThread != null)
        {
            soundThread.stopPlaying();
        }

        // Sizes are logged before anything is changed, for comparison with the state after the
        // forced logoff.
        logger.info("newForceLogoff -> pocActiveSessions.size()=" + pocActiveSessions.size());
        logger.info("newForceLogoff -> pocSessions.size()=" + pocSessions.size());
        // LeaveAllSessions
        Enumeration<PocSession> sessions = pocActiveSessions.elements();

        while (sessions.hasMoreElements())
        {
            try
            {
                PocSession session = sessions.nextElement();

                // On-demand sessions are dropped with leaveWithoutSendBye, so no BYE is sent for
                // them; other sessions use the normal leave, and per-session failures are printed
                // and skipped.
                if (session instanceof PocSessionOD)
                {
                    logger.info("newForceLogoff -> leaveWithoutSendBye()" + ": " + session.getPocSessionId());
                    ((PocSessionOD) session).leaveWithoutSendBye();
                }
                else
                {
                    logger.info("newForceLogoff -> leave(): " + session.getPocSessionId());
                    session.leave();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        pocActiveSessions.clear();
        // Kept before sipService is nulled below, so the "forcedDeRegistered" event can still
        // carry the service that was in use.
        final SipService tmpSipService = sipService;
        if (sipService != null)
        {

            // Presence withdrawal runs on its own thread so that it can be bounded by the 5000 ms
            // wait below; it flushes subscriptions, publishes presence off (twice), removes the
            // publication, then notifies the token.
            Thread t = new Thread("PresenceLogoffThread") {

                public void run()
                {
                    try
                    {
                        if (presenceManager != null)
                        {
                            presenceManager.flushSubscriptions();
                        }
                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();
                        logger.error(e1.getMessage());

                    }
                    try
                    {
                        if (presenceManager != null)
                        {
                            presenceManager.publishMyPresenceOff();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        logger.error(e.getMessage());

                    }
                    try
                    {
                        if (presenceManager != null)
                        {
                            presenceManager.publishMyPresenceOff();
                        }
                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }
                    try
                    {
                        if (presenceManager != null)
                        {
                            presenceManager.removePublish();
                        }
                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }
                    // notify must hold the token's monitor; this wakes the caller waiting in the
                    // block below.
                    synchronized (token)
                    {
                        token.notify();
                    }
                }
            };

            t.start();
            // The caller waits on the token until the presence thread notifies or 5000 ms pass,
            // whichever comes first; an interruption is printed and teardown continues.
            synchronized (token)
            {
                try
                {
                    token.wait(5000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            // Presence is disposed and nulled after the wait whether or not the presence thread
            // has finished.
            try
            {
                if (presenceManager != null)
                {
                    presenceManager.dispose();
                }
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            presenceManager = null;
            try
            {
                if (userProfileMgr != null)
                {
                    userProfileMgr.dispose();
                }
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            userProfileMgr = null;
            // Only a controlled logoff withdraws the published PoC settings from the server.
            if (isControlled)
            {
                try
                {
                    if (pocService != null)
                    {
                        pocService.unpublishPocServiceSettings();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    logger.error(e.getMessage());
                }

            }

            // The PoC service is disposed and nulled in both modes; nulling it is what makes later
            // newForceLogoff calls return early.
            try
            {
                if (pocService != null)
                {
                    pocService.dispose();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                logger.error(e.getMessage());
            }
            pocService = null;

            // Controlled mode sends a real deregistration when registered; uncontrolled mode calls
            // deregistered() on the SIP service instead of deregister(), so no deregistration
            // request is sent from here.
            if (isControlled)
            {
                try
                {
                    if (sipService.isRegistered())
                    {
                        sipService.deregister();
                    }
                }
                catch (RegisterException re)
                {
                    logger.warn("could not de-register");
                    re.printStackTrace();
                }
                catch (NetworkOmaSdkException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                sipService.deregistered();
            }
            try
            {
                if (sipService != null)
                    sipService.dispose();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            logger.trace("[check] newForceLogoff");
            sipService = null;

        }

        // With autoReconnect the GUI gets a forced-logoff event and a "forcedDeRegistered" event
        // is broadcast with the old SIP service; this runs even when no SIP service was present.
        if (autoReconnect)
        {
            PoCEvent event = PocEventFactory.createPocEventForcedLoggedOff("");
            PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);
            Event ev = new Event("forcedDeRegistered", new Class[] { SipService.class },
                    new Object[] { tmpSipService });
            EventNotificationManager.getInstance().notifyAll(ev);
        }
    }

    /**
     * Creates and starts a session for a chat or pre-arranged group: builds the group from the
     * URI, sets the caller's mnemonic as display name, attaches audio and listeners, sets primary
     * or secondary scanning, records the session in both maps, then initiates it. Any other group
     * type returns null without calling the SDK.
     */
    public synchronized PocSession attachGroup(GroupTypeType groupType, String groupUri, boolean isPrivate,
            String userMnemonicInGroup) throws ParseException, NetworkOmaSdkException, OmaPocSdkException
    {
        String id = groupUri;
        PocSession session = null;
        PocGroupUri uri = new PocGroupUri(id);
        logger.trace("attachGroup:" + id);
        if (groupType == GroupTypeType.CHAT)
        {
            PocGroup group = PocGroup.createChatPocGroup(uri);
            group.setDisplayName(userMnemonicInGroup);
            session = pocService.newChatPocSessionOD(group);
        }
        else if (groupType == GroupTypeType.PRE_ARRANGED)
        {
            PocGroup group = PocGroup.createPreArrangedPocGroup(uri);
            group.setDisplayName(userMnemonicInGroup);
            session = pocService.newPreArrangedPocSessionOD(group);
        }

        // Audio input and output are attached before the listeners and before initiate(), so media
        // is in place when the session starts.
        if (session != null)
        {
            initializeAudio(session);

            session.addListener(pocSessionListener);
            session.addConferenceListener(conferenceListener);
            session.addListener(tonesManager);
            session.addListener(recordingManager);

            // The group is looked up by the same URI string; if the lookup yields null, the
            // getPrimary call throws inside the try, the exception is printed, and the session
            // keeps going.
            IGroup group = BuddyListManager.getInstance().getGroup(id);

            try
            {
                if (group.getPrimary())
                {
                    logger.trace("setting session to primary");
                    session.setToPrimary();
                }
                else
                {
                    logger.trace("setting session to secondary");
                    session.setToSecondary();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Both maps are filled before initiate(), keyed by session.toString(), the key every
            // other method in this class uses.
            addPocSession(session.toString(), session, new IBuddy[] { group });
            addActivePocSession(session.toString(), session);

            session.initiate();

            logger.trace("GroupSession created with id:" + id);
        }

        return session;
    }

    /**
     * Video counterpart of attachGroup for a video group: no audio set-up and no recording
     * listener, but the same primary or secondary scanning, map entries and initiate().
     */
    public synchronized PocSession attachGroupVideo(String groupUri, String userMnemonicInGroup)
            throws ParseException, NetworkOmaSdkException, OmaPocSdkException
    {
        String id = groupUri;
        PocSession session = null;
        PocGroupUri uri = new PocGroupUri(id);
        logger.debug("attachGroup:" + id);

        PocGroup group = PocGroup.createVideoPocGroup(uri);
        group.setDisplayName(userMnemonicInGroup);
        session = pocService.newVideoPocSessionOD(group);
        if (session != null)
        {
            session.addListener(pocSessionListener);
            session.addConferenceListener(conferenceListener);
            session.addListener(tonesManager);

            IGroup igroup = BuddyListManager.getInstance().getGroup(id);

            try
            {
                if (igroup.getPrimary())
                {
                    logger.trace("setting session to primary");
                    session.setToPrimary();
                }
                else
                {
                    logger.trace("setting session to secondary");
                    session.setToSecondary();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            addPocSession(session.toString(), session, new IBuddy[] { igroup });
            addActivePocSession(session.toString(), session);

            session.initiate();

            logger.trace("GroupSession created with id:" + id);
        }

        return session;
    }

    /**
     * Leaves a session found in the map of all sessions; an unknown id does nothing, and the entry
     * stays in both maps. Only a PocSessionException is wrapped; network errors propagate as they
     * are.
     */
    public void leavePocSession(String sessionId) throws PocManagerException, NetworkOmaSdkException
    {
        try
        {
            PocSession session = pocSessions.get(sessionId);

            if (session != null)
            {
                session.leave();
            }
        }
        catch (PocSessionException e1)
        {
            e1.printStackTrace();
            throw new PocManagerException(e1);
        }
    }

    /**
     * Starts an ambient-listening session with one user: builds a SIP or TEL URI, creates an ad
     * hoc session, attaches listeners, records it, then calls initiateAmbientListening. Audio is
     * set up only after that call succeeds; on any SDK failure the session is removed from all
     * maps and disposed before the exception is rethrown.
     */
    public synchronized String startAmbientListening(IUser user) throws NetworkOmaSdkException, OmaPocSdkException
    {
        AdhocPocSessionOD session;
        if (pocService == null)
        {
            throw new NetworkOmaSdkException("PoC service disposed");
        }
        User pocUsers[] = new User[1];

        UserUri pocUri = null;

        // A user whose URI type is neither SIP nor TEL leaves pocUri null, and the User is built
        // with that null URI.
        if (user.getUriType() == UserUriTypeType.SIP)
        {
            pocUri = UserUri.createSipUri(user.getUsername(), user.getDomain());
        }
        else if (user.getUriType() == UserUriTypeType.TEL)
        {
            pocUri = UserUri.createTelUri(user.getUsername());
        }
        pocUsers[0] = new User(pocUri, user.getDisplayName());
        session = pocService.newAdhocPocSessionOD(pocUsers);

        session.addListener(pocSessionListener);
        session.addConferenceListener(conferenceListener);
        session.addListener(tonesManager);
        session.addListener(recordingManager);

        String si = session.toString();

        try
        {
            // The session is recorded before it is started so that the failure handlers below can
            // remove it with removePocSessions.
            addPocSession(si, session, new IBuddy[] { user });
            addActivePocSession(si, session);
            session.initiateAmbientListening();

            session.getPocSessionType();

            initializeAudio(session);

            if (soundThread != null)
            {
                soundThread.stopPlaying();
            }
        }
        catch (NetworkOmaSdkException e)
        {
            if (soundThread != null)
            {
                soundThread.stopPlaying();
            }
            removePocSessions(session);
            throw e;
        }
        catch (MaxNumberOfSessionsReachedException e)
        {
            removePocSessions(session);
            throw e;
        }
        catch (OmaPocSdkException e)
        {
            if (soundThread != null)
            {
                soundThread.stopPlaying();
            }
            removePocSessions(session);
            throw e;
        }

        session.getPocSessionType();

        logger.trace("call created with sessionId=" + si);
        return si;
    }

    /**
     * Starts an ad hoc call to one or more users: converts each user to an SDK User (a null URI
     * type counts as SIP), creates the session, attaches listeners, records it, initiates it and
     * then attaches audio. Any SDK failure removes and disposes the session before rethrowing; the
     * session id returned is session.toString().
     */
    public String callAndStartTalkburstUser(IUser[] users) throws NetworkOmaSdkException, OmaPocSdkException
    {
        AdhocPocSessionOD session;
        User pocUsers[] = new User[users.length];

        for (int i = 0; i < users.length; i++)
        {
            UserUri pocUri = null;

            if (users[i].getUriType() == null || users[i].getUriType() == UserUriTypeType.SIP)
            {
                pocUri = UserUri.createSipUri(users[i].getUsername(), users[i].getDomain());
            }
            else if (users[i].getUriType() == UserUriTypeType.TEL)
            {
                pocUri = UserUri.createTelUri(users[i].getUsername());
            }

            pocUsers[i] = new User(pocUri, users[i].getDisplayName());
        }
        // The check comes after the users are converted, so conversion runs even when the service
        // is gone.
        if (pocService == null)
        {
            throw new NetworkOmaSdkException("PoC service disposed");
        }
        session = pocService.newAdhocPocSessionOD(pocUsers);
        session.getPocSessionType();
        perfLogger.trace("T===3");
        session.addListener(pocSessionListener);
        session.addConferenceListener(conferenceListener);
        session.addListener(tonesManager);
        perfLogger.trace("T===4");
        session.addListener(recordingManager);
        perfLogger.trace("T===5");

        perfLogger.trace("T===6");

        String si = session.toString();

        try
        {
            addPocSession(si, session, users);
            addActivePocSession(si, session);

            perfLogger.trace("T===7");
            session.initiate();

            perfLogger.trace("T===8");
            initializeAudio(session);

            // The tone still playing from earlier is stopped once the call has been started.
            if (soundThread != null)
            {
                soundThread.stopPlaying();
            }
        }
        catch (NetworkOmaSdkException e)
        {
            if (soundThread != null)
            {
                soundThread.stopPlaying();
            }
            removePocSessions(session);
            throw e;
        }
        catch (MaxNumberOfSessionsReachedException e)
        {
            removePocSessions(session);
            throw e;
        }
        catch (OmaPocSdkException e)
        {
            if (soundThread != null)
            {
                soundThread.stopPlaying();
            }
            removePocSessions(session);
            throw e;
        }

        logger.trace("call created with sessionId=" + si);
        return si;
    }

    /**
     * Starts the distress refresh timer of an active session; the id must belong to a
     * ChatPocSessionOD, since the entry is cast to that type, and an id not in the active map is
     * ignored.
     */
    public void startRefreshDistressTimer(String sessionId) throws PocSessionException, NetworkOmaSdkException
    {
        if (sessionId == null)
        {
            throw new PocSessionException("requesting start distress refresh timer for a null session!");
        }
        if (pocActiveSessions.get(sessionId) != null)
        {
            logger.trace("The PocSession is active at this moment only need to start distress refresh timer ");
            ChatPocSessionOD session = (ChatPocSessionOD) pocActiveSessions.get(sessionId);
            session.startDistressSessionRefreshTimerTask();
        }
    }

    /**
     * Stops the distress refresh timer with the same rules as startRefreshDistressTimer: null id
     * throws, an inactive id is ignored, and the active session must be a chat session.
     */
    public void stopRefreshDistressTimer(String sessionId) throws PocSessionException, NetworkOmaSdkException
    {
        if (sessionId == null)
        {
            throw new PocSessionException("requesting start distress refresh timer for a null session!");
        }
        if (pocActiveSessions.get(sessionId) != null)
        {
            logger.trace("The PocSession is active at this moment only need to start distress refresh timer ");
            ChatPocSessionOD session = (ChatPocSessionOD) pocActiveSessions.get(sessionId);
            session.stopDistressSessionRefreshTimerTask();
        }
    }

    /**
     * Requests the floor on an active session with queueing(1); a known but inactive session is
     * made active and initiated instead, and an unknown id is only logged.
     */
    public void startTalkburst(String sessionId) throws PocSessionException, NetworkOmaSdkException
    {
        if (sessionId == null)
        {
            throw new PocSessionException("requesting TB for a null session!");
        }
        if (pocActiveSessions.get(sessionId) != null)
        {
            logger.trace("The PocSession is active at this moment only need to req the talkburst");
            PocSession session = pocActiveSessions.get(sessionId);
            perfLogger.trace("tb_request=======");
            session.queueing(1);
        }
        else
        {
            logger.trace("No PocSession active need to create a new one");
            PocSession session = pocSessions.get(sessionId);
            if (session != null)
            {
                pocActiveSessions.put(sessionId, session);
                session.initiate();
            }
            else
            {
                logger.info("no session found");
            }
        }
    }

    /**
     * Places a group call by id: a local group is called as a new ad hoc session with its
     * participants, any other group is attached through attachGroup, and an already running
     * session just queues for the floor. The session is then (re)recorded in both maps and the
     * outgoing talk-burst tone is played if its file exists.
     */
    public String callAndStartTalkburstGroup(String groupID) throws ParseException, NetworkOmaSdkException, OmaPocSdkException
    {
        logger.trace("callGroup" + groupID);
        String sessionId = null;
        PocSession session = pocService.getPocSession(groupID);
        IGroup group = BuddyListManager.getInstance().getGroup(groupID);
        // a local group is called as an ad hoc session with the group's participants
        if(group.getType() == GroupTypeType.LOCAL)
        {
            // For local groups a session that is merely initiating counts as not running and is
            // replaced; for other groups both initiated and initiating sessions are reused.
            if ((session == null) || !(session.isInitiated()))
            {
                // Local groups are expected to be AGroup instances, since their participant list
                // is read through that class.
                IUser users[] = ((AGroup)group).getParticipants().toArray(new IUser[0]);
                User pocUsers[] = new User[users.length];

                for (int i = 0; i < users.length; i++)
                {
                    UserUri pocUri = null;

                    if (users[i].getUriType() == UserUriTypeType.SIP)
                    {
                        pocUri = UserUri.createSipUri(users[i].getUsername(), users[i].getDomain());
                    }
                    else if (users[i].getUriType() == UserUriTypeType.TEL)
                    {
                        pocUri = UserUri.createTelUri(users[i].getUsername());
                    }

                    pocUsers[i] = new User(pocUri, users[i].getDisplayName());
                }
                // This check follows the pocService.getPocSession call above.
                if (pocService == null)
                {
                    throw new NetworkOmaSdkException("PoC service disposed");
                }
                session = pocService.newAdhocPocSessionOD(pocUsers);

                session.addListener(pocSessionListener);
                session.addConferenceListener(conferenceListener);
                session.addListener(tonesManager);
                session.addListener(recordingManager);

                sessionId = session.toString();

                try
                {

                    // Unlike attachGroup, this path initiates first and records the session in the
                    // maps only after initiate() and audio set-up succeed.
                    session.initiate();

                    initializeAudio(session);

                    addPocSession(sessionId, session, new IBuddy[] { group });
                    addActivePocSession(sessionId, session);
                    if (soundThread != null)
                    {
                        soundThread.stopPlaying();
                    }
                    // The user-call tone is played only if its file exists; the returned thread
                    // becomes soundThread so later calls can stop it.
                    if (new File(PocTonesManager.SOUNDS_USER_CALL).exists())
                    {
                        soundThread = SoundPlayer.playSound(PocTonesManager.SOUNDS_USER_CALL, true);
                    }
                }
                catch (NetworkOmaSdkException e)
                {
                    if (soundThread != null)
                    {
                        soundThread.stopPlaying();
                    }

                    throw e;
                }
                catch (MaxNumberOfSessionsReachedException e)
                {
                    removePocSessions(session);
                    throw e;
                }
                catch (OmaPocSdkException e)
                {
                    if (soundThread != null)
                    {
                        soundThread.stopPlaying();
                    }

                    throw e;
                }
            }
            else
            {
                logger.trace("an initiated session was found, start the queueing");
                session.queueing(1);
                sessionId = session.toString();
            }
        }
        else
        {
            if ((session == null) || !(session.isInitiated() || session.isInitiating()))
            {
                logger.trace("no session available attach a new one");
                session = attachGroup(group.getType(), group.getUri(), group.getPrivate(), group.getMyMnemonic());

                // attachGroup returns null for group types other than chat and pre-arranged; the
                // GUI gets error 811 with the group id and no tone is played.
                if (session == null)
                {
                    PocClientApi.getInstance().getGuiNotifier().notifyError(811, groupID);
                    return null;
                }
                else
                {
                    sessionId = session.toString();
                }
            }
            else
            {
                logger.trace("an initiated session was found, start the queueing");
                session.queueing(1);
                sessionId = session.toString();
            }
        }
        // Repeats the recording for every path; addPocSession and addActivePocSession replace
        // existing entries, so a repeat just overwrites.
        addPocSession(sessionId, session, new IBuddy[] { group });
        addActivePocSession(sessionId, session);

        if (new File(PocTonesManager.SOUNDS_USER_OUT_STARTTALKBURST_WAV).exists())
        {
            SoundPlayer.playSound(PocTonesManager.SOUNDS_USER_OUT_STARTTALKBURST_WAV);
        }

        return sessionId;
    }

    /**
     * Ends the local floor request: cancelQueueing() returning true means the request was still
     * queued and is withdrawn, otherwise the held talk burst is released. A null id returns at
     * once and release errors are swallowed.
     */
    public void stopTalkburt(String sessionId) throws PocSessionException
    {
        logger.trace("stopTalkburst:" + sessionId);
        if (sessionId == null)
        {
            return;
        }

        PocSession session = pocSessions.get(sessionId);

        if (session != null)
        {
            boolean popped = session.cancelQueueing();

            if (!popped)
            {
                try
                {
                    session.releaseTalkBurst();
                }
                catch (PocSessionException e)
                {
                }
            }
        }
    }

    /**
     * Ends a session: deletes the stored group row for the id, clears the group's rejoined-video
     * flag, leaves or cancels the session, drops it from the active map and tears down linked
     * video sessions. An id not in pocSessions returns at once; the entry stays in pocSessions, so
     * startTalkburst can re-initiate it.
     */
    public void hangCall(String sessionId) throws PocSessionException, NetworkOmaSdkException
    {
        logger.trace("hangCall:" + sessionId);
        PocSession session = pocSessions.get(sessionId);
        Event ev;

        if (session == null)
        {
            return;
        }

        // remove the stored group entry for this session, if any
        try
        {

            // If omasdk.config names a path containing pocclient.xml, that part is replaced by the
            // database file name, so the file goes in the configuration's folder; replaceFirst
            // treats the pattern as a regular expression and backslashes in the replacement as
            // escapes.
            String dbName = databaseName + ".db";

            String configurationFile = System.getProperty("omasdk.config");
            if (configurationFile != null && configurationFile.contains("pocclient.xml"))
            {
                dbName = configurationFile.replaceFirst("pocclient.xml", dbName);
            }

            // Loads the SQLite JDBC driver; if it cannot be found the error is printed and the
            // hang-up continues without touching the database.
            Class.forName("org.sqlite.JDBC");
            String path = "jdbc:sqlite:" + dbName;
            // The connection and the statement are closed when this block ends, also on error.
            Connection mConnection = DriverManager.getConnection(path);
            try
            {
                // The table of stored groups is created on first use (one column, groupId).
                mConnection.createStatement().execute("CREATE TABLE IF NOT EXISTS " + tableNameGroups + " (groupId TEXT);");

                PreparedStatement statement = mConnection.prepareStatement("DELETE from " + tableNameGroups + " WHERE groupId=?;");
                try
                {
                    // The session id is bound as the groupId value, so only rows stored under
                    // exactly this id are deleted.
                    statement.setString(1, sessionId);
                    statement.executeUpdate();
                }
                finally
                {
                    statement.close();
                }
            }
            finally
            {
                mConnection.close();
            }
        }
        catch (ClassNotFoundException e1)
        {
            e1.printStackTrace();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }

        try
        {

            // Runs only when the id also names a group known to the client API.
            AGroup group = PocClientApi.getInstance().getGroupByID(sessionId);
            if (group != null)
                group.setReJoinedVideo(false);

            if ((session != null) && session.isInitiated())
            {
                try
                {
                    // A network failure while leaving is swallowed so processByeOk(null) still
                    // runs and completes the local teardown.
                    session.leave();
                }
                catch (NetworkOmaSdkException e)
                {
                }
                session.processByeOk(null);

                // isConferenceEventEnabled returns false, so this unsubscribe is not reached with
                // the code as it stands.
                if (isConferenceEventEnabled())
                {
                    try
                    {
                        session.unsubscribeFromConferenceStateEventPackage();
                    }
                    catch (OmaPocSdkException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            else if (session != null && !session.isInitiated()
                    && getPocActiveSessions().containsKey(sessionId))
            {
                logger.debug("cancel");
                try
                {
                    session.cancel();
                    session.processByeOk(null);
                }
                catch (Exception e)
                {
                    logger.error("bug");
                    e.printStackTrace();
                }
            }
        }
        catch (NetworkOmaSdkException e)
        {
            logger.error("Unable to send BYE (network problem)");
            e.printStackTrace();
        }

        // Only the active map is updated; the session object stays in pocSessions.
        removeActivePocSessions(session);
        // Type 8 is the type isO2O treats as one-to-one: every active AdhocVideoPocSessionOD
        // started by the same originator (URIs compared ignoring case) is removed, disposed and
        // announced with "videoEnded".
        if (session.getPocSessionType() == 8)
        {
            Enumeration<PocSession> pocSessions = PocManager.getInstance().getPocActiveSessions().elements();
            while (pocSessions.hasMoreElements())
            {
                PocSession pocSession = pocSessions.nextElement();
                if (pocSession instanceof AdhocVideoPocSessionOD && pocSession.getOriginator().getUri().getUri()
                        .equalsIgnoreCase((session.getOriginator().getUri().getUri())))
                {
                    removePocSessions(pocSession);
                    ev = new Event("videoEnded", new Class[] { PocSession.class }, new Object[] { pocSession });
                    EventNotificationManager.getInstance().notifyAll(ev);
                }
            }
        }
        else if (session.getPocSessionType() == 2)
        {
            // For type 2 the chat inactivity timer is stopped and a companion video session is
            // searched under the lowercased id. Example: "sip:team@host;poc-group=x" is tried as
            // "…;poc-group=x;stream=video", then as "sip:team@host;stream=video;poc-group=x".
            sessionId = sessionId.toLowerCase();
            if (session instanceof ChatPocSessionOD)
            {
                ((ChatPocSessionOD) session).stopInactivityTimer();
            }
            session = getPocSessions().get(sessionId + ";stream=video");
            if (session == null)
            {
                sessionId = sessionId.replace(";poc-group=", ";stream=video;poc-group=");
                session = getPocSessions().get(sessionId);
            }

            if (session != null)
            {
                // The companion video session is left here, and active ad hoc video sessions from
                // its originator are removed, disposed and announced with "videoEnded".
                session.leave();

                Enumeration<PocSession> pocSessions = PocManager.getInstance().getPocActiveSessions().elements();
                while (pocSessions.hasMoreElements())
                {
                    PocSession pocSession = pocSessions.nextElement();
                    if (pocSession instanceof AdhocVideoPocSessionOD && pocSession.getOriginator().getUri().getUri()
                            .equalsIgnoreCase((session.getOriginator().getUri().getUri())))
                    {
                        removePocSessions(pocSession);
                        ev = new Event("videoEnded", new Class[] { PocSession.class }, new Object[] { pocSession });
                        EventNotificationManager.getInstance().notifyAll(ev);
                    }
                }
            }
        }
    }

    /**
     * Sends new answer, ISB and IPAB modes to the PoC service unless all three stored values are
     * set and equal to the requested ones, in which case no request is sent. The service failure
     * propagates as PocServiceException.
     */
    public void changePocSettings(AnswerMode callAcceptanceMode, IsbMode isbMode, IpabMode ipabMode)
            throws PocServiceException
    {
        logger.trace("changePocSettings(" + callAcceptanceMode + "," + isbMode + "," + ipabMode + ")");
        if ((this.callAcceptanceMode != null) && (this.isbMode != null) && (this.ipabMode != null)
                && callAcceptanceMode.equals(this.callAcceptanceMode) && isbMode.equals(this.isbMode)
                && ipabMode.equals(this.ipabMode))
        {

            if (!isbMode.equals(this.isbMode))
            {
                pocServiceListener.isbModeChanged(pocService, isbMode);
            }

            if (!ipabMode.equals(this.ipabMode))
            {
                pocServiceListener.ipabModeChanged(pocService, ipabMode);
            }

            if (!callAcceptanceMode.equals(this.callAcceptanceMode))
            {
                pocServiceListener.answerModeChanged(pocService, callAcceptanceMode);
            }
        }
        else
        {
            pocService.changePocSettings(callAcceptanceMode, isbMode, ipabMode);
        }
    }

    /**
     * Walks every known session that has a group: each session of type 16 is hung up through the
     * client API by its group URI, left and dropped from the active map, whatever groupID was
     * given. The first session whose group URI equals the parsed groupID is left, dropped from the
     * active map, and ends the method.
     */
    public void detach(String groupID) throws PocSessionException, NetworkOmaSdkException
    {
        logger.trace("detaching: " + groupID);
        try
        {
            PocGroupUri groupUri = new PocGroupUri(groupID);

            Enumeration<String> keys = pocSessions.keys();
            while (keys.hasMoreElements())
            {
                String key = keys.nextElement();
                PocSession session = pocSessions.get(key);
                if (session.getPocGroup() == null)
                    continue;

                if (session.getPocSessionType() == 16)
                {
                    System.err.println("----------------------- Kim 1 -----------------------");
                    System.err.println(session.getPocGroup().getUri().getUri());
                    System.err.println(groupUri.getUri());
                    try
                    {
                        PocClientApi.getInstance().hangCall(session.getPocGroup().getUri().getUri());
                        session.leave();
                    }
                    catch (PocSessionException e)
                    {
                        e.printStackTrace();
                    }
                    removeActivePocSessions(session);
                }
                else if (session.getPocGroup().getUri().getUri().equals(groupUri.getUri()))
                {
                    System.err.println("----------------------- Kim 2 -----------------------");
                    session.leave();
                    removeActivePocSessions(session);
                    return;
                }
            }
        }
        catch (ParseException e)
        {
            // An unparsable groupID is printed, and the method ends with the "not found" trace
            // below.
            e.printStackTrace();
        }

        logger.trace("group not found for detaching");

    }

    /**
     * Checks the SDK's own session list, not this class's maps: no session, or one that is not
     * initiated, counts as detached.
     */
    public boolean isDetached(String groupId)
    {

        PocSession session = pocService.getPocSession(groupId);

        if (session == null)
        {
            return true;
        }

        return !session.isInitiated();
    }

    /**
     * True when the SDK holds any session for the id, initiated or not.
     */
    public boolean isRegistered(String groupId)
    {
        PocSession session = pocService.getPocSession(groupId);

        if (session != null)
        {
            return true;
        }

        return false;
    }

    public void addMembersToGroup(String groupID, Vector<UserUri> usersUri)
    {
        logger.trace("addMembersToGroup");
    }

    /**
     * The id is given without its scheme, since "sip:" is prepended before the SDK lookup; the
     * participants come straight from the SDK session.
     */
    public Enumeration<PocSessionParticipant> getParticipants(String groupID)
    {
        logger.trace("getParticipants");
        PocSession session = pocService.getPocSession("sip:" + groupID);
        return session.getParticipants();
    }

    /**
     * Answers an incoming call that must already be in pocSessions: stops ringing, attaches audio,
     * accepts, marks it active, tells the recording manager it started, and broadcasts
     * "incomingCallAccepted". Audio is attached before accept() so media is ready when the call
     * connects.
     */
    public void acceptCall(String sessionId) throws MediaException
    {
        logger.trace("acceptCall:" + sessionId);
        if (soundThread != null)
        {
            soundThread.stopPlaying();
        }
        PocSession session = pocSessions.get(sessionId);

        initializeAudio(session);

        session.accept();

        addActivePocSession(sessionId, session);

        RecordingManager.getInstance().initiated(session, 0);

        if (isConferenceEventEnabled())
        {
            try
            {
                session.subscribeToConferenceStateEventPackage();
            }
            catch (OmaPocSdkException e)
            {
                e.printStackTrace();
            }
            catch (NetworkOmaSdkException e)
            {
                e.printStackTrace();
            }
        }

        Event ev = new Event("incomingCallAccepted", new Class[] { PocSession.class }, new Object[] { session });
        EventNotificationManager.getInstance().notifyAll(ev);
    }

    public void rejectCall(String sessionId)
    {
        logger.trace("rejectCall:" + sessionId);

        // Ringing stops only when at most one one-to-one or ad hoc session is still initiating.
        // Example: with two incoming calls ringing the count is 2, so the tone keeps playing for
        // the other call.
        int sessionCount = getInOutSessionCount();

        if (getInstance().getSoundThread() != null && sessionCount <= 1)
        {
            getInstance().getSoundThread().stopPlaying();
        }

        Event ev;

        // The session must be in pocSessions; it is rejected, then removed from every map and
        // disposed before the events are sent.
        PocSession session = pocSessions.get(sessionId);
        session.reject();
        removePocSessions(session);

        ev = new Event("incomingCallRejected", new Class[] { PocSession.class }, new Object[] { session });
        EventNotificationManager.getInstance().notifyAll(ev);

        // The GUI is told the originator disconnected, using the originator's URI and the rejected
        // session id.
        PoCEvent event = PocEventFactory.createPocEventUserDisconnect(session.getOriginator().getUri().toString(),
                sessionId);
        PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);
    }

    /**
     * Same as the four-argument form with no message, which produces an alert without text.
     */
    public String sendCallBack(UserUriTypeType uriType, String user, String host)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        return sendCallBack(uriType, user, host, null);
    }

    /**
     * Sends an instant personal alert to one user: a SIP or TEL URI is built (other types leave it
     * null), and a non-empty message adds text. The alert's toString() is returned even when
     * pocService is null and nothing was sent.
     */
    public String sendCallBack(UserUriTypeType uriType, String user, String host, String message)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("sendCallBack:" + user + "," + host + "," + message);
        UserUri userUri = null;
        if (uriType == UserUriTypeType.SIP)
        {
            userUri = UserUri.createSipUri(user, host);
        }
        else if (uriType == UserUriTypeType.TEL)
        {
            userUri = UserUri.createTelUri(user);
        }
        User puser = new User(userUri, "");
        InstantPersonalAlert instantPersonalAlert;

        if ((message != null) && !message.isEmpty())
        {
            instantPersonalAlert = new InstantPersonalAlert(puser, true, message);
        }
        else
        {
            instantPersonalAlert = new InstantPersonalAlert(puser, true);
        }
        if (pocService != null)
        {
            pocService.sendInstantPersonalAlert(instantPersonalAlert);
        }
        else
        {
            logger.warn("trying to send an IPA but pocService is null...");
        }

        return instantPersonalAlert.toString();
    }

    /**
     * Builds a bare alert for one user like sendCallBack and sends it as a callback request rather
     * than a personal alert; the returned string is the alert's toString().
     */
    public String sendCallBack2(UserUriTypeType uriType, String user, String host)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("sendCallBack2: " + user + ", " + host);
        UserUri userUri = null;
        if (uriType == UserUriTypeType.SIP)
        {
            userUri = UserUri.createSipUri(user, host);
        }
        else if (uriType == UserUriTypeType.TEL)
        {
            userUri = UserUri.createTelUri(user);
        }
        User puser = new User(userUri, "");
        InstantPersonalAlert instantPersonalAlert;

        instantPersonalAlert = new InstantPersonalAlert(puser, true);

        if (pocService != null)
        {
            pocService.sendCallbackRequest(instantPersonalAlert);
        }
        else
        {
            logger.warn("trying to send a callback request but pocService is null...");
        }

        return instantPersonalAlert.toString();
    }

    /**
     * Same alert construction as sendCallBack2, sent as a "callback request received" notice
     * together with the given timestamp.
     */
    public String sendCallBackReceived(UserUriTypeType uriType, String user, String host, long timestamp)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("sendCallBackReceived: " + user + ", " + host);
        UserUri userUri = null;
        if (uriType == UserUriTypeType.SIP)
        {
            userUri = UserUri.createSipUri(user, host);
        }
        else if (uriType == UserUriTypeType.TEL)
        {
            userUri = UserUri.createTelUri(user);
        }
        User puser = new User(userUri, "");
        InstantPersonalAlert instantPersonalAlert;

        instantPersonalAlert = new InstantPersonalAlert(puser, true);

        if (pocService != null)
        {
            pocService.sendCallbackRequestReceived(instantPersonalAlert, timestamp);
        }
        else
        {
            logger.warn("trying to send a callback request received but pocService is null...");
        }

        return instantPersonalAlert.toString();
    }

    /**
     * Same alert construction, sent as a "callback request accepted" notice with the given
     * timestamp.
     */
    public String sendCallBackAccepted(UserUriTypeType uriType, String user, String host, long timestamp)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("sendCallBackAccepted: " + user + ", " + host);
        UserUri userUri = null;
        if (uriType == UserUriTypeType.SIP)
        {
            userUri = UserUri.createSipUri(user, host);
        }
        else if (uriType == UserUriTypeType.TEL)
        {
            userUri = UserUri.createTelUri(user);
        }
        User puser = new User(userUri, "");
        InstantPersonalAlert instantPersonalAlert;

        instantPersonalAlert = new InstantPersonalAlert(puser, true);

        if (pocService != null)
        {
            pocService.sendCallbackRequestAccepted(instantPersonalAlert, timestamp);
        }
        else
        {
            logger.warn("trying to send a callback request accepted but pocService is null...");
        }

        return instantPersonalAlert.toString();
    }

    /**
     * Same alert construction, sent as a "callback request rejected" notice with the given
     * timestamp.
     */
    public String sendCallBackRejected(UserUriTypeType uriType, String user, String host, long timestamp)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("sendCallBackRejected: " + user + ", " + host);
        UserUri userUri = null;
        if (uriType == UserUriTypeType.SIP)
        {
            userUri = UserUri.createSipUri(user, host);
        }
        else if (uriType == UserUriTypeType.TEL)
        {
            userUri = UserUri.createTelUri(user);
        }
        User puser = new User(userUri, "");
        InstantPersonalAlert instantPersonalAlert;

        instantPersonalAlert = new InstantPersonalAlert(puser, true);

        if (pocService != null)
        {
            pocService.sendCallbackRequestRejected(instantPersonalAlert, timestamp);
        }
        else
        {
            logger.warn("trying to send a callback request rejected but pocService is null...");
        }

        return instantPersonalAlert.toString();
    }

    /**
     * Same alert construction, sent as a "callback request missed" notice with the given
     * timestamp.
     */
    public String sendCallBackMissed(UserUriTypeType uriType, String user, String host, long timestamp)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("sendCallMissed: " + user + ", " + host);
        UserUri userUri = null;
        if (uriType == UserUriTypeType.SIP)
        {
            userUri = UserUri.createSipUri(user, host);
        }
        else if (uriType == UserUriTypeType.TEL)
        {
            userUri = UserUri.createTelUri(user);
        }
        User puser = new User(userUri, "");
        InstantPersonalAlert instantPersonalAlert;

        instantPersonalAlert = new InstantPersonalAlert(puser, true);

        if (pocService != null)
        {
            pocService.sendCallbackRequestMissed(instantPersonalAlert, timestamp);
        }
        else
        {
            logger.warn("trying to send a callback request missed but pocService is null...");
        }

        return instantPersonalAlert.toString();
    }

    /**
     * Group form of sendCallBack with no message text.
     */
    public String sendCallBack(GroupTypeType groupType, PocGroupUri uri) throws OmaPocSdkException, NetworkOmaSdkException
    {
        return sendCallBack(groupType, uri, null);
    }

    /**
     * Sends an instant personal alert to a group, whose type code comes from groupType.getType();
     * a non-empty message is carried as text, and the alert's toString() is returned whether or
     * not it was sent.
     */
    public String sendCallBack(GroupTypeType groupType, PocGroupUri uri, String message)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("sendCallBack to uri " + uri + "," + message);
        PocGroup pocGroup = new PocGroup(groupType.getType(), uri);
        InstantPersonalAlert instantPersonalAlert;

        if ((message != null) && !message.isEmpty())
        {
            instantPersonalAlert = new InstantPersonalAlert(pocGroup, true, message);
        }
        else
        {
            instantPersonalAlert = new InstantPersonalAlert(pocGroup, true);
        }
        if (pocService != null)
        {
            pocService.sendInstantPersonalAlert(instantPersonalAlert);
        }
        else
        {
            logger.warn("trying to send an IPA but pocService is null...");
        }

        return instantPersonalAlert.toString();
    }

    /**
     * Sends a location request to one user built from a SIP or TEL URI, with optional text; the
     * message's toString() is returned even when no service is present.
     */
    public String sendLocationRequest(UserUriTypeType uriType, String user, String host, String message)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("send location request:" + user + "," + host + "," + message);
        UserUri userUri = null;
        if (uriType == UserUriTypeType.SIP)
        {
            userUri = UserUri.createSipUri(user, host);
        }
        else if (uriType == UserUriTypeType.TEL)
        {
            userUri = UserUri.createTelUri(user);
        }

        User puser = new User(userUri, "");
        LocationMessage locMess;

        if ((message != null) && !message.isEmpty())
        {
            locMess = new LocationMessage(puser, true, message);
        }
        else
        {
            locMess = new LocationMessage(puser, true);
        }

        if (pocService != null)
        {
            pocService.sendLocationRequest(locMess);
        }
        else
        {
            logger.warn("trying to send a Location Request but pocService is null...");
        }

        return locMess.toString();
    }

    /**
     * Variant taking a full user id, parsed as a SIP URI; a parse failure is printed and null is
     * returned instead of an exception being thrown.
     */
    public String sendLocationRequest(String userId, String message) throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("send location request: " + userId + ", " + message);
        try
        {
            UserUri userUri = UserUri.createSipUri(userId);
            User puser = new User(userUri, "");
            LocationMessage locMess;

            if ((message != null) && !message.isEmpty())
            {
                locMess = new LocationMessage(puser, true, message);
            }
            else
            {
                locMess = new LocationMessage(puser, true);
            }

            if (pocService != null)
            {
                pocService.sendLocationRequest(locMess);
            }
            else
            {
                logger.warn("trying to send a Location Request but pocService is null...");
            }
            return locMess.toString();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends a file-transfer instant message: the recipient URI is parsed as given, from and to are
     * set explicitly, and the file name, URL and thumbnail are attached. An unparsable recipient
     * returns null.
     */
    public String sendInstantMessageFile(String fromUri, String fromName, String toUri, String toName, String filename, String url, String thumbnail)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("send instant message file to:" + toUri + ", " + filename);
        try
        {
            UserUri userUri = UserUri.parseUri(toUri);
            User puser = new User(userUri, toName);
            InstantMessage instantMessage;

            instantMessage = new InstantMessage(puser, true);
            instantMessage.setFrom(fromUri, fromName);
            instantMessage.setTo(toUri, toName);
            instantMessage.setFile(filename,url,thumbnail);

            if (pocService != null)
            {
                pocService.sendInstantMessageRequest(instantMessage);
            }
            else
            {
                logger.warn("trying to send a Location Request but pocService is null...");
            }

            return instantMessage.toString();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends a text instant message with explicit sender and recipient; an unparsable recipient
     * returns null, and with no service the message is built but only a warning is logged.
     */
    public String sendInstantMessage(String fromUri, String fromName, String toUri, String toName, String body)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("send instant message to: " + toUri + ", body: " + body);
        try
        {
            UserUri userUri = UserUri.parseUri(toUri);
            User puser = new User(userUri, toName);
            InstantMessage instantMessage;

            instantMessage = new InstantMessage(puser, true);
            instantMessage.setFrom(fromUri, fromName);
            instantMessage.setTo(toUri, toName);
            instantMessage.setText(body);

            if (pocService != null)
            {
                pocService.sendInstantMessageRequest(instantMessage);
            }
            else
            {
                logger.warn("trying to send a instant Request but pocService is null...");
            }
            return instantMessage.toString();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Sends a get-participants request wrapped in an instant message, with the sender URI
     * lowercased; it returns the message's toString() or null when the recipient cannot be parsed.
     */
    public String getParticipants(String fromUri, String fromName, String toUri, String toName, String body)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("send instant message to: " + toUri + ", body: " + body);
        try
        {
            UserUri userUri = UserUri.parseUri(toUri);
            User puser = new User(userUri, toName);
            InstantMessage instantMessage;

            instantMessage = new InstantMessage(puser, true);
            instantMessage.setFrom(fromUri.toLowerCase(), fromName);
            instantMessage.setTo(toUri, toName);
            instantMessage.setText(body);

            if (pocService != null)
            {
                pocService.sendGetParticipantsRequest(instantMessage);
            }
            else
            {
                logger.warn("trying to send a instant Request but pocService is null...");
            }
            return instantMessage.toString();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Same request, but the sender is the local SIP user's URI in lower case, so it needs the SIP
     * service created at login.
     */
    public String getParticipants(String toUri, String body)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("send instant message to: " + toUri + ", body: " + body);
        try
        {
            UserUri userUri = UserUri.parseUri(toUri);
            User puser = new User(userUri, "");
            InstantMessage instantMessage;

            instantMessage = new InstantMessage(puser, true);
            instantMessage.setFrom(sipService.getLocalUser().getUri().getUri().toLowerCase(), "");
            instantMessage.setTo(toUri, "");
            instantMessage.setText(body);

            if (pocService != null)
            {
                pocService.sendGetParticipantsRequest(instantMessage);
            }
            else
            {
                logger.warn("trying to send a instant Request but pocService is null...");
            }
            return instantMessage.toString();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public void updateUrlVisibility(int visibility)
    {
        logger.trace("updateUrlVisibility");
    }

    public void subscribeToGroupMemberNotification(String groupID)
    {
        logger.trace("subscribeToGroupMemberNotification:" + groupID);
    }

    public void unsubscribeToGroupMemberNotification(String groupID)
    {
        logger.trace("unsubscribeToGroupMemberNotification:" + groupID);
    }

    /**
     * Maps a scanning setting string to the session's scanning role: NORMAL and NOT_SCANNED make
     * it secondary, SELECTED makes it primary, and CALL or any unmatched string changes nothing. A
     * group with no SDK session raises PocManagerException.
     */
    public void updateScanningSettings(String groupID, String scanningSetting)
            throws PocManagerException, PocSessionException, NetworkOmaSdkException
    {
        logger.trace("updateScanningSettings " + groupID + " ->" + scanningSetting);
        PocSession session = pocService.getPocSession(groupID);

        if (session == null)
        {
            throw new PocManagerException("Group session not available.");
        }
        if (scanningSetting.equals(ScanningSetting.NORMAL.toString()))
        {
            session.setToSecondary();
        }
        else if (scanningSetting.equals(ScanningSetting.CALL.toString()))
        {
            // nothing to change for CALL
        }
        else if (scanningSetting.equals(ScanningSetting.NOT_SCANNED.toString()))
        {
            session.setToSecondary();
        }
        else if (scanningSetting.equals(ScanningSetting.SELECTED.toString()))
        {
            session.setToPrimary();
        }
    }

    /**
     * Builds an ad hoc session for the given users (URI from getId, display name from getMnemonic)
     * and attaches audio and the session listener. The session is neither recorded in the maps nor
     * initiated; the caller does that.
     */
    public PocSession dialOut(IUser[] users) throws ParseException, OmaPocSdkException
    {
        logger.trace("call in dialout");
        Vector<User> v = new Vector<User>();

        for (int i = 0; i < users.length; i++)
        {
            String uri = users[i].getId();
            v.add(new User(UserUri.parseUri(uri), users[i].getMnemonic()));
        }

        User invitees[] = new User[v.size()];
        int i = 0;

        Enumeration<User> enume = v.elements();
        while (enume.hasMoreElements())
        {
            invitees[i++] = enume.nextElement();
        }

        AdhocPocSessionOD session = pocService.newAdhocPocSessionOD(invitees);

        initializeAudio(session);

        session.addListener(pocSessionListener);
        return session;
    }

    /**
     * Attaches a microphone input using the sampling frequency and packet time of the first codec
     * in the PoC profile, then adds a media output; it needs a live pocService and at least one
     * configured codec.
     */
    public void initializeAudio(PocSession session) throws MediaException
    {
        MediaInput mediaInput = new MicAudioInput2(session,
                pocService.getConfigurationProfile().getPoc().getCodecs().getCodecsItem()[0].getCodec()
                        .getSamplingFrequency(),
                pocService.getConfigurationProfile().getPoc().getCodecs().getCodecsItem()[0].getCodec().getPtime());
        session.setMediaInput2(mediaInput);
        session.addMediaOutput();
    }

    /**
     * Rebuilds the microphone input of every active session, de-initialising the shared capture
     * manager before each one; unlike initializeAudio it adds no media output.
     */
    public void reInitializeAudio(PocSession session) throws MediaException
    {
        Collection<PocSession> sessions = getPocActiveSessions().values();

        for (PocSession tmpSession : sessions)
        {
            MicAudioCaptureManager.getInstance().deInitialize();
            MediaInput mediaInput = new MicAudioInput2(tmpSession,
                    pocService.getConfigurationProfile().getPoc().getCodecs().getCodecsItem()[0].getCodec()
                            .getSamplingFrequency(),
                    pocService.getConfigurationProfile().getPoc().getCodecs().getCodecsItem()[0].getCodec().getPtime());
            tmpSession.setMediaInput2(mediaInput);
        }
    }

    /**
     * Starts the SDK session for the group if it is not initiated, otherwise requests the floor
     * with requestTalkBurst(1); a running T12 timer is printed and ignored.
     */
    public void initiate(String groupId) throws PocSessionException, NetworkOmaSdkException
    {
        if (pocService.getPocSession(groupId).isInitiated() == false)
        {
            pocService.getPocSession(groupId).initiate();
        }
        else
        {
            try
            {
                pocService.getPocSession(groupId).requestTalkBurst(1);
            }
            catch (T12TimerRunningException e)
            {
                e.printStackTrace();
            }
        }
    }

    public SoundThread getSoundThread()
    {
        return soundThread;
    }

    public PocTonesManager getTonesManager()
    {
        return tonesManager;
    }

    public RecordingManager getRecordingManager()
    {
        return recordingManager;
    }

    public IPocSessionListener getPocSessionListener()
    {
        return pocSessionListener;
    }

    public PocXdmManager getPocXdmManager()
    {
        return pocXdmManager;
    }

    /**
     * Creates and initialises a presence manager when there is none or while the success flag is
     * false; an init failure is printed and the new object is still returned, while a constructor
     * failure keeps the previous value.
     */
    public PresenceManager getPresenceManager()
    {
        if (presenceManager == null || !this.isPresenceServiceSuccess())
        {
            try
            {
                presenceManager = new PresenceManager(this);
            	presenceManager.init();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return presenceManager;
    }

    /**
     * Lazily creates the user profile manager; if construction fails the error is printed and null
     * is returned, so the next call tries again.
     */
    public UserProfileManager getUserProfileManager()
    {
        if (userProfileMgr == null)
        {
            try
            {
                userProfileMgr = new UserProfileManager(this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return userProfileMgr;
    }

    public SipService getSipService()
    {
        return sipService;
    }

    public PocService getPocService()
    {
        return pocService;
    }

    public void setPresenceSubscription(boolean activate)
    {
        presenceSubscription = activate;
    }

    public boolean isPresenceSubscription()
    {
        return presenceSubscription;
    }

    public IConferenceListener getConferenceListener()
    {
        return conferenceListener;
    }

    public void setXDMAvailability(boolean activate)
    {
        xdmActive = activate;
    }

    public boolean isXdmActive()
    {
        return xdmActive;
    }

    public SharedXdmManager getSharedXdmService()
    {
        return sharedXdmService;
    }

    /**
     * Records a session and its contacts under one id; removing before putting gives the same
     * result as a plain put, replacing any earlier entry.
     */
    void addPocSession(String sessionId, PocSession session, IBuddy[] buddy)
    {
        logger.trace("addPocSession" + sessionId);
        pocSessions.remove(sessionId);
        pocSessions.put(sessionId, session);

        pocSessionContacts.remove(sessionId);
        pocSessionContacts.put(sessionId, buddy);
    }

    /**
     * Marks a session active under the given id, replacing any earlier entry for that id.
     */
    public void addActivePocSession(String sessionId, PocSession session)
    {
        logger.trace("addActivePocSession" + sessionId);
        pocActiveSessions.remove(sessionId);
        pocActiveSessions.put(sessionId, session);
    }

    public Hashtable<String, PocSession> getPocSessions()
    {
        return (pocSessions);
    }

    /**
     * Same lookup as getPocSessions().get, but a missing id is logged as a warning.
     */
    public PocSession getPocSession(String sessionId)
    {
        PocSession result = pocSessions.get(sessionId);
        if (result == null)
            logger.warn("PocSession " + sessionId + " not found");
        return result;
    }

    public Hashtable<String, PocSession> getPocActiveSessions()
    {
        return (pocActiveSessions);
    }

    /**
     * Drops the session from all three maps under its toString() and disposes it; synchronized,
     * and a dispose failure is only printed.
     */
    public synchronized void removePocSessions(PocSession session)
    {
        String sessionId = session.toString();
        logger.debug("removePocSession: " + sessionId);
        pocSessions.remove(sessionId);
        pocActiveSessions.remove(sessionId);

        pocSessionContacts.remove(sessionId);
        try
        {
            session.dispose();
        }
        catch (OmaPocSdkException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends a group advertisement from the local SIP user to a buddy: the recipient comes from the
     * buddy list, the display name from the client's group, and the type code is 2 for ad hoc, 1
     * for chat, 0 for pre-arranged and -1 otherwise.
     */
    public void sendGroupAdvertisement(String recipientId, String groupId, GroupTypeType groupType)
            throws GroupException, ParseException, NetworkOmaSdkException
    {
        net.ralmevan.pocclientoma.contacts.User bu = BuddyListManager.getInstance().getUser(recipientId);
        User u = new User(UserUri.createSipUri(bu.getUsername(), bu.getDomain()), null);
        AGroup bg = PocClientApi.getInstance().getGroupByID(groupId);
        int gt = -1;
        if (groupType == GroupTypeType.AD_HOC)
        {
            gt = 2;
        }
        else if (groupType == GroupTypeType.CHAT)
        {
            gt = 1;
        }
        else if (groupType == GroupTypeType.PRE_ARRANGED)
        {
            gt = 0;
        }
        PocGroup pg = PocGroup.createPocGroup(new PocGroupUri(groupId), gt);
        pg.setDisplayName(bg.getDisplayName());

        PocGroupAdvertisement pga = new PocGroupAdvertisement(sipService.getLocalUser(), u, pg, null);

        pocService.sendGroupAdvertisement(pga);
    }

    /**
     * Replaces each active chat session with a new one for the same group: the new session is
     * stored under the old session's key in both maps, the old one is left and disposed, then
     * audio, listeners and initiate() are set up. Non-chat sessions are untouched, and per-session
     * failures are printed.
     */
    public void rejoinActiveSessions()
    {
        Iterator<Map.Entry<String, PocSession>> itr = pocActiveSessions.entrySet().iterator();
        Map.Entry<String, PocSession> activeSession;
        PocSession session;
        while (itr.hasNext())
        {
            activeSession = itr.next();
            logger.info("RejoinActiveSessions - " + activeSession.getKey());
            session = activeSession.getValue();
            if (session != null && session instanceof ChatPocSessionOD)
            {
                try
                {
                    PocSession newSession = pocService.newChatPocSessionOD(session.getPocGroup());

                    String sessionId = session.toString();
                    // Replacing a value under an existing key is not a structural change to the
                    // Hashtable, so the entry-set iteration above continues.
                    pocSessions.put(sessionId, newSession);
                    pocActiveSessions.put(sessionId, newSession);

                    session.leave();
                    session.dispose();

                    initializeAudio(newSession);

                    newSession.addListener(pocSessionListener);
                    newSession.addConferenceListener(conferenceListener);
                    newSession.addListener(tonesManager);
                    newSession.addListener(recordingManager);

                    newSession.initiate();
                }
                catch (PocSessionException e)
                {
                    e.printStackTrace();
                }
                catch (NetworkOmaSdkException e)
                {
                    e.printStackTrace();
                }
                catch (OmaPocSdkException e)
                {
                    e.printStackTrace();
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Drops a session from the active map only; null is tolerated and the entry in pocSessions is
     * kept.
     */
    public void removeActivePocSessions(PocSession session)
    {
        if (session == null)
        {
            logger.trace("session is null");
            return;
        }
        logger.trace("removeActivePocSessions:" + session.toString());
        pocActiveSessions.remove(session.toString());
    }

    /**
     * When the device configuration reports single-SIM use (SIMUSESNS equals 0), leaves every
     * initiated active session and then polls every 100 ms until none of them is still in the
     * active map. It relies on other code removing those entries; there is no time limit, and a
     * failure while leaving ends the method.
     */
    public void purgeCallsIfMonoSession()
    {
        try
        {
            int dualSim = this.getConfigurationManager().getDeviceConfiguration().getSIMUSESNS();
            if (dualSim == 0) // device is mono sim only...
            {
                Enumeration<PocSession> sessionsToBeClosed = pocActiveSessions.elements();
                ArrayList<PocSession> sessionClosed = new ArrayList<PocSession>();

                while (sessionsToBeClosed.hasMoreElements())
                {
                    PocSession session = sessionsToBeClosed.nextElement();

                    if (session.isInitiated() == true)
                    {
                        session.leave();
                        sessionClosed.add(session);
                    }
                }

                boolean needToWait = false;

                // The loop also ends when the active map is empty, and returns as soon as none of
                // the left sessions remains active.
                while (pocActiveSessions.size() > 0)
                {
                    needToWait = false;
                    for (PocSession ses : sessionClosed)
                    {
                        if (pocActiveSessions.containsValue(ses))
                        {
                            needToWait = true;
                        }
                    }

                    if (needToWait == true)
                    {
                        try
                        {
                            Thread.sleep(100);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                        return;
                }
            }
        }
        catch (PocSessionException e)
        {
            e.printStackTrace();
        }
        catch (ConfigurationException e)
        {
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (NetworkOmaSdkException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds a contact to the shared XDM only while XDM is active; unlike the remove and modify
     * methods, its XDM errors are passed to the caller.
     */
    public void addUserToSharedXDMS(net.ralmevan.pocclientoma.contacts.User user)
            throws XmlElementNotFoundException, OmaSharedXdmException
    {
        if (xdmActive)
        {
            sharedXdmService.addUserToSharedXdm(user);
        }
    }

    /**
     * Removes a contact from the shared XDM while XDM is active; errors are printed and handed to
     * the client exception manager rather than rethrown.
     */
    public void removeUserFromSharedXDMS(String userId)
    {
        if (xdmActive)
        {
            try
            {
                sharedXdmService.removeUserFromSharedXdm(userId);
            }
            catch (XmlElementNotFoundException e)
            {
                e.printStackTrace();
                PocClientExceptionManager.processException(e);
            }
            catch (OmaSharedXdmException e)
            {
                e.printStackTrace();
                PocClientExceptionManager.processException(e);
            }
        }
    }

    /**
     * Updates a contact in the shared XDM using the full URI string of pocuri; errors are handled
     * like in removeUserFromSharedXDMS.
     */
    public void modifyUserInSharedXdms(String oldUserId, UserUri pocuri, String mnemonic, String firstname,
            String lastname, String phone)
    {
        if (xdmActive)
        {
            try
            {
                sharedXdmService.modifyUserInSharedXdms(oldUserId, pocuri.getUri(), mnemonic, firstname, lastname,
                        phone);
            }
            catch (XmlElementNotFoundException e)
            {
                e.printStackTrace();
                PocClientExceptionManager.processException(e);
            }
            catch (OmaSharedXdmException e)
            {
                e.printStackTrace();
                PocClientExceptionManager.processException(e);
            }
        }
    }

    public boolean isMicrophoneAvailable()
    {
        return true;
    }

    public boolean isXdmGroupsActive()
    {
        return xdmGroupsActive;
    }

    public void setXdmGroupsActive(boolean xdmGroupsActive)
    {
        this.xdmGroupsActive = xdmGroupsActive;
    }

    /**
     * Returns the ids of the contacts recorded for the session, skipping null contacts and null
     * ids; an unknown session gives an empty list.
     */
    public ArrayList<String> getContactsIdForSession(PocSession session)
    {
        ArrayList<String> contactIds = new ArrayList<String>();
        IBuddy[] buddies = pocSessionContacts.get(session.toString());

        if (buddies != null && buddies.length > 0)
        {
            for (IBuddy buddy : buddies)
            {
                if (buddy != null && buddy.getId() != null)
                {
                    contactIds.add(buddy.getId());
                }
            }
        }

        return contactIds;
    }

    /**
     * Stops any tone already playing before storing the new one; passing null only stops the
     * current tone.
     */
    public void setSoundThread(SoundThread playSound)
    {
        if (soundThread != null)
        {
            soundThread.stopPlaying();
        }
        this.soundThread = playSound;
    }

    /**
     * Returns true if the session is a one to one call, independently if it is an adhoc session or a one to one session
     */
    public final static boolean isO2O(PocSession session)
    {
        boolean isO2O = false;

        // Example: an ad hoc session with one invitee counts as one-to-one, with two invitees it
        // counts under isAdHoc instead, and with none or a null invitee array it counts as
        // neither.
        if (session.getPocSessionType() == 8)
        {
            isO2O = true;
        }
        else if (session instanceof AdhocPocSessionOD
                && ((AdhocPocSessionOD) session).getInvitees() != null
                && ((AdhocPocSessionOD) session).getInvitees().length == 1)
        {
            isO2O = true;
        }
        return isO2O;
    }

    /**
     * Returns true if the session is a Ad Hoc session (proper Ad Hoc call or a fake Ad Hoc call) NOTE: one to one call
     * with the adhocPocSessionOD it not considered as AdHoc
     */
    public final static boolean isAdHoc(PocSession session)
    {
        boolean isAdHoc = false;

        // Type 4 counts as ad hoc directly; an AdhocPocSessionOD counts only with more than one
        // invitee.
        if (session.getPocSessionType() == 4)
        {
            isAdHoc = true;
        }
        else if (session instanceof AdhocPocSessionOD
                && ((AdhocPocSessionOD) session).getInvitees() != null
                && ((AdhocPocSessionOD) session).getInvitees().length > 1)
        {
            isAdHoc = true;
        }
        return isAdHoc;
    }

    /**
     * Counts the known sessions that are still initiating and are one-to-one or ad hoc; group
     * sessions are not counted. rejectCall uses the count to decide whether to stop ringing.
     */
    public int getInOutSessionCount()
    {
        Enumeration<PocSession> openSessions = getPocSessions().elements();

        int sessionCount = 0;

        while (openSessions.hasMoreElements())
        {
            PocSession sess = openSessions.nextElement();
            if (sess != null && sess.isInitiating())
            {
                if (PocManager.getInstance().isO2O(sess)
                        ||
                        PocManager.getInstance().isAdHoc(sess))

                {
                    sessionCount++;
                }
            }
        }
        logger.debug("getInOutSessionCount --> Session Count: " + sessionCount);
        return sessionCount;
    }

    /**
     * True when an initiated session of type 2 has a group URI exactly equal (case-sensitive) to
     * sessionUri; a concurrent modification during the walk is logged and the result found so far
     * is returned.
     */
    public boolean isChatGroupStablished(String sessionUri)
    {
        Enumeration<PocSession> activeSessions = getPocSessions().elements();

        boolean result = false;

        PocSession sess;
        try
        {
            while (activeSessions.hasMoreElements())
            {
                sess = activeSessions.nextElement();
                if ((sess.isInitiated()
                        && sess.getPocSessionType() == 2))
                {
                    String groupUri = sess.getPocGroup().getUri().getUri();

                    logger.debug("isGroupStablished? groupUri: " + groupUri + " sessionUri:" + sessionUri);
                    if (groupUri.equals(sessionUri))
                    {
                        logger.debug("isGroupStablished? group found!");
                        result = true;
                        break;
                    }
                }
            }
        }
        catch (ConcurrentModificationException e)
        {
            logger.debug("PocManager.isChatGroupStablished: Can't analyse if group is stablished " + e);
        }
        return result;
    }

    /**
     * Handles the loss of the PoC server: each on-demand session whose call id appears in
     * sessionsToRestart is dropped without BYE, and chat groups (group type 1) among them are
     * noted. Each noted group found in the buddy list is then attached again with the current
     * session mnemonic; failures are printed.
     */
    public void processPocServerLostMessage(Vector<String> sessionsToRestart)
    {
        logger.warn("processing Poc Server Lost message");
        Enumeration<PocSession> openSessions = getPocSessions().elements();
        PocSessionOD pocSess;
        String sessCallId;
        Vector<String> rejoinUriGroups = new Vector<String>();
        logger.trace("sessionsToRestart = " + sessionsToRestart.size());
        logger.trace("openSessions = " + getPocSessions().size());

        while (openSessions.hasMoreElements())
        {
            PocSession sess = openSessions.nextElement();
            if (sess instanceof PocSessionOD)
            {
                try
                {
                    pocSess = (PocSessionOD) sess;
                    sessCallId = pocSess.getPocSessionODCallId();
                    // A session matches when its call id is a substring of any restart entry, as
                    // checked by checkIfSessionExists.
                    if (checkIfSessionExists(sessionsToRestart, sessCallId))
                    {
                        PocGroup pocGroup = pocSess.getPocGroup();
                        if ((pocGroup != null) && (pocGroup.getGroupType() == 1))
                        {
                            rejoinUriGroups.add(pocGroup.getUri().getUri());
                        }
                        pocSess.leaveWithoutSendBye();
                        pocSess = null;
                    }
                }
                catch (PocSessionException e)
                {
                    e.printStackTrace();
                }
                catch (NetworkOmaSdkException e)
                {
                    e.printStackTrace();
                }
            }
        }

        Enumeration<String> en = rejoinUriGroups.elements();
        while (en.hasMoreElements())
        {
            String uri = en.nextElement();

            AGroup group = BuddyListManager.getInstance().getGroup(uri);
            if (group != null)
            {
                try
                {
                    // Only group type 1 sessions were collected, so the ternary picks CHAT for
                    // groups whose buddy-list type code is 1 and PRE_ARRANGED otherwise.
                    PocManager.getInstance().attachGroup(
                            ( (group.getType().getType() == 1)
                                    ? GroupTypeType.CHAT
                                            : GroupTypeType.PRE_ARRANGED),
                            group.getUri(),
                            false,
                            PocClientApi.getInstance().getSession().getMnemonic());
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true when callId occurs as a substring of any entry. Example: entries
     * ["id=abc@host;tag=1"] and callId "abc@host" give true; the loop keeps scanning after a hit.
     */
    private boolean checkIfSessionExists(Vector<String> sessions, String callId)
    {
        logger.trace(" -------->> sessions to restart: " + sessions.toString());
        logger.trace(" -------->> current session callId = " + callId);
        boolean ret = false;

        Enumeration<String> en = sessions.elements();
        while (en.hasMoreElements())
        {
            String sessInfo = en.nextElement();
            if (sessInfo.indexOf(callId) > -1)
            {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Runs the license check on a named background thread after a one-second delay, so the caller
     * is not blocked; exceptions from the check itself are not caught here.
     */
    public void checkLicense(String sipUser, String userName, String password)
    {
        Thread t = new Thread("checking XDMS license") {
            public void run()
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                LicCheckManager licCheck = new LicCheckManager();
                licCheck.initialize(sipUser, userName, password);
                licCheck.checkLicense();
            }
        };
        t.start();
    }

    /**
     * A session counts as distress when its type is 1 and it needs no answer; null gives false.
     */
    public static boolean isDistress(PocSession pocSession)
    {
        boolean result = false;
        if (pocSession != null)
        {
            if (pocSession.getPocSessionType() == 1 && !pocSession.isAnswerRequired())
            {
                result = true;
            }
        }
        return result;
    }

    public void setAlwaysUseUdp(boolean value)
    {
        //DO NOTHING
    }

    /**
     * Signals the start of a panic for a group id and clears the late-join flag. With MCPTT
     * enabled the group is attached as pre-arranged; otherwise an alert with an emergency XML body
     * goes to the group. If the configuration cannot be read, MCPTT counts as off and the alert
     * path is taken.
     */
    public void onPanicStarted(String sessionId) throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.debug("PocManager.onPanicStarted:" + sessionId);
        mIsLateJoin = false;
        boolean isMcptt = false;
        try
        {
            isMcptt = net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance().getProfile().getPoc().isMcptt();
        }
        catch (ConfigurationException e)
        {
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        if(isMcptt)
        {
            try
            {
                logger.debug("Panic Started attach group - " + sessionId);
                PocManager.getInstance().attachGroup(GroupTypeType.PRE_ARRANGED, sessionId, false, "");
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            InstantPersonalAlert instantPersonalAlert = null;
            String panicStartMessage = ""+
"<?xml version=\"1.0\" encoding=\"utf-16\"?>\r\n" +
"<Request>\r\n" +
"<Emergency channel=\"1\">EMERGENCY</Emergency>\r\n" +
"</Request>"
            ;
            try
            {
                // The group is created with type code 1; an unparsable id is printed and logged,
                // and nothing is sent.
                instantPersonalAlert = new InstantPersonalAlert(new PocGroup(1, new PocGroupUri(sessionId)), true, panicStartMessage);
                if (pocService != null)
                {
                    pocService.sendInstantPersonalAlert(instantPersonalAlert);
                }
                else
                {
                    logger.warn("trying to send a panic start but pocService is null...");
                }
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                logger.warn("trying to send a panic start but sessionId not OK...");
            }
        }
    }

    /**
     * Sends the panic cancel alert (the same body with cancel="1") to the group of the session
     * stored under sessionId; with no such session only an error is logged.
     */
    public void onPanicFinished(String sessionId) throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.debug("PocManager.onPanicFinished:" + sessionId);
        PocSession session = getPocSessions().get(sessionId);
        InstantPersonalAlert instantPersonalAlert = null;
        if(null != session)
        {
            String panicFinishBody = "" +
                    "<?xml version=\"1.0\" encoding=\"utf-16\"?>\r\n" +
                    "<Request>\r\n" +
                    "<Emergency channel=\"1\" cancel=\"1\">EMERGENCY</Emergency>\r\n" +
                    "</Request>"
                    ;
            instantPersonalAlert = new InstantPersonalAlert(session.getPocGroup(), true, panicFinishBody);
            if (pocService != null)
            {
                pocService.sendInstantPersonalAlert(instantPersonalAlert);
            }
            else
            {
                logger.warn("trying to send a panic start but pocService is null...");
            }
        } else
        {
            logger.error("PocManager.onPanicFinished but no existing poc session: can't finish panic");
        }
    }

    /**
     * Returns false, which disables the conference-state subscribe in acceptCall and the
     * unsubscribe in hangCall.
     */
    public boolean isConferenceEventEnabled()
    {
        return false;
    }

    /**
     * Flags held only for callers of the setters and getters below; only
     * mIsCancelEmergencyAlertEnabled starts as false.
     */
    private boolean mIsCallbackRequestAllowed = true;

    public void setCallbackRequestAllowed(boolean isAllowed)
    {
        mIsCallbackRequestAllowed = isAllowed;
    }

    public boolean isCallbackRequestAllowed()
    {
        return mIsCallbackRequestAllowed;
    }

    private boolean mIsVideoCallAllowed = true;

    public void setVideoCallAllowed(boolean isAllowed)
    {
        mIsVideoCallAllowed = isAllowed;
    }

    public boolean isVideoCallAllowed()
    {
        return mIsVideoCallAllowed;
    }

    private boolean mIsPrivateCallAllowed = true;

    public void setPrivateCallAllowed(boolean isAllowed)
    {
        mIsPrivateCallAllowed = isAllowed;
    }

    public boolean isPrivateCallAllowed()
    {
        return mIsPrivateCallAllowed;
    }

    private boolean mIsPersonalGroupsAllowed = true;

    public void setPersonalGroupsAllowed(boolean isAllowed)
    {
        mIsPersonalGroupsAllowed = isAllowed;
    }

    public boolean isPersonalGroupsAllowed()
    {
        return mIsPersonalGroupsAllowed;
    }

    private boolean mIsCancelEmergencyAlertEnabled = false;
    
    public boolean ismIsCancelEmergencyAlertEnabled()
    {
        return mIsCancelEmergencyAlertEnabled;
    }
    
    public void setmIsCancelEmergencyAlertEnabled(boolean mIsCancelEmergencyAlertEnabled)
    {
        this.mIsCancelEmergencyAlertEnabled = mIsCancelEmergencyAlertEnabled;
    }
    
    private boolean mIsDialpadAllowed = true;

    public void setDialpadAllowed(boolean isAllowed)
    {
        mIsDialpadAllowed = isAllowed;
    }

    public boolean isDialpadAllowed()
    {
        return mIsDialpadAllowed;
    }

    /**
     * Rejoins the SDK's initiated session for the id with -1, the argument logoff uses for chat
     * sessions with an emergency upgrade; a missing or uninitiated session does nothing, and
     * rejoin errors are printed.
     */
    public void attemptDowngradeToDistress(String sessionId)
            throws ParseException, NetworkOmaSdkException, OmaPocSdkException
    {
        PocSession session = pocService.getInitiatedPocSession(sessionId);
        logger.debug("attemptDowngradeToDistress -> session=" + session);

        if (session != null && session.isInitiated())
        {
            try
            {
                session.rejoin(-1);
            }
            catch (PocSessionException e)
            {
                e.printStackTrace();
            }
            catch (NetworkOmaSdkException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the id and state of every SDK session, then rejoins the initiated session for the id
     * with distress; a missing or uninitiated session does nothing.
     */
    public void attemptUpgradeToDistress(String sessionId) throws ParseException, NetworkOmaSdkException, OmaPocSdkException
    {
        PocSession session = pocService.getInitiatedPocSession(sessionId);
        logger.debug("attemptUpgradeToDistress -> session=" + session);
        Enumeration<PocSession> enume = pocService.getPocSessions();
        while(enume.hasMoreElements())
        {
            PocSession sess = enume.nextElement();
            logger.debug("attemptUpgradeToDistress -> sessionList = " + sess.getPocSessionId() + " " + sess.isInitiated());
        }

        if (session != null && session.isInitiated())
        {
            try
            {
                session.rejoinWithDistress();
            }
            catch (PocSessionException e)
            {
                e.printStackTrace();
            }
            catch (NetworkOmaSdkException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Probes a site by GET of the XCAP root plus "/site-status", with 5000 ms connect and read
     * timeouts. The body lines are joined without separators, and only exactly "0" means
     * STATUS_OK. Example: "0\n" yields "0" and OK, while "0\n0" yields "00" and STATUS_NOT_OK. Any
     * exception, including a bad URL, timeout or error status, gives STATUS_NOT_RESPONDING.
     */
    private int makeRequest(String rootXcapUri)
    {
        URL url;
        HttpURLConnection con;

        try
        {
            url = new URL(rootXcapUri + "/site-status");
            logger.debug("makeRequest -> URL: " + url);

            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);

            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer content = new StringBuffer();
            while ((inputLine = in.readLine()) != null)
            {
                content.append(inputLine);
            }

            in.close();

            if (content.toString().equals("0"))
            {
                return STATUS_OK;

            }

        }
        catch (IOException e)
        {
            logger.debug("IOException rootXcapUri ---> " + rootXcapUri + " --> STATUS_NOT_RESPONDING ");
            return STATUS_NOT_RESPONDING;
        }
        catch (Exception e)
        {
            logger.debug("Exception rootXcapUri ---> " + rootXcapUri + " --> STATUS_NOT_RESPONDING");
            return STATUS_NOT_RESPONDING;
        }

        logger.debug("makeRequest -> server: " + rootXcapUri + " failed");
        return STATUS_NOT_OK;
    }

    /**
     * Set to true by login and cleared by onPanicStarted or setLateJoinFalse; isLateJoin reports
     * the current value.
     */
    private boolean mIsLateJoin;

    public boolean isLateJoin()
    {
        return mIsLateJoin;
    }

    public void setLateJoinFalse()
    {
        mIsLateJoin = false;
    }

    /**
     * Sends a cancel-emergency request for the named alert group to one user, built from a SIP or
     * TEL URI like the callback methods; the alert's toString() is returned whether or not it was
     * sent.
     */
    public String sendCancelEmergencyRequest(UserUriTypeType uriType, String user, String host, String emergencyAlertGroup)
            throws OmaPocSdkException, NetworkOmaSdkException
    {
        logger.trace("pocManager:-sendCancelEmergencyRequest: " + user + ", " + host + "," + emergencyAlertGroup);
        UserUri userUri = null;
        if (uriType == UserUriTypeType.SIP)
        {
            userUri = UserUri.createSipUri(user, host);
        }
        else if (uriType == UserUriTypeType.TEL)
        {
            userUri = UserUri.createTelUri(user);
        }
        User puser = new User(userUri, "");
        InstantPersonalAlert instantPersonalAlert;

        instantPersonalAlert = new InstantPersonalAlert(puser, true);

        if (pocService != null)
        {
            pocService.sendCancelEmergencyRequest(instantPersonalAlert, emergencyAlertGroup);
        }
        else
        {
            logger.warn("trying to send a emergencyAlertGroup request but pocService is null...");
        }

        return instantPersonalAlert.toString();
    }

    /**
     * Like attemptDowngradeToDistress but calls rejoinMultiple(-1) on the SDK's initiated session;
     * rejoin errors are printed.
     */
    public void attemptDowngradeToDistressMuliple(String sessionId) throws ParseException, NetworkOmaSdkException, OmaPocSdkException
    {
        PocSession session = pocService.getInitiatedPocSession(sessionId);
        logger.debug("attemptDowngradeToDistressMuliple -> session=" + session);

        if (session != null && session.isInitiated())
        {
            try
            {
                session.rejoinMultiple(-1);
            }
            catch (PocSessionException e)
            {
                e.printStackTrace();
            }
            catch (NetworkOmaSdkException e)
            {
                e.printStackTrace();
            }
        }
    }
}
