/*
 * Service-level PoC exception; the cause constructor copies e's stack trace over its own, so the
 * reported trace shows where e arose.
 */
package net.ralmevan.omasdk.omapoc;

public class PocServiceException extends OmaPocSdkException {

	private static final long serialVersionUID = 6432231094825049886L;

	public PocServiceException(String errorMessage, Exception e) {
		super(errorMessage); 
		setStackTrace(e.getStackTrace());
	}

	public PocServiceException(String errorMessage) {
		super(errorMessage); 
	}


}
