package net.ralmevan.omasdk.omapoc;

/**
 * Thrown when a callback is requested while another one is already in progress.
 */
public class CallbackAlreadyInProgressException extends PocSessionException {

	private static final long serialVersionUID = -3170789021749290123L;

	/**
	 * Creates an CallbackAlreadyInProgressException
	 * @param errorMessage the error message
	 * @param exception the exception that caused this exception to be thrown 
	 */
	public CallbackAlreadyInProgressException(String errorMessage, Exception exception) {
        super(errorMessage, exception);
    }
    
	/**
	 * Creates an CallbackAlreadyInProgressException
	 * @param errorMessage the error message
	 */
	public CallbackAlreadyInProgressException(String errorMessage) {
        super(errorMessage);
    }
    
}
