/*
 * Describes a contact-list group as a buddy. Its int constants cover attachment and mode codes,
 * pager variants and behaviour codes, and its string constants name network group kinds. Its
 * methods expose participants, mode flags and the persistence records behind the group, and change
 * them. Implementations answer in their own way: NetworkGroup fixes most modes and reads its
 * permissions from a list-service document.
 */
package net.ralmevan.pocclientoma.contacts;

import java.util.Vector;

import net.ralmevan.pocclientoma.persistence.BuddyGroup;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;

public interface IGroup extends IBuddy {

	//Group types
	public static final int GROUP_NOT_ATTACHED 			= 0;
	/**
	 * GROUP_ATTACHED and GROUP_NORMAL share the value 2. A switch cannot use both as case labels,
	 * and a stored 2 cannot say which of the two was meant.
	 */
	public static final int GROUP_MUTED 				= 1;
	/**
	 * Same value as GROUP_NORMAL
	 */
	public static final int GROUP_ATTACHED 				= 2;
	/**
	 * Normal group
	 */
	public static final int GROUP_NORMAL 				= 2;
	public static final int GROUP_PRIMARY 				= 3;
	//Pager groups
	public static final int GROUP_PAGER_NOT_ATTACHED    = 10;
	public static final int GROUP_PAGER_MUTED 			= 11;
	public static final int GROUP_PAGER_ATTACHED 		= 12;
	public static final int GROUP_PAGER_PRIMARY 		= 13;
	//Group session orientation
	public static final int GROUP_SESSION_ORIENTED 		= 101;
	//Group standard
	public static final int GROUP_STANDARD 				= 102;
	//Group pager
	public static final int GROUP_PAGER 				= 103;
	//Group silenced
	public static final int GROUP_SILENCED 				= 104;

	//GroupNetwork types
	public static final String GROUP_ADHOC 				= "adhoc";
	/**
	 * Network kinds are strings, kept apart from the int codes, so compare them with equals and
	 * not with ==.
	 */
	public static final String GROUP_ADHOCINSTANT 		= "adhocinstant";
	public static final String GROUP_ADHOCPRO 			= "adhocpro";
	public static final String GROUP_PROVISIONED 		= "provisioned";

	/**
	 * Each element is a Participant, which carries its own presence and its own in-group mnemonic
	 * next to the shared User.
	 */
	public Vector<Participant> getParticipants();

	public boolean getAttached();

	public boolean getSilent();

	public boolean getPrimary();
	
	public boolean getMute();

	public boolean getNormal();

	public boolean isInstantGroup();

	public boolean isSupportGroup();

	public int getGroupBehaviour();

	public int getGroupState();

	public GroupTypeType getType();

	public String getDisplayName();

	public String getGroupName();

	public String getUri();

	public String getMyMnemonic();

	public boolean getAutomaticJoin();

	public boolean getPrivate();

	public void setPresenceActivated(boolean enabled);

	public void addParticipant(User participant, int presence, String mnemonic);

	/**
	 * Incoming and outgoing call counters only grow by one per call to the matching inc method and
	 * return to zero through the matching reset method.
	 */
	public void incNbrOfOutgoingCalls();

	public void incNbrOfIncomingCalls();

	public void resetNbrOfIncomingCalls();

	public void resetNbrOfOutgoingCalls();

	public void setAttached(boolean attached);

	public void setBuddyGroup(BuddyGroup buddyGroup);

	public BuddyGroup getBuddyGroup();

	public net.ralmevan.pocclientoma.persistence.Group getGroup();

	/**
	 * These mode setters take no argument: each call selects one mode. An implementation may
	 * ignore them, as NetworkGroup does with empty bodies.
	 */
	public void setPrimary();

	public void setNormal();

	public void setMute();

	public String getIdWithoutHash();

	public boolean isImported();

	public void setImported(boolean imported);

	public boolean getIsModerator();

	public int getPriority();

	public void setIsModerator(boolean isModerator);

	public void setPriority(int priority);

	public boolean isDisabled();

	public void setDisabled(boolean disabled);

	public boolean isNonLeavable();

	public void setNonLeavable(boolean nonLeavable);

	public int getWeight();

	public void setWeight(int weight);

	public boolean isPublic();

	public void setPublic(boolean isPublic);
}
