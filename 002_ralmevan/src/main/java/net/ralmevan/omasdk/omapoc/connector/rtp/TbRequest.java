/*
 * Builds and parses TB request packets (subtype 0) on top of TbcpPacket, which owns the 12-byte
 * header and the payload array. The one-argument constructor reads the MCPTT flag from the
 * PocManager configuration profile and writes either a fixed 8-byte payload or none. The
 * three-argument constructor writes priority and timestamp fields. The parsing constructors leave
 * all decoding to the superclass.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;

import net.ralmevan.pocclientoma.pocmanager.PocManager;

public class TbRequest extends TbcpPacket
{
   public static final int SUBTYPE                   = 0;
   public static final int TB_REQ_PRIORITY_NORMAL    = 1;
   public static final int TB_REQ_PRIORITY_HIGH      = 2;
   public static final int TB_REQ_PRIORITY_PREEMPTIVE= 3;

   private int tbRequestPriority;
   private long timeStamp;


   public TbRequest(final long ssrc)
   {
      super(SUBTYPE, ssrc);

      PocManager pocManager = PocManager.getInstance();
      if (pocManager.getPocService().getConfigurationProfile().getPoc().isMcptt())
      {
         // Length 4 counts 32-bit words minus one: (4+1)*4 = 20 bytes, which is the 12-byte header
         // plus the 8-byte payload below.
         header[2] = 0;
         header[3] = 4;

         // MCPTT floor request: fixed 8 byte field payload
         payload = new byte[8];
         payload[0] = 0;
         payload[1] = 2;
         payload[2] = 70;
         payload[3] = 0;
         payload[4] = 13;
         payload[5] = 2;
         payload[6] = -128;
         payload[7] = 0;
        
      }else{
         // Length 2 gives (2+1)*4 = 12 bytes, so the packet is the header alone and the payload
         // stays empty.
         header[2] = 0;
         header[3] = 2;
      }
   }

   public TbRequest(final long ssrc, final int tbRequestPriority, final long timeStamp)
   {
      super(SUBTYPE, ssrc);

      header[2] = 0;
      // Length 6 gives 28 bytes: 12 of header and 16 of payload. The priority and timestamp fields
      // fill 14 of those bytes and the last two stay zero.
      header[3] = 6;
      payload = new byte[16];
      payload[0] = 0x66;   //102 (0x66)
      payload[1] = 0x02;   //TLV->LENGTH = 2 Bytes
      payload[2] = (byte) ((tbRequestPriority & 0xF0) >> 8);
      payload[3] = (byte) (tbRequestPriority & 0x0F);
      this.tbRequestPriority = tbRequestPriority;
      payload[4] = 0x67;   //103 (0x67)
      payload[5] = 0x08;   //TLV->LENGTH = 8 Bytes
      payload[6] = (byte) ((timeStamp >> 56) & 0xFF);
      payload[7] = (byte) ((timeStamp >> 48) & 0xFF);
      payload[8] = (byte) ((timeStamp >> 40) & 0xFF);
      payload[9] = (byte) ((timeStamp >> 32) & 0xFF);
      payload[10] = (byte)((timeStamp >> 24) & 0xFF);
      payload[11] = (byte)((timeStamp >> 16) & 0xFF);
      payload[12] = (byte)((timeStamp >>  8) & 0xFF);
      payload[13] = (byte)(timeStamp & 0xFF);
      this.timeStamp = timeStamp;
   }

   public TbRequest(final byte[] data) throws TbcpException
   {
      super(data);
   }

   public TbRequest(final DatagramPacket pkt) throws TbcpException
   {
      super(pkt);
   }

   /**
    * Priority and timestamp are set only by the three-argument constructor, so a parsed request
    * returns 0 from both getters.
    */
   public int getTbRequestPriority()
   {
      return tbRequestPriority;
   }

   public long getTimeStamp()
   {
      return timeStamp;
   }

}
