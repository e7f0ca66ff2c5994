/*
 * Wraps a pres-rules node whose one boolean child, provide-note, is reached through the XmlBeans
 * store under the object's monitor lock. The get and set pair converts to and from Java boolean,
 * and the xget and xset pair works on the BooleanPermission node itself. Both pairs share the
 * QName constant and always address the first matching child. Writes add the element when it is
 * absent, so set may be called before any get.
 */
package sysaVio.impl;

import sysaVio.BooleanPermission;
import sysaVio.ProvideNoteDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-note(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvideNoteDocumentImpl extends XmlComplexContentImpl implements ProvideNoteDocument {

	public ProvideNoteDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName PROVIDENOTE$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-note");

	/**
	 * Gets the "provide-note" element
	 */
	public boolean getProvideNote() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDENOTE$0, 0);
			// An absent provide-note yields false rather than an exception; use xgetProvideNote,
			// which returns null here, to detect absence.
			if (target == null) {
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "provide-note" element
	 */
	public BooleanPermission xgetProvideNote() {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(PROVIDENOTE$0, 0);
			return target;
		}
	}

	/**
	 * Sets the "provide-note" element
	 */
	public void setProvideNote(boolean provideNote) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDENOTE$0, 0);
			if (target == null) {
				target = (SimpleValue) get_store().add_element_user(PROVIDENOTE$0);
			}
			target.setBooleanValue(provideNote);
		}
	}

	/**
	 * Sets (as xml) the "provide-note" element
	 */
	public void xsetProvideNote(BooleanPermission provideNote) {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(PROVIDENOTE$0, 0);
			if (target == null) {
				// Appends a fresh child only when none exists, then copies the given node's value
				// into it with set rather than storing the argument itself.
				target = (BooleanPermission) get_store().add_element_user(PROVIDENOTE$0);
			}
			target.set(provideNote);
		}
	}
}
