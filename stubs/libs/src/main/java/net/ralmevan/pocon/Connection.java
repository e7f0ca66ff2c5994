package net.ralmevan.pocon;

/**
 * Stand-in for the PoCon connection library's Connection (PoCon is a Windows device layer served
 * by no registry): a named network connection of this machine. getType() is 0 for a LAN (or
 * point-to-point) interface and 1 for a dial-up entry.
 */
public abstract class Connection {

	private String name;
	private String description;

	public abstract int getType();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The VPN laid over this connection. The stand-in has no VPN client, so no connection
	 * carries one.
	 */
	public VPNConnection getVpnConnection() {
		return null;
	}
}
