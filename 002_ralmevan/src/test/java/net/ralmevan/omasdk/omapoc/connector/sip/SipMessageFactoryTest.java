package net.ralmevan.omasdk.omapoc.connector.sip;

import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import gov.nist.javax.sip.message.MessageFactoryExt;

import javax.sip.SipFactory;
import javax.sip.message.Response;

import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.PocService;

import org.junit.Test;

public class SipMessageFactoryTest {

    /** The SDP of the OPTIONS answer, formed as an offer (RFC 3264 section 9), on an IPv4 binding. */
    @Test
    public void sdpOfferOnIpv4BindingSaysIp4() throws Exception {
        SipFactory sipFactory = SipFactory.getInstance();
        MessageFactoryExt messageFactory = (MessageFactoryExt) sipFactory.createMessageFactory();
        SipService sipService = mock(SipService.class, RETURNS_DEEP_STUBS);
        when(sipService.getSipManager().getMessageFactory()).thenReturn(messageFactory);
        when(sipService.getSipManager().getHeaderFactory()).thenReturn(sipFactory.createHeaderFactory());
        when(sipService.getSipManager().getAddressFactory()).thenReturn(sipFactory.createAddressFactory());
        PocService pocService = mock(PocService.class, RETURNS_DEEP_STUBS);
        when(pocService.getSipService().getLocalUser()).thenReturn(new User(UserUri.parseUri("sip:alice@example.com"), null));
        when(pocService.getRtpManager().getLocalPublicAddress()).thenReturn("127.0.0.1");

        Response resp = new SipMessageFactory(sipService, pocService).createOptionsOKResponse(messageFactory.createRequest(
                "OPTIONS sip:alice@example.com SIP/2.0\r\n"
                + "Via: SIP/2.0/UDP 127.0.0.1:5070;branch=z9hG4bK1\r\n"
                + "From: <sip:bob@example.com>;tag=1\r\n"
                + "To: <sip:alice@example.com>\r\n"
                + "Call-ID: opt-1\r\n"
                + "CSeq: 1 OPTIONS\r\n"
                + "Max-Forwards: 70\r\n"
                + "Content-Length: 0\r\n\r\n"));

        String sdp = new String(resp.getRawContent(), "UTF-8");
        assertTrue(sdp, sdp.matches("(?s).*\r\no=alice \\d+ \\d+ IN IP4 127\\.0\\.0\\.1\r\n.*"));
        assertTrue(sdp, sdp.contains("\r\nc=IN IP4 127.0.0.1\r\n"));
        assertTrue(sdp, sdp.contains(" IN IP4 127.0.0.1\r\na=sendrecv"));
    }
}
