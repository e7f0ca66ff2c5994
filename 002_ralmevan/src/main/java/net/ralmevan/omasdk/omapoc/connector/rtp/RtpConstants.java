package net.ralmevan.omasdk.omapoc.connector.rtp;

/**
 * RTP payload types treated as keep-alive traffic.
 */
public interface RtpConstants {
  int PAYLOAD_GNK_KEEP_ALIVE = 10;//payload type for RTP keep alive
  int PAYLOAD_GNK_KEEP_ALIVE2 = 127;//payload type for RTP keep alive
  int PAYLOAD_GNK_KEEP_ALIVE3 = 16;//payload type for RTP keep alive
  int PAYLOAD_GNK_KEEP_ALIVE4 = 25;//payload type for RTP keep alive
}
