/*
 * Sends an XCAP DELETE through HttpClient: construct it, optionally with an XdmURI, then call
 * setRequestHeader(IXcapURI) to add User-Agent, a Content-type picked from the URI and, when
 * requested, the intended identity; no body can be attached.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient.methods;

import net.ralmevan.omasdk.commons.xcaphttpclient.IXcapURI;
import net.ralmevan.omasdk.commons.xcaphttpclient.XdmURI;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.DeleteMethod;
import org.apache.commons.httpclient.methods.RequestEntity;

/**
 * The delete method for XCAP
 */
public class XdmDeleteMethod extends DeleteMethod implements IXcapHttpMethod{

	public XdmDeleteMethod(){
		super();
	}
	public XdmDeleteMethod(XdmURI xcapUri){
		super();
		try {
			// If the URI is rejected, the exception is only printed and construction still
			// completes without reaching the caller.
			super.setURI(xcapUri);
		} catch (URIException e) {
			e.printStackTrace();
		}
	}
	@Override
	public String getName() {
		return new StringBuffer(DELETE_METHOD_TYPE).toString();
	}

	@Override
	public void setRequestHeader(IXcapURI xcapUri){
		super.setRequestHeader(USER_AGENT_NAME,USER_AGENT_VALUE);
		// Attribute wins over element, which wins over the AUID lookup; a URI whose AUID is
		// resource-lists yields application/resource-lists+xml.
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
		// A DELETE here never carries a body, so any attempt throws.
		throw new UnsupportedOperationException("Not avaiable in GET method");
	}
	
}
