package net.ralmevan.omasdk.omapoc.media;

import java.io.IOException;

/**
 * Source of media data, such as a microphone, file or stream.
 */
public interface IMediaInput {
	/**
	 * Returns the type of the media input (e.g: speaker, file,...).
	 * 
	 * @return The media input type.
	 */
	public int getType();


	/**
	 * Initializes Media Input
	 * 
	 * @throws MediaException
	 *             An exception occurred
	 */
	public void initialize() throws MediaException;

	public boolean isInitialized();
	
	/**
	 * Releases the Media Input
	 * 
	 * @throws IOException
	 *             An exception occurred
	 */
	public void release() throws IOException;

	public void resume();

	public void pause();

	/**
	 * Returns the bytes read, which may be a new array and not the buffer passed in.
	 */
	public abstract byte[] read(byte[] b, int off, int len)
			throws MediaException;
}
