package net.ralmevan.omasdk.omapoc.tools.sound;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes 16-bit PCM samples to a RIFF/WAVE file. The header is written with zero sizes first; the
 * RIFF and data chunk sizes are filled in on close.
 */
public class PcmWaveWriter {

    private static final int BITS_PER_SAMPLE = 16;

    private final int sampleRate;
    private final int channels;
    private RandomAccessFile raf;
    private int size;
    private int dataSizeOffset;

    public PcmWaveWriter(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public void open(File file) throws IOException {
        file.delete();
        raf = new RandomAccessFile(file, "rw");
        size = 0;
    }

    /**
     * Writes the RIFF header and fmt chunk; a non-empty comment goes into a LIST/INFO ICMT chunk.
     */
    public void writeHeader(String comment) throws IOException {
        raf.write("RIFF".getBytes("US-ASCII"));
        writeInt(0); // RIFF size, set on close
        raf.write("WAVEfmt ".getBytes("US-ASCII"));
        writeInt(16);
        writeShort(1); // PCM
        writeShort(channels);
        writeInt(sampleRate);
        writeInt(sampleRate * channels * BITS_PER_SAMPLE / 8);
        writeShort(channels * BITS_PER_SAMPLE / 8);
        writeShort(BITS_PER_SAMPLE);
        if (comment != null && comment.length() > 0) {
            byte[] text = comment.getBytes("US-ASCII");
            int textLen = text.length + 1 + ((text.length + 1) % 2); // zero-terminated, even
            raf.write("LIST".getBytes("US-ASCII"));
            writeInt(4 + 8 + textLen);
            raf.write("INFOICMT".getBytes("US-ASCII"));
            writeInt(textLen);
            raf.write(text);
            raf.write(new byte[textLen - text.length]);
        }
        raf.write("data".getBytes("US-ASCII"));
        dataSizeOffset = (int) raf.getFilePointer();
        writeInt(0); // data size, set on close
    }

    public void writePacket(byte[] data, int offset, int len) throws IOException {
        raf.write(data, offset, len);
        size += len;
    }

    public void close() throws IOException {
        raf.seek(4);
        writeInt(dataSizeOffset + 4 + size - 8);
        raf.seek(dataSizeOffset);
        writeInt(size);
        raf.close();
    }

    private void writeInt(int v) throws IOException {
        raf.write(v & 0xFF);
        raf.write((v >>> 8) & 0xFF);
        raf.write((v >>> 16) & 0xFF);
        raf.write((v >>> 24) & 0xFF);
    }

    private void writeShort(int v) throws IOException {
        raf.write(v & 0xFF);
        raf.write((v >>> 8) & 0xFF);
    }
}
