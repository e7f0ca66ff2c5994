/*
 * Binds the provide-status-icon element of the urn:ietf:params:xml:ns:pres-rules namespace to a
 * Java interface through XMLBeans. Callers obtain instances only through the nested Factory, which
 * either creates an empty document or parses XML from a string, file, URL, byte or character
 * stream, StAX reader, DOM node or XMLBeans input stream. Every Factory method hands the shared
 * type field to the context type loader and casts what comes back to this interface. Once
 * obtained, the element's value is read or written as a Java boolean through getProvideStatusIcon
 * and setProvideStatusIcon, or as a sysaVio.BooleanPermission object through the xget and xset
 * pair.
 */
package sysaVio;

import java.io.File;
import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document type.
 * Localname: provide-status-icon
 * Namespace: urn:ietf:params:xml:ns:pres-rules
 * Java type: sysaVio.ProvideStatusIconDocument
 *
 * Automatically generated - do not modify.
 */
public interface ProvideStatusIconDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized: the named type system is loaded
     * through this interface's own class loader, and the handle selects this document's type
     * inside it. Every Factory method passes this field to the loader, so that type system must be
     * reachable from the class loader before any create or parse call here can succeed.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProvideStatusIconDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providestatusicone12adoctype");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Produces an empty document of this type. The no-argument form passes null for the
         * options, as every single-input overload in this class does, so the loader's defaults
         * apply.
         */
        public static sysaVio.ProvideStatusIconDocument newInstance() {
          // getContextTypeLoader works from the calling thread's context class loader, while the
          // schema type itself always comes from the static field above.
          return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideStatusIconDocument.type, null );
        }
        
        public static sysaVio.ProvideStatusIconDocument newInstance( XmlOptions options) {
          return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideStatusIconDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.ProvideStatusIconDocument parse(java.lang.String xmlAsString) throws XmlException {
            // The argument must be the XML text itself, not a path or URL. Text that cannot be
            // loaded as this type is reported as XmlException, and the cast assumes the loader
            // returns an object of the requested type.
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideStatusIconDocument.type, null );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideStatusIconDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static sysaVio.ProvideStatusIconDocument parse(File file) throws XmlException, IOException {
            // Reading a file brings IOException into play for a missing or unreadable file, kept
            // apart from XmlException, which covers content that cannot be loaded.
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideStatusIconDocument.type, null );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideStatusIconDocument.type, options );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(java.net.URL u) throws XmlException, IOException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideStatusIconDocument.type, null );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideStatusIconDocument.type, options );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(java.io.InputStream is) throws XmlException, IOException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideStatusIconDocument.type, null );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideStatusIconDocument.type, options );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(java.io.Reader r) throws XmlException, IOException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideStatusIconDocument.type, null );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideStatusIconDocument.type, options );
        }
        
        /**
         * The StAX and DOM overloads declare only XmlException: the caller has already opened the
         * source, so no IOException appears in their signatures.
         */
        public static sysaVio.ProvideStatusIconDocument parse(XMLStreamReader sr) throws XmlException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideStatusIconDocument.type, null );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideStatusIconDocument.type, options );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(Node node) throws XmlException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideStatusIconDocument.type, null );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(Node node, XmlOptions options) throws XmlException {
            return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideStatusIconDocument.type, options );
        }
        
        /**
         * These overloads take the XMLBeans XMLInputStream and may throw its own
         * XMLStreamException, which is distinct from the javax.xml.stream types used by the
         * XMLStreamReader overloads.
         */
        public static sysaVio.ProvideStatusIconDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideStatusIconDocument.type, null );
        }
        
        public static sysaVio.ProvideStatusIconDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (sysaVio.ProvideStatusIconDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideStatusIconDocument.type, options );
        }
        
        /**
         * Returns a wrapped stream instead of a document: as events pass through it, they are
         * validated against this type, so a caller can check input while reading it.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideStatusIconDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideStatusIconDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "provide-status-icon" element
     */
    boolean getProvideStatusIcon();
    
    /**
     * Gets (as xml) the "provide-status-icon" element
     */
    sysaVio.BooleanPermission xgetProvideStatusIcon();
    
    /**
     * Sets the "provide-status-icon" element
     */
    void setProvideStatusIcon(boolean provideStatusIcon);
    
    /**
     * Sets (as xml) the "provide-status-icon" element
     */
    void xsetProvideStatusIcon(sysaVio.BooleanPermission provideStatusIcon);
}
