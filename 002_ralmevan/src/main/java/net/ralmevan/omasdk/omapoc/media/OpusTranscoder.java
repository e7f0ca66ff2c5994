/*
 * Encodes and decodes 16-bit little-endian PCM through a native Opus library bound by JNA. Each
 * constructor copies the codec settings into the base class and loads the library. initTranscoder
 * must run before encode or decode, which otherwise throw IllegalStateException, and
 * disposeTranscoder clears that state again. encode cuts the input into 320-byte frames and
 * appends each native output to an internal buffer, which packetize returns and empties. decode
 * splits a payload into length-prefixed frames and yields 320 bytes of PCM for each.
 */
package net.ralmevan.omasdk.omapoc.media;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Platform;

import java.util.Hashtable;
import java.util.Vector;

import net.ralmevan.omasdk.configuration.xml.Codec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpusTranscoder extends MediaTranscoder {

    /**
     * JNA maps each method to the native function of the same name; short arrays hold PCM samples
     * and byte arrays hold encoded data.
     */
    public interface IOpuslib extends Library {
        int init();

        void destroy();

        int encode(short[] pcm, int frameSize, byte[] opus, int maxOpusSize);

        void decode(byte[] opus, short[] pcm, int frameSize);

        void setBitrate(int bps);

        void setSignal(int type);

        void setBandwidth(int type);

        void setApplication(int type);

        void reset();

        void querySettings();
    }

    /**
     * Each constant carries the integer that its setter passes unchanged to the native library;
     * the two enums below work the same way.
     */
    public enum ApplicationType {
        OPUS_APPLICATION_VOIP(2048),
        OPUS_APPLICATION_AUDIO(2049),
        OPUS_APPLICATION_RESTRICTED_LOWDELAY(2051);

        private int value;

        ApplicationType(int value) {
            this.value = value;
        }
    }

    public enum BandwithType {
        OPUS_BANDWIDTH_NARROWBAND(1101),
        OPUS_BANDWIDTH_MEDIUMBAND(1102),
        OPUS_BANDWIDTH_WIDEBAND(1103),
        OPUS_BANDWIDTH_SUPERWIDEBAND(1104),
        OPUS_BANDWIDTH_FULLBAND(1105);

        private int value;

        BandwithType(int value) {
            this.value = value;
        }
    }

    public enum SignalType {
        OPUS_SIGNAL_VOICE(3001),
        OPUS_SIGNAL_MUSIC(3002);

        private int value;

        SignalType(int value) {
            this.value = value;
        }
    }

    private static Logger logger = LogManager.getLogger(OpusTranscoder.class.getName());

    final IOpuslib lib;

    /**
     * Collects the encoded frames of the current encode call; internalBufferPos is the next free
     * byte, and both counters return to zero in packetize.
     */
    byte[] internalBuffer = new byte[2048];
    int internalBufferPos = 0;
    int internalNumFrames = 0;
    boolean initialized = false;

    /**
     * Constructor of the class OpusTranscoder.
     *
     * @param conf Codec configuration object.
     */
    public OpusTranscoder(Codec conf) {
        super(conf);
        logger.debug("OpusTranscoder: codecName=" + conf.getName());

        lib = loadLibrary();
        logger.debug("OpusTranscoder: lib=" + lib);
    }

    /**
     * Constructor of the class OpusTranscoder.
     *
     * @param codecName             Codec name.
     * @param samplingFrequency     Sampling frequency.
     * @param speechFrameLength     Speech frame length.
     * @param payloadType           Payload type number.
     * @param ptime                 Ptime parameter value.
     * @param maxptime              MaxPtime parameter value.
     * @param codecSpecificParameters Codec's speciffic parameters.
     */
    public OpusTranscoder(String codecName, int samplingFrequency, int speechFrameLength, int payloadType, int ptime, int maxptime, Hashtable<String, String> codecSpecificParameters) {
        super(codecName, samplingFrequency, speechFrameLength, payloadType, ptime, maxptime, codecSpecificParameters);
        logger.debug("OpusTranscoder: codecName=" + codecName);

        lib = loadLibrary();
        logger.debug("OpusTranscoder: lib=" + lib);
    }

    private IOpuslib loadLibrary() {
        initialized = false;
        try {
            // On Windows two runtime libraries are loaded first and a failure there is only
            // logged; a failure loading libopus is logged and rethrown, so it escapes the
            // constructor.
            if (Platform.isWindows()) {
                try {
                    logger.info("Opus:Loading msvcr100");
                    System.loadLibrary("msvcr100");
                    logger.info("Opus: Loaded msvcr100");
                } catch (UnsatisfiedLinkError e) {
                    logger.error("OpusTranscoder:Error loading msvcr100 ", e);
                }

                try {
                    logger.info("Opus:Loading msvcp100");
                    System.loadLibrary("msvcp100");
                    logger.info("Opus:Loaded msvcp100");
                } catch (UnsatisfiedLinkError e) {
                    logger.error("OpusTranscoder:Error loading msvcp100 ", e);
                }

                logger.info("Opus:Loading libopus");
                System.loadLibrary("libopus");
                logger.info("Opus:Loaded libopus");
                return (IOpuslib) Native.loadLibrary("libopus", IOpuslib.class);
            } else {
                return (IOpuslib) Native.loadLibrary("opus_g", IOpuslib.class);
            }
        } catch (UnsatisfiedLinkError e) {
            logger.error("OpusTranscoder:Error loading libopus ", e);
            e.printStackTrace();
            throw e;
        }

    }

    @Override
    public void initTranscoder() {
        lib.init();
        initialized = true;
    }

    @Override
    public void disposeTranscoder() {
        // Cleared first, so encode and decode are refused from here on; Windows resets the native
        // state instead of destroying it.
        initialized = false;
        if (Platform.isWindows()) {
            lib.reset();
        } else {
            lib.destroy();
        }
    }

    @Override
    public void resetTranscoder() {
        lib.reset();
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Opus codec not initialized");
        }
    }

    @Override
    public synchronized byte[] encode(byte[] speech, int off, int len) {
        checkInitialized();

        // 320 bytes are 160 16-bit samples; len 700 gives 2 frames, and the last 60 bytes are not
        // encoded.
        final int frameSize = 320;
        final int framesNumber = len / frameSize;
        final int maxOpusSize = 100;

        final short[] bufferPCM = new short[frameSize / 2];
        final byte[] bufferOpus = new byte[maxOpusSize];


        for (int i = 0; i < framesNumber; i++) {

            frameToPCMBuffer(speech, i * frameSize, frameSize, bufferPCM);

            // The return value is taken as the encoded byte count, which addFrame copies out of
            // bufferOpus.
            int opusSize = lib.encode(bufferPCM, bufferPCM.length, bufferOpus, maxOpusSize);

            addFrame(bufferOpus, opusSize);

        }


        // Returns this call's frames concatenated; with len below 320 no frame is encoded and the
        // result is empty.
        return packetize();
    }

    @Override
    public synchronized byte[] decode(byte[] rtpPayload, int off, int len) {
        checkInitialized();

        Vector<byte[]> frames = new Vector<byte[]>();
        // Splitting stops at the first frame that fails the length checks, so only the leading
        // well-formed frames are decoded.
        unpacketize(rtpPayload, len, frames);

        final int frameSize = 320;


        short[] pcmBuffer = new short[frameSize / 2];
        // Each frame decodes to 160 samples, or 320 bytes: 3 frames give 960 bytes, and no usable
        // frame gives an empty array.
        int speechLen = frames.size() * frameSize;
        final byte[] speech = new byte[speechLen];

        for (int i = 0; i < frames.size(); i++) {

            // pcmBuffer is reused, so its samples are copied into speech before the next frame
            // overwrites them.
            lib.decode(frames.get(i), pcmBuffer, pcmBuffer.length);

            PCMBufferToFrame(pcmBuffer, speech, frameSize * i);

        }

        return speech;
    }

    private void frameToPCMBuffer(byte[] speech, int offset, int frameSize, short[] bufferPCM) {
        for (int i = 0; i < frameSize / 2; i++) {

            // Low byte first: bytes 0x34, 0x12 give 0x1234. Masking stops sign extension, and the
            // cast to short takes the sign from the high byte.
            bufferPCM[i] = (short) ((speech[offset + i * 2] & 0xff) | ((speech[offset + i * 2 + 1] & 0xff) << 8));
        }
    }

    private void PCMBufferToFrame(short[] pcmBuffer, byte[] buffer, int bufferOffset) {

        for (int j = 0; j < pcmBuffer.length; j++) {
            // Inverse of frameToPCMBuffer: writes the low byte, then the high byte, of each
            // sample.
            buffer[bufferOffset + j * 2] = (byte) (pcmBuffer[j] & 0xff);
            buffer[bufferOffset + j * 2 + 1] = (byte) ((pcmBuffer[j] >> 8) & 0xff);
        }

    }

    private int addFrame(byte[] buffer, int size) {
        System.arraycopy(buffer, 0, internalBuffer, internalBufferPos, size);
        internalBufferPos += size;
        internalNumFrames++;

        return internalNumFrames;
    }

    private byte[] packetize() {
        int encodedSize = internalBufferPos;

        byte[] outputBuffer = new byte[encodedSize];

        System.arraycopy(internalBuffer, 0, outputBuffer, 0, encodedSize);


        internalBufferPos = 0;
        internalNumFrames = 0;
        return outputBuffer;
    }

    private int getNumFrames() {
        return internalNumFrames;
    }

    /**
     * Reads a length byte at pos and copies that byte with the bytes after it into one frame
     * array. For bytes 3,a,b,c,2,d,e and size 7 this gives frames of 4 and 3 bytes and returns 2.
     */
    private int unpacketize(byte buffer[], int size, Vector<byte[]> frames) {
        int numFrames = 0;

        int pos = 0;
        while (pos < size) {
            int frameSize = buffer[pos] & 0xff;
            // The mask gives lengths 0 to 255; a zero length or a frame running past size ends the
            // split.
            if (frameSize <= 0 || size < pos + frameSize + 1) {
                break;
            }

            byte[] frame = new byte[frameSize + 1];
            System.arraycopy(buffer, pos, frame, 0, frameSize + 1);
            frames.add(frame);

            pos += frameSize + 1;

            numFrames++;
        }
        return numFrames;
    }

    /**
     * These private setters pass the enum's integer or the bitrate straight to the native encoder.
     */
    private void setApplication(ApplicationType type) {
        lib.setApplication(type.value);
    }

    private void setBitrate(int bitrate) {
        lib.setBitrate(bitrate);
    }

    private void setSignal(SignalType type) {
        lib.setSignal(type.value);
    }

    private void setBandwidth(BandwithType type) {
        lib.setBandwidth(type.value);
    }

    private void querySettings() {
        lib.querySettings();
    }
}
