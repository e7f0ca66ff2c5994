/*
 * A background thread reads datagrams from one socket and hands each one to the PocService.
 * Packets with type byte 204 go to processRtcpPacket along with the sender port; all others are
 * wrapped as RtpPacket and passed to processRtpPacket. The thread stops when dispose clears
 * activeThread. dispose then waits for the thread to finish before closing the socket.
 */
package net.ralmevan.omasdk.omapoc.connector.rtp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;

import net.ralmevan.omasdk.omapoc.PocService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RtpListener extends Thread{
  static Logger logger = LogManager.getLogger(RtpListener.class.getName());
  protected static Logger perfLogger = LogManager.getLogger("net.ralmevan.perf");
  /**
   * A receive that times out ends within a second, so the loop checks activeThread again at least
   * that often.
   */
  private static final int SOCKET_RCV_TIMEOUT = 1000;
  
  
  private PocService service;
  private DatagramSocket socket;
  private boolean activeThread = true;
  
  public RtpListener(PocService service, DatagramSocket socket){
    super("RtpListener");
    this.service = service;
    this.socket = socket;
    
  }
  /** 
   * Start main loop 
   */
  public void run() {
    logger.debug(new StringBuilder("RtpListener started on socket port: ").append(socket.getLocalPort()).toString());
    // One buffer is reused for every receive, so getData returns the same array on each pass,
    // refilled with the newest packet.
    DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
    while(true){
      // This read synchronizes on the same monitor as the write in dispose, so the cleared flag is
      // seen on the next pass.
      synchronized(this){
        if(!activeThread) break;
      }
      try {
        
        socket.setSoTimeout(SOCKET_RCV_TIMEOUT);
        socket.receive(packet);
        int port = packet.getPort();
        byte[] data = packet.getData();
        RtpPacket rtpPacket = null;
        // The second byte is read as unsigned. Only 204 counts as RTCP; every other value,
        // including other RTCP types, is treated as RTP.
        switch(RtpPacket.ub2i(data[1])){
          case RtcpPacket.PAYLOAD_TYPE_APP: {//App packet
            service.processRtcpPacket(packet, port);
            break;
          }
          default: {
            perfLogger.trace("net_receive======");
            rtpPacket = new RtpPacket(packet);
            rtpPacket.setSrcPort(port);
            service.processRtpPacket(rtpPacket);
          }
        }
      }
      catch (SocketTimeoutException ste) {}
      catch (PortUnreachableException pu) {}
      catch (Exception e) {
        // Any other failure is logged and the loop continues, so one bad packet does not stop the
        // thread.
        logger.error("RtpListener:---------------");
        logger.error(new StringBuilder("RtpListener:PROBLEM PROCESSING RTCPPACKET: ").append(e).append(e.getMessage()).toString());
        logger.error("RtpListener:---------------");
        e.printStackTrace();
      }
    }
    logger.debug(new StringBuilder("RtpListener stopped on socket port: ").append(socket.getLocalPort()).toString());
  }
  /**
   * Stop running loop in thread
   */
  public void dispose(){
    synchronized(this){
      activeThread = false;
    }
    // Checks every 100 ms until the thread has terminated, which can take up to one receive
    // timeout. Calling this from the listener thread itself would wait forever.
    while(this.getState() != State.TERMINATED){
      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // The socket is closed only after the loop has ended, so no receive is still running on it.
    socket.close();
  }


}
