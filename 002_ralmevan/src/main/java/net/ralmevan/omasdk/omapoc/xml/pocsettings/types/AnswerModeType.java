/*
 * Fixed set of two answer modes, automatic and manual, each pairing an int code with its XML
 * string. valueOf maps a string back to the shared instance through a static table. readResolve
 * sends deserialized copies through the same lookup, so only the two constants are ever in use.
 */
package net.ralmevan.omasdk.omapoc.xml.pocsettings.types;

public class AnswerModeType implements java.io.Serializable {

    public static final int AUTOMATIC_TYPE = 0;
    public static final net.ralmevan.omasdk.omapoc.xml.pocsettings.types.AnswerModeType AUTOMATIC
    	= new net.ralmevan.omasdk.omapoc.xml.pocsettings.types.AnswerModeType(AUTOMATIC_TYPE, "automatic");
	
    public static final int MANUAL_TYPE = 1;
    public static final net.ralmevan.omasdk.omapoc.xml.pocsettings.types.AnswerModeType MANUAL
    	= new net.ralmevan.omasdk.omapoc.xml.pocsettings.types.AnswerModeType(MANUAL_TYPE, "manual");

    /**
     * Must stay below AUTOMATIC and MANUAL. Static fields initialise in textual order, and if
     * init() ran first it would put null values, which Hashtable rejects with
     * NullPointerException.
     */
    private static java.util.Hashtable _memberTable = init();

    private int type = -1;
    private java.lang.String stringValue = null;

    private AnswerModeType(int type, java.lang.String value)
    {
        this.type = type;
        this.stringValue = value;
    }

    /**
     * The elements come back in hashtable order, not in declaration order.
     */
    public static java.util.Enumeration enumerate()
    {
        return _memberTable.elements();
    }

    public int getType()
    {
        return this.type;
    }

    private static java.util.Hashtable init()
    {
        java.util.Hashtable members = new java.util.Hashtable();
        members.put("automatic", AUTOMATIC);
        members.put("manual", MANUAL);
        return members;
    }

    /**
     * Swaps a deserialized object for the matching constant, so == comparisons against AUTOMATIC
     * or MANUAL keep working.
     */
    private java.lang.Object readResolve()
    {
        return valueOf(this.stringValue);
    }
    public java.lang.String toString()
    {
        return this.stringValue;
    }

    public static net.ralmevan.omasdk.omapoc.xml.pocsettings.types.AnswerModeType valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // A null argument skips the lookup and falls into the error. Matching is case-sensitive,
        // so "Manual" fails with "Manual is not a valid AnswerModeType".
        if (string != null) obj = _memberTable.get(string);
        if (obj == null) {
            java.lang.String err = "" + string + " is not a valid AnswerModeType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (net.ralmevan.omasdk.omapoc.xml.pocsettings.types.AnswerModeType)obj;
    }

}
