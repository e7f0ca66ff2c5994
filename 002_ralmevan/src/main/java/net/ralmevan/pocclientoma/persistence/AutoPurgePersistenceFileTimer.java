package net.ralmevan.pocclientoma.persistence;

import java.io.IOException;
import java.util.TimerTask;

import net.ralmevan.pocclientoma.api.PocClientApi;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class performs purging of the persistence file
 */
class AutoPurgePersistenceFileTimer extends TimerTask {

	private static Logger logger = LogManager.getLogger (AutoPurgePersistenceFileTimer.class.getName());
	
	/**
	 * Purges the persistence file and, if something was purged while a session
	 * is active, notifies the GUI of the reloaded history
	 */
	@Override
	public void run() {
		try {
			// True when the purge removed something.
			boolean purge = PersistenceManager.getInstance().purgePersistenceFile();
			logger.trace("Persistence file auto-purge timer executed");
			
			// The history is only reread and pushed to the GUI while a session exists.
			if (purge  && PocClientApi.getInstance().getSession() != null) {
				String user = PocClientApi.getInstance().getSession().getUsername();
				String host = PocClientApi.getInstance().getSession().getDomain();
				
				// Read again after the purge so the GUI receives the purged state.
				History history = PersistenceManager.getInstance().getEventHistory (user, host);
				PocClientApi.getInstance().getGuiNotifier().notifyPoCHistoryHistory (history);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PersistenceManagerException e) {
			e.printStackTrace();
		}
	}
}
