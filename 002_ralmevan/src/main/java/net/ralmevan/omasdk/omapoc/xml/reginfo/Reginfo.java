/*
 * Top-level registration-info document: an optional version number, a document state, an ordered
 * list of Registration entries and a list of arbitrary extra objects. A primitive long cannot be
 * null, so a separate flag records whether the version was set. setVersion raises that flag,
 * deleteVersion lowers it and hasVersion reports it. The list methods follow the same add, get,
 * set, remove and bulk-replace pattern as in Contact. XML reading, writing and checking go through
 * Castor's Unmarshaller, Marshaller and Validator.
 */
package net.ralmevan.omasdk.omapoc.xml.reginfo;

import java.io.Serializable;
import java.util.Vector;

import net.ralmevan.omasdk.omapoc.xml.reginfo.types.ReginfoStateType;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class Reginfo implements Serializable {
    private long _version;
    /**
     * True only after setVersion. getVersion alone cannot tell an unset version from an explicit
     * 0, so check this flag first.
     */
    private boolean _has_version;

    private ReginfoStateType _state;

    private Vector _registrationList;

    private java.util.Vector _anyObject;

    /**
     * Both lists start empty here and are never reassigned, so count methods return 0 on a fresh
     * instance instead of failing.
     */
    public Reginfo() {
        super();
        _registrationList = new Vector();
        _anyObject = new Vector();
    }

    public void addAnyObject(
            java.lang.Object vAnyObject)
            throws java.lang.IndexOutOfBoundsException {
        // addElement always appends, so the declared exception cannot come from this call.
        _anyObject.addElement(vAnyObject);
    }

    public void addAnyObject(
            int index,
            java.lang.Object vAnyObject)
            throws java.lang.IndexOutOfBoundsException {
        _anyObject.add(index, vAnyObject);
    }

    public void addRegistration(
            net.ralmevan.omasdk.omapoc.xml.reginfo.Registration vRegistration)
            throws java.lang.IndexOutOfBoundsException {
        _registrationList.addElement(vRegistration);
    }

    public void addRegistration(
            int index,
            net.ralmevan.omasdk.omapoc.xml.reginfo.Registration vRegistration)
            throws java.lang.IndexOutOfBoundsException {
        // With two registrations, index 2 appends, while index 3 or -1 makes Vector throw
        // ArrayIndexOutOfBoundsException.
        _registrationList.add(index, vRegistration);
    }

    public void deleteVersion() {
        // Only the flag is cleared. The old _version value stays and getVersion still returns it,
        // so readers must consult hasVersion.
        this._has_version = false;
    }

    /**
     * Method enumerateAnyObject.
     *
     * @return an Enumeration over all
     * java.lang.Object elements
     */
    public java.util.Enumeration enumerateAnyObject() {
        // The enumeration walks the live vector, not a copy, so changes made during the walk show
        // up in it.
        return _anyObject.elements();
    }

    /**
     * Method enumerateRegistration.
     *
     * @return an Enumeration over all
     * net.ralmevan.omasdk.omapoc.xml.reginfo.Registration elements
     */
    public java.util.Enumeration enumerateRegistration() {
        return _registrationList.elements();
    }

    /**
     * Method getAnyObject.
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the java.lang.Object at the given index
     */
    public java.lang.Object getAnyObject(
            int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _anyObject.size())) {
            // With an empty list the message prints the range as [0..-1].
            throw new IndexOutOfBoundsException("getAnyObject: Index value '" + index + "' not in range [0.." + (_anyObject.size() - 1) + "]");
        }

        return (java.lang.Object) _anyObject.get(index);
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
    public java.lang.Object[] getAnyObject() {
        Object[] mArray = new Object[0];
        return _anyObject.toArray(mArray);
    }

    /**
     * Method getAnyObjectCount.
     *
     * @return the size of this collection
     */
    public int getAnyObjectCount() {
        return _anyObject.size();
    }

    public Registration getRegistration(
            int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _registrationList.size())) {
            // With two registrations, index 2 fails here with range [0..1].
            throw new IndexOutOfBoundsException("getRegistration: Index value '" + index + "' not in range [0.." + (_registrationList.size() - 1) + "]");
        }

        return (Registration) _registrationList.get(index);
    }

    public Registration[] getRegistration() {
        Registration[] mArray = new Registration[0];
        // The cast holds because toArray returns an array of the same runtime type as mArray,
        // Registration[].
        return (Registration[]) _registrationList.toArray(mArray);
    }

    public int getRegistrationCount() {
        return _registrationList.size();
    }

    public ReginfoStateType getState() {
        return _state;
    }

    /**
     * Returns 0 when no version was ever set.
     */
    public long getVersion() {
        return _version;
    }

    public boolean hasVersion() {
        return _has_version;
    }

    /**
     * Swallows the ValidationException and returns false, so the reason is lost; call validate to
     * see it.
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(
            java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Static Castor call that writes this document as XML to the writer.
        Marshaller.marshal(this, out);
    }

    public void marshal(
            org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void removeAllAnyObject() {
        _anyObject.clear();
    }

    public void removeAllRegistration() {
        _registrationList.clear();
    }

    public boolean removeAnyObject(
            java.lang.Object vAnyObject) {
        // Removes only the first element equal to the argument by equals, and returns false when
        // none matches.
        boolean removed = _anyObject.remove(vAnyObject);
        return removed;
    }

    public java.lang.Object removeAnyObjectAt(
            int index) {
        java.lang.Object obj = _anyObject.remove(index);
        return obj;
    }

    public boolean removeRegistration(
            Registration vRegistration) {
        boolean removed = _registrationList.remove(vRegistration);
        return removed;
    }

    public net.ralmevan.omasdk.omapoc.xml.reginfo.Registration removeRegistrationAt(
            int index) {
        // Vector.remove shifts later entries left, so each following registration's index drops by
        // one. An out-of-range index throws ArrayIndexOutOfBoundsException.
        java.lang.Object obj = _registrationList.remove(index);
        return (net.ralmevan.omasdk.omapoc.xml.reginfo.Registration) obj;
    }

    public void setAnyObject(
            int index,
            java.lang.Object vAnyObject)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _anyObject.size())) {
            throw new IndexOutOfBoundsException("setAnyObject: Index value '" + index + "' not in range [0.." + (_anyObject.size() - 1) + "]");
        }
        _anyObject.set(index, vAnyObject);
    }

    public void setAnyObject(
            java.lang.Object[] vAnyObjectArray) {
        //-- copy array
        _anyObject.clear();
        // The list is cleared before the loop, so a null array leaves it empty and then throws
        // NullPointerException at length.
        for (int i = 0; i < vAnyObjectArray.length; i++) {
            _anyObject.add(vAnyObjectArray[i]);
        }
    }

    public void setRegistration(
            int index,
            Registration vRegistration)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _registrationList.size())) {
            throw new IndexOutOfBoundsException("setRegistration: Index value '" + index + "' not in range [0.." + (_registrationList.size() - 1) + "]");
        }
        _registrationList.set(index, vRegistration);
    }

    public void setRegistration(
            Registration[] vRegistrationArray) {
        //-- copy array
        _registrationList.clear();
        // Replaces the whole list with the array's entries in array order; a null array empties
        // the list before failing.
        for (int i = 0; i < vRegistrationArray.length; i++) {
            _registrationList.add(vRegistrationArray[i]);
        }
    }

    public void setState(
            ReginfoStateType state) {
        _state = state;
    }

    public void setVersion(
            long version) {
        _version = version;
        // The flag is set together with the value, so hasVersion turns true even for version 0.
        _has_version = true;
    }

    public static Reginfo unmarshal(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new Reginfo from the reader's XML, and the cast matches the requested
        // Reginfo.class.
        return (Reginfo) Unmarshaller.unmarshal(Reginfo.class, reader);
    }

    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made on each call, so no state is kept between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
