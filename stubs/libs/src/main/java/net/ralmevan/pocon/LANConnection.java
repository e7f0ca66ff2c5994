package net.ralmevan.pocon;

/**
 * Stand-in for the PoCon connection library's LANConnection (PoCon is a Windows device layer
 * served by no registry): a network interface of this machine with its IPv4 address, "0.0.0.0"
 * when it has none.
 */
public class LANConnection extends Connection {

	private String ipAddress = "0.0.0.0";

	public LANConnection() {
	}

	LANConnection(String name, String description, String ipAddress) {
		setName(name);
		setDescription(description);
		this.ipAddress = ipAddress;
	}

	public int getType() {
		return 0;
	}

	public String getIPAddress() {
		return ipAddress;
	}
}
