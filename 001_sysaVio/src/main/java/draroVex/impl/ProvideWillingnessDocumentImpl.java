/*
 * Gives boolean access to the provide-willingness child element in namespace
 * urn:oma:xml:prs:pres-rules inside this object's XmlBeans store. Every method synchronizes on the
 * shared monitor, checks that the object has not been detached, and finds the first child with the
 * QName below. The getters return the boolean, or the BooleanPermission node for the x-variant.
 * The setters append the child when absent and then write into it.
 */
package draroVex.impl;

import sysaVio.BooleanPermission;

import draroVex.ProvideWillingnessDocument;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProvideWillingnessDocumentImpl extends XmlComplexContentImpl implements ProvideWillingnessDocument
{
    /**
     * This name must match the element exactly, including its namespace, or the getters see
     * nothing and the setters add a differently named child.
     */
    private static final javax.xml.namespace.QName PROVIDEWILLINGNESS$0 = 
        new javax.xml.namespace.QName("urn:oma:xml:prs:pres-rules","provide-willingness");
    
    
    public ProvideWillingnessDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    public boolean getProvideWillingness()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDEWILLINGNESS$0, 0);
            if (target == null)
            {
              // Absence and an explicit false give the same result here. xgetProvideWillingness
              // returns null when the element is missing.
              return false;
            }
            return target.getBooleanValue();
        }
    }
    
    public BooleanPermission xgetProvideWillingness()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEWILLINGNESS$0, 0);
            return target;
        }
    }
    
    public void setProvideWillingness(boolean provideWillingness)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDEWILLINGNESS$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROVIDEWILLINGNESS$0);
            }
            target.setBooleanValue(provideWillingness);
        }
    }
    
    public void xsetProvideWillingness(BooleanPermission provideWillingness)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDEWILLINGNESS$0, 0);
            if (target == null)
            {
                // A missing element is created before its value is set. If one is already present,
                // the first one is written to and no duplicate is made.
                target = (BooleanPermission)get_store().add_element_user(PROVIDEWILLINGNESS$0);
            }
            target.set(provideWillingness);
        }
    }
}
