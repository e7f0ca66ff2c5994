/*
 * Manages the XCAP documents of the PoC service through one static PocXdmService shared by all
 * instances: group documents, the rules document and the user profile. The service is built
 * lazily: most public methods call init when the initialized flag is false, and init reads
 * credentials from the current API session, creating and initializing the service only while XDM
 * is active. getUserProfileDocument instead always reinitializes with the credentials it is given,
 * replacing the shared service. Public methods are synchronized on the instance, so initialization
 * and document calls through one manager do not interleave; dispose releases the service and
 * clears the flag so the next call initializes again.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.omapocxdm.OmaPocXdmException;
import net.ralmevan.omasdk.omapocxdm.PocGroupsDocument;
import net.ralmevan.omasdk.omapocxdm.PocXdmService;
import net.ralmevan.omasdk.omapocxdm.UserProfileDocument;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;
import net.ralmevan.omasdk.omaxdm.helpers.XcapDirectory;
import net.ralmevan.omasdk.omaxdm.xml.pocrules.Actions;
import net.ralmevan.omasdk.omaxdm.xml.pocrules.Conditions;
import net.ralmevan.omasdk.omaxdm.xml.pocrules.Identity;
import net.ralmevan.omasdk.omaxdm.xml.pocrules.IdentityMany;
import net.ralmevan.omasdk.omaxdm.xml.pocrules.PocAllowInvite;
import net.ralmevan.omasdk.omaxdm.xml.pocrules.PocRulesDocument;
import net.ralmevan.omasdk.omaxdm.xml.pocrules.Rule;
import net.ralmevan.pocclientoma.api.PocClientApi;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Wraps the static PocXdmService used for the XCAP group, rules and user-profile documents. While
 * XDM is inactive, group document lookups and deletes are a no-op or return null, and creating or
 * modifying a group document or fetching the user profile throws OmaPocXdmException.
 */
public class PocXdmManager implements IManager {
	
	private static Logger logger = LogManager.getLogger(PocXdmManager.class.getName());	
	
	/**
	 * Static, so every PocXdmManager instance shares and replaces the same service object.
	 */
	private static PocXdmService pocXdmService = null; 

	private PocManager pocManager;
	
	/** Stores whether the Xdm Manager has been initialized or not */ 
	private boolean initialized = false;
	
	/** Constants used for the 'generateGroupDocName' method */
	private static final int GROUP_NAME_LENGTH = 12;
	/**
	 * 62 letters and digits; generateGroupDocName draws the random padding from these.
	 */
	private static final String GROUP_NAME_CHARSET = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789";
	
	/**
	 * Shared by all instances for the random part of generated document names.
	 */
	private static final Random randomGenerator = new Random();	
	
	public PocXdmManager(PocManager pocManager) {
		this.pocManager = pocManager;
	}
	
	
	public synchronized void init() {
		// Credentials come from the current API session, so a session must exist before any lazy
		// initialization; without one these calls throw.
		init(PocClientApi.getInstance().getSession().getUsername(), 
				PocClientApi.getInstance().getSession().getDomain(),
				PocClientApi.getInstance().getSession().getPassword());
	}
	
	public synchronized void init(String username, String domain, String password) {
		logger.trace("init");
		// While XDM is inactive nothing is created and initialized stays false.
		if (!pocManager.isXdmActive() ){
			return;
		}
		try {
			createNewPocXdmService(username, domain, password);
			// Set only when service creation did not throw; after a configuration or XDM error it
			// stays false, so the next public call tries init again.
			initialized = true; 
		}
		catch (ConfigurationException ce) {
			ce.printStackTrace();
			logger.error( ce.getMessage());
		}
		catch (OmaXdmException e) {
			e.printStackTrace();
			logger.error( e.getMessage());
		}
	}	
	
	
	public synchronized String[] getPocGroupDocuments() throws OmaXdmException {
		logger.trace( "getPocGroupDocuments" );	
		if (!pocManager.isXdmActive()){
			// Returns null rather than an empty array while XDM is inactive; callers must handle
			// both.
			return null;
		}
		if (!initialized){
			init();
		}
		

		// The directory index is copied into a list because the enumeration can only be walked
		// once; an empty index gives a zero-length array.
		Enumeration<String> enume = new XcapDirectory(pocXdmService).getPocGroupDocumentsIndex();
		ArrayList<String> a = new ArrayList<String>();
		while (enume.hasMoreElements()){
			a.add(enume.nextElement());
		}
		logger.trace( "getPocGroupDocuments - found " + a.size() + " docs.");	
		return a.toArray(new String[a.size()]);
	}	
	
    
    /**
     * creates an instance of PocXdmService class
     */
    private synchronized void createNewPocXdmService(String xcapUser, String xcapDomain, String xcapPassword)
    throws ConfigurationException, OmaXdmException  {
    	   logger.trace( "createNewPocXdmService " + xcapUser );
    	   

    	   if (!pocManager.isXdmActive() ){
       		return;
       	}
        
        // A new service replaces any previous one held in the static field.
        pocXdmService = new PocXdmService (null);
        
        //USER Service Parameters
        String serviceUserName = "sip:" + xcapUser  + "@" + xcapDomain;     
        // The plain user name and password are passed separately from the SIP URI.
        pocXdmService.initialize(serviceUserName, xcapUser, xcapPassword);
    }

    
    /**
     * uses PocXdmService class object for creating a PoCGroups XML Document
     * with provided parameter values
     */
    
    public synchronized PocGroupsDocument createPocGroupDocument(String id,
    												String user,
    												String xui,
    												String displayName,
    												int pocGroupType,
    												User[] listOfParticipants,
    												int maxParticipantCount,
    												boolean allowExternalAccess,
                                                    boolean allowAnonimity,
                                                    boolean allowInitiateConference,                                  
                                                    boolean allowInviteUsersDynamically,
                                                    boolean allowConferenceState,
                                                    int priority,
                                                    String[] moderatorsList) throws OmaPocXdmException, NetworkOmaSdkException {
    	
    	
    	 logger.trace( "createPocGroupDocument " + id + " " + displayName );
    	 if (!pocManager.isXdmActive()){
    		 // Unlike the lookups, creation fails loudly when XDM is inactive.
    		 throw new OmaPocXdmException("XDM is not active", null);
    	 }
    	 if (!initialized){
    		 init();
    	 }
    	
    	 // Each participant is copied into a new User holding only its URI and display name,
    	 // keeping the caller's order; a null list throws here.
    	 Vector<User> v = new Vector<User>();
    	 
    	 for (User u:listOfParticipants){
    		 v.add(new User(u.getUri(), u.getDisplayName()));
    	 }
    	 
    	 User [] pocUsers = new User[v.size()];
    	 Enumeration<User> enume = v.elements();
    	 int i =0;
    	 while (enume.hasMoreElements()){
    		 pocUsers[i++] = enume.nextElement();
    	 }
    	 
        String[] moderators = null;
        // A null or empty moderator list is normalised to an empty array, so the service never
        // receives null.
        if (moderatorsList == null ||
        		moderatorsList.length == 0){
        	 moderators = new String[0];
         }
        else {
        	moderators = moderatorsList;
        }
          
        // The document name is generated from the id, while the id itself is still passed as the
        // group identifier.
        PocGroupsDocument pocGroupsDocument = 
        	pocXdmService.createPocGroupDocument(generateGroupDocName(id), 
        										 id,
                                                 user, 
                                                 xui, 
                                                 pocGroupType, 
                                                 displayName, 
                                                 pocUsers,
                                                 maxParticipantCount,
                                                 allowExternalAccess,
                                                 allowAnonimity,
                                                 allowInitiateConference,
                                                 allowInviteUsersDynamically,
                                                 allowConferenceState,
                                                 priority, 
                                                 moderators);

        return pocGroupsDocument;
   } 
    
    

    
    //Internal Function to generate the pocGroup Document Name
    private static final String  generateGroupDocName(String groupURI){
    	// Builds a 12-character name: the decimal sum of the character codes, then random charset
    	// characters up to GROUP_NAME_LENGTH. For "ab", 97 + 98 = 195, so the name is "195"
    	// followed by 9 random characters.
    	StringBuffer doc = new StringBuffer();
    	int id = 0;
    	
    	for (char c:groupURI.toCharArray()){
    		// The int sum can wrap on very long input, giving a negative number with a leading
    		// "-"; the sum has at most 11 characters, so at least one random character is always
    		// appended.
    		id += c;
    	}
    	
    	doc.append(id);
    	int l = GROUP_NAME_LENGTH - doc.length();
    	
    	// Because of the random padding, calling this twice with the same input gives different
    	// names.
    	for (int i=0;i<l;i++){
    		doc.append(GROUP_NAME_CHARSET.charAt(randomGenerator.nextInt(GROUP_NAME_CHARSET.length())));
    	}
    	
    	return doc.toString();
		
    }
    
    
    public synchronized PocGroupsDocument modifyPocGroupDocument(String id,
				                                    String user,
				                                    String xui,
				                                    String documentName,
				                                    String displayName,
				                                    int pocGroupType,
				                                    User[] listOfParticipants,
				                                    int maxParticipantCount,
				                                    boolean allowExternalAccess,
				                                    boolean allowAnonimity,
				                                    boolean allowInitiateConference,                                  
				                                    boolean allowInviteUsersDynamically,
				                                    boolean allowConferenceState,
				                                    int priority,
				                                    String[] moderatorsList)
    								throws OmaPocXdmException, NetworkOmaSdkException  {
    	if (!pocManager.isXdmActive()){
    		throw new OmaPocXdmException("XDM is not active", null);
    	}
    	if (!initialized){
    		init();
    	}
    	
        String[] moderators = null;;
        if (moderatorsList == null ||
        		moderatorsList.length == 0){
        	 moderators = new String[0];
         }
        else {
        	moderators = moderatorsList;
        }
    	
                                                 
        // Modification reuses the service's create call with the caller's existing document name
        // instead of a generated one, and passes the participants without copying them.
        PocGroupsDocument pocGroupsDocument = pocXdmService.createPocGroupDocument(
        												 			documentName,
        												 			id, 
    	                                                            user, 
    	                                                            xui, 
    	                                                            pocGroupType, 
    	                                                            displayName, 
    	                                                            listOfParticipants,
    	                                                            maxParticipantCount,
    	                                                            allowExternalAccess,
    	                                                            allowAnonimity,
    	                                                            allowInitiateConference,
    	                                                            allowInviteUsersDynamically,
    	                                                            allowConferenceState,
    	                                                            priority, 
    	                                                            moderators);

        return pocGroupsDocument;
   }    
    
    public synchronized void deletePocGroupDocument(String documentName) throws OmaPocXdmException {
    	logger.trace( "deletePocGroupDocument " + documentName );
    	if (!pocManager.isXdmActive()){
    		// Deleting while XDM is inactive is a silent no-op rather than an error.
    		return;
    	}
    	if (!initialized){
    		init();
    	}
        pocXdmService.deletePocGroupDocument(documentName);
    }
    
    public synchronized PocGroupsDocument getPocGroupDocument(String documentName) throws OmaPocXdmException {
    	logger.trace( "getPocGroupDocument " + documentName );
    	if (!pocManager.isXdmActive()){
    		return null;
    	}
    	if (!initialized){
    		init();
    	}
        // May return null depending on the service; it is passed back unchanged.
        PocGroupsDocument doc = pocXdmService.retrievePocGroupDocument(documentName);
        
    	return doc;
    }
    
    /**
     * Unlike the other document methods, there is no isXdmActive check; the document is built in
     * memory first and initialization only happens just before the upload.
     */
    public synchronized void createPocRulesDocument() throws OmaPocXdmException, OmaXdmException {
    	//creates an empty Rules document
    	PocRulesDocument doc = new PocRulesDocument();

    	//create a white list rule
    	Rule rule = new Rule("white-list");
    	// The rule is added before its conditions and actions are set, so it is filled in through
    	// these references.
    	doc.addRule(rule);

    	//set conditions for the rule
    	Conditions conditions = new Conditions();

    	rule.setConditions(conditions);
    	Identity iden = new Identity();
    	conditions.addCondition(iden);
    	// The identity condition holds a single IdentityMany entry, and the only action is
    	// PocAllowInvite.ACCEPT.
    	iden.addIdentity(new IdentityMany());

    	// set an action to accept the invitation
    	Actions actions = new Actions();
    	rule.setActions(actions);
    	actions.addAction(PocAllowInvite.ACCEPT);
   
    	if(!initialized){
    		init();
    	}
    	pocXdmService.createPocRulesDocument(doc);
    }

	@Override
	public void dispose() {
		logger.trace( "dispose" );
		// The service reference is kept after disposal; clearing initialized makes the next lazy
		// call build a new one.
		if (pocXdmService != null)
			pocXdmService.dispose();
		initialized = false;;
	}
	
	public synchronized UserProfileDocument getUserProfileDocument(String username, String domain, String password, boolean stopIfXmlNotFound) throws OmaPocXdmException {
		logger.trace( "getUserProfileDocument " + username );
		
	   	if (!pocManager.isXdmActive()){
	   		throw new OmaPocXdmException("XDM is not active", null);
	   	}
	   	// Always reinitializes with the given credentials, even if already initialized, which
	   	// replaces the shared service for every instance.
	   	init(username, domain, password);
	    
	    // stopIfXmlNotFound is passed through to the service unchanged.
	    UserProfileDocument userProfDoc = pocXdmService.retrieveUserProfileDocument(stopIfXmlNotFound);;
	    
	    return userProfDoc;
	}
}
