/*
 * Carries a location message's user, direction flag and text, plus an emergency alert group. Only
 * the four-argument constructor sets the group, so the other constructors leave it null, and the
 * two-argument form also leaves the text null.
 */
package net.ralmevan.omasdk.omapoc.message;

import net.ralmevan.omasdk.User;

public class LocationMessage {

	
	private User user;
	
	private boolean originating;
	private String text;
	
	private String emergencyAlertGroup;

	public LocationMessage(User user, boolean originating) {
		this(user, originating, null);
	}

	public LocationMessage(User user, boolean originating, String text) {
		this.user = user;
		this.originating = originating;		
		this.text = text;
	}

	public LocationMessage(User user, boolean originating, String text, String emergencyAlertGroup) {
		this.user = user;
		this.originating = originating;		
		this.text = text;
		this.emergencyAlertGroup = emergencyAlertGroup;
	}

	public boolean isOriginating() {
		return originating;
	}

	public User getUser() {
		return user;
	}

	public String getText() {
		return text;
	}

	public String getEmergencyAlertGroup() {
		return emergencyAlertGroup;
	}
}
