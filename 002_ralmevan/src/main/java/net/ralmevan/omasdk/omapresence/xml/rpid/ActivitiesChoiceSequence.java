package net.ralmevan.omasdk.omapresence.xml.rpid;

/**
 * Class ActivitiesChoiceSequence.
 */
public class ActivitiesChoiceSequence implements java.io.Serializable {



	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _items
	 */
	private java.util.Vector<ActivitiesChoiceSequenceItem> _items;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ActivitiesChoiceSequence() {
		// The item list is never null, so the count is 0 for an empty sequence.
		this._items = new java.util.Vector<ActivitiesChoiceSequenceItem>();

	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vActivitiesChoiceSequenceItem
	 * @throws IndexOutOfBoundsException
	 */
	public void addActivitiesChoiceSequenceItem(final ActivitiesChoiceSequenceItem vActivitiesChoiceSequenceItem)
			throws IndexOutOfBoundsException {
		// Appends at the end; the order of insertion is the order Castor writes.
		this._items.addElement(vActivitiesChoiceSequenceItem);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vActivitiesChoiceSequenceItem
	 * @throws IndexOutOfBoundsException
	 */
	public void addActivitiesChoiceSequenceItem(final int index,
			final ActivitiesChoiceSequenceItem vActivitiesChoiceSequenceItem)
			throws IndexOutOfBoundsException {
		// Index equal to size appends; anything beyond that throws from the Vector.
		this._items.add(index, vActivitiesChoiceSequenceItem);
	}

	public java.util.Enumeration<ActivitiesChoiceSequenceItem> enumerateActivitiesChoiceSequenceItem() {
		// The enumeration reflects later changes to the list.
		return this._items.elements();
	}

	/**
	 * Returns the item at the given index.
	 * 
	 * @param index
	 * @throws IndexOutOfBoundsException if the index
	 *             given is outside the bounds of the collection
	 */
	public ActivitiesChoiceSequenceItem getActivitiesChoiceSequenceItem(final int index)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._items.size()) {
			// On an empty list the range in the message reads [0..-1].
			throw new IndexOutOfBoundsException("getActivitiesChoiceSequenceItem: Index value '" + index
					+ "' not in range [0.." + (this._items.size() - 1) + "]");
		}

		return (ActivitiesChoiceSequenceItem) _items.get(index);
	}

	/**
	 * Returns all items.
	 * 
	 * @return an array having the same
	 *         number of elements
	 */
	public ActivitiesChoiceSequenceItem[] getActivitiesChoiceSequenceItem() {
		final ActivitiesChoiceSequenceItem[] array = new ActivitiesChoiceSequenceItem[0];
		// Returns a copy of the list sized to fit; an empty list gives an empty array.
		return (ActivitiesChoiceSequenceItem[]) this._items.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return the size of this collection
	 */
	public int getActivitiesChoiceSequenceItemCount() {
		return this._items.size();
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// Only pass or fail is reported; the failing constraint is not.
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method marshal.
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 *             null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 *             object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 * @throws java.io.IOException if an IOException occurs during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 *             object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 *             null or if any SAXException is thrown during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
			org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor validates before output, so an invalid instance is never written to the handler.
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * 
	 * 
	 * @param vActivitiesChoiceSequenceItem
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeActivitiesChoiceSequenceItem(final ActivitiesChoiceSequenceItem vActivitiesChoiceSequenceItem) {
		// Removes the first equal item only; later duplicates stay.
		final boolean removed = _items.remove(vActivitiesChoiceSequenceItem);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public ActivitiesChoiceSequenceItem removeActivitiesChoiceSequenceItemAt(final int index) {
		// No range check here, so a bad index throws from the Vector.
		final Object obj = this._items.remove(index);
		return (ActivitiesChoiceSequenceItem) obj;
	}

	public void removeAllActivitiesChoiceSequenceItem() {
		this._items.clear();
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vActivitiesChoiceSequenceItem
	 * @throws IndexOutOfBoundsException
	 */
	public void setActivitiesChoiceSequenceItem(final int index,
			final ActivitiesChoiceSequenceItem vActivitiesChoiceSequenceItem)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._items.size()) {
			// Set needs an existing slot; unlike add, index equal to size fails.
			throw new IndexOutOfBoundsException("setActivitiesChoiceSequenceItem: Index value '" + index
					+ "' not in range [0.." + (this._items.size() - 1) + "]");
		}

		this._items.set(index, vActivitiesChoiceSequenceItem);
	}

	/**
	 * 
	 * 
	 * @param vActivitiesChoiceSequenceItemArray
	 */
	public void setActivitiesChoiceSequenceItem(
			final ActivitiesChoiceSequenceItem[] vActivitiesChoiceSequenceItemArray) {
		// -- copy array
		_items.clear();

		// The old items are cleared first, so the array fully replaces them, in array order.
		for (int i = 0; i < vActivitiesChoiceSequenceItemArray.length; i++) {
			this._items.add(vActivitiesChoiceSequenceItemArray[i]);
		}
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 *             null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 *             object is an invalid instance according to the schema
	 * @return the unmarshaled object
	 */
	public static ActivitiesChoiceSequence unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (ActivitiesChoiceSequence) org.exolab.castor.xml.Unmarshaller.unmarshal(
				ActivitiesChoiceSequence.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this
	 *             object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
