/*
 * Checked exception for presence XDM failures that carries an optional status code, which stays -1
 * when no constructor sets it.
 */
package net.ralmevan.omasdk.omapresencexdm;

import net.ralmevan.omasdk.commons.xcaphttpclient.OmaXdmStatus;

public class OmaPresenceXdmException extends Exception {

	private static final long serialVersionUID = 4356234108188494164L;
	private int statusCode = -1;

	public OmaPresenceXdmException() {
		super();
	}

	public OmaPresenceXdmException(int status, String reasonPhrase) {
		super(reasonPhrase);
		statusCode = status;
	}

	
	public OmaPresenceXdmException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public OmaPresenceXdmException(int status) {
		super();
		statusCode = status;
	}
	
	public int getStatusCode() {
		return statusCode;
	}
	
	/**
	 * When no message was given, as with the int-only constructor, the text is looked up from the
	 * status code via OmaXdmStatus; a message passed in always takes precedence.
	 */
	public String getMessage() {
    	String message;
        if ((message = super.getMessage()) == null)
            message = OmaXdmStatus.getStatusText(statusCode);
        return message;

	}
}
