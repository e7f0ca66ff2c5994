package net.ralmevan.omasdk.omapoc.conference;

/**
 * Status of a participant's endpoint in a conference, the endpoint-status-type values of RFC 4575.
 */
public enum Status {
    PENDING("pending"),
    DIALING_OUT("dialing-out"),
    DIALING_IN("dialing-in"),
    ALERTING("alerting"),
    ON_HOLD("on-hold"),
    CONNECTED("connected"),
    MUTED_VIA_FOCUS("muted-via-focus"),
    DISCONNECTING("disconnecting"),
    DISCONNECTED("disconnected");

    private final String value;

    Status(String value) {
        this.value = value;
    }

    /**
     * Returns the status of a conference-info endpoint status value, or null if it is none.
     */
    public static Status fromValue(String value) {
        for (Status s : values()) {
            if (s.value.equals(value)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Useful when printing stuff.
     */
    public String toString() {
        return value;
    }
}
