/*
 * Common checked base for the licensing exceptions, carrying only a message and no cause.
 */
package net.ralmevan.pocclientoma.api.licensinglite;

/**
 * General class of Exceptions
 * <p>
 */
public class LicensingLiteException extends Exception {

	private static final long serialVersionUID = 3241461919462856680L;

	public LicensingLiteException(String message) {
		super(message);
	}
	
}
