/*
 * Creates and runs a NIST JAIN SIP stack for one SipService, and offers static helpers that read
 * SDP bodies and make Via branches, tags and origin ids. The constructor gets the SIP factories.
 * initialize() checks the profile's address and port ranges, can auto-detect a local interface
 * that reaches the registrar, and then tries one port after another, and one address after
 * another, until a stack with a UDP listening point and a TCP or TLS listening point binds. It
 * also registers the service as the SIP listener and starts a heartbeat timer. dispose() undoes
 * this and reset() calls dispose() and then initialize(), so initialize() must succeed before
 * dispose(), reset() or the address and port getters are used. The transport flags are static, so
 * every instance shares them.
 */
package net.ralmevan.omasdk.core;

import gov.nist.javax.sip.ListeningPointExt;
import gov.nist.javax.sip.message.MessageFactoryExt;

import java.io.File;
import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.sip.ObjectInUseException;
import javax.sip.SipFactory;
import javax.sip.SipProvider;
import javax.sip.SipStack;
import javax.sip.address.Address;
import javax.sip.address.AddressFactory;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.HeaderFactory;
import javax.sip.message.Message;

import net.ralmevan.omasdk.IManager;
import net.ralmevan.omasdk.LocalBindingFinder;
import net.ralmevan.omasdk.StunClient;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.configuration.xml.StunServer;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.java.stun4j.StunAddress;
import net.java.stun4j.StunException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SipManager implements IManager {
    public static int SUBSCRIBE_EXPIRES_VALUE=3600;
    public static int PUBLISH_EXPIRES_VALUE=3600;

    public final static String TCP_TRANSPORT = "tcp";
    public final static String TLS_TRANSPORT = "tls";
    public final static String UDP_TRANSPORT = "udp";

    static Logger logger = LogManager.getLogger(SipManager.class.getName());


    private static final String SIP_STACK_PATH = "gov.nist";
    private static final String SIP_STACK_NAME = "SIP Stack";
    /**
     * The ++ in initialize() runs before createSipStack, even on attempts that later fail, so each
     * attempt gets a new name such as "SIP Stack 0", then "SIP Stack 1", and numbers used by
     * failed attempts are not reused.
     */
    private static int SIP_STACK_NAME_INDEX = 0; // incremented for each created stack to keep stack names unique

    public static final String BOUNDARY = "Ralmevan-boundary";

    public static final String ENDL = "\r\n";

    private static final int TAG_LENGTH = 8;
    private static final int BRANCH_LENGTH = 16;
    /**
     * createNewBranch draws each random character from these 62 letters and digits.
     */
    private static final String branchCharset = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789";

    /**
     * A registrar port equal to this value makes isSecure() return true, and with TLS forced the
     * outbound proxy is always set to the registrar address on this port.
     */
    private static final long GNK_TLS_PORT = 8877;

    /**
     * The UDP defaults and the TCP defaults below replace profile port limits that are 0, which
     * initialize() treats as unset.
     */
    private static final long DEFAULT_UDP_MIN_PORT =  9000;
    private static final long DEFAULT_UDP_MAX_PORT =  9999;

    private static final long DEFAULT_TCP_MIN_PORT =  10000;

    private static final long DEFAULT_TCP_MAX_PORT =  10100;


    private static final String SIPSTACK_CLIENT_LOG_FILENAME = "sipstack-debuglog.log";
    private static final String SIPSTACK_SERVER_LOG_FILENAME = "sipstack-serverlog.log";

    /**
     * initialize() measures this budget from one start time taken before any interface is probed,
     * so once 6 s have passed each remaining interface gets a single failed probe and is then
     * skipped.
     */
    private static final long MAX_BIND_TIMEINTERVAL_MS = 6000;
    /**
     * One shared SecureRandom serves createNewBranch and createNewTag.
     */
    private static Random randomGenerator = new SecureRandom();

    /**
     * These flags are static and shared by every SipManager: alwaysUseTcp starts true, so by
     * default initialize() uses the TCP port range and a TCP outbound proxy unless TLS is forced.
     */
    private static boolean alwaysUseUdp = false;
    private static boolean alwaysUseTcp = true; /** FORCE TCP **/
    private static boolean alwaysUseTls = false;

    private static boolean allowMultipleOneToOne = true;

    private static boolean allowVideoEncryption = true;

    private SipStack sipStack;
    private InetAddress sipStackAddress;
    private SipProvider sipProvider;
    /**
     * Bound on the same port as connectionOrientedListeningPoint; getLocalPublicPort falls back to
     * this point's port.
     */
    private ListeningPointExt listeningPointUdp; /** udp listening point  **/

    private ListeningPointExt connectionOrientedListeningPoint; /** TLS listening point for secure services, TCP otherwise **/

    private SipFactory sipFactory;
    private AddressFactory addressFactory;
    private HeaderFactory headerFactory;
    private MessageFactoryExt messageFactory;
    private StunClient stunClient;

    private SipService service;

    private Profile configProfile;

    private Address serviceRoute;
    private Address pathRoute;

    /**
     * Created once by the first successful bind in initialize(), and cancelled and cleared by
     * dispose() or by a failed heartbeat.
     */
    private Timer mHeartbeatTimer;

    public SipManager(SipService sipService) {

        this.service = sipService;
        // The flag is static, so it is cleared first; otherwise a secure setting left by an
        // earlier instance would carry over to a non-secure service.
        alwaysUseTls = false;
        
        // secure check:
        if (service.isSecure()) {
        	alwaysUseTls = true ;
            logger.info("****SipManager: service required secure comms: use TLS+ SRTP");
        }

        this.configProfile = sipService.getConfigurationProfile();

        try
        {
            // The "gov.nist" path selects the NIST implementation, which is why the message
            // factory can be cast to MessageFactoryExt below. If any step throws, the exception is
            // only printed, and the remaining factories stay null.
            sipFactory = SipFactory.getInstance();
            sipFactory.setPathName(SIP_STACK_PATH);
            addressFactory = sipFactory.createAddressFactory();
            headerFactory = sipFactory.createHeaderFactory();

            messageFactory = (MessageFactoryExt) sipFactory.createMessageFactory();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void dispose() {
    	
    	// The timer is stopped first so that no heartbeat runs on a listening point that is about
    	// to be deleted.
    	if (mHeartbeatTimer != null) {
    		mHeartbeatTimer.cancel();
    		mHeartbeatTimer = null;
    	}
    	
        // Requires a prior successful initialize(); before that sipProvider is null. The listener
        // is removed before the provider is deleted.
        sipProvider.removeSipListener(this.service);

        try
        {
            // If deleting the provider throws ObjectInUseException, the two listening-point
            // deletions after it are skipped.
            sipStack.deleteSipProvider(sipProvider);
            sipStack.deleteListeningPoint(listeningPointUdp);
            sipStack.deleteListeningPoint(connectionOrientedListeningPoint);
        }
        catch (ObjectInUseException e)
        {
            e.printStackTrace();
        }
    }

    public AddressFactory getAddressFactory() {
        return this.addressFactory;
    }
    public HeaderFactory getHeaderFactory() {
        return this.headerFactory;
    }
    public MessageFactoryExt getMessageFactory() {
        return this.messageFactory;
    }


    /**
     * Returns the port from the first "m=audio" line, taken as its second space-separated token:
     * "m=audio 5000 RTP/AVP 97" gives 5000. Returns 0 when there is no body or no such line; a
     * token that is not numeric throws NumberFormatException.
     */
    public static int getAudioRtpPort(Message msg) {
        int port = 0;
        Enumeration enumeration = parseSdp(msg, "m");
        while (enumeration.hasMoreElements()) {
            String line = (String) enumeration.nextElement();

            if (!line.startsWith("m=audio")) {
                continue;
            }
            StringTokenizer st = new StringTokenizer(line, " ");
            String portString = st.nextToken();
            portString = st.nextToken();//second
            port = new Integer(portString).intValue();
            break;
        }
        return port;
    }

    public static InetAddress getMediaServerAddress(Message msg) {
        InetAddress res=null;
        Enumeration enumeration = parseSdp(msg, "c");
        while (enumeration.hasMoreElements()) {
            String line = (String) enumeration.nextElement();
            if (!line.startsWith("c=IN")) {
                continue;
            }
            StringTokenizer st = new StringTokenizer(line, " ");
            st.nextToken();
            st.nextToken();
            String address = st.nextToken();
            try {
                res=(InetAddress.getByName(address));
            } catch (UnknownHostException e) {
                e.printStackTrace();
                logger.error(e.getMessage());
            }
            break;
        }
        return res;
    }

    /**
     * Scans "a=fmtp" lines in order and returns 0 or 1 from the first one that contains
     * "octet-align=0" or "octet-align=1". Returns -1 when there is no body or no line matches.
     */
    public static int getAmrOperationMode(Message msg) {
        if(msg.getRawContent() == null)
            return -1;
        Enumeration enumeration = parseSdp(msg, "a");
        while (enumeration.hasMoreElements()) {
            String line = (String) enumeration.nextElement();
            if (!line.startsWith("a=fmtp"))
                continue;
            if (line.indexOf("octet-align=0") != -1)
                return 0;
            else if (line.indexOf("octet-align=1") != -1)
                return 1;
        }
        return -1;
    }

    /**
     * Returns the second token of the first "o=" line; the first token includes the "o=" prefix
     * and the user name, so "o=- 12345 1 IN IP4 x" gives "12345". Returns null when no "o=" line
     * exists. Gives the same result as getOriginSessionId.
     */
    public static String getSessionId(Message msg) {
        String oSessionId=null;
        Enumeration enumeration = parseSdp(msg, "o");
        if (enumeration.hasMoreElements()) {
            String line = (String) enumeration.nextElement();

            StringTokenizer st = new StringTokenizer(line, " ");
            //first
            st.nextToken();
            //second
            oSessionId = st.nextToken();
        }
        return oSessionId;
    }

    /**
     * Same parsing as getSessionId: the second token of the first "o=" line, or null.
     */
    public static String getOriginSessionId(Message msg) {
        String oSessionId=null;
        Enumeration enumeration = parseSdp(msg, "o");
        if (enumeration.hasMoreElements()) {
            String line = (String) enumeration.nextElement();

            StringTokenizer st = new StringTokenizer(line, " ");
            //first
            st.nextToken();
            //second
            oSessionId = st.nextToken();
        }
        return oSessionId;
    }

    /**
     * Takes the third token of the first "o=" line, so "o=- 12345 7 IN IP4 x" gives "7"; returns
     * null when there is no such line.
     */
    public static String getOriginVersion(Message msg) {
        String oVersion=null;
        Enumeration enumeration = parseSdp(msg, "o");
        if (enumeration.hasMoreElements()) {
            String line = (String) enumeration.nextElement();
            StringTokenizer st = new StringTokenizer(line, " ");
            //first
            st.nextToken();
            //second
            st.nextToken();
            oVersion = st.nextToken();
        }
        return oVersion;
    }

    /**
     * Works like getAudioRtpPort but matches "m=application": "m=application 5002 udp TBCP" gives
     * 5002, and 0 means no such line.
     */
    public static int getTbcpPort(Message msg) {
        int port = 0;
        Enumeration enumeration = parseSdp(msg, "m");
        while (enumeration.hasMoreElements()) {
            String line = (String) enumeration.nextElement();

            if (!line.startsWith("m=application")) {
                continue;
            }
            StringTokenizer st = new StringTokenizer(line, " ");
            String portString = st.nextToken();
            portString = st.nextToken();//second
            port = new Integer(portString).intValue();
            break;
        }
        return port;
    }

    public  SipProvider getSipProvider() {
        return this.sipProvider;
    }

    public SipStack getSipStack() {
        return this.sipStack;
    }


    /**
     * Keeps the RFC 3261 "z9hG4bK" prefix and adds 16 - 7 = 9 random characters, so every branch
     * is exactly 16 characters long.
     */
    public static String createNewBranch() {
        String branch = "z9hG4bK";
        int length = BRANCH_LENGTH - "z9hG4bK".length();
        for (int i = 0; i < length; i++) {
            branch = branch + branchCharset.charAt(randomGenerator.nextInt(branchCharset.length()));
        }
        return branch;
    }

    /**
     * Uses the current time in milliseconds as a decimal string, so two calls in the same
     * millisecond return the same value; createNewOriginVersion works the same way.
     */
    public static String createNewOriginSessionId() {
        return Long.toString(System.currentTimeMillis());
    }

    public static String createNewOriginVersion() {
        return Long.toString(System.currentTimeMillis());
    }

    /**
     * Builds 8 random decimal digits; leading zeros are kept, for example "03917264".
     */
    public static String createNewTag() {
        String tag = "";
        for (int i = 0; i < TAG_LENGTH; i++) {
            tag = tag + randomGenerator.nextInt(10);
        }
        return tag;
    }

    /**
     * Decodes the body with the platform default charset. The tokenizer treats CR and LF each as a
     * delimiter, so both CRLF and bare-LF bodies split into lines and empty lines are dropped.
     * Matching needs key + "=", so key "m" matches "m=audio ..." but not "mx=...". Returns an
     * empty enumeration when there is no body.
     */
    public static Enumeration parseSdp(Message msg, String key) {
        byte[] rawContent = msg.getRawContent();
        if (rawContent == null)
            return new Vector<String>().elements();
        String payload = new String(rawContent);
        Vector<String> result = new Vector<String>();
        StringTokenizer st = new StringTokenizer(payload, "\r\n");

        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (s.startsWith(key + "=")) {
                result.add(s);
            }
        }
        return result.elements();
    }

    /**
     * Returns the text after the first colon of the first line starting with key=name:, so key "a"
     * and name "rtpmap" on "a=rtpmap:97 AMR/8000" give "97 AMR/8000". Returns null when no line
     * matches.
     */
    public static String parseSdp(Message msg, String key, String name) {
        Enumeration enume = parseSdp(msg, key);
        while (enume.hasMoreElements()) {
            String line = (String) enume.nextElement();
            if (line.startsWith(key + "=" + name + ":")) {
                int index = line.indexOf(":");
                return line.substring(index + 1);
            }
        }
        return null;
    }

    /**
     * Rebuilds the body without every line that starts with key=name. This is a prefix match, so
     * name "fmtp" also drops "a=fmtp:..." lines. Kept lines are joined with CRLF, and empty lines
     * are lost. Returns false when the message has no body.
     */
    public static boolean removeSdpKey(Message msg, String key, String name) {
        byte[] rawContent = msg.getRawContent();
        if (rawContent == null)
            return false;
        String payload = new String(rawContent);
        String newPayload = "";
        StringTokenizer st = new StringTokenizer(payload, "\r\n");
        boolean rc = false;
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (!s.startsWith(key + "=" + name)) {
                newPayload += (s + "\r\n");
                rc = true;
            }
        }
        // The Content-Type header is read before removeContent so the rebuilt body gets the same
        // type again.
        ContentTypeHeader contentTypeHeader = (ContentTypeHeader) msg.getHeader(ContentTypeHeader.NAME);
        msg.removeContent();
        try {
            msg.setContent(newPayload, contentTypeHeader);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                // If the new body cannot be set, the old payload is put back and false is
                // returned.
                msg.setContent(payload, contentTypeHeader);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            rc = false;
        }
        return rc;
    }


    /**
     * -1 means no port is forced; any other value is returned by getLocalPublicPort as it stands.
     */
    private int forcedLocalPublicPort = -1;

    public void setForcedLocalPublicPort(int port) {
        forcedLocalPublicPort = port;
    }

    /**
     * Get local public port
     *
     * @return int
     */
    public int getLocalPublicPort() {
        // Tried in this order: a forced port; the local UDP port when STUN is off, when the first
        // STUN server has an override address, or when the NAT type is open internet; otherwise
        // the STUN public binding port. A StunException also falls back to the local UDP port.
        if(forcedLocalPublicPort != -1)
            return forcedLocalPublicPort;
        if (!this.configProfile.getStunServers().getEnabled())
            return listeningPointUdp.getPort();

        // Only the first configured STUN server is checked for an override address.
        if (this.configProfile.getStunServers().getStunServer()[0].getOverideaddress() != null)
            return listeningPointUdp.getPort();

        try {
            if (this.stunClient.getNatType().equals(StunClient.OPEN_INTERNET)) {
                return listeningPointUdp.getPort();
            } else {
                return this.stunClient.getPublicBinding().getPort();
            }
        } catch (StunException e) {
            return listeningPointUdp.getPort();
        }
    }

    /**
     * Get local public address
     *
     * @return String
     */
    public String getLocalPublicAddress() {
        // The same decision order as getLocalPublicPort, but an override address is returned as
        // written, and any exception, not only StunException, falls back to the bound stack
        // address.
        if (!this.configProfile.getStunServers().getEnabled())
            return sipStackAddress.getHostAddress();

        if (this.configProfile.getStunServers().getStunServer()[0].getOverideaddress() != null) {
            return this.configProfile.getStunServers().getStunServer()[0].getOverideaddress();
        }
        try {
            if (this.stunClient.getNatType().equals(StunClient.OPEN_INTERNET)) {
                return sipStackAddress.getHostAddress();
            } else {
                // The public binding's raw address bytes are turned into a dotted string through
                // InetAddress.getByAddress.
                byte[] address = this.stunClient.getPublicBinding().getAddressBytes();
                String result =InetAddress.getByAddress(address).getHostAddress();
                return result;
            }
        } catch (Exception e) {
            return sipStackAddress.getHostAddress();
        }
    }

    /**
     * Get local address
     *
     * @return String
     */
    public String getLocalAddress() {
        // sipStackAddress is written by each bind attempt in initialize(), so after initialize()
        // this is the address that bound.
        return sipStackAddress.getHostAddress();
    }

    /**
     * Get local address
     *
     * @return InetAddress
     */
    public InetAddress getLocalInetAddress() {
        return sipStackAddress;
    }

    /**
     * Looks only at "a=fmtp:TBCP" lines that contain the name. Each line is cut from the name's
     * first position and split on '=', ';' and space, and the token after the exact name is
     * returned. For example "a=fmtp:TBCP queuing=1; tb_priority=2" with "tb_priority" gives "2".
     * Later matching lines overwrite earlier results; null means none matched.
     */
    public static String getTbcpParameter(Message msg, String parameterName) {
        String res = null;
        Enumeration enumeration = parseSdp(msg, "a");
        while (enumeration.hasMoreElements()) {
            String line = (String) enumeration.nextElement();
            int index = line.indexOf(parameterName);
            if (!line.startsWith("a=fmtp:TBCP") || index == -1)
                continue;
            StringTokenizer st = new StringTokenizer(line.substring(index), "=; ");
            while (st.hasMoreElements()) {
                String token = st.nextToken();
                if (!token.equals(parameterName))
                    continue;
                res = st.nextToken();
                break;
            }
        }
        return res;
    }

    @Override
    public void initialize() throws ConfigurationException {
        Profile config = configProfile;

        // Only sets TLS on when the registrar uses the TLS port; clearing the flag is left to the
        // constructor.
        if(isSecure(config)) { 
        	alwaysUseTls = true;
        }
     // network limits:
        byte[] minAddress = parseInet4Address(config.getSip().getLocalBinding().getMinAddress());
        byte[] maxAddress = parseInet4Address(config.getSip().getLocalBinding().getMaxAddress());

        long maxAddressInt = ((long)(maxAddress[0] & 0xFF) << 24) + ((maxAddress[1] & 0xFF) << 16) + ((maxAddress[2] & 0xFF) << 8) + (maxAddress[3] & 0xFF);
        long minAddressInt = ((long)(minAddress[0] & 0xFF) << 24) + ((minAddress[1] & 0xFF) << 16) + ((minAddress[2] & 0xFF) << 8) +(minAddress[3] & 0xFF);

    	if (maxAddressInt < minAddressInt)
            throw new ConfigurationException("Error in configuration profile: maxAddress is smaller than minAddress!");

        // A limit of 0 counts as unset, and the default is written into this profile object
        // itself.
        if (config.getSip().getLocalBinding().getMinPort() == 0)
            config.getSip().getLocalBinding().setMinPort(DEFAULT_UDP_MIN_PORT);

        if (config.getSip().getLocalBinding().getMaxPort() == 0)
            config.getSip().getLocalBinding().setMaxPort(DEFAULT_UDP_MAX_PORT);

        if (config.getSip().getLocalBinding().getMinPortTCP() == 0)
            config.getSip().getLocalBinding().setMinPortTCP(DEFAULT_TCP_MIN_PORT);

        if (config.getSip().getLocalBinding().getMaxPortTCP() == 0)
            config.getSip().getLocalBinding().setMaxPortTCP(DEFAULT_TCP_MAX_PORT);    

        int minPortUDP = (int)config.getSip().getLocalBinding().getMinPort();
        int maxPortUDP = (int)config.getSip().getLocalBinding().getMaxPort();
        
        logger.info("SipManager UDP range: "+minPortUDP+"-"+maxPortUDP);
        // TCP/TLS port range: this range is independent from other
        int minPortTCP = (int)config.getSip().getLocalBinding().getMinPortTCP();
        int maxPortTCP = (int)config.getSip().getLocalBinding().getMaxPortTCP();
        // Only the TCP range is checked for order here; a reversed UDP range reaches getRandomPort
        // unchecked.
        if (maxPortTCP < minPortTCP)
            throw new ConfigurationException("Error in configuration profile: maxPortTCP is smaller than minPortTCP!");
        System.setProperty("gnk-prop-minPortTCP", ""+minPortTCP);
        System.setProperty("gnk-prop-maxPortTCP", ""+maxPortTCP);
        /**
         * copy the TCP/UDP port limits to the managed profile and save it:
         * **/
        try {
            // Copies the final limits, defaults included, into the profile held by
            // ConfigurationManager and saves it. A failure is only logged, and initialize() goes
            // on.
            ConfigurationManager.getInstance().getProfile().getSip().getLocalBinding().setMinPortTCP(minPortTCP);
            ConfigurationManager.getInstance().getProfile().getSip().getLocalBinding().setMaxPortTCP(maxPortTCP);
            ConfigurationManager.getInstance().getProfile().getSip().getLocalBinding().setMinPort(minPortUDP);
            ConfigurationManager.getInstance().getProfile().getSip().getLocalBinding().setMaxPort(maxPortUDP);
            ConfigurationManager.getInstance().saveFile();
        }catch (Exception e){
            e.printStackTrace();
            logger.error("exception catched trying to save configuration for TCP limit ports: "+e.getLocalizedMessage());
        }


        logger.info("SipManager TCP range: "+minPortTCP+"-"+maxPortTCP);
        // start probing from a random port inside each range
        minPortUDP = getRandomPort(minPortUDP,maxPortUDP);
        minPortTCP = getRandomPort(minPortTCP,maxPortTCP);
        // The same port serves both the UDP point and the TCP/TLS point, so the TCP range is used
        // whenever TCP or TLS is forced; because alwaysUseTcp starts true, that is the default
        // case.
        int minPort=minPortUDP,maxPort=maxPortUDP;
        if(isAlwaysUseTls() || isAlwaysUseTcp()){
            minPort=minPortTCP;
            maxPort=maxPortTCP;
        }
        boolean autoDetectLocalBinding=config.getPoc().getAutoDetectLocalBinding();
        try {
            if(InetAddress.getByAddress(minAddress).getHostAddress().equals("127.0.0.1") ||
                    InetAddress.getByAddress(maxAddress).getHostAddress().equals("127.0.0.1"))
            { logger.info("Don't bind localhost: autodetecting binding!"); autoDetectLocalBinding=true; }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (autoDetectLocalBinding) {
            logger.info("SipManager: autodetecting local binding!");
            byte[] addr=null;
            // get registrar address as byte array or as host name:
            InetAddress registrarAddress=null;
            try {
                // The registrar address is first parsed as dotted IPv4. Any failure on that path,
                // including the ConfigurationException thrown inside it, is caught below, and the
                // value is then resolved as a host name.
                addr = parseInet4Address(config.getSip().getRegistrar().getAddress());
                try {
                    registrarAddress = InetAddress.getByAddress(addr);
                } catch (UnknownHostException e) {
                    throw new ConfigurationException("Error in registrar address!");
                }
            } catch (Exception e) {
                String host = config.getSip().getRegistrar().getAddress();
                try {
                    registrarAddress = InetAddress.getByName(host);
                } catch (UnknownHostException e1) {
                    throw new ConfigurationException("Error in registrar host address!");
                }
            }
            int registrarPort = (int) config.getSip().getRegistrar().getPort();
            boolean localBindingFound = false;

            // first attempt: find the interface that reaches the registrar:
            try {
                // On success the address range shrinks to this single address, so the bind loop
                // tries only it.
                InetAddress firstActiveAddress = getActiveNetworkInterface(registrarAddress,registrarPort);
                if(firstActiveAddress==null) throw new IllegalStateException("New getActiveInterface failed");
                minAddress = firstActiveAddress.getAddress();
                maxAddress =  firstActiveAddress.getAddress();
                // set binding interface as default if not port and address is configured:
                this.service.getSipManager().setLocalAddress(firstActiveAddress);
                localBindingFound=true;
            } catch (Exception e1) {
                // An empty adapter name in the profile becomes null before interfaces are listed.
                String networkAdapter = config.getSip().getLocalBinding().getNetworkAdaptor();
                if (networkAdapter.equals(""))
                    networkAdapter = null;
                else
                    logger.debug("SipManager.initialize: adapter chosen by configuration: " + networkAdapter);
                /** get a list of all local/private network interface: **/

                InetAddress[] localAddresses = LocalBindingFinder.getNetworkInterfaces(networkAdapter);
                InetAddress localAddressFound = null;
                long t0=System.currentTimeMillis();
                boolean isAutoReconnect=PocClientApi.getInstance().isAutoLoggingOn();
                // localBindingFound is still false at this point, because it is only set after the
                // first attempt succeeds, so the branch depends on isAutoReconnect alone.
                if(isAutoReconnect||localBindingFound){
                    logger.debug("SipManager.initialize: isAutoReconnect: "+isAutoReconnect+" ,localBindingFound: "+localBindingFound);
                    // This loop ends after one pass either way: success makes the condition false,
                    // and failure reaches the break below. Unlike the single-pass branch, it does
                    // not notify the GUI.
                    while(isAutoReconnect && !localBindingFound){
                        for (int j = 0; j < localAddresses.length; j++) {
                            if(!localBindingFound)
                                for (int port = minPort; port <=maxPort; port++) {
                                    if (LocalBindingFinder.testIf(localAddresses[j], port, registrarAddress, registrarPort)) {
                                        localBindingFound = true;
                                        localAddressFound = localAddresses[j];
                                        break;
                                    }else{
                                        long now=System.currentTimeMillis();
                                        long tDiff=now-t0;
                                        if(tDiff>MAX_BIND_TIMEINTERVAL_MS){
                                            logger.error("Skip interface "+localAddresses[j].getHostAddress()+" :Too much time probing interface :"+localAddresses[j]+" it took:"+(tDiff)+" ms");
                                            break;
                                        }
                                    }
                                }
                        }
                        if (!localBindingFound) {
                            logger.info("SipManager.initialize: Skipped all interfaces, unable to bind.");
                            break;
                        }
                    }
                }else {
                    /*** single pass over all interfaces and ports ***/
                    logger.debug("SipManager.initialize: Auto Reconnect is false");
                    for (int j = 0; j < localAddresses.length ; j++) {
                        if(!localBindingFound)
                            for (int port = minPort; port <=maxPort; port++) {
                                if (LocalBindingFinder.testIf(localAddresses[j], port, registrarAddress, registrarPort)) {
                                    localBindingFound = true;
                                    localAddressFound = localAddresses[j];
                                    break;
                                }else{
                                    long now=System.currentTimeMillis();
                                    long tDiff=now-t0;
                                    if(tDiff>MAX_BIND_TIMEINTERVAL_MS){
                                        logger.error("Skip interface "+localAddresses[j].getHostAddress()+" :Too much time probing interface :"+localAddresses[j]+" it took:"+(tDiff)+" ms");
                                        break;
                                    }
                                }
                            }
                        if (localBindingFound) break;
                    }
                    if(!localBindingFound) {
                        logger.debug("SipManager.initialize: localBindingFound: "+localBindingFound);
                        // The error number is passed to the GUI notifier, and initialize() then
                        // goes on to bind over the configured range.
                        PocClientApi.getInstance().getGuiNotifier().notifyError(801);
                    }
                }
                // A found interface narrows the bind range to that one address, as in the first
                // attempt.
                if(localBindingFound){
                    minAddress = localAddressFound.getAddress();
                    maxAddress = localAddressFound.getAddress();
                    // set binding interface as default if not port and address is configured:
                    service.getSipManager().setLocalAddress(localAddressFound);
                }
            }
        }
        // Old stack log files are removed before the new stack is configured to write to the same
        // file names.
        deleteSipStackLogFiles();
        // A copy is incremented, so minAddress itself stays unchanged.
        byte[] currentAddress = new byte[minAddress.length];
        System.arraycopy(minAddress, 0, currentAddress, 0, currentAddress.length);
        boolean localBindingFound = false;

        // try each port of the range on each address until udp and tcp/tls bind succeed:
        String transport ="UDP";
        // This value is only used in the log line below.
        if(isAlwaysUseTls()) transport="TLS";
        else if(isAlwaysUseTcp()) transport="TCP";
        else transport = "UDP";
        logger.info("SipManager.initialize: minPort:"+minPort+" maxPort: "+maxPort + " used transport is:"+transport);

        // The outer loop walks addresses and the inner loop walks ports; each attempt builds a new
        // stack with a unique name, and the loop exits only by a successful bind or by the
        // exception thrown once the last address is used up.
        while (true) {
            for (int port = minPort; port <= maxPort; port++) {
                try {
                    Properties sipStackProps = new Properties();
                    if(InetAddress.getByAddress(currentAddress).getHostAddress().equals("127.0.0.1")){
                        logger.error("SIP Stack binding at local host, that might cause issues");
                    }
                    /** store current address binding **/
                    this.sipStackAddress = InetAddress.getByAddress(currentAddress);
                    // stack name must be unique
                    sipStackProps.setProperty("javax.sip.STACK_NAME", SIP_STACK_NAME + " " + SIP_STACK_NAME_INDEX++);
                    // The outbound proxy transport follows the static flags: with TLS it uses the
                    // fixed TLS port, otherwise the configured registrar port over TCP or UDP.
                    if(isAlwaysUseTls()) {

                        sipStackProps.setProperty("javax.sip.OUTBOUND_PROXY", IPAddressHelper.getFormattedAddress(this.configProfile.getSip().getRegistrar().getAddress()) + ":" + GNK_TLS_PORT+"/TLS");
                    }else if(isAlwaysUseTcp()) {
                        sipStackProps.setProperty("javax.sip.OUTBOUND_PROXY", IPAddressHelper.getFormattedAddress(this.configProfile.getSip().getRegistrar().getAddress()) + ":" + this.configProfile.getSip().getRegistrar().getPort()+"/TCP");
                    }else{
                        sipStackProps.setProperty("javax.sip.OUTBOUND_PROXY", IPAddressHelper.getFormattedAddress(this.configProfile.getSip().getRegistrar().getAddress()) + ":" + this.configProfile.getSip().getRegistrar().getPort()+"/UDP");

                    }

                    sipStackProps.setProperty("javax.sip.ROUTER_PATH", "net.ralmevan.omasdk.core.SipRouter");
                    sipStackProps.setProperty("javax.sip.RETRANSMISSION_FILTER", "on");

                    // 1048576 bytes is 1 MiB.
                    sipStackProps.setProperty("gov.nist.javax.sip.MAX_MESSAGE_SIZE", "1048576");

                    sipStackProps.setProperty("gov.nist.javax.sip.DEBUG_LOG", SIPSTACK_CLIENT_LOG_FILENAME);
                    sipStackProps.setProperty("gov.nist.javax.sip.SERVER_LOG", SIPSTACK_SERVER_LOG_FILENAME);

                    sipStackProps.setProperty("gov.nist.javax.sip.CACHE_CLIENT_CONNECTIONS", "true");
                    sipStackProps.setProperty("gov.nist.javax.sip.CACHE_SERVER_CONNECTIONS", "true");

                    /** network layer forcing the source port on TCP connections **/
                    sipStackProps.setProperty("gov.nist.javax.sip.NETWORK_LAYER", "net.ralmevan.omasdk.core.SourcePortTCPConnectionNetworkLayer");
                    sipStackProps.setProperty("gov.nist.javax.sip.SSL_RENEGOTIATION_ENABLED","true");

                    /** TLS client auth disabled **/
                    sipStackProps.setProperty("gov.nist.javax.sip.TLS_CLIENT_AUTH_TYPE", "Disabled");

                    sipStackProps.setProperty("gov.nist.javax.sip.TLS_CLIENT_PROTOCOLS", "TLSv1, TLSv1.2");
                     sipStackProps.setProperty("gov.nist.javax.sip.RELIABLE_CONNECTION_KEEP_ALIVE_TIMEOUT","30000"); // expressed in Tcp + Tls timeout msec


                    sipStackProps.setProperty("gov.nist.javax.sip.DELIVER_UNSOLICITED_NOTIFY","true");

                    /** enabled cipher suites, in order of preference **/
                    sipStackProps.setProperty("gov.nist.javax.sip.ENABLED_CIPHER_SUITES","TLS_RSA_WITH_AES_256_CBC_SHA, " +
                                                                                         "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, " +
                                                                                         "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384, " +
                                                                                         "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, " +
                                                                                         "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256");
                    int traceLevel = (int)config.getSip().getTraceLevel();
                    // Trace levels outside 0..32 are replaced by 0.
                    if (traceLevel < 0 || traceLevel > 32) traceLevel = 0;
                    sipStackProps.setProperty("gov.nist.javax.sip.TRACE_LEVEL", new Integer(traceLevel).toString());
                    sipStackProps.setProperty("gov.nist.javax.sip.LOG_MESSAGE_CONTENT", "false");

                    sipStackProps.setProperty("gov.nist.javax.sip.STACK_LOGGER", "net.ralmevan.omasdk.SipStackLogger");
                    // With automatic dialog support off, the stack does not create dialogs for
                    // requests on its own; the application must create them.
                    sipStackProps.setProperty("javax.sip.AUTOMATIC_DIALOG_SUPPORT","OFF");

                    sipStack = sipFactory.createSipStack(sipStackProps);

                    logger.debug("SipStack on IP " + sipStackAddress.getHostAddress());

                    // STUN is probed on every attempt, using the address and port about to be
                    // bound. A probe error is only logged; stunClient is already assigned by then,
                    // and a client from an earlier attempt also stays set.
                    if (this.configProfile.getStunServers().getEnabled()) {
                        try {
                            StunServer[] stunServers = this.configProfile.getStunServers().getStunServer();
                            this.stunClient = new StunClient(stunServers[0].getAddress(), (int)stunServers[0].getPort());
                            StunAddress privateBinding = new StunAddress(currentAddress, port);
                            stunClient.probeNetworkConfiguration(privateBinding);
                            logger.info("NatType=" + stunClient.getNatType());
                            logger.info("Stun public binding=" + stunClient.getPublicBinding().toString());
                        } catch (StunException e) {
                            logger.error("An error occured while probing your network configuration (STUN client)");
                        }

                        logger.debug("First SIP discovery done");
                    }

                    logger.debug("SipManager trying to bind local UDP port " + port + " ...");
                    // The UDP point and the TCP/TLS point share this port. Whether the second
                    // point is TLS depends on service.isSecure(), not on the static TLS flag used
                    // for the outbound proxy.
                    listeningPointUdp = (ListeningPointExt) sipStack.createListeningPoint(InetAddress.getByAddress(currentAddress).getHostAddress(), port, UDP_TRANSPORT);
                    logger.debug("SipManager trying to bind local " + (service.isSecure() ? "TLS" : "TCP") + " port:" + port);
                    if (service.isSecure()){
                        logger.debug("****** SECURE TRANSPORT: LISTEN TLS***********");
                        connectionOrientedListeningPoint = (ListeningPointExt) sipStack.createListeningPoint(InetAddress.getByAddress(currentAddress).getHostAddress(), port, TLS_TRANSPORT);
                    }else{
                        logger.debug("****** NON-SECURE TRANSPORT: LISTEN TCP***********");
                        connectionOrientedListeningPoint = (ListeningPointExt) sipStack.createListeningPoint(InetAddress.getByAddress(currentAddress).getHostAddress(), port, TCP_TRANSPORT);
                    }
                    // The provider starts on the UDP point and then gains the connection-oriented
                    // one, and the service becomes the listener for the events of both.
                    sipProvider = sipStack.createSipProvider(listeningPointUdp);
                    sipProvider.addListeningPoint(connectionOrientedListeningPoint);
                    sipProvider.addSipListener(this.service);
                    // start heartbeat timer:
                    TimerTask tt = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                            	if (connectionOrientedListeningPoint != null) {
                                    logger.debug("sendHeartbeat");
                                    connectionOrientedListeningPoint.sendHeartbeat(configProfile.getSip().getRegistrar().getAddress(), (int) configProfile.getSip().getRegistrar().getPort());
                            	}
                            } catch (IOException e) {
                                e.printStackTrace();
                                System.err.println("sendHeartbeat -> error: forced logoff");
                                logger.error("sendHeartbeat -> error");

                                // switch to login procedure
                                PocClientApi.getInstance().newForceLogoff(false, true);

                                if (mHeartbeatTimer != null) {
                                	mHeartbeatTimer.cancel();
                                	mHeartbeatTimer = null;
                                }
                            }
                        }
                    };
                    // Only the first attempt that reaches here schedules a task. Because the task
                    // reads connectionOrientedListeningPoint on each run, it always uses the
                    // current point.
                    if(mHeartbeatTimer==null) {
                        mHeartbeatTimer = new Timer();
                        mHeartbeatTimer.scheduleAtFixedRate(tt, 15000, 15000);
                    }
                    /** set correct port for SENT BY **/
                if (this.configProfile.getStunServers().getEnabled() && this.stunClient != null) {
                    this.listeningPointUdp.setSentBy(this.stunClient.getPublicBinding().getSocketAddress().getAddress().getHostAddress() + ":" + this.stunClient.getPublicBinding().getSocketAddress().getPort());
                    /** set correct port for TCP SENT BY **/
                    this.connectionOrientedListeningPoint.setSentBy(this.stunClient.getPublicBinding().getSocketAddress().getAddress().getHostAddress() + ":" + this.stunClient.getPublicBinding().getSocketAddress().getPort());
                }
                    localBindingFound = true;
                    logger.info("SIP socket bound on " + InetAddress.getByAddress(currentAddress).getHostAddress() + ":" + port + "/UDP");
                    logger.info("SIP socket bound on " + InetAddress.getByAddress(currentAddress).getHostAddress() + ":" + port + (service.isSecure() ? "/TLS" : "/TCP"));

                } catch (Exception e) {
                    e.printStackTrace();
                    logger.error("****UNEXPECTED ERROR "+e+e.getMessage());
                    try {
                        logger.debug("Local binding " + InetAddress.getByAddress(currentAddress).getHostAddress() + ":" + port + " is already used.");
                        sipStack.stop();
                    } catch (Exception e2) {
                    }

                }finally {
                    logger.debug("SipManager.initialize: trying next port");
                }
                if (localBindingFound) break;
            }//portAttempt
            if (localBindingFound) break;

            if (!localBindingFound) {
                // Running out happens when all four bytes equal maxAddress. After auto-detection
                // min and max are the same, so only one address is ever tried.
                if ((currentAddress[0] == maxAddress[0]) &&
                    (currentAddress[1] == maxAddress[1]) &&
                    (currentAddress[2] == maxAddress[2]) &&
                    (currentAddress[3] == maxAddress[3]))
                    throw new ConfigurationException("Unable to bind a local IP/port!");
                else {
                    // IP++
                    currentAddress[3]++;
                    if (currentAddress[3] == (byte) 255) {
                        currentAddress[3] = 1;
                        currentAddress[2]++;
                        if (currentAddress[2] == (byte) 255) {
                            currentAddress[2] = 1;
                            currentAddress[1]++;
                            if (currentAddress[1] == (byte) 255) {
                                currentAddress[1] = 1;
                                currentAddress[0]++;
                            }
                        }
                    }
                }
            }
        }//while binding
    }

    /**
     * Written during auto-detection; later overwritten by the bind loop.
     */
    private void setLocalAddress(InetAddress localAddressFound) {
        this.sipStackAddress = localAddressFound;
    }

    /**
     * The paths are relative to the working directory. Results of delete() are not checked, and
     * any exception is only logged.
     */
    private void deleteSipStackLogFiles() {
        try {
            File clientLogFile = new File(SIPSTACK_CLIENT_LOG_FILENAME);
            if (clientLogFile.exists()) {
                logger.debug("SipManager.deleteSipStackLogFiles: deleting " + clientLogFile.getAbsolutePath());
                clientLogFile.delete();
            }
            File serverLogfile = new File(SIPSTACK_SERVER_LOG_FILENAME);
            if (serverLogfile.exists()) {
                logger.debug("SipManager.deleteSipStackLogFiles: deleting " + serverLogfile.getAbsolutePath());
                serverLogfile.delete();
            }
        } catch (Exception ignore) {
            logger.info("SipManager: can't delete older sip stack log files due to " + ignore);
        }

    }

    /**
     * Checks whether the profile's registrar uses the TLS port.
     * @param profileToAnalyse
     * @return true if the registrar port is the TLS port
     */
    static boolean isSecure(Profile profileToAnalyse){
       // Only the port decides; the registrar address and the transport settings are not looked
       // at.
       if(profileToAnalyse.getSip().getRegistrar().getPort()==GNK_TLS_PORT) return true;
        return false;

    }

    @Override
    public void reset() throws ConfigurationException {
        // dispose() needs a stack from an earlier successful initialize(); the same configuration
        // profile is then bound again.
        dispose();
        initialize();

    }


    /**
     * Each dot-separated token becomes a signed byte, so "200" turns into -56, the form
     * InetAddress uses. Fewer than four tokens leave trailing zeros, more than four throw
     * ArrayIndexOutOfBoundsException, and a non-numeric token throws NumberFormatException, which
     * initialize() relies on to treat the registrar as a host name.
     */
    public static byte[] parseInet4Address(String addr) {
        byte[] result = new byte[4];
        StringTokenizer st = new StringTokenizer(addr, ".");
        int i = 0;
        while (st.hasMoreTokens()) {
            result[i++] = new Integer(st.nextToken()).byteValue();
        }
        return result;
    }

    public static boolean isAlwaysUseTls() {
        return alwaysUseTls;
    }



    /**
     * The setters below change static state, so they affect every SipManager, including the next
     * initialize().
     */
    public static boolean isAlwaysUseTcp() { return alwaysUseTcp; }
    public static void setAlwaysUseTcp(boolean value) { alwaysUseTcp = value; }

    public Address getServiceRoute() {
        return this.serviceRoute;
    }

    public void setServiceRoute(Address route) {
        this.serviceRoute = route;
    }

    public void setPathRoute(Address route) {
        this.pathRoute = route;
    }

    public Address getPathRoute() {
        return this.pathRoute;
    }

    public static boolean isAlwaysUseUdp() {
        return alwaysUseUdp;
    }
    public static void setAlwaysUseUdp(boolean value) {
        alwaysUseUdp = value;
    }

    public static void setAllowMultipleOneToOne(boolean value) {
        allowMultipleOneToOne = value;
    }
    public static boolean allowMultipleOneToOne() {
        return allowMultipleOneToOne;
    }

    public static void setAllowVideoEncryption(boolean value) {
        allowVideoEncryption = value;
    }
    public static boolean allowVideoEncryption() {
        return allowVideoEncryption;
    }

    /**
     * Returns true when the first three bytes match any of the four listed prefixes; the array
     * must hold at least three bytes.
     */
    private static boolean isVmwareMac(byte[] mac)
    {
        byte[][] invalidMacs = { new byte[] { 0x00, 0x05, 0x69 },
                                  new byte[] { 0x00, 0x1c, 0x14 },
                                  new byte[] { 0x00, 0x0c, 0x29 },
				                  new byte[] { 0x00, 0x50, 0x56 }
                                };
        for (byte[] invalid : invalidMacs)
        {
            if (invalid[0] == mac[0] && invalid[1] == mac[1] && invalid[2] == mac[2])
                return true;
        }
        return false;
    }

    private InetAddress getActiveNetworkInterface(InetAddress registrarAddress, int registrarPort) throws IOException {
        long t0 = System.currentTimeMillis();
        logger.info("NetworkInterfaceSelection.getActiveNetworkInterface START : ip: " + registrarAddress);
        Socket discoverConnection = null;
        InetAddress localAddr=null;
        try {
            logger.info("NetworkInterfaeSelection.discoverConnection, try socket");
            // The first attempt lets the operating system choose the route: a TCP connect to the
            // registrar reveals which local address reaches it.
            discoverConnection = new Socket();
            discoverConnection.setSoTimeout(5000);
            discoverConnection.connect(new InetSocketAddress(registrarAddress, registrarPort));
            localAddr = discoverConnection.getLocalAddress();
        } catch (Exception e) {
            logger.error("Failed to connect " + e);
            if(discoverConnection!=null)
                discoverConnection.close();
        }
        if (localAddr != null) {
            logger.info("NetworkInterfaeSelection.discoverConnection, discovered socket with first socket attempt" + localAddr);
            return localAddr;
        }
        logger.info("NetworkInterfaeSelection.discoverConnection, discover socket FAIL: list interfaces");
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        // The fallback tries each IPv4 address of every interface that is up and not loopback. An
        // address must answer isReachable within 3000 ms, and a socket bound to it on an ephemeral
        // port must connect to the registrar; the first such address is returned.
        for (NetworkInterface ni : Collections.list(interfaces)) {
            if (ni.isLoopback()) continue;
            if (!ni.isUp()) continue;
            Enumeration<InetAddress> addresses = ni.getInetAddresses();
            for (InetAddress address : Collections.list(addresses)) {
                if (address instanceof Inet6Address) continue;
                if (!address.isReachable(3000)) continue;
                if (address.isLoopbackAddress()) continue;

                Socket testConnection = null;
                try {
                    testConnection = new Socket();
                    testConnection.setSoTimeout(5000);
                    testConnection.bind(new InetSocketAddress(address, 0));
                    testConnection.connect(new InetSocketAddress(registrarAddress, registrarPort));
                    logger.info("Connected with " + ni + " address to bind:" + address);
                    return address;
                } catch (Exception e) {
                    logger.error("Failed to connect through NI " + address+" Reason:"+e);
                } finally {
                    testConnection.close();
                }
            }
        }
        // Reached only when no address connected; the message carries the elapsed milliseconds.
        throw new IOException("NetworkInterfaceSelection ERROR after"+(System.currentTimeMillis()-t0)+" ms");
    }

    /**
     * Returns a value between min and max inclusive, for example 9000 and 9999 give nextInt(1000)
     * + 9000. Requires max >= min; otherwise nextInt gets a bound of zero or less and throws
     * IllegalArgumentException.
     */
    public static int getRandomPort(int min,int max){
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        logger.info("SipManager.getRandomPort "+randomNum);
        return randomNum;
    }
}
