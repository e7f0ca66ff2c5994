/*
 * Loads a recording file written by RecordingOutputStream entirely into memory: it checks the
 * 8-byte GWF header to pick the audio format, undoes the XOR step on the remaining bytes, inflates
 * them, and serves the decoded PCM bytes from an in-memory stream. All work happens in the
 * constructor, so reads and the frame count need no further file access.
 */
package net.ralmevan.pocclientoma.recording;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.sound.sampled.AudioFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RecordingInputStream extends InputStream implements IRecordingInputStream {

	private static Logger logger = LogManager.getLogger(RecordingInputStream.class.getName());

	private AudioFormat audioFormat;
	private long numberOfFrames;

	private ByteArrayInputStream data;

	public RecordingInputStream(final File inputFile) throws IOException, Exception {
		final FileInputStream fis = new FileInputStream(inputFile);
		byte[] headerBytes = new byte[(new GwfHeader()).headerLenght()];
		fis.read(headerBytes, 0, headerBytes.length);
		audioFormat = new GwfHeader(headerBytes).getAudioFormat();
		// The rest of the file is copied while bytes are reported available; the capacity given
		// here is only a starting size for the buffer.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(fis.available());
		byte[] tmpBuffer = new byte[1024];
		int count = 0;
		while (fis.available() > 0) {
			count = fis.read(tmpBuffer);
			baos.write(tmpBuffer, 0, count);
		}
		baos.close();
		fis.close();
		byte[] compressedData = baos.toByteArray();
		// The XOR must be undone before inflating, reversing the write order of deflate first and
		// XOR second.
		RecordingOutputStream.xor(compressedData);
		final Inflater inflater = new Inflater();
		inflater.setInput(compressedData);
		baos = new ByteArrayOutputStream(compressedData.length);
		tmpBuffer = new byte[1024];
		while (!inflater.finished()) {
			try {
				count = inflater.inflate(tmpBuffer);
				baos.write(tmpBuffer, 0, count);
				// truncated data: nothing more can be inflated
				if (count == 0 && inflater.needsInput()) {
					break;
				}
			} catch (final DataFormatException e) {
				e.printStackTrace();
				break;
			}
		}
		baos.close();
		inflater.end();
		byte[] inflatedData = baos.toByteArray();
		this.data = new ByteArrayInputStream(inflatedData);
		// Counts whole frames only: with the 2-byte frames of the 16-bit mono format, 16001 bytes
		// give 8000 frames.
		this.numberOfFrames = inflatedData.length / audioFormat.getFrameSize();
		logger.debug(new StringBuilder("Open. Original length = ").append(inflatedData.length).append(", Compressed length = ").append(compressedData.length).toString());
	}

	@Override
	public AudioFormat getAudioFormat() {
		return this.audioFormat;
	}

	@Override
	public long getNumberOfFrames() {
		return this.numberOfFrames;
	}

	@Override
	public int read(final byte[] b, final int off, final int len) throws IOException {
		try {
			return data.read(b, off, len);
		} catch (final Exception e) {
			throw new IOException(e);
		}
	}

	@Override
	public int read() throws IOException {
		return data.read();
	}

	@Override
	public InputStream getInputStream() {
		return this;
	}
}
