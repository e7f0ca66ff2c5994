/*
 * Type-safe enumeration of the two RPID values active and idle, each a shared constant that pairs
 * an int code with its XML string. valueOf looks a string up in a static table and rejects
 * anything else, and readResolve passes deserialized copies through valueOf so that they become
 * the shared constants again.
 */
package net.ralmevan.omasdk.omapresence.xml.rpid.types;

import java.util.Hashtable;

public class ActiveIdle implements java.io.Serializable {
    public static final int ACTIVE_TYPE = 0;

    public static final net.ralmevan.omasdk.omapresence.xml.rpid.types.ActiveIdle ACTIVE = new net.ralmevan.omasdk.omapresence.xml.rpid.types.ActiveIdle(
            ACTIVE_TYPE, "active");

    public static final int IDLE_TYPE = 1;

    public static final net.ralmevan.omasdk.omapresence.xml.rpid.types.ActiveIdle IDLE = new net.ralmevan.omasdk.omapresence.xml.rpid.types.ActiveIdle(
            IDLE_TYPE, "idle");

    private int type = -1;

    private java.lang.String stringValue = null;

    /**
     * Declared after ACTIVE and IDLE so that init() runs once both exist; placed above them,
     * init() would pass null values to Hashtable.put, which rejects nulls.
     */
    private static java.util.Hashtable _memberTable = init();

    private ActiveIdle(
            int type,
            java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    }

    public static java.util.Enumeration enumerate() {
        return _memberTable.elements();
    }

    public int getType() {
        return this.type;
    }

    private static java.util.Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("active", ACTIVE);
        members.put("idle", IDLE);
        return members;
    }

    private java.lang.Object readResolve() {
        return valueOf(this.stringValue);
    }

    public java.lang.String toString() {
        return this.stringValue;
    }

    public static net.ralmevan.omasdk.omapresence.xml.rpid.types.ActiveIdle valueOf(java.lang.String string) {
        java.lang.Object obj = null;

        if (string != null)
            obj = _memberTable.get(string);
        // Example: valueOf("busy") and valueOf(null) both end here; the latter throws with the
        // message "null is not a valid ActiveIdle".
        if (obj == null) {
            String err = string + " is not a valid ActiveIdle";
            throw new IllegalArgumentException(err);
        }
        return (ActiveIdle) obj;
    }

}
