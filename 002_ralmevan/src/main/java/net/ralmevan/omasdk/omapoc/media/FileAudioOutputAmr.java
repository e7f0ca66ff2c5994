/*
 * Stores frames raw in a file with no header, each frame preceded by its length as two
 * little-endian bytes. write() is the only path that stores data. writeDecodedData() stores
 * nothing and returns 0, so MediaManager.write(), which fans out only through writeDecodedData(),
 * leaves this file untouched. initialize() opens the file, which truncates it. A failed frame
 * write retries once on a newly opened stream.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileAudioOutputAmr extends MediaOutput {

	private static Logger logger = LogManager.getLogger(FileAudioOutputAmr.class
			.getName());

	private AudioFormat outputAudioFormat = new AudioFormat((float) 8000.0, 16,
			1, true, false);

	private FileOutputStream fos;
	private File outputFile = null;

	private boolean initialized = false;

	public FileAudioOutputAmr(File file) {
		outputFile = file;
	}

	public int getType() {
		return OUTPUT_FILE;
	}

	public synchronized void initialize() throws MediaException {
		try {
			fos = new FileOutputStream(outputFile);
		} catch (IOException ioe) {
			throw new MediaException("Output file not found", ioe);
		}
		initialized = true;
	}

	public synchronized void release() throws IOException {
		logger.debug("releasing file output stream '" + outputFile.getName()
				+ "'...");
		if (fos != null) {
			fos.close();
			fos = null;
		}
	}

	public void reset() {
		throw new RuntimeException("Not yet implemented");
	}

	public synchronized int write(byte[] d, int offset, int len)
			throws MediaException {

		if (d == null)
			return 0;

		try {
			// Each frame is prefixed with its length (2 bytes, little endian)
			byte[] dLength = new byte[2];
			// Only the low 16 bits of len are encoded, so the prefix covers lengths 0 to 65535.
			// For example, len 300 gives the bytes 0x2C and then 0x01.
			dLength[0] = (byte) (len & 0xff);
			dLength[1] = (byte) ((len & 0xff00) >> 8);
			fos.write(dLength);

			// Only len bytes from offset are written, so the prefix matches the frame.
			fos.write(d, offset, len);
		} catch (Exception e) {
			try {
				// The retry reopens the file for appending, so frames written before the failure
				// are kept.
				if (fos == null) {
					// With no stream yet, initialize() creates the file afresh and truncates
					// anything already in it.
					initialize();
				} else {
					fos = new FileOutputStream(outputFile, true);
				}
				byte[] dLength = new byte[2];
				dLength[0] = (byte) (len & 0xff);
				dLength[1] = (byte) ((len & 0xff00) >> 8);
				fos.write(dLength);

				fos.write(d, offset, len);
			} catch (Exception e1) {
				throw new MediaException(
						"Audio manager not initialized correctly", e1);
			}
		}
		;

		if (mirrorStream != null)
			try {
				// The mirror gets the same prefix and frame, so it carries the same framed layout
				// as the file.
				byte[] dLength = new byte[2];
				dLength[0] = (byte) (len & 0xff);
				dLength[1] = (byte) ((len & 0xff00) >> 8);
				mirrorStream.write(dLength);

				mirrorStream.write(d, offset, len);

			} catch (IOException e) {
				throw new MediaException(
						"Error while copying audio to mirror OutputStream!", e);
			}

		return len;
	}

	@Override
	public synchronized int writeDecodedData(byte b[], int off, int len)
			throws MediaException {
		/* noop */
		return 0;
	}

	public File getOutputFile() {
		return outputFile;
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public void flush() {
	}
}
