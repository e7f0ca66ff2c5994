package net.ralmevan.omasdk.core.subscription;

import gov.nist.javax.sip.header.RecordRouteList;
import gov.nist.javax.sip.message.SIPRequest;
import gov.nist.javax.sip.message.SIPResponse;

import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.TimerTask;

import javax.sip.ClientTransaction;
import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
import javax.sip.SipProvider;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionUnavailableException;
import javax.sip.address.Address;
import javax.sip.address.URI;
import javax.sip.header.CSeqHeader;
import javax.sip.header.ProxyAuthenticateHeader;
import javax.sip.header.ProxyAuthorizationHeader;
import javax.sip.header.SubscriptionStateHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.ISipServiceListener;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipMessageFactory;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class encapsulates the notion of subscription. A subscription contains information relative to the subscription duration, checks if
 * messages match the subscription, processes SIP messages (e.g. NOTIFY) for that subscription, etc.
 */
public abstract class Subscription {

    public enum ReasonCode {
        DEACTIVATED("deactivated"),
        PROBATION("probation"),
        REJECTED("rejected"),
        TIMEOUT("timeout"),
        GIVEUP("giveup"),
        NORESOURCE("noresource");
        
        private final String reason;
        
        ReasonCode(String reason ) {
            this.reason = reason;
        }
        
        /**
         * Useful when printing stuff.
         */
        public String toString() {
           return reason;
        }
    }
    /**
     * Describe the state of a subscription.
     */
    public enum State {
        /** Subscription has been created but not yet activated */
        PENDING,
        
        /** Subscription is active */
        ACTIVE,
        
        /** Subscription is not active */
        TERMINATED;
        
        /**
         * Useful when printing stuff.
         */
        public String toString() {
            if (this == ACTIVE) {
                return "ACTIVE";
            } else if (this == TERMINATED) {
                return "TERMINATED";
            } else { 
                return "PENDING";
            }
        }
    }


    protected static Logger logger = LogManager.getLogger(Subscription.class.getName());
    
    /** Subscription manager */
    protected SubscriptionManager mgr;

    /** Associated dialog */
    protected Dialog sipDialog;

    /**
     * <p>
     * Contains the destination of refresh requests. It is taken from the Contact header when getting OK from the server
     * and updated from each active NOTIFY.
     * </p>
     * This parameter must be maintained (via NOTIFY or forced (200 OK)
     */
    protected String remoteContact_dialog;

    /**
     * <p>
     * When getting a <code>200</code> OK response from the <code>SUBSCRIBE</code> request, the RecordRoute list is stored here. It is used when sending
     * subsequent requests pertaining to the subscription: refresh requests and un_SUBSCRIBE.
     * </p>
     * <p>
     * Each time we Notify, Record-Route are updated from the NOTIFY received header.
     * </p>
     * This parameter must be maintained (via NOTIFY or forced (200 OK)
     */
    protected RecordRouteList recordRouteList;

    /** Subscription URI */
    protected URI uri;

    /**
     * Subscription expiration time in seconds, as negociated with the SIP server. Can be either the requested expiration time if the server accepted it, or the
     * expiration time returned by the server if it did not accept our initial requested expiration time.
     */
    protected int expires;

    /**
     * Previous subscription expiration time in seconds. Used when negociating expiration time with the server to be able to find out which refresh times have
     * already been used. Initialized at startup at the maximum value of an integer.
     */
    protected static int expiresPrevious = Integer.MAX_VALUE;

    /**
     * true when a Notify has been processed, it is reset at a new subscription
     */
    boolean isNotifyProcessed = false;

    /** Subscription current state */
    private Subscription.State state;

    /**
     * Tells the time when the subscription should be refreshed or renewed, regardless of whether a rebuild of the subscription itself is necessary (if it is
     * not necessary, a simple refresh is performed instead). Value is transmitted as a timestamp (as returned by System.currentTimeMillis()).
     */
    long scheduledRefreshTime;

    /** Refresh timer task */
    TimerTask refreshTimerTask;

    /** Tag returned in the subscribe response */
    private String subscriptionTag;

    /**
     * Creates a new instance of Subscription
     * @param subscriptionManager The SubscriptionManager instance.
     * @param uri the URI for the subscription
     */
    protected Subscription(SubscriptionManager subscriptionManager, URI uri) {
        this.mgr = subscriptionManager;
        this.uri = uri;

        this.state = Subscription.State.TERMINATED;
    }

    /**
     * Compares an incoming NOTIFY message with a subscription.
     * 
     * @param req
     *            the NOTIFY message.
     * @return true if NOTIFY is matching.
     */
    @SuppressWarnings("rawtypes")
    boolean matchSubscription(SIPRequest req) {
        if (!req.getMethod().equals(Request.NOTIFY)) {
            return false;
        }
        
        if ((getSipDialog() != null) && getSipDialog().getCallId().getCallId().equalsIgnoreCase(req.getCallId().getCallId())) {// Dialog exists 
            logger.info("***Presence--> Subscription Incoming NOTIFY (Call-ID=" + req.getCallId().getCallId() + ") is matching subscription " + uri
                    + " , For req: " + req.toString());
           
            return true;

        }
            return false;
    }

    /**
     * Compares a subscription RESPONSE message with a subscription.
     * 
     * @param resp
     *            the RESPONSE message.
     * @return true if RESPONSE is matching.
     */
    @SuppressWarnings("rawtypes")
    boolean matchSubscription(SIPResponse resp) {
        if (!resp.getCSeq().getMethod().equals(Request.SUBSCRIBE)) {
            return false;
        }
        
        /* find a matching subscription */
        if ((getSipDialog() != null) && getSipDialog().getCallId().getCallId().equalsIgnoreCase(resp.getCallId().getCallId())) {
            return true;
        }

        return false;
    }

    /**
     * Processes a NOTIFY coming from the network.
     * 
     * @param event
     *            the request event.
     */
    @SuppressWarnings("unchecked")
    synchronized void processNotify(RequestEvent event) {
        SIPRequest req = (SIPRequest) event.getRequest();
        SipProvider sipProvider = (SipProvider) event.getSource();
        
        logger.info("***Presence--> Subscription processNotify req: " + req.toString());

        /* Respond with an 200 OK */
        try {
            ServerTransaction serverTransaction = event.getServerTransaction();

            if (serverTransaction == null) {
                serverTransaction = sipProvider.getNewServerTransaction(req);
            }

            Response resp = mgr.getSipMessageFactory().createNotifyOk(getSipDialog(), req);

            serverTransaction.sendResponse(resp);
        } catch (Exception e) {
            logger.error("An unexpected error occured while responding to an incoming SIP NOTIFY! See TRACE debug for details.");
            logger.trace("An unexpected error occured while responding to the following SIP NOTIFY:\n" + req.toString());
        }

        /* Update record-route */
        if ((recordRouteList != null) && (req.getRecordRouteHeaders() != null)) {
            logger.debug("[IMS] Updated record routes");
            recordRouteList = req.getRecordRouteHeaders();
        }

        // The Subscription-State header is used below without a null check, so a NOTIFY lacking it
        // throws after the 200 OK has already been sent.
        SubscriptionStateHeader subscriptionStateHdr = (SubscriptionStateHeader) req.getHeader(SubscriptionStateHeader.NAME);

        /* processing active subscription */
        int expiresValue = subscriptionStateHdr.getExpires();
        String stateValue = subscriptionStateHdr.getState();
        
        String callId = "";
        if (req.getCallId() != null) {
            callId = req.getCallId().getCallId();
        }
        logger.trace("Notify received: expiresValue = " + expiresValue + ", expiresPrevious = " + expiresPrevious + ", callId = " + callId + ", user URI = "
                + getUri().toString());

        // Never use a longer expiration than the one granted in the last success response
        if (expiresValue > expiresPrevious) {
            // For example, a NOTIFY granting 7200 after a response granting 3600 is cut to 3600.
            expiresValue = expiresPrevious;
        }
        // The inner expiresValue check is always true here, because the outer condition already
        // requires it.
        if ("active".equalsIgnoreCase(stateValue) && expiresValue > 0) {
            if (expiresValue > 0) {
                // We keep in memory the contact_dialog and subscription expiration time send back by the
                // server and to be used
                expires = expiresValue;
                remoteContact_dialog = req.getContactHeader().getValue();
            }
            /*
             * Schedule refresh of the subscription
             */
            if (refreshTimerTask == null) {
                refreshTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            refreshSubscribe();
                            // The task clears its own field only after refreshSubscribe returns;
                            // if the refresh throws, the field keeps pointing at this finished
                            // task.
                            refreshTimerTask = null; // Timer task is now in the past
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                };

                // Cancelled tasks stay in the Timer queue until a purge, so purging before each
                // schedule keeps the queue from growing.
                mgr.getTimer().purge(); // Clean cancelled tasks from the timer
                // Refresh fires at half the negotiated expiry: for expires = 3600 the delay is 1
                // 800 000 ms. The product is int arithmetic, so it overflows once expires exceeds
                // about 2 147 483 seconds.
                mgr.getTimer().schedule(refreshTimerTask, (expires * 1000) / 2);
                logger.info("Subscription re-scheduled, expires:" + expires + ", uri:" + uri);
            } else {
                // An existing refresh is cancelled and replaced, so each active NOTIFY pushes the
                // refresh back to half of the latest expiry.
                refreshTimerTask.cancel();

                refreshTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            refreshSubscribe();
                            refreshTimerTask = null; // Timer task is now in the past
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                };

                mgr.getTimer().purge(); // Clean cancelled tasks from the timer
                mgr.getTimer().schedule(refreshTimerTask, (expires * 1000) / 2);
                logger.info("Subscription re-scheduled (2), expires:" + expires + ", uri:" + uri);
            }

            // subscriptionActivated fires only on the first active NOTIFY; later ones only update
            // the expiry and content.
            if (state != State.ACTIVE) { // Notify subscription activation
                state = State.ACTIVE;
                subscriptionActivated();
            }

            String content = "";
            if (req.getRawContent() != null) {
                content = new String(req.getRawContent());
            }
            processContent(content);
        } else if ("terminated".equalsIgnoreCase(subscriptionStateHdr.getState()) || (subscriptionStateHdr.getExpires() == 0)) {
            state = State.TERMINATED;
            setSipDialog(null);
            remoteContact_dialog = null;

            // Parse optional reasonCode and retryAfter fields
            String reasonCode = subscriptionStateHdr.getReasonCode();
            Integer retryAfter = new Integer(subscriptionStateHdr.getRetryAfter());

            mgr.unregisterSubscription(this);
            // subscriptionTerminated is not called when expires is 0, so an unsubscribe
            // acknowledged by NOTIFY ends without that callback.
            if (subscriptionStateHdr.getExpires() != 0) {
                subscriptionTerminated(reasonCode, retryAfter);
            }
        }

        // This flag is set even for NOTIFYs that matched neither branch; processTimeoutEvent then
        // ignores a timeout.
        this.isNotifyProcessed = true;
    }

    /**
     * Processes a RESPONSE to SUBSCRIBE MESSAGE OK received from the network.
     * 
     * @param event
     *            the Response Event
     */
    synchronized void processSubscribeOk(ResponseEvent event) {
        SIPResponse resp = (SIPResponse) event.getResponse();
        
        /*
         * Must save the Contact given here, for future refresh transactions (will be the destination of the refresh request).
         */
        remoteContact_dialog = resp.getContactHeader().getValue();

        /*
         * Save the tag given by the server in the 'To' header.
         */
        ToHeader toHdr = (ToHeader) resp.getHeader(ToHeader.NAME);
        if (toHdr.getTag() != null) {
            subscriptionTag = toHdr.getTag();
        }

        expires = resp.getExpires().getExpires();
        /* keep the expiration time sent in this success response */
        expiresPrevious = expires;

        /*
         * Update Record Route list.
         */
        recordRouteList = resp.getRecordRouteHeaders();
        logger.trace("Received OK with time expires = " + expires + ", callId = " + resp.getCallId());
    }

    /**
     * Processes SUBSCRIBE MESSAGE RESPONSE ACCEPTED (202) received from the network.
     * 
     * @param event
     *            the Response Event
     */
    synchronized void processSubscribeAccepted(ResponseEvent event) {
        logger.debug("processSubscribeAccepted: treat accepted response as a 200 OK");
        processSubscribeOk(event);
    }

    /**
     * This method processes incoming authentication (407) responses, and generates a corresponding authentication response.
     * 
     * @param event
     *            the authentication request event;
     */
    @SuppressWarnings("unchecked")
    synchronized void processSubscribe407(ResponseEvent event) {
        SIPResponse resp = (SIPResponse) event.getResponse();
        // Credentials the proxy has already refused are not sent again unless its nonce was stale.
        if (SipService.credentialsRefused(event)) {
            processSubscribeError(event);
            return;
        }
        if (resp.getStatusCode() == 407) {
            // Set the request
            Request req = (Request) event.getClientTransaction().getRequest().clone();

            SipMessageFactory sipMsgFactory = mgr.getSipMessageFactory();
            SipService sipService = mgr.getSipService();

            try {
                // Set the next sequence number
                CSeqHeader cSeqHdr = (CSeqHeader) req.getHeader(CSeqHeader.NAME);
                // The clone keeps the old CSeq; the dialog's local sequence number is used for the
                // retried request.
                cSeqHdr.setSeqNumber(event.getDialog().getLocalSeqNumber());
                req.setHeader(cSeqHdr);

                // Set the branch identifier
                ViaHeader viaHdr = (ViaHeader) req.getHeader(ViaHeader.NAME);

                // A new branch makes the retry a separate transaction rather than a duplicate of
                // the one that was challenged.
                viaHdr.setBranch(SipMessageFactory.createNewBranch());
                req.setHeader(viaHdr);

                ProxyAuthenticateHeader authenticateHeader = (ProxyAuthenticateHeader) resp.getHeader(ProxyAuthenticateHeader.NAME);

                String authResponse = sipMsgFactory.generateAuthResponse(req.getMethod(), req.getRequestURI().toString(), authenticateHeader.getRealm(),
                        authenticateHeader.getNonce(), authenticateHeader.getQop(), sipService.getNonceCount(), authenticateHeader.getOpaque(), null);
                sipService.incNonceCount();

                ProxyAuthorizationHeader authHeader = sipService.getSipManager().getHeaderFactory().createProxyAuthorizationHeader(authResponse);
                // Any earlier credentials are removed so the request carries only one
                // Proxy-Authorization header.
                if (req.getHeader(ProxyAuthorizationHeader.NAME) != null) {
                    req.removeHeader(ProxyAuthorizationHeader.NAME);
                }
                req.addHeader(authHeader);

                // Create ClientTranaction
                ClientTransaction clientTransaction = sipService.getSipManager().getSipProvider().getNewClientTransaction(req);
                getSipDialog().sendRequest(clientTransaction);
            } catch (InvalidArgumentException e) {
                String errorMessage = "An error occured while creating a SIP message!";
                logger.error(errorMessage);

                for (Enumeration<ISipServiceListener> enume = sipService.getListeners(); enume.hasMoreElements();) {
                    sipService.getNotifier().notify(
                            new Notification(enume.nextElement(), "exception", new Class[] { SipService.class, OmaSdkException.class }, new Object[] {
                                    this, new OmaSdkException(errorMessage, e) }));
                }
                return;
            } catch (ParseException e) {
                String errorMessage = "An error occured while creating a SIP message!";
                logger.error(errorMessage);

                for (Enumeration<ISipServiceListener> enume = sipService.getListeners(); enume.hasMoreElements();) {
                    sipService.getNotifier().notify(
                            new Notification(enume.nextElement(), "exception", new Class[] { SipService.class, OmaSdkException.class }, new Object[] {
                                    this, new OmaSdkException(errorMessage, e) }));
                }
                return;
            } catch (TransactionUnavailableException e) {
                String errorMessage = "An error occured while creating a SIP message transaction!";
                logger.error(errorMessage);

                for (Enumeration<ISipServiceListener> enume = sipService.getListeners(); enume.hasMoreElements();) {
                    sipService.getNotifier().notify(
                            new Notification(enume.nextElement(), "exception", new Class[] { SipService.class, OmaSdkException.class }, new Object[] {
                                    this, new OmaSdkException(errorMessage, e) }));
                }
                return;
            } catch (SipException e) {
                String errorMessage = "An error occured while sending a SIP SUBSCRIBE message!";
                logger.error(errorMessage);

                for (Enumeration<ISipServiceListener> enume = sipService.getListeners(); enume.hasMoreElements();) {
                    sipService.getNotifier().notify(
                            new Notification(enume.nextElement(), "networkException", new Class[] { SipService.class, NetworkOmaSdkException.class },
                                    new Object[] { this, new NetworkOmaSdkException(errorMessage, e) }));
                }
                return;
            }
        }
    }

    /**
     * Processes an error response to a SUBSCRIBE or unsubscribe request received from the network.
     * 
     * @param event
     *            the Response Event
     */
    synchronized void processSubscribeError(ResponseEvent event) {
        SIPResponse resp = (SIPResponse) event.getResponse();
        Integer statusCode = new Integer(resp.getStatusCode());
        String reasonPhrase = resp.getReasonPhrase();
        SIPRequest req = (SIPRequest)event.getClientTransaction().getRequest();
        int reqExpires = req.getExpires().getExpires();

        String callId = "";

        if (resp.getCallId() != null) {
            callId = resp.getCallId().getCallId();
        }
        logger.debug("received subscription error [" + statusCode + "/" + reasonPhrase + "], expires=" + reqExpires + ", Call-ID=" + callId); 

        // A SUBSCRIBE with expires above 0 that is rejected tears the subscription down; for an
        // unsubscribe only the error callback runs, and the state is left unchanged.
        if (reqExpires > 0) {
            /* do not wait more */
            state = State.TERMINATED;
            setSipDialog(null);
            remoteContact_dialog = null;

            mgr.unregisterSubscription(this);

            subscribeError(statusCode, reasonPhrase);

        } else if (reqExpires == 0) {
            /* do not wait more no matter the response */
            unsubscribeError(statusCode, reasonPhrase);
        }
    }

    /**
     * Processes a CSeq Transaction timeout.
     * 
     * @param event
     *            the timeout event.
     */
    @SuppressWarnings("unchecked")
    synchronized void processTimeoutEvent(TimeoutEvent event) {
        /*
         * if we already received NOTIFY without subscription-state:terminated we need to ignore also this TIMEOUT
         */
        if (isNotifyProcessed)
            return;
        // Subscription removal

        SIPRequest req = (SIPRequest) event.getClientTransaction().getRequest();
        // A request without an Expires header is treated as a subscribe, not an unsubscribe.
        int reqExpires = SipManager.SUBSCRIBE_EXPIRES_VALUE;
        if (req.getExpires() != null) {
            reqExpires = req.getExpires().getExpires();
        }

        String callId = "";
        if (req.getCallId() != null) {
            callId = req.getCallId().getCallId();
        }
        logger.error("Received subscription timeout, expires=" + reqExpires + ", Call-ID=" + callId + ", toHeader=" + req.getTo().toString());

        // A timed-out unsubscribe leaves the state and dialog as they were.
        if (reqExpires > 0) {
            state = State.TERMINATED;
            setSipDialog(null);
            remoteContact_dialog = null;
            mgr.unregisterSubscription(this);
        }
    }

    /**
     * Subscribes to an event package.
     * 
     * @throws OmaPocSdkException
     *             Raised if the SIP transaction could not be created.
     * @throws NetworkOmaSdkException
     *             An error occured while transmitting the SIP SUBSCRIBE message.
     * @throws SipException
     *             Raised by JAIN SIP lib.
     */
    public synchronized void subscribe() throws OmaPocSdkException, NetworkOmaSdkException, SipException {
        // Registration comes first so that the manager can route responses and NOTIFYs to this
        // instance while the request is in flight.
        mgr.registerSubscription(this);
        sendSubscribeRequest(SipManager.SUBSCRIBE_EXPIRES_VALUE);
    }

    /**
     * Refreshes the subscription to an event package, unless it has been terminated.
     * 
     * @throws OmaPocSdkException
     *             Raised if the SIP transaction could not be created.
     * @throws NetworkOmaSdkException
     *             An error occured while transmitting the SIP SUBSCRIBE message.
     */
    synchronized void refreshSubscribe() throws OmaPocSdkException, NetworkOmaSdkException {
        if (state != State.TERMINATED) { // Subscription is still valid
            logger.info("Subscription refreshing, state=" + state + " expires=" + expires + " uri=" + uri);
            sendSubscribeRequest(SipManager.SUBSCRIBE_EXPIRES_VALUE);
        }
    }

    public synchronized void unsubscribe(Address serviceRoute) throws OmaPocSdkException, NetworkOmaSdkException, SipException {

        // Only an ACTIVE subscription can be unsubscribed; the serviceRoute argument is not used.
        if (state != State.ACTIVE) {
            throw new OmaPocSdkException("Can't unsubscribe: subscription is not activated!");
        }
        
        sendSubscribeRequest(0);
    }

    /** Sends a SUBSCRIBE request. Intended to be called by subscribe(), refreshSubscribe() or unsubscribe(). */
    @SuppressWarnings("unchecked")
    private void sendSubscribeRequest(int expires) throws OmaPocSdkException, NetworkOmaSdkException {
        // Reset notify boolean
        isNotifyProcessed = false;

        SipMessageFactory sipMsgFactory = mgr.getSipMessageFactory();
        Request req = null;

        /* Retrieves network specific information */
        User user = mgr.getSipService().getLocalUser();

        String eventType = mgr.getEventPackageType().getName();
        String acceptHeaderValue = mgr.getEventPackageType().getAcceptHeaderValue();
        String[] featureTags = mgr.getEventPackageType().getFeatureTags();
        String acceptContactHeaderValue = null;
        logger.info("***Presence--> Subscription sendSubscribeRequest for user: " + uri);
        // Now calling the right method, depending on the input state
        try {
            if (SipManager.isAlwaysUseTls()) {
                req = sipMsgFactory.createSubscribeRequest(user, uri, getSipDialog(), recordRouteList, eventType, expires, acceptHeaderValue, featureTags,
                        acceptContactHeaderValue, remoteContact_dialog, "tls");
            } else {
                req = sipMsgFactory.createSubscribeRequest(user, uri, getSipDialog(), recordRouteList, eventType, expires, acceptHeaderValue, featureTags,
                        acceptContactHeaderValue, remoteContact_dialog, SipManager.isAlwaysUseTcp() ? "tcp" : "udp");
            }
            // Update the To header with the tag returned by the server
            if (subscriptionTag != null) {
                try {
                    Address toNameAddress = mgr.getSipMessageFactory().getAddressFactory().createAddress(uri.toString());
                    ToHeader toHeader = mgr.getSipMessageFactory().getHeaderFactory().createToHeader(toNameAddress, subscriptionTag);
                    if (toHeader != null && toHeader.getAddress() != null) {
                        logger.info("new to header " + toHeader.toString());
                        req.setHeader(toHeader);
                    }
                } catch (Exception e) {
                    // Keep the original To header
                }
            }
        } catch (ParseException e) {
            // A parse or argument failure only logs, so req can still be null when the transaction
            // is created below.
            logger.error("ParseException " + e);
        } catch (InvalidArgumentException e) {
            logger.error("InvalidArgumentException " + e);
        }
        logger.info("sending subscription to " + uri + " of type " + eventType + ", subscriptionTag = " + subscriptionTag + ", remoteContact_dialog = "
                + remoteContact_dialog);

        try {
            SipManager sipMgr = mgr.getSipService().getSipManager();
            // If dialog is not already established
            if (getSipDialog() == null) {

                ClientTransaction ct = sipMgr.getSipProvider().getNewClientTransaction(req);

                /* Retrieves and stores the newly created dialog */
                try {
                    // The first request creates the dialog; if the provider refuses, the
                    // transaction's own dialog is used instead.
                    setSipDialog(sipMgr.getSipProvider().getNewDialog(ct));
                } catch (SipException exc) {
                    logger.error("sendSubscribeRequest: cannot create dialog in SIP Stack " + exc);
                    logger.debug("sendSubscribeRequest: use client transaction dialog : " + ct.getDialog());
                    setSipDialog(ct.getDialog());
                }

                logger.debug("Client transaction created, sending request");
                ct.sendRequest();
            } else {
                logger.debug("sendSubscribeRequest: dialog exists. Create new transaction");
                ClientTransaction ct = sipMgr.getSipProvider().getNewClientTransaction(req);
                getSipDialog().sendRequest(ct);
            }

        } catch (TransactionUnavailableException e) {
            String errorMessage = "An unexpected error occured while creating a SIP request to subscribe to the event package \""
                    + mgr.getEventPackageType().getName() + "\"!";
            logger.error(errorMessage);
            throw new OmaPocSdkException(errorMessage, e);
        } catch (SipException e) {
            e.printStackTrace();
            String errorMessage = "An unexpected error occured while sending a SIP request to subscribe to the event package \""
                    + mgr.getEventPackageType().getName() + "\"!";
            logger.error(errorMessage);
            throw new NetworkOmaSdkException(errorMessage, e);
        }
    }

    /**
     * Processes SUBSCRIBE responses, NOTIFY messages and timeouts bound for this subscription.
     * 
     * @param event
     *            A JAIN SIP event.
     * @return <code>true</code> if the message was dispatched successfully, <code>false</code> otherwise.
     */
    @SuppressWarnings({ "unchecked" })
    public boolean processEvent(EventObject event) {
        if (event instanceof RequestEvent) {
            SIPRequest req = (SIPRequest) ((RequestEvent) event).getRequest();
            // A match requires an existing dialog with the same Call-ID, so NOTIFYs arriving
            // before the dialog exists are not claimed.
            if (matchSubscription(req)) { // Event is a NOTFY bound to a subscription
                if (req.getMethod().equals(Request.NOTIFY)) {
                    processNotify((RequestEvent) event);
                    return true;
                }
            }
        } else if (event instanceof ResponseEvent) {
            SIPResponse resp = (SIPResponse) ((ResponseEvent) event).getResponse();

            if (matchSubscription(resp)) {
                switch (resp.getStatusCode()) {
                case 200:
                    processSubscribeOk((ResponseEvent) event);
                    break;
                case 202:
                    processSubscribeAccepted((ResponseEvent) event);
                    break;
                case 407:
                    processSubscribe407((ResponseEvent) event);
                    break;
                // Every status other than 200, 202 and 407 counts as an error, provisional 1xx
                // responses included.
                default:
                    processSubscribeError((ResponseEvent) event);
                }
                return true;
            }
        } else if (event instanceof TimeoutEvent) {
            // Timeouts are claimed only when the timed-out transaction's Call-ID matches this
            // subscription's dialog.
            ClientTransaction timedOutCt = ((TimeoutEvent) event).getClientTransaction();
            if ((timedOutCt != null) && (getSipDialog() != null)
                    && getSipDialog().getCallId().getCallId().equalsIgnoreCase(((SIPRequest) timedOutCt.getRequest()).getCallId().getCallId())) {
                processTimeoutEvent((TimeoutEvent) event);
                return true;
            }
        }
        return false;

    }


    /**
     * @return the associated dialog.
     */
    public synchronized Dialog getSipDialog() {
        logger.debug("getSipDialog " + sipDialog);
        return sipDialog;
    }

    /**
     * @param d
     *            The dialog to set.
     */
    public synchronized void setSipDialog(Dialog d) {
        logger.debug("setSipDialog " + d);
        sipDialog = d;
    }

    protected abstract void processContent(String content);

    protected abstract void subscriptionActivated();

    protected abstract void subscriptionTerminated(String reasonCode, Integer retryAfter);

    protected abstract void subscribeError(Integer statusCode, String reasonPhrase);

    protected abstract void unsubscribeError(Integer statusCode, String reasonPhrase);
    
 
    /**
     * @return The associated URI
     */
    public URI getUri() {
        return uri;
    }

    /**
     * @return Subscription state
     */
    public Subscription.State getState() {
        return state;
    }

    /**
     * Tells the time when the subscription should be refreshed or renewed, regardless of whether a rebuild of the subscription itself is necessary (if it is
     * not necessary, a simple refresh is performed instead).
     * 
     * @return the next refresh time, or 0 if no refresh is scheduled.
     */
    public long getNextRefreshTime() {
        if (refreshTimerTask != null) {
            // scheduledExecutionTime is only meaningful once the task has been scheduled, which
            // happens right after it is created.
            return refreshTimerTask.scheduledExecutionTime();
        }
        else {
            return 0;
        }
    }

}
