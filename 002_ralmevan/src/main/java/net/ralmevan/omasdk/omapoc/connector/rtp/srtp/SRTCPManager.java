package net.ralmevan.omasdk.omapoc.connector.rtp.srtp;

import ch.imvs.sdes4j.srtp.SrtpCryptoAttribute;
import ch.imvs.sdes4j.srtp.SrtpCryptoSuite;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

import net.ralmevan.omasdk.omapoc.ISrtpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class for Secure RTCP manager.
 * 
 * 
 * 
 */
public class SRTCPManager {

	protected static Logger logger = LogManager.getLogger(SRTCPManager.class.getName());

	private static final long REPLAY_WINDOW_SIZE = 64;
	private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
	private static final String AES_BLOCK = "AES";

	// variables used for the computations of keys etc
	private byte[] mMasterKey; // from configuration
	private byte[] mMasterSalt; // from configuration
	private Cipher mCipher; // use same cipher for all encryption (save some CPU ?)

	private final SRTPCipherCTR mCipherCtr = new SRTPCipherCTR(); // CTR mode AES encrypt/decrypt
	private int mEncKeyLength = 0;
	private byte[] mSessionKey = null; // derived session key

	private final byte[] mIv = new byte[16]; // Initialization vector
	// SSRC of this stream.
	private long mSSRC = -1;

	// variables for message authentication.
	private int mSaltKeyLen;
	private byte[] mCipherSalt; // derived salt
	private int mAuthKeyLen;
	private byte[] mSessionAuth; // session authentication
	private Mac mMac = null; // can compute multiple hashes
	private int mTagKeyLen;
	private byte[] mTag; // a new tag for the current value
	private int mTagIndex = 0; // index of tag in RTCP packet

	// temporary store.
	private final byte[] mTmpBuf = new byte[4]; // used for RTCP only
	private final byte[] mTmpStore = new byte[100]; // used for RTCP only

	private int mLastIndexSent = 0; // used to compute next index to send

	private long replayWindow;
	private int receivedIndex = 0; // receivedIndex

	/**
	 * Configure initial keys etc
	 * 
	 * @param attr SdesAttribute used to configure
	 */
	private void getInitKeys(SrtpCryptoAttribute attr) {
		int byteCount;
		final SrtpCryptoSuite suite = attr.getCryptoSuite();

		mEncKeyLength = suite.getEncKeyLength() / 8;
		mMasterKey = new byte[mEncKeyLength];
		System.arraycopy(attr.getKeyParams()[0].getKey(), 0, mMasterKey, 0, mEncKeyLength);

		// Get the master salt array
		byteCount = suite.getSaltKeyLength() / 8; // From the offer!
		mMasterSalt = new byte[mEncKeyLength];
		System.arraycopy(attr.getKeyParams()[0].getKey(), mEncKeyLength, mMasterSalt, 0, byteCount);

		// compute initial session key, salt and hmac-sha1-key
		// get fixed length for this cipher.
		mSessionKey = new byte[mEncKeyLength];
		mSaltKeyLen = suite.getSaltKeyLength() / 8;
		mCipherSalt = new byte[mSaltKeyLen];
		// HMC SHA1
		mAuthKeyLen = suite.getSrtcpAuthKeyLength() / 8;
		mSessionAuth = new byte[mAuthKeyLen];
		mTagKeyLen = suite.getSrtcpAuthTagLength() / 8;
		logger.trace(new StringBuilder("SRTCPManager.getInitKeys: Initial keys: mEncKeyLength: ").append(mEncKeyLength).append("; mSaltKeyLen: ").append(mSaltKeyLen).append("; mAuthKeyLen: ").append(mAuthKeyLen).append("; mTagKeyLen: ").append(mTagKeyLen).toString());
	}

	/**
	 * Instantiate SrtcpManager.
	 * 
	 * @param att attribute used to initialize crypto.
	 * @param ssrc SSRC of this stream
	 */
	public SRTCPManager(SrtpCryptoAttribute att, long ssrc) {
		logger.trace("---------------------------SRTCPManager---------------------------");
		logger.trace(new StringBuilder("SRTCPManager [").append(ssrc).append("] with an attribute of length:").append(att.getCryptoSuite().getEncKeyLength()).append(" and tag : ").append(att.getTag()).toString());
		logger.trace("---------------------------SRTCPManager---------------------------");
		try {
			getInitKeys(att);
			mCipher = Cipher.getInstance(AES_BLOCK); // ECB mode by default
			mMac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
			mTag = new byte[mMac.getMacLength()];
			mTagIndex = att.getTag();
			computeInitialSessionKey(ssrc);
		} catch (NoSuchAlgorithmException e) {
			logger.info(new StringBuilder("Error creating SRTCP Manager instance: ").append(e.getMessage()).toString());
		} catch (NoSuchPaddingException e) {
			logger.info(new StringBuilder("Error creating SRTCP Manager instance: ").append(e.getMessage()).toString());
		}
	}

	/**
	 * Get tag index / SRTP cryptographic key index for this cipher. Used at distinct RTP streams.
	 * 
	 * @return the key index.
	 */
	public int getTagIndex() {
		return mTagIndex;
	}

	/** Label and compute the Iv vector as master Iv XOR'ed with label
	 * 
	 * @param label the label nr
	 */
	private void computeIv(long label) {
		System.arraycopy(mMasterSalt, 0, mIv, 0, 14);

		mIv[7] ^= label;
		mIv[15] = mIv[14] = 0;
	}

	/*
	 * Initial computation of the session keys for this stream, session keys and all other keys are computed only once provided lifetime is not exceeded !
	 */
	private void computeInitialSessionKey(long ssrc) {
		mSSRC = ssrc;

		long label = 3;

		// compute Iv vector as master Iv XOR'ed with label
		computeIv(label);
		try {
			// derive the session key with the master key
			SecretKeySpec keyp = new SecretKeySpec(mMasterKey, AES_BLOCK);
			mCipher.init(Cipher.ENCRYPT_MODE, keyp);
			Arrays.fill(mMasterKey, (byte) 0);

			mCipherCtr.getCipherStream(mCipher, mSessionKey, mEncKeyLength, mIv);

			label = 4;
			computeIv(label);
			mCipherCtr.getCipherStream(mCipher, mSessionAuth, mAuthKeyLen, mIv);

			SecretKeySpec key = new SecretKeySpec(mSessionAuth, HMAC_SHA1_ALGORITHM);
			mMac.init(key);
			Arrays.fill(mSessionAuth, (byte) 0);

			label = 5;
			computeIv(label);
			mCipherCtr.getCipherStream(mCipher, mCipherSalt, mSaltKeyLen, mIv);
			Arrays.fill(mMasterSalt, (byte) 0);
			keyp = new SecretKeySpec(mSessionKey, AES_BLOCK);
			mCipher.init(Cipher.ENCRYPT_MODE, keyp);
			Arrays.fill(mSessionKey, (byte) 0);
		} catch (InvalidKeyException e) {
			logger.error(new StringBuilder("computeInitialSessionKey: InvalidKeyException: ").append(e).append(e.getMessage()).append(" Cause-> ").append(e.getCause()).toString());
			e.printStackTrace();
		}
	}

	/**
	 * Wrapper entrypoint method for a RTCP packet AES CM encryption/decryption. This method is used for both, but an SRTCP is ensured only if the appropriate flag is active.
	 * 
	 * @param pkt RTCP packet to be processed
	 * @param index Packet index (aka srtcpIndex)
	 */
	public void processPacketAESCM(ISrtpPacket pkt, int index) {

		mIv[0] = mCipherSalt[0];
		mIv[1] = mCipherSalt[1];
		mIv[2] = mCipherSalt[2];
		mIv[3] = mCipherSalt[3];

		// Bytes 4-7 of the IV are the SSRC XOR'ed with the salt.
		for (int i = 4; i < 8; i++) {
			mIv[i] = (byte) (((mSSRC >> ((7 - i) * 8)) & 0xFFL) ^ mCipherSalt[i]);
		}

		mIv[8] = mCipherSalt[8];
		mIv[9] = mCipherSalt[9];

		for (int i = 10; i < 14; i++) {
			mIv[i] = (byte) ((byte) (index >> ((13 - i) * 8)) & 0xFF ^ mCipherSalt[i]);
		}

		mIv[15] = mIv[14] = 0;

		// the first 8 bytes of the RTCP packet are not encrypted
		int payloadOffset = 8;
		int payloadLength = pkt.getPacketLength() - 8; // protected fragment
		mCipherCtr.process(mCipher, pkt.getBytes(), payloadOffset, payloadLength, mIv);
	}

	/**
	 * Converts a byte array to hex
	 * 
	 * @param bytes the byte array
	 * 
	 * @return the resulting hex representation
	 */
	public static String bytesToHex(byte[] bytes) {
		final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

		char[] hexChars = new char[bytes.length * 2];
		int v;
		for (int j = 0; j < bytes.length; j++) {
			v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

	/*
	 * Note:
	 * The authentication tags are transmitted unencrypted when Authentication is used with confidentiality
	 * The Authenticated Portion of a packet consists of the Associated Data, A, which is the first eight octets of the RTCP header, and the
	 * Encrypted Portion of the packet, i.e., the remainder of the packet
	 * 
	 * For authentication, the SRTCP_index value is appended
	 */
	private void authenticatePacketHMCSHA1(ISrtpPacket pkt, int rocIn) {
		int pktLen = pkt.getPacketLength();
		byte[] authenticatedDataIn = pkt.getBytes();
		try {
			mMac.update(authenticatedDataIn, 0, pktLen);
			mTmpBuf[0] = (byte) (rocIn >> 24);
			mTmpBuf[1] = (byte) (rocIn >> 16);
			mTmpBuf[2] = (byte) (rocIn >> 8);
			mTmpBuf[3] = (byte) rocIn;
			mMac.update(mTmpBuf, 0, mTmpBuf.length);
			mMac.doFinal(mTag, 0);
		} catch (ShortBufferException e) {

			logger.error(new StringBuilder("ShortBufferException ").append(e).toString());
		} catch (IllegalStateException e) {
			logger.error(new StringBuilder("IllegalStateException ").append(e).toString());
		}
	}

	/**
	 * Method for de-encrypting the RTCP-packet ONLY if enabled.
	 * 
	 * @param pkt the RTCP-packet instance
	 * @return false for a replayed packet or one that fails authentication, which is left undecrypted
	 */
	public synchronized boolean decryptRTCP(ISrtpPacket pkt) {
		boolean decrypt = false;

		final int indexEflag = pkt.getSRTCPIndex(mTagKeyLen);
		if ((indexEflag & 0x80000000) == 0x80000000) {
			decrypt = true; // encrypted
		}

		final int index = indexEflag & 0x7FFFFFFF; // 31-bit index (less the E-flag)
		if (!checkReplay(index)) {
			return false;
		}
		logger.trace(new StringBuilder("SRTCP package received: ").append(bytesToHex(pkt.getBytes())).toString());
		// extract the tag and shrink the packet. throw into temp. storage

		pkt.getDataChunk(pkt.getPacketLength() - mTagKeyLen, mTagKeyLen, mTmpStore);
		pkt.shrink(mTagKeyLen + 4); // the tag and 4 bytes (the index) are
		// removed

		authenticatePacketHMCSHA1(pkt, indexEflag);
		// the tag is compared over its full length; a mismatch rejects the packet
		int tagDiff = 0;
		for (int x = 0; x < mTagKeyLen; x++) {
			tagDiff |= RtpHelper.ub2i(mTmpStore[x]) ^ RtpHelper.ub2i(mTag[x]);
		}
		if (tagDiff != 0) {
			logger.trace("SRTCP package authentication tag mismatch, packet discarded");
			return false;
		}

		if (decrypt) {
			processPacketAESCM(pkt, index);
		}

		// Update the replay state, using the index value.
		update(index);
		return true;
	}

	/**
	 * Maintains the replay window.
	 */
	private void update(int index) {
		int delta = index - receivedIndex;
		if (delta > 0) {
			if (delta < REPLAY_WINDOW_SIZE) {
				replayWindow <<= delta;
			} else {
				replayWindow = 0;
			}
			replayWindow |= (long) 1; // set first bit
			// remember the last index received.
			receivedIndex = index;
		} else {
			replayWindow |= (1L << -delta);
		}
	}

	/**
	 * Implementation of the replay check.
	 * 
	 * @param index the encryption index
	 * 
	 * @return true if okay
	 */
	boolean checkReplay(int index) {

		long delta = index - receivedIndex;
		// Larger sq. nr. than the largest one received so far so replay check is passed
		if (delta > 0) {
			return true;
		} else if (-delta > REPLAY_WINDOW_SIZE) {
			// Sq. nr. is outside the replay window, so it is not tracked and rejected
			return false;
		} else {
			// Window check and duplicate check based on bitmask
			if (((replayWindow >> (int) -delta) & 1) != 0) {
				// Already seen, hence rejected check
				return false;
			}
		}
		return true;
	}

	/**
	 * Method for encrypting the RTCP-packet.
	 * 
	 * @param pkt the RTCP-packet instance
	 */
	public synchronized void encryptRTCP(RtpPacket pkt) {

		processPacketAESCM(pkt, mLastIndexSent);
		int index = 0;

		// Set the E-flag: the packet is encrypted
		index = mLastIndexSent | 0x80000000;

		// Create authentication and add index to end
		byte[] tmpBuf = new byte[4 + mTagKeyLen];
		authenticatePacketHMCSHA1(pkt, index);
		System.arraycopy(mTmpBuf, 0, tmpBuf, 0, 4); // place index first
		System.arraycopy(mTag, 0, tmpBuf, 4, mTagKeyLen);
		pkt.append(tmpBuf, tmpBuf.length);

		mLastIndexSent++;
		// mLastIndexSent should only be 31-bits.
		mLastIndexSent &= 0x7FFFFFFF;
	}

	@Override
	public String toString() {
		return new StringBuilder(getClass().getName()).append(" for SSRC:").append(mSSRC).toString();
	}
}
