package net.ralmevan.omasdk.omapoc.conference;

import net.ralmevan.omasdk.User;

/**
 * A participant of a conference and its status, as received in a conference-info NOTIFY.
 */
public class ConferenceParticipantEvent {

    private final User user;
    private final Status status;

    public ConferenceParticipantEvent(User user, Status status) {
        this.user = user;
        this.status = status;
    }

    public User getUser() {
        return user;
    }

    public Status getStatus() {
        return status;
    }

    public String toString() {
        return user + " " + status;
    }
}
