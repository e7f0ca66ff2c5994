/*
 * Declares a boolean schema value in the pres-rules namespace as a Java interface, and supplies
 * the ways to create instances of it. The static type handle is resolved once, when the interface
 * is initialized, from a named XmlBeans type system reached through this interface's class loader.
 * Each Factory method passes that handle to the context type loader. Values built empty, from a
 * Java object, or parsed from text, files, URLs, streams, readers or DOM nodes therefore come back
 * as this schema type. Overloads without XmlOptions pass null, which leaves the loader's default
 * options in effect.
 */
package sysaVio;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML booleanPermission(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is an atomic boolean type.
 */
public interface BooleanPermission extends XmlBoolean
{
    /**
     * Every Factory method depends on this handle, so the named type system must be loadable
     * through this interface's class loader.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                BooleanPermission.class.getClassLoader(), 
                "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6")
        .resolveHandle("booleanpermissionb309type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Builds a value directly from a plain Java object, leaving conversion to the rules of the
         * schema type. Because this type is atomic, no XML parsing is involved.
         */
        public static sysaVio.BooleanPermission newValue(Object obj) {
          return (sysaVio.BooleanPermission) type.newValue( obj ); }
        
        public static sysaVio.BooleanPermission newInstance() {
          // Creates an instance with default options. The cast is sound because the loader is
          // asked for exactly this type.
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static sysaVio.BooleanPermission newInstance(XmlOptions options) {
          // Same as the version above, but the caller's options control how the instance is
          // created.
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.BooleanPermission parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text as this type. Malformed input raises XmlException.
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static sysaVio.BooleanPermission parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static sysaVio.BooleanPermission parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reading from a file can also fail with IOException if the file cannot be read.
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static sysaVio.BooleanPermission parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static sysaVio.BooleanPermission parse(java.net.URL u) throws XmlException, java.io.IOException {
          // Opens and parses the URL's content, so network or access failures show up as
          // IOException.
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static sysaVio.BooleanPermission parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static sysaVio.BooleanPermission parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Reads the whole byte stream as the source of this type's value.
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static sysaVio.BooleanPermission parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static sysaVio.BooleanPermission parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // Character-based counterpart of the stream form. Any decoding has already been done by
          // the Reader.
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static sysaVio.BooleanPermission parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static sysaVio.BooleanPermission parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Takes input from a StAX reader, which is positioned and supplied by the caller.
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static sysaVio.BooleanPermission parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static sysaVio.BooleanPermission parse(org.w3c.dom.Node node) throws XmlException {
          // Uses an existing DOM node as the source, with no reparsing of text.
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static sysaVio.BooleanPermission parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static sysaVio.BooleanPermission parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the XmlBeans XMLInputStream, which adds XMLStreamException to the possible
          // failures.
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static sysaVio.BooleanPermission parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (sysaVio.BooleanPermission) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that its events are checked against this type as they are read; no
          // object is built.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor limits Factory to static use only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
