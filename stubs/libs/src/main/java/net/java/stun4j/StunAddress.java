package net.java.stun4j;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for stun4j's StunAddress (stun4j is served by no registry): an IP address and port,
 * a local binding or the public one a STUN server saw.
 */
public class StunAddress {

	private final InetSocketAddress socketAddress;

	public StunAddress(String host, int port) {
		socketAddress = new InetSocketAddress(host, port);
	}

	/**
	 * An address of other than 4 or 16 bytes gives IllegalArgumentException.
	 */
	public StunAddress(byte[] address, int port) {
		try {
			socketAddress = new InetSocketAddress(InetAddress.getByAddress(address), port);
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public int getPort() {
		return socketAddress.getPort();
	}

	/**
	 * Null when the host name could not be resolved.
	 */
	public byte[] getAddressBytes() {
		return socketAddress.isUnresolved() ? null : socketAddress.getAddress().getAddress();
	}

	public InetSocketAddress getSocketAddress() {
		return socketAddress;
	}

	public String toString() {
		return (socketAddress.isUnresolved() ? socketAddress.getHostName() : socketAddress.getAddress().getHostAddress()) + ":" + getPort();
	}
}
