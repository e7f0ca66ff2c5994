package net.ralmevan.pocclientoma.persistence;

/**
 * This class extends java.lang.Exception class.
 * This is base class for exceptions thrown by persistence manager.
 * 
 * 
 */
public class PersistenceManagerException extends Exception {

	/**
	 * This is default constructor for PersistenceManagerException.
	 */
	public PersistenceManagerException() {
		// Do nothing
	}

	/**
	 * This constructor provides PersistenceManagerException object with message
	 * string.
	 * 
	 * @param message
	 *            String with message describing exception cause.
	 */
	public PersistenceManagerException(String message) {
		// The cause stays null. Use the two-argument form to keep the underlying exception.
		super(message);
	}

	/**
	 * This constructor provides PersistenceManagerException object with message
	 * string and also gives reference to exception that caused this exception
	 * to be thrown.
	 * 
	 * @param message
	 *            String with message describing exception cause.
	 * @param cause
	 *            Reference to exception that caused this exception to be thrown.
	 */
	public PersistenceManagerException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * This constructor provides PersistenceManagerException object with
	 * reference to exception that caused this exception to be thrown.
	 * 
	 * @param cause
	 *            Reference to exception that caused this exception to be thrown.
	 */
	public PersistenceManagerException(Throwable cause) {
		// With only a cause, Throwable sets the message to the cause's toString, or to null when
		// the cause is null.
		super(cause);
	}

	/**
	 * Keep this value fixed. Changing it makes instances serialized under the current value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = -6419928629537112913L;
}
