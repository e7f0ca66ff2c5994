package net.ralmevan.pocclientoma.contacts;

import java.io.FileNotFoundException;

import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.pocclientoma.persistence.BuddyGroup;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Joins a persisted group record with the optional per-user buddy settings; many getters fall back
 * to null, false or -1 when buddyGroup is null.
 */
public class Group extends AGroup
{
	private boolean                       supportGroup = false;
    private BuddyGroup                    buddyGroup;
    private boolean						  isLocationTracked = false;
    private boolean						  messageReceived = false;
    private boolean                       isDistressUpgraded = false; // for standard distress calls
    private boolean                       isDistressUpgradable = false; // for standard distress calls
    private boolean                        isDedicatedDistress = false; //if current distress group is dedicated (upgraded or non-upgradable
    private String                        onGoingVideoOriginator = null;
    
    /**
     * @param buddyGroup
     * @param _group
     */
    public Group(BuddyGroup buddyGroup, net.ralmevan.pocclientoma.persistence.Group _group)
    {
        this.buddyGroup = buddyGroup;
        this.group = _group;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName()
    {
        if(buddyGroup != null)
        	return this.buddyGroup.getDisplayName();
        else
        	return null;
    }
    
    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName)
    {
        // Needs a buddyGroup; once it is cleared, as on removal from the buddy list, this throws
        // NullPointerException.
        this.buddyGroup.setDisplayName(displayName);
    }

    public String getGroupName()
    {
        return getNameFromUri();
    }
    
    /**
     * @return the Id
     */
@Override
    public String getId()
    {
        return group.getId();
    }
    /**
     * @param id the Id to set
     */
    public void setId(String id)
    {
        this.group.setId(id);
    }
    
    /**
     * @return the mymnemonic
     */
@Override
    public String getMyMnemonic()
    {
    	if(buddyGroup != null)
    		return this.buddyGroup.getMymnemonic();
    	else
    		return null;
    }

    /**
     * @param mymnemonic the mymnemonic to set
     */
    public void setMyMnemonic(String mymnemonic)
    {
        this.buddyGroup.setMymnemonic(mymnemonic);
    }

    /**
     * @return the mute
     */
@Override
    public boolean getMute()
    {
    	if(buddyGroup != null)
    		return this.buddyGroup.getMute();
    	else 
    		return false;
    }
    
    /**
     * Mutes the group
     */
@Override
    public void setMute()
    {
        // Muting and primary exclude each other, so muting also clears primary.
        this.buddyGroup.setMute(true);
        
         //if setMute is set primary should be set off
         buddyGroup.setPrimary(false);
    }
    
    @Override
    public GroupTypeType getType(){
    	boolean isMcptt = false;
		try
		{
			isMcptt = ConfigurationManager.getInstance().getProfile().getPoc().isMcptt();
		}
		catch(ConfigurationException e)
		{
			e.printStackTrace();
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
    	
        // Priority -1 marks a temporary group; its type comes from the MCPTT profile flag instead
        // of the stored type.
        if(getPriority() == -1){
        	if(isMcptt)
        	  return GroupTypeType.PRE_ARRANGED; //for temporary groups
        	else 
        		return GroupTypeType.CHAT;
        }
        else	
    	return group.getType();
    }

	public void setType(GroupTypeType type){
      	group.setType(type);
      }
/**
 * @return the automatic join of a group
 */
@Override
public boolean getAutomaticJoin()
{
	if(buddyGroup != null)
	{
		// Automatic join also needs a positive priority, so temporary groups (-1) and priority 0
		// never auto-join.
		if((buddyGroup.getAutomaticJoin())&&(getPriority() > 0))
			return true;
		else 
			return false;
	}
	else 
		return false;
}

/**
 * @param automatic sets the group to automatic join
 */
public void setAutomaticJoin(boolean automatic)
{
	if(buddyGroup != null)
		buddyGroup.setAutomaticJoin(automatic);
}

/**
 * @return true if private, else false
 */
@Override
public boolean getPrivate()
{
	return group.getPrivate();
}

public void setPrivate(boolean isPrivate)
{
	group.setPrivate(isPrivate);
}

@Override
public boolean getPrimary()
{
	if(buddyGroup != null)
		return buddyGroup.getPrimary();
	else
		return false;
	
}

@Override
public void setPrimary()
{
	if(buddyGroup != null)
	{
		buddyGroup.setPrimary(true);
		//if setPrimary is set mute should be set off
        buddyGroup.setMute(false);
	}
}

public void unsetPrimary(){
	if(buddyGroup != null)
			       buddyGroup.setPrimary(false);
	
}

@Override
public void setNormal()
{
	if(buddyGroup != null)
	{
		buddyGroup.setMute(false);
		buddyGroup.setPrimary(false);
	}
}

@Override
public String getPreferredDisplayName()
{
	// Ad hoc groups that are not local always show the shared temporary group name.
	if(isInstantGroup() && ((getType()!=GroupTypeType.LOCAL))) 
    {
      return BuddyListManager.getInstance().getTemporaryGroupName();
    }
	
	//initialize variable
	String ret = "";
	//check if group is a chat or pre-arranged group
	if((getType()==GroupTypeType.CHAT)||(getType()==GroupTypeType.PRE_ARRANGED))
		ret = getNameFromUri();
	//check if there is a group name
	if(getGroupName() != null)
	{
		ret = "<" + getGroupName() + ">";
	}
	//check if there is buddy name given by user
	if(getDisplayName() != null)
	{
		ret = getDisplayName();
	}
	//check if still no display name, use the Id from the Uri
	if(ret.equals(""))
	{
		ret = "<" + getIdWithoutHash() + ">";
	}
	
	// For a chat URI name "merge.a.b" this gives "(P)a+b" when public and "(F)a+b" otherwise.
	if(getType()==GroupTypeType.CHAT && getNameFromUri().startsWith("merge."))
    {
      if(isPublic())
        ret = getNameFromUri().replace("merge.", "(P)").replaceAll("\\.", "+");
      else
        ret = getNameFromUri().replace("merge.", "(F)").replaceAll("\\.", "+");
    }
    else if(isPublic())
    {
      ret = "(P)" + getNameFromUri();
    }	
	
	return ret;
}

public String getPreferredDisplayNameShort()
{
	return getPreferredDisplayName();
}

@Override
public String getIdWithoutHash()
{
	return group.getUri();
}

@Override
public boolean getNormal()
{
	return ((!getPrimary())&&(!getMute()) );
}

@Override
public boolean getSilent(){
	// 104: silent paging group behaviour
	if(getGroupBehaviour()==104){
		return true;
	}else return false;
}



public void setPagingGroup(boolean paging)
{
	logger.trace("Setting group "+group.getId()+"to pager:"+paging);
	// 103: paging group behaviour, 0: none
	buddyGroup.setGroupBehaviour(paging ? 103 : 0);
}


/**
 * @return the buddyGroup object
 */
@Override
public BuddyGroup getBuddyGroup()
{
	return buddyGroup;
}

/**
 * @return the Group
 */
@Override
public net.ralmevan.pocclientoma.persistence.Group getGroup()
{
	return group;
}

/**
 * @param buddyGroup the buddyGroup to set
 */
@Override
public void setBuddyGroup(BuddyGroup buddyGroup)
{
	this.buddyGroup = buddyGroup;
}

@Override
public boolean isRecordingEnabled()
{
	return group.getRecordTalkbursts();
}

@Override
public void setRecordTalkburst(boolean record)
{
	group.setRecordTalkbursts(record);
}


public void setAutoJoin(boolean autoJoin) 
{
	this.setAutomaticJoin(autoJoin);
}

public boolean getAutoJoin() 
{
	return this.getAutomaticJoin();
}

@Override
public int getGroupBehaviour()
{
	if (buddyGroup!=null){
	return buddyGroup.getGroupBehaviour();
	}
	else return -1;
}

public void setGroupBehaviour(int groupBehaviour){
	if (buddyGroup!=null){
	buddyGroup.setGroupBehaviour(groupBehaviour);
	}
}


// is this group an ad hoc group?
public boolean isInstantGroup()
{
	// Stores CHAT as the type when none is set, so this check can change the persisted group.
	if(this.getType() == null) // a missing type defaults to chat
		this.setType(GroupTypeType.CHAT);
	
	return this.getType().equals(GroupTypeType.AD_HOC);
}

public boolean isSupportGroup(){
	return supportGroup;
}

public void setSupportGroup(boolean supportGroup){
	this.supportGroup=supportGroup;
}

public boolean getRecordTalkbursts(){
	return group.getRecordTalkbursts();
}


public static void setActiveMode(int _activeMode)
{
	activeMode = _activeMode;
}

public static int getActiveMode()
{
	return activeMode;
}

@Override
public int getBuddyType()
{
	return IBuddy.GROUP;
}

public boolean isImported()
{
  if(getBuddyGroup() != null)
    return getBuddyGroup().isForeign();
  else return false;
}

public void setImported(boolean imported)
{
  if(getBuddyGroup() != null)
    getBuddyGroup().setForeign(imported);
}


public void setTrackedLocation(boolean isTracked) {
	isLocationTracked= isTracked;		
}

@Override
public boolean isTrackedLocation() {
	// Always false, whatever setTrackedLocation stored.
	return false;
}

/**
 * IBuddy interface 
 */
public void setMessageReceived(boolean isMesget){
	this.messageReceived=isMesget;
}

public boolean isMessageReceived(){
	return this.messageReceived;
}



public  boolean isDistressUpgradable(){
  return isDistressUpgradable;
}
public  void  setDistressUpgradable(boolean upgraded){
   isDistressUpgradable=upgraded;
}



public  boolean isDistressUpgraded(){
  return isDistressUpgraded;
}
public  void  setDistressUpgraded(boolean upgraded){
   isDistressUpgraded=upgraded;
}

public  boolean isDedicatedDistress(){
  return isDedicatedDistress;
}
public  void  setDedicatedDistress(boolean upgraded){
   isDedicatedDistress=upgraded;
}

/**
 * Sets the originator of an ongoing video in this group (if any).
 * @param originator
 */
public  void    setOngoingVideoOriginator(String originator){
  onGoingVideoOriginator=originator;
}

/**
 * Gets the originator of an ongoing video in this group (if any).
 * @return originator
 */
public String getOngoingVideoOriginator (){
  return onGoingVideoOriginator;
}

private static int activeMode = 3;
private static Logger logger = LogManager.getLogger(Group.class.getName());
}
