/*
 * Reads and writes one boolean child element, provide-session-participation in namespace
 * urn:oma:xml:prs:pres-rules, stored in the XmlBeans store behind this object. Each accessor takes
 * the store's monitor and checks that the object is still attached to its document. It then looks
 * up the first child with that QName. The plain pair works on the boolean value, while the
 * x-prefixed pair works on the typed BooleanPermission node. Both setters create the child when it
 * is missing and otherwise reuse it.
 */
package draroVex.impl;

import sysaVio.BooleanPermission;

import draroVex.ProvideSessionParticipationDocument;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ProvideSessionParticipationDocumentImpl extends XmlComplexContentImpl implements ProvideSessionParticipationDocument
{
    /**
     * Every lookup and insertion uses this qualified name, so the namespace and the local part
     * must both match the element as it appears in the XML, or no child is found.
     */
    private static final javax.xml.namespace.QName PROVIDESESSIONPARTICIPATION$0 = 
        new javax.xml.namespace.QName("urn:oma:xml:prs:pres-rules","provide-session-participation");
    
    
    public ProvideSessionParticipationDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    public boolean getProvideSessionParticipation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDESESSIONPARTICIPATION$0, 0);
            if (target == null)
            {
              // A missing element reads as false, exactly like an explicit false. Use the
              // x-getter, which returns null in that case, to tell the two apart.
              return false;
            }
            return target.getBooleanValue();
        }
    }
    
    public BooleanPermission xgetProvideSessionParticipation()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDESESSIONPARTICIPATION$0, 0);
            return target;
        }
    }
    
    public void setProvideSessionParticipation(boolean provideSessionParticipation)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PROVIDESESSIONPARTICIPATION$0, 0);
            if (target == null)
            {
                // The element is appended only when none exists, so calling the setter again keeps
                // one child rather than adding another each time.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PROVIDESESSIONPARTICIPATION$0);
            }
            target.setBooleanValue(provideSessionParticipation);
        }
    }
    
    public void xsetProvideSessionParticipation(BooleanPermission provideSessionParticipation)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BooleanPermission target = null;
            target = (BooleanPermission)get_store().find_element_user(PROVIDESESSIONPARTICIPATION$0, 0);
            if (target == null)
            {
                target = (BooleanPermission)get_store().add_element_user(PROVIDESESSIONPARTICIPATION$0);
            }
            target.set(provideSessionParticipation);
        }
    }
}
