/*
 * Binds an XML document whose single root element holds one of four strings ("false", "bare",
 * "thresholds" or "full") to Java objects through XmlBeans. The outer interface gives typed Enum
 * access and raw ProvideUserInput access to that element. The nested ProvideUserInput type is the
 * element's string value, and its Enum class ties each allowed string to a fixed int code through
 * one shared lookup table. Both Factory classes create or parse instances by passing the matching
 * static SchemaType to the context type loader and casting the result. Every entry point therefore
 * depends on those type handles resolving when the interfaces load.
 */
package sysaVio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML document type.
 * Localname: provide-user-input
 * Namespace: urn:ietf:params:xml:ns:pres-rules
 * Java type: sysaVio.ProvideUserInputDocument
 */
public interface ProvideUserInputDocument extends XmlObject {
    /**
     * Schema type of the document, resolved from the compiled type system.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ProvideUserInputDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideuserinputd8a8doctype");

    /**
     * Gets the "provide-user-input" element
     */
    ProvideUserInputDocument.ProvideUserInput.Enum getProvideUserInput();

    /**
     * Gets (as xml) the "provide-user-input" element
     */
    ProvideUserInputDocument.ProvideUserInput xgetProvideUserInput();

    /**
     * Sets the "provide-user-input" element
     */
    void setProvideUserInput(ProvideUserInputDocument.ProvideUserInput.Enum provideUserInput);

    /**
     * Sets (as xml) the "provide-user-input" element
     */
    void xsetProvideUserInput(ProvideUserInputDocument.ProvideUserInput provideUserInput);

    /**
     * The provide-user-input element type, a string enumeration.
     */
    public interface ProvideUserInput extends XmlString {
        /**
         * Schema type of the element, resolved from the compiled type system.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ProvideUserInputDocument.ProvideUserInput.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideuserinputf218elemtype");

        /**
         * Each constant is fetched from Enum.table by its exact, case-sensitive string, so it is
         * the same instance the table holds and can be compared with ==. Reading any of these
         * fields first initialises the Enum class and builds its table.
         */
        Enum FALSE = Enum.forString("false");
        Enum BARE = Enum.forString("bare");
        Enum THRESHOLDS = Enum.forString("thresholds");
        Enum FULL = Enum.forString("full");

        /**
         * The int codes copy the Enum values, 1 to 4 in declaration order, so callers can switch
         * on a value's intValue() without naming the Enum class.
         */
        int INT_FALSE = Enum.INT_FALSE;
        int INT_BARE = Enum.INT_BARE;
        int INT_THRESHOLDS = Enum.INT_THRESHOLDS;
        int INT_FULL = Enum.INT_FULL;

        /**
         * Gets the "enum" enumeration value
         */
        StringEnumAbstractBase enumValue();

        /**
         * Sets the "enum" enumeration value
         */
        void set(StringEnumAbstractBase e);

        /**
         * Builds standalone values of the element's string type, as opposed to the outer Factory,
         * which builds whole documents.
         */
        static final class Factory {
            /**
             * Converts obj through the element's SchemaType. The cast holds only because the type
             * system maps that schema type to this interface.
             */
            public static ProvideUserInputDocument.ProvideUserInput newValue(Object obj) {
                return (ProvideUserInputDocument.ProvideUserInput) ProvideUserInputDocument.ProvideUserInput.type.newValue(obj);
            }

            /**
             * A null options argument makes the loader use its default settings.
             */
            public static ProvideUserInputDocument.ProvideUserInput newInstance() {
                return (ProvideUserInputDocument.ProvideUserInput) XmlBeans.getContextTypeLoader().newInstance(ProvideUserInputDocument.ProvideUserInput.type, null);
            }

            /**
             * Same as the no-argument form, but passes the caller's options to the loader.
             */
            public static ProvideUserInputDocument.ProvideUserInput newInstance(XmlOptions options) {
                return (ProvideUserInputDocument.ProvideUserInput) XmlBeans.getContextTypeLoader().newInstance(ProvideUserInputDocument.ProvideUserInput.type, options);
            }

            private Factory() { } // No instance of this class allowed
        }

        /**
         * Enumeration values of the provide-user-input element.
         *
         * This enumeration value class corresponds to the following schema fragment.
         *
         * <pre>
         *   &lt;xs:simpleType xmlns:xs="http://www.w3.org/2001/XMLSchema">
         *     &lt;xs:restriction base="xs:string">
         *       &lt;xs:enumeration value="false"/>
         *       &lt;xs:enumeration value="bare"/>
         *       &lt;xs:enumeration value="thresholds"/>
         *       &lt;xs:enumeration value="full"/>
         *     &lt;/xs:restriction>
         *   &lt;/xs:simpleType>
         * </pre>
         */
        final class Enum extends StringEnumAbstractBase {
            /**
             * Private, so the four entries created for table are the only instances, and identity
             * comparison between them is reliable.
             */
            private Enum(String s, int i) {
                super(s, i);
            }

            /**
             * Codes start at 1 and follow the order of the table entries. forInt and the INT_
             * mirrors in ProvideUserInput rely on these exact numbers.
             */
            static final int INT_FALSE = 1;
            static final int INT_BARE = 2;
            static final int INT_THRESHOLDS = 3;
            static final int INT_FULL = 4;

            /**
             * The table indexes every entry both by string and by int, so forString("bare") and
             * forInt(2) return the same object.
             */
            public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[] {
                new Enum("false", INT_FALSE),
                new Enum("bare", INT_BARE),
                new Enum("thresholds", INT_THRESHOLDS),
                new Enum("full", INT_FULL),
            });
            /**
             * Fixed serial version, used together with readResolve below so that deserialized
             * values map back to the canonical instances.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Exact string lookup. For example, forString("full") yields FULL, while an unlisted
             * string such as "Full" finds no entry and yields null.
             */
            public static Enum forString(String s) {
                return (Enum) table.forString(s);
            }

            /**
             * forInt(3) returns THRESHOLDS. A code outside 1 to 4 matches no entry.
             */
            public static Enum forInt(int i) {
                return (Enum) table.forInt(i);
            }

            /**
             * Java serialization calls this after reading a value. Swapping the copy for the table
             * instance with the same int code keeps == checks and switches correct for
             * deserialized values.
             */
            private Object readResolve() {
                return forInt(intValue());
            }
        }
    }

    /**
     * Document-level entry points. Each overload passes ProvideUserInputDocument.type so the
     * loader builds or checks the root element against this document type.
     */
    static final class Factory {
        /**
         * Creates an empty document of this type. The element has no value until
         * setProvideUserInput or xsetProvideUserInput is called.
         */
        public static ProvideUserInputDocument newInstance() {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().newInstance(ProvideUserInputDocument.type, null);
        }

        public static ProvideUserInputDocument newInstance(XmlOptions options) {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().newInstance(ProvideUserInputDocument.type, options);
        }

        /** @param xmlAsString the string value to parse */
        public static ProvideUserInputDocument parse(String xmlAsString) throws XmlException {
            // Fails with XmlException when the text is not well-formed or cannot be read as this
            // document type. The forms without options pass null, which selects the defaults.
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ProvideUserInputDocument.type, null);
        }

        public static ProvideUserInputDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ProvideUserInputDocument.type, options);
        }

        /** @param file the file from which to load an xml document */
        public static ProvideUserInputDocument parse(File file) throws XmlException, IOException {
            // Problems reading the file surface as IOException, and parse problems surface as
            // XmlException.
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(file, ProvideUserInputDocument.type, null);
        }

        public static ProvideUserInputDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(file, ProvideUserInputDocument.type, options);
        }

        /**
         * The content is loaded from the URL before parsing, so access errors surface as
         * IOException.
         */
        public static ProvideUserInputDocument parse(URL u) throws XmlException, IOException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(u, ProvideUserInputDocument.type, null);
        }

        public static ProvideUserInputDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(u, ProvideUserInputDocument.type, options);
        }

        /**
         * Reads bytes, so the character encoding comes from the XML itself, unlike the Reader form
         * below.
         */
        public static ProvideUserInputDocument parse(InputStream is) throws XmlException, IOException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(is, ProvideUserInputDocument.type, null);
        }

        public static ProvideUserInputDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(is, ProvideUserInputDocument.type, options);
        }

        /**
         * Reads characters that are already decoded, so an encoding named in the XML declaration
         * does not change how the text is decoded.
         */
        public static ProvideUserInputDocument parse(Reader r) throws XmlException, IOException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(r, ProvideUserInputDocument.type, null);
        }

        public static ProvideUserInputDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(r, ProvideUserInputDocument.type, options);
        }

        /**
         * Takes events from a StAX reader instead of raw text. Only XmlException is declared.
         */
        public static ProvideUserInputDocument parse(XMLStreamReader sr) throws XmlException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(sr, ProvideUserInputDocument.type, null);
        }

        public static ProvideUserInputDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(sr, ProvideUserInputDocument.type, options);
        }

        /**
         * Builds the document from an existing DOM node instead of serialized text.
         */
        public static ProvideUserInputDocument parse(Node node) throws XmlException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(node, ProvideUserInputDocument.type, null);
        }

        public static ProvideUserInputDocument parse(Node node, XmlOptions options) throws XmlException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(node, ProvideUserInputDocument.type, options);
        }

        /**
         * Uses the XmlBeans XMLInputStream type, so stream errors surface as XMLStreamException
         * alongside XmlException.
         */
        public static ProvideUserInputDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(xis, ProvideUserInputDocument.type, null);
        }

        public static ProvideUserInputDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return (ProvideUserInputDocument) XmlBeans.getContextTypeLoader().parse(xis, ProvideUserInputDocument.type, options);
        }

        /**
         * Returns a wrapping stream that checks events against this document type as they are
         * read, instead of building a document.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ProvideUserInputDocument.type, null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ProvideUserInputDocument.type, options);
        }

        private Factory() { } // No instance of this class allowed
    }
}
