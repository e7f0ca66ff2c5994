package net.ralmevan.omasdk.omapocxdm;

/**
 * Holds the application usage IDs as plain string constants; each value is the AUID path segment
 * used when addressing XCAP documents, so changing a value changes which server document is
 * reached.
 */
public class Auid {

	/**
	 * used for managing xcap caps - used to get the list of aulds supported by
	 * the target server
	 */
	public static final String XCAP_CAPS_AUID = "xcap-caps";
	/**
	 * used for managing resource lists, which is an intermediate document
	 * stored on the xpcap server, and used to allow to register a list of
	 * service uri table.
	 */
	public static final String RESOURCE_LISTS_AUID = "resource-lists";
	/**
	 * used for registering SIP service AUIDs
	 */
	public static final String RLS_SERVICES_AUID = "rls-services";
	/**
	 * used for managing a list of chat room groups that a particular user /
	 * device has created
	 */
	public static final String GROUP_USAGE_LIST_AUID = "org.renreno.group-usage-list";
	/**
	 * used for managing a list of chat room groups that a particular user /
	 * device has joined
	 */
	public static final String POC_GROUPS_AUID = "org.renreno.poc-groups";
	/**
	 * used for managing a list of chat room users (ie: silent and white lists)
	 */
	public static final String POC_USER_ACCESS_POLICIES_AUID = "org.renreno.poc-rules";
	/**
	 * used for managing presence rules
	 */
	public static final String PRESENCE_RULES_AUID = "org.renreno.pres-rules";
	/**
	 * used for the XCAP directory
	 */
	public static final String XCAP_DIRECTORY_AUID = "org.renreno.xcap-directory";

}
