package net.ralmevan.omasdk.omapoc.conference;

import net.ralmevan.omasdk.omapoc.PocSession;

/**
 * This interface is used to listen to the conference state event package (RFC 4575) of a PoC
 * session.
 */
public interface IConferenceListener {

    /**
     * A participant of the session joined, left or changed its status.
     * @param session The PoC session.
     * @param event The participant and its status.
     */
    void participantEvent(PocSession session, ConferenceParticipantEvent event);

    /**
     * The subscription to the conference state event package has been activated.
     * @param session The PoC session.
     */
    void subscribedToConference(PocSession session);

    /**
     * An error response was received for the conference SUBSCRIBE.
     * @param session The PoC session.
     * @param statusCode the status code as defined in the SIP RFC.
     * @param reasonPhrase the phrase associated to the status code.
     */
    void subscribeToConferenceError(PocSession session, Integer statusCode, String reasonPhrase);

    /**
     * The subscription to the conference state event package has been terminated.
     * @param session The PoC session.
     */
    void unsubscribedFromConference(PocSession session);

    /**
     * An error response was received for the conference un-SUBSCRIBE.
     * @param session The PoC session.
     * @param statusCode the status code as defined in the SIP RFC.
     * @param reasonPhrase the phrase associated to the status code.
     */
    void unsubscribeFromConferenceError(PocSession session, Integer statusCode, String reasonPhrase);
}
