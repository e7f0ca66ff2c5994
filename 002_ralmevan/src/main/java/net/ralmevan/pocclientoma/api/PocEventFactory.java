/*
 * Builds the PoCEvent records the client passes onward, one static method per kind of
 * notification, with no state of its own. Every method stamps the event with
 * System.currentTimeMillis() and a direction, then attaches one payload branch: a ResponseEvent,
 * GroupEvent, UserEvent or ErrorEvent. Response payloads start from createResponseEvent, which
 * marks them MO, while group, user and error payloads are marked MT, either through
 * createGroupEvent or inline. Only the two rename builders read outside state, through the
 * BuddyListManager singleton, and the three mode builders convert their string argument with
 * valueOf before attaching it.
 */
package net.ralmevan.pocclientoma.api;

import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.persistence.Attached;
import net.ralmevan.pocclientoma.persistence.CallAcceptanceModeUpdated;
import net.ralmevan.pocclientoma.persistence.CallDone;
import net.ralmevan.pocclientoma.persistence.CallbackAccepted;
import net.ralmevan.pocclientoma.persistence.CallbackRejected;
import net.ralmevan.pocclientoma.persistence.CallbackUser;
import net.ralmevan.pocclientoma.persistence.ConnectionStatus;
import net.ralmevan.pocclientoma.persistence.Detached;
import net.ralmevan.pocclientoma.persistence.DetachedFailed;
import net.ralmevan.pocclientoma.persistence.Disconnect;
import net.ralmevan.pocclientoma.persistence.DisconnectDone;
import net.ralmevan.pocclientoma.persistence.DisconnectedGroupVisibility;
import net.ralmevan.pocclientoma.persistence.Distress;
import net.ralmevan.pocclientoma.persistence.DndModeUpdated;
import net.ralmevan.pocclientoma.persistence.ErrorEvent;
import net.ralmevan.pocclientoma.persistence.ForcedLoggedOff;
import net.ralmevan.pocclientoma.persistence.GroupCallbackRequest;
import net.ralmevan.pocclientoma.persistence.GroupEvent;
import net.ralmevan.pocclientoma.persistence.GroupInvitationFailed;
import net.ralmevan.pocclientoma.persistence.GroupInvitationSent;
import net.ralmevan.pocclientoma.persistence.GroupPresence;
import net.ralmevan.pocclientoma.persistence.IncomingCall;
import net.ralmevan.pocclientoma.persistence.IncomingGroupCall;
import net.ralmevan.pocclientoma.persistence.LoggedIn;
import net.ralmevan.pocclientoma.persistence.LoggedOff;
import net.ralmevan.pocclientoma.persistence.LoginFailed;
import net.ralmevan.pocclientoma.persistence.LoginTimeout;
import net.ralmevan.pocclientoma.persistence.LogoffFailed;
import net.ralmevan.pocclientoma.persistence.LogoffTimeout;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.PresenceIndicatorModeUpdated;
import net.ralmevan.pocclientoma.persistence.ResponseEvent;
import net.ralmevan.pocclientoma.persistence.StartTalkburstDone;
import net.ralmevan.pocclientoma.persistence.StopTalkburstDone;
import net.ralmevan.pocclientoma.persistence.StopToTransmit;
import net.ralmevan.pocclientoma.persistence.SubscribedToGroupPresence;
import net.ralmevan.pocclientoma.persistence.SubscribedToUserPresence;
import net.ralmevan.pocclientoma.persistence.Talkburst;
import net.ralmevan.pocclientoma.persistence.UnsubscribedToGroupPresence;
import net.ralmevan.pocclientoma.persistence.UnsubscribedToUserPresence;
import net.ralmevan.pocclientoma.persistence.User;
import net.ralmevan.pocclientoma.persistence.UserEvent;
import net.ralmevan.pocclientoma.persistence.UserPresence;
import net.ralmevan.pocclientoma.persistence.types.CallAcceptanceModeUpdatedModeType;
import net.ralmevan.pocclientoma.persistence.types.DndModeUpdatedDndModeType;
import net.ralmevan.pocclientoma.persistence.types.PoCEventDirectionType;
import net.ralmevan.pocclientoma.persistence.types.PresenceIndicatorModeUpdatedModeType;
import net.ralmevan.pocclientoma.persistence.types.TalkburstTypeType;

/**
 * Holds only static methods and caches nothing between calls, so builders can be called in any
 * order and each call returns a new event.
 */
public class PocEventFactory {

	/**
	 * Shared start for every response builder: a new PoCEvent timestamped now, marked MO, with an
	 * empty ResponseEvent already attached. Callers fetch that ResponseEvent with getResponseEvent
	 * and fill one of its fields; the builders that end without setResponseEvent depend on
	 * getResponseEvent handing back this same instance.
	 */
	private static PoCEvent createResponseEvent() {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MO);
		pocEvent.setResponseEvent(new ResponseEvent());
		
		return pocEvent;
		
	}
	
	/**
	 * Group counterpart of createResponseEvent, marked MT with an empty GroupEvent attached; only
	 * the emergency upgrade and downgrade builders use it, while the other group builders repeat
	 * the same steps inline.
	 */
	private static PoCEvent createGroupEvent() {

		PoCEvent pocEvent = new PoCEvent();
		GroupEvent groupEvent = new GroupEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);
		pocEvent.setGroupEvent(groupEvent);
		return pocEvent;
		
	}
	
	/**
	 * Both the status code and its text are stored unchanged in a ConnectionStatus, with no check
	 * on the code's range.
	 */
	public static PoCEvent createPocEventConnectionStatus(int conStausCode,String conStatusDescription){
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		ConnectionStatus conStatus = new ConnectionStatus();
		conStatus.setCode(conStausCode);
		conStatus.setDescription(conStatusDescription);

		respEvent.setConnectionStatus(conStatus);
		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
		
	}
	
	/**
	 * The login and logoff builders share one shape: a payload holding only the user id, set on
	 * the ResponseEvent field that matches its class. They differ only in that class and setter,
	 * so the kind of event is given by which ResponseEvent field is filled.
	 */
	public static PoCEvent createPocEventLoggedIn(String Login){
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		LoggedIn loggedIn = new LoggedIn();
		loggedIn.setUserId(Login);

		respEvent.setLoggedIn(loggedIn);
		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
		
	}
	
	
	/**
	 * Same shape as createPocEventLoggedIn, with the user id placed in a LoginFailed on the
	 * loginFailed field.
	 */
	public static PoCEvent createPocEventloginFailed(String Login){
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		LoginFailed loginFailed = new LoginFailed();
		loginFailed.setUserId(Login);

		respEvent.setLoginFailed(loginFailed);
		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
		
	}
	
	/**
	 * The local named loginFailed holds a LoginTimeout, which is placed on the loginTimeout field.
	 */
	public static PoCEvent createPocEventloginTimeout(String Login){
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		LoginTimeout loginFailed = new LoginTimeout();
		loginFailed.setUserId(Login);

		respEvent.setLoginTimeout(loginFailed);
		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
		
	}
	
	public static PoCEvent createPocEventLoggedOff(String Login){
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		LoggedOff loggedOff = new LoggedOff();
		loggedOff.setUserId(Login);

		respEvent.setLoggedOff(loggedOff);
		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
		
	}

	/**
	 * Error events skip createResponseEvent: they carry an ErrorEvent instead of a ResponseEvent
	 * and are marked MT. The contact id is copied only when non-null, so passing null leaves the
	 * ErrorEvent's own default rather than calling setContactId(null); this overload sets no
	 * description.
	 */
	public static PoCEvent createErrorEvent(int errorCode, String contacId) {
		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);
		ErrorEvent error = new ErrorEvent();
		error.setCode(errorCode);
		if(contacId!=null)
		error.setContactId(contacId);
		pocEvent.setErrorEvent(error);
		return pocEvent;
	}
	
	/**
	 * Code-only overload: neither description nor contact id is set on the ErrorEvent.
	 */
	public static PoCEvent createErrorEvent(int errorCode) {
		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);
		ErrorEvent error = new ErrorEvent();
		error.setCode(errorCode);
		pocEvent.setErrorEvent(error);
		return pocEvent;
	}
	
	
	/**
	 * Takes no code from the caller and pins it to 800; createPocEventTalkTimeExceeded builds the
	 * same structure, so both return events that differ only in timestamp for the same two
	 * arguments.
	 */
	public static PoCEvent createErrorEvent(String errorDescription, String contacId) {
		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);
		ErrorEvent error = new ErrorEvent();
		error.setCode(800);
		error.setDescription(errorDescription);
		if(contacId!=null)
		error.setContactId(contacId);
		pocEvent.setErrorEvent(error);
		return pocEvent;
	}
	
	/**
	 * Fullest overload: caller-supplied code and description, plus the contact id when it is
	 * non-null.
	 */
	public static PoCEvent createErrorEvent(int errorCode,String errorDescription, String contacId) {
		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);
		ErrorEvent error = new ErrorEvent();
		error.setCode(errorCode);
		error.setDescription(errorDescription);
		if(contacId!=null)
		error.setContactId(contacId);
		pocEvent.setErrorEvent(error);
		return pocEvent;
	}


	/**
	 * The session and group ids go into an Attached payload; no emergency field is touched, unlike
	 * createPocEventGroupAttachedUpgrade.
	 */
	public static PoCEvent createPocEventGroupAttached(String SessionID,String GroupID) {
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		Attached attached = new Attached();
		attached.setSessionId(SessionID);
		attached.setGroupId(GroupID);
		respEvent.setAttached(attached);

		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
	}
	
	/**
	 * Same Attached payload as createPocEventGroupAttached, plus the group id copied to the
	 * ResponseEvent's emergencyAlertGroup, so a call with group "G1" yields both attached group id
	 * and emergencyAlertGroup equal to "G1".
	 */
	public static PoCEvent createPocEventGroupAttachedUpgrade(String SessionID,String GroupID) {
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		Attached attached = new Attached();
		attached.setSessionId(SessionID);
		attached.setGroupId(GroupID);
		respEvent.setEmergencyAlertGroup(GroupID);
		respEvent.setAttached(attached);

		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
	}

	/**
	 * Carries the session id, the second argument as the Detached group id, and the caller's flag
	 * for whether a call is still ongoing.
	 */
	public static PoCEvent createPocEventGroupDetached(String SessionID,String userId,boolean isCallOngoing) {
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		Detached detached = new Detached();
		detached.setSessionId(SessionID);
		detached.setGroupId(userId);
		detached.setCallOngoing(isCallOngoing);
		respEvent.setDetached(detached);

		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
	}
	
	/**
	 * Upgrade variant: writes the group id both to Detached and to the ResponseEvent's
	 * emergencyAlertGroup, and leaves the call-ongoing flag unset.
	 */
	public static PoCEvent createPocEventGroupDetachedUpgrade(String SessionID,String GroupID) {
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		Detached detached = new Detached();
		detached.setSessionId(SessionID);
		detached.setGroupId(GroupID);
		respEvent.setEmergencyAlertGroup(GroupID);
		respEvent.setDetached(detached);

		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
	}

	/**
	 * Presence is passed as a raw int with no mapping or range check. This and the other builders
	 * that end without setResponseEvent return the event createResponseEvent made, so the payload
	 * reaches the caller only through the ResponseEvent fetched above.
	 */
	public static PoCEvent createPocEventUserPresence(String UserID, int status) {
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();
		ResponseEvent respEvent = pocEvent.getResponseEvent();
		UserPresence userPrecense = new UserPresence();
		userPrecense.setUserId(UserID);
		userPrecense.setPresence(status);
		respEvent.setUserPresence(userPrecense);
		return pocEvent;
	}
	
	/**
	 * The single EmergencyGroup argument fills the GroupEvent's group id, its emergencyAlertGroup
	 * and the Distress session id, while UserName becomes the Distress originator.
	 * emgAlertCancelled is set to false here so the flag is present on every alert this builds;
	 * createPocEventEmergencyDowngradeAlert differs only by setting it to true.
	 */
	public static PoCEvent createPocEventEmergencyUpgradeAlert(String EmergencyGroup,String UserName) {
		PoCEvent pocEvent = PocEventFactory.createGroupEvent();
		GroupEvent groupEvent = pocEvent.getGroupEvent();
		groupEvent.setEmergencyAlertGroup(EmergencyGroup);
		groupEvent.setGroupId(EmergencyGroup);
		groupEvent.setEmgAlertCancelled(false);
		Distress distress = new Distress();
		distress.setSessionId(EmergencyGroup);
		distress.setOriginatorId(UserName);
		groupEvent.setDistress(distress);
		return pocEvent;
	}
	
	/**
	 * Mirror of the upgrade alert with emgAlertCancelled true; for group "E1" and user "u1" both
	 * builders produce the same ids and originator, and only the flag tells them apart.
	 */
	public static PoCEvent createPocEventEmergencyDowngradeAlert(String EmergencyGroup,String UserName) {
		PoCEvent pocEvent = PocEventFactory.createGroupEvent();
		GroupEvent groupEvent = pocEvent.getGroupEvent();
		groupEvent.setEmergencyAlertGroup(EmergencyGroup);
		groupEvent.setGroupId(EmergencyGroup);
		groupEvent.setEmgAlertCancelled(true);
		Distress distress = new Distress();
		distress.setSessionId(EmergencyGroup);
		distress.setOriginatorId(UserName);
		groupEvent.setDistress(distress);
		return pocEvent;
	}

	/**
	 * Ties a user's presence status to a group; the status int is stored as given.
	 */
	public static PoCEvent createPocEventGroupPresence(String groupId, String userId, int status) {
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();
		ResponseEvent respEvent = pocEvent.getResponseEvent();
		GroupPresence groupPresence = new GroupPresence();
		groupPresence.setGroupId(groupId);
		groupPresence.setUserId(userId);
		groupPresence.setStatus(status);
		respEvent.setGroupPresence(groupPresence);
		return pocEvent;
	}

	
	/**
	 * Incoming group talkburst marked START and built inline rather than through createGroupEvent;
	 * groupSessionId is written both as the GroupEvent group id and as the Talkburst user id, and
	 * sessionId as the Talkburst session.
	 */
	public static PoCEvent createPocEventGroupCall(String groupSessionId,
			String sessionId) {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);

		GroupEvent groupEvent = new GroupEvent();
		groupEvent.setGroupId(groupSessionId);

		Talkburst tb = new Talkburst();
		tb.setSessionId(sessionId);
		tb.setType(TalkburstTypeType.START);
		tb.setUserId(groupSessionId);

		groupEvent.setTalkburst(tb);

		pocEvent.setGroupEvent(groupEvent);

		return pocEvent;

	}
	
	/**
	 * One-to-one incoming call: the UserEvent names the calling user, and the IncomingCall carries
	 * the session id, through the setter spelled setSessionlId, and whether the call was
	 * automatic.
	 */
	public static PoCEvent createPocEventCall(String SessionID, String userId, boolean automatic) {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);

		UserEvent userEvent = new UserEvent();
		userEvent.setUserId(userId);

		IncomingCall incomingCall = new IncomingCall();
		incomingCall.setSessionlId(SessionID);
		incomingCall.setAutomatic(automatic);
		userEvent.setIncomingCall(incomingCall);

		pocEvent.setUserEvent(userEvent);

		return pocEvent;

	}

	/**
	 * Group counterpart of createPocEventCall: the group nickname goes on the GroupEvent, while
	 * session, caller and the automatic flag go on an IncomingGroupCall.
	 */
	public static PoCEvent createPocEventGroupIncomingCall(String GroupNickName,String SessionID,
			String userId,boolean automatic) {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);

		GroupEvent groupEvent = new GroupEvent();
		groupEvent.setGroupId(GroupNickName);
		
		IncomingGroupCall groupCall = new IncomingGroupCall();
		groupCall.setSessionId(SessionID);
		groupCall.setCallerId(userId);
		groupCall.setAutomatic(automatic);
		groupEvent.setIncomingGroupCall(groupCall);

		pocEvent.setGroupEvent(groupEvent);

		return pocEvent;

	}

	/**
	 * Call completion response carrying the session and user ids.
	 */
	public static PoCEvent createPocEventCallDone(String SessionID, String userId) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		CallDone call = new CallDone();
		call.setSessionId(SessionID);
		call.setUserId(userId);
		respEvent.setCallDone(call);

		return pocEvent;
	}
	
	/**
	 * sourceId goes into userOrGroupId, so it may name either a user or a group. The session type
	 * stays unset here; the three-argument overload below fills it.
	 */
	public static PoCEvent createPocEventStartTalkburstDone(String SessionID, String sourceId) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		StartTalkburstDone call = new StartTalkburstDone();
		call.setSessionId(SessionID);
		call.setUserOrGroupId(sourceId);
		
		respEvent.setStartTalkburstDone(call);

		return pocEvent;
	}
	
	/**
	 * Stores code as the StartTalkburstDone session type; all other fields match the two-argument
	 * overload.
	 */
	public static PoCEvent createPocEventStartTalkburstDone(String SessionID, String sourceId,int code) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		StartTalkburstDone call = new StartTalkburstDone();
		call.setSessionId(SessionID);
		call.setUserOrGroupId(sourceId);
		call.setSessionType(code);
		respEvent.setStartTalkburstDone(call);

		return pocEvent;
	}
	
	/**
	 * Logoff counterpart of createPocEventloginFailed: the user id is placed on the logoffFailed
	 * field.
	 */
	public static PoCEvent createPocEventlogoutFailed(String Login){
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		LogoffFailed logoffFailed = new LogoffFailed();
		logoffFailed.setUserId(Login);

		respEvent.setLogoffFailed(logoffFailed);
		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
		
	}
	
	/**
	 * The local named logoffFailed holds a LogoffTimeout, placed on the logoffTimeout field.
	 */
	public static PoCEvent createPocEventlogoutTimeout(String Login){
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		LogoffTimeout logoffFailed = new LogoffTimeout();
		logoffFailed.setUserId(Login);

		respEvent.setLogoffTimeout(logoffFailed);
		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
		
	}
	
	/**
	 * Same user-id-only payload shape, placed on the forcedLoggedOff field.
	 */
	public static PoCEvent createPocEventForcedLoggedOff(String Login){
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		ForcedLoggedOff forcedLogoff = new ForcedLoggedOff();
		forcedLogoff.setUserId(Login);

		respEvent.setForcedLoggedOff(forcedLogoff);
		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
		
	}
	
	/**
	 * Disconnect completion response; like the talkburst responses it takes one id that may name a
	 * user or a group.
	 */
	public static PoCEvent createPocEventDisconnectDone(String SessionID, String sourceId) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		DisconnectDone disconnect = new DisconnectDone();
		disconnect.setSessionId(SessionID);
		disconnect.setUserOrGroupId(sourceId);
		
		respEvent.setDisconnectDone(disconnect);

		return pocEvent;
	}
	
	/**
	 * Talkburst stop response with the same fields as the two-argument start response.
	 */
	public static PoCEvent createPocEventStopTalkburstDone(String SessionID, String sourceId) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		StopTalkburstDone call = new StopTalkburstDone();
		call.setSessionId(SessionID);
		call.setUserOrGroupId(sourceId);
		
		respEvent.setStopTalkburstDone(call);

		return pocEvent;
	}
	
	
	/**
	 * The user id goes on both the UserEvent and the Talkburst, so it can be read from either.
	 * This builds START; createPocEventStopUserTalkburst differs only by STOP.
	 */
	public static PoCEvent createPocEventStartUserTalkburst(String userId,
			String sessionId) {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);

		UserEvent userEvent = new UserEvent();
		userEvent.setUserId(userId);

		Talkburst tb = new Talkburst();
		tb.setUserId(userId);
		tb.setSessionId(sessionId);
		tb.setType(TalkburstTypeType.START);

		userEvent.setTalkburst(tb);

		pocEvent.setUserEvent(userEvent);

		return pocEvent;

	}
	
	public static PoCEvent createPocEventStopUserTalkburst(String userId,
			String sessionId) {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);

		UserEvent userEvent = new UserEvent();
		userEvent.setUserId(userId);

		Talkburst tb = new Talkburst();
		tb.setUserId(userId);
		tb.setSessionId(sessionId);
		tb.setType(TalkburstTypeType.STOP);

		userEvent.setTalkburst(tb);

		pocEvent.setUserEvent(userEvent);

		return pocEvent;

	}
	
	
	/**
	 * The group id sits on the GroupEvent and the speaking user's id on the Talkburst, so one
	 * event names both the group and the speaker. The stop builder below differs only by
	 * TalkburstTypeType.STOP.
	 */
	public static PoCEvent createPocEventStartGroupTalkburst(String groupId,String userId,
			String sessionId) {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);

		GroupEvent groupEvent = new GroupEvent();
		groupEvent.setGroupId(groupId);

		Talkburst tb = new Talkburst();
		tb.setUserId(userId);
		tb.setSessionId(sessionId);
		tb.setType(TalkburstTypeType.START);

		groupEvent.setTalkburst(tb);

		pocEvent.setGroupEvent(groupEvent);

		return pocEvent;

	}
	
	public static PoCEvent createPocEventStopGroupTalkburst(String groupId,String userId,
			String sessionId) {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);

		GroupEvent groupEvent = new GroupEvent();
		groupEvent.setGroupId(groupId);

		Talkburst tb = new Talkburst();
		tb.setUserId(userId);
		tb.setSessionId(sessionId);
		tb.setType(TalkburstTypeType.STOP);

		groupEvent.setTalkburst(tb);

		pocEvent.setGroupEvent(groupEvent);

		return pocEvent;

	}
	
	/**
	 * Unlike createPocEventDisconnectDone, this is an MT UserEvent, with the session id carried in
	 * a Disconnect payload.
	 */
	public static PoCEvent createPocEventUserDisconnect(String userId,
			String sessionId) {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);

		UserEvent userEvent = new UserEvent();
		userEvent.setUserId(userId);

		Disconnect disconnect = new Disconnect();
		disconnect.setSessionId(sessionId);

		userEvent.setDisconnect(disconnect);

		pocEvent.setUserEvent(userEvent);

		return pocEvent;

	}
	
	/**
	 * Same Disconnect payload as the user variant, attached to a GroupEvent named by groupId.
	 */
	public static PoCEvent createPocEventGroupDisconnect(String groupId,
			String sessionId) {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);

		GroupEvent groupEvent = new GroupEvent();
		groupEvent.setGroupId(groupId);

		Disconnect disconnect = new Disconnect();
		disconnect.setSessionId(sessionId);

		groupEvent.setDisconnect(disconnect);

		pocEvent.setGroupEvent(groupEvent);

		return pocEvent;

	}
	
	
	/**
	 * Confirms unsubscription from a group's presence; pairs with
	 * createPocEventSubscribedToGroupPresence.
	 */
	public static PoCEvent createPocEventUnsubscribedToGroupNotifications(String groupId){
        

        PoCEvent pocEvent = createResponseEvent();

        ResponseEvent respEvent = pocEvent.getResponseEvent();
        UnsubscribedToGroupPresence group = new UnsubscribedToGroupPresence();
        group.setGroupId(groupId);
        respEvent.setUnsubscribedToGroupPresence(group);

        return pocEvent;

    }
	
	/**
	 * Confirms unsubscription from a user's presence; pairs with
	 * createPocEventSubscribedToUserPresence.
	 */
	public static PoCEvent createPocEventUnsubscribedToUserNotifications(String userId){
        

        PoCEvent pocEvent = createResponseEvent();

        ResponseEvent respEvent = pocEvent.getResponseEvent();
        UnsubscribedToUserPresence user = new UnsubscribedToUserPresence();
        user.setUserId(userId);
        respEvent.setUnsubscribedToUserPresence(user);

        return pocEvent;

    }
	
	/**
	 * Detach failure uses its own DetachedFailed payload holding the session and an error code,
	 * rather than a Detached.
	 */
	public static PoCEvent createPocEventGroupDetachedFailed(String sessionID, int errorCode) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		DetachedFailed detached = new DetachedFailed();
		detached.setSessionId(sessionID);
		detached.setErrorCode(errorCode);
		respEvent.setDetachedFailed(detached);

		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
	}
	
	/**
	 * Detached with only a session id; group id and call-ongoing flag stay unset, unlike
	 * createPocEventGroupDetached.
	 */
	public static PoCEvent createPocEventForcedDetached(String sessionId) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		Detached detached = new Detached();
		detached.setSessionId(sessionId);
		respEvent.setDetached(detached);

		pocEvent.setResponseEvent(respEvent);
		return pocEvent;
	}
	
	/**
	 * The originator's id fills both the UserEvent user id and the CallbackUser, and
	 * originatorName is stored as the CallbackUser text.
	 */
	public static PoCEvent createPocEventCallbackRequest(String callbackOriginatorID, String originatorName) {

		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);

		UserEvent userEvent = new UserEvent();
		userEvent.setUserId(callbackOriginatorID);

		CallbackUser callBackUser = new CallbackUser();
		callBackUser.setUserId(callbackOriginatorID);
		callBackUser.setText(originatorName);

		userEvent.setCallbackUser(callBackUser);

		pocEvent.setUserEvent(userEvent);

		return pocEvent;

	}
	
	/**
	 * Confirms a subscription to one user's presence, keyed by user id.
	 */
	public static PoCEvent createPocEventSubscribedToUserPresence(String userId){
        

        PoCEvent pocEvent = createResponseEvent();

        ResponseEvent respEvent = pocEvent.getResponseEvent();
        SubscribedToUserPresence user = new SubscribedToUserPresence();
        user.setUserId(userId);
        respEvent.setSubscribedToUserPresence(user);

        return pocEvent;

    }
	
	/**
	 * Group version of the subscription confirmation; the local named user holds a
	 * SubscribedToGroupPresence.
	 */
	public static PoCEvent createPocEventSubscribedToGroupPresence(String groupId){
        

        PoCEvent pocEvent = createResponseEvent();

        ResponseEvent respEvent = pocEvent.getResponseEvent();
        SubscribedToGroupPresence user = new SubscribedToGroupPresence();
        user.setGroupId(groupId);
        respEvent.setSubscribedToGroupPresence(user);

        return pocEvent;

    }
	
	/**
	 * mode is converted with DndModeUpdatedDndModeType.valueOf, so it must be a name that type
	 * recognises; the conversion runs before setDndModeUpdated, so whatever valueOf does with an
	 * unknown name happens before any payload is attached.
	 */
	public static PoCEvent createDndModeUpdated(String userId, String mode) {

		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		DndModeUpdated modeUpdated = new DndModeUpdated();
		modeUpdated.setUserId(userId);
		modeUpdated.setDndMode(DndModeUpdatedDndModeType.valueOf(mode));

		respEvent.setDndModeUpdated(modeUpdated);
		return pocEvent;

	}
	
	/**
	 * The five rename fields are filled only when the buddy list holds a buddy user for oldUri or
	 * the contact was removed; otherwise the event is returned with an empty ResponseEvent. The
	 * buddy-list lookup is the left operand of ||, so it runs on every call, even when
	 * isContactRemoved is true.
	 */
	public static PoCEvent createModifyContactName(String oldUserName, String oldUri, String newUserId, String phone, boolean isContactNameModified, boolean isContactRemoved) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		if((BuddyListManager.getInstance().getUser(oldUri)).getBuddyUser()!=null || isContactRemoved )
		{
			respEvent.setOldUri(oldUri);
			respEvent.setOldName(oldUserName);
			respEvent.setNewName(newUserId);
			respEvent.setPhone(phone);
			respEvent.setModifiedName(isContactNameModified);
		}

		return pocEvent;
	}
	
	/**
	 * The && chain short-circuits: with isLocalGroupNameModified false no lookup runs and the
	 * ResponseEvent stays empty; otherwise getGroup(oldLocalGroupUri) is called twice and both the
	 * entry and its inner group must be non-null before old and new uri and name are copied.
	 * Unlike the contact version, newUri is set and no phone is carried.
	 */
	public static PoCEvent createModifyGroupName(String oldLocalGroupName, String oldLocalGroupUri, String newLocalGroupUri, String newLocalGroupName, boolean isLocalGroupNameModified) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		if(isLocalGroupNameModified && BuddyListManager.getInstance().getGroup(oldLocalGroupUri)!=null && BuddyListManager.getInstance().getGroup(oldLocalGroupUri).getGroup()!=null)
		{
			respEvent.setOldUri(oldLocalGroupUri);
			respEvent.setOldName(oldLocalGroupName);
			respEvent.setNewUri(newLocalGroupUri);
			respEvent.setNewName(newLocalGroupName);
			respEvent.setModifiedName(isLocalGroupNameModified);
		}
		return pocEvent;
	}

	/**
	 * Callback acceptance response keyed by user id.
	 */
	public static PoCEvent createPocEventCallbackAccepted(String userId) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();
		CallbackAccepted callbackAccepted = new CallbackAccepted();
		callbackAccepted.setUserId(userId);
		respEvent.setCallbackAccepted(callbackAccepted);

		return pocEvent;

	}

	/**
	 * Rejection carries an error code alongside the user id.
	 */
	public static PoCEvent createPocEventCallbackRejected(String userId, int errorCode) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		CallbackRejected callbackRejected = new CallbackRejected();
		callbackRejected.setUserId(userId);
		callbackRejected.setErrorCode(errorCode);
		respEvent.setCallbackRejected(callbackRejected);

		return pocEvent;

	}

	/**
	 * The mode string goes through CallAcceptanceModeUpdatedModeType.valueOf before attachment, as
	 * in createDndModeUpdated.
	 */
	public static PoCEvent createCallAcceptanceModeUpdated(String userId, String mode) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		CallAcceptanceModeUpdated message = new CallAcceptanceModeUpdated();
		message.setUserId(userId);
		message.setMode(CallAcceptanceModeUpdatedModeType.valueOf(mode));
		respEvent.setCallAcceptanceModeUpdated(message);

		return pocEvent;
	}

	/**
	 * Same conversion pattern for the presence indicator mode.
	 */
	public static PoCEvent createPresenceIndicatorModeUpdated(String userId, String mode) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		PresenceIndicatorModeUpdated modePresIndicatorUpdated = new PresenceIndicatorModeUpdated();
		modePresIndicatorUpdated.setUserId(userId);
		modePresIndicatorUpdated.setMode(PresenceIndicatorModeUpdatedModeType.valueOf(mode));
		respEvent.setPresenceIndicatorModeUpdated(modePresIndicatorUpdated);

		return pocEvent;
	}
	
	/**
	 * The sent and failed builders carry the same group and recipient ids; only the ResponseEvent
	 * field used tells them apart.
	 */
	public static PoCEvent createPocEventGroupInvitationSent(String groupId, String recipientId) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		GroupInvitationSent groupInvitationSent = new GroupInvitationSent();
		groupInvitationSent.setGroupId(groupId);
		groupInvitationSent.setRecipientId(recipientId);
		respEvent.setGroupInvitationSent(groupInvitationSent);

		return pocEvent;
	}

	public static PoCEvent createPocEventGroupInvitationFailed(String groupId, String recipientId) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		GroupInvitationFailed groupInvitationFailed = new GroupInvitationFailed();
		groupInvitationFailed.setGroupId(groupId);
		groupInvitationFailed.setRecipientId(recipientId);
		respEvent.setGroupInvitationFailed(groupInvitationFailed);

		return pocEvent;
	}
	
	/**
	 * Carries only a show flag for disconnected group visibility; no id is attached.
	 */
	public static PoCEvent createPocEventDisconnectedGroupsVisibility(boolean show) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		DisconnectedGroupVisibility groupVisibility = new DisconnectedGroupVisibility();
		groupVisibility.setShow(show);
		respEvent.setDisconnectedGroupVisibility(groupVisibility);

		return pocEvent;

	}
	
	/**
	 * Carries the session, the int code as given, and the user or group id involved.
	 */
	public static PoCEvent createPocEventStopToTransmit(String sessionId, int code, String userOrGroupId) {
		PoCEvent pocEvent = createResponseEvent();

		ResponseEvent respEvent = pocEvent.getResponseEvent();

		StopToTransmit stopToTransmit = new StopToTransmit();
		stopToTransmit.setSessionId(sessionId);
		stopToTransmit.setCode(code);
		stopToTransmit.setUserOrGroupId(userOrGroupId);
		respEvent.setStopToTransmit(stopToTransmit);

		return pocEvent;

	}
	
	/**
	 * Arrives as a UserEvent, not a GroupEvent: the caller is a User whose id, user and domain
	 * come from callerId, callerName and systemNumber, and the group id and automatic-join flag
	 * sit on the GroupCallbackRequest. Direction is set before the timestamp here, which does not
	 * change the result.
	 */
	public static PoCEvent createPocEventGroupCallback(String groupId, String callerId, String callerName,String systemNumber, boolean isAutomaticJoin) {
		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setDirection(PoCEventDirectionType.MT);
		pocEvent.setTimestamp(System.currentTimeMillis());

		UserEvent userEvent = new UserEvent();
		GroupCallbackRequest groupCallbackRequest = new GroupCallbackRequest();
		User user = new User();

		user.setId(callerId);
		user.setUser(callerName);
		user.setDomain(systemNumber);
		groupCallbackRequest.setUser(user);

		groupCallbackRequest.setGroupId(groupId);
		groupCallbackRequest.setAutomaticJoin(isAutomaticJoin);
		userEvent.setGroupCallbackRequest(groupCallbackRequest);
		userEvent.setUserId(callerId);

		pocEvent.setUserEvent(userEvent);
		return pocEvent;
	}
	
	/**
	 * Unlike createPocEventEmergencyUpgradeAlert, this is an MO response with originator and group
	 * placed directly on the ResponseEvent and no Distress payload; the cancelled flag is not set.
	 */
	public static PoCEvent createPocEventEmergencyAlert(String UsrName,String groupUID) {
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();
		ResponseEvent respEvent = pocEvent.getResponseEvent();

		respEvent.setEmergencyOriginatorUser(UsrName);		
		respEvent.setEmergencyAlertGroup(groupUID);

		return pocEvent;
	}
	
	/**
	 * Same fields as createPocEventEmergencyAlert, plus emgAlertCancelled set to true.
	 */
	public static PoCEvent createPocEventEmergencyCancellationAlert(String UsrName,String groupUID) {
		PoCEvent pocEvent = PocEventFactory.createResponseEvent();
		ResponseEvent respEvent = pocEvent.getResponseEvent();

		respEvent.setEmergencyOriginatorUser(UsrName);
		respEvent.setEmergencyAlertGroup(groupUID);
		respEvent.setEmgAlertCancelled(true);

		return pocEvent;
	}
	
	/**
	 * Builds the same ErrorEvent as createErrorEvent(String, String): code 800, the description,
	 * and the contact id only when non-null.
	 */
	public static PoCEvent createPocEventTalkTimeExceeded(String errorDescription, String contacId) {
		PoCEvent pocEvent = new PoCEvent();
		pocEvent.setTimestamp(System.currentTimeMillis());
		pocEvent.setDirection(PoCEventDirectionType.MT);
		ErrorEvent error = new ErrorEvent();
		error.setCode(800);
		error.setDescription(errorDescription);
		if(contacId!=null)
		error.setContactId(contacId);
		pocEvent.setErrorEvent(error);
		return pocEvent;
	}
	
}
