package net.ralmevan.pocclientoma.api.notification;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Exception carrying an optional int errorCode that provides more granularity
 * in reporting errors.
 */
public class EventException extends Exception {

	private static final long serialVersionUID = -8060257637238170015L;

	public final static int DB_ERROR_CODE = 402;
	
	/**
	 * Stays 0 unless it is set through the code constructor or setCode.
	 */
	private int errorCode;

	/**
	 * Creates an exception with a specific message that takes over the stack
	 * trace of the given exception.
	 * 
	 * @param errorMessage
	 *            a message specific to the cause of this exception
	 * @param exception
	 *            the caught exception for which we're rethrowing this derived
	 *            exception
	 */
	public EventException(String errorMessage, Exception exception) {
		super(errorMessage);
		// Only the message and the stack frames of exception are kept; it is not recorded as the
		// cause.
		setStackTrace(exception.getStackTrace());
	}

	/**
	 * Creates an exception with the given message.
	 * 
	 * @param message
	 *            a message providing specific information about what went
	 *            wrong
	 */
	public EventException(String message) {
		super(message);
	}

	/**
	 * Creates an exception with the given message and an int error code for
	 * programmatic inspection by the code catching this exception.
	 * 
	 * @param code
	 *            int error code for programmatic inspection
	 * @param message
	 *            a message providing specific information about what went
	 *            wrong
	 */
	public EventException(int code, String message) {
		super(message);
		this.errorCode = code;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setCode(int code) {
		this.errorCode = code;
	}

	public String getStackTraceAsString() {
		OutputStream buf = new ByteArrayOutputStream();
		PrintStream p = new PrintStream(buf);
		this.printStackTrace(p);
		// Decoded with the platform default charset.
		return buf.toString();
	}
}
