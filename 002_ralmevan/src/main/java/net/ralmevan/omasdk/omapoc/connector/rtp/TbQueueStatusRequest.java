/*
 * Builds a header-only TBCP Queue Status Request; 0x88 holds SUBTYPE 8 in its low bits.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

public class TbQueueStatusRequest extends TbcpPacket {
	
	public static final int SUBTYPE = 8;
	
	protected TbQueueStatusRequest(long ssrc) {
		super(SUBTYPE, ssrc);
		
		header[0] = (byte)0x88;
		
		header[2] = (byte)0;
		header[3] = (byte)2;
	}
	
}
