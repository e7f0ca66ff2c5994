/*
 * Defines the XmlBeans view of an element that holds a repeating sequence of SubHandling values,
 * plus a Factory that creates or parses such elements. Callers read and edit the sequence in one
 * of two ways. The plain methods use SubHandling.Enum values, while the x-prefixed methods use the
 * SubHandling XML objects themselves. Both kinds address entries by zero-based index. Every
 * Factory method passes the shared static type to the context type loader, so creation, parsing
 * and validation all target this one schema type.
 */
package quareNix;

import sysaVio.SubHandlingDocument;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.w3c.dom.Node;

public interface ActionsType extends XmlObject {
  /**
   * Resolved once, when the interface is first initialised. It loads the named schema type system
   * through this interface's own class loader and resolves the handle inside it. Each Factory
   * method passes this value so the loader builds or checks objects of exactly this type.
   */
  public static final SchemaType type =
      (SchemaType) XmlBeans.typeSystemForClassLoader(ActionsType.class
          .getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("actionstype6605type");

  /**
   * The List form and the array form return the same entries. The indexed read
   * getSubHandlingArray(int) takes an index from 0 to sizeOfSubHandlingArray() minus one, so with
   * three entries the valid indexes are 0, 1 and 2.
   */
  public List<SubHandlingDocument.SubHandling.Enum> getSubHandlingList();

  public SubHandlingDocument.SubHandling.Enum[] getSubHandlingArray();

  public SubHandlingDocument.SubHandling.Enum getSubHandlingArray(int i);

  /**
   * The x-prefixed readers return SubHandling XML objects rather than their Enum values, so
   * callers can work with each entry's XML as well as its value.
   */
  public List<SubHandlingDocument.SubHandling> xgetSubHandlingList();

  public SubHandlingDocument.SubHandling[] xgetSubHandlingArray();

  public SubHandlingDocument.SubHandling xgetSubHandlingArray(int i);

  public int sizeOfSubHandlingArray();

  /**
   * Passing a whole array replaces every existing entry; the indexed overload changes one entry in
   * place.
   */
  public void setSubHandlingArray(SubHandlingDocument.SubHandling.Enum[] enumArray);

  public void setSubHandlingArray(int i, SubHandlingDocument.SubHandling.Enum subHandling);

  public void xsetSubHandlingArray(SubHandlingDocument.SubHandling[] subHandlingArray);

  public void xsetSubHandlingArray(int i, SubHandlingDocument.SubHandling subHandling);

  /**
   * insertSubHandling moves the entry at i and every later entry up by one, so inserting v at 0
   * into [a, b] gives [v, a, b]. addSubHandling appends at the end instead.
   */
  public void insertSubHandling(int i, SubHandlingDocument.SubHandling.Enum subHandling);

  public void addSubHandling(SubHandlingDocument.SubHandling.Enum subHandling);

  /**
   * Creates a new SubHandling element at position i and returns it, so the caller sets its content
   * on the returned object rather than passing a value in.
   */
  public SubHandlingDocument.SubHandling insertNewSubHandling(int i);

  public SubHandlingDocument.SubHandling addNewSubHandling();

  /**
   * Later entries move down by one place, so any index read before this call may point at a
   * different entry afterwards.
   */
  public void removeSubHandling(int i);

  /**
   * Gathers the static creation and parsing entry points. Each overload that takes no options
   * passes null, which leaves the loader's default options in force.
   */
  public static final class Factory {
    /**
     * Builds a new instance of this type without parsing any XML.
     */
    public static ActionsType newInstance() {
      return (ActionsType) XmlBeans.getContextTypeLoader().newInstance(
          ActionsType.type, null);
    }

    public static ActionsType newInstance(XmlOptions options) {
      return (ActionsType) XmlBeans.getContextTypeLoader().newInstance(
          ActionsType.type, options);
    }

    /**
     * @param xmlAsString the string value to parse
     */
    public static ActionsType parse(java.lang.String xmlAsString)
        throws XmlException {
      // Parses the whole string as XML of this type; input that cannot be parsed is reported as
      // XmlException.
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
          ActionsType.type, null);
    }

    public static ActionsType parse(java.lang.String xmlAsString,
        XmlOptions options) throws XmlException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
          ActionsType.type, options);
    }

    /**
     * @param file the file from which to load an xml document
     */
    public static ActionsType parse(File file) throws XmlException,
        IOException {
      // The File, URL, InputStream and Reader overloads can also fail with IOException while
      // reading the source, separately from XmlException for the content.
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(file,
          ActionsType.type, null);
    }

    public static ActionsType parse(File file, XmlOptions options)
        throws XmlException, IOException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(file,
          ActionsType.type, options);
    }

    public static ActionsType parse(URL u) throws XmlException,
        IOException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(u,
          ActionsType.type, null);
    }

    public static ActionsType parse(URL u, XmlOptions options)
        throws XmlException, IOException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(u,
          ActionsType.type, options);
    }

    /**
     * @param is the InputStream from which to load an xml document
     */
    public static ActionsType parse(InputStream is)
        throws XmlException, IOException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(is,
          ActionsType.type, null);
    }

    public static ActionsType parse(InputStream is,
        XmlOptions options) throws XmlException, IOException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(is,
          ActionsType.type, options);
    }

    /**
     * @param r the Reader from which to load an xml document
     */
    public static ActionsType parse(Reader r) throws XmlException,
        IOException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(r,
          ActionsType.type, null);
    }

    public static ActionsType parse(Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(r,
          ActionsType.type, options);
    }

    /**
     * The XMLStreamReader and DOM Node overloads read from a source the caller already holds, so
     * they declare no IOException.
     */
    public static ActionsType parse(XMLStreamReader sr)
        throws XmlException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(sr,
          ActionsType.type, null);
    }

    public static ActionsType parse(XMLStreamReader sr,
        XmlOptions options) throws XmlException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(sr,
          ActionsType.type, options);
    }

    public static ActionsType parse(Node node)
        throws XmlException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(node,
          ActionsType.type, null);
    }

    public static ActionsType parse(Node node, XmlOptions options)
        throws XmlException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(node,
          ActionsType.type, options);
    }

    /**
     * Reads from the XmlBeans XMLInputStream type, whose failures arrive as that package's
     * XMLStreamException.
     */
    public static ActionsType parse(XMLInputStream xis)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(xis,
          ActionsType.type, null);
    }

    public static ActionsType parse(XMLInputStream xis,
        XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (ActionsType) XmlBeans.getContextTypeLoader().parse(xis,
          ActionsType.type, options);
    }

    /**
     * Wraps the given stream so that the events read through it are validated against this type.
     */
    public static XMLInputStream newValidatingXMLInputStream(
        XMLInputStream xis) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
          ActionsType.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(
        XMLInputStream xis, XmlOptions options) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
          ActionsType.type, options);
    }

    private Factory() {
    } // No instance of this class allowed
  }
}
