/*
 * String constants for XCAP folder and file names: the index file, the global and users folders,
 * an empty string and the directory document.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient;

public abstract class XcapConstants {

	public static final String INDEX_FILE         = "index";
	public static final String GLOBAL_FOLDER      = "global";
	public static final String USERS_FOLDER       = "users";
	public static final String EMPTY_STRING       = "";
    
	public static final String DIRECTORY_DOCUMENT           = "directory.xml";
}
