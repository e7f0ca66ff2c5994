/*
 * Represents a schema type that declares no accessors of its own. It carries no attributes or
 * child elements beyond what XmlObject provides, and it is used as the content of elements such as
 * anonymous-request. The nested Factory builds or parses instances. Each method passes
 * EmptyType.type to the context type loader and casts what comes back to this interface.
 */
package miveVik;

public interface EmptyType extends org.apache.xmlbeans.XmlObject
{
    /**
     * The type is resolved on first use of the interface, through its own class loader and a named
     * handle in the schema type system. Each Factory call depends on this value.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(EmptyType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("emptytype4856type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static miveVik.EmptyType newInstance() {
          // Creates a new, detached instance with default options. This instance can then be given
          // to a setter such as setAnonymousRequest.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( miveVik.EmptyType.type, null );
        }
        
        public static miveVik.EmptyType newInstance(org.apache.xmlbeans.XmlOptions options) {
          // The same as the no-argument form, but with caller options. Null means defaults.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( miveVik.EmptyType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static miveVik.EmptyType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as XML of this type. Any content that breaks the type, or any
          // malformed XML, ends in XmlException.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, miveVik.EmptyType.type, null );
        }

        public static miveVik.EmptyType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Forwards the options unchanged to the loader's parse.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, miveVik.EmptyType.type, options );
        }

        public static miveVik.EmptyType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file. Read failures raise IOException and parse failures raise
          // XmlException.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, miveVik.EmptyType.type, null );
        }

        public static miveVik.EmptyType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The file variant with options.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, miveVik.EmptyType.type, options );
        }

        /** @param u the URL value to parse */
        public static miveVik.EmptyType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens the URL and parses what it returns, so I/O and parse errors can both occur.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, miveVik.EmptyType.type, null );
        }

        public static miveVik.EmptyType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The URL variant with options.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, miveVik.EmptyType.type, options );
        }

        /** @param is the InputStream to use */
        public static miveVik.EmptyType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the stream to its end while parsing. The caller still owns the stream and closes
          // it.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, miveVik.EmptyType.type, null );
        }

        public static miveVik.EmptyType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The InputStream variant with options.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, miveVik.EmptyType.type, options );
        }

        /** @param r the Reader to use */
        public static miveVik.EmptyType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses characters that the Reader has already decoded.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, miveVik.EmptyType.type, null );
        }

        public static miveVik.EmptyType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader variant with options.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, miveVik.EmptyType.type, options );
        }

        /** @param sr the XMLStreamReader to use */
        public static miveVik.EmptyType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Parses from a StAX reader at its current position. Only XmlException is declared.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, miveVik.EmptyType.type, null );
        }

        public static miveVik.EmptyType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The StAX variant with options.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, miveVik.EmptyType.type, options );
        }

        /** @param node the Node to use */
        public static miveVik.EmptyType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds an instance from an existing DOM node.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, miveVik.EmptyType.type, null );
        }

        public static miveVik.EmptyType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The DOM variant with options.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, miveVik.EmptyType.type, options );
        }

        public static miveVik.EmptyType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from an XmlBeans XMLInputStream. Stream faults arrive as XMLStreamException.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, miveVik.EmptyType.type, null );
        }

        public static miveVik.EmptyType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The XMLInputStream variant with options.
          return (miveVik.EmptyType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, miveVik.EmptyType.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that validates its events against this type as they are read, without
          // building an instance.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, miveVik.EmptyType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The validating variant with options. Null behaves like the one-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, miveVik.EmptyType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
