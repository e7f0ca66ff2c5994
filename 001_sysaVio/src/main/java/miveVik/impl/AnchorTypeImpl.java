/*
 * Holds one optional, unqualified "anc" attribute of an XmlBeans complex value, typed as
 * xs:anyURI. Each accessor locks the object's monitor, calls check_orphaned, then looks the
 * attribute up in the backing store by the ANC$0 name. The two setters create the attribute on
 * first use, and unsetAnc removes it. getAnc and setAnc go through the plain string form, while
 * xgetAnc and xsetAnc work with the XmlAnyURI object itself.
 */
package miveVik.impl;

/**
 * An XML anc(@).
 *
 * This is a complex type.
 */
public class AnchorTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements miveVik.AnchorType
{
    public AnchorTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The namespace URI is empty, so only an attribute with no namespace prefix matches; every
     * accessor looks up this one constant.
     */
    private static final javax.xml.namespace.QName ANC$0 = 
        new javax.xml.namespace.QName("", "anc");
    
    
    /**
     * Gets the "anc" attribute
     */
    public java.lang.String getAnc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ANC$0);
            // An absent attribute gives null, not an exception, so callers can tell unset from set
            // by the null or by isSetAnc.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "anc" attribute
     */
    public org.apache.xmlbeans.XmlAnyURI xgetAnc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlAnyURI target = null;
            target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_attribute_user(ANC$0);
            // There is no null check here, so an absent attribute makes this return null as well.
            return target;
        }
    }
    
    /**
     * True if has "anc" attribute
     */
    public boolean isSetAnc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(ANC$0) != null;
        }
    }
    
    /**
     * Sets the "anc" attribute
     */
    public void setAnc(java.lang.String anc)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ANC$0);
            // Find-then-add keeps a single attribute: the first call creates it, and later calls
            // overwrite the same one.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ANC$0);
            }
            target.setStringValue(anc);
        }
    }
    
    /**
     * Sets (as xml) the "anc" attribute
     */
    public void xsetAnc(org.apache.xmlbeans.XmlAnyURI anc)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlAnyURI target = null;
            target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_attribute_user(ANC$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlAnyURI)get_store().add_attribute_user(ANC$0);
            }
            target.set(anc);
        }
    }
    
    /**
     * Unsets the "anc" attribute
     */
    public void unsetAnc()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(ANC$0);
        }
    }
}
