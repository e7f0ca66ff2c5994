/*
 * Binds the provide-activities document element, whose value the interface reads and writes either
 * as a Java boolean or as a sysaVio.BooleanPermission XML object, and pairs it with a static
 * Factory for creating, parsing and validating instances. Each Factory call hands the single
 * SchemaType stored in type to the XmlBeans context type loader and casts the loader's result to
 * this interface. Overloads that take no options pass null, so the library defaults apply, while
 * the others forward the caller's XmlOptions unchanged. The type field is resolved once, when the
 * interface is initialized, from a type system located through this interface's class loader.
 */
package sysaVio;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML document type.
 * Localname: provide-activities
 * Namespace: urn:ietf:params:xml:ns:pres-rules
 * Java type: sysaVio.ProvideActivitiesDocument
 */
public interface ProvideActivitiesDocument extends XmlObject
{
    /**
     * The type system is located by name through ProvideActivitiesDocument's own class loader, and
     * resolveHandle picks out this document's SchemaType. This is the same type system name that
     * the other document interfaces in this package use, so all of them resolve their types from
     * one shared set of schema types.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ProvideActivitiesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideactivities980ddoctype");
    
    /**
     * Gets the "provide-activities" element
     */
    boolean getProvideActivities();
    
    /**
     * Gets (as xml) the "provide-activities" element
     */
    sysaVio.BooleanPermission xgetProvideActivities();
    
    /**
     * Sets the "provide-activities" element
     */
    void setProvideActivities(boolean provideActivities);
    
    /**
     * Sets (as xml) the "provide-activities" element
     */
    void xsetProvideActivities(sysaVio.BooleanPermission provideActivities);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Returns a new, empty document of this type; the provide-activities value is unset until
         * setProvideActivities or xsetProvideActivities stores one.
         */
        public static sysaVio.ProvideActivitiesDocument newInstance() {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideActivitiesDocument.type, null );
        }
        
        /**
         * The same as the no-argument form but with caller-supplied options; a null argument gives
         * the same result as newInstance() above.
         */
        public static sysaVio.ProvideActivitiesDocument newInstance( XmlOptions options ) {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideActivitiesDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.ProvideActivitiesDocument parse( java.lang.String xmlAsString ) throws XmlException 
        {
          // Parses the complete string and binds it to this document type; input that cannot be
          // parsed is reported through XmlException.
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideActivitiesDocument.type, null );
        }
        /**
         * Forwards the options to the loader for this single call only; no state is kept in
         * Factory between calls.
         */
        public static sysaVio.ProvideActivitiesDocument parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideActivitiesDocument.type, options );
        }
          
        /** @param file the file from which to load an xml document */
        public static sysaVio.ProvideActivitiesDocument parse( java.io.File file ) throws XmlException, java.io.IOException 
        {
          // Loads and parses the file in one call, reporting read failures as IOException and XML
          // problems as XmlException.
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideActivitiesDocument.type, null );
        }
        /**
         * Same as the file overload above but with options; null options make it identical to that
         * overload.
         */
        public static sysaVio.ProvideActivitiesDocument parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideActivitiesDocument.type, options );
        }
          
        /**
         * The document is retrieved from the URL first, so network or access errors surface as
         * IOException before any XML is examined.
         */
        public static sysaVio.ProvideActivitiesDocument parse( java.net.URL u ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideActivitiesDocument.type, null );
        }
        public static sysaVio.ProvideActivitiesDocument parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideActivitiesDocument.type, options );
        }
          
        /**
         * With raw bytes the parser decides the character encoding from the XML declaration or the
         * content itself.
         */
        public static sysaVio.ProvideActivitiesDocument parse( java.io.InputStream is ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideActivitiesDocument.type, null );
        }
        public static sysaVio.ProvideActivitiesDocument parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideActivitiesDocument.type, options );
        }
          
        /**
         * Characters from a Reader are already decoded, so the encoding named in the XML
         * declaration has no effect on how the text is read here.
         */
        public static sysaVio.ProvideActivitiesDocument parse( java.io.Reader r ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideActivitiesDocument.type, null );
        }
        public static sysaVio.ProvideActivitiesDocument parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideActivitiesDocument.type, options );
        }
          
        /**
         * Consumes events from a StAX XMLStreamReader that the caller opened; only XmlException is
         * declared, because no I/O happens at this layer.
         */
        public static sysaVio.ProvideActivitiesDocument parse( XMLStreamReader sr ) throws XmlException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideActivitiesDocument.type, null );
        }
        public static sysaVio.ProvideActivitiesDocument parse( XMLStreamReader sr, XmlOptions options ) throws XmlException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideActivitiesDocument.type, options );
        }
          
        /**
         * Binds from an existing DOM node rather than from text, so the node's content must
         * already be parsed XML.
         */
        public static sysaVio.ProvideActivitiesDocument parse( org.w3c.dom.Node node ) throws XmlException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideActivitiesDocument.type, null );
        }
        public static sysaVio.ProvideActivitiesDocument parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideActivitiesDocument.type, options );
        }
          
        /**
         * Takes the XmlBeans XMLInputStream; problems with the stream arrive as
         * XMLStreamException, while content problems arrive as XmlException.
         */
        public static sysaVio.ProvideActivitiesDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideActivitiesDocument.type, null );
        }
        
        public static sysaVio.ProvideActivitiesDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException 
        {
          return (sysaVio.ProvideActivitiesDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideActivitiesDocument.type, options );
        }
        
        /**
         * Does not build a document: it wraps the given stream so that events read through it are
         * validated against ProvideActivitiesDocument.type as they pass.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideActivitiesDocument.type, null );
        }
        
        /**
         * Validation options, if supplied, are forwarded unchanged; null gives the same behaviour
         * as the single-argument overload.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideActivitiesDocument.type, options );
        }
        
        /**
         * A private constructor with no body, so Factory can only be used through its static
         * members.
         */
        private Factory() { } // No instance of this class allowed
    }
}
