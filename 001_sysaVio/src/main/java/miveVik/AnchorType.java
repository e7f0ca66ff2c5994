/*
 * Declares a schema type with one optional string attribute, anc, typed as xs:anyURI. It offers
 * plain and XmlAnyURI access, a presence test, and removal. The nested Factory creates or parses
 * instances. Each Factory method hands AnchorType.type to the context type loader and casts the
 * result back to this interface. The result is validated against or built as this schema type, not
 * a generic XmlObject.
 */
package miveVik;

public interface AnchorType extends org.apache.xmlbeans.XmlObject
{
    /**
     * The type is resolved once, when the interface is first used. The schema type system is
     * located with this interface's own class loader, and the named handle is then looked up in
     * it. Every Factory method passes this value on.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(AnchorType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("anchortype57b0type");
    
    /**
     * Gets the "anc" value
     */
    java.lang.String getAnc();
    
    /**
     * Gets (as xml) the "anc" value
     */
    org.apache.xmlbeans.XmlAnyURI xgetAnc();
    
    /**
     * True if "anc" is set
     */
    boolean isSetAnc();
    
    /**
     * Sets the "anc" value
     */
    void setAnc(java.lang.String anc);
    
    /**
     * Sets (as xml) the "anc" value
     */
    void xsetAnc(org.apache.xmlbeans.XmlAnyURI anc);
    
    /**
     * Unsets the "anc" value
     */
    void unsetAnc();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static miveVik.AnchorType newInstance() {
          // Creates an empty, unattached instance of this type with default options. It does not
          // parse anything and so throws no XmlException.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( miveVik.AnchorType.type, null );
        }
        
        public static miveVik.AnchorType newInstance(org.apache.xmlbeans.XmlOptions options) {
          // The same as newInstance(), but it passes caller options to the type loader. A null
          // options value gives the defaults, as the one-argument form does.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( miveVik.AnchorType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static miveVik.AnchorType parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The whole string is parsed as XML of this type. Malformed or non-matching input is
          // reported as XmlException.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, miveVik.AnchorType.type, null );
        }

        public static miveVik.AnchorType parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // The options travel to the type loader unchanged. The null-option overload above is
          // this call with defaults.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, miveVik.AnchorType.type, options );
        }

        public static miveVik.AnchorType parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file's content. Failing to open or read it gives IOException, and
          // bad XML gives XmlException.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, miveVik.AnchorType.type, null );
        }

        public static miveVik.AnchorType parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, miveVik.AnchorType.type, options );
        }

        /** @param u the URL value to parse */
        public static miveVik.AnchorType parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the document from the URL's stream, so reading may involve network access. Read
          // errors surface as IOException.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, miveVik.AnchorType.type, null );
        }

        public static miveVik.AnchorType parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, miveVik.AnchorType.type, options );
        }

        /** @param is the InputStream to use */
        public static miveVik.AnchorType parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from the given stream. This method does not close the stream, so its owner
          // stays responsible for that.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, miveVik.AnchorType.type, null );
        }

        public static miveVik.AnchorType parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, miveVik.AnchorType.type, options );
        }

        /** @param r the Reader to use */
        public static miveVik.AnchorType parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses character input, so the Reader's decoding applies instead of any encoding
          // declared inside the XML.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, miveVik.AnchorType.type, null );
        }

        public static miveVik.AnchorType parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, miveVik.AnchorType.type, options );
        }

        /** @param sr the XMLStreamReader to use */
        public static miveVik.AnchorType parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Parses from the pull parser's current position. Only an XmlException is declared,
          // because no separate stream is opened here.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, miveVik.AnchorType.type, null );
        }

        public static miveVik.AnchorType parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, miveVik.AnchorType.type, options );
        }

        /** @param node the Node to use */
        public static miveVik.AnchorType parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds a typed instance from an existing DOM node, such as an element already loaded
          // elsewhere.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, miveVik.AnchorType.type, null );
        }

        public static miveVik.AnchorType parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, miveVik.AnchorType.type, options );
        }

        public static miveVik.AnchorType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from an XmlBeans XMLInputStream. Stream faults are declared as
          // XMLStreamException, separate from XmlException.
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, miveVik.AnchorType.type, null );
        }

        public static miveVik.AnchorType parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (miveVik.AnchorType) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, miveVik.AnchorType.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that its events are checked against this type while they are read.
          // No instance is built, so the result stays a stream instead of an AnchorType.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, miveVik.AnchorType.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // The validating wrapper with caller options. Null behaves like the one-argument
          // overload.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, miveVik.AnchorType.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
