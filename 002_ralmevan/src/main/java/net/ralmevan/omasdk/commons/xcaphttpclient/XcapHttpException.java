package net.ralmevan.omasdk.commons.xcaphttpclient;

import org.apache.commons.httpclient.HttpException;

public class XcapHttpException extends HttpException
{
    /**
     * -1 means no status code was given.
     */
    private int statusCode = -1;
	private static final long serialVersionUID = 7245592861030568267L;
	
    /**
     * Create a new XcapHttpException.
     */
    public XcapHttpException() {
        super();
    }

    /**
     * Create a new XcapHttpException with a specified detail message.
     *
     * @param s the detail message
     */
    public XcapHttpException(String s) {
        super(s);
    }
    
    /**
     * Create a new XcapHttpException with a specified detail message.
     *
     * @param s the detail message
     * @param cause the cause
     */
    public XcapHttpException(String s, Throwable cause) {
        super(s, cause);
    }

    /**
     * Stores no message, so getMessage builds one from the status code.
     */
    public XcapHttpException(int statusCode) {
    	this.statusCode=statusCode;
    }
    
    @Override
    public String getMessage() {
    	String message;
    	// An explicit message wins. Otherwise getStatusText supplies the text for statusCode.
    	if ((message=super.getMessage())==null) {
    		message=XcapAggregationProxyResponse.getStatusText(statusCode);
    	}
    	
    	return message;
    }

}
