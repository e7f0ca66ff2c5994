/*
 * Defines the XmlBeans view of an element with four independently repeating child groups. These
 * are Identity entries of IdentityType, ExternalList entries, OtherIdentity entries and
 * AnonymousRequest entries; the last two groups are both typed as EmptyType. Each group has the
 * same operations: list and array reads, an indexed read, a size, whole-array and indexed sets,
 * insertNew, addNew and remove. An index in one group says nothing about positions in another. The
 * nested Factory creates or parses instances through the context type loader, always against the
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

import miveVik.EmptyType;
import miveVik.ExternalListDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.w3c.dom.Node;

public interface ConditionsType extends XmlObject {
  /**
   * Resolved once, at interface initialisation, by asking this interface's class loader for the
   * named schema type system and resolving the handle within it. Every Factory call hands this
   * value to the loader.
   */
  public static final SchemaType type =
      (SchemaType) XmlBeans.typeSystemForClassLoader(ConditionsType.class
          .getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("conditionstypeb938type");

  /**
   * getIdentityList and getIdentityArray expose the same entries. getIdentityArray(int) needs an
   * index from 0 to sizeOfIdentityArray() minus one.
   */
  public List<IdentityType> getIdentityList();

  public IdentityType[] getIdentityArray();

  public IdentityType getIdentityArray(int i);

  public int sizeOfIdentityArray();

  /**
   * Replaces all Identity entries at once; entries in the other three groups are left as they are.
   */
  public void setIdentityArray(IdentityType[] identityArray);

  public void setIdentityArray(int i, IdentityType identity);

  /**
   * Every group in this interface holds XML objects rather than simple values. New entries are
   * created in place by insertNew or addNew and returned to the caller to fill in.
   */
  public IdentityType insertNewIdentity(int i);

  public IdentityType addNewIdentity();

  /**
   * Later Identity entries move down one place: with entries [a, b, c], removeIdentity(0) leaves b
   * at index 0 and c at index 1.
   */
  public void removeIdentity(int i);

  /**
   * Entries here are the nested ExternalList type of ExternalListDocument, not the document type
   * itself.
   */
  public List<ExternalListDocument.ExternalList> getExternalListList();

  public ExternalListDocument.ExternalList[] getExternalListArray();

  public ExternalListDocument.ExternalList getExternalListArray(int i);

  public int sizeOfExternalListArray();

  public void setExternalListArray(ExternalListDocument.ExternalList[] externalListArray);

  public void setExternalListArray(int i, ExternalListDocument.ExternalList externalList);

  public ExternalListDocument.ExternalList insertNewExternalList(int i);

  public ExternalListDocument.ExternalList addNewExternalList();

  public void removeExternalList(int i);

  /**
   * OtherIdentity and AnonymousRequest both use EmptyType, so code that receives these objects
   * must keep track of which group's accessor produced them.
   */
  public List<EmptyType> getOtherIdentityList();

  public EmptyType[] getOtherIdentityArray();

  public EmptyType getOtherIdentityArray(int i);

  public int sizeOfOtherIdentityArray();

  public void setOtherIdentityArray(EmptyType[] otherIdentityArray);

  public void setOtherIdentityArray(int i, EmptyType otherIdentity);

  public EmptyType insertNewOtherIdentity(int i);

  public EmptyType addNewOtherIdentity();

  public void removeOtherIdentity(int i);

  /**
   * The AnonymousRequest group has the same shape as OtherIdentity, with its own separate indexes
   * and size.
   */
  public List<EmptyType> getAnonymousRequestList();

  public EmptyType[] getAnonymousRequestArray();

  public EmptyType getAnonymousRequestArray(int i);

  public int sizeOfAnonymousRequestArray();

  public void setAnonymousRequestArray(EmptyType[] anonymousRequestArray);

  public void setAnonymousRequestArray(int i, EmptyType anonymousRequest);

  public EmptyType insertNewAnonymousRequest(int i);

  public EmptyType addNewAnonymousRequest();

  public void removeAnonymousRequest(int i);

  /**
   * Holds the static creation and parsing entry points. Overloads that take no options pass null,
   * so the loader's defaults apply.
   */
  public static final class Factory {
    /**
     * Creates a new instance of this type without any parsing.
     */
    public static ConditionsType newInstance() {
      return (ConditionsType) XmlBeans.getContextTypeLoader().newInstance(
          ConditionsType.type, null);
    }

    public static ConditionsType newInstance(XmlOptions options) {
      return (ConditionsType) XmlBeans.getContextTypeLoader().newInstance(
          ConditionsType.type, options);
    }

    /**
     * @param xmlAsString the string value to parse
     */
    public static ConditionsType parse(java.lang.String xmlAsString)
        throws XmlException {
      // Parses the whole string as XML of this type; XML that cannot be parsed is reported as
      // XmlException.
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(
          xmlAsString, ConditionsType.type, null);
    }

    public static ConditionsType parse(java.lang.String xmlAsString,
        XmlOptions options) throws XmlException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(
          xmlAsString, ConditionsType.type, options);
    }

    /**
     * @param file the file from which to load an xml document
     */
    public static ConditionsType parse(File file) throws XmlException,
        IOException {
      // File, URL, InputStream and Reader sources can also raise IOException while being read,
      // separately from XmlException for bad content.
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(file,
          ConditionsType.type, null);
    }

    public static ConditionsType parse(File file, XmlOptions options)
        throws XmlException, IOException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(file,
          ConditionsType.type, options);
    }

    public static ConditionsType parse(URL u) throws XmlException,
        IOException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(u,
          ConditionsType.type, null);
    }

    public static ConditionsType parse(URL u, XmlOptions options)
        throws XmlException, IOException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(u,
          ConditionsType.type, options);
    }

    /**
     * @param is the InputStream from which to load an xml document
     */
    public static ConditionsType parse(InputStream is)
        throws XmlException, IOException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(is,
          ConditionsType.type, null);
    }

    public static ConditionsType parse(InputStream is,
        XmlOptions options) throws XmlException, IOException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(is,
          ConditionsType.type, options);
    }

    /**
     * @param r the Reader from which to load an xml document
     */
    public static ConditionsType parse(Reader r) throws XmlException,
        IOException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(r,
          ConditionsType.type, null);
    }

    public static ConditionsType parse(Reader r, XmlOptions options)
        throws XmlException, IOException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(r,
          ConditionsType.type, options);
    }

    /**
     * An already-open StAX reader is consumed here, so only XmlException is declared.
     */
    public static ConditionsType parse(XMLStreamReader sr)
        throws XmlException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(sr,
          ConditionsType.type, null);
    }

    public static ConditionsType parse(XMLStreamReader sr,
        XmlOptions options) throws XmlException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(sr,
          ConditionsType.type, options);
    }

    /**
     * Parses from an existing DOM node instead of raw text, so no IOException is declared.
     */
    public static ConditionsType parse(Node node)
        throws XmlException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(
          node, ConditionsType.type, null);
    }

    public static ConditionsType parse(Node node, XmlOptions options)
        throws XmlException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(
          node, ConditionsType.type, options);
    }

    /**
     * Uses the XmlBeans XMLInputStream type, whose read failures surface as that package's
     * XMLStreamException.
     */
    public static ConditionsType parse(XMLInputStream xis)
        throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(xis,
          ConditionsType.type, null);
    }

    public static ConditionsType parse(XMLInputStream xis,
        XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
      return (ConditionsType) XmlBeans.getContextTypeLoader().parse(xis,
          ConditionsType.type, options);
    }

    /**
     * Returns a stream wrapping xis that validates the events passing through it against this
     * type.
     */
    public static XMLInputStream newValidatingXMLInputStream(
        XMLInputStream xis) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
          xis, ConditionsType.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(
        XMLInputStream xis, XmlOptions options) throws XmlException,
        org.apache.xmlbeans.xml.stream.XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
          xis, ConditionsType.type, options);
    }

    private Factory() {
    } // No instance of this class allowed
  }
}
