package net.ralmevan.omasdk.omapresence;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.Collections;
import java.util.Vector;

import net.ralmevan.omasdk.NotifierManager;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/**
 * PIDF NOTIFY bodies of a buddy read by PresenceUserSubscription and handed to the listeners.
 */
public class PresenceUserSubscriptionTest {

    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<presence xmlns=\"urn:ietf:params:xml:ns:pidf\" xmlns:op=\"urn:oma:xml:prs:pidf:oma-pres\""
            + " xmlns:dm=\"urn:ietf:params:xml:ns:pidf:data-model\""
            + " xmlns:rpid=\"urn:ietf:params:xml:ns:pidf:rpid\" entity=\"sip:bob@example.com\">";
    private static final String POC_SERVICE = "<op:service-description>"
            + "<op:service-id>org.openmobilealliance:PoC-session</op:service-id><op:version>1.0</op:version>"
            + "</op:service-description><timestamp>2026-12-12T10:00:00Z</timestamp></tuple>";

    private NotifierManager notifier = new NotifierManager();
    private IPresenceListener listener = mock(IPresenceListener.class);
    private PresenceService service = mock(PresenceService.class);

    @Before
    public void setUp() {
        notifier.initialize();
        when(service.getNotifier()).thenReturn(notifier);
        when(service.getListeners()).thenAnswer(i -> new Vector<IPresenceListener>(Collections.singleton(listener)).elements());
    }

    @After
    public void tearDown() {
        notifier.dispose();
    }

    private Presentity receive(String body) throws Exception {
        new PresenceUserSubscription(service, new User(UserUri.createSipUri("sip:bob@example.com"), "Bob")).processContent(body);
        ArgumentCaptor<Presentity> presentity = ArgumentCaptor.forClass(Presentity.class);
        verify(listener, timeout(5000)).notifyPresenceEvent(same(service), presentity.capture());
        return presentity.getValue();
    }

    @Test
    public void openPocTupleWithActivitiesAndMood() throws Exception {
        Presentity p = receive(HEAD + "<tuple id=\"t1\"><status><basic>open</basic></status>"
                + "<op:willingness><op:basic>open</op:basic></op:willingness>"
                + "<op:barring-state><op:basic>terminated</op:basic></op:barring-state>" + POC_SERVICE
                + "<dm:person id=\"p1\"><rpid:activities><rpid:away/></rpid:activities>"
                + "<rpid:mood><rpid:happy/></rpid:mood><dm:timestamp>2026-12-12T10:00:00Z</dm:timestamp></dm:person>"
                + "<note>3</note></presence>");

        assertEquals(1, p.getServicesCount());
        ServicePresence poc = p.getService(0);
        assertEquals("org.openmobilealliance:PoC-session", poc.getServiceId());
        assertEquals(StatusService.OPEN, poc.getStatus());
        assertEquals(Willingness.OPEN, poc.getWillingness());
        assertEquals(BarringState.TERMINATED, poc.getBarringState());
        assertEquals(ActivityPerson.AWAY, p.getPerson().getActivity(0));
        assertEquals(Integer.valueOf(3), p.getNote());
    }

    @Test
    public void closedBasicStatus() throws Exception {
        Presentity p = receive(HEAD + "<tuple id=\"t1\"><status><basic>closed</basic></status>" + POC_SERVICE + "</presence>");

        assertEquals(StatusService.CLOSE, p.getService(0).getStatus());
    }

    @Test
    public void tupleWithoutTimestampAndTextNoteStillReachTheListener() throws Exception {
        Presentity p = receive(HEAD + "<tuple id=\"t1\"><status><basic>open</basic></status>" + POC_SERVICE
                + "<tuple id=\"t2\"><status><basic>closed</basic></status>"
                + POC_SERVICE.replaceFirst("<timestamp>.*</timestamp>", "")
                + "<note>Busy</note></presence>");

        assertEquals(StatusService.OPEN, p.getService(0).getStatus());
    }
}
