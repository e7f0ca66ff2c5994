/*
 * Declares only subtype value 18 for a TB taken acknowledgment packet.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

public class TbTakenAck extends TbcpPacket
{
   public static final int SUBTYPE   = 18;
}
