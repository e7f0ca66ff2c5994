/*
 * Wraps a document whose root is one anonymous-request element in the common-policy namespace,
 * holding an EmptyType value. The getter reads the first such element from the store, and the
 * setter reuses it or adds one before writing the given value in. addNewAnonymousRequest appends a
 * fresh empty element. All three lock the monitor and check orphaning first.
 */
package miveVik.impl;

/**
 * A document containing one anonymous-request(@urn:oma:xml:xdm:common-policy) element.
 *
 * This is a complex type.
 */
public class AnonymousRequestDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements miveVik.AnonymousRequestDocument
{
    public AnonymousRequestDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName ANONYMOUSREQUEST$0 = 
        new javax.xml.namespace.QName("urn:oma:xml:xdm:common-policy", "anonymous-request");
    
    
    /**
     * Gets the "anonymous-request" element
     */
    public miveVik.EmptyType getAnonymousRequest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            miveVik.EmptyType target = null;
            target = (miveVik.EmptyType)get_store().find_element_user(ANONYMOUSREQUEST$0, 0);
            if (target == null)
            {
                // With no element present the getter returns null rather than creating one.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "anonymous-request" element
     */
    public void setAnonymousRequest(miveVik.EmptyType anonymousRequest)
    {
        synchronized (monitor())
        {
            check_orphaned();
            miveVik.EmptyType target = null;
            target = (miveVik.EmptyType)get_store().find_element_user(ANONYMOUSREQUEST$0, 0);
            if (target == null)
            {
                target = (miveVik.EmptyType)get_store().add_element_user(ANONYMOUSREQUEST$0);
            }
            target.set(anonymousRequest);
        }
    }
    
    /**
     * Appends and returns a new empty "anonymous-request" element
     */
    public miveVik.EmptyType addNewAnonymousRequest()
    {
        synchronized (monitor())
        {
            check_orphaned();
            miveVik.EmptyType target = null;
            // Unlike setAnonymousRequest this never looks for an existing element, so calling it
            // when one is already present adds a second.
            target = (miveVik.EmptyType)get_store().add_element_user(ANONYMOUSREQUEST$0);
            return target;
        }
    }
}
