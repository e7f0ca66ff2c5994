/*
 * A presence-layer error. The two-argument form keeps the message and copies the given exception's
 * stack trace rather than chaining it as the cause.
 */
package net.ralmevan.omasdk.omapresence;

import net.ralmevan.omasdk.omapoc.OmaPocSdkException;

public class PresenceException extends OmaPocSdkException {

	private static final long serialVersionUID = -5216164945060711511L;
	
	public PresenceException(String errorMessage, Exception exception) {
		super(errorMessage);
		this.setStackTrace(exception.getStackTrace());
	}

	public PresenceException(String message) {
		super(message);
	}

}
