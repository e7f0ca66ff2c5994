package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;

import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.RtpHelper;
import net.ralmevan.pocclientoma.pocmanager.PocManager;

/**
 * TBCP
 *
 * TBCP consists of a single type of message known as TBCP Packet.

 * 0               1               2               3
 * 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |V=2|P|  subtype  |  PT = 204     |             length            |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |                           SSRC/CSRC                           |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |                             name                              |
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
 * |                   application dependent data                  ...
 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+

 * o Version (V): As represented in the RTP header.

 * o Padding (P): As represented in the RTP header.

 * o subtype: 5 bits, Identifies the type of the TBCP message:
 * 0 TB request
 * 1 TB granted
 * 2 TB taken
 * 3 TB deny
 * 4 TB release
 * 5 TB idle
 * 6 TB revoke
 * 16 TB heart beat
 * 18 TB taken ACK

 * o length: As defined in RFC 3550.

 *    The name field is a name acting as the ASCII identifier of the TBCP application.

*/
public class TbcpPacket extends RtcpAppPacket
{
   public static final int       RTP_APP_PACKET_TYPE = 204;
   protected static final int    RTP_HEADER_LENGTH   = 12;

   private int                   subtype;
   private long                  ssrc;
   protected byte[]              header;
   protected byte[]              payload;

   protected TbcpPacket()
   {
      header = new byte[RTP_HEADER_LENGTH];
      header[0] = (byte) 10000000;
      header[1] = (byte) 0xCC; // PT=204
      header[8] = (byte)(80); //P
      header[9] = (byte)(111); //o
      header[10] = (byte)(67); //C
      header[11] = (byte)(49); //1

      payload = new byte[0];
   }

   protected TbcpPacket(final int subtype, final long ssrc)
   {
      this.ssrc = ssrc;
      super.setSsrc(ssrc);
      header = new byte[RTP_HEADER_LENGTH];
      header[0] = (byte) (10000000 + (subtype & 0x1F));
      header[1] = (byte) 0xCC; // PT=204

      header[4] = (byte) ((ssrc & (long) (0xFF000000)) >> 24);
      header[5] = (byte) ((ssrc & (long) (0x00FF0000)) >> 16);
      header[6] = (byte) ((ssrc & (long) (0x0000FF00)) >> 8);
      header[7] = (byte) (ssrc & (long) (0x000000FF));

      PocManager pocManager = PocManager.getInstance();
      if (pocManager.getPocService().getConfigurationProfile().getPoc().isMcptt())
      {
         header[8] = (byte)(77); //M
         header[9] = (byte)(67); //C
         header[10] = (byte)(80); //P
         header[11] = (byte)(84); //T
      }else{
         header[8] = (byte)(80); //P
         header[9] = (byte)(111); //o
         header[10] = (byte)(67); //C
         header[11] = (byte)(49); //1
      }
      payload = new byte[0];
   }

   protected TbcpPacket(final DatagramPacket pkt) throws TbcpException
   {
      super(pkt);
      try
      {
         byte[] data = pkt.getData();
         header = new byte[RTP_HEADER_LENGTH];
         System.arraycopy(data, 0, header, 0, RTP_HEADER_LENGTH);

         int length = ((RtpHelper.ub2i(header[2]) << 8) + RtpHelper.ub2i(header[3])) * 4 - 8; //Payload length computation: length field (header[2..3]) * 4 - 8
         if (length > 0)
         {
            payload = new byte[length];
            System.arraycopy(data, RTP_HEADER_LENGTH, payload, 0, length);
         }
         subtype = (data[0] & 0x1F);
         ssrc = ((long) RtpHelper.ub2i(header[4]) << 24) + (RtpHelper.ub2i(header[5]) << 16) + (RtpHelper.ub2i(header[6]) << 8) + RtpHelper.ub2i(header[7]);

      }
      catch (Exception e)
      {
         throw new TbcpException("An error occured when creating the TBCP message while parsing incoming RTP packet!");
      }
   }

   /**
    * This is the constructor used to create an object from incoming TBCP packets.
    *
    * @param data to be parsed
    * @throws TbcpException if TBCP message is malformed
    */
   public TbcpPacket(final byte[] data) throws TbcpException
   {
      try
      {
         header = new byte[RTP_HEADER_LENGTH];
         System.arraycopy(data, 0, header, 0, RTP_HEADER_LENGTH);

         int length = ((ub2i(header[2]) << 8) + ub2i(header[3])) * 4 - 8; //Payload length computation: length field (header[2..3]) * 4 - 8
         if (length > 0)
         {
            payload = new byte[length];
            try
            {
            System.arraycopy(data, RTP_HEADER_LENGTH, payload, 0, length);
            }catch(Exception e){
               payload = new byte[data.length];
               System.arraycopy(data, RTP_HEADER_LENGTH, payload, 0, data.length-RTP_HEADER_LENGTH);
             }
         }
         subtype = (data[0] & 0x1F);
         ssrc = ((long) ub2i(header[4]) << 24) + (ub2i(header[5]) << 16) + (ub2i(header[6]) << 8) + ub2i(header[7]);

      }
      catch (Exception e)
      {  e.printStackTrace();
         throw new TbcpException("An error occured when creating the TBCP message while parsing incoming RTP packet! tbcpLength="+data.length);
      }
   }

   /**
    * This is the static helper method that create and return particular TBCP packet instance by subtype.
    * This is byte[] version used to create an objects from incoming TBCP packets depending on the given subtype value.
    *
    * @param data to be parsed
    * @throws TbcpException if subtype value is incorrect
    */
   public static TbcpPacket createTbcpPacket(final byte[] data) throws TbcpException
   {
      TbcpPacket res = null;
      int subtype = (data[0] & 0x1F);

      if (subtype == 5)
      {
         res = new TbIdle(data);
      }
      else if (subtype == 1)
      {
         res = new TbGranted(data);
      }
      else if (subtype == TbRevoke.SUBTYPE)
      {
         res = new TbRevoke(data);
      }
      else if (subtype == TbTaken.SUBTYPE)
      {
         res = new TbTaken(data);
         logger.info(new StringBuilder("TbcpPacket:TbTaken instance:")
                            .append(res.toString())
                            .toString());
      }
      else if (subtype == 3)
      {
         res = new TbDeny(data);
      }
      else if (subtype == TbRequest.SUBTYPE)
      {
         res = new TbRequest(data);
      }
      else if (subtype == 4)
      {
         res = new TbRelease(data);
      }
      else if (subtype == TbDisconnect.SUBTYPE)
      {
         res = new TbDisconnect(data);
      }
      else if (subtype == 16)
      {
         //HeartBeat TBCP message received
         throw new TbcpException("HeartBeat TBCP message received");
      }
      else
      {
         throw new TbcpException("TBCP packet not supported!");
      }
      return res;
   }
   /**
    * This is DatagramPacket version used to create an objects from incoming TBCP packets depending on the given subtype value.
    *
    * @param pkt to be parsed
    * @throws TbcpException if a heart beat message is received
    * @throws RuntimeException if subtype value is not supported
    */
   public static TbcpPacket createTbcpPacket(final DatagramPacket pkt) throws TbcpException
   {
      TbcpPacket res = null;
      byte[] data = pkt.getData();
      int subtype = (data[0] & 0x1F);

      if (subtype == 5)
      {
         res = new TbIdle(pkt);
      }
      else if (subtype == 1)
      {
         res = new TbGranted(pkt);
      }
      else if (subtype == TbRevoke.SUBTYPE)
      {
         res = new TbRevoke(pkt);
      }
      else if (subtype == TbTaken.SUBTYPE)
      {
         res = new TbTaken(pkt);
         logger.info(new StringBuilder("TbcpPacket:TbTaken instance:")
                            .append(res.toString())
                            .toString());
      }
      else if (subtype == 3)
      {
         res = new TbDeny(pkt);
      }
      else if (subtype == TbRequest.SUBTYPE)
      {
         res = new TbRequest(pkt);
      }
      else if (subtype == 4)
      {
         res = new TbRelease(pkt);
      }
      else if (subtype == TbDisconnect.SUBTYPE)
      {
         res = new TbDisconnect(pkt);
      }
      else if (subtype == 16)
      {
         //HeartBeat TBCP message received
         throw new TbcpException("HeartBeat TBCP message received");
      }
      else
      {
         throw new RuntimeException("TBCP packet not supported!");
      }
      return res;
   }

   @Override
   public void setSsrc(final long ssrc)
   {
      this.ssrc = ssrc;
      header[4] = (byte) ((ssrc & (long) (0xFF000000)) >> 24);
      header[5] = (byte) ((ssrc & (long) (0x00FF0000)) >> 16);
      header[6] = (byte) ((ssrc & (long) (0x0000FF00)) >> 8);
      header[7] = (byte) (ssrc & (long) (0x000000FF));
   }

   @Override
   public void setTimestamp(final long timestamp)
   {
      // the RTCP APP header has no timestamp field: bytes 4 to 7 hold the SSRC
      super.setTimestamp(timestamp);
   }

   @Override
   public long getSsrc()
   {
      return ssrc;
   }

   @Override
   public int getSubtype()
   {
      return subtype;
   }

   @Override
   public byte[] getBytes()
   {
      byte[] content = new byte[header.length + payload.length];
      System.arraycopy(header, 0, content, 0, header.length);
      System.arraycopy(payload, 0, content, header.length, payload.length);

      return content;
   }

   @Override
   public String toString()
   {
      return super.toString();
   }

}
