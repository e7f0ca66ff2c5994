/*
 * Backs the provide-network-availability document with the XMLBeans store, exposing one
 * BooleanPermission element both as a Java boolean and as its typed holder. Each accessor holds
 * the store monitor for its whole find-then-read or find-then-write sequence, so concurrent
 * setters cannot both add an element. Reads of an absent element give false or null, and writes
 * add the element first.
 */
package draroVex.impl;

import sysaVio.BooleanPermission;

import javax.xml.namespace.QName;

import draroVex.ProvideNetworkAvailabilityDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one provide-network-availability(@urn:oma:xml:prs:pres-rules)
 * element.
 * 
 * This is a complex type.
 */
public class ProvideNetworkAvailabilityDocumentImpl extends XmlComplexContentImpl implements
		ProvideNetworkAvailabilityDocument {
	/**
	 * Key for the single child element; index 0 in each lookup picks the first occurrence if
	 * several exist.
	 */
	private static final QName PROVIDENETWORKAVAILABILITY$0 = new QName(
			"urn:oma:xml:prs:pres-rules", "provide-network-availability");

	public ProvideNetworkAvailabilityDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Gets the "provide-network-availability" element
	 */
	public boolean getProvideNetworkAvailability() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDENETWORKAVAILABILITY$0,
					0);
			if (target == null) {
				// This is the default when the element is missing; to tell absence from false,
				// call xgetProvideNetworkAvailability and test for null.
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "provide-network-availability" element
	 */
	public BooleanPermission xgetProvideNetworkAvailability() {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(
					PROVIDENETWORKAVAILABILITY$0, 0);
			return target;
		}
	}

	/**
	 * Sets the "provide-network-availability" element
	 */
	public void setProvideNetworkAvailability(boolean provideNetworkAvailability) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDENETWORKAVAILABILITY$0,
					0);
			// Without this branch, a set on an empty document would dereference null.
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(
						PROVIDENETWORKAVAILABILITY$0);
			}
			target.setBooleanValue(provideNetworkAvailability);
		}
	}

	/**
	 * Sets (as xml) the "provide-network-availability" element
	 */
	public void xsetProvideNetworkAvailability(BooleanPermission provideNetworkAvailability) {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(
					PROVIDENETWORKAVAILABILITY$0, 0);
			if (target == null) {
				target = (BooleanPermission) get_store().add_element_user(
						PROVIDENETWORKAVAILABILITY$0);
			}
			// Copies the argument's value into the stored element.
			target.set(provideNetworkAvailability);
		}
	}
}
