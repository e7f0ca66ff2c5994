/*
 * Turns a Presentity into a PIDF XML document and publishes, modifies or removes it through a
 * PublishManager. It also tracks per-user presence subscriptions through a SubscriptionManager and
 * fans publish outcomes out to registered IPresenceListeners through a NotifierManager. The
 * constructor only builds the managers; initialize must run before any subscribe or publish,
 * dispose undoes it in reverse, and reset chains the two. Each Publication keeps its Presentity,
 * later calls find it by that reference, and publishSuccessful copies the returned ETag back onto
 * the Presentity.
 */
package net.ralmevan.omasdk.omapresence;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

import javax.sip.SipException;

import net.ralmevan.omasdk.IService;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.NotifierManager;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.core.publication.IPublishListener;
import net.ralmevan.omasdk.core.publication.Publication;
import net.ralmevan.omasdk.core.publication.PublishManager;
import net.ralmevan.omasdk.core.subscription.Subscription;
import net.ralmevan.omasdk.core.subscription.SubscriptionManager;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PresenceService implements IService, IPublishListener {

    protected static Logger logger = LogManager.getLogger(PresenceService.class.getName());
    private SipManager sipManager;
    private SipService sipService;
    private NotifierManager notifierManager;
    private PublishManager publishManager;
    /**
     * Shared by every callback below; each notification walks this list and sends one Notification
     * per listener.
     */
    protected Vector<IPresenceListener> listeners = new Vector<IPresenceListener>();
    private User localUser;
    private SubscriptionManager subMgr;
    private SipMessageFactory sipMessageFactory;

    /**
     * Only builds collaborators; none is started until initialize runs. The PublishManager gets
     * this service as a constructor argument, and initialize also registers it through
     * addListener.
     */
    public PresenceService(SipService sipService, User localUser) {
        this.sipService = sipService;
        this.sipManager = sipService.getSipManager();
        this.localUser = localUser;

        sipMessageFactory = new SipMessageFactory(sipService);
        subMgr = new SubscriptionManager(sipService, SubscriptionManager.EventPackageType.PRESENCE);
        notifierManager = new NotifierManager();
        publishManager = new PublishManager(sipService, this);
    }

    public void initialize() throws OmaSdkException {

    	// The PublishManager is initialized and listened to before it is attached to the SIP
    	// service. dispose detaches it first and disposes it last, which reverses this order.
    	subMgr.initialize();
    	notifierManager.initialize();
        publishManager.initialize();
        publishManager.addListener(this);
        sipService.attachModule(publishManager);
    }

    public void addListener(IPresenceListener listener) {
        listeners.add(listener);
    }

    /**
     * Allows one subscription per user URI. A live or pending subscription (any state but
     * TERMINATED) makes this throw, while a terminated one is removed so that a fresh
     * PresenceUserSubscription can replace it. OmaPocSdkException, NullPointerException and
     * SipException from the request are logged and rethrown as PresenceException.
     * NetworkOmaSdkException is declared and not caught.
     */
    public void subscribe(User user) throws PresenceException, NetworkOmaSdkException {
        Subscription sub = subMgr.findSubscription(user.getUri());
        if ( (sub!=null) && (sub.getState()!=Subscription.State.TERMINATED) ) {
            throw new PresenceException("Already subscribed or subscribe in progress!");
        }
        if(sub!=null){
        	subMgr.removeSubscription(user.getUri());	
        }

        PresenceSubscription subscription = new PresenceUserSubscription(this, user);

        try {
            subscription.subscribe();
        } catch ( OmaPocSdkException e ) {
            String errorMessage = "An unexpected error occured while subscribgin to user presence!";
            logger.error(errorMessage);
            throw new PresenceException(errorMessage,e);
        } catch ( NullPointerException ex) {
            logger.error("NullPointerException from subscribe!");
            ex.printStackTrace();
            throw new PresenceException("NullPointerException from subscribe!",ex);
        } catch ( SipException ex ) {
            logger.error("Unexpected SIP Exception " + ex + ex.getMessage());
            ex.printStackTrace();
            throw new PresenceException(ex.getMessage(),ex);
        }
    }

    public void subscribePresenceList(User presenceList) throws PresenceException, NetworkOmaSdkException {
    }

    /**
     * Sends the unsubscribe along the SipManager's service route and returns on success; the
     * subscription is not removed from the manager here. Errors are wrapped in PresenceException,
     * and a user with no subscription also gets PresenceException.
     */
    public void unsubscribe(User pocUser) throws PresenceException, NetworkOmaSdkException {
        Subscription s = subMgr.findSubscription(pocUser.getUri());
        if (s!=null) {
            try {
            	s.unsubscribe(sipService.getSipManager().getServiceRoute());
				return;
            } catch ( OmaPocSdkException e ) {
                String errorMessage = "Not subscribed!";
                logger.error(errorMessage);
                throw new PresenceException(errorMessage,e);
            } catch (SipException ex) {
                logger.error("Unexpected SIP Exception " + ex + ex.getMessage());
                ex.printStackTrace();
                throw new PresenceException(ex.getMessage(),ex);
            }
        }

        String errorMessage = "PoC user not found!";
        logger.error(errorMessage);
		throw new PresenceException(errorMessage);
    }

    /**
     * A null presentity yields no publication, so nothing is sent and no error is raised. Each
     * call builds a new PresencePublication; modifyPublish is the path for updating an existing
     * one.
     */
    public void publish(Presentity presentity) throws NetworkOmaSdkException, OmaSdkException{
    	logger.debug("PresenceService -> publish");
    	Publication publication = presentityToPublication(presentity);
    	if(publication != null){
    		publishManager.publish(publication);
    	}
    }

    /**
     * Regenerates the whole document from the Presentity's current state and sends it as a
     * modification. The argument must be the same object that was published; otherwise no
     * publication is found and the call does nothing.
     */
    public void modifyPublish(Presentity presentity) throws NetworkOmaSdkException, OmaSdkException{
    	Publication pub= searchPresencePublication(presentity);

    	if(pub!=null){
    		pub.setContent(createPresenceDocument(presentity));
    		publishManager.modify(pub);
    	}
    }

    /**
     * Null is rejected with OmaSdkException. A Presentity with no matching publication is ignored
     * without error.
     */
    public void removePublish(Presentity presentity) throws NetworkOmaSdkException, OmaSdkException{
    	if(presentity==null)throw new OmaSdkException("Presentity parameter is null!");
    	logger.trace("removing presentity\n" + presentity.toString());
    	Publication publication = searchPresencePublication(presentity);
    	if(publication != null){
    		publishManager.remove(publication);
    	}
    }

	public boolean removeListener(IPresenceListener listener) {
		return listeners.remove(listener);
	}

    public void removeAllListeners() {
    	listeners.removeAllElements();
    }

    /**
     * Detaches the publish module and unregisters this service before the managers are disposed.
     */
    public void dispose() throws OmaSdkException {
    	sipService.detachModule(publishManager);
        publishManager.removeListener(this);
        publishManager.dispose();
        notifierManager.dispose();
        subMgr.dispose();
    }

    public void reset() throws OmaSdkException {
    	dispose();
    	initialize();
    }

    public NotifierManager getNotifier() {
        return notifierManager;
    }

    public SipManager getSipManager() {
    	return sipManager;
    }

    /**
     * Copies the manager's subscriptions into a new vector, so later changes in the manager do not
     * affect the returned enumeration. Each entry is cast to PresenceSubscription, which throws
     * ClassCastException for any other Subscription type.
     */
    public Enumeration<PresenceSubscription> getPresenceSubscriptions() {
    	Vector<PresenceSubscription> res = new Vector<PresenceSubscription>();
    	Enumeration<Subscription> enume = subMgr.getSubscriptions();

    	while (enume.hasMoreElements()) {
    		res.add((PresenceSubscription) enume.nextElement());
    	}

    	return res.elements();
    }

    public Enumeration<Publication> getPresencePublications() {
      	return publishManager.getPublications();
    }



	public Enumeration<IPresenceListener> getListeners() {
		return listeners.elements();
	}

    /**
     * Copies the ETag into the publication's Presentity so that a later publish of that same
     * Presentity carries it. Any failure there, such as a publication that is not a
     * PresencePublication, is printed and swallowed, and listeners are still notified with
     * PUBLICATION_CREATION.
     */
    public void publishSuccessful(IService sender,Publication publication) {
    	logger.trace("publishSuccessful");
    	//We set ETag value in the Presentity object
    	try{
    		Presentity presentity = ((PresencePublication)publication).getPresentity();
    		if (publication != null && publication.getETag() != null) {
    			presentity.setETag(publication.getETag());
    		}
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    	Enumeration<IPresenceListener> enume = listeners.elements();
		
    	while (enume.hasMoreElements()) {
			// This Class array must match the parameter types of notifyPresencePublicationEvent in
			// IPresenceListener, because the method is named by string.
			this.getNotifier().notify(
				      new Notification(	enume.nextElement(), "notifyPresencePublicationEvent",
				        		new Class[] { PresenceService.class, Publication.class, Integer.class},
				        		new Object[] { this, publication,new Integer(IPresenceListener.PUBLICATION_CREATION)}));
	
		  }	
	}

	/**
	 * Passes the error code and reason phrase unchanged to each listener's
	 * notifyPresencePublicationError.
	 */
	public void publishError(IService prov, Publication publication, Integer errorCode, String reasonPhrase) {
		logger.trace("publishError");
		Enumeration<IPresenceListener> enume = listeners.elements();
		
		while (enume.hasMoreElements()) {
			this.getNotifier().notify(
				      new Notification(	enume.nextElement(), "notifyPresencePublicationError",
				        		new Class[] { PresenceService.class,Publication.class,Integer.class, String.class},
				        		new Object[] { this,publication, errorCode, reasonPhrase}));
		
		  }
		
	}
    
	public void exception(IService prov, OmaSdkException exception) {
			
	}

    /**
     * The same fan-out as publishSuccessful, but with PUBLICATION_MODIFICATION and no ETag update.
     */
    public void modifySuccessfull(IService sender,Publication publication) {
    	Enumeration<IPresenceListener> enume = listeners.elements();
		
    	while (enume.hasMoreElements()) {
			this.getNotifier().notify(
				      new Notification(	enume.nextElement(), "notifyPresencePublicationEvent",
				        		new Class[] { PresenceService.class, Publication.class, Integer.class},
				        		new Object[] { this, publication,new Integer(IPresenceListener.PUBLICATION_MODIFICATION)}));
	
		  }	
		
	}
    
    /**
     * Reports PUBLICATION_REMOVE; the Presentity keeps whatever ETag it last received.
     */
    public void removeSuccessfull(IService sender,Publication publication) {
    	Enumeration<IPresenceListener> enume = listeners.elements();
		
    	while (enume.hasMoreElements()) {
			this.getNotifier().notify(
				      new Notification(	enume.nextElement(), "notifyPresencePublicationEvent",
				        		new Class[] { PresenceService.class, Publication.class, Integer.class},
				        		new Object[] { this, publication, new Integer(IPresenceListener.PUBLICATION_REMOVE)}));
	
		  }	
		
	}

	public void networkException(IService prov, NetworkOmaSdkException exception) {
			
	}
    
    public void flushSubscriptions() throws OmaPocSdkException, NetworkOmaSdkException {
    	subMgr.flushSubscriptions();
    }

	SubscriptionManager getSubscriptionManager() {
		return subMgr;
	}


	
	/**
	 * Stops refreshing the timed-out publication first, then notifies each listener of the
	 * timeout.
	 */
	public void publishTimeout(IService sender,Publication publication) {
		logger.trace("publishTimeout");
		this.publishManager.stopPublicationRefresh(publication);
		Enumeration<IPresenceListener> enume = listeners.elements();
		
    	while (enume.hasMoreElements()) {
			this.getNotifier().notify(
				      new Notification(	enume.nextElement(), "notifyPresencePublicationTimeout",
				        		new Class[] { PresenceService.class, Publication.class },
				        		new Object[] { this, publication}));
	
		  }	
		
	}
	/**
	 * Builds the PIDF document with CRLF line ends. The entity is the local user's URI, each
	 * ServicePresence becomes one tuple, and an optional note follows the tuples. A pdm:person
	 * block is added only when the person has at least one activity. The date pattern has
	 * milliseconds but no zone offset, so timestamps are written in the JVM's default time zone.
	 */
	private String createPresenceDocument(Presentity presentity){
		StringBuffer res = new StringBuffer();
		StatusService statusService;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

		res.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
		res.append("<presence");
		res.append(" xmlns=\"urn:ietf:params:xml:ns:pidf\"").append("\r\n");
		res.append(" xmlns:op=\"urn:oma:xml:prs:pidf:oma-pres\"").append("\r\n");
		res.append(" xmlns:pdm=\"urn:ietf:params:xml:ns:pidf:data-model\"").append("\r\n");
		res.append(" xmlns:rpid=\"urn:ietf:params:xml:ns:pidf:rpid\"").append("\r\n");
		res.append(" entity=\"").append(localUser.getUri().toString()).append("\">").append("\r\n");

		for (int i = 0; i < presentity.getServicesCount(); i++) {
		  ServicePresence service = presentity.getService(i);

		  res.append("  <tuple id=\"").append(service.getTupleId()).append("\">").append("\r\n");
		  statusService = service.getStatus();
		  // Only OPEN and CLOSE produce a status element; a null status or any other value omits
		  // it.
		  if(statusService != null){
			 if(statusService.equals(StatusService.OPEN)){
					res.append("    <status>").append("\r\n");
					res.append("      <basic>open</basic>").append("\r\n");
					res.append("    </status>").append("\r\n");
			 }
			 else if(statusService.equals(StatusService.CLOSE)){
					res.append("    <status>").append("\r\n");
					res.append("      <basic>closed</basic>").append("\r\n");
					res.append("    </status>").append("\r\n");
			 }
		  }
		  Willingness willingness = service.getWillingness();
		  // Willingness and barring state follow the same rule: null, or any value other than
		  // their two constants, writes nothing.
		  if(willingness != null){
			 if(willingness.equals(Willingness.OPEN)){
			 	res.append("    <op:willingness>").append("\r\n");
			 	res.append("     <op:basic>open</op:basic>").append("\r\n");
			 	res.append("    </op:willingness>").append("\r\n");
			 }
			 else if(willingness.equals(Willingness.CLOSED)){
			 	res.append("    <op:willingness>").append("\r\n");
			 	res.append("     <op:basic>closed</op:basic>").append("\r\n");
			 	res.append("    </op:willingness>").append("\r\n");
			 }
		  }
		  BarringState barringState = service.getBarringState();
		  if(barringState != null){
			  // The argument's static type is BarringState, so BarringState's case-insensitive
			  // equals overload is the one called.
			  if(barringState.equals(BarringState.ACTIVE)){
				res.append("    <op:barring-state>active</op:barring-state>").append("\r\n");
			  }
			  else if(barringState.equals(BarringState.TERMINATED)){
				res.append("    <op:barring-state>terminated</op:barring-state>").append("\r\n");
			  }
		  }
		  res.append("    <op:service-description>").append("\r\n");
		  res.append("      <op:service-id>").append(service.getServiceId()).append("</op:service-id>").append("\r\n");
		  // The version is fixed at 1.0 for every service.
		  res.append("      <op:version>").append("1.0").append("</op:version>").append("\r\n");
		  res.append("    </op:service-description>").append("\r\n");
		  // The contact comes from the Presentity's own user, whereas the entity attribute above
		  // uses localUser.
		  res.append("    <contact>").append(presentity.getPresentity().getUri().getUri()).append("</contact>").append("\r\n");
		  // A Presentity-level flag, yet it is written inside every tuple.
		  if(presentity.isDispatcher()){
			  res.append("    <rpid:class>dispatcher</rpid:class>").append("\r\n");
		  }
		  res.append("    <timestamp>").append(sdf.format(service.getSince())).append("</timestamp>").append("\r\n");
		  res.append("  </tuple>").append("\r\n");
		}


		if(presentity.getNote() != null){
			res.append("    <note>" + presentity.getNote() + "</note>").append("\r\n");
		}

		//add person
		if(presentity.getPerson()!=null && presentity.getPerson().getActivities() !=null && presentity.getPerson().getActivities().size()>0){
		  PersonPresence person = presentity.getPerson();
		  res.append("\r\n");
		  res.append("  <pdm:person id=\"");

		  // A person without an id is written with id "1".
		  if(person.getId() != null){
			  res.append(person.getId());
		  }
		  else{
			  res.append("1");
		  }
		  res.append("\">").append("\r\n");

		  res.append("    <rpid:activities>").append("\r\n");
		  for(int i=0; i<person.getActivities().size(); i++) {
			  ActivityPerson ap = presentity.getPerson().getActivity(i);
	    		// ActivityPerson does not override equals, so this is a reference check; it works
	    		// because the three constants are the only instances.
	    		if(ap.equals(ActivityPerson.APPOINTMENT)){
					res.append("      <rpid:appointment/>").append("\r\n");
			  }
	    		else if(ap.equals(ActivityPerson.AWAY)){
					res.append("      <rpid:away/>").append("\r\n");
			  }
	    		else if(ap.equals(ActivityPerson.BREAKFAST)){
					res.append("      <rpid:breakfast/>").append("\r\n");
			  }
		  }
		  res.append("    </rpid:activities>").append("\r\n");

		  // The person timestamp is the moment the document is built, whereas tuple timestamps use
		  // each service's since date.
		  res.append("    <pdm:timestamp>").append(sdf.format(Calendar.getInstance().getTime())).append("</pdm:timestamp>").append("\r\n");
		  res.append("  </pdm:person>").append("\r\n");
		}

		res.append("</presence>").append("\r\n");
		return res.toString();
	}
	/**
	 * Returns the first PresencePublication whose Presentity is the very same object (==), not
	 * merely an equal one, or null when none matches.
	 */
	private PresencePublication searchPresencePublication(Presentity pty){
		PresencePublication publication= null;
		Enumeration<Publication> enume = publishManager.getPublications();
		while (enume.hasMoreElements()) {
			Publication pub = enume.nextElement();
			if(pub instanceof PresencePublication){
				if(((PresencePublication) pub).getPresentity() == pty){
					publication = (PresencePublication) pub;
					break;	
				}
			}
		  }
		return publication;
	}
	/**
	 * Returns null for a null presentity. If document creation throws, the exception is printed
	 * and the publication is still built with null content. An ETag kept from an earlier
	 * successful publish is copied onto the new publication.
	 */
	private Publication presentityToPublication(Presentity presentity){
		PresencePublication publication = null;
		if(presentity!=null){
			String doc = null;
			try {
				doc = createPresenceDocument(presentity);
				System.out.println(doc);
			} catch (Exception e) {
				e.printStackTrace();
			}
			publication = new PresencePublication(publishManager,doc);
			publication.setPresentity(presentity);
			if(presentity.getETag()!=null){
				publication.setETag(presentity.getETag());
			}
		}
		return publication;
	}

	public void publishBanned(IService prov, Publication publication,
			Integer errorCode, String reasonPhrase) {
		
	}

	public SipMessageFactory getSipMessageFactory() {
		return sipMessageFactory;
	}
	
	public SipService getSipService() {
		return sipService;
	}	
}
