/*
 * Models an UnknownBooleanPermission, a BooleanPermission subtype that adds two string values,
 * name and ns. Each value has a plain accessor pair that uses a Java String and an XML accessor
 * pair that uses an XmlString. The type is resolved from the same compiled type system as
 * SubHandlingDocument, through this interface's class loader. The Factory creates empty instances
 * or parses input of many kinds, always passing that resolved type to the context type loader and
 * casting the result back to this interface.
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
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

/**
 * An XML UnknownBooleanPermission(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public interface UnknownBooleanPermission extends BooleanPermission
{
    /**
     * Resolved when the interface is initialised; its handle names this permission type, and every
     * Factory method depends on it to bind and cast what it returns.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            UnknownBooleanPermission.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6")
            .resolveHandle("unknownbooleanpermissionec91type");

    /**
     * Gets the "name" value
     */
    java.lang.String getName();

    /**
     * Gets (as xml) the "name" value
     */
    org.apache.xmlbeans.XmlString xgetName();

    /**
     * Sets the "name" value
     */
    void setName( String name );

    /**
     * Sets (as xml) the "name" value
     */
    void xsetName( org.apache.xmlbeans.XmlString name );

    /**
     * Gets the "ns" value
     */
    java.lang.String getNs();

    /**
     * Gets (as xml) the "ns" value
     */
    org.apache.xmlbeans.XmlString xgetNs();

    /**
     * Sets the "ns" value
     */
    void setNs( String ns );

    /**
     * Sets (as xml) the "ns" value
     */
    void xsetNs( org.apache.xmlbeans.XmlString ns );

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Builds an empty permission of this type with the loader's default options, so name and
         * ns start unset.
         */
        public static UnknownBooleanPermission newInstance() {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().newInstance( UnknownBooleanPermission.type, null );
        }

        /**
         * Same as above, but the given options control how the instance is built.
         */
        public static UnknownBooleanPermission newInstance( XmlOptions options ) {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().newInstance( UnknownBooleanPermission.type, options );
        }

        /**
         * Parses text as this permission type; an XmlException reports a parse failure.
         */
        public static UnknownBooleanPermission parse( String text ) throws XmlException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( text, UnknownBooleanPermission.type, null );
        }

        /**
         * Same as the string form, with options controlling parsing.
         */
        public static UnknownBooleanPermission parse( String text, XmlOptions options ) throws XmlException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( text, UnknownBooleanPermission.type, options );
        }

        /**
         * Same as parsing text, but reading the file can also raise an IOException.
         */
        public static UnknownBooleanPermission parse( File file ) throws XmlException, IOException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( file, UnknownBooleanPermission.type, null );
        }

        public static UnknownBooleanPermission parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( file, UnknownBooleanPermission.type, options );
        }

        /**
         * Fetches and parses the resource at the URL; fetch or read errors surface as IOException.
         */
        public static UnknownBooleanPermission parse( URL url ) throws XmlException, IOException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( url, UnknownBooleanPermission.type, null );
        }

        public static UnknownBooleanPermission parse( URL url, XmlOptions options ) throws XmlException, IOException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( url, UnknownBooleanPermission.type, options );
        }

        /**
         * Reads from a byte stream, so the document's encoding decides how the bytes become
         * characters.
         */
        public static UnknownBooleanPermission parse( InputStream is ) throws XmlException, IOException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( is, UnknownBooleanPermission.type, null );
        }

        public static UnknownBooleanPermission parse( InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( is, UnknownBooleanPermission.type, options );
        }

        /**
         * Reads from a character stream, so no byte decoding takes place here.
         */
        public static UnknownBooleanPermission parse( Reader r ) throws XmlException, IOException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( r, UnknownBooleanPermission.type, null );
        }

        public static UnknownBooleanPermission parse( Reader r, XmlOptions options ) throws XmlException, IOException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( r, UnknownBooleanPermission.type, options );
        }

        /**
         * Builds the object from StAX events supplied by the reader.
         */
        public static UnknownBooleanPermission parse( XMLStreamReader sr ) throws XmlException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( sr, UnknownBooleanPermission.type, null );
        }

        public static UnknownBooleanPermission parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( sr, UnknownBooleanPermission.type, options );
        }

        /**
         * Builds the object from an existing DOM node instead of from text.
         */
        public static UnknownBooleanPermission parse( Node node ) throws XmlException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( node, UnknownBooleanPermission.type, null );
        }

        public static UnknownBooleanPermission parse( Node node, XmlOptions options ) throws XmlException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( node, UnknownBooleanPermission.type, options );
        }

        /**
         * Accepts the library's own older XMLInputStream type, which has its own
         * XMLStreamException.
         */
        public static UnknownBooleanPermission parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( xis, UnknownBooleanPermission.type, null );
        }

        public static UnknownBooleanPermission parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (UnknownBooleanPermission) XmlBeans.getContextTypeLoader().parse( xis, UnknownBooleanPermission.type, options );
        }

        /**
         * Returns a stream that checks events against this type while they are read, instead of
         * building an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UnknownBooleanPermission.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, UnknownBooleanPermission.type, options );
        }

        /**
         * The private constructor keeps the class a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
