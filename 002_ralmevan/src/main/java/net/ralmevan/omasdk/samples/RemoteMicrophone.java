package net.ralmevan.omasdk.samples;

import java.io.IOException;
import java.net.Socket;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

import net.ralmevan.omasdk.omapoc.media.MediaException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Captures microphone audio and streams the raw PCM bytes to the socket's output stream from its
 * own thread; the line is opened in the constructor, before start() is called.
 */
public class RemoteMicrophone extends Thread {
	private static Logger logger = LogManager.getLogger (RemoteMicrophone.class.getName());
	private Socket socket;
	private AudioFormat inputAudioFormat;
	private TargetDataLine targetDataLine;
	private boolean initialized = false;

	public RemoteMicrophone (Socket socket) {
		// Target data line format
		inputAudioFormat = new AudioFormat(8000f, 16, 1, true, false);
		this.socket = socket;
		try {
			// A failure here is only printed, so the object still exists with no open line; check
			// isInitialized() before starting the thread.
			initialize();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	
	public void run () {
		byte [] data;
		int nbrOfMicBytes = -1;
		try {
			while (true) {
				// 2560 bytes is 1280 samples, about 160 ms of audio at 16000 bytes per second.
				data = new byte[1024 * 2 + 512];
				nbrOfMicBytes = read (data, 0, data.length);
				// Sends only the count the line reported, which is 0 if read() caught an
				// exception.
				socket.getOutputStream().write(data, 0, nbrOfMicBytes);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	 /**
	  * Returns 0 rather than throwing when the read fails, so callers cannot tell a failure from
	  * an empty read.
	  */
	 public int read(byte[] data, int offset, int len) {
		int l = 0;
		try {
			l = targetDataLine.read(data, offset, len);
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		return l;
	}

	 public void initialize() throws MediaException {
		try {

			// open a target data line and start it

			DataLine.Info info = new DataLine.Info(TargetDataLine.class,
					inputAudioFormat);

			if (!AudioSystem.isLineSupported(info)) {
				throw new IOException("TargetDataLine is not supported by the audio system.");
			}

			targetDataLine = (TargetDataLine) AudioSystem.getLine(info);
			targetDataLine.open(inputAudioFormat);
			targetDataLine.start();

		} catch (LineUnavailableException e) {
			// The line being busy is only logged; execution still reaches the flag below, so the
			// object reports initialized without an open line.
			logger.info("Target data line has already been initialized in other MicAudioInput.");
		} catch (Exception e) {
			e.printStackTrace();
			throw new MediaException(e.getMessage(), e);
		}

		// Reached on success and after a LineUnavailableException, but not after any other
		// failure.
		initialized = true;
	}

	/**
	 * Stops and closes the line and drops the reference; calling it again is a no-op because of
	 * the null check.
	 */
	public void release() {
		logger.info("Release last reference to MicAudioInput");

		if (targetDataLine != null) {
			targetDataLine.stop();
			targetDataLine.close();
			targetDataLine = null;
		}

		initialized = false;
	}
	
	public boolean isInitialized() {
		return initialized;
	}

}
