/*
 * Runs a chat-type group PoC session on top of PocSessionOD. It joins the group with an INVITE,
 * then handles incoming INVITEs, Tb events, BYE and media packets. Emergency upgrade and downgrade
 * are read from the MCPTT info XML part of incoming INVITEs and of join 200 OKs using plain string
 * searches. They are recorded in two flags and passed to listeners as emergencyUpgrade or
 * emergencyDowngrade notifications. Three timers use the session state: a one-shot inactivity
 * check started when a call ends outside an emergency, a 60-second media monitor started on 200
 * OK, and an optional distress refresh that re-sends a distress INVITE. The sessionEstablished
 * flag gates processInvite: until a 200 OK arrives, incoming INVITEs are answered with 491.
 */
package net.ralmevan.omasdk.omapoc;

import gov.nist.javax.sip.header.extensions.SessionExpires;
import gov.nist.javax.sip.message.Content;
import gov.nist.javax.sip.message.MultipartMimeContent;
import gov.nist.javax.sip.message.SIPRequest;
import gov.nist.javax.sip.message.SIPResponse;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.sip.ClientTransaction;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
import javax.sip.TransactionDoesNotExistException;
import javax.sip.TransactionUnavailableException;
import javax.sip.header.FromHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpManager;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbGranted;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbIdle;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbRevoke;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbTaken;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocEventFactory;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.pocmanager.PocManager;

/**
 * Implements IChatSession with the group URI as the session's identity: the constructor makes it
 * the session id, and toString returns it.
 */
public class ChatPocSessionOD extends PocSessionOD implements IChatSession {
    /**
     * Group this session joins; its URI becomes the session id, is passed to the join and rejoin
     * INVITE builders, and appears in the media monitor's log lines.
     */
    private PocGroup group;
    /** Inactivity timeout in milliseconds. */
    private static final long CHAT_INACTIVITY_TIMEOUT = 6000;
    /**
     * One-shot timer for the inactivity check. A java.util.Timer cannot schedule again once
     * cancelled, and stopInactivityTimer and dispose both cancel it, so startInactivityTimer
     * replaces it with a fresh instance each time.
     */
    private Timer cInactivityTimer = new Timer("inactivityTimer");
    /**
     * Set only when the inactivity timer is started; the task compares the current time against it
     * when it fires.
     */
    private long cLastActivityTimestamp;
    private TimerTask cInactivityTimerTask = null;

    /** Indicates whether or not a chat call has started. */
    private boolean isCallStarted;

    /**
     * Set by processInviteOk when the local user appears among the upgraded users of an accepted
     * upgrade, and cleared on a downgrade.
     */
    private boolean isEmergencyUpgradeInitiated = false;
    /**
     * Set by processInvite on an incoming distress upgrade unless the local user is the only
     * listed user, and cleared on a downgrade.
     */
    private boolean isEmergencyUpgradeReceived = false;
    /**
     * Set true by TbGranted and TbTaken; in this class it is cleared only through
     * setIsCallOngoing. Its value is passed into the group-detached event when the inactivity
     * check fires.
     */
    private boolean isCallOngoing = false;

    /**
     * Clearing the flag also cancels any pending inactivity check, so ending the call drops a
     * scheduled detach event.
     */
    public void setIsCallOngoing(boolean isCallOngoing) {
    	this.isCallOngoing = isCallOngoing;
    	if (!isCallOngoing)
    		stopInactivityTimer();
	}

	public boolean isCallOngoing() {
		return isCallOngoing;
	}

	/**
	 * Base of the distress refresh period, in seconds. Defaults to 30; processInviteOk overwrites
	 * it from a positive Session-Expires value on an accepted upgrade, or resets it to 30 when no
	 * usable value is present.
	 */
	private int refreshTimeDistressInSeconds = 30;
    public int getRefreshTimeDistressInSeconds() {
        return refreshTimeDistressInSeconds;
    }

    public void setRefreshTimeDistressInSeconds(int refreshTimeDistressInSeconds) {
        this.refreshTimeDistressInSeconds = refreshTimeDistressInSeconds;
    }

    /**
     * Milliseconds used per configured second, so the refresh fires at 70% of the interval: 30 s
     * gives 30 * 700 = 21000 ms.
     */
    protected final static int DISTRESS_REFRESH_MILIS_PER_SECONDS_PERCENTAGE = 700; // Multiplicator

    // Timestamp of last media packet received
    private volatile long mTimestampLastPacketReceived;
    // Timer for monitoring of incoming packets
    private Timer mMonitoringTimer;

    /**
     * Non-null while the distress refresh is scheduled. The start method uses it to avoid a second
     * task, and the stop method nulls it so a later start works.
     */
    protected TimerTask sessDistressRefreshTimerTask;

    /* Public Methods */

    public ChatPocSessionOD(PocService pocService, PocGroup group)
            throws ParseException, OmaPocSdkException {
        super(pocService);
        this.group = group;
        this.originator = pocService.getSipService().getLocalUser();
        this.isCallStarted = false;
        logger.debug("old pocSessionId=" + getPocSessionId());
        // Replaces the session id the superclass assigned with an address built from the group
        // URI. A URI the address factory cannot parse surfaces as the constructor's
        // ParseException.
        setPocSessionId(addressFactory.createAddress(group.getUri().toString()));
        logger.debug("new pocSessionId=" + getPocSessionId());
    }

    /* Overriden methods */

    /**
     * Initiates a new Chat PoC session.
     * 
     * @throws PocSessionException
     * @throws NetworkOmaSdkException
     * @see net.ralmevan.omasdk.omapoc.PocSession#initiate
     */
    @Override
    public void initiate() throws PocSessionException, NetworkOmaSdkException {
        String errorMessage;
        Request req;
        ClientTransaction clientTransaction;

        // Clears flags left from an earlier attempt on this object. sessionEstablished stays false
        // until processInviteOk, so INVITEs arriving in the meantime get 491.
        cancelling = false;
        sessionEstablished = false;
        
        perfLogger.trace("call_start=======");
        // Checked before initiating is set, so a refused start leaves the session not marked as
        // initiating.
        if (service.isSimSessLimitReached(this)) {
            errorMessage =
                    "The maximum number of concurrent PoC sessions has been reached! You may adapt the configuration parameter SIMU-SESNS in XML element <DeviceConfiguration/>.";
            logger.error(errorMessage);
            throw new MaxNumberOfSessionsReachedException(errorMessage);
        }
        // Each catch below resets this flag before rethrowing.
        initiating = true;
        try {
            // The RTP session manager is initialized only when RtpManager reports it available and
            // one exists. A ConfigurationException from here is rethrown as a PocSessionException.
            if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null) {
                this.rtpSessionManager.initialize();
            }
            // Builds the join INVITE for the group. The boolean just before sessionId is true only
            // when this session has primary priority, and sessionId is passed for two parameters.
            req =
                    service.getSipMessageFactory().createInviteOD(
                            this,
                            service.getSipService().getLocalUser(),
                            group,
                            service.getConfigurationProfile().getPoc().getQueuingSupport(),
                            1, false,
                            false, pocSessPriority == PRIORITY_PRIMARY,
                            false, sessionId, sessionId, this.mediaManager, this.sipManager
                                    .getServiceRoute());
            clientTransaction = sipProvider.getNewClientTransaction(req);
            // The dialog is created from the client transaction before sending, so the later
            // in-dialog distress INVITEs can pass sipDialog to the message factory.
            sipDialog = sipProvider.getNewDialog(clientTransaction);

            // Associating client transaction to the request without going through the
            // sip provider
            ((SIPRequest) req).setTransaction(clientTransaction);
            clientTransaction.sendRequest();

            System.err.println(req.toString());
            
            perfLogger.trace("call_end=========");
            
        } catch (ParseException e) {
            initiating = false;
            errorMessage = "An error occured while creating a SIP INVITE for a chat PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (InvalidArgumentException e) {
            initiating = false;
            errorMessage = "An error occured while creating a SIP INVITE for a chat PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionUnavailableException e) {
            initiating = false;
            errorMessage =
                    "An error occured while creating a SIP INVITE transaction for a chat PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (SipException e) {
            // TransactionUnavailableException extends SipException, so its catch must come first.
            // Only failures while sending reach this branch, and they are reported as
            // NetworkOmaSdkException rather than PocSessionException.
            initiating = false;
            errorMessage = "An error occured while sending a SIP INVITE for a chat PoC session!";
            logger.error(errorMessage);
            throw new NetworkOmaSdkException(errorMessage, e);
        } catch (ConfigurationException e) {
            initiating = false;
            errorMessage = "Cannot create rtp session manager for a chat PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
		}
    }

    /**
     * Not implemented, Chat sessions cannot be accepted; only logs a warning.
     * 
     * @see net.ralmevan.omasdk.omapoc.PocSession#accept()
     */
    @Override
    public void accept() {
        logger.warn("A Chat PoC session can't be accepted!");
    }

    @Override
    public void reject() {}

    @Override
    public String getModuleName() {
        return null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void stopTalkburst() {}

    @Override
    public void processInvite(RequestEvent requestEvent) {
        // Cast to the NIST request type to reach its multipart body parser.
        SIPRequest req = (SIPRequest) requestEvent.getRequest();
        logger.debug("ChatPocSession incoming Request: " + req.toString());
        // Until a 200 OK has marked the session established, an incoming INVITE gets 491 Request
        // Pending. A missing server transaction is first created from the provider. If building or
        // sending the 491 throws, the exception is printed and handling continues below as for an
        // established session.
        if (!sessionEstablished) {
            try {
                Response resp = service.getSipMessageFactory().create491Pending(req);
                logger.warn("processInvite RequestEvent ChatPocSession --------------- creating response 491 Pending : "
                        + resp.toString());
                ServerTransaction trans = requestEvent.getServerTransaction();
                if (trans == null) {
                    trans =
                            service.getSipService().getSipManager().getSipProvider()
                                    .getNewServerTransaction(req);
                }
                trans.sendResponse(resp);

                return;
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (SipException e) {
                e.printStackTrace();
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
        // The superclass handling runs first; the code below then looks in the body for an
        // emergency change.
        super.processInvite(requestEvent);
        logger.warn("processInvite RequestEvent ChatPocSession --------------- CHAT emergency INVITE !");

        String contenType = req.getContentTypeHeader().getContentType();
        String mcpttChatDistress = null;
        String[] userList = null;
        // Only the main type is compared, so any multipart body is scanned. Each part with subtype
        // vnd.3gpp.mcptt-info+xml and a chat session type is searched for the emergency boolean.
        // mcpttChatDistress is not reset between parts.
        if (contenType.equalsIgnoreCase("multipart")) {
            MultipartMimeContent multipartMimeContent;
            try {
                multipartMimeContent = req.getMultipartMimeContent();
                Iterator<Content> contents =
                        (Iterator<Content>) multipartMimeContent.getContents();
                while (contents.hasNext()) {
                    Content content = contents.next();
                    if (content.getContentTypeHeader().getContentSubType()
                            .equalsIgnoreCase("vnd.3gpp.mcptt-info+xml")) {
                        String xml = content.toString();

                        if (xml.contains("<session-type>chat</session-type>")){
                            mcpttChatDistress = getMcpttChatDistressBooleanFromXmlBody(xml);
                        }

                        // When an emergency value is present, the users come from
                        // usersUpgradeToEmergency. If that list is absent, a one-element array
                        // with the caller id is used, and that caller id may itself be null.
                        if (mcpttChatDistress != null) {
                            userList = getUpgradeUsersFromXmlBody(xml);
                            if (userList == null)
                                userList = new String[] {getCallerIdFromXmlBody(xml)};
                        }
                    }

                }
            } catch (ParseException e) {
                e.printStackTrace();
                logger.error("An error occured when parsing MCPTT XML content!");
            }
        }

        // Set only for a distress value of exactly true or false. Any other value, or none, sends
        // no 200 OK from this method.
        boolean ret_ok = false;
        if ("true".equals(mcpttChatDistress)) {
            
        	// When the only listed user is the local user, the upgrade is not recorded as
        	// received; any other list sets the flag. Example: {local URI} gives false, while
        	// {local URI, other URI} gives true.
        	if ((PocClientApi.getInstance().getLocalUserUri().getUri() != null) && (userList != null) && (userList.length == 1) && (userList[0] != null) && (userList[0].equals(PocClientApi.getInstance().getLocalUserUri().getUri())))
        	{
        		isEmergencyUpgradeReceived = false;
        	}
        	else
        	{
        		isEmergencyUpgradeReceived = true;
        	}
        	
        	// Drops any pending detach check during the emergency. processTbIdle and
        	// processTbRevoke also skip restarting the timer while isEmergencyActive is true.
        	stopInactivityTimer();
        	
            logger.warn("processInvite RequestEvent ChatPocSessionOD --------------- EMERGENCY UPGRADE!");
            // Each registered listener gets its own notification, with arguments (this session,
            // userList).
            Enumeration<IPocSessionListener> enume = listeners.elements();
            while (enume.hasMoreElements()) {
                notifierManager.notify(new Notification(enume.nextElement(),
                        "emergencyUpgrade",
                        new Class[] {PocSession.class, String[].class}, new Object[] {this, userList})
                );              
            }
            ret_ok = true;
        } else if ("false".equals(mcpttChatDistress)) {
        	isEmergencyUpgradeReceived = false;
            logger.warn("processInvite RequestEvent ChatPocSessionOD --------------- EMERGENCY DOWNGRADE!");
            Enumeration<IPocSessionListener> enume = listeners.elements();
            while (enume.hasMoreElements()) {
                notifierManager.notify(new Notification(enume.nextElement(),
                        "emergencyDowngrade",
                        new Class[] {PocSession.class, String[].class}, new Object[] {this, userList})
                );              
            }
            ret_ok = true;
        }
        try {
            if (ret_ok) {
                // The 200 OK is built against the same server transaction it is sent on.
                Response resp = service.getSipMessageFactory().createDistressInviteOk(this,
                        service.getSipService().getLocalUser(), requestEvent.getServerTransaction(), this.mediaManager, sessionId);
                logger.warn("processInvite RequestEvent ChatPocSession --------------- creating response OK : "
                        + resp.toString());
                requestEvent.getServerTransaction().sendResponse(resp);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (SipException e) {
            e.printStackTrace();
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the chat call as ongoing and stops the inactivity timer.
     * 
     * @see PocSessionOD#processTbGranted(TbGranted)
     */
    @Override
    public void processTbGranted(TbGranted tbGranted) {
        // A null event is ignored entirely, superclass handling included.
        if (tbGranted != null) {
        	logger.info("ProcessTbGranted");
        	isCallOngoing = true;
            
            isCallStarted = true;
            // The timer is stopped before delegating, so a check scheduled after an earlier idle
            // cannot detach the group during the new call.
            stopInactivityTimer();
            super.processTbGranted(tbGranted);
        }
    }

    /**
     * Marks the chat call as ongoing and stops the inactivity timer.
     * 
     * @see PocSessionOD#processTbTaken(TbTaken,boolean)
     */
    @Override
    public void processTbTaken(TbTaken tbTaken, boolean isTbcp) {
        if (tbTaken != null) {
        	logger.info("ProcessTbTaken");
        	isCallOngoing = true;
            
            isCallStarted = true;
            stopInactivityTimer();
            super.processTbTaken(tbTaken, isTbcp);
        }
    }

    /** Cancels the inactivity timer. */
    public void stopInactivityTimer() {
        logger.info("Stopping inactivity timer");
        // Does nothing before the first start. Both the task and its Timer are cancelled, which
        // ends the timer thread. Repeated calls are harmless because a second cancel on either has
        // no effect.
        if (cInactivityTimerTask != null) {
            cInactivityTimerTask.cancel();
            cInactivityTimer.cancel();
        }
    }

    @Override
    public void processTbIdle(TbIdle tbIdle, boolean isTbcp) {
        logger.info("ProcessTbIdle");
        super.processTbIdle(tbIdle, isTbcp);
        // Unlike processTbRevoke, the superclass runs even for a null event. The timer starts at
        // most once per call: isCallStarted is cleared here, so a second idle without a new grant
        // or taken event does nothing.
        if (tbIdle != null && isCallStarted) {
            isCallStarted = false;
            
            if (!isEmergencyActive()) {
                startInactivityTimer();
            }
        }
    }

    @Override
    public void processTbRevoke(TbRevoke tbRevoke) {
        logger.info("ProcessTbRevoke");
        if (tbRevoke != null){
            // Same rule as processTbIdle: the inactivity timer starts only for the first end of a
            // started call, and never during an emergency.
            if (isCallStarted) {
                isCallStarted = false;
                if (!isEmergencyActive()) {
                    startInactivityTimer();
                }
            }
            // Superclass handling runs after the timer decision and only for a non-null event.
            super.processTbRevoke(tbRevoke);
        }
    }

    /** Start the inactivity timer. */
    public void startInactivityTimer() {
        // Shadows the inherited sessionId field. The detach event is given this.toString(), which
        // is the group URI when a group is set.
        final String sessionId = this.toString();
        // The group id reported in the event is the first contact id PocManager holds for this
        // session.
        final String groupId = (String) PocManager.getInstance().getContactsIdForSession(this).get(0);

        PocClientApi.getInstance().getLocalUserUri().getUser().toString();

        // The timestamp is taken just before scheduling. The task runs once, 6000 ms later, and
        // reports only if the elapsed time then exceeds CHAT_INACTIVITY_TIMEOUT.
        cLastActivityTimestamp = System.currentTimeMillis();
        // Cancelling the old Timer drops a still-pending check. A new Timer is then needed because
        // a cancelled Timer rejects new tasks.
        cInactivityTimer.cancel();
        cInactivityTimer = new Timer("inactivityTimer");
        cInactivityTimerTask = new TimerTask() {

            @Override
            public void run() {

                // Example: started at t = 1000 ms, the task runs near t = 7000. A difference over
                // 6000 ms sends the group-detached event, while a difference of exactly 6000 sends
                // nothing.
                if (System.currentTimeMillis() - cLastActivityTimestamp > CHAT_INACTIVITY_TIMEOUT) {
                    logger.info("CallBox inactive for 6 seconds for group: " + groupId);
                    // Exceptions are caught inside run because an uncaught one would end this
                    // Timer's thread.
                    try {
                        PoCEvent event = PocEventFactory.createPocEventGroupDetached(sessionId, groupId, isCallOngoing());
                        PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);
                        logger.trace("Notification: createPocEventStopGroupTalkburst");
                    } catch (Exception e) {
                        e.printStackTrace();
                        logger.error(e.getMessage());
                    }
                }
            }
        };
        cInactivityTimer.schedule(cInactivityTimerTask, CHAT_INACTIVITY_TIMEOUT);
    }

    @Override
    protected void processInviteOk(ResponseEvent responseEvent) {
        // The 200 OK ends the wait for the INVITE answer, so the local INVITE timer is stopped
        // first.
        stopInviteLocalTimer();
        logger.info("processInvite ResponseEvent ChatPocSession --------------- CHAT INVITE 200 OK received! ------ ");
        SIPResponse res = (SIPResponse) responseEvent.getResponse();
        SIPRequest req = (SIPRequest) responseEvent.getClientTransaction().getRequest();

        // The response body is checked first. Unlike processInvite, a true value without
        // usersUpgradeToEmergency is discarded here. A false value without that list falls back to
        // the caller id.
        String contenType = res.getContentTypeHeader().getContentType();
        String mcpttChatDistress = null;
        String[] userList = null;
        if (contenType.equalsIgnoreCase("multipart")) {

            MultipartMimeContent multipartMimeContent;
            try {
                multipartMimeContent = res.getMultipartMimeContent();
                Iterator<Content> contents =
                        (Iterator<Content>) multipartMimeContent.getContents();
                while (contents.hasNext()) {
                    Content content = contents.next();
                    if (content.getContentTypeHeader().getContentSubType()
                            .equalsIgnoreCase("vnd.3gpp.mcptt-info+xml")) {
                        String xml = content.toString();
                        
                        if (xml.contains("<session-type>chat</session-type>")){
                            mcpttChatDistress = getMcpttChatDistressBooleanFromXmlBody(xml);
                        }
                        
                        if (mcpttChatDistress != null) {
                            userList = getUpgradeUsersFromXmlBody(xml);
                            if (("true").equals(mcpttChatDistress)
                                    && (userList == null)) {
                                mcpttChatDistress = null;
                            } else if (("false").equals(mcpttChatDistress)
                                    && (userList == null)) {
                                userList = new String[] {getCallerIdFromXmlBody(xml)};
                            }
                        }
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
                logger.error("An error occured when parsing MCPTT XML content!");
            }
        }
        // If the response gave no usable value, the INVITE this client sent is parsed the same
        // way. This lets an upgrade or downgrade this client requested be recognised from its own
        // request.
        if (mcpttChatDistress == null) {
            contenType = req.getContentTypeHeader().getContentType();
            if (contenType.equalsIgnoreCase("multipart")) {
                try {
                    MultipartMimeContent multipartMimeContent = req.getMultipartMimeContent();
                    Iterator<Content> contents =
                            (Iterator<Content>) multipartMimeContent.getContents();
                    while (contents.hasNext()) {
                        Content content = contents.next();
                        if (content.getContentTypeHeader().getContentSubType()
                                .equalsIgnoreCase("vnd.3gpp.mcptt-info+xml")) {
                            String xml = content.toString();
                            
                            if (xml.contains("<session-type>chat</session-type>")){
                                mcpttChatDistress = getMcpttChatDistressBooleanFromXmlBody(xml);
                            }
                            
                            if (mcpttChatDistress != null) {
                                userList = getUpgradeUsersFromXmlBody(xml);
                                if (("true").equals(mcpttChatDistress)
                                        && (userList == null)) {
                                    mcpttChatDistress = null;
                                } else if (("false").equals(mcpttChatDistress)
                                        && (userList == null)) {
                                    userList = new String[] {getCallerIdFromXmlBody(xml)};
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("An error occured when parsing MCPTT XML content!");
                }
            }
        }
        // Emergency handling needs both a parsed value and a user profile for which isUCSG is
        // true. Otherwise the OK is only logged as ignored.
        if ((mcpttChatDistress != null)
                && PocManager.getInstance().getUserProfileManager().isUCSG()
                && ("true").equals(mcpttChatDistress)) {
        	
        	// The flag is set when the local URI appears anywhere in the upgraded users. Example:
        	// {other URI, local URI} sets it, and {other URI} clears it.
        	if ((PocClientApi.getInstance().getLocalUserUri().getUri() != null) && (userList != null) && (Arrays.asList(userList).contains(PocClientApi.getInstance().getLocalUserUri().getUri())))
        	{
        		isEmergencyUpgradeInitiated = true;
        	}
        	else
        	{
        		isEmergencyUpgradeInitiated = false;
        	}
        	
        	stopInactivityTimer();
        	
            logger.warn("processInvite RequestEvent  --------------- EMERGENCY UPGRADE!");
            Enumeration<IPocSessionListener> enume = listeners.elements();
            while (enume.hasMoreElements()) {
                notifierManager.notify(new Notification(enume.nextElement(),
                        "emergencyUpgrade",
                        new Class[] {PocSession.class, String[].class}, new Object[] {this,
                                userList}));
            }

            // Distress refresh interval taken from the Session-Expires header, if present
            SessionExpires sessExpires = (SessionExpires) res.getHeader("Session-Expires");
            // A positive expires value becomes the refresh base. A missing header, or a value of 0
            // or less, restores 30 seconds. Example: expires=90 gives a refresh period of 90 * 700
            // = 63000 ms.
            if (sessExpires != null && sessExpires.getExpires() > 0) {
                logger.debug(" ---------------> SIP INVITE OK contains a Session-Expires value (expires="
                        + sessExpires.getExpires() + ")");
                this.setRefreshTimeDistressInSeconds(sessExpires.getExpires());
            }
            else
                this.setRefreshTimeDistressInSeconds(30);
        } else if ((mcpttChatDistress != null)
                && PocManager.getInstance().getUserProfileManager().isUCSG()
                && ("false").equals(mcpttChatDistress)) {
        	
        	isEmergencyUpgradeInitiated = false;
        	logger.warn("processInvite RequestEvent  --------------- EMERGENCY DOWNGRADE!");
            Enumeration<IPocSessionListener> enume = listeners.elements();
            while (enume.hasMoreElements()) {
                notifierManager.notify(new Notification(enume.nextElement(),
                        "emergencyDowngrade",
                        new Class[] {PocSession.class, String[].class}, new Object[] {this,
                                userList}));
            }
        } else {
            logger.warn("processInviteOk ResponseEvent ChatPocSession ------- IGNORED -------- ");
        }
        logger.warn("processInviteOk ResponseEvent ChatPocSession --------------- ");
        // Marked established before the superclass runs, so from here on processInvite no longer
        // answers 491. This happens on every 200 OK, whether or not an emergency value was found.
        this.sessionEstablished = true;
        super.processInviteOk(responseEvent);
        // Called on every 200 OK. The null check inside keeps a later OK, such as one for a
        // distress INVITE, from adding a second monitor.
        startMonitoringProcess();
    }

    /**
     * Returns the text of the first mcpttBoolean after the opening emergency-ind tag with type
     * Normal. Returns null when that tag, the closing emergency-ind tag or the mcpttBoolean pair
     * is missing. Example: <emergency-ind
     * type="Normal"><mcpttBoolean>true</mcpttBoolean></emergency-ind> gives true. The text is not
     * trimmed before callers compare it with true and false.
     */
    protected String getMcpttChatDistressBooleanFromXmlBody(String xml) {
        String mcpttChatDistress = null;
        int beginIndex = xml.indexOf("<emergency-ind type=\"Normal\">");
        int endIndex = xml.indexOf("</emergency-ind>");
        if ((beginIndex != -1) && (endIndex != -1)) {
            // The closing tag is searched from the new begin index, so it pairs with this opening
            // mcpttBoolean.
            beginIndex = xml.indexOf("<mcpttBoolean>", beginIndex);
            endIndex = xml.indexOf("</mcpttBoolean>", beginIndex);
            if ((beginIndex != -1) && (endIndex != -1)) {
                beginIndex += "<mcpttBoolean>".length();
                mcpttChatDistress = xml.substring(beginIndex, endIndex);
            }
        }
        return mcpttChatDistress;
    }

    /**
     * Reads the mcpttURI entries of usersUpgradeToEmergency into an array. Returns null when the
     * element is missing or holds no text.
     */
    protected String[] getUpgradeUsersFromXmlBody(String xml) {
        if (xml.contains("<usersUpgradeToEmergency>")) {
            int beginIndex = 0;
            int endIndex = 0;

            beginIndex = xml.indexOf("<usersUpgradeToEmergency>");
            endIndex = xml.indexOf("</usersUpgradeToEmergency>");
            if ((beginIndex != -1) && (endIndex != -1)) {
                beginIndex += "<usersUpgradeToEmergency>".length();
                // Removes all whitespace and turns each closing mcpttURI into a comma. Example:
                // <mcpttURI>sip:u1@host</mcpttURI> <mcpttURI>sip:u2@host</mcpttURI> becomes
                // sip:u1@host,sip:u2@host, and split then yields two entries because String.split
                // drops the trailing empty string.
                String upgradeUsersStr =
                        xml.substring(beginIndex, endIndex).replaceAll("(\\r|\\n|\\s)", "")
                                .replaceAll("<mcpttURI>", "").replaceAll("</mcpttURI>", ",")
                                .trim();
                if (upgradeUsersStr.length() > 0) {
                    // Compares the second-to-last character, not the last, with a comma. In the
                    // example above that character is t, so the string reaches split unchanged.
                    if (upgradeUsersStr.contains(",")
                            && (upgradeUsersStr.substring(upgradeUsersStr.length() - 2,
                                    upgradeUsersStr.length() - 1).equals(","))) {
                        upgradeUsersStr =
                                upgradeUsersStr.substring(0, upgradeUsersStr.length() - 1);
                    }
                    if (upgradeUsersStr.contains(",")) {
                        String[] list = upgradeUsersStr.split(",");
                        return list;
                    } else {
                        // Reached for text with no comma at all, such as a bare URI without
                        // mcpttURI tags.
                        return new String[] {upgradeUsersStr};
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the caller from mcptt-client-id, or from mcptt-calling-user-id only when the first
     * element is absent. Returns null when neither yields text.
     */
    protected String getCallerIdFromXmlBody(String xml) {
        if (xml.contains("<mcptt-client-id type=\"Normal\">")
                || xml.contains("<mcptt-client-id type=\"Encrypted\">")) {
            int beginIndex = 0;
            int endIndex = 0;
            int length = 0;

            // 31 and 34 are the lengths of the opening mcptt-client-id tag with type Normal and
            // with type Encrypted, so beginIndex lands just past the tag. Example:
            // <mcptt-client-id type="Normal"><mcpttURI>sip:u1@host</mcpttURI></mcptt-client-id>
            // gives sip:u1@host.
            length = (xml.contains("<mcptt-client-id type=\"Normal\">") ? 31 : 34);
            beginIndex = xml.indexOf("<mcptt-client-id");
            endIndex = xml.indexOf("</mcptt-client-id>");
            if ((beginIndex != -1) && (endIndex != -1)) {
                beginIndex += length;
                // Line breaks and mcpttURI tags are removed, then the result is trimmed. An empty
                // result returns null without trying the calling-user-id element.
                String callerId =
                        xml.substring(beginIndex, endIndex).replaceAll("(\\r|\\n)", "")
                                .replaceAll("<mcpttURI>", "").replaceAll("</mcpttURI>", "")
                                .trim();
                if (callerId.length() > 0) {
                    return callerId;
                }
            }
        } else if (xml.contains("<mcptt-calling-user-id type=\"Normal\">")
                || xml.contains("<mcptt-calling-user-id type=\"Encrypted\">")) {
            int beginIndex = 0;
            int endIndex = 0;
            int length = 0;

            // 37 and 40 are the lengths of the opening mcptt-calling-user-id tag with type Normal
            // and with type Encrypted.
            length = (xml.contains("<mcptt-calling-user-id type=\"Normal\">") ? 37 : 40);
            beginIndex = xml.indexOf("<mcptt-calling-user-id");
            endIndex = xml.indexOf("</mcptt-calling-user-id>");
            if ((beginIndex != -1) && (endIndex != -1)) {
                beginIndex += length;
                String callerId =
                        xml.substring(beginIndex, endIndex).replaceAll("(\\r|\\n)", "")
                                .replaceAll("<mcpttURI>", "").replaceAll("</mcpttURI>", "")
                                .trim();
                if (callerId.length() > 0) {
                    return callerId;
                }
            }
        }
        return null;
    }

    private String getCallingUserIdFromMcpttInfoXml(final String xml) {
        try {
            return xml.replaceAll("\\s", "")
                    .replaceAll(".*<mcptt-calling-user-id.{0,99}<mcpttURI>", "")
                    .replaceAll("</mcpttURI>.*$", "");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void processBye(RequestEvent requestEvent) {
        Response resp;

        Request req = requestEvent.getRequest();
        // Release stage 1 runs before the 200 OK. If sending the OK or deleting the dialog throws,
        // the release still continues.
        processPocSessionReleaseStage1();
        try {
            resp = service.getSipMessageFactory().createByeOk(req);
            ServerTransaction serverTransaction = requestEvent.getServerTransaction();

            // The OK is sent through the request's server transaction when there is one; otherwise
            // the provider sends it directly.
            if (serverTransaction != null) {
                serverTransaction.sendResponse(resp);
            } else {
                sipProvider.sendResponse(resp);
            }
            sipDialog.delete();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Stage 2 runs whether or not the OK was sent and the dialog deleted.
        processPocSessionReleaseStage2();
        // Timer cleanup
        if (sessRefreshTimerTask != null) {
            sessRefreshTimerTask.cancel();
            sessRefreshTimerTask = null;
        }

        // Release RTP ports
        service.unregisterRtpPort(getServerAudioRtpPort(), this);
        service.unregisterRtpPort(getServerTbcpPort(), this);

        // Notify
        FromHeader fromHdr = (FromHeader) req.getHeader(FromHeader.NAME);
        // Listeners learn who released the session from the From header's URI and display name. If
        // that URI does not parse, no listener is notified but the release continues.
        try {
            UserUri uri = UserUri.parseUri(fromHdr.getAddress().getURI().toString());
            User pocUser = new User(uri, fromHdr.getAddress().getDisplayName());

            Enumeration<IPocSessionListener> enume = listeners.elements();
            while (enume.hasMoreElements()) {
                notifierManager.notify(new Notification(enume.nextElement(),
                        "releasedByRemoteUser", new Class[] {PocSession.class, User.class},
                        new Object[] {this, pocUser}));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            logger.error("An error occured when processing an incoming BYE request!");
        }
        // The service is told after the listeners, together with the session's primary flag.
        service.notifiyPocSessionReleased(this, isPrimary());

        try {
            // Reset last; a failure here is only printed because the session is already released.
            confStateEventPkgManager.reset();
        } catch (OmaPocSdkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPocSessionType() {
        return 2;
    }

    @Override
    public PocGroup getPocGroup() {
        return this.group;
    }

    @Override
    public void reject(int statusCode) {
    }

    @Override
    public String toString() {
        // The same string serves as the session id given to the group-detached event by
        // startInactivityTimer.
        return (group != null ? group.getUri().toString() : super.toString());
    }

    @Override
    public void dispose() throws OmaPocSdkException {
        // Stops both session-owned timers before the superclass dispose. sessionEstablished is
        // cleared afterwards, so any later INVITE on this object gets 491.
        stopMonitoringProcess();
        cInactivityTimer.cancel();
        super.dispose();
        sessionEstablished = false;
    }

    @Override
    public void processRtcpPacket(RtpPacket rtcpPacket) {
        super.processRtcpPacket(rtcpPacket);
        // Any RTP or RTCP packet counts as media activity. The field is volatile because the
        // monitor's Timer thread reads it.
        mTimestampLastPacketReceived = System.currentTimeMillis();
        logger.debug("MonitoringProcess -> processRtcpPacket: URI=" + this.group.getUri().getUri()
                + ", TS=" + mTimestampLastPacketReceived);
    }

    @Override
    public void processRtpPacket(RtpPacket rtpPacket) {
        super.processRtpPacket(rtpPacket);
        mTimestampLastPacketReceived = System.currentTimeMillis();
        logger.debug("MonitoringProcess -> processRtpPacket: URI=" + this.group.getUri().getUri()
                + ", TS=" + mTimestampLastPacketReceived);
    }

    /**
     * Starts timer to monitor if packets have been received or not
     */
    private synchronized void startMonitoringProcess() {
        logger.debug("MonitoringProcess -> startMonitoringProcess: URI=" + this.group.getUri().getUri());
        // The null check makes a second start a no-op while the monitor runs. Being synchronized
        // with stopMonitoringProcess keeps start and stop from interleaving on mMonitoringTimer.
        if (mMonitoringTimer == null) {
            TimerTask timerTask = new TimerTask() {

                @Override
                public void run() {
                    logger.debug("MonitoringProcess -> check timestamp: URI=" + group.getUri().getUri()
                            + ", currentTS=" + System.currentTimeMillis() + " , TS for Last RTCP Packet= "
                            + mTimestampLastPacketReceived);
                    // Checked every 60 s, first 60 s after start. Example: with a keep-alive
                    // timeout of 90000 and the last packet at time t, the check at t + 120000 sees
                    // 120000 > 90000 and forces a logoff. If no packet has ever arrived, the
                    // timestamp is still 0 and the gap is the whole current epoch time.
                    if (System.currentTimeMillis() - mTimestampLastPacketReceived > PocClientApi
                            .getInstance().getMediaKeepAliveTimeout()) {
                        logger.debug("MonitoringProcess -> timeout forced logoff: URI=" + group.getUri().getUri()
                                + ", currentTS=" + System.currentTimeMillis() + " , TS for Last RTCP Packet= "
                                + mTimestampLastPacketReceived);
                        PocClientApi.getInstance().newForceLogoff(false, true);
                    }
                }
            };
            mMonitoringTimer = new Timer("MonitoringProcess");
            mMonitoringTimer.scheduleAtFixedRate(timerTask, 60 * 1000, 60 * 1000);
        }
    }

    /**
     * Stop timer to monitor if packets have been received or not
     */
    public synchronized void stopMonitoringProcess() {
        if (mMonitoringTimer != null) {
            logger.debug("MonitoringProcess -> stopMonitoringProcess: URI=" + this.group.getUri().getUri()
                    + ", currentTS=" + System.currentTimeMillis());
            // Nulling the cancelled timer lets a later start create a new monitor.
            mMonitoringTimer.cancel();
            mMonitoringTimer = null;
        }
    }

    @Override
    protected void processInviteTrying(ResponseEvent responseEvent) {

        Request invite = responseEvent.getClientTransaction().getRequest();

        logger.debug("Trying Invite content - " + invite.getContent());
        // The request is the INVITE this client sent. A body containing emergency-ind marks an
        // upgrade or downgrade INVITE: its local timer is stopped and the superclass trying
        // handling is skipped.
        if (invite.getContent() != null) {
            // Check distress
            if (invite.getContent().toString().contains("emergency-ind")) {
                logger.debug("Skip invite timer in upgrade/downgrade");
                stopInviteLocalTimer();
                return;
            }
        }
        super.processInviteTrying(responseEvent);
    }

    @Override
    protected void processInviteFailure(ResponseEvent responseEvent) {
        Request invite = responseEvent.getClientTransaction().getRequest();

        logger.debug("Invite Failure content - " + invite.getContent());
        // Same test as processInviteTrying. A failed emergency INVITE only stops the local INVITE
        // timer and never reaches the superclass failure handling.
        if (invite.getContent() != null) {
            // Check distress
            if (invite.getContent().toString().contains("emergency-ind")) {
                logger.debug("Skip invite timer in upgrade/downgrade");
                stopInviteLocalTimer();
                return;
            }
        }
        super.processInviteFailure(responseEvent);
    }

    @Override
    public void rejoinWithDistress() throws PocSessionException, NetworkOmaSdkException {
        // Sends the distress INVITE with indicator 1; the periodic refresh sends indicator 3
        // through the same method.
        rejoinWithDistressWithIndicator(1);
    }

    /**
     * Builds an in-dialog chat INVITE carrying the given emergency indicator and sends it on a new
     * client transaction. Unlike rejoin, it creates no new dialog, so sipDialog keeps referring to
     * the joined dialog.
     */
    public void rejoinWithDistressWithIndicator(final int emergency_indicator) throws PocSessionException, NetworkOmaSdkException {
        String errorMessage;
        Request req;
        ClientTransaction clientTransaction;

        try {
            req =
                    service.getSipMessageFactory().createInviteChatOD(this,
                            service.getSipService().getLocalUser(), group,
                            service.getConfigurationProfile().getPoc().getQueuingSupport(),
                            1, false,
                            false, pocSessPriority == PRIORITY_PRIMARY,
                            false, sessionId, sessionId, this.mediaManager, this.sipManager.getServiceRoute(), emergency_indicator, sipDialog);
            logger.info("doChangeStatusToEmergency -> " + req);
            clientTransaction = sipProvider.getNewClientTransaction(req);
            // Associating client transaction to the request without going through the sip provider
            ((SIPRequest) req).setTransaction(clientTransaction);

            clientTransaction.sendRequest();

        } catch (ParseException e) {

            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (InvalidArgumentException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionUnavailableException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionDoesNotExistException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (SipException e) {
            // Both transaction exceptions above extend SipException and are caught first. Only
            // send failures are reported as NetworkOmaSdkException.
            errorMessage = "An error occured while sending a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new NetworkOmaSdkException(errorMessage, e);
        }
    }

    

    @Override
    public void rejoin(int emergencyInd) throws PocSessionException, NetworkOmaSdkException {
    	 Request req;
         ClientTransaction clientTransaction;
        String errorMessage;

        try {
            req =
                    service.getSipMessageFactory().createInviteChatOD(this,
                            service.getSipService().getLocalUser(), group,
                            service.getConfigurationProfile().getPoc().getQueuingSupport(),
                            1, false,
                            false, pocSessPriority == PRIORITY_PRIMARY,
                            false, sessionId, sessionId, mediaManager,
                            sipManager.getServiceRoute(), emergencyInd, sipDialog);
            logger.info("doChangeStatusFromEmergency -> " + req);
            clientTransaction = sipProvider.getNewClientTransaction(req);
            // Unlike rejoinWithDistressWithIndicator and rejoinMultiple, this replaces sipDialog
            // with a dialog created from the new transaction.
            sipDialog = sipProvider.getNewDialog(clientTransaction);
            // Associating client transaction to the request without going through the sip provider
            ((SIPRequest) req).setTransaction(clientTransaction);
            clientTransaction.sendRequest();
        } catch (ParseException e) {
        	errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (InvalidArgumentException e) {
        	errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionUnavailableException e) {
        	errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionDoesNotExistException e) {
        	errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (SipException e) {
        	errorMessage = "An error occured while sending a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new NetworkOmaSdkException(errorMessage, e);
        }
    }

    @Override
    public void rejoin() throws PocSessionException, NetworkOmaSdkException {
        Request req; 
        ClientTransaction clientTransaction;
        String errorMessage;
        
        try {
            // Same INVITE as rejoin(int), but built by the factory overload that takes no
            // emergency indicator.
            req =
                    service.getSipMessageFactory().createInviteChatOD(this,
                            service.getSipService().getLocalUser(), group,
                            service.getConfigurationProfile().getPoc().getQueuingSupport(),
                            1, 
                            false,
                            false, pocSessPriority == PRIORITY_PRIMARY,
                            false, sessionId, sessionId, this.mediaManager, this.sipManager
                                    .getServiceRoute(), sipDialog);
            logger.info("doChangeStatusFromEmergency -> " + req);
            clientTransaction = sipProvider.getNewClientTransaction(req);
            // As in rejoin(int), sipDialog is replaced by the new transaction's dialog.
            sipDialog = sipProvider.getNewDialog(clientTransaction);

            // Associating client transaction to the request without going through the sip provider
            ((SIPRequest) req).setTransaction(clientTransaction);
            clientTransaction.sendRequest();

        } catch (ParseException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (InvalidArgumentException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionUnavailableException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionDoesNotExistException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (SipException e) {
            errorMessage = "An error occured while sending a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new NetworkOmaSdkException(errorMessage, e);
        }
    }

    public void startDistressSessionRefreshTimerTask() {
        // Computed before the guard. The period is read once, so a later Session-Expires change
        // does not alter a task that is already running.
        final int expirationTime = getRefreshTimeDistressInSeconds() * DISTRESS_REFRESH_MILIS_PER_SECONDS_PERCENTAGE;

        if (this.sessDistressRefreshTimerTask != null) // Already running
            return;
        logger.info("ChatPocSessionOD: Session refresh scheduled in " + getRefreshTimeDistressInSeconds()
                + " seconds");
        this.sessDistressRefreshTimerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Every exception is caught, so a failed refresh does not end the Timer thread
                    // behind timers and stop later refreshes.
                    rejoinWithDistressWithIndicator(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Timer.schedule with a period runs at fixed delay: the first run comes after
        // expirationTime ms, and each later run comes expirationTime ms after the previous one
        // actually ran.
        this.timers.schedule(sessDistressRefreshTimerTask, expirationTime, expirationTime);
    }

    /**
     * Cancelling and clearing the field lets startDistressSessionRefreshTimerTask schedule again.
     */
    public void stopDistressSessionRefreshTimerTask() {
        if (this.sessDistressRefreshTimerTask != null) {
            this.sessDistressRefreshTimerTask.cancel();
            this.sessDistressRefreshTimerTask = null;
        }
    }

	public boolean isEmergencyUpgradeInitiated() {
		return isEmergencyUpgradeInitiated;
	}

	public boolean isEmergencyUpgradeReceived() {
		return isEmergencyUpgradeReceived;
	}

	/**
	 * True while either flag is set. processTbIdle and processTbRevoke use it to keep the
	 * inactivity timer off during an emergency.
	 */
	public boolean isEmergencyActive(){
    	logger.debug("Emergency Initiated Status: " + isEmergencyUpgradeInitiated + " Emergency Upgrade Received Status: " + isEmergencyUpgradeReceived);
    	if (isEmergencyUpgradeInitiated || isEmergencyUpgradeReceived)
			return true;
		return false;
	}

	/**
	 * Same in-dialog INVITE as rejoin(int), but the existing dialog is kept, as in
	 * rejoinWithDistressWithIndicator.
	 */
	@Override
	public void rejoinMultiple(int emergencyInd) throws PocSessionException,
			NetworkOmaSdkException {
		Request req; 
        ClientTransaction clientTransaction;
        String errorMessage;
        
        try {
            req =
                    service.getSipMessageFactory().createInviteChatOD(this,
                            service.getSipService().getLocalUser(), group,
                            service.getConfigurationProfile().getPoc().getQueuingSupport(),
                            1, 
                            false,
                            false, pocSessPriority == PRIORITY_PRIMARY,
                            false, sessionId, sessionId, mediaManager, this.sipManager
                                    .getServiceRoute(), emergencyInd, sipDialog);
            logger.info("doChangeStatusFromEmergency -> " + req);
            clientTransaction = sipProvider.getNewClientTransaction(req);

            // Associating client transaction to the request without going through the sip provider
            ((SIPRequest) req).setTransaction(clientTransaction);
            clientTransaction.sendRequest();

        } catch (ParseException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (InvalidArgumentException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionUnavailableException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionDoesNotExistException e) {
            errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (SipException e) {
            errorMessage = "An error occured while sending a SIP INVITE to rejoin a PoC session!";
            logger.error(errorMessage);
            throw new NetworkOmaSdkException(errorMessage, e);
        }
	}
}
