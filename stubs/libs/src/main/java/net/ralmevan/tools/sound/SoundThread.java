package net.ralmevan.tools.sound;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**
 * Stand-in for the tools library's SoundThread (the library is served by no registry): plays a
 * sound file through javax.sound once, or over and over until stopPlaying is called. A file or
 * sound device that can't be used ends the thread with a stack trace.
 */
public class SoundThread extends Thread {

	private final String fileName;
	private final boolean loop;
	private volatile boolean playing = true;
	private volatile SourceDataLine line;

	SoundThread(String fileName, boolean loop) {
		super("SoundThread " + fileName);
		this.fileName = fileName;
		this.loop = loop;
	}

	public void run() {
		try {
			do {
				play();
			} while (loop && playing);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void play() throws Exception {
		AudioInputStream in = AudioSystem.getAudioInputStream(new File(fileName));
		try {
			SourceDataLine out = AudioSystem.getSourceDataLine(in.getFormat());
			out.open(in.getFormat());
			line = out;
			out.start();
			byte[] buffer = new byte[4096];
			int read;
			while (playing && (read = in.read(buffer)) > 0)
				out.write(buffer, 0, read);
			if (playing)
				out.drain();
			out.close();
		} finally {
			in.close();
		}
	}

	/**
	 * Ends the sound at once; a sound already over is left as it is.
	 */
	public void stopPlaying() {
		playing = false;
		SourceDataLine out = line;
		if (out != null) {
			out.stop();
			out.flush();
		}
	}
}
