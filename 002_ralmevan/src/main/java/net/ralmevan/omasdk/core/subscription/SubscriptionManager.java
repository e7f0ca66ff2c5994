/*
 * Keeps one SIP subscription per URI for a single event package and schedules their refreshes on a
 * private timer. Because it attaches itself as a module to the SipService, each incoming event is
 * offered to the stored subscriptions in turn. initialize must run before scheduleSubscription,
 * since it creates the timer. dispose cancels the timer, detaches the module and drops every
 * entry, and reset runs dispose then initialize. Subscriptions add and remove themselves through
 * the package-private register and unregister methods, which key them by their own URI.
 */
package net.ralmevan.omasdk.core.subscription;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import javax.sip.address.URI;

import net.ralmevan.omasdk.IEventBusModule;
import net.ralmevan.omasdk.IManager;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.core.SipMessageFactory;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;

public class SubscriptionManager implements IManager, IEventBusModule {

    /**
     * Each constant holds the Event package name and the Accept header value; only
     * CONFERENCE_STATE also sets feature tags and an Accept-Contact value, the others leave both
     * null.
     */
    public enum EventPackageType {
        REGISTRATIONS("reg", "application/reginfo+xml", null, null), 
        PRESENCE("presence", "application/pidf+xml", null, null),
        CONFERENCE_STATE("conference", "application/conference-info+xml", 
        		new String[]{"+g.poc.talkburst"}, "*;+g.poc.talkburst;require;explicit");

        private final String name;
        private final String acceptHeaderValue;
        private final String[] featureTags;
        private final String acceptContactHeaderValue;

        EventPackageType(String name, String acceptHeaderValue, String[] featureTags, String acceptContactHeaderValue) {
            this.name = name;
            this.acceptHeaderValue = acceptHeaderValue;
            this.acceptContactHeaderValue = acceptContactHeaderValue;
            if (featureTags != null) {
                // The array is cloned, so later changes to the caller's array do not reach the
                // constant.
                this.featureTags = featureTags.clone();
            } else {
                this.featureTags = null;
            }
        }

        public String getName() {
            return name;
        }

        public String getAcceptHeaderValue() {
            return acceptHeaderValue;
        }

        public String[] getFeatureTags() {
            return featureTags;
        }

        public String getAcceptContactHeaderValue() {
            return acceptContactHeaderValue;
        }

    }
    private SipService service;
    /**
     * Keyed by subscription URI, so a second subscription with the same URI replaces the first;
     * Hashtable throws on a null key or value.
     */
    private Hashtable<URI, Subscription> subscriptions;
    private EventPackageType eventPackage;
    private Timer timer;
    private boolean initialized;

    public SubscriptionManager(SipService service, EventPackageType eventPackage) {
        this.service = service;
        this.subscriptions = new Hashtable<>();
        this.eventPackage = eventPackage;
        this.initialized=false;
    }

    @Override
    public synchronized void initialize() throws OmaSdkException {
        service.attachModule(this);
        // A new Timer is built on every initialize because a cancelled Timer cannot take new
        // tasks, and reset depends on this after dispose cancels the old one.
        timer = new Timer("obravo - Timer for "+SubscriptionManager.class.getSimpleName() + " " + eventPackage.getName());
        initialized=true;
    }

    @Override
    public synchronized void dispose() throws OmaSdkException {
        // The null check lets dispose run before initialize or twice in a row without failing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        service.detachModule(this);
        this.subscriptions.clear();
        initialized=false;
    }

    @Override
    public void reset() throws OmaSdkException {
        dispose();
        initialize();
    }

    @Override
    public String getModuleName() {
        return getClass().toString();
    }

    @Override
    public int getPriority() {
        return DEFAULT_PRIORITY;
    }

    @Override
    public boolean processEvent(EventObject event) {
        // Process the subscription notify events
    	Enumeration<Subscription> enume = this.getSubscriptions();
        // The first subscription that returns true claims the event and the loop stops; false
        // means no stored subscription handled it.
        while(enume.hasMoreElements()){
        	Subscription sub=enume.nextElement();
            if(sub.processEvent(event)){
            	return true; 
            }

        }        
        return false;
    }

    /**
     * Returns the registered subscriptions
     */
    public Enumeration<Subscription> getSubscriptions() {
        return this.subscriptions.elements();
    }

    void registerSubscription(Subscription s) {
        // Called by a subscription to add itself under its URI.
        subscriptions.put(s.getUri(), s);

    }

    void unregisterSubscription(Subscription s) {
        subscriptions.remove(s.getUri());
    }

    public Subscription findSubscription(URI uri) {
        return subscriptions.get(uri);
    }

    public void removeSubscription(URI uri) {
        this.subscriptions.remove(uri);
    }

    SipMessageFactory getSipMessageFactory() {
        return service.getSipMessageFactory();
    }

    public SipService getSipService() {
        return service;
    }

    public EventPackageType getEventPackageType() {
        return this.eventPackage;
    }

    /**
     * Schedules a single, non-repeating refresh after delay milliseconds; the timer is null before
     * initialize and after dispose, so calling then throws.
     */
    public void scheduleSubscription(final Subscription subscription, long delay) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    subscription.refreshSubscribe();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        this.timer.schedule(timerTask, delay);
    }

    /**
     * Clear all subscriptions. Active subscriptions are unsubscribed
     * before the collection is cleared.
     */
    public void flushSubscriptions() throws OmaPocSdkException,
            NetworkOmaSdkException {

            Enumeration<Subscription> enume = this.getSubscriptions();
            while(enume.hasMoreElements()){
            	Subscription sub=enume.nextElement();
        		 // Only ACTIVE subscriptions send an unsubscribe; one failure is printed and the
        		 // loop goes on to the rest.
        		 if (sub.getState() == Subscription.State.ACTIVE) {
        	            try {
        	                sub.unsubscribe(this.getSipService().getSipManager().getServiceRoute());
        	            } catch (Exception e) {
        	                System.err.println("SubscriptionManager.flushSubscription:" + e);
        	            }
        	        }
            	
            }
        	// The map is cleared whether or not the unsubscribes succeeded.
        	this.subscriptions.clear();

    }

    Timer getTimer() {
        return timer;
    }

	/**
	 * True after initialize and false again after dispose.
	 */
	public boolean isInitialized() {
		return initialized;
	}
    
    
}
