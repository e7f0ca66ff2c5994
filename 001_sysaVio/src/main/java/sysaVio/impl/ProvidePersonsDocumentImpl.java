/*
 * Holds one provide-persons child of type ProvidePersonPermission inside a pres-rules node,
 * reached through the XmlBeans store under monitor(). The getter returns the first such child or
 * null. setProvidePersons copies a value into that first child, creating it if needed.
 * addNewProvidePersons always appends an empty one, even when one already exists.
 */
package sysaVio.impl;

import sysaVio.ProvidePersonPermission;
import sysaVio.ProvidePersonsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML provide-persons(@urn:ietf:params:xml:ns:pres-rules).
 *
 * This is a complex type.
 */
public class ProvidePersonsDocumentImpl extends XmlComplexContentImpl implements ProvidePersonsDocument {

	public ProvidePersonsDocumentImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName PROVIDEPERSONS$0 = new QName("urn:ietf:params:xml:ns:pres-rules", "provide-persons");

	/**
	 * Gets the "provide-persons" element
	 */
	public ProvidePersonPermission getProvidePersons() {
		synchronized (monitor()) {
			check_orphaned();
			ProvidePersonPermission target = null;
			target = (ProvidePersonPermission) get_store().find_element_user(PROVIDEPERSONS$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "provide-persons" element
	 */
	public void setProvidePersons(ProvidePersonPermission providePersons) {
		synchronized (monitor()) {
			check_orphaned();
			ProvidePersonPermission target = null;
			target = (ProvidePersonPermission) get_store().find_element_user(PROVIDEPERSONS$0, 0);
			if (target == null) {
				// The element is created only when absent; target.set then copies the argument's
				// content, so later changes to providePersons are not seen here.
				target = (ProvidePersonPermission) get_store().add_element_user(PROVIDEPERSONS$0);
			}
			target.set(providePersons);
		}
	}

	/**
	 * Appends and returns a new empty "provide-persons" element
	 */
	public ProvidePersonPermission addNewProvidePersons() {
		synchronized (monitor()) {
			check_orphaned();
			ProvidePersonPermission target = null;
			// No lookup comes first, so repeated calls add more provide-persons elements, and
			// getProvidePersons still returns only the first.
			target = (ProvidePersonPermission) get_store().add_element_user(PROVIDEPERSONS$0);
			return target;
		}
	}
}
