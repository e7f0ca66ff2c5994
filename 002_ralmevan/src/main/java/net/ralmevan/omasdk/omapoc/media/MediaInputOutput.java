/*
 * Abstract base for a source that is also a sink; it takes the media manager from the session at
 * construction.
 */
package net.ralmevan.omasdk.omapoc.media;

import net.ralmevan.omasdk.omapoc.PocSession;

public abstract class MediaInputOutput implements IMediaInput, IMediaOutput {

	public final static int INPUT_OUTPUT_NULL = 0;
	protected MediaManager mediaManager = null;
	private boolean initialized = false;

	/**
	 * Constructor
	 * 
	 * @param session
	 *            the concerned PocSession
	 */
	public MediaInputOutput(PocSession session) {
		mediaManager = session.getMediaManager();
	}
}
