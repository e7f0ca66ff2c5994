/*
 * Encodes and parses the 8-byte header written before each compressed recording: four marker
 * bytes, a 16-bit big-endian version and a 16-bit big-endian audio format id that indexes a fixed
 * format table. The byte-array constructor validates a header read from a file, while the other
 * constructors build one whose getBytes output is written ahead of the data.
 */
package net.ralmevan.pocclientoma.recording;

import javax.sound.sampled.AudioFormat;

public class GwfHeader {

	private int version;
	private int audioFormatId;

	public static final int VERSION = 1;
	public static final String FILE_EXTENSION = "gwf";
	/**
	 * Table indexed by the audio format id; it has one entry, so 0 is the only non-negative id
	 * that passes the range checks: 8 kHz, 16-bit, mono, signed, little-endian.
	 */
	private static final AudioFormat[] audioFormat = new AudioFormat[]{
		new AudioFormat(8000f, 16, 1, true, false)};

	public GwfHeader(final byte[] header) throws Exception {
		if (header.length != headerLenght()) {
			throw new Exception("Invalid header");
		}
		if (header[0] != 'g' || header[1] != 'w' || header[2] != 'f' || header[3] != '/') {
			throw new Exception("Invalid header");
		}
		// Masking with 0xFF undoes sign extension of the byte, so bytes 0x00 0x01 give version 1.
		version = ((header[4] & 0xFF) << 8) + (header[5] & 0xFF);
		if (version != VERSION) {
			throw new Exception("Invalid version");
		}
		audioFormatId = ((header[6] & 0xFF) << 8) + (header[7] & 0xFF);
		if (audioFormatId >= audioFormat.length) {
			throw new Exception("Invalid audio format");
		}
	}

	public GwfHeader(final int audioFormatId) throws Exception {
		if (audioFormatId >= audioFormat.length) {
			throw new Exception("Invalid audio format");
		}
		this.version = VERSION;
		this.audioFormatId = audioFormatId;
	}

	public GwfHeader() {
		this.version = VERSION;
		this.audioFormatId = 0;
	}

	public int getVersion() {
		return version;
	}

	public int getAudioFormatId() {
		return audioFormatId;
	}

	public AudioFormat getAudioFormat() {
		return audioFormat[audioFormatId];
	}

	public byte[] getBytes() {
		final byte[] header = new byte[headerLenght()];

		header[0] = 'g';
		header[1] = 'w';
		header[2] = 'f';
		header[3] = '/';

		// Big-endian order, the inverse of the parsing constructor, so a header written here reads
		// back with the same version and id.
		header[4] = (byte) ((version >>> 8) & 0xFF);
		header[5] = (byte) (version & 0xFF);

		header[6] = (byte) ((audioFormatId >>> 8) & 0xFF);
		header[7] = (byte) (audioFormatId & 0xFF);

		return header;
	}

	public int headerLenght() {
		return 8;
	}
}
