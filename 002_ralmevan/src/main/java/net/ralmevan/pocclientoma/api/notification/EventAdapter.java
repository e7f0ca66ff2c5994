package net.ralmevan.pocclientoma.api.notification;

import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.conference.ConferenceParticipantEvent;
import net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement;
import net.ralmevan.omasdk.omapoc.message.InstantMessage;
import net.ralmevan.omasdk.omapoc.message.InstantPersonalAlert;
import net.ralmevan.omasdk.omapoc.message.LocationMessage;

/**
 * Base class of the listeners of EventNotificationManager. Each Event is delivered by reflection
 * to the public method of its name and parameter classes, so every event fired by the client has
 * its method here, doing nothing; a listener overrides the ones it wants.
 */
public class EventAdapter {

	public void alertGroupsChanged(PocService service) {
	}

	public void alertServerRestarted(PocService service) {
	}

	public void alertUserContactListUpdated(PocService service) {
	}

	public void alertUserDeleted(PocService service) {
	}

	public void allowDialpadUpdated(Boolean enabled) {
	}

	public void allowPersonalGroupsUpdated(Boolean enabled) {
	}

	public void allowPrivateCallUpdated(Boolean enabled) {
	}

	public void callBoxEmergencyClosed(PocService service, String groupUri, boolean isStart) {
	}

	public void callbackRequestDisabled() {
	}

	public void callbackRequestUpdated(Boolean enabled) {
	}

	public void cancelFailure(PocSession session, Integer reasonCode, String reasonPhrase) {
	}

	public void cancelledByRemoteUser(PocSession session, User user) {
	}

	public void cancelledByTimeout(PocSession session, User user) {
	}

	public void chatMessageDisabled() {
	}

	public void chatMessageEnabled() {
	}

	public void contactAdded(String contactUri) {
	}

	public void deregistered(SipService service) {
	}

	public void emergencyDisabled(PocSession session, String[] upgraders) {
	}

	public void emergencyEnabled(PocSession session, String[] upgraders) {
	}

	public void enableLocationFeature(Integer value) {
	}

	public void forcedDeRegistered(SipService service) {
	}

	public void foreignGroupAdded(String groupUri, Integer groupType) {
	}

	public void getChildrenNotification(PocService service, InstantMessage message) {
	}

	public void groupAdvertisementDelivered(PocService service, PocGroupAdvertisement advertisement) {
	}

	public void groupAdvertisementReceived(PocService service, PocGroupAdvertisement advertisement) {
	}

	public void groupModified(String groupUri) {
	}

	public void incomingCall(PocSession session) {
	}

	public void incomingCallAccepted(PocSession session) {
	}

	public void incomingCallEstablished(PocSession session, User user) {
	}

	public void incomingCallManualAnswer(PocSession session, User user) {
	}

	public void incomingCallRejected(PocSession session) {
	}

	public void incomingDistressCallAck(PocSession session) {
	}

	public void initiateFailure(PocSession session, Integer statusCode) {
	}

	public void initiated(PocSession session) {
	}

	public void instantMessageReceived(PocService service, InstantMessage message) {
	}

	public void instantMessageSendingFailure(PocService service, InstantMessage message, Integer reasonCode, String reasonPhrase) {
	}

	public void instantMessageSendingSuccessful(PocService service, InstantMessage message) {
	}

	public void instantPersonalAlertReceived(PocService service, InstantPersonalAlert alert) {
	}

	public void instantPersonalAlertSendingSuccessful(PocService service, InstantPersonalAlert alert) {
	}

	public void instantPersonalAlertWithCustomInfoReceived(PocService service, InstantPersonalAlert alert) {
	}

	public void instantPersonalAlertWithCustomInfoSendingFailure(PocService service, InstantPersonalAlert alert, Integer reasonCode, String reasonPhrase) {
	}

	public void instantPersonalAlertWithCustomInfoSendingSuccessful(PocService service, InstantPersonalAlert alert) {
	}

	public void ipAddressChanged(SipService service) {
	}

	public void isDedicatedGroupEnabled(String group) {
	}

	public void isNotAllowCancelEmergencyAlert() {
	}

	public void isNotAllowEmergencyGroupCall() {
	}

	public void isUseCurrentlySelectedGroupEnabled() {
	}

	public void licenseDispatcherAvailable(Integer value) {
	}

	public void licenseDispatcherUnavailableLimitReached(Integer value) {
	}

	public void locationDisabled() {
	}

	public void locationRequestSendingFailure(PocService service, LocationMessage message, Integer reasonCode, String reasonPhrase) {
	}

	public void locationRequestSendingSuccessful(PocService service, LocationMessage message) {
	}

	public void locationResponseReceived(PocService service, LocationMessage message) {
	}

	public void locationUnAuthResponseReceived(PocService service, LocationMessage message, Integer reasonCode, String reasonPhrase) {
	}

	public void mediaProtectionUpdated(Boolean enabled) {
	}

	public void notifyUserNeedsUpdate(SipService service, Integer reasonCode) {
	}

	public void panicEventReceived(PocService service, InstantPersonalAlert alert) {
	}

	public void participantEvent(PocSession session, ConferenceParticipantEvent participantEvent) {
	}

	public void pocSessionSetActive(PocSession session) {
	}

	public void pocSessionSetDormant(PocSession session) {
	}

	public void recordingDisabled() {
	}

	public void registered(SipService service) {
	}

	public void released(PocSession session) {
	}

	public void releasedByRemoteUser(PocSession session) {
	}

	public void releasedByRemoteUser(PocSession session, User user) {
	}

	public void sessionPrioritySetToPrimary(PocSession session) {
	}

	public void sessionPrioritySetToSecondary(PocSession session) {
	}

	public void sessionRinging(PocSession session) {
	}

	public void talkburstDeny(PocSession session, Integer reasonCode, String reasonPhrase) {
	}

	public void talkburstGranted(PocSession session) {
	}

	public void talkburstParticipantCount(PocSession session, Integer participants) {
	}

	public void talkburstReleased(PocSession session) {
	}

	public void talkburstRevoked(PocSession session, Integer reasonCode) {
	}

	public void talkburstTaken(PocSession session, User user) {
	}

	public void updateUser(PocService service, String caller, String room, String groupEmergency) {
	}

	public void userModified(String userUri) {
	}

	public void userPresenceChanged(String userUri, Integer presenceStatus) {
	}

	public void userRegisteredOtherDevice() {
	}

	public void videoCalling(PocService service, PocSession session, User user) {
	}

	public void videoEnded(PocSession session) {
	}

	public void videoInitiated(PocSession session) {
	}

	public void videoOrientationReceived(PocSession session, Integer orientation, Long ssrc, String sdpCryptoKey) {
	}
}
