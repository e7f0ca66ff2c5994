/*
 * Accesses the service-id child element, namespace urn:oma:xml:prs:pres-rules, as either a Java
 * String or an XmlString node in this object's XmlBeans store. Each method locks the store's
 * monitor, checks that the object is still attached, and works on the first child with that name.
 * Reads return null when the child is missing. Writes create it first when needed.
 */
package draroVex.impl;

import draroVex.ServiceIdDocument;

import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ServiceIdDocumentImpl extends XmlComplexContentImpl implements ServiceIdDocument
{
    /**
     * The namespace and local part used for every search and append on this element.
     */
    private static final javax.xml.namespace.QName SERVICEID$0 = 
        new javax.xml.namespace.QName("urn:oma:xml:prs:pres-rules","service-id");
    
    
    public ServiceIdDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    public String getServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SERVICEID$0, 0);
            if (target == null)
            {
                // Null marks a missing element, so callers must test for null before using the
                // text.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    public XmlString xgetServiceId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(SERVICEID$0, 0);
            return target;
        }
    }
    
    public void setServiceId(String serviceId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SERVICEID$0, 0);
            if (target == null)
            {
                // The element is added only if the search found nothing. Later calls overwrite the
                // same first child instead of appending more.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SERVICEID$0);
            }
            target.setStringValue(serviceId);
        }
    }
    
    public void xsetServiceId(XmlString serviceId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(SERVICEID$0, 0);
            if (target == null)
            {
                // Same find-or-append rule as setServiceId, so the typed and plain setters always
                // act on the same first element.
                target = (XmlString)get_store().add_element_user(SERVICEID$0);
            }
            target.set(serviceId);
        }
    }
}
