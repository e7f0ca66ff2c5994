/*
 * Base for sessions that use no SRTP: the crypto attributes and the SRTP and SRTCP managers come
 * back null, setting the client crypto attribute is ignored, and every RTP packet counts as
 * deciphered. Cancelling does nothing, and handling an INVITE OK throws.
 */
package net.ralmevan.omasdk.omapoc;

import ch.imvs.sdes4j.srtp.SrtpCryptoAttribute;

import javax.sip.ResponseEvent;

import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.SRTCPManager;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.SRTPManager;

public abstract class PocSessionPE extends PocSession {

	public PocSessionPE(PocService pocSrv) throws OmaPocSdkException {
		super(pocSrv);
	}
	
	
	/**
	 * Throws an unchecked RuntimeException, so any subclass that receives an INVITE OK response
	 * must override this method.
	 */
	@Override
	public void processInviteOk(ResponseEvent response) {
		throw new RuntimeException("Method processInviteOk() not implemented yet!");
	}
	
	@Override
	public void cancel() {
	}

	@Override
	public SrtpCryptoAttribute getClientCryptoAttribute() {
		return null;
	}

	@Override
	public SrtpCryptoAttribute getServerCryptoAttribute() {
		return null;
	}

	@Override
	public SRTPManager getOutgoingSrtpManager(long ssrc, int sn) {
		return null;
	}

	@Override
	public SRTCPManager getOutgoingSrtcpManager(long ssrc) {
		return null;
	}

	/**
	 * Reports success for any packet and leaves its bytes unchanged.
	 */
	@Override
	public boolean decipherRtpPacket(RtpPacket p) {
		return true;
	}

	@Override
	public void setClientCryptoAttribute(
			SrtpCryptoAttribute clientCryptoAttribute) {
	}

}
