package miveVik.impl;

/**
 * A document containing one other-identity(@urn:oma:xml:xdm:common-policy) element.
 *
 * This is a complex type.
 */
public class OtherIdentityDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements miveVik.OtherIdentityDocument
{
    public OtherIdentityDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName OTHERIDENTITY$0 = 
        new javax.xml.namespace.QName("urn:oma:xml:xdm:common-policy", "other-identity");
    
    
    /**
     * Gets the "other-identity" element
     */
    public miveVik.EmptyType getOtherIdentity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            miveVik.EmptyType target = null;
            // Returns the first other-identity element or null when there is none.
            target = (miveVik.EmptyType)get_store().find_element_user(OTHERIDENTITY$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "other-identity" element
     */
    public void setOtherIdentity(miveVik.EmptyType otherIdentity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            miveVik.EmptyType target = null;
            target = (miveVik.EmptyType)get_store().find_element_user(OTHERIDENTITY$0, 0);
            // Adds the element only when missing, so repeated sets overwrite the same element.
            if (target == null)
            {
                target = (miveVik.EmptyType)get_store().add_element_user(OTHERIDENTITY$0);
            }
            target.set(otherIdentity);
        }
    }
    
    /**
     * Appends and returns a new empty "other-identity" element
     */
    public miveVik.EmptyType addNewOtherIdentity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            miveVik.EmptyType target = null;
            // Adds another element even when one exists, unlike setOtherIdentity.
            target = (miveVik.EmptyType)get_store().add_element_user(OTHERIDENTITY$0);
            return target;
        }
    }
}
