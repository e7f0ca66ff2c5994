package net.ralmevan.omasdk.omapoc.media;

import java.io.IOException;

/**
 * Sink for media data. write takes encoded data, writeDecodedData takes data that is already
 * decoded.
 */
public interface IMediaOutput {
	/**
	 * Returns the type of the media output (e.g: speaker, file,...).
	 * 
	 * @return The media output type.
	 */
	public int getType();

	/**
	 * Initializes media output
	 * 
	 * @throws MediaException
	 *             An exception occurred
	 */
	public void initialize() throws MediaException;

	/**
	 * Reports whether initialize() has completed.
	 */
	public boolean isInitialized();
	
	/**
	 * Releases media output
	 * 
	 * @throws IOException
	 *             An exception occurred
	 */
	public void release() throws IOException;

	/**
	 * Resets media output
	 */
	public void reset();

	/**
	 * 
	 * This method attempts to get audio values from given byte array
	 * 
	 * @param b the audio source buffer
	 * @param off the start offset in array
	 * @param len the maximum number of audio bytes to be read from byte array
	 * @throws MediaException An exception occurred
	 * @throws IOException
	 * @return the number of audio bytes read
	 */
	public abstract int write(byte[] b, int off, int len)
			throws MediaException, IOException;
	
	
	/**
	 * 
	 * This method attempts to get audio values from given byte array
	 * Assumes the data is already decoded
	 * @param b the audio source buffer
	 * @param off the start offset in array
	 * @param len the maximum number of audio bytes to be read from byte array
	 * @throws MediaException An exception occurred
	 * @throws IOException
	 * @return the number of audio bytes read
	 */
	public abstract int writeDecodedData(byte[] b, int off, int len)
			throws MediaException, IOException;
	
	/**
	 * Flushes media output
	 */
	public void flush();
}
