/*
 * A group read from a network list-service document, with a persistence Group beside it. Identity,
 * names, domain and permissions all come from the first list-service entry of the document. The
 * persistence group holds local settings such as recording and automatic join. Mode setters do
 * nothing and mode getters return fixed answers, so the group always reports itself as normal.
 * Detaching it marks every participant offline.
 */
package net.ralmevan.pocclientoma.contacts;

import java.util.ArrayList;

import net.ralmevan.omasdk.omapocxdm.PocGroupsDocument;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;

import org.renreno.poc.listservice.RuleType;
import org.renreno.poc.listservice.RulesetType;

public class NetworkGroup extends AGroup {

	/**
	 * Source of URI, display name, invite flag and rule set. Most getters check it for null and
	 * return null or false without it; getPreferredDisplayName and the moderator methods do not.
	 */
	private PocGroupsDocument pocGroupDocument;
	private String pocGroupDocumentName;
	
	/**
	 * The persistence group goes into the group field inherited from AGroup. Recording and
	 * automatic join read that field.
	 */
	public NetworkGroup(net.ralmevan.pocclientoma.persistence.Group grp, PocGroupsDocument document, String docName) {
		pocGroupDocument = document;
		pocGroupDocumentName = docName;
		group = grp;
	}

	@Override
	public int getBuddyType() {
		// Buddy type codes: User returns 0, this group 1 and Participant 2.
		return 1;
	}

	@Override
	public String getId() {
		// The ID is the URI of the first list-service entry, the same value that getIdWithoutHash
		// returns here.
		if (pocGroupDocument !=null)
			return pocGroupDocument.getListService()[0].getUri();
		
		return null;
	}

	@Override
	public String getPreferredDisplayName() {
		// A display name that is non-empty wins. Otherwise the group name is wrapped in angle
		// brackets, so with no display name and a group name of team the result is <team>.
		if (pocGroupDocument.getListService()[0].getDisplayName() != null && 
				pocGroupDocument. getListService()[0].getDisplayName().getStringValue().length() > 0)
				return pocGroupDocument.getListService()[0].getDisplayName().getStringValue();
		return "<"+getGroupName()+">";
	}
	
	@Override
	public String getPreferredDisplayNameShort() {
		return getPreferredDisplayName();
	}

	public PocGroupsDocument getPocGroupDocument() {
		return pocGroupDocument;
	}

	public void setPocGroupDocument(PocGroupsDocument pocGroupDocument) {
		this.pocGroupDocument = pocGroupDocument;
	}

	public String getPocGroupDocumentName() {
		return pocGroupDocumentName;
	}

	@Override
	public String getDisplayName() {
		// With a document this falls back to the group name only when the display name element is absent.
		if (pocGroupDocument != null && pocGroupDocument.getListService()[0].getDisplayName() != null)
			return pocGroupDocument.getListService()[0].getDisplayName().getStringValue();
		
		// With no document, getGroupName also returns null, so this returns null.
		return getGroupName();
	}

	public String getDomain() {
		if (pocGroupDocument != null) {
			String uri = pocGroupDocument.getListService()[0].getUri();
			// Keeps everything after the first '@', so sip:team@host gives host. With no '@',
			// indexOf returns -1, the start becomes 0 and the whole URI comes back.
			uri = uri.substring(uri.indexOf('@') + 1);
			return uri;
		} else
			return null;
	}
	
	@Override
	public int getGroupBehaviour() {
		// Fixed at GROUP_NORMAL, which agrees with getNormal returning true.
		return IGroup.GROUP_NORMAL;
	}

	@Override
	public String getGroupName() {
		if (pocGroupDocument != null)
			return getNameFromUri();
		else
			return null;
	}
	@Override
	public GroupTypeType getType() {
		// PRE_ARRANGED when members may invite; otherwise CHAT. With no document getAllowInvite is
		// false, so the type is CHAT.
		if (getAllowInvite())
			return GroupTypeType.PRE_ARRANGED;
		return GroupTypeType.CHAT;
	}
	@Override
	public String getIdWithoutHash() {
		if (pocGroupDocument != null) {
			return pocGroupDocument.getListService()[0].getUri();
		} else
			return null;
	}
	
	/**
	 * Left empty, so getMute, getNormal and getPrimary keep their fixed answers whatever the
	 * caller selects.
	 */
	@Override
	public void setMute() {
	}
	
	@Override
	public void setNormal() {
	}
	
	@Override
	public void setPrimary() {
	}
	
	public void setVisible(boolean selected) {

	}
	

	//---------------- PocGroup permissions -------------------
	
	public boolean getAllowInvite() {
		// Reads the invite-members flag of the first list-service entry. Returns false without a
		// document.
		if (pocGroupDocument != null && pocGroupDocument.getListService()[0] != null)
			return pocGroupDocument.getListService()[0].getInviteMembers();

		return false;
	}

	/* CPM
	 * Actions: allow-conference-state
	 *  */

	public boolean getAllowConferencing() {
        // Walks the rules in order. The first rule whose actions set allow-conference-state
        // decides the result, and rules without actions or without that element are skipped. With
        // rules [no actions, false, true] the answer is false, taken from the second rule. If no
        // rule matches, the result is false.
        if (pocGroupDocument != null && pocGroupDocument.getListService()[0] != null && pocGroupDocument.getListService()[0].getRuleset()!= null){
            RulesetType ruleSetType		= pocGroupDocument.getListService()[0].getRuleset();
            RuleType[] rules			= ruleSetType.getRuleArray();
    		for (int i=0; i<rules.length;i++){ 
    			if (rules[i].getActions()!=null){
    				if(rules[i].getActions().isSetAllowConferenceState())
    					return rules[i].getActions().getAllowConferenceState();
    			}
    		}
        }
        return false;
	}
	
	/* CPM
	 * Actions:allow-initiate-conference - Group members can initiate group session
	 */

	public boolean getMembersInitiateSession() {
        // Same first-match scan, over the allow-initiate-conference element.
        if (pocGroupDocument != null && pocGroupDocument.getListService()[0] != null && pocGroupDocument.getListService()[0].getRuleset()!= null){
            RulesetType ruleSetType		= pocGroupDocument.getListService()[0].getRuleset();
            RuleType[] rules			= ruleSetType.getRuleArray();
    		for (int i=0; i<rules.length;i++){ 
    			if (rules[i].getActions()!=null){
    				if(rules[i].getActions().isSetAllowInitiateConference())
    					return rules[i].getActions().getAllowInitiateConference();
    			}
    		}	
        }
        
        return false;
		
	}
	
	/* CPM
	 * applies to joining participants, 
	 * determines if participants can join late
	 */
	public boolean getAllowLateJoinRejoin() {
        // Same first-match scan, but over allow-invite-users-dynamically, the element used to
        // answer late join and rejoin.
        if (pocGroupDocument != null && pocGroupDocument.getListService()[0] != null && pocGroupDocument.getListService()[0].getRuleset()!= null){
            RulesetType ruleSetType		= pocGroupDocument.getListService()[0].getRuleset();
            RuleType[] rules			= ruleSetType.getRuleArray();
    		for (int i=0; i<rules.length;i++){ 
    			if (rules[i].getActions()!=null){
    				if(rules[i].getActions().isSetAllowInviteUsersDynamically())
    					return rules[i].getActions().getAllowInviteUsersDynamically();
    			}
    		}	
        }
        return false;
	}
	
	/* CPM
	 * determines the grp access
	 */
	public boolean getGroupAccessOpen() {
        // Same first-match scan, over the join-handling element, read as a boolean.
        if (pocGroupDocument != null && pocGroupDocument.getListService()[0] != null && pocGroupDocument.getListService()[0].getRuleset()!= null){
            RulesetType ruleSetType		= pocGroupDocument.getListService()[0].getRuleset();
            RuleType[] rules			= ruleSetType.getRuleArray();
    		for (int i=0; i<rules.length;i++){ 
    			if (rules[i].getActions()!=null){
    				if(rules[i].getActions().isSetJoinHandling())
    					return rules[i].getActions().getJoinHandling();
    			}
    		}	
        }
        return false;
	}
	
	/* CPM
	 * determines if participant identity can be hidden in groupchat
	 */
	public boolean getAllowAnonymousAccess() {
        // Same first-match scan, over the allow-anonymity element. getPrivate returns this value.
        if (pocGroupDocument != null && pocGroupDocument.getListService()[0] != null && pocGroupDocument.getListService()[0].getRuleset()!= null){
            RulesetType ruleSetType		= pocGroupDocument.getListService()[0].getRuleset();
            RuleType[] rules			= ruleSetType.getRuleArray();
    		for (int i=0; i<rules.length;i++){ 
    			if (rules[i].getActions()!=null){
    				if(rules[i].getActions().isSetAllowAnonymity())
    					return rules[i].getActions().getAllowAnonymity();
    			}
    		}	
        }
        
        return false;
	}
    
	//---------------- PocGroup permissions -------------------

	@Override
	public boolean getMute() {
		return false;
	}

	@Override
	public String getMyMnemonic() {
		return null;
	}

	@Override
	public boolean getNormal() {
		return true;
	}

	@Override
	public boolean getPrimary() {
		return false;
	}

	@Override
	public boolean getSilent() {
		return false;
	}
	
	
	@Override
	public void setAttached(boolean attached) {
		// Stores the flag in the inherited attached field. Only detaching touches participants,
		// setting each one's own presence to offline; attaching leaves presence as it was.
		this.attached = attached;
		if (!attached) {
			int numParts = getParticipants().size();
			for (int i=0; i<numParts; i++) {
				((Participant) getParticipants().elementAt(i)).setPresence(IUser.PRESENCE_OFFLINE);
			}
		}
	}

	@Override
	public boolean isRecordingEnabled() {
		// Recording lives in the persistence group, not in the document.
		return group.isRecordTalkbursts();
	}
	
	@Override
	public void setRecordTalkburst(boolean record) {
		if (group != null)
			group.setRecordTalkbursts(record);
		
	}
	
	@Override
	public boolean getAutomaticJoin() {
		// Automatic join needs both the stored flag and a priority above 0. A flag of true with
		// priority 0 gives false.
		if ((group.getAutomaticJoin()) &&
			(group.getPriority() > 0)
			)
			return true;

		return false;
	}

	public void setAutomaticJoin(boolean autojoin) {
		// Writes only the flag, so the getter stays false while the priority is 0 or less.
		group.setAutomaticJoin(autojoin);
	}

	@Override
	public boolean getPrivate() {
		return getAllowAnonymousAccess();
	}

	@Override
    public boolean isImported() {
		return false;
	}

	@Override
	public void setImported(boolean imported) {

	}
	

	public boolean isMyselfModerator() {
		// Asks the document whether the session's complete local URI appears among its moderators.
		return pocGroupDocument.isModerator(PocClientApi.getInstance().getSession().getCompleteLocalUri());
	}


	public ArrayList<String> getModeratorsList() {
		return pocGroupDocument.getModeratorsList();
	}

	/**
	 * Tracking and message flags are not kept for network groups: the setters are empty and the
	 * getters always return false.
	 */
	@Override
	public void setTrackedLocation(boolean isTracked) {
		
	}

	@Override
	public boolean isTrackedLocation() {
		
		return false;
	}

	@Override
	public void setMessageReceived(boolean isMesget) {
	
	
	}

	@Override
	public boolean isMessageReceived() {
	
		return false;
	}
}
