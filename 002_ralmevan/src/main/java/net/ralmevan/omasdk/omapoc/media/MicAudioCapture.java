/*
 * Captures microphone audio on its own thread and pushes each filled buffer to the registered
 * listeners. start spawns the thread. Its run method opens and starts the data line with the given
 * format, then reads blocks of the configured size until stop closes the line. The listener list
 * is the only state shared between that thread and callers, and it is guarded by this object's
 * lock. If the line cannot be opened, run clears the shared capture held by
 * MicAudioCaptureManager.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.IOException;
import java.util.ArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MicAudioCapture implements Runnable {
	private static Logger logger = LogManager.getLogger(MicAudioCapture.class.getName());
	private Thread mThread;
	private AudioFormat mFormat;
	private TargetDataLine mTargetDataLine;
	private int mBufferSize;
	private ArrayList<AudioCaptureListener> mListeners;
	
	public MicAudioCapture(AudioFormat format, TargetDataLine targetDataLine, int bufferSize) {
		mFormat = format;
		mTargetDataLine = targetDataLine;
		mBufferSize = bufferSize;
		mListeners = new ArrayList<AudioCaptureListener>();
	}
	
	/**
	 * Duplicates are ignored, so a listener registered twice is still notified once per buffer.
	 */
	public synchronized void addListener(AudioCaptureListener listener) {
		if(!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}
	
	public synchronized void removeListener(AudioCaptureListener listener) {
		mListeners.remove(listener);
	}
	
	public synchronized boolean contains(AudioCaptureListener listener) {
		return mListeners.contains(listener);
	}
	
	public void start() {
		mThread = new Thread(this);
		mThread.setName("AudioCapture");
		mThread.start();
	}
	
	/**
	 * Closing the line makes isOpen false, which ends the read loop in run; the thread is not
	 * joined.
	 */
	public void stop() {
		mTargetDataLine.stop();
		mTargetDataLine.close();
		mThread = null;
	}
	
	public void flush() {
		if(mTargetDataLine != null) {
			mTargetDataLine.flush();
		}
	}
	
	public TargetDataLine getDataLine() {
		return mTargetDataLine;
	}
	
	public void run() {
		logger.debug("AudioCapture -> run: started");
		
		try {
			// One buffer is reused for every read, so listeners get the same array each time and
			// must copy any data they keep past the call.
			byte audioBuffer[] = new byte[mBufferSize];
			int bytesRead = 0;
			mTargetDataLine.open(mFormat);
		    mTargetDataLine.start();
		    // Reads microphone data until the line is closed by stop().
		    AudioInputStream ais = new AudioInputStream(mTargetDataLine);
			while(mTargetDataLine.isOpen()) {
				bytesRead = ais.read(audioBuffer);
				ArrayList<AudioCaptureListener> listeners;
				synchronized(this) {
					// Copying under the lock lets listeners be added or removed, even from inside
					// a notification, without disturbing this iteration.
					listeners = new ArrayList<AudioCaptureListener>(mListeners);
				}
				for(AudioCaptureListener listener : listeners) {
					listener.audioReceivedNotification(audioBuffer, bytesRead);
				}
			}			
		} catch (LineUnavailableException e) {
			e.printStackTrace();
			// the line could not be opened: drop this capture, so that the next input opens a new one
			MicAudioCaptureManager.getInstance().deInitialize();
		} catch (IOException e) {
			// A read error ends the thread but leaves the manager's capture in place.
			e.printStackTrace();
		}
		
		logger.debug("AudioCapture -> run: stopped");
	}
	
	
	public interface AudioCaptureListener {
		public void audioReceivedNotification(byte[] data, int size);
	}
}
