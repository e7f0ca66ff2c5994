/*
 * Models an XML document whose root element, provide-registration-state, holds one boolean value
 * typed as BooleanPermission. The static type field fixes which compiled schema type this
 * interface stands for. All Factory methods hand that type to the thread's context type loader,
 * which creates or parses the document and returns it cast to this interface. The value can be
 * handled as a plain boolean through get and set, or as a BooleanPermission XML object through
 * xget and xset. Each input source has two forms: one with null options for defaults and one that
 * forwards the caller's options.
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
public interface ProvideRegistrationStateDocument extends XmlObject
{
    /**
     * Looked up a single time, during interface initialization, from the type system found through
     * this interface's own class loader, using the document type's handle. If that lookup throws,
     * the interface fails to initialize. Every Factory method relies on this value.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ProvideRegistrationStateDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideregistrationstatef2a4doctype");
    
    /**
     * Gets the "provide-registration-state" element
     */
    boolean getProvideRegistrationState();
    
    /**
     * Gets (as xml) the "provide-registration-state" element
     */
    BooleanPermission xgetProvideRegistrationState();
    
    /**
     * Sets the "provide-registration-state" element
     */
    void setProvideRegistrationState(boolean provideRegistrationState);
    
    /**
     * Sets (as xml) the "provide-registration-state" element
     */
    void xsetProvideRegistrationState(BooleanPermission provideRegistrationState);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static draroVex.ProvideRegistrationStateDocument newInstance() {
          // Passing null here means the loader applies its default options to the new instance.
          return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().newInstance( draroVex.ProvideRegistrationStateDocument.type, null ); }
        
        public static draroVex.ProvideRegistrationStateDocument newInstance(XmlOptions options) {
          // The cast depends on the thread's context type loader yielding an object of this
          // interface as loaded here. That loader is separate from the class loader used to
          // resolve type.
          return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().newInstance( draroVex.ProvideRegistrationStateDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static draroVex.ProvideRegistrationStateDocument parse(java.lang.String xmlAsString) throws XmlException {
            // The string is parsed as one complete document of this type; text that is not
            // well-formed XML ends in XmlException.
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, draroVex.ProvideRegistrationStateDocument.type, null ); }
        
        public static draroVex.ProvideRegistrationStateDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, draroVex.ProvideRegistrationStateDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static draroVex.ProvideRegistrationStateDocument parse(java.io.File file) throws XmlException, java.io.IOException {
            // Two failure paths: IOException when the file cannot be read, and XmlException when
            // its content cannot be parsed as this document type.
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( file, draroVex.ProvideRegistrationStateDocument.type, null ); }
        
        public static draroVex.ProvideRegistrationStateDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( file, draroVex.ProvideRegistrationStateDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static draroVex.ProvideRegistrationStateDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
            // Fetches the content from the URL first, so reachability or permission problems
            // surface as IOException before any parsing.
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( u, draroVex.ProvideRegistrationStateDocument.type, null ); }
        
        public static draroVex.ProvideRegistrationStateDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( u, draroVex.ProvideRegistrationStateDocument.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static draroVex.ProvideRegistrationStateDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
            // Supplies bytes, not characters; the Reader overload is the one to use when the text
            // is already decoded.
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( is, draroVex.ProvideRegistrationStateDocument.type, null ); }
        
        public static draroVex.ProvideRegistrationStateDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( is, draroVex.ProvideRegistrationStateDocument.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static draroVex.ProvideRegistrationStateDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
            // Characters arrive already decoded from the Reader, so any failure in reading them
            // appears as IOException.
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( r, draroVex.ProvideRegistrationStateDocument.type, null ); }
        
        public static draroVex.ProvideRegistrationStateDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( r, draroVex.ProvideRegistrationStateDocument.type, options ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static draroVex.ProvideRegistrationStateDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Consumes StAX events from sr; no IOException is declared because the stream reader
            // does its own I/O.
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( sr, draroVex.ProvideRegistrationStateDocument.type, null ); }
        
        public static draroVex.ProvideRegistrationStateDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( sr, draroVex.ProvideRegistrationStateDocument.type, options ); }
        
        /** @param node a DOM Node from which to load an xml document */
        public static draroVex.ProvideRegistrationStateDocument parse(org.w3c.dom.Node node) throws XmlException {
            // Builds from a DOM node that already exists rather than from serialized text.
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( node, draroVex.ProvideRegistrationStateDocument.type, null ); }
        
        public static draroVex.ProvideRegistrationStateDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( node, draroVex.ProvideRegistrationStateDocument.type, options ); }
        
        public static draroVex.ProvideRegistrationStateDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Accepts the library's own XMLInputStream, so stream problems are declared as
            // XMLStreamException as well as XmlException.
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( xis, draroVex.ProvideRegistrationStateDocument.type, null ); }
        
        public static draroVex.ProvideRegistrationStateDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (draroVex.ProvideRegistrationStateDocument) XmlBeans.getContextTypeLoader().parse( xis, draroVex.ProvideRegistrationStateDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Returns a wrapped stream that validates events against this document type while they
            // are read; no document object is produced.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, draroVex.ProvideRegistrationStateDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, draroVex.ProvideRegistrationStateDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
