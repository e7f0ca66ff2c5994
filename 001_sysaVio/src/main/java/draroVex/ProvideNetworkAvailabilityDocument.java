/*
 * Models an XML document whose root element, provide-network-availability, carries a single
 * boolean value typed as BooleanPermission, and provides ways to create or load such documents.
 * The static type field ties the interface to its compiled schema type. Every Factory method
 * passes that type to the current thread's context type loader, so new and parsed documents come
 * back as this document type. The plain accessor pair reads and writes the value as a Java
 * boolean, while the x-prefixed pair works with the BooleanPermission XML object itself. Most
 * Factory methods come in pairs: one passes null options so defaults apply, and the other passes
 * the caller's options through.
 */
package draroVex;

import sysaVio.BooleanPermission;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML document.
 * This is a document type.
 *
 * This is a complex type.
 */
public interface ProvideNetworkAvailabilityDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized: it loads the schema type system
     * visible to this interface's class loader and looks up the document type by its handle. An
     * exception during that lookup surfaces as an initialization error on first use of the
     * interface. Every Factory call below reuses this value.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ProvideNetworkAvailabilityDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providenetworkavailability2da7doctype");
    
    /**
     * Gets the "provide-network-availability" element
     */
    boolean getProvideNetworkAvailability();
    
    /**
     * Gets (as xml) the "provide-network-availability" element
     */
    BooleanPermission xgetProvideNetworkAvailability();
    
    /**
     * Sets the "provide-network-availability" element
     */
    void setProvideNetworkAvailability(boolean provideNetworkAvailability);
    
    /**
     * Sets (as xml) the "provide-network-availability" element
     */
    void xsetProvideNetworkAvailability(BooleanPermission provideNetworkAvailability);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a fresh instance of the document type with default options, so no parsing and no
         * checked exception is involved.
         */
        public static draroVex.ProvideNetworkAvailabilityDocument newInstance() {
          // The context type loader is tied to the calling thread, not to the class loader used
          // for type. The cast holds only when the object it returns implements this interface as
          // loaded here.
          return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().newInstance( draroVex.ProvideNetworkAvailabilityDocument.type, null ); }
        
        public static draroVex.ProvideNetworkAvailabilityDocument newInstance(XmlOptions options) {
          // Same as the default form, except the caller's options steer how the instance is
          // created.
          return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().newInstance( draroVex.ProvideNetworkAvailabilityDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static draroVex.ProvideNetworkAvailabilityDocument parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the whole string against this document type; malformed XML is reported as
            // XmlException rather than returned as a partial document.
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, draroVex.ProvideNetworkAvailabilityDocument.type, null ); }
        
        public static draroVex.ProvideNetworkAvailabilityDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, draroVex.ProvideNetworkAvailabilityDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static draroVex.ProvideNetworkAvailabilityDocument parse(java.io.File file) throws XmlException, java.io.IOException {
            // Problems opening or reading the file come back as IOException, kept apart from
            // XmlException for content that does not parse.
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( file, draroVex.ProvideNetworkAvailabilityDocument.type, null ); }
        
        public static draroVex.ProvideNetworkAvailabilityDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( file, draroVex.ProvideNetworkAvailabilityDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static draroVex.ProvideNetworkAvailabilityDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
            // Reads the XML from the URL, so access or transfer failures surface as IOException.
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( u, draroVex.ProvideNetworkAvailabilityDocument.type, null ); }
        
        public static draroVex.ProvideNetworkAvailabilityDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( u, draroVex.ProvideNetworkAvailabilityDocument.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static draroVex.ProvideNetworkAvailabilityDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
            // Works from raw bytes, unlike the Reader form below, which receives characters that
            // are already decoded.
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( is, draroVex.ProvideNetworkAvailabilityDocument.type, null ); }
        
        public static draroVex.ProvideNetworkAvailabilityDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( is, draroVex.ProvideNetworkAvailabilityDocument.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static draroVex.ProvideNetworkAvailabilityDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( r, draroVex.ProvideNetworkAvailabilityDocument.type, null ); }
        
        public static draroVex.ProvideNetworkAvailabilityDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( r, draroVex.ProvideNetworkAvailabilityDocument.type, options ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static draroVex.ProvideNetworkAvailabilityDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Builds the document from StAX events pulled from the given reader; only XmlException
            // is declared here, because I/O belongs to the stream reader.
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( sr, draroVex.ProvideNetworkAvailabilityDocument.type, null ); }
        
        public static draroVex.ProvideNetworkAvailabilityDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( sr, draroVex.ProvideNetworkAvailabilityDocument.type, options ); }
        
        /** @param node a DOM Node from which to load an xml document */
        public static draroVex.ProvideNetworkAvailabilityDocument parse(org.w3c.dom.Node node) throws XmlException {
            // Starts from an existing DOM node instead of text, so no file or stream is opened.
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( node, draroVex.ProvideNetworkAvailabilityDocument.type, null ); }
        
        public static draroVex.ProvideNetworkAvailabilityDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( node, draroVex.ProvideNetworkAvailabilityDocument.type, options ); }
        
        public static draroVex.ProvideNetworkAvailabilityDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the library's own XMLInputStream type, whose stream errors add
            // XMLStreamException to the declared failures.
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( xis, draroVex.ProvideNetworkAvailabilityDocument.type, null ); }
        
        public static draroVex.ProvideNetworkAvailabilityDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (draroVex.ProvideNetworkAvailabilityDocument) XmlBeans.getContextTypeLoader().parse( xis, draroVex.ProvideNetworkAvailabilityDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Does not build a document: it returns a stream that wraps xis and checks its events
            // against this document type as they are read.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, draroVex.ProvideNetworkAvailabilityDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, draroVex.ProvideNetworkAvailabilityDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
