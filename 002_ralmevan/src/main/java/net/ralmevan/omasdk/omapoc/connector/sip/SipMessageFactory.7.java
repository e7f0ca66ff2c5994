package net.ralmevan.omasdk.omapoc.connector.sip;
import gov.nist.javax.sip.message.MultipartMimeContent;
import java.text.ParseException;
import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.address.Address;
import javax.sip.address.SipURI;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.Header;
import javax.sip.header.RouteHeader;
import javax.sip.header.ToHeader;
import javax.sip.message.Request;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.media.MediaManager;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;

public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {
	
	private PocService pocService;

	
	/**
	 * Creates a INVITE request. 
	 * 
	 * @param groupUri
	 * 		The uri placed in the mcptt-request-uri element
	 * @param sess
	 * 		The PocSession for which we want to create the INVITE message
	 * @param sessiontype
	 * 		The type of session
	 * @param user
	 * 		The local user 
	 * @param group
	 * 		The group to which the session is related
	 * @param invitees
	 * 		Array containing the users you want to add to the call 
	 * @param queuing
	 * 		the queuing flag
	 * @param tb_priority
	 * 		the floor priority
	 * @param timestamp
	 * 		the sdp timestamp flag
	 * @param tb_granted
	 * 		a flag indicating whether the talk burst is granted or not
	 * @param poc_sess_priority
	 * 		the session priority
	 * @param poc_lock
	 * 		a flag indicating whether the poc session is locked or not
	 * @param sessionId
	 * 		the session id
	 * @param version
	 * 		the session version
	 * @param transport
	 * 		the SIP transport parameter (udp,tcp,etc)
	 * @param mediaManager
	 * 		the media manager
	 * @param serviceRoute
	 * 		the serviceRoute parameter
	 * @param rtpPort
	 * 		the local RTP port
	 * @param rtcpPort
	 * 		the local RTCP port
	 * @param addrs
	 * 		the local media address
	 * @return
	 * 		the INVITE SIP request
	 * 
	 * @throws ParseException
	 * @throws InvalidArgumentException
	 */
	private Request createMcpttInviteOD(
			SipURI groupUri, PocSession sess, int sessiontype, User user, PocGroup group, User[] invitees,
			boolean queuing, int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, long sessionId, long version,
			String transport, MediaManager mediaManager, Address serviceRoute, int rtpPort, int rtcpPort, String addrs) throws ParseException, InvalidArgumentException{
		
		//Create Request Line
		SipURI requestUri = addressFactory.createSipURI("mcpttparticipating", user.getUri().getHost());				 
		
		//set To header
		Address toUriAddr = addressFactory.createAddress(requestUri.toString());
		ToHeader toHdr = (ToHeader) headerFactory.createToHeader(toUriAddr, null);
		
		//Create Call-id header
		CallIdHeader callIdHdr = createCallIdHdr(null);
		//Create CSeq header
		CSeqHeader cSeqHdr = createCSeqHdr(1L, Request.INVITE);
		//Create  Request message
		Request req = messageFactory.createRequest(requestUri,Request.INVITE,
				callIdHdr,cSeqHdr,createFromHdr(user),toHdr,createViaHdr(transport),createMaxForwardsHdr());
		//set contact header
		req.addHeader(createContactHdr(user));
		
		//Set Route header
		Address routeAddress = addressFactory.createAddress("<sip:"+IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress())+":"+configProfile.getSip().getRegistrar().getPort()+";lr>");
		RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
		req.addHeader(routeHdr);
		
		// created but not added to the request
		headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
		
		Header pPreferedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
		req.addHeader(pPreferedIdentityHdr);
		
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
		
		String type = "Normal";        	
        // The client-id type attribute reports "Encrypted" only when end-to-end SRTP is enabled in
        // the RTP manager.
        if(pocService.getRtpManager().isUseSrtpE2E()) {
        	type = "Encrypted";
        }
		/**
		 * Payload
		 */
		StringBuffer payload = new StringBuffer();
		
		// Session types 1 and 2 build a two-part body through the library multipart builder. Types
		// 4, 8 and 16 write the parts by hand. Any other value leaves the INVITE with no body.
		if (sessiontype == 1 || sessiontype == 2) {
			payload.append("v=0").append("\r\n");
			payload.append("o=").append(user.getUri().getUser()).append(" ").append(sessionId).append(" ").
			append(version).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");

			payload.append("s=-").append("\r\n");
			payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
			payload.append("t=0 0").append("\r\n");
			payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false, rtpPort, rtcpPort, addrs));
			
			ContentTypeHeader cth = createContentTypeHdr("multipart", "mixed");
			cth.setParameter("boundary", "gnkboundary");
			String [] types = {"application", "application"};
			String [] subTypes = {"sdp", "vnd.3gpp.mcptt-info+xml"};
			String sessionTypeStr = "";
			
			// Only 1 and 2 give a session type string, so the caller must pass one of them here.
			// Any other value would write an empty session-type element.
			if (sessiontype == 2) {
				sessionTypeStr = "chat";
			} else if (sessiontype == 1) {
				sessionTypeStr = "prearranged";
			}
			
			String emergency = "";
			// Only prearranged sessions (type 1) get emergency and alert indicators, both set to
			// true. Chat sessions carry neither element.
			if (sessiontype == 1) {
				emergency = "<emergency-ind type=\"Normal\">\n<mcpttBoolean>true</mcpttBoolean>\n</emergency-ind>\n<alert-ind type=\"Normal\">\n<mcpttBoolean>true</mcpttBoolean>\n</alert-ind>\n";
			}
			
			String mcpttDoc = new StringBuilder()
				.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
				.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n")
				.append("<mcptt-Params>\n").append("<session-type>").append(sessionTypeStr).append("</session-type>\n")
				.append("<mcptt-request-uri type=\"Normal\">\n").append("<mcpttURI>").append(groupUri.toString().toLowerCase()).append("</mcpttURI>\n")
				.append("</mcptt-request-uri>\n").append("<mcptt-client-id type=\"").append(type).append("\">\n").append("<mcpttURI>").append(user.getUri().toString()).append("</mcpttURI>\n")
				.append("</mcptt-client-id>\n").append(emergency).append("</mcptt-Params>\n").append("</mcpttinfo>\n")
				.toString();
			
			String [] docs = {payload.toString(), mcpttDoc};
			
			// The two bodies are paired by position: docs[0] is typed types[0]/subTypes[0]
			// (application/sdp) and docs[1] is the mcptt-info XML. Reordering any one of the three
			// arrays mislabels a body.
			MultipartMimeContent mmc = messageFactory.createMultipartMimeContent(cth, types, subTypes, docs);
			
			req.setContent(mmc, cth);
			
		} else if (sessiontype == 4 || sessiontype == 8) {
			
			// For session types 4 and 8 the multipart body is written by hand, so the boundary
			// here must match the "boundary" parameter set on the Content-Type header below. Every
			// part starts with "--gnkboundary" and the body ends with "--gnkboundary--".
			payload.append("--gnkboundary\r\n");
			/**
			 * MCPTT-Info body
			 */
			payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");
			payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
			payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
			payload.append("<mcptt-Params>").append("\r\n");
			payload.append("<session-type>private</session-type>").append("\r\n");
			payload.append("</mcptt-Params>").append("\r\n");
			payload.append("</mcpttinfo>").append("\r\n");
			payload.append("\r\n");
			/**
			 * SDP body
			 */
			payload.append("--gnkboundary\r\n");
			payload.append("Content-Type: application/sdp").append("\r\n").append("\r\n");
			payload.append("v=0").append("\r\n");
			payload.append("o=").append(user.getUri().getUser()).append(" ").append(sessionId).append(" ").
			append(version).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
			payload.append("s=adhoc").append("\r\n");
			payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
			payload.append("t=0 0").append("\r\n");
			payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false, rtpPort, rtcpPort, addrs));
			payload.append("\r\n");
			/**
			 * Participants list document
			 */
			payload.append("--gnkboundary\r\n");
			payload.append("Content-Type: application/resource-lists+xml").append("\r\n").append("\r\n");
			payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
			payload.append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
			payload.append(" <list>").append("\r\n");
			// Each invitee becomes one resource-lists entry with copyControl "to". An empty array
			// yields an empty list, while a null array or a null element throws before the request
			// is returned.
			for (int i=0; i < invitees.length; i++) {
				payload.append("  <entry uri=\"").append(invitees[i].getUri().encode()).append("\" cc:copyControl=\"to\" />").append("\r\n");
			}
			payload.append(" </list>").append("\r\n");
			payload.append("</resource-lists>").append("\r\n");
			payload.append("\r\n");
			payload.append("--").append("gnkboundary").append("--").append("\r\n");
			
			
			ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("multipart", "mixed");
			contentTypeHdr.setParameter("boundary", "gnkboundary");
			
			req.setContent(payload,contentTypeHdr);
			
		} else if (sessiontype == 16) {

			payload.append("--gnkboundary\r\n");
			/**
			 * MCPTT-Info body
			 */
			payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");
			payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
			payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
			payload.append("<mcptt-Params>").append("\r\n");
			payload.append("<session-type>chat</session-type>").append("\r\n");
			payload.append("<mcptt-request-uri type=\"Normal\">").append("\r\n");
			
			// The group URI is lowercased and any ";stream=video" is stripped before one is
			// appended. This keeps the suffix from doubling, so "sip:G@x;stream=video" and
			// "sip:g@x" both become "sip:g@x;stream=video".
			String strGroupUri = groupUri.toString().toLowerCase();
			strGroupUri = strGroupUri.replace(";stream=video","");
			strGroupUri = strGroupUri + ";stream=video";
			
			payload.append("<mcpttURI>").append(strGroupUri).append("</mcpttURI>").append("\r\n");
			payload.append("</mcptt-request-uri>").append("\r\n");
			payload.append("<mcptt-client-id type=\"").append(type).append("\">").append("\r\n");
			payload.append("<mcpttURI>").append(user.getUri().toString()).append("</mcpttURI>").append("\r\n");
			payload.append("</mcptt-client-id>").append("\r\n");
			payload.append("</mcptt-Params>").append("\r\n");
			payload.append("</mcpttinfo>").append("\r\n");
			payload.append("\r\n");
			/**
			 * SDP body
			 */
			payload.append("--gnkboundary\r\n");
			payload.append("Content-Type: application/sdp").append("\r\n").append("\r\n");
			payload.append("v=0").append("\r\n");
			payload.append("o=").append(user.getUri().getUser()).append(" ").append(sessionId).append(" ").
			append(version).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
			payload.append("s=-").append("\r\n");

			payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
			payload.append("t=0 0").append("\r\n");
			String rtpText = " RTP/AVP 97";
			
			// SRTP is offered only when both the SipManager switch and the profile's secure RTP
			// flag are on. In that case the profile becomes RTP/SAVP and a mandatory end-to-end
			// security precondition line comes before the media line.
			if (SipManager.allowVideoEncryption() && configProfile.getPoc().getRtp().isUseSecure()) {
				payload.append("a=des:sec mandatory e2e sendrecv").append("\r\n");
				rtpText = " RTP/SAVP 97";
			}

			payload.append("m=video ").append(rtpPort).append(rtpText).append("\r\n");
			payload.append("a=rtpmap:97 H264/90000").append("\r\n");
			payload.append("a=fmtp:97 profile-level-id=42801F").append("\r\n");
			payload.append("a=recvonly").append("\r\n");
			payload.append("a=rtcp:").append(rtcpPort).append("\r\n");
			// Floor control for video sessions uses a fixed application port and fixed TBCP
			// parameters. It does not use the createSdpMediaDescriptionSection arguments passed to
			// this method.
			payload.append("m=application 29244 udp TBCP").append("\r\n");
			payload.append("a=fmtp:TBCP poc_sess_priority=1; poc_lock=0; gnk_poc_priority=2").append("\r\n");
			payload.append("\r\n");
			payload.append("--").append("gnkboundary").append("--").append("\r\n");

			ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("multipart", "mixed");
			contentTypeHdr.setParameter("boundary", "gnkboundary");
			req.setContent(payload,contentTypeHdr);
		}
		
		// Proxy authorization is added last so that it sees the fully built request, including its
		// body.
		addProxyAuthorizationHeader(req);
		return req;
	}	

	private Request createMcpttChatInviteOD(
			SipURI groupUri, PocSession sess, int sessiontype, User user, PocGroup group, User[] invitees,
			boolean queuing, int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, long sessionId, long version,
			String transport, MediaManager mediaManager, Address serviceRoute, int rtpPort, int rtcpPort, String addrs, int emergency_indicator, Dialog dialog) throws ParseException, InvalidArgumentException{
	
	//Create Request Line
	SipURI requestUri = addressFactory.createSipURI("mcpttparticipating", user.getUri().getHost());				 
	
	//set To header
	Address toUriAddr = addressFactory.createAddress(requestUri.toString());
	ToHeader toHdr = (ToHeader) headerFactory.createToHeader(toUriAddr, null);
	
	CallIdHeader callIdHdr = null;
	CSeqHeader cSeqHdr = null;
	//Create Call-id header
	
	if (emergency_indicator == 0) {
		callIdHdr = createCallIdHdr(null);
	} else {
		callIdHdr = dialog.getCallId();
	}
	
	//Create CSeq header
	
	cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 1L, Request.INVITE);
	
	if (emergency_indicator == 3) {
		cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 2L, Request.INVITE);
	}
	
	FromHeader fromHdr = createFromHdr(user);
	
	// For values 1 and 3 the From header reuses the dialog's local party and tag, which keeps the
	// request inside the existing dialog. Other values send a tagless-built From header for the
	// local user.
	if (emergency_indicator == 1 || emergency_indicator == 3) {
		fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
	}
	
	
	//Create  Request message
	Request req = messageFactory.createRequest(requestUri,Request.INVITE,
			callIdHdr,cSeqHdr,fromHdr,toHdr,createViaHdr(transport),createMaxForwardsHdr());
	//set contact header
	req.addHeader(createContactHdr(user));
	
	//Set Route header
	Address routeAddress = addressFactory.createAddress("<sip:"+IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress())+":"+configProfile.getSip().getRegistrar().getPort()+";lr>");
	RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
	req.addHeader(routeHdr);
	
	// created but not added to the request
	headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
	
	Header pPreferedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
	req.addHeader(pPreferedIdentityHdr);
	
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

	if (emergency_indicator == 1 || emergency_indicator == 3) {
		
		// The remote target is copied into an extra Contact header only when the dialog has one.
		// This adds to the local Contact header that was added earlier.
		if (dialog.getRemoteTarget() != null) {
			Header remoteTargetHdr = headerFactory.createContactHeader(dialog.getRemoteTarget());
			req.addHeader(remoteTargetHdr);
		}
		
	}
	
	String type = "Normal";        	
    if(pocService.getRtpManager().isUseSrtpE2E()) {
    	type = "Encrypted";
    }
	/**
	 * Payload
	 */
	StringBuffer payload = new StringBuffer();
	
	payload.append("v=0").append("\r\n");
	payload.append("o=").append(user.getUri().getUser()).append(" ").append(sessionId).append(" ").
	append(version).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
	payload.append("s=chat").append("\r\n");
	payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
	payload.append("t=0 0").append("\r\n");
	payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false, rtpPort, rtcpPort, addrs));
	
	ContentTypeHeader cth = createContentTypeHdr("multipart", "mixed");
	cth.setParameter("boundary", "gnkboundary");
	String [] types = {"application", "application"};
	String [] subTypes = {"sdp", "vnd.3gpp.mcptt-info+xml"};
	String sessionTypeStr = "";
	
	// Only session types 1 and 2 map to a session-type string. Other values leave the element
	// empty.
	if (sessiontype == 2) {
		sessionTypeStr = "chat";
	} else if (sessiontype == 1) {
		sessionTypeStr = "prearranged";
	}
	
	String emergency = "";
	
	// Values 1 and 3 declare an emergency with both indicators true. A value of -1 explicitly
	// cancels it with both set to false. Any other value, including 0, omits both elements.
	if (emergency_indicator == 1 || emergency_indicator == 3) {
		emergency = "<emergency-ind type=\"Normal\">\n<mcpttBoolean>true</mcpttBoolean>\n</emergency-ind>\n<alert-ind type=\"Normal\">\n<mcpttBoolean>true</mcpttBoolean>\n</alert-ind>\n";
	}
	
	if (emergency_indicator == -1) {
		emergency = "<emergency-ind type=\"Normal\">\n<mcpttBoolean>false</mcpttBoolean>\n</emergency-ind>\n<alert-ind type=\"Normal\">\n<mcpttBoolean>false</mcpttBoolean>\n</alert-ind>\n";
	}
	
String mcpttDoc = new StringBuilder()
		.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
		.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n")
		.append("<mcptt-Params>\n").append("<session-type>").append(sessionTypeStr).append("</session-type>\n")
		.append("<mcptt-request-uri type=\"Normal\">\n").append("<mcpttURI>").append(groupUri.toString().toLowerCase()).append("</mcpttURI>\n")
		.append("</mcptt-request-uri>\n").append("<mcptt-client-id type=\"").append(type).append("\">\n").append("<mcpttURI>").append(user.getUri().toString()).append("</mcpttURI>\n")
		.append("</mcptt-client-id>\n").append(emergency).append("</mcptt-Params>\n").append("</mcpttinfo>\n")
		.toString();
		
String [] docs = {payload.toString(), mcpttDoc};
		
		MultipartMimeContent mmc = messageFactory.createMultipartMimeContent(cth, types, subTypes, docs);
		
		req.setContent(mmc, cth);
	addProxyAuthorizationHeader(req);
	return req;
}


}
