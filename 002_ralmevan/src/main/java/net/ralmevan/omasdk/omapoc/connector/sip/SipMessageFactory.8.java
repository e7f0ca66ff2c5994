package net.ralmevan.omasdk.omapoc.connector.sip;

import gov.nist.javax.sip.message.MultipartMimeContent;
import gov.nist.javax.sip.message.SIPRequest;
import java.text.ParseException;
import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.ServerTransaction;
import javax.sip.address.Address;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.Header;
import javax.sip.header.RouteHeader;
import javax.sip.header.ToHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.media.MediaManager;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;

public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {

    private PocService pocService;

    public Request createInviteAdhocOD(PocSession sess, User user, User[] invitees, boolean queuing,
                                       int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                       long sessionId, long version, net.ralmevan.omasdk.omapoc.media.MediaManager mediaManager, Address serviceRoute) throws ParseException, InvalidArgumentException {


        PocGroupUri pocGroupUri = new PocGroupUri(configProfile.getDeviceConfiguration().getCONFFCTYURI());
        PocGroup pocGroup = PocGroup.createAdhocPocGroup(pocGroupUri);

        Request req = null;
        // Forced TLS wins over every other transport flag, and on this path the service route is
        // passed as null, so the request is built without it.
        if (SipManager.isAlwaysUseTls()) {
            req = createInviteOD(sess, 4, user, pocGroup, invitees, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tls", mediaManager, null);
        }
        else if (SipManager.isAlwaysUseUdp()) {
            logger.debug("createInviteAdhocOD:UDP is forced");
            req = createInviteOD(sess, 4, user, pocGroup, invitees, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "udp", mediaManager, serviceRoute);
        }
        else {
            // build the UDP request first so its size can be checked
            req = createInviteOD(sess, 4, user, pocGroup, invitees, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "udp", mediaManager, serviceRoute);
            // Only the UDP encoding is measured; an oversize or TCP-forced request is built again
            // from scratch with "tcp", so nothing from the UDP attempt carries over except the
            // size check.
            if (SipManager.isAlwaysUseTcp() || ((SIPRequest) req).encodeAsBytes("udp").length > UDP_PACKET_MTU) {
                logger.info("SIP INVITE message for ad hoc session is greater than " + UDP_PACKET_MTU + " bytes, send it using TCP transport.");
                req = createInviteOD(sess, 4, user, pocGroup, invitees, queuing, tb_priority,
                        timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tcp", mediaManager, serviceRoute);
            }
        }
        System.err.println(req);
        return req;
    }

    public Request createInviteAdhocODAmbientListening(PocSession sess, User user, User[] invitees, boolean queuing,
                                       int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                       long sessionId, long version, MediaManager mediaManager, Address serviceRoute) throws ParseException, InvalidArgumentException {


        PocGroupUri pocGroupUri = new PocGroupUri(configProfile.getDeviceConfiguration().getCONFFCTYURI());
        PocGroup pocGroup = PocGroup.createAdhocPocGroup(pocGroupUri);

        // The UDP request is always built first, even when TLS is forced, where it is then
        // discarded and rebuilt; when UDP is forced this first request is the one returned.
        Request   req = createInviteODAmbientListening(sess, 4, user, pocGroup, invitees, queuing, tb_priority,
                timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "udp", mediaManager, serviceRoute);

        
        // TLS rebuilds without the service route, matching createInviteAdhocOD.
        if (SipManager.isAlwaysUseTls()) {
            req = createInviteODAmbientListening(sess, 4, user, pocGroup, invitees, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tls", mediaManager, null);
        }
        else if (SipManager.isAlwaysUseUdp()) {
            logger.debug("createInviteAdhocOD:UDP is forced");

        }
        else if (SipManager.isAlwaysUseTcp() || ((SIPRequest) req).encodeAsBytes("udp").length > UDP_PACKET_MTU) {
            logger.info("SIP INVITE message for ad hoc session is greater than " + UDP_PACKET_MTU + " bytes, send it using TCP transport.");
            req = createInviteODAmbientListening(sess, 4, user, pocGroup, invitees, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tcp", mediaManager, serviceRoute);
        }
        return req;
    }

    public Response createInviteRejected(User user, ServerTransaction trans, int statusCode) throws ParseException {

        Request req = trans.getRequest();
        Response resp = null;

        ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);
        // The dialog's local tag is copied onto the request's To header before the response is
        // made, so the rejection carries the same tag as the dialog; with no dialog or no local
        // tag the To header is left as it was.
        if (trans.getDialog() != null && trans.getDialog().getLocalTag() != null)
            toHdr.setTag(trans.getDialog().getLocalTag());
        // The response is built from the request whose To header may have just been tagged, so
        // this must stay after the tag step.
        resp = messageFactory.createResponse(statusCode, req);
        return resp;
    }

    public Request createInviteChatOD(PocSession sess, User user, PocGroup group, boolean queuing,
                                      int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                      long sessionId, long version, MediaManager mediaManager, Address serviceRoute) throws ParseException, InvalidArgumentException {
        // Delegates with emergency_indicator 0 and no dialog.
        return createInviteChatOD(sess, user, group, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock,
                sessionId, version, mediaManager, serviceRoute, 0, null);
    }

    public Request createInviteChatOD(PocSession sess, User user, PocGroup group, boolean queuing,
                                      int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                      long sessionId, long version, MediaManager mediaManager, Address serviceRoute, Dialog dialog) throws ParseException, InvalidArgumentException {
        Request req = null;
        if (SipManager.isAlwaysUseTls()) {
            req = createInviteOD(sess, 2, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tls", mediaManager, serviceRoute, dialog);
        }
        else if (SipManager.isAlwaysUseUdp()) {
            logger.debug("createInviteChatOD:UDP is forced");
            req = createInviteOD(sess, 2, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "udp", mediaManager, serviceRoute, dialog);
        }
        else {
            // Unlike the ad hoc and pre-arranged paths, no size check is made here: any case that
            // forces neither TLS nor UDP always goes over TCP, whatever the message size, although
            // the log line says it is oversized.
            logger.info("SIP INVITE message for chat session is greater than " + UDP_PACKET_MTU + " bytes, send it using TCP transport.");

            req = createInviteOD(sess, 2, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tcp", mediaManager, serviceRoute, dialog);
        }
        return req;
    }

    public Request createInviteChatOD(PocSession sess, User user, PocGroup group, boolean queuing,
                                      int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                      long sessionId, long version, MediaManager mediaManager, Address serviceRoute, int emergency_indicator, Dialog dialog) throws ParseException, InvalidArgumentException {
        Request req = null;
        if (SipManager.isAlwaysUseTls()) {
            req = createInviteOD(sess, 2, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tls", mediaManager, serviceRoute, emergency_indicator, dialog);
        }
        else if (SipManager.isAlwaysUseUdp()) {
            logger.debug("createInviteChatOD:UDP is forced");
            req = createInviteOD(sess, 2, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "udp", mediaManager, serviceRoute, emergency_indicator, dialog);
        }
        else {
            logger.info("SIP INVITE message for chat session is greater than " + UDP_PACKET_MTU + " bytes, send it using TCP transport.");

            req = createInviteOD(sess, 2, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tcp", mediaManager, serviceRoute,emergency_indicator, dialog);
        }
        return req;
    }

    public Request createInviteOD(PocSession sess, User user, PocGroup group, boolean queuing,
                                  int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                  long sessionId, long version, MediaManager mediaManager, Address serviceRoute) throws ParseException, InvalidArgumentException {
        Request req = null;
        if (SipManager.isAlwaysUseTls()) {
            req = createInviteOD(sess, 2, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tls", mediaManager, serviceRoute);
        }
        else if (SipManager.isAlwaysUseUdp()) {
            logger.debug("createInviteChatOD:UDP is forced");
            req = createInviteOD(sess, 2, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "udp", mediaManager, serviceRoute);
        }
        else {
            // No size check is made; when neither TLS nor UDP is forced, this always builds a TCP
            // request.
            logger.info("SIP INVITE message for chat session is greater than " + UDP_PACKET_MTU + " bytes, send it using TCP transport.");

            req = createInviteOD(sess, 2, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tcp", mediaManager, serviceRoute);
        }
        return req;
    }

    public Request createInvitePreArrangedOD(PocSession sess, User pocUser, PocGroup group, boolean queuing,
                                             int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                             long sessionId, long version, net.ralmevan.omasdk.omapoc.media.MediaManager mediaManager) throws ParseException, InvalidArgumentException {
        Request req = null;
        if (SipManager.isAlwaysUseTls()) {
            // Pre-arranged sessions use session type 1 and never pass a service route, on any
            // transport.
            req = createInviteOD(sess, 1, pocUser, group, null, queuing,
                    tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tls", mediaManager, null);
        }
        else if (SipManager.isAlwaysUseUdp()) {
            logger.debug("createInviteChatOD:UDP is forced");
            req = createInviteOD(sess, 1, pocUser, group, null, queuing,
                    tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "udp", mediaManager, null);
        }
        else {
            // build the UDP request first so its size can be checked
            req = createInviteOD(sess, 1, pocUser, group, null, queuing,
                    tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "udp", mediaManager, null);
            // Same size rule as the ad hoc path: the UDP build is measured and replaced by a TCP
            // build only when it is too large or TCP is forced.
            if (SipManager.isAlwaysUseTcp() || ((SIPRequest) req).encodeAsBytes("udp").length > UDP_PACKET_MTU) {
                logger.info("SIP INVITE message for pre-arranged session is greater than " + UDP_PACKET_MTU + " bytes, send it using TCP transport.");
                req = createInviteOD(sess, 1, pocUser, group, null, queuing,
                        tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tcp", mediaManager, null);
            }
        }
        return req;
    }

    public Request createInviteVideoOD(PocSession sess, User user, PocGroup group, boolean queuing,
                                       int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                       long sessionId, long version, MediaManager mediaManager, Address serviceRoute) throws ParseException, InvalidArgumentException {
        Request req = null;
        if (SipManager.isAlwaysUseTls()) {
            req = createInviteOD(sess, 16, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tls", mediaManager, serviceRoute);
        }
        else if (SipManager.isAlwaysUseUdp()) {
            logger.debug("createInviteChatOD:UDP is forced");
            req = createInviteOD(sess, 16, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "udp", mediaManager, serviceRoute);
        }
        else {
            // Session type 16 is passed; as with chat, transport falls to TCP without measuring
            // the message.
            logger.info("SIP INVITE message for chat session is greater than " + UDP_PACKET_MTU + " bytes, send it using TCP transport.");

            req = createInviteOD(sess, 16, user, group, null, queuing, tb_priority,
                    timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "tcp", mediaManager, serviceRoute);
        }
        return req;
    }

    private Request createMcpttChatInviteOD(javax.sip.address.SipURI groupUri, PocSession sess, int sessionType, User user, PocGroup group, User[] invitees, boolean queuing,
                                            int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                            long sessionId, long version, String transport, MediaManager mediaManager, Address serviceRoute, int rtpPort, int rtcpPort, String addrs, Dialog dialog)
            throws ParseException, InvalidArgumentException {

        // The request URI is user "mcpttparticipating" at the host of the local user's URI, and
        // the To header reuses that URI with no tag.
        javax.sip.address.SipURI requestUri = addressFactory.createSipURI("mcpttparticipating", user.getUri().getHost());
        javax.sip.address.Address toUriAddr = addressFactory.createAddress(requestUri.toString());
        ToHeader toHdr = headerFactory.createToHeader(toUriAddr, null);

        // The Call-ID is reused from the given dialog and the CSeq is one past its local sequence
        // number, so dialog must not be null. For example, a local sequence number of 5 gives "6
        // INVITE".
        CallIdHeader callIdHdr = dialog.getCallId();
        CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 1, "INVITE");

        FromHeader fromHdr = createFromHdr(user);
        Request req = messageFactory.createRequest(requestUri, Request.INVITE, callIdHdr, cSeqHdr, fromHdr,
                toHdr, createViaHdr(transport), createMaxForwardsHdr());

        req.addHeader(createContactHdr(user));

        // A single loose-routing Route header points at the configured registrar address and port;
        // the address is formatted by IPAddressHelper before it goes into the sip URI.
        Address routeAddress =
                addressFactory.createAddress(
                        "<sip:" + IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress()) +
                                ":" + configProfile.getSip().getRegistrar().getPort() +
                                ";lr>");
        RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
        req.addHeader(routeHdr);

        Header pPreferedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
        // Only the P-Preferred-Identity header is added; the P-Preferred-Service header built just
        // above is never put on the request.
        Header pPreferedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
        req.addHeader(pPreferedIdentityHdr);

        // Two separate Accept-Contact headers are added, each with require and explicit.
        Header acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
        req.addHeader(acceptContactHdr);

        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
        req.addHeader(acceptContactHdr);

        Header supportedHdr = headerFactory.createSupportedHeader("replaces, 100rel, timer, norefersub, timer, answermode, eventlist");
        req.addHeader(supportedHdr);
        Header sessionExpiresHdr = headerFactory.createHeader("Session-Expires", "3600;refresher=uac");
        req.addHeader(sessionExpiresHdr);
        req.addHeader(createUserAgentHdr());

        Header minSeHdr = headerFactory.createHeader("Min-SE", "90");
        req.addHeader(minSeHdr);
        Header resourcePriorityHdr = headerFactory.createHeader("Resource-Priority", "mcpttp.10");
        req.addHeader(resourcePriorityHdr);

        Header answerModeHdr = headerFactory.createHeader(" Answer-Mode", "Manual");
        req.addHeader(answerModeHdr);

        // The client-id type in the MCPTT document is "Encrypted" only when end-to-end SRTP is in
        // use, otherwise "Normal".
        String type = "Normal";
        if (pocService.getRtpManager().isUseSrtpE2E()) {
            type = "Encrypted";
        }


        StringBuffer payload = new StringBuffer();
        payload.append("v=0").append("\r\n");
        // The IP version and address in the o= and c= lines both come from addrs, so the origin
        // and connection lines always name the same address.
        payload.append("o=").append(user.getUri().getUser()).append(" ").append(sessionId).append(" ").append(version).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
        payload.append("s=chat").append("\r\n");
        payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
        payload.append("t=0 0").append("\r\n");

        // attributes (including candidate attributes) and media supported by this UE
        payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false, rtpPort, rtcpPort, addrs));

        ContentTypeHeader cth = createContentTypeHdr("multipart", "mixed");
        // The boundary value must not occur inside either body part, since it is what splits the
        // SDP part from the MCPTT XML part.
        cth.setParameter("boundary", "gnkboundary");


        // These arrays pair by index with docs below: the first entry is the SDP payload and the
        // second is the MCPTT info document, so the order of all three must match.
        String[] types = {"application", "application"};
        String[] subTypes = {"sdp", "vnd.3gpp.mcptt-info+xml"};


        // Only session types 2 and 1 get a name; any other type leaves session-type empty in the
        // XML.
        String sessionTypeStr = "";
        if (sessionType == 2) {
            sessionTypeStr = "chat";
        }
        if (sessionType == 1) {
            sessionTypeStr = "prearranged";
        }


        // emergency is always empty here, so the document never carries an emergency element.
        String emergency = "";
        String mcpttDoc = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" " + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"
                + "<mcptt-Params>\n"
                + "<session-type>" + sessionTypeStr + "</session-type>\n"
                + "<mcptt-request-uri type=\"Normal\">\n"
                + "<mcpttURI>" + groupUri.toString().toLowerCase() + "</mcpttURI>\n"
                + "</mcptt-request-uri>\n"
                + "<mcptt-client-id type=\"" + type + "\">\n"
                + "<mcpttURI>" + user.getUri().toString() + "</mcpttURI>\n"
                + "</mcptt-client-id>\n"
                + emergency
                + "</mcptt-Params>\n"
                + "</mcpttinfo>\n";

        String[] docs = {payload.toString(), mcpttDoc};

        MultipartMimeContent mmc = messageFactory.createMultipartMimeContent(cth, types, subTypes, docs);

        // Content is set before proxy authorization is added, so the authorization step sees the
        // finished request with its body.
        req.setContent(mmc, cth);

        addProxyAuthorizationHeader(req);

        return req;
    }

}
