/*
 * Plays configured audio tones in response to PoC service, session and message callbacks and to
 * SIP registration callbacks, and passes emergency upgrade and downgrade indications to
 * EmergencyCallsManager. Tone paths live in public static fields that are filled from
 * ConfigurationManager when the class is initialised and re-read by reloadSounds. Every playback
 * first checks that the file exists and silently does nothing otherwise. Call tones are started
 * with the two-argument playSound, and the returned handle is stored as PocManager's shared sound
 * thread. Later callbacks here stop that handle: answer, cancel, release, failure and video
 * events. One-shot tones are played without keeping a handle.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.io.File;
import java.util.ArrayList;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.core.reg.IRegistrationListener;
import net.ralmevan.omasdk.omapoc.AnswerMode;
import net.ralmevan.omasdk.omapoc.IPocServiceListener;
import net.ralmevan.omasdk.omapoc.IPocSessionListener;
import net.ralmevan.omasdk.omapoc.IpabMode;
import net.ralmevan.omasdk.omapoc.IsbMode;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement;
import net.ralmevan.omasdk.omapoc.message.IMessageListener;
import net.ralmevan.omasdk.omapoc.message.InstantMessage;
import net.ralmevan.omasdk.omapoc.message.InstantPersonalAlert;
import net.ralmevan.omasdk.omapoc.message.LocationMessage;
import net.ralmevan.omasdk.omapoc.message.PocServerAppMessage;
import net.ralmevan.pocclientoma.api.ConfigurationManager;
import net.ralmevan.pocclientoma.api.ICustomMessagesTags;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.tools.sound.SoundPlayer;

public class PocTonesManager implements IPocServiceListener, IMessageListener,
		IPocSessionListener, IRegistrationListener
{

	/**
	 * Each path is read once from the tone configuration when the class is initialised. A later
	 * configuration change reaches these fields only when reloadSounds is called.
	 */
	public static String SOUNDS_GROUP_OUT_ENDTALKBURST_WAV = ConfigurationManager.getInstance()
			.getTones().getOutgoingStopTalkburstGroup();
	public static String SOUNDS_GROUP_INC_ENDTALKBURST_WAV = ConfigurationManager.getInstance()
			.getTones().getIncomingStopTalkburstGroup();
	public static String SOUNDS_GROUP_OUT_STARTTALKBURST_WAV = ConfigurationManager.getInstance()
			.getTones().getOutgoingStartTalkburstGroup();
	public static String SOUNDS_GROUP_INC_STARTTALKBURST_WAV = ConfigurationManager.getInstance()
			.getTones().getIncomingStartTalkburstGroup();

	public static String SOUNDS_USER_INC_ENDTALKBURST_WAV = ConfigurationManager.getInstance()
			.getTones().getIncomingStopTalkburstUser();
	public static String SOUNDS_USER_INC_STARTTALKBURST_WAV = ConfigurationManager.getInstance()
			.getTones().getIncomingStartTalkburstUser();


	public static String SOUNDS_USER_INC_ALERTING_WAV = ConfigurationManager.getInstance()
			.getTones().getIncomingO2OCall();
	public static String SOUNDS_INC_CALLBACK_WAV = ConfigurationManager.getInstance().getTones()
			.getIncomingCallback();
	public static String SOUNDS_USER_OUT_STARTTALKBURST_WAV = ConfigurationManager.getInstance()
			.getTones().getOutgoingStartTalkburstUser();
	public static String SOUNDS_USER_OUT_ENDTALKBURST_WAV = ConfigurationManager.getInstance()
			.getTones().getOutgoingStopTalkburstUser();
	public static String SOUNDS_GROUP_LEFT_WAV = ConfigurationManager.getInstance().getTones()
			.getGroupDetached();
	public static String SOUNDS_GROUP_JOINED_WAV = ConfigurationManager.getInstance().getTones()
			.getGroupAttached();
	public static String SOUNDS_LOGGED_OFF_WAV = ConfigurationManager.getInstance().getTones()
			.getLoggedOut();
	public static String SOUNDS_LOGGED_IN_WAV = ConfigurationManager.getInstance().getTones()
			.getLoggedIn();

	public static String SOUNDS_GROUP_MESSAGE_SENT = ConfigurationManager.getInstance().getTones()
			.getOutgoingGroupMessage();
	public static String SOUNDS_GROUP_MESSAGE_RECEIVED = ConfigurationManager.getInstance()
			.getTones().getIncomingGroupMessage();
	public static String SOUNDS_USER_MESSAGE_SENT = ConfigurationManager.getInstance().getTones()
			.getOutgoingO2OMessage();
	public static String SOUNDS_USER_MESSAGE_RECEIVED = ConfigurationManager.getInstance()
			.getTones().getIncomingO2OMessage();

	public static String SOUNDS_USER_CALL = ConfigurationManager.getInstance().getTones()
			.getOutgoingO2OCall();

	public static String SOUNDS_INCOMING_EMERGENCY_CALL_NO_ACK = ConfigurationManager.getInstance()
			.getTones().getEmergencyIncomingCall();
	public static String SOUNDS_EMERGENCY_CALL_IN_PROGRESS = ConfigurationManager.getInstance()
			.getTones().getOngoingEmergencyCall();
	/**
	 * These two paths are fixed relative paths, not taken from the configuration. java.io.File
	 * resolves them against the process working directory.
	 */
	public static String SOUNDS_EMERGENCY_UPGRADE = "sounds/emergency_upgrade.wav";
	public static String SOUNDS_EMERGENCY_DOWNGRADE = "sounds/emergency_downgrade.wav";

	/**
	 * Re-reads every configurable tone path from ConfigurationManager. Each playback method reads
	 * its field at the moment it is called, so the next tone played after this method uses the new
	 * path.
	 */
	public static void reloadSounds()
	{
		SOUNDS_GROUP_OUT_ENDTALKBURST_WAV = ConfigurationManager.getInstance().getTones()
				.getOutgoingStopTalkburstGroup();
		SOUNDS_GROUP_INC_ENDTALKBURST_WAV = ConfigurationManager.getInstance().getTones()
				.getIncomingStopTalkburstGroup();
		SOUNDS_GROUP_OUT_STARTTALKBURST_WAV = ConfigurationManager.getInstance().getTones()
				.getOutgoingStartTalkburstGroup();
		SOUNDS_GROUP_INC_STARTTALKBURST_WAV = ConfigurationManager.getInstance().getTones()
				.getIncomingStartTalkburstGroup();
		SOUNDS_USER_INC_ENDTALKBURST_WAV = ConfigurationManager.getInstance().getTones()
				.getIncomingStopTalkburstUser();
		SOUNDS_USER_INC_STARTTALKBURST_WAV = ConfigurationManager.getInstance().getTones()
				.getIncomingStartTalkburstUser();
		SOUNDS_USER_INC_ALERTING_WAV = ConfigurationManager.getInstance().getTones()
				.getIncomingO2OCall();
		SOUNDS_USER_OUT_STARTTALKBURST_WAV = ConfigurationManager.getInstance().getTones()
				.getOutgoingStartTalkburstUser();
		SOUNDS_USER_OUT_ENDTALKBURST_WAV = ConfigurationManager.getInstance().getTones()
				.getOutgoingStopTalkburstUser();
		SOUNDS_GROUP_LEFT_WAV = ConfigurationManager.getInstance().getTones().getGroupDetached();
		SOUNDS_GROUP_JOINED_WAV = ConfigurationManager.getInstance().getTones().getGroupAttached();
		SOUNDS_LOGGED_OFF_WAV = ConfigurationManager.getInstance().getTones().getLoggedOut();
		SOUNDS_LOGGED_IN_WAV = ConfigurationManager.getInstance().getTones().getLoggedIn();
		SOUNDS_GROUP_MESSAGE_SENT = ConfigurationManager.getInstance().getTones()
				.getOutgoingGroupMessage();
		SOUNDS_GROUP_MESSAGE_RECEIVED = ConfigurationManager.getInstance().getTones()
				.getIncomingGroupMessage();
		SOUNDS_USER_MESSAGE_SENT = ConfigurationManager.getInstance().getTones()
				.getOutgoingO2OMessage();
		SOUNDS_USER_MESSAGE_RECEIVED = ConfigurationManager.getInstance().getTones()
				.getIncomingO2OMessage();
		SOUNDS_USER_CALL = ConfigurationManager.getInstance().getTones().getOutgoingO2OCall();
		SOUNDS_INC_CALLBACK_WAV = ConfigurationManager.getInstance().getTones()
				.getIncomingCallback();
		SOUNDS_INCOMING_EMERGENCY_CALL_NO_ACK = ConfigurationManager.getInstance().getTones()
				.getEmergencyIncomingCall();
		SOUNDS_EMERGENCY_CALL_IN_PROGRESS = ConfigurationManager.getInstance().getTones()
				.getOngoingEmergencyCall();
		// These two fields are reset to their initial values. Any existence check on them tests a
		// file with exactly that name.
		SOUNDS_EMERGENCY_UPGRADE = "sounds/emergency_upgrade.wav";
		SOUNDS_EMERGENCY_DOWNGRADE = "sounds/emergency_downgrade.wav";
	}

	public PocTonesManager()
	{
	}

	@Override
	public void dispose()
	{

	}

	/**
	 * Starts the outgoing one-to-one call tone and hands the returned handle to PocManager, so
	 * that a later answer, cancel or release callback can stop it. When the file is missing,
	 * nothing plays and setSoundThread is not called, so any previously stored handle stays in
	 * place.
	 */
	@Override
	public void calling(PocService pocService, PocSession session, User user)
	{
		if (!new File(SOUNDS_USER_CALL).exists())
			return;
		PocManager.getInstance()
				.setSoundThread(SoundPlayer.playSound(SOUNDS_USER_CALL, true));
	}

	/**
	 * Uses the same tone and the same handle storage as calling, here for a video call.
	 */
	@Override
	public void videoCalling(PocService pocService, PocSession session, User user)
	{
		if (!new File(SOUNDS_USER_CALL).exists())
			return;
		PocManager.getInstance()
				.setSoundThread(SoundPlayer.playSound(SOUNDS_USER_CALL, true));
	}

	/**
	 * Uses the same tone and handle storage as calling, here for a video group call.
	 */
	@Override
	public void videoGroupCalling(PocService pocService, PocSession session, User user)
	{
		if (!new File(SOUNDS_USER_CALL).exists())
			return;
		PocManager.getInstance()
				.setSoundThread(SoundPlayer.playSound(SOUNDS_USER_CALL, true));
	}

	/**
	 * Plays the logged-off tone once. The result is not stored, so stopPlaying on PocManager's
	 * sound thread does not affect it.
	 */
	@Override
	public void deregistered(SipService sipService)
	{
		if (!new File(SOUNDS_LOGGED_OFF_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_LOGGED_OFF_WAV);
	}

	@Override
	public void exception(PocService pocService, OmaPocSdkException e)
	{

	}

	/**
	 * A forced deregistration gives the same logged-off tone as a normal one.
	 */
	@Override
	public void forcedDeRegistered(SipService sipService)
	{
		if (!new File(SOUNDS_LOGGED_OFF_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_LOGGED_OFF_WAV);

	}

	@Override
	public void groupAdvertisementAccepted(PocService service, PocGroupAdvertisement advertisement)
	{

	}

	@Override
	public void groupAdvertisementDelivered(PocService service, PocGroupAdvertisement advertisement)
	{

	}

	@Override
	public void groupAdvertisementReceived(PocService service, PocGroupAdvertisement advertisement)
	{

	}

	@Override
	public void groupAdvertisementSendingFailure(PocService service, PocGroupAdvertisement advertisement,
			Integer errorCode, String reasonPhrase)
	{

	}

	@Override
	public void registerFailure(SipService sipService, Integer statusCode)
	{

	}

	@Override
	public void registerTimeout(SipService sipService)
	{

	}

	/**
	 * Plays the logged-in tone once on successful registration, without storing a handle.
	 */
	@Override
	public void registered(SipService sipService)
	{
		if (!new File(SOUNDS_LOGGED_IN_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_LOGGED_IN_WAV);
	}

	@Override
	public void subscribedToNotifications(SipService sipService)
	{

	}

	@Override
	public void unsubscribedToNotifications(SipService sipService)
	{
	}

	/**
	 * Only alerts carrying an emergency indication are acted on. The URI between the mcpttURI tags
	 * selects the session, and the boolean flag chooses between an upgrade and a downgrade. Alerts
	 * that contain either of the two markers tested first, or that have no emergency-ind closing
	 * tag, are ignored.
	 */
	@Override
	public void instantPersonalAlertReceived(PocService pocservice, InstantPersonalAlert callback)
	{

		// With Java precedence this reads as: null text, OR (no first marker AND no panic tag). A
		// null text therefore enters the block but then fails the non-null check on the next line,
		// so nothing happens.
		if (callback.getText() == null
				|| !callback.getText().contains("OscarLocationSchema")
				&& (callback.getText() == null || !callback.getText().contains(
						ICustomMessagesTags.CALLBACK_PANIC_PROTOCOL_TAG)))
	    {
			if (callback.getText() != null && callback.getText().contains("</emergency-ind>"))
			{

				// For example, the text "<mcpttURI>sip:g1@h</mcpttURI>" gives an index of 0, plus
				// 10 for the tag length, so 10. The closing tag is searched from there, and the
				// substring is "sip:g1@h". A missing opening or closing tag ends the method.
				int beginIndex = callback.getText().indexOf("<mcpttURI>");
				if (beginIndex == -1)
				{
					return;
				}
				String beginTag = "<mcpttURI>";
				beginIndex += beginTag.length();
				int endIndex = callback.getText().indexOf("</mcpttURI>", beginIndex);
				if (endIndex == -1)
				{
					return;
				}
				String uri = callback.getText().substring(beginIndex, endIndex);

				// A null session means the URI matches no session known to the service. In that
				// case neither the upgrade nor the downgrade below is triggered.
				PocSession session = pocservice.getPocSession(uri);

				// An upgrade is reported only when the flag is true and the text has no
				// emergency-event element. A text with a true flag and an emergency-event element
				// falls through to the false-flag test.
				if (callback.getText().contains("<mcpttBoolean>true</mcpttBoolean>")
						&& !callback.getText().contains("<emergency-event>"))
				{

					if (session != null)
					{
						EmergencyCallsManager.getInstance().receivedEmergencyUpgrade(uri);

					}

				}
				else if (callback.getText().contains("<mcpttBoolean>false</mcpttBoolean>"))
				{

					// The downgrade from this path passes a null list. The emergencyDowngrade
					// callback at the end of the class passes the list it receives instead.
					if (!callback.getText().contains("<emergency-event>"))
					{
						if (session != null)
						{
							EmergencyCallsManager.getInstance().emergencyDowngrade(uri, null);
						}
					}

				}
			}
		}
	}


	public void instantPersonalAlertSendingFailure(PocService service, InstantPersonalAlert message, int reasonCode, String reasonPhrase)
	{

	}

	@Override
	public void instantPersonalAlertSendingSuccessful(PocService service, InstantPersonalAlert message)
	{

	}

	@Override
	public void addPocUserAccepted(PocSession session, User pocUser)
	{

	}

	/**
	 * The shared call tone is stopped only when PocManager reports zero in/out sessions. While
	 * another session still counts, the tone keeps playing.
	 */
	@Override
	public void cancelledByRemoteUser(PocSession session, User user)
	{
		int sessionsCount = PocManager.getInstance().getInOutSessionCount();
		if (PocManager.getInstance().getSoundThread() != null && sessionsCount == 0)
			PocManager.getInstance().getSoundThread().stopPlaying();

	}

	/**
	 * For a one-to-one session, the shared tone is stopped only if no other one-to-one session is
	 * active. For any other session, it is stopped whenever a handle exists. In both cases the
	 * group-joined tone is then played.
	 */
	@Override
	public void initiated(PocSession session)
	{
		if (PocManager.getInstance().isO2O(session))
		{
			// Iterates over a copy of the active-session keys. Each session is then fetched from
			// the live map again by key.
			ArrayList<String> list = new ArrayList<String>(PocClientApi.getInstance().getPocActiveSessions().keySet());
			int activeO2OCount = 0;
			for (String sess : list)
			{
				// Sessions whose payload type is 104 are not counted.
				if (PocManager.getInstance().isO2O(
						PocClientApi.getInstance().getPocActiveSessions().get(sess))
						&& PocClientApi.getInstance().getPocActiveSessions().get(sess)
								.getPayloadType() != 104)
				{
					// The session being initiated is skipped by reference identity. For example,
					// with two active one-to-one sessions of payload type 8, one of them this
					// session, the count is 1 and the tone is left playing.
					if (session == PocClientApi.getInstance().getPocActiveSessions().get(sess))
					{
						continue;
					}
					activeO2OCount++;
				}
			}
			if (PocManager.getInstance().getSoundThread() != null && activeO2OCount == 0)
				PocManager.getInstance().getSoundThread().stopPlaying();
		}
		else if (PocManager.getInstance().getSoundThread() != null)
		{
			PocManager.getInstance().getSoundThread().stopPlaying();
		}

		// This tone is reached after either stopping branch, so a newly initiated one-to-one
		// session also plays it.
		if (!new File(SOUNDS_GROUP_JOINED_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_GROUP_JOINED_WAV);
	}

	@Override
	public void mediaOffHold(PocSession session)
	{

	}

	@Override
	public void mediaOffHoldError(PocSession session, int statusCode)
	{

	}

	@Override
	public void mediaOnHold(PocSession session)
	{

	}

	@Override
	public void mediaOnHoldError(PocSession session, int statusCode)
	{

	}

	@Override
	public void pocUserAdded(PocSession session, User pocUser)
	{

	}

	@Override
	public void prioritySetToPrimary(PocSession session)
	{

	}

	@Override
	public void prioritySetToSecondary(PocSession session)
	{

	}

	/**
	 * Blocks the calling thread for 100 ms before any tone work. An interrupt only prints its
	 * stack trace, and the method carries on.
	 */
	@Override
	public void released(PocSession session)
	{
		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		// A missing tone file skips only the left tone; the looping sound thread below is still
		// stopped when the file is absent.
		if (new File(SOUNDS_GROUP_LEFT_WAV).exists())
			SoundPlayer.playSound(SOUNDS_GROUP_LEFT_WAV);
		// Stops the shared handle only if no in/out sessions remain, as in cancelledByRemoteUser.
		int sessionsCount = PocManager.getInstance().getInOutSessionCount();
		if (PocManager.getInstance().getSoundThread() != null && sessionsCount == 0)
			PocManager.getInstance().getSoundThread().stopPlaying();
	}

	/**
	 * Plays the incoming end-of-talk-burst user tone once. The shared handle is not touched.
	 */
	@Override
	public void releasedByRemoteUser(PocSession session, User user)
	{
		if (!new File(SOUNDS_USER_INC_ENDTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_USER_INC_ENDTALKBURST_WAV);
	}

	/**
	 * Starts the call tone only while the session is not yet initiated, and stores the new handle
	 * via setSoundThread. A missing file is checked first and skips everything.
	 */
	@Override
	public void ringing(PocSession session)
	{
		if (!new File(SOUNDS_USER_CALL).exists())
			return;
		if (!session.isInitiated())
		{
			PocManager.getInstance().setSoundThread(
					SoundPlayer.playSound(SOUNDS_USER_CALL, true));
		}
	}

	/**
	 * Behaves the same as the single-argument ringing. The user argument is not used.
	 */
	@Override
	public void ringing(PocSession session, User user)
	{
		if (!new File(SOUNDS_USER_CALL).exists())
			return;
		if (!session.isInitiated())
		{
			PocManager.getInstance().setSoundThread(
					SoundPlayer.playSound(SOUNDS_USER_CALL, true));
		}
	}

	@Override
	public void talkBurstDenied(PocSession session, Integer reasonCode, String reasonPhrase)
	{

	}

	/**
	 * The shared tone is stopped before the file check, so it stops even when the start-talk-burst
	 * file is missing.
	 */
	@Override
	public void talkBurstGranted(PocSession session, Integer t2, Integer participants)
	{
        if(PocManager.getInstance().getSoundThread() != null)
        	PocManager.getInstance().getSoundThread().stopPlaying();
		if (!new File(SOUNDS_USER_OUT_STARTTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_USER_OUT_STARTTALKBURST_WAV);

	}

	@Override
	public void talkBurstReleaseTimeout(PocSession session)
	{

	}

	/**
	 * A released talk burst gives the same incoming end tone as a remote release or a revoke.
	 */
	@Override
	public void talkBurstReleased(PocSession session, String uri, String displayName)
	{
		if (!new File(SOUNDS_USER_INC_ENDTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_USER_INC_ENDTALKBURST_WAV);
	}

	@Override
	public void talkBurstRequestTimeout(PocSession session)
	{

	}

	/**
	 * A revoked talk burst plays the incoming end-of-talk-burst user tone once. The response and
	 * timer values are not used.
	 */
	@Override
	public void talkBurstRevoked(PocSession session, Integer response, Integer timer)
	{
		if (!new File(SOUNDS_USER_INC_ENDTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_USER_INC_ENDTALKBURST_WAV);
	}

	/**
	 * Another client taking the floor plays the incoming start-of-talk-burst user tone. The names
	 * passed in are not used.
	 */
	@Override
	public void talkBurstTaken(PocSession session, String grantedPocClientCName, String grantedPocClientName)
	{
		if (!new File(SOUNDS_USER_INC_STARTTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_USER_INC_STARTTALKBURST_WAV);
	}

	/**
	 * These four static helpers play one-shot outgoing talk-burst tones for other code to call.
	 * The user and group variants read different configured files. None of them touches the shared
	 * handle.
	 */
	public static void startTalkburstDoneUser()
	{
		if (!new File(SOUNDS_USER_OUT_STARTTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_USER_OUT_STARTTALKBURST_WAV);
	}

	public static void startTalkburstDoneGroup()
	{
		if (!new File(SOUNDS_GROUP_OUT_STARTTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_GROUP_OUT_STARTTALKBURST_WAV);
	}

	public static void stopTalkburstDoneUser()
	{
		if (!new File(SOUNDS_USER_OUT_ENDTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_USER_OUT_ENDTALKBURST_WAV);
	}

	public static void stopTalkburstDoneGroup()
	{
		if (!new File(SOUNDS_GROUP_OUT_ENDTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_GROUP_OUT_ENDTALKBURST_WAV);
	}

	@Override
	public void answerModeChangeFailure(PocService service, Integer code, String phrase)
	{

	}

	public void answerModeChanged(PocService service, Boolean mode)
	{

	}


	@Override
	public void ipabModeChangeFailure(PocService service, Integer code, String phrase)
	{

	}

	@Override
	public void ipabModeChanged(PocService service, IpabMode mode)
	{

	}

	@Override
	public void isbModeChangeFailure(PocService service, Integer code, String phrase)
	{

	}

	@Override
	public void isbModeChanged(PocService service, IsbMode mode)
	{

	}

	@Override
	public void queuingFailed(PocSession session, OmaPocSdkException exception)
	{

	}

	@Override
	public void deregisterFailure(SipService sipService, Integer statusCode)
	{


	}

	@Override
	public void deregisterTimeout(SipService sipService)
	{

	}

	@Override
	public void instantPersonalAlertSendingFailure(PocService service, InstantPersonalAlert alert, Integer errorCode,
			String reasonPhrase)
	{

	}

	@Override
	public void answerModeChanged(PocService service, AnswerMode answerMode)
	{

	}

	/**
	 * Stops the shared tone and then plays the same outgoing start-talk-burst user tone as
	 * talkBurstGranted.
	 */
	@Override
	public void incomingCall(PocService service, PocSession session, User caller)
	{
		if(PocManager.getInstance().getSoundThread() != null)
	        	PocManager.getInstance().getSoundThread().stopPlaying();
		if (!new File(SOUNDS_USER_OUT_STARTTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_USER_OUT_STARTTALKBURST_WAV);
			
	}

	/**
	 * A failed initiation stops the shared tone only when no in/out sessions remain.
	 */
	@Override
	public void initiateFailure(PocSession session, Integer statusCode)
	{
		int sessionsCount = PocManager.getInstance().getInOutSessionCount();
		if (PocManager.getInstance().getSoundThread() != null && sessionsCount == 0)
			PocManager.getInstance().getSoundThread().stopPlaying();

	}

	@Override
	public void releaseFailure(PocSession session, Integer statusCode)
	{


	}

	@Override
	public void pocSettingsPublished(PocService service)
	{


	}

	@Override
	public void networkException(PocService service, NetworkOmaSdkException exception)
	{


	}

	@Override
	public void exception(SipService sipService, OmaSdkException exception)
	{


	}

	@Override
	public void networkException(SipService sipService, NetworkOmaSdkException exception)
	{

	}

	@Override
	public void cancelFailure(PocSession session, Integer response, String reason)
	{


	}

	/**
	 * Unlike the remote-cancel and timeout cases, a local cancel stops the shared tone without
	 * checking the session count.
	 */
	@Override
	public void cancelled(PocSession session)
	{
		if(PocManager.getInstance().getSoundThread() != null)
        	PocManager.getInstance().getSoundThread().stopPlaying();
	}

	/**
	 * Follows the same session-count rule as cancelledByRemoteUser.
	 */
	@Override
	public void cancelledByTimeout(PocSession session, User user)
	{
		int sessionsCount = PocManager.getInstance().getInOutSessionCount();
		if (PocManager.getInstance().getSoundThread() != null && sessionsCount == 0)
			PocManager.getInstance().getSoundThread().stopPlaying();
	}

	@Override
	public void answerModeChangeTimeout(PocService service)
	{


	}

	@Override
	public void ipabModeChangeTimeout(PocService service)
	{


	}

	@Override
	public void isbModeChangeTimeout(PocService service)
	{


	}

	/**
	 * Session-only overload with the same tone as the overload that also takes a user.
	 */
	@Override
	public void releasedByRemoteUser(PocSession session)
	{
		if (!new File(SOUNDS_USER_INC_ENDTALKBURST_WAV).exists())
			return;
		SoundPlayer.playSound(SOUNDS_USER_INC_ENDTALKBURST_WAV);
	}

	@Override
	public void endOfAudioSourceReached(PocSession session)
	{


	}

	@Override
	public void pocSessionSetActive(PocSession session)
	{

	}

	@Override
	public void pocSessionSetDormant(PocSession session)
	{


	}

	@Override
	public void talkBurstParticipantCount(PocSession session, Integer participants)
	{


	}

	@Override
	public void incomingEmergencyCall(PocService service, PocSession session, User user)
	{


	}

	@Override
	public void pocServerAppMessageReceived(PocService service, PocServerAppMessage message)
	{


	}

	@Override
	public void pocSettingsPublishBanned(PocService service, Integer reasonCode, String reasonText)
	{


	}

	@Override
	public void talkburstLimitByLicenseReached(PocSession session, Integer limit)
	{


	}

	@Override
	public void locationMessageReceived(PocService service, LocationMessage message)
	{


	}

	@Override
	public void locationMessageSendingFailure(PocService service, LocationMessage message, Integer code,
			String phrase)
	{


	}

	@Override
	public void locationMessageSendingSuccessful(PocService service, LocationMessage message)
	{


	}

	@Override
	public void instantMessageReceived(PocService service, InstantMessage message)
	{


	}

	@Override
	public void instantMessageSendingFailure(PocService service, InstantMessage message, Integer code, String phrase)
	{


	}

	@Override
	public void instantMessageSendingSuccessful(PocService service, InstantMessage message)
	{


	}

	@Override
	public void getChildrenNotification(PocService service, InstantMessage instantMessage)
	{


	}

	/**
	 * A started video stops any shared tone unconditionally.
	 */
	@Override
	public void videoInitiated(PocSession session)
	{
		if(PocManager.getInstance().getSoundThread() != null)
        	PocManager.getInstance().getSoundThread().stopPlaying();
	}

	/**
	 * An ended video also stops the shared tone unconditionally.
	 */
	@Override
	public void videoEnded(PocSession session)
	{
		if(PocManager.getInstance().getSoundThread() != null)
        	PocManager.getInstance().getSoundThread().stopPlaying();

	}

	@Override
	public void videoOrientationReceived(PocSession session, Integer orientation, Long ssrc,
			String encriptionKey)
	{
	}

	@Override
	public void ipAddressChanged(SipService oSipService)
	{
	}

	@Override
	public void ipAddressChanged(PocService pocService)
	{
	}


	@Override
	public void updateUser(PocService service, String caller, String room, String groupEmergencyCall)
	{
	}

	@Override
	public void callBoxEmergencyClosed(PocService service, String uri, boolean stop)
	{
	}



	@Override
	public void userRegisteredOtherDevice()
	{
	}


	/**
	 * Static counterpart of calling for use outside the listener callbacks. It replaces the stored
	 * handle only when the file exists.
	 */
	public static void startPLayingO2OCallTone()
	{
		if (!new File(SOUNDS_USER_CALL).exists())
			return;
		PocManager.getInstance()
				.setSoundThread(SoundPlayer.playSound(SOUNDS_USER_CALL, true));
	}



	/**
	 * Does nothing when PocManager holds no handle.
	 */
	public static void stopPLayingO2OCallTone()
	{
		if(PocManager.getInstance().getSoundThread() != null)
        	PocManager.getInstance().getSoundThread().stopPlaying();
	}



	/**
	 * Plays the incoming one-to-one message tone once, without storing a handle.
	 */
	public static void startPLayinMessageReceivedTone()
	{
		if (!new File(SOUNDS_USER_MESSAGE_RECEIVED).exists())
			return;
		SoundPlayer.playSound(SOUNDS_USER_MESSAGE_RECEIVED);			
	}


	/**
	 * Same as startPLayingO2OCallTone except that it passes false as the second playSound
	 * argument. The returned handle is still stored, so stopPLayingO2OCallTone can stop it.
	 */
	public static void pLayO2OCallTone()

	{
		if (!new File(SOUNDS_USER_CALL).exists())
			return;

		PocManager.getInstance()
				.setSoundThread(SoundPlayer.playSound(SOUNDS_USER_CALL, false));

	}




	@Override
	public void locationUnauthorizedMessageReceived(PocService pocService, LocationMessage locationMessage, Integer errorCode,
			String reason)
	{
	}

	/**
	 * The URI is taken through the session's group, so a session without a group or a group URI
	 * would fail here. The list argument is not passed on.
	 */
	@Override
	public void emergencyUpgrade(PocSession pocSession, String[] list)
	{

		EmergencyCallsManager.getInstance().receivedEmergencyUpgrade(
				pocSession.getPocGroup().getUri().getUri());
	}


	/**
	 * Unlike emergencyUpgrade, this passes the received list on to EmergencyCallsManager along
	 * with the group URI.
	 */
	@Override
	public void emergencyDowngrade(PocSession pocSession, String[] list)
	{
		EmergencyCallsManager.getInstance().emergencyDowngrade(
				pocSession.getPocGroup().getUri().getUri(), list);

	}


}
