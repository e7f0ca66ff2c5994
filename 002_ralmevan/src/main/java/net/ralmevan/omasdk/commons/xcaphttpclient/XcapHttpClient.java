/*
 * Runs XCAP requests through an Apache Commons HttpClient whose http and https protocols are
 * replaced at construction. executeMethod validates the URI, builds the HTTP method from it, and
 * attaches headers, a cloned URI and an optional UTF-8 body. It then hands off to executeXdm,
 * which executes the request and retries once after authenticating on a 401. The outcome is packed
 * into an XcapAggregationProxyResponse, and the connection is released either way.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient;

import java.io.IOException;

import net.ralmevan.omasdk.commons.xcaphttpclient.auth.XcapAuthScheme;
import net.ralmevan.omasdk.commons.xcaphttpclient.methods.IXcapHttpMethod;
import net.ralmevan.omasdk.commons.xcaphttpclient.methods.XdmHttpMethodFactory;
import net.ralmevan.pocclientoma.api.PocClientApi;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class XcapHttpClient extends HttpClient {

    public static final String UTF8_CHARSET_NAME = "UTF-8";
    
    protected static Logger logger = LogManager.getLogger(XcapHttpClient.class.getName()); 

    public XcapHttpClient() {
    	super();
    	
		// Protocol.registerProtocol updates a JVM-wide registry, so this replaces http and https
		// handling for every HttpClient in the process. Each construction also builds a new
		// SourcePortXCAPConnectionSocketFactory, which resets the shared port cursor and rewrites
		// the configuration. The default ports are 8080 for http and 8443 for https; the other
		// constructors repeat this.
		Protocol modifiedHttp8080 = new Protocol("http",new SourcePortXCAPConnectionSocketFactory(), 8080);
		Protocol.registerProtocol("http", modifiedHttp8080);		
		
		AcceptSelfSignedSSLSocketFactory sf = new AcceptSelfSignedSSLSocketFactory();
	    sf.init();

        Protocol acceptSelfSignedhttps = new Protocol ("https", sf, 8443);
        Protocol.registerProtocol("https", acceptSelfSignedhttps);
    }
    
    public XcapHttpClient (HttpClientParams clientParams) {
    	super(clientParams);
    
		Protocol modifiedHttp8080 = new Protocol("http",new SourcePortXCAPConnectionSocketFactory(), 8080);
		Protocol.registerProtocol("http", modifiedHttp8080);		
		
		AcceptSelfSignedSSLSocketFactory sf = new AcceptSelfSignedSSLSocketFactory();
	    sf.init();

        Protocol acceptSelfSignedhttps = new Protocol ("https", sf, 8443);
        Protocol.registerProtocol("https", acceptSelfSignedhttps);    	
    }
    
	public XcapHttpClient(HttpConnectionManager connectionManager) {
		super(connectionManager);
    	
		Protocol modifiedHttp8080 = new Protocol("http",new SourcePortXCAPConnectionSocketFactory(), 8080);
		Protocol.registerProtocol("http", modifiedHttp8080);		
		
		AcceptSelfSignedSSLSocketFactory sf = new AcceptSelfSignedSSLSocketFactory();
	    sf.init();

        Protocol acceptSelfSignedhttps = new Protocol ("https", sf, 8443);
        Protocol.registerProtocol("https", acceptSelfSignedhttps);
	}	
    
	public XcapHttpClient(HttpClientParams clientParams, HttpConnectionManager connectionManager) {
		super(clientParams, connectionManager);
    	
		Protocol modifiedHttp8080 = new Protocol("http",new SourcePortXCAPConnectionSocketFactory(), 8080);
		Protocol.registerProtocol("http", modifiedHttp8080);		
		
		AcceptSelfSignedSSLSocketFactory sf = new AcceptSelfSignedSSLSocketFactory();
	    sf.init();

        Protocol acceptSelfSignedhttps = new Protocol ("https", sf, 8443);
        Protocol.registerProtocol("https", acceptSelfSignedhttps);
	}    
    
    public XcapAggregationProxyResponse executeMethod(IXcapURI xcapUri) throws XcapHttpException {
        XcapAggregationProxyResponse xdmResponse = new XcapAggregationProxyResponse();

        // Validate target
        xcapUri.validate();
        IXcapHttpMethod xcapMethod = null;
        // The try starts after validation, so anything validate throws bypasses the handlers and
        // the connection release.
        try {
        	xcapMethod = XdmHttpMethodFactory.newInstance((XdmURI)xcapUri);
        	// Setting request headers
         	xcapMethod.setRequestHeader(xcapUri);
            // Setting target URI        
            xcapMethod.setURI((XdmURI) xcapUri.clone());
           // Setting request body
            if (xcapUri.getDocumentContent()!=null) {
                // The body is encoded as UTF-8 and attached only when the URI carries document
                // content.
                xcapMethod.setRequestEntity(new StringRequestEntity(xcapUri.getDocumentContent(), null, UTF8_CHARSET_NAME));
            }
            logger.trace("XcapHttpClient:executeXdm:request" + xcapUri.toString());
            xdmResponse = executeXdm (xcapMethod,(XdmURI) xcapUri,Boolean.TRUE);
        }
        catch (HttpException e) {
            // XcapHttpException extends HttpException, so one thrown from executeXdm is caught
            // here and replaced with status 1. This handler must stay before the IOException one,
            // because HttpException is an IOException subclass.
            logger.error("XcapHttpClient:executeMethod:HttpException", e);
            throw new XcapHttpException (1);
        } catch (IOException e) {
            logger.error("XcapHttpClient:executeMethod:IOException", e);
     	   // Any other I/O failure, including socket errors from the port-limited factory, forces
     	   // a logoff through PocClientApi before being reported as status 1.
     	   PocClientApi.getInstance().newForceLogoff(false,true);
            throw new XcapHttpException(1);
        } finally {
            if (xcapMethod != null) {
                xcapMethod.releaseConnection();
                logger.trace("HTTP connection released");
            }
        }
        return xdmResponse;
    }
    
	// On a 401 response, authenticates and retries once
	private XcapAggregationProxyResponse executeXdm(IXcapHttpMethod xcapMethod,XdmURI xdmuri,boolean firstIterate) throws XcapHttpException, IOException {
		XcapAggregationProxyResponse xdmResponse = new XcapAggregationProxyResponse();

	    // Only a 200 response stores the body; for other statuses only the code is recorded below.
	    if (super.executeMethod(xcapMethod) == HttpStatus.SC_OK) {
			xdmResponse.setAggregationProxyResponse(xcapMethod.getResponseBody());
	    } else if (xcapMethod.getStatusCode() == HttpStatus.SC_UNAUTHORIZED && firstIterate == true) {
	    	XcapAuthScheme auth = new XcapAuthScheme();
	    	auth.authenticate(xcapMethod,xdmuri);
		    xdmResponse= executeXdm(xcapMethod,xdmuri,Boolean.FALSE);
		}
		// Overwrites the code set in the recursive call with the same method's latest status.
		xdmResponse.setAggregationProxyHttpCode(xcapMethod.getStatusCode());
		logger.trace("XcapHttpClient:executeXdm:response" + xdmResponse.toString());
	   
	    return xdmResponse;
	}
    
}
