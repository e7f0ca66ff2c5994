/*
 * Parent of the two limit exceptions; like its siblings, the cause constructor adopts e's stack
 * trace instead of chaining e.
 */
package net.ralmevan.omasdk.omapoc;

public class PocSessionException extends OmaPocSdkException {

	private static final long serialVersionUID = -2297153498305197221L;

	public PocSessionException(String errorMessage, Exception e) {
		super(errorMessage); 
		setStackTrace(e.getStackTrace());
	}

	public PocSessionException(String errorMessage) {
		super(errorMessage); 
	}


}
