/*
 * Root of the PoC exceptions shown here; PocServiceException and PocSessionException both extend
 * it.
 */
package net.ralmevan.omasdk.omapoc;

import net.ralmevan.omasdk.OmaSdkException;

public class OmaPocSdkException extends OmaSdkException {

	private static final long serialVersionUID = -5099825936226093864L;

	public OmaPocSdkException(String errorMessage, Exception e) {
		// The cause is not passed to super; its stack trace replaces this exception's own, and a
		// null e throws NullPointerException.
		super(errorMessage); 
		setStackTrace(e.getStackTrace());
	}

	public OmaPocSdkException(String errorMessage) {
		super(errorMessage); 
	}


}
