package net.ralmevan.omasdk.omapoc.conference;

import gov.nist.javax.sip.header.RecordRouteList;
import gov.nist.javax.sip.message.SIPRequest;
import gov.nist.javax.sip.message.SIPResponse;

import java.io.StringReader;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.sip.ClientTransaction;
import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
import javax.sip.SipProvider;
import javax.sip.TransactionUnavailableException;
import javax.sip.header.EventHeader;
import javax.sip.header.SubscriptionStateHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.IEventBusModule;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.omapoc.IManager;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.conference.xml.ConferenceInfo;
import net.ralmevan.omasdk.omapoc.conference.xml.ConferenceType;
import net.ralmevan.omasdk.omapoc.conference.xml.EndpointType;
import net.ralmevan.omasdk.omapoc.conference.xml.UserType;
import net.ralmevan.omasdk.omapoc.conference.xml.UsersType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * The conference state event package (RFC 4575) of one PoC session: SUBSCRIBE to the PoC session
 * identity, and each conference-info NOTIFY handed to the conference listeners as participant
 * events. It works like core.subscription.Subscription, with the PoC SUBSCRIBE of
 * SipMessageFactory.createSubscribeRequestConference.
 */
public class ConfStateEventPkgManager implements IManager, IEventBusModule {

	protected static Logger logger = LogManager.getLogger(ConfStateEventPkgManager.class.getName());

	private static final String EVENT_PACKAGE = "conference";

	private PocSession session;
	private Vector<IConferenceListener> listeners = new Vector<IConferenceListener>();

	/** Dialog of the subscription, null while none is running */
	private Dialog sipDialog;
	private RecordRouteList recordRouteList;
	/** true from the first active NOTIFY until the subscription ends */
	private boolean active = false;
	private int expires;
	private Timer timer;
	private TimerTask refreshTimerTask;

	public ConfStateEventPkgManager(PocSession session) {
		this.session = session;
	}

	@Override
	public void initialize() throws OmaPocSdkException {
		timer = new Timer("Timer for " + ConfStateEventPkgManager.class.getSimpleName());
		session.getPocService().attachModule(this);
	}

	/**
	 * Forgets the running subscription; the session it belongs to has ended.
	 */
	@Override
	public void reset() throws OmaPocSdkException {
		clearSubscription();
	}

	private synchronized void clearSubscription() {
		if (refreshTimerTask != null) {
			refreshTimerTask.cancel();
			refreshTimerTask = null;
		}
		sipDialog = null;
		recordRouteList = null;
		active = false;
	}

	@Override
	public void dispose() throws OmaPocSdkException {
		clearSubscription();
		session.getPocService().detachModule(this);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void addListener(IConferenceListener listener) {
		listeners.add(listener);
	}

	public boolean removeListener(IConferenceListener listener) {
		return listeners.remove(listener);
	}

	public void removeAllListeners() {
		listeners.clear();
	}

	/**
	 * Subscribes to the conference state of the session.
	 */
	public synchronized void subscribe() throws OmaPocSdkException, NetworkOmaSdkException {
		sendSubscribeRequest(SipManager.SUBSCRIBE_EXPIRES_VALUE);
	}

	/**
	 * Ends the subscription; the server confirms with a terminated NOTIFY.
	 */
	public synchronized void unsubscribe() throws OmaPocSdkException, NetworkOmaSdkException {
		if (!active) {
			throw new OmaPocSdkException("Can't unsubscribe: conference subscription is not activated!");
		}
		sendSubscribeRequest(0);
	}

	private void sendSubscribeRequest(int expires) throws OmaPocSdkException, NetworkOmaSdkException {
		PocService service = session.getPocService();
		Request req;
		try {
			UserUri conferenceUri = UserUri.parseUri(session.getPocSessionId().getURI().toString());
			req = service.getSipMessageFactory().createSubscribeRequestConference(
					service.getSipService().getLocalUser(), conferenceUri, sipDialog, recordRouteList, expires);
		} catch (ParseException e) {
			throw new OmaPocSdkException("An error occured while creating a SIP SUBSCRIBE request to the conference state!", e);
		} catch (InvalidArgumentException e) {
			throw new OmaPocSdkException("An error occured while creating a SIP SUBSCRIBE request to the conference state!", e);
		}
		logger.info("sending conference subscription for session " + session.getPocSessionId() + ", expires=" + expires);

		try {
			SipProvider sipProvider = service.getSipManager().getSipProvider();
			ClientTransaction ct = sipProvider.getNewClientTransaction(req);
			if (sipDialog == null) {
				try {
					sipDialog = sipProvider.getNewDialog(ct);
				} catch (SipException exc) {
					logger.debug("sendSubscribeRequest: use client transaction dialog : " + ct.getDialog());
					sipDialog = ct.getDialog();
				}
				ct.sendRequest();
			} else {
				sipDialog.sendRequest(ct);
			}
		} catch (TransactionUnavailableException e) {
			String errorMessage = "An unexpected error occured while creating a SIP request to subscribe to the conference state!";
			logger.error(errorMessage);
			throw new OmaPocSdkException(errorMessage, e);
		} catch (SipException e) {
			String errorMessage = "An unexpected error occured while sending a SIP request to subscribe to the conference state!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}

	@Override
	public String getModuleName() {
		return getClass().toString();
	}

	@Override
	public int getPriority() {
		return 10;
	}

	/**
	 * Takes the NOTIFYs and SUBSCRIBE responses of the subscription's dialog.
	 */
	@Override
	public boolean processEvent(EventObject event) {
		Dialog dialog = sipDialog;
		if (dialog == null) {
			return false;
		}
		String callId = dialog.getCallId().getCallId();
		if (event instanceof RequestEvent) {
			SIPRequest req = (SIPRequest) ((RequestEvent) event).getRequest();
			EventHeader eventHdr = (EventHeader) req.getHeader(EventHeader.NAME);
			if (req.getMethod().equals(Request.NOTIFY) && eventHdr != null
					&& EVENT_PACKAGE.equalsIgnoreCase(eventHdr.getEventType())
					&& callId.equalsIgnoreCase(req.getCallId().getCallId())) {
				processNotify((RequestEvent) event);
				return true;
			}
		} else if (event instanceof ResponseEvent) {
			SIPResponse resp = (SIPResponse) ((ResponseEvent) event).getResponse();
			if (resp.getCSeq().getMethod().equals(Request.SUBSCRIBE)
					&& callId.equalsIgnoreCase(resp.getCallId().getCallId())) {
				processSubscribeResponse((ResponseEvent) event);
				return true;
			}
		}
		return false;
	}

	private synchronized void processSubscribeResponse(ResponseEvent event) {
		SIPResponse resp = (SIPResponse) event.getResponse();
		int statusCode = resp.getStatusCode();
		if (statusCode < 200) {
			return;
		}
		int reqExpires = ((SIPRequest) event.getClientTransaction().getRequest()).getExpires().getExpires();
		if (statusCode < 300) {
			if (resp.getRecordRouteHeaders() != null) {
				recordRouteList = resp.getRecordRouteHeaders();
			}
			return;
		}
		logger.debug("received conference subscription error [" + statusCode + "/" + resp.getReasonPhrase() + "], expires=" + reqExpires);
		String method;
		if (reqExpires > 0) {
			clearSubscription();
			method = "subscribeToConferenceError";
		} else {
			method = "unsubscribeFromConferenceError";
		}
		notifyListeners(method, new Class[] { PocSession.class, Integer.class, String.class },
				new Object[] { session, new Integer(statusCode), resp.getReasonPhrase() });
	}

	private synchronized void processNotify(RequestEvent event) {
		SIPRequest req = (SIPRequest) event.getRequest();

		/* Respond with an 200 OK */
		try {
			ServerTransaction serverTransaction = event.getServerTransaction();
			if (serverTransaction == null) {
				serverTransaction = ((SipProvider) event.getSource()).getNewServerTransaction(req);
			}
			Response resp = session.getPocService().getSipMessageFactory().createNotifyOk(sipDialog, req);
			serverTransaction.sendResponse(resp);
		} catch (Exception e) {
			logger.error("An unexpected error occured while responding to an incoming conference NOTIFY!");
		}

		if (req.getRecordRouteHeaders() != null) {
			recordRouteList = req.getRecordRouteHeaders();
		}

		SubscriptionStateHeader subscriptionStateHdr = (SubscriptionStateHeader) req.getHeader(SubscriptionStateHeader.NAME);
		if (SubscriptionStateHeader.TERMINATED.equalsIgnoreCase(subscriptionStateHdr.getState())) {
			clearSubscription();
			notifyListeners("unsubscribedFromConference", new Class[] { PocSession.class }, new Object[] { session });
			return;
		}

		if (SubscriptionStateHeader.ACTIVE.equalsIgnoreCase(subscriptionStateHdr.getState())
				&& subscriptionStateHdr.getExpires() > 0) {
			expires = subscriptionStateHdr.getExpires();
			scheduleRefresh();
			if (!active) {
				active = true;
				notifyListeners("subscribedToConference", new Class[] { PocSession.class }, new Object[] { session });
			}
		}

		if (req.getRawContent() != null) {
			processContent(new String(req.getRawContent()));
		}
	}

	/*
	 * The refresh goes at half the granted expiry, and each active NOTIFY pushes it back.
	 */
	private void scheduleRefresh() {
		if (refreshTimerTask != null) {
			refreshTimerTask.cancel();
		}
		refreshTimerTask = new TimerTask() {
			@Override
			public void run() {
				try {
					synchronized (ConfStateEventPkgManager.this) {
						if (sipDialog != null) {
							sendSubscribeRequest(SipManager.SUBSCRIBE_EXPIRES_VALUE);
						}
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		};
		timer.purge();
		timer.schedule(refreshTimerTask, (expires * 1000L) / 2);
	}

	/**
	 * Each user of the conference-info document gives one participant event: a deleted user is
	 * DISCONNECTED, otherwise the status of its endpoint (CONNECTED if any endpoint is). Users
	 * without an endpoint status carry no change and are skipped.
	 */
	private void processContent(String content) {
		ConferenceType info;
		try {
			info = (ConferenceType) Unmarshaller.unmarshal(ConferenceInfo.class, new StringReader(content));
		} catch (MarshalException e) {
			logger.error("Error parsing conference-info document: " + e.getMessage());
			return;
		} catch (ValidationException e) {
			logger.error("Invalid conference-info document: " + e.getMessage());
			return;
		}
		UsersType users = info.getUsers();
		if (users == null) {
			return;
		}
		for (int i = 0; i < users.getUserCount(); i++) {
			UserType confUser = users.getUser(i);
			Status status = null;
			if ("deleted".equals(String.valueOf(confUser.getState()))) {
				status = Status.DISCONNECTED;
			} else {
				for (int j = 0; j < confUser.getEndpointCount(); j++) {
					EndpointType endpoint = confUser.getEndpoint(j);
					Status endpointStatus = Status.fromValue(String.valueOf(endpoint.getStatus()));
					if (status == null || endpointStatus == Status.CONNECTED) {
						status = endpointStatus;
					}
				}
			}
			if (status == null) {
				continue;
			}
			User user;
			try {
				user = new User(UserUri.parseUri(confUser.getEntity()), confUser.getDisplayText());
			} catch (ParseException e) {
				logger.error("Bad conference user entity: " + confUser.getEntity());
				continue;
			}
			notifyListeners("participantEvent", new Class[] { PocSession.class, ConferenceParticipantEvent.class },
					new Object[] { session, new ConferenceParticipantEvent(user, status) });
		}
	}

	private void notifyListeners(String method, Class[] paramsClasses, Object[] params) {
		Enumeration<IConferenceListener> enume = listeners.elements();
		while (enume.hasMoreElements()) {
			session.getPocService().getNotifier().notify(
					new Notification(enume.nextElement(), method, paramsClasses, params));
		}
	}
}
