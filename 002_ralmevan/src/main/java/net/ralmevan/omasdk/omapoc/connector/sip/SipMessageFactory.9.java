package net.ralmevan.omasdk.omapoc.connector.sip;

import ch.imvs.sdes4j.srtp.SrtpCryptoAttribute;
import ch.imvs.sdes4j.srtp.SrtpSDesFactory;
import gov.nist.javax.sip.header.RecordRouteList;
import gov.nist.javax.sip.header.Route;
import gov.nist.javax.sip.header.SIPHeader;
import gov.nist.javax.sip.header.ViaList;
import gov.nist.javax.sip.message.SIPRequest;
import gov.nist.javax.sip.message.SIPResponse;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.StringTokenizer;

import javax.sdp.Attribute;
import javax.sdp.SdpFactory;
import javax.sdp.SdpParseException;
import javax.sip.Dialog;
import javax.sip.InvalidArgumentException;
import javax.sip.ResponseEvent;
import javax.sip.SipException;
import javax.sip.address.Address;
import javax.sip.address.SipURI;
import javax.sip.address.URI;
import javax.sip.header.CSeqHeader;
import javax.sip.header.CallIdHeader;
import javax.sip.header.ContactHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.MaxForwardsHeader;
import javax.sip.header.ProxyAuthenticateHeader;
import javax.sip.header.ProxyAuthorizationHeader;
import javax.sip.header.RecordRouteHeader;
import javax.sip.header.ReferToHeader;
import javax.sip.header.RouteHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpManager;
import net.ralmevan.omasdk.omapoc.media.AmrTranscoder;
import net.ralmevan.omasdk.omapoc.media.MediaManager;
import net.ralmevan.omasdk.omapoc.media.MediaTranscoder;
import net.ralmevan.omasdk.omapoc.tools.IPAddressHelper;

public class SipMessageFactory extends net.ralmevan.omasdk.core.SipMessageFactory {

    private PocService pocService;

   /**
    * Create ACK message
    * 
    * @param dialog
    * @param responseEvent
    */
    public Request createInviteOkAck(Dialog dialog, ResponseEvent responseEvent) throws InvalidArgumentException,
            SipException,
            ParseException {

        SIPResponse resp = (SIPResponse) responseEvent.getResponse();
        Request req = responseEvent.getClientTransaction().getRequest();

        CallIdHeader callIdHdr = (CallIdHeader) dialog.getCallId();

        FromHeader fromHdr = (FromHeader) resp.getFrom();
        ContactHeader contactHdr = (ContactHeader) resp.getHeader(ContactHeader.NAME);
        // The ACK goes to the remote Contact URI. This fails with an exception if the response has
        // no Contact header, or if its URI is not a SIP URI.
        SipURI requestUri = (SipURI) contactHdr.getAddress().getURI();
        ToHeader toHdr = (ToHeader) resp.getHeader(ToHeader.NAME);
        @SuppressWarnings("rawtypes")
        ArrayList<ViaHeader> viaHeaders = new ArrayList<ViaHeader>();

        // The Via headers are copied from the original INVITE, not from the response.
        ListIterator listIterator = req.getHeaders(ViaHeader.NAME);
        while (listIterator.hasNext()) {
            viaHeaders.add((ViaHeader) listIterator.next());
        }

        // same CSeq number as in INVITE
        CSeqHeader cSeqHdr = (CSeqHeader) resp.getCSeq();
        // The method is changed on the CSeq header object taken from the response itself, so after
        // this call the response's own CSeq reads ACK.
        cSeqHdr.setMethod(Request.ACK);

        Request ack = messageFactory.createRequest(
                requestUri,
                Request.ACK,
                callIdHdr,
                cSeqHdr,
                fromHdr,
                toHdr,
                viaHeaders,
                createMaxForwardsHdr());

        RecordRouteList routes = resp.getRecordRouteHeaders();
        if (routes != null) {
            Iterator itr = routes.iterator();
            while (itr.hasNext()) {
                RecordRouteHeader recordRouteHdr = (RecordRouteHeader) itr.next();

                Address routeAddress = recordRouteHdr.getAddress();
                RouteHeader routeHdr = headerFactory.createRouteHeader(routeAddress);
                // Each route is added with addFirst, so the Route headers end up in the reverse
                // order of the Record-Route list in the response.
                ack.addFirst(routeHdr);
            }
        }

        ProxyAuthorizationHeader reqProxyAuthorizationHdr =
                (ProxyAuthorizationHeader) req.getHeader(ProxyAuthorizationHeader.NAME);
        
        if(reqProxyAuthorizationHdr != null) {
            String s = reqProxyAuthorizationHdr.getScheme();
            Hashtable<String, String> authParams = new Hashtable<String, String>();
            // The scheme string is split on commas into name=value pairs. A pair without '=' is
            // dropped, and surrounding double quotes are removed. For example, nonce="abc" becomes
            // nonce -> abc.
            StringTokenizer st = new StringTokenizer(s, ",");
            while (st.hasMoreElements()) {
                String nameValue = (String) st.nextElement();
                int index = nameValue.indexOf('=');
                if (index != -1) {
                    String name = nameValue.substring(0, index).trim();
                    String value = nameValue.substring(index + 1).trim();
                    if (value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    authParams.put(name, value);
                }
            }

            String auth = (String) generateAuthResponse(Request.ACK,
                    requestUri.toString(),
                    service.getLocalUser().getUri().getHost(),
                    (String) authParams.get("nonce"),
                    (String) authParams.get("qop"),
                    Integer.parseInt((String) authParams.get("nc"), 16) + 1,
                    null,
                    (String) authParams.get("cnonce"));

            ProxyAuthorizationHeader proxyAuthorizationHdr = headerFactory.createProxyAuthorizationHeader(auth);
            ack.addHeader(proxyAuthorizationHdr);
        }
        
	logger.debug("ACK:\n" +  ack.toString());  
        return ack;
    }   
 

    public Response createMessageOk(Request req) throws ParseException {
        logger.debug("MessageOk req: " + req.toString());
        Response resp = messageFactory.createResponse(Response.OK, req);
        ToHeader toHdr = (ToHeader) req.getHeader(ToHeader.NAME);
        // The To tag is set on the header object taken from the request, so the request is also
        // left with the new tag.
        toHdr.setTag(SipManager.createNewTag());
        resp.setHeader(toHdr);

        // Only one id header is echoed back: Message-Id is preferred over Report-Id. A
        // ClassCastException from an unexpected header type is ignored, and the response is still
        // sent without the id.
        try {
            if (req.getHeader("Message-Id") != null) {
                SIPHeader msgId = (SIPHeader) req.getHeader("Message-Id");
                resp.addHeader(headerFactory.createHeader("Message-Id", msgId.getValue()));
            } else if (req.getHeader("Report-Id") != null) {
                SIPHeader msgId = (SIPHeader) req.getHeader("Report-Id");
                resp.addHeader(headerFactory.createHeader("Report-Id", msgId.getValue()));
            }
        } catch (ClassCastException ce) {
            // XXX log exception
        }

        resp.addHeader(createServerHdr());
        
        logger.debug("MessageOk resp: " + resp.toString());
        return resp;
    }

   /**
    * Create CANCEL message
    * 
    * @param req INVITE request to cancel
    */
    public Request createCancel(SIPRequest req) throws ParseException, InvalidArgumentException {
        URI requestUri = req.getRequestURI();
        CallIdHeader callIdHdr = (CallIdHeader) req.getCallId();
        FromHeader fromHdr = (FromHeader) req.getFrom();
        ToHeader toHdr = (ToHeader) req.getTo();
        ViaList viaHdr = req.getViaHeaders();
        // A CANCEL must carry the same CSeq number as the request it cancels, with the method
        // changed to CANCEL.
        CSeqHeader cSeqHdr = createCSeqHdr(req.getCSeq().getSeqNumber(), Request.CANCEL);

        Request cancel = messageFactory.createRequest(
                requestUri,
                Request.CANCEL,
                callIdHdr,
                cSeqHdr,
                fromHdr,
                toHdr,
                viaHdr,
                createMaxForwardsHdr());

        // The Route headers are copied in the same order they have in the request being cancelled.
        if (req.getRouteHeaders() != null) {
            Iterator itr = req.getRouteHeaders().iterator();

            while (itr.hasNext()) {
                Route route = (Route) itr.next();
                
                cancel.addHeader(headerFactory.createRouteHeader(route.getAddress()));
            }
            
            return cancel;
        }

        return cancel;
    }

    public Request createReq407Req(ResponseEvent responseEvent) throws InvalidArgumentException, ParseException {
        Response resp = responseEvent.getResponse();
        // The request is cloned so that the edits below leave the request owned by the finished
        // client transaction unchanged.
        Request req = (Request) responseEvent.getClientTransaction().getRequest().clone();
        CSeqHeader cSeqHdr = (CSeqHeader) req.getHeader(CSeqHeader.NAME);
        // The retried request must carry a higher CSeq than the challenged one, so the clone's
        // number is raised by one. The header object is edited in place and set again so the
        // change holds.
        cSeqHdr.setSeqNumber(cSeqHdr.getSeqNumber() + 1);
        
        req.setHeader(cSeqHdr);

        ViaHeader viaHdr = (ViaHeader) req.getHeader(ViaHeader.NAME);
        // A fresh branch is required because the retried request is a new client transaction, and
        // reusing the old branch would match the transaction already closed by the 407.
        viaHdr.setBranch(createNewBranch());
        req.setHeader(viaHdr);
                
        ProxyAuthenticateHeader authenticateHeader = (ProxyAuthenticateHeader) resp
                .getHeader(ProxyAuthenticateHeader.NAME);

        String authResponse = generateAuthResponse(req.getMethod(), req.getRequestURI().toString(), authenticateHeader
                .getRealm(), authenticateHeader.getNonce(), authenticateHeader.getQop(), service.getNonceCount(),
                authenticateHeader.getOpaque(), null);

        // increase the nonce count
        service.setNonceCount(service.getNonceCount() + 1);

        ProxyAuthorizationHeader authHeader = headerFactory.createProxyAuthorizationHeader(authResponse);

        // Any Authorization header from an earlier attempt is removed first, so the retried
        // request carries exactly one Proxy-Authorization header.
        if (req.getHeader(ProxyAuthorizationHeader.NAME) != null) {
            req.removeHeader(ProxyAuthorizationHeader.NAME);
        }
        req.addHeader(authHeader);
                
        return req;
    }

    public Response createInvite408(Request req) throws ParseException {
        Response resp = messageFactory.createResponse(Response.REQUEST_TIMEOUT, req);
        return resp;
    }
    
    public Request createRefer(Address pocSessionId, Dialog sipDialog, User invitee) throws ParseException,
            InvalidArgumentException {
        
        Request req = null;

        FromHeader fromHdr = createFromHdr(service.getLocalUser(), sipDialog.getLocalTag());
        
        String remotePartyTag = (String) sipDialog.getRemoteTag();
        // The To URI comes from the configured conference factory URI, with the dialog's remote
        // tag added.
        ToHeader toHdr = headerFactory.createToHeader(addressFactory
                .createAddress(service.getConfigurationProfile().getDeviceConfiguration().getCONFFCTYURI()),
                remotePartyTag);
        CallIdHeader callIdHdr = (CallIdHeader) sipDialog.getCallId();
        // The REFER uses the next local sequence number of the dialog.
        CSeqHeader cSeqHdr = createCSeqHdr(sipDialog.getLocalSeqNumber() + 1, Request.REFER);
        
        @SuppressWarnings("rawtypes")
        ArrayList<ViaHeader> viaHeaders = createViaHdr();
        MaxForwardsHeader maxForwardsHdr = createMaxForwardsHdr();
       
        URI requestUri = addressFactory.createURI(pocSessionId.getURI().toString());
        req = messageFactory.createRequest(requestUri,
                Request.REFER, callIdHdr, cSeqHdr, fromHdr, toHdr, viaHeaders, maxForwardsHdr);
        
        // Set the Refer-To header
        if (invitee != null) {
            Address addr = addressFactory.createAddress(invitee.getUri());
            ReferToHeader referToHdr = headerFactory.createReferToHeader(addr);
            req.addHeader(referToHdr);
        } else {
            throw new InvalidArgumentException("Invitee argument is null!");
        }

        // The Contact is built from the public address and port seen by the SIP manager, so it is
        // a bare sip:host:port URI.
        Address contactAddr = addressFactory.createAddress("sip:" +
                    service.getSipManager().getLocalPublicAddress() + 
                    ":" + service.getSipManager().getLocalPublicPort());
        ContactHeader contactHdr = headerFactory.createContactHeader(contactAddr);
        req.addHeader(contactHdr);

        // The dialog route set is copied in order, so the REFER follows the same proxies as the
        // dialog.
        Iterator itr = sipDialog.getRouteSet();
        while (itr.hasNext()) {
            Route route = (Route) itr.next();
            RouteHeader routeHdr = headerFactory.createRouteHeader(route.getAddress());
            req.addHeader(routeHdr);
        }
        
        addProxyAuthorizationHeader(req);
                
        return req;
    }

    public Response create486(Request req) throws ParseException {
        Response resp = messageFactory.createResponse(Response.BUSY_HERE, req);
        return resp;
    }

    public Response create487(Request req) throws ParseException {
        Response resp = messageFactory.createResponse(Response.REQUEST_TERMINATED, req);
        // force the CSeq method to INVITE
        ((SIPResponse) resp).getCSeq().setMethod("INVITE");
        return resp;
    }

    public Response createNotAcceptable(Request req) throws ParseException {
        Response resp = messageFactory.createResponse(Response.NOT_ACCEPTABLE_HERE, req);
        return resp;
    }
    
    public Response createServiceUnavailable(Request req) throws ParseException {
        Response resp = messageFactory.createResponse(Response.SERVICE_UNAVAILABLE, req);
        return resp;
    }
    
    public Response create491Pending(Request req) throws ParseException {
        // 491 is used as a plain number here.
        Response resp = messageFactory.createResponse(491, req);
        return resp;
    }

    /**
     * Creates the SDP media description section
     *
     * @param sess
     * @param mediaManager
     */
    private String createSdpMediaDescriptionSection(PocSession sess, MediaManager mediaManager, boolean queuing, int tb_priority, boolean timestamp, 
            boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, boolean mediaOnHold ) {
        StringBuffer payload = new StringBuffer();
        payload = createAudioDescriptionPart(sess, mediaManager, payload, pocService.getRtpManager().getLocalPublicRtpPort());
        payload.append("\r\n");

        // rtcp information
        payload.append("a=rtcp:").append(pocService.getRtpManager().getLocalPublicRtcpPort()).append(" IN IP")
                .append(IPAddressHelper.getIPVersionNumber(pocService.getRtpManager().getLocalPublicAddress())).append(" ")
                .append(IPAddressHelper.getFormattedAddress(pocService.getRtpManager().getLocalPublicAddress())).append("\r\n");
        // An on-hold session advertises sendonly. Otherwise it advertises sendrecv.
        if ( mediaOnHold ){
            payload.append("a=sendonly").append("\r\n");
        }else{
            payload.append("a=sendrecv").append("\r\n");
        }
        // Each codec gets rtpmap, ptime and maxptime lines. An fmtp line is added only when the
        // codec has parameter names.
        for (Enumeration<MediaTranscoder> codecs = mediaManager.getMediaTranscoders(); codecs.hasMoreElements();) {
            MediaTranscoder codec = codecs.nextElement();

            payload.append("a=rtpmap:").append(codec.getPayloadType()).append(" ").append(codec.getCodecName())
                    .append("/").append(codec.getSamplingFrequency()).append("\r\n");

            payload.append("a=ptime:").append(codec.getPtime()).append("\r\n");

            payload.append("a=maxptime:").append(codec.getMaxptime()).append("\r\n");

            // Specify codec-specific parameters
            if (codec.getCodecSpecificParameterNames() != null) {
                payload.append("a=fmtp:").append(codec.getPayloadType());

                boolean firstParam = true;

                for (Enumeration<String> paramNameEnum = codec.getCodecSpecificParameterNames(); paramNameEnum
                        .hasMoreElements();) {
                    String name = (String) paramNameEnum.nextElement();

                    // The first parameter comes after the payload type with no separator. Later
                    // ones are joined with ";", so the line reads "a=fmtp:96 a=1; b=2".
                    if (!firstParam) {
                        payload.append(";");
                    }

                    String value = codec.getCodecSpecificParameter(name);

                    // For AMR, the octet-align value comes from the transcoder's operation mode: 1
                    // if octet-aligned, else 0. The stored parameter value is ignored.
                    if (codec instanceof AmrTranscoder
                            && codec.getCodecName().equalsIgnoreCase("AMR")
                            && name.equals("octet-align")) {
                        if (((AmrTranscoder) codec).getOperationMode().equals(
                                AmrTranscoder.OperationMode.OCTET_ALIGNED_OPERATION_MODE)) {
                            value = "1";
                        } else {
                            value = "0";
                        }
                    }

                    payload.append(" ").append(name + "=" + value);

                    if (firstParam) {
                        firstParam = false;
                    }
                }

                payload.append("\r\n");
            }
        }
        // application info
        payload.append("m=application ").append(pocService.getRtpManager().getLocalPublicRtcpPort()).append(" udp TBCP").append("\r\n");
        payload.append("a=fmtp:TBCP queuing=").append(queuing?"1":"0")
            .append("; tb_priority=").append(tb_priority)
            .append("; timestamp=").append(timestamp?"1":"0")
            .append("; tb_granted=").append(tb_granted?"1":"0")
            .append("; poc_sess_priority=").append(poc_sess_priority?"1":"0")
            .append("; poc_lock=").append(poc_lock?"1":"0")
            .append("\r\n");
                

        return payload.toString();
    }

    /**
     * Creates the "a=crypto attribute" SDP set
     */
    private String createCryptoAttribute(PocSession sess)
            throws SdpParseException {

    	logger.debug("SipMessageFactory.createCryptoAttribute");

        SrtpSDesFactory mSrtpFactory = new SrtpSDesFactory();
        SrtpCryptoAttribute cryptoAttribute = null;

        // The suite is chosen from the global strong-encryption flag, and the crypto tag is read
        // from the session. Because of that read, a null session fails here before the null check
        // below is reached.
        if (RtpManager.isStrongEncryption()){
            cryptoAttribute = mSrtpFactory.createCryptoAttribute(sess.getCryptoTag(), "AES_256_CM_HMAC_SHA1_80");
        }else{
            cryptoAttribute = mSrtpFactory.createCryptoAttribute(sess.getCryptoTag(), "AES_CM_128_HMAC_SHA1_80");
        }

        if (sess != null) {
            sess.setClientCryptoAttribute(cryptoAttribute);
        }
        

        // create the SDP attribute
        Attribute attribute = SdpFactory.getInstance().createAttribute("crypto", cryptoAttribute.encode());

        logger.info("SipMessageFactory: cryptoAttribute:" + attribute.getName() +
                " value:" +  attribute.getValue() + "toString:" +  attribute.toString());
        logger.debug("SipMessageFactory:  crytpo attribute  [" + attribute.toString() + "]");

        return attribute.toString();
    }
    
    /**
     * This variant takes the RTP and RTCP ports and the address from the caller, instead of
     * reading them from the RTP manager. It also switches the application line to MCPTT when
     * isMcptt() is true.
     */
    private String createSdpMediaDescriptionSection(PocSession sess, MediaManager mediaManager, boolean queuing, int tb_priority, boolean timestamp, 
            boolean tb_granted, boolean poc_sess_priority, boolean poc_lock, boolean mediaOnHold, int rtpPort, int rtcpPort, String address) {
        StringBuffer payload = new StringBuffer();
        payload = createAudioDescriptionPart(sess, mediaManager, payload, rtpPort);
        payload.append("\r\n");

        // rtcp information
        payload.append("a=rtcp:").append(Integer.toString(rtcpPort)).append(" IN IP")
                .append(IPAddressHelper.getIPVersionNumber(address)).append(" ")
                .append(IPAddressHelper.getFormattedAddress(address)).append("\r\n");
        if ( mediaOnHold ){
            payload.append("a=sendonly").append("\r\n");
        }else{
            payload.append("a=sendrecv").append("\r\n");
        }
        for (Enumeration<MediaTranscoder> codecs = mediaManager.getMediaTranscoders(); codecs.hasMoreElements();) {
            MediaTranscoder codec = codecs.nextElement();

            payload.append("a=rtpmap:").append(codec.getPayloadType()).append(" ").append(codec.getCodecName())
                    .append("/").append(codec.getSamplingFrequency()).append("\r\n");

            payload.append("a=ptime:").append(codec.getPtime()).append("\r\n");

            payload.append("a=maxptime:").append(codec.getMaxptime()).append("\r\n");

            // Specify codec-specific parameters
            if (codec.getCodecSpecificParameterNames() != null) {
                payload.append("a=fmtp:").append(codec.getPayloadType());

                boolean firstParam = true;

                for (Enumeration<String> paramNameEnum = codec.getCodecSpecificParameterNames(); paramNameEnum
                        .hasMoreElements();) {
                    String name = (String) paramNameEnum.nextElement();

                    if (!firstParam) {
                        payload.append(";");
                    }

                    String value = codec.getCodecSpecificParameter(name);

                    if (codec instanceof AmrTranscoder
                            && codec.getCodecName().equalsIgnoreCase("AMR")
                            && name.equals("octet-align")) {
                        if (((AmrTranscoder) codec).getOperationMode().equals(
                                AmrTranscoder.OperationMode.OCTET_ALIGNED_OPERATION_MODE)) {
                            value = "1";
                        } else {
                            value = "0";
                        }
                    }

                    payload.append(" ").append(name + "=" + value);

                    if (firstParam) {
                        firstParam = false;
                    }
                }

                payload.append("\r\n");
            }
        }
        // application info
        if (isMcptt()) {
            payload.append("a=X-nat:0").append("\r\n");
            payload.append("m=application ").append(Integer.toString(rtcpPort)).append(" udp MCPTT").append("\r\n");
            payload.append("a=fmtp:MCPTT poc_sess_priority=0;mc_queueing;mc_priority=5").append("\r\n");
        } else {
            payload.append("m=application ").append(Integer.toString(rtcpPort)).append(" udp TBCP").append("\r\n");
            payload.append("a=fmtp:TBCP queuing=").append(queuing?"1":"0")
            .append("; tb_priority=").append(tb_priority)
            .append("; timestamp=").append(timestamp?"1":"0")
            .append("; tb_granted=").append(tb_granted?"1":"0")
            .append("; poc_sess_priority=").append(poc_sess_priority?"1":"0")
            .append("; poc_lock=").append(poc_lock?"1":"0")
            .append("\r\n");
        }

        return payload.toString();
    }

    private StringBuffer createAudioDescriptionPart(PocSession sess, MediaManager mediaManager, StringBuffer payload,
            int rtpPort) {
        // E2E SRTP takes priority over plain SRTP. The first matching mode returns early, so only
        // one m=audio line is written.
        if (pocService.getRtpManager().isUseSrtpE2E()) {
            payload.append("m=audio ").append(Integer.toString(rtpPort)).append(" RTP/SAVP");

            for (Enumeration<MediaTranscoder> codecs = mediaManager.getMediaTranscoders(); codecs.hasMoreElements();) {
                MediaTranscoder trans = codecs.nextElement();
                payload.append(" ").append(trans.getPayloadType());
            }
        
            payload.append("\r\n");

            // end-to-end SRTP security precondition
            payload.append("a=des:sec mandatory e2e sendrecv");
            return payload;
        }

        if (pocService.getRtpManager().isUseSrtp()) {
            payload.append("m=audio ").append(Integer.toString(rtpPort)).append(" RTP/SAVP");

            for (Enumeration<MediaTranscoder> codecs = mediaManager.getMediaTranscoders(); codecs.hasMoreElements();) {
                MediaTranscoder trans = codecs.nextElement();
                payload.append(" ").append(trans.getPayloadType());
            }

            payload.append("\r\n");

            // If building the crypto attribute fails, an extra RTP/AVP m=audio line is appended
            // after the SAVP line. That line has no payload types.
            try {
                payload.append(createCryptoAttribute(sess));
            } catch (SdpParseException ex) {
                logger.error("****FAILED TO CREATE SRTP DESCRIPTION***********");
                payload.append("m=audio ").append(Integer.toString(rtpPort)).append(" RTP/AVP");
            }
            return payload;
        }
        
        // This is the unencrypted case: an RTP/AVP line that lists every codec payload type,
        // without a trailing CRLF.
        payload.append("m=audio ")
            .append(Integer.toString(rtpPort))
            .append(" RTP/AVP");

        for (Enumeration<MediaTranscoder> codecs = mediaManager.getMediaTranscoders(); codecs.hasMoreElements();) {
            MediaTranscoder trans = codecs.nextElement();
            payload.append(" ").append(trans.getPayloadType());
        }

        return payload;        
    }       
}
