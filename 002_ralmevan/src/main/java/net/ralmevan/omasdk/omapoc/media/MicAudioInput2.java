/*
 * Media input fed by the shared microphone capture of MicAudioCaptureManager. The constructor
 * sizes the capture buffer and starts a capture if none runs. initialize and release add and
 * remove this object as a capture listener, while resume and pause decide whether received buffers
 * reach the media input listener. Audio is pushed from the capture thread through
 * audioReceivedNotification rather than pulled through read.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.IOException;

import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.media.MicAudioCapture.AudioCaptureListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Description:
 * Class MicAudioInput2.
 */

public class MicAudioInput2 extends MediaInput implements AudioCaptureListener {
    private static Logger logger = LogManager.getLogger(MicAudioInput2.class.getName());
    private boolean mIsActive = false;

    public MicAudioInput2(PocSession session, int sampleRate, int sampleDurationInMs) {
        super(session);
        // Bytes per buffer are sample rate times 2 bytes per sample times duration: 8000 Hz and 20
        // ms give 16000 * 20 / 1000 = 320.
        mBufferSize = (sampleRate * MicAudioCaptureManager.SAMPLE_SIZE / 8) * sampleDurationInMs / 1000;
        MicAudioCaptureManager.getInstance().inititalize(sampleRate, mBufferSize);
    }

    public synchronized int getType() {
        logger.debug("getType");
        return 0;
    }

    public synchronized void initialize() throws MediaException {
        logger.debug("initialize");
        MicAudioCaptureManager.getInstance().addListener(this);
    }

    public synchronized boolean isInitialized() {
        logger.debug("isInitialized");
        return MicAudioCaptureManager.getInstance().isInitialize(this);
    }

    public synchronized void release() throws IOException {
        logger.debug("release");
        mIsActive = false;
        MicAudioCaptureManager.getInstance().removeListener(this);
    }

    public synchronized void resume() {
        logger.debug("resume");
        // Flushing drops audio queued in the line while paused, so the first buffer after resume
        // is recent.
        MicAudioCaptureManager.getInstance().flush();
        mIsActive = true;
    }

    public synchronized void pause() {
        logger.debug("pause");
        mIsActive = false;
    }

    public byte[] read(byte[] data, int offset, int length) throws MediaException {
        logger.debug("read: offset=" + offset + ", length=" + length);
        // Returns the caller's array unchanged; no captured audio is copied into it.
        return data;
    }

    public void audioReceivedNotification(byte[] data, int length) {
        // Runs on the capture thread; buffers arriving while paused or with no listener set are
        // dropped. Mirror stream write errors are printed and not passed on.
        if (mIsActive && mMediaInputListener != null) {
            mMediaInputListener.audioReceivedNotification(data, length);
            try {
                if (mirrorStream != null) {
                    mirrorStream.write(data, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
