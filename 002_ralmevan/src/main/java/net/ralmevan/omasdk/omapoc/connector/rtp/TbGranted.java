package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;

public class TbGranted extends TbcpPacket {

	public static final int SUBTYPE = 1;
	
	private int stopTalkingTimer;
	private int participants;
	
	/**
	 * Create a TBCP Granted packet for the participant specified with the parameter ssrc
	 * @param ssrc The SSRC of the participant to send the TBCP Granted to
	 * @param t2 The stop talking timer
	 * @param participants The number of participants in the call
	 */
	public TbGranted(long ssrc, long t2, long participants) {
		super(SUBTYPE,ssrc);

		// Length 4 gives 4*4 - 8 = 8 payload bytes, which hold two 4-byte fields.
		header[2]=(byte) (0 & 0xFF);
		
		header[3]=(byte) (4 & 0xFF);
		
		//START TALKING TIMER FIELD
		payload = new byte[8];
		// Each field is an ID byte, a value length of 2, then a 16-bit value high byte first. Only
		// the low 16 bits of t2 and participants are kept.
		payload[0] = (byte)((0x65) & 0xFF);
		payload[1] = 2;
		payload[2] = (byte)((t2 & 0xFF00L) >> 8);
		payload[3] = (byte)(t2 & 0xFFL);
		//END TALKING TIMER FIELD
		
		//START ALLOWED NUMBER OF PARTICIPANTS FIELD
		payload[4] = (byte)((0x64) & 0xFF);
		payload[5] = 2;
		payload[6] = (byte)((participants & 0xFF00L) >> 8);
		payload[7] = (byte)(participants & 0xFFL);
		//END ALLOWED NUMBER OF PARTICIPANTS FIELD
	}
	
	public TbGranted(DatagramPacket pkt) throws TbcpException {
		super(pkt);
		
		stopTalkingTimer = (ub2i(payload[2]) << 8) + ub2i(payload[3]);
		
		// Participants are read only when the second field is present; with a 4-byte payload the
		// count is 0.
		if(payload.length==8){
			participants = (ub2i(payload[6]) << 8) + ub2i(payload[7]);
		}else{
			participants = 0;
		}
	}
	
	public TbGranted(byte[] data) throws TbcpException {
		super(data);
		
		stopTalkingTimer = (ub2i(payload[2]) << 8) + ub2i(payload[3]);
		
		if(payload.length==8){
			participants = (ub2i(payload[6]) << 8) + ub2i(payload[7]);
		}else{
			participants = 0;
		}
	}

	public int getStopTalkingTimer() {
		return stopTalkingTimer;
	}

	public int getParticipants() {
		return participants;
	}

}
