/*
 * Models the TBCP Deny message. One constructor builds its bytes from a reason code and phrase,
 * and the others read the reason code, plus the phrase outside MCPTT mode, back out of received
 * data. Both parsing constructors read the MCPTT flag from the PocManager singleton's
 * configuration profile, so that profile must be available. In MCPTT mode they expect a field
 * layout with the reason code at payload[3].
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;

import net.ralmevan.pocclientoma.pocmanager.PocManager;

public class TbDeny extends TbcpPacket {

	public static final int SUBTYPE = 3;
	

	/**
	 * Reason codes, with the PHRASE constants below holding matching texts; the constructor does
	 * not pair them, so callers pass both.
	 */
	public static final int ANOTHER_POC_USER_HAS_PERMISSION = 1;
	public static final int INTERNAL_POC_SERVER_FUNCTION_ERROR = 2;
	public static final int ONLY_ONE_PARTICIPANT_IN_THE_POC_SESSION = 3;
	public static final int RETRY_AFTER_TIMER_HAS_NOT_EXPIRED = 4;
	public static final int LISTEN_ONLY = 5;

	public static final String PHRASE_ANOTHER_POC_USER_HAS_PERMISSION = "Another PoC user has permission";
	public static final String PHRASE_INTERNAL_POC_SERVER_FUNCTION_ERROR = "Internal PoC Server error";
	public static final String PHRASE_ONLY_ONE_PARTICIPANT_IN_THE_POC_SESSION = "Only one participant in PoC session";
	public static final String PHRASE_RETRY_AFTER_TIMER_HAS_NOT_EXPIRED = "Retry-after timer has not expired";
	public static final String PHRASE_LISTEN_ONLY = "Listen only";

	/**
	 * Stays 0 for MCPTT data whose first payload byte is not 2. reasonPhrase is set only by the
	 * building constructor and the non-MCPTT datagram path.
	 */
	private int reasonCode;
	private String reasonPhrase;
	
	
	
	public TbDeny(long ssrc, int reasonCode, String reasonPhrase) {
		super(SUBTYPE,ssrc);
		
		this.reasonCode = reasonCode;
		this.reasonPhrase = reasonPhrase;
		
		// The payload holds 2 bytes, for the code and the phrase length, plus one byte per phrase
		// character.
		int phraseLheader = 2;//2 bytes 
		int phraseL = reasonPhrase.length();
		int payloadLength = phraseLheader+phraseL;
		// length in 32-bit words of the packet minus one
		int pktLength = 8 + payloadLength;
		// Rounds 8 plus the payload size up to whole 32-bit words, which equals the 12-byte header
		// plus the payload in words, minus one. Example: an 11-character phrase gives 13 + 8 = 21
		// bytes, so 6.
		if((pktLength%4)>0){
			pktLength=pktLength/4+1;//add an extra data if not dividable by 4
		}else {
			pktLength=pktLength/4;//returns floor
		}
		header[2]=(byte) ((pktLength&0xFF00)>>8);
		header[3]=(byte) (pktLength&0xFF);
		
		//0                   1                   2                   3
		// 0                   1                   2                   3                   4                   5
		// 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1
		//+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
		// |                        Reason Code                            |
		// +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
		// |           Reason                                      ...     |
		// +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
		payload = new byte[2+reasonPhrase.length()];
		// The code and the phrase length are each cut to one byte, so values above 255 wrap.
		payload[0] = (byte) reasonCode;
		payload[1] = (byte) reasonPhrase.length();
		try {
			for(int i=0;i<reasonPhrase.length();i++){
				// Each char is cast to its low 8 bits, so only single-byte characters survive
				// intact.
				payload[2+i] = (byte)reasonPhrase.charAt(i);
			}
		}catch (Exception e){
			logger.error("Error parsing reason phrase: "+e);
		}
	}
	
	public TbDeny(byte[] data) throws TbcpException{
		super(data);
		// In MCPTT mode, only a payload starting with 2 yields a reason code, and it is taken from
		// payload[3].
		if (PocManager.getInstance().getPocService().getConfigurationProfile().getPoc().isMcptt()) {
			if(payload[0]==2) {
				reasonCode = payload[3];
			}
		}
		else
		{
			reasonCode = payload[0];				
		}

	}

	public TbDeny(DatagramPacket pkt) throws TbcpException {
		try
		{
			byte[] data = pkt.getData();
			header = new byte[12];
			System.arraycopy(data, 0, header, 0, 12);

			// The length field, in words, converts back to the payload size. Example: 6 gives
			// 6*4-8 = 16 payload bytes, padding included.
			int length = (ub2i(header[2]) << 8) + ub2i(header[3]);
			length = length * 4 - 8;

			payload = new byte[length];
			System.arraycopy(data, 12, payload, 0, length);

			if (PocManager.getInstance().getPocService().getConfigurationProfile().getPoc().isMcptt()) {
				if(payload[0]==2) {
					reasonCode = payload[3];
					// payload[1] is read as a field length, and a phrase is read only when it
					// exceeds 2, with the phrase length at payload[5] and the characters from
					// payload[6]; the phrase is logged but not stored.
					int phrase_len = payload[1];
					if (phrase_len > 2) {
						String reasonPhase = "";
						int phraseLength = payload[5];
						for(int i=0; i<phraseLength; i++) {
							reasonPhase = reasonPhase.concat(Character.toString((char)(payload[i+6] & 0xFF)));
						}
						logger.debug("TbDeny Reason phase is:" + reasonPhase);
					}
				}
			}
			else {
				reasonCode = payload[0];
				// The phrase length comes from payload[1], and the bytes are decoded with the
				// platform default charset.
				if (payload[1] > 0) {
					reasonPhrase = new String(payload, 2, payload[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as data shorter than the declared length, is rethrown as
			// TbcpException.
			throw new TbcpException("An error occured when creating the TBCP Deny message while parsing incoming RTP packet!");
		}
	}

	public int getReasonCode() {
		return reasonCode;
	}

	public String getReasonPhrase() {
		return reasonPhrase;
	}

}
