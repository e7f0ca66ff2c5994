package net.ralmevan.pocon;

/**
 * Stand-in for the PoCon connection library's exception (PoCon is a Windows device layer served
 * by no registry): a failed dial-up or VPN step, with its error code.
 */
public class PoConException extends Exception {

	private static final long serialVersionUID = 1L;

	private final long errorCode;

	public PoConException(String message, long errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public long getErrorCode() {
		return errorCode;
	}
}
