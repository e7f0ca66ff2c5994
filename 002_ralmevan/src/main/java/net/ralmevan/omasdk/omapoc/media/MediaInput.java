/*
 * Base class for media inputs. It takes the media manager from the given session at construction
 * and holds an optional mirror stream and a listener with a buffer size, which subclasses can
 * reach. The integer constants are the type codes that getType() returns.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.OutputStream;

import net.ralmevan.omasdk.omapoc.PocSession;

public abstract class MediaInput implements IMediaInput {

	public static final int INPUT_NULL = 0;
	public static final int INPUT_MIC = 1;
	public static final int INPUT_FILE = 2;
	public static final int INPUT_STREAM = 3;
	protected MediaManager mediaManager = null;
	protected OutputStream mirrorStream;

	protected IMediaInputListener mMediaInputListener;
	protected int mBufferSize;

	/**
	 * Constructor
	 * 
	 * @param session
	 *            the concerned PocSession
	 */
	public MediaInput(PocSession session) {
		mediaManager = session.getMediaManager();
	}

	public void setMirror(OutputStream mirror) {
		mirrorStream = mirror;
	}

	public OutputStream getMirror() {
		return mirrorStream;
	}

	public void unsetMirror() {
		mirrorStream = null;
	}

	/**
	 * Set IMediaInputListener
	 * 
	 * @param listener
	 * @param bufferSize
	 */
	public void setMediaInputListener(IMediaInputListener listener,
			int bufferSize) {
		// Both values are only stored here; nothing in this class calls the listener.
		mMediaInputListener = listener;
		mBufferSize = bufferSize;
	}

	public IMediaInputListener getMediaInputListener() {
		return mMediaInputListener;
	}

	public interface IMediaInputListener {
		public void audioReceivedNotification(byte[] buffer, int lenght);
	}

}
