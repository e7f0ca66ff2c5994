/*
 * Reads and writes the text of one class child element inside an XmlBeans document node. Each
 * accessor takes the store's monitor and checks that the node is still attached to its document.
 * It then looks up the first child carrying the CLASS1$0 name. Getters report a missing child as
 * null. Setters create the child on first use and overwrite it after that, so repeated sets never
 * add a second element. The plain pair works on Java strings, and the x-prefixed pair works on the
 * typed token node itself.
 */
package sysaVio.impl;

import sysaVio.ClassDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML class(@urn:ietf:params:xml:ns:pres-rules).
 */
public class ClassDocumentImpl extends XmlComplexContentImpl implements ClassDocument {
    /**
     * This qualified name is used for every lookup and insertion, so changing it moves all four
     * accessors to a different element.
     */
    private static final QName CLASS1$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "class");

    public ClassDocumentImpl(final SchemaType sType) {
        super(sType);
    }

    public String getClass1() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(ClassDocumentImpl.CLASS1$0, 0);
            // No class child exists yet, so null tells the caller the element is missing rather
            // than present with empty text.
            if (targetNode2 == null) {
                return null;
            }
            return targetNode2.getStringValue();
        }
    }

    public XmlToken xgetClass1() {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            final XmlToken targetNode2 = (XmlToken) get_store().find_element_user(ClassDocumentImpl.CLASS1$0, 0);
            return targetNode2;
        }
    }

    public void setClass1(final String class1) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            SimpleValue targetNode2 = (SimpleValue) get_store().find_element_user(ClassDocumentImpl.CLASS1$0, 0);
            // Only index 0 is looked up, so if the document holds several class children, setting
            // rewrites just the first.
            if (targetNode2 == null) {
                targetNode2 = (SimpleValue) get_store().add_element_user(ClassDocumentImpl.CLASS1$0);
            }
            targetNode2.setStringValue(class1);
        }
    }

    public void xsetClass1(final XmlToken class1) {
        synchronized (monitor()) {
            check_orphaned();
            Object targetNode = null;
            XmlToken targetNode2 = (XmlToken) get_store().find_element_user(ClassDocumentImpl.CLASS1$0, 0);
            if (targetNode2 == null) {
                targetNode2 = (XmlToken) get_store().add_element_user(ClassDocumentImpl.CLASS1$0);
            }
            targetNode2.set(class1);
        }
    }
}
