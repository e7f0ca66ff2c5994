/*
 * Builds presence SUBSCRIBE requests on top of the core SIP message factory. Both methods form a
 * Contact header from the user part of the user's URI and the SIP manager's local public address
 * and port. They then delegate to the inherited createSubscribeRequest with event presence, the
 * given dialog, route set and expiry, and a list of accepted content types.
 */
package net.ralmevan.omasdk.omapresence;

import gov.nist.javax.sip.header.RecordRouteList;

import java.text.ParseException;

import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.address.Address;
import javax.sip.address.SipURI;
import javax.sip.address.URI;
import javax.sip.header.Header;
import javax.sip.message.Request;

import net.ralmevan.omasdk.IUri;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipService;

public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {

	public SipMessageFactory(SipService service) {
		super(service);
	}
	
	/**
	 * Accepts only PIDF bodies, which is what processContent parses.
	 */
	public Request createSubscribeRequestPresence(User user, URI uri, Dialog dialog, RecordRouteList recordRouteList, int expires) throws ParseException , InvalidArgumentException {
		SipURI contactSipUri = addressFactory.createSipURI(user.getUri().getUser(), service.getSipManager().getLocalPublicAddress());
		contactSipUri.setPort(service.getSipManager().getLocalPublicPort());
		Address contactAddress = addressFactory.createAddress(contactSipUri);
		
		String contactHeaderValue = contactAddress.toString();
    	// The header is built from its string form through the generic createHeader, which parses
    	// it and may throw ParseException.
    	Header contactHdr = headerFactory.createHeader("Contact", contactHeaderValue);
		
		Request req = createSubscribeRequest(user, uri, contactHdr, dialog, recordRouteList, "presence", expires, new String[]{"application/pidf+xml"});
		return req;
	}

	/**
	 * Takes an IUri instead of a URI and also accepts rlmi+xml and multipart/related, so the
	 * notifier may send RLMI and multipart bodies as well as single PIDF documents.
	 */
	public Request createSubscribeRequestPresenceList(User user, IUri uri, Dialog dialog, RecordRouteList recordRouteList, int expires) throws ParseException , InvalidArgumentException {
		SipURI contactSipUri = addressFactory.createSipURI(user.getUri().getUser(), service.getSipManager().getLocalPublicAddress());
		contactSipUri.setPort(service.getSipManager().getLocalPublicPort());
		Address contactAddress = addressFactory.createAddress(contactSipUri);
		
		String contactHeaderValue = contactAddress.toString();
    	Header contactHdr = headerFactory.createHeader("Contact", contactHeaderValue);
		
		Request req = createSubscribeRequest(user, uri, contactHdr, dialog, recordRouteList, "presence", expires, new String[]{"application/pidf+xml", "application/rlmi+xml", "multipart/related"});
		return req;
	}
}
