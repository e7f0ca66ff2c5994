/*
 * Registration error; the two-argument form replaces its stack trace with the parent's, so a null
 * parent throws.
 */
package net.ralmevan.omasdk.core.reg;

import net.ralmevan.omasdk.OmaSdkException;

public class RegisterException extends OmaSdkException {
	

	private static final long serialVersionUID = 3145649291536575202L;

	public RegisterException(String msg, Exception parent){
		super(msg);
		this.setStackTrace(parent.getStackTrace());
	}
	
	public RegisterException(String msg){
		super(msg);
	}

}
