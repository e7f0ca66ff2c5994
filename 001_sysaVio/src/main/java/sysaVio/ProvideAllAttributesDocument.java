/*
 * Binds the provide-all-attributes document element, which holds a nested ProvideAllAttributes
 * element object instead of a simple value. The document interface can read the nested element,
 * replace it, or append a fresh empty one. Two SchemaTypes are in play: one for the whole
 * document, which its Factory uses to create, parse and validate documents, and one for the
 * element type, whose smaller Factory can only create new instances. Both are resolved from the
 * same named type system through the class loader of the interface that declares them. Each
 * Factory method passes its type to the XmlBeans context type loader and casts the result to the
 * matching interface.
 */
package sysaVio;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public interface ProvideAllAttributesDocument extends XmlObject
{
    /**
     * Resolved at interface initialization from the named type system; this is the document-level
     * type, distinct from the element-level type declared inside ProvideAllAttributes below, and
     * every document Factory method depends on it.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ProvideAllAttributesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideallattributes3923doctype");
    
    /**
     * Gets the "provide-all-attributes" element
     */
    ProvideAllAttributesDocument.ProvideAllAttributes getProvideAllAttributes();
    
    /**
     * Sets the "provide-all-attributes" element
     */
    void setProvideAllAttributes(ProvideAllAttributesDocument.ProvideAllAttributes provideAllAttributes);
    
    /**
     * Appends and returns a new empty "provide-all-attributes" element
     */
    ProvideAllAttributesDocument.ProvideAllAttributes addNewProvideAllAttributes();
    
    /**
     * An XML provide-all-attributes(@urn:ietf:params:xml:ns:pres-rules).
     */
    public interface ProvideAllAttributes extends XmlObject
    {
        /**
         * A second SchemaType, resolved from the same type system through the nested interface's
         * own class loader; it describes the element's content type rather than the surrounding
         * document, which is why a different handle is used.
         */
        public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ProvideAllAttributes.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideallattributesa1f8elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Creates a stand-alone ProvideAllAttributes element object that belongs to no
             * document; setProvideAllAttributes places it into a document, whereas
             * addNewProvideAllAttributes creates the element directly inside an existing one.
             */
            public static ProvideAllAttributesDocument.ProvideAllAttributes newInstance() {
              return (ProvideAllAttributesDocument.ProvideAllAttributes) XmlBeans.getContextTypeLoader().newInstance( ProvideAllAttributesDocument.ProvideAllAttributes.type, null );
            }
            
            /**
             * Same as newInstance() but with caller options; unlike the document Factory, this one
             * offers no parse overloads, so element instances come only from newInstance or from a
             * document.
             */
            public static ProvideAllAttributesDocument.ProvideAllAttributes newInstance( XmlOptions options ) {
              return (ProvideAllAttributesDocument.ProvideAllAttributes) XmlBeans.getContextTypeLoader().newInstance( ProvideAllAttributesDocument.ProvideAllAttributes.type, options );
            }
            
            /**
             * The private constructor means the nested Factory serves only as a holder for its two
             * static methods.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document whose provide-all-attributes element is absent until
         * addNewProvideAllAttributes or setProvideAllAttributes supplies one.
         */
        public static ProvideAllAttributesDocument newInstance() {
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().newInstance( ProvideAllAttributesDocument.type, null );
        }
        
        /**
         * Passes the caller's options to the loader; null reproduces the defaults used by the
         * no-argument form above.
         */
        public static ProvideAllAttributesDocument newInstance( XmlOptions options ) {
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().newInstance( ProvideAllAttributesDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ProvideAllAttributesDocument parse( java.lang.String xmlAsString ) throws XmlException 
        {
          // Parses the full string against the document type, not against the element type, so the
          // text must be a provide-all-attributes document; failures surface as XmlException.
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProvideAllAttributesDocument.type, null );
        }
        /**
         * The options reach only this parse call; the Factory keeps no state of its own.
         */
        public static ProvideAllAttributesDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException 
        {
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, ProvideAllAttributesDocument.type, options );
        }
          
        /** @param file the file from which to load an xml document */
        public static ProvideAllAttributesDocument parse( java.io.File file ) throws XmlException, java.io.IOException 
        {
          // Reads and parses the file together; failures to read it are reported as IOException
          // and bad XML as XmlException.
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( file, ProvideAllAttributesDocument.type, null );
        }
        /**
         * With options null this is identical to the file overload above; otherwise the options
         * are forwarded unchanged.
         */
        public static ProvideAllAttributesDocument parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( file, ProvideAllAttributesDocument.type, options );
        }
          
        public static ProvideAllAttributesDocument parse( java.net.URL u ) throws XmlException, java.io.IOException 
        {
          // The URL's content is fetched before parsing, so connection failures appear as
          // IOException.
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( u, ProvideAllAttributesDocument.type, null );
        }
        public static ProvideAllAttributesDocument parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( u, ProvideAllAttributesDocument.type, options );
        }
          
        public static ProvideAllAttributesDocument parse( java.io.InputStream is ) throws XmlException, java.io.IOException 
        {
          // Byte input leaves detection of the character encoding to the XML parser, based on the
          // document's own declaration or content.
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( is, ProvideAllAttributesDocument.type, null );
        }
        public static ProvideAllAttributesDocument parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( is, ProvideAllAttributesDocument.type, options );
        }
          
        public static ProvideAllAttributesDocument parse( java.io.Reader r ) throws XmlException, java.io.IOException 
        {
          // The Reader supplies decoded characters, so any encoding declaration in the document
          // does not alter how the text is read.
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( r, ProvideAllAttributesDocument.type, null );
        }
        public static ProvideAllAttributesDocument parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( r, ProvideAllAttributesDocument.type, options );
        }
          
        public static ProvideAllAttributesDocument parse( XMLStreamReader sr ) throws XmlException 
        {
          // Builds the document from StAX events supplied by a caller-owned reader; only
          // XmlException is declared.
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( sr, ProvideAllAttributesDocument.type, null );
        }
        public static ProvideAllAttributesDocument parse( XMLStreamReader sr, XmlOptions options ) throws XmlException 
        {
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( sr, ProvideAllAttributesDocument.type, options );
        }
          
        public static ProvideAllAttributesDocument parse( org.w3c.dom.Node node ) throws XmlException 
        {
          // Binds from an already built DOM node, so the input has already been parsed as XML.
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( node, ProvideAllAttributesDocument.type, null );
        }
        public static ProvideAllAttributesDocument parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException 
        {
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( node, ProvideAllAttributesDocument.type, options );
        }
          
        public static ProvideAllAttributesDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException 
        {
          // Uses the XmlBeans XMLInputStream; stream errors come out as XMLStreamException and
          // content errors as XmlException.
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( xis, ProvideAllAttributesDocument.type, null );
        }
        
        public static ProvideAllAttributesDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException 
        {
          return (ProvideAllAttributesDocument) XmlBeans.getContextTypeLoader().parse( xis, ProvideAllAttributesDocument.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Yields a wrapping stream whose events are checked against
          // ProvideAllAttributesDocument.type while they are read; no document object is produced
          // by this call.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProvideAllAttributesDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Any validation options are forwarded as given; null matches the behaviour of the
          // single-argument overload above.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ProvideAllAttributesDocument.type, options );
        }
        
        /**
         * The private constructor keeps this Factory a holder for static methods that is never
         * instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
