/*
 * Base class for media outputs. It holds the type codes, the owning media manager and an optional
 * mirror stream that subclasses copy written data to.
 */
package net.ralmevan.omasdk.omapoc.media;

import java.io.OutputStream;

public abstract class MediaOutput implements IMediaOutput {

	public static final int OUTPUT_NULL = 0;
	public static final int OUTPUT_SPEAKER = 1;
	public static final int OUTPUT_FILE = 2;
	public static final int OUTPUT_STREAM = 3;

	protected MediaManager mediaManager = null;

	protected OutputStream mirrorStream;

	/**
	 * Package-private; MediaManager calls it before initialize() when it adds an output.
	 */
	void setMediaManager(MediaManager mediaManager) {
		this.mediaManager = mediaManager;
	}

	public void setMirror(OutputStream mirror) {
		mirrorStream = mirror;
	}

	public void unsetMirror() {
		mirrorStream = null;
	}

}
