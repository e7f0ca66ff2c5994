package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Arrays;

import net.ralmevan.omasdk.omapoc.ISrtpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.RtpHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <pre>
 * <b>Application:</b> EasySignaling Java SDK
 * <p>This class represents an IETF RTP v2 packet, as defined in RFC3550.
 * An RtpPacket is either created from raw network data when data is
 * received on a socket or is created progressively when data is written
 * on an ouput socket.
 *
 * </pre>
 */
public class RtpPacket implements ISrtpPacket {

	@Override
	public String toString() {
		return super.getClass().getName()
			+ (this.mPacketData != null ? Arrays.toString(mPacketData): " no data!");
	}
	
	protected static Logger logger = LogManager.getLogger(RtpPacket.class.getName());
	
	public static final int PT_MEDIA_KEEPALIVE = 80;

	/**
	 * Version of the RTP RFC.
	 */
	private int version = 2;

	/**
	 * If set, the RTP packet has one or more padding octet at the end.
	 */
	private boolean padding = false;

	/**
	 * If set, the fixed RTP header is followed by a header extension.
	 */
	private boolean extension = false;

	/**
	 * The number of CSRC uint32_ts present in the RTP header.
	 */
	private int csrcCount = 0;

	/**
	 * Marker flag as defined in RTP RFC.
	 */
	private boolean marker = false;

	/**
	 * RTP payload type.
	 */
	private int payloadType = 0;

	/**
	 * RTP packet sequence number, as defined in RFC3550.
	 */
	private int sequenceNumber = 0;

	/**
	 * Timestamp of the RTP packet, as defined in RFC3550.
	 */
	protected long timestamp = 0;

	/**
	 * SSRC of the RTP packet, as defined in RFC3550.
	 */
	protected long ssrc = 0;

	/**
	 * CSRC contigent. CSRC contains one or more contributing source indentifiers. If the count is zero, then
	 * the SSRC identifies the source of the packet and there is no CSRC section. If the source of the
	 * packet is a mixer, then the CSRC is a list of the SSRCs of
	 * the sources that contributed to the mixed packet.
	 */
	private long[] csrc = new long[15];

	/**
	 * Size of the RTP header.
	 */
	private int mHeaderLength = 0;

	/**
	 * Size of the payload section.
	 */
	private int mPayloadLength = 0;
	
	private int mExtensionLength = 0;

	/**
	 * The packet data.
	 */
	protected byte[] mPacketData = null;

	private InetAddress srcAddress=null,dstAddress;
	private int srcPort, dstPort;

	private static final int frameMs = 20;
	private static final int CMR_LENGTH = 4;
	private static final int RESERVED_LENGTH = 4;
	private static final int TOC_LENGTH_OCTET_ALIGNED = 8;
	
	private static final int MIN_RTP_HEADER_SIZE = 12;
	/**
	 * Creates an empty RTP packet. RTP packets flowing on the network will use this constructor (reception)
	 * when receiving the packet. It is not intended to send any packet over the network.
	 */
	public RtpPacket() {
		createRtpBasicHeader(MIN_RTP_HEADER_SIZE);
	}

	/**
	 * When we receive the RTP packet on a socket, we construct the RtpPacket object with the
	 * data present on the byte array. Allows to use the class in both directions, reception and
	 * sending of RTP packets.
	 * 
	 * @param packetData
	 */
	public RtpPacket(byte[] packetData) {
		// Set the packet data
		mPacketData = new byte[packetData.length];
		// The bytes are copied, so later reuse of the caller's buffer does not change this packet.
		System.arraycopy(packetData, 0, mPacketData, 0, packetData.length);

		// Decode the data of the header
		int d = 0;
		// Byte 0 holds V, P, X and CC, and byte 1 holds M and the payload type. A buffer shorter
		// than 12 bytes throws out of this constructor.
		this.padding = (((ub2i(mPacketData[d]) & 0x20) != 0) ? true : false);
		this.extension = (((ub2i(mPacketData[d]) & 0x10) != 0) ? true : false);
		this.csrcCount = (ub2i(mPacketData[d++]) & 0x0F);
		this.marker = (((ub2i(mPacketData[d]) & 0x80) != 0) ? true : false);
		this.payloadType = (int) (ub2i(mPacketData[d++]) & 0x7F);
		this.sequenceNumber = (int) ((ub2i(mPacketData[d++]) << 8)
				+ ub2i(mPacketData[d++]));
		// The first byte is widened to long so a set top bit does not make the timestamp negative.
		this.timestamp = (((long) ub2i(mPacketData[d++]) << 24)
				+ (ub2i(mPacketData[d++]) << 16) + (ub2i(mPacketData[d++]) << 8) + ub2i(mPacketData[d++]));
		this.ssrc = (((long) ub2i(mPacketData[d++]) << 24)
				+ (ub2i(mPacketData[d++]) << 16) + (ub2i(mPacketData[d++]) << 8) + ub2i(mPacketData[d++]));
		
		int c = 0 ;
		try{
			// If the packet is shorter than CC announces, reading stops at the end of the data and
			// the remaining entries keep their earlier values. mHeaderLength below still uses the
			// announced count.
			for (c = 0; c < this.csrcCount; c++) {
				this.csrc[c] =(long) ((ub2i(mPacketData[d++]) << 24)
						+ (ub2i(mPacketData[d++]) << 16) + (ub2i(mPacketData[d++]) << 8) + ub2i(mPacketData[d++]));
			}
		}catch (ArrayIndexOutOfBoundsException  e) {
			logger.trace("RtpPacket: can't read csrc");
		} catch(Exception e){
			logger.error("RtpPacket: error calculating csrc: for a packet of type "+payloadType+" CSRCCount=>"+csrcCount+" C=>"+c+" D=>"+d +" ["+e+e.getMessage()+"]");
		}

		// Compute / Estimate the real size of the RTP header taking the
		// information
		// decoded above into account
		this.mHeaderLength = 12 + (this.csrcCount * 4);

		if(extension){
			// The extension header follows the CSRC list. Its bytes 2 and 3 hold the extension
			// length in 32-bit words, not counting its own 4-byte header. Example: a length field
			// of 3 gives mExtensionLength 12.
			int length = ((mPacketData[mHeaderLength+2] & 0xFF) << 8) |(mPacketData[mHeaderLength+3] & 0xFF);
			mExtensionLength = length*4;
		}

		// The payload length counts everything after the CSRC list, so it still includes any
		// header extension and padding. getPayload removes the extension but keeps the padding.
		this.mPayloadLength = packetData.length - this.mHeaderLength;
	}

	/**
	 * Create an instance of RTP Packet from a received datagram packet.
	 * 
	 * @param pkt
	 *            The received datagram packet.
	 */

	public RtpPacket(DatagramPacket pkt) {
		// Set the packet data
		int packetLength = pkt.getLength();
		mPacketData = new byte[packetLength];
		// An empty datagram is only logged. Decoding below then throws on the first byte.
		if (pkt.getLength() == 0 || mPacketData == null) {
			logger.error("RtpPacketData:Ignoring as datagram packet does not have data or error allocating.");
		}
		System.arraycopy(pkt.getData(), 0, mPacketData, 0, packetLength);

		// Decode the data of the header
		int d = 0;
		this.padding = (((ub2i(mPacketData[d]) & 0x20) != 0) ? true : false);
		this.extension = (((ub2i(mPacketData[d]) & 0x10) != 0) ? true : false);
		this.csrcCount = (ub2i(mPacketData[d++]) & 0x0F);
		this.marker = (((ub2i(mPacketData[d]) & 0x80) != 0) ? true : false);
		this.payloadType = (int) (ub2i(mPacketData[d++]) & 0x7F);
		this.sequenceNumber = (int) ((ub2i(mPacketData[d++]) << 8)
				+ ub2i(mPacketData[d++]));
		this.timestamp = (((long) ub2i(mPacketData[d++]) << 24)
				+ (ub2i(mPacketData[d++]) << 16) + (ub2i(mPacketData[d++]) << 8) + ub2i(mPacketData[d++]));
		this.ssrc = (((long) ub2i(mPacketData[d++]) << 24)
				+ (ub2i(mPacketData[d++]) << 16) + (ub2i(mPacketData[d++]) << 8) + ub2i(mPacketData[d++]));
		
		int c = 0 ;
		try{
			for (c = 0; c < this.csrcCount; c++) {
				this.csrc[c] =(long) ((ub2i(mPacketData[d++]) << 24)
						+ (ub2i(mPacketData[d++]) << 16) + (ub2i(mPacketData[d++]) << 8) + ub2i(mPacketData[d++]));
			}
		} 
		catch(Exception e){
			logger.trace("RtpPacket: error calculating csrc on packet with payload type: "+payloadType+" CSRCCount=>"+csrcCount+" C=>"+c+" D=>"+d +" ["+e+e.getMessage()+"]");
		}

		// Compute / Estimate the real size of the RTP header taking the
		// information
		// decoded above into account
		this.mHeaderLength = 12 + (this.csrcCount * 4);

		if(extension){
			int length = ((mPacketData[mHeaderLength+2] & 0xFF) << 8) |(mPacketData[mHeaderLength+3] & 0xFF);
			mExtensionLength = length*4;
		}

		this.mPayloadLength = pkt.getLength() - mHeaderLength;
	}

	/**
	 * @param data
	 *            byte array
	 * @param pos
	 *            position, where we want to get the bit (bit position)
	 * @return bit, that was found
	 */
	private static int getBit(byte[] data, int pos) {
		int posByte = pos / 8;
		int posBit = pos % 8;
		byte valByte = data[posByte];
		// Minus binds tighter than the shifts and the shifts bind tighter than &, so this is
		// (valByte >> (7 - posBit)) & 1. Bits are counted from the most significant one. Example:
		// pos 100 reads byte 12, fifth bit from the top.
		int valInt = valByte >> 8 - (posBit + 1) & 0x0001;
		return valInt;
	}

	
	///FIXME: remove AMR related code to a dedicated class.
	
	// TODO: AMR OCTET ALIGNED ONLY
	/**
	 * @return ptime in ms, from the number of blocks in the Table of Contents (ToC) field of the AMR
	 *         payload format
	 */
	public int getAmrPtime() {
		int numBlocks = 1;
		try {
			// In octet-aligned AMR the first byte after the RTP header holds a 4-bit CMR and 4
			// reserved bits. This bit position is therefore the F bit of the first ToC entry.
			int cursor = mHeaderLength * 8 + CMR_LENGTH + RESERVED_LENGTH;
			// Each ToC entry is one byte whose leading F bit is 1 while another entry follows, and
			// each entry adds one 20 ms frame. Example: F bits 1, 1, 0 give 3 blocks and 60 ms.
			while (getBit(mPacketData, cursor) == 1) {
				cursor += TOC_LENGTH_OCTET_ALIGNED;
				numBlocks++;
			}

		} catch (Exception e) { // Just in case will be any exceptions!!!
								// Estimation of ptime ~100ms according to the
								// following equation
			logger.warn("RtpPacketData: Error counting received blocks - using 5");
			// Reading past the end of the data lands here. 5 frames of 20 ms give 100 ms.
			numBlocks = 5;
		}
		int result= numBlocks * frameMs;

		logger.trace("RtpPacketData- AmrPtime" + result);
		return result;
	}

	/**
	 * Creates the basic RTP header (when we want to send the packet) A RTP
	 * header, as defined by RFC3550, is of the form: <br>
	 * <br>
	 * - 0 1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6
	 * 7 8 9 0 1 <br>
	 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+ <br>
	 * |V=2|P|X| CC |M| PT | sequence number | <br>
	 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+ <br>
	 * | timestamp | <br>
	 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+ <br>
	 * | synchronization source (SSRC) identifier | <br>
	 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+ <br>
	 * | contributing source (CSRC) identifiers | <br>
	 * | .... | <br>
	 * +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
	 */
	private void createRtpBasicHeader(int dataSize) {
		// At least 12 bytes are always allocated, and anything beyond that counts as payload.
		int rtpPktSize =  dataSize>MIN_RTP_HEADER_SIZE?dataSize : MIN_RTP_HEADER_SIZE;
		//FIXME should we use upper bound for RTP header size?
		mPacketData = new byte[ rtpPktSize];
		// Version 2 in the top two bits gives 0x80. P, X and CC stay 0.
		mPacketData[0] = (byte) (version << 6);
		if (marker == true) {
			this.mPacketData[1] = (byte) 0x80;
		}
		this.mHeaderLength = MIN_RTP_HEADER_SIZE;
		mPayloadLength = rtpPktSize - MIN_RTP_HEADER_SIZE;
	}

	public RtpPacket(boolean marker, InetAddress dstAddress, int dstPort) {
		this();
		this.srcAddress = null;
		this.dstAddress = dstAddress;
		this.srcPort = 0;
		this.dstPort = dstPort;
		this.marker = marker;
		if (marker == true) {
			// The no-arg constructor built the header while marker was still false, so the marker
			// bit is set here afterwards.
			this.mPacketData[1] |= (byte) 0x80;
		}
	}

	public RtpPacket(InetAddress srcAddress, int srcPort,
			InetAddress dstAddress, int dstPort) {
		this();
		this.srcAddress = srcAddress;
		this.dstAddress = dstAddress;
		this.srcPort = srcPort;
		this.dstPort = dstPort;
	}


	@Override
	public byte[] getBytes(){
		// Returns the internal array itself, so writes through it change this packet.
		return mPacketData;
	}


	public void setPayload(byte[] payload) {
		logger.info("RtpPacket:setPayload");
		if(mPacketData==null)
			createRtpBasicHeader(MIN_RTP_HEADER_SIZE+payload.length);
		
		// The array only grows. A shorter payload overwrites the start of the old one and leaves
		// its tail bytes and mPayloadLength unchanged.
		if(mPayloadLength < payload.length){
			byte[] tmpArray = Arrays.copyOf(mPacketData, mPacketData.length + payload.length - mPayloadLength);
			mPacketData = tmpArray;
			mPayloadLength = payload.length;
		}
			
		System.arraycopy(payload, 0, mPacketData, mHeaderLength,
				payload.length);
	}

	/**
	 * Returns a payload of the packet.
	 * 
	 * @return byte[] containing data.
	 */
	public byte[] getPayload() {
		byte[] tmpPayload = null;
		if (mPayloadLength > 0) {
			try {
				int extensionOffset = 0;
				//the header extension starts with 4 bytes before its data
				if(extension) extensionOffset = mExtensionLength + 4; 
				// Skips the 4-byte extension header and its data. Example: 2 CSRCs give a 20-byte
				// header, and with mExtensionLength 12 the payload starts at offset 36 and is 16
				// bytes shorter than mPayloadLength.
				tmpPayload = new byte[mPayloadLength - extensionOffset];
				System.arraycopy(mPacketData, mHeaderLength + extensionOffset, tmpPayload, 0, mPayloadLength-extensionOffset);
			} catch (Exception ex) {
				logger.warn("RtpPacketData:An error happened composing RTP Packet"
						+ ex + ex.getMessage());
				return null;
			}
		}

		return tmpPayload;
	}
	
	
	public byte[] getExtension() {
		if(extension == false) return null;
		byte[] tmpPayload = new byte[mExtensionLength + 4];
		try {
			System.arraycopy(mPacketData, mHeaderLength, tmpPayload, 0, mExtensionLength + 4);
		} catch (Exception ex) {
			logger.warn("RtpPacketData:An error happened composing RTP Packet"+ ex + ex.getMessage());
			return null;
		}
		return tmpPayload;
	}

	/**
	 * Assumes that outBuff is already big enough
	 * @param offset
	 * @param length
	 * @param outBuff
	 */
	@Override
	public void getBytesFromPayload(int offset, int length, byte[] outBuff){ 
			// An out-of-range request returns silently and leaves outBuff untouched. Offset is
			// relative to the payload start, and the data always lands at outBuff[0].
			if(offset<0||offset+length>mPayloadLength)
				return;
			
			System.arraycopy(mPacketData, mHeaderLength + offset, outBuff,  0, length);
	}
	
	@Override
	public int getPayloadLength() {
		return mPayloadLength;
	}

	public int getCsrcCount() {
		return csrcCount;
	}

	public void setCsrcCount(int csrcCount) {
		this.csrcCount = csrcCount;
	}

	public boolean isMarker() {
		return marker;
	}

	public void setMarker(boolean marker) {
		this.marker = marker;
	}

	@Override
	public int getPayloadType() {
		return payloadType;
	}

	public void setPayloadType(int payloadType) {
		if (mPacketData != null)
			mPacketData[1] = (byte) ((mPacketData[1] & 0x80) | (payloadType & 0x7F));
		this.payloadType = payloadType;
	}

	@Override
	public int getSequenceNumber() {
		return sequenceNumber;
	}

	void setSequenceNumber(int sequenceNumber) {
		if (mPacketData != null) {
			// Only the low 16 bits of the sequence number reach the header.
			mPacketData[2] = (byte) ((sequenceNumber >> 8) & 0xFF);
			mPacketData[3] = (byte) (sequenceNumber & 0xFF);
		}
		this.sequenceNumber = sequenceNumber;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		if (mPacketData != null) {
			// Writes the low 32 bits big-endian into bytes 4 to 7.
			mPacketData[4] = (byte) ((timestamp & 0xFF000000L) >> 24);
			mPacketData[5] = (byte) ((timestamp & 0x00FF0000L) >> 16);
			mPacketData[6] = (byte) ((timestamp & 0x0000FF00L) >> 8);
			mPacketData[7] = (byte) (timestamp & 0x000000FFL);
		}
		this.timestamp = timestamp;
	}

	@Override
	public long getSsrc() {
		return ssrc;
	}

	public void setSsrc(long ssrc) {
		if (mPacketData != null)
		{
			mPacketData[8] = (byte) ((ssrc & 0xFF000000)>>24);
			mPacketData[9] = (byte) ((ssrc & 0x00FF0000)>>16);
			mPacketData[10] = (byte) ((ssrc & 0x0000FF00)>>8);
			mPacketData[11] = (byte) ((ssrc & 0x000000FF));
		}
		else logger.warn("RtpPacket: can't set SSRC now");
		
		this.ssrc = ssrc;
	}

	public long[] getCsrc() {
		return csrc;
	}

	public void setCsrc(long[] csrc) {
		// At most 15 entries are kept, matching the 4-bit CC field. Header bytes and mHeaderLength
		// are not updated.
		for (int i = 0; i < csrc.length && i < 15; i++)
			this.csrc[i] = csrc[i];
		this.csrcCount = csrc.length;
		if(this.csrcCount > 15) this.csrcCount  = 15;
	}

	public int getHeaderLength() {
		return mHeaderLength;
	}

	public void append(byte[] data, int dataLen) {
		//FIXME add maximum packet size to avoid memory starvation
		byte[] tmpArray = Arrays.copyOf(mPacketData, mPacketData.length + dataLen);
		System.arraycopy(data, 0, tmpArray, mPacketData.length, dataLen);
		mPacketData = tmpArray;
		mPayloadLength += dataLen;
	}
	
	@Override
	public void shrinkPayload(int len){
		if(len<0||len>mPacketData.length)
			return;

		// Trims len bytes from the end and lowers the payload length to match.
		byte[] tmpArray = Arrays.copyOf(mPacketData, mPacketData.length - len);
		mPacketData = tmpArray;
		
		mPayloadLength -= len;
		
	}

	public int getLength() {
		return mPacketData.length;
	}

	public void setSrcPort(int i) {
		this.srcPort = i;
	}

	public InetAddress getDstAddress() {
		return dstAddress;
	}

	public int getDstPort() {
		return dstPort;
	}

	public void setDstPort(int i) {
		this.dstPort = i;

	}

	public void setDstAddress(InetAddress addr) {
		this.dstAddress = addr;

	}

	public void setSrcAddress(InetAddress srcAddress) {
		this.srcAddress = srcAddress;
	}

	public int getSrcPort() {
		return this.srcPort;
	}

	public InetAddress getSrcAddress() {
		return this.srcAddress;
	}

    public static int ub2i(byte b)
    {
        return RtpHelper.ub2i(b);
    }

	@Override
	public int getSRTCPIndex(int mTagKeyLen) {
		// An RTCP packet may hold its bytes elsewhere, so they are pulled in before the offset is
		// computed.
		if (mPacketData == null && this instanceof RtcpPacket)   
		{
			logger.error("----data was not set-----------");
			RtcpPacket pack = (RtcpPacket) this;
			mPacketData = pack.getData();
		};
		int offset = getPacketLength() - (4 + mTagKeyLen);
		// Reads the 32-bit big-endian word that ends mTagKeyLen bytes before the end of the
		// packet. Example: a 60-byte packet with a 10-byte tag reads bytes 46 to 49.
		return mPacketData[offset + 0] << 24 | (mPacketData[offset + 1] & 255) << 16 | (mPacketData[offset + 2] & 255) << 8 | mPacketData[offset + 3] & 255;
	}
	
	@Override
	public int getPacketLength() {
		return mPacketData.length;
	}
	
	@Override
	public void getDataChunk(int offset, int length, byte[] outBuff){ 
			if(offset<0||offset+length>mPacketData.length)
				return;
			
			System.arraycopy(mPacketData, offset, outBuff,  0, length);
	}
	
	@Override
	public void shrink(int len){
		if(len < 0||len > mPacketData.length)
			return;

		// Trims len bytes from the end without changing mPayloadLength.
		byte[] tmpArray = Arrays.copyOf(mPacketData,mPacketData.length - len);
		mPacketData = tmpArray;
		
	}	
	
	public boolean hasExtension() {
		return  extension;
	}
	
	public int getExtensionLength(){
		return this.mExtensionLength;
	}
}
