/*
 * Holds one provide-sphere child element in the pres-rules namespace. It exposes the element as a
 * boolean and as a typed BooleanPermission node, and both are backed by the first child named
 * PROVIDESPHERE$0. Each accessor locks on monitor() and runs check_orphaned() before reaching the
 * store. The getters never add the element, and the setters add it on first write and reuse it
 * afterwards.
 */
package sysaVio.impl;

import sysaVio.ProvideSphereDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-sphere(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvideSphereDocumentImpl extends XmlComplexContentImpl implements ProvideSphereDocument
{
    public ProvideSphereDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name used by every find and add call here. It must match the schema's namespace and local
     * name exactly.
     */
    private static final QName PROVIDESPHERE$0 = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "provide-sphere");
    
    
    /**
     * Gets the "provide-sphere" element
     */
    public boolean getProvideSphere()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDESPHERE$0, 0);
            if (target == null)
            {
                // Absence reads as false, so an element that is missing and one explicitly set to
                // false look the same. xgetProvideSphere returns null in the absent case and can
                // tell them apart.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "provide-sphere" element
     */
    public sysaVio.BooleanPermission xgetProvideSphere()
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDESPHERE$0, 0);
            // Returns the stored node itself, so changes through it update the document. Returns
            // null if the element is absent.
            return target;
        }
    }
    
    /**
     * Sets the "provide-sphere" element
     */
    public void setProvideSphere(boolean provideSphere)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDESPHERE$0, 0);
            if (target == null)
            {
                // Appends only when no child is found at index 0, so successive calls replace the
                // value of the one element instead of stacking new ones.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROVIDESPHERE$0);
            }
            target.setBooleanValue(provideSphere);
        }
    }
    
    /**
     * Sets (as xml) the "provide-sphere" element
     */
    public void xsetProvideSphere(sysaVio.BooleanPermission provideSphere)
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDESPHERE$0, 0);
            if (target == null)
            {
                target = (sysaVio.BooleanPermission)get_store().add_element_user(PROVIDESPHERE$0);
            }
            // Copies the supplied BooleanPermission's value into the stored node. The argument
            // object does not become part of this document.
            target.set(provideSphere);
        }
    }
}
