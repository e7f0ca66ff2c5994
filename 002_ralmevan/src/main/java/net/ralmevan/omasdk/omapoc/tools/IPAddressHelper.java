package net.ralmevan.omasdk.omapoc.tools;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * IPv4/IPv6 address helpers for the SIP, SDP and RTP builders.
 */
public class IPAddressHelper {

    static Logger logger = LogManager.getLogger(IPAddressHelper.class.getName());

    /**
     * Returns the raw address bytes, 4 for IPv4 and 16 for IPv6. Literals (IPv6 with or without
     * brackets) are taken as they are; a host name is resolved. Returns null if it can't be.
     */
    public static byte[] parseInetAddress(String address) {
        try {
            return InetAddress.getByName(stripBrackets(address)).getAddress();
        } catch (UnknownHostException e) {
            logger.error("Cannot parse address " + address + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the address as it goes into a SIP URI or header: IPv6 literals within brackets,
     * everything else unchanged.
     */
    public static String getFormattedAddress(String address) {
        if (isIPv6(address) && !address.startsWith("[")) {
            return "[" + address + "]";
        }
        return address;
    }

    /**
     * Returns the IP version of an address, 6 or 4, as written after "IN IP" in SDP.
     */
    public static int getIPVersionNumber(String address) {
        return isIPv6(address) ? 6 : 4;
    }

    private static boolean isIPv6(String address) {
        return address != null && address.indexOf(':') != -1;
    }

    private static String stripBrackets(String address) {
        if (address != null && address.startsWith("[") && address.endsWith("]")) {
            return address.substring(1, address.length() - 1);
        }
        return address;
    }
}
