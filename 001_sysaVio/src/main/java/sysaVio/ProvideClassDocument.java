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

/**
 * An XML document holding a single "provide-class" element.
 */
public interface ProvideClassDocument extends XmlObject {
    /**
     * Factory class for new instances of this schema type.
     */
    public final static class Factory {
        /**
         * Private so the class is never instantiated; every member is static and only forwards to
         * the context type loader.
         */
        private Factory() {
        }

        /**
         * Creates a new instance of this type.
         */
        public static ProvideClassDocument newInstance() {
            // The loader builds the object from ProvideClassDocument.type, so the cast holds as
            // long as that handle resolves to this document type. A null options argument means
            // the loader's defaults.
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .newInstance(ProvideClassDocument.type, null);
        }

        /** Wraps the given stream in one that validates against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws org.apache.xmlbeans.xml.stream.XMLStreamException, XmlException {
            // The explicit (XmlOptions) cast on null picks the overload that takes options. A bare
            // null would be ambiguous between overloads.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ProvideClassDocument.type,
                    (XmlOptions) null);
        }

        /** Wraps the given stream in one that validates against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
                XmlOptions options) throws org.apache.xmlbeans.xml.stream.XMLStreamException, XmlException {
            // Validation happens while the returned stream is read, not when this method returns,
            // so schema errors appear only as the stream is consumed.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ProvideClassDocument.type, options);
        }

        /**
         * Creates a new instance of this type.
         */
        public static ProvideClassDocument newInstance(XmlOptions options) {
            // Options passed here shape the new instance, for example how the document is built.
            // Null behaves like the no-argument overload.
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .newInstance(ProvideClassDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static ProvideClassDocument parse(String xmlAsString)
                throws XmlException {
            // The text must hold a whole document whose root is "provide-class". Input that does
            // not match this type makes the loader throw XmlException instead of returning a value
            // of the wrong type.
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(xmlAsString, ProvideClassDocument.type, null);
        }

        /** @param xmlAsString the string value to parse */
        public static ProvideClassDocument parse(String xmlAsString,
                XmlOptions options) throws XmlException {
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(xmlAsString, ProvideClassDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static ProvideClassDocument parse(File file)
                throws XmlException, IOException {
            // IOException covers failures to read the file. XmlException covers content that
            // cannot be parsed as this document type.
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(file, ProvideClassDocument.type, null);
        }

        /** @param file the file from which to load an xml document */
        public static ProvideClassDocument parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(file, ProvideClassDocument.type, options);
        }

        /** @param u the URL from which to load an xml document */
        public static ProvideClassDocument parse(URL u) throws XmlException,
                IOException {
            // The loader opens and reads the URL itself, so both network and parse failures show
            // up through the declared exceptions.
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(u, ProvideClassDocument.type, null);
        }

        /** @param u the URL from which to load an xml document */
        public static ProvideClassDocument parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(u, ProvideClassDocument.type, options);
        }

        /** @param is the InputStream from which to load an xml document */
        public static ProvideClassDocument parse(InputStream is)
                throws XmlException, IOException {
            // The stream is read by the loader. The caller keeps ownership and closes it
            // afterwards.
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(is, ProvideClassDocument.type, null);
        }

        /** @param is the InputStream from which to load an xml document */
        public static ProvideClassDocument parse(InputStream is,
                XmlOptions options) throws XmlException, IOException {
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(is, ProvideClassDocument.type, options);
        }

        /** @param r the Reader from which to load an xml document */
        public static ProvideClassDocument parse(Reader r) throws XmlException,
                IOException {
            // A Reader supplies characters that are already decoded, so any encoding declared in
            // the XML prolog does not change how the text is read.
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(r, ProvideClassDocument.type, null);
        }

        /** @param r the Reader from which to load an xml document */
        public static ProvideClassDocument parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(r, ProvideClassDocument.type, options);
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static ProvideClassDocument parse(XMLStreamReader sr)
                throws XmlException {
            // Parsing starts from the reader's current position. It is not rewound first.
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(sr, ProvideClassDocument.type, null);
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static ProvideClassDocument parse(XMLStreamReader sr,
                XmlOptions options) throws XmlException {
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(sr, ProvideClassDocument.type, options);
        }

        /** @param node the Node from which to load an xml document */
        public static ProvideClassDocument parse(Node node)
                throws XmlException {
            // A DOM Node is turned into a new XmlBeans document of this type; the node itself is
            // not wrapped.
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(node, ProvideClassDocument.type, null);
        }

        /** @param node the Node from which to load an xml document */
        public static ProvideClassDocument parse(Node node, XmlOptions options)
                throws XmlException {
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(node, ProvideClassDocument.type, options);
        }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static ProvideClassDocument parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // This uses the older XMLInputStream API, so it can also throw that API's
            // XMLStreamException, which is separate from the javax.xml.stream exception type.
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(xis, ProvideClassDocument.type, null);
        }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static ProvideClassDocument parse(XMLInputStream xis,
                XmlOptions options) throws XmlException,
                XMLStreamException {
            return (ProvideClassDocument) XmlBeans
                .getContextTypeLoader()
                .parse(xis, ProvideClassDocument.type, options);
        }
    }

    /**
     * Gets the "provide-class" element.
     * 
     * @return the value of the "provide-class" element.
     */
    boolean getProvideClass();

    /**
     * Sets the "provide-class" element.
     * 
     * @param provideClass
     *            the value to set the element "provide-class".
     */
    void setProvideClass(boolean provideClass);

    /**
     * Gets the "provide-class" element as BooleanPermission.
     * 
     * @return the value of the "provide-class" element as BooleanPermission.
     */
    BooleanPermission xgetProvideClass();

    /**
     * Sets the "provide-class" element as BooleanPermission.
     * 
     * @param provideClass
     *            the value to set the element "provide-class".
     */
    void xsetProvideClass(BooleanPermission provideClass);
    
    /**
     * The schema type of this document.
     */
    static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(sysaVio.ProvideClassDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideclass6c6edoctype");

}
