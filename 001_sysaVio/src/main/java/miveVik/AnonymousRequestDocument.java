/*
 * Models an XML document whose root is one anonymous-request element of EmptyType. The element can
 * be read, replaced, or added new and empty. The nested Factory is the usual way to get an
 * instance. It creates one from nothing or parses one from a string, file, URL, stream, reader,
 * pull parser, DOM node or XmlBeans XMLInputStream. Every Factory path uses the context type
 * loader with AnonymousRequestDocument.type and casts the result to this interface.
 */
package miveVik;

/**
 * A document containing one anonymous-request element.
 */
public interface AnonymousRequestDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * The document type is looked up from the schema type system found through this interface's
     * class loader. This happens once, on first use of the interface. The Factory methods below
     * all depend on it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AnonymousRequestDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("anonymousrequestb64edoctype");
    
    /**
     * Gets the "anonymous-request" element
     */
    miveVik.EmptyType getAnonymousRequest();
    
    /**
     * Sets the "anonymous-request" element
     */
    void setAnonymousRequest(miveVik.EmptyType anonymousRequest);
    
    /**
     * Appends and returns a new empty "anonymous-request" element
     */
    miveVik.EmptyType addNewAnonymousRequest();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static miveVik.AnonymousRequestDocument newInstance() {
          // Returns a new document with no root element yet. Call addNewAnonymousRequest or
          // setAnonymousRequest to add the element.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( miveVik.AnonymousRequestDocument.type, null );
        }
        
        public static miveVik.AnonymousRequestDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Like newInstance(), but it forwards options to the type loader. Null options mean the
          // defaults.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( miveVik.AnonymousRequestDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static miveVik.AnonymousRequestDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as a whole document of this type. Text that is not well-formed XML,
          // or that does not fit the type, raises XmlException.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, miveVik.AnonymousRequestDocument.type, null );
        }

        public static miveVik.AnonymousRequestDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options are passed straight to the loader's parse, unchanged.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, miveVik.AnonymousRequestDocument.type, options );
        }

        public static miveVik.AnonymousRequestDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file and parses it. Failure to read raises IOException, and bad content
          // raises XmlException.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, miveVik.AnonymousRequestDocument.type, null );
        }

        public static miveVik.AnonymousRequestDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The file variant with caller-supplied options.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, miveVik.AnonymousRequestDocument.type, options );
        }

        /** @param u the URL value to parse */
        public static miveVik.AnonymousRequestDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the content through the URL and parses it, so both I/O and XML errors can
          // occur.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, miveVik.AnonymousRequestDocument.type, null );
        }

        public static miveVik.AnonymousRequestDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL variant with caller-supplied options.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, miveVik.AnonymousRequestDocument.type, options );
        }

        /** @param is the InputStream to use */
        public static miveVik.AnonymousRequestDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Consumes the stream to build the document. Closing the stream is left to the caller.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, miveVik.AnonymousRequestDocument.type, null );
        }

        public static miveVik.AnonymousRequestDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream variant with caller-supplied options.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, miveVik.AnonymousRequestDocument.type, options );
        }

        /** @param r the Reader to use */
        public static miveVik.AnonymousRequestDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses already decoded characters from the Reader.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, miveVik.AnonymousRequestDocument.type, null );
        }

        public static miveVik.AnonymousRequestDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader variant with caller-supplied options.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, miveVik.AnonymousRequestDocument.type, options );
        }

        /** @param sr the XMLStreamReader to use */
        public static miveVik.AnonymousRequestDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from a StAX reader, starting where the reader currently stands.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, miveVik.AnonymousRequestDocument.type, null );
        }

        public static miveVik.AnonymousRequestDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The StAX variant with caller-supplied options.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, miveVik.AnonymousRequestDocument.type, options );
        }

        /** @param node the Node to use */
        public static miveVik.AnonymousRequestDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Converts an existing DOM node into a typed document of this interface.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, miveVik.AnonymousRequestDocument.type, null );
        }

        public static miveVik.AnonymousRequestDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The DOM variant with caller-supplied options.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, miveVik.AnonymousRequestDocument.type, options );
        }

        public static miveVik.AnonymousRequestDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from an XmlBeans XMLInputStream. Stream problems are reported as
          // XMLStreamException.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, miveVik.AnonymousRequestDocument.type, null );
        }

        public static miveVik.AnonymousRequestDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The XMLInputStream variant with caller-supplied options.
          return (miveVik.AnonymousRequestDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, miveVik.AnonymousRequestDocument.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream that checks the incoming events against this document type
          // as they are read. No document object is created.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, miveVik.AnonymousRequestDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The validating-stream variant with caller-supplied options. Null behaves like the
          // single-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, miveVik.AnonymousRequestDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
