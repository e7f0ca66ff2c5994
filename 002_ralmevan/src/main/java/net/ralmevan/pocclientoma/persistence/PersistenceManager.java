package net.ralmevan.pocclientoma.persistence;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import net.ralmevan.pocclientoma.recording.persistence.RecordingPersistenceManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Allows to persist the client data: the local users (buddy lists, groups, history), the logon
 * history and the configuration (tones, connection profiles, general settings).
 * The data are those specified in PocClient.java. The history of past days is kept in one file per
 * local user and day, next to the main file.
 */
public class PersistenceManager {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Logger
	 */
	private static Logger _log = LogManager.getLogger(PersistenceManager.class.getName());
	/**
	 * The singleton instance of this class
	 */
	private static PersistenceManager _singleton = null;
	/**
	 * The name of the storage file, overridden by the persistence.data system property
	 */
	private static String FILE_PERSISTENT_DATA = "persistence.xml";
	/**
	 * Constant for file restore extension
	 */
	private static final String FILE_OLD_EXTENSION = ".restore";
	/**
	 * Constant extension for the history files
	 */
	private static final String EXTENSION = ".xml";
	/**
	 * Constant name part of the history files
	 */
	private static final String FILE_HISTORY_DATA = "_history_";
	/**
	 * Version written in a new file
	 */
	private static final String VERSION = "1.0.0";
	/**
	 * Day format of the history files, as HistoryManager passes it ("dd-MM-yyyy")
	 */
	private static final String DAY_FORMAT = "dd-MM-yyyy";
	/**
	 * Time in minutes between two saves to file
	 */
	private static final long SAVE_TIMER_WAIT = 5;
	/**
	 * Time in minutes between two purges
	 */
	private static final long PURGE_TIMER_WAIT = 60;
	/**
	 * Timer to periodically save data to disk
	 */
	private Timer _timerSave;
	/**
	 * Timer to perform purging periodic tasks
	 */
	private Timer _timerPurge;
	/**
	 * The root element of the file
	 */
	private PocClient rootElement = null;

	/**
	 * It's private because it's a singleton and can only be initialized in getInstance
	 * @throws IOException
	 */
	private PersistenceManager() throws IOException {
		this.loadFile();
	}

	/**
	 * Method getInstance. On the first call the file is loaded and the save and purge timers are
	 * started.
	 *
	 * @return the PersistenceManager
	 * @throws IOException when the file cannot be read
	 */
	public synchronized static PersistenceManager getInstance() throws IOException {
		if (_singleton == null) {
			String fileName = System.getProperty("persistence.data");
			if (fileName != null) {
				PersistenceManager.FILE_PERSISTENT_DATA = fileName;
			}
			_log.trace("FILE_PERSISTENT_DATA = " + FILE_PERSISTENT_DATA);
			// If loading throws IOException, _singleton stays null and the next call tries again.
			PersistenceManager pm = new PersistenceManager();
			pm.startTimers();
			_singleton = pm;
		}
		return _singleton;
	}

	/**
	 * Starts the timers that save and purge the file periodically
	 */
	private void startTimers() {
		this._timerSave = new Timer("Persistence", true);
		this._timerSave.scheduleAtFixedRate(new PersistenceFilesaveTimer(), SAVE_TIMER_WAIT * 60000L, SAVE_TIMER_WAIT * 60000L);
		this._timerPurge = new Timer("Persistence purge", true);
		this._timerPurge.scheduleAtFixedRate(new AutoPurgePersistenceFileTimer(), PURGE_TIMER_WAIT * 60000L, PURGE_TIMER_WAIT * 60000L);
	}

	/**
	 * Loads the persistence file. If it doesn't exist, loads the default content
	 * @throws IOException
	 */
	private synchronized void loadFile() throws IOException {
		try {
			File file = new File(FILE_PERSISTENT_DATA);
			_log.debug("Loading file " + file.getAbsolutePath());
			if (!file.exists()) {
				File fileSystem = new File(FILE_PERSISTENT_DATA + FILE_OLD_EXTENSION);
				if (!fileSystem.exists()) {
					//The file does not exist: create it from scratch
					this.initializeFile();
				} else {
					//The original doesn't exist but there is a restore version: load it
					this.restoreFileSystem();
				}
			} else {
				FileReader freader = new FileReader(file);
				try {
					rootElement = PocClient.unmarshal(freader);
				} finally {
					freader.close();
				}
			}
		} catch (ValidationException e) {
			_log.debug("Validation Exception");
			this.restoreFileSystem();
		} catch (MarshalException e) {
			_log.debug("org.exolab.castor.xml.MarshalException");
			this.restoreFileSystem();
		}
	}

	/**
	 * Restores the file with the backup
	 */
	private void restoreFileSystem() {
		_log.warn("Persistence file is not correct.");
		File fileSystem = new File(FILE_PERSISTENT_DATA + FILE_OLD_EXTENSION);
		if (fileSystem.exists()) {
			_log.error("File not in a valid state. Please check the validity of " + FILE_PERSISTENT_DATA);
			try {
				FileReader freader = new FileReader(fileSystem);
				rootElement = PocClient.unmarshal(freader);
				freader.close();
				this.saveFile();
			} catch (Exception e) {
				_log.warn("Persistence file not valid");
				fileSystem.delete();
				this.initializeFile();
			}
		} else {
			this.initializeFile();
		}
	}

	/**
	 * Initializes the file with an empty content. An existing file is first copied to a backup
	 * (FILE_PERSISTENT_DATA_0, _1, ...).
	 */
	private void initializeFile() {
		rootElement = new PocClient();
		rootElement.setVersion(VERSION);
		rootElement.setLogonHistory(new LogonHistory());
		Configuration configuration = new Configuration();
		configuration.setTones(new Tones());
		PocConfiguration pocConfiguration = new PocConfiguration();
		pocConfiguration.setGeneral(new General());
		pocConfiguration.setConnectionProfiles(new ConnectionProfiles());
		configuration.setPocConfiguration(pocConfiguration);
		rootElement.setConfiguration(configuration);
		try {
			File fileToOld = new File(FILE_PERSISTENT_DATA);
			if (fileToOld.exists()) {
				int i = 0;
				File fileToStore = new File(FILE_PERSISTENT_DATA + "_" + i);
				while (fileToStore.exists()) {
					i++;
					fileToStore = new File(FILE_PERSISTENT_DATA + "_" + i);
				}
				if (!fileToOld.renameTo(fileToStore)) {
					_log.error("Could not keep a copy of " + FILE_PERSISTENT_DATA);
				}
			}
			this.saveFile();
		} catch (Exception e) {
			_log.error(e.getMessage());
		}
	}

	/**
	 * Saves the data file to filesystem.
	 * The data is serialized first into a backup file (extension is .restore), and once it is
	 * properly serialized, it replaces the existing file.
	 * @throws IOException
	 * @throws PersistenceManagerException
	 */
	public synchronized void saveFile() throws IOException, PersistenceManagerException {
		File fileRestore = new File(FILE_PERSISTENT_DATA + FILE_OLD_EXTENSION);
		marshal(rootElement, fileRestore);
		File forig = new File(FILE_PERSISTENT_DATA);
		forig.delete();
		if (fileRestore.renameTo(forig)) {
			fileRestore.delete();
		}
	}

	/**
	 * Writes an element to a file; an invalid element is dumped to castor.debug instead.
	 */
	private static void marshal(Object element, File file) throws IOException, PersistenceManagerException {
		try {
			new org.exolab.castor.xml.Validator().validate(element);
		} catch (ValidationException e) {
			try {
				FileWriter fwriter = new FileWriter(new File("castor.debug"));
				org.exolab.castor.xml.Marshaller.marshal(element, fwriter);
				fwriter.close();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			throw new PersistenceManagerException("Persistence file not in a valid state", e);
		}
		FileWriter fwriter = new FileWriter(file);
		try {
			org.exolab.castor.xml.Marshaller.marshal(element, fwriter);
		} catch (MarshalException e) {
			throw new PersistenceManagerException("Persistence file not in a valid state", e);
		} catch (ValidationException e) {
			throw new PersistenceManagerException("Persistence file not in a valid state", e);
		} finally {
			fwriter.close();
		}
	}

	/**
	 * @return the rootElement
	 */
	public PocClient getRootElement() {
		return rootElement;
	}

	/**
	 * @return the PoC configuration (general settings and connection profiles)
	 */
	public PocConfiguration getPocConfiguration() {
		return rootElement.getConfiguration().getPocConfiguration();
	}

	/**
	 * @return all the local users
	 */
	public LocalUser[] getLocalUsers() {
		return rootElement.getLocalUser();
	}

	/**
	 * Returns the local user, creating it (empty) when it is not there yet.
	 *
	 * @param user
	 * @param domain
	 * @return LocalUser
	 */
	public synchronized LocalUser getLocalUser(String user, String domain) {
		LocalUser[] localUsers = rootElement.getLocalUser();
		for (LocalUser localUser : localUsers) {
			if (localUser.getUser().equals(user) && localUser.getDomain().equals(domain)) {
				return localUser;
			}
		}
		LocalUser localUser = createLocalUser(user, domain);
		rootElement.addLocalUser(localUser);
		return localUser;
	}

	private static LocalUser createLocalUser(String user, String domain) {
		LocalUser localUser = new LocalUser();
		localUser.setUser(user);
		localUser.setDomain(domain);
		localUser.setHistory(new History());
		localUser.setBuddyList(new BuddyList());
		localUser.setGroups(new Groups());
		localUser.setUsers(new Users());
		return localUser;
	}

	/**
	 * Gives the data of a local user to another user and domain. With no old local user, the
	 * contents of the local user of user and domain are replaced by empty ones.
	 *
	 * @param oldLocalUser the local user whose data is kept, or null
	 * @param user
	 * @param domain
	 * @return true when the file was saved
	 * @throws IOException
	 * @throws PersistenceManagerException
	 */
	public synchronized boolean swapLocalUser(LocalUser oldLocalUser, String user, String domain) throws IOException, PersistenceManagerException {
		LocalUser current = getLocalUser(user, domain);
		if (oldLocalUser == null) {
			LocalUser empty = createLocalUser(user, domain);
			current.setHistory(empty.getHistory());
			current.setBuddyList(empty.getBuddyList());
			current.setGroups(empty.getGroups());
			current.setUsers(empty.getUsers());
		} else if (current != oldLocalUser) {
			rootElement.removeLocalUser(current);
			oldLocalUser.setUser(user);
			oldLocalUser.setDomain(domain);
		}
		this.saveFile();
		return true;
	}

	/**
	 * @param user
	 * @param domain
	 * @return the history of the local user kept in the main file
	 */
	public synchronized History getEventHistory(String user, String domain) {
		LocalUser localUser = getLocalUser(user, domain);
		if (localUser.getHistory() == null) {
			localUser.setHistory(new History());
		}
		return localUser.getHistory();
	}

	/**
	 * The file keeping the history of a local user for one day
	 */
	private static File getHistoryFile(LocalUser localUser, String date) {
		String name = RecordingPersistenceManager.replaceForbiddenCharacters(localUser.getUser() + "@" + localUser.getDomain());
		return new File(FILE_PERSISTENT_DATA + FILE_HISTORY_DATA + name + "_" + date + EXTENSION);
	}

	/**
	 * Loads the history of a local user for one day.
	 *
	 * @param localUser
	 * @param date the day, "dd-MM-yyyy"
	 * @return the history, or null when there is none for that day
	 * @throws IOException
	 */
	public synchronized History loadHistoryFile(LocalUser localUser, String date) throws IOException {
		File file = getHistoryFile(localUser, date);
		if (!file.exists()) {
			return null;
		}
		FileReader freader = new FileReader(file);
		try {
			return History.unmarshal(freader);
		} catch (MarshalException e) {
			throw new IOException("History file not in a valid state: " + file, e);
		} catch (ValidationException e) {
			throw new IOException("History file not in a valid state: " + file, e);
		} finally {
			freader.close();
		}
	}

	/**
	 * Adds events to the history file of a local user for one day.
	 *
	 * @param localUser
	 * @param date the day, "dd-MM-yyyy"
	 * @param history the events to add
	 * @throws IOException
	 * @throws PersistenceManagerException
	 */
	public synchronized void saveHistoryFile(LocalUser localUser, String date, History history) throws IOException, PersistenceManagerException {
		History stored = loadHistoryFile(localUser, date);
		if (stored != null) {
			for (PoCEvent event : history.getPoCEvent()) {
				stored.addPoCEvent(event);
			}
			history = stored;
		}
		marshal(history, getHistoryFile(localUser, date));
	}

	/**
	 * Moves the events of past days from the main file to the history files of their days.
	 *
	 * @return true if any event was moved
	 * @throws IOException
	 * @throws PersistenceManagerException
	 */
	public synchronized boolean purgePersistenceFile() throws IOException, PersistenceManagerException {
		SimpleDateFormat df = new SimpleDateFormat(DAY_FORMAT);
		String today = df.format(new Date());
		boolean purged = false;
		for (LocalUser localUser : rootElement.getLocalUser()) {
			if (localUser.getHistory() == null) {
				continue;
			}
			for (PoCEvent event : localUser.getHistory().getPoCEvent()) {
				String day = df.format(new Date(event.getTimestamp()));
				if (!day.equals(today)) {
					History history = new History();
					history.addPoCEvent(event);
					saveHistoryFile(localUser, day, history);
					localUser.getHistory().removePoCEvent(event);
					purged = true;
				}
			}
		}
		if (purged) {
			this.saveFile();
		}
		return purged;
	}
}
