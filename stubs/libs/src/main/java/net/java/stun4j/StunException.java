package net.java.stun4j;

/**
 * Stand-in for stun4j's StunException (stun4j is served by no registry): a STUN discovery that
 * could not be run or got no usable answer.
 */
public class StunException extends Exception {

	private static final long serialVersionUID = 1L;

	public StunException(String message) {
		super(message);
	}
}
