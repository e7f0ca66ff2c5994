/*
 * PocSessionException subtype that callers can catch on its own; both constructors forward the
 * message and the optional cause as given.
 */
package net.ralmevan.omasdk.omapoc;

public class MaxNumberOfSessionsReachedException extends PocSessionException {

	private static final long serialVersionUID = -3170533021749290123L;
	
	public MaxNumberOfSessionsReachedException(String errorMessage, Exception e) {
		super(errorMessage, e);
	}

	public MaxNumberOfSessionsReachedException(String errorMessage) {
		super(errorMessage);
	}

}
