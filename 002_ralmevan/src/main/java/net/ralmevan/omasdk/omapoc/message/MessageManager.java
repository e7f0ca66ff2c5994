/*
 * Handles SIP MESSAGE traffic for the PoC service as a module on the event bus. Incoming MESSAGE
 * requests with PoC talkburst or MCPTT Accept-Contact tags get a 200 OK and become
 * InstantPersonalAlert objects passed to each message listener, while a registration tag triggers
 * userRegisteredOtherDevice. sendInstantPersonalAlert builds an alert through the service's
 * SipMessageFactory and sends it on a new client transaction. Final responses to it return through
 * processEvent: 200 reports success, 407 resends the request with Proxy-Authorization, and other
 * codes of 300 or above report failure. All SIP factories and the provider come from the
 * PocService's SipManager, fetched once in the constructor.
 */
package net.ralmevan.omasdk.omapoc.message;

import gov.nist.javax.sip.header.SIPHeader;
import gov.nist.javax.sip.message.SIPRequest;

import java.io.IOException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.ListIterator;
import java.util.Random;

import javax.sip.ClientTransaction;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
import javax.sip.SipProvider;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionTerminatedEvent;
import javax.sip.TransactionUnavailableException;
import javax.sip.address.AddressFactory;
import javax.sip.header.CSeqHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.Header;
import javax.sip.header.HeaderFactory;
import javax.sip.header.ProxyAuthenticateHeader;
import javax.sip.header.ProxyAuthorizationHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.MessageFactory;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.IEventBusModule;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.NotifierManager;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.core.SipHelper;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipMessageFactory;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.IPocServiceListener;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.tools.ZipUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class MessageManager.
 */
public class MessageManager implements IEventBusModule {

	/** The logger. */
	private static Logger logger = LogManager
			.getLogger(MessageManager.class.getName());

	/** The service. */
	private PocService service;

	/** The profile. */
	@SuppressWarnings("unused")
	private Profile profile;

	/** The sip manager. */
	private SipManager sipManager;

	/** The address factory. */
	private AddressFactory addressFactory;

	/** The message factory. */
	private MessageFactory messageFactory;

	/** The header factory. */
	private HeaderFactory headerFactory;

	/** The sip provider. */
	private SipProvider sipProvider;
	
	/**
	 * Delivers the sending success and failure notifications; the 407 path calls
	 * service.getNotifier() directly instead.
	 */
	private NotifierManager notifier;

	/**
	 * Instantiates a new message manager.
	 * 
	 * @param pocService
	 *            the poc service
	 */
	public MessageManager(PocService pocService) {
		service = pocService;
		profile = service.getConfigurationProfile();
		notifier = service.getNotifier();
		// The SipManager and its factories and provider are read once here, so the PocService must
		// already hold a working SipManager when this module is built.
		this.sipManager = pocService.getSipManager();
		this.addressFactory = sipManager.getAddressFactory();
		this.messageFactory = sipManager.getMessageFactory();
		this.headerFactory = sipManager.getHeaderFactory();
		this.sipProvider = sipManager.getSipProvider();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.ralmevan.omasdk.IEventBusModule#getModuleName()
	 */
	@Override
	public String getModuleName() {
		// Class.toString gives the text "class " followed by the fully qualified class name.
		return this.getClass().toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.ralmevan.omasdk.IEventBusModule#getPriority()
	 */
	@Override
	public int getPriority() {
		// PocServerAppMessageManager returns the same value.
		return 10;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * net.ralmevan.omasdk.IEventBusModule#processEvent(java.util.EventObject )
	 */
	@Override
	public boolean processEvent(EventObject event) {
		boolean result = false;
		if (event instanceof RequestEvent) {
			Request req = ((RequestEvent) event).getRequest();
			// The event is marked handled for any MESSAGE request, even when processMessage
			// returns early and ignores it.
			if (req.getMethod().equals(Request.MESSAGE)) {
				processMessage((RequestEvent) event);
				result = true;
			}
		} else if (event instanceof ResponseEvent) {
			Response resp = ((ResponseEvent) event).getResponse();
			// The CSeq method tells which request this response answers, so only responses to
			// MESSAGE are dispatched.
			CSeqHeader cSeqHeader = (CSeqHeader) resp
					.getHeader(CSeqHeader.NAME);
			String method = cSeqHeader.getMethod();
			int statusCode = resp.getStatusCode();
			// Every final response of 300 or above to a MESSAGE other than 407, including other
			// 4xx, 5xx and 6xx, is treated as a send failure.
			if (method.equals(Request.MESSAGE)) {
				switch (statusCode) {
				case 200:
					processMessageOk((ResponseEvent) event);
					result = true;
					break;
				case 407:
					processMessage407((ResponseEvent) event);
					result = true;
					break;
				default:
					// Codes below 300 other than 200, such as a 202, do nothing, yet the event is
					// still marked handled.
					if (statusCode >= 300)
						processMessageError((ResponseEvent) event);
					result = true;
				}
			}
		} else if (event instanceof TimeoutEvent) {
			// timeouts are not handled here
		} else if (event instanceof TransactionTerminatedEvent) {
			// Terminated MESSAGE transactions are only claimed; no cleanup is done here.
			ClientTransaction clientTransaction = ((TransactionTerminatedEvent) event)
					.getClientTransaction();
			if (clientTransaction != null) {
				SIPRequest req = (SIPRequest) clientTransaction.getRequest();
				if (req.getCSeq().getMethod().equals(Request.MESSAGE))
					result = true;
			} else {
				// When the terminated transaction is not a client one, the server transaction is
				// assumed to be present.
				ServerTransaction serverTransaction = ((TransactionTerminatedEvent) event)
						.getServerTransaction();
				SIPRequest req = (SIPRequest) serverTransaction.getRequest();
				if (req.getCSeq().getMethod().equals(Request.MESSAGE))
					result = true;
			}
		}
		return result;
	}

	/**
	 * Process message407.
	 * 
	 * @param event
	 *            the event
	 */
	private void processMessage407(ResponseEvent event) {
		// create a copy of the original MESSAGE request
		Response resp = event.getResponse();
		// Credentials the proxy has already refused are not sent again unless its nonce was stale.
		if (SipService.credentialsRefused(event)) {
			// Refused credentials are reported to listeners through the normal failure path
			// instead of being retried.
			processMessageError(event);
			return;
		}
		// The clone leaves the request of the challenged transaction untouched; the retry needs
		// its own request object.
		Request req = (SIPRequest) event.getClientTransaction().getRequest()
				.clone();

		try {
			CSeqHeader cSeqHdr = (CSeqHeader) req
					.getHeader(CSeqHeader.NAME);
			// The retry is a new request, so the sequence number moves on by one, for example from
			// 57 to 58.
			cSeqHdr.setSeqNumber(cSeqHdr.getSeqNumber() + 1);
			req.setHeader(cSeqHdr);
			ViaHeader viaHdr = (ViaHeader) req.getHeader(ViaHeader.NAME);
			// A fresh Via branch makes the stack treat the retry as a new transaction; the old
			// branch would match the finished one.
			viaHdr.setBranch(SipMessageFactory.createNewBranch());
			req.setHeader(viaHdr);
			ProxyAuthenticateHeader authenticateHeader = (ProxyAuthenticateHeader) resp
					.getHeader(ProxyAuthenticateHeader.NAME);

			// create authentication info from the data received in 407 in
			// order to put it in the new MESSAGE request
			SipMessageFactory sipMsgFactory = service.getSipMessageFactory();
			SipService sip = service.getSipService();
			// The digest covers the method and Request-URI together with the realm, nonce, qop and
			// opaque from the challenge, plus the nonce count shared in SipService.
			String authResponse = sipMsgFactory.generateAuthResponse(
					req.getMethod(), req.getRequestURI().toString(),
					authenticateHeader.getRealm(),
					authenticateHeader.getNonce(),
					authenticateHeader.getQop(), sip.getNonceCount(),
					authenticateHeader.getOpaque(), null);
			// The count is raised after use, so the next authorization on this SipService uses the
			// next value.
			sip.incNonceCount();

			ProxyAuthorizationHeader authHeader = headerFactory
					.createProxyAuthorizationHeader(authResponse);
			// A Proxy-Authorization header from an earlier attempt is removed, so the request
			// carries only the new one.
			if (req.getHeader(ProxyAuthorizationHeader.NAME) != null)
				req.removeHeader(ProxyAuthorizationHeader.NAME);
			req.addHeader(authHeader);
		} catch (InvalidArgumentException e) {
			// Each IPocServiceListener gets an "exception" notification carrying the service and
			// the wrapped cause.
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant Personal Alert (407 response)!";
			logger.error(errorMessage);
			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class<?>[] { PocService.class,
										OmaPocSdkException.class },
								new Object[] {
										service,
										new OmaPocSdkException(errorMessage, e) }));
			}
		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant Personal Alert (407 response)!";
			logger.error(errorMessage);
			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class<?>[] { PocService.class,
										OmaPocSdkException.class },
								new Object[] {
										service,
										new OmaPocSdkException(errorMessage, e) }));
			}
		}

		// create a new client transaction for MESSAGE with authorization
		ClientTransaction clientTransaction = null;
		try {
			// Responses to the retried request come back through processEvent again, so a second
			// 407 reaches processMessage407 once more.
			clientTransaction = sipManager.getSipProvider()
					.getNewClientTransaction(req);
		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP transaction for sending an Instant Personal Alert (407 response)!";
			logger.error(errorMessage);
			Enumeration<IPocServiceListener> enume = service.getListeners();
			while (enume.hasMoreElements()) {
				service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class<?>[] { PocService.class,
										OmaPocSdkException.class },
								new Object[] {
										service,
										new OmaPocSdkException(errorMessage, e) }));
			}
			return;
		}

		// Only reached when a client transaction could be created.
		try {
			// A send failure is only logged; listeners are not told.
			clientTransaction.sendRequest();
		} catch (SipException e) {
			String errorMessage = new StringBuilder(
					"An error occured while sending a SIP MESSAGE for sending an Instant Personal Alert !")
					.append(e).toString();
			logger.error(errorMessage);
		}
	}

	/**
	 * Process message.
	 * 
	 * @param requestEvent
	 *            the request event
	 */
	private void processMessage(RequestEvent requestEvent) {
		Request req = requestEvent.getRequest();
		Header acceptContactHdr = req
				.getHeader("Accept-Contact");
		// A MESSAGE without Accept-Contact gets no response from this method.
		if (acceptContactHdr == null)
			return;
		byte[] rawContent = req.getRawContent();
		// The body is decoded with the platform default charset.
		String content = rawContent != null ? new String(rawContent) : null;
		// Location-info and alert-indication bodies are skipped here without a response.
		if (content != null && content.contains("application/vnd.3gpp.mcptt-location-info+xml")) return;
		if (content != null && content.contains("<alert-ind-rcvd")) return;
		
		// All Accept-Contact headers are joined, so feature tags split across several headers
		// still match.
		String ach = "";
		@SuppressWarnings("unchecked")
		ListIterator<Header> acceptContactHdrs = req.getHeaders("Accept-Contact"); 
		while (acceptContactHdrs.hasNext()) {
			ach += acceptContactHdrs.next().toString();
		}
		// Because && binds tighter than ||, the test reads (talkburst and require and explicit) or
		// mcptt. A header carrying only "+g.3gpp.mcptt" passes, while "+g.poc.talkburst" without
		// "explicit" fails.
		if (ach.indexOf("+g.poc.talkburst") != -1
				&& ach.indexOf("require") != -1
				&& ach.indexOf("explicit") != -1
				|| ach.indexOf("+g.3gpp.mcptt") != -1) {		
			try {
				// retrieve the sender User
				FromHeader fromHdr = (FromHeader) req
						.getHeader(FromHeader.NAME);
				// A parse failure here skips the 200 OK, since the response is sent only further
				// down.
				UserUri senderUri = UserUri.createSipUri(fromHdr.getAddress()
						.getURI().toString());
				User sender = new User(senderUri, fromHdr.getAddress()
						.getDisplayName());

				// retrieve X-GroupOriginatorUri if present and act accordingly.
				SIPHeader xGroupOriginatorHeader = (SIPHeader) req.getHeader("X-GroupOriginatorUri");
				String groupUri = null;
				// The originator group URI is kept only when the header has a non-null value, and
				// is attached to the alert later.
				if (xGroupOriginatorHeader != null
						&& xGroupOriginatorHeader.getValue() != null) {
					groupUri = xGroupOriginatorHeader.getValue();
				}

				// send 200 OK to the sender
				try {
					// The 200 OK goes out before the body is parsed, so the sender is answered
					// even if later steps fail.
					Response resp = service.getSipMessageFactory()
							.createMessageOk(req);
					ServerTransaction serverTrans = requestEvent
							.getServerTransaction();
					// When the stack gave no server transaction, one is created from the request
					// so the response can be sent.
					if (serverTrans == null) {
						serverTrans = sipProvider.getNewServerTransaction(req);
					}
					if (serverTrans == null) {
						throw new OmaPocSdkException(
								"Can't create a new ServerTransaction to answer an incoming Instant Personal Alert!");
					}
					serverTrans.sendResponse(resp);
				} catch (Exception e) {
					logger.error("An error occured when answering to an incoming Instant Personal Alert!");
					e.printStackTrace();
					// If the answer cannot be sent, the alert is dropped and no listener is
					// called.
					return;
				}

				// create the IPA object
				// support 'text/plain', 'multipart/mixed' and 'application/vnd.3gpp.mcptt-info+xml' 
				// in Content-Type
				String bodyText = null;
				// Only text/plain, multipart/mixed and application/vnd.3gpp.mcptt-info+xml bodies
				// are read; any other type, or no Content-Type, leaves bodyText null.
				ContentTypeHeader contentTypeHdr = (ContentTypeHeader) req
						.getHeader(ContentTypeHeader.NAME);
				if (contentTypeHdr != null) {
					if (contentTypeHdr.getContentType().equals("text") && contentTypeHdr.getContentSubType().equals("plain")) {
						// A zero content length gives an empty string rather than null, so a
						// matched type with no body can be told apart from an unsupported type.
						if (req.getContentLength().getContentLength() > 0) {
							bodyText = new String(req.getRawContent());
						} else
							// if no text body received (text/plain)
							bodyText = "";					
					}
					if (contentTypeHdr.getContentType().equals("multipart") && contentTypeHdr.getContentSubType().equals("mixed")) {
						if (req.getContentLength().getContentLength() > 0) {
							bodyText = new String(req.getRawContent());
						} else
							// if no text body received (multipart/mixed)
							bodyText = "";					
					}
					if (contentTypeHdr.getContentType().equals("application") && contentTypeHdr.getContentSubType().equals("vnd.3gpp.mcptt-info+xml")) {
						if (req.getContentLength().getContentLength() > 0) {
							bodyText = new String(req.getRawContent());
						} else
							// if no text body received (application/vnd.3gpp.mcptt-info+xml)
							bodyText = "";					
					}
					// For a body like "ZIP:" followed by data, only the part after the prefix is
					// decompressed; on IOException the prefixed text is kept as it is.
					if (bodyText != null && bodyText.startsWith("ZIP:")) {
						try {
							String zipData = bodyText.substring("ZIP:".length());
							bodyText = ZipUtils.decompress(zipData.getBytes());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// Received alerts are built with false here, while both response handlers build
				// theirs with true.
				InstantPersonalAlert ipa = new InstantPersonalAlert(sender,
						false, bodyText);
				// retrieve X-Bluetooth-MAC if present and act accordingly.
				SIPHeader xBluetoothMacId = (SIPHeader) req.getHeader("X-Bluetooth-MAC");
				if (xBluetoothMacId != null)
					ipa.setBluetoothMacId(xBluetoothMacId.getValue());
				if (groupUri != null) {
					logger.debug("IPA with X-GroupOriginator URI: appending its value " + groupUri);
					ipa.setXGroupUri(groupUri);
				}
				
				// set callback request ack status if this ipa is an ack of a private callback request
				if (bodyText != null && (bodyText.contains("<response-type>private-call-call-back-response</response-type>")
						|| bodyText.contains("<request-type>private-call-call-back-response</request-type>")
						|| bodyText.contains("<response-type>private-call-call-back-busy</response-type>"))) {
					// The sender's URI is lowercased to form the key, so differences in case map
					// to the same entry.
					service.callBackReqAckStatus.put(senderUri.toString().toLowerCase(), true);
				}
				
				// notify the IPA reception
				Enumeration<IMessageListener> enume = service
						.getMessageListeners();
				// Listeners are called directly on this thread, unlike the response handlers,
				// which go through the notifier.
				while (enume.hasMoreElements()) {
					enume.nextElement().instantPersonalAlertReceived(service,
							ipa);
				}
			} catch (ParseException e) {
				logger.error("An unexpected error occured when processing an Instant Personal Alert from PoC Server!");
				e.printStackTrace();
				return;
			}
		// action - registration of the user on another device
		} else if (acceptContactHdr.toString().indexOf(
				";+g.ext.app.registration") != -1) {
			// The registration tag is searched only in the first Accept-Contact header, not in the
			// joined text used above.
			try {
				Response resp = service.getSipMessageFactory()
						.createMessageOk(req);
				ServerTransaction serverTrans = requestEvent
						.getServerTransaction();
				if (serverTrans == null) {
					serverTrans = sipProvider.getNewServerTransaction(req);
				}
				if (serverTrans == null) {
					throw new OmaPocSdkException(
							"Can't create a new ServerTransaction to answer an incoming Instant Message!");
				}
				serverTrans.sendResponse(resp);
			} catch (Exception e) {
				logger.error("An error occured when answering to an incoming Instant Message!");
				e.printStackTrace();
				return;
			}
			Enumeration<IMessageListener> enume = service
					.getMessageListeners();
			while (enume.hasMoreElements()) {
				enume.nextElement().userRegisteredOtherDevice();
			}
		}
	}

	/**
	 * Process message error.
	 * 
	 * @param responseEvent
	 *            the response event
	 */
	private void processMessageError(ResponseEvent responseEvent) {
		// The failed request is recovered from the client transaction, since the response alone
		// does not carry the alert body.
		Response resp = responseEvent.getResponse();
		ClientTransaction ct = responseEvent.getClientTransaction();
		// Without a client transaction the original request is unknown, so the failure is only
		// logged.
		if (ct == null) {
			logger.warn("ClientTransaction not available for incoming MESSAGE error response:\n"
					+ resp.toString());
			return;
		}
		Request req = ct.getRequest();

		Header acceptContactHdr = req
				.getHeader("Accept-Contact");
		if (acceptContactHdr == null)
			return;

		// Only the first Accept-Contact header is checked, and an MCPTT tag alone is not accepted
		// here, unlike in processMessageOk.
		if (acceptContactHdr.toString().indexOf("+g.poc.talkburst") != -1
				&& acceptContactHdr.toString().indexOf("require") != -1
				&& acceptContactHdr.toString().indexOf("explicit") != -1) {
			ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);
			try {
				UserUri recipientUri = UserUri.parseUri(toHdr.getAddress()
						.getURI().toString());
				User recipient = new User(recipientUri, toHdr.getAddress()
						.getDisplayName());

				// create the IPA object (concerning a failure) ...
				// ... with user being recipient.
				InstantPersonalAlert ipa = null;
				// The original body is copied into the alert only when the request's content
				// length is above zero.
				if (req.getContentLength().getContentLength() > 0) {
					ipa = new InstantPersonalAlert(recipient, true,
							new String(req.getRawContent()));
				} else
					ipa = new InstantPersonalAlert(recipient, true);

				// notify the IPA sending failure
				Integer statusCode = new Integer(resp.getStatusCode());
				Enumeration<IMessageListener> enume = service
						.getMessageListeners();
				while (enume.hasMoreElements()) {
					// The notification names the listener method and its argument types, and
					// passes the status code and reason phrase of the failing response.
					notifier.notify(new Notification(enume.nextElement(), "instantPersonalAlertSendingFailure",
						new Class<?>[] {PocService.class, InstantPersonalAlert.class, Integer.class, String.class},
						new Object[] {service, ipa, statusCode, resp.getReasonPhrase()}));
					}
			} catch (ParseException e) {
				logger.error("An unexpected error occured when processing an Instant Personal Alert response from PoC Server!");
				return;
			}
		}
	}

	/**
	 * Process message ok.
	 * 
	 * @param responseEvent
	 *            the response event
	 */
	private void processMessageOk(ResponseEvent responseEvent) {
		try {
			// A missing client transaction or Accept-Contact header throws here, and the outer
			// catch logs it as a warning.
			Request req = responseEvent.getClientTransaction().getRequest();
			Header acceptContactHdr = req
					.getHeader("Accept-Contact");
			// The alert must carry "require", "explicit" and either the talkburst or the MCPTT
			// tag; for example "+g.3gpp.mcptt" without "require" returns with no notification.
			if ((acceptContactHdr.toString().indexOf("+g.poc.talkburst") == -1 && acceptContactHdr.toString().indexOf("+g.3gpp.mcptt") == -1)
					|| acceptContactHdr.toString().indexOf("require") == -1
					|| acceptContactHdr.toString().indexOf("explicit") == -1)
				return;
			ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);
			try {
				UserUri recipientUri = UserUri.parseUri(toHdr.getAddress()
						.getURI().toString());
				User recipient = new User(recipientUri, toHdr.getAddress()
						.getDisplayName());

				// create the IPA object
				InstantPersonalAlert ipa = null;
				if (req.getContentLength().getContentLength() > 0)
					ipa = new InstantPersonalAlert(recipient, true, new String(
							req.getRawContent()));
				else
					ipa = new InstantPersonalAlert(recipient, true);

				// notify the IPA sending success
				Enumeration<IMessageListener> enume = service
						.getMessageListeners();
				while (enume.hasMoreElements()) {
					notifier.notify(new Notification(enume.nextElement(), "instantPersonalAlertSendingSuccessful",
        					new Class<?>[] {PocService.class, InstantPersonalAlert.class},
                            new Object[] {service, ipa}));
				}
			} catch (ParseException e) {
				logger.error("An unexpected error occured when processing an Instant Personal Alert response from PoC Server!");
			}
		} catch (Exception ex) {
			logger.warn("Exception catched! " + ex.getLocalizedMessage());
		}
	}

	/**
	 * Send instant personal alert.
	 * 
	 * @param instantPersonalAlert
	 *            the instant personal alert
	 * @throws OmaPocSdkException
	 *             the oma poc sdk exception
	 * @throws NetworkOmaSdkException
	 *             the network oma sdk exception
	 */
	public void sendInstantPersonalAlert(
			InstantPersonalAlert instantPersonalAlert)
			throws OmaPocSdkException, NetworkOmaSdkException {	
		try {
			Request req = null;
			// The random CSeq comes from SipHelper with bounds 1 and 10000 and a new Random each
			// call.
			int randomCseq = SipHelper.createRandomInteger(1, 10000, new Random());
			// A group alert is addressed to its PocGroup, otherwise to its single User; in both
			// cases the second argument is null.
			if (instantPersonalAlert.isForGroup()) {
				req = this.service.getSipMessageFactory()
						.createInstantPersonalAlert(
								service.getSipService().getLocalUser(), null, randomCseq,
								instantPersonalAlert.getPocGroup(), 
								instantPersonalAlert.getText());
			} else {
				req = this.service.getSipMessageFactory()
						.createInstantPersonalAlert(
								this.service.getSipService().getLocalUser(), null, randomCseq,
								instantPersonalAlert.getUser(), 
							    instantPersonalAlert.getText());
			}
			logger.debug("sendInstantPersonalAlert -> req:\n"
					   + req.toString());
			// The outcome of the request arrives later as a ResponseEvent in processEvent.
			ClientTransaction clientTransaction = sipProvider
					.getNewClientTransaction(req);
			clientTransaction.sendRequest();
			logger.debug("request sent " + sipProvider.toString());		
		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant Personal Alert!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);
		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant Personal Alert!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);
		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE transaction request for sending an Instant Personal Alert!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);
		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP MESSAGE request for an Instant Personal Alert!";
			logger.error(errorMessage);
			// Failures while building the request or its transaction become OmaPocSdkException;
			// only a failed send becomes NetworkOmaSdkException.
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}

}
