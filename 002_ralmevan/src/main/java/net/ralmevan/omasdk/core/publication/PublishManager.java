/*
 * Sends SIP PUBLISH requests for publications and matches the answers back to them through a table
 * keyed by the Call-ID of each publication's latest request. publish, refresh and remove each
 * build a request with the message factory, using the presence-specific builder for
 * PresencePublication and the generic one otherwise. Each then re-keys the table under the new
 * Call-ID, sends the request in a new client transaction and marks the publication as awaiting an
 * answer. processEvent receives responses, timeouts and terminated transactions from the event bus
 * and dispatches PUBLISH responses by status code, reaching listeners only through the service's
 * notifier by method name. initialize must run before any refresh is scheduled, since the shared
 * timer is created there.
 */
package net.ralmevan.omasdk.core.publication;

import gov.nist.javax.sip.message.SIPRequest;

import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.sip.ClientTransaction;
import javax.sip.InvalidArgumentException;
import javax.sip.ResponseEvent;
import javax.sip.SipException;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionTerminatedEvent;
import javax.sip.TransactionUnavailableException;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.EventHeader;
import javax.sip.header.Header;
import javax.sip.header.MinExpiresHeader;
import javax.sip.header.SIPETagHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.IEventBusModule;
import net.ralmevan.omasdk.IManager;
import net.ralmevan.omasdk.IService;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapresence.PresencePublication;
import net.ralmevan.pocclientoma.api.PocClientApi;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PublishManager implements IManager, IEventBusModule {
  static Logger logger = LogManager.getLogger(PublishManager.class.getName());
  private SipService sipService;
  private IService service;
  private SipManager sipManager;
  /**
   * Maps the Call-ID of the most recent PUBLISH sent for a publication to that publication;
   * refresh and remove drop the old key and store the new one, so a response to an earlier request
   * no longer finds it.
   */
  private Hashtable<String, Publication> publications;
  private Vector<IPublishListener> listeners;
  private SipMessageFactory sipMsgFactory;
  /**
   * Expiry sent with every publish and refresh, shared by all publications; a 423 response
   * overwrites it with the server's Min-Expires, so later requests for every publication use the
   * raised value.
   */
  private int publishExpires = SipManager.PUBLISH_EXPIRES_VALUE;
  /**
   * Null until initialize and again after dispose; schedule dereferences it, so a refresh
   * scheduled outside that window fails with a NullPointerException.
   */
  private Timer timer;
  
  /**
   * Takes the SipManager from the SIP service once here; the timer is not created until
   * initialize.
   */
  public PublishManager(SipService sipService, IService service) {
    this.sipService = sipService; 
    this.service = service;
    this.sipManager = sipService.getSipManager();
    listeners = new Vector<IPublishListener>();
    publications = new Hashtable<String, Publication>();
    sipMsgFactory = new SipMessageFactory(sipService);
  }
  
  /*
   * IPublishListener Management
   */
  public void addListener(IPublishListener listener) {
    // Vector allows duplicates, so a listener added twice receives every notification twice.
    listeners.add(listener);
  }

  @Override
public void dispose() {
    /* 
     * Clean up outstanding publications...
     */
    Publication pub;
    // Stops the refresh task of each stored publication; the table itself is emptied by the clear
    // call below.
    Enumeration<Publication> enume = publications.elements();
    while (enume.hasMoreElements()) {
      pub = enume.nextElement();
      pub.stopRefresh();
      publications.remove(pub);
    }
    // A cancelled java.util.Timer rejects new tasks, so the field is nulled and initialize must
    // create a fresh one before refreshes can be scheduled again.
    if (timer != null) {
      timer.purge();
      timer.cancel();
      timer = null;
    }
    
    publications.clear();
  }

  @Override
public void initialize() {
    // Creates the timer thread that runs the publications' refresh tasks.
    timer = new Timer("omasdk - Publication timer");
  }
  public boolean removeListener(IPublishListener listener) {
    // Removes only the first occurrence and returns true only if the listener was registered.
    return listeners.remove(listener);
  }
  public void removeAllListener() {
    listeners.removeAllElements();
  }
  
  @Override
public void reset() {
    /*
     * Do a combined call to dispose() and initialize()
     */
    dispose();
    // The order matters: dispose cancels the old timer and empties the table first, then
    // initialize gives a new timer for later publications.
    initialize();
  }

@Override
  public String getModuleName () {
    // Returns the class description, for example "class
    // net.ralmevan.omasdk.core.publication.PublishManager".
    return getClass().toString ();
  }

  @Override
  public int getPriority () {
    return DEFAULT_PRIORITY;
  }
   

  @Override
  public boolean processEvent (EventObject event) {
	  // Becomes true only when the event matched a publication in the table, telling the caller
	  // this module handled it.
	  boolean result = false;
    if (event instanceof ResponseEvent) {
      Response resp = ((ResponseEvent) event).getResponse();
      // The Call-ID is the key into the publications table.
      String callId = ((CallIdHeader)resp.getHeader(CallIdHeader.NAME)).getCallId();
      int statusCode = resp.getStatusCode();
      CSeqHeader cSeqHeader = (CSeqHeader) resp.getHeader(CSeqHeader.NAME);
      String method = cSeqHeader.getMethod();

      // The CSeq method identifies which request the response answers; only PUBLISH responses are
      // handled here.
      if (method.equals("PUBLISH") && publications != null) {
        Request req = ((ResponseEvent) event).getClientTransaction().getRequest();
        EventHeader eventHdr = (EventHeader)req.getHeader(EventHeader.NAME);
        Publication pub = publications.get(callId);
        // The request's Event header must also match the publication's event type. The publication
        // is marked acknowledged before dispatch so a modify() waiting on that flag can continue.
        if (pub != null && eventHdr.getEventType().equals(pub.getEventType())) {
          pub.setReqAcknowledged(true);
          // For example a 200 goes to processPublishOk, while a 404 falls to the default case and
          // ends the publication with publishError.
          switch (statusCode) {
            case 200:
              processPublishOk((ResponseEvent) event);
              break;
            case 403:
              processPublishForbidden((ResponseEvent) event);
              break;
            // Unlike the other error cases, this leaves the publication in the table and does not
            // stop its refresh task.
            case 408:
              /*
               * Request timed out: force a logoff
               */
              PocClientApi.getInstance().newForceLogoff(false, true);
              break;
            case 412:
              /* ************************************************** *
               *         
               *            1.  If the PUBLISH was rejected due to the entity tag
               *             1.1   mark the ETag as invalid
               *             1.2   Re-send the PUBLISH as an initial PUBLISH request
               * ************************************************** */
              processPublish412((ResponseEvent) event);
              break;
            case 423: /* interval too small */
              processPublish423((ResponseEvent) event);
              break;
            default:
              processPublishError((ResponseEvent) event);
              break;
          }
          // Any status counts as handled once the publication and event type matched.
          result = true;
        } // if
        
      }// if

    } // ResponseEvent

    /*
     * Handle transactions that have timed out or have been terminated
     */
    else if (event instanceof TimeoutEvent) {
      // Listeners get publishTimeout here even if the flag was already set, and the method returns
      // at once; the publication stays in the table.
      TimeoutEvent timeout = (TimeoutEvent) event;
      ClientTransaction clientTransaction = timeout.getClientTransaction();
      if (clientTransaction != null) {
        String callId = ((SIPRequest) clientTransaction.getRequest()).getCallId().getCallId();
        Publication pub = publications.get(callId);
        if (pub!=null) {
          /*
           * Transaction timed out without any response... 
           */
          if (!pub.isReqAcknowledged()) {
            pub.setReqAcknowledged(true);
          }
          // Notify the listeners that the publication timed out
          Enumeration<IPublishListener> enume = listeners.elements();
          while (enume.hasMoreElements()) {
            service.getNotifier().notify(new Notification(enume.nextElement(), "publishTimeout",
                new Class[] { IService.class, Publication.class }, new Object[] { service, pub }));
          }
          result = true;
          return result;
        }
      }
    }
    else if (event instanceof TransactionTerminatedEvent) {
      // A terminated event arrives for every finished transaction, including answered ones;
      // because a response sets the acknowledged flag first, only transactions that ended without
      // any answer notify listeners here.
      TransactionTerminatedEvent txTerminatedEvent = (TransactionTerminatedEvent) event;
      ClientTransaction clientTransaction = txTerminatedEvent.getClientTransaction();
      if (clientTransaction != null) {
        String callId = ((SIPRequest) clientTransaction.getRequest()).getCallId().getCallId();
        Publication pub = publications.get(callId);
        if (pub != null) {
          /*
           * Transaction terminated without any response... 
           */
          if (!pub.isReqAcknowledged()) {
            pub.setReqAcknowledged(true);
            // Notify the listeners that the publication timed out
            Enumeration<IPublishListener> enume = listeners.elements();
            while (enume.hasMoreElements()) {
              service.getNotifier().notify(new Notification(enume.nextElement(), "publishTimeout",
                  new Class[] { IService.class, Publication.class }, new Object[] { service, pub }));
            }
          }
          result = true;
        }
      }
    }
	return result;
      
    }  // end processEvent()
  
  /**
   * Reads Min-Expires from the 423 and refreshes at that interval. For example, a 423 carrying
   * Min-Expires 3600 sets publishExpires to 3600, and refresh sends a new PUBLISH with Expires
   * 3600 under a new Call-ID.
   */
  private void processPublish423(ResponseEvent event) {
    /* ************************************************** *
     * 423 Interval too small. The server can not accept the current publication interval
     * as too short.
     * tasks:
     *   1.  set the new publication interval to the value required by the server  
     * ************************************************** */
    Response resp = event.getResponse();
    event.getClientTransaction().getRequest();
    String callId = ((CallIdHeader)resp.getHeader(CallIdHeader.NAME)).getCallId();
    MinExpiresHeader minExpiresHdr = (MinExpiresHeader)resp.getHeader(MinExpiresHeader.NAME);
    
    /*
       * Set global expires time as well
       */
    this.publishExpires = minExpiresHdr.getExpires();
    /*
       * Re-send the Publication with the new interval
       */
    Publication pub = publications.get(callId);
    if (pub != null) {
      refresh(pub);
    }

  }

  /**
   * Recovers from a rejected ETag by restarting the publication from scratch: its refresh stops,
   * the ETag is cleared and the first-publication flag is set again. The old key is removed, and
   * publish sends an initial PUBLISH and stores the publication under the new Call-ID. Failures
   * are only printed, and listeners are not told.
   */
  private void processPublish412(ResponseEvent event) {
    logger.debug("PublishManager -> processPublish412");
    Response resp = event.getResponse();
    String callId = ((CallIdHeader)resp.getHeader(CallIdHeader.NAME)).getCallId();
    Publication pub = publications.get(callId);
    /*
     * The ETag has been rejected...
     * resend a publication but set ETag to null.
     */
    pub.stopRefresh();
    pub.setETag(null);  
    pub.setFirstPublication(true);
    publications.remove(pub.getCallId());
    try {
          publish(pub);
    } catch (NetworkOmaSdkException e) {
      e.printStackTrace();
    } catch (OmaSdkException e) {
      e.printStackTrace();
    } 
    
  }

  /**
   * Handles a 200 for a publish, refresh, modify or remove. A positive expiry keeps the
   * publication alive and may start its refresh task; an expiry of zero confirms a removal.
   */
  private void processPublishOk(ResponseEvent event) {
    Response resp = event.getResponse();
    Request req = event.getClientTransaction().getRequest();
    long expires = 0L;
    
    String callId = ((CallIdHeader)resp.getHeader(CallIdHeader.NAME)).getCallId();
    Publication pub = publications.get(callId);
    if (pub != null) {
      // Without an X-Call-Model header video encryption is switched off globally; when the header
      // is present the setting is left as it was.
      Header headerCallModel= resp.getHeader("X-Call-Model");
      if(headerCallModel==null){
        // No call model announced by the server: disable video encryption
        SipManager.setAllowVideoEncryption(false);
      }
      
      // The server's Expires wins over the requested one; for example, a request for 3600 answered
      // with Expires 1800 refreshes on 1800.
      if (resp.getExpires() != null) {
        expires = resp.getExpires().getExpires();
      }
      else {
        expires = req.getExpires().getExpires();
      }
      
      if (expires > 0L) {
        // Only the first or a modified publication starts a refresh task; for routine refreshes
        // the task already running is kept. This check must come before the flags are cleared
        // below.
        if (pub.isFirstPublication() || pub.isModifiedPublication()) {
          pub.startRefresh(this, expires);
        }
        /*
         * Get the ETag from the response header, which has been assigned to this publication
         */
        SIPETagHeader sipEtagHdr = (SIPETagHeader) resp.getHeader(SIPETagHeader.NAME);
        // A response without an ETag keeps the previous one, so the next refresh still refers to
        // the same entity.
        if (sipEtagHdr != null) {
          /*
           * If the response contains a (new) ETAG, store it.
           */
          pub.setETag(sipEtagHdr.getETag());
        }
        
        // Clearing the flag before notifying means later 200s for routine refreshes do not fire
        // publishSuccessful again.
        if (pub.isFirstPublication()) {
          // Remember: it was the initial publication to prevent the listener from being invoked several times 
          pub.setFirstPublication(false);
          // Notify the listeners that the publication was successful
          Enumeration<IPublishListener> enume = listeners.elements();
          while (enume.hasMoreElements()) {
            service.getNotifier().notify(new Notification(enume.nextElement(), "publishSuccessful", 
                new Class[] { IService.class, Publication.class }, new Object[] { service, pub }));
          }
        }
        // Fires modifySuccessfull once per modify() call, after which the flag is cleared.
        if(pub.isModifiedPublication()) {
          pub.setModifiedPublication(false);
          // Notify the listeners that the publication was successful
          Enumeration<IPublishListener> enume = listeners.elements();
          while (enume.hasMoreElements()) {
            service.getNotifier().notify(new Notification(enume.nextElement(), "modifySuccessfull", 
                new Class [] {IService.class, Publication.class }, new Object [] {service, pub }));
          }
        }
      }
      else if (expires == 0L) {
        /*
         * Expires time == 0 => the publication has been removed
         */
        pub.stopRefresh();
        // A zero expiry answers a remove(): the publication leaves the table and listeners get
        // removeSuccessfull. A negative expiry matches neither branch and changes nothing.
        publications.remove(callId);
        // Notify the listeners, that the publication was remove successfully
        Enumeration<IPublishListener> enume = listeners.elements();
        while (enume.hasMoreElements()) {
          service.getNotifier().notify(new Notification(enume.nextElement(), "removeSuccessfull", 
              new Class [] {IService.class, Publication.class }, new Object [] {service, pub }));
        }
      }
    }
  }
  /**
   * Ends the publication on a 403 and decides between a ban and a plain error by scanning the
   * response's unrecognized headers for a Warning line.
   */
  private void processPublishForbidden(ResponseEvent event) {
    Response resp = event.getResponse();
    int statusCode = resp.getStatusCode();
    String reasonPhrase = resp.getReasonPhrase();
    String callId = ((CallIdHeader)resp.getHeader(CallIdHeader.NAME)).getCallId();
    Publication pub = publications.get(callId);
    int banReasonCode = -1;
    String banReasonText = ""; 
    
    if (pub != null) {
      pub.stopRefresh();
      publications.remove(((CallIdHeader)resp.getHeader(CallIdHeader.NAME)).getCallId());
      boolean isUserAgentBanned = false;
      for (ListIterator iterator = resp.getUnrecognizedHeaders(); iterator.hasNext();) {
        String headerText = iterator.next().toString();
        if (headerText.startsWith("Warning")) {
          // indexOf matches "800" anywhere in the header text, not only in the warn-code position;
          // a match switches the notification to publishBanned with code 800.
          if (headerText.indexOf("800") > -1) {
            banReasonCode = 800;
            isUserAgentBanned = true;
          }
        }
      }
      // When no ban was found, listeners get publishError with the response's status code and
      // reason phrase.
      if (isUserAgentBanned) {
        // Notify the listeners that the the publication-listener should be banned. 
        Enumeration<IPublishListener> enume = listeners.elements();
        while (enume.hasMoreElements()) {
          service.getNotifier().notify(new Notification(enume.nextElement(), "publishBanned", 
              new Class[] { IService.class, Publication.class, Integer.class, String.class }, 
                  new Object[] { service, pub, new Integer(banReasonCode), banReasonText }));
        }
      }
      else {
        // Notify the listeners that an error occured while publishing. 
        Enumeration<IPublishListener> enume = listeners.elements();
        while (enume.hasMoreElements()) {
          service.getNotifier().notify(new Notification(enume.nextElement(), "publishError",
              new Class[] { IService.class, Publication.class, Integer.class, String.class }, 
                  new Object[] { service, pub, new Integer(statusCode), reasonPhrase}));
        }
      }
    }
  }
  /**
   * Covers every status not handled above: the refresh stops, the publication leaves the table,
   * and listeners get publishError with the status code and reason phrase.
   */
  private void processPublishError(ResponseEvent event) {
    Response resp = event.getResponse();
    int statusCode = resp.getStatusCode();
    String reasonPhrase = resp.getReasonPhrase();
    String callId = ((CallIdHeader)resp.getHeader(CallIdHeader.NAME)).getCallId();
    Publication pub = publications.get(callId);
    if (pub != null) {
      pub.stopRefresh();
      publications.remove(((CallIdHeader)resp.getHeader(CallIdHeader.NAME)).getCallId());
      // Notify the listeners that an error occured while publishing. 
      Enumeration<IPublishListener> enume = listeners.elements();
      while (enume.hasMoreElements()) {
        service.getNotifier().notify(new Notification(enume.nextElement(), "publishError",
            new Class[] { IService.class, Publication.class, Integer.class, String.class }, 
                new Object[] { service, pub, new Integer(statusCode), reasonPhrase }));
      }
    }
  }
  
  /**
   * Synchronized with refresh, remove and modify on this manager. An unset ETag makes an initial
   * PUBLISH, while a stored one refers to the existing entity. For presence the factory may return
   * null, in which case nothing is sent and nothing is stored.
   */
  public synchronized void publish(Publication publication) throws OmaSdkException, NetworkOmaSdkException {
    logger.debug("PublishManager -> publish");
    try {
        ClientTransaction clientTransaction = null;
        Request req = null;
        /* 
         * HINT:
         * check subclass Instance. If Publication is a Presence-specific publication, use different setup than 
         *         an arbitrary SIP event...
         */
        if (publication instanceof PresencePublication) {
          req = sipMsgFactory.createPresencePublish(sipService.getLocalUser(), "", 1, 
              publication.getEventType(), publication.getContentType(), publication.getContentSubtype(),
              publication.getETag(), this.publishExpires, publication.getDocument());
          /* 
           * no request created: nothing to send
           */
          if(req == null) return;
        }
        else {
            /*
             * Create a SIP PUBLISH request
             */
            try {
                req = sipMsgFactory.createPublish(sipService.getLocalUser(), "", 1, 
                publication.getEventType(), publication.getContentType(), publication.getContentSubtype(),
                publication.getETag(), this.publishExpires, publication.getDocument());
            } catch (ParseException e1) {
                throw new OmaSdkException("An error occured while creating a SIP PUBLISH!", e1);
            } catch (InvalidArgumentException e2) {
                throw new OmaSdkException("An error occured while creating a SIP PUBLISH!", e2);
            }
        }

        // The Call-ID is recorded in the publication and used as the table key before the request
        // is sent, so a response arriving on the stack's thread can find it.
        publication.setCallId(((SIPRequest)req).getCallId().getCallId());
        publications.put(((CallIdHeader)req.getHeader(CallIdHeader.NAME)).getCallId(), publication);

        /*
         * Send the SIP PUBLISH request
         */
        clientTransaction =
          sipManager.getSipProvider().getNewClientTransaction(req);
        clientTransaction.sendRequest();
        // The flag is cleared only after sendRequest returned; if sending throws, the flag keeps
        // its previous value.
        publication.setReqAcknowledged(false);
        return;
    } catch (ParseException e) {
      String errorMessage = "An error occured while creating a SIP PUBLISH for presence!";
      logger.error(errorMessage);
      throw new OmaSdkException(errorMessage, e);
    } catch (InvalidArgumentException e) {
      String errorMessage = "An error occured while creating a SIP PUBLISH for presence!";
      logger.error(errorMessage);
      throw new OmaSdkException(errorMessage, e);
    } catch (TransactionUnavailableException e) {
      String errorMessage = "An error occured while creating a transaction for a SIP PUBLISH! " + e.getMessage();
      logger.error(errorMessage);
      throw new OmaSdkException(errorMessage, e);
    } catch (SipException e) {
      String errorMessage = "An error occured while sending a SIP PUBLISH message!" + e.getMessage();
      logger.error(errorMessage);
      throw new NetworkOmaSdkException(errorMessage, e);
    }
  }

  /**
   * Sends a follow-up PUBLISH for an existing publication using its stored ETag and the current
   * publishExpires. It throws nothing: problems are reported to listeners or only logged.
   */
  protected synchronized void refresh(Publication publication) {
    logger.debug("PublishManager -> refresh");
    
    try {
      /* 
       * For presence publications the document is only sent with the first or a modified publication;
       * otherwise "null" is sent and the publication is only refreshed.
       */
      String doc = null;
      ClientTransaction clientTransaction = null;
      Request req = null;
      
      // The presence branch sends the document only for a first or modified publication and sends
      // null otherwise; the generic branch always passes the full document.
      if (publication.isFirstPublication() || publication.isModifiedPublication()) {
        doc = publication.getDocument();
      }
      /* 
       * HINT:
       * check subclass Instance. If Publication is a Presence-specific publication, use different setup than 
       *         an arbitrary SIP event.
       */ 
      if (publication instanceof PresencePublication) {
        req = sipMsgFactory.createPresencePublish(sipService.getLocalUser(), "", 1, 
            publication.getEventType(), publication.getContentType(), publication.getContentSubtype(),
            publication.getETag(), this.publishExpires, doc);
        /* 
         * no request created: nothing to send
         */
        if(req == null) return;
      }
      else {
        req = sipMsgFactory.createPublish(sipService.getLocalUser(), "", 1, 
            publication.getEventType(), publication.getContentType(), publication.getContentSubtype(),
            publication.getETag(), this.publishExpires, publication.getDocument());
      }
      // Re-keys the table so the response to this new request, with its new Call-ID, finds the
      // publication.
      publications.remove(publication.getCallId());
      publication.setCallId(((SIPRequest)req).getCallId().getCallId());
      publications.put(publication.getCallId(), publication);
      /*
       * Send the SIP PUBLISH request
       */
      clientTransaction = sipManager.getSipProvider().getNewClientTransaction(req);
      clientTransaction.sendRequest();
      publication.setReqAcknowledged(false);
    }
    catch (ParseException e) {
      String errorMsg = "An error occured while creating a SIP PUBLISH (refresh)!";
      // Notify the listeners about the parse-exception.
      Enumeration<IPublishListener> enume = listeners.elements();
      while (enume.hasMoreElements()) {
        service.getNotifier().notify(new Notification(enume.nextElement(), "exception", 
            new Class[] { IService.class, OmaSdkException.class }, 
                new Object[] { service, new OmaSdkException(errorMsg, e) }));
      }
      return;
    } catch (InvalidArgumentException e) {
      logger.error("An error occured while creating a SIP PUBLISH (refresh)!", e);
      e.printStackTrace();
    } catch (TransactionUnavailableException e) {
      logger.error("An error occured while creating a SIP PUBLISH transaction (refresh)!", e);
      e.printStackTrace();
    } catch (SipException e) {
      String errorMsg = "An error occured while sending a SIP PUBLISH (refresh)!";
      // Notify the listeners about the sip-exception.
      Enumeration<IPublishListener> enume = listeners.elements();
      while (enume.hasMoreElements()) {
        service.getNotifier().notify(new Notification(enume.nextElement(), "networkException", 
            new Class[] { IService.class, NetworkOmaSdkException.class }, 
                new Object[] { service, new NetworkOmaSdkException(errorMsg, e) }));
      }
      return;
    }
  }

  /*
   * ********************************************
   * public Methods to be called by the App
   * ********************************************
   * 1) Remove a Publication
   *    removing a publication is equal to a publication with expires value of zero (0)
   */
  public synchronized void remove(Publication publication) throws OmaSdkException, NetworkOmaSdkException {
    // Proceeds even while an earlier request is still unanswered; it only logs a warning.
    if(!publication.isReqAcknowledged()) {
      logger.warn("publication removed but waiting for Ack");
    }
    /* 
     * stop refresh
     */
    publication.stopRefresh();

    try {
      /* 
       * HINT:
       * check subclass Instance. If Publication is a Presence-specific publication, use different 
       * setup than an arbitrary SIP event. If removal of presence publications is requested
       * send "null" as presence data.
       */
      
      /*
       * Create a SIP PUBLISH request
       */
        ClientTransaction clientTransaction = null;
        Request req = null;
        if (publication instanceof PresencePublication) {
          // An expiry of 0 with no body asks the server to drop the entity; the 200 then reaches
          // the zero-expiry branch of processPublishOk.
          req = sipMsgFactory.createPresencePublish(sipService.getLocalUser(), "", 1, 
              publication.getEventType(), publication.getContentType(), publication.getContentSubtype(),
              publication.getETag(), 0, null);
          /* 
           * no request created: nothing to send
           */
          if(req == null) {
            return;
          }
        }
        else {
          req = sipMsgFactory.createPublish(sipService.getLocalUser(), "", 1, 
              publication.getEventType(), publication.getContentType(), 
              publication.getContentSubtype(), publication.getETag(), 0, 
              null);
        }
        // The table key becomes the new request's Call-ID, while the publication object keeps its
        // previous Call-ID because setCallId is not called here.
        publications.remove(publication.getCallId());
        publications.put(((CallIdHeader)req.getHeader(CallIdHeader.NAME)).getCallId(), publication);
        
        /*
         * Send the SIP PUBLISH request
         */

        clientTransaction = sipManager.getSipProvider().getNewClientTransaction(req);
        clientTransaction.sendRequest();
        publication.setReqAcknowledged(false);
        return;
    } catch (ParseException e) {
      String errorMessage = "An error occured while creating a SIP PUBLISH to remove a publication!";
      logger.error(errorMessage);
      throw new OmaSdkException(errorMessage, e);
    } catch (InvalidArgumentException e) {
      String errorMessage = "An error occured while creating a SIP PUBLISH to remove a publication!";
      logger.error(errorMessage);
      throw new OmaSdkException(errorMessage, e);
    } catch (TransactionUnavailableException e) {
      String errorMessage = "An error occured while creating a SIP PUBLISH transaction to remove a publication!";
      logger.error(errorMessage);
      throw new OmaSdkException(errorMessage, e);
    } catch (SipException e) {
      String errorMessage = "An error occured while sending a SIP PUBLISH to remove a publication!";
      logger.error(errorMessage);
      throw new NetworkOmaSdkException(errorMessage, e);
    }
    
  }

  /*
   * Modify an existing Publication
   */
  public synchronized void modify(Publication publication) throws OmaSdkException {
    // Wait until the pending request has been acknowledged
    while (!publication.isReqAcknowledged()) {
      // Polls every 100 ms while holding this manager's monitor, so publish, refresh and remove
      // calls for any publication wait as well. The flag is set by processEvent, which is not
      // synchronized, and interruptions are swallowed.
      try {
        Thread.sleep(100L);
      }
      catch (Exception e) {}
    }
    if (!publication.isReqAcknowledged()) {
      throw new OmaSdkException("The Publication is being refreshed. Try again in few seconds.");
    }
    // The modified flag makes refresh include the document and makes the 200 handler restart the
    // refresh task and fire modifySuccessfull.
    publication.setModifiedPublication(true);
    publication.forceRefresh(this);
  }

  /**
   * Stops the refresh task and forgets the publication locally without sending anything to the
   * server; later responses for its Call-ID are ignored.
   */
  public void stopPublicationRefresh(Publication pub) {
    pub.stopRefresh();
    publications.remove(pub.getCallId());
  }

  public Enumeration<Publication> getPublications() {
    // Enumerates the table's current values, so entries removed by concurrent response handling
    // may or may not appear.
    return publications.elements();
  }

  /**
   * Repeating java.util.Timer task with delay and period in milliseconds; it requires initialize
   * to have created the timer.
   */
  void schedule(TimerTask timerTask, long delay, long period) {
    timer.schedule(timerTask, delay, period);
  }

}
