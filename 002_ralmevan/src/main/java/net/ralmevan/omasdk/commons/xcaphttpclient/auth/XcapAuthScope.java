/*
 * Builds an HttpClient authentication scope from an XCAP URI: host and port come from the URI, and
 * its auth type fills the realm slot.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient.auth;

import net.ralmevan.omasdk.commons.xcaphttpclient.IXcapURI;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.auth.AuthScope;

public class XcapAuthScope extends AuthScope {

	public XcapAuthScope(IXcapURI xcapHttpValues) throws URIException {
		
		// A URIException from getHost passes straight out of this constructor.
		super(xcapHttpValues.getHost(), 
				xcapHttpValues.getPort(),
				xcapHttpValues.getXcapAuthType());
		
	}

}
