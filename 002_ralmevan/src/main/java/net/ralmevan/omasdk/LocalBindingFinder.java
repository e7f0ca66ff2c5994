package net.ralmevan.omasdk;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LocalBindingFinder {
    
    static  Logger logger = LogManager.getLogger( LocalBindingFinder.class.getName() );
    
    public static final String REGISTER_METHOD = "REGISTER";
    public static final String NOTIFY_METHOD = "NOTIFY";

    public static final int CALLID_NUM_LENGTH = 14;
    public static final int CSEQ_NUM_LENGTH = 6;
    public static final int TAG_NUM_LENGTH = 8;
    private static final String ALPHA_NUMERIC_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final String NUMERIC_CHARS = "123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    // timeout of 2.5 seconds
    private final static int TIMEOUT = 2500;

    /**
     * Static and shared by all callers; it is not written anywhere in this class.
     */
    static String IP_Local = "";

    /**
     * Returns the IPv4 addresses of up, non-loopback interfaces whose display name contains the
     * given text, or all of them when the text is null. Returns null if enumeration fails and an
     * empty array when nothing matches.
     */
    public static InetAddress[] getNetworkInterfaces(String networkAdapterDisplayName) {
        Vector networkAddresses = null;
        try {
            networkAddresses = new Vector();
            // Iterate over the network interfaces, and for each, iterate
            // over
            // its addresses.
            for (Enumeration enume = NetworkInterface
            		.getNetworkInterfaces(); enume.hasMoreElements();) {

            	NetworkInterface ni = (NetworkInterface) enume.nextElement();
            	// filters up and non-loopback interfaces

            	if (!ni.isLoopback() && ni.isUp() && (networkAdapterDisplayName == null || ni.getDisplayName().indexOf(networkAdapterDisplayName) != -1)) {

            		for (Enumeration enume2 = ni.getInetAddresses(); enume2
            		.hasMoreElements();) {
            			InetAddress inetAddress = (InetAddress) enume2
            			.nextElement();

            			// IPv6 addresses are skipped, so only IPv4 candidates are returned.
            			if (inetAddress instanceof Inet6Address
            					|| inetAddress.getHostAddress()
            					.equals("127.0.0.1"))
            				continue;

            			networkAddresses.add(inetAddress);
            		}
            	}
            }
        } catch (SocketException e) {
            return null;
        }

        // If any addresses were found, add them to the response.
        InetAddress[] inetAddresses = new InetAddress[networkAddresses.size()];
        int i = 0;
        for (Enumeration enume = networkAddresses.elements(); enume
        .hasMoreElements();) {
        	InetAddress ia = (InetAddress) enume.nextElement();
        	inetAddresses[i++] = ia;
        }
        for (i = 0; i < inetAddresses.length; i++) {
        	logger.info("LocalBindingFinder: IP Candidate "+inetAddresses[i]);
        }
        return inetAddresses;
    }

    public static InetAddress[] getNetworkInterfaces() {
    	return getNetworkInterfaces( null );
    }

    /**
     * A successful bind and immediate close means the UDP port was free at that moment; another
     * process may still take it before it is reused.
     */
    public static boolean checkOpenPort(final InetAddress Local_IP, final int Port) {
        try {
            DatagramSocket ss = null;
            if (Local_IP == null) {
                ss = new DatagramSocket(Port);
            } else {
                ss = new DatagramSocket(Port, Local_IP);
            }
            // Success, port Available!!!
            ss.close();
            return true;
        } catch (IOException e) {

        }
        return false;
    }

    /**
     * Tests whether the registrar can be reached over TCP from the given local binding.
     * @param localAddress - local address to bind to.
     * @param localPort - local port to bind to.
     * @param registrarAddress - address of the registrar.
     * @param registrarPort - port of the registrar.
     * @return boolean indicating reachability of the registrar.
     */
    public static boolean testIf( InetAddress       localAddress,
    							  int               localPort, 
    							  InetAddress       registrarAddress, 
    							  int               registrarPort){
    	boolean result = false;
        
    	try {
            Socket echoSocket = new Socket();     
            // Binding before connecting makes the probe leave from the exact local address and
            // port under test; a port already in use fails the bind and yields false.
            echoSocket.bind( new InetSocketAddress( localAddress.getHostAddress(), localPort) );
            // A connection that takes longer than TIMEOUT (2500 ms) counts as unreachable.
            echoSocket.connect( new InetSocketAddress(registrarAddress.getHostName(), registrarPort),TIMEOUT);
            echoSocket.close();
            logger.info("LocalBindingFinder: testIf result true from address:" + localAddress.getHostAddress() + ":" + localPort);
            result = true;
        } catch (UnknownHostException e) {
        	logger.info("LocalBindingFinder: testIf result false from: " + localAddress.getHostAddress()  + ":" + localPort);
        	result = false;
        } catch (IOException e) {
        	logger.info("LocalBindingFinder: testIf result false from:" + localAddress.getHostAddress() + ":" + localPort);
        	result = false;
        }
        return result;
    }
    
    
    /**
     * Generate a new branch
     * 
     * @return
     *         A string containing the new branch
     */
    public static String createNewBranch() {
        // This fixed prefix is the RFC 3261 magic cookie for Via branch parameters; nine random
        // lowercase alphanumerics follow, giving 16 characters in total.
        String result = "z9hG4bK";
        Random rand = RANDOM;
        for (int i = 0; i < 9; i++) {
            char c = ALPHA_NUMERIC_CHARS.charAt(rand.nextInt(ALPHA_NUMERIC_CHARS.length()));
            result += c;
        }
        return result;
    }

    
    /**
     * Create a Call-ID header for authorization and session and transaction identification.
     * 
     * @param address - network address to use in the header.
     * @return Call-ID header.
     */
    public static String  createNewCallID(String  address) {
    	String  result = "";
        Random  rand = RANDOM;
        for (int i = 0; i < CALLID_NUM_LENGTH; i++) {
            char c = ALPHA_NUMERIC_CHARS.charAt( rand.nextInt( ALPHA_NUMERIC_CHARS.length()));
            result += c;
        }
        result += '@'+address;
        return result;
    }
    
   /**
     * Create a CSeq header for request ordering and categorization.
     * 
     * @return CSeq header.
     */
    public static String createNewCSeq(String method) {
    	String result = "";
        Random rand = RANDOM;
        for (int i = 0; i < CSEQ_NUM_LENGTH; i++) {
            // The digit set has no zero, so the six-digit number is never zero and has no leading
            // zero, ranging from 111111 to 999999.
            char c = NUMERIC_CHARS.charAt(rand.nextInt(NUMERIC_CHARS.length()));
            result += c;
        }
        // Produces a value such as "482913 REGISTER".
        result += ' '+method;
        return result;
    }
    
    /**
     * Returns a new tag parameter. This is a string made up of digits between 1 and 9.
     * 
     * @return
     *         Tag parameter.
     */
    public static String createNewTag() {
        String result = "";
        Random rand = RANDOM;
        // Eight digits from 1 to 9, so the tag never starts with zero.
        for (int i = 0; i < TAG_NUM_LENGTH; i++) {
            char c = NUMERIC_CHARS.charAt(rand.nextInt(NUMERIC_CHARS.length()));
            result += c;
        }
        return result;
    }

    public static boolean testIfReachable( InetAddress	registrarAddress, int registrarPort) { 
    	boolean result = false;
        // only the host is probed, with a 5 second timeout; registrarPort is not used

    	try {
    		// InetAddress.isReachable uses ICMP echo or a TCP probe on port 7 and may be blocked
    		// by firewalls, so false does not prove the SIP port is closed.
    		result = registrarAddress.isReachable(5000);
    	} catch (IOException e) {
    		logger.warn("LocalBindingFinder: IO Error checking if registrar address is reachable");
    		return false;
    	}
        if (!result) {
        	logger.warn("LocalBindingFinder seems to not reach server from this address. Choosing manually the network interface may help if there is a firewall");
        }
        return result;
    }
}
