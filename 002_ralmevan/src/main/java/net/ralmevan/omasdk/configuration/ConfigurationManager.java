/*
 * Keeps one configuration tree, read from the XML file named by the omasdk.config system property,
 * and falls back to a sibling .restore file when the main file is missing or fails to parse.
 * getInstance creates the single instance and runs initialize, which loads the file once and
 * starts a ConfigurationUpdater that calls loadConfiguration again about every minute. Each
 * successful load or restore replaces the static rootElement and calls the registered listeners on
 * the loading thread while the manager's lock is held.
 */
package net.ralmevan.omasdk.configuration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import net.ralmevan.omasdk.IManager;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.configuration.xml.OmaSdk;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.configuration.xml.ProfilesItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public final class ConfigurationManager implements IManager
{
	/**
	 * Set from the system property on each initialize; if the property is unset the path is null,
	 * and the File constructor in loadConfiguration throws NullPointerException.
	 */
	private static String CONFIGURATION_FILE = null;
	private static Logger logger = LogManager.getLogger(ConfigurationManager.class.getName());
	/**
	 * -1 means nothing is loaded yet and forces the first read. File.lastModified returns 0 for a
	 * missing file, so once this holds a real time, a deleted main file fails the check below and
	 * the current tree is kept.
	 */
	private long lastModifiedTimestamp = -1;

	private static ConfigurationManager singleton = null;
	private ConfigurationUpdater configurationUpdater = null;
	private static OmaSdk rootElement = null;
	/**
	 * saveFile writes through this path and then renames it over the main file, so after a
	 * successful save no backup remains; one exists only if a save did not complete the rename.
	 */
	private static final String FILE_OLD_EXTENSION = ".restore";

	/**
	 * Vector allows duplicates, so a listener added twice is called twice. On the first initialize
	 * this is still empty, so that load notifies nobody.
	 */
	Vector<IModificationConfigurationListener> modificationListeners = new Vector<IModificationConfigurationListener>();

	private ConfigurationManager() throws ConfigurationException, FileNotFoundException
	{
	}

	public static synchronized ConfigurationManager getInstance() throws ConfigurationException, FileNotFoundException
	{
		// The instance is published only after initialize succeeds, so a failed first call leaves
		// singleton null and the next call starts over.
		if (singleton == null)
		{
			ConfigurationManager manager = new ConfigurationManager();
			manager.initialize();
			singleton = manager;
		}

		return singleton;
	}

	public void dispose()
	{
		configurationUpdater.dispose();
	}

	public synchronized void loadConfiguration() throws ConfigurationException, FileNotFoundException
	{		
			
			try
			{
				
				logger.debug ("Loading configuration file '" + CONFIGURATION_FILE + "'...");
				File file = new File(CONFIGURATION_FILE);
				// If modification date is same, then do not continue. Configuration file has not been modified from last time.
				if ((lastModifiedTimestamp == -1) || (lastModifiedTimestamp < file.lastModified()))
				{
					logger.debug ("Loading configuration file:" + file.getAbsolutePath());
					// Reached only while the timestamp is still -1, as explained at the field.
					if (!file.exists())
					{
						File restoringFile = new File(CONFIGURATION_FILE + FILE_OLD_EXTENSION);
						if (!restoringFile.exists())
						{
							logger.fatal("Configuration file could not be loaded.");
							throw new ConfigurationException("Configuration file could not be loaded.");
						} else
						{
							restoreFileSystem();
						}
					} else
					{
						// Read the file
						FileReader reader = new FileReader(file);
						// rootElement is assigned only when parsing succeeds, so a failing parse
						// keeps the previous tree unless the backup replaces it.
						rootElement = OmaSdk.unmarshal(reader);
						// Update the file's last modification timestamp
						lastModifiedTimestamp = file.lastModified();
						// Notify the components that configuration has been changed.
						notifyListeners();
					}
				}
			} catch (ValidationException e)
			{
				// A file that parses but fails validation is also recovered from the backup; it is
				// reported to the caller only when no tree has been loaded.
				restoreFileSystem();
				if (rootElement == null)
				{
					logger.fatal("Configuration file could not be loaded.");
					throw new ConfigurationException("Configuration file could not be loaded.");
				}
			} catch (MarshalException e)
			{
				// Unlike the validation case, nothing is thrown here unless restoreFileSystem
				// fails, so rootElement may still be null afterwards.
				e.printStackTrace();
				restoreFileSystem();
			}
	}

	/**
	 * Loads the backup into the tree, then saveFile writes it back and renames it onto the main
	 * path. With no backup this only logs and leaves the tree and timestamp unchanged. Any read or
	 * save failure becomes one ConfigurationException.
	 */
	private void restoreFileSystem() throws ConfigurationException
	{
		logger.warn("Persistence file is not correct.");
		File restoringFile = new File(CONFIGURATION_FILE + FILE_OLD_EXTENSION);
		if (restoringFile.exists())
		{
			logger.error("File not in a valid state. Please check the validity of " + CONFIGURATION_FILE);
			try
			{
				FileReader reader = new FileReader(restoringFile);
				rootElement = OmaSdk.unmarshal(reader);
				lastModifiedTimestamp = restoringFile.lastModified();
				notifyListeners();
				saveFile();
			} catch (Exception e)
			{
				logger.warn("Persistence file not valid");
				throw new ConfigurationException("Configuration file could not be loaded.");
			}
		}
	}

	/* 
	 * Saves the rootElement (OmaSdk) to the configuration file
	 */
	public synchronized void saveFile() throws IOException, MarshalException, ValidationException, ConfigurationException
	{
		// An invalid tree is never written to the configuration path; it is only dumped to
		// castor.debug in the working directory before the exception.
		if (rootElement.isValid())
		{
			File dumpingFile = new File(CONFIGURATION_FILE + FILE_OLD_EXTENSION);
			// Writing to a separate path first means the main file is deleted only after the whole
			// document has been written and flushed.
			FileWriter writer = new FileWriter(dumpingFile);
			try
			{
				/* MARSHALL TO THE GIVEN WRITER. In this case a FileWriter */
				rootElement.marshal(writer);
				writer.flush();
				writer.close();
				File file = new File(CONFIGURATION_FILE);
				file.delete();
				/* RENAME THE FILE. */
				if (dumpingFile.renameTo(file))
					dumpingFile.delete();
			} catch (MarshalException e)
			{
				throw new ConfigurationException("Configuration file not in a valid state");
			} catch (ValidationException e)
			{
				try
				{
					File file = new File("castor.debug");
					writer = new FileWriter(file);
					rootElement.marshal(writer);
				} catch (Exception ex)
				{
					ex.printStackTrace();
				}
				throw new ConfigurationException("Configuration file not in a valid state");
			}
		} else
		{
			try
			{
				/* DUMP THE INVALID CONFIGURATION FOR DEBUGGING */
				File file = new File("castor.debug");
				FileWriter writer = new FileWriter(file);
				rootElement.marshal(writer);
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
			throw new ConfigurationException("Configuration file not in a valid state");
		}
	}

	public OmaSdk getRootElement()
	{
		return rootElement;
	}

	// **************************************************
	// **************************************************
	// ***************** Profile Methods ****************
	// **************************************************
	// **************************************************

	/*
	 * Return the profile identified as default in the configuration file 
	 */
	public Profile getProfile() throws ConfigurationException
	{
		// Looks up the profile named as default; a missing default id is reported as an error.
		String defaultId = rootElement.getProfiles().getDefaultProfile();
		if (defaultId == null)
		{
			logger.error ("No default profile defined in configuration file");
			throw new ConfigurationException("No default configuration profile defined!");
		}
		return getProfile(defaultId);
	}

	/*
	 * Looks for the profile identified by profileID
	 */
	public Profile getProfile(String profileId) throws ConfigurationException
	{
		if (profileId != null)
		{
			ProfilesItem[] profileItems = rootElement.getProfiles().getProfilesItem();
			for (int i = 0; i < profileItems.length; i++)
			{
				if (profileItems[i].getProfile().getId().equals(profileId))
				{
					return profileItems[i].getProfile();
				}
			}
			logger.error ("ProfileID \"" + profileId + "\" not found in configuration file");
			throw new ConfigurationException("Configuration profile \"" + profileId + "\" not found!");			
		}
		else
		{
			logger.debug ("As profileID is null we are loading the default profile");
			// getProfile() passes a non-null id back here, so this mutual call recurses at most
			// once.
			return getProfile();
		}            
	}


	// **************************************************
	// **************************************************
	// ************ Modifictaion Listeners **************
	// **************************************************
	// **************************************************

	public void addModificationListener(IModificationConfigurationListener listener)
	{
		modificationListeners.add(listener);
	}

	public void removeModificationListener(IModificationConfigurationListener listener)
	{
		modificationListeners.remove(listener);
	}

	private void notifyListeners()
	{
		for (int i = 0; i < modificationListeners.size(); i++)
		{
			// A listener that throws a runtime exception stops the remaining listeners and leaves
			// loadConfiguration. The timestamp is already updated by then, so the same file is not
			// reparsed.
			modificationListeners.elementAt(i).configurationChanged();
		}
	}

	/* (non-Javadoc)
	 * @see net.ralmevan.omasdk.IManager#initialize()
	 */
	public void initialize() throws ConfigurationException
	{
		// Retrieve the configuration file location
		CONFIGURATION_FILE = System.getProperty("omasdk.config");
		System.err.println(" CONFIG FILE = "+CONFIGURATION_FILE);
		// Load the configuration file
		try
		{
			// A FileNotFoundException from the FileReader is rewrapped here. If any exception is
			// thrown, the updater is not started.
			loadConfiguration();
		} catch (FileNotFoundException e1)
		{
			throw new ConfigurationException("Can't find or load the configuration file!");
		}

		// Start auto-reload the configuration file
		configurationUpdater = new ConfigurationUpdater(this);
		configurationUpdater.start();
	}

	/* (non-Javadoc)
	 * @see net.ralmevan.omasdk.IManager#reset()
	 */
	public void reset() throws OmaSdkException
	{
		// The timestamp is kept, so an unchanged file is not reparsed and listeners are not called
		// again.
		dispose();
		initialize();
	}

	
}
