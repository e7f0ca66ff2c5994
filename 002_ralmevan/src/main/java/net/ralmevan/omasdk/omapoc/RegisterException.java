package net.ralmevan.omasdk.omapoc;

/**
 * Instances of this class represent an exception thrown in case an error has occurred on
 * SIP REGISTER.
 * 
 */
public class RegisterException extends OmaPocSdkException {

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // STATIC ATTRIBUTES

    /**
     * Generated serial version UID
     */
    private static final long serialVersionUID = -5216164945060711511L;

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public RegisterException(String errorMessage, Exception exception) {

        super(errorMessage);
        // The message is kept but the stack trace is replaced by the cause's; the cause itself is
        // not chained.
        this.setStackTrace(exception.getStackTrace());
    }

    public RegisterException(String message) {

        super(message);
    }
}
