/*
 * A publication of the presence event with content type application/pidf+xml, carrying the
 * Presentity it was built from. PresenceService matches that Presentity by reference to find this
 * publication again for modify and remove.
 */
package net.ralmevan.omasdk.omapresence;

import net.ralmevan.omasdk.core.publication.Publication;
import net.ralmevan.omasdk.core.publication.PublishManager;

public class PresencePublication  extends Publication{

	private static final String PRESENCE_EVENT_TYPE = "presence";
	private static final String PRESENCE_CONTENT_TYPE = "application";
	private static final String PRESENCE_CONTENT_SUBTYPE = "pidf+xml";
	
	protected Presentity presentity;
	
	public PresencePublication(PublishManager publishManager, String document) {
		super(publishManager,PRESENCE_EVENT_TYPE,PRESENCE_CONTENT_TYPE,PRESENCE_CONTENT_SUBTYPE,document);
	}

	public Presentity getPresentity() {
		return presentity;
	}

	public void setPresentity(Presentity presentity) {
		this.presentity = presentity;
	}


}
