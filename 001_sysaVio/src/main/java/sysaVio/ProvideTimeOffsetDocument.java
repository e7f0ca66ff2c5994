/*
 * Maps the provide-time-offset element of the urn:ietf:params:xml:ns:pres-rules namespace onto a
 * Java interface backed by XMLBeans. The nested Factory is the only way in: it builds an empty
 * document or parses existing XML from one of several sources, resolving each call against the
 * type field and casting the loader's result to this interface. Once loaded, the element's content
 * can be handled as a plain boolean through getProvideTimeOffset and setProvideTimeOffset, or as a
 * sysaVio.BooleanPermission value through xgetProvideTimeOffset and xsetProvideTimeOffset. Each
 * source comes as a pair of overloads, one passing null options and one forwarding the caller's
 * XmlOptions.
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
 * Localname: provide-time-offset
 * Namespace: urn:ietf:params:xml:ns:pres-rules
 * Java type: sysaVio.ProvideTimeOffsetDocument
 *
 * Automatically generated - do not modify.
 */
public interface ProvideTimeOffsetDocument extends XmlObject
{
    /**
     * Looked up during interface initialization by loading the named type system through this
     * interface's class loader and resolving a handle inside it. Factory reads this field on every
     * call, so it is the single point that ties all the overloads to the same schema type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProvideTimeOffsetDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providetimeoffset0f89doctype");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static sysaVio.ProvideTimeOffsetDocument newInstance() {
          return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideTimeOffsetDocument.type, null );
        }
        
        /**
         * The options variant passes the caller's XmlOptions straight to the loader when building
         * the empty document; the no-argument form above passes null.
         */
        public static sysaVio.ProvideTimeOffsetDocument newInstance( XmlOptions options) {
          return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideTimeOffsetDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.ProvideTimeOffsetDocument parse(java.lang.String xmlAsString) throws XmlException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideTimeOffsetDocument.type, null );
        }
        
        /**
         * Options given here govern how the string is loaded; without them, the one-argument form
         * passes null and the loader's defaults decide.
         */
        public static sysaVio.ProvideTimeOffsetDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideTimeOffsetDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static sysaVio.ProvideTimeOffsetDocument parse(File file) throws XmlException, IOException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideTimeOffsetDocument.type, null );
        }
        
        /**
         * For a file, failures split two ways: IOException when the file cannot be read, and
         * XmlException when its content cannot be loaded as this type.
         */
        public static sysaVio.ProvideTimeOffsetDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideTimeOffsetDocument.type, options );
        }
        
        public static sysaVio.ProvideTimeOffsetDocument parse(java.net.URL u) throws XmlException, IOException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideTimeOffsetDocument.type, null );
        }
        
        /**
         * The URL goes to the loader as a URL, not as text, so problems reaching or reading it
         * surface as IOException from this call.
         */
        public static sysaVio.ProvideTimeOffsetDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideTimeOffsetDocument.type, options );
        }
        
        public static sysaVio.ProvideTimeOffsetDocument parse(java.io.InputStream is) throws XmlException, IOException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideTimeOffsetDocument.type, null );
        }
        
        public static sysaVio.ProvideTimeOffsetDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideTimeOffsetDocument.type, options );
        }
        
        public static sysaVio.ProvideTimeOffsetDocument parse(java.io.Reader r) throws XmlException, IOException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideTimeOffsetDocument.type, null );
        }
        
        /**
         * A Reader supplies characters that are already decoded, so the loader receives text
         * rather than raw bytes, unlike the InputStream overloads above.
         */
        public static sysaVio.ProvideTimeOffsetDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideTimeOffsetDocument.type, options );
        }
        
        public static sysaVio.ProvideTimeOffsetDocument parse(XMLStreamReader sr) throws XmlException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideTimeOffsetDocument.type, null );
        }
        
        /**
         * The XMLStreamReader is read by the loader. Only XmlException is declared, because the
         * reader is already positioned over a source the caller opened.
         */
        public static sysaVio.ProvideTimeOffsetDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideTimeOffsetDocument.type, options );
        }
        
        public static sysaVio.ProvideTimeOffsetDocument parse(Node node) throws XmlException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideTimeOffsetDocument.type, null );
        }
        
        /**
         * Loads this document type from an existing DOM node. No file or stream is opened here, so
         * XmlException is the only checked failure.
         */
        public static sysaVio.ProvideTimeOffsetDocument parse(Node node, XmlOptions options) throws XmlException {
            return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideTimeOffsetDocument.type, options );
        }
        
        public static sysaVio.ProvideTimeOffsetDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideTimeOffsetDocument.type, null );
        }
        
        public static sysaVio.ProvideTimeOffsetDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Works with the XMLBeans XMLInputStream, whose own XMLStreamException may be thrown
          // alongside XmlException.
          return (sysaVio.ProvideTimeOffsetDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideTimeOffsetDocument.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideTimeOffsetDocument.type, null );
        }
        
        /**
         * Unlike the parse methods, this returns a stream rather than a document; as events are
         * read from it, they are validated against this type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideTimeOffsetDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "provide-time-offset" element
     */
    boolean getProvideTimeOffset();
    
    /**
     * Gets (as xml) the "provide-time-offset" element
     */
    sysaVio.BooleanPermission xgetProvideTimeOffset();
    
    /**
     * Sets the "provide-time-offset" element
     */
    void setProvideTimeOffset(boolean provideTimeOffset);
    
    /**
     * Sets (as xml) the "provide-time-offset" element
     */
    void xsetProvideTimeOffset(sysaVio.BooleanPermission provideTimeOffset);
}
