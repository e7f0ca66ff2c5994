/*
 * Reads and writes the single boolean provide-mood child of a pres-rules XML node, either as a
 * plain boolean or as a BooleanPermission node. Each accessor locks monitor() and calls
 * check_orphaned() before using get_store(). Each lookup uses index 0, so only the first
 * provide-mood child is read or written. The setters create the child when it is missing, so
 * callers need no set-up call first.
 */
package sysaVio.impl;

import sysaVio.BooleanPermission;
import sysaVio.ProvideMoodDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-mood(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvideMoodDocumentImpl extends XmlComplexContentImpl implements ProvideMoodDocument {

	public ProvideMoodDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Shared key for every store lookup below; the namespace and the local part must both match
	 * for the child to be found.
	 */
	private static final QName PROVIDEMOOD$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-mood");

	/**
	 * Gets the "provide-mood" element
	 */
	public boolean getProvideMood() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDEMOOD$0, 0);
			// A missing element reads as false, so a false result cannot tell a stored false from
			// an absent element. xgetProvideMood returns null in that case.
			if (target == null) {
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "provide-mood" element
	 */
	public BooleanPermission xgetProvideMood() {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(PROVIDEMOOD$0, 0);
			return target;
		}
	}

	/**
	 * Sets the "provide-mood" element
	 */
	public void setProvideMood(boolean provideMood) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDEMOOD$0, 0);
			if (target == null) {
				// Created only on the first write; later writes overwrite the same node instead of
				// adding siblings.
				target = (SimpleValue) get_store().add_element_user(PROVIDEMOOD$0);
			}
			target.setBooleanValue(provideMood);
		}
	}

	/**
	 * Sets (as xml) the "provide-mood" element
	 */
	public void xsetProvideMood(BooleanPermission provideMood) {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(PROVIDEMOOD$0, 0);
			if (target == null) {
				target = (BooleanPermission) get_store().add_element_user(PROVIDEMOOD$0);
			}
			target.set(provideMood);
		}
	}
}
