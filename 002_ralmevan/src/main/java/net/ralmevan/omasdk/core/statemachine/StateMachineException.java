package net.ralmevan.omasdk.core.statemachine;

import net.ralmevan.omasdk.omapoc.OmaPocSdkException;

/**
 * The StateMachineException class represents a state machine error,
 * such as an unauthorized state transition.
 */
public class StateMachineException extends OmaPocSdkException {
	private static final long serialVersionUID = -3897163464148399138L;
	/**
     * Creates a new StateMachineException instance given a message and an Exception.
     * @param errorMessage description
     * @param exception the parent exception, whose stack trace is reused
     */
    public StateMachineException(String errorMessage, Exception exception) {
        super(errorMessage);
        // Only the stack trace of the given exception is copied; it is not set as the cause, so
        // getCause() does not return it.
        this.setStackTrace(exception.getStackTrace());
    }
    
    /**
     * Creates a new StateMachineException instance given a message.
     * @param message description
     */
    public StateMachineException(String message) {
        super(message);
    }
}
