/*
 * Wraps an XMLBeans UnknownBooleanPermission node, created empty or parsed from an XML string. Its
 * single boolean value is read and written through the node, and toString prints the XML.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import sysaVio.UnknownBooleanPermission;

import org.apache.xmlbeans.XmlException;

/**
 * Helper for ProvideUnknownBooleanPermission document and contained components.
 * Boolean value type.
 */
public class ProvideUnknownBooleanPermissionHelper {
    /**
     * ProvideUnknownBooleanPermission instance.
     */
    private UnknownBooleanPermission provideUnknownBooleanPermission;

    public ProvideUnknownBooleanPermissionHelper() {
        provideUnknownBooleanPermission = UnknownBooleanPermission.Factory.newInstance();
    }

    public ProvideUnknownBooleanPermissionHelper(String doc) throws XmlException {
        // Throws XmlException if the string does not parse as this type.
        provideUnknownBooleanPermission = UnknownBooleanPermission.Factory.parse(doc);
    }

    public boolean getBooleanValue() {
        // Reads the value from the wrapped node each time, so it reflects any earlier
        // setBooleanValue or replacement node.
        return provideUnknownBooleanPermission.getBooleanValue();
    }

    public void setBooleanValue(boolean bool) {
        provideUnknownBooleanPermission.setBooleanValue(bool);
    }

    public UnknownBooleanPermission getUnknownBooleanPermission() {
        return provideUnknownBooleanPermission;
    }

    public void setUnknownBooleanPermission(UnknownBooleanPermission provideUnknownBooleanPermission) {
        // Swaps the whole node, so the boolean value of the old node is no longer visible through
        // this helper.
        this.provideUnknownBooleanPermission = provideUnknownBooleanPermission;
    }

    public String toString() {
        return provideUnknownBooleanPermission.toString();
    }
}
