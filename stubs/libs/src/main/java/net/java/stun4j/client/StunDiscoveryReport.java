package net.java.stun4j.client;

import net.java.stun4j.StunAddress;

/**
 * Stand-in for stun4j's StunDiscoveryReport (stun4j is served by no registry): what a discovery
 * found, the public (mapped) address and the NAT type.
 */
public class StunDiscoveryReport {

	/** The mapped address is the local binding itself: no NAT between this host and the server. */
	static final String OPEN_INTERNET = "OPEN_INTERNET";
	/** The mapped address differs from the local binding: a NAT of a kind not probed further. */
	static final String UNKNOWN = "UNKNOWN";

	private final String natType;
	private final StunAddress publicAddress;

	StunDiscoveryReport(String natType, StunAddress publicAddress) {
		this.natType = natType;
		this.publicAddress = publicAddress;
	}

	public String getNatType() {
		return natType;
	}

	public StunAddress getPublicAddress() {
		return publicAddress;
	}

	public String toString() {
		return "NAT type: " + natType + ", public address: " + publicAddress;
	}
}
