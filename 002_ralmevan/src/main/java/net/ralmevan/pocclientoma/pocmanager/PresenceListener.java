package net.ralmevan.pocclientoma.pocmanager;

import java.util.Vector;

import net.ralmevan.omasdk.IService;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.core.publication.Publication;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapresence.BarringState;
import net.ralmevan.omasdk.omapresence.IPresenceListener;
import net.ralmevan.omasdk.omapresence.PresenceException;
import net.ralmevan.omasdk.omapresence.PresenceService;
import net.ralmevan.omasdk.omapresence.Presentity;
import net.ralmevan.omasdk.omapresence.ServicePresence;
import net.ralmevan.omasdk.omapresence.StatusService;
import net.ralmevan.omasdk.omapresence.Willingness;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocClientExceptionManager;
import net.ralmevan.pocclientoma.api.PocEventFactory;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.User;
import net.ralmevan.pocclientoma.history.HistoryManager;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Receives presence notifications for watched users and maps them onto the buddy list. A failed
 * subscription is retried once per user.
 */
public class PresenceListener implements IPresenceListener {
	private static Logger logger = LogManager.getLogger(PresenceListener.class.getName());

	private PocManager pocmanager = null;
	/**
	 * URIs that already had one retry after a failed subscription. Access is guarded by
	 * tokenResubscribe.
	 */
	private Vector<String> resubscribe = new Vector<String>();

	private static final int POC_SESSION_OPEN = 1;
	private static final int POC_SESSION_CLOSED = 2;

	private static final int POC_ALERT_OPEN = 1;
	private static final int POC_ALERT_CLOSED = 2;

	private static final int BARRING_STATE_ACTIVE = 1;
	private static final int BARRING_STATE_TERMINATED = 2;

	private static final int WILLINGNESS_OPEN = 1;
	private static final int WILLINGNESS_CLOSED = 2;

	private Object tokenResubscribe = new Object();

	public PresenceListener(PocManager pocmanager) {
		this.pocmanager = pocmanager;
	}

	/**
	 * Turns one presence notification into a single presence code (0 unknown, 1 offline, 2 dnd, 3
	 * online, or the note value) and pushes it to the user, the GUI and event listeners.
	 */
	public void notifyPresenceEvent(PresenceService ps, Presentity event) {

		Vector<?> v = event.getServices();

		// A notification without a service list is dropped and the user's presence stays
		// unchanged.
		if (v == null)
			return;
		
		if(!PocClientApi.getInstance().isLoggedIn()){
			//ignore the presence if you are not logged in
			return;
		}

		// -1 marks a service or attribute that was not present in the notification; the mapping
		// below treats it as "not sent".
		int pocSessionService = -1;
		int pocAlertService = -1;
		int barringState = -1;
		int willingness = -1;

		// If a service id repeats, the later entry overwrites the earlier one. Barring and
		// willingness are only read from the PoC-session service.
		for (int i = 0; i < v.size(); i++) {
			ServicePresence service = (ServicePresence) v.elementAt(i);
			logger.debug("notifyPresenceEvent:" + event.getPresentity().toString() + " ->" + service.getStatus());
			if (service.getServiceId().equalsIgnoreCase("org.renreno:PoC-session")) {
				if (service.getStatus() == StatusService.OPEN)
					pocSessionService = POC_SESSION_OPEN;
				else if (service.getStatus() == StatusService.CLOSE)
					pocSessionService = POC_SESSION_CLOSED;

				if (service.getBarringState() == BarringState.ACTIVE) {
					barringState = BARRING_STATE_ACTIVE;
				} else if (service.getBarringState() == BarringState.TERMINATED) {
					barringState = BARRING_STATE_TERMINATED;
				}

				if (service.getWillingness() == Willingness.OPEN) {
					willingness = WILLINGNESS_OPEN;
				} else if (service.getWillingness() == Willingness.CLOSED) {
					willingness = WILLINGNESS_CLOSED;
				}

			} else if (service.getServiceId().equalsIgnoreCase("org.renreno:PoC-alert")) {
				if (service.getStatus() == StatusService.OPEN)
					pocAlertService = POC_ALERT_OPEN;
				else if (service.getStatus() == StatusService.CLOSE)
					pocAlertService = POC_ALERT_CLOSED;
			}
		}

		logger.debug("pocSessionService=" + pocSessionService + " pocAlertService=" + pocAlertService
				+ " barringState=" + barringState + " willingness=" + willingness);

		try {
			UserUri uri = event.getPresentity().getUri();
			
			UserUriTypeType uriType = null;
			// A URI that is neither SIP nor TEL is passed on with a null type.
			if (uri.isSipURI()) {
				uriType = UserUriTypeType.SIP;
			} else if (uri.isTelURI()) {
				uriType = UserUriTypeType.TEL;
			}
			// An empty display name is passed as null, so an existing name is not replaced with
			// "".
			if (event.getPresentity().getDisplayName() != null && event.getPresentity().getDisplayName().length() > 0) {
				// if the displayName is not empty, use it when the user is created
				BuddyListManager.getInstance().addUserIfInexistant(uriType, uri.getUri(), uri.getUser(), uri.getHost(), 
						event.getPresentity().getDisplayName());
			} else {
				BuddyListManager.getInstance().addUserIfInexistant(uriType, uri.getUri(), uri.getUser(), uri.getHost(),
						null);
			}

			User user = BuddyListManager.getInstance().getUser(event.getPresentity().getUri().getUri());

			int presence = 0;

			// If the PoC-session service is missing, or its status is neither OPEN nor CLOSE,
			// presence stays 0 (unknown) unless a note overrides it.
			if (pocSessionService == POC_SESSION_CLOSED) {
				/*
				 * When no Service is available on the UE servicesPoC sessionPoC
				 * alert state CLOSED - CLOSED
				 */
				if (pocAlertService == POC_ALERT_CLOSED)
					presence = 1;// offline

				/*
				 * When this Service is blocked on the UE services PoC session
				 * CLOSEDPoC alert alert state OPEN
				 */
				else if (pocAlertService == POC_ALERT_OPEN)
					presence = 2;// dnd

				// not sent
				else if (pocAlertService == -1)
					presence = 1;// offline
			} else if (pocSessionService == POC_SESSION_OPEN) {

				/*
				 * When only PoC Alert Service is available on the UE services
				 * PoC sessionPoC alert alert state OPEN barring state
				 * TERMINATED willingness state OPEN
				 * 
				 * When only PoC Alert Service is available on the UE but is
				 * temporarily blocked by the PoC AS services PoC sessionPoC
				 * alert alert state OPEN barring state ACTIVE
				 * 
				 * When only PoC Alert Service is available on the UE and
				 * service willingness is closed temporarily by User services
				 * PoC sessionPoC alert alert state OPEN barring state
				 * TERMINATED willingness state CLOSED
				 */
				if (pocAlertService == POC_ALERT_OPEN) {
					// An explicit barring state decides the result, and willingness is only
					// consulted when barring was not sent. For example, barring TERMINATED with
					// willingness CLOSED gives 3 (online).
					if (barringState == BARRING_STATE_ACTIVE)
						presence = 2; // dnd
					if (barringState == BARRING_STATE_TERMINATED)
						presence = 3; // online
					// not sent
					if (barringState == -1) {
						// If barring and willingness were both not sent, the user is shown online.
						if (willingness == WILLINGNESS_OPEN) {
							presence = 3; // online
						} else if (willingness == WILLINGNESS_CLOSED) {
							presence = 2; // dnd
						} else
							presence = 3; // online
					}
				} else if (pocAlertService == POC_ALERT_CLOSED) {
					/*
					 * When only PoC session is available on the UE services PoC
					 * sessionPoC alert alert state CLOSED barring state
					 * TERMINATED
					 * 
					 * When this service is blocked on the UE by the PoC AS
					 * services PoC sessionPoC alert alert state CLOSED barring
					 * state ACTIVE willingness state OPEN
					 * 
					 * When only PoC Alert Service is available on the UE and
					 * service willingness is closed temporarily by User
					 * servicesPoC sessionPoC alert alert state CLOSED barring
					 * state TERMINATED willingness state CLOSED
					 */
					if (barringState == BARRING_STATE_ACTIVE)
						presence = 2; // dnd
					if (barringState == BARRING_STATE_TERMINATED)
						presence = 3; // online
					// not sent
					if (barringState == -1) {
						if (willingness == WILLINGNESS_OPEN) {
							presence = 3; // online
						} else if (willingness == WILLINGNESS_CLOSED) {
							presence = 2; // dnd
						} else
							presence = 3; // online
					}
				} else if (pocAlertService == -1) {
					/*
					 * Only PoC Session available in the UE Barring status
					 * terminated
					 */
					if (barringState == BARRING_STATE_ACTIVE)
						presence = 2; // dnd
					if (barringState == BARRING_STATE_TERMINATED)
						presence = 3; // online
					// not sent
					if (barringState == -1) {
						if (willingness == WILLINGNESS_OPEN) {
							presence = 3; // online
						} else if (willingness == WILLINGNESS_CLOSED) {
							presence = 2; // dnd
						} else
							presence = 3; // online
					}
				}
			}

			// The note replaces whatever code was computed above. The log line below treats values
			// of 5 or more as custom states.
			if (event.getNote() != null) {
				// the note overrides the computed presence status
				user.setPresence(event.getNote());
				presence = event.getNote();
			}

			logger.debug("presence for user:" + user.getId() + " set to:" + presence
					+ " (0->?;1->off;2->dnd;3->online , >=5-> custom state)");
			// This runs after the note handling so that the final value is stored, even when it is
			// the note.
			user.setPresence(presence);
			user.setIsDispatcher(event.isDispatcher());
			user.setPresenceActivated(true);

			String userId = event.getPresentity().getUri().getUri();
			// The GUI is notified directly, and registered listeners are notified by
			// reflection-style event name. Both receive the same userId and code.
			PoCEvent pocevent = PocEventFactory.createPocEventUserPresence(userId, presence);
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);

			// notify
			net.ralmevan.pocclientoma.api.notification.Event ev = new net.ralmevan.pocclientoma.api.notification.Event(
					"userPresenceChanged",

					// registered listeners should have the same method
					// signature
					new Class<?>[] { String.class, Integer.class },

					new Object[] { userId, new Integer(presence) });

			// Listeners must expose userPresenceChanged(String, Integer) to match the signature
			// declared above.
			EventNotificationManager.getInstance().notifyAll(ev);

		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}
	}

	public void subscribedToPresence(PresenceService ps, net.ralmevan.omasdk.User pocUser) {
		logger.trace("subscribedToPresence" + pocUser);
		UserUri uri = pocUser.getUri();
		// A successful subscription clears the retry mark, so the user gets one retry again after
		// a later failure.
		synchronized (tokenResubscribe) {
			if (resubscribe.contains(uri.getUri())) {
				resubscribe.remove(uri.getUri());
			}
		}
		UserUriTypeType uriType = null;
		if (uri.isSipURI()) {
			uriType = UserUriTypeType.SIP;
		} else if (uri.isTelURI()) {
			uriType = UserUriTypeType.TEL;
		}
		try {
			BuddyListManager.getInstance().addUserIfInexistant(uriType, uri.getUri(), uri.getUser(), uri.getHost(),
					pocUser.getDisplayName());

			User user = BuddyListManager.getInstance().getUser(uri.getUri());
			user.setPresenceActivated(true);

			PoCEvent event = PocEventFactory.createPocEventSubscribedToUserPresence(uri.getUri());
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);

		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
		}

	}

	/**
	 * Any unsubscription, whatever the reason or code, triggers an immediate resubscribe with no
	 * retry limit.
	 */
	public void unsubscribedFromPresence(PresenceService ps, net.ralmevan.omasdk.User pocUser, String reason, Integer errorCode) {
		logger.trace("unsubscribedFromPresence " + pocUser + "," + reason + " :" + errorCode);
		UserUri pocUri = pocUser.getUri();
		String id = pocUri.getUri();
		try {
			logger.warn("received timeout notification for user " + pocUser + ", trying to re-subscribe again...");
			ps.subscribe(pocUser);
		} catch (PresenceException e) {
			e.printStackTrace();
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
		}

	}

	public void subscribeTimeout(PresenceService ps, net.ralmevan.omasdk.User pocUser) {

	}

	public void unsubscribeFromPresenceFailed(PresenceService ps, net.ralmevan.omasdk.User user, Integer statusCode,
			String reasonPhrase) {

	}

	public void unsubscribeTimeout(PresenceService ps, net.ralmevan.omasdk.User pocUser) {

	}

	public void exception(IService ps, OmaPocSdkException exception) {

		PocClientExceptionManager.processException(exception);
	}

	/**
	 * A network error on the presence service forces a logoff of the whole client before the
	 * exception is reported.
	 */
	public void networkException(IService ps, NetworkOmaSdkException exception) {

		logger.info("--------------------------------------------------");
		logger.info("PresenceListener network exception - force logoff");
		logger.info("--------------------------------------------------");

		System.err.println("newForceLogoff: PresenceListener -> NetworkException");
		logger.error("newForceLogoff: PresenceListener -> NetworkException");
		
		PocClientApi.getInstance().newForceLogoff(false, true);
		PocClientExceptionManager.processException(exception, false);
	}

	/**
	 * Allows one retry per user until a successful subscription clears the mark. The second and
	 * later failures are only logged.
	 */
	public void subscribeToPresenceFailed(PresenceService ps, net.ralmevan.omasdk.User pocUser, Integer statusCode, String reasonPhrase) {

		logger.trace("subscribeToPresenceFailed:" + statusCode + " for " + pocUser);
		// If it is the first failure for this user, wait five seconds and resubscribe. Else, give up.
		synchronized (tokenResubscribe) {
			// The 5 s wait lets go of tokenResubscribe, so other failures and successful
			// subscriptions are handled meanwhile.
			try {
				String id = pocUser.getUri().getUri();
				if (!resubscribe.contains(id)) {
					try {
						logger.trace("subscribeToPresenceFailed: The first time for this user");
						// The mark is added before waiting and resubscribing, so a failure of this
						// retry, or one arriving meanwhile, takes the give-up branch.
						resubscribe.add(id);
						tokenResubscribe.wait(5000);
						logger.trace("subscribeToPresenceFailed:creating a new subsciption");

						PocClientApi.getInstance().subscribeToPresence(pocUser.getUri().getUri());
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				} else {
					logger.trace("subscribeToPresenceFailed: Not the first time for this user");
				}

			} catch (PocManagerException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void notifyPresencePublicationError(PresenceService service, Publication sipPublication,
			Integer respCodeBadEvent, String badEventReason) {
		
		// Publication errors and timeouts both show the same GUI error code, 941.
		PocClientApi.getInstance().getGuiNotifier().notifyError(941, null);
	}

	@Override
	public void notifyPresencePublicationEvent(PresenceService service, Publication sipPublication, Integer wpTypePublication) {
		// Publication type 0 reports the presence indicator as "no" and type 1 as "yes". The event
		// is recorded in history before the GUI is told.
		if(wpTypePublication == 0){
			//notify the gui
			
			try {
				PoCEvent event = PocEventFactory.createPresenceIndicatorModeUpdated(pocmanager.getSipService().getLocalUser().getUri().getUri(), "no");
				HistoryManager.getInstance().processPocEvent(event);
				
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);
			} catch (Exception e){
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		} else if(wpTypePublication == 1){
			try {
				PoCEvent event = PocEventFactory.createPresenceIndicatorModeUpdated(pocmanager.getSipService().getLocalUser().getUri().getUri(), "yes");
				HistoryManager.getInstance().processPocEvent(event);
				
				PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(event);
			} catch (Exception e){
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		} else {
			//other publication events: do nothing
		}
	}

	@Override
	public void notifyPresencePublicationTimeout(PresenceService service, Publication sipPublication) {
		
		PocClientApi.getInstance().getGuiNotifier().notifyError(941, null);

	}
}
