package net.ralmevan.omasdk.omapresence.xml.rpid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.StringReader;

import org.junit.Test;

/**
 * The rpid activities of a presence person, read the way PresenceUserSubscription.processPerson
 * reads them: the first-commit classes need the generated descriptors to see the choice.
 */
public class ActivitiesTest {

    @Test
    public void activitiesOfAPersonAreRead() throws Exception {
        Activities act = Activities.unmarshal(new StringReader(
                "<rpid:activities xmlns:rpid=\"urn:ietf:params:xml:ns:pidf:rpid\">"
                + "<rpid:note>out</rpid:note><rpid:away/><rpid:meeting/></rpid:activities>"));

        assertEquals(1, act.getActivitiesNoteCount());
        ActivitiesChoiceSequence seq = act.getActivitiesChoice().getActivitiesChoiceSequence(0);
        assertNotNull(seq.getActivitiesChoiceSequenceItem(0).getActivitiesChoiceSequenceChoice().getAway());
        assertNotNull(seq.getActivitiesChoiceSequenceItem(1).getActivitiesChoiceSequenceChoice().getMeeting());
    }
}
