package net.ralmevan.omasdk.core;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;

import org.junit.Test;

public class RegSubscriptionTest {

    private static String reginfo(String contactState) {
        return "<reginfo xmlns=\"urn:ietf:params:xml:ns:reginfo\" version=\"1\" state=\"partial\">"
                + "<registration aor=\"sip:alice@example.com\" id=\"a7\" state=\"terminated\">"
                + "<contact id=\"76\" state=\"" + contactState + "\" event=\"deactivated\">"
                + "<uri>sip:alice@192.0.2.5:5070</uri></contact></registration></reginfo>";
    }

    private static SipService sipService() {
        SipService sipService = mock(SipService.class);
        SipManager sipManager = mock(SipManager.class);
        User user = new User(UserUri.createSipUri("alice", "example.com"), "Alice");
        when(sipService.getLocalUser()).thenReturn(user);
        when(sipService.getSipManager()).thenReturn(sipManager);
        when(sipManager.getLocalAddress()).thenReturn("192.0.2.5");
        when(sipManager.getLocalPublicPort()).thenReturn(5070);
        return sipService;
    }

    @Test
    public void ourTerminatedContactLogsOff() {
        SipService sipService = sipService();
        new RegSubscription(sipService, sipService.getLocalUser()).processContent(reginfo("terminated"));
        verify(sipService).forcedLogoff();
    }

    @Test
    public void ourActiveContactStaysLoggedOn() {
        SipService sipService = sipService();
        new RegSubscription(sipService, sipService.getLocalUser()).processContent(reginfo("active"));
        verify(sipService, never()).forcedLogoff();
    }
}
