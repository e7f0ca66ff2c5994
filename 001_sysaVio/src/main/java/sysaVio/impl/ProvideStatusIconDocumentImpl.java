/*
 * Holds one provide-status-icon child element in the pres-rules namespace. It exposes the element
 * as a plain boolean and as a typed BooleanPermission node, and both views resolve to the first
 * child named PROVIDESTATUSICON$0. Every method synchronizes on monitor() and calls
 * check_orphaned() before touching the store. The getters leave the document unchanged. The
 * setters insert the element only when it is missing, so the two views stay on one node.
 */
package sysaVio.impl;

import sysaVio.ProvideStatusIconDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-status-icon(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvideStatusIconDocumentImpl extends XmlComplexContentImpl implements ProvideStatusIconDocument
{
    public ProvideStatusIconDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name keying every lookup and append in this class. It must match the element's
     * namespace and local part exactly, or parsed children go unseen.
     */
    private static final QName PROVIDESTATUSICON$0 = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "provide-status-icon");
    
    
    /**
     * Gets the "provide-status-icon" element
     */
    public boolean getProvideStatusIcon()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDESTATUSICON$0, 0);
            if (target == null)
            {
                // A missing element yields false, the same as an explicit false. To check whether
                // the element is present, use xgetProvideStatusIcon, which returns null when it is
                // absent.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "provide-status-icon" element
     */
    public sysaVio.BooleanPermission xgetProvideStatusIcon()
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDESTATUSICON$0, 0);
            // Gives back the live node, so writes through it reach this document. Returns null
            // when there is no such child.
            return target;
        }
    }
    
    /**
     * Sets the "provide-status-icon" element
     */
    public void setProvideStatusIcon(boolean provideStatusIcon)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDESTATUSICON$0, 0);
            if (target == null)
            {
                // Appends only when the index-0 lookup finds nothing. For example, set(true)
                // followed by set(false) leaves a single element whose value is false.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROVIDESTATUSICON$0);
            }
            target.setBooleanValue(provideStatusIcon);
        }
    }
    
    /**
     * Sets (as xml) the "provide-status-icon" element
     */
    public void xsetProvideStatusIcon(sysaVio.BooleanPermission provideStatusIcon)
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDESTATUSICON$0, 0);
            if (target == null)
            {
                target = (sysaVio.BooleanPermission)get_store().add_element_user(PROVIDESTATUSICON$0);
            }
            // set copies the argument's value into the stored node. It does not attach the
            // caller's object to the document.
            target.set(provideStatusIcon);
        }
    }
}
