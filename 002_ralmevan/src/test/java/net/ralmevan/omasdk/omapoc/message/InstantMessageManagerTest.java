package net.ralmevan.omasdk.omapoc.message;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import javax.sip.RequestEvent;
import javax.sip.SipFactory;
import javax.sip.message.Request;

import net.ralmevan.omasdk.NotifierManager;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.omapoc.PocService;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class InstantMessageManagerTest {

    @Test
    public void zipBodyComesOutAsText() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(zipped);
        gz.write("Hello group".getBytes("UTF-8"));
        gz.close();
        String body = "ZIP:" + Base64.encodeBase64String(zipped.toByteArray());
        Request req = SipFactory.getInstance().createMessageFactory().createRequest(
                "MESSAGE sip:bob@example.com SIP/2.0\r\n"
                + "Via: SIP/2.0/UDP 127.0.0.1:5070;branch=z9hG4bK1\r\n"
                + "From: <sip:alice@example.com>;tag=1\r\n"
                + "To: <sip:bob@example.com>\r\n"
                + "Call-ID: im-1\r\n"
                + "CSeq: 1 MESSAGE\r\n"
                + "Max-Forwards: 70\r\n"
                + "Accept-Contact: *;+g.poc.talkburst;require;explicit\r\n"
                + "Content-Type: text/plain\r\n"
                + "Content-Length: " + body.length() + "\r\n\r\n" + body);

        final List<String> texts = new ArrayList<String>();
        IMessageListener listener = (IMessageListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { IMessageListener.class }, (proxy, method, args) -> {
                    if (method.getName().equals("getChildrenNotification"))
                        texts.add(((InstantMessage) args[1]).getText());
                    return null;
                });
        PocService service = mock(PocService.class, RETURNS_DEEP_STUBS);
        when(service.getNotifier()).thenReturn(new NotifierManager() {
            @Override
            public void notify(Notification notification) {
                try {
                    notification.invoke();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        when(service.getMessageListeners()).thenReturn(new Vector<IMessageListener>(Collections.singleton(listener)).elements());

        new InstantMessageManager(service).processEvent(new RequestEvent(this, null, null, req));

        assertEquals(Collections.singletonList("Hello group"), texts);
    }
}
