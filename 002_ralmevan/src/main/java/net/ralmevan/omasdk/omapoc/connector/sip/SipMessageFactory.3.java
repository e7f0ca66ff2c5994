package net.ralmevan.omasdk.omapoc.connector.sip;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import javax.sip.InvalidArgumentException;
import javax.sip.ServerTransaction;
import javax.sip.address.Address;
import javax.sip.address.URI;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.Header;
import javax.sip.header.MaxForwardsHeader;
import javax.sip.header.RecordRouteHeader;
import javax.sip.header.RouteHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpSessionManager;
import net.ralmevan.omasdk.omapoc.media.MediaManager;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;

/**
 * Builds the PoC/MCPTT-specific SIP requests and responses on top of the core factory. The
 * callback MESSAGE builders, the participants request and the 200 OK answers to INVITE all live
 * here.
 */
public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {
    private PocService pocService;
    /**
     * Builds a MESSAGE carrying a private-call callback-rejected notice for the target user. The
     * body is multipart/mixed: an mcptt-info XML part followed by a resource-lists part that names
     * the target.
     */
    public Request createCallbackRequestRejected(User user, String callId, int cseq, User to, long time) throws ParseException, InvalidArgumentException {
        URI requestURI;
        // A tel target gets a tel URL built from its user part. Any other target gets a SIP URI
        // built from user and host.
        if (to.getUri().isTelURI()){
           requestURI =  addressFactory.createTelURL(to.getUri().getUser());
        }else {
            to.getUri().getHost();
            requestURI = addressFactory.createSipURI(to.getUri().getUser(), to.getUri().getHost());
        }
        CSeqHeader cseqHdr = headerFactory.createCSeqHeader(cseq,
                "MESSAGE");

        Request req = messageFactory.createRequest(requestURI,
                "MESSAGE", createCallIdHdr(callId), cseqHdr,
                createFromHdr(user), createToHdr(to, null),
                createViaHdr(), createMaxForwardsHdr());
        req.addHeader(createContactHdr(this.service.getLocalUser()));

        // The Route header points at the configured registrar address and port. The ;lr parameter
        // marks it as a loose route, so the request URI stays the target user.
        Address preferredProxy = addressFactory.createAddress("<sip:"
                + IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress())
                + ":" + configProfile.getSip().getRegistrar().getPort()
                + ";lr>");
        // Loose route through the registrar
        RouteHeader proxyRoute = headerFactory.createRouteHeader(preferredProxy);
        req.addHeader(proxyRoute);

        // Add others headers
        Header acceptcontactHdr = null;
            // Two separate Accept-Contact headers are added, one for the MCPTT feature tag and one
            // for the ICSI reference. Both carry require and explicit.
            acceptcontactHdr = headerFactory.createHeader(
                    "Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");

            req.addHeader(acceptcontactHdr);
            acceptcontactHdr = headerFactory.createHeader(
                    "Accept-Contact",
                    "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
            req.addHeader(acceptcontactHdr);


        Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service",
                "urn:urn-7:3gpp-service.ims.icsi.mcptt");
        req.addHeader(pAssertedServiceHdr);

        Header pAssertedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", this.service.getLocalUser().toString());
        req.addHeader(pAssertedIdentityHdr);

        req.addHeader(createUserAgentHdr());
        addProxyAuthorizationHeader(req);

        // Build the response-type aka call-back-rejected
        StringBuffer payload = new StringBuffer();
        // The part delimiters and the closing "--gnkboundary--" must use the same boundary string
        // that is set on the Content-Type header further down. Changing one without the other
        // breaks the parsing of the parts.
        payload.append("--" + "gnkboundary").append("\r\n");
        payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");

        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<mcptt-Params>").append("\r\n");
        payload.append("<anyExt>").append("\r\n");
        payload.append("<response-type>private-call-call-back-rejected</response-type>").append("\r\n");
        payload.append("<urgency-ind>low</urgency-ind>").append("\r\n");
        // The time is written as the raw long value passed in, with no formatting applied.
        payload.append("<time-of-request>" +  time + "</time-of-request>").append("\r\n");
        payload.append("</anyExt>").append("\r\n");
        payload.append("</mcptt-Params>").append("\r\n");
        payload.append("</mcpttinfo>").append("\r\n");
        payload.append("\r\n");
        payload.append("--" + "gnkboundary").append("\r\n");
        payload.append("Content-Type: application/resource-lists+xml").append("\r\n").append("\r\n");

        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<list>").append("\r\n");
        // The target URI is put into the attribute unescaped. The resource list has exactly one
        // entry, whose copyControl is "to".
        payload.append("<entry uri=\"" + to.getUri().getUri() + "\" cc:copyControl=\"to\"/>").append("\r\n");
        payload.append("</list>").append("\r\n");
        payload.append("</resource-lists>").append("\r\n");
        payload.append("--" + "gnkboundary" + "--").append("\r\n");

        // Create payload
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("multipart", "mixed");
        // This must match the delimiter text used in the payload above.
        contentTypeHdr.setParameter("boundary", "gnkboundary");

        req.setContent(payload, contentTypeHdr);

        logger.debug("createInstantMessageRequest -> req:\n" + req.toString());

        return req;
    }
    /**
     * Same as the rejected callback except for the response-type value in the mcptt-info part.
     * Keep the two builders in step when changing headers or the body layout.
     */
    public Request createCallbackRequestMissed(User user, String callId, int cseq, User to, long time) throws ParseException, InvalidArgumentException {
        URI requestURI;
        if (to.getUri().isTelURI()){
            requestURI =  addressFactory.createTelURL(to.getUri().getUser());
        }else {
            to.getUri().getHost();
            requestURI = addressFactory.createSipURI(to.getUri().getUser(), to.getUri().getHost());
        }
        CSeqHeader cseqHdr = headerFactory.createCSeqHeader(cseq,
                "MESSAGE");

        Request req = messageFactory.createRequest(requestURI,
                "MESSAGE", createCallIdHdr(callId), cseqHdr,
                createFromHdr(user), createToHdr(to, null),
                createViaHdr(), createMaxForwardsHdr());
        req.addHeader(createContactHdr(this.service.getLocalUser()));

        Address preferredProxy = addressFactory.createAddress("<sip:"
                + IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress())
                + ":" + configProfile.getSip().getRegistrar().getPort()
                + ";lr>");
        // Loose route through the registrar
        RouteHeader proxyRoute = headerFactory.createRouteHeader(preferredProxy);
        req.addHeader(proxyRoute);

        // Add others headers
        Header acceptcontactHdr = null;
            acceptcontactHdr = headerFactory.createHeader(
                    "Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");

            req.addHeader(acceptcontactHdr);
            acceptcontactHdr = headerFactory.createHeader(
                    "Accept-Contact",
                    "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
            req.addHeader(acceptcontactHdr);


        Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service",
                "urn:urn-7:3gpp-service.ims.icsi.mcptt");
        req.addHeader(pAssertedServiceHdr);

        Header pAssertedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", this.service.getLocalUser().toString());
        req.addHeader(pAssertedIdentityHdr);

        req.addHeader(createUserAgentHdr());
        addProxyAuthorizationHeader(req);

        // Build the response-type aka call-back-missed
        StringBuffer payload = new StringBuffer();
        payload.append("--" + "gnkboundary").append("\r\n");
        payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");

        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<mcptt-Params>").append("\r\n");
        payload.append("<anyExt>").append("\r\n");
        // This line is the only payload difference from the callback-rejected message.
        payload.append("<response-type>private-call-call-back-missed</response-type>").append("\r\n");
        payload.append("<urgency-ind>low</urgency-ind>").append("\r\n");
        payload.append("<time-of-request>" +  time + "</time-of-request>").append("\r\n");
        payload.append("</anyExt>").append("\r\n");
        payload.append("</mcptt-Params>").append("\r\n");
        payload.append("</mcpttinfo>").append("\r\n");
        payload.append("\r\n");
        payload.append("--" + "gnkboundary").append("\r\n");
        payload.append("Content-Type: application/resource-lists+xml").append("\r\n").append("\r\n");

        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<list>").append("\r\n");
        payload.append("<entry uri=\"" + to.getUri().getUri() + "\" cc:copyControl=\"to\"/>").append("\r\n");
        payload.append("</list>").append("\r\n");
        payload.append("</resource-lists>").append("\r\n");
        payload.append("--" + "gnkboundary" + "--").append("\r\n");

        // Create payload
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("multipart", "mixed");
        contentTypeHdr.setParameter("boundary", "gnkboundary");

        req.setContent(payload, contentTypeHdr);

        logger.debug("createInstantMessageRequest -> req:\n" + req.toString());

        return req;
    }
    /**
     * Builds a MESSAGE to the target that asks for participant information. The routes and feature
     * tags depend on the configured mode.
     */
    public Request createGetParticipantsRequest(User user, String callId, int cseq, User to, String body) throws ParseException, InvalidArgumentException {
        URI requestURI;
        if (to.getUri().isTelURI()){
            requestURI =  addressFactory.createTelURL(to.getUri().getUser());
        }else {
            to.getUri().getHost();
            requestURI = addressFactory.createSipURI(to.getUri().getUser(), to.getUri().getHost());
        }
        CSeqHeader cseqHdr = headerFactory.createCSeqHeader(cseq,
                "MESSAGE");

        Request req = messageFactory.createRequest(requestURI,
                "MESSAGE", createCallIdHdr(callId), cseqHdr,
                createFromHdr(user), createToHdr(to, null),
                createViaHdr(), createMaxForwardsHdr());

        // Route headers are added only for IMS-style registrar usernames. The path route goes
        // before the service route, and each one is added only when the SIP manager holds it.
        // Otherwise the request carries no Route header from here.
        if (this.service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
            // Route via the stored path route and service route, when known
            if (this.service.getSipManager().getPathRoute() != null) {
                RouteHeader pcscfHdr = headerFactory.createRouteHeader(this.service.getSipManager().getPathRoute());
                req.addHeader(pcscfHdr);
            }
            if (this.service.getSipManager().getServiceRoute() != null ) {
                RouteHeader scscfHdr = headerFactory.createRouteHeader(this.service.getSipManager().getServiceRoute());
                req.addHeader(scscfHdr);
            }
        }

        // Add others headers
        Header acceptcontactHdr = null;
        // The MCPTT mode requires the MCPTT feature tag. Otherwise the PoC talkburst tag is
        // required instead.
        if (this.isMcptt()) {
            acceptcontactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
        } else {
            acceptcontactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.poc.talkburst;require;explicit");
        }
        req.addHeader(acceptcontactHdr);
        req.addHeader(createUserAgentHdr());
        addProxyAuthorizationHeader(req);

        // Add body
        if (body != null){
            ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("text", "plain");
            req.addHeader(contentTypeHdr);

            StringBuffer payload = new StringBuffer(body);
            req.setContent(payload, contentTypeHdr);
        }

        return req;
    }
    /**
     * Answers an incoming INVITE with 200 OK and an SDP offer built from the service-wide RTP
     * address.
     */
    public Response createInviteOk(PocSession sess, User user, ServerTransaction transaction, MediaManager mediaManager) throws ParseException {
        Request req = transaction.getRequest();
        // The To header takes its tag from the request first. If the dialog already has a local
        // tag, that tag replaces it, so the response matches the dialog.
        ToHeader toHdr = createToHdr(user, ((ToHeader) req
                .getHeader(ToHeader.NAME)).getTag());
        if (transaction.getDialog()
                .getLocalTag() != null)
            toHdr.setTag(transaction.getDialog()
                    .getLocalTag());

        // The Via headers are copied in request order so the response follows the same path back.
        List<ViaHeader> viaHeaders = new ArrayList<ViaHeader>();
        for (ListIterator iterator = req
                .getHeaders(ViaHeader.NAME); iterator
                     .hasNext();) {
            ViaHeader element = (ViaHeader) iterator.next();
            viaHeaders.add(element);
        }


        Response resp = messageFactory.createResponse(
                Response.OK, (CallIdHeader) req
                        .getHeader(CallIdHeader.NAME), (CSeqHeader) req
                        .getHeader(CSeqHeader.NAME), (FromHeader) req
                        .getHeader(FromHeader.NAME), toHdr, viaHeaders,
                (MaxForwardsHeader) req.getHeader(MaxForwardsHeader.NAME));
        resp.setReasonPhrase("OK");

        // Record-Route headers are copied in the same order they appear in the request.
        for (ListIterator iterator = req
                .getHeaders(RecordRouteHeader.NAME); iterator
                     .hasNext();) {
            RecordRouteHeader recordRoutHdr = (RecordRouteHeader) iterator
                    .next();
            resp.addHeader(recordRoutHdr);
        }
        resp.addHeader(createContactHdr(user));
        resp.addHeader(headerFactory.createAllowHeader("PRACK, INVITE, ACK, BYE, CANCEL, UPDATE, SUBSCRIBE, NOTIFY, REFER, MESSAGE, OPTIONS"));
        resp.addHeader(headerFactory.createSupportedHeader("replaces, 100rel, timer, norefersub, timer, answermode, eventlist"));
        resp.addHeader(createServerHdr());

        // When the request carries Session-Expires, the same header object is echoed back
        // unchanged. When it does not, none is added.
        Header sessionExpires = req.getHeader("Session-Expires");
        if (sessionExpires != null) {
            resp.addHeader(sessionExpires);
        }

        // Create payload
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
        StringBuffer payload = new StringBuffer();
        payload.append("v=0").append("\r\n");
        // The address is read from the RTP manager once per use. The o= and c= lines both rely on
        // getLocalPublicAddress returning the same value each time it is called here.
        payload.append("o=").append(user.getUri().getUser()).append(" ").append(createNewOriginSessionId()).append( " " ).append(createNewOriginVersion() ).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress())).append(" ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");



        payload.append("s=adhoc").append("\r\n");
        payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress())).append(" ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");
        payload.append("t=0 0").append("\r\n");


        // All floor-control SDP options stay off except queuing, which follows the PoC
        // configuration. The talk-burst priority is fixed at 1.
        boolean timestamp = false;
        boolean tb_granted = false;
        boolean poc_lock  = false;
        boolean poc_sess_priority  = false;
        boolean queuing  = false;
        if (this.service.getConfigurationProfile().getPoc().getQueuingSupport() ) {
            queuing = true;
        }
        int tb_priority = 1;

        payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false));
        resp.setContent(payload, contentTypeHdr);

        return resp;
    }

    /**
     * Same 200 OK as the overload above, except that the media address and ports come from the
     * call leg's RTP session when one is registered for callLegId.
     */
    public Response createInviteOk(PocSession sess, User user, ServerTransaction transaction, MediaManager mediaManager, long callLegId) throws ParseException {

        int rtpPort = this.pocService.getRtpManager().getLocalPublicRtpPort();
        int rtcpPort = this.pocService.getRtpManager().getLocalPublicRtcpPort();
        String addrs = this.pocService.getRtpManager().getLocalPublicAddress();

        // A per-call RTP session, when one exists for callLegId, overrides the service-wide
        // address and ports read above. Without one, the SDP falls back to the shared local public
        // address and ports.
        RtpSessionManager rtpSessionManager =
                this.pocService.getRtpManager().getRtpSessionManagerForSession(callLegId);
        // if we have this rtp session
        if (rtpSessionManager != null) {
            rtcpPort = rtpSessionManager.getLocalPublicRtcpPort();
            rtpPort  = rtpSessionManager.getLocalPublicRtpPort();
            addrs = rtpSessionManager.getLocalPublicAddress();
        }

        Request req = transaction.getRequest();
        ToHeader toHdr = createToHdr(user, ((ToHeader) req.getHeader(ToHeader.NAME)).getTag());
        if (transaction.getDialog().getLocalTag() != null) {
            toHdr.setTag(transaction.getDialog().getLocalTag());
        }

        List<ViaHeader> viaHeaders = new ArrayList<ViaHeader>();
        for (ListIterator iterator = req
                .getHeaders(ViaHeader.NAME); iterator
                     .hasNext();) {
            ViaHeader element = (ViaHeader) iterator.next();
            viaHeaders.add(element);
        }


        Response resp = messageFactory.createResponse(
                Response.OK, (CallIdHeader) req
                        .getHeader(CallIdHeader.NAME), (CSeqHeader) req
                        .getHeader(CSeqHeader.NAME), (FromHeader) req
                        .getHeader(FromHeader.NAME), toHdr, viaHeaders,
                (MaxForwardsHeader) req.getHeader(MaxForwardsHeader.NAME));
        resp.setReasonPhrase("OK");

        List<RecordRouteHeader> recordRoute = new ArrayList<RecordRouteHeader>();
        for (ListIterator iterator = req
                .getHeaders(RecordRouteHeader.NAME); iterator
                     .hasNext();) {
            RecordRouteHeader recordRoutHdr = (RecordRouteHeader) iterator
                    .next();
            recordRoute.add(recordRoutHdr);
        }
        // add the Record-Route headers in reverse order
        for (ListIterator iterator = recordRoute.listIterator(recordRoute.size());iterator.hasPrevious(); ) {
            resp.addHeader((RecordRouteHeader) iterator.previous());
        }
        resp.addHeader(createContactHdr(user));
        resp.addHeader(headerFactory.createAllowHeader("PRACK, INVITE, ACK, BYE, CANCEL, UPDATE, SUBSCRIBE, NOTIFY, REFER, MESSAGE, OPTIONS"));
        resp.addHeader(headerFactory.createSupportedHeader("replaces, 100rel, timer, norefersub, timer, answermode, eventlist"));
        resp.addHeader(createServerHdr());

        Header sessionExpires = req.getHeader("Session-Expires");
        if (sessionExpires != null) {
            resp.addHeader(sessionExpires);
        }

        // Create payload
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
        StringBuffer payload = new StringBuffer();
        payload.append("v=0").append("\r\n");
        // The o= and c= lines both take their IP version and formatted address from addrs. The SDP
        // therefore describes the session-specific endpoint whenever one was found above.
        payload.append("o=").append(user.getUri().getUser()).append(" ").append(createNewOriginSessionId()).append( " " ).append(createNewOriginVersion() ).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ")
                .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");



        payload.append("s=adhoc").append("\r\n");
        payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ")
                .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
        payload.append("t=0 0").append("\r\n");


        boolean timestamp = false;
        boolean tb_granted = false;
        boolean poc_lock  = false;
        boolean poc_sess_priority  = false;
        boolean queuing  = false;
        if (this.service.getConfigurationProfile().getPoc().getQueuingSupport() ) {
            queuing = true;
        }
        int tb_priority = 1;

        // This overload passes the ports and address picked above explicitly. The other
        // createInviteOk leaves them to createSdpMediaDescriptionSection.
        payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false, rtpPort, rtcpPort, addrs));
        resp.setContent(payload, contentTypeHdr);

        return resp;
    }
}
