/*
 * Collects raw audio bytes in memory and, on close, compresses them with Deflate at best
 * compression, XORs the result with a repeating key and writes a GWF header followed by that data
 * to the target file. The static xor is shared with RecordingInputStream, which applies it again
 * to restore the bytes, since XOR with the same key is its own inverse.
 */
package net.ralmevan.pocclientoma.recording;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class RecordingOutputStream extends ByteArrayOutputStream
{
    private static Logger logger = LogManager.getLogger(RecordingOutputStream.class.getName());

    // XOR key applied to the compressed recording data
    private static final byte xorByte[] = new byte[] {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x08};

    private File outputFile;

    public RecordingOutputStream(final File file)
    {
        this.outputFile = file;
    }

    @Override
    public void close() throws IOException
    {
        // Closing a ByteArrayOutputStream has no effect, so buf and count still hold every byte
        // written and are compressed below.
        super.close();


        final Deflater deflater = new Deflater();
        deflater.setLevel(Deflater.BEST_COMPRESSION);
        deflater.setInput(buf, 0, count);
        deflater.finish();
        ByteArrayOutputStream deflatedBaos = new ByteArrayOutputStream(count);
        byte[] tmpBuffer = new byte[1024];
        while (!deflater.finished())
        {
            int deflated = deflater.deflate(tmpBuffer);
            deflatedBaos.write(tmpBuffer, 0, deflated);
        }
        deflatedBaos.close();
        deflater.end();
        byte[] compressedData = deflatedBaos.toByteArray();
        xor(compressedData);
        FileOutputStream fos = new FileOutputStream(this.outputFile);
        // The default header always records id 0 of the format table, whatever format the bytes
        // were captured in.
        fos.write((new GwfHeader()).getBytes());
        fos.write(compressedData);
        fos.close();

        logger.debug(new StringBuilder("Close. Original length = ").append(this.count).append(", Compressed length = ").append(compressedData.length).toString());

        logger.debug(new StringBuilder("Close: nullifyng ").append(buf.length).append(" bytes").toString());
        // Dropping the buffer frees memory, so the stream must not be written to or read from
        // after close.
        this.buf = null;
        System.gc();

    }

    public File getOutputFile()
    {
        return outputFile;
    }

    static public void xor(byte[] b)
    {
        xor(b,0, b.length);
    }

    static public void xor(byte[] b, final int offset, final int len)
    {
        int i = offset;
        int j = 0;
        final int xorLength = xorByte.length;
        // The key index starts at 0 at offset, not at position 0 of the array, and wraps every 8
        // bytes.
        while(i < offset + len)
        {
            b[i] ^= xorByte[j];
            j++;
            if(j == xorLength) {j = 0;}
            i++;
        }
    }

}
