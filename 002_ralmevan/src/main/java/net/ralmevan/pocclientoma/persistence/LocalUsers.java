package net.ralmevan.pocclientoma.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * List of LocUser entries capped at 10 by both add methods, marshalled to XML through Castor.
 */
public class LocalUsers implements java.io.Serializable {

	private java.util.List<LocUser> _locUserList;

	public LocalUsers() {
		_locUserList = new ArrayList<LocUser>();
	}

	/**
	 * 
	 * 
	 * @param vLocUser
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the collection already holds 10 elements
	 */
	public void addLocUser(final LocUser vLocUser)
			throws java.lang.IndexOutOfBoundsException {

		// Ten is the limit: an add is accepted at sizes 0 through 9, so the eleventh add throws
		// and the list stays at 10.
		if (_locUserList.size() < 10) {
			_locUserList.add(vLocUser);
		} else {
			throw new IndexOutOfBoundsException( "addLocUser has a maximum of 10" );
		}
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vLocUser
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the collection already holds 10 elements or the index
	 *             given is outside the bounds of the collection
	 */
	public void addLocUser(final int index, final LocUser vLocUser)
			throws java.lang.IndexOutOfBoundsException {

		// The cap is checked before the index, so a full list throws the maximum message even when
		// the index is also out of range.
		if (_locUserList.size() < 10) {
			_locUserList.add(index, vLocUser);
		} else {
			throw new IndexOutOfBoundsException( "addLocUser has a maximum of 10" );
		}
	}

	/**
	 * Method enumerateLocUser.
	 * 
	 * @return an Enumeration over all possible elements of this collection
	 */
	public Enumeration<LocUser> enumerateLocUser() {

		return Collections.enumeration(_locUserList);
	}

	/**
	 * Method getLocUser.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the LocUser at the given index
	 */
	public LocUser getLocUser(final int index)
			throws java.lang.IndexOutOfBoundsException {

		// With no entries the message reads "[0..-1]", since the upper bound is size minus one.
		if (index < 0 || index >= _locUserList.size()) {
			throw new IndexOutOfBoundsException( "getLocUser: Index value '" + index
                    + "' not in range [0.." + (_locUserList.size() - 1)
                    + "]" );
		}

		return _locUserList.get(index);
	}

	/**
	 * Method getLocUser.Returns the contents of the collection in an Array.
	 *
	 * @return the values of the collection
	 */
	public LocUser[] getLocUser() {

		// The returned array is a copy of the current entries, at most 10 of them when added
		// through addLocUser.
		final LocUser[] array = new LocUser[0];
		return _locUserList.toArray(array);
	}

	/**
	 * Method getLocUserCount.
	 * 
	 * @return the size of this collection
	 */
	public int getLocUserCount() {

		return _locUserList.size();
	}

	/**
	 * 
	 * 
	 * @return a boolean indicating whether this LocalUsers is valid or
	 *         not
	 */
	public boolean isValid() {

		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateLocUser.
	 * 
	 * @return an Iterator over the possible elements in this collection
	 */
	public Iterator<LocUser> iterateLocUser() {

		return _locUserList.iterator();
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

	public void removeAllLocUser() {

		_locUserList.clear();
	}

	/**
	 * 
	 * 
	 * @param vLocUser
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeLocUser(final LocUser vLocUser) {

		final boolean removed = _locUserList.remove(vLocUser);
		return removed;
	}

	/**
	 * Method removeLocUserAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public LocUser removeLocUserAt(final int index) {

		// The list's own bounds check applies, without the range message of getLocUser.
		final java.lang.Object obj = _locUserList.remove(index);
		return (LocUser) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vLocUser
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setLocUser(final int index, final LocUser vLocUser)
			throws java.lang.IndexOutOfBoundsException {

		// Replacing keeps the size unchanged, so it is allowed even when the list already holds
		// 10.
		if (index < 0 || index >= _locUserList.size()) {
			throw new IndexOutOfBoundsException( "setLocUser: Index value '" + index
                    + "' not in range [0.." + (_locUserList.size() - 1)
                    + "]" );
		}

		_locUserList.set(index, vLocUser);
	}

	/**
	 * 
	 * 
	 * @param vLocUserArray
	 */
	public void setLocUser(final LocUser[] vLocUserArray) {

		// -- copy array
		_locUserList.clear();

		// This copy loop does not apply the cap, so an array longer than 10 is stored whole.
		for (int i = 0; i < vLocUserArray.length; i++) {
			_locUserList.add(vLocUserArray[i]);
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
	 * @return the unmarshaled LocalUsers
	 */
	public static LocalUsers unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because LocalUsers.class is given as the target type.
		return (LocalUsers) org.exolab.castor.xml.Unmarshaller.unmarshal(
				LocalUsers.class, reader);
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
