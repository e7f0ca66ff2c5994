/*
 * Exposes the provide-unknown-attribute element of the urn:ietf:params:xml:ns:pres-rules namespace
 * through XMLBeans. The nested Factory produces instances by creating an empty document or by
 * parsing XML from text, files, URLs, streams, StAX readers, DOM nodes or XMLBeans input streams.
 * Each of its calls names the type field and casts the loader's result back to this interface.
 * Unlike the two boolean-valued document types beside it, this element holds a
 * sysaVio.UnknownBooleanPermission object. Callers read it with getProvideUnknownAttribute,
 * replace it with setProvideUnknownAttribute, or call addNewProvideUnknownAttribute to append an
 * empty element and then fill in the object it returns.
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
 * Localname: provide-unknown-attribute
 * Namespace: urn:ietf:params:xml:ns:pres-rules
 * Java type: sysaVio.ProvideUnknownAttributeDocument
 *
 * Automatically generated - do not modify.
 */
public interface ProvideUnknownAttributeDocument extends XmlObject
{
    /**
     * Set once, at interface initialization: the named type system is found through this
     * interface's class loader, and the handle picks out this document's type. All Factory methods
     * depend on it, so if the lookup cannot be made, none of them can create or parse this type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProvideUnknownAttributeDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideunknownattribute8f0fdoctype");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Gives an empty document of this type. It has no provide-unknown-attribute content yet,
         * so addNewProvideUnknownAttribute is the accessor that adds one before it is filled in.
         */
        public static sysaVio.ProvideUnknownAttributeDocument newInstance() {
          return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideUnknownAttributeDocument.type, null );
        }
        
        /**
         * Same as the form above, but the caller's XmlOptions go to the loader in place of null.
         */
        public static sysaVio.ProvideUnknownAttributeDocument newInstance( XmlOptions options) {
          return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideUnknownAttributeDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.ProvideUnknownAttributeDocument parse(java.lang.String xmlAsString) throws XmlException {
            // The string is taken as complete XML content, not as a location. If it cannot be
            // loaded as this type, XmlException is thrown rather than a result being returned.
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideUnknownAttributeDocument.type, null );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideUnknownAttributeDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static sysaVio.ProvideUnknownAttributeDocument parse(File file) throws XmlException, IOException {
            // IOException covers failure to read the file itself, while XmlException covers
            // content the loader rejects for this type.
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideUnknownAttributeDocument.type, null );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideUnknownAttributeDocument.type, options );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(java.net.URL u) throws XmlException, IOException {
            // The loader receives the URL object and reads from it, so a source that cannot be
            // reached or read is reported as IOException.
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideUnknownAttributeDocument.type, null );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideUnknownAttributeDocument.type, options );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(java.io.InputStream is) throws XmlException, IOException {
            // Reads raw bytes from the caller's stream and leaves character decoding to the
            // loader; the Reader overload below takes characters that are already decoded.
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideUnknownAttributeDocument.type, null );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideUnknownAttributeDocument.type, options );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(java.io.Reader r) throws XmlException, IOException {
            // A character stream adds IOException to the possible failures, because reading from
            // it can fail independently of whether the XML is well-formed.
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideUnknownAttributeDocument.type, null );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideUnknownAttributeDocument.type, options );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(XMLStreamReader sr) throws XmlException {
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideUnknownAttributeDocument.type, null );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideUnknownAttributeDocument.type, options );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(Node node) throws XmlException {
            // Builds this document type from a DOM node already in memory, so no IOException is
            // declared and XmlException is the only checked failure.
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideUnknownAttributeDocument.type, null );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(Node node, XmlOptions options) throws XmlException {
            return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideUnknownAttributeDocument.type, options );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Takes the XMLBeans XMLInputStream rather than javax.xml.stream, and so may also throw
          // that package's XMLStreamException.
          return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideUnknownAttributeDocument.type, null );
        }
        
        public static sysaVio.ProvideUnknownAttributeDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (sysaVio.ProvideUnknownAttributeDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideUnknownAttributeDocument.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a stream, not a document: events read through the wrapper are checked against
          // this type. This lets validation happen during reading, using the same type field as
          // the parse overloads.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideUnknownAttributeDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideUnknownAttributeDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "provide-unknown-attribute" element
     */
    sysaVio.UnknownBooleanPermission getProvideUnknownAttribute();
    
    /**
     * Sets the "provide-unknown-attribute" element
     */
    void setProvideUnknownAttribute(sysaVio.UnknownBooleanPermission provideUnknownAttribute);
    
    /**
     * Appends and returns a new empty "provide-unknown-attribute" element
     */
    sysaVio.UnknownBooleanPermission addNewProvideUnknownAttribute();
}
