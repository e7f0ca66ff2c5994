package net.ralmevan.omasdk.omapoc.connector.rtp.srtp;

/**
 * A common interface for all SRTCP packets
 * 
 * 
 */
public interface ISRtcpPacket {

	/**
	 * Returns the length of the packet.
	 * 
	 * @return the length of the packet
	 */
	int getPacketLength();

	/**
	 * Returns the SRTCP packet as a byte array
	 * 
	 * @return the SRTCP packet as a byte array
	 */
	byte[] getBytes();

	/**
	 * get the SRTCP index.
	 * 
	 * @param authTagLength - the authentication tag length
	 * 
	 * @return the SRTCPindex
	 */
	public int getSRTCPIndex(int authTagLength);

	/**
	 * Copies a specified amount of bytes from a certain location in the packet
	 * to an external buffer.
	 * 
	 * @param offset the offset (0-based) from which the byte copying should start
	 * @param length the number of bytes to copy
	 * @param buf the external buffer to copy the bytes to
	 */
	public void getDataChunk(int offset, int length, byte[] buf);

	/**
	 * Shrinks the packet with the specified number of bytes.
	 * 
	 * @param bytes the number of bytes to shrink the packet with
	 */
	public void shrink(int bytes);

	/**
	 * Appends the data from the buffer
	 * 
	 * @param buf the buffer to copy the bytes from
	 * @param bytes the number of bytes to copy
	 */
	public void append(byte[] buf, int bytes);


}
