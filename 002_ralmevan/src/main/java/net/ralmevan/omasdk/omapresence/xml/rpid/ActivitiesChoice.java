package net.ralmevan.omasdk.omapresence.xml.rpid;

/**
 * Class ActivitiesChoice.
 */
public class ActivitiesChoice implements java.io.Serializable {



	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _activitiesChoiceSequenceList
	 */
	private java.util.Vector<ActivitiesChoiceSequence> _activitiesChoiceSequenceList;

	/**
	 * Field _activitiesUnknown
	 */
	private ActivitiesUnknown _activitiesUnknown;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ActivitiesChoice() {
		// The sequence list is created at once so the accessors never meet a null list, even when
		// the choice holds only an unknown activity.
		this._activitiesChoiceSequenceList = new java.util.Vector<ActivitiesChoiceSequence>();

	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vActivitiesChoiceSequence
	 * @throws IndexOutOfBoundsException
	 */
	public void addActivitiesChoiceSequence(final ActivitiesChoiceSequence vActivitiesChoiceSequence)
			throws IndexOutOfBoundsException {
		// Appends without checking for duplicates or null.
		this._activitiesChoiceSequenceList.addElement(vActivitiesChoiceSequence);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vActivitiesChoiceSequence
	 * @throws IndexOutOfBoundsException
	 */
	public void addActivitiesChoiceSequence(final int index, final ActivitiesChoiceSequence vActivitiesChoiceSequence)
			throws IndexOutOfBoundsException {
		// Valid indexes run from 0 to size inclusive; index equal to size appends.
		this._activitiesChoiceSequenceList.add(index, vActivitiesChoiceSequence);
	}

	public java.util.Enumeration<ActivitiesChoiceSequence> enumerateActivitiesChoiceSequence() {
		// This enumeration is backed by the live list, not by a snapshot.
		return this._activitiesChoiceSequenceList.elements();
	}

	/**
	 * Returns the sequence at the given index.
	 * 
	 * @param index
	 * @throws IndexOutOfBoundsException if the index
	 *             given is outside the bounds of the collection
	 */
	public ActivitiesChoiceSequence getActivitiesChoiceSequence(final int index)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._activitiesChoiceSequenceList.size()) {
			// On an empty list the range in the message reads [0..-1].
			throw new IndexOutOfBoundsException(
					"getActivitiesChoiceSequence: Index value '" + index + "' not in range [0.."
							+ (this._activitiesChoiceSequenceList.size() - 1) + "]");
		}

		return (ActivitiesChoiceSequence) _activitiesChoiceSequenceList
				.get(index);
	}

	/**
	 * Returns all sequences.
	 * 
	 * @return an array having the same
	 *         number of elements
	 */
	public ActivitiesChoiceSequence[] getActivitiesChoiceSequence() {
		final ActivitiesChoiceSequence[] array = new ActivitiesChoiceSequence[0];
		// Returns a new array sized to the list, so changing it does not change this object.
		return (ActivitiesChoiceSequence[]) this._activitiesChoiceSequenceList
				.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return the size of this collection
	 */
	public int getActivitiesChoiceSequenceCount() {
		return this._activitiesChoiceSequenceList.size();
	}

	/**
	 * Returns the value of field 'activitiesUnknown'.
	 * 
	 * @return the value of field 'activitiesUnknown'.
	 */
	public ActivitiesUnknown getActivitiesUnknown() {
		return this._activitiesUnknown;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// Validation errors become false; the exception details are dropped.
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
		// Invalid content makes the marshal fail before any output is produced.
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
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * 
	 * 
	 * @param vActivitiesChoiceSequence
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeActivitiesChoiceSequence(final ActivitiesChoiceSequence vActivitiesChoiceSequence) {
		// Only the first matching entry is removed, compared with equals.
		final boolean removed = _activitiesChoiceSequenceList
				.remove(vActivitiesChoiceSequence);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public ActivitiesChoiceSequence removeActivitiesChoiceSequenceAt(final int index) {
		// Out-of-range indexes throw from the Vector, since there is no explicit check.
		final Object obj = this._activitiesChoiceSequenceList.remove(index);
		return (ActivitiesChoiceSequence) obj;
	}

	public void removeAllActivitiesChoiceSequence() {
		this._activitiesChoiceSequenceList.clear();
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vActivitiesChoiceSequence
	 * @throws IndexOutOfBoundsException
	 */
	public void setActivitiesChoiceSequence(final int index, final ActivitiesChoiceSequence vActivitiesChoiceSequence)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._activitiesChoiceSequenceList.size()) {
			// Replacing needs an existing slot, so index equal to size is rejected here, although
			// the indexed add accepts it.
			throw new IndexOutOfBoundsException(
					"setActivitiesChoiceSequence: Index value '" + index + "' not in range [0.."
							+ (this._activitiesChoiceSequenceList.size() - 1) + "]");
		}

		this._activitiesChoiceSequenceList.set(index, vActivitiesChoiceSequence);
	}

	/**
	 * 
	 * 
	 * @param vActivitiesChoiceSequenceArray
	 */
	public void setActivitiesChoiceSequence(
			final ActivitiesChoiceSequence[] vActivitiesChoiceSequenceArray) {
		// -- copy array
		_activitiesChoiceSequenceList.clear();

		for (int i = 0; i < vActivitiesChoiceSequenceArray.length; i++) {
			// Clearing comes first, so a null array leaves the list emptied before the exception.
			this._activitiesChoiceSequenceList.add(vActivitiesChoiceSequenceArray[i]);
		}
	}

	/**
	 * Sets the value of field 'activitiesUnknown'.
	 * 
	 * @param activitiesUnknown
	 *            the value of field 'activitiesUnknown'.
	 */
	public void setActivitiesUnknown(final ActivitiesUnknown activitiesUnknown) {
		// Nothing here clears the sequence list, so the choice between the two is left to schema
		// validation.
		this._activitiesUnknown = activitiesUnknown;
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
	public static ActivitiesChoice unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Both malformed XML and schema breaches surface as the declared exceptions.
		return (ActivitiesChoice) org.exolab.castor.xml.Unmarshaller.unmarshal(
				ActivitiesChoice.class, reader);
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
