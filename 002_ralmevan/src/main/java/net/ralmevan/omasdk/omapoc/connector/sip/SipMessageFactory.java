package net.ralmevan.omasdk.omapoc.connector.sip;
import gov.nist.javax.sip.header.RecordRouteList;
import gov.nist.javax.sip.message.MultipartMimeContent;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.address.Address;
import javax.sip.address.URI;
import javax.sip.header.CSeqHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.Header;
import javax.sip.header.RouteHeader;
import javax.sip.header.SupportedHeader;
import javax.sip.message.Message;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.IUri;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement;
import net.ralmevan.omasdk.omapoc.media.MediaTranscoder;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;
import net.ralmevan.omasdk.omapoc.xml.pocgroupadv.Group;
import net.ralmevan.omasdk.omapoc.xml.pocgroupadv.GroupAdvertisement;
import net.ralmevan.omasdk.omapoc.xml.pocgroupadv.types.GroupTypeTypeType;

public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {
	// OMA Related
	public static final int SIP_SESSION_EXPIRES = 3600;
	// SRTP Log Enabled
	private static final boolean SRTP_LOG_ENABLED = false;
	private static final String HEADER_MESSAGE_ID = "Message-Id";
	private static final String HEADER_REPORT_ID = "Report-Id";
	
	private PocService pocService = null;
	
	private Hashtable<String, MediaTranscoder> mediaTranscoders = null;
	
	private boolean useAlwaysTcp = true;

	/**
	 * Creates a new instance of SipMessageFactory.
	 */
	public SipMessageFactory(SipService sipService, PocService pocService) {
		super(sipService);
	    this.pocService = pocService;
	}
	
	/**
	 * Returns AMR operation mode from sdp content or -1
	 * @param req
	 * @return
	 */
	public static int getAmrOperationMode(Message req) {
		// Without a body there is no SDP to parse, so -1 is returned before parseSdp is called.
		if(req.getRawContent() == null)
			return -1;
	    Enumeration enumeration = SipManager.parseSdp(req, "a");
	    while(enumeration.hasMoreElements()) {
	        String line = (String) enumeration.nextElement();
	        if(line.startsWith("a=fmtp")) {
	        	// Only the first a=fmtp line that mentions octet-align decides the result; fmtp
	        	// lines without it are skipped and the search continues.
	        	if(line.indexOf("octet-align=0") != -1)
	        		return 0;
	        	else if(line.indexOf("octet-align=1") != -1)
	        		return 1;
	        }
	    }
	    return -1;
	}
	
	/**
	 * Returns specified parameter from tbcp attribute or null if parameter not found
	 * @param req
	 * @param parameterName
	 * @return
	 */
	public static String getTbcpParameter(Message req, String parameterName) {
		String res = null;
	    Enumeration enumeration = SipManager.parseSdp(req, "a");
	    while(enumeration.hasMoreElements()) {
	        String line = (String) enumeration.nextElement();
	        // indexOf is a plain substring search, so a name contained in a longer parameter name
	        // also matches here; the exact token comparison below filters those out.
	        int index = line.indexOf(parameterName);
	        // Every matching TBCP line is scanned and the loop does not stop, so when several
	        // lines carry the parameter the value from the last one wins.
	        if(line.startsWith("a=fmtp:TBCP") && index != -1) {
	        	// Tokenizing starts at the parameter's position and splits on '=', ';' and space,
	        	// so the token after the name is its value, e.g. "a=fmtp:TBCP queuing=1;
	        	// tb_priority=2" with "queuing" gives "1". If the name is the last token, the
	        	// second nextToken throws NoSuchElementException.
	        	StringTokenizer st = new StringTokenizer(line.substring(index), "=; ");
	        	while(st.hasMoreElements()) {
		        	if(st.nextToken().equals(parameterName)) {
		        		res = st.nextToken();
		        		break;
		        	}
	        	}
	        }
	    }
	    return res;
	}
	
	/**
	 * Returns true if the request has MCPTT fmtp attribute
	 * @param req
	 * @return
	 */
	public static boolean hasMcpttAttribute(Request req) {
		if(req.getRawContent() != null) {
			String sdp;
			try {
				sdp = new String(req.getRawContent(), "UTF-8");
				return sdp.contains("a=fmtp:MCPTT");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		logger.warn("SipMessageFactory: unexpected parse error");
		// A body that is absent or cannot be decoded counts as having the attribute, so callers
		// treat an unreadable offer as MCPTT rather than rejecting it.
		return true;
	}
	
	/**
	 * Returns true if the request has TBCP fmtp attribute
	 * @param req
	 * @return
	 */
	public static boolean hasTbcpAttribute(Request req) {
		if(req.getRawContent() != null) {
			String sdp;
			try {
				sdp = new String(req.getRawContent(), "UTF-8");
				return sdp.contains("a=fmtp:TBCP");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		logger.warn("SipMessageFactory: unexpected parse error");
		// As in hasMcpttAttribute, a missing or undecodable body answers true, so TBCP is assumed
		// when the SDP cannot be inspected.
		return true;
	}
	
	/**
	 * Returns true if the request has X-Ambient header
	 * @param req
	 * @return
	 */
	public static boolean hasXAmbientHeader(Request req) {
		return req.getHeaders("X-Ambient").hasNext();
	}
	
	/**
	 * Returns the audio RTP port from SDP content or 0
	 * @param req
	 * @return
	 */
	public static int getAudioRtpPort(Message req) {
		int port = 0;
		Enumeration enumeration = SipManager.parseSdp(req, "m");
		while(enumeration.hasMoreElements()) {
			String line = (String)enumeration.nextElement();
			if(!line.startsWith("m=audio"))
				continue;
			StringTokenizer st = new StringTokenizer(line, " ");
			String portString = st.nextToken(); // m=audio
			portString = st.nextToken(); // port
			// The second space-separated token of an m-line is the port, e.g. "m=audio 5000
			// RTP/AVP 97" gives 5000. A non-numeric value throws NumberFormatException, which is
			// not caught.
			port = new Integer(portString);
			break;
		}
		return port;
	}	

	/**
	 * Returns the video RTP port from SDP content or 0
	 * @param req
	 * @return
	 */
	public static int getVideoRtpPort(Message req) {
		int port = 0;
		Enumeration enumeration = SipManager.parseSdp(req, "m");
		while(enumeration.hasMoreElements()) {
			String line = (String)enumeration.nextElement();
			if(!line.startsWith("m=video"))
				continue;
			StringTokenizer st = new StringTokenizer(line, " ");
			String portString = st.nextToken(); // m=video
			portString = st.nextToken(); // port
			port = new Integer(portString);
			break;
		}
		return port;
	}
	
	/**
	 * Returns the TBCP (application media) port from SDP content or 0
	 * @param req
	 * @return
	 */
	public static int getTbcpPort(Message req) {
		int port = 0;
		Enumeration enumeration = SipManager.parseSdp(req, "m");
		while(enumeration.hasMoreElements()) {
			String line = (String)enumeration.nextElement();
			if(!line.startsWith("m=application"))
				continue;
			StringTokenizer st = new StringTokenizer(line, " ");
			String portString = st.nextToken(); // m=application
			portString = st.nextToken(); // port
			port = new Integer(portString);
			break;
		}
		return port;
	}

	/**
	 * Returns the RTCP port from SDP content or 0 
	 * @param req
	 * @return
	 */
	public static int getRtcpPort(Message req) {
		int port = 0;
	    Enumeration enumeration = SipManager.parseSdp(req, "a");
	    while(enumeration.hasMoreElements()) {
	        String line = (String) enumeration.nextElement();
	        // An explicit a=rtcp attribute takes precedence, e.g. "a=rtcp:5001 IN IP4 ..." splits
	        // on ':' and space to give 5001; only the first such line is used.
	        if(line.startsWith("a=rtcp:")) {
	        	StringTokenizer st = new StringTokenizer(line, ": ");
				String portString = st.nextToken(); // a=rtcp
				portString = st.nextToken().trim(); // port
				port = new Integer(portString);
				return port;
	        }
	    }

		// No explicit rtcp port specyfied, use rtp port + 1
		int rtpPort = getAudioRtpPort(req);
		if(rtpPort != 0)
			port = rtpPort + 1;
		return port;
	}

	/**
	 * Returns the sender RTP address for audio/video or null
	 * @param req
	 * @return
	 */
	public static InetAddress getMediaServerAddress(Message req) {
		InetAddress res = null;
		Enumeration enumeration = SipManager.parseSdp(req, "c");
		while(enumeration.hasMoreElements()) {
			String line = (String)enumeration.nextElement();
			// Only the first "c=IN" line is used, so a media-level connection line after a
			// session-level one is ignored. The third token is taken as the address whatever the
			// address type is.
			if(!line.startsWith("c=IN"))
				continue;
			StringTokenizer st = new StringTokenizer(line, " ");
			st.nextToken(); // c=IN
			st.nextToken(); // IP4
			String address = st.nextToken();
			try {
				// getByName may perform a DNS lookup when the value is a host name rather than a
				// literal address; if it fails the method returns null.
				res = InetAddress.getByName(address);
			} catch (UnknownHostException e) { 
				e.printStackTrace();
				logger.error(e.getMessage());
			}
			break;
		}
		return res;
	}
	
	/**
	 * Returns the payload type for specified encoding name from SDP content or 0
	 * @param req
	 * @param encodingName
	 * @return
	 */
	public static int getPayloadType(Message req, String encodingName) {
		int pt = 0;
		Enumeration enumeration = SipManager.parseSdp(req, "a");
		while(enumeration.hasMoreElements()) {
			String line = (String) enumeration.nextElement();
			if(!line.startsWith("a=rtpmap"))
				continue;
			// The encoding name is matched as a substring anywhere in the line, so the first
			// rtpmap line containing it wins, e.g. "a=rtpmap:97 AMR/8000" with "AMR" gives 97.
			if(line.indexOf(encodingName) == -1)
				continue;
			int i = line.indexOf(':');
			if(i == -1)
				continue;
			// The payload type is the text between ':' and the first following space; a line with
			// no space is skipped.
			int j = line.indexOf(" ", i);
			if(j != -1) {
				pt = new Integer(line.substring(i + 1, j));
				break;
			}
		}
		return pt;
	}	
	
	/**
	 * Creates a Request SUBSCRIBE message for the conference event package
	 * with an 'Accept-Contact' header.
	 * 
	 * @param user
	 *            A <code>User</code> instance.
	 * @param pocUri
	 *            An <code>UserURI</code> instance where to send the
	 *            subscription.
	 * @param dialog
	 *            A <code>Dialog</code> instance.
	 * @param expires
	 *            Value of expires time.
	 * @return A Request SUBCRIBE message.
	 * @exception ParseException
	 *                If the set fails.
	 * @exception InvalidArgumentException
	 *                If the set fails.
	 */
	public Request createSubscribeRequestConference(User user, IUri pocUri, Dialog dialog, RecordRouteList recordRouteList, int expires)
			throws ParseException, InvalidArgumentException {

		// The Contact carries both talkburst and group-advertisement feature tags, so the
		// resulting subscription can also reach group advertisements.
		Request req = createSubscribeRequest(user, pocUri, createContactHdr(user, new String[] { "+g.poc.talkburst", "+g.poc.groupad" }), dialog, recordRouteList, "conference", expires, new String[] { } );
			
		/* Add 'Accept-Contact' header */
		Header acceptContactHdr = null;
		// The Accept-Contact feature tag follows the service mode: MCPTT, or PoC talkburst
		// otherwise. "require;explicit" asks for routing only to contacts that advertise that tag.
		if(isMcptt()) {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
		} else {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.poc.talkburst;require;explicit");
		}
		req.addHeader(acceptContactHdr);
				
		logger.debug("subscribe request:\n" + req.toString());
		return req;
	}
	
	
	/**
	 * Creates a Request MESSAGE for group advertisement.
	 * 
	 * @param sender
	 *            A <code>User</code> that initiated the call.
	 * @param adv
	 *            A <code>PocGroupAdvertisement</code> containing the POC
	 *            user.
	 * @return A Request MESSAGE message.
	 * @exception ParseException
	 *                If the set fails.
	 * @exception InvalidArgumentException
	 *                If the set fails or the group type is invalid.
	 */
	public Request createGroupAdvertisement(User sender,
			PocGroupAdvertisement adv) throws ParseException,
			InvalidArgumentException {
		Request req = null;
		User recipient = adv.getRecipient();
		PocGroup pocGroup = adv.getGroup();
		String note = adv.getNote();
		
		URI uri = adv.getRecipient().getUri();
		Object o;
		// A tel recipient needs a TelURL, a UserUri becomes a SIP URI built from user and host,
		// and any other URI is re-parsed from its string form.
		if(uri instanceof UserUri && ((UserUri)uri).isTelURI()) {
			o = addressFactory.createTelURL(((UserUri) uri).getUser());
		} else if(uri instanceof UserUri) {
			o = addressFactory.createSipURI(((UserUri) uri).getUser(), ((UserUri)uri).getHost());
		} else {
			o = addressFactory.createURI(uri.toString());
		}
			
		// Call-ID is generated here, and the shared MESSAGE CSeq counter is post-incremented, so
		// every advertisement uses the next number.
		req = messageFactory.createRequest((URI) o, Request.MESSAGE,
		           createCallIdHdr(null), createCSeqHdr(cSeqMessageInc++, Request.MESSAGE),
		           createFromHdr(sender), createToHdr(recipient, null),
		           createViaHdr(), createMaxForwardsHdr());

		// The path (P-CSCF) route is added before the service (S-CSCF) route, so the request goes
		// through them in that order; either route is skipped when it is not known.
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

		req.addHeader(createUserAgentHdr());
	
		
		req.addHeader(headerFactory.createHeader("P-Asserted-Identity", service.getLocalUser().toString()));
		
		/* Add 'Accept-Contact' header */
		req.addHeader(headerFactory.createHeader("Accept-Contact", "*;+g.poc.groupad;require;explicit"));
		
		/* Construct group advertisement object model */
		// <?xml version="1.0" encoding="UTF-8"?>
		// <Poc-info xmlns="urn:oma:xml:poc:pocinfo">
		//   <Group-advertisement xmlns="urn:oma:xml:poc:grpadvert" type="dialed-out">
	    //     <display-name>TestPoc</display-name>
		//     <note>Hello world!</note>
		//     <uri>sip:TestPoc@XXX.YYY.ZZZ</uri>
		//   </Group-advertisement>
		// </Poc-info>
		GroupAdvertisement groupAdv = new GroupAdvertisement();
                Group vGroup = new Group();
                groupAdv.addGroup(vGroup);
		if(note != null)
		    groupAdv.setNote(note);
		// Group type 1 maps to dialed-in and 0 to dialed-out; any other type, including ad-hoc, is
		// rejected before the body is built.
		if(pocGroup.getGroupType() == 1) {
			vGroup.setType(GroupTypeTypeType.DIALED_IN);
		} else if(pocGroup.getGroupType() == 0) {
			vGroup.setType(GroupTypeTypeType.DIALED_OUT);
		} else {
			throw new InvalidArgumentException("PoC group type invalid!");
		}
		if(pocGroup.getDisplayName() != null) {
			vGroup.setDisplayName(pocGroup.getDisplayName());
		} else {
			// A display name is always written, using a fixed placeholder when the group has none.
			vGroup.setDisplayName("no display name");
		}
		vGroup.setUri(new String[] { pocGroup.getUri().toString() } );
		StringWriter sw = new StringWriter();
		try {
		  // Any marshalling failure is rethrown as InvalidArgumentException, so callers see only
		  // the exceptions declared on the method.
		  groupAdv.marshal(sw);
		} catch(Exception e) {
			e.printStackTrace();
			throw new InvalidArgumentException("An error occured while marshaling of Castor object!");
		}
		ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "vnd.poc.group-advertisement+xml");
		req.setContent(sw.toString(), contentTypeHdr);
		
		// Proxy authorization is added last, after the body is set, so the request is complete
		// when it is added.
		addProxyAuthorizationHeader(req);
		
		return req;
	}
	
	/**
	 * Creates a 200 OK response to a group advertisement MESSAGE.
	 * 
	 * @param req
	 *            The received group advertisement request.
	 * @return A 200 OK response.
	 * @exception ParseException
	 *                If the set fails.
	 */
	public Response createGroupAdvertisementOk(Request req) throws ParseException {
		Response resp = messageFactory.createResponse(
			Response.OK,
			req
		);	
		return resp;
	}
	
	/**
	 * Creates a Request MESSAGE for a instant personal alert.
	 * 
	 * @param user
	 *            Caller <code>User</code>.
	 * @param callId
	 *            A <code>String</code> representing Call-ID.
	 * @param cSeqNum
	 *            An <code>int</code> representing the next CSeq number
	 * @param recipient
	 *            A <code>User</code> representing recipient address
	 * @return A Request MESSAGE message.
	 * @exception ParseException
	 *                If the set fails.
	 * @exception InvalidArgumentException
	 *                If the set fails.
	 */
	public Request createInstantPersonalAlert(User user, String callId, int cSeqNum, User recipient, String bodyText)
			throws ParseException, InvalidArgumentException {
		Object o;
		if(recipient.getUri().isTelURI()) {
			o = addressFactory.createTelURL(recipient.getUri().getUser());
		} else {
			o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
		}		
		
        // Unlike createGroupAdvertisement, the caller supplies the Call-ID and CSeq, which lets
        // related messages stay in one sequence.
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, Request.MESSAGE);

        Request req = messageFactory.createRequest((URI) o, Request.MESSAGE,
		           createCallIdHdr(callId), cSeqHeader,
		           createFromHdr(user), createToHdr(recipient, null),
		           createViaHdr(), createMaxForwardsHdr());

        if(service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
		if(service.getSipManager().getPathRoute() != null) {
			RouteHeader pcscfHdr = headerFactory.createRouteHeader(service.getSipManager().getPathRoute());
			req.addHeader(pcscfHdr);
		}
		if(service.getSipManager().getServiceRoute() != null) {
			RouteHeader scscfHdr = headerFactory.createRouteHeader(service.getSipManager().getServiceRoute());
			req.addHeader(scscfHdr);
		}
	}
		Header acceptContactHdr = null;
		if(isMcptt()) {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
		} else {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.poc.talkburst;require;explicit");
		}
		req.addHeader(acceptContactHdr);
		req.addHeader(createUserAgentHdr());
		addProxyAuthorizationHeader(req);
		// A body is added only when text is given; otherwise the MESSAGE goes without content and
		// without a Content-Type.
		if(bodyText != null) {
			ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("text", "plain");
			req.addHeader(contentTypeHdr);
			StringBuffer payload = new StringBuffer(bodyText);
			req.setContent(payload, contentTypeHdr);
		}
		return req;
	}

	/**
	 * Creates a Request MESSAGE for a instant personal alert to a group.
	 * 
	 * @param user
	 *            Caller <code>User</code>.
	 * @param callId
	 *            A <code>String</code> representing Call-ID.
	 * @param cSeqNum
	 *            An <code>int</code> representing the next CSeq number
	 * @param recipient
	 *            A <code>PocGroup</code> representing recipient address
	 * @return A Request MESSAGE message, or null for ad-hoc groups.
	 * @exception ParseException
	 *                If the set fails.
	 * @exception InvalidArgumentException
	 *                If the set fails.
	 */
	public Request createInstantPersonalAlert(User user, String callId, int cSeqNum, PocGroup recipient, String bodyText)
			throws ParseException, InvalidArgumentException {
		
		// Group type 2 is the ad-hoc type; no request is built for it, so callers must handle a
		// null return.
		if (recipient.getGroupType() == 2) {
			logger.info("IPA to " + PocGroup.class.getSimpleName() + ".ADHOC_POC_GROUP_TYPE not supported yet");
			return null;
		}
		
	    URI requestURI = addressFactory.createURI(recipient.getUri().getUri());
		
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, Request.MESSAGE);

        Request req = messageFactory.createRequest(requestURI, Request.MESSAGE,
		           createCallIdHdr(callId), cSeqHeader,
		           createFromHdr(user), createToHdr(recipient, null),
		           createViaHdr(), createMaxForwardsHdr());

        if(service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
		if(service.getSipManager().getPathRoute() != null) {
			RouteHeader pcscfHdr = headerFactory.createRouteHeader(service.getSipManager().getPathRoute());
			req.addHeader(pcscfHdr);
		}
		if(service.getSipManager().getServiceRoute() != null) {
			RouteHeader scscfHdr = headerFactory.createRouteHeader(service.getSipManager().getServiceRoute());
			req.addHeader(scscfHdr);
		}
	}

		// A loose-routing (lr) Route to the configured registrar is always appended, after any IMS
		// path and service routes. The address helper formats the host, for example bracketing an
		// IPv6 literal.
		Address address = service
		.getSipManager()
		.getAddressFactory()
		.createAddress(
				"<sip:"
        		+ IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress()) 
        		+ ":" + configProfile.getSip().getRegistrar().getPort() 
                + ";lr>");
		RouteHeader scscfHdr = headerFactory
		.createRouteHeader(address);
		req.addHeader(scscfHdr);


		// Supported lists both replaces and outbound on group alerts only; the one-to-one alert
		// does not add this header.
		SupportedHeader supportedHdr = headerFactory.createSupportedHeader("replaces, outbound");
		req.addHeader(supportedHdr);

		Header acceptContactHdr = null;
		if(isMcptt()) {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
		} else {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.poc.talkburst;require;explicit");
		}
		req.addHeader(acceptContactHdr);
		req.addHeader(createUserAgentHdr());
		addProxyAuthorizationHeader(req);
		if(bodyText != null) {
			ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("text", "plain");
			req.addHeader(contentTypeHdr);
			StringBuffer payload = new StringBuffer(bodyText);
			req.setContent(payload, contentTypeHdr);
		}
		return req;
	}

	/**
	 * Creates a Request MESSAGE for a location request.
	 * 
	 * @param user
	 *            <code>User</code> set as originator address. 
	 * @param callId
	 *            A <code>String</code> representing Call-ID.
	 * @param cSeqNum
	 *            An <code>int</code> representing the next CSeq number
	 * @param recipient
	 *            An <code>User</code> representing recipient address (request URI)
	 * @return A Request MESSAGE message.
	 * @exception ParseException
	 *                If the set fails.
	 * @exception InvalidArgumentException
	 *                If the set fails.
	 */
	public Request createLocationRequest(User user, String callId, int cSeqNum, User recipient, String bodyText)
			throws ParseException, InvalidArgumentException {
		Object o;
		// Set the request URI
		if(isMcptt()) {
			// MCPTT: request URI points to the participating server, never a telURI
			o = addressFactory.createSipURI("mcpttparticipating", user.getUri().getHost());
		} else {
			if(recipient.getUri().isTelURI()) {
				o = addressFactory.createTelURL(recipient.getUri().getUser());
			} else {
				o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
			}		
		}
		
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, Request.MESSAGE);

        Request req = messageFactory.createRequest((URI) o, Request.MESSAGE,
		           createCallIdHdr(callId), cSeqHeader,
		           createFromHdr(user), createToHdr(recipient, null),
		           createViaHdr(), createMaxForwardsHdr());

        if(service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
		if(service.getSipManager().getPathRoute() != null) {
			RouteHeader pcscfHdr = headerFactory.createRouteHeader(service.getSipManager().getPathRoute());
			req.addHeader(pcscfHdr);
		}
		if(service.getSipManager().getServiceRoute() != null) {
			RouteHeader scscfHdr = headerFactory.createRouteHeader(service.getSipManager().getServiceRoute());
			req.addHeader(scscfHdr);
		}
	}
		req.addHeader(createContactHdr(service.getLocalUser()));
        
		// As with group alerts, the registrar route goes after any IMS routes, so in IMS mode the
		// request carries up to three Route headers.
		Address routeAddress = addressFactory
		.createAddress(
				"<sip:"
        		+ IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress()) 
        		+ ":" + configProfile.getSip().getRegistrar().getPort() 
                + ";lr>");
		RouteHeader routeHdr = headerFactory
		.createRouteHeader(routeAddress);
		req.addHeader(routeHdr);
		
		req.addHeader(createUserAgentHdr());
		addProxyAuthorizationHeader(req);
		
		Header acceptContactHdr = null;
		// MCPTT needs two Accept-Contact headers: the first, with the feature tag, is added inside
		// this branch, and the second, with the ICSI reference, is added after the if/else.
		if(isMcptt()) {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
			req.addHeader(acceptContactHdr);
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
		} else {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.ext.app.location;require;explicit");
		}
		req.addHeader(acceptContactHdr);

		if(isMcptt()) {
			req.addHeader(headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt"));

			/* Add 'P-Preferred-Identity' header */
			Header preferredHdr = createPreferredIdendityHdr(user);
			req.addHeader(preferredHdr);

			ContentTypeHeader cth = this.createContentTypeHdr("multipart", "mixed");
			// The boundary must be fixed before the multipart content is built, because it
			// separates the three parts listed in types, subTypes and docs.
			cth.setParameter("boundary", "gnkboundary");
			
			// types, subTypes and docs are parallel arrays, so index i describes one MIME part;
			// they must stay the same length and in the same order.
			String[] types = { "application", "application", "application" };
			String[] subTypes = { "vnd.3gpp.mcptt-info+xml",  "vnd.3gpp.mcptt-location-info+xml", "resource-lists+xml" };
			String mcpttDoc =
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
			"<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
			"<mcptt-Params>\n" +
			"<mcptt-request-uri type=\"Normal\">\n" +
			"<mcpttURI>" + recipient.getUri().getUri().toLowerCase() + "</mcpttURI>\n" +
			"</mcptt-request-uri>\n" +
			"</mcptt-Params>\n" +
			"</mcpttinfo>\n";
			String locationDoc = 
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
			"<location-info xmlns=\"urn:3gpp:ns:mcpttLocationInfo:1.0\">\n" +
			"<Request RequestId=\"7799e67e97e6bc270901b7f15d1727ff\"/>\n" +
			"</location-info>";
			String resourceListDoc = 
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
			"<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
			"<list>\n" +
			"<entry uri=\"" + recipient.getUri().getUri() + "\" cc:copyControl=\"to\"/>\n" +
			"</list\n>" +
			"</resource-lists>";
			String docs[] = { mcpttDoc, locationDoc, resourceListDoc };
			MultipartMimeContent mmc = messageFactory.createMultipartMimeContent(cth, types, subTypes, docs);
			req.setContent(mmc, cth);
		
		} else {
			// Outside MCPTT, any body is plain text, and it is sent only when bodyText is not
			// null; in MCPTT mode bodyText is not used.
			if(bodyText != null) {
				ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("text", "plain");
				req.addHeader(contentTypeHdr);
				StringBuffer payload = new StringBuffer(bodyText);
				req.setContent(payload, contentTypeHdr);
			}
		}
		return req;
	}

}
