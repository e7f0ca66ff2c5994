/*
 * Provides a typed XMLBeans binding for documents carrying a single boolean permission element,
 * read or written as a primitive or as BooleanPermission. The static type field is filled once
 * from the schema type system when the interface initializes. Each Factory method forwards it to
 * the context type loader to create or parse an instance. No state is shared beyond that type
 * field, and Factory cannot be instantiated, so its static methods are the only entry points.
 */
package sysaVio;

import org.apache.xmlbeans.XmlObject;

public interface ProvidePrivacyDocument extends XmlObject
{
    /**
     * The lookup goes through the class loader of this interface, so the schema metadata has to be
     * loadable from it. The handle passed to resolveHandle selects this document type within the
     * loaded system. A failure here during static initialization makes the interface unusable,
     * because Java reports it as ExceptionInInitializerError and every later Factory call depends
     * on type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProvidePrivacyDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideprivacy7fbedoctype");
    
    /**
     * Returns the element's value as a Java boolean, so callers get only true or false without the
     * schema-typed object.
     */
    boolean getProvidePrivacy();
    /**
     * Exposes the element as its schema type, BooleanPermission, for code that needs the XmlObject
     * form rather than a primitive.
     */
    BooleanPermission xgetProvidePrivacy();
    /**
     * Writes a primitive, and XMLBeans renders it in the element's lexical form.
     */
    void setProvidePrivacy(boolean providePrivacy);
    /**
     * Accepts a typed BooleanPermission, so a value taken from xgetProvidePrivacy can be assigned
     * without first converting it to a primitive.
     */
    void xsetProvidePrivacy(BooleanPermission providePrivacy);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Produces a new, empty document of this type. Null options mean the loader's defaults
         * apply.
         */
        public static sysaVio.ProvidePrivacyDocument newInstance() {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvidePrivacyDocument.type, null ); }
        
        /**
         * Same as the no-argument form, with caller-supplied options handed to the loader as
         * given.
         */
        public static sysaVio.ProvidePrivacyDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvidePrivacyDocument.type, options ); }
        
        /**
         * Parses a string of XML into this type. Syntax errors, or a document the loader will not
         * accept as this type, raise XmlException. The cast assumes the loader honors the
         * requested type.
         */
        public static sysaVio.ProvidePrivacyDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvidePrivacyDocument.type, null ); }
        
        public static sysaVio.ProvidePrivacyDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvidePrivacyDocument.type, options ); }
        
        /**
         * Reading the file can fail with IOException, while bad XML content still raises
         * XmlException.
         */
        public static sysaVio.ProvidePrivacyDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvidePrivacyDocument.type, null ); }
        
        public static sysaVio.ProvidePrivacyDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvidePrivacyDocument.type, options ); }
        
        /**
         * The URL is opened and read by the loader, so network or access failures show up as
         * IOException.
         */
        public static sysaVio.ProvidePrivacyDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvidePrivacyDocument.type, null ); }
        
        public static sysaVio.ProvidePrivacyDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvidePrivacyDocument.type, options ); }
        
        /**
         * Takes raw bytes, leaving the parser to determine the character encoding from the
         * document.
         */
        public static sysaVio.ProvidePrivacyDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvidePrivacyDocument.type, null ); }
        
        public static sysaVio.ProvidePrivacyDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvidePrivacyDocument.type, options ); }
        
        /**
         * Characters from a Reader are already decoded, so a declared encoding in the XML does not
         * affect how they are read.
         */
        public static sysaVio.ProvidePrivacyDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvidePrivacyDocument.type, null ); }
        
        public static sysaVio.ProvidePrivacyDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvidePrivacyDocument.type, options ); }
        
        /**
         * Consumes events from a StAX reader positioned in the caller's stream. Only XmlException
         * is declared.
         */
        public static sysaVio.ProvidePrivacyDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvidePrivacyDocument.type, null ); }
        
        public static sysaVio.ProvidePrivacyDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvidePrivacyDocument.type, options ); }
        
        /**
         * Binds this type onto an existing DOM node rather than reparsing serialized text.
         */
        public static sysaVio.ProvidePrivacyDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvidePrivacyDocument.type, null ); }
        
        public static sysaVio.ProvidePrivacyDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvidePrivacyDocument.type, options ); }
        
        /**
         * Accepts the XMLBeans event stream API, which adds its own XMLStreamException to the
         * possible failures.
         */
        public static sysaVio.ProvidePrivacyDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvidePrivacyDocument.type, null ); }
        
        public static sysaVio.ProvidePrivacyDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (sysaVio.ProvidePrivacyDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvidePrivacyDocument.type, options ); }
        
        /**
         * Wraps the incoming stream so its events are validated against this type while they are
         * consumed. No document instance is produced.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvidePrivacyDocument.type, null ); }
        
        /**
         * Options variant of the validating wrapper, passing the caller's settings straight to the
         * loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvidePrivacyDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
