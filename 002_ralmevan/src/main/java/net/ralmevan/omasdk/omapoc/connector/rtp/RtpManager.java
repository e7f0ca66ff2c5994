/*
 * Owns the pair of UDP sockets a PoC service uses for RTP media and for RTCP and talk-burst
 * control, and sends packets out through them. initialize() walks the configured address range and
 * its even ports until RTP binds on an even port and RTCP on the next port. When STUN is enabled
 * it first probes public bindings for that pair, and afterwards starts a thread that pings the
 * registrar from both sockets. It then starts one RtpListener per socket and draws a random SSRC.
 * sendRtpPacket and sendRtcpPacket may encrypt a packet with the session's SRTP managers before
 * sending. Keep-alive threads are steered through the keepAliveRunning table, and initialize must
 * run before any send, getter or dispose.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Random;

import net.ralmevan.omasdk.IManager;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.configuration.xml.StunServer;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.connector.StunClient;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;
import net.java.stun4j.StunAddress;
import net.java.stun4j.StunException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implements the IManager lifecycle: reset() is dispose() followed by a full initialize(), so
 * sockets are searched and bound again.
 */
public class RtpManager extends Thread implements IManager {
	// Constants
	protected static final int INCOMING_QUEUE_BUFFER_SIZE = 10;

	public static final boolean SRTP_LOG_ENABLED=false;

	static Logger logger = LogManager.getLogger(RtpManager.class.getName());

	// Sockets
	private DatagramSocket rtpSocket;
	/**
	 * Bound to the port just above rtpSocket's port on the same local address.
	 */
	private DatagramSocket rtcpSocket;

	// Stun/Turn components
	private StunClient stunClient;
	/**
	 * Public address that the STUN client reported for the RTP socket. It is set only when STUN is
	 * enabled and probing succeeded, and stays null if the first probe fails.
	 */
	private StunAddress publicBindingRTP;
	private StunAddress publicBindingRTCP;
	private PocService service;

	// Data
	private long lastRtpPacketSent;

	/**
	 * Both listeners are created only in initialize; dispose() calls into them unconditionally, so
	 * it needs a prior initialize.
	 */
	private RtpListener rtpListener;
	private RtpListener rtcpListener;

	// Counter representing the SEQ NUMBER for RTP PACKETS
	private static int seqNumber = 0;
	private static boolean keepAlive = false;
	/**
	 * Maps an RTP destination port, as a decimal string, to a run flag read by keep-alive threads.
	 * It is created in initialize only when STUN is enabled.
	 */
	private Hashtable<String, Boolean> keepAliveRunning;

	// Unique Synchronization SOURCE - Identification
	private static long ssrc;

	/**
	 * Only keeps the service; no socket exists until initialize() runs.
	 */
	public RtpManager(PocService pocService) {
		this.service = pocService;
	}

	/*
	 * Generates an RTP data packet carrying the next sequence number.
	 */
	public static RtpDataPacket createSpeechPacket(boolean marker,
			int payloadType, long ssrc, int framesPerPacket,
			InetAddress dstAddress, int dstPort, int speechFrameLength,
			int samplingFrequency, long rtpTimeStamp) {
		// Sequence numbers are 16 bits wide, so wrap around
		seqNumber = ((seqNumber + 1) & 0xffff);
		// seqNumber is static, so every instance and caller draws from one counter. For example,
		// 65535 becomes 65536 & 0xffff = 0. The frame and sampling arguments are not passed on to
		// the packet.
		RtpDataPacket rtpPacket = RtpDataPacket.createSpeechPacket(marker,
				payloadType, ssrc, dstAddress, dstPort, seqNumber, rtpTimeStamp);
		return rtpPacket;
	}

	/*
	 * Creates an acknowledgement CONTROL message for a previously received
	 * CONTROL message, carrying the given reasonCode.
	 */
	public TbAcknowledgement createTbAcknowledgementMessage(long ssrc,
			int reasonCode, TbcpPacket msg, InetAddress dstAddress, int dstPort) {
		// Copies the subtype of the message being acknowledged into the acknowledgement.
		TbAcknowledgement pkt = new TbAcknowledgement(ssrc, msg.getSubtype(),
				reasonCode);

		pkt.setDstAddress(dstAddress);
		pkt.setDstPort(dstPort);
		return pkt;
	}

	/*
	 * Creates a talk burst request CONTROL message.
	 */
	public TbRequest createTbRequestMessage(long ssrc, int tbReqPriority,
			InetAddress dstAddress, int dstPort, long rtpTimeStamp) {
		// This variant carries a priority and an RTP timestamp; the overload below sets only the
		// SSRC.
		TbRequest pkt = new TbRequest(ssrc, tbReqPriority, rtpTimeStamp);
		pkt.setDstAddress(dstAddress);
		pkt.setDstPort(dstPort);
		return pkt;
	}

	public TbRequest createTbRequestMessage(long ssrc, InetAddress dstAddress,
			int dstPort) {
		TbRequest pkt = new TbRequest(ssrc);
		pkt.setDstAddress(dstAddress);
		pkt.setDstPort(dstPort);
		return pkt;
	}

	/*
	 * Creates a talk burst release CONTROL message
	 */
	public TbRelease createTbReleaseMessage(long ssrc, InetAddress dstAddress,
			int dstPort) {
		TbRelease pkt = new TbRelease(ssrc, 0, true);
		pkt.setDstAddress(dstAddress);
		pkt.setDstPort(dstPort);
		return pkt;
	}

	/*
	 * Creates a talk burst idle CONTROL message
	 */
	public TbIdle createRtcpMessage(long ssrc, int payloadType,
			InetAddress dstAddress, int dstPort) {
		TbIdle pkt = new TbIdle(ssrc, payloadType);
		pkt.setDstAddress(dstAddress);
		pkt.setDstPort(dstPort);
		return pkt;
	}

	@Override
	public void dispose() {
		// The table is absent when STUN is disabled, hence the null check.
		if (keepAliveRunning != null) {
			keepAliveRunning.clear();
			keepAliveRunning = null;
		}
		// Throws a NullPointerException if initialize() never ran, because the listeners would be
		// null.
		rtpListener.dispose();
		rtcpListener.dispose();
	}

	/*
	 * Gets the local public RTP port
	 */
	public int getLocalPublicRtpPort() {
		// Falls through four cases in order: STUN disabled, then an override address on the first
		// STUN server, then NAT type OPEN_INTERNET; each of these returns the local socket port.
		// Otherwise it returns the STUN public RTP port. A StunException also falls back to the
		// local port.
		if (!service.getConfigurationProfile().getStunServers().getEnabled()) {
			return rtpSocket.getLocalPort();
		} else {
			// check if overridden
			if (service.getConfigurationProfile().getStunServers()
					.getStunServer()[0].getOverideaddress() != null) {
				return rtpSocket.getLocalPort();
			}
			try {
				if (stunClient.getNatType().equals("OPEN_INTERNET")) {
					return rtpSocket.getLocalPort();
				} else {
					return publicBindingRTP.getPort();
				}
			} catch (StunException e) {
				return rtpSocket.getLocalPort();
			}
		}
	}

	/*
	 * Gets the local public RTCP port
	 */
	public int getLocalPublicRtcpPort() {
		// Same decision order as getLocalPublicRtpPort, but reads the RTCP socket and the RTCP
		// public binding.
		if (!service.getConfigurationProfile().getStunServers().getEnabled()) {
			return rtcpSocket.getLocalPort();
		} else {
			// check if overridden
			if (service.getConfigurationProfile().getStunServers()
					.getStunServer()[0].getOverideaddress() != null) {
				return rtcpSocket.getLocalPort();
			}
			try {
				if (stunClient.getNatType().equals("OPEN_INTERNET")) {
					return rtcpSocket.getLocalPort();
				} else {
					return publicBindingRTCP.getPort();
				}
			} catch (StunException e) {
				return rtcpSocket.getLocalPort();
			}
		}
	}

	/**
	 * When overridden, returns the configured override string itself. Otherwise it uses the STUN
	 * client's current binding, which after initialize is the one read after the RTCP probe. Any
	 * exception, not just StunException, falls back to the socket's local address.
	 */
	public String getLocalPublicAddress() {
		if (!service.getConfigurationProfile().getStunServers().getEnabled()) {
			return rtpSocket.getLocalAddress().getHostAddress();
		} else {
			// check if overridden
			if (service.getConfigurationProfile().getStunServers()
					.getStunServer()[0].getOverideaddress() != null) {
				return service.getConfigurationProfile().getStunServers()
						.getStunServer()[0].getOverideaddress();
			}
			try {
				if (stunClient.getNatType().equals("OPEN_INTERNET")) {
					return rtpSocket.getLocalAddress().getHostAddress();
				} else {
					return InetAddress.getByAddress(
							stunClient.getPublicBinding().getAddressBytes())
							.getHostAddress();
				}
			} catch (Exception e) {
				return rtpSocket.getLocalAddress().getHostAddress();
			}
		}
	}

	public long getLastRtpPacketSent() {
		return lastRtpPacketSent;
	}
	/**
	 * The SSRC is static, so it is shared by every instance and replaced on each initialize().
	 */
	public long getSsrc() {
		return ssrc;
	}

	public void sendRtpPacket(PocSession sess, RtpPacket rtp)
			throws OmaPocSdkException, IOException {
		logger.info("TOMOTOMOTOMO sendRtpPacket function");

		// The end-to-end branch is tested first, and isUseSrtpE2E() already requires isUseSrtp().
		// With a server crypto attribute the incoming manager encrypts; otherwise, with a client
		// crypto attribute, the outgoing manager does. A null session, as used by keep-alive,
		// sends the packet unencrypted.
		if (isUseSrtpE2E() && sess != null
				&& sess.getServerCryptoAttribute() != null) {
			logger.info("TOMOTOMOTOMO if using getInComingSrtpManager --- isUseSrtpE2E: "+isUseSrtpE2E());
			logger.info("SRTP: encrypt packet before sending it: ["
					+ rtp.getBytes().toString() + "]");

			sess.getIncomingSrtpManager(rtp.getSsrc(), rtp.getSequenceNumber())
			.encryptRTP(rtp);

			logger.info("SRTP: encrypted packet-> ["
					+ rtp.getBytes().toString() + "]");

		} else if (isUseSrtp() && sess != null
				&& sess.getClientCryptoAttribute() != null) {
			logger.info("TOMOTOMOTOMO if using getOutGoingSrtpManager --- isUseSrtpE2E: "+isUseSrtpE2E());
			if (logger.isTraceEnabled()) {
				logger.trace("SRTP: encrypt packet before sending it: ["
						+ rtp.getBytes().toString() + "]");
			}

			sess.getOutgoingSrtpManager(rtp.getSsrc(), rtp.getSequenceNumber())
					.encryptRTP(rtp);

			if (logger.isTraceEnabled()) {
				logger.trace("SRTP: encrypted packet-> ["
						+ rtp.getBytes().toString() + "]");
			}
		}
		// Bytes are read only after encryptRTP has run on the packet object, so whatever it
		// changed in the packet is what goes on the wire.
		byte[] rtp_content = rtp.getBytes();
		logger.info("SRTP: encrypted packet-> ["
				+ rtp_content.toString() + "]");
		// A packet with null bytes or no destination is rejected with an exception, and nothing is
		// sent.
		if (rtp_content != null && rtp.getDstAddress() != null) {
			DatagramPacket packet = new DatagramPacket(rtp_content,
					rtp_content.length, rtp.getDstAddress(), rtp.getDstPort());
			rtpSocket.send(packet);
			// Wall-clock milliseconds, updated only after socket.send returns without throwing.
			lastRtpPacketSent = System.currentTimeMillis();
		} else {
			throw new OmaPocSdkException("RTP Packet not set correctly");
		}
	}

	public void sendRtcpPacket(PocSession sess, RtpPacket rtp)
			throws OmaPocSdkException, IOException {

		// Uses the SRTCP managers, looked up by SSRC alone. The non-end-to-end branch encrypts
		// only RtcpPacket instances, so other RtpPacket types, such as the keep-alive data packet,
		// go out unencrypted on that path. This method does not update lastRtpPacketSent.
		if (isUseSrtpE2E() && sess != null
				&& sess.getServerCryptoAttribute() != null) {
			logger.info("SRTP E2E: encrypt packet before sending it: ["
					+ rtp.getBytes().toString() + "]");

			sess.getIncomingSrtcpManager(rtp.getSsrc()).encryptRTCP(rtp);
			logger.info("SRTP E2E: encrypted packet-> ["
					+ rtp.getBytes().toString() + "]");
		}

		else if (isUseSrtp() && sess != null
				&& sess.getClientCryptoAttribute() != null
				&& rtp instanceof RtcpPacket) {
			logger.info("SRTP: encrypt packet before sending it->["
					+ rtp.getBytes().toString() + "]");

			sess.getOutgoingSrtcpManager(rtp.getSsrc()).encryptRTCP(rtp);
			logger.info("SRTP: encrypted packet ->["
					+ rtp.getBytes().toString() + "]");
		}

		byte[] rtp_content = rtp.getBytes();

		if (rtp_content != null && rtp.getDstAddress() != null) {
			DatagramPacket packet = new DatagramPacket(rtp_content,
					rtp_content.length, rtp.getDstAddress(), rtp.getDstPort());
			rtcpSocket.send(packet);

		} else {
			throw new OmaPocSdkException("RTCP Packet not set correctly");
		}

	}

	/*
	 * Sends a dummy packet on the RTCP socket
	 */
	public void sendDumyPacketForTBCP(byte[] buf, int length, InetAddress address, int port) throws IOException{
		// Sends the raw bytes as given, with no SRTP step and no timestamp update;
		// sendDumyPacketForRTCP below does the same thing.
		DatagramPacket dummyPacket = new DatagramPacket(buf, length, address, port);
		rtcpSocket.send(dummyPacket);
	}

	/*
	 * Sends a dummy packet on the RTP socket
	 */
	public void sendDumyPacketForRTP(byte[] buf, int length, InetAddress address, int port) throws IOException{
		DatagramPacket dummyPacket = new DatagramPacket(buf, length, address, port);
		rtpSocket.send(dummyPacket);
	}

	public void sendDumyPacketForRTCP(byte[] buf, int length, InetAddress address, int port) throws IOException{
		DatagramPacket dummyPacket = new DatagramPacket(buf, length, address, port);
		rtcpSocket.send(dummyPacket);
	}


	/*
	 * Sends a simple packet
	 */
	public void sendPacketForRTP(DatagramPacket packet) throws IOException{
		// Sends the caller's datagram unchanged: no encryption and no lastRtpPacketSent update.
		rtpSocket.send(packet);
	}

	public void sendPacketForRTCP(DatagramPacket packet) throws IOException{
		rtcpSocket.send(packet);
	}

	@Override
	public void initialize() throws ConfigurationException {

		Profile userProfile = service.getConfigurationProfile();

		logger.info("RTPManager:: initialize");

		// Setup local binding

		byte[] minAddress = IPAddressHelper.parseInetAddress(userProfile
				.getPoc().getRtp().getMinAddress());
		byte[] maxAddress = IPAddressHelper.parseInetAddress(userProfile
				.getPoc().getRtp().getMaxAddress());

		// The check below requires an even minPort and maxPort > minPort. For example, 5000..5001
		// passes (RTP 5000, RTCP 5001), while 5001..5010 or 5000..5000 throws.
		int minPort = (int) userProfile.getPoc().getRtp().getMinPort();
		int maxPort = (int) userProfile.getPoc().getRtp().getMaxPort();

		// Basic configuration checks
		if (minPort % 2 != 0 || (maxPort - minPort) < 1) {
			// red flag - configuration error
			throw new ConfigurationException("RTP minPort "
					+ "should be an even number or maxPort-minPort "
					+ "should define a range of ports greater than 1!");
		}

		// With auto-detect, the minimum and maximum are both the SIP manager's local address, so
		// only that one address is tried. maxAddress is a separate array copied element by
		// element.
		if (userProfile.getPoc().getAutoDetectLocalBinding()) {
			// Auto detect takes precedence over range limits
			minAddress = IPAddressHelper.parseInetAddress(service
					.getSipManager().getLocalAddress());
			maxAddress = new byte[minAddress.length];

			for (int j = 0; j < minAddress.length; j++) {
				maxAddress[j] = minAddress[j];
			}

			logger.info("RTPManager: autodetecting local binding!");
		}

		logger.info("RTPManager:: Binding RTP at "
				+ userProfile.getPoc().getRtp().getMinAddress());

		boolean localBindingFound = false;
		// A working copy, so stepping through addresses never alters minAddress.
		byte[] currentAddress = new byte[minAddress.length];

		for (int j = 0; j < minAddress.length; j++) {
			currentAddress[j] = minAddress[j];
		}

		// Each pass tries every even port on currentAddress. If both sockets end up bound the loop
		// stops; if the address equals maxAddress it throws; otherwise it moves to the next
		// address and repeats.
		while (true) {
			// RTP takes even ports and RTCP takes port+1. With min 5000 and max 5004, the RTP
			// ports tried are 5000, 5002 and 5004, and the last RTCP port is 5005.
			for (int port = minPort; port <= maxPort; port += 2) {
				try {
					// Probe the public bindings via STUN
					if (userProfile.getStunServers().getEnabled()) {
						try {

							// A fresh table is made on each attempt in which STUN is enabled,
							// replacing any earlier one.
							keepAliveRunning = new Hashtable<String, Boolean>();

							StunServer[] stunServers = userProfile
									.getStunServers().getStunServer();

							// A new client is made per port attempt, and only the first configured
							// STUN server is used.
							stunClient = new StunClient(
									stunServers[0].getAddress(),
									(int) stunServers[0].getPort());

							// Standard compliant STUN calls to get the public
							// addresses
							StunAddress privateBindingRTP = new StunAddress(
									currentAddress, port);
							// Probing runs before the sockets are created, using the address and
							// port that are about to be bound.
							stunClient
							.probeNetworkConfiguration(privateBindingRTP);
							publicBindingRTP = this.stunClient
									.getPublicBinding();

							logger.info("Stun public binding for RTP = "
									+ publicBindingRTP.toString());

							StunAddress privateBindingRTCP = new StunAddress(
									currentAddress, port + 1);
							stunClient
							.probeNetworkConfiguration(privateBindingRTCP);
							publicBindingRTCP = this.stunClient
									.getPublicBinding();

							logger.info("Stun public binding for RTCP = "
									+ publicBindingRTCP.toString());

						} catch (StunException ex) {
							// A STUN failure is only logged, and binding goes on; the public
							// binding fields keep their earlier values.
							logger.error("An error occured while probing your "
									+ "network configuration (STUN client)");
						}
					}

					// Create RTCP and RTP sockets
					rtcpSocket = new DatagramSocket(port + 1,
							InetAddress.getByAddress(currentAddress));
					rtpSocket = new DatagramSocket(port,
							InetAddress.getByAddress(currentAddress));

					if (userProfile.getStunServers().getEnabled()) {
						// The registrar address is parsed from the SIP profile. The thread below
						// sends empty datagrams to it from both sockets.
						byte[] remoteAddress = IPAddressHelper
								.parseInetAddress(userProfile.getSip()
										.getRegistrar().getAddress());
						final InetAddress remoteInetAddr = InetAddress
								.getByAddress(remoteAddress);
						final DatagramPacket dummyPacket = new DatagramPacket(
								new byte[0], 0, remoteInetAddr, 1234);
						// The interval is in seconds and is converted to milliseconds; for
						// example, 15 becomes 15000.
						final long refreshTime = userProfile.getPoc().getRtp()
								.getEchoRtpInterval() * 1000L;
						new Thread() {
							@Override
							public void run() {
								boolean alwaysRun = true;
								while (alwaysRun) {
									try {
										rtpSocket.send(dummyPacket);
										// The same packet object is reused: its port is switched
										// for the RTCP send, then restored so the next RTP send
										// uses the original port.
										dummyPacket.setPort(1235);
										rtcpSocket.send(dummyPacket);
										dummyPacket.setPort(1234);
										Thread.sleep(refreshTime);
									} catch (IOException e) {
										// An IOException, for example after a socket is closed,
										// ends the thread; an InterruptedException is only printed
										// and the loop continues.
										alwaysRun = false;
										e.printStackTrace();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}
						}.start();
					}

					// Leaves only the port loop; the bound check after it decides whether the
					// outer loop ends.
					break;
				} catch (SocketException ex) {
					// Log debug log
					try {
						logger.debug("Could not create socket on at "
								+ InetAddress.getByAddress(currentAddress)
								.getHostAddress() + ":" + port);
					} catch (UnknownHostException e) {
						e.printStackTrace();
					}
					continue;
				} catch (UnknownHostException ex) {
					try {
						logger.debug("Could not create socket on at "
								+ InetAddress.getByAddress(currentAddress)
								.getHostAddress() + ":" + port);
					} catch (UnknownHostException e) {
						e.printStackTrace();
					}
					continue;
				}
			}

			// Success means both sockets exist and are bound.
			if (rtpSocket != null && rtpSocket.isBound() && rtcpSocket != null
					&& rtcpSocket.isBound()) {
				break;
			} else {
				// The comparison and the increment below work on octets 0 to 3, the IPv4 layout.
				if (!localBindingFound
						&& currentAddress[0] == maxAddress[0]
								&& currentAddress[1] == maxAddress[1]
										&& currentAddress[2] == maxAddress[2]
												&& currentAddress[3] == maxAddress[3]) {

					/* End of binding scheme reached */

					String errMsg = "Unable to bind a local UDP socket "
							+ "for RTP protocol!";

					logger.error(errMsg);
					throw new ConfigurationException(errMsg);
				}

				// Get the next address

				currentAddress[3]++;

				// Bytes are signed, so the increment goes 127 to -128 before reaching -1; each
				// octet is masked to its unsigned value before comparing with 255, so the carry
				// into the higher octets happens.
				if ((currentAddress[3] & 0xff) == 255) {
					currentAddress[3] = 1;
					currentAddress[2]++;
					if ((currentAddress[2] & 0xff) == 255) {
						currentAddress[2] = 1;
						currentAddress[1]++;
						if ((currentAddress[1] & 0xff) == 255) {
							currentAddress[1] = 1;
							currentAddress[0]++;
						}
					}
				}
			}
		}

		logger.info("RTP socket bound on "
				+ rtpSocket.getLocalAddress().getHostAddress() + ":"
				+ rtpSocket.getLocalPort() + "/UDP");
		logger.info("RTCP socket bound on "
				+ rtcpSocket.getLocalAddress().getHostAddress() + ":"
				+ rtcpSocket.getLocalPort() + "/UDP");

		// Each listener receives on its own socket, in its own thread.
		rtpListener = new RtpListener(service, rtpSocket);
		rtpListener.start();
		rtcpListener = new RtpListener(service, rtcpSocket);
		rtcpListener.start();
		Random rand = new Random();
		// Replaces the SSRC set in the static initializer; the value is shared by all instances.
		ssrc = rand.nextLong();
	}

	@Override
	public void reset() throws OmaSdkException {
		// Order matters: dispose() stops the listeners and clears keep-alive state before the
		// sockets are searched and bound again.
		dispose();
		initialize();
	}

	public void startUDPKeepAlive(final InetAddress proxyAddress,
			final int rtpPort, final int rtcpPort) throws UnknownHostException {

		int payloadType = 127;

		// Does nothing unless STUN is enabled. The payload type comes from the profile, and a
		// missing or zero value becomes 127.
		if (service.getConfigurationProfile().getStunServers().getEnabled()) {

			if (service.getConfigurationProfile().getStunServers()
					.getKeepAlive() == null) {
				logger.info("Payload type not specified");
			} else {
				// Get the payload from the profile, or decide the default for
				// this
				payloadType = (int) service.getConfigurationProfile()
						.getStunServers().getKeepAlive().getRtpPayloadType();
			}

			// Default payload Type
			if (payloadType == 0) {
				payloadType = 127;
			}

			final int rtpDestPort = rtpPort;
			final int rtcpDestPort = rtcpPort;

			// Seconds from the profile, converted to milliseconds between keep-alive rounds.
			final long refreshTime = service.getConfigurationProfile().getPoc()
					.getRtp().getEchoRtpInterval() * 1000L;

			byte[] keepAlivePayload = new byte[2];
			keepAlivePayload[0] = (byte) 15;
			keepAlivePayload[1] = (byte) 15;

			// Then create the first packet to send!

			final RtpDataPacket rtpKeepAlivePacket =

					this.createSpeechPacket(false, // marker
							payloadType, // payloadType
							ssrc, 0/* frames per packet */, proxyAddress, rtpPort,
							0/* speech frame length */,
							0/* sampling Frequency */, // samplingFrequency
							System.currentTimeMillis() // rtpTimeStamp
							);

			// One packet is built once, so its sequence number and timestamp stay fixed across
			// every send of this keep-alive.
			rtpKeepAlivePacket.setPayload(keepAlivePayload);

			try {
				logger.info("Starting UDP keepAlive on address " + proxyAddress
						+ " ports " + rtpPort + "/" + rtcpPort);

				// Registered under the RTP port string, the key stopUDPKeepAlive uses. Any
				// exception here is logged, and the thread is started anyway.
				keepAliveRunning.put(rtpPort + "", new Boolean(true));

			} catch (Exception e) {
				logger.error("Couldn't start RTP KeepAlive");
				e.printStackTrace();
			}

			Thread t1 = new Thread() {

				@Override
				public void run() {
					logger.info("KeepAlive Thread started");
					boolean running = true;
					do {
						// The flag is read at the top of each round, but the loop tests the value
						// read in the previous round. So after a stop, one more send-and-sleep
						// round runs before the thread exits.
						running = keepAliveRunning.get(rtpDestPort + "");

						try {
							sendRtpPacket(null, rtpKeepAlivePacket);
							// The packet's destination port is switched to the RTCP port for the
							// second send, then restored for the next round.
							rtpKeepAlivePacket.setDstPort(rtcpDestPort);
							sendRtcpPacket(null, rtpKeepAlivePacket);
							rtpKeepAlivePacket.setDstPort(rtpDestPort);

							Thread.sleep(refreshTime);

						} catch (IOException e) {
							e.printStackTrace();
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (OmaPocSdkException e) {
							e.printStackTrace();
						}
					} while (running);
				}

			};
			t1.start();
		}
	}

	public void stopUDPKeepAlive(int rtpPort) {

		if (service.getConfigurationProfile().getStunServers().getEnabled()) {

			// An unknown port, or one already stopped, is left unchanged.
			Boolean runningB = keepAliveRunning.get(rtpPort + "");

			if (runningB != null && runningB) {
				runningB = new Boolean(false);
				keepAliveRunning.put(rtpPort + "", runningB);
			}
		}
	}

	/**
	 * Created lazily by the first addSessionRtpManager call; keyed by the session id as a decimal
	 * string.
	 */
	public Hashtable<String, RtpSessionManager> sessionRtpManagers = null;

	/**
	 * When false, addSessionRtpManager ignores registrations and the lookup returns null.
	 */
	public static boolean isRtpSessionManagerAvailable = true;
	private static boolean srtpEndToEndEnabled = true;

	public static boolean isRtpSessionManagerAvailable() {
		return isRtpSessionManagerAvailable;
	}

	public void addSessionRtpManager(long sessionId,
			RtpSessionManager rtpSessionManager) {
		if (!isRtpSessionManagerAvailable()) {
			return;
		}

		if (sessionRtpManagers == null) {
			sessionRtpManagers = new Hashtable<String, RtpSessionManager>();
		}
		sessionRtpManagers.put(Long.toString(sessionId), rtpSessionManager);
	}

	public RtpSessionManager getRtpSessionManagerForSession(long sessionId) {
		if (!isRtpSessionManagerAvailable()) {
			return null;
		}

		if (sessionRtpManagers == null) {
			return null;
		}

		return sessionRtpManagers.get(Long.toString(sessionId));
	}

	/**
	 * Stays -1 until setLastUsedRtpPort is called; nothing in this class sets it.
	 */
	private int lastUsedRtpPort = -1;

	static {
		// Gives the SSRC a random value at class load, so getSsrc() returns a random value even
		// before initialize().
		Random rand = new Random();
		ssrc = rand.nextLong();
		ssrc = rand.nextLong();
	}

	public int getLastUsedRtpPort() {
		return lastUsedRtpPort;
	}

	public void setLastUsedRtpPort(int currentPort) {
		this.lastUsedRtpPort = currentPort;
	}

	/*************************************************************************
	 ************************** S R T P - methods ****************************
	 *************************************************************************/

	public Object getLocalSecurePublicRtpPort() {
		// Currently the public RTP port is returned for secure RTP as well
		logger.info("SRTP***getLocalSecurePublicRtpPort returns getLocalPublicRtpPort currently^^");
		// Returns the RTP port boxed as an Object.
		return getLocalPublicRtpPort();
	}

	/**
	 * Returns TRUE if secure RTP is configured in the profile
	 *
	 * @return boolean
	 */
	public boolean isUseSrtp() {
		// Read from the profile on every call, so a change to the profile affects the next send.
		return service.getConfigurationProfile().getPoc().getRtp().isUseSecure();
	}

	public static boolean isStrongEncryption() {
		return true;
	}

	public boolean isUseSrtpE2E() {
		// True only when the profile enables secure RTP and the static end-to-end flag is set.
		if (isUseSrtp() && srtpEndToEndEnabled) {
			return true;
		}
		return false;
	}

	public static void setUseSrtpE2E(boolean value) {
		srtpEndToEndEnabled = true;
	}

}
