/*
 * Callback contract for observers of one PocSession; every method receives the session it
 * concerns, and most also pass a user, a reason code or a value. The events cover setup and
 * release, cancellation, talk burst floor control, adding users, media hold, active and dormant
 * states, priority changes, video, ringing and emergency upgrades. Some events come as overloads
 * with and without a User, such as releasedByRemoteUser and ringing, so an implementer handles
 * both forms.
 */
package net.ralmevan.omasdk.omapoc;

import net.ralmevan.omasdk.User;

public interface IPocSessionListener {
	// incoming events
	public void initiated(PocSession session);
	public void initiateFailure(PocSession session, Integer reason);
	
	public void released(PocSession session);
	public void releasedByRemoteUser(PocSession session);
	public void releasedByRemoteUser(PocSession session, User user);
	public void releaseFailure(PocSession session, Integer reason);

	public void cancelled(PocSession session);
	public void cancelledByRemoteUser(PocSession session, User user);
	public void cancelledByTimeout(PocSession session, User user);
	public void cancelFailure(PocSession session, Integer reason, String s);

	/**
	 * Granted and revoked pass duration and rank as boxed Integers, whereas taken and released
	 * name the speaker by a text field and an SSRC string rather than a User.
	 */
	public void talkBurstGranted(PocSession session, Integer duration, Integer rank);
	public void talkBurstRevoked(PocSession session, Integer duration, Integer rank);
	public void talkBurstDenied(PocSession session, Integer reason, String errMsg);
	public void talkBurstReleased(PocSession session, String s, String userSsrc);
	public void talkBurstReleaseTimeout(PocSession session);
	public void talkBurstRequestTimeout(PocSession session);
	public void talkBurstTaken(PocSession session, String s, String userSsrc);
	public void talkBurstParticipantCount(PocSession session, Integer participantCount);
	public void talkburstLimitByLicenseReached(PocSession session,
			Integer tbLimit);
	
	public void addPocUserAccepted(PocSession session, User user);
	public void pocUserAdded(PocSession session, User user);

	public void mediaOnHold(PocSession session);
	public void mediaOnHoldError(PocSession session, int ERROR_CODE_TERMINATING_CALL);
	public void mediaOffHold(PocSession session);
	public void mediaOffHoldError(PocSession session, int ERROR_CODE_TERMINATING_CALL);

	// queuing
	public void queuingFailed(PocSession session, OmaPocSdkException exception);

	/**
	 * This event is triggered when audio source reached end of file or audio input stream is not available anymore.
	 * 
	 * @param p poc session 
	 */
	public void endOfAudioSourceReached(PocSession p);

	public void pocSessionSetActive(PocSession session);
	public void pocSessionSetDormant(PocSession session);

	public void prioritySetToPrimary(PocSession session);
	public void prioritySetToSecondary(PocSession session);

	public void videoInitiated(PocSession session);
	public void videoEnded(PocSession session);
	
	/**
	 * Unlike the other callbacks here, this one also receives the PocService, matching the
	 * videoCalling signature in the service listener.
	 */
	public void videoCalling(PocService poc, PocSession session, User user);

	public void ringing(PocSession session);
	
	public void ringing(PocSession session, User user);

	public void videoOrientationReceived(PocSession session, Integer value, Long ts, String owner);
	
	/**
	 * Emergency changes deliver their reasons as a String array rather than as a single code.
	 */
	public void emergencyUpgrade(PocSession session, String[] reason);
	public void emergencyDowngrade(PocSession session, String[] reason);
}
