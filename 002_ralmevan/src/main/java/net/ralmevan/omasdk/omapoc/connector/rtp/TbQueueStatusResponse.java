/*
 * Marks the TBCP Queue Status Response subtype, 9, adding nothing else.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

public class TbQueueStatusResponse extends TbcpPacket {
	
	public static final int SUBTYPE = 9;

}
