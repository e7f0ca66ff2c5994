/*
 * Models an XML document whose root element, provide-session-participation, carries one boolean
 * typed as BooleanPermission, plus the means to create and load it. The static type field links
 * the interface to its compiled schema type. Every Factory method passes that type, along with
 * either null or the caller's options, to the current thread's context type loader. The loader
 * does the creation, parsing or stream wrapping, and the result is cast back to this interface.
 * Callers can then read or write the element's value as a Java boolean with get and set, or as a
 * BooleanPermission XML object with xget and xset.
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
public interface ProvideSessionParticipationDocument extends XmlObject
{
    /**
     * Computed once, while the interface initializes, by loading the type system that this
     * interface's class loader can see and resolving the document type from its handle. An
     * exception here makes the first use of the interface fail. The result is shared by every
     * Factory method that follows.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ProvideSessionParticipationDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providesessionparticipation7ee1doctype");
    
    /**
     * Gets the "provide-session-participation" element
     */
    boolean getProvideSessionParticipation();
    
    /**
     * Gets (as xml) the "provide-session-participation" element
     */
    BooleanPermission xgetProvideSessionParticipation();
    
    /**
     * Sets the "provide-session-participation" element
     */
    void setProvideSessionParticipation(boolean provideSessionParticipation);
    
    /**
     * Sets (as xml) the "provide-session-participation" element
     */
    void xsetProvideSessionParticipation(BooleanPermission provideSessionParticipation);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static draroVex.ProvideSessionParticipationDocument newInstance() {
          // Creates a new instance of this document type with the loader's defaults, since null is
          // passed for options.
          return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().newInstance( draroVex.ProvideSessionParticipationDocument.type, null ); }
        
        public static draroVex.ProvideSessionParticipationDocument newInstance(XmlOptions options) {
          // Forwards caller options to the creation step; otherwise identical to the default
          // overload above.
          return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().newInstance( draroVex.ProvideSessionParticipationDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static draroVex.ProvideSessionParticipationDocument parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the entire string as one document of this type. Input that is not well-formed
            // XML raises XmlException instead of returning a result.
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, draroVex.ProvideSessionParticipationDocument.type, null ); }
        
        public static draroVex.ProvideSessionParticipationDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
            // The cast only succeeds when the context type loader, which belongs to the calling
            // thread rather than the class loader behind type, returns an object implementing this
            // interface as loaded here.
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, draroVex.ProvideSessionParticipationDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static draroVex.ProvideSessionParticipationDocument parse(java.io.File file) throws XmlException, java.io.IOException {
            // Separates the two failure kinds: IOException if reading the file fails, XmlException
            // if the file's content does not parse.
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( file, draroVex.ProvideSessionParticipationDocument.type, null ); }
        
        public static draroVex.ProvideSessionParticipationDocument parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( file, draroVex.ProvideSessionParticipationDocument.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static draroVex.ProvideSessionParticipationDocument parse(java.net.URL u) throws XmlException, java.io.IOException {
            // The URL is read before parsing, so network or access errors show up as IOException.
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( u, draroVex.ProvideSessionParticipationDocument.type, null ); }
        
        public static draroVex.ProvideSessionParticipationDocument parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( u, draroVex.ProvideSessionParticipationDocument.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static draroVex.ProvideSessionParticipationDocument parse(java.io.InputStream is) throws XmlException, java.io.IOException {
            // Reads raw bytes; pick the Reader overload instead when the text has already been
            // decoded into characters.
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( is, draroVex.ProvideSessionParticipationDocument.type, null ); }
        
        public static draroVex.ProvideSessionParticipationDocument parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( is, draroVex.ProvideSessionParticipationDocument.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static draroVex.ProvideSessionParticipationDocument parse(java.io.Reader r) throws XmlException, java.io.IOException {
            // Characters come from the Reader already decoded, and failures in reading them
            // surface as IOException.
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( r, draroVex.ProvideSessionParticipationDocument.type, null ); }
        
        public static draroVex.ProvideSessionParticipationDocument parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( r, draroVex.ProvideSessionParticipationDocument.type, options ); }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static draroVex.ProvideSessionParticipationDocument parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
            // Pulls StAX events from sr to build the document; only XmlException is declared,
            // because reading is the stream reader's job.
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( sr, draroVex.ProvideSessionParticipationDocument.type, null ); }
        
        public static draroVex.ProvideSessionParticipationDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( sr, draroVex.ProvideSessionParticipationDocument.type, options ); }
        
        /** @param node a DOM Node from which to load an xml document */
        public static draroVex.ProvideSessionParticipationDocument parse(org.w3c.dom.Node node) throws XmlException {
            // Works from a DOM node that is already built, so no stream or file is opened here.
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( node, draroVex.ProvideSessionParticipationDocument.type, null ); }
        
        public static draroVex.ProvideSessionParticipationDocument parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( node, draroVex.ProvideSessionParticipationDocument.type, options ); }
        
        public static draroVex.ProvideSessionParticipationDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Takes the library's own XMLInputStream type, which adds XMLStreamException to the
            // failures a caller must handle.
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( xis, draroVex.ProvideSessionParticipationDocument.type, null ); }
        
        public static draroVex.ProvideSessionParticipationDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (draroVex.ProvideSessionParticipationDocument) XmlBeans.getContextTypeLoader().parse( xis, draroVex.ProvideSessionParticipationDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Wraps xis in a stream that checks each event against this document type while it is
            // read, instead of returning a document.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, draroVex.ProvideSessionParticipationDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Same wrapping as above, with the caller's options applied to the validation.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, draroVex.ProvideSessionParticipationDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
