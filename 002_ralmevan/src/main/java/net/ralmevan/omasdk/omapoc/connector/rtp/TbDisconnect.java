/*
 * Represents the TBCP Disconnect message: built locally as a header-only packet, or parsed
 * entirely by TbcpPacket when received.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;

public class TbDisconnect extends TbcpPacket {
	
	public static final int SUBTYPE = 11;
	
	protected TbDisconnect(long ssrc) {
		super(SUBTYPE, ssrc);
		// 0x8B holds SUBTYPE 11 in its low five bits.
		header[0] = (byte)0x8B;
		header[2] = (byte)((0 & 0xFF00) >> 8);
		header[3] = (byte)(2 & 0xFF);
	}

	public TbDisconnect(DatagramPacket pkt) throws TbcpException {
		super(pkt);
	}

	public TbDisconnect(byte[] data) throws TbcpException {
		super(data);
	}

}
