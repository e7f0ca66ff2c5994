package net.ralmevan.pocclientoma.api.licensinglite;

/**
 * Exception for issues related to Licensing checking Exception.
 * 
 */
public class LicenseExpiredException extends LicensingLiteException {

	private static final long serialVersionUID = 9212242785277463259L;

	public LicenseExpiredException(String message) {
		super(message);
	}

	/**
	 * Keeps only the message of e; its type, cause and stack trace are not carried over.
	 */
	public LicenseExpiredException(Exception e) {
		super(e.getMessage());
	}
}
