package sysaVio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XML Schema type of the "provide-device-permission" element, holding an
 * optional "all-devices" element and lists of "device-id", "occurrence-id"
 * and "class1" values.
 */

public interface ProvideDevicePermission extends XmlObject {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public final static class Factory {
        /**
         * Creates a new instance of this type.
         */
        public static ProvideDevicePermission newInstance() {
            // The cast holds because the instance is created from ProvideDevicePermission.type.
            // Null options mean the loader's defaults.
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .newInstance(ProvideDevicePermission.type, null);
        }

        /**
         * Creates a new instance of this type.
         */
        public static ProvideDevicePermission newInstance(XmlOptions options) {
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .newInstance(ProvideDevicePermission.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static ProvideDevicePermission parse(String xmlAsString)
                throws XmlException {
            // The parsed content must match the provide-device-permission type, or the loader
            // throws XmlException.
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, ProvideDevicePermission.type, null);
        }

        /** @param xmlAsString the string value to parse */
        public static ProvideDevicePermission parse(String xmlAsString,
                XmlOptions options) throws XmlException {
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(xmlAsString, ProvideDevicePermission.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static ProvideDevicePermission parse(File file)
                throws XmlException, IOException {
            // Read failures surface as IOException; content that does not match the type surfaces
            // as XmlException.
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(file, ProvideDevicePermission.type, null);
        }

        /** @param file the file from which to load an xml document */
        public static ProvideDevicePermission parse(File file, XmlOptions options)
                throws XmlException, IOException {
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(file, ProvideDevicePermission.type, options);
        }

        /** @param u the URL from which to load an xml document */
        public static ProvideDevicePermission parse(URL u) throws XmlException,
                IOException {
            // The loader fetches the URL itself.
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(u, ProvideDevicePermission.type, null);
        }

        /** @param u the URL from which to load an xml document */
        public static ProvideDevicePermission parse(URL u, XmlOptions options)
                throws XmlException, IOException {
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(u, ProvideDevicePermission.type, options);
        }

        /** @param is the InputStream from which to load an xml document */
        public static ProvideDevicePermission parse(InputStream is)
                throws XmlException, IOException {
            // The caller keeps ownership of the stream and closes it.
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(is, ProvideDevicePermission.type, null);
        }

        /** @param is the InputStream from which to load an xml document */
        public static ProvideDevicePermission parse(InputStream is,
                XmlOptions options) throws XmlException, IOException {
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(is, ProvideDevicePermission.type, options);
        }

        /** @param r the Reader from which to load an xml document */
        public static ProvideDevicePermission parse(Reader r)
                throws XmlException, IOException {
            // Characters are already decoded, so the encoding in the XML declaration is not used.
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(r, ProvideDevicePermission.type, null);
        }

        /** @param r the Reader from which to load an xml document */
        public static ProvideDevicePermission parse(Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(r, ProvideDevicePermission.type, options);
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static ProvideDevicePermission parse(XMLStreamReader sr)
                throws XmlException {
            // Parsing starts at the reader's current position.
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(sr, ProvideDevicePermission.type, null);
        }

        /** @param sr the XMLStreamReader from which to load an xml document */
        public static ProvideDevicePermission parse(XMLStreamReader sr,
                XmlOptions options) throws XmlException {
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(sr, ProvideDevicePermission.type, options);
        }

        /** @param node the Node from which to load an xml document */
        public static ProvideDevicePermission parse(Node node)
                throws XmlException {
            // The DOM node is converted into a new XmlBeans object of this type.
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(node, ProvideDevicePermission.type, null);
        }

        /** @param node the Node from which to load an xml document */
        public static ProvideDevicePermission parse(Node node, XmlOptions options)
                throws XmlException {
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(node, ProvideDevicePermission.type, options);
        }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static ProvideDevicePermission parse(XMLInputStream xis)
                throws XmlException, XMLStreamException {
            // This is the older XmlBeans stream API and its own XMLStreamException.
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(xis, ProvideDevicePermission.type, null);
        }

        /** @param xis the XMLInputStream from which to load an xml document */
        public static ProvideDevicePermission parse(XMLInputStream xis,
                XmlOptions options) throws XmlException,
                XMLStreamException {
            return (ProvideDevicePermission) XmlBeans.getContextTypeLoader()
                    .parse(xis, ProvideDevicePermission.type, options);
        }

        /** Wraps the given stream in one that validates against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis)
                throws org.apache.xmlbeans.xml.stream.XMLStreamException,
                XmlException {
            // The null here is not cast, unlike in the document factories. If another overload
            // with the same parameter count were added, the call would become ambiguous.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
                    xis, ProvideDevicePermission.type, null);
        }

        /** Wraps the given stream in one that validates against this type. */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
                org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
                throws org.apache.xmlbeans.xml.stream.XMLStreamException,
                XmlException {
            // Validation runs lazily as events are pulled from the returned stream.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
                    xis, ProvideDevicePermission.type, options);
        }

        /**
         * Declared last but has the same effect as in the other factories: no instances can be
         * created.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * Gets the "all-devices" element
     */
    AllDevices getAllDevices();

    /**
     * True if has "all-devices" element
     */
    boolean isSetAllDevices();

    /**
     * Sets the "all-devices" element
     */
    void setAllDevices(AllDevices alldevices);

    /**
     * Appends and returns a new empty "all-devices" element
     */
    AllDevices addNewAllDevices();

    /**
     * Unsets the "all-devices" element
     */
    void unsetAllDevices();

    /**
     * Gets a List of "device-id" elements
     */
    java.util.List<String> getDeviceIDList();

    /**
     * Gets array of all "device-id" elements
     */
    String[] getDeviceIDArray();

    /**
     * Gets ith "device-id" element
     */
    String getDeviceIDArray(int i);

    /**
     * Gets (as xml) a List of "device-id" elements
     */
    java.util.List<XmlAnyURI> xgetDeviceIDList();

    /**
     * Gets (as xml) array of all "device-id" elements
     */
    XmlAnyURI[] xgetDeviceIDArray();

    /**
     * Gets (as xml) ith "device-id" element
     */
    XmlAnyURI xgetDeviceIDArray(int i);

    /**
     * Returns number of "device-id" element
     */
    int sizeOfDeviceIDArray();

    /**
     * Sets array of all "device-id" element
     */
    void setDeviceIDArray(String[] devideIDArray);

    /**
     * Sets ith "device-id" element
     */
    void setDeviceIDArray(int i, String deviceID);

    /**
     * Sets (as xml) array of all "device-id" element
     */
    void xsetDeviceIDArray(XmlAnyURI[] deviceIDArray);

    /**
     * Sets (as xml) ith "device-id" element
     */
    void xsetDeviceIDArray(int i, XmlAnyURI deviceID);

    /**
     * Inserts the value as the ith "device-id" element
     */
    void insertDeviceID(int i, String deviceID);

    /**
     * Appends the value as the last "device-id" element
     */
    void addDeviceID(String deviceID);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "device-id" element
     */
    XmlAnyURI insertNewDeviceID(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "device-id" element
     */
    XmlAnyURI addNewDeviceID();

    /**
     * Removes the ith "device-id" element
     */
    void removeDeviceID(int i);

    /**
     * Gets a List of "occurrence-id" elements
     */
    java.util.List<String> getOccurrenceIdList();

    /**
     * Gets array of all "occurrence-id" elements
     */
    String[] getOccurrenceIdArray();

    /**
     * Gets ith "occurrence-id" element
     */
    String getOccurrenceIdArray(int i);

    /**
     * Gets (as xml) a List of "occurrence-id" elements
     */
    java.util.List<XmlToken> xgetOccurrenceIdList();

    /**
     * Gets (as xml) array of all "occurrence-id" elements
     */
    XmlToken[] xgetOccurrenceIdArray();

    /**
     * Gets (as xml) ith "occurrence-id" element
     */
    XmlToken xgetOccurrenceIdArray(int i);

    /**
     * Returns number of "occurrence-id" element
     */
    int sizeOfOccurrenceIdArray();

    /**
     * Sets array of all "occurrence-id" element
     */
    void setOccurrenceIdArray(String[] occurrenceIdArray);

    /**
     * Sets ith "occurrence-id" element
     */
    void setOccurrenceIdArray(int i, String occurrenceId);

    /**
     * Sets (as xml) array of all "occurrence-id" element
     */
    void xsetOccurrenceIdArray(XmlToken[] occurrenceIdArray);

    /**
     * Sets (as xml) ith "occurrence-id" element
     */
    void xsetOccurrenceIdArray(int i, XmlToken occurrenceId);

    /**
     * Inserts the value as the ith "occurrence-id" element
     */
    void insertOccurrenceId(int i, String occurrenceId);

    /**
     * Appends the value as the last "occurrence-id" element
     */
    void addOccurrenceId(String occurrenceId);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "occurrence-id" element
     */
    XmlToken insertNewOccurrenceId(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "occurrence-id" element
     */
    XmlToken addNewOccurrenceId();

    /**
     * Removes the ith "occurrence-id" element
     */
    void removeOccurrenceId(int i);

    /**
     * Gets a List of "class1" elements
     */
    java.util.List<String> getClass1List();

    /**
     * Gets array of all "class1" elements
     */
    String[] getClass1Array();

    /**
     * Gets ith "class1" element
     */
    String getClass1Array(int i);

    /**
     * Gets (as xml) a List of "class1" elements
     */
    java.util.List<XmlToken> xgetClass1List();

    /**
     * Gets (as xml) array of all "class1" elements
     */
    XmlToken[] xgetClass1Array();

    /**
     * Gets (as xml) ith "class1" element
     */
    XmlToken xgetClass1Array(int i);

    /**
     * Returns number of "class1" element
     */
    int sizeOfClass1Array();

    /**
     * Sets array of all "class1" element
     */
    void setClass1Array(String[] Class1Array);

    /**
     * Sets ith "class1" element
     */
    void setClass1Array(int i, String Class1);

    /**
     * Sets (as xml) array of all "class1" element
     */
    void xsetClass1Array(XmlToken[] Class1Array);

    /**
     * Sets (as xml) ith "class1" element
     */
    void xsetClass1Array(int i, XmlToken Class1);

    /**
     * Inserts the value as the ith "class1" element
     */
    void insertClass1(int i, String Class1);

    /**
     * Appends the value as the last "class1" element
     */
    void addClass1(String Class1);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "class1" element
     */
    XmlToken insertNewClass1(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "class1" element
     */
    XmlToken addNewClass1();

    /**
     * Removes the ith "class1" element
     */
    void removeClass1(int i);


    /**
     * XML Schema elements for the "all-devices" XML Schema element.
     * 
     * all-devices = element all-devices {EMPTY}
     */

    public static interface AllDevices extends XmlObject {
        /**
         * The type is looked up from the same compiled type system as the enclosing type, using
         * this nested interface's class loader. If the handle name does not match an entry in that
         * type system, this type cannot be used.
         */
        static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
                sysaVio.ProvideDevicePermission.AllDevices.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle(
                "alldevicesf315elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory {
            /**
             * Creates a standalone "all-devices" element. Because the element is EMPTY, there is
             * nothing to fill in after creation.
             */
            public static AllDevices newInstance() {
                // The cast is valid because the instance is built from AllDevices.type.
                return (AllDevices) XmlBeans.getContextTypeLoader().newInstance(
                        AllDevices.type, null);
            }

            /**
             * Null options behave like the no-argument overload.
             */
            public static AllDevices newInstance(XmlOptions options) {
                // Only creation is offered here; unlike the outer factories, there are no parse
                // methods.
                return (AllDevices) XmlBeans.getContextTypeLoader().newInstance(
                        AllDevices.type, options);
            }

            /**
             * Private so this factory is never instantiated.
             */
            private Factory() {
            } // No instance of this class allowed
        }
    }

    /**
     * The schema type of this element.
     */

    static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            sysaVio.ProvideDevicePermission.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle(
            "providedevicepermission4378type");
}
