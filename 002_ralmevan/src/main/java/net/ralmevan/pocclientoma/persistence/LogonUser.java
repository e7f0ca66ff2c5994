package net.ralmevan.pocclientoma.persistence;

/**
 * Class LogonUser.
 * 
 */
@SuppressWarnings("serial")
public class LogonUser implements java.io.Serializable {

    /**
     * Field _user.
     */
    private java.lang.String _user;

    /**
     * Field _domain.
     */
    private java.lang.String _domain;

    /**
     * Field _password.
     */
    private java.lang.String _password;

    /**
     * Field _mnemonic.
     */
    private java.lang.String _mnemonic;

    /**
     * Field _isUserRemindingEnable.
     */
    private boolean _isUserRemindingEnable;

    /**
     * keeps track of state for field: _isUserRemindingEnable
     */
    private boolean _has_isUserRemindingEnable;

    /**
     * Field _isPasswordRemindingEnable.
     */
    private boolean _isPasswordRemindingEnable;

    /**
     * keeps track of state for field: _isPasswordRemindingEnable
     */
    private boolean _has_isPasswordRemindingEnable;

    /**
     * Field _isAutomaticLoginEnable.
     */
    private boolean _isAutomaticLoginEnable;

    /**
     * keeps track of state for field: _isAutomaticLoginEnable
     */
    private boolean _has_isAutomaticLoginEnable;

    /**
     * Field _connectionName.
     */
    private java.lang.String _connectionName;

    /**
     * Field _privacyAccepted.
     */
    private boolean _privacyAccepted;

    /**
     * Field _privacyAcceptedTimestamp.
     */
    private long _privacyAcceptedTimestamp = 0;

    /**
     * keeps track of state for field: _privacyAcceptedTimestamp
     */
    private boolean _has_privacyAcceptedTimestamp;

    /**
     * Everything starts unset: strings null, booleans false, the timestamp 0, and every has-flag
     * false. The has methods report false until the matching setter runs. privacyAccepted has no
     * has-flag, so on a fresh object its false cannot be told apart from an explicit false.
     */
    public LogonUser() {
        super();
    }

    /**
     * Clears only the has-flag. The stored boolean is kept, so getIsAutomaticLoginEnable still
     * returns the last value set. Check hasIsAutomaticLoginEnable to know whether that value
     * counts.
     */
    public void deleteIsAutomaticLoginEnable() {
        this._has_isAutomaticLoginEnable= false;
    }

    /**
     * Clears only the has-flag. getIsPasswordRemindingEnable keeps returning the last value set.
     */
    public void deleteIsPasswordRemindingEnable() {
        this._has_isPasswordRemindingEnable= false;
    }

    /**
     * Clears only the has-flag. getIsUserRemindingEnable keeps returning the last value set.
     */
    public void deleteIsUserRemindingEnable() {
        this._has_isUserRemindingEnable= false;
    }

    /**
     * Clears only the has-flag. getPrivacyAcceptedTimestamp still returns the last value set, not
     * 0.
     */
    public void deletePrivacyAcceptedTimestamp() {
        this._has_privacyAcceptedTimestamp= false;
    }

    /**
     * Returns the value of field 'connectionName'.
     * 
     * @return the value of field 'connectionName'.
     */
    public java.lang.String getConnectionName() {
        return this._connectionName;
    }

    /**
     * Returns the value of field 'privacyAccepted'.
     * 
     * @return the value of field 'privacyAccepted'.
     */
    public boolean isPrivacyAccepted() {
        // This boolean has no has-flag, unlike the reminding and login flags, so false here may
        // also mean it was never set.
        return this._privacyAccepted;
    }

    /**
     * Same as isPrivacyAccepted; the form the descriptor reads.
     */
    public boolean getPrivacyAccepted() {
        return this._privacyAccepted;
    }

    /**
     * This field keeps no has-flag, so it always counts as set (the descriptor writes it always).
     */
    public boolean hasPrivacyAccepted() {
        return true;
    }

    /**
     * Returns the value of field 'domain'.
     * 
     * @return the value of field 'domain'.
     */
    public java.lang.String getDomain() {
        return this._domain;
    }

    /**
     * Returns the value of field 'isAutomaticLoginEnable'.
     * 
     * @return the value of field 'isAutomaticLoginEnable'.
     */
    public boolean getIsAutomaticLoginEnable() {
        // Reads the same field as isIsAutomaticLoginEnable. Both accessors must stay in step if
        // the field changes.
        return this._isAutomaticLoginEnable;
    }

    /**
     * Returns the value of field 'isPasswordRemindingEnable'.
     * 
     * @return the value of field 'isPasswordRemindingEnable'.
     */
    public boolean getIsPasswordRemindingEnable() {
        return this._isPasswordRemindingEnable;
    }

    /**
     * Returns the value of field 'isUserRemindingEnable'.
     * 
     * @return the value of field 'isUserRemindingEnable'.
     */
    public boolean getIsUserRemindingEnable() {
        return this._isUserRemindingEnable;
    }

    /**
     * Returns the value of field 'mnemonic'.
     * 
     * @return the value of field 'mnemonic'.
     */
    public java.lang.String getMnemonic() {
        return this._mnemonic;
    }

    /**
     * Returns the value of field 'password'.
     * 
     * @return the value of field 'password'.
     */
    public java.lang.String getPassword() {
        return this._password;
    }

    /**
     * Returns the value of field 'user'.
     * 
     * @return the value of field 'user'.
     */
    public java.lang.String getUser() {
        return this._user;
    }

    /**
     * Returns the value of field 'privacyAcceptedTimestamp'.
     * 
     * @return the value of field 'privacyAcceptedTimestamp'.
     */
    public long getPrivacyAcceptedTimestamp() {
        // Returns 0 when never set. Use hasPrivacyAcceptedTimestamp to tell that apart from a real
        // 0.
        return this._privacyAcceptedTimestamp;
    }

    /**
     * Method hasIsAutomaticLoginEnable.
     * 
     * @return true if at least one IsAutomaticLoginEnable has
     * been added
     */
    public boolean hasIsAutomaticLoginEnable() {
        return this._has_isAutomaticLoginEnable;
    }

    /**
     * Method hasIsPasswordRemindingEnable.
     * 
     * @return true if at least one IsPasswordRemindingEnable has
     * been added
     */
    public boolean hasIsPasswordRemindingEnable() {
        return this._has_isPasswordRemindingEnable;
    }

    /**
     * Method hasIsUserRemindingEnable.
     * 
     * @return true if at least one IsUserRemindingEnable has been
     * added
     */
    public boolean hasIsUserRemindingEnable() {
        return this._has_isUserRemindingEnable;
    }

    /**
     * Method hasPrivacyAcceptedTimestamp.
     * 
     * @return true if at least one PrivacyAcceptedTimestamp has
     * been added
     */
    public boolean hasPrivacyAcceptedTimestamp() {
        return this._has_privacyAcceptedTimestamp;
    }

    /**
     * Returns the value of field 'isAutomaticLoginEnable'.
     * 
     * @return the value of field 'isAutomaticLoginEnable'.
     */
    public boolean isIsAutomaticLoginEnable() {
        return this._isAutomaticLoginEnable;
    }

    /**
     * Returns the value of field 'isPasswordRemindingEnable'.
     * 
     * @return the value of field 'isPasswordRemindingEnable'.
     */
    public boolean isIsPasswordRemindingEnable() {
        return this._isPasswordRemindingEnable;
    }

    /**
     * Returns the value of field 'isUserRemindingEnable'.
     * 
     * @return the value of field 'isUserRemindingEnable'.
     */
    public boolean isIsUserRemindingEnable() {
        return this._isUserRemindingEnable;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // Turns a schema failure into false instead of an exception. The ValidationException
        // detail is dropped, so call validate directly when the reason is needed.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes this object as XML to the writer. The declared ValidationException covers
        // the case where Castor rejects the object's content.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The same marshalling as the writer form, delivered as SAX events to the handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'connectionName'.
     * 
     * @param connectionName the value of field 'connectionName'.
     */
    public void setConnectionName(final java.lang.String connectionName) {
        this._connectionName = connectionName;
    }

    /**
     * Sets the value of field 'privacyAccepted'.
     * 
     * @param privacyAccepted the value of field 'privacyAccepted'.
     */
    public void setPrivacyAccepted(final boolean privacyAccepted) {
        this._privacyAccepted = privacyAccepted;
    }

    /**
     * Sets the value of field 'domain'.
     * 
     * @param domain the value of field 'domain'.
     */
    public void setDomain(final java.lang.String domain) {
        this._domain = domain;
    }

    /**
     * Sets the value of field 'isAutomaticLoginEnable'.
     * 
     * @param isAutomaticLoginEnable the value of field
     * 'isAutomaticLoginEnable'.
     */
    public void setIsAutomaticLoginEnable(final boolean isAutomaticLoginEnable) {
        this._isAutomaticLoginEnable = isAutomaticLoginEnable;
        // Setting the flag in the same call is what makes hasIsAutomaticLoginEnable true, even
        // when the value is false. Any other path that writes the field must set the flag too.
        this._has_isAutomaticLoginEnable = true;
    }

    /**
     * Sets the value of field 'isPasswordRemindingEnable'.
     * 
     * @param isPasswordRemindingEnable the value of field
     * 'isPasswordRemindingEnable'.
     */
    public void setIsPasswordRemindingEnable(final boolean isPasswordRemindingEnable) {
        this._isPasswordRemindingEnable = isPasswordRemindingEnable;
        // The flag is set for both true and false, so hasIsPasswordRemindingEnable reports true
        // after any call.
        this._has_isPasswordRemindingEnable = true;
    }

    /**
     * Sets the value of field 'isUserRemindingEnable'.
     * 
     * @param isUserRemindingEnable the value of field
     * 'isUserRemindingEnable'.
     */
    public void setIsUserRemindingEnable(final boolean isUserRemindingEnable) {
        this._isUserRemindingEnable = isUserRemindingEnable;
        // The flag is set for both true and false, so hasIsUserRemindingEnable reports true after
        // any call.
        this._has_isUserRemindingEnable = true;
    }

    /**
     * Sets the value of field 'mnemonic'.
     * 
     * @param mnemonic the value of field 'mnemonic'.
     */
    public void setMnemonic(final java.lang.String mnemonic) {
        this._mnemonic = mnemonic;
    }

    /**
     * Sets the value of field 'password'.
     * 
     * @param password the value of field 'password'.
     */
    public void setPassword(final java.lang.String password) {
        this._password = password;
    }

    /**
     * Sets the value of field 'user'.
     * 
     * @param user the value of field 'user'.
     */
    public void setUser(final java.lang.String user) {
        this._user = user;
    }

    /**
     * Sets the value of field 'privacyAcceptedTimestamp'.
     * 
     * @param privacyAcceptedTimestamp the value of field
     * 'privacyAcceptedTimestamp'.
     */
    public void setPrivacyAcceptedTimestamp(final long privacyAcceptedTimestamp) {
        this._privacyAcceptedTimestamp = privacyAcceptedTimestamp;
        // The flag is set even for a timestamp of 0, so hasPrivacyAcceptedTimestamp then reports
        // true.
        this._has_privacyAcceptedTimestamp = true;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled net.ralmevan.pocclientoma.persistence.LogonUser
     */
    public static net.ralmevan.pocclientoma.persistence.LogonUser unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new LogonUser from the XML in reader. The cast holds because this class
        // is passed as the target. Bad input surfaces as MarshalException or ValidationException.
        return (net.ralmevan.pocclientoma.persistence.LogonUser) org.exolab.castor.xml.Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.LogonUser.class, reader);
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if object
     * is not valid.
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on every call, so nothing is kept between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
