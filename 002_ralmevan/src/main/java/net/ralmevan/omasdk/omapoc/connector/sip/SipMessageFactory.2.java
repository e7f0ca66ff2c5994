package net.ralmevan.omasdk.omapoc.connector.sip;
import gov.nist.javax.sip.message.MultipartMimeContent;
import java.text.ParseException;
import javax.sip.InvalidArgumentException;
import javax.sip.address.Address;
import javax.sip.address.URI;
import javax.sip.header.CSeqHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.Header;
import javax.sip.header.RouteHeader;
import javax.sip.message.Request;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;

public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {
    
    /**
     * Location acknowledge
     */
    public Request createLocationAckRequest(User user, String callId, int cSeqNum, User recipient, 
            String bodyText) throws ParseException, InvalidArgumentException {
        
        // The request URI is chosen in a fixed order: in MCPTT mode it always targets the
        // "mcpttparticipating" user on the sender's own host, regardless of the recipient;
        // otherwise a tel recipient gets a tel URL and anything else a SIP URI built from its user
        // and host.
        URI o = null;
        if (isMcptt()) {
                o = addressFactory.createSipURI("mcpttparticipating", user.getUri().getHost());
        }
        else if (recipient.getUri().isTelURI()) {            
            o = addressFactory.createTelURL(recipient.getUri().getUser());
        }
        else {
            o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
        }
        
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
        
        Request req = messageFactory.createRequest(o, "MESSAGE",
                createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
                createToHdr(recipient, null), createViaHdr(),
                createMaxForwardsHdr());
        
        // Path and service routes are added only for IMS-style registrars and only when the SIP
        // manager has learned them; the path route is added before the service route, so it comes
        // first in the Route set.
        if (this.service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
            if (service.getSipManager().getPathRoute() != null) {
                RouteHeader pcscfHdr = headerFactory.createRouteHeader(service.getSipManager().getPathRoute());            
                req.addHeader(pcscfHdr);
            }

            if (service.getSipManager().getServiceRoute() != null) {
                RouteHeader scscfHdr = headerFactory.createRouteHeader(service.getSipManager().getServiceRoute());            
                req.addHeader(scscfHdr);
            }
        }
        
        req.addHeader(createContactHdr(service.getLocalUser()));
                               
        Address routeAddress = addressFactory.createAddress(new StringBuilder("<sip:")
            .append(IPAddressHelper.getFormattedAddress(
                    configProfile.getSip().getRegistrar().getAddress()
                    )
            ).append(":").append(configProfile.getSip().getRegistrar().getPort()).append(";lr>")
            .toString());
            
        RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
        req.addHeader(routeHdr);
        
        req.addHeader(createUserAgentHdr());
        
        // Proxy authorization is added after all routing headers are in place.
        addProxyAuthorizationHeader(req);
        
        if (isMcptt()) {
            
            Header acceptContactHdr = null;
            // Two Accept-Contact headers with require and explicit restrict delivery to contacts
            // that advertise the MCPTT feature tag and the MCPTT ICSI reference; both must be
            // present.
            acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
            req.addHeader(acceptContactHdr);
            
            acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
            req.addHeader(acceptContactHdr);
            
            Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
            req.addHeader(pAssertedServiceHdr);
            
            Header pAssertedIdentityHdr = createPreferredIdendityHdr(user);
            req.addHeader(pAssertedIdentityHdr);
                        
            ContentTypeHeader cth = createContentTypeHdr("multipart", "mixed");
            // The boundary string must not occur inside any of the three body parts, including the
            // caller-supplied location document; a part containing it would split the multipart
            // body at the wrong place.
            cth.setParameter("boundary", "gnkboundary");
                        
            // The three arrays are parallel: index 0 is the MCPTT info document, index 1 the
            // location document, index 2 the resource list. Their lengths and order must match the
            // docs array built below.
            String[] types = { "application", "application", "application"};
            String[] subTypes = { "vnd.3gpp.mcptt-info+xml", "vnd.3gpp.mcptt-location-info+xml", "resource-lists+xml"};            
                        
            String mcpttDoc = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                    .append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n")
                    .append("<mcptt-Params>\n")
                    .append("<mcptt-request-uri type=\"Normal\">\n")
                    .append("<mcpttURI>").append(recipient.getUri().getUri().toLowerCase()).append("</mcpttURI>\n")
                    .append("</mcptt-request-uri>\n")
                    .append("</mcptt-Params>\n")
                    .append("</mcpttinfo>\n")
                    .toString();
                    
            // The caller's body is placed unchanged as the location part; null is not checked
            // here, unlike the non-MCPTT branch, so in MCPTT mode the caller must always supply a
            // location document.
            String locationDoc = bodyText;
            
            String resourceListDoc = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                    .append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n")
                    .append("<list>\n")
                    .append("<entry uri=\"")
                    .append(recipient.getUri().getUri()).append("\" cc:copyControl=\"to\"/>\n")
                    .append("</list\n>")
                    .append("</resource-lists>")
                    .toString();

            String[] docs = { mcpttDoc, locationDoc, resourceListDoc};
                        
            // The library builds the multipart content from the parallel type, subtype and
            // document arrays using the boundary carried by the content-type header.
            MultipartMimeContent mmc = messageFactory.createMultipartMimeContent(cth, types, subTypes, docs);
            
            req.setContent(mmc, cth);
            
        }
        else {
            Header acceptContactHdr = null;
            acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.ext.app.location;require;explicit");
            req.addHeader(acceptContactHdr);
            
            // With no body text, the non-MCPTT location request is sent without a body or
            // Content-Type header.
            if (bodyText != null) {
                // content type headers
                ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(
                        "text", "plain");
                req.addHeader(contentTypeHdr);
                // now add the body
                StringBuffer payload = new StringBuffer(bodyText);
                req.setContent(payload, contentTypeHdr);
            }
        }
        
        return req;
    }
    
    /**
     * Instant messaging
     */
    public Request createInstantMessageRequest(User user, String callId, int cSeqNum, User recipient, 
            String bodyText) throws ParseException, InvalidArgumentException {
        
        // The request URI follows the recipient: a tel recipient gets a tel URL, anything else a
        // SIP URI from its user and host.
        URI o = null;
        
        if (recipient.getUri().isTelURI()) {            
            o = addressFactory.createTelURL(recipient.getUri().getUser());
        }
        else {
            
            recipient.getUri().getHost();
            
            o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());            
        }
        
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
                
      
        Request req = messageFactory.createRequest(o, "MESSAGE",
                createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
                createToHdr(recipient, null), createViaHdr(),
                createMaxForwardsHdr());
        
        // Learned routes are added only for IMS-style registrars. Unlike the location and
        // call-back builders, no Contact header and no explicit registrar Route are added here.
        if (this.service.getConfigurationProfile().getSip().getRegistrar().isImsUsernameStyle()) {
            
            if (service.getSipManager().getPathRoute() != null) {
                RouteHeader pcscfHdr = headerFactory.createRouteHeader(service.getSipManager().getPathRoute());            
                req.addHeader(pcscfHdr);
            }
            
            if (service.getSipManager().getServiceRoute() != null) {
                RouteHeader scscfHdr = headerFactory.createRouteHeader(service.getSipManager().getServiceRoute());            
                req.addHeader(scscfHdr);
            }
        }
                       
        Header acceptContactHdr = null;
        
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.oma.sip-im");
                
        req.addHeader(acceptContactHdr);
        
        req.addHeader(createUserAgentHdr());
        
        addProxyAuthorizationHeader(req);
                
        // A null body yields a MESSAGE without content.
        if (bodyText != null) {
            // content type headers
            ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(
                   "text", "plain");
            // now add the body
            new StringBuffer(bodyText);
            req.setContent(bodyText, contentTypeHdr);
        }
        
        logger.debug(new StringBuilder("createInstantMessageRequest -> req:\n").append(req.toString()).toString());
        
        return req;
        
    }
    
    /**
     * Builds a MESSAGE carrying an MCPTT private-call call-back request as a two-part multipart
     * body: MCPTT info, then a resource list naming the recipient. It always uses MCPTT headers,
     * whatever mode the service is in.
     */
    public Request createCallbackRequest(User user, String callId, int cSeqNum, User recipient) throws ParseException, InvalidArgumentException {
        
        URI o = null;
        
        if (recipient.getUri().isTelURI()) {
            o = addressFactory.createTelURL(recipient.getUri().getUser());
        }
        else {
            
            recipient.getUri().getHost();
            
            o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
        }
        
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
                
      
        Request req = messageFactory.createRequest(o, "MESSAGE",
                createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
                createToHdr(recipient, null), createViaHdr(),
                createMaxForwardsHdr());
                
        req.addHeader(createContactHdr(service.getLocalUser()));
        
        Address routeAddress = addressFactory.createAddress(new StringBuilder("<sip:")
            .append(IPAddressHelper.getFormattedAddress(
                    configProfile.getSip().getRegistrar().getAddress()
                    )
            ).append(":").append(configProfile.getSip().getRegistrar().getPort()).append(";lr>")
            .toString());
            
        RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
        req.addHeader(routeHdr);
                
        Header acceptContactHdr = null;                        
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
        req.addHeader(acceptContactHdr);
            
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
        req.addHeader(acceptContactHdr);
            
        Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
        req.addHeader(pAssertedServiceHdr);
            
        // The preferred identity is taken from the service's local user, not from the user
        // parameter that fills the From header.
        Header pAssertedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
        req.addHeader(pAssertedIdentityHdr);
        
        req.addHeader(createUserAgentHdr());
        
        addProxyAuthorizationHeader(req);
                
        String boundary = "gnkboundary";
        
        // now add the body                
        StringBuffer payload = new StringBuffer();
        // The body is assembled by hand with CRLF line endings, as multipart framing expects. Each
        // part starts with "--" plus the boundary, and the whole body ends with "--" plus the
        // boundary plus "--"; the boundary must match the parameter set on the Content-Type header
        // further down.
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<mcptt-Params>").append("\r\n");
        payload.append("<anyExt>").append("\r\n");
        payload.append("<request-type>private-call-call-back-request</request-type>").append("\r\n");
        payload.append("<urgency-ind>low</urgency-ind>").append("\r\n");
        // The request time is taken from the local clock in milliseconds at build time, so two
        // calls never share a value unless made within the same millisecond. The response builders
        // below echo a caller-supplied timestamp instead.
        payload.append("<time-of-request>").append(System.currentTimeMillis()).append("</time-of-request>").append("\r\n");
        payload.append("</anyExt>").append("\r\n");
        payload.append("</mcptt-Params>").append("\r\n");
        payload.append("</mcpttinfo>").append("\r\n");
        payload.append("\r\n");
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/resource-lists+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<list>").append("\r\n");
        payload.append("<entry uri=\"").append(recipient.getUri().getUri()).append("\" cc:copyControl=\"to\"/>").append("\r\n");
        payload.append("</list>").append("\r\n");
        payload.append("</resource-lists>").append("\r\n");
        payload.append("--").append(boundary).append("--").append("\r\n");
        
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(
                "multipart", "mixed");
        contentTypeHdr.setParameter("boundary", boundary);
        
        req.setContent(payload, contentTypeHdr);                
        
        logger.debug(new StringBuilder("createInstantMessageRequest -> req:\n").append(req.toString()).toString());
        
        return req;
        
    }
    
    
    /**
     * Builds the call-back response MESSAGE; it differs from the request builder only in the
     * response-type element and the caller-supplied timestamp.
     */
    public Request createCallbackRequestReceived(User user, String callId, int cSeqNum, User recipient, long timestamp) throws ParseException, InvalidArgumentException {
        
        URI o = null;
        
        if (recipient.getUri().isTelURI()) {
            o = addressFactory.createTelURL(recipient.getUri().getUser());
        }
        else {
            
            recipient.getUri().getHost();
            
            o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());            
        }
        
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
                
      
        Request req = messageFactory.createRequest(o, "MESSAGE",
                createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
                createToHdr(recipient, null), createViaHdr(),
                createMaxForwardsHdr());
                
        req.addHeader(createContactHdr(service.getLocalUser()));
        
        Address routeAddress = addressFactory.createAddress(new StringBuilder("<sip:")
            .append(IPAddressHelper.getFormattedAddress(
                    configProfile.getSip().getRegistrar().getAddress()
                    )
            ).append(":").append(configProfile.getSip().getRegistrar().getPort()).append(";lr>")
            .toString());
            
        RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
        req.addHeader(routeHdr);
        
        Header acceptContactHdr = null;                        
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
        req.addHeader(acceptContactHdr);
            
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
        req.addHeader(acceptContactHdr);
            
        Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
        req.addHeader(pAssertedServiceHdr);
            
        Header pAssertedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
        req.addHeader(pAssertedIdentityHdr);
        
        req.addHeader(createUserAgentHdr());
        
        addProxyAuthorizationHeader(req);
        
        String boundary = "gnkboundary";
        
        // now add the body                
        StringBuffer payload = new StringBuffer();
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<mcptt-Params>").append("\r\n");
        payload.append("<anyExt>").append("\r\n");
        payload.append("<response-type>private-call-call-back-response</response-type>").append("\r\n");
        payload.append("<urgency-ind>low</urgency-ind>").append("\r\n");
        // The timestamp is passed in rather than read from the clock, so the response can carry
        // the same time-of-request value as the request it answers.
        payload.append("<time-of-request>").append(timestamp).append("</time-of-request>").append("\r\n");
        payload.append("</anyExt>").append("\r\n");
        payload.append("</mcptt-Params>").append("\r\n");
        payload.append("</mcpttinfo>").append("\r\n");
        payload.append("\r\n");
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/resource-lists+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<list>").append("\r\n");
        payload.append("<entry uri=\"").append(recipient.getUri().getUri()).append("\" cc:copyControl=\"to\"/>").append("\r\n");
        payload.append("</list>").append("\r\n");
        payload.append("</resource-lists>").append("\r\n");
        payload.append("--").append(boundary).append("--").append("\r\n");
        
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(
                "multipart", "mixed");
        contentTypeHdr.setParameter("boundary", boundary);
        
        req.setContent(payload, contentTypeHdr);                
        
        logger.debug(new StringBuilder("createInstantMessageRequest -> req:\n").append(req.toString()).toString());
        
        return req;
        
    }
    
    /**
     * Builds the call-back accepted MESSAGE; it uses the same layout as the received response,
     * with only the response-type value changed.
     */
    public Request createCallbackRequestAccepted(User user, String callId, int cSeqNum, User recipient, long timestamp) throws ParseException, InvalidArgumentException {
        
        URI o = null;
        
        if (recipient.getUri().isTelURI()) {
            o = addressFactory.createTelURL(recipient.getUri().getUser());
        }
        else {
            
            recipient.getUri().getHost();
            
            o = addressFactory.createSipURI(recipient.getUri().getUser(), recipient.getUri().getHost());
        }
        
        CSeqHeader cSeqHeader = headerFactory.createCSeqHeader(cSeqNum, "MESSAGE");
                
      
        Request req = messageFactory.createRequest(o, "MESSAGE",
                createCallIdHdr(callId), cSeqHeader, createFromHdr(user), 
                createToHdr(recipient, null), createViaHdr(),
                createMaxForwardsHdr());
                
        req.addHeader(createContactHdr(service.getLocalUser()));
        
        Address routeAddress = addressFactory.createAddress(new StringBuilder("<sip:")
            .append(IPAddressHelper.getFormattedAddress(
                    configProfile.getSip().getRegistrar().getAddress()
                    )
            ).append(":").append(configProfile.getSip().getRegistrar().getPort()).append(";lr>")
            .toString());
            
        RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
        req.addHeader(routeHdr);
        
        Header acceptContactHdr = null;                        
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.mcptt;require;explicit");
        req.addHeader(acceptContactHdr);
            
        acceptContactHdr = headerFactory.createHeader("Accept-Contact", "*;+g.3gpp.icsi-ref=\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mcptt\";require;explicit");
        req.addHeader(acceptContactHdr);
            
        Header pAssertedServiceHdr = headerFactory.createHeader("P-Preferred-Service", "urn:urn-7:3gpp-service.ims.icsi.mcptt");
        req.addHeader(pAssertedServiceHdr);
            
        Header pAssertedIdentityHdr = headerFactory.createHeader("P-Preferred-Identity", service.getLocalUser().toString());
        req.addHeader(pAssertedIdentityHdr);
        
        req.addHeader(createUserAgentHdr());
        
        addProxyAuthorizationHeader(req);
                
        String boundary = "gnkboundary";
        
        // now add the body                
        StringBuffer payload = new StringBuffer();
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/vnd.3gpp.mcptt-info+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<mcpttinfo xmlns=\"urn:3gpp:ns:mcpttInfo:1.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<mcptt-Params>").append("\r\n");
        payload.append("<anyExt>").append("\r\n");
        payload.append("<response-type>private-call-call-back-accepted</response-type>").append("\r\n");
        payload.append("<urgency-ind>low</urgency-ind>").append("\r\n");
        // As in the received response, the caller supplies the timestamp so it can match the
        // original call-back request.
        payload.append("<time-of-request>").append(timestamp).append("</time-of-request>").append("\r\n");
        payload.append("</anyExt>").append("\r\n");
        payload.append("</mcptt-Params>").append("\r\n");
        payload.append("</mcpttinfo>").append("\r\n");
        payload.append("\r\n");
        payload.append("--").append(boundary).append("\r\n");
        payload.append("Content-Type: application/resource-lists+xml").append("\r\n").append("\r\n");
        payload.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\r\n");
        payload.append("<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\" xmlns:cc=\"urn:ietf:params:xml:ns:copycontrol\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("\r\n");
        payload.append("<list>").append("\r\n");
        payload.append("<entry uri=\"").append(recipient.getUri().getUri()).append("\" cc:copyControl=\"to\"/>").append("\r\n");
        payload.append("</list>").append("\r\n");
        payload.append("</resource-lists>").append("\r\n");
        payload.append("--").append(boundary).append("--").append("\r\n");
        
        ContentTypeHeader contentTypeHdr = headerFactory.createContentTypeHeader(
                "multipart", "mixed");
        contentTypeHdr.setParameter("boundary", boundary);
        
        req.setContent(payload, contentTypeHdr);                
        
        logger.debug(new StringBuilder("createInstantMessageRequest -> req:\n").append(req.toString()).toString());
        
        return req;
        
    }
    
                                        
}
