package net.java.stun4j.client;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.Arrays;

import net.java.stun4j.StunAddress;
import net.java.stun4j.StunException;

/**
 * Stand-in for stun4j's NetworkConfigurationDiscoveryProcess (stun4j is served by no registry).
 * From the local binding it sends one STUN Binding Request (RFC 5389, also answered by RFC 3489
 * servers) to the server and reports the mapped address of the answer: XOR-MAPPED-ADDRESS, else
 * MAPPED-ADDRESS. The request is repeated after 100, 200, 400, 800 and 1600 ms, then every 1600
 * ms, up to 9 sends (RFC 3489 9.3). The NAT type tells only whether the mapped address is the
 * local binding itself.
 */
public class NetworkConfigurationDiscoveryProcess {

	private static final int BINDING_REQUEST = 0x0001;
	private static final int BINDING_RESPONSE = 0x0101;
	private static final int BINDING_ERROR_RESPONSE = 0x0111;
	private static final int MAPPED_ADDRESS = 0x0001;
	private static final int XOR_MAPPED_ADDRESS = 0x0020;
	private static final int MAGIC_COOKIE = 0x2112A442;
	private static final int HEADER_LENGTH = 20;
	private static final int MAX_SENDS = 9;
	private static final int MAX_WAIT = 1600;

	private final StunAddress localAddress;
	private final StunAddress serverAddress;
	private DatagramSocket socket;

	public NetworkConfigurationDiscoveryProcess(StunAddress localAddress, StunAddress serverAddress) {
		this.localAddress = localAddress;
		this.serverAddress = serverAddress;
	}

	/**
	 * Binds the local address.
	 */
	public void start() throws StunException {
		try {
			socket = new DatagramSocket(localAddress.getSocketAddress());
		} catch (IOException e) {
			throw exception("Can't bind " + localAddress, e);
		}
	}

	/**
	 * Sends the request and waits for the answer; when it fails, the local binding is closed.
	 */
	public StunDiscoveryReport determineAddress() throws StunException {
		try {
			return discover();
		} catch (StunException e) {
			shutDown();
			throw e;
		}
	}

	private StunDiscoveryReport discover() throws StunException {
		if (socket == null)
			throw new StunException("The discovery process has not been started");
		if (serverAddress.getSocketAddress().isUnresolved())
			throw new StunException("Unknown STUN server " + serverAddress);
		byte[] request = new byte[HEADER_LENGTH];
		putShort(request, 0, BINDING_REQUEST);
		putShort(request, 2, 0);
		putInt(request, 4, MAGIC_COOKIE);
		byte[] transactionId = new byte[12];
		new SecureRandom().nextBytes(transactionId);
		System.arraycopy(transactionId, 0, request, 8, 12);

		DatagramPacket response = new DatagramPacket(new byte[1500], 1500);
		int wait = 100;
		try {
			for (int send = 0; send < MAX_SENDS; send++) {
				socket.send(new DatagramPacket(request, request.length, serverAddress.getSocketAddress()));
				long end = System.currentTimeMillis() + wait;
				long left;
				while ((left = end - System.currentTimeMillis()) > 0) {
					socket.setSoTimeout((int) left);
					try {
						response.setLength(1500);
						socket.receive(response);
					} catch (SocketTimeoutException e) {
						break;
					}
					StunAddress mapped = readResponse(response, transactionId);
					if (mapped != null) {
						boolean open = mapped.getPort() == socket.getLocalPort()
								&& Arrays.equals(mapped.getAddressBytes(), socket.getLocalAddress().getAddress());
						return new StunDiscoveryReport(open ? StunDiscoveryReport.OPEN_INTERNET : StunDiscoveryReport.UNKNOWN, mapped);
					}
				}
				wait = Math.min(wait * 2, MAX_WAIT);
			}
		} catch (IOException e) {
			throw exception("STUN request to " + serverAddress + " failed", e);
		}
		throw new StunException("No answer from the STUN server " + serverAddress);
	}

	/**
	 * Closes the local binding.
	 */
	public void shutDown() {
		if (socket != null)
			socket.close();
		socket = null;
	}

	/**
	 * The mapped address of a Binding Response to our request; null for any other packet.
	 */
	private StunAddress readResponse(DatagramPacket packet, byte[] transactionId) throws StunException {
		byte[] data = packet.getData();
		int length = packet.getLength();
		if (length < HEADER_LENGTH
				|| !Arrays.equals(transactionId, Arrays.copyOfRange(data, 8, HEADER_LENGTH)))
			return null;
		int type = getShort(data, 0);
		if (type == BINDING_ERROR_RESPONSE)
			throw new StunException("The STUN server " + serverAddress + " answered with an error");
		if (type != BINDING_RESPONSE)
			return null;
		boolean cookie = getInt(data, 4) == MAGIC_COOKIE;
		int end = Math.min(length, HEADER_LENGTH + getShort(data, 2));
		StunAddress mapped = null;
		for (int at = HEADER_LENGTH; at + 4 <= end;) {
			int attribute = getShort(data, at);
			int size = getShort(data, at + 2);
			int value = at + 4;
			if (value + size > end)
				break;
			if (attribute == XOR_MAPPED_ADDRESS && cookie)
				return readAddress(data, value, size, true);
			if (attribute == MAPPED_ADDRESS && mapped == null)
				mapped = readAddress(data, value, size, false);
			at = value + ((size + 3) & ~3);
		}
		return mapped;
	}

	/**
	 * Reads an address attribute value: 0, family (1 = IPv4, 2 = IPv6), port, address; the XOR
	 * form has port and address XORed with the magic cookie and the transaction id.
	 */
	private static StunAddress readAddress(byte[] data, int at, int size, boolean xor) {
		int family = data[at + 1];
		int addressLength = family == 1 ? 4 : family == 2 ? 16 : 0;
		if (addressLength == 0 || size < 4 + addressLength)
			return null;
		int port = getShort(data, at + 2);
		byte[] address = Arrays.copyOfRange(data, at + 4, at + 4 + addressLength);
		if (xor) {
			port ^= MAGIC_COOKIE >>> 16;
			for (int i = 0; i < addressLength; i++)
				address[i] ^= data[4 + i];
		}
		return new StunAddress(address, port);
	}

	private static StunException exception(String message, Throwable cause) {
		StunException e = new StunException(message + ": " + cause.getMessage());
		e.initCause(cause);
		return e;
	}

	private static int getShort(byte[] data, int at) {
		return ((data[at] & 0xff) << 8) | (data[at + 1] & 0xff);
	}

	private static int getInt(byte[] data, int at) {
		return (getShort(data, at) << 16) | getShort(data, at + 2);
	}

	private static void putShort(byte[] data, int at, int value) {
		data[at] = (byte) (value >> 8);
		data[at + 1] = (byte) value;
	}

	private static void putInt(byte[] data, int at, int value) {
		putShort(data, at, value >>> 16);
		putShort(data, at + 2, value);
	}
}
