/*
 * Binds an XML document whose root element carries ProvidePersonPermission content, so that a
 * whole file, stream or string can be loaded as one object. The static type field is resolved from
 * the shared named schema type system. Each Factory method hands it to the context type loader,
 * which either creates an empty document or parses one from the given source. After that, the root
 * content is reached with getProvidePersons and replaced or created with setProvidePersons or
 * addNewProvidePersons.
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
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface ProvidePersonsDocument extends XmlObject {
    /**
     * Document-level handle in the same type system as ProvidePersonPermission. All Factory
     * methods below depend on it, so it must stay consistent with that type system.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ProvidePersonsDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6")
                    .resolveHandle("providepersons9e74doctype");

    /**
     * Gets the content of the root element as ProvidePersonPermission. For a document from
     * newInstance, addNewProvidePersons creates that root first.
     */
    ProvidePersonPermission getProvidePersons();

    /**
     * Installs ProvidePersonPermission content built elsewhere as the root. The alternative,
     * addNewProvidePersons, creates an empty root in place and returns it for filling.
     */
    void setProvidePersons(ProvidePersonPermission providePersons);

    ProvidePersonPermission addNewProvidePersons();

    /**
     * Holds static methods only. Each source type (string, file, URL, byte stream, reader, pull
     * reader, DOM node, XMLInputStream) has two overloads, and the form without options passes
     * null, which gives default behaviour.
     */
    public static final class Factory {
        public static ProvidePersonsDocument newInstance() {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().newInstance(ProvidePersonsDocument.type, null);
        }

        public static ProvidePersonsDocument newInstance(XmlOptions options) {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().newInstance(ProvidePersonsDocument.type, options);
        }

        /**
         * Parses the text as a whole document and returns it typed as ProvidePersonsDocument.
         * XmlException signals XML that is not well-formed or that does not fit this document
         * type. Schema rules are checked in full only when validate() is called on the result.
         */
        public static ProvidePersonsDocument parse(String xmlAsString) throws XmlException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ProvidePersonsDocument.type, null);
        }

        public static ProvidePersonsDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ProvidePersonsDocument.type, options);
        }

        /**
         * The File and URL forms also throw IOException when the source cannot be read, which
         * happens before any XML parsing.
         */
        public static ProvidePersonsDocument parse(File file) throws XmlException, IOException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(file, ProvidePersonsDocument.type, null);
        }

        public static ProvidePersonsDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(file, ProvidePersonsDocument.type, options);
        }

        public static ProvidePersonsDocument parse(URL url) throws XmlException, IOException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(url, ProvidePersonsDocument.type, null);
        }

        public static ProvidePersonsDocument parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(url, ProvidePersonsDocument.type, options);
        }

        public static ProvidePersonsDocument parse(InputStream inputStream) throws XmlException, IOException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(inputStream, ProvidePersonsDocument.type, null);
        }

        public static ProvidePersonsDocument parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(inputStream, ProvidePersonsDocument.type, options);
        }

        public static ProvidePersonsDocument parse(Reader reader) throws XmlException, IOException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(reader, ProvidePersonsDocument.type, null);
        }

        public static ProvidePersonsDocument parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(reader, ProvidePersonsDocument.type, options);
        }

        public static ProvidePersonsDocument parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, ProvidePersonsDocument.type, null);
        }

        public static ProvidePersonsDocument parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, ProvidePersonsDocument.type, options);
        }

        public static ProvidePersonsDocument parse(Node node) throws XmlException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(node, ProvidePersonsDocument.type, null);
        }

        public static ProvidePersonsDocument parse(Node node, XmlOptions options) throws XmlException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(node, ProvidePersonsDocument.type, options);
        }

        public static ProvidePersonsDocument parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(stream, ProvidePersonsDocument.type, null);
        }

        public static ProvidePersonsDocument parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (ProvidePersonsDocument) XmlBeans.getContextTypeLoader().parse(stream, ProvidePersonsDocument.type, options);
        }

        /**
         * Returns a stream that checks each event against this document type as the caller pulls
         * it, instead of building an object first.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, ProvidePersonsDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, ProvidePersonsDocument.type, options);
        }

        /**
         * Private constructor, so Factory is only used through its static methods.
         */
        private Factory() { }
    }
}
