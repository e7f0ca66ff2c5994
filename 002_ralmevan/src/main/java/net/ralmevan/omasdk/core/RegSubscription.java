package net.ralmevan.omasdk.core;

import java.util.Enumeration;

import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.subscription.Subscription;

import org.apache.xmlbeans.XmlException;
import org.ietf.params.xml.ns.reginfo.ContactDocument;
import org.ietf.params.xml.ns.reginfo.ReginfoDocument;
import org.ietf.params.xml.ns.reginfo.RegistrationDocument;

/**
 * This class is a subscription for registration events. It may be special
 * subscription because when we receive notification for status of our contact
 * with location server, we check for <term>URI</term> of the contact deactivated
 * and if it is OUR contact, we perform FORCED_LOGOFF.
 * 
 *
 */
public class RegSubscription extends Subscription {

	/*
	 * OMASDK context.
	 */
	private SipService sipService = null;

	/**
	 * Class constructor.
	 * 
	 * @param sipService
	 *            the OMASDK context
	 * @param presentity
	 *            the local user identity
	 */
	public RegSubscription(SipService sipService, User presentity) {
		// The subscription targets the local user's own URI, so notifications describe this
		// client's registration.
		super(sipService.getSubscriptionManager(), presentity.getUri());
		this.sipService = sipService;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.ralmevan.omasdk.core.subscription.Subscription#processContent(java
	 * .lang.String)
	 */
	protected void processContent(String content) {
		// Build the local URI
		String localUri = new StringBuilder("sip:").append(
				sipService.getLocalUser().getUri().getUser()).append("@")
				.append(sipService.getSipManager().getLocalAddress()).append(
						":").append(
						sipService.getSipManager().getLocalPublicPort())
				.toString();

		try {
			// Parse the XML document
			ReginfoDocument doc = ReginfoDocument.Factory.parse(content);

			RegistrationDocument.Registration[] reg = doc.getReginfo().getRegistrationArray();
			for (int i = 0; i < reg.length; i++) {
				ContactDocument.Contact[] contact = reg[i].getContactArray();
				for (int j = 0; j < contact.length; j++) {
					// Only contacts in the TERMINATED state count; active contacts that share the
					// URI are ignored.
					if (contact[j].getState() == ContactDocument.Contact.State.TERMINATED) {
						// If my contact has been deactivated by network
						if (contact[j].getUri().equals(localUri)) {
							// Then do a FORCED logoff
							sipService.forcedLogoff();
						}
					}
				}
			}
		} catch (XmlException e) {
			// Parse failures do not log off. They are logged with the full document and reported
			// to every listener as an OmaSdkException.
			String errorMessage = new StringBuilder(
					"An error occured while parsing following XML document:\n")
					.append(content).toString();
			logger.error(errorMessage);
			// Each listener receives its own notification, dispatched through the notifier rather
			// than called directly.
			Enumeration<ISipServiceListener> listeners = sipService.getListeners();
			while (listeners.hasMoreElements()) {
				sipService
						.getNotifier()
						.notify(
								new Notification(
										listeners.nextElement(),
										"exception",
										new Class[] { SipService.class,
												OmaSdkException.class },
										new Object[] {
												this,
												new OmaSdkException(
														errorMessage, e) }));
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.ralmevan.omasdk.core.subscription.Subscription#subscribeError(java
	 * .lang.Integer, java.lang.String)
	 */
	protected void subscribeError(Integer respCode, String reason) {
	}

	/*
	 * (non-Javadoc)
	 * @see net.ralmevan.omasdk.core.subscription.Subscription#subscriptionActivated()
	 */
	protected void subscriptionActivated() {
		// Reports to the service that notifications are flowing once the subscription becomes
		// active.
		sipService.subscribedToNotifications();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.ralmevan.omasdk.core.subscription.Subscription#subscriptionTerminated
	 * (java.lang.String, java.lang.Integer)
	 */
	protected void subscriptionTerminated(String reasonCode, Integer retryAfter) {
		sipService.unsubscribedToNotifications();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * net.ralmevan.omasdk.core.subscription.Subscription#unsubscribeError(java
	 * .lang.Integer, java.lang.String)
	 */
	protected void unsubscribeError(Integer respCode, String reason) {
	}

}
