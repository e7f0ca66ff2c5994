package net.ralmevan.omasdk.omapoc.connector.sip;
import java.text.ParseException;
import java.util.Iterator;
import javax.sip.InvalidArgumentException;
import javax.sip.address.Address;
import javax.sip.address.SipURI;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.Header;
import javax.sip.header.RouteHeader;
import javax.sip.header.ToHeader;
import javax.sip.message.Request;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpSessionManager;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.media.MediaManager;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;

// Builds SIP messages for the PoC connector.
public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {
    private PocService pocService;

    // Builds the INVITE request used for ambient listening, including its SDP and multipart bodies.
    @SuppressWarnings({"unchecked", "deprecation"})
    private Request createInviteODAmbientListening(PocSession sess, int sessionType, User user, PocGroup group,
                                                  User[] invitees, boolean queuing, int tb_priority, boolean timestamp,
                                                  boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                                  long sessionId, long version, String transport,
                                                  MediaManager mediaManager, Address serviceRoute)
            throws ParseException,
            InvalidArgumentException {
        StringBuffer payload = new StringBuffer();
        int rtpPort = pocService.getRtpManager().getLocalPublicRtpPort();
        int rtcpPort = pocService.getRtpManager().getLocalPublicRtcpPort();
        String addrs = pocService.getRtpManager().getLocalPublicAddress();
        // A per-session RTP manager, when one exists for this sessionId, overrides the
        // service-wide public address and ports, so the SDP advertises the sockets bound to this
        // session. Otherwise the shared defaults read above are used.
        RtpSessionManager rtpSessionManager = pocService.getRtpManager().getRtpSessionManagerForSession(sessionId);
        if (rtpSessionManager != null) {
            rtcpPort = rtpSessionManager.getLocalPublicRtcpPort();
            rtpPort = rtpSessionManager.getLocalPublicRtpPort();
            addrs = rtpSessionManager.getLocalPublicAddress();
        }
        PocGroupUri groupUri = group.getUri();
        // Request URI of the INVITE
        SipURI requestUri = addressFactory.createSipURI(groupUri.getUser(), groupUri.getHost());
        Iterator itr = groupUri.getParameterNames();
        while (itr.hasNext()) {
            String name = (String) itr.next();
            String value = groupUri.getParameter(name);
            // The group URI's own "session" parameter is dropped here because the session type set
            // below decides it. Copying it would let a stale value coexist with the new one.
            if (!name.equals("session")) {
                requestUri.setParameter(name, value);
            }
        }
        // The TLS setting takes precedence over the transport argument: with it on, "tcp" is never
        // written even if transport is "tcp". A "udp" transport adds no parameter at all.
        if (SipManager.isAlwaysUseTls()) {
            requestUri.setParameter("transport", "tls");
        } else
        if (transport.equals("tcp")) {
            requestUri.setParameter("transport", "tcp");
        }
        // Only types 1 and 2 get a "session" parameter. Types 4, 8 and 16 leave it unset, because
        // the copy loop above removed any inherited one.
        if (sessionType == 2){
            requestUri.setParameter("session", "chat");
        } else if (sessionType == 1) {
            requestUri.setParameter("session", "prearranged");
        }
        Address groupUriAddr = addressFactory.createAddress(groupUri.toString());
        ToHeader toHdr = headerFactory.createToHeader(groupUriAddr, null);
        // In MCPTT mode the Request-URI and To header built above are discarded and replaced by
        // "mcpttparticipating" at the group's host. The group identity then travels only in the
        // body, and the parameters and transport set above are lost.
        if (isMcptt()) {
            requestUri = addressFactory.createSipURI("mcpttparticipating", groupUri.getHost());
            groupUriAddr = addressFactory.createAddress(requestUri.toString());
            toHdr = headerFactory.createToHeader(groupUriAddr, null);
        }
        CallIdHeader callIdHdr = createCallIdHdr(null);
        CSeqHeader cSeqHdr = createCSeqHdr(1L, "INVITE");
        Request req = messageFactory.createRequest(requestUri, "INVITE", callIdHdr, cSeqHdr, createFromHdr(user), toHdr,
                createViaHdr(transport), createMaxForwardsHdr());
        if (isMcptt()) {
            req.addHeader(createContactHdr(user));
            // The single Route is built from the configured registrar, for example
            // "<sip:host:5060;lr>". The "lr" flag marks it as a loose router, so the Request-URI
            // stays unchanged while the request is sent there first.
            Address routeAddress =
                    addressFactory.createAddress("<sip:" + IPAddressHelper.getFormattedAddress(configProfile.getSip()
                            .getRegistrar().getAddress()) + ":" + configProfile.getSip().getRegistrar().getPort() +
                            ";lr>");
            RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
            req.addHeader(routeHdr);
            headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
            Header pPreferedIdentityHdr =
                    headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
            req.addHeader(pPreferedIdentityHdr);
            Header acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
            req.addHeader(acceptContactHdr);
            acceptContactHdr = headerFactory.createHeader("Accept-Contact",
                    "*;" + "+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";" + "require;explicit");
            req.addHeader(acceptContactHdr);
            Header supportedHdr =
                    headerFactory.createSupportedHeader("replaces, 100rel, timer, norefersub, timer, answermode," +
                            " " + "eventlist");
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
        } else {
            // Contact
            if (transport.equals("tls")) {
                req.addHeader(createContactHdr(user, "tls"));
            } else if (transport.equals("tcp")) {
                req.addHeader(createContactHdr(user, "tcp"));
            } else {
                req.addHeader(createContactHdr(user, "udp"));
            }
            // Outbound
            if (service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
                if (service.getSipManager().getPathRoute() != null) {
                    RouteHeader pcscfHdr = headerFactory.createRouteHeader(service.getSipManager().getPathRoute());
                    req.addHeader(pcscfHdr);
                }
                if (service.getSipManager().getServiceRoute() != null) {
                    RouteHeader scscfHdr = headerFactory.createRouteHeader(service.getSipManager().getServiceRoute());
                    req.addHeader(scscfHdr);
                }
            }
            Header pAssertedIdentityHdr =
                    headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
            req.addHeader(pAssertedIdentityHdr);
            Header acceptContactHdr = null;
            // This check always takes the else path, because this branch runs only when isMcptt()
            // is false.
            if (isMcptt()) {
                acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
            } else {
                acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.poc.talkburst;require;explicit");
            }
            req.addHeader(acceptContactHdr);
            Header supportedHdr = headerFactory.createHeader("Supported", "timer");
            req.addHeader(supportedHdr);
            Header sessionExpiresHdr = headerFactory.createHeader("Session-Expires", "3600;refresher=uac");
            req.addHeader(sessionExpiresHdr);
            req.addHeader(createUserAgentHdr());
            Header ambientListeningHdr = headerFactory.createHeader("X-Ambient", "REMOTELY_INITIATED");
            req.addHeader(ambientListeningHdr);
        }
        // The body format depends on sessionType. Types 1 and 2 get plain SDP, types 4 and 8 get a
        // multipart body, and type 16 gets fixed video SDP. Any other value leaves the request
        // without a body.
        if (sessionType == 2 || sessionType == 1) {
            payload.append("v=0").append("\r\n");
            payload.append("o=").append(user.getUri().getUser()).append(" ").append(sessionId).append(" ")
                    .append(version).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ")
                    .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
            payload.append("s=-").append("\r\n");
            payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ")
                    .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
            payload.append("t=0 0").append("\r\n");
            String sdpMediaDescription =
                    createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted,
                            poc_sess_priority, poc_lock, false, rtpPort, rtcpPort, addrs);
            // The shared media builder is called with the same flags as for a normal call, then
            // every "a=sendrecv" is turned into "a=recvonly". The INVITE therefore offers to
            // receive media only. If the builder ever emits another direction attribute, this
            // replace does not touch it.
            sdpMediaDescription = sdpMediaDescription.replace("a=sendrecv", "a=recvonly");
            payload.append(sdpMediaDescription);
            ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
            req.setContent(payload, contentTypeHdr);
        } else if (sessionType == 4 ||
                sessionType == 8) {
            // The "gnkboundary" delimiter must match the boundary parameter set on the
            // Content-Type below, and it must not appear inside any part. Each part starts with
            // "--gnkboundary" and its own headers, followed by a blank line.
            payload.append("--gnkboundary\r\n");
            payload.append("Content-Type: application/sdp").append("\r\n").append("\r\n");
            payload.append("v=0").append("\r\n");
            payload.append("o=").append(user.getUri().getUser()).append(" ").append(sessionId).append(" ")
                    .append(version).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ")
                    .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
            payload.append("s=adhoc").append("\r\n");
            payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ")
                    .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
            payload.append("t=0 0").append("\r\n");
            String sdpMediaDescription =
                    createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted,
                            poc_sess_priority, poc_lock, false, rtpPort, rtcpPort, addrs);
            // As in the SDP-only branch, every "a=sendrecv" from the shared builder is rewritten
            // to "a=recvonly" so this side only receives.
            sdpMediaDescription = sdpMediaDescription.replace("a=sendrecv", "a=recvonly");
            payload.append(sdpMediaDescription);
            // The mcpttinfo part marks the session as remotely initiated ambient listening. It is
            // placed between the SDP and the resource list and is sent only in MCPTT mode.
            if (isMcptt()) {
                payload.append("\r\n");
                payload.append("--gnkboundary\r\n");
                payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");
                payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
                payload.append("<mcpttinfo xmlns=\"urn:3gpp:" + "ns:mcpttinfo:1.0\" " + "xmlns:xsi=\"http://www.w3" +
                        ".org/2001/XMLSchema-instance\">").append("\r\n");
                payload.append("<mcptt-Params>").append("\r\n");
                payload.append("<session-type>ambient-listening</session-type>").append("\r\n");
                payload.append("<ambient-listening-type>remote-init</ambient-listening-type>").append("\r\n");
                payload.append("</mcptt-Params>").append("\r\n");
                payload.append("</mcpttinfo>").append("\r\n");
            }
            payload.append("\r\n");
            payload.append("--gnkboundary\r\n");
            payload.append("Content-Type: application/resource-lists+xml").append("\r\n").append("\r\n");
            payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
            payload.append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" " +
                    "xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" " + "xmlns:xsi=\"http://www.w3" +
                    ".org/2001/XMLSchema-instance\">").append("\r\n");
            payload.append(" <list>").append("\r\n");
            // A null invitee array still yields a valid, empty list element. A null entry inside
            // the array would throw here.
            if (invitees != null) {
                // One resource-list entry per invitee
                for (int i = 0; i < invitees.length; i++) {
                    // Every invitee is written with copyControl "to". No escaping is applied
                    // beyond what encode() returns.
                    payload.append("  <entry uri=\"").append(invitees[i].getUri().encode()).append("\" " +
                            "cc:copyControl=\"to\"/>").append("\r\n");
                }
            }
            payload.append(" </list>").append("\r\n");
            payload.append("</resource-lists>").append("\r\n");
            payload.append("\r\n");
            // The closing delimiter has a trailing "--", which ends the multipart body. Parts
            // appended after this line would not be recognised.
            payload.append("--").append("gnkboundary").append("--").append("\r\n");
            ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("multipart", "mixed");
            contentTypeHdr.setParameter("boundary", "gnkboundary");
            req.setContent(payload, contentTypeHdr);
        } else if (sessionType == 16) {
            payload.append("v=0").append("\r\n");
            payload.append("o=").append(user.getUri().getUser()).append(" ").append(sessionId).append(" ")
                    .append(version).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ")
                    .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
            payload.append("s=-").append("\r\n");
            payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ")
                    .append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
            payload.append("t=0 0").append("\r\n");
            // Payload type 97 must match the rtpmap and fmtp lines below. Secure RTP changes only
            // the profile to SAVP, and no key attribute is added here.
            String rtpText = " RTP/AVP 97";
            if (configProfile.getPoc().getRtp().isUseSecure())
                rtpText = " RTP/SAVP 97";
            payload.append("m=video ").append(rtpPort).append(rtpText).append("\r\n");
            payload.append("a=rtpmap:97 H264/90000").append("\r\n");
            payload.append("a=fmtp:97 profile-level-id=42801F").append("\r\n");
            payload.append("a=rtcp:").append(rtcpPort).append("\r\n");
            payload.append("a=recvonly").append("\r\n");
            // The floor-control stream advertises a fixed port and fixed priority values, unlike
            // the session-specific ports used everywhere else.
            payload.append("m=application 29244 udp TBCP").append("\r\n");
            payload.append("a=fmtp:TBCP poc_sess_priority=1; poc_lock=0; gnk_poc_priority=2").append("\r\n");
            ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
            req.setContent(payload, contentTypeHdr);
        }
        // Proxy authorization is added last, so it applies to the finished request with all
        // headers and the body in place.
        addProxyAuthorizationHeader(req);
        return req;
    }

}
