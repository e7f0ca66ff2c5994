/*
 * Binds an XML document whose root element is an empty-content identity marker to typed Java
 * objects through Apache XMLBeans. The schema type is resolved once from a compiled type system
 * and shared by the factory methods. Those methods create a new document or parse one from
 * strings, files, URLs, byte or character streams, StAX readers, DOM nodes or XMLBeans input
 * streams. The root element is then read, replaced or created through the three accessors on the
 * document.
 */
package miveVik;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface OtherIdentityDocument extends XmlObject {
   /**
    * Loaded through this interface's own class loader when the interface is initialized; a failure
    * to resolve the handle stops every factory method from working.
    */
   SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(OtherIdentityDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("otheridentityd78cdoctype");

   /**
    * The root carries EmptyType, so the element's presence is its only content.
    */
   EmptyType getOtherIdentity();

   void setOtherIdentity(EmptyType otherIdentity);

   /**
    * Creates the root element inside this document and returns it, so a new document can be
    * completed without building an EmptyType first.
    */
   EmptyType addNewOtherIdentity();

   /**
    * Each method passes OtherIdentityDocument.type to the context type loader and casts the
    * returned object to this interface; the overloads without XmlOptions pass null so the loader's
    * defaults apply.
    */
   public static final class Factory {
      public static OtherIdentityDocument newInstance() {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().newInstance(OtherIdentityDocument.type, null);
      }

      public static OtherIdentityDocument newInstance(XmlOptions options) {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().newInstance(OtherIdentityDocument.type, options);
      }

      /**
       * Treats the String as XML markup; parse errors, or a root that does not match the type, are
       * reported as XmlException.
       */
      public static OtherIdentityDocument parse(String s) throws XmlException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(s, OtherIdentityDocument.type, null);
      }

      public static OtherIdentityDocument parse(String s, XmlOptions options) throws XmlException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(s, OtherIdentityDocument.type, options);
      }

      /**
       * The File overloads add IOException because the loader reads the file itself.
       */
      public static OtherIdentityDocument parse(File file) throws XmlException, IOException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(file, OtherIdentityDocument.type, null);
      }

      public static OtherIdentityDocument parse(File file, XmlOptions options) throws XmlException, IOException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(file, OtherIdentityDocument.type, options);
      }

      public static OtherIdentityDocument parse(URL url) throws XmlException, IOException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(url, OtherIdentityDocument.type, null);
      }

      public static OtherIdentityDocument parse(URL url, XmlOptions options) throws XmlException, IOException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(url, OtherIdentityDocument.type, options);
      }

      /**
       * The stream is read by the loader; the caller keeps ownership and decides when to close it.
       */
      public static OtherIdentityDocument parse(InputStream stream) throws XmlException, IOException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(stream, OtherIdentityDocument.type, null);
      }

      public static OtherIdentityDocument parse(InputStream stream, XmlOptions options) throws XmlException, IOException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(stream, OtherIdentityDocument.type, options);
      }

      public static OtherIdentityDocument parse(Reader reader) throws XmlException, IOException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(reader, OtherIdentityDocument.type, null);
      }

      public static OtherIdentityDocument parse(Reader reader, XmlOptions options) throws XmlException, IOException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(reader, OtherIdentityDocument.type, options);
      }

      public static OtherIdentityDocument parse(XMLStreamReader reader) throws XmlException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(reader, OtherIdentityDocument.type, null);
      }

      public static OtherIdentityDocument parse(XMLStreamReader reader, XmlOptions options) throws XmlException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(reader, OtherIdentityDocument.type, options);
      }

      /**
       * Builds the document from an existing DOM node rather than from text, so no character
       * decoding takes place.
       */
      public static OtherIdentityDocument parse(Node node) throws XmlException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(node, OtherIdentityDocument.type, null);
      }

      public static OtherIdentityDocument parse(Node node, XmlOptions options) throws XmlException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(node, OtherIdentityDocument.type, options);
      }

      public static OtherIdentityDocument parse(XMLInputStream stream) throws XmlException, XMLStreamException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(stream, OtherIdentityDocument.type, null);
      }

      public static OtherIdentityDocument parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
         return (OtherIdentityDocument) XmlBeans.getContextTypeLoader().parse(stream, OtherIdentityDocument.type, options);
      }

      /**
       * Wraps the stream so that its events are validated against the document type while they are
       * consumed, with no document object built.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, OtherIdentityDocument.type, null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, OtherIdentityDocument.type, options);
      }

      /**
       * The private constructor leaves Factory usable only through its static methods.
       */
      private Factory() {
      }
   }
}
