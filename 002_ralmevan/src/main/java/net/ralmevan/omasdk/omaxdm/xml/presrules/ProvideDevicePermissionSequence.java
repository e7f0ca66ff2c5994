/*
 * Ordered list of ProvideDevicePermissionSequenceItem entries, kept in a raw Vector created in the
 * constructor. It offers append, indexed insert and replace, removal by value or by index, and
 * bulk replacement from an array. Marshal, unmarshal and validate pass the object to Castor's
 * static Marshaller, Unmarshaller and a fresh Validator.
 */
package net.ralmevan.omasdk.omaxdm.xml.presrules;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class ProvideDevicePermissionSequence implements java.io.Serializable {

	/**
	 * Never null, because the constructor creates it; only typed methods add to it, so the casts
	 * on reads hold.
	 */
	private java.util.Vector _items;


	public ProvideDevicePermissionSequence() {
		super();
		_items = new Vector();
	}

	public void addProvideDevicePermissionSequenceItem(
			final ProvideDevicePermissionSequenceItem vProvideDevicePermissionSequenceItem)
			throws java.lang.IndexOutOfBoundsException {
		// Always appends, so the declared IndexOutOfBoundsException cannot come from this call.
		_items.addElement(vProvideDevicePermissionSequenceItem);
	}

	public void addProvideDevicePermissionSequenceItem(final int index,
			final ProvideDevicePermissionSequenceItem vProvideDevicePermissionSequenceItem)
			throws java.lang.IndexOutOfBoundsException {
		// Valid indexes run from 0 to the current size; inserting at 0 into a list of three shifts
		// the existing entries to positions 1 to 3.
		_items.add(index, vProvideDevicePermissionSequenceItem);
	}

	public java.util.Enumeration enumerateProvideDevicePermissionSequenceItem() {
		return _items.elements();
	}

	public ProvideDevicePermissionSequenceItem getProvideDevicePermissionSequenceItem(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// Checked before get so the caller sees the allowed range; with three items, index 3
		// reports "[0..2]".
		if ((index < 0) || (index >= _items.size())) {
			throw new IndexOutOfBoundsException("getProvideDevicePermissionSequenceItem: Index value '"
					+ index + "' not in range [0.." + (_items.size() - 1) + "]");
		}
		return (ProvideDevicePermissionSequenceItem) _items.get(index);
	}

	public ProvideDevicePermissionSequenceItem[] getProvideDevicePermissionSequenceItem() {
		// Passing an empty typed array lets toArray return a fresh array of the exact element
		// type, safe to cast; it is empty when the list is.
		final ProvideDevicePermissionSequenceItem[] array = new ProvideDevicePermissionSequenceItem[0];
		return (ProvideDevicePermissionSequenceItem[]) _items
				.toArray(array);
	}


	public int getProvideDevicePermissionSequenceItemCount() {
		return _items.size();
	}

	/**
	 * Returns false only when validate throws ValidationException; other exceptions pass through.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	}


	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {

		Marshaller.marshal(this, handler);
	}


	public void removeAllProvideDevicePermissionSequenceItem() {
		_items.clear();
	}


	public boolean removeProvideDevicePermissionSequenceItem(
			final ProvideDevicePermissionSequenceItem vProvideDevicePermissionSequenceItem) {
		// Removes the first element equal to the argument; duplicates after it stay.
		final boolean removed = _items
				.remove(vProvideDevicePermissionSequenceItem);
		return removed;
	}


	public ProvideDevicePermissionSequenceItem removeProvideDevicePermissionSequenceItemAt(
			final int index) {
		// No explicit bounds check, so an out-of-range index raises Vector's own exception instead
		// of the formatted message used by get and set.
		final java.lang.Object obj = _items.remove(index);
		return (ProvideDevicePermissionSequenceItem) obj;
	}


	public void setProvideDevicePermissionSequenceItem(final int index,
			final ProvideDevicePermissionSequenceItem vProvideDevicePermissionSequenceItem)
			throws java.lang.IndexOutOfBoundsException {

		// Index equal to size is rejected, so this method cannot append.
		if ((index < 0) || (index >= _items.size())) {
			throw new IndexOutOfBoundsException("setProvideDevicePermissionSequenceItem: Index value '"
					+ index + "' not in range [0.." + (_items.size() - 1) + "]");
		}

		_items.set(index, vProvideDevicePermissionSequenceItem);
	}


	public void setProvideDevicePermissionSequenceItem(
			final ProvideDevicePermissionSequenceItem[] vProvideDevicePermissionSequenceItemArray) {
		// -- copy array
		_items.clear();

		// Runs after the clear above, so the list ends up holding exactly the array's elements in
		// array order; a null array throws after the list is already emptied.
		for (int i = 0; i < vProvideDevicePermissionSequenceItemArray.length; i++) {
			_items.add(vProvideDevicePermissionSequenceItemArray[i]);
		}
	}


	/**
	 * The result is cast to the class passed to Unmarshaller, so it is always this type when no
	 * exception is thrown.
	 */
	public static ProvideDevicePermissionSequence unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (ProvideDevicePermissionSequence) Unmarshaller.unmarshal(ProvideDevicePermissionSequence.class, reader);
	}


	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
