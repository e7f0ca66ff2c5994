package net.ralmevan.omasdk.omapocxdm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.renreno.poc.listservice.ConditionsType;
import org.renreno.poc.listservice.GroupDocument;
import org.renreno.poc.listservice.ListServiceType;
import org.renreno.poc.listservice.RuleType;
import org.renreno.poc.listservice.RulesetType;
import org.renreno.poc.listservice.ietfparamscommonpolicy.IdentityType;
import org.renreno.poc.listservice.ietfparamscommonpolicy.OneType;
import org.renreno.poc.listservice.ietfparamsresourceLists.EntryType;

/**
 * Wrapper for POC group object
 */
public class PocGroupsDocument {

	protected static Logger logger = LogManager
			.getLogger(PocGroupsDocument.class.getName());

	private GroupDocument groupDocument;
	private String documentName;

	PocGroupsDocument(GroupDocument groupDocument) {
		super();
		this.groupDocument = groupDocument;
	}

	public GroupDocument getGroupDocument() {
		return groupDocument;
	}

	/**
	 * parses the xml content of a POC group document
	 * 
	 * @param xmlContent
	 * @throws XmlException
	 */
	public static PocGroupsDocument newInstance(String xmlContent)
			throws XmlException {
		// The start time is kept across both parse attempts, so the second timing log reports the
		// total, not just the retry.
		long initialTime = System.currentTimeMillis();
		XmlOptions opts = new XmlOptions();
		opts.setDocumentType(GroupDocument.type);

		GroupDocument gdoc = null;
		boolean isValid = false;
		try {
			// A parse failure here is only logged; the retry below gets its chance before anything
			// is thrown.
			gdoc = (GroupDocument) XmlObject.Factory.parse(
					xmlContent.toString(), opts);
			isValid = true;

		} catch (Exception e) {
			logger.error("[parser] first attempt failed");
		}

		long parsingTime = System.currentTimeMillis() - initialTime;
		logger.trace("[performance] Total group parsing time step1"
				+ parsingTime + " ms");
		// try to fetch ruleset
		if (gdoc == null || !isListServiceValid(gdoc.getGroup())) {
			// probably it is using previous namespaces
			logger.trace("[parser] no ruleset found! Try to prase with previous namespaces");
			// Strips the "cr:" prefix from start and end tags so a document with older namespaces
			// can match the element names expected by the parser; other prefixes are left alone.
			xmlContent = xmlContent.toString()
					.replace("<cr:", "<");
			xmlContent = xmlContent.replace("</cr:", "</");

			// Unlike the first attempt, an XmlException from this parse propagates to the caller.
			gdoc = (GroupDocument) XmlObject.Factory.parse(xmlContent, opts);
			isValid = isListServiceValid(gdoc.getGroup());

		}
		parsingTime = System.currentTimeMillis() - initialTime;
		logger.trace("[performance] Total group parsing time " + parsingTime
				+ " ms");
		// Throws unless one of the two attempts produced a group whose first list-service has a
		// ruleset.
		if (isValid && gdoc != null) {
			return new PocGroupsDocument(gdoc);
		} else {
			throw new XmlException(
					"Document not valid, it does not contain any valid list-service type");
		}
	}

	/**
	 * checks if the container contains items reflecting real content
	 */
	private static boolean isListServiceValid(GroupDocument.Group gdoc) {
		if (gdoc == null) {
			logger.trace("Group document invalid - group is null");
			return false;
		}
		boolean result = false;
		// Looks only at the first list-service entry; a group with no list-service entries makes
		// this call fail instead of returning false.
		ListServiceType doc = gdoc.getListServiceArray(0);
		if (doc != null) {
			result = doc.getRuleset() != null;
		}
		return result;

	}

	/**
	 * Writes list-service in the default namespace and the common-policy and resource-lists
	 * namespaces as "cr" and "rl", matching the prefix that newInstance strips on reparse.
	 */
	public String xmlText() {
		XmlOptions opts = new XmlOptions();
		Map<String, String> suggestedNamespaces = new HashMap<String, String>();
		suggestedNamespaces.put("urn:oma:xml:poc:list-service", "");
		suggestedNamespaces.put("urn:ietf:params:xml:ns:common-policy", "cr");
		suggestedNamespaces.put("urn:ietf:params:xml:ns:resource-lists", "rl");
		opts.setSaveAggressiveNamespaces();
		opts.setSaveSuggestedPrefixes(suggestedNamespaces);
		opts.setSavePrettyPrint();
		opts.setSavePrettyPrintIndent(2);
		return groupDocument.xmlText(opts);
	}

	/**
	 * returns the list of List-Services defined in the group
	 */
	public ListServiceType[] getListService() {
		if (groupDocument == null) {
			return null;
		}
		// Unlike the indexed getter, this does not guard against a missing group element.
		ListServiceType[] listServiceType = groupDocument.getGroup()
				.getListServiceArray();
		return listServiceType;
	}

	/**
	 * return a ListService instance based on the specified index
	 */
	public ListServiceType getListService(int index) {
		ListServiceType[] listServiceArray = groupDocument.getGroup()
				.getListServiceArray();
		// A negative index is not rejected and would fail on array access.
		if (listServiceArray != null && listServiceArray.length > index) {
			return listServiceArray[index];
		}
		return null;
	}

	public String getDocumentName() {
		return documentName;
	}

	void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	/**
	 * returns the default priority contained in the document
	 */
	public int getPriority() {

		// Any failure reading the first list-service, such as an empty array, falls through to
		// NORMAL.
		try {
			if (groupDocument != null
					&& groupDocument.getGroup().getListServiceArray(0)
							.isSetDefaultPriority()) {
				int priority = groupDocument.getGroup().getListServiceArray(0)
						.getDefaultPriority().intValue();
				// Only 0 to 3 are taken from the document; anything else, including CHAT_EMERGENCY
				// at -1, becomes NORMAL.
				if (priority >= 0 && priority <= 3) {
					return priority;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return IGroupPriority.NORMAL;

	}

	/**
	 * checks if the localUserUri is the moderator of the group
	 */
	public boolean isLocalUserModerator(String localUserUri) {
		boolean defaultModeratorValue = false;
		try {
			// Every non-emergency group treats any user as moderator; the rule lookup runs only
			// for EMERGENCY groups.
			if (getPriority() != IGroupPriority.EMERGENCY) {
				// must be moderator in case of non emergency group!
				return true;
			} else if (groupDocument == null) {
				return defaultModeratorValue;
			}

			// examine the document - returns true if the local user is moderator
			return isModerator(localUserUri);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return defaultModeratorValue;
	}

	/**
	 * examine the poc group document to retrieve the moderator list elements.
	 */
	public ArrayList<String> getModeratorsList() {

		System.currentTimeMillis();

		// Reads only the first list-service; a missing ruleset or list-service throws instead of
		// returning an empty list.
		RulesetType rs = groupDocument.getGroup().getListServiceArray()[0]
				.getRuleset();


		ArrayList<String> moderators = new ArrayList<String>();
		// examine the list
		for (int i = 0; i < rs.sizeOfRuleArray(); i++) {
			RuleType rule = rs.getRuleArray(i);

			// Only rules that explicitly grant allow-moderator add names; rules without that
			// action are skipped.
			if (rule.getActions().isSetAllowModerator()
					&& rule.getActions().getAllowModerator()) {
				ConditionsType c = rule.getConditions();
				// For a list-member condition, every entry in the first list-service's list
				// becomes a moderator and no further rules are examined.
				if (c.isSetIsListMember()) {
					// this rule points to a list - take the first one
					EntryType[] entries = groupDocument.getGroup()
							.getListServiceArray()[0].getList().getEntryArray();
					for (int j = 0; j < entries.length; j++) {
						moderators.add(entries[j].getUri());
					}
					break; // only one list is allowed
				} else if (c.isSetOtherIdentity()) {
					// other identity points to a list of member -> allow an
					// array instead of a single rule
					EntryType[] entries = groupDocument.getGroup()
							.getListServiceArray()[0].getList().getEntryArray();
					for (int j = 0; j < entries.length; j++) {
						moderators.add(entries[j].getUri());
					}
					break; // only one list is allowed

				} else {
					// try to fetch the id element.

					IdentityType[] obj1 = c.getIdentityArray();
					org.renreno.poc.listservice.IdentityType[] obj2 = c
							.getIdentity2Array();

					// The identity arrays from the second namespace are read first; the
					// first-namespace identities are used only if that pass found no moderator.
					if (obj1 != null || obj2 != null) {
						boolean moderatorsFound = false;
						// this rule points to a single member
						// get the id

						if (obj2 != null) {
							try {

								for (int k = 0; k < obj2.length; k++) {
									org.renreno.poc.listservice.IdentityType tmpId = obj2[k];
									if (tmpId != null) {
										org.renreno.poc.listservice.IdentityType.One[] oneArray = tmpId
												.getOneArray();
										if (oneArray != null) {
											String moderatorURI;
											for (int z = 0; z < oneArray.length; z++) {
												moderatorURI = null;
												// A single unreadable id is skipped quietly so the
												// remaining ids in this rule still count.
												try {
													org.renreno.poc.listservice.IdentityType.One tmpEntry = oneArray[z];
													String moderatorUriString = tmpEntry
															.getId();
													moderatorURI = moderatorUriString;

												} catch (Exception e) {

												}

												if (moderatorURI != null) {
													moderators
															.add(moderatorURI);
													moderatorsFound = true;
												}
											}
										}
									}
								}

							} catch (Exception e) {

							}

						}

						if (!moderatorsFound && obj1 != null) {

							try {
								for (int j = 0; j < obj1.length; j++) {

									IdentityType tmpId = obj1[j];
									if (tmpId != null) {
										// it can have more than one entry

										OneType[] oneArray = tmpId
												.getOneArray();
										if (oneArray != null) {
											String moderatorURI;
											for (int k = 0; k < oneArray.length; k++) {
												moderatorURI = null;
												try {

													OneType tmpEntry = oneArray[k];
													String moderatorUriString = tmpEntry
															.getId();
													moderatorURI = moderatorUriString;

												} catch (Exception e) {

												}

												if (moderatorURI != null) {
													moderators
															.add(moderatorURI);
												}
											}
										}
									}
								}
							} catch (Exception e) {

							}
						}

					}

				}
			}
		}
		System.currentTimeMillis();

		return moderators;
	}

	/**
	 * checks if the uri is in the moderator list of the group
	 */
	public boolean isModerator(String uri) {
		// Membership is an exact string match against the collected URIs, with no normalization of
		// the uri.
		ArrayList<String> moderators = getModeratorsList();
		if (moderators != null && moderators.contains(uri)) {

			return true;
		}
		return false;
	}

}
