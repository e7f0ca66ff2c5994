/*
 * Wraps an XMLBeans ProvideDevicePermission node, created empty or parsed from an XML string.
 * Three string collections are read as lists and replaced from arrays: occurrence ids, class
 * values and device ids. The all-devices child is read as its string form and written by copying
 * XML into the existing child.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import sysaVio.ProvideDevicePermission;

import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * Helper for ProvideDevicePermission document and contained components.
 */
public class ProvideDevicePermissionHelper {
    /**
     * ProvideDevicePermission  instance.
     */
    private ProvideDevicePermission provideDevicePermission;

    public ProvideDevicePermissionHelper() {
        provideDevicePermission = ProvideDevicePermission.Factory.newInstance();
    }

    /**
     * Throws XmlException when the string does not parse as this type.
     */
    public ProvideDevicePermissionHelper(String doc) throws XmlException {
        provideDevicePermission = ProvideDevicePermission.Factory.parse(doc);
    }

    public java.util.List<String> getOccurrenceIdList() {
        // The list comes from the wrapped node each time it is read; this helper keeps no copy.
        return provideDevicePermission.getOccurrenceIdList();
    }

    public void setOccurrenceIdList(String[] list) {
        // Replaces all occurrence-id entries with the array, in order; an empty array leaves none.
        provideDevicePermission.setOccurrenceIdArray(list);
    }

    public java.util.List<String> getClass1List() {
        return provideDevicePermission.getClass1List();
    }

    public void setClass1List(String[] list) {
        // The class entries are replaced wholesale, like the occurrence ids.
        provideDevicePermission.setClass1Array(list);
    }

    public java.util.List<String> getDeviceIDList() {
        return provideDevicePermission.getDeviceIDList();
    }

    public void setDeviceIDList(String[] list) {
        // Replaces every device-id entry with the given array.
        provideDevicePermission.setDeviceIDArray(list);
    }

    public String getAllDevices() {
        // Returns the string form of the all-devices child that the wrapped node currently holds.
        return provideDevicePermission.getAllDevices().toString();
    }

    public void setAllDevices(XmlObject allDevices) {
        // XmlObject.set copies the given object's contents into the existing all-devices child, so
        // later changes to allDevices are not reflected.
        provideDevicePermission.getAllDevices().set(allDevices);
    }

    public ProvideDevicePermission getProvideDevicePermission() {
        return provideDevicePermission;
    }

    public void setProvideDevicePermission(ProvideDevicePermission provideDevicePermission) {
        this.provideDevicePermission = provideDevicePermission;
    }

    public String toString() {
        return provideDevicePermission.toString();
    }
}
