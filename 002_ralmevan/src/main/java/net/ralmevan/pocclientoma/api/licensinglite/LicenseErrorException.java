package net.ralmevan.pocclientoma.api.licensinglite;

/**
 * Exception for issues related to Licensing checking Exception.
 * 
 */
public class LicenseErrorException extends LicensingLiteException {

	private static final long serialVersionUID = 3248644199188402912L;

	public LicenseErrorException(String message) {

		super(message);
	}

	/**
	 * Keeps only the message of e; its type, cause and stack trace are not carried over.
	 */
	public LicenseErrorException(Exception e) {
		super(e.getMessage());
	}
}
