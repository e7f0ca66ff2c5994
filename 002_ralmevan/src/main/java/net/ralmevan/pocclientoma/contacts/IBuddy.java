/*
 * Common contract for contact entries, users, groups and participants, so callers can handle them
 * alike. getBuddyType returns one of the three constants, e.g. GROUP for Group.
 */
package net.ralmevan.pocclientoma.contacts;

public interface IBuddy
{
	public static final int USER = 0;
	public static final int GROUP = 1;
	public static final int PARTICIPANT = 2;

	public String getId();
	public String getPreferredDisplayName();
	public String getPreferredDisplayNameShort();
	public int getBuddyType();
	public boolean isRecordingEnabled();
	public void  setRecordTalkburst(boolean record);
	
	//applicable for buddy identity
	public void setMessageReceived(boolean received);
	public void setTrackedLocation(boolean tracked);
	public boolean isMessageReceived();
	public boolean isTrackedLocation();	
}
