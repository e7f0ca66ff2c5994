package net.ralmevan.pocclientoma.persistence;

import net.ralmevan.pocclientoma.persistence.types.LocalUserCallAcceptanceModeType;

/**
 * Settings and data of one local user, marshalled to XML through Castor; the boolean flags each
 * carry a _has_ companion recording whether they were set.
 */
public class LocalUser implements java.io.Serializable {

	/**
	 * Field _user
	 */
	private java.lang.String _user;

	/**
	 * Field _domain
	 */
	private java.lang.String _domain;

	/**
	 * Field _dnd.
	 */
	private boolean _dnd = false;

	/**
	 * keeps track of state for field: _dnd
	 */
	private boolean _has_dnd;

	/**
	 * Call accept mode for this user's PoC clients. By default the call
	 * accept mode is set to normal.
	 */
	private LocalUserCallAcceptanceModeType _callAcceptanceMode = LocalUserCallAcceptanceModeType
			.valueOf("normal");

	/**
	 * Field _hideUrl.
	 */
	private boolean _hideUrl = false;

	/**
	 * keeps track of state for field: _hideUrl
	 */
	private boolean _has_hideUrl;

	/**
	 * Whether silent groups are shown. By default it is set to false.
	 */
	private boolean _showSilentGroups = false;

	/**
	 * keeps track of state for field: _showSilentGroups
	 */
	private boolean _has_showSilentGroups;

	/**
	 * Field _showDisconenctedGroups.
	 */
	private boolean _showDisconenctedGroups = false;

	/**
	 * keeps track of state for field: _showDisconenctedGroups
	 */
	private boolean _has_showDisconenctedGroups;

	/**
	 * Field _history
	 */
	private History _history;

	/**
	 * Field _buddyList
	 */
	private BuddyList _buddyList;

	/**
	 * Field _groups
	 */
	private Groups _groups;

	/**
	 * Field _users
	 */
	private Users _users;

	/**
	 * Sets the call acceptance mode again to "normal", the same value the field initializer
	 * already gives it.
	 */
	public LocalUser() {

		setCallAcceptanceMode(LocalUserCallAcceptanceModeType
				.valueOf("normal"));

	}

	/**
	 * Only the _has_ flag is cleared; _dnd keeps its last value, so getDnd and isDnd still return
	 * it.
	 */
	public void deleteDnd() {

		this._has_dnd = false;
	}

	/**
	 * Clears only the presence flag; the stored hideUrl value is left as it was.
	 */
	public void deleteHideUrl() {

		this._has_hideUrl = false;
	}

	/**
	 * Clears only the presence flag; the stored value is left as it was.
	 */
	public void deleteShowDisconenctedGroups() {

		this._has_showDisconenctedGroups = false;
	}

	/**
	 * Clears only the presence flag; the stored value is left as it was.
	 */
	public void deleteShowSilentGroups() {

		this._has_showSilentGroups = false;
	}

	/**
	 * Returns the value of field 'buddyList'.
	 * 
	 * @return the value of field 'BuddyList'.
	 */
	public BuddyList getBuddyList() {

		return this._buddyList;
	}

	/**
	 * Returns the call accept mode for this user's PoC clients.
	 * 
	 * @return the value of field 'CallAcceptanceMode'.
	 */
	public LocalUserCallAcceptanceModeType getCallAcceptanceMode() {

		// Starts as "normal" but can become null, since setCallAcceptanceMode does not check its
		// argument.
		return this._callAcceptanceMode;
	}

	/**
	 * Returns the value of field 'dnd'.
	 * 
	 * @return the value of field 'Dnd'.
	 */
	public boolean getDnd() {

		// Returns false both when dnd was never set and when it was set to false; hasDnd tells the
		// two apart.
		return this._dnd;
	}

	/**
	 * Returns the value of field 'domain'.
	 * 
	 * @return the value of field 'Domain'.
	 */
	public java.lang.String getDomain() {

		return this._domain;
	}

	/**
	 * Returns the value of field 'groups'.
	 * 
	 * @return the value of field 'Groups'.
	 */
	public Groups getGroups() {

		// Null until setGroups is called; the constructor creates none of the nested objects.
		return this._groups;
	}

	/**
	 * Returns the value of field 'hideUrl'.
	 * 
	 * @return the value of field 'HideUrl'.
	 */
	public boolean getHideUrl() {

		return this._hideUrl;
	}

	/**
	 * Returns the value of field 'history'.
	 * 
	 * @return the value of field 'History'.
	 */
	public History getHistory() {

		// Null until setHistory is called.
		return this._history;
	}

	/**
	 * Returns the value of field 'showDisconenctedGroups'.
	 * 
	 * @return the value of field 'ShowDisconenctedGroups'.
	 */
	public boolean getShowDisconenctedGroups() {

		return this._showDisconenctedGroups;
	}

	/**
	 * Returns the value of field 'showSilentGroups'.
	 * 
	 * @return the value of field 'ShowSilentGroups'.
	 */
	public boolean getShowSilentGroups() {

		return this._showSilentGroups;
	}

	/**
	 * Returns the value of field 'user'.
	 * 
	 * @return the value of field 'User'.
	 */
	public java.lang.String getUser() {

		return this._user;
	}

	/**
	 * Returns the value of field 'users'.
	 * 
	 * @return the value of field 'Users'.
	 */
	public Users getUsers() {

		return this._users;
	}

	/**
	 * Method hasDnd.
	 * 
	 * @return true if the field 'dnd' has been set
	 */
	public boolean hasDnd() {

		// True only after setDnd and before deleteDnd.
		return this._has_dnd;
	}

	/**
	 * Method hasHideUrl.
	 * 
	 * @return true if the field 'hideUrl' has been set
	 */
	public boolean hasHideUrl() {

		return this._has_hideUrl;
	}

	/**
	 * Method hasShowDisconenctedGroups.
	 * 
	 * @return true if the field 'showDisconenctedGroups' has been set
	 */
	public boolean hasShowDisconenctedGroups() {

		return this._has_showDisconenctedGroups;
	}

	/**
	 * Method hasShowSilentGroups.
	 * 
	 * @return true if the field 'showSilentGroups' has been set
	 */
	public boolean hasShowSilentGroups() {

		return this._has_showSilentGroups;
	}

	/**
	 * Returns the value of field 'dnd'.
	 * 
	 * @return the value of field 'Dnd'.
	 */
	public boolean isDnd() {

		return this._dnd;
	}

	/**
	 * Returns the value of field 'hideUrl'.
	 * 
	 * @return the value of field 'HideUrl'.
	 */
	public boolean isHideUrl() {

		return this._hideUrl;
	}

	/**
	 * Returns the value of field 'showDisconenctedGroups'.
	 * 
	 * @return the value of field 'ShowDisconenctedGroups'.
	 */
	public boolean isShowDisconenctedGroups() {

		return this._showDisconenctedGroups;
	}

	/**
	 * Returns the value of field 'showSilentGroups'.
	 * 
	 * @return the value of field 'ShowSilentGroups'.
	 */
	public boolean isShowSilentGroups() {

		return this._showSilentGroups;
	}

	/**
	 * 
	 * 
	 * @return a boolean indicating whether this LocalUser is valid or
	 *         not
	 */
	public boolean isValid() {

		// Any validation failure becomes false, and the exception detail is dropped.
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             when objects within the object cannot be correctly converted
	 *             to xml.
	 * @throws org.exolab.castor.xml.ValidationException
	 *             when the object being marshaled does not validate.
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {

		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if the object is an invalid configuration.
	 * @throws org.exolab.castor.xml.MarshalException
	 *             when objects within the object cannot be correctly converted
	 *             to xml.
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {

		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'buddyList'.
	 * 
	 * @param buddyList
	 *            the value of field 'buddyList'.
	 */
	public void setBuddyList(final BuddyList buddyList) {

		this._buddyList = buddyList;
	}

	/**
	 * Sets the call accept mode for this user's PoC clients.
	 * 
	 * @param callAcceptanceMode
	 *            the value of field 'callAcceptanceMode'.
	 */
	public void setCallAcceptanceMode(
			final LocalUserCallAcceptanceModeType callAcceptanceMode) {

		// Stores the argument as given, null included.
		this._callAcceptanceMode = callAcceptanceMode;
	}

	/**
	 * Sets the value of field 'dnd'.
	 * 
	 * @param dnd
	 *            the value of field 'dnd'.
	 */
	public void setDnd(final boolean dnd) {

		// The value and its presence flag are set together, so hasDnd turns true even when dnd is
		// set to false.
		this._dnd = dnd;
		this._has_dnd = true;
	}

	/**
	 * Sets the value of field 'domain'.
	 * 
	 * @param domain
	 *            the value of field 'domain'.
	 */
	public void setDomain(final java.lang.String domain) {

		this._domain = domain;
	}

	/**
	 * Sets the value of field 'groups'.
	 * 
	 * @param groups
	 *            the value of field 'groups'.
	 */
	public void setGroups(final Groups groups) {

		this._groups = groups;
	}

	/**
	 * Sets the value of field 'hideUrl'.
	 * 
	 * @param hideUrl
	 *            the value of field 'hideUrl'.
	 */
	public void setHideUrl(final boolean hideUrl) {

		// The value and its presence flag are set together, so hasHideUrl turns true even when set
		// to false.
		this._hideUrl = hideUrl;
		this._has_hideUrl = true;
	}

	/**
	 * Sets the value of field 'history'.
	 * 
	 * @param history
	 *            the value of field 'history'.
	 */
	public void setHistory(final History history) {

		this._history = history;
	}

	/**
	 * Sets the value of field 'showDisconenctedGroups'.
	 * 
	 * @param showDisconenctedGroups
	 *            the value of field 'showDisconenctedGroups'.
	 */
	public void setShowDisconenctedGroups(final boolean showDisconenctedGroups) {

		// The value and its presence flag are set together, so hasShowDisconenctedGroups turns
		// true even when set to false.
		this._showDisconenctedGroups = showDisconenctedGroups;
		this._has_showDisconenctedGroups = true;
	}

	/**
	 * Sets the value of field 'showSilentGroups'.
	 * 
	 * @param showSilentGroups
	 *            the value of field 'showSilentGroups'.
	 */
	public void setShowSilentGroups(final boolean showSilentGroups) {

		// The value and its presence flag are set together, so hasShowSilentGroups turns true even
		// when set to false.
		this._showSilentGroups = showSilentGroups;
		this._has_showSilentGroups = true;
	}

	/**
	 * Sets the value of field 'user'.
	 * 
	 * @param user
	 *            the value of field 'user'.
	 */
	public void setUser(final java.lang.String user) {

		this._user = user;
	}

	/**
	 * Sets the value of field 'users'.
	 * 
	 * @param users
	 *            the value of field 'users'.
	 */
	public void setUsers(final Users users) {

		this._users = users;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled LocalUser
	 */
	public static LocalUser unmarshal(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because LocalUser.class is given as the target type.
		return (LocalUser) org.exolab.castor.xml.Unmarshaller.unmarshal(
				LocalUser.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 * 
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {

		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);

	}

}
