/*
 * Holds one provide-privacy child element in the pres-rules namespace. It is reachable as a plain
 * boolean or as a typed BooleanPermission node, and both views resolve to the first child named
 * PROVIDEPRIVACY$0. Each accessor synchronizes on monitor() and calls check_orphaned() before it
 * touches the store. The setters create the child on demand, so reading never changes the
 * document, while the first write adds the element.
 */
package sysaVio.impl;

import sysaVio.ProvidePrivacyDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-privacy(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvidePrivacyDocumentImpl extends XmlComplexContentImpl implements ProvidePrivacyDocument
{
    public ProvidePrivacyDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key for every find and add call below. It must match the element's namespace and local name
     * exactly, or stored children will not be found.
     */
    private static final QName PROVIDEPRIVACY$0 = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "provide-privacy");
    
    
    /**
     * Gets the "provide-privacy" element
     */
    public boolean getProvidePrivacy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDEPRIVACY$0, 0);
            if (target == null)
            {
                // An absent element maps to false, the same result as an explicit false. Use
                // xgetProvidePrivacy to detect absence, since it returns null in that case.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "provide-privacy" element
     */
    public sysaVio.BooleanPermission xgetProvidePrivacy()
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDEPRIVACY$0, 0);
            // Returns the stored node itself, or null if the element is absent. Writes made
            // through the returned object change this document.
            return target;
        }
    }
    
    /**
     * Sets the "provide-privacy" element
     */
    public void setProvidePrivacy(boolean providePrivacy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDEPRIVACY$0, 0);
            // Reuses the first existing child and appends only when there is none, so calling the
            // setter twice leaves one element holding the second value.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROVIDEPRIVACY$0);
            }
            target.setBooleanValue(providePrivacy);
        }
    }
    
    /**
     * Sets (as xml) the "provide-privacy" element
     */
    public void xsetProvidePrivacy(sysaVio.BooleanPermission providePrivacy)
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDEPRIVACY$0, 0);
            if (target == null)
            {
                target = (sysaVio.BooleanPermission)get_store().add_element_user(PROVIDEPRIVACY$0);
            }
            // Copies the value of the given BooleanPermission into the stored node, rather than
            // inserting the caller's object.
            target.set(providePrivacy);
        }
    }
}
