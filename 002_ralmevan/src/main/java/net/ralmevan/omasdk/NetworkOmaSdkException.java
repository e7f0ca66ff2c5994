package net.ralmevan.omasdk;

/**
 * Network-related extension of <i>OmaSdkException.java</i>.
 *
 */
public class NetworkOmaSdkException extends OmaSdkException {

	private static final long serialVersionUID = 2200042261486578631L;

	/**
	 * Creates an instance of NetworkOmaSdkException with the provided error message and the exception stack trace.
	 * @param s A human readable description of the exception.
	 * @param e An throwable reference (the exception reference).
	 */    
	public NetworkOmaSdkException(String s , Exception e) {
        super(s);
        // Only the stack trace of the cause is copied; the cause itself is not chained, so
        // getCause() returns null.
        this.setStackTrace(e.getStackTrace());
    }
    
	/**
	 * Creates an instance of NetworkOmaSdkException with the provided error message.
	 * @param s A human readable description of the exception.
	 */
    public NetworkOmaSdkException(String s) {
        super(s);
    }
}
