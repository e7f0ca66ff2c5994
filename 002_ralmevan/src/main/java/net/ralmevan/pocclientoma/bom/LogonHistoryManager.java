package net.ralmevan.pocclientoma.bom;

import java.io.IOException;

import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocClientSession;
import net.ralmevan.pocclientoma.persistence.LogonHistory;
import net.ralmevan.pocclientoma.persistence.LogonUser;
import net.ralmevan.pocclientoma.persistence.PersistenceManager;
import net.ralmevan.pocclientoma.persistence.PersistenceManagerException;
import net.ralmevan.pocclientoma.persistence.PocClient;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps the list of the users that logged on, most recent first, in the logon history of the
 * persistence file.
 */
public class LogonHistoryManager {

	private static LogonHistoryManager instance = null;
	private LogonHistory logonHistory;

	private static final Logger logger = LogManager.getLogger(LogonHistoryManager.class.getName());

	/**
	 * Loads the logon history from the persistence file again.
	 */
	public static synchronized void initialize() {
		instance = new LogonHistoryManager();
	}

	/**
	 * Get the unique instance of LogonHistoryManager
	 * @return an instance of LogonHistoryManager
	 */
	public static synchronized LogonHistoryManager getInstance() {
		if (instance == null) {
			instance = new LogonHistoryManager();
		}
		return instance;
	}

	private LogonHistoryManager() {
		try {
			PocClient root = PersistenceManager.getInstance().getRootElement();
			logonHistory = root.getLogonHistory();
			if (logonHistory == null) {
				logonHistory = new LogonHistory();
				root.setLogonHistory(logonHistory);
			}
		} catch (IOException e) {
			e.printStackTrace();
			logonHistory = new LogonHistory();
		}
	}

	/**
	 * Puts the user of the current session first in the logon history; an entry it already has
	 * keeps its settings.
	 */
	public void addCurrentLogonUserToHistory() {
		PocClientSession session = PocClientApi.getInstance().getSession();
		if (session == null) {
			return;
		}
		LogonUser logonUser = null;
		for (LogonUser u : logonHistory.getLogonUser()) {
			if (session.getUsername().equals(u.getUser()) && session.getDomain().equals(u.getDomain())) {
				logonUser = u;
				break;
			}
		}
		if (logonUser != null) {
			logonHistory.removeLogonUser(logonUser);
		} else {
			logonUser = new LogonUser();
			logonUser.setUser(session.getUsername());
			logonUser.setDomain(session.getDomain());
			// No password is kept for the history.
			logonUser.setPassword("");
		}
		logonUser.setMnemonic(session.getMnemonic());
		logonHistory.addLogonUser(0, logonUser);
		logger.debug("Logon history: " + logonUser.getUser() + "@" + logonUser.getDomain());
	}

	/**
	 * Saves the persistence file that holds the logon history.
	 */
	public void save() throws IOException, PersistenceManagerException {
		PersistenceManager.getInstance().saveFile();
	}
}
