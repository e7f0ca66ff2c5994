package net.ralmevan.omasdk;

/**
 * Top level of the SDK exceptions. Each exception thrown by the SDK extends this root level of exception.
 * 
 */
public class OmaSdkException extends Exception {
    
    private static final long serialVersionUID = 2716291426423504130L;

    /**
     * Creates an instance of OmaSdkException with the provided error message and the exception stack trace.
     * @param s A human readable description of the exception.
     * @param e An throwable reference (the exception reference).
     */
    public OmaSdkException(String s, Exception e) {
        super(s);
        // As in the network subclass, only the stack trace of e is kept, not e itself as cause.
        this.setStackTrace(e.getStackTrace());
    }
    
    /**
     * Creates an instance of OmaSdkException just with the provided error message.
     * @param s A human readable description of the exception.
     */
    public OmaSdkException(String s) {
        super(s);
    }
}
