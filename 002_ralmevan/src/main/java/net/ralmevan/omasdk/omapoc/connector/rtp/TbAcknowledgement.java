package net.ralmevan.omasdk.omapoc.connector.rtp;

public class TbAcknowledgement extends TbcpPacket {


	public static final int SUBTYPE = 7;

	public static int ACCEPTED = 0;
	public static int BUSY = 1;
	public static int NOT_ACCEPTED = 2;

	private int messageSubType;
	private int reasonCode;

	/**
	 * Create a TBCP Acknowledgement packet for the participant specified with the parameter ssrc
	 * @param ssrc The SSRC of the participant to send the TBCP Acknowledgement to
	 */
	public TbAcknowledgement(long ssrc, int messageSubtype, int reasonCode) {
		super(SUBTYPE,ssrc);
		this.messageSubType = messageSubtype;
		this.reasonCode = reasonCode;

		// The length is 3 words: 3*4 - 8 = 4 payload bytes, matching the array below.
		header[2]=(byte) (0 & 0xFF);

		header[3]=(byte) (3 & 0xFF);

		payload = new byte[4];
		// 5 bits message subtype followed by 11 bits reason code
		int i = ((messageSubtype&0x1F)<<11)+(reasonCode&0x7FF);
		// Example: subtype 4 with reason 1 gives 0x2001, written high byte first. The last two
		// payload bytes stay zero.
		payload[0]=(byte)((i & 0xFF00)>>8);
		payload[1]=(byte)(i & 0xFF);
	}

	public int getMessageSubType() {
		return messageSubType;
	}

	public int getReasonCode() {
		return reasonCode;
	}
}
