/*
 * Holds one provide-relationship child element in the pres-rules namespace. It offers a boolean
 * view (getProvideRelationship/setProvideRelationship) and a typed BooleanPermission view (the
 * x-prefixed pair). Every method takes the monitor() lock, checks that the object is still
 * attached via check_orphaned(), and then locates the first child named PROVIDERELATIONSHIP$0. The
 * getters never create the element. The setters add it only when it is missing, so both views
 * always share a single node.
 */
package sysaVio.impl;

import sysaVio.ProvideRelationshipDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-relationship(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvideRelationshipDocumentImpl extends XmlComplexContentImpl implements ProvideRelationshipDocument
{
    public ProvideRelationshipDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name for the one child this class manages. Every store lookup and insert uses it,
     * so a mismatch with the schema would hide parsed elements.
     */
    private static final QName PROVIDERELATIONSHIP$0 = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "provide-relationship");
    
    
    /**
     * Gets the "provide-relationship" element
     */
    public boolean getProvideRelationship()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDERELATIONSHIP$0, 0);
            if (target == null)
            {
                // Returns false when the element does not exist, which is the same as an explicit
                // false. Callers that need to know whether the element is present should use
                // xgetProvideRelationship, which returns null in that case.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "provide-relationship" element
     */
    public sysaVio.BooleanPermission xgetProvideRelationship()
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDERELATIONSHIP$0, 0);
            // Hands back the live node, so edits through it alter this document. Returns null when
            // no such child exists.
            return target;
        }
    }
    
    /**
     * Sets the "provide-relationship" element
     */
    public void setProvideRelationship(boolean provideRelationship)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDERELATIONSHIP$0, 0);
            if (target == null)
            {
                // Appends only when the index-0 lookup finds nothing. For example, calling
                // setProvideRelationship(true) and then setProvideRelationship(false) leaves one
                // element holding false.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROVIDERELATIONSHIP$0);
            }
            target.setBooleanValue(provideRelationship);
        }
    }
    
    /**
     * Sets (as xml) the "provide-relationship" element
     */
    public void xsetProvideRelationship(sysaVio.BooleanPermission provideRelationship)
    {
        synchronized (monitor())
        {
            check_orphaned();
            sysaVio.BooleanPermission target = null;
            target = (sysaVio.BooleanPermission)get_store().find_element_user(PROVIDERELATIONSHIP$0, 0);
            if (target == null)
            {
                target = (sysaVio.BooleanPermission)get_store().add_element_user(PROVIDERELATIONSHIP$0);
            }
            // The argument's value is copied into the stored node, so later changes to the
            // argument do not reach this element.
            target.set(provideRelationship);
        }
    }
}
