/*
 * Adds no members; all of its behaviour comes from RtcpPacket.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

public class RtcpRrPacket extends RtcpPacket {
}
