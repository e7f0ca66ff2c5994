/*
 * Provides the java.net fallback that ConnectionManager uses when PoCon is off. It enumerates the
 * host's network interfaces to list up, non-loopback LAN (non point-to-point) and PPP
 * (point-to-point) interfaces, to pick an active IP and to read a hardware address. Each call
 * rescans the interfaces and keeps no state, and a SocketException from the scan is passed on to
 * the caller.
 */
package net.ralmevan.pocclientoma.connection;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import net.ralmevan.omasdk.omapoc.PocService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class NetworkInterfaceHelper {

	final static Logger logger = LogManager.getLogger(NetworkInterfaceHelper.class.getName());
		
	static Hashtable<String, String> getAvailableLANConnections() throws SocketException {
		Hashtable<String, String> hashTable = new Hashtable<String, String>();
		Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
		for (NetworkInterface netint : Collections.list(nets)) {
			if (isLAN(netint)) {
				Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
				String hostAddress = "";
				for (InetAddress inetAddress : Collections.list(inetAddresses)) {
					logger.debug("getAvailableLANConnections : NI "+netint.getName() + " address:"+inetAddress.getHostAddress());					
					hostAddress = inetAddress.getHostAddress();
				}
				hashTable.put(netint.getDisplayName(), netint.getDisplayName() + " ("
						+ hostAddress +")");
			}
		}
		return hashTable;
	}

	public static String getActiveIpAddress() throws SocketException {
		Enumeration<NetworkInterface> n = NetworkInterface.getNetworkInterfaces();
		String myIpAddress = null;

		for (; n.hasMoreElements();)
		{
			NetworkInterface e = n.nextElement();
			Enumeration<InetAddress> a = e.getInetAddresses();
			for (; a.hasMoreElements();)
			{
				InetAddress addr = a.nextElement();
				if ((addr.isLoopbackAddress()) ||(addr.isAnyLocalAddress())) {
					logger.debug("Discarded " + addr.getHostAddress() );
				}  
				else {
					if (addr.getHostAddress().equals("0.0.0.0" ) || addr.getHostAddress().startsWith("169.254.") ) {
						logger.debug("Discarded " + addr.getHostAddress() );
					} else {
						myIpAddress = addr.getHostAddress();
					}
				}            	
			}
		}
		return myIpAddress;
	}

	/**
	 * The last enumerated interface that is up, non-loopback and has a hardware address wins; the
	 * result is null when none does.
	 */
	public static String getActiveHardwareAddress()throws SocketException{
		Enumeration<NetworkInterface> n = NetworkInterface.getNetworkInterfaces();
		String myHardwareAddress = null;

		for (; n.hasMoreElements();)
		{
			NetworkInterface e = n.nextElement();
			
			if(e.getHardwareAddress() != null && 
				!e.isLoopback() &&
				e.isUp()){
				myHardwareAddress = toHexadecimal(e.getHardwareAddress());
			}
		}
		return myHardwareAddress;
				
	}
	
	/**
	 * Formats each byte as two lowercase hex digits without separators; Formatter treats a
	 * negative byte as unsigned, so {0x00, 0x1A, -1} gives "001aff".
	 */
	private static String toHexadecimal(byte[] bytes){        

        StringBuffer hexStr = new StringBuffer();

        for(byte b: bytes)
            hexStr.append(String.format("%02x",b));

        return hexStr.toString();

    }

	/**
	 * Unlike the LAN list, entries are keyed by interface name rather than display name, and no
	 * space is put before "(".
	 */
	public static Hashtable<String, String> getAvailablePPPConnections() throws SocketException
	{
		Hashtable<String, String> hashTable = new Hashtable<String, String>();
		Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
		for (NetworkInterface netint : Collections.list(nets)) {
			if (isPPP(netint)) {
				Enumeration<InetAddress> inetAddresses = netint.getInetAddresses();
				String hostAddr = "";
				for (InetAddress inetAddress : Collections.list(inetAddresses)) {
					logger.debug("getAvailablePPPConnections : NI "+netint.getName() + " address:"+inetAddress);
					hostAddr = inetAddress.getHostAddress();
				}

				hashTable.put(netint.getName(), netint.getDisplayName() +
						"(" + hostAddr +")");
			}
		}

		return hashTable;
	}
	
	/**
	 * isLAN and isPPP differ only in the point-to-point test; down and loopback interfaces fall in
	 * neither list.
	 */
	private static boolean isLAN(NetworkInterface ni) throws SocketException{
		if(!ni.isPointToPoint() && !ni.isLoopback() && ni.isUp())
			return true;		
		return false;
	}

	private static boolean isPPP(NetworkInterface ni) throws SocketException{
		if(ni.isPointToPoint() && !ni.isLoopback() && ni.isUp())
			return true;
		return false;
	}

	public void ipAddressChanged(PocService service) {
	}
}
