/*
 * Holds one provide-time-offset child element in the pres-rules namespace, exposed both as a
 * boolean and as a typed BooleanPermission node. Each accessor takes the monitor() lock, runs
 * check_orphaned(), and then finds the first child named PROVIDETIMEOFFSET$0. The getters only
 * read. The setters create the child when it is absent and otherwise overwrite it, so the boolean
 * and typed views always refer to the same node.
 */
package sysaVio.impl;

import sysaVio.ProvideTimeOffsetDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-time-offset(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvideTimeOffsetDocumentImpl extends XmlComplexContentImpl implements ProvideTimeOffsetDocument
{
    public ProvideTimeOffsetDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key for every find and add call here. The namespace and local name must match the schema
     * exactly for elements parsed from XML to be found.
     */
    private static final QName PROVIDETIMEOFFSET$0 = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "provide-time-offset");
    
    
    /**
     * Gets the "provide-time-offset" element
     */
    public boolean getProvideTimeOffset()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDETIMEOFFSET$0, 0);
            if (target == null)
            {
                // Returns false when the element is absent, which looks the same as an explicit
                // false. xgetProvideTimeOffset distinguishes the two cases by returning null when
                // the element is absent.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "provide-time-offset" element
     */
    public sysaVio.BooleanPermission xgetProvideTimeOffset()
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDETIMEOFFSET$0, 0);
            // Returns the live stored node, so edits through it change the document. Returns null
            // if the element does not exist.
            return target;
        }
    }
    
    /**
     * Sets the "provide-time-offset" element
     */
    public void setProvideTimeOffset(boolean provideTimeOffset)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDETIMEOFFSET$0, 0);
            if (target == null)
            {
                // Adds the child only when index 0 is empty, so calling the setter twice leaves
                // one element holding the later value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROVIDETIMEOFFSET$0);
            }
            target.setBooleanValue(provideTimeOffset);
        }
    }
    
    /**
     * Sets (as xml) the "provide-time-offset" element
     */
    public void xsetProvideTimeOffset(sysaVio.BooleanPermission provideTimeOffset)
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDETIMEOFFSET$0, 0);
            if (target == null)
            {
                target = (sysaVio.BooleanPermission)get_store().add_element_user(PROVIDETIMEOFFSET$0);
            }
            // The argument's value is copied into the stored node. Changing the argument
            // afterwards does not affect this element.
            target.set(provideTimeOffset);
        }
    }
}
