/*
 * Read access to a recorded audio stream: its format, its length in frames, its bytes, and close
 * to release it.
 */
package net.ralmevan.pocclientoma.recording;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;

public interface IRecordingInputStream {

	AudioFormat getAudioFormat();

	long getNumberOfFrames();

	InputStream getInputStream();

	void close() throws IOException;
}
