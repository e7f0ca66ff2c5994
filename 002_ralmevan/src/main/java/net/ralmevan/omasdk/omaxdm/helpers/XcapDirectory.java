package net.ralmevan.omasdk.omaxdm.helpers;

import java.util.Enumeration;
import java.util.Vector;

import net.ralmevan.omasdk.omapocxdm.PocXdmService;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;
import net.ralmevan.omasdk.omaxdm.xml.xcapdirectory.Entry;
import net.ralmevan.omasdk.omaxdm.xml.xcapdirectory.Folder;
import net.ralmevan.omasdk.omaxdm.xml.xcapdirectory.XcapDirectoryDocument;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The user's xcap-directory document: which documents the XDMS holds for the user, per
 * application usage.
 */
public class XcapDirectory {

	static Logger logger = LogManager.getLogger(XcapDirectory.class.getName());

	private static final String POC_GROUPS_AUID = "org.renreno.poc-groups";

	private PocXdmService service;

	public XcapDirectory(PocXdmService service) {
		this.service = service;
	}

	/**
	 * Returns the names of the user's PoC group documents, the last segment of each entry URI of
	 * the poc-groups folder.
	 */
	public Enumeration<String> getPocGroupDocumentsIndex() throws OmaXdmException {
		XcapDirectoryDocument doc = service.retrieveXcapDirectoryDocument();
		Vector<String> names = new Vector<String>();
		for (int i = 0; i < doc.getFolderCount(); i++) {
			Folder folder = doc.getFolder(i);
			if (!POC_GROUPS_AUID.equals(folder.getAuid())) {
				continue;
			}
			for (int j = 0; j < folder.getEntryCount(); j++) {
				Entry entry = folder.getEntry(j);
				String uri = entry.getUri();
				names.add(uri.substring(uri.lastIndexOf('/') + 1));
			}
		}
		logger.debug("getPocGroupDocumentsIndex: " + names);
		return names.elements();
	}
}
