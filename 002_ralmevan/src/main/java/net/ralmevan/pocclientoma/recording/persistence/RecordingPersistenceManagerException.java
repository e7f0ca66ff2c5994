/*
 * Checked exception for failed persistence writes; saveFile and createBackupFile throw it when the
 * root element fails schema validation or its marshalling fails.
 */
package net.ralmevan.pocclientoma.recording.persistence;

/**
 * Exception that is thrown by the RecordingPersistenceManager
 */
public class RecordingPersistenceManagerException extends Exception{
	private static final long serialVersionUID = -6419928629537112913L;

	public RecordingPersistenceManagerException() {
	}
	
	public RecordingPersistenceManagerException(String message) {
		super(message);		
	}
	
	public RecordingPersistenceManagerException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * With only a cause, Throwable takes the cause's toString as this exception's message.
	 */
	public RecordingPersistenceManagerException(Throwable cause) {
		super(cause);
	}
}
