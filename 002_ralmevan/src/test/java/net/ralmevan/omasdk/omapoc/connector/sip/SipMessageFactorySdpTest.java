package net.ralmevan.omasdk.omapoc.connector.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;

import javax.sip.SipFactory;
import javax.sip.header.ContentTypeHeader;
import javax.sip.message.MessageFactory;
import javax.sip.message.Request;
import javax.sip.message.Response;

import org.junit.Test;

/** The call jobs send media and floor control where the SDP answer of the server says. */
public class SipMessageFactorySdpTest {

	private static final String INVITE = "INVITE sip:grp@127.0.0.1 SIP/2.0\r\n"
			+ "Via: SIP/2.0/TCP 127.0.0.2:5070;branch=z9hG4bK1\r\n"
			+ "From: <sip:alice@127.0.0.1>;tag=1\r\nTo: <sip:grp@127.0.0.1>\r\n"
			+ "Call-ID: c1@127.0.0.2\r\nCSeq: 1 INVITE\r\nMax-Forwards: 70\r\n"
			+ "Content-Type: application/sdp\r\n";

	private static final String SDP = "v=0\r\no=srv 1 1 IN IP4 127.0.0.1\r\ns=-\r\n"
			+ "c=IN IP4 127.0.0.1\r\nt=0 0\r\n"
			+ "m=audio 40000 RTP/AVP 96\r\na=rtpmap:96 AMR/8000\r\n"
			+ "a=fmtp:96 octet-align=1\r\n";

	private static final String TBCP = "m=application 40002 udp TBCP\r\n"
			+ "a=fmtp:TBCP queuing=0; tb_granted=0\r\n";

	private static Request invite(String sdp) throws Exception {
		MessageFactory mf = SipFactory.getInstance().createMessageFactory();
		return mf.createRequest(INVITE + "Content-Length: " + sdp.length() + "\r\n\r\n" + sdp);
	}

	private static Response ok(String sdp) throws Exception {
		Request req = invite(sdp);
		Response res = SipFactory.getInstance().createMessageFactory().createResponse(200, req);
		res.setContent(sdp, (ContentTypeHeader) req.getHeader(ContentTypeHeader.NAME));
		return res;
	}

	@Test
	public void answerWithTbcpGivesMediaServerPortsAndPayloadType() throws Exception {
		Response res = ok(SDP + TBCP);
		assertEquals(InetAddress.getByName("127.0.0.1"), SipMessageFactory.getMediaServerAddress(res));
		assertEquals(40000, SipMessageFactory.getAudioRtpPort(res));
		assertEquals(40002, SipMessageFactory.getTbcpPort(res));
		assertEquals(96, SipMessageFactory.getPayloadType(res, "AMR"));
		assertTrue(SipMessageFactory.hasTbcpAttribute(invite(SDP + TBCP)));
	}

	@Test
	public void answerWithoutTbcpHasNoFloorControlPort() throws Exception {
		Response res = ok(SDP);
		assertEquals(0, SipMessageFactory.getTbcpPort(res));
		assertEquals(0, SipMessageFactory.getPayloadType(res, "OPUS"));
		assertFalse(SipMessageFactory.hasTbcpAttribute(invite(SDP)));
	}
}
