/*
 * Binds documents made of one boolean permission element to a typed Java interface via XMLBeans.
 * When the interface initializes, it resolves its schema type once into the static type field.
 * Every Factory method passes that field to the thread's context type loader, which creates an
 * empty instance or parses one of several input sources into it. The element is then reached as a
 * boolean or as a BooleanPermission object. Stream-oriented callers can instead wrap an
 * XMLInputStream to validate events against the same type without building an instance.
 */
package sysaVio;

import org.apache.xmlbeans.XmlObject;

public interface ProvideRelationshipDocument extends XmlObject
{
    /**
     * The type system is located through this interface's own class loader by name, and
     * resolveHandle picks out this document type inside it. Because this is a static field
     * initializer, an exception here stops the interface from initializing. Java then reports it
     * as ExceptionInInitializerError, and none of the Factory methods can run.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProvideRelationshipDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providerelationshipaa58doctype");
    
    /**
     * Converts the element content into a Java boolean, which loses the schema-typed object but is
     * simplest for plain checks.
     */
    boolean getProvideRelationship();
    /**
     * Returns the element as a BooleanPermission, the generated schema type, for callers that work
     * with XmlObject values.
     */
    BooleanPermission xgetProvideRelationship();
    /**
     * Sets the element from a primitive. XMLBeans chooses the lexical text written into the XML
     * from the schema type.
     */
    void setProvideRelationship(boolean provideRelationship);
    /**
     * Sets the element from an existing typed value, so a BooleanPermission read from another
     * document can be stored without a round trip through boolean.
     */
    void xsetProvideRelationship(BooleanPermission provideRelationship);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Returns a fresh, empty document of this type. Null options let the loader use its
         * default behavior.
         */
        public static sysaVio.ProvideRelationshipDocument newInstance() {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideRelationshipDocument.type, null ); }
        
        /**
         * Identical to the no-argument form except that the caller's options go to the loader
         * unchanged.
         */
        public static sysaVio.ProvideRelationshipDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideRelationshipDocument.type, options ); }
        
        /**
         * Parses XML text as this document type. Malformed input, or a document that cannot be
         * read as this type, raises XmlException. The cast to this interface depends on the loader
         * returning the requested type.
         */
        public static sysaVio.ProvideRelationshipDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideRelationshipDocument.type, null ); }
        
        public static sysaVio.ProvideRelationshipDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideRelationshipDocument.type, options ); }
        
        /**
         * Besides XmlException for content problems, reading from a file declares IOException for
         * read failures. The one-argument form passes null options.
         */
        public static sysaVio.ProvideRelationshipDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideRelationshipDocument.type, null ); }
        
        public static sysaVio.ProvideRelationshipDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideRelationshipDocument.type, options ); }
        
        /**
         * The loader fetches the URL itself, so failures to connect or read arrive as IOException
         * rather than XmlException.
         */
        public static sysaVio.ProvideRelationshipDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideRelationshipDocument.type, null ); }
        
        public static sysaVio.ProvideRelationshipDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideRelationshipDocument.type, options ); }
        
        /**
         * A byte stream lets the parser work out the encoding from the document, for example from
         * its XML declaration.
         */
        public static sysaVio.ProvideRelationshipDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideRelationshipDocument.type, null ); }
        
        public static sysaVio.ProvideRelationshipDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideRelationshipDocument.type, options ); }
        
        /**
         * Text from a Reader is already decoded, so the parser does not apply any encoding named
         * inside the document.
         */
        public static sysaVio.ProvideRelationshipDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideRelationshipDocument.type, null ); }
        
        public static sysaVio.ProvideRelationshipDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideRelationshipDocument.type, options ); }
        
        /**
         * Reads from a StAX stream reader. Only XmlException is declared, so failures from the
         * underlying stream arrive as XmlException.
         */
        public static sysaVio.ProvideRelationshipDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideRelationshipDocument.type, null ); }
        
        public static sysaVio.ProvideRelationshipDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideRelationshipDocument.type, options ); }
        
        /**
         * Builds the typed view from a DOM node that the caller has already parsed or constructed.
         */
        public static sysaVio.ProvideRelationshipDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideRelationshipDocument.type, null ); }
        
        public static sysaVio.ProvideRelationshipDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideRelationshipDocument.type, options ); }
        
        /**
         * Uses the XMLBeans event stream API, so that API's XMLStreamException can surface
         * alongside XmlException.
         */
        public static sysaVio.ProvideRelationshipDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideRelationshipDocument.type, null ); }
        
        public static sysaVio.ProvideRelationshipDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (sysaVio.ProvideRelationshipDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideRelationshipDocument.type, options ); }
        
        /**
         * Wraps the given stream so its events are checked against this type as they pass through.
         * No instance is built, and null options select the loader's defaults.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideRelationshipDocument.type, null ); }
        
        /**
         * Same validating wrapper, forwarding caller options to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideRelationshipDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
