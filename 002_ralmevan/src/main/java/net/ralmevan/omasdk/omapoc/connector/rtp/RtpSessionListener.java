/*
 * Runs one thread per RTP socket that receives datagrams and hands them to its PocSession, with
 * RTCP and RTP told apart by the second byte. RTCP packets are only taken from the server's RTCP
 * or TBCP port and RTP audio only from the server audio port, with deciphering when the session
 * has a server crypto attribute. The loop wakes on each receive timeout so it can recheck its run
 * flag. dispose clears that flag, waits a bounded time and then closes the socket.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.RtpHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <pre>
 * <b>Application:</b> EasySignaling Java SDK
 * <p> A RTP Session listener is used to act as a listened to a populated
 * RtpSocket. This listener triggers the on RtpPacketReceived(Packet p)
 * and on RtpPacketLost(Exception e) when necessary.
 * This mechanism is used to reduce the number of threads used for listening
 * multiple stream to only the minimum amount.
 * </pre>
 */
public class RtpSessionListener extends Thread {

    static Logger logger  = LogManager.getLogger(RtpSessionListener.class.getName());

    /**
     * Shared by every listener; it is read again on each loop pass, so a change reaches threads
     * that are already running.
     */
    private static int SOCKET_RCV_TIMEOUT = 100;
	/**
	 * Values of 100 or less are ignored, so 50 and 100 leave the timeout as it is while 150
	 * replaces it.
	 */
	public static void setSocketRcvTimeout(int value){
		if(value>100)
			SOCKET_RCV_TIMEOUT = value;
	}
    
	private boolean activeThread = true;
	private PocSession session = null;
	private DatagramSocket socket;

	public RtpSessionListener(PocSession session, DatagramSocket socket) {
		super("RtpSessionListener");
		this.session=session;
		this.socket = socket;
		
	}
	
	@Override
	public void run() {
		logger.debug("RtpSessionListener started on socket port: "+ socket.getLocalPort() + " for session "+session.getPocSessionId());
		// One 2048-byte buffer is reused for every receive, so the packet's length, not the array
		// size, bounds the valid data.
		DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
		while (activeThread) {
			try{
				// The timeout keeps receive from blocking for good, so a cleared flag is seen
				// within about one timeout.
				socket.setSoTimeout(SOCKET_RCV_TIMEOUT);
				socket.receive(packet);
				int port = packet.getPort();
				byte[] data = packet.getData();	
					RtpPacket rtpPacket=null;
				// second byte 204 marks an RTCP APP packet
				if (RtpHelper.ub2i(data[1])==RtcpPacket.PAYLOAD_TYPE_APP) {
					RtcpPacket rtcpPacket  = RtcpPacket.createRtcpPacket(packet.getData(),packet.getLength());
					if(port == session.getServerRtcpPort()|| port == session.getServerTbcpPort()){
						// When the RTCP packet fails to decipher, it is dropped without any log.
						if (session.getServerCryptoAttribute() != null) {
							if (session.decipherRtcpPacket(rtcpPacket)) {
								TbcpPacket decryptedRtcp = TbcpPacket.createTbcpPacket(rtcpPacket.getBytes());
								session.processRtcpPacket(decryptedRtcp);
							}
						}
						else{
							TbcpPacket decryptedRtcp = TbcpPacket.createTbcpPacket(rtcpPacket.getBytes());
							decryptedRtcp.setSrcPort(port);
							session.processRtcpPacket(decryptedRtcp);
						}
					}
					else
						logger.debug("RTCP Packet discarded -> session: "+ System.identityHashCode(session) + " for port: "+port+" ,RTCP Port: "+ session.getServerRtcpPort()+ " , TBCP Port: "+session.getServerTbcpPort() + " ,for session "+session.getPocSessionId());
				}
				else {
					rtpPacket=new RtpPacket(packet);
					rtpPacket.setSrcPort(port);
					
					// Payload types 25 and 127 are discarded; every other packet goes to the video
					// handler whatever its source port.
					if (rtpPacket.getPayloadType() != 25 && rtpPacket.getPayloadType() != 127){
							session.processVideoRtpPacket(rtpPacket);
						if(port == session.getServerAudioRtpPort()){
							// With no crypto attribute the packet is processed as received;
							// otherwise it is processed only if deciphering succeeds.
							if (session.getServerCryptoAttribute() == null || session.decipherRtpPacket(rtpPacket))
								session.processRtpPacket(rtpPacket);
						}
						else
							logger.debug("RTP Packet discarded -> for port: "+port+" ,Audio RTP Port: "+ session.getServerAudioRtpPort() + " ,for session "+session.getPocSessionId());
						
							
					}
					else
						logger.debug("packet discarded -> ssrc: "+ rtpPacket.ssrc + ", sn: "+ rtpPacket.getSequenceNumber());
					
				}
			} catch (SocketTimeoutException e) {
			} catch (PortUnreachableException e){
				logger.error("PortUnreachableException catched: "+e.getMessage()+e.getCause());
				e.printStackTrace();
			} catch (TbcpException e){
				logger.debug("TbcpException catched: "+e.getMessage()+e.getCause());
				e.printStackTrace();
			}catch (SocketException e) {
                logger.error("SocketException catched:"+e+e.getMessage()+e.getCause());
				e.printStackTrace();
				// A socket error, such as the socket being closed by dispose, ends the loop; other
				// errors only log and keep receiving.
				activeThread=false;
			} catch (Exception e) {
                logger.error("Exception catched: "+e+e.getMessage()+e.getCause());
				e.printStackTrace();
			}
			
		}
		logger.debug("RtpSessionListener stopped on socket port: "+ socket.getLocalPort());
	}
	
	public void dispose() {
		final int MAX_STEPS = 20;
		int steps;
		synchronized(this) {
			activeThread = false;

			steps = 0;
		}
		// Waits at most 20 × 100 ms = 2 s; a thread that was never started stays NEW and uses the
		// full wait.
		while (getState() != Thread.State.TERMINATED && steps<MAX_STEPS) {
			// wait a bounded time for the listener thread to stop
			try { Thread.sleep(100); steps++; } catch (InterruptedException e) {e.printStackTrace();}
		}
		
		// Closing after the wait also makes a receive still blocked throw SocketException, which
		// stops the loop.
		socket.close();
	}

}
