package net.ralmevan.omasdk.omapoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import java.io.StringReader;
import java.lang.reflect.Method;

import net.ralmevan.omasdk.omapoc.xml.pocsettings.PocSettingsEntity;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.PocSettingsType;
import net.ralmevan.omasdk.omapoc.xml.pocsettings.types.AnswerModeType;

import org.junit.Test;

/**
 * The poc-settings document PocService publishes when the answer mode or do-not-disturb (incoming
 * session barring) changes.
 */
public class PocServiceTest {

    @Test
    public void pocSettingsDocumentForManualAnswerAndDnd() throws Exception {
        Method create = PocService.class.getDeclaredMethod("createPocSettingsDocument",
                String.class, AnswerMode.class, IsbMode.class, IpabMode.class, boolean.class);
        create.setAccessible(true);
        String doc = (String) create.invoke(mock(PocService.class), "bob@example.com",
                AnswerMode.MANUAL, IsbMode.TRUE, IpabMode.FALSE, false);

        assertTrue(doc, doc.contains("xmlns=\"urn:oma:params:xml:ns:poc:poc-settings\""));
        PocSettingsEntity entity = ((PocSettingsType) PocSettingsType.unmarshal(new StringReader(doc))).getPocSettingsEntity()[0];
        assertEquals("bob@example.com", entity.getId());
        assertEquals(AnswerModeType.MANUAL, entity.getAmSettings().getAnswerMode());
        assertTrue(entity.getIsbSettings().getIncomingSessionBarring().isActive());
        assertFalse(entity.getIpabSettings().getIncomingPersonalAlertBarring().isActive());
    }
}
