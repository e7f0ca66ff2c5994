/*
 * Shared string constants for callback protocol tags, operationId markers and a tree group details
 * response. The outgoing and incoming callback tags hold the same value.
 */
package net.ralmevan.pocclientoma.api;

public interface ICustomMessagesTags {

	public static final String CALLBACK_OUT_PROTOCOL_TAG = "OscarLocationSchema";
	public static final String CALLBACK_IN_PROTOCOL_TAG = "OscarLocationSchema";

	/**
	 * Set from createPanicProtocolTag, which returns a fixed String typed as a CharSequence.
	 */
	public static final CharSequence CALLBACK_PANIC_PROTOCOL_TAG = createPanicProtocolTag();

	public static final String CALLBACK_USER_DELETED = "operationId=\"0\"";
	public static final String CALLBACK_RELOAD_GROUPS = "operationId=\"1\"";
	public static final String CALLBACK_SERVER_RESTART = "operationId=\"2\"";
	public static final String CALLBACK_RELOAD_FEATURES = "operationId=\"3\"";
		
	/**
	 * No operationId 4 constant is defined between the reload-features and contact-list markers.
	 */
	public static final String CALLBACK_USER_CONTACTLIST_UPDATED = "operationId=\"5\"";
	public static final String CALLBACK_USER_PROFILE_UPDATED = "operationId=\"6\"";	
	
	public static final String CALLBACK_ENFORCEMENT_OPERATION = "<urn:Enforcement";
	
	public static final String TREE_GROUP_DETAILS_RESPONSE = "*;+g.poc.talkburst;require;explicit";
		

	static CharSequence createPanicProtocolTag() {
		String protocolTag = "<Emergency";
					
		return protocolTag;
	}
}
