package net.ralmevan.pocclientoma.history;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import net.ralmevan.pocclientoma.persistence.History;
import net.ralmevan.pocclientoma.persistence.LocalUser;
import net.ralmevan.pocclientoma.persistence.PersistenceManager;
import net.ralmevan.pocclientoma.persistence.PersistenceManagerException;
import net.ralmevan.pocclientoma.persistence.PoCEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Singleton holding the PoC history of the user passed to initialize. Events that reach
 * processPocEvent before initialize has loaded a history are dropped.
 */
public class HistoryManager {

//----------------------------------------------------------------------------
// 						FIELDS
//----------------------------------------------------------------------------
	
	private static HistoryManager instance = null;
	private History history;
	/**
	 * Set once in the constructor to "dd-MM-yyyy hh:mm:ss". The first 10 characters of a formatted
	 * timestamp, the "dd-MM-yyyy" part, serve as the day key for history files.
	 */
	private SimpleDateFormat dateFormat;
	/**
	 * Stops initialize from reloading. dispose clears it but leaves history in place.
	 */
	private boolean isInitialized = false;
	
	private static final Logger logger = LogManager.getLogger(HistoryManager.class.getName());
	
//----------------------------------------------------------------------------
// 						PUBLIC METHODS
//----------------------------------------------------------------------------
	
	/**
	 * Get the unique instance of HistoryManager
	 * @return an instance of HistoryManager
	 */
	public static synchronized HistoryManager getInstance() {
		// Lazy creation is only race-free because the method is synchronized.
		if (instance == null)  {
			instance = new HistoryManager();
		}

		return instance;
	}

	/**
	 * Handle PoC events and add them to the history
	 * @param pocEvent the event
	 */
	public void processPocEvent(PoCEvent pocEvent) {
		// history is null until initialize has run.
		if (history == null) {
			return;
		}
		addPocEvent(pocEvent);
	}
	
	/**
	 * Gets the user's last session's PoC history
	 * @throws IOException
	 */
	public void initialize(String username, String domain, boolean forceLoading) throws IOException {

		// Loads once per initialization. forceLoading replaces the current history even when one
		// is already loaded.
		if (!isInitialized || forceLoading) {
			history = PersistenceManager.getInstance().getEventHistory (username, domain);
			isInitialized = true;
		}
	}
	
	/**
	 * Retrieves the history's PoC events
	 * @return all POC events
	 */
	public PoCEvent[] getPocEvents() {
		// Requires initialize to have run, since history is null before that.
		return history.getPoCEvent();
	}
	
	/**
	 * Adds an event to the local history list
	 * @param pocEvent the POC event
	 */
	private void addPocEvent(PoCEvent pocEvent) {
		history.addPoCEvent(pocEvent);
	}
	
	/**
	 * Returns the timestamp of an event
	 * @param e the event
	 * @return the timestamp
	 */
	private String getTimestamp(PoCEvent e) {
		// The event timestamp is taken as milliseconds since the epoch.
		Date date = new Date(e.getTimestamp());
		return (dateFormat.format(date));
	}

	/**
	 * This method is called whenever a history list needs to be saved
	 * on a separate File in the persistencefile.
	 */
	public void saveHistoryReports() {

		logger.debug("Saving history list");
		// Stays 0 if the root element cannot be read, so no user is saved.
		int localUsersCount = 0;
		try {
			localUsersCount = PersistenceManager.getInstance().getRootElement().getLocalUserCount();
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		for (int i = 0; i < localUsersCount; i++) {
			LocalUser locUser = null;
			try {
				// If this lookup fails, locUser stays null and saveHistoryByDate skips it.
				locUser = PersistenceManager.getInstance().getRootElement().getLocalUser(i);
			} catch (IndexOutOfBoundsException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			saveHistoryByDate(locUser);
		}

	}

	/**
	 * This method is called whenever a history list needs to be saved
	 * on a separate File in the persistencefile. It saves the History to a
	 * different History File for each date when an event occurs.
	 * 
	 * @param localUser
	 */
	private void saveHistoryByDate(LocalUser localUser) {
		if (localUser != null) {
			logger.debug("Saving history list for user " + localUser.getUser() 
					+ "@" + localUser.getDomain());
			History historyByUser = localUser.getHistory();
			if (historyByUser.getPoCEventCount() != 0) { //if the poc event list is not empty

				PoCEvent[] events = historyByUser.getPoCEvent(); //store the events of this History
				// Distinct day keys, in order of first appearance.
				Vector<String> numDiffDays = getNumberDays(events); //get the different days (numbers)
				for (int j = 0; j < numDiffDays.size(); j++) { //for each different day
					History historyToSave = new History(); //create new History

					// Each pass scans all events, so the cost is days times events.
					for (int i = 0; i < events.length; i++) { //for each event of the list
						if (getTimestamp(events[i]).substring(0, 10)
							.equals(numDiffDays.elementAt(j))) { //if the day is the same
							historyToSave.addPoCEvent(events[i]); //add the Event to the History
						}
					}
					try {
						logger.debug("saving history files");
						PersistenceManager.getInstance().saveHistoryFile (localUser, numDiffDays.elementAt(j), historyToSave);
						// Events leave the user's history only after their day file was saved. If
						// saving throws, they stay and are written again on the next call.
						PoCEvent[] savedEvents = historyToSave.getPoCEvent();
						for (int k = 0; k < savedEvents.length; k++) {
							historyByUser.removePoCEvent(savedEvents[k]); //remove the Event from the history that was first
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (PersistenceManagerException e) {
						e.printStackTrace();
					}
				}
			}
		}
		logger.debug("end saveHistoryByDate");
	}
	
	/**
	 * Get the days when events occurred
	 * @param events the event list
	 * @return a vector containing the days
	 */
	private Vector<String> getNumberDays(PoCEvent[] events) {
		// Linear duplicate check. The order of keys follows the event order.
		Vector<String> numDays = new Vector<String>();
		for (int i = 0; i < events.length; i++) {
			boolean isAdded = false;

			//store the different day numbers in the vector
			String timestamp = getTimestamp(events[i]).substring(0, 10);
			for (int j = 0; j < numDays.size(); j++) {
				if (timestamp.equals(numDays.elementAt(j))) {
					isAdded = true;
				}
			}
			if (!isAdded) {
				numDays.add(timestamp);
			}
		}
		logger.debug("Found " +  numDays.size() + " different days on history list");
		return numDays;
	}
	
	/**
	 * Requests a History containing events from the given date 
	 * 
	 * @param date
	 */
	public void loadHistoryByDate(Date date) {
		LocalUser[] users;
		try {
			users = PersistenceManager.getInstance().getLocalUsers();
			for (int i = 0; i < users.length; i++) {
				loadHistoryByDate(users[i], date);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Requests a History containing events from the given date for a given LocalUser
	 * @param localUser 
	 * @param date 
	 */
	public void loadHistoryByDate(LocalUser localUser, Date date) {
		// The same 10-character day key that saveHistoryByDate writes under.
		String currentDate = dateFormat.format(date).substring(0, 10);
		try {
			History historyFile = PersistenceManager.getInstance().loadHistoryFile (localUser, currentDate);

			// Replace the empty History with the new loaded History
			if (historyFile != null) {
				localUser.setHistory(historyFile);
			}
			//updates the file that was saved
			PersistenceManager.getInstance().saveFile();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PersistenceManagerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * returns the history of the LocalUser for the specified date.
	 * @param localUser 
	 * @param date 
	 */
	public History getHistoryFileByDate (LocalUser localUser, Date date) {
		String currentDate = dateFormat.format(date).substring(0, 10);
		try {
			// Returns null when loading throws an IOException.
			return PersistenceManager.getInstance().loadHistoryFile (localUser, currentDate);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Releases resources
	 */
	public void dispose() {
		// Only clears the flag, so the next initialize reloads. The loaded history stays until
		// then.
		isInitialized = false;
	}
	
//----------------------------------------------------------------------------
// 						CONSTRUCTORS
//----------------------------------------------------------------------------
	private HistoryManager() {
		dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
	}
}
