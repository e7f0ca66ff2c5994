package net.ralmevan.pocclientoma.persistence;

import java.util.ArrayList;
import java.util.Collections;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class BuddyList.
 * 
 */
public class BuddyList implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _buddyUserList
	 */
	private java.util.List<BuddyUser> _buddyUserList;

	/**
	 * Field _buddyGroupList
	 */
	private java.util.List<BuddyGroup> _buddyGroupList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public BuddyList() {
		// Both lists start empty and are never null, so the count and array getters work on a new
		// instance.
		super();
		_buddyUserList = new ArrayList<>();
		_buddyGroupList = new ArrayList<>();
	} // -- net.ralmevan.pocclientoma.persistence.BuddyList()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addBuddyGroup
	 * 
	 * @param vBuddyGroup
	 */
	public void addBuddyGroup(BuddyGroup vBuddyGroup) throws java.lang.IndexOutOfBoundsException {
		// ArrayList.add appends and never throws IndexOutOfBoundsException. The throws clause only
		// matters for the indexed form.
		_buddyGroupList.add(vBuddyGroup);
	} // -- void addBuddyGroup(BuddyGroup)

	/**
	 * Method addBuddyGroup
	 * 
	 * @param index
	 * @param vBuddyGroup
	 */
	public void addBuddyGroup(int index, BuddyGroup vBuddyGroup) throws java.lang.IndexOutOfBoundsException {
		// Valid indexes run from 0 to the current size inclusive. Later entries shift up by one.
		_buddyGroupList.add(index, vBuddyGroup);
	} // -- void addBuddyGroup(int, BuddyGroup)

	/**
	 * Method addBuddyUser
	 * 
	 * @param vBuddyUser
	 */
	public void addBuddyUser(BuddyUser vBuddyUser) throws java.lang.IndexOutOfBoundsException {
		_buddyUserList.add(vBuddyUser);
	} // -- void addBuddyUser(BuddyUser)

	/**
	 * Method addBuddyUser
	 * 
	 * @param index
	 * @param vBuddyUser
	 */
	public void addBuddyUser(int index, BuddyUser vBuddyUser) throws java.lang.IndexOutOfBoundsException {
		_buddyUserList.add(index, vBuddyUser);
	} // -- void addBuddyUser(int, BuddyUser)

	/**
	 * Method enumerateBuddyGroup
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration<BuddyGroup> enumerateBuddyGroup() {
		// Backed by the live list. Changing the list during enumeration makes the enumeration
		// throw ConcurrentModificationException.
		return Collections.enumeration(_buddyGroupList);
	} // -- java.util.Enumeration enumerateBuddyGroup()

	/**
	 * Method enumerateBuddyUser
	 * 
	 * @return Enumeration
	 */
	public java.util.Enumeration<BuddyUser> enumerateBuddyUser() {
		return Collections.enumeration(_buddyUserList);
	} // -- java.util.Enumeration enumerateBuddyUser()

	/**
	 * Method getBuddyGroup
	 * 
	 * @param index
	 * @return BuddyGroup
	 */
	public BuddyGroup getBuddyGroup(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _buddyGroupList.size()) {
			// On an empty list the message reads "[0..-1]".
			throw new IndexOutOfBoundsException("getBuddyGroup: Index value '" + index + "' not in range [0.." + (_buddyGroupList.size() - 1) + "]");
		}

		return (BuddyGroup) _buddyGroupList.get(index);
	} // -- BuddyGroup getBuddyGroup(int)

	/**
	 * Method getBuddyGroup
	 * 
	 * @return BuddyGroup
	 */
	public BuddyGroup[] getBuddyGroup() {
		int size = _buddyGroupList.size();
		BuddyGroup[] mArray = new BuddyGroup[size];
		// The array is sized to the list, so toArray fills and returns it. Later changes to the
		// array do not touch the list.
		return (BuddyGroup[]) _buddyGroupList.toArray(mArray);
	} // -- BuddyGroup[] getBuddyGroup()

	/**
	 * Method getBuddyGroupCount
	 * 
	 * @return BuddyGroupCount
	 */
	public int getBuddyGroupCount() {
		return this._buddyGroupList.size();
	} // -- int getBuddyGroupCount()

	/**
	 * Method getBuddyUser
	 * 
	 * @param index
	 * @return BuddyUser
	 */
	public BuddyUser getBuddyUser(int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _buddyUserList.size()) {
			throw new IndexOutOfBoundsException("getBuddyUser: Index value '" + index + "' not in range [0.." + (_buddyUserList.size() - 1) + "]");
		}

		return (BuddyUser) _buddyUserList.get(index);
	} // -- BuddyUser getBuddyUser(int)

	/**
	 * Method getBuddyUser
	 * 
	 * @return BuddyUser
	 */
	public BuddyUser[] getBuddyUser() {
		int size = _buddyUserList.size();
		BuddyUser[] mArray = new BuddyUser[size];
		return (BuddyUser[]) _buddyUserList.toArray(mArray);
	} // -- BuddyUser[] getBuddyUser()

	/**
	 * Method getBuddyUserCount
	 * 
	 * @return BuddyUserCount
	 */
	public int getBuddyUserCount() {
		return this._buddyUserList.size();
	} // -- int getBuddyUserCount()

	/**
	 * Method isValid
	 * 
	 * @return true if this object is a valid instance according
	 * to the schema
	 */
	public boolean isValid() {
		try {
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	} // -- boolean isValid()

	/**
	 * Method iterateBuddyGroup
	 * 
	 * @return Iterator
	 */
	public java.util.Iterator<BuddyGroup> iterateBuddyGroup() {
		// The iterator is over the live list, and its remove changes the list directly.
		return _buddyGroupList.iterator();
	} // -- java.util.Iterator iterateBuddyGroup()

	/**
	 * Method iterateBuddyUser
	 * 
	 * @return Iterator
	 */
	public java.util.Iterator<BuddyUser> iterateBuddyUser() {
		return _buddyUserList.iterator();
	} // -- java.util.Iterator iterateBuddyUser()

	/**
	 * Method marshal
	 * 
	 * @param out
	 */
	public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	} // -- void marshal(java.io.Writer)

	/**
	 * Method marshal
	 * 
	 * @param handler
	 */
	public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	} // -- void marshal(org.xml.sax.ContentHandler)

	/**
	 * Method removeAllBuddyGroup
	 */
	public void removeAllBuddyGroup() {
		// Clears in place. Arrays returned earlier keep their elements.
		_buddyGroupList.clear();
	} // -- void removeAllBuddyGroup()

	/**
	 * Method removeAllBuddyUser
	 */
	public void removeAllBuddyUser() {
		_buddyUserList.clear();
	} // -- void removeAllBuddyUser()

	/**
	 * Method removeBuddyGroup
	 * 
	 * @param vBuddyGroup
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeBuddyGroup(BuddyGroup vBuddyGroup) {
		// BuddyGroup does not override equals, so only the identical instance is removed.
		boolean removed = _buddyGroupList.remove(vBuddyGroup);
		return removed;
	} // -- boolean removeBuddyGroup(BuddyGroup)

	/**
	 * Method removeBuddyGroupAt
	 * 
	 * @param index
	 * @return BuddyGroup
	 */
	public BuddyGroup removeBuddyGroupAt(int index) {
		// There is no explicit bound check here. ArrayList throws IndexOutOfBoundsException for an
		// index outside 0 to size-1.
		java.lang.Object obj = _buddyGroupList.remove(index);
		return (BuddyGroup) obj;
	} // -- BuddyGroup removeBuddyGroupAt(int)

	/**
	 * Method removeBuddyUser
	 * 
	 * @param vBuddyUser
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeBuddyUser(BuddyUser vBuddyUser) {
		// BuddyUser does not override equals either, so removal is by identity.
		boolean removed = _buddyUserList.remove(vBuddyUser);
		return removed;
	} // -- boolean removeBuddyUser(BuddyUser)

	/**
	 * Method removeBuddyUserAt
	 * 
	 * @param index
	 * @return BuddyUser
	 */
	public BuddyUser removeBuddyUserAt(int index) {
		java.lang.Object obj = _buddyUserList.remove(index);
		return (BuddyUser) obj;
	} // -- BuddyUser removeBuddyUserAt(int)

	/**
	 * Method setBuddyGroup
	 * 
	 * @param index
	 * @param vBuddyGroup
	 */
	public void setBuddyGroup(int index, BuddyGroup vBuddyGroup) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _buddyGroupList.size()) {
			throw new IndexOutOfBoundsException("setBuddyGroup: Index value '" + index + "' not in range [0.." + (_buddyGroupList.size() - 1) + "]");
		}

		// Replaces in place. Unlike the indexed addBuddyGroup, an index equal to size is rejected.
		_buddyGroupList.set(index, vBuddyGroup);
	} // -- void setBuddyGroup(int, BuddyGroup)

	/**
	 * Method setBuddyGroup
	 * 
	 * @param vBuddyGroupArray
	 */
	public void setBuddyGroup(BuddyGroup[] vBuddyGroupArray) {
		// -- copy array to list
		_buddyGroupList.clear();
		// The list is cleared first. Elements, including nulls, are copied in array order, and the
		// array itself is not kept.
		for (int i = 0; i < vBuddyGroupArray.length; i++) {
			_buddyGroupList.add(vBuddyGroupArray[i]);
		}
	} // -- void setBuddyGroup(BuddyGroup)

	/**
	 * Method setBuddyUser
	 * 
	 * @param index
	 * @param vBuddyUser
	 */
	public void setBuddyUser(int index, BuddyUser vBuddyUser) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= _buddyUserList.size()) {
			throw new IndexOutOfBoundsException("setBuddyUser: Index value '" + index + "' not in range [0.." + (_buddyUserList.size() - 1) + "]");
		}

		_buddyUserList.set(index, vBuddyUser);
	} // -- void setBuddyUser(int, BuddyUser)

	/**
	 * Method setBuddyUser
	 * 
	 * @param vBuddyUserArray
	 */
	public void setBuddyUser(BuddyUser[] vBuddyUserArray) {
		// -- copy array to list
		_buddyUserList.clear();
		// Same rules as setBuddyGroup(BuddyGroup[]): clear first, then copy in array order.
		for (int i = 0; i < vBuddyUserArray.length; i++) {
			_buddyUserList.add(vBuddyUserArray[i]);
		}
	} // -- void setBuddyUser(BuddyUser)

	/**
	 * Method unmarshal
	 * 
	 * @param reader
	 */
	public static net.ralmevan.pocclientoma.persistence.BuddyList unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (net.ralmevan.pocclientoma.persistence.BuddyList) Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.BuddyList.class, reader);
	} // -- net.ralmevan.pocclientoma.persistence.BuddyList unmarshal(java.io.Reader)

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	} // -- void validate()

}
