/*
 * Castor-bound bean for a person permission that takes one of two forms: an AllPersons value or an
 * ordered list of ProvidePersonPermissionSequence entries. setAllPersons stores its argument in
 * both the AllPersons field and the choice value. The list comes from the constructor and is never
 * null. Indexed getters and setters check their ranges, and the array getter returns a typed copy.
 * XML conversion and validation go through Castor's static Marshaller and Unmarshaller and a fresh
 * Validator.
 */
package net.ralmevan.omasdk.omaxdm.xml.presrules;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class ProvidePersonPermission implements java.io.Serializable {


	/**
	 * Written only by setAllPersons here, so it is null or the same object as _allPersons.
	 */
	private java.lang.Object _choiceValue;

	private AllPersons _allPersons;

	/**
	 * Raw Vector that the typed methods fill only with sequences, so the casts on reads stay
	 * valid.
	 */
	private java.util.Vector _providePersonPermissionSequenceList;


	public ProvidePersonPermission() {
		super();
		_providePersonPermissionSequenceList = new Vector();
	}

	public void addProvidePersonPermissionSequence(
			final ProvidePersonPermissionSequence vProvidePersonPermissionSequence)
			throws java.lang.IndexOutOfBoundsException {
		_providePersonPermissionSequenceList
				.addElement(vProvidePersonPermissionSequence);
	}

	/**
	 * Accepts indexes 0 through size; with an empty list only index 0 works, and it behaves as an
	 * append.
	 */
	public void addProvidePersonPermissionSequence(final int index,
			final ProvidePersonPermissionSequence vProvidePersonPermissionSequence)
			throws java.lang.IndexOutOfBoundsException {
		_providePersonPermissionSequenceList.add(index,
				vProvidePersonPermissionSequence);
	}

	/**
	 * Enumerates the list directly rather than a snapshot.
	 */
	public java.util.Enumeration enumerateProvidePersonPermissionSequence() {
		return _providePersonPermissionSequenceList.elements();
	}


	public AllPersons getAllPersons() {
		return this._allPersons;
	}


	public java.lang.Object getChoiceValue() {
		return _choiceValue;
	}

	public ProvidePersonPermissionSequence getProvidePersonPermissionSequence(
			final int index) throws java.lang.IndexOutOfBoundsException {

		// Checks the range first so the exception message can name it; an empty list reports
		// "[0..-1]".
		if ((index < 0) || (index >= _providePersonPermissionSequenceList.size())) {
			throw new IndexOutOfBoundsException("getProvidePersonPermissionSequence: Index value '"
					+ index + "' not in range [0.."
					+ (_providePersonPermissionSequenceList.size() - 1) + "]");
		}

		return (ProvidePersonPermissionSequence) _providePersonPermissionSequenceList
				.get(index);
	}


	public ProvidePersonPermissionSequence[] getProvidePersonPermissionSequence() {
		// toArray sees that the empty typed array is too small and allocates a new one of the same
		// element type, which keeps the cast valid.
		final ProvidePersonPermissionSequence[] array = new ProvidePersonPermissionSequence[0];
		return (ProvidePersonPermissionSequence[]) _providePersonPermissionSequenceList.toArray(array);
	}


	public int getProvidePersonPermissionSequenceCount() {
		return _providePersonPermissionSequenceList.size();
	}


	/**
	 * Catches only ValidationException; other failures inside validate reach the caller.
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

	public void removeAllProvidePersonPermissionSequence() {
		_providePersonPermissionSequenceList.clear();
	}

	/**
	 * Uses equals and removes only the first matching entry, returning false when none is found.
	 */
	public boolean removeProvidePersonPermissionSequence(
			final ProvidePersonPermissionSequence vProvidePersonPermissionSequence) {
		final boolean removed = _providePersonPermissionSequenceList
				.remove(vProvidePersonPermissionSequence);
		return removed;
	}

	/**
	 * Leaves bounds checking to Vector.remove, whose exception lacks the formatted range message.
	 */
	public ProvidePersonPermissionSequence removeProvidePersonPermissionSequenceAt(
			final int index) {
		final java.lang.Object obj = _providePersonPermissionSequenceList
				.remove(index);
		return (ProvidePersonPermissionSequence) obj;
	}


	/**
	 * Keeps _allPersons and _choiceValue identical; null clears both.
	 */
	public void setAllPersons(final AllPersons allPersons) {
		this._allPersons = allPersons;
		this._choiceValue = allPersons;
	}


	public void setProvidePersonPermissionSequence(final int index,
			final ProvidePersonPermissionSequence vProvidePersonPermissionSequence)
			throws java.lang.IndexOutOfBoundsException {
		// Index equal to size fails here, so this call only overwrites an existing entry.
		if ((index < 0) || (index >= _providePersonPermissionSequenceList.size())) {
			throw new IndexOutOfBoundsException("setProvidePersonPermissionSequence: Index value '"
					+ index + "' not in range [0.."
					+ (_providePersonPermissionSequenceList.size() - 1) + "]");
		}
		_providePersonPermissionSequenceList.set(index,
				vProvidePersonPermissionSequence);
	}


	/**
	 * Clearing first means the array's contents fully replace the list; a null array throws after
	 * the clear and leaves the list empty.
	 */
	public void setProvidePersonPermissionSequence(
			final ProvidePersonPermissionSequence[] vProvidePersonPermissionSequenceArray) {
		// -- copy array
		_providePersonPermissionSequenceList.clear();

		for (int i = 0; i < vProvidePersonPermissionSequenceArray.length; i++) {
			_providePersonPermissionSequenceList
					.add(vProvidePersonPermissionSequenceArray[i]);
		}
	}


	/**
	 * Casts to the class handed to Unmarshaller, so a successful return is always this type.
	 */
	public static ProvidePersonPermission unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (ProvidePersonPermission) Unmarshaller.unmarshal(ProvidePersonPermission.class, reader);
	}


	/**
	 * A new Validator per call; problems surface as ValidationException, which isValid turns into
	 * false.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
