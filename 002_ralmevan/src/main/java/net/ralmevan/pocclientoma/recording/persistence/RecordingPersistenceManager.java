package net.ralmevan.pocclientoma.recording.persistence;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Allows to persist data recording for different users of a system.
 * The data are those specified in RecordingInfos.java
 */
public class RecordingPersistenceManager{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/
	/**
	 * Default root folder for recordings, overridden by the recording.folder system property
	 */
	public static String DEFAULT_DEFAULT_ABSOLUTE_PATH = "."+File.separatorChar+"recordings" + File.separatorChar;
	/**
	 * True
	 */
	public static final boolean DEFAULT_DEFAULT_RECORD_BY_DEFAULT = true;
	/**
	 * True
	 */
	public static final boolean DEFAULT_DEFAULT_RECORD_ADHOC_GROUP_BY_DEFAULT = true;

	/**
	 * Logger
	 */
	private static Logger _log = LogManager.getLogger(RecordingPersistenceManager.class.getName());
	/**
	 * The singleton instance of this class
	 */
	private static RecordingPersistenceManager _singleton = null;
	/**
	 * The name of the storage file
	 */
	private static String FILE_PERSISTENT_DATA = "recording.xml";
	/**
	 * Constant for file restore extension
	 */
	private static final String FILE_OLD_EXTENSION = ".restore";
	/**
	 * Constant extension for named user file
	 */
	private static final String EXTENSION = ".xml";
	/**
	 * Constant Name for store data
	 */
	private static final String FILE_STORE_DATA = "data_";
	/**
	 * Constant extension for File storage data
	 */
	private static final String FILE_STORE_EXTENSION= ".xml"; 
	/**
	 * Time in seconds to save to file
	 */
	private static final long SAVE_TIMER_WAIT = 5;
	/**
	 * Time in seconds to purge
	 */
	private static final long PURGE_TIMER_WAIT = 10;
	/**
	 * Timer to periodically save data to disk
	 */
	private Timer _timerSave;
	/**
	 * Timer to perform purging periodic tasks
	 */
	private Timer _timerPurge;
	/**
	 * Maximum duration in days for storing recordings
	 */
	private int daysToPurge;
	/**
	 * The root element of the file
	 */
	private RecordingInfos rootElement = null;


	/**
	 * It's private because it's a singleton and can only be initialized in getInstance
	 * @throws IOException 
	 */
	private RecordingPersistenceManager() throws IOException{
		// Loading in the constructor means the singleton is never handed out without a root
		// element.
		this.loadFile();

	}

	//---------------/
	//- Get and set -/
	//---------------/

	/**
	 * Method getInstance .
	 * 
	 * @return CM : RecordingPersistenceManager
	 */
	public synchronized static RecordingPersistenceManager getInstance() throws IOException{
		//If there is no instance created yet, initialize a new object. The paths can be overridden by system properties
		if(_singleton == null){
			// The overrides are read only when the first instance is created; changing the
			// properties later has no effect.
			String recordingsPath = System.getProperty("recording.folder");
			if(recordingsPath != null) {
				// A value from the property is concatenated with the user folder name, so it needs
				// a trailing separator to make a subfolder.
				RecordingPersistenceManager.DEFAULT_DEFAULT_ABSOLUTE_PATH = recordingsPath;
			}
			_log.trace("Recording DEFAULT_DEFAULT_ABSOLUTE_PATH = " + DEFAULT_DEFAULT_ABSOLUTE_PATH);
			String fileName = System.getProperty("recording.data"); 
			if(fileName != null) {
				RecordingPersistenceManager.FILE_PERSISTENT_DATA = fileName;
			}
			_log.trace("Recording FILE_PERSISTENT_DATA = " + FILE_PERSISTENT_DATA);


			// If loading throws IOException, _singleton stays null and the next call tries again.
			_singleton = new RecordingPersistenceManager();
			
		}
		return _singleton;	
	}


	/**
	 * Starts the timer to save the persistence data periodically
	 * @param timerSaveMinutes Time in minutes to execute a run of the timer
	 */
	public void startTimerToSavePersistenceData(int timerSaveMinutes){
		// Zero disables periodic saving. A negative value reaches scheduleAtFixedRate, which
		// rejects a non-positive period.
		if(timerSaveMinutes != 0){
			this._timerSave = new Timer("Recording Persistence");
			// The long literals make the product long, avoiding int overflow. Example: 15 minutes
			// gives 900000 ms.
			long millis = timerSaveMinutes * 60L * 1000L;
			// The first run comes 5 seconds after scheduling, then repeats at the fixed rate.
			this._timerSave.scheduleAtFixedRate(new RecordingPersistenceFileSaveTimer(), 5000L, millis);
		}else{
			this._timerSave = null;
		}		
	}

	/**
	 * Restart timer for saving persistence data
	 * @param timerSaveMinutes new Time interval in minutes  to execute a run of the timer
	 */
	public void restartTimerToSavePersistenceData(int timerSaveMinutes){  
		if(this._timerSave != null){
			// A cancelled Timer cannot be rescheduled, so a new one is created below.
			this._timerSave.cancel();
		}    
		this.startTimerToSavePersistenceData(timerSaveMinutes);  
	}

	/**
	 * Stop the timer to save the persistence data periodically
	 */
	public void stopTimers(){  
		if(this._timerPurge != null){
			this._timerPurge.cancel();
		} 
		if(this._timerSave != null){
			this._timerSave.cancel();
		}    
		_log.trace("stopTimers(): recording persistence timers stopped");
	}




	/**
	 * Loads the persistence file. If it doesn´t exists, loads the default configuration
	 * @throws IOException 
	 */
	private synchronized void loadFile() throws IOException {
		try {
			//Unmarshal the file
			File file = new File(FILE_PERSISTENT_DATA);
			_log.debug("Loading file "+ file.getAbsolutePath() + "  " + file.getName());
			// Order of fallback: main file, then the restore file left by an interrupted save,
			// then a fresh default file.
			if(!file.exists()){
				File fileSystem = new File(FILE_PERSISTENT_DATA+FILE_OLD_EXTENSION);
				if(!fileSystem.exists()){
					//The file does not exist: create it from scratch
					this.initializeFile();
				}else{
					//The original doesn't exist but there is a restore version: load it
					this.restoreFileSystem();
				}
			}else{
				//The file exists. Open the stream
				FileReader freader = new FileReader(file)			;
				// The reader is not closed in this method.
				rootElement = RecordingInfos.unmarshal(freader);
			}
		} catch (ValidationException e) {
			//File not in a valid state
			_log.debug("Validation Exception");
			//make a restore to try to solve the issue
			this.restoreFileSystem();			
		} catch (MarshalException e) {
			//File not in a valid state
			_log.debug("org.exolab.castor.xml.MarshalException");
			//make a restore to try to solve the issue
			this.restoreFileSystem();
		} 
	}

	/**
	 * Restores the file with the backup
	 */
	private void restoreFileSystem(){
		_log.warn("Persistence file is not correct.");
		File fileSystem = new File(FILE_PERSISTENT_DATA+FILE_OLD_EXTENSION);
		if(fileSystem.exists()){
			_log.error("File not in a valid state. Please check the validity of " + FILE_PERSISTENT_DATA);
			//The file is not in a valid state, but a backup exists. Load it and save it as the main file
			try {
				FileReader freader = new FileReader(fileSystem);
				// A restore file that loads is saved again, which rewrites the main file from it.
				rootElement = RecordingInfos.unmarshal(freader);
				this.saveFile();
			} catch (Exception e) {
				_log.warn("Persistence file not valid");
				// An unreadable restore file is deleted so later loads do not keep retrying it.
				fileSystem.delete();
				this.initializeFile();
			}

		}else{
			//The file is not in a correct state and there is no restore file: initialize it
			this.initializeFile();
		}
	}

	/**
	 * Initializes the file that stores the persistence data. It means that if a file still exists, it makes
	 * a backup. Then, the empty will be initialized. Note that it uses as default location the ./recordings directory which will be
	 * created if missing.
	 */
	private void initializeFile() {
		//the persistence data will be set to base settings (the default path and the default settings), no recording info is added
		rootElement = new RecordingInfos();

		rootElement.setDefaultAbsolutePath(DEFAULT_DEFAULT_ABSOLUTE_PATH);
		rootElement.setDefaultRecordByDefault(DEFAULT_DEFAULT_RECORD_BY_DEFAULT);
		rootElement.setDefaultRecordAdhocGroupCalls(DEFAULT_DEFAULT_RECORD_ADHOC_GROUP_BY_DEFAULT); 

		//Create the default path if missing
		File file = new File(DEFAULT_DEFAULT_ABSOLUTE_PATH);
		// mkdirs ignores failure and an existing folder; the return value is not checked.
		file.mkdirs();
		//Save the file
		try {
			// Store a file for backup purposes
			File fileToOld = new File(FILE_PERSISTENT_DATA);
			if(fileToOld.exists()){
				// Example: with recording.xml_0 and recording.xml_1 present, the copy goes to
				// recording.xml_2, so earlier copies are never overwritten.
				int i = 0;
				File fileToStore = new File(FILE_PERSISTENT_DATA+"_"+i);
				while (fileToStore.exists()) {
					i++;
					fileToStore = new File(FILE_PERSISTENT_DATA+"_"+i);
				}

				FileReader in = new FileReader(fileToOld);
				FileWriter out = new FileWriter(fileToStore);
				int c;  
				char[] buffer = new char[1024];
				while ((c = in.read(buffer)) != -1)
					out.write(buffer, 0, c);

				in.close();
				out.close();
			}



			// Failures are only logged; rootElement keeps the defaults in memory either way.
			this.saveFile();
		} catch (Exception e) {
			_log.error(e.getMessage());
		}
	}
	
	/**
	 * Saves the data file to filesystem.
	 * The data is serialized first into a backup file (extension is .restore), and once it is properly serialized, it replaces the
	 * existing file.
	 * @throws IOException 
	 * @throws RecordingPersistenceManagerException 
	 * 
	 */
	public synchronized void saveFile() throws IOException, RecordingPersistenceManagerException {		
		//first make sure that the structure is correct before we do anything
		if(rootElement.isValid()){
		
			// Writing to the restore file first means the main file is replaced only after a
			// complete marshal.
			File fileRestore = new File(FILE_PERSISTENT_DATA+FILE_OLD_EXTENSION);
			FileWriter fwriter = new FileWriter(fileRestore);		
			try {
				// Invalid content ends the save with an exception, so the main file stays
				// untouched.
				rootElement.marshal(fwriter);
				//it stores the file. If it finishes ok we can continue. If not, the exception will be thrown and the file will not be erased and flushed 
				//until we get sure that everything is right
				fwriter.flush();
				fwriter.close();
			} catch (MarshalException e) {
				throw new RecordingPersistenceManagerException("Persistence file not in a valid state");
			} catch (ValidationException e) {
				try {
					// On a validation error the content is written to castor.debug for inspection.
					File file = new File("castor.debug");
					fwriter = new FileWriter(file);
					rootElement.marshal(fwriter);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				throw new RecordingPersistenceManagerException("Persistence file not in a valid state");
			}


			//Serialization OK: we can delete the original file
			File forig = new File(FILE_PERSISTENT_DATA);
			// The main file is deleted before the rename because renameTo may fail when the target
			// exists. If the rename then fails, only the restore file holds the data, and loadFile
			// picks it up.
			forig.delete();
			//The restore file is renamed to the original file name
			if(fileRestore.renameTo(forig)){
				fileRestore.delete();
			}
			
		}else{
			try {
				File file = new File("castor.debug");
				FileWriter fwriter = new FileWriter(file);
				rootElement.marshal(fwriter);
			} catch (Exception e) {
				e.printStackTrace();
			}
			throw new RecordingPersistenceManagerException("Persistence file not in a valid state");
		}
	}


	/**
	 * Creates the backup of persistence data. File name appends a timestamp
	 * @throws RecordingPersistenceManagerException 
	 * @throws IOException 
	 */
	public synchronized void createBackupFile() throws IOException, RecordingPersistenceManagerException {
		//first make sure that the structure is correct before we do anything
		if(rootElement.isValid()){
			// A timestamp to the second; two backups in the same second share a name, and the
			// second one overwrites the first.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			File fileBackup = new File(FILE_PERSISTENT_DATA + '_'+ df.format(Calendar.getInstance().getTime()));
			FileWriter fwriter = new FileWriter(fileBackup);

			try {
				rootElement.marshal(fwriter);
				fwriter.flush();
				fwriter.close();
			} catch (MarshalException e) {
				throw new RecordingPersistenceManagerException("Persistence file not in a valid state");
			} catch (ValidationException e) {
				try {
					File file = new File("castor.debug");
					fwriter = new FileWriter(file);
					rootElement.marshal(fwriter);
					} catch (Exception e1) {
					e1.printStackTrace();
				}
				throw new RecordingPersistenceManagerException("Persistence file not in a valid state");
			}

		}else{
			try {
				File file = new File("castor.debug");
				FileWriter fwriter = new FileWriter(file);
				rootElement.marshal(fwriter);
			} catch (Exception e) {
				e.printStackTrace();
			}
			throw new RecordingPersistenceManagerException("Persistence file not in a valid state");
		}
	}

	/**
	 * @return the rootElement
	 */
	public RecordingInfos getRootElement() {
		return rootElement;
	}

	/**
	 * Method getRecordingInfo.
	 * 
	 * @param userId
	 * @param create
	 * @return RecordingInfo
	 */
	public RecordingInfo getRecordingInfo(String userId, boolean create){
		RecordingInfos ris = this.rootElement;
		//search if the recordingInfo of this user is already there
		RecordingInfo[] recordingInfoS = ris.getRecordingInfo();
		for (RecordingInfo recordingInfo : recordingInfoS) {
			// Matching is exact and case sensitive; an entry with a null user id throws here.
			if(recordingInfo.getUserId().equals(userId)){
				return recordingInfo;
			}
		}
		if(create){
			//create a new value
			RecordingInfo ri = new RecordingInfo();
			ri.setUserId(userId);
			//create path
			String base = ris.getDefaultAbsolutePath()+RecordingPersistenceManager.replaceForbiddenCharacters(userId);
			String newAbsolutePath = base+File.separatorChar;
			int i = 0;
			while(new File(newAbsolutePath).exists()){
				i++;
				// The suffix goes before the trailing separator, so for base "x" the candidates
				// are "x_1/", "x_2/", and so on.
				newAbsolutePath = base+"_"+i+File.separatorChar;
			}
			new File(newAbsolutePath).mkdirs();
			ri.setAbsolutePath(newAbsolutePath);
			ri.setRecordByDefault(ris.getDefaultRecordByDefault());
			ri.setRecordDisabledForAll(ris.getDefaultRecordDisabledForAll());
			ri.setTotalSize(0l);
			ri.setRecordAdhocGroupCalls(ris.getDefaultRecordAdhocGroupCalls());
			ris.addRecordingInfo(ri);
			try {
				// Save failures are ignored; the new entry stays in memory and goes out with the
				// next save.
				this.saveFile();
			}
			catch(Exception e) {}
			return ri;
			}
		// Null is returned only when no entry matches and create is false.
		return null;
	}

	
	/**
	 * Allows to replace some characters that can cause issues to the file system
	 * @param str String to replace characters
	 * @return String where characters have been replaced 
	 */
	public static String  replaceForbiddenCharacters(String str){
		// "@" becomes "_at_" before the single character replacements.
		String res = str.replace("@", "_at_");
		res = res.replace("\\", "_");
		res = res.replace("/", "_");
		res = res.replace(":", "_");
		res = res.replace("?", "_");
		res = res.replace("\"", "_");
		res = res.replace("<", "_");
		res = res.replace(">", "_");
		res = res.replace("|", "_");
		return res;
	}
}
