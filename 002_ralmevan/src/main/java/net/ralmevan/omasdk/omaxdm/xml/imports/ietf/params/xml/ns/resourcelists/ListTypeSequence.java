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
 * Class ListTypeSequence.
 */

@SuppressWarnings("serial")
public class ListTypeSequence implements Serializable {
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

	public ListTypeSequence() {
		super();
		// The item list is created once here and never replaced, so _items is never null.
		_items = new Vector();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addListTypeSequenceItem
	 * 
	 * 
	 * 
	 * @param vListTypeSequenceItem
	 */
	public void addListTypeSequenceItem(
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListTypeSequenceItem vListTypeSequenceItem)
			throws IndexOutOfBoundsException {
		// Appends at the end. Null is accepted and stored.
		this._items.addElement(vListTypeSequenceItem);
	}

	/**
	 * Method addListTypeSequenceItem
	 * 
	 * 
	 * 
	 * @param index
	 * @param vListTypeSequenceItem
	 */
	public void addListTypeSequenceItem(
			final int index,
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListTypeSequenceItem vListTypeSequenceItem)
			throws IndexOutOfBoundsException {
		// There is no explicit bounds check. Vector throws if index is below zero or above size,
		// and index equal to size appends.
		this._items.add(index, vListTypeSequenceItem);
	}

	/**
	 * Method enumerateListTypeSequenceItem
	 * 
	 * 
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateListTypeSequenceItem() {
		// The Enumeration reads the live Vector, so changing the list while it is being read
		// changes what it returns.
		return this._items.elements();
	}

	/**
	 * Method getListTypeSequenceItem
	 * 
	 * 
	 * 
	 * @param index
	 * @return ListTypeSequenceItem
	 */
	public ListTypeSequenceItem getListTypeSequenceItem(
			final int index)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._items.size()) {
			// When the list is empty the range prints as [0..-1].
			throw new IndexOutOfBoundsException(
					"getListTypeSequenceItem: Index value '" + index
							+ "' not in range [0.." + (this._items.size() - 1)
							+ "]");
		}

		return (ListTypeSequenceItem) _items.get(index);
	}

	/**
	 * Method getListTypeSequenceItem
	 * 
	 * 
	 * 
	 * @return ListTypeSequenceItem[]
	 */
	public ListTypeSequenceItem[] getListTypeSequenceItem() {
		ListTypeSequenceItem[] array = new ListTypeSequenceItem[0];
		// Returns a new array sized to the list, so changing the array does not change the list.
		return (ListTypeSequenceItem[]) this._items.toArray(array);
	}

	/**
	 * Method getListTypeSequenceItemCount
	 * 
	 * 
	 * 
	 * @return int
	 */
	public int getListTypeSequenceItemCount() {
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
			// Only ValidationException is converted to false. Any other exception still reaches
			// the caller.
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
		// Castor serialises through the mapping for the runtime class.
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
	 * Method removeAllListTypeSequenceItem
	 */
	public void removeAllListTypeSequenceItem() {
		this._items.clear();
	}

	/**
	 * Method removeListTypeSequenceItem
	 * 
	 * 
	 * 
	 * @param vListTypeSequenceItem
	 * @return boolean
	 */
	public boolean removeListTypeSequenceItem(
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListTypeSequenceItem vListTypeSequenceItem) {
		// Removes only the first element that equals the argument, and returns false if none
		// matched.
		boolean removed = _items.remove(vListTypeSequenceItem);
		return removed;
	}

	/**
	 * Method removeListTypeSequenceItemAt
	 * 
	 * 
	 * 
	 * @param index
	 * @return ListTypeSequenceItem
	 */
	public ListTypeSequenceItem removeListTypeSequenceItemAt(
			final int index) {
		// There is no explicit check, so a bad index throws Vector's
		// ArrayIndexOutOfBoundsException.
		Object obj = this._items.remove(index);
		return (ListTypeSequenceItem) obj;
	}

	/**
	 * Method setListTypeSequenceItem
	 * 
	 * 
	 * 
	 * @param index
	 * @param vListTypeSequenceItem
	 */
	public void setListTypeSequenceItem(
			final int index,
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListTypeSequenceItem vListTypeSequenceItem)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._items.size()) {
			throw new IndexOutOfBoundsException(
					"setListTypeSequenceItem: Index value '" + index
							+ "' not in range [0.." + (this._items.size() - 1)
							+ "]");
		}

		// Replaces an existing slot only and never appends.
		this._items.set(index, vListTypeSequenceItem);
	}

	/**
	 * Method setListTypeSequenceItem
	 * 
	 * @param vListTypeSequenceItemArray
	 */
	public void setListTypeSequenceItem(
			final ListTypeSequenceItem[] vListTypeSequenceItemArray) {
		// -- copy array
		_items.clear();

		// The list is cleared first, so a null array throws after the old items are already gone.
		for (int i = 0; i < vListTypeSequenceItemArray.length; i++) {
			this._items.add(vListTypeSequenceItemArray[i]);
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
	 * @return ListTypeSequence
	 */
	public static ListTypeSequence unmarshal(
			final java.io.Reader reader)
			throws MarshalException, ValidationException {
		// The cast fails if the document's root element maps to some other class.
		return (ListTypeSequence) Unmarshaller.unmarshal(
				ListTypeSequence.class, reader);
	}

	/**
	 * Method validate
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		// Throws on the first descriptor rule that this sequence breaks.
		validator.validate(this);
	}

}
