/*
 * Binds a document whose root element holds one token value. It offers plain String access through
 * getServiceUriScheme and setServiceUriScheme, and XmlToken access through the x-prefixed pair.
 * XmlToken is the xs:token type, whose values have their whitespace collapsed. The static type
 * field resolves the document's SchemaType from the compiled type system when the interface loads.
 * Each Factory method passes that type to the context type loader to create, parse or validate,
 * then casts the result to ServiceUriSchemeDocument, so the type system must map this schema type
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
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document type.
 * Localname: service-uri-scheme
 * Namespace: urn:ietf:params:xml:ns:pres-rules
 * Java type: sysaVio.ServiceUriSchemeDocument
 */
public interface ServiceUriSchemeDocument extends XmlObject {
    /**
     * Schema type of the document, resolved from the compiled type system.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ServiceUriSchemeDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("serviceurischeme0f72doctype");

    /**
     * Gets the "service-uri-scheme" element
     */
    String getServiceUriScheme();

    /**
     * Gets (as xml) the "service-uri-scheme" element
     */
    XmlToken xgetServiceUriScheme();

    /**
     * Sets the "service-uri-scheme" element
     */
    void setServiceUriScheme(String serviceUriScheme);

    /**
     * Sets (as xml) the "service-uri-scheme" element
     */
    void xsetServiceUriScheme(XmlToken serviceUriScheme);

    /**
     * Static-only holder. Each overload differs only in its input source and whether caller
     * options are passed; the forms without options pass null for defaults.
     */
    static final class Factory {
        /**
         * Creates an empty document. Its element has no value until setServiceUriScheme or
         * xsetServiceUriScheme is called.
         */
        public static ServiceUriSchemeDocument newInstance() {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().newInstance(ServiceUriSchemeDocument.type, null);
        }

        /**
         * Passes the caller's options to the loader when creating the empty document.
         */
        public static ServiceUriSchemeDocument newInstance(XmlOptions options) {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().newInstance(ServiceUriSchemeDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static ServiceUriSchemeDocument parse(String xmlAsString) throws XmlException {
            // Fails with XmlException when the text is not well-formed or cannot be read as this
            // document type.
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ServiceUriSchemeDocument.type, null);
        }

        public static ServiceUriSchemeDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ServiceUriSchemeDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static ServiceUriSchemeDocument parse(File file) throws XmlException, IOException {
            // Problems reading the file surface as IOException, and parse problems surface as
            // XmlException.
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(file, ServiceUriSchemeDocument.type, null);
        }

        public static ServiceUriSchemeDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(file, ServiceUriSchemeDocument.type, options);
        }

        /**
         * The content is loaded from the URL before parsing, so access errors surface as
         * IOException.
         */
        public static ServiceUriSchemeDocument parse(URL u) throws XmlException, IOException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(u, ServiceUriSchemeDocument.type, null);
        }

        public static ServiceUriSchemeDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(u, ServiceUriSchemeDocument.type, options);
        }

        /**
         * Reads bytes, so the character encoding comes from the XML itself, unlike the Reader
         * form.
         */
        public static ServiceUriSchemeDocument parse(InputStream is) throws XmlException, IOException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(is, ServiceUriSchemeDocument.type, null);
        }

        public static ServiceUriSchemeDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(is, ServiceUriSchemeDocument.type, options);
        }

        /**
         * Reads characters that are already decoded, so an encoding named in the XML declaration
         * does not change how the text is decoded.
         */
        public static ServiceUriSchemeDocument parse(Reader r) throws XmlException, IOException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(r, ServiceUriSchemeDocument.type, null);
        }

        public static ServiceUriSchemeDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(r, ServiceUriSchemeDocument.type, options);
        }

        /**
         * Takes events from a StAX reader instead of raw text. Only XmlException is declared.
         */
        public static ServiceUriSchemeDocument parse(XMLStreamReader sr) throws XmlException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(sr, ServiceUriSchemeDocument.type, null);
        }

        public static ServiceUriSchemeDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(sr, ServiceUriSchemeDocument.type, options);
        }

        /**
         * Builds the document from an existing DOM node instead of serialized text.
         */
        public static ServiceUriSchemeDocument parse(Node node) throws XmlException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(node, ServiceUriSchemeDocument.type, null);
        }

        public static ServiceUriSchemeDocument parse(Node node, XmlOptions options) throws XmlException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(node, ServiceUriSchemeDocument.type, options);
        }

        /**
         * Uses the XmlBeans XMLInputStream type, so stream errors surface as XMLStreamException
         * alongside XmlException.
         */
        public static ServiceUriSchemeDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(xis, ServiceUriSchemeDocument.type, null);
        }

        public static ServiceUriSchemeDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (ServiceUriSchemeDocument) XmlBeans.getContextTypeLoader().parse(xis, ServiceUriSchemeDocument.type, options);
        }

        /**
         * Returns a wrapping stream that checks events against this document type as they are
         * read, instead of building a document.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ServiceUriSchemeDocument.type, null);
        }

        /**
         * Same as the form above, but the caller's options reach the validating stream.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ServiceUriSchemeDocument.type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
