package net.ralmevan.omasdk.omasharedxdm.helpers;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GroupUsageListDocumentTest {

    private static EntryTypeGULHelper entry(String uri, String usage) {
        UriusagesHelper uriusages = new UriusagesHelper();
        uriusages.setPocUsage(usage);
        EntryTypeGULHelper entry = new EntryTypeGULHelper();
        entry.setUri(uri);
        entry.setDisplayName(uri);
        entry.setUriusagesHelper(uriusages);
        return entry;
    }

    @Test
    public void chatAndPrearrangedEntriesSurviveSerializeAndParse() throws Exception {
        ListTypeGULHelper list = new ListTypeGULHelper();
        list.setName("bookmarkedPoCGroups");
        list.setEntryTypeGULHelperList(Arrays.asList(
                entry("sip:chat@example.com", "chat"), entry("sip:team@example.com", "prearranged")));
        ResourceListsGULHelper lists = new ResourceListsGULHelper();
        lists.setListTypeGULHelperList(Collections.singletonList(list));
        GroupUsageListDocument built = new GroupUsageListDocument();
        built.setResourceListsGULHelper(lists);

        GroupUsageListDocument parsed = new GroupUsageListDocument(built.toString());
        ListTypeGULHelper parsedList = parsed.getResourceListsGULHelper().getListTypeGULHelperList().get(0);
        assertEquals("bookmarkedPoCGroups", parsedList.getName());
        List<EntryTypeGULHelper> entries = parsedList.getEntryTypeGULHelperList();
        assertEquals("sip:chat@example.com", entries.get(0).getUri());
        assertEquals("chat", entries.get(0).getUriusagesHelper().getPocUsage());
        assertEquals("sip:team@example.com", entries.get(1).getUri());
        assertEquals("prearranged", entries.get(1).getUriusagesHelper().getPocUsage());
    }
}
