/*
 * Reconciles the local buddy list with the entries of the shared XDM list, running as a
 * thread-pool task. It waits for a session and for the shared XDM service, then takes the local
 * identity from the session or, failing that, from the SIP service. Each XDM entry either updates
 * the matching local user or is added locally. Non-personal local contacts that are absent from
 * XDM are removed, and the contacts are reloaded. Afterwards an UpdateUserSettingsTask(true) is
 * queued to subscribe to presence. The static sync_mode is shared by all instances, and
 * waitForSession is also used by PublishInitialPresenceTask.
 */
package net.ralmevan.pocclientoma.bom;

import java.text.ParseException;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.tools.XPathHelper;
import net.ralmevan.omasdk.omasharedxdm.OmaSharedXdmException;
import net.ralmevan.omasdk.omasharedxdm.helpers.EntryTypeHelper;
import net.ralmevan.omasdk.omaxdm.XmlElementNotFoundException;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.IUser;
import net.ralmevan.pocclientoma.contacts.User;
import net.ralmevan.pocclientoma.persistence.BuddyUser;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;
import net.ralmevan.pocclientoma.pocmanager.PocManager;
import net.ralmevan.pocclientoma.pocmanager.PocManagerException;
import net.ralmevan.pocclientoma.recording.RecordingException;
import net.ralmevan.pocclientoma.recording.RecordingManager;
import net.ralmevan.tools.ThreadPool;
import net.ralmevan.tools.ThreadPoolTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SynchronizeXDMList extends ThreadPoolTask{
	private static final Logger logger = LogManager.getLogger(SynchronizeXDMList.class.getName());

	public static final int SERVER_MASTER=1;
	public static final int CLIENT_MASTER=2;
	/**
	 * Because this is static, once it is switched to SERVER_MASTER it stays there for later
	 * instances, since nothing shown sets it back.
	 */
	private static int sync_mode=CLIENT_MASTER;
	/**
	 * This namespace selects the extension element whose attributes carry firstname, lastname and
	 * phone.
	 */
	private static final String XML_SCHEMA_NAME = "http://www.ralmevan.net/buddy-list";
	/**
	 * Set when XDM holds more than 100 entries, so 101 entries sets it and exactly 100 does not.
	 */
	private boolean mDisablePresence=false;
	private PocService service=null;
	public SynchronizeXDMList(PocService service) {
		logger.trace("SynchronizeXDMList");
		this.service=service;
	}
	
	
	public String getName() {
		return "SynchronizeXDMList";
	}
	/** Waits up to about 60 seconds for a session. */
	static void waitForSession() {
		// Polls once a second, and the counter rises after each sleep, so the loop breaks at 61
		// and waits at most about 61 seconds. An interrupted sleep skips the increment, so
		// interruptions do not count toward the limit. The loop also ends if PocClientApi has no
		// instance.
		int seconds = 0;
		while (PocClientApi.getInstance()!=null&&PocClientApi.getInstance().getSession() == null) {
			try {
				logger.info("SynchronizeXDMList Thread.sleep");
				Thread.sleep(1000);
				if (++seconds > 60)
					break;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/** Waits up to about 60 seconds for the shared XDM service. */
	static void waitForSharedXdmService() {
		// Uses the same one-second polling and 61-step limit, but with no null check on the
		// PocManager instance.
		int seconds = 0;
		while (PocManager.getInstance().getSharedXdmService() == null) {
			try {
				Thread.sleep(1000);
				if (++seconds > 60)
					break;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {


		// On timeout it goes on with the SIP service identity.
		waitForSession();
		//check if client can accept buddy from xdm
		// If the shared XDM service is still null, listEntries below throws and the general catch
		// reports error 880.
		waitForSharedXdmService();

		// The mode becomes SERVER_MASTER only when neither the XDM nor the buddy list can be
		// changed.
		if (!PocClientApi.getInstance().isXDMMutable()&&!PocClientApi.getInstance().isBuddyListMutable()){
			sync_mode = SERVER_MASTER;
		}
		//end
		
		String user="";
		String host="";
		
		try{
			// The session identity is preferred, and the SIP service's local user is the fallback
			// for when waitForSession timed out.
			if (PocClientApi.getInstance()!=null&&PocClientApi.getInstance().getSession() != null){
				logger.debug("Loading Username/Domain from PocClientSession");
				user = PocClientApi.getInstance().getSession().getUsername();
				host = PocClientApi.getInstance().getSession().getDomain();		
			}else{
				logger.debug("Loading Username/Domain from SIP Service");
				user = service.getSipService().getLocalUser().getUri().getUser();
				host = service.getSipService().getLocalUser().getUri().getHost();
			}
			EntryTypeHelper[] entries = PocManager.getInstance().getSharedXdmService().listEntries();
			if(entries.length>100){
				logger.debug("Presence limit (100) reach -> presence disabled");
				mDisablePresence = true;
			}

			//add new users from shared xdm
			for (EntryTypeHelper entry:entries){
				logger.trace("processing:"+entry.getUri());
				// Only a user that already has buddy data is updated in place. A user known
				// without a BuddyUser goes through addUser, which attaches one.
				if (BuddyListManager.getInstance().getUser(entry.getUri()) != null && BuddyListManager.getInstance().getUser(entry.getUri()).getBuddyUser() != null){
					updateLocalUserData(entry, BuddyListManager.getInstance().getUser(entry.getUri()),true);
				}else{
					addUser(entry);
				}
			}
			//end

			//remove old users from local list if not in shared xdm 
			User[] users = (BuddyListManager.getInstance().getBuddyList().getBuddyListUsers().toArray(new User[0]));
			// Keyed by URI, so for duplicate URIs the last entry wins. Hashtable rejects null
			// keys, so an entry with a null URI throws and ends in the error-880 path.
			Hashtable<String,EntryTypeHelper> entriesList= new Hashtable<String, EntryTypeHelper>();
			for (EntryTypeHelper entry:entries){
				entriesList.put(entry.getUri(),entry);
			}
			for (User u:users){
				if(entriesList.containsKey(u.getId())){
					logger.trace("Keep previous Contact: "+u.getId());
				}else{
					// Personal contacts are kept even when XDM no longer lists them.
					if(!u.isPersonalContact()){
						logger.error("Removing previous Contact" + u.getId());				
						removeUser(u);
					}
				}
			}
			//end
			//limit on the number of users; no limit while l <= 0
			int l = -1;
			IUser[] usersBeforeLicensing = (BuddyListManager.getInstance().getBuddyList().getBuddyListUsers().toArray(new IUser[0]));
			int nbrOfUsers = usersBeforeLicensing.length;
			// With l at -1 nothing is ever removed. With l = 50 and 60 users, for example, the
			// first 10 users in array order would be removed.
			int nbrOfUsersTodelete = (l>0)?nbrOfUsers-l:0;
			if(nbrOfUsersTodelete>0){
				for(int i = 0;i<nbrOfUsersTodelete;i++){
					removeUser(usersBeforeLicensing[i]);
				}
			}
			//end
			if (PocClientApi.getInstance().getSession() != null){
				PocClientApi.getInstance().getContacts();
			}
		}catch(Exception e){
			e.printStackTrace();
			PocClientApi.getInstance().getGuiNotifier().notifyError(880, "sip:"+user+"@"+host);
		}
		finally {
				 // The finally block reloads the contacts even after a failure, so the GUI still
				 // gets the local list.
				 PocClientApi.getInstance().getContacts();
		}
		// Presence subscription is queued after every sync attempt, including one that reported
		// error 880.
		ThreadPool.getInstance().doTask(new UpdateUserSettingsTask(true));
	}
	private void addUserInSharedXDM(User u){
		if (!PocClientApi.getInstance().isXDMMutable())return;
		
		logger.debug("Adding user in shared xdm:"+u.getId());
		try {
			//check if parsing can be based on URI
			if(u.getId().endsWith("@")||(UserUri.isTelURI(u.getId())&&u.getId().contains("@")))
				removeUser(u);
			else{
				PocManager.getInstance().getSharedXdmService().addUserToSharedXdm(u);
			}
		} catch (XmlElementNotFoundException e) {
			e.printStackTrace();
		} catch (OmaSharedXdmException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes the user from the local buddy list only, and only while a session exists.
	 */
	private void removeUser(IUser u){
		logger.debug("Removing user from shared xdm:"+u.getId());
		if(PocClientApi.getInstance().getSession() != null){
			BuddyListManager.getInstance().removeBuddyUser(u.getId());
		}
	}
	private void addUser(EntryTypeHelper entry){
		logger.debug("Adding user locally:"+entry.getUri());
		// Without a session this adds nothing and does not touch the shared XDM.
		if(PocClientApi.getInstance().getSession() != null){
			try {
				UserUri uri = null;
				//check uri format before parse
				if(entry.getUri().endsWith("@")||(UserUri.isTelURI(entry.getUri())&&entry.getUri().contains("@")))
				{
					logger.error("error when parsing an URI:"+entry.getUri());
					try {
						logger.error("removing user from Shared xdm as the uri can not be parsed:"+entry.getUri());
						PocManager.getInstance().getSharedXdmService().removeUserFromSharedXdm(entry.getUri());
					} catch (XmlElementNotFoundException e1) {
						e1.printStackTrace();
					} catch (OmaSharedXdmException e1) {
						e1.printStackTrace();
					}
				}else{
					uri = UserUri.parseUri(entry.getUri());
					try {
						// When the XDM is mutable, adding goes through PocClientApi. Otherwise the
						// contact is built and added only to the local buddy list.
						if (PocClientApi.getInstance().isXDMMutable()){
							PocClientApi.getInstance().addUser(uri.isSipURI() ? UserUriTypeType.SIP : UserUriTypeType.TEL,
									uri.getUser(),
									uri.getHost(), 
									entry.getDisplayName(),
									"","","",
									false,false);
						}else{
							UserUriTypeType uriType = uri.isSipURI() ? UserUriTypeType.SIP : UserUriTypeType.TEL;
							String username = uri.getUser();
							String domain = uri.getHost();
							String mnemonic = entry.getDisplayName();
							String firstname = "";
							String lastname = "";		
							String phone = "";
							boolean mute = false;
							UserUri pocuri = null;

							// A SIP URI is built from username and domain, while a TEL URI uses
							// only the username.
							if (uriType == UserUriTypeType.SIP) {
								pocuri = UserUri.createSipUri(username, domain);
							} else if (uriType == UserUriTypeType.TEL) {
								pocuri = UserUri.createTelUri(username);
							}

							assert(pocuri!=null);

							String uri2 = pocuri.getUri();
							logger.trace("addContact" + uri2);
							// Throwing here jumps to the empty catch below, which skips the add
							// but still runs the update that follows it.
							if (BuddyListManager.getInstance().getUser(uri2) != null && BuddyListManager.getInstance().getUser(uri2).getBuddyUser() != null) {
								throw new PocManagerException(
										"User already present");
							}


							BuddyUser buddyUser = new BuddyUser();
							buddyUser.setMute(mute);
							buddyUser.setFirstname(firstname);
							buddyUser.setLastname(lastname);
							buddyUser.setPhone(phone);
							buddyUser.setUserKeyRef(uri2);

							net.ralmevan.pocclientoma.persistence.User persistenceUser = null;
							User user = null;

							/* check if user is already existing */
							if (BuddyListManager.getInstance().getUser(uri2) != null) {
								user = BuddyListManager.getInstance().getUser(uri2);
							}
							// if not do following..
							if (user == null) {
								// first create the persistence.User
								persistenceUser = new net.ralmevan.pocclientoma.persistence.User();
								persistenceUser.setUser(username);
								persistenceUser.setDomain(domain);
								persistenceUser.setMnemonic(mnemonic);
								persistenceUser.setId(uri2);
								persistenceUser.setUriType(uriType);

								user = new User(buddyUser, persistenceUser);

							} else {
								user.setBuddyUser(buddyUser);
							}

							// set talkburst recording
							try {
								// If this throws, setTrackedLocation is skipped, but the user is
								// still added.
								user.setRecordTalkburst(RecordingManager.getInstance().getCurrentRecordByDefault());
								user.setTrackedLocation(false);
							} catch (RecordingException e) {
								e.printStackTrace();
							}

							BuddyListManager.getInstance().addUser(user);
							logger.info("New Contact added: <"+mnemonic+"> "+uri2);
						}


					} catch (PocManagerException e) {

					}
					// Runs even when the add was skipped. If the user is still missing from the
					// buddy list, the update is skipped.
					User addedUser = BuddyListManager.getInstance().getUser(uri.getUri());
					if (addedUser != null)
						updateLocalUserData(entry, addedUser,false);
				}
			} catch (ParseException e) {
				// If parseUri fails, nothing is added or updated for this entry.
				e.printStackTrace();
			}
		}
	}
	
	private void updateLocalUserData(EntryTypeHelper entry, User user,boolean isUserExisting){
		logger.debug("Update local user data:"+entry.getUri());
		// The mnemonic is always overwritten with the XDM display name, and a null display name
		// becomes empty.
		user.setMnemonic(entry.getDisplayName());
		if(user.getDisplayName()==null)
			user.setDisplayName("");
		
		List<String> xmls= entry.getAnyElement(XML_SCHEMA_NAME);
		String xml = null; 
		if (xmls.size() > 0){
			logger.debug("XML extension found for:"+XML_SCHEMA_NAME);
			// Only the first extension element is read, and any further ones are ignored.
			xml = xmls.get(0);
			
			String firstname=null,lastname=null,phone=null;
			if (xml!=null){
				try {
					// Each attribute is taken from the first match. An attribute that is missing,
					// or a parse failure, leaves it null, so the user's current value is kept.
					NodeList firstname_nl = XPathHelper.getInstance().processXPath(xml, "//gnk-bl/@firstname");
					NodeList lastname_nl = XPathHelper.getInstance().processXPath(xml, "//gnk-bl/@lastname");
					NodeList phone_nl = XPathHelper.getInstance().processXPath(xml, "//gnk-bl/@phone");
					if (firstname_nl != null && firstname_nl.item(0) != null)
						firstname = (firstname_nl.item(0).getNodeValue());
					if (lastname_nl != null && lastname_nl.item(0) != null)
						lastname = (lastname_nl.item(0).getNodeValue());
					if (phone_nl!= null && phone_nl.item(0) != null)
						phone = (phone_nl.item(0).getNodeValue());
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				}
			}
			logger.debug("firstname=" +firstname + " lastname="+lastname+ " phone="+phone);
				if (firstname!=null)user.setFirstname(firstname);
				if (lastname!=null)user.setLastname(lastname);
				if (phone!=null)user.setPhoneNumber(phone);
		}else{
			logger.debug("No XML extension found for:"+XML_SCHEMA_NAME);
		}
	}
}
