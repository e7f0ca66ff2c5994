/*
 * Manages the client's network link for the PoC service. It builds a LAN or dial-up connection
 * description from the default configured profile, brings it up (plus an optional VPN tunnel)
 * through the PoCon connection manager in connect, and tears it down in disconnect, reporting each
 * stage to the GUI notifier as a STATUS_ code. When the pocon.enabled system property is false,
 * connect and disconnect return at once, and IP and interface queries fall back to the java.net
 * scan in NetworkInterfaceHelper. As a PoCon observer, it compares the IP recorded at connect with
 * the current one on each connection update and forces a logoff of an open session when they
 * differ. The isConnected flag and localIPAddress are the state that connect, disconnect and the
 * update handler share.
 */
package net.ralmevan.pocclientoma.connection;

import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapoc.AnswerMode;
import net.ralmevan.omasdk.omapoc.IPocServiceListener;
import net.ralmevan.omasdk.omapoc.IpabMode;
import net.ralmevan.omasdk.omapoc.IsbMode;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement;
import net.ralmevan.pocclientoma.api.ConfigurationManager;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.internationalization.NamesEncripter;
import net.ralmevan.pocclientoma.persistence.ConnectionProfile;
import net.ralmevan.pocclientoma.persistence.LAN;
import net.ralmevan.pocclientoma.persistence.RAS;
import net.ralmevan.pocon.COMPort;
import net.ralmevan.pocon.Connection;
import net.ralmevan.pocon.LANConnection;
import net.ralmevan.pocon.PoConConnectionManager;
import net.ralmevan.pocon.PoConException;
import net.ralmevan.pocon.PoConObserver;
import net.ralmevan.pocon.RASConnection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConnectionManager implements PoConObserver, IPocServiceListener {
	/**
	 * Static, and overwritten by every constructor call from the pocon.enabled property; every
	 * other method branches on it.
	 */
	private static boolean poconEnabled = true;

	/**
	 * Stage codes passed as the first argument to notifyCharlieConnectionStatus; LAN, RAS, VPN and
	 * POC each have a CONNECTING, CONNECTED and ERROR value.
	 */
	public final static int STATUS_IDLE = 0;
	public final static int STATUS_LAN_CONNECTING = 1;
	public final static int STATUS_LAN_CONNECTED = 2;
	public final static int STATUS_LAN_ERROR = 3;
	public final static int STATUS_RAS_CONNECTING = 4;
	public final static int STATUS_RAS_CONNECTED = 5;
	public final static int STATUS_RAS_ERROR = 6;
	public final static int STATUS_VPN_CONNECTING = 7;
	public final static int STATUS_VPN_CONNECTED = 8;
	public final static int STATUS_VPN_ERROR = 9;
	public final static int STATUS_VPN_NOT_INSTALLED = 10;
	public final static int STATUS_POC_CONNECTING = 11;
	public final static int STATUS_POC_CONNECTED = 12;
	public final static int STATUS_POC_ERROR = 13;
	public final static int STATUS_INITIAL = 14;
	public final static int STATUS_DISCONNECTED = 15;
	public final static int STATUS_POC_SETTINGS_PUBLISHED = 16;
	public final static String NONE_DESCRIPTION = "";
	
	/**
	 * Fixed name under which connect creates the VPN profile and disconnect deletes it, so both
	 * must use this same constant.
	 */
	private final static String VPN_PROFILE_NAME = "pocclient4010";
	
	private static ConnectionManager singleton = null;
	private static final Logger logger = LogManager.getLogger(ConnectionManager.class.getName());
	/**
	 * Creates the shared instance on the first call, which is when the constructor reads the
	 * property and registers as an observer.
	 */
	public static ConnectionManager getInstance() {
		if( singleton == null  ) {
			singleton = new ConnectionManager();
		}
		return singleton;
	}

	/**
	 * Rebuilt from the default profile by updateMainConnection; it is a LANConnection or a
	 * RASConnection, or null when there is no profile.
	 */
	private Connection mainConnection;

	private Vector<IConnectionManagerListener> listeners = null;

	/**
	 * Null before the first connect, set to the active IP at the end of connect and to "" by
	 * disconnect; connectionUpdatedHandler uses it as the baseline for detecting an IP change.
	 */
	private String localIPAddress;

	private static final String POCON_ENABLED_DEFAULT = "true";

	/**
	 * Boolean.valueOf yields true only for "true" in any letter case, so any other property value
	 * turns PoCon off. Registration happens before the first updateMainConnection, so PoCon
	 * updates can arrive while mainConnection is still unset.
	 */
	public ConnectionManager() {
		poconEnabled = Boolean.valueOf (System.getProperty("pocon.enabled", POCON_ENABLED_DEFAULT));
		logger.info("ConnectionManager: poconEnabled:" + poconEnabled);
		this.listeners = new Vector<IConnectionManagerListener>();
		if ( poconEnabled  ) {
			PoConConnectionManager.getInstance().RegisterObserver(this);
		}
		updateMainConnection();
	}

	public void connectionUpdatedHandler(Connection con) {			
		String newIP = null;
		
		if ( poconEnabled  ) {
			 newIP = PoConConnectionManager.getInstance().GetActiveConnectionDetails().getIPAddress();
		} else { 
			// getActiveIpAddress returns null when no address qualifies; null never equals the
			// stored IP, so that case also leads to a logoff if a session is open.
			try {
				newIP = NetworkInterfaceHelper.getActiveIpAddress();
			} catch (SocketException e) {
				logger.error ("Can't get active ip");
				newIP = "0.0.0.0";
			}
		}
	
		logger.info("connectionUpdatedHandler: oldIP=" + this.localIPAddress + " newIP:" + newIP );

		if (this.localIPAddress != null &&  !this.localIPAddress.isEmpty() && !this.localIPAddress.equals("0.0.0.0") ) {
			if (!this.localIPAddress.equals(newIP ) ) {
				logger.debug ("->logoff");		
				if (PocClientApi.getInstance().getSession() != null) {
					logger.info("LOCAL IP CHANGED: FORCELOGOFF");
					logger.warn("WiFi cut in ConnectionManager (new) forcelogoff");					
					PocClientApi.getInstance().newForceLogoff (false, true);
				}			
			} 		
		}
	}

	/**
	 * Forwards the event to each registered listener in registration order.
	 */
	public void externalProcessFinishedHandler(){
		Enumeration<IConnectionManagerListener> listenersEnum = this.listeners.elements();
		while(listenersEnum.hasMoreElements())
			listenersEnum.nextElement().processExternalProcessEnded();
	}

	public Connection getMainConnection(){
		return mainConnection;
	}

	/**
	 * Duplicates, judged by equals, are ignored, so a listener is notified at most once per event.
	 */
	public void addListener(IConnectionManagerListener listener) {
		if ( !this.listeners.contains(listener) )
			this.listeners.add(listener);
	}

	public void removeListener(IConnectionManagerListener listener) {
		if ( this.listeners.contains(listener) )
			this.listeners.remove(listener);
	}

	/**
	 * Replaces the Vector, dropping all registrations at once.
	 */
	public void resetListeners() {
		this.listeners = new Vector<IConnectionManagerListener>();
	}

	/**
	 * The create, modify and delete dial-up calls only delegate to PoCon by id; with PoCon off
	 * they just log an error.
	 */
	public void createDialupConnection(String connectionId) {
		if ( poconEnabled  ) {
			PoConConnectionManager.getInstance().CreateRASConnection(connectionId );
		} else {
			logger.error("Can't create dial up connection!");
		}
	}

	public void modifyDialupConnection(String connectionId) {
		if ( poconEnabled  ) {
			PoConConnectionManager.getInstance().EditRASConnection(connectionId );
		} else {
			logger.error("Can't modify dial up connection!");
		}
	}

	public void deleteDialupConnection(String connectionId) {
		if ( poconEnabled  ) {
			PoConConnectionManager.getInstance().DeleteRASConnection(connectionId );
		} else {
			logger.error("Can't delete dial up connection!");
		}
	}

	/**
	 * Maps connection name to description. With PoCon off, the helper's table is used, and a
	 * SocketException leaves the empty table created above.
	 */
	public Hashtable<String, String> getAvailableLANConnections() {
		Hashtable<String, String> hashTable = new Hashtable<String, String>();
		if ( poconEnabled  ) {
			LANConnection []con= PoConConnectionManager.getInstance().GetLANConnections();
			for(int i = 0; i < con.length; i++)
				hashTable.put(con[i].getName(), con[i].getDescription());
		} else {
			try {
				hashTable =  NetworkInterfaceHelper.getAvailableLANConnections();
			} catch (SocketException e) {
			}
		}				
		return hashTable;
	}

	/**
	 * Same as the LAN lookup, but for PoCon's PPP list or the helper's point-to-point interfaces.
	 */
	public Hashtable<String, String> getAvailablePPPConnections() {
		Hashtable<String, String> hashTable = new Hashtable<String, String>();
		if ( poconEnabled  ) {
			LANConnection []con= PoConConnectionManager.getInstance().GetPPPConnections();
			for(int i = 0; i < con.length; i++)
				hashTable.put(con[i].getName(),  con[i].getDescription());	
		} else {
			try {
				hashTable =  NetworkInterfaceHelper.getAvailablePPPConnections();
			} catch (SocketException e) {
			}
		}				
		return hashTable;
	}

	public Hashtable<String, String> getAvailableActiveConnections() {
		Hashtable<String, String> hashTable = new Hashtable<String, String>();
		LANConnection []con= PoConConnectionManager.getInstance().GetLANConnections();
		for(int i = 0; i < con.length; i++){
			if(!con[i].getIPAddress().equals("0.0.0.0") && 
					!con[i].getIPAddress().startsWith("169.254."))
				hashTable.put(con[i].getName(), con[i].getDescription());
		}

		con= PoConConnectionManager.getInstance().GetPPPConnections();
		for(int i = 0; i < con.length; i++)
			hashTable.put(con[i].getName(),  con[i].getDescription());

		return hashTable;
	}

	/**
	 * Names come back in PoCon's order; the result is an empty array when PoCon is off.
	 */
	public String[] getAvailableRASConnections() {
		if ( poconEnabled  ) {
			RASConnection []con= PoConConnectionManager.getInstance().GetRASConnections();
			String [] result=new String[con.length];

			for(int i=0; i<con.length; i++)
				result[i]=con[i].getName();

			return result;
		}
		return new String[0];
	}

	/**
	 * Keys are display labels and values are bare port names, the reverse of the other tables; a
	 * port COM3 with friendly name Modem gives "[COM3] Modem" → "COM3". The table is empty when
	 * PoCon is off.
	 */
	public Hashtable<String, String> getAvailableCOMPorts() {
		Hashtable<String, String> hashTable = new Hashtable<String, String>();
		
		if ( poconEnabled  ) {
			COMPort [] comPorts = PoConConnectionManager.getInstance().GetAvailableComPorts();
			for(int i=0; i<comPorts.length; i++){
				String portDescription = "["+comPorts[i].getPortName()+"] " + comPorts[i].getFriendlyName();
				hashTable.put(portDescription, comPorts[i].getPortName() );
			}
		}
		
		return hashTable;
	}

	/**
	 * Synchronized with disconnect. It returns at once when PoCon is off or a previous connect
	 * completed, and otherwise rebuilds mainConnection so profile edits take effect. Any thrown
	 * ConnectionManagerException leaves isConnected false, so a later call retries from the start.
	 * With no profile it skips the link steps but still records the IP and marks the manager
	 * connected.
	 */
	public synchronized void connect() throws ConnectionManagerException {
		if ( !poconEnabled  ) {
			logger.debug("Connectionmanager.connect: pocon not enabled, returning"); 
			return;
		}
		
		if ( isConnected )
			return;

		updateMainConnection();
		if(this.mainConnection != null){
			switch(this.mainConnection.getType()){
			case 0:
				PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_LAN_CONNECTING, ((LANConnection)this.mainConnection).getDescription() );
				PoConConnectionManager.getInstance().SetConnectionAsActive(((LANConnection)this.mainConnection).getName());
				sleep(2000);
				String	lanIPAddres= PoConConnectionManager.getInstance().GetActiveConnectionDetails().getIPAddress();
				if(!lanIPAddres.equalsIgnoreCase("0.0.0.0"))
					PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_LAN_CONNECTED,	((LANConnection)this.mainConnection).getDescription() );
				else{
					PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_LAN_ERROR, "The interface selected is not active. Please check your settings." );
					throw new ConnectionManagerException(802);
				}
				break;
			case 1:
				// Dial-up: password and PIN are kept encoded in the profile and decoded only here
				// for the dial call. A PoCon failure is reported with its error code as text and
				// rethrown as 809.
				try{
					PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_RAS_CONNECTING, ((RASConnection)this.mainConnection).getDescription() );
					PoConConnectionManager.getInstance().DialRASConnection(((RASConnection)this.mainConnection).getName(), ((RASConnection)this.mainConnection).getPhone(), ((RASConnection)this.mainConnection).getUsername(),
							NamesEncripter.decode(((RASConnection)this.mainConnection).getPassword()), NamesEncripter.decode(((RASConnection)this.mainConnection).getPinCode()), ((RASConnection)this.mainConnection).getApn());
					PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_RAS_CONNECTED, ((RASConnection)this.mainConnection).getDescription());
				}catch (PoConException e) {
					PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_RAS_ERROR, Long.valueOf(e.getErrorCode()).toString());
					logger.error("Dial-up could not be established. Error Code: " +e.getErrorCode() );
					throw new ConnectionManagerException(809);
				}				
				break;
			default:
			}
			// VPN step, run after the LAN or dial-up step. A missing VPN service fails with 819
			// before any profile is created. A VPN failure is also rethrown as 809, so only the
			// GUI status code tells it apart from a dial-up failure.
			if(this.mainConnection.getVpnConnection() != null){
				if (!PoConConnectionManager.getInstance().IsVPNServiceAvailable()) {
					PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_VPN_NOT_INSTALLED, ConnectionManager.NONE_DESCRIPTION);
					logger.error("VPN Service is not available. Please, install Cisco VPN client");
					throw new ConnectionManagerException(819);
				}
				try{
					PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_VPN_CONNECTING, ConnectionManager.NONE_DESCRIPTION );
					PoConConnectionManager.getInstance().CreateVPNProfile(VPN_PROFILE_NAME, this.mainConnection.getVpnConnection().getGatewayAddress());
					PoConConnectionManager.getInstance().ConnectVPN(VPN_PROFILE_NAME, this.mainConnection.getVpnConnection().getGroup(), NamesEncripter.decode(this.mainConnection.getVpnConnection().getGroupPassword()), 
							this.mainConnection.getVpnConnection().getUser(), NamesEncripter.decode(this.mainConnection.getVpnConnection().getUserPassword()));
					PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_VPN_CONNECTED, ConnectionManager.NONE_DESCRIPTION );
				} catch (PoConException e) {
					PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_VPN_ERROR, new Long(e.getErrorCode()).toString() );
					logger.error("VPN could not be established. Error Code: " + e.getErrorCode());
					throw new ConnectionManagerException(809);
				}
			}
			
		}
		// Read only after the link and tunnel steps finish; this value becomes the baseline that
		// connectionUpdatedHandler compares against, and it is also stored in the configuration.
		this.localIPAddress = PoConConnectionManager.getInstance().GetActiveConnectionDetails().getIPAddress();
		ConfigurationManager.getInstance().setLocalIPAddress(localIPAddress);

		isConnected = true;
	}

	/**
	 * Runs whether or not connect succeeded. The VPN is torn down before the dial-up is hung up,
	 * and the profile is deleted even when DisconnectVPN fails. Only dial-up (type 1) links are
	 * hung up, so a LAN interface stays as it is. DISCONNECTED is always reported, and the stored
	 * IP becomes "", which disables the IP-change check.
	 */
	public synchronized void disconnect() {
		if ( !poconEnabled  ) {
			logger.debug("Connectionmanager.disconnect: pocon not enabled, returning");
			return;
		}

		logger.trace("disconnect");

		if(this.mainConnection != null){
			if(this.mainConnection.getVpnConnection() != null  && PoConConnectionManager.getInstance().IsVPNServiceAvailable()){
				try {
					PoConConnectionManager.getInstance().DisconnectVPN();
				} catch (PoConException e) {
					logger.error("VPN could not be disconnected. Error Code: "+ e.getErrorCode());
				}
				PoConConnectionManager.getInstance().DeleteVPNProfile(VPN_PROFILE_NAME);
			}
			switch(this.mainConnection.getType()){
			case 1:
				PoConConnectionManager.getInstance().HangRASConnection(this.mainConnection.getName());
				break;
			default:
			}
		}

		PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_DISCONNECTED, ConnectionManager.NONE_DESCRIPTION);
		this.localIPAddress = "";

		isConnected = false;
		
		logger.trace("disconnected");

	}

	/**
	 * An interrupt is printed and swallowed, so the wait can end early and the caller carries on
	 * normally.
	 */
	private void sleep(int milliseconds){
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * If the profile defines both LAN and RAS, the RAS block runs second and wins. If it defines
	 * neither, the previous mainConnection is kept. The RAS description is the connection name,
	 * and the password and PIN are copied still encoded.
	 */
	private void updateMainConnection(){
		ConnectionProfile profile = ConfigurationManager.getInstance().getDefaultConnectionProfile();
		if(profile != null){
			LAN lan = profile.getPocService().getLAN();
			if(lan != null){
				this.mainConnection = new LANConnection();			
				((LANConnection)this.mainConnection).setName(lan.getName());
				((LANConnection)this.mainConnection).setDescription(lan.getDescription());
			}
			RAS ras = profile.getPocService().getRAS();
			if(ras != null){			
				this.mainConnection = new RASConnection();
				((RASConnection)this.mainConnection).setName(ras.getConnectionName());
				((RASConnection)this.mainConnection).setDescription(ras.getConnectionName());
				((RASConnection)this.mainConnection).setPhone(ras.getPhone());
				((RASConnection)this.mainConnection).setUsername(ras.getUseName());
				((RASConnection)this.mainConnection).setPassword(ras.getPassword());
				((RASConnection)this.mainConnection).setPinCode(ras.getPinCode());
				((RASConnection)this.mainConnection).setApn(ras.getApn());
			}
		}
		else
			this.mainConnection = null;
	}

	/**
	 * The IPocServiceListener callbacks are empty, except pocSettingsPublished, which forwards the
	 * event to the GUI.
	 */
	@Override
	public void answerModeChangeFailure(PocService service, Integer errorCode, String reasonPhrase) {

	}

	@Override
	public void answerModeChangeTimeout(PocService service) {

	}

	@Override
	public void answerModeChanged(PocService service, AnswerMode answerMode) {

	}

	@Override
	public void calling(PocService service, PocSession callingSession, User calledUser) {

	}

	@Override
	public void videoCalling(PocService service, PocSession callingSession, User calledUser) {

	}
	
	@Override
	public void videoGroupCalling(PocService service, PocSession callingSession, User calledUser) {

	}

	@Override
	public void dispose() {

	}
	@Override
	public void exception(PocService service, OmaPocSdkException exception) {

	}

	@Override
	public void groupAdvertisementAccepted(PocService service, PocGroupAdvertisement groupAdvertisement) {

	}

	@Override
	public void groupAdvertisementDelivered(PocService service, PocGroupAdvertisement groupAdvertisement) {

	}

	@Override
	public void groupAdvertisementReceived(PocService service, PocGroupAdvertisement groupAdvertisement) {

	}

	@Override
	public void groupAdvertisementSendingFailure(PocService service, PocGroupAdvertisement groupAdvertisement, Integer statusCode, String reasonPhrase) {

	}

	@Override
	public void incomingCall(PocService service, PocSession session, User calledUser) {

	}

	@Override
	public void ipabModeChangeFailure(PocService service, Integer errorCode, String reasonPhrase) {

	}

	@Override
	public void ipabModeChangeTimeout(PocService service) {

	}

	@Override
	public void ipabModeChanged(PocService service, IpabMode ipabMode) {

	}

	@Override
	public void isbModeChangeFailure(PocService service, Integer errorCode, String reasonPhrase) {

	}

	@Override
	public void isbModeChangeTimeout(PocService service) {

	}

	@Override
	public void isbModeChanged(PocService service, IsbMode isbMode) {

	}

	@Override
	public void networkException(PocService service, NetworkOmaSdkException exception) {

	}

	@Override
	public void pocSettingsPublished(PocService service) {
		PocClientApi.getInstance().getGuiNotifier().notifyCharlieConnectionStatus(ConnectionManager.STATUS_POC_SETTINGS_PUBLISHED, ConnectionManager.NONE_DESCRIPTION);
	}

	@Override
	public void incomingEmergencyCall(PocService service, PocSession session, User calledUser) {
	
	}

	@Override
	public void pocSettingsPublishBanned(PocService service, Integer reasonCode, String reasonText) {
	}

	
	/**
	 * True only once connect has run to the end, and false after disconnect; connect uses it to
	 * skip repeat calls.
	 */
	boolean isConnected = false;

	@Override
	public void ipAddressChanged(PocService service) {
	}

	/**
	 * Returns the lowercase hex MAC of the last up, non-loopback interface with a hardware
	 * address, "none" on SocketException, or null when no interface qualifies.
	 */
	public String getActiveHardwareAddress(){
		String hardwareAddress;
		try {
			hardwareAddress = NetworkInterfaceHelper.getActiveHardwareAddress();
		} catch (SocketException e) {
			e.printStackTrace();
			hardwareAddress = "none";
		}
		return hardwareAddress;
	}
}
