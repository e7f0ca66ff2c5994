/*
 * Timer task whose each run asks the PersistenceManager singleton to save its data to file, then
 * logs a trace line; save failures are printed rather than rethrown.
 */
package net.ralmevan.pocclientoma.persistence;

import java.io.IOException;
import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class provides TimerTask implementation for save persistence data to
 * file.
 * 
 * 
 */
class PersistenceFilesaveTimer extends TimerTask {

	private static Logger logger = LogManager
			.getLogger(PersistenceFilesaveTimer.class.getName());

	@Override
	public void run() {
		// Checked save failures are caught here because an exception escaping run() ends the
		// Timer's thread and cancels its later runs.
		try {
			PersistenceManager.getInstance().saveFile();
			// Logged only when saveFile returns without throwing.
			logger.trace("Persistence file save timer executed");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PersistenceManagerException e) {
			e.printStackTrace();
		}
	}
}
