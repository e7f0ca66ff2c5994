package net.ralmevan.pocclientoma.persistence;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class ResponseEvent.
 */
public class ResponseEvent implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private Object _choiceValue;

	private LoggedIn _loggedIn;

	private LoginFailed _loginFailed;

	private LoginTimeout _loginTimeout;

	private LoggedOff _loggedOff;

	private LogoffFailed _logoffFailed;

	private LogoffTimeout _logoffTimeout;

	private Attached _attached;

	private AttachedFailed _attachedFailed;

	private Detached _detached;

	private DetachedFailed _detachedFailed;

	private CallDone _callDone;

	private StartTalkburstDone _startTalkburstDone;

	private StopTalkburstDone _stopTalkburstDone;

	private DisconnectDone _disconnectDone;

	private GroupParticipants _groupParticipants;

	private UserPresence _userPresence;

	private GroupPresence _groupPresence;

	private ForcedLoggedOff _forcedLoggedOff;

	private UnsubscribedToUserPresence _unsubscribedToUserPresence;

	private UnsubscribedToGroupPresence _unsubscribedToGroupPresence;

	private SubscribedToUserPresence _subscribedToUserPresence;

	private SubscribedToGroupPresence _subscribedToGroupPresence;

	private UnsubscribedToUserPresenceFailed _unsubscribedToUserPresenceFailed;

	private UnsubscribedToGroupPresenceFailed _unsubscribedToGroupPresenceFailed;

	private DndModeUpdated _dndModeUpdated;

	private CallbackAccepted _callbackAccepted;

	private CallbackRejected _callbackRejected;

	private CallAcceptanceModeUpdated _callAcceptanceModeUpdated;

	private PresenceIndicatorModeUpdated _presenceIndicatorModeUpdated;

	private GroupInvitationSent _groupInvitationSent;

	private GroupInvitationFailed _groupInvitationFailed;
	
	private StopToTransmit _stopToTransmit;
	
	private ConnectionStatus _connectionStatus;
	
	private DisconnectedGroupVisibility _disconnectedGroupVisibility;
	
	private LicensingStatus _licensingStatus;

/**
 * Holds the licensing event as one branch of the choice. Reading it does not show whether it is
 * the current choice; compare with getChoiceValue for that.
 */
public LicensingStatus getLicensingStatus() {
		return _licensingStatus;
	}

	/**
	 * Passing null clears this field and also sets _choiceValue to null, even when another branch
	 * was set earlier.
	 */
	public void setLicensingStatus(LicensingStatus _licensingStatus) {
		this._licensingStatus = _licensingStatus;
		// Every typed setter also stores its argument in _choiceValue, so getChoiceValue returns
		// whichever event was set last. Earlier typed fields are not cleared, so after setLoggedIn
		// then setLoginFailed both getters return non-null while the choice value holds only the
		// LoginFailed.
		this._choiceValue = this._licensingStatus;
	}

public DisconnectedGroupVisibility getDisconnectedGroupVisibility() {
		return _disconnectedGroupVisibility;
	}

	/**
	 * Same choice rule as the other setters: the last call wins in _choiceValue, and null leaves
	 * no current choice.
	 */
	public void setDisconnectedGroupVisibility(
			DisconnectedGroupVisibility _disconnectedGroupVisibility) {
		this._disconnectedGroupVisibility = _disconnectedGroupVisibility;
		this._choiceValue = this._disconnectedGroupVisibility;
	}

public ConnectionStatus getConnectionStatus() {
		return _connectionStatus;
	}

	/**
	 * Replaces the current choice with the connection status; any earlier event field keeps its
	 * value.
	 */
	public void setConnectionStatus(ConnectionStatus _connectionStatus) {
		this._connectionStatus = _connectionStatus;
		this._choiceValue = this._connectionStatus;
	}

public StopToTransmit getStopToTransmit() {
		return _stopToTransmit;
	}

	/**
	 * The last setter called decides the choice value; call it after any other event setter if
	 * this event is to be the one reported.
	 */
	public void setStopToTransmit(StopToTransmit _stopToTransmit) {
		this._stopToTransmit = _stopToTransmit;
		this._choiceValue = this._stopToTransmit;
	}

/**
 * These plain fields are not part of the choice, so setting them never changes _choiceValue. They
 * are carried together with whatever event is the current one.
 */
private String	oldName;
private String	oldUri;
private String	newUri;
private String	newName;
private String	phone ;
/**
 * The field is read through isNameModified but written through setModifiedName. The two names do
 * not match, so a bean-style mapper that pairs them by name may not link them.
 */
private boolean isNameModified;
private String emergencyOriginatorUser;
private String emergencyAlertGroup ;
/**
 * Read through isEmgAlertCancelled and written through setEmgAlertCancelled. It defaults to false
 * until set.
 */
private boolean isEmgAlertCancelled;

	public String getOldUri() {
	return oldUri;
}

public void setOldUri(String oldUri) {
	this.oldUri = oldUri;
}

public String getOldName() {
	return oldName;
}

public void setOldName(String oldName) {
	this.oldName = oldName;
}

public String getNewUri() {
	return newUri;
}

public void setNewUri(String newUri) {
	this.newUri = newUri;
}

public String getNewName() {
	return newName;
}

public void setNewName(String newName) {
	this.newName = newName;
}

public String getPhone() {
	return phone;
}

public void setPhone(String phone) {
	this.phone = phone;
}

/**
 * Returns false unless setModifiedName(true) was called.
 */
public boolean isNameModified() {
	return isNameModified;
}

/**
 * Writes isNameModified. The setter name does not follow the getter name.
 */
public void setModifiedName(boolean isNameModified) {
	this.isNameModified = isNameModified;
}

public String getEmergencyOriginatorUser() {
	return emergencyOriginatorUser;
}

public void setEmergencyOriginatorUser(String emergencyOriginatorUser) {
	this.emergencyOriginatorUser = emergencyOriginatorUser;
}

public String getEmergencyAlertGroup() {
	return emergencyAlertGroup;
}

public void setEmergencyAlertGroup(String emergencyAlertGroup) {
	this.emergencyAlertGroup = emergencyAlertGroup;
}

public boolean isEmgAlertCancelled() {
	return isEmgAlertCancelled;
}

public void setEmgAlertCancelled(boolean isEmgAlertCancelled) {
	this.isEmgAlertCancelled = isEmgAlertCancelled;
}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'attached'.
	 * 
	 * @return the value of field 'Attached'.
	 */
	public Attached getAttached() {
		return this._attached;
	}

	/**
	 * Returns the value of field 'attachedFailed'.
	 * 
	 * @return the value of field 'AttachedFailed'.
	 */
	public AttachedFailed getAttachedFailed() {
		return this._attachedFailed;
	}

	/**
	 * Returns the value of field 'callAcceptanceModeUpdated'.
	 * 
	 * @return the value of field 'CallAcceptanceModeUpdated'.
	 */
	public CallAcceptanceModeUpdated getCallAcceptanceModeUpdated() {
		return this._callAcceptanceModeUpdated;
	}

	/**
	 * Returns the value of field 'callDone'.
	 * 
	 * @return the value of field 'CallDone'.
	 */
	public CallDone getCallDone() {
		return this._callDone;
	}

	/**
	 * Returns the value of field 'callbackAccepted'.
	 * 
	 * @return the value of field 'CallbackAccepted'.
	 */
	public CallbackAccepted getCallbackAccepted() {
		return this._callbackAccepted;
	}

	/**
	 * Returns the value of field 'callbackRejected'.
	 * 
	 * @return the value of field 'CallbackRejected'.
	 */
	public CallbackRejected getCallbackRejected() {
		return this._callbackRejected;
	}

	/**
	 * Returns the value of field 'choiceValue'. The field
	 * 'choiceValue' has the following description: internal choice
	 * value storage
	 * 
	 * @return the value of field 'ChoiceValue'.
	 */
	public Object getChoiceValue() {
		// Holds the event object passed to the most recent event setter, or null if none was
		// called or the last one got null. Callers can test it with instanceof to branch on the
		// event type.
		return this._choiceValue;
	}

	/**
	 * Returns the value of field 'detached'.
	 * 
	 * @return the value of field 'Detached'.
	 */
	public Detached getDetached() {
		return this._detached;
	}

	/**
	 * Returns the value of field 'detachedFailed'.
	 * 
	 * @return the value of field 'DetachedFailed'.
	 */
	public DetachedFailed getDetachedFailed() {
		return this._detachedFailed;
	}

	/**
	 * Returns the value of field 'disconnectDone'.
	 * 
	 * @return the value of field 'DisconnectDone'.
	 */
	public DisconnectDone getDisconnectDone() {
		return this._disconnectDone;
	}

	/**
	 * Returns the value of field 'dndModeUpdated'.
	 * 
	 * @return the value of field 'DndModeUpdated'.
	 */
	public DndModeUpdated getDndModeUpdated() {
		return this._dndModeUpdated;
	}

	/**
	 * Returns the value of field 'forcedLoggedOff'.
	 * 
	 * @return the value of field 'ForcedLoggedOff'.
	 */
	public ForcedLoggedOff getForcedLoggedOff() {
		return this._forcedLoggedOff;
	}

	/**
	 * Returns the value of field 'groupInvitationFailed'.
	 * 
	 * @return the value of field 'GroupInvitationFailed'.
	 */
	public GroupInvitationFailed getGroupInvitationFailed() {
		return this._groupInvitationFailed;
	}

	/**
	 * Returns the value of field 'groupInvitationSent'.
	 * 
	 * @return the value of field 'GroupInvitationSent'.
	 */
	public GroupInvitationSent getGroupInvitationSent() {
		return this._groupInvitationSent;
	}

	/**
	 * Returns the value of field 'groupParticipants'.
	 * 
	 * @return the value of field 'GroupParticipants'.
	 */
	public GroupParticipants getGroupParticipants() {
		return this._groupParticipants;
	}

	/**
	 * Returns the value of field 'groupPresence'.
	 * 
	 * @return the value of field 'GroupPresence'.
	 */
	public GroupPresence getGroupPresence() {
		return this._groupPresence;
	}

	/**
	 * Returns the value of field 'loggedIn'.
	 * 
	 * @return the value of field 'LoggedIn'.
	 */
	public LoggedIn getLoggedIn() {
		return this._loggedIn;
	}

	/**
	 * Returns the value of field 'loggedOff'.
	 * 
	 * @return the value of field 'LoggedOff'.
	 */
	public LoggedOff getLoggedOff() {
		return this._loggedOff;
	}

	/**
	 * Returns the value of field 'loginFailed'.
	 * 
	 * @return the value of field 'LoginFailed'.
	 */
	public LoginFailed getLoginFailed() {
		return this._loginFailed;
	}

	/**
	 * Returns the value of field 'loginTimeout'.
	 * 
	 * @return the value of field 'LoginTimeout'.
	 */
	public LoginTimeout getLoginTimeout() {
		return this._loginTimeout;
	}

	/**
	 * Returns the value of field 'logoffFailed'.
	 * 
	 * @return the value of field 'LogoffFailed'.
	 */
	public LogoffFailed getLogoffFailed() {
		return this._logoffFailed;
	}

	/**
	 * Returns the value of field 'logoffTimeout'.
	 * 
	 * @return the value of field 'LogoffTimeout'.
	 */
	public LogoffTimeout getLogoffTimeout() {
		return this._logoffTimeout;
	}

	/**
	 * Returns the value of field 'presenceIndicatorModeUpdated'.
	 * 
	 * @return the value of field 'PresenceIndicatorModeUpdated'.
	 */
	public PresenceIndicatorModeUpdated getPresenceIndicatorModeUpdated() {
		return this._presenceIndicatorModeUpdated;
	}

	/**
	 * Returns the value of field 'startTalkburstDone'.
	 * 
	 * @return the value of field 'StartTalkburstDone'.
	 */
	public StartTalkburstDone getStartTalkburstDone() {
		return this._startTalkburstDone;
	}

	/**
	 * Returns the value of field 'stopTalkburstDone'.
	 * 
	 * @return the value of field 'StopTalkburstDone'.
	 */
	public StopTalkburstDone getStopTalkburstDone() {
		return this._stopTalkburstDone;
	}

	/**
	 * Returns the value of field 'subscribedToGroupPresence'.
	 * 
	 * @return the value of field 'SubscribedToGroupPresence'.
	 */
	public SubscribedToGroupPresence getSubscribedToGroupPresence() {
		return this._subscribedToGroupPresence;
	}

	/**
	 * Returns the value of field 'subscribedToUserPresence'.
	 * 
	 * @return the value of field 'SubscribedToUserPresence'.
	 */
	public SubscribedToUserPresence getSubscribedToUserPresence() {
		return this._subscribedToUserPresence;
	}

	/**
	 * Returns the value of field 'unsubscribedToGroupPresence'.
	 * 
	 * @return the value of field 'UnsubscribedToGroupPresence'.
	 */
	public UnsubscribedToGroupPresence getUnsubscribedToGroupPresence() {
		return this._unsubscribedToGroupPresence;
	}

	/**
	 * Returns the value of field 'unsubscribedToGroupPresenceFailed'
	 * .
	 * 
	 * @return the value of field 'UnsubscribedToGroupPresenceFailed'
	 *         .
	 */
	public UnsubscribedToGroupPresenceFailed getUnsubscribedToGroupPresenceFailed() {
		return this._unsubscribedToGroupPresenceFailed;
	}

	/**
	 * Returns the value of field 'unsubscribedToUserPresence'.
	 * 
	 * @return the value of field 'UnsubscribedToUserPresence'.
	 */
	public UnsubscribedToUserPresence getUnsubscribedToUserPresence() {
		return this._unsubscribedToUserPresence;
	}

	/**
	 * Returns the value of field 'unsubscribedToUserPresenceFailed'.
	 * 
	 * @return the value of field 'UnsubscribedToUserPresenceFailed'.
	 */
	public UnsubscribedToUserPresenceFailed getUnsubscribedToUserPresenceFailed() {
		return this._unsubscribedToUserPresenceFailed;
	}

	/**
	 * Returns the value of field 'userPresence'.
	 * 
	 * @return the value of field 'UserPresence'.
	 */
	public UserPresence getUserPresence() {
		return this._userPresence;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Validation errors become a false result. Any other runtime exception from the validator
		// still propagates to the caller.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Marshals this object to the given writer.
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is
	 *             thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according
	 *             to the schema
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor marshals this object by reflection or through its descriptors. The choice and
		// plain fields that get written depend on that mapping, not on this class.
		Marshaller.marshal(this, out);
	}

	/**
	 * Marshals this object to the given SAX content handler.
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according
	 *             to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is
	 *             thrown during marshaling
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Same as the Writer overload, but sends SAX events to the handler instead of writing
		// text.
		Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'attached'.
	 * 
	 * @param attached
	 *            the value of field 'attached'.
	 */
	public void setAttached(Attached attached) {
		// Like every event setter, this overwrites _choiceValue but leaves the other event fields
		// as they were.
		this._attached = attached;
		this._choiceValue = attached;
	}

	/**
	 * Sets the value of field 'attachedFailed'.
	 * 
	 * @param attachedFailed
	 *            the value of field 'attachedFailed'.
	 */
	public void setAttachedFailed(AttachedFailed attachedFailed) {
		this._attachedFailed = attachedFailed;
		this._choiceValue = attachedFailed;
	}

	/**
	 * Sets the value of field 'callAcceptanceModeUpdated'.
	 * 
	 * @param callAcceptanceModeUpdated
	 *            the value of field 'callAcceptanceModeUpdated'.
	 */
	public void setCallAcceptanceModeUpdated(
			CallAcceptanceModeUpdated callAcceptanceModeUpdated) {
		this._callAcceptanceModeUpdated = callAcceptanceModeUpdated;
		this._choiceValue = callAcceptanceModeUpdated;
	}

	/**
	 * Sets the value of field 'callDone'.
	 * 
	 * @param callDone
	 *            the value of field 'callDone'.
	 */
	public void setCallDone(CallDone callDone) {
		this._callDone = callDone;
		this._choiceValue = callDone;
	}

	/**
	 * Sets the value of field 'callbackAccepted'.
	 * 
	 * @param callbackAccepted
	 *            the value of field 'callbackAccepted'.
	 */
	public void setCallbackAccepted(CallbackAccepted callbackAccepted) {
		this._callbackAccepted = callbackAccepted;
		this._choiceValue = callbackAccepted;
	}

	/**
	 * Sets the value of field 'callbackRejected'.
	 * 
	 * @param callbackRejected
	 *            the value of field 'callbackRejected'.
	 */
	public void setCallbackRejected(CallbackRejected callbackRejected) {
		this._callbackRejected = callbackRejected;
		this._choiceValue = callbackRejected;
	}

	/**
	 * Sets the value of field 'detached'.
	 * 
	 * @param detached
	 *            the value of field 'detached'.
	 */
	public void setDetached(Detached detached) {
		this._detached = detached;
		this._choiceValue = detached;
	}

	/**
	 * Sets the value of field 'detachedFailed'.
	 * 
	 * @param detachedFailed
	 *            the value of field 'detachedFailed'.
	 */
	public void setDetachedFailed(DetachedFailed detachedFailed) {
		this._detachedFailed = detachedFailed;
		this._choiceValue = detachedFailed;
	}

	/**
	 * Sets the value of field 'disconnectDone'.
	 * 
	 * @param disconnectDone
	 *            the value of field 'disconnectDone'.
	 */
	public void setDisconnectDone(DisconnectDone disconnectDone) {
		this._disconnectDone = disconnectDone;
		this._choiceValue = disconnectDone;
	}

	/**
	 * Sets the value of field 'dndModeUpdated'.
	 * 
	 * @param dndModeUpdated
	 *            the value of field 'dndModeUpdated'.
	 */
	public void setDndModeUpdated(DndModeUpdated dndModeUpdated) {
		this._dndModeUpdated = dndModeUpdated;
		this._choiceValue = dndModeUpdated;
	}

	/**
	 * Sets the value of field 'forcedLoggedOff'.
	 * 
	 * @param forcedLoggedOff
	 *            the value of field 'forcedLoggedOff'.
	 */
	public void setForcedLoggedOff(ForcedLoggedOff forcedLoggedOff) {
		this._forcedLoggedOff = forcedLoggedOff;
		this._choiceValue = forcedLoggedOff;
	}

	/**
	 * Sets the value of field 'groupInvitationFailed'.
	 * 
	 * @param groupInvitationFailed
	 *            the value of field 'groupInvitationFailed'.
	 */
	public void setGroupInvitationFailed(
			GroupInvitationFailed groupInvitationFailed) {
		this._groupInvitationFailed = groupInvitationFailed;
		this._choiceValue = groupInvitationFailed;
	}

	/**
	 * Sets the value of field 'groupInvitationSent'.
	 * 
	 * @param groupInvitationSent
	 *            the value of field 'groupInvitationSent'.
	 */
	public void setGroupInvitationSent(
			GroupInvitationSent groupInvitationSent) {
		this._groupInvitationSent = groupInvitationSent;
		this._choiceValue = groupInvitationSent;
	}

	/**
	 * Sets the value of field 'groupParticipants'.
	 * 
	 * @param groupParticipants
	 *            the value of field 'groupParticipants'.
	 */
	public void setGroupParticipants(GroupParticipants groupParticipants) {
		this._groupParticipants = groupParticipants;
		this._choiceValue = groupParticipants;
	}

	/**
	 * Sets the value of field 'groupPresence'.
	 * 
	 * @param groupPresence
	 *            the value of field 'groupPresence'.
	 */
	public void setGroupPresence(GroupPresence groupPresence) {
		this._groupPresence = groupPresence;
		this._choiceValue = groupPresence;
	}

	/**
	 * Sets the value of field 'loggedIn'.
	 * 
	 * @param loggedIn
	 *            the value of field 'loggedIn'.
	 */
	public void setLoggedIn(LoggedIn loggedIn) {
		this._loggedIn = loggedIn;
		// After a login response is unmarshalled, only the branch that was present should be
		// non-null. Code that reuses an instance must check getChoiceValue rather than test each
		// getter for null.
		this._choiceValue = loggedIn;
	}

	/**
	 * Sets the value of field 'loggedOff'.
	 * 
	 * @param loggedOff
	 *            the value of field 'loggedOff'.
	 */
	public void setLoggedOff(LoggedOff loggedOff) {
		this._loggedOff = loggedOff;
		this._choiceValue = loggedOff;
	}

	/**
	 * Sets the value of field 'loginFailed'.
	 * 
	 * @param loginFailed
	 *            the value of field 'loginFailed'.
	 */
	public void setLoginFailed(LoginFailed loginFailed) {
		this._loginFailed = loginFailed;
		this._choiceValue = loginFailed;
	}

	/**
	 * Sets the value of field 'loginTimeout'.
	 * 
	 * @param loginTimeout
	 *            the value of field 'loginTimeout'.
	 */
	public void setLoginTimeout(LoginTimeout loginTimeout) {
		this._loginTimeout = loginTimeout;
		this._choiceValue = loginTimeout;
	}

	/**
	 * Sets the value of field 'logoffFailed'.
	 * 
	 * @param logoffFailed
	 *            the value of field 'logoffFailed'.
	 */
	public void setLogoffFailed(LogoffFailed logoffFailed) {
		this._logoffFailed = logoffFailed;
		this._choiceValue = logoffFailed;
	}

	/**
	 * Sets the value of field 'logoffTimeout'.
	 * 
	 * @param logoffTimeout
	 *            the value of field 'logoffTimeout'.
	 */
	public void setLogoffTimeout(LogoffTimeout logoffTimeout) {
		this._logoffTimeout = logoffTimeout;
		this._choiceValue = logoffTimeout;
	}

	/**
	 * Sets the value of field 'presenceIndicatorModeUpdated'.
	 * 
	 * @param presenceIndicatorModeUpdated
	 *            the value of field
	 *            'presenceIndicatorModeUpdated'.
	 */
	public void setPresenceIndicatorModeUpdated(
			PresenceIndicatorModeUpdated presenceIndicatorModeUpdated) {
		this._presenceIndicatorModeUpdated = presenceIndicatorModeUpdated;
		this._choiceValue = presenceIndicatorModeUpdated;
	}

	/**
	 * Sets the value of field 'startTalkburstDone'.
	 * 
	 * @param startTalkburstDone
	 *            the value of field 'startTalkburstDone'.
	 */
	public void setStartTalkburstDone(StartTalkburstDone startTalkburstDone) {
		this._startTalkburstDone = startTalkburstDone;
		this._choiceValue = startTalkburstDone;
	}

	/**
	 * Sets the value of field 'stopTalkburstDone'.
	 * 
	 * @param stopTalkburstDone
	 *            the value of field 'stopTalkburstDone'.
	 */
	public void setStopTalkburstDone(StopTalkburstDone stopTalkburstDone) {
		this._stopTalkburstDone = stopTalkburstDone;
		this._choiceValue = stopTalkburstDone;
	}

	/**
	 * Sets the value of field 'subscribedToGroupPresence'.
	 * 
	 * @param subscribedToGroupPresence
	 *            the value of field 'subscribedToGroupPresence'.
	 */
	public void setSubscribedToGroupPresence(
			SubscribedToGroupPresence subscribedToGroupPresence) {
		this._subscribedToGroupPresence = subscribedToGroupPresence;
		this._choiceValue = subscribedToGroupPresence;
	}

	/**
	 * Sets the value of field 'subscribedToUserPresence'.
	 * 
	 * @param subscribedToUserPresence
	 *            the value of field 'subscribedToUserPresence'.
	 */
	public void setSubscribedToUserPresence(
			SubscribedToUserPresence subscribedToUserPresence) {
		this._subscribedToUserPresence = subscribedToUserPresence;
		this._choiceValue = subscribedToUserPresence;
	}

	/**
	 * Sets the value of field 'unsubscribedToGroupPresence'.
	 * 
	 * @param unsubscribedToGroupPresence
	 *            the value of field 'unsubscribedToGroupPresence'.
	 */
	public void setUnsubscribedToGroupPresence(
			UnsubscribedToGroupPresence unsubscribedToGroupPresence) {
		this._unsubscribedToGroupPresence = unsubscribedToGroupPresence;
		this._choiceValue = unsubscribedToGroupPresence;
	}

	/**
	 * Sets the value of field 'unsubscribedToGroupPresenceFailed'.
	 * 
	 * @param unsubscribedToGroupPresenceFailed
	 *            the value of field
	 *            'unsubscribedToGroupPresenceFailed'.
	 */
	public void setUnsubscribedToGroupPresenceFailed(
			UnsubscribedToGroupPresenceFailed unsubscribedToGroupPresenceFailed) {
		this._unsubscribedToGroupPresenceFailed = unsubscribedToGroupPresenceFailed;
		this._choiceValue = unsubscribedToGroupPresenceFailed;
	}

	/**
	 * Sets the value of field 'unsubscribedToUserPresence'.
	 * 
	 * @param unsubscribedToUserPresence
	 *            the value of field 'unsubscribedToUserPresence'.
	 */
	public void setUnsubscribedToUserPresence(
			UnsubscribedToUserPresence unsubscribedToUserPresence) {
		this._unsubscribedToUserPresence = unsubscribedToUserPresence;
		this._choiceValue = unsubscribedToUserPresence;
	}

	/**
	 * Sets the value of field 'unsubscribedToUserPresenceFailed'.
	 * 
	 * @param unsubscribedToUserPresenceFailed
	 *            the value of field
	 *            'unsubscribedToUserPresenceFailed'.
	 */
	public void setUnsubscribedToUserPresenceFailed(
			UnsubscribedToUserPresenceFailed unsubscribedToUserPresenceFailed) {
		this._unsubscribedToUserPresenceFailed = unsubscribedToUserPresenceFailed;
		this._choiceValue = unsubscribedToUserPresenceFailed;
	}

	/**
	 * Sets the value of field 'userPresence'.
	 * 
	 * @param userPresence
	 *            the value of field 'userPresence'.
	 */
	public void setUserPresence(UserPresence userPresence) {
		this._userPresence = userPresence;
		this._choiceValue = userPresence;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is
	 *             thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according
	 *             to the schema
	 * @return the unmarshaled
	 *         net.ralmevan.pocclientoma.persistence.ResponseEvent
	 */
	public static net.ralmevan.pocclientoma.persistence.ResponseEvent unmarshal(
			java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor builds a new ResponseEvent, presumably through the setters, so _choiceValue ends
		// up as the last choice element it sets. The cast holds because the target class is given
		// explicitly.
		return (net.ralmevan.pocclientoma.persistence.ResponseEvent) Unmarshaller
				.unmarshal(
						net.ralmevan.pocclientoma.persistence.ResponseEvent.class,
						reader);
	}

	/**
	 * Validates this object against the schema.
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according
	 *             to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is created on every call, so validate keeps no state between calls.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
