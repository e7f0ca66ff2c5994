package net.ralmevan.omasdk.omapocxdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;

import org.junit.Test;
import org.renreno.poc.listservice.GroupDocument;
import org.renreno.poc.listservice.ListServiceType;
import org.renreno.poc.listservice.RuleType;
import org.renreno.poc.listservice.ietfparamsresourceLists.EntryType;

public class PocGroupsDocumentTest {

    @Test
    public void groupBuiltAsTheServiceDoesIsReadBack() throws Exception {
        GroupDocument groupDocument = GroupDocument.Factory.newInstance();
        ListServiceType listService = groupDocument.addNewGroup().addNewListService();
        listService.setUri("sip:team@example.com");
        listService.addNewList().addNewEntry().setUri("sip:alice@example.com");
        listService.getList().addNewEntry().setUri("sip:bob@example.com");
        listService.setInviteMembers(true);
        listService.setMaxParticipantCount(BigInteger.valueOf(20));
        listService.setDefaultPriority(BigInteger.valueOf(3));
        RuleType rule = listService.addNewRuleset().addNewRule();
        rule.setId("ID1");
        rule.addNewConditions().addNewIdentity().addNewOne().setId("sip:bob@example.com");
        rule.addNewActions().setAllowModerator(true);

        PocGroupsDocument parsed = PocGroupsDocument.newInstance(new PocGroupsDocument(groupDocument).xmlText());
        ListServiceType read = parsed.getListService(0);
        assertEquals("sip:team@example.com", read.getUri());
        EntryType[] entries = read.getList().getEntryArray();
        assertEquals(2, entries.length);
        assertEquals("sip:alice@example.com", entries[0].getUri());
        assertTrue(read.getInviteMembers());
        assertEquals(3, parsed.getPriority());
        assertTrue(parsed.isModerator("sip:bob@example.com"));
        assertFalse(parsed.isModerator("sip:alice@example.com"));
    }

    @Test
    public void ruleWithOldCommonPolicyPrefixIsReadOnSecondParse() throws Exception {
        String xml = "<group xmlns=\"urn:oma:xml:poc:list-service\" xmlns:cr=\"urn:ietf:params:xml:ns:common-policy\">"
                + "<list-service uri=\"sip:team@example.com\"><cr:ruleset><cr:rule id=\"ID1\"><cr:conditions>"
                + "<cr:identity><cr:one id=\"sip:carol@example.com\"/></cr:identity></cr:conditions>"
                + "<cr:actions><allow-moderator>true</allow-moderator></cr:actions></cr:rule></cr:ruleset>"
                + "</list-service></group>";

        assertTrue(PocGroupsDocument.newInstance(xml).isModerator("sip:carol@example.com"));
    }
}
