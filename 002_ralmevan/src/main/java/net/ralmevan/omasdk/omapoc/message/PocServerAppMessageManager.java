/*
 * Answers incoming SIP MESSAGE requests whose Accept-Contact header carries "+g.ext.app.pocserver"
 * with a 200 OK. It then wraps any text/plain body in a PocServerAppMessage and hands it to each
 * message listener of the PocService. processEvent claims every MESSAGE request, but
 * processCustomMessage acts only on the tagged ones.
 */
package net.ralmevan.omasdk.omapoc.message;

import java.util.Enumeration;
import java.util.EventObject;

import javax.sip.RequestEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipProvider;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.Header;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.IEventBusModule;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class PocServerAppMessageManager.
 */
public class PocServerAppMessageManager implements IEventBusModule {

	/** The logger. */
	private static Logger logger = LogManager
			.getLogger(PocServerAppMessageManager.class.getName());
	
	/** The service. */
	private PocService service;

	/** The sip manager. */
	private SipManager sipManager;

	/** The sip provider. */
	private SipProvider sipProvider;

	/**
	 * Instantiates a new poc server app message manager.
	 * 
	 * @param pocService
	 *            the poc service
	 */
	public PocServerAppMessageManager(PocService pocService) {
		service = pocService;
		this.sipManager = pocService.getSipManager();
		// The provider is kept to create a server transaction when the incoming event has none.
		this.sipProvider = sipManager.getSipProvider();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.ralmevan.omasdk.IEventBusModule#getModuleName()
	 */
	@Override
	public String getModuleName() {
		return this.getClass().toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.ralmevan.omasdk.IEventBusModule#getPriority()
	 */
	@Override
	public int getPriority() {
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
			if (req.getMethod().equals(Request.MESSAGE)) {
				processCustomMessage((RequestEvent) event);
				// True is returned for every MESSAGE request, including ones without the pocserver
				// tag that are ignored.
				result = true;
			}
		}
		return result;
	}

	/**
	 * Process custom message.
	 *
	 * @param requestEvent the request event
	 */
	private void processCustomMessage(RequestEvent requestEvent) {
		Request req = requestEvent.getRequest();
		Header acceptContactHdr = req
				.getHeader("Accept-Contact");
		if (acceptContactHdr == null)
			return;

		// Only the first Accept-Contact header is searched for the tag.
		if (acceptContactHdr.toString().indexOf(
				"+g.ext.app.pocserver") != -1) {
			// send 200 OK to the sender
			try {
				try {
					Response resp = service.getSipMessageFactory()
							.createMessageOk(req);
					ServerTransaction serverTrans = requestEvent
							.getServerTransaction();
					// When the stack gave no server transaction, one is created from the request
					// so the 200 OK can be sent.
					if (serverTrans == null) {
						serverTrans = sipProvider.getNewServerTransaction(req);
					}
					if (serverTrans == null) {
						throw new OmaPocSdkException(
								"Can't create a new ServerTransaction to answer an incoming Poc Server App Message!");
					}
					serverTrans.sendResponse(resp);
				} catch (Exception e) {
					logger.error("An error occured when answering to an incoming Poc Server App Message!");
					e.printStackTrace();
					// If the answer fails, no message object is built and listeners are not
					// called.
					return;
				}

				// create the Poc Server App Message object
				String bodyText = null;
				ContentTypeHeader contentTypeHdr = (ContentTypeHeader) req
						.getHeader(ContentTypeHeader.NAME);
				// Only text/plain bodies are read; any other type leaves the text null, and an
				// empty text/plain body gives "".
				if (contentTypeHdr != null 
						&& contentTypeHdr.getContentType().equals("text") && contentTypeHdr.getContentSubType().equals("plain")) {
						if (req.getContentLength().getContentLength() > 0)
							bodyText = new String(req.getRawContent());
						else
							bodyText = ""; // if no text body received	
					}
				// Received messages are built with originating set to false.
				PocServerAppMessage pocMessage = new PocServerAppMessage(false, bodyText);

				// notify the reception
				Enumeration<IMessageListener> enume = service
						.getMessageListeners();
				while (enume.hasMoreElements()) {
					enume.nextElement().pocServerAppMessageReceived(service,
							pocMessage);
				}
			} catch (Exception e) {
				logger.error("An unexpected error occured when processing a Poc Server App Message!");
				e.printStackTrace();
				return;
			}
		}
	}
}
