/*
 * Plain value holder for one group: its URI, type, display name, and its join, moderation and
 * ordering settings. Each constructor with a display name chains to the three-argument form, so
 * fields it does not take keep their defaults: false flags, weight 0 and priority 2.
 */
package net.ralmevan.pocclientoma.pocmanager;

import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;

public class SharedXdmGroup {
	
	private String uri = null;
	private GroupTypeType type = null;
	private String displayName = null;
	private boolean autojoin = false;
	private boolean moderator = false;
	/**
	 * disabled, nonLeavable, weight and isPublic have getters but no setters, so only the
	 * ten-argument constructor can set them.
	 */
	private boolean disabled = false;
	private boolean nonLeavable = false;
	private int weight = 0;
	private boolean isPublic = false;
	private int priority = 2;
	
	public SharedXdmGroup(String uri){
		this.uri = uri;
	}
	public SharedXdmGroup(String uri, String displayName, GroupTypeType type){
		this.uri = uri;
		this.type = type;
		this.displayName = displayName;
	}
	public SharedXdmGroup(String uri, String displayName, GroupTypeType type, boolean isAutojoin){
		this(uri, displayName, type);
		this.autojoin = isAutojoin;
	}
	/**
	 * The priority is stored as given, with no range check.
	 */
	public SharedXdmGroup(String uri, String displayName, GroupTypeType type, boolean isAutojoin, int priority, boolean isModerator){
		this(uri, displayName, type);
		this.autojoin = isAutojoin;
		this.priority = priority;
		this.moderator = isModerator;
	}
	/**
	 * This is the only constructor that sets every field.
	 */
	public SharedXdmGroup(String uri, String displayName, GroupTypeType type, 
			boolean isAutojoin, int priority, boolean isModerator, boolean disabled, 
			boolean nonLeavable, int weight, boolean isPublic){
		this(uri, displayName, type);
		this.autojoin = isAutojoin;
		this.priority = priority;
		this.moderator = isModerator;
		this.disabled = disabled;
		this.nonLeavable = nonLeavable;
		this.weight = weight;
		this.isPublic = isPublic;
	}
	
	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public GroupTypeType getType() {
		return type;
	}

	public void setType(GroupTypeType type) {
		this.type = type;
	}

	/**
	 * Needs a non-null type, since getType() is dereferenced; an object from the one-argument
	 * constructor must get setType first. Example: URI u with a type printing as T gives <Group:
	 * URI=u TYPE=T>.
	 */
	public String toString() {
	    return "<Group: URI=" + getUri() + " TYPE=" + getType().toString() + ">"; 
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setAutojoin(boolean isAutojoin) {
		this.autojoin = isAutojoin;
	}

	public boolean isAutojoin() {
		return autojoin;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}

	public void setModerator(boolean isModerator) {
		this.moderator = isModerator;
	}

	public boolean isModerator() {
		return moderator;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public boolean isNonLeavable() {
		return nonLeavable;
	}

	public int getWeight() {
		return weight;
	}

	public boolean isPublic() {
		return isPublic;
	}	
	
}
