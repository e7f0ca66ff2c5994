package net.ralmevan.pocclientoma.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Holds a group id and an ordered list of Participant entries, read and written as XML through
 * Castor's Marshaller and Unmarshaller.
 */
public class GroupParticipants implements java.io.Serializable {

	private java.lang.String _groupId;

	private java.util.List<Participant> _participantList;

	public GroupParticipants() {
		// The list is created here and never replaced by any shown method, so every accessor can
		// use it without a null check.
		_participantList = new ArrayList<Participant>();
	}

	/**
	 * 
	 * 
	 * @param vParticipant
	 */
	public void addParticipant(final Participant vParticipant)
			throws java.lang.IndexOutOfBoundsException {

		// Nothing is checked here: null and duplicate entries are accepted and kept in insertion
		// order.
		_participantList.add(vParticipant);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vParticipant
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addParticipant(final int index, final Participant vParticipant)
			throws java.lang.IndexOutOfBoundsException {

		// The index may equal the count, which appends; anything above the count or below zero
		// makes the list throw.
		_participantList.add(index, vParticipant);
	}

	/**
	 * Method enumerateParticipant.
	 * 
	 * @return an Enumeration over all possible elements of this collection
	 */
	public Enumeration<Participant> enumerateParticipant() {

		return Collections.enumeration(_participantList);
	}

	/**
	 * Returns the value of field 'groupId'.
	 * 
	 * @return the value of field 'GroupId'.
	 */
	public java.lang.String getGroupId() {

		return this._groupId;
	}

	/**
	 * Method getParticipant.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the Participant at the given index
	 */
	public Participant getParticipant(final int index)
			throws java.lang.IndexOutOfBoundsException {

		// Checked before the list call so the message shows the allowed range, e.g. index 3 with 3
		// entries reports "not in range [0..2]"; with no entries it reads "[0..-1]".
		if (index < 0 || index >= _participantList.size()) {
			throw new IndexOutOfBoundsException( "getParticipant: Index value '"
                    + index + "' not in range [0.." + (_participantList.size() - 1) + "]" );
		}

		return _participantList.get(index);
	}

	/**
	 * Method getParticipant.Returns the contents of the collection in an
	 * Array.
	 *
	 * @return the values of the collection
	 */
	public Participant[] getParticipant() {

		// The zero-length array only tells toArray the element type; the list allocates a new
		// array of the right size, so changes to the result leave the list untouched.
		final Participant[] array = new Participant[0];
		return _participantList.toArray(array);
	}

	/**
	 * Method getParticipantCount.
	 * 
	 * @return the size of this collection
	 */
	public int getParticipantCount() {

		return _participantList.size();
	}

	/**
	 * 
	 * 
	 * @return a boolean indicating whether this GroupParticipants is
	 *         valid or not
	 */
	public boolean isValid() {

		// Turns the ValidationException from validate into a false result, so callers can check
		// without handling the exception.
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateParticipant.
	 * 
	 * @return an Iterator over the possible elements in this collection
	 */
	public Iterator<Participant> iterateParticipant() {

		// The iterator is live over the internal list, so adding or removing through this object
		// while iterating makes the next call fail.
		return _participantList.iterator();
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             when objects within the object cannot be correctly converted
	 *             to xml.
	 * @throws org.exolab.castor.xml.ValidationException
	 *             when the object being marshaled does not validate.
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {

		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if the object is an invalid configuration.
	 * @throws org.exolab.castor.xml.MarshalException
	 *             when objects within the object cannot be correctly converted
	 *             to xml.
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {

		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public void removeAllParticipant() {

		_participantList.clear();
	}

	/**
	 * 
	 * 
	 * @param vParticipant
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeParticipant(final Participant vParticipant) {

		// Removes only the first entry equal to the argument; a duplicate further on stays in the
		// list.
		final boolean removed = _participantList.remove(vParticipant);
		return removed;
	}

	/**
	 * Method removeParticipantAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public Participant removeParticipantAt(final int index) {

		// The list's own bounds check applies here, so a bad index throws without the range
		// message the getter gives.
		final java.lang.Object obj = _participantList.remove(index);
		return (Participant) obj;
	}

	/**
	 * Sets the value of field 'groupId'.
	 * 
	 * @param groupId
	 *            the value of field 'groupId'.
	 */
	public void setGroupId(final java.lang.String groupId) {

		this._groupId = groupId;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vParticipant
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setParticipant(final int index, final Participant vParticipant)
			throws java.lang.IndexOutOfBoundsException {

		// Unlike addParticipant(int, ...), setting at index equal to the count is rejected, since
		// there is no entry there to replace.
		if (index < 0 || index >= _participantList.size()) {
			throw new IndexOutOfBoundsException( "setParticipant: Index value '"
                    + index + "' not in range [0.." + (_participantList.size() - 1) + "]" );
		}

		_participantList.set(index, vParticipant);
	}

	/**
	 * 
	 * 
	 * @param vParticipantArray
	 */
	public void setParticipant(final Participant[] vParticipantArray) {

		// -- copy array
		_participantList.clear();

		// The old entries are cleared before copying, so a null array throws after the list has
		// already been emptied.
		for (int i = 0; i < vParticipantArray.length; i++) {
			_participantList.add(vParticipantArray[i]);
		}
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled GroupParticipants
	 */
	public static GroupParticipants unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because the Unmarshaller is given this class as the target type.
		return (GroupParticipants) org.exolab.castor.xml.Unmarshaller.unmarshal(
				GroupParticipants.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 * 
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {

		// A new Validator is made on every call; it checks this object against the schema rules
		// Castor associates with the class.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);

	}

}
