/*
 * The abstract base for presence subscriptions. It registers with the PresenceService's
 * subscription manager under the presentity's URI and keeps the service and its SipManager for
 * subclasses. The presentity is stored as Object and can be replaced later. typePresence defaults
 * to USER, and USER and PRESENCE_LIST are the two type codes.
 */
package net.ralmevan.omasdk.omapresence;

import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.subscription.Subscription;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class PresenceSubscription extends Subscription {

    public static int USER=0;
    public static int PRESENCE_LIST=1;

    protected int typePresence = USER;

    protected static Logger logger = LogManager.getLogger(PresenceSubscription.class.getName());

    protected SipManager sipManager;
    protected PresenceService service;
    protected Object presentity;


    public PresenceSubscription(PresenceService service, User presentity) {
        super(service.getSubscriptionManager(),presentity.getUri());
        this.presentity = presentity;
    	this.service = service;
        this.sipManager = service.getSipManager();
    }

    public Object getPresentity() {
        return presentity;
    }

    public void setPresentity(Object presentity) {
        this.presentity = presentity;
    }
}
