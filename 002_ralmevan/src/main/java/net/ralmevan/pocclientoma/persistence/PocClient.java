package net.ralmevan.pocclientoma.persistence;

import java.util.ArrayList;

/**
 * Class PocClient.
 * 
 */
@SuppressWarnings("serial")
public class PocClient implements java.io.Serializable {

    /**
     * Field _version.
     */
    private java.lang.String _version = "1.0.0";

    /**
     * Field _localUserList.
     */
    private java.util.List<LocalUser> _localUserList;

    /**
     * Field _logonHistory.
     */
    private LogonHistory _logonHistory;

    /**
     * Field _configuration.
     */
    private Configuration _configuration;

    /**
     * Every instance starts with version "1.0.0" and an empty, non-null user list. logonHistory
     * and configuration start null.
     */
    public PocClient() {
        super();
        // The field initializer already sets "1.0.0" and this line sets it again, so a new default
        // must be changed in both places.
        setVersion("1.0.0");
        // The list is created here rather than at its declaration. No method replaces it, so after
        // construction it is never null.
        _localUserList = new ArrayList<LocalUser>();
    }

    /**
     * 
     * 
     * @param vLocalUser
     */
    public void addLocalUser(final LocalUser vLocalUser)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Null and duplicate entries are accepted.
        this._localUserList.add(vLocalUser);
    }

    /**
     * 
     * 
     * @param index
     * @param vLocalUser
     */
    public void addLocalUser(final int index, final LocalUser vLocalUser)
    throws java.lang.IndexOutOfBoundsException {
        // The index may run from 0 to size inclusive, and size appends. Outside that range the
        // list throws IndexOutOfBoundsException.
        this._localUserList.add(index, vLocalUser);
    }

    /**
     * Method enumerateLocalUser.
     * 
     * @return an Enumeration over all possible elements of this
     * collection
     */
    public java.util.Enumeration<LocalUser> enumerateLocalUser() {
        // The enumeration reads the live list. Changing the list while enumerating can make it
        // fail.
        return java.util.Collections.enumeration(this._localUserList);
    }

    /**
     * Returns the value of field 'configuration'.
     * 
     * @return the value of field 'configuration'.
     */
    public Configuration getConfiguration() {
        return this._configuration;
    }

    /**
     * Method getLocalUser.
     * 
     * @param index
     * @return the value of the LocalUser at the given index
     */
    public LocalUser getLocalUser(final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._localUserList.size()) {
            // For example, with 2 users, index 5 reports "[0..1]". With an empty list the range
            // reads "[0..-1]".
            throw new IndexOutOfBoundsException("getLocalUser: Index value '" + index + "' not in range [0.." + (this._localUserList.size() - 1) + "]");
        }

        return _localUserList.get(index);
    }

    /**
     * Method getLocalUser.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public LocalUser[] getLocalUser() {
        LocalUser[] array = new LocalUser[0];
        // The zero-length array only supplies the element type. The result is a new array, so
        // changing it leaves the list untouched.
        return this._localUserList.toArray(array);
    }

    /**
     * Method getLocalUserCount.
     * 
     * @return the size of this collection
     */
    public int getLocalUserCount() {
        return this._localUserList.size();
    }

    /**
     * Returns the value of field 'logonHistory'.
     * 
     * @return the value of field 'logonHistory'.
     */
    public LogonHistory getLogonHistory() {
        return this._logonHistory;
    }

    /**
     * Returns the value of field 'version'.
     * 
     * @return the value of field 'version'.
     */
    public java.lang.String getVersion() {
        return this._version;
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

    /**
     * Method iterateLocalUser.
     * 
     * @return an Iterator over all possible elements in this
     * collection
     */
    public java.util.Iterator<LocalUser> iterateLocalUser() {
        // This is a live iterator: its remove changes this list. Other changes made during
        // iteration throw ConcurrentModificationException.
        return this._localUserList.iterator();
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    public void removeAllLocalUser() {
        this._localUserList.clear();
    }

    /**
     * 
     * 
     * @param vLocalUser
     * @return true if the object was removed from the collection.
     */
    public boolean removeLocalUser(final LocalUser vLocalUser) {
        // Removes only the first entry equal to vLocalUser. Returns false when no entry matches.
        boolean removed = _localUserList.remove(vLocalUser);
        return removed;
    }

    /**
     * Method removeLocalUserAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public LocalUser removeLocalUserAt(final int index) {
        // There is no custom bounds message here. A bad index gets the list's own
        // IndexOutOfBoundsException.
        java.lang.Object obj = this._localUserList.remove(index);
        return (LocalUser) obj;
    }

    /**
     * Sets the value of field 'configuration'.
     * 
     * @param configuration the value of field 'configuration'.
     */
    public void setConfiguration(final Configuration configuration) {
        this._configuration = configuration;
    }

    /**
     * 
     * 
     * @param index
     * @param vLocalUser
     */
    public void setLocalUser(final int index, final LocalUser vLocalUser)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._localUserList.size()) {
            throw new IndexOutOfBoundsException("setLocalUser: Index value '" + index + "' not in range [0.." + (this._localUserList.size() - 1) + "]");
        }

        this._localUserList.set(index, vLocalUser);
    }

    /**
     * 
     * 
     * @param vLocalUserArray
     */
    public void setLocalUser(final LocalUser[] vLocalUserArray) {
        //-- copy array
        _localUserList.clear();

        // The list is cleared before this loop, so a null array throws NullPointerException only
        // after all existing users are gone. The array's order, nulls and duplicates are kept.
        for (int i = 0; i < vLocalUserArray.length; i++) {
                this._localUserList.add(vLocalUserArray[i]);
        }
    }

    /**
     * Sets the value of field 'logonHistory'.
     * 
     * @param logonHistory the value of field 'logonHistory'.
     */
    public void setLogonHistory(final LogonHistory logonHistory) {
        this._logonHistory = logonHistory;
    }

    /**
     * Sets the value of field 'version'.
     * 
     * @param version the value of field 'version'.
     */
    public void setVersion(final java.lang.String version) {
        // Nothing is checked here. Null or any other string replaces "1.0.0".
        this._version = version;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled net.ralmevan.pocclientoma.persistence.PocClient
     */
    public static net.ralmevan.pocclientoma.persistence.PocClient unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (net.ralmevan.pocclientoma.persistence.PocClient) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.PocClient.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if object
     * is not valid.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
