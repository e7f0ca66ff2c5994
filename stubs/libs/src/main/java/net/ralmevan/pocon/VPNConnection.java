package net.ralmevan.pocon;

/**
 * Stand-in for the PoCon connection library's VPN settings type (PoCon is a Windows device layer
 * served by no registry; the type's own name is not known, the code only reaches it through
 * Connection.getVpnConnection()): the gateway and the group and user credentials of a VPN.
 */
public class VPNConnection {

	private final String gatewayAddress;
	private final String group;
	private final String groupPassword;
	private final String user;
	private final String userPassword;

	public VPNConnection(String gatewayAddress, String group, String groupPassword, String user, String userPassword) {
		this.gatewayAddress = gatewayAddress;
		this.group = group;
		this.groupPassword = groupPassword;
		this.user = user;
		this.userPassword = userPassword;
	}

	public String getGatewayAddress() {
		return gatewayAddress;
	}

	public String getGroup() {
		return group;
	}

	public String getGroupPassword() {
		return groupPassword;
	}

	public String getUser() {
		return user;
	}

	public String getUserPassword() {
		return userPassword;
	}
}
