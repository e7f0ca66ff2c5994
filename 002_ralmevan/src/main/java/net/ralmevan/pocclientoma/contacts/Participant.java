/*
 * A user as a member of one group. It wraps a shared User and adds its own presence and an
 * in-group mnemonic. Identity and contact data are forwarded to the User. The presence here is
 * separate from the User's own presence, so the same person can show different presence in
 * different groups.
 */
package net.ralmevan.pocclientoma.contacts;

import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;

public class Participant implements IUser {

	private User user;
	private int presence;
	/**
	 * Name the member has inside this group. It is the second fallback for display names.
	 */
	private String userMnemonicInGroup;

	public int getPresence() {
		return presence;
	}

	/**
	 * Changes only this membership's presence, never the wrapped User's. NetworkGroup.setAttached
	 * writes PRESENCE_OFFLINE here.
	 */
	public void setPresence(int presence) {
		this.presence = presence;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getUserMnemonicInGroup() {
		return userMnemonicInGroup;
	}

	public void setUserMnemonicInGroup(String userMnemonicInGroup) {
		this.userMnemonicInGroup = userMnemonicInGroup;
	}

	/**
	 * Order of fallbacks: the user's display name, then the group mnemonic, then the user's own
	 * preferred name. Null and "" both count as missing, so a display name of "" with mnemonic Bob
	 * gives Bob.
	 */
	public String getPreferredDisplayName() {
		String ret = "";
		if (getDisplayName() != null)
			ret = getDisplayName();

		if (ret.equals("")) {
			if (getUserMnemonicInGroup() != null)
				ret = getUserMnemonicInGroup();
		}

		if (ret.equals("")) {
			ret = user.getPreferredDisplayName();
		}

		return ret;
	}
	
	/**
	 * Same chain, except the last step uses the user's short name.
	 */
	public String getPreferredDisplayNameShort() {
		String ret = "";
		if (getDisplayName() != null)
			ret = getDisplayName();

		if (ret.equals("")) {
			if (getUserMnemonicInGroup() != null)
				ret = getUserMnemonicInGroup();
		}

		if (ret.equals("")) {
			ret = user.getPreferredDisplayNameShort();
		}

		return ret;
	}

	public String getDisplayName() {
		if (user == null)
			return null;
		return user.getDisplayName();
	}

	/**
	 * Getters without a null check, from here to getUsername, need a User to be set first.
	 */
	public String getDomain() {
		return user.getDomain();
	}

	public String getFirstname() {
		return user.getFirstname();
	}

	public String getId() {
		if (user == null)
			return null;
		return user.getId();
	}

	public String getLastname() {
		return user.getLastname();
	}

	public String getMnemonic() {
		return user.getMnemonic();
	}

	public String getPhoneNumber() {
		return user.getPhoneNumber();
	}

	public String getUsername() {
		return user.getUsername();
	}

	public boolean isRecordingEnabled() {
		if (user == null)
			return false;
		return user.isRecordingEnabled();
	}

	public void setRecordTalkburst(boolean record) {
		user.setRecordTalkburst(record);
	}

	public int getBuddyType() {
		// Type 2 sets participants apart from User (0) and NetworkGroup (1).
		return 2;
	}

	public boolean isVisible() {
		return true;
	}

	public UserUriTypeType getUriType() {
		return user.getUriType();
	}
	
	public void setTrackedLocation(boolean isTracked) {
		user.setTrackedLocation(isTracked);
	}
	
	public boolean isTrackedLocation() {
		if (user == null) return false;
		return user.isTrackedLocation();
	}
	
	public void setMessageReceived(boolean isMesget) {
		user.setMessageReceived(isMesget);
	}
	
	public boolean isMessageReceived() {
		if (user == null)
			return false;
		return user.isMessageReceived();
	}
	
	@Override
	public boolean equals(Object o){
        // Two participants are equal when their user IDs match, even if presence or mnemonic
        // differ.
        if(!(o instanceof Participant)) return false;
        Participant participant = (Participant) o;
        return this.getId().equals(participant.getId());
    }

}
