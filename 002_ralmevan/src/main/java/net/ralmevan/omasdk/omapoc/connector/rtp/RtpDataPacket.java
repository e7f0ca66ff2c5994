package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;
import java.net.InetAddress;

/**
 * Outgoing RTP packet keeping its own 12-byte wire header beside the parent's fields.
 */
public class RtpDataPacket extends RtpPacket{
  
  
  public RtpDataPacket() {
    super();
  }
  public RtpDataPacket(DatagramPacket datagramPacket) {
    super(datagramPacket);
  }
  public RtpDataPacket(InetAddress srcAddress, int srcPort,
      InetAddress dstAddress, int dstPort) {
    super(srcAddress, srcPort, dstAddress, dstPort);
  }
  /**
   * 
   * @param marker
   * @param payloadType
   * @param ssrc
   * @param dstAddress - dest ip address
   * @param dstPort - dest port
   * @param seqNumber
   * @param timestamp
   * @return
   */
  public static RtpDataPacket createSpeechPacket(boolean marker, int payloadType, long ssrc, InetAddress dstAddress, int dstPort, int seqNumber, long timestamp){
    // Source is left null and 0 here and filled in later.
    RtpDataPacket packet = new RtpDataPacket(null, 0/*we do not yet know the host:port of the other side*/, dstAddress, dstPort);
    //create RTP header 12 bytes
    /*
     * the first twelve octets are present in every RTP packet
     */
    //setting version - first two bits of the first byte. 0x80 = 10000000 binary 
    packet.header[0] = (byte)0x80;
    if(marker){
      // The marker is the top bit of the second byte, so payload type must fit in 7 bits.
      packet.header[1] = (byte)(0x80 + payloadType);
    }else{
      packet.header[1] = (byte)payloadType;
    }
    // These setters also write the header bytes, so they must follow the header[1] assignment only
    // in that they share the array.
    packet.setSequenceNumber(seqNumber);
    packet.setTimestamp(timestamp);
    packet.setSsrc(ssrc);
    
    return packet;
  }
  public byte[] getBytes(){
    // A missing payload is sent as a single zero byte so the datagram is never header-only.
    if(payload == null){
      logger.error("RtpDataPacket:getBytes");
      payload = new byte[1];
      payload[0] = 0x00;
    }
    byte[] content = new byte[header.length + payload.length];
    System.arraycopy(header, 0, content, 0, header.length);
    System.arraycopy(payload, 0, content, header.length, payload.length);
    return content;
  }
  protected byte[] header = new byte[12];
  protected byte[] payload;
  
  
  public void setPayload(byte[] payload) {
    super.setPayload(payload);
    // A null payload becomes one zero byte, matching getBytes; other payloads are copied.
    if(payload == null){
      this.payload = new byte[1];
      this.payload[0] = 0x00;
    }else{
      this.payload = new byte[payload.length];
      System.arraycopy(payload, 0, this.payload, 0, payload.length);
    }
  }
  
  public void setSequenceNumber(int seqNumber) {
    super.setSequenceNumber(seqNumber);
    // Only the low 16 bits are kept, big-endian; 70000 is written as 4464.
    header[2] = (byte)(seqNumber >> 8);//Sequence Number (16 bits) (most significant byte)
    header[3] = (byte)(seqNumber & 0xFF);//Sequence Number (16 bits) 
  }
  public void setTimestamp(long timestamp) {
    super.setTimestamp(timestamp);
    //set first byte
    header[4]  = (byte)((timestamp & 0xff000000) >> 24); 
    //set second byte
    header[5]  = (byte)((timestamp & 0x00ff0000) >> 16); 
    //set third byte
    header[6]  = (byte)((timestamp & 0x0000ff00) >> 8); 
    //set four byte
    header[7]  = (byte)((timestamp & 0x000000ff)); 
  }
  public void setSsrc(long ssrc) {
    super.setSsrc(ssrc);
    //set first byte
    header[8]  = (byte)((ssrc & 0xff000000) >> 24); 
    //set second byte
    header[9]  = (byte)((ssrc & 0x00ff0000) >> 16); 
    //set third byte
    header[10] = (byte)((ssrc & 0x0000ff00) >> 8); 
    //set four byte
    header[11] = (byte)((ssrc & 0x000000ff)); 
    
  }
}
