package net.ralmevan.pocclientoma.recording.persistence;

import java.util.TimerTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is in charge of executing at a different time interval the method saveFile of RecordingPersistenceManager
 */
class RecordingPersistenceFileSaveTimer extends TimerTask {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	private static Logger _log = LogManager.getLogger(RecordingPersistenceFileSaveTimer.class.getName());

	// ----------------/
	// - Constructors -/
	// ----------------/

	public RecordingPersistenceFileSaveTimer(){
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Executes the method RecordingPersistenceManager.getInstance().saveFile()
	 */
	@Override
	public void run() {
		// Catching everything keeps one failed save from ending the task; an exception escaping
		// run would cancel the whole Timer.
		try{
			// The manager's synchronized save keeps this run from overlapping other saves and
			// backups.
			RecordingPersistenceManager.getInstance().saveFile();
			_log.trace("RecordingPersistenceManager file save timer executed");
		} catch(Exception e){
			e.printStackTrace();
		}

	}

}
