package net.ralmevan.omasdk.omapoc.connector.sip;

import gov.nist.javax.sip.address.SipUri;
import gov.nist.javax.sip.header.Route;
import java.text.ParseException;
import java.util.Iterator;
import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.address.Address;
import javax.sip.address.SipURI;
import javax.sip.header.AllowHeader;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.Header;
import javax.sip.header.RouteHeader;
import javax.sip.header.ToHeader;
import javax.sip.message.Request;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpSessionManager;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.media.MediaManager;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;

/**
 * Builds the PoC and MCPTT INVITE and re-INVITE requests, adding SDP and routing on top of the
 * shared core factory; pocService supplies the RTP manager whose public address and ports go into
 * the SDP.
 */
public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {

	private PocService pocService;

	/**
	 * Builds a re-INVITE inside an existing dialog. From, To and Call-ID come from the dialog so
	 * the request stays in that dialog; the CSeq is the dialog's local sequence plus one, for
	 * example 5 becomes 6.
	 */
	public Request createReInviteOD(PocSession sess, int sessionType,
			Address pocSessionId, Dialog dialog, boolean queuing,
			int tb_priority, boolean timestamp, boolean tb_granted,
			boolean poc_sess_priority, boolean poc_lock,
			MediaManager mediaManager) throws ParseException,
			InvalidArgumentException {

		dialog.getFirstTransaction().getRequest();
		SipUri pocSessionSipUri = (SipUri) pocSessionId.getURI();
		SipURI requestUri = addressFactory.createSipURI(
				pocSessionSipUri.getUser(), pocSessionSipUri.getHost());
		// Session types map to URI parameters: 2 is chat, 1 prearranged, 4 adhoc; other values
		// leave no session parameter.
		if (sessionType == 2) {
			requestUri.setParameter("session", "chat");
		} else if (sessionType == 1) {
			requestUri.setParameter("session", "prearranged");
		} else if (sessionType == 4) {
			requestUri.setParameter("session", "adhoc");
		}
		FromHeader fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
		ToHeader toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());

		CallIdHeader callIdHdr = createCallIdHdr(dialog.getCallId().getCallId());
		CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(
				dialog.getLocalSeqNumber() + 1, Request.INVITE);
		// The request targets the PoC session URI itself rather than the group URI.
		Request req = messageFactory.createRequest(
				pocSessionId.getURI(), Request.INVITE, callIdHdr, cSeqHdr,
				fromHdr, toHdr, createViaHdr(), createMaxForwardsHdr());
		StringBuffer payload;
		payload = new StringBuffer();
		payload.append("v=0").append("\r\n");

		// The origin line uses fixed session id and version 0 together with the shared RTP
		// manager's public address, and not a per-session RTP manager.
		payload.append("o=")
				.append(service.getLocalUser().getUri().getUser())
				.append(" 0 0 IN IP")
				.append(IPAddressHelper
						.getIPVersionNumber(pocService.getRtpManager()
								.getLocalPublicAddress())).append(" ")
				.append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress()))
				.append("\r\n");

		payload.append("s=adhoc").append("\r\n");
		payload.append("c=IN IP")
				.append(IPAddressHelper.getIPVersionNumber(pocService
						.getRtpManager().getLocalPublicAddress()))
						.append(" ")
				.append(IPAddressHelper.getFormattedAddress(pocService
						.getRtpManager().getLocalPublicAddress())).append("\r\n");
		payload.append("t=0 0").append("\r\n");						
		payload.append(createSdpMediaDescriptionSection(sess, mediaManager,
				queuing, tb_priority, timestamp, tb_granted,
				poc_sess_priority, poc_lock, false)).append("\r\n");

		ContentTypeHeader contentTypeHdr = headerFactory
				.createContentTypeHeader("application", "sdp");
		
		req.setContent(payload, contentTypeHdr);
		req.addHeader(createContactHdr(service.getLocalUser()));
		Header pAssertedIdentityHdr = headerFactory.createHeader(
				"P-Asserted-Identity", service.getLocalUser().toString());
		req.addHeader(pAssertedIdentityHdr);

		Header acceptContactHdr = null;
		if (isMcptt()) {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact",
					"*;+g.3gpp.mcptt;require;explicit");
		} else {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact",
					"*;+g.poc.talkburst;require;explicit");
		}
		req.addHeader(acceptContactHdr);

		Header supportedHdr = headerFactory.createHeader("Supported", "timer");
		req.addHeader(supportedHdr);

		Header sessionExpiresHdr = headerFactory.createHeader(
				"Session-Expires", "1800;refresher=uac");
		req.addHeader(sessionExpiresHdr);

		AllowHeader allowHdr = headerFactory
				.createAllowHeader("REGISTER,INVITE,BYE,CANCEL,NOTIFY,ACK,SUBSCRIBE,PUBLISH,UPDATE,MESSAGE");
		req.addHeader(allowHdr);
		req.addHeader(createUserAgentHdr());
		
		// The dialog's route set is copied in order as Route headers so the re-INVITE follows the
		// same proxies as the original dialog.
		for (Iterator itr = dialog.getRouteSet(); itr.hasNext();) {
			Route route = (Route) itr.next();
			req.addHeader(headerFactory.createRouteHeader(route.getAddress()));
		}

		addProxyAuthorizationHeader(req);

		return req;
	}
	
	/**
	 * Dialog-aware variant carrying an emergency indicator; only the MCPTT chat path builds a
	 * request here.
	 */
	private Request createInviteOD(PocSession sess, int sessionType, User user,
			PocGroup group, User[] invitees, boolean queuing,
			int tb_priority, boolean timestamp, boolean tb_granted,
			boolean poc_sess_priority, boolean poc_lock, long sessionId,
			long version, String transport, MediaManager mediaManager,
			Address serviceRoute, int emergency_indicator, Dialog dialog)
			throws ParseException, InvalidArgumentException {
		// Per-session RTP values override the defaults when a manager exists for this sessionId.
		int rtpPort = pocService.getRtpManager().getLocalPublicRtpPort();
		int rtcpPort = pocService.getRtpManager().getLocalPublicRtcpPort();
		String addrs = pocService.getRtpManager().getLocalPublicAddress();
		RtpSessionManager rtpSessionManager = pocService.getRtpManager()
				.getRtpSessionManagerForSession(sessionId);
		if (rtpSessionManager != null) {
			rtcpPort = rtpSessionManager.getLocalPublicRtcpPort();
			rtpPort = rtpSessionManager.getLocalPublicRtpPort();
			addrs = rtpSessionManager.getLocalPublicAddress();
		}

		PocGroupUri groupUri = group.getUri();
		SipURI requestUri = addressFactory.createSipURI(groupUri.getUser(),
				groupUri.getHost());
		for (Iterator itr = groupUri.getParameterNames(); itr.hasNext();) {
			String name = (String) itr.next();
			String value = groupUri.getParameter(name);
			if (!name.equals("session")) {
				requestUri.setParameter(name, value);
			}
		}

		Request req = null;
		if (isMcptt()) {
			req = createMcpttChatInviteOD(groupUri, sess, sessionType, user,
					group, invitees, queuing, tb_priority, timestamp,
					tb_granted, poc_sess_priority, poc_lock, sessionId,
					version, transport, mediaManager, serviceRoute, rtpPort,
					rtcpPort, addrs, emergency_indicator, dialog);
			}
		logger.debug(new StringBuilder().append("createInvite:\n")
				.append(req.toString()).toString());
		return req;
	}
	/**
	 * Dialog-aware variant without an emergency indicator; like the one above, it builds through
	 * the MCPTT chat path.
	 */
	private Request createInviteOD(PocSession sess, int sessionType, User user,
			PocGroup group, User[] invitees, boolean queuing,
			int tb_priority, boolean timestamp, boolean tb_granted,
			boolean poc_sess_priority, boolean poc_lock, long sessionId,
			long version, String transport, MediaManager mediaManager,
			Address serviceRoute, Dialog dialog)
			throws ParseException, InvalidArgumentException {
		int rtpPort = pocService.getRtpManager().getLocalPublicRtpPort();
		int rtcpPort = pocService.getRtpManager().getLocalPublicRtcpPort();
		String addrs = pocService.getRtpManager().getLocalPublicAddress();
		RtpSessionManager rtpSessionManager = pocService.getRtpManager()
				.getRtpSessionManagerForSession(sessionId);
		if (rtpSessionManager != null) {
			rtcpPort = rtpSessionManager.getLocalPublicRtcpPort();
			rtpPort = rtpSessionManager.getLocalPublicRtpPort();
			addrs = rtpSessionManager.getLocalPublicAddress();
		}

		PocGroupUri groupUri = group.getUri();
		SipURI requestUri = addressFactory.createSipURI(groupUri.getUser(),
				groupUri.getHost());
		for (Iterator itr = groupUri.getParameterNames(); itr.hasNext();) {
			String name = (String) itr.next();
			String value = groupUri.getParameter(name);
			if (!name.equals("session")) {
				requestUri.setParameter(name, value);
			}
		}

		Request req = null;
		if (isMcptt()) {
			req = createMcpttChatInviteOD(groupUri, sess, sessionType, user,
					group, invitees, queuing, tb_priority, timestamp,
					tb_granted, poc_sess_priority, poc_lock, sessionId,
					version, transport, mediaManager, serviceRoute, rtpPort,
					rtcpPort, addrs, dialog);
			}
		logger.debug(new StringBuilder().append("createInvite:\n")
				.append(req.toString()).toString());
		return req;
	}
	/**
	 * Builds the initial group INVITE. In MCPTT mode the whole request comes from
	 * createMcpttInviteOD; otherwise it is built here with a fresh Call-ID, CSeq 1 and a To header
	 * with no tag, since no dialog exists yet.
	 */
	private Request createInviteOD(PocSession sess, int sessionType, User user,
			PocGroup group, User[] invitees, boolean queuing, int tb_priority,
			boolean timestamp, boolean tb_granted, boolean poc_sess_priority,
			boolean poc_lock, long sessionId, long version, String transport,
			MediaManager mediaManager, Address serviceRoute)
			throws ParseException, InvalidArgumentException {
		// Defaults come from the RTP manager and are replaced as a set when a per-session RTP
		// manager exists for sessionId, so address and ports in the SDP always come from the same
		// source.
		int rtpPort = pocService.getRtpManager().getLocalPublicRtpPort();
		int rtcpPort = pocService.getRtpManager().getLocalPublicRtcpPort();
		String addrs = pocService.getRtpManager().getLocalPublicAddress();
		RtpSessionManager rtpSessionManager = pocService.getRtpManager()
				.getRtpSessionManagerForSession(sessionId);
		if (rtpSessionManager != null) {
			rtcpPort = rtpSessionManager.getLocalPublicRtcpPort();
			rtpPort = rtpSessionManager.getLocalPublicRtpPort();
			addrs = rtpSessionManager.getLocalPublicAddress();
		}

		PocGroupUri groupUri = group.getUri();
		SipURI requestUri = addressFactory.createSipURI(groupUri.getUser(),
				groupUri.getHost());
		// Every group URI parameter except "session" is copied into the Request-URI; the session
		// kind is carried by sessionType, not by a parameter on the group URI.
		for (Iterator itr = groupUri.getParameterNames(); itr.hasNext();) {
			String name = (String) itr.next();
			String value = groupUri.getParameter(name);
			if (!name.equals("session")) {
				requestUri.setParameter(name, value);
			}
		}

		Request req = null;
		if (isMcptt()) {
			req = createMcpttInviteOD(groupUri, sess, sessionType, user, group,
					invitees, queuing, tb_priority, timestamp, tb_granted,
					poc_sess_priority, poc_lock, sessionId, version, transport,
					mediaManager, serviceRoute, rtpPort, rtcpPort, addrs);
			} else {
			Address groupUriAddr = addressFactory.createAddress(groupUri
					.toString());
			ToHeader toHdr = headerFactory.createToHeader(groupUriAddr,  null);
			CallIdHeader callIdHdr = createCallIdHdr(null);
			CSeqHeader cSeqHdr = createCSeqHdr(1L, Request.INVITE);
			req = messageFactory.createRequest(requestUri, Request.INVITE,
					callIdHdr, cSeqHdr, createFromHdr(user), toHdr,
					createViaHdr(transport), createMaxForwardsHdr());
			// The Contact transport follows the Via transport; any value other than "tls" or "tcp"
			// falls back to "udp", so transport must not be null.
			if (transport.equals("tls")) {
				req.addHeader(createContactHdr(user, "tls"));
			} else if (transport.equals("tcp")) {
				req.addHeader(createContactHdr(user, "tcp"));
			} else {
				req.addHeader(createContactHdr(user, "udp"));
			}

			if (service.getConfigurationProfile().getSip().getRegistrar()
					.isImsUsernameStyle()) {
				if (service.getSipManager().getPathRoute() != null) {
					RouteHeader pcscfHdr = headerFactory
							.createRouteHeader(service.getSipManager()
									.getPathRoute());
					req.addHeader(pcscfHdr);
				}
				if (service.getSipManager().getServiceRoute() != null) {
					RouteHeader scscfHdr = headerFactory
							.createRouteHeader(service.getSipManager()
									.getServiceRoute());
					req.addHeader(scscfHdr);
				}
			} else {
				Address routeAddress = addressFactory.createAddress("<sip:"
						+ IPAddressHelper
								.getFormattedAddress(configProfile.getSip()
										.getRegistrar().getAddress()) + ":"
						+ configProfile.getSip().getRegistrar().getPort()
						+ ";lr>");
				RouteHeader routeHdr = headerFactory
						.createRouteHeader(routeAddress);
				req.addHeader(routeHdr);
			}

			// The header is named P-Preferred-Identity here, while the re-INVITE sends
			// P-Asserted-Identity under the same variable name.
			Header pAssertedIdentityHdr = headerFactory.createHeader(
					"P-Preferred-Identity", service.getLocalUser().toString());
			req.addHeader(pAssertedIdentityHdr);

			Header acceptContactHdr = null;
			if (isMcptt()) {
				acceptContactHdr = headerFactory.createHeader("Accept-Contact",
						"*;+g.3gpp.mcptt;require;explicit");
			} else {
				acceptContactHdr = headerFactory.createHeader("Accept-Contact",
						"*;+g.poc.talkburst;require;explicit");
			}
			req.addHeader(acceptContactHdr);

			Header supportedHdr = headerFactory
					.createSupportedHeader("replaces, 100rel, timer, norefersub, timer, answermode, eventlist");
			req.addHeader(supportedHdr);

			// Session-Expires 3600 with Min-SE 90 on the initial INVITE; the re-INVITE instead
			// asks for 1800 seconds with the caller as refresher.
			Header sessionExpiresHdr = headerFactory.createHeader(
					"Session-Expires", "3600");
			req.addHeader(sessionExpiresHdr);

			Header minSEHdr = headerFactory.createHeader("Min-SE", "90");
			req.addHeader(minSEHdr);

			req.addHeader(createUserAgentHdr());
			StringBuffer payload;
			// Types 4 and 8 send a multipart/mixed body: the SDP part, then a resource-lists part
			// naming the invitees. The boundary string written into the body must match the
			// boundary parameter set on Content-Type further down.
			if (sessionType == 4
					|| sessionType == 8) {
				payload = new StringBuffer();
				payload.append("--gnkboundary\r\n");
				payload.append("Content-Type: application/sdp").append("\r\n")
						.append("\r\n");

				payload.append("v=0").append("\r\n");
				payload.append("o=").append(user.getUri().getUser())
						.append(" ").append(sessionId).append(" ")
						.append(version).append(" IN IP")
						.append(IPAddressHelper.getIPVersionNumber(addrs))
						.append(" ")
						.append(IPAddressHelper.getFormattedAddress(addrs))
						.append("\r\n");
				payload.append("s=adhoc").append("\r\n");
				payload.append("c=IN IP")
						.append(IPAddressHelper.getIPVersionNumber(addrs))
						.append(" ")
						.append(IPAddressHelper.getFormattedAddress(addrs))
						.append("\r\n");
				payload.append("t=0 0").append("\r\n");
				payload.append(createSdpMediaDescriptionSection(sess,
						mediaManager, queuing, tb_priority, timestamp,
						tb_granted, poc_sess_priority, poc_lock, false,
						rtpPort, rtcpPort, addrs)).append("\r\n");

				// Each part starts with the boundary line and its own Content-Type followed by a
				// blank line; the body ends with the boundary plus a trailing "--".
				payload.append("--gnkboundary\r\n");
				payload.append("Content-Type: application/resource-lists+xml")
						.append("\r\n").append("\r\n");
				payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
						.append("\r\n");
				payload.append(
						"<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">")
						.append("\r\n");
				payload.append(" <list>").append("\r\n");
				// A null invitees array gives an empty <list>; each entry uses the encoded URI of
				// the user.
				if (invitees != null) {
					for (int i = 0; i < invitees.length; i++) {
						payload.append("  <entry uri=\"")
								.append(invitees[i].getUri().encode())
								.append("\" />").append("\r\n");
					}
				}
				payload.append(" </list>").append("\r\n");
				payload.append("</resource-lists>").append("\r\n");

				payload.append("\r\n");
				payload.append("--").append("gnkboundary").append("--")
						.append("\r\n");

				ContentTypeHeader contentTypeHdr = headerFactory
						.createContentTypeHeader("multipart", "mixed");
				contentTypeHdr.setParameter("boundary", "gnkboundary");
				req.setContent(payload, contentTypeHdr);
			} else if (sessionType == 2
					|| sessionType == 1) {
				payload = new StringBuffer();
				payload.append("v=0").append("\r\n");
				payload.append("o=").append(user.getUri().getUser())
						.append(" ")
						.append(sessionId)
						.append(" ")
						.append(version)
						.append(" IN IP")
						.append(IPAddressHelper.getIPVersionNumber(addrs))
						.append(" ")
						.append(IPAddressHelper.getFormattedAddress(addrs))
						.append("\r\n");
				payload.append("s=-").append("\r\n");
				payload.append("c=IN IP")
						.append(IPAddressHelper.getIPVersionNumber(addrs))
						.append(" ")
						.append(IPAddressHelper.getFormattedAddress(addrs))
						.append("\r\n");
				payload.append("t=0 0").append("\r\n");
				payload.append(createSdpMediaDescriptionSection(sess,
						mediaManager, queuing, tb_priority, timestamp,
						tb_granted, poc_sess_priority, poc_lock, false,
						rtpPort, rtcpPort, addrs));
				ContentTypeHeader contentTypeHdr = headerFactory
						.createContentTypeHeader("application", "sdp");
				req.setContent(payload, contentTypeHdr);

			}
			// receive-only H.264 video session
			if (sessionType == 16) {
				payload = new StringBuffer();
				payload.append("v=0").append("\r\n");
				payload.append("o=").append(user.getUri().getUser())
						.append(" ")
						.append(sessionId)
						.append(" ")
						.append(version)
						.append(" IN IP")
						.append(IPAddressHelper.getIPVersionNumber(addrs))
						.append(" ")
						.append(IPAddressHelper.getFormattedAddress(addrs))
						.append("\r\n");
				payload.append("s=-").append("\r\n");
				payload.append("c=IN IP")
						.append(IPAddressHelper.getIPVersionNumber(addrs))
						.append(" ")
						.append(IPAddressHelper.getFormattedAddress(addrs))
						.append("\r\n");
				payload.append("t=0 0").append("\r\n");
				// Payload type 97 must agree across the m= line, a=rtpmap and a=fmtp; SAVP
				// replaces AVP when secure RTP is configured.
				String rtpText = " RTP/AVP 97";
				if (configProfile.getPoc().getRtp().isUseSecure()) {
					rtpText = " RTP/SAVP 97";
				}
				payload.append("m=video ").append(rtpPort).append(rtpText)
						.append("\r\n");
				payload.append("a=rtpmap:97 H264/90000").append("\r\n");
				payload.append("a=fmtp:97 profile-level-id=42801F").append("\r\n");
				payload.append("a=rtcp:").append(rtcpPort).append("\r\n");
				payload.append("a=recvonly").append("\r\n");
				// The TBCP application line uses a fixed port and fixed fmtp values rather than
				// the session's parameters.
				payload.append("m=application 29244 udp TBCP").append("\r\n");
				payload.append(
						"a=fmtp:TBCP poc_sess_priority=1; poc_lock=0; gnk_poc_priority=2")
						.append("\r\n");

				ContentTypeHeader contentTypeHdr = headerFactory
						.createContentTypeHeader("application", "sdp");
				req.setContent(payload, contentTypeHdr);

			}

			// Proxy-Authorization is added last, after all other headers and the body are set.
			addProxyAuthorizationHeader(req);
		}
		logger.debug(new StringBuilder().append("createInvite:\n")
				.append(req.toString()).toString());
		return req;
	}

}
