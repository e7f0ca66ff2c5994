/*
 * Media output that drops everything: it reports itself initialized, its lifecycle calls are empty
 * and both write methods return 0 without reading the buffer.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.IOException;

/**
 * Description:
 * Class NullMediaOutput.
 */
public class NullMediaOutput extends MediaOutput {

    public int getType() {

        return 0;
    }

    public void initialize() {
    }

    public boolean isInitialized() {
        return true;
    }

    public void release() throws IOException {

    }

    public void reset() {
    }

    public int write(byte[] b, int off, int len) {
        return 0;
    }

    public int writeDecodedData(byte[] b, int off, int len) {
        return 0;
    }

    public void flush() {
    }
}
