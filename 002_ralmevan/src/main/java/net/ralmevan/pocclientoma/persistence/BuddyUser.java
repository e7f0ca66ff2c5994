package net.ralmevan.pocclientoma.persistence;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class BuddyUser.
 * 
 */
public class BuddyUser implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Contains a Buddy/User name
	 */
	private String _userKeyRef;

	/**
	 * Contains the disaplyName of a User
	 */
	private String _displayName;

	/**
	 * true user will be ignored
	 */
	private boolean _mute;

	/**
	 * keeps track of state for field: _mute
	 */
	private boolean _has_mute;

	/**
	 * Spec. Field
	 */
	private String _firstname;

	/**
	 * Spec. Field
	 */
	private String _lastname;

	/**
	 * Spec. Field
	 */
	private String _phone;

	/**
	 * Specification field
	 */
	private boolean _isPersonalContact;
	
	/**
	 * Specification field
	 */
	private String _emergencyAlertGroup;

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method deleteMute
	 * 
	 */
	public void deleteMute() {
		// Only clears the flag. _mute keeps its value.
		this._has_mute = false;
	} // -- void deleteMute()

	/**
	 * Returns the value of field 'displayName'. The field
	 * 'displayName' has the following description: Contains the
	 * disaplyName of a User
	 * 
	 * @return the value of field 'displayName'.
	 */
	public String getDisplayName() {
		return this._displayName;
	} // -- String getDisplayName()

	/**
	 * Returns the value of field 'firstname'. The field
	 * 'firstname' has the following description: Spec. Field
	 * 
	 * @return the value of field 'firstname'.
	 */
	public String getFirstname() {
		return this._firstname;
	} // -- String getFirstname()

	/**
	 * Returns the value of field 'lastname'. The field 'lastname'
	 * has the following description: Spec. Field
	 * 
	 * @return the value of field 'lastname'.
	 */
	public String getLastname() {
		return this._lastname;
	} // -- String getLastname()

	/**
	 * Returns the value of field 'mute'. The field 'mute' has the
	 * following description: true user will be ignored
	 * 
	 * @return the value of field 'mute'.
	 */
	public boolean getMute() {
		// False when never set. hasMute tells unset from false.
		return this._mute;
	} // -- boolean getMute()

	/**
	 * Returns the value of field 'phone'. The field 'phone' has
	 * the following description: Spec. Field
	 * 
	 * @return the value of field 'phone'.
	 */
	public String getPhone() {
		return this._phone;
	} // -- String getPhone()

	/**
	 * Returns the value of field 'userKeyRef'. The field
	 * 'userKeyRef' has the following description: Contains a
	 * Buddy/User name
	 * 
	 * @return the value of field 'userKeyRef'.
	 */
	public String getUserKeyRef() {
		// userKeyRef, displayName and the name and phone fields have no has-flag, so null means
		// unset.
		return this._userKeyRef;
	} // -- String getUserKeyRef()

	/**
	 * Method hasMute
	 * 
	 * @return true if at least one Mute has been added
	 */
	public boolean hasMute() {
		return this._has_mute;
	} // -- boolean hasMute()

	/**
	 * Returns the value of field 'mute'. The field 'mute' has the
	 * following description: true user will be ignored
	 * 
	 * @return the value of field 'mute'.
	 */
	public boolean isMute() {
		return this._mute;
	} // -- boolean isMute()

	/**
	 * Method isValid
	 * 
	 * @return true if this object is a valid instance according
	 * to the schema
	 */
	public boolean isValid() {
		try {
			// A ValidationException becomes false. No other exception is caught.
			this.validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	} // -- boolean isValid()

	/**
	 * Returns the value of field 'isPersonalContact'.
	 * @return the value of field 'isPersonalContact'.
	 */
	public boolean getIsPersonalContact() {
		// Defaults to false and has no has-flag of its own.
		return this._isPersonalContact;
	} // -- boolean getIsPersonalContact()

	/**
	 * This field keeps no has-flag, so it always counts as set (the descriptor writes it always).
	 * @return true
	 */
	public boolean hasIsPersonalContact() {
		// Always true, so a false value still counts as set.
		return true;
	}

	/**
	 * Returns the value of field 'emergencyAlertGroup'.
	 * @return the value of field 'emergencyAlertGroup'.
	 */
	public String getEmergencyAlertGroup() {
		// Null when never set.
		return this._emergencyAlertGroup;
	} // -- String getemergencyAlertGroup()

	
	/**
	 * Method marshal
	 * 
	 * @param out
	 */
	public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor marshals this instance to XML on the writer. The ValidationException in the
		// signature comes from Castor's checks of this instance.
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
	 * Sets the value of field 'displayName'. The field
	 * 'displayName' has the following description: Contains the
	 * disaplyName of a User
	 * 
	 * @param displayName the value of field 'displayName'.
	 */
	public void setDisplayName(String displayName) {
		this._displayName = displayName;
	} // -- void setDisplayName(String)

	/**
	 * Sets the value of field 'firstname'. The field 'firstname'
	 * has the following description: Spec. Field
	 * 
	 * @param firstname the value of field 'firstname'.
	 */
	public void setFirstname(String firstname) {
		this._firstname = firstname;
	} // -- void setFirstname(String)

	/**
	 * Sets the value of field 'lastname'. The field 'lastname'
	 * has the following description: Spec. Field
	 * 
	 * @param lastname the value of field 'lastname'.
	 */
	public void setLastname(String lastname) {
		this._lastname = lastname;
	} // -- void setLastname(String)

	/**
	 * Sets the value of field 'mute'. The field 'mute' has the
	 * following description: true user will be ignored
	 * 
	 * @param mute the value of field 'mute'.
	 */
	public void setMute(boolean mute) {
		this._mute = mute;
		// Marks mute present, even for false.
		this._has_mute = true;
	} // -- void setMute(boolean)

	/**
	 * Sets the value of field 'phone'. The field 'phone' has the
	 * following description: Spec. Field
	 * 
	 * @param phone the value of field 'phone'.
	 */
	public void setPhone(String phone) {
		this._phone = phone;
	} // -- void setPhone(String)

	/**
	 * Sets the value of field 'userKeyRef'. The field
	 * 'userKeyRef' has the following description: Contains a
	 * Buddy/User name
	 * 
	 * @param userKeyRef the value of field 'userKeyRef'.
	 */
	public void setUserKeyRef(String userKeyRef) {
		this._userKeyRef = userKeyRef;
	} // -- void setUserKeyRef(String)

	/**
	 * Sets the value of field 'isPersonalContact'. 
	 * 
	 * @param isPersonalContact the value of field 'isPersonalContact'.
	 */
	public void setIsPersonalContact(boolean isPersonalContact) {
		// Unlike setMute, this sets no flag. hasIsPersonalContact is true regardless.
		this._isPersonalContact = isPersonalContact;
	} // -- void setIsPersonalContact(boolean)
	
	
	/**
	 * Sets the value of field 'emergencyAlertGroup'. 
	 * 
	 * @param emergencyAlertGroup the value of field 'emergencyAlertGroup'.
	 */
	public void setEmergencyAlertGroup(String emergencyAlertGroup) {
		// Stored as given. A null value leaves the field unset.
		this._emergencyAlertGroup = emergencyAlertGroup;
	} // -- void setemergencyAlertGroup(String)
	
	
	/**
	 * Method unmarshal
	 * 
	 * @param reader
	 */
	public static net.ralmevan.pocclientoma.persistence.BuddyUser unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor builds a new BuddyUser from the XML read from reader.
		return (net.ralmevan.pocclientoma.persistence.BuddyUser) Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.BuddyUser.class, reader);
	} // -- net.ralmevan.pocclientoma.persistence.BuddyUser unmarshal(java.io.Reader)

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// Castor's Validator checks this instance and throws ValidationException when a check
		// fails.
		Validator validator = new Validator();
		validator.validate(this);
	} // -- void validate()

}
