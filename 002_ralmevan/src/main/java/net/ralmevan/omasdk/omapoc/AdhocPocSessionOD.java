/*
 * Runs one ad hoc PoC session. It either sends an INVITE naming a list of invitees or answers a
 * pending incoming INVITE, then registers the server media ports from that INVITE with the
 * service. It releases the session on a remote BYE, on rejection, or when its inactivity watchdog
 * fires. The watchdog is a Timer started by initiate that ticks every second and reads a
 * last-activity timestamp. The timestamp is refreshed by the talk-burst handlers processTbIdle,
 * processTbTaken and processTbGranted, and by the watchdog itself while the state machine reports
 * state 8. processInvite may fill the invitees from a resource list before the superclass handles
 * the INVITE.
 */
package net.ralmevan.omasdk.omapoc;

import gov.nist.javax.sip.message.Content;
import gov.nist.javax.sip.message.MultipartMimeContent;
import gov.nist.javax.sip.message.SIPRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.sip.ClientTransaction;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
import javax.sip.TransactionAlreadyExistsException;
import javax.sip.TransactionUnavailableException;
import javax.sip.header.FromHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpManager;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbGranted;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbIdle;
import net.ralmevan.omasdk.omapoc.connector.rtp.TbTaken;
import net.ralmevan.omasdk.omapoc.connector.sip.SipMessageFactory;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;

public class AdhocPocSessionOD
extends PocSessionOD
implements IAdhocSession
{
    /**
     * Milliseconds of inactivity allowed before the watchdog releases the session. It is compared
     * with a difference of System.currentTimeMillis values, so 35000 means 35 seconds.
     */
    private final static long       INACTIVITY_TIMEOUT = 35000L;

    /**
     * Users named in the outgoing INVITE, or users parsed from a resource list in an incoming one.
     * It stays null when neither applies, and processBye picks the form of its listener
     * notification from its length or nullness.
     */
    private User[] invitees;
    /**
     * Built at construction so that the cancel calls in reject, leave, dispose and processBye work
     * even if initiate never ran. initiate replaces it, because a cancelled Timer cannot be
     * scheduled again.
     */
    private Timer                   mInactivityTimer = new Timer("inactivityTimer");
    /**
     * Time of the last floor-control activity in milliseconds. It is written both by the Timer
     * thread and by the talk-burst handlers.
     */
    private long                    mLastActivityTimestamp;

    
    /**
     * Leaves invitees null; processInvite may fill them later from a resource list in the incoming
     * INVITE.
     */
    public AdhocPocSessionOD(PocService service) throws OmaPocSdkException {
        super(service);
    }


    public AdhocPocSessionOD(PocService service, User[] invitees) throws OmaPocSdkException {
        super(service);
        // A negative MAX_ADHOC_GROUP_SIZE disables the check. With a limit of 3, four invitees
        // throw; a limit of -1 accepts any count, and a null array always passes.
        if (service.getConfigurationProfile().getDeviceConfiguration().getMAX_ADHOC_GROUP_SIZE() > -1  && invitees != null &&
            invitees.length > service.getConfigurationProfile().getDeviceConfiguration().getMAX_ADHOC_GROUP_SIZE()) {
            String errorMessage = "The number of participants exceeds the maximum set in the configuration file! "+
            "You may adapt the configuration parameter MAX_ADHOC_GROUP_SIZE in XML element <DeviceConfiguration/>.";
            PocSessionOD.logger.error(errorMessage);
            throw new PocSessionException(errorMessage);
        }
        if (invitees != null) {
            // Cloning means later writes to the caller's array do not change the invite list; the
            // User objects themselves are shared.
            this.invitees = invitees.clone();
        }
        // processBye and the watchdog compare the originator with the local user by reference to
        // decide whether the service should drop this session.
        this.originator = service.getSipService().getLocalUser();
    }


    /**
     * Moves the state machine and answers the pending incoming INVITE with 200 OK. It then
     * notifies the service and registers the media ports taken from that INVITE.
     */
    public void accept() {
        // The pending task would answer the INVITE with 408 on timeout, so it is stopped and
        // cleared once the user accepts.
        if (requestTimeoutTimerTask != null) {
            logger.debug("Cancelling timer for sending 408 SIP Response as user accepted the incoming PoC Session.");
            requestTimeoutTimerTask.cancel();
            requestTimeoutTimerTask = null;
        }
        // Established before the 200 OK: the server may send the floor state and media as soon as
        // it has the answer.
        try {
            pocSessionState.pocSessionEstablishedTerminatingPocUser();
            initiating = false;
        } catch (StateMachineException e) {
            e.printStackTrace();
            // If the state change fails, the method returns without sending any response, and the
            // 408 task has already been cancelled.
            return;
        }
        Request req = serverTransaction.getRequest();
        try {
            // The RTP session manager is initialized only when RtpManager reports one is available
            // and this session holds one; a ConfigurationException from it lands in the first
            // catch.
            if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null) {
                rtpSessionManager.initialize();
            }
	        // The 200 OK is built from the pending server transaction and carries the local media
	        // description from mediaManager plus this session's id.
	        Response resp = service.getSipMessageFactory().createInviteOk(this, service.getSipService().getLocalUser(),
	        		                                                      serverTransaction, mediaManager, sessionId);
	
	        PocSessionOD.logger.debug("response: "+resp.toString());
	        serverTransaction.sendResponse(resp);
        }
        catch (ConfigurationException e) {
            initiating = false;
            String errorMessage = "Cannot create rtp session manager for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            // On either failure the INVITE is answered with 480 through reject(), which also
            // cancels the watchdog and stops keep-alives before returning.
            reject();
            return;
        }
        catch (Exception e) {
        	e.printStackTrace();
        	reject();
        	return;
        }

        // Only the exact TBCP parameter value "1" marks the session as primary; an absent
        // parameter or any other value reports it as secondary.
        String poc_sess_priority = SipManager.getTbcpParameter(req, "poc_sess_priority");
        boolean primary = false;
        if (poc_sess_priority != null && poc_sess_priority.equals("1")) {
            primary = true;
        }
        service.notifyPocSessionEstablished(this, primary);

        // The media server address and the RTP, RTCP and TBCP ports all come from the accepted
        // INVITE. Each port is registered with the service against this session so incoming
        // packets on it reach this object.
        InetAddress addr = SipManager.getMediaServerAddress(req);
        this.setMediaServerAddress(addr);
        int audioRtpPort = SipMessageFactory.getAudioRtpPort(req);
        this.setServerAudioRtpPort(audioRtpPort);
        this.service.registerRtpPort(this.getServerAudioRtpPort(), this);
        int audioRtcpPort = SipMessageFactory.getRtcpPort(req);
        this.setServerRtcpPort(audioRtcpPort);
        this.service.registerRtpPort(this.getServerRtcpPort(), this);
        int audioTbcpPort =  SipMessageFactory.getTbcpPort(req);
        this.setServerTbcpPort(audioTbcpPort);
        this.service.registerRtpPort(this.getServerTbcpPort(), this);
        PocSessionOD.logger.debug("registered RTP ports: RTP="+this.getServerAudioRtpPort()+
                            ", RTCP="+this.getServerRtcpPort()+
                            ", TBCP="+this.getServerTbcpPort());

        try {
            // Keep-alives toward the three server ports run only when the service flag asks for
            // them. An IOException is only printed, so the session stays established without them.
            if (PocService.isNeededKeepAliveRTPPorts) {
                startOngoingSessionRTPandRTCPandTBCPKeepAlives(addr, getServerAudioRtpPort(), getServerRtcpPort(), getServerTbcpPort());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends an ad hoc INVITE to the invitees and starts the inactivity watchdog. The watchdog
     * starts before the session-limit check and is cancelled when that check or the INVITE throws.
     */
    public void initiate() throws PocSessionException, NetworkOmaSdkException {

        // Seeds the watchdog clock. Without it the first tick would measure from zero and release
        // the session at once.
        this.mLastActivityTimestamp = System.currentTimeMillis();
        // The old timer is cancelled and a new one created because a cancelled Timer refuses new
        // tasks; this also drops a watchdog left by an earlier initiate call.
        mInactivityTimer.cancel();
        mInactivityTimer = new Timer("inactivityTimer");
        // checks every second whether the session has been inactive for too long
        mInactivityTimer.scheduleAtFixedRate(new TimerTask() {
            
            @Override
            public void run() {
                
                // While the state machine reports state 8 the timestamp is refreshed on every
                // tick, so the timeout can never fire in that state.
                if (AdhocPocSessionOD.this.pocSessionState.getState() == 8) {
                    
                    AdhocPocSessionOD.this.mLastActivityTimestamp = System.currentTimeMillis();
                }
                
                // The value is in milliseconds. With last activity at t=0, a tick at t=36000 gives
                // 36000 > 35000 and the session is released; at t=35000 it is not, because the
                // test is strict.
                final long secondsElapsed = (System.currentTimeMillis() - AdhocPocSessionOD.this.mLastActivityTimestamp) ;
                if (secondsElapsed > INACTIVITY_TIMEOUT) {
                    
                    System.err.println("*************************** inactivity timeout ***************************");
                    // The task cancels its own timer first, so no later tick can repeat the
                    // release.
                    AdhocPocSessionOD.this.mInactivityTimer.cancel();
                    
                    
                    // Both release stages run back to back here, since there is no BYE to answer
                    // between them as in processBye.
                    AdhocPocSessionOD.this.processPocSessionReleaseStage1();
                    AdhocPocSessionOD.this.processPocSessionReleaseStage2();
                    
                    
                    
                    // Stops the UDP keep-alive on the audio port, then the optional RTP
                    // keep-alives, NAT refresh and session refresh, in the same order processBye
                    // uses.
                    AdhocPocSessionOD.this.service.getRtpManager().stopUDPKeepAlive(AdhocPocSessionOD.this.getServerAudioRtpPort());
                    if (PocService.isNeededKeepAliveRTPPorts) {
                        AdhocPocSessionOD.this.stopOngoingSessionRTPandRTCPKeepAlives();
                    }
                    if (PocService.sendOptionsForTCPConnections) {
                        AdhocPocSessionOD.this.stopNATRefreshByOptions();
                    }

                    if (AdhocPocSessionOD.this.sessRefreshTimerTask != null) {
                        AdhocPocSessionOD.this.sessRefreshTimerTask.cancel();
                        AdhocPocSessionOD.this.sessRefreshTimerTask = null;
                    }
                    // Unregistering the ports stops packets from being routed to this session
                    // before the service is told it was released.
                    AdhocPocSessionOD.this.service.unregisterRtpPort(AdhocPocSessionOD.this.getServerAudioRtpPort(), AdhocPocSessionOD.this);
                    AdhocPocSessionOD.this.service.unregisterRtpPort(AdhocPocSessionOD.this.getServerTbcpPort(), AdhocPocSessionOD.this);
                    AdhocPocSessionOD.this.service.notifiyPocSessionReleased(AdhocPocSessionOD.this, AdhocPocSessionOD.this.isPrimary());
                    try {
                        AdhocPocSessionOD.this.confStateEventPkgManager.reset();
                    }
                    catch (OmaPocSdkException e) {
                        e.printStackTrace();
                    }
                    // The comparison is by reference: a session whose originator is not the local
                    // user object is removed from the service.
                    if (AdhocPocSessionOD.this.getOriginator() != AdhocPocSessionOD.this.service.getSipService().getLocalUser()) {
                        AdhocPocSessionOD.this.service.removePocSession(AdhocPocSessionOD.this);
                    }
                    
                    // Every listener receives releasedByRemoteUser with the session alone,
                    // whatever the number of invitees.
                    Enumeration<IPocSessionListener> enumeration = AdhocPocSessionOD.this.listeners.elements();
                    while (enumeration.hasMoreElements()) {
                        notifierManager.notify(new Notification(enumeration.nextElement(), "releasedByRemoteUser",
                                                                new Class[] { PocSession.class },
                                                                new Object[] { AdhocPocSessionOD.this }));
                    }
                    return;
                }
            }
        }, 1000L, 1000L);
        cancelling = false;
        perfLogger.trace("call_start=======");
        // The limit check runs after the watchdog has started, so this path and every catch below
        // cancel the timer before throwing.
        if (service.isSimSessLimitReached(this)) {
            initiating = false;
            mInactivityTimer.cancel();
            String errorMessage = "The maximum number of concurrent PoC sessions has been reached! "+
                                    "You may adapt the configuration parameter SIMU-SESNS in XML element <DeviceConfiguration/>.";
            PocSessionOD.logger.error(errorMessage);
            throw new MaxNumberOfSessionsReachedException(errorMessage);
        }
        // initiating is set only after the limit check passes; each failure path below resets it
        // to false.
        initiating = true;
        ClientTransaction clientTransaction;
        try {
            if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null) {
                rtpSessionManager.initialize();
            }
            // The INVITE lists the invitees and takes its primary flag from pocSessPriority.
            // sessionId is passed for two parameters, and the service route comes from the
            // SipManager.
            Request req = service.getSipMessageFactory().
                createInviteAdhocOD(this, service.getSipService().getLocalUser(), invitees,
                          service.getConfigurationProfile().getPoc().getQueuingSupport(),                                                                               
                          1, false, false, this.pocSessPriority == PRIORITY_PRIMARY, false,
                          sessionId, sessionId, mediaManager, service.getSipManager().getServiceRoute());
            // Records the audio RTP port carried in this INVITE's body before the request is sent.
            this.setServerAudioRtpPort(SipMessageFactory.getAudioRtpPort(req));
            // The transaction and dialog are created before sending so that responses to this
            // INVITE find both. lastInviteClientTransaction keeps the transaction for the
            // session's later use.
            clientTransaction = (ClientTransaction)sipProvider.getNewClientTransaction(req);
            lastInviteClientTransaction = clientTransaction;
            sipDialog = sipProvider.getNewDialog(clientTransaction);
            clientTransaction.sendRequest();
            perfLogger.trace("call_end=========");
        }
        catch (ParseException e) {
            initiating = false;
            mInactivityTimer.cancel();
            String errorMessage = "An error occured while creating a SIP INVITE for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        }
        catch (InvalidArgumentException e) {
            initiating = false;
            mInactivityTimer.cancel();
            String errorMessage = "An error occured while creating a SIP INVITE for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        }
        catch (TransactionUnavailableException e) {
            initiating = false;
            mInactivityTimer.cancel();
            String errorMessage = "An error occured while creating a SIP INVITE transaction for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        }
        catch (SipException e) {
            initiating = false;
            mInactivityTimer.cancel();
            String errorMessage = "An error occured while sending a SIP INVITE for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            throw new NetworkOmaSdkException(errorMessage, e);
        }
        catch (ConfigurationException e) {
            initiating = false;
            mInactivityTimer.cancel();
            String errorMessage = "Cannot create rtp session manager for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        }
    }
    /**
     * Follows initiate's flow with an ambient-listening INVITE and isAmbientListening set, but
     * starts no inactivity watchdog, so its failure paths have no timer to cancel.
     */
    public void initiateAmbientListening() throws PocSessionException, NetworkOmaSdkException {
        isAmbientListening = true;
    	cancelling = false;
    	perfLogger.trace("call_start=======");
        if (service.isSimSessLimitReached(this)) {
            initiating = false;
            String errorMessage = "The maximum number of concurrent PoC sessions has been reached! "+
                                    "You may adapt the configuration parameter SIMU-SESNS in XML element <DeviceConfiguration/>.";
            PocSessionOD.logger.error(errorMessage);
            throw new MaxNumberOfSessionsReachedException(errorMessage);
        }
        initiating = true;
        ClientTransaction clientTransaction;
        try {
            if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null) {
                rtpSessionManager.initialize();
            }
            Request req = service.getSipMessageFactory().
                    createInviteAdhocODAmbientListening(this, service.getSipService().getLocalUser(), invitees,
                            service.getConfigurationProfile().getPoc().getQueuingSupport(),                                                                             
                            1, false, false, this.pocSessPriority == PRIORITY_PRIMARY, false,
                            sessionId, sessionId, mediaManager, service.getSipManager().getServiceRoute());
            this.setServerAudioRtpPort(SipMessageFactory.getAudioRtpPort(req));
            clientTransaction = (ClientTransaction)sipProvider.getNewClientTransaction(req);
            lastInviteClientTransaction = clientTransaction;
            
            sipDialog = sipProvider.getNewDialog(clientTransaction);
            clientTransaction.sendRequest();
			perfLogger.trace("call_end=========");

        }
        catch (ParseException e) {
            initiating = false;
    		String errorMessage = "An error occured while creating a SIP INVITE for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        }
        catch (InvalidArgumentException e) {
            initiating = false;
    		String errorMessage = "An error occured while creating a SIP INVITE for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        }
        catch (TransactionUnavailableException e) {
            initiating = false;
    		String errorMessage = "An error occured while creating a SIP INVITE transaction for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        }
        catch (SipException e) {
            initiating = false;
    		String errorMessage = "An error occured while sending a SIP INVITE for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            throw new NetworkOmaSdkException(errorMessage, e);
        }
        catch (ConfigurationException e) {
            initiating = false;
            String errorMessage = "Cannot create rtp session manager for an ad hoc PoC session!";
            PocSessionOD.logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        }        
    }


    public String getModuleName() {
        return "AdhocPocSessionOD";
    }


    public int getPriority() {
        return 0;
    }


    /**
     * Rejects the stored server transaction with 480 Temporarily Unavailable.
     */
    public void reject() {
        reject(Response.TEMPORARILY_UNAVAILABLE);
    }
    /**
     * Uses the event's server transaction, or creates one for its request when there is none, then
     * sends 480. If creating the transaction fails, the error is printed and no response is sent.
     */
    public void reject(RequestEvent event) {
    	
       	try {
	    	serverTransaction = event.getServerTransaction();
		   	if (serverTransaction == null) {
				    serverTransaction = (ServerTransaction) sipProvider.getNewServerTransaction(event.getRequest());
	    	}
        	reject(Response.TEMPORARILY_UNAVAILABLE);
		} catch (TransactionAlreadyExistsException e) {
			e.printStackTrace();
		} catch (TransactionUnavailableException e) {
			e.printStackTrace();
		}
    }


    /**
     * Cancels the 408 task and the watchdog and stops keep-alives and NAT refresh before answering
     * with the given status. A failure to build or send the response is only printed, and
     * initiating is cleared in every case.
     */
    public void reject(int statusCode) {
        if (requestTimeoutTimerTask != null) {
            logger.debug("Cancelling timer for sending 408 SIP Response as user "+
                               "rejected the incoming PoC Session.");
            requestTimeoutTimerTask.cancel();
            requestTimeoutTimerTask = null;
        }
        mInactivityTimer.cancel();
        service.getRtpManager().stopUDPKeepAlive(this.getServerAudioRtpPort());
        if (PocService.isNeededKeepAliveRTPPorts) {
        	stopOngoingSessionRTPandRTCPKeepAlives();
        }
        if (PocService.sendOptionsForTCPConnections) {
        	stopNATRefreshByOptions();
        }
        try {
            Response resp = service.getSipMessageFactory().
                         createInviteRejected(service.getSipService().getLocalUser(), serverTransaction, statusCode);
            serverTransaction.sendResponse(resp);
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
        initiating = false;
    }


	public void stopTalkburst() {
	}


	/**
	 * Returns 0 without a session id. It returns 8 for a one-to-one session, recognised either by
	 * sessionParameter "1-1" or by "session=1-1" in the session URI, and 4 otherwise. A session
	 * marked "1-x" by processInvite therefore gives 4.
	 */
	public int getPocSessionType() {
        if (getPocSessionId() == null) {
            return 0;
        }
        else if (sessionParameter != null && sessionParameter.equals("1-1")) {
            return 8;
        }
        else if (getPocSessionId().getURI().toString().indexOf("session=1-1") != -1) {
            return 8;
        }
        return 4;
	}


	/**
	 * Returns the stored array itself, not a copy, or null when no invitees are known.
	 */
	public User[] getInvitees() {
		return this.invitees;
	}

    /**
     * Handles a remote BYE: stops the watchdog, answers 200 OK, deletes the dialog and then
     * releases resources. If answering fails, the release still continues.
     */
    public void processBye(RequestEvent requestEvent) {
        // The watchdog is stopped first so it cannot start a second release while this one runs.
        mInactivityTimer.cancel();
        
        Request req = requestEvent.getRequest();
        // Stage 1 runs before the BYE is answered and stage 2 after the dialog is deleted.
        processPocSessionReleaseStage1();
        try {
            Response resp = service.getSipMessageFactory().createByeOk(req);
            ServerTransaction serverTransaction = requestEvent.getServerTransaction();
            // Without a server transaction the 200 OK goes out statelessly through the provider.
            if (serverTransaction != null) {
                serverTransaction.sendResponse(resp);
            } else {
                sipProvider.sendResponse(resp);
            }
            sipDialog.delete();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        processPocSessionReleaseStage2();


        service.getRtpManager().stopUDPKeepAlive(getServerAudioRtpPort());
        if (PocService.isNeededKeepAliveRTPPorts) {
            stopOngoingSessionRTPandRTCPKeepAlives();
        }
        if (PocService.sendOptionsForTCPConnections) {
            stopNATRefreshByOptions();
        }
        if (sessRefreshTimerTask != null) {
            sessRefreshTimerTask.cancel();
            sessRefreshTimerTask = null;
        }
        service.unregisterRtpPort(getServerAudioRtpPort(), this);
        service.unregisterRtpPort(getServerTbcpPort(), this);
        service.notifiyPocSessionReleased(this, isPrimary());
        try {
            this.confStateEventPkgManager.reset();
        } catch (OmaPocSdkException e) {
            e.printStackTrace();
        }
        if (getOriginator() != service.getSipService().getLocalUser()) {
            service.removePocSession(this);
        }
        // Exactly one invitee gives a notification with the session and that user. Several
        // invitees, or an empty array, give the session alone. A null array builds the user from
        // the BYE's From header.
        if (invitees != null && invitees.length == 1) {
	        Enumeration<IPocSessionListener> enumeration = listeners.elements();
	        while (enumeration.hasMoreElements()) {
	            notifierManager.notify(new Notification(enumeration.nextElement(), "releasedByRemoteUser",
	                                                    new Class[] { PocSession.class, User.class },
	                                                    new Object[] { this, invitees[0] }));
	        }
        }
        else if (invitees != null) {
            Enumeration<IPocSessionListener> enumeration = listeners.elements();
            while (enumeration.hasMoreElements()) {
                notifierManager.notify(new Notification(enumeration.nextElement(), "releasedByRemoteUser",
                                                        new Class[] { PocSession.class },
                                                        new Object[] { this }));
            }
        }
        else {
            FromHeader fromHdr = (FromHeader)req.getHeader("From");
            try {
                // If the From URI does not parse, no listener is notified and only an error is
                // logged.
                UserUri uri = UserUri.parseUri(fromHdr.getAddress().getURI().toString());
                User pocUser = new User(uri, fromHdr.getAddress().getDisplayName());
                Enumeration<IPocSessionListener> enumeration = listeners.elements();
                while (enumeration.hasMoreElements()) {
                    notifierManager.notify(new Notification(enumeration.nextElement(), "releasedByRemoteUser",
                                                            new Class[] { PocSession.class, User.class },
                                                            new Object[] { this, pocUser }));
                }
            }
            catch (ParseException e) {
                e.printStackTrace();
                logger.error("An error occured when processing an incoming BYE request!");
            }
        }
    }

    
    /**
     * Builds a new ad hoc PocGroup from the session URI on every call. It returns null when there
     * is no session id or the URI does not parse as a group URI.
     */
    public PocGroup getPocGroup() {
        if (getPocSessionId() == null) {
            return null;
        }
        PocGroupUri pocGroupUri;
        try {
            pocGroupUri = new PocGroupUri(getPocSessionId().getURI().toString());
        }
        catch (ParseException e) {
            return null;
        }
        PocGroup pocGroup = PocGroup.createAdhocPocGroup(pocGroupUri);
        return pocGroup;
    }
    

    public void leave()
        throws PocSessionException,
               NetworkOmaSdkException
    {
        // super.leave runs first; if it throws, the watchdog keeps running.
        super.leave();
        mInactivityTimer.cancel();
    }

    @Override
    public void dispose() throws OmaPocSdkException {
        // The watchdog is cancelled before super.dispose, so it is stopped even if the superclass
        // throws.
        mInactivityTimer.cancel();
        super.dispose();
    }

    
    /**
     * Processes TB IDLE.
     */
    @Override
    protected synchronized void processTbIdle(TbIdle tbIdle, boolean isTbcp) {
        // The superclass handles the floor message first. The logged gap is whole seconds by
        // integer division, and resetting the timestamp restarts the 35-second window.
        super.processTbIdle(tbIdle, isTbcp);
        System.err.println("********************************* processTbIdle *********************************");
        System.err.println("Seconds elapsed since last activity: " + (System.currentTimeMillis() - mLastActivityTimestamp) / 1000);
        mLastActivityTimestamp = System.currentTimeMillis();
        
    }

    
    /**
     * Processes TB TAKEN.
     */
    @Override
    protected synchronized void processTbTaken(TbTaken tbTaken, boolean isTbcp) {
        // A floor-taken message counts as activity in the same way as idle, restarting the
        // watchdog window.
        super.processTbTaken(tbTaken, isTbcp);
        System.err.println("********************************* processTbTaken *********************************");
        System.err.println("Seconds elapsed since last activity: " + (System.currentTimeMillis() - mLastActivityTimestamp) / 1000);
        mLastActivityTimestamp = System.currentTimeMillis();
        
    }

    
    /**
     * Processes TB Granted.
     */
    @Override
    protected void processTbGranted(TbGranted tbGranted) {
        // A grant also restarts the window; unlike the other two handlers this one is not
        // synchronized.
        super.processTbGranted(tbGranted);
        System.err.println("********************************* processTbGranted *********************************");
        System.err.println("Seconds elapsed since last activity: " + (System.currentTimeMillis() - mLastActivityTimestamp) / 1000);
        mLastActivityTimestamp = System.currentTimeMillis();
        
    }

    
    @Override
    public void processInvite(RequestEvent requestEvent) {
        SIPRequest req = (SIPRequest)requestEvent.getRequest();
        String contenType = req.getContentTypeHeader().getContentType();
        // Only a multipart INVITE body is inspected; the content-type test ignores case, and any
        // other INVITE goes straight to the superclass.
        if (contenType.equalsIgnoreCase("multipart")) {
            try {
                MultipartMimeContent multipartMimeContent = req.getMultipartMimeContent();
                Iterator<Content> contents = multipartMimeContent.getContents();
                while (contents.hasNext()) {
                    Content content = contents.next();
                    // Only parts whose subtype is resource-lists+xml are scanned for entry URIs.
                    if (content.getContentTypeHeader().getContentSubType().equalsIgnoreCase("resource-lists+xml")) {
                        Vector<UserUri> uris = new Vector<UserUri>();
                        String xml = ((Content)content).toString();
                        // The scan starts at the first "<list>", finds each following entry uri
                        // attribute and takes the text up to the next quote. For example,
                        // <list><entry uri="a"/><entry uri="b"/></list> yields a and b, while a
                        // body without "<list>" yields nothing.
                        int beginIndex = xml.indexOf("<list>");
                        while (beginIndex != -1) {
                            beginIndex = xml.indexOf("<entry uri=\"", beginIndex);
                            if (beginIndex == -1) {
                                break;
                            }
                            beginIndex += "<entry uri=\"".length();
                            int endIndex = xml.indexOf("\"", beginIndex);
                            UserUri pocUserUri = UserUri.parseUri(xml.substring(beginIndex, endIndex));
                            uris.add(pocUserUri);
                        }
                        // Only a list with more than one entry replaces invitees, with empty
                        // display names, and marks sessionParameter "1-x"; a single entry leaves
                        // the invitees unchanged.
                        if (uris.size() > 1) {
                            this.invitees = new User [uris.size()];
                            for (int i=0; i<invitees.length; i++) {
                                invitees[i] = new User(uris.get(i), "");
                            }
                            this.sessionParameter = "1-x";
                        }
                    }
                }
            }
            catch (ParseException e) {
                e.printStackTrace();
                logger.error("An error occured when parsing MCPTT XML content!");
            }
        }
        // The superclass handles every INVITE, after any invitees have been set from its body.
        super.processInvite(requestEvent);
    }
}
