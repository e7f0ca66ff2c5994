/*
 * Defines the XmlBeans view of an element with two repeating child groups, One entries of OneType
 * and Many entries of ManyType, plus a Factory that creates or parses instances. Each group is
 * handled only through XML objects. Callers read by list, array or index, replace entries, create
 * new ones in place with insertNew or addNew, or remove them. The two groups keep separate
 * zero-based indexes. Every Factory method resolves through the context type loader against the
 * shared static type.
 */
package quareNix;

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

public interface IdentityType extends XmlObject {
  /**
   * Resolved once, at interface initialisation, by loading the named type system with this
   * interface's class loader and resolving the handle within it. All Factory methods pass it on.
   */
  public static final SchemaType type =
      (SchemaType) XmlBeans.typeSystemForClassLoader(IdentityType.class
          .getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("identitytype4fb2type");

  /**
   * getOneList and getOneArray return the same entries; sizeOfOneArray() bounds the index given to
   * getOneArray(int).
   */
  public List<OneType> getOneList();

  public OneType[] getOneArray();

  public OneType getOneArray(int i);

  public int sizeOfOneArray();

  /**
   * Replaces every One entry with the given array's contents and leaves the Many entries
   * untouched.
   */
  public void setOneArray(OneType[] oneArray);

  public void setOneArray(int i, OneType one);

  /**
   * Creates a new OneType at index i and moves the entry previously at i, and those after it, up
   * one place. With two entries, insertNewOne(1) moves the old second entry to index 2.
   */
  public OneType insertNewOne(int i);

  /**
   * Appends a new OneType and returns it, so the caller fills it in through the returned object.
   */
  public OneType addNewOne();

  /**
   * Entries after i move down one place, so an index held from before the call may now name a
   * different entry.
   */
  public void removeOne(int i);

  /**
   * The Many group works exactly like the One group but has its own indexes and size.
   */
  public List<ManyType> getManyList();

  public ManyType[] getManyArray();

  public ManyType getManyArray(int i);

  public int sizeOfManyArray();

  public void setManyArray(ManyType[] manyArray);

  public void setManyArray(int i, ManyType many);

  public ManyType insertNewMany(int i);

  public ManyType addNewMany();

  public void removeMany(int i);

  /**
   * Static creation and parsing entry points. Overloads without options pass null, so the loader's
   * defaults apply.
   */
  public static final class Factory {
    /**
     * Creates a new instance without parsing anything.
     */
    public static IdentityType newInstance() {
      return (IdentityType) XmlBeans.getContextTypeLoader().newInstance(
          IdentityType.type, null);
    }

    public static IdentityType newInstance(XmlOptions options) {
      return (IdentityType) XmlBeans.getContextTypeLoader().newInstance(
          IdentityType.type, options);
    }

    /**
     * @param xmlAsString the string value to parse
     */
    public static IdentityType parse(java.lang.String xmlAsString)
        throws XmlException {
      // Parses the full string as XML of this type; text that cannot be parsed raises
      // XmlException.
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
          IdentityType.type, null);
    }

    public static IdentityType parse(java.lang.String xmlAsString,
        XmlOptions options) throws XmlException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(xmlAsString,
          IdentityType.type, options);
    }

    /**
     * @param file the file from which to load an xml document
     */
    public static IdentityType parse(File file) throws XmlException,
        IOException {
      // File, URL, InputStream and Reader sources may also fail with IOException while being read.
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(file,
          IdentityType.type, null);
    }

    public static IdentityType parse(File file, XmlOptions options)
        throws XmlException, IOException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(file,
          IdentityType.type, options);
    }

    public static IdentityType parse(URL u) throws XmlException,
        IOException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(u,
          IdentityType.type, null);
    }

    public static IdentityType parse(URL u, XmlOptions options)
        throws XmlException, IOException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(u,
          IdentityType.type, options);
    }

    /**
     * @param is the InputStream from which to load an xml document
     */
    public static IdentityType parse(InputStream is)
        throws XmlException, IOException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(is,
          IdentityType.type, null);
    }

    public static IdentityType parse(InputStream is,
        XmlOptions options) throws XmlException, IOException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(is,
          IdentityType.type, options);
    }

    /**
     * @param r the Reader from which to load an xml document
     */
    public static IdentityType parse(Reader r) throws XmlException,
        IOException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(r,
          IdentityType.type, null);
    }

    public static IdentityType parse(Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(r,
          IdentityType.type, options);
    }

    public static IdentityType parse(XMLStreamReader sr)
        throws XmlException {
      // An open StAX reader supplies the events here, so only XmlException is declared.
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(sr,
          IdentityType.type, null);
    }

    public static IdentityType parse(XMLStreamReader sr,
        XmlOptions options) throws XmlException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(sr,
          IdentityType.type, options);
    }

    public static IdentityType parse(Node node)
        throws XmlException {
      // Parses from an existing DOM node rather than from text.
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(
          node, IdentityType.type, null);
    }

    public static IdentityType parse(Node node, XmlOptions options)
        throws XmlException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(
          node, IdentityType.type, options);
    }

    public static IdentityType parse(XMLInputStream xis)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Uses the XmlBeans XMLInputStream type, whose failures surface as that package's
      // XMLStreamException.
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(xis,
          IdentityType.type, null);
    }

    public static IdentityType parse(XMLInputStream xis,
        XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (IdentityType) XmlBeans.getContextTypeLoader().parse(xis,
          IdentityType.type, options);
    }

    public static XMLInputStream newValidatingXMLInputStream(
        XMLInputStream xis) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      // Wraps xis so that the events read through it are validated against this type.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
          IdentityType.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(
        XMLInputStream xis, XmlOptions options) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
          IdentityType.type, options);
    }

    private Factory() {
    } // No instance of this class allowed
  }
}
