/*
 * Describes a document whose root is the class element of the pres-rules namespace, holding a
 * token-typed value. Callers read or write the value either as a plain Java String, through the
 * get and set pair, or as an XmlToken, through the xget and xset pair. The XmlToken form keeps the
 * schema's token rules, under which whitespace is collapsed. Instances come from the nested
 * Factory, which creates empty documents or parses one from a range of sources. Every Factory call
 * passes the type handle that is resolved when the interface loads, so results are cast to this
 * interface.
 */
package sysaVio;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlToken;

/**
 * A document containing one class(@urn:ietf:params:xml:ns:pres-rules) element.
 *
 * This is a complex type.
 */
public interface ClassDocument extends XmlObject
{
    /**
     * Looked up under the same type system name as BooleanPermission and DeviceIDDocument, using
     * this interface's class loader. Factory passes the handle on every call.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                ClassDocument.class.getClassLoader(), 
                "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6")
        .resolveHandle("class929adoctype");
    
    /**
     * Gets the "class" element
     */
    java.lang.String getClass1();
    
    /**
     * Gets (as xml) the "class" element
     */
    XmlToken xgetClass1();
    
    /**
     * Sets the "class" element
     */
    void setClass1(java.lang.String class1);
    
    /**
     * Sets (as xml) the "class" element
     */
    void xsetClass1(XmlToken class1);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        public static sysaVio.ClassDocument newInstance() {
          // Creates a document with no content. setClass1 is the way to add the element and its
          // value.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static sysaVio.ClassDocument newInstance(XmlOptions options) {
          // Same as the version above, but the caller's options are applied during creation.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.ClassDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text that is expected to have class as its root. Malformed XML raises
          // XmlException.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static sysaVio.ClassDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // Options given here affect how the text is parsed and loaded.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static sysaVio.ClassDocument parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reading a file can also fail with IOException.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static sysaVio.ClassDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static sysaVio.ClassDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
          // Fetches and parses the URL's content, with the same kinds of failure as the file form.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static sysaVio.ClassDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static sysaVio.ClassDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Reads raw bytes, so the character encoding is found from the XML itself.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static sysaVio.ClassDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static sysaVio.ClassDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // The Reader supplies characters that are already decoded, so any encoding declared in
          // the XML plays no part.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static sysaVio.ClassDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static sysaVio.ClassDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Parses from a StAX reader supplied by the caller, which reports only XmlException.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static sysaVio.ClassDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static sysaVio.ClassDocument parse(org.w3c.dom.Node node) throws XmlException {
          // Loads from a DOM node already in memory instead of from text.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static sysaVio.ClassDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static sysaVio.ClassDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the XmlBeans XMLInputStream, so XMLStreamException can arise as well.
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static sysaVio.ClassDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (sysaVio.ClassDocument) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream that validates against this document type as events are
          // pulled, instead of building a document.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
