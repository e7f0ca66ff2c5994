/*
 * Exercises the URI list helpers end to end: it builds a buddy list named oma_buddylist holding
 * one entry and a nested close-friends list with two entries and an app-usage reference, wraps it
 * in a UriListDocument and prints the XML. It then parses a sample file, walks the built document
 * through the helpers and the parsed one through the XmlBeans classes. Finally it deletes the
 * nested list oma_buddylist/close-friends from the parsed document with an XPath query, printing
 * it before and after.
 */
package net.ralmevan.omasdk.omasharedxdm.test;

import dalbeNix.EntryType;
import dalbeNix.ListType;
import dalbeNix.ResourceListsDocument;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.ralmevan.omasdk.omasharedxdm.helpers.AppusagesHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.EntryTypeHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.ListHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.ListTypeHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.NodeuriHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.ResourceListsHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.UriListDocument;

import torraTor.AppusagesDocument;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;

public class TestUriListDocHelper {
	
	
	static public void main(String[] args) throws XmlException, IOException{
		// Test of URI List Document Helper
		
		NodeuriHelper nuh = new NodeuriHelper("org.opemmobilealliance.poc-groups", 
				"http://xcap.example.com/org.renreno.pocgroups" +
				"/mypocgroup1/~~/group/list/listservice/list" +
				"/external%5b@anchor=%22http://xcap.example.com/service/resourcelists" +
				"/users/sip:ronald.underwood@example.com/index/~~resourcelists/list%5b@name=%22oma_buddylist%22%5d" +
				"/list%5b@name=%22close-friends%22%5d%5d");
		// The node URI pairs an application id with an XCAP path whose brackets and quotes are
		// percent-encoded (%5b, %5d, %22); it is wrapped in one app-usages helper for the nested
		// list.
		List<NodeuriHelper> nuhList = new LinkedList<NodeuriHelper>();
		nuhList.add(nuh);
		
		AppusagesHelper ah = new AppusagesHelper();
		ah.setNodeuriHelperList(nuhList);
		
		List<AppusagesHelper> ahList = new LinkedList<AppusagesHelper>();
		ahList.add(ah);
		
		// The first entry carries a SIP URI, a display name and two extra elements from the
		// buddy-list namespace.
		EntryTypeHelper eth = new EntryTypeHelper();
		eth.setUri("sip:hermione.blossom@example.com");
		eth.setDisplayName("Hermione");
		// The single-argument form passes just an instance document for the personal-data element.
		eth.addAnyElement("<?xml version=\"1.0\" encoding=\"UTF-8\"?><gnk-bl:personal-data firstname=\"\" lastname=\"\" phone=\"\" record=\"true\" xmlns:gnk-bl=\"http://www.ralmevan.net/buddy-list\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.ralmevan.net/buddy-list ../buddy-list.xsd \">  <gnk-bl:extensions>gnk-bl:extensions</gnk-bl:extensions></gnk-bl:personal-data>");
		// The two-argument form passes a schema document for the buddy-list namespace followed by
		// an instance with filled-in attributes.
		eth.addAnyElement("<?xml version=\"1.0\" encoding=\"UTF-8\"?><schema targetNamespace=\"http://www.ralmevan.net/buddy-list\" elementFormDefault=\"qualified\" xmlns=\"http://www.w3.org/2001/XMLSchema\" xmlns:gnk-bl=\"http://www.ralmevan.net/buddy-list\"><element name=\"personal-data\" type=\"gnk-bl:PersonalDataType\"></element><complexType name=\"PersonalDataType\"><sequence minOccurs=\"0\" maxOccurs=\"1\"><element name=\"extensions\" type=\"anySimpleType\" minOccurs=\"0\" maxOccurs=\"unbounded\"></element></sequence><attribute name=\"firstname\" type=\"string\"></attribute><attribute name=\"lastname\" type=\"string\"></attribute><attribute name=\"phone\" type=\"string\"></attribute><attribute name=\"record\" type=\"boolean\"></attribute><anyAttribute></anyAttribute></complexType></schema>", 
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><gnk-bl:personal-data firstname=\"alex\" lastname=\"doe\" phone=\"900000000\" record=\"true\" xmlns:gnk-bl=\"http://www.ralmevan.net/buddy-list\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.ralmevan.net/buddy-list ../buddy-list.xsd \">  <gnk-bl:extensions>gnk-bl:extensions</gnk-bl:extensions></gnk-bl:personal-data>");
		
		// An any element is looked up by its namespace URI; the list form prints everything added
		// so far.
		System.out.println("GetAnyElement: "+eth.getAnyElement("http://www.ralmevan.net/buddy-list"));
		System.out.println("");
		System.out.println("GetAnyElementList: "+eth.getAnyElementList());
		System.out.println("");
		// The second entry has only a tel URI, with no display name or extra elements.
		EntryTypeHelper eth2 = new EntryTypeHelper();
		eth2.setUri("tel:5678;phone-context=+43012349999");
		
		List<EntryTypeHelper> ethList = new LinkedList<EntryTypeHelper>();
		ethList.add(eth);
		ethList.add(eth2);
		
		// close-friends is a list nested inside oma_buddylist, carrying both entries and the
		// app-usage reference.
		ListHelper lh = new ListHelper();
		lh.setName("close-friends");
		lh.setDisplayName("Close Friends");
		lh.setAppusagesHelperList(ahList);
		lh.setEntryTypeHelperList(ethList);
		
		List<ListHelper> lhList = new LinkedList<ListHelper>();
		lhList.add(lh);
		
		EntryTypeHelper eth3 = new EntryTypeHelper();
		eth3.setUri("sip:joe.blogs@example.com");
		eth3.setDisplayName("Joe");
		List<EntryTypeHelper> ethList2 = new LinkedList<EntryTypeHelper>();
		ethList2.add(eth3);
		
		// The top-level list holds its own entry Joe plus the nested close-friends list.
		ListTypeHelper lth = new ListTypeHelper();
		lth.setName("oma_buddylist");
		lth.setEntryTypeHelperList(ethList2);
		lth.setListHelperList(lhList);
		
		List<ListTypeHelper> lthList = new LinkedList<ListTypeHelper>();
		lthList.add(lth);
		
		ResourceListsHelper rlh = new ResourceListsHelper();
		rlh.setListTypeHelperList(lthList);
		
		
		// Starts from an empty document; setResourceListsHelper swaps in the helper-built element
		// and keeps the helper for the walk below.
		UriListDocument uld = new UriListDocument();
		uld.setResourceListsHelper(rlh);
		
		System.out.println("XML generated:") ;
		System.out.println(uld.toString());
		
		//The File path should be modified accordingly to the root path of your project
		File file = new File("src/main/xmlbeans/uriListDoc/sampleULDTest3.xml");

		// Parses the sample relative to the working directory; this constructor leaves the helper
		// null, so the parsed document is read only through XmlBeans classes below.
		UriListDocument uldparsed = new UriListDocument(file);

		System.out.println("") ;
		System.out.println("XML parsed:") ;
		System.out.println(uldparsed.toString());
		
		System.out.println("") ;
		System.out.println("XML use of Helper classes:") ;
		// The helper walk covers the built document: each top-level list, its nested lists, their
		// entries with any elements, and their node URIs.
		ResourceListsHelper docHelper = uld.getResourceListsHelper();
		
		List<ListTypeHelper> rllistHelper = docHelper.getListTypeHelperList();
		Iterator<ListTypeHelper> rllistItHelper = rllistHelper.iterator();
		
		while (rllistItHelper.hasNext()){
			ListTypeHelper ltHelper = rllistItHelper.next();
			System.out.println("ListType Name: "+ltHelper.getName());
			// Entries directly under the top-level list, such as Joe, are not printed by this
			// walk.
			List<ListHelper> rllistHelper2 = ltHelper.getListHelperList();
			Iterator<ListHelper> rllistItHelper2 = rllistHelper2.iterator();
			while (rllistItHelper2.hasNext()){
				ListHelper ltHelper2 = rllistItHelper2.next();
				System.out.println("List Name: "+ltHelper2.getName());
			
				List<EntryTypeHelper> ellistHelper = ltHelper2.getEntryTypeHelperList();
				Iterator<EntryTypeHelper> ellistItHelper = ellistHelper.iterator();
				while (ellistItHelper.hasNext()){
					EntryTypeHelper etHelper = ellistItHelper.next();
					System.out.println("EntryType uri: "+etHelper.getUri());
					System.out.println("EntryType Any Element list: "+etHelper.getAnyElementList());
					System.out.println("EntryType Any Element: "+etHelper.getAnyElement("http://www.ralmevan.net/buddy-list"));
				}
				List<AppusagesHelper> appllistHelper = ltHelper2.getAppusagesHelperList();
				Iterator<AppusagesHelper> appllistItHelper = appllistHelper.iterator();
				while (appllistItHelper.hasNext()){
					AppusagesHelper appHelper = appllistItHelper.next();
					List<NodeuriHelper> nullistHelper = appHelper.getNodeuriHelperList();
					Iterator<NodeuriHelper> nullistItHelper = nullistHelper.iterator();
					while (nullistItHelper.hasNext()){
						NodeuriHelper nuHelper = nullistItHelper.next();
						System.out.println("Nodeuri Auid: "+nuHelper.getAuid());
						System.out.println("Nodeuri Uri: "+nuHelper.getUri());
					}
				}
			}
		}
		
		System.out.println("") ;
		System.out.println("XML use of XmlBeans classes:") ;
		ResourceListsDocument doc = uldparsed.getResourceListsDocument();
		ResourceListsDocument.ResourceLists rl = doc.getResourceLists();
		ListType[] rllist = rl.getListArray();
		for (int i=0; i<rllist.length; i++){
			ListType listType = rllist[i];
			System.out.println("ListType Name: "+listType.getName());		
			ListType.List[] listArray = listType.getListArray();
			for (int j=0; j<listArray.length; j++){
				// Nested list elements are cast to ListType to reach the name, entry and app-usage
				// accessors.
				ListType nestedList = (ListType)listArray[j];
				System.out.println("List Name: "+nestedList.getName());
			
				EntryType[] rllEntry = nestedList.getEntryArray();
				for (int m=0;m<rllEntry.length; m++){
					EntryType entry = rllEntry[m];
					System.out.println("EntryType uri: "+entry.getUri());
				}
				// Each app-usages element can hold several node URIs, and each one is printed with
				// its auid.
				AppusagesDocument.Appusages[] appus = nestedList.getAppusagesArray();
				for (int n=0;n<appus.length; n++){
					AppusagesDocument.Appusages app = appus[n];
					AppusagesDocument.Appusages.Nodeuri[] nuri = app.getNodeuriArray();
					for (int o=0;o<nuri.length; o++){
						AppusagesDocument.Appusages.Nodeuri nor = nuri[o];
						System.out.println("Nodeuri Auid: "+nor.getAuid());
						System.out.println("Nodeuri Uri: "+nor.getUri());
					}
				}
			}
		}
		
		
		System.out.println("") ;
		// Prints the parsed document before the deletion for comparison.
		System.out.println(uldparsed.toString());
		String uriListName = "oma_buddylist/close-friends";
		String[] uriListNameList = uriListName.split("/");
		// For oma_buddylist/close-friends the loop yields
		// $this/ns:resource-lists/ns:list[@name='oma_buddylist']/ns:list[@name='close-friends'];
		// each path segment adds one nesting level of list.
		String queryExpression = "declare namespace ns='urn:ietf:params:xml:ns:resource-lists'; $this/ns:resource-lists";
		for (int i=0; i<uriListNameList.length; i++){
			queryExpression += "/ns:list[@name='"+uriListNameList[i]+"']";
		}
		ResourceListsDocument rld = uldparsed.getResourceListsDocument();
		// The cursor starts at the document node, which $this refers to in the query.
		XmlCursor cursor = rld.newCursor();
		cursor.selectPath(queryExpression);
		// Moves onto the selected list and removes it.
		cursor.toNextSelection();
		// Deletes the selected list element with all its entries and app-usages, so the final
		// print shows oma_buddylist without it.
		cursor.removeXml();
		
		System.out.println("") ;
		System.out.println(uldparsed.toString());

	}
}
