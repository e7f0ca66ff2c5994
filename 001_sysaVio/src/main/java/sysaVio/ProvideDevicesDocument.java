/*
 * Binds an XML document whose single root element is "provide-devices" to a Java interface through
 * Apache XMLBeans. The static type field resolves this document's SchemaType once, and every
 * Factory method passes that same SchemaType to the current thread's context type loader, so the
 * object it creates or parses is typed as this document and can be cast to this interface. Callers
 * get an instance from Factory and then read, replace or append the root element through the
 * accessors, all of which deal in ProvideDevicePermission values.
 */
package sysaVio;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one "provide-devices" element.
 */
public interface ProvideDevicesDocument extends XmlObject
{
  /**
   * Runs once, when the interface is initialized. The lookup goes through this interface's own
   * class loader rather than the thread context loader. The two string arguments name the type
   * system and a handle inside it, and both must match the compiled schema resources on the
   * classpath for type to describe this document.
   */
  public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)XmlBeans.typeSystemForClassLoader(ProvideDevicesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providedevices73d3doctype");
  
  /**
   * Gets the "provide-devices" element
   */
  sysaVio.ProvideDevicePermission getProvideDevices();
  
  /**
   * Sets the "provide-devices" element
   */
  void setProvideDevices(sysaVio.ProvideDevicePermission provideDevices);
  
  /**
   * Appends and returns a new empty "provide-devices" element
   */
  sysaVio.ProvideDevicePermission addNewProvideDevices();
  
  /**
   * A factory class with static methods for creating instances
   * of this type.
   */
  
  public static final class Factory
  {
    /**
     * Creates an empty document of this type. Passing null options makes the loader use its
     * defaults.
     */
    public static sysaVio.ProvideDevicesDocument newInstance() {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideDevicesDocument.type, null );
    }
    
    /**
     * Same as the no-argument form, but the caller's XmlOptions go straight through to the loader.
     */
    public static sysaVio.ProvideDevicesDocument newInstance( XmlOptions options ) {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideDevicesDocument.type, options );
    }
    
    /** @param xmlAsString the string value to parse */
    public static sysaVio.ProvideDevicesDocument parse( java.lang.String xmlAsString )
      throws org.apache.xmlbeans.XmlException
    {
      // Every parse overload works the same way: the context type loader parses the source against
      // this document's SchemaType, and the XmlObject it returns is cast to this interface.
      // Malformed XML makes the loader throw XmlException.
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideDevicesDocument.type, null );
    }
    public static sysaVio.ProvideDevicesDocument parse( java.lang.String xmlAsString, XmlOptions options )
      throws org.apache.xmlbeans.XmlException
    {
      // Differs from the one-argument form only by forwarding options instead of null.
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideDevicesDocument.type, options );
    }
    
    /** @param file the file from which to load an xml document */
    public static sysaVio.ProvideDevicesDocument parse( java.io.File file )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      // The file is read by the loader. An IOException reports a failure to read, while an
      // XmlException reports a problem with the XML content.
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideDevicesDocument.type, null );
    }
    public static sysaVio.ProvideDevicesDocument parse( java.io.File file, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideDevicesDocument.type, options );
    }
    
    /**
     * The loader opens and reads the URL itself, so resource or network errors surface as
     * IOException.
     */
    public static sysaVio.ProvideDevicesDocument parse( java.net.URL u )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideDevicesDocument.type, null );
    }
    public static sysaVio.ProvideDevicesDocument parse( java.net.URL u, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideDevicesDocument.type, options );
    }
    
    /**
     * The input is bytes, so the XML declaration or byte order mark decides the character
     * encoding.
     */
    public static sysaVio.ProvideDevicesDocument parse( java.io.InputStream is )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideDevicesDocument.type, null );
    }
    public static sysaVio.ProvideDevicesDocument parse( java.io.InputStream is, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideDevicesDocument.type, options );
    }
    
    /**
     * A Reader delivers characters that are already decoded, so the encoding named in any XML
     * declaration is not used for decoding.
     */
    public static sysaVio.ProvideDevicesDocument parse( java.io.Reader r )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideDevicesDocument.type, null );
    }
    public static sysaVio.ProvideDevicesDocument parse( java.io.Reader r, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideDevicesDocument.type, options );
    }
    
    /**
     * Builds the document from the events of a StAX XMLStreamReader instead of raw text.
     */
    public static sysaVio.ProvideDevicesDocument parse( javax.xml.stream.XMLStreamReader sr )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideDevicesDocument.type, null );
    }
    public static sysaVio.ProvideDevicesDocument parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideDevicesDocument.type, options );
    }
    
    /**
     * Takes an existing DOM node as the source instead of text.
     */
    public static sysaVio.ProvideDevicesDocument parse( org.w3c.dom.Node node )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideDevicesDocument.type, null );
    }
    public static sysaVio.ProvideDevicesDocument parse( org.w3c.dom.Node node, XmlOptions options )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideDevicesDocument.type, options );
    }
    
    /**
     * Uses the XMLBeans XMLInputStream type, so errors from the stream arrive as
     * XMLStreamException alongside XmlException.
     */
    public static sysaVio.ProvideDevicesDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideDevicesDocument.type, null );
    }
    public static sysaVio.ProvideDevicesDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return (sysaVio.ProvideDevicesDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideDevicesDocument.type, options );
    }
    
    /**
     * Builds no document. It wraps the given stream so that events read through the returned
     * stream are checked against this document's SchemaType.
     */
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideDevicesDocument.type, null );
    }
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideDevicesDocument.type, options );
    }
    
    /**
     * With the constructor private, the static methods are the only way to use Factory.
     */
    private Factory() { } // No instance of this class allowed
  }
}
