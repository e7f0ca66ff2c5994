package net.ralmevan.omasdk.omapoc.media;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main purpose of this class is to pick recorded audio data from the
 * TargetDataLine so the microphone won't be blocked
 */
public class RecordingThread extends Thread {
	private static Logger logger = LogManager.getLogger(RecordingThread.class.getName());
	
	/**
	 * incoming audio format (from the mic)
	 */
	private AudioFormat inputAudioFormat = new AudioFormat(8000,16,1,true,false);  // PCM Signed 8000Hz 16bit mono signed little endian
	
	/**
	 * constants for the sampling rate and buffer size
	 */
	private static final int BUFFER_SIZE_8000 = 320;
	
	/**
	 * Pause between polls of the line, matching the 20 ms frame length; it is public and
	 * non-final, so changes affect every instance.
	 */
	public static  int MIC_RECORDING_WAIT_TIME = 20;
	
	/**
	 * constants for the sampling rate and buffer size
	 */
	private static final int BUFFER_SIZE_16000 = 640;
	
	/**
	 * data line where we the audio from the microphone ends up
	 */
	private static TargetDataLine targetDataLine = null;
	
	/**
	 * locking object used for synchronization of the different threads
	 */
	private Object lock = new Object();

	/**
	 * is it running? main loop stops if not
	 */
	private boolean isRunning = false;
	/**
	 * is it recording? reads from TargetDataLine in the main loop only if set to true
	 */
	private boolean isRecording = false;
	/**
	 * is it reading the TargetDataLine?
	 */
	private boolean isEmptyingBuffer = false;
	
	/**
	 * 320 bytes is 20 ms of audio at 8000 Hz, 16-bit mono: 8000 samples/s x 2 bytes x 0.02 s =
	 * 320. The 16 kHz constant doubles this to 640 for the same 20 ms.
	 */
	private int bufferSize = BUFFER_SIZE_8000;  // 8kHz 16-bit little 20ms	
	
	private static final byte[] WAV_HEADER_16 = {
	    82, 73, 70, 70,         //chunkID
	    -1,-1,-1,-1,     //chunk size -1=unknown prob want to change that at the end of your recording
	    87, 65, 86, 69,         //WAVE
	    102, 109, 116, 32,   //fmt_ (the space character needs to be included)
	    16, 0, 0, 0,            //Subchunksie1 size 16 for PCM
	    1, 0,                   //format=1PCM
	    1, 0,                   //channels 1=Mono  2=Sterio
	    64, 31, 0, 0,           //samplerate 0x1f40 or 8000
	    (byte)(128), 62, 0, 0,     //byterate = samplerate x numchannels x bitspersample/8; 0x3e80 or 16000
	    2, 0,                   //blockalign = NumChannels * BitsPerSample/8
	    16, 0,                  //bitspersampe 8 or 16
	    100, 97, 116, 97,         //subchunkid2
	    (byte)(219), (byte)(255), (byte)(255), (byte)(255)     //subchunkse2 size
	};  
	
	/**
	 * main constructor, initializes the audio format and initial state
	 */
	public RecordingThread(MediaManager mediaManager, int samplingFrequency ) {
		// Always 16-bit signed little-endian mono; only the sampling rate comes from the caller,
		// and any rate other than 16000 keeps the 8 kHz buffer size.
		inputAudioFormat = new AudioFormat(samplingFrequency,16,1,true,false);  // PCM Signed 8000Hz|16000Hz
		if (samplingFrequency == 16000) {
			bufferSize = BUFFER_SIZE_16000;
		}
		isRunning = false;
		isRecording = false;
		isEmptyingBuffer = false;
	}
	
	/**
	 * This method is the body of the main thread (start it by start())
	 * 
     * This implementation obtains the microphone TargetDataLine.
     * the integer field bufferSize defines how much data should be received with BUFFER_SIZE
     */
    public void run() {
    	int count;
        int bytesRead = 0;
        
		// Outer loop: run the recording loop, then drain and close the line, then park on the lock
		// until startRecording or stopThread notifies.
		while (isRunning) {
			count = -1;
			
			while (isRecording) {

					if (targetDataLine == null) { 
						// don't have the line yet
						createTargetDataLine();
					}
					
					// available() never blocks, so reading exactly that many bytes returns at once
					// and each queued array holds only what was already captured.
					count = targetDataLine.available();

					logger.trace("RecordingThread.run() -> bytesAvailable="+count);
					// A count of zero queues nothing; the loop just sleeps and polls again.
					if (count > 0) {
						byte inBuffer[] = new byte[count];
						long currentTime = System.currentTimeMillis();
												
						// if there is not enough data, the thread will block
						bytesRead = targetDataLine.read(inBuffer, 0, count);
						
						MediaQueueBuffer.enqueue(inBuffer);
						
						logger.trace("run() -> queuing bytesRead="+bytesRead+" bytes");
					} 

				try {
                   Thread.sleep(MIC_RECORDING_WAIT_TIME);
                } catch (InterruptedException ex) {
                	ex.printStackTrace();
                } 
			}
			
			// recording stopped
			
			if ((isEmptyingBuffer || !isRunning) && targetDataLine != null) {
				try {
					// new value for count = -1 to keep the loop running
					count = -1;
					
					// Drain whatever the line still holds after recording or the thread stops; it ends
					// when the line is empty or isEmptyingBuffer is false, which the stop-recording
					// helper thread sets after 150 ms.
					do {
						
						count = targetDataLine.available();
						logger.trace("run() -> emptying -> count="+count);
						if (count > 0) {
							
							// prepare the buffer
							byte inBuffer[] = new byte[count];
							
							// empty the buffer
							bytesRead = targetDataLine.read(inBuffer, 0, count);
							
							logger.trace("run() -> emptying -> queuing bytesRead="+bytesRead+" bytes");
							
							// queue back the buffer
							MediaQueueBuffer.enqueue(inBuffer);
							
						}
					} while (count > 0 && isEmptyingBuffer);
					
					// The line is stopped, flushed and closed after draining, so the next
					// startRecording opens a fresh line.
					targetDataLine.stop();
					targetDataLine.flush();

					logger.info("closing TargetDataLine");
					targetDataLine.close();
					targetDataLine = null;
					
				} catch (Exception ex) {
					ex.printStackTrace();
					
					if (targetDataLine != null) {
						targetDataLine.stop();
						targetDataLine.flush();

						logger.info("closing TargetDataLine in the exception!");
						targetDataLine.close();
						targetDataLine = null;
					}
				}
			}
		
			// wait for next data (start recording or stop thread)
			synchronized (lock) {
				try {
					while (isRunning && !isRecording) {
						lock.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		logger.info("isRunning = "+isRunning);
		
	}
    
	
    /**
     * create the target data line to access the microphone
     * prevent blocking!
     */
	private synchronized void createTargetDataLine() {
		logger.debug("Create targetdataline");

			try {
				
				DataLine.Info info = new DataLine.Info(TargetDataLine.class,
						inputAudioFormat, bufferSize);

				Mixer.Info[] mixers = AudioSystem.getMixerInfo();
				
				for (int i = 0; i < mixers.length; i++) {
					
					Mixer m = AudioSystem.getMixer (mixers[i]);

					try {
						targetDataLine = (TargetDataLine) m.getLine(info);
						
						// The open buffer size follows the chosen frame size: 500 bytes for 8 kHz,
						// 1000 bytes for 16 kHz.
						if(bufferSize == BUFFER_SIZE_8000 )
							targetDataLine.open(inputAudioFormat, 500);
						if(bufferSize == BUFFER_SIZE_16000 )
							targetDataLine.open(inputAudioFormat, 1000);
						
						targetDataLine.start();
						
						logger.info("Opened a line using "+mixers[i]);
						
						break; // leave loop
					} catch (Exception e) {
						logger.warn("mixer: "+mixers[i]+" is not working...");
					}
					
				}
				
			
			} catch (Exception e) {
				e.printStackTrace();
				logger.error("Exception catched! "+e.getMessage());
			}
			
	}
	

    /**
     * just to be sure the thread starts running
     */
	public void startThread() {
		logger.info("startTread()");
		isRunning = true;
		start();
	}
	
    /**
     * stops the whole thread at defined in the while loop
     */
	public void stopThread() {
		logger.info("stopTread()");
		isRecording = false;
		isRunning = false;
		
		synchronized (lock) {
			lock.notify();
			
			// lock should be released automatically as we leave this synchronized 
		}
	}
	
    /**
     * called by record button
     * change recording state, notify the thread by lock.notify()
     * @param  framesPerPacket  the number of packets to store additionally before
     * starting to record
     */
	public void startRecording(int framesPerPacket) throws MediaException {
		logger.info("startRecording()");

		if (!isRunning) {
			logger.error("recording thread not running -> can't start recording...");
			return;
		}
		
		if (isRecording) {
			logger.warn("recording thread already recording!");
			
			// maybe the previous is still running... adopt the IPQ to this new value
			MediaQueueBuffer.keepBuffer(framesPerPacket);
			
			return;
		}
		
		// all fine, start recording
		MediaQueueBuffer.clear(); // remove previous data
		
		if (targetDataLine == null) {
			createTargetDataLine();
		}
		
		if (targetDataLine == null || !targetDataLine.isOpen()) {
			logger.warn("targetDataLine invalid, cannot record audio");
			throw new MediaException("Target Data Line invalid!");
		}
		
		isRecording = true;

		synchronized (lock) {
			lock.notify();
		}
		
	}

    /**
     * called by stop button
     */	
	public void stopRecording() {
		logger.info("stopRecording()");
		
		if (!isRunning) {
			logger.error("thread is not running! return...");
			return;
		}
		
		logger.debug("start emptying the buffer...");
		// Must be set before isRecording is cleared so the run loop sees it as soon as it leaves
		// the recording loop.
		isEmptyingBuffer = true;
		isRecording = false;
		
		// force emptying the buffer by closing the line in a separate thread
		new Thread("stop recording") {
			@Override
			public void run() {
				// wait a bit to make sure all data gets stored
				try {
					Thread.sleep(150);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				
				logger.debug("closing the TDL");
				isEmptyingBuffer = false;
				
				if (!isRecording && targetDataLine != null) {
					targetDataLine.close();
					targetDataLine = null;
				}
			}
		}.start();
		
		synchronized (lock) {
			lock.notify();
		}		
	}
	
}
