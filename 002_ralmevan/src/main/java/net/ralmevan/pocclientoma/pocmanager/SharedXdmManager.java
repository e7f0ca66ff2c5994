package net.ralmevan.pocclientoma.pocmanager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.omasharedxdm.OmaSharedXdmException;
import net.ralmevan.omasdk.omasharedxdm.SharedXdmService;
import net.ralmevan.omasdk.omasharedxdm.helpers.EntryTypeGULHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.EntryTypeHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.GroupUsageListDocument;
import net.ralmevan.omasdk.omasharedxdm.helpers.ListTypeGULHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.ListTypeHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.ResourceListsGULHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.ResourceListsHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.UriListDocument;
import net.ralmevan.omasdk.omasharedxdm.helpers.UriusagesHelper;
import net.ralmevan.omasdk.omaxdm.DocumentNotFoundException;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;
import net.ralmevan.omasdk.omaxdm.XmlElementNotFoundException;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.contacts.Group;
import net.ralmevan.pocclientoma.contacts.User;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class manages the XDM shared document for the PoC service.
 */
public class SharedXdmManager implements IManager {

	private static final String GROUP_LIST = "bookmarkedpocgroups"; 
	/** The singleton instance of the logger for the class */
	private static Logger logger = LogManager.getLogger(SharedXdmManager.class.getName());
	/** The manager for the PoC service */
	private PocManager pocManager = null;
	/** The service to manage the shared xdm document */
	private SharedXdmService sharedXdmService = null;
	/** The list type for the contact list */
	private static final String BUDDY_LIST = "oma_pocbuddylist";
	/** true after the initialisation has been called, in this case the list entries is retrieved from the XDM server and remove from XDM server is possible */
	private boolean initialized = false;

	/**
	 * Constructor
	 * 
	 * @param pocManager the manager for the PoC service
	 */
	public SharedXdmManager(PocManager pocManager) {
		this.pocManager = pocManager;
	}

	/**
	 * Disposes any ressource used by the xdm manager.
	 */
	@Override
	public void dispose() {
		if (sharedXdmService != null) {
			sharedXdmService.dispose();
			sharedXdmService = null;
			initialized = false;
		}

	}

	/**
	 * Initialize the XDM connection
	 */
	public synchronized void init(String sipUsername, String localUser, String password) {
		if (sharedXdmService == null) {
			try {
				sharedXdmService = new SharedXdmService(null);
				sharedXdmService.initialize(sipUsername,localUser, password);
			} catch (ConfigurationException ce) {
				sharedXdmService = null;
				ce.printStackTrace();
				logger.error(ce.getMessage());
			} catch (OmaXdmException e) {
				sharedXdmService = null;
				e.printStackTrace();
				logger.error(e.getMessage());
			}
		}

	}

	/**
	 * Get the list of the contacts list
	 * 
	 * @return an array of EntryType which represents the list elements
	 */
	public EntryTypeHelper[] listEntries() {
		logger.trace("list entries");
		EntryTypeHelper[] entries = new EntryTypeHelper[0];
		if (pocManager == null) {
			logger.fatal("pocManager is null!");
			return entries;
		} 

		if (sharedXdmService == null && pocManager != null) {
			logger.info("SharedXDM not initialized -> init");
			this.init(pocManager.getSipService().getLocalUser().getUri().getUri(), 
					pocManager.getSipService().getLocalUser().getUri().getUser(),
					pocManager.getSipService().getLocalUser().getPassword());
		}
		UriListDocument uriListDoc = null;
		try {
			// If init failed above, sharedXdmService is still null here and this call throws a
			// NullPointerException, which none of the catch clauses below handle.
			uriListDoc = sharedXdmService.retrieveUriListDocument();						
			ResourceListsHelper resourceListHelper = uriListDoc.getResourceListsHelper();
			List<ListTypeHelper> lists = resourceListHelper.getListTypeHelperList();
			ListTypeHelper list = null;
			// No break, so when several lists match the name case-insensitively, the last one
			// wins.
			for (ListTypeHelper helper : lists) {
				if (helper.getName().equalsIgnoreCase(BUDDY_LIST)) {
					list = helper;
				}
			}
			if (list != null) {
				List<EntryTypeHelper> listEntryType = list.getEntryTypeHelperList();
				if (listEntryType != null) {
					Vector<EntryTypeHelper> entriesVector = new Vector<EntryTypeHelper>();
					Iterator<EntryTypeHelper> itr = listEntryType.iterator();
					while (itr.hasNext()) {
						entriesVector.add(itr.next());
					}
					entries = entriesVector.toArray(new EntryTypeHelper[] {});
				} else entries = new EntryTypeHelper[0];
			} else {
				logger.warn("list not found");
				// A missing buddy list is created in the existing document, but this call still
				// returns an empty array.
				try {
					createList(uriListDoc);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (DocumentNotFoundException e) {
			try {
				logger.fatal("DOCUMENT NOT FOUND! the contact list document is not found!");
				createList(uriListDoc);
			} catch (Exception e1) {				
				e1.printStackTrace();
			}
		} catch (OmaSharedXdmException e1) {			
			e1.printStackTrace();
		}

		// Set even when retrieval failed, so checkInitialized calls listEntries only once per init
		// and never retries on its own.
		initialized = true;
		return entries;
	}

	/**
	 * Create a new list in the shared xdm document
	 * 
	 * @param uriListDoc the document to update
	 * @throws OmaSharedXdmException any XDM error occurred
	 */
	private void createList(UriListDocument uriListDoc) throws  OmaSharedXdmException  {
		logger.info("Creating new list in the shared XDMS");

		// When the XDM is read-only, nothing is created and listEntries simply returns no entries.
		if (!PocClientApi.getInstance().isXDMMutable()) {
			return;
		}

		UriListDocument doc = null;

		if (uriListDoc != null) {		
			doc = uriListDoc;
		} else {
			doc = new UriListDocument();
		}
		ResourceListsHelper rlh = doc.getResourceListsHelper();
		List<ListTypeHelper> listTypeHelper = null;
		if (rlh != null) {
			listTypeHelper = rlh.getListTypeHelperList();
			if (listTypeHelper == null) {
				listTypeHelper = new LinkedList<ListTypeHelper>();
			}
		} else {
			rlh = new ResourceListsHelper();
			listTypeHelper = new LinkedList<ListTypeHelper>();
		}
		// The new list is appended without checking for an existing one, so the caller must only
		// call this when no buddy list was found.
		ListTypeHelper list = new ListTypeHelper(BUDDY_LIST, "", "");
		listTypeHelper.add(list);
		rlh.setListTypeHelperList(listTypeHelper);
		doc.setResourceListsHelper(rlh);
		sharedXdmService.createUriListDocument(doc);						
	} 

	/**
	 * Escapes a value for use inside a double-quoted XML attribute
	 */
	private static String escapeXmlAttribute(Object value) {
		// A null value becomes the text "null" through String.valueOf, not an empty attribute.
		String text = String.valueOf(value);
		// The ampersand must be replaced first; otherwise the entities added by the later
		// replacements would be escaped a second time, e.g. "<" would become "&amp;lt;".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Add a new contact to the list
	 * 
	 * @param user the user to add in the list
	 * @throws XmlElementNotFoundException the target list element was not found
	 * @throws OmaSharedXdmException any XDM error occurred
	 */
	public void addUserToSharedXdm(User user) throws XmlElementNotFoundException, OmaSharedXdmException {

		if (!PocClientApi.getInstance().isXDMMutable()) {
			return;
		}

		// Unlike removeUserFromSharedXdm, this returns before logging or initializing when the XDM
		// is read-only.
		logger.trace("addUserToSharedXdm" + user.getId() + " " + user.getPreferredDisplayName());
		checkInitialized();
		// The user id serves as the entry key, so removeUserFromSharedXdm must be given the same
		// id to delete this entry.
		EntryTypeHelper entry = new EntryTypeHelper(user.getId(), user.getDisplayName(), "");
		String xmlEntryElement = "<gnk-bl:personal-data firstname=\"" + escapeXmlAttribute(user.getFirstname()) + "\" " +
		"lastname=\"" + escapeXmlAttribute(user.getLastname()) + "\" " +
		"phone=\"" + escapeXmlAttribute(user.getPhoneNumber()) + "\"" +
		" xmlns:gnk-bl=\"http://www.ralmevan.net/buddy-list\"" +
		" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">" +
		"<gnk-bl:extensions>gnk-bl:extensions</gnk-bl:extensions>" +
		"</gnk-bl:personal-data>";
		try {
			// If the personal-data element fails to parse, the entry is still created, just
			// without it.
			entry.addAnyElement(xmlEntryElement);
		} catch (XmlException e) {			
			e.printStackTrace();
		}
		if (sharedXdmService != null) {
			sharedXdmService.createEntry(BUDDY_LIST, entry);
		}
	}

	/**
	 * Remove a contact to the contact list
	 * 
	 * @param userId the contact id to remove
	 * @throws XmlElementNotFoundException the entry was not found
	 * @throws OmaSharedXdmException any XDM error occurred
	 */
	public void removeUserFromSharedXdm(String userId) throws XmlElementNotFoundException, OmaSharedXdmException {
		logger.trace("removeUserFromSharedXdm:" + userId);		
		checkInitialized();		
		sharedXdmService.deleteEntry(BUDDY_LIST, userId);
	}

	/**
	 * Modify a contact in the contact list
	 * 
	 * @param oldUri the old uri of the contact to modify
	 * @param newuri the new uri of the contact to modify
	 * @param mnemonic the mnemonic of the contact to modify
	 * @param firstname the firstname of the contact to modify
	 * @param lastname the lastname of the contact to modify
	 * @param phone the phone number of the contact to modify
	 * @throws XmlElementNotFoundException the entry was not found
	 * @throws OmaSharedXdmException any XDM error occurred
	 */
	public void modifyUserInSharedXdms(String oldUri, String newuri, String mnemonic, String firstname, String lastname, String phone) throws XmlElementNotFoundException, OmaSharedXdmException {
		logger.trace("modifyUserInSharedXdms:" + oldUri + " " + mnemonic + " " + firstname + " " + lastname + " " + phone);
		checkInitialized();
		// The old entry is deleted before the new one is added, so if the add fails or the XDM is
		// read-only, the contact ends up removed.
		removeUserFromSharedXdm(oldUri);
		addUserToSharedXdm(PocClientApi.getInstance().getUserByID(newuri));
	}

	/**
	 * Check if the manager is initialized
	 */
	private void checkInitialized() {
		if (!initialized) {
			listEntries();
		}
	}

	/**
	 * Creates the GroupUsageListDocument from the groups passed as parameter
	 * @param groups the groups to store
	 * @return the created document, or null if the XDM is not mutable
	 * @throws OmaSharedXdmException any XDM error occurred
	 * @throws NetworkOmaSdkException any network error occurred
	 */
	public synchronized GroupUsageListDocument createGroupUsageListDocument(Group[] groups) throws OmaSharedXdmException, NetworkOmaSdkException {
		logger.trace("createGroupUsageListDocument");

		if (!PocClientApi.getInstance().isXDMMutable()) {
			return null;
		}

		//create a GroupUsageListDocument
		GroupUsageListDocument groupDocument = new GroupUsageListDocument();

		LinkedList<EntryTypeGULHelper> entryGroupList = new LinkedList<EntryTypeGULHelper>();

		// Groups whose buddy group is not foreign are left out, so passing only local groups
		// stores an empty bookmark list that replaces the previous one.
		for (int i = 0; i < groups.length; i++) {
			//only add foreign groups
			if (groups[i].getBuddyGroup().getForeign()) {
				EntryTypeGULHelper entryTypeGUL = new EntryTypeGULHelper();
				//uri
				entryTypeGUL.setUri(groups[i].getUri());
				//display-name
				if (groups[i].getDisplayName() != null) {
					entryTypeGUL.setDisplayName(groups[i].getDisplayName());
				}
				//uri-usages
				UriusagesHelper uriusagesHelper = new UriusagesHelper();
				String pocUsage = "";
				// Any type other than 0 or 1 stores an empty poc usage, which
				// getGroupUsageListDocument reads back as pre-arranged.
				switch (groups[i].getType().getType()) {
				case 0:
					pocUsage = "prearranged";
					break;
				case 1:
					pocUsage = "chat";
					break;
				}			
				uriusagesHelper.setPocUsage(pocUsage);
				entryTypeGUL.setUriusagesHelper(uriusagesHelper);						
				//any element
				String xmlEntryElement = "<gnk-bl:localuser-data " +
				"isDefaultCallee=\"false\" " +
				"autoJoin=\"" + groups[i].getAutoJoin() + "\" " +
				"priority=\"" + groups[i].getPriority() + "\" " +
				"isModerator=\"" + groups[i].getIsModerator() + "\" " +
				"xmlns:gnk-bl=\"http://www.ralmevan.net/buddy-list\"" +
				" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"/>";
				try {
					entryTypeGUL.addAnyElement(xmlEntryElement);
				} catch (XmlException e) {						
					e.printStackTrace();
				}

				entryGroupList.add(entryTypeGUL);						
			}
		}
		//create a ListTypeGULHelper, called bookmarkedpocgroups
		ListTypeGULHelper listTypeGUL = new ListTypeGULHelper(GROUP_LIST, "", "en");
		listTypeGUL.setEntryTypeGULHelperList(entryGroupList);
		//add it to a LinkedList
		List<ListTypeGULHelper> ltGULList = new LinkedList<ListTypeGULHelper>();
		ltGULList.add(listTypeGUL);
		//create a ResourceListsGULHelper and add the ltGULList
		ResourceListsGULHelper rlhGUL = new ResourceListsGULHelper();
		rlhGUL.setListTypeGULHelperList(ltGULList);
		groupDocument.setResourceListsGULHelper(rlhGUL);
		return sharedXdmService.createGroupUsageListDocument(groupDocument);
	}

	/**
	 * Get an array with all groups saved in XDM
	 */
	public synchronized SharedXdmGroup[] getGroupUsageListDocument() {
		logger.trace("getGroupUsageListDocument");		
		SharedXdmGroup[] groups = null;
		GroupUsageListDocument groupDoc = null;				
		try {
			int steps = 0;
			int max_steps = 10;
			// Waits at most 10 x 100 ms = 1 s for another thread to run init before giving up with
			// null; the wait lets go of the monitor that init needs.
			while (sharedXdmService == null && steps  < max_steps) {
				try {
					wait(100);
					steps++;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (sharedXdmService == null) {
				return null;
			}
			groupDoc = sharedXdmService.retrieveGroupUsageListDocument();

			List<ListTypeGULHelper> listList = groupDoc.getResourceListsGULHelper().getListTypeGULHelperList();
			for (int i = 0; i < listList.size(); i++) {
				List<EntryTypeGULHelper> entryList = listList.get(i).getEntryTypeGULHelperList();
				// The array is recreated for every list, so only the entries of the last list in
				// the document are returned.
				groups = new SharedXdmGroup[entryList.size()];						
				for (int j = 0; j < entryList.size(); j++) {
					String uri = entryList.get(j).getUri();
					String displayName = null;
					// A missing display-name element may surface as a NullPointerException, which
					// is treated the same as having no name.
					try {
						if (entryList.get(j).getDisplayName() != null) {
							displayName = entryList.get(j).getDisplayName();
						}
					} catch (NullPointerException e) {
						//no display-name element
					}
					GroupTypeType type = GroupTypeType.PRE_ARRANGED;
					if (entryList.get(j).getUriusagesHelper().getPocUsage().equals("chat")) {
						type = GroupTypeType.CHAT;
					}
					//any element
					boolean isAutojoin = false;
					// Used when no priority attribute is present; this is also the value for
					// documents that were written without one.
					int groupPriority = 2;
					boolean isModerator = false;
					boolean disabled = false;
					boolean nonLeavable = false;
					int weight = 0;
					boolean isPublic = false;						

					NodeList nodesList = entryList.get(j).getEntryType().getDomNode().getChildNodes();
					// Attributes are read from every child element, so if several children carry
					// the same name, the last one wins.
					for (int k = 0; k < nodesList.getLength(); k++) {
						NamedNodeMap map = nodesList.item(k).getAttributes();
						if (map != null) {
							Node nodAutojoin = map.getNamedItem("autoJoin");
							if (nodAutojoin != null) {
								isAutojoin = Boolean.parseBoolean(nodAutojoin.getNodeValue());
							}
							Node nodPriority = map.getNamedItem("priority");
							if (nodPriority != null) {
								// A non-numeric priority or weight throws NumberFormatException,
								// which is not caught here and escapes to the caller.
								groupPriority = Integer.parseInt(nodPriority.getNodeValue());
							}
							Node nodModerator = map.getNamedItem("isModerator");
							if (nodModerator != null) {
								isModerator = Boolean.parseBoolean(nodModerator.getNodeValue());
							}

							Node nodDisabled = map.getNamedItem("disabled");
							if (nodDisabled != null) {
								disabled = Boolean.parseBoolean(nodDisabled.getNodeValue());
							}

							Node nodNonLeavable = map.getNamedItem("nonLeavable");
							if (nodNonLeavable != null) {
								nonLeavable = Boolean.parseBoolean(nodNonLeavable.getNodeValue());
							}

							Node nodWeight = map.getNamedItem("weight");
							if (nodWeight != null) {
								weight = Integer.parseInt(nodWeight.getNodeValue());
							}

							Node nodPublic = map.getNamedItem("isPublic");
							if (nodPublic != null) {
								isPublic = Boolean.parseBoolean(nodPublic.getNodeValue());
							}							 
						}
					}
					groups[j] = new SharedXdmGroup(uri, displayName, type, 
							isAutojoin, groupPriority, isModerator,
							disabled, nonLeavable, weight, isPublic); 
					logger.trace("creating SharedXdmGroup: "+ 
							"uri = " + uri + ", " + 
							"displayName = " + displayName +", " + 
							"type = " + type + ", " + 
							"isAutojoin = " + isAutojoin + ", "+ 
							"priority = " + groupPriority + ", " + 
							"isModerator = " + isModerator + ", " + 
							"disabled=" + disabled + ", " + 
							"nonLeavable=" + nonLeavable + ", " + 
							"weight=" + weight + ", " + 
							"public=" + isPublic);
				}
			}
		} catch (DocumentNotFoundException e) {				
			logger.error("DocumentNotFoundException retrieving the GroupUsageListDocument: " + e.getMessage());
			e.printStackTrace();
			// A missing document yields an empty array, while other XDM errors yield null, so
			// callers can tell the two apart.
			groups = new SharedXdmGroup[0];				
			try {
				if (PocClientApi.getInstance().isXDMMutable()) {
					createInitialEmptyGroupUsageListDocument();
				}
			} catch (OmaSharedXdmException exc) {
				logger.error("An error occurred creating the initial GroupUsageListDocument because it was not found: " + exc.getMessage());
				exc.printStackTrace();
			}
		} catch (OmaSharedXdmException ex) {
			logger.error("An error occurred when retrieving the GroupUsageListDocument: " + ex.getMessage());
			ex.printStackTrace();
			groups = null;
		}					
		return groups;			
	}

	/**
	 * Creates initial empty GroupUsageListDocument
	 * @throws OmaSharedXdmException any XDM error occurred
	 *
	 */
	public void createInitialEmptyGroupUsageListDocument() throws OmaSharedXdmException {
		logger.trace("createInitialEmptyGroupUsageListDocument");
		//create a GroupUsageListDocument		
		GroupUsageListDocument groupDocument = new GroupUsageListDocument();

		LinkedList<EntryTypeGULHelper> entryGroupList = new LinkedList<EntryTypeGULHelper>();					

		//create a ListTypeGULHelper, called bookmarkedpocgroups
		ListTypeGULHelper listTypeGUL = new ListTypeGULHelper(GROUP_LIST, "", "en");
		listTypeGUL.setEntryTypeGULHelperList(entryGroupList);
		//add it to a LinkedList
		List<ListTypeGULHelper> ltGULList = new LinkedList<ListTypeGULHelper>();
		ltGULList.add(listTypeGUL);
		//create a ResourceListsGULHelper and add the ltGULList
		ResourceListsGULHelper rlhGUL = new ResourceListsGULHelper();
		rlhGUL.setListTypeGULHelperList(ltGULList);
		groupDocument.setResourceListsGULHelper(rlhGUL);
		// sharedXdmService must already be initialized before this is called; nothing here checks
		// for null.
		sharedXdmService.createGroupUsageListDocument(groupDocument);			
	}
}
