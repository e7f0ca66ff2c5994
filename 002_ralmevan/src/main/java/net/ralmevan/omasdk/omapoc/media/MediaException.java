package net.ralmevan.omasdk.omapoc.media;

import net.ralmevan.omasdk.omapoc.OmaPocSdkException;

/**
 * SDK exception for media failures.
 */
public class MediaException extends OmaPocSdkException {

	private static final long serialVersionUID = 4696772407107483385L;

	/**
	 * @param errorMessage the human readable cause
	 * @param exception the original exception
	 */
	public MediaException(String errorMessage, Exception exception) {
		super(errorMessage);
		// Only the cause's stack trace is kept; the cause itself is not attached.
		setStackTrace(exception.getStackTrace());
	}

	public MediaException(String message) {
		super(message);
	}

}
