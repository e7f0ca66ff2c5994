/*
 * Handles the provide-deviceID permission, stored as a boolean child of an XmlBeans node. All four
 * accessors serialise on the store's monitor and reject a detached node before reaching the store.
 * Each then looks up the first PROVIDEDEVICEID$0 child. getProvideDeviceID gives false when the
 * child is missing. xgetProvideDeviceID gives null in that case, so only the typed form reveals
 * absence. Both setters follow the same steps: find the child, append it if missing, then write,
 * so the first set creates the element and later sets overwrite it.
 */
package sysaVio.impl;

import sysaVio.BooleanPermission;
import sysaVio.ProvideDeviceIDDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-deviceID(@urn:ietf:params:xml:ns:pres-rules).
 */
public class ProvideDeviceIDDocumentImpl extends XmlComplexContentImpl implements ProvideDeviceIDDocument {
    /**
     * Renaming this name would retarget every accessor at once, because none of them spells the
     * element name out.
     */
    private static final QName PROVIDEDEVICEID$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-deviceID");

    public ProvideDeviceIDDocumentImpl(final SchemaType sType) {
        super(sType);
    }

    public boolean getProvideDeviceID() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(ProvideDeviceIDDocumentImpl.PROVIDEDEVICEID$0, 0);
            // With no provide-deviceID child, false is returned, and nothing is added to the
            // document.
            if (targetNode2 == null) {
                return false;
            }
            // The stored value is interpreted as an XML Schema boolean. A value of "true" or "1"
            // returns true.
            return targetNode2.getBooleanValue();
        }
    }

    public BooleanPermission xgetProvideDeviceID() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final BooleanPermission targetNode2 = (BooleanPermission) get_store().find_element_user(ProvideDeviceIDDocumentImpl.PROVIDEDEVICEID$0, 0);
            return targetNode2;
        }
    }

    public void setProvideDeviceID(final boolean provideDeviceID1) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(ProvideDeviceIDDocumentImpl.PROVIDEDEVICEID$0, 0);
            // For example, setProvideDeviceID(true) followed by setProvideDeviceID(false) creates
            // the child once, and the final getProvideDeviceID returns false.
            if (targetNode2 == null) {
                targetNode2 = (SimpleValue) get_store().add_element_user(ProvideDeviceIDDocumentImpl.PROVIDEDEVICEID$0);
            }
            targetNode2.setBooleanValue(provideDeviceID1);
        }
    }

    public void xsetProvideDeviceID(final BooleanPermission provideDeviceID) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            BooleanPermission targetNode2 = (BooleanPermission) get_store().find_element_user(ProvideDeviceIDDocumentImpl.PROVIDEDEVICEID$0, 0);
            // This is the same find-then-append order as the primitive setter, which keeps a
            // single provide-deviceID child even when both setters are used.
            if (targetNode2 == null) {
                targetNode2 = (BooleanPermission) get_store().add_element_user(ProvideDeviceIDDocumentImpl.PROVIDEDEVICEID$0);
            }
            targetNode2.set(provideDeviceID);
        }
    }
}
