/*
 * Holds an XMLBeans PackagesType node, newly created or parsed from a string. Its package strings
 * are read as a list or an array and written as an array, all through the wrapped node.
 */
package net.ralmevan.omasdk.omapresencexdm.helpers;

import pelnoNor.PackagesType;

import java.util.List;

import org.apache.xmlbeans.XmlException;

/**
 * Helper for PackageType document.
 */
public class PackagesTypeHelper {
    /**
     * PackageType instance.
     */
    private PackagesType packagesType;

    public PackagesTypeHelper() {
        packagesType = PackagesType.Factory.newInstance();
    }

    /**
     * Constructor initializing the xml document.
     *
     * @param doc document string
     * @throws org.apache.xmlbeans.XmlException
     */
    public PackagesTypeHelper(String doc) throws org.apache.xmlbeans.XmlException {
        // Throws XmlException if the string is not a valid document for this type.
        packagesType = PackagesType.Factory.parse(doc);
    }

    public PackagesType getPackagesType() {
        return packagesType;
    }

    public void setPackagesType(PackagesType packagesType) {
        this.packagesType = packagesType;
    }

    /**
     * Comes straight from the wrapped node rather than from a list kept by this helper.
     */
    public java.util.List<String> getPackageList() {
       return packagesType.getPackageList();
    }

    public String[] getPackageArray() {
        return packagesType.getPackageArray();
    }

    /**
     * Replaces every existing package entry with the given array, in order.
     */
    public void setPackageArray(String[] packArray) {
        packagesType.setPackageArray(packArray);
    }

    public String toString() {
        return packagesType.toString();
    }
}
