/*
 * Plays 16-bit little-endian mono PCM through the system audio output by widening each sample into
 * a stereo frame, so that left, right or centre output works by zeroing one channel's bytes.
 * initialize opens a stereo SourceDataLine at the constructor's sampling rate and fetches its gain
 * and balance controls, which the mute, channel and volume setters need. write decodes server data
 * through the inherited transcoder, while writeDecodedData takes PCM as is; both play the stereo
 * buffer and copy the mono bytes to the mirror stream if one is set. If the line is null, a write
 * opens it again.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.IOException;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.SourceDataLine;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Audio output by the computers audio system
 *
 */
public class SpeakerAudioOutput extends MediaOutput {
	private static Logger logger = LogManager.getLogger( SpeakerAudioOutput.class.getName() );
	private static Logger perfLogger = LogManager.getLogger("net.ralmevan.perf");
	
	/**
	 * mono output audio format
	 */
	private AudioFormat outputAudioFormat = new AudioFormat(8000,16,1,true,false);
	
	/**
	 * outgoing audio format (to the speaker)
	 */
	private AudioFormat speakerAudioFormatStereo = new AudioFormat(8000,16,2,true,false);
	

	/**
	 * the actual source data line for playing the audio
	 */
	private SourceDataLine sourceDataLine;
	
	/**
	 * flag to handle already initialized state for life cycle of this instance
	 */
	private boolean initialized = false;
	
	/**
	 * constructs the output for the given sampling frequency
	 */
	public SpeakerAudioOutput(int samplingFrequency ) {
		// The mono format describes the data the caller hands in, and the stereo format is what
		// the speaker line is opened with; both use the same rate.
		outputAudioFormat = new AudioFormat(samplingFrequency,16,1,true,false);
		speakerAudioFormatStereo = new AudioFormat(samplingFrequency,16,2,true,false);
	}
	/**
	 * type = 1
	 */
	public int getType() {
		// Returning 1 sets this output apart from the stream outputs, which return 3.
		return 1;
	}
	
    /**
     * initialize this component for being ready to accept media
     */	
	public synchronized void initialize()  throws MediaException {
		
		try {
			// The line is requested for the stereo format because write always sends two-channel
			// frames.
			DataLine.Info dataLineInfo = new DataLine.Info(SourceDataLine.class, speakerAudioFormatStereo);
			
			sourceDataLine = (SourceDataLine) AudioSystem.getLine(dataLineInfo);
			sourceDataLine.open(speakerAudioFormatStereo);
			sourceDataLine.start();
			
			// Runs only after the line is open, since the controls are read from that line.
			prepareModificationControls();

		} catch (Exception e) {
			e.printStackTrace();
			throw new MediaException(e.getMessage(), e);
		}
		
		// This is reached only when opening succeeded; any failure is rethrown as a MediaException
		// first.
		initialized = true;
		
	}
	
    /**
     * release this instance
     */	
	public synchronized void release() {

		if (sourceDataLine != null) {
			// drain blocks until the queued audio has played, so a release does not cut off the
			// end of speech.
			sourceDataLine.drain();
			sourceDataLine.stop();
			sourceDataLine.close();
			// After release, the next write finds a null line and reopens it through initialize.
			sourceDataLine = null;
		}

	}

	/**
	 * as needed in this version
	 */	
	public synchronized void flush() {
		if (sourceDataLine != null) {
			// Waits for queued audio to finish, then clears the line's buffer.
			sourceDataLine.drain();
			sourceDataLine.flush();
		}
	}
	
    /**
     * reset this instance, needed on barge in
     */	
	public void reset() {
		throw new RuntimeException("Not yet implemented");
	}

    /**
     * write the data from the server to the speakers
     * @return the actual number of bytes wrote to the speakers
     */	
	public int write(byte[] data, int offset, int len)  throws MediaException {
		perfLogger.trace("decoding_start===");
		// A null result means there is nothing to play, and the method returns 0.
		byte[] d = mediaManager.getMediaTranscoder().decode(data, offset, len);
		perfLogger.trace("decoding_end=====");
		
		if (d == null) {
			return 0;
		}
		int l = -1;
		try {
			//create empty buffer with double size
			byte[] de = new byte[d.length+d.length];
			// Each two-byte mono sample becomes four output bytes. For d = {a, b} in centre mode,
			// de = {a, b, a, b}; in left mode, de = {a, b, 0, 0}.
			for (int i=0; i < d.length; i = i+2) {
				de[i*2] = (isLeft ? d[i] : 0);
				de[i*2+1] = (isLeft ? d[i+1] : 0);
				de[i*2+2] = (isRight ? d[i] : 0);
				de[i*2+3] = (isRight ? d[i+1] : 0);
			}
			perfLogger.trace("play_start=======");
			sourceDataLine.write(de, 0, de.length);
			perfLogger.trace("play_end=========");
		}
		catch (NullPointerException e) {
			//create empty buffer with double size
			byte[] de = new byte[d.length+d.length];
			// Reached when sourceDataLine is null, for example after release. The buffer is
			// rebuilt, the line is reopened, and the write is repeated.
			for (int i=0; i < d.length; i = i+2) {
				de[i*2] = (isLeft ? d[i] : 0);
				de[i*2+1] = (isLeft ? d[i+1] : 0);
				de[i*2+2] = (isRight ? d[i] : 0);
				de[i*2+3] = (isRight ? d[i+1] : 0);
			}
			perfLogger.trace("play_start=======");
			//reinitialize speakerAudio
			this.initialize();
			sourceDataLine.write(de, 0, de.length);
			perfLogger.trace("play_end=========");
		}
		
		if (mirrorStream != null) {
			try {
				// The mirror gets the decoded mono data, not the widened stereo buffer.
				mirrorStream.write(d, 0, d.length);
			} catch (IOException e) {
				throw new MediaException("Error while copying audio to mirror OutputStream!", e);
			}
		}

		// The count returned is the number of mono bytes, which is half the number of bytes
		// written to the line.
		l = d.length;
		
		return l;
	}
	
    /**
     * write the already decoded data from the server to the speakers
     * @return the actual number of bytes wrote to the speakers
     */	
	public int writeDecodedData(byte[] data, int offset, int len)  throws MediaException {
		perfLogger.trace("decoding_start===");
		// Copies only the requested range, so the mirror and the widening loop work on exactly len
		// bytes.
		byte[] d = data == null ? null : Arrays.copyOfRange(data, offset, offset + len);
		perfLogger.trace("decoding_end=====");
		
		if (d == null) {
			return 0;
		}
		int l = -1;
		try {
			//create empty buffer with double size
			byte[] de = new byte[d.length+d.length];
			// Uses the same mono-to-stereo widening as write.
			for (int i=0; i < d.length; i = i+2) {
				de[i*2] = (isLeft ? d[i] : 0);
				de[i*2+1] = (isLeft ? d[i+1] : 0);
				de[i*2+2] = (isRight ? d[i] : 0);
				de[i*2+3] = (isRight ? d[i+1] : 0);
			}
			perfLogger.trace("play_start=======");
			sourceDataLine.write(de, 0, de.length);
			perfLogger.trace("play_end=========");
		}
		catch (NullPointerException e) {
			//create empty buffer with double size
			byte[] de = new byte[d.length+d.length];
			for (int i=0; i < d.length; i = i+2) {
				de[i*2] = (isLeft ? d[i] : 0);
				de[i*2+1] = (isLeft ? d[i+1] : 0);
				de[i*2+2] = (isRight ? d[i] : 0);
				de[i*2+3] = (isRight ? d[i+1] : 0);
			}
			perfLogger.trace("play_start=======");
			//reinitialize speakerAudio
			this.initialize();
			sourceDataLine.write(de, 0, de.length);
			perfLogger.trace("play_end=========");
		}
		
		if (mirrorStream != null) {
			try {
				mirrorStream.write(d, 0, d.length);
			} catch (IOException e) {
				throw new MediaException("Error while copying audio to mirror OutputStream!", e);
			}
		}

		l = d.length;
		
		return l;
	}

	public boolean isInitialized() {
		return initialized;
	}
	
	public void setPriorityAudio() {
	}
	
	FloatControl balanceFloatControl = null;
	float BALANCE_LEFT_VALUE = -1.0f;
	float BALANCE_RIGHT_VALUE = 1.0f;
	float BALANCE_CENTER_VALUE = 0.0f;
	
	FloatControl volumeFloatControl = null;
	float volumeValue = 0.0f;
	int volumeValueInt = 50;
	final static float VOLUME_MUTE_VALUE = -80.0f;
	float valuePreviousVolume = 0.0f;
	
	boolean isLeft = true;
	boolean isRight = true;
	
	boolean isMute = false;
	
	private void prepareModificationControls() {
		if (sourceDataLine != null) {
			try {
				volumeFloatControl = (FloatControl)sourceDataLine.getControl(FloatControl.Type.MASTER_GAIN);
				// getControl throws if the line lacks a control. The catch then leaves that
				// control null, and if the gain lookup fails, balance is not fetched at all. The
				// setters check for null and throw MediaException.
				balanceFloatControl = (FloatControl)sourceDataLine.getControl(FloatControl.Type.BALANCE);
				
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void setToMuteOn() throws MediaException {
		if (sourceDataLine != null && volumeFloatControl != null) {
			logger.info("set mute ON");
			// The current gain is saved so that setToMuteOff can restore it.
			valuePreviousVolume =  volumeFloatControl.getValue();
			logger.trace("previous volume found: "+valuePreviousVolume);
			// Uses the control's own minimum rather than VOLUME_MUTE_VALUE.
			volumeFloatControl.setValue(volumeFloatControl.getMinimum());
			
			isMute = true;
		} else {
			throw new MediaException("Volume control not initialized correctly!");
		}
	}

	public void setToMuteOff() throws MediaException {
		if (sourceDataLine != null && volumeFloatControl != null) {
			logger.info("set mute OFF");
			volumeFloatControl.setValue(valuePreviousVolume);
			
			isMute = false;
		} else {
			throw new MediaException("Volume control not initialized correctly!");
		}
	}
	
	public void setToLeft() throws MediaException {
		if (sourceDataLine != null && balanceFloatControl != null) {
			logger.info("set audio channel LEFT");
			// The channel choice takes effect through the widening loop in write; the balance
			// control is only checked for presence.
			isLeft = true;
			isRight = false;
		} else {
			throw new MediaException("Balance control not initialized correctly!");
		}
	}
	
	public void setToRight() throws MediaException {
		if (sourceDataLine != null && balanceFloatControl != null) {
			logger.info("set audio channel RIGHT");
			isLeft = false;
			isRight = true;
		} else {
			throw new MediaException("Balance control not initialized correctly!");
		}
	}
	
	public void setToCenter() throws MediaException {
		if (sourceDataLine != null && balanceFloatControl != null) {
			logger.info("set audio channel CENTER");
			isLeft = true;
			isRight = true;
		} else {
			throw new MediaException("Balance control not initialized correctly!");
		} 
	}
	
	public void setVolumeAsInt(int volumeAsInt) throws MediaException {
		if (sourceDataLine != null && volumeFloatControl != null) {
			
			// Maps the integer to decibels. 25 gives 20·log10(25) − 27.9588 = 0 dB, and 50 gives
			// 6.0206 dB, the upper clamp, so anything above 50 plays at the same level. 0 gives
			// negative infinity, which is clamped to −80 dB.
			float res = ( float ) (-27.958799362182617 + ( 20.0 * Math.log10(volumeAsInt)));
			
			logger.info("set volume to value "+volumeAsInt+", real value = "+res);
			if (res < VOLUME_MUTE_VALUE) {
				res = VOLUME_MUTE_VALUE;
			} else if (res > 6.0206f) {
				res = 6.0206f;
			}
			// Saved even while muted, so that setToMuteOff applies the newest volume.
			valuePreviousVolume = res;
			if (!isMute)
				volumeFloatControl.setValue(res);
		} else {
			throw new MediaException("Volume control not initialized correctly!");
		}
	}

}
