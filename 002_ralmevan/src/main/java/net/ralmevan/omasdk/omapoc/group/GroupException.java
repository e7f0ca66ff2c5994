/*
 * Checked error for PoC group operations, carrying a message and, when given, the exception that
 * caused it, up to OmaPocSdkException.
 */
package net.ralmevan.omasdk.omapoc.group;

import net.ralmevan.omasdk.omapoc.OmaPocSdkException;

public class GroupException extends OmaPocSdkException {

	/*
	 * Serial UID
	 */
	private static final long serialVersionUID = -5309985697301128140L;
	
	
	public GroupException(String errorMessage, Exception exception) {
		super(errorMessage, exception);
	}
	
	public GroupException(String message) {
		super(message);
	}
	
}
