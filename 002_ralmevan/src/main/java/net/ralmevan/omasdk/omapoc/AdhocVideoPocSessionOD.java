/*
 * Handles an incoming ad hoc video PoC session. processInvite reads the INVITE: it takes the
 * originator from the MCPTT XML part or the From header, and an SRTP crypto attribute from the
 * video SDP media. It then either calls accept at once, rejects with 415, or sends 180 Ringing and
 * schedules a 408 timeout task. accept cancels that task, sends 200 OK, registers the server ports
 * and starts a once-a-second inactivity timer. processVideoRtpPacket refreshes the shared
 * timestamp that the timer reads, raises orientation notifications and relays every packet over
 * UDP. leave and processBye stop the timer and notify videoEnded.
 */
package net.ralmevan.omasdk.omapoc;

import ch.imvs.sdes4j.srtp.SrtpCryptoAttribute;

import gov.nist.javax.sip.message.Content;
import gov.nist.javax.sip.message.MultipartMimeContent;
import gov.nist.javax.sip.message.SIPRequest;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.sdp.Attribute;
import javax.sdp.MediaDescription;
import javax.sdp.SdpFactory;
import javax.sdp.SessionDescription;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.SipException;
import javax.sip.TransactionAlreadyExistsException;
import javax.sip.TransactionUnavailableException;
import javax.sip.header.AllowHeader;
import javax.sip.header.ContactHeader;
import javax.sip.header.FromHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpManager;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;
import net.ralmevan.omasdk.omapoc.connector.sip.SipMessageFactory;
import net.ralmevan.omasdk.omapoc.group.PocGroup;
import net.ralmevan.pocclientoma.pocmanager.PocManager;

import org.apache.commons.codec.binary.Base64;

public class AdhocVideoPocSessionOD extends PocSessionOD implements IAdhocSession {
	
	/**
	 * Used only to relay each received video RTP packet to the local host; it stays null if
	 * creation fails in the constructor.
	 */
	private DatagramSocket datagramSocket = null;
	private IPocServiceListener listener;
	/**
	 * Set by leave; once true, processVideoRtpPacket drops every packet before touching the
	 * timestamp or counter.
	 */
	private boolean mLeaving = false;
	/**
	 * Hex form of the SRTP key, built lazily on the first orientation notification and then reused
	 * for all later ones; it stays null when encryption is not allowed or no crypto attribute was
	 * negotiated.
	 */
	private String mCryptoKey = null;
	/**
	 * Counts packets that are not dropped; only the transition to exactly 20 fires the synthetic
	 * orientation notification, so it fires once per session.
	 */
	private int mNbPacketReceived = 0;
	/**
	 * Created in accept, and cancelled and nulled by both leave and processBye.
	 */
	private Timer mInactivityTimer = null;
	/**
	 * Written by the packet path and read by the inactivity timer thread on each one-second tick.
	 */
	private long mTimestampLastReceivedPacket = 0;

	public AdhocVideoPocSessionOD(PocService service)
			throws OmaPocSdkException {
		
		// A SocketException is only printed, so construction still succeeds with datagramSocket
		// left null.
		super(service);
			try {
				// Binds to an ephemeral local port; the destination is set per packet in
				// processVideoRtpPacket.
				datagramSocket = new DatagramSocket();
				
			} catch (SocketException e) {
				e.printStackTrace();
			}
		
		
	}
	
	@Override
    public int getPriority() {
        return 0;
        
    }

	@Override
	public String getModuleName() {
        return null;
		
	}

	@Override
	public User[] getInvitees() {
        return null;
		
	}

	@Override
	public void accept()
	{

		
		// Must happen before the 200 OK so that the timeout task scheduled in processInvite cannot
		// also answer the same transaction with 408.
		if (requestTimeoutTimerTask != null) {
			logger.debug("Cancelling timer for sending 408 SIP Response as user accepted the incoming PoC Session.");
			// Cancel sending 408 SIP Response
			requestTimeoutTimerTask.cancel();
			requestTimeoutTimerTask = null;
		}

		   // The original INVITE kept by processInvite is the source of the media address, the
		   // ports and poc_sess_priority below; accept therefore requires processInvite to have
		   // run first.
		   Request req = serverTransaction.getRequest();

		Response resp;
		try {	
			
			// The RTP session manager is initialized before the 200 OK is built and sent.
			if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null) {
				rtpSessionManager.initialize();
			}
			resp = service.getSipMessageFactory().createVideoInviteOk(this, service.getSipService()
					.getLocalUser(), serverTransaction, mediaManager, sessionId);

			serverTransaction.sendResponse(resp);
        } catch (ConfigurationException ex) {
        	// Any failure clears initiating and returns before the state change, so no ports are
        	// registered and no inactivity timer is started.
        	initiating = false;
            String errorMessage = "Cannot create rtp session manager for an ad hoc PoC session!";
            logger.error(errorMessage);
            return;
        } catch (Exception e) {

			e.printStackTrace();
			initiating = false;
			return;

		}
		
		try{
		// If the state machine refuses the transition, the method returns without notifying
		// anyone, even though the 200 OK was already sent.
		pocSessionState.pocSessionEstablishedTerminatingPocUser();
		
		initiating = false;
		
		} catch (StateMachineException e1) {
			e1.printStackTrace();
			return;
		}
		// Only the exact value "1" marks the session as primary; an absent parameter or any other
		// value gives false.
		String poc_sess_priority = SipManager.getTbcpParameter(req,
				"poc_sess_priority");
		boolean primary = false;
		if (poc_sess_priority != null) {
			if (poc_sess_priority.equals("1")) {
				primary = true;
			}
		}
		service.notifyPocSessionEstablished(this, primary);
		
		InetAddress addr = SipManager.getMediaServerAddress(req);
		setMediaServerAddress(addr);

		int videoRtpPort = SipMessageFactory.getVideoRtpPort(req);
		setServerVideoRtpPort(videoRtpPort);
		
		// Each server port is registered so that the service routes packets arriving on it to this
		// session.
		service.registerRtpPort(getServerVideoRtpPort(), this);

		int audioRtcpPort = SipMessageFactory.getRtcpPort(req);
		setServerRtcpPort(audioRtcpPort);
		service.registerRtpPort(getServerRtcpPort(), this);
	
		int audioTbcpPort = SipMessageFactory.getTbcpPort(req);
		setServerTbcpPort(audioTbcpPort);
		service.registerRtpPort(getServerTbcpPort(), this);
		
		logger.debug("registered RTP ports: RTP=" + getServerVideoRtpPort()
				+ ", RTCP=" + getServerRtcpPort() + ", TBCP=" + getServerTbcpPort());

		try {
			
			// Keep-alives are sent only when the static service flag is set; an IOException is
			// printed and setup continues.
			if (PocService.isNeededKeepAliveRTPPorts) {
				startOngoingSessionRTPandRTCPandTBCPKeepAlives(addr, getServerVideoRtpPort(), getServerRtcpPort(), getServerTbcpPort());
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		// Leave the session when no video packet has arrived for 3 seconds
		TimerTask timerTask = new TimerTask(){
			// Runs every 1000 ms after a first delay of 1000 ms. For example, if the last packet
			// came at 10.0 s, the tick at 13.5 s sees a gap of 3500 > 3000 and leaves. leave
			// cancels this timer; a PocSessionException cancels only this task.
			public void run(){					
				try {
					if (System.currentTimeMillis() - mTimestampLastReceivedPacket > 3000)
					{
						logger.warn("Timeout: no video packet received during 3s");
						leave();
					}
				} catch (PocSessionException e) {
					cancel();
					e.printStackTrace();
				} catch (NetworkOmaSdkException e) {
					e.printStackTrace();
				}		
			}
		};
		// Reset before scheduling; if it were still 0, the first tick would see the full epoch
		// time as the gap and leave at once.
		mTimestampLastReceivedPacket = System.currentTimeMillis();
		mInactivityTimer = new Timer("inactivity timer");
		mInactivityTimer.scheduleAtFixedRate(timerTask, 1000, 1000);
		
        PocManager.getInstance().addActivePocSession(toString(), this);

			// Session listeners learn that video started only after the ports and the timer are
			// set up.
			Enumeration<IPocSessionListener> enume = listeners.elements();
			while (enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume
						.nextElement(), "videoInitiated", new Class[] {
						PocSession.class },
						new Object[] { this }));
			}
	}

	@Override
	public PocGroup getPocGroup() {
		return null;
	}

	/**
	 * Records the transaction and dialog, the originator and the SRTP crypto, then picks one of
	 * three paths: auto-accept, reject with 415, or ring and wait for accept, reject or the
	 * timeout.
	 */
	@Override
	public void processInvite(RequestEvent requestEvent) {

		logger.debug(
				"Incoming SIP INVITE request:\n" + requestEvent.getRequest().toString());
		System.err.println("Video request: " + requestEvent.getRequest());

		// Stays true until accept, reject, the 415 path or the timeout task clears it.
		initiating = true;

		Request req = requestEvent.getRequest();
		try {
			// Uses the transaction the stack already attached to the event, or creates one; the
			// dialog is built from it, and a SipException aborts the whole invite handling.
			this.serverTransaction = requestEvent.getServerTransaction();
			if(this.serverTransaction == null) {
		    this.serverTransaction = sipProvider.getNewServerTransaction(req);
			} 
			
			this.sipDialog = sipProvider.getNewDialog(serverTransaction);
		
		} catch (SipException e1) {
			logger
					.error(
							"An unexpected error occured when processing an incoming SIP INVITE!",
							e1);
			return;
		}

      
        super.getServerVideoRtpPort();
        
        if (serverTransaction == null) {
            try {
                serverTransaction = sipProvider.getNewServerTransaction(req);
                
                ((SIPRequest)req).setTransaction(this.serverTransaction);
                 
            } catch (TransactionAlreadyExistsException ex) {
                logger.error("Not able to create a SIP server transaction for an incoming SIP INVITE request!");
                return;
            } catch (TransactionUnavailableException e) {
				e.printStackTrace();
			}
        }
       
       
        
        AllowHeader allowHdr = (AllowHeader) 
        	req.getHeader(AllowHeader.NAME);
		if (allowHdr != null) {
			// Without an Allow header, supportedSipMethods keeps its previous value.
			supportedSipMethods = allowHdr.getMethod();
		}
		
		logger.debug("old pocSessionId=" + this.getPocSessionId());
        // Both the session id and the session parameter come from the Contact header, which must
        // be present.
        this.setPocSessionId(((ContactHeader) req.getHeader(ContactHeader.NAME)).getAddress());
        logger.debug("new pocSessionId=" + this.getPocSessionId());
        this.sessionParameter =
            ((ContactHeader) req.getHeader(ContactHeader.NAME)).getParameter("session");
		String sdp = null;
		Content content = null;

		String contenType = ((SIPRequest) req).getContentTypeHeader().getContentType();

		// The content type is compared alone, so only a body whose main type is multipart is split
		// into parts.
		if (contenType.equalsIgnoreCase("multipart")) {

			try {
				MultipartMimeContent multipartMimeContent = ((SIPRequest) req).getMultipartMimeContent();

				Iterator<Content> contents = multipartMimeContent.getContents();
				while (contents.hasNext()) {
					content = contents.next();

					// If several SDP parts are present, the last one wins.
					if ((content.getContentTypeHeader().getContentSubType()).equalsIgnoreCase("sdp")) {
						sdp = content.toString();
					}
					if ((content.getContentTypeHeader().getContentSubType()).equalsIgnoreCase("vnd.3gpp.mcptt-info+xml")) {

						String xml = content.toString();
						String from = null;
						int begin_from = xml.indexOf("<mcptt-calling-user-id");

						if (begin_from != -1) {

							// Searching from the calling-user-id tag skips any mcpttURI that
							// appears earlier in the XML. For example,
							// "<mcptt-calling-user-id><mcpttURI>sip:a@b</mcpttURI>" yields
							// "sip:a@b".
							begin_from = xml.indexOf("<mcpttURI>", begin_from);
							int to = xml.indexOf("</mcpttURI>", begin_from);

							if (begin_from != -1 && to != -1) {

								begin_from = begin_from + "<mcpttURI>".length();
								from = xml.substring(begin_from, to);

								UserUri pocUserUri = UserUri.parseUri(from);

								originator = new User(pocUserUri, null);
								// A caller found in the MCPTT XML overrides the Contact session
								// parameter with "1-1".
								sessionParameter = "1-1";

							}
						}

					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
				logger.error("An error occured when parsing MCPTT XML content!");
			}

		} else {

		FromHeader fromHdr = (FromHeader) req.getHeader(FromHeader.NAME);
		UserUri pocUserUri = null;
		try {

			// On a parse failure pocUserUri stays null, yet a User is still created with the
			// display name.
			pocUserUri = UserUri.parseUri(fromHdr.getAddress().getURI().toString());

		} catch (ParseException e) {
			logger.error("An error occured when parsing an incoming FromHeader!");
		}

		String displayName = fromHdr.getAddress().getDisplayName();

		originator = new User(pocUserUri, displayName);
		}

		// Process SDP offer: look for an SRTP crypto attribute in the video media
		String cryptoAttributeAsString = null;
		try {
			if (sdp == null) {
				// A body that is not multipart is parsed whole as SDP; a multipart body without an
				// SDP part ends up here too.
				sdp = new String(req.getRawContent());
			}
			SessionDescription sd = SdpFactory.getInstance().createSessionDescription(sdp);
			Vector mediaDescriptions = sd.getMediaDescriptions(true);
			
			Enumeration mediaDescriptionsEnume = mediaDescriptions.elements();
			MediaDescription desc;
			while (mediaDescriptionsEnume.hasMoreElements()) {
				
				desc = (MediaDescription) mediaDescriptionsEnume.nextElement();
				// Only video media are scanned, and the last crypto attribute found wins.
				if (desc.getMedia().getMediaType().equalsIgnoreCase("video"))
				{
					for (Enumeration<Attribute> attrEnume = desc.getAttributes(true).elements(); attrEnume.hasMoreElements(); )
					{
						Attribute attr = (Attribute) attrEnume.nextElement();
						attr.getName();
						attr.getValue();
						if (attr.getName().equalsIgnoreCase("crypto")) {
							logger.info("PocSessionOD:ProcessInvite-> Crypto attribute found");
							
							cryptoAttributeAsString = attr.getValue();
						}
					}		
					
				}
			}
			if (cryptoAttributeAsString != null)
			{

			    // create the server crypto attribute; if it can be created,
					// SRTP is enabled, otherwise RTP is used
				try {

					logger.debug("PocSessionOD: creating crypto attribute");
					// If create throws, the srtpEnabled flag keeps its earlier value and plain RTP
					// is used.
					serverCryptoAttribute = SrtpCryptoAttribute.create(cryptoAttributeAsString);
					logger.info("ServerCryptoAttribute is of type : " + serverCryptoAttribute.getClass().getName()
									+ "key length:"+ serverCryptoAttribute.getCryptoSuite().getEncKeyLength());
					this.setSrtpEnabled(true);
				} catch (Exception e) {
					logger.error("PocSessionOD: Can't create crypto attribute " + e + e.getMessage());
					// we don't change 'srtpEnabled' flag
				}
	

			}
			else {
				logger.debug("PocSessionOD: not using SRTP");
					 }
							
			
			
			logger.info("Media transcoder set for the PoC session: "
					+ mediaManager.getMediaTranscoder().getCodecName() + "("
					+ mediaManager.getMediaTranscoder().getPayloadType() + ")");
		} catch (Exception ex) {
			logger
					.error("An error occured while parsing the media description. Selecting default codec as \"AMR\".");
			ex.printStackTrace();
			// Any exception in the SDP block lands here; AMR is used if that transcoder exists,
			// otherwise AMR-WB.
			if (mediaManager.getMediaTranscoder("AMR") != null) {
				mediaManager.setCurrentMediaTranscoder(mediaManager
						.getMediaTranscoder("AMR"));
			} else {
				mediaManager.setCurrentMediaTranscoder(mediaManager
						.getMediaTranscoder("AMR-WB"));
			}
		}

		String answerMode = "";
		if ((req.getHeader("Answer-Mode")) != null) {
			// toString gives the whole header line, for example "Answer-Mode: Auto"; skipping the
			// colon and one space leaves "auto".
			String hdr = req.getHeader("Answer-Mode").toString().toLowerCase();
			answerMode = hdr.substring(hdr.indexOf(":") + 2).trim()
					.toLowerCase();
		}

		String privAnswerMode = "";
		if ((req.getHeader("Priv-Answer-Mode")) != null) {
			String hdr = req.getHeader("Priv-Answer-Mode").toString().toLowerCase();
			privAnswerMode = hdr.substring(hdr.indexOf(":") + 2).trim();
		}

		// The dialog is re-read from the transaction before any response is sent on it.
		this.sipDialog = serverTransaction.getDialog();

		// Auto-answer needs all four conditions. accept runs before the incomingCall notification
		// and no 180 is sent, so listeners hear of the call only after it is established.
		if (answerMode.equalsIgnoreCase("Auto")
				&& (service.getSettings().getAnswerMode().equals(
						AnswerMode.AUTOMATIC))
				&& PocManager.getInstance().isPrivateCallAllowed()
				&& PocManager.getInstance().isVideoCallAllowed()) {

			answerRequired = false;
			accept();

			perfLogger.trace("call_notify======");
					Enumeration<IPocServiceListener> enume = service
							.getListeners();
					while (enume.hasMoreElements()) {
						notifierManager.notify(new Notification(enume
								.nextElement(), "incomingCall", new Class[] {
								PocService.class, PocSession.class,
								User.class }, new Object[] { service, this,
								originator }));
					}

			return;
		} else {
			answerRequired = true;
		}

		try {
			// Send SIP 180/Ringing response
			Response resp = service.getSipMessageFactory().createInviteRinging(req, service.getSipService().getLocalUser());
			serverTransaction.sendResponse(resp);
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		// If either kind of call is not allowed, the session answers with 415 and schedules no
		// timeout.
		if ((!PocManager.getInstance().isPrivateCallAllowed())
				|| (!PocManager.getInstance().isVideoCallAllowed()))
		{

			initiating = false;
			try {
			
				Response resp = service.getSipMessageFactory().createInviteRejected(service.getSipService()
						.getLocalUser(), serverTransaction, 415);
				serverTransaction.sendResponse(resp);
			} catch (ParseException e2) {
				e2.printStackTrace();
			} catch (SipException e2) {
				e2.printStackTrace();
			} catch (InvalidArgumentException e2) {
				e2.printStackTrace();
			}

		} else {

			perfLogger.trace("call_notify======");
					Enumeration<IPocServiceListener> enume = service
							.getListeners();
					while (enume.hasMoreElements()) {
						notifierManager.notify(new Notification(enume
								.nextElement(), "videoCalling", new Class[] {
								PocService.class, PocSession.class,
								User.class }, new Object[] { service, this,
								originator }));
					}

			// If neither accept nor reject cancels it within TIMER_B, this task answers 408, stops
			// the keep-alives, removes the session and tells the session listeners
			// cancelledByTimeout.
			requestTimeoutTimerTask = new TimerTask() {
				public void run() {
					initiating = false;
					try {
						Response resp = service.getSipMessageFactory().createInviteRequestTimeout(req, service
								.getSipService().getLocalUser());
						serverTransaction.sendResponse(resp);
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (SipException e) {
						e.printStackTrace();
					} catch (InvalidArgumentException e) {
						e.printStackTrace();
					}

					// This stops the keep-alive on the audio port, not the video port registered
					// in accept.
					service.getRtpManager().stopUDPKeepAlive(getServerAudioRtpPort());
					if (PocService.isNeededKeepAliveRTPPorts) {
						stopOngoingSessionRTPandRTCPKeepAlives();
					}
					// stop sending OPTIONS
					if (PocService.sendOptionsForTCPConnections) {

						stopNATRefreshByOptions();					
					}

					service.removePocSession(AdhocVideoPocSessionOD.this);

					Enumeration<IPocSessionListener> enume = getListeners();
					while (enume.hasMoreElements()) {
						notifierManager.notify(new Notification(enume
								.nextElement(), "cancelledByTimeout",
								new Class[] { PocSession.class, User.class },
								new Object[] { AdhocVideoPocSessionOD.this,
										originator }));
					}
				}
			};
			timers.schedule(requestTimeoutTimerTask, PocService.TIMER_B);
		}
	}
	
    @Override
    public void leave() throws PocSessionException, NetworkOmaSdkException  {
    	super.leave();
    	mLeaving = true;
    	if (mInactivityTimer != null)
    	{
    		mInactivityTimer.cancel();
    		mInactivityTimer = null;    		
    	}
		Enumeration<IPocSessionListener> enume = listeners.elements();
		while (enume.hasMoreElements()) {
			IPocSessionListener listener = (IPocSessionListener) enume
					.nextElement();
			notifierManager.notify(new Notification(listener, "videoEnded", new Class[] { PocSession.class },
					new Object[] { this }));
		}
    }
    
	@Override
	public void processBye(RequestEvent requestEvent) {

    	// Stops the inactivity timer so it cannot call leave after the remote side has already
    	// ended the session.
    	if (mInactivityTimer != null)
    	{
    		mInactivityTimer.cancel();
    		mInactivityTimer = null;    		
    	}

		logger.debug("processBye -> originator=" + this.getOriginator()
				+ ", localUser=" + service.getSipService().getLocalUser());
		// The originator is compared by reference with the local user; only a session started by
		// someone else is removed here. mLeaving is not set, so later packets are still processed.
		if (this.getOriginator() != service.getSipService().getLocalUser()) {
			service.removePocSession(this);
		}

		logger.info("processBye: " + listeners.size());

				
		Enumeration<IPocSessionListener> enume = listeners.elements();
		while (enume.hasMoreElements()) {
			IPocSessionListener listener = (IPocSessionListener) enume
					.nextElement();
			notifierManager.notify(new Notification(listener, "videoEnded",
					new Class[] { PocSession.class }, new Object[] { this }));
		}
	}
	
	 /**
     * Rejects the incoming session with a SIP 480 Response.
     */
    @Override
    public void reject() {
        
        initiating = false;
        if (requestTimeoutTimerTask != null) {
            logger.debug(
                "Cancelling timer for sending 408 SIP Response as user rejected the incoming PoC Session.");
            // Cancel sending 408 SIP Response
            requestTimeoutTimerTask.cancel();
            requestTimeoutTimerTask = null;
        }
        try {
        	// The session is removed only if the 480 response was built and sent; the keep-alive
        	// shutdown below runs either way.
        	Response resp = service.getSipMessageFactory().createInviteRejected(service.getSipService().getLocalUser(), serverTransaction, Response.TEMPORARILY_UNAVAILABLE);
        	serverTransaction.sendResponse(resp);
        	service.removePocSession(this);
        } catch (ParseException e2) {
			e2.printStackTrace();
		} catch (SipException e2) {
			e2.printStackTrace();
		} catch (InvalidArgumentException e2) {
			e2.printStackTrace();
		}

        //stop audio packets
        service.getRtpManager().stopUDPKeepAlive(this.getServerAudioRtpPort());

        
        // stop keep-alive for ongoing sessions
		if (PocService.isNeededKeepAliveRTPPorts) {
			stopOngoingSessionRTPandRTCPKeepAlives();
		}
		// Stop options if needed
		if (PocService.sendOptionsForTCPConnections) {
			stopNATRefreshByOptions();
		}
        
    }
    
	@Override
	public void reject(int statusCode) {

	}

	@Override
	public void initiate() throws PocSessionException, NetworkOmaSdkException {

	}

	@Override
	public void stopTalkburst() {

	}

	@Override
	public int getPocSessionType() {
	
		return 16;
	}
	
	@Override
	public void processRtpPacket(RtpPacket rtpPacket) {

	}

	@Override
	public void processVideoRtpPacket(RtpPacket rtpPacket) {
		// After leave, packets are dropped without refreshing the timestamp or the counter, and
		// without being relayed.
		if (mLeaving)
			return;
		if (rtpPacket.hasExtension())
		{
			byte[] payload = rtpPacket.getExtension();
			// one-byte RTP header extension (0xBEDE) carrying the orientation
			if ( 6 <= payload.length && payload[0] == (byte)0xBE && payload[1] == (byte)0xDE)
			{
				// Big-endian 16-bit length, for example 0x00,0x01 gives 1; a zero length skips the
				// notification.
				int length = ((0x000000FF & (int)payload[2]) << 8) |  (0x000000FF & (int)payload[3]);
				// The orientation is sent as payload[5], a signed byte, so any value above 127
				// arrives as a negative Integer.
				if (0 < length && payload[4] == (byte)0x10)
				{

					long ssrc = rtpPacket.getSsrc();

					if (SipManager.allowVideoEncryption()) {
						if (mCryptoKey == null
								&& getServerCryptoAttribute() != null) {
							// Strips the "inline:" prefix, Base64-decodes the rest and hex-encodes
							// each byte in two lowercase digits; for example, bytes 0x0A,0xFF
							// become "0aff".
							String keyBase64 = getServerCryptoAttribute()
									.getKeyParamsString().replace("inline:", "");
							byte[] keyBytes = Base64.decodeBase64(keyBase64);
							StringBuffer keyStringBuffer = new StringBuffer();
							byte[] bytes = keyBytes;
							int count = bytes.length;

							for (int i = 0; i < count; ++i) {
								byte b = bytes[i];
								keyStringBuffer.append(String.format("%02x", new Object[] { Byte.valueOf(b) }));
							}

							mCryptoKey = keyStringBuffer.toString();
						}
					}

					Enumeration<IPocSessionListener> enume = listeners.elements();
					while(enume.hasMoreElements()) {
						notifierManager.notify(new Notification(enume.nextElement(), "videoOrientationReceived", new Class[]{PocSession.class, Integer.class, Long.class, String.class},
								new Object[]{this, new Integer(payload[5]), new Long(ssrc), mCryptoKey}));
					}

				}
			}
		}
		// Refreshed for every packet that is not dropped, with or without an extension, which
		// keeps the inactivity timer from firing.
		mTimestampLastReceivedPacket = System.currentTimeMillis();
		mNbPacketReceived++;
		// Only the 20th packet triggers this notification. It carries the fixed value 0x69 instead
		// of a value from the extension, with the same lazy key derivation as above.
		if (mNbPacketReceived == 20)
		{
			long ssrc = rtpPacket.getSsrc();

			if (SipManager.allowVideoEncryption()) {
				if (mCryptoKey == null
						&& getServerCryptoAttribute() != null) {
					String keyBase64 = getServerCryptoAttribute()
							.getKeyParamsString().replace("inline:", "");
					byte[] keyBytes = Base64.decodeBase64(keyBase64);
					StringBuffer keyStringBuffer = new StringBuffer();
					byte[] bytes = keyBytes;
					int count = bytes.length;

					for (int i = 0; i < count; ++i) {
						byte b = bytes[i];
						keyStringBuffer.append(String.format("%02x", new Object[] { Byte.valueOf(b) }));
					}

					mCryptoKey = keyStringBuffer.toString();
				}
			}

			Enumeration<IPocSessionListener> enume = listeners.elements();
			while(enume.hasMoreElements()) {
				notifierManager.notify(new Notification(enume.nextElement(), "videoOrientationReceived", new Class[]{PocSession.class, Integer.class, Long.class, String.class},
						new Object[]{this, new Integer(0x69), new Long(ssrc), mCryptoKey}));
			}

		}
		try
		{
			// Every accepted packet is relayed to port 5410 on the local host; send errors are
			// printed and do not stop processing.
			DatagramPacket packet = new DatagramPacket(rtpPacket.getBytes(), rtpPacket.getLength());
			packet.setAddress(InetAddress.getLocalHost());
			packet.setPort(5410);
			datagramSocket.send(packet);
		} catch (UnknownHostException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	
}
