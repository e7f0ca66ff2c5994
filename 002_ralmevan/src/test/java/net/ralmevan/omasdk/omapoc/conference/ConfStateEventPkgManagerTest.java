package net.ralmevan.omasdk.omapoc.conference;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.sip.ClientTransaction;
import javax.sip.Dialog;
import javax.sip.RequestEvent;
import javax.sip.SipFactory;
import javax.sip.SipProvider;

import net.ralmevan.omasdk.NotifierManager;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.omapoc.PocSession;

import org.junit.Test;

public class ConfStateEventPkgManagerTest {

    @Test
    public void conferenceInfoNotifyGivesParticipantEvents() throws Exception {
        SipFactory sipFactory = SipFactory.getInstance();
        PocSession session = mock(PocSession.class, RETURNS_DEEP_STUBS);
        when(session.getPocSessionId()).thenReturn(sipFactory.createAddressFactory().createAddress("sip:conf1@example.com"));
        when(session.getPocService().getNotifier()).thenReturn(new NotifierManager() {
            @Override
            public void notify(Notification notification) {
                try {
                    notification.invoke();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        SipProvider provider = session.getPocService().getSipManager().getSipProvider();
        ClientTransaction ct = mock(ClientTransaction.class);
        Dialog dialog = mock(Dialog.class);
        when(provider.getNewClientTransaction(any())).thenReturn(ct);
        when(provider.getNewDialog(ct)).thenReturn(dialog);
        when(dialog.getCallId()).thenReturn(sipFactory.createHeaderFactory().createCallIdHeader("conf-1"));

        final List<String> events = new ArrayList<String>();
        IConferenceListener listener = (IConferenceListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IConferenceListener.class }, (proxy, method, args) -> {
                    if (method.getName().equals("participantEvent")) {
                        ConferenceParticipantEvent e = (ConferenceParticipantEvent) args[1];
                        events.add(e.getUser().getUri().getUri() + " " + e.getUser().getDisplayName() + " " + e.getStatus());
                    }
                    return null;
                });

        ConfStateEventPkgManager mgr = new ConfStateEventPkgManager(session);
        mgr.initialize();
        mgr.addListener(listener);
        mgr.subscribe();
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<conference-info xmlns=\"urn:ietf:params:xml:ns:conference-info\" entity=\"sip:conf1@example.com\" state=\"full\" version=\"1\">"
                + "<users>"
                + "<user entity=\"sip:bob@example.com\" state=\"full\"><display-text>Bob</display-text>"
                + "<endpoint entity=\"sip:bob@example.com\"><status>connected</status></endpoint></user>"
                + "<user entity=\"sip:carol@example.com\" state=\"deleted\"/>"
                + "</users></conference-info>";
        mgr.processEvent(new RequestEvent(provider, null, null, sipFactory.createMessageFactory().createRequest(
                "NOTIFY sip:alice@127.0.0.1 SIP/2.0\r\n"
                + "Via: SIP/2.0/UDP 127.0.0.1:5070;branch=z9hG4bK2\r\n"
                + "From: <sip:conf1@example.com>;tag=2\r\n"
                + "To: <sip:alice@example.com>;tag=1\r\n"
                + "Call-ID: conf-1\r\n"
                + "CSeq: 1 NOTIFY\r\n"
                + "Max-Forwards: 70\r\n"
                + "Event: conference\r\n"
                + "Subscription-State: active;expires=3600\r\n"
                + "Content-Type: application/conference-info+xml\r\n"
                + "Content-Length: " + body.length() + "\r\n\r\n" + body)));
        mgr.dispose();

        assertEquals("[sip:bob@example.com Bob connected, sip:carol@example.com carol disconnected]", events.toString());
    }
}
