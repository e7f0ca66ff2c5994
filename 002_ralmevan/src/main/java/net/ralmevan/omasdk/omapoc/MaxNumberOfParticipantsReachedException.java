/*
 * PocSessionException subtype that callers can catch on its own; both constructors forward the
 * message, and the optional cause, unchanged.
 */
package net.ralmevan.omasdk.omapoc;

public class MaxNumberOfParticipantsReachedException extends PocSessionException {

	private static final long serialVersionUID = -3170789021749290123L;
	
	public MaxNumberOfParticipantsReachedException(String errorMessage, Exception e) {
		super(errorMessage, e);
	}

	public MaxNumberOfParticipantsReachedException(String errorMessage) {
		super(errorMessage);
	}

}
