/*
 * A checked exception that carries only a numeric error code, such as the 802, 809 or 819 thrown
 * by ConnectionManager.connect.
 */
package net.ralmevan.pocclientoma.connection;

public class ConnectionManagerException extends Exception {

	private static final long serialVersionUID = -7191369946459222670L;
	
	private int errorCode;

	public ConnectionManagerException(int errorCode){
		this.errorCode = errorCode;
	}
	
	public int getErrorCode(){
		return this.errorCode;
	}
}
