package net.ralmevan.omasdk.omapoc.group;

import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;

/**
 * 
 * PoC Group
 *
 */
public class PocGroup {
	
	/**
	 * Type codes stored in groupType; createPocGroup accepts only 0, 1 and 2.
	 */
	public final static int PREARRANGED_POC_GROUP_TYPE = 0;
	public final static int CHAT_POC_GROUP_TYPE = 1;
	public final static int ADHOC_POC_GROUP_TYPE = 2;
	public final static int VIDEO_POC_GROUP_TYPE = 3;
	
	private PocGroupUri uri;	// group address
	private int groupType;			// group call type

	private String displayName;	// group alias

	/**
	 * The type is not validated here, so any int is accepted.
	 */
	public PocGroup(int groupType, PocGroupUri uri) {
		this.groupType = groupType;
		this.uri = uri;
	}
	
	/**
	 * Create a group of type PREARRANGED
	 * @param uri The URI of the group
	 * @return The PoC group
	 */
	public static PocGroup createPreArrangedPocGroup(PocGroupUri uri) {
		return new PocGroup(PREARRANGED_POC_GROUP_TYPE, uri);
	}
	
	
	/**
	 * Create a group of type CHAT
	 * @param uri The URI of the group
	 * @return The PoC group
	 */
	public static PocGroup createChatPocGroup(PocGroupUri uri) {
		return new PocGroup(CHAT_POC_GROUP_TYPE, uri);
	}
	
	
	/**
	 * Create a group of type ADHOC
	 * @param uri The URI of the group
	 * @return The PoC group
	 */
	public static PocGroup createAdhocPocGroup(PocGroupUri uri) {
		return new PocGroup(ADHOC_POC_GROUP_TYPE, uri);
	}
	
	
	/**
	 * Create a group of type VIDEO
	 * @param uri The URI of the group
	 * @return The PoC group
	 */
	public static PocGroup createVideoPocGroup(PocGroupUri uri) {
		return new PocGroup(VIDEO_POC_GROUP_TYPE, uri);
	}
	/**
	 * Create a new PoC group with a group type and a group URI
	 * @param uri The URI of the group
	 * @param groupType The type of the group
	 * @return The PoC group
	 * @throws GroupException Exception
	 */
	public static PocGroup createPocGroup(PocGroupUri uri, int groupType) throws GroupException {
		// VIDEO_POC_GROUP_TYPE (3) and any unknown value are rejected with GroupException,
		// although createVideoPocGroup exists.
		if(groupType == PREARRANGED_POC_GROUP_TYPE) {
			return createPreArrangedPocGroup(uri);
		} else if(groupType == CHAT_POC_GROUP_TYPE) {
			return createChatPocGroup(uri);
		} else if(groupType == ADHOC_POC_GROUP_TYPE) {
			return createAdhocPocGroup(uri);
		} else {
			throw new GroupException("Group type incorrect!");
		}
	}
	
	public PocGroupUri getUri() {
		return uri;
	}

	public void setUri(PocGroupUri uri) {
		this.uri = uri;
	}
	
	public int getGroupType() {
		return groupType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

}
