package net.ralmevan.omasdk.omapoc.connector.sip;

import gov.nist.javax.sip.header.Route;
import gov.nist.javax.sip.message.MultipartMimeContent;
import java.lang.reflect.Constructor;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.address.Address;
import javax.sip.address.SipURI;
import javax.sip.address.URI;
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
import net.ralmevan.omasdk.configuration.xml.Codec;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.media.AmrTranscoder;
import net.ralmevan.omasdk.omapoc.media.MediaManager;
import net.ralmevan.omasdk.omapoc.media.MediaTranscoder;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;

// Builds SIP requests and responses for the PoC connector, including SDP bodies and MCPTT XML payloads.
public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory { 

	private PocService pocService;
	private Hashtable<String, MediaTranscoder> mediaTranscoders = null;
	
	
	/**
	 * Creates the group re-INVITE within the given dialog
	 * 
	 * @param sess
	 * @param pocSessionId
	 * @param user
	 * @param dialog
	 * @param queuing
	 * @param tb_priority
	 * @param timestamp
	 * @param tb_granted
	 * @param poc_sess_priority
	 * @param poc_lock
	 * @param mediaManager
	 * @return
	 * @throws ParseException
	 * @throws InvalidArgumentException
	 */
	public Request createReInviteOD(PocSession sess, Address pocSessionId, User user, Dialog dialog, boolean queuing, int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, MediaManager mediaManager) throws ParseException, InvalidArgumentException {
		CallIdHeader callIdHdr = dialog.getCallId();
        // The CSeq is one above the dialog's last local sequence number, so the re-INVITE follows
        // every request already sent in this dialog. For example, a local sequence of 5 gives CSeq
        // 6 INVITE.
        CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 1L, "INVITE");
        // From and To reuse the dialog's parties and tags. This is what lets the far end match the
        // re-INVITE to the existing dialog rather than treat it as a new session.
        FromHeader fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
    	ToHeader toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());

		Request req = messageFactory.createRequest(
				pocSessionId.getURI(), "INVITE", callIdHdr, cSeqHdr, fromHdr, toHdr, 
	    		createViaHdr(), createMaxForwardsHdr());

		//Add the request Headers
	    req.addHeader(createContactHdr(user));
	    // Supported: timer goes with the Session-Expires header below, which offers a 3600-second
	    // interval with this side (uac) as refresher.
	    Header supportedHdr = headerFactory.createHeader("Supported", "timer");
	    req.addHeader(supportedHdr);
	    Header sessionExpiresHdr = headerFactory.createHeader("Session-Expires", "3600;refresher=uac");
	    req.addHeader(sessionExpiresHdr);
	    // Each Route is copied from the dialog's route set in iteration order, so the request
	    // follows the same proxy path as the dialog.
	    for(Iterator itr = dialog.getRouteSet();itr.hasNext();) {
	    	Route route = (Route)itr.next();
	    	req.addHeader(headerFactory.createRouteHeader(route.getAddress()));
	    }
	    
	    //prepare the payload
	    StringBuffer payload = new StringBuffer();
	    payload.append("v=0").append("\r\n");
	    // The origin line uses a fixed session id and version of 0 0, unlike the OPTIONS answer,
	    // which generates new ones. The IP version and the address both come from the same public
	    // RTP address, so an IPv6 address yields "IN IP6".
	    payload.append("o=").append(user.getUri().getUser()).append(" 0 0 IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ").append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");
	    payload.append("s=adhoc").append("\r\n");
	    payload.append("c=IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ").append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");
	    payload.append("t=0 0").append("\r\n");
	    
	    // The media section is built with mediaOnHold false, so the audio stream is offered as
	    // sendrecv.
	    payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false));
	    payload.append("\r\n");
        //end of SDP body
	    ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
	    contentTypeHdr.setParameter("boundary", "gnkboundary");
	    
	   // Values of 1 or 3 select a prearranged session and a true emergency and alert indication.
	   // Any other nonzero value keeps the chat session type. Only a nonzero value turns the body
	   // into multipart.
	   int emergency_indicator = 0;
	   int sessionType = 2;
	   if(emergency_indicator == 1 || emergency_indicator == 3) {
		   sessionType = 1;
	   }
	   
	   if(emergency_indicator != 0) {
		   // The SDP built above becomes the first part of the multipart body, and the MCPTT info
		   // document becomes the second.
		   MultipartMimeContent pl = createDistressBody(payload, contentTypeHdr, user.getUri(), sessionType, emergency_indicator, user);
		   req.setContent(pl, contentTypeHdr);
	   } else {
		   req.setContent(payload, contentTypeHdr);
	   }
	   		    
	   // Authorization is added last, after all other headers and the body are set.
	   addProxyAuthorizationHeader(req);  
	   return req;	
	}
	
	/**
	 * Creates a multipart body holding the SDP and an MCPTT info document with the emergency indication.
	 * 
	 * @param payload
	 * @param contentTypeHdr
	 * @param groupUri
	 * @param sessionType
	 * @param emergency_indicator
	 * @param user
	 * @return 
	 */
	private MultipartMimeContent createDistressBody(StringBuffer payload, ContentTypeHeader contentTypeHdr, SipURI groupUri, int sessionType, int emergency_indicator, User user) {
		String emergency = "";
		String sessionTypeStr = "";
		// Session type 2 maps to chat and 1 maps to prearranged. Any other value leaves the
		// session-type element empty.
		if(sessionType == 2) {
			sessionTypeStr = "chat";
		} else
		if(sessionType == 1) {
			sessionTypeStr = "prearranged";
		}
		
		// These arrays line up by index with the docs array below: index 0 is the SDP and index 1
		// is the MCPTT info XML. Their order must stay the same in all three arrays.
		String[] types = { "application", "application" };
		String[] subTypes = { "sdp", "vnd.3gpp.mcptt-info+xml"};

	    String type = "Normal";
	    // When end-to-end SRTP is in use, the client id is marked Encrypted. Otherwise it is
	    // Normal.
	    if(pocService.getRtpManager().isUseSrtpE2E())
	      type = "Encrypted";

	    if(emergency_indicator == 1 || emergency_indicator == 3) {
	    	emergency = "<emergency-ind type=\"Normal\">\n" + 
		    		"<mcpttBoolean>true</mcpttBoolean>\n" + 
		    		"</emergency-ind>\n" + 
		    		"<alert-ind type=\"Normal\">\n" + 
		    		"<mcpttBoolean>true</mcpttBoolean>\n" + 
		    		"</alert-ind>\n";
	    		
	    }
	    // An indicator of -1 sends explicit false flags, which clears a previous emergency.
	    // Indicators other than 1, 3 and -1 leave out both elements.
	    if(emergency_indicator == -1) {
	    	emergency = "<emergency-ind type=\"Normal\">\n" + 
		    		"<mcpttBoolean>false</mcpttBoolean>\n" + 
		    		"</emergency-ind>\n" + 
		    		"<alert-ind type=\"Normal\">\n" + 
		    		"<mcpttBoolean>false</mcpttBoolean>\n" + 
		    		"</alert-ind>\n";
	    }
	    
	    String mcpttDoc = 
	    		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
	    		"<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" + 
	    		"<mcptt-Params>\n" + 
	    		"<session-type>" + sessionTypeStr + "</session-type>\n" + 
	    		"<mcptt-request-uri type=\"Normal\">\n" + 
	    		"<mcpttURI>" + groupUri.toString().toLowerCase() + "</mcpttURI>\n" + 
	    		"</mcptt-request-uri>\n" + 
	    		"<mcptt-client-id type=\"" + type +"\">\n" + 
	    		"<mcpttURI>" + user.getUri().toString() + "</mcpttURI>\n" + 
	    		"</mcptt-client-id>\n" + emergency + 
	    		"</mcptt-Params>\n" + 
	    		"</mcpttinfo>\n";
	    
		String[] docs = { payload.toString(), mcpttDoc};
		MultipartMimeContent mmc = messageFactory.createMultipartMimeContent(contentTypeHdr, types, subTypes, docs);
		return mmc;
	}

	/**
	 * Creates the 200 OK response to a SIP OPTIONS request
	 * 
	 * @param req
	 * @return
	 * @throws ParseException
	 */
	public Response createOptionsOKResponse(Request req) throws ParseException {
		Response resp = messageFactory.createResponse(Response.OK, req);
		ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
		StringBuffer payload = new StringBuffer();
		payload.append("v=0").append("\r\n");
		payload.append("o=").append(pocService.getSipService().getLocalUser().getUri().getUser())
				.append(" ").append(createNewOriginSessionId())
				.append(" ").append(createNewOriginVersion())
				.append(" IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ").append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");
		payload.append("s=adhoc").append("\r\n");
		payload.append("c=IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ").append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");
		payload.append("t=0 0").append("\r\n");
		// Timestamp, tb_granted, poc_lock and poc_sess_priority are always off in the OPTIONS
		// answer, and tb_priority is always 1. Only queuing follows the configuration profile.
		boolean timestamp = false, tb_granted = false, poc_lock = false, poc_sess_priority = false, queuing;
	    int tb_priority = 1;
		if(service.getConfigurationProfile().getPoc().getQueuingSupport() == true) {
			queuing = true;
		} else {
			queuing = false;
		}
		payload.append(createSdpMediaDescriptionSectionForOptionsMessage(queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false));
		
		resp.setContent(payload, contentTypeHdr);
		return resp;
	}
	
	
	/**
	 * Creates the SDP media description part of the OPTIONS response as a string
	 * 
	 * @return
	 */
	private String createSdpMediaDescriptionSectionForOptionsMessage(boolean queuing, int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, boolean mediaOnHold) {
		StringBuffer payload = new StringBuffer();
		payload.append("m=audio ").append(pocService.getRtpManager().getLocalPublicRtpPort()).append(" RTP/AVP");
		Profile confProfile = (Profile)pocService.getConfigurationProfile();
		// Transcoders are loaded only on the first call and then cached in this map for later
		// OPTIONS answers. If loading throws, the exception is printed, and whatever was loaded
		// before the failure stays cached, so the codec list may be partial or empty.
		if(mediaTranscoders == null) {
	  	  mediaTranscoders = new Hashtable<String, MediaTranscoder>();
		  try {
	  	  int i, c;
	  	  int numCodecs = 0;
	      //Load codecs
	      logger.debug("Loading codecs...");
	      numCodecs = confProfile.getPoc().getCodecs().getCodecsItemCount();
	      for(i = 0; i < numCodecs; i++) {
	        String audioClass = confProfile.getPoc().getCodecs().getCodecsItem()[i].getCodec().getClassName();
	        logger.info("Loading AudioTranscoder: " + audioClass);
	        // A codec class is loaded by name through this class's loader. Only a public
	        // constructor that takes exactly one Codec argument is used to create it.
	        Constructor[] constructors = getClass().getClassLoader().loadClass(audioClass).getConstructors();
	        MediaTranscoder trans;
	        for (c = 0; c < constructors.length; c++) {
	          Constructor constructor = constructors[c];
	          // Only construct a transcoder if the constructor takes enum Codec as argument
	          Class [] constClasses = constructor.getParameterTypes();
	          if(constClasses.length == 1 &&
	             constClasses[0] == Codec.class) {
	            trans = (MediaTranscoder)constructor.newInstance(confProfile.getPoc().getCodecs().getCodecsItem()[i].getCodec());
	            // The map is keyed by codec name, so a second transcoder with the same name
	            // replaces the first.
	            mediaTranscoders.put(trans.getCodecName(), trans);
	          }
	        }       
	      }
		  } catch (Exception e) {
			e.printStackTrace();
		  }
		}
		// The payload types on the m line and the rtpmap blocks below both come from the same map.
		// Since the map is not changed between the two loops, they list the same codecs.
		Enumeration<MediaTranscoder> codecs = mediaTranscoders.elements();
		while(codecs.hasMoreElements()) {
			MediaTranscoder trans = (MediaTranscoder)codecs.nextElement();
			payload.append(" ").append(trans.getPayloadType());//Add the payload type
		}
		payload.append("\r\n");
		
		// RTCP is announced on its own port, and the same address family as the connection line is
		// used.
		payload.append("a=rtcp:").append(pocService.getRtpManager().getLocalPublicRtcpPort()).append(" IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ").append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");	
		
		//a=sendonly/sendrecv
		if(mediaOnHold) {
			payload.append("a=sendonly").append("\r\n");
		} else {
			payload.append("a=sendrecv").append("\r\n");
		}
		codecs = mediaTranscoders.elements();
		while(codecs.hasMoreElements()) { //Add the rtp map attributes
			MediaTranscoder codec = (MediaTranscoder)codecs.nextElement();
			payload.append("a=rtpmap:").append(codec.getPayloadType()).append(" ").append(codec.getCodecName()).append("/").append(codec.getSamplingFrequency()).append("\r\n");
			payload.append("a=ptime:").append(codec.getPtime()).append("\r\n");
			payload.append("a=maxptime:").append(codec.getMaxptime()).append("\r\n");
			// An fmtp line is written only when the codec provides parameter names. The first
			// parameter follows a space after the payload type, and later ones are joined with
			// ";". For example: "a=fmtp:97 octet-align=1; mode-set=7".
			if(codec.getCodecSpecificParameterNames() != null) {
				payload.append("a=fmtp:").append(codec.getPayloadType());
				boolean firstParam = true;
				//extension parameters
				Enumeration<String> paramNameEnum = codec.getCodecSpecificParameterNames();
				while(paramNameEnum.hasMoreElements()) {
					//the parameter name
					String name = (String)paramNameEnum.nextElement();
					if(firstParam == false)
						payload.append(";");
					//the parameter value
					String value = codec.getCodecSpecificParameter(name);
					//For AMR the octet-align value follows the transcoder's current operation mode
					if(codec instanceof AmrTranscoder && codec.getCodecName().equalsIgnoreCase("AMR") && name.equals("octet-align")) {
						// For AMR, the advertised octet-align value is taken from the transcoder's
						// current operation mode, not from the stored parameter value: 1 for
						// octet-aligned and 0 otherwise.
						if(((AmrTranscoder)codec).getOperationMode().equals(AmrTranscoder.OperationMode.OCTET_ALIGNED_OPERATION_MODE)) {
							value = "1";
						} else {
							value = "0";
						}
					}
					payload.append(" ").append(name + "=" + value);
					if(firstParam)
						firstParam = false;
				}
				payload.append("\r\n");				
			}
		}
		//now the TB 
		payload.append("m=application ").append(pocService.getRtpManager().getLocalPublicRtcpPort()).append(" udp TBCP").append("\r\n");
		
		payload.append("a=fmtp:TBCP " + "queuing=" + (queuing ? "1" : "0") + "; tb_priority=" + tb_priority + "; timestamp=" + (timestamp ? "1" : "0") + "; tb_granted=" + (tb_granted ? "1" : "0") + "; poc_sess_priority=" + (poc_sess_priority ? "1" : "0") + "; poc_lock=" + (poc_lock ? "1" : "0")).append("\r\n");
		return payload.toString();
	}


	/**
	 * Creates an OPTIONS request within the given dialog
	 * @param pocSessionId
	 * @param user
	 * @param dialog
	 * @return
	 * @throws ParseException 
	 * @throws InvalidArgumentException 
	 */
	public Request createOptionsMessage(Address pocSessionId, User user, Dialog dialog) throws ParseException, InvalidArgumentException {
		CallIdHeader callIdHdr = dialog.getCallId();
	    // This OPTIONS request always carries CSeq 1 and does not use the dialog's local sequence
	    // number.
	    CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(1L, "OPTIONS");
	    FromHeader fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
		ToHeader toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());

		Request req = messageFactory.createRequest(
				pocSessionId.getURI(), "OPTIONS", callIdHdr, cSeqHdr, fromHdr, toHdr, 
	    		createViaHdr(), createMaxForwardsHdr());

		//Add the request Headers
	    req.addHeader(createContactHdr(user));
	    // Routes are copied from the dialog in order, as in the re-INVITE.
	    for(Iterator itr = dialog.getRouteSet();itr.hasNext();) {
	    	Route route = (Route)itr.next();
	    	req.addHeader(headerFactory.createRouteHeader(route.getAddress()));
	    }
	    addProxyAuthorizationHeader(req);
	    return req;
	}

	/**
	 * Creates the MESSAGE request that cancels an emergency alert
	 * 
	 * @param user
	 * @param callId
	 * @param cSeqNum
	 * @param recipient
	 * @param emergencyAlertGroup
	 * @return
	 * @throws ParseException
	 * @throws InvalidArgumentException
	 */
	public Request createCancelEmergencyRequest(User user, String callId, int cSeqNum, User recipient, String emergencyAlertGroup) throws ParseException, InvalidArgumentException {
		logger.trace("SipMessageFactory: createCancelEmergencyRequest:" + callId);
		String dipatcherUser  = "";
		URI recipientUri;
		// A tel URI recipient keeps only its user part. A SIP recipient is rebuilt from its user
		// and host, so any other URI parameters are dropped.
		if(recipient.getUri().isTelURI()) {
			recipientUri = addressFactory.createTelURL(recipient.getUri().getUser());
		} else {
			recipientUri = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
		}
		CSeqHeader cSeqHeader 		= headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
		// The To header names the emergency alert group, while the request URI targets the
		// recipient.
		ToHeader toHeader 			= createToHdr(PocGroup.createChatPocGroup(new PocGroupUri(emergencyAlertGroup)), null);
		Request req = messageFactory.createRequest(
				recipientUri, "MESSAGE", createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
				toHeader, createViaHdr(), createMaxForwardsHdr());
		req.addHeader(createContactHdr(service.getLocalUser()));
		// If the local URI string is null, the dispatcher id stays an empty string in the
		// client-id element.
		if(service.getLocalUser().getUri().toString() != null) {
			dipatcherUser = service.getLocalUser().getUri().toString().toLowerCase();
		}
	    // A loose-routing Route to the configured registrar address and port sends the MESSAGE
	    // through the registrar rather than relying on a dialog route set.
	    Address routeAddress = addressFactory.createAddress("<sip:" + IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress()) + ":" + configProfile.getSip().getRegistrar().getPort() + ";lr>");
	    RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
	    req.addHeader(routeHdr);
	    Header acceptContactHdr = null;
	    //Add the required headers as per MCPTT
	    acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
	    req.addHeader(acceptContactHdr);
	    acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
	    req.addHeader(acceptContactHdr);
	    Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
	    req.addHeader(pAssertedServiceHdr);
	    Header pAssertedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
	    req.addHeader(pAssertedIdentityHdr);
	    
	    req.addHeader(createUserAgentHdr());
	    // Authorization is added before the body is set, unlike the re-INVITE, where it is added
	    // after.
	    addProxyAuthorizationHeader(req);
		
	    StringBuffer payload = new StringBuffer();
	    payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
	    payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
	    payload.append("<mcptt-Params>").append("\r\n");
	    payload.append("<mcptt-client-id type=\"Normal\">").append("\r\n");
	    payload.append("<mcpttURI>" + dipatcherUser + "</mcpttURI>").append("\r\n");
	    payload.append("</mcptt-client-id>").append("\r\n");
	    payload.append("<mcptt-request-uri type=\"Encrypted\">").append("\r\n");
	    payload.append("<mcpttURI>" + emergencyAlertGroup.toLowerCase() + "</mcpttURI>").append("\r\n");
	    payload.append("</mcptt-request-uri>").append("\r\n");
	    payload.append("<originated-by type=\"Normal\">").append("\r\n");
	    // The originated-by element carries the recipient's URI, lowercased, while a false
	    // alert-ind marks the alert as cancelled.
	    payload.append("<mcpttURI>" + recipient.getUri().getUri().toLowerCase() + "</mcpttURI>").append("\r\n");
	    payload.append("</originated-by>").append("\r\n");
	    payload.append("<alert-ind type=\"Normal\">").append("\r\n");
	    payload.append("<mcpttBoolean>false</mcpttBoolean>").append("\r\n");
	    payload.append("</alert-ind>").append("\r\n");
	    payload.append("</mcptt-Params>").append("\r\n");
	    payload.append("</mcpttinfo>").append("\r\n");
	    payload.append("").append("\r\n");
	    ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "vnd.3gpp.mcptt-info+xml");
	    req.setContent(payload, contentTypeHdr);
	    logger.debug("SIPMESSAGEFACTORY:- createCancelEmergencyRequest -> req:\n" + req.toString());
	    return req;
	}

}
