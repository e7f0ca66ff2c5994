package net.ralmevan.omasdk.omapoc.media;

import java.io.IOException;

/**
 * A device that both reads and writes media.
 */
public interface IMediaInputOutput {
	/**
	 * Returns the type of the media input/output (e.g: speaker, file,...).
	 * 
	 * @return The media input/output type.
	 */
	public int getType();

	public void flush();

	/**
	 * Initializes Media Input/Output
	 * 
	 * @throws MediaException
	 *             An exception occurred
	 */
	public void initialize() throws MediaException;

	public boolean isInitialized();

	/**
	 * Releases the Media Input/Output
	 * 
	 * @throws IOException
	 *             An exception occurred
	 */
	public void release() throws IOException;

	public void resume();

	public void pause();

	/**
	 * Unlike IMediaInput.read, this may also throw IOException.
	 */
	public abstract byte[] read(byte[] b, int off, int len)
			throws MediaException, IOException;

	/**
	 * Returns the number of bytes consumed.
	 */
	public abstract int write(byte[] b, int off, int len)
			throws MediaException, IOException;

}
