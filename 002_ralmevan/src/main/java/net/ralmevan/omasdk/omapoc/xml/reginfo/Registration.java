package net.ralmevan.omasdk.omapoc.xml.reginfo;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

import net.ralmevan.omasdk.omapoc.xml.reginfo.types.RegistrationStateType;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Registration entry: an id, an address of record, a state, and ordered contacts plus extension
 * content.
 */
public class Registration implements Serializable {

	private String _id;
    private String _aor;
    private RegistrationStateType _state;
	
    /**
     * Both lists are created in the constructor and never reassigned, so they are never null.
     */
    private Vector _contactList;
    private java.util.Vector _anyObject;

      public Registration() {
        super();
        _contactList = new Vector();
        _anyObject = new Vector();
    }


    public void addAnyObject(Object vAnyObject)
        throws IndexOutOfBoundsException
    {
        _anyObject.addElement(vAnyObject);
    }


    /**
     * Vector does the range check: index may be 0 to size(), and size() appends.
     */
    public void addAnyObject(int index, Object vAnyObject)

        throws IndexOutOfBoundsException
    {
        _anyObject.add(index, vAnyObject);
    }


    public void addContact(
    	Contact vContact)
    throws IndexOutOfBoundsException
    {
        _contactList.addElement(vContact);
    }

    
    /**
     * Inserts at index and shifts later contacts up; an index above size() throws.
     */
    public void addContact(
    	int index,
    	Contact vContact)
    throws IndexOutOfBoundsException
    {
    	_contactList.add(index, vContact);
    }

    /**
     * Method enumerateAnyObject.
     *
     * @return an Enumeration over all
     * java.lang.Object elements
     */
    public Enumeration enumerateAnyObject()
    {
        return _anyObject.elements();
    }


    /**
     * Method enumerateContact.
     *
     * @return an Enumeration over all
     * net.ralmevan.omasdk.omapoc.xml.reginfo.Contact elements
     */
    public Enumeration enumerateContact()
    {
        return _contactList.elements();
    }


    /**
     * Method getAnyObject.
     *
     * @param index
     * @throws IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the java.lang.Object at the
     * given index
     */
    public Object getAnyObject(int index)

        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _anyObject.size())) {
            // For an empty list the message reads "[0..-1]".
            throw new IndexOutOfBoundsException("getAnyObject: Index value '" + index + "' not in range [0.." + (_anyObject.size() - 1) + "]");
        }

        return _anyObject.get(index);
    }


    /**
     * Method getAnyObject.Returns the contents of the collection
     * in an Array.  <p>Note:  Just in case the collection contents
     * are changing in another thread, we pass a 0-length Array of
     * the correct type into the API call.  This way we <i>know</i>
     * that the Array returned is of exactly the correct length.
     *
     * @return this collection as an Array
     */
    public Object[] getAnyObject() {
        // Passing a zero-length array makes toArray return an array of exactly the current size.
        Object[] mArray = new Object[0];
        return _anyObject.toArray(mArray);
    }


    /**
     * Method getAnyObjectCount.
     *
     * @return the size of this collection
     */
    public int getAnyObjectCount()
    {
        return _anyObject.size();
    }


    /**
     * Returns the value of field 'aor'.
     *
     * @return the value of field 'Aor'.
     */
    public String getAor()
    {
        return this._aor;
    }


    /**
     * Checks the range itself so the message names the method and the valid range.
     */
    public Contact getContact(int index)

        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _contactList.size())) {
            throw new IndexOutOfBoundsException("getContact: Index value '" + index + "' not in range [0.." + (_contactList.size() - 1) + "]");
        }

        return (Contact) _contactList.get(index);
    }

    
    public Contact[] getContact() {
        Contact[] mArray = new Contact[0];
        // The cast works because the array passed in has component type Contact.
        return (Contact[]) _contactList.toArray(mArray);
    }


    /**
     * Method getContactCount.
     *
     * @return the size of this collection
     */
    public int getContactCount()
    {
        return _contactList.size();
    }


    /**
     * Returns the value of field 'id'.
     *
     * @return the value of field 'Id'.
     */
    public String getId()
    {
        return this._id;
    }


    /**
     * Returns the value of field 'state'.
     *
     * @return the value of field 'State'.
     * @see RegistrationStateType is a enum element.
     */
    public RegistrationStateType getState()
    {
        return this._state;
    }


	/**
	 * Only ValidationException maps to false; other exceptions propagate.
	 */
	public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }


	public void marshal(Writer out)
    throws MarshalException, org.exolab.castor.xml.ValidationException
	{
		Marshaller.marshal(this, out);
	}


    /**
     * @param handler - org.xml.sax.ContentHandler org.xml ContentHandler
     * @throws IOException if an IOExceptionoccurs
     * @throws MarshalException if object is null or invalid
     * @throws ValidationException if this object  is
     * an invalid instance according to the schema
     */
    public void marshal(org.xml.sax.ContentHandler handler)
    throws java.io.IOException, MarshalException, org.exolab.castor.xml.ValidationException
	{
		Marshaller.marshal(this, handler);
	}


	public void removeAllAnyObject()
    {
        _anyObject.clear();
    }


    public void removeAllContact()
    {
        _contactList.clear();
    }


    /**
     * Method removeAnyObject.
     *
     * @param vAnyObject
     * @return true if the object was removed from the collection.
     */
    public boolean removeAnyObject(Object vAnyObject)
    {
        boolean removed = _anyObject.remove(vAnyObject);
        return removed;
    }

    
    /**
     * Method removeAnyObjectAt.
     *
     * @param index
     * @return the element removed from the collection
     */
    public Object removeAnyObjectAt(int index)
    {
        // No own range check; Vector throws ArrayIndexOutOfBoundsException for a bad index.
        Object obj = _anyObject.remove(index);
        return obj;
    }

    /**
     * Method removeContact.
     *
     * @param vContact
     * @return true if the object was removed from the collection.
     */
    public boolean removeContact(
            Contact vContact) {
            // Removes the first contact equal to the argument and reports whether one was found.
            boolean removed = _contactList.remove(vContact);
            return removed;
        }


        /**
         * Method removeContactAt.
         *
         * @param index
         * @return the element removed from the collection
         */
        public Contact removeContactAt(
            int index) {
            java.lang.Object obj = _contactList.remove(index);
            return (Contact) obj;
        }


        public void setAnyObject(int index, Object vAnyObject)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _anyObject.size())) {
            throw new IndexOutOfBoundsException("setAnyObject: Index value '" + index + "' not in range [0.." + (_anyObject.size() - 1) + "]");
        }
        _anyObject.set(index, vAnyObject);
    }


    /**
     * The list is cleared before the loop, so a null array empties it and then throws
     * NullPointerException.
     */
    public void setAnyObject(Object[] vAnyObjectArray)
    {
        //-- copy array
        _anyObject.clear();
        for (int i = 0; i < vAnyObjectArray.length; i++) {
                _anyObject.add(vAnyObjectArray[i]);
        }
    }


    /**
     * Sets the value of field 'aor'.
     *
     * @param aor the value of field 'aor'.
     */
    public void setAor(String aor)
    {
        this._aor = aor;
    }


    /**
     * Replaces an existing position only; unlike addContact, index equal to size() is rejected.
     */
    public void setContact(
            int index,
            Contact vContact)
            throws IndexOutOfBoundsException {
            //-- check bounds for index
            if ((index < 0) || (index >= _contactList.size())) {
                throw new IndexOutOfBoundsException("setContact: Index value '" + index + "' not in range [0.." + (_contactList.size() - 1) + "]");
            }
            _contactList.set(index, vContact);
        }


        /**
         * Replaces all contacts with the array's, in order; nulls are copied as they are.
         */
        public void setContact(
            Contact[] vContactArray) {
            //-- copy array
            _contactList.clear();
            for (int i = 0; i < vContactArray.length; i++) {
                _contactList.add(vContactArray[i]);
            }
        }


        /**
         * Sets the value of field 'id'.
         *
         * @param id the value of field 'id'.
         */
        public void setId(
            String id) {
            this._id = id;
        }


        /**
         * Sets the value of field 'state'.
         *
         * @param state the value of field 'state'.
         */
        public void setState(
            RegistrationStateType state) {
            this._state = state;
        }


    /**
     * @param reader a java.io reader object
     * @throws MarshalException Unable to marshal an object
     * @throws ValidationException Invalid object
     * @return the unmarshaled Registration
     */
    public static Registration unmarshal(Reader reader)
    throws MarshalException, org.exolab.castor.xml.ValidationException
	{
		// Castor builds the object through Registration's class descriptor; the cast matches the
		// class passed in.
		return (Registration) Unmarshaller.unmarshal(Registration.class, reader);
	}


    public void validate()
    throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator on each call, so no validation state carries over.
        Validator validator = new Validator();
        validator.validate(this);
    }
    
}
