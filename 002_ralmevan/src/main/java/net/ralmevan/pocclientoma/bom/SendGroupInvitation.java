/*
 * Sends a group advertisement for one network group to each user in a given array, as a
 * thread-pool task. The constructor stores only the group's id, so the group object itself is not
 * kept.
 */
package net.ralmevan.pocclientoma.bom;

import java.text.ParseException;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.omapoc.group.GroupException;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.contacts.IUser;
import net.ralmevan.pocclientoma.contacts.NetworkGroup;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;
import net.ralmevan.pocclientoma.pocmanager.PocManager;
import net.ralmevan.tools.ThreadPoolTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SendGroupInvitation extends ThreadPoolTask{
	private static Logger logger = LogManager.getLogger(SendGroupInvitation.class.getName());
	private IUser[] users;
	private String groupId;
	private GroupTypeType groupType;
	
	public SendGroupInvitation(NetworkGroup group, GroupTypeType groupType,IUser[] users) {
		logger.trace("SendGroupInvitation:"+group.getId());
		this.groupId = group.getId();
		// The caller's array is stored as passed, not copied, so changes to it before run() are
		// seen by the loop.
		this.users = users;
		this.groupType = groupType;
	}

	public String getName() {
		return "automaticlySendGroupInvitation";
	}
	@Override
	public void run() {
		// The feature flag is checked when the task runs, not when it is created, so it can be
		// queued while the flag is off.
		if(!PocClientApi.getInstance().isGroupAdvertisementsEnabled())return;
		for(IUser u:users){
			// A failure for one user is printed and the loop goes on with the next user.
			try {
				PocManager.getInstance().sendGroupAdvertisement(u.getId(),groupId,groupType);
			} catch (GroupException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
			}
		}
	}
}
