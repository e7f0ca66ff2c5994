/*
 * Thrown by the file inputs' read at end of file, after the file has been reopened.
 */
package net.ralmevan.omasdk.omapoc.media;

public class EndOfSpeechItemException extends MediaException {

	private static final long serialVersionUID = -6072375579233462677L;

	public EndOfSpeechItemException(String message){
        super(message);
    }
}
