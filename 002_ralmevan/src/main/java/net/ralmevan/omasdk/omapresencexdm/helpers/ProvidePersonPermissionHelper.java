/*
 * Wraps an XMLBeans ProvidePersonPermission node, created empty or parsed from a string.
 * Occurrence ids and class values are read as lists and replaced from arrays. The all-persons
 * child is read as its string form and written by copying XML into the existing child.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import sysaVio.ProvidePersonPermission;

import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * Helper for ProvidePersonPermission document and contained components.
 */
public class ProvidePersonPermissionHelper {
    /**
     * ProvidePersonPermission  instance.
     */
    private ProvidePersonPermission providePersonPermission;

    public ProvidePersonPermissionHelper() {
        providePersonPermission = ProvidePersonPermission.Factory.newInstance();
    }

    public ProvidePersonPermissionHelper(String doc) throws XmlException {
        // Throws XmlException if the string does not parse as this type.
        providePersonPermission = ProvidePersonPermission.Factory.parse(doc);
    }

    public java.util.List<String> getOccurrenceIdList() {
        return providePersonPermission.getOccurrenceIdList();
    }

    public void setOccurrenceIdList(String[] list) {
        // Replaces every occurrence-id entry with the array's values, in array order.
        providePersonPermission.setOccurrenceIdArray(list);
    }

    public java.util.List<String> getClass1List() {
        return providePersonPermission.getClass1List();
    }

    public void setClass1List(String[] list) {
        // The class entries are replaced as a whole by the given array.
        providePersonPermission.setClass1Array(list);
    }

    public String getAllPersons() {
        // Returns the string form of the all-persons child currently held by the wrapped node.
        return providePersonPermission.getAllPersons().toString();
    }

    public void setAllPersons(XmlObject allPersons) {
        // XmlObject.set copies the argument's content into the existing all-persons child, so
        // later changes to the argument are not seen.
        providePersonPermission.getAllPersons().set(allPersons);
    }

    public ProvidePersonPermission getProvidePersonPermission() {
        return providePersonPermission;
    }

    public void setProvidePersonPermission(ProvidePersonPermission providePersonPermission) {
        this.providePersonPermission = providePersonPermission;
    }

    public String toString() {
        return providePersonPermission.toString();
    }
}
