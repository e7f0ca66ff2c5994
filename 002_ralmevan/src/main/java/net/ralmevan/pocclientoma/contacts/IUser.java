/*
 * Describes a user contact as a buddy. It holds presence codes 0 to 3 and dispatch status codes
 * from 6 to 11, along with getters for identity, naming, presence and URI type that both User and
 * Participant implement.
 */
package net.ralmevan.pocclientoma.contacts;

import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;

public interface IUser extends IBuddy {
	/**
	 * Basic presence codes. User starts at PRESENCE_UNKNOWN, and NetworkGroup sets participants to
	 * PRESENCE_OFFLINE when it detaches.
	 */
	public static final int PRESENCE_UNKNOWN 		= 0;
	public static final int PRESENCE_OFFLINE 		= 1;
	public static final int PRESENCE_DND 			= 2;
	public static final int PRESENCE_ONLINE 		= 3;

	/**
	 * The start index has the same value as AVAILABLE_STATUS, so the status codes begin exactly
	 * there, at 6. Codes 4 and 5 are not defined in this interface.
	 */
	public static final int CUSTOM_PRESENCE_START_INDEX 	= 6;

	public static final int AVAILABLE_STATUS			= 6;
	public static final int DISPATCHED_STATUS 			= 7;
	public static final int ENROUTE_STATUS 				= 8;
	public static final int ENGAGED_STATUS 				= 9;
	public static final int ENGAGED_EMERGENCY_STATUS	= 10;
	public static final int UNAVAILABLE_STATUS			= 11;

	public String getDisplayName();

	public String getDomain();

	@Override
	public String getId();

	public String getMnemonic();

	public String getPhoneNumber();

	public String getFirstname();

	public String getLastname();

	public String getUsername();

	@Override
	public String getPreferredDisplayName();

	public int getPresence();

	public UserUriTypeType getUriType();

}
