package net.ralmevan.pocclientoma.bom;

import java.text.ParseException;

import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.omapocxdm.PocGroupsDocument;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.NetworkGroup;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;
import net.ralmevan.pocclientoma.pocmanager.PocManager;
import net.ralmevan.tools.ThreadPoolTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.renreno.poc.listservice.ietfparamsresourceLists.EntryType;

/**
 * Loads the user's groups from the XDM into the buddy list: the network groups of the user's
 * poc-groups documents, then the groups of the shared group usage list, joining the auto-join
 * ones.
 */
public class LoadXdmGroups extends ThreadPoolTask{
	private static final Logger logger = LogManager.getLogger(LoadXdmGroups.class.getName());

	public LoadXdmGroups() {
		logger.trace("LoadXdmGroups");
	}

	public String getName() {
		return "LoadXdmGroups";
	}

	@Override
	public void run() {
		if (!PocManager.getInstance().isXdmGroupsActive()) {
			logger.debug("XDM groups not active");
			return;
		}

		// waits for the session and the shared XDM service as SynchronizeXDMList does
		SynchronizeXDMList.waitForSession();
		SynchronizeXDMList.waitForSharedXdmService();

		try {
			loadNetworkGroups();
		} catch (Exception e) {
			e.printStackTrace();
			PocClientApi.getInstance().getGuiNotifier().notifyError(880, "");
		}
		try {
			PocClientApi.getInstance().synchronizeForeignGroups();
		} catch (Exception e) {
			e.printStackTrace();
			PocClientApi.getInstance().getGuiNotifier().notifyError(881, "");
		}
		finally {
			PocClientApi.getInstance().getContacts();
		}
	}

	/**
	 * Adds to the buddy list, with their participants, the network groups of the poc-groups
	 * documents that it does not hold yet.
	 */
	private void loadNetworkGroups() throws Exception {
		String[] documents = PocManager.getInstance().getPocXdmManager().getPocGroupDocuments();
		if (documents == null) {
			return;
		}
		for (String document : documents) {
			PocGroupsDocument pocDoc = PocManager.getInstance().getPocXdmManager().getPocGroupDocument(document);
			if (BuddyListManager.getInstance().getNetworkGroup(pocDoc.getListService()[0].getUri()) != null) {
				continue;
			}
			logger.debug("Adding network group:" + document);
			NetworkGroup ng = BuddyListManager.getInstance().addNetworkGroup(pocDoc, document, 0, 2);
			EntryType[] entries = pocDoc.getListService()[0].getList().getEntryArray();
			for (EntryType entry : entries) {
				try {
					UserUri u = UserUri.parseUri(entry.getUri());
					String displayName = entry.getDisplayName() != null
							? entry.getDisplayName().getStringValue() : null;
					BuddyListManager.getInstance().addUserIfInexistant(
							u.isSipURI() ? UserUriTypeType.SIP : UserUriTypeType.TEL,
							u.getUri(), u.getUser(), u.getHost(),
							displayName);
					ng.addParticipant(BuddyListManager.getInstance().getUser(u.getUri()), 0,
							displayName);
				} catch (ParseException e) {
					logger.error("error when parsing an URI:" + entry.getUri());
				}
			}
		}
	}
}
