/*
 * Exposes the boolean provide-place-is child of a pres-rules node in two forms: a Java boolean
 * through get and set, and a BooleanPermission node through xget and xset. All four methods
 * synchronize on monitor(), call check_orphaned(), and look up index 0 of the element named by
 * PROVIDEPLACEIS$0 in get_store(). Reading never creates the element. Writing adds it when
 * missing.
 */
package sysaVio.impl;

import sysaVio.BooleanPermission;
import sysaVio.ProvidePlaceIsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-place-is(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvidePlaceIsDocumentImpl extends XmlComplexContentImpl implements ProvidePlaceIsDocument {

	public ProvidePlaceIsDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName PROVIDEPLACEIS$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-place-is");

	/**
	 * Gets the "provide-place-is" element
	 */
	public boolean getProvidePlaceIs() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDEPLACEIS$0, 0);
			// Missing element: getProvidePlaceIs returns false, while xgetProvidePlaceIs returns
			// null for the same state.
			if (target == null) {
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "provide-place-is" element
	 */
	public BooleanPermission xgetProvidePlaceIs() {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(PROVIDEPLACEIS$0, 0);
			return target;
		}
	}

	/**
	 * Sets the "provide-place-is" element
	 */
	public void setProvidePlaceIs(boolean providePlaceIs) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDEPLACEIS$0, 0);
			if (target == null) {
				// First write adds the element; for example, a call with true on an empty node
				// leaves one child holding true.
				target = (SimpleValue) get_store().add_element_user(PROVIDEPLACEIS$0);
			}
			target.setBooleanValue(providePlaceIs);
		}
	}

	/**
	 * Sets (as xml) the "provide-place-is" element
	 */
	public void xsetProvidePlaceIs(BooleanPermission providePlaceIs) {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(PROVIDEPLACEIS$0, 0);
			// The node form follows the same find-or-add rule, then copies the passed value into
			// the stored node with set.
			if (target == null) {
				target = (BooleanPermission) get_store().add_element_user(PROVIDEPLACEIS$0);
			}
			target.set(providePlaceIs);
		}
	}
}
