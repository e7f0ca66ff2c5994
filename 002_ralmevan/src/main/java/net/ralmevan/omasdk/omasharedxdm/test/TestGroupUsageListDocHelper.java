/*
 * Builds a group usage list with helper classes, prints it, then parses a sample file and prints
 * that too. It next walks the built document through the helper tree and the parsed document
 * through the XmlBeans classes, printing list names, entry names, URIs and usages. Parsing needs
 * the sample file at a path relative to the working directory.
 */
package net.ralmevan.omasdk.omasharedxdm.test;

import elvaTec.EntryType;
import elvaTec.ListType;
import elvaTec.ResourceListsDocument;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.ralmevan.omasdk.omasharedxdm.helpers.EntryTypeGULHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.GroupUsageListDocument;
import net.ralmevan.omasdk.omasharedxdm.helpers.ListTypeGULHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.ResourceListsGULHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.UriusagesHelper;

import zenbeBex.UriusagesDocument;

import org.apache.xmlbeans.XmlException;

public class TestGroupUsageListDocHelper {
	
	static public void main(String[] args) throws XmlException, IOException{
		
		// Each entry gets its own UriusagesHelper: the first holds chat, the second prearranged.
		UriusagesHelper uh = new UriusagesHelper();
		uh.setPocUsage("chat");
		UriusagesHelper uh2 = new UriusagesHelper();
		uh2.setPocUsage("prearranged");

		
		EntryTypeGULHelper eth = new EntryTypeGULHelper();
		eth.setUri("sip:group1_joebloggs@example.com");
		eth.setDisplayName("Joe's golf friends");
		eth.setUriusagesHelper(uh);
		
		EntryTypeGULHelper eth2 = new EntryTypeGULHelper();
		eth2.setUri("sip:group1_bob@example.com");
		eth2.setDisplayName("Bob's ski friends");
		eth2.setUriusagesHelper(uh2);
		
		List<EntryTypeGULHelper> ethList = new LinkedList<EntryTypeGULHelper>();
		ethList.add(eth);
		ethList.add(eth2);
		
		// Both entries go into one list named bookmarkedPoCGroups, which becomes the only list of
		// the resource lists.
		ListTypeGULHelper lth = new ListTypeGULHelper();
		lth.setName("bookmarkedPoCGroups");
		lth.setEntryTypeGULHelperList(ethList);
		
		List<ListTypeGULHelper> lthList = new LinkedList<ListTypeGULHelper>();
		lthList.add(lth);
		
		ResourceListsGULHelper rlh = new ResourceListsGULHelper();
		rlh.setListTypeGULHelperList(lthList);
		
		
		GroupUsageListDocument gld = new GroupUsageListDocument();
		gld.setResourceListsGULHelper(rlh);
		
		System.out.println("XML:") ;
		System.out.println(gld.toString());
		
		//The File path should be modified accordingly to the root path of your project
		File file = new File("src/main/xmlbeans/groupUsageListDoc/sampleGULD.xml");

		// main declares XmlException and IOException, so a missing or unparsable sample file ends
		// the run here.
		GroupUsageListDocument gldparsed = new GroupUsageListDocument(file);
		
		System.out.println("") ;

		System.out.println("XML parsed:") ;
		System.out.println(gldparsed.toString());
		
		System.out.println("") ;
		System.out.println("XML use of Helper classes:") ;
		// Reads the helper tree of the built document gld, not of the parsed one.
		ResourceListsGULHelper docHelper = gld.getResourceListsGULHelper();
		
		List<ListTypeGULHelper> rllistHelper = docHelper.getListTypeGULHelperList();
		Iterator<ListTypeGULHelper> rllistItHelper = rllistHelper.iterator();
		
		while (rllistItHelper.hasNext()){
			ListTypeGULHelper ltHelper = rllistItHelper.next();
			System.out.println("ListType name: "+ltHelper.getName());
			List<EntryTypeGULHelper> etllistHelper = ltHelper.getEntryTypeGULHelperList();
			Iterator<EntryTypeGULHelper> etllistItHelper = etllistHelper.iterator();
			while (etllistItHelper.hasNext()){
				EntryTypeGULHelper etHelper = etllistItHelper.next();
				System.out.println("EntryType name: "+etHelper.getDisplayName());
				System.out.println("EntryType uri: "+etHelper.getUri());
				UriusagesHelper uuHelper = etHelper.getUriusagesHelper();
				// getPocUsage prints prearranged, chat or an empty string.
				System.out.println("Pocusages name: "+uuHelper.getPocUsage());
			}
		}
		
		System.out.println("") ;
		System.out.println("XML use of XmlBeans classes:") ;
		// The XmlBeans walk reads the parsed sample instead, going from the resource-lists element
		// through each list array to each entry.
		ResourceListsDocument doc = gldparsed.getResourceListsDocument();
		ResourceListsDocument.ResourceLists rl = doc.getResourceLists();
		ListType[] rllist = rl.getListArray();
		for (int i=0; i<rllist.length; i++){
			ListType listType = rllist[i];
			System.out.println("ListType name: "+listType.getName());		
			EntryType[] rllistEntry = listType.getEntryArray();
			for (int k=0; k<rllistEntry.length; k++){
				EntryType entryType = rllistEntry[k];
				System.out.println("EntryType name: "+entryType.getDisplayName());
				System.out.println("EntryType uri: "+entryType.getUri());
				// Usages are printed as the raw XML of the element rather than as a decoded value.
				UriusagesDocument.Uriusages urius = entryType.getUriusages();
				System.out.println("UriUsages: "+urius.toString());
			}
		}


	}
}
