package net.ralmevan.pocclientoma.recording;

/**
 * Exception that is thrown by the RecordingManager
 */
public class RecordingException extends Exception {

	private static final long serialVersionUID = 3817462530178420583L;

	public RecordingException(String message) {
		super(message);
	}
}
