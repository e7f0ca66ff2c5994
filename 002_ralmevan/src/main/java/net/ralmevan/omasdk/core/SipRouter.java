/*
 * Picks the next hop for an outgoing SIP request with the stack's default router, then corrects
 * its transport: if the request's topmost Via says TCP but the resolved hop says UDP, the request
 * goes to the same host and port over TCP instead.
 */
package net.ralmevan.omasdk.core;

import gov.nist.javax.sip.message.SIPRequest;
import gov.nist.javax.sip.stack.DefaultRouter;
import gov.nist.javax.sip.stack.HopImpl;

import javax.sip.SipException;
import javax.sip.SipStack;
import javax.sip.address.Hop;
import javax.sip.message.Request;

public class SipRouter extends DefaultRouter {

	public SipRouter(SipStack sipStack, String defaultRoute) {
		super(sipStack, defaultRoute);
	}

	/*
	 * (non-Javadoc)
	 * @see gov.nist.javax.sip.stack.DefaultRouter#getNextHop(javax.sip.message
	 * .Request)
	 */
	public Hop getNextHop(Request request) throws SipException {
		Hop nextHop = super.getNextHop(request);
		SIPRequest sipRequest = (SIPRequest) request;
		// Check if transport protocol has changed
		if (sipRequest.getTopmostVia().getTransport().equalsIgnoreCase(
				SipHelper.TCP_TRANSPORT)
				&& SipHelper.UDP_TRANSPORT.equalsIgnoreCase(nextHop
						.getTransport())) {
			// Host and port are kept and only the transport changes; every other pairing, such as
			// a UDP Via with a TCP hop, returns the default hop unchanged.
			nextHop = new HopImpl(nextHop.getHost(), nextHop.getPort(),
					SipHelper.TCP_TRANSPORT);
		}
		return nextHop;
	}
}
