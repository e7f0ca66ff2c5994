/*
 * Checked exception that checkLicense throws when the license request cannot complete.
 */
package net.ralmevan.pocclientoma.api.licensinglite;

/**
 * Exception for issues related to Licensing checking
 * Exception.
 *
 */
public class LicenseConnectionErrorException extends LicensingLiteException {

	private static final long serialVersionUID = 1901208039590684941L;

	public LicenseConnectionErrorException(String message) {
		super(message);
	}
	public LicenseConnectionErrorException(Exception e) {
		// Only the message of e is kept, not e as cause.
		super(e.getMessage());
	}
}
