/*
 * Declares the typed XMLBeans view of a document whose single root element holds a
 * BooleanPermission value, plus a Factory that creates or parses such documents. The static type
 * handle is resolved once when the interface is initialised, and every Factory method passes it to
 * the context type loader so that results can be cast to this interface. Callers read and write
 * the value either as a Java boolean or as the schema-typed BooleanPermission object through the
 * paired get/set and xget/xset accessors.
 */
package draroVex;

import sysaVio.BooleanPermission;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public interface ProvideWillingnessDocument extends XmlObject {
	/**
	 * Resolved once at class initialisation by looking up the handle in the named type system from
	 * this interface's own class loader; every Factory method hands this object to the loader as
	 * the expected document type.
	 */
	public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
			ProvideWillingnessDocument.class.getClassLoader(),
			"schemaorg_apache_xmlbeans.system.s845407024C6CAFA0EAB22E2B543956A6")
			.resolveHandle("providewillingness7824doctype");

	/**
	 * Returns the element's content converted to a plain Java boolean; use xgetProvideWillingness
	 * when the BooleanPermission object itself is needed.
	 */
	boolean getProvideWillingness();

	/**
	 * Returns the element as its BooleanPermission type rather than as a converted boolean.
	 */
	BooleanPermission xgetProvideWillingness();

	/**
	 * Writes a Java boolean as the element's content.
	 */
	void setProvideWillingness(boolean arg);

	/**
	 * The XML-typed counterpart of setProvideWillingness, taking the value from a
	 * BooleanPermission object.
	 */
	void xsetProvideWillingness(BooleanPermission arg);

	/**
	 * Each method delegates to XmlBeans.getContextTypeLoader(), so type lookup goes through the
	 * current thread's context class loader, and then casts the loader's result to this interface.
	 */
	public static final class Factory {
		/**
		 * Creates an empty document of this type, with null options so the loader's defaults
		 * apply.
		 */
		public static ProvideWillingnessDocument newInstance() {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader()
					.newInstance(ProvideWillingnessDocument.type, null);
		}

		/**
		 * Passes the caller's XmlOptions through to the loader unchanged.
		 */
		public static ProvideWillingnessDocument newInstance(XmlOptions options) {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader()
					.newInstance(ProvideWillingnessDocument.type, options);
		}

		/**
		 * Parses XML text using this document type as the expected type; malformed input surfaces
		 * as XmlException.
		 */
		public static ProvideWillingnessDocument parse(java.lang.String xmlAsString)
				throws org.apache.xmlbeans.XmlException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					ProvideWillingnessDocument.type, null);
		}

		public static ProvideWillingnessDocument parse(java.lang.String xmlAsString, XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString,
					ProvideWillingnessDocument.type, options);
		}

		/**
		 * The File, URL, InputStream and Reader overloads follow the same pattern and add
		 * IOException, because reading the source itself can fail.
		 */
		public static ProvideWillingnessDocument parse(java.io.File file)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(file,
					ProvideWillingnessDocument.type, null);
		}

		public static ProvideWillingnessDocument parse(java.io.File file, XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(file,
					ProvideWillingnessDocument.type, options);
		}

		public static ProvideWillingnessDocument parse(java.net.URL u)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(u,
					ProvideWillingnessDocument.type, null);
		}

		public static ProvideWillingnessDocument parse(java.net.URL u, XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(u,
					ProvideWillingnessDocument.type, options);
		}

		public static ProvideWillingnessDocument parse(java.io.InputStream is)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(is,
					ProvideWillingnessDocument.type, null);
		}

		public static ProvideWillingnessDocument parse(java.io.InputStream is, XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(is,
					ProvideWillingnessDocument.type, options);
		}

		public static ProvideWillingnessDocument parse(java.io.Reader r)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(r,
					ProvideWillingnessDocument.type, null);
		}

		public static ProvideWillingnessDocument parse(java.io.Reader r, XmlOptions options)
				throws org.apache.xmlbeans.XmlException, java.io.IOException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(r,
					ProvideWillingnessDocument.type, options);
		}

		/**
		 * The StAX and DOM overloads consume an already-open XMLStreamReader or an existing DOM
		 * node, so they declare only XmlException.
		 */
		public static ProvideWillingnessDocument parse(javax.xml.stream.XMLStreamReader sr)
				throws org.apache.xmlbeans.XmlException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(sr,
					ProvideWillingnessDocument.type, null);
		}

		public static ProvideWillingnessDocument parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(sr,
					ProvideWillingnessDocument.type, options);
		}

		public static ProvideWillingnessDocument parse(org.w3c.dom.Node node)
				throws org.apache.xmlbeans.XmlException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(node,
					ProvideWillingnessDocument.type, null);
		}

		public static ProvideWillingnessDocument parse(org.w3c.dom.Node node, XmlOptions options)
				throws org.apache.xmlbeans.XmlException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(node,
					ProvideWillingnessDocument.type, options);
		}

		/**
		 * Accepts the XMLBeans XMLInputStream API; errors from that stream surface as
		 * XMLStreamException alongside XmlException.
		 */
		public static ProvideWillingnessDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(xis,
					ProvideWillingnessDocument.type, null);
		}

		public static ProvideWillingnessDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis,
				XmlOptions options)
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return (ProvideWillingnessDocument) XmlBeans.getContextTypeLoader().parse(xis,
					ProvideWillingnessDocument.type, options);
		}

		/**
		 * Wraps the given stream so that its events are validated against this document type as
		 * the caller reads them, instead of building a document.
		 */
		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis)
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
					ProvideWillingnessDocument.type, null);
		}

		public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(
				org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options)
				throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
			return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
					ProvideWillingnessDocument.type, options);
		}

		private Factory() {
		} // No instance of this class allowed
	}
}
