package net.ralmevan.pocclientoma.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Ordered list of LogonUser entries, with no size limit, read and written as XML through Castor.
 */
public class LogonHistory implements java.io.Serializable {

	private java.util.List<LogonUser> _logonUserList;

	public LogonHistory() {
		_logonUserList = new ArrayList<LogonUser>();
	}

	/**
	 * 
	 * 
	 * @param vLogonUser
	 */
	public void addLogonUser(final LogonUser vLogonUser)
			throws java.lang.IndexOutOfBoundsException {

		// Appends without checks; nulls and duplicates are kept.
		_logonUserList.add(vLogonUser);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vLogonUser
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addLogonUser(final int index, final LogonUser vLogonUser)
			throws java.lang.IndexOutOfBoundsException {

		// An index equal to the count appends; the list throws for any index outside 0 to the
		// count.
		_logonUserList.add(index, vLogonUser);
	}

	/**
	 * Method enumerateLogonUser.
	 * 
	 * @return an Enumeration over all possible elements of this collection
	 */
	public Enumeration<LogonUser> enumerateLogonUser() {

		return Collections.enumeration(_logonUserList);
	}

	/**
	 * Method getLogonUser.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the LogonUser at the given index
	 */
	public LogonUser getLogonUser(final int index)
			throws java.lang.IndexOutOfBoundsException {

		// Checked before the list call so the message names the range, e.g. index 2 with 2 entries
		// gives "[0..1]".
		if (index < 0 || index >= _logonUserList.size()) {
			throw new IndexOutOfBoundsException( "getLogonUser: Index value '" + index
                    + "' not in range [0.." + (_logonUserList.size() - 1)
                    + "]" );
		}

		return _logonUserList.get(index);
	}

	/**
	 * Method getLogonUser.Returns the contents of the collection in an Array.
	 *
	 * @return the values of the collection
	 */
	public LogonUser[] getLogonUser() {

		// The zero-length array fixes the element type; a new array of exact size is returned.
		final LogonUser[] array = new LogonUser[0];
		return _logonUserList.toArray(array);
	}

	/**
	 * Method getLogonUserCount.
	 * 
	 * @return the size of this collection
	 */
	public int getLogonUserCount() {

		return _logonUserList.size();
	}

	/**
	 * 
	 * 
	 * @return a boolean indicating whether this LogonHistory is valid or not
	 */
	public boolean isValid() {

		// Validation failures become false.
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method iterateLogonUser.
	 * 
	 * @return an Iterator over the possible elements in this collection
	 */
	public Iterator<LogonUser> iterateLogonUser() {

		// Live iterator over the internal list; concurrent changes through this object make the
		// next iterator call fail.
		return _logonUserList.iterator();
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

	public void removeAllLogonUser() {

		_logonUserList.clear();
	}

	/**
	 * 
	 * 
	 * @param vLogonUser
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeLogonUser(final LogonUser vLogonUser) {

		// Removes only the first equal entry and reports whether one was found.
		final boolean removed = _logonUserList.remove(vLogonUser);
		return removed;
	}

	/**
	 * Method removeLogonUserAt.
	 * 
	 * @param index
	 * @return the element removed from the collection
	 */
	public LogonUser removeLogonUserAt(final int index) {

		// Out-of-range indexes throw from the list without the range message.
		final java.lang.Object obj = _logonUserList.remove(index);
		return (LogonUser) obj;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vLogonUser
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setLogonUser(final int index, final LogonUser vLogonUser)
			throws java.lang.IndexOutOfBoundsException {

		// Index equal to the count is rejected, because set replaces an existing entry.
		if (index < 0 || index >= _logonUserList.size()) {
			throw new IndexOutOfBoundsException( "setLogonUser: Index value '" + index
                    + "' not in range [0.." + (_logonUserList.size() - 1)
                    + "]" );
		}

		_logonUserList.set(index, vLogonUser);
	}

	/**
	 * 
	 * 
	 * @param vLogonUserArray
	 */
	public void setLogonUser(final LogonUser[] vLogonUserArray) {

		// -- copy array
		_logonUserList.clear();

		// Cleared first, so a null array leaves the list empty when the loop throws.
		for (int i = 0; i < vLogonUserArray.length; i++) {
			_logonUserList.add(vLogonUserArray[i]);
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
	 * @return the unmarshaled LogonHistory
	 */
	public static LogonHistory unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because LogonHistory.class is given as the target type.
		return (LogonHistory) org.exolab.castor.xml.Unmarshaller.unmarshal(
				LogonHistory.class, reader);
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
