/*
 * Castor-bound bean for a device permission that takes one of two forms: an AllDevices value or an
 * ordered list of ProvideDevicePermissionSequence entries. setAllDevices also records its argument
 * as the choice value. The list is created in the constructor, so it is never null. Each indexed
 * accessor checks its range and each typed getter casts list elements. Marshalling, unmarshalling
 * and validation are passed to Castor's Marshaller, Unmarshaller and Validator.
 */
package net.ralmevan.omasdk.omaxdm.xml.presrules;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class ProvideDevicePermission implements java.io.Serializable {

	/**
	 * Set only by setAllDevices in this class, so it is either null or the same object as
	 * _allDevices.
	 */
	private java.lang.Object _choiceValue;

	private AllDevices _allDevices;

	/**
	 * Raw Vector; the typed methods put only sequences into it, which keeps the casts in the
	 * getters valid.
	 */
	private java.util.Vector _provideDevicePermissionSequenceList;

	public ProvideDevicePermission() {
		super();
		_provideDevicePermissionSequenceList = new Vector();
	}

	public void addProvideDevicePermissionSequence(
			final ProvideDevicePermissionSequence vProvideDevicePermissionSequence)
			throws java.lang.IndexOutOfBoundsException {
		_provideDevicePermissionSequenceList
				.addElement(vProvideDevicePermissionSequence);
	}

	/**
	 * Vector.add accepts indexes from 0 to size inclusive; with two entries, index 2 appends and
	 * index 3 throws.
	 */
	public void addProvideDevicePermissionSequence(final int index,
			final ProvideDevicePermissionSequence vProvideDevicePermissionSequence)
			throws java.lang.IndexOutOfBoundsException {
		_provideDevicePermissionSequenceList.add(index,
				vProvideDevicePermissionSequence);
	}

	/**
	 * Walks the live list, not a copy, so changes made during enumeration are visible.
	 */
	public java.util.Enumeration enumerateProvideDevicePermissionSequence() {
		return _provideDevicePermissionSequenceList.elements();
	}

	public AllDevices getAllDevices() {
		return this._allDevices;
	}

	public java.lang.Object getChoiceValue() {
		return _choiceValue;
	}

	public ProvideDevicePermissionSequence getProvideDevicePermissionSequence(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// The explicit check gives a message that includes the valid range; on an empty list it
		// reads "[0..-1]".
		if ((index < 0) || (index >= _provideDevicePermissionSequenceList.size())) {
			throw new IndexOutOfBoundsException("getProvideDevicePermissionSequence: Index value '"
					+ index + "' not in range [0.."
					+ (_provideDevicePermissionSequenceList.size() - 1) + "]");
		}

		return (ProvideDevicePermissionSequence) _provideDevicePermissionSequenceList
				.get(index);
	}

	public ProvideDevicePermissionSequence[] getProvideDevicePermissionSequence() {
		// A zero-length typed array makes toArray allocate a new array of that runtime type, so
		// the cast holds; an empty list yields an empty array.
		final ProvideDevicePermissionSequence[] array = new ProvideDevicePermissionSequence[0];
		return (ProvideDevicePermissionSequence[]) _provideDevicePermissionSequenceList.toArray(array);
	}


	public int getProvideDevicePermissionSequenceCount() {
		return _provideDevicePermissionSequenceList.size();
	}


	/**
	 * Only ValidationException is turned into false; other runtime exceptions from validation
	 * still propagate.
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

	public void removeAllProvideDevicePermissionSequence() {
		_provideDevicePermissionSequenceList.clear();
	}

	/**
	 * Matches with equals and removes only the first match, returning whether anything was
	 * removed.
	 */
	public boolean removeProvideDevicePermissionSequence(
			final ProvideDevicePermissionSequence vProvideDevicePermissionSequence) {
		final boolean removed = _provideDevicePermissionSequenceList
				.remove(vProvideDevicePermissionSequence);
		return removed;
	}


	/**
	 * Has no range check of its own, so a bad index surfaces as the exception Vector.remove
	 * throws.
	 */
	public ProvideDevicePermissionSequence removeProvideDevicePermissionSequenceAt(
			final int index) {
		final java.lang.Object obj = _provideDevicePermissionSequenceList
				.remove(index);
		return (ProvideDevicePermissionSequence) obj;
	}


	/**
	 * Updates both fields so that getChoiceValue reflects the new value; passing null clears both.
	 */
	public void setAllDevices(final AllDevices allDevices) {
		_allDevices = allDevices;
		_choiceValue = allDevices;
	}


	/**
	 * Replaces an existing entry only; it cannot append, because index equal to size is rejected.
	 */
	public void setProvideDevicePermissionSequence(final int index,
			final ProvideDevicePermissionSequence vProvideDevicePermissionSequence)
			throws java.lang.IndexOutOfBoundsException {
		if ((index < 0) || (index >= _provideDevicePermissionSequenceList.size())) {
			throw new IndexOutOfBoundsException("setProvideDevicePermissionSequence: Index value '"
					+ index + "' not in range [0.."
					+ (_provideDevicePermissionSequenceList.size() - 1) + "]");
		}
		_provideDevicePermissionSequenceList.set(index,
				vProvideDevicePermissionSequence);
	}

	/**
	 * The list is cleared before copying, so the array fully replaces the old entries; a null
	 * array throws after the clear and leaves the list empty.
	 */
	public void setProvideDevicePermissionSequence(
			final ProvideDevicePermissionSequence[] vProvideDevicePermissionSequenceArray) {
		// -- copy array
		_provideDevicePermissionSequenceList.clear();

		for (int i = 0; i < vProvideDevicePermissionSequenceArray.length; i++) {
			_provideDevicePermissionSequenceList
					.add(vProvideDevicePermissionSequenceArray[i]);
		}
	}


	public static ProvideDevicePermission unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (ProvideDevicePermission) Unmarshaller.unmarshal(ProvideDevicePermission.class, reader);
	}

	/**
	 * Builds a new Validator on each call, and it reports the first problem as a
	 * ValidationException.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
