/*
 * Describes an XML document whose single root element, provideservices, holds a
 * ProvideServicePermission value, and offers static ways to create or parse such documents. The
 * static type field names the schema type for the document. Every Factory method passes that type
 * to the context type loader, so the result comes back as this interface rather than a bare
 * XmlObject. A fresh document from newInstance is filled by calling addNewProvideServices, or
 * setProvideServices with an existing value, and then working on the ProvideServicePermission
 * element it holds.
 */
package sysaVio;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one provideservices element.
 */
public interface ProvideServicesDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialised: this interface's class loader finds
     * the compiled type system by name, and resolveHandle picks out the document type by its
     * handle. ProvideServicePermission and ProvideSphereDocument look up their types in the same
     * named type system, so all three must be compiled and packaged together.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProvideServicesDocument.class.getClassLoader(), 
            "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideservices357edoctype");
    
    /**
     * Gets the "provideservices" element
     */
    ProvideServicePermission getProvideServices();
    
    /**
     * Sets the "provideservices" element
     */
    void setProvideServices(ProvideServicePermission provideServices);
    
    /**
     * Appends and returns a new empty "provideservices" element
     */
    ProvideServicePermission addNewProvideServices();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Builds an empty document of this type through the loader tied to the thread's context
         * class loader; passing null options means the loader's defaults apply.
         */
        public static sysaVio.ProvideServicesDocument newInstance()
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideServicesDocument.type, null );
        }
        
        /**
         * Same as the form above, except that the caller's options reach the loader and shape how
         * the new document is created.
         */
        public static sysaVio.ProvideServicesDocument newInstance( XmlOptions options )
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideServicesDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.ProvideServicesDocument parse( java.lang.String xmlAsString ) throws XmlException
        {
          // Reads the whole string as XML and returns it typed as this document; XML that is not
          // well formed, or that the loader cannot accept as this type, raises XmlException.
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideServicesDocument.type, null );
        }
        
        /**
         * Takes the same path as the string parser above, but passes the caller's options in place
         * of null.
         */
        public static sysaVio.ProvideServicesDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideServicesDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static sysaVio.ProvideServicesDocument parse( java.io.File file ) throws XmlException, java.io.IOException
        {
          // The loader opens and reads the file itself, so a missing or unreadable file shows up
          // as IOException, separate from XmlException for bad content.
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideServicesDocument.type, null );
        }
        
        public static sysaVio.ProvideServicesDocument parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideServicesDocument.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static sysaVio.ProvideServicesDocument parse( java.net.URL u ) throws XmlException, java.io.IOException
        {
          // Content is fetched from the URL before parsing; a failure to reach or read it raises
          // IOException.
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideServicesDocument.type, null );
        }
        
        public static sysaVio.ProvideServicesDocument parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideServicesDocument.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static sysaVio.ProvideServicesDocument parse( java.io.InputStream is ) throws XmlException, java.io.IOException
        {
          // Reads XML bytes from the stream, so the parser works out the character encoding from
          // the bytes and the XML declaration.
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideServicesDocument.type, null );
        }
        
        public static sysaVio.ProvideServicesDocument parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideServicesDocument.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static sysaVio.ProvideServicesDocument parse( java.io.Reader r ) throws XmlException, java.io.IOException
        {
          // A Reader supplies characters that are already decoded, so any encoding named in the
          // XML declaration plays no part in reading them.
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideServicesDocument.type, null );
        }
        
        public static sysaVio.ProvideServicesDocument parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideServicesDocument.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static sysaVio.ProvideServicesDocument parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException
        {
          // Builds the document from StAX events; only XmlException is declared because the
          // reader, not this method, deals with the raw input.
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideServicesDocument.type, null );
        }
        
        public static sysaVio.ProvideServicesDocument parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideServicesDocument.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static sysaVio.ProvideServicesDocument parse( org.w3c.dom.Node node ) throws XmlException
        {
          // Builds the typed document from an existing DOM node rather than from text, so no
          // character decoding takes place here.
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideServicesDocument.type, null );
        }
        
        public static sysaVio.ProvideServicesDocument parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideServicesDocument.type, options );
        }
        
        /**
         * Accepts the XMLBeans event stream type, whose read errors surface as its own
         * XMLStreamException next to XmlException.
         */
        public static sysaVio.ProvideServicesDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideServicesDocument.type, null );
        }
        
        public static sysaVio.ProvideServicesDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return (sysaVio.ProvideServicesDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideServicesDocument.type, options );
        }
        
        /**
         * Rather than building a document, wraps the event stream so that events passing through
         * are checked against this document type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideServicesDocument.type, null );
        }
        
        /**
         * Same wrapping as above, with the caller's options handed to the validator instead of
         * null.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideServicesDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
