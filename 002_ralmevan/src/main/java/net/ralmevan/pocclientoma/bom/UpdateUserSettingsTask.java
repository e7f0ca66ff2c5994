/*
 * Subscribes to the presence of every buddy-list user once at logon, waiting first for the
 * presence manager to become available. Only lists of up to 100 users are subscribed, with a pause
 * before each one, and lists of 500 or more are skipped at once.
 */
package net.ralmevan.pocclientoma.bom;

import net.ralmevan.omasdk.UserUri;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.IUser;
import net.ralmevan.pocclientoma.pocmanager.PocManager;
import net.ralmevan.pocclientoma.pocmanager.PresenceManager;
import net.ralmevan.tools.ThreadPoolTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UpdateUserSettingsTask extends ThreadPoolTask {
	/**
	 * This value is also the retry limit for the presence manager: 500 polls of 250 ms is about
	 * 125 seconds.
	 */
	private static final int MAXIMUM_SUBSCRIBE_SIZE=500;

	private static Logger logger = LogManager.getLogger(UpdateUserSettingsTask.class.getName());
	private boolean isLogginOn;

	public UpdateUserSettingsTask(boolean isLogginOn) {
		this.isLogginOn=isLogginOn;
	}

	public String getName() {
		return "Update Presence status of users in buddy list Task";
	}
	/**
	 * The count is an instance field that run() never resets, so a second run of the same task
	 * starts with the polls already used.
	 */
	int count=0;
	public void run() {
		// With false the task does nothing.
		if (isLogginOn)
		{
			try{
				IUser[] users = BuddyListManager.getInstance().getUsers();
				// With 500 or more users the task returns before waiting for the manager.
				if(users.length>=MAXIMUM_SUBSCRIBE_SIZE)
				{
					logger.info("cannot handle more than "+MAXIMUM_SUBSCRIBE_SIZE+ " presence subscriptions at the same time, PRESENCE DISABLED!");	
					return;
				}
				PresenceManager mng=PocManager.getInstance().getPresenceManager();

				if(mng==null)
				{	while (true){
					try {
						Thread.sleep(250);

						mng=PocManager.getInstance().getPresenceManager();

						count++;
						if (count>MAXIMUM_SUBSCRIBE_SIZE){
							logger.error("cannot initialize Presence Manager for Update user presence task!");
							return;
						}

						if(mng!=null)
							break;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				}

				// Lists of 101 to 499 users pass the earlier check, but no subscriptions are made
				// for them.
				if(users.length<=100)
				{
					for (int i=0;i<users.length;i++){
						
						logger.trace("subscribing to presence of:"+ users[i].getId());
						try{
								// Each user waits 200 ms, so 100 users take about 20 seconds. A
								// failed parse or subscribe is logged and the loop continues.
								Thread.sleep(200);
								mng.subscribeToPresence(UserUri.parseUri(users[i].getId()));
						}catch (Exception e){
							logger.warn("catched exception! "+ e.getLocalizedMessage());
						}
					}//for
				}//if
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}


	}

}
