/*
 * Media input that does nothing: it reports itself initialized, every lifecycle call is empty and
 * read returns an empty array, so a session can run with no audio source.
 */
package net.ralmevan.omasdk.omapoc.media;

import net.ralmevan.omasdk.omapoc.PocSession;

/**
 * Description:
 * Class NullMediaInput.
 */
public class NullMediaInput extends MediaInput {

    /**
     * Constructor of the class NullMediaInput.
     *
     * @param session PoC session.
     */
    public NullMediaInput(PocSession session) {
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
}
