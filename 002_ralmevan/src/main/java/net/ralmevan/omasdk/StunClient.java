/*
 * Probes the network through a STUN server using stun4j and keeps the resulting discovery report.
 * The constructor fixes the server address. probeNetworkConfiguration runs one discovery from a
 * given local binding and stores the report it produces. getPublicBinding and getNatType both read
 * from that stored report, so they throw StunException until a probe has succeeded.
 */
package net.ralmevan.omasdk;

import net.java.stun4j.StunAddress;
import net.java.stun4j.StunException;
import net.java.stun4j.client.NetworkConfigurationDiscoveryProcess;
import net.java.stun4j.client.StunDiscoveryReport;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StunClient{

    public static final String UNKNOWN = "UNKNOWN";
    public static final String OPEN_INTERNET = "OPEN_INTERNET";
    public static final String UDP_BLOCKING_FIREWALL = "UDP_BLOCKING_FIREWALL";
    public static final String SYMMETRIC_UDP_FIREWALL = "SYMMETRIC_UDP_FIREWALL";
    public static final String FULL_CONE_NAT =	"FULL_CONE_NAT";
    public static final String SYMMETRIC_NAT = "SYMMETRIC_NAT";
    public static final String RESTRICTED_CONE_NAT = "RESTRICTED_CONE_NAT";
    public static final String PORT_RESTRICTED_CONE_NAT = "PORT_RESTRICTED_CONE_NAT";
    
    
    static  Logger logger = LogManager.getLogger( StunClient.class.getName() );

    private StunAddress stunServerAddress;
    /**
     * Null until a probe succeeds. A probe that throws leaves the previous report in place,
     * because the assignment is skipped.
     */
    private StunDiscoveryReport stunDiscoveryReport;

    
    public StunClient(String serverAddress, int serverPort) {
        stunServerAddress = 
            new StunAddress(serverAddress, serverPort);        
    }
    
    /**
     * The privateBinding is the local address and port the discovery runs from. Any StunException
     * from the discovery reaches the caller.
     */
    public void probeNetworkConfiguration(StunAddress privateBinding)
        throws StunException
    {
        logger.debug("Probing network for private binding: "
            + privateBinding + " using the STUN server "
            + this.stunServerAddress );
        NetworkConfigurationDiscoveryProcess discovery = 
            new NetworkConfigurationDiscoveryProcess(privateBinding, stunServerAddress);
        // Discovery is started, run once and shut down within this call, even when
        // determineAddress throws.
        discovery.start();
        try {
            stunDiscoveryReport = discovery.determineAddress();
        } finally {
            discovery.shutDown();
        }
    }
    
    /**
     * Returns the public address held in the stored report from the latest successful probe.
     */
    public StunAddress getPublicBinding()
        throws StunException
    {
        if(stunDiscoveryReport == null) {
            throw new StunException("The network has not been probed yet");
        }
        return stunDiscoveryReport.getPublicAddress();
    }

    /**
     * Returns the NAT type string held in the stored report from the latest successful probe.
     */
    public String getNatType()
        throws StunException
    {
        if(stunDiscoveryReport == null) {
            throw new StunException("The network has not been probed yet");
        }
        return stunDiscoveryReport.getNatType();
    }
}
