/*
 * Implements the provide-barring-state document on top of the XMLBeans store. Each accessor locks
 * the shared monitor, checks that the object is still attached, and then finds the first matching
 * child element. Getters report an absent element as false or null, while setters create the
 * element on first use, so a new document gains the element only once it is written.
 */
package draroVex.impl;

import sysaVio.BooleanPermission;

import javax.xml.namespace.QName;

import draroVex.ProvideBarringStateDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one provide-barring-state(@urn:oma:xml:prs:pres-rules)
 * element.
 * 
 * This is a complex type.
 */
public class ProvideBarringStateDocumentImpl extends XmlComplexContentImpl implements
		ProvideBarringStateDocument {
	/**
	 * Qualified name used for every lookup and insert; it must match the schema element exactly
	 * for finds to locate it.
	 */
	private static final QName PROVIDEBARRINGSTATE$0 = new QName(
			"urn:oma:xml:prs:pres-rules", "provide-barring-state");

	public ProvideBarringStateDocumentImpl(SchemaType sType) {
		super(sType);
	}

	/**
	 * Gets the "provide-barring-state" element
	 */
	public boolean getProvideBarringState() {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDEBARRINGSTATE$0, 0);
			if (target == null) {
				// An absent element reads as false, which cannot be told apart from an explicit
				// false.
				return false;
			}
			return target.getBooleanValue();
		}
	}

	/**
	 * Gets (as xml) the "provide-barring-state" element
	 */
	public BooleanPermission xgetProvideBarringState() {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(
					PROVIDEBARRINGSTATE$0, 0);
			// Null here means the element is not present.
			return target;
		}
	}

	/**
	 * Sets the "provide-barring-state" element
	 */
	public void setProvideBarringState(boolean provideBarringState) {
		synchronized (monitor()) {
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PROVIDEBARRINGSTATE$0, 0);
			if (target == null) {
				// Example: setProvideBarringState(true) on a new document finds nothing, appends
				// one element and then stores true; a second call reuses that element.
				target = (SimpleValue) get_store().add_element_user(PROVIDEBARRINGSTATE$0);
			}
			target.setBooleanValue(provideBarringState);
		}
	}

	/**
	 * Sets (as xml) the "provide-barring-state" element
	 */
	public void xsetProvideBarringState(BooleanPermission provideBarringState) {
		synchronized (monitor()) {
			check_orphaned();
			BooleanPermission target = null;
			target = (BooleanPermission) get_store().find_element_user(
					PROVIDEBARRINGSTATE$0, 0);
			if (target == null) {
				target = (BooleanPermission) get_store().add_element_user(
						PROVIDEBARRINGSTATE$0);
			}
			target.set(provideBarringState);
		}
	}
}
