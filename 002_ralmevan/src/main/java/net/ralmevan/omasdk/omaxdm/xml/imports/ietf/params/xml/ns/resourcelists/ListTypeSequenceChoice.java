package net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class ListTypeSequenceChoice.
 */

@SuppressWarnings("serial")
public class ListTypeSequenceChoice implements Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _listTypeList
	 */
	private ListTypeList _listTypeList;

	/**
	 * Field _external
	 */
	private External _external;

	/**
	 * Field _entry
	 */
	private Entry _entry;

	/**
	 * Field _entryRef
	 */
	private EntryRef _entryRef;

	/**
	 * Field _anyObject
	 */
	private java.util.Vector _anyObject;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ListTypeSequenceChoice() {
		super();
		// Only the any-object list is created here. The four single-element fields start as null
		// until they are set.
		_anyObject = new Vector();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method addAnyObject
	 * 
	 * 
	 * 
	 * @param vAnyObject
	 */
	public void addAnyObject(final Object vAnyObject)
			throws IndexOutOfBoundsException {
		// Appends at the end. Null is stored like any other element.
		this._anyObject.addElement(vAnyObject);
	}

	/**
	 * Method addAnyObject
	 * 
	 * 
	 * 
	 * @param index
	 * @param vAnyObject
	 */
	public void addAnyObject(final int index, final Object vAnyObject)
			throws IndexOutOfBoundsException {
		// There is no explicit bounds check. Vector throws if index is above size, and index equal
		// to size appends.
		this._anyObject.add(index, vAnyObject);
	}

	/**
	 * Method enumerateAnyObject
	 * 
	 * 
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateAnyObject() {
		// The Enumeration reads the live Vector, so changes to the list while it is being read
		// show through.
		return this._anyObject.elements();
	}

	/**
	 * Method getAnyObject
	 * 
	 * 
	 * 
	 * @param index
	 * @return Object
	 */
	public Object getAnyObject(final int index)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._anyObject.size()) {
			// For an empty list the message shows the range [0..-1].
			throw new IndexOutOfBoundsException("getAnyObject: Index value '"
					+ index + "' not in range [0.." + (this._anyObject.size() - 1)
					+ "]");
		}

		return (Object) _anyObject.get(index);
	}

	/**
	 * Method getAnyObject
	 * 
	 * 
	 * 
	 * @return Object[]
	 */
	public Object[] getAnyObject() {
		Object[] array = new Object[0];
		// A zero-length array makes toArray allocate a new array of the exact size, separate from
		// the list.
		return (Object[]) this._anyObject.toArray(array);
	}

	/**
	 * Method getAnyObjectCount
	 * 
	 * 
	 * 
	 * @return int
	 */
	public int getAnyObjectCount() {
		return this._anyObject.size();
	}

	/**
	 * Returns the value of field 'entry'.
	 * 
	 * @return the value of field 'Entry'.
	 */
	public Entry getEntry() {
		// Returns null unless setEntry has been called.
		return this._entry;
	}

	/**
	 * Returns the value of field 'entryRef'.
	 * 
	 * @return the value of field 'EntryRef'.
	 */
	public EntryRef getEntryRef() {
		return this._entryRef;
	}

	/**
	 * Returns the value of field 'external'.
	 * 
	 * @return the value of field 'External'.
	 */
	public External getExternal() {
		return this._external;
	}

	/**
	 * Returns the value of field 'listTypeList'.
	 * 
	 * @return the value of field 'ListTypeList'.
	 */
	public ListTypeList getListTypeList() {
		return this._listTypeList;
	}

	/**
	 * Method isValid
	 * 
	 * 
	 * 
	 * @return boolean
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			// Only ValidationException becomes false. Any other exception still reaches the
			// caller.
			return false;
		}
		return true;
	}

	/**
	 * Method marshal
	 * 
	 * 
	 * 
	 * @param out
	 * @throws MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws MarshalException, ValidationException {
		// Castor writes this object using its runtime class mapping.
		Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal
	 * 
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Method removeAllAnyObject
	 */
	public void removeAllAnyObject() {
		this._anyObject.clear();
	}

	/**
	 * Method removeAnyObject
	 * 
	 * 
	 * 
	 * @param vAnyObject
	 * @return boolean
	 */
	public boolean removeAnyObject(final Object vAnyObject) {
		// Removes only the first equal element and returns false when nothing matched.
		boolean removed = _anyObject.remove(vAnyObject);
		return removed;
	}

	/**
	 * Method removeAnyObjectAt
	 * 
	 * 
	 * 
	 * @param index
	 * @return Object
	 */
	public Object removeAnyObjectAt(final int index) {
		// There is no explicit check, so an out-of-range index throws Vector's
		// ArrayIndexOutOfBoundsException.
		Object obj = this._anyObject.remove(index);
		return obj;
	}

	/**
	 * Method setAnyObject
	 * 
	 * 
	 * 
	 * @param index
	 * @param vAnyObject
	 */
	public void setAnyObject(final int index, final Object vAnyObject)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._anyObject.size()) {
			throw new IndexOutOfBoundsException("setAnyObject: Index value '"
					+ index + "' not in range [0.." + (this._anyObject.size() - 1)
					+ "]");
		}

		// Replaces existing slots only. Appending goes through addAnyObject.
		this._anyObject.set(index, vAnyObject);
	}

	/**
	 * Method setAnyObject
	 * 
	 * @param vAnyObjectArray
	 */
	public void setAnyObject(final Object[] vAnyObjectArray) {
		// -- copy array
		_anyObject.clear();

		// The list is cleared before copying, so a null array leaves it empty when the exception
		// is thrown.
		for (int i = 0; i < vAnyObjectArray.length; i++) {
			this._anyObject.add(vAnyObjectArray[i]);
		}
	}

	/**
	 * Sets the value of field 'entry'.
	 * 
	 * @param entry
	 *            the value of field 'entry'.
	 */
	public void setEntry(final Entry entry) {
		// Setting one field leaves the other three as they are. These setters do not keep the
		// fields exclusive of one another.
		this._entry = entry;
	}

	/**
	 * Sets the value of field 'entryRef'.
	 * 
	 * @param entryRef
	 *            the value of field 'entryRef'.
	 */
	public void setEntryRef(final EntryRef entryRef) {
		this._entryRef = entryRef;
	}

	/**
	 * Sets the value of field 'external'.
	 * 
	 * @param external
	 *            the value of field 'external'.
	 */
	public void setExternal(final External external) {
		this._external = external;
	}

	/**
	 * Sets the value of field 'listTypeList'.
	 * 
	 * @param listTypeList
	 *            the value of field 'listTypeList'.
	 */
	public void setListTypeList(final ListTypeList listTypeList) {
		this._listTypeList = listTypeList;
	}

	/**
	 * Method unmarshal
	 * 
	 * 
	 * 
	 * @param reader
	 * @throws MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return ListTypeSequenceChoice
	 */
	public static ListTypeSequenceChoice unmarshal(
			final java.io.Reader reader)
			throws MarshalException, ValidationException {
		// Fails with a ClassCastException if the root element maps to some other class.
		return (ListTypeSequenceChoice) Unmarshaller.unmarshal(
				ListTypeSequenceChoice.class, reader);
	}

	/**
	 * Method validate
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		// Whether more than one of the fields may be set is left to the Castor descriptor checked
		// here.
		validator.validate(this);
	}

}
