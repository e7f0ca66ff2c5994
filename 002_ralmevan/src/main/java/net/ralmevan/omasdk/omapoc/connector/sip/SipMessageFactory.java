/*
 * Builds the SIP requests and responses a PoC or MCPTT client sends, and reads media parameters
 * out of the SDP bodies it receives. It works on top of the inherited core factory, using its
 * headerFactory, addressFactory, messageFactory, service, configProfile and logger throughout.
 * Static getters scan the lines that SipManager.parseSdp returns for ports, addresses, payload
 * types and floor-control parameters. Builders assemble the header set, route through the IMS path
 * and service routes or the configured registrar, and attach SDP from
 * createSdpMediaDescriptionSection, often wrapped in multipart MCPTT XML. Dialog-bound requests
 * take their Call-ID, tags, route set and CSeq from the Dialog, and several INVITE entry points
 * build a UDP request first, then rebuild it for TCP or TLS.
 */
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
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import javax.sip.ServerTransaction;
import javax.sip.header.CallIdHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.MaxForwardsHeader;
import javax.sip.header.RecordRouteHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpSessionManager;
import net.ralmevan.omasdk.omapoc.media.MediaManager;
import gov.nist.javax.sip.address.SipUri;
import gov.nist.javax.sip.header.Route;
import gov.nist.javax.sip.message.SIPRequest;
import java.util.Iterator;
import javax.sip.header.AllowHeader;
import javax.sip.header.RequireHeader;
import javax.sip.header.ServerHeader;
import javax.sip.address.SipURI;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;
import ch.imvs.sdes4j.srtp.SrtpCryptoAttribute;
import ch.imvs.sdes4j.srtp.SrtpSDesFactory;
import gov.nist.javax.sip.header.SIPHeader;
import gov.nist.javax.sip.header.ViaList;
import gov.nist.javax.sip.message.SIPResponse;
import javax.sdp.Attribute;
import javax.sdp.SdpFactory;
import javax.sdp.SdpParseException;
import javax.sip.ResponseEvent;
import javax.sip.SipException;
import javax.sip.header.ContactHeader;
import javax.sip.header.ProxyAuthenticateHeader;
import javax.sip.header.ProxyAuthorizationHeader;
import javax.sip.header.ReferToHeader;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpManager;
import net.ralmevan.omasdk.omapoc.media.AmrTranscoder;
import java.lang.reflect.Constructor;
import net.ralmevan.omasdk.configuration.xml.Codec;
import net.ralmevan.omasdk.configuration.xml.Profile;

/**
 * Specialises the core SIP message factory for push-to-talk sessions. Local media ports and
 * addresses come from the PoC service's RTP manager: either the shared one, or a per-session
 * RtpSessionManager when one is registered for the session id passed in.
 */
public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {
	// OMA Related
	public static final int SIP_SESSION_EXPIRES = 3600;
	// SRTP Log Enabled
	private static final boolean SRTP_LOG_ENABLED = false;
	/**
	 * Header name that createMessageOk copies from a received MESSAGE into its 200 OK when it is
	 * present.
	 */
	private static final String HEADER_MESSAGE_ID = "Message-Id";
	/**
	 * Header name that createMessageOk copies instead when the request has no Message-Id header.
	 */
	private static final String HEADER_REPORT_ID = "Report-Id";
	
	/**
	 * Set once in the constructor. Every SDP builder reads the local RTP and RTCP ports, the
	 * public media address and the SRTP flags through this service's RTP manager.
	 */
	private PocService pocService = null;
	
	/**
	 * Codec table used only by the OPTIONS SDP builder. It stays null until the first OPTIONS
	 * answer is built, is then filled from the configuration and is reused afterwards. It is keyed
	 * by codec name, so of two configured codecs with the same name only the last one is kept.
	 */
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
		// A message without a body has no SDP to search, so -1 is returned without calling the
		// parser.
		if(req.getRawContent() == null)
			return -1;
	    // Walks the attribute lines in order, and the first a=fmtp line that mentions octet-align
	    // decides. For "a=fmtp:98 mode-set=7; octet-align=1" the result is 1, and for
	    // octet-align=0 it is 0. Lines without the parameter are skipped, leaving -1 when none
	    // matches.
	    Enumeration enumeration = SipManager.parseSdp(req, "a");
	    while(enumeration.hasMoreElements()) {
	        String line = (String) enumeration.nextElement();
	        if(line.startsWith("a=fmtp")) {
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
		// All attribute lines are scanned and the result is overwritten at each match, so when
		// several TBCP fmtp lines carry the parameter the last one wins. Null means no line had
		// it.
		String res = null;
	    Enumeration enumeration = SipManager.parseSdp(req, "a");
	    while(enumeration.hasMoreElements()) {
	        String line = (String) enumeration.nextElement();
	        int index = line.indexOf(parameterName);
	        // Only the TBCP fmtp line is considered. The tokenizer starts at the parameter's
	        // position and splits on '=', ';' and space. For "a=fmtp:TBCP queuing=1;
	        // tb_priority=2" and the name "tb_priority" the tokens are "tb_priority" and "2", so
	        // "2" is returned.
	        if(line.startsWith("a=fmtp:TBCP") && index != -1) {
	        	StringTokenizer st = new StringTokenizer(line.substring(index), "=; ");
	        	while(st.hasMoreElements()) {
		        	if(st.nextToken().equals(parameterName)) {
		        		// If the name is the last token with no value after it, nextToken throws
		        		// NoSuchElementException to the caller.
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
				// The whole body is decoded as UTF-8 and searched as plain text. The attribute is
				// found whether it sits in a plain SDP body or inside one part of a multipart
				// body.
				sdp = new String(req.getRawContent(), "UTF-8");
				return sdp.contains("a=fmtp:MCPTT");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		logger.warn("SipMessageFactory: unexpected parse error");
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
				// Same plain-text search as the MCPTT check, here looking for the TBCP fmtp
				// attribute anywhere in the decoded body.
				sdp = new String(req.getRawContent(), "UTF-8");
				return sdp.contains("a=fmtp:TBCP");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		logger.warn("SipMessageFactory: unexpected parse error");
		return true;
	}
	
	/**
	 * Returns true if the request has X-Ambient header
	 * @param req
	 * @return
	 */
	public static boolean hasXAmbientHeader(Request req) {
		// Only the presence of an X-Ambient header matters. Its value, such as the
		// REMOTELY_INITIATED value set by createInviteODAmbientListening, is not read.
		return req.getHeaders("X-Ambient").hasNext();
	}
	
	/**
	 * Returns the audio RTP port from SDP content or 0
	 * @param req
	 * @return
	 */
	public static int getAudioRtpPort(Message req) {
		int port = 0;
		// Takes the first m=audio line only. The line is split on spaces: the first token is the
		// media type and the second the port, so "m=audio 5004 RTP/AVP 98" yields 5004. With no
		// audio line the result stays 0.
		Enumeration enumeration = SipManager.parseSdp(req, "m");
		while(enumeration.hasMoreElements()) {
			String line = (String)enumeration.nextElement();
			if(!line.startsWith("m=audio"))
				continue;
			StringTokenizer st = new StringTokenizer(line, " ");
			String portString = st.nextToken(); // m=audio
			portString = st.nextToken(); // port
			// A non-numeric port token makes the Integer constructor throw NumberFormatException,
			// which is not caught here. A line with a single token throws NoSuchElementException
			// instead.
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
		// Same scan as the audio getter, but for the first m=video line: "m=video 5006 RTP/AVP 97"
		// gives 5006, and 0 means no video stream was offered.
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
		// Takes the port of the first m=application line. In the SDP this class writes, that line
		// carries the TBCP or MCPTT floor-control stream: "m=application 5005 udp TBCP" gives
		// 5005.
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
			if(!line.startsWith("c=IN"))
				continue;
			StringTokenizer st = new StringTokenizer(line, " ");
			st.nextToken(); // c=IN
			st.nextToken(); // IP4
			String address = st.nextToken();
			try {
				// A literal IP address is parsed without a name lookup, while a host name goes
				// through the resolver. An unknown host is printed and logged, and null is
				// returned.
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
		// Looks for the first a=rtpmap line whose text contains encodingName anywhere. The payload
		// type is the text between the first ':' and the next space, so "a=rtpmap:97 AMR/8000"
		// gives 97. Lines with no space after the colon are skipped, and 0 means no match was
		// found.
		Enumeration enumeration = SipManager.parseSdp(req, "a");
		while(enumeration.hasMoreElements()) {
			String line = (String) enumeration.nextElement();
			if(!line.startsWith("a=rtpmap"))
				continue;
			if(line.indexOf(encodingName) == -1)
				continue;
			int i = line.indexOf(':');
			if(i == -1)
				continue;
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

		// The inherited createSubscribeRequest builds the SUBSCRIBE. Its Contact advertises both
		// the talk-burst and the group-advertisement feature tags, the event package is
		// "conference", and the trailing array passes no extra entries.
		Request req = createSubscribeRequest(user, pocUri, createContactHdr(user, new String[] { "+g.poc.talkburst", "+g.poc.groupad" }), dialog, recordRouteList, "conference", expires, new String[] { } );
			
		/* Add 'Accept-Contact' header */
		Header acceptContactHdr = null;
		// The Accept-Contact feature tag follows the configured mode: the MCPTT tag when isMcptt()
		// is true, the PoC talk-burst tag otherwise. Both carry require and explicit, so only
		// matching contacts are chosen.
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
		
		// The request URI mirrors the recipient. A tel UserUri keeps only its user part, a SIP
		// UserUri is rebuilt from user and host, and any other URI is reparsed from its string
		// form.
		URI uri = adv.getRecipient().getUri();
		Object o;
		if(uri instanceof UserUri && ((UserUri)uri).isTelURI()) {
			o = addressFactory.createTelURL(((UserUri) uri).getUser());
		} else if(uri instanceof UserUri) {
			o = addressFactory.createSipURI(((UserUri) uri).getUser(), ((UserUri)uri).getHost());
		} else {
			o = addressFactory.createURI(uri.toString());
		}
			
		// The post-increment uses the current counter value for this request and then advances the
		// shared inherited counter. Successive group advertisements from this factory therefore
		// carry rising CSeq numbers.
		req = messageFactory.createRequest((URI) o, Request.MESSAGE,
		           createCallIdHdr(null), createCSeqHdr(cSeqMessageInc++, Request.MESSAGE),
		           createFromHdr(sender), createToHdr(recipient, null),
		           createViaHdr(), createMaxForwardsHdr());

		// In IMS username style, the stored path route and service route are added as Route
		// headers, each one only if the SIP manager holds it. In other styles no Route header is
		// added to this request.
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
	
		
		// The asserted identity is the local user's string form from the service, not the sender
		// argument.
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
                // The object model holds exactly one Group. The note, when given, is set on the
                // advertisement itself rather than on the group.
                Group vGroup = new Group();
                groupAdv.addGroup(vGroup);
		if(note != null)
		    groupAdv.setNote(note);
		// Group type 1 maps to dialed-in and 0 to dialed-out. Any other value aborts with
		// InvalidArgumentException before a body is attached, so the half-built request is never
		// returned.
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
			vGroup.setDisplayName("no display name");
		}
		// Exactly one URI, the group's URI string, is advertised.
		vGroup.setUri(new String[] { pocGroup.getUri().toString() } );
		StringWriter sw = new StringWriter();
		try {
		  // Any marshalling failure is printed and rethrown as InvalidArgumentException with a
		  // fixed message; the original exception is not chained to it.
		  groupAdv.marshal(sw);
		} catch(Exception e) {
			e.printStackTrace();
			throw new InvalidArgumentException("An error occured while marshaling of Castor object!");
		}
		// The marshalled XML becomes the body under this vendor content type; setContent attaches
		// the Content-Type together with the body.
		ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "vnd.poc.group-advertisement+xml");
		req.setContent(sw.toString(), contentTypeHdr);
		
		// Proxy authorization is added last, after the body, so it sits on the finished request.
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
		// JAIN SIP's createResponse copies Call-ID, CSeq, From, To and Via from the request. No To
		// tag, Contact or body is added here.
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
		// The request URI follows the recipient's form: a tel URL built from the user part, or a
		// SIP URI from user and host.
		if(recipient.getUri().isTelURI()) {
			o = addressFactory.createTelURL(recipient.getUri().getUser());
		} else {
			o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
		}		
		
        // Call-ID and CSeq number come from the caller, so keeping them unique and in sequence is
        // the caller's job.
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, Request.MESSAGE);

        Request req = messageFactory.createRequest((URI) o, Request.MESSAGE,
		           createCallIdHdr(callId), cSeqHeader,
		           createFromHdr(user), createToHdr(recipient, null),
		           createViaHdr(), createMaxForwardsHdr());

        // In IMS username style, the stored path route and then the service route are added as
        // Route headers when the SIP manager holds them.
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
		// A text/plain body is attached only when text is given; with null text the MESSAGE goes
		// out without a body.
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
		
		// Group type 2, the ad-hoc type named in the log message, is not handled. Null is
		// returned, and callers must check for it before sending.
		if (recipient.getGroupType() == 2) {
			logger.info("IPA to " + PocGroup.class.getSimpleName() + ".ADHOC_POC_GROUP_TYPE not supported yet");
			return null;
		}
		
	    // The request URI is parsed from the group URI's full string, so any URI parameters on it
	    // travel into the request line.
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


		// The Supported value is fixed text listing replaces and outbound.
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
			// Outside MCPTT the recipient chooses the request URI: a tel URL for tel URIs, and a
			// SIP URI from user and host otherwise.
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
		// The Contact names the local user from the service, not the user argument.
		req.addHeader(createContactHdr(service.getLocalUser()));
        
		// A loose Route to the configured registrar host and port is always added, after any IMS
		// routes.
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
		// In MCPTT mode two Accept-Contact headers go out: the MCPTT feature tag is added inside
		// this branch, and the ICSI reference by the shared addHeader below. Outside MCPTT only
		// the location application tag is sent.
		if(isMcptt()) {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
			req.addHeader(acceptContactHdr);
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
		} else {
			acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.ext.app.location;require;explicit");
		}
		req.addHeader(acceptContactHdr);

		if(isMcptt()) {
			// P-Preferred-Service and P-Preferred-Identity are sent only in MCPTT mode. The
			// identity header is built by the inherited helper from the user argument.
			req.addHeader(headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt"));

			/* Add 'P-Preferred-Identity' header */
			Header preferredHdr = createPreferredIdendityHdr(user);
			req.addHeader(preferredHdr);

			// The multipart Content-Type carries a fixed boundary; the delimited parts themselves
			// are produced by createMultipartMimeContent.
			ContentTypeHeader cth = this.createContentTypeHdr("multipart", "mixed");
			cth.setParameter("boundary", "gnkboundary");
			
			String[] types = { "application", "application", "application" };
			// The three arrays are paired by index: part one is the MCPTT info document, part two
			// the location request and part three the resource list. Reordering one array without
			// the others mislabels the parts.
			String[] subTypes = { "vnd.3gpp.mcptt-info+xml",  "vnd.3gpp.mcptt-location-info+xml", "resource-lists+xml" };
			// The recipient URI is lowercased inside the MCPTT info document but kept as given in
			// the resource-list entry.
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
			// In MCPTT mode bodyText is not used; the generated multipart content is the only
			// body.
			req.setContent(mmc, cth);
		
		} else {
			// Outside MCPTT the body is the caller's plain text, or nothing when bodyText is null.
			if(bodyText != null) {
				ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("text", "plain");
				req.addHeader(contentTypeHdr);
				StringBuffer payload = new StringBuffer(bodyText);
				req.setContent(payload, contentTypeHdr);
			}
		}
		return req;
	}


    
    /**
     * Location acknowledge
     */
    public Request createLocationAckRequest(User user, String callId, int cSeqNum, User recipient, 
            String bodyText) throws ParseException, InvalidArgumentException {
        
        // Same request-URI choice as createLocationRequest: the participating server on the
        // sender's host in MCPTT mode, otherwise a tel or SIP URI built from the recipient.
        URI o = null;
        if (isMcptt()) {
                o = addressFactory.createSipURI("mcpttparticipating", user.getUri().getHost());
        }
        else if (recipient.getUri().isTelURI()) {            
            o = addressFactory.createTelURL(recipient.getUri().getUser());
        }
        else {
            o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
        }
        
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
        
        Request req = messageFactory.createRequest(o, "MESSAGE",
                createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
                createToHdr(recipient, null), createViaHdr(),
                createMaxForwardsHdr());
        
        // IMS routes come first, then Contact, then the registrar Route, in the same order as the
        // location request.
        if (this.service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
            if (service.getSipManager().getPathRoute() != null) {
                RouteHeader pcscfHdr = headerFactory.createRouteHeader(service.getSipManager().getPathRoute());            
                req.addHeader(pcscfHdr);
            }

            if (service.getSipManager().getServiceRoute() != null) {
                RouteHeader scscfHdr = headerFactory.createRouteHeader(service.getSipManager().getServiceRoute());            
                req.addHeader(scscfHdr);
            }
        }
        
        req.addHeader(createContactHdr(service.getLocalUser()));
                               
        Address routeAddress = addressFactory.createAddress(new StringBuilder("<sip:")
            .append(IPAddressHelper.getFormattedAddress(
                    configProfile.getSip().getRegistrar().getAddress()
                    )
            ).append(":").append(configProfile.getSip().getRegistrar().getPort()).append(";lr>")
            .toString());
            
        RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
        req.addHeader(routeHdr);
        
        req.addHeader(createUserAgentHdr());
        
        addProxyAuthorizationHeader(req);
        
        // The MCPTT branch sends the same extra headers as the location request, but adds both
        // Accept-Contact headers directly inside the branch.
        if (isMcptt()) {
            
            Header acceptContactHdr = null;
            acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
            req.addHeader(acceptContactHdr);
            
            acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
            req.addHeader(acceptContactHdr);
            
            Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
            req.addHeader(pAssertedServiceHdr);
            
            Header pAssertedIdentityHdr = createPreferredIdendityHdr(user);
            req.addHeader(pAssertedIdentityHdr);
                        
            ContentTypeHeader cth = createContentTypeHdr("multipart", "mixed");
            cth.setParameter("boundary", "gnkboundary");
                        
            String[] types = { "application", "application", "application"};
            String[] subTypes = { "vnd.3gpp.mcptt-info+xml", "vnd.3gpp.mcptt-location-info+xml", "resource-lists+xml"};            
                        
            String mcpttDoc = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                    .append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n")
                    .append("<mcptt-Params>\n")
                    .append("<mcptt-request-uri type=\"Normal\">\n")
                    .append("<mcpttURI>").append(recipient.getUri().getUri().toLowerCase()).append("</mcpttURI>\n")
                    .append("</mcptt-request-uri>\n")
                    .append("</mcptt-Params>\n")
                    .append("</mcpttinfo>\n")
                    .toString();
                    
            // The location part is the caller's bodyText, used unchanged. In MCPTT mode the caller
            // must therefore pass a complete location-info XML document; only the MCPTT info part
            // and the resource-list part are generated here.
            String locationDoc = bodyText;
            
            String resourceListDoc = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                    .append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n")
                    .append("<list>\n")
                    .append("<entry uri=\"")
                    .append(recipient.getUri().getUri()).append("\" cc:copyControl=\"to\"/>\n")
                    .append("</list\n>")
                    .append("</resource-lists>")
                    .toString();

            String[] docs = { mcpttDoc, locationDoc, resourceListDoc};
                        
            // Parts are paired with the types and subTypes arrays by index, as in
            // createLocationRequest.
            MultipartMimeContent mmc = messageFactory.createMultipartMimeContent(cth, types, subTypes, docs);
            
            req.setContent(mmc, cth);
            
        }
        else {
            Header acceptContactHdr = null;
            // Outside MCPTT only the location application tag is sent, and the plain-text body is
            // optional.
            acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.ext.app.location;require;explicit");
            req.addHeader(acceptContactHdr);
            
            if (bodyText != null) {
                // content type headers
                ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(
                        "text", "plain");
                req.addHeader(contentTypeHdr);
                // now add the body
                StringBuffer payload = new StringBuffer(bodyText);
                req.setContent(payload, contentTypeHdr);
            }
        }
        
        return req;
    }
    
    /**
     * Instant messaging
     */
    public Request createInstantMessageRequest(User user, String callId, int cSeqNum, User recipient, 
            String bodyText) throws ParseException, InvalidArgumentException {
        
        URI o = null;
        
        // The request URI mirrors the recipient: a tel URL from the user part, or a SIP URI from
        // user and host.
        if (recipient.getUri().isTelURI()) {            
            o = addressFactory.createTelURL(recipient.getUri().getUser());
        }
        else {
            
            recipient.getUri().getHost();
            
            o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());            
        }
        
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
                
      
        Request req = messageFactory.createRequest(o, "MESSAGE",
                createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
                createToHdr(recipient, null), createViaHdr(),
                createMaxForwardsHdr());
        
        // IMS username style adds the stored path and service routes when known. No registrar
        // Route and no Contact are added for instant messages.
        if (this.service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
            
            if (service.getSipManager().getPathRoute() != null) {
                RouteHeader pcscfHdr = headerFactory.createRouteHeader(service.getSipManager().getPathRoute());            
                req.addHeader(pcscfHdr);
            }
            
            if (service.getSipManager().getServiceRoute() != null) {
                RouteHeader scscfHdr = headerFactory.createRouteHeader(service.getSipManager().getServiceRoute());            
                req.addHeader(scscfHdr);
            }
        }
                       
        Header acceptContactHdr = null;
        
        // This Accept-Contact names only the OMA SIP-IM tag, without the require and explicit
        // parameters the other builders use.
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.oma.sip-im");
                
        req.addHeader(acceptContactHdr);
        
        req.addHeader(createUserAgentHdr());
        
        addProxyAuthorizationHeader(req);
                
        if (bodyText != null) {
            // content type headers
            ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(
                   "text", "plain");
            // now add the body
            new StringBuffer(bodyText);
            // The text goes in as a String, with the text/plain Content-Type supplied through
            // setContent. A null text sends no body.
            req.setContent(bodyText, contentTypeHdr);
        }
        
        logger.debug(new StringBuilder("createInstantMessageRequest -> req:\n").append(req.toString()).toString());
        
        return req;
        
    }
    
    /**
     * Builds an MCPTT private-call call-back request. Unlike the location builders, it does not
     * check isMcptt() and adds no IMS routes; it always routes through the configured registrar
     * and always sends the MCPTT header set.
     */
    public Request createCallbackRequest(User user, String callId, int cSeqNum, User recipient) throws ParseException, InvalidArgumentException {
        
        URI o = null;
        
        if (recipient.getUri().isTelURI()) {
            o = addressFactory.createTelURL(recipient.getUri().getUser());
        }
        else {
            
            recipient.getUri().getHost();
            
            o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
        }
        
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
                
      
        Request req = messageFactory.createRequest(o, "MESSAGE",
                createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
                createToHdr(recipient, null), createViaHdr(),
                createMaxForwardsHdr());
                
        // The Contact is the local user from the service, not the user argument.
        req.addHeader(createContactHdr(service.getLocalUser()));
        
        Address routeAddress = addressFactory.createAddress(new StringBuilder("<sip:")
            .append(IPAddressHelper.getFormattedAddress(
                    configProfile.getSip().getRegistrar().getAddress()
                    )
            ).append(":").append(configProfile.getSip().getRegistrar().getPort()).append(";lr>")
            .toString());
            
        RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
        req.addHeader(routeHdr);
                
        // Both the MCPTT feature tag and the ICSI reference are required, through two separate
        // Accept-Contact headers.
        Header acceptContactHdr = null;                        
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
        req.addHeader(acceptContactHdr);
            
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
        req.addHeader(acceptContactHdr);
            
        Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
        req.addHeader(pAssertedServiceHdr);
            
        // The preferred identity is the local user's string form, not the user argument.
        Header pAssertedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
        req.addHeader(pAssertedIdentityHdr);
        
        req.addHeader(createUserAgentHdr());
        
        addProxyAuthorizationHeader(req);
                
        // The same boundary string must appear in the payload delimiters and in the Content-Type
        // parameter set below. Changing one without the other makes the body unreadable as
        // multipart.
        String boundary = "gnkboundary";
        
        // now add the body                
        StringBuffer payload = new StringBuffer();
        // The body is written by hand with CRLF line ends. Each part starts with "--gnkboundary",
        // its own Content-Type line and a blank line, and the whole body ends with
        // "--gnkboundary--".
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<mcptt-Params>").append("\r\n");
        payload.append("<anyExt>").append("\r\n");
        payload.append("<request-type>private-call-call-back-request</request-type>").append("\r\n");
        payload.append("<urgency-ind>low</urgency-ind>").append("\r\n");
        // The request time is the wall clock in milliseconds since the epoch, taken when the
        // message is built.
        payload.append("<time-of-request>").append(System.currentTimeMillis()).append("</time-of-request>").append("\r\n");
        payload.append("</anyExt>").append("\r\n");
        payload.append("</mcptt-Params>").append("\r\n");
        payload.append("</mcpttinfo>").append("\r\n");
        payload.append("\r\n");
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/resource-lists+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<list>").append("\r\n");
        // The resource list holds exactly one entry, the recipient's URI, with copy control "to".
        payload.append("<entry uri=\"").append(recipient.getUri().getUri()).append("\" cc:copyControl=\"to\"/>").append("\r\n");
        payload.append("</list>").append("\r\n");
        payload.append("</resource-lists>").append("\r\n");
        payload.append("--").append(boundary).append("--").append("\r\n");
        
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(
                "multipart", "mixed");
        // The boundary parameter tells the receiver where the hand-built parts begin and end.
        contentTypeHdr.setParameter("boundary", boundary);
        
        req.setContent(payload, contentTypeHdr);                
        
        logger.debug(new StringBuilder("createInstantMessageRequest -> req:\n").append(req.toString()).toString());
        
        return req;
        
    }
    
    
    /**
     * Same message shape as createCallbackRequest, but the MCPTT info part carries the call-back
     * response type and the caller's timestamp instead of the current time.
     */
    public Request createCallbackRequestReceived(User user, String callId, int cSeqNum, User recipient, long timestamp) throws ParseException, InvalidArgumentException {
        
        URI o = null;
        
        if (recipient.getUri().isTelURI()) {
            o = addressFactory.createTelURL(recipient.getUri().getUser());
        }
        else {
            
            recipient.getUri().getHost();
            
            o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());            
        }
        
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
                
      
        Request req = messageFactory.createRequest(o, "MESSAGE",
                createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
                createToHdr(recipient, null), createViaHdr(),
                createMaxForwardsHdr());
                
        req.addHeader(createContactHdr(service.getLocalUser()));
        
        Address routeAddress = addressFactory.createAddress(new StringBuilder("<sip:")
            .append(IPAddressHelper.getFormattedAddress(
                    configProfile.getSip().getRegistrar().getAddress()
                    )
            ).append(":").append(configProfile.getSip().getRegistrar().getPort()).append(";lr>")
            .toString());
            
        RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
        req.addHeader(routeHdr);
        
        Header acceptContactHdr = null;                        
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
        req.addHeader(acceptContactHdr);
            
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
        req.addHeader(acceptContactHdr);
            
        Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
        req.addHeader(pAssertedServiceHdr);
            
        Header pAssertedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
        req.addHeader(pAssertedIdentityHdr);
        
        req.addHeader(createUserAgentHdr());
        
        addProxyAuthorizationHeader(req);
        
        String boundary = "gnkboundary";
        
        // now add the body                
        StringBuffer payload = new StringBuffer();
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<mcptt-Params>").append("\r\n");
        payload.append("<anyExt>").append("\r\n");
        payload.append("<response-type>private-call-call-back-response</response-type>").append("\r\n");
        payload.append("<urgency-ind>low</urgency-ind>").append("\r\n");
        // The timestamp is the caller's value, so the time of the original call-back request can
        // be echoed back.
        payload.append("<time-of-request>").append(timestamp).append("</time-of-request>").append("\r\n");
        payload.append("</anyExt>").append("\r\n");
        payload.append("</mcptt-Params>").append("\r\n");
        payload.append("</mcpttinfo>").append("\r\n");
        payload.append("\r\n");
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/resource-lists+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<list>").append("\r\n");
        payload.append("<entry uri=\"").append(recipient.getUri().getUri()).append("\" cc:copyControl=\"to\"/>").append("\r\n");
        payload.append("</list>").append("\r\n");
        payload.append("</resource-lists>").append("\r\n");
        payload.append("--").append(boundary).append("--").append("\r\n");
        
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(
                "multipart", "mixed");
        contentTypeHdr.setParameter("boundary", boundary);
        
        req.setContent(payload, contentTypeHdr);                
        
        logger.debug(new StringBuilder("createInstantMessageRequest -> req:\n").append(req.toString()).toString());
        
        return req;
        
    }
    
    /**
     * Same shape as the other call-back messages, marking the call-back as accepted and carrying
     * the caller's timestamp.
     */
    public Request createCallbackRequestAccepted(User user, String callId, int cSeqNum, User recipient, long timestamp) throws ParseException, InvalidArgumentException {
        
        URI o = null;
        
        if (recipient.getUri().isTelURI()) {
            o = addressFactory.createTelURL(recipient.getUri().getUser());
        }
        else {
            
            recipient.getUri().getHost();
            
            o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
        }
        
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
                
      
        Request req = messageFactory.createRequest(o, "MESSAGE",
                createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
                createToHdr(recipient, null), createViaHdr(),
                createMaxForwardsHdr());
                
        req.addHeader(createContactHdr(service.getLocalUser()));
        
        Address routeAddress = addressFactory.createAddress(new StringBuilder("<sip:")
            .append(IPAddressHelper.getFormattedAddress(
                    configProfile.getSip().getRegistrar().getAddress()
                    )
            ).append(":").append(configProfile.getSip().getRegistrar().getPort()).append(";lr>")
            .toString());
            
        RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
        req.addHeader(routeHdr);
        
        Header acceptContactHdr = null;                        
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
        req.addHeader(acceptContactHdr);
            
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
        req.addHeader(acceptContactHdr);
            
        Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
        req.addHeader(pAssertedServiceHdr);
            
        Header pAssertedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
        req.addHeader(pAssertedIdentityHdr);
        
        req.addHeader(createUserAgentHdr());
        
        addProxyAuthorizationHeader(req);
                
        String boundary = "gnkboundary";
        
        // now add the body                
        StringBuffer payload = new StringBuffer();
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<mcptt-Params>").append("\r\n");
        payload.append("<anyExt>").append("\r\n");
        payload.append("<response-type>private-call-call-back-accepted</response-type>").append("\r\n");
        payload.append("<urgency-ind>low</urgency-ind>").append("\r\n");
        // The caller's timestamp is written unchanged as the request time.
        payload.append("<time-of-request>").append(timestamp).append("</time-of-request>").append("\r\n");
        payload.append("</anyExt>").append("\r\n");
        payload.append("</mcptt-Params>").append("\r\n");
        payload.append("</mcpttinfo>").append("\r\n");
        payload.append("\r\n");
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/resource-lists+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<list>").append("\r\n");
        payload.append("<entry uri=\"").append(recipient.getUri().getUri()).append("\" cc:copyControl=\"to\"/>").append("\r\n");
        payload.append("</list>").append("\r\n");
        payload.append("</resource-lists>").append("\r\n");
        payload.append("--").append(boundary).append("--").append("\r\n");
        
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(
                "multipart", "mixed");
        contentTypeHdr.setParameter("boundary", boundary);
        
        req.setContent(payload, contentTypeHdr);                
        
        logger.debug(new StringBuilder("createInstantMessageRequest -> req:\n").append(req.toString()).toString());
        
        return req;
        
    }
    
                                        

    /**
     * Same shape as the other call-back messages, marking the call-back as rejected. The boundary
     * text is repeated inline and must stay equal in the delimiters and in the Content-Type
     * parameter.
     */
    public Request createCallbackRequestRejected(User user, String callId, int cseq, User to, long time) throws ParseException, InvalidArgumentException {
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

        // Build the response-type aka call-back-rejected
        StringBuffer payload = new StringBuffer();
        payload.append("--" + "gnkboundary").append("\r\n");
        payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");

        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<mcptt-Params>").append("\r\n");
        payload.append("<anyExt>").append("\r\n");
        payload.append("<response-type>private-call-call-back-rejected</response-type>").append("\r\n");
        payload.append("<urgency-ind>low</urgency-ind>").append("\r\n");
        // The time is the caller's value, written as a decimal number.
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
     * Same shape as the rejected variant, marking the call-back as missed, again with the caller's
     * time and the inline boundary text.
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
        payload.append("<response-type>private-call-call-back-missed</response-type>").append("\r\n");
        payload.append("<urgency-ind>low</urgency-ind>").append("\r\n");
        // The caller's time is written unchanged.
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
     * Builds a MESSAGE to a user with the same rules as the personal alert: IMS routes when
     * configured, an Accept-Contact tag chosen by isMcptt(), and an optional text/plain body.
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
     * Builds the 200 OK for an incoming INVITE. The SDP uses the shared RTP manager's public
     * address and ports, with no per-session override.
     */
    public Response createInviteOk(PocSession sess, User user, ServerTransaction transaction, MediaManager mediaManager) throws ParseException {
        Request req = transaction.getRequest();
        // The To header starts with the request's To tag, and the dialog's local tag replaces it
        // when the dialog has one, so the answer carries the same tag as the dialog.
        ToHeader toHdr = createToHdr(user, ((ToHeader) req
                .getHeader(ToHeader.NAME)).getTag());
        if (transaction.getDialog()
                .getLocalTag() != null)
            toHdr.setTag(transaction.getDialog()
                    .getLocalTag());

        // Via headers are copied in received order, since the response travels back along the same
        // path.
        List<ViaHeader> viaHeaders = new ArrayList<ViaHeader>();
        for (ListIterator iterator = req
                .getHeaders(ViaHeader.NAME); iterator
                     .hasNext();) {
            ViaHeader element = (ViaHeader) iterator.next();
            viaHeaders.add(element);
        }


        // The response carries the request's Call-ID, CSeq, From and Max-Forwards unchanged.
        Response resp = messageFactory.createResponse(
                Response.OK, (CallIdHeader) req
                        .getHeader(CallIdHeader.NAME), (CSeqHeader) req
                        .getHeader(CSeqHeader.NAME), (FromHeader) req
                        .getHeader(FromHeader.NAME), toHdr, viaHeaders,
                (MaxForwardsHeader) req.getHeader(MaxForwardsHeader.NAME));
        resp.setReasonPhrase("OK");

        // Record-Route headers keep the order they have in the request: addHeader puts each one
        // on top, so they are added from the last to the first.
        ListIterator recordRoutes = req.getHeaders(RecordRouteHeader.NAME);
        // With Record-Route A then B, the first loop leaves the cursor past B, and walking
        // backwards adds B and then A.
        while (recordRoutes.hasNext()) {
            recordRoutes.next();
        }
        while (recordRoutes.hasPrevious()) {
            resp.addHeader((RecordRouteHeader) recordRoutes.previous());
        }
        resp.addHeader(createContactHdr(user));
        // Allow and Supported are fixed lists; the Supported text repeats "timer" as written.
        resp.addHeader(headerFactory.createAllowHeader("PRACK, INVITE, ACK, BYE, CANCEL, UPDATE, SUBSCRIBE, NOTIFY, REFER, MESSAGE, OPTIONS"));
        resp.addHeader(headerFactory.createSupportedHeader("replaces, 100rel, timer, norefersub, timer, answermode, eventlist"));
        resp.addHeader(createServerHdr());

        // The request's Session-Expires header object is echoed as received, keeping its refresher
        // parameter.
        Header sessionExpires = req.getHeader("Session-Expires");
        if (sessionExpires != null) {
            resp.addHeader(sessionExpires);
        }

        // Create payload
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
        StringBuffer payload = new StringBuffer();
        payload.append("v=0").append("\r\n");
        // The origin line takes the user part of the answering user's URI plus a fresh session id
        // and version from inherited helpers. IPAddressHelper supplies the digit after "IN IP" and
        // the formatted public address.
        payload.append("o=").append(user.getUri().getUser()).append(" ").append(createNewOriginSessionId()).append( " " ).append(createNewOriginVersion() ).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress())).append(" ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");



        payload.append("s=adhoc").append("\r\n");
        payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress())).append(" ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");
        payload.append("t=0 0").append("\r\n");


        // Floor-control flags are fixed for this answer: no timestamp, no granted burst, no lock,
        // no session priority, and priority 1. Queuing is on only when the configuration supports
        // it.
        boolean timestamp = false;
        boolean tb_granted = false;
        boolean poc_lock  = false;
        boolean poc_sess_priority  = false;
        boolean queuing  = false;
        if (this.service.getConfigurationProfile().getPoc().getQueuingSupport() ) {
            queuing = true;
        }
        int tb_priority = 1;

        // The nine-argument section builder reads ports and address from the shared RTP manager
        // again, so the media lines agree with the origin and connection lines above.
        payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false));
        resp.setContent(payload, contentTypeHdr);

        return resp;
    }

    public Response createInviteOk(PocSession sess, User user, ServerTransaction transaction, MediaManager mediaManager, long callLegId) throws ParseException {

        // The shared RTP manager's ports and address are the defaults. A per-call
        // RtpSessionManager found for callLegId overrides all three, so the answer advertises that
        // call's own sockets.
        int rtpPort = this.pocService.getRtpManager().getLocalPublicRtpPort();
        int rtcpPort = this.pocService.getRtpManager().getLocalPublicRtcpPort();
        String addrs = this.pocService.getRtpManager().getLocalPublicAddress();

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

        // Record-Route headers are gathered first and added from the last to the first, so the
        // response keeps the request's order.
        List<RecordRouteHeader> recordRoute = new ArrayList<RecordRouteHeader>();
        for (ListIterator iterator = req
                .getHeaders(RecordRouteHeader.NAME); iterator
                     .hasNext();) {
            RecordRouteHeader recordRouteHdr = (RecordRouteHeader) iterator
                    .next();
            recordRoute.add(recordRouteHdr);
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

        // The twelve-argument builder writes the chosen ports and address into the media lines,
        // and in MCPTT mode writes the MCPTT floor-control line instead of TBCP.
        payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false, rtpPort, rtcpPort, addrs));
        resp.setContent(payload, contentTypeHdr);

        return resp;
    }

	
	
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
        // Same port and address choice as the per-call createInviteOk: the shared defaults,
        // replaced by the session's RtpSessionManager when sessionId has one.
        int rtpPort = pocService.getRtpManager().getLocalPublicRtpPort();
        int rtcpPort = pocService.getRtpManager().getLocalPublicRtcpPort();
        String addrs = pocService.getRtpManager().getLocalPublicAddress();
        
        RtpSessionManager rtpSessionManager = pocService.getRtpManager().getRtpSessionManagerForSession(sessionId);
        if(rtpSessionManager != null) {
        	rtcpPort = rtpSessionManager.getLocalPublicRtcpPort();
        	rtpPort = rtpSessionManager.getLocalPublicRtpPort();
        	addrs = rtpSessionManager.getLocalPublicAddress();
        }
        
        // The cast expects the stack to deliver a NIST SIPRequest; any other Request type throws
        // ClassCastException.
        SIPRequest req = (SIPRequest) trans.getRequest();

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
            RecordRouteHeader recordRouteHdr = (RecordRouteHeader) li1.next();
            recordRoute.add(recordRouteHdr);
        }
        ListIterator li2 = recordRoute.listIterator(recordRoute.size());
        while (li2.hasPrevious()) {
            resp.addHeader((RecordRouteHeader) li2.previous());
        }

        resp.addHeader(createContactHdr(user));

        resp.addHeader(headerFactory
                .createAllowHeader("PRACK, INVITE, ACK, BYE, CANCEL, UPDATE, SUBSCRIBE, NOTIFY, REFER, MESSAGE, OPTIONS"));
        resp.addHeader(headerFactory.createSupportedHeader("replaces, 100rel, timer, norefersub, timer, answermode, eventlist"));
        resp.addHeader(createServerHdr());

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

        boolean timestamp = false;
        boolean tb_granted = false;
        boolean poc_lock = false;
        final boolean poc_sess_priority = false;
        // Queuing follows the configuration flag, as in the other 200 OK builders.
        boolean queuing;
        if(service.getConfigurationProfile().getPoc().getQueuingSupport() == true)
        	queuing = true;
        else
        	queuing = false;
        int tb_priority = 1;

        // The chosen ports and address reach the media lines through the twelve-argument builder,
        // with the same fixed floor-control flags as createInviteOk.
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
        // Ports and address come from the session's RtpSessionManager when one exists for
        // sessionId, otherwise from the shared RTP manager.
        int rtpPort = pocService.getRtpManager().getLocalPublicRtpPort();
        int rtcpPort = pocService.getRtpManager().getLocalPublicRtcpPort();
        String addrs = pocService.getRtpManager().getLocalPublicAddress();
        
        RtpSessionManager rtpSessionManager = pocService.getRtpManager().getRtpSessionManagerForSession(sessionId);
        if(rtpSessionManager != null) {
        	rtcpPort = rtpSessionManager.getLocalPublicRtcpPort();
        	rtpPort = rtpSessionManager.getLocalPublicRtpPort();
        	addrs = rtpSessionManager.getLocalPublicAddress();
        }
        
        Request req = trans.getRequest();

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
            RecordRouteHeader recordRouteHdr = (RecordRouteHeader) li1.next();
            recordRoute.add(recordRouteHdr);
        }
        ListIterator li2 = recordRoute.listIterator(recordRoute.size());
        while (li2.hasPrevious()) {
            resp.addHeader((RecordRouteHeader) li2.previous());
        }

        // Unlike the voice answers, this one requires and supports only the session timer, and
        // adds a P-Preferred-Identity for the user.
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
        payload.append("t=0 0").append("\r\n");
        // Video uses payload type 97 with H.264 at a 90000 Hz clock. The secure profile needs both
        // SipManager.allowVideoEncryption() and the secure-RTP setting; then the security
        // precondition line is written before the m=video line and the profile becomes RTP/SAVP.
        String rtpText = " RTP/AVP 97";
        if (SipManager.allowVideoEncryption() && configProfile.getPoc().getRtp().isUseSecure()) {
            payload.append("a=des:sec mandatory e2e sendrecv").append("\r\n");
            rtpText = " RTP/SAVP 97";
        }

        payload.append("m=video ").append(rtpPort).append(rtpText).append("\r\n");
        payload.append("a=rtpmap:97 H264/90000").append("\r\n");
        payload.append("a=fmtp:97 profile-level-id=42801F").append("\r\n");
        // The explicit RTCP port is the chosen RTCP port, and the stream is receive-only from this
        // side.
        payload.append("a=rtcp:").append(rtcpPort).append("\r\n");
        payload.append("a=recvonly").append("\r\n");

        // The floor-control line uses a fixed port and fixed TBCP parameters rather than the
        // values written for voice.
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
        // The re-INVITE stays inside the dialog: same Call-ID, local and remote parties with their
        // tags, and a CSeq one above the dialog's local sequence number. The request line targets
        // the PoC session URI.
        CallIdHeader callIdHdr = dialog.getCallId();
        CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 1, Request.INVITE);
        FromHeader fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
        ToHeader toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());
        Request req = messageFactory.createRequest(pocSessionId.getURI(), Request.INVITE, callIdHdr, cSeqHdr, fromHdr, toHdr,
                createViaHdr(), createMaxForwardsHdr());
        req.addHeader(createContactHdr(user));

        // Every entry of the dialog's route set becomes a Route header, in the set's order.
        Iterator itr = dialog.getRouteSet();
        while (itr.hasNext()) {
            Route route = (Route) itr.next();
            req.addHeader(headerFactory.createRouteHeader(route.getAddress()));
        }

        StringBuffer payload = new StringBuffer();
        payload.append("v=0").append("\r\n");
        // The origin line uses "0 0" as session id and version instead of fresh values.
        payload.append("o=").append(user.getUri().getUser())
                .append(" 0 0 IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress()))
                .append("\r\n");
        payload.append("s=adhoc").append("\r\n");

        payload.append("c=IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress()))
                .append("\r\n");
        payload.append("t=0 0").append("\r\n");

        // Media comes from the shared RTP manager through the nine-argument builder, with the
        // caller's floor-control flags; one extra CRLF follows it.
        payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false)).append("\r\n");
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
        req.setContent(payload, contentTypeHdr);
        // Proxy authorization is added after the body is set.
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
        // The dialog's first request supplies the request URI (from its Contact), the Call-ID and
        // the address used for To. The cast expects a NIST SIPRequest.
        SIPRequest dialogInvite = (SIPRequest) dialog.getFirstTransaction().getRequest();
        SipUri requestUri = (SipUri) dialogInvite.getContactHeader().getAddress().getURI();
        CallIdHeader callIdHdr = dialogInvite.getCallId();
        // As in the other requests, the CSeq here is one above the dialog's current local
        // sequence number.
        CSeqHeader cSeqHdr = createCSeqHdr(dialog.getLocalSeqNumber() + 1, Request.INVITE);
        // The Via header is created for the given transport, so each transport choice needs its
        // own build of the request.
        ArrayList viaHdr = createViaHdr(transport);
        // To reuses the first request's From address with the dialog's remote tag, while From is
        // the local user with the dialog's local tag.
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
        // Session-Expires is fixed at 1800 seconds, with the client as refresher.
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

        // sendOnly is passed as mediaOnHold, so the audio section says a=sendonly instead of
        // a=sendrecv.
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
        // A UDP build always comes first. Forced TLS rebuilds it for TLS and forced UDP keeps it.
        // Otherwise, forced TCP or an encoded UDP size above UDP_PACKET_MTU rebuilds it for TCP; a
        // request within the limit stays on UDP.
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
        // Same transport choice as the off-hold variant, but every build carries a=sendonly for
        // the held media.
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
        // createResponse copies the request's headers. The copied To header gets a new tag from
        // createNewTag, and is removed and re-added so the response holds the tagged version.
        Response resp = messageFactory.createResponse(180, req);

        ToHeader toHdr = (ToHeader) resp.getHeader(ToHeader.NAME);
        toHdr.setTag(createNewTag());
        resp.removeHeader(ToHeader.NAME);
        resp.addHeader(toHdr);

        // A Server header configured on the service is preferred; otherwise a new one is built.
        ServerHeader serverHdr = service.getServerHdr();
        if (serverHdr != null) {
            resp.addHeader(service.getServerHdr());
        } else {
            resp.addHeader(createServerHdr());
        }

        RequireHeader requireHdr = headerFactory.createRequireHeader("timer");
        resp.addHeader(requireHdr);

        // Allow lists a smaller method set here than the 200 OK does.
        AllowHeader allowHdr = headerFactory.createAllowHeader("INVITE, ACK, CANCEL, BYE, REFER");
        resp.addHeader(allowHdr);

        resp.addHeader(createContactHdr(user));

        return resp;
    }

    public Response createInviteRequestTimeout(Request req, User user) throws ParseException {
        // The 408 carries a Server header, taken from the service when configured, and requires
        // the session timer.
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
		// BYE reuses the dialog's Call-ID, parties and tags. Its CSeq is the dialog's local
		// sequence number plus 3.
		CallIdHeader callIdHdr = dialog.getCallId();
        CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 3, Request.BYE);
        FromHeader fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
        ToHeader toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());
        Request req = messageFactory.createRequest(pocSessionId.getURI(), Request.BYE, callIdHdr, cSeqHdr, fromHdr, toHdr,
                createViaHdr(), createMaxForwardsHdr());
        
        // Route headers are built from the text form of each route-set address through the generic
        // header factory call, in the route set's order.
        Iterator itr = dialog.getRouteSet();
        while (itr.hasNext()) {
            Route route = (Route) itr.next();
            Address routeAddressToAdd = route.getAddress();
            Header routeHeader = headerFactory.createHeader("Route", routeAddressToAdd.toString());
            req.addHeader(routeHeader);
        }

        // The Accept-Contact tag follows isMcptt(), like the other builders.
        Header acceptContactHdr = null;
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
        // createResponse copies Call-ID, CSeq, From, To and Via. A newly built Server header and
        // the local user's preferred identity are then added.
        Response resp = messageFactory.createResponse(200, req);

        service.getServerHdr();
        resp.addHeader(createServerHdr());

        resp.addHeader(createPreferredIdendityHdr(service.getLocalUser()));
        return resp;
    }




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
		if (sessionType == 2) {
			requestUri.setParameter("session", "chat");
		} else if (sessionType == 1) {
			requestUri.setParameter("session", "prearranged");
		} else if (sessionType == 4) {
			requestUri.setParameter("session", "adhoc");
		}
		// From and To carry the dialog's parties and tags, and the Call-ID header is rebuilt from
		// the dialog's Call-ID string.
		FromHeader fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
		ToHeader toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());

		CallIdHeader callIdHdr = createCallIdHdr(dialog.getCallId().getCallId());
		// The CSeq is one above the dialog's local sequence number.
		CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(
				dialog.getLocalSeqNumber() + 1, Request.INVITE);
		Request req = messageFactory.createRequest(
				pocSessionId.getURI(), Request.INVITE, callIdHdr, cSeqHdr,
				fromHdr, toHdr, createViaHdr(), createMaxForwardsHdr());
		StringBuffer payload;
		payload = new StringBuffer();
		// The SDP uses "0 0" in the origin line, and the shared RTP manager's public address and
		// ports.
		payload.append("v=0").append("\r\n");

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
		// After the body come Contact, P-Asserted-Identity, the mode-dependent Accept-Contact,
		// timer support, an 1800-second Session-Expires with the client as refresher, Allow and
		// User-Agent.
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
		
		// Route headers from the dialog's route set are added after all the other headers.
		for (Iterator itr = dialog.getRouteSet(); itr.hasNext();) {
			Route route = (Route) itr.next();
			req.addHeader(headerFactory.createRouteHeader(route.getAddress()));
		}

		addProxyAuthorizationHeader(req);

		return req;
	}
	
	private Request createInviteOD(PocSession sess, int sessionType, User user,
			PocGroup group, User[] invitees, boolean queuing,
			int tb_priority, boolean timestamp, boolean tb_granted,
			boolean poc_sess_priority, boolean poc_lock, long sessionId,
			long version, String transport, MediaManager mediaManager,
			Address serviceRoute, int emergency_indicator, Dialog dialog)
			throws ParseException, InvalidArgumentException {
		// Ports and address start from the shared RTP manager and switch to the session's own
		// RtpSessionManager when sessionId has one.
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
		// In MCPTT mode the chat builder receives the emergency indicator and the dialog.
		// Otherwise both are dropped, and the sixteen-argument createInviteOD builds a PoC INVITE.
		if (isMcptt()) {
			req = createMcpttChatInviteOD(groupUri, sess, sessionType, user,
					group, invitees, queuing, tb_priority, timestamp,
					tb_granted, poc_sess_priority, poc_lock, sessionId,
					version, transport, mediaManager, serviceRoute, rtpPort,
					rtcpPort, addrs, emergency_indicator, dialog);
			} else {
			req = createInviteOD(sess, sessionType, user, group, invitees,
					queuing, tb_priority, timestamp, tb_granted,
					poc_sess_priority, poc_lock, sessionId, version,
					transport, mediaManager, serviceRoute);
			}
		logger.debug(new StringBuilder().append("createInvite:\n")
				.append(req.toString()).toString());
		return req;
	}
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
		// In MCPTT mode this overload uses the chat builder that reads the Call-ID and CSeq from
		// the dialog, so dialog must not be null here.
		if (isMcptt()) {
			req = createMcpttChatInviteOD(groupUri, sess, sessionType, user,
					group, invitees, queuing, tb_priority, timestamp,
					tb_granted, poc_sess_priority, poc_lock, sessionId,
					version, transport, mediaManager, serviceRoute, rtpPort,
					rtcpPort, addrs, dialog);
			} else {
			// Outside MCPTT the dialog is not used.
			req = createInviteOD(sess, sessionType, user, group, invitees,
					queuing, tb_priority, timestamp, tb_granted,
					poc_sess_priority, poc_lock, sessionId, version,
					transport, mediaManager, serviceRoute);
			}
		logger.debug(new StringBuilder().append("createInvite:\n")
				.append(req.toString()).toString());
		return req;
	}
	private Request createInviteOD(PocSession sess, int sessionType, User user,
			PocGroup group, User[] invitees, boolean queuing, int tb_priority,
			boolean timestamp, boolean tb_granted, boolean poc_sess_priority,
			boolean poc_lock, long sessionId, long version, String transport,
			MediaManager mediaManager, Address serviceRoute)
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
		// In MCPTT mode createMcpttInviteOD builds the whole request; the rest of this method runs
		// only for PoC.
		if (isMcptt()) {
			req = createMcpttInviteOD(groupUri, sess, sessionType, user, group,
					invitees, queuing, tb_priority, timestamp, tb_granted,
					poc_sess_priority, poc_lock, sessionId, version, transport,
					mediaManager, serviceRoute, rtpPort, rtcpPort, addrs);
			} else {
			// To is the group URI without a tag, the Call-ID is new and CSeq starts at 1, so each
			// build starts a new dialog.
			Address groupUriAddr = addressFactory.createAddress(groupUri
					.toString());
			ToHeader toHdr = headerFactory.createToHeader(groupUriAddr,  null);
			CallIdHeader callIdHdr = createCallIdHdr(null);
			CSeqHeader cSeqHdr = createCSeqHdr(1L, Request.INVITE);
			req = messageFactory.createRequest(requestUri, Request.INVITE,
					callIdHdr, cSeqHdr, createFromHdr(user), toHdr,
					createViaHdr(transport), createMaxForwardsHdr());
			// The Contact carries the same transport as the Via; anything other than "tls" or
			// "tcp" falls back to udp.
			if (transport.equals("tls")) {
				req.addHeader(createContactHdr(user, "tls"));
			} else if (transport.equals("tcp")) {
				req.addHeader(createContactHdr(user, "tcp"));
			} else {
				req.addHeader(createContactHdr(user, "udp"));
			}

			// IMS username style routes through the stored path and service routes. Any other
			// style routes loosely through the configured registrar.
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

			// Supported, a 3600-second Session-Expires and a Min-SE of 90 are fixed values.
			Header supportedHdr = headerFactory
					.createSupportedHeader("replaces, 100rel, timer, norefersub, timer, answermode, eventlist");
			req.addHeader(supportedHdr);

			Header sessionExpiresHdr = headerFactory.createHeader(
					"Session-Expires", "3600");
			req.addHeader(sessionExpiresHdr);

			Header minSEHdr = headerFactory.createHeader("Min-SE", "90");
			req.addHeader(minSEHdr);

			req.addHeader(createUserAgentHdr());
			StringBuffer payload;
			// Types 4 and 8 send multipart/mixed with two parts: the SDP and a resource list
			// holding one entry per invitee, each URI encoded by its own encode(). A null invitee
			// array gives an empty list.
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
				// The twelve-argument builder writes the ports and address chosen above into the
				// media lines.
				payload.append(createSdpMediaDescriptionSection(sess,
						mediaManager, queuing, tb_priority, timestamp,
						tb_granted, poc_sess_priority, poc_lock, false,
						rtpPort, rtcpPort, addrs)).append("\r\n");

				payload.append("--gnkboundary\r\n");
				payload.append("Content-Type: application/resource-lists+xml")
						.append("\r\n").append("\r\n");
				payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
						.append("\r\n");
				payload.append(
						"<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">")
						.append("\r\n");
				payload.append(" <list>").append("\r\n");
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
				// The closing delimiter "--gnkboundary--" ends the multipart body; the
				// Content-Type boundary set below must match it.
				payload.append("--").append("gnkboundary").append("--")
						.append("\r\n");

				ContentTypeHeader contentTypeHdr = headerFactory
						.createContentTypeHeader("multipart", "mixed");
				contentTypeHdr.setParameter("boundary", "gnkboundary");
				req.setContent(payload, contentTypeHdr);
			} else if (sessionType == 2
					|| sessionType == 1) {
				// Types 1 and 2 send a single application/sdp body, with "s=-" as the session
				// name.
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
				// Type 16 sends a receive-only H.264 SDP. Here RTP/SAVP depends only on the
				// secure-RTP setting, and no security precondition line is written.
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
				payload.append("m=application 29244 udp TBCP").append("\r\n");
				payload.append(
						"a=fmtp:TBCP poc_sess_priority=1; poc_lock=0; gnk_poc_priority=2")
						.append("\r\n");

				ContentTypeHeader contentTypeHdr = headerFactory
						.createContentTypeHeader("application", "sdp");
				req.setContent(payload, contentTypeHdr);

			}

			// Types not listed above leave the INVITE without a body; proxy authorization is added
			// in every case.
			addProxyAuthorizationHeader(req);
		}
		logger.debug(new StringBuilder().append("createInvite:\n")
				.append(req.toString()).toString());
		return req;
	}


	// Builds SIP messages for the PoC connector.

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
        RtpSessionManager rtpSessionManager = pocService.getRtpManager().getRtpSessionManagerForSession(sessionId);
        if (rtpSessionManager != null) {
            rtcpPort = rtpSessionManager.getLocalPublicRtcpPort();
            rtpPort = rtpSessionManager.getLocalPublicRtpPort();
            addrs = rtpSessionManager.getLocalPublicAddress();
        }
        PocGroupUri groupUri = group.getUri();
        // Request URI of the INVITE
        SipURI requestUri = addressFactory.createSipURI(groupUri.getUser(), groupUri.getHost());
        // Group URI parameters are copied to the request URI, except session, which is set below
        // from the session type.
        Iterator itr = groupUri.getParameterNames();
        while (itr.hasNext()) {
            String name = (String) itr.next();
            String value = groupUri.getParameter(name);
            if (!name.equals("session")) {
                requestUri.setParameter(name, value);
            }
        }
        // Forced TLS sets transport=tls on the request URI. Otherwise a "tcp" transport sets
        // transport=tcp, and UDP leaves the parameter unset.
        if (SipManager.isAlwaysUseTls()) {
            requestUri.setParameter("transport", "tls");
        } else
        if (transport.equals("tcp")) {
            requestUri.setParameter("transport", "tcp");
        }
        // Session type 2 adds session=chat and type 1 adds session=prearranged; other types add
        // none.
        if (sessionType == 2){
            requestUri.setParameter("session", "chat");
        } else if (sessionType == 1) {
            requestUri.setParameter("session", "prearranged");
        }
        Address groupUriAddr = addressFactory.createAddress(groupUri.toString());
        ToHeader toHdr = headerFactory.createToHeader(groupUriAddr, null);
        // In MCPTT mode the request URI and To are both replaced by the participating server on
        // the group's host, so the parameters set above are dropped.
        if (isMcptt()) {
            requestUri = addressFactory.createSipURI("mcpttparticipating", groupUri.getHost());
            groupUriAddr = addressFactory.createAddress(requestUri.toString());
            toHdr = headerFactory.createToHeader(groupUriAddr, null);
        }
        // A new Call-ID and CSeq 1: this INVITE always starts a new dialog.
        CallIdHeader callIdHdr = createCallIdHdr(null);
        CSeqHeader cSeqHdr = createCSeqHdr(1L, "INVITE");
        Request req = messageFactory.createRequest(requestUri, "INVITE", callIdHdr, cSeqHdr, createFromHdr(user), toHdr,
                createViaHdr(transport), createMaxForwardsHdr());
        // MCPTT mode routes through the configured registrar and sends the MCPTT header set,
        // including Resource-Priority and a manual Answer-Mode.
        if (isMcptt()) {
            req.addHeader(createContactHdr(user));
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
            Header answerModeHdr = headerFactory.createHeader("Answer-Mode", "Manual");
            req.addHeader(answerModeHdr);
        } else {
            // Contact
            if (transport.equals("tls")) {
                // PoC mode: the Contact follows the transport, and IMS routes are added when
                // configured.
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
            // The X-Ambient header marks the INVITE as remotely initiated ambient listening;
            // hasXAmbientHeader detects its presence on the receiving side.
            Header ambientListeningHdr = headerFactory.createHeader("X-Ambient", "REMOTELY_INITIATED");
            req.addHeader(ambientListeningHdr);
        }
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
            // The generated media section says a=sendrecv, and replacing it with a=recvonly makes
            // this side receive only. replace changes every occurrence in the text.
            sdpMediaDescription = sdpMediaDescription.replace("a=sendrecv", "a=recvonly");
            payload.append(sdpMediaDescription);
            ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
            req.setContent(payload, contentTypeHdr);
        } else if (sessionType == 4 ||
                sessionType == 8) {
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
            sdpMediaDescription = sdpMediaDescription.replace("a=sendrecv", "a=recvonly");
            payload.append(sdpMediaDescription);
            // In MCPTT mode an MCPTT info part, with session type ambient-listening and type
            // remote-init, sits between the SDP part and the resource list.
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
            if (invitees != null) {
                // One resource-list entry per invitee
                for (int i = 0; i < invitees.length; i++) {
                    // Each invitee gets one entry with copy control "to".
                    payload.append("  <entry uri=\"").append(invitees[i].getUri().encode()).append("\" " +
                            "cc:copyControl=\"to\"/>").append("\r\n");
                }
            }
            payload.append(" </list>").append("\r\n");
            payload.append("</resource-lists>").append("\r\n");
            payload.append("\r\n");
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
            String rtpText = " RTP/AVP 97";
            // As in the plain type-16 build, the secure profile depends only on the secure-RTP
            // setting.
            if (configProfile.getPoc().getRtp().isUseSecure())
                rtpText = " RTP/SAVP 97";
            payload.append("m=video ").append(rtpPort).append(rtpText).append("\r\n");
            payload.append("a=rtpmap:97 H264/90000").append("\r\n");
            payload.append("a=fmtp:97 profile-level-id=42801F").append("\r\n");
            payload.append("a=rtcp:").append(rtcpPort).append("\r\n");
            payload.append("a=recvonly").append("\r\n");
            payload.append("m=application 29244 udp TBCP").append("\r\n");
            payload.append("a=fmtp:TBCP poc_sess_priority=1; poc_lock=0; gnk_poc_priority=2").append("\r\n");
            ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
            req.setContent(payload, contentTypeHdr);
        }
        addProxyAuthorizationHeader(req);
        return req;
    }


	

	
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
		// The To header names the participating-server URI without a tag. The Call-ID is new and
		// CSeq starts at 1, so each build starts a new dialog.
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
		// This builder always routes through the configured registrar, regardless of IMS username
		// style.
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
		
		Header answerModeHdr = headerFactory.createHeader("Answer-Mode", "Manual");
		req.addHeader(answerModeHdr);
		
		// The client-id type is "Encrypted" when end-to-end SRTP is on, and "Normal" otherwise.
		String type = "Normal";        	
        if(pocService.getRtpManager().isUseSrtpE2E()) {
        	type = "Encrypted";
        }
		/**
		 * Payload
		 */
		StringBuffer payload = new StringBuffer();
		
		// Types 1 and 2 send the SDP and an MCPTT info document as a two-part multipart built by
		// createMultipartMimeContent, with parts paired to types and subTypes by index.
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
			
			if (sessiontype == 2) {
				sessionTypeStr = "chat";
			} else if (sessiontype == 1) {
				sessionTypeStr = "prearranged";
			}
			
			String emergency = "";
			// Type 1 (prearranged) always carries emergency-ind and alert-ind set to true.
			if (sessiontype == 1) {
				emergency = "<emergency-ind type=\"Normal\">\n<mcpttBoolean>true</mcpttBoolean>\n</emergency-ind>\n<alert-ind type=\"Normal\">\n<mcpttBoolean>true</mcpttBoolean>\n</alert-ind>\n";
			}
			
			// The group URI is lowercased inside mcpttURI, while the client id keeps the user
			// URI's case.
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
			
		} else if (sessiontype == 4 || sessiontype == 8) {
			
			// Types 4 and 8 are written by hand: an MCPTT info part of session type private, then
			// the SDP, then the participant list. The invitees array must not be null here,
			// because the loop below reads its length directly.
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
			// One entry per invitee, with the encoded URI and copy control "to".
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
			
			// The group URI is lowercased and made to end with exactly one ";stream=video".
			// "sip:g1@host;stream=video" keeps a single copy, and "sip:G1@host" becomes
			// "sip:g1@host;stream=video".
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
			
			// As in createVideoInviteOk, the secure profile and the security precondition need
			// both video encryption allowance and the secure-RTP setting.
			if (SipManager.allowVideoEncryption() && configProfile.getPoc().getRtp().isUseSecure()) {
				payload.append("a=des:sec mandatory e2e sendrecv").append("\r\n");
				rtpText = " RTP/SAVP 97";
			}

			payload.append("m=video ").append(rtpPort).append(rtpText).append("\r\n");
			payload.append("a=rtpmap:97 H264/90000").append("\r\n");
			payload.append("a=fmtp:97 profile-level-id=42801F").append("\r\n");
			payload.append("a=recvonly").append("\r\n");
			payload.append("a=rtcp:").append(rtcpPort).append("\r\n");
			payload.append("m=application 29244 udp TBCP").append("\r\n");
			payload.append("a=fmtp:TBCP poc_sess_priority=1; poc_lock=0; gnk_poc_priority=2").append("\r\n");
			payload.append("\r\n");
			payload.append("--").append("gnkboundary").append("--").append("\r\n");

			ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("multipart", "mixed");
			contentTypeHdr.setParameter("boundary", "gnkboundary");
			req.setContent(payload,contentTypeHdr);
		}
		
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
	
	// Indicator 0 starts a new Call-ID; any other value reuses the dialog's Call-ID, so a nonzero
	// indicator needs a dialog.
	CallIdHeader callIdHdr = null;
	// Without a dialog CSeq starts at 1; with a dialog it is the local sequence number plus 1.
	CSeqHeader cSeqHdr = null;
	//Create Call-id header
	
	if (emergency_indicator == 0) {
		callIdHdr = createCallIdHdr(null);
	} else {
		callIdHdr = dialog.getCallId();
	}
	
	//Create CSeq header
	
	if (dialog == null) {
		cSeqHdr = createCSeqHdr(1L, Request.INVITE);
	} else {
		cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 1L, Request.INVITE);
	}
	
	// Indicator 3 overrides this with plus 2. With a local sequence number of 5, indicator 3 gives
	// CSeq 7 and indicator 1 gives 6.
	if (emergency_indicator == 3) {
		cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 2L, Request.INVITE);
	}
	
	FromHeader fromHdr = createFromHdr(user);
	
	// Indicators 1 and 3 reuse the dialog's local party and tag in From, so the INVITE stays
	// inside the existing dialog.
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
	
	Header answerModeHdr = headerFactory.createHeader("Answer-Mode", "Manual");
	req.addHeader(answerModeHdr);

	// For indicators 1 and 3, a second Contact holding the dialog's remote target is added when
	// the dialog has one.
	if (emergency_indicator == 1 || emergency_indicator == 3) {
		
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
	
	if (sessiontype == 2) {
		sessionTypeStr = "chat";
	} else if (sessiontype == 1) {
		sessionTypeStr = "prearranged";
	}
	
	String emergency = "";
	
	// Indicators 1 and 3 add emergency and alert elements set to true, and -1 adds them set to
	// false. 0 and any other value add neither.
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





    /**
     * The ad-hoc group is built from the conference-factory URI in the device configuration, and
     * the session type is 4.
     */
    public Request createInviteAdhocOD(PocSession sess, User user, User[] invitees, boolean queuing,
                                       int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                       long sessionId, long version, net.ralmevan.omasdk.omapoc.media.MediaManager mediaManager, Address serviceRoute) throws ParseException, InvalidArgumentException {


        PocGroupUri pocGroupUri = new PocGroupUri(configProfile.getDeviceConfiguration().getCONFFCTYURI());
        PocGroup pocGroup = PocGroup.createAdhocPocGroup(pocGroupUri);

        Request req = null;
        // Forced TLS builds once for tls and passes no service route.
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
            // The UDP build is measured; forced TCP or an encoding longer than UDP_PACKET_MTU
            // rebuilds it for TCP, otherwise it stays on UDP.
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

        // The UDP build is always made first and then replaced as in createPlaceMediaOffHoldOD:
        // for TLS when forced, kept when UDP is forced, and for TCP when forced or when the
        // encoded size exceeds UDP_PACKET_MTU.
        Request   req = createInviteODAmbientListening(sess, 4, user, pocGroup, invitees, queuing, tb_priority,
                timestamp, tb_granted, poc_sess_priority, poc_lock, sessionId, version, "udp", mediaManager, serviceRoute);

        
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

        // The dialog's local tag is written into the request's own To header before createResponse
        // copies it, so both the response and the stored request carry that tag. With no dialog or
        // no tag, To stays as received.
        ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);
        if (trans.getDialog() != null && trans.getDialog().getLocalTag() != null)
            toHdr.setTag(trans.getDialog().getLocalTag());
        // Any status code can be passed; only the required headers are copied and no body is
        // added.
        resp = messageFactory.createResponse(statusCode, req);
        return resp;
    }

    public Request createInviteChatOD(PocSession sess, User user, PocGroup group, boolean queuing,
                                      int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                      long sessionId, long version, MediaManager mediaManager, Address serviceRoute) throws ParseException, InvalidArgumentException {
        // Delegates with emergency indicator 0 and no dialog, which the MCPTT chat builder accepts
        // because it reads the dialog only for nonzero indicators.
        return createInviteChatOD(sess, user, group, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock,
                sessionId, version, mediaManager, serviceRoute, 0, null);
    }

    public Request createInviteChatOD(PocSession sess, User user, PocGroup group, boolean queuing,
                                      int tb_priority, boolean timestamp, boolean tb_granted, boolean poc_sess_priority, boolean poc_lock,
                                      long sessionId, long version, MediaManager mediaManager, Address serviceRoute, Dialog dialog) throws ParseException, InvalidArgumentException {
        Request req = null;
        // Forced TLS builds for tls and forced UDP for udp. In every other case the chat INVITE is
        // built directly for tcp, and no UDP size measurement is made.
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
        // Same transport choice, passing the emergency indicator and dialog on to the
        // eighteen-argument builder.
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
        // Builds a chat-type (session type 2) INVITE with the same transport choice: TLS or UDP
        // when forced, TCP otherwise.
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
        // Pre-arranged is session type 1 and never passes a service route. TLS or UDP is used when
        // forced; otherwise the UDP build is measured and rebuilt for TCP when TCP is forced or
        // the build is too large.
        if (SipManager.isAlwaysUseTls()) {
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
        // Video is session type 16, sent through the same TLS, UDP or TCP choice as the chat
        // builders.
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

        // The request URI and To name the participating server on the user's host. Call-ID and
        // CSeq (local sequence number plus 1) come from the dialog, so dialog must not be null.
        javax.sip.address.SipURI requestUri = addressFactory.createSipURI("mcpttparticipating", user.getUri().getHost());
        javax.sip.address.Address toUriAddr = addressFactory.createAddress(requestUri.toString());
        ToHeader toHdr = headerFactory.createToHeader(toUriAddr, null);

        CallIdHeader callIdHdr = dialog.getCallId();
        CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 1, "INVITE");

        FromHeader fromHdr = createFromHdr(user);
        Request req = messageFactory.createRequest(requestUri, Request.INVITE, callIdHdr, cSeqHdr, fromHdr,
                toHdr, createViaHdr(transport), createMaxForwardsHdr());

        req.addHeader(createContactHdr(user));

        Address routeAddress =
                addressFactory.createAddress(
                        "<sip:" + IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress()) +
                                ":" + configProfile.getSip().getRegistrar().getPort() +
                                ";lr>");
        RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
        req.addHeader(routeHdr);

        Header pPreferedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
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

        Header answerModeHdr = headerFactory.createHeader("Answer-Mode", "Manual");
        req.addHeader(answerModeHdr);

        // The client-id type follows end-to-end SRTP, as in the other MCPTT builders.
        String type = "Normal";
        if (pocService.getRtpManager().isUseSrtpE2E()) {
            type = "Encrypted";
        }


        StringBuffer payload = new StringBuffer();
        payload.append("v=0").append("\r\n");
        payload.append("o=").append(user.getUri().getUser()).append(" ").append(sessionId).append(" ").append(version).append(" IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
        payload.append("s=chat").append("\r\n");
        payload.append("c=IN IP").append(IPAddressHelper.getIPVersionNumber(addrs)).append(" ").append(IPAddressHelper.getFormattedAddress(addrs)).append("\r\n");
        payload.append("t=0 0").append("\r\n");

        // attributes (including candidate attributes) and media supported by this UE
        payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false, rtpPort, rtcpPort, addrs));

        ContentTypeHeader cth = createContentTypeHdr("multipart", "mixed");
        cth.setParameter("boundary", "gnkboundary");


        String[] types = {"application", "application"};
        String[] subTypes = {"sdp", "vnd.3gpp.mcptt-info+xml"};


        String sessionTypeStr = "";
        if (sessionType == 2) {
            sessionTypeStr = "chat";
        }
        if (sessionType == 1) {
            sessionTypeStr = "prearranged";
        }


        // This builder never adds emergency or alert elements.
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

        // Parts are the SDP and then the MCPTT info document, paired with types and subTypes by
        // index.
        String[] docs = {payload.toString(), mcpttDoc};

        MultipartMimeContent mmc = messageFactory.createMultipartMimeContent(cth, types, subTypes, docs);

        req.setContent(mmc, cth);

        addProxyAuthorizationHeader(req);

        return req;
    }




   /**
    * Create ACK message
    * 
    * @param dialog
    * @param responseEvent
    */
    public Request createInviteOkAck(Dialog dialog, ResponseEvent responseEvent) throws InvalidArgumentException,
            SipException,
            ParseException {

        // The cast expects a NIST SIPResponse. The ACK's request URI is the 200 OK's Contact, and
        // From and To come from the response, so To carries the remote tag.
        SIPResponse resp = (SIPResponse) responseEvent.getResponse();
        Request req = responseEvent.getClientTransaction().getRequest();

        CallIdHeader callIdHdr = (CallIdHeader) dialog.getCallId();

        FromHeader fromHdr = (FromHeader) resp.getFrom();
        ContactHeader contactHdr = (ContactHeader) resp.getHeader(ContactHeader.NAME);
        SipURI requestUri = (SipURI) contactHdr.getAddress().getURI();
        ToHeader toHdr = (ToHeader) resp.getHeader(ToHeader.NAME);
        @SuppressWarnings("rawtypes")
        ArrayList<ViaHeader> viaHeaders = new ArrayList<ViaHeader>();

        // Via headers come from the original INVITE, in order.
        ListIterator listIterator = req.getHeaders(ViaHeader.NAME);
        while (listIterator.hasNext()) {
            viaHeaders.add((ViaHeader) listIterator.next());
        }

        // same CSeq number as in INVITE
        CSeqHeader cSeqHdr = (CSeqHeader) resp.getCSeq();
        // The response's own CSeq header object has its method changed to ACK and is reused, so
        // the ACK keeps the INVITE's sequence number; the response object is altered as well.
        cSeqHdr.setMethod(Request.ACK);

        Request ack = messageFactory.createRequest(
                requestUri,
                Request.ACK,
                callIdHdr,
                cSeqHdr,
                fromHdr,
                toHdr,
                viaHeaders,
                createMaxForwardsHdr());

        // Each Record-Route is inserted at the front of the Route list, which reverses the
        // response's order: Record-Route A then B becomes Route B then A.
        RecordRouteList routes = resp.getRecordRouteHeaders();
        if (routes != null) {
            Iterator itr = routes.iterator();
            while (itr.hasNext()) {
                RecordRouteHeader recordRouteHdr = (RecordRouteHeader) itr.next();

                Address routeAddress = recordRouteHdr.getAddress();
                RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
                ack.addFirst(routeHdr);
            }
        }

        ProxyAuthorizationHeader reqProxyAuthorizationHdr =
                (ProxyAuthorizationHeader) req.getHeader(ProxyAuthorizationHeader.NAME);
        
        // If the INVITE carried Proxy-Authorization, a fresh one is computed for the ACK from the
        // same nonce, qop and cnonce.
        if(reqProxyAuthorizationHdr != null) {
            // Cutting off the scheme name leaves the parameter list, for example " username=\"u\",
            // nonce=\"abc\", nc=00000001".
            String s = ((SIPHeader) reqProxyAuthorizationHdr).getHeaderValue().substring(reqProxyAuthorizationHdr.getScheme().length());
            Hashtable<String, String> authParams = new Hashtable<String, String>();
            // The parameter list after the scheme is split on commas into name=value pairs. A pair without '=' is
            // dropped, and surrounding double quotes are removed. For example, nonce="abc" becomes
            // nonce -> abc.
            StringTokenizer st = new StringTokenizer(s, ",");
            while (st.hasMoreElements()) {
                String nameValue = (String) st.nextElement();
                int index = nameValue.indexOf('=');
                if (index != -1) {
                    String name = nameValue.substring(0, index).trim();
                    String value = nameValue.substring(index + 1).trim();
                    if (value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    authParams.put(name, value);
                }
            }

            // The nonce count is read as hexadecimal and increased by one, so nc=00000001 becomes
            // 2, and a missing nc makes parseInt throw NumberFormatException. The realm passed is
            // the local user's host, and no opaque value is sent.
            String auth = (String) generateAuthResponse(Request.ACK,
                    requestUri.toString(),
                    service.getLocalUser().getUri().getHost(),
                    (String) authParams.get("nonce"),
                    (String) authParams.get("qop"),
                    Integer.parseInt((String) authParams.get("nc"), 16) + 1,
                    null,
                    (String) authParams.get("cnonce"));

            ProxyAuthorizationHeader proxyAuthorizationHdr = headerFactory.createProxyAuthorizationHeader(auth);
            ack.addHeader(proxyAuthorizationHdr);
        }
        
	logger.debug("ACK:\n" +  ack.toString());  
        return ack;
    }   
 

    public Response createMessageOk(Request req) throws ParseException {
        logger.debug("MessageOk req: " + req.toString());
        // createResponse copies the required headers. The request's To header object then gets a
        // fresh tag (which alters the request too), and setHeader puts it into the response in
        // place of the copied To.
        Response resp = messageFactory.createResponse(Response.OK, req);
        ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);
        toHdr.setTag(SipManager.createNewTag());
        resp.setHeader(toHdr);

        try {
            // Message-Id takes precedence over Report-Id, and at most one is echoed. A header that
            // is not a SIPHeader throws ClassCastException, which is ignored, so the 200 OK goes
            // out without the echo.
            if (req.getHeader("Message-Id") != null) {
                SIPHeader msgId = (SIPHeader) req.getHeader("Message-Id");
                resp.addHeader(headerFactory.createHeader("Message-Id", msgId.getValue()));
            } else if (req.getHeader("Report-Id") != null) {
                SIPHeader msgId = (SIPHeader) req.getHeader("Report-Id");
                resp.addHeader(headerFactory.createHeader("Report-Id", msgId.getValue()));
            }
        } catch (ClassCastException ce) {
            // XXX log exception
        }

        resp.addHeader(createServerHdr());
        
        logger.debug("MessageOk resp: " + resp.toString());
        return resp;
    }

   /**
    * Create CANCEL message
    * 
    * @param req INVITE request to cancel
    */
    public Request createCancel(SIPRequest req) throws ParseException, InvalidArgumentException {
        // CANCEL reuses the INVITE's request URI, Call-ID, From, To and whole Via list, with the
        // INVITE's CSeq number and the method CANCEL.
        URI requestUri = req.getRequestURI();
        CallIdHeader callIdHdr = (CallIdHeader) req.getCallId();
        FromHeader fromHdr = (FromHeader) req.getFrom();
        ToHeader toHdr = (ToHeader) req.getTo();
        ViaList viaHdr = req.getViaHeaders();
        CSeqHeader cSeqHdr = createCSeqHdr(req.getCSeq().getSeqNumber(), Request.CANCEL);

        Request cancel = messageFactory.createRequest(
                requestUri,
                Request.CANCEL,
                callIdHdr,
                cSeqHdr,
                fromHdr,
                toHdr,
                viaHdr,
                createMaxForwardsHdr());

        // The INVITE's Route headers are copied in order; with none, the CANCEL has no Route
        // header.
        if (req.getRouteHeaders() != null) {
            Iterator itr = req.getRouteHeaders().iterator();

            while (itr.hasNext()) {
                Route route = (Route) itr.next();
                
                cancel.addHeader(headerFactory.createRouteHeader(route.getAddress()));
            }
            
            return cancel;
        }

        return cancel;
    }

    public Request createReq407Req(ResponseEvent responseEvent) throws InvalidArgumentException, ParseException {
        Response resp = responseEvent.getResponse();
        // JAIN SIP's clone makes a deep copy, so the transaction's request is untouched. The
        // copy's CSeq goes up by one, and its top Via gets a new branch, making it a new
        // transaction.
        Request req = (Request) responseEvent.getClientTransaction().getRequest().clone();
        CSeqHeader cSeqHdr = (CSeqHeader) req.getHeader(CSeqHeader.NAME);
        cSeqHdr.setSeqNumber(cSeqHdr.getSeqNumber() + 1);
        
        req.setHeader(cSeqHdr);

        ViaHeader viaHdr = (ViaHeader) req.getHeader(ViaHeader.NAME);
        viaHdr.setBranch(createNewBranch());
        req.setHeader(viaHdr);
                
        ProxyAuthenticateHeader authenticateHeader = (ProxyAuthenticateHeader) resp
                .getHeader(ProxyAuthenticateHeader.NAME);

        // The digest response uses the challenge's realm, nonce, qop and opaque, with the
        // service's current nonce count. The count is increased only afterwards, so with a stored
        // count of 1 this retry uses 1 and the next one uses 2.
        String authResponse = generateAuthResponse(req.getMethod(), req.getRequestURI().toString(), authenticateHeader
                .getRealm(), authenticateHeader.getNonce(), authenticateHeader.getQop(), service.getNonceCount(),
                authenticateHeader.getOpaque(), null);

        // increase the nonce count
        service.setNonceCount(service.getNonceCount() + 1);

        ProxyAuthorizationHeader authHeader = headerFactory.createProxyAuthorizationHeader(authResponse);

        // Any old Proxy-Authorization is removed first, so the retry carries only the new
        // credentials.
        if (req.getHeader(ProxyAuthorizationHeader.NAME) != null) {
            req.removeHeader(ProxyAuthorizationHeader.NAME);
        }
        req.addHeader(authHeader);
                
        return req;
    }

    public Response createInvite408(Request req) throws ParseException {
        Response resp = messageFactory.createResponse(Response.REQUEST_TIMEOUT, req);
        return resp;
    }
    
    public Request createRefer(Address pocSessionId, Dialog sipDialog, User invitee) throws ParseException,
            InvalidArgumentException {
        
        Request req = null;

        // From is the local user with the dialog's local tag. To is the conference-factory URI
        // from the configuration with the remote tag, and CSeq is one above the local sequence
        // number.
        FromHeader fromHdr = createFromHdr(service.getLocalUser(), sipDialog.getLocalTag());
        
        String remotePartyTag = (String) sipDialog.getRemoteTag();
        ToHeader toHdr = headerFactory.createToHeader(addressFactory
                .createAddress(service.getConfigurationProfile().getDeviceConfiguration().getCONFFCTYURI()),
                remotePartyTag);
        CallIdHeader callIdHdr = (CallIdHeader) sipDialog.getCallId();
        CSeqHeader cSeqHdr = createCSeqHdr(sipDialog.getLocalSeqNumber() + 1, Request.REFER);
        
        @SuppressWarnings("rawtypes")
        ArrayList<ViaHeader> viaHeaders = createViaHdr();
        MaxForwardsHeader maxForwardsHdr = createMaxForwardsHdr();
       
        URI requestUri = addressFactory.createURI(pocSessionId.getURI().toString());
        req = messageFactory.createRequest(requestUri,
                Request.REFER, callIdHdr, cSeqHdr, fromHdr, toHdr, viaHeaders, maxForwardsHdr);
        
        // Set the Refer-To header
        if (invitee != null) {
            // Refer-To names the invitee; a null invitee throws InvalidArgumentException after the
            // request has been built.
            Address addr = addressFactory.createAddress(invitee.getUri());
            ReferToHeader referToHdr = headerFactory.createReferToHeader(addr);
            req.addHeader(referToHdr);
        } else {
            throw new InvalidArgumentException("Invitee argument is null!");
        }

        // The Contact is a bare sip URI made from the SIP manager's public address and port, with
        // no user part.
        Address contactAddr = addressFactory.createAddress("sip:" +
                    service.getSipManager().getLocalPublicAddress() + 
                    ":" + service.getSipManager().getLocalPublicPort());
        ContactHeader contactHdr = headerFactory.createContactHeader(contactAddr);
        req.addHeader(contactHdr);

        // The dialog's route set is copied into Route headers, in the set's order.
        Iterator itr = sipDialog.getRouteSet();
        while (itr.hasNext()) {
            Route route = (Route) itr.next();
            RouteHeader routeHdr = headerFactory.createRouteHeader(route.getAddress());
            req.addHeader(routeHdr);
        }
        
        addProxyAuthorizationHeader(req);
                
        return req;
    }

    public Response create486(Request req) throws ParseException {
        // 486 Busy Here, with only the headers createResponse copies from the request.
        Response resp = messageFactory.createResponse(Response.BUSY_HERE, req);
        return resp;
    }

    public Response create487(Request req) throws ParseException {
        Response resp = messageFactory.createResponse(Response.REQUEST_TERMINATED, req);
        // force the CSeq method to INVITE
        ((SIPResponse) resp).getCSeq().setMethod("INVITE");
        return resp;
    }

    public Response createNotAcceptable(Request req) throws ParseException {
        // 488 Not Acceptable Here, with only the copied headers.
        Response resp = messageFactory.createResponse(Response.NOT_ACCEPTABLE_HERE, req);
        return resp;
    }
    
    public Response createServiceUnavailable(Request req) throws ParseException {
        // 503 Service Unavailable, with only the copied headers.
        Response resp = messageFactory.createResponse(Response.SERVICE_UNAVAILABLE, req);
        return resp;
    }
    
    public Response create491Pending(Request req) throws ParseException {
        // 491 Request Pending, with only the copied headers.
        Response resp = messageFactory.createResponse(491, req);
        return resp;
    }

    /**
     * Creates the SDP media description section
     *
     * @param sess
     * @param mediaManager
     */
    private String createSdpMediaDescriptionSection(PocSession sess, MediaManager mediaManager, boolean queuing, int tb_priority, boolean timestamp, 
            boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, boolean mediaOnHold ) {
        StringBuffer payload = new StringBuffer();
        // createAudioDescriptionPart writes the m=audio line, and in secure modes the attribute
        // after it, without a final line end, which is why a CRLF is appended here.
        payload = createAudioDescriptionPart(sess, mediaManager, payload, pocService.getRtpManager().getLocalPublicRtpPort());
        payload.append("\r\n");

        // rtcp information
        payload.append("a=rtcp:").append(pocService.getRtpManager().getLocalPublicRtcpPort()).append(" IN IP")
                .append(IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress())).append(" ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");
        // mediaOnHold chooses a=sendonly; otherwise the stream is a=sendrecv.
        if ( mediaOnHold ){
            payload.append("a=sendonly").append("\r\n");
        }else{
            payload.append("a=sendrecv").append("\r\n");
        }
        // Each codec, in the enumeration's order, gets rtpmap, ptime and maxptime lines.
        // createAudioDescriptionPart walks the same enumeration, so the m=audio payload list and
        // these lines appear in the same order.
        for (Enumeration<MediaTranscoder> codecs = mediaManager.getMediaTranscoders(); codecs.hasMoreElements();) {
            MediaTranscoder codec = codecs.nextElement();

            payload.append("a=rtpmap:").append(codec.getPayloadType()).append(" ").append(codec.getCodecName())
                    .append("/").append(codec.getSamplingFrequency()).append("\r\n");

            payload.append("a=ptime:").append(codec.getPtime()).append("\r\n");

            payload.append("a=maxptime:").append(codec.getMaxptime()).append("\r\n");

            // Specify codec-specific parameters
            if (codec.getCodecSpecificParameterNames() != null) {
                // An fmtp line is written only when the codec has parameter names. Parameters
                // mode-set=7 and octet-align give "a=fmtp:98 mode-set=7; octet-align=1", with ";"
                // written before every parameter after the first.
                payload.append("a=fmtp:").append(codec.getPayloadType());

                boolean firstParam = true;

                for (Enumeration<String> paramNameEnum = codec.getCodecSpecificParameterNames(); paramNameEnum
                        .hasMoreElements();) {
                    String name = (String) paramNameEnum.nextElement();

                    if (!firstParam) {
                        payload.append(";");
                    }

                    String value = codec.getCodecSpecificParameter(name);

                    // For AMR, octet-align is not taken from the stored parameter but from the
                    // transcoder's current mode: 1 for octet-aligned, 0 otherwise.
                    if (codec instanceof AmrTranscoder
                            && codec.getCodecName().equalsIgnoreCase("AMR")
                            && name.equals("octet-align")) {
                        if (((AmrTranscoder) codec).getOperationMode().equals(
                                AmrTranscoder.OperationMode.OCTET_ALIGNED_OPERATION_MODE)) {
                            value = "1";
                        } else {
                            value = "0";
                        }
                    }

                    payload.append(" ").append(name + "=" + value);

                    if (firstParam) {
                        firstParam = false;
                    }
                }

                payload.append("\r\n");
            }
        }
        // application info
        payload.append("m=application ").append(pocService.getRtpManager().getLocalPublicRtcpPort()).append(" udp TBCP").append("\r\n");
        // The application m-line reuses the RTCP port. With queuing on and priority 1 the fmtp
        // reads "a=fmtp:TBCP queuing=1; tb_priority=1; timestamp=0; tb_granted=0;
        // poc_sess_priority=0; poc_lock=0".
        payload.append("a=fmtp:TBCP queuing=").append(queuing?"1":"0")
            .append("; tb_priority=").append(tb_priority)
            .append("; timestamp=").append(timestamp?"1":"0")
            .append("; tb_granted=").append(tb_granted?"1":"0")
            .append("; poc_sess_priority=").append(poc_sess_priority?"1":"0")
            .append("; poc_lock=").append(poc_lock?"1":"0")
            .append("\r\n");
                

        return payload.toString();
    }

    /**
     * Creates the "a=crypto attribute" SDP set
     */
    private String createCryptoAttribute(PocSession sess)
            throws SdpParseException {

    	logger.debug("SipMessageFactory.createCryptoAttribute");

        SrtpSDesFactory mSrtpFactory = new SrtpSDesFactory();
        SrtpCryptoAttribute cryptoAttribute = null;

        // The SRTP suite follows RtpManager.isStrongEncryption(): AES-256 counter mode when it is
        // set, AES-128 counter mode otherwise, both with an 80-bit HMAC-SHA1 tag.
        if (RtpManager.isStrongEncryption()){
            cryptoAttribute = mSrtpFactory.createCryptoAttribute(sess.getCryptoTag(), "AES_256_CM_HMAC_SHA1_80");
        }else{
            cryptoAttribute = mSrtpFactory.createCryptoAttribute(sess.getCryptoTag(), "AES_CM_128_HMAC_SHA1_80");
        }

        if (sess != null) {
            // The generated attribute is stored on the session, so the session holds the same
            // crypto parameters that are offered in the SDP.
            sess.setClientCryptoAttribute(cryptoAttribute);
        }
        

        // create the SDP attribute
        Attribute attribute = SdpFactory.getInstance().createAttribute("crypto", cryptoAttribute.encode());

        logger.info("SipMessageFactory: cryptoAttribute:" + attribute.getName() +
                " value:" +  attribute.getValue() + "toString:" +  attribute.toString());
        logger.debug("SipMessageFactory:  crytpo attribute  [" + attribute.toString() + "]");

        // The attribute's text form, as the SDP library formats it, is added to the media
        // description.
        return attribute.toString();
    }
    
    private String createSdpMediaDescriptionSection(PocSession sess, MediaManager mediaManager, boolean queuing, int tb_priority, boolean timestamp, 
            boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, boolean mediaOnHold, int rtpPort, int rtcpPort, String address) {
        StringBuffer payload = new StringBuffer();
        // Same layout as the nine-argument builder, but the RTP and RTCP ports and the address
        // come from the arguments instead of the shared RTP manager.
        payload = createAudioDescriptionPart(sess, mediaManager, payload, rtpPort);
        payload.append("\r\n");

        // rtcp information
        payload.append("a=rtcp:").append(Integer.toString(rtcpPort)).append(" IN IP")
                .append(IPAddressHelper.getIPVersionNumber(address)).append(" ")
                .append(IPAddressHelper.getFormattedAddress(address)).append("\r\n");
        if ( mediaOnHold ){
            payload.append("a=sendonly").append("\r\n");
        }else{
            payload.append("a=sendrecv").append("\r\n");
        }
        // Codec lines follow the same enumeration order as the payload list in the m=audio line.
        for (Enumeration<MediaTranscoder> codecs = mediaManager.getMediaTranscoders(); codecs.hasMoreElements();) {
            MediaTranscoder codec = codecs.nextElement();

            payload.append("a=rtpmap:").append(codec.getPayloadType()).append(" ").append(codec.getCodecName())
                    .append("/").append(codec.getSamplingFrequency()).append("\r\n");

            payload.append("a=ptime:").append(codec.getPtime()).append("\r\n");

            payload.append("a=maxptime:").append(codec.getMaxptime()).append("\r\n");

            // Specify codec-specific parameters
            if (codec.getCodecSpecificParameterNames() != null) {
                // fmtp parameters are joined as in the nine-argument builder: "a=fmtp:<pt> a=x;
                // b=y".
                payload.append("a=fmtp:").append(codec.getPayloadType());

                boolean firstParam = true;

                for (Enumeration<String> paramNameEnum = codec.getCodecSpecificParameterNames(); paramNameEnum
                        .hasMoreElements();) {
                    String name = (String) paramNameEnum.nextElement();

                    if (!firstParam) {
                        payload.append(";");
                    }

                    String value = codec.getCodecSpecificParameter(name);

                    // For AMR, octet-align again reflects the transcoder's current operation mode.
                    if (codec instanceof AmrTranscoder
                            && codec.getCodecName().equalsIgnoreCase("AMR")
                            && name.equals("octet-align")) {
                        if (((AmrTranscoder) codec).getOperationMode().equals(
                                AmrTranscoder.OperationMode.OCTET_ALIGNED_OPERATION_MODE)) {
                            value = "1";
                        } else {
                            value = "0";
                        }
                    }

                    payload.append(" ").append(name + "=" + value);

                    if (firstParam) {
                        firstParam = false;
                    }
                }

                payload.append("\r\n");
            }
        }
        // application info
        if (isMcptt()) {
            // In MCPTT mode an a=X-nat:0 attribute closes the audio section, and the application
            // m-line uses the MCPTT format with fixed fmtp values. Otherwise the TBCP line carries
            // the caller's flags, as in the nine-argument builder.
            payload.append("a=X-nat:0").append("\r\n");
            payload.append("m=application ").append(Integer.toString(rtcpPort)).append(" udp MCPTT").append("\r\n");
            payload.append("a=fmtp:MCPTT poc_sess_priority=0;mc_queueing;mc_priority=5").append("\r\n");
        } else {
            payload.append("m=application ").append(Integer.toString(rtcpPort)).append(" udp TBCP").append("\r\n");
            payload.append("a=fmtp:TBCP queuing=").append(queuing?"1":"0")
            .append("; tb_priority=").append(tb_priority)
            .append("; timestamp=").append(timestamp?"1":"0")
            .append("; tb_granted=").append(tb_granted?"1":"0")
            .append("; poc_sess_priority=").append(poc_sess_priority?"1":"0")
            .append("; poc_lock=").append(poc_lock?"1":"0")
            .append("\r\n");
        }

        return payload.toString();
    }

    private StringBuffer createAudioDescriptionPart(PocSession sess, MediaManager mediaManager, StringBuffer payload,
            int rtpPort) {
        // Three exclusive modes are checked in order: end-to-end SRTP first, then SRTP, then plain
        // RTP. If both SRTP flags are set, the end-to-end form wins.
        if (pocService.getRtpManager().isUseSrtpE2E()) {
            // End-to-end mode writes RTP/SAVP with the payload list, then the security
            // precondition line, and no crypto attribute.
            payload.append("m=audio ").append(Integer.toString(rtpPort)).append(" RTP/SAVP");

            for (Enumeration<MediaTranscoder> codecs = mediaManager.getMediaTranscoders(); codecs.hasMoreElements();) {
                MediaTranscoder trans = codecs.nextElement();
                payload.append(" ").append(trans.getPayloadType());
            }
        
            payload.append("\r\n");

            // end-to-end SRTP security precondition
            payload.append("a=des:sec mandatory e2e sendrecv");
            return payload;
        }

        // SRTP mode writes RTP/SAVP with the payload list, then an SDES crypto attribute built by
        // createCryptoAttribute.
        if (pocService.getRtpManager().isUseSrtp()) {
            payload.append("m=audio ").append(Integer.toString(rtpPort)).append(" RTP/SAVP");

            for (Enumeration<MediaTranscoder> codecs = mediaManager.getMediaTranscoders(); codecs.hasMoreElements();) {
                MediaTranscoder trans = codecs.nextElement();
                payload.append(" ").append(trans.getPayloadType());
            }

            payload.append("\r\n");

            try {
                payload.append(createCryptoAttribute(sess));
            } catch (SdpParseException ex) {
                logger.error("****FAILED TO CREATE SRTP DESCRIPTION***********");
                payload.append("m=audio ").append(Integer.toString(rtpPort)).append(" RTP/AVP");
            }
            return payload;
        }
        
        // Plain mode writes RTP/AVP followed by each codec's payload type, in enumeration order.
        payload.append("m=audio ")
            .append(Integer.toString(rtpPort))
            .append(" RTP/AVP");

        for (Enumeration<MediaTranscoder> codecs = mediaManager.getMediaTranscoders(); codecs.hasMoreElements();) {
            MediaTranscoder trans = codecs.nextElement();
            payload.append(" ").append(trans.getPayloadType());
        }

        return payload;        
    }       

	// Builds SIP requests and responses for the PoC connector, including SDP bodies and MCPTT XML payloads.

	
	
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
		// The re-INVITE uses the dialog's Call-ID, parties and tags, with a CSeq one above the
		// local sequence number, aimed at the PoC session URI.
		CallIdHeader callIdHdr = dialog.getCallId();
        CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 1L, "INVITE");
        FromHeader fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
    	ToHeader toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());

		Request req = messageFactory.createRequest(
				pocSessionId.getURI(), "INVITE", callIdHdr, cSeqHdr, fromHdr, toHdr, 
	    		createViaHdr(), createMaxForwardsHdr());

		//Add the request Headers
	    req.addHeader(createContactHdr(user));
	    // Timer support and a 3600-second Session-Expires with the client as refresher are sent.
	    Header supportedHdr = headerFactory.createHeader("Supported", "timer");
	    req.addHeader(supportedHdr);
	    Header sessionExpiresHdr = headerFactory.createHeader("Session-Expires", "3600;refresher=uac");
	    req.addHeader(sessionExpiresHdr);
	    for(Iterator itr = dialog.getRouteSet();itr.hasNext();) {
	    	Route route = (Route)itr.next();
	    	req.addHeader(headerFactory.createRouteHeader(route.getAddress()));
	    }
	    
	    //prepare the payload
	    StringBuffer payload = new StringBuffer();
	    payload.append("v=0").append("\r\n");
	    // The origin line uses "0 0" and the shared RTP manager's address; the nine-argument
	    // builder supplies the media.
	    payload.append("o=").append(user.getUri().getUser()).append(" 0 0 IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ").append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");
	    payload.append("s=adhoc").append("\r\n");
	    payload.append("c=IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ").append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");
	    payload.append("t=0 0").append("\r\n");
	    
	    payload.append(createSdpMediaDescriptionSection(sess, mediaManager, queuing, tb_priority, timestamp, tb_granted, poc_sess_priority, poc_lock, false));
	    payload.append("\r\n");
        //end of SDP body
	    ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "sdp");
	    // A boundary parameter is set on the application/sdp Content-Type as well.
	    contentTypeHdr.setParameter("boundary", "gnkboundary");
	    
	   int emergency_indicator = 0;
	   int sessionType = 2;
	   if(emergency_indicator == 1 || emergency_indicator == 3) {
		   sessionType = 1;
	   }
	   
	   // With the indicator at 0 the plain SDP is set as the body. The multipart path through
	   // createDistressBody is taken only for nonzero values.
	   if(emergency_indicator != 0) {
		   MultipartMimeContent pl = createDistressBody(payload, contentTypeHdr, user.getUri(), sessionType, emergency_indicator, user);
		   req.setContent(pl, contentTypeHdr);
	   } else {
		   req.setContent(payload, contentTypeHdr);
	   }
	   		    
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
		// Session type 2 writes "chat" and 1 writes "prearranged"; any other type leaves the
		// element empty.
		if(sessionType == 2) {
			sessionTypeStr = "chat";
		} else
		if(sessionType == 1) {
			sessionTypeStr = "prearranged";
		}
		
		String[] types = { "application", "application" };
		String[] subTypes = { "sdp", "vnd.3gpp.mcptt-info+xml"};

	    String type = "Normal";
	    if(pocService.getRtpManager().isUseSrtpE2E())
	      type = "Encrypted";

	    // Indicators 1 and 3 add emergency and alert elements set to true, and -1 adds them set to
	    // false. 0 adds neither.
	    if(emergency_indicator == 1 || emergency_indicator == 3) {
	    	emergency = "<emergency-ind type=\"Normal\">\n" + 
		    		"<mcpttBoolean>true</mcpttBoolean>\n" + 
		    		"</emergency-ind>\n" + 
		    		"<alert-ind type=\"Normal\">\n" + 
		    		"<mcpttBoolean>true</mcpttBoolean>\n" + 
		    		"</alert-ind>\n";
	    		
	    }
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
	    
		// The SDP text and the MCPTT info document are paired with types and subTypes by index and
		// joined under the given Content-Type.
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
		// The 200 OK to OPTIONS carries an SDP built from the shared RTP manager's address and
		// ports, with fresh origin id and version.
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
		boolean timestamp = false, tb_granted = false, poc_lock = false, poc_sess_priority = false, queuing;
	    int tb_priority = 1;
		// Floor-control flags are fixed except queuing, which follows the configuration.
		if(service.getConfigurationProfile().getPoc().getQueuingSupport() == true) {
			queuing = true;
		} else {
			queuing = false;
		}
		// The media section comes from the cached codec table, not from a MediaManager, so no
		// session is needed.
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
		// The table is filled on first use and reused afterwards.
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
	        // Each configured class name is loaded through this class's loader, and its public
	        // constructors are examined.
	        Constructor[] constructors = getClass().getClassLoader().loadClass(audioClass).getConstructors();
	        MediaTranscoder trans;
	        for (c = 0; c < constructors.length; c++) {
	          Constructor constructor = constructors[c];
	          // Only construct a transcoder if the constructor takes enum Codec as argument
	          Class [] constClasses = constructor.getParameterTypes();
	          // Only a public constructor taking exactly one Codec is used, so each configured
	          // class adds at most one transcoder under its codec name.
	          if(constClasses.length == 1 &&
	             constClasses[0] == Codec.class) {
	            trans = (MediaTranscoder)constructor.newInstance(confProfile.getPoc().getCodecs().getCodecsItem()[i].getCodec());
	            mediaTranscoders.put(trans.getCodecName(), trans);
	          }
	        }       
	      }
		  } catch (Exception e) {
			// Any failure stops loading the remaining codecs. The partly filled table stays
			// non-null, so later calls reuse it and do not retry.
			e.printStackTrace();
		  }
		}
		// The payload list follows the Hashtable's internal order, not the configuration order.
		Enumeration<MediaTranscoder> codecs = mediaTranscoders.elements();
		while(codecs.hasMoreElements()) {
			MediaTranscoder trans = (MediaTranscoder)codecs.nextElement();
			payload.append(" ").append(trans.getPayloadType());//Add the payload type
		}
		payload.append("\r\n");
		
		payload.append("a=rtcp:").append(pocService.getRtpManager().getLocalPublicRtcpPort()).append(" IN IP" + IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress()) + " ").append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");	
		
		//a=sendonly/sendrecv
		if(mediaOnHold) {
			payload.append("a=sendonly").append("\r\n");
		} else {
			payload.append("a=sendrecv").append("\r\n");
		}
		// The second pass walks the same unchanged table, so the attribute lines appear in the
		// same order as the payload list.
		codecs = mediaTranscoders.elements();
		while(codecs.hasMoreElements()) { //Add the rtp map attributes
			MediaTranscoder codec = (MediaTranscoder)codecs.nextElement();
			payload.append("a=rtpmap:").append(codec.getPayloadType()).append(" ").append(codec.getCodecName()).append("/").append(codec.getSamplingFrequency()).append("\r\n");
			payload.append("a=ptime:").append(codec.getPtime()).append("\r\n");
			payload.append("a=maxptime:").append(codec.getMaxptime()).append("\r\n");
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
						// As in the other builders, AMR's octet-align reflects the transcoder's
						// current operation mode.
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
		
		// The TBCP fmtp line carries the flags as 0 or 1, and the priority as a number.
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
		// The OPTIONS request reuses the dialog's Call-ID, parties and tags and targets the PoC
		// session URI.
		CallIdHeader callIdHdr = dialog.getCallId();
	    // This OPTIONS request carries the next local sequence number of the dialog.
	    CSeqHeader cSeqHdr = headerFactory.createCSeqHeader(dialog.getLocalSeqNumber() + 1L, "OPTIONS");
	    FromHeader fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
		ToHeader toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());

		Request req = messageFactory.createRequest(
				pocSessionId.getURI(), "OPTIONS", callIdHdr, cSeqHdr, fromHdr, toHdr, 
	    		createViaHdr(), createMaxForwardsHdr());

		//Add the request Headers
	    req.addHeader(createContactHdr(user));
	    // Route headers follow the dialog's route set, in order.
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
		// The request URI is the recipient, as a tel URL or a SIP URI.
		if(recipient.getUri().isTelURI()) {
			recipientUri = addressFactory.createTelURL(recipient.getUri().getUser());
		} else {
			recipientUri = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
		}
		CSeqHeader cSeqHeader 		= headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
		// To names the emergency alert group, wrapped as a chat group, rather than the recipient.
		ToHeader toHeader 			= createToHdr(PocGroup.createChatPocGroup(new PocGroupUri(emergencyAlertGroup)), null);
		Request req = messageFactory.createRequest(
				recipientUri, "MESSAGE", createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
				toHeader, createViaHdr(), createMaxForwardsHdr());
		req.addHeader(createContactHdr(service.getLocalUser()));
		// The local user's URI, lowercased, becomes the client id in the body; it stays empty if
		// the URI text is null.
		if(service.getLocalUser().getUri().toString() != null) {
			dipatcherUser = service.getLocalUser().getUri().toString().toLowerCase();
		}
	    // A loose Route to the configured registrar is always added.
	    Address routeAddress = addressFactory.createAddress("<sip:" + IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress()) + ":" + configProfile.getSip().getRegistrar().getPort() + ";lr>");
	    RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
	    req.addHeader(routeHdr);
	    Header acceptContactHdr = null;
	    //Add the required headers as per MCPTT
	    acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
	    // Both the MCPTT feature tag and the ICSI reference are required through two
	    // Accept-Contact headers.
	    req.addHeader(acceptContactHdr);
	    acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
	    req.addHeader(acceptContactHdr);
	    Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
	    req.addHeader(pAssertedServiceHdr);
	    Header pAssertedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
	    req.addHeader(pAssertedIdentityHdr);
	    
	    req.addHeader(createUserAgentHdr());
	    addProxyAuthorizationHeader(req);
		
	    StringBuffer payload = new StringBuffer();
	    // The body names the lowercased local user as client, the lowercased alert group as
	    // request URI and the lowercased recipient as originator, with alert-ind set to false.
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
	    payload.append("<mcpttURI>" + recipient.getUri().getUri().toLowerCase() + "</mcpttURI>").append("\r\n");
	    payload.append("</originated-by>").append("\r\n");
	    payload.append("<alert-ind type=\"Normal\">").append("\r\n");
	    payload.append("<mcpttBoolean>false</mcpttBoolean>").append("\r\n");
	    payload.append("</alert-ind>").append("\r\n");
	    payload.append("</mcptt-Params>").append("\r\n");
	    payload.append("</mcpttinfo>").append("\r\n");
	    // An empty line with CRLF ends the body.
	    payload.append("").append("\r\n");
	    ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader("application", "vnd.3gpp.mcptt-info+xml");
	    req.setContent(payload, contentTypeHdr);
	    logger.debug("SIPMESSAGEFACTORY:- createCancelEmergencyRequest -> req:\n" + req.toString());
	    return req;
	}

}
