package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;

/**
 * RTCP APP packet parsed from raw bytes; length counts 32-bit words minus one, so the 12-byte
 * header is 2 words past the first.
 */
public class RtcpAppPacket extends RtcpPacket {
  
  //if true, this report contains padding octets at the end
  private boolean padding = false;
  
  // 5 bits subtype
  private int subtype = 0;
  
   // 16 bit length field, in 32-bit words
  private int length = 0;
  
  private long name = 0;
  
    /** The ssrc of the packet source */
  protected long ssrc = 0;
  
  private byte[] appData;
  
  public RtcpAppPacket(DatagramPacket pkt){
    super(pkt);
  }
  public RtcpAppPacket() {
  }
  
  public RtcpAppPacket(byte[] data){
    this.packetData = data;
    if(data == null || data.length < 12){
      throw new IllegalArgumentException("RTCP APP packet shorter than its 12 byte header");
    }
    int d = 0;//data offset
    // The first byte holds version (top two bits), the padding flag (0x20) and a 5-bit subtype; d
    // advances only after the subtype is read.
    padding = (ub2i(data[d]) & 0x20) != 0;
    subtype = ub2i(data[d++]) & 0x1f;
    packetType = ub2i(data[d++]);
    
    length = (( (ub2i(data[d++])) << 8) + 
             (ub2i(data[d++])));
    ssrc =  (((long)ub2i(data[d++])<<24) +
    (ub2i(data[d++])<<16) +
    (ub2i(data[d++])<<8 ) +
    ub2i(data[d++]));
    super.setSsrc(ssrc);
    name =  ((ub2i(data[d++])<<24) +
        (ub2i(data[d++])<<16) +
        (ub2i(data[d++])<<8 ) +
        ub2i(data[d++]));
    // Data words follow the 3 header words; length 5 gives (5-2)*4 = 12 bytes of app data.
    if(length > 2){//if app-data exists
      appData = new byte[(length-2)*4]; 
      // if the declared length exceeds the received data, copy what is there
      int available = Math.max(0, data.length - d);
      // A truncated datagram leaves the tail of appData zero-filled instead of throwing.
      System.arraycopy(data, d, appData, 0, Math.min(appData.length, available));
    }else{
      appData = new byte[0];
    }
  }
    /**
   * Get full byte[] of this packet.
   * not copied
   * @return - byte[]
   */
  @Override
  public byte[] getBytes() {
    return packetData;
  }
  /**
   * @return the subtype
   */
  public int getSubtype() {
    return subtype;
  }
  /**
   * @param subtype the subtype to set
   */
  public void setSubtype(int subtype) {
    this.subtype = subtype;
  }

  @Override
  public int getLength() {
    return super.getLength();
  }
  /**
   * @return the name
   */
  public long getName() {
    return name;
  }
  /**
   * @param name the name to set
   */
  public void setName(long name) {
    this.name = name;
  }

  /**
   * @return the appData
   */
  public byte[] getAppData() {
    return appData;
  }
  /**
   * @param appData the appData to set
   */
  public void setAppData(byte[] appData) {
    // Copies the input and rounds length up to whole words: 5 bytes gives 2 data words, so length
    // 4.
    if(appData != null && appData.length != 0){
      this.appData = new byte[appData.length];
      System.arraycopy(appData, 0, this.appData, 0, appData.length);
      length = (appData.length / 4) + ((appData.length % 4) > 0 ? 1 : 0) + 2;//2 words for header
    }else{
      this.appData = new byte[0];
      length = 2;//2 words for header
    }
  }
  @Override
  public int getPacketLength() {
    return packetData.length;
  }
  @Override
  public void getDataChunk(int offset, int length, byte[] outBuff) {
    // An out-of-range request returns silently and leaves outBuff untouched.
    if(offset < 0 || (offset+length) > packetData.length) return;
    System.arraycopy(packetData, offset, outBuff, 0, length);
  }
  @Override
  public int getSRTCPIndex(int mTagKeyLen) {
    int result = super.getSRTCPIndex(mTagKeyLen);
    return result;
  }
}
