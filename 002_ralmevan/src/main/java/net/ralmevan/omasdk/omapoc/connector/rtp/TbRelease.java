/*
 * Represents the TBCP Release message. The protected constructor builds a six-byte payload, and
 * the datagram constructor reads the last packet sequence number and the ignore flag back out of a
 * received one.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;

public class TbRelease extends TbcpPacket {

	public static final int SUBTYPE = 4;
	
	private int lastPacketSeqNumber;
	private boolean ignoreSeqNumber;
	
	protected TbRelease(long ssrc, int lastPacketSeqNumber, boolean ignoreSeqNumber) {
		super(SUBTYPE, ssrc);
		
		this.lastPacketSeqNumber = lastPacketSeqNumber;
		this.ignoreSeqNumber = ignoreSeqNumber;

		header[2] = (byte)((0 & 0xFF00) >> 8);
		
		header[3] = (byte)((3) & 0xFF);
		
		payload = new byte[6];
		
		payload[0] = 13;
		payload[1] = 2;
		//START IGNORE_SEQ AND LAST_PACKET_SEQ_NR FIELDS
		payload[2] = (byte)((0x01 << 7) & 0xFF);
		payload[3] = 0;
		payload[4] = 0;
		payload[5] = 0;
		//END IGNORE_SEQ AND LAST_PACKET_SEQ_NR FIELDS
	}
	
	public TbRelease(DatagramPacket pkt) throws TbcpException {
		super(pkt);
		//START IGNORE_SEQ AND LAST_PACKET_SEQ_NR FIELDS
		lastPacketSeqNumber = (ub2i(payload[0]) << 8) + ub2i(payload[1]);
		// The top bit of payload[2] is the ignore-sequence flag, and the sequence number above is
		// read big-endian from payload[0] and payload[1].
		if ((payload[2] & 0x80) == 0) {
			ignoreSeqNumber = false;
		} else {
			ignoreSeqNumber = true;
		}
		//END IGNORE_SEQ AND LAST_PACKET_SEQ_NR FIELDS
	}
	
	public TbRelease(byte[] data) throws TbcpException{
		super(data);
	}

	public int getLastPacketSeqNumber() {
		return lastPacketSeqNumber;
	}

	public boolean isIgnoreSeqNumber() {
		return ignoreSeqNumber;
	}
}
