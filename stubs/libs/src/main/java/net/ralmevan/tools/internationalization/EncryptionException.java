package net.ralmevan.tools.internationalization;

/**
 * Stand-in for the tools library's EncryptionException (the library is served by no registry):
 * thrown by DESStringEncrypter when a key or a text cannot be used.
 */
public class EncryptionException extends Exception {

	private static final long serialVersionUID = 1L;

	public EncryptionException(String message, Throwable cause) {
		super(message, cause);
	}
}
