/*
 * Adds to HttpClient's method type the XCAP method names, header names and User-Agent value, plus
 * hooks that fill headers from an XCAP URI or attach a body.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient.methods;

import net.ralmevan.omasdk.commons.xcaphttpclient.IXcapURI;

import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.RequestEntity;

public interface IXcapHttpMethod extends HttpMethod {
    //XCAP Methods Types
    public static final String GET_METHOD_TYPE = "GET";
    public static final String PUT_METHOD_TYPE = "PUT";
    public static final String DELETE_METHOD_TYPE = "DELETE";

    //XCAP basic HTTP Headers
    public static final String XCAP_INTENDED_NAME  = "X-3GPP-Intended-Identity";
    public static final String USER_AGENT_VALUE  = "XDM-client/OMA1.0";
    public static final String USER_AGENT_NAME  = "User-Agent";
    public static final String CONTENT_TYPE  = "Content-type";
    
    /**
     * Implementations set User-Agent, a Content-type chosen from the URI, and the intended
     * identity when the URI asks for it.
     */
    public void setRequestHeader(IXcapURI XcapUri);
    public void setRequestEntity(RequestEntity body);    
    
}
