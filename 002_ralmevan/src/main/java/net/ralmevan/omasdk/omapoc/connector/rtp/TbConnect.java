/*
 * Marks the TBCP Connect subtype, 15; every other behavior comes from TbcpPacket.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

public class TbConnect extends TbcpPacket {
	
	public static final int SUBTYPE = 15;
	
}
