/*
 * Ties an XML document with a single "provide-note" root element to a Java interface via Apache
 * XMLBeans. The element is exposed both as a plain boolean, through getProvideNote and
 * setProvideNote, and as a BooleanPermission XML value, through xgetProvideNote and
 * xsetProvideNote. The static type field holds this document's SchemaType, and every Factory
 * method passes it to the current thread's context type loader. That loader creates or parses the
 * document, and the result is cast to this interface.
 */
package sysaVio;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one "provide-note" element.
 */
public interface ProvideNoteDocument extends XmlObject
{
  /**
   * Resolved once, at interface initialization, using the class loader that loaded this interface.
   * Both the type-system name and the handle must correspond to the compiled schema resources for
   * type to be this document's schema type.
   */
  public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)XmlBeans.typeSystemForClassLoader(ProvideNoteDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("providenote2a92doctype");
  
  /**
   * Gets the "provide-note" element
   */
  boolean getProvideNote();
  
  /**
   * Gets (as xml) the "provide-note" element
   */
  sysaVio.BooleanPermission xgetProvideNote();
  
  /**
   * Sets the "provide-note" element
   */
  void setProvideNote(boolean provideNote);
  
  /**
   * Sets (as xml) the "provide-note" element
   */
  void xsetProvideNote(sysaVio.BooleanPermission provideNote);
  
  /**
   * A factory class with static methods for creating instances
   * of this type.
   */
  
  public static final class Factory
  {
    /**
     * Produces an empty "provide-note" document. With null options, the loader falls back to its
     * defaults.
     */
    public static sysaVio.ProvideNoteDocument newInstance() {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideNoteDocument.type, null );
    }
    
    /**
     * Works like the no-argument form but passes the caller's options to the loader.
     */
    public static sysaVio.ProvideNoteDocument newInstance( XmlOptions options ) {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().newInstance( sysaVio.ProvideNoteDocument.type, options );
    }
    
    /** @param xmlAsString the string value to parse */
    public static sysaVio.ProvideNoteDocument parse( java.lang.String xmlAsString )
      throws org.apache.xmlbeans.XmlException
    {
      // All parse overloads share one path: the context type loader reads the source as this
      // document's SchemaType, and the XmlObject it returns is cast to this interface. Input that
      // is not well-formed XML raises XmlException.
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideNoteDocument.type, null );
    }
    public static sysaVio.ProvideNoteDocument parse( java.lang.String xmlAsString, XmlOptions options )
      throws org.apache.xmlbeans.XmlException
    {
      // Forwards options where the one-argument form passes null.
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, sysaVio.ProvideNoteDocument.type, options );
    }
    
    /** @param file the file from which to load an xml document */
    public static sysaVio.ProvideNoteDocument parse( java.io.File file )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      // IOException signals trouble reading the file, and XmlException signals trouble with its
      // XML.
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideNoteDocument.type, null );
    }
    public static sysaVio.ProvideNoteDocument parse( java.io.File file, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( file, sysaVio.ProvideNoteDocument.type, options );
    }
    
    /**
     * The loader opens the URL itself, so connection or read problems show up as IOException.
     */
    public static sysaVio.ProvideNoteDocument parse( java.net.URL u )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideNoteDocument.type, null );
    }
    public static sysaVio.ProvideNoteDocument parse( java.net.URL u, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( u, sysaVio.ProvideNoteDocument.type, options );
    }
    
    /**
     * The stream supplies bytes, so the XML declaration or byte order mark determines the
     * encoding.
     */
    public static sysaVio.ProvideNoteDocument parse( java.io.InputStream is )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideNoteDocument.type, null );
    }
    public static sysaVio.ProvideNoteDocument parse( java.io.InputStream is, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( is, sysaVio.ProvideNoteDocument.type, options );
    }
    
    /**
     * The Reader hands over decoded characters, so a declared encoding is not applied again.
     */
    public static sysaVio.ProvideNoteDocument parse( java.io.Reader r )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideNoteDocument.type, null );
    }
    public static sysaVio.ProvideNoteDocument parse( java.io.Reader r, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, java.io.IOException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( r, sysaVio.ProvideNoteDocument.type, options );
    }
    
    /**
     * Builds the document from the StAX events of an XMLStreamReader.
     */
    public static sysaVio.ProvideNoteDocument parse( javax.xml.stream.XMLStreamReader sr )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideNoteDocument.type, null );
    }
    public static sysaVio.ProvideNoteDocument parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( sr, sysaVio.ProvideNoteDocument.type, options );
    }
    
    /**
     * The source is a DOM node that already exists rather than serialized text.
     */
    public static sysaVio.ProvideNoteDocument parse( org.w3c.dom.Node node )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideNoteDocument.type, null );
    }
    public static sysaVio.ProvideNoteDocument parse( org.w3c.dom.Node node, XmlOptions options )
      throws org.apache.xmlbeans.XmlException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( node, sysaVio.ProvideNoteDocument.type, options );
    }
    
    /**
     * The XMLBeans XMLInputStream is the source here, and it can add XMLStreamException to the
     * possible failures.
     */
    public static sysaVio.ProvideNoteDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideNoteDocument.type, null );
    }
    public static sysaVio.ProvideNoteDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return (sysaVio.ProvideNoteDocument) XmlBeans.getContextTypeLoader().parse( xis, sysaVio.ProvideNoteDocument.type, options );
    }
    
    /**
     * Creates no document. It returns a stream wrapping the given one, whose events are checked
     * against this document's SchemaType as they are read.
     */
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideNoteDocument.type, null );
    }
    public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
      throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, sysaVio.ProvideNoteDocument.type, options );
    }
    
    /**
     * The private constructor means Factory is used only through its static methods.
     */
    private Factory() { } // No instance of this class allowed
  }
}
