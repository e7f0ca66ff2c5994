/*
 * Stores audio as a PCM wave file at 8000 Hz, 16-bit, mono, through a PcmWaveWriter that
 * initialize() opens and release() closes. write() first decodes encoded bytes with the media
 * manager's current transcoder, while writeDecodedData() takes bytes that are already PCM. Both
 * write one packet to the file and copy the same bytes to the mirror stream when one is set. A
 * failed packet write calls initialize() and retries once, so a write after release() opens the
 * writer again.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;

import net.ralmevan.omasdk.omapoc.tools.sound.PcmWaveWriter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileAudioOutput extends MediaOutput {

	private static Logger logger = LogManager.getLogger(FileAudioOutput.class
			.getName());

	/**
	 * Only the sample rate and channel count of this format reach the writer; its other fields are
	 * not read here.
	 */
	private AudioFormat outputAudioFormat = new AudioFormat((float) 8000.0, 16,
			1, true, false);

	private PcmWaveWriter fileWriter;
	private File outputFile = null;

	private boolean initialized = false;

	public FileAudioOutput(File file) {
		outputFile = file;
	}

	public int getType() {
		return OUTPUT_FILE;
	}

	public synchronized void initialize() throws MediaException {
		try {
			// Because of the null check, repeated initialize() calls keep the open writer and its
			// header. Only the first call, or the first call after release(), opens the file.
			if (fileWriter == null) {
				fileWriter = new PcmWaveWriter(
						(int) outputAudioFormat.getSampleRate(),
						outputAudioFormat.getChannels());
				fileWriter.open(outputFile);
				fileWriter.writeHeader("");
			}
		} catch (IOException ioe) {
			throw new MediaException("Output file not found", ioe);
		}
		initialized = true;
	}

	public synchronized void release() throws IOException {
		logger.debug("release audioOutput filewriter \"" + fileWriter + "\".");
		if (fileWriter != null) {
			fileWriter.close();
			fileWriter = null;
		}
	}

	public void reset() {
		throw new RuntimeException("Not yet implemented");
	}

	public synchronized int write(byte[] data, int offset, int len)
			throws MediaException {

		// mediaManager is set when MediaManager adds this output, so this path needs that to have
		// happened. A null result from the transcoder means there is nothing to write, and 0 is
		// returned.
		byte[] d = mediaManager.getMediaTranscoder().decode(data, offset, len);

		if (d == null)
			return 0;

		int l = -1;
		try {

			fileWriter.writePacket(d, 0, d.length);

		} catch (Exception e) {
			try {
				initialize();
				fileWriter.writePacket(d, 0, d.length);
			} catch (Exception e1) {
				throw new MediaException(
						"Audio manager not initialized correctly", e1);
			}
		}
		;

		if (mirrorStream != null)
			try {

				mirrorStream.write(d, 0, d.length);

			} catch (IOException e) {
				throw new MediaException(
						"Error while copying audio to mirror OutputStream!", e);
			}

		l = d.length;
		return l;
	}

	@Override
	public synchronized int writeDecodedData(byte b[], int off, int len)
			throws MediaException {

		// Data is taken as already decoded; the range given by off and len is
		// written.
		byte[] d = b;

		if (d == null)
			return 0;

		int l = -1;
		try {

			fileWriter.writePacket(d, off, len);

		} catch (Exception e) {
			try {
				initialize();
				fileWriter.writePacket(d, off, len);
			} catch (Exception e1) {
				throw new MediaException(
						"Audio manager not initialized correctly", e1);
			}
		}
		;

		if (mirrorStream != null)
			try {

				mirrorStream.write(d, off, len);

			} catch (IOException e) {
				throw new MediaException(
						"Error while copying audio to mirror OutputStream!", e);
			}

		l = len;
		return l;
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
		/* noop */
	}

}
