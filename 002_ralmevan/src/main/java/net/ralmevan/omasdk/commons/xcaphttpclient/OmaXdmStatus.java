package net.ralmevan.omasdk.commons.xcaphttpclient;

import java.util.Hashtable;

import org.apache.commons.httpclient.HttpStatus;

/**
 * Extends the HttpStatus for new codes :
 * it has been modified the <code>getStatusText</code> method
 */
public class OmaXdmStatus extends HttpStatus {
	// Negative application protocol specific status codes
    public static final int AP_CONNECTION_FAILURE = 1;
	public static final int AP_DOCUMENT_GENERATE = 2;
	public static final int AP_DOCUMENT_NOT_FOUND = 3;
	public static final int AP_AUTH_UNAUTHORIZED = 4;
	public static final int CT_PARSE = 5; // Class Transformer
	public static final int CT_VALIDATE = 6;
	public static final int AS_CHALLENGE_ERROR = 7; //authorization process status codes
	public static final int AS_CREATE_AUTH_ERROR = 8;
	public static final int AS_URI_MALFORMED = 9;
	/**
	 * Codes up to this value are looked up in apStatus. Anything higher goes to HttpStatus, so new
	 * custom codes must fit this range to get their text.
	 */
	protected static final int MAX_SC_AP_CODE = 9;
	
	//~ CUSTOM CODES
	public static final int XB_PARSE = 10; // XmlBeans Transformer
	
	
	/**
	 * Hashtable is synchronized, and the table is only filled in the static block below.
	 */
	private static Hashtable<Integer, String> apStatus = new Hashtable<Integer, String>();
	
	static {
		
	    apStatus.put(Integer.valueOf(AP_CONNECTION_FAILURE),
	    		"It has not been possible to make a connection with the XCAP server");
		apStatus.put(Integer.valueOf(AP_DOCUMENT_GENERATE),
				"Is not possible to generate the specified document");
		apStatus.put(Integer.valueOf(AP_DOCUMENT_NOT_FOUND),
				"Has not been the document in XCAP server");
		apStatus.put(Integer.valueOf(AP_AUTH_UNAUTHORIZED),
				"Haven't authorized access to XCAP Server");
		apStatus.put(Integer.valueOf(CT_PARSE),
				"Error when transforming string to Castor document structure class");
		apStatus.put(Integer.valueOf(XB_PARSE),
				"Error when transforming string to Xmlbeans document structure class");
		apStatus.put(Integer.valueOf(CT_VALIDATE),
				"The generated document does not respect the schema validation rules");
		apStatus.put(Integer.valueOf(AS_CHALLENGE_ERROR),
				"Challenge string haven't a correct form");
		apStatus.put(Integer.valueOf(AS_CREATE_AUTH_ERROR),
				"The authorization process has produced an error in the system");
		apStatus.put(Integer.valueOf(AS_URI_MALFORMED),
				"Malformed URI specified by parameter");
	}

	/**
	 * Provides the <i>reason phrase</i> associated with the given <i>status code</i>.
	 *
	 * @param statusCode the status code
	 *
	 * @return the <i>reason phrase</i> or <tt>null</tt> if the <i>status code</i>
	 * isn't recognized
	 */
	public static String getStatusText(int statusCode) {
		String ret;
		
		if (statusCode<= MAX_SC_AP_CODE){
			// The int is autoboxed for the lookup. Zero, negative and unmapped codes return null.
			ret = apStatus.get(statusCode);
		} else {
			// For standard HTTP codes such as 404 this returns HttpStatus's reason phrase, or null
			// if the code is unknown.
			ret = HttpStatus.getStatusText(statusCode);
		}
		
		return ret;
		
	}

}
