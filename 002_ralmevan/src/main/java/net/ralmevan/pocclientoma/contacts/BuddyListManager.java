/*
 * Keeps the contact list of one local user in memory and keeps it in step with the records that
 * PersistenceManager stores. initialize must run first: it loads the LocalUser and builds a
 * BuddyList from it. Both are static, so every caller shares the same state. Lookups scan the
 * BuddyList vectors one entry at a time. The add and remove methods change both the LocalUser
 * records and the BuddyList, then write the file through save(). addUser delays its write by 500
 * ms on a single background thread. getContact builds an unsaved user or PoC group from the URI
 * when the id is unknown.
 */
package net.ralmevan.pocclientoma.contacts;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralmevan.omasdk.omapocxdm.PocGroupsDocument;
import net.ralmevan.pocclientoma.persistence.BuddyGroup;
import net.ralmevan.pocclientoma.persistence.BuddyUser;
import net.ralmevan.pocclientoma.persistence.LocalUser;
import net.ralmevan.pocclientoma.persistence.PersistenceManager;
import net.ralmevan.pocclientoma.persistence.PersistenceManagerException;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;
import net.ralmevan.pocclientoma.recording.RecordingException;
import net.ralmevan.pocclientoma.recording.RecordingManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BuddyListManager
{
	/**
	 * private constructor
	 */
	private BuddyListManager()
	{
	}

	/**
	 * Synchronized on the class, so concurrent first calls still create only one instance; the
	 * list data itself lives in static fields, not in the instance.
	 */
	public static synchronized BuddyListManager getInstance()
	{
		if(singleton == null)
		{
			singleton = new BuddyListManager();
		}
		return singleton;
	}

	/**
	 * Loads only on the first call or when forceLoading is set; later calls without it ignore user
	 * and domain. A reload creates a new BuddyList, so references already returned by getBuddyList
	 * keep pointing at the old list.
	 */
	public static synchronized void initialize(boolean forceLoading, String user, String domain) throws IOException
	{
		if(!initialized || forceLoading)
		{
			logger.debug("BuddyListManager initialized for user:" + user + "@" + domain);
			localUser = PersistenceManager.getInstance().getLocalUser(user, domain);
			buddyList = new BuddyList(localUser);
			initialized = true;
		}
	}

	/**
	 * @param oldUser -
	 *            if null, replace all contents in localUser
	 */
	public boolean swapLocalUser(String oldUser, String oldDomain, String newUser, String newDomain)
	{
		try
		{
			// If either old value is null, the null branch is taken. The method returns false when
			// the old user is not found or when an IO or persistence error occurs; errors are only
			// printed.
			if(oldUser != null && oldDomain != null)
			{
				LocalUser oldLocalUser = PersistenceManager.getInstance().getLocalUser(oldUser, oldDomain);
				if(oldLocalUser != null)
					return PersistenceManager.getInstance().swapLocalUser(oldLocalUser, newUser, newDomain);
				else
					return false;
			}
			else
				return PersistenceManager.getInstance().swapLocalUser(null, newUser, newDomain);
		}
		catch(IOException e)
		{
			 e.printStackTrace();
		}
		catch(PersistenceManagerException e)
		{
			 e.printStackTrace();
		}
		return false;
	}


	public synchronized BuddyList getBuddyList()
	{
		return buddyList;
	}
	public void setTemporaryGroupName(String temporaryGroup){
		this.temporaryGroupName=temporaryGroup;
	}
	
	public String getTemporaryGroupName (){
		return this.temporaryGroupName;
	};
	
	/**
	 * @param userID URI of the contact (ID)
	 * @return user, or null if not found
	 */
	public synchronized User getUser(String userID)
	{
		// Returns null before initialize rather than touching buddyList. The match ignores case,
		// so "sip:Bob@d" finds "sip:bob@d". The cast requires each entry of getAllUsers to be a
		// User.
		if(!initialized)
			return null;
		Vector<IUser> users= buddyList.getAllUsers();
		for(int i=0;i<users.size();i++)
		{
			if(users.elementAt(i).getId().equalsIgnoreCase(userID))
				return (User)users.elementAt(i);
		}
		return null;
	}
	
	public synchronized AGroup getGroup(String groupID)
	{
		logger.debug("Group buddylist: "+groupID);
		if(groupID == null)
			return null;
		// Network groups are checked first, with an exact case-sensitive match on the raw id,
		// before any suffix is stripped.
		NetworkGroup ng=getNetworkGroup(groupID);
		if(ng!=null) return ng;
		
		// Strips media suffixes so "sip:g@d;session=chat" matches a stored "sip:g@d"; the
		// comparison below then ignores case.
		groupID=groupID.replace(";session=chat", "");
		groupID=groupID.replace(";stream=video","");
		if(buddyList != null)
		{	
			Vector<IGroup> groups= buddyList.getGroups();
			for(int i=0;i<groups.size();i++)
			{
				groups.elementAt(i).getId();
				if(groups.elementAt(i).getId().equalsIgnoreCase(groupID))
					return (Group)groups.elementAt(i);
			}
			return null;
		}
		return null;
	}
	
	public synchronized NetworkGroup getNetworkGroup(String groupID)
	{
		logger.debug("NetworkGroup buddylist: "+groupID);
		if(buddyList !=null){	
		    Vector<NetworkGroup> ngroups=buddyList.getNetworkGroups();
		    for(int i=0;i<ngroups.size();i++)
		    {
		    	if(ngroups.elementAt(i).getId().equals(groupID))
		    		return ngroups.elementAt(i);
		    }
		    return null;
		  } else return null;
		
	}
	
	/**
	 * Requires initialize to have run, since buddyList is read directly.
	 */
	public synchronized Vector<IGroup> getAllGroups(){
		return buddyList.getGroups();
	}

	/**
	 * @param contactID uri of the contact (ID)
	 * @return known user or group, otherwise a new user or PoC group built from the uri
	 */
	public IBuddy getContact(String contactID)
	{
		// Resolution order: known user, then known or network group, then a new object built from
		// the URI. The new object is not added to the list or saved.
		if(contactID == null)
			return null;
		User user=getUser(contactID);
		if(user != null)
			return user;
		
		//group handling
		IGroup group = getGroup(contactID);
		if(group != null)
			return group;
		
		String userName = contactID.split("@")[0].replace("sip:", "");
		IBuddy buddy=null;
		
		
		//POC group handling
		Pattern PocPattern = Pattern.compile("(?<=^sip:.{1,99}?@.{1,99}?;poc-group=).*$");
		Matcher myPocMatcher = PocPattern.matcher(contactID);
		if(myPocMatcher.find())
		{
			net.ralmevan.pocclientoma.persistence.Group g 
						= new net.ralmevan.pocclientoma.persistence.Group();
			g.setUri(contactID);                                        
			g.setId(contactID);
			g.setPrivate(false);
			g.setType(GroupTypeType.CHAT);
			g.setPriority(2);      
			g.setAutomaticJoin(false); 
			BuddyGroup buddyGroup = new BuddyGroup();
			buddyGroup.setDisplayName(myPocMatcher.group(0));
			buddy = new Group(buddyGroup, g);
		}
		else
		{
		// For any other URI, the domain is the text after the first @. The SIP uri type is set
		// only when "sip:" appears somewhere in the id, and presence starts at 0.
		net.ralmevan.pocclientoma.persistence.User u 
					= new net.ralmevan.pocclientoma.persistence.User();
		u.setId(contactID);
		// An ID without an @ has no domain part, so the domain is left unset.
		if(contactID.contains("@"))
			u.setDomain(contactID.split("@")[1]);
		u.setUser(userName);
		u.setMnemonic(userName);
		if (contactID.contains("sip:"))
			u.setUriType(UserUriTypeType.SIP);
		
		
		BuddyUser buddyUser = new BuddyUser();
		buddyUser.setDisplayName(userName);
		buddy = new User(buddyUser, u);
		((User)buddy).setPresence(0);
		}
		return buddy;

	}

	public synchronized Group[] getGroups()
	{
		// toArray into a Group[] throws ArrayStoreException if any entry of getGroups is not a
		// Group.
		Group[] groups=new Group[buddyList.getGroups().size()];
		buddyList.getGroups().toArray(groups);
		return groups;
	}

	public synchronized Group[] getBuddyGroups()
	{
		Group[] groups=new Group[buddyList.getBuddyListGroups().size()];
		buddyList.getBuddyListGroups().toArray(groups);
		return groups;
	}

	public synchronized IUser[] getUsers()
	{
		IUser[] users=new IUser[buddyList.getBuddyListUsers().size()];
		buddyList.getBuddyListUsers().toArray(users);
		return users;		
	}
	
	
	/**
	 * Adds a user if it does not exist yet
	 * @param userName
	 * @param contactID
	 * @param domain
	 * @param mnemonic
	 * @return true if the user already exists, false if it was added
	 */
	public synchronized boolean addUserIfInexistant(UserUriTypeType uriType, String contactID, String userName, String domain, String mnemonic)
	{
		// A new record takes the current record-by-default setting, which stays unset if
		// RecordingManager fails. It goes into LocalUser's users and the in-memory list, but gets
		// no BuddyUser entry and is not saved here.
		User us=getUser(contactID);
		if(us != null){
			return true;
		}
		if(us == null)
		{
		net.ralmevan.pocclientoma.persistence.User u 
									= new net.ralmevan.pocclientoma.persistence.User();
		u.setId(contactID);
		u.setDomain(domain);
		u.setUser(userName);
		u.setMnemonic(mnemonic);
		u.setUriType(uriType);
		
		try
		{
			u.setRecordTalkbursts(RecordingManager.getInstance().getCurrentRecordByDefault());
		}
		catch(RecordingException e)
		{
			e.printStackTrace();
		}
		
		if(localUser != null && localUser.getUsers() != null){
			localUser.getUsers().addUser(u);
		}
		if(buddyList != null)
			buddyList.addUser(u);
		}
		return false;
	}
	
	/**
	 * Add a group if inexistant
	 * @param contactID
	 * @param groupType
	 * @param isPrivate
	 * @param priority (Higher numbers means group is more important) -1 is reserved for temporary groups
	 * @return true if group exists already, false if group was added
	 */
	public synchronized boolean addGroupIfInexistant(String contactID, GroupTypeType groupType, boolean isPrivate, int groupBehaviour, int priority)
	{
		logger.trace("addGroupIfInexistant(" + contactID + ")");
		// getGroup strips media suffixes and also matches network groups, so an existing group is
		// found under either form. New groups get no BuddyGroup and are not saved here. For an
		// existing group, only its type is overwritten.
		if(getGroup(contactID) == null)
		{
			logger.trace("adding group:" + contactID);
			net.ralmevan.pocclientoma.persistence.Group g = new net.ralmevan.pocclientoma.persistence.Group();
			g.setUri(contactID);                                        
			g.setId(contactID);
			g.setPrivate(isPrivate);
			g.setType(groupType);
			g.setPriority(priority);      
			try
			{
				g.setRecordTalkbursts(RecordingManager.getInstance().getCurrentRecordByDefault());
			}
			catch(RecordingException e)
			{
				e.printStackTrace();
			}			
			// Unlike addUserIfInexistant, this requires localUser to be non-null.
			localUser.getGroups().addGroup(g);
			buddyList.addGroup(g);
			return false;
		}
		logger.trace("group " + contactID + " is already in the buddy list");
		this.getGroup(contactID).getGroup().setType(groupType);
		//if group is on buddy list, force update group type
		return true;
	}

	/**
	 * @throws PersistenceManagerException 
	 * @throws IOException 
	 */
	public synchronized void save() throws IOException, PersistenceManagerException
	{
		PersistenceManager.getInstance().saveFile();
	}
	
	/**
	 * One worker thread, so delayed saves never overlap one another. saveTask holds the latest
	 * pending save and is shared by all callers.
	 */
	private static ScheduledExecutorService saveExecutor = Executors.newSingleThreadScheduledExecutor();
	private static Future<Void>                      saveTask = null;
	
	/**
	 * Covers three cases. An unknown user is added to the user records, the buddy-list records and
	 * the in-memory list. A known user not yet on the buddy list gets only the buddy-list entries.
	 * A user already on the list returns at once without saving.
	 */
	public synchronized void addUser(User user)
	{
		if(getUser(user.getId()) == null)
		{
			localUser.getUsers().addUser(user.getUser());
			localUser.getBuddyList().addBuddyUser(user.getBuddyUser());
			buddyList.addUser(user);
		}
		else if(getBuddyList().getBuddyListUsers().indexOf(getUser(user.getId())) == -1)
		{
			localUser.getBuddyList().addBuddyUser(user.getBuddyUser());
			buddyList.addUser(user);
		}else{
		return;
		}
		
		// Each add cancels a pending save and schedules a new one 500 ms later, so adds less than
		// 500 ms apart lead to a single save. cancel(true) interrupts a save that is already
		// running.
		if(saveTask != null && !saveTask.isDone())
			saveTask.cancel(true);
		
		saveTask = saveExecutor.schedule(new Callable<Void>() {
			public Void call() throws Exception {
				try {
					logger.error("Saving delayed");
					// Runs on the executor thread; save() is synchronized on this singleton, so it
					// waits for any manager call in progress.
					save();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (PersistenceManagerException e) {
					e.printStackTrace();
				}
				return null;
			} }, 500, TimeUnit.MILLISECONDS);	
	}

	/**
	 * Same three cases as addUser, but the save runs at once on the caller's thread and nothing is
	 * saved when the group is already listed.
	 */
	public synchronized void addGroup(Group group)
	{
		if(getGroup(group.getId()) == null)
		{
			localUser.getGroups().addGroup(group.getGroup());
			localUser.getBuddyList().addBuddyGroup(group.getBuddyGroup());
			buddyList.addGroup(group);
			try
			{
				save();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			catch(PersistenceManagerException e)
			{
				e.printStackTrace();
			}
		}
		else if(getBuddyList().getBuddyListGroups().indexOf(getGroup(group.getId())) == -1)
		{
			localUser.getBuddyList().addBuddyGroup(group.getBuddyGroup());
			buddyList.addGroup(group);
			try
			{
				save();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			catch(PersistenceManagerException e)
			{
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Removes the buddyUser with the given Id
	 * @param userId
	 */
	public synchronized void removeBuddyUser(String userId)
	{
		// The id must resolve to a user. Only the buddy-list entry goes away; the user record
		// stays in LocalUser's users, with its BuddyUser and mnemonic cleared.
		User user = getUser(userId);
		localUser.getBuddyList().removeBuddyUser(user.getBuddyUser());
		buddyList.users.remove(user);
		user.setBuddyUser(null);
		user.setMnemonic(null);
		try
		{
			save();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		catch(PersistenceManagerException e)
		{
			e.printStackTrace();
		}
	}

	public synchronized void removeBuddyGroup(String Uri)
	{
		// Anything that is not a Group, including null for an unknown URI, is ignored and nothing
		// is saved.
		IGroup g = getGroup(Uri);
		if (g instanceof Group) {
			Group group = (Group)g;
			localUser.getBuddyList().removeBuddyGroup(group.getBuddyGroup());
			buddyList.groups.remove(group);
			group.setBuddyGroup(null);
			try
			{
				save();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			catch(PersistenceManagerException e)
			{
				e.printStackTrace();
			}
		}
	}

	public boolean isAnonymous(String user)
	{
		// Exact, case-sensitive comparison; a null argument throws NullPointerException.
		return user.equals("user@anonymous.pocclient");
	}

	public static boolean isInitialized()
	{
		return initialized;

	}

	private static BuddyList buddyList;
	private static LocalUser localUser;
	private static BuddyListManager singleton = null;
	private static boolean initialized = false;
	private static Logger logger = LogManager.getLogger(BuddyListManager.class.getName());
	
	//temporary group name
	private String temporaryGroupName="Temporary Group";
	
	private String dedicatedGroupName=null;

	
	/**
	 * Gets all Buddies from Buddy List which have the given MSISDN
	 * @param msisdn - phone number to look for
	 * @return Vector of users
	 */
	public Vector<User> getBuddyListUsersByMSISDN(String msisdn)
	{
		// Not synchronized. Matching uses exact string equality on the phone number, so each buddy
		// needs a non-null phone number.
		Vector<User> buddyUsers = getBuddyList().getBuddyListUsers();
		Vector<User> result = new Vector<User>();
		Iterator<User> iter = buddyUsers.iterator();
		User bu;
		while(iter.hasNext())
		{
			bu = iter.next();
			if(bu.getPhoneNumber().equals(msisdn))
				result.add(bu);
		}
		return result;
	}
	
	public synchronized NetworkGroup addNetworkGroup (PocGroupsDocument pocDoc, String xml, int groupBehaviour, int priority){
		logger.trace("adding new network group:"+xml);
		// Uses only the first list-service entry: invite-members gives PRE_ARRANGED, otherwise
		// CHAT, and the group is never private. The group found again below is the one that call
		// created or retyped.
		this.addGroupIfInexistant(pocDoc.getListService()[0].getUri(),
				 pocDoc.getListService()[0].getInviteMembers()?GroupTypeType.PRE_ARRANGED:GroupTypeType.CHAT, 
						          false, groupBehaviour, priority);
		
		NetworkGroup ng=new NetworkGroup(this.getGroup(pocDoc.getListService()[0].getUri()).getGroup(),pocDoc,xml);
		buddyList.addNetworkGroup(ng);
		return ng;
	}
	
	public synchronized void removeNetworkGroup (String uri){
		logger.trace("removing network group:"+uri);
		// An unknown uri passes null to remove, which leaves the list unchanged unless it holds a
		// null entry.
		buddyList.getNetworkGroups().remove(getNetworkGroup(uri));
	}

	
	public String getDedicatedGroupName(){
		return dedicatedGroupName;
	}
	
	public void setDedicatedGroupName(String dedGroupName){
		dedicatedGroupName=dedGroupName;
	}
	
	public static final int MODE_ADD = 0;
	public static final int MODE_LOAD = 1;
}
