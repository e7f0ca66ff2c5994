/*
 * Combined media input and output that does nothing. It reports itself initialized, its lifecycle
 * calls are empty and read returns an empty array. Both write methods drop the speech and return
 * 0, so a session can run without an audio device in either direction.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.IOException;

import net.ralmevan.omasdk.omapoc.PocSession;

/**
 * Description:
 * Class NullMediaInputOutput.
 */
public class NullMediaInputOutput extends MediaInputOutput {

    /**
     * Constructor of the class NullMediaInputOutput.
     *
     * @param session PoC session.
     */
    public NullMediaInputOutput(PocSession session) {
        super(session);
    }

    public int getType() {

        return 0;
    }

    public void initialize() {
    }

    public boolean isInitialized() {
        return true;
    }

    public void release() {

    }

    public void resume() {
    }

    public void pause() {
    }

    public byte[] read(byte[] data, int offset, int len) throws MediaException {
        return new byte[0];
    }

    public void flush() {
    }

    public void reset() {
    }

    /**
     * Returns 0 without reading the speech, whatever its length or timestamp.
     */
    public int write(byte[] speech, int speechLength, int speechTimestamp) throws MediaException, IOException {
        return 0;
    }

    public int writeDecodedData(byte[] speech, int speechLength, int speechTimestamp) throws MediaException, IOException {

        return 0;
    }
}
