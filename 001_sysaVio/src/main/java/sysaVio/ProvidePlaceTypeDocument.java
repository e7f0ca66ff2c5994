/*
 * Gives XML documents that hold one boolean permission element a typed Java view through XMLBeans.
 * The schema type is resolved once into the static type field when the interface is initialized.
 * Every Factory method hands that same type to the thread's context type loader, which builds a
 * new instance or parses input into one. Callers get instances only through Factory. They then
 * read or write the element either as a Java boolean or as the schema-typed BooleanPermission
 * object.
 */
package sysaVio;

import org.apache.xmlbeans.XmlObject;

public interface ProvidePlaceTypeDocument extends XmlObject
{
    /**
     * The type system is found by name through the class loader that loaded this interface, not
     * the context loader, so the compiled schema metadata must be reachable from that loader.
     * resolveHandle then picks this document type out of that system. This runs during interface
     * initialization, so any exception thrown here surfaces as ExceptionInInitializerError on
     * first use. Every Factory method depends on this field.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ProvidePlaceTypeDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideplacetypeeba0doctype");
    
    /**
     * Returns the element content already converted to a Java primitive, so only true or false
     * comes back and the schema-typed wrapper is not exposed.
     */
    boolean getProvidePlaceType();
    /**
     * Returns the same element as the generated BooleanPermission type rather than a primitive,
     * keeping its schema type for callers that work with XmlObject values.
     */
    BooleanPermission xgetProvidePlaceType();
    /**
     * Stores a primitive value, and XMLBeans writes its lexical form into the element according to
     * the schema type.
     */
    void setProvidePlaceType(boolean providePlaceType);
    /**
     * Takes an already typed BooleanPermission instead of a primitive, so a value read with
     * xgetProvidePlaceType elsewhere can be stored without converting it to boolean first.
     */
    void xsetProvidePlaceType(BooleanPermission providePlaceType);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance of this document type. Passing null options makes the loader
         * fall back to its default settings.
         */
        public static sysaVio.ProvidePlaceTypeDocument newInstance() {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvidePlaceTypeDocument.type, null ); }
        
        /**
         * Works like the no-argument form, but forwards the caller's options to the loader
         * unchanged.
         */
        public static sysaVio.ProvidePlaceTypeDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvidePlaceTypeDocument.type, options ); }
        
        /**
         * Parses XML text against this type. Malformed text, or content the loader cannot accept
         * as this document type, is reported as XmlException. The cast to this interface relies on
         * the loader returning an instance of the type it was given.
         */
        public static sysaVio.ProvidePlaceTypeDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvidePlaceTypeDocument.type, null ); }
        
        public static sysaVio.ProvidePlaceTypeDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvidePlaceTypeDocument.type, options ); }
        
        /**
         * File, URL, stream and reader sources also declare IOException for failures while
         * reading, apart from XmlException for problems with the content.
         */
        public static sysaVio.ProvidePlaceTypeDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvidePlaceTypeDocument.type, null ); }
        
        public static sysaVio.ProvidePlaceTypeDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvidePlaceTypeDocument.type, options ); }
        
        /**
         * The loader reads from the given location itself, so failures to open or read it arrive
         * here as IOException.
         */
        public static sysaVio.ProvidePlaceTypeDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvidePlaceTypeDocument.type, null ); }
        
        public static sysaVio.ProvidePlaceTypeDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvidePlaceTypeDocument.type, options ); }
        
        /**
         * The parser decodes the raw bytes, so the character encoding comes from the document
         * itself rather than from the caller.
         */
        public static sysaVio.ProvidePlaceTypeDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvidePlaceTypeDocument.type, null ); }
        
        public static sysaVio.ProvidePlaceTypeDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvidePlaceTypeDocument.type, options ); }
        
        /**
         * A Reader supplies characters that are already decoded, so the encoding named in any XML
         * declaration does not change how the text is read.
         */
        public static sysaVio.ProvidePlaceTypeDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvidePlaceTypeDocument.type, null ); }
        
        public static sysaVio.ProvidePlaceTypeDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvidePlaceTypeDocument.type, options ); }
        
        /**
         * Parses from a StAX reader. Only XmlException is declared, so stream errors reach the
         * caller wrapped in it.
         */
        public static sysaVio.ProvidePlaceTypeDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvidePlaceTypeDocument.type, null ); }
        
        public static sysaVio.ProvidePlaceTypeDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvidePlaceTypeDocument.type, options ); }
        
        /**
         * Builds the typed view from an existing DOM node instead of from serialized text.
         */
        public static sysaVio.ProvidePlaceTypeDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvidePlaceTypeDocument.type, null ); }
        
        public static sysaVio.ProvidePlaceTypeDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvidePlaceTypeDocument.type, options ); }
        
        /**
         * Parses from the XMLBeans event stream type, which can also fail with that API's own
         * XMLStreamException.
         */
        public static sysaVio.ProvidePlaceTypeDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvidePlaceTypeDocument.type, null ); }
        
        public static sysaVio.ProvidePlaceTypeDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (sysaVio.ProvidePlaceTypeDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvidePlaceTypeDocument.type, options ); }
        
        /**
         * Returns a stream that checks events against this document type as they are read, instead
         * of building an instance. Like every other one-argument form, it passes null options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvidePlaceTypeDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvidePlaceTypeDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
