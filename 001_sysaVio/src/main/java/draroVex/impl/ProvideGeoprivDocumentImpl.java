/*
 * Implements the provide-geopriv document over the XMLBeans store, exposing its single element as
 * a schema enumeration. Accessors synchronise on the store monitor and check that the object is
 * still attached before locating the first provide-geopriv child. Getters return null when the
 * element is missing, and setters add the element before writing the value.
 */
package draroVex.impl;

import javax.xml.namespace.QName;

import draroVex.ProvideGeoprivDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one provide-geopriv(@urn:oma:xml:prs:pres-rules)
 * element.
 * 
 * This is a complex type.
 */
public class ProvideGeoprivDocumentImpl extends XmlComplexContentImpl implements
		ProvideGeoprivDocument {
	/**
	 * Namespace and local name shared by every find and add call in this class.
	 */
	private static final QName PROVIDEGEOPRIV$0 = new QName(
			"urn:oma:xml:prs:pres-rules", "provide-geopriv");

	public ProvideGeoprivDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Gets the "provide-geopriv" element
	 */
	public ProvideGeoprivDocument.ProvideGeopriv.Enum getProvideGeopriv() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDEGEOPRIV$0, 0);
			if (target == null) {
				// Unlike the boolean documents, a missing element yields null rather than a
				// default constant, so callers must check for null.
				return null;
			}
			// The cast relies on the schema type producing ProvideGeopriv.Enum constants for this
			// element.
			return (ProvideGeoprivDocument.ProvideGeopriv.Enum) target
					.getEnumValue();
		}
	}

	/**
	 * Gets (as xml) the "provide-geopriv" element
	 */
	public ProvideGeoprivDocument.ProvideGeopriv xgetProvideGeopriv() {
		synchronized (monitor()) {
			check_orphaned();
			ProvideGeoprivDocument.ProvideGeopriv target = null;
			target = (ProvideGeoprivDocument.ProvideGeopriv) get_store().find_element_user(
					PROVIDEGEOPRIV$0, 0);
			return target;
		}
	}

	/**
	 * Sets the "provide-geopriv" element
	 */
	public void setProvideGeopriv(ProvideGeoprivDocument.ProvideGeopriv.Enum provideGeopriv) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDEGEOPRIV$0, 0);
			// The element is created on demand, so the first set on an empty document inserts
			// exactly one element and later calls overwrite it in place.
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(PROVIDEGEOPRIV$0);
			}
			target.setEnumValue(provideGeopriv);
		}
	}

	/**
	 * Sets (as xml) the "provide-geopriv" element
	 */
	public void xsetProvideGeopriv(ProvideGeoprivDocument.ProvideGeopriv provideGeopriv) {
		synchronized (monitor()) {
			check_orphaned();
			ProvideGeoprivDocument.ProvideGeopriv target = null;
			target = (ProvideGeoprivDocument.ProvideGeopriv) get_store().find_element_user(
					PROVIDEGEOPRIV$0, 0);
			if (target == null) {
				target = (ProvideGeoprivDocument.ProvideGeopriv) get_store().add_element_user(
						PROVIDEGEOPRIV$0);
			}
			// set copies the value of the given holder into the stored element; the argument
			// object itself is not attached.
			target.set(provideGeopriv);
		}
	}

	/**
	 * An XML provide-geopriv(@urn:oma:xml:prs:pres-rules).
	 * 
	 * This is an enumerated type.
	 */
	public static class ProvideGeoprivImpl extends JavaStringEnumerationHolderEx implements
			ProvideGeoprivDocument.ProvideGeopriv {
		/**
		 * Schema-typed holder for the enumeration value; the public constructor fixes the
		 * superclass's second argument to false, while the protected one lets subclasses choose
		 * it.
		 */
		public ProvideGeoprivImpl(SchemaType sType) {
			super(sType, false);
		}

		protected ProvideGeoprivImpl(SchemaType sType, boolean b) {
			super(sType, b);
		}
	}
}
