package net.ralmevan.omasdk.omapoc.media;

import java.io.IOException;
import java.io.InputStream;

import net.ralmevan.omasdk.omapoc.PocSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stream read from an arbitrary {@link InputStream}
 *
 */
public class StreamAudioInput extends MediaInput {
	private static Logger logger = LogManager.getLogger( StreamAudioInput.class.getName() );
	
	private PocSession session;

	/**
	 * the input stream
	 */
	private InputStream inputStream;
	
	/**
	 * flag to handle already initialized state for life cycle of this instance
	 */
	private boolean initialized = false;

	/**
	 * constructs the instance with the session and the input stream
	 * @param session the session to use
	 * @param inputStream the inputstream 
	 */
	public StreamAudioInput(PocSession session, InputStream inputStream) {
		super(session);
		
		this.session = session;
		this.inputStream = inputStream;
	}
	
	/**
	 * @return type = 3 - for STREAM
	 */
	public int getType() {
		// Type code 3 marks a stream source, matching StreamAudioOutput.
		return 3;
	}
	
    /**
     * initialize this component for being ready to accept media
     * <br />
     * does nothing as the input stream is already assumed open
     */	
	public synchronized void initialize()  throws MediaException {
		// really nothing to do here
		
		// finished initialization
		initialized = true;
	}
	
	/**
	 * checks the initialization state
	 */
	public synchronized boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * dummy
	 */
	public synchronized void pause() {
		// nothing to do here as we don't have a data line or similar
	}

	/**
	 * read from the input stream
	 */
	public synchronized byte[] read(byte[] data, int offset, int len) throws EndOfSpeechItemException, MediaException {
		int l = 0;
		
		if (inputStream != null) {
			try {
				l = inputStream.read(data, offset, len);
			} catch (IOException e) {
				throw new MediaException("An IO error occured while reading the input stream");
			}
			if (l < 0) {
				throw new EndOfSpeechItemException("End of input stream");
			}
			if (mirrorStream != null) {
				try {
					mirrorStream.write(data, 0, l);
				} catch (IOException e) {
					throw new MediaException("Error while copying audio to mirror OutputStream!", e);
				}
			}
		}
		
		return mediaManager.getMediaTranscoder().encode(data, 0, l);
	}

    /**
     * release the input stream
     */	
	public synchronized void release() throws IOException {
		if (inputStream != null) {
			inputStream.close();
		}
		initialized = false;
	}
	
    /**
     * dummy
     */	
	public synchronized void resume() {
		// nothing to do here as we don't have a data line or similar
	}
}
