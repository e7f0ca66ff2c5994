/*
 * Manages one provide-services child element in the pres-rules namespace whose content is a
 * ProvideServicePermission node. getProvideServices and setProvideServices work on the first child
 * found under PROVIDESERVICES$0, while addNewProvideServices always appends a fresh one. All three
 * methods lock on monitor() and call check_orphaned() first.
 */
package sysaVio.impl;

import sysaVio.ProvideServicesDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-services(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvideServicesDocumentImpl extends XmlComplexContentImpl implements ProvideServicesDocument
{
    public ProvideServicesDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName PROVIDESERVICES$0 = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "provide-services");
    
    
    /**
     * Gets the "provide-services" element
     */
    public sysaVio.ProvideServicePermission getProvideServices()
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.ProvideServicePermission target = null;
            target = (sysaVio.ProvideServicePermission)get_store().find_element_user(PROVIDESERVICES$0, 0);
            if (target == null)
            {
                // Returns null when no provide-services child exists. Otherwise it returns the
                // live node, so edits through it change the document.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "provide-services" element
     */
    public void setProvideServices(sysaVio.ProvideServicePermission provideServices)
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.ProvideServicePermission target = null;
            target = (sysaVio.ProvideServicePermission)get_store().find_element_user(PROVIDESERVICES$0, 0);
            // Creates the child only if the index-0 lookup fails, then copies the argument's
            // content into it. Repeated calls therefore overwrite the same element.
            if (target == null)
            {
                target = (sysaVio.ProvideServicePermission)get_store().add_element_user(PROVIDESERVICES$0);
            }
            target.set(provideServices);
        }
    }
    
    /**
     * Appends and returns a new empty "provide-services" element
     */
    public sysaVio.ProvideServicePermission addNewProvideServices()
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.ProvideServicePermission target = null;
            // Appends without checking for an existing child. After a set followed by an addNew,
            // there are two elements, and the get and set methods still see only the first.
            target = (sysaVio.ProvideServicePermission)get_store().add_element_user(PROVIDESERVICES$0);
            return target;
        }
    }
}
