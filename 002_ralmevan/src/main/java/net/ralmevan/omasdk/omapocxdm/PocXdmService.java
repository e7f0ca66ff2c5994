/*
 * Builds, stores, reads and deletes PoC group documents, one PoC rules document and a user profile
 * document on an XDM server, using the createDocument, retrieveDocument, deleteDocument and
 * createElement calls inherited from XdmService. The constructor loads a configuration profile.
 * initialize then copies the root XCAP URI, auth type, identity flag and local binding from that
 * profile, together with the caller's credentials, into these fields and into the base class.
 * Group creation assembles an XMLBeans GroupDocument from the arguments, wraps it in
 * PocGroupsDocument and writes it with the two-argument createPocGroupDocument; the
 * read-modify-write helpers reuse that same method to write their changes back. Server and parse
 * failures are logged and rethrown as OmaPocXdmException, and network failures on group writes as
 * NetworkOmaSdkException.
 */
package net.ralmevan.omasdk.omapocxdm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.commons.xcaphttpclient.OmaXdmStatus;
import net.ralmevan.omasdk.commons.xcaphttpclient.XcapHttpException;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.omaxdm.DocumentNotFoundException;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;
import net.ralmevan.omasdk.omaxdm.XdmService;
import net.ralmevan.omasdk.omaxdm.xml.pocrules.PocRulesDocument;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlException;
import org.renreno.poc.listservice.ActionsType;
import org.renreno.poc.listservice.ConditionsType;
import org.renreno.poc.listservice.GroupDocument;
import org.renreno.poc.listservice.ListServiceType;
import org.renreno.poc.listservice.ListType;
import org.renreno.poc.listservice.RuleType;
import org.renreno.poc.listservice.RulesetType;
import org.renreno.poc.listservice.ietfparamscommonpolicy.IdentityType;
import org.renreno.poc.listservice.ietfparamscommonpolicy.OneType;
import org.renreno.poc.listservice.ietfparamsresourceLists.DisplayNameType;
import org.renreno.poc.listservice.ietfparamsresourceLists.EntryType;

public class PocXdmService extends XdmService {
	static Logger logger = LogManager.getLogger(PocXdmService.class.getName()); 
	
	/**
	 * Fixed document name under which the single rules document is created, read and deleted in
	 * the org.renreno.poc-rules application usage.
	 */
	public static final String POC_RULES = "pocrules"; 
	
	/**
	 * Group type codes. 0 sets invite-members to false and selects the chat URI template. 1
	 * selects the pre-arranged template, and any value other than 0 sets invite-members to true.
	 */
	public static final int CHAT_POC_GROUP = 0;
	public static final int PRE_ARRANGED_POC_GROUP = 1;
	
	/**
	 * Loaded once by the constructor. Every other setting below is filled only by initialize, so
	 * until then the getters return null or false.
	 */
	private Profile configProfile;
	private String rootXcapUri;
	private String xcapAuthType;
	private boolean useX3gppIntendedIdentity;
	private String sipServiceUserName;
	private String xcapUser;
	private String xcapPassword;
	private String localBinding; 	

	public PocXdmService(String configProfileId) throws ConfigurationException {
		super();

		try {
			configProfile = ConfigurationManager.getInstance()
					.getProfile(configProfileId);
		} catch (FileNotFoundException e) {
			// A FileNotFoundException from the profile lookup reaches the caller as a
			// ConfigurationException with a fixed message.
			throw new ConfigurationException("Configuration file not found!");
		}
	}
		
	/**
	 * Reads four XDM settings from the loaded profile and keeps the three caller values. It then
	 * passes all seven to the base initialize, and they stay readable through the getters.
	 */
	public void initialize(String sipServiceUserName, String xcapUser, String xcapPassword) throws OmaXdmException {
		rootXcapUri = configProfile.getXdm().getRootXcapUri();
		logger.debug(
				"Read from configuration file root XCAP URI: "
						+ rootXcapUri);
		xcapAuthType = configProfile.getXdm().getXcapAuthType();
		logger.debug(
				"Read from configuration file XCAP auth method: "
						+ xcapAuthType);
		useX3gppIntendedIdentity = configProfile.getXdm()
				.getUseX3gppIntendedIdentity();
		logger.debug(
				"Read from configuration file use of X3GPP Intended identity: "
						+ useX3gppIntendedIdentity);		
		this.sipServiceUserName = sipServiceUserName;
		this.xcapUser = xcapUser;
		this.xcapPassword = xcapPassword;	
		localBinding = configProfile.getXdm().getLocalBinding(); 
		logger.debug(
				"Using local binding: "
						+ localBinding);		
		super.initialize(rootXcapUri, sipServiceUserName, xcapUser, xcapPassword, xcapAuthType, 
				useX3gppIntendedIdentity, localBinding);
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
	
	public Profile getConfigurationProfile(){
		return configProfile;
	}
	
	/**
	 * Assembles one list-service from the arguments, writes it to the server under documentName
	 * and returns the wrapper. Both arrays must be non-null because their length is read directly.
	 * An empty moderators array skips the moderator rule.
	 */
	public PocGroupsDocument createPocGroupDocument(String documentName, 
			String pocGroupIdentity, int pocGroupType, 
			String displayName, User[] pocGroupMembers, 
			int maxParticipantCount, boolean allowExternalAccess, 
			boolean allowAnonymity, boolean allowInitiateConference, 
			boolean allowInviteUsersDynamically, boolean allowConferenceState, 
			int priority, String[] moderators) throws OmaPocXdmException, NetworkOmaSdkException {
		GroupDocument groupDocument = GroupDocument.Factory.newInstance();
		GroupDocument.Group group = groupDocument.addNewGroup();
		ListServiceType listService = group.addNewListService();
		//Setting list service URI
		listService.setUri(pocGroupIdentity);
		//Setting list service display name
		DisplayNameType listDisplayName = DisplayNameType.Factory.newInstance();
		listDisplayName.setStringValue(displayName);
		listService.setDisplayName(listDisplayName);
		// Creating List
		ListType list = listService.addNewList();
		// Each member becomes one entry with its URI and display name, in array order; duplicate
		// members are not filtered out.
		for (int i = 0; i < pocGroupMembers.length; i++) {
			EntryType entry = list.addNewEntry();
			entry.setUri(pocGroupMembers[i].getUri().getUri());
			// Creating entry / user display name
			EntryType.DisplayName entryDisplayName = EntryType.DisplayName
					.Factory.newInstance();
			entryDisplayName.setStringValue(pocGroupMembers[i].getDisplayName());
			entry.setDisplayName(entryDisplayName);
		}
		// Setting invite-members
		listService.setInviteMembers(pocGroupType == CHAT_POC_GROUP ? false : true);
		// A priority of -1 or 2 leaves the default priority unset
		if (priority != -1) {
			if (priority != 2) {
				listService.setDefaultPriority(BigInteger.valueOf(priority));
			}
		}
		// -1 means no limit was given and is replaced by 20. Any other value, for example 5, is
		// stored as is, including 0 and other negatives.
		if (maxParticipantCount != -1) {
			listService.setMaxParticipantCount(BigInteger
					.valueOf(maxParticipantCount));
		} else {
			listService.setMaxParticipantCount(BigInteger
					.valueOf(20));
		}
		// Creating ruleset and rule
		RulesetType ruleset = listService.addNewRuleset();
		// Rule ID0 holds the group-wide permissions. join-handling is set to true whatever the
		// arguments are.
		RuleType rule = ruleset.addNewRule();
		rule.setId("ID0");
		// If allowExternalAccess is true, the rule gets an other-identity condition; if false, an
		// is-list-member condition. Exactly one of the two is added.
		ConditionsType conditions = rule.addNewConditions();
		// Setting allow external members action
		if (allowExternalAccess) {
			conditions.addNewOtherIdentity();
		} else {
			conditions.addNewIsListMember();
		}
		ActionsType actions = rule.addNewActions();
		actions.setJoinHandling(true);
		// Setting allow anonimity action
		actions.setAllowAnonymity(allowAnonymity);
		// Setting allow initiate conference action
		actions.setAllowInitiateConference(allowInitiateConference);
		// Setting allow conference state subscription
		actions.setAllowConferenceState(allowConferenceState);
		// Setting allow invite users dinamically action
		actions.setAllowInviteUsersDynamically(allowInviteUsersDynamically);
		// Setting moderators
		if(moderators.length > 0){
			// Creating another ruleset and rule
			RuleType ruleModerators = ruleset.addNewRule();
			// Rule ID1 lists each moderator as one identity entry and grants moderator rights with
			// auto-release, kept separate from ID0.
			ruleModerators.setId("ID1");
			ConditionsType conditionsModerators = ruleModerators.addNewConditions();
			// Setting identity
			IdentityType identityModerators = conditionsModerators.addNewIdentity();
			for(int i=0; i < moderators.length; i++){
				// Adding one entry for current moderator
				OneType oneModerator = identityModerators.addNewOne();
				oneModerator.setId(moderators[i]);
			}
			ActionsType actionsModerators = ruleModerators.addNewActions();
			// Setting allow moderation action
			actionsModerators.setAllowModerator(true);
			// Setting auto release action
			actionsModerators.setAutoRelease(true);
		}
		
		// Creating PoC groups document
		PocGroupsDocument doc = new PocGroupsDocument(groupDocument);
		// Setting PoC group document name
		doc.setDocumentName(documentName);
		// Actual write of the PoC group document
		createPocGroupDocument(documentName, doc);
		// Returning PoC group document
		return doc;
	}
	
	/**
	 * Same as the full overload but with an empty moderator array, so no ID1 rule is written.
	 */
	public PocGroupsDocument createPocGroupDocument(String documentName, 
			String pocGroupIdentity, int pocGroupType, 
			String displayName, User[] pocGroupMembers, 
			int maxParticipantCount, boolean allowExternalAccess, 
			boolean allowAnonymity, boolean allowInitiateConference, 
			boolean allowInviteUsersDynamically, boolean allowConferenceState, 
			int priority) throws OmaPocXdmException, NetworkOmaSdkException {				
		return createPocGroupDocument(documentName, pocGroupIdentity,
				pocGroupType, displayName, pocGroupMembers,
				maxParticipantCount, allowExternalAccess, allowAnonymity,
				allowInitiateConference, allowInviteUsersDynamically,
				allowConferenceState, priority, new String[0]); 
	}

	/**
	 * Builds the group URI from the profile's template for the group type, then delegates to the
	 * overload that takes the URI directly.
	 */
	public PocGroupsDocument createPocGroupDocument(String documentName, 
			String id, String user, String xui, 
			int pocGroupType, 
			String displayName, User[] pocGroupMembers, 
			int maxParticipantCount, boolean allowExternalAccess, 
			boolean allowAnonymity, boolean allowInitiateConference, 
			boolean allowInviteUsersDynamically, boolean allowConferenceState, 
			int priority, String[] moderators) throws OmaPocXdmException, NetworkOmaSdkException {				
		// A type other than 0 or 1 leaves the URI empty, and the replacements below keep it empty.
		String uri = "";
		if(pocGroupType == CHAT_POC_GROUP){
			uri = configProfile.getXdm().getChatGroupUriTemplate();
		}else if(pocGroupType == PRE_ARRANGED_POC_GROUP){
			uri = configProfile.getXdm().getPreArrangedGroupUriTemplate();
		}
		// Each placeholder is replaced only when its argument is non-null and non-empty; otherwise
		// the literal placeholder stays. For example, template sip:<id>-<user> with id g1 and an
		// empty user gives sip:g1-<user>. replace substitutes every occurrence.
		if(id != null && id.length() > 0){
			uri = uri.replace("<id>", id);
		}
		if(user != null && user.length() > 0){
			uri = uri.replace("<user>", user);
		}
		if(xui != null && xui.length() > 0){
			uri = uri.replace("<xui>", xui);
		}
		return createPocGroupDocument(documentName, uri, pocGroupType,
				displayName, pocGroupMembers, maxParticipantCount,
				allowExternalAccess, allowAnonymity, allowInitiateConference,
				allowInviteUsersDynamically, allowConferenceState, priority,
				moderators);
	}
	
	/**
	 * Serialises doc and creates it under documentName in org.renreno.poc-groups; the same call
	 * writes back modified documents. The name is stored on doc only after the server call returns
	 * without an exception.
	 */
	public void createPocGroupDocument(String documentName, PocGroupsDocument doc) throws OmaPocXdmException, NetworkOmaSdkException{		
		try {
			createDocument("org.renreno.poc-groups", documentName, doc.xmlText());
			// Setting PoC group document name
			doc.setDocumentName(documentName);
		} catch (OmaXdmException e) {
			// Server errors keep their status code and message in OmaPocXdmException. I/O errors
			// become NetworkOmaSdkException with the cause attached.
			logger.error("createPocGroupDocument:XcapHttpException"+e.getMessage() , e);
			throw new OmaPocXdmException(e.getStatusCode(), e.getMessage());
		} catch (IOException e) {
			String errMsg = "A network error occured while creating a PoC groups document!";
			logger.error(errMsg);
			throw new NetworkOmaSdkException(errMsg, e);
		}
	}
	
	/**
	 * Returns the result of deleteDocument; -1 is only a starting value, replaced whenever no
	 * exception occurs. An XcapHttpException becomes code 1, and other XDM errors are wrapped with
	 * their message.
	 */
	public int deletePocGroupDocument(String documentName) throws OmaPocXdmException{
		int ret = -1;
		try {
			ret = deleteDocument("org.renreno.poc-groups", documentName);
		} catch (XcapHttpException e) {
			throw new OmaPocXdmException(1);
		} catch (OmaXdmException e) {
			throw new OmaPocXdmException(e.getMessage(), e);
		}
		return ret;
	}
	
	/**
	 * Deletes the fixed POC_RULES document, mapping errors the same way as deletePocGroupDocument.
	 */
	public int deletePocRulesDocument() throws OmaPocXdmException{
		int ret = -1;
		try {
			ret = deleteDocument("org.renreno.poc-rules", POC_RULES);
		} catch (XcapHttpException e) {
			throw new OmaPocXdmException(1);
		} catch (OmaXdmException e) {
			throw new OmaPocXdmException(e.getMessage(), e);
		}
		return ret;		
	}
	
	/**
	 * A server error is wrapped with its message. XML that PocGroupsDocument cannot parse becomes
	 * code 5. On success the wrapper carries documentName.
	 */
	public PocGroupsDocument retrievePocGroupDocument(String documentName) throws OmaPocXdmException{
		PocGroupsDocument doc = null;
		try {
			String xmlAsString = retrieveDocument("org.renreno.poc-groups", documentName);

			doc = PocGroupsDocument.newInstance(xmlAsString);
			// Setting PoC group document name
			doc.setDocumentName(documentName);
		} catch (OmaXdmException e) {
			logger.error("retrievePocGroupDocument:XcapHttpException"+e.getMessage() , e);
			e.printStackTrace();
			throw new OmaPocXdmException(e.getMessage(), e);
		} catch (XmlException e) {
			logger.error("An error while parsing the PoC groups document, and parsing XML!");
			e.printStackTrace();
			throw new OmaPocXdmException(5);
		}					
		return doc;
	}
	
	/**
	 * Writes doc under POC_RULES. OmaXdmException and IOException both become an
	 * OmaPocXdmException with no code or message. XcapHttpException becomes code 1 with the text
	 * OmaXdmStatus gives for 1.
	 */
	public void createPocRulesDocument(PocRulesDocument doc) throws OmaPocXdmException{
		try {
			createDocument("org.renreno.poc-rules", POC_RULES, doc.getString());
		} catch (OmaXdmException e) {
			logger.error("createPocGroupDocument:XcapHttpException"+e.getMessage() , e);
			throw new OmaPocXdmException();
		} catch (XcapHttpException e) {
			logger.error("createPocGroupDocument:XcapHttpException"+e.getMessage() , e);
			throw new OmaPocXdmException(1, OmaXdmStatus.getStatusText(1));
		} catch (IOException e) {
			logger.error("createPocGroupDocument:IOException"+e.getMessage() , e);
			throw new OmaPocXdmException();
		}		
	}
	
	/**
	 * Stores a newly constructed default PocRulesDocument as the rules document.
	 */
	public void createPocRulesDocument() throws OmaPocXdmException{
		PocRulesDocument doc = new PocRulesDocument();
		createPocRulesDocument(doc);
	}
	
	/**
	 * Parses the named rules document. A missing document is rethrown as a new
	 * DocumentNotFoundException rather than wrapped in OmaPocXdmException, so callers can tell the
	 * two apart. Other XDM errors are wrapped with their message.
	 */
	private PocRulesDocument retrievePocRulesDocument(String documentName) throws OmaPocXdmException, DocumentNotFoundException {
		PocRulesDocument doc = null;
		try {
			doc = PocRulesDocument.parse(retrieveDocument("org.renreno.poc-rules", documentName));
		} catch (DocumentNotFoundException e) {
			throw new DocumentNotFoundException();
		} catch (OmaXdmException e) {
			logger.error("retrievePocGroupDocument:XcapHttpException"+e.getMessage() , e);
			throw new OmaPocXdmException(e.getMessage(), e);
		}
		return doc;
	}
	
	/**
	 * Public entry point that reads the fixed POC_RULES name.
	 */
	public PocRulesDocument retrievePocRulesDocument() throws OmaPocXdmException, DocumentNotFoundException {
		return retrievePocRulesDocument(POC_RULES);
	}
	
	/**
	 * Read-modify-write: fetches the whole group document, changes the display name of the first
	 * list-service only, and writes the full document back. The first list-service must exist and
	 * must already hold a display name element.
	 */
	public void modifyPocGroupDisplayName(String documentName, String displayName) throws OmaPocXdmException, NetworkOmaSdkException{
		PocGroupsDocument doc = retrievePocGroupDocument(documentName);
		doc.getGroupDocument().getGroup().getListServiceArray(0).getDisplayName().setStringValue(displayName);
		createPocGroupDocument(documentName, doc);
	}
		
	/**
	 * Sends a single element to the node selector. pocGroupIdentity and displayName are inserted
	 * with XML special characters escaped. Failures are thrown as OmaPocXdmException.
	 */
	public void modifyPocGroupDisplayName(String documentName, String pocGroupIdentity, String displayName) throws OmaPocXdmException {
		// For pocGroupIdentity sip:grp the selector is
		// /group/list-service[@uri='sip:grp']/display-name. Escaping turns a single quote in the
		// identity into &apos; before it is placed between the quotes.
		String nodeSelector = "/group/list-service[@uri='" + escapeXml(pocGroupIdentity)
				+ "']/display-name";
		// The element declares the list-service namespace itself, because it is sent on its own
		// rather than inside the group document.
		String element = "<display-name xmlns=\"urn:oma:xml:poc:list-service\">"
				+ escapeXml(displayName) + "</display-name>";
		// All three failure types are printed and wrapped the same way, keeping both message and
		// cause.
		try {
			createElement("org.renreno.poc-groups", documentName, nodeSelector, element);
		} catch (XcapHttpException e) {
			e.printStackTrace();
			throw new OmaPocXdmException(e.getMessage(), e);
		} catch (DocumentNotFoundException e) {
			e.printStackTrace();
			throw new OmaPocXdmException(e.getMessage(), e);
		} catch (OmaXdmException e) {
			e.printStackTrace();
			throw new OmaPocXdmException(e.getMessage(), e);
		}		
	}

	/**
	 * Ampersand is replaced first so the entities added afterwards are not escaped again: a<b
	 * becomes a&lt;b, not a&amp;lt;b. A null input is returned as null, which string concatenation
	 * in the callers writes as the text null.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	public void modifyAllowInitiateConferenceAction(String documentName, String pocGroupIdentity, boolean allowInitiateConference) throws DocumentNotFoundException, OmaPocXdmException, NetworkOmaSdkException {
		
	}
	
	public void modifyJoinHandlingAction(String documentName, String pocGroupIdentity, boolean joinHandling) throws DocumentNotFoundException, OmaPocXdmException, NetworkOmaSdkException {
		
	}
	
	public void modifyAllowAnonimityAction(String documentName, String pocGroupIdentity, boolean allowAnonymity) throws DocumentNotFoundException, OmaPocXdmException, NetworkOmaSdkException {
		
	}
	
	public void modifyAllowConferenceStateAction(String documentName, String pocGroupIdentity, boolean allowConferenceState) throws DocumentNotFoundException, OmaPocXdmException, NetworkOmaSdkException {
		
	}
	
	public void modifyAllowInviteUsersDynamicallyAction(String documentName, String pocGroupIdentity, boolean allowInviteUsersDynamically) throws DocumentNotFoundException, OmaPocXdmException, NetworkOmaSdkException {
		
	}
	
	public void addPocGroupMembers(String documentName, User[] members, 
			boolean allowAnonymity, boolean allowInitiateConference, 
			boolean allowInviteUsersDynamically, boolean allowConferenceState) throws OmaPocXdmException {
		throw new OmaPocXdmException(-1, "Not migrated yet to XMLBeans!");
	}
	
	public void removePocGroupMembers(String documentName, User[] members) throws OmaPocXdmException {
		throw new OmaPocXdmException(-1, "Not migrated yet to XMLBeans!");
		
	}
	
	/**
	 * Reads a fresh server copy of the document and takes the value from its first list-service.
	 * That element must be present, and intValue keeps only the low 32 bits of larger numbers.
	 */
	public int getMaxParticipantCount(String documentName) throws OmaPocXdmException{
		PocGroupsDocument doc = retrievePocGroupDocument(documentName);
		return doc.getGroupDocument().getGroup().getListServiceArray(0).getMaxParticipantCount().intValue();
	}
	
	/**
	 * Fetches the document, sets the count and rewrites the whole document. Unlike creation, -1 is
	 * stored as -1 and not turned into 20.
	 */
	public void updateMaxParticipantsCount(String documentName, int maxParticipantCount) throws OmaPocXdmException, DocumentNotFoundException, NetworkOmaSdkException {
		PocGroupsDocument doc = retrievePocGroupDocument(documentName);
		doc.getGroupDocument().getGroup().getListServiceArray(0).setMaxParticipantCount(BigInteger.valueOf(maxParticipantCount));
		createPocGroupDocument(documentName, doc);
	}

	public String getRootXcapUri() {
		return rootXcapUri;
	}

	public String getSipServiceUserName() {
		return sipServiceUserName;
	}

	public boolean isUseX3gppIntendedIdentity() {
		return useX3gppIntendedIdentity;
	}

	public String getXcapAuthType() {
		return xcapAuthType;
	}
	
	public String getXcapPassword(){
		return xcapPassword;
	}

	public String getXcapUser() {
		return xcapUser;
	}
	
	/**
	 * true reads dispatcher.xml and false reads user-profile.xml, both from
	 * org.3gpp.mcptt.user-profile. Errors are logged and remembered rather than thrown at once.
	 */
	public UserProfileDocument retrieveUserProfileDocument(boolean stopIfXmlNotFound) throws OmaPocXdmException{
		UserProfileDocument doc = null;
		Exception exception = null;
		if(stopIfXmlNotFound){
			try {
				String xmlAsString = retrieveDocument("org.3gpp.mcptt.user-profile", "dispatcher.xml");
				doc = UserProfileDocument.newInstance(xmlAsString);
			} catch (OmaXdmException e) {
				exception = e;
				logger.error("retrievePocGroupDocument:XcapHttpException"+e.getMessage() , e);
				e.printStackTrace();
			} catch (XmlException e) {
				exception = e;
				logger.error("retrievePocGroupDocument:XcapHttpException"+e.getMessage() , e);
				e.printStackTrace();
			}			
		}else{
			try {
				String xmlAsString = retrieveDocument("org.3gpp.mcptt.user-profile", "user-profile.xml");
				doc = UserProfileDocument.newInstance(xmlAsString);
			} catch (OmaXdmException e) {
				exception = e;
				logger.error("retrievePocGroupDocument:XcapHttpException"+e.getMessage() , e);
				e.printStackTrace();
			} catch (XmlException e) {
				exception = e;
				logger.error("retrievePocGroupDocument:XcapHttpException"+e.getMessage() , e);
				e.printStackTrace();
			}			
		}
		// newInstance always returns an object, so doc is null only after a caught exception. The
		// exception used here is therefore set and becomes both message and cause.
		if(doc == null){
			throw new OmaPocXdmException(exception.getMessage(), exception);	
		}
		
		return doc;
	}
}
