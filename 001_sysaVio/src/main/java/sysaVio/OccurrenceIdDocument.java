/*
 * Binds the occurrence-id document element to Java objects, exposing its text both as a plain
 * String and as an XmlToken, and supplies a static Factory that creates or parses instances. Every
 * Factory method passes the shared SchemaType held in type to the XmlBeans context type loader, so
 * that one loaded type system drives creation, parsing and validation alike. Each overload without
 * options passes null, which leaves the library defaults in force, and each parsed result is cast
 * back to this interface. The type field is resolved when the interface is initialized, so the
 * named type system must be reachable through this interface's class loader or no member can be
 * used.
 */
package sysaVio;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML document type.
 * Localname: occurrence-id
 * Namespace: urn:ietf:params:xml:ns:pres-rules
 * Java type: sysaVio.OccurrenceIdDocument
 */
public interface OccurrenceIdDocument extends XmlObject
{
    /**
     * Computed once, during interface initialization: the type system is found by name through the
     * class loader that loaded this interface, and resolveHandle then selects this document's
     * SchemaType from it. Every Factory method below reuses this value, so changing the name or
     * the handle here redirects all creation, parsing and validation for this type.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(OccurrenceIdDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("occurrenceidb8f9doctype");
    
    /**
     * Gets the "occurrence-id" element
     */
    java.lang.String getOccurrenceId();
    
    /**
     * Gets (as xml) the "occurrence-id" element
     */
    org.apache.xmlbeans.XmlToken xgetOccurrenceId();
    
    /**
     * Sets the "occurrence-id" element
     */
    void setOccurrenceId(java.lang.String occurrenceId);
    
    /**
     * Sets (as xml) the "occurrence-id" element
     */
    void xsetOccurrenceId(org.apache.xmlbeans.XmlToken occurrenceId);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type with default options; it holds no occurrence-id
         * content until setOccurrenceId or xsetOccurrenceId writes some.
         */
        public static sysaVio.OccurrenceIdDocument newInstance() {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.OccurrenceIdDocument.type, null );
        }
        
        /**
         * Works the same way but forwards the caller's XmlOptions; passing null behaves exactly
         * like the no-argument overload above.
         */
        public static sysaVio.OccurrenceIdDocument newInstance( XmlOptions options ) {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.OccurrenceIdDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.OccurrenceIdDocument parse( java.lang.String xmlAsString ) throws XmlException 
        {
          // Parses the entire string as XML and binds the result to this type; malformed input
          // surfaces as XmlException, the only checked exception this overload declares.
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.OccurrenceIdDocument.type, null );
        }
        /**
         * The options go to the loader unchanged, so they affect only this parse call and nothing
         * shared.
         */
        public static sysaVio.OccurrenceIdDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.OccurrenceIdDocument.type, options );
        }
          
        /** @param file the file from which to load an xml document */
        public static sysaVio.OccurrenceIdDocument parse( java.io.File file ) throws XmlException, java.io.IOException 
        {
          // Reads and parses the file in one step; a read failure comes out as IOException,
          // separately from XmlException for bad XML.
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.OccurrenceIdDocument.type, null );
        }
        public static sysaVio.OccurrenceIdDocument parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.OccurrenceIdDocument.type, options );
        }
          
        /**
         * The content is fetched from the URL before parsing, so connection or access problems are
         * reported as IOException rather than XmlException.
         */
        public static sysaVio.OccurrenceIdDocument parse( java.net.URL u ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.OccurrenceIdDocument.type, null );
        }
        public static sysaVio.OccurrenceIdDocument parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.OccurrenceIdDocument.type, options );
        }
          
        /**
         * Byte input lets the XML parser take the character encoding from the document itself,
         * unlike the Reader overloads, whose characters are already decoded.
         */
        public static sysaVio.OccurrenceIdDocument parse( java.io.InputStream is ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.OccurrenceIdDocument.type, null );
        }
        public static sysaVio.OccurrenceIdDocument parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.OccurrenceIdDocument.type, options );
        }
          
        /**
         * A Reader delivers characters that are already decoded, so an encoding declaration in the
         * XML prolog cannot change how this text is read.
         */
        public static sysaVio.OccurrenceIdDocument parse( java.io.Reader r ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.OccurrenceIdDocument.type, null );
        }
        public static sysaVio.OccurrenceIdDocument parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.OccurrenceIdDocument.type, options );
        }
          
        /**
         * Builds the document from the events of a StAX reader that the caller has already created
         * and positioned; only XmlException is declared.
         */
        public static sysaVio.OccurrenceIdDocument parse( XMLStreamReader sr ) throws XmlException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.OccurrenceIdDocument.type, null );
        }
        public static sysaVio.OccurrenceIdDocument parse( XMLStreamReader sr, XmlOptions options ) throws XmlException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.OccurrenceIdDocument.type, options );
        }
          
        /**
         * Binds from an existing DOM node instead of from text, so no character-level parsing of
         * raw input happens in this overload.
         */
        public static sysaVio.OccurrenceIdDocument parse( org.w3c.dom.Node node ) throws XmlException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.OccurrenceIdDocument.type, null );
        }
        public static sysaVio.OccurrenceIdDocument parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.OccurrenceIdDocument.type, options );
        }
          
        /**
         * Accepts the XmlBeans XMLInputStream; stream failures arrive as XMLStreamException
         * alongside XmlException for content problems.
         */
        public static sysaVio.OccurrenceIdDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.OccurrenceIdDocument.type, null );
        }
        
        public static sysaVio.OccurrenceIdDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException 
        {
          return (sysaVio.OccurrenceIdDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.OccurrenceIdDocument.type, options );
        }
        
        /**
         * Returns a wrapping stream instead of a document: events pulled through it are checked
         * against this document's SchemaType, and no OccurrenceIdDocument instance is created.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.OccurrenceIdDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.OccurrenceIdDocument.type, options );
        }
        
        /**
         * The private constructor means Factory is never instantiated and is used only through its
         * static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
