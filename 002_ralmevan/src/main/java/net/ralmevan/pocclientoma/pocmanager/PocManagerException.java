/*
 * A checked exception that carries only a message; the wrapping constructor copies the given
 * exception's message and does not keep it as the cause.
 */
package net.ralmevan.pocclientoma.pocmanager;

public class PocManagerException extends Exception{

	private static final long serialVersionUID = -1764474745412454511L;

	public PocManagerException(String message){
		super(message);
	}
	
	public PocManagerException(Exception e){
		super(e.getMessage());
	}
}
