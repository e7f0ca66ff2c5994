/*
 * Holds what an XCAP aggregation proxy returned for one request: the raw response body and its
 * HTTP status. It adds checks for 200 and 201 and a UTF-8 string view of the body.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient;

import java.io.UnsupportedEncodingException;

import org.apache.commons.httpclient.HttpStatus;

public class XcapAggregationProxyResponse extends OmaXdmStatus {

	private byte[]	aggregationProxyResponse;
    private int aggregationProxyHttpCode;
	
	public byte[] getAggregationProxyResponse() {
		return aggregationProxyResponse;
	}
	
	public int getAggregationProxyHttpCode() {
		return aggregationProxyHttpCode;
	}

	public void setAggregationProxyHttpCode(int aggregationProxyHttpCode) {
		this.aggregationProxyHttpCode = aggregationProxyHttpCode;
	}
    
	/**
	 * Stores a copy, so later changes to the caller's array do not show here; a null argument
	 * leaves any earlier body in place.
	 */
	public void setAggregationProxyResponse(byte[] aggregationProxyResponse) {
		if (aggregationProxyResponse!=null) {
			this.aggregationProxyResponse = aggregationProxyResponse.clone();
		}	
	}

    public String getAggregationProxyResponseString ()  {
    	String res;
    	try {
    		res = new String(aggregationProxyResponse,"UTF8");
    	} catch (UnsupportedEncodingException e) {
    		res = new String (aggregationProxyResponse);
    	}
    	return res;
    }

	public boolean isAggregationProxyResponseOK() {
		return (aggregationProxyHttpCode == HttpStatus.SC_OK ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isAggregationProxyResponseCREATED() {
		return (aggregationProxyHttpCode == HttpStatus.SC_CREATED ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Returns false only when there is no body and the status is not 200. For example, 404 with no
	 * body gives false, while 200 with no body gives true.
	 */
	public boolean hasResponseDocument() {
		return (aggregationProxyResponse==null &&
				aggregationProxyHttpCode!=HttpStatus.SC_OK ? Boolean.FALSE : Boolean.TRUE);
	}
	
	@Override
	public String toString() {
		StringBuffer ret=new StringBuffer();
		ret.append("\n---XcapAggregationProxyResponse---\n");
		if (aggregationProxyResponse != null) {
			// Decodes with the platform default charset, unlike the UTF-8 decoding in
			// getAggregationProxyResponseString.
			ret.append("\n  Response: " + new String(aggregationProxyResponse));
		}	
		ret.append("\n Http Code: " + this.aggregationProxyHttpCode);
		return ret.toString();
	}
}
