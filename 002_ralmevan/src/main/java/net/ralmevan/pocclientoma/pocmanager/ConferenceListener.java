/*
 * Turns conference participant events from the SDK into group presence updates. For sessions of
 * type 8, only the GUI receives the presence event. For other sessions, the participant is added
 * to the buddy list if unknown and recorded in the group. The event then goes to history, the GUI
 * and the generic event listeners. Subscription callbacks are only logged, and the two error
 * callbacks send fixed error codes to the GUI.
 */
package net.ralmevan.pocclientoma.pocmanager;

import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.conference.ConferenceParticipantEvent;
import net.ralmevan.omasdk.omapoc.conference.IConferenceListener;
import net.ralmevan.omasdk.omapoc.conference.Status;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocEventFactory;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.IGroup;
import net.ralmevan.pocclientoma.contacts.User;
import net.ralmevan.pocclientoma.history.HistoryManager;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConferenceListener implements IConferenceListener {

    private static Logger logger = LogManager.getLogger(ConferenceListener.class.getName());

    /**
     * The manager argument is not kept; all state is reached through singletons.
     */
    public ConferenceListener(PocManager manager) {
    }

    @Override
    public void participantEvent(PocSession session,
            ConferenceParticipantEvent event) {

        logger.trace("participantEvent");
        UserUri uri = event.getUser().getUri();
        String userId = event.getUser().getUri().getUri();
        String groupId = session.getPocGroup().getUri().getUri();
        // This value is replaced below, after the user has been added to the buddy list when
        // missing.
        User user = BuddyListManager.getInstance().getUser(userId);

        Status status = event.getStatus();
        // Presence code is 3 for CONNECTED, 1 for DISCONNECTED and 0 for any other status.
        int presenceStatus = 0;

        if (status.equals(Status.CONNECTED)) { // online
            presenceStatus = 3;
        } else if (status.equals(Status.DISCONNECTED)) {
            presenceStatus = 1;
        }

        // Stays null for a URI that is neither SIP nor TEL, and that null is passed on to
        // addUserIfInexistant.
        UserUriTypeType uriType = null;
        if (uri.isSipURI()) {
            uriType = UserUriTypeType.SIP;
        } else if (uri.isTelURI()) {
            uriType = UserUriTypeType.TEL;
        }

        if (session.getPocSessionType() == 8) {
            // for this session type only the GUI is notified
            PoCEvent e = PocEventFactory.createPocEventGroupPresence(groupId, userId, presenceStatus);
            PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(e);
            return;
        }

        try {
            // Creates a buddy-list entry from the URI parts and display name only when the user is
            // not already known.
            BuddyListManager.getInstance().addUserIfInexistant(uriType, uri.getUri(), uri.getUser(), uri.getHost(),
                    event.getUser().getDisplayName());

            user = BuddyListManager.getInstance().getUser(userId);

            logger.trace("notifyPresenceEvent for group " + groupId + "/" + userId + " status:" + status);

            IGroup group = BuddyListManager.getInstance().getGroup(groupId);
            // Marks the group as receiving presence before the participant and its presence code
            // are recorded.
            group.setPresenceActivated(true);
            group.addParticipant(user, presenceStatus, event.getUser().getDisplayName());

            PoCEvent e = PocEventFactory.createPocEventGroupPresence(groupId, userId, presenceStatus);
            HistoryManager.getInstance().processPocEvent(e);
            PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(e);

            // Generic listeners receive the raw session and SDK event, described by their
            // parameter types.
            Event ev = new Event("participantEvent", new Class[]{PocSession.class, ConferenceParticipantEvent.class}, new Object[]{session, event});
            EventNotificationManager.getInstance().notifyAll(ev);

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());

            // Any failure during the update is reported to the GUI as error 824, together with the
            // participant URI.
            PocClientApi.getInstance().getGuiNotifier().notifyError(824, e.getMessage(), event.getUser().getUri().getUri());
        }

    }

    @Override
    public void subscribedToConference(PocSession session) {
        logger.trace("subscribeToConference");
    }

    @Override
    public void subscribeToConferenceError(PocSession session, Integer statusCode,
            String reasonPhrase) {
        logger.trace("subscribeToConferenceError");
        // A failed conference subscription is reported to the GUI as error 990, without the status
        // code or reason.
        PocClientApi.getInstance().getGuiNotifier().notifyError(990, null);
    }

    @Override
    public void unsubscribedFromConference(PocSession session) {
        logger.trace("unsubscribeFromConference");
    }

    @Override
    public void unsubscribeFromConferenceError(PocSession subscriber,
            Integer statusCode, String reasonPhrase) {
        logger.trace("unsubscribeFromConferenceError");
        // A failed unsubscription is reported as error 991.
        PocClientApi.getInstance().getGuiNotifier().notifyError(991, null);
    }

}
