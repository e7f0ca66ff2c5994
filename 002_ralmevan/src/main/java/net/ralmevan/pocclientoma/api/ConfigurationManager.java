package net.ralmevan.pocclientoma.api;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.xml.Poc;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.pocclientoma.persistence.Configuration;
import net.ralmevan.pocclientoma.persistence.ConnectionProfile;
import net.ralmevan.pocclientoma.persistence.ConnectionProfilesItem;
import net.ralmevan.pocclientoma.persistence.PersistenceManager;
import net.ralmevan.pocclientoma.persistence.PersistenceManagerException;
import net.ralmevan.pocclientoma.persistence.PocConfiguration;
import net.ralmevan.pocclientoma.persistence.Tones;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Process-wide singleton over the persisted client configuration; it also copies the chosen
 * connection profile into the SDK configuration of the same name.
 */
public class ConfigurationManager {

	// Network plugin types.
	public static final int GSM_PLUGIN = 0;
	public static final int MIB_PLUGIN = 1;
	/**
	 * Plugin type values are 0, 1 and 2.
	 */
	public static final int NOKIAGW_PLUGIN = 2;

	// Static variable for singleton object of configuration manager.
	private static ConfigurationManager singleton = null;

	// Vector to hold all the configuration listeners.
	private Vector<PocClientConfigurationListener> configurationListeners = new Vector<PocClientConfigurationListener>();

	private PocConfiguration pocconfigurationobj = null;
	private Configuration configurationobj = null;

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized ConfigurationManager getInstance() {
		if (singleton == null)
			singleton = new ConfigurationManager();
		return singleton;
	}

	/**
	 * Private constructor
	 */
	private ConfigurationManager() {

		// On an IOException both fields stay null, and later calls that use them will throw
		// NullPointerException.
		try {
			pocconfigurationobj = PersistenceManager.getInstance().getPocConfiguration();
			configurationobj = PersistenceManager.getInstance().getRootElement().getConfiguration();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addConfigurationListener(final PocClientConfigurationListener listener) {
		configurationListeners.addElement(listener);
	}

	public void removeConfigurationListener(final PocClientConfigurationListener listener) {
		configurationListeners.removeElement(listener);
	}

	/**
	 * Pre-initialization tasks for Configuration Manager.
	 * 
	 * @throws ConfigurationException
	 * @throws FileNotFoundException
	 */
	public void initialize() throws ConfigurationException, FileNotFoundException {
		// Obtains the SDK configuration manager before any profile settings are copied into it.
		net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance();

		String profileId = pocconfigurationobj.getConnectionProfiles().getDefaultProfile();
		ConnectionProfile profile = null;
		profile = getConnectionProfile(profileId);

		if (profile != null) {
			// If fewer than 2 simultaneous sessions are set, use 10 and store it.
			int simSessions = profile.getPocService().getMaxSimultaneousSessions();
			// Any value below 2, including 0 or a negative number, is replaced by 10 and saved;
			// e.g. 1 becomes 10.
			if (simSessions < 2) {
				simSessions = 10;
				profile.getPocService().setMaxSimultaneousSessions(simSessions);
				try {
					ConfigurationManager.getInstance().save();
				} 
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			setPocSettingsFromProfile(profile);
		}
	}

	/**
	 * @return Returns the configurationobj.
	 */
	public PocConfiguration getConfiguration() {
		return pocconfigurationobj;
	}

	public Tones getTones() {
		return configurationobj.getTones();
	}

	/**
	 * Set Poc Language
	 * 
	 * @param language
	 */
	public void setLanguage(String language) {
		pocconfigurationobj.getGeneral().setLanguage(language);
	}

	/**
	 * Set Advanced group Communication.
	 * 
	 * @param isEnabled
	 */
	public void setAdvancedGroupCommunication(boolean isEnabled) {
		pocconfigurationobj.getGeneral().setAdvancedGroupBehavior(isEnabled);

		// Listeners hear about this change only while a session exists; the setting itself is
		// stored either way.
		if (PocClientApi.getInstance().getSession() != null) {
			for (int i = 0; i < configurationListeners.size(); i++) {
				((PocClientConfigurationListener) configurationListeners.elementAt(i)).handleAdvanceGroupCommunicationChanged(isEnabled);
			}
		}
	}

	/**
	 * Set into Push to Talk Mode.
	 * 
	 * @param isEnabled
	 */
	public void setPttPushMode(boolean isEnabled) {
		pocconfigurationobj.getGeneral().setPttPushMode(isEnabled);

		// Unlike the advanced group setting, listeners are notified whether or not a session
		// exists.
		for (int i = 0; i < configurationListeners.size(); i++) {
			((PocClientConfigurationListener) configurationListeners.elementAt(i)).handlePttPushModeChanged(isEnabled);
		}
	}

	/**
	 * Create a Connection Profile and return object of ConnectionProfile.
	 * 
	 * @param profileId
	 * @return
	 */
	public ConnectionProfile createConnectionProfile(final String profileId) {
		// The profile is wrapped in an item but not added to the configuration; use
		// addConnectionProfile() to store it.
		ConnectionProfilesItem profileItem = new ConnectionProfilesItem();
		final ConnectionProfile profile = new ConnectionProfile();
		profile.setId(profileId);

		profileItem.setConnectionProfile(profile);

		return profile;
	}

	/**
	 * Sets the Default Connection Profile with profileId.
	 * 
	 * @param profileId
	 */
	public void setDefaultConnectionProfile(String profileId) {
		pocconfigurationobj.getConnectionProfiles().setDefaultProfile(profileId);
		// The lookup result is discarded; the default is set and saved even if no profile has this
		// id.
		getConnectionProfile(profileId);
		try {
			save();
		} catch (PersistenceManagerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks whether profileId is the default connection profile.
	 * 
	 * @param profileId
	 * @return boolean
	 */
	public boolean isDefaultConnectionProfile(String profileId) {
		// Exact, case-sensitive comparison; throws NullPointerException if no default profile is
		// set.
		return pocconfigurationobj.getConnectionProfiles().getDefaultProfile().equals(profileId);
	}

	/**
	 * Get the Default Connection Profile.
	 * 
	 * @return Connection Profile
	 */
	public ConnectionProfile getDefaultConnectionProfile() {
		String defaultConnectionName = pocconfigurationobj.getConnectionProfiles().getDefaultProfile();
		Enumeration enumeration = pocconfigurationobj.getConnectionProfiles().enumerateConnectionProfilesItem();
		if (enumeration != null) {

			while (enumeration.hasMoreElements()) {
				ConnectionProfilesItem profileItem = (ConnectionProfilesItem) enumeration.nextElement();
				ConnectionProfile profile = profileItem.getConnectionProfile();
				// Matches the default name ignoring case, unlike getConnectionProfile(), which
				// matches exactly.
				if (profile.getId().equalsIgnoreCase(defaultConnectionName)) {
					return profile;
				}
			}
		}

		return null;
	}

	public ConnectionProfile getConnectionProfile(String id) {
		ConnectionProfile result = null;

		int size = pocconfigurationobj.getConnectionProfiles().getConnectionProfilesItemCount();

		// Returns null both when the list is empty and when no id matches.
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				result = (pocconfigurationobj.getConnectionProfiles().getConnectionProfilesItem(i)).getConnectionProfile();
				if (result.getId().equals(id)) {
					return result;
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Checks whether a connection profile with the given id exists.
	 * 
	 * @param id
	 * @return boolean
	 */
	public boolean isConnectionProfileExistent(String id) {
		if (getConnectionProfile(id) != null) {
			return true;
		}
		return false;
	}

	public void addConnectionProfile(ConnectionProfile profile) {
		ConnectionProfilesItem profileItem = new ConnectionProfilesItem();
		profileItem.setConnectionProfile(profile);
		// No duplicate check is made, so two profiles can share an id; lookups return the first
		// one.
		pocconfigurationobj.getConnectionProfiles().addConnectionProfilesItem(profileItem);
	}

	public void removeConnectionProfile(String id) {
		Enumeration<ConnectionProfilesItem> cons = pocconfigurationobj.getConnectionProfiles().enumerateConnectionProfilesItem();

		while (cons.hasMoreElements()) {
			ConnectionProfilesItem connection = (ConnectionProfilesItem) cons.nextElement();
				// Only the first matching profile is removed, and the default profile is then
				// cleared only if it was the removed profile.
				if (connection.getConnectionProfile().getId().equals(id)){
					pocconfigurationobj.getConnectionProfiles().removeConnectionProfilesItem(connection);
					if (id.equals(pocconfigurationobj.getConnectionProfiles().getDefaultProfile())) {
						pocconfigurationobj.getConnectionProfiles().setDefaultProfile("");
					}
					break;
				}
		}
	}
	
	/**
	 * The array order follows the stored item order, and the names from
	 * getAllConnectionProfileNames() use the same order.
	 */
	public ConnectionProfile[] getAllConnectionProfiles () {
		int size = pocconfigurationobj.getConnectionProfiles().getConnectionProfilesItemCount();
		ConnectionProfile[] profiles = new ConnectionProfile[size];
		
		for (int i = 0; i<size; i++) {
			profiles[i] = (pocconfigurationobj.getConnectionProfiles().getConnectionProfilesItem(i)).getConnectionProfile();
			
		}
		return profiles;
	}
	
	public String[] getAllConnectionProfileNames () {
		int size = pocconfigurationobj.getConnectionProfiles().getConnectionProfilesItemCount();
		String [] profileNames = new String[size];
		
		for (int i = 0; i<size; i++) {
			profileNames[i] = (pocconfigurationobj.getConnectionProfiles().getConnectionProfilesItem(i)).getConnectionProfile().getId();
		}
		return profileNames;
	}

	/**
	 * Sets the local IP address used for the SIP and RTP bindings in the SDK.
	 * 
	 * @param localIPAddress
	 */
	public void setLocalIPAddress(String localIPAddress) {
		setLocalIPAddresInSDK(localIPAddress);
	}

	/**
	 * Wraps every failure from the file save in a PersistenceManagerException.
	 */
	public void save() throws PersistenceManagerException {
		try {
			PersistenceManager.getInstance().saveFile();

		} catch (Exception e) {
			throw new PersistenceManagerException(e.getMessage(), e);

		}
	}

	private void setPocSettingsFromProfile(ConnectionProfile cp) {
		try {
			// If fewer than 2 simultaneous sessions are set, use 10 and store it.
			int simSessions = cp.getPocService().getMaxSimultaneousSessions();
			// Same rule as initialize(): a value below 2 becomes 10 and is stored.
			if (simSessions < 2) {
				simSessions = 10;
				cp.getPocService().setMaxSimultaneousSessions(simSessions);
				try {
					this.save();
				} 
				catch (PersistenceManagerException e) {
					e.printStackTrace();
				}
			}
			
			Profile profile = net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance().getProfile();
			profile.getSip().getRegistrar().setAddress(cp.getPocService().getServerAddress());
			// A non-numeric server port raises NumberFormatException, which is caught below,
			// leaving the earlier fields set but the SDK file unsaved.
			profile.getSip().getRegistrar().setPort(Integer.parseInt(cp.getPocService().getServerPort()));
			profile.getDeviceConfiguration().setCONFFCTYURI(cp.getPocService().getConferenceFactoryUri());
			profile.getDeviceConfiguration().setMAX_ADHOC_GROUP_SIZE(cp.getPocService().getMaxAdhocGroupSize());
			// Uses the possibly corrected session count, so the SDK never receives a value below
			// 2.
			profile.getDeviceConfiguration().setSIMUSESNS(simSessions);

			// Above entries are for PocServices.

			// Below entries are for XDMService

			profile.getXdm().setRootXcapUri(cp.getXdmService().getXCapRootUri());
			profile.getXdm().setChatGroupUriTemplate(cp.getXdmService().getChatGroupTemplateUri());
			profile.getXdm().setPreArrangedGroupUriTemplate(cp.getXdmService().getPreArrangedGroupTemplateUri());

			// Errors from here on are only printed; the method never reports failure to its
			// caller.
			net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance().saveFile();
		} catch (ConfigurationException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MarshalException e) {
			e.printStackTrace();
		} catch (ValidationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void setLocalIPAddresInSDK(String localIPAddress) {
		try {
			// Setting the minimum and maximum to the same address pins both the SIP and the RTP
			// bindings to exactly one local address.
			Poc poc = net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance().getProfile().getPoc();
			net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance().getProfile().getSip().getLocalBinding().setMinAddress(localIPAddress);
			net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance().getProfile().getSip().getLocalBinding().setMaxAddress(localIPAddress);
			poc.getRtp().setMinAddress(localIPAddress);
			poc.getRtp().setMaxAddress(localIPAddress);
			net.ralmevan.omasdk.configuration.ConfigurationManager.getInstance().saveFile();

		} catch (ConfigurationException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MarshalException e) {
			e.printStackTrace();
		} catch (ValidationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns whether certificates are to be validated.
	 * 
	 * @return boolean
	 */
	public boolean getValidateCert(){
		return pocconfigurationobj.getGeneral().getValidateCert();
		
	}

}
