package net.ralmevan.omasdk.core;

import gov.nist.javax.sip.header.RecordRouteList;
import gov.nist.javax.sip.message.MessageFactoryExt;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Random;
import java.util.Vector;

import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.address.Address;
import javax.sip.address.AddressFactory;
import javax.sip.address.SipURI;
import javax.sip.address.URI;
import javax.sip.header.AcceptHeader;
import javax.sip.header.AuthenticationInfoHeader;
import javax.sip.header.AuthorizationHeader;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.EventHeader;
import javax.sip.header.ExpiresHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.Header;
import javax.sip.header.HeaderFactory;
import javax.sip.header.MaxForwardsHeader;
import javax.sip.header.ProxyAuthorizationHeader;
import javax.sip.header.RecordRouteHeader;
import javax.sip.header.RequireHeader;
import javax.sip.header.RouteHeader;
import javax.sip.header.ServerHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.UserAgentHeader;
import javax.sip.header.ViaHeader;
import javax.sip.header.WWWAuthenticateHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.IUri;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SipMessageFactory {
      
	
	public SipMessageFactory(SipService service){		
		this.service = service;
		this.sipManager = service.getSipManager();
		this.configProfile = service.getConfigurationProfile();
    	this.addressFactory = sipManager.getAddressFactory();
        this.headerFactory = sipManager.getHeaderFactory();
        this.messageFactory = sipManager.getMessageFactory();	
	}
	/**
	 * The cached instance is a per-object field, so each factory caches at most one other factory.
	 * The service argument is used only on the first call.
	 */
	public SipMessageFactory getInstance(SipService service){
		if (this.instance==null)
				instance = new SipMessageFactory(service);
		return instance;
	}
	public AddressFactory getAddressFactory(){
		return addressFactory;
	}
	
	public HeaderFactory getHeaderFactory(){
		return headerFactory;
	}

	/** Hexadecimal digits used to hexify digests. */
	protected final static String HEXADECIMAL_SET = "0123456789abcdef";
	
	/** The UDP IP packet MTU. **/
    protected static int UDP_PACKET_MTU = 1300;
    
    /** Logger. */
    public static Logger logger = LogManager.getLogger(SipMessageFactory.class.getName());
	
	
	/** The service instance in use of this API. */
    protected SipService service;

	/** address to the current instance */
	private SipMessageFactory instance;
	
	/** SIP manager. */
    protected SipManager sipManager;
	
	/** Configuration Profile */
	protected Profile configProfile;  
	
	/** Address factory. */
	protected AddressFactory addressFactory;
	
	/** Header factory. */
	protected HeaderFactory headerFactory;

	/** Message factory. */
	protected MessageFactoryExt messageFactory;
	
	/** Boundary token. */
	public static final String BOUNDARY = "gnkboundary";
	
	/** Token to mark the end of line. */
	public static final String ENDL = "\r\n";
	
	/**
	 * Create a call-id header using a custom call-id.
	 * 
	 * @param callId
	 *            the call-id to insert in the header, if null generate a new call-id.
	 * @return the header generated.
	 * @throws ParseException 
	 */    	
	public CallIdHeader createCallIdHdr(String callId) throws ParseException {
		CallIdHeader callIdHeader;
		// A null or empty call-id asks the SIP provider for a fresh one.
		if ((callId == null) || (callId.length() == 0)) {
			callIdHeader = sipManager.getSipProvider().getNewCallId();
		} else {
			callIdHeader = headerFactory.createCallIdHeader(callId);
		}
		
		return callIdHeader;
	}

	/**
	 * Create a contact header using the transport and feature tags of the current mode.
	 * 
	 * @param pocUser the local user.
	 * @return the header generated.
	 * @throws ParseException 
	 */
	public Header createContactHdr(User pocUser) throws ParseException {
		// The transport parameter follows the forced-transport flags in the order TLS, TCP, UDP.
		// With none forced, it is left off. MCPTT mode puts its tag in the SIP URI and the ICSI
		// reference in the header; otherwise only PoC feature tags are used.
		if (isMcptt()){
			
			if (SipManager.isAlwaysUseTls()) {
				return createContactHdr(pocUser, "tls",  
						new String []{"+g.3gpp.mcptt"},
						new String []{"+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\""});
			} else if (SipManager.isAlwaysUseTcp()) {
				return createContactHdr(pocUser, "tcp",  
						new String []{"+g.3gpp.mcptt"},
						new String []{"+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\""});
			} else if(SipManager.isAlwaysUseUdp()){
				return createContactHdr(pocUser, "udp", 
						new String []{"+g.3gpp.mcptt"},
						new String []{"+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\""});		
			} else {
				return createContactHdr(pocUser, null, 
						new String []{"+g.3gpp.mcptt"},
						new String []{"+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\""});
			}			
		} else {
			if (SipManager.isAlwaysUseTls()) {
				return createContactHdr(pocUser, "tls", 
						new String []{"+g.poc.talkburst","+g.poc.groupad"});
			} else if (SipManager.isAlwaysUseTcp()) {
				return createContactHdr(pocUser, "tcp", 
						new String []{"+g.poc.talkburst","+g.poc.groupad"});
			} else if(SipManager.isAlwaysUseUdp()){
				return createContactHdr(pocUser, "udp", 
						new String []{"+g.poc.talkburst","+g.poc.groupad"});
			} else {
				return createContactHdr(pocUser, null, 
						new String []{"+g.poc.talkburst","+g.poc.groupad"});
			}
		}		
	}

	/**
	 * Create a contact header.
	 * 
	 * @param pocUser the local user.
	 * @param transport the transport param to be used
	 * @return the header generated.
	 * @throws ParseException 
	 */
	public Header createContactHdr(User pocUser, String transport) throws ParseException {		
		// A forced TLS setting overrides the transport argument. This overload always uses the PoC
		// feature tags, even in MCPTT mode.
		if (SipManager.isAlwaysUseTls()) {
			transport = "tls";				
        }
        		
		return createContactHdr(pocUser, transport, 
				new String []{"+g.poc.talkburst","+g.poc.groupad"});
	}    	
	/**
	 * Create a contact header.
	 * 
	 * @param pocUser the local user.
	 * @param featuresTags the feature tags to be sent in the header.
	 * @return the header generated.
	 * @throws ParseException 
	 */
	public Header createContactHdr(User pocUser, String []featuresTags) throws ParseException {
		return createContactHdr(pocUser, null, featuresTags);			
	}
	
	/**
	 * Create a contact header.
	 * 
	 * @param pocUser the local user.
	 * @param transport the transport param to be used
	 * @param featuresTags the feature tags to be sent in the header.
	 * @return the header generated.
	 * @throws ParseException 
	 */
	public Header createContactHdr(User pocUser, String transport, String []featuresTags) throws ParseException {
		return createContactHdr(pocUser, transport, null, featuresTags);			
	}

	/**
	 * Create a contact header.
	 * 
	 * @param pocUser the local user.
	 * @param transport the transport param to be used (e.g. tls)
	 * @param sipParameters the sip parameters to be used (e.g. g.3gpp.mcptt)
	 * @param featuresTags the feature tags to be sent in the header (e.g. g.3gpp.icsi-ref)
	 * @return the header generated.
	 * @throws ParseException 
	 */
	public Header createContactHdr(User pocUser, String transport, String []sipParameters, String []featuresTags) throws ParseException {
		
		// The Contact uses the public address and port from the SIP manager, with the user part of
		// the given user.
		SipURI contactSipUri = addressFactory.createSipURI(pocUser.getUri().getUser(),
        		sipManager.getLocalPublicAddress());
        contactSipUri.setPort(sipManager.getLocalPublicPort());        
		if (transport != null && transport.length()>0) {
			contactSipUri.setTransportParam(transport);
		}	
		// All parameters are joined into one name with a leading ';' and set with a null value.
		// For example, {"+g.3gpp.mcptt"} yields ";+g.3gpp.mcptt" inside the URI.
		if (sipParameters != null) {
			String sipParametersValue = "";
			for (int i=0;i<sipParameters.length;i++) {
				sipParametersValue = sipParametersValue + ";" + sipParameters[i];
			}
			contactSipUri.setParameter(sipParametersValue, null);
		}
		Address contactAddress = addressFactory.createAddress(contactSipUri);
		String contactHeaderValue = contactAddress.toString();
		
		// Feature tags go after the closing '>' of the address, so they become header parameters
		// rather than URI parameters. For example, <sip:u@h:p>;+g.poc.talkburst.
		if (featuresTags !=  null) {
			for (int i=0;i<featuresTags.length;i++){
				contactHeaderValue = contactHeaderValue + ";" + featuresTags[i];
			}
		}
		Header contactHeader = headerFactory.createHeader("Contact", contactHeaderValue);		
		return contactHeader;
	}
	
	/**
	 * Create a CSeq header.
	 * 
	 * @param seq the sequence number.
	 * @param method the method of the request.
	 * @return the header generated.
	 * @throws ParseException 
	 * @throws InvalidArgumentException 
	 */
	public CSeqHeader createCSeqHdr(long seq, String method) throws ParseException, InvalidArgumentException {
		return headerFactory.createCSeqHeader(seq, method);
	}

	/** A set of characters that may be used to generate branch parameters. */
	protected static final String branchCharset = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789";

	/** The branch id magic cookie */
	private static final String BRANCH_MAGIC_COOKIE = "z9hG4bK";

	/** The length of branch parameters for tags of transactions. */
	protected static final int BRANCH_LENGTH = 16;
	
	/** The length of the tags. */
	protected static final int TAG_LENGTH = 8;

	/** Random number generator. */
	protected static Random randomGenerator = new SecureRandom();

	/** The sequence number for requests. */
	protected long cSeqMessageInc = 1;

	/**
	 * Generate a new tag made of random decimal digits.
	 * 
	 * @return the tag string
	 */
	protected static String createNewTag() {
		// The tag is 8 random decimal digits, for example "40918273", giving 10^8 possible values.
		String tag = "";
		for (int i = 0; i < TAG_LENGTH; i++) {
			tag += randomGenerator.nextInt(10);
		}
		return tag;
	}
	
	/**
	 * Generate a new random branch id starting with the magic cookie.
	 * 
	 * @return the branch id string
	 */
	public static String createNewBranch() {
		// The branch always starts with the magic cookie and is padded to 16 characters in total:
		// 7 cookie characters plus 9 drawn from the 62-character set.
		StringBuilder result = new StringBuilder(BRANCH_MAGIC_COOKIE);
		int base = BRANCH_LENGTH - BRANCH_MAGIC_COOKIE.length();
		for (int i = 0; i < base; i++) {
			// 62 equals branchCharset.length(), so every index is valid. Changing the charset
			// requires changing this bound too.
			int r = randomGenerator.nextInt(62);
			result.append(branchCharset.charAt(r));
		}

		return result.toString();
	}
    
    /**
     * Generate new originator identifier for SDP sessions.
     * 
     * @return a string containing the session id.
     */
    public static String createNewOriginSessionId() {
		// The value is wall-clock milliseconds, so two calls in the same millisecond return the
		// same id.
		long sessionId = System.currentTimeMillis();
		return Long.toString(sessionId);
	}
	
    /**
     * Generate new originator version identifier for SDP sessions.
     * 
     * @return a string containing the version id.
     */
	public static String createNewOriginVersion() {
		long sessionId = System.currentTimeMillis();
		return Long.toString(sessionId);
	}
	
	/**
	 * Create a new via header.
	 * 
	 * @param transport the transport to be used
	 * @return the via header created
	 * @throws ParseException 
	 * @throws InvalidArgumentException 
	 */
	public ArrayList createViaHdr(String transport) throws ParseException, InvalidArgumentException{

		// Each call creates a new branch, so every request gets its own Via transaction id. The
		// branch comes from SipManager, not this class's createNewBranch.
		String loginBranch = SipManager.createNewBranch();
		
		ArrayList<ViaHeader> viaHeaders=new ArrayList<ViaHeader>();	
		ViaHeader viaHeader = headerFactory.createViaHeader(
				sipManager.getLocalPublicAddress(),
				sipManager.getLocalPublicPort(),
				transport,
				null);
		// rport is requested and a valueless alias parameter is set, so replies and reuse follow
		// the NATed public address and port.
		viaHeader.setRPort();
		viaHeader.setBranch(loginBranch);
		viaHeader.setParameter("alias", null);	
						
		viaHeaders.add(viaHeader);
		return viaHeaders;
	}

	/**
	 * Create a new via header using the transport forced by the SIP manager (udp otherwise).
	 * 
	 * @return the via header created
	 * @throws ParseException 
	 * @throws InvalidArgumentException 
	 */
	public ArrayList createViaHdr() throws ParseException, InvalidArgumentException{

	    // The transport falls back to UDP whenever TLS and TCP are not forced.
	    if (SipManager.isAlwaysUseTls()) {
			return createViaHdr("tls");				
        } else if (SipManager.isAlwaysUseTcp()) {
        	return createViaHdr("tcp");
        } 
        
        return createViaHdr("udp");
	}  

	/**
	 * Create a from header using the from information contained in the user object.
	 * 
	 * @return the from header created
	 * @throws ParseException 
	 */
	public FromHeader createFromHdr(User user) throws ParseException {
		return createFromHdr(user, SipManager.createNewTag());
	}
	/**
	 * Create a from header using the from information contained in the user object.
	 * 
	 * @return the from header created
	 * @throws ParseException 
	 */
	public FromHeader createFromHdr(User pocUser, String tag) throws ParseException {

		SipURI fromAddress = addressFactory.createSipURI(
				pocUser.getUri().getUser(),
				pocUser.getUri().getHost()
		);

		Address fromNameAddress = addressFactory.createAddress(fromAddress);		

		if ( (pocUser.getDisplayName() != null) && (pocUser.getDisplayName().length() > 0)) {
			fromNameAddress.setDisplayName(pocUser.getDisplayName());
		}

		FromHeader fromHeader = headerFactory.createFromHeader(fromNameAddress, tag);

		return fromHeader;
	}

	/**
	 * Create a to header using a new tag.
	 * 
	 * @return the to header created
	 * @throws ParseException 
	 */
	public ToHeader createToHdr(User user) throws ParseException {
		
		return createToHdr(user, SipManager.createNewTag());
	}
	
	/**
	 * Create a to header using a specified tag.
	 * 
	 * @return the to header created
	 * @throws ParseException 
	 */
	public ToHeader createToHdr(User user, String tag) throws ParseException {

		Object toUri;
		// Tel URIs become a tel URL from the user part only. All other URIs become sip:user@host
		// with no display name.
		if (user.getUri().isTelURI()) {
			toUri = addressFactory.createTelURL(user.getUri().getUser());
		} else {
			toUri = addressFactory.createSipURI(
					user.getUri().getUser(),
					user.getUri().getHost()
			);
		}

		Address toNameAddress = addressFactory.createAddress((URI) toUri);
		ToHeader toHeader = headerFactory.createToHeader(toNameAddress, tag);

		return toHeader;
	}
	
	public ToHeader createToHdr(PocGroup group, String tag) throws ParseException {
		
		URI toAddress = addressFactory.createURI(
				group.getUri().getUri()
		);
		
		Address toNameAddress = addressFactory.createAddress(toAddress);
		ToHeader toHeader = headerFactory.createToHeader(toNameAddress, tag);
		
		return toHeader;
	}

	/**
	 * Creates an expires header value.
	 * 
	 * @param expires the expires value
	 * @return  the expires header
	 * @throws InvalidArgumentException 
	 */
	public ExpiresHeader createExpiresHdr(int expires) throws InvalidArgumentException {
		return headerFactory.createExpiresHeader(expires);
	}

	/**
	 * Creates a content type header.
	 * 
	 * @param contentType the content type
	 * @param contentSubType the content sub type
	 * @return  the content type header
	 * @throws ParseException 
	 */
	public ContentTypeHeader createContentTypeHdr(String contentType, String contentSubType) throws ParseException {
		return headerFactory.createContentTypeHeader(contentType, contentSubType);
	}
	
	/**
	 * Creates a max forwards header value with the value given in the UE configuration.
	 * 
	 * @return the max forwards header
	 * @throws InvalidArgumentException 
	 */
	public MaxForwardsHeader createMaxForwardsHdr() throws InvalidArgumentException {
		// The configured max-forwards value is cast to int, so values outside int range are
		// truncated.
		int maxForwards = (int) configProfile.getSip().getMaxForwards(); 
		return headerFactory.createMaxForwardsHeader(maxForwards);
	}

	/**
	 * Creates a user Agent header. 
	 * 
	 * @return the user agent header
	 * @throws ParseException 
	 */
    public UserAgentHeader createUserAgentHdr() throws ParseException {
        Vector<String> userAgent = new Vector();
        userAgent.add(service.getUserAgent());
        UserAgentHeader userAgentHeader 
           = headerFactory.createUserAgentHeader(userAgent);        

        return userAgentHeader;
    }

	/**
	 * Creates a preffered identity header. 
	 * 
	 * @param user the user identities to be used in the header
	 * @return the preferred identity header
	 * @throws ParseException 
	 */	
	public Header createPreferredIdendityHdr(User user) throws ParseException {
		SipURI toAddress = addressFactory.createSipURI(
				user.getUri().getUser(),
				user.getUri().getHost()
		);
		
		Address toNameAddress = addressFactory.createAddress(toAddress);
				
		Header hdr = headerFactory.createHeader("P-Preferred-Identity", toNameAddress.toString());
		return hdr;
	}
	
	/**
	 * Creates a server header with the user agent info. 
	 * 
	 * @return the server header
	 * @throws ParseException 
	 */
    public ServerHeader createServerHdr() throws ParseException {
        Vector<String> userAgent = new Vector();
        userAgent.add(service.getUserAgent());
        ServerHeader serverHeader
           = headerFactory.createServerHeader(userAgent);        

        return serverHeader;
    }
	
    /**
     * Creates a register request.
     * 
     * @param pocUser the sip identity used in the request
     * @param callId the call-id to be used. If null calculates a new one
     * @param cSeqNum the sequence number to be used
     * @param expires the value of the expires header
     * @return the register request
     * @throws ParseException 
	 * @throws InvalidArgumentException 
     */
	public Request createRegister(User pocUser, String callId, long cSeqNum, int expires) 
			throws ParseException, InvalidArgumentException {
		
		Request request = null;

		// Both branches route through the registrar from configuration using loose routing (;lr).
		// getFormattedAddress prepares the address for use as a host.
		if (isMcptt()) {
			SipURI requestURI = addressFactory.createSipURI(null, pocUser.getUri().getHost());	
			CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "REGISTER");	
			
			request = messageFactory.createRequest(requestURI, "REGISTER",
					createCallIdHdr(callId), cSeqHeader,
					createFromHdr(pocUser), createToHdr(pocUser, null), createViaHdr(), createMaxForwardsHdr());

			Address routeAddress = addressFactory.createAddress(
					"<sip:" + IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress()) +
					":" + configProfile.getSip().getRegistrar().getPort() + ";lr>");
			RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
			request.addHeader(routeHdr);
			request.addHeader(createContactHdr(pocUser));
			
			Header acceptContactHdr = headerFactory.createHeader(
					"Accept-Contact", "*;+g.poc.talkburst;require;explicit");
			request.addHeader(acceptContactHdr);
			
			RequireHeader requireHdr = headerFactory.createRequireHeader("pref");
			request.addHeader(requireHdr);
			
			request.addHeader(createUserAgentHdr());
			request.addHeader(createExpiresHdr(expires));
			
			// The MCPTT info body and X-Receiver header are sent only when registering (expires >
			// 0), not when deregistering.
			if (expires > 0){
				String content =
						"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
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
				request.setContent(content, createContentTypeHdr("application", "vnd.3gpp.mcptt-info+xml"));	
				request.addHeader(headerFactory.createHeader("X-Receiver", 
						IPAddressHelper.getFormattedAddress(sipManager.getLocalPublicAddress()) +
						":" + sipManager.getLocalPublicPort()));
				
			}
		} 
		else {
			SipURI requestURI = addressFactory.createSipURI(null, pocUser.getUri().getHost());	
			CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "REGISTER");	
			AcceptHeader acceptHeader = headerFactory.createAcceptHeader("application", "sdp");	
			Address routeAddress = addressFactory.createAddress(
					"<sip:" + 
					IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress()) + ":" + 
					configProfile.getSip().getRegistrar().getPort() + ";lr>");
			RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
			request = messageFactory.createRequest(requestURI, "REGISTER",
					createCallIdHdr(callId), cSeqHeader,
					createFromHdr(pocUser), createToHdr(pocUser, null), createViaHdr(), createMaxForwardsHdr());
			request.addHeader(createContactHdr(pocUser));
			RequireHeader requireHdr = headerFactory.createRequireHeader("pref");
			request.addHeader(requireHdr);
			request.addHeader(createUserAgentHdr());
			request.addHeader(createExpiresHdr(expires));
			request.addHeader(acceptHeader);
			request.addHeader(routeHdr);
			
			// Add prefferred identity
			String username = service.getLocalUser().getUri().getUser();
			
			// Add username@domain if in IMS Username Style
	        if(service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()){
				username += "@" + service.getLocalUser().getUri().getHost();
				request.addHeader(headerFactory.createHeader("P-Preferred-Identity", 
						"sip:" + username));
			}			
			// The initial REGISTER carries an Authorization header with only the username. The
			// challenged REGISTER removes it and adds full credentials.
			AuthorizationHeader authorizationHdr = headerFactory.createAuthorizationHeader("Digest username=\"" + username + "\" ");
			request.addHeader(authorizationHdr);
		}

			
		logger.debug("createRegister:" + "\n" + request.toString());
		System.err.println(request.toString());
		
		return request;
	}
	/**
	 * Creates a register request (in response to an unauthorized challenge).
	 * 
	 * @param resp the response carrying the challenge
	 * @param user the sip identity used in the request
	 * @param callId the call-id to be used. If null calculates a new one
	 * @param cSeqNum the sequence number to be used
	 * @param expires the value of the expires header
	 * @return the register request
	 * @throws ParseException 
	 * @throws InvalidArgumentException 
	 */
	public Request createRegisterUnauthorized(Response resp, User user, String callId, long cSeqNum, int expires) 
			throws ParseException, InvalidArgumentException {

		Request request = null;

		if (isMcptt()) {
			SipURI requestURI = addressFactory.createSipURI(null, user.getUri().getHost());	
			CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "REGISTER");	
			request = messageFactory.createRequest(requestURI, "REGISTER",
					createCallIdHdr(callId), cSeqHeader,
					createFromHdr(user), createToHdr(user, null), createViaHdr(), createMaxForwardsHdr());

			request.addHeader(createContactHdr(user));
			
			Header acceptContactHdr = headerFactory.createHeader(
					"Accept-Contact", "*;+g.poc.talkburst;require;explicit");
			request.addHeader(acceptContactHdr);
			request.addHeader(createUserAgentHdr());
			request.addHeader(createExpiresHdr(expires));
			Address routeAddress = addressFactory.createAddress(
					"<sip:" + IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress()) +
					":" + configProfile.getSip().getRegistrar().getPort() + ";lr>");
			RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
			request.addHeader(routeHdr);
			RequireHeader requireHdr = headerFactory.createRequireHeader("pref");
			request.addHeader(requireHdr);

			// Casting assumes the challenge response carries a WWW-Authenticate header. If it is
			// absent, getRealm below throws a NullPointerException.
			WWWAuthenticateHeader authenticateHeader = (WWWAuthenticateHeader) resp.getHeader("WWW-Authenticate");

			// Prepare credentials
			String authResponse = generateAuthResponse(request.getMethod(), requestURI.toString(),
					authenticateHeader.getRealm(),
					authenticateHeader.getNonce(),
					authenticateHeader.getQop(),
					service.getNonceCount(),
					authenticateHeader.getOpaque(),
					null);
			// The nonce count is kept on the service and increases once per generated response, so
			// each request answering the same nonce carries a new nc.
			service.setNonceCount(service.getNonceCount() + 1);

			AuthorizationHeader authHeader = headerFactory.createAuthorizationHeader(authResponse);
			// Any Authorization header already present is removed first, so the request carries
			// exactly one.
			request.removeHeader("Authorization");
			request.addHeader(authHeader);
			
			if (expires > 0){
				String content =
						"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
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
				request.setContent(content, createContentTypeHdr("application", "vnd.3gpp.mcptt-info+xml"));
				request.addHeader(headerFactory.createHeader("X-Receiver", 
						IPAddressHelper.getFormattedAddress(sipManager.getLocalPublicAddress()) +
						":" + sipManager.getLocalPublicPort()));
			}
		} 
		else {
			SipURI requestURI = addressFactory.createSipURI(null, user.getUri().getHost());	
			CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "REGISTER");	
			AcceptHeader acceptHeader = headerFactory.createAcceptHeader("application", "sdp");	
			Address routeAddress = addressFactory.createAddress(
					"<sip:" + 
					IPAddressHelper.getFormattedAddress(configProfile.getSip().getRegistrar().getAddress()) + ":" + 
					configProfile.getSip().getRegistrar().getPort() + ";lr>");
			RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
			request = messageFactory.createRequest(requestURI, "REGISTER",
					createCallIdHdr(callId), cSeqHeader,
					createFromHdr(user), createToHdr(user, null), createViaHdr(), createMaxForwardsHdr());
			request.addHeader(createContactHdr(user));
			request.addHeader(createUserAgentHdr());
			request.addHeader(createExpiresHdr(expires));
			request.addHeader(acceptHeader);
			request.addHeader(routeHdr);
			RequireHeader requireHdr = headerFactory.createRequireHeader("pref");
			request.addHeader(requireHdr);


			WWWAuthenticateHeader authenticateHeader = (WWWAuthenticateHeader) resp.getHeader("WWW-Authenticate");

			// Prepare credentials
			String authResponse = generateAuthResponse(request.getMethod(), requestURI.toString(),
					authenticateHeader.getRealm(),
					authenticateHeader.getNonce(),
					authenticateHeader.getQop(),
					service.getNonceCount(),
					authenticateHeader.getOpaque(),
					null);
			// The nonce count is incremented after every generated response, as in the MCPTT
			// branch.
			service.setNonceCount(service.getNonceCount() + 1);

			AuthorizationHeader authHeader = headerFactory.createAuthorizationHeader(authResponse);
			request.removeHeader("Authorization");
			request.addHeader(authHeader);

			// Add username@domain if in IMS Username Style
			if(service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()){
				String username = service.getLocalUser().getUri().getUser();

				if(service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()){
					username += "@" + service.getLocalUser().getUri().getHost();
				}
				/* Add the prefered identity header again */
				request.addHeader(headerFactory.createHeader("P-Preferred-Identity",
						"sip:" + username));
			}	
		}				
		logger.debug("createRegisterUnauthorized:" + "\n" + request.toString());
		System.err.println(request.toString());

		return request;
	}


	/**
	 * Method that generates the authentication response.
	 * 
	 * @param method the method of the uri
	 * @param uri the uri in the challenge
	 * @param realm the realm in the challenge
	 * @param nonce the nonce in the challenge
	 * @param qop the quality of protection to use
	 * @param nc the nonce count
	 * @param opaque the opaque value
	 * @param cnonce the cnonce to use
	 * @return the authentication response
	 */
	public String generateAuthResponse(String method, String uri, String realm, String nonce,
			String qop, int nc, String  opaque, String cnonce) {

		String result = "";
		
		// The digest username must match the username placed in the Authorization and
		// P-Preferred-Identity headers. In IMS username style both use user@host.
		String username = service.getLocalUser().getUri().getUser();

		// Add username@domain if in IMS Username Style
        if(service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()){
			username += "@" + service.getLocalUser().getUri().getHost();
		}
		String password = service.getLocalUser().getPassword();

		// The nonce count goes out as 8 lowercase hex digits with zero padding. For example, nc =
		// 26 gives "1a", padded to "0000001a".
		String nc_value = Integer.toString(nc, 16);
		 
		while (nc_value.length() < 8){
			nc_value = "0" + nc_value;
		}
		try{

			// The header is built in step with the hash. realm, nonce and uri are quoted here
			// exactly as they are hashed below, so the two must stay identical.
			result = "Digest " + 
					"username=\"" + username + "\""+
					",realm=\"" + realm + "\"" +
					",nonce=\"" + nonce + "\"" +
					",uri=\"" + uri + "\"";

			if(opaque != null){
				result += ", opaque=\"" +  opaque + "\"";
			}
			// Any exception here is printed and swallowed, so a failure returns the partial string
			// built so far, or "" if it fails before the first append. Callers still get a value
			// and put it in a header.
			MessageDigest md = MessageDigest.getInstance("MD5");
			
			// ha1 = MD5(username:realm:password)
		    md.update(username.getBytes());
		    md.update(":".getBytes());
		    md.update(realm.getBytes());
		    md.update(":".getBytes());
		    md.update(password.getBytes());
		    String ha1 = hexifyDigest(md.digest());
			
			// ha2 = MD5(method:uri)
		    md = MessageDigest.getInstance("MD5");
		    md.update(method.getBytes());
		    md.update(":".getBytes());
		    md.update(uri.getBytes());
		    String ha2 = hexifyDigest(md.digest());
		    
		    
			// response = MD5(ha1:nonce[:nc:cnonce:auth]:ha2)
		    md = MessageDigest.getInstance("MD5");
		    md.update(ha1.getBytes());
		    md.update(":".getBytes());
		    md.update(nonce.getBytes());
		    md.update(":".getBytes());
			// The qop-protected form of the response, with nc, cnonce and "auth", is used only
			// when the challenge's qop contains "auth". Otherwise the response is
			// MD5(ha1:nonce:ha2), and cnonce, nc and qop are left out of the header.
			if(qop != null && qop.indexOf("auth") != -1){			
				if(cnonce == null){
					// Four random bytes hexified give an 8-character cnonce when the caller passes
					// none.
					Random rand = new SecureRandom();
					byte[] bytes = new byte[4];
					rand.nextBytes(bytes);
					cnonce = hexifyDigest(bytes);
				}
					md.update(nc_value.getBytes());
				    md.update(":".getBytes());
				    md.update(cnonce.getBytes());
				    md.update(":".getBytes());
				    md.update("auth".getBytes());
				    md.update(":".getBytes());

				result += ",cnonce=\"" +  cnonce + "\"";
				result += ",nc=" +  nc_value;
			}
		    md.update(ha2.getBytes());
		    String digest = hexifyDigest(md.digest());

			result += ",response=\"" + digest + "\"" + 
			",algorithm=MD5";

			// qop=auth is appended only under the same condition that put nc and cnonce into the
			// hash and the header, so the three always appear together.
			if(qop != null && qop.indexOf("auth") != -1){			
				result += ",qop=auth";			
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
    /**
     * Add Proxy-Authorization header to the request if necessary 
     * 
     * @param req the request to add the authorization header
     * @throws ParseException 
     */
    protected void addProxyAuthorizationHeader(Request req) throws ParseException {
		// Proxy-Authorization is added only when the service holds an Authentication-Info header.
		// Its next nonce is used as the nonce, and the local host is used as the realm.
		AuthenticationInfoHeader authenticationInfoHdr = service.getAuthenticationInfoHdr();
		if (authenticationInfoHdr != null) {			
			// Prepare credentials
			String authResponse = generateAuthResponse(req.getMethod(), req.getRequestURI().toString(),
					service.getLocalUser().getUri().getHost(),
					authenticationInfoHdr.getNextNonce(),
					authenticationInfoHdr.getQop(),
					service.getNonceCount(),
					null,
					null);
			// Proxy credentials share the same nonce counter as REGISTER credentials.
			service.setNonceCount(service.getNonceCount()+1);
						
			ProxyAuthorizationHeader authHeader = headerFactory.createProxyAuthorizationHeader(authResponse);
			req.addHeader(authHeader);		
		}
	}	

	/**Hexify digest*/
	private String hexifyDigest(byte [] data)
	{
		StringBuffer response = new StringBuffer();

		// Each byte becomes two lowercase hex digits, high nibble first; masking with 0x0F keeps
		// the index in 0..15 even for negative bytes. For example, byte 0xA3 (-93) gives "a3", and
		// a 16-byte MD5 digest gives 32 characters.
		for (int i = 0; i < data.length; i++)
		{
			int j = (data[i] >> 4) & 0x0F;

			response.append(HEXADECIMAL_SET.charAt(j));

			j = (data[i] & 0x0F);
			response.append(HEXADECIMAL_SET.charAt(j));

		}
		return response.toString();
	}

	/**
	 * Creates a SUBSCRIBE REQUEST.
	 * 
	 * @return the subscribe request
	 * @throws ParseException 
	 * @throws InvalidArgumentException 
	 */
	public Request createSubscribeRequest(User user, URI uri, Header contactHdr,
			Dialog dialog, RecordRouteList recordRouteList,
			String eventType, int expires, String []acceptHeaderValues) throws ParseException, InvalidArgumentException {

		Request req = null;	
		
		Object target;
		if ((uri instanceof UserUri) && (((UserUri)uri).isTelURI())) {
			target = addressFactory.createTelURL(((UserUri)uri).getUser());
		} else if (uri instanceof UserUri) {
			SipURI requestSipUri = addressFactory.createSipURI(
					((UserUri)uri).getUser(),
					((UserUri)uri).getHost()
			);
			
			// A SIP request URI built from a UserUri always gets a transport parameter: tls when
			// TLS is forced, otherwise tcp, even if UDP is configured.
			if (SipManager.isAlwaysUseTls()) {
				requestSipUri.setParameter("transport", "tls");
			} else {
				requestSipUri.setParameter("transport", "tcp");
			}
			target = requestSipUri;
		} else {
			target = addressFactory.createURI(uri.toString());
		}
		
		CallIdHeader callIdHdr;
		if (dialog == null) {
			callIdHdr = createCallIdHdr(null);
			
		} else {
			callIdHdr = dialog.getCallId();			
		}

		CSeqHeader cSeqHdr;
		if (dialog == null) {
			cSeqHdr = createCSeqHdr(1, "SUBSCRIBE");
		} else {
			// Within a dialog the CSeq continues from the dialog's local sequence number plus one.
			// A new subscription starts at 1.
			cSeqHdr = createCSeqHdr(dialog.getLocalSeqNumber()+1, "SUBSCRIBE");
		}

		FromHeader fromHdr;		
		if (dialog == null) {
			fromHdr = createFromHdr(user);
		} else {
			fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
		}
		
		ToHeader toHdr;		
		if (dialog == null) {
			Address toAddr = addressFactory.createAddress(uri.toString());
			toHdr = headerFactory.createToHeader(toAddr, null);
		} else {
			// In-dialog requests reuse the dialog's parties and tags. A new subscription has no To
			// tag, and the From tag is freshly generated.
			toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());
		}
		
		EventHeader eventHdr = headerFactory.createEventHeader(eventType);
		ExpiresHeader expiresHdr = createExpiresHdr(expires);
		

		req = messageFactory.createRequest((URI) target,
				"SUBSCRIBE", callIdHdr, cSeqHdr, fromHdr,
				toHdr, createViaHdr(), createMaxForwardsHdr());	

		req.addHeader(contactHdr);
		req.addHeader(eventHdr);
		req.addHeader(expiresHdr);
		req.addHeader(createUserAgentHdr());

		// Accept values without a '/' are skipped silently. Each valid "type/subtype" adds its own
		// Accept header. A null array throws.
		for (int i=0;i<acceptHeaderValues.length;i++) {			
			String accept =  acceptHeaderValues[i];
			int index = accept.indexOf('/');
			if (index != -1) {
				AcceptHeader acceptHdr = headerFactory.createAcceptHeader(accept.substring(0, index), accept.substring(index+1));
				req.addHeader(acceptHdr);
			}
		}	
		
		if (recordRouteList != null) {
			ListIterator itr = recordRouteList.listIterator();
			while(itr.hasNext()){
				RecordRouteHeader recordRouteHdr = (RecordRouteHeader)itr.next();				
				javax.sip.address.URI routeUri = recordRouteHdr.getAddress().getURI();
				RouteHeader routeHdr = headerFactory.createRouteHeader(addressFactory.createAddress(routeUri));				
				req.addHeader(routeHdr);
			}
		}		
		addProxyAuthorizationHeader(req);
		logger.debug("subscribe req:" + "\n" + req.toString());
		
		return req;	
	}

	/**
	 * Creates a SUBSCRIBE REQUEST for reg event.
	 * 
	 * @return the subscribe request
	 * @throws ParseException 
	 * @throws InvalidArgumentException 
	 */
	public Request createSubscribeRequestRegister(User user, IUri uri, Dialog dialog, 
			RecordRouteList recordRouteList, int expires) throws ParseException, InvalidArgumentException {
		
		Request req = createSubscribeRequest(user, uri, createContactHdr(user),
				dialog, recordRouteList,
				"reg", expires, new String []{"application/reginfo+xml"});	
		
		return req;	
	}
	
	/**
	 * Creates a SUBSCRIBE REQUEST for presence event.
	 * 
	 * @return the subscribe request
	 * @throws ParseException 
	 * @throws InvalidArgumentException 
	 */
	public Request createSubscribeRequestPresence(User user, IUri uri, Dialog dialog,			
			RecordRouteList recordRouteList, int expires) throws ParseException, InvalidArgumentException {
		
		// The presence Contact carries no transport parameter or feature tags, unlike
		// createContactHdr.
		SipURI contactSipUri = addressFactory.createSipURI(user.getUri().getUser(),
				service.getSipManager().getLocalPublicAddress());
		contactSipUri.setPort(service.getSipManager().getLocalPublicPort());
		Address contactAddress = addressFactory.createAddress(contactSipUri);		
		String contactHeaderValue = contactAddress.toString();		
		Header contactHdr = headerFactory.createHeader("Contact", contactHeaderValue);		

		Request req = createSubscribeRequest(user, uri, contactHdr,
				dialog, recordRouteList,
				"presence", expires, new String []{"application/pidf+xml"});		
				
		return req;	
	}
	
	protected boolean isMcptt(){
		return service.getConfigurationProfile().getPoc().isMcptt();
	}
	/**
	 * Creates a 200 OK response to a NOTIFY request.
	 * 
	 * @return the response
	 * @throws ParseException 
	 */
	public Response createNotifyOk(Dialog dialog, Request req) throws ParseException{

		Response	resp;

		resp = messageFactory.createResponse(Response.OK, req);		

		return resp;	
	}
	
	/**
	 * Creates a 481 response to a NOTIFY request.
	 * 
	 * @return the response
	 * @throws ParseException 
	 */
	public Response createNotify481(Request req) throws ParseException{
		// Create response
		Response resp = messageFactory.createResponse(Response.CALL_OR_TRANSACTION_DOES_NOT_EXIST, req);
		return resp;	
	}
	
	/**
	 * Creates a SUBSCRIBE REQUEST.
	 * 
	 * @return the subscribe request
	 * @throws ParseException 
	 * @throws InvalidArgumentException 
	 * remoteContact_dialog is the content of contact header in the OK (SUBSCRIBE) dialog (only necessary for route set emulation) 
	 */
	public Request createSubscribeRequest(User user, URI uri, 			
			Dialog dialog,
			RecordRouteList recordRouteList,
			String eventType, 
			int expires,  
			String acceptHeaderValue,
			String []featureTags,
			String acceptContactHeaderValue, String remoteContact_dialog, String transport) throws ParseException, InvalidArgumentException {		
	
		Request req = null;
		
			
		Object targetUri;
		        
		// With a dialog, the request is sent to the dialog's remote target, and the uri argument
		// is used only for the To header when there is no dialog.
		if (dialog != null) {
				if ( dialog.getRemoteTarget() != null) {
					targetUri = dialog.getRemoteTarget().getURI();
				} else {
					// remove < and > from the remote contact and build the target from it
					String contactParsed = remoteContact_dialog.replaceAll("<", "");
					contactParsed = contactParsed.replaceAll(">", "");
					
					String [] contact = contactParsed.split("@");
					if (contact[0].startsWith("sip:")) {
						contact[0] = contact[0].substring("sip:".length());
					} 					
					targetUri = addressFactory.createSipURI(contact[0], contact[1]);					
				}		
				
		} else if ((uri instanceof UserUri) && (((UserUri)uri).isTelURI())) {
			targetUri = addressFactory.createTelURL(((UserUri)uri).getUser());
		} else if (uri instanceof UserUri) {
			SipURI requestSipUri = addressFactory.createSipURI(
					((UserUri)uri).getUser(),
					((UserUri)uri).getHost()
			);
			// The transport parameter is set only when the given transport is non-empty. The same
			// transport also drives the Contact and the Via.
			if (transport!= null && transport.length()>0) {				
				requestSipUri.setParameter("transport", transport);
			}
			targetUri = requestSipUri;
		} else {
			targetUri = addressFactory.createURI(uri.toString());
		}		
		
		CallIdHeader callIdHdr;
		if (dialog == null) {
			callIdHdr = createCallIdHdr(null);
			
		} else {
			callIdHdr = dialog.getCallId();			
		}

		CSeqHeader cSeqHdr;
		if (dialog == null) {
			cSeqHdr = createCSeqHdr(1, "SUBSCRIBE");
		} else {
			cSeqHdr = createCSeqHdr(dialog.getLocalSeqNumber()+1, "SUBSCRIBE");
		}

		FromHeader fromHdr;		
		if (dialog == null) {
			fromHdr = createFromHdr(user);
		} else {
			fromHdr = headerFactory.createFromHeader(dialog.getLocalParty(), dialog.getLocalTag());
		}
		
		ToHeader toHdr;		
		if (dialog == null) {
			Address toAddr = addressFactory.createAddress(uri.toString());
			toHdr = headerFactory.createToHeader(toAddr, null);
		} else {
			toHdr = headerFactory.createToHeader(dialog.getRemoteParty(), dialog.getRemoteTag());
		}
		
		EventHeader eventHdr = headerFactory.createEventHeader(eventType);
		ExpiresHeader expiresHdr = createExpiresHdr(expires);
		Header contactHdr = createContactHdr(user, transport, featureTags);		

		req = messageFactory.createRequest((URI) targetUri,
				"SUBSCRIBE", callIdHdr, cSeqHdr, fromHdr,
				toHdr, createViaHdr(transport), createMaxForwardsHdr());	

		req.addHeader(contactHdr);
		req.addHeader(eventHdr);
		req.addHeader(expiresHdr);
		req.addHeader(createUserAgentHdr());

		if (acceptHeaderValue != null) {
			String accept =  acceptHeaderValue;
			int index = accept.indexOf('/');
			if (index != -1) {
				AcceptHeader acceptHdr = headerFactory.createAcceptHeader(accept.substring(0, index), accept.substring(index+1));
				req.addHeader(acceptHdr);
			}			
		}

		
		if (acceptContactHeaderValue != null) {
			Header acceptContactHdr = headerFactory.createHeader("Accept-Contact", acceptContactHeaderValue);
			req.addHeader(acceptContactHdr);
		}
		
		if (recordRouteList != null) {
			logger.debug("[IMS] using record-routes");
			
			ArrayList <RouteHeader> routeList = new ArrayList <RouteHeader> ();
			
			ListIterator itr = recordRouteList.listIterator();
			while(itr.hasNext()) {
				RecordRouteHeader recordRouteHdr = (RecordRouteHeader)itr.next();				
				javax.sip.address.URI routeUri = recordRouteHdr.getAddress().getURI();
				RouteHeader routeHdr = headerFactory.createRouteHeader(addressFactory.createAddress(routeUri));
				
				// Inserting at index size() is the same as appending, so routeList keeps the
				// Record-Route order until the reversal below.
				routeList.add(routeList.size(), routeHdr);
				
			}
			
			// Add route headers in reverse order
			for (int i=0;i<routeList.size();i++)
			{
				req.addHeader(routeList.get(routeList.size()-i-1));
			}
									
		} else if(service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle() && expires != 0) {
						
			// Add pcscf route header from last registration
			if (service.getSipManager().getPathRoute() != null) {
				RouteHeader pcscfHdr = headerFactory.createRouteHeader(service.getSipManager().getPathRoute());
				req.addHeader(pcscfHdr);
			}

			// Add scscf route header from last registration				
			if (service.getSipManager().getServiceRoute() != null){
				RouteHeader scscfHdr = headerFactory.createRouteHeader(service.getSipManager().getServiceRoute());
				req.addHeader(scscfHdr);	
			}		
		}
		
		addProxyAuthorizationHeader(req);
		logger.debug("subscribe req:" + "\n" + req.toString());
		
		return req;	
	}


}
