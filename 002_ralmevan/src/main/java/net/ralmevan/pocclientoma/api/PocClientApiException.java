/*
 * Checked exception for PoC client API failures. The wrapping constructor copies only the other
 * exception's message, not the exception itself.
 */
package net.ralmevan.pocclientoma.api;

public class PocClientApiException extends Exception {

	private static final long serialVersionUID = 5746541946900715472L;

	public PocClientApiException(String message) {
		super(message);
	}

	public PocClientApiException(Exception e) {
		super(e.getMessage());	
	}
	
	
}
