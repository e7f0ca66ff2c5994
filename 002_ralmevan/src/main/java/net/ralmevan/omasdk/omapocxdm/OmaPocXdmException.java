/*
 * Signals a failed POC XDM operation, optionally with a numeric status code. When no message was
 * supplied, getMessage builds one from the code through OmaXdmStatus.
 */
package net.ralmevan.omasdk.omapocxdm;

import net.ralmevan.omasdk.commons.xcaphttpclient.OmaXdmStatus;

public class OmaPocXdmException extends java.lang.Exception {

	private static final long serialVersionUID = 5318634197859715091L;
	/**
	 * Stays -1 when built by the no-argument or message-and-cause constructors.
	 */
	private int statusCode = -1;

	public OmaPocXdmException() {
		super();
	}

	public OmaPocXdmException(int statusCode, String reasonPhrase) {
		super(reasonPhrase);
		this.statusCode = statusCode;
	}

	public OmaPocXdmException(String message, Throwable t) {
		super(message, t);

	}

	public OmaPocXdmException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public String getMessage() {
		String message;
		if ((message = super.getMessage()) == null) {
			message = OmaXdmStatus.getStatusText(statusCode);
		}

		return message;
	}

}
