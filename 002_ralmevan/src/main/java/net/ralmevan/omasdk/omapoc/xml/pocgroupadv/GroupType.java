/*
 * Models one group entry: a type value, a display name, an ordered list of URI strings and an
 * ordered list of arbitrary extra objects, with XML conversion through Castor. Both lists are raw
 * Vectors created once in the constructor and never replaced; URIs are cast back to String on
 * read, while extra objects come back as plain Object. Each list has the same set of operations:
 * append, insert, indexed get and set with range checks and messages, whole-array get and set,
 * count, enumeration and removal. validate hands the object to Castor's Validator, and isValid
 * turns its ValidationException into false.
 */
package net.ralmevan.omasdk.omapoc.xml.pocgroupadv;

import java.util.Vector;

import net.ralmevan.omasdk.omapoc.xml.pocgroupadv.types.GroupTypeTypeType;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class GroupType implements java.io.Serializable {

    //------------------/
    //- Class/Member Variables -/
    //------------------/
    private GroupTypeTypeType _type;

    private String _displayName;

    //----------------/
    //- Vector Uri -/
    //----------------/
    private java.util.Vector _uriList;

    //----------------/
    //- Vector AnyObject -/
    //----------------/
    private java.util.Vector _anyObject;

    public GroupType() {
        super();
        // Both vectors exist from construction on, so no method checks them for null.
        _uriList = new Vector();
        _anyObject = new Vector();
    }

    //-----------/
    //- Methods -/
    //-----------/
    public void addAnyObject(Object vAnyObject)
            throws IndexOutOfBoundsException {
        _anyObject.addElement(vAnyObject);
    }

    public void addAnyObject(int index, Object vAnyObject)
            throws IndexOutOfBoundsException {
        // Inserting at the current size appends; a negative index or one beyond the size makes
        // Vector throw ArrayIndexOutOfBoundsException.
        _anyObject.add(index, vAnyObject);
    }

    public void addUri(String vUri)
            throws IndexOutOfBoundsException {
        // The typed adders and setters let only String values into this list, which is what lets
        // getUri cast back to String.
        _uriList.addElement(vUri);
    }

    public void addUri(int index, String vUri)
            throws IndexOutOfBoundsException {
        _uriList.add(index, vUri);
    }

    public java.util.Enumeration enumerateAnyObject() {
        return _anyObject.elements();
    }

    public java.util.Enumeration enumerateUri() {
        return _uriList.elements();
    }

    public Object getAnyObject(int index)
            throws IndexOutOfBoundsException {

        if ((index < 0) || (index >= _anyObject.size())) {
            // Example: with two objects stored, index -1 or 2 fails with a message ending "not in
            // range [0..1]".
            throw new IndexOutOfBoundsException(new StringBuilder("getAnyObject: Index value '").append( index ).append("' not in range [0..").append( _anyObject.size() - 1 ).append("]").toString());
        }

        return _anyObject.get(index);
    }

    public Object[] getAnyObject() {
        Object[] array = new Object[0];
        // toArray allocates a new array of the list's size; the stored objects themselves are
        // shared, not copied.
        return (java.lang.Object[]) _anyObject.toArray(array);
    }

    public int getAnyObjectCount() {
        return _anyObject.size();
    }

    public String getDisplayName() {
        return this._displayName;
    }

    public GroupTypeTypeType getType() {
        return this._type;
    }

    public String getUri(int index)
            throws IndexOutOfBoundsException {

        if ((index < 0) || (index >= _uriList.size())) {
            throw new IndexOutOfBoundsException(new StringBuilder("getUri: Index value '").append( index ).append("' not in range [0..").append( _uriList.size() - 1 ).append("]").toString());
        }

        return (String) _uriList.get(index);
    }

    public String[] getUri() {
        String[] array = new String[0];
        return (String[]) _uriList.toArray(array);
    }

    public int getUriCount() {
        return _uriList.size();
    }

    /**
     * Method isValid.
     *
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void removeAllAnyObject() {
        _anyObject.clear();
    }

    public void removeAllUri() {
        _uriList.clear();
    }

    public boolean removeAnyObject(Object vAnyObject) {
        // Vector compares with vAnyObject's equals against each element in order and removes only
        // the first match, so the outcome depends on the kind of object passed.
        boolean removed = _anyObject.remove(vAnyObject);
        return removed;
    }

    public Object removeAnyObjectAt(int index) {
        Object obj = _anyObject.remove(index);
        return obj;
    }

    public boolean removeUri(String vUri) {
        // String equality is by content, so any equal URI text removes the first matching entry.
        boolean removed = _uriList.remove(vUri);
        return removed;
    }

    public String removeUriAt(int index) {
        // An out-of-range index throws Vector's ArrayIndexOutOfBoundsException, without the
        // message getUri builds.
        Object obj = _uriList.remove(index);
        return (String) obj;
    }

    public void setAnyObject(int index, Object vAnyObject)
            throws IndexOutOfBoundsException {
        // Replaces only an existing position; the list grows only through addAnyObject or the
        // array setter.
        if ((index < 0) || (index >= _anyObject.size())) {
            throw new IndexOutOfBoundsException(new StringBuilder("setAnyObject: Index value '").append( index ).append("' not in range [0..").append( _anyObject.size() - 1 ).append("]").toString());
        }

        _anyObject.set(index, vAnyObject);
    }

    public void setAnyObject(Object[] vAnyObjectArray) {
        //-- copy array
        _anyObject.clear();

        // Clearing happens before the array is read, so a null array empties the list and then
        // throws NullPointerException.
        for (int i = 0; i < vAnyObjectArray.length; i++) {
            _anyObject.add(vAnyObjectArray[i]);
        }
    }

    public void setDisplayName(String displayName) {
        this._displayName = displayName;
    }

    public void setType(GroupTypeTypeType type) {
        this._type = type;
    }

    public void setUri(int index, String vUri)
            throws IndexOutOfBoundsException {
        if ((index < 0) || (index >= _uriList.size())) {
            throw new IndexOutOfBoundsException(new StringBuilder("setUri: Index value '").append( index ).append("' not in range [0..").append( _uriList.size() - 1 ).append("]").toString());
        }

        _uriList.set(index, vUri);
    }

    public void setUri(String[] vUriArray) {
        //-- copy array
        _uriList.clear();

        // Same order as setAnyObject: a null array clears the URIs before failing, and null
        // entries are stored as given.
        for (int i = 0; i < vUriArray.length; i++) {
            _uriList.add(vUriArray[i]);
        }
    }

    /**
     * Method unmarshal.
     *
     * @param reader
     * @return the unmarshaled
     * net.ralmevan.omasdk.omapoc.xml.pocgroupadv.GroupType
     */
    public static net.ralmevan.omasdk.omapoc.xml.pocgroupadv.GroupType unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor creates a plain GroupType from the reader; Group.unmarshal reads the same content
        // into a Group instead.
        return (net.ralmevan.omasdk.omapoc.xml.pocgroupadv.GroupType) Unmarshaller.unmarshal(net.ralmevan.omasdk.omapoc.xml.pocgroupadv.GroupType.class, reader);
    }

    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
