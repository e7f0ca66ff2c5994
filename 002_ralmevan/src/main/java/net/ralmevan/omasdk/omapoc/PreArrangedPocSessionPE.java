package net.ralmevan.omasdk.omapoc;

import javax.sip.RequestEvent;

import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;
import net.ralmevan.omasdk.omapoc.group.PocGroup;

/**
 * This implementation of the {@link IPocSession} interface provides support for
 * terminating a pre-arranged PoC session.
 * 
 */
public abstract class PreArrangedPocSessionPE extends PocSessionPE implements IPreArrangedSession {

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * Constructor
     * 
     * @param service
     *            Service object for a PoC session
     */
    public PreArrangedPocSessionPE(PocService service) throws OmaPocSdkException {
        // Terminating pre-arranged session; most behaviour below is left empty and getPocGroup
        // always returns null.
        super(service);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // implementation of interface IPocSession

    /**
     * {@inheritDoc}
     */
    @Override
    public void initiate() throws PocSessionException {

        // TBD
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reject() {

        // TBD
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void leave() {

        // TBD
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * {@inheritDoc}
     */
    @Override
    public String getModuleName() {

        // TBD
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPriority() {

        // TBD
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processCancel(RequestEvent evt) {

        // TBD
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processInvite(RequestEvent evt) {

        // TBD
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processBye(RequestEvent evt) {

        // TBD
    }

    /**
     * Incoming RTP packets are ignored by this class.
     */
    @Override
    public void processRtpPacket(RtpPacket rtpPacket) {

        // TBD
    }
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // overriding methods from class PocSession

    @Override
    protected void processReleaseRequest() {

        // TBD
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopTalkburst() {

        // TBD
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void rejoin() {

        // TBD
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void placeMediaOnHold() throws PocSessionException {

        // TBD
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void placeMediaOffHold() throws PocSessionException {

        // TBD
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public int getPocSessionType() {
        // pre-arranged PoC session
        return 1;
    }

    @Override
    public PocGroup getPocGroup() {
        // This session type holds no group reference.
        return null;
    }

    /**
     * Does nothing, so no reject response is sent for any status code.
     */
    @Override
    public void reject(int statusCode) {

    }

}
