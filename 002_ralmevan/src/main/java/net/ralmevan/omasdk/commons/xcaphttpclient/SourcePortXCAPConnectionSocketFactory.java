/*
 * Opens the TCP sockets for XCAP HTTP connections and binds each one to a local source port from a
 * bounded range. The range comes from the XDM profile and falls back to 12000..13999 when the
 * profile cannot be read or the range is inverted. The constructor reads two system properties,
 * settles the range, writes it back to the configuration and resets the shared next-port cursor.
 * The three createSocket overrides all lead to one private method. It either connects without a
 * port limit, or walks ports from the cursor up to MAX_PORT and then from MIN_PORT back up. Ports
 * that fail to bind are skipped, and the attempt stops after three other connection failures. The
 * range bounds and the cursor are static, so all instances share them.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

import net.ralmevan.omasdk.configuration.ConfigurationManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.DefaultProtocolSocketFactory;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SourcePortXCAPConnectionSocketFactory extends DefaultProtocolSocketFactory {

	private static Logger logger = LogManager.getLogger(SourcePortXCAPConnectionSocketFactory.class.getName());

	//
	// Limits the source ports of XCAP connections to the range configured in the XDM profile
	// (default 12000..13999), picking the ports either randomly or sequentially.
	//

	private static int MIN_PORT=12000;
	private static int MAX_PORT=13999;
	/**
	 * Static cursor shared by all instances. After a successful connect it holds the port just
	 * used plus one, so sequential mode resumes there. Random mode overwrites it before every
	 * limited-port attempt.
	 */
	public static int nextPortToUse = SourcePortXCAPConnectionSocketFactory.MIN_PORT;
	public static final int MAX_RETRIES = 3;

	/**
	 * Both flags default to true and are changed only by the system properties read in the
	 * constructor.
	 */
	private boolean useRandomPorts = true;
	private boolean useLimitedPorts = true;
	/**
	 * Created only when ports are limited; the unrestricted path in createLimitedPortSocket
	 * returns before it would be used.
	 */
	private Random random = null;

	public SourcePortXCAPConnectionSocketFactory() {

		// System properties can disable the port limitation or switch between random and sequential ports

		String usePortsStr = System.getProperty("gnkpoc.limXdmPorts");
		String useRandPortsStr = System.getProperty("gnkpoc.useRandomXdmPorts");

		// An absent or empty property keeps the default; any value other than a case-insensitive
		// "true" turns the feature off, because Boolean.parseBoolean returns false for it.
		if (usePortsStr != null && usePortsStr.length()>0)	{
			this.useLimitedPorts = Boolean.parseBoolean(usePortsStr);
		}

		if (useRandPortsStr != null && useRandPortsStr.length()>0)	{
			this.useRandomPorts  = Boolean.parseBoolean(useRandPortsStr);
		}

		logger.info("useLimitedPorts = " + this.useLimitedPorts + ", useRandomPorts = " + this.useRandomPorts);

		// With no port limit, the static range, the configuration file and the cursor are all left
		// as they were.
		if (useLimitedPorts == false)	{
			return;
		}

        this.random = new Random(System.currentTimeMillis());

		try {
			// The profile values are cast to int; any failure while reaching the profile falls
			// back to the 12000..13999 defaults in the catch below.
			int minPortXDM = (int)ConfigurationManager.getInstance().getProfile().getXdm().getMinPortXdm();
			int maxPortXDM = (int)ConfigurationManager.getInstance().getProfile().getXdm().getMaxPortXdm();

			MIN_PORT=minPortXDM;
			MAX_PORT=maxPortXDM;

			// An inverted range such as min 14000 and max 13000 is replaced by the defaults, so
			// the port loops only ever see MIN_PORT <= MAX_PORT.
			if (maxPortXDM < minPortXDM)	{
				logger.fatal("Error in configuration profile: maxPortXDM is smaller than minPortXDM!");
				MIN_PORT = 12000;
				MAX_PORT = 13999;
			}		

		} catch (Exception e) {
			logger.fatal("exception setting minPortXDM and maxPortXDM: " + e.getLocalizedMessage());
			MIN_PORT = 12000;
			MAX_PORT = 13999;
		}
			
		// The settled range is written back to the profile and saved, so a corrected or defaulted
		// range replaces the stored one. A save failure is only logged, and the factory keeps
		// using the in-memory range.
		try	{

			// update values
			ConfigurationManager.getInstance().getProfile().getXdm().setMinPortXdm(MIN_PORT);
			ConfigurationManager.getInstance().getProfile().getXdm().setMaxPortXdm(MAX_PORT);
			ConfigurationManager.getInstance().saveFile();

		} catch (Exception e1) {
			e1.printStackTrace();
			logger.error("exception catched trying to save configuration for XDM connection limit ports: " + e1.getLocalizedMessage());
		}


		// Resets the shared cursor, so every new factory restarts sequential allocation at
		// MIN_PORT.
		nextPortToUse = MIN_PORT;
	}

	@Override
	public Socket createSocket(String address, int dstPort, InetAddress myAddress, int locPort, HttpConnectionParams params) throws IOException,	UnknownHostException, ConnectTimeoutException {
		// A null params object gives timeout 0, which openSocket treats as connecting with no
		// connect timeout; the requested local port is ignored in favour of the managed range.
		int timeout = (params == null) ? 0 : params.getConnectionTimeout();
		return createLimitedPortSocket(address, dstPort, myAddress, timeout);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException,	UnknownHostException {
		// The local port argument is ignored here as well, and no connect timeout is applied.
		return createLimitedPortSocket(host, port, localAddress);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		return createLimitedPortSocket(host, port, null);
	}

	public Socket createLimitedPortSocket(InetAddress address, int dstPort, InetAddress myAddress) throws IOException {
		return createLimitedPortSocket(address.getHostAddress(), dstPort, myAddress);
	}

	/**
	 * With timeout 0 the connecting Socket constructor is used. Otherwise the socket is bound
	 * first and then connected with the timeout, and it is closed before rethrowing so a failed
	 * bind or connect does not hold the local port. A null myAddress binds to the wildcard
	 * address, and local port 0 lets the system choose a port.
	 */
	private static Socket openSocket(String address, int dstPort, InetAddress myAddress, int localPort, int timeout) throws IOException	{
		if (timeout == 0)	{
			return new Socket(address, dstPort, myAddress, localPort);
		}
		Socket s = new Socket();
		try	{
			s.bind(new InetSocketAddress(myAddress, localPort));
			s.connect(new InetSocketAddress(address, dstPort), timeout);
			return s;
		} catch (IOException e) {
			s.close();
			throw e;
		}
	}

	public  Socket createLimitedPortSocket(String address, int dstPort, InetAddress myAddress) throws IOException	{
		return createLimitedPortSocket(address, dstPort, myAddress, 0);
	}

	private Socket createLimitedPortSocket(String address, int dstPort, InetAddress myAddress, int timeout) throws IOException	{

		//
		// destination port 80 is replaced by 8080
		//
		if (dstPort == 80)	{
			logger.fatal("socket destination port = 80, creating socket with forcing port 8080!!!");
			dstPort = 8080;
		}

		//
		// PORT_LIMIT not activated at all
		//
		if (this.useLimitedPorts == false)	{
			logger.trace("creating socket with no port restriction...");
			try	{
				logger.fatal("-->-->--> creating socket to " + address.toString() + " : " + dstPort);
				Socket sckt = openSocket(address, dstPort, myAddress, 0, timeout);
				// Sets a 10-second read timeout. A zero linger makes close reset the connection
				// instead of leaving the local port in TIME_WAIT.
				sckt.setSoTimeout(10000);
				sckt.setSoLinger(true, 0);
				return sckt;
			}
		    catch (Exception ex)
		    {
		    	logger.error("Cannot establish connection not limiting source ports to " + address + ":" + dstPort);
				logger.trace("Exception: "+ex.getMessage() + ", " + ex.toString());
		    	throw new IOException("Cannot establish connection not limiting source ports to "  + address + ":" + dstPort);
		    }
		}		

		//
		// used trying to connect by configured limited ports
		//	
		int retries = 0;
		
		// With MIN_PORT 12000 and MAX_PORT 13999, rest is 1999 and nextInt(2000) yields 0..1999.
		// Adding MIN_PORT gives a start port in 12000..13999 inclusive. The generator is reseeded
		// from its own next value before each draw.
		if (this.useRandomPorts)	{
			int rest = MAX_PORT - MIN_PORT;
			long seed = this.random.nextLong();
			this.random.setSeed(seed);			
			SourcePortXCAPConnectionSocketFactory.nextPortToUse = this.random.nextInt(rest + 1);
			SourcePortXCAPConnectionSocketFactory.nextPortToUse += MIN_PORT;
			logger.trace("randomize source ports, next to use = " + SourcePortXCAPConnectionSocketFactory.nextPortToUse);
		}	
		
		// First pass, from the cursor up to MAX_PORT. retries counts connect, socket and general
		// I/O failures across both passes; bind failures do not count and simply move on to the
		// next port.
		for (int tmpPort = nextPortToUse; tmpPort <= MAX_PORT; tmpPort++)
		{		
			Socket s;
			try
			{
		        logger.fatal("-->-->--> creating socket to " + address.toString() + " : " + dstPort);

		        s = openSocket(address, dstPort, myAddress, tmpPort, timeout);
		        // Can become MAX_PORT + 1. In that case the next sequential call skips this loop
		        // and starts the second pass at MIN_PORT.
		        nextPortToUse = tmpPort + 1;

		        s.setSoTimeout(10000);
		        s.setSoLinger(true,0);

		        return s;
		    }
		    catch (ConnectException e)
		    {
		        // ConnectException and BindException are both SocketExceptions, so they must be
		        // caught before the SocketException handler. The third counted failure ends the
		        // attempt with an IOException.
		        int x = ++retries;

		        if (x == MAX_RETRIES)
		        {
		            logger.error("Cannot establish connection (first loop) after 3 tries to " + address + ":" + dstPort);
					logger.trace("Exception: "+e.getMessage() + ", " + e.toString());
		            throw new IOException("Cannot establish connection after 3 tries to " + address + ":" + dstPort);
		        }
		    }
			catch (BindException e)
			{
				// A port already in use is skipped without using up a retry, so a fully occupied
				// range costs one attempt per port.
				logger.trace("Bind Exception (first loop) trying to connect from port " + tmpPort + ", " + e.getLocalizedMessage());
			}
		    catch (SocketException e)
		    {
		        logger.warn("SocketException Exception (first loop) trying to connect from port " + tmpPort + ", " + e.getLocalizedMessage());
		        int x = ++retries;

		        if (x == MAX_RETRIES)
		        {
		            logger.error("Cannot establish connection (first loop) after 3 tries to " + address + ":" + dstPort);
		            throw e;
		        }
		    }
		    catch (IOException ex)
		    {
		    	// A general IOException advances tmpPort one extra step, so together with the loop
		    	// increment the next attempt is two ports higher.
		    	tmpPort++;
		    	logger.error("error creating socket! " + ex.getLocalizedMessage());
		        int x = ++retries;

		        if (x == MAX_RETRIES)
		        {
		            logger.error("Cannot establish connection (first loop) after 3 tries to " + address + ":" + dstPort);
					logger.trace("Exception: "+ex.getMessage() + ", " + ex.toString());
		            throw ex;
		        }
		    }
		}		

		//
		// no connection established up to MAX_PORT, retry from MIN_PORT up to nextPortToUse
		//
		for (int tmpPort = MIN_PORT; tmpPort <= nextPortToUse; tmpPort++)
		{		
			// Second pass, which wraps around from MIN_PORT up to and including the cursor. It
			// uses the same handlers and carries over the retry count from the first pass.
			Socket s;
			try
			{
	            logger.fatal("-->-->--> creating socket to " + address.toString() + " : " + dstPort);

	            s = openSocket(address, dstPort, myAddress, tmpPort, timeout);
	            nextPortToUse = tmpPort + 1;

	            s.setSoTimeout(10000);
		        s.setSoLinger(true,0);

		        return s;			
		    }
		    catch (ConnectException e)
		    {
		        int x = ++retries;

		        if (x == MAX_RETRIES)
		        {
		            logger.warn("Cannot establish connection (second loop) after 3 tries to " + address + ":" + dstPort);
					logger.trace("Exception: "+e.getMessage() + ", " + e.toString());
		            throw new IOException("Cannot establish connection after 3 tries to " + address + ":" + dstPort);
		        }
		    }
			catch (BindException e)
			{
				logger.trace("Bind Exception (second loop) trying to connect from port " + tmpPort + ", " + e.getLocalizedMessage());
			}
		    catch (SocketException e)
		    {
		        logger.warn("SocketException Exception" + "trying to connect from port " + tmpPort + ", " + e.getLocalizedMessage());
		        int x = ++retries;

		        if (x == MAX_RETRIES)
		        {
		            logger.error("Cannot establish connection (second loop) after 3 tries to " + address + ":" + dstPort);
		            throw e;
		        }
		    }
		    catch (IOException ex)
		    {
		    	tmpPort++;
		    	logger.error("error creating socket! " + ex.getLocalizedMessage());
		        int x = ++retries;

		        if (x == MAX_RETRIES)
		        {
		            logger.error("Cannot establish connection (first loop) after 3 tries to " + address + ":" + dstPort);
					logger.trace("Exception: "+ex.getMessage() + ", " + ex.toString());
		            throw ex;
		        }
		    }
		}	

		// Reached when both passes end without a connection and with fewer than three counted
		// failures, for example when every port in the range raised BindException.
		logger.error(" -there are no ports free to bind between: " + MIN_PORT + " and " + MAX_PORT + "!!");
	    throw new IOException("There are no free ports between : " + MIN_PORT + " and " + MAX_PORT + "!!");

	 }
}
