/*
 * Gives PocSessionPE the IAdhocSession operations with bodies that do nothing: the SIP handlers
 * and session controls return at once, getModuleName, getInvitees and getPocGroup return null, and
 * getPriority returns 0. The class stays abstract, so only a subclass can be instantiated.
 */
package net.ralmevan.omasdk.omapoc;

import javax.sip.RequestEvent;

import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;
import net.ralmevan.omasdk.omapoc.group.PocGroup;

public abstract class AdhocPocSessionPE
extends PocSessionPE
implements IAdhocSession
{

    public AdhocPocSessionPE(PocService service) throws OmaPocSdkException {
        super(service);
    }


    public void accept() {
    }


    public void initiate()
        throws PocSessionException
    {
    }


    public void processBye(RequestEvent requestEvent) {
    }


    public void processCancel(RequestEvent requestEvent) {
    }


    public void processInvite(RequestEvent requestEvent) {
    }


    public void reject() {
    }


    public void rejoin() {
    }


    public void stopTalkburst() {
    }


    public String getModuleName() {
        return null;
    }


    public int getPriority() {
        return 0;
    }


    /**
     * Reports type 4 in every case, the value AdhocPocSessionOD gives a session that is not
     * one-to-one.
     */
    public int getPocSessionType() {
        return 4;
    }


    protected void processReleaseRequest() {
    }


    public void placeMediaOnHold()
        throws PocSessionException
    {
    }


    public void placeMediaOffHold()
        throws PocSessionException
    {
    }


    public void processRtpPacket(RtpPacket rtpPacket) {
    }


    public void leave() {
    }


    public User[] getInvitees() {
        return null;
    }

    public PocGroup getPocGroup() {
        return null;
    }


	public void reject(int statusCode) {
	}
}
