/*
 * Gives SRTP processing access to a packet: header fields, copies of payload and whole-packet
 * bytes, and shrink methods that cut the packet or the payload at an index.
 */
package net.ralmevan.omasdk.omapoc;

public interface ISrtpPacket {
	int getSRTCPIndex(int length);

	int getPacketLength();

	void getDataChunk(int offset, int length, byte[] b);

	void shrink(int index);

	byte[] getBytes();
	
	int getPayloadType();

	long getSsrc();

	int getSequenceNumber();

	int getPayloadLength();

	void getBytesFromPayload(int offset, int length, byte[] field);

	void shrinkPayload(int index);
}
