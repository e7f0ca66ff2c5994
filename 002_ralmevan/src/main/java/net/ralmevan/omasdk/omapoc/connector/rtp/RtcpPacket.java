/*
 * Holds the raw bytes of an RTCP packet in packetData and builds packets from received bytes.
 * createRtcpPacket copies the input and chooses a subclass from the type byte. append and shrink
 * resize the packet by reallocating the array. getSRTCPIndex and getDataChunk read from the
 * current bytes, so they see any earlier append or shrink.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;
import java.util.Arrays;

import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.RtpException;

public class RtcpPacket extends RtpPacket {
  
  protected int packetType = 0;
  protected byte[] packetData;
  
  public RtcpPacket() {
  }

  public RtcpPacket(DatagramPacket pkt){
    super(pkt);
  }
  public void setData(byte[] data){
    this.packetData = data;
  }
  /** Payload type for SRTCP SR packet */
  public static final int PAYLOAD_TYPE_SR   = 200;
  /** Payload type for SRTCP RR packet */
  public static final int PAYLOAD_TYPE_RR   = 201;
  /** Payload type for SRTCP SDES packet */
  public static final int PAYLOAD_TYPE_SDES = 202;
  /** Payload type for SRTCP BYE packet */
  public static final int PAYLOAD_TYPE_BYE  = 203;
  /** Payload type for SRTCP APP packet */
  public static final int PAYLOAD_TYPE_APP  = 204;
  
  /**
   * Needs at least 12 bytes. Arrays.copyOf pads with zeros when length exceeds data.length: for
   * example, 12 data bytes with length 16 give a 16-byte copy ending in 4 zeros.
   */
  public static RtcpPacket createRtcpPacket(byte[] data, int length) throws RtpException{
    if(data == null || length < 12 || data.length < 12){
      throw new RtpException("RTCP packet shorter than its header");
    }
    byte[] packetBytes = Arrays.copyOf(data, length);
    RtcpPacket pkt = null;
    // The type is the second byte, read as unsigned, so 0xCC gives 204 (APP) rather than a
    // negative number.
    int pt = ub2i(data[1]);
    switch(pt){
      // Type 10 and the SR, RR and SDES types are all parsed with the APP packet layout here.
      case 10:
      case PAYLOAD_TYPE_SR:
      case PAYLOAD_TYPE_RR:
      case PAYLOAD_TYPE_SDES: { 
        pkt = new RtcpAppPacket(packetBytes);
        pkt.setData(packetBytes);
        break;
      }
      case PAYLOAD_TYPE_APP: {
        pkt = new RtcpAppPacket(packetBytes);
        pkt.setData(packetBytes);
        break;
      }
      case 127:
      case PAYLOAD_TYPE_BYE: {
        // Types 127 and BYE are rejected with code 1, while unknown types use the default message
        // without a code, so callers can tell the two cases apart.
        throw new RtpException("Cannot create rtcp packet from this payload type", 1);
      }
      default:
        throw new RtpException(new StringBuilder("Payload type [").append(pt).append("] not supported yet by this implementation!").toString());
    }
    return pkt;
  }
    /**
   * @return the packetType
   */
  public int getPacketType() {
    return packetType;
  }

  /**
   * @param payloadType the packetType to set
   */
  public void setPacketType(int payloadType) {
    this.packetType = payloadType;
  }
  
  
  @Override 
  public long getSsrc() {
    return ssrc;
  }
  @Override 
  public void setSsrc(long ssrc) {
    this.ssrc = ssrc;
  }
  public byte[] getData(){
    return packetData;
  }
  
  @Override
  public void append(byte[] data, int dataLen){
    // Copies into a new array dataLen bytes longer and appends the bytes after the old end. data
    // must hold at least dataLen bytes, and packetData must already be set.
    byte[] tmpArray = Arrays.copyOf(packetData, packetData.length + dataLen);
    System.arraycopy(data, 0, tmpArray, packetData.length, dataLen);
    packetData = tmpArray;
  }
  public void shrink(int len){
    // Trims len bytes off the end; a negative len or one longer than the packet is ignored. For
    // example, a 40-byte packet after shrink(10) has 30 bytes.
    if(len < 0 || len > packetData.length) return;
    byte[] tmpArray = Arrays.copyOf(packetData, packetData.length - len);
    packetData = tmpArray;
  }
  public int getLength(){
    // Falls back to the inherited mPacketData length only when packetData was never set.
    if(packetData == null && mPacketData != null) return mPacketData.length; 
    return packetData.length;
  }
  public int getSRTCPIndex(int mTagKeyLen) {
    // Reads the 4 bytes just before the authentication tag as a big-endian int. For example, a
    // length of 50 with mTagKeyLen 10 gives offset 36, which reads bytes 36 to 39.
    int offset = getLength() - (4+mTagKeyLen);
    int result = ((packetData[offset+0] << 24) &0xFF000000 |
        ((packetData[offset+1] & 0XFF) << 16)
        | ((packetData[offset+2] & 0xFF) << 8) | ( packetData[offset+3] & 0xFF));
    return result;
  }
  public void getDataChunk(int offset, int length, byte[] outBuff){
    // Out-of-range requests return without copying, and outBuff must hold at least length bytes.
    if(offset < 0 || (offset+length) > packetData.length) return;
    System.arraycopy(packetData, offset, outBuff, 0, length);
  }
}
