/*
 * A fixed enumeration of three invite policies, each pairing an int code with its XML string. A
 * static Hashtable keyed by that string backs both lookup and listing. valueOf maps text to the
 * shared constant, and readResolve routes deserialized copies through valueOf, so each value
 * exists once per class loader.
 */
package net.ralmevan.omasdk.omaxdm.xml.pocrules.types;

import java.util.Enumeration;
import java.util.Hashtable;

public class AllowInviteType implements java.io.Serializable {

	public static final int REJECT_TYPE = 0;
	public static final AllowInviteType REJECT = new AllowInviteType(
			REJECT_TYPE, "reject");

	public static final int PASS_TYPE = 1;
	public static final AllowInviteType PASS = new AllowInviteType(PASS_TYPE,
			"pass");

	public static final int ACCEPT_TYPE = 2;
	public static final AllowInviteType ACCEPT = new AllowInviteType(
			ACCEPT_TYPE, "accept");

	/**
	 * Static initializers run in the order they appear, so this must follow the three constants;
	 * placed above them, init would see null values, and Hashtable.put rejects null.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;
	private String stringValue = null;

	private AllowInviteType(int type, String value) {
		this.type = type;
		this.stringValue = value;
	}

	/**
	 * Lists the values in Hashtable order, which is not guaranteed to match their declaration
	 * order.
	 */
	public static Enumeration enumerate() {
		return _memberTable.elements();
	}

	public int getType() {
		return type;
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();

		members.put("reject", REJECT);
		members.put("pass", PASS);
		members.put("accept", ACCEPT);

		return members;
	}

	/**
	 * 
	 * @method readResolve
	 * @return an object representing this Type.
	 */
	private Object readResolve() {
		// Replaces a deserialized instance with the matching shared constant, so comparing values
		// with == still works after serialization.
		return valueOf(this.stringValue);
	}

	@Override
	public String toString() {
		return this.stringValue;
	}

	/**
	 * 
	 * @method valueOf
	 * @param string
	 * @return an object representing this Type.
	 */

	public static AllowInviteType valueOf(String string) {
		java.lang.Object obj = null;
		if (string != null) {
			obj = _memberTable.get(string);
		}
		// A null argument and an unknown key both end here; the lookup is case-sensitive, so
		// "Pass" throws while "pass" returns PASS.
		if (obj == null) {
			String err = string + " is not a valid AllowInviteType";
			throw new IllegalArgumentException(err);
		}
		return (AllowInviteType) obj;
	}

}
