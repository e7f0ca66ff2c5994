/*
 * Signals that timer T12 is running; QueueingThread catches it from requestTalkBurst and keeps
 * queuing.
 */
package net.ralmevan.omasdk.omapoc;

public class T12TimerRunningException extends OmaPocSdkException {

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // STATIC ATTRIBUTES

    /**
     * Generated serial version UID
     */
    private static final long serialVersionUID = 4586689584777594649L;

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public T12TimerRunningException(String errorMessage, Exception exception) {

        super(errorMessage);
        // Only the message goes to super; the cause's stack trace replaces this exception's own.
        this.setStackTrace(exception.getStackTrace());
    }

    public T12TimerRunningException(String message) {

        super(message);
    }

}
