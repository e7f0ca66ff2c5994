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
 * Class ListType.
 */

@SuppressWarnings("serial")
public class ListType implements Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _listTypeSequenceList
	 */
	private java.util.Vector _listTypeSequenceList;

	/**
	 * Field _anyObject
	 */
	private java.util.Vector _anyObject;

	/**
	 * Field _name
	 */
	private String _name;

	/**
	 * Field _listTypeDisplayName
	 */
	private ListTypeDisplayName _listTypeDisplayName;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ListType() {
		super();
		// Both lists are created here and no method ever sets either field to null, so every
		// accessor can use them without a null check.
		_listTypeSequenceList = new Vector();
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
		// Appends at the end. Null is accepted and stored like any other element.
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
		// Unlike the getters and setters, there is no bounds check here. Vector itself throws when
		// index is below zero or above the current size, and index equal to size appends.
		this._anyObject.add(index, vAnyObject);
	}

	/**
	 * Method addListTypeSequence
	 * 
	 * 
	 * 
	 * @param vListTypeSequence
	 */
	public void addListTypeSequence(
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListTypeSequence vListTypeSequence)
			throws IndexOutOfBoundsException {
		this._listTypeSequenceList.addElement(vListTypeSequence);
	}

	/**
	 * Method addListTypeSequence
	 * 
	 * 
	 * 
	 * @param index
	 * @param vListTypeSequence
	 */
	public void addListTypeSequence(
			final int index,
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListTypeSequence vListTypeSequence)
			throws IndexOutOfBoundsException {
		this._listTypeSequenceList.add(index, vListTypeSequence);
	}

	/**
	 * Method enumerateAnyObject
	 * 
	 * 
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateAnyObject() {
		// The Enumeration reads the live Vector, so adding or removing elements while it is in use
		// changes what it returns.
		return this._anyObject.elements();
	}

	/**
	 * Method enumerateListTypeSequence
	 * 
	 * 
	 * 
	 * @return Enumeration
	 */
	public Enumeration enumerateListTypeSequence() {
		return this._listTypeSequenceList.elements();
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
			// On an empty list the message reads "not in range [0..-1]", because size() - 1 is -1.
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
		// Passing a zero-length array makes toArray allocate a new array of the right size.
		// Changing that array does not change this object.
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
	 * Returns the value of field 'listTypeDisplayName'.
	 * 
	 * @return the value of field 'ListTypeDisplayName'.
	 */
	public ListTypeDisplayName getListTypeDisplayName() {
		return this._listTypeDisplayName;
	}

	/**
	 * Method getListTypeSequence
	 * 
	 * 
	 * 
	 * @param index
	 * @return ListTypeSequence
	 */
	public ListTypeSequence getListTypeSequence(final int index)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._listTypeSequenceList.size()) {
			throw new IndexOutOfBoundsException(
					"getListTypeSequence: Index value '" + index
							+ "' not in range [0.."
							+ (this._listTypeSequenceList.size() - 1) + "]");
		}

		return (ListTypeSequence) _listTypeSequenceList.get(index);
	}

	/**
	 * Method getListTypeSequence
	 * 
	 * 
	 * 
	 * @return ListTypeSequence[]
	 */
	public ListTypeSequence[] getListTypeSequence() {
		ListTypeSequence[] array = new ListTypeSequence[0];
		return (ListTypeSequence[]) this._listTypeSequenceList
				.toArray(array);
	}

	/**
	 * Method getListTypeSequenceCount
	 * 
	 * 
	 * 
	 * @return int
	 */
	public int getListTypeSequenceCount() {
		return this._listTypeSequenceList.size();
	}

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return the value of field 'Name'.
	 */
	public String getName() {
		return this._name;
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
			// Only ValidationException becomes false. Any other exception thrown during validation
			// still reaches the caller.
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
		// Castor maps this object through its class, so a subclass that calls this is written out
		// with its own mapping.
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
	 * Method removeAllListTypeSequence
	 */
	public void removeAllListTypeSequence() {
		this._listTypeSequenceList.clear();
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
		// Vector.remove(Object) uses equals and removes only the first match. It returns false
		// when nothing matched.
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
		// There is no explicit bounds check here, so a bad index throws Vector's own
		// ArrayIndexOutOfBoundsException.
		Object obj = this._anyObject.remove(index);
		return obj;
	}

	/**
	 * Method removeListTypeSequence
	 * 
	 * 
	 * 
	 * @param vListTypeSequence
	 * @return boolean
	 */
	public boolean removeListTypeSequence(
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListTypeSequence vListTypeSequence) {
		boolean removed = _listTypeSequenceList
				.remove(vListTypeSequence);
		return removed;
	}

	/**
	 * Method removeListTypeSequenceAt
	 * 
	 * 
	 * 
	 * @param index
	 * @return ListTypeSequence
	 */
	public ListTypeSequence removeListTypeSequenceAt(final int index) {
		Object obj = this._listTypeSequenceList.remove(index);
		return (ListTypeSequence) obj;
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

		// The bounds check above allows only existing slots, so set never grows the list. Use
		// addAnyObject to append.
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

		// The list is cleared before the loop. A null array therefore throws only after the old
		// contents are gone.
		for (int i = 0; i < vAnyObjectArray.length; i++) {
			this._anyObject.add(vAnyObjectArray[i]);
		}
	}

	/**
	 * Sets the value of field 'listTypeDisplayName'.
	 * 
	 * @param listTypeDisplayName
	 *            the value of field 'listTypeDisplayName'.
	 */
	public void setListTypeDisplayName(
			final ListTypeDisplayName listTypeDisplayName) {
		this._listTypeDisplayName = listTypeDisplayName;
	}

	/**
	 * Method setListTypeSequence
	 * 
	 * 
	 * 
	 * @param index
	 * @param vListTypeSequence
	 */
	public void setListTypeSequence(
			final int index,
			final net.ralmevan.omasdk.omaxdm.xml.imports.ietf.params.xml.ns.resourcelists.ListTypeSequence vListTypeSequence)
			throws IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index >= this._listTypeSequenceList.size()) {
			throw new IndexOutOfBoundsException(
					"setListTypeSequence: Index value '" + index
							+ "' not in range [0.."
							+ (this._listTypeSequenceList.size() - 1) + "]");
		}

		// Replaces an existing element only. An index equal to the size is rejected above, not
		// appended.
		this._listTypeSequenceList.set(index, vListTypeSequence);
	}

	/**
	 * Method setListTypeSequence
	 * 
	 * @param vListTypeSequenceArray
	 */
	public void setListTypeSequence(
			final ListTypeSequence[] vListTypeSequenceArray) {
		// -- copy array
		_listTypeSequenceList.clear();

		// The array's elements are copied by reference, and any null entries are kept.
		for (int i = 0; i < vListTypeSequenceArray.length; i++) {
			this._listTypeSequenceList.add(vListTypeSequenceArray[i]);
		}
	}

	/**
	 * Sets the value of field 'name'.
	 * 
	 * @param name
	 *            the value of field 'name'.
	 */
	public void setName(final String name) {
		this._name = name;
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
	 * @return ListType
	 */
	public static ListType unmarshal(
			final java.io.Reader reader)
			throws MarshalException, ValidationException {
		// Castor builds a ListType from the reader. The cast fails if the document's root maps to
		// some other class.
		return (ListType) Unmarshaller.unmarshal(
				ListType.class, reader);
	}

	/**
	 * Method validate
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		// The Validator checks this object against its Castor descriptor and throws on the first
		// rule that fails.
		validator.validate(this);
	}

}
