package net.ralmevan.omasdk.omapoc.xml.pocgroupadv;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import net.ralmevan.omasdk.omapoc.xml.pocgroupadv.types.GroupTypeTypeType;

import org.junit.Test;

/**
 * The group advertisement body built as SipMessageFactory builds it, marshalled and read back.
 */
public class GroupAdvertisementTest {

    @Test
    public void advertisementBodyRoundTrips() throws Exception {
        GroupAdvertisement groupAdv = new GroupAdvertisement();
        Group vGroup = new Group();
        groupAdv.addGroup(vGroup);
        groupAdv.setNote("Hello");
        vGroup.setType(GroupTypeTypeType.DIALED_IN);
        vGroup.setDisplayName("TestPoc");
        vGroup.setUri(new String[] { "sip:TestPoc@example.com" });
        StringWriter sw = new StringWriter();
        groupAdv.marshal(sw);

        String xml = sw.toString();
        assertEquals(xml, true, xml.contains("urn:oma:xml:poc:group-advertisement") && xml.contains("type=\"dialed-in\""));
        GroupType read = GroupAdvertisement.unmarshal(new StringReader(xml)).getGroup(0);
        assertEquals(GroupTypeTypeType.DIALED_IN, read.getType());
        assertEquals("TestPoc", read.getDisplayName());
        assertEquals("sip:TestPoc@example.com", read.getUri(0));
    }
}
