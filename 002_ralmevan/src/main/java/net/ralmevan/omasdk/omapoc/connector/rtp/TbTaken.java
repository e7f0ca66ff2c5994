/*
 * Builds and parses TB taken packets (subtype 2), which report the SSRC of the client holding the
 * floor, its CNAME and NAME strings, and a participant count. The four-argument constructor lays
 * out the SSRC, then an SDES-style item block padded to whole 32-bit words, then a trailing
 * participants field. The DatagramPacket constructor and the non-MCPTT byte-array path read that
 * same layout from the start of the payload. The MCPTT byte-array path instead scans
 * id-length-value fields after a fixed prefix. In the item-block parsers, failures after the SSRC
 * are logged rather than thrown.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;

import net.ralmevan.pocclientoma.pocmanager.PocManager;

public class TbTaken extends TbcpPacket
{
   public static final int SUBTYPE = 2;

   private long grantedPocClientSsrc;
  
   private String cname;
   private String name;

   private int participants;

   public TbTaken(final long grantedPocClientSsrc, final String grantedPocClientName, final String grantedPocClientCName, final int participants)
   {
      // The header SSRC is 0; the granted client's SSRC travels in the first four payload bytes
      // instead.
      super(SUBTYPE, 0);

      this.grantedPocClientSsrc = grantedPocClientSsrc;
      this.name = grantedPocClientName;
      this.cname = grantedPocClientCName;

      // Null names become empty strings, so each item is still written, as a type byte and a zero
      // length.
      if (name == null)
      {
         name = "";
      }
      if (cname == null)
      {
         cname = "";
      }

      this.participants = participants;

      //Information for the SDES section
      int index = 0;
      // getBytes uses the platform default charset, and only the low 8 bits of each byte count go
      // into the item's length byte.
      byte[] cnameBytes = cname.getBytes();
      byte[] nameBytes = name.getBytes();
      // Each item takes one type byte and one length byte plus its text: CNAME "ab" with an empty
      // NAME gives 2+2+1+1+0 = 6 bytes.
      byte[] sdes = new byte[2 + cnameBytes.length + 1 + 1 + nameBytes.length];
      sdes[index++] = 1;
      sdes[index++] = (byte) (cnameBytes.length & 0xff);
      for (int i = 0; i < cnameBytes.length; i++)
      {
         sdes[index++] = cnameBytes[i];
      }
      sdes[index++] = 2;
      sdes[index++] = (byte) (nameBytes.length & 0xff);
      for (int i = 0; i < nameBytes.length; i++)
      {
         sdes[index++] = nameBytes[i];
      }

      // Rounds up to whole 32-bit words, so the 6-byte block above needs 2 words and leaves 2
      // bytes of zero padding.
      int sdesLength;
      if (sdes.length % 4 == 0)
      {
         sdesLength = sdes.length / 4;
      }
      else
      {
         sdesLength = sdes.length / 4 + 1;
      }
      // The header, SSRC word, SDES words and participants word make sdesLength+5 words, and the
      // field holds that count minus one. With 2 SDES words the field is 6, which means 28 bytes
      // in all.
      int length = sdesLength + 4;
      header[2] = (byte) ((length & 0xff00) >> 8);
      header[3] = (byte) (length & 0x00ff);
      // Holds four SSRC bytes, the padded block and four bytes for the participants field, which
      // is 16 bytes in the example.
      payload = new byte[4 + sdesLength * 4 + 4];
      int p = 0;
      payload[p++] = (byte) ((grantedPocClientSsrc & (long) (0xFF000000)) >> 24);
      payload[p++] = (byte) ((grantedPocClientSsrc & (long) (0x00FF0000)) >> 16);
      payload[p++] = (byte) ((grantedPocClientSsrc & (long) (0x0000FF00)) >> 8);
      payload[p++] = (byte) (grantedPocClientSsrc & (long) (0x000000FF));

      for (int i = 0; i < sdes.length; i++)
      {
         payload[p++] = sdes[i];
      }

      for (int i = 0; i < sdesLength * 4 - sdes.length; i++)
      {
         payload[p++] = 0;
      }

      // A type byte 100 and a length byte 2 precede the big-endian count, which keeps only the low
      // 16 bits of participants.
      payload[p++] = 100;
      payload[p++] = 2;
      payload[p++] = (byte) ((participants & 0xFF00) >> 8);
      payload[p++] = (byte) (participants & 0x00FF);


   }

   public TbTaken(final DatagramPacket pkt) throws TbcpException
   {
      super(pkt);

      if (getSubtype() != SUBTYPE)
      {
         throw new TbcpException("Subtype mismatches!");
      }

      // The field starts at 0, so adding the four shifted bytes rebuilds the big-endian SSRC from
      // payload[0..3].
      int index = 0;
      grantedPocClientSsrc += ((long) ub2i(payload[index++])) << 24;
      grantedPocClientSsrc += ((long) ub2i(payload[index++])) << 16;
      grantedPocClientSsrc += ((long) ub2i(payload[index++])) << 8;
      grantedPocClientSsrc += (long) ub2i(payload[index++]);
      index++; // CNAME item type

      try
      {
         //CNAME
         int cNameLen = payload[index++];
         try
         {
            cname = new String(payload, index, cNameLen);
            index += cNameLen;
         }
         catch (ArrayIndexOutOfBoundsException e)
         {
            logger.error(new StringBuilder("TbTaken: Can't read properly cname: packet was encrypted? (")
                              .append(e)
                              .append(e.getMessage())
                              .append(")")
                              .toString());
         }
         index++; // NAME item type

         //NAME
         int nameLen = payload[index++];
         name = new String(payload, index, nameLen);
         index += nameLen;
         index++;

         // If the payload spans the whole datagram after the header, the count is read from
         // payload.length-6 and -5. Otherwise it is read from the last two bytes.
         if (payload != null && payload.length == pkt.getLength() - RTP_HEADER_LENGTH)
         {
            participants += ub2i(payload[payload.length - 6]) << 8;
            participants += ub2i(payload[payload.length - 5]);
         }
         else
         {
            participants += ub2i(payload[payload.length - 2]) << 8;
            participants += ub2i(payload[payload.length - 1]);
         }
      }
      catch (Exception e)
      {
         // Any other failure, such as a NAME length running past the payload, is only logged;
         // fields parsed before it keep their values.
         logger.error("Could not create data from payload: maybe packet is still encrypted? ");
      }
   }

   public TbTaken(final byte[] data) throws TbcpException
   {
      super(data);
      // The MCPTT flag from the PocManager configuration profile selects the field-based layout;
      // otherwise the SDES layout of the other constructors is expected.
      if (PocManager.getInstance().getPocService().getConfigurationProfile().getPoc().isMcptt() )
      {
         int index = 1;
         byte length0 = data[index++];
         int length1 = (((int) data[index++]) & 0xFF) << 8;
         int length2 = (((int) data[index++]) & 0xFF);
         int msgLength = length1 | length2;

         // After the three header reads, index is 4, so at least 8 payload bytes are needed.
         // payload[4..7] supply a granted SSRC that a field with id 14 can replace later.
         if (payload == null || payload.length < index + 4)
         {
            throw new TbcpException("TB Taken packet too short");
         }

         //FIELDS------------------------------------------
         grantedPocClientSsrc = ((long) ub2i(payload[index++])) << 24;
         grantedPocClientSsrc += (long) (ub2i(payload[index++]) << 16);
         grantedPocClientSsrc += (long) (ub2i(payload[index++]) << 8);
         grantedPocClientSsrc += (long) ub2i(payload[index++]);

         // Four more steps bring index to 12, so the walk below starts on data right after the
         // 12-byte header rather than on payload.
         index++;
         index++;
         index++;
         index++;
         // Fields are coded as id, length, value; zero bytes are padding
         while( index < data.length ){
            if(data[index]==0){
               index++;
            }else if(data[index]==4){
               logger.debug(new StringBuilder("Field Id: Granted party's identity (").append(data[index]).append(")").toString());
               index++;
               if (index >= data.length)
               {
                  throw new TbcpException("TB Taken field truncated");
               }
               int l0 = data[index++]&0xFF;
               // The length is read unsigned, 0 to 255, and must fit in the bytes left: with 10
               // bytes left, l0 = 12 throws.
               if (l0 > data.length - index)
               {
                  throw new TbcpException("TB Taken field length exceeds packet");
               }
               cname = new String(data,index,l0);
               logger.debug(new StringBuilder("Field value: cname: ").append(cname).toString());
               index=index+l0;
            }else if(data[index]==14){
               logger.debug(new StringBuilder("Field Id: SSRC (").append(data[index]).append(")").toString());
               index++;
               // Id 14 needs one length byte and four SSRC bytes. The SSRC is read from the four
               // bytes after the length byte, whatever that byte holds.
               if (data.length - index < 5)
               {
                  throw new TbcpException("TB Taken field truncated");
               }
               byte l0 = data[index++];
               grantedPocClientSsrc = ((long) ub2i(data[index++])) << 24;
               grantedPocClientSsrc += (long) (ub2i(data[index++]) << 16);
               grantedPocClientSsrc += (long) (ub2i(data[index++]) << 8);
               grantedPocClientSsrc += (long) ub2i(data[index++]);
               logger.debug(new StringBuilder("Field value: ssrc: ").append(grantedPocClientSsrc).toString());
            }else{
               // An unknown id is skipped by its length. If the skip moves index past data.length,
               // the loop simply ends.
               logger.warn(new StringBuilder("Field Id: Unknown (").append(data[index]).append(")").toString());
               index++;
               if (index >= data.length)
               {
                  throw new TbcpException("TB Taken field truncated");
               }
               int l0 = data[index++]&0xFF;
               index = index+l0;
            }
         }//while-----------------------------------
      }else{
         // Without MCPTT, the payload follows the same order the four-argument constructor writes:
         // SSRC, CNAME item, NAME item.
         int index = 0;
         grantedPocClientSsrc = ((long) ub2i(payload[index++])) << 24;
         grantedPocClientSsrc += (long) (ub2i(payload[index++]) << 16);
         grantedPocClientSsrc += (long) (ub2i(payload[index++]) << 8);
         grantedPocClientSsrc += (long) ub2i(payload[index++]);
         logger.info(new StringBuilder("TbTaken grantedPocClientSSRC: ").append(grantedPocClientSsrc).toString());
         index++; // CNAME item type

         try
         {
            //CNAME
            int cNameLen = payload[index++];

            cname = new String(payload, index, cNameLen);
            index += cNameLen;
            index++; // NAME item type

            //NAME
            int nameLen = payload[index++];
            name = new String(payload, index, nameLen);
            index += nameLen;
            index++;

            // The participant count is read big-endian from payload.length-6 and payload.length-5.
            participants += ub2i(payload[payload.length - 6]) << 8;
            participants += ub2i(payload[payload.length - 5]);
         }
         catch (Exception e)
         {
            // Failures after the SSRC are printed and logged, and fields parsed so far keep their
            // values.
            e.printStackTrace();
            logger.error(new StringBuilder("Can't parse additional information in TB Taken packet:").append(e).toString());
         }
      }
   }

   public String getGrantedPocClientCName()
   {
      return cname;
   }

   /**
    * The MCPTT byte-array path never sets name, so a packet parsed that way returns null here.
    */
   public String getGrantedPocClientName()
   {
      return name;
   }

   public long getGrantedPocClientSsrc()
   {
      return grantedPocClientSsrc;
   }

   public int getParticipants()
   {
      return participants;
   }

   /**
    * Only the SSRC, participant count and cname are shown; the name is left out.
    */
   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append(new StringBuilder("[TB_TAKEN+  ")
                        .append("[granted SSRC-> ").append(grantedPocClientSsrc).append("] ")
                        .append("[participants->").append(getParticipants()).append("] ")
                        .append("[cname->").append(cname).append("]")
                        .toString());
      return sb.toString();
   }

}
