/*
 * Checked exception for RTP errors that can carry a message, a cause or a numeric error code.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp.srtp;

/**
 * The Exceptionclass for RTP-errors.
 * 
 * 
 */
public class RtpException extends Exception {
	private static final long serialVersionUID = -8631043310370011208L;
	public static final int NOT_RECOGNIZED_RTCP_PACKET = 1;

	/**
	 * Stays -1 unless the message-and-code constructor sets it, for example to
	 * NOT_RECOGNIZED_RTCP_PACKET.
	 */
	private int errorCode = -1;

	public RtpException() {
	}

	public RtpException(String errMsg) {
		super(errMsg);
	}

	public RtpException(String errMsg, int code) {
		super(errMsg);
		errorCode = code;
	}

	public RtpException(String errMsg, Throwable t) {
		super(errMsg, t);
	}

	public int getErrorCode() {
		return errorCode;
	}


}
