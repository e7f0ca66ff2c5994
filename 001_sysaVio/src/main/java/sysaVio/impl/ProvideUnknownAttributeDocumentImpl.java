/*
 * Manages one provide-unknown-attribute child element in the pres-rules namespace, held as an
 * UnknownBooleanPermission node. The get and set methods work on the first child under
 * PROVIDEUNKNOWNATTRIBUTE$0, while addNewProvideUnknownAttribute appends another one each time it
 * is called. Every method locks on monitor() and calls check_orphaned() before reaching the store.
 */
package sysaVio.impl;

import sysaVio.ProvideUnknownAttributeDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-unknown-attribute(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvideUnknownAttributeDocumentImpl extends XmlComplexContentImpl implements ProvideUnknownAttributeDocument
{
    public ProvideUnknownAttributeDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName PROVIDEUNKNOWNATTRIBUTE$0 = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "provide-unknown-attribute");
    
    
    /**
     * Gets the "provide-unknown-attribute" element
     */
    public sysaVio.UnknownBooleanPermission getProvideUnknownAttribute()
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.UnknownBooleanPermission target = null;
            target = (sysaVio.UnknownBooleanPermission)get_store().find_element_user(PROVIDEUNKNOWNATTRIBUTE$0, 0);
            if (target == null)
            {
                // Returns null when the element is missing. Otherwise it returns the live node, so
                // edits through it update this document.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "provide-unknown-attribute" element
     */
    public void setProvideUnknownAttribute(sysaVio.UnknownBooleanPermission provideUnknownAttribute)
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.UnknownBooleanPermission target = null;
            target = (sysaVio.UnknownBooleanPermission)get_store().find_element_user(PROVIDEUNKNOWNATTRIBUTE$0, 0);
            if (target == null)
            {
                // Inserts the child only if the index-0 lookup fails, then copies the argument's
                // content in, so repeated calls reuse one element.
                target = (sysaVio.UnknownBooleanPermission)get_store().add_element_user(PROVIDEUNKNOWNATTRIBUTE$0);
            }
            target.set(provideUnknownAttribute);
        }
    }
    
    /**
     * Appends and returns a new empty "provide-unknown-attribute" element
     */
    public sysaVio.UnknownBooleanPermission addNewProvideUnknownAttribute()
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.UnknownBooleanPermission target = null;
            // Appends unconditionally. Calling it after a set leaves two children, and only the
            // first of them is visible to the get and set methods.
            target = (sysaVio.UnknownBooleanPermission)get_store().add_element_user(PROVIDEUNKNOWNATTRIBUTE$0);
            return target;
        }
    }
}
