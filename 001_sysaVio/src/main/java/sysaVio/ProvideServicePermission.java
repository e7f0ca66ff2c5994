package sysaVio;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML provideservicepermission type.
 *
 * This is a complex type.
 */
public interface ProvideServicePermission extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialised, through this interface's own class
     * loader. The type-system name and the handle must match the compiled schema resources on the
     * classpath. If they don't, the lookup fails and every factory method below is unusable.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ProvideServicePermission.class.getClassLoader(), 
            "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("provideservicepermission7be7type");
    
    /**
     * Gets the "allservices" element
     */
    AllServices getAllServices();
    
    /**
     * True if has "allservices" element
     */
    boolean isSetAllServices();
    
    /**
     * Sets the "allservices" element
     */
    void setAllServices(AllServices allservices);
    
    /**
     * Appends and returns a new empty "allservices" element
     */
    AllServices addNewAllServices();
    
    /**
     * Unsets the "allservices" element
     */
    void unsetAllServices();
    
    /**
     * Gets a list of all ServiceUri elements
     */
    java.util.List<java.lang.String> getServiceUriList();
    
    /**
     * Gets array of all ServiceUri elements
     */
    java.lang.String[] getServiceUriArray();
    
    /**
     * Gets ith ServiceUri element
     */
    java.lang.String getServiceUriArray(int i);
    
    /**
     * Gets (as xml) a list of all ServiceUri elements
     */
    java.util.List<org.apache.xmlbeans.XmlAnyURI> xgetServiceUriList();
    
    /**
     * Gets (as xml) array of all ServiceUri elements
     */
    org.apache.xmlbeans.XmlAnyURI[] xgetServiceUriArray();
    
    /**
     * Gets (as xml) ith ServiceUri element
     */
    org.apache.xmlbeans.XmlAnyURI xgetServiceUriArray(int i);
    
    /**
     * Returns number of ServiceUri elements
     */
    int sizeOfServiceUriArray();
    
    /**
     * Sets array of all ServiceUri elements
     */
    void setServiceUriArray(java.lang.String[] serviceUriArray);
    
    /**
     * Sets ith ServiceUri element
     */
    void setServiceUriArray(int i, java.lang.String serviceUri);
    
    /**
     * Sets (as xml) array of all ServiceUri elements
     */
    void xsetServiceUriArray(org.apache.xmlbeans.XmlAnyURI[] serviceUriArray);
    
    /**
     * Sets (as xml) ith ServiceUri element
     */
    void xsetServiceUriArray(int i, org.apache.xmlbeans.XmlAnyURI serviceUri);
    
    /**
     * Inserts the value as the ith ServiceUri element
     */
    void insertServiceUri(int i, java.lang.String serviceUri);
    
    /**
     * Appends the value as the last ServiceUri element
     */
    void addServiceUri(java.lang.String serviceUri);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith ServiceUri element
     */
    org.apache.xmlbeans.XmlAnyURI insertNewServiceUri(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last ServiceUri element
     */
    org.apache.xmlbeans.XmlAnyURI addNewServiceUri();
    
    /**
     * Removes the ith ServiceUri element
     */
    void removeServiceUri(int i);
    
    /**
     * Gets a list of all ServiceUriScheme elements
     */
    java.util.List<java.lang.String> getServiceUriSchemeList();
    
    /**
     * Gets array of all ServiceUriScheme elements
     */
    java.lang.String[] getServiceUriSchemeArray();
    
    /**
     * Gets ith ServiceUriScheme element
     */
    java.lang.String getServiceUriSchemeArray(int i);
    
    /**
     * Gets (as xml) a list of all ServiceUriScheme elements
     */
    java.util.List<org.apache.xmlbeans.XmlToken> xgetServiceUriSchemeList();
    
    /**
     * Gets (as xml) array of all ServiceUriScheme elements
     */
    org.apache.xmlbeans.XmlToken[] xgetServiceUriSchemeArray();
    
    /**
     * Gets (as xml) ith ServiceUriScheme element
     */
    org.apache.xmlbeans.XmlToken xgetServiceUriSchemeArray(int i);
    
    /**
     * Returns number of ServiceUriScheme elements
     */
    int sizeOfServiceUriSchemeArray();
    
    /**
     * Sets array of all ServiceUriScheme elements
     */
    void setServiceUriSchemeArray(java.lang.String[] serviceUriSchemeArray);
    
    /**
     * Sets ith ServiceUriScheme element
     */
    void setServiceUriSchemeArray(int i, java.lang.String serviceUriScheme);
    
    /**
     * Sets (as xml) array of all ServiceUriScheme elements
     */
    void xsetServiceUriSchemeArray(org.apache.xmlbeans.XmlToken[] serviceUriSchemeArray);
    
    /**
     * Sets (as xml) ith ServiceUriScheme element
     */
    void xsetServiceUriSchemeArray(int i, org.apache.xmlbeans.XmlToken serviceUriScheme);
    
    /**
     * Inserts the value as the ith ServiceUriScheme element
     */
    void insertServiceUriScheme(int i, java.lang.String serviceUriScheme);
    
    /**
     * Appends the value as the last ServiceUriScheme element
     */
    void addServiceUriScheme(java.lang.String serviceUriScheme);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith ServiceUriScheme element
     */
    org.apache.xmlbeans.XmlToken insertNewServiceUriScheme(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last ServiceUriScheme element
     */
    org.apache.xmlbeans.XmlToken addNewServiceUriScheme();
    
    /**
     * Removes the ith ServiceUriScheme element
     */
    void removeServiceUriScheme(int i);
    
    /**
     * Gets a list of all OccurrenceId elements
     */
    java.util.List<java.lang.String> getOccurrenceIdList();
    
    /**
     * Gets array of all OccurrenceId elements
     */
    java.lang.String[] getOccurrenceIdArray();
    
    /**
     * Gets ith OccurrenceId element
     */
    java.lang.String getOccurrenceIdArray(int i);
    
    /**
     * Gets (as xml) a list of all OccurrenceId elements
     */
    java.util.List<org.apache.xmlbeans.XmlToken> xgetOccurrenceIdList();
    
    /**
     * Gets (as xml) array of all OccurrenceId elements
     */
    org.apache.xmlbeans.XmlToken[] xgetOccurrenceIdArray();
    
    /**
     * Gets (as xml) ith OccurrenceId element
     */
    org.apache.xmlbeans.XmlToken xgetOccurrenceIdArray(int i);
    
    /**
     * Returns number of OccurrenceId elements
     */
    int sizeOfOccurrenceIdArray();
    
    /**
     * Sets array of all OccurrenceId elements
     */
    void setOccurrenceIdArray(java.lang.String[] occurrenceIdArray);
    
    /**
     * Sets ith OccurrenceId element
     */
    void setOccurrenceIdArray(int i, java.lang.String occurrenceId);
    
    /**
     * Sets (as xml) array of all OccurrenceId elements
     */
    void xsetOccurrenceIdArray(org.apache.xmlbeans.XmlToken[] occurrenceIdArray);
    
    /**
     * Sets (as xml) ith OccurrenceId element
     */
    void xsetOccurrenceIdArray(int i, org.apache.xmlbeans.XmlToken occurrenceId);
    
    /**
     * Inserts the value as the ith OccurrenceId element
     */
    void insertOccurrenceId(int i, java.lang.String occurrenceId);
    
    /**
     * Appends the value as the last OccurrenceId element
     */
    void addOccurrenceId(java.lang.String occurrenceId);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith OccurrenceId element
     */
    org.apache.xmlbeans.XmlToken insertNewOccurrenceId(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last OccurrenceId element
     */
    org.apache.xmlbeans.XmlToken addNewOccurrenceId();
    
    /**
     * Removes the ith OccurrenceId element
     */
    void removeOccurrenceId(int i);
    
    /**
     * Gets a list of all Class1 elements
     */
    java.util.List<java.lang.String> getClass1List();
    
    /**
     * Gets array of all Class1 elements
     */
    java.lang.String[] getClass1Array();
    
    /**
     * Gets ith Class1 element
     */
    java.lang.String getClass1Array(int i);
    
    /**
     * Gets (as xml) a list of all Class1 elements
     */
    java.util.List<org.apache.xmlbeans.XmlToken> xgetClass1List();
    
    /**
     * Gets (as xml) array of all Class1 elements
     */
    org.apache.xmlbeans.XmlToken[] xgetClass1Array();
    
    /**
     * Gets (as xml) ith Class1 element
     */
    org.apache.xmlbeans.XmlToken xgetClass1Array(int i);
    
    /**
     * Returns number of Class1 elements
     */
    int sizeOfClass1Array();
    
    /**
     * Sets array of all Class1 elements
     */
    void setClass1Array(java.lang.String[] class1Array);
    
    /**
     * Sets ith Class1 element
     */
    void setClass1Array(int i, java.lang.String class1);
    
    /**
     * Sets (as xml) array of all Class1 elements
     */
    void xsetClass1Array(org.apache.xmlbeans.XmlToken[] class1Array);
    
    /**
     * Sets (as xml) ith Class1 element
     */
    void xsetClass1Array(int i, org.apache.xmlbeans.XmlToken class1);
    
    /**
     * Inserts the value as the ith Class1 element
     */
    void insertClass1(int i, java.lang.String class1);
    
    /**
     * Appends the value as the last Class1 element
     */
    void addClass1(java.lang.String class1);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith Class1 element
     */
    org.apache.xmlbeans.XmlToken insertNewClass1(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last Class1 element
     */
    org.apache.xmlbeans.XmlToken addNewClass1();
    
    /**
     * Removes the ith Class1 element
     */
    void removeClass1(int i);
    
    /**
     * Gets a list of all ServiceId elements
     */
    java.util.List<java.lang.String> getServiceIdList();
    
    /**
     * Gets array of all ServiceId elements
     */
    java.lang.String[] getServiceIdArray();
    
    /**
     * Gets ith ServiceId element
     */
    java.lang.String getServiceIdArray(int i);
    
    /**
     * Gets (as xml) a list of all ServiceId elements
     */
    java.util.List<org.apache.xmlbeans.XmlString> xgetServiceIdList();
    
    /**
     * Gets (as xml) array of all ServiceId elements
     */
    org.apache.xmlbeans.XmlString[] xgetServiceIdArray();
    
    /**
     * Gets (as xml) ith ServiceId element
     */
    org.apache.xmlbeans.XmlString xgetServiceIdArray(int i);
    
    /**
     * Returns number of ServiceId elements
     */
    int sizeOfServiceIdArray();
    
    /**
     * Sets array of all ServiceId elements
     */
    void setServiceIdArray(java.lang.String[] serviceIdArray);
    
    /**
     * Sets ith ServiceId element
     */
    void setServiceIdArray(int i, java.lang.String serviceId);
    
    /**
     * Sets (as xml) array of all ServiceId elements
     */
    void xsetServiceIdArray(org.apache.xmlbeans.XmlString[] serviceIdArray);
    
    /**
     * Sets (as xml) ith ServiceId element
     */
    void xsetServiceIdArray(int i, org.apache.xmlbeans.XmlString serviceId);
    
    /**
     * Inserts the value as the ith ServiceId element
     */
    void insertServiceId(int i, java.lang.String serviceId);
    
    /**
     * Appends the value as the last ServiceId element
     */
    void addServiceId(java.lang.String serviceId);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith ServiceId element
     */
    org.apache.xmlbeans.XmlString insertNewServiceId(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last ServiceId element
     */
    org.apache.xmlbeans.XmlString addNewServiceId();
    
    /**
     * Removes the ith ServiceId element
     */
    void removeServiceId(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * Creates an empty, unattached instance of this type through the context type loader.
         * Options are passed as null, so library defaults apply.
         */
        public static sysaVio.ProvideServicePermission newInstance()
        {
          // The cast is valid because the loader is asked for exactly this schema type. A loader
          // that does not know the type would make the cast or the lookup fail.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideServicePermission.type, null );
        }
        
        /**
         * Same as the no-argument form, but caller-supplied options control creation. A null here
         * behaves like the overload above.
         */
        public static sysaVio.ProvideServicePermission newInstance( XmlOptions options )
        {
          // The options are passed straight to the loader and are not copied or checked here.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideServicePermission.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static sysaVio.ProvideServicePermission parse( java.lang.String xmlAsString ) throws XmlException
        {
          // Parses the whole string as an instance of this type. Malformed XML, or a root that
          // does not fit the type, surfaces as an XmlException rather than a null result.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideServicePermission.type, null );
        }
        
        /**
         * String parse with caller options, such as validation or whitespace handling, applied by
         * the loader.
         */
        public static sysaVio.ProvideServicePermission parse( java.lang.String xmlAsString, XmlOptions options ) throws XmlException
        {
          // The returned object is a fresh tree. Changes to it never write back to the source
          // string.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideServicePermission.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static sysaVio.ProvideServicePermission parse( java.io.File file ) throws XmlException, java.io.IOException
        {
          // Reads and parses the file. I/O failures raise IOException and XML problems raise
          // XmlException, so callers must handle both.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideServicePermission.type, null );
        }
        
        /**
         * File parse with caller options.
         */
        public static sysaVio.ProvideServicePermission parse( java.io.File file, XmlOptions options ) throws XmlException, java.io.IOException
        {
          // The file is only read, never modified.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideServicePermission.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static sysaVio.ProvideServicePermission parse( java.net.URL u ) throws XmlException, java.io.IOException
        {
          // Opens and reads the URL's content before parsing. Network or access failures arrive as
          // IOException.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideServicePermission.type, null );
        }
        
        /**
         * URL parse with caller options.
         */
        public static sysaVio.ProvideServicePermission parse( java.net.URL u, XmlOptions options ) throws XmlException, java.io.IOException
        {
          // Same loader call as the no-options form, with options forwarded.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideServicePermission.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static sysaVio.ProvideServicePermission parse( java.io.InputStream is ) throws XmlException, java.io.IOException
        {
          // Consumes the stream. Closing it remains the caller's job, since nothing here closes
          // it.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideServicePermission.type, null );
        }
        
        /**
         * Stream parse with caller options, which may set the character encoding when the stream
         * does not declare one.
         */
        public static sysaVio.ProvideServicePermission parse( java.io.InputStream is, XmlOptions options ) throws XmlException, java.io.IOException
        {
          // Same loader call, with options forwarded.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideServicePermission.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static sysaVio.ProvideServicePermission parse( java.io.Reader r ) throws XmlException, java.io.IOException
        {
          // Character-based input, so encoding is already decided by whoever built the reader.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideServicePermission.type, null );
        }
        
        /**
         * Reader parse with caller options.
         */
        public static sysaVio.ProvideServicePermission parse( java.io.Reader r, XmlOptions options ) throws XmlException, java.io.IOException
        {
          // Same loader call, with options forwarded.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideServicePermission.type, options );
        }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static sysaVio.ProvideServicePermission parse( javax.xml.stream.XMLStreamReader sr ) throws XmlException
        {
          // Builds the object from a StAX reader's current position. No IOException is declared
          // because the reader owns the I/O.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideServicePermission.type, null );
        }
        
        /**
         * StAX parse with caller options.
         */
        public static sysaVio.ProvideServicePermission parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options ) throws XmlException
        {
          // Same loader call, with options forwarded.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideServicePermission.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static sysaVio.ProvideServicePermission parse( org.w3c.dom.Node node ) throws XmlException
        {
          // Builds the object from an existing DOM node. The resulting tree is separate from the
          // node.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideServicePermission.type, null );
        }
        
        /**
         * DOM parse with caller options.
         */
        public static sysaVio.ProvideServicePermission parse( org.w3c.dom.Node node, XmlOptions options ) throws XmlException
        {
          // Same loader call, with options forwarded.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideServicePermission.type, options );
        }
        
        /**
         * Parses from the library's own XMLInputStream abstraction. Stream errors are reported as
         * its XMLStreamException.
         */
        public static sysaVio.ProvideServicePermission parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Same pattern as the other parse overloads, with null options.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideServicePermission.type, null );
        }
        
        /**
         * XMLInputStream parse with caller options.
         */
        public static sysaVio.ProvideServicePermission parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Same loader call, with options forwarded.
          return (sysaVio.ProvideServicePermission) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideServicePermission.type, options );
        }
        
        /**
         * Returns a stream wrapper that checks events against this type as they are read. Nothing
         * is parsed into an object here.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Validation is tied to this interface's schema type, so feeding another type's content
          // will report errors.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideServicePermission.type, null );
        }
        
        /**
         * Validating wrapper with caller options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options ) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
          // Same loader call, with options forwarded.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideServicePermission.type, options );
        }
        
        /**
         * Private constructor. Factory only groups static methods and cannot be instantiated or
         * subclassed.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML allservices element type.
     */
    public interface AllServices extends XmlObject
    {
        /**
         * Separate handle in the same type system as the outer type. Both must resolve from the
         * same schema resources.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(AllServices.class.getClassLoader(), 
                "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("allservices7a01elemtype");
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory
        {
            /**
             * Creates an empty allservices element value. It is not attached to any permission
             * until passed to setAllServices on the outer type.
             */
            public static sysaVio.ProvideServicePermission.AllServices newInstance()
            {
              // Cast is valid because the loader is asked for exactly the AllServices type.
              return (sysaVio.ProvideServicePermission.AllServices) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideServicePermission.AllServices.type, null );
            }
            
            /**
             * Same as above with caller options. A null here acts like the no-argument form.
             */
            public static sysaVio.ProvideServicePermission.AllServices newInstance( XmlOptions options )
            {
              // Options are forwarded unchanged to the loader.
              return (sysaVio.ProvideServicePermission.AllServices) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideServicePermission.AllServices.type, options );
            }
            
            /**
             * Static-only holder. Instantiation is blocked.
             */
            private Factory() { } // No instance of this class allowed
        }
    }
}
