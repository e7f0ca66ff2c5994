package net.ralmevan.pocclientoma.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Ordered list of PoCEvent entries, kept in the order they are added and read and written as XML
 * through Castor.
 */
public class History implements java.io.Serializable {

	private java.util.List<PoCEvent> _poCEventList;

	public History() {
		_poCEventList = new ArrayList<PoCEvent>();
	}

	/**
	 * 
	 * 
	 * @param vPoCEvent
	 */
	public void addPoCEvent(final PoCEvent vPoCEvent)
			throws java.lang.IndexOutOfBoundsException {

		// No size limit and no null check: every event passed in is appended.
		_poCEventList.add(vPoCEvent);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vPoCEvent
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addPoCEvent(final int index, final PoCEvent vPoCEvent)
			throws java.lang.IndexOutOfBoundsException {

		// Inserting shifts later events up by one; index equal to the count appends.
		_poCEventList.add(index, vPoCEvent);
	}

	/**
	 * Method enumeratePoCEvent.
	 * 
	 * @return an Enumeration over all possible elements of this collection
	 */
	public Enumeration<PoCEvent> enumeratePoCEvent() {

		return Collections.enumeration(_poCEventList);
	}

	/**
	 * Method getPoCEvent.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the PoCEvent at the given index
	 */
	public PoCEvent getPoCEvent(final int index)
			throws java.lang.IndexOutOfBoundsException {

		// Checked here so the exception states the valid range, e.g. index -1 with 4 events gives
		// "[0..3]".
		if (index < 0 || index >= _poCEventList.size()) {
			throw new IndexOutOfBoundsException( "getPoCEvent: Index value '"
                    + index + "' not in range [0.." + (_poCEventList.size() - 1) + "]" );
		}

		return _poCEventList.get(index);
	}

	/**
	 * Method getPoCEvent.Returns the contents of the collection in an Array.
	 *
	 * @return the values of the collection
	 */
	public PoCEvent[] getPoCEvent() {

		// The empty array fixes the element type; the returned array is a fresh copy of the
		// current events.
		final PoCEvent[] array = new PoCEvent[0];
		return _poCEventList.toArray(array);
	}

	/**
	 * Method getPoCEventCount.
	 * 
	 * @return the size of this collection
	 */
	public int getPoCEventCount() {

		return _poCEventList.size();
	}

	/**
	 * 
	 * 
	 * @return a boolean indicating whether this History is valid or not
	 */
	public boolean isValid() {

		// Validation problems become false instead of an exception.
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iteratePoCEvent.
	 * 
	 * @return an Iterator over the possible elements in this collection
	 */
	public Iterator<PoCEvent> iteratePoCEvent() {

		// The iterator is live, so changing the list during iteration makes the next iterator call
		// fail.
		return _poCEventList.iterator();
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

	public void removeAllPoCEvent() {

		_poCEventList.clear();
	}

	/**
	 * 
	 * 
	 * @param vPoCEvent
	 * @return true if the object was removed from the collection.
	 */
	public boolean removePoCEvent(final PoCEvent vPoCEvent) {

		// Removes the first event equal to the argument, leaving any later duplicates.
		final boolean removed = _poCEventList.remove(vPoCEvent);
		return removed;
	}

	/**
	 * Method removePoCEventAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public PoCEvent removePoCEventAt(final int index) {

		// An out-of-range index throws from the list without the range message of getPoCEvent.
		final java.lang.Object obj = _poCEventList.remove(index);
		return (PoCEvent) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vPoCEvent
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setPoCEvent(final int index, final PoCEvent vPoCEvent)
			throws java.lang.IndexOutOfBoundsException {

		// Replacing requires an existing event, so index equal to the count is rejected.
		if (index < 0 || index >= _poCEventList.size()) {
			throw new IndexOutOfBoundsException( "setPoCEvent: Index value '"
                    + index + "' not in range [0.." + (_poCEventList.size() - 1) + "]" );
		}

		_poCEventList.set(index, vPoCEvent);
	}

	/**
	 * 
	 * 
	 * @param vPoCEventArray
	 */
	public void setPoCEvent(final PoCEvent[] vPoCEventArray) {

		// -- copy array
		_poCEventList.clear();

		// Clearing comes first, so a null array empties the history before it throws.
		for (int i = 0; i < vPoCEventArray.length; i++) {
			_poCEventList.add(vPoCEventArray[i]);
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
	 * @return the unmarshaled History
	 */
	public static History unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because History.class is given as the target type.
		return (History) org.exolab.castor.xml.Unmarshaller.unmarshal(
				History.class, reader);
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

		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);

	}

}
