package net.ralmevan.omasdk.omapoc.conference.xml;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import net.ralmevan.omasdk.omapoc.conference.xml.types.EndpointStatusType;
import net.ralmevan.omasdk.omapoc.conference.xml.types.MediaStatusType;

import org.junit.Test;

/**
 * A conference-info NOTIFY body of the conference event package, unmarshalled into the
 * conference classes.
 */
public class ConferenceInfoTest {

    @Test
    public void notifyBodyGivesUsersEndpointsAndMedia() throws Exception {
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<conference-info xmlns=\"urn:ietf:params:xml:ns:conference-info\""
                + " entity=\"sip:conf1@example.com\" state=\"partial\" version=\"3\">"
                + "<users><user entity=\"sip:bob@example.com\" state=\"full\">"
                + "<display-text>Bob</display-text>"
                + "<roles><entry>participant</entry></roles>"
                + "<endpoint entity=\"sip:bob@10.0.0.2\"><status>connected</status>"
                + "<media id=\"1\"><type>audio</type><status>sendrecv</status></media>"
                + "</endpoint></user></users>"
                + "<sidebars-by-ref><entry><uri>sip:side@example.com</uri></entry></sidebars-by-ref>"
                + "</conference-info>";

        ConferenceType info = ConferenceInfo.unmarshal(new StringReader(body));

        assertEquals("sip:conf1@example.com", info.getEntity());
        assertEquals(3L, info.getVersion());
        User user = info.getUsers().getUser(0);
        assertEquals("sip:bob@example.com", user.getEntity());
        assertEquals("participant", user.getRoles().getEntry(0));
        Endpoint endpoint = user.getEndpoint(0);
        assertEquals(EndpointStatusType.CONNECTED, endpoint.getStatus());
        Media media = endpoint.getMedia(0);
        assertEquals("audio", media.getType());
        assertEquals(MediaStatusType.SENDRECV, media.getStatus());
        assertEquals("sip:side@example.com", info.getSidebarsByRef().getEntry(0).getUri());
    }
}
