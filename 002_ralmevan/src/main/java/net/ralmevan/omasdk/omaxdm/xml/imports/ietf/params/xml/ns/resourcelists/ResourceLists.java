package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class ResourceLists.
 */

@SuppressWarnings("serial")
public class ResourceLists implements Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _items
	 */
	private java.util.Vector _items;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ResourceLists() {
		super();
		// The item list is created once here and never reassigned, so _items is never null.
		_items = new Vector();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addResourceListsItem
	 * 
	 * 
	 * 
	 * @param vResourceListsItem
	 */
	public void addResourceListsItem(
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ResourceListsItem vResourceListsItem)
			throws IndexOutOfBoundsException {
		// Appends at the end, and null elements are accepted.
		this._items.addElement(vResourceListsItem);
	}

	/**
	 * Method addResourceListsItem
	 * 
	 * 
	 * 
	 * @param index
	 * @param vResourceListsItem
	 */
	public void addResourceListsItem(
			final int index,
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ResourceListsItem vResourceListsItem)
			throws IndexOutOfBoundsException {
		// There is no explicit check. Vector throws if index is above size, and index equal to
		// size appends.
		this._items.add(index, vResourceListsItem);
	}

	/**
	 * Method enumerateResourceListsItem
	 * 
	 * 
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateResourceListsItem() {
		// The Enumeration reads the live Vector, so changes made while it is in use show through.
		return this._items.elements();
	}

	/**
	 * Method getResourceListsItem
	 * 
	 * 
	 * 
	 * @param index
	 * @return ResourceListsItem
	 */
	public ResourceListsItem getResourceListsItem(
			final int index)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._items.size()) {
			// For an empty list the message reads "[0..-1]".
			throw new IndexOutOfBoundsException(
					"getResourceListsItem: Index value '" + index
							+ "' not in range [0.." + (this._items.size() - 1)
							+ "]");
		}

		return (ResourceListsItem) _items.get(index);
	}

	/**
	 * Method getResourceListsItem
	 * 
	 * 
	 * 
	 * @return ResourceListsItem[]
	 */
	public ResourceListsItem[] getResourceListsItem() {
		ResourceListsItem[] array = new ResourceListsItem[0];
		// Returns a new, separate array, so changing it does not change the list.
		return (ResourceListsItem[]) this._items.toArray(array);
	}

	/**
	 * Method getResourceListsItemCount
	 * 
	 * 
	 * 
	 * @return int
	 */
	public int getResourceListsItemCount() {
		return this._items.size();
	}

	/**
	 * Method isValid
	 * 
	 * 
	 * 
	 * @return boolean
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			// Only ValidationException is turned into false. Any other exception still reaches the
			// caller.
			return false;
		}
		return true;
	}

	/**
	 * Method marshal
	 * 
	 * 
	 * 
	 * @param out
	 * @throws MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws MarshalException, ValidationException {
		// Castor writes the object using its runtime class mapping.
		Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal
	 * 
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Method removeAllResourceListsItem
	 */
	public void removeAllResourceListsItem() {
		this._items.clear();
	}

	/**
	 * Method removeResourceListsItem
	 * 
	 * 
	 * 
	 * @param vResourceListsItem
	 * @return boolean
	 */
	public boolean removeResourceListsItem(
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ResourceListsItem vResourceListsItem) {
		// Removes only the first element equal to the argument, and returns false when nothing
		// matched.
		boolean removed = _items.remove(vResourceListsItem);
		return removed;
	}

	/**
	 * Method removeResourceListsItemAt
	 * 
	 * 
	 * 
	 * @param index
	 * @return ResourceListsItem
	 */
	public ResourceListsItem removeResourceListsItemAt(
			final int index) {
		// There is no explicit check, so a bad index throws Vector's
		// ArrayIndexOutOfBoundsException.
		Object obj = this._items.remove(index);
		return (ResourceListsItem) obj;
	}

	/**
	 * Method setResourceListsItem
	 * 
	 * 
	 * 
	 * @param index
	 * @param vResourceListsItem
	 */
	public void setResourceListsItem(
			final int index,
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ResourceListsItem vResourceListsItem)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._items.size()) {
			throw new IndexOutOfBoundsException(
					"setResourceListsItem: Index value '" + index
							+ "' not in range [0.." + (this._items.size() - 1)
							+ "]");
		}

		// Overwrites an existing slot and never grows the list.
		this._items.set(index, vResourceListsItem);
	}

	/**
	 * Method setResourceListsItem
	 * 
	 * @param vResourceListsItemArray
	 */
	public void setResourceListsItem(
			final ResourceListsItem[] vResourceListsItemArray) {
		// -- copy array
		_items.clear();

		// The list is emptied first, so a null array throws after the old items are lost.
		for (int i = 0; i < vResourceListsItemArray.length; i++) {
			this._items.add(vResourceListsItemArray[i]);
		}
	}

	/**
	 * Method unmarshal
	 * 
	 * 
	 * 
	 * @param reader
	 * @throws MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return ResourceLists
	 */
	public static ResourceLists unmarshal(
			final java.io.Reader reader)
			throws MarshalException, ValidationException {
		// Fails with a ClassCastException if the root element maps to some other class.
		return (ResourceLists) Unmarshaller.unmarshal(
				ResourceLists.class,
				reader);
	}

	/**
	 * Method validate
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		// The Validator throws on the first schema rule this object breaks.
		validator.validate(this);
	}

}
