package net.ralmevan.pocclientoma.persistence;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Tones.
 */
public class Tones implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _startApplication
	 */
	private String _startApplication;

	/**
	 * Field _stopApplication
	 */
	private String _stopApplication;

	/**
	 * Field _incomingCallback
	 */
	private String _incomingCallback = "sounds/user_inc_callback.wav";

	/**
	 * Field _incomingO2OCall
	 */
	private String _incomingO2OCall = "sounds/user_inc_alerting.wav";

	/**
	 * These field initialisers hold the same paths that the constructor sets again. Changing a
	 * default means editing both places, or the constructor value wins.
	 */
	private String _outgoingO2OCall = "sounds/user_out_calling.wav";

	private String _incomingO2OMessage = "sounds/message_received.wav";

	private String _outgoingO2OMessage = "sounds/message_sent.wav";

	private String _incomingStartTalkburstGroup = "sounds/group_inc_starttalkburst.wav";

	private String _incomingStopTalkburstGroup = "sounds/group_inc_endtalkburst.wav";

	private String _outgoingStartTalkburstGroup ="sounds/group_out_starttalkburst.wav";

	private String _outgoingStopTalkburstGroup = "sounds/group_out_endtalkburst.wav";

	private String _incomingStartTalkburstUser = "sounds/user_inc_starttalkburst.wav";

	private String _incomingStopTalkburstUser = "sounds/user_inc_endtalkburst.wav";

	private String _outgoingStartTalkburstUser= "sounds/user_out_starttalkburst.wav";

	private String _outgoingStopTalkburstUser = "sounds/user_out_endtalkburst.wav";

	private String _incomingGroupMessage = "sounds/message_received.wav";

	private String _outgoingGroupMessage= "sounds/message_sent.wav";

	private String _loggedIn = "sounds/logged_in.wav";

	private String _loggedOut = "sounds/logged_off.wav";

	private String _groupAttached= "sounds/group_joined.wav";

	private String _groupDetached= "sounds/group_left.wav";

	private String _emergencyIncomingCall= "sounds/emergencycall.wav";

	private String _ongoingEmergencyCall= "sounds/ongoingDC.wav";

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Tones() {
		// The constructor sets each tone again through its setter, after the field initialisers
		// have run. The final values are the ones passed here.
		super();
		// Paths are relative, such as "sounds/user_inc_callback.wav". They are resolved against
		// whatever base the caller uses when the sound plays.
		setIncomingCallback("sounds/user_inc_callback.wav");
		setIncomingO2OCall("sounds/user_inc_alerting.wav");
		setOutgoingO2OCall("sounds/user_out_calling.wav");
		// The incoming one-to-one and incoming group messages share one file,
		// "sounds/message_received.wav". Changing one default does not change the other.
		setIncomingO2OMessage("sounds/message_received.wav");
		// The outgoing one-to-one and outgoing group messages likewise share
		// "sounds/message_sent.wav".
		setOutgoingO2OMessage("sounds/message_sent.wav");
		setIncomingStartTalkburstGroup("sounds/group_inc_starttalkburst.wav");
		setIncomingStopTalkburstGroup("sounds/group_inc_endtalkburst.wav");
		setOutgoingStartTalkburstGroup("sounds/group_out_starttalkburst.wav");
		setOutgoingStopTalkburstGroup("sounds/group_out_endtalkburst.wav");
		setIncomingStartTalkburstUser("sounds/user_inc_starttalkburst.wav");
		setIncomingStopTalkburstUser("sounds/user_inc_endtalkburst.wav");
		setOutgoingStartTalkburstUser("sounds/user_out_starttalkburst.wav");
		setOutgoingStopTalkburstUser("sounds/user_out_endtalkburst.wav");
		setIncomingGroupMessage("sounds/message_received.wav");
		setOutgoingGroupMessage("sounds/message_sent.wav");
		
		// Login, logoff and group membership tones are set after the call and message tones. The
		// order has no effect, because each setter writes only its own field.
		setLoggedIn("sounds/logged_in.wav");
		setLoggedOut("sounds/logged_off.wav");
		setGroupAttached("sounds/group_joined.wav");
		setGroupDetached("sounds/group_left.wav");
		// The emergency tones are the last defaults set. Unmarshalled XML may replace any of these
		// values.
		setEmergencyIncomingCall("sounds/emergencycall.wav");
		setOngoingEmergencyCall("sounds/ongoingDC.wav");

	}

	public String getEmergencyIncomingCall() {
		return _emergencyIncomingCall;
	}

	public String getGroupAttached() {
		return _groupAttached;
	}

	public String getGroupDetached() {
		return _groupDetached;
	}

	public String getIncomingCallback() {
		return _incomingCallback;
	}

	public String getIncomingGroupMessage() {
		return _incomingGroupMessage;
	}

	public String getIncomingO2OCall() {
		return _incomingO2OCall;
	}

	public String getIncomingO2OMessage() {
		return _incomingO2OMessage;
	}

	public String getIncomingStartTalkburstGroup() {
		return _incomingStartTalkburstGroup;
	}

	public String getIncomingStartTalkburstUser() {
		return _incomingStartTalkburstUser;
	}

	public String getIncomingStopTalkburstGroup() {
		return _incomingStopTalkburstGroup;
	}

	public String getIncomingStopTalkburstUser() {
		return _incomingStopTalkburstUser;
	}

	public String getLoggedIn() {
		return _loggedIn;
	}

	public String getLoggedOut() {
		return _loggedOut;
	}

	public String getOngoingEmergencyCall() {
		return _ongoingEmergencyCall;
	}

	public String getOutgoingGroupMessage() {
		return _outgoingGroupMessage;
	}

	public String getOutgoingO2OCall() {
		return _outgoingO2OCall;
	}

	public String getOutgoingO2OMessage() {
		return _outgoingO2OMessage;
	}

	public String getOutgoingStartTalkburstGroup() {
		return _outgoingStartTalkburstGroup;
	}

	public String getOutgoingStartTalkburstUser() {
		return _outgoingStartTalkburstUser;
	}

	public String getOutgoingStopTalkburstGroup() {
		return _outgoingStopTalkburstGroup;
	}

	public String getOutgoingStopTalkburstUser() {
		return _outgoingStopTalkburstUser;
	}

	/**
	 * Returns the value of field 'startApplication'.
	 * 
	 * @return the value of field 'StartApplication'.
	 */
	public String getStartApplication() {
		// Has no default, so it is null unless set or read from XML.
		return this._startApplication;
	}

	/**
	 * Returns the value of field 'stopApplication'.
	 * 
	 * @return the value of field 'StopApplication'.
	 */
	public String getStopApplication() {
		// Has no default, so it is null unless set or read from XML.
		return this._stopApplication;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// A ValidationException becomes false. Other runtime exceptions still propagate.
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
		Marshaller.marshal(this, handler);
	}

	/**
	 * Setters accept null or any string without checks, and the value is used as given.
	 */
	public void setEmergencyIncomingCall(String _emergencyIncomingCall) {
		this._emergencyIncomingCall = _emergencyIncomingCall;
	}

	public void setGroupAttached(String _groupAttached) {
		this._groupAttached = _groupAttached;
	}

	public void setGroupDetached(String _groupDetached) {
		this._groupDetached = _groupDetached;
	}

	public void setIncomingCallback(String _incomingCallback) {
		this._incomingCallback = _incomingCallback;
	}

	public void setIncomingGroupMessage(String _incomingGroupMessage) {
		this._incomingGroupMessage = _incomingGroupMessage;
	}

	public void setIncomingO2OCall(String _incomingO2OCall) {
		this._incomingO2OCall = _incomingO2OCall;
	}

	public void setIncomingO2OMessage(String _incomingO2OMessage) {
		this._incomingO2OMessage = _incomingO2OMessage;
	}

	public void setIncomingStartTalkburstGroup(
			String _incomingStartTalkburstGroup) {
		this._incomingStartTalkburstGroup = _incomingStartTalkburstGroup;
	}

	public void setIncomingStartTalkburstUser(
			String _incomingStartTalkburstUser) {
		this._incomingStartTalkburstUser = _incomingStartTalkburstUser;
	}

	public void setIncomingStopTalkburstGroup(
			String _incomingStopTalkburstGroup) {
		this._incomingStopTalkburstGroup = _incomingStopTalkburstGroup;
	}

	public void setIncomingStopTalkburstUser(String _incomingStopTalkburstUser) {
		this._incomingStopTalkburstUser = _incomingStopTalkburstUser;
	}

	public void setLoggedIn(String _loggedIn) {
		this._loggedIn = _loggedIn;
	}

	public void setLoggedOut(String _loggedOut) {
		this._loggedOut = _loggedOut;
	}

	public void setOngoingEmergencyCall(String _ongoingEmergencyCall) {
		this._ongoingEmergencyCall = _ongoingEmergencyCall;
	}

	public void setOutgoingGroupMessage(String _outgoingGroupMessage) {
		this._outgoingGroupMessage = _outgoingGroupMessage;
	}

	public void setOutgoingO2OCall(String _outgoingO2OCall) {
		this._outgoingO2OCall = _outgoingO2OCall;
	}

	public void setOutgoingO2OMessage(String _outgoingO2OMessage) {
		this._outgoingO2OMessage = _outgoingO2OMessage;
	}

	public void setOutgoingStartTalkburstGroup(
			String _outgoingStartTalkburstGroup) {
		this._outgoingStartTalkburstGroup = _outgoingStartTalkburstGroup;
	}

	public void setOutgoingStartTalkburstUser(
			String _outgoingStartTalkburstUser) {
		this._outgoingStartTalkburstUser = _outgoingStartTalkburstUser;
	}

	public void setOutgoingStopTalkburstGroup(
			String _outgoingStopTalkburstGroup) {
		this._outgoingStopTalkburstGroup = _outgoingStopTalkburstGroup;
	}

	public void setOutgoingStopTalkburstUser(String _outgoingStopTalkburstUser) {
		this._outgoingStopTalkburstUser = _outgoingStopTalkburstUser;
	}

	/**
	 * Sets the value of field 'startApplication'.
	 * 
	 * @param startApplication
	 *            the value of field 'startApplication'.
	 */
	public void setStartApplication(String startApplication) {
		// Starts out null, since neither the field nor the constructor gives a default.
		this._startApplication = startApplication;
	}

	/**
	 * Sets the value of field 'stopApplication'.
	 * 
	 * @param stopApplication
	 *            the value of field 'stopApplication'.
	 */
	public void setStopApplication(String stopApplication) {
		this._stopApplication = stopApplication;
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
	 *         net.ralmevan.pocclientoma.persistence.Tones
	 */
	public static net.ralmevan.pocclientoma.persistence.Tones unmarshal(
			java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor creates the object through the no-argument constructor, so any tone missing from
		// the XML keeps its constructor default.
		return (net.ralmevan.pocclientoma.persistence.Tones) Unmarshaller
				.unmarshal(
						net.ralmevan.pocclientoma.persistence.Tones.class,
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
		// A new validator is created on each call. Checks come from Castor's descriptors for this
		// class, if any exist.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
