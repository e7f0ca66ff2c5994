/*
 * A Publication whose event type and content type are fixed to the poc-settings values below, so
 * callers supply only the publish manager and the settings document body.
 */
package net.ralmevan.omasdk.omapoc;

import net.ralmevan.omasdk.core.publication.Publication;
import net.ralmevan.omasdk.core.publication.PublishManager;

public class PocSettingsPublication extends Publication {
	private static final String POC_SETTINGS_EVENT_TYPE = "poc-settings";
	/**
	 * The type and subtype are passed separately, and together they give the media type
	 * application/poc-settings+xml.
	 */
	private static final String POC_SETTINGS_CONTENT_TYPE = "application";
	private static final String POC_SETTINGS_CONTENT_SUBTYPE = "poc-settings+xml";

	public PocSettingsPublication(PublishManager publishManager,
			String document) {
		super(publishManager, POC_SETTINGS_EVENT_TYPE, POC_SETTINGS_CONTENT_TYPE, POC_SETTINGS_CONTENT_SUBTYPE, document);
	}

}
