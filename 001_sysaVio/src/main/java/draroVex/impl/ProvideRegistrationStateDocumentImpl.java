/*
 * Stores and retrieves the provide-registration-state element of its document through the XMLBeans
 * store, as a Java boolean or as a BooleanPermission holder. Each method synchronises on monitor()
 * and calls check_orphaned() before touching the store, then locates the first matching child.
 * Missing elements read as false or null, and setters create them lazily.
 */
package draroVex.impl;

import sysaVio.BooleanPermission;

import javax.xml.namespace.QName;

import draroVex.ProvideRegistrationStateDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one provide-registration-state(@urn:oma:xml:prs:pres-rules)
 * element.
 * 
 * This is a complex type.
 */
public class ProvideRegistrationStateDocumentImpl extends XmlComplexContentImpl implements
		ProvideRegistrationStateDocument {
	/**
	 * Name of the managed element in the pres-rules namespace; all four accessors look it up by
	 * this value.
	 */
	private static final QName PROVIDEREGISTRATIONSTATE$0 = new QName(
			"urn:oma:xml:prs:pres-rules", "provide-registration-state");

	public ProvideRegistrationStateDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Gets the "provide-registration-state" element
	 */
	public boolean getProvideRegistrationState() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDEREGISTRATIONSTATE$0,
					0);
			if (target == null) {
				return false;
			}
			// Converts the stored lexical value to a boolean through the simple-value API.
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "provide-registration-state" element
	 */
	public BooleanPermission xgetProvideRegistrationState() {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(
					PROVIDEREGISTRATIONSTATE$0, 0);
			// Returns the live element object rather than a copy, so changes made through it alter
			// this document.
			return target;
		}
	}

	/**
	 * Sets the "provide-registration-state" element
	 */
	public void setProvideRegistrationState(boolean provideRegistrationState) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDEREGISTRATIONSTATE$0,
					0);
			// Example: setProvideRegistrationState(false) on a new document adds one element
			// holding false; getProvideRegistrationState then returns false read from that element
			// rather than from the absence default.
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(
						PROVIDEREGISTRATIONSTATE$0);
			}
			target.setBooleanValue(provideRegistrationState);
		}
	}

	/**
	 * Sets (as xml) the "provide-registration-state" element
	 */
	public void xsetProvideRegistrationState(BooleanPermission provideRegistrationState) {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(
					PROVIDEREGISTRATIONSTATE$0, 0);
			if (target == null) {
				target = (BooleanPermission) get_store().add_element_user(
						PROVIDEREGISTRATIONSTATE$0);
			}
			// The holder's value ends up in the document, not the holder itself.
			target.set(provideRegistrationState);
		}
	}
}
