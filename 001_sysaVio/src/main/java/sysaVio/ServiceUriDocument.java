/*
 * Binds a document whose root element carries one URI value. It offers plain String access through
 * getServiceUri and setServiceUri, and schema-typed XmlAnyURI access through the x-prefixed pair.
 * The static type field resolves the document's SchemaType from the compiled type system when the
 * interface loads. Each Factory method passes that type to the context type loader, either to
 * create an empty instance, to parse a source as this type, or to wrap an XMLInputStream for
 * validation. Results are cast to ServiceUriDocument, so the type system must map this schema type
 * to this interface.
 */
package sysaVio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document type.
 * Localname: service-uri
 * Namespace: urn:ietf:params:xml:ns:pres-rules
 * Java type: sysaVio.ServiceUriDocument
 */
public interface ServiceUriDocument extends XmlObject {
    /**
     * Schema type of the document, resolved from the compiled type system.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ServiceUriDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("serviceuri6736doctype");

    /**
     * Gets the "service-uri" element
     */
    String getServiceUri();

    /**
     * Gets (as xml) the "service-uri" element
     */
    XmlAnyURI xgetServiceUri();

    /**
     * Sets the "service-uri" element
     */
    void setServiceUri(String serviceUri);

    /**
     * Sets (as xml) the "service-uri" element
     */
    void xsetServiceUri(XmlAnyURI serviceUri);

    /**
     * Static-only holder. Each overload differs only in its input source and whether caller
     * options are passed; the forms without options pass null for defaults.
     */
    static final class Factory {
        /**
         * Creates an empty document. Its element has no URI until setServiceUri or xsetServiceUri
         * is called.
         */
        public static ServiceUriDocument newInstance() {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().newInstance(ServiceUriDocument.type, null);
        }

        /**
         * Passes the caller's options to the loader when creating the empty document.
         */
        public static ServiceUriDocument newInstance(XmlOptions options) {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().newInstance(ServiceUriDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static ServiceUriDocument parse(String xmlAsString) throws XmlException {
            // Fails with XmlException when the text is not well-formed or cannot be read as this
            // document type.
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ServiceUriDocument.type, null);
        }

        public static ServiceUriDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ServiceUriDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static ServiceUriDocument parse(File file) throws XmlException, IOException {
            // Problems reading the file surface as IOException, and parse problems surface as
            // XmlException.
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(file, ServiceUriDocument.type, null);
        }

        public static ServiceUriDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(file, ServiceUriDocument.type, options);
        }

        /**
         * The content is loaded from the URL before parsing, so access errors surface as
         * IOException.
         */
        public static ServiceUriDocument parse(URL u) throws XmlException, IOException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(u, ServiceUriDocument.type, null);
        }

        public static ServiceUriDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(u, ServiceUriDocument.type, options);
        }

        /**
         * Reads bytes, so the character encoding comes from the XML itself, unlike the Reader
         * form.
         */
        public static ServiceUriDocument parse(InputStream is) throws XmlException, IOException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(is, ServiceUriDocument.type, null);
        }

        public static ServiceUriDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(is, ServiceUriDocument.type, options);
        }

        /**
         * Reads characters that are already decoded, so an encoding named in the XML declaration
         * does not change how the text is decoded.
         */
        public static ServiceUriDocument parse(Reader r) throws XmlException, IOException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(r, ServiceUriDocument.type, null);
        }

        public static ServiceUriDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(r, ServiceUriDocument.type, options);
        }

        /**
         * Takes events from a StAX reader instead of raw text. Only XmlException is declared.
         */
        public static ServiceUriDocument parse(XMLStreamReader sr) throws XmlException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(sr, ServiceUriDocument.type, null);
        }

        public static ServiceUriDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(sr, ServiceUriDocument.type, options);
        }

        /**
         * Builds the document from an existing DOM node instead of serialized text.
         */
        public static ServiceUriDocument parse(Node node) throws XmlException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(node, ServiceUriDocument.type, null);
        }

        public static ServiceUriDocument parse(Node node, XmlOptions options) throws XmlException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(node, ServiceUriDocument.type, options);
        }

        /**
         * Uses the XmlBeans XMLInputStream type, so stream errors surface as XMLStreamException
         * alongside XmlException.
         */
        public static ServiceUriDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(xis, ServiceUriDocument.type, null);
        }

        public static ServiceUriDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (ServiceUriDocument) XmlBeans.getContextTypeLoader().parse(xis, ServiceUriDocument.type, options);
        }

        /**
         * Returns a wrapping stream that checks events against this document type as they are
         * read, instead of building a document.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ServiceUriDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ServiceUriDocument.type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
