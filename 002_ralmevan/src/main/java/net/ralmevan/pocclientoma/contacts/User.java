/*
 * A contact built from two persistence records plus state held only in memory. BuddyUser supplies
 * contact details such as names, phone, display name and emergency alert group. The persistence
 * User supplies ID, domain, mnemonic, username, recording and URI type. Presence, call counters,
 * state, busy, dispatcher, tracking and custom presence are plain fields that are never written to
 * either record. Display names fall back from display name to mnemonic to the username.
 */
package net.ralmevan.pocclientoma.contacts;

import net.ralmevan.pocclientoma.persistence.BuddyUser;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;

public class User implements IUser {

	/**
	 * Presence starts as PRESENCE_UNKNOWN and changes only through setPresence.
	 */
	private int presence = IUser.PRESENCE_UNKNOWN;
	/**
	 * State code starts as "??" until setStateCode replaces it.
	 */
	private String stateCode = "??";
	private String state;
	/**
	 * Starts at -1 until setTimestampLastUpdate is called.
	 */
	private long timestampLastUpdate = -1;
	private boolean isBusy;
	private String[] tasksName;
	/**
	 * Contact record. Getters return null without it, but the setters and isPersonalContact call
	 * it directly.
	 */
	private BuddyUser buddyUser;
	/**
	 * Identity record. getId, getDomain, getUsername and getUriType call it without a null check.
	 */
	private net.ralmevan.pocclientoma.persistence.User user;
	private boolean presenceActivated = false;
	private int nbrOfIncomingCalls;
	private int nbrOfOutgoingCalls;
	private boolean visible = true;
	
	public static final String PAGER_GROUP_NAME = "pager";

	public User(BuddyUser buddyUser, net.ralmevan.pocclientoma.persistence.User _user) {
		this.buddyUser = buddyUser;
		user = _user;
	}
	
	/* CPM */
	private String participantEmgAlertGroup = "";

	/*CPM */
	public String getEmergencyAlertGroup() {
		
		// Routed to the BuddyUser when one exists. Otherwise the value lives in the in-memory
		// field, which starts as "".
		if (buddyUser != null)
			return buddyUser.getEmergencyAlertGroup();
		else
			return getParticipantEmgAlertGroup();
	}

	public void setEmergencyAlertGroup(String emergencyAlertGroup) {
		// Uses the same routing as the getter, so a value set without a BuddyUser is lost from
		// view once setBuddyUser attaches one.
		if (buddyUser != null)
			buddyUser.setEmergencyAlertGroup(emergencyAlertGroup);
		else
			setParticipantEmgAlertGroup(emergencyAlertGroup);
	}
	
	/*CPM*/
	public boolean hasEmergencyAlertGroup(){
		// True only for a non-null, non-empty group name; the initial "" gives false.
		return getEmergencyAlertGroup() == null ? false : !getEmergencyAlertGroup().isEmpty();
	}
	
	public String getParticipantEmgAlertGroup() {
		return participantEmgAlertGroup;
	}

	public void setParticipantEmgAlertGroup(String participantEmgAlertGroup) {
		this.participantEmgAlertGroup = participantEmgAlertGroup;
	}

	public boolean isPersonalContact() {
		return buddyUser.getIsPersonalContact();
	}
	
	public String getDisplayName() {
		if (buddyUser == null)
			return null;
		return buddyUser.getDisplayName();
	}

	public void setDisplayName(String displayName) {
		buddyUser.setDisplayName(displayName);
	}

	public String getDomain() {
		return user.getDomain();
	}

	public void setDomain(String domain) {
		user.setDomain(domain);
	}

	public String getId() {
		return user.getId();
	}

	public void setId(String id) {
		user.setId(id);
	}

	public String getMnemonic() {
		// Returns "" with no user; the display-name fallback moves on to username@domain only when a user is set.
		if (user == null)
			return "";
		return user.getMnemonic();
	}

	public void setMnemonic(String mnemonic) {
		user.setMnemonic(mnemonic);
	}

	public String getPhoneNumber() {
		if (buddyUser == null)
			return null;
		return buddyUser.getPhone();
	}

	public void setPhoneNumber(String phoneNumber) {
		buddyUser.setPhone(phoneNumber);
	}

	public String getFirstname() {
		if (buddyUser == null)
			return null;
		return buddyUser.getFirstname();
	}

	public void setFirstname(String surname) {
		buddyUser.setFirstname(surname);
	}

	public String getLastname() {
		if (buddyUser == null)
			return null;
		return buddyUser.getLastname();
	}

	public void setLastname(String surname) {
		buddyUser.setLastname(surname);
	}

	public String getUsername() {
		return user.getUser();
	}

	public void setUser(String user) {
		this.user.setUser(user);
	}
	
	/**
	 * Fallback order: display name, then mnemonic, then username@domain. With display name "" and
	 * mnemonic "" for user alice at domain host, the result is alice@host.
	 */
	public String getPreferredDisplayName() {
		String ret = "";
		if (getDisplayName() != null)
			ret = getDisplayName();

		if (ret.equals("")) {
			if (getMnemonic() != null)
				ret = getMnemonic();
		}

		if (ret.equals("") && user != null) {
			ret = getUsername() + "@" + getDomain();
		}

		return ret;
	}
	
	/**
	 * Same chain, but the last step is the username alone, alice in that example.
	 */
	public String getPreferredDisplayNameShort() {
		String ret = "";
		if (getDisplayName() != null)
			ret = getDisplayName();

		if (ret.equals("")) {
			if (getMnemonic() != null)
				ret = getMnemonic();
		}

		if (ret.equals("") && user != null) {
			ret = getUsername();
		}

		return ret;
	}

	public int getPresence() {
		return presence;
	}

	public void setPresence(int presence) {
		this.presence = presence;
	}

	public boolean isPresenceActivated() {
		return presenceActivated;
	}

	public void setPresenceActivated(boolean presenceActivated) {
		this.presenceActivated = presenceActivated;
	}

	public BuddyUser getBuddyUser() {
		return buddyUser;
	}

	public net.ralmevan.pocclientoma.persistence.User getUser() {
		return user;
	}

	public String toString() {
		// The ID is the printed form, so it is null when the record has no ID.
		return getId();
	}
	public void setBuddyUser(BuddyUser buddyUser) {
		this.buddyUser = buddyUser;
	}

	public void setRecordTalkburst(boolean record) {
		// Skipped silently without an identity record. getRecordTalkbursts returns false in that
		// case, while isRecordingEnabled calls the record directly.
		if (user != null)
			user.setRecordTalkbursts(record);
	}

	public boolean isRecordingEnabled() {
		return user.getRecordTalkbursts();
	}

	/**
	 * Call counters are int fields that are never persisted. They grow one at a time and go back
	 * to 0 on reset.
	 */
	public int getNbrOfIncomingCalls() {
		return nbrOfIncomingCalls;
	}

	public int getNbrOfOutgoingCalls() {
		return nbrOfOutgoingCalls;
	}

	public void incNbrOfIncomingCalls() {
		nbrOfIncomingCalls++;
	}

	public void resetNbrOfIncomingCalls() {
		nbrOfIncomingCalls = 0;
	}

	public void incNbrOfOutgoingCalls() {
		nbrOfOutgoingCalls++;
	}

	public void resetNbrOfOutgoingCalls() {
		nbrOfOutgoingCalls = 0;
	}

	public boolean getRecordTalkbursts() {
		if (user == null)
			return false;
		return user.getRecordTalkbursts();
	}

	public int getBuddyType() {
		// Type 0 marks a plain user, against 1 for NetworkGroup and 2 for Participant.
		return 0;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}

	public void setTimestampLastUpdate(long time) {
		timestampLastUpdate = time;
	}
	
	public long getTimestampLastUpdate() {
		return timestampLastUpdate;
	}
	
	public void setTasksName(String[] tasksName){
		this.tasksName = tasksName;
	}
	
	public String[] getTasksName (){
		return tasksName;
	}
	
	public void setUserBusy(boolean isBusy){
		this.isBusy = isBusy;
	}
	
	public boolean getUserBusy(){
		return isBusy;
	}

	public UserUriTypeType getUriType() {
		return user.getUriType();
	}

	/**
	 * Dispatcher, tracking and message flags all start false and are held only in memory.
	 */
	private boolean isDispatcher = false;
	
	public boolean isDispatcher() {
		return isDispatcher;
	}

	public void setIsDispatcher(boolean isDispatcher) {
		this.isDispatcher = isDispatcher;
	}
	
	private boolean isLocationTracked = false;
	
	public void setTrackedLocation(boolean isTracked) {
		isLocationTracked = isTracked;
	}
	
	public boolean isTrackedLocation() {
		return isLocationTracked;
	}
	
	private boolean messageReceived = false;
	
	public void setMessageReceived(boolean isMesget) {
		messageReceived = isMesget;
	}
	
	public boolean isMessageReceived() {
		return messageReceived;
	}
	
	/**
	 * Custom presence is a nullable Integer kept apart from the int presence. It stays null until
	 * setCustomPresence is called.
	 */
	private Integer note;
	
	public void setCustomPresence(Integer note) {
		this.note = note;
	}
	
	public Integer getCustomPresence() {
		return note;
	}

}
