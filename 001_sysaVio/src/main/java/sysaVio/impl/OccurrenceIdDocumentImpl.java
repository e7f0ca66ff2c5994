/*
 * Exposes the occurrence-id child of an XmlBeans node through a string getter and setter and a
 * token-typed getter and setter. Every call serialises on the store's monitor and runs the orphan
 * check before touching the store. The name OCCURRENCEID$0 then selects the first matching child.
 * The getters only read, returning null when the child is absent. The setters look the child up
 * first and append it only if the lookup fails, which keeps at most one element created by these
 * methods.
 */
package sysaVio.impl;

import sysaVio.OccurrenceIdDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML occurrence-id(@urn:ietf:params:xml:ns:pres-rules).
 */
public class OccurrenceIdDocumentImpl extends XmlComplexContentImpl implements OccurrenceIdDocument {
    /**
     * This is the only place the element's local name and namespace are fixed. All lookups and
     * inserts below depend on it.
     */
    private static final QName OCCURRENCEID$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "occurrence-id");

    public OccurrenceIdDocumentImpl(final SchemaType sType) {
        super(sType);
    }

    public String getOccurrenceId() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(OccurrenceIdDocumentImpl.OCCURRENCEID$0, 0);
            // Missing occurrence-id: null is returned, and no element is created by reading.
            if (targetNode2 == null) {
                return null;
            }
            return targetNode2.getStringValue();
        }
    }

    public XmlToken xgetOccurrenceId() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final XmlToken targetNode2 = (XmlToken) get_store().find_element_user(OccurrenceIdDocumentImpl.OCCURRENCEID$0, 0);
            return targetNode2;
        }
    }

    public void setOccurrenceId(final String occurrenceId1) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(OccurrenceIdDocumentImpl.OCCURRENCEID$0, 0);
            // A missing child is appended here. An existing first child is reused, so calling
            // setOccurrenceId twice with "a" then "b" leaves one element holding "b".
            if (targetNode2 == null) {
                targetNode2 = (SimpleValue) get_store().add_element_user(OccurrenceIdDocumentImpl.OCCURRENCEID$0);
            }
            targetNode2.setStringValue(occurrenceId1);
        }
    }

    public void xsetOccurrenceId(final XmlToken occurrenceId) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            XmlToken targetNode2 = (XmlToken) get_store().find_element_user(OccurrenceIdDocumentImpl.OCCURRENCEID$0, 0);
            // This is the same find-then-add order as the string setter, so it must run after the
            // lookup to avoid a duplicate child.
            if (targetNode2 == null) {
                targetNode2 = (XmlToken) get_store().add_element_user(OccurrenceIdDocumentImpl.OCCURRENCEID$0);
            }
            targetNode2.set(occurrenceId);
        }
    }
}
