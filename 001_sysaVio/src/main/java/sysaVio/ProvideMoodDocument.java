/*
 * Maps an XML document whose root is one "provide-mood" element onto a Java interface using Apache
 * XMLBeans. The element can be reached two ways: getProvideMood and setProvideMood exchange a
 * plain boolean, while xgetProvideMood and xsetProvideMood exchange it as a BooleanPermission XML
 * value. The static type field holds this document's SchemaType, and each Factory method hands it
 * to the thread's context type loader, which creates or parses the document and returns it for
 * casting to this interface.
 */
package sysaVio;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one "provide-mood" element.
 */
public interface ProvideMoodDocument extends XmlObject
{
  /**
   * Evaluated once, when the interface is initialized, using this interface's class loader. The
   * type-system name and the handle string must both match the compiled schema resources for the
   * lookup to yield this document's type.
   */
  public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)XmlBeans.typeSystemForClassLoader(ProvideMoodDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providemoodb457doctype");
  
  /**
   * Gets the "provide-mood" element
   */
  boolean getProvideMood();
  
  /**
   * Gets (as xml) the "provide-mood" element
   */
  sysaVio.BooleanPermission xgetProvideMood();
  
  /**
   * Sets the "provide-mood" element
   */
  void setProvideMood(boolean provideMood);
  
  /**
   * Sets (as xml) the "provide-mood" element
   */
  void xsetProvideMood(sysaVio.BooleanPermission provideMood);
  
  /**
   * A factory class with static methods for creating instances
   * of this type.
   */
  
  public static final class Factory
  {
    /**
     * Returns a new, empty "provide-mood" document. Null options means the loader's defaults
     * apply.
     */
    public static sysaVio.ProvideMoodDocument newInstance() {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideMoodDocument.type, null );
    }
    
    /**
     * Identical to the no-argument form except that the given options are forwarded to the loader.
     */
    public static sysaVio.ProvideMoodDocument newInstance( XmlOptions options ) {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideMoodDocument.type, options );
    }
    
    /** @param xmlAsString the string value to parse */
    public static sysaVio.ProvideMoodDocument parse( java.lang.String xmlAsString )
      throws org.apache.xmlbeans.XmlException
    {
      // Each parse method below parses its source as this document's SchemaType through the
      // context type loader and casts the resulting XmlObject to this interface. Content that is
      // not well-formed XML ends in XmlException.
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideMoodDocument.type, null );
    }
    public static sysaVio.ProvideMoodDocument parse( java.lang.String xmlAsString, XmlOptions options )
      throws org.apache.xmlbeans.XmlException
    {
      // The only difference from the single-argument form is that options are forwarded instead of
      // null.
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideMoodDocument.type, options );
    }
    
    /** @param file the file from which to load an xml document */
    public static sysaVio.ProvideMoodDocument parse( java.io.File file )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      // Read failures on the file come back as IOException, while XML content errors come back as
      // XmlException.
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideMoodDocument.type, null );
    }
    public static sysaVio.ProvideMoodDocument parse( java.io.File file, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideMoodDocument.type, options );
    }
    
    /**
     * The loader fetches the URL contents itself, so failures to open or read them raise
     * IOException.
     */
    public static sysaVio.ProvideMoodDocument parse( java.net.URL u )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideMoodDocument.type, null );
    }
    public static sysaVio.ProvideMoodDocument parse( java.net.URL u, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideMoodDocument.type, options );
    }
    
    /**
     * Raw bytes are read here, so the encoding comes from the XML declaration or byte order mark.
     */
    public static sysaVio.ProvideMoodDocument parse( java.io.InputStream is )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideMoodDocument.type, null );
    }
    public static sysaVio.ProvideMoodDocument parse( java.io.InputStream is, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideMoodDocument.type, options );
    }
    
    /**
     * Characters from a Reader are already decoded, so a declared encoding does not change how
     * they are read.
     */
    public static sysaVio.ProvideMoodDocument parse( java.io.Reader r )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideMoodDocument.type, null );
    }
    public static sysaVio.ProvideMoodDocument parse( java.io.Reader r, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideMoodDocument.type, options );
    }
    
    /**
     * Takes its input as StAX events from an XMLStreamReader instead of text.
     */
    public static sysaVio.ProvideMoodDocument parse( javax.xml.stream.XMLStreamReader sr )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideMoodDocument.type, null );
    }
    public static sysaVio.ProvideMoodDocument parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideMoodDocument.type, options );
    }
    
    /**
     * Builds the document from a DOM node already in memory.
     */
    public static sysaVio.ProvideMoodDocument parse( org.w3c.dom.Node node )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideMoodDocument.type, null );
    }
    public static sysaVio.ProvideMoodDocument parse( org.w3c.dom.Node node, XmlOptions options )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideMoodDocument.type, options );
    }
    
    /**
     * Input comes from the XMLBeans XMLInputStream, which can also fail with XMLStreamException.
     */
    public static sysaVio.ProvideMoodDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideMoodDocument.type, null );
    }
    public static sysaVio.ProvideMoodDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return (sysaVio.ProvideMoodDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideMoodDocument.type, options );
    }
    
    /**
     * Returns a wrapping stream rather than a document. Events pulled through the returned stream
     * are validated against this document's SchemaType.
     */
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideMoodDocument.type, null );
    }
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideMoodDocument.type, options );
    }
    
    /**
     * The private constructor leaves Factory with only its static entry points.
     */
    private Factory() { } // No instance of this class allowed
  }
}
