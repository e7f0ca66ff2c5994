/*
 * Describes a document whose root is the deviceID element of the pres-rules namespace, holding a
 * URI value. The value can be read or written as a plain Java String through the get and set pair.
 * It can also be handled as an XmlAnyURI through the xget and xset pair, which keeps the schema
 * type attached to the value. Documents are made only through the nested Factory, which either
 * creates an empty one or parses one from text, files, URLs, streams, readers, StAX readers, DOM
 * nodes or XmlBeans input streams. Every Factory call passes the type handle resolved once when
 * this interface is initialized.
 */
package sysaVio;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one deviceID(@urn:ietf:params:xml:ns:pres-rules) element.
 *
 * This is a complex type.
 */
public interface DeviceIDDocument extends XmlObject
{
    /**
     * Resolved at interface initialization from the same type system name used by the other
     * pres-rules types here. Each Factory method relies on it to choose and cast the result.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                DeviceIDDocument.class.getClassLoader(), 
                "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6")
        .resolveHandle("deviceid04a5doctype");
    
    /**
     * Gets the "deviceID" element
     */
    java.lang.String getDeviceID();
    
    /**
     * Gets (as xml) the "deviceID" element
     */
    org.apache.xmlbeans.XmlAnyURI xgetDeviceID();
    
    /**
     * Sets the "deviceID" element
     */
    void setDeviceID(java.lang.String deviceID);
    
    /**
     * Sets (as xml) the "deviceID" element
     */
    void xsetDeviceID(org.apache.xmlbeans.XmlAnyURI deviceID);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        public static sysaVio.DeviceIDDocument newInstance() {
          // Starts from an empty document with default options. The deviceID element appears once
          // a value is set.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        public static sysaVio.DeviceIDDocument newInstance(XmlOptions options) {
          // Same as the version above, but the caller's options guide creation.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.DeviceIDDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text whose root should be deviceID. Malformed XML raises XmlException.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static sysaVio.DeviceIDDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // Options passed here shape how the text is parsed and loaded.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static sysaVio.DeviceIDDocument parse(java.io.File file) throws XmlException, java.io.IOException {
          // Reading the file can also fail with IOException when it cannot be opened or read.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static sysaVio.DeviceIDDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static sysaVio.DeviceIDDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
          // Retrieves the URL's content before parsing, so retrieval problems appear as
          // IOException.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static sysaVio.DeviceIDDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static sysaVio.DeviceIDDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          // Reads bytes, so the character encoding is taken from the XML content.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static sysaVio.DeviceIDDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static sysaVio.DeviceIDDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
          // Characters arrive already decoded from the Reader, so any encoding declared in the XML
          // is not used to decode them.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static sysaVio.DeviceIDDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static sysaVio.DeviceIDDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          // Pulls events from a StAX reader supplied by the caller, which reports only
          // XmlException.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static sysaVio.DeviceIDDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static sysaVio.DeviceIDDocument parse(org.w3c.dom.Node node) throws XmlException {
          // Builds the document from a DOM node already in memory.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static sysaVio.DeviceIDDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        public static sysaVio.DeviceIDDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Accepts the XmlBeans XMLInputStream, so XMLStreamException is possible as well.
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        public static sysaVio.DeviceIDDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (sysaVio.DeviceIDDocument) XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that each event is validated against the deviceID document type
          // while it is read, with no document built.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor stops anyone from creating an instance of this static-only
         * holder.
         */
        private Factory() { } // No instance of this class allowed
    }
}
