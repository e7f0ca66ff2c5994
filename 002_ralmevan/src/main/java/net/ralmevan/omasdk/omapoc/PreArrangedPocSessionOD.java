/*
 * Originates a pre-arranged PoC session toward a group, and also answers an incoming INVITE
 * (accept or reject) and handles a BYE from the remote side. The constructor replaces the
 * inherited session id with an address built from the group URI and records the local user as
 * originator. initiate checks the concurrent-session limit, initializes RTP when available, then
 * builds and sends an INVITE through a new client transaction and dialog. accept and reject answer
 * the stored server transaction; accept then advances the state machine, notifies the service and
 * registers the server's RTP, RTCP and TBCP ports, which processBye later tears down.
 */
package net.ralmevan.omasdk.omapoc;

import java.io.IOException;
import java.net.InetAddress;
import java.text.ParseException;
import java.util.Enumeration;

import javax.sip.ClientTransaction;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
import javax.sip.TransactionUnavailableException;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpManager;
import net.ralmevan.omasdk.omapoc.connector.sip.SipMessageFactory;
import net.ralmevan.omasdk.omapoc.group.PocGroup;

/**
 * This implementation of the {@link IPocSession} interface provides support for
 * originating a pre-arranged PoC session.
 * 
 */
public class PreArrangedPocSessionOD extends PocSessionOD implements IPreArrangedSession {

    /**
     * Reference to the group used in a pre-arranged PoC session.
     */
    private PocGroup group;

    /**
     * Constructor
     * 
     * @param pocService
     *            Service object for a PoC session
     * @param group
     *            Group which shall be used for the pre-arranged PoC session
     * @throws ParseException
     *             Is thrown when an invalid SIP URI is used
     * @throws OmaPocSdkException
     *             Is thrown if the PoC session cannot be created
     */
    public PreArrangedPocSessionOD(PocService pocService, PocGroup group)
        throws ParseException, OmaPocSdkException {

        super(pocService);
        this.group = group;
        // processBye compares this originator by reference with the local user to decide whether
        // to remove the session from the service.
        this.originator = pocService.getSipService().getLocalUser();

        logger.debug("old pocSessionId=" + super.getPocSessionId());
        // The session id becomes an address parsed from the group URI text, so the session is
        // identified by its group; a URI the AddressFactory cannot parse makes the constructor
        // throw ParseException.
        super.setPocSessionId(addressFactory.createAddress(group.getUri().toString()));
        logger.debug("new pocSessionId=" + super.getPocSessionId());
    }

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // implementation of IPocSession interface

    /**
     * {@inheritDoc}
     * 
     * @throws NetworkOmaSdkException
     * @throws PocSessionException
     */
    @Override
    public void initiate() throws PocSessionException, NetworkOmaSdkException {

        this.cancelling = false;
        perfLogger.trace("call_start=======");

        // check whether maximum number of simultaneous sessions is reached
        if (service.isSimSessLimitReached(this)) {

            // When the limit is reached, initiating stays false and
            // MaxNumberOfSessionsReachedException is thrown before any RTP or SIP work is done.
            this.initiating = false;
            String errorMessage = "The maximum number of concurrent PoC sessions has been reached! "
                + "You may adapt the configuration parameter SIMU-SESNS "
                + "in XML element <DeviceConfiguration/>.";
            logger.error(errorMessage);
            throw new MaxNumberOfSessionsReachedException(errorMessage);
        } else {
            // Set before any SIP work starts; each catch below resets it to false before
            // rethrowing.
            this.initiating = true;
        }

        try {

            // The RTP session manager is initialized only when RtpManager reports availability and
            // a manager exists; otherwise the INVITE is still built and sent without it.
            if (!RtpManager.isRtpSessionManagerAvailable() || rtpSessionManager == null) {
            } else {
                this.rtpSessionManager.initialize();
            }

            // create SIP INVITE (priority 1 marks a primary PoC session)
            Request req = service.getSipMessageFactory().createInvitePreArrangedOD(this,
                service.getSipService().getLocalUser(), this.group,
                service.getConfigurationProfile().getPoc().getQueuingSupport(), 1, false,
                false, this.pocSessPriority == PRIORITY_PRIMARY, false,
                this.sessionId, this.sessionId, mediaManager);

            // set port of PoC server to which RTP packets shall be sent
            setServerAudioRtpPort(SipMessageFactory.getAudioRtpPort(req));

            // send SIP request
            ClientTransaction clientTransaction = sipProvider.getNewClientTransaction(req);
            // The dialog is created from the transaction before sendRequest, and processBye later
            // deletes this dialog.
            this.lastInviteClientTransaction = clientTransaction;
            this.sipDialog = sipProvider.getNewDialog(clientTransaction);
            clientTransaction.sendRequest();
            perfLogger.trace("call_end=========");

        } catch (ParseException e) {
            // Building the INVITE failed; the cause is wrapped in PocSessionException and nothing
            // has been sent yet.
            this.initiating = false;
            String errorMessage =
                "An error occured while creating a SIP INVITE for a pre-arranged PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (InvalidArgumentException e) {
            this.initiating = false;
            String errorMessage =
                "An error occured while creating a SIP INVITE for a pre-arranged PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionUnavailableException e) {
            // TransactionUnavailableException is a subclass of SipException, so this catch must
            // stay above the SipException one; it maps to PocSessionException rather than
            // NetworkOmaSdkException.
            this.initiating = false;
            String errorMessage =
                "An error occured while creating a SIP INVITE transaction for a pre-arranged PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (SipException e) {
            // Covers failures from getNewDialog and sendRequest, the only case reported as
            // NetworkOmaSdkException.
            this.initiating = false;
            String errorMessage =
                "An error occured while sending a SIP INVITE for a pre-arranged PoC session!";
            logger.error(errorMessage);
            throw new NetworkOmaSdkException(errorMessage, e);
        } catch (ConfigurationException e) {
            this.initiating = false;
            String errorMessage = "Cannot create rtp session manager for a pre-arranged PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept() {

        // The pending timer that would answer 408 is cancelled and cleared before responding, so
        // an accepted invite is not also timed out; reject does the same.
        if (requestTimeoutTimerTask != null) {
            logger.debug("Cancelling timer for sending 408 SIP Response as user accepted the incoming PoC Session.");
            requestTimeoutTimerTask.cancel();
            requestTimeoutTimerTask = null;
        }

        // The stored incoming INVITE is read again after the 200 OK to get the priority, the
        // server address and the ports.
        Request req = this.serverTransaction.getRequest();
        try {

            if (!RtpManager.isRtpSessionManagerAvailable() || rtpSessionManager == null) {

            } else {
                this.rtpSessionManager.initialize();
            }

            // If building or sending the 200 OK fails, accept returns after clearing initiating,
            // so no state change, notification or port registration happens.
            Response resp = service.getSipMessageFactory().createInviteOk(this,
                service.getSipService().getLocalUser(), this.serverTransaction, mediaManager,
                sessionId);
            this.serverTransaction.sendResponse(resp);
        } catch (ConfigurationException e) {
            // On this path the error is only logged; the caller of accept receives no exception.
            this.initiating = false;
            String errorMessage = "Cannot create rtp session manager for an ad hoc PoC session!";
            logger.error(errorMessage);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            this.initiating = false;
            return;
        }

        try {
            // The state moves to established only after the 200 OK went out; if the state machine
            // refuses the transition, initiating stays set and accept returns before notifying the
            // service.
            pocSessionState.pocSessionEstablishedTerminatingPocUser();
            this.initiating = false;
        } catch (StateMachineException e1) {

            e1.printStackTrace();
            return;
        }

        // set priority of PoC session
        String poc_sess_priority = SipManager.getTbcpParameter(req, "poc_sess_priority");
        // Only a poc_sess_priority parameter equal to exactly "1" marks the session primary; a
        // missing parameter or a value such as "2" leaves it non-primary.
        boolean primary = false;
        if (poc_sess_priority != null && poc_sess_priority.equals("1"))
            primary = true;

        // notify PoC service
        service.notifyPocSessionEstablished(this, primary);

        // retrieve PoC server IP address
        InetAddress addr = SipManager.getMediaServerAddress(req);

        // set IP address of PoC server
        setMediaServerAddress(addr);

        // set port of PoC server to which RTP packets shall be sent
        int audioRtpPort = SipMessageFactory.getAudioRtpPort(req);
        // The RTP, RTCP and TBCP ports are each stored and then registered with the service under
        // this session; processBye unregisters the RTP and TBCP ones.
        setServerAudioRtpPort(audioRtpPort);
        service.registerRtpPort(getServerAudioRtpPort(), this);

        // set port of PoC server to which RTCP messages shall be sent
        int audioRtcpPort = SipMessageFactory.getRtcpPort(req);
        setServerRtcpPort(audioRtcpPort);
        service.registerRtpPort(getServerRtcpPort(), this);

        // set port of PoC server to which TBCP messages shall be sent
        int audioTbcpPort = SipMessageFactory.getTbcpPort(req);
        setServerTbcpPort(audioTbcpPort);
        service.registerRtpPort(getServerTbcpPort(), this);

        logger.debug("registered RTP ports: RTP=" + getServerAudioRtpPort() + ", RTCP="
            + getServerRtcpPort() + ", TBCP=" + getServerTbcpPort());

        // check if UDP keep alive packets needed
        try {
            // Keep-alives toward the media server address and all three ports start only when the
            // static PocService flag is set; an IOException is printed and accept still completes.
            if (PocService.isNeededKeepAliveRTPPorts)
                startOngoingSessionRTPandRTCPandTBCPKeepAlives(addr, getServerAudioRtpPort(),
                    getServerRtcpPort(), getServerTbcpPort());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // overriding methods from class PocSession

    /**
     * {@inheritDoc}
     */
    @Override
    public String getModuleName() {

        // Yields the runtime class text, e.g. "class
        // net.ralmevan.omasdk.omapoc.PreArrangedPocSessionOD", or a subclass name when subclassed.
        return this.getClass().toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPriority() {

        return 10;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reject() {

        // Rejects with SIP status 480 (Temporarily Unavailable).
        reject(480);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reject(int statusCode) {
        // Order: cancel the 408 timer, stop keep-alives and the OPTIONS refresh, then send the
        // rejection with the given status code, which is passed through unchecked.
        if (requestTimeoutTimerTask != null) {
            logger.debug("Cancelling timer for sending 408 SIP Response as user rejected the incoming PoC Session.");
            requestTimeoutTimerTask.cancel();
            requestTimeoutTimerTask = null;
        }

        // stop UDP keep alive packets mechanism (if currently running)
        service.getRtpManager().stopUDPKeepAlive(getServerAudioRtpPort());
        // The UDP keep-alive on the audio port is stopped unconditionally; the ongoing-session
        // keep-alives and OPTIONS refresh only under their static flags.
        if (PocService.isNeededKeepAliveRTPPorts)
            stopOngoingSessionRTPandRTCPKeepAlives();

        // stop NAT refreshing mechanism by SIP - OPTIONS (if currently running)
        if (PocService.sendOptionsForTCPConnections)
            stopNATRefreshByOptions();
        try {
            Response resp = service.getSipMessageFactory().createInviteRejected(
                service.getSipService().getLocalUser(), this.serverTransaction, statusCode);
            this.serverTransaction.sendResponse(resp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initiating is cleared even when the rejection could not be sent.
        this.initiating = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopTalkburst() {

    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    @Override
    public int getPocSessionType() {
        // pre-arranged PoC session
        return 1;
    }

    /**
     * Order on a remote BYE: release stage 1, answer 200 OK and delete the dialog, release stage
     * 2, stop keep-alives and refresh timers, unregister ports, then notify listeners and the
     * service.
     */
    @Override
    public void processBye(RequestEvent requestEvent) {
        logger.info("Process BYE");
        Request req = requestEvent.getRequest();

        // process pocSessionReleaseStage1
        processPocSessionReleaseStage1();

        try {
            Response resp = service.getSipMessageFactory().createByeOk(req);

            logger.debug("createByeOK - " + resp.toString());

            // send back 200 OK
            ServerTransaction serverTransaction = requestEvent.getServerTransaction();
            // Without a server transaction on the event, the OK is sent statelessly through the
            // SipProvider.
            if (serverTransaction != null) {
                serverTransaction.sendResponse(resp);
            } else {
                logger.debug("Server Transaction not found");
                sipProvider.sendResponse(resp);
            }

            sipDialog.delete();
        } catch (Exception e) {

            // Any failure while building or sending the OK or deleting the dialog is only logged,
            // so release stage 2 and the cleanup below still run.
            logger.debug("Could not send BYE OK", e);
            e.printStackTrace();
        }
        processPocSessionReleaseStage2();

        // stop UDP keep alive packets mechanism (if currently running)
        service.getRtpManager().stopUDPKeepAlive(getServerAudioRtpPort());

        if (PocService.isNeededKeepAliveRTPPorts)
            stopOngoingSessionRTPandRTCPKeepAlives();

        // stop NAT refreshing mechanism by SIP - OPTIONS (if currently running)
        if (PocService.sendOptionsForTCPConnections)
            stopNATRefreshByOptions();

        // The session refresh timer is cancelled and nulled so no refresh fires for a released
        // session.
        if (sessRefreshTimerTask != null) {
            sessRefreshTimerTask.cancel();
            sessRefreshTimerTask = null;
        }

        service.unregisterRtpPort(getServerAudioRtpPort(), this);
        service.unregisterRtpPort(getServerTbcpPort(), this);

        // Each listener is notified through the notifier manager by the method name
        // "releasedByRemoteUser" with this session as its one PocSession argument.
        Enumeration<IPocSessionListener> enume = this.listeners.elements();
        while (enume.hasMoreElements()) {

            notifierManager.notify(new Notification(enume.nextElement(), "releasedByRemoteUser",
                new Class[] { PocSession.class }, new Object[] { this }));
        }
        service.notifiyPocSessionReleased(this, isPrimary());
        try {
            // A failing reset of the conference-state manager is printed and does not stop the
            // removal below.
            confStateEventPkgManager.reset();
        } catch (OmaPocSdkException e) {

            e.printStackTrace();
        }
        // Reference comparison: the session is removed from the service only when its originator
        // is not the very object getLocalUser returns.
        if (getOriginator() != this.service.getSipService().getLocalUser()) {
            this.service.removePocSession(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PocGroup getPocGroup() {
        return group;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {

        // Shows the group URI when a group is set, otherwise the inherited text.
        return group != null ? group.getUri().toString() : super.toString();
    }
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

}
