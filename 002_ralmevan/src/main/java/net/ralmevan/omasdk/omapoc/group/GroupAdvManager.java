package net.ralmevan.omasdk.omapoc.group;

import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;

import javax.sip.ClientTransaction;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.SipException;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionUnavailableException;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.ToHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.IEventBusModule;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.omapoc.IManager;
import net.ralmevan.omasdk.omapoc.IPocServiceListener;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * This is the main class to manage the sending and the receiving of group advertisements messages
 *
 */
public class GroupAdvManager implements IManager, IEventBusModule {

	/*
	 * Logger
	 */
	protected static Logger logger = LogManager.getLogger(GroupAdvManager.class.getName());

	
	/*
	 * PoC service instance owning this manager
	 */
	private PocService service;
	
	
	/*
	 * List of all PoC group aadvertisements sent
	 * Key is SIP Call-ID, Item is a PoC group advertisement
	 */
	private Hashtable<String,PocGroupAdvertisement> advertisementsSent;

	/**
	 * The sent-advertisement table is keyed by the SIP Call-ID so a response can be matched back
	 * to the advertisement it answers.
	 */
	public GroupAdvManager(PocService service) {
		this.service = service;
		advertisementsSent = new Hashtable<String,PocGroupAdvertisement>();
	}

	
	@Override
	public void dispose() {
		// After dispose the table is null, so sending or handling a response before initialize
		// would fail with a NullPointerException.
		advertisementsSent = null;
		logger.info("GroupAdvManager disposed.");
	}

	@Override
	public void initialize() throws OmaPocSdkException {
		advertisementsSent = new Hashtable<String,PocGroupAdvertisement>();
		logger.info("GroupAdvManager initialized.");
	}
	
	@Override
	public void reset() throws OmaPocSdkException {
		// Dropping and recreating the table discards every advertisement still waiting for a
		// response; late responses then log as unmatched.
		dispose();
		initialize();
	}
	
	
	/**
	 * Send a group advertisement
	 * @param adv The advertisement to be sent
	 * @throws GroupException Exception
	 * @throws NetworkOmaSdkException Network exception
	 */
	public void sendGroupAdvertisement(PocGroupAdvertisement adv) throws GroupException, NetworkOmaSdkException {
		try {
			Request req = service.getSipMessageFactory().createGroupAdvertisement(service.getSipService().getLocalUser(), adv);
			// Recorded before the transaction is sent so a fast response still finds its entry. If
			// getNewClientTransaction or sendRequest throws, the entry stays in the table and is
			// never removed.
			advertisementsSent.put(((CallIdHeader) req.getHeader(CallIdHeader.NAME)).getCallId(), adv);
			ClientTransaction ct = service.getSipManager().getSipProvider().getNewClientTransaction(req);
			ct.sendRequest();
		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE for group advertisement!";
			logger.error(errorMessage);
			throw new GroupException(errorMessage, e);
		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE for group advertisement!";
			logger.error(errorMessage);
			throw new GroupException(errorMessage, e);
		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE transaction for group advertisement!";
			logger.error(errorMessage);
			throw new GroupException(errorMessage, e);
		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP MESSAGE for group advertisement!";
			logger.error(errorMessage);
			// Only a send failure is reported as a network error; failures while building the
			// message or transaction become GroupException.
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}
	
	
	@Override
	public String getModuleName() {
		return "GroupAdvManager";
	}

	@Override
	public int getPriority() {
		return 0;
	}

	
	@Override
	public boolean processEvent(EventObject event) {
		boolean result = false;
		
		//Pass over all events except SIP ones
		if(event instanceof RequestEvent) { //SIP request received (by server)
			Request req = ((RequestEvent) event).getRequest(); //SIP message received
		
			ContentTypeHeader contentTypeHdr = (ContentTypeHeader) req.getHeader(ContentTypeHeader.NAME);
			
			// Only MESSAGE bodies typed application/vnd.poc.group-advertisement+xml are handled;
			// any other request returns false so other modules can take it.
			if(contentTypeHdr == null ||
					  					!contentTypeHdr.getContentType().equals("application") ||
					  					!contentTypeHdr.getContentSubType().equals("vnd.poc.group-advertisement+xml")) {
				//This is not the event we are waiting for
				result = false;
			} else { //This is a PoC Group Advertisement received by a POC server
				//Send immediately a SIP 200 OK reply for the reception of the group advertisement
				try {
					// The 200 OK goes out before the body is parsed, so the sender sees delivery
					// even if parsing below fails.
					Response resp = service.getSipMessageFactory().createGroupAdvertisementOk(req);
					service.getSipManager().getSipProvider().sendResponse(resp);
				} catch (Exception e) {
					logger.error(new StringBuilder("An unexpected error occured when sending a SIP response to the incoming Group ADV:\n").append(req.toString()).toString());
					// Returning true marks the event consumed even though the reply failed, so no
					// other module retries it.
					return true;
				}

				ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);
				
				// Requests addressed to another URI are still answered with 200 OK above but never
				// reach the listeners, and the method returns false.
				if(toHdr.getAddress().getURI().toString().equals(service.getSipService().getLocalUser().getUri().toString())) { //This message is destinated to this user
					try {
						//Get the group object and its recipient, notify user
						//TODO: Should this message be processed by the GroupManager ????
						FromHeader fromHdr = (FromHeader) req.getHeader(FromHeader.NAME);
						UserUri originatorUri = UserUri.createSipUri(fromHdr.getAddress().getURI().toString());
						User originator = new User(originatorUri, fromHdr.getAddress().getDisplayName());
						// The raw body is decoded with the platform default charset.
						PocGroupAdvertisement adv = new PocGroupAdvertisement(originator, service.getSipService().getLocalUser(), new String(req.getRawContent()));
						logger.info(new StringBuilder("Group ADV received: ").append(adv.toString()).toString());
						
						Enumeration<IPocServiceListener> enume = service.getListeners();
						while(enume.hasMoreElements()) {
							// Each listener gets its own notification; the argument types in the
							// Class array must match the listener method signature.
							service.getNotifier().notify(new Notification(enume.nextElement(), "groupAdvertisementReceived", new Class[] {PocService.class, PocGroupAdvertisement.class}, new Object[] {service, adv}));
						}
					} catch (ParseException e) {
						logger.error(new StringBuilder("An unexpected error occured when processing the following incoming PoC Group Advertisement:\n").append(req.toString()).toString());
						// An unparsable advertisement is consumed silently after the 200 OK
						// already sent.
						return true;
					}
				}
			}
		} else if(event instanceof ResponseEvent) {	// SIP response received (by client)
			ClientTransaction ct = ((ResponseEvent) event).getClientTransaction(); 	//SIP client transaction
			if(ct == null) {
				logger.warn("ClientTransaction not found for an incoming SIP response.");
			} else {
				Response resp = ((ResponseEvent) event).getResponse(); 		//SIP response received
				// Content type is read from the original request, because the response carries no
				// advertisement body.
				Request req = ((ResponseEvent) event).getClientTransaction().getRequest(); //Original SIP method
				int statusCode = resp.getStatusCode();
				String callId = ((CallIdHeader)resp.getHeader(CallIdHeader.NAME)).getCallId();
				ContentTypeHeader contentTypeHdr = (ContentTypeHeader) req.getHeader(ContentTypeHeader.NAME);
				if(contentTypeHdr == null ||
						!contentTypeHdr.getContentType().equals("application") ||
						!contentTypeHdr.getContentSubType().equals("vnd.poc.group-advertisement+xml")) {
					//This is not the event we are waiting for
					return false;
				}
				
				//Provisional responses are not final: keep the entry for the final response
				if(statusCode < 200) {
					return true;
				}
				
				//Get the group object and its recipient, notify user
				PocGroupAdvertisement adv = advertisementsSent.remove(callId);
				
				// Remove also ensures a second response for the same Call-ID finds nothing and
				// lands here.
				if(adv == null) {
					logger.warn("The corresponding PoC Group Advertisement could not be find for the incoming SIP response. See TRACE debug for details.");
					logger.trace(new StringBuilder("The corresponding PoC Group Advertisement could not be find for the incoming SIP response:\n").append(resp.toString()).toString());
					return true;
				}
				
				switch (statusCode) {
				// 202 means accepted by the server but not yet delivered; 200 below means
				// delivered.
				case Response.ACCEPTED: //202
					//PoC event: Group advertisement has been successfully accepted
					Enumeration<IPocServiceListener> enume = service.getListeners();
					while(enume.hasMoreElements()) {
						service.getNotifier().notify(new Notification(enume.nextElement(), "groupAdvertisementAccepted", new Class[] {PocService.class, PocGroupAdvertisement.class}, new Object[] {service, adv}));
					}
					result = true;
					break;
				case Response.OK: //200
					//PoC event: Group advertisement has been successfully sent and received
					enume = service.getListeners();
					while(enume.hasMoreElements()) {
						service.getNotifier().notify(new Notification(enume.nextElement(), "groupAdvertisementDelivered", new Class[] {PocService.class, PocGroupAdvertisement.class}, new Object[] {service, adv}));
					}
					result = true;
					break;
				// Every other final status code is reported as a sending failure and removes the
				// entry.
				default: 
					//PoC event: the sending of the group advertisement has been aborted
					enume = service.getListeners();
					while(enume.hasMoreElements()) {
						service.getNotifier().notify(new Notification(enume.nextElement(), "groupAdvertisementSendingFailure", new Class[] {PocService.class, PocGroupAdvertisement.class, Integer.class, String.class}, new Object[] {service, adv, new Integer(statusCode), resp.getReasonPhrase()}));
					}
					result = true;
					break;
				}
			}
		} else { //Other events are processed by the stack
			// Timeouts of sent advertisements are reported as sending failures and remove the
			// entry from the table.
			boolean isTimeout = event instanceof TimeoutEvent;
			
			//The event was not processed
			result = false;
			if(isTimeout && !((TimeoutEvent) event).isServerTransaction() && ((TimeoutEvent) event).getClientTransaction() != null) {
				Request req = ((TimeoutEvent) event).getClientTransaction().getRequest();
				PocGroupAdvertisement adv = advertisementsSent.remove(((CallIdHeader) req.getHeader(CallIdHeader.NAME)).getCallId());
				if(adv != null) {
					Enumeration<IPocServiceListener> enume = service.getListeners();
					while(enume.hasMoreElements()) {
						service.getNotifier().notify(new Notification(enume.nextElement(), "groupAdvertisementSendingFailure", new Class[] {PocService.class, PocGroupAdvertisement.class, Integer.class, String.class}, new Object[] {service, adv, new Integer(Response.REQUEST_TIMEOUT), "Request Timeout"}));
					}
					result = true;
				}
			}
		}
		
		return result;
	}

}
