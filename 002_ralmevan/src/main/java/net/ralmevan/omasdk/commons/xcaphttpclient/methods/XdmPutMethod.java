/*
 * Sends an XCAP PUT through HttpClient: construct it, optionally with an XdmURI, call
 * setRequestHeader(IXcapURI) for the headers, and attach the document with the setRequestEntity
 * inherited from PutMethod, which satisfies the interface.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient.methods;

import net.ralmevan.omasdk.commons.xcaphttpclient.IXcapURI;
import net.ralmevan.omasdk.commons.xcaphttpclient.XdmURI;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.PutMethod;

/**
 * The Put method for XCAP
 */
public class XdmPutMethod extends PutMethod implements IXcapHttpMethod{
		
	public XdmPutMethod(){
		super();
	}
	public XdmPutMethod(XdmURI xcapUri){
		super();
		try {
			// A rejected URI only prints its exception; the constructor still returns normally.
			super.setURI(xcapUri);
		} catch (URIException e) {
			e.printStackTrace();
		}
	}
	@Override
    public String getName() {
        return new StringBuffer(PUT_METHOD_TYPE).toString();
    }
    @Override
    public void setRequestHeader(IXcapURI xcapUri){
	    super.setRequestHeader(USER_AGENT_NAME, USER_AGENT_VALUE);
	    // Content-type is the attribute type first, the element type next, else the AUID's own
	    // type, e.g. org.renreno.poc-rules gives application/auth-policy+xml.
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
}
