package net.ralmevan.pocclientoma.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeNotNull;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.Test;

public class ConnectionManagerTest
{
	@Test
	public void listsThisMachinesLanConnectionWithPoconEnabled() throws Exception
	{
		NetworkInterface lan = null;
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			for (InetAddress address : Collections.list(ni.getInetAddresses()))
				if (ni.isUp() && !ni.isLoopback() && !ni.isPointToPoint() && address instanceof Inet4Address)
					lan = ni;
		assumeNotNull(lan);

		System.setProperty("pocon.enabled", "true");
		ConnectionManager manager = new ConnectionManager();

		assertEquals(lan.getDisplayName(), manager.getAvailableLANConnections().get(lan.getName()));
	}
}
