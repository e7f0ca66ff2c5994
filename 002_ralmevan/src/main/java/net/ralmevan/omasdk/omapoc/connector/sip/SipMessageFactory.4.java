package net.ralmevan.omasdk.omapoc.connector.sip;

import gov.nist.javax.sip.address.SipUri;
import gov.nist.javax.sip.header.Route;
import gov.nist.javax.sip.message.SIPRequest;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.ServerTransaction;
import javax.sip.address.Address;
import javax.sip.header.AllowHeader;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.Header;
import javax.sip.header.MaxForwardsHeader;
import javax.sip.header.RecordRouteHeader;
import javax.sip.header.RequireHeader;
import javax.sip.header.ServerHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpSessionManager;
import net.ralmevan.omasdk.omapoc.media.MediaManager;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;

public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {
	
	private PocService pocService;
	
	/**
     * Creates a response message (200 OK) to Distress Call invite
     *
     * @param user
     *            instance of the current user
     * @param trans
     *            related server transaction
     * @return the new 200 OK SIP response
     * @throws ParseException
     *             when parsing the SIP messages or constructs fail
     */
    public Response createDistressInviteOk(PocSession sess, User user, ServerTransaction trans, MediaManager mediaManager, long sessionId)
            throws ParseException {
        int rtpPort = pocService.getRtpManager().getLocalPublicRtpPort();
        int rtcpPort = pocService.getRtpManager().getLocalPublicRtcpPort();
        String addrs = pocService.getRtpManager().getLocalPublicAddress();
        
        // Ports and address default to the shared RTP manager's public values. A session-specific
        // RtpSessionManager, when one exists for sessionId, overrides all three together, so the
        // SDP never mixes the two sources.
        RtpSessionManager rtpSessionManager = pocService.getRtpManager().getRtpSessionManagerForSession(sessionId);
        if(rtpSessionManager != null) {
        	rtcpPort = rtpSessionManager.getLocalPublicRtcpPort();
        	rtpPort = rtpSessionManager.getLocalPublicRtpPort();
        	addrs = rtpSessionManager.getLocalPublicAddress();
        }
        
        SIPRequest req = (SIPRequest) trans.getRequest();

        // The To tag from the request is only a fallback. When the dialog already has a local tag,
        // that tag wins, so this 200 OK matches the dialog's identity.
        ToHeader toHdr = createToHdr(user, ((ToHeader) req.getHeader(ToHeader.NAME)).getTag());
        if(trans.getDialog().getLocalTag() != null) { 
        	toHdr.setTag(trans.getDialog().getLocalTag());
        }
        
        // All Via headers are copied in order. The response has to retrace the request's path
        // through the same hops.
        ArrayList viaHeaders = new ArrayList();
        ListIterator li = req.getHeaders(ViaHeader.NAME);
        while (li.hasNext()) {
            ViaHeader viaHdr = (ViaHeader) li.next();
            viaHeaders.add(viaHdr);
        }

        Response resp = messageFactory.createResponse(200, (CallIdHeader) req.getHeader(CallIdHeader.NAME),
                (CSeqHeader) req.getHeader(CSeqHeader.NAME), (FromHeader) req.getHeader(FromHeader.NAME), toHdr,
                viaHeaders, (MaxForwardsHeader) req.getHeader(MaxForwardsHeader.NAME));
        resp.setReasonPhrase("OK");

        // Add Record-Route headers, if any, to the response
        ArrayList recordRoute = new ArrayList();
        ListIterator li1 = req.getHeaders(RecordRouteHeader.NAME);
        while (li1.hasNext()) {
            RecordRouteHeader recordRoutHdr = (RecordRouteHeader) li1.next();
            recordRoute.add(recordRoutHdr);
        }
        // Record-Route entries are collected in request order and then added to the response by
        // walking the list backwards. addHeader is expected to put each one at the front, so the
        // reverse walk keeps the original order. If the loop ran forwards, the route order would
        // be inverted and the caller would build its route set backwards.
        ListIterator li2 = recordRoute.listIterator(recordRoute.size());
        while (li2.hasPrevious()) {
            resp.addHeader((RecordRouteHeader) li2.previous());
        }

        resp.addHeader(createContactHdr(user));

        // This Allow list describes the methods this endpoint advertises for a distress session.
        // "timer" appears twice in the Supported list below; the order in both lists does not
        // matter.
        resp.addHeader(headerFactory
                .createAllowHeader("PRACK, INVITE, ACK, BYE, CANCEL, UPDATE, SUBSCRIBE, NOTIFY, REFER, MESSAGE, OPTIONS"));
        resp.addHeader(headerFactory.createSupportedHeader("replaces, 100rel, timer, norefersub, timer, answermode, eventlist"));
        resp.addHeader(createServerHdr());

        // Session-Expires is echoed only when the caller sent one. Without it, no session timer is
        // negotiated in this response.
        Header sessionExpiresHdr = req.getHeader("Session-Expires");
        if (sessionExpiresHdr != null) {
            resp.addHeader(sessionExpiresHdr);
        }

        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");

        StringBuffer payload = new StringBuffer();
        payload.append("v=0").append("\r\n");
        payload.append("o=").append(user.getUri().getUser()).append(" ").append(createNewOriginSessionId()).append(" ")
                .append(createNewOriginVersion())
                .append(" IN IP" + IPAddressHelper.getIPVersionNumber(addrs) + " ")
                .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
        payload.append("s=adhoc").append("\r\n");
        payload.append("c=IN IP" + IPAddressHelper.getIPVersionNumber(addrs) + " ")
                .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
        payload.append("t=0 0").append("\r\n");

        // Distress answers use fixed talk-burst settings: priority 1, no timestamp, no grant, no
        // lock and no session priority. Only queuing follows the configuration profile.
        boolean timestamp = false;
        boolean tb_granted = false;
        boolean poc_lock = false;
        final boolean poc_sess_priority = false;
        boolean queuing;
        if(service.getConfigurationProfile().getPoc().getQueuingSupport() == true)
        	queuing = true;
        else
        	queuing = false;
        int tb_priority = 1;

        // This overload receives the chosen ports and address explicitly, so the media section
        // uses the session-specific values picked above.
        payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false, rtpPort,
                rtcpPort, addrs));
        resp.setContent(payload, contentTypeHdr);
        return resp;
    }

    /**
     * Creates a response message (200 OK) to Video Share invite
     *
     * @param user
     *            instance of the current user
     * @param trans
     *            related server transaction
     * @return the new 200 OK SIP response
     * @throws ParseException
     *             when parsing the SIP messages or constructs fail
     */
    public Response createVideoInviteOk(PocSession sess, User user, ServerTransaction trans, MediaManager mediaManager, long sessionId)
            throws ParseException {
        int rtpPort = pocService.getRtpManager().getLocalPublicRtpPort();
        int rtcpPort = pocService.getRtpManager().getLocalPublicRtcpPort();
        String addrs = pocService.getRtpManager().getLocalPublicAddress();
        
        // The per-session RTP manager, if present, replaces the default port pair and address as
        // one unit.
        RtpSessionManager rtpSessionManager = pocService.getRtpManager().getRtpSessionManagerForSession(sessionId);
        if(rtpSessionManager != null) {
        	rtcpPort = rtpSessionManager.getLocalPublicRtcpPort();
        	rtpPort = rtpSessionManager.getLocalPublicRtpPort();
        	addrs = rtpSessionManager.getLocalPublicAddress();
        }
        
        Request req = trans.getRequest();

        // The dialog's local tag takes precedence over the request's To tag, for the same reason
        // as in the distress response.
        ToHeader toHdr = createToHdr(user, ((ToHeader) req.getHeader(ToHeader.NAME)).getTag());
        if(trans.getDialog().getLocalTag() != null) { 
        	toHdr.setTag(trans.getDialog().getLocalTag());
        }
        
        ArrayList viaHeaders = new ArrayList();
        ListIterator li = req.getHeaders(ViaHeader.NAME);
        while (li.hasNext()) {
            ViaHeader viaHdr = (ViaHeader) li.next();
            viaHeaders.add(viaHdr);
        }

        Response resp = messageFactory.createResponse(200, (CallIdHeader) req.getHeader(CallIdHeader.NAME),
                (CSeqHeader) req.getHeader(CSeqHeader.NAME), (FromHeader) req.getHeader(FromHeader.NAME), toHdr,
                viaHeaders, (MaxForwardsHeader) req.getHeader(MaxForwardsHeader.NAME));
        resp.setReasonPhrase("OK");

       // Add Record-Route headers, if any, to the response
        ArrayList recordRoute = new ArrayList();
        ListIterator li1 = req.getHeaders(RecordRouteHeader.NAME);
        while (li1.hasNext()) {
            RecordRouteHeader recordRoutHdr = (RecordRouteHeader) li1.next();
            recordRoute.add(recordRoutHdr);
        }
        // Same reverse walk as in the distress response. Record-Route order must match the
        // request's order in the response.
        ListIterator li2 = recordRoute.listIterator(recordRoute.size());
        while (li2.hasPrevious()) {
            resp.addHeader((RecordRouteHeader) li2.previous());
        }

        resp.addHeader(headerFactory.createRequireHeader("timer"));
        resp.addHeader(createContactHdr(user));
        resp.addHeader(headerFactory.createSupportedHeader("timer"));
        resp.addHeader(createServerHdr());
        resp.addHeader(createPreferredIdendityHdr(user));
        Header sessionExpiresHdr = req.getHeader("Session-Expires");
        if (sessionExpiresHdr != null) {
            resp.addHeader(sessionExpiresHdr);
        }

        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");

        StringBuffer payload = new StringBuffer();
        payload.append("v=0").append("\r\n");
        payload.append("o=").append(user.getUri().getUser()).append(" ").append(createNewOriginSessionId()).append(" ")
                .append(createNewOriginVersion())
                .append(" IN IP" + IPAddressHelper.getIPVersionNumber(addrs) + " ")
                .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
        payload.append("s=adhoc").append("\r\n");
        payload.append("c=IN IP" + IPAddressHelper.getIPVersionNumber(addrs) + " ")
                .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
        // Secure RTP needs two conditions: video encryption must be allowed globally and the
        // profile must request secure RTP. Only then does the profile change from RTP/AVP to
        // RTP/SAVP and the des line get added. The payload type stays 97 in both cases.
        String rtpText = " RTP/AVP 97";
        if (SipManager.allowVideoEncryption() && configProfile.getPoc().getRtp().isUseSecure()) {
            payload.append("a=des:sec mandatory e2e sendrecv").append("\r\n");
            rtpText = " RTP/SAVP 97";
        }

        payload.append("t=0 0").append("\r\n");

        // Video is offered as H.264 on dynamic payload type 97, receive-only on this side. RTCP is
        // advertised separately through the a=rtcp attribute because it may not be rtpPort+1.
        payload.append("m=video ").append(rtpPort).append(rtpText).append("\r\n");
        payload.append("a=rtpmap:97 H264/90000").append("\r\n");
        payload.append("a=fmtp:97 profile-level-id=42801F").append("\r\n");
        payload.append("a=rtcp:").append(rtcpPort).append("\r\n");
        payload.append("a=recvonly").append("\r\n");

        // The TBCP application line uses a fixed port and fixed fmtp values. It does not reflect
        // the session's RTP manager.
        payload.append("m=application 29244 udp TBCP").append("\r\n");
        payload.append("a=fmtp:TBCP poc_sess_priority=1; poc_lock=0; gnk_poc_priority=2").append("\r\n");

        resp.setContent(payload, contentTypeHdr);
        return resp;
    }

   /**
     * Creates a re-INVITE request carrying the PoC session priority settings
     *
     * @param user
     *            instance of the current user
     * @param dialog
     *            related client dialog
     * @return the new INVITE SIP request
     * @throws ParseException
     *             when parsing the SIP messages or constructs fail
     */
    public Request createSetPocSessionPriorityRequest(PocSession sess, Address pocSessionId, User user, Dialog dialog, boolean queuing, int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, MediaManager mediaManager)
            throws ParseException, InvalidArgumentException {
        CallIdHeader callIdHdr = dialog.getCallId();
        // The re-INVITE CSeq is one above the dialog's last local sequence number. This keeps it
        // greater than any request already sent in the dialog.
        CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 1, Request.INVITE);
        FromHeader fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
        ToHeader toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());
        Request req = messageFactory.createRequest(pocSessionId.getURI(), Request.INVITE, callIdHdr, cSeqHdr, fromHdr, toHdr,
                createViaHdr(), createMaxForwardsHdr());
        req.addHeader(createContactHdr(user));

        Iterator itr = dialog.getRouteSet();
        while (itr.hasNext()) {
            Route route = (Route) itr.next();
            req.addHeader(headerFactory.createRouteHeader(route.getAddress()));
        }

        StringBuffer payload = new StringBuffer();
        payload.append("v=0").append("\r\n");
        // The origin line uses session id and version 0 0, unlike the 200 OK answers, which
        // generate fresh values. The address comes only from the shared RTP manager, not from any
        // per-session one.
        payload.append("o=").append(user.getUri().getUser())
                .append(" 0 0 IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress()))
                .append("\r\n");
        payload.append("s=adhoc").append("\r\n");

        payload.append("c=IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress()))
                .append("\r\n");
        payload.append("t=0 0").append("\r\n");

        // This overload takes no ports, so the media section gets them from its own defaults. An
        // extra CRLF follows the section here, which the modification INVITE does not add.
        payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false)).append("\r\n");
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
        req.setContent(payload, contentTypeHdr);
        addProxyAuthorizationHeader(req);
        return req;
    }

    /**
     * Creates a INVITE message to modify the media of an existing session
     *
     * @param dialog
     *            related client dialog
     * @return the new INVITE SIP request
     * @throws ParseException
     *             when parsing the SIP messages or constructs fail
     * @throws InvalidArgumentException
     */
    private Request createSessionModificationInvite(PocSession sess, Address pocSessionId, Dialog dialog, boolean sendOnly, String transport, boolean queuing, int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, MediaManager mediaManager)
            throws InvalidArgumentException, ParseException {
        // The target, Call-ID and remote address are taken from the dialog's first request. The
        // request URI is that request's Contact, and the To address is that request's From. This
        // therefore assumes the dialog was created by an incoming INVITE that carries a Contact
        // header.
        SIPRequest dialogInvite = (SIPRequest) dialog.getFirstTransaction().getRequest();
        SipUri requestUri = (SipUri) dialogInvite.getContactHeader().getAddress().getURI();
        CallIdHeader callIdHdr = dialogInvite.getCallId();
        // Unlike the other requests, the CSeq here is the dialog's current local sequence number,
        // with no increment.
        CSeqHeader cSeqHdr = createCSeqHdr(dialog.getLocalSeqNumber(), Request.INVITE);
        ArrayList viaHdr = createViaHdr(transport);
        ToHeader toHdr = headerFactory.createToHeader(dialogInvite.getFrom().getAddress(), dialog.getRemoteTag());
        FromHeader fromHdr = createFromHdr(service.getLocalUser(), dialog.getLocalTag());
        Request req = messageFactory.createRequest(requestUri, Request.INVITE, callIdHdr, cSeqHdr, fromHdr, toHdr,
                viaHdr, createMaxForwardsHdr());
        Iterator itr = dialog.getRouteSet();
        while (itr.hasNext()) {
            Route route = (Route) itr.next();
            req.addHeader(headerFactory.createRouteHeader(route.getAddress()));
        }
        req.addHeader(createContactHdr(service.getLocalUser()));
        Header supportedHdr = headerFactory.createHeader("Supported", "timer");
        req.addHeader(supportedHdr);
        // The modification INVITE always asks for a 1800-second session timer, refreshed by this
        // side (uac).
        Header sessionExpiresHdr = headerFactory.createHeader("Session-Expires", "1800;refresher=uac");
        req.addHeader(sessionExpiresHdr);

        StringBuffer payload = new StringBuffer();
        payload.append("v=0").append("\r\n");
        payload.append("o=").append(service.getLocalUser().getUri().getUser())
                .append(" 0 0 IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress()))
                .append("\r\n");
        payload.append("s=-").append("\r\n");
        payload.append("c=IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress()))
                .append("\r\n");
        payload.append("t=0 0").append("\r\n");

        // sendOnly is true for placing media on hold and false for taking it off hold. The SDP
        // media direction is the only place where the two INVITEs differ.
        payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, sendOnly));
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
        req.setContent(payload, contentTypeHdr);

        addProxyAuthorizationHeader(req);
        return req;
    }

    /**
     * Creates a INVITE message to take a session's media off hold
     *
     * @param dialog
     *            related client dialog
     * @return the new INVITE SIP request
     * @throws ParseException
     *             when parsing the SIP messages or constructs fail
     * @throws InvalidArgumentException
     */
    public Request createPlaceMediaOffHoldOD(PocSession sess, Address pocSessionId, Dialog dialog, boolean queuing, int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, MediaManager mediaManager) throws InvalidArgumentException, ParseException {
        // The transport is passed down because createViaHdr(transport) writes it into the Via.
        // Switching transport therefore means building the request again, not editing the one
        // already built.
        Request req = createSessionModificationInvite(sess, pocSessionId, dialog, false, "udp", queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, mediaManager);
        if (SipManager.isAlwaysUseTls()) {
            req = createSessionModificationInvite(sess, pocSessionId, dialog, false, "tls", queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, mediaManager);
        } else if (SipManager.isAlwaysUseUdp()) {
            logger.debug("createPlaceMediaOffHoldOD:UDP is forced");
        } else if (SipManager.isAlwaysUseTcp() || ((SIPRequest) req).encodeAsBytes("udp").length > UDP_PACKET_MTU) {
            logger.info(String.format("SIP INVITE (media off hold) message is greater than %s bytes, send it using TCP transport.", UDP_PACKET_MTU));
            req = createSessionModificationInvite(sess, pocSessionId, dialog, false, "tcp", queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, mediaManager);
        }
        return req;
    }

    /**
     * Creates a re-INVITE message to place a session's media on hold
     *
     * @param dialog
     *            related client dialog
     * @return the new re-INVITE SIP request
     * @throws ParseException
     *             when parsing the SIP messages or constructs fail
     * @throws InvalidArgumentException
     */
    public Request createPlaceMediaOnHoldOD(PocSession sess, Address pocSessionId, Dialog dialog, boolean queuing, int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, MediaManager mediaManager) throws InvalidArgumentException, ParseException {
        Request req = createSessionModificationInvite(sess, pocSessionId, dialog, true, "udp", queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, mediaManager);
        if (SipManager.isAlwaysUseTls()) {
            req = createSessionModificationInvite(sess, pocSessionId, dialog, true, "tls", queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, mediaManager);
        } else if (SipManager.isAlwaysUseUdp()) {
            logger.debug("createPlaceMediaOnHoldOD: UDP is forced");
        } else if (SipManager.isAlwaysUseTcp() || ((SIPRequest) req).encodeAsBytes("udp").length > UDP_PACKET_MTU) {
            logger.info(String.format("SIP INVITE (media off hold) message is greater than %s bytes, send it using TCP transport.", UDP_PACKET_MTU));
            req = createSessionModificationInvite(sess, pocSessionId, dialog, true, "tcp", queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, mediaManager);
        }
        return req;
    }

    /**
     * Creates a response message (180 Ringing) to invite
     *
     * @param req
     *            the received INVITE request
     * @param user
     *            instance of the current user
     * @return the new 180 Ringing SIP response
     * @throws ParseException
     *             when parsing the SIP messages or constructs fail
     */
    public Response createInviteRinging(Request req, User user) throws ParseException {
        Response resp = messageFactory.createResponse(180, req);

        // The To header is removed and added back so that the new local tag is carried by the
        // header actually sent. Each call creates a fresh tag, so repeated 180 responses for the
        // same INVITE do not share one.
        ToHeader toHdr = (ToHeader) resp.getHeader(ToHeader.NAME);
        toHdr.setTag(createNewTag());
        resp.removeHeader(ToHeader.NAME);
        resp.addHeader(toHdr);

        // A Server header configured on the service is preferred. Otherwise a default one is
        // built.
        ServerHeader serverHdr = service.getServerHdr();
        if (serverHdr != null) {
            resp.addHeader(service.getServerHdr());
        } else {
            resp.addHeader(createServerHdr());
        }

        RequireHeader requireHdr = headerFactory.createRequireHeader("timer");
        resp.addHeader(requireHdr);

        AllowHeader allowHdr = headerFactory.createAllowHeader("INVITE, ACK, CANCEL, BYE, REFER");
        resp.addHeader(allowHdr);

        resp.addHeader(createContactHdr(user));

        return resp;
    }

    public Response createInviteRequestTimeout(Request req, User user) throws ParseException {
        Response resp = messageFactory.createResponse(408, req);

        ServerHeader serverHdr = service.getServerHdr();
        if (serverHdr != null) {
            resp.addHeader(service.getServerHdr());
        } else {
            resp.addHeader(createServerHdr());
        }

        RequireHeader requireHdr = headerFactory.createRequireHeader("timer");
        resp.addHeader(requireHdr);

        return resp;
    }

	
	public Request createByeOD(Address pocSessionId, Dialog dialog)
			throws ParseException, InvalidArgumentException {
		CallIdHeader callIdHdr = dialog.getCallId();
        // The BYE CSeq is set three above the dialog's local sequence number. This leaves room for
        // requests sent in between that the dialog has not yet counted.
        CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 3, Request.BYE);
        FromHeader fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
        ToHeader toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());
        Request req = messageFactory.createRequest(pocSessionId.getURI(), Request.BYE, callIdHdr, cSeqHdr, fromHdr, toHdr,
                createViaHdr(), createMaxForwardsHdr());
        
        Iterator itr = dialog.getRouteSet();
        while (itr.hasNext()) {
            Route route = (Route) itr.next();
            Address routeAddressToAdd = route.getAddress();
            // Route headers are rebuilt from each route address's text form rather than copied, so
            // any parameters in that text stay as they are.
            Header routeHeader = headerFactory.createHeader("Route", routeAddressToAdd.toString());
            req.addHeader(routeHeader);
        }

        Header acceptContactHdr = null;
        // Accept-Contact requires an explicit feature tag matching the session type: the MCPTT tag
        // when isMcptt() is true, and the PoC talk-burst tag otherwise.
        if (isMcptt()) {
            acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
        } else {
            acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.poc.talkburst;require;explicit");
        }
        req.addHeader(acceptContactHdr);

        addProxyAuthorizationHeader(req);
        logger.debug("bye request:\n" + req.toString());
        return req;
	}
	
	public Response createByeOk(Request req) throws ParseException {
        Response resp = messageFactory.createResponse(200, req);

        // The service's configured Server header is read but not used. The OK always carries a
        // freshly built Server header.
        service.getServerHdr();
        resp.addHeader(createServerHdr());

        resp.addHeader(createPreferredIdendityHdr(service.getLocalUser()));
        return resp;
    }

}
