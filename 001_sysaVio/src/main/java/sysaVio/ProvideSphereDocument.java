/*
 * Describes an XML document whose single root element, providesphere, carries a boolean flag, and
 * offers static ways to create or parse such documents. The value can be read and written either
 * as a plain Java boolean through getProvideSphere and setProvideSphere, or as the typed
 * BooleanPermission XML object through xgetProvideSphere and xsetProvideSphere. Every Factory
 * method hands the static type to the context type loader and casts what comes back to this
 * interface.
 */
package sysaVio;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one providesphere element.
 */
public interface ProvideSphereDocument extends XmlObject
{
    /**
     * Looked up from the same named type system as ProvideServicesDocument, but by a handle of its
     * own. The Factory methods below depend on this value being the document type, since the cast
     * after each loader call assumes it.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProvideSphereDocument.class.getClassLoader(), 
            "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providesphere666ddoctype");
    
    /**
     * Gets the "providesphere" element
     */
    boolean getProvideSphere();
    
    /**
     * Gets (as xml) the "providesphere" element
     */
    BooleanPermission xgetProvideSphere();
    
    /**
     * Sets the "providesphere" element
     */
    void setProvideSphere(boolean provideSphere);
    
    /**
     * Sets (as xml) the "providesphere" element
     */
    void xsetProvideSphere(BooleanPermission provideSphere);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Creates an empty providesphere document with default options; the flag holds no value
         * until setProvideSphere or xsetProvideSphere stores one.
         */
        public static sysaVio.ProvideSphereDocument newInstance()
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideSphereDocument.type, null );
        }
        
        /**
         * Carries the caller's options to the loader when creating the empty document.
         */
        public static sysaVio.ProvideSphereDocument newInstance( XmlOptions options )
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideSphereDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.ProvideSphereDocument parse( java.lang.String xmlAsString ) throws XmlException
        {
          // Parses the string as a providesphere document; text that is not well formed XML, or
          // that is not acceptable as this type, ends in XmlException.
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideSphereDocument.type, null );
        }
        
        /**
         * The string parser, with the caller's options in place of null.
         */
        public static sysaVio.ProvideSphereDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideSphereDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static sysaVio.ProvideSphereDocument parse( java.io.File file ) throws XmlException, java.io.IOException
        {
          // Reads the file from disk; IOException covers failure to open or read it, and
          // XmlException covers content that does not parse.
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideSphereDocument.type, null );
        }
        
        /**
         * File parsing with the caller's options.
         */
        public static sysaVio.ProvideSphereDocument parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideSphereDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static sysaVio.ProvideSphereDocument parse( java.net.URL u ) throws XmlException, java.io.IOException
        {
          // Fetches the document from the URL and parses it as this type.
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideSphereDocument.type, null );
        }
        
        /**
         * URL parsing with the caller's options instead of defaults.
         */
        public static sysaVio.ProvideSphereDocument parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideSphereDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static sysaVio.ProvideSphereDocument parse( java.io.InputStream is ) throws XmlException, java.io.IOException
        {
          // Parses bytes from the stream; the parser determines the character encoding from the
          // byte content and any XML declaration.
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideSphereDocument.type, null );
        }
        
        /**
         * Stream parsing with the caller's options.
         */
        public static sysaVio.ProvideSphereDocument parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideSphereDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static sysaVio.ProvideSphereDocument parse( java.io.Reader r ) throws XmlException, java.io.IOException
        {
          // Characters from a Reader arrive already decoded, so the encoding declared in the XML
          // does not change how they are read.
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideSphereDocument.type, null );
        }
        
        /**
         * Reader parsing with the caller's options.
         */
        public static sysaVio.ProvideSphereDocument parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideSphereDocument.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static sysaVio.ProvideSphereDocument parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException
        {
          // Builds the document from StAX pull events, so only XmlException is declared.
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideSphereDocument.type, null );
        }
        
        /**
         * StAX parsing with the caller's options.
         */
        public static sysaVio.ProvideSphereDocument parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideSphereDocument.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static sysaVio.ProvideSphereDocument parse( org.w3c.dom.Node node ) throws XmlException
        {
          // Builds the document from a DOM node that is already in memory.
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideSphereDocument.type, null );
        }
        
        /**
         * DOM parsing with the caller's options.
         */
        public static sysaVio.ProvideSphereDocument parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideSphereDocument.type, options );
        }
        
        /**
         * Takes the XMLBeans event stream type, which adds its own XMLStreamException to the
         * declared failures.
         */
        public static sysaVio.ProvideSphereDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideSphereDocument.type, null );
        }
        
        /**
         * Event stream parsing with the caller's options.
         */
        public static sysaVio.ProvideSphereDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (sysaVio.ProvideSphereDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideSphereDocument.type, options );
        }
        
        /**
         * Returns a wrapped event stream that checks events against the providesphere document
         * type while they pass, without building a document object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideSphereDocument.type, null );
        }
        
        /**
         * The validating wrapper with the caller's options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideSphereDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
