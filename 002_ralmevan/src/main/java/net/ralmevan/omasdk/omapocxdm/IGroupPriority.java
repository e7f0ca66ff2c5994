package net.ralmevan.omasdk.omapocxdm;

/**
 * Priority levels as int constants; lower numbers are more urgent, and CHAT_EMERGENCY sits below
 * EMERGENCY at -1.
 */
public interface IGroupPriority {

	// "Chat Emergency"
	static final int CHAT_EMERGENCY = -1;

	// "Emergency"
	static final int EMERGENCY = 0;

	// "High"
	static final int HIGH = 1;

	// "Normal"
	static final int NORMAL = 2;

	// "Low"
	static final int LOW = 3;
}
