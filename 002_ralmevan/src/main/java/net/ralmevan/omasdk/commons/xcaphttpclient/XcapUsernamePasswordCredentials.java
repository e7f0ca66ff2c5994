package net.ralmevan.omasdk.commons.xcaphttpclient;

import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScheme;

/**
 * This class extends UsernamePasswordCredentials for authentication on HTTP connections with XCAP Server.
 *
 */
public class XcapUsernamePasswordCredentials extends UsernamePasswordCredentials {
	
	/**
	 * Constructor
	 */
	public XcapUsernamePasswordCredentials(){
		super();
	}
	
	/**
	 * Constructor specifying uri connection values
	 * @param xcapConnectionValues {@link IXcapURI} Object setting XCAP URI values
	 */
	public XcapUsernamePasswordCredentials(IXcapURI xcapConnectionValues){
		// User and password are read once here. Later changes to the URI are not reflected, and a
		// null URI throws NullPointerException.
		super(xcapConnectionValues.getUser(), xcapConnectionValues.getPassword());		
	}
	
	/**
	 * Constructor taking user and password from <code>xcapConnectionValues</code>; <code>scheme</code> is ignored.
	 * @param xcapConnectionValues {@link IXcapURI} Object setting XCAP URI Values.
	 * @param scheme {@link AuthScheme} Authentication Scheme.
	 */
	public XcapUsernamePasswordCredentials(IXcapURI xcapConnectionValues, AuthScheme scheme){
		// Same values as the single-argument constructor, because the scheme has no effect.
		super(xcapConnectionValues.getUser(), xcapConnectionValues.getPassword());		
	}
}
