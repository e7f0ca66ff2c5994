/*
 * Binds an XML document whose root element holds an external list of anchor entries to typed Java
 * objects through Apache XMLBeans. Both interfaces resolve their schema type once, through their
 * own class loader, from the same compiled type system, and every factory method hands that type
 * to the context type loader. Callers obtain a document from Factory.newInstance or one of the
 * parse overloads, then reach the root through getExternalList, or create it with
 * addNewExternalList, and edit its entries through the indexed accessors of ExternalList.
 */
package miveVik;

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
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface ExternalListDocument extends XmlObject {
   /**
    * Resolved once, when the interface is first initialized, and shared by every factory call
    * below. If the named type system or handle cannot be found on this class loader,
    * initialization of the interface fails and no factory method can run.
    */
   SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ExternalListDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("externallistde3fdoctype");

   ExternalList getExternalList();

   void setExternalList(ExternalList externalList);

   /**
    * Creates an empty root element in place and returns it, so a new document can be filled
    * without building an ExternalList separately and passing it to setExternalList.
    */
   ExternalList addNewExternalList();

   /**
    * Each method delegates to the type loader of the current thread's context class loader with
    * ExternalListDocument.type, and casts the result to this interface.
    */
   public static final class Factory {
      public static ExternalListDocument newInstance() {
         // Passing null for the options makes the loader use its default options.
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().newInstance(ExternalListDocument.type, null);
      }

      public static ExternalListDocument newInstance(XmlOptions options) {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().newInstance(ExternalListDocument.type, options);
      }

      /**
       * The String is read as XML markup, not as a path or URL; malformed input or a root that
       * does not fit the type surfaces as XmlException.
       */
      public static ExternalListDocument parse(String s) throws XmlException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(s, ExternalListDocument.type, null);
      }

      public static ExternalListDocument parse(String s, XmlOptions options) throws XmlException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(s, ExternalListDocument.type, options);
      }

      public static ExternalListDocument parse(File file) throws XmlException, IOException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(file, ExternalListDocument.type, null);
      }

      public static ExternalListDocument parse(File file, XmlOptions options) throws XmlException, IOException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(file, ExternalListDocument.type, options);
      }

      public static ExternalListDocument parse(URL url) throws XmlException, IOException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(url, ExternalListDocument.type, null);
      }

      public static ExternalListDocument parse(URL url, XmlOptions options) throws XmlException, IOException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(url, ExternalListDocument.type, options);
      }

      public static ExternalListDocument parse(InputStream stream) throws XmlException, IOException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(stream, ExternalListDocument.type, null);
      }

      public static ExternalListDocument parse(InputStream stream, XmlOptions options) throws XmlException, IOException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(stream, ExternalListDocument.type, options);
      }

      public static ExternalListDocument parse(Reader reader) throws XmlException, IOException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(reader, ExternalListDocument.type, null);
      }

      public static ExternalListDocument parse(Reader reader, XmlOptions options) throws XmlException, IOException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(reader, ExternalListDocument.type, options);
      }

      /**
       * Reads from the StAX reader's current position, so the caller must have positioned it
       * before the call.
       */
      public static ExternalListDocument parse(XMLStreamReader reader) throws XmlException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(reader, ExternalListDocument.type, null);
      }

      public static ExternalListDocument parse(XMLStreamReader reader, XmlOptions options) throws XmlException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(reader, ExternalListDocument.type, options);
      }

      public static ExternalListDocument parse(Node node) throws XmlException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(node, ExternalListDocument.type, null);
      }

      public static ExternalListDocument parse(Node node, XmlOptions options) throws XmlException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(node, ExternalListDocument.type, options);
      }

      public static ExternalListDocument parse(XMLInputStream stream) throws XmlException, XMLStreamException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(stream, ExternalListDocument.type, null);
      }

      public static ExternalListDocument parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
         return (ExternalListDocument) XmlBeans.getContextTypeLoader().parse(stream, ExternalListDocument.type, options);
      }

      /**
       * Returns a wrapper stream that checks events against this document type as they are read,
       * instead of building a document object.
       */
      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, ExternalListDocument.type, null);
      }

      public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
         return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, ExternalListDocument.type, options);
      }

      /**
       * A private constructor keeps Factory a holder of static methods that is never instantiated.
       */
      private Factory() {
      }
   }

   /**
    * Root element content: an ordered, repeatable sequence of AnchorType entries.
    */
   public interface ExternalList extends XmlObject {
      /**
       * Resolved from the same type system as the document type, but under its own handle.
       */
      SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ExternalList.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle("externallistdd0belemtype");

      /**
       * The List form and the array form expose the same entries; use the List when iterating or
       * editing by collection, the array when a snapshot is wanted.
       */
      List<AnchorType> getEntryList();

      AnchorType[] getEntryArray();

      /**
       * Valid indexes run from 0 to sizeOfEntryArray() - 1; the same range applies to the index
       * setter and to removeEntry.
       */
      AnchorType getEntryArray(int index);

      int sizeOfEntryArray();

      void setEntryArray(AnchorType[] entries);

      void setEntryArray(int index, AnchorType entry);

      /**
       * Inserts a new empty entry before the one at index and returns it; addNewEntry instead
       * appends after the last entry.
       */
      AnchorType insertNewEntry(int index);

      AnchorType addNewEntry();

      void removeEntry(int index);

      public static final class Factory {
         /**
          * Builds a free-standing ExternalList with the loader's default options; the overload
          * below accepts explicit options.
          */
         public static ExternalList newInstance() {
            return (ExternalList) XmlBeans.getContextTypeLoader().newInstance(ExternalList.type, null);
         }

         public static ExternalList newInstance(XmlOptions options) {
            return (ExternalList) XmlBeans.getContextTypeLoader().newInstance(ExternalList.type, options);
         }

         private Factory() {
         }
      }
   }
}
