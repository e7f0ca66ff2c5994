package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;

public class TbIdle extends TbcpPacket {
	
	public static final int SUBTYPE = 5;
	
	/**
	 * Create a new TBIdle packet for the participant specified with the parameter ssrc
	 * @param ssrc The SSRC of the participant to send the packet to
	 */
	public TbIdle(long ssrc){
		super(SUBTYPE,ssrc);

		// Length 2 gives 2*4 - 8 = 0 payload bytes.
		header[2]=(byte) (0 & 0xFF);
		
		header[3]=(byte) (2 & 0xFF);
	}
	
	/**
	 * Passes payloadType in the place of SUBTYPE, so the same payload-free layout can carry
	 * another subtype value.
	 */
	public TbIdle(long ssrc, int payloadType) {
		super(payloadType, ssrc);
		
		header[2]=(byte) (0 & 0xFF);
		
		header[3]=(byte) (2 & 0xFF);
	}

	public TbIdle(DatagramPacket pkt) throws TbcpException {
		super(pkt);
	}
	
	public TbIdle(byte[] data) throws TbcpException {
		super(data);
	}
}
