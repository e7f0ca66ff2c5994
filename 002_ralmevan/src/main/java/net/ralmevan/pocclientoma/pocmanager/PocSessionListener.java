/*
 * Turns the PoC SDK's session callbacks into client-side effects. Most handlers follow the same
 * pattern: build a PoCEvent with PocEventFactory, record it through HistoryManager, push it to the
 * GUI notifier, and update group attach state in BuddyListManager. They then rebroadcast a named
 * Event through EventNotificationManager. isO2O splits sessions into a one-to-one path and a group
 * path. The one-to-one path names the peer with getRemoteUser. The group path mostly uses the
 * first entry of pocmanager.getContactsIdForSession. initiated and talkBurstTaken add sessions to
 * the manager's maps, and the release, cancel and video-end paths remove them.
 * o2oCurrentRemoteUser carries the current talker from the grant and take handlers to
 * talkBurstReleased.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.omapoc.AdhocPocSessionOD;
import net.ralmevan.omasdk.omapoc.AdhocVideoPocSessionOD;
import net.ralmevan.omasdk.omapoc.ChatPocSessionOD;
import net.ralmevan.omasdk.omapoc.IAdhocSession;
import net.ralmevan.omasdk.omapoc.IPocSessionListener;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.PocSessionException;
import net.ralmevan.omasdk.omapoc.VideoPocSessionOD;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.omasdk.omapoc.media.MediaException;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocClientExceptionManager;
import net.ralmevan.pocclientoma.api.PocEventFactory;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.contacts.AGroup;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.IGroup;
import net.ralmevan.pocclientoma.history.HistoryManager;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Listener for POC Sessions events
 * 
 */
public class PocSessionListener implements IPocSessionListener {
	/** logger */
	private static Logger logger = LogManager.getLogger(PocSessionListener.class.getName());
	/**
	 * Separate named logger for timing markers; talkBurstGranted and talkBurstRevoked both write
	 * the same marker text to it.
	 */
	private static final Logger perfLogger = LogManager.getLogger("net.ralmevan.perf");

	/**
	 * Manager given at construction, used for the session maps and contact lookups; several
	 * handlers reach a manager through PocManager.getInstance() instead of this field.
	 */
	private PocManager pocmanager;
	/**
	 * Last talk-burst holder, written by talkBurstGranted (the remote peer) and talkBurstTaken
	 * (the taker or the placeholder id), and read by talkBurstReleased. It is one field for every
	 * session this listener serves, not one per session, and nothing here resets it to null.
	 */
	private String o2oCurrentRemoteUser; 
	

	/**
	 * Only stores the manager, so o2oCurrentRemoteUser starts as null until the first grant or
	 * take.
	 */
	public PocSessionListener(PocManager pocmanager) {
		this.pocmanager = pocmanager;
	}

	@Override
	public void addPocUserAccepted(PocSession session, User pocUser) {
		logger.trace("addPocUserAccepted:"+pocUser);

	}

	/**
	 * A remote cancel is reported as a user disconnect keyed by the caller's URI for one-to-one
	 * sessions, or as a group disconnect keyed by the first contact id otherwise. The session is
	 * then dropped from the manager, and an event carrying both the session and the caller is
	 * broadcast.
	 */
	@Override
	public void cancelledByRemoteUser(PocSession session, User caller) {
		
		PoCEvent pocevent = null;				
		
		if (this.isO2O(session)) {
			pocevent = PocEventFactory.createPocEventUserDisconnect(caller.getUri().getUri(), session.toString());
			
			HistoryManager.getInstance().processPocEvent(pocevent);
			logger.trace("Notification: createPocEventUserDisconnect");
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
			
		}	
		else {

			// get(0) requires the session to map to at least one contact id; an empty list throws
			// IndexOutOfBoundsException here.
			pocevent = PocEventFactory.createPocEventGroupDisconnect(pocmanager.getContactsIdForSession(session).get(0), session.toString());

			try {
				HistoryManager.getInstance().processPocEvent(pocevent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			logger.trace("Notification: createPocEventGroupDisconnect");
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);			
		}
		// Removal comes before the broadcast, so by the time event listeners run,
		// removePocSessions has already been called for this session.
		pocmanager.removePocSessions(session);
		
		
		// An Event holds a name plus parallel arrays of parameter types and values, which must
		// line up index by index.
		Event ev = new Event("cancelledByRemoteUser", new Class[]{PocSession.class, User.class},new Object[]{session, caller});
		EventNotificationManager.getInstance().notifyAll(ev);
		
	}

	/**
	 * Handles a failed session setup: silences the ring tone when no calls remain, turns the
	 * status code into an error message id, emits the matching events, then removes the session
	 * and broadcasts the failure.
	 */
	@Override
	public void initiateFailure(PocSession session, Integer statusCode) {
		PoCEvent pocevent = null;
		logger.trace("initiateFailure:"+statusCode+" for session="+session);
		// The tone is stopped only when the in/out count is zero; with another call still counted,
		// it keeps playing.
		int sessionCount = PocManager.getInstance().getInOutSessionCount();
		if(PocManager.getInstance().getSoundThread() != null && sessionCount == 0)
		{
			PocManager.getInstance().getSoundThread().stopPlaying();
		}
		
		if(isO2O(session)) {
			try {
				// getRemoteUser may return null, in which case the three events below are built
				// with a null user id.
				String userId = this.getRemoteUser((AdhocPocSessionOD) session);
				logger.trace("userID="+userId);
				
				int msgId;
				// The status code picks the message id, for example 408 gives 845 and 486 gives
				// 847; any unlisted code such as 500 gives 850. Unboxing a null statusCode throws
				// here, inside the try, so the catch below logs it and no events are sent.
				switch (statusCode) {

				case 403:
					msgId = 843;
					break;
				case 404:
					msgId = 844;
					break;
				case 408:
					msgId = 845;
					break;
				case 480:
					msgId = 846;
					break;
				case 486:
					msgId = 847;
					break;
				case 487:
					msgId = 848;
					break;
				case 488:
					msgId = 849;
					break;
				default:
					msgId = 850;
					break;
				};
				
				// Three events go out in a fixed order: stop transmit, user disconnect, then the
				// error. Each is recorded in history before it reaches the GUI.
				pocevent = PocEventFactory.createPocEventStopToTransmit(session.toString(), statusCode, userId);
				
				HistoryManager.getInstance().processPocEvent(pocevent);
				logger.trace("Notification: createPocEventStopToTransmit");
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
								
				pocevent = PocEventFactory.createPocEventUserDisconnect(userId, session.toString());				
				HistoryManager.getInstance().processPocEvent(pocevent);				
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
								
		
				pocevent = PocEventFactory.createErrorEvent(msgId,userId);
				HistoryManager.getInstance().processPocEvent(pocevent);
				logger.trace("Notification: createErrorEvent");
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
				
				
			
			} catch (Exception e) {
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		}
		else {


			// Starts at the fallback id, so it still holds 850 if an exception escapes before the
			// switch assigns it.
			int msgId = 850;
			
			try {
				// This group disconnect goes only to the GUI, not to history, unlike the error
				// event recorded below.
				pocevent = PocEventFactory.createPocEventGroupDisconnect(pocmanager.getContactsIdForSession(session).get(0), session.toString());

				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);

				// Same status-to-message mapping as the one-to-one branch; a null statusCode
				// throws here and the catch logs it.
				switch (statusCode) {

				case 403:
					msgId = 843;
					break;
				case 404:
					msgId = 844;
					break;
				case 408:
					msgId = 845;
					break;
				case 480:
					msgId = 846;
					break;
				case 486:
					msgId = 847;
					break;
				case 487:
					msgId = 848;
					break;
				case 488:
					msgId = 849;
					break;
				default:
					msgId = 850;
					break;
				};

				//errorEvent for ad-hoc session with multiparty
				if((pocmanager.getContactsIdForSession(session).size())>1) {
					// With several contact ids, the error is keyed by the list's toString, for
					// example "[sip:a@x, sip:b@x]", brackets and spaces included.
					logger.trace("Notification session init failed for an ad-hoc group of "+pocmanager.getContactsIdForSession(session).size()+" participants");
					pocevent = PocEventFactory.createErrorEvent(msgId, pocmanager.getContactsIdForSession(session).toString());
				}
				else { //errorEvent for imported or network groups
					logger.trace("Notification session init failed for a network / imported group ("+pocmanager.getContactsIdForSession(session).get(0)+")");
					pocevent = PocEventFactory.createErrorEvent(msgId, pocmanager.getContactsIdForSession(session).get(0));
				}

				HistoryManager.getInstance().processPocEvent(pocevent);
				logger.trace("Notification: createErrorEvent");
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);			

				// The whole buddy list is re-sent after the error so the GUI redraws group state.
				PocClientApi.getInstance().getGuiNotifier().notifyBuddyList(BuddyListManager.getInstance().getBuddyList());

			} catch (Exception e) {
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		}

		// Removal and the broadcast sit outside both try blocks, so they run even when building
		// the events threw.
		pocmanager.removePocSessions(session);
		
		Event ev = new Event("initiateFailure", new Class[]{PocSession.class, Integer.class},new Object[]{session, statusCode});
		EventNotificationManager.getInstance().notifyAll(ev);

	}

	/**
	 * Handles a session that has come up, along one of three branches: one-to-one, session type 4,
	 * or everything else. Every branch ends by storing the session in both manager maps under its
	 * toString key and broadcasting "initiated".
	 */
	@Override
	public void initiated(PocSession session) {
		logger.trace("initiated:"+session.getPocGroup().getUri());
		String userId = null;

		if(isO2O(session)) {
			userId =  getRemoteUser((AdhocPocSessionOD) session);
			logger.trace("userID="+userId);

			// stopping the ring tone only if no other o2o session is ongoing
			int count = 0;             
			// The active keys are copied into a list, so the loop walks a fixed snapshot while
			// each lookup re-reads the live map.
			ArrayList<String> sessionKeys = new ArrayList<String>(PocClientApi.getInstance().getPocActiveSessions().keySet());

			// Counts other one-to-one sessions, skipping payload type 104 and this very session
			// (compared by reference). For example, if one other voice o2o call is active, count
			// becomes 1 and the ring tone is left playing.
			for (String sessionKey: sessionKeys) {					
				if (PocManager.getInstance().isO2O(PocClientApi.getInstance().getPocActiveSessions().get(sessionKey))) {										
					if (PocClientApi.getInstance().getPocActiveSessions().get(sessionKey).getPayloadType()!=104) { // not file receive	
						if (session!=PocClientApi.getInstance().getPocActiveSessions().get(sessionKey)) { // not this one
							count++;	
						}
					}
				}
			}

			if (PocManager.getInstance().getSoundThread() != null && count == 0 ) {								
				PocManager.getInstance().getSoundThread().stopPlaying();
				
			}
			try {


				PoCEvent pocevent = PocEventFactory.createPocEventCallDone(session.toString(), userId);
				HistoryManager.getInstance().processPocEvent(pocevent);
				logger.trace("Notification: createPocEventCallDone");
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
				// Conference subscription is tried only when conference events are enabled; a
				// PocSessionException is logged and ignored, and any other exception reaches the
				// outer catch.
				if (pocmanager.isConferenceEventEnabled()) {
					try {
						session.subscribeToConferenceStateEventPackage();					
					} catch (PocSessionException pse) {
						pse.printStackTrace();
						logger.warn("could not subscribe to conferece");
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				logger.error(e.getMessage());
			}

		} else if (session.getPocSessionType() == 4) { //Ad-Hoc Group

			logger.trace("attached to: "+session.getPocGroup().getUri().getUri());

			//the group ID of the ad-hoc session itself is used as groupId
			String groupId = session.getPocGroup().getUri().getUri();
			// Creates an AD_HOC group under the session's own group URI when none exists, so the
			// getGroup lookup below finds an entry to mark attached.
			BuddyListManager.getInstance().addGroupIfInexistant(groupId,GroupTypeType.AD_HOC, false, 0, 2);

			IGroup g = BuddyListManager.getInstance().getGroup(groupId);

			g.setAttached(true);

			PoCEvent pocevent = PocEventFactory.createPocEventGroupAttached(session.toString(), groupId);
			HistoryManager.getInstance().processPocEvent(pocevent);
			logger.trace("Notification: createPocEventGroupAttached");
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
			
			// A NetworkOmaSdkException while subscribing forces a logoff with flags false and
			// true, while an OmaPocSdkException is only printed.
			if(pocmanager.isPresenceSubscription())
			{
				try {
					session.subscribeToConferenceStateEventPackage();
				} catch (OmaPocSdkException e) {
					e.printStackTrace();
				} catch (NetworkOmaSdkException e) {
					System.err.println("newForceLogoff: PocSessionListener -> NetworkOmaSdkException");
					logger.error("newForceLogoff: PocSessionListener -> NetworkOmaSdkException");
					PocClientApi.getInstance().newForceLogoff(false, true);
				}
			}

			PocClientApi.getInstance().getGuiNotifier().notifyBuddyList(BuddyListManager.getInstance().getBuddyList());

		} else { // Deferred / Instant

			try {

				logger.trace("attached to: "+session.getPocGroup().getUri().getUri());

				PocGroup pocg = session.getPocGroup();

				// Only session types 2 and 1 set a type; for any other type addGroupIfInexistant
				// receives null.
				GroupTypeType type = null;

				//test if chat session
				if(session.getPocSessionType() == 2) {
					type = GroupTypeType.CHAT;
				}else if (session.getPocSessionType() == 1) {
					type = GroupTypeType.PRE_ARRANGED;
				}

				BuddyListManager.getInstance().addGroupIfInexistant(pocg.getUri().getUri(),type, false, 0, 2);

				// This group is looked up by the session's group URI, while the one marked
				// attached at 342 is looked up by the first contact id; the two lookups use
				// different keys.
				IGroup g = BuddyListManager.getInstance().getGroup(pocg.getUri().getUri());

				//if it is instant make it shown
				if(g.isInstantGroup())
				{
					BuddyListManager.getInstance().getBuddyList().setInstantGroup(g);
				}

				// Requires at least one contact id; an empty list throws, the catch below logs it,
				// and the attach and notifications are skipped.
				String groupId = pocmanager.getContactsIdForSession(session).get(0);

				logger.trace("groupId:"+groupId);


				BuddyListManager.getInstance().getGroup(groupId).setAttached(true); //set the group as Attached

				//don't notify initiated event for Instant Personal session
				if(type != GroupTypeType.CHAT)
				{
					PoCEvent pocevent = PocEventFactory.createPocEventGroupAttached(session.toString(), groupId);
					HistoryManager.getInstance().processPocEvent(pocevent);
					logger.trace("Notification: createPocEventGroupAttached");
					PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);					
				}

				PocClientApi.getInstance().getGuiNotifier().notifyBuddyList(BuddyListManager.getInstance().getBuddyList());

			} catch (Exception e) {
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		}

		// Both maps are keyed by session.toString(), so the removal paths and talkBurstGranted's
		// containsKey check depend on that string staying the same for a session's lifetime.
		pocmanager.getPocSessions().put(session.toString(),session);
		pocmanager.getPocActiveSessions().put(session.toString(),session);

		
		Event ev = new Event("initiated", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);

	}

	/**
	 * Hold and off-hold callbacks only log, except mediaOnHoldError below.
	 */
	@Override
	public void mediaOffHold(PocSession session) {
		logger.trace("mediaOffHold");

	}

	@Override
	public void mediaOffHoldError(PocSession session, int statusCode) {
		logger.trace("mediaOffHoldError");

	}

	@Override
	public void mediaOnHold(PocSession session) {
		logger.trace("mediaOnHold");

	}

	@Override
	public void mediaOnHoldError(PocSession session, int statusCode) {
		logger.trace("mediaOnHoldError");
		// Overwritten by both branches; in the one-to-one case it can become null when
		// getRemoteUser finds no peer.
		String contactId = "";
		
		if (this.isO2O(session)) {
			contactId =  getRemoteUser((AdhocPocSessionOD) session);			
		}
		else {						
			contactId = pocmanager.getContactsIdForSession(session).get(0);
		}
		
		// The GUI gets error 831 keyed by the peer or by the first contact id; nothing is recorded
		// in history and no event is broadcast.
		PocClientApi.getInstance().getGuiNotifier().notifyError(831, contactId);
		
	}

	@Override
	public void pocUserAdded(PocSession session, User pocUser) {
		// Only logs; no event is emitted for an added user.
		logger.trace("pocUserAdded");

	}

	@Override
	public void prioritySetToPrimary(PocSession session) {
		logger.trace("prioritySetToPrimary");

		// Rebroadcast under a renamed event, sessionPrioritySetToPrimary, carrying only the
		// session.
		Event ev = new Event("sessionPrioritySetToPrimary", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);

	}

	@Override
	public void prioritySetToSecondary(PocSession session) {
		logger.trace("prioritySetToSecondary");

		// Same as the primary case, under sessionPrioritySetToSecondary.
		Event ev = new Event("sessionPrioritySetToSecondary", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);

	}

	/**
	 * Handles a local release. One-to-one sessions get a user disconnect. Group sessions get an
	 * event chosen by session type, after the group is detached and any pending emergency alerts
	 * are cancelled. The session is then removed and "released" is broadcast.
	 */
	@Override
	public void released(PocSession session) {
		logger.trace("released:");
		
		if (session == null || isO2O(session)) {
			try {
				String userId = this.getRemoteUser((AdhocPocSessionOD) session);
				PoCEvent pocevent = PocEventFactory.createPocEventUserDisconnect(userId, session.toString());

				HistoryManager.getInstance().processPocEvent(pocevent);
				logger.trace("Notification: createPocEventUserDisconnect");
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			
			try {

				// Type 2 yields a detach or an emergency-downgrade alert, type 1 an "Emergency
				// Group Call Ended" event, and type 4 a "Group Call Ended" event. For any other
				// type, pocevent stays null and is still passed to history and to the GUI.
				int sessionType = session.getPocSessionType();
				
				PoCEvent pocevent = null;
				
				// Stays "" when the session has no contact ids, and the group lookup below is then
				// done with the empty id.
				String groupId = "";
				ArrayList<String> contactIds = pocmanager.getContactsIdForSession(session);
				if (contactIds !=null && contactIds.size() > 0) {
					groupId =  contactIds.get(0);
				}
				
				AGroup group = BuddyListManager.getInstance().getGroup(groupId);				
				
				if (2 == sessionType) {
					
					logger.trace("groupId:"+ groupId);
					
					if(groupId != null &&  group != null ) {
						group.setAttached(false); //set the group as detached
					}
					// Emergency cancellation alerts go out before the detach or downgrade event
					// chosen below.
					initiateEmgCancellationEvent(groupId, group);
					ChatPocSessionOD chatPocSession = (ChatPocSessionOD)session;
					// While emergency is active, a downgrade alert keyed by the originator's URI
					// replaces the plain detach event; the detach event otherwise carries the chat
					// session's call-ongoing flag, which emergencyDowngrade clears.
					if(chatPocSession.isEmergencyActive()) {
						pocevent = PocEventFactory.createPocEventEmergencyDowngradeAlert(groupId, 
								chatPocSession.getOriginator().getUri().getUri());
						
					}
					else {
						pocevent = PocEventFactory.createPocEventGroupDetached(session.toString(), groupId, chatPocSession.isCallOngoing());
						
					}

				}
				else if ( 1 == sessionType) { //OK for Emergency Group Call
					logger.trace("Emergency groupId:"+ groupId);
					initiateEmgCancellationEvent(groupId, group);
					pocevent = PocEventFactory.createPocEventTalkTimeExceeded("Emergency Group Call Ended", groupId);
				}
				else if(4 == sessionType) { //for ad-hoc / personal group
					// groupId starts as the contact list's toString, for example
					// "[sip:_local_group_7]", and the contains check below runs on that string.
					groupId = pocmanager.getContactsIdForSession(session).toString();
					ArrayList<String> contactIdArray = new ArrayList<String>();
					// For a non-local group, invitees whose URI ends with the local complete URI
					// are dropped, and fetchPersonalGroupId turns the remaining URIs into a group
					// id list.
					if(!groupId.contains("sip:_local_group_")){ //for adhoc gorup call, get participant list and fetch it from brd or create new if necessary
						IAdhocSession sessions = (IAdhocSession)session;
						if (sessions != null) {
							if (sessions.getInvitees() != null && sessions.getInvitees().length > 0) {
								for(User user:sessions.getInvitees()) {									
									if (!user.getUri().getUri().endsWith(PocClientApi.getInstance().getSession().getCompleteLocalUri())) {
										contactIdArray.add(user.getUri().getUri());
									}								
								}
							}
						}
						contactIdArray = PocClientApi.getInstance().fetchPersonalGroupId(contactIdArray);
						groupId = contactIdArray.toString();
					}
					// Strips brackets and all whitespace, so "[sip:a@x, sip:b@x]" becomes
					// "sip:a@x,sip:b@x".
					groupId = groupId
							.replaceAll("[\\[\\]]", "")
							.replaceAll("\\s", "");

					logger.trace("Ad-hoc/Perosnal groupId:"+ groupId);
					pocevent = PocEventFactory.createPocEventTalkTimeExceeded("Group Call Ended", groupId);

				}
				
				HistoryManager.getInstance().processPocEvent(pocevent);
				
				
				
				logger.trace("Notification: createPocEventGroupDetached");
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);

				PocClientApi.getInstance().getGuiNotifier().notifyBuddyList(BuddyListManager.getInstance().getBuddyList());

			} catch (Exception e) {
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		
			
		}
		
		// Runs outside the try, so the session is removed and the event broadcast even if building
		// the group event failed.
		pocmanager.removePocSessions(session);
		
		Event ev = new Event("released", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);

	}


	/**
	 * Sends one emergency cancellation alert per recorded originator to the GUI only, with nothing
	 * recorded in history. It does nothing for a null group or a null or empty originator list,
	 * and it leaves the list itself unchanged.
	 */
	public void initiateEmgCancellationEvent(String groupId, AGroup group){
		
		if (group != null) {
			ArrayList<String> emgAlertOriginator =  group.getEmergencyAlertOriginators();
			if(emgAlertOriginator != null && !emgAlertOriginator.isEmpty() ) {
				
				for (String emgUserUri : emgAlertOriginator) {
					logger.info("PocSessionListner Emergency Alert Cancelled for user: " + emgUserUri +" , On Group: " +groupId);
					PoCEvent pocevent = PocEventFactory.createPocEventEmergencyCancellationAlert(emgUserUri, groupId);
					PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
				}				
			}
		}		
	}
	
	
	/**
	 * Handles a peer hanging up with a known user. Null sessions and VideoPocSessionOD sessions
	 * return at once, with no removal and no broadcast. Otherwise it sends a user disconnect,
	 * detaches any group whose id equals the user's URI, removes the session, refreshes the buddy
	 * list, and for session type 8 also ends ad-hoc video sessions from the same originator.
	 */
	@Override
	public void releasedByRemoteUser(PocSession session, User user) {
				
		logger.debug("releasedByRemoteUser -> session: "+session);
		if(null == session){
			return;
		}
		else if(session instanceof VideoPocSessionOD)
		{
			return;
		} 
		
		//checking if there is o2o session ongoing 
		int sessionCount = PocManager.getInstance().getInOutSessionCount();
		// As in initiateFailure, the tone stops only when no in/out sessions are counted.
		if(PocManager.getInstance().getSoundThread() != null && sessionCount == 0)
		{
			PocManager.getInstance().getSoundThread().stopPlaying();
		}
		
		PoCEvent pocevent = PocEventFactory.createPocEventUserDisconnect(user.getUri().getUri(), session.toString());

		HistoryManager.getInstance().processPocEvent(pocevent);
		logger.trace("Notification: createPocEventUserDisconnect:"+user.getUri().getUri());
		PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
				
		String idTemp = user.getUri().getUri();
		// A group id equal to the user's URI may not exist; the null check keeps setAttached from
		// running on a missing group.
		AGroup gr = PocClientApi.getInstance().getGroupByID(idTemp);

		if (gr != null) {
			PocClientApi.getInstance().getGroupByID(idTemp).setAttached(false);
		}
		
		pocmanager.removePocSessions(session);
		
		PocClientApi.getInstance().getGuiNotifier().notifyBuddyList(BuddyListManager.getInstance().getBuddyList());
		
		if(session.getPocSessionType() == 8)
		{
			// Walks the active sessions and ends each AdhocVideoPocSessionOD whose originator URI
			// matches this session's originator, compared ignoring case, through videoEnded, which
			// removes it and broadcasts videoEnded.
			Enumeration<PocSession> pocSessions =  (Enumeration<PocSession>) PocManager.getInstance().getPocActiveSessions().elements();
			PocSession pocSession = null;
			while(pocSessions.hasMoreElements())
			{
				pocSession = pocSessions.nextElement();
				if(pocSession instanceof AdhocVideoPocSessionOD)
				{
					if(pocSession.getOriginator().getUri().getUri().equalsIgnoreCase(session.getOriginator().getUri().getUri()))
					{
						this.videoEnded(pocSession);
					}
				}
			}
		}
		
		Event ev = new Event("releasedByRemoteUser", new Class[]{PocSession.class, User.class},new Object[]{session, user});
		EventNotificationManager.getInstance().notifyAll(ev);
		

	}

	/**
	 * Handles a group-wide remote release. The group id comes from the session's group URI for
	 * type 4 and from the first contact id otherwise. The ring tone is stopped unconditionally,
	 * the group is detached, and a disconnect is recorded and shown. A talk-time "call ended"
	 * event follows before the session is removed and the event broadcast.
	 */
	@Override
	public void releasedByRemoteUser(PocSession session) {
		PoCEvent pocevent = null;

		String groupId = "";

		if (session.getPocSessionType() == 4) { //for ad-hoc / personal group
			groupId = session.getPocGroup().getUri().getUri();
		} else groupId = pocmanager.getContactsIdForSession(session).get(0);

		logger.trace("groupId:"+groupId);
		if (pocmanager.getSoundThread() != null) {
			pocmanager.getSoundThread().stopPlaying();
		}

		pocevent = PocEventFactory.createPocEventGroupDisconnect(groupId, session.toString());
		
		// Expects a group to exist for groupId; getGroupByID returning null would throw before the
		// disconnect is recorded.
		PocClientApi.getInstance().getGroupByID(groupId).setAttached(false);

		HistoryManager.getInstance().processPocEvent(pocevent);
		logger.trace("Notification: createPocEventGroupDisconnect:"+groupId);
		PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);

		PocClientApi.getInstance().getGuiNotifier().notifyBuddyList(BuddyListManager.getInstance().getBuddyList());

		//fetch group ID from session
		ArrayList<String> contactIdArray = null;
		
		// Defaults used for session types other than 1 and 4: description "Call Ended" with an
		// empty group id.
		String eventDiscription = "Call Ended";
		String groupExceedingTalkTime = "";

		if(1 == session.getPocSessionType()) {
			contactIdArray = new ArrayList<String>();
			contactIdArray.add(session.getPocGroup().getUri().getUri());			
			// A one-element list printed and stripped gives back the URI itself, minus any
			// whitespace in it.
			groupExceedingTalkTime = contactIdArray.toString()
					.replaceAll("[\\[\\]]", "")
					.replaceAll("\\s", "");
			
			eventDiscription = "Emergency Group Call Ended";
			logger.info("releasedByRemoteUser emergency group call with ID: " + groupExceedingTalkTime);
			
		}else if(4 == session.getPocSessionType()) {
			contactIdArray = new ArrayList<String>();
			// A first contact id containing "_local_group" marks a personal group, whose contact
			// list is used as it is; otherwise the list is rebuilt from the invitees, without the
			// local user, and mapped through fetchPersonalGroupId.
			if(PocManager.getInstance().getContactsIdForSession(session).size() > 0 &&  PocManager.getInstance().getContactsIdForSession(session).get(0).contains("_local_group")) {
				contactIdArray = PocManager.getInstance().getContactsIdForSession(session);
				logger.info("releasedByRemoteUser Personal group call with ID: " + contactIdArray.get(0));
			}else {
				IAdhocSession sessions = (IAdhocSession)session;
				if (sessions != null) {
					if (sessions.getInvitees() != null && sessions.getInvitees().length > 0) {
						for(User user:sessions.getInvitees()) {			
							if (!user.getUri().getUri().endsWith(PocClientApi.getInstance().getSession().getCompleteLocalUri())) {
								contactIdArray.add(user.getUri().getUri());
							}								
						}
					}
				}
				contactIdArray = PocClientApi.getInstance().fetchPersonalGroupId(contactIdArray);				
			}
			
			groupExceedingTalkTime = contactIdArray.toString()
					.replaceAll("[\\[\\]]", "")
					.replaceAll("\\s", "");
			
			eventDiscription = "Group Call Ended";
			logger.info("releasedByRemoteUser Personal/Ad-hoc group call with ID: " + groupExceedingTalkTime);
			
		}
				
		// The closing talk-time event goes only to the GUI, after the disconnect that was recorded
		// in history above.
		pocevent = PocEventFactory.createPocEventTalkTimeExceeded(eventDiscription, groupExceedingTalkTime);
		PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
		pocmanager.removePocSessions(session);
		
		Event ev = new Event("releasedByRemoteUser", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);

	}

	@Override
	public void ringing(PocSession session) {
		logger.trace("ringing");

		Event ev = new Event("sessionRinging", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);
	}

	/**
	 * Both ringing overloads broadcast the same sessionRinging event with only the session;
	 * pocUser is not forwarded.
	 */
	@Override
	public void ringing(PocSession session, User pocUser) {
		logger.trace("ringing");

		Event ev = new Event("sessionRinging", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);
	}

	@Override
	public void talkBurstDenied(PocSession session, Integer reasonCode, String reasonPhrase) {

		// A denial is only rebroadcast, under the name talkburstDeny, with the reason code and
		// phrase.
		Event ev = new Event("talkburstDeny", new Class[]{PocSession.class,Integer.class,String.class},new Object[]{session, reasonCode, reasonPhrase});
		EventNotificationManager.getInstance().notifyAll(ev);
	}

	/**
	 * Handles the local user getting the floor. For one-to-one it plays the user tone and acts
	 * only if the session is in the active map; otherwise it releases the burst at once. For
	 * groups it plays the group tone and emits a start event keyed by the first contact id and the
	 * session type. talkburstGranted is broadcast in every case, including the release case.
	 */
	@Override
	public void talkBurstGranted(PocSession session, Integer priority, Integer participants) {
		logger.trace("talkBurstGranted"+session.getPocSessionType());
		perfLogger.trace("tb_granted=======");

		//generate talkburst done event

		PoCEvent pocevent = null;
		// Uses the static PocManager.isO2O, not this class's private isO2O.
		if(PocManager.isO2O(session)) {
			PocTonesManager.startTalkburstDoneUser();
			if(pocmanager.getPocActiveSessions().containsKey(session.toString())) {

				try {

					String userId = null;
					userId =  this.getRemoteUser((AdhocPocSessionOD) session);
					// Remembers the peer so talkBurstReleased can name it later.
					o2oCurrentRemoteUser = userId; 


					pocevent = PocEventFactory.createPocEventStartTalkburstDone(session.toString(), userId);
					HistoryManager.getInstance().processPocEvent(pocevent);
					logger.trace("Notification: createPocEventStartTalkburstDone");
					PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);


					try {
						// Media starts only after the GUI has been told; a PocSessionException is
						// printed and the broadcast below still happens.
						session.startTalkburst();
					} catch (PocSessionException e) {
						e.printStackTrace();
					}

				} catch (Exception e) {
					logger.error(e.getMessage());
					e.printStackTrace();
				}

			}else {

				logger.trace("pocsession is not active -> do nothing:"+session.toString());
				try {
					// A grant for a session not in the active map is given back straight away.
					session.releaseTalkBurst();
				} catch (PocSessionException e) {
					e.printStackTrace();
				}
			}
		}else {

			PocTonesManager.startTalkburstDoneGroup();
			pocevent = PocEventFactory.createPocEventStartTalkburstDone(session.toString(),pocmanager.getContactsIdForSession(session).get(0),session.getPocSessionType());
			HistoryManager.getInstance().processPocEvent(pocevent);
			logger.trace("Notification: createPocEventStartTalkburstDone");
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);

			try {
				session.startTalkburst();
			} catch (MediaException ex) {
				// Media failures go to PocClientExceptionManager, while session errors are only
				// printed.
				PocClientExceptionManager.processException(ex);
			} catch (PocSessionException e) {
				e.printStackTrace();

			}
		}


		Event ev = new Event("talkburstGranted", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);

	}

	@Override
	public void talkBurstReleaseTimeout(PocSession session) {
		logger.trace("talkBurstReleaseTimeout");
		// Reports error 834 with no contact id; nothing is removed or broadcast.
		PocClientApi.getInstance().getGuiNotifier().notifyError(834,null);

	}

	@Override
	public void talkBurstReleased(PocSession session, String userId, String grantedPocClientName) {

		// Handles the floor being released. The one-to-one stop event is keyed by
		// o2oCurrentRemoteUser when set, falling back to the userId argument; the group stop event
		// carries the group id and the releasing userId.
		logger.trace("talkBurstReleased:"+session.getPocGroup().getUri().getUri()+"-"+userId+" "+session.getPocSessionType());

		if(PocManager.isO2O(session)) {

			try {
				PoCEvent pocevent = null;
				// The field is not cleared here, so the same user keeps being used until the next
				// grant or take overwrites it.
				if(o2oCurrentRemoteUser != null) {
					pocevent = PocEventFactory.createPocEventStopUserTalkburst(o2oCurrentRemoteUser,session.toString());
				}else {
					pocevent = PocEventFactory.createPocEventStopUserTalkburst(userId,session.toString());
					
				}
				HistoryManager.getInstance().processPocEvent(pocevent);
				logger.trace("Notification: createPocEventStopUserTalkburst");
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);

			} catch (Exception e) {
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		}else {

			String groupId = pocmanager.getContactsIdForSession(session).get(0);
			logger.trace("groupId:"+groupId);

			try {
				PoCEvent pocevent = PocEventFactory.createPocEventStopGroupTalkburst(groupId, userId, session.toString());
				HistoryManager.getInstance().processPocEvent(pocevent);
				logger.trace("Notification: createPocEventStopGroupTalkburst");
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);

			} catch (Exception e) {
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		}

		Event ev = new Event("talkburstReleased", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);

	}

	@Override
	public void talkBurstRequestTimeout(PocSession session) {
		logger.trace("talkBurstRequestTimeout");
		String contactId = "";
		
		if (this.isO2O(session)) {
			contactId =  this.getRemoteUser((AdhocPocSessionOD) session);			
		}
		else {						
			contactId = pocmanager.getContactsIdForSession(session).get(0);
		}
		
		// Reports error 835 keyed by the peer for one-to-one sessions or the first contact id for
		// groups.
		PocClientApi.getInstance().getGuiNotifier().notifyError(835,contactId);
	}

	/**
	 * Maps the revoke reason to a GUI error: 1 gives 851, 2 gives 852, 3 gives 853, 4 and 8 both
	 * give 854, and 99 reinitialises audio and then sends 859 without a contact. Any other code
	 * gives 836, also without a contact. Unboxing a null reasonCode in the switch throws before
	 * the broadcast.
	 */
	@Override
	public void talkBurstRevoked(PocSession session, Integer reasonCode, Integer additionalInformation) {

		logger.trace("talkBurstRevoked");
		perfLogger.trace("tb_granted=======");
		String contactId = "";
		
		if (PocManager.isO2O(session)) {
			contactId =  this.getRemoteUser((AdhocPocSessionOD) session);			
		}
		else {						
			// Groups are keyed by the session's group URI here rather than by contact id, and by
			// "" when the session has no group.
			contactId = session.getPocGroup() != null?session.getPocGroup().getUri().getUri():"";
		}
		
		
		
		switch(reasonCode) {
		case 1: PocClientApi.getInstance().getGuiNotifier().notifyError(851,contactId);
		break;
		case 2: PocClientApi.getInstance().getGuiNotifier().notifyError(852,contactId);
		break;
		case 3: PocClientApi.getInstance().getGuiNotifier().notifyError(853,contactId);
		break;
		case 4: PocClientApi.getInstance().getGuiNotifier().notifyError(854,contactId);
		break;
		case 8: PocClientApi.getInstance().getGuiNotifier().notifyError(854,contactId);
		break;
		case 99: try {
			// An audio reinitialisation failure is only printed; error 859 is still sent
			// afterwards.
			pocmanager.reInitializeAudio(session);
		} catch (MediaException e) {
			e.printStackTrace();
		}
		PocClientApi.getInstance().getGuiNotifier().notifyError(859);
		break;

		default: PocClientApi.getInstance().getGuiNotifier().notifyError(836);
		};

		Event ev = new Event("talkburstRevoked", new Class[]{PocSession.class, Integer.class},new Object[]{session, reasonCode});
		EventNotificationManager.getInstance().notifyAll(ev);

	}

	/**
	 * An o2o session can be shared by many parties (pseudo attendant);
	 * in order to display who is the current user granted the talk-burst, we
	 * dynamically record it in o2oCurrentRemoteUser.
	 * 
	 * @see net.ralmevan.omasdk.omapoc.IPocSessionListener#talkBurstTaken(net.ralmevan.omasdk.omapoc.PocSession, java.lang.String, java.lang.String)
	 */
	@Override
	public void talkBurstTaken(PocSession session, String userId, String grantedPocClientName) {
		logger.trace("talkBurstTaken:"+session.getPocGroup().getUri().getUri()+ " "+ session.getPocSessionType());

		logger.trace("userID="+userId);


		// A null id or one without "@" is replaced by a placeholder with a blank display name, so
		// "12345" becomes "sip:anonymous@invalid" and parsing below can succeed.
		if(userId == null || userId.indexOf("@") == -1) {
			logger.warn("tb_taken with an invalid user id ["+userId+"]" + " ?????");
			userId="sip:anonymous@invalid";
			grantedPocClientName = " ";
		}
		// Set for group sessions too, not only one-to-one.
		o2oCurrentRemoteUser = userId;

		try {
			User u = new User(UserUri.parseUri(userId), grantedPocClientName);
			//add user in remote users list;
			UserUriTypeType uriType = null;
			// uriType stays null when the URI is neither SIP nor TEL and is passed on as null.
			if(u.getUri().isSipURI())
			{
				uriType = UserUriTypeType.SIP;
			}
			else if(u.getUri().isTelURI())
			{
				uriType = UserUriTypeType.TEL;
			}

			// Records the taker in the buddy list when absent; a parse failure only logs, and the
			// handler goes on.
			BuddyListManager.getInstance().addUserIfInexistant(uriType,userId,u.getUri().getUser(),u.getUri().getHost(),u.getDisplayName());
		} catch (ParseException pe) {
			pe.printStackTrace();
			logger.error("could not parse user uri for:"+userId);
		}
		
		if(pocmanager.getSoundThread() != null)
		{
			// Any talk-burst take silences the ring tone, whatever the session type.
			pocmanager.getSoundThread().stopPlaying();
		}


		// Re-inserts the session into the active map under its toString key, the map that
		// talkBurstGranted checks.
		pocmanager.getPocActiveSessions().put(session.toString(), session);



		if (isO2O(session))
		{
			try {
				PoCEvent pocevent = PocEventFactory.createPocEventStartUserTalkburst(userId, session.toString());
				HistoryManager.getInstance().processPocEvent(pocevent);
				logger.trace("Notification: createPocEventStartUserTalkburst");
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
			} catch (Exception e) {
				e.printStackTrace();
				logger.error(e.getMessage());
			}

		} else {
			String groupId = pocmanager.getContactsIdForSession(session).get(0);
			logger.trace("groupId:" + groupId);
			try {
				PoCEvent pocevent = PocEventFactory.createPocEventStartGroupTalkburst(groupId, userId,
						session.toString());
				HistoryManager.getInstance().processPocEvent(pocevent);
				logger.trace("Notification: createPocEventStartGroupTalkburst");
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);

			} catch (Exception e) {
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		}

		try {
			// The URI is parsed again to build the broadcast User; a parse failure here skips the
			// talkburstTaken broadcast entirely.
			User u = new User(UserUri.parseUri(userId), grantedPocClientName);
			Event ev = new Event("talkburstTaken", new Class[] { PocSession.class, User.class },new Object[] { session, u });
			EventNotificationManager.getInstance().notifyAll(ev);
		} catch (ParseException pe) {
			pe.printStackTrace();
			logger.error("could not parse user uri for:"+userId);
		}


	}

	@Override
	public void queuingFailed(PocSession session, OmaPocSdkException e) {
		logger.trace("queuingFailed");
		e.printStackTrace();
		// Only prints the exception and passes it to PocClientExceptionManager; the session maps
		// are not changed.
		PocClientExceptionManager.processException(e);


	}

	/**
	 * Session type 8 always counts as one-to-one. Any other session counts only if it is an
	 * AdhocPocSessionOD with exactly one invitee. For example, one invitee gives true, two
	 * invitees give false, and null invitees give false.
	 */
	private boolean isO2O(PocSession session){
		boolean isO2O = false;
		if( session.getPocSessionType() == 8) {
			isO2O = true;
		}else if (session instanceof AdhocPocSessionOD) {
			//if the session has only one receiver we consider it o2o
			if(((AdhocPocSessionOD) session).getInvitees() != null && ((AdhocPocSessionOD) session).getInvitees().length == 1){
				isO2O = true;
			}
		}
		return isO2O;
	}



	/**
	 * When the local user is the originator, the peer is the first invitee; otherwise the
	 * originator is the peer. For example, a local call to sip:b@x returns "sip:b@x", and an
	 * incoming one from sip:c@x returns "sip:c@x". The result is null when there is no originator,
	 * or when a locally originated session has no invitees.
	 */
	private  String getRemoteUser(AdhocPocSessionOD session) { 
		String remoteUser = null;
		    
		User user = session.getOriginator();
		if(user != null) {
			if (user.getUri().getUri().equals(session.getPocService().getSipService().getLocalUser().getUri().getUri())){
				if (session.getInvitees() != null && session.getInvitees().length>0) {
					remoteUser = session.getInvitees()[0].getUri().getUri();
				}				
			}else {
				remoteUser = user.getUri().getUri();
			}
		}		
	    if(remoteUser !=null){
	    	logger.trace("Remote user="+remoteUser);
	    }else {
	    	logger.warn("Could not found remote user information");
	    }
		
		return remoteUser;

	}

	@Override
	public void releaseFailure(PocSession session, Integer statusCode) {
		logger.trace("releaseFailure");

		// Error 837 needs at least one contact id. released() then sends the usual release events,
		// removes the session and broadcasts "released", all before dispose runs.
		PocClientApi.getInstance().getGuiNotifier().notifyError(837,pocmanager.getContactsIdForSession(session).get(0));
		released(session);
		try {
			session.dispose();
		} catch (OmaPocSdkException e) {
			logger.warn(e.getMessage());
		}

	}

	@Override
	public void cancelFailure(PocSession session, Integer reasonCode,String reasonPhrase) {
		// Status 487 is handled as a completed cancel: the session is disposed and then removed.
		// Both calls share one try, so a dispose failure skips the removal. Any other code only
		// shows error 838.
		if (reasonCode.intValue() == 487){
			// session cancelled successfully
			try {
				session.dispose();
				pocmanager.removePocSessions(session);
			} catch (PocSessionException e) {
				e.printStackTrace();
			} catch (OmaPocSdkException e) {
				e.printStackTrace();
			}
		} else {
			PocClientApi.getInstance().getGuiNotifier().notifyError(838,pocmanager.getContactsIdForSession(session).get(0));
		}
	}

	@Override
	public void cancelled(PocSession session) {
		logger.debug("cancelled");
		// Only the active-session map entry is dropped here, unlike the other handlers, which call
		// removePocSessions.
		pocmanager.removeActivePocSessions(session);
	}

	@Override
	public void cancelledByTimeout(PocSession session, User caller) {
		logger.debug("cancelledByTimeout");
		// Reuses the remote-release handling, so listeners normally see releasedByRemoteUser and
		// then cancelledByTimeout; for null or video sessions the delegate returns early and only
		// cancelledByTimeout is sent.
		releasedByRemoteUser(session, caller);
		Event ev = new Event("cancelledByTimeout", new Class[]{PocSession.class, User.class},new Object[]{session, caller});
		EventNotificationManager.getInstance().notifyAll(ev);
	}

	@Override
	public void endOfAudioSourceReached(PocSession sess) {

	}

	@Override
	public void pocSessionSetActive(PocSession session) {
		// The active, dormant and participant-count callbacks are pure rebroadcasts carrying their
		// arguments.
		Event ev = new Event("pocSessionSetActive", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);		
	}

	@Override
	public void pocSessionSetDormant(PocSession session) {
		Event ev = new Event("pocSessionSetDormant", new Class[]{PocSession.class},new Object[]{session});
		EventNotificationManager.getInstance().notifyAll(ev);		
	}

	@Override
	public void talkBurstParticipantCount(PocSession session, Integer participants) {
		Event ev = new Event("talkburstParticipantCount", new Class[]{PocSession.class, Integer.class},new Object[]{session, participants});
		EventNotificationManager.getInstance().notifyAll(ev);		
	}
	
	
	@Override
	public void talkburstLimitByLicenseReached(PocSession session, Integer limit) {		

		// The licence limit is broadcast with only the limit; the session is not forwarded.
		Event ev = new Event("licenseDispatcherUnavailableLimitReached", new Class[]{ Integer.class},new Object[]{ limit});
		EventNotificationManager.getInstance().notifyAll(ev);		
	}

	@Override
	public void videoInitiated(PocSession pocSession) {	
		Event ev = new Event("videoInitiated", new Class[]{PocSession.class},new Object[]{pocSession});
		EventNotificationManager.getInstance().notifyAll(ev);

	}

	@Override
	public void videoCalling(PocService pocService, PocSession pocSession, User sdpUser) {
		Event ev2 = new Event("videoCalling", new Class[]{PocService.class,PocSession.class,User.class},new Object[]{pocService, pocSession, sdpUser});
		EventNotificationManager.getInstance().notifyAll(ev2);		
	}

	@Override
	public void videoEnded(PocSession pocSession) {
		// The session is removed before videoEnded is broadcast; releasedByRemoteUser also calls
		// this for matching video sessions.
		pocmanager.removePocSessions(pocSession);
		Event ev = new Event("videoEnded", new Class[]{PocSession.class},new Object[]{pocSession});
		EventNotificationManager.getInstance().notifyAll(ev);		
	}

	@Override
	public void videoOrientationReceived(PocSession session, Integer orientation, Long ssrc, String sdpCryptoKey) {
		Event ev = new Event("videoOrientationReceived", new Class[]{PocSession.class, Integer.class, Long.class, String.class},new Object[]{session, orientation, ssrc, sdpCryptoKey});
		EventNotificationManager.getInstance().notifyAll(ev);
	}

	@Override
	public void emergencyUpgrade(PocSession session, String[] upgraders) {

		// Needs at least one contact id and at least one upgrader. The broadcast goes out before
		// the alert keyed by the first upgrader is recorded and shown.
		String upgradedGroupId = PocManager.getInstance().getContactsIdForSession(session).get(0);
		Event ev = new Event("emergencyEnabled", new Class[] { PocSession.class, String[].class},new Object[] { session, upgraders});
		EventNotificationManager.getInstance().notifyAll(ev);
		
		PoCEvent pocevent = PocEventFactory.createPocEventEmergencyUpgradeAlert(upgradedGroupId, upgraders[0]); 
		
		HistoryManager.getInstance().processPocEvent(pocevent);
		PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);

	}

	@Override
	public void emergencyDowngrade(PocSession session, String[] downgraders) {
		
		((ChatPocSessionOD)session).setIsCallOngoing(false);
		
		String downgradedGroupId = PocManager.getInstance().getContactsIdForSession(session).get(0);
		
		Event ev = new Event("emergencyDisabled", new Class[] { PocSession.class, String[].class},new Object[] { session, downgraders});
		EventNotificationManager.getInstance().notifyAll(ev);
		
		// Only the first downgrader is named in the alert; the full array goes out with the
		// broadcast above.
		PoCEvent pocevent = PocEventFactory.createPocEventEmergencyDowngradeAlert(downgradedGroupId, downgraders[0]); 
		
		HistoryManager.getInstance().processPocEvent(pocevent);
		PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);

	}

}
