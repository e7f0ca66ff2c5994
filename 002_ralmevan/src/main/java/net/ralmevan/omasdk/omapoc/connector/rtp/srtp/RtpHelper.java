package net.ralmevan.omasdk.omapoc.connector.rtp.srtp;

/**
 * Small helping file for getting Java bytes to work as unsigned bytes
 * 
 * 
 */
public class RtpHelper {

	/**
	 * Returns an unsigned byte.
	 * 
	 * @param b the byte
	 * 
	 * @return the same bitstring now as unsigned or positive.
	 */
	public static int ub2i(byte b) {
		// Masking removes sign extension, so byte -1 (0xFF) becomes 255, not -1.
		return b & 0xFF;
	}

}
