/*
 * Wraps an XMLBeans ProvideServicePermission node, created empty or parsed from a string. Four
 * string collections pass through to the node: occurrence ids, class values, service ids and
 * service URIs. The all-services child is read as its string form and written by copying XML into
 * the existing child.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import sysaVio.ProvideServicePermission;

import java.util.List;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * Helper for ProvideServicePermission document and contained components.
 */
public class ProvideServicePermissionHelper {
    /**
     * ProvideServicePermission  instance.
     */
    private ProvideServicePermission provideServicePermission;

    public ProvideServicePermissionHelper() {
        provideServicePermission = ProvideServicePermission.Factory.newInstance();
    }

    public ProvideServicePermissionHelper(String doc) throws XmlException {
        // Throws XmlException when the string does not parse as this type.
        provideServicePermission = ProvideServicePermission.Factory.parse(doc);
    }

    public java.util.List<String> getOccurrenceIdList() {
        return provideServicePermission.getOccurrenceIdList();
    }

    public void setOccurrenceIdList(String[] list) {
        // Replaces all occurrence-id entries with the array, in its order.
        provideServicePermission.setOccurrenceIdArray(list);
    }

    public java.util.List<String> getClass1List() {
        return provideServicePermission.getClass1List();
    }

    public void setClass1List(String[] list) {
        // The class entries are replaced as a whole.
        provideServicePermission.setClass1Array(list);
    }

    public String getAllServices() {
        // Returns the string form of the all-services child that the wrapped node holds now.
        return provideServicePermission.getAllServices().toString();
    }

    public void setAllServices(XmlObject allServices) {
        // XmlObject.set copies the argument's content into the existing all-services child, so the
        // argument stays independent afterwards.
        provideServicePermission.getAllServices().set(allServices);
    }

    public ProvideServicePermission getProvideServicePermission() {
        return provideServicePermission;
    }

    public void setProvideServicePermission(ProvideServicePermission provideServicePermission) {
        this.provideServicePermission = provideServicePermission;
    }

    public void setServiceIdArray(String[] serviceIdArray) {
        // Replaces every service-id entry; two ids in gives exactly two service-id entries.
        provideServicePermission.setServiceIdArray(serviceIdArray);
    }

    public String[] getServiceIdArray() {
        return provideServicePermission.getServiceIdArray();
    }

    public java.util.List<String> getServiceIdList() {
        // Gives the same service ids as getServiceIdArray, as a list from the wrapped node.
        return provideServicePermission.getServiceIdList();
    }

    public void setServiceUriArray(String[] serviceUriArray) {
        // Replaces every service-URI entry with the given array.
        provideServicePermission.setServiceUriArray(serviceUriArray);
    }

    public String[] getServiceUriArray() {
        return provideServicePermission.getServiceUriArray();
    }

    public java.util.List<String> getServiceUriList() {
        // Reads the service URIs as a list, from the same entries the array getter returns.
        return provideServicePermission.getServiceUriList();
    }

    public String toString() {
        return provideServicePermission.toString();
    }
}
