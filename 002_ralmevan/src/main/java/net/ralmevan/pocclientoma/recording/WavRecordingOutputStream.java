package net.ralmevan.pocclientoma.recording;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Buffers raw PCM in memory and writes a plain .wav file only on close: a RIFF/WAVE header, then
 * the data as it came. The unencrypted twin of RecordingOutputStream.
 */
class WavRecordingOutputStream extends ByteArrayOutputStream
{
    private static Logger logger = LogManager.getLogger(WavRecordingOutputStream.class.getName());

    private File outputFile;

    public WavRecordingOutputStream(final File file)
    {
        this.outputFile = file;
    }

    @Override
    public void close() throws IOException
    {
        super.close();

        WavHeader header = new WavHeader();
        header.setFSize(count);
        FileOutputStream fos = new FileOutputStream(this.outputFile);
        fos.write(header.getBytes());
        fos.write(buf, 0, count);
        fos.close();

        // The buffer is kept: StreamAudioOutput.release() and then RecordingManager close the
        // stream twice, and the second close writes the same file again.
        logger.debug(new StringBuilder("Close. Data length = ").append(this.count).toString());
    }
}
