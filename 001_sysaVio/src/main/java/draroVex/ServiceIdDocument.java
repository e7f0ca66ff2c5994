/*
 * Declares the typed XMLBeans view of a document whose root element holds a single string value,
 * together with a Factory for creating and parsing such documents. The type handle is resolved
 * once at class initialisation and handed to the context type loader by every Factory method, so
 * each result can be cast to this interface. The value is reachable as a java.lang.String through
 * get/set or as an XmlString through xget/xset.
 */
package draroVex;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

public interface ServiceIdDocument extends XmlObject {
	/**
	 * Looked up once in the named type system from this interface's class loader;
	 * ProvideWillingnessDocument names the same type system string, so both resolve against one
	 * schema type system.
	 */
	public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
			ServiceIdDocument.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6").resolveHandle(
			"serviceidb85adoctype");

	/**
	 * Returns the element text converted to a Java String.
	 */
	java.lang.String getServiceId();

	/**
	 * Returns the XmlString object for the element, the schema-typed form of the same value.
	 */
	XmlString xgetServiceId();

	/**
	 * Writes a Java String as the element's text content.
	 */
	void setServiceId(java.lang.String arg);

	/**
	 * The XML-typed counterpart of setServiceId, taking the value from an XmlString.
	 */
	void xsetServiceId(XmlString arg);

	/**
	 * Every method here resolves through XmlBeans.getContextTypeLoader() and
	 * ServiceIdDocument.type; the overloads differ only in the input source and in whether caller
	 * options are passed.
	 */
	public static final class Factory {
		/**
		 * Builds an empty ServiceIdDocument with null options, meaning loader defaults.
		 */
		public static ServiceIdDocument newInstance() {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().newInstance(
					ServiceIdDocument.type, null);
		}

		public static ServiceIdDocument newInstance(XmlOptions options) {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().newInstance(
					ServiceIdDocument.type, options);
		}

		public static ServiceIdDocument parse(java.lang.String xmlAsString)
				throws org.apache.xmlbeans.XmlException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					ServiceIdDocument.type, null);
		}

		public static ServiceIdDocument parse(java.lang.String xmlAsString, XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					ServiceIdDocument.type, options);
		}

		/**
		 * File, URL, InputStream and Reader sources add IOException because reading the source can
		 * fail before any parsing happens.
		 */
		public static ServiceIdDocument parse(java.io.File file)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(file,
					ServiceIdDocument.type, null);
		}

		public static ServiceIdDocument parse(java.io.File file, XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(file,
					ServiceIdDocument.type, options);
		}

		public static ServiceIdDocument parse(java.net.URL u)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(u,
					ServiceIdDocument.type, null);
		}

		public static ServiceIdDocument parse(java.net.URL u, XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(u,
					ServiceIdDocument.type, options);
		}

		public static ServiceIdDocument parse(java.io.InputStream is)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(is,
					ServiceIdDocument.type, null);
		}

		public static ServiceIdDocument parse(java.io.InputStream is, XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(is,
					ServiceIdDocument.type, options);
		}

		public static ServiceIdDocument parse(java.io.Reader r)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(r,
					ServiceIdDocument.type, null);
		}

		public static ServiceIdDocument parse(java.io.Reader r, XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(r,
					ServiceIdDocument.type, options);
		}

		/**
		 * An XMLStreamReader or DOM node is consumed as given, so only XmlException is declared.
		 */
		public static ServiceIdDocument parse(javax.xml.stream.XMLStreamReader sr)
				throws org.apache.xmlbeans.XmlException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(sr,
					ServiceIdDocument.type, null);
		}

		public static ServiceIdDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(sr,
					ServiceIdDocument.type, options);
		}

		public static ServiceIdDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(node,
					ServiceIdDocument.type, null);
		}

		public static ServiceIdDocument parse(org.w3c.dom.Node node, XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(node,
					ServiceIdDocument.type, options);
		}

		/**
		 * Reads from the XMLBeans XMLInputStream API, whose own errors surface as
		 * XMLStreamException.
		 */
		public static ServiceIdDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(xis,
					ServiceIdDocument.type, null);
		}

		public static ServiceIdDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				XmlOptions options)
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (ServiceIdDocument) XmlBeans.getContextTypeLoader().parse(xis,
					ServiceIdDocument.type, options);
		}

		/**
		 * Returns a wrapped stream that validates its events against ServiceIdDocument.type while
		 * the caller reads them.
		 */
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
					ServiceIdDocument.type, null);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
					ServiceIdDocument.type, options);
		}

		private Factory() {
		} // No instance of this class allowed
	}
}
