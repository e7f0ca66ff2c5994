package net.ralmevan.pocon;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Plain stand-in for the PoCon connection library (PoCon is a Windows device layer, RAS dial-up,
 * COM ports and a VPN client, served by no registry). It lets the client run on any machine: LAN
 * and point-to-point connections are this machine's network interfaces (java.net.NetworkInterface),
 * there are no dial-up entries and no COM ports, and dialing or any VPN step fails with
 * PoConException.
 */
public class PoConConnectionManager {

	/** Error code of the dial-up and VPN steps, which have no device here. */
	private static final long ERROR_NO_DEVICE = 1;

	private static PoConConnectionManager instance = null;

	private final Vector<PoConObserver> observers = new Vector<PoConObserver>();

	private String activeConnectionName = null;

	public static synchronized PoConConnectionManager getInstance() {
		if (instance == null)
			instance = new PoConConnectionManager();
		return instance;
	}

	public void RegisterObserver(PoConObserver observer) {
		observers.add(observer);
	}

	/**
	 * Up, non-loopback interfaces that are not point-to-point.
	 */
	public LANConnection[] GetLANConnections() {
		return getConnections(false);
	}

	/**
	 * Up, non-loopback point-to-point interfaces.
	 */
	public LANConnection[] GetPPPConnections() {
		return getConnections(true);
	}

	public RASConnection[] GetRASConnections() {
		return new RASConnection[0];
	}

	public COMPort[] GetAvailableComPorts() {
		return new COMPort[0];
	}

	/**
	 * Makes the named connection the active one and tells the observers.
	 */
	public void SetConnectionAsActive(String name) {
		activeConnectionName = name;
		LANConnection active = GetActiveConnectionDetails();
		for (PoConObserver observer : new Vector<PoConObserver>(observers))
			observer.connectionUpdatedHandler(active);
	}

	/**
	 * The connection set active, else the first one with an address; its address is "0.0.0.0"
	 * when it is not up or has no address.
	 */
	public LANConnection GetActiveConnectionDetails() {
		Vector<LANConnection> all = new Vector<LANConnection>();
		Collections.addAll(all, GetLANConnections());
		Collections.addAll(all, GetPPPConnections());
		for (LANConnection con : all) {
			if (activeConnectionName != null ? activeConnectionName.equals(con.getName()) : !con.getIPAddress().equals("0.0.0.0"))
				return con;
		}
		return new LANConnection(activeConnectionName, "", "0.0.0.0");
	}

	/**
	 * Dial-up entries are edited outside the program; there is no such editor here, so it is over
	 * at once.
	 */
	public void CreateRASConnection(String name) {
		externalProcessFinished();
	}

	public void EditRASConnection(String name) {
		externalProcessFinished();
	}

	public void DeleteRASConnection(String name) {
		externalProcessFinished();
	}

	public void DialRASConnection(String name, String phone, String username, String password, String pinCode, String apn) throws PoConException {
		throw new PoConException("No dial-up device on this machine", ERROR_NO_DEVICE);
	}

	/**
	 * Nothing can have been dialed, so there is nothing to hang up.
	 */
	public void HangRASConnection(String name) {
	}

	public boolean IsVPNServiceAvailable() {
		return false;
	}

	public void CreateVPNProfile(String profileName, String gatewayAddress) throws PoConException {
		throw new PoConException("No VPN client on this machine", ERROR_NO_DEVICE);
	}

	public void ConnectVPN(String profileName, String group, String groupPassword, String user, String userPassword) throws PoConException {
		throw new PoConException("No VPN client on this machine", ERROR_NO_DEVICE);
	}

	public void DisconnectVPN() throws PoConException {
		throw new PoConException("No VPN client on this machine", ERROR_NO_DEVICE);
	}

	/**
	 * No profile can have been created, so there is nothing to delete.
	 */
	public void DeleteVPNProfile(String profileName) {
	}

	private void externalProcessFinished() {
		for (PoConObserver observer : new Vector<PoConObserver>(observers))
			observer.externalProcessFinishedHandler();
	}

	private LANConnection[] getConnections(boolean pointToPoint) {
		Vector<LANConnection> connections = new Vector<LANConnection>();
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface ni = interfaces.nextElement();
				if (ni.isUp() && !ni.isLoopback() && ni.isPointToPoint() == pointToPoint)
					connections.add(new LANConnection(ni.getName(), ni.getDisplayName(), getIPv4Address(ni)));
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return connections.toArray(new LANConnection[connections.size()]);
	}

	private static String getIPv4Address(NetworkInterface ni) {
		for (InetAddress address : Collections.list(ni.getInetAddresses())) {
			if (address instanceof Inet4Address)
				return address.getHostAddress();
		}
		return "0.0.0.0";
	}
}
