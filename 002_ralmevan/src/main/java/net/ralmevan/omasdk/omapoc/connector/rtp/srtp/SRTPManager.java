/*
 * Protects RTP packets with SRTP. The constructor derives session encryption, authentication and
 * salt keys from the crypto attribute's master key and salt through AES counter mode, then wipes
 * the master material, so it must finish before any packet call. Outgoing packets are encrypted
 * with AES counter mode and get a truncated HMAC-SHA1 tag under mRocOut. Incoming packets pass an
 * index guess, a replay check against a 64-bit bitmap, tag verification (with a fallback search
 * over ROC values), decryption and a window update. mIv, mTag, tmpBuf and tmpStore are overwritten
 * by every call, so packets must be handled one at a time.
 */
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

import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SRTPManager {

    /**
     * Matches the 64 bits of replayWindow; indexes this far or farther behind the highest accepted
     * one are rejected outright.
     */
    private static final long REPLAY_WINDOW_SIZE = 64;
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
    private static final String AES_BLOCK = "AES";
    protected static Logger logger = LogManager.getLogger(SRTPManager.class.getName());
    private byte[] mMasterKey;
    private byte[] mMasterSalt;
    private Cipher mCipher;
    private final SRTPCipherCTR mCipherCtr;
    private int mEncKeyLength;
    private byte[] mSessionKey;
    /**
     * Shared by key derivation and per-packet counter setup; each use rewrites all 16 bytes before
     * the cipher reads it.
     */
    private final byte[] mIv = new byte[16];
    private long mSSRC;
    private final long mKeyDR = 0;
    private int mSaltKeyLen;
    private byte[] mCipherSalt;
    private int mAuthKeyLen;
    private byte[] mSessionAuth;
    private Mac mMac;
    private int mTagKeyLen;
    private byte[] mTag;
    private int mTagIndex;
    /**
     * Only the first 4 bytes are used, to feed the ROC into the MAC.
     */
    private final byte[] tmpBuf = new byte[8];
    /**
     * Receives the tag cut off an incoming packet, so that it can be compared with the freshly
     * computed mTag.
     */
    private final byte[] tmpStore = new byte[100];
    private int mRocIn;
    private int mGuesRocIn;
    private int mRocOut;
    private int mSeqNum;
    /**
     * Bit n set means the index n below the current local index (mRocIn << 16 | mSeqNum) was
     * already accepted.
     */
    private long replayWindow;

    /**
     * Exceptions from algorithm lookup are only logged, so the instance is still returned with
     * mCipher or mMac left null.
     */
    public SRTPManager(SrtpCryptoAttribute att, long ssrc, int sn) {
        mCipherCtr = new SRTPCipherCTR();
        mEncKeyLength = 0;
        mSessionKey = null;
        mSSRC = -1;
        mTagIndex = 0;
        mSeqNum = -1;
        try {
            getInitKeys(att);
            mCipher = Cipher.getInstance(AES_BLOCK);
            mMac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mTag = new byte[mMac.getMacLength()];
            // The value is read from the crypto attribute's tag field and only exposed through
            // getTagIndex.
            mTagIndex = att.getTag();
            this.mSeqNum = sn;
            computeInitialSessionKey(ssrc, sn);
        } catch (NoSuchAlgorithmException e) {
            logger.error("Error creating SRTP Manager instance: " + e.getMessage());
        } catch (NoSuchPaddingException e) {
            logger.error("Error creating SRTP Manager instance: " + e.getMessage());
        }
    }

    public int getTagIndex() {
        return mTagIndex;
    }

    /**
     * The first key parameter holds the master key immediately followed by the master salt; suite
     * lengths are in bits, so a 128-bit key gives 16 bytes and a 112-bit salt 14 bytes.
     */
    private void getInitKeys(SrtpCryptoAttribute attribute) {
        SrtpCryptoSuite cs = attribute.getCryptoSuite();
        mEncKeyLength = cs.getEncKeyLength() / 8;
        mMasterKey = new byte[mEncKeyLength];
        System.arraycopy(attribute.getKeyParams()[0].getKey(), 0, mMasterKey, 0, mEncKeyLength);
        int saltLength = cs.getSaltKeyLength() / 8;
        mMasterSalt = new byte[mEncKeyLength];
        System.arraycopy(attribute.getKeyParams()[0].getKey(), mEncKeyLength, mMasterSalt, 0, saltLength);
        mSessionKey = new byte[mEncKeyLength];
        mSaltKeyLen = cs.getSaltKeyLength() / 8;
        mCipherSalt = new byte[mSaltKeyLen];
        mAuthKeyLen = cs.getSrtpAuthKeyLength() / 8;
        mSessionAuth = new byte[mAuthKeyLen];
        mTagKeyLen = cs.getSrtpAuthTagLength() / 8;
        logger.debug("Initial keys: mMasterKey: ["+mEncKeyLength+"]"  +"\n; mSaltKeyLen: " + mSaltKeyLen + "; mAuthKeyLen: " + mAuthKeyLen + "; mTagKeyLen: " + mTagKeyLen);
    }

    /**
     * Only the label enters the IV: shifted by 48, it lands in byte 7, so label 0x02 gives mIv[7]
     * = 0x02 ^ salt[7], salt bytes elsewhere up to 13, and zeros in bytes 14 and 15.
     */
    private void computeIv(long label, long index) {
        long key_id = label << 48;
        System.arraycopy(mMasterSalt, 0, mIv, 0, 7);
        for (int i = 7; i < 14; i++) {
            mIv[i] = (byte) ((byte) ((0xff & (key_id >> 8 * (13 - i)))) ^ mMasterSalt[i]);
        }
        mIv[15] = mIv[14] = 0;
    }
    /**
     * Derivation order matters: the cipher is keyed with the master key before that key is wiped,
     * the MAC is keyed before the auth key is wiped, the salt is wiped only after the label 2 IV
     * is built, and the cipher is rekeyed with the session key last so packet calls use it.
     */
    private void computeInitialSessionKey(long ssrc, int sn) {
        mSSRC = ssrc;

        mRocIn = mRocOut = 0;
        long label = 0;
        computeIv(label, sn);
        try {
            SecretKeySpec keyp = new SecretKeySpec(mMasterKey, AES_BLOCK);
            mCipher.init(Cipher.ENCRYPT_MODE, keyp);

            Arrays.fill(mMasterKey, (byte) 0);
            mCipherCtr.getCipherStream(mCipher, mSessionKey, mEncKeyLength, mIv);

            label = 0x01;
            computeIv(label, sn);
            mCipherCtr.getCipherStream(mCipher, mSessionAuth, mAuthKeyLen, mIv);

            SecretKeySpec key = new SecretKeySpec(mSessionAuth, HMAC_SHA1_ALGORITHM);
            mMac.init(key);
            Arrays.fill(mSessionAuth, (byte) 0);

            label = 0x02;
            computeIv(label, sn);
            mCipherCtr.getCipherStream(mCipher, mCipherSalt, mSaltKeyLen, mIv);

            Arrays.fill(mMasterSalt, (byte) 0);

            keyp = new SecretKeySpec(mSessionKey, AES_BLOCK);
            mCipher.init(Cipher.ENCRYPT_MODE, keyp);

        } catch (InvalidKeyException e) {
            logger.error("InvalidKeyException: " + e + "" + e.getMessage() + "" + e.getCause());
        }
    }
    /**
     * Builds the counter block as SSRC in bytes 4 to 7, ROC in 8 to 11 and sequence number in 12
     * and 13, all big-endian, XORs it with the session salt, then runs the keystream over the
     * payload in place; the same call encrypts and decrypts.
     */
    public void processPacketAESCM(RtpPacket pkt, int guessRoc) {
        int seqNo = pkt.getSequenceNumber();
        logger.trace("SRTP:processPacketAESCM: seqNumber->" + pkt.getSequenceNumber());
        mIv[0] = 0;
        mIv[1] = 0;
        mIv[2] = 0;
        mIv[3] = 0;
        int i = 4;
        for (i = 4; i < 8; i++)
            mIv[i] = (byte) (0xff & (mSSRC >> ((7 - i) * 8)));

        for (i = 8; i < 12; i++)
            mIv[i] = (byte) (0xff & (guessRoc >> ((11 - i) * 8)));

        for (i = 12; i < 14; i++)
            mIv[i] = (byte) (0xff & (seqNo >> ((13 - i) * 8)));

        mIv[14] = mIv[15] = 0;
        for (i = 0; i < mCipherSalt.length; i++) {
            mIv[i] ^= mCipherSalt[i];
        }

        // encrypt...
        logger.trace("headerLength=" + pkt.getHeaderLength() + ", extensionLength=" + pkt.getExtensionLength() + ", payloadLength=" + pkt.getPayloadLength());
        // With an extension, the keystream starts after the extension and its 4-byte header, and
        // the same amount is subtracted from the reported payload length.
        if (pkt.hasExtension()) {
            mCipherCtr.process(mCipher, pkt.getBytes(),
                    pkt.getHeaderLength() + (pkt.getExtensionLength() + 4),
                    pkt.getPayloadLength() - (pkt.getExtensionLength() + 4),
                    mIv);

        } else {
            mCipherCtr.process(mCipher, pkt.getBytes(), pkt.getHeaderLength(),
                    pkt.getPayloadLength(), mIv);
        }
    }

    /**
     * Used only for trace logging; byte 0xAB becomes "AB".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * The MAC covers the whole packet as it stands plus the ROC as 4 big-endian bytes (ROC 1 gives
     * 00 00 00 01); doFinal also resets the MAC for the next packet.
     */
    private void authenticatePacketHMCSHA1(RtpPacket pkt, int rocIn) {

        mMac.update(pkt.getBytes(), 0, pkt.getLength());
        tmpBuf[0] = (byte) ((rocIn >> 24) & 0xFF);
        tmpBuf[1] = (byte) ((rocIn >> 16) & 0xFF);
        tmpBuf[2] = (byte) ((rocIn >> 8) & 0xFF);
        tmpBuf[3] = (byte) (rocIn & 0xFF);
        mMac.update(tmpBuf, 0, 4);
        try {
            mMac.doFinal(mTag, 0);
        } catch (ShortBufferException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares only the first mTagKeyLen bytes and ORs every difference instead of returning at
     * the first mismatch.
     */
    boolean compare(byte[] b1, byte[] b2) {
        int diff = 0;
        for (int i = 0; i < mTagKeyLen; i++) {
            diff |= (b1[i] & 0xff) ^ (b2[i] & 0xff);
        }
        return diff == 0;
    }

    /**
     * Tries ROC values 0..19.
     */
    private boolean tryToFindValidRoc(RtpPacket pkt) {

        // A match stores the ROC in mGuesRocIn, which decryptRTP then uses for the index and the
        // counter block.
        for (int i = 0; i < 20; i++) {
            authenticatePacketHMCSHA1(pkt, i);
            if (compare(tmpStore, mTag)) {
                mGuesRocIn = i;
                logger.debug("new ROC found: " + mGuesRocIn);
                return true;
            }
        }
        logger.error("ROC not found");
        return false;
    }

    /**
     * Order: replay check, then tag removal, then authentication over the still-encrypted packet,
     * then decryption, and only then the window update. This way a packet that fails
     * authentication never moves the replay state.
     *
     * @return false for a replayed packet or one that fails authentication, which is left undecrypted
     */
    public boolean decryptRTP(RtpPacket pkt) {
        int seqNo = pkt.getSequenceNumber();
        // The first packet seen seeds the local sequence number, so it starts at delta 0.
        if (mSeqNum == -1)
            mSeqNum = seqNo;

        logger.trace("SRTPManager decryptRTP " + bytesToHex(pkt.getBytes()));
        long guessedIndex = guessNewIndex(seqNo);
        if (!checkReplay(seqNo, guessedIndex)) {
            logger.warn("Replayed SRTP message");
            return false;
        }
        // Strip the authentication tag from the payload before verifying it
        pkt.getBytesFromPayload(pkt.getPayloadLength() - mTagKeyLen, mTagKeyLen, tmpStore);
        // The tag is removed before authentication because the MAC was computed over the packet
        // without it.
        pkt.shrinkPayload(mTagKeyLen);
        authenticatePacketHMCSHA1(pkt, mGuesRocIn);
        logger.trace("Matching: " + bytesToHex(tmpStore));
        logger.trace("and\t   : " + bytesToHex(mTag));
        if (!compare(tmpStore, mTag)) {
            logger.error("HMACSHA doesn't match");
            if (!tryToFindValidRoc(pkt)) {
                return false;
            }
            // The ROC changed, so the index is rebuilt and checked again; ROC 2 with seq 5 gives
            // 131077.
            guessedIndex = (long) mGuesRocIn << 16 | seqNo;
            if (!checkReplay(seqNo, guessedIndex)) {
                logger.warn("Replayed SRTP message");
                return false;
            }
        }
        processPacketAESCM(pkt, mGuesRocIn);
        update(seqNo, guessedIndex);
        return true;
    }

    /**
     * A newer index shifts the window by the distance, e.g. local 100, new 103 shifts by 3 and
     * sets bit 0; an older one, e.g. 98, sets bit 2. The local sequence number then advances
     * within the same ROC, or jumps when the ROC grows.
     */
    private void update(int seqNo, long guessedIndex) {
        long delta = guessedIndex - ((long) mRocIn << 16 | mSeqNum);
        if (delta > 0) {
            if (delta < REPLAY_WINDOW_SIZE) {
                replayWindow <<= delta;
            } else {
                replayWindow = 0;
            }
            replayWindow |= 1;
        } else {
            replayWindow |= 1L << -delta;
        }

        if (mGuesRocIn == mRocIn && seqNo > mSeqNum) {
            mSeqNum = seqNo & 0xffff;

        }
        if (mGuesRocIn > mRocIn) {
            mRocIn = mGuesRocIn;
            mSeqNum = seqNo & 0xffff;
        }
    }

    /**
     * Anything ahead of the local index passes; otherwise the packet must be under 64 behind and
     * its bit unset.
     */
    boolean checkReplay(int seqNo, long guessedIndex) {
        long localIndex = ((long) mRocIn << 16 | mSeqNum);
        long delta = guessedIndex - localIndex;
        if (delta > 0) {
            return true;
        }
        if (-delta >= REPLAY_WINDOW_SIZE) {
            return false;
        }

        if (((replayWindow >> -delta) & 1) != 0) {
            return false;
        }
        return true;
    }

    // Estimates the rollover counter for the incoming sequence number and returns the packet index
    private long guessNewIndex(int seqNo) {
        if (mSeqNum < 32768) {
            if (seqNo - mSeqNum > 32768)
                mGuesRocIn = mRocIn - 1;
            else
                mGuesRocIn = mRocIn;
        } else {
            if (mSeqNum - 32768 > seqNo)
                mGuesRocIn = mRocIn + 1;
            else
                mGuesRocIn = mRocIn;
        }
        return (long) mGuesRocIn << 16 | seqNo;
    }

    public void encryptRTP(RtpPacket pkt) {
        logger.debug("SRTPManager: encryptRtpPacket [" + pkt.getSequenceNumber() + "]");
        processPacketAESCM(pkt, mRocOut);

        // Authentication runs over the already encrypted packet, and only the first mTagKeyLen
        // bytes of the tag are appended.
        authenticatePacketHMCSHA1(pkt, mRocOut);
        pkt.append(mTag, mTagKeyLen);
        int seqNo = pkt.getSequenceNumber();
        // The ROC advances after sending seq 0xFFFF, because the next packet wraps to 0.
        if (seqNo == 0xFFFF) {
            mRocOut++;
            logger.debug("ROC out changed to " + mRocOut);
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + " for SSRC:" + mSSRC;
    }
}
