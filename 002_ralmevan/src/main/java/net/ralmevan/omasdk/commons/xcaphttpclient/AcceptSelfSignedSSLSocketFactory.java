package net.ralmevan.omasdk.commons.xcaphttpclient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import net.ralmevan.pocclientoma.api.ConfigurationManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.HttpClientError;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/* 
    Socket factory that accepts self-signed server certificates as long as
    they have not expired, unless the settings ask for certificate validation.
*/
public class AcceptSelfSignedSSLSocketFactory implements SecureProtocolSocketFactory  {

    /** The SSLContext. */
    private SSLContext mSslcontext = null;

    /**
     * Creates an uninitialized factory; call init() before creating sockets.
     */
    public AcceptSelfSignedSSLSocketFactory() {
        super();
    }

    /**
     * Sets up the SSLContext.
     */
    public void init() {
        try {
            mSslcontext = SSLContext.getInstance("SSL");

            // with certificate validation switched on, the default trust managers check the chain
            mSslcontext.init(
                null, ConfigurationManager.getInstance().getValidateCert() ? null : new TrustManager[] { new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return null;
                    }
                    // only the expiration date of the server certificate is checked
                    public void checkServerTrusted(
                            X509Certificate[] chain, String authType)
                            throws CertificateException {
                        Date expirationDate = chain[0].getNotAfter();
                        Date now = Calendar.getInstance().getTime();
                        if(expirationDate.before(now))
                        	throw new CertificateException("Certificate not valid, expiration date: "+expirationDate.toString()); 
                    }
                    public void checkClientTrusted(
                            X509Certificate[] chain, String authType)
                            throws CertificateException {
                        // never called because this socket factory
                        // will be used as client socket factory only
                    }
                } },
                null);
        } catch(Exception e) {
            throw new HttpClientError(e.toString());
        }
    }

    /**
     * createSocket.
     * @param pHost the host name/IP
     * @param pPort the port on the host
     * @return Socket a new socket, or null if the factory is not initialized
     * @throws IOException if an I/O error occurs while creating the socket
     * @throws UnknownHostException if the IP address of the host cannot be
     * determined
     */
    public Socket createSocket(final String pHost, final int pPort)
        throws IOException, UnknownHostException {

        if (mSslcontext == null) {
            return null;
        }
        return mSslcontext.getSocketFactory().createSocket(
            pHost,
            pPort
        );
    }

    /**
     * createSocket.
     * @param pHost the host name/IP
     * @param pPort the port on the host
     * @param pLocalHost the local host name/IP to bind the socket to
     * @param pLocalPort the port on the local machine
     * @return Socket a new socket, or null if the factory is not initialized
     * @throws IOException if an I/O error occurs while creating the socket
     * @throws UnknownHostException if the IP address of the host cannot be
     * determined
     */
    public Socket createSocket(final String pHost, final int pPort,
        final InetAddress pLocalHost, final int pLocalPort) throws IOException,
        UnknownHostException {

        if (mSslcontext == null) {
            return null;
        }
        return mSslcontext.getSocketFactory().createSocket(
            pHost,
            pPort,
            pLocalHost,
            pLocalPort
        );
    }

    /**
     * createSocket.
     * @param pHost the host name/IP
     * @param pPort the port on the host
     * @param pLocalAddress the local host name/IP to bind the socket to
     * @param pLocalPort the port on the local machine
     * @param httpConnParams used to create the socket
     * @return Socket a new socket, or null if the factory is not initialized
     *
     * @throws IOException if an I/O error occurs while creating the socket
     * @throws UnknownHostException if the IP address of the host cannot be
     * determined
     * @throws ConnectTimeoutException
     */
    public Socket createSocket(
        final String pHost,
        final int pPort,
        final InetAddress pLocalAddress,
        final int pLocalPort,
        final HttpConnectionParams httpConnParams)
        throws IOException, UnknownHostException, ConnectTimeoutException {

        if (mSslcontext == null) {
            return null;
        }
        if (httpConnParams == null) {
			throw new IllegalArgumentException("httpParams must not be null");
		}
		int timeout = httpConnParams.getConnectionTimeout();
		if (timeout < 0) {
			throw new IllegalArgumentException("connectionTimeout must be greater than or equal to 0");
		}

		if (timeout > 0) {
			Socket socket = mSslcontext.getSocketFactory().createSocket();
			SocketAddress localaddr = new InetSocketAddress(pLocalAddress, pLocalPort);
			SocketAddress remoteaddr = new InetSocketAddress(pHost, pPort);
			socket.bind(localaddr);
			socket.connect(remoteaddr, timeout);
			return socket;
		}
		else {
			return mSslcontext.getSocketFactory().createSocket(pHost, pPort, pLocalAddress, pLocalPort);
		}
    }

    /**
     * createSocket.
     * @param soc the already connected socket
     * @param pHost the host name/IP
     * @param pPort the port on the host
     * @param pAutoClose whether to close the underlying socket 
     *  automatically when the ssl socket is closed
     * @return Socket a new socket, or null if the factory is not initialized
     * @throws IOException if an I/O error occurs while creating the socket
     * @throws UnknownHostException if the IP address of the host cannot be
     * determined
     */
    public Socket createSocket(
        final Socket soc,
        final String pHost,
        final int pPort,
        final boolean pAutoClose)
        throws IOException, UnknownHostException {

        if (mSslcontext == null) {
            return null;
        }
        return mSslcontext.getSocketFactory().createSocket(
            soc,
            pHost,
            pPort,
            pAutoClose
        );
    }

}
