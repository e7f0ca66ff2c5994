/*
 * Supplies the SIP stack's NetworkLayer with plain, multicast and TLS sockets. The constructor
 * builds one TLSv1.2 SSLContext from a PKCS12 key store, and its client and server factories back
 * the createSSL methods, which pin the protocol to TLSv1.2. When certificate validation is
 * configured off, the context uses a trust manager that checks only expiry. Plain outgoing sockets
 * bound to a local address take their source port from a class-wide cursor that walks 10000 to
 * 11999 and then wraps, so all instances share one port sequence. If the constructor fails, the
 * factories stay null and every SSL method ends in an IOException.
 */
package net.ralmevan.omasdk.core;

import gov.nist.core.net.NetworkLayer;
import gov.nist.javax.sip.SipStackImpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.BindException;
import java.net.ConnectException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import net.ralmevan.pocclientoma.api.ConfigurationManager;
import net.ralmevan.pocclientoma.api.PocClientApi;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SourcePortTCPConnectionNetworkLayer implements NetworkLayer, Serializable {

	public static final long serialVersionUID = 7098684002063338193L;
	
	private static final String TLSV_1_2 = "TLSv1.2";

	private static Logger logger = LogManager.getLogger(SourcePortTCPConnectionNetworkLayer.class.getName());

	private SSLSocketFactory sslSocketFactory;
	private SSLServerSocketFactory sslServerSocketFactory;
	public static final int MAX_RETRIES = 1;

	private static int MIN_PORT = 10000;
	private static int MAX_PORT = 11999;
	/**
	 * Class-wide cursor shared by every instance: the next source port tried by createSocket with
	 * a local address. Each success sets it to one past the port that bound.
	 */
	public static int nextPortToUse = MIN_PORT;

	/**
	 * Enabled on outgoing TLS sockets only; server sockets enable every supported suite instead.
	 */
	private final String[] allowedCipherSuites = { 
		"TLS_RSA_WITH_AES_256_CBC_SHA", "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
		"TLS_DHE_RSA_WITH_AES_256_GCM_SHA384", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
		"TLS_DHE_RSA_WITH_AES_128_GCM_SHA256"

	};

	public SourcePortTCPConnectionNetworkLayer() {
		/** Tell the client to accept self signed certs. */
		TrustManager[] trustAllCerts = null;
		// When validation is on, trustAllCerts stays null and SSLContext.init falls back to the
		// platform's default trust managers.
		if (!ConfigurationManager.getInstance().getValidateCert()) {
			trustAllCerts = new TrustManager[] { new X509TrustManager() {
				// return null to trust all Certificates.
				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return null;
				}

				// Client certificates pass without checks; the server sockets created here never
				// request them.
				@Override
				public void checkClientTrusted(X509Certificate[] arg0, String arg1) {

				}

				// check if server cert is expired and close the connection if
				// it is
				@Override
				public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
					// Only the first certificate of the chain is examined, and only its notAfter
					// date.
					Date expirationDate = certs[0].getNotAfter();
					Date now = Calendar.getInstance().getTime();
					if (expirationDate.before(now)) {
						SourcePortTCPConnectionNetworkLayer.logger.error("Invalid certificate -> Expired");
						throw new CertificateException(
								"Certificate not valid, expiration date: " + expirationDate.toString());
					}
				}
			} };
		}

		/**
		 * Ask for the type of SSL we would like
		 */
		SSLContext sc;
		try {
			sc = SSLContext.getInstance("TLSv1.2");
			// The key store is read from release.pkcs12 in the process working directory, and the
			// same password unlocks both the store and its keys.
			KeyStore ks = KeyStore.getInstance("PKCS12");
			String password = "KEYSTORE_PASSWORD";

			// populating the key store by load the key file into memory
			ks.load(new FileInputStream("release.pkcs12"), password.toCharArray());

			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

			// generating the actual key manager initialize the key factory with the store and specify the password
			kmf.init(ks, password.toCharArray());
			KeyManager[] kms = kmf.getKeyManagers();

			sc.init(kms, trustAllCerts, SecureRandom.getInstance("SHA1PRNG"));
			// Replaces the JVM-wide default factory for HttpsURLConnection, so each construction
			// of this class affects every later HTTPS connection in the process.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			sslServerSocketFactory = sc.getServerSocketFactory();
			sslSocketFactory = sc.getSocketFactory();

		} catch (Exception e) {
			// Any error leaves both factories null. The SSL methods then hit a
			// NullPointerException, which their generic catch turns into an IOException.
			logger.error("Cannot initialise SSL context: " + e.getMessage(), e);
		}
	}

	/**
	 * Create a server socket.
	 * 
	 * @param port
	 * @param backlog
	 * @param bindAddress
	 */
	public ServerSocket createServerSocket(int port, int backlog, InetAddress bindAddress) throws IOException {
		return new ServerSocket(port, backlog, bindAddress);

	}

	/**
	 * Create a socket connected to the indicated host and port. This allows
	 * people to built their own network layer instead of default TCP/IP e.g.
	 * X.25 .
	 * 
	 * @param address
	 * @param port
	 */
	public Socket createSocket(InetAddress address, int port) throws IOException {
		return new Socket(address, port);
	}

	/**
	 * Create a datagram socket.
	 */
	public DatagramSocket createDatagramSocket() throws java.net.SocketException {
		return new DatagramSocket();
	}

	/**
	 * Create a datagram socket and bind to a local port and address.
	 * 
	 * @param port
	 * @param laddr
	 */
	public DatagramSocket createDatagramSocket(int port, InetAddress laddr) throws SocketException {
		if (laddr.isMulticastAddress()) {
			try {
				// The multicast socket binds the port on all interfaces rather than on laddr, then
				// joins laddr as a group. IOException is narrowed to SocketException to fit the
				// signature.
				MulticastSocket ds = new MulticastSocket(port);
				ds.joinGroup(laddr);
				return ds;
			} catch (IOException e) {
				throw new SocketException(e.getLocalizedMessage());
			}
		} else
			return new DatagramSocket(port, laddr);
	}

	public SSLServerSocket createSSLServerSocket(int port, int backlog, InetAddress bindAddress) throws IOException {
		try {
			SSLServerSocket s = (SSLServerSocket) sslServerSocketFactory.createServerSocket(port,backlog,bindAddress);
			String[] newProtocols = {TLSV_1_2};
                        s.setEnabledProtocols(newProtocols);
                        // Unlike outgoing sockets, the listener accepts every cipher suite the
                        // provider supports.
                        s.setEnabledCipherSuites(s.getSupportedCipherSuites());
			
			s.setReuseAddress(true);
			s.setNeedClientAuth(false);
			// just to be sure, the 0 means never expire
			s.setSoTimeout(0);
			s.setWantClientAuth(false);

			return s;
		} catch (IOException e) {
			logger.error("createSSLSocket:Cannot createSSLServerSocket error " + e+e.getMessage());
			throw e;
		} catch (Exception e) {
			logger.error("createSSLSocket:Cannot create SSL Socket  error " + e+e.getMessage());
			throw new IOException("Unexpected exception " + e);
		}
	}

	/**
	 * Without a local address, this overload leaves interface and port to the OS and sends no
	 * socketCreated notification, unlike the three-argument overload.
	 */
	public SSLSocket createSSLSocket(InetAddress address, int port) throws IOException {
		SSLSocket s = null;
		try {
			s = (SSLSocket) sslSocketFactory.createSocket(address, port);
			String[] newProtocols = {TLSV_1_2};
			s.setEnabledProtocols(newProtocols);
			
			
			s.setEnabledCipherSuites(allowedCipherSuites);
			System.err.println("Alex -> localPort1=" + s.getLocalPort() + ", port=" + s.getPort());
			logger.debug("Alex -> localPort1=" + s.getLocalPort() + ", port=" + s.getPort());

			return s;
		} catch (IOException e) {
			logger.error("createSSLSocket:Cannot create SSL Socket: reason " + e+e.getMessage());
			throw e;
		} catch (Exception e) {
			logger.error("createSSLSocket:Cannot create SSL Socket: reason " + e+e.getMessage());
			throw new IOException("Unexpected exception " + e);
		}
	}

	public SSLSocket createSSLSocket(InetAddress address, int dstPort, InetAddress myAddress) throws IOException {
		try {

			// Local port 0 lets the OS pick an ephemeral port, so TLS connections do not use the
			// 10000–11999 range that plain sockets draw from.
			SSLSocket s = (SSLSocket) sslSocketFactory.createSocket(address, dstPort, myAddress, 0);
			
			s.setNeedClientAuth(false);
			s.setEnableSessionCreation(true);
			s.setSoTimeout(0);
			s.setWantClientAuth(false);

			// Protocol and cipher suites are restricted after connecting but before the handshake,
			// which SSLSocket starts only on first I/O or an explicit startHandshake.
			String[] newProtocols = {TLSV_1_2};
			s.setEnabledProtocols(newProtocols);
			s.setEnabledCipherSuites(allowedCipherSuites);
			System.err.println("Alex -> localPort2=" + s.getLocalPort() + ", port=" + s.getPort());
			logger.debug("Alex -> localPort2=" + s.getLocalPort() + ", port=" + s.getPort());
			// notify that the socket connection has been created
			PocClientApi.getInstance().socketCreated();
			return  s;
		} catch (IOException e) {
			logger.error("Cannot create SSL Socket: reason " + e+e.getMessage());

			throw e;
		} catch (Exception e) {
			logger.error("Cannot create SSL Socket: reason " + e+e.getMessage());
			throw new IOException("Unexpected exception " + e);
		}
	}

	public Socket createSocket(InetAddress address, int dstPort, InetAddress myAddress) throws IOException {
		// retries is shared by both loops, and MAX_RETRIES is 1, so the first ConnectException in
		// either loop ends the call with an IOException.
		int retries = 0;
		if (myAddress != null) {
			Socket s;
			// Scans upward from the cursor, and a BindException only logs and moves on to the next
			// port. Example: with the cursor at 10500, if 10500 is busy and 10501 binds, the
			// cursor becomes 10502.
			for (int tmpPort = nextPortToUse; tmpPort <= MAX_PORT; tmpPort++) {

				try {
					s = new Socket(address, dstPort, myAddress, tmpPort);
					nextPortToUse = tmpPort + 1;
					return s;
				} catch (ConnectException e) {

					retries++;
					if (retries == MAX_RETRIES) {
						logger.error("Cannot establish connection (first loop) after " + MAX_RETRIES + " tries to "
								+ address + ":" + dstPort);
						logger.trace("Exception: " + e.getMessage() + ", " + e.toString());
						throw new IOException(
								"Cannot establish connection after " + MAX_RETRIES + " tries to " + address + ":" + dstPort);
					}

				} catch (BindException e) {
					logger.warn("Bind Exception (first loop) trying to connect from port " + tmpPort + ", "
							+ e.getLocalizedMessage());
				} catch (IOException ex) {
					// Any other I/O error aborts at once without trying further ports.
					logger.error("error creating socket! " + ex.getLocalizedMessage());
					
					throw ex;
				}

			}

			// The port i've been using is taken:
			for (int tmpPort = MIN_PORT; tmpPort <= nextPortToUse; tmpPort++) {

				// Wrap-around pass from MIN_PORT up to and including the cursor. Example: after a
				// success on 11999 the cursor is 12000, so the first loop is skipped and this loop
				// starts again at 10000.
				try {
					s = new Socket(address, dstPort, myAddress, tmpPort);
					// increment port counter
					nextPortToUse = tmpPort + 1;
					return s;
				} catch (ConnectException e) {

					retries++;
					if (retries == MAX_RETRIES) {
						logger.warn("Cannot establish connection (second loop) after " + MAX_RETRIES + " tries to " + address
								+ ":" + dstPort);
						logger.trace("Exception: " + e.getMessage() + ", " + e.toString());
						throw new IOException(
								"Cannot establish connection after " + MAX_RETRIES + " tries to " + address + ":" + dstPort);
					}

				} catch (BindException e) {
					logger.trace("Bind Exception (second loop) trying to connect from port " + tmpPort + ", "
									+ e.getLocalizedMessage());
				} catch (IOException ex) {
					logger.error("error creating socket! " + ex.getLocalizedMessage());
					throw ex;
				}
			}
			// Reached only when every port tried in both passes raised BindException.
			logger.error(" -there are no ports free to bind between: " + MIN_PORT + " and " + MAX_PORT + "!!");
			throw new IOException("There are no free ports between : " + MIN_PORT + " and " + MAX_PORT + "!!");

		} else {
			logger.trace("Generating socket without local address being set");
			// Without a local address, the OS chooses both interface and source port, and the
			// cursor is left unchanged.
			return new Socket(address, dstPort);
		}
	}

	// not supported, always returns null
	public Socket createSocket(InetAddress address, int dstPort, InetAddress myAddress, int localPort) throws IOException {
		return null;
	}

	// the stack is not used by this network layer
	public void setSipStack(SipStackImpl sipStack) {
		
	}


}
