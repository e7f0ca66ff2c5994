/*
 * Holds one service-uri child element in the pres-rules namespace. The element is read and written
 * either as a plain String or as a typed XmlAnyURI node, and both views use the first child named
 * SERVICEURI$0. Each method synchronizes on monitor() and calls check_orphaned() before touching
 * the store. The getters never add the element, and the setters add it on first write and
 * overwrite it after that.
 */
package sysaVio.impl;

import sysaVio.ServiceUriDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML service-uri(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ServiceUriDocumentImpl extends XmlComplexContentImpl implements ServiceUriDocument
{
    public ServiceUriDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name for every lookup and insert in this class. It must match the schema exactly,
     * or parsed service-uri children will not be found.
     */
    private static final QName SERVICEURI$0 = 
        new QName("urn:ietf:params:xml:ns:pres-rules", "service-uri");
    
    
    /**
     * Gets the "service-uri" element
     */
    public String getServiceUri()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SERVICEURI$0, 0);
            if (target == null)
            {
                // Returns null for a missing element, which stays distinct from an element that is
                // present with empty text.
                return null;
            }
            // getStringValue returns the element's text content as stored.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "service-uri" element
     */
    public org.apache.xmlbeans.XmlAnyURI xgetServiceUri()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlAnyURI target = null;
            target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_element_user(SERVICEURI$0, 0);
            // Returns the live XmlAnyURI node, or null when the element is absent. Edits through
            // it change this document.
            return target;
        }
    }
    
    /**
     * Sets the "service-uri" element
     */
    public void setServiceUri(String serviceUri)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SERVICEURI$0, 0);
            if (target == null)
            {
                // Appends only when the index-0 lookup finds nothing, so calling setServiceUri
                // twice leaves one element holding the second string.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SERVICEURI$0);
            }
            target.setStringValue(serviceUri);
        }
    }
    
    /**
     * Sets (as xml) the "service-uri" element
     */
    public void xsetServiceUri(org.apache.xmlbeans.XmlAnyURI serviceUri)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlAnyURI target = null;
            target = (org.apache.xmlbeans.XmlAnyURI)get_store().find_element_user(SERVICEURI$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlAnyURI)get_store().add_element_user(SERVICEURI$0);
            }
            // Copies the supplied XmlAnyURI's value into the stored node. The caller's object does
            // not become part of the document.
            target.set(serviceUri);
        }
    }
}
