/*
 * Turns the body of a presence NOTIFY into a Presentity event and hands it, along with
 * subscription lifecycle events, to every listener registered on the owning PresenceService.
 * processContent unmarshals the body as a PIDF PresenceDocument and derives at most one session
 * and one alert availability from all its tuples. It then reads person activities and an integer
 * note from the top-level elements. When no service was found it adds closed defaults, so
 * listeners get at least one service. Each callback wraps the listener, a method name, the
 * parameter types and the arguments in a Notification and passes it to the service's notifier
 * rather than calling listeners directly.
 */
package net.ralmevan.omasdk.omapresence;

import java.io.StringReader;
import java.util.Calendar;
import java.util.Enumeration;

import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapresence.xml.datamodel.Person;
import net.ralmevan.omasdk.omapresence.xml.omapres.ServiceDescription;
import net.ralmevan.omasdk.omapresence.xml.pidf.PresenceDocument;
import net.ralmevan.omasdk.omapresence.xml.pidf.PresenceTuple;
import net.ralmevan.omasdk.omapresence.xml.rpid.Activities;
import net.ralmevan.omasdk.omapresence.xml.rpid.ActivitiesChoiceSequence;
import net.ralmevan.omasdk.omapresence.xml.rpid.ActivitiesChoiceSequenceItem;

import org.exolab.castor.types.AnyNode;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class PresenceUserSubscription extends PresenceSubscription {
    
	public PresenceUserSubscription(PresenceService service, User presentity) {
		super(service, presentity);
	}
	
	@SuppressWarnings("deprecation")
	protected void processContent(String content) {

		// The event object is built before the body is checked, so an empty or unparseable body
		// still leads to a notification, carrying the default services added further down.
		Presentity presentityEvent = new Presentity((User)presentity);
		logger.info("***Presence--> PresenceUserSubscription processContent content: " + content);
		
		// An empty body skips parsing; the services count then stays 0 and the closed defaults are
		// applied.
		if ((content == null) || (content.length() == 0)) {
			logger.info("[ALERT] Received NOTIFY packet with empty body (no presence document). It wont be notified.");
			
		} else {

        try {        	
			PresenceDocument pd = (PresenceDocument) PresenceDocument.unmarshal(new StringReader(content));
			if (pd != null) {
				logger.info("***Presence--> PresenceUserSubscription processContent entity: " + pd.getEntity() + " & TupleCount: "+pd.getPresenceTupleCount());
			}
			
			// spsa and spaa hold the chosen session and alert services across all tuples; only
			// these two are added to the event, so later matching tuples replace them rather than
			// accumulate.
			ServicePocSessionAvailability spsa = null;
			ServicePocAlertAvailability spaa = null;
			for(int i = 0; i < pd.getPresenceTupleCount(); i++) {
				
				PresenceTuple pt = pd.getPresenceTuple(i);
				ServicePresence service = null;
				StatusService status = null;
				BarringState barringState = null;
				Willingness willingness = null;
				// Basic type code 0 maps to OPEN and any other code to CLOSE; this status is
				// shared by every service built from this tuple.
				if (pt.getTupleStatus().getBasic().getType() == 0) {
					status = StatusService.OPEN;
			    } else {
			    	status = StatusService.CLOSE;
			    }

			    int objCount = 0;
				// Extension elements come from the tuple itself when it has any, otherwise from
				// its status element; the two sources are never merged, and the inner loop repeats
				// the same choice for each index.
				if (pt.getAnyObjectCount() > 0) {
					objCount = pt.getAnyObjectCount();
				} else if (pt.getTupleStatus().getAnyObjectCount() > 0) {
					objCount = pt.getTupleStatus().getAnyObjectCount();
				} 
				logger.info("***Presence--> PresenceUserSubscription processContent objCount: " + objCount);
				for(int j = 0; j < objCount; j++) {
					Object o = null;
					if (pt.getAnyObjectCount() > 0) {
						o = pt.getAnyObject(j);
					} else if (pt.getTupleStatus().getAnyObjectCount() > 0) {
						o = pt.getTupleStatus().getAnyObject(j);
					} 
					if ((o != null) && (o instanceof AnyNode)) {
						
						AnyNode node = (AnyNode)o;
						
						if (node.getLocalName().equals("barring-state")) {
							// When the first child has a sibling, the value is read from that
							// sibling's first child, otherwise from the first child itself; case
							// is ignored, and values other than active and terminated leave
							// barringState as it was.
							if (((AnyNode)node).getFirstChild().getNextSibling() != null) {
								if (((AnyNode)node).getFirstChild().getNextSibling().getFirstChild().getStringValue().equalsIgnoreCase("active")) {
									barringState = BarringState.ACTIVE;
								} else if (((AnyNode)node).getFirstChild().getNextSibling().getFirstChild().getStringValue().equalsIgnoreCase("terminated")) {
									barringState = BarringState.TERMINATED;
								}
							} else {
								if (((AnyNode)node).getFirstChild().getStringValue().equalsIgnoreCase("active")) {
									barringState = BarringState.ACTIVE;
								} else if (((AnyNode)node).getFirstChild().getStringValue().equalsIgnoreCase("terminated")) {
									barringState = BarringState.TERMINATED;
								}
							}
						}
					    		
						// Parsed the same way as barring-state, accepting closed or open in any
						// case. Barring and willingness are captured as they stand when a
						// service-description is reached later in the same loop, so elements that
						// follow it in the tuple do not affect that service.
						if (node.getLocalName().equals("willingness")) {
							if (((AnyNode)node).getFirstChild().getNextSibling() != null) {
								if (((AnyNode)node).getFirstChild().getNextSibling().getFirstChild().getStringValue().equalsIgnoreCase("closed")) {
									willingness = Willingness.CLOSED;
								} else if (((AnyNode)node).getFirstChild().getNextSibling().getFirstChild().getStringValue().equalsIgnoreCase("open")) {
									willingness = Willingness.OPEN;
								} 
							} else {
								if (((AnyNode)node).getFirstChild().getStringValue().equalsIgnoreCase("closed")) {
									willingness = Willingness.CLOSED;
								} else if (((AnyNode)node).getFirstChild().getStringValue().equalsIgnoreCase("open")) {
									willingness = Willingness.OPEN;
								} 
							}
						}
						
						// The dispatcher flag is only ever set to true here; a later tuple without
						// this class cannot clear it.
						if ((o != null ) && (node.getLocalName().equals("class"))) {
							if ((node.getStringValue().equalsIgnoreCase("dispatcher"))){
								presentityEvent.setIsDispatcher(true);
							}	
						}
						if ((o != null ) && (node.getLocalName().equals("service-description"))) {
							
							
							// The node is written back to XML text and unmarshalled as a
							// ServiceDescription; a Castor exception here abandons the rest of the
							// parsing and lands in the catch blocks below.
							ServiceDescription serviceDesc = ServiceDescription.unmarshal(new StringReader(node.toString()));

							String serviceId = serviceDesc.getServiceId();

							// Case-insensitive substring match, so
							// "org.renreno:PoC-session" matches. Other service ids
							// build no service and leave service null.
							if (serviceId.toLowerCase().contains("PoC-Session".toLowerCase())) {
								service = new ServicePocSessionAvailability(serviceId, status, barringState, willingness, pt.getTimestamp());
								
								// Keeps the newest session service: a tuple replaces the stored
								// one only if it has a timestamp later than the stored since.
								// Example: stored since 1000 ms and tuple timestamp 2500 ms
								// replaces it; a tuple with no timestamp never replaces an
								// existing choice, although its own since defaults to now.
								if ((spsa == null) || ((pt.getTimestamp() != null) && (spsa.getSince().getTime() <  pt.getTimestamp().getTime()))) {
									spsa = (ServicePocSessionAvailability)service;
								} 
							} else if (serviceId.toLowerCase().contains("PoC-Alert".toLowerCase())) {
								service = new ServicePocAlertAvailability(serviceId, status, barringState, willingness, pt.getTimestamp());
								if ((spaa == null) || ((pt.getTimestamp() != null) && (spaa.getSince().getTime() <  pt.getTimestamp().getTime()))) {
									spaa = (ServicePocAlertAvailability)service;
								} 
							}
						}
					}
				}				
				// A tuple with no recognised service-description still yields a session service
				// under the standard session id, with barring defaulting to TERMINATED; it is kept
				// only if no session service was chosen before. The four-argument constructor
				// leaves its since date unset.
				if (service == null) {
    				if (barringState == null) barringState = BarringState.TERMINATED; 
					service = new ServicePocSessionAvailability(ServicePocSessionAvailability.TYPE_POC_SESSION, status, barringState, willingness);
					if (spsa == null) {
						spsa = (ServicePocSessionAvailability)service;
					} 
				}
			}
			
			// Session is added before alert, so index 0 holds the session service whenever one
			// exists.
			if (spsa != null)
				presentityEvent.addService(spsa);
			if (spaa != null)
				presentityEvent.addService(spaa);
			
			// Top-level extension elements: each person element replaces the event's person, and a
			// note element must hold an integer; a non-numeric note is logged and skipped.
			for (int i = 0; i < pd.getAnyObjectCount(); i++) {
				Object o = pd.getAnyObject(i);
				if ((o instanceof AnyNode) && (((AnyNode) o).getLocalName().equalsIgnoreCase("person"))) {
					AnyNode node = (AnyNode)o;
					Person p = Person.unmarshal(new StringReader(((AnyNode) o).toString()));
					presentityEvent.setPerson(processPerson(p));				
				}
				if ((o instanceof AnyNode ) && (((AnyNode) o).getLocalName().equalsIgnoreCase("note"))){
					AnyNode node = (AnyNode)o;
				    
			    	if (node.getLocalName().equals("note")) {
			    		logger.debug("///// PresenceUserSubscription: note-> " + node.getStringValue());
			    		try {
			    			// setNote treats -1 as no note, so a note of -1 leaves the event
			    			// without one.
			    			Integer noteValue = Integer.valueOf((node.getStringValue()));
			    			presentityEvent.setNote(noteValue);
			    		} catch (NumberFormatException e) {
			    			logger.error("///PresenceUserSubscription:Cannot parse the note " + e);
			    		}
			    	}
				} 
			}
			
			// This first PIDF note is read after the extension loop, so when both exist its value
			// overrides the note element; line breaks are stripped first, but any other whitespace
			// makes Integer.valueOf fail and the error is only logged.
			if(pd.getPresenceNoteCount()>0) {
				try{
				String noteString = pd.getPresenceNote(0).getContent();
				noteString = noteString.replace("\n", "");
				Integer noteValue = Integer.valueOf(noteString);
				presentityEvent.setNote(noteValue);
				} catch (Exception e) { 
					logger.error("///PresenceUserSubscription:Cannot parse the presence status " + e);
				}
			}

		} catch (MarshalException e) {
			logger.info(e.getMessage());
			e.printStackTrace();
		} catch (ValidationException e) {
			logger.info(e.getMessage());
			e.printStackTrace();
		}
		}
		logger.info("***Presence--> PresenceUserSubscription processContent ServicesCount: " + presentityEvent.getServicesCount());
		
		// Reached with no services when the body was empty, held no tuples, or parsing threw
		// before the chosen services were added; both defaults are CLOSE with barring ACTIVE and
		// since set to now.
		if (presentityEvent.getServicesCount()==0){
			StatusService status = StatusService.CLOSE;
			BarringState barringState = BarringState.ACTIVE;
			Willingness willingness = null;
			ServicePresence service= null;
			service = new ServicePocSessionAvailability(ServicePocSessionAvailability.TYPE_POC_SESSION, status, barringState, willingness, Calendar.getInstance().getTime());
			presentityEvent.addService(service);
			service = new ServicePocAlertAvailability(ServicePocAlertAvailability.TYPE_POC_ALERT, status, barringState, willingness, Calendar.getInstance().getTime());
			presentityEvent.addService(service);
			
		}

		// Each listener gets its own Notification naming notifyPresenceEvent with matching
		// parameter types; all of them receive the same Presentity instance.
		Enumeration<IPresenceListener> enume = this.service.getListeners();

		while (enume.hasMoreElements()) {
			this.service.getNotifier().notify(new Notification(enume.nextElement(),
					"notifyPresenceEvent",
					new Class[] {PresenceService.class, Presentity.class},
					new Object[] {this.service, presentityEvent}));
		}
		
	}

	/**
	 * Builds a PersonPresence from the person's id and timestamp, then scans its activities
	 * elements; for each item the first non-null of away, appointment and breakfast adds one
	 * activity, and other activities are ignored. Castor exceptions propagate to processContent,
	 * which catches them.
	 */
	private PersonPresence processPerson(Person p)
			throws MarshalException, ValidationException {
		PersonPresence personPresence = new PersonPresence();
		personPresence = new PersonPresence(p.getId());
		personPresence.setSince(p.getTimestamp());
		
		for(int k=0; k<p.getAnyObjectCount();k++){
			Object ob = p.getAnyObject(k);
			if((ob instanceof AnyNode) && (((AnyNode)ob).getLocalName().equalsIgnoreCase("activities"))){
				Activities act = Activities.unmarshal(new StringReader(((AnyNode) ob).toString()));
				
				for(int h=0; h<act.getActivitiesChoice().getActivitiesChoiceSequenceCount();h++){
					
					 ActivitiesChoiceSequence acc = act.getActivitiesChoice().getActivitiesChoiceSequence(h);
					 for (int m=0; m<acc.getActivitiesChoiceSequenceItemCount();m++){
						 
						 ActivitiesChoiceSequenceItem acci = acc.getActivitiesChoiceSequenceItem(m);
						 if (acci.getActivitiesChoiceSequenceChoice().getAway()!= null){
							 personPresence.addActivity(ActivityPerson.newStatus("away"));
						 }else if(acci.getActivitiesChoiceSequenceChoice().getAppointment()!= null){
							 personPresence.addActivity(ActivityPerson.newStatus("appointment"));
						 }else if(acci.getActivitiesChoiceSequenceChoice().getBreakfast()!= null){
							 personPresence.addActivity(ActivityPerson.newStatus("breakfast"));
						 }				 
					 }
				}
			}
		}
		return personPresence;
	}

	/**
	 * Sends subscribeToPresenceFailed to every listener with the service, the presentity, the
	 * status code and the reason phrase, in the order the parameter types are listed.
	 */
	protected void subscribeError(Integer statusCode, String reasonPhrase) {
		Enumeration<IPresenceListener> enume = service.getListeners();
		while (enume.hasMoreElements()) {
			service.getNotifier().notify(new Notification(enume.nextElement(),
					"subscribeToPresenceFailed",
					new Class[] {PresenceService.class, User.class,
					Integer.class, String.class},
					new Object[] {service, presentity, statusCode, reasonPhrase}));
		}
	}

	/**
	 * Sends subscribedToPresence to every listener with the service and the presentity.
	 */
	protected void subscriptionActivated() {
		Enumeration<IPresenceListener> enume = service.getListeners();
		while (enume.hasMoreElements()) {
			service.getNotifier().notify(new Notification(enume.nextElement(),
					"subscribedToPresence",
					new Class[] {PresenceService.class, User.class},
					new Object[] {service, presentity}));
		}
	}
	
	/**
	 * Sends unsubscribedFromPresence with the reason code and retry-after value, either of which
	 * is passed through as given.
	 */
	protected void subscriptionTerminated(String reasonCode, Integer retryAfter) {
		Enumeration<IPresenceListener> enume = service.getListeners();
		while (enume.hasMoreElements()) {
			service.getNotifier().notify(new Notification(enume.nextElement(),
					"unsubscribedFromPresence",
					new Class[] {PresenceService.class, User.class,
					String.class, Integer.class},
					new Object[] {service, presentity, reasonCode, retryAfter}));
		}
	}
	
	/**
	 * Sends unsubscribeFromPresenceFailed with the status code and reason phrase, using the same
	 * pattern as subscribeError.
	 */
	protected void unsubscribeError(Integer statusCode, String reasonPhrase) {
		Enumeration<IPresenceListener> enume = service.getListeners();
		while (enume.hasMoreElements()) {
			service.getNotifier().notify(new Notification(enume.nextElement(),
					"unsubscribeFromPresenceFailed",
					new Class[] {PresenceService.class, User.class, 
					Integer.class, String.class},
					new Object[] {service, presentity, statusCode, reasonPhrase}));
		}
	}
	
	
}
