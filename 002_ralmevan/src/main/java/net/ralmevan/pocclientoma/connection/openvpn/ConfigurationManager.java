/*
 * Keeps an OpenVPN-style client configuration in memory as a map from each directive name to its
 * argument words, loaded from a fixed file path and written back to it. A single instance is
 * created lazily by getInstance, and its constructor loads the file. If the file is missing but a
 * ".bak" copy exists, loading restores the file from that copy first. Callers read and change
 * entries through getParameter and setParameter or the remote and http-proxy shortcuts, then call
 * saveFile. saveFile moves the current file to the backup name before rewriting it, and copies the
 * backup back if writing fails. Comment lines and line order are not kept, and a repeated
 * directive keeps only its last occurrence.
 */
package net.ralmevan.pocclientoma.connection.openvpn;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class manages the openvpn configuration file
 * <br>
 * The class uses for reference the file named client.ovpn in directory c:\\temp
 * <br>
 * If this class shuts down in a wrong mode the controlled file on directory
 * could breaks. In this scenario this class compares if exists the backup file
 * to restore this one as the original configuration.
 * <br><br>
 * To use this class:
 * 
 * ConfigurationManager manager = ConfigurationManager.getInstance();
 * 
 * 
 */
public class ConfigurationManager {

    private static final String CONFIG_FILE = "c:\\temp\\client.ovpn";
    
    /**
     * Extension appended to the configuration file name for the backup file
     */
    private static final String BACKUP_EXTENSION= ".bak";

    /**
     * logger Logger to control the class movements
     */
    private static Logger logger = LogManager
	    .getLogger(ConfigurationManager.class.getName());

    private static ConfigurationManager instance = null;

    /**
     * Each key is the first word of a configuration line and each value holds the remaining words;
     * a directive with no arguments maps to an empty array. loadFile adds to this map without
     * clearing it, so a reload keeps entries that are no longer in the file.
     */
    HashMap<String, String[]> hashValues = new HashMap<String, String[]>();

    private ConfigurationManager() throws FileNotFoundException {
	this.loadFile();
    }

    /**
     * If the constructor throws FileNotFoundException, the error is logged and null is returned,
     * and the next call tries to load again.
     */
    public static ConfigurationManager getInstance() {

	if (instance == null)
	    try {
		instance = new ConfigurationManager();
	    } catch (FileNotFoundException e) {
		logger.error("Error: " + e.getMessage(), e);
	    }

	return instance;
    }

    /**
     * A name is present only if it was loaded or set, otherwise NoSuchFieldException is thrown;
     * the stored array itself is returned, so changing its elements changes the configuration.
     */
    public String[] getParameter(String paramName) throws NoSuchFieldException {

	String[] response = null;

	if (hashValues.containsKey(paramName)) {
	    response = hashValues.get(paramName);
	} else
	    throw new NoSuchFieldException();

	return response;
    }

    /**
     * Replaces any earlier value for the name; a null array is stored as given and saveFile then
     * writes the name with no arguments.
     */
    public void setParameter(String paramName, String[] values) {
	hashValues.put(paramName, values);
    }

    public String[] getRemote() throws NoSuchFieldException {
	return this.getParameter("remote");
    }

    public void setRemote(String[] newValues) {
	this.setParameter("remote", newValues);
    }

    public String[] getHttpProxy() throws NoSuchFieldException {
	return getParameter("http-proxy");
    }

    public void setHttpProxy(String[] newValues) {
	hashValues.put("http-proxy", newValues);
    }

    /**
     * Uses the fixed CONFIG_FILE path.
     */
    public void loadFile() throws FileNotFoundException {
	loadFile(CONFIG_FILE);
    }

    public void loadFile(String filename) throws FileNotFoundException {

	File confFile = new File(filename);
	File backupFile = new File(filename + BACKUP_EXTENSION);

	// The restore runs only when the configuration is absent and a backup exists; if the copy
	// fails it is only logged, and the existence check below then throws FileNotFoundException.
	if (!confFile.exists() && backupFile.exists()) {
	    logger.info("RESTORING CONFIGFILE: " + backupFile.getAbsolutePath());
	    try {
		this.copyFile(backupFile, confFile);
	    } catch (IOException e) {
		logger.error("Error: " + e.getMessage(), e);
	    }
	}

	if (confFile.exists()) {
	    FileReader fr = new FileReader(confFile);
	    BufferedReader br = new BufferedReader(fr);
	    try {
		String line = null;
		String[] aux = null;
		String key = null;
		String[] values = null;
		while ((line = br.readLine()) != null) {
		    line = line.trim();
		    // Blank lines and lines starting with '#' or ';' are skipped; for example "remote
		    // host1 1194 udp" becomes key "remote" with values ["host1", "1194", "udp"].
		    if (!line.startsWith("#") && !line.startsWith(";")
			    && line.length() != 0) {
			aux = line.split("\\s+");
			key = aux[0];
			values = new String[aux.length - 1];
			for (int i = 0; i < values.length; i++) {
			    values[i] = aux[i + 1];
			}

			this.hashValues.put(key, values);
		    }
		}
		br.close();
		fr.close();

	    } catch (IOException e) {
		logger.error("Error: " + e.getMessage(), e);
	    }
	} else
	    throw new FileNotFoundException();

    }

    /**
     * Any current backup is deleted and the live file is renamed to take its place, so the backup
     * always holds the previously saved contents and loadFile can restore from it.
     */
    public void saveFile() {

	new File(CONFIG_FILE + BACKUP_EXTENSION).delete();
	new File(CONFIG_FILE).renameTo(new File(CONFIG_FILE + BACKUP_EXTENSION));

	try {

	    FileWriter fw = new FileWriter(CONFIG_FILE);
	    BufferedWriter bw = new BufferedWriter(fw);
	    String key;
	    Iterator<String> iterator = hashValues.keySet().iterator();

	    while (iterator.hasNext()) {
		key = iterator.next();

		bw.write(key);
		String[] values = hashValues.get(key);

		// A null array writes only the name, followed by a newline.
		for (int i = 0; values != null && i < values.length; i++) {
		    bw.write(" " + values[i]);
		}

		bw.newLine();
	    }

	    bw.close();
	    fw.close();

	} catch (IOException e) {
	    logger.error("Error: " + e.getMessage(), e);
	    // After a write error the partly written file is overwritten with the backup made just
	    // before.
	    try {
		this.copyFile(new File(CONFIG_FILE + BACKUP_EXTENSION),
			new File(CONFIG_FILE));
	    } catch (IOException copyException) {
		logger.error("ERROR_CONFMANAGER_04: "
			+ copyException.getMessage());
	    }
	}
    }

    /**
     * Returns the map's own key set, so removing a name from it removes that entry from the
     * configuration.
     */
    public Set<String> getParameterNames() {
	return hashValues.keySet();
    }

    /**
     * Overwrites the target with the whole source; a transfer error is logged and not thrown, but
     * a failure to open either stream propagates.
     */
    private void copyFile(File in, File out) throws IOException {
	FileChannel inChannel = new FileInputStream(in).getChannel();
	FileChannel outChannel = new FileOutputStream(out).getChannel();
	try {

	    inChannel.transferTo(0, inChannel.size(), outChannel);
	} catch (IOException e) {
	    logger.error("Error: " + e.getMessage(), e);
	} finally {
	    if (inChannel != null)
		inChannel.close();
	    if (outChannel != null)
		outChannel.close();
	}
    }

}
