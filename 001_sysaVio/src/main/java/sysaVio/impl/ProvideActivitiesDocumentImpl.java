/*
 * Stores a provide-activities permission as a boolean child element of an XmlBeans node. The
 * store's monitor guards each accessor, and each accessor checks for orphaning first. The accessor
 * then reads or writes the first PROVIDEACTIVITIES$0 child. The primitive getter maps the
 * element's lexical boolean to a Java boolean and treats a missing element as false. The
 * x-prefixed getter returns the typed BooleanPermission node, or null when the node is absent.
 * Both setters add the element only if none exists yet.
 */
package sysaVio.impl;

import sysaVio.BooleanPermission;
import sysaVio.ProvideActivitiesDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-activities(@urn:ietf:params:xml:ns:pres-rules).
 */
public class ProvideActivitiesDocumentImpl extends XmlComplexContentImpl implements ProvideActivitiesDocument {
    /**
     * The element name shared by all four accessors.
     */
    private static final QName PROVIDEACTIVITIES$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-activities");

    public ProvideActivitiesDocumentImpl(final SchemaType sType) {
        super(sType);
    }

    public boolean getProvideActivities() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(ProvideActivitiesDocumentImpl.PROVIDEACTIVITIES$0, 0);
            // An absent element reads as false, so this getter cannot tell missing from explicitly
            // false. To make that distinction, check xgetProvideActivities for null.
            if (targetNode2 == null) {
                return false;
            }
            // The value is parsed as an XML Schema boolean, so a stored "1" or "true" returns
            // true, and "0" or "false" returns false.
            return targetNode2.getBooleanValue();
        }
    }

    public BooleanPermission xgetProvideActivities() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final BooleanPermission targetNode2 = (BooleanPermission) get_store().find_element_user(ProvideActivitiesDocumentImpl.PROVIDEACTIVITIES$0, 0);
            return targetNode2;
        }
    }

    public void setProvideActivities(final boolean provideActivities1) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(ProvideActivitiesDocumentImpl.PROVIDEACTIVITIES$0, 0);
            // For example, on an empty node setProvideActivities(true) finds nothing, appends the
            // element and writes true. After that, getProvideActivities returns true.
            if (targetNode2 == null) {
                targetNode2 = (SimpleValue) get_store().add_element_user(ProvideActivitiesDocumentImpl.PROVIDEACTIVITIES$0);
            }
            targetNode2.setBooleanValue(provideActivities1);
        }
    }

    public void xsetProvideActivities(final BooleanPermission provideActivities) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            BooleanPermission targetNode2 = (BooleanPermission) get_store().find_element_user(ProvideActivitiesDocumentImpl.PROVIDEACTIVITIES$0, 0);
            // The typed setter reuses the existing first element when there is one, so it never
            // creates a second provide-activities child.
            if (targetNode2 == null) {
                targetNode2 = (BooleanPermission) get_store().add_element_user(ProvideActivitiesDocumentImpl.PROVIDEACTIVITIES$0);
            }
            targetNode2.set(provideActivities);
        }
    }
}
