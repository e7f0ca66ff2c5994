/*
 * Exposes an RTP packet's sequence number, lengths and raw bytes, and lets callers copy from or
 * shrink its payload and append bytes.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp.srtp;

public interface ISRtpPacket {

    int getSequenceNumber();

    int getHeaderLength();

    byte[] getBytes();

    int getPayloadLength();

    int getLength();

    void getBytesFromPayload(int i, int total, byte[] buffer);

    void shrinkPayload(int i);

    void append(byte[] trBuffer, int fragmentLen);

}
