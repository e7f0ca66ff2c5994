/*
 * Binds a pair of UDP sockets for one PoC session, with RTP on a port and RTCP on the port above
 * it, and sends RTP and RTCP packets through them, encrypting with the session's SRTP/SRTCP
 * managers when a crypto attribute is present. initialize must run before any send, because the
 * send methods use the sockets it binds. initialize searches the configured port range, starting
 * just past the last port recorded in the service's RTP manager and wrapping back to the range
 * start. It then starts one RtpSessionListener per socket and registers this object with the RTP
 * manager under the session id. dispose stops both listeners, and reset runs dispose and then
 * initialize.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

import net.ralmevan.omasdk.IManager;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.PocSessionException;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.RtpException;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.SRTPManager;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is responsible for the sending and receiving of audio/video data to/from other PoC clients during a PoC session defined by the class PocSession. 
 * 
 *
 */
public class RtpSessionManager extends Thread implements IManager{

	protected static final int INCOMING_QUEUE_BUFFER_SIZE = 10;
	private static final boolean SRTP_LOG_ENABLED = false;

	/**
	 * Session whose service supplies the port range, the bind address, the RTP manager and the
	 * crypto attributes; it is also handed to both listeners.
	 */
	private PocSession session = null;
	/**
	 * Bound by initialize; null before that and after a failed bind, so each send here needs a
	 * successful initialize first.
	 */
	private DatagramSocket rtpSocket; 
	private DatagramSocket rtcpSocket; 
	/**
	 * Wall-clock milliseconds of the last successful sendRtpPacket, 0 until the first one; the
	 * other send methods never update it.
	 */
	private long lastRtpPacketSent;
	static Logger logger = LogManager.getLogger(RtpSessionManager.class.getName()); 

	/**
	 * Created and started by initialize, one per socket; dispose stops them and clears the fields.
	 */
	private RtpSessionListener rtpListener;
	private RtpSessionListener rtcpListener;
	private long ssrc;
	
	{
		// Gives every instance a random 64-bit ssrc from construction; initialize replaces it with
		// a fresh random value once both sockets are bound.
		Random rand = new Random();
		ssrc = rand.nextLong();
		ssrc = rand.nextLong();
	}

	public RtpSessionManager(PocSession pocSession){
		this.session = pocSession;
	}

	/**
	 * This method cleanly disposes this resource.
	 */
	@Override
	public void dispose() {
		// Each listener is stopped and its field cleared, so a repeated dispose, as in reset,
		// skips it.
		if(rtcpListener != null){
			rtcpListener.dispose();
		}
		rtcpListener = null;
		if(rtpListener != null){
			rtpListener.dispose();
		}
		rtpListener = null;
	}

	/**
	 * This method returns the UDP port used by this RTP session for RTP. 
	 * @return UDP port used by this RTP session for RTP. 
	 */
	public int getLocalPublicRtpPort(){
		// Yields 0 while no socket is bound.
		int port = 0;
		if(rtpSocket != null){
			port = rtpSocket.getLocalPort();
		}
		return port;
	}
	
	/**
	 * This method returns the UDP port used by this RTP session for RTCP. 
	 * @return UDP port used by this RTP session for RTCP. 
	 */
	public int getLocalPublicRtcpPort(){
		int port = 0;
		if(rtcpSocket != null){
			port = rtcpSocket.getLocalPort();
		}
		return port;
	}
	
	/**
	 * This method returns the UDP IP address used by this RTP session for RTP. 
	 * @return UDP IP address used by this RTP session for RTP.
	 */
	public String getLocalPublicAddress(){
		// Before binding this reports the wildcard text; afterward it reports the address
		// initialize bound to, which is either the configured address or the autodetected one.
		String addr = "0.0.0.0";
		if(rtpSocket != null){
			addr = rtpSocket.getLocalAddress().getHostAddress();
		}
		return addr;	
	}
	
	public long getLastRtpPacketSent() {
		return lastRtpPacketSent;
	}

	public long getSsrc() {
		return ssrc;
	}

	/**
	 * This method sends a RTP Packet to the recipient of this packet.
	 * @param sess
	 * @param rtp RTP Packet to send.
	 * @throws OmaPocSdkException 
	 * @throws IOException
	 */
	public void sendRtpPacket(PocSession sess, RtpPacket rtp) throws OmaPocSdkException, IOException{
		
		RtpPacket srtp = null; 
		
		// The end-to-end branch needs both the RTP manager's SRTP E2E switch and a server crypto
		// attribute, and it takes priority over a client crypto attribute.
		if (
			sess != null && 
			sess.getPocService().getRtpManager().isUseSrtpE2E() && 
			sess.getServerCryptoAttribute() != null)
		{
			
			logger.info("SRTP E2E: " + " before encrypt ["+SRTPManager.bytesToHex(rtp.getBytes())+"]" );
			
			// Encryption runs on a second RtpPacket built from rtp's bytes, with ssrc, sequence
			// number and destination set from rtp, so the encrypted packet is keyed and addressed
			// the same.
			srtp = new RtpPacket(rtp.getBytes());
			if(srtp.getSsrc()!=rtp.getSsrc()){
				srtp.setSsrc(rtp.getSsrc());
			}
			if (srtp.getSequenceNumber() == rtp.getSequenceNumber()){
				logger.debug("SRTP: OK! SEQUENCE NUMBER is the same!");
			}
			srtp.setSequenceNumber(rtp.getSequenceNumber());
			srtp.setDstAddress(rtp.getDstAddress());
			srtp.setDstPort(rtp.getDstPort());
			// In end-to-end mode the incoming SRTP manager chosen by ssrc and sequence number
			// performs the encryption, not the outgoing one.
			sess
				.getIncomingSrtpManager(srtp.getSsrc(), srtp.getSequenceNumber())
				.encryptRTP(srtp);
				
		} else if (
			sess != null && 
			sess.getClientCryptoAttribute() != null)
		{
			// With only a client crypto attribute, RtpDataPacket instances alone are encrypted,
			// through the outgoing SRTP manager; other packet types go out as given.
			if (rtp instanceof RtpDataPacket) {
				
				srtp = new RtpPacket(rtp.getBytes());
				if(srtp.getSsrc()!=rtp.getSsrc()){
					srtp.setSsrc(rtp.getSsrc());
				}
				if (srtp.getSequenceNumber() == rtp.getSequenceNumber()){
					logger.debug("SRTP: OK! SEQUENCE NUMBER is the same!");
				}
				srtp.setSequenceNumber(rtp.getSequenceNumber());
				srtp.setDstAddress(rtp.getDstAddress());
				srtp.setDstPort(rtp.getDstPort());
				sess
					.getOutgoingSrtpManager(srtp.getSsrc(), srtp.getSequenceNumber())
					.encryptRTP(srtp);
				
			} else {
				logger.warn("SRTP: unknown packet type but" + "nothing");
				srtp = rtp;
			}
			
		} else {
			// With no session or no crypto attribute, the packet is sent unencrypted.
			srtp = rtp;
		}
		
		byte[] bytesToSend = srtp.getBytes();

		// A packet with no bytes or no destination address is never sent; it raises
		// OmaPocSdkException instead.
		if(bytesToSend!=null && srtp.getDstAddress()!=null){
			DatagramPacket packet = new DatagramPacket(bytesToSend,bytesToSend.length, srtp.getDstAddress(), srtp.getDstPort());
			rtpSocket.send(packet);
			// Stamped only after send returns, so a send that throws leaves the previous time.
			lastRtpPacketSent = System.currentTimeMillis();
		}else{
			logger.error("RTP Packet not set correctly"); 
			throw new OmaPocSdkException("RTP Packet not set correctly");
		}
	}

	/**
	 * This method sends a RTCP Packet to the recipient of this packet.
	 * @param sess
	 * @param rtp
	 * @throws OmaPocSdkException
	 * @throws IOException
	 */
	public void sendRtcpPacket(PocSession sess, RtpPacket rtp) throws OmaPocSdkException, IOException, RtpException{
		// Stays null unless a branch fills it, and a null here ends in the OmaPocSdkException
		// below.
		byte[] rtp_content = null;
		
		if (
			sess != null && 
			sess.getPocService().getRtpManager().isUseSrtpE2E() && 
			sess.getServerCryptoAttribute() != null	)
		{
			logger.info("SRTP E2E: " + " before encrypt ["+SRTPManager.bytesToHex(rtp.getBytes())+"]" );
			// Only TbcpPacket instances are encrypted here, by the incoming SRTCP manager that
			// matches the ssrc parsed from the packet; any other type leaves rtp_content null.
			if (rtp instanceof TbcpPacket) {
				RtcpPacket encryptedPkt = RtcpPacket.createRtcpPacket(rtp.getBytes(),rtp.getLength());
				sess.getIncomingSrtcpManager(encryptedPkt.getSsrc()).encryptRTCP(encryptedPkt);
				rtp_content = encryptedPkt.getBytes();
			}
		} else if (	
			sess != null && 
			sess.getClientCryptoAttribute() != null	)
		{
			// The client-crypto path uses the outgoing SRTCP manager; an RtpException is caught
			// and leaves rtp_content null, so the send below throws OmaPocSdkException instead.
			if (rtp instanceof TbcpPacket) {
				try {
					RtcpPacket encryptedPkt = RtcpPacket.createRtcpPacket(rtp.getBytes(),rtp.getLength());
					sess.getOutgoingSrtcpManager(encryptedPkt.getSsrc()).encryptRTCP(encryptedPkt);
					rtp_content = encryptedPkt.getBytes();
				}catch( RtpException e ) { }
			}
		} else {
			rtp_content = rtp.getBytes();
		}
		logger.info("SRTP E2E: after encrypt [" + SRTPManager.bytesToHex( rtp_content ) + "]");
		
		// The destination comes from the original rtp, because the encrypted RtcpPacket is used
		// only for its bytes.
		if(rtp_content != null && rtp.getDstAddress()!=null){
			DatagramPacket packet = new DatagramPacket(rtp_content,rtp_content.length, rtp.getDstAddress(), rtp.getDstPort());
			rtcpSocket.send(packet);
		}else{
			throw new OmaPocSdkException("RTCP Packet not set correctly");
		}
	}

	/**
	 * This method is used to send a packet for RTP Socket.
	 * @param packet
	 * @throws IOException
	 */
	public void sendPacketForRTP(DatagramPacket packet) throws IOException{
		// Sends the packet exactly as given, with no encryption, no destination check and no
		// update of lastRtpPacketSent.
		rtpSocket.send(packet);
	}

	/**
	 * This method is used to send a packet for RTCP Socket. 
	 * @param packet
	 * @throws IOException
	 */
	public void sendPacketForRTCP(DatagramPacket packet) throws IOException{
		rtcpSocket.send(packet);
	}

	/**
	 * This method creates the RTP and RTCP session listeners.
	 */
	@Override
	public void initialize() throws ConfigurationException,
			PocSessionException
	{
			
		// The range and the last used port come from the service, so successive sessions on one
		// service move up through the range instead of all starting at minPort.
		int minPort = (int) session.getPocService().getConfigurationProfile().getPoc().getRtp().getMinPort();
		int maxPort = (int) session.getPocService().getConfigurationProfile().getPoc().getRtp().getMaxPort();
		int lastUsedRtpPort = session.getPocService().getRtpManager().getLastUsedRtpPort();

		// A negative value means no port has been used yet; minPort-1 makes minPort the first
		// candidate. Example: with minPort 5000, RTP tries 5000 and RTCP tries 5001.
		if(lastUsedRtpPort < 0){
			lastUsedRtpPort = minPort-1;
		}

		byte[] minAddress = IPAddressHelper.parseInetAddress(session.getPocService().getConfigurationProfile().getPoc().getRtp().getMinAddress());

		Profile userProfile = session.getPocService().getConfigurationProfile();

		// With autodetection on, the SIP manager's local address replaces the configured minimum
		// address as the bind address.
		if (userProfile.getPoc().getAutoDetectLocalBinding()) {
			minAddress = IPAddressHelper.parseInetAddress(
				session.getPocService().getSipManager().getLocalAddress() );
			logger.info("RTPSessionManager: autodetecting local binding");
		} 		
		logger.trace("[createRtpSession] minPort: "+minPort+" maxPort: "+maxPort+" last used port: "+lastUsedRtpPort);
		// Candidates step by two from just past the last used port. Example: a last used port of
		// 5001 tries RTP 5002 with RTCP 5003, then 5004 with 5005, up to maxPort.
		for(int port = lastUsedRtpPort+1;port<=maxPort;port=port+2){
			try {
				// getByAddress throws UnknownHostException for address bytes of illegal length;
				// the catch then moves on to the next port.
				InetAddress inetAddr = InetAddress.getByAddress(minAddress);
				logger.trace("[createRtpSession] Trying to bind RTP at port: "+port+" and RTCP at port: "+(port+1));

				// The socket is created unbound so SO_REUSEADDR can be set before bind, which Java
				// requires for the option to take effect.
				rtcpSocket = new DatagramSocket(null);
				rtcpSocket.setReuseAddress(true);
				rtcpSocket.setBroadcast(true);
				rtcpSocket.bind(new InetSocketAddress(inetAddr, port+1));

				// RTCP is bound first, and if the RTP bind then fails, the catch closes both
				// sockets so no half-bound pair reaches the next try.
				rtpSocket = new DatagramSocket(null);
				rtpSocket.setReuseAddress(true);
				rtpSocket.setBroadcast(true);
				rtpSocket.bind(new InetSocketAddress(inetAddr, port));

				// The RTCP port is stored, so the next session's search begins two above this RTP
				// port.
				session.getPocService().getRtpManager().setLastUsedRtpPort(port+1);
				logger.trace("[createRtpSession]  Setting last used port value to: "+(port+1));
				break;
			}catch(UnknownHostException e){
				logger.trace("Address not found "+minAddress+":"+port+", "+e+e.getMessage());
				
				// Both fields go back to null so the checks after the loop see a failure unless a
				// later port succeeds.
				if(rtcpSocket!=null){
					rtcpSocket.close();
				}
				rtcpSocket = null;

				if(rtpSocket!=null){
					rtpSocket.close();
				}
				rtpSocket = null;
			}catch(SocketException e){
				logger.trace("|Could not create socket at "+minAddress+":"+port+", "+e+e.getMessage());
				if(rtcpSocket!=null){
					rtcpSocket.close();
				}
				rtcpSocket = null;

				if(rtpSocket!=null){
					rtpSocket.close();
				}
				rtpSocket = null;

			} catch (Exception ex){
				logger.trace("unknown error creating rtp session!!" + ex.getMessage());
				if(rtcpSocket!=null){
					rtcpSocket.close();
				}
				rtcpSocket = null;

				if(rtpSocket!=null){
					rtpSocket.close();
				}
				rtpSocket = null;

			}
		}
		// The second pass wraps to minPort and covers the ports up to the last used one, which the
		// first pass skipped; when lastUsedRtpPort was negative it became minPort-1, so this pass
		// tries nothing.
		if(rtcpSocket == null || rtpSocket == null){
			// try again from the start of the port range
			for(int port = minPort;port<=lastUsedRtpPort;port=port+2){
				try {
					InetAddress inetAddr = InetAddress.getByAddress(minAddress);
					logger.trace("[createRtpSession] Trying to bind RTP at port: "+port+" and RTCP at port: "+(port+1));
					
					rtcpSocket = new DatagramSocket(null);
					rtcpSocket.setReuseAddress(true);
					rtcpSocket.setBroadcast(true);
					rtcpSocket.bind(new InetSocketAddress(inetAddr, port+1));

					rtpSocket = new DatagramSocket(null);
					rtpSocket.setReuseAddress(true);
					rtpSocket.setBroadcast(true);
					rtpSocket.bind(new InetSocketAddress(inetAddr, port));

					session.getPocService().getRtpManager().setLastUsedRtpPort(port+1);
					logger.trace("[createRtpSession]  Setting last used port value to: "+(port+1));
					break;
				}catch(UnknownHostException e){
					logger.trace("Address not found "+minAddress+":"+port+", "+e+e.getMessage());
					if(rtcpSocket!=null){
						rtcpSocket.close();
					}
					rtcpSocket = null;

					if(rtpSocket!=null){
						rtpSocket.close();
					}
					rtpSocket = null;
				}catch(SocketException e){
					logger.trace("|Could not create socket at "+minAddress+":"+port+", "+e+e.getMessage());
					if(rtcpSocket!=null){
						rtcpSocket.close();
					}
					rtcpSocket = null;

					if(rtpSocket!=null){
						rtpSocket.close();
					}
					rtpSocket = null;

				}catch(Exception ex){
					logger.trace("unknown error creating rtp session!!" + ex.getMessage());
					if(rtcpSocket!=null){
						rtcpSocket.close();
					}
					rtcpSocket = null;

					if(rtpSocket!=null){
						rtpSocket.close();
					}
					rtpSocket = null;

				}
			}
		}
		// On success each socket gets its own listener thread, and the manager is registered under
		// the session id with the service's RTP manager.
		if(rtcpSocket!=null&&rtpSocket!=null) {
			rtpListener = new RtpSessionListener(session, rtpSocket);
			rtpListener.start();
			
			rtcpListener = new RtpSessionListener(session, rtcpSocket);
			rtcpListener.start();

			session.getPocService().getRtpManager().addSessionRtpManager(session.getSessionId(), this);
			// A new random ssrc replaces the one from construction, so each initialize, including
			// one run through reset, yields a new value.
			Random rand = new Random();
			ssrc = rand.nextLong();
			return;
		}

		// Reached only when both passes fail, with both sockets null.
		logger.error("cannot bind RTP session in port range!");
		throw new PocSessionException("cannot bind RTP ports for session!");
		
	}

	/**
	 * This method implements the reset capability for the RTP socket manager.
	 */
	@Override
	public void reset() throws OmaSdkException
	{
		// Order matters: the old listeners are stopped before initialize binds new sockets,
		// starting after the last used port, and starts new listeners.
		dispose();
		initialize();
	}
}
