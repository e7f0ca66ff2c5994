package net.ralmevan.pocclientoma.persistence;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class BuddyGroup.
 * 
 */
public class BuddyGroup implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Identifies a Group
	 */
	private String _groupKeyRef;

	/**
	 * Contains the Description of a Group
	 */
	private String _displayName;

	/**
	 * if mute = true
	 */
	private boolean _mute;

	/**
	 * keeps track of state for field: _mute
	 */
	private boolean _has_mute;

	/**
	 * if automatic Join = true, the user wants to automatic
	 * join all Participants from Buddylist to the group.
	 */
	private boolean _automaticJoin;

	/**
	 * keeps track of state for field: _automaticJoin
	 */
	private boolean _has_automaticJoin;

	/**
	 * Unlike most other fields, it has no has-flag and stays null until set.
	 */
	private String _mymnemonic;

	/**
	 * Primary flag
	 */
	private boolean _primary = false;

	/**
	 * keeps track of state for field: _primary
	 */
	private boolean _has_primary;

	/**
	 * Buddy list group sequence number
	 */
	private int _groupBehaviour;

	/**
	 * keeps track of state for field: _groupBehaviour
	 */
	private boolean _has_groupBehaviour;

	/**
	 * specifies if this group comes from another domain
	 */
	private boolean _foreign;

	/**
	 * keeps track of state for field: _foreign
	 */
	private boolean _has_foreign;

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method deleteAutomaticJoin
	 * 
	 */
	public void deleteAutomaticJoin() {
		// Only clears the has-flag. The stored value is kept and still returned by
		// getAutomaticJoin.
		this._has_automaticJoin = false;
	} // -- void deleteAutomaticJoin()

	/**
	 * Method deleteForeign
	 * 
	 */
	public void deleteForeign() {
		// As with the other delete methods, the value of _foreign is kept.
		this._has_foreign = false;
	} // -- void deleteForeign()

	/**
	 * Method deleteGroupBehaviour
	 * 
	 */
	public void deleteGroupBehaviour() {
		this._has_groupBehaviour = false;
	} // -- void deleteGroupBehaviour()

	/**
	 * Method deleteMute
	 * 
	 */
	public void deleteMute() {
		this._has_mute = false;
	} // -- void deleteMute()

	/**
	 * Method deletePrimary
	 * 
	 */
	public void deletePrimary() {
		this._has_primary = false;
	} // -- void deletePrimary()

	/**
	 * Returns the value of field 'automaticJoin'.
	 * 
	 * @return the value of field 'automaticJoin'.
	 */
	public boolean getAutomaticJoin() {
		// Returns false when never set. Use hasAutomaticJoin to tell unset from false.
		return this._automaticJoin;
	} // -- boolean getAutomaticJoin()

	/**
	 * Returns the value of field 'displayName'. The field
	 * 'displayName' has the following description: Contains the
	 * Description of a Group
	 * 
	 * @return the value of field 'displayName'.
	 */
	public String getDisplayName() {
		return this._displayName;
	} // -- String getDisplayName()

	/**
	 * Returns the value of field 'foreign'. The field 'foreign'
	 * has the following description: specifies if this group
	 * comes from another domain
	 * 
	 * @return the value of field 'foreign'.
	 */
	public boolean getForeign() {
		// Same value as isForeign.
		return this._foreign;
	} // -- boolean getForeign()

	/**
	 * Returns the value of field 'groupBehaviour'. The field
	 * 'groupBehaviour' has the following description: Buddy list
	 * group sequence number
	 * 
	 * @return the value of field 'groupBehaviour'.
	 */
	public int getGroupBehaviour() {
		// Returns 0 when never set. hasGroupBehaviour tells the two apart.
		return this._groupBehaviour;
	} // -- int getGroupBehaviour()

	/**
	 * Returns the value of field 'groupKeyRef'. The field
	 * 'groupKeyRef' has the following description: Identifies a
	 * Group
	 * 
	 * @return the value of field 'groupKeyRef'.
	 */
	public String getGroupKeyRef() {
		return this._groupKeyRef;
	} // -- String getGroupKeyRef()

	/**
	 * Returns the value of field 'mute'. The field 'mute' has the
	 * following description: if mute = true
	 * 
	 * @return the value of field 'mute'.
	 */
	public boolean getMute() {
		return this._mute;
	} // -- boolean getMute()

	public String getMymnemonic() {
		return this._mymnemonic;
	} // -- String getMymnemonic()

	/**
	 * Returns the value of field 'primary'. The field 'primary'
	 * has the following description: Primary flag
	 * 
	 * @return the value of field 'primary'.
	 */
	public boolean getPrimary() {
		// Defaults to false, and hasPrimary stays false until setPrimary is called.
		return this._primary;
	} // -- boolean getPrimary()

	/**
	 * Method hasAutomaticJoin
	 * 
	 * @return true if at least one AutomaticJoin has been added
	 */
	public boolean hasAutomaticJoin() {
		// True after setAutomaticJoin, and false again after deleteAutomaticJoin.
		return this._has_automaticJoin;
	} // -- boolean hasAutomaticJoin()

	/**
	 * Method hasForeign
	 * 
	 * @return true if at least one Foreign has been added
	 */
	public boolean hasForeign() {
		return this._has_foreign;
	} // -- boolean hasForeign()

	/**
	 * Method hasGroupBehaviour
	 * 
	 * @return true if at least one GroupBehaviour has been added
	 */
	public boolean hasGroupBehaviour() {
		return this._has_groupBehaviour;
	} // -- boolean hasGroupBehaviour()

	/**
	 * Method hasMute
	 * 
	 * @return true if at least one Mute has been added
	 */
	public boolean hasMute() {
		return this._has_mute;
	} // -- boolean hasMute()

	/**
	 * Method hasPrimary
	 * 
	 * @return true if at least one Primary has been added
	 */
	public boolean hasPrimary() {
		return this._has_primary;
	} // -- boolean hasPrimary()

	/**
	 * Returns the value of field 'automaticJoin'.
	 * 
	 * @return the value of field 'automaticJoin'.
	 */
	public boolean isAutomaticJoin() {
		// Same value as getAutomaticJoin.
		return this._automaticJoin;
	} // -- boolean isAutomaticJoin()

	/**
	 * Returns the value of field 'foreign'. The field 'foreign'
	 * has the following description: specifies if this group
	 * comes from another domain
	 * 
	 * @return the value of field 'foreign'.
	 */
	public boolean isForeign() {
		return this._foreign;
	} // -- boolean isForeign()

	/**
	 * Returns the value of field 'mute'. The field 'mute' has the
	 * following description: if mute = true
	 * 
	 * @return the value of field 'mute'.
	 */
	public boolean isMute() {
		return this._mute;
	} // -- boolean isMute()

	/**
	 * Returns the value of field 'primary'. The field 'primary'
	 * has the following description: Primary flag
	 * 
	 * @return the value of field 'primary'.
	 */
	public boolean isPrimary() {
		return this._primary;
	} // -- boolean isPrimary()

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
	 * Method marshal
	 * 
	 * @param out
	 */
	public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor marshals this instance to XML on the writer.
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
	 * Sets the value of field 'automaticJoin'.
	 * 
	 * @param automaticJoin the value of field 'automaticJoin'.
	 */
	public void setAutomaticJoin(boolean automaticJoin) {
		this._automaticJoin = automaticJoin;
		// Setting marks the field present, even when the value is false.
		this._has_automaticJoin = true;
	} // -- void setAutomaticJoin(boolean)

	/**
	 * Sets the value of field 'displayName'. The field
	 * 'displayName' has the following description: Contains the
	 * Description of a Group
	 * 
	 * @param displayName the value of field 'displayName'.
	 */
	public void setDisplayName(String displayName) {
		// displayName and groupKeyRef have no has-flag, so null means unset.
		this._displayName = displayName;
	} // -- void setDisplayName(String)

	/**
	 * Sets the value of field 'foreign'. The field 'foreign' has
	 * the following description: specifies if this group comes
	 * from another domain
	 * 
	 * @param foreign the value of field 'foreign'.
	 */
	public void setForeign(boolean foreign) {
		this._foreign = foreign;
		this._has_foreign = true;
	} // -- void setForeign(boolean)

	/**
	 * Sets the value of field 'groupBehaviour'. The field
	 * 'groupBehaviour' has the following description: Buddy list
	 * group sequence number
	 * 
	 * @param groupBehaviour the value of field 'groupBehaviour'.
	 */
	public void setGroupBehaviour(int groupBehaviour) {
		this._groupBehaviour = groupBehaviour;
		// Marks the field present, so a value of 0 can be told apart from unset.
		this._has_groupBehaviour = true;
	} // -- void setGroupBehaviour(int)

	/**
	 * Sets the value of field 'groupKeyRef'. The field
	 * 'groupKeyRef' has the following description: Identifies a
	 * Group
	 * 
	 * @param groupKeyRef the value of field 'groupKeyRef'.
	 */
	public void setGroupKeyRef(String groupKeyRef) {
		this._groupKeyRef = groupKeyRef;
	} // -- void setGroupKeyRef(String)

	/**
	 * Sets the value of field 'mute'. The field 'mute' has the
	 * following description: if mute = true
	 * 
	 * @param mute the value of field 'mute'.
	 */
	public void setMute(boolean mute) {
		this._mute = mute;
		this._has_mute = true;
	} // -- void setMute(boolean)

	public void setMymnemonic(String mymnemonic) {
		this._mymnemonic = mymnemonic;
	} // -- void setMymnemonic(String)

	/**
	 * Sets the value of field 'primary'. The field 'primary' has
	 * the following description: Primary flag
	 * 
	 * @param primary the value of field 'primary'.
	 */
	public void setPrimary(boolean primary) {
		this._primary = primary;
		this._has_primary = true;
	} // -- void setPrimary(boolean)

	/**
	 * Method unmarshal
	 * 
	 * @param reader
	 */
	public static net.ralmevan.pocclientoma.persistence.BuddyGroup unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor builds a new BuddyGroup from the XML read from reader.
		return (net.ralmevan.pocclientoma.persistence.BuddyGroup) Unmarshaller.unmarshal(net.ralmevan.pocclientoma.persistence.BuddyGroup.class, reader);
	} // -- net.ralmevan.pocclientoma.persistence.BuddyGroup unmarshal(java.io.Reader)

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
