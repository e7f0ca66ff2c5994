/*
 * Abstract base for group objects that pairs a stored group record, kept in the protected group
 * field, with runtime state: the participant list, attach and presence flags, call and
 * emergency-alert counters, and a focus flag. Stored settings such as moderator, priority,
 * disabled, leavable, weight and public are read and written through that record, with fixed
 * fallbacks when it is null. The participant list is emptied when presence is turned off, or when
 * the group is detached and its URI is not a local-group URI. getGroupState folds the attached,
 * primary, mute and silent flags into one integer code, and getNameFromUri builds a name from a
 * URI template chosen by group type.
 */
package net.ralmevan.pocclientoma.contacts;

import java.io.FileNotFoundException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Vector;

import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.omapoc.uri.PocGroupUri;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.persistence.BuddyGroup;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;

public abstract class AGroup implements IGroup {

    /**
     * Participants are matched by object identity in getParticipant, so callers must pass the same
     * User instances that were added.
     */
    private Vector<Participant> participants = new Vector<Participant>();
    protected boolean attached;
    private boolean presenceActivated = false;
    private int nbrOfIncomingCalls = 0;
    private int nbrOfOutgoingCalls = 0;
    /**
     * This class never assigns it; it must be set before setAttached(false) or getUri, which read
     * it without a null check.
     */
    protected net.ralmevan.pocclientoma.persistence.Group group;
    /**
     * add appends even if the originator is already present, and remove drops only the first equal
     * entry.
     */
    private ArrayList<String> emergencyAlertOriginators = new ArrayList<String>();
    /**
     * Counted separately from emergencyAlertOriginators; only the inc, dec and set methods change
     * it, so it need not equal that list's size.
     */
    private int nbrofEmergencyAlerts = 0;
    protected boolean isReJoinedVideo = false;

    public boolean isReJoinedVideo() {
        return this.isReJoinedVideo;
    }

    public void setReJoinedVideo(boolean isReJoinedVideo) {
        this.isReJoinedVideo = isReJoinedVideo;
    }

    public ArrayList<String> getEmergencyAlertOriginators() {
        // Returns the live list, so changes made by the caller are seen by this group.
        return this.emergencyAlertOriginators;
    }

    public void setEmergencyAlertOriginator(String emergencyAlertOriginator) {
        this.emergencyAlertOriginators.add(emergencyAlertOriginator);
    }

    public void removeEmergencyAlertOriginator(
            String emergencyAlertOriginator) {
        this.emergencyAlertOriginators.remove(emergencyAlertOriginator);
    }

    public int getNbrofEmergencyAlerts() {
        return this.nbrofEmergencyAlerts;
    }

    public void setNbrofEmergencyAlerts(int nbrofEmergencyAlerts) {
        this.nbrofEmergencyAlerts = nbrofEmergencyAlerts;
    }

    public void incNbrOfEmergencyAlerts() {
        this.nbrofEmergencyAlerts++;
    }

    public void decNbrOfEmergencyAlerts() {
        this.nbrofEmergencyAlerts--;
    }

    private boolean isFocussed = false;

    public void setIsFocussed(boolean focus) {
        this.isFocussed = focus;
    }

    public boolean getIsFocussed() {
        return this.isFocussed;
    }

    /**
     * If the user is already a participant, only the presence is updated and the existing mnemonic
     * is kept. For example, adding the same user twice with presences 1 and then 2 leaves one
     * entry with presence 2 and the first mnemonic.
     */
    public void addParticipant(User user, int presence, String mnemonic) {
        Participant participant = this.getParticipant(user);
        if (participant == null) {
            participant = new Participant();
            participant.setUser(user);
            participant.setUserMnemonicInGroup(mnemonic);
            participant.setPresence(presence);
            this.participants.add(participant);
        }
        participant.setPresence(presence);
    }

    public Participant getParticipant(IUser user) {
        // Linear scan using ==, not equals; returns the first match or null when the list is empty
        // or holds no such instance.
        for (int i = 0; i < this.participants.size(); i++)
            if (participants.elementAt(i).getUser() == user) {
                return participants.elementAt(i);
            }
        return null;
    }

    public Vector<Participant> getParticipants() {
        return participants;
    }

    public void setParticipants(Vector<Participant> lnkUser) {
        // Replaces the vector reference, so this group and the caller share the same vector
        // afterwards.
        this.participants = lnkUser;
    }

    public boolean getAttached() {
        return attached;
    }

    /**
     * Defaults for groups with no buddy-list entry; subclasses can override these, and
     * setBuddyGroup.
     */
    public BuddyGroup getBuddyGroup() {
        return null;
    }

    public boolean isInstantGroup() {
        return false;
    }

    public boolean isSupportGroup() {
        return false;
    }

    public int getNbrOfIncomingCalls() {
        return nbrOfIncomingCalls;
    }

    public int getNbrOfOutgoingCalls() {
        return nbrOfOutgoingCalls;
    }

    public void incNbrOfIncomingCalls() {
        this.nbrOfIncomingCalls++;
    }

    public void resetNbrOfIncomingCalls() {
        this.nbrOfIncomingCalls = 0;
    }

    public void incNbrOfOutgoingCalls() {
        this.nbrOfOutgoingCalls++;
    }

    public void resetNbrOfOutgoingCalls() {
        this.nbrOfOutgoingCalls = 0;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
        // With attached true the condition short-circuits and group is not read; on detach, groups
        // whose URI starts with "sip:_local_group_" keep their participants.
        if (!attached && !group.getUri().startsWith("sip:_local_group_"))
            participants.removeAllElements();
    }

    public void setBuddyGroup(BuddyGroup bg) {
    }

    public boolean isPresenceActivated() {
        return presenceActivated;
    }

    public void setPresenceActivated(boolean presenceActivated) {
        this.presenceActivated = presenceActivated;
        // Unlike setAttached, this clears the list for every group, local ones included.
        if (!presenceActivated)
            participants.removeAllElements();
    }

    public int getGroupState() {
        // group behaviour 103 reports its own range of state codes
        if (this.getGroupBehaviour() == 103) {
            // Checks run in a fixed order, so an unattached group reports the detached code even
            // if it is also primary or muted. For example, an attached, non-primary, muted group
            // gives 11 in this branch and 1 in the other.
            if (!this.getAttached())
                return 10;
            if (this.getPrimary())
                return 13;
            if (this.getMute())
                return 11;
            return 12;
        } else {
            if (!this.getAttached())
                return 0;
            if (this.getPrimary())
                return 3;
            if (this.getMute())
                return 1;
            // Only the non-103 branch checks getSilent; an attached, non-primary, unmuted,
            // non-silent group falls through to 2.
            if (this.getSilent())
                return 104;
        }
        return 2;
    }

    public net.ralmevan.pocclientoma.persistence.Group getGroup() {
        return this.group;
    }

    public String getUri() {
        return this.group.getUri();
    }

    /**
     * Three outcomes: the parsed name, null for LOCAL groups, or "" when any of the three caught
     * exceptions occurs.
     */
    protected String getNameFromUri() {
        String template = null;
        try {
            if (this.getType() == GroupTypeType.CHAT)
                template = PocClientApi.getInstance().getConfiguration().getXdm()
                        .getChatGroupUriTemplate();
            else if (this.getType() == GroupTypeType.PRE_ARRANGED)
                template = PocClientApi.getInstance().getConfiguration().getXdm()
                        .getPreArrangedGroupUriTemplate();
            else if (this.getType() == GroupTypeType.LOCAL)
                return null;
            // Passes the template, the "<id>" placeholder and this group's id to the parser.
            return PocGroupUri.parseUriTemplate(template, "<id>", this.getId());
        } catch (ConfigurationException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            System.err
                    .println("Cannot open file while parsing group template "
                            + e);
        } catch (ParseException e) {
            e.printStackTrace();
            System.err.println("Cannot parse group URI " + this.getId()
                    + " with template " + template + ":" + e);
        }
        return "";
    }

    /**
     * @return the isModerator
     */
    public boolean getIsModerator() {
        // The delegating accessors below fall back to false, priority 2 or weight 0 when there is
        // no stored record, and the matching setters then do nothing.
        if (this.getGroup() != null)
            return this.getGroup().getIsModerator();
        return false;
    }

    public int getPriority() {
        if (this.getGroup() != null)
            return this.getGroup().getPriority();
        else
            return 2;
    }

    public void setIsModerator(boolean isModerator) {
        if (this.getGroup() != null)
            this.getGroup().setIsModerator(isModerator);
    }

    public void setPriority(int priority) {
        if (this.getGroup() != null)
            this.getGroup().setPriority(priority);
    }

    public boolean isDisabled() {
        if (this.getGroup() != null)
            return this.getGroup().isDisabled();
        return false;
    }

    public void setDisabled(boolean disabled) {
        if (this.getGroup() != null)
            this.getGroup().setDisabled(disabled);
    }

    public boolean isNonLeavable() {
        if (this.getGroup() != null)
            return this.getGroup().isNonLeavable();
        return false;
    }

    public void setNonLeavable(boolean nonLeavable) {
        if (this.getGroup() != null)
            this.getGroup().setNonLeavable(nonLeavable);
    }

    public int getWeight() {
        if (this.getGroup() != null)
            return this.getGroup().getWeight();
        return 0;
    }

    public void setWeight(int weight) {
        if (this.getGroup() != null)
            this.getGroup().setWeight(weight);
    }

    public boolean isPublic() {
        if (this.getGroup() != null)
            return this.getGroup().isPublic();
        return false;
    }

    public void setPublic(boolean isPublic) {
        if (this.getGroup() != null)
            this.getGroup().setPublic(isPublic);
    }

}
