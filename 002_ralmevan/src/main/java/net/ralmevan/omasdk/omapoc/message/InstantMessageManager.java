/*
 * Handles SIP MESSAGE traffic for a PoC service as an event-bus module. It builds and sends
 * outgoing MESSAGE requests of several kinds, answers incoming ones, and turns responses into
 * listener notifications. processEvent is the only public path for incoming events: it dispatches
 * them to the private processMessage, processMessageOk, processMessage407 and processMessageError
 * handlers. Every send method asks the service's SIP message factory for a request, opens a new
 * client transaction on the cached SipProvider and sends it. A 407 challenge leads to a cloned
 * request resent with digest credentials, using a nonce count held by the SipService.
 */
package net.ralmevan.omasdk.omapoc.message;

import gov.nist.javax.sip.message.SIPRequest;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;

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
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipMessageFactory;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.IPocServiceListener;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.tools.ZipUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class InstantMessageManager implements IEventBusModule {

	/**
	 * Shared by all instances; every error path below logs here before throwing or notifying.
	 */
	private static Logger logger = LogManager.getLogger(InstantMessageManager.class.getName());

	/**
	 * Source of the message factory, local user, listeners and SipService used on every send and
	 * receive path.
	 */
	private PocService service;
	private Profile profile;
	private SipManager sipManager;
	private AddressFactory addressFactory;
	private MessageFactory messageFactory;
	private HeaderFactory headerFactory;
	private SipProvider sipProvider;
	/**
	 * Delivers Notification objects to listeners; taken from the service once in the constructor.
	 */
	private NotifierManager notifier;

	/**
	 * Leaves every field null, so an instance built this way has no service, provider or notifier
	 * to work with.
	 */
	public InstantMessageManager() {
	}

	/**
	 * Caches the factories and provider from the service's SipManager, so later calls do not look
	 * them up again.
	 */
	public InstantMessageManager(PocService pocService) {
		this.service = pocService;
		this.profile = pocService.getConfigurationProfile();
		this.notifier = service.getNotifier();
		this.sipManager = pocService.getSipManager();
		this.addressFactory = sipManager.getAddressFactory();
		this.messageFactory = sipManager.getMessageFactory();
		this.headerFactory = sipManager.getHeaderFactory();
		this.sipProvider = sipManager.getSipProvider();
	}

	/**
	 * Returns Class.toString(), e.g. "class
	 * net.ralmevan.omasdk.omapoc.message.InstantMessageManager", not the simple name.
	 */
	@Override
	public String getModuleName() {
		return this.getClass().toString();
	}

	@Override
	public int getPriority() {
		return 10;
	}

	/**
	 * Returns true when this module claimed the event. Requests and responses are claimed only for
	 * the MESSAGE method, and a TimeoutEvent is never claimed.
	 */
	@Override
	public boolean processEvent(EventObject event) {
		boolean result = false;

		// The instant Message is a SIP request
		if (event instanceof RequestEvent) {
			Request req = ((RequestEvent) event).getRequest();

			// Any other request method, e.g. INVITE, leaves result false so another module can
			// take it.
			if (req.getMethod().equals(Request.MESSAGE)) {
				this.processMessage((RequestEvent) event);
				result = true;
			}
		}
		// The Instant Message request can bring SIP response
		else if (event instanceof ResponseEvent) {
			Response resp = ((ResponseEvent) event).getResponse();

			// The method is read from CSeq because a response has no request line; a 200 to an
			// INVITE carries "INVITE" here and is ignored.
			CSeqHeader cSeqHeader = (CSeqHeader) resp
					.getHeader(CSeqHeader.NAME);
			String method = cSeqHeader.getMethod();
			int statusCode = resp.getStatusCode();

			// Dispatch by status code: 200 reports success, 407 retries with credentials, and 580
			// or any other code of 300 and above reports failure.
			if (method.equals(Request.MESSAGE)) {
				switch (statusCode) {
				case 200:
					this.processMessageOk((ResponseEvent) event);
					result = true;
					break;
				case 407:
					this.processMessage407((ResponseEvent) event);
					result = true;
					break;
				// 580 would also reach processMessageError through the default branch; the
				// explicit case gives it the same handling.
				case 580:
					this.processMessageError((ResponseEvent) event);
					result = true;
					break;

				// Provisional and non-200 2xx codes, e.g. 100 or 202, are still claimed (result
				// true) but trigger no handler.
				default:
					if (statusCode >= 300)
						this.processMessageError((ResponseEvent) event);
					result = true;
					break;
				}
			}
		}
		// Time out
		else if (event instanceof TimeoutEvent) {
		}
		// Transaction terminated
		else if (event instanceof TransactionTerminatedEvent) {
			// A terminated transaction is claimed when its request was a MESSAGE; the client side
			// is checked first, then the server side.
			ClientTransaction clientTransaction = ((TransactionTerminatedEvent) event)
					.getClientTransaction();

			if (clientTransaction != null) {
				SIPRequest req = (SIPRequest) clientTransaction.getRequest();
				if (req.getCSeq().getMethod().equals(Request.MESSAGE))
					result = true;
			} else {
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
	 * The recipient and text come from the InstantMessage; the factory builds the MESSAGE request
	 * that carries them.
	 */
	public void sendInstantMessage(InstantMessage instantMessage)
			throws OmaPocSdkException, NetworkOmaSdkException {

		try {
			Request req = this.service.getSipMessageFactory()
					.createInstantMessageRequest(
							this.service.getSipService().getLocalUser(), null,
							1, instantMessage.getUser(),
							instantMessage.getText());
			ClientTransaction clientTransaction = sipProvider
					.getNewClientTransaction(req);
			// Only a send that returns normally is a success here; the 200 or error answer arrives
			// later through processEvent.
			clientTransaction.sendRequest();

		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (TransactionUnavailableException e) {
			// TransactionUnavailableException extends SipException, so it is caught first and
			// surfaces as an SDK error, not a network error.
			String errorMessage = "An error occured while creating a SIP MESSAGE transaction request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (SipException e) {
			// Only failures of sendRequest itself map to the network exception type.
			String errorMessage = "An error occured while sending a SIP MESSAGE request for an Instant message Request!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}

	/**
	 * Same send pattern as sendInstantMessage, but the request comes from createCallbackRequest
	 * and carries no text.
	 */
	public void sendCallbackRequest(InstantMessage instantMessage)
			throws OmaPocSdkException, NetworkOmaSdkException {

		try {
			Request req = this.service.getSipMessageFactory()
					.createCallbackRequest(
							this.service.getSipService().getLocalUser(), null,
							1, instantMessage.getUser());

			ClientTransaction clientTransaction = sipProvider
					.getNewClientTransaction(req);
			clientTransaction.sendRequest();

			// The entry is recorded only after sendRequest succeeds. Keys are lower-cased, so
			// "sip:Bob@Host" and "sip:bob@host" share one entry and any lookup must lower-case
			// too.
			this.service.callBackReqAckStatus.put(instantMessage.getUser()
					.getUri().toString().toLowerCase(), false);

		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE transaction request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP MESSAGE request for an Instant message Request!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}

	/**
	 * The timestamp is handed unchanged to the factory; sending and error mapping match
	 * sendInstantMessage.
	 */
	public void sendCallbackRequestReceived(InstantMessage instantMessage,
			long timestamp) throws OmaPocSdkException, NetworkOmaSdkException {

		try {
			Request req = this.service.getSipMessageFactory()
					.createCallbackRequestReceived(
							this.service.getSipService().getLocalUser(), null,
							1, instantMessage.getUser(), timestamp);
			ClientTransaction clientTransaction = sipProvider
					.getNewClientTransaction(req);
			clientTransaction.sendRequest();

		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE transaction request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP MESSAGE request for an Instant message Request!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}

	/**
	 * Same as sendCallbackRequestReceived, but the factory call is createCallbackRequestAccepted.
	 */
	public void sendCallbackRequestAccepted(InstantMessage instantMessage,
			long timestamp) throws OmaPocSdkException, NetworkOmaSdkException {

		try {
			Request req = this.service.getSipMessageFactory()
					.createCallbackRequestAccepted(
							this.service.getSipService().getLocalUser(), null,
							1, instantMessage.getUser(), timestamp);
			ClientTransaction clientTransaction = sipProvider
					.getNewClientTransaction(req);
			clientTransaction.sendRequest();

		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE transaction request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP MESSAGE request for an Instant message Request!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}

	/**
	 * Same as sendCallbackRequestReceived, but the factory call is createCallbackRequestRejected.
	 */
	public void sendCallbackRequestRejected(InstantMessage instantMessage,
			long timestamp) throws OmaPocSdkException, NetworkOmaSdkException {

		try {
			Request req = this.service.getSipMessageFactory()
					.createCallbackRequestRejected(
							this.service.getSipService().getLocalUser(), null,
							1, instantMessage.getUser(), timestamp);
			ClientTransaction clientTransaction = sipProvider
					.getNewClientTransaction(req);
			clientTransaction.sendRequest();

		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE transaction request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP MESSAGE request for an Instant message Request!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}

	/**
	 * Same as sendCallbackRequestReceived, but the factory call is createCallbackRequestMissed.
	 */
	public void sendCallbackRequestMissed(InstantMessage instantMessage,
			long timestamp) throws OmaPocSdkException, NetworkOmaSdkException {

		try {
			Request req = this.service.getSipMessageFactory()
					.createCallbackRequestMissed(
							this.service.getSipService().getLocalUser(), null,
							1, instantMessage.getUser(), timestamp);
			ClientTransaction clientTransaction = sipProvider
					.getNewClientTransaction(req);
			clientTransaction.sendRequest();

		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE transaction request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP MESSAGE request for an Instant message Request!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}

	/**
	 * The Group Management Service Participants GET Message
	 * 
	 * @param instantMessage
	 * @throws OmaPocSdkException
	 * @throws NetworkOmaSdkException
	 */
	public void sendGetParticipantsMessage(InstantMessage instantMessage)
			throws OmaPocSdkException, NetworkOmaSdkException {

		// The message text is passed to createGetParticipantsRequest; failures map to the same two
		// exception types as the other send methods.
		try {
			Request req = this.service
					.getSipMessageFactory()
					.createGetParticipantsRequest(
							this.service.getSipService().getLocalUser(), null,
							1, instantMessage.getUser(),
							instantMessage.getText());
			ClientTransaction clientTransaction = sipProvider
					.getNewClientTransaction(req);
			clientTransaction.sendRequest();

		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE transaction request for sending an Instant message Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP MESSAGE request for an Instant message Request!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}

	/**
	 * Handles an incoming MESSAGE in two independent stages. The first notifies
	 * "getChildrenNotification" for talkburst requests. The second answers 200 OK and delivers
	 * text/plain bodies of OMA IM requests. A request can pass through both stages.
	 */
	private void processMessage(RequestEvent requestEvent) {
		Request req = requestEvent.getRequest();
		Header acceptContactHdr = req
				.getHeader("Accept-Contact");

		// Without Accept-Contact neither stage runs, and no response is sent from here.
		if (acceptContactHdr == null) // It's not a MESSAGE OMA PoC
			// processMessage there is no Accept-Contact header!! Discard
			// the incoming MESSAGE request
			return;

		try {
			ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);
			UserUri recipientUri = UserUri.parseUri(toHdr.getAddress().getURI()
					.toString());
			User recipient = new User(recipientUri, toHdr.getAddress()
					.getDisplayName());
			InstantMessage instantMessage = null;

			// A Content-Length of 0 builds a body-less InstantMessage instead of decoding an empty
			// string.
			if (req.getContentLength().getContentLength() > 0) {
				String bodyText = new String(req.getRawContent());

				// Bodies prefixed "ZIP:" carry compressed data after the prefix; the rest is
				// converted with the platform default charset before decompressing.
				if (bodyText.startsWith("ZIP:")) {
					try {
						String zipData = bodyText.substring("ZIP:".length());
						// If decompression throws, bodyText keeps its "ZIP:" prefix and that raw
						// text is used below.
						bodyText = ZipUtils.decompress(zipData.getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// The message is addressed by the To header, so in this stage the recipient is the
				// local side.
				instantMessage = new InstantMessage(recipient, true, bodyText);

			} else {
				instantMessage = new InstantMessage(recipient, true);
			}

			// Plain substring match on the whole header text, so extra parameters around
			// "*;+g.poc.talkburst;require;explicit" still match.
			if (acceptContactHdr.toString().indexOf(
					"*;+g.poc.talkburst;require;explicit") != -1) {
				Enumeration<IMessageListener> enume = this.service
						.getMessageListeners();

				while (enume.hasMoreElements()) {
					this.notifier.notify(new Notification(enume.nextElement(),
							"getChildrenNotification", new Class[] {
									PocService.class, InstantMessage.class },
							new Object[] { this.service, instantMessage }));
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A parse failure in the first stage is only printed; this check still runs.
		if (acceptContactHdr.toString().indexOf("+g.oma.sip-im") == -1) // It's
			// not a
			// MESSAGE
			// OMA
			// PoC
			return;

		try {
			// When present, this header replaces the To header as the message's "to" value further
			// down.
			Header groupHeader = req.getHeader("X-GroupOriginatorUri");
			ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);
			FromHeader fromHdr = (FromHeader) req
					.getHeader(FromHeader.NAME);
			UserUri senderUri = UserUri.createSipUri(fromHdr.getAddress()
					.getURI().toString());
			User sender = new User(senderUri, fromHdr.getAddress()
					.getDisplayName());

			// The 200 OK goes out before the body is inspected, so a request later discarded for
			// an empty or non-text body has still been accepted.
			try {
				// Answer the MESSAGE request with a 200 Ok response
				Response resp = this.service.getSipMessageFactory()
						.createMessageOk(req);

				// Send the response
				ServerTransaction serverTrans = requestEvent
						.getServerTransaction();

				// A request that arrived outside a transaction has no server transaction; one is
				// created so that the response can be sent.
				if (serverTrans == null)
					serverTrans = this.sipProvider
							.getNewServerTransaction(req);

				if (serverTrans == null)
					throw new OmaPocSdkException(
							"Can't create a new ServerTransaction to answer an incoming instant message Response!");

				serverTrans.sendResponse(resp);

			} catch (Exception e) {
				logger.error("An error occured when answering to an incoming Instant message !");
				e.printStackTrace();
				return;
			}

			// bodyText stays null for a missing or non-text/plain Content-Type.
			String bodyText = null;
			ContentTypeHeader contentTypeHdr = (ContentTypeHeader) req
					.getHeader(ContentTypeHeader.NAME);

			// Content-Type is compared case-sensitively, so "Text/Plain" fails this check and the
			// message is discarded.
			if ((contentTypeHdr != null)
					&& (contentTypeHdr.getContentType().equals("text"))
					&& (contentTypeHdr.getContentSubType().equals("plain"))) {
				if (req.getContentLength().getContentLength() > 0)
					bodyText = new String(req.getRawContent(),
							Charset.forName("UTF-8"));
				else
					bodyText = "";
			}

			// The body text stays null unless the content type is text/plain
			if ((bodyText != null) && (bodyText.length() > 0)) {
				// Unlike the first stage, the User here is the sender from the From header, and
				// the flag passed is false.
				InstantMessage instantMessage = new InstantMessage(sender,
						false, bodyText);
				instantMessage.setFrom(fromHdr.getAddress().getURI()
						.toString(), fromHdr.getAddress().getDisplayName());

				if (groupHeader == null) {
					instantMessage.setTo(toHdr.getAddress().getURI()
							.toString(), toHdr.getAddress().getDisplayName());
				} else {
					// The header's text is its name, a colon and the value. For
					// "X-GroupOriginatorUri: sip:grp@host" removing the name and trimming leaves
					// ": sip:grp@host", and the colon strip below gives "sip:grp@host".
					String groupUri = groupHeader.toString()
							.replace(groupHeader.getName(), "").trim();

					if (groupUri.startsWith(":"))
						groupUri = groupUri.replaceFirst(":", "").trim();

					instantMessage.setTo(groupUri, "");
				}

				// Listeners are called directly on this thread, not through the notifier used
				// elsewhere in this class.
				Enumeration<IMessageListener> enume = this.service
						.getMessageListeners();
				while (enume.hasMoreElements()) {
					enume.nextElement().instantMessageReceived(this.service,
							instantMessage);
				}
			} else {
				// Reached for an empty text/plain body and for every other content type alike.
				logger.warn("received instant message with no information - discard...");
			}

		} catch (ParseException e) {
			logger.error("An unexpected error occured when processing a instant message Response!");
			e.printStackTrace();
		}
	}

	/**
	 * Reports a successful send to listeners, but only for OMA IM requests. The InstantMessage is
	 * rebuilt from the original request held by the client transaction.
	 */
	private void processMessageOk(ResponseEvent responseEvent) {
		try {
			// A response with no client transaction, or a request with no Accept-Contact header,
			// throws here or below and ends in the outer catch with just a warning.
			Request req = responseEvent.getClientTransaction().getRequest();
			Header acceptContactHdr = req
					.getHeader("Accept-Contact");

			// A 200 for a non-IM MESSAGE, such as a callback request, is claimed by processEvent
			// but produces no notification.
			if (acceptContactHdr.toString().indexOf("+g.oma.sip-im") == -1)
				return;

			ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);

			try {
				UserUri recipientUri = UserUri.parseUri(toHdr.getAddress()
						.getURI().toString());
				User recipient = new User(recipientUri, toHdr.getAddress()
						.getDisplayName());
				InstantMessage instantMessage = null;

				// The body is decoded with the platform default charset, not UTF-8 as in the
				// receiving path.
				if (req.getContentLength().getContentLength() > 0)
					instantMessage = new InstantMessage(recipient, true,
							new String(req.getRawContent()));
				else
					instantMessage = new InstantMessage(recipient, true);

				Enumeration<IMessageListener> enume = this.service
						.getMessageListeners();
				while (enume.hasMoreElements()) {
					this.notifier.notify(new Notification(enume.nextElement(),
							"instantMessageSendingSuccessful", new Class[] {
									PocService.class, InstantMessage.class },
							new Object[] { this.service, instantMessage }));
				}
			} catch (ParseException e) {
				logger.error("An unexpected error occured when processing an instant message Request response from PoC Server!");
			}
		}

		catch (Exception ex) {
			// Catches runtime failures too, so an unexpected response shape never escapes into the
			// event bus.
			logger.warn("Exception catched! " + ex.getLocalizedMessage());
		}

	}

	/**
	 * Answers a proxy challenge by resending a clone of the original request with a
	 * Proxy-Authorization header. The clone gets a fresh CSeq and Via branch so that it forms a
	 * new client transaction.
	 */
	private void processMessage407(ResponseEvent event) {
		Response resp = event.getResponse();
		// Credentials the proxy has already refused are not sent again unless its nonce was stale.
		if (SipService.credentialsRefused(event)) {
			// A refused challenge is reported to listeners as a sending failure carrying the 407
			// status, instead of being retried.
			this.processMessageError(event);
			return;
		}
		// Re-issue initial request but with authorization header set
		Request req = (SIPRequest) event.getClientTransaction().getRequest()
				.clone();

		// Increase 407 request CSeq
		try {
			// The retry must carry a higher CSeq than the challenged request, e.g. 1 MESSAGE
			// becomes 2 MESSAGE.
			CSeqHeader cSeqHdr = (CSeqHeader) req
					.getHeader(CSeqHeader.NAME);
			cSeqHdr.setSeqNumber(cSeqHdr.getSeqNumber() + 1);
			req.setHeader(cSeqHdr);

			// Each transaction needs its own branch; reusing the old one would tie the retry to
			// the transaction that already received the 407.
			ViaHeader viaHdr = (ViaHeader) req.getHeader(ViaHeader.NAME);
			viaHdr.setBranch(SipMessageFactory.createNewBranch());

			req.setHeader(viaHdr);

			// The realm, nonce, qop and opaque values from this challenge feed the digest
			// calculation.
			ProxyAuthenticateHeader authenticateHeader = (ProxyAuthenticateHeader) resp
					.getHeader(ProxyAuthenticateHeader.NAME);

			SipMessageFactory sipMsgFactory = this.service
					.getSipMessageFactory();
			SipService sip = service.getSipService();
			// The current nonce count is used first and then incremented, so successive challenges
			// answered through this SipService send counts 1, 2, 3 and so on.
			String authResponse = sipMsgFactory.generateAuthResponse(
					req.getMethod(), req.getRequestURI().toString(),
					authenticateHeader.getRealm(),
					authenticateHeader.getNonce(),
					authenticateHeader.getQop(), sip.getNonceCount(),
					authenticateHeader.getOpaque(), null);

			sip.incNonceCount();

			ProxyAuthorizationHeader authHeader = this.headerFactory
					.createProxyAuthorizationHeader(authResponse);

			// A clone of an earlier retry already has a Proxy-Authorization header; it is removed
			// so only the new credentials are sent.
			if (req.getHeader(ProxyAuthorizationHeader.NAME) != null)
				req.removeHeader(ProxyAuthorizationHeader.NAME);

			// Set the Proxy-Authorization header
			req.addHeader(authHeader);

		} catch (InvalidArgumentException e) {
			// Listeners registered on the service receive the failure through the "exception"
			// callback, which takes the service and an OmaPocSdkException.
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message (407 response)!";
			logger.error(errorMessage);
			Enumeration<IPocServiceListener> enume = this.service
					.getListeners();
			while (enume.hasMoreElements()) {
				this.service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class[] { PocService.class,
										OmaPocSdkException.class },
								new Object[] {
										this.service,
										new OmaPocSdkException(errorMessage, e) }));
			}

		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an Instant message (407 response)!";
			logger.error(errorMessage);
			Enumeration<IPocServiceListener> enume = this.service
					.getListeners();
			while (enume.hasMoreElements()) {
				this.service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class[] { PocService.class,
										OmaPocSdkException.class },
								new Object[] {
										this.service,
										new OmaPocSdkException(errorMessage, e) }));
			}
		}

		// Creating the client transaction and sending are separated so that each failure gets its
		// own handling.
		ClientTransaction clientTransaction = null;

		try {
			clientTransaction = sipManager.getSipProvider()
					.getNewClientTransaction(req);

		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP transaction for sending an Instant message (407 response)!";
			logger.error(errorMessage);
			Enumeration<IPocServiceListener> enume = this.service
					.getListeners();
			while (enume.hasMoreElements()) {
				this.service.getNotifier().notify(
						new Notification(enume.nextElement(), "exception",
								new Class[] { PocService.class,
										OmaPocSdkException.class },
								new Object[] {
										this.service,
										new OmaPocSdkException(errorMessage, e) }));
			}
			// Without a transaction nothing can be sent, so the retry ends after listeners are
			// notified.
			return;
		}

		try {
			// A send failure is only logged; no listener is notified at this point.
			clientTransaction.sendRequest();

		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP MESSAGE for sending an Instant message! "
					+ e;
			logger.error(errorMessage);
		}
	}

	/**
	 * Turns an error response to an OMA IM MESSAGE into "instantMessageSendingFailure", passing
	 * the status code and reason phrase. For example, a 486 is delivered with 486 and the
	 * response's own phrase.
	 */
	private void processMessageError(ResponseEvent responseEvent) {
		Response resp = responseEvent.getResponse();
		ClientTransaction ct = responseEvent.getClientTransaction();

		// A response matched to no client transaction has no original request to rebuild, so it is
		// only logged.
		if (ct == null) {
			logger.warn("ClientTransaction not available for incoming MESSAGE error response:\n"
					+ resp.toString());
			return;
		}

		Request req = ct.getRequest();
		Header acceptContactHdr = req
				.getHeader("Accept-Contact");
		// Error responses to MESSAGE requests without the IM feature tag, such as callback
		// requests, are silently dropped here.
		if (acceptContactHdr == null) // It's not a MESSAGE OMA PoC
			// processMessage! Discard the incoming MESSAGE request
			return;

		if (acceptContactHdr.toString().indexOf("+g.oma.sip-im") == -1) // It's
			// not a
			// MESSAGE
			// OMA
			// PoC
			return;

		ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);
		try {
			UserUri recipientUri = UserUri.parseUri(toHdr.getAddress().getURI()
					.toString());
			User recipient = new User(recipientUri, toHdr.getAddress()
					.getDisplayName());
			InstantMessage instantMessage = null;

			// As in processMessageOk, the original body is decoded with the platform default
			// charset.
			if (req.getContentLength().getContentLength() > 0)
				instantMessage = new InstantMessage(recipient, true, new String(
						req.getRawContent()));
			else
				instantMessage = new InstantMessage(recipient, true);

			Integer statusCode = new Integer(resp.getStatusCode());

			Enumeration<IMessageListener> enume = this.service
					.getMessageListeners();
			while (enume.hasMoreElements()) {
				this.notifier
						.notify(new Notification(enume.nextElement(),
								"instantMessageSendingFailure", new Class[] {
										PocService.class,
										InstantMessage.class, Integer.class,
										String.class }, new Object[] {
										this.service, instantMessage,
										statusCode, resp.getReasonPhrase() }));
			}
		} catch (ParseException e) {
			logger.error("An unexpected error occured when processing an Instant message Request response error from PoC Server!");
		}
	}

	/**
	 * The group name is only traced here and passed on to createCancelEmergencyRequest; error
	 * mapping follows the other send methods.
	 */
	public void sendCancelEmergencyRequest(InstantMessage instantMessage,
			String emergencyAlertGroup) throws OmaPocSdkException,
			NetworkOmaSdkException {
		try {
			logger.trace("InstantMessageManager:EmergencyAlertGroup:"
					+ emergencyAlertGroup);
			Request req = this.service.getSipMessageFactory()
					.createCancelEmergencyRequest(
							this.service.getSipService().getLocalUser(), null,
							1, instantMessage.getUser(), emergencyAlertGroup);
			ClientTransaction clientTransaction = sipProvider
					.getNewClientTransaction(req);
			clientTransaction.sendRequest();

		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an sendCancelEmergencyRequest Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE request for sending an sendCancelEmergencyRequest Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP MESSAGE transaction request for sending an sendCancelEmergencyRequest Request!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);

		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP MESSAGE request for an sendCancelEmergencyRequest Request!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}
}
