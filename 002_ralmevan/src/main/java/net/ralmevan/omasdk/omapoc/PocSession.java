package net.ralmevan.omasdk.omapoc;

import ch.imvs.sdes4j.srtp.SrtpCryptoAttribute;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.sip.ClientTransaction;
import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
import javax.sip.SipProvider;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionDoesNotExistException;
import javax.sip.TransactionUnavailableException;
import javax.sip.address.Address;
import javax.sip.address.AddressFactory;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.EventHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.HeaderFactory;
import javax.sip.header.ToHeader;
import javax.sip.message.MessageFactory;
import javax.sip.message.Request;
import javax.sip.message.Response;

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
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;
import net.ralmevan.omasdk.omapoc.conference.ConfStateEventPkgManager;
import net.ralmevan.omasdk.omapoc.conference.IConferenceListener;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtcpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpDataPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpManager;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpSessionManager;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbAcknowledgement;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbDeny;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbDisconnect;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbGranted;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbIdle;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbRelease;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbRequest;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbRevoke;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbTaken;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbTakenAck;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbcpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.RtpException;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.SRTCPManager;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.SRTPManager;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.media.MediaException;
import net.ralmevan.omasdk.omapoc.media.MediaInput;
import net.ralmevan.omasdk.omapoc.media.MediaManager;
import net.ralmevan.omasdk.omapoc.media.MediaOutput;
import net.ralmevan.omasdk.omapoc.media.MediaQueueBuffer;
import net.ralmevan.omasdk.omapoc.media.MediaTranscoder;
import net.ralmevan.omasdk.omapoc.media.RecordingThread;
import net.ralmevan.omasdk.omapoc.statemachine.BasicStateMachine;
import net.ralmevan.omasdk.omapoc.statemachine.PocSessionStateMachine;
import net.ralmevan.omasdk.omapoc.statemachine.SimultaneousPocSessionsStateMachine;
import net.ralmevan.pocclientoma.api.PocClientApi;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Instances of this class are used to access (most) capabilities of an OMA PoC
 * 2.0 session. PoC sessions enable users to request/release talk bursts (floor
 * control), to start/stop media, etc.
 * 
 */
public abstract class PocSession implements IEventBusModule {
	/**
	 * Static, so one value is shared by every session in the process. When true, startT13Timer
	 * does nothing. processTbIdle then also drops any idle that did not come from a real TBCP
	 * packet, such as the one simulated on T13 expiry.
	 */
	private static boolean isIgnoreReceivedMedia = false;
	public static void setIgnoreReceivedMedia(boolean value) {
		isIgnoreReceivedMedia = value;
	}
	
	public static boolean isIgnoreReceivedMedia() {
		return isIgnoreReceivedMedia;
	}
	
	/**
	 * Used to define a PoC session as unrecognised (not yet known by application
	 * layers).
	 */
	public static final int UNKNOWN_POC_SESSION_TYPE = 0x00;
	/**
	 * Used to define a PoC session as pre-arranged.
	 */
	public static final int PREARRANGED_POC_SESSION_TYPE = 0x01;
	/**
	 * Used to define a PoC session as chat.
	 */
	public static final int CHAT_POC_SESSION_TYPE = 0x02;
	/**
	 * Used to define a PoC session as ad-hoc.
	 */
	public static final int ADHOC_POC_SESSION_TYPE = 0x04;
	/**
	 * Used to define a PoC session as one-to-one.
	 */
	public static final int O2O_POC_SESSION_TYPE = 0x08;
	
	/**
	* Used to define a PoC session as Video PoC session.
	*/
	public static final int VIDEO_POC_SESSION_TYPE = 0x10;
	
	/**
	 * Used to set the priority (secondary) of a PoC session.
	 */
	public static final int PRIORITY_SECONDARY = 0;
	/**
	 * Used to set the priority (primary) of a PoC session.
	 */
	public static final int PRIORITY_PRIMARY = 1;

	/**
	 * Static, so createSpeechPacket hands out RTP sequence numbers from one counter for all
	 * sessions. It wraps within 16 bits.
	 */
	private static int seqNumber = 0;
	
	/**
	 * Kept false. The constructor therefore always creates and starts the recording thread, and
	 * startTalkburst calls startRecording on it only after permission to talk is held.
	 */
	private static final boolean START_RECORDING_BEFORE_GRANTED = false; 

	/**
	 * Matched as a substring of the whole text of a 480 response to INVITE. A match makes
	 * processInviteFailure report 486 Busy Here instead of 480.
	 */
	public static final String USER_BUSY_WARNING_STR = "486 Gnk PoC Server \"User Busy\"";
    /**
     * Matched against the reason phrase of a 403 to INVITE. A match forces a logoff through
     * PocClientApi instead of an initiation failure.
     */
    public static final String SIP_REGISTER_WARNING_STR = "Please register first";	

	/**
	 * One-shot guard of PocService.TIMER_B ms on an outgoing INVITE. It is restarted on each 100
	 * or 180, stopped on a 407 and on failures, and on expiry it cancels the session and reports
	 * 408.
	 */
	private TimerTask inviteLocalTimerTask;
	/**
	 * Cleared on INVITE failure and on the local INVITE timeout; isInitiating returns it.
	 */
	protected boolean initiating;
	protected boolean sessionEstablished;
	protected static Logger logger = LogManager.getLogger(PocSession.class
			.getName());
	protected static Logger perfLogger = LogManager.getLogger("net.ralmevan.perf");
	/**
	 * Created only when the profile allows more than one simultaneous session, so it is null
	 * otherwise. processTbGranted checks for null before using it, and
	 * getSimPocSessionsStateMachine may return null.
	 */
	protected SimultaneousPocSessionsStateMachine simPocSessionsStateMachine;
	/**
	 * Floor-control state machine. getState returns the numeric codes switched on throughout. Per
	 * the code and its log texts, 1 is the state before initiation, 2 is no permission, 4 is a
	 * pending TB request and 8 is the local user holding permission. 16 is the state after the PTT
	 * button is released. The handlers also use codes 32 and 64.
	 */
	protected PocSessionStateMachine pocSessionState;
	protected PocService service;

	protected AddressFactory addressFactory;
	protected MessageFactory messageFactory;
	protected HeaderFactory headerFactory;
	protected SipProvider sipProvider;
	protected SipManager sipManager;

	// For video session
	protected boolean rejoinVdeo = false;
	protected String videoSessionId;
	protected boolean verifyVideoAction = false;
	
	//For multiple session
	protected String videoSessionOriginatorId;
	
	public String getVideoSessionOriginatorId() {
		return videoSessionOriginatorId;
	}

	public void setVideoSessionOriginatorId(String videoSessionOriginatorId) {
		this.videoSessionOriginatorId = videoSessionOriginatorId;
	}

	public boolean isVerifyVideoAction() {
		return verifyVideoAction;
	}

	public void setVerifyVideoAction(boolean verifyVideoAction) {
		this.verifyVideoAction = verifyVideoAction;
	}

	public String getVideoSessionId() {
		return videoSessionId;
	}

	public void setVideoSessionId(String videoSessionId) {
		this.videoSessionId = videoSessionId;
	}

	public boolean isRejoinVdeo() {
		return rejoinVdeo;
	}

	public void setRejoinVdeo(boolean rejoinVdeo) {
		this.rejoinVdeo = rejoinVdeo;
	}

	protected Vector<IPocSessionListener> listeners = new Vector<IPocSessionListener>();

	protected Vector<IPocSessionStatsListener> statsListeners = new Vector<IPocSessionStatsListener>();
	protected boolean answerRequired;
	protected Dialog sipDialog;
	private InetAddress mediaServerAddress;
	private int serverAudioRtpPort;
	private int serverVideoRtpPort;
	private int serverRtcpPort;
	private int serverTbcpPort;
	private int localAudioRtpPort;
	private int localTbcpPort;
	private int payloadType;
	protected long ssrc; // for this session (each session has its own
							// source)

	protected Timer timers;
	protected TimerTask sessRefreshTimerTask;
	/**
	 * Guards a sent TB Release. t10TimerN holds the count of remaining firings and is decremented
	 * each time processT10Timeout rearms the timer.
	 */
	protected TimerTask t10TimerTask;
	protected int t10TimerN;
	/**
	 * Guards a sent TB Request in the same way; t11TimerN is decremented on each retransmission by
	 * processT11Timeout.
	 */
	protected TimerTask t11TimerTask;
	protected int t11TimerN;
	/**
	 * Armed by a TB Revoke with reason code 2. While the task exists, requestTalkBurst refuses;
	 * processT12Timeout clears it.
	 */
	protected TimerTask t12TimerTask;
	/**
	 * Watches for the TB Idle that should end another user's talk burst. If it fires in state 2,
	 * processT13Timeout simulates that idle.
	 */
	protected T13Timer t13Timer;
	protected TimerTask requestTimeoutTimerTask;
	protected boolean mediaOnHold;
	protected MediaManager mediaManager;

	/**
	 * True while the pull-mode media task is meant to run. releaseTalkBurst and dispose wait on
	 * it, stopMedia clears it, and the task clears it itself after draining the queue.
	 */
	private boolean isMediaThreadRunning;
	
	public boolean isAnswerRequired() {
		return answerRequired;
	}

	/**
	 * Set by releaseTalkBurst so the media task sends whatever remains in MediaQueueBuffer, even
	 * less than one packet, and then stops. startMedia and releaseTalkBurst reset it to false.
	 */
	protected boolean isEmptyingBuffer = false;
	/**
	 * Kept after sending so processT11Timeout can retransmit the same request.
	 */
	protected TbRequest tbRequest;
	/**
	 * Kept after sending so processT10Timeout can retransmit the same release.
	 */
	private TbRelease tbRelease;
	/**
	 * Current talker from the last TB Taken, or the synthetic one built on TB Granted. It is
	 * cleared when the idle for that burst is reported.
	 */
	protected TbTaken lastTbTakenReceived;
	/**
	 * Copy of the last TB Taken that survives the idle, so releaseTalkBurst can replay it while
	 * ambient listening.
	 */
	protected TbTaken lastTbTakenReceivedStored;
	private Address pocSessionId;
	private Address firstPocSessionId; // When sessionId is updated the firstPocSessionId is stored (used to remove the PocSession on updateSession).
	protected String sessionParameter;
	protected NotifierManager notifierManager;

	/**
	 * Set when a TBCP TB Idle is handled and cleared by every other TBCP handler, so several idles
	 * in a row are handled only once. cancelQueueing also reads it.
	 */
	protected boolean tbIdleReceived = false;
	protected String supportedSipMethods;
	protected ServerTransaction serverTransaction;
	protected ConfStateEventPkgManager confStateEventPkgManager;
	/**
	 * Keyed by the granted client's SSRC from TB Taken. An entry is added the first time an SSRC
	 * appears and is never overwritten afterwards.
	 */
	protected Hashtable<Long, PocSessionParticipant> participants;
	protected long lastRtpPackectTimestamp;
	protected QueueingThread queuingThread;
	protected long sessionId;
	protected boolean queuingSupported = false;
	protected User originator;
	protected int pocSessPriority;
	protected ClientTransaction lastInviteClientTransaction;
	/**
	 * RTP timestamp for the next outgoing speech packet. It is seeded from the wall clock in
	 * milliseconds and advanced by the sample count of each packet sent.
	 */
	protected long rtpTimeStamp = 0;
	protected boolean cancelling;

	private TimerTask mediaTimerTask;

	/**
	 * Speech frames per RTP packet: ptime divided by the frame length, with the fallback shown in
	 * the constructor.
	 */
	protected int framesPerPacket;
	/**
	 * Set by startMedia so the first packet of a talk burst carries the RTP marker bit. It is
	 * cleared after a packet is built and sent.
	 */
	boolean marker;
	RecordingThread recordingThread = null;
	/**
	 * Stays -1 until a TB Granted or TB Taken reports a positive participant count, or a TB Deny
	 * with reason code 3 sets it to 1. getNumberOfParticipants returns it.
	 */
	int participantsNumberFromTB = -1;
	RtpSessionManager rtpSessionManager = null;
	/**
	 * Marks a talk burst, local (startMedia) or remote (processTbTaken), that
	 * LicenseTBCountLimiter has not counted yet. stopMedia or processTbIdle counts it and clears
	 * the mark, so one burst is counted once.
	 */
	private boolean limitCountOngoing = false;

	/**
	 * Constructor.
	 * 
	 * @param service
	 *            The PoC service.
	 * @throws OmaPocSdkException
	 */
	public PocSession(PocService service) throws OmaPocSdkException {
		this.service = service;

		// The JAIN SIP factories and provider are cached from the service's SipManager; every
		// request and response in this class is built and sent through them.
		sipManager = service.getSipManager();
		addressFactory = sipManager.getAddressFactory();
		messageFactory = sipManager.getMessageFactory();
		headerFactory = sipManager.getHeaderFactory();
		sipProvider = sipManager.getSipProvider();

		answerRequired = false;

		// Queued TB requests are refused up front: a profile with queuing support enabled makes
		// construction fail with a RuntimeException before anything else is created.
		if (service.getConfigurationProfile().getPoc().getQueuingSupport()) {
			throw new RuntimeException("TB queuing is not supported!");
		}

		// Starts on the basic state machine in state 1. The SSRC is obtained from the service,
		// which is given this session. The shared session Timer created next carries the T10, T11
		// and T12 tasks, the INVITE local timer and the pull-mode media task.
		pocSessionState = new BasicStateMachine("Basic");
		ssrc = service.createNewSsrc(this); // SSRCs should be unique among all
											// contexts
		timers = new Timer("example - PoC Session timers");

		// The per-session RTP manager exists only when RtpManager reports support. Each send below
		// checks both the flag and null, and otherwise falls back to the service-wide RtpManager.
		if (RtpManager.isRtpSessionManagerAvailable()) {
			rtpSessionManager = new RtpSessionManager(this);
		} else {
			rtpSessionManager = null;
		}

		try {
			mediaManager = new MediaManager(this);
			mediaManager.initialize();
			// AMR is preferred; if the media manager has no AMR transcoder, AMR-WB is selected.
			if (mediaManager.getMediaTranscoder("AMR") != null) {
				mediaManager.setCurrentMediaTranscoder(mediaManager
						.getMediaTranscoder("AMR"));
			} else {
				mediaManager.setCurrentMediaTranscoder(mediaManager
						.getMediaTranscoder("AMR-WB"));
			}
			MediaTranscoder mt = mediaManager.getMediaTranscoder();
			// Example: ptime 40 with a frame length of 20 gives 2 frames per packet. If ptime is
			// shorter than one frame, integer division gives 0, and the count falls back to the
			// frame length value itself: ptime 10 with frame length 20 gives 20.
			long ptime = mt.getPtime();

			// number of speech frames per packet
			framesPerPacket = (int) (ptime / mediaManager.getMediaTranscoder()
					.getSpeechFrameLength());
			if (framesPerPacket < 1) {
				framesPerPacket = mediaManager.getMediaTranscoder()
						.getSpeechFrameLength();
			}
		} catch (MediaException ex) {
			logger.error("Media manager not initialized -- maybe issue with DLL? Ex: "
					+ ex.getMessage());
			ex.printStackTrace();
			// Any failure while building the media manager rejects the session with 500 and
			// rethrows as MediaException. addPocSession runs only at the end of the constructor,
			// so such a session is never added to the service's list.
			reject(Response.SERVER_INTERNAL_ERROR);
			throw new MediaException(ex.getMessage());
		} catch (Throwable e) {
			logger.error("Media manager not loaded -- maybe issue with DLL? Ex: "
					+ e.getMessage());
			reject(Response.SERVER_INTERNAL_ERROR);
			e.printStackTrace();
			throw new MediaException(e.getMessage());
		}

		// The recording thread is built with the sampling frequency of the first codec in the
		// configured list and is started now. startTalkburst later calls startRecording on it and
		// releaseTalkBurst calls stopRecording.
		if (!START_RECORDING_BEFORE_GRANTED) {
			recordingThread = new RecordingThread(mediaManager,
					getPocService()
							.getConfigurationProfile()
							.getPoc()
							.getCodecs()
							.getCodecsItem()[0]
							.getCodec()
							.getSamplingFrequency());
			recordingThread.startThread();
		}

		// Conference-state subscriptions and their listeners live in this manager. processCancelOk
		// resets it and dispose disposes it.
		confStateEventPkgManager = new ConfStateEventPkgManager(this);
		confStateEventPkgManager.initialize();
		notifierManager = service.getNotifier();
		mediaOnHold = false;

		// The simultaneous-session machine is built only when SIMUSESNS is greater than 1: a value
		// of 2 creates it, 1 leaves it null.
		if (service.getConfigurationProfile().getDeviceConfiguration()
				.getSIMUSESNS() > 1) {
			simPocSessionsStateMachine = new SimultaneousPocSessionsStateMachine(
					"Simultaneous PoC Sessions");
		}

		participants = new Hashtable<Long, PocSessionParticipant>();
		// sessionId is the creation time in milliseconds and is separate from the SIP-level
		// pocSessionId address.
		sessionId = System.currentTimeMillis();

		pocSessPriority = PRIORITY_PRIMARY;

		// The RTP timestamp starts from the wall clock in milliseconds, not from 0.
		rtpTimeStamp = System.currentTimeMillis();

		initiating = false;
		// The session joins the service's list only after every field above has been set.
		service.addPocSession(this);
	}
	
	public User getOriginator() {
		return originator;
	}
	
	public void setOriginator(String userUri) {
		try {
			// On a parse failure the stack trace is printed and originator keeps its previous
			// value.
			this.originator = new User(UserUri.parseUri(userUri),null);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	public abstract PocGroup getPocGroup();

	/**
	 * Returns the parent PoC service from this session.
	 * 
	 * @return The PoC service of this session.
	 */
	public PocService getPocService() {
		return service;
	}

	/**
	 * Disposes this PoC session.
	 */
	public void dispose() throws OmaPocSdkException {
		logger.debug("disposing PoC session '" + getFirstPocSessionId() + "', SSRC="
				+ getSsrc() + " ...");
		// Tears down in a fixed order. It stops recording, gives a running media task one second,
		// unregisters ports and leaves the service, then frees conference, timers, media and
		// participant data.
		recordingThread.stopThread();
		
		if (isMediaThreadRunning) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} // give time to the mediaTimer to die and release the resources properly...
		}		
		// unregister the local RTP and TBCP ports from the PoC service
		service.unregisterRtpPort(getServerAudioRtpPort(), this);
		// Both registrations are removed by server port. The TBCP one uses getServerTbcpPort, so
		// it is the RTCP port unless the profile is MCPTT.
		service.unregisterRtpPort(getServerTbcpPort(), this);

		service.removePocSession(this);

		confStateEventPkgManager.dispose();
		if (timers != null) {
			// Cancelling the shared Timer ends the T10, T11, T12, INVITE local and media tasks at
			// once. T13 has its own object and is stopped right after.
			timers.cancel();
			timers = null;
		}
		stopT13Timer();
		mediaManager.dispose();

		if (participants != null) {
			participants.clear();
		}
		
		lastTbTakenReceivedStored = null;
		lastTbTakenReceived = null;
		
		statsListeners.clear();
		
		logger.debug("PoC Session '" + getFirstPocSessionId() + "' disposed");
		
		// Cleared only after the last log line, which therefore still shows the first id.
		firstPocSessionId = null;
		
		if (RtpManager.isRtpSessionManagerAvailable()
				&& rtpSessionManager != null) {
			rtpSessionManager.dispose();
		}
	}

	public abstract void processBye(RequestEvent requestEvent);

	public abstract void processCancel(RequestEvent requestEvent);

	public abstract void processInvite(RequestEvent requestEvent);

	protected void processInviteFailure(ResponseEvent responseEvent) {
		// The initiation attempt ends and the INVITE local timer stops before reporting, so a
		// later local timeout cannot add a second initiateFailure.
		initiating = false;
		stopInviteLocalTimer();
		
		int statusCode = responseEvent.getResponse().getStatusCode();
		
		// a 480 carrying the server's "User Busy" warning is reported as 486
		if (Response.TEMPORARILY_UNAVAILABLE == statusCode) {
			// Example: a 480 whose text contains the busy warning is reported to listeners as 486;
			// any other 480 is reported as 480.
			if(responseEvent.getResponse().toString().contains(USER_BUSY_WARNING_STR)) {
				statusCode = Response.BUSY_HERE;
			}
		}
		
		Enumeration<IPocSessionListener> enume = listeners.elements();
		while (enume.hasMoreElements()) {
			notifierManager
					.notify(new Notification(enume.nextElement(),
							"initiateFailure", new Class[] {
									PocSession.class, Integer.class }, new Object[] {
									this, new Integer(statusCode) }));
		}
	}

	public void processByeOk(ResponseEvent event) {
		// Reached for a 200 to BYE, and also for a 481 while logging off. The dialog is deleted
		// and the service is told the session was released before the session listeners hear about
		// it.
		sipDialog.delete();
		service.notifiyPocSessionReleased(this, isPrimary());
		
		// Reference comparison with the local User object. The session is removed from the service
		// unless that exact object is its originator.
		if (getOriginator() != this.service.getSipService().getLocalUser()) {
			service.removePocSession(this);
		}	
		
		Enumeration<IPocSessionListener> enume = listeners.elements();
		while (enume.hasMoreElements()) {
			// Each listener is notified inside its own try block, so one failing notification does
			// not stop the others.
			try {
				notifierManager
						.notify(new Notification(enume.nextElement(),
								"released", new Class[] { PocSession.class },
								new Object[] { this }));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void processByeFailure(ResponseEvent event) {
		// Same teardown as processByeOk. Listeners then get releaseFailure with the BYE status
		// code instead of released.
		sipDialog.delete();
		service.notifiyPocSessionReleased(this, isPrimary());
		
		if (getOriginator() != this.service.getSipService().getLocalUser()) {
			service.removePocSession(this);
		}	
		
		int statusCode = event.getResponse().getStatusCode();
		
		Enumeration<IPocSessionListener> enume = listeners.elements();
		while (enume.hasMoreElements()) {
			notifierManager
					.notify(new Notification(enume.nextElement(),
							"releaseFailure", new Class[] { PocSession.class,
									Integer.class }, new Object[] { this,
									new Integer(statusCode) }));
		}
	}

	protected abstract void processInviteOk(ResponseEvent responseEvent);

	private void processInviteRinging(ResponseEvent responseEvent) {
		logger.info("Ringing ...");
		// Listeners are called synchronously here, not through the NotifierManager as in the other
		// handlers.
		Enumeration<IPocSessionListener> enume = listeners.elements();
		while (enume.hasMoreElements()) {
			enume.nextElement().ringing(this);
		}
		
		// Each provisional response restarts the INVITE local timer, so the full TIMER_B period is
		// counted again from the latest 100 or 180.
		if (inviteLocalTimerTask != null) {
			stopInviteLocalTimer();
		}	
		startInviteLocalTimer();
	}

	protected void processInviteTrying(ResponseEvent responseEvent) {
		logger.debug("Trying ...");
		
		if (inviteLocalTimerTask != null) {
			stopInviteLocalTimer();
		}	
		startInviteLocalTimer();		
	}

	private void processModificationRequest() {
		throw new RuntimeException("not implemented!");
	}

	private void processNotify(RequestEvent requestEvent) { // REFER handling

		// Answer with 200 OK
		Request req = requestEvent.getRequest();
		// The NOTIFY is answered 200 OK before its body is read. The answer is sent statelessly
		// through the provider when no server transaction exists. If that answer cannot be sent,
		// the body is not examined at all.
		try {
			Response response = messageFactory.createResponse(
					Response.OK, req);
			ServerTransaction serverTransaction = requestEvent
					.getServerTransaction();
			if (serverTransaction == null) {
				sipProvider.sendResponse(response);
			} else {
				serverTransaction.sendResponse(response);
			}
		} catch (Exception e) {
			logger.error(
					"An unexpected error occured when sending a SIP OK response to a NOTIFY SIP request!",
					e);
			return;
		}

		// Doing the job
		ContentTypeHeader contentTypeHdr = (ContentTypeHeader) req.getHeader(ContentTypeHeader.NAME);
		
		// Only a message/sipfrag body is read. It is parsed as a complete SIP response after a
		// CRLF is appended, and its To header names the referred user.
		if (contentTypeHdr != null
				&& contentTypeHdr.getContentType().equalsIgnoreCase("message")
				&& contentTypeHdr.getContentSubType().equalsIgnoreCase("sipfrag")) {
			String msgContent;
			try {
				msgContent = new String(req.getRawContent()) + "\r\n";
				Response resp = messageFactory.createResponse(msgContent);

				ToHeader toHdr = (ToHeader) resp.getHeader(ToHeader.NAME);
				// A fragment without a To header is ignored. Status 180 yields ringing(session,
				// user), 200 yields pocUserAdded(session, user), and any other status is dropped
				// without notice.
				if (toHdr == null) {
					return;
				}
				User pocUser = new User(UserUri.createSipUri(toHdr.getAddress()
						.toString()), "");

				// 180 - ringing notification
				if (toHdr != null
						&& resp.getStatusCode() == Response.RINGING) {
					Enumeration<IPocSessionListener> enume = listeners
							.elements();
					while (enume.hasMoreElements()) {
						notifierManager.notify(new Notification(enume
								.nextElement(), "ringing",
								new Class[] { PocSession.class, User.class },
								new Object[] { this, pocUser }));
					}
					return;
				}
				// 200 - pocUserAdded notification
				else if (toHdr != null
						&& resp.getStatusCode() == Response.OK) {
					Enumeration<IPocSessionListener> enume = listeners
							.elements();
					while (enume.hasMoreElements()) {
						notifierManager.notify(new Notification(enume
								.nextElement(), "pocUserAdded", new Class[] {
								PocSession.class, User.class }, new Object[] {
								this, pocUser }));
					}
					return;
				}

			} catch (ParseException e) {
				logger.error(
						"An unexpected error occured when processing a SIP NOTIFY SIP request!",
						e);
			}
		}
	}

	protected synchronized void processPocSessionReleaseStage1() {
		// State 1 ignores the event and states 2 to 64 pass it to the state machine. Any other
		// code throws a RuntimeException, so a new state code must be added here.
		switch (pocSessionState.getState()) {
		case 1:
			// do nothing...
			break;
		case 2:
		case 4:
		case 8:
		case 16:
		case 32:
		case 64:
			try {
				pocSessionState.receivePocSessionReleaseStage1();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state ("
						+ pocSessionState.toString()
						+ ") to process a PoC Session - 1 request!");
				return;
			}
			break;
		default:
			throw new RuntimeException("Event handling not implemented yet (state: "
					+ pocSessionState.toString() + ")!");
		}
	}

	protected synchronized void processPocSessionReleaseStage2() {
		// Only state 64 accepts stage 2. All four floor timers are stopped before the transition
		// so none fires against the released session.
		switch (pocSessionState.getState()) {
		case 1:
			// do nothing...
			break;
		case 64:
			stopT10Timer();
			stopT11Timer();
			stopT12Timer();
			stopT13Timer();

			try {
				pocSessionState.receivePocSessionReleaseStage2();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state ("
						+ pocSessionState.toString()
						+ ") to process a PoC Session - 2 request!");
				return;
			}
			break;
		default:
			throw new RuntimeException("Event handling not implemented yet!");
		}
	}

	protected abstract void processReleaseRequest();

	public abstract void leave() throws PocSessionException,
			NetworkOmaSdkException;

	/**
	 * Accepts an incoming PoC session.
	 */
	public abstract void accept();

	/**
	 * Adds the specified conference listener to the listeners used to notify
	 * the application from the users participating in this PoC session.
	 * 
	 * @param listener
	 *            The listener to add.
	 */
	public void addConferenceListener(IConferenceListener listener) {
		confStateEventPkgManager.addListener(listener);
	}

	/**
	 * Adds the specified listener to the listeners used to notify the
	 * application from this PoC session.
	 * 
	 * @param listener
	 *            The listener to add.
	 */
	public void addListener(IPocSessionListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void addStatsListener(IPocSessionStatsListener listener) {
		if (!statsListeners.contains(listener)) {
			statsListeners.add(listener);
		}
	}
	public boolean removeStatsListener(IPocSessionStatsListener listener) {
		return statsListeners.remove(listener);
	}
	
	
	
	/**
	 * Adds a generic media output (an instance of the speaker output class), so
	 * that incoming media is transcoded and played by the local system
	 * loudspeaker.
	 * 
	 * @throws MediaException
	 */
	public void addMediaOutput() throws MediaException {
		mediaManager.addMediaOutput();
	}

	/**
	 * Adds the specified media output, so that incoming media is transcoded and
	 * redirected to the specified media output.
	 * 
	 * @param mediaOutput
	 *            The media output to add.
	 * @throws MediaException
	 */
	public void addMediaOutput(MediaOutput mediaOutput) throws MediaException {
		mediaManager.addMediaOutput(mediaOutput);
	}
	
	/**
	 * Adds the specified PoC user to this PoC session.
	 * 
	 * @param invitee
	 *            The user to add.
	 * @throws PocSessionException
	 * @throws NetworkOmaSdkException
	 */
	public void addPocUser(User invitee) throws PocSessionException,
			NetworkOmaSdkException {
		Request req = null;

		try {
			// Ad-hoc sessions are capped. With MAX_ADHOC_GROUP_SIZE 5 and 5 invitees already, 5 +
			// 1 > 5, so a PocSessionException is thrown and no REFER is sent.
			if (this instanceof IAdhocSession) {
				int existingInviteesCount = ((IAdhocSession) this).getInvitees().length;
				if (existingInviteesCount + 1 > service
						.getConfigurationProfile()
						.getDeviceConfiguration()
						.getMAX_ADHOC_GROUP_SIZE()) {
					String errorMessage = "The number of participants exceeds the maximum set in the configuration file! "
							+ "You may adapt the configuration parameter MAX_ADHOC_GROUP_SIZE in XML element <DeviceConfiguration/>.";
					logger.error(errorMessage);
					throw new PocSessionException(errorMessage);
				}
			}

			// The REFER is built for the current pocSessionId and dialog and sent in a new client
			// transaction. Its progress comes back as NOTIFY requests with a refer event, which
			// processEvent routes to processNotify. Build failures are thrown as
			// PocSessionException and send failures as NetworkOmaSdkException; the more specific
			// SIP exceptions are caught before SipException.
			req = service.getSipMessageFactory().createRefer(this.pocSessionId,
					this.sipDialog, invitee);
			ClientTransaction clientTransaction = this.sipProvider
					.getNewClientTransaction(req);
			clientTransaction.sendRequest();
		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP REFER for adding PoC users to a session!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP REFER for adding PoC users to a session!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP REFER for adding PoC users to a session!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP REFER for adding PoC users to a session!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}

	/**
	 * Rejects an incoming PoC session.
	 */
	public abstract void reject();

	/**
	 * Rejects an incoming PoC session.
	 * 
	 * @param statusCode
	 *            One of the SIP status codes.
	 */
	public abstract void reject(int statusCode);

	/**
	 * Rejoins this PoC session.
	 * 
	 * @throws PocSessionException
	 * @throws NetworkOmaSdkException
	 */
	public abstract void rejoin() throws PocSessionException,
			NetworkOmaSdkException;
	public void rejoin(int emergencyInd) throws PocSessionException,
	NetworkOmaSdkException {
	}

	/**
	 * Removes all conference listeners.
	 */
	public void removeAllConferenceListeners() {
		confStateEventPkgManager.removeAllListeners();
	}

	/**
	 * Removes all the session events listeners and stats listeners.
	 */
	public void removeAllListeners() {
		listeners.removeAllElements();
		statsListeners.clear();
	}

	/**
	 * Removes the specified listener.
	 * 
	 * @param listener
	 *            The listener to remove.
	 * @return True if the listener was removed; false otherwise.
	 */
	public boolean removeConferenceListener(IConferenceListener listener) {
		return confStateEventPkgManager.removeListener(listener);
	}

	/**
	 * Removes the specified listener.
	 * 
	 * @param listener
	 *            The listener to remove.
	 * @return True if the listener was removed; false otherwise.
	 */
	public boolean removeListener(IPocSessionListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * Removes the specified media output.
	 * 
	 * @param mediaOutput
	 *            The media output to remove.
	 * @return True if the media output was successfully removed; false
	 *         otherwise.
	 */
	public boolean removeMediaOutput(MediaOutput mediaOutput) {
		return mediaManager.removeMediaOutput(mediaOutput);
	}

	/**
	 * Requests a talk burst.
	 * 
	 * @param priority
	 *            The priority of the requested talk burst.
	 * @throws PocSessionException
	 * @throws T12TimerRunningException
	 */
	public synchronized void requestTalkBurst(int priority)
			throws PocSessionException, T12TimerRunningException {
		// Refuses while T12 runs, that is during the wait a TB Revoke with reason code 2 imposed,
		// and unless the state is 2 (no permission).
		if (isT12TimerRunning()) {
			throw new T12TimerRunningException("");
		}
	
		if (pocSessionState.getState() != 2) {
			throw new PocSessionException(
					"Can't request Talk Burst to PoC server: not in correct state ["
							+ pocSessionState.toString() + "] !");
		}

		// With queuing, the request carries the priority and the current RTP timestamp; otherwise
		// the short form is built. Either way it goes to the media server on the port from
		// getServerTbcpPort.
		if (queuingSupported) {
			tbRequest = service.getRtpManager().createTbRequestMessage(ssrc,
					priority, getMediaServerAddress(), getServerTbcpPort(), this.rtpTimeStamp);
		} else {
			tbRequest = service.getRtpManager().createTbRequestMessage(ssrc,
					getMediaServerAddress(), getServerTbcpPort());
		}

		try {
			// T11 is armed before the state change and the send, so a lost request is
			// retransmitted. Its firing count is the configured T11 retransmissions.
			startT11Timer((int) service.getConfigurationProfile().getPoc()
					.getRtp().getT11().getRetransmissions());
			try {
				pocSessionState.sendTBRequest();
			} catch (StateMachineException e) {
				stopT11Timer();
				throw new PocSessionException(
						"Can't request Talk Burst to PoC server: incorrect state ["
								+ pocSessionState.toString() + "] !");
			}
			if (RtpManager.isRtpSessionManagerAvailable()
					&& rtpSessionManager != null) {
				logger.debug("rtpSessionManager available");
				rtpSessionManager.sendRtcpPacket(this, tbRequest);
			} else {
				logger.warn("rtpSessionManager unavailable -> using rtpManager");
				service.getRtpManager().sendRtcpPacket(this, tbRequest);
			}
			logger.debug("session '" + getFirstPocSessionId() + "' sending S:TB_Request "
					+ pocSessionState.toString() + "] srcPort="
					+ tbRequest.getSrcPort() + " dstPort="
					+ tbRequest.getDstPort());
		} catch (Exception e) {
			// Any failure in this block ends here, including the PocSessionException thrown from
			// the inner catch. The state machine is reset and the caller sees the network-failure
			// message.
			pocSessionState.resetState();
			throw new PocSessionException("Can't request Talk Burst to PoC server: network failure!");
		}

		// Once the request is out, the T13 wait for another talker's idle is stopped.
		stopT13Timer();
	}

	/**
	 * Releases a talk burst.
	 * 
	 * @throws PocSessionException
	 */
	public synchronized void releaseTalkBurst() throws PocSessionException {		
		logger.info("stop recording...");
		// Recording stops before the state check, so even a release refused for its state has
		// already stopped the microphone. Recording errors are only logged.
		try {
			recordingThread.stopRecording();
		} catch(Exception ex) {
            ex.printStackTrace();
			logger.warn("Exception in stopRecording: " + ex.getMessage());
		}
		// Allowed only in states 4, 8 and 32; any other state throws.
		if (pocSessionState.getState() != 4
				&& pocSessionState.getState() != 8
				&& pocSessionState.getState() != 32) {
							
			throw new PocSessionException(
					"Can't release Talk Burst to PoC server: not in correct state ("
							+ pocSessionState.toString() + ")!");
		} 
		
		// Drain phase. With isEmptyingBuffer set, the media task sends the rest of the queue and
		// clears isMediaThreadRunning. The loop waits at most 20 × 200 ms = 4 s for that, then
		// stops media anyway.
		isEmptyingBuffer = true;
		int counter = 0;
		int MAX_TRIES = 20;
		while (isMediaThreadRunning &&  // still emptying the buffer...
				counter < MAX_TRIES) {
			try {
				logger.debug("waiting mediaThread running... " + (counter + 1) + " / " + MAX_TRIES);
				Thread.sleep(200);
				counter++;
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	
		if (counter == MAX_TRIES) {
			logger.warn("mediaThreadRunning was not stopped...");
		}
		
		// stopMedia cancels the pull task and counts the burst once for LicenseTBCountLimiter; the
		// drain flag is reset afterwards.
		stopMedia();
		isEmptyingBuffer = false;
	
		try {
			// The state machine moves before the packet is built. If it refuses, T11 is stopped
			// and no TB Release is sent.
			pocSessionState.sendTBRelease();
		} catch (StateMachineException e) {
			stopT11Timer();
			throw new PocSessionException(
					"Can't release Talk Burst to PoC server: incorrect state ["
							+ pocSessionState.toString() + "] !");
		}

		// The release is stored in tbRelease so processT10Timeout can resend it. T10 is then armed
		// with the configured retransmission count.
		tbRelease = service.getRtpManager().createTbReleaseMessage(ssrc,
				getMediaServerAddress(), getServerTbcpPort());
		try {
			if (RtpManager.isRtpSessionManagerAvailable()
					&& rtpSessionManager != null) {
				rtpSessionManager.sendRtcpPacket(this, tbRelease);
			} else {
				service.getRtpManager().sendRtcpPacket(this, tbRelease);
			}
		} catch (Exception e) {
			throw new PocSessionException(
					"Can't request Talk Burst to PoC server: network failure!");
		}

		startT10Timer((int) service.getConfigurationProfile().getPoc().getRtp()
				.getT10().getRetransmissions());

		// Special notification in case of "ambient listening" (fast floor control)
		if (this.isAmbientListening == true) {
			// notif Session Idle 
			try {
				// While ambient listening, processTbIdle ignores server idles, so the idle
				// transition is applied here directly. The last stored Taken is then replayed with
				// isTbcp false so listeners hear the current talker again.
				logger.debug("isAmbientListening - TBCP Talk Burst idle message is missing, updating state machine");
				pocSessionState.receiveTBIdle();
			} catch (StateMachineException e) {
				logger.error("isAmbientListening - PoC session in incorrect state to process a Talk Burst idle!");
				return;
			}	
			
			// notif Session Taken
			logger.debug("TBCP Talk Burst Taken message is missing, generating one artificially");

			// With isTbcp false, the replay gives stats listeners no taken event in state 2, but
			// session listeners still get talkBurstTaken.
			if (this.lastTbTakenReceivedStored != null) {
				processTbTaken(this.lastTbTakenReceivedStored, false);
			}
			
		}		
	}

	public synchronized void sendTbReleasePacket() throws PocSessionException {
		// Sends a fresh TB Release and restarts T10 without touching the state machine or media.
		// The TB Deny and TB Granted handlers use it in state 16, when the local user has already
		// released.
		tbRelease = service.getRtpManager().createTbReleaseMessage(ssrc,
				getMediaServerAddress(), getServerTbcpPort());
		try {
			if (RtpManager.isRtpSessionManagerAvailable()
					&& rtpSessionManager != null) {
				rtpSessionManager.sendRtcpPacket(this, tbRelease);
			} else {
				service.getRtpManager().sendRtcpPacket(this, tbRelease);
			}
		} catch (Exception e) {
			throw new PocSessionException(
					"Can't request Talk Burst to PoC server: network failure!");
		}

		startT10Timer((int) service.getConfigurationProfile().getPoc().getRtp()
				.getT10().getRetransmissions());
	}

	/**
	 * Starts the media thread associated with the media manager of this
	 * session...
	 */
	
	public void startMedia() {
		perfLogger.trace("sdk-startMedia");
		logger.info("startMedia()");
		// Every talk burst starts with the marker set, so the first packet sent carries the RTP
		// marker bit.
		marker = true;
		mediaManager.resume();
		// Push mode (a MediaInput with a listener, see setMediaInput2) needs only resume, because
		// the listener sends the packets; no pull task is scheduled.
		if (mediaManager.getMediaInput().getMediaInputListener() != null)
			return;
		// Cancels any earlier pull task first, so at most one media task runs per session.
		stopMedia();
		isMediaThreadRunning = true;
		isEmptyingBuffer = false; // is set to true by releaseTalkBurst
									// only			
		logger.debug("Media thread started for PoC session '" + getFirstPocSessionId() + "'");

		// Marks this local burst for a single LicenseTBCountLimiter count in stopMedia.
		this.limitCountOngoing = true;
		
		mediaTimerTask = new TimerTask() {
			@Override
			public void run() {
				if (!isMediaThreadRunning) {
					logger.warn("isMediaThreadRunning is false... returning...");
					return;
				}

				int speechFrameLength = mediaManager.getMediaTranscoder()
						.getSpeechFrameLength();
				int samplingFrequency = mediaManager.getMediaTranscoder()
						.getSamplingFrequency();

				byte[] data = new byte[0];

				// Bytes per packet are frame length × sampling frequency × 2 / 1000 × frames per
				// packet. Example: 20, 8000 and 2 frames give 20 × 8000 × 2 / 1000 × 2 = 640
				// bytes.
				data = new byte[speechFrameLength * samplingFrequency * 2 / 1000
						* framesPerPacket];

				byte[] ret = new byte[0];

				// While the burst is ongoing, only full packets are taken from the queue. A
				// shorter remainder is sent only in the drain phase, which also clears the run
				// flag. An empty dequeueAll clears the flag and sends nothing.
				if (MediaQueueBuffer.available(data.length)) {
					ret = MediaQueueBuffer.dequeue(data.length);
				} else {
					if (isEmptyingBuffer) { // TB ended -> transmit queued data
						// (if any)
						ret = MediaQueueBuffer.dequeueAll();
						logger.info("dequeuing all data before stopping; got "
								+ ret.length + " bytes from queue");
						
						isMediaThreadRunning = false;
					} else { // TB ongoing
						logger.trace("not enough data in buffer and the TB is not finished; doing nothing...");
					}
				}

				if (ret.length > 0) {
					// The raw audio is copied to the mirror stream before encoding. A write
					// failure is logged and the packet is still sent.
					OutputStream mirrorStream = 
							getMediaManager().getMediaInput().getMirror();
					if (mirrorStream != null) {
					  try {
						mirrorStream.write(ret, 0, ret.length);
					  } catch (IOException e) {
						logger.error(
								"Error while copying audio to mirror OutputStream!",
								e);
					  }
					}					
					logger.debug("encoding " + ret.length + " bytes of audio data from buffer");
					byte[] data2 = mediaManager.getMediaTranscoder().encode(
							ret, 0, ret.length);

					logger.info("PocSession:generate rtp packet for ssrc:"
							+ ssrc + ", payloadLength=" + data2.length);

					RtpDataPacket speechPacket = RtpManager.createSpeechPacket(
							marker, payloadType, ssrc, framesPerPacket,
							getMediaServerAddress(), getServerAudioRtpPort(),
							speechFrameLength, samplingFrequency, rtpTimeStamp);
					// The timestamp advances in sample units: for the example above, 2 × (20 ×
					// 8000) / 1000 = 320 per packet.
					rtpTimeStamp += framesPerPacket * (speechFrameLength * samplingFrequency) / 1000;
					
					speechPacket.setPayload(data2);
					// A send failure is logged; the task keeps running and tries again with the
					// next packet.
					try {
						if (RtpManager.isRtpSessionManagerAvailable()
								&& rtpSessionManager != null) {
							rtpSessionManager.sendRtpPacket(
									PocSession.this, speechPacket);
						} else {
							service.getRtpManager().sendRtpPacket(
									PocSession.this, speechPacket);
						}
					} catch (Exception e) {
						String errorMessage = "An error occured while sending media packet! Stop sending media.";
						logger.error(errorMessage);
					}

					if (marker) {
						marker = false;
					}
				}
			}
		};
		// Runs every 40 ms after a 40 ms delay on the shared session Timer.
		timers.scheduleAtFixedRate(mediaTimerTask, 40, 40);
	}

	/**
	 * Stops the media thread associated with the media manager of this session.
	 */
	public void stopMedia() {
		// Push mode is paused through the media manager; pull mode is stopped by cancelling the
		// task. Either way isMediaThreadRunning ends false.
		if (mediaManager.getMediaInput().getMediaInputListener() != null) {
			mediaManager.pause();
		}
		
		if (mediaTimerTask != null) {
			mediaTimerTask.cancel();
			mediaTimerTask = null;
		}

		isMediaThreadRunning = false;
		
		// Counts the burst only if startMedia or processTbTaken marked one, then clears the mark.
		// When the counter reports the limit, listeners get talkburstLimitByLicenseReached.
		if (limitCountOngoing && LicenseTBCountLimiter.isLimitEnabledForLicense()) {
			if (LicenseTBCountLimiter.incrementTBCounterAndCheck()) {
				notifyTBLimitReached();
			}
			
			limitCountOngoing = false;
		}		
	}

	/**
	 * Places the media associated with this PoC off hold (i.e. send/receive
	 * to/from any other user).
	 * 
	 * @throws PocSessionException
	 * @throws NetworkOmaSdkException
	 */
	public abstract void placeMediaOffHold() throws PocSessionException,
			NetworkOmaSdkException;

	/**
	 * Places the media associated with this PoC on hold (i.e. stops
	 * sending/receiving except to/from the PoC server).
	 * 
	 * @throws PocSessionException
	 * @throws NetworkOmaSdkException
	 */
	public abstract void placeMediaOnHold() throws PocSessionException,
			NetworkOmaSdkException;

	protected void processPlaceMediaOnHoldOk(ResponseEvent responseEvent) {
		try {
			// The 2xx to the hold re-INVITE is acknowledged before listeners hear mediaOnHold. If
			// the ACK fails, service listeners get networkException and mediaOnHold is not sent.
			Request req = responseEvent.getClientTransaction().createAck();
			sipProvider.sendRequest(req);

			Enumeration<IPocSessionListener> enume = listeners.elements();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"mediaOnHold", new Class[] { PocSession.class },
						new Object[] { this }));
			}
		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP ACK for placing mdia on hold!";
			logger.error(errorMessage);

			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"networkException", new Class[] { PocService.class,
								NetworkOmaSdkException.class }, new Object[] {
								service,
								new NetworkOmaSdkException(errorMessage, e) }));
			}
		}
	}

	protected void processPlaceMediaOffHoldOk(ResponseEvent responseEvent) {
		try {
			// Same ACK-then-notify sequence as for hold, reporting mediaOffHold.
			Request req = responseEvent.getClientTransaction().createAck();
			sipProvider.sendRequest(req);

			Enumeration<IPocSessionListener> enume = listeners.elements();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"mediaOffHold", new Class[] { PocSession.class },
						new Object[] { this }));
			}
		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP ACK for placing mdia off hold!";
			logger.error(errorMessage);

			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"networkException", new Class[] { PocService.class,
								NetworkOmaSdkException.class }, new Object[] {
								service,
								new NetworkOmaSdkException(errorMessage, e) }));
			}
		}
	}

	/**
	 * Initiates a PoC session. Note: the actual end of the process is signaled
	 * to the application via the listeners of the parent PoC service.
	 * 
	 * @throws PocSessionException
	 * @throws NetworkOmaSdkException
	 */
	public abstract void initiate() throws PocSessionException,
			NetworkOmaSdkException;

	/**
	 * Returns true if the session was already initiated by the user (i.e. an
	 * INVITE request was sent/received to the/from the PoC server).
	 * 
	 * @return True if the user started the PoC session, false otherwise.
	 */
	public boolean isInitiated() {
		// Any state other than 1 counts as initiated.
		if (getPocSessionState().getState() != 1) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the session is being initiated by the user (SIP INVITE
	 * request sent and waiting for an answer).
	 * 
	 * @return True if the session was being initiated by the local user.
	 */
	public boolean isInitiating() {
		return initiating;
	}

	/**
	 * Returns true if this session is the primary session of the parent PoC
	 * service.
	 * 
	 * @return True if this session is the primary session of its PoC service,
	 *         false otherwise.
	 */
	public boolean isPrimary() {
		// Identity comparison with the service's primary session.
		if (service.getPrimaryPocSession() == this) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the T10 timer is running for this session.
	 * 
	 * @return True if the T10 timer is running for this session.
	 */
	public boolean isT10TimerRunning() {
		if (t10TimerTask != null)
			return true;
		return false;
	}

	/**
	 * Returns true if the T11 timer is running for this session.
	 * 
	 * @return True if the T11 timer is running for this session.
	 */
	public boolean isT11TimerRunning() {
		if (t11TimerTask != null)
			return true;
		return false;
	}

	/**
	 * Returns true if the T12 timer is running for this session.
	 * 
	 * @return True if the T12 timer is running for this session.
	 */
	public boolean isT12TimerRunning() {
		if (t12TimerTask != null)
			return true;
		return false;
	}

	/**
	 * Returns true if the T13 timer is running for this session.
	 * 
	 * @return True if the T13 timer is running for this session.
	 */
	public boolean isT13TimerRunning() {
		return t13Timer != null && t13Timer.isRunning();
	}

	@Override
	public boolean processEvent(EventObject event) {
		// Returns true only when one of the branches below handled the event. TimeoutEvent,
		// unmatched requests and unmatched responses give false.
		boolean result = false;
		if (event instanceof RequestEvent) {
			Request req = ((RequestEvent) event).getRequest();
			String method = req.getMethod();
			FromHeader header = (FromHeader) req.getHeader(FromHeader.NAME);
			String callId = ((CallIdHeader) req.getHeader("Call-ID"))
					.getCallId();
			// INVITE is taken without a Call-ID check. CANCEL and BYE must match this dialog's
			// Call-ID, and they are ignored before a dialog exists.
			if (method.equals(Request.INVITE)) {
				processInvite((RequestEvent) event);
				result = true;
			} else if (method.equals(Request.CANCEL)
					&& sipDialog != null
					&& sipDialog.getCallId().getCallId().equals(callId)) {
				processCancel((RequestEvent) event);
				result = true;
			} else if (method.equals(Request.BYE)) {
				if (sipDialog != null
						&& sipDialog.getCallId().getCallId()
								.equalsIgnoreCase(callId)) {
					processBye((RequestEvent) event);
					result = true;
				}
			} else if (method.equals(Request.NOTIFY)) {
				// Since we don't have a Dialog set here, you need to check
				// the
				// Event header as suggested in RFC 3265
				EventHeader eventHdr = (EventHeader) req
						.getHeader(EventHeader.NAME);
				if (eventHdr != null
						&& eventHdr.getEventType().equalsIgnoreCase("refer")) {
					processNotify((RequestEvent) event);
					result = true;
				}
			} else if (method.equals(Request.ACK)) {
				// ACK is accepted with no further action.
				result = true;
			}
		} else if (event instanceof ResponseEvent) {
			Response resp = ((ResponseEvent) event).getResponse();
			String callId = ((CallIdHeader) resp
					.getHeader(CallIdHeader.NAME)).getCallId();
			String cSeqMethod = ((CSeqHeader) resp.getHeader(CSeqHeader.NAME))
					.getMethod();
			((CSeqHeader) resp.getHeader(CSeqHeader.NAME)).getSeqNumber();
			int statusCode = resp.getStatusCode();
			// Responses are routed by their CSeq method. INVITE responses are handled only when
			// they carry this dialog's Call-ID.
			if (cSeqMethod.equals(Request.INVITE)) {
				if (sipDialog != null
						&& sipDialog.getCallId().getCallId()
								.equalsIgnoreCase(callId)) {
					switch (statusCode) {
					case 100:
						processInviteTrying((ResponseEvent) event);
						result = true;
						break;
					case 180:
						processInviteRinging((ResponseEvent) event);
						result = true;
						break;
					case 200:
						processInviteOk((ResponseEvent) event);
						result = true;
						break;
					// A 202 leaves result false.
					case 202:
						// Accepted - ignored
						break;
					case 403: // Forbidden
						// A 403 carrying the registration warning forces a logoff. Any other 403
						// continues into the 408 branch below.
						if(resp.getReasonPhrase().contains(SIP_REGISTER_WARNING_STR)) {
			  				PocClientApi.getInstance().newForceLogoff(false, true);
							result = true;
							break;
				  		} 
						// falls through to the 408 handling
					case 408:
						// For chat sessions a 403 or 408 forces a logoff; for every other type it
						// is reported as an initiation failure.
						if (getPocSessionType() == PocSession.CHAT_POC_SESSION_TYPE) {
			  				PocClientApi.getInstance().newForceLogoff(false, true);
							result = true;
							break;
						}
						processInviteFailure((ResponseEvent) event);
						result = true;
						break;
					case 407:
						// Credentials the proxy has already refused are not sent again unless its
						// nonce was stale; such a 407 is handled as a failure below.
						if (!SipService.credentialsRefused((ResponseEvent) event)) {
							processInvite407((ResponseEvent) event);
							result = true;
							break;
						}
					// Every code not listed above, for example 404 or 486, is reported as an
					// initiation failure.
					default:
						processInviteFailure((ResponseEvent) event);
						result = true;
					}
				}
			} else if (cSeqMethod.equals(Request.BYE)) {
				switch (statusCode) {
				case 200:
					if (sipDialog != null
							&& sipDialog.getCallId().getCallId()
									.equalsIgnoreCase(callId)) {
						processByeOk((ResponseEvent) event);
						result = true;
					}
					break;
				// The 407 to BYE is retried without the Call-ID check that the other BYE responses
				// get, unless the proxy has already refused the credentials without a stale nonce;
				// such a 407 is handled as a failure below.
				case 407:
					if (!SipService.credentialsRefused((ResponseEvent) event)) {
						processBye407((ResponseEvent) event);
						result = true;
						break;
					}
				default:
					// Video sessions leave non-200 BYE responses unhandled here, returning false.
					if (sipDialog != null
							&& sipDialog.getCallId().getCallId()
									.equalsIgnoreCase(callId)
							&& this.getPocSessionType() != PocSession.VIDEO_POC_SESSION_TYPE) {
						// a 481 while logging off is handled like a 200 OK
						if (statusCode == Response.CALL_OR_TRANSACTION_DOES_NOT_EXIST	&& PocClientApi.getInstance().isLogginOff()){
							processByeOk((ResponseEvent) event);
						} else {
							processByeFailure((ResponseEvent) event);
						}
						result = true;
					}
					break;
				}
			} else if (cSeqMethod.equals(Request.CANCEL)) {
				switch (statusCode) {
				// CANCEL responses need a dialog with a matching Call-ID. A 200 tears the session
				// down; any other code reports cancelFailure.
				case 200:
					if (sipDialog != null
							&& sipDialog.getCallId().getCallId()
									.equalsIgnoreCase(callId)) {
						processCancelOk((ResponseEvent) event);
						result = true;
					}
					break;
				default:
					if (sipDialog != null
							&& sipDialog.getCallId().getCallId()
									.equalsIgnoreCase(callId)) {
						processCancelFailure((ResponseEvent) event);
						result = true;
					}
					break;
				}
			}
		} else if (event instanceof TimeoutEvent) {			
		}

		return result;
	}


	/**
	 * To process a SIP BYE 407 (proxy) authorization response.
	 * 
	 * @param event
	 *            The response event holding the BYE 407 authorization
	 * 
	 */
	private void processBye407(ResponseEvent event) {
		// Doing the job
		try {
			// createReq407Req builds the retried BYE with credentials from the 407, and it is sent
			// within the existing dialog. Failures are reported to the PocService listeners as
			// exception or networkException, not thrown to the caller.
			Request req = this.service.getSipMessageFactory()
					.createReq407Req(event);// No need to set CSeq by hand as
											// done in registration (it will be
			// incremented automatically)
			ClientTransaction clientTransaction = sipManager.getSipProvider()
					.getNewClientTransaction(req);
			sipDialog.sendRequest(clientTransaction);
		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP message!";
			logger.error(errorMessage);

			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class[] { SipService.class,
										OmaSdkException.class }, new Object[] {
										this,
										new OmaSdkException(errorMessage, e) }));
			}
		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP message!";
			logger.error(errorMessage);

			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class[] { SipService.class,
										OmaSdkException.class }, new Object[] {
										this,
										new OmaSdkException(errorMessage, e) }));
			}
		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP message transaction!";
			logger.error(errorMessage);

			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class[] { SipService.class,
										OmaSdkException.class }, new Object[] {
										this,
										new OmaSdkException(errorMessage, e) }));
			}
		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP message!";
			logger.error(errorMessage);

			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(enume.nextElement(),
								"networkException", new Class[] {
										SipService.class,
										NetworkOmaSdkException.class },
								new Object[] {
										this,
										new NetworkOmaSdkException(
												errorMessage, e) }));
			}
		}
	}

	/**
	 * To process a SIP INVITE 407 (proxy) authorization response.
	 * 
	 * @param event
	 *            The response event holding the INVITE 407 authorization
	 * 
	 */

	private void processInvite407(ResponseEvent event) {
		// The local timer is stopped here; the next 100 or 180 to the new INVITE starts it again.
		stopInviteLocalTimer();
		
		try {
			// No need to set CSeq by hand as done in registration
			// (it will be incremented automatically)
			Request req = this.service.getSipMessageFactory()
					.createReq407Req(event);
			ClientTransaction clientTransaction = sipManager.getSipProvider()
					.getNewClientTransaction(req);
			// The retried INVITE opens a new dialog that replaces sipDialog, so later responses
			// are matched against its Call-ID. lastInviteClientTransaction follows the new
			// transaction.
			this.sipDialog = this.sipProvider
					.getNewDialog(clientTransaction);
			lastInviteClientTransaction = clientTransaction;
			clientTransaction.sendRequest();
		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP message!";
			logger.error(errorMessage);
			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class[] { SipService.class,
										OmaSdkException.class }, new Object[] {
										this,
										new OmaSdkException(errorMessage, e) }));
			}
		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP message!";
			logger.error(errorMessage);
			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class[] { SipService.class,
										OmaSdkException.class }, new Object[] {
										this,
										new OmaSdkException(errorMessage, e) }));
			}
		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP message transaction!";
			logger.error(errorMessage);
			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class[] { SipService.class,
										OmaSdkException.class }, new Object[] {
										this,
										new OmaSdkException(errorMessage, e) }));
			}
		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP message!";
			logger.error(errorMessage);
			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(
								enume.nextElement(),
								"networkException",
								new Class[] { SipService.class,
										NetworkOmaSdkException.class },
								new Object[] {
										this,
										new NetworkOmaSdkException(
												errorMessage, e) }));
			}
		}
	}

	private void processCancelOk(ResponseEvent event) {
		// Full teardown for a cancelled INVITE. The dialog, port registrations and UDP keep-alive
		// are stopped, plus RTP/RTCP keep-alives and OPTIONS refresh when the PocService flags
		// enable them. The state machine then returns to its initial state.
		sipDialog.delete();

		// unregister the local RTP ports from the PoC service
		service.unregisterRtpPort(getServerAudioRtpPort(), this);
		
		service.unregisterRtpPort(getServerTbcpPort(), this);
		
		// stop UDP keep alive
		service.getRtpManager().stopUDPKeepAlive(getServerAudioRtpPort());

		if (PocService.isNeededKeepAliveRTPPorts)
			stopOngoingSessionRTPandRTCPKeepAlives();
		
		if (PocService.sendOptionsForTCPConnections)
			stopNATRefreshByOptions();
		
		pocSessionState.resetState();

		// A conference reset failure is printed and does not stop the teardown.
		try {
			confStateEventPkgManager.reset();
		} catch (OmaPocSdkException e1) {
			e1.printStackTrace();
		}

		// Same reference comparison with the local User as in processByeOk.
		if (getOriginator() != service.getSipService().getLocalUser()) {
			service.removePocSession(this);
		}		
		
		Enumeration<IPocSessionListener> enume = listeners.elements();
		while (enume.hasMoreElements()) {
			notifierManager
					.notify(new Notification(enume.nextElement(), "cancelled",
							new Class[] { PocSession.class },
							new Object[] { this }));
		}
	}

	private void processCancelFailure(ResponseEvent event) {
		// Listeners get the status code and reason phrase; the session state is left as it was.
		Response resp = event.getResponse();
		
		Enumeration<IPocSessionListener> enume = listeners.elements();
		while (enume.hasMoreElements()) {
			notifierManager.notify(new Notification(enume.nextElement(),
					"cancelFailure", new Class[] { PocSession.class,
							Integer.class, String.class }, new Object[] { this,
							new Integer(resp.getStatusCode()),
							resp.getReasonPhrase() }));
		}
	}

	public void processRtpPacket(RtpPacket rtpPacket) {

		// Only statistics are reported here: each stats listener gets the receive time and the
		// packet length.
		Enumeration<IPocSessionStatsListener> enume = statsListeners.elements();
		while (enume.hasMoreElements()) {
			logger.trace("PocSession.StatsListener: onRtpPacketReceived: " + rtpPacket.getLength() + " bytes at ts:" +  System.currentTimeMillis());
			enume.nextElement().onRtpPacketReceived(this,
					System.currentTimeMillis(), rtpPacket.getLength());
		}

	}
	
	public void processVideoRtpPacket (RtpPacket rtpPacket) {
		
	}

	public void processRtcpPacket(RtpPacket rtcpPacket) {
		logger.debug("PoC session state for session " + getFirstPocSessionId() + ": "
				+ pocSessionState.toString());

		Enumeration<IPocSessionStatsListener> enume = statsListeners.elements();
		while (enume.hasMoreElements()) {
			logger.trace("PocSession.StatsListener: onRtcpPacketReceived: " + rtcpPacket.getLength() + " bytes at ts: " + System.currentTimeMillis());
			enume.nextElement().onRtcpPacketReceived(this,
					System.currentTimeMillis(), rtcpPacket.getLength());
		}

		// Only TBCP subtypes drive floor control; other RTCP packets stop after the stats
		// callbacks. A TBCP subtype not listed below, TbTakenAck included, throws a
		// RuntimeException.
		if (rtcpPacket instanceof TbcpPacket) {
			if (rtcpPacket instanceof TbIdle) {
				// Repeated idles are dropped until another TBCP message clears tbIdleReceived.
				if (!tbIdleReceived) {
					tbIdleReceived = true;
					processTbIdle((TbIdle) rtcpPacket, true);
					logger.debug("TB idle processed");
				}
			} else if (rtcpPacket instanceof TbGranted) {
				processTbGranted((TbGranted) rtcpPacket);
				logger.debug("TB granted processed");
			} else if (rtcpPacket instanceof TbRevoke) {
				processTbRevoke((TbRevoke) rtcpPacket);
				logger.debug("TB revoke processed");
			} else if (rtcpPacket instanceof TbTaken) {
				processTbTaken((TbTaken) rtcpPacket, true); 
				logger.debug("TB taken processed");
			} else if (rtcpPacket instanceof TbDeny) {
				processTbDeny((TbDeny) rtcpPacket);
				logger.debug("TB deny processed");
			} else if (rtcpPacket instanceof TbDisconnect) {
				processTbDisconnect((TbDisconnect) rtcpPacket);
				logger.debug("TB disconnect processed");
			} else {
				logger.debug("TB not processed");
				throw new RuntimeException("Unknown TBCP packet!");
			}
		}
	}

	/**
	 * Processes a TB Deny event from the PoC server.
	 * 
	 * @param tbDeny
	 *            The received TB deny.
	 */
	protected synchronized void processTbDeny(TbDeny tbDeny) {
		logger.debug("session '" + getFirstPocSessionId() + "' received R:TB_Deny ["
				+ pocSessionState.toString() + "]");
		this.tbIdleReceived = false;
		// Reason code 3 is reported in every state and sets the participant count to 1.
		if (tbDeny.getReasonCode() == 3) {
			participantsNumberFromTB = 1;
			Enumeration<IPocSessionListener> enume = listeners.elements();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"talkBurstDenied", new Class[] { PocSession.class,
								Integer.class, String.class }, new Object[] {
								this, new Integer(tbDeny.getReasonCode()),
								tbDeny.getReasonPhrase() }));
			}
		}
		switch (pocSessionState.getState()) {
		// In state 4 the denial ends the pending request: listeners are told, T11 stops and the
		// state machine receives the deny.
		case 4:
			logger.info("received TB_Deny different to ANOTHER_POC_USER_HAS_PERMISSION --> "
					+ tbDeny.getReasonCode() + ", notify it");

			Enumeration<IPocSessionListener> enume = listeners.elements();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"talkBurstDenied", new Class[] { PocSession.class,
								Integer.class, String.class }, new Object[] {
								this, new Integer(tbDeny.getReasonCode()),
								tbDeny.getReasonPhrase() }));
			}

			stopT11Timer();
			try {
				pocSessionState.receiveTBDeny();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state to process a Talk Burst Deny message!");
				return;
			}
			break;
		// In state 16 the local user has already released. The late deny only stops T11 and sends
		// another TB Release, which restarts T10; send errors are ignored.
		case 16:
			logger.info("Received TB_Deny after PTT button Released. Proceed to reset state");
			stopT11Timer();
			
			try {			
				sendTbReleasePacket();
			} catch (PocSessionException e) {
				//ignore the exception
			}
			break;
		default:
			logger.warn("Event handling (TB Deny) not implemented yet in this state("
					+ pocSessionState.toString() + ")!");
			break;
		}
	}

	/**
	 * Processes a TB Disconnect event from the PoC server.
	 * 
	 * @param tbDisconnect
	 *            The received TB disconnect.
	 */
	protected synchronized void processTbDisconnect(TbDisconnect tbDisconnect) {
		logger.debug("session '" + getFirstPocSessionId() + "' received R:TB_Disconnect ["
				+ pocSessionState.toString() + "]");
		this.tbIdleReceived = false;
		// In states 2 to 64 the disconnect is acknowledged with ACCEPTED first. If the
		// acknowledgement cannot be sent, the state is left unchanged.
		switch (pocSessionState.getState()) {
		case 2:
		case 4:
		case 8:
		case 16:
		case 32:
		case 64:

			TbAcknowledgement tbAck = service.getRtpManager()
					.createTbAcknowledgementMessage(ssrc,
							TbAcknowledgement.ACCEPTED, tbDisconnect,
							getMediaServerAddress(), getServerTbcpPort());
			try {
				if (RtpManager.isRtpSessionManagerAvailable()
						&& rtpSessionManager != null) {
					rtpSessionManager.sendRtcpPacket(this, tbAck);
				} else {
					service.getRtpManager().sendRtcpPacket(this, tbAck);
				}
			} catch (Exception e) {
				logger.error("Can't request Talk Burst to PoC server: network failure!");
				return;
			}

			try {
				pocSessionState.receiveTBDisconnect();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state ("
						+ pocSessionState.toString()
						+ ") to process a Talk Burst Disconnect message!");
				return;
			}

			break;
		default:
			logger.warn("Event handling (TB Disconnect) not implemented yet in this state("
					+ pocSessionState.toString() + ")!");
			break;
		}
	}

	/**
	 * True until the first TB Granted or the first idle after a local release. processTbIdle uses
	 * it to choose its release notification in state 16.
	 */
	boolean isFirstOutgoingTB = true;
	/**
	 * OPTIONS refresh runs on its own Timer, separate from the shared session Timer;
	 * startNATRefreshByOptions creates it and stopNATRefreshByOptions cancels it.
	 */
	protected TimerTask refreshByOptionsTimerTask;
	protected Timer timerRefreshByOptionsTimerTask;


	/**
	 * Processes a TB Idle event from the PoC server.
	 * 
	 * @param tbIdle
	 *            The received TB Idle.
	 */
	protected synchronized void processTbIdle(TbIdle tbIdle, boolean isTbcp) {
		if (isAmbientListening) {
			return; // in case of fast floor control we use artificially generated/"missing" TBCP messages for ambient listening (like Idle)
		}
		
		logger.debug("session '" + getFirstPocSessionId() + "' received R:TB_Idle ["
				+ pocSessionState.toString() + "]");
		
		// When received media is ignored, only real TBCP idles go on. The idle simulated on T13
		// expiry (isTbcp false) is dropped here.
		if (isIgnoreReceivedMedia()) {
			if (isTbcp != true) {
				return;
			}
			
			if (pocSessionState.getState() == 2) {
				logger.error("TB_IDLE received from pocserver while in U_HAS_NO_PERMISSION: notify onSessionIdle");
			}
		}
		
		// Buffered playback is flushed for every idle that gets this far, before the
		// state-specific work.
		this.mediaManager.flushAudioOuput();
		
		switch (pocSessionState.getState()) {
		case 2: {
			Enumeration<IPocSessionStatsListener> enume = statsListeners.elements();
			while (enume.hasMoreElements()) {
				logger.trace("PocSession.StatsListener: onIdle: ");
				enume.nextElement().onSessionIdleEvent(this);
			}
			
			// Stats listeners are always told. Session listeners get talkBurstReleased only when a
			// talker is known, with that talker's names; the talker is then cleared and T13 stops.
			if (lastTbTakenReceived == null) {
				return;
			}
			this.setTbExchanged(false);
			
			Enumeration<IPocSessionListener> enume1 = listeners.elements();
			while (enume1.hasMoreElements()) {
				notifierManager.notify(new Notification(enume1.nextElement(),
						"talkBurstReleased", new Class[] {PocSession.class, String.class, String.class },
						new Object[] { this, lastTbTakenReceived.getGrantedPocClientCName(),
								lastTbTakenReceived.getGrantedPocClientName() }));
			}
			lastTbTakenReceived = null;
			
			stopT13Timer();
			
			// A remote burst marked by processTbTaken is counted here once and unmarked.
			if (this.limitCountOngoing == true && LicenseTBCountLimiter.isLimitEnabledForLicense()) {
				if (LicenseTBCountLimiter.incrementTBCounterAndCheck()) {
					notifyTBLimitReached();
				}
				
				this.limitCountOngoing = false;
			}					
			break;
		}
		// An idle while the local user holds permission is reported as talkBurstRevoked with the
		// fixed values 99 and 0, before the idle transition.
		case 8: {
			Enumeration<IPocSessionListener> enume = listeners.elements();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"talkBurstRevoked", new Class[] { PocSession.class,
								Integer.class, Integer.class }, new Object[] {
								this, new Integer(99), new Integer(0) }));
			}
			
			try {
				pocSessionState.receiveTBIdle();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state to process a Talk Burst Revoke!");
				return;
			}
			break;
		}
		// In state 16 the idle transition comes first. Listeners then get talkBurstReleased, with
		// blank names when no talker is known. On the normal path the talker is cleared, the first
		// outgoing burst is marked done and T10 stops.
		case 16: {
			this.setTbExchanged(false);
			
			try {
				pocSessionState.receiveTBIdle();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state to process a Talk Burst Idle message!");
				return;
			}
			
			if (this.lastTbTakenReceived == null && !isFirstOutgoingTB) {
				System.err.println("??????????????????????????????????????????????????????????????????????????????????????????????????????????????????");
				Enumeration<IPocSessionListener> enume = listeners
						.elements();
				while (enume.hasMoreElements()) {
					try {
						notifierManager.notify(new Notification(enume.nextElement(),
								"talkBurstReleased", new Class[] {PocSession.class, String.class, String.class },
								new Object[] { this, "", "" }));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				return;
			}
			
			if (this.lastTbTakenReceived == null) {
				Enumeration<IPocSessionListener> enume1 = listeners
						.elements();
				while (enume1.hasMoreElements()) {
					try {
						notifierManager.notify(new Notification(enume1.nextElement(),
								"talkBurstReleased", new Class[] {PocSession.class, String.class, String.class },
								new Object[] { this, "", "" }));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Enumeration<IPocSessionListener> enume1 = listeners
						.elements();
				while (enume1.hasMoreElements()) {
					try {
						notifierManager.notify(new Notification(enume1.nextElement(),
								"talkBurstReleased", new Class[] {PocSession.class, String.class, String.class },
								new Object[] { this, lastTbTakenReceived.getGrantedPocClientCName(), lastTbTakenReceived.getGrantedPocClientName() }));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			lastTbTakenReceived = null;
			isFirstOutgoingTB = false;

			stopT10Timer();
			break;
		}
		case 32:
			try {
				pocSessionState.receiveTBIdle();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state to process a Talk Burst Idle message!");
				return;
			}
			break;
		default:
			logger.warn("Event handling (TB Idle) not implemented yet in this state("
					+ pocSessionState.toString() + ")!");
			break;
		}
	}

	/**
	 * Processes a TB Granted event from the PoC server.
	 * 
	 * @param tbGranted
	 *            The received TB Granted.
	 */
	protected void processTbGranted(TbGranted tbGranted) {
		// Set before taking the lock and before any state check.
		isFirstOutgoingTB = false;
		
		synchronized (this) {
			logger.debug("session '" + getFirstPocSessionId() + "' received R:TB_Granted ["
					+ pocSessionState.toString() + "]");

			this.tbIdleReceived = false;

			// A running queuing thread stops as soon as any grant arrives.
			if (queuingThread != null && queuingThread.isRunning()) {
				logger.debug("Stop queuing for TB grant.");
				queuingThread.stopQueueingThread();
			}

			switch (pocSessionState.getState()) {
			case 4:
				try {
					pocSessionState.receiveTBGranted();
				} catch (StateMachineException e) {
					logger.error("PoC session in incorrect state to process a Talk Burst Revoke!");
					e.printStackTrace();
					return;
				}

				// The simultaneous-session machine exists only when configured. Its refusal is
				// logged and does not undo the grant.
				if (simPocSessionsStateMachine != null) {
					try {
						simPocSessionsStateMachine.receiveTbGranted();
					} catch (StateMachineException e) {
						logger.error("State machine 'Simultaneous PoC Sessions' in incorrect state ["
								+ simPocSessionsStateMachine.toString()
								+ "] to process incoming TB Granted.");
					}
				}

				stopT11Timer();
				
				this.setTbExchanged(true);

				// talkBurstGranted carries the server's stop-talking timer and participant count.
				Enumeration<IPocSessionListener> enume = listeners.elements();
				while (enume.hasMoreElements()) {
					notifierManager.notify(new Notification(enume
							.nextElement(), "talkBurstGranted", new Class[] {
							PocSession.class, Integer.class, Integer.class },
							new Object[] { this,
									new Integer(tbGranted.getStopTalkingTimer()),
									new Integer(tbGranted.getParticipants()) }));
				}

				// A synthetic TB Taken for the local user (SSRC, display name, URI, 0) is stored
				// so a later idle reports the local user as the releasing talker.
				lastTbTakenReceived = new TbTaken(ssrc, service.getSipService().getLocalUser().getDisplayName(),
						service.getSipService().getLocalUser().getUri().toString(),
						0);
				
				// Participant counts are ignored for one-to-one sessions and when not positive.
				// Example: a count of 4 updates participantsNumberFromTB and sends
				// talkBurstParticipantCount(4).
				int newParticipantNumber = tbGranted.getParticipants();
				if (this.getPocSessionType() != PocSession.O2O_POC_SESSION_TYPE) {
					if (newParticipantNumber > 0) {
						this.participantsNumberFromTB = newParticipantNumber;
						                                         
						Enumeration<IPocSessionListener> enume1 = listeners.elements();
						while (enume1.hasMoreElements()) {
							notifierManager
									.notify(new Notification(enume1
											.nextElement(),
											"talkBurstParticipantCount",
											new Class[] { PocSession.class,
													Integer.class },
											new Object[] { this,
													new Integer(participantsNumberFromTB) }));
						}						
					}
				}							
				break;
			// A grant arriving after the local release is answered with another TB Release instead
			// of a state change.
			case 16:
				logger.info("Received TB_Granted after PTT button Released. Proceed to reset state");
				stopT11Timer();
				
				try {			
					sendTbReleasePacket();
				} catch (PocSessionException e) {
					//ignore the exception
				}
			
				break;
			default:
				logger.warn("Event handling (TB Granted) not implemented yet in this state("
						+ pocSessionState.toString() + ")!");
				break;
			}
		}
		
		perfLogger.trace("sdk-R:TB_Granted-end");
	}

	/**
	 * Processes a TB Revoke event from the PoC server.
	 * 
	 * @param tbRevoke
	 *            The received TB Revoke.
	 */
	protected synchronized void processTbRevoke(TbRevoke tbRevoke) {
		logger.debug("session '" + getFirstPocSessionId() + "' received R:TB_Revoke ["
				+ pocSessionState.toString() + "]");
		this.tbIdleReceived = false;
		
		// A revoke clears tbExchanged in every state, handled or not.
		this.setTbExchanged(false);
		
		switch (pocSessionState.getState()) {
		case 8:
			Enumeration<IPocSessionListener> enume = listeners.elements();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"talkBurstRevoked", new Class[] { PocSession.class,
								Integer.class, Integer.class }, new Object[] {
								this, new Integer(tbRevoke.getReasonCode()),
								new Integer(tbRevoke.getAdditionalInformation()) }));
			}
			
			// Reason code 2 arms T12 for the additional information in seconds. Example: 5 gives
			// 5000 ms during which requestTalkBurst refuses.
			if (tbRevoke.getReasonCode() == 2) {
				startT12Timer(tbRevoke.getAdditionalInformation() * 1000);
			}
			
			// After the revoke transition, releaseTalkBurst drains and stops media and sends TB
			// Release. If it throws, the error is logged and handling ends.
			try {
				pocSessionState.receiveTBRevoke();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state to process a Talk Burst Revoke!");
				return;
			}
			
			try {
				releaseTalkBurst();
			} catch (PocSessionException e) {
				logger.error("An error occured when sending TB_Release [current state: "
								+ pocSessionState.toString() + "]!");
				return;
			}
			
			break;
		// State 16 has already released, so only the notification and the possible T12 wait apply.
		case 16:
			Enumeration<IPocSessionListener> enume1 = listeners.elements();
			while (enume1.hasMoreElements()) {
				notifierManager.notify(new Notification(enume1.nextElement(),
						"talkBurstRevoked", new Class[] { PocSession.class,
								Integer.class, Integer.class }, new Object[] {
								this, new Integer(tbRevoke.getReasonCode()),
								new Integer(tbRevoke.getAdditionalInformation()) }));
			}
			
			if (tbRevoke.getReasonCode() == 2) {
				startT12Timer(tbRevoke.getAdditionalInformation() * 1000);
			}
			
			break;
		default:
			logger.warn("Event handling (TB Revoke) not implemented yet in this state ("
					+ pocSessionState.toString() + ")!");
			break;
		}
	}

	/**
	 * Processes a TB Taken event from the PoC server.
	 * 
	 * @param tbTaken
	 *            The received TB Taken.
	 */
	protected synchronized void processTbTaken(TbTaken tbTaken, boolean isTbcp) {
		logger.debug("session '" + getFirstPocSessionId() + "' received R:TB_Taken ["
				+ pocSessionState.toString() + "]" + " isTbcp?" + isTbcp);

		this.tbIdleReceived = false;

		// Any Taken marks a burst as exchanged, even in a state not handled below.
		this.setTbExchanged(true);
		
		switch (pocSessionState.getState()) {
		case 2: {
			// Stats listeners get a taken event only for real TBCP packets, not for a Taken
			// replayed by releaseTalkBurst.
			if (isTbcp == true) {
				Enumeration<IPocSessionStatsListener> enume = statsListeners.elements();
				while (enume.hasMoreElements()) {
					logger.trace("PocSession.StatsListener: onIdle: ");
					enume.nextElement().onSessionTakenEvent(this);
				}
			} else {
				logger.debug("PocSession:Do not send session taken event because media after idle!");
			}
			
			Enumeration<IPocSessionListener> enume1 = listeners.elements();
			while (enume1.hasMoreElements()) {
				notifierManager.notify(new Notification(enume1.nextElement(),
						"talkBurstTaken", new Class[] { PocSession.class, String.class, String.class },
						new Object[] { this, tbTaken.getGrantedPocClientCName(), tbTaken.getGrantedPocClientName() }));
			}
			
			// The last-RTP timestamp is set to now, and T13 starts waiting for the idle that
			// should end this burst.
			this.setLastRtpPacketTimestamp(System.currentTimeMillis());
			
			this.startT13Timer();
			break;
		}
		case 4: {
			// A granted-client name equal to the originator's display name is treated as the Taken
			// that comes with the local grant and is not notified. The bookkeeping after the
			// switch still runs.
			if (this.originator != null
					&& this.originator.getDisplayName() != null
					&& tbTaken.getGrantedPocClientName() != null
					&& tbTaken.getGrantedPocClientName().equals(this.originator.getDisplayName())) {
				// we receive a Taken when granted - ignore it as already notified
				break;
			}
			
			Enumeration<IPocSessionListener> enume = listeners.elements();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"talkBurstTaken", new Class[] { PocSession.class,
								String.class, String.class }, new Object[] {
								this, tbTaken.getGrantedPocClientCName(),
								tbTaken.getGrantedPocClientName() }));
			}

			// In state 4 another user has won the floor: T11 stops, T13 starts and the request
			// ends in the taken transition. If the machine refuses, T13 is stopped again and
			// nothing after the switch runs.
			stopT11Timer();
			startT13Timer();

			try {
				pocSessionState.receiveTBTaken();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state to process a Talk Burst Taken!");
				stopT13Timer();
				return;
			}
			break;
		}
		case 16: {
			Enumeration<IPocSessionListener> enume = listeners.elements();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"talkBurstTaken", new Class[] { PocSession.class,
								String.class, String.class }, new Object[] {
								this, tbTaken.getGrantedPocClientCName(),
								tbTaken.getGrantedPocClientName() }));
			}

			startT13Timer();
			// In state 16 the Taken ends the wait for the release answer, so T10 stops.
			stopT10Timer();
			try {
				pocSessionState.receiveTBTaken();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state to process a Talk Burst Taken!");
				stopT13Timer();
				return;
			}
			break;
		}
		case 32: {
			Enumeration<IPocSessionListener> enume = listeners.elements();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"talkBurstTaken", new Class[] { PocSession.class,
								String.class, String.class }, new Object[] {
								this, tbTaken.getGrantedPocClientCName(),
								tbTaken.getGrantedPocClientName() }));
			}

			startT13Timer();
			try {
				pocSessionState.receiveTBTaken();
			} catch (StateMachineException e) {
				logger.error("PoC session in incorrect state to process a Talk Burst Taken!");
				stopT13Timer();
				return;
			}
			break;
		}
		default:
			logger.warn("Event handling (TB Taken) not implemented yet in this state("
					+ pocSessionState.toString() + ")!");
			break;
		}

		// Reached for every state, including unhandled ones, unless a transition failed above. The
		// talker is added once per SSRC, kept in both Taken fields and marked for a single burst
		// count.
		Long ssrc = new Long(tbTaken.getGrantedPocClientSsrc());
		if (participants.get(ssrc) == null) {
			participants.put(ssrc, new PocSessionParticipant(
					tbTaken.getGrantedPocClientSsrc(), tbTaken
							.getGrantedPocClientCName(), tbTaken
							.getGrantedPocClientName()));
		}
		this.lastTbTakenReceived = tbTaken;
		this.lastTbTakenReceivedStored = tbTaken;
		
		this.limitCountOngoing = true;
		
		// Taken may carry the number of participants
		int newParticipantNumber = tbTaken.getParticipants();
		// Same participant-count rule as in processTbGranted.
		if (this.getPocSessionType() != PocSession.O2O_POC_SESSION_TYPE) {
			if (newParticipantNumber > 0) {
				this.participantsNumberFromTB = newParticipantNumber;
				                                          
				Enumeration<IPocSessionListener> enume1 = listeners.elements();
				while (enume1.hasMoreElements()) {
					notifierManager
							.notify(new Notification(enume1
									.nextElement(),
									"talkBurstParticipantCount",
									new Class[] { PocSession.class,
											Integer.class },
									new Object[] { this,
											new Integer(participantsNumberFromTB) }));
				}						
			}
		}							
	}

	/**
	 * Processes a TB Taken Ack event from the PoC server
	 * (!!!unsolicited!!!...). Not implemented yet.
	 * 
	 * @param tbTakenAck
	 *            The received TB Taken Acknowledge.
	 */
	protected synchronized void processTbTakenAck(TbTakenAck tbTakenAck) {
		logger.debug("session '" + getFirstPocSessionId() + "' received R:TB_Taken_ack ["
				+ pocSessionState.toString() + "]");
		this.tbIdleReceived = false;
		throw new RuntimeException("method processTbTakenAck not implemented!");
	}

	/**
	 * Processes a T10 timeout.
	 */
	protected synchronized void processT10Timeout() {
		int max = (int) service.getConfigurationProfile().getPoc().getRtp()
				.getT10().getRetransmissions();
		// c is the 1-based firing number: startT10Timer(N) sets t10TimerN to N, and each retry
		// decrements it. Example with max 3: firings 1 and 2 resend TB Release and rearm, and
		// firing 3 equals max and forces the release.
		int c = max - t10TimerN + 1;
		logger.info("session '" + getFirstPocSessionId() + "' fired T10 timer " + c + "/"
				+ max + " times [" + pocSessionState.toString() + "]");
		if (c != max) { // t10TimerN could be modified elsewhere -> cannot be
						// used...
			switch (pocSessionState.getState()) {
			case 16:
				try {
					if (RtpManager.isRtpSessionManagerAvailable()
							&& rtpSessionManager != null) {
						rtpSessionManager.sendRtcpPacket(this, tbRelease);
					} else {
						service.getRtpManager().sendRtcpPacket(this, tbRelease);
					}
				} catch (Exception e) {
					logger.error("Can't release Talk Burst to PoC server: network failure!");
					return;
				}
				// Rearmed with the decremented count before the state machine hears of the firing.
				// If the machine refuses, T10 is stopped.
				startT10Timer(--t10TimerN);

				try {
					pocSessionState.t10Fired();
				} catch (StateMachineException e) {
					logger.error("An error occured when processing a T10 timeout: incorrect state ("
							+ pocSessionState.toString() + ")!");
					stopT10Timer();
					return;
				}
				break;
			default:
				logger.warn("T10 timer fired 1 time in incorrect state ["
						+ pocSessionState.toString() + "]");

			}
		} else { // N times fired
			logger.info("T10 timer fired N times: forcing TB released.");
			switch (pocSessionState.getState()) {
			case 16:
				try {
					pocSessionState.t10FiredNTimes();
				} catch (StateMachineException e) {
					logger.error("An error occured when processing a T10 timeout (fired N times): incorrect state!");
					return;
				}
				break;
			default:
				logger.warn("T10 timer fired N times in incorrect state ["
						+ pocSessionState.toString() + "]");
				break;
			}
		}
	}

	/**
	 * Processes a T11 timeout.
	 */
	protected synchronized void processT11Timeout() {
		int max = (int) service.getConfigurationProfile().getPoc().getRtp()
				.getT11().getRetransmissions();	
		// Counted as for T10. With max 3 the request is sent once at start and resent on firings 1
		// and 2; firing 3 is the timeout.
		int c = max - t11TimerN + 1;
		logger.info("session '" + getFirstPocSessionId() + "' fired T11 timer " + c + "/"
				+ max + " times [" + pocSessionState.toString() + "]");

		if (c != max) { // t11TimerN could be modified elsewhere -> cannot be
			// used...
			switch (pocSessionState.getState()) {
			case 4:
				try {
					if (RtpManager.isRtpSessionManagerAvailable()
							&& rtpSessionManager != null) {
						rtpSessionManager.sendRtcpPacket(this, tbRequest);
					} else {
						service.getRtpManager().sendRtcpPacket(this, tbRequest);
					}
				} catch (Exception e) {
					// A retransmission failure ends the request at once. T11 stops, the machine
					// takes the N-times transition and queuing stops. Service listeners then get
					// networkException.
					stopT11Timer();
					try {
						pocSessionState.t11FiredNTimes();
					} catch (StateMachineException e1) {
						logger.error("An error occured when processing a T11 timeout: incorrect state!");
					}
					
					if (queuingThread != null && queuingThread.isRunning()) {
						logger.debug("Stop queuing for TB grant.");
						queuingThread.stopQueueingThread();
					}
					
					String errorMessage = "Can't request Talk Burst to PoC server: network failure!";
					logger.error(errorMessage);

					Enumeration<IPocServiceListener> enume = service
							.getListeners();
					while (enume.hasMoreElements()) {
						notifierManager.notify(new Notification(enume
								.nextElement(), "networkException",
								new Class[] { PocService.class,
										NetworkOmaSdkException.class },
								new Object[] {
										service,
										new NetworkOmaSdkException(
												errorMessage, e) }));
					}
					return;
				}
				startT11Timer(--t11TimerN);

				try {
					pocSessionState.t11Fired();
				} catch (StateMachineException e) {
					logger.error("An error occured when processing a T11 timeout: incorrect state!");
					stopT11Timer();
					return;
				}
				break;
			default:
				logger.warn("T11 timer fired in incorrect state ["
						+ pocSessionState.toString() + "]");
				break;			
			}
		} else { // N times fired
			logger.info("T11 timer fired N times: TB request timeout.");

			switch (pocSessionState.getState()) {
			case 4:
				// no timeout notification while queuing
				if (queuingThread == null || (queuingThread != null && !queuingThread.isRunning())) {
					Enumeration<IPocSessionListener> enume = listeners.elements();
					while (enume.hasMoreElements()) {
						enume.nextElement().talkBurstRequestTimeout(this);
					}
				}
				try {
					pocSessionState.t11FiredNTimes();
				} catch (StateMachineException e) {
					logger.error("An error occured when processing a T11 timeout: incorrect state!");
					return;
				}
				break;
			default:
				logger.warn("T11 timer fired in incorrect state ["
						+ pocSessionState.toString() + "]");
				break;
			}
		}
	}

	/**
	 * Processes a T12 timeout.
	 */
	protected synchronized void processT12Timeout() {
		logger.info("session '" + getFirstPocSessionId() + "' fired T12 timer ["
				+ pocSessionState.toString() + "]");
		// Clearing the task ends the T12 wait, so requestTalkBurst accepts requests again.
		t12TimerTask = null;
	}

	/**
	 * Processes a T13 timeout.
	 */
	protected synchronized void processT13Timeout() {
		logger.error("session '" + getFirstPocSessionId() + "' fired T13 timer ["
				+ pocSessionState.toString() + "]");
		switch (pocSessionState.getState()) {
		case 2:
			// no TB Idle received in time: simulate one
			TbIdle tbIdle = new TbIdle(0l);
			
			// The idle is built locally with 0 and passed with isTbcp false. processTbIdle then
			// runs its state-2 handling unless received media is being ignored.
			processTbIdle(tbIdle, false);
			break;
		default:
			logger.warn("T13 timer fired in incorrect state ["
					+ pocSessionState.toString() + "]");
			break;
		}
	}

	public Enumeration<IPocSessionListener> getListeners() {
		return listeners.elements();
	}

	public int getLocalAudioRtpPort() {
		return localAudioRtpPort;
	}

	public void setLocalAudioRtpPort(int localAudioRtpPort) {
		this.localAudioRtpPort = localAudioRtpPort;
	}

	public int getLocalTbcpPort() {
		return localTbcpPort;
	}

	public void setLocalTbcpPort(int localTbcpPort) {
		this.localTbcpPort = localTbcpPort;
	}

	public MediaManager getMediaManager() {
		return mediaManager;
	}

	public InetAddress getMediaServerAddress() {
		return mediaServerAddress;
	}

	public PocSessionStateMachine getPocSessionState() {
		return pocSessionState;
	}

	/**
	 * Sets the media input to the system microphone.
	 * 
	 * @throws MediaException
	 */
	public void setMediaInput() throws MediaException {
		mediaManager.setMediaInput();
	}

	/**
	 * Set the media input to the specified MediaInput object.
	 * 
	 * @param mediaInput
	 *            {@link MediaInput} object to set as media input.
	 * @throws MediaException
	 */
	public void setMediaInput2(MediaInput mediaInput) throws MediaException {
		// Push mode. Frames per packet are recomputed from the current transcoder with the same
		// fallback as the constructor. The frame length and sampling frequency are captured once
		// for the listener.
		long ptime = mediaManager.getMediaTranscoder().getPtime();
		// number of speech frames per packet
		framesPerPacket = (int) (ptime / mediaManager.getMediaTranscoder()
				.getSpeechFrameLength());
		if (framesPerPacket < 1) {
			framesPerPacket = mediaManager.getMediaTranscoder()
					.getSpeechFrameLength();
		}

		final int speechFrameLength = mediaManager.getMediaTranscoder()
				.getSpeechFrameLength();
		final int samplingFrequency = mediaManager.getMediaTranscoder()
				.getSamplingFrequency();

		// The listener encodes each delivered chunk, wraps it in one RTP packet with the session's
		// marker, SSRC and timestamp, advances the timestamp and sends it; send failures are only
		// logged. The last argument asks for chunks of one packet's worth, for example 640 bytes
		// for 20, 8000 and 2 frames.
		mediaInput.setMediaInputListener(
				// inline listener that encodes and sends the received audio
				new MediaInput.IMediaInputListener() {
					@Override
					public void audioReceivedNotification(byte[] data,
							int length) {

						logger.debug("audio received: length=" + length);
						byte[] encodedData = mediaManager.getMediaTranscoder()
								.encode(data, 0, length);

						logger.info("PocSession:generate rtp packet for ssrc:"
								+ ssrc + ", speechFrameLength="
								+ speechFrameLength + ", samplingFrequency="
								+ samplingFrequency);

						RtpDataPacket speechPacket = RtpManager.createSpeechPacket(
								marker, payloadType, ssrc, framesPerPacket,
								getMediaServerAddress(),
								getServerAudioRtpPort(),
								speechFrameLength,
								samplingFrequency,
								rtpTimeStamp);
						rtpTimeStamp += framesPerPacket * (speechFrameLength * samplingFrequency) / 1000;
						
						speechPacket.setPayload(encodedData);
						try {
							if (RtpManager.isRtpSessionManagerAvailable()
									&& rtpSessionManager != null) {
								rtpSessionManager.sendRtpPacket(
										PocSession.this, speechPacket);
							} else {
								service.getRtpManager().sendRtpPacket(
										PocSession.this, speechPacket);
							}
						} catch (Exception e) {
							String errorMessage = "An error occured while sending media packet! Stop sending media.";

							logger.error(errorMessage);
						}

						// Cleared after every packet, so only the first packet after startMedia
						// carries the marker.
						marker = false;
					}
				}, speechFrameLength * samplingFrequency * 2 / 1000 * framesPerPacket);

		mediaManager.setMediaInput(mediaInput);
	}

	/**
	 * Returns the current media input.
	 * 
	 * @return The media input of the media manager.
	 */
	public MediaInput getMediaInput() {
		return mediaManager.getMediaInput();
	}

	/**
	 * Set the media input to the specified File object.
	 * 
	 * @param inputFile
	 *            File to set as media input.
	 * @throws MediaException
	 */
	public void setMediaInput(File inputFile) throws MediaException {
		mediaManager.setMediaInput(inputFile);
	}

	/**
	 * Set the media input to the specified InputStream object.
	 * 
	 * @param inputStream
	 *            InputStream to set as media input.
	 * @throws MediaException
	 */
	public void setMediaInput(InputStream inputStream) throws MediaException {
		mediaManager.setMediaInput(inputStream);
	}

	/**
	 * Set the media input to the specified MediaInput object.
	 * 
	 * @param mediaInput
	 *            {@link MediaInput} object to set as media input.
	 * @throws MediaException
	 */
	public void setMediaInput(MediaInput mediaInput) throws MediaException {
		mediaManager.setMediaInput(mediaInput);
	}

	public void setMediaServerAddress(InetAddress mediaServerAddress) {
		this.mediaServerAddress = mediaServerAddress;
	}

	public int getServerAudioRtpPort() {
		return serverAudioRtpPort;
	}
	
	public int getServerVideoRtpPort() {
		return serverVideoRtpPort;
	}


	/**
	 * Set up the priority of a poc session to primary.
	 * 
	 * @throws NetworkOmaSdkException
	 * @throws PocSessionException
	 */
	public void setToPrimary() throws PocSessionException,
			NetworkOmaSdkException {
		// Before initiation the priority is only stored in pocSessPriority. Once initiated, a
		// priority re-INVITE is sent in the dialog, and its response returns through processEvent.
		if (this.isInitiated()) {
			try {
				Request req = service
						.getSipMessageFactory()
						.createSetPocSessionPriorityRequest(this, pocSessionId,
								service.getSipService().getLocalUser(), sipDialog,
								service.getConfigurationProfile()
										.getPoc()
										.getQueuingSupport(),
								PRIORITY_PRIMARY, false, false, true, false,
								this.mediaManager);

				ClientTransaction clientTransaction = sipProvider
						.getNewClientTransaction(req);
				sipDialog.sendRequest(clientTransaction);
			} catch (ParseException e) {
				String errorMessage = "An error occured while creating a SIP INVITE for changing priority of a PoC session to 'primary'!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (InvalidArgumentException e) {
				String errorMessage = "An error occured while creating a SIP INVITE for changing priority of a PoC session to 'primary'!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (TransactionUnavailableException e) {
				String errorMessage = "An error occured while creating a SIP INVITE for changing priority of a PoC session to 'primary'!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (TransactionDoesNotExistException e) {
				String errorMessage = "An error occured while creating a SIP INVITE for changing priority of a PoC session to 'primary'!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (SipException e) {
				String errorMessage = "An error occured while sending a SIP INVITE for changing priority of a PoC session to 'primary'!";
				logger.error(errorMessage);
				throw new NetworkOmaSdkException(errorMessage, e);
			}
		} else {
			pocSessPriority = PRIORITY_PRIMARY;
		}
	}

	/**
	 * Set up the priority of a poc session to secondary.
	 * 
	 * @throws PocSessionException
	 * @throws NetworkOmaSdkException
	 * 
	 */
	public void setToSecondary() throws PocSessionException,
			NetworkOmaSdkException {
		// Same flow as setToPrimary: stored before initiation, otherwise sent in the dialog as a
		// priority re-INVITE with a different flag set.
		if (this.isInitiated()) {
			try {
				Request req = service
						.getSipMessageFactory()
						.createSetPocSessionPriorityRequest(this, pocSessionId,
								service.getSipService().getLocalUser(), sipDialog,
								service.getConfigurationProfile()
										.getPoc()
										.getQueuingSupport(),
								PRIORITY_PRIMARY, false, false, false, false,
								this.mediaManager);

				ClientTransaction clientTransaction = sipProvider
						.getNewClientTransaction(req);
				sipDialog.sendRequest(clientTransaction);
			} catch (ParseException e) {
				String errorMessage = "An error occured while creating a SIP INVITE for changing priority of a PoC session to 'secondary'!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (InvalidArgumentException e) {
				String errorMessage = "An error occured while creating a SIP INVITE for changing priority of a PoC session to 'secondary'!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (TransactionUnavailableException e) {
				String errorMessage = "An error occured while creating a SIP INVITE for changing priority of a PoC session to 'secondary'!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (TransactionDoesNotExistException e) {
				String errorMessage = "An error occured while creating a SIP INVITE for changing priority of a PoC session to 'secondary'!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (SipException e) {
				String errorMessage = "An error occured while sending a SIP INVITE for changing priority of a PoC session to 'secondary'!";
				logger.error(errorMessage);
				throw new NetworkOmaSdkException(errorMessage, e);
			}
		} else {
			pocSessPriority = PRIORITY_SECONDARY;
		}
	}

	public void setServerAudioRtpPort(int serverAudioRtpPort) {
		logger.debug("setServerAudioRtpPort -> port="+serverAudioRtpPort);
		this.serverAudioRtpPort = serverAudioRtpPort;
	}
	
	public void setServerVideoRtpPort(int serverVideoRtpPort) {
		logger.debug("setServerVideoRtpPort -> port="+serverVideoRtpPort);
		this.serverVideoRtpPort = serverVideoRtpPort;
	}	

	public void setServerRtcpPort(int serverRtcpPort) {
		logger.debug("setServerRtcpPort -> port=" + serverRtcpPort);
		this.serverRtcpPort = serverRtcpPort;
	}

	public void setPayloadType(int payloadType) {
		this.payloadType = payloadType;
	}

	public int getPayloadType() {
		return this.payloadType;
	}
	
	public int getServerTbcpPort() {
		// MCPTT uses the dedicated TBCP port, otherwise the RTCP port is used
		boolean isMcptt = false;
		// The profile is read on every call. If it cannot be read, isMcptt stays false and the
		// RTCP port is returned.
		try {
			isMcptt = ConfigurationManager.getInstance().getProfile().getPoc().isMcptt();
		} catch (ConfigurationException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (isMcptt) {
			return serverTbcpPort;
		} 
		return serverRtcpPort;
	}
	
	public int getServerRtcpPort() {
		return serverRtcpPort;
	}	

	public void setServerTbcpPort(int serverTbcpPort) {
		logger.debug("setServerTbcpPort -> session=" + System.identityHashCode(this) + " port=" + serverTbcpPort);
		this.serverTbcpPort = serverTbcpPort;
	}

	public synchronized void startTalkburst() throws PocSessionException,
			MediaException {
	
        perfLogger.trace("sdk-startTb-start");

        // Requires state 8. In pull mode the recording thread is told to start recording with
        // framesPerPacket before startMedia schedules the sending task.
        if (this.pocSessionState.getState() != 8) {
			throw new PocSessionException(
					"Can't start talk burst when not in U_HAS_PERMISSION state!");
		}

		try {
			if (mediaManager.getMediaInput().getMediaInputListener() == null) {

				if (!START_RECORDING_BEFORE_GRANTED) {
					recordingThread.startRecording(this.framesPerPacket);
				}
			}
			startMedia();
		} catch (MediaException ex) {
			logger.warn("problems with audio in startRecording: "
					+ ex.getMessage());
			throw ex;
		}
	}

	/**
	 * Starts the local T10 timer.
	 * 
	 * @param numExecutions
	 *            Number of T10 expiration for which the timer is restarted.
	 */
	protected synchronized void startT10Timer(int numExecutions) {
		// Each call schedules one one-shot task for the configured T10 time. Retries come from
		// processT10Timeout calling this again with a lower count.
		t10TimerN = numExecutions;
		t10TimerTask = new TimerTask() {
			@Override
			public void run() {
				processT10Timeout();
			}
		};
		timers.schedule(t10TimerTask, service.getConfigurationProfile()
				.getPoc().getRtp().getT10().getTime());
		logger.debug("session '" + getFirstPocSessionId() + "' started T10 timer ("
				+ numExecutions + "x"
				+ service.getConfigurationProfile().getPoc().getRtp().getT10().getTime()
				+ " ms) [" + pocSessionState.toString() + "]");
	}

	/**
	 * Starts the local T11 timer.
	 * 
	 * @param numExecutions
	 *            Number of T11 expiration for which the timer is restarted.
	 */
	protected synchronized void startT11Timer(int numExecutions) {
		t11TimerN = numExecutions;
		t11TimerTask = new TimerTask() {
			@Override
			public void run() {
				processT11Timeout();
			}
		};
		timers.schedule(t11TimerTask, service.getConfigurationProfile()
				.getPoc().getRtp().getT11().getTime());
		logger.debug("session '" + getFirstPocSessionId() + "' started T11 timer ("
				+ numExecutions + "x"
				+ service.getConfigurationProfile().getPoc().getRtp().getT11().getTime()
				+ " ms) [" + pocSessionState.toString() + "]");
	}

	/**
	 * Starts the local T12 timer.
	 * 
	 * @param delay
	 *            The delay after which the timeout should be processed.
	 */
	protected synchronized void startT12Timer(long delay) {
		// delay is in milliseconds, as computed by processTbRevoke.
		t12TimerTask = new TimerTask() {
			@Override
			public void run() {
				processT12Timeout();
			}
		};
		timers.schedule(t12TimerTask, delay);
		logger.debug("session '" + getFirstPocSessionId() + "' started T12 timer ("
				+ delay + " ms) [" + pocSessionState.toString() + "]");
	}

	/**
	 * Starts the local T13 timer.
	 */
	protected synchronized void startT13Timer() {
		if (isIgnoreReceivedMedia()) {
			return;
		}
		
		// At most one T13 exists. A second start is logged and ignored, so restarting it needs
		// stopT13Timer first.
		if (t13Timer == null) {
			logger.error("starting T13 timer");
			t13Timer = new T13Timer(
					service.getConfigurationProfile().getPoc().getRtp()
							.getT13().getTime(), this);
			t13Timer.startT13Timer();
			logger.debug("session '" + getFirstPocSessionId() + "' started T13 timer ["
					+ pocSessionState.toString() + "]");
		} else {
			logger.error("Attempt to start T13 timer but this timer is already running");
		}
	}

	/**
	 * Stops the talkburst.
	 */
	public abstract void stopTalkburst();

	/**
	 * Stops any running T10 timers.
	 */
	protected void stopT10Timer() {
		// Does nothing when no task exists; otherwise the task is cancelled and forgotten.
		if (t10TimerTask != null) {
			t10TimerTask.cancel();
			t10TimerTask = null;
			logger.debug("session '" + getFirstPocSessionId() + "' stopped T10 timer ["
					+ pocSessionState.toString() + "]");
		}
	}

	/**
	 * Stops any running T11 timers.
	 */
	protected void stopT11Timer() {
		if (t11TimerTask != null) {
			t11TimerTask.cancel();
			t11TimerTask = null;
			logger.debug("session '" + getFirstPocSessionId() + "' stopped T11 timer ["
					+ pocSessionState.toString() + "]");
		}
	}

	/**
	 * Stops any running T12 timers.
	 */
	protected synchronized void stopT12Timer() {
		if (t12TimerTask != null) {
			t12TimerTask.cancel();
			t12TimerTask = null;
			logger.debug("session '" + getFirstPocSessionId() + "' stopped T12 timer ["
					+ pocSessionState.toString() + "]");
		}
	}

	/**
	 * Stops any running T13 timers.
	 */
	protected synchronized void stopT13Timer() {
		if (t13Timer != null) {
			t13Timer.stopT13Timer();
			logger.debug("session '" + getFirstPocSessionId() + "' stopped T13 timer ["
					+ pocSessionState.toString() + "]");
			t13Timer = null;
		}
	}

	/**
	 * Subscribes to the conference state event package.
	 * 
	 * @throws OmaPocSdkException
	 * @throws NetworkOmaSdkException
	 */
	public void subscribeToConferenceStateEventPackage()
			throws OmaPocSdkException, NetworkOmaSdkException {
		confStateEventPkgManager.subscribe();
	}

	/**
	 * Unsubscribes from the conference state event package.
	 * 
	 * @throws OmaPocSdkException
	 * @throws NetworkOmaSdkException
	 */
	public void unsubscribeFromConferenceStateEventPackage()
			throws OmaPocSdkException, NetworkOmaSdkException {
		confStateEventPkgManager.unsubscribe();
	}

	public boolean isMediaOnHold() {
		return mediaOnHold;
	}

	/**
	 * Returns the poc session id.
	 * 
	 * @return The id of this poc session.
	 */
	public Address getPocSessionId() {
		return pocSessionId;
	}

	/**
	 * Sets the poc session id.
	 * 
	 * @param address
	 *            The id of the PoC session.
	 */
	public void setPocSessionId(Address address) {
		// The first address ever set is kept in firstPocSessionId for logging and removal, while
		// pocSessionId follows every update.
		if (firstPocSessionId == null) {
			firstPocSessionId = address;
		}
		pocSessionId = address;
	}

	public Address getFirstPocSessionId() {
		if (firstPocSessionId != null) {
			return firstPocSessionId;
		}
		
		return pocSessionId;
	}
	
	/**
	 * Returns the type of this PoC session (e.g. ad-hoc, pre-arranged) .
	 * 
	 * @return The type of this PoC session, one of the PoC session type
	 *         constants (see start of class).
	 */
	public abstract int getPocSessionType();

	/**
	 * Returns the state machine to handle multiple simultaneous PoC sessions.
	 * 
	 * @return The state machine to handle multiple simultaneous PoC sessions.
	 *         Returns null if the multiple PoC session feature is not
	 *         configured.
	 */
	public SimultaneousPocSessionsStateMachine getSimPocSessionsStateMachine() {
		return simPocSessionsStateMachine;
	}

	/**
	 * Returns the list of participants for the current talkburst
	 * 
	 * @return Enumeration with all the participants for the current talkburst
	 */
	public Enumeration<PocSessionParticipant> getParticipants() {
		return participants.elements();
	}

	/**
	 * Returns the number of participants for the current talkburst
	 * 
	 * @return The number of participants for the current talkburst
	 */
	public int getNumberOfParticipants() {
		return participantsNumberFromTB;
	}

	/**
	 * @return the lastRtpPackectTimestamp
	 */
	public long getLastRtpPackectTimestamp() {
		return lastRtpPackectTimestamp;
	}

	/**
	 * @param lastRtpPackectTimestamp
	 *            the lastRtpPackectTimestamp to set
	 */
	public void setLastRtpPacketTimestamp(long lastRtpPackectTimestamp) {
		this.lastRtpPackectTimestamp = lastRtpPackectTimestamp;
	}

	/**
	 * Queuing
	 */
	public synchronized void queueing(int priority) throws PocSessionException {
		// Outside state 8 a queuing thread starts unless one is already running. In state 8 the
		// call cancels queuing instead.
		if (this.getPocSessionState().getState() != 8) {
			if (queuingThread != null && queuingThread.isRunning()) {
				throw new PocSessionException("Queuing already in progress!");
			}
			
			logger.debug("queuing() --> starting Queuing thread...");
			queuingThread = new QueueingThread(this, priority);
			queuingThread.startQueuingThread();
		} else {
			logger.info("queuing() in state U_HAS_PERMISSION --> calling cancelQueuing()");
			cancelQueueing();
		}
	}

	public synchronized boolean cancelQueueing() {
		boolean res = false;
		if (queuingThread != null && queuingThread.isRunning()) {
			logger.debug("cancelQueueing(): thread running, stopping queuing thread...");
			res = queuingThread.stopQueueingThread();
			queuingThread = null;
			
			// If a TB Idle arrived while the request was pending, sendTBRelease moves the machine
			// back. The method returns false when no queuing thread was running.
			if (tbIdleReceived && this.pocSessionState.getState() == 4 ) {
				logger.warn("A talkburst idle has been received while U_PENDING_TB_REQUEST -> restore state machine");
				try {
					pocSessionState.sendTBRelease();
				} catch (StateMachineException e) {
					e.printStackTrace();
				}
			}
			
		}

		return res;
	}

	/**
	 * Cancels a PoC Session.
	 * 
	 * @throws PocSessionException
	 * @throws NetworkOmaSdkException
	 */
	public abstract void cancel() throws PocSessionException,
			NetworkOmaSdkException;

	protected synchronized void startInviteLocalTimer() {
		inviteLocalTimerTask = new TimerTask() {
			@Override
			public void run() {
				processInviteLocalTimeout();
			}
		};
		
		// The earlier task is not cancelled here; processInviteRinging and processInviteTrying
		// stop it before calling this.
		timers.schedule(inviteLocalTimerTask, PocService.TIMER_B);
		
		logger.debug("INVITE local timer started (" + PocService.TIMER_B + " ms)");
	}
	
	protected synchronized void stopInviteLocalTimer() {
		if (inviteLocalTimerTask != null) {
			inviteLocalTimerTask.cancel();
			inviteLocalTimerTask = null;
			
			logger.debug("INVITE local timer stopped.");
		}
	}		
	
	protected synchronized void processInviteLocalTimeout() {
		logger.info("INVITE local timer fired.");
		
		// Marks initiation over, cancels through the subclass and reports initiateFailure with 408
		// to session listeners. This happens even when the cancel failed; that failure goes to the
		// service listeners.
		initiating = false;

		inviteLocalTimerTask = null;
		
		try {
			cancel();
		} catch (PocSessionException e) {
			String errorMessage = "An error occured while creating a SIP CANCEL for cancelling a PoC session!";
			logger.error(errorMessage);
			
			Enumeration<IPocServiceListener> enume = service
					.getListeners();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(),
						"exception", new Class[] { PocService.class,
								OmaPocSdkException.class },
						new Object[] { service,
								new OmaPocSdkException(errorMessage, e) }));
			}				
		} catch (NetworkOmaSdkException e) {
			String errorMessage = "An error occured while sending a SIP CANCEL for cancelling a PoC session!";
			logger.error(errorMessage);
			
			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume
						.nextElement(), "networkException", new Class[] {
						PocService.class, NetworkOmaSdkException.class },
						new Object[] { service,
								new NetworkOmaSdkException(errorMessage, e) }));
			}						
		}

		Enumeration<IPocSessionListener> enume = listeners.elements();
		while (enume.hasMoreElements()) {
			notifierManager
					.notify(new Notification(enume.nextElement(),
							"initiateFailure",
							new Class[] { PocSession.class, Integer.class },
							new Object[] { this,
									new Integer(Response.REQUEST_TIMEOUT) }));
		}
	}
	

	public long getSsrc() {
		return ssrc;
	}

	public long getRtpTimeStamp() {
		return this.rtpTimeStamp;
	}
	
	public void setRtpTimeStamp(long timestamp) {
		this.rtpTimeStamp = timestamp;
	}
	
	public void setToMuteOn() {
		try {
			// This and the following speaker-output setters print a MediaException and return
			// normally, so callers get no error signal.
			this.getMediaManager().getSpeakerOutput().setToMuteOn();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
	}

	public void setToMuteOff() {
		try {
			this.getMediaManager().getSpeakerOutput().setToMuteOff();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
	}

	public void setVolumeAsInt(int volume) {
		try {
			this.getMediaManager().getSpeakerOutput().setVolumeAsInt(volume);
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
	}

	public void setToCenter() {
		try {
			this.getMediaManager().getSpeakerOutput().setToCenter();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
	}

	public void setToLeft() {
		try {
			this.getMediaManager().getSpeakerOutput().setToLeft();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
	}

	public void setToRight() {
		try {
			this.getMediaManager().getSpeakerOutput().setToRight();
		} catch (MediaException ex) {
			ex.printStackTrace();
		}
	}
	
	// Periodically sends a SIP OPTIONS in the dialog to refresh NAT bindings.
	public void startNATRefreshByOptions() {
		// A dedicated Timer sends an OPTIONS within the dialog at once and then every
		// PocService.keepAliveInterval ms. Each failure is printed and the next run still happens.
		long refreshTime = PocService.keepAliveInterval;

		timerRefreshByOptionsTimerTask = new Timer("refresh sip invite by options");
		refreshByOptionsTimerTask = new TimerTask() {
			@Override
			public void run() {
				try {
					Request req = service.getSipMessageFactory()
							.createOptionsMessage(pocSessionId, service.getSipService().getLocalUser(), sipDialog);
					ClientTransaction clientTransaction = sipProvider
							.getNewClientTransaction(req);
					sipDialog.sendRequest(clientTransaction);
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (InvalidArgumentException e) {
					e.printStackTrace();
				} catch (TransactionUnavailableException e) {
					e.printStackTrace();
				} catch (SipException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		timerRefreshByOptionsTimerTask.schedule(refreshByOptionsTimerTask,
				0L, refreshTime);		
	}
	
	protected void stopNATRefreshByOptions() {
		if (timerRefreshByOptionsTimerTask != null) {
			if (refreshByOptionsTimerTask != null) {
				refreshByOptionsTimerTask.cancel();
				refreshByOptionsTimerTask = null;
			}
			
			timerRefreshByOptionsTimerTask.cancel();
			timerRefreshByOptionsTimerTask = null;
		}
	}

	public static RtpDataPacket createSpeechPacket(boolean marker,
			int payloadType, long ssrc, int framesPerPacket,
			InetAddress dstAddress, int dstPort, int speechFrameLength,
			int samplingFrequency, long rtpTimeStamp) {		
		// Sequence numbers wrap within 16 bits: 65535 + 1 becomes 0. Only the marker, payload
		// type, SSRC, address, port, sequence number and timestamp reach the packet.
		seqNumber = (seqNumber + 1) & 0xFFFF;
		
		RtpDataPacket rtpPacket = RtpDataPacket.createSpeechPacket(
				marker, payloadType, ssrc,
				dstAddress, dstPort, seqNumber,
				rtpTimeStamp);
		
		return rtpPacket;
	}

	public RtcpPacket createRtcpPacket (byte[] data, int length) {
		RtcpPacket pkt = null;
		try {
			// Returns null when the bytes cannot be parsed as RTCP.
			pkt = RtcpPacket.createRtcpPacket(data, length);
		} catch (RtpException e) {		
			e.printStackTrace();
		}
		
		return pkt;
	}
	
	private Timer timer = null;
	private TimerTask timerTaskKeepAlive = null;

	public void startOngoingSessionRTPandRTCPandTBCPKeepAlives(InetAddress proxyAddress, int rtpPort, int rtcpPort, int tbcpPort) throws UnknownHostException {
		logger.info("start keep-alive timer for ports RTP=" + rtpPort + ", RTCP=" + rtcpPort + "TBCP=" + tbcpPort);

		final InetAddress destAddr = proxyAddress;
		final int rtpDestPort = rtpPort;
		final int rtcpDestPort = rtcpPort;
		final int tbcpDestPort = tbcpPort;

		// Any earlier keep-alive Timer and task are cancelled first, so only one keep-alive loop
		// runs per session.
		if (timer != null) {
			if (timerTaskKeepAlive != null) {
				timerTaskKeepAlive.cancel();
			}				
			timer.cancel();
		}
		timerTaskKeepAlive = null;
		timer = null;

		// Runs every 250 ms. With sends on runs 0 to 4 and on every 20th run, keep-alives go out
		// five times in the first second, then at run 20 (5000 ms) and every 5000 ms after.
		timer = new Timer("PoC Session");
		timerTaskKeepAlive = new TimerTask() {
			int iterationNumber = 0;

			@Override
			public void run() {
				try {
					// send on the first runs, then only every 20th run
					if (iterationNumber < 5 || iterationNumber % 20 == 0) {
						logger.trace("send dummy packets for ports RTP=" + rtpDestPort + ", RTCP=" + rtcpDestPort + ", TBCP=" + tbcpDestPort);
						byte[] keepAlivePayload = new byte[2];
						keepAlivePayload[0] = 13;
						keepAlivePayload[1] = 10;

						// The payload type comes from the STUN keep-alive setting; when that
						// setting is absent or 0, it is 127.
						int payloadType = 127; // default
						if (service.getConfigurationProfile().getStunServers().getKeepAlive() == null) {
							logger.info("Payload type not specified");
						} else {
							payloadType = (int) service.getConfigurationProfile().getStunServers().getKeepAlive().getRtpPayloadType();
						}

						if (payloadType == 0) {
							payloadType = 127;
						}
						
						RtpDataPacket rtpKeepAlivePacket = createSpeechPacket(
								false, payloadType, ssrc, 0,
								proxyAddress, rtpPort, 0, 0, System.currentTimeMillis());
						rtpKeepAlivePacket.setPayload(keepAlivePayload);
						
						// The RTP keep-alive is rebuilt from its bytes and sent to the given
						// address and RTP port. The RTCP packet built next is addressed to the
						// server TBCP port and then redirected to the given RTCP port.
						RtpPacket rtp = new RtpPacket(rtpKeepAlivePacket.getBytes());			
						
						rtp.setDstAddress(destAddr);
						rtp.setDstPort(rtpDestPort);
						sendDummyPacketForRTP(rtp);						

						RtcpPacket rtcpKeepAlivePacket = service.getRtpManager().createRtcpMessage(ssrc, payloadType, getMediaServerAddress(), getServerTbcpPort());
						
						rtcpKeepAlivePacket.setDstAddress(destAddr);
						rtcpKeepAlivePacket.setDstPort(rtcpDestPort);
						sendDummyPacketForRTCP(rtcpKeepAlivePacket);

						// TBCP
						RtpPacket packet = new RtpPacket();
						// The TBCP keep-alive is an empty RTP packet with payload type 80, sent as
						// a raw datagram to the TBCP port.
						packet.setPayloadType(80);
						sendDummyPacketForTBCP(packet.getBytes(), packet.getLength(), destAddr, tbcpDestPort);
					}
				} catch (SocketException e) {
					// A SocketException stops the whole keep-alive loop; other exceptions are
					// printed and the loop goes on.
					if (timerTaskKeepAlive != null) {
						timerTaskKeepAlive.cancel();
					}				
					timerTaskKeepAlive = null;
					if (timer != null) {
						timer.cancel();
					}
					timer = null;
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				iterationNumber++;
			}
		};

		timer.scheduleAtFixedRate(timerTaskKeepAlive, 0, 250);
	}

	
	
	public void stopOngoingSessionRTPandRTCPKeepAlives() {
		logger.info("stopping keep-alive RTP / RTCP timer...");
		if (timer != null) {
			if (timerTaskKeepAlive != null) {
				timerTaskKeepAlive.cancel();
			}				
			timer.cancel();
		}
		timerTaskKeepAlive = null;
		timer = null;
	}	
	
	public void sendDummyPacketForRTP(byte[] buf, int length, InetAddress address, int port) throws IOException {
		// The raw-datagram senders prefer the per-session RTP manager when available. The TBCP
		// variant goes through the RTCP path.
		DatagramPacket dummyPacket = new DatagramPacket(buf, length, address, port);
		if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null) {
			rtpSessionManager.sendPacketForRTP(dummyPacket);
		} else {
			service.getRtpManager().sendPacketForRTP(dummyPacket);
		}
		
	}

	public void sendDummyPacketForRTCP(byte[] buf, int length, InetAddress address, int port) throws IOException {
		DatagramPacket dummyPacket = new DatagramPacket(buf, length, address, port);
		if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null) {
			rtpSessionManager.sendPacketForRTCP(dummyPacket);
		} else {
			service.getRtpManager().sendPacketForRTCP(dummyPacket);
		}
		
	}

	public void sendDummyPacketForTBCP(byte[] buf, int length, InetAddress address, int port) throws IOException {
		DatagramPacket dummyPacket = new DatagramPacket(buf, length, address, port);
		if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null)  {
			rtpSessionManager.sendPacketForRTCP(dummyPacket);			
		} else {
			service.getRtpManager().sendPacketForRTCP(dummyPacket);
		}		
	}
	
	public void sendDummyPacketForRTP(RtpPacket rtp) throws OmaPocSdkException, IOException, RtpException {
		if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null) {
			rtpSessionManager.sendRtpPacket(this, rtp);
		} else {
			service.getRtpManager().sendRtpPacket(this, rtp);
		}
	}

	public void sendDummyPacketForRTCP(RtpPacket rtp) throws OmaPocSdkException, IOException, RtpException {
		if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null)  {
			rtpSessionManager.sendRtcpPacket(this, rtp);			
		} else {
			service.getRtpManager().sendRtcpPacket(this, rtp);
		}
	}

	public void sendDummyPacketForTBCP(RtpPacket rtp) throws OmaPocSdkException, IOException, RtpException {
		// Unlike the other senders, this one always uses the service-wide RtpManager.
		service.getRtpManager().sendRtcpPacket(this, rtp);
	}	
	
	
	public long getSessionId() {
		return sessionId;
	}

	public void notifyTBLimitReached() {
        // Listeners receive the license maximum as the count. A failure for one listener is
        // printed and the rest are still notified.
        Enumeration<IPocSessionListener> enume = listeners.elements();
        while (enume.hasMoreElements()) {
                try {
                      notifierManager.notify(new Notification(enume.nextElement(),
                    		                                  "talkburstLimitByLicenseReached", 
                                                              new Class[] { PocSession.class, Integer.class }, 
                                                              new Object[] { this, new Integer(LicenseTBCountLimiter.MAX_TB_LIMIT_LICENSE) }));
              } catch (Exception e) {
                     e.printStackTrace();
              }
        }	
   }
		
	/** @return false when the packet is to be dropped: replayed or failing SRTP authentication */
	public abstract boolean decipherRtcpPacket(ISrtpPacket srtcpPacket);
	
	/** @return false when the packet is to be dropped: replayed or failing SRTP authentication */
	public abstract boolean decipherRtpPacket(RtpPacket rtpPacket); 
	
	public abstract void setClientCryptoAttribute(SrtpCryptoAttribute clientCryptoAttribute);
	
	public abstract SrtpCryptoAttribute getClientCryptoAttribute();
	
	public abstract SRTPManager getOutgoingSrtpManager(long ssrc, int localRoc);
	
	public abstract SRTCPManager getOutgoingSrtcpManager(long ssrc);

	public abstract SRTPManager getIncomingSrtpManager(long ssrc, int remoteRoc);
	
	public abstract SRTCPManager getIncomingSrtcpManager(long ssrc);
	
	public abstract SrtpCryptoAttribute getServerCryptoAttribute();

	public int getCryptoTag() {
		// Returns the server crypto attribute's tag, or 1 while none is set.
		if (getServerCryptoAttribute() != null) {
			logger.debug("PocSession.getCryptoTag: using tag " + getServerCryptoAttribute().getTag());
			return getServerCryptoAttribute().getTag();
		}

		logger.debug("PocSession.getCryptoTag: no crypto tag still set: using 1");
		return 1;
	}	
	
	protected boolean isAmbientListening = false;
	
	public boolean isAmbientListening() {
		return isAmbientListening;
	}
	
	
	public void rejoinWithDistress() throws PocSessionException, NetworkOmaSdkException {
	}

	/**
	 * True after a TB Taken or TB Granted in state 4. False after a TB Revoke or a TB Idle in
	 * states 2 or 16.
	 */
	private boolean tbExchanged = false;

	public boolean isTbExchanged() {
		return tbExchanged;
	}

	public void setTbExchanged(boolean tbExchanged) {
		this.tbExchanged = tbExchanged;
	}
	
	public void rejoinMultiple(int emergencyInd) throws PocSessionException, NetworkOmaSdkException {
	}
	
}
