/*
 * Gives typed XmlBeans access to a schema complex type that holds an optional AllPersons child and
 * two repeating token sequences, OccurrenceId and Class1. The static type field is looked up by
 * handle in a named schema type system through this interface's class loader. Every Factory method
 * passes that field to the context type loader, so each object it returns is bound to exactly this
 * schema type. A caller creates or parses an instance through Factory, then reads and changes its
 * children through the accessors, which work on the instance's XML content.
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

public interface ProvidePersonPermission extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, and shared by every Factory call
     * below. A wrong type system name or handle here would break every parse and newInstance call
     * on this type.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ProvidePersonPermission.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providepersonpermission7df7type");

    /**
     * Gets the optional AllPersons child. Check isSetAllPersons first to tell whether the child is
     * present, and use unsetAllPersons to remove it.
     */
    AllPersons getAllPersons();

    boolean isSetAllPersons();

    void setAllPersons(AllPersons allPersons);

    /**
     * Creates an empty AllPersons child inside this element and returns it, so content given to
     * the returned object ends up in this element.
     */
    AllPersons addNewAllPersons();

    void unsetAllPersons();

    /**
     * OccurrenceId repeats. The List and Array getters give String values, while the x-prefixed
     * getters give XmlToken objects that keep their schema type. Indexed forms take i from 0 to
     * sizeOfOccurrenceIdArray() minus one; for example, with three entries, valid values of i are
     * 0, 1 and 2.
     */
    java.util.List<String> getOccurrenceIdList();

    String[] getOccurrenceIdArray();

    String getOccurrenceIdArray(int i);

    java.util.List<XmlToken> xgetOccurrenceIdList();

    XmlToken[] xgetOccurrenceIdArray();

    XmlToken xgetOccurrenceIdArray(int i);

    int sizeOfOccurrenceIdArray();

    /**
     * Replaces the whole OccurrenceId sequence with the given values; the indexed overload below
     * changes only the single existing entry at i.
     */
    void setOccurrenceIdArray(String[] occurrenceIdArray);

    void setOccurrenceIdArray(int i, String occurrenceId);

    void xsetOccurrenceIdArray(XmlToken[] occurrenceIdArray);

    void xsetOccurrenceIdArray(int i, XmlToken occurrenceId);

    /**
     * Inserting at i places the new entry before the one now at i, so later entries move up one
     * place, while add appends at the end. The insertNew and addNew forms return an empty XmlToken
     * for the caller to fill.
     */
    void insertOccurrenceId(int i, String occurrenceId);

    void addOccurrenceId(String occurrenceId);

    XmlToken insertNewOccurrenceId(int i);

    XmlToken addNewOccurrenceId();

    /**
     * Removes entry i; the entries after it move down one place, so the indexes a caller held for
     * them change.
     */
    void removeOccurrenceId(int i);

    /**
     * Class1 uses the same String/XmlToken accessor pattern and index rules as OccurrenceId, on
     * its own separate sequence.
     */
    java.util.List<String> getClass1List();

    String[] getClass1Array();

    String getClass1Array(int i);

    java.util.List<XmlToken> xgetClass1List();

    XmlToken[] xgetClass1Array();

    XmlToken xgetClass1Array(int i);

    int sizeOfClass1Array();

    void setClass1Array(String[] class1Array);

    void setClass1Array(int i, String class1);

    void xsetClass1Array(XmlToken[] class1Array);

    void xsetClass1Array(int i, XmlToken class1);

    void insertClass1(int i, String class1);

    void addClass1(String class1);

    XmlToken insertNewClass1(int i);

    XmlToken addNewClass1();

    void removeClass1(int i);

    /**
     * Holds static creation and parsing entry points only. In each pair of overloads, the form
     * without options passes null, which gives XmlBeans default behaviour.
     */
    public static final class Factory
    {
        public static ProvidePersonPermission newInstance() {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().newInstance(ProvidePersonPermission.type, null); }

        public static ProvidePersonPermission newInstance(XmlOptions options) {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().newInstance(ProvidePersonPermission.type, options); }

        /**
         * Reads the whole input and returns it typed as ProvidePersonPermission. XmlException
         * signals input that is not well-formed or does not fit this type. Call validate() on the
         * result to check the schema rules in full.
         */
        public static ProvidePersonPermission parse(String xmlAsString) throws XmlException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(xmlAsString, ProvidePersonPermission.type, null); }

        public static ProvidePersonPermission parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(xmlAsString, ProvidePersonPermission.type, options); }

        public static ProvidePersonPermission parse(File file) throws XmlException, IOException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(file, ProvidePersonPermission.type, null); }

        public static ProvidePersonPermission parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(file, ProvidePersonPermission.type, options); }

        public static ProvidePersonPermission parse(URL url) throws XmlException, IOException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(url, ProvidePersonPermission.type, null); }

        public static ProvidePersonPermission parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(url, ProvidePersonPermission.type, options); }

        public static ProvidePersonPermission parse(InputStream inputStream) throws XmlException, IOException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(inputStream, ProvidePersonPermission.type, null); }

        public static ProvidePersonPermission parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(inputStream, ProvidePersonPermission.type, options); }

        public static ProvidePersonPermission parse(Reader reader) throws XmlException, IOException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(reader, ProvidePersonPermission.type, null); }

        public static ProvidePersonPermission parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(reader, ProvidePersonPermission.type, options); }

        public static ProvidePersonPermission parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, ProvidePersonPermission.type, null); }

        public static ProvidePersonPermission parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, ProvidePersonPermission.type, options); }

        public static ProvidePersonPermission parse(Node node) throws XmlException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(node, ProvidePersonPermission.type, null); }

        public static ProvidePersonPermission parse(Node node, XmlOptions options) throws XmlException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(node, ProvidePersonPermission.type, options); }

        public static ProvidePersonPermission parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(stream, ProvidePersonPermission.type, null); }

        public static ProvidePersonPermission parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (ProvidePersonPermission) XmlBeans.getContextTypeLoader().parse(stream, ProvidePersonPermission.type, options); }

        /**
         * Wraps a pull stream so that its events are checked against this type while they are
         * read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, ProvidePersonPermission.type, null); }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, ProvidePersonPermission.type, options); }

        private Factory() { } // No instance of this class allowed
    }

    /**
     * Nested type of the AllPersons child. It declares no accessors of its own, so its content is
     * reached through the generic XmlObject methods. Its Factory offers only newInstance, so
     * inside a parent it is normally obtained with addNewAllPersons.
     */
    public static interface AllPersons extends XmlObject
    {
        /**
         * Looked up in the same type system as the outer type, under its own handle.
         */
        public static final SchemaType type = (SchemaType)
                XmlBeans.typeSystemForClassLoader(AllPersons.class.getClassLoader(),
                        "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("allpersons60f5elemtype");

        public static final class Factory
        {
            public static AllPersons newInstance() {
                return (AllPersons) XmlBeans.getContextTypeLoader().newInstance(AllPersons.type, null); }

            public static AllPersons newInstance(XmlOptions options) {
                return (AllPersons) XmlBeans.getContextTypeLoader().newInstance(AllPersons.type, options); }

            private Factory() { } // No instance of this class allowed
        }
    }
}
