/*
 * Finds the public address and NAT type that a STUN server sees for a local binding, using the
 * stun4j discovery process. The constructor fixes the server address. probeNetworkConfiguration
 * stores a discovery report, and both getters read from that report. The getters throw
 * StunException until a probe has succeeded, so a probe must come first.
 */
package net.ralmevan.omasdk.omapoc.connector;

import net.java.stun4j.StunAddress;
import net.java.stun4j.StunException;
import net.java.stun4j.client.NetworkConfigurationDiscoveryProcess;
import net.java.stun4j.client.StunDiscoveryReport;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StunClient {
  
  /**
   * These are string constants, each equal to its own name; nothing in this class refers to them.
   */
  public static final String UNKNOWN = "UNKNOWN";
  public static final String OPEN_INTERNET = "OPEN_INTERNET";
  public static final String UDP_BLOCKING_FIREWALL = "UDP_BLOCKING_FIREWALL";
  public static final String SYMMETRIC_UDP_FIREWALL = "SYMMETRIC_UDP_FIREWALL";
  public static final String FULL_CONE_NAT = "FULL_CONE_NAT";
  public static final String SYMMETRIC_NAT = "SYMMETRIC_NAT";
  public static final String RESTRICTED_CONE_NAT = "RESTRICTED_CONE_NAT";
  public static final String PORT_RESTRICTED_CONE_NAT = "PORT_RESTRICTED_CONE_NAT";

  static Logger logger = LogManager.getLogger(StunClient.class.getName());
  private StunAddress stunServerAddress;
  /**
   * Null until the first successful probe, and each later successful probe replaces it; both
   * getters check for null before reading it.
   */
  private StunDiscoveryReport stunDiscoveryReport;

    public StunClient(String serverAddress, int serverPort){
      this.stunServerAddress = new StunAddress(serverAddress, serverPort);
    }
    
    /**
     * Runs a full discovery from the given local binding, replacing any earlier report; if
     * determineAddress throws, the discovery is still shut down and the old report stays.
     */
    public void probeNetworkConfiguration(StunAddress privateBinding) throws StunException{
      logger.debug(new StringBuilder("Probing network for private binding: ").append(privateBinding).append(" using the STUN server ").append(stunServerAddress).toString());
      NetworkConfigurationDiscoveryProcess discovery = new NetworkConfigurationDiscoveryProcess(privateBinding, stunServerAddress);
      discovery.start();
      try {
        stunDiscoveryReport = discovery.determineAddress();
      } finally {
        discovery.shutDown();
      }
    }
    
    public StunAddress getPublicBinding() throws StunException{
      // If no probe has completed, this throws instead of returning null, which tells callers the
      // required call order.
      if(stunDiscoveryReport == null) throw new StunException("The network has not been probed yet");
      return stunDiscoveryReport.getPublicAddress();    
    }
    
    public String getNatType() throws StunException{
      if(stunDiscoveryReport == null) throw new StunException("The network has not been probed yet");
      return stunDiscoveryReport.getNatType();
    }


}
