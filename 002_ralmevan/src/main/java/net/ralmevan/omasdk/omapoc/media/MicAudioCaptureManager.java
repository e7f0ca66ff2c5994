/*
 * Holds one shared microphone capture for the process and forwards listener registration to it.
 * inititalize builds a 16-bit signed mono little-endian PCM format, acquires a matching data line
 * and starts a MicAudioCapture. Calls made while a capture exists are ignored, even with a
 * different rate or buffer size. Every other method is a no-op or returns false while no capture
 * exists: before initialization, after deInitialize, or when no line could be obtained.
 */
package net.ralmevan.omasdk.omapoc.media;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

import net.ralmevan.omasdk.omapoc.media.MicAudioCapture.AudioCaptureListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MicAudioCaptureManager {
    private static Logger logger = LogManager.getLogger(MicAudioCaptureManager.class.getName());
    private static final MicAudioCaptureManager mInstance = new MicAudioCaptureManager();
    public static final int CHANNELS = 1;
    public static final int SAMPLE_SIZE = 16;
    public static final boolean BIG_ENDIAN = false;

    private int mSampleRate;
    private int mBufferSize;
    private MicAudioCapture mAudioCapture;

    public static MicAudioCaptureManager getInstance() {
        return mInstance;
    }

    public void inititalize(int sampleRate, int bufferSize) {
        if (mAudioCapture != null) {
            logger.debug("Media input already initialized");
            return;
        }

        logger.debug("initialize");
        mSampleRate = sampleRate;
        mBufferSize = bufferSize;

        AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
        // Frame size is SAMPLE_SIZE / 8 * CHANNELS = 2 bytes and the frame rate equals the sample
        // rate, so 8000 Hz gives 16000 bytes per second.
        AudioFormat format = new AudioFormat(encoding, mSampleRate, SAMPLE_SIZE, CHANNELS, SAMPLE_SIZE / 8 * CHANNELS, mSampleRate, BIG_ENDIAN);
        TargetDataLine targetDataLine = null;
        try {
            // Throws IllegalArgumentException when no installed line supports the format; both
            // caught failures leave targetDataLine null, so no capture is created.
            targetDataLine = AudioSystem.getTargetDataLine(format);
            logger.debug("Line: " + targetDataLine.getLineInfo().toString() + " selected");
        } catch (LineUnavailableException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            logger.error("Error: " + e.getMessage());
            e.printStackTrace();
        }

        if (targetDataLine != null) {
            mAudioCapture = new MicAudioCapture(format, targetDataLine, mBufferSize);
            mAudioCapture.start();
        }
    }

    public void addListener(AudioCaptureListener listener) {
        if (mAudioCapture != null) {
            mAudioCapture.addListener(listener);

        }
    }

    public void removeListener(AudioCaptureListener listener) {
        if (mAudioCapture != null) {
            mAudioCapture.removeListener(listener);
        }
    }

    /**
     * True only if a capture exists and this exact listener is registered on it.
     */
    public boolean isInitialize(AudioCaptureListener listener) {
        if (mAudioCapture == null) {
            return false;
        } else {
            return mAudioCapture.contains(listener);
        }
    }

    /**
     * Clearing the field lets the next inititalize call build and start a fresh capture.
     */
    public void deInitialize() {
        if (mAudioCapture != null) {
            mAudioCapture.stop();
            mAudioCapture = null;
        }
    }

    public void flush() {
        if (mAudioCapture != null) {
            mAudioCapture.flush();
        }
    }
}
