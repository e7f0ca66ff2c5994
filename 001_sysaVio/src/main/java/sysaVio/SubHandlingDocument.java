/*
 * Models a document whose single subHandling element holds a token limited to four values: block,
 * confirm, polite-block and allow. The outer interface describes the document and the nested
 * SubHandling interface describes the element's own value. Both resolve their SchemaType from the
 * same compiled type system, found through the class loader that loaded them. Each Factory method
 * hands that SchemaType to the context type loader, so created or parsed objects are bound to the
 * matching type. The nested Enum keeps one object per allowed value in a table that is searched by
 * string or by int.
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
import org.apache.xmlbeans.XmlToken;
import org.w3c.dom.Node;

/**
 * An XML subHandling(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public interface SubHandlingDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialised, through this interface's own class loader,
     * so the type-system resources must be visible to that loader. Its handle names the document
     * type, not the element type, and every outer Factory method passes this field to the loader
     * before casting the result to this interface.
     */
    SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            SubHandlingDocument.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6")
            .resolveHandle("subhandling0bc6doctype");

    /**
     * Gets the "subHandling" element.
     */
    SubHandlingDocument.SubHandling.Enum getSubHandling();

    /**
     * Gets (as xml) the "subHandling" element.
     */
    SubHandlingDocument.SubHandling xgetSubHandling();

    /**
     * Sets the "subHandling" element.
     */
    void setSubHandling(SubHandlingDocument.SubHandling.Enum subHandling);

    /**
     * Sets (as xml) the "subHandling" element.
     */
    void xsetSubHandling(SubHandlingDocument.SubHandling subHandling);

    /**
     * A factory class with static methods for creating instances of this type.
     */
    public static final class Factory
    {
        /**
         * Builds an empty document of this type; a null options argument leaves the loader's
         * defaults in place.
         */
        public static SubHandlingDocument newInstance() {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().newInstance( SubHandlingDocument.type, null );
        }

        /**
         * Same as the no-argument form, but the given options control how the new instance is
         * built.
         */
        public static SubHandlingDocument newInstance( XmlOptions options ) {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().newInstance( SubHandlingDocument.type, options );
        }

        /**
         * Parses the whole text as a document of this type and casts the result; an XmlException
         * reports a parse failure.
         */
        public static SubHandlingDocument parse( String text ) throws XmlException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( text, SubHandlingDocument.type, null );
        }

        public static SubHandlingDocument parse( String text, XmlOptions options ) throws XmlException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( text, SubHandlingDocument.type, options );
        }

        /**
         * Same as the string form, but reading the file can also raise an IOException.
         */
        public static SubHandlingDocument parse( File file ) throws XmlException, IOException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( file, SubHandlingDocument.type, null );
        }

        public static SubHandlingDocument parse( File file, XmlOptions options ) throws XmlException, IOException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( file, SubHandlingDocument.type, options );
        }

        /**
         * Fetches and parses the resource at the URL; both fetch and read errors surface as
         * IOException.
         */
        public static SubHandlingDocument parse( URL url ) throws XmlException, IOException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( url, SubHandlingDocument.type, null );
        }

        public static SubHandlingDocument parse( URL url, XmlOptions options ) throws XmlException, IOException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( url, SubHandlingDocument.type, options );
        }

        /**
         * Reads the document from the byte stream, so the declared or detected encoding decides
         * how the bytes become characters.
         */
        public static SubHandlingDocument parse( InputStream is ) throws XmlException, IOException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( is, SubHandlingDocument.type, null );
        }

        public static SubHandlingDocument parse( InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( is, SubHandlingDocument.type, options );
        }

        /**
         * Reads from a character stream, so no byte decoding takes place here.
         */
        public static SubHandlingDocument parse( Reader r ) throws XmlException, IOException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( r, SubHandlingDocument.type, null );
        }

        public static SubHandlingDocument parse( Reader r, XmlOptions options ) throws XmlException, IOException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( r, SubHandlingDocument.type, options );
        }

        /**
         * Builds the document from StAX events supplied by the reader.
         */
        public static SubHandlingDocument parse( XMLStreamReader sr ) throws XmlException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( sr, SubHandlingDocument.type, null );
        }

        public static SubHandlingDocument parse( XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( sr, SubHandlingDocument.type, options );
        }

        /**
         * Builds the document from an existing DOM node instead of from text.
         */
        public static SubHandlingDocument parse( Node node ) throws XmlException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( node, SubHandlingDocument.type, null );
        }

        public static SubHandlingDocument parse( Node node, XmlOptions options ) throws XmlException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( node, SubHandlingDocument.type, options );
        }

        /**
         * Accepts the library's own older XMLInputStream type, which has its own
         * XMLStreamException.
         */
        public static SubHandlingDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( xis, SubHandlingDocument.type, null );
        }

        public static SubHandlingDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (SubHandlingDocument) XmlBeans.getContextTypeLoader().parse( xis, SubHandlingDocument.type, options );
        }

        /**
         * Returns a stream that checks events against this type as they are read, instead of
         * building a document object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SubHandlingDocument.type, null );
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SubHandlingDocument.type, options );
        }

        /**
         * The private constructor keeps the class a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }

    /**
     * An XML subHandling(@urn:ietf:params:xml:ns:pres-rules).
     *
     * This is an atomic type that is a restriction of xs:token.
     */
    public interface SubHandling extends XmlToken
    {
        /**
         * Uses the same type system as the document but a different handle, the element's token
         * type; the Enum constants and the nested Factory depend on it.
         */
        SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(
                SubHandling.class.getClassLoader(),
                "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6")
                .resolveHandle("subhandling5b18elemtype");

        /**
         * enumValue returns the current value as the shared base type; set takes one of these Enum
         * objects, so only the four listed values can be assigned this way.
         */
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);

        /**
         * Taken from the table with forString, so each constant is the very object stored in the
         * table and can be compared with ==.
         */
        static final Enum BLOCK = Enum.forString( "block" );
        static final Enum CONFIRM = Enum.forString( "confirm" );
        static final Enum POLITE_BLOCK = Enum.forString( "polite-block" );
        static final Enum ALLOW = Enum.forString( "allow" );

        /**
         * Mirrors the Enum codes so a switch on intValue() can use these names without naming the
         * Enum class.
         */
        static final int INT_BLOCK = Enum.INT_BLOCK;
        static final int INT_CONFIRM = Enum.INT_CONFIRM;
        static final int INT_POLITE_BLOCK = Enum.INT_POLITE_BLOCK;
        static final int INT_ALLOW = Enum.INT_ALLOW;

        /**
         * Enumeration value class for urn:ietf:params:xml:ns:pres-rules.SubHandlingDocument$SubHandling.
         * These enum values can be used as follows:
         * <pre>
         * enum.toString(); // returns the string value of the enum
         * enum.intValue(); // returns an int value, useful for switches
         * // e.g., case Enum.INT_BLOCK
         * Enum.forString(s); // returns the enum value for a string
         * Enum.forInt(i); // returns the enum value for an int
         * </pre>
         * Enumeration objects are immutable singleton objects that
         * can be compared using == object equality. They have no
         * public constructor. See the constants defined within this
         * class for all the valid values.
         */
        static final class Enum extends org.apache.xmlbeans.StringEnumAbstractBase
        {
            /**
             * Returns the enum value for a string, or null if none.
             */
            public static Enum forString( String s )
                { return (Enum)table.forString( s ); }

            /**
             * Returns the enum value corresponding to an int, or null if none.
             */
            public static Enum forInt( int i )
                { return (Enum)table.forInt( i ); }

            /**
             * Private, so the four table entries are the only Enum objects ever built.
             */
            private Enum( String s, int i )
                { super( s, i ); }

            /**
             * Codes run from 1 to 4 and forInt looks values up by them, so forInt(0) or forInt(5)
             * returns null.
             */
            static final int INT_BLOCK = 1;
            static final int INT_CONFIRM = 2;
            static final int INT_POLITE_BLOCK = 3;
            static final int INT_ALLOW = 4;

            /**
             * Holds the only four instances, indexed by both string and code; a new allowed value
             * needs an entry here as well as its own constants.
             */
            public static final org.apache.xmlbeans.StringEnumAbstractBase.Table table =
                new org.apache.xmlbeans.StringEnumAbstractBase.Table
            (
                new Enum[]
                {
                    new Enum( "block", INT_BLOCK ),
                    new Enum( "confirm", INT_CONFIRM ),
                    new Enum( "polite-block", INT_POLITE_BLOCK ),
                    new Enum( "allow", INT_ALLOW ),
                }
            );
            /**
             * Fixed at 1, so serialized forms stay readable as long as the class shape is
             * unchanged.
             */
            private static final long serialVersionUID = 1L;
            /**
             * Deserialisation creates a new object, and this swaps it for the table's object: a
             * stream holding "confirm" has code 2, forInt(2) returns CONFIRM, and == comparisons
             * keep working.
             */
            private java.lang.Object readResolve() { return forInt( intValue() ); } 
        }

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Converts an ordinary Java value through the element's SchemaType, for example the
             * string "allow", and casts the result to this interface.
             */
            public static SubHandlingDocument.SubHandling newValue(java.lang.Object obj) {
              return (SubHandlingDocument.SubHandling) type.newValue( obj ); }

            /**
             * Builds an empty token value of the element type, with no value set yet.
             */
            public static SubHandlingDocument.SubHandling newInstance() {
              return (SubHandlingDocument.SubHandling) XmlBeans.getContextTypeLoader().newInstance( SubHandlingDocument.SubHandling.type, null );
            }

            /**
             * Same as above, with options controlling the new instance.
             */
            public static SubHandlingDocument.SubHandling newInstance(XmlOptions options) {
              return (SubHandlingDocument.SubHandling) XmlBeans.getContextTypeLoader().newInstance( SubHandlingDocument.SubHandling.type, options ); }

            /**
             * The private constructor keeps this class a holder of static methods only.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
