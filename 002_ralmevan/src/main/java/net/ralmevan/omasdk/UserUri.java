/*
 * Holds a sip or tel address as scheme, user and host strings plus an optional port, and can only
 * be built through the static factories because the constructor is private. parseUri picks a
 * factory by prefix. createSipUri splits the text at the first '@', while createTelUri stores the
 * number as user and leaves host empty. encode and its variants percent-encode user and host
 * through encodeToUTF8 and getUTF8. toString, getUri, equals and hashCode use the raw strings and
 * add the port.
 */
package net.ralmevan.omasdk;

import gov.nist.javax.sip.address.GenericURI;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Iterator;

import javax.sip.InvalidArgumentException;
import javax.sip.address.TelURL;

public class UserUri extends GenericURI implements IUri, TelURL {
	// ~ Static fields/initializers ---------------------------------------------
	/** Characters that have to be encoded */
	private static final String charsToBeEncoded = "\"<>%\\^'[]{}#|/:*?";
	/**
	 * Shared UTF-8 charset that getUTF8 uses to turn one char into its byte sequence.
	 */
	private static Charset charSet = Charset.forName("UTF-8");

	public static final String SIP = "sip";
	public static final String SIPS = "sips";
	public static final String TEL = "tel";

	// ~ Fields ----------------------------------------------
	/** serialVersionID */
	private static final long serialVersionUID = -5802863485676427645L;

	/**
	 * Set by each factory to SIP or TEL; any value other than TEL is rendered in the sip form by
	 * the encoders and toString.
	 */
	private String scheme;
	private String user; // this is user if sip and MSISDN if tel
	/**
	 * Empty for tel URIs. For a parsed sip string it holds everything after the first '@',
	 * including any ':port' text.
	 */
	private String host;
	/**
	 * Zero means no port; removePort resets to it and toString leaves it out.
	 */
	private int port = 0;
	
	//TODO sub address
	//TODO phone context

	// ~ Constructors -----------------------------------------------------------
	private UserUri() {
	}

	/**
	 * The 'sip:' prefix is optional and is stripped when present. For 'sip:u@h' the user is 'u'
	 * and the host is 'h', and an empty user before the '@' is accepted.
	 */
	public static UserUri createSipUri(String sipUri) throws ParseException {
		UserUri uri = new UserUri();
		uri.scheme = UserUri.SIP;
		String s = sipUri;
		if (s.startsWith("sip:")) {
			s = s.substring(4);
		}

		int i = s.indexOf((int) '@');
		// With no '@' the error offset is 0; an '@' as the last character means an empty host and
		// reports that index.
		if (i == -1) {
			throw new ParseException("SIP URI malformed!", 0);
		} else if (i == s.length() - 1) {
			throw new ParseException("SIP URI malformed: no host found!", i);
		} else {
			uri.user = s.substring(0, i);
			// Any further '@' or ':' text after the first '@' stays in host unparsed.
			uri.host = s.substring(i + 1);
		}
		return uri;
	}

	/**
	 * Stores the values as given, with no parsing or checks; port stays 0.
	 */
	public static UserUri createSipUri(String user, String host) {
		UserUri uri = new UserUri();
		uri.scheme = UserUri.SIP;
		uri.user = user;
		uri.host = host;
		return uri;
	}

	/**
	 * Returns null unless 'tel:' or 'sip:' is followed by at least one character, so 'tel:' alone,
	 * 'sips:...' or an empty string all give null.
	 */
	public static UserUri parseUri(String uri) throws ParseException {
		UserUri result = null;
		// TEL.length() + 1 is 4, the length of 'tel:'; for 'tel:123' the substring from index 4 is
		// '123'.
		if ((uri.startsWith("tel:") && (uri.length() > UserUri.TEL.length() + 1))) {
			result = createTelUri(uri.substring(UserUri.TEL.length() + 1));
		} else if ((uri.startsWith("sip:") && (uri.length() > UserUri.SIP.length() + 1))) {
			// Passes the whole string because createSipUri strips the prefix itself.
			result = createSipUri(uri);
		}
		return result;
	}

	
	/**
	 * Keeps the number verbatim without validation; host is the empty string, not null.
	 */
	public static UserUri createTelUri(String msisdn) {
		UserUri uri = new UserUri();
		uri.scheme = UserUri.TEL;
		uri.user = msisdn;
		uri.host = "";
		return uri;
	}

	// ~ Methods ----------------------------------------------------------------

	@Override
	public String encode() {
		// A sip URI with user 'a b' and host 'h' encodes to 'sip:a%20b@h'; the port is left out.
		return scheme + ":" + encodeWithoutScheme();
	}

	@Override
	public String encodeWithoutScheme() {
		// Tel URIs have no host part, so only the encoded number is returned.
		if (scheme.equals(TEL)) {
			return encodeToUTF8(user);
		} else {
			return encodeToUTF8(user) + "@" + encodeToUTF8(host);
		}
	}

	public String encodeWithScheme() {
		if (scheme.equals(TEL)) {
			return encodeToUTF8(user);
		} else {
			// For sip URIs this gives the same text as encode.
			return scheme + ":" + encodeToUTF8(user) + "@" + encodeToUTF8(host);
		}
	}

	/**
	 * Copies each char or replaces it with getUTF8's %XX sequence, so 'a#b' becomes 'a%23b'. A
	 * null argument throws NullPointerException at length().
	 */
	private String encodeToUTF8(String chain) {
		StringBuffer result = new StringBuffer();
		int len = chain.length();

		// it adds the corrected character to the result
		for (int i = 0; i < len; i++) {
			// characters outside the range '!'..DEL are always percent-encoded
			if (chain.charAt(i) < '\u0021' || chain.charAt(i) > '\u007f') {
				result.append(getUTF8(chain.charAt(i)));
			} else if (charsToBeEncoded.indexOf(chain.charAt(i)) != -1) {
				result.append(getUTF8(chain.charAt(i)));
			} else {
				result.append(chain.charAt(i));
			}
		}

		return result.toString();
	}

	/**
	 * Packs the char into two big-endian bytes, views them again as one char, encodes it as UTF-8
	 * and prints each byte as an uppercase %XX pair. A space (U+0020) gives '%20', and U+00E9
	 * gives bytes C3 A9, so '%C3%A9'.
	 */
	private String getUTF8(char c) {
		// TODO: improvement of this method
		byte[] bs = new byte[2];
		bs[0] = (byte) (c >> 8);
		bs[1] = (byte) c;
		ByteBuffer bb = ByteBuffer.wrap(bs);
		bb = charSet.encode(bb.asCharBuffer());
		byte[] array = new byte[bb.remaining()];
		bb.get(array);
		// BigInteger drops leading zeros, so byte 09 prints as '9'; the padding below restores
		// '09' and keeps the pair loop aligned.
		BigInteger bi = new BigInteger(1, array);
		String hexaUtf8 = bi.toString(16);
		hexaUtf8 = (hexaUtf8.length() % 2 != 0 ? "0" + hexaUtf8 : hexaUtf8);

		StringBuffer result = new StringBuffer();
		// Steps two hex digits at a time and puts '%' before each pair.
		for (int i = 0; i < hexaUtf8.length(); i = i + 2) {
			result.append('%');
			result.append(hexaUtf8.charAt(i));
			result.append(hexaUtf8.charAt(i + 1));
		}
		return new String(result).toUpperCase();
	}

	public boolean isGlobal() {
		throw new RuntimeException("method not implemented");
	}

	public void setGlobal(boolean global) {
		throw new RuntimeException("method not implemented");
	}

	public void setPostDial(String postDial) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public String getPostDial() {
		throw new RuntimeException("method not implemented");
	}

	public void setPhoneNumber(String phoneNumber) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public String getPhoneNumber() {
		throw new RuntimeException("method not implemented");
	}

	public void setIsdnSubAddress(String isdnSubAddress) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public String getIsdnSubAddress() {
		throw new RuntimeException("method not implemented");
	}

	public String getScheme() {
		return scheme;
	}

	@Override
	public Object clone() {
		throw new RuntimeException("method not implemented");
	}

	public boolean isSipURI() {
		return scheme.equals(SIP);
	}

	public boolean isTelURI() {
		return scheme.equals(TEL);
	}

	/**
	 * Applies the same prefix-and-length test as the tel branch of parseUri, so the two agree on
	 * what counts as a tel URI.
	 */
	public static boolean isTelURI(String uri) {
		if (uri.startsWith("tel:") && (uri.length() > UserUri.TEL.length() + 1))
			return true;
		else
			return false;
	}

	@Override
	public String getParameter(String parmName) {
		throw new RuntimeException("method not implemented");
	}

	@Override
	public void setParameter(String name, String value) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public Iterator getParameterNames() {
		throw new RuntimeException("method not implemented");
	}

	public void removeParameter(String name) {
		throw new RuntimeException("method not implemented");
	}

	public void setUser(String user) {
		this.user = user;
	}

	@Override
	public String getUser() {
		return user;
	}

	public void setUserPassword(String userPassword) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public String getUserPassword() {
		throw new RuntimeException("method not implemented");
	}

	public boolean isSecure() {
		throw new RuntimeException("method not implemented");
	}

	public void setSecure(boolean secure) {
		throw new RuntimeException("method not implemented");
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	@Override
	public void setPort(int port) {
		this.port = port;
	}

	public int getPort() {
		return port;
	}

	public void removePort() {
		this.port = 0;
	}

	public String getHeader(String name) {
		throw new RuntimeException("method not implemented");
	}

	public void setHeader(String name, String value) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public Iterator getHeaderNames() {
		throw new RuntimeException("method not implemented");
	}

	public String getTransportParam() {
		throw new RuntimeException("method not implemented");
	}

	@Override
	public void setTransportParam(String transport) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public int getTTLParam() {
		throw new RuntimeException("method not implemented");
	}

	public void setTTLParam(int ttl) throws InvalidArgumentException {
		throw new RuntimeException("method not implemented");
	}

	public String getMethodParam() {
		throw new RuntimeException("method not implemented");
	}

	public void setMethodParam(String method) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public void setUserParam(String userParam) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public String getUserParam() {
		throw new RuntimeException("method not implemented");
	}

	public String getMAddrParam() {
		throw new RuntimeException("method not implemented");
	}

	public void setMAddrParam(String mAddr) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public boolean hasLrParam() {
		throw new RuntimeException("method not implemented");
	}

	public void setLrParam() {
		throw new RuntimeException("method not implemented");
	}

	@Override
	public String toString() {
		// Uses the raw, unencoded user and host, unlike encode.
		String result = "";
		if (scheme.equals(TEL)) {
			result = scheme + ":" + user;
		} else { // is sip
			result = scheme + ":" + user + "@" + host;
			// Only ports 1 to 65534 are appended, as in 'sip:u@h:5060'.
			if (port > 0 && port < 65535) {
				result +=  ":" + port;
			}
		}
		return result;
	}

	/**
	 * The scheme is also dropped; for a tel URI host is empty, so the result ends with '@'.
	 */
	public String getUserAtHostPort() {
		return user + "@" + host; //does not consider the port
	}


	@Override
	public String getPhoneContext() {
		return null;
	}

	@Override
	public void setPhoneContext(String phoneContext) throws ParseException {
		
	}
	
	@Override
	public String getUri() {
		// Delegates to toString, so equals and hashCode see the port but no percent-encoding.
		return toString();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof UserUri)) return false;
		UserUri u = (UserUri)o;
		// Equality compares toString forms, so a sip URI with port 5060 differs from the same URI
		// without a port, and case in user or host matters.
		return u.getUri().equals(getUri());
	}
	
	@Override
	public int hashCode () {
        int hss = 17;
        // Derived from the same getUri string as equals, which keeps equal objects' hash codes
        // equal.
        hss = hss * 31 + this.getUri().hashCode();
        return hss;
	}

}
