package net.ralmevan.omasdk.core;

import gov.nist.javax.sip.message.SIPResponse;

import java.io.FileNotFoundException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

import javax.sip.ClientTransaction;
import javax.sip.DialogTerminatedEvent;
import javax.sip.IOExceptionEvent;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
import javax.sip.SipListener;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionTerminatedEvent;
import javax.sip.TransactionUnavailableException;
import javax.sip.header.AuthenticationInfoHeader;
import javax.sip.header.CSeqHeader;
import javax.sip.header.ProxyAuthenticateHeader;
import javax.sip.header.ProxyAuthorizationHeader;
import javax.sip.header.ServerHeader;
import javax.sip.header.SubscriptionStateHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.EventBus;
import net.ralmevan.omasdk.IEventBusModule;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.NotifierManager;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.core.reg.IRegistrationListener;
import net.ralmevan.omasdk.core.reg.RegisterException;
import net.ralmevan.omasdk.core.reg.RegisterManager;
import net.ralmevan.omasdk.core.subscription.SubscriptionManager;
import net.ralmevan.omasdk.omapocxdm.OmaPocXdmException;
import net.ralmevan.omasdk.omapocxdm.UserProfileDocument;
import net.ralmevan.pocclientoma.pocmanager.PocManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * SipService is in charge of all SIP operations including registration to SIP
 * network and performing various SIP transactions such as SIP SUBSCRIBE,
 * SIP BYE and more...
 */
public class SipService implements SipListener {
	static Logger logger = LogManager.getLogger(SipService.class.getName());
	private static Logger perfLogger = LogManager.getLogger("net.ralmevan.perf");
	/**
	 * Default User-Agent
	 */
	public static String DEFAULT_USER_AGENT = "PoC-client/3GPP-Rel13 ExamplePTT_Dispatcher/v3.9.278";

	/**
	 * The active configuration profile of the OMA-SDK
	 */
	private Profile configProfile;

	private boolean secure = false;

	/**
	 * Reference to the SipManager
	 */
	private SipManager sipManager;

	/**
	 * The EventBus of the service.
	 */
	private EventBus eventBus;

	private NotifierManager notifierManager;

	/**
	 * The current local user the SipService was started with.
	 */
	private User localUser;

	/**
	 * The reference to the registration service
	 */
	private RegisterManager registerManager;

	/**
	 * The User-Agent tag that is put in the initial REGISTER request
	 */
	private String userAgent;

	/**
	 * List of listeners of the SipService.
	 */
	private Vector<IRegistrationListener> registrationListeners;
	private Vector<ISipServiceListener> listeners;
	private ServerHeader serverHdr;
	protected AuthenticationInfoHeader authenticationInfoHdr;
	protected int nonceCount;

	private SipMessageFactory sipMsgFactory;

	private SubscriptionManager subscriptionManager;

	/**
	 * Checks if it is secure or not based on the active configuration
	 * profile
	 *
	 * @return true if it's secure, false otherwise.
	 */
	public boolean isSecure() {
		return secure;
	}

	public void setSecure(boolean value) {
		secure = value;
	}

	/**
	 * Creates a new instance of the SipService with a given configuration
	 * profile
	 *
	 * @param configProfile The configuration profile of the system
	 * @throws OmaSdkException if a problem occurred during initialization of the SipService
	 */
	public SipService(Profile configProfile) throws OmaSdkException {
		this.configProfile = configProfile;
		// The subscription manager is created before initialize(), but it is only initialized at
		// the very end of it, once the SIP stack, the message factory and the local user exist.
		subscriptionManager = new SubscriptionManager(this, SubscriptionManager.EventPackageType.REGISTRATIONS);
		initialize();
	}

	/**
	 * Creates a new instance of the SipService with a given configuration
	 * profile
	 *
	 * @param configProfileId The configuration profile Id of the system
	 * @throws OmaSdkException if a problem occurred during initialization of the SipService
	 */
	public SipService(String configProfileId) throws OmaSdkException {
		try {
			configProfile = ConfigurationManager.getInstance().getProfile(configProfileId);
		} catch (FileNotFoundException e) {
			throw new ConfigurationException("Configuration file not found!");
		}
		subscriptionManager = new SubscriptionManager(this, SubscriptionManager.EventPackageType.REGISTRATIONS);
		initialize();
	}

	/**
	 * Initializes the SipService and the different managers of the
	 * service.
	 *
	 * @throws OmaSdkException in case a SIP error occurs
	 */
	private void initialize() throws OmaSdkException {
		// The secure flag is set before the SipManager is built, since the manager receives this
		// service and may read the flag during its own initialize.
		if (SipManager.isSecure(getConfigurationProfile()))
			setSecure(true);

		listeners = new Vector<ISipServiceListener>();
		eventBus = new EventBus();

		registrationListeners = new Vector<IRegistrationListener>();

		sipManager = new SipManager(this);
		sipManager.initialize();

		// If we were not able to bind the SIP provider to a local interface,
		// stop.
		if ("127.0.0.1".equals(sipManager.getLocalAddress())) {
			logger.debug("Unable to autodetect local binding address");
			sipManager.dispose(); // Don't leave the provider in a bad state.
			throw new OmaSdkException("Unable to autodetect local binding address");
		}

		sipMsgFactory = new SipMessageFactory(this);

		notifierManager = new NotifierManager();
		notifierManager.initialize();

		registerManager = new RegisterManager(this);
		registerManager.initialize();
		eventBus.attachModule(registerManager);

		// With no username in the profile, localUser stays null until setLocalUser is called.
		// Methods that read localUser, such as hasUserProfileChanged, need it to be set first.
		String username = configProfile.getSip().getRegistrar().getUsername();
		if (username != null) {
			UserUri uri;
			try {
				uri = UserUri.createSipUri(username);
			} catch (ParseException e) {
				throw new ConfigurationException("An error occured parsing the username \"" + username
						+ "\" from the configuration profile.");
			}
			String mnemonic = configProfile.getSip().getRegistrar().getMnemonic();
			String password = configProfile.getSip().getRegistrar().getPassword();
			localUser = new User(uri, mnemonic);
			localUser.setPassword(password);
		}
		// Each initialize starts a fresh digest state: no stored Authentication-Info and a nonce
		// count of 1.
		authenticationInfoHdr = null;
		nonceCount = 1;

		subscriptionManager.initialize();
	}

	/**
	 * Check if the service is successfully registered
	 *
	 * @return true if it's registered. false otherwise.
	 */
	public boolean isRegistered() {
		// This throws a NullPointerException if initialize failed before the register manager was
		// created. isRegisterInProgress below guards against that case instead.
		return registerManager.isRegistered();
	}

	public boolean isRegisterInProgress() {
		if (registerManager == null)
			return false;
		return registerManager.isRegistering();
	}

	/**
	 * Disposes the SipService and all its managers
	 *
	 * @throws OmaSdkException in case a SIP error occurs
	 */
	public void dispose() throws OmaSdkException {
		subscriptionManager.dispose();
		registerManager.dispose();
		sipManager.dispose();
		notifierManager.dispose();
		eventBus.detachAllModules();
	}

	/**
	 * Adds a RegistrationListener to the list of listeners
	 *
	 * @param listener
	 *            (RegistrationListener) The listener to add
	 */
	public void addRegistrationListener(IRegistrationListener listener) {
		registrationListeners.add(listener);
	}

	public void addListener(ISipServiceListener listener) {
		listeners.add(listener);
	}

	/**
	 * Returns a list of current registrationListeners of the SipService.
	 *
	 * @return Enumration of registrationListeners
	 */
	public Enumeration<IRegistrationListener> getRegistrationListeners() {
		return registrationListeners.elements();
	}

	public Enumeration<ISipServiceListener> getListeners() {
		return listeners.elements();
	}

	/**
	 * Removes an registrationListener
	 *
	 * @param listener
	 *            (RegistrationListener) The listener to remove
	 * @return A boolean value indicating if it was successfully removed
	 */
	public boolean removeRegistrationListener(IRegistrationListener listener) {
		return registrationListeners.remove(listener);
	}

	public boolean removeSipServiceListener(ISipServiceListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * Remove all currently attached listeners from the SipService.
	 */
	public void removeAllListeners() {
		registrationListeners.clear();
		listeners.clear();
	}

	/**
	 * Attach a module to the SipService.
	 * <p/>
	 * Each SipService has its own EventBus, which is a bus that devlivers a
	 * notification to all the different modules attached to the service. If a
	 * module has subscribed to that specific event it will reuturn with true.
	 * Used in internal OMA-SDK modules only
	 *
	 * @param module
	 *            The event bus module to attach to the service
	 */
	public void attachModule(IEventBusModule module) {
		eventBus.attachModule(module);
	}

	/**
	 * Detach a module from the SipService.
	 * <p/>
	 * Used in internal OMA-SDK modules only
	 *
	 * @param module
	 *            The event bus module to detach
	 */
	public void detachModule(IEventBusModule module) {
		eventBus.detachModule(module);
	}

	/**
	 * Returns the active configuration profile of the SipService.
	 *
	 * @return The active configuration profile
	 */
	public Profile getConfigurationProfile() {
		return configProfile;
	}

	/**
	 * Returns the currently signed in user
	 *
	 * @return The current user
	 */
	public User getLocalUser() {
		return localUser;
	}

	/**
	 * Returns the notifier for the SipService. The notifier is used for
	 * delivering notifications to the right listeners (Registration, Call, IM
	 * or others)
	 *
	 * @return The Notifier of the SipService
	 */
	public NotifierManager getNotifier() {
		return notifierManager;
	}

	/**
	 * Returns the reference to the SipManager
	 *
	 * @return The SipManager
	 */
	public SipManager getSipManager() {
		return sipManager;
	}

	/**
	 * Return the User-Agent tag that is configured at this client
	 *
	 * @return the configured User-Agent, or DEFAULT_USER_AGENT if none is set
	 */
	public String getUserAgent() {
		// A null or empty userAgent both fall back to DEFAULT_USER_AGENT. No setter is shown here,
		// so the field stays null unless something else assigns it.
		if (userAgent != null && userAgent.length() != 0)
			return userAgent;

		return DEFAULT_USER_AGENT;
	}

	/**
	 * Called by SipProvider when the SIP stack has terminated a SIP Dialog.
	 *
	 * @param dialogTerminatedEvent
	 *            The SIP dialog terminated event received from the SIP stack
	 */
	public void processDialogTerminated(DialogTerminatedEvent dialogTerminatedEvent) {
		System.err.println("processDialogTerminated");
		eventBus.publishEvent(dialogTerminatedEvent);
	}

	/**
	 * Called by SipProvider when a fatal error occurs at the SIP stack when
	 * trying to send a SIP message.
	 *
	 * @param ioExceptionEvent
	 *            The SIP IO exception event received from the SIP stack
	 */
	public void processIOException(IOExceptionEvent ioExceptionEvent) {
		System.err.println("processIOException");
		eventBus.publishEvent(ioExceptionEvent);
	}

	/**
	 * Called by SipProvider when a new SIP Request is received from the SIP
	 * stack
	 *
	 * @param requestEvent
	 *            The SIP request event from the SIP stack
	 */
	public void processRequest(RequestEvent requestEvent) {
		// The event bus is offered the request first. Only when no attached module claims it does
		// this method answer NOTIFY requests itself; other unclaimed requests are only logged and
		// get no response.
		boolean isProcessed = eventBus.publishEvent(requestEvent);
		if (!isProcessed) {
			Request req = requestEvent.getRequest();
			if (req.getMethod().equals(Request.NOTIFY)) {
				try {
					Response resp = null;
					// A NOTIFY without a Subscription-State header would throw a
					// NullPointerException here, because none of the catch clauses below handle
					// it.
					SubscriptionStateHeader state = (SubscriptionStateHeader) req.getHeader("Subscription-State");
					// A terminating NOTIFY for a subscription no module tracks is still
					// acknowledged with 200. Any other state gets 481, so the notifier learns that
					// the subscription no longer exists here.
					if (state.getState().startsWith("terminated")) {
						// Acknowledge a NOTIFY that terminates the subscription
						resp = getSipMessageFactory().createNotifyOk(requestEvent.getDialog(), req);
					} else {
						// Reject a NOTIFY for a subscription no module handles
						resp = getSipMessageFactory().createNotify481(req);
					}
					// A NOTIFY that arrived without a server transaction is answered statelessly
					// through the provider.
					ServerTransaction serverTransaction = requestEvent.getServerTransaction();
					if (serverTransaction != null)
						serverTransaction.sendResponse(resp);
					else
						getSipManager().getSipProvider().sendResponse(resp);
				} catch (ParseException e) {
					String errorMessage = "An error occured while creating a SIP response 481 to an incoming SIP NOTIFY !";
					for (Enumeration<ISipServiceListener> enume = getListeners(); enume.hasMoreElements();) {
						getNotifier().notify(new Notification(enume.nextElement(), "exception",
								new Class[] { SipService.class, OmaSdkException.class },
								new Object[] { this, new OmaSdkException(errorMessage, e) }));
					}
					return;
				} catch (SipException e) {
					String errorMessage = "An error occured while sending a SIP response 481 to an incoming SIP NOTIFY !";
					for (Enumeration<ISipServiceListener> enume = getListeners(); enume.hasMoreElements();) {
						getNotifier().notify(new Notification(enume.nextElement(), "exception",
								new Class[] { SipService.class, OmaSdkException.class },
								new Object[] { this, new OmaSdkException(errorMessage, e) }));
					}
					return;
				} catch (InvalidArgumentException e) {
					String errorMessage = "An error occured while creating a SIP response 481 to an incoming SIP NOTIFY !";
					for (Enumeration<ISipServiceListener> enume = getListeners(); enume.hasMoreElements();) {
						getNotifier().notify(new Notification(enume.nextElement(), "exception",
								new Class[] { SipService.class, OmaSdkException.class },
								new Object[] { this, new OmaSdkException(errorMessage, e) }));
					}
					return;
				}
			} else
				logger.info("SIP REQUEST ------------- NOT NOTIFY ");
		}
	}

	/**
	 * Whether a 407 answers a request that already carried credentials, with a challenge that does
	 * not mark the nonce as stale: the proxy has refused those credentials, so they are not sent
	 * again.
	 */
	public static boolean credentialsRefused(ResponseEvent event) {
		ProxyAuthenticateHeader challengeHdr = (ProxyAuthenticateHeader) event.getResponse().getHeader(ProxyAuthenticateHeader.NAME);
		return event.getClientTransaction().getRequest().getHeader(ProxyAuthorizationHeader.NAME) != null
				&& (challengeHdr == null || !challengeHdr.isStale());
	}

	/**
	 * Called by SipProvider when a new SIP Response is received from the SIP
	 * stack
	 *
	 * @param responseEvent
	 *            The SIP response event from the SIP stack
	 */
	@Override
	public synchronized void processResponse(ResponseEvent responseEvent) {

		// An Authentication-Info header from any response replaces the stored one before other
		// handling. Responses without the header leave the previous value in place.
		AuthenticationInfoHeader authInfo = (AuthenticationInfoHeader) responseEvent.getResponse()
				.getHeader(AuthenticationInfoHeader.NAME);
		if (authInfo != null)
			setAuthenticationInfoHdr(authInfo);

		// if 407 try to authenticate

		SIPResponse resp = (SIPResponse) responseEvent.getResponse();
		// Only a 407 on a request other than INVITE, BYE, SUBSCRIBE or MESSAGE is retried here
		// with credentials; every other response, including a 407 for those four methods, goes to
		// the event bus, where the owning module is expected to handle it. A 407 handled here is
		// never published, so no module sees it. A 407 to a request that already carried
		// credentials is retried only when the challenge marks the nonce as stale.
		if (resp.getStatusCode() == 407 && !resp.getCSeq().getMethod().equals(Request.INVITE)
				&& !resp.getCSeq().getMethod().equals(Request.BYE) && !resp.getCSeq().getMethod().equals(Request.SUBSCRIBE) && !resp.getCSeq().getMethod().equals(Request.MESSAGE)
				&& !credentialsRefused(responseEvent)) {
			// The original request is cloned because the old client transaction still owns it; the
			// retry must be a separate request object sent on a new transaction.
			Request req = (Request) responseEvent.getClientTransaction().getRequest().clone();
			SipMessageFactory sipMsgFactory = new SipMessageFactory(this);
			try {
				CSeqHeader cSeqHdr = (CSeqHeader) req.getHeader("CSeq");
				// Inside a dialog the dialog's local sequence number is advanced first and the
				// new value is used, so the retry does not reuse the last in-dialog CSeq. Outside
				// a dialog the old number is bumped by one, so a request sent with CSeq 5 is
				// retried with CSeq 6.
				if (responseEvent.getDialog() != null) {
					responseEvent.getDialog().incrementLocalSequenceNumber();
					cSeqHdr.setSeqNumber(responseEvent.getDialog().getLocalSeqNumber());
				} else
					cSeqHdr.setSeqNumber(cSeqHdr.getSeqNumber() + 1);
				req.setHeader(cSeqHdr);

				// A new branch gives the retry its own transaction identity; reusing the old
				// branch would make the stack match it to the transaction that already got the
				// 407.
				ViaHeader viaHdr = (ViaHeader) req.getHeader("Via");
				viaHdr.setBranch(SipMessageFactory.createNewBranch());
				req.setHeader(viaHdr);

				// This assumes a 407 always carries a Proxy-Authenticate header; without one, a
				// NullPointerException is thrown instead of one of the handled SIP exceptions.
				ProxyAuthenticateHeader authenticateHeader = ((ProxyAuthenticateHeader) resp
						.getHeader(ProxyAuthenticateHeader.NAME));
				// The digest is computed with the current nonce count, and the count is then
				// raised. Every challenged retry therefore uses a new nc value, starting at 1
				// after initialize. The count is shared across all retries and is not reset when a
				// new nonce arrives.
				String authResponse = sipMsgFactory.generateAuthResponse(req.getMethod(),
						req.getRequestURI().toString(), authenticateHeader.getRealm(), authenticateHeader.getNonce(),
						authenticateHeader.getQop(), getNonceCount(), authenticateHeader.getOpaque(), null);
				incNonceCount();

				ProxyAuthorizationHeader authHeader = getSipManager().getHeaderFactory()
						.createProxyAuthorizationHeader(authResponse);
				// Any credentials from an earlier attempt are removed first, so the retry carries
				// exactly one Proxy-Authorization header.
				if (req.getHeader(ProxyAuthorizationHeader.NAME) != null)
					req.removeHeader(ProxyAuthorizationHeader.NAME);
				req.addHeader(authHeader);
				ClientTransaction clientTransaction = sipManager.getSipProvider().getNewClientTransaction(req);
				clientTransaction.sendRequest();
			} catch (InvalidArgumentException e) {
				String errorMessage = "An error occured while creating a SIP message!";
				logger.error(errorMessage);
				for (Enumeration<ISipServiceListener> enume = getListeners(); enume.hasMoreElements();) {
					getNotifier().notify(new Notification(enume.nextElement(), "exception",
							new Class[] { SipService.class, OmaSdkException.class },
							new Object[] { this, new OmaSdkException(errorMessage, e) }));
				}
				return;
			} catch (ParseException e) {
				String errorMessage = "An error occured while creating a SIP message!";
				logger.error(errorMessage);
				for (Enumeration<ISipServiceListener> enume = getListeners(); enume.hasMoreElements();) {
					getNotifier().notify(new Notification(enume.nextElement(), "exception",
							new Class[] { SipService.class, OmaSdkException.class },
							new Object[] { this, new OmaSdkException(errorMessage, e) }));
				}
				return;
			} catch (TransactionUnavailableException e) {
				String errorMessage = "An error occured while creating a SIP message transaction!";
				logger.error(errorMessage);
				for (Enumeration<ISipServiceListener> enume = getListeners(); enume.hasMoreElements();) {
					getNotifier().notify(new Notification(enume.nextElement(), "exception",
							new Class[] { SipService.class, OmaSdkException.class },
							new Object[] { this, new OmaSdkException(errorMessage, e) }));
				}
				return;
			} catch (SipException e) {
				String errorMessage = "An error occured in the SIP Service !" + e;
				logger.error(errorMessage);
				for (Enumeration<ISipServiceListener> enume = getListeners(); enume.hasMoreElements();) {
					getNotifier().notify(new Notification(enume.nextElement(), "networkException",
							new Class[] { SipService.class, NetworkOmaSdkException.class },
							new Object[] { this, new NetworkOmaSdkException(errorMessage, e) }));
				}
				return;
			}
		} else // process other modules
			eventBus.publishEvent(responseEvent);
	}

	/**
	 * Called by SipProvider when a SIP transaction has timed out
	 *
	 * @param timeoutEvent
	 *            The time out event from the SIP stack
	 */
	public void processTimeout(TimeoutEvent timeoutEvent) {
		eventBus.publishEvent(timeoutEvent);
	}

	/**
	 * Called by SipProvider when a SIP transaction has been terminated.
	 *
	 * @param transactionTerminatedEvent
	 *            The SIP transaction terminated event from the SIP stack
	 */
	public void processTransactionTerminated(TransactionTerminatedEvent transactionTerminatedEvent) {
		eventBus.publishEvent(transactionTerminatedEvent);
	}

	/**
	 *
	 * Allows the client to set his user parameters.
	 *
	 * @param username
	 *            (String) The username of the local user
	 * @param host
	 *            (String) The host / domain name or IP address to the server
	 * @param password
	 *            (String) The password of the local user
	 * @param mnemonic
	 *            (String) Mnemonic name of user
	 * @throws OmaSdkException
	 *             In case the local user was changed while registered
	 */
	public void setLocalUser(String username, String host, String password, String mnemonic) throws OmaSdkException {
		// Credentials are locked while registered, so the REGISTER state and the local user cannot
		// disagree. Deregister first to change them.
		if (isRegistered())
			throw new OmaSdkException(
					"Changing parameters such as username, host or password is not allowed when SIP service is registered!");

		UserUri uri = UserUri.createSipUri(username, host);
		localUser = new User(uri, mnemonic);
		localUser.setPassword(password);
	}

	/**
	 * Marks the registration as forcibly ended and notifies the registration
	 * listeners.
	 */
	public void forcedLogoff() {
		// The register manager's state is updated before listeners are told, so a listener that
		// checks isRegistered during the callback sees the logged-off state.
		registerManager.forcedDeRegistered();
		for (Enumeration<IRegistrationListener> enume = registrationListeners.elements(); enume.hasMoreElements();) {
			notifierManager.notify(new Notification(enume.nextElement(), "forcedDeRegistered",
					new Class[] { SipService.class }, new Object[] { this }));
		}
	}

	public void subscribedToNotifications() {
		for (Enumeration<IRegistrationListener> enume = getRegistrationListeners(); enume.hasMoreElements();) {
			notifierManager.notify(new Notification(enume.nextElement(), "subscribedToNotifications",
					new Class[] { SipService.class }, new Object[] { this }));
		}
	}

	public void unsubscribedToNotifications() {
		for (Enumeration<IRegistrationListener> enume = getRegistrationListeners(); enume.hasMoreElements();) {
			notifierManager.notify(new Notification(enume.nextElement(), "unsubscribedToNotifications",
					new Class[] { SipService.class }, new Object[] { this }));
		}
	}

	/**
	 * Registers the local user to the SIP server to which the SipService is
	 * configured
	 *
	 * @throws RegisterException
	 *             In case a registration error occurs
	 * @throws NetworkOmaSdkException
	 */
	public void register() throws RegisterException, NetworkOmaSdkException {
		perfLogger.trace("login_start======");
		registerManager.register();
	}

	/**
	 * Notifies the registration listeners that the service has registered.
	 */
	public void registered() {
		for (Enumeration<IRegistrationListener> enume = getRegistrationListeners(); enume.hasMoreElements();) {
			notifierManager.notify(new Notification(enume.nextElement(), "registered", new Class[] { SipService.class },
					new Object[] { this }));
		}
	}

	/**
	 * Sends a deregister request to the SIP server to which the SipService is
	 * configured
	 *
	 * @throws RegisterException
	 *             In case a SIP error occurs during the deregistration to the
	 *             SIP network
	 * @throws NetworkOmaSdkException
	 *             In case of network related errors
	 *
	 */
	public void deregister() throws RegisterException, NetworkOmaSdkException {
		registerManager.deregister();
	}

	/**
	 * Notifies the registration listeners that the service has deregistered.
	 */
	public void deregistered() {
		for (Enumeration<IRegistrationListener> enume = getRegistrationListeners(); enume.hasMoreElements();) {
			notifierManager.notify(new Notification(enume.nextElement(), "deregistered",
					new Class[] { SipService.class }, new Object[] { this }));
		}
	}

	/**
	 * @param serverHdr
	 */
	public void setServerHdr(ServerHeader serverHdr) {
		this.serverHdr = serverHdr;
	}

	/**
	 * @return the serverHdr
	 */
	public ServerHeader getServerHdr() {
		return serverHdr;
	}

	public AuthenticationInfoHeader getAuthenticationInfoHdr() {
		return authenticationInfoHdr;
	}

	/**
	 *
	 * @param authenticationInfoHdr
	 */
	public void setAuthenticationInfoHdr(AuthenticationInfoHeader authenticationInfoHdr) {
		this.authenticationInfoHdr = authenticationInfoHdr;
	}

	/**
	 * @return the nonceCount
	 */
	public int getNonceCount() {
		return nonceCount;
	}

	/**
	 * @param nonceCount
	 *            the nonceCount to set
	 */
	public void setNonceCount(int nonceCount) {
		this.nonceCount = nonceCount;
	}

	/**
	 * Called after each digest response is generated, so a nonce count value is never reused.
	 */
	public void incNonceCount() {
		nonceCount++;
	}

	public SipMessageFactory getSipMessageFactory() {
		return sipMsgFactory;
	}

	SubscriptionManager getSubscriptionManager() {
		return subscriptionManager;
	}

	public void ipAddressChanged() {
		for (Enumeration<IRegistrationListener> enume = getRegistrationListeners(); enume.hasMoreElements();) {
			notifierManager.notify(new Notification(enume.nextElement(), "ipAddressChanged",
					new Class[] { SipService.class }, new Object[] { this }));
		}
	}

	private String mUserProfile;

	public void setUserProfileDocument(String userProfile) {
		mUserProfile = userProfile;
	}

	/**
	 * This returns true when no profile was stored yet, and also when fetching the document fails.
	 * In the changed case it also stores the new document, so an unchanged profile on the next
	 * call returns false. It needs localUser to be set.
	 */
	public boolean hasUserProfileChanged() {
		if (mUserProfile == null) {
			return true;
		}
		String username = localUser.getUri().getUser();
		String domain = localUser.getUri().getHost();
		String password = localUser.getPassword();
		try {
			UserProfileDocument userProfileDocument = PocManager.getInstance().getPocXdmManager()
					.getUserProfileDocument(username, domain, password, true);
			if (mUserProfile.equals(userProfileDocument.toString())) {
				return false;
			} else {
				mUserProfile = userProfileDocument.toString();
			}
		} catch (OmaPocXdmException e) {
			e.printStackTrace();
		}
		return true;
	}
}
