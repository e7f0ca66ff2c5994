/*
 * Holds one provide-place-type child element in the pres-rules namespace and exposes it in two
 * views: a plain boolean through getProvidePlaceType/setProvidePlaceType, and a typed
 * BooleanPermission node through the x-prefixed pair. Every accessor locks on monitor(), calls
 * check_orphaned(), and then looks up the first child named by PROVIDEPLACETYPE$0 in the backing
 * XMLBeans store. Because of this, the boolean view and the typed view read and write the same
 * node. The setters create that child the first time they are used and reuse it after that.
 */
package sysaVio.impl;

import sysaVio.ProvidePlaceTypeDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-place-type(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvidePlaceTypeDocumentImpl extends XmlComplexContentImpl implements ProvidePlaceTypeDocument
{
    public ProvidePlaceTypeDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used for every lookup and insert in this class. The namespace and local part
     * must match the schema exactly, or elements parsed from XML will not be found under it.
     */
    private static final QName PROVIDEPLACETYPE$0 = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "provide-place-type");
    
    
    /**
     * Gets the "provide-place-type" element
     */
    public boolean getProvidePlaceType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDEPLACETYPE$0, 0);
            // A missing element reads as false, so false here does not tell an absent element from
            // an explicit false. In the absent case, xgetProvidePlaceType returns null instead.
            if (target == null)
            {
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "provide-place-type" element
     */
    public sysaVio.BooleanPermission xgetProvidePlaceType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            // Returns the live node, not a copy, so changes made through it show up in the
            // element. Returns null when the element is absent.
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDEPLACETYPE$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "provide-place-type" element
     */
    public void setProvidePlaceType(boolean providePlaceType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDEPLACETYPE$0, 0);
            // Looks up index 0 and appends only when nothing is found, so repeated calls overwrite
            // the first child instead of adding new ones.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROVIDEPLACETYPE$0);
            }
            target.setBooleanValue(providePlaceType);
        }
    }
    
    /**
     * Sets (as xml) the "provide-place-type" element
     */
    public void xsetProvidePlaceType(sysaVio.BooleanPermission providePlaceType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDEPLACETYPE$0, 0);
            if (target == null)
            {
                target = (sysaVio.BooleanPermission)get_store().add_element_user(PROVIDEPLACETYPE$0);
            }
            // set copies the argument's value into the stored node. The caller's object stays
            // separate from this element.
            target.set(providePlaceType);
        }
    }
}
