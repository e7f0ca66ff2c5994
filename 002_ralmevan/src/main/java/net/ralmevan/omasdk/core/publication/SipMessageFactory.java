/*
 * Builds SIP PUBLISH requests for presence in two shapes: an MCPTT form sent to the participating
 * server with a multipart body, and a PoC form sent to the user's own URI. The ten-argument
 * createPublish builds one request for one transport. The presence wrapper and the nine-argument
 * wrapper first build it for udp, then rebuild it for tls or tcp depending on the SipManager
 * transport flags and on whether the udp encoding exceeds UDP_PACKET_MTU. The header, address and
 * message factories, the configuration profile and the service all come from the inherited core
 * factory.
 */
package net.ralmevan.omasdk.core.publication;

import gov.nist.javax.sip.message.MultipartMimeContent;
import gov.nist.javax.sip.message.SIPRequest;

import java.text.ParseException;

import javax.sip.InvalidArgumentException;
import javax.sip.address.Address;
import javax.sip.address.SipURI;
import javax.sip.header.CSeqHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.EventHeader;
import javax.sip.header.Header;
import javax.sip.header.RouteHeader;
import javax.sip.message.Request;

import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;

public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {

	public SipMessageFactory(SipService service) {
		super(service);
	}

	/**
	 * Returns null in MCPTT mode, so callers must check for null; otherwise it returns a PUBLISH
	 * without the Accept-Contact, Contact, P-Preferred-Identity, User-Agent and Require headers.
	 */
	public Request createPresencePublish(User pocUser, String callId,
			int cseq_num, String eventType, String contentType, String contentSubType,
			String sipETag, int expires, String doc) throws ParseException,
			InvalidArgumentException {

		/*
		 * The PUBLISH request can be sent over UDP (preferred), TCP or TLS
		 */
		if (isMcptt())
			return null;
		Request req = createPublish(pocUser, callId, cseq_num, eventType,
				contentType, contentSubType, sipETag, expires, doc, "udp");
		// These headers are removed from the udp build before the size test below, so the MTU
		// comparison measures the request without them.
		req.removeHeader("Accept-Contact");
		req.removeHeader("Contact");
		req.removeHeader("P-Preferred-Identity");
		req.removeHeader("User-Agent");
		req.removeHeader("Require");

		// Forced TLS comes first, then forced UDP, then forced TCP or an oversize request; for
		// example, with no flag set and a udp encoding longer than UDP_PACKET_MTU bytes, the
		// request is rebuilt with a tcp Via.
		if (SipManager.isAlwaysUseTls()) {
			req = createPublish(pocUser, callId, cseq_num, eventType, contentType,
					contentSubType, sipETag, expires, doc, "tls");
		} else {
			
			if (SipManager.isAlwaysUseUdp()) {
				logger.debug("SipMessageFactory.createPublish: UDP is forced");
			}else	if (SipManager.isAlwaysUseTcp() || ((SIPRequest) req).encodeAsBytes("udp").length > UDP_PACKET_MTU) {

				req = createPublish(pocUser, callId, cseq_num, eventType, contentType,
						contentSubType, sipETag, expires, doc, "tcp");
			}
			// A tcp rebuild brings the removed headers back, so they are removed again here; on
			// the other paths this runs on the request that was already stripped.
			req.removeHeader("Accept-Contact");
			req.removeHeader("Contact");
			req.removeHeader("P-Preferred-Identity");
			req.removeHeader("User-Agent");
			req.removeHeader("Require");
		}
		return req;
	}

	/**
	 * Builds one PUBLISH. netTransport reaches the Via header only when neither isAlwaysUseTls nor
	 * isAlwaysUseTcp is set, because in both branches those flags override it.
	 */
	public Request createPublish(User pocUser, String callId, int cseq_num, String event,
			String contentType, String contentSubType, String sipETag, int expires, String doc, String netTransport)
			throws ParseException, InvalidArgumentException {
		Request req = null;
		
		if (isMcptt()) {

			// The Request-URI and the To address are the user mcpttparticipating at the caller's
			// host, and the To header has no tag.
			SipURI requestURI = addressFactory.createSipURI("mcpttparticipating", pocUser.getUri().getHost());
			CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(cseq_num, "PUBLISH");
			if (SipManager.isAlwaysUseTls()) {
				req = messageFactory.createRequest(requestURI, "PUBLISH",
						createCallIdHdr(callId), cSeqHdr, createFromHdr(pocUser),
						headerFactory.createToHeader(addressFactory.createAddress(requestURI), null), createViaHdr("tls"),
						createMaxForwardsHdr());
			} else {

				if (SipManager.isAlwaysUseTcp()) {
					req = messageFactory.createRequest(requestURI, "PUBLISH",
							createCallIdHdr(callId),
							cSeqHdr, createFromHdr(pocUser),
							headerFactory.createToHeader(addressFactory.createAddress(requestURI), null),
							createViaHdr("tcp"), createMaxForwardsHdr());

				} else {
					req = messageFactory.createRequest(requestURI, "PUBLISH",
							createCallIdHdr(callId), cSeqHdr, createFromHdr(pocUser),
							headerFactory.createToHeader(addressFactory.createAddress(requestURI), null), createViaHdr(netTransport),
							createMaxForwardsHdr());
				}
			}

			req.addHeader(createExpiresHdr(expires));
			// With IMS-style registrar usernames, the path route and then the service route are
			// added as Route headers, each only when SipManager has one; the registrar Route is
			// added later.
			if (service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
				if (service.getSipManager().getPathRoute() != null) {
					RouteHeader pcscfHdr = headerFactory
							.createRouteHeader(service.getSipManager().getPathRoute());
					req.addHeader(pcscfHdr);
				}
				if (service.getSipManager().getServiceRoute() != null) {
					RouteHeader scscfHdr = headerFactory
							.createRouteHeader(service.getSipManager().getServiceRoute());
					req.addHeader(scscfHdr);
				}
			}
			req.addHeader(createContactHdr(pocUser));
			// Both Accept-Contact values use require;explicit, so under caller-preferences routing
			// the request is meant only for contacts that explicitly advertise the MCPTT feature
			// tag and the MCPTT ICSI.
			Header acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
			req.addHeader(acceptContactHdr);
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
			req.addHeader(acceptContactHdr);
			EventHeader eventHdr = headerFactory.createEventHeader(event);
			req.addHeader(eventHdr);
			req.addHeader(createUserAgentHdr());
			// A positive expires gives online, or busy when the lowercased body contains an active
			// incoming-session-barring element; zero or a negative value gives offline. For
			// example, expires 3600 with no barring yields online.
			if (expires > 0) {

				if (doc != null && doc.toLowerCase().contains("<incoming-session-barring active=\"true\"/>"))
					req.addHeader(createXPresenceHdr("busy"));
				else
					req.addHeader(createXPresenceHdr("online"));
			} else {
				req.addHeader(createXPresenceHdr("offline"));
			}
			req.addHeader(headerFactory.createHeader("X-User-Type", "dispatcher"));
			// SIP-If-Match is sent only when an ETag is known; under the PUBLISH rules this makes
			// the request a refresh or a change of that published entity instead of a new
			// publication.
			if (sipETag != null) {

				req.addHeader(headerFactory.createSIPIfMatchHeader(sipETag));
			}
			req.addHeader(createPreferredIdendityHdr(pocUser));
			// This loose-routing Route points at the configured registrar address and port, so the
			// next hop is the registrar whatever the Request-URI says.
			Address routeAddress = addressFactory.createAddress("<sip:" + IPAddressHelper.getFormattedAddress(
					configProfile.getSip().getRegistrar().getAddress())
					+ ":" + configProfile.getSip().getRegistrar().getPort() + ";lr>");

			RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
			req.addHeader(routeHdr);
			
			// Without a document, no body or Content-Type is set. With one, the caller's
			// contentType and contentSubType are ignored and the body becomes multipart/mixed,
			// split on BOUNDARY.
			if (doc != null) {
				// multipart
				ContentTypeHeader multipartCth = createContentTypeHdr("multipart", "mixed");
				multipartCth.setParameter("boundary", BOUNDARY);
				String[] types = new String[] { "application", "application" };
				String[] subTypes = new String[] { "poc-settings+xml", "vnd.3gpp.mcptt-info+xml" };

				String mcpttDoc = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
						"<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\">\n" +
						"<mcptt-Params>\n" +
						"<mcptt-access-token type=\"Normal\">\n" +
						"<mcpttString>ACCESS_TOKEN_PLACEHOLDER</mcpttString>\n" +
						"</mcptt-access-token>\n" +
						"<mcptt-client-id type=\"Normal\">\n" +
						"<mcpttString>urn:uuid:00000000-0000-1000-8000-AABBCCDDEEFF</mcpttString>\n" +
						"</mcptt-client-id>\n" +
						"</mcptt-Params>\n" +
						"</mcpttinfo>";

				// Parts are matched by index with types and subTypes: the caller's document
				// becomes the poc-settings part and the fixed mcpttinfo document becomes the
				// second part.
				String[] docs = new String[] { doc, mcpttDoc };
				MultipartMimeContent mmc = messageFactory.createMultipartMimeContent(multipartCth, types, subTypes, docs);
				req.setContent(mmc, multipartCth);

			}

			addProxyAuthorizationHeader(req);

		} else {

			// In the PoC form, the Request-URI is built from the user part and the host of the
			// caller's own URI.
			SipURI requestURI = addressFactory.createSipURI(pocUser.getUri().getUser(), pocUser.getUri().getHost());
			CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(cseq_num, "PUBLISH");
			Header acceptContactHdr = null;
			if (isMcptt())
				acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
			else
				acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.poc.talkburst;require;explicit");
			EventHeader eventHdr = headerFactory.createEventHeader(event);
			// The Content-Type is built here, but it is added together with the body only when doc
			// is non-null, so a refresh or a removal PUBLISH without a document carries neither.
			ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(contentType, contentSubType);
			if (SipManager.isAlwaysUseTls()) {
				req = messageFactory.createRequest(requestURI, "PUBLISH",
						createCallIdHdr(callId), cSeqHdr, createFromHdr(pocUser),
						createToHdr(pocUser, null), createViaHdr("tls"), createMaxForwardsHdr());
			} else {

				if (SipManager.isAlwaysUseTcp()) {
					req = messageFactory.createRequest(requestURI, "PUBLISH",
							createCallIdHdr(callId),
							cSeqHdr, createFromHdr(pocUser), createToHdr(pocUser, null),
							createViaHdr("tcp"), createMaxForwardsHdr());
				} else {
					req = messageFactory.createRequest(requestURI, "PUBLISH",
							createCallIdHdr(callId),
							cSeqHdr, createFromHdr(pocUser), createToHdr(pocUser, null),
							createViaHdr(netTransport), createMaxForwardsHdr());
				}
			}

			// set event package
			req.addHeader(eventHdr);
			req.addHeader(createExpiresHdr(expires));
			if (service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
				if (service.getSipManager().getPathRoute() != null) {
					RouteHeader pcscfHdr = headerFactory
							.createRouteHeader(service.getSipManager().getPathRoute());
					req.addHeader(pcscfHdr);
				}
				if (service.getSipManager().getServiceRoute() != null) {
					RouteHeader scscfHdr = headerFactory
							.createRouteHeader(service.getSipManager().getServiceRoute());
					req.addHeader(scscfHdr);
				}
			}
			// set accept contact header: talkburst.
			req.addHeader(acceptContactHdr);
			req.addHeader(eventHdr);
			req.addHeader(createUserAgentHdr());
			if (doc != null)
				req.addHeader(contentTypeHdr);
			req.addHeader(createPreferredIdendityHdr(pocUser));
			// set SIP-If-Match only when an ETag is known
			if (sipETag != null) {
				req.addHeader(headerFactory.createSIPIfMatchHeader(sipETag));
			}
			if (doc != null)
				req.setContent(doc, contentTypeHdr);
			addProxyAuthorizationHeader(req);

			
		}
		logger.debug("createPublish 1:\n" + req.toString());

		return req;
	}

	/**
	 * Uses the same transport choice as createPresencePublish, but keeps every header and has no
	 * MCPTT check, so in MCPTT mode it returns the multipart request.
	 */
	public Request createPublish(User pocUser, String callId, int cseq_num, String event,
			String contentType, String contentSubType, String sipETag, int expires, String doc)
			throws ParseException, InvalidArgumentException {
		// The udp build serves both as the default result and as the size probe for the
		// UDP_PACKET_MTU test below.
		Request req = createPublish(pocUser, callId, cseq_num, event, contentType, contentSubType, sipETag,
				expires, doc, "udp");
	

		if (SipManager.isAlwaysUseTls()) {
			req = createPublish(pocUser, callId, cseq_num, event, contentType, contentSubType, sipETag, expires,
					doc, "tls");
		} else {
			if (SipManager.isAlwaysUseUdp()) {
				logger.debug("SipMessageFactory.createPublish: UDP is forced");
			}else	if (SipManager.isAlwaysUseTcp() || ((SIPRequest) req).encodeAsBytes("udp").length > UDP_PACKET_MTU) {
			 req = createPublish(pocUser, callId, cseq_num, event, contentType, contentSubType, sipETag, expires,
					doc, "tcp");
			}
			

		}
		
		logger.debug("createPublish 2:\n" + req.toString());

		return req;
	}
	
	
	
	/**
	 * These are thin wrappers over headerFactory.createHeader for extension headers; the value is
	 * passed as given, and any ParseException from the factory reaches the caller.
	 */
	public Header createPreferredServiceHdr(String hdrValue) throws ParseException {
		Header header =  headerFactory.createHeader("P-Preferred-Service", hdrValue);
		return header;
	}
	
	/**
	 * createPublish calls this with online, busy or offline.
	 */
	public Header createXPresenceHdr(String hdrValue) throws ParseException {
		Header header =  headerFactory.createHeader("X-Presence", hdrValue);
		return header;
	}
	
	public Header createPAccessNetworkInfoHdr(String hdrValue) throws ParseException {
		Header header =  headerFactory.createHeader("P-Access-Network-Info", hdrValue);
		return header;
	}

}
