package net.ralmevan.omasdk.samples;

import java.io.IOException;
import java.net.Socket;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

import net.ralmevan.omasdk.omapoc.media.MediaException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Plays raw PCM bytes read from the socket's input stream; the format must match what the sending
 * side produces.
 */
public class RemoteSpeakers extends Thread {
	private static Logger logger = LogManager.getLogger (RemoteSpeakers.class.getName());
	private Socket socket;
	private boolean initialized = false;
	private AudioFormat outputAudioFormat;
	private SourceDataLine sourceDataLine;

	public RemoteSpeakers (Socket socket) {
		// Same PCM format as the microphone side: 8000 Hz, 16-bit, mono, signed, little-endian.
		outputAudioFormat = new AudioFormat(8000f, 16, 1, true, false);
		this.socket = socket;
		try {
			initialize();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	
	public void run () {
		byte [] data;
		int nbrOfBytes = -1;
		try {
			while (true) {
				nbrOfBytes = -1;
				// 1024 bytes is 512 samples, about 64 ms of audio at 16000 bytes per second.
				data = new byte[1024];
				// The inner loop ends when the stream reports end of data (-1); the outer loop
				// then stops as well.
				while ((nbrOfBytes = socket.getInputStream().read(data, 0, data.length)) != -1) {
					this.write(data, 0, nbrOfBytes);
				}
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Synchronized with release() and flush() so the line is not opened and closed at the same
	 * time.
	 */
	public synchronized void initialize() throws MediaException {
		try {
			DataLine.Info dataLineInfo = new DataLine.Info(SourceDataLine.class,
					outputAudioFormat);

			sourceDataLine = (SourceDataLine) AudioSystem.getLine(dataLineInfo);
			sourceDataLine.open(outputAudioFormat);
			sourceDataLine.start();

		} catch (Exception e) {
			e.printStackTrace();
			throw new MediaException(e.getMessage(), e);
		}

		initialized = true;
	}

	/**
	 * drain() comes before stop() so queued audio is played out before the line closes.
	 */
	public synchronized void release() {
		if (sourceDataLine != null) {
			sourceDataLine.drain();
			sourceDataLine.stop();
			sourceDataLine.close();
			sourceDataLine = null;
		}
	}

	public synchronized void flush() {
		if (sourceDataLine != null) {
			sourceDataLine.drain();
			sourceDataLine.flush();
		}
	}
	
	/**
	 * A null buffer is ignored and reports 0 bytes written.
	 */
	public int write(byte[] data, int offset, int len) throws MediaException {
		if (data == null) {
			return 0;
		}

		int l = -1;

		try {
			l = sourceDataLine.write(data, offset, len);
		} catch (NullPointerException e) {
			// line was released, open it again
			this.initialize();
			l = sourceDataLine.write(data, offset, len);
		}

		// drain() inside flush() blocks until the written chunk has played, so each write returns
		// only after its audio is out.
		flush();
		
		return l;
	}
	
	public boolean isInitialized() {
		return initialized;
	}

}
