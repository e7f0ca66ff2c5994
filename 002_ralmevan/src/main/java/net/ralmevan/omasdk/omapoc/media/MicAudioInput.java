/*
 * Media input that produces no audio itself: initialize and release only set and clear the shared
 * mediaManager initialized flag, and read always returns an empty array.
 */
package net.ralmevan.omasdk.omapoc.media;

import net.ralmevan.omasdk.omapoc.PocSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Description:
 * Class MicAudioInput.
 */

public class MicAudioInput extends MediaInput {
    private static Logger logger = LogManager.getLogger(MicAudioInput.class.getName());
    private static Logger perfLogger = LogManager.getLogger("net.ralmevan.perf");
    private PocSession session;
    private boolean initialized = false;

    /**
     * Constructor of the class MicAudioInput.
     *
     * @param session PoC session.
     */
    public MicAudioInput(PocSession session) {
        super(session);
        this.session = session;
    }

    public int getType() {

        return 1;
    }

    @Override
    public void initialize() throws MediaException {
        mediaManager.initialized = true;
        // This own flag is set here and never cleared, so isInitialized keeps returning true after
        // release.
        initialized = true;
    }

    @Override
    public void release() {
        mediaManager.initialized = false;

    }

    @Override
    public void resume() {
    }

    @Override
    public byte[] read(byte[] data, int offset, int len) throws MediaException {
        return new byte[0];
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
