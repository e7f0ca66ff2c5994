/*
 * Stand-in for the PoC/XDM server: the SIP side, on JAIN-SIP, UDP and TCP on one port.
 * Registrar with a digest challenge checked against the users' passwords (403 on a wrong one);
 * SUBSCRIBE to reg, presence and conference with NOTIFYs built from the current state; PUBLISH of
 * poc-settings and presence (published PIDF goes to the watchers); MESSAGE relayed to the
 * registered target or to a group session's members (a group details request is answered with
 * the members of the group's session); INVITE to a group URI (chat, pre-arranged)
 * or to the conference factory (ad-hoc/1-1: the registered invitees get an INVITE with
 * Answer-Mode: Manual); re-INVITE, ACK, BYE, CANCEL, OPTIONS. The stack answers CRLF keep-alives.
 */
package pocserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sip.ClientTransaction;
import javax.sip.DialogTerminatedEvent;
import javax.sip.IOExceptionEvent;
import javax.sip.ListeningPoint;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipFactory;
import javax.sip.SipListener;
import javax.sip.SipProvider;
import javax.sip.SipStack;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionTerminatedEvent;
import javax.sip.address.Address;
import javax.sip.address.AddressFactory;
import javax.sip.address.SipURI;
import javax.sip.address.URI;
import javax.sip.header.AuthorizationHeader;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContactHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.EventHeader;
import javax.sip.header.ExpiresHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.Header;
import javax.sip.header.HeaderFactory;
import javax.sip.header.SubscriptionStateHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.header.WWWAuthenticateHeader;
import javax.sip.message.Message;
import javax.sip.message.MessageFactory;
import javax.sip.message.Request;
import javax.sip.message.Response;

public class SipServer implements SipListener {

    /** One side of a dialog as the server sees it: enough to send requests inside it. */
    static class Leg {
        String callId;
        Address local;
        String localTag;
        Address remote;
        String remoteTag;
        URI target;
        long cseq;
        EventHeader event;
        String resource;
        Conference conference;
        Conference.Member member;
        ClientTransaction invite;
    }

    static class Registration {
        String aor;
        URI contact;
        long until;
    }

    private static final String ALLOW = "INVITE, ACK, BYE, CANCEL, OPTIONS, REGISTER, SUBSCRIBE, NOTIFY, PUBLISH, MESSAGE";
    private final String host;
    private final int port;
    private final Properties users;
    private final Random random = new Random();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, Registration> registrations = new ConcurrentHashMap<String, Registration>();
    private final Map<String, Boolean> nonces = new ConcurrentHashMap<String, Boolean>();
    private final Map<String, String> presence = new ConcurrentHashMap<String, String>();
    private final Map<String, Leg> subscriptions = new ConcurrentHashMap<String, Leg>();
    private final Map<String, Leg> calls = new ConcurrentHashMap<String, Leg>();
    private final Map<String, Leg> invitations = new ConcurrentHashMap<String, Leg>();
    private final Map<String, Conference> conferences = new ConcurrentHashMap<String, Conference>();
    private int adhocCount;
    private SipProvider provider;
    private AddressFactory addresses;
    private HeaderFactory headers;
    private MessageFactory messages;

    public SipServer(String host, int port, Properties users) {
        this.host = host;
        this.port = port;
        this.users = users;
    }

    public void start() throws Exception {
        SipFactory factory = SipFactory.getInstance();
        factory.setPathName("gov.nist");
        Properties p = new Properties();
        p.setProperty("javax.sip.STACK_NAME", "pocserver");
        p.setProperty("javax.sip.AUTOMATIC_DIALOG_SUPPORT", "off");
        p.setProperty("gov.nist.javax.sip.TRACE_LEVEL", "0");
        p.setProperty("gov.nist.javax.sip.STACK_LOGGER", StackLog.class.getName());
        p.setProperty("gov.nist.javax.sip.REENTRANT_LISTENER", "true");
        p.setProperty("gov.nist.javax.sip.THREAD_POOL_SIZE", "8");
        SipStack stack = factory.createSipStack(p);
        addresses = factory.createAddressFactory();
        headers = factory.createHeaderFactory();
        messages = factory.createMessageFactory();
        ListeningPoint udp = stack.createListeningPoint(host, port, ListeningPoint.UDP);
        ListeningPoint tcp = stack.createListeningPoint(host, port, ListeningPoint.TCP);
        provider = stack.createSipProvider(udp);
        provider.addListeningPoint(tcp);
        provider.addSipListener(this);
    }

    public void processRequest(RequestEvent ev) {
        Request req = ev.getRequest();
        String method = req.getMethod();
        try {
            if (method.equals(Request.ACK)) {
                ack(req);
                return;
            }
            ServerTransaction st = ev.getServerTransaction();
            if (st == null) {
                st = provider.getNewServerTransaction(req);
            }
            if (method.equals(Request.REGISTER)) {
                register(req, st);
            } else if (method.equals(Request.SUBSCRIBE)) {
                subscribe(req, st);
            } else if (method.equals(Request.PUBLISH)) {
                publish(req, st);
            } else if (method.equals(Request.MESSAGE)) {
                message(req, st);
            } else if (method.equals(Request.INVITE)) {
                invite(req, st);
            } else if (method.equals(Request.BYE)) {
                bye(req, st);
            } else {
                // OPTIONS, CANCEL (every INVITE is answered at once, so nothing is left to cancel), NOTIFY, ...
                Response r = response(req, Response.OK, null);
                r.addHeader(headers.createAllowHeader(ALLOW));
                st.sendResponse(r);
            }
        } catch (javax.sip.TransactionAlreadyExistsException retransmission) {
            // the stack answers it from the transaction
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- REGISTER

    private void register(Request req, ServerTransaction st) throws Exception {
        SipURI to = (SipURI) ((ToHeader) req.getHeader(ToHeader.NAME)).getAddress().getURI();
        AuthorizationHeader auth = (AuthorizationHeader) req.getHeader(AuthorizationHeader.NAME);
        if (auth == null || auth.getResponse() == null || auth.getNonce() == null || !nonces.containsKey(auth.getNonce())) {
            String nonce = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
            nonces.put(nonce, Boolean.TRUE);
            WWWAuthenticateHeader w = headers.createWWWAuthenticateHeader("Digest");
            w.setRealm(to.getHost());
            w.setNonce(nonce);
            w.setAlgorithm("MD5");
            w.setQop("auth");
            Response r = response(req, Response.UNAUTHORIZED, null);
            r.addHeader(w);
            st.sendResponse(r);
            return;
        }
        String username = auth.getUsername();
        String password = users.getProperty(username.replaceFirst("@.*", ""));
        String uri = auth.getParameter("uri") != null ? auth.getParameter("uri") : auth.getURI().toString();
        String ha1 = md5(username + ":" + auth.getRealm() + ":" + password);
        String ha2 = md5(req.getMethod() + ":" + uri);
        String qop = auth.getQop();
        String expected = qop != null && qop.contains("auth")
                ? md5(ha1 + ":" + auth.getNonce() + ":" + auth.getParameter("nc") + ":" + auth.getCNonce() + ":auth:" + ha2)
                : md5(ha1 + ":" + auth.getNonce() + ":" + ha2);
        if (password == null || !expected.equals(auth.getResponse())) {
            st.sendResponse(response(req, Response.FORBIDDEN, null));
            return;
        }
        ContactHeader contact = (ContactHeader) req.getHeader(ContactHeader.NAME);
        ExpiresHeader eh = req.getExpires();
        int expires = eh != null ? eh.getExpires() : contact != null && contact.getExpires() >= 0 ? contact.getExpires() : 3600;
        String user = to.getUser();
        Response r = response(req, Response.OK, null);
        if (contact == null || contact.getAddress().isWildcard() || expires == 0) {
            registrations.remove(user);
            expires = 0;
        } else {
            Registration reg = new Registration();
            reg.aor = "sip:" + user + "@" + to.getHost();
            reg.contact = contact.getAddress().getURI();
            reg.until = System.currentTimeMillis() + expires * 1000L;
            registrations.put(user, reg);
            ContactHeader c = (ContactHeader) contact.clone();
            c.setExpires(expires);
            r.addHeader(c);
        }
        r.setExpires(headers.createExpiresHeader(expires));
        // received= before branch, where the client looks for it
        ViaHeader via = (ViaHeader) r.getHeader(ViaHeader.NAME);
        String branch = via.getBranch();
        via.removeParameter("branch");
        via.setReceived(((gov.nist.javax.sip.message.SIPRequest) req).getRemoteAddress().getHostAddress());
        via.setBranch(branch);
        st.sendResponse(r);
    }

    private Registration registered(String user) {
        Registration reg = registrations.get(user);
        return reg != null && reg.until > System.currentTimeMillis() ? reg : null;
    }

    // ---------------------------------------------------------------- SUBSCRIBE / NOTIFY / PUBLISH

    private void subscribe(Request req, ServerTransaction st) throws Exception {
        EventHeader event = (EventHeader) req.getHeader(EventHeader.NAME);
        String type = event == null ? "" : event.getEventType();
        if (!type.equals("reg") && !type.equals("presence") && !type.equals("conference")) {
            st.sendResponse(response(req, Response.BAD_EVENT, null));
            return;
        }
        String callId = ((CallIdHeader) req.getHeader(CallIdHeader.NAME)).getCallId();
        Leg leg = subscriptions.get(callId);
        if (leg == null) {
            leg = leg(req);
            leg.event = event;
            leg.resource = ((SipURI) req.getRequestURI()).getUser();
        }
        ContactHeader contact = (ContactHeader) req.getHeader(ContactHeader.NAME);
        if (contact != null) {
            leg.target = contact.getAddress().getURI();
        }
        ExpiresHeader eh = req.getExpires();
        int expires = eh != null ? eh.getExpires() : 3600;
        if (expires == 0) {
            subscriptions.remove(callId);
        } else {
            subscriptions.put(callId, leg);
        }
        Response r = response(req, Response.OK, leg.localTag);
        r.setExpires(headers.createExpiresHeader(expires));
        r.addHeader(contact());
        st.sendResponse(r);
        final Leg l = leg;
        final int e = expires;
        timer.schedule(() -> notify(l, e), 200, TimeUnit.MILLISECONDS);
    }

    /** NOTIFY with the current state of the subscribed resource. */
    private void notify(Leg leg, int expires) {
        try {
            String type = leg.event.getEventType();
            String body;
            String contentType;
            if (type.equals("reg")) {
                Registration reg = registered(leg.resource);
                String aor = "sip:" + leg.resource + "@" + ((SipURI) leg.local.getURI()).getHost();
                body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<reginfo xmlns=\"urn:ietf:params:xml:ns:reginfo\" version=\"" + leg.cseq + "\" state=\"full\">\n"
                        + " <registration aor=\"" + aor + "\" id=\"r1\" state=\"" + (reg != null ? "active" : "terminated") + "\">\n"
                        + (reg == null ? "" : "  <contact id=\"c1\" state=\"active\" event=\"registered\" expires=\""
                                + (reg.until - System.currentTimeMillis()) / 1000 + "\"><uri>" + reg.contact + "</uri></contact>\n")
                        + " </registration>\n</reginfo>\n";
                contentType = "reginfo+xml";
            } else if (type.equals("presence")) {
                body = pidf(leg.resource, ((SipURI) leg.local.getURI()).getHost());
                contentType = "pidf+xml";
            } else {
                Conference c = conferences.get(leg.resource);
                StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<conference-info xmlns=\"urn:ietf:params:xml:ns:conference-info\" entity=\""
                        + leg.local.getURI() + "\" state=\"full\" version=\"" + leg.cseq + "\">\n <users>\n");
                for (Conference.Member m : c != null ? c.members : new ArrayList<Conference.Member>()) {
                    sb.append("  <user entity=\"").append(m.uri).append("\" state=\"full\"><display-text>").append(m.user)
                            .append("</display-text><endpoint entity=\"").append(m.uri)
                            .append("\"><status>connected</status></endpoint></user>\n");
                }
                body = sb.append(" </users>\n</conference-info>\n").toString();
                contentType = "conference-info+xml";
            }
            Request n = request(leg, Request.NOTIFY);
            n.addHeader(leg.event);
            SubscriptionStateHeader state = headers.createSubscriptionStateHeader(
                    expires > 0 ? SubscriptionStateHeader.ACTIVE : SubscriptionStateHeader.TERMINATED);
            state.setExpires(expires); // terminated;expires=0 closes an unsubscribe
            n.addHeader(state);
            n.setContent(body, headers.createContentTypeHeader("application", contentType));
            provider.getNewClientTransaction(n).sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyAll(String event, String resource) {
        for (Leg leg : subscriptions.values()) {
            if (leg.event.getEventType().equals(event) && leg.resource.equals(resource)) {
                notify(leg, 3600);
            }
        }
    }

    /** The last PIDF the user published, else a document saying the user is closed. */
    private String pidf(String user, String domain) {
        String doc = presence.get(user);
        return doc != null ? doc : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<presence xmlns=\"urn:ietf:params:xml:ns:pidf\" entity=\"sip:" + user + "@" + domain + "\">\n"
                + " <tuple id=\"t1\"><status><basic>closed</basic></status></tuple>\n</presence>\n";
    }

    private void publish(Request req, ServerTransaction st) throws Exception {
        EventHeader event = (EventHeader) req.getHeader(EventHeader.NAME);
        ExpiresHeader eh = req.getExpires();
        int expires = eh != null ? eh.getExpires() : 3600;
        String user = ((SipURI) req.getRequestURI()).getUser();
        if (event != null && event.getEventType().equals("presence")) {
            if (expires == 0) {
                presence.remove(user);
            } else if (req.getRawContent() != null) {
                presence.put(user, new String(req.getRawContent(), StandardCharsets.UTF_8));
            }
            notifyAll("presence", user);
        }
        Header match = req.getHeader("SIP-If-Match");
        String etag = match != null ? match.toString().replaceFirst("^[^:]*:", "").trim() : Long.toHexString(random.nextLong());
        Response r = response(req, Response.OK, null);
        r.addHeader(headers.createHeader("SIP-ETag", etag));
        r.setExpires(headers.createExpiresHeader(expires));
        st.sendResponse(r);
    }

    // ---------------------------------------------------------------- MESSAGE

    private void message(Request req, ServerTransaction st) throws Exception {
        st.sendResponse(response(req, Response.OK, null));
        String target = ((SipURI) req.getRequestURI()).getUser();
        String sender = user(req);
        List<URI> to = new ArrayList<URI>();
        Registration reg = registered(target);
        Conference group = conferences.get(target);
        String text = req.getRawContent() == null ? "" : new String(req.getRawContent(), StandardCharsets.UTF_8);
        if (text.startsWith("<GroupDetailsRequest") && registered(sender) != null) {
            groupDetails(req, group, registered(sender));
            return;
        }
        if (reg != null) {
            to.add(reg.contact);
        } else if (group != null) {
            for (Conference.Member m : group.members) {
                if (!m.user.equals(sender)) {
                    to.add(m.leg.target);
                }
            }
        }
        for (URI uri : to) {
            Leg leg = new Leg();
            leg.callId = provider.getNewCallId().getCallId();
            leg.local = ((FromHeader) req.getHeader(FromHeader.NAME)).getAddress();
            leg.localTag = tag();
            leg.remote = ((ToHeader) req.getHeader(ToHeader.NAME)).getAddress();
            leg.target = uri;
            Request m = request(leg, Request.MESSAGE);
            for (Iterator<?> i = req.getHeaders("Accept-Contact"); i.hasNext();) {
                m.addHeader((Header) i.next());
            }
            if (req.getRawContent() != null) {
                m.setContent(req.getRawContent(), (ContentTypeHeader) req.getHeader(ContentTypeHeader.NAME));
            }
            provider.getNewClientTransaction(m).sendRequest();
        }
    }

    /**
     * Answers a group details request with a MESSAGE from the group to the requester that lists the
     * members of the group's current session.
     */
    private void groupDetails(Request req, Conference group, Registration requester) throws Exception {
        Leg leg = new Leg();
        leg.callId = provider.getNewCallId().getCallId();
        leg.local = ((ToHeader) req.getHeader(ToHeader.NAME)).getAddress();
        leg.localTag = tag();
        leg.remote = ((FromHeader) req.getHeader(FromHeader.NAME)).getAddress();
        leg.target = requester.contact;
        StringBuilder details = new StringBuilder("<GroupDetails identity=\"" + leg.local.getURI() + "\">");
        if (group != null) {
            for (Conference.Member m : group.members) {
                details.append("<participant uri=\"").append(m.uri).append("\"/>");
            }
        }
        Request m = request(leg, Request.MESSAGE);
        m.addHeader(headers.createHeader("Accept-Contact", "*;+g.poc.talkburst;require;explicit"));
        m.setContent(details.append("</GroupDetails>").toString(), headers.createContentTypeHeader("text", "plain"));
        provider.getNewClientTransaction(m).sendRequest();
    }

    // ---------------------------------------------------------------- INVITE / ACK / BYE

    private void invite(Request req, ServerTransaction st) throws Exception {
        String callId = ((CallIdHeader) req.getHeader(CallIdHeader.NAME)).getCallId();
        Leg leg = calls.get(callId);
        String offerText = part(req, "sdp");
        if (offerText == null) {
            st.sendResponse(response(req, Response.NOT_ACCEPTABLE_HERE, null));
            return;
        }
        Sdp offer = Sdp.parse(offerText);
        if (leg != null) { // re-INVITE
            leg.member.media(offer);
            ContactHeader contact = (ContactHeader) req.getHeader(ContactHeader.NAME);
            if (contact != null) {
                leg.target = contact.getAddress().getURI();
            }
            st.sendResponse(sessionOk(req, leg, offer));
            return;
        }
        if (((ToHeader) req.getHeader(ToHeader.NAME)).getTag() != null) {
            st.sendResponse(response(req, Response.CALL_OR_TRANSACTION_DOES_NOT_EXIST, null));
            return;
        }
        st.sendResponse(response(req, Response.TRYING, null));
        SipURI ruri = (SipURI) req.getRequestURI();
        String lists = part(req, "resource-lists");
        List<Registration> invitees = new ArrayList<Registration>();
        Conference conf;
        synchronized (conferences) {
            if (lists != null) {
                Matcher m = Pattern.compile("<entry[^>]*uri=\"([^\"]+)\"").matcher(lists);
                int entries = 0;
                while (m.find()) {
                    entries++;
                    Registration reg = registered(m.group(1).replaceFirst("^sips?:", "").replaceFirst("[@;].*", ""));
                    if (reg != null && !reg.aor.startsWith("sip:" + user(req) + "@")) {
                        invitees.add(reg);
                    }
                }
                if (invitees.isEmpty()) {
                    st.sendResponse(response(req, Response.TEMPORARILY_UNAVAILABLE, null));
                    return;
                }
                // one invitee makes a one-to-one session, more an ad-hoc group session
                conf = new Conference("adhoc-" + (++adhocCount), entries == 1 ? "1-1" : "adhoc", offer, host);
            } else if (offer.get("video") != null) {
                conf = new Conference("video-" + (++adhocCount), null, offer, host);
            } else {
                conf = conferences.get(ruri.getUser());
                if (conf == null) {
                    // the client's first INVITE to a group does not say its kind: members join on
                    // their own (nobody is invited), which is a chat group session
                    String kind = ruri.getParameter("session");
                    conf = new Conference(ruri.getUser(), kind != null ? kind : "chat", offer, host);
                }
            }
            conferences.put(conf.id, conf);
        }
        leg = leg(req);
        leg.conference = conf;
        leg.member = member(req, leg, offer);
        calls.put(callId, leg);
        conf.join(leg.member);
        st.sendResponse(sessionOk(req, leg, offer));
        notifyAll("conference", conf.id);
        for (Registration reg : invitees) {
            invitee(conf, (FromHeader) req.getHeader(FromHeader.NAME), reg);
        }
    }

    /** 200 with the session's Contact (its id and kind) and the server's SDP. */
    private Response sessionOk(Request req, Leg leg, Sdp offer) throws Exception {
        Response r = response(req, Response.OK, leg.localTag);
        r.addHeader(sessionContact(leg.conference, transport(req.getRequestURI(), req)));
        r.addHeader(headers.createAllowHeader(ALLOW));
        r.setContent(leg.conference.describe(offer), headers.createContentTypeHeader("application", "sdp"));
        return r;
    }

    private ContactHeader sessionContact(Conference conf, String transport) throws Exception {
        SipURI uri = addresses.createSipURI(conf.id, host);
        uri.setPort(port);
        uri.setTransportParam(transport);
        if (conf.kind != null) {
            uri.setParameter("session", conf.kind);
        }
        return headers.createContactHeader(addresses.createAddress(uri));
    }

    /**
     * INVITE from the session to a registered invitee, answered by hand (Answer-Mode: Manual); the
     * inviter is named in Referred-By, where the invitee reads who calls.
     */
    private void invitee(Conference conf, FromHeader inviter, Registration reg) throws Exception {
        Leg leg = new Leg();
        leg.callId = provider.getNewCallId().getCallId();
        leg.local = (Address) inviter.getAddress().clone();
        leg.localTag = tag();
        leg.remote = addresses.createAddress(reg.aor);
        leg.target = reg.contact;
        leg.conference = conf;
        Request inv = request(leg, Request.INVITE);
        inv.removeHeader(ContactHeader.NAME);
        inv.addHeader(sessionContact(conf, transport(reg.contact, null)));
        inv.addHeader(headers.createHeader("Answer-Mode", "Manual"));
        inv.addHeader(headers.createHeader("Referred-By", inviter.getAddress().toString()));
        inv.addHeader(headers.createHeader("Accept-Contact", "*;+g.poc.talkburst;require;explicit"));
        inv.addHeader(headers.createAllowHeader(ALLOW));
        inv.setContent(conf.describe(conf.model), headers.createContentTypeHeader("application", "sdp"));
        leg.invite = provider.getNewClientTransaction(inv);
        invitations.put(leg.callId, leg);
        leg.invite.sendRequest();
    }

    public void processResponse(ResponseEvent ev) {
        Response r = ev.getResponse();
        CSeqHeader cseq = (CSeqHeader) r.getHeader(CSeqHeader.NAME);
        String callId = ((CallIdHeader) r.getHeader(CallIdHeader.NAME)).getCallId();
        Leg leg = invitations.get(callId);
        if (leg == null || !cseq.getMethod().equals(Request.INVITE) || r.getStatusCode() < 200) {
            return;
        }
        invitations.remove(callId);
        try {
            if (r.getStatusCode() >= 300) {
                ended(leg.conference);
                return;
            }
            leg.remoteTag = ((ToHeader) r.getHeader(ToHeader.NAME)).getTag();
            ContactHeader contact = (ContactHeader) r.getHeader(ContactHeader.NAME);
            if (contact != null) {
                leg.target = contact.getAddress().getURI();
            }
            Request ack = request(leg, Request.ACK);
            ack.setHeader(headers.createCSeqHeader(cseq.getSeqNumber(), Request.ACK));
            provider.sendRequest(ack);
            Sdp answer = Sdp.parse(part(r, "sdp"));
            leg.member = new Conference.Member();
            leg.member.user = ((SipURI) leg.remote.getURI()).getUser();
            leg.member.uri = leg.remote.getURI().toString();
            leg.member.leg = leg;
            leg.member.media(answer);
            calls.put(callId, leg);
            leg.conference.join(leg.member);
            notifyAll("conference", leg.conference.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processTimeout(TimeoutEvent ev) {
        if (ev.getClientTransaction() != null) {
            String callId = ((CallIdHeader) ev.getClientTransaction().getRequest().getHeader(CallIdHeader.NAME)).getCallId();
            Leg leg = invitations.remove(callId);
            if (leg != null) {
                ended(leg.conference);
            }
        }
    }

    private void ack(Request req) {
        Leg leg = calls.get(((CallIdHeader) req.getHeader(CallIdHeader.NAME)).getCallId());
        if (leg != null && leg.conference.kind == null && leg.member.videoPort != 0 && leg.cseq == 0) {
            leg.cseq = 1; // started once
            Sdp.Media v = leg.conference.model.get("video");
            leg.conference.streamVideo(leg.member, v.formats.isEmpty() ? 96 : Integer.parseInt(v.formats.get(0)));
        }
    }

    private void bye(Request req, ServerTransaction st) throws Exception {
        Leg leg = calls.remove(((CallIdHeader) req.getHeader(CallIdHeader.NAME)).getCallId());
        st.sendResponse(response(req, leg == null ? Response.CALL_OR_TRANSACTION_DOES_NOT_EXIST : Response.OK, null));
        if (leg != null) {
            leg.conference.remove(leg.member);
            notifyAll("conference", leg.conference.id);
            ended(leg.conference);
        }
    }

    /**
     * Closes a session nobody is left in; an ad-hoc or 1-1 call also ends when only one member is left
     * and no invitation is pending: the last member gets a BYE.
     */
    private void ended(Conference conf) {
        boolean pending = false;
        for (Leg l : invitations.values()) {
            pending |= l.conference == conf;
        }
        int left = conf.members.size();
        if (left == 0 || (("adhoc".equals(conf.kind) || "1-1".equals(conf.kind)) && left == 1 && !pending)) {
            for (Conference.Member m : conf.members) {
                try {
                    calls.remove(m.leg.callId);
                    provider.getNewClientTransaction(request(m.leg, Request.BYE)).sendRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (Leg l : invitations.values()) {
                if (l.conference == conf) {
                    try {
                        invitations.remove(l.callId);
                        provider.getNewClientTransaction(l.invite.createCancel()).sendRequest();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            conferences.remove(conf.id, conf);
            conf.close();
        }
    }

    private Conference.Member member(Request req, Leg leg, Sdp offer) throws Exception {
        Conference.Member m = new Conference.Member();
        m.user = user(req);
        m.uri = ((FromHeader) req.getHeader(FromHeader.NAME)).getAddress().getURI().toString();
        m.leg = leg;
        m.media(offer);
        return m;
    }

    // ---------------------------------------------------------------- helpers

    /** The server's side of the dialog a request opens: its To is our local party. */
    private Leg leg(Request req) {
        Leg leg = new Leg();
        leg.callId = ((CallIdHeader) req.getHeader(CallIdHeader.NAME)).getCallId();
        ToHeader to = (ToHeader) req.getHeader(ToHeader.NAME);
        FromHeader from = (FromHeader) req.getHeader(FromHeader.NAME);
        leg.local = to.getAddress();
        leg.localTag = to.getTag() != null ? to.getTag() : tag();
        leg.remote = from.getAddress();
        leg.remoteTag = from.getTag();
        ContactHeader contact = (ContactHeader) req.getHeader(ContactHeader.NAME);
        leg.target = contact != null ? contact.getAddress().getURI() : from.getAddress().getURI();
        return leg;
    }

    /** A request inside the leg's dialog (or, without a remote tag, opening one). */
    private Request request(Leg leg, String method) throws Exception {
        String transport = transport(leg.target, null);
        ViaHeader via = headers.createViaHeader(host, port, transport, "z9hG4bK" + Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        Request r = messages.createRequest(leg.target, method,
                headers.createCallIdHeader(leg.callId),
                headers.createCSeqHeader(++leg.cseq, method),
                headers.createFromHeader(leg.local, leg.localTag),
                headers.createToHeader(leg.remote, leg.remoteTag),
                java.util.Collections.singletonList(via),
                headers.createMaxForwardsHeader(70));
        r.addHeader(contact());
        return r;
    }

    private Response response(Request req, int code, String toTag) throws Exception {
        Response r = messages.createResponse(code, req);
        ToHeader to = (ToHeader) r.getHeader(ToHeader.NAME);
        if (code > 100 && to.getTag() == null) {
            to.setTag(toTag != null ? toTag : tag());
        }
        return r;
    }

    private ContactHeader contact() throws Exception {
        SipURI uri = addresses.createSipURI(null, host);
        uri.setPort(port);
        return headers.createContactHeader(addresses.createAddress(uri));
    }

    /** Transport named by the URI, else the one the request came over, else UDP. */
    private static String transport(URI uri, Request req) {
        String t = uri instanceof SipURI ? ((SipURI) uri).getTransportParam() : null;
        if (t == null && req != null) {
            t = ((ViaHeader) req.getHeader(ViaHeader.NAME)).getTransport();
        }
        return t != null ? t.toLowerCase() : "udp";
    }

    private static String user(Request req) {
        return ((SipURI) ((FromHeader) req.getHeader(FromHeader.NAME)).getAddress().getURI()).getUser();
    }

    private String tag() {
        return Integer.toHexString(random.nextInt() & Integer.MAX_VALUE);
    }

    /** The body part of the given subtype: the whole body, or one part of a multipart body. */
    private static String part(Message msg, String subtype) {
        ContentTypeHeader ct = (ContentTypeHeader) msg.getHeader(ContentTypeHeader.NAME);
        byte[] raw = msg.getRawContent();
        if (ct == null || raw == null) {
            return null;
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        if (ct.getContentSubType().equalsIgnoreCase(subtype)) {
            return body;
        }
        String boundary = ct.getParameter("boundary");
        if (!ct.getContentType().equalsIgnoreCase("multipart") || boundary == null) {
            return null;
        }
        for (String p : body.split(Pattern.quote("--" + boundary.replace("\"", "")))) {
            int split = p.indexOf("\r\n\r\n");
            int skip = 4;
            if (split == -1) {
                split = p.indexOf("\n\n");
                skip = 2;
            }
            if (split != -1 && p.substring(0, split).toLowerCase().matches("(?s).*content-type:\\s*[^\\n]*" + subtype + ".*")) {
                return p.substring(split + skip);
            }
        }
        return null;
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public void processIOException(IOExceptionEvent ev) {
    }

    public void processTransactionTerminated(TransactionTerminatedEvent ev) {
    }

    public void processDialogTerminated(DialogTerminatedEvent ev) {
    }
}
