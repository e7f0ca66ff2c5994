package net.ralmevan.omasdk.omapoc.connector.rtp;

public class TbDisconnect extends TbcpPacket {
	
	public static final int SUBTYPE = 11;
	
	protected TbDisconnect(long ssrc) {
		super(SUBTYPE, ssrc);
		header[0] = (byte)0x8B;
		header[2] = (byte)((0 & 0xFF00) >> 8);
		header[3] = (byte)(2 & 0xFF);
	}

}
