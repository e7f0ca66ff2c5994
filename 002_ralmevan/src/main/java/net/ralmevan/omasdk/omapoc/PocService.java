package net.ralmevan.omasdk.omapoc;

import gov.nist.javax.sip.message.Content;
import gov.nist.javax.sip.message.MultipartMimeContent;
import gov.nist.javax.sip.message.SIPRequest;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.Authenticator;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.sip.DialogTerminatedEvent;
import javax.sip.IOExceptionEvent;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionTerminatedEvent;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContactHeader;
import javax.sip.header.FromHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.EventBus;
import net.ralmevan.omasdk.IEventBusModule;
import net.ralmevan.omasdk.IService;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.NotifierManager;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.omasdk.configuration.xml.NAT;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.core.publication.IPublishListener;
import net.ralmevan.omasdk.core.publication.Publication;
import net.ralmevan.omasdk.core.publication.PublishManager;
import net.ralmevan.omasdk.core.reg.IRegistrationListener;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtcpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpManager;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbGranted;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbcpException;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbcpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.RtpException;
import net.ralmevan.omasdk.omapoc.connector.sip.SipMessageFactory;
import net.ralmevan.omasdk.omapoc.group.GroupAdvManager;
import net.ralmevan.omasdk.omapoc.group.GroupException;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement;
import net.ralmevan.omasdk.omapoc.media.MediaException;
import net.ralmevan.omasdk.omapoc.media.MicAudioInput;
import net.ralmevan.omasdk.omapoc.message.IMessageListener;
import net.ralmevan.omasdk.omapoc.message.InstantMessage;
import net.ralmevan.omasdk.omapoc.message.InstantMessageManager;
import net.ralmevan.omasdk.omapoc.message.InstantPersonalAlert;
import net.ralmevan.omasdk.omapoc.message.LocationMessage;
import net.ralmevan.omasdk.omapoc.message.LocationMessageManager;
import net.ralmevan.omasdk.omapoc.message.MessageManager;
import net.ralmevan.omasdk.omapoc.message.PocServerAppMessageManager;
import net.ralmevan.omasdk.omapoc.statemachine.SimultaneousPerPocClientStateMachine;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.AmSettings;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.AnyExtType;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.ClientCapabilities;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.EmergencyInd;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.ExtApp;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.IncomingPersonalAlertBarring;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.IncomingSessionBarring;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.IpabSettings;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.IsbSettings;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.ParallelStreams;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.PocSettings;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.PocSettingsEntity;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.PocSettingsType;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.SimultaneousSessionsSupport;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.SssSettings;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.types.AnswerModeType;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.bom.LoadXdmGroups;
import net.ralmevan.pocclientoma.bom.SynchronizeXDMList;
import net.ralmevan.pocclientoma.pocmanager.PocManager;
import net.ralmevan.tools.ThreadPool;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * PoC service.<br>
 * This class is the main entry point for the PoC service.<br>
 * It includes and manages the following features:<br>
 * <ul>
 * <li>PoC configuration</li>
 * <li>PoC ad-hoc one-to-one session with originating participant.</li>
 * <li>PoC ad-hoc one-to-one session with terminating participant.</li>
 * <li>PoC one-to-many session with originating participant.</li>
 * </ul>
 * In order to manage PoC sessions, this class manages a list of <code>PocSession</code> instances,
 * which are created using this class:<br>
 * <ul>
 * <li><code>AdhocPocSessionOD</code>: to initiate a new ad-hoc one-to-one PoC session
 * (so-called on-demand) with the end-users provided in the parameters.</li>
 * <li><code>ChatPocSessionOD</code>: to initiate a new one-to-many PoC group session
 * (so-called on-demand) with the PoC group provided in the parameters.</li>
 * </ul>
 * It also publishes the end-user's PoC settings (answer mode, ISB, IPAB) and notifies its listeners
 * about the result of the publication.
 */
public class PocService implements IService, IEventBusModule, IPublishListener, IRegistrationListener{

	/**
	 * Class logger.
	 */
	static Logger logger = LogManager.getLogger(PocService.class.getName());
	static Logger perfLogger=LogManager.getLogger("net.ralmevan.perf");
	/**
	 * Maximum number of unrouted RTCP packets hold by this service. When the limit is reached, the
	 * oldest packet is dropped.
	 */	
	private static final int MAX_UNROUTED_RTCP_PACKETS = 100;

	public static int TIMER_B = 20000; 
	
	/**
	 * List of all ongoing PoC sessions. List of <code>PocSession</code>.
	 */
	Vector<PocSession> pocSessions = new Vector<PocSession>();

	private PocSession primaryPocSession;



	/**
	 * Event bus.
	 */
	private EventBus eventBus;
	/**
	 * Profile configuration file.
	 */
	private Profile configProfile;
	/**
	 * RTP manager.
	 */
	private RtpManager rtpManager;
	/**
	 * User's information.
	 */
	private User user;
	/**
	 * Listeners of this PoC service.<br>
	 * These listeners are interested in getting all PoC events detail. List of
	 * <code>IPocServiceListener</code>.
	 */
	private Vector<IPocServiceListener> listeners;
	/**
	 * Message listeners of this PoC service.<br>
	 * These listeners are interested in getting all message-related events detail. List of
	 * <code>IMessageListener</code>.
	 */
	private Vector<IMessageListener> messageListeners;
	/**
	 * Settings.
	 */
	private PocServiceSettings settings;
	/**
	 * Associates SSRC with sessions.
	 */
	private Hashtable<Long, PocSession> ssrcPocSession;
	
	/**
	 * Random component to generate SSRCs.
	 */
	private Random random = new Random();
	/**
	 * Associates RTP port with PoC sessions.
	 */
	private Hashtable<Integer, PocSession> rtpPortPocSession;
	/**
	 * Message manager.
	 */
	private MessageManager messageManager;

	/**
	 * PoC server application message manager.
	 */
	private PocServerAppMessageManager pocServerAppMessageManager;

	/**
	 * location message manager .
	 */
	private LocationMessageManager locationMessageManager;
	
	/**
	 * instant personal alert message manager
	 */
	 private InstantMessageManager instantMessageManager;


	/**
	 * Notifier manager.
	 */
	private NotifierManager notifierManager;
	/**
	 * State machine which is responsible for the PoC "Simultaneous per PoC Client" feature.
	 */
	private SimultaneousPerPocClientStateMachine simPerPocClientStateMachine;
	/**
	 * PoC group advertisement manager.
	 */
	private GroupAdvManager groupAdvManager;
	/**
	 * Publish manager.
	 */
	private PublishManager publishManager;
	/**
	 * End-user's Incoming Session Barring (ISB) PoC setting.<br>
	 * TRUE: ISB is enabled.<br>
	 * FALSE: ISB is disabled.
	 */
	private IsbMode isbMode;
	/**
	 * End-user's Answer Mode (AM) PoC setting: automatic or manual.
	 */
	private AnswerMode answerMode;
	/**
	 * End-user's Incoming Personal Alert Barring (IPAB) PoC setting.<br>
	 * TRUE: IPAB is enabled.<br>
	 * FALSE: IPAB is disabled.
	 */
	private IpabMode ipabMode;
	/**
	 * List of all the incoming RTCP with unidentified session packets. List of <code>RtpPacket</code>.
	 */
	private LinkedList<RtpPacket> unroutedRtcpPackets;
	/**
	 * SIP service.
	 */
	private SipService sipService;
	/**
	 * The SIP message factory for PoC signaling method.<br>
	 * This message factory is also used for each created PoC session managed by this PoC service.
	 */
	private SipMessageFactory sipMsgFactory;
	/**
	 * The <code>PocSettingsPublication</code> for the logged-in user (this user): instance of the
	 * current user's PoC settings publication kept by this PoC service.<br>
	 * Null if no current user's PoC settings publications exist.
	 */
	private PocSettingsPublication pocSettingsPublication;
	/**
	 * Thread service for executing operations for the current PoC service.
	 */
	private ScheduledExecutorService executor;
	
	/**
	 * HA Monitoring process
	 */
	private static final String ACTIVE_AS_IP_PREFIX = "/active-as-ip";
	private String mCurrentAsIP = null;
	private Timer mTimerHAMonitoring = null;
	private String tbGrantedcallBoxSessionId;
	public Hashtable<String, Boolean> callBackReqAckStatus = new Hashtable<String, Boolean>();

	/**
	 * Construct a new PoC service.<br>
	 * Default constructor for programmatic PoC configuration.
	 */
	public PocService() {

	}

	/**
	 * Construct a new PoC service.<br>
	 * Parameter constructor for file-based PoC configuration.
	 * 
	 * @param configProfileId The identifier of the registration profile to be chosen.
	 * @param service The SIP service the current PoC service: PoC assumes that the current PoC
	 * service uses it.
	 * @throws OmaSdkException If a fatal error occurs during configuration initialization.
	 */
	public PocService(String configProfileId, SipService service) throws OmaSdkException {
		this();
		sipService = service;

		try {
			Profile configProfile;
			configProfile = ConfigurationManager.getInstance().getProfile(configProfileId);

			initialize(configProfile);
		}
		catch (FileNotFoundException e) {
			throw new ConfigurationException("Configuration file not found!");
		}
	}

	/**
	 * Construct a new PoC service.<br>
	 * Programmatic parameter constructor for PoC configuration.
	 * 
	 * @param configProfile Configuration profile.
	 * @param service The SIP service the current PoC service: PoC assumes that the current PoC
	 * service uses it.
	 * @throws OmaSdkException If a fatal error occurs during configuration initialization.
	 */
	public PocService(Profile configProfile, SipService service) throws OmaSdkException {
		this();
		sipService = service;

		initialize(configProfile);
	}



	/**
	 * Initialize this service.
	 * 
	 * @param configProfile Configuration profile.
	 * @throws OmaSdkException If an OMA SDK exception has occured during configuration load.
	 */
	private void initialize(Profile configProfile) throws OmaSdkException, OmaPocSdkException {
		this.configProfile = configProfile;

		// create the executor
		executor = Executors.newSingleThreadScheduledExecutor();
		
		sipMsgFactory = new SipMessageFactory(sipService, this);
		
		// register to SIP service as a listener
		sipService.attachModule(this);
		sipService.addRegistrationListener(this);

		// create notifier
		notifierManager = new NotifierManager();
		notifierManager.initialize();

		// create listeners list
		listeners = new Vector<IPocServiceListener>();
		messageListeners = new Vector<IMessageListener>();

		// create event bus
		eventBus = new EventBus();

		// create the RTP / RTCP manager
		rtpManager = new RtpManager(this);
		rtpManager.initialize();

		// add the location message manager
		locationMessageManager = new LocationMessageManager(this);
		eventBus.attachModule(locationMessageManager);
		
		 // add the instant personal alert manager
		 instantMessageManager = new InstantMessageManager(this);
		 eventBus.attachModule(instantMessageManager);
		 
		// add the PoCServerApp message manager
		pocServerAppMessageManager = new PocServerAppMessageManager(this);
		eventBus.attachModule(pocServerAppMessageManager);

		// add the message manager
		messageManager = new MessageManager(this);
		eventBus.attachModule(messageManager);

		// add the group advertisement manager
		groupAdvManager = new GroupAdvManager(this);
		eventBus.attachModule(groupAdvManager);

		// add the publish manager
		publishManager = new PublishManager(sipService, this);
		publishManager.addListener(this);
		publishManager.initialize();
		eventBus.attachModule(publishManager);

		// create settings
		settings = new PocServiceSettings(this);

		// initialize hashtables
		ssrcPocSession = new Hashtable<Long, PocSession>();
		rtpPortPocSession = new Hashtable<Integer, PocSession>();

		// create the SimultaneousPerPocClient state machine
		if (configProfile.getDeviceConfiguration().getSIMUSESNS() > 1)
			simPerPocClientStateMachine = new SimultaneousPerPocClientStateMachine("Simultaneous per PoC Client");

		// unrouted RTCP packets list
		unroutedRtcpPackets = new LinkedList<RtpPacket>();
		
		// override the default Timer B with the configured value
		TIMER_B = configProfile.getPoc().getTimerB();
	}

	public void addListener(IPocServiceListener listener) {
		listeners.add(listener);
	}

	public void addMessageListener(IMessageListener listener) {
		if (!messageListeners.contains(listener))
			messageListeners.add(listener);
	}

	/**
	 * Add a new session to this service.<br>
	 * This method is called from <code>PocSession</code>.
	 * 
	 * @param session The PoC session to add.
	 */
	public void addPocSession(PocSession session) {
		pocSessions.add(session);
		eventBus.attachModule(session);
	}

	/**
	 * Attach an event bus module to this PoC service.
	 * 
	 * @param module Event bus module to attach.
	 */
	public void attachModule(IEventBusModule module) {
		eventBus.attachModule(module);
	}

	/**
	 * Writes configuration to the file.
	 * 
	 * @throws OmaPocSdkException If an error occurs while saving configuration.
	 */
	public void saveConfiguration() throws OmaPocSdkException {
		try {
			ConfigurationManager.getInstance().saveFile();
		}
		catch (MarshalException e) {
			e.printStackTrace();
			throw new OmaPocSdkException("", e);
		}
		catch (ValidationException e) {
			e.printStackTrace();
			throw new OmaPocSdkException("", e);
		}
		catch (ConfigurationException e) {
			e.printStackTrace();
			throw new OmaPocSdkException("", e);
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new OmaPocSdkException("", e);
		}
		catch (IOException e) {
			e.printStackTrace();
			throw new OmaPocSdkException("", e);
		}
	}


	/**
	 * Initiates a new push-to-talk group advertisement.
	 * 
	 * @param adv The advertisement.
	 * @throws GroupException If an error has occured during group advertisement message creation.
	 * @throws NetworkOmaSdkException If an error has occured during group advertisement message
	 * creation.
	 */
	public void sendGroupAdvertisement(PocGroupAdvertisement adv) throws GroupException, NetworkOmaSdkException {
		// let the group advertisement manager handle this
		groupAdvManager.sendGroupAdvertisement(adv);
	}

	/**
	 * Initiates a new Instant Personal Alert.
	 */
	public void sendInstantPersonalAlert( InstantPersonalAlert instantPersonalAlert)
			throws OmaPocSdkException, NetworkOmaSdkException {
		try {
			String toUri = null; 
			if(instantPersonalAlert.getUser() !=null){//IOD
				toUri = instantPersonalAlert.getUser().getUri().getUri();
			}else{//GOD
				toUri = instantPersonalAlert.getPocGroup().getUri().getUri();
			}
			UserUri userUri = UserUri.parseUri(toUri);
			User puser = new User(userUri, "");
			InstantMessage instantMessage = new InstantMessage(puser, true);
			instantMessage.setTo(toUri, "");
			instantMessage.setText(instantPersonalAlert.getText());			
			instantMessageManager.sendInstantMessage(instantMessage);


		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	public void sendCallbackRequest( InstantPersonalAlert instantPersonalAlert)
			throws OmaPocSdkException, NetworkOmaSdkException {
		try {
			String toUri = null; 
			if(instantPersonalAlert.getUser() !=null){//IOD
				toUri = instantPersonalAlert.getUser().getUri().getUri();
			}else{//GOD
				toUri = instantPersonalAlert.getPocGroup().getUri().getUri();

			}
			UserUri userUri = UserUri.parseUri(toUri);
			User puser = new User(userUri, "");
			InstantMessage instantMessage = new InstantMessage(puser, true);
			instantMessage.setTo(toUri, "");
			instantMessage.setText(instantPersonalAlert.getText());			
			instantMessageManager.sendCallbackRequest(instantMessage);


		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	public void sendCallbackRequestReceived( InstantPersonalAlert instantPersonalAlert,long timestamp)
			throws OmaPocSdkException, NetworkOmaSdkException {
		try {
			String toUri = null; 
			if(instantPersonalAlert.getUser() !=null){//IOD
				toUri = instantPersonalAlert.getUser().getUri().getUri();
			}else{//GOD
				toUri = instantPersonalAlert.getPocGroup().getUri().getUri();
			}
			UserUri userUri = UserUri.parseUri(toUri);
			User puser = new User(userUri, "");
			InstantMessage instantMessage = new InstantMessage(puser, true);
			instantMessage.setTo(toUri, "");
			instantMessage.setText(instantPersonalAlert.getText());
			instantMessageManager.sendCallbackRequestReceived(instantMessage,timestamp);

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public void sendCallbackRequestAccepted( InstantPersonalAlert instantPersonalAlert,long timestamp)
			throws OmaPocSdkException, NetworkOmaSdkException {
		try {
			String toUri = null; 
			if(instantPersonalAlert.getUser() !=null){//IOD
				toUri = instantPersonalAlert.getUser().getUri().getUri();
			}else{//GOD
				toUri = instantPersonalAlert.getPocGroup().getUri().getUri();

			}
			UserUri userUri = UserUri.parseUri(toUri);
			User puser = new User(userUri, "");
			InstantMessage instantMessage = new InstantMessage(puser, true);
			instantMessage.setTo(toUri, "");
			instantMessage.setText(instantPersonalAlert.getText());				
			instantMessageManager.sendCallbackRequestAccepted(instantMessage,timestamp);

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	public void sendCallbackRequestRejected( InstantPersonalAlert instantPersonalAlert,long timestamp)
			throws OmaPocSdkException, NetworkOmaSdkException {
		try {
			String toUri = null; 
			if(instantPersonalAlert.getUser() !=null){//IOD
				toUri = instantPersonalAlert.getUser().getUri().getUri();
			}else{//GOD
				toUri = instantPersonalAlert.getPocGroup().getUri().getUri();

			}
			UserUri userUri = UserUri.parseUri(toUri);
			User puser = new User(userUri, "");
			InstantMessage instantMessage = new InstantMessage(puser, true);
			instantMessage.setTo(toUri, "");
			instantMessage.setText(instantPersonalAlert.getText());			
			instantMessageManager.sendCallbackRequestRejected(instantMessage,timestamp);

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	public void sendCallbackRequestMissed( InstantPersonalAlert instantPersonalAlert,long timestamp)
			throws OmaPocSdkException, NetworkOmaSdkException {
		try {
			String toUri = null; 
			if(instantPersonalAlert.getUser() !=null){//IOD
				toUri = instantPersonalAlert.getUser().getUri().getUri();
			}else{//GOD
				toUri = instantPersonalAlert.getPocGroup().getUri().getUri();

			}
			UserUri userUri = UserUri.parseUri(toUri);
			User puser = new User(userUri, "");
			InstantMessage instantMessage = new InstantMessage(puser, true);
			instantMessage.setTo(toUri, "");
			instantMessage.setText(instantPersonalAlert.getText());
			instantMessageManager.sendCallbackRequestMissed(instantMessage,timestamp);

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Initiates a new Location message.
	 */
	public void sendLocationRequest( LocationMessage locMess)
			throws OmaPocSdkException, NetworkOmaSdkException {		
			locationMessageManager.sendLocationMessage(locMess);		
	}
	
	/**
	 * Initiates a new Instant message.
	 */
	public void sendInstantMessageRequest( InstantMessage instantMessage )
			throws OmaPocSdkException, NetworkOmaSdkException {			
			instantMessageManager.sendInstantMessage(instantMessage);		
	}



	/**
	 * Initiates a new Get Participants message.
	 */
	public void sendGetParticipantsRequest( InstantMessage instantMessage)
			throws OmaPocSdkException, NetworkOmaSdkException {
		instantMessageManager.sendGetParticipantsMessage(instantMessage);
	}



	/**
	 * Dispose this service from memory.<br>
	 * It acts as follows:<br>
	 * <ol>
	 * <li>The HA monitoring and the executor are stopped.</li>
	 * <li>The listeners are disposed.</li>
	 * <li>All PoC sessions managed by this service are disposed.</li>
	 * <li>The notifier is disposed.</li>
	 * <li>The RTP manager is disposed.</li>
	 * <li>The group advertisement manager is disposed.</li>
	 * <li>The publish manager is disposed.</li>
	 * </ol>
	 */
	public void dispose() {
		
		// stop HA monitoring
		stopHAMonitoringProcess();
		
		try {
			executor.shutdownNow();
		} catch (Exception e) {	}
		
		if (listeners != null) {
			for (IPocServiceListener listener : listeners)
				listener.dispose();
		}


		logger.debug("Disposing PoC Service ("+pocSessions.size()+" PoC sessions)...");
		// dispose all remaining PoC sessions
		disposeAllPocSessions();
		logger.debug("PoC Sessions disposed");
		
		notifierManager.dispose();
		logger.debug("Notifier Manager disposed");
		rtpManager.dispose();
		logger.debug("RTP Manager disposed");
		groupAdvManager.dispose();
		logger.debug("Group Advertisement Manager disposed");
		publishManager.dispose();
		logger.debug("Publish Manager disposed");
		
		
		logger.debug("PoC Service disposed");
	}

	public void detachModule(IEventBusModule module) {
		eventBus.detachModule(module);
	}

	public Profile getConfigurationProfile() {
		return configProfile;
	}

	public Enumeration<IPocServiceListener> getListeners() {
		return listeners.elements();
	}

	public Enumeration<IMessageListener> getMessageListeners() {
		return messageListeners.elements();
	}

	@Override
	public NotifierManager getNotifier() {
		return notifierManager;
	}

	public String getPassword() {
		return sipService.getLocalUser().getPassword();
	}

	public PocServiceSettings getSettings() {
		return settings;
	}

	/**
	 * Gets the RTP manager of this PoC service.
	 * 
	 * @return The RTP manager of this PoC service.
	 */
	public RtpManager getRtpManager() {
		return rtpManager;
	}

	/**
	 * Gets the SIP service used by this PoC service.
	 * 
	 * @return SIP service used by this PoC service.
	 */
	public SipService getSipService() {
		return sipService;
	}

	public SipManager getSipManager() {
		return sipService.getSipManager();
	}

	/**
	 * Gets the SIP message factory for PoC signaling method of this PoC service.<br>
	 * This message factory is also used for each created PoC session managed by this PoC service.
	 * 
	 * @return The SIP message factory of this PoC service.
	 */
	public SipMessageFactory getSipMessageFactory() {
		return sipMsgFactory;
	}

	/**
	 * Creates a new ad-hoc one-to-one session with the given invitees.<br>
	 * The PoC session will not be initiated as far as the method <code>initialize()</code> is not
	 * called.
	 * 
	 * @param invitees Participants of the new ad-hoc session.
	 * @return The new session instance.
	 * @throws OmaPocSdkException If the session could not be created.
	 */
	public AdhocPocSessionOD newAdhocPocSessionOD(User[] invitees) throws OmaPocSdkException {
		AdhocPocSessionOD session = new AdhocPocSessionOD(this, invitees);
		return session;
	}

	/**
	 * Creates a new chat PoC group session initiated been MO with a specific PoC group.<br>
	 * The PoC session will not be initiated as far as the method <code>initialize()</code> is not
	 * called.
	 * 
	 * @param group The PoC group to initiate a PoC session with.
	 * @return The new session instance.
	 * @throws ParseException If input SIP URI could not be parsed.
	 * @throws OmaPocSdkException If the session could not be created.
	 */
	public ChatPocSessionOD newChatPocSessionOD(PocGroup group) throws ParseException, OmaPocSdkException {
		ChatPocSessionOD session = new ChatPocSessionOD(this, group);
		return session;
	}

	/**
	 * Creates a new pre-arranged PoC group session initiated been MO with a specific PoC group.<br>
	 * The PoC session will not be initiated as far as the method <code>initialize()</code> is not
	 * called.
	 * 
	 * @param group The PoC group to initiate a PoC session with.
	 * @return The new session instance.
	 * @throws ParseException If input SIP URI could not be parsed.
	 * @throws OmaPocSdkException If the session could not be created.
	 */
	public PreArrangedPocSessionOD newPreArrangedPocSessionOD(PocGroup group) throws ParseException, OmaPocSdkException {
		PreArrangedPocSessionOD session = new PreArrangedPocSessionOD(this, group);
		return session;
	}
	
	/**
	 * Creates a new video PoC group session initiated been MO with a specific PoC group.<br>
	 * The PoC session will not be initiated as far as the method <code>initialize()</code> is not
	 * called.
	 * 
	 * @param group The PoC group to initiate a PoC session with.
	 * @return The new session instance.
	 * @throws ParseException If input SIP URI could not be parsed.
	 * @throws OmaPocSdkException If the session could not be created.
	 */
	public VideoPocSessionOD newVideoPocSessionOD(PocGroup group) throws ParseException, OmaPocSdkException {
		VideoPocSessionOD session = new VideoPocSessionOD(this, group);
		return session;
	}	

	/**
	 * Generates a new SSRC (Synchronization Source identifier) and maps it to the input
	 * <code>PocSession</code>.
	 * 
	 * @param session The PoC session the new SSRC is associated with.
	 * @return A new synchronization source identifier (SSRC).
	 */
	public long createNewSsrc(PocSession session) {
		Long ssrc = new Long(random.nextLong());
		while (ssrcPocSession.get(ssrc.longValue()) != null)
			ssrc = new Long(random.nextLong());
		ssrcPocSession.put(ssrc, session);
		return ssrc;
	}

	/**
	 * Notifies this service that a PoC session priority status has changed.
	 * 
	 * @param sess The related PoC session.
	 * @param primary <code>true</code> if the session is now a primary session.
	 */
	public synchronized void notifyPocSessionPriorityChanged(PocSession sess, boolean primary) {
		if (primary == false) {
			boolean lastPrimaryPocSessionReleased = true;
			Enumeration<PocSession> enume = getPocSessions(sess);
			while (enume.hasMoreElements()) {
				if (enume.nextElement().getPocSessionState().getState() != 1) {
					lastPrimaryPocSessionReleased = false;
					break;
				}
			}
			try {
				if (lastPrimaryPocSessionReleased)
					simPerPocClientStateMachine.monitorLastPrimaryPoCSessionreleased();
				else
					simPerPocClientStateMachine.monitorPrimaryPocSessionReleased();
			}
			catch (StateMachineException e) {
				logger.warn("An error occured when updating the state machine \"Simultaneous Per PoC Client\"!", e);
			}
		}
		else {
			if (primaryPocSession == null) {
				try {
					simPerPocClientStateMachine.monitorPrimaryPocSessionEstablished();
				}
				catch (StateMachineException e) {
					logger.warn("An error occured when updating the state machine \"Simultaneous Per PoC Client\"!", e);
				}
			}
		}

		if (primary == true) {
			Enumeration<PocSession> enume = getPocSessions(sess);
			while (enume.hasMoreElements()) {
				try {
					enume.nextElement().getSimPocSessionsStateMachine().mPrimaryPocSessionEstablishedOrSelected();
				}
				catch (StateMachineException e) {
					logger.warn("An error occured when updating the state machine \"Simultaneous Per PoC Client\"!", e);
				}
			}
			try {
				sess.getSimPocSessionsStateMachine().setPrimaryPocSessionThisPocSession();
			}
			catch (StateMachineException e) {
				logger.warn("An error occured when updating the state machine \"Simultaneous Per PoC Client\"!", e);
			}
		}

		if (primary == true)
			primaryPocSession = sess;
		else
			primaryPocSession = null;
	}

	/**
	 * Notifies this service that a PoC session has been established.
	 * 
	 * @param sess The related PoC session.
	 * @param primary <code>true</code> If it is primary PoC session.
	 */
	public synchronized void notifyPocSessionEstablished(PocSession sess, boolean primary) {
		if (getSimPerPocClientStateMachine() == null)
			return;

		try {
			if (primary == true)
				simPerPocClientStateMachine.monitorPrimaryPocSessionEstablished();
			else
				simPerPocClientStateMachine.monitorSecondaryPocSessionEstablished();
		}
		catch (StateMachineException e) {
			logger.warn("State machine \"Simultaneous Per PoC Client\" could not be updated (M: Primary PoC Session established).");
		}

		boolean firstEstablished = true;
		Enumeration<PocSession> enume = getPocSessions(sess);
		while (enume.hasMoreElements()) {
			PocSession tmpSess = enume.nextElement();
			if (tmpSess.getPocSessionState().getState() != 1) {
				firstEstablished = false;
				break;
			}
		}

		if (firstEstablished == true) {
			try {
				sess.getSimPocSessionsStateMachine().mFirstPocSessionEstablished();
			}
			catch (StateMachineException e) {
				logger.warn("An error occured when updating the state machine \"Simultaneous PoC Sessions\"!", e);
			}
		}
		else {
			try {
				sess.getSimPocSessionsStateMachine().mAnotherPocSessionEstablished();
			}
			catch (StateMachineException e) {
				logger.warn("An error occured when updating the state machine \"Simultaneous PoC Sessions\"!", e);
			}
		}

		if (primary == true) {
			Enumeration<PocSession> enume1 = getPocSessions(sess);
			while (enume1.hasMoreElements()) {
				try {
					enume1.nextElement().getSimPocSessionsStateMachine().mPrimaryPocSessionEstablishedOrSelected();
				}
				catch (StateMachineException e) {
					logger.warn("An error occured when updating the state machine \"Simultaneous PoC Sessions\"!", e);
				}
			}
			try {
				sess.getSimPocSessionsStateMachine().setPrimaryPocSessionThisPocSession();
			}
			catch (StateMachineException e) {
				logger.warn("An error occured when updating the state machine \"Simultaneous PoC Sessions\"!", e);
			}
		}

		if (primary == true)
			primaryPocSession = sess;
	}

	/**
	 * Notifie this service that a PoC session has been released.
	 * 
	 * @param sess The related PoC session.
	 * @param primary <code>true</code> If it is primary PoC session.
	 */
	public synchronized void notifiyPocSessionReleased(PocSession sess, boolean primary) {
		if (getSimPerPocClientStateMachine() == null)
			return;
		boolean lastPocSessionReleased = true;
		Enumeration<PocSession> enume = getPocSessions(sess);
		while (enume.hasMoreElements()) {
			if (enume.nextElement().getPocSessionState().getState() != 1) {
				lastPocSessionReleased = false;
				break;
			}
		}

		if (lastPocSessionReleased) {
			if (primary) {
				try {
					simPerPocClientStateMachine.monitorLastPrimaryPoCSessionreleased();
				}
				catch (StateMachineException e) {
					logger.warn("An error occured when updating the state machine \"Simultaneous per PoC Client\".", e);
				}
			}
			else {
				try {
					simPerPocClientStateMachine.monitorLastSecondaryPocSessionReleased();
				}
				catch (StateMachineException e) {
					logger.warn("An error occured when updating the state machine \"Simultaneous per PoC Client\".", e);
				}
			}
		}
		else {
			if (primary) {
				try {
					simPerPocClientStateMachine.monitorPrimaryPocSessionReleased();
				}
				catch (StateMachineException e) {
					logger.warn("An error occured when updating the state machine \"Simultaneous per PoC Client\".", e);
				}
			}
			else {
				try {
					simPerPocClientStateMachine.monitorSecondaryPocSessionReleased();
				}
				catch (StateMachineException e) {
					logger.warn("An error occured when updating the state machine \"Simultaneous per PoC Client\".", e);
				}
			}
		}

		if (lastPocSessionReleased) {
			try {
				sess.getSimPocSessionsStateMachine().mLastPocSessionReleased();
			}
			catch (StateMachineException e) {
				logger.warn("An error occured when updating the state machine \"Simultaneous PoC Sessions\".", e);
			} 					
		}
		else {
			try {
				sess.getSimPocSessionsStateMachine().mPocSessionReleasedRemainDormant();
			}
			catch (StateMachineException e) {
				logger.warn("An error occured when updating the state machine \"Simultaneous PoC Sessions\".", e);
			} 					
		}

		if (primary == true)
			primaryPocSession = null;
	}

	/**
	 * Processes incoming SIP requests reception events received by this service.<br>
	 * <ul>
	 * <li>OPTIONS and new INVITE requests: processed by this service.</li>
	 * <li>Other requests: published on the event bus.</li>
	 * </ul>
	 * 
	 * @param event Incoming SIP request received.
	 * @return <code>true</code> if this request has been processed.
	 */
	private boolean processRequest(RequestEvent event)  {
		Request req = event.getRequest();

		//###################	OPTIONS
		if (req.getMethod().equals(Request.OPTIONS)) {
			try {
				Response resp = null;
				resp = sipMsgFactory.createOptionsOKResponse(req);

				ServerTransaction serverTransaction = event.getServerTransaction();
				if (serverTransaction != null) {
					serverTransaction.sendResponse(resp);
				}
				else {
					getSipManager().getSipProvider().sendResponse(resp);
				}

				CallIdHeader callId = (CallIdHeader)req.getHeader(CallIdHeader.NAME);		
				logger.info("Sip OPTIONS Request callid="+callId.toString().trim()+ " processed");
				
				if (!isNeededKeepAliveRTPPorts && startKeepAliveOnOptions){
					isNeededKeepAliveRTPPorts = true;
				}	
				return true;
			}
			catch (Exception e) {
				e.printStackTrace();
				logger.error("An error occured when handling an incoming OPTIONS SIP message!");
				return false;
			}
		}

		//###################	INVITE
		if (req.getMethod().equals(Request.INVITE)) {

			ContactHeader header = (ContactHeader)req.getHeader(ContactHeader.NAME);

			if (SipMessageFactory.hasTbcpAttribute(req) == false) {
				//###################	New VIDEO session as server
				InetAddress proxyAddress = SipMessageFactory.getMediaServerAddress(req);
				int rtpPort = SipMessageFactory.getVideoRtpPort(req);
				int rtcpPort = SipMessageFactory.getTbcpPort(req);
				if (rtpPort != 0) {
					logger.info("PocService.incomingCall is not PTT (Video)");
					Enumeration<PocSession> sessions= PocManager.getInstance().getPocActiveSessions().elements();
					while(sessions.hasMoreElements()){
						PocSession session=sessions.nextElement();
						if(session.getPocSessionType()==16){  // reject with 486 Busy Here if a video session already exists
							System.err.println("************************* Video call rejected *************************");
							try{															
									Response resp = sipMsgFactory.create486(req);
									ServerTransaction trans = event.getServerTransaction();
						            if (trans == null) {
						            	trans = sipService.getSipManager().getSipProvider().getNewServerTransaction(req);
						            }
						            trans.sendResponse(resp); 
							
							        return true;
							}catch (ParseException e1) {
								e1.printStackTrace();
							} catch (SipException e1) {
								e1.printStackTrace();
							} catch (InvalidArgumentException e1) {
								e1.printStackTrace();
							}		
						
						}							
					}					
					try {
						rtpManager.startUDPKeepAlive(proxyAddress, rtpPort, rtcpPort);
					} catch (UnknownHostException uhe) {
						uhe.printStackTrace();
					}
					try {
						AdhocVideoPocSessionOD session = new AdhocVideoPocSessionOD(this);
						session.setServerVideoRtpPort(rtpPort);
						session.processEvent(event);	
					}
					catch (OmaPocSdkException e) {
						logger.error("An error occured when handling an incoming video PoC session!");
						e.printStackTrace();
					}

					return true;
				}
				if (SipMessageFactory.hasMcpttAttribute(req) == false) {
					logger.info("PocService.incomingCall is not PTT (VOIP)");
					try {
						Response resp = sipMsgFactory.createNotAcceptable(req);

						resp.addHeader(sipMsgFactory.getHeaderFactory().createUnsupportedHeader("VoIP not supported"));

			            ServerTransaction trans = event.getServerTransaction();
			            if (trans == null) {
			            	trans = sipService.getSipManager().getSipProvider().getNewServerTransaction(req);
			            }
			            trans.sendResponse(resp);
					}
					catch (ParseException e1) {
						e1.printStackTrace();
					}
					catch (SipException e1) {
						e1.printStackTrace();
					}
					catch (InvalidArgumentException e1) {
						e1.printStackTrace();
					}

					return true;
				}
			}

			//###################	New session
			//#		check if SIM USES allows it
			int configSimuSesns = configProfile.getDeviceConfiguration().getSIMUSESNS(); 
			if (configSimuSesns == 0 || configSimuSesns == 1) {
				Enumeration<PocSession> enume = pocSessions.elements();
				while (enume.hasMoreElements()) {
					PocSession sess = enume.nextElement();
					if (sess.isInitiated() || sess.isInitiating()) {
						try {
							Response resp = sipMsgFactory.create486(req);

				            ServerTransaction trans = event.getServerTransaction();
				            if (trans == null) {
				            	trans = sipService.getSipManager().getSipProvider().getNewServerTransaction(req);
				            }
				            trans.sendResponse(resp); 

				            return true;
						}
						catch (ParseException e1) {
							e1.printStackTrace();
						}
						catch (SipException e1) {
							e1.printStackTrace();
						}
						catch (InvalidArgumentException e1) {
							e1.printStackTrace();
						}
					}
				}
			}

			InetAddress proxyAddress = SipMessageFactory.getMediaServerAddress(req);
			int rtpPort = SipMessageFactory.getAudioRtpPort(req);
			int rtcpPort = SipMessageFactory.getTbcpPort(req);
			try {
				rtpManager.startUDPKeepAlive(proxyAddress, rtpPort, rtcpPort);
			} catch (UnknownHostException uhe) {
				uhe.printStackTrace();
			}

			//###################	Prearranged voice session
			String mcpttPrearrangedUri = null,mcpttChatDistress=null,sessionChatGroupUri=null;
			String contenType = ((SIPRequest)req).getContentTypeHeader().getContentType();
			if (contenType.equalsIgnoreCase("multipart")) {
				try {
					MultipartMimeContent multipartMimeContent = ((SIPRequest) req)
							.getMultipartMimeContent();
					Iterator<Content> contents = multipartMimeContent.getContents();
					while (contents.hasNext()) {
						Content content = contents.next();
						if (content
								.getContentTypeHeader().getContentSubType()
								.equalsIgnoreCase("vnd.3gpp.mcptt-info+xml")) {

							String xml = content.toString();
						if (xml.contains("<session-type>prearranged</session-type>")) {
								int beginIndex = xml
										.indexOf("<mcptt-calling-group-id");
								int endIndex = xml
										.indexOf("</mcptt-calling-group-id>");
								if (beginIndex != -1 && endIndex != -1) {
									
									beginIndex = xml.indexOf("<mcpttURI>",
											beginIndex);
									endIndex = xml.indexOf("</mcpttURI>", beginIndex);

									if (beginIndex != -1 && endIndex != -1) {
										beginIndex += "<mcpttURI>".length();
										mcpttPrearrangedUri = xml.substring(
												beginIndex, endIndex);
									}

								}
							} 
						 //##############################################  New chat session
							else if (xml.contains("<session-type>chat</session-type>")) {
								int beginIndex = xml
										.indexOf("<emergency-ind type=\"Normal\">");
								int endIndex = xml
										.indexOf("</emergency-ind>");
								
								if (beginIndex != -1 && endIndex != -1) {
									beginIndex = xml.indexOf("<mcpttBoolean>",
											beginIndex);
									endIndex = xml.indexOf("</mcpttBoolean>", beginIndex);
									
									if (beginIndex != -1 && endIndex != -1) {
										beginIndex += "<mcpttBoolean>".length();
										mcpttChatDistress = xml.substring(
												beginIndex, endIndex);
									}
								}
								
								
								// chat room URI from the mcptt-request-uri element
								beginIndex =xml.indexOf("mcptt-request-uri type=");
								endIndex =xml.indexOf("</mcptt-request-uri>");
								if (beginIndex != -1 && endIndex != -1) {
									beginIndex = xml.indexOf("<mcpttURI>",
											beginIndex);
									endIndex = xml.indexOf("</mcpttURI>", beginIndex);

									if (beginIndex != -1 && endIndex != -1) {
										beginIndex += "<mcpttURI>".length();
										sessionChatGroupUri = xml.substring(
												beginIndex, endIndex);
									}	
								}
							}
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
					logger.error("An error occured when parsing MCPTT XML content!");
				}
			}

			FromHeader fromHeaderForPreSess = (FromHeader)req.getHeader(FromHeader.NAME);
			String fromHdrForPre = fromHeaderForPreSess.toString();
			if(fromHdrForPre.indexOf(";session=prearranged")==-1 && mcpttPrearrangedUri==null ) {
				if(mcpttChatDistress!=null){
					//chat session
					logger.info("ChatPocSession");
					try {
						if(sessionChatGroupUri!=null){
							ChatPocSessionOD session =(ChatPocSessionOD) getInitiatedPocSession(sessionChatGroupUri);
							session.processEvent(event);
						}
						return true;
					}
					catch (Exception e) {
						e.printStackTrace();
						logger.error("An error occured when handling an incoming PoC session of type pre-arranged!");
						return false;
					}
				}else {	
					logger.info("AdhocPocSession");
					// ambient listening requests are rejected as unavailable
					if (SipMessageFactory.hasXAmbientHeader(req))
					{
						logger.info("Ambient listening request received");						
						try {
							Response resp = sipMsgFactory.createServiceUnavailable(req);
							resp.addHeader(sipMsgFactory.getHeaderFactory().createUnsupportedHeader("Service unavailable"));
				            ServerTransaction trans = event.getServerTransaction();
				            if (trans == null) {
				            	trans = sipService.getSipManager().getSipProvider().getNewServerTransaction(req);
				            }
				            trans.sendResponse(resp);
						}
						catch (ParseException e1) {
							e1.printStackTrace();
						}
						catch (SipException e1) {
							e1.printStackTrace();
						}
						catch (InvalidArgumentException e1) {
							e1.printStackTrace();
						}
								
						return true;
					}				
					try {					
						AdhocPocSessionOD session = new AdhocPocSessionOD(this);
						session.setServerAudioRtpPort(rtpPort);	
						if (isSimSessLimitReached(session))
						{
							session.reject(event);
							removePocSession (session);
						}
						else
						{
							session.processEvent(event);	
						}	
					}
					catch (MediaException e) {
						e.printStackTrace();
						logger.error("An error occured when handling an incoming PoC session!");
						return false;
					}
					catch (OmaPocSdkException e) {
						e.printStackTrace();
						logger.error("An error occured when handling an incoming PoC session!");
						return false;
					}
					return true;
				}
			}
			else{
				logger.info("PreArrangedPocSession");
				try {
					FromHeader fromHdr = (FromHeader) req.getHeader(FromHeader.NAME);
					String headerStr = fromHdr.toString();
					headerStr = headerStr.substring(headerStr.indexOf('<') + 1);
					headerStr = headerStr.replace(";session=prearranged", "");
					headerStr = headerStr.substring(0, headerStr.indexOf('>'));		
					if(mcpttPrearrangedUri!=null)
						headerStr = mcpttPrearrangedUri;
					
					PocGroupUri pocGroupUri = new PocGroupUri(headerStr);
					PocGroup pocGroup = PocGroup.createPreArrangedPocGroup(pocGroupUri);
					PreArrangedPocSessionOD session = new PreArrangedPocSessionOD(this, pocGroup);
					session.setServerAudioRtpPort(rtpPort);
					
					session.processEvent(event);

					return true;
				}
				catch (Exception e) {
					e.printStackTrace();
					logger.error("An error occured when handling an incoming PoC session of type pre-arranged!");
					return false;
				}
			}						
		}

		// process the request as an eventBus request inside one of the associated PoClient
		return eventBus.publishEvent(event);
	}

	/**
	 * Processes incoming SIP response reception events received by this service.<br>
	 * A 200 OK to an INVITE starts the UDP keep-alive on the media ports; all responses are then
	 * published on the event bus.
	 * 
	 * @param event Incoming SIP response received.
	 * @return <code>true</code> if this response has been processed.
	 */
	private boolean processResponse(ResponseEvent event) {
		Response res = event.getResponse();
		logger.debug("resp:\n"+res.toString());
		
		if ((res.getStatusCode() == Response.OK) && (res.getHeader("CSeq").toString().contains(Request.INVITE))) {
		
			InetAddress proxyAddress = SipMessageFactory.getMediaServerAddress(res);
			int rtpPort = SipMessageFactory.getAudioRtpPort(res);
			int rtcpPort = SipMessageFactory.getTbcpPort(res);
			try {
				rtpManager.startUDPKeepAlive(proxyAddress, rtpPort, rtcpPort);
			} catch (UnknownHostException uhe) {
				uhe.printStackTrace();
			}
		}
		
		// process the response as an eventBus response inside one of the associated PoClient
		return eventBus.publishEvent(event);
	}

	/**
	 * Processes timeout events received by this service.
	 * 
	 * @param event Timeout received.
	 * @return <code>true</code> if this timeout reception has been processed.
	 */
	private boolean processTimeout(TimeoutEvent event) {
		// process the timeout as an eventBus timeout inside one of the associated PoClient
		return eventBus.publishEvent(event);
	}

	/**
	 * Processes received RTCP packets.<br>
	 * If a session is registered for the destination port, the RTCP packet is processed by that
	 * session.<br>
	 * Otherwise, a TB_Granted packet is stored in a list of all unrouted RTCP packets.
	 * 
	 * @param datagramPacket RTCP packet to process.
	 * @param dstPort Destination RTP port of the related incoming RTCP packet.
	 */
	public void processRtcpPacket(DatagramPacket datagramPacket, int dstPort) throws RtpException, TbcpException {
		PocSession session = (PocSession)rtpPortPocSession.get(new Integer(dstPort));
		logger.debug("processRtcpPacket -> NumberOfRtpPortPocSession"+rtpPortPocSession.size());
		TbcpPacket decypheredPacket = null;

		if (session != null) {
			RtcpPacket receivedPacket = null;
			try{
				receivedPacket = RtcpPacket.createRtcpPacket(datagramPacket.getData(), datagramPacket.getLength());			
				receivedPacket.setSrcAddress(datagramPacket.getAddress());
				receivedPacket.setSrcPort(datagramPacket.getPort());
				receivedPacket.setDstPort(dstPort);
			}catch (RtpException e) {
				logger.error("Couldn't construct properly RTCP Packet: "+e);
				return;
			}
			
			if (session.getServerCryptoAttribute() != null) {
				// decipher the packet when the session uses encryption, dropping one that fails
				if (!session.decipherRtcpPacket(receivedPacket)) {
					return;
				}
				TbcpPacket decryptedRtcp = TbcpPacket.createTbcpPacket(receivedPacket.getBytes());
				session.processRtcpPacket(decryptedRtcp);
			} else {
				decypheredPacket = TbcpPacket.createTbcpPacket(datagramPacket);
				decypheredPacket.setSrcPort(dstPort);
				session.processRtcpPacket(decypheredPacket);
			}
		} else {			
			RtpPacket rtpPacket = TbcpPacket.createTbcpPacket(datagramPacket);
			rtpPacket.setSrcPort(dstPort);
			if (rtpPacket instanceof TbGranted) {
				logger.warn("Incoming RTCP packet of type R:TB_Granted could not be routed to a PoC session!");
				/*
				 * Keep the packet until a session registers its port (see registerRtpPort)
				 */
				synchronized (unroutedRtcpPackets)  {
					unroutedRtcpPackets.addFirst(rtpPacket);
					if (unroutedRtcpPackets.size() >= MAX_UNROUTED_RTCP_PACKETS) {
						logger.debug("Unrouted RTCP packets list is full, remove the oldest RTCP packets unrouted.");
						unroutedRtcpPackets.removeLast();
					}
				}
			}
		}
	}

	/**
	 * Processes an incoming RTP packet.<br>
	 * The packet is routed to the PoC session registered for its source port.
	 * 
	 * @param rtpPacket RTP packet to process.
	 */
	public void processRtpPacket(RtpPacket rtpPacket) {
		// packets with payload type 25 are ignored
		if (rtpPacket.getPayloadType()==25)
			return;

		PocSession session = (PocSession)rtpPortPocSession.get(new Integer(rtpPacket.getSrcPort()));
		if (session != null) {
			if (session.simPocSessionsStateMachine != null) {
				// check if media packet is intended to this dormant PoC session
				if (session.simPocSessionsStateMachine.getState() == 4) {
					//if yes notify one of the other poc session
					PocSession dormantSession = session;
					Enumeration<PocSession> enume = pocSessions.elements();
					while (enume.hasMoreElements()) {
						PocSession activeSession = enume.nextElement();
						if (activeSession.simPocSessionsStateMachine.getState() == 2) {
							//notify state machine other Poc session
							try {
								activeSession.simPocSessionsStateMachine.receiveMediaForAnotherPocSession();
							}
							catch (StateMachineException e) {
								logger.error("State machine 'Simultaneous PoC Sessions' in incorrect state [" + activeSession.simPocSessionsStateMachine.toString() + "] to process incoming RTP speech packet.");
							}

							Enumeration<IPocSessionListener> enumeListeners = activeSession.getListeners();
							while (enumeListeners.hasMoreElements()) {
								notifierManager.notify(new Notification(enumeListeners.nextElement(), "pocSessionSetDormant", new Class[] { PocSession.class }, new Object[] { activeSession })); 
							} 
							break;
						}
					}

					//and dormant Poc session
					try {
						dormantSession.simPocSessionsStateMachine.receiveMediaForThisPocSession();
					}
					catch (StateMachineException e) {
						logger.error("State machine 'Simultaneous PoC Sessions' in incorrect state [" + dormantSession.simPocSessionsStateMachine.toString() + "] to process incoming RTP speech packet.");
					}

					Enumeration<IPocSessionListener> enumeListeners = dormantSession.getListeners();
					while (enumeListeners.hasMoreElements()) {
						notifierManager.notify(new Notification(enumeListeners.nextElement(), "pocSessionSetActive", new Class[] { PocSession.class }, new Object[] { dormantSession })); 
					} 
				}				
			}
			
			if (session.decipherRtpPacket(rtpPacket))
				session.processRtpPacket(rtpPacket);		
		}
		else {
			logger.warn("Incoming RTP packet could not be routed to a PoC session!");
		}
	}

	/**
	 * Associates the specified RTP port with the related PoC session.
	 * 
	 * @param port The related RTP port.
	 * @param session The related PoC session.
	 */
	public void registerRtpPort(int port, PocSession session) {
		rtpPortPocSession.put(new Integer(port), session);
		
		synchronized (unroutedRtcpPackets) {
			ListIterator<RtpPacket> itr = unroutedRtcpPackets.listIterator();
			while (itr.hasNext()) {
				RtpPacket pkt = itr.next();
				if (pkt.getSrcPort() == port) {
					logger.debug("Found one RTCP packet in unrouted packets list.");
					session.processRtcpPacket(pkt);
					itr.remove();
				}
			}
		}
	}

	public void removeAllMessageListener() {
		messageListeners.removeAllElements();
	}

	/**
	 * Remove all listeners for this PoC service.
	 */
	public void removeAllListener() {
		listeners.removeAllElements();
	}

	public boolean removeMessageListener(IMessageListener listener) {
		return messageListeners.remove(listener);
	}

	/**
	 * Remove the specified listener for this PoC service.
	 * 
	 * @param listener Listener to remove.
	 * @return <code>true</code> if the listener was correctly removed from the list of listeners.
	 */
	public boolean removeListener(IPocServiceListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * Removes the specified PoC session from this service, detaches it from the event bus and
	 * removes its SSRC mapping.
	 * 
	 * @param session The related PoC session.
	 */
	public void removePocSession(PocSession session) {

		pocSessions.remove(session);
		eventBus.detachModule(session);

		// remove the SSRC mapping
		ssrcPocSession.remove(new Long(session.getSsrc()));


	}

	/**
	 * Call all listeners to notice that a event the PoC subscription to notifications has been
	 * subscribed.
	 */
	public void subscribedToNotifications() {
		Enumeration<IPocServiceListener> enume = getListeners();
		while (enume.hasMoreElements()) {
			notifierManager.notify(new Notification(enume.nextElement(), "subscribedToNotifications", new Class[] { PocService.class }, new Object[] { this })); 
		}
	}

	/**
	 * Remove an the specified RTP port from the list of known RTP ports.
	 * 
	 * @param port The related RTP port.
	 * @param session The related PoC session.
	 */
	public void unregisterRtpPort(int port, PocSession session) {
		rtpPortPocSession.remove(new Integer(port));
	}

	/**
	 * Call all listeners to notice that a event abount the PoC subscription to notifications has
	 * been unsubscribed.
	 */
	public void unsubscribedToNotifications() {
		Enumeration<IPocServiceListener> enume = getListeners();
		while (enume.hasMoreElements()) {
			notifierManager.notify(new Notification(enume.nextElement(), "unsubscribedToNotifications", new Class[] { PocService.class }, new Object[] { this })); 
		}
	}

	/**
	 * Processes dialog terminated.
	 * 
	 * @param arg0 Received event.
	 */
	public void processDialogTerminated(DialogTerminatedEvent arg0) {
		
		
	}

	/**
	 * Processes an IO exception.
	 * 
	 * @param event The generated IO exception event.
	 */
	public void processIOException(IOExceptionEvent event) {
		eventBus.publishEvent(event);
	}

	/**
	 * Processes a transaction terminated.
	 * 
	 * @param event The generated transaction terminated event.
	 */
	public boolean processTransactionTerminated(TransactionTerminatedEvent event) {
		
		// process the transaction terminated event
		return eventBus.publishEvent(event);
	}

	/**
	 * Gets the current state machine "Simultaneous per PoC Client".
	 * 
	 * @return The current state machine "Simultaneous per PoC Client", null if it does not exist.
	 */
	public SimultaneousPerPocClientStateMachine getSimPerPocClientStateMachine() {
		return simPerPocClientStateMachine;
	}

	/**
	 * Gets the PoC session matching a specific URI (session identifier or PoC group URI).<br>
	 * If it exists more than one PoC session, returns the first one founds.
	 * 
	 * @param uri The URI to look for.
	 * @return The matching PoC session, null if it does not exist.
	 */
	public PocSession getPocSession(String uri) {
		Enumeration <PocSession> enume = getPocSessions();
		while (enume.hasMoreElements()) {
			PocSession sess = enume.nextElement();
			if (sess.getPocSessionId() != null && sess.getPocSessionId().getURI().toString().equalsIgnoreCase(uri) == true) {
				return sess;
			}
			if (sess.getPocGroup() != null) {
				sess.getPocGroup().getUri().toString();
				if (sess.getPocGroup().getUri().toString().equalsIgnoreCase(uri)) {
					return sess;
				}
			}
		}
		return null;
	}

	/**
	 * Gets the initiated or initiating PoC session matching a specific URI (session identifier or
	 * PoC group URI).<br>
	 * If it exists more than one such PoC session, returns the first one founds.
	 * 
	 * @param uri The URI to look for.
	 * @return The matching PoC session, null if it does not exist.
	 */
	public PocSession getInitiatedPocSession(String uri) {
		Enumeration <PocSession> enume = getPocSessions();
		while (enume.hasMoreElements()) {
			PocSession sess = enume.nextElement();
			if (sess.getPocSessionId() != null && sess.getPocSessionId().getURI().toString().equalsIgnoreCase(uri) == true) {
				if (sess.isInitiated() == true || sess.isInitiating() == true) {
					return sess;
				}
			}
			if (sess.getPocGroup() != null) {
				sess.getPocGroup().getUri().toString();
				if (sess.getPocGroup().getUri().toString().equalsIgnoreCase(uri) == true) {
					if (sess.isInitiated() == true || sess.isInitiating() == true) {
						return sess;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Gets all existing PoC sessions.
	 * 
	 * @return All existing PoC sessions.
	 */
	public Enumeration<PocSession> getPocSessions() {
		return pocSessions.elements();
	}

	/**
	 * Gets all existing PoC sessions beside a session taken as parameter.
	 * 
	 * @param sess PoC session to exclude from the list.
	 * @return All existing PoC sessions beside the session taken as parameter.
	 */
	public Enumeration<PocSession> getPocSessions(PocSession sess) {
		Vector<PocSession> result = new Vector<PocSession>();
		Enumeration<PocSession> enume = getPocSessions();
		while (enume.hasMoreElements()) {
			PocSession tmpSess = enume.nextElement();
			if (tmpSess != sess) {
				result.add(tmpSess);
			}
		}
		return result.elements();
	}

	/**
	 * Gets the primary PoC session.
	 * 
	 * @return The primary PoC session, null if it does not exist.
	 */
	public PocSession getPrimaryPocSession() {
		return primaryPocSession;
	}

	/**
	 * Creates the XML document describing a new PoC settings entity, with parallel sessions
	 * support.<br>
	 * The parameters list describing the PoC settings aren't exhaustive.
	 * 
	 * @param entityId Entity identifier of the end-user.
	 * @param answerMode Answer mode PoC settings value.
	 * @param isb Incoming Session Barring PoC setting value.
	 * @param ipab Incoming Personal Alert Barring PoC setting value.
	 * @param sss Simultaneous Session Support PoC setting value. <br>
	 * @return The created XML document.
	 * @throws MarshalException If the stringWriter creation has failed.
	 * @throws ValidationException If the created PoC settings table is not valid.
	 */
	private String createPocSettingsDocument(
			String entityId,
			AnswerMode answerMode,
			IsbMode isb,
			IpabMode ipab,
			boolean sss) throws MarshalException, ValidationException {
		return createPocSettingsDocument(entityId, answerMode, isb, ipab, sss, true);
	}

	/**
	 * Creates the XML document describing a new PoC settings entity.<br>
	 * The parameters list describing the PoC settings aren't exhaustive.
	 * 
	 * @param entityId Entity identifier of the end-user.
	 * @param answerMode Answer mode PoC settings value.
	 * @param isb Incoming Session Barring PoC setting value.
	 * @param ipab Incoming Personal Alert Barring PoC setting value.
	 * @param sss Simultaneous Session Support PoC setting value.
	 * @param parallelSessions Parallel Sessions support extension.
	 * @return The created XML document.
	 * @throws MarshalException If the stringWriter creation has failed.
	 * @throws ValidationException If the created PoC settings table is not valid.
	 */
	private String createPocSettingsDocument(
			String entityId,
			AnswerMode answerMode,
			IsbMode isb,
			IpabMode ipab,
			boolean sss,
			boolean parallelSessions) throws MarshalException, ValidationException {
		PocSettings pocSettings = new PocSettings();

		// poc-settings element -> poc-settings-entity
		PocSettingsEntity entity = new PocSettingsEntity();
		pocSettings.addPocSettingsEntity(entity);

		// poc-settings element -> poc-settings-entity -> [id]
		entity.setId(entityId);

		// poc-settings -> poc-settings-entity -> isb-settings
		IsbSettings isbSettings = new IsbSettings();
		entity.setIsbSettings(isbSettings);

		// poc-settings -> poc-settings-entity -> isb-settings -> incoming-session-barring
		IncomingSessionBarring incomingSessionBarring = new IncomingSessionBarring();
		incomingSessionBarring.setActive(isb.equals(IsbMode.TRUE));
		isbSettings.setIncomingSessionBarring(incomingSessionBarring);

		// poc-settings -> poc-settings-entity -> am-settings
		AmSettings amSettings = new AmSettings();
		entity.setAmSettings(amSettings);

		// poc-settings -> poc-settings-entity -> am-settings -> answer-mode
		AnswerModeType answerModeType = null;
		if (answerMode.equals(AnswerMode.AUTOMATIC))
			answerModeType = AnswerModeType.AUTOMATIC;
		else if (answerMode.equals(AnswerMode.MANUAL))
			answerModeType = AnswerModeType.MANUAL;
		amSettings.setAnswerMode(answerModeType);

		// poc-settings -> poc-settings-entity -> ipab-settings
		IpabSettings ipabSettings = new IpabSettings();
		entity.setIpabSettings(ipabSettings);

		// poc-settings -> poc-settings-entity -> ipab-settings -> incoming-personal-alert-barring
		IncomingPersonalAlertBarring incomingPersonalAlertBarring = new IncomingPersonalAlertBarring();
		incomingPersonalAlertBarring.setActive(ipab.equals(IpabMode.TRUE));
		ipabSettings.setIncomingPersonalAlertBarring(incomingPersonalAlertBarring);

		// poc-settings -> poc-settings-entity -> sss-settings
		SssSettings sssSettings = new SssSettings();
		entity.setSssSettings(sssSettings);

		// poc-settings -> poc-settings-entity -> sss-settings -> simultaneous-sessions-support
		SimultaneousSessionsSupport simultaneousSessionsSupport = new SimultaneousSessionsSupport();
		sssSettings.setSimultaneousSessionsSupport(simultaneousSessionsSupport);
		simultaneousSessionsSupport.setActive(sss);

		if (parallelSessions == true) {
			// poc-settings -> poc-settings-entity -> ext-app
			ExtApp extApp = new ExtApp();
			entity.setExtApp(extApp);

			// poc-settings -> poc-settings-entity -> ext-app -> parallel-streams
			ParallelStreams parallelStreams = new ParallelStreams();
			extApp.setParallelStreams(parallelStreams);
			parallelStreams.setActive(true);
		}

		AnyExtType anyExt = new AnyExtType();
		entity.setAnyExtType(anyExt);

		ClientCapabilities mcpttCap = new ClientCapabilities();
		anyExt.setClientCapabilities(mcpttCap);

		// emergency indication capability
		mcpttCap.setEmergencyInd(new EmergencyInd());

		StringWriter result = new StringWriter();
		pocSettings.marshal(result);

		return result.toString();
	}

	/**
	 * Publishes the PoC service settings.
	 * 
	 * @param document The PoC settings XML document.
	 * @throws OmaSdkException If an exception has occured during publication.
	 * @throws NetworkOmaSdkException If a network exception has occured during publication.
	 */
	synchronized private void publishPocServiceSettings(String document) throws NetworkOmaSdkException, OmaSdkException {
		logger.debug("PocService -> publishPocServiceSettings");
		String oldETag = null;
		if (pocSettingsPublication != null) {
			publishManager.stopPublicationRefresh(pocSettingsPublication);
			pocSettingsPublication.dispose();

			// keep old etag from previous called 'modify'
			oldETag = pocSettingsPublication.getETag();
		}

		pocSettingsPublication = new PocSettingsPublication(publishManager, new String(document));
		pocSettingsPublication.setETag(oldETag);
		publishManager.publish(pocSettingsPublication);
	}

	/**
	 * Removes the published PoC settings and stops their publish refresh.<br>
	 * If no PoC settings have been published, the removal is ignored.
	 * 
	 * @throws NetworkOmaSdkException If a network exception has occured during removal.
	 * @throws OmaSdkException If an exception has occured during removal.
	 */
	synchronized public void unpublishPocServiceSettings() throws NetworkOmaSdkException, OmaSdkException {
		if (pocSettingsPublication != null) {
			try {
				publishManager.remove(pocSettingsPublication);
				publishManager.stopPublicationRefresh(pocSettingsPublication);
				pocSettingsPublication.dispose();
				pocSettingsPublication = null;
			}
			catch (NetworkOmaSdkException e) {
				logger.error("An unexpected error occured while un-publishing PoC settings: " + e.getMessage());
			}
			catch (OmaSdkException e) {
				logger.error("An unexpected error occured while un-publishing PoC settings: " + e.getMessage());
			}
			logger.info("PoC Settings un-published");
		}
	}

	/**
	 * Change the answer mode PoC setting.<br>
	 * As the settings are changed, they are published again.<br>
	 * The result of the publication is notified to all registered listeners.
	 * 
	 * @param answerMode Answer mode PoC setting.
	 * @throws PocServiceException If the answer mode is already set to the given value.
	 */
	public void changeAnswerMode(AnswerMode answerMode) throws PocServiceException {
		logger.debug("PocService -> changeAnswerMode");
		if (this.answerMode.equals(answerMode))
			throw new PocServiceException("Answer mode PoC settings is already set to '" + answerMode.toString() + "'!");

		try {
			boolean sss = configProfile.getDeviceConfiguration().getSIMUSESNS() > 1;
			String document = createPocSettingsDocument(sipService.getLocalUser().getUri().encodeWithoutScheme(), answerMode, isbMode, ipabMode, sss);
			publishPocServiceSettings(document);
		}
		catch (Exception e) {
			throw new PocServiceException("An error occured while changing PoC settings!", e);
		}
	}

	/**
	 * Change the Incoming Session Barring PoC setting.<br>
	 * As the settings are changed, they are published again.<br>
	 * The result of the publication is notified to all registered listeners.
	 * 
	 * @param isbMode Incoming Session Barring PoC setting.
	 * @throws PocServiceException If the ISB mode is already set to the given value.
	 */
	public void changeIsbMode(IsbMode isbMode) throws PocServiceException {
		logger.debug("PocService -> changeIsbMode");
		if (this.isbMode.equals(isbMode))
			throw new PocServiceException("ISB mode PoC settings is already set to '" + isbMode.toString() + "'!");

		try {
			boolean sss = configProfile.getDeviceConfiguration().getSIMUSESNS() > 1;
			String document = createPocSettingsDocument(getSipService().getLocalUser().getUri().encodeWithoutScheme(), answerMode, isbMode, ipabMode, sss);
			publishPocServiceSettings(document);
		}
		catch (Exception e) {
			throw new PocServiceException("An error occured while changing PoC settings!", e);
		}
	}

	/**
	 * Change the Incoming Personal Alert Barring PoC setting.<br>
	 * As the settings are changed, they are published again.<br>
	 * The result of the publication is notified to all registered listeners.
	 * 
	 * @param ipabMode Incoming Personal Alert Barring PoC setting.
	 * @throws PocServiceException If the IPAB mode is already set to the given value.
	 */
	public void changeIpabMode(IpabMode ipabMode) throws PocServiceException {
		logger.debug("PocService -> changeIpabMode");
		if (this.ipabMode.equals(ipabMode))
			throw new PocServiceException("IPAB mode PoC settings is already set to '" + ipabMode.toString() + "'!");

		try {
			boolean sss = configProfile.getDeviceConfiguration().getSIMUSESNS() > 1;
			String document = createPocSettingsDocument(getSipService().getLocalUser().getUri().encodeWithoutScheme(), answerMode, isbMode, ipabMode, sss);
			publishPocServiceSettings(document);
		}
		catch (Exception e) {
			throw new PocServiceException("An error occured while changing PoC settings!", e);
		}
	}

	/**
	 * Change at the same time the three PoC settings:<br>
	 *  - Answer mode<br>
	 * - Isb<br>
	 * - Ipab<br>
	 * <br>
	 * As the settings are changed, they are published again.<br>
	 * The result of the publication is notified to all registered listeners.<br>
	 * If none of the three settings differs from the current stored settings, nothing happens.
	 * 
	 * @param answerMode Answer mode PoC setting.
	 * @param isbMode Incoming Session Barring PoC setting.
	 * @param ipabMode Incoming Personal Alert Barring PoC setting.
	 * @throws PocServiceException If an error occurs during the settings change.
	 */
	public void changePocSettings(AnswerMode answerMode, IsbMode isbMode, IpabMode ipabMode) throws PocServiceException {
		logger.debug("PocService -> changePocSettings");
		if (this.answerMode.equals(answerMode) == false || this.isbMode.equals(isbMode) == false || this.ipabMode.equals(ipabMode) == false) {
			try {
				boolean sss = configProfile.getDeviceConfiguration().getSIMUSESNS() > 1;
				String document = createPocSettingsDocument(getSipService().getLocalUser().getUri().encodeWithScheme(), answerMode, isbMode, ipabMode, sss);
				publishPocServiceSettings(document);
			}
			catch (Exception e) {
				throw new PocServiceException("An error occured while changing PoC settings!", e);
			}
		}
	}


	public void changeMediaEncryption(boolean enabled) {
		getConfigurationProfile().getPoc().getRtp().setUseSecure(enabled);
	}
	/**
	 * Method called when an error has occured during the publication of PoC settings.
	 * This method notifies listeners about each setting whose change has failed.
	 * 
	 * @param service Service which the publication error is related to.
	 * @param publication Publication which the error is related to.
	 * @param errorCode Error code returned by the server who has notifier the error.
	 * @param reasonPhrase Reason phrase associated to the error code.
	 */
	@Override
	public void publishError(IService service, Publication publication, Integer errorCode, String reasonPhrase) {
		if (publication instanceof PocSettingsPublication) {
			logger.info("publishError for publication of PocSettingsPublication: " + publication.toString() + ", errorCode = " + errorCode + ", reasonPhrase = " + reasonPhrase);
			try {
				PocSettingsType pocSettings = (PocSettingsType)PocSettingsType.unmarshal(new StringReader(publication.getDocument()));
				PocSettingsEntity[] entityList = pocSettings.getPocSettingsEntity();
				if (entityList.length > 0) {

					AnswerMode am = (entityList[0].getAmSettings().getAnswerMode().getType() == 0) ? AnswerMode.AUTOMATIC : AnswerMode.MANUAL;
					if (am.equals(this.answerMode) == false) {
						Enumeration<IPocServiceListener> enume = listeners.elements();
						while (enume.hasMoreElements()) {
							notifierManager.notify(new Notification(enume.nextElement(), "answerModeChangeFailure", new Class[] { PocService.class, Integer.class, String.class }, new Object[] { this, new Integer(errorCode.intValue()), reasonPhrase }));
						}
					}

					IsbMode isb = (entityList[0].getIsbSettings().getIncomingSessionBarring().isActive()) ? IsbMode.TRUE : IsbMode.FALSE;
					if (isb.equals(this.isbMode) == false) {
						Enumeration<IPocServiceListener> enume = listeners.elements();
						while (enume.hasMoreElements()) {
							notifierManager.notify(new Notification(enume.nextElement(), "isbModeChangeFailure", new Class[] { PocService.class, Integer.class, String.class }, new Object[] { this, new Integer(errorCode.intValue()), reasonPhrase }));
						}
					}

					IpabMode ipab = (entityList[0].getIpabSettings().getIncomingPersonalAlertBarring().isActive()) ? IpabMode.TRUE : IpabMode.FALSE;
					if (ipab.equals(this.ipabMode) == false) {
						Enumeration<IPocServiceListener> enume = listeners.elements();
						while (enume.hasMoreElements()) {
							notifierManager.notify(new Notification(enume.nextElement(), "ipabModeChangeFailure", new Class[] { PocService.class, Integer.class, String.class }, new Object[] { this, new Integer(errorCode.intValue()), reasonPhrase }));
						}
					}

				}
			}
			catch (MarshalException e) {
				e.printStackTrace();
			}
			catch (ValidationException e) {
				e.printStackTrace();
			}
		}
	}

	public void reloadGroups(){

		logger.debug("Reloading XDM Groups");
		ThreadPool.getInstance().doTask(new LoadXdmGroups());
		
	}
	
	public void reloadContacts(){

		logger.debug("Reloading XDM Contacts");
		ThreadPool.getInstance().doTask(new SynchronizeXDMList(this));
	}
	
	/**
	 * Method called when the PoC settings of end-user have been successfully published.<br>
	 * If the published settings match the stored ones, listeners are notified that the settings are
	 * published.<br>
	 * Otherwise, the stored settings are updated with the published values and listeners are
	 * notified of each change.
	 * 
	 * @param service Service which the publication is related to.
	 * @param publication The successful publication.
	 */
	@Override
	public void publishSuccessful(IService service, Publication publication) {
		if (publication instanceof PocSettingsPublication) {
			logger.info("publishSuccessful for publication of PocSettingsPublication: " + publication.toString());
			try {
				PocSettingsType pocSettings = (PocSettingsType)PocSettingsType.unmarshal(new StringReader(publication.getDocument()));
				PocSettingsEntity[] entityList = pocSettings.getPocSettingsEntity();

				if (entityList.length > 0) {

					AnswerMode am = (entityList[0].getAmSettings().getAnswerMode().getType() == 0) ? AnswerMode.AUTOMATIC : AnswerMode.MANUAL;
					IsbMode isb = (entityList[0].getIsbSettings().getIncomingSessionBarring().isActive()) ? IsbMode.TRUE : IsbMode.FALSE;
					IpabMode ipab = (entityList[0].getIpabSettings().getIncomingPersonalAlertBarring().isActive()) ? IpabMode.TRUE : IpabMode.FALSE;

					// if no settings have changed
					if (am.equals(this.answerMode) && isb.equals(this.isbMode) && ipab.equals(this.ipabMode)) {

						// notify
						perfLogger.trace("login_end========");
						Enumeration<IPocServiceListener> enume = listeners.elements();
						while (enume.hasMoreElements()) {
							notifierManager.notify(new Notification(enume.nextElement(), "pocSettingsPublished", new Class[] { PocService.class }, new Object[] { this }));
						}
						return;
					}

					// new settings values
					if (am.equals(answerMode) == false) {
						answerMode = am;
						settings.setAnswerMode(am);
						Enumeration<IPocServiceListener> enume = listeners.elements();
						while (enume.hasMoreElements()) {
							notifierManager.notify(new Notification(enume.nextElement(), "answerModeChanged", new Class[] { PocService.class, AnswerMode.class }, new Object[] { this, answerMode }));
						}
					}
					if (isb.equals(isbMode) == false) {
						isbMode = isb;
						settings.setIsbMode(isb);
						Enumeration<IPocServiceListener> enume = listeners.elements();
						while (enume.hasMoreElements()) {
							notifierManager.notify(new Notification(enume.nextElement(), "isbModeChanged", new Class[] { PocService.class, IsbMode.class }, new Object[] { this, isbMode }));
						}
					}
					if (ipab.equals(ipabMode) == false) {
						ipabMode = ipab;
						settings.setIpabMode(ipab);
						Enumeration<IPocServiceListener> enume = listeners.elements();
						while (enume.hasMoreElements()) {
							notifierManager.notify(new Notification(enume.nextElement(), "ipabModeChanged", new Class[] { PocService.class, IpabMode.class }, new Object[] { this, ipabMode }));
						}
					}

				}
			}
			catch (MarshalException e) {
				e.printStackTrace();
			}
			catch (ValidationException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public String getModuleName() {
		return this.getClass().toString();
	}

	@Override
	public int getPriority() {
		return 10;
	}

	@Override
	public boolean processEvent(EventObject event) {
		
		if (event instanceof RequestEvent) {
			return processRequest((RequestEvent)event);
		}
		else if (event instanceof ResponseEvent) {
			return processResponse((ResponseEvent)event);
		}
		else if (event instanceof TimeoutEvent) {
			return processTimeout((TimeoutEvent)event);
		}
		else if (event instanceof TransactionTerminatedEvent) {
			return processTransactionTerminated((TransactionTerminatedEvent)event);
		}
		else
			return false;
	}

	
	@Override
	public void registered(SipService service) {		
		logger.debug("PocService -> registered");
		loadNATParameterOptions();

		answerMode = getSettings().getAnswerMode();
		isbMode = getSettings().getIsbMode();
		ipabMode = getSettings().getIpabMode();


		try {
			boolean sss = configProfile.getDeviceConfiguration().getSIMUSESNS() > 1;
			String document = createPocSettingsDocument(sipService.getLocalUser().getUri().encodeWithScheme(), answerMode, isbMode, ipabMode, sss);
			publishPocServiceSettings(document);
			
			//get the config file from the server
			getRemoteConfigFile();
			//start HA monitoring
			startHAMonitoringProcess();
		}
		catch (Exception e) {
			logger.error("An error occured while changing PoC settings!");
			e.printStackTrace();
		}
		
		

	}

	@Override
	public void deregisterFailure(SipService service, Integer statusCode) {
	}

	@Override
	public void registerFailure(SipService service, Integer statusCode) {
	}

	@Override
	public void registerTimeout(SipService service) {
		disposeAllPocSessions();
		
		// remove the PoC settings publication
		if (pocSettingsPublication != null) {
			publishManager.stopPublicationRefresh(pocSettingsPublication);
			pocSettingsPublication.dispose();
			pocSettingsPublication = null;
		}
	}


	@Override
	public void deregistered(SipService service) {
		disposeAllPocSessions();		
		
		// remove the PoC settings publication
		if (pocSettingsPublication != null) {
			publishManager.stopPublicationRefresh(pocSettingsPublication);
			pocSettingsPublication.dispose();
			pocSettingsPublication = null;
		}
		
		// stop HA monitoring
		stopHAMonitoringProcess();
	}

	@Override
	public void forcedDeRegistered(SipService service) {
		disposeAllPocSessions();

		// stop HA monitoring
		stopHAMonitoringProcess();
	}

	private synchronized void disposeAllPocSessions(){
		
		System.err.println("-> ************************** disposeAllPocSessions ********************************");
		Enumeration<PocSession> enume = pocSessions.elements();
		while (enume.hasMoreElements()) {
			PocSession session = (PocSession) enume.nextElement();			
			if (session instanceof ChatPocSessionOD){
				((ChatPocSessionOD)session).stopMonitoringProcess();
			}			
		}
		
		Enumeration<PocSession> enume1 = pocSessions.elements();		
		while (enume1.hasMoreElements()) {
			try {
				enume1.nextElement().dispose();
			}
			catch (OmaPocSdkException e) {
				String errorMsg = "An error occured while disposing a PocSession instance!";
				logger.error(errorMsg);
			}
		}
		System.err.println("<- ************************** disposeAllPocSessions ********************************");
	}
	
	@Override
	public void subscribedToNotifications(SipService service) {
	}

	@Override
	public void unsubscribedToNotifications(SipService service) {
	}

	@Override
	public void exception(IService service, OmaSdkException exception) {
	}

	@Override
	public void exception(SipService service, OmaSdkException exception) {
	}

	@Override
	public void networkException(IService service, NetworkOmaSdkException exception) {
		Enumeration<IPocServiceListener> enume = getListeners();
		while (enume.hasMoreElements()) {
			service.getNotifier().notify(new Notification(enume.nextElement(), "networkException", new Class[] { PocService.class, NetworkOmaSdkException.class }, new Object[] { this, exception })); 
		}
	}

	@Override
	public void networkException(SipService service, NetworkOmaSdkException exception) {
	}

	@Override
	public void removeSuccessfull(IService service, Publication publication) {
	}

	@Override
	public void modifySuccessfull(IService service, Publication publication) {
	}

	boolean isSimSessLimitReached(PocSession session){
		if (session instanceof PreArrangedPocSessionOD)
			return false;
		
		// if multiple one-to-one sessions are allowed
		if (SipManager.allowMultipleOneToOne()) {
			// compare the initiated sessions with the configured limit
			int initiatedSess = 0;
			Enumeration<PocSession> enume = getPocSessions();
			while (enume.hasMoreElements()) {
				PocSession sess = (PocSession) enume.nextElement();
				if (sess.isInitiated() == true || sess.isInitiating() == true) {
					logger.info("found inititated / initiating session... total = "+initiatedSess);
					initiatedSess++;
				}
			} 
			if (initiatedSess >= configProfile.getDeviceConfiguration().getSIMUSESNS())
				return true;
			else
				return false;
		} else {
			// only one one-to-one session allowed
			int nbOfAdHocSessions = 0;
			int nbOfGroupSessions = 0;
			Enumeration<PocSession> enume = getPocSessions();
			while (enume.hasMoreElements()) {
				PocSession sess = (PocSession) enume.nextElement();
				if (sess.isInitiated() == true || sess.isInitiating() == true) {
					if (sess instanceof AdhocPocSessionOD)
						nbOfAdHocSessions++;
					if (sess instanceof ChatPocSessionOD)
						nbOfGroupSessions++;
				}
			}
			if (session instanceof AdhocPocSessionOD && nbOfAdHocSessions > 0)
				return true;
			if (session instanceof ChatPocSessionOD && nbOfGroupSessions >= configProfile.getDeviceConfiguration().getSIMUSESNS())
				return true;
		}
		return false;
	}

	@Override
	public void deregisterTimeout(SipService service) {
	}


	@Override
	public void publishTimeout(IService service, Publication publication) {
		if (publication instanceof PocSettingsPublication) {
			try {
				PocSettingsType pocSettings = (PocSettingsType)PocSettingsType.unmarshal(new StringReader(publication.getDocument()));
				PocSettingsEntity[] entityList = pocSettings.getPocSettingsEntity();
				if (entityList.length > 0) {
					AnswerMode am = (entityList[0].getAmSettings().getAnswerMode().getType() == 0) ? AnswerMode.AUTOMATIC : AnswerMode.MANUAL;
					if (am.equals(answerMode) == false) {
						Enumeration<IPocServiceListener> enume = listeners.elements();
						while (enume.hasMoreElements()) {
							notifierManager.notify(new Notification(enume.nextElement(), "answerModeChangeTimeout", new Class[] { PocService.class }, new Object[] { this }));
						}
					}

					IsbMode isb = (entityList[0].getIsbSettings().getIncomingSessionBarring().isActive()) ? IsbMode.TRUE : IsbMode.FALSE;
					if (isb.equals(isbMode) == false) {
						Enumeration<IPocServiceListener> enume = listeners.elements();
						while (enume.hasMoreElements()) {
							notifierManager.notify(new Notification(enume.nextElement(), "isbModeChangeTimeout", new Class[] { PocService.class }, new Object[] { this }));
						}
					}

					IpabMode ipab = (entityList[0].getIpabSettings().getIncomingPersonalAlertBarring().isActive()) ? IpabMode.TRUE : IpabMode.FALSE;
					if (ipab.equals(ipabMode) == false) {
						Enumeration<IPocServiceListener> enume = listeners.elements();
						while (enume.hasMoreElements()) {
							notifierManager.notify(new Notification(enume.nextElement(), "ipabModeChangeTimeout", new Class[] { PocService.class }, new Object[] { this }));
						}
					}

				}
			}
			catch (MarshalException e) {
				e.printStackTrace();
			}
			catch (ValidationException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void publishBanned(IService service, Publication publication, Integer errorCode, String reasonPhrase) {
		//fire a Poc service Listner notifcation  
		try
		{
		Enumeration<IPocServiceListener> enume = getListeners();
		while (enume.hasMoreElements()) {
			service.getNotifier().notify(new Notification(enume.nextElement(),  "pocSettingsPublishBanned",new Class[] { PocService.class, Integer.class, String.class } ,new Object[]{this, errorCode, reasonPhrase}));
		}
		}catch (Exception e)
		{
			logger.error("Exception catched for a publishBanned notification! "+e.getMessage());
		}

		
	}

	public boolean testMicrophone() {
		try {
			MicAudioInput mic = new MicAudioInput (new AdhocPocSessionOD(this));
			mic.initialize();
			mic.release();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Keep alive configuration parameters
	 */
	public static boolean sendKeepAliveAlways = true;
	public static boolean startKeepAliveOnOptions = true;
	public static boolean sendOptionsForTCPConnections = false;
	public static int keepAliveInterval = (int)(12 * 0.5 * 1000); 
	public static boolean  isNeededKeepAliveRTPPorts=true;

	
	/**
	 * Loads the NAT parameters from the profile, forces the mandatory ones and saves them back to
	 * the configuration file.
	 */
	public void loadNATParameterOptions() {		
		if (configProfile.getNAT()!=null){
			
			sendKeepAliveAlways = configProfile.getNAT().getSendKeepAliveAlways();
			startKeepAliveOnOptions = configProfile.getNAT().getStartKeepAliveOnOptions();
			sendOptionsForTCPConnections = configProfile.getNAT().getSendOptionsForTCPConnections();
			keepAliveInterval = configProfile.getNAT().getKeepAliveInterval();
			
		} else {
			configProfile.setNAT(new NAT());
		}
			
		if(!startKeepAliveOnOptions){
			startKeepAliveOnOptions = true;
			logger.fatal("********************************************************************");
			logger.fatal("****startKeepAliveOnOptions is mandatory!!! Correcting value to "+startKeepAliveOnOptions+" ******");
			logger.fatal("********************************************************************");
		}
		if(!isNeededKeepAliveRTPPorts){
			isNeededKeepAliveRTPPorts=true;
			logger.fatal("********************************************************************");
			logger.fatal("****isNeededKeepAliveRTPPorts is mandatory!!! Correcting value to "+isNeededKeepAliveRTPPorts+" ******");
			logger.fatal("********************************************************************");
				
		}
		if(!sendKeepAliveAlways){
			sendKeepAliveAlways = true;
			logger.fatal("********************************************************************");
			logger.fatal("****sendKeepAliveAlways is mandatory!!! Correcting value to "+sendKeepAliveAlways+" ******");
			logger.fatal("********************************************************************");				
		}		
		
		try {
			ConfigurationManager.getInstance().getProfile().getNAT().setSendKeepAliveAlways(sendKeepAliveAlways);
			ConfigurationManager.getInstance().getProfile().getNAT().setStartKeepAliveOnOptions(startKeepAliveOnOptions);
			ConfigurationManager.getInstance().getProfile().getNAT().setSendOptionsForTCPConnections(sendOptionsForTCPConnections);
			ConfigurationManager.getInstance().getProfile().getNAT().setKeepAliveInterval(keepAliveInterval);
						
			ConfigurationManager.getInstance().saveFile();
		} catch (Exception e) {
			logger.error("Exception catched saving config file: "+e.getLocalizedMessage());
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * Thread service for executing operations for the current PoC service.
	 */
	public ScheduledExecutorService getExecutor() {
		return executor;
	}


	@Override
	public void ipAddressChanged(SipService service) {
		Enumeration<IPocServiceListener> enume = getListeners();
		while (enume.hasMoreElements()) {
			notifierManager.notify(new Notification(enume.nextElement(), "ipAddressChanged", new Class[] { PocService.class }, new Object[] { this })); 
		}
		
	}
	
	
	/**********************************************************/
	/****************** HA Monitoring process *****************/	
	
	/**
	 * Start Monitoring process
	 */
	private void startHAMonitoringProcess(){
		
		// trust all certificates when certificate validation is disabled
		if(!net.ralmevan.pocclientoma.api.ConfigurationManager.getInstance().getValidateCert()){
			try {

				SSLContext sslcontext = SSLContext.getInstance("SSL");

				sslcontext.init(null,
						new TrustManager[]{new X509TrustManager(){
					@Override
					public java.security.cert.X509Certificate[] getAcceptedIssuers(){
						return null;
					}
					@Override
					public void checkClientTrusted(X509Certificate[] arg0, String arg1){}					
					@Override
					public void checkServerTrusted(X509Certificate[] arg0, String arg1) {}
				}},
						null);

				HttpsURLConnection.setDefaultSSLSocketFactory(
						sslcontext.getSocketFactory());
				HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

					@Override
					public boolean verify(String arg0, SSLSession arg1) {
						return true;
					}
				});


			} catch (Exception e){
				e.printStackTrace();
			}
		}


		// start one instance only
		if (mTimerHAMonitoring == null)
		{
			logger.debug("startHAMonitoringProcess");			
			// Start HA monitoring timer with period 30 sec
			mTimerHAMonitoring = new Timer("HAMonitoring");
			
			mTimerHAMonitoring.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					logger.debug("check current AS server");
					String currentAsIP = makeRequest(configProfile.getXdm().getRootXcapUri());

							if (currentAsIP != null)
							{

								if (mCurrentAsIP == null)
								{
									mCurrentAsIP = currentAsIP;									
								} else if (!mCurrentAsIP.equals(currentAsIP))
								{	
									PocClientApi.getInstance().setHAFailoverDetected(true);
									logger.warn("HA failover detected -> previous SA IP: "+mCurrentAsIP +",  current SA IP: " + currentAsIP);
									PocClientApi.getInstance().newForceLogoff(false,true);
									
								}
							}
				}

				
				
			}, PocClientApi.getInstance().getHaDelayTimer(), 30000);
		}





	}

	/**
	 * Stop Monitoring process
	 */
	private void stopHAMonitoringProcess(){
		
		if (mTimerHAMonitoring != null)
		{
			logger.debug("stopHAMonitoringProcess");			
			mTimerHAMonitoring.cancel();		
			mTimerHAMonitoring = null;
		}

		// clear current SA address
		mCurrentAsIP = null;
	}



	/*************************************************************************/
		
	static class CredAuthenticator extends Authenticator
	    {
		    private String username;
		    private String password;
		    
		    public CredAuthenticator(String user, String pass)
		    {
			username = user;
			password = pass;
		    }
	    
		    @Override
		    protected PasswordAuthentication getPasswordAuthentication()
		    {
				return new PasswordAuthentication(username, password.toCharArray());
		    }
	    }
		
	    /**
	     * Requests the IP address of the active AS.
	     * 
	     * @param rootXcapUri the root XCAP URI of the server
	     * @return the content returned by the server, null if the request failed
	     */
	    private String makeRequest(String rootXcapUri)
	    {
		    try {
			    //makes a get request to the as to get the current ip of the active as
			    URL url = new URL(rootXcapUri +ACTIVE_AS_IP_PREFIX);
				logger.debug("makeRequest -> URL: "+url);
			    HttpURLConnection con = (HttpURLConnection) url.openConnection();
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
				
		    	return content.toString();
		    
			    
		    } catch (IOException e) {		
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
	        
		    return null;
	    }

	    /**
		 * Initiates a new Cancel Emergency message.
		 */
		public void sendCancelEmergencyRequest( InstantPersonalAlert instantPersonalAlert,String emergencyAlertGroup)
				throws OmaPocSdkException, NetworkOmaSdkException {
			try {
				logger.trace("PocService:EmergencyAlertGroup:"+emergencyAlertGroup);
				String toUri = null; 
				if(instantPersonalAlert.getUser() !=null){//IOD
					toUri = instantPersonalAlert.getUser().getUri().getUri();
				}else{//GOD
					toUri = instantPersonalAlert.getPocGroup().getUri().getUri();
				}
				UserUri userUri = UserUri.parseUri(toUri);
				User puser = new User(userUri, "");
				InstantMessage instantMessage = new InstantMessage(puser, true);
				instantMessage.setTo(toUri, "");
				instantMessage.setText(instantPersonalAlert.getText());			
				instantMessageManager.sendCancelEmergencyRequest(instantMessage,emergencyAlertGroup);


			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	    
		public boolean isTbExchanged(){
			Enumeration<PocSession> poc =getPocSessions();
			int count=0;
			while(poc.hasMoreElements()){
				if(poc.nextElement().isTbExchanged())count++;		
			}
			if(count>1)return true;
			else return false;
		}


		public String getTbGrantedCallBoxSessionId() {
			return tbGrantedcallBoxSessionId;
		}


		public void setTbGrantedCallBoxSessionId(String tbGrantedcallBoxSessionId) {			
			this.tbGrantedcallBoxSessionId=tbGrantedcallBoxSessionId;
		}
		
		/**
		 * Reads server configurations like ha_delay, media_keepalive_timeout and mcptt_api_version
		 * from mcptt_remote_config.json; default values are used if the file can't be read.
		 */
		private void getRemoteConfigFile() {
			String haDelay = "";
			String mediaKeepAliveTimeout = "";
			String serverVersion="";
			try {				
					String username = sipService.getLocalUser().getUri().getUser();
					String password = sipService.getLocalUser().getPassword();
					Authenticator.setDefault(new CredAuthenticator(username, password));
					
					String rootXcapUri = PocClientApi.getInstance().getConfiguration().getXdm().getRootXcapUri();
					URL url = new URL(rootXcapUri +"/mcptt_remote_config.json");
					logger.debug("getRemoteConfigFile -> URL: "+url);
					HttpURLConnection con = (HttpURLConnection) url.openConnection();
					con.setRequestMethod("GET");
					con.setConnectTimeout(5000);
					con.setReadTimeout(5000);
					con.setUseCaches(false);
					con.setRequestProperty("Cache-Control", "max-age=0,no-cache");
					con.setRequestProperty("Pragma", "no-cache");
					BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));		    
					String inputLine;
					StringBuffer content = new StringBuffer();
					while ((inputLine = in.readLine()) != null) {
						content.append(inputLine);
						int indexStartHaDelay = content.toString().indexOf("\"ha_delay\"");
						if(indexStartHaDelay!=-1){
							int indexStop = content.toString().indexOf(",",indexStartHaDelay);
							haDelay =  content.toString().substring(indexStartHaDelay,indexStop).split(":")[1].trim().replaceAll("\"","");
						}

						int indexStartKeepAlive = content.toString().indexOf("\"media_keepalive_timeout\"");
						if(indexStartKeepAlive!=-1){
							int indexStop = content.toString().indexOf(",",indexStartKeepAlive);
							mediaKeepAliveTimeout =  content.toString().substring(indexStartKeepAlive,indexStop).split(":")[1].trim().replaceAll("\"","");
						}
						
						
						/*
						 * Check version that is provided by server in mcptt_remote_config.json
						 */
						int indexStartServerVersion = content.toString().indexOf("\"mcptt_api_version\"");
						if(indexStartServerVersion!=-1){
							int indexStop = content.toString().indexOf("}",indexStartServerVersion);
							if(indexStop !=-1){
								serverVersion =  content.toString().substring(indexStartServerVersion,indexStop).split(":")[1].trim().replaceAll("\"","");
							}
						}

					}

					//validate haDelay and MediaKeepAliveTimeout then set to PocClietApi for furture use
					validateHaFailoverTimer(haDelay);
					validateMediaKeepAliveTimeout(mediaKeepAliveTimeout);
					validateServerVersion(serverVersion);
					
					in.close();
					
				
				} catch (Exception e) {
					logger.debug("Exception occured in getRemoteConfigFile. Set default values for haDelay, serverVersion & mediaKeepAliveTimeout");
					validateHaFailoverTimer("");
					validateMediaKeepAliveTimeout("");
					validateServerVersion("");
					e.printStackTrace();
				}

		}
		
		public static long MEDIA_KEEP_ALIVE_DEFAULT_TIMER = 120;
		public static long MIN_MEDIA_KEEP_ALIVE_SECONDS = 60;
		public static long MAX_MEDIA_KEEP_ALIVE_SECONDS = 3600;
		
		public static long  HA_FAILOVER_DEFAULT_TIMER =30;
		public static long MIN_HA_FAILOVER_DELAY_SECONDS = 0;
		public static long MAX_HA_FAILOVER_DELAY_SECONDS = 60;
		
		
		public static String SERVER_DEFAULT_VERSION = "NA"; 
		
		public void validateHaFailoverTimer(String haDelay) {
			if(haDelay.matches("([0-9]\\d*)")) {
				long haDelayValue = Long.parseLong(haDelay);
				if((haDelayValue >= MIN_HA_FAILOVER_DELAY_SECONDS) && (haDelayValue<=MAX_HA_FAILOVER_DELAY_SECONDS)) {
					logger.debug("validateHaFailoverTimer: Value is valid: " + haDelayValue + "s");
					PocClientApi.getInstance().setHaDelayTimer(haDelayValue);
				} else {
					logger.debug("validateHaFailoverTimer: Value is out of range: " + haDelayValue + " , Default Value: "+HA_FAILOVER_DEFAULT_TIMER+"s");
					PocClientApi.getInstance().setHaDelayTimer(HA_FAILOVER_DEFAULT_TIMER);
				}
			}  else {
				logger.debug("validateHaFailoverTimer: Value is invalid: " + haDelay + " , Default Value: "+HA_FAILOVER_DEFAULT_TIMER+"s");
				PocClientApi.getInstance().setHaDelayTimer(HA_FAILOVER_DEFAULT_TIMER);
				
			}
		}
		
		public void validateMediaKeepAliveTimeout( String keepAliveTimeout) {
			if (keepAliveTimeout.matches("([0-9]\\d*)")) {
				long mediaTimeout = Long.parseLong(keepAliveTimeout);
				if ((mediaTimeout >= MIN_MEDIA_KEEP_ALIVE_SECONDS) && (mediaTimeout<=MAX_MEDIA_KEEP_ALIVE_SECONDS)) {
					logger.debug("validateMediaKeepAliveTimeout: Value is valid: " + mediaTimeout + "s");
					PocClientApi.getInstance().setMediaKeepAliveTimeout(mediaTimeout);
				} else {
					logger.debug("validateMediaKeepAliveTimeout: Value is out of range: " + mediaTimeout+" , Default Value: "+MEDIA_KEEP_ALIVE_DEFAULT_TIMER+"s");
					PocClientApi.getInstance().setMediaKeepAliveTimeout(MEDIA_KEEP_ALIVE_DEFAULT_TIMER);
				}
			} else {
				logger.debug("validateMediaKeepAliveTimeout: Value is invalid: " + keepAliveTimeout+" , Default Value: "+MEDIA_KEEP_ALIVE_DEFAULT_TIMER+"s");
				PocClientApi.getInstance().setMediaKeepAliveTimeout(MEDIA_KEEP_ALIVE_DEFAULT_TIMER);
			}
		}
		
		public void validateServerVersion(String serverVersion) {
			if(serverVersion!=null && !serverVersion.isEmpty()){
				logger.debug("validateServerVersion: Value is valid: " + serverVersion);
				
			} else {
				logger.debug("validateServerVersion: Value is invalid: " + serverVersion+" , Default Value: "+SERVER_DEFAULT_VERSION);				
			}
						
		}
		
}
