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
 * An XML document holding a single "provide-device-id" element.
 */
public interface ProvideDeviceIDDocument extends XmlObject {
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
        public static ProvideDeviceIDDocument newInstance() {
            // The cast is valid because the loader creates the instance from
            // ProvideDeviceIDDocument.type. Null options mean the loader's defaults.
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .newInstance(ProvideDeviceIDDocument.type, null);
        }

        /** Wraps the given stream in one that validates against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
                throws org.apache.xmlbeans.xml.stream.XMLStreamException, XmlException {
            // The cast on null selects the XmlOptions overload. Without it the call would be
            // ambiguous.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ProvideDeviceIDDocument.type,
                    (XmlOptions) null);
        }

        /** Wraps the given stream in one that validates against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
                XmlOptions options) throws org.apache.xmlbeans.xml.stream.XMLStreamException, XmlException {
            // The returned stream checks events against this type as it is read. Errors surface
            // while the stream is consumed, not at this call.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ProvideDeviceIDDocument.type, options);
        }

        /**
         * Creates a new instance of this type.
         */
        public static ProvideDeviceIDDocument newInstance(XmlOptions options) {
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .newInstance(ProvideDeviceIDDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static ProvideDeviceIDDocument parse(String xmlAsString)
                throws XmlException {
            // The root element must be "provide-device-id". A document of another type makes the
            // loader throw XmlException instead of returning an object that fails the cast.
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(xmlAsString, ProvideDeviceIDDocument.type, null);
        }

        /** @param xmlAsString the string value to parse */
        public static ProvideDeviceIDDocument parse(String xmlAsString,
                XmlOptions options) throws XmlException {
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(xmlAsString, ProvideDeviceIDDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static ProvideDeviceIDDocument parse(File file)
                throws XmlException, IOException {
            // IOException means the file could not be read. XmlException means the content is not
            // this document type.
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(file, ProvideDeviceIDDocument.type, null);
        }

        /** @param file the file from which to load an xml document */
        public static ProvideDeviceIDDocument parse(File file,
                XmlOptions options) throws XmlException, IOException {
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(file, ProvideDeviceIDDocument.type, options);
        }

        /** @param u the URL from which to load an xml document */
        public static ProvideDeviceIDDocument parse(URL u)
                throws XmlException, IOException {
            // Fetching the URL happens inside the loader, so network failures arrive here as
            // IOException.
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(u, ProvideDeviceIDDocument.type, null);
        }

        /** @param u the URL from which to load an xml document */
        public static ProvideDeviceIDDocument parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(u, ProvideDeviceIDDocument.type, options);
        }

        /** @param is the InputStream from which to load an xml document */
        public static ProvideDeviceIDDocument parse(InputStream is)
                throws XmlException, IOException {
            // The caller still owns the stream and must close it.
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(is, ProvideDeviceIDDocument.type, null);
        }

        /** @param is the InputStream from which to load an xml document */
        public static ProvideDeviceIDDocument parse(InputStream is,
                XmlOptions options) throws XmlException, IOException {
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(is, ProvideDeviceIDDocument.type, options);
        }

        /** @param r the Reader from which to load an xml document */
        public static ProvideDeviceIDDocument parse(Reader r)
                throws XmlException, IOException {
            // Characters from the Reader are already decoded, so the encoding in the XML
            // declaration does not affect how the text is read.
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(r, ProvideDeviceIDDocument.type, null);
        }

        /** @param r the Reader from which to load an xml document */
        public static ProvideDeviceIDDocument parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(r, ProvideDeviceIDDocument.type, options);
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static ProvideDeviceIDDocument parse(XMLStreamReader sr)
                throws XmlException {
            // Reading begins at the stream reader's current event. The reader is not rewound.
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(sr, ProvideDeviceIDDocument.type, null);
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static ProvideDeviceIDDocument parse(XMLStreamReader sr,
                XmlOptions options) throws XmlException {
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(sr, ProvideDeviceIDDocument.type, options);
        }

        /** @param node the Node from which to load an xml document */
        public static ProvideDeviceIDDocument parse(Node node)
                throws XmlException {
            // The DOM node is parsed into a new XmlBeans document of this type.
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(node, ProvideDeviceIDDocument.type, null);
        }

        /** @param node the Node from which to load an xml document */
        public static ProvideDeviceIDDocument parse(Node node,
                XmlOptions options) throws XmlException {
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(node, ProvideDeviceIDDocument.type, options);
        }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static ProvideDeviceIDDocument parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // XMLStreamException here comes from the older XmlBeans stream API, not from
            // javax.xml.stream.
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(xis, ProvideDeviceIDDocument.type, null);
        }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static ProvideDeviceIDDocument parse(XMLInputStream xis, XmlOptions options)
                throws XmlException, XMLStreamException {
            return (ProvideDeviceIDDocument) XmlBeans
                .getContextTypeLoader()
                .parse(xis, ProvideDeviceIDDocument.type, options);
        }
    }

    /**
     * Gets the "provide-device-id" element.
     * 
     * @return the value of the "provide-device-id" element.
     */
    boolean getProvideDeviceID();

    /**
     * Sets the "provide-device-id" element.
     * 
     * @param provideDeviceID
     *            the value to set the element "provide-device-id".
     */
    void setProvideDeviceID(boolean provideDeviceID);

    /**
     * Gets the "provide-device-id" element as BooleanPermission.
     * 
     * @return the value of the "provide-device-id" element as BooleanPermission.
     */
    BooleanPermission xgetProvideDeviceID();

    /**
     * Sets the "provide-device-id" element as BooleanPermission.
     * 
     * @param provideDeviceID
     *            the value to set the element "provide-device-id".
     */
    void xsetProvideDeviceID(BooleanPermission provideDeviceID);
    
    /**
     * The schema type of this document.
     */
    static final SchemaType type = (SchemaType)XmlBeans.typeSystemForClassLoader(sysaVio.ProvideDeviceIDDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providedeviceidea51doctype");
}
