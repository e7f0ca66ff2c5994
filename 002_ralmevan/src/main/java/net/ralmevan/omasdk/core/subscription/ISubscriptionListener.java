package net.ralmevan.omasdk.core.subscription;

/**
 * This interface is used to listen to events sent by a generic subscription.
 */
public interface ISubscriptionListener {


    /**
     * The subscription has been activated.
     * @param subscription The Subscription that received the activation. 
     */
    void activated(Subscription subscription);
    
    /**
     * The subscription has been terminated.
     * @param subscription The subscription itself.
     * @param reasonCode the reason code of the Subscription-State header.
     * @param retryAfter the retry-after value of the Subscription-State header.
     */
    void terminated(Subscription subscription, String reasonCode, Integer retryAfter);
    
    /**
     * An error occured while waiting for a response from a
     * SUBSCRIBE message.
     * @param subscription The subscription that received the event. 
     * @param statusCode the status code as definded in the SIP RFC.
     * @param reasonPhrase the phrase associate to the stats code
     */
    void subscribeError(Subscription subscription, Integer statusCode, String reasonPhrase);

    /**
     * A SUBSCRIBE request timed out.
     * @param subscription The subscription that received the event.
     */
    void subscribeTimeout(Subscription subscription);
    
    /**
     * An error occured while waiting for a response from an unsubscribe
     * subscription.
     * @param subscription The subscription that received the event. 
     * @param statusCode the status code as definded in the SIP RFC.
     * @param reasonPhrase the phrase associate to the stats code
     */
    void unsubscribeError(Subscription subscription, Integer statusCode, String reasonPhrase);
    
    /**
     * An error occured while waiting for a notify from
     * SUBSCRIBE / un_SUBSCRIBE message.
     * @param subscription The subscription that received the event. 
     * @param statusCode the status code as definded in the SIP RFC.
     * @param reasonPhrase the phrase associate to the stats code
     */
    void unsubscribeTimeout(Subscription subscription, Integer statusCode, String reasonPhrase);

    

}
