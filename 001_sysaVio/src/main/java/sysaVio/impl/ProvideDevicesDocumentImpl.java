/*
 * Gives typed access to a document whose provide-devices child is a ProvideDevicePermission. Each
 * method locks the store's monitor, calls check_orphaned, and then finds or appends that child by
 * its QName.
 */
package sysaVio.impl;

import sysaVio.ProvideDevicePermission;
import sysaVio.ProvideDevicesDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one provide-devices(@urn:ietf:params:xml:ns:pres-rules) element.
 *
 * This is a complex type.
 */
public class ProvideDevicesDocumentImpl extends XmlComplexContentImpl implements ProvideDevicesDocument
{
    private static final QName PROVIDEDEVICES$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-devices");

    public ProvideDevicesDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "provide-devices" element
     */
    public ProvideDevicePermission getProvideDevices()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProvideDevicePermission target = null;
            // Reads the first provide-devices child; with none present, the caller gets null.
            target = (ProvideDevicePermission) get_store().find_element_user(PROVIDEDEVICES$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "provide-devices" element
     */
    public void setProvideDevices(ProvideDevicePermission provideDevices)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProvideDevicePermission target = null;
            // An existing child is reused so repeated calls overwrite it; a new one is appended
            // only when absent.
            target = (ProvideDevicePermission) get_store().find_element_user(PROVIDEDEVICES$0, 0);
            if (target == null)
            {
                target = (ProvideDevicePermission) get_store().add_element_user(PROVIDEDEVICES$0);
            }
            // Copies the argument's content into the stored child.
            target.set(provideDevices);
        }
    }

    /**
     * Appends and returns a new empty "provide-devices" element
     */
    public ProvideDevicePermission addNewProvideDevices()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ProvideDevicePermission target = null;
            // Appends without checking, so a second provide-devices child appears if one already
            // exists; the caller fills the returned object in place.
            target = (ProvideDevicePermission) get_store().add_element_user(PROVIDEDEVICES$0);
            return target;
        }
    }
}
