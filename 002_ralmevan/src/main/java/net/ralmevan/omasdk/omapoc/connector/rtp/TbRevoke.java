/*
 * Builds and parses TB revoke packets (subtype 6). The payload is a big-endian 16-bit reason code
 * followed by a big-endian 16-bit additional-information value.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;

public class TbRevoke extends TbcpPacket
{
   public static final int SUBTYPE                       = 6;

   public static final int ONLY_ONE_POC_USER             = 1;
   public static final int TALK_BURST_TOO_LONG           = 2;
   public static final int NO_PERMISSION_TO_SEND_A_TALK_BURST = 3;
   public static final int TALK_BURST_PREEMPTED          = 4;

   private int reasonCode;
   private int additionalInformation;                      // only parsed if reason code = TALK_BURST_TOO_LONG

   public TbRevoke(final long ssrc, final int reasonCode, final int additionalInformation)
   {
      super(SUBTYPE, ssrc);

      // Length 3 means (3+1)*4 = 16 bytes: the 12-byte header plus the 4-byte payload.
      int length = 3;
      header[2] = (byte) ((length & 0xFF00) >> 8);
      header[3] = (byte) (length & 0x00FF);

      payload = new byte[4];
      payload[0] = (byte) ((reasonCode & 0xFF00) >> 8);
      payload[1] = (byte) (reasonCode & 0x00FF);
      payload[2] = (byte) ((additionalInformation & 0xFF00) >> 8);
      payload[3] = (byte) (additionalInformation & 0x00FF);
   }

   public TbRevoke(final byte[] data) throws TbcpException
   {
      super(data);

      // The byte-array path decodes only the reason code, and additionalInformation stays 0
      // whatever the payload holds.
      reasonCode = (ub2i(payload[0])<<8)+ub2i(payload[1]);
   }

   public TbRevoke(final DatagramPacket pkt) throws TbcpException
   {
      super(pkt);

      // Unlike the byte-array path, this one rejects any packet whose header subtype is not 6.
      if (getSubtype() != SUBTYPE)
      {
         throw new TbcpException("Subtype mismatches!");
      }

      this.reasonCode = (ub2i(payload[0])<<8)+ub2i(payload[1]);

      // The extra information is kept only for reason 2; for any other reason it is set to 0.
      if (reasonCode == TALK_BURST_TOO_LONG) {
         this.additionalInformation = (ub2i(payload[2])<<8)+ub2i(payload[3]);
      }
      else {
         this.additionalInformation = 0;
      }
   }

   public int getReasonCode()
   {
      return reasonCode;
   }

   public int getAdditionalInformation()
   {
      return additionalInformation;
   }

}
