package net.ralmevan.omasdk.omapoc.connector.rtp.srtp;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * AES counter mode (AES-CM) of SRTP, RFC 3711 section 4.1.1.
 * 
 * The keystream is the AES encryption of successive counter blocks: the 16-byte IV with its last
 * two bytes holding the block number. The cipher handed in must already be initialised for
 * encryption with the key (master key for key derivation, session key for packets).
 * 
 * 
 */
public class SRTPCipherCTR {

	protected static Logger logger = LogManager.getLogger(SRTPCipherCTR.class.getName());

	private static final int BLKLEN = 16;

	private final byte[] cipherInBlock = new byte[BLKLEN];
	private final byte[] tmpCipherBlock = new byte[BLKLEN];
	private byte[] streamBuf = new byte[1024];

	public SRTPCipherCTR() {
	}

	/**
	 * XORs the keystream over data[off..off+len), which encrypts and decrypts alike.
	 * 
	 * @param aes cipher keyed with the session key
	 * @param data the packet bytes
	 * @param off first byte to process
	 * @param len number of bytes to process
	 * @param iv initial counter block
	 */
	public void process(Cipher aes, byte[] data, int off, int len, byte[] iv) {
		// keystream buffer is grown when a bigger packet comes along
		if (streamBuf.length < len) {
			streamBuf = new byte[len];
		}
		getCipherStream(aes, streamBuf, len, iv);
		for (int i = 0; i < len; i++) {
			data[i + off] ^= streamBuf[i];
		}
	}

	/**
	 * Fills out[0..length) with keystream. Block i is AES(iv with bytes 14..15 set to i).
	 * 
	 * @param aes cipher keyed for encryption
	 * @param out where the keystream goes
	 * @param length number of keystream bytes
	 * @param iv initial counter block, its bytes 14..15 are overwritten
	 */
	public void getCipherStream(Cipher aes, byte[] out, int length, byte[] iv) {
		System.arraycopy(iv, 0, cipherInBlock, 0, 14);

		int ctr;
		for (ctr = 0; ctr < length / BLKLEN; ctr++) {
			cipherInBlock[14] = (byte) ((ctr & 0xFF00) >> 8);
			cipherInBlock[15] = (byte) ((ctr & 0x00FF));
			encryptBlock(aes, cipherInBlock, out, ctr * BLKLEN);
		}

		// the last, partial block
		cipherInBlock[14] = (byte) ((ctr & 0xFF00) >> 8);
		cipherInBlock[15] = (byte) ((ctr & 0x00FF));
		encryptBlock(aes, cipherInBlock, tmpCipherBlock, 0);
		System.arraycopy(tmpCipherBlock, 0, out, ctr * BLKLEN, length % BLKLEN);
	}

	/*
	 * One AES block: ECB update of exactly one block gives exactly one block, padding or not.
	 */
	private void encryptBlock(Cipher aes, byte[] in, byte[] out, int outOff) {
		try {
			aes.update(in, 0, BLKLEN, out, outOff);
		} catch (ShortBufferException e) {
			logger.error("SRTPCipherCTR: ShortBufferException: " + e.getMessage());
		}
	}
}
