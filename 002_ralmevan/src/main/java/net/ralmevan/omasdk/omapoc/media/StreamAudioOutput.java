package net.ralmevan.omasdk.omapoc.media;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stream written to an arbitrary {@link OutputStream}
 *
 */
public class StreamAudioOutput extends MediaOutput {
	private static Logger logger = LogManager.getLogger( StreamAudioOutput.class.getName() );
	/**
	 * the output stream the audio is written to
	 */
	private OutputStream outputStream;
	/**
	 * flag to handle already initialized state for life cycle of this instance
	 */
	private boolean initialized = false;
	
	/**
	 * constructs the instance for the given output stream
	 * @param outputStream the output stream to use
	 */
	public StreamAudioOutput(OutputStream outputStream) {
		this.outputStream = outputStream;
	}
	
	/**
	 * @return type = 3 ...STREAM
	 */
	public int getType() {
		// Type code 3 marks a stream sink, matching StreamAudioInput.
		return 3;
	}
	
	/**
	 * flushes the output stream
	 */
	public void flush() {
		try {
			outputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * initialize this component for being ready to accept media
     * <br />
     * dummy
     */	
	public synchronized void initialize()  throws MediaException {
		// really nothing to do here
		
		// finished initialization
		initialized = true;
	}

    /**
     * release the output stream
     */	
	public synchronized void release() throws IOException {
		if (outputStream != null) {
			outputStream.close();
		}
		initialized = false;
	}
	
    /**
     * write the data from the server to the output stream
     * @return the actual number of bytes wrote to the output stream
     */	
	public synchronized int write(byte[] data, int offset, int len)  throws MediaException {
		byte[] d = mediaManager.getMediaTranscoder().decode(data, offset, len);
		if (d == null) {
			return 0;
		}

		int l = -1;
		
		if (outputStream != null) {
			try {
				outputStream.write(d, 0, d.length);
			} catch (IOException e) {
				throw new MediaException("An IO error occured while writing to output stream, because: "+e.getMessage());
			}
			
			l = d.length;
			
			if (mirrorStream != null) {
				try {
					mirrorStream.write(d, 0, d.length);
				} catch (IOException e) {
					throw new MediaException("Error while copying audio to mirror OutputStream!", e);
				}
			}
		}
		
		return l;
	}
	
    /**
     * write the already decoded data from the server to the output stream
     * @return the actual number of bytes wrote to the output stream
     */	
	public synchronized int writeDecodedData(byte[] data, int offset, int len)  throws MediaException {
		byte[] d = data;
		if (d == null) {
			return 0;
		}

		int l = -1;
		
		if (outputStream != null) {
			try {
				outputStream.write(d, offset, len);
			} catch (IOException e) {
				throw new MediaException("An IO error occured while writing to output stream, because: "+e.getMessage());
			}
			
			l = len;
			
			if (mirrorStream != null) {
				try {
					mirrorStream.write(d, offset, len);
				} catch (IOException e) {
					throw new MediaException("Error while copying audio to mirror OutputStream!", e);
				}
			}
		}
		
		return l;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void reset() {
		throw new RuntimeException("Not yet implemented");
	}

}
