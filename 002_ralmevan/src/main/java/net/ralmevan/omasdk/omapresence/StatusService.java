/*
 * Fixed set of two service statuses, close and open, with a string lookup through newStatus.
 */
package net.ralmevan.omasdk.omapresence;

import java.util.Hashtable;

/**
 * Status service availability
 *
 */

public class StatusService {
	public static final int CLOSE_TYPE = 0;
	public static final StatusService CLOSE = new StatusService(CLOSE_TYPE, "close");

	public static final int OPEN_TYPE = 1;
	public static final StatusService OPEN = new StatusService(OPEN_TYPE, "open");

	private int type;
	private String value;
	

	/**
	 * Declared after CLOSE and OPEN so that init runs once both exist; placed earlier,
	 * Hashtable.put would receive null and throw.
	 */
	private static Hashtable memberTable = init();

	private StatusService(int type, String value) {
		this.type = type;
		this.value = value;
	}
	
	/**
	 * Lookup is exact and case-sensitive: "open" returns OPEN, while "Open" or null throws
	 * IllegalArgumentException.
	 */
	public static StatusService newStatus(String string) throws IllegalArgumentException {
		Object obj = null;
		if (string != null)
			obj = memberTable.get(string);
		if (obj == null) {
			String err = "'" + string + "' is not a valid Status";
			throw new IllegalArgumentException(err);
		}
		return (StatusService) obj;
	}
	
	private static Hashtable init() {
		Hashtable<String, StatusService> members = new Hashtable<String, StatusService>();
		members.put("close", CLOSE);
		members.put("open", OPEN);
		return members;
	}

	public String toString() {
		return value;
	}
	
	/**
	 * Two instances are equal when their type codes match.
	 */
	public boolean equals(StatusService other) {
		if (other.type == this.type) {
			return true;
		} else {
			return false;
		}
	}
}
