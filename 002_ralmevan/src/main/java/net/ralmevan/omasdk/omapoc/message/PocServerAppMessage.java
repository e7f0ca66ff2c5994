package net.ralmevan.omasdk.omapoc.message;

/**
 * 
 * The Class PocServerAppMessage.
 *
 */
public class PocServerAppMessage {

	/** The originating. */
	private boolean originating;
	
	/** The text. */
	private String text;
	
	/**
	 * Instantiates a new poc server app message.
	 *
	 * @param originating the originating
	 * @param text the text
	 */
	public PocServerAppMessage(boolean originating, String text) {
		// false marks a message that was received, as PocServerAppMessageManager passes it.
		this.originating = originating;		
		this.text = text;
	}
	
	/**
	 * Checks if is originating.
	 *
	 * @return true, if is originating
	 */
	public boolean isOriginating() {
		return this.originating;
	}	

	/**
	 * Gets the text.
	 *
	 * @return the text
	 */
	public String getText() {
		return this.text;
	}

}
