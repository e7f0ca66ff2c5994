/*
 * Reads and writes the provide-class permission, a boolean child element of an XmlBeans node. Each
 * method locks the store monitor, checks that the node is not orphaned, and then locates the first
 * PROVIDECLASS$0 child. Reading never alters the document. The primitive getter turns absence into
 * false, and the typed getter turns absence into null. Writing appends the child only when none
 * exists, then stores the new value in that single element.
 */
package sysaVio.impl;

import sysaVio.BooleanPermission;
import sysaVio.ProvideClassDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-class(@urn:ietf:params:xml:ns:pres-rules).
 */
public class ProvideClassDocumentImpl extends XmlComplexContentImpl implements ProvideClassDocument {
    /**
     * This name is fixed for all lookups and inserts in the class.
     */
    private static final QName PROVIDECLASS$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-class");

    public ProvideClassDocumentImpl(final SchemaType sType) {
        super(sType);
    }

    public boolean getProvideClass() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(ProvideClassDocumentImpl.PROVIDECLASS$0, 0);
            // A missing provide-class reads as false, exactly like an explicit false value. Use
            // xgetProvideClass when the difference matters.
            if (targetNode2 == null) {
                return false;
            }
            // Lexical forms are parsed as an XML Schema boolean, so "1" reads as true and "0"
            // reads as false.
            return targetNode2.getBooleanValue();
        }
    }

    public BooleanPermission xgetProvideClass() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final BooleanPermission targetNode2 = (BooleanPermission) get_store().find_element_user(ProvideClassDocumentImpl.PROVIDECLASS$0, 0);
            return targetNode2;
        }
    }

    public void setProvideClass(final boolean provideClass1) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(ProvideClassDocumentImpl.PROVIDECLASS$0, 0);
            if (targetNode2 == null) {
                // The element is appended on first write only. For example, setProvideClass(false)
                // on an empty node creates one child holding false.
                targetNode2 = (SimpleValue) get_store().add_element_user(ProvideClassDocumentImpl.PROVIDECLASS$0);
            }
            targetNode2.setBooleanValue(provideClass1);
        }
    }

    public void xsetProvideClass(final BooleanPermission provideClass) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            BooleanPermission targetNode2 = (BooleanPermission) get_store().find_element_user(ProvideClassDocumentImpl.PROVIDECLASS$0, 0);
            // The typed write shares the same create-if-missing rule, so both setters target the
            // same single element.
            if (targetNode2 == null) {
                targetNode2 = (BooleanPermission) get_store().add_element_user(ProvideClassDocumentImpl.PROVIDECLASS$0);
            }
            targetNode2.set(provideClass);
        }
    }
}
