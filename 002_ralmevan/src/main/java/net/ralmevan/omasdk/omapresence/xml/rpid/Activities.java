package net.ralmevan.omasdk.omapresence.xml.rpid;

/**
 * The activities element, with the optional attributes id, from and until.
 */
public class Activities implements java.io.Serializable {



	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * register any String identifier
	 */
	private java.lang.String _id;

	/**
	 * Field _from
	 */
	private java.util.Date _from;

	/**
	 * Field _until
	 */
	private java.util.Date _until;

	/**
	 * Field _activitiesNoteList
	 */
	private java.util.Vector<ActivitiesNote> _activitiesNoteList;

	/**
	 * Field _activitiesChoice
	 */
	private ActivitiesChoice _activitiesChoice;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Activities() {
		// The list is created at once so the note accessors never meet a null list; an element
		// with no notes gives an empty list, not null.
		this._activitiesNoteList = new java.util.Vector<ActivitiesNote>();

	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vActivitiesNote
	 * @throws IndexOutOfBoundsException
	 */
	public void addActivitiesNote(final ActivitiesNote vActivitiesNote) throws IndexOutOfBoundsException {
		// Appends at the end; duplicates and null are accepted because the Vector does not check
		// either.
		this._activitiesNoteList.addElement(vActivitiesNote);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vActivitiesNote
	 * @throws IndexOutOfBoundsException
	 */
	public void addActivitiesNote(final int index, final ActivitiesNote vActivitiesNote)
			throws IndexOutOfBoundsException {
		// Valid indexes run from 0 to the current size inclusive, so index equal to size appends;
		// any other value makes the Vector throw.
		this._activitiesNoteList.add(index, vActivitiesNote);
	}

	public java.util.Enumeration<ActivitiesNote> enumerateActivitiesNote() {
		// The enumeration reads the live list, so adding or removing notes while enumerating
		// changes what it returns.
		return this._activitiesNoteList.elements();
	}

	/**
	 * Returns the value of field 'activitiesChoice'.
	 * 
	 * @return the value of field 'activitiesChoice'.
	 */
	public ActivitiesChoice getActivitiesChoice() {
		return this._activitiesChoice;
	}

	/**
	 * Returns the activities note at the given index.
	 * 
	 * @param index
	 * @throws IndexOutOfBoundsException if the index
	 *             given is outside the bounds of the collection
	 */
	public ActivitiesNote getActivitiesNote(final int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._activitiesNoteList.size()) {
			// The message shows the valid range; on an empty list it reads [0..-1].
			throw new IndexOutOfBoundsException("getActivitiesNote: Index value '" + index
					+ "' not in range [0.." + (this._activitiesNoteList.size() - 1) + "]");
		}

		return (ActivitiesNote) _activitiesNoteList.get(index);
	}

	/**
	 * Returns all activities notes.
	 * 
	 * @return an array having the same
	 *         number of elements
	 */
	public ActivitiesNote[] getActivitiesNote() {
		final ActivitiesNote[] array = new ActivitiesNote[0];
		// The zero-length array only fixes the runtime type; toArray returns a new array of
		// exactly the list size, so an empty list gives an empty array, never null.
		return (ActivitiesNote[]) this._activitiesNoteList.toArray(array);
	}

	/**
	 * 
	 * 
	 * @return the size of this collection
	 */
	public int getActivitiesNoteCount() {
		return this._activitiesNoteList.size();
	}

	/**
	 * Returns the value of field 'from'.
	 * 
	 * @return the value of field 'from'.
	 */
	public java.util.Date getFrom() {
		return this._from;
	}

	/**
	 * register any String identifier
	 * 
	 * @return the value of field 'id'.
	 */
	public java.lang.String getId() {
		return this._id;
	}

	/**
	 * Returns the value of field 'until'.
	 * 
	 * @return the value of field 'until'.
	 */
	public java.util.Date getUntil() {
		return this._until;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// Any schema violation is turned into false, so callers learn only pass or fail, not
			// which constraint failed.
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
		// Castor checks the object before writing, so an invalid instance fails here and nothing
		// is written.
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
	 * @param vActivitiesNote
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeActivitiesNote(final ActivitiesNote vActivitiesNote) {
		// Removes only the first entry equal to the argument and returns false when none matches.
		final boolean removed = _activitiesNoteList.remove(vActivitiesNote);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public ActivitiesNote removeActivitiesNoteAt(final int index) {
		// An index outside 0 to size minus 1 throws from the Vector itself, since there is no
		// explicit range check here.
		final Object obj = this._activitiesNoteList.remove(index);
		return (ActivitiesNote) obj;
	}

	public void removeAllActivitiesNote() {
		this._activitiesNoteList.clear();
	}

	/**
	 * Sets the value of field 'activitiesChoice'.
	 * 
	 * @param activitiesChoice
	 *            the value of field 'activitiesChoice'.
	 */
	public void setActivitiesChoice(final ActivitiesChoice activitiesChoice) {
		this._activitiesChoice = activitiesChoice;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vActivitiesNote
	 * @throws IndexOutOfBoundsException
	 */
	public void setActivitiesNote(final int index, final ActivitiesNote vActivitiesNote)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._activitiesNoteList.size()) {
			// Set only replaces an existing entry; it never grows the list, unlike the indexed
			// add.
			throw new IndexOutOfBoundsException("setActivitiesNote: Index value '" + index
					+ "' not in range [0.." + (this._activitiesNoteList.size() - 1) + "]");
		}

		this._activitiesNoteList.set(index, vActivitiesNote);
	}

	/**
	 * 
	 * 
	 * @param vActivitiesNoteArray
	 */
	public void setActivitiesNote(final ActivitiesNote[] vActivitiesNoteArray) {
		// -- copy array
		_activitiesNoteList.clear();

		// The list is cleared before copying, so the array fully replaces the old notes. A null
		// array throws after the clear and leaves the list empty.
		for (int i = 0; i < vActivitiesNoteArray.length; i++) {
			this._activitiesNoteList.add(vActivitiesNoteArray[i]);
		}
	}

	/**
	 * Sets the value of field 'from'.
	 * 
	 * @param from
	 *            the value of field 'from'.
	 */
	public void setFrom(final java.util.Date from) {
		this._from = from;
	}

	/**
	 * register any String identifier
	 * 
	 * @param id
	 *            the value of field 'id'.
	 */
	public void setId(final java.lang.String id) {
		this._id = id;
	}

	/**
	 * Sets the value of field 'until'.
	 * 
	 * @param until
	 *            the value of field 'until'.
	 */
	public void setUntil(final java.util.Date until) {
		this._until = until;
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
	public static Activities unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor builds the object from XML and checks it, so a document that breaks the schema
		// raises ValidationException.
		return (Activities) org.exolab.castor.xml.Unmarshaller.unmarshal(
				Activities.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this
	 *             object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		// A new Validator is made for each call; it uses the descriptors Castor finds for this
		// class.
		validator.validate(this);
	}
}
