/*
 * Builds an in-memory view of the current user's contacts from a LocalUser record. Buddy-list
 * entries are matched by id to stored user and group records. Local groups also get participant
 * lists built from their stored participants. Two tiers are kept: users and groups hold only
 * buddy-list entries, while allUsers and allGroups also hold every stored record the buddy list
 * does not reference. getGroups and getAllUsers return copies with the instant group or the
 * anonymous user appended, while the other getters return the live vectors.
 */
package net.ralmevan.pocclientoma.contacts;

import java.util.Hashtable;
import java.util.Vector;

import net.ralmevan.pocclientoma.persistence.BuddyGroup;
import net.ralmevan.pocclientoma.persistence.BuddyUser;
import net.ralmevan.pocclientoma.persistence.LocalUser;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;

/**
 * BuddyList - represents entire BuddyList of current user
 * <p>
 * Buddy List is small view of user and groups database as a reflection of user
 * Buddy List list - vectors of Users and Groups.
 * </p>
 * <li>BuddyList can be initialized from LocalUser record.
 * </li>
 *
 */
public class BuddyList {
    public static final String USER_ANONYMOUS = "user@anonymous.pocclient";
    /**
     * Built once at class load with id USER_ANONYMOUS, mnemonic " " and no buddy-list entry.
     */
    public static final User anonymousUser;

    static {
        net.ralmevan.pocclientoma.persistence.User persistentUser = new net.ralmevan.pocclientoma.persistence.User();
        persistentUser.setId(USER_ANONYMOUS);
        persistentUser.setMnemonic(" ");
        anonymousUser = new User(null, persistentUser);
    }

    Vector<Group> groups = new Vector<Group>();
    Vector<Group> allGroups = new Vector<Group>();
    IGroup instantGroup = null;
    Vector<NetworkGroup> networkGroup = new Vector<NetworkGroup>();
    Vector<User> users = new Vector<User>(); //users in buddy list
    Vector<IUser> allUsers = new Vector<IUser>();

    /**
     * Initialize buddy list from user data
     *
     * @param userData
     */
    public BuddyList(LocalUser userData) {
        //local groups has included in buddy list
        BuddyUser[] buddyUsers = userData.getBuddyList().getBuddyUser();
        // Records which stored users and groups the buddy list references, so the loops at the end
        // can add only the unreferenced ones.
        Hashtable<String, net.ralmevan.pocclientoma.persistence.User> usersKey = new Hashtable<String, net.ralmevan.pocclientoma.persistence.User>();
        Hashtable<String, net.ralmevan.pocclientoma.persistence.Group> groupsKey = new Hashtable<String, net.ralmevan.pocclientoma.persistence.Group>();

        for (int i = 0; i < buddyUsers.length; i++) {

            String id = buddyUsers[i].getUserKeyRef();

            net.ralmevan.pocclientoma.persistence.User u = null;
            // Linear search by id; if nothing matches, u stays null and the User is built without
            // a stored record.
            for (int x = 0; x < userData.getUsers().getUserCount(); x++) {
                if (userData.getUsers().getUser(x).getId().equals(id)) {
                    u = userData.getUsers().getUser(x);
                    usersKey.put(id, u);
                    break;
                }
            }

            User us = new User(buddyUsers[i], u);

            users.add(us);
            allUsers.add(us);
        }


        // now initialize the list of Groups
        BuddyGroup[] buddyGroups = userData.getBuddyList().getBuddyGroup();

        for (int i = 0; i < buddyGroups.length; i++) {
            String id = buddyGroups[i]
                    .getGroupKeyRef();

            net.ralmevan.pocclientoma.persistence.Group persistenceGroup = null;
            for (int x = 0; x < userData.getGroups().getGroupCount(); x++) {
                if (userData.getGroups().getGroup(x).getId().equals(id)) {
                    persistenceGroup = userData.getGroups().getGroup(x);
                    groupsKey.put(id, persistenceGroup);
                    break;
                }
            }
            // Each group key reference is expected to match a stored group, since getType is
            // called on the result just below.
            assert (persistenceGroup != null);

            Group group = new Group(buddyGroups[i], persistenceGroup);

            if (persistenceGroup.getType() == GroupTypeType.LOCAL) {

                // Rebuilt for each local group, keyed by user id; a later record with a duplicate
                // id overwrites an earlier one.
                Hashtable<String, net.ralmevan.pocclientoma.persistence.User> allUserKeys = new Hashtable<String, net.ralmevan.pocclientoma.persistence.User>();
                for (net.ralmevan.pocclientoma.persistence.User u : userData.getUsers().getUser()) {
                    allUserKeys.put(u.getId(), u);
                }

                Vector<Participant> participants = new Vector<Participant>();
                if (persistenceGroup.getParticipants() != null) {
                    for (int j = 0; j < persistenceGroup.getParticipants().getParticipantCount(); j++) {

                        // Prefers the User instance already in the buddy list so the participant
                        // shares it, which matters because AGroup.getParticipant matches by
                        // identity.
                        User[] allUs = users.toArray(new User[]{});
                        User user = null;
                        boolean userFound = false;
                        for (User u : allUs)
                            if (u.getId().equals(persistenceGroup.getParticipants().getParticipant(j).getUserId())) {
                                userFound = true;
                                user = u;
                                break;
                            }
                        // Otherwise a new User without a buddy entry is made; if the id is not
                        // among the stored users either, its stored record is null.
                        if (!userFound) {
                            net.ralmevan.pocclientoma.persistence.User u = allUserKeys.get(persistenceGroup.getParticipants().getParticipant(j).getUserId());
                            user = new User(null, u);
                        }

                        Participant p = new Participant();
                        p.setPresence(1);
                        assert (user != null);
                        p.setUser(user);
                        p.setUserMnemonicInGroup(user.getPreferredDisplayNameShort());
                        p.setRecordTalkburst(user.getRecordTalkbursts());
                        participants.add(p);
                    }

                    // Setting both flags to true clears nothing, and the built vector then
                    // replaces the group's participant list. A local group without a stored
                    // participants element keeps its default flags and an empty list.
                    group.setAttached(true);
                    group.setPresenceActivated(true);
                    group.setParticipants(participants);
                }
            }
            this.groups.add(group);
            this.allGroups.add(group);
        }
        // Stored users not referenced by the buddy list go only into allUsers, through the record
        // overload of addUser.
        for (int x = 0; x < userData.getUsers().getUserCount(); x++)
            if (usersKey.get(userData.getUsers().getUser(x).getId()) == null)
                this.addUser(userData.getUsers().getUser(x));

        // Likewise, unreferenced stored groups are wrapped without a buddy entry and added to
        // allGroups only.
        for (int x = 0; x < userData.getGroups().getGroupCount(); x++)
            if (groupsKey.get(userData.getGroups().getGroup(x).getId()) == null)
                this.allGroups.add(new Group(null, userData.getGroups()
                        .getGroup(x)));

        this.restoreGroupsState(buddyGroups);
    }

    private void restoreGroupsState(BuddyGroup[] buddyGroups) {
    }



    /**
     * add a new user and its relation-ship information to the buddy list
     */
    public void addUser(net.ralmevan.pocclientoma.persistence.User user) {
        // Goes into allUsers only, unlike the User overload, which adds to both vectors.
        allUsers.add( new User(null, user));
    }

    /**
     * add a new user and its relation-ship information to the buddy list
     */
    public void addUser(User user) {
        users.add(user);
        allUsers.add(user);
    }

    public Vector<Group> getBuddyListGroups() {
        return groups;
    }


    @SuppressWarnings("unchecked")
    public Vector<IGroup> getGroups() {
        // Shallow copy, so appending the instant group leaves allGroups unchanged, while the group
        // objects themselves are shared.
        Vector<IGroup> v = (Vector<IGroup>) this.allGroups.clone();
        if (this.instantGroup != null)
            v.add(this.instantGroup);
        return v;
    }

    public Vector<User> getBuddyListUsers() {
        return users;
    }

    @SuppressWarnings("unchecked")
    public Vector<IUser> getAllUsers() {
        Vector<IUser> v = (Vector<IUser>) this.allUsers.clone();
        // Appended to every returned copy, so the anonymous user is always the last element and
        // never stored in allUsers.
        v.add(anonymousUser);
        return v;
    }

    /**
     * add a new group to the buddy list
     */
    public void addGroup(net.ralmevan.pocclientoma.persistence.Group group) {
        // Goes into allGroups only; the Group overload adds to both vectors.
        this.allGroups.add(new Group(null, group));
    }

    /**
     * add a new group to the buddy list
     */
    public void addGroup(Group group) {
        this.groups.add(group);
        this.allGroups.add(group);
    }

    public IGroup getInstantGroup() {
        return instantGroup;
    }

    public void setInstantGroup(IGroup instantGroup) {
        this.instantGroup = instantGroup;
    }

    public Vector<NetworkGroup> getNetworkGroups() {
        return this.networkGroup;
    }

    public void addNetworkGroup(NetworkGroup ng) {
        this.networkGroup.add(ng);
    }

    public void removeNetworkGroup(String groupId) {
        Vector<NetworkGroup> groups = getNetworkGroups();
        // groups here is the same vector as the field. Removing the first match and breaking at
        // once avoids skipping elements after the shift, and an unknown id leaves the list
        // unchanged.
        for (int i = 0; i < groups.size(); i++)
            if (groups.elementAt(i).getId().equals(groupId)) {
                this.networkGroup.remove(groups.elementAt(i));
                break;
            }
    }

    public void initialize() {
    }

    public void startRequest() {
    }

}
