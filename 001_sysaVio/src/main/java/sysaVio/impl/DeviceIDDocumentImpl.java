/*
 * Gets and sets the deviceID child of an XmlBeans document node, either as a plain string or as a
 * typed anyURI node. All four accessors follow the same order of steps. Each locks on the shared
 * store monitor, fails if this node has been detached, and then finds the first DEVICEID$0 child.
 * Reads never create anything. Both writes insert the child only when it is absent, so a fresh
 * document gains exactly one deviceID element after the first set. Later calls replace its value
 * in place.
 */
package sysaVio.impl;

import sysaVio.DeviceIDDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML deviceID(@urn:ietf:params:xml:ns:pres-rules).
 */
public class DeviceIDDocumentImpl extends XmlComplexContentImpl implements DeviceIDDocument {
    /**
     * The shared element name that every accessor below passes to the store.
     */
    private static final QName DEVICEID$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "deviceID");

    public DeviceIDDocumentImpl(final SchemaType sType) {
        super(sType);
    }

    public String getDeviceID() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(DeviceIDDocumentImpl.DEVICEID$0, 0);
            // An absent deviceID yields null. An element that is present with empty text yields an
            // empty string instead.
            if (targetNode2 == null) {
                return null;
            }
            return targetNode2.getStringValue();
        }
    }

    public XmlAnyURI xgetDeviceID() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final XmlAnyURI targetNode2 = (XmlAnyURI) get_store().find_element_user(DeviceIDDocumentImpl.DEVICEID$0, 0);
            return targetNode2;
        }
    }

    public void setDeviceID(final String deviceID1) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(DeviceIDDocumentImpl.DEVICEID$0, 0);
            // For example, on an empty document the find returns null and the add appends the
            // element, so a following getDeviceID returns the string just written.
            if (targetNode2 == null) {
                targetNode2 = (SimpleValue) get_store().add_element_user(DeviceIDDocumentImpl.DEVICEID$0);
            }
            targetNode2.setStringValue(deviceID1);
        }
    }

    public void xsetDeviceID(final XmlAnyURI deviceID) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            // The typed setter uses the same create-if-missing step, so mixing setDeviceID and
            // xsetDeviceID still updates a single element.
            XmlAnyURI targetNode2 = (XmlAnyURI) get_store().find_element_user(DeviceIDDocumentImpl.DEVICEID$0, 0);
            if (targetNode2 == null) {
                targetNode2 = (XmlAnyURI) get_store().add_element_user(DeviceIDDocumentImpl.DEVICEID$0);
            }
            targetNode2.set(deviceID);
        }
    }
}
