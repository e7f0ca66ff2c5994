package net.ralmevan.omasdk.omapoc;

import gov.nist.javax.sip.message.SIPRequest;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.text.ParseException;
import java.util.Enumeration;

import javax.sip.ClientTransaction;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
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
import net.ralmevan.omasdk.omapoc.group.PocGroup;

/**
 * On-demand group video session, initiated by the local user towards a video PoC group (session
 * type 16). Like a chat session it is bound to its group, whose URI is used as the session id.
 */
public class VideoPocSessionOD extends PocSessionOD {
    private PocGroup group;
    private DatagramSocket datagramSocket = null;

    public VideoPocSessionOD(PocService pocService, PocGroup group)
            throws ParseException, OmaPocSdkException {
        super(pocService);
        this.group = group;
        this.originator = pocService.getSipService().getLocalUser();
        setPocSessionId(addressFactory.createAddress(group.getUri().toString()));
        try {
            datagramSocket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * The received video is relayed, as raw RTP, to the local decoder on UDP 5410, as the ad-hoc
     * video session does.
     */
    @Override
    public void processVideoRtpPacket(RtpPacket rtpPacket) {
        try {
            datagramSocket.send(new DatagramPacket(rtpPacket.getBytes(), rtpPacket.getLength(),
                    InetAddress.getLocalHost(), 5410));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Initiates the video session with the group: an INVITE of session type 16.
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

        cancelling = false;
        sessionEstablished = false;

        if (service.isSimSessLimitReached(this)) {
            errorMessage =
                    "The maximum number of concurrent PoC sessions has been reached! You may adapt the configuration parameter SIMU-SESNS in XML element <DeviceConfiguration/>.";
            logger.error(errorMessage);
            throw new MaxNumberOfSessionsReachedException(errorMessage);
        }
        initiating = true;
        try {
            if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null) {
                this.rtpSessionManager.initialize();
            }
            req =
                    service.getSipMessageFactory().createInviteVideoOD(
                            this,
                            service.getSipService().getLocalUser(),
                            group,
                            service.getConfigurationProfile().getPoc().getQueuingSupport(),
                            1, false,
                            false, pocSessPriority == PRIORITY_PRIMARY,
                            false, sessionId, sessionId, this.mediaManager, this.sipManager
                                    .getServiceRoute());
            clientTransaction = sipProvider.getNewClientTransaction(req);
            sipDialog = sipProvider.getNewDialog(clientTransaction);

            // Associating client transaction to the request without going through the
            // sip provider
            ((SIPRequest) req).setTransaction(clientTransaction);
            clientTransaction.sendRequest();
        } catch (ParseException e) {
            initiating = false;
            errorMessage = "An error occured while creating a SIP INVITE for a video PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (InvalidArgumentException e) {
            initiating = false;
            errorMessage = "An error occured while creating a SIP INVITE for a video PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (TransactionUnavailableException e) {
            initiating = false;
            errorMessage =
                    "An error occured while creating a SIP INVITE transaction for a video PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        } catch (SipException e) {
            initiating = false;
            errorMessage = "An error occured while sending a SIP INVITE for a video PoC session!";
            logger.error(errorMessage);
            throw new NetworkOmaSdkException(errorMessage, e);
        } catch (ConfigurationException e) {
            initiating = false;
            errorMessage = "Cannot create rtp session manager for a video PoC session!";
            logger.error(errorMessage);
            throw new PocSessionException(errorMessage, e);
        }
    }

    /**
     * Video group sessions are only initiated locally; only logs a warning.
     * 
     * @see net.ralmevan.omasdk.omapoc.PocSession#accept()
     */
    @Override
    public void accept() {
        logger.warn("A video PoC session can't be accepted!");
    }

    @Override
    public void reject() {}

    @Override
    public void reject(int statusCode) {}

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
    public void processBye(RequestEvent requestEvent) {
        Response resp;

        Request req = requestEvent.getRequest();
        processPocSessionReleaseStage1();
        try {
            resp = service.getSipMessageFactory().createByeOk(req);
            ServerTransaction serverTransaction = requestEvent.getServerTransaction();

            if (serverTransaction != null) {
                serverTransaction.sendResponse(resp);
            } else {
                sipProvider.sendResponse(resp);
            }
            sipDialog.delete();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        processPocSessionReleaseStage2();
        if (sessRefreshTimerTask != null) {
            sessRefreshTimerTask.cancel();
            sessRefreshTimerTask = null;
        }

        // Release RTP ports
        service.unregisterRtpPort(getServerAudioRtpPort(), this);
        service.unregisterRtpPort(getServerTbcpPort(), this);

        FromHeader fromHdr = (FromHeader) req.getHeader(FromHeader.NAME);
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
        service.notifiyPocSessionReleased(this, isPrimary());

        try {
            confStateEventPkgManager.reset();
        } catch (OmaPocSdkException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPocSessionType() {
        return VIDEO_POC_SESSION_TYPE;
    }

    @Override
    public PocGroup getPocGroup() {
        return this.group;
    }

    @Override
    public String toString() {
        return (group != null ? group.getUri().toString() : super.toString());
    }
}
