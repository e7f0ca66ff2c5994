/*
 * Manages a provide-all-attributes child whose type has no content of its own, so its presence is
 * the whole meaning. Every accessor locks the shared store monitor and checks that this node is
 * still attached. The getter returns the first matching child or null. The setter writes the
 * argument's content into the existing first child, or into a newly appended child if none exists.
 * addNewProvideAllAttributes always appends and returns the fresh child.
 */
package sysaVio.impl;

import sysaVio.ProvideAllAttributesDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-all-attributes(@urn:ietf:params:xml:ns:pres-rules).
 */
public class ProvideAllAttributesDocumentImpl extends XmlComplexContentImpl implements ProvideAllAttributesDocument {
    /**
     * Every accessor, including addNew, uses this name, so all of them operate on the same child
     * elements.
     */
    private static final QName PROVIDEALLATTRIBUTES$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-all-attributes");

    public ProvideAllAttributesDocumentImpl(final SchemaType sType) {
        super(sType);
    }

    public ProvideAllAttributes getProvideAllAttributes() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final ProvideAllAttributes targetNode2 = (ProvideAllAttributes) get_store().find_element_user(ProvideAllAttributesDocumentImpl.PROVIDEALLATTRIBUTES$0, 0);
            // When no child is present the result is null, which a caller reads as the permission
            // not being granted.
            if (targetNode2 == null) {
                return null;
            }
            return targetNode2;
        }
    }

    public void setProvideAllAttributes(final ProvideAllAttributes provideAllAttributes) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            ProvideAllAttributes targetNode2 = (ProvideAllAttributes) get_store().find_element_user(ProvideAllAttributesDocumentImpl.PROVIDEALLATTRIBUTES$0, 0);
            // The child is created only when missing, so a repeated setProvideAllAttributes reuses
            // the single existing element.
            if (targetNode2 == null) {
                targetNode2 = (ProvideAllAttributes) get_store().add_element_user(ProvideAllAttributesDocumentImpl.PROVIDEALLATTRIBUTES$0);
            }
            targetNode2.set(provideAllAttributes);
        }
    }

    public ProvideAllAttributes addNewProvideAllAttributes() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            // This step skips the lookup, so calling it when a child already exists leaves two
            // elements, and getProvideAllAttributes still returns the first.
            final ProvideAllAttributes targetNode2 = (ProvideAllAttributes) get_store().add_element_user(ProvideAllAttributesDocumentImpl.PROVIDEALLATTRIBUTES$0);
            return targetNode2;
        }
    }

    /**
     * An XML provide-all-attributes(@urn:ietf:params:xml:ns:pres-rules).
     * This is an empty element.
     */
    public static class ProvideAllAttributesImpl extends XmlComplexContentImpl implements ProvideAllAttributes {
        /**
         * This type declares no accessors. An instance only marks that the element is present.
         */
        public ProvideAllAttributesImpl(final SchemaType sType) {
            super(sType);
        }
    }
}
