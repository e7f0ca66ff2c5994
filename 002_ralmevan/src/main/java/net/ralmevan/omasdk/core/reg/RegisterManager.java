/*
 * Keeps a SIP registration alive for the local user: it sends the first REGISTER, answers 401
 * challenges and 423 Min-Expires replies, refreshes the binding from a timer, and sends an
 * Expires-0 REGISTER to de-register. A RegStateMachine tracks DEREGISTERED, REGISTERING,
 * REGISTERED, REFRESHING and DEREGISTERING, and each request path first asks it for a transition,
 * so overlapping operations are refused. Responses and transaction timeouts arrive through
 * processEvent, which routes REGISTER responses by status code and matches them against the stored
 * registerRequest by Call-ID, and for timeouts also by CSeq. Results go to the service
 * (registered, deregistered, ipAddressChanged) or are posted through the NotifierManager to each
 * registration listener the service holds. initialize must run before register, because it sets
 * the SIP manager, timer and expiry that the request paths read.
 */
package net.ralmevan.omasdk.core.reg;

import gov.nist.javax.sip.header.Contact;
import gov.nist.javax.sip.header.ContactList;
import gov.nist.javax.sip.header.ims.PathHeader;
import gov.nist.javax.sip.header.ims.ServiceRouteHeader;
import gov.nist.javax.sip.message.SIPResponse;

import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.sip.ClientTransaction;
import javax.sip.InvalidArgumentException;
import javax.sip.ResponseEvent;
import javax.sip.SipException;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionUnavailableException;
import javax.sip.address.Address;
import javax.sip.address.AddressFactory;
import javax.sip.address.SipURI;
import javax.sip.header.AuthorizationHeader;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.EventHeader;
import javax.sip.header.ExpiresHeader;
import javax.sip.header.Header;
import javax.sip.header.MinExpiresHeader;
import javax.sip.header.ServerHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.IEventBusModule;
import net.ralmevan.omasdk.IManager;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.NotifierManager;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.core.RegSubscription;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipMessageFactory;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.pocclientoma.api.PocClientApi;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Acts both as a manager with an initialize, dispose and reset lifecycle and as an event bus
 * module that claims the SIP responses and timeouts it can handle.
 */
public class RegisterManager implements IManager, IEventBusModule {
	
	/**
	 * Selects the timeout handling in processEvent: when true, a timed-out REGISTER drops to
	 * DEREGISTERED and then either re-registers or reports an IP change to the service; when
	 * false, listeners only receive registerTimeout.
	 */
	private final static boolean RETRY_ON_REGISTER_TIMEOUT = true;

	private static Logger logger = LogManager.getLogger(RegisterManager.class.getName());
	private SipService service;
	private SipManager sipManager;
	private Profile profile;
	/**
	 * Last REGISTER sent, whether initial, authenticated, refresh or de-register. Its Call-ID and
	 * CSeq seed the next request and decide which responses and timeouts belong to the current
	 * exchange; null after a failed send or a forced de-registration.
	 */
	private Request registerRequest;
	/**
	 * Created in initialize and cancelled in dispose; it carries the single heartbeat task that
	 * refreshes the registration.
	 */
	private Timer timer; 
	/**
	 * Non-null means a refresh schedule is active; scheduleHeartbeat will not add a second one
	 * while this is set, so every stop path cancels and then clears it.
	 */
	private TimerTask heartbeatTimerTask;
	/**
	 * CSeq of the newest refresh REGISTER, always one above the CSeq of the request it replaces.
	 */
	private long cSeqNumHeartbeat; 
    private NotifierManager notifier;
    private SipMessageFactory sipMsgFactory;
    /**
     * Created in initialize and emptied in dispose; the notifications in this class iterate the
     * service's own listener list instead.
     */
    private Vector<IRegistrationListener> listeners;
    /**
     * Expiry in seconds asked for in each REGISTER; loaded from the profile in initialize and
     * replaced by the server's Min-Expires after a 423.
     */
    private int registerExpires;
    /**
     * Guards every operation: makeTransition throws StateMachineException when the requested state
     * is not reachable from the current one.
     */
    private RegStateMachine state;

	/**
	 * Only wires the service, notifier, message factory and state machine; initialize must still
	 * run before any registration is attempted.
	 */
	public RegisterManager(SipService service_) {		
		service = service_;
		notifier = service.getNotifier();
		sipMsgFactory = new SipMessageFactory(service);
		state = new RegStateMachine();
	}
	
	
	/**
	 * Starts an asynchronous de-registration and returns once the request is sent; the outcome
	 * arrives later through processEvent as a 200 with zero expiry, a failure response or a
	 * timeout.
	 */
	public void deregister() throws RegisterException, NetworkOmaSdkException {
		// verify whether the current state is valid for the requested state transition
		try {
			state.makeTransition(RegStateMachine.DEREGISTERING);			
		} catch(StateMachineException sme) {
			throw new RegisterException("Already de-registered or de-register in progress!");
		}
						
		try {
			User pocUser = service.getLocalUser();
			
			// Reuses the Call-ID of the current registration and steps its CSeq, e.g. CSeq 5
			// becomes 6; this needs registerRequest to be set, so a registration must have been
			// sent first.
			String callId = ((CallIdHeader)registerRequest.getHeader("Call-ID")).getCallId();
			long cSeqNum = ((CSeqHeader)registerRequest.getHeader("CSeq")).getSeqNumber() + 1L;
			
			// An expiry of 0 asks the registrar to drop the binding. Replacing registerRequest
			// here makes the coming response pass the Call-ID check in processRegisterOk, where
			// zero expiry leads to DEREGISTERED.
			registerRequest = sipMsgFactory.createRegister(pocUser, callId, cSeqNum, 0);
			
			ClientTransaction clientTransaction = sipManager.getSipProvider().getNewClientTransaction(registerRequest);
			
			clientTransaction.sendRequest();
			
		} catch ( ParseException e ) {
			// change the state machine status!
			try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) {         
				throw new RegisterException( "An error occured with the internal state machine!" );
			}
			String errorMessage = "An error occured while creating a SIP REGISTER for de-registration!";
			logger.error(errorMessage);
			
			throw new RegisterException( errorMessage, e );
		} catch (InvalidArgumentException e) {
			// change the state machine status!
			try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) {         
				throw new RegisterException( "An error occured with the internal state machine!" );
			}
			String errorMessage = "An error occured while creating a SIP REGISTER for de-registration!";
			logger.error(errorMessage);
			
			throw new RegisterException( errorMessage, e );
		} catch (TransactionUnavailableException e) {
			// change the state machine status!
			try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) {         
				throw new RegisterException( "An error occured with the internal state machine!" );
			}
			String errorMessage = "An error occured while creating a SIP REGISTER transaction for de-registration!";
			logger.error(errorMessage);
			
			throw new RegisterException(  errorMessage, e );
		} catch (SipException e) {
			// change the state machine status!
			try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) {         
				throw new RegisterException( "An error occured with the internal state machine!" );
			}
			String errorMessage = "An error occured while sending a SIP REGISTER for de-registration!";
			logger.error(errorMessage);
			
			// Only a send failure is reported as a network exception; build and transaction errors
			// above surface as RegisterException.
			throw new NetworkOmaSdkException( errorMessage, e );
		}
	}

	/* (non-Javadoc)
	 * @see net.ralmevan.omasdk.IManager#dispose()
	 */
	@Override
	public void dispose() {
		// Cancelling the Timer discards the heartbeat task and ends the timer thread; a later
		// initialize creates a fresh Timer.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
		listeners.clear();
	}

	/* (non-Javadoc)
	 * @see net.ralmevan.omasdk.IManager#initialize()
	 */
	@Override
	public void initialize() {
		// Must precede register: the profile, SIP manager, timer and default expiry used by the
		// request paths are all set here.
		profile = service.getConfigurationProfile();
		
		timer = new Timer("jdoe - RegisterManager timer");

		cSeqNumHeartbeat = 0;
		
		sipManager = service.getSipManager();
		
		listeners = new Vector<IRegistrationListener>();
		
		notifier = service.getNotifier();
		
		// The profile's expiration time is narrowed to int seconds for the REGISTER Expires value.
		registerExpires = (int)profile.getSip().getExpirationTime();
	}

	public boolean isRegistered() {
		// REFRESHING counts as registered, since the earlier binding stays in place while its
		// refresh is pending.
		if (state.getState() != RegStateMachine.REGISTERED && state.getState() != RegStateMachine.REFRESHING) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isRegistering() {
		// True only between sending the first REGISTER and its final outcome, including a 401
		// retry, because those paths do not leave REGISTERING until a result arrives.
		if (state.getState() == RegStateMachine.REGISTERING) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sends the first REGISTER and returns at once; success or failure is reported later through
	 * processEvent and the service callbacks.
	 */
	public void register() throws RegisterException, NetworkOmaSdkException {
		// verify whether the current state is valid for the requested state transition
		try {
			// Succeeds only when the machine allows REGISTERING, which keeps two registrations
			// from running at once.
			state.makeTransition(RegStateMachine.REGISTERING);			
		} catch(StateMachineException sme) {
			throw new RegisterException("Already registered or register in progress!");
		}
						
		try {
			User pocUser = service.getLocalUser();
			
			// A new registration always starts a new Call-ID at CSeq 1; later challenges and the
			// de-register keep this Call-ID, while refreshes replace it.
			String callId = generateCallId();
			
			registerRequest = sipMsgFactory.createRegister(pocUser, callId, 1L, registerExpires);
			
			ClientTransaction clientTransaction = sipManager.getSipProvider().getNewClientTransaction(registerRequest);
			
			clientTransaction.sendRequest();
			
		} catch ( ParseException e ) {
			// Each failure path clears the request and moves to DEREGISTERED, so isRegistered is
			// false and register can be called again.
			registerRequest = null;

			try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {         
				throw new RegisterException( "An error occured with the internal state machine!" );
			}
			heartbeatTimerTask = null;

			String errorMessage = "An error occured while creating a SIP REGISTER for registration!";
			logger.error(errorMessage);
			
			throw new RegisterException( errorMessage, e );
		} catch (InvalidArgumentException e) {
			registerRequest = null;
			
			try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {         
				throw new RegisterException( "An error occured with the internal state machine!" );
			}
			heartbeatTimerTask = null;
			
			String errorMessage = "An error occured while creating a SIP REGISTER for registration!";
			logger.error(errorMessage);
			
			throw new RegisterException( errorMessage, e );
		} catch (TransactionUnavailableException e) {
			registerRequest = null;

			try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {         
				throw new RegisterException( "An error occured with the internal state machine!" );
			}
			heartbeatTimerTask = null;

			String errorMessage = "An error occured while creating a SIP REGISTER transaction for registration!";
			logger.error(errorMessage);
			
			throw new RegisterException( errorMessage, e );
		} catch (SipException e) {
			// SIP stack errors are logged with their cause first and then rethrown below as a
			// NetworkOmaSdkException.
			logger.error("SipException: " + e + e.getMessage() + e.getCause());
			registerRequest = null;

			try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {         
				throw new RegisterException( "An error occured with the internal state machine!" );
			}
			heartbeatTimerTask = null;
			
			String errorMessage = "An error occured while sending a SIP REGISTER for registration!";
			logger.error(errorMessage);
			
			throw new NetworkOmaSdkException( errorMessage, e );
		}
	}

	/* (non-Javadoc)
	 * @see net.ralmevan.omasdk.IManager#reset()
	 */
	@Override
	public void reset() {
		// Ordering matters: dispose cancels the timer and empties listeners before initialize
		// rebuilds them from the current profile.
		dispose();
		
		initialize();
	}

	public void forcedDeRegistered() {
		// Local clean-up only: no SIP request is sent and no listener is notified, unlike the
		// normal de-registration path.
		registerRequest = null;

		try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {         
			logger.error( "An error occured with the internal state machine doing a 'forced deregistered'!" );
		}
		
		logger.info(service.getLocalUser().getUri().toString() + " forced de-registered.");
		
		// Stops refreshes so the timer does not re-register a user that is no longer registered.
		if (heartbeatTimerTask != null) {
			heartbeatTimerTask.cancel();
			
			heartbeatTimerTask = null;
		}
	}

	/* (non-Javadoc)
	 * @see net.ralmevan.omasdk.IManager#getPriority()
	 */
	@Override
	public int getPriority() {
		// Returns the shared default from IManager; this manager asks for no special ordering.
		return DEFAULT_PRIORITY;
	}
	
	/**
	 * Handles every REGISTER response that has no dedicated handler. While registering or refreshing, it falls
	 * back to DEREGISTERED and reports "registerFailure". While de-registering, it returns to
	 * REGISTERED and reports "deregisterFailure". In any other state the response is ignored.
	 */
	private void processRegisterFailure(ResponseEvent responseEvent) {
		if (state.getState() == RegStateMachine.REGISTERING || state.getState() == RegStateMachine.REFRESHING) {
			// Stops refreshing before falling back, because a REFRESHING failure leaves no valid
			// binding to maintain.
			if (heartbeatTimerTask != null) {
				heartbeatTimerTask.cancel();
			}
			try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {  
				logger.error("An error occured with internal state machine executing 'processRegisterFailure'!");
			}
			heartbeatTimerTask = null;
			
			int statusCode = responseEvent.getResponse().getStatusCode();

			// A 403 whose reason phrase is exactly "User account blocked" is reported as 888 so
			// listeners can tell it from other refusals; e.g. 403 "Forbidden" is passed on as 403.
			if (statusCode == 403) {
				String reason = responseEvent.getResponse().getReasonPhrase();
				
				if ("User account blocked".equals(reason)) {
					statusCode = 888;
				}
			}
			
			// report a registration failure
			Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
			// One notification per registration listener, carrying the service and the final
			// status code.
			while ( enume.hasMoreElements() ) {
				notifier.notify(new Notification(
						enume.nextElement(), "registerFailure",  
						new Class[]{SipService.class, Integer.class}, 
						new Object[]{service, new Integer(statusCode)}));
			}
		} else if (state.getState() == RegStateMachine.DEREGISTERING) {
			// A rejected de-register leaves the registrar binding in place, so the state goes back
			// to REGISTERED.
			try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) {  
				logger.error("An error occured with internal state machine executing 'processRegisterFailure'!");
			}
			
			int statusCode = responseEvent.getResponse().getStatusCode();

			// report a deregistration failure
			Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
			while ( enume.hasMoreElements() ) {
				notifier.notify(new Notification(
						enume.nextElement(), "deregisterFailure",  
						new Class[]{SipService.class, Integer.class}, 
						new Object[]{service, new Integer(statusCode)}));
			}
		}
	}

	/**
	 * Handles a 200 to REGISTER. It reads the granted expiry, drops responses whose Call-ID is not
	 * the current request's, and then confirms a first registration, completes a refresh or
	 * finishes a de-registration.
	 */
	private void processRegisterOk(ResponseEvent responseEvent) {
		SIPResponse resp = (SIPResponse)responseEvent.getResponse();
		
		// Only when the registrar is configured for IMS-style user names are the Path and
		// Service-Route headers examined.
		if (service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
			logger.debug("[IMS] get path and service route headers to compose subsequent message routes");
			
			PathHeader pathRoute;
			try {
				String firstHopAddress = "", pcscfString = "";
				pathRoute = (PathHeader)resp.getHeader(PathHeader.NAME);
				pcscfString = pathRoute.getAddress().toString();
				int pcscfStartIndex = firstHopAddress.indexOf("@");
				if (pcscfStartIndex != -1) {
					pcscfString = firstHopAddress.substring(0, pcscfStartIndex) + "@" +
							service.getConfigurationProfile().getSip().getRegistrar().getAddress() + 
							":" + service.getConfigurationProfile().getSip().getRegistrar().getPort() + ";lr>";
				} else {
					pcscfString = "<sip:" + 
							service.getConfigurationProfile().getSip().getRegistrar().getAddress() + 
							":" + service.getConfigurationProfile().getSip().getRegistrar().getPort() + ";lr>";
				}
			} catch (Exception e) {
			}
			
			ServiceRouteHeader serviceRoute;
			try {
				// The Service-Route becomes the route for later requests through the SIP manager,
				// and the IMS flag is confirmed as true.
				serviceRoute = (ServiceRouteHeader)resp.getHeader(ServiceRouteHeader.NAME);
				String serviceRouteString = serviceRoute.getAddress().toString(); 
				
				logger.debug("[IMS] service route string: " + serviceRouteString);
				
				Address routeAddress = sipManager.getAddressFactory().createAddress(serviceRouteString);
				
				service.getSipManager().setServiceRoute(routeAddress);
				
				service.getConfigurationProfile().getSip().getRegistrar().setImsUsernameStyle(true);
			} catch (Exception e) {
				// When the route cannot be taken and the header is absent, the IMS flag is
				// switched off in the profile, so later 200s skip this block.
				serviceRoute = (ServiceRouteHeader)resp.getHeader(ServiceRouteHeader.NAME);
				if (serviceRoute == null) {
					logger.error(" [IMS] NOT IMS -> Service route header is not present");
					service.getConfigurationProfile().getSip().getRegistrar().setImsUsernameStyle(false);
				}
			}
		}
		
		
		// Get the 'Call-ID' SIP header value
		String callId = ((CallIdHeader)resp.getHeader("Call-ID")).getCallId();

		// Stays 0 unless an Expires header or a matching Contact supplies a value; 0 routes the
		// response to the de-registration branch below.
		int expires = 0;

		// Check if the REGISTER OK message has an Expires header
		ExpiresHeader expiresHdr = (ExpiresHeader)resp.getHeader("Expires");

		if (expiresHdr != null) {
			// An Expires header in the response wins over any Contact expires parameter.
			expires = expiresHdr.getExpires();
		} else {
			// If the REGISTER OK message has not an Expires header, get the expires parameter
			// of the Contact header related to the current UA.
			ContactList contacts = resp.getContactHeaders();

			if(contacts != null) {

				for (int i = 0; i < contacts.size(); i++)
				{
					AddressFactory addrFactory = service.getSipManager().getAddressFactory();

					try {
						SipURI contactSipUri = addrFactory.createSipURI(
								service.getLocalUser().getUri().getUser(),
								sipManager.getLocalPublicAddress());

						contactSipUri.setPort(sipManager.getLocalPublicPort());

						Contact c = (Contact)contacts.get(i);

						// The match is a substring test on the user part alone, so the host and
						// port of the Contact are not compared.
						if (c.getAddress().toString().indexOf(contactSipUri.getUser()) != -1) {
							expires = c.getExpires();

							break;
						} else {
							// A non-matching Contact resets the value, so expiry is non-zero only
							// when some Contact matched; a Contact that fails to parse keeps
							// whatever value was there before it.
							expires = 0;
						}
					} catch (ParseException e) {
						logger.error("An error occured while parsing a REGISTER OK Contact header address!");
					}
				}
			} else { // contacts == null
				// bug Kamailio detected 
				logger.warn("Bug Kamailio detected! (register ok without contact header)");
				// With no Contact headers a refresh is assumed to succeed for 60 seconds; in other
				// states expires stays 0 and the response is treated as a de-registration.
				if (state.getState() == RegStateMachine.REFRESHING) {
					// use default expires value 
					expires = 60;
				}
			}
		}

		// Verify the response match the current REGISTER Request
		if ( (registerRequest != null) &&
				((CallIdHeader)registerRequest.getHeader("Call-ID")).getCallId().equals(callId)) {
			// If expires has a value different than 0, the current UA has been registered
			if (expires != 0) {
				// Check if the phone is refreshing the registration
				if (state.getState() == RegStateMachine.REFRESHING) {
					// Reached only when the Call-ID matches the current registerRequest and the
					// expiry is non-zero; a refresh returns to REGISTERED without rescheduling the
					// heartbeat, which is still running.
					logger.debug("SIP Registration refreshed successfully.");

					Header header = resp.getHeader("Via");
					
					if (header != null) {
						String via = header.toString();
						
						int index = via.indexOf("received=");
						if (index != -1) {
							String newPublicIpAddress = via.substring(index);
							if (newPublicIpAddress != null) {
								int endIndex = newPublicIpAddress.indexOf(";branch");
								if (endIndex != -1) {
									newPublicIpAddress = newPublicIpAddress.substring(0, endIndex);
								}
							}
							logger.debug("Lee -> register newPublicIpAddress=" + newPublicIpAddress + ", publicIpAddress=" + PocClientApi.getInstance().getPublicIpAddress());
							
							// The first refresh on a fresh session fills in the address, which
							// then compares equal below and takes the log-only branch.
							if (PocClientApi.getInstance().getPublicIpAddress() == null) {
								PocClientApi.getInstance().setPublicIpAddress(newPublicIpAddress);
							}
							
							// A different public address is stored and reported through
							// service.ipAddressChanged.
							if (!newPublicIpAddress.equals(PocClientApi.getInstance().getPublicIpAddress()) ) {											
								
								logger.debug("Lee -> register ipAddressChanged: newpublicIpAddress=" + newPublicIpAddress);
								PocClientApi.getInstance().setPublicIpAddress(newPublicIpAddress);
								service.ipAddressChanged();											
							} else {
								logger.debug("Lee -> first register with via");
							}	
						} else {
							logger.debug("Lee -> register without via (received)");
						}
					} else {
						logger.debug("Lee -> register without via");
					}
					
					// The transition back to REGISTERED happens whether or not the address
					// changed.
					try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) {				
						logger.error("An error occured with the internal state machine while processing a REGISTER OK response!");
					}
				} else {
					// store the 'Server' SIP Header 
					service.setServerHdr((ServerHeader)resp.getHeader("Server"));

					// The Server header has been stored just above on every non-refresh success;
					// only a pending first registration is promoted here.
					if (state.getState() == RegStateMachine.REGISTERING) {
						try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) { 
							logger.error("An error occured with internal state machine executing 'processRegisterOk'!");
						}

						// Logs the registered To URI.
						logger.info(((ToHeader)resp.getHeader("To")).getAddress().getURI().toString() + " registered.");
						
						Header header = resp.getHeader("Via");
						if (header != null) {
							String via = header.toString();
							int index = via.indexOf("received=");
							if (index != -1) {
								String newPublicIpAddress = via.substring(index);
								if (newPublicIpAddress != null) {
									int endIndex = newPublicIpAddress.indexOf(";branch");
									if (endIndex != -1) {
										newPublicIpAddress = newPublicIpAddress.substring(0, endIndex);
									}
								}
								
								logger.debug("Lee -> register newPublicIpAddress=" + newPublicIpAddress + ", publicIpAddress=" + PocClientApi.getInstance().getPublicIpAddress());
								// On first registration the address is written without comparing
								// against the stored one, and no IP-change callback fires.
								PocClientApi.getInstance().setPublicIpAddress(newPublicIpAddress);
							} else {
								logger.debug("Lee -> register without via (received)");
							}
						} else {
							logger.debug("Lee -> register without via");
						}

						// The service hears of success only after the state is REGISTERED, so its
						// callbacks see isRegistered as true.
						service.registered();
					}

					// With STUN enabled the echo interval drives refreshes, otherwise the expiry
					// granted here; scheduleHeartbeat returns early if a task already runs, so
					// only the first success sets the period.
					if (profile.getStunServers().getEnabled()) {
						// schedule next heartbeat using the 'echo sip interval' timer value
						scheduleHeartbeat((int)profile.getSip().getEchoSipInterval());
					} else {
						// schedule next heartbeat using the SIP registration 'expires' value sent by the server
						scheduleHeartbeat(expires);							
					}

					// subscribe to the 'reg' package
					subscribeToNotifications();
				}
			}

			// If expires is 0 the UE must be de-registered
			if (expires == 0) {

				// Zero expiry, either because the registrar confirmed a de-register or no Contact
				// matched, ends the registration: refreshes stop, the state becomes DEREGISTERED
				// and the service is told.
				logger.info(service.getLocalUser().getUri().toString() + " de-registered.");
				
				if (heartbeatTimerTask != null) {
					heartbeatTimerTask.cancel();
				}

				try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {  
					logger.error("An error occured with internal state machine executing 'processRegisterOk'!");
				}
				heartbeatTimerTask = null;

				service.deregistered();
			}
		}
	}

	/**
	 * Answers a 401 by resending the REGISTER with credentials, unless the challenged request
	 * already carried a digest response, in which case the credentials were rejected and the
	 * failure path runs.
	 */
	private void processRegisterUnauthorized(ResponseEvent responseEvent) {
		Request req = responseEvent.getClientTransaction().getRequest();
		AuthorizationHeader authHdr = (AuthorizationHeader)req.getHeader("Authorization");

		// A previous Authorization header holding a response means this 401 followed an
		// authenticated attempt, so retrying would only repeat it.
		if (authHdr != null && authHdr.toString().indexOf("response") != -1) {
			// 401 response for an authentication with wrong 'username/password' values
			processRegisterFailure(responseEvent);
		} else {
			try {
				// The rport the server saw in Via becomes the forced local public port, so the
				// authenticated request advertises the port the server actually reached.
				int rport = ((ViaHeader) responseEvent.getResponse().getHeader(ViaHeader.NAME)).getRPort();
				sipManager.setForcedLocalPublicPort(rport);
				
				User pocUser = service.getLocalUser();
				
				// Same Call-ID with CSeq one higher, e.g. 1 becomes 2, so the registrar treats it
				// as the next request of the same registration.
				long cSeqNumber = ((CSeqHeader)registerRequest.getHeader("CSeq")).getSeqNumber() + 1L;
				
				String callId = ((CallIdHeader)registerRequest.getHeader("Call-ID")).getCallId();
				
				// Keeps the challenged request's expiry, so an Expires-0 de-register stays a
				// de-register and a 423-raised value carries over.
				registerRequest = sipMsgFactory.createRegisterUnauthorized(responseEvent.getResponse(), pocUser, callId, cSeqNumber, registerRequest.getExpires().getExpires());
							
				ClientTransaction clientTransaction = sipManager.getSipProvider().getNewClientTransaction(registerRequest);
				
				clientTransaction.sendRequest();
				
			} catch (ParseException e) {
				// Runs inside event handling, so errors go to listeners as "exception"
				// notifications instead of being thrown to a caller.
				registerRequest = null;

				try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) { 	            		
					logger.error("An error occured with internal state machine executing 'processRegisterUnauthorized'!");
				}
				heartbeatTimerTask = null;

				String errorMessage = "An error occured while creating a SIP REGISTER for a 401 SIP response!";
				logger.error(errorMessage);
				Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
				while ( enume.hasMoreElements() ) {
					notifier.notify(new Notification(
							enume.nextElement(), "exception",  
							new Class[]{SipService.class, OmaSdkException.class}, 
							new Object[]{service, new RegisterException(errorMessage, e)}));
				}
			} catch (InvalidArgumentException e) {
				registerRequest = null;

				try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) { 	            		
					logger.error("An error occured with internal state machine executing 'processRegisterUnauthorized'!");
				}
				heartbeatTimerTask = null;
				
				String errorMessage = "An error occured while creating a SIP REGISTER for a 401 SIP response!";
				logger.error(errorMessage);
				Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
				while(enume.hasMoreElements()) {
					notifier.notify(new Notification(
							enume.nextElement(), "exception",  
							new Class[]{SipService.class, OmaSdkException.class}, 
							new Object[]{service, new RegisterException(errorMessage, e)}));
				}
			} catch (TransactionUnavailableException e) {
				registerRequest = null;

				try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) { 	            		
					logger.error("An error occured with internal state machine executing 'processRegisterUnauthorized'!");
				}

				String errorMessage = "An error occured while creating a SIP REGISTER transaction for a 401 SIP response!";
				logger.error(errorMessage);
				Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
				while ( enume.hasMoreElements() ) {
					notifier.notify(new Notification(
							enume.nextElement(), "exception",  
							new Class[]{SipService.class, OmaSdkException.class}, 
							new Object[]{service, new RegisterException(errorMessage, e)}));
				}
			} catch (SipException e) {
				// A send failure is reported to listeners as "networkException", unlike the build
				// errors above.
				registerRequest = null;

				try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) { 	            		
					logger.error("An error occured with internal state machine executing 'processRegisterUnauthorized'!");
				}

				String errorMessage = "An error occured while sending a SIP REGISTER for a 401 SIP response!";
				logger.error(errorMessage);
				Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
				while ( enume.hasMoreElements() ) {
					notifier.notify(new Notification(
							enume.nextElement(), "networkException",  
							new Class[]{SipService.class, NetworkOmaSdkException.class}, 
							new Object[]{service, new NetworkOmaSdkException(errorMessage, e)}));
				}
			}
		}
	}

	/**
	 * A 200 to a reg-event SUBSCRIBE needs no work here; processEvent still reports it as handled.
	 */
	private void processSubscribeOk(ResponseEvent responseEvent) {
	}

	/* (non-Javadoc)
	 * @see net.ralmevan.omasdk.IEventBusModule#processEvent(java.util.EventObject)
	 */
	@Override
	public boolean processEvent(EventObject event) {
		// Returns true when this module handled the event, false to let other modules see it.
		boolean result = false;
		
		if (event instanceof ResponseEvent) {
			Response resp = ((ResponseEvent)event).getResponse();
			
	        // The method comes from the CSeq header, since a response carries no request line
	        // naming it.
	        CSeqHeader cSeqHeader = (CSeqHeader)resp.getHeader("CSeq");
			String method = cSeqHeader.getMethod();
			int statusCode = resp.getStatusCode();

			// Handle the SIP responses to a REGISTER request
			if (method.equals("REGISTER")) {
		        // Every REGISTER response is claimed: 100 is ignored, 200, 401 and 423 have
		        // dedicated handlers and any other status goes to the failure path.
		        switch ( statusCode ) {
			    	case 100 :
				        processRegisterTrying((ResponseEvent)event);
						result = true;
				        break;
			        case 200 : // 200 OK
			        	processRegisterOk((ResponseEvent)event);
						result = true;
			            break;
			        case 401 : // 401 Unauthorized (used to enable the authentication procedure)
			        	processRegisterUnauthorized((ResponseEvent)event);
						result = true;
			            break;
			        case 423 : // 423 Interval Too Brief error
			        	processRegister423((ResponseEvent)event);
						result = true;
			             break;
			        default : // Otherwise, the response is handled as a failure
			        	processRegisterFailure((ResponseEvent)event);
						result = true;
			            break;
			        }
			} else if (method.equals("SUBSCRIBE")) { // Manage SUBSCRIBE messages 
				// Get the current client transaction from the received response
				ClientTransaction ct = ((ResponseEvent)event).getClientTransaction();

				// The response is not handled if there is no client transaction
				if(ct == null) {
					result = false;
				} else {
					// Get the SUBSCRIBE request from the client transaction
					Request reqOfResp = ct.getRequest();
	
					// The Event header is read from the request, since only SUBSCRIBEs for the
					// "reg" package belong to this module.
					EventHeader eventHdr = (EventHeader)reqOfResp.getHeader("Event");
	
					if (eventHdr != null && eventHdr.getEventType().equalsIgnoreCase("reg")) {
						switch ( statusCode ) {
				        	case 200 : // 200 OK
				        		processSubscribeOk((ResponseEvent)event);
								result = true;
				        		break;
				        	default : // Otherwise, the action is not handled.
								// Non-200 answers to a reg SUBSCRIBE are left for other modules.
								result = false;
				        		break;
				        }
					}
				}
			}
		} else if (event instanceof TimeoutEvent) {
			// Timeouts are handled only for the current REGISTER; other timed-out transactions
			// return false.
			TimeoutEvent timeout = (TimeoutEvent)event;
			ClientTransaction ct = timeout.getClientTransaction();
			if(ct == null) {
				result = false;
			} else {				
				Request request    = timeout.getClientTransaction().getRequest();
				String method      = request.getMethod();
				
				logger.error("RegisterManager:Timeout error happened -> method=" + method + ", state=" + state.getState());

				// The timed-out request's Call-ID and CSeq identify which REGISTER failed to get
				// an answer.
				String callId = ((CallIdHeader)request.getHeader("Call-ID")).getCallId();
				long cSeq = ((CSeqHeader)request.getHeader("CSeq")).getSeqNumber();
				
				// Matches only the REGISTER now in flight during registering or refreshing; a
				// timeout for an earlier, replaced request is ignored.
				if ( (state.getState() == RegStateMachine.REGISTERING 
						|| state.getState() == RegStateMachine.REFRESHING) && 
						method.equals("REGISTER") && 
						callId.equals(((CallIdHeader)registerRequest.getHeader("Call-ID")).getCallId()) && 
						cSeq == ((CSeqHeader)registerRequest.getHeader("CSeq")).getSeqNumber()) {
					if (RETRY_ON_REGISTER_TIMEOUT) {
						logger.info(" Robin => RETRY_ON_REGISTER_TIMEOUT: " + RETRY_ON_REGISTER_TIMEOUT);
						logger.info("state.getState(): " + state.getState());
						logger.info("CSeq: " + cSeq);
						logger.info("callId: " + callId);
						logger.info("method: " + method);		
						
						// Dropping to DEREGISTERED first lets the register call below pass its
						// REGISTERING transition check.
						try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {   
							logger.error("An error occured with internal state machine executing 'processEvent'!");
						}
						
						if (heartbeatTimerTask != null) {
							heartbeatTimerTask.cancel();
							heartbeatTimerTask = null;
						}
			
						// Cleared so a late response to the timed-out Call-ID fails the match in
						// processRegisterOk.
						registerRequest = null;
						
						// Reads the state after the transition above; unless it is still
						// REFRESHING, the service is told of an IP change instead of a direct
						// retry, and result stays false.
						if (state.getState() == RegStateMachine.REFRESHING) {
							logger.error("RegisterManager:Timeout error happened on registration refresh! Trying to register again");
							try {
								// Retries with a new Call-ID; if that retry cannot be built or
								// sent, listeners get registerTimeout instead.
								register();
							} catch (RegisterException e) {
								logger.error("RegisterManager:Timeout error: can't retry. Notifying register timeout to upper layers");
								// report a registration timeout
								Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
								while ( enume.hasMoreElements() ) {
									notifier.notify(new Notification(
											enume.nextElement(), "registerTimeout",  
											new Class[]{SipService.class}, 
											new Object[]{service}));
								}
							} catch (NetworkOmaSdkException e) {
								logger.error("RegisterManager:Timeout error: can't retry. Notifying register timeout to upper layers");
								// report a registration timeout
								Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
								while ( enume.hasMoreElements() ) {
									notifier.notify(new Notification(
											enume.nextElement(), "registerTimeout",  
											new Class[]{SipService.class}, 
											new Object[]{service}));
								}
							}
		
							result = true;
						} else {
							service.ipAddressChanged();
						}						
					} else {
						// report a registration timeout
						Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
						// Without retry, listeners simply learn that the REGISTER timed out.
						while ( enume.hasMoreElements() ) {
							notifier.notify(new Notification(
									enume.nextElement(), "registerTimeout",  
									new Class[]{SipService.class}, 
									new Object[]{service}));
						}

						result = true;
					}
				} else if (    ( state.getState() == RegStateMachine.DEREGISTERING ) 
						&& ( method.equals("REGISTER") )
						&& ( callId.equals(((CallIdHeader)registerRequest.getHeader("Call-ID")).getCallId()) )
						&& ( cSeq == ((CSeqHeader)registerRequest.getHeader("CSeq")).getSeqNumber() ) ) {
					
					// A de-register that got no answer leaves the binding assumed active, so the
					// state returns to REGISTERED.
					try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) {   
						logger.error("An error occured with internal state machine executing 'processEvent'!");
					}
					
					// report a de-registration timeout
					Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
					while ( enume.hasMoreElements() ) {
						notifier.notify(new Notification(
								enume.nextElement(), "deregisterTimeout",  
								new Class[]{SipService.class}, 
								new Object[]{service}));
					}

					result = true;
				}
			}
		}
		
		return result;
	}
		
	/**
	 * Handles 423 Interval Too Brief by adopting the server's Min-Expires and registering again
	 * from scratch.
	 */
	private void processRegister423(ResponseEvent event)
	{
		// register only starts from a state that allows REGISTERING, so the machine is moved back
		// to DEREGISTERED before the retry.
		try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {      
			logger.error("An error occured with internal state machine executing 'processEvent'!");
		}
		heartbeatTimerTask = null;

		// get the minimum expiration time (in seconds)
		Response resp = event.getResponse();
		MinExpiresHeader minExpiresHdr = (MinExpiresHeader)resp.getHeader("Min-Expires");
		// e.g. Min-Expires 600 makes every later REGISTER, refreshes included, ask for 600 seconds
		// until initialize reloads the profile value.
		registerExpires = minExpiresHdr.getExpires();
		logger.debug("Received a '423 Interval Too Brief' SIP response with 'Min-Expires' value " + registerExpires);

		try {
			register();
		} catch ( RegisterException e ) {
			// Failures here are notified to listeners, since this runs inside event handling with
			// no caller to throw to.
			String errorMessage = "An error occured while creating a SIP REGISTER!";
			registerRequest = null;

			try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {         
				logger.error("An error occured with internal state machine executing 'processRegister423'!");
			}
			heartbeatTimerTask = null;
			
			logger.error(errorMessage);
			Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
			while( enume.hasMoreElements() ) {
				notifier.notify(new Notification(
						enume.nextElement(), "exception",  
						new Class[]{SipService.class, OmaSdkException.class}, 
						new Object[]{service, new RegisterException(errorMessage, e)}));
			}
		} catch (NetworkOmaSdkException e) {
			String errorMessage = "An error occured while sending a SIP REGISTER!";
			registerRequest = null;

			try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {         
				logger.error("An error occured with internal state machine executing 'processRegister423'!");
			}
			heartbeatTimerTask = null;
			
			logger.error(errorMessage);
			Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
			while ( enume.hasMoreElements() ) {
				notifier.notify(new Notification(
						enume.nextElement(), "networkException",  
						new Class[]{SipService.class, NetworkOmaSdkException.class}, 
						new Object[]{service, new NetworkOmaSdkException(errorMessage, e)}));
			}
		}
	}
	
	/**
	 * A 100 Trying needs no action; processEvent still marks it handled.
	 */
	private void processRegisterTrying(ResponseEvent event)
	{}

	/* (non-Javadoc)
	 * @see net.ralmevan.omasdk.IEventBusModule#getModuleName()
	 */
	@Override
	public String getModuleName() {
		// Class.toString gives "class " followed by the fully qualified class name.
		return this.getClass().toString();
	}

	/**
	 * Subscribe to the SIP Register Event Package.
	 */
    private void subscribeToNotifications() {
    	// The profile decides whether to subscribe to the registration event package after a
    	// successful REGISTER.
    	if(service.getConfigurationProfile().getSip().getRegistrar().isEventPackageForRegistrations()) {
	    	RegSubscription sub = new RegSubscription(service, service.getLocalUser());
	
	        try {
	        	sub.subscribe();
			} catch (OmaPocSdkException e) {
				String errorMessage = "An error occured while creating a SIP SUBSCRIBE transaction (Register Event Package)!";
				// A failed subscription is treated as a failed registration: refreshes stop, the
				// request is dropped and the state returns to DEREGISTERED.
				if (heartbeatTimerTask != null) {
					heartbeatTimerTask.cancel();
				}
				registerRequest = null;
				
				try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {         
					logger.error("An error occured with internal state machine executing 'subscribeToNotifications'!");
				}
				heartbeatTimerTask = null;
				
				logger.error(errorMessage);
				Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
				while( enume.hasMoreElements() ) {
					notifier.notify(new Notification(
							enume.nextElement(), "exception",  
							new Class[]{SipService.class, OmaSdkException.class}, 
							new Object[]{service, new RegisterException(errorMessage, e)}));
				}
			} catch (NetworkOmaSdkException e) {
				String errorMessage = "An error occured while sending a SIP SUBSCRIBE (Register Event Package)!";
				if (heartbeatTimerTask != null) {
					heartbeatTimerTask.cancel();
				}
				registerRequest = null;
				
				try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {         
					logger.error("An error occured with internal state machine executing 'subscribeToNotifications'!");
				}
				heartbeatTimerTask = null;
				
				logger.error(errorMessage);
				Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
				while( enume.hasMoreElements() ) {
					notifier.notify(new Notification(
							enume.nextElement(), "networkException",  
							new Class[]{SipService.class, NetworkOmaSdkException.class}, 
							new Object[]{service, new NetworkOmaSdkException(errorMessage, e)}));
				}
			} catch (SipException e) {
				String errorMessage = "SipException occured while sending a SIP SUBSCRIBE (Register Event Package)! " + e + e.getMessage();
				if (heartbeatTimerTask != null) {
					heartbeatTimerTask.cancel();
				}
				logger.error(errorMessage);
				registerRequest = null;
				
				try { state.makeTransition(RegStateMachine.DEREGISTERED); } catch(StateMachineException sme) {         
					logger.error("An error occured with internal state machine executing 'subscribeToNotifications'!");
				}
				heartbeatTimerTask = null;
				
				logger.error(errorMessage);
				Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
				while( enume.hasMoreElements() ) {
					notifier.notify(new Notification(
							enume.nextElement(), "exception",  
							new Class[]{SipService.class, OmaSdkException.class}, 
							new Object[]{service, new RegisterException(errorMessage, e)}));
				}
			}
    	}
    }

	/**
	 * Starts the refresh timer at half the interval for both delay and period, with integer
	 * seconds, e.g. 3600 gives 1800*1000 = 1,800,000 ms and 61 gives 30,000 ms. It does nothing
	 * while a task is active.
	 */
	private void scheduleHeartbeat(int expires) {
		if (heartbeatTimerTask != null) {
			return;
		}
		
		// Runs on the Timer's own thread. It skips a tick while a refresh or de-register is
		// pending; otherwise it sends a refresh REGISTER with a new Call-ID.
		heartbeatTimerTask = new TimerTask() {
	    	@Override
	    	public void run() {
				if (state.getState() != RegStateMachine.REFRESHING) {
					if (state.getState() == RegStateMachine.DEREGISTERING) {
						logger.info("SIP registration being deregistered.");
					} else {
						try {
							logger.debug("Refreshing SIP registration ...");
							
							// Throws StateMachineException when the current state does not allow
							// REFRESHING; the last catch reports that to listeners.
							state.makeTransition(RegStateMachine.REFRESHING);
					    	
					    	User user = service.getLocalUser();
					    	
					    	// The CSeq continues from the previous request, e.g. 2 becomes 3,
					    	// although the Call-ID below is new.
					    	cSeqNumHeartbeat = ((CSeqHeader)registerRequest.getHeader("CSeq")).getSeqNumber() + 1L;

					    	// A new Call-ID per refresh means responses to an older refresh no
					    	// longer match registerRequest.
					    	String callId = generateCallId();

							registerRequest = sipMsgFactory.createRegister(user, callId, cSeqNumHeartbeat, registerExpires);
							
							ClientTransaction clientTransaction = sipManager.getSipProvider().getNewClientTransaction(registerRequest);
							
							clientTransaction.sendRequest();
							
						} catch (ParseException e) {
							// A refresh that was never sent leaves the earlier binding in place,
							// so the state returns to REGISTERED and the timer keeps running for
							// the next attempt.
							try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) { logger.error("An error occured with internal state machine executing 'heartbeat'!"); }
							String errorMessage = "An error occured while creating a SIP REGISTER (heartbeat)!";
							logger.error(errorMessage);
							Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
							while( enume.hasMoreElements() ) {
								notifier.notify(new Notification(
										enume.nextElement(), "exception",  
										new Class[]{SipService.class, OmaSdkException.class}, 
										new Object[]{service, new RegisterException(errorMessage, e)}));
							}
						} catch (InvalidArgumentException e) {
							try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) { logger.error("An error occured with internal state machine executing 'heartbeat'!"); }
							String errorMessage = "An error occured while creating a SIP REGISTER (heartbeat)!";
							logger.error(errorMessage);
							Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
							while( enume.hasMoreElements() ) {
								notifier.notify(new Notification(
										enume.nextElement(), "exception",  
										new Class[]{SipService.class, OmaSdkException.class}, 
										new Object[]{service, new RegisterException(errorMessage, e)}));
							}
						} catch (TransactionUnavailableException e) {
							try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) { logger.error("An error occured with internal state machine executing 'heartbeat'!"); }
							String errorMessage = "An error occured while creating a SIP REGISTER transaction (heartbeat)!";
							logger.error(errorMessage);
							Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
							while( enume.hasMoreElements() ) {
								notifier.notify(new Notification(
										enume.nextElement(), "exception",  
										new Class[]{SipService.class, OmaSdkException.class}, 
										new Object[]{service, new RegisterException(errorMessage, e)}));
							}
						} catch (SipException e) {
							try { state.makeTransition(RegStateMachine.REGISTERED); } catch(StateMachineException sme) { logger.error("An error occured with internal state machine executing 'heartbeat'!"); }
							String errorMessage = "An error occured while sending a SIP REGISTER (heartbeat)!";
							logger.error(errorMessage);
							Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
							while( enume.hasMoreElements() ) {
								notifier.notify(new Notification(
										enume.nextElement(), "networkException",  
										new Class[]{SipService.class, NetworkOmaSdkException.class}, 
										new Object[]{service, new NetworkOmaSdkException(errorMessage, e)}));
							}
						} catch ( StateMachineException sme ) {
							// Reached when the machine refused REFRESHING; the state is left as it
							// was and only listeners are told.
							String errorMessage = "An error occured with the internal state machine [" + state + "] while creating a SIP REGISTER (heartbeat)!";
							logger.error(errorMessage);
							Enumeration<IRegistrationListener> enume = service.getRegistrationListeners();
							while( enume.hasMoreElements() ) {
								notifier.notify(new Notification(
										enume.nextElement(), "exception",  
										new Class[]{SipService.class, OmaSdkException.class}, 
										new Object[]{service, new RegisterException(errorMessage, sme)}));
							}
						}
					}
				} else {
					// A tick arriving while the last refresh is still unanswered is skipped, so
					// refreshes never overlap.
					logger.info("SIP registration already being refreshed.");
				}
	    	}	    	
		};

		// run the heartbeat every half of the given interval
		timer.schedule(heartbeatTimerTask, expires/2*1000, expires/2*1000);		
	}

	private void deregistered() {
    }

	/**
	 * Static, so one suffix is shared by every instance in the process and set by the first
	 * generated Call-ID.
	 */
	static String fixedCallIdPart = null;
    
    /**
     * 62 symbols: ten digits, then lower-case and upper-case letters.
     */
    static final String ABECEDARY = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private String generateCallId() {
    	// Seeded from the clock, so two calls in the same millisecond yield the same random part.
    	Random random = new Random(System.currentTimeMillis());

    	StringBuilder randomCallIdPart = new StringBuilder(8);
    	
        // Eight symbols from 62 give the random prefix of the Call-ID.
        for (int i = 0; i < 8; i++) {
        	randomCallIdPart.append(ABECEDARY.charAt(random.nextInt(ABECEDARY.length())));
        }

        // On the very first call both halves are equal, e.g. "aB3k9Zq1@aB3k9Zq1"; later calls keep
        // that suffix and vary only the prefix.
        if (fixedCallIdPart == null) {
        	fixedCallIdPart = randomCallIdPart.toString();
        }
        
		return randomCallIdPart.toString() + "@" + fixedCallIdPart;
	}
}
