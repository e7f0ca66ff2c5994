/*
 * Gives chat sessions concrete PocSession behaviour on top of PocSessionPE: the session controls
 * and the SIP and RTP handlers here all return without acting, and the queries return fixed
 * values. The class stays abstract, so only a subclass can be instantiated.
 */
package net.ralmevan.omasdk.omapoc;

import javax.sip.RequestEvent;

import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;
import net.ralmevan.omasdk.omapoc.group.PocGroup;

public abstract class ChatPocSessionPE extends PocSessionPE implements IChatSession {
	
	/**
	 * Passes the service up the PocSessionPE and PocSession chain; any OmaPocSdkException raised
	 * there propagates to the caller.
	 */
	public ChatPocSessionPE(PocService pocSrv) throws OmaPocSdkException {
		super(pocSrv);
	}
	
	@Override
	public String getModuleName() {
		return null;
	}
	
	@Override
	public int getPriority() {
		return 0;
	}
	
	@Override
	public void initiate() throws PocSessionException {
	}
	
	@Override
	public void accept() {
	}
	
	@Override
	public void reject() {
	}
	
	@Override
	public void reject(int statusCode) {
	}
	
	@Override
	public void leave() {
	}
	
	@Override
	public void rejoin() {
	}
	
	@Override
	public void stopTalkburst() {
	}

	@Override
	public void placeMediaOnHold() throws PocSessionException {
	}

	@Override
	public void placeMediaOffHold() throws PocSessionException {
	}
	
	
	// ignore sip events 
	@Override
	public void processCancel(RequestEvent request) {
	}

	@Override
	public void processBye(RequestEvent request) {
	}

	@Override
	public void processInvite(RequestEvent request) {
	}
	
	@Override
	public void processRtpPacket(RtpPacket rtpPacket) {
	}

	/**
	 * Returns null rather than a group, so callers must check for null before using a chat
	 * session's group.
	 */
	@Override
	public PocGroup getPocGroup() {
		return null;
	}
	
	@Override
	protected void processReleaseRequest() {
	}
	
	/**
	 * Returns the fixed session type code 2 whatever the session state, unless a subclass
	 * overrides it.
	 */
	@Override
	public int getPocSessionType() {
		return 2;
	}
}
