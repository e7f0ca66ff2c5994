package net.ralmevan.pocclientoma.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Ordered list of Group entries with the same add, get, set and remove rules as the other list
 * wrappers, marshalled to XML through Castor.
 */
public class Groups implements java.io.Serializable {

	private java.util.List<Group> _groupList;

	public Groups() {
		_groupList = new ArrayList<Group>();
	}

	/**
	 * 
	 * 
	 * @param vGroup
	 */
	public void addGroup(final Group vGroup)
			throws java.lang.IndexOutOfBoundsException {

		// Accepts null and duplicates; no upper limit on size is enforced here.
		_groupList.add(vGroup);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vGroup
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addGroup(final int index, final Group vGroup)
			throws java.lang.IndexOutOfBoundsException {

		// An index equal to the count appends; a negative index or one above the count throws from
		// the list.
		_groupList.add(index, vGroup);
	}

	/**
	 * Method enumerateGroup.
	 * 
	 * @return an Enumeration over all possible elements of this collection
	 */
	public Enumeration<Group> enumerateGroup() {

		return Collections.enumeration(_groupList);
	}

	/**
	 * Method getGroup.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the Group at the given index
	 */
	public Group getGroup(final int index)
			throws java.lang.IndexOutOfBoundsException {

		// Bounds are checked up front so the message names the range, e.g. index 5 with 2 groups
		// gives "[0..1]".
		if (index < 0 || index >= _groupList.size()) {
			throw new IndexOutOfBoundsException( "getGroup: Index value '"
                    + index + "' not in range [0.." + (_groupList.size() - 1) + "]" );
		}

		return _groupList.get(index);
	}

	/**
	 * Method getGroup.Returns the contents of the collection in an Array.
	 *
	 * @return the values of the collection
	 */
	public Group[] getGroup() {

		// toArray fills a new array of the exact size, so the caller gets a copy rather than a
		// view of the list.
		final Group[] array = new Group[0];
		return _groupList.toArray(array);
	}

	/**
	 * Method getGroupCount.
	 * 
	 * @return the size of this collection
	 */
	public int getGroupCount() {

		return _groupList.size();
	}

	/**
	 * 
	 * 
	 * @return a boolean indicating whether this Groups is valid or not
	 */
	public boolean isValid() {

		// Any validation failure becomes false; the reason carried by the exception is dropped.
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateGroup.
	 * 
	 * @return an Iterator over the possible elements in this collection
	 */
	public Iterator<Group> iterateGroup() {

		// Returns the internal list's iterator, so its remove call changes this object too.
		return _groupList.iterator();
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

	public void removeAllGroup() {

		_groupList.clear();
	}

	/**
	 * 
	 * 
	 * @param vGroup
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeGroup(final Group vGroup) {

		// Only the first equal entry is removed, and false comes back when none matches.
		final boolean removed = _groupList.remove(vGroup);
		return removed;
	}

	/**
	 * Method removeGroupAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public Group removeGroupAt(final int index) {

		// The bounds check comes from the list itself, without the range message used by getGroup.
		final java.lang.Object obj = _groupList.remove(index);
		return (Group) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vGroup
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setGroup(final int index, final Group vGroup)
			throws java.lang.IndexOutOfBoundsException {

		// Replacing needs an existing entry, so index equal to the count is refused here even
		// though addGroup accepts it.
		if (index < 0 || index >= _groupList.size()) {
			throw new IndexOutOfBoundsException( "setGroup: Index value '" + index
                    + "' not in range [0.." + (_groupList.size() - 1) + "]" );
		}

		_groupList.set(index, vGroup);
	}

	/**
	 * 
	 * 
	 * @param vGroupArray
	 */
	public void setGroup(final Group[] vGroupArray) {

		// -- copy array
		_groupList.clear();

		// The list is cleared first, so a null array leaves it empty before the exception is
		// thrown.
		for (int i = 0; i < vGroupArray.length; i++) {
			_groupList.add(vGroupArray[i]);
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
	 * @return the unmarshaled Groups
	 */
	public static Groups unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast is safe because Groups.class is passed as the target type.
		return (Groups) org.exolab.castor.xml.Unmarshaller.unmarshal(
				Groups.class, reader);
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
