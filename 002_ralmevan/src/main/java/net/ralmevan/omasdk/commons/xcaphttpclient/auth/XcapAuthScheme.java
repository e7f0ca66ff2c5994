package net.ralmevan.omasdk.commons.xcaphttpclient.auth;

import net.ralmevan.omasdk.commons.xcaphttpclient.IXcapURI;
import net.ralmevan.omasdk.commons.xcaphttpclient.XcapHttpException;
import net.ralmevan.omasdk.commons.xcaphttpclient.XcapUsernamePasswordCredentials;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.auth.AuthenticationException;
import org.apache.commons.httpclient.auth.DigestScheme;
import org.apache.commons.httpclient.auth.MalformedChallengeException;

/**
 * Implements the Digest authentication method
 */
public class XcapAuthScheme extends DigestScheme {
	public static final String AUTH_LABEL = "Authorization";

	public static final String WWW_AUTH_LABEL = "WWW-Authenticate";

	public XcapAuthScheme() {

	}

	/**
	 * Adds the digest authentication values to the method specified.
	 * 
	 * @param method
	 * @param xcapuri
	 */
	public void authenticate(HttpMethod method, IXcapURI xcapuri)
			throws XcapHttpException {

		// Credential values
		Credentials credentials = null;

		// Store the credentials
		HttpState state = new HttpState();

		// This will store the host, port and real values to authenticate
		AuthScope authscope;

		// Authentication string
		String authenticate;
		Header[] headers;

		try {

			// 1. Parse the authentication challenge
			headers = method.getResponseHeaders(WWW_AUTH_LABEL);
			// Only the first WWW-Authenticate header is parsed; with none present this throws
			// ArrayIndexOutOfBoundsException, which none of the catches below handle.
			processChallenge(headers[0].getValue());

			// 2. Constructs an authentication scope from xcapuri
			authscope = new AuthScope(xcapuri.getHost(), xcapuri.getPort(),
					this.getRealm());

			// 3. Get usernamepassword credentials and do the authentication
			credentials = new XcapUsernamePasswordCredentials(xcapuri, this);
			state.setCredentials(authscope, credentials);
			authenticate = super.authenticate(state.getCredentials(authscope), method);

			// 4. Set the Authorization values on the HTTP request header
			method.addRequestHeader(new Header(AUTH_LABEL, authenticate, false));

		} catch (MalformedChallengeException e) {
			// Library exceptions are mapped to numeric XcapHttpException codes 7, 8 and 9.
			throw new XcapHttpException(7);

		} catch (AuthenticationException e) {
			throw new XcapHttpException(8);
		} catch (URIException e) {
			throw new XcapHttpException(9);
		}

		return;

	}

	/**
	 * Same flow, but the scope comes from the method's host configuration instead of an XCAP URI.
	 */
	public String authenticate(Credentials credentials, HttpMethod method)
			throws AuthenticationException {

		HttpState state = new HttpState();
		AuthScope authscope;
		Header[] headers;
		String authenticate = null;

		try {
			headers = method.getResponseHeaders(WWW_AUTH_LABEL);
			processChallenge(headers[0].getValue());
			
			authscope = new AuthScope(method.getHostConfiguration().getHost(), method.getHostConfiguration().getPort(),this.getRealm());  
			state.setCredentials(authscope,credentials);  
			
			authenticate = super.authenticate(state.getCredentials(authscope),
					method);
			
			
		} catch (MalformedChallengeException e) {
			// A malformed challenge is only printed, and null is returned instead of a header
			// value.
			e.printStackTrace();
		}
		
		return authenticate;
	}

}
