/*
 * Binds an XML document whose single root element holds a boolean value, with the schema form of
 * that value typed as BooleanPermission. The static type field is resolved from the shared named
 * schema type system, and every Factory method passes it to the context type loader. That loader
 * either creates an empty document or parses one from a string, file, URL, byte stream, reader,
 * DOM node or pull stream. After that, the value is read and written either as a plain Java
 * boolean or as a BooleanPermission object through the x-prefixed pair.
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

public interface ProvidePlaceIsDocument extends XmlObject
{
    /**
     * Handle of this document type in the shared type system. Each Factory call passes it, so that
     * the returned object is a ProvidePlaceIsDocument.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(ProvidePlaceIsDocument.class.getClassLoader(),
                    "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6")
                    .resolveHandle("provideplaceis3c50doctype");

    /**
     * Gives the root element's value converted to a Java boolean. Use xgetProvidePlaceIs instead
     * to work with the typed BooleanPermission object itself.
     */
    boolean getProvidePlaceIs();

    BooleanPermission xgetProvidePlaceIs();

    /**
     * setProvidePlaceIs writes a plain boolean. xsetProvidePlaceIs takes a BooleanPermission
     * object, so the written value keeps its schema type.
     */
    void setProvidePlaceIs(boolean providePlaceIs);

    void xsetProvidePlaceIs(BooleanPermission providePlaceIs);

    /**
     * Holds static creation and parsing methods only. The overloads without options pass null,
     * which gives XmlBeans defaults.
     */
    public static final class Factory
    {
        /**
         * Gives an empty document with no root element yet. setProvidePlaceIs supplies the value.
         */
        public static ProvidePlaceIsDocument newInstance() {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().newInstance(ProvidePlaceIsDocument.type, null); }

        public static ProvidePlaceIsDocument newInstance(XmlOptions options) {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().newInstance(ProvidePlaceIsDocument.type, options); }

        /**
         * Parses the whole input as this document type. XmlException signals text that is not
         * well-formed or does not fit the type. Call validate() on the result to check the value
         * against the schema.
         */
        public static ProvidePlaceIsDocument parse(String xmlAsString) throws XmlException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ProvidePlaceIsDocument.type, null); }

        public static ProvidePlaceIsDocument parse(String xmlAsString, XmlOptions options) throws XmlException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ProvidePlaceIsDocument.type, options); }

        /**
         * The File, URL, InputStream and Reader forms also throw IOException when the source
         * cannot be read.
         */
        public static ProvidePlaceIsDocument parse(File file) throws XmlException, IOException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(file, ProvidePlaceIsDocument.type, null); }

        public static ProvidePlaceIsDocument parse(File file, XmlOptions options) throws XmlException, IOException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(file, ProvidePlaceIsDocument.type, options); }

        public static ProvidePlaceIsDocument parse(URL url) throws XmlException, IOException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(url, ProvidePlaceIsDocument.type, null); }

        public static ProvidePlaceIsDocument parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(url, ProvidePlaceIsDocument.type, options); }

        public static ProvidePlaceIsDocument parse(InputStream inputStream) throws XmlException, IOException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(inputStream, ProvidePlaceIsDocument.type, null); }

        public static ProvidePlaceIsDocument parse(InputStream inputStream, XmlOptions options) throws XmlException, IOException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(inputStream, ProvidePlaceIsDocument.type, options); }

        public static ProvidePlaceIsDocument parse(Reader reader) throws XmlException, IOException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(reader, ProvidePlaceIsDocument.type, null); }

        public static ProvidePlaceIsDocument parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(reader, ProvidePlaceIsDocument.type, options); }

        public static ProvidePlaceIsDocument parse(XMLStreamReader xmlStreamReader) throws XmlException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, ProvidePlaceIsDocument.type, null); }

        public static ProvidePlaceIsDocument parse(XMLStreamReader xmlStreamReader, XmlOptions options) throws XmlException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(xmlStreamReader, ProvidePlaceIsDocument.type, options); }

        public static ProvidePlaceIsDocument parse(Node node) throws XmlException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(node, ProvidePlaceIsDocument.type, null); }

        public static ProvidePlaceIsDocument parse(Node node, XmlOptions options) throws XmlException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(node, ProvidePlaceIsDocument.type, options); }

        public static ProvidePlaceIsDocument parse(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(xmlInputStream, ProvidePlaceIsDocument.type, null); }

        public static ProvidePlaceIsDocument parse(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return (ProvidePlaceIsDocument) XmlBeans.getContextTypeLoader().parse(xmlInputStream, ProvidePlaceIsDocument.type, options); }

        /**
         * Returns a stream that checks events against this document type as they are pulled,
         * without building a document object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, ProvidePlaceIsDocument.type, null); }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xmlInputStream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xmlInputStream, ProvidePlaceIsDocument.type, options); }

        private Factory() { } // No instance of this class allowed
    }
}
