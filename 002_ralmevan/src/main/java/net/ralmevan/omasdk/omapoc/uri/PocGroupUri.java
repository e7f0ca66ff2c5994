/*
 * Represents a SIP or tel group URI and converts it to and from text. Instances are built from
 * user, host and port, by parsing a URI string, or by filling the <id>, <user> and <xui>
 * placeholders of a template and then parsing the result. Parsing strips angle brackets, then the
 * scheme, then trailing ';' parameters into a name/value list, and finally splits user from host.
 * toString joins those pieces again, and parseUriTemplate reverses a template by turning it into a
 * regex that captures one placeholder's value from a concrete URI.
 */
package net.ralmevan.omasdk.omapoc.uri;

import gov.nist.core.GenericObject;
import gov.nist.core.NameValue;
import gov.nist.core.NameValueList;

import java.text.ParseException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sip.InvalidArgumentException;

import net.ralmevan.omasdk.IUri;

public class PocGroupUri implements IUri {
	/**
	 * Parameters parsed from the URI or added through setParameter, in the form read by
	 * getParameter and toString.
	 */
	protected NameValueList uriParms;
	private String scheme;
	private String user;
	private String host;
	/**
	 * Zero means no port. Parsing never sets this field, so "sip:g@h:5060" leaves the port at 0
	 * and keeps "h:5060" as the host.
	 */
	private int port;
	public static final String URI_TEMPLATE_USER_PARAM = "<user>";
	public static final String URI_TEMPATE_ID_PARAM = "<id>";
	public static final String URI_TEMPLATE_XUI_PARAM = "<xui>";
	private static final long serialVersionUID = 4150301612578996630L;

	/**
	 * Each public constructor chains here, so the parameter list exists before any parse or
	 * setParameter call.
	 */
	private PocGroupUri() {
		this.uriParms = new NameValueList();
	}

	/**
	 * Takes the parts as given without parsing them; the scheme is always sip and no parameters
	 * are set.
	 */
	public PocGroupUri(String user, String host, int port) throws ParseException {
		this();
		this.scheme = "sip";
		this.user = user;
		this.host = host;
		this.port = port;
	}

	public PocGroupUri(String uri) throws ParseException {
		this();
		parse(uri);
	}

	public PocGroupUri(String template, String id, String user, String xui) throws ParseException {
		this();
		String uri = template;
		if (id != null && id.length() > 0) {
			uri = uri.replace(URI_TEMPATE_ID_PARAM, id);
		}
		if (user != null && user.length() > 0) {
			uri = uri.replace(URI_TEMPLATE_USER_PARAM, user);
		}
		if (xui != null && xui.length() > 0) {
			uri = uri.replace(URI_TEMPLATE_XUI_PARAM, xui);
		}
		parse(uri);
	}

	/**
	 * Example "<sip:g1@h;a=1;b>": brackets and "sip:" are removed, "b" is stored with a null
	 * value, then "a" with "1", leaving "g1@h", which gives host "h" and user "g1".
	 */
	private void parse(String uri) throws ParseException {
		// uri = <sip:userId@host;params>
		int i;
		String u = uri;
		if (uri.startsWith("<") && uri.endsWith(">")) {
			u = u.substring(1, u.length() - 1);
		}
		// strip the scheme, defaulting to sip
		this.scheme = "sip";
		if (u.startsWith("sip:")) {
			this.scheme = "sip";
			u = new String(u.substring(4));

		} else if (u.startsWith("tel:")) {
			this.scheme = "tel";
			u = new String(u.substring(4));

		}

		// parse parameters
		while ((i = u.lastIndexOf(';')) != -1) {
			String param = u.substring(i + 1);
			String paramName;
			String paramValue;
			// Splitting at the first '=' lets a value contain further '=' characters.
			int j = param.indexOf('=');
			if (j != -1) {
				paramName = param.substring(0, j);
				paramValue = param.substring(j + 1);

			} else {
				paramName = param.substring(0);
				paramValue = null;
			}
			this.setParameter(paramName, paramValue);

			u = new String(u.substring(0, i));
		}

		// A sip URI must contain '@'. The split uses the first '@', so any later '@' stays in the
		// host.
		if (this.scheme.equals("sip")) {
			i = u.indexOf('@');
			if (i == -1) {
				throw new ParseException("host missing in parsed URI!", 0);
			}
			this.host = u.substring(i + 1);
			u = u.substring(0, i);

		} else if (this.scheme.equals("tel")) {
			this.host = null;

		}
		this.user = u;
	}

	@Override
	public String encode() {
		return null;
	}

	@Override
	public String encodeWithoutScheme() {
		return null;
	}

	public String getHeader(String name) {
		return null;
	}

	public Iterator getHeaderNames() {
		return null;
	}

	public String getHost() {
		return this.host;
	}

	public String getMAddrParam() {
		return null;
	}

	public String getMethodParam() {
		return null;
	}

	public int getPort() {
		return this.port;
	}

	public int getTTLParam() {
		throw new RuntimeException("method not implemented");
	}

	public String getTransportParam() {
		throw new RuntimeException("method not implemented");
	}

	@Override
	public String getUser() {
		return this.user;
	}

	public String getUserParam() {
		throw new RuntimeException("method not implemented");
	}

	public String getUserPassword() {
		throw new RuntimeException("method not implemented");
	}

	public boolean hasLrParam() {
		throw new RuntimeException("method not implemented");
	}

	public boolean isSecure() {
		throw new RuntimeException("method not implemented");
	}

	public void removePort() {
		this.port = 0;
	}

	public void setHeader(String name, String value) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public void setHost(String host) throws ParseException {
		this.host = host;
	}

	public void setLrParam() {
		throw new RuntimeException("method not implemented");
	}

	public void setMAddrParam(String mAddr) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public void setMethodParam(String method) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	@Override
	public void setPort(int port) {
		this.port = port;
	}

	public void setSecure(boolean secure) {
		throw new RuntimeException("method not implemented");
	}

	public void setTTLParam(int ttl) throws InvalidArgumentException {
		throw new RuntimeException("method not implemented");
	}

	@Override
	public void setTransportParam(String transport) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public void setUser(String user) throws ParseException {
		this.user = user;
	}

	public void setUserParam(String userParam) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public void setUserPassword(String userPassword) throws ParseException {
		throw new RuntimeException("method not implemented");
	}

	public String getScheme() {
		return this.scheme;
	}

	public boolean isSipURI() {
		return this.scheme.equalsIgnoreCase("sip");
	}

	@Override
	public String getParameter(String name) {
		// Stored values may be protocol objects rather than plain strings, so those objects are
		// encoded back to their text form.
		Object val = this.uriParms.getValue(name);
		if (val == null)
			return null;
		if (val instanceof GenericObject)
			return ((GenericObject) val).encode();
		return val.toString();
	}

	public Iterator getParameterNames() {
		return this.uriParms.getNames();
	}

	public void removeParameter(String name) {
		throw new RuntimeException("method not implemented");
	}

	@Override
	public void setParameter(String name, String value) throws ParseException {
		// A ttl value must parse as an integer. A null value also fails this check, because
		// Integer.parseInt(null) throws NumberFormatException.
		if (name.equalsIgnoreCase("ttl")) {
			try {
				Integer.parseInt(value);
			} catch (NumberFormatException ne) {
				throw new ParseException("bad parameter " + value, 0);
			}
		}
		NameValue nv = new NameValue(name, value);
		this.uriParms.set(nv);
	}

	@Override
	public Object clone() {
		throw new RuntimeException("method not implemented");
	}

	@Override
	public String toString() {
		// Angle brackets are never added. Example: user "g1", host "h", port 0 and parameter a=1
		// give "sip:g1@h;a=1", and a tel URI with a null host prints as "tel:" followed by the
		// user.
		StringBuffer sb = new StringBuffer();
		sb.append(this.scheme + ":");
		sb.append(this.user);
		if (host != null && host.length() > 0)
			sb.append("@" + host);
		// Port 0 means unset, and removePort sets that value.
		if (this.port != (0))
			sb.append(":" + this.port);

		if (this.uriParms.size() > 0) {
			Iterator itr = this.uriParms.getNames();
			for (; itr.hasNext();) {
				String name = (String) itr.next();
				// Flag parameters have a null value and are written as the name alone.
				String value = this.uriParms.getParameter(name);
				if (value != null) {
					sb.append(";" + name + "=" + value);
				} else {
					sb.append(";" + name);
				}
			}
		}

		return sb.toString();
	}

	@Override
	public String getUri() {
		return toString();
	}

	public static String parseUriTemplate(String template, String param, String uri) throws ParseException {
		if (uri == null || template == null || param == null)
			throw new ParseException("null parameter not allowed", 0);
		final String idParam = URI_TEMPATE_ID_PARAM;
		final String userParam = URI_TEMPLATE_USER_PARAM;
		final String xuiParam = URI_TEMPLATE_XUI_PARAM;
		final String allChars = ".*";
		final String groupChars = "(.*)";
		// escape regex chars + and .
		String patternStr = template;
		// Escaping runs before the placeholders are replaced, so the inserted ".*" stays a
		// wildcard. Only '+' and '.' are escaped, and any other regex characters in the template
		// keep their regex meaning.
		patternStr = patternStr.replace("+", "\\+");
		patternStr = patternStr.replace(".", "\\.");
		// the requested placeholder becomes the capture group, the others match anything
		if (URI_TEMPATE_ID_PARAM.equals(param)) {
			patternStr = patternStr.replace(idParam, groupChars);
			patternStr = patternStr.replace(userParam, allChars);
			patternStr = patternStr.replace(xuiParam, allChars);
		} else if (URI_TEMPLATE_USER_PARAM.equals(param)) {
			patternStr = patternStr.replace(idParam, allChars);
			patternStr = patternStr.replace(userParam, groupChars);
			patternStr = patternStr.replace(xuiParam, allChars);
		} else if (URI_TEMPLATE_XUI_PARAM.equals(param)) {
			patternStr = patternStr.replace(idParam, allChars);
			patternStr = patternStr.replace(userParam, allChars);
			patternStr = patternStr.replace(xuiParam, groupChars);
		}
		Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(uri);
		boolean matchFound = matcher.find();
		// A param that names none of the three placeholders inserts no capture group, so this
		// throws unless the template itself contains a group.
		if (matchFound && matcher.groupCount() >= 1)
			return matcher.group(1);
		else
			throw new ParseException("uri parameter not found", 0);
	}

}
