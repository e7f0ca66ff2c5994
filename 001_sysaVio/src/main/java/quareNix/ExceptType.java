/*
 * Defines the XmlBeans view of a type that carries two optional values: domain, held as an XML
 * string, and id, held as an XML anyURI. A Factory creates or parses instances of this type. Each
 * value has a plain Java String getter and setter, and an x-prefixed pair that works on the
 * schema-typed object. An isSet and unset pair tells whether the value is present and removes it.
 * So the id value can be handed over either as a String or as an XmlAnyURI. The Factory sends
 * every creation, parse and validation through the context type loader with the shared static
 * type.
 */
package quareNix;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlAnyURI;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.w3c.dom.Node;

public interface ExceptType extends XmlObject {
  /**
   * Resolved once, when the interface is initialised, by loading the named schema type system
   * through this interface's class loader and resolving the handle inside it. Each Factory method
   * passes it so that results are built and checked as this type.
   */
  public static final SchemaType type =
      (SchemaType) XmlBeans.typeSystemForClassLoader(ExceptType.class
          .getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("excepttypedf77type");

  /**
   * Gets the value of domain.
   */
  public java.lang.String getDomain();

  /**
   * Gets the value of domain.
   */
  public XmlString xgetDomain();

  /**
   * Returns true if domain has been set, false otherwise
   */
  public boolean isSetDomain();

  /**
   * Sets the value of domain.
   */
  public void setDomain(java.lang.String domain);

  /**
   * Sets the value of domain.
   */
  public void xsetDomain(XmlString domain);

  /**
   * Unsets domain.
   */
  public void unsetDomain();

  /**
   * Gets the value of id.
   */
  public java.lang.String getId();

  /**
   * Gets the value of id.
   */
  public XmlAnyURI xgetId();

  /**
   * Returns true if id has been set, false otherwise
   */
  public boolean isSetId();

  /**
   * Sets the value of id.
   */
  public void setId(java.lang.String id);

  /**
   * Sets the value of id.
   */
  public void xsetId(XmlAnyURI id);

  /**
   * Unsets id.
   */
  public void unsetId();

  /**
   * Static entry points for creating and parsing instances. Each overload without options passes
   * null, leaving the loader's default options in effect.
   */
  public static final class Factory {
    /**
     * Creates a new instance of this type without parsing input, so domain and id are read through
     * isSetDomain and isSetId to see whether they are present.
     */
    public static ExceptType newInstance() {
      return (ExceptType) XmlBeans.getContextTypeLoader().newInstance(
          ExceptType.type, null);
    }

    /**
     * Same as the no-argument form, but the given options steer how the loader builds the
     * instance.
     */
    public static ExceptType newInstance(XmlOptions options) {
      return (ExceptType) XmlBeans.getContextTypeLoader().newInstance(
          ExceptType.type, options);
    }

    /**
     * @param xmlAsString the string value to parse
     */
    public static ExceptType parse(java.lang.String xmlAsString)
        throws XmlException {
      // Reads the whole string as XML of this type; text that cannot be parsed is reported as
      // XmlException.
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
          ExceptType.type, null);
    }

    public static ExceptType parse(java.lang.String xmlAsString,
        XmlOptions options) throws XmlException {
      // The options overloads differ only in passing the caller's options instead of null.
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
          ExceptType.type, options);
    }

    /**
     * @param file the file from which to load an xml document
     */
    public static ExceptType parse(File file) throws XmlException,
        IOException {
      // Reading a file can fail with IOException as well as XmlException, so callers handle both.
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(file,
          ExceptType.type, null);
    }

    public static ExceptType parse(File file, XmlOptions options)
        throws XmlException, IOException {
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(file,
          ExceptType.type, options);
    }

    public static ExceptType parse(URL u) throws XmlException,
        IOException {
      // Fetches and parses the document at the given URL, so network or stream failures arrive as
      // IOException.
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(u,
          ExceptType.type, null);
    }

    public static ExceptType parse(URL u, XmlOptions options)
        throws XmlException, IOException {
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(u,
          ExceptType.type, options);
    }

    /**
     * @param is the InputStream from which to load an xml document
     */
    public static ExceptType parse(InputStream is)
        throws XmlException, IOException {
      // Parses from the caller's stream; closing it is left to the code that opened it.
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(is,
          ExceptType.type, null);
    }

    public static ExceptType parse(InputStream is,
        XmlOptions options) throws XmlException, IOException {
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(is,
          ExceptType.type, options);
    }

    /**
     * @param r the Reader from which to load an xml document
     */
    public static ExceptType parse(Reader r) throws XmlException,
        IOException {
      // Reader input is already decoded into characters, unlike the InputStream overload, which
      // receives raw bytes.
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(r,
          ExceptType.type, null);
    }

    public static ExceptType parse(Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(r,
          ExceptType.type, options);
    }

    public static ExceptType parse(XMLStreamReader sr)
        throws XmlException {
      // Consumes events from an open StAX reader, so only XmlException is declared.
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(sr,
          ExceptType.type, null);
    }

    public static ExceptType parse(XMLStreamReader sr,
        XmlOptions options) throws XmlException {
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(sr,
          ExceptType.type, options);
    }

    public static ExceptType parse(Node node)
        throws XmlException {
      // Parses from a DOM node the caller already holds instead of from text.
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(node,
          ExceptType.type, null);
    }

    public static ExceptType parse(Node node, XmlOptions options)
        throws XmlException {
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(node,
          ExceptType.type, options);
    }

    public static ExceptType parse(XMLInputStream xis)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Takes the XmlBeans XMLInputStream type, whose failures arrive as that package's
      // XMLStreamException.
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(xis,
          ExceptType.type, null);
    }

    public static ExceptType parse(XMLInputStream xis,
        XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (ExceptType) XmlBeans.getContextTypeLoader().parse(xis,
          ExceptType.type, options);
    }

    public static XMLInputStream newValidatingXMLInputStream(
        XMLInputStream xis) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Wraps xis so that the events read through it are validated against this type.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
          ExceptType.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(
        XMLInputStream xis, XmlOptions options) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
          ExceptType.type, options);
    }

    private Factory() {
    } // No instance of this class allowed
  }
}
