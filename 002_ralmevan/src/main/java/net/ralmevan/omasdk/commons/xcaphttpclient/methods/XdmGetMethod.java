/*
 * Sends an XCAP GET through HttpClient: construct it, optionally with an XdmURI, then call
 * setRequestHeader(IXcapURI) to add User-Agent, a Content-type picked from the URI and, when
 * requested, the intended identity.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient.methods;

import net.ralmevan.omasdk.commons.xcaphttpclient.IXcapURI;
import net.ralmevan.omasdk.commons.xcaphttpclient.XdmURI;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.RequestEntity;

/**
 * The Get method for XCAP
 */
public class XdmGetMethod extends GetMethod implements IXcapHttpMethod{
	
	public XdmGetMethod(){
		super();
	}
	public XdmGetMethod(XdmURI xcapUri){
		super();
		try {
			// A rejected URI only prints its exception; construction still completes and the
			// caller sees no error.
			super.setURI(xcapUri);
		} catch (URIException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getName() {
		return new StringBuffer(GET_METHOD_TYPE).toString();
	}

	@Override
	public void setRequestHeader(IXcapURI xcapUri){
	    super.setRequestHeader(USER_AGENT_NAME, USER_AGENT_VALUE);
	    // Checks run attribute, then element, then the AUID's own type, so a URI flagged both ways
	    // gets application/xcap-att+xml.
	    if(xcapUri.isXmlAttributeApplication())
	        super.setRequestHeader(CONTENT_TYPE, XcapMimeTypes.getXcapContentType(XcapAUIDTypes.AUID_XML_ATTRIBUTE));
	    else
	    if(xcapUri.isXmlElementApplication())
	        super.setRequestHeader(CONTENT_TYPE, XcapMimeTypes.getXcapContentType(XcapAUIDTypes.AUID_XML_ELEMENT));
	    else
	        super.setRequestHeader(CONTENT_TYPE, XcapMimeTypes.getXcapContentType(xcapUri.getApplicationUniqueId()));
	    if(xcapUri.isUseX3gppIntendedIdentity())
	    	super.setRequestHeader(XCAP_INTENDED_NAME, xcapUri.getXcapUserIdentity());
	}
	@Override
	public void setRequestEntity(RequestEntity body) {
		// GET requests carry no body here, so attaching one throws UnsupportedOperationException.
		throw new UnsupportedOperationException("Not avaiable in GET method");
	}
}
