/*
 * Runs the signalling and media-security side of one PoC session. Incoming calls enter through
 * processInvite, which picks a codec and SRTP key from the SDP and then, depending on Answer-Mode
 * and settings, accepts, rings with a 408 timeout, or rejects. Outgoing calls finish in
 * processInviteOk, which moves the state machine, records server ports, may request a talk burst,
 * sends the ACK, starts keepalives and schedules session refresh. Received packets are deciphered
 * through per-SSRC SRTP/SRTCP managers cached in four maps, but only once a crypto attribute has
 * set srtpEnabled. The cancelling flag links cancel() to the later 200 OK, and
 * leave/leaveWithoutSendBye undo what processInviteOk set up.
 */
package net.ralmevan.omasdk.omapoc;

import ch.imvs.sdes4j.srtp.SrtpCryptoAttribute;

import gov.nist.javax.sip.header.extensions.ReferredByHeader;
import gov.nist.javax.sip.header.extensions.SessionExpires;
import gov.nist.javax.sip.message.Content;
import gov.nist.javax.sip.message.MultipartMimeContent;
import gov.nist.javax.sip.message.SIPRequest;
import gov.nist.javax.sip.message.SIPResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TimerTask;
import java.util.Vector;

import javax.sdp.Attribute;
import javax.sdp.MediaDescription;
import javax.sdp.SdpFactory;
import javax.sdp.SessionDescription;
import javax.sip.ClientTransaction;
import javax.sip.InvalidArgumentException;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.SipException;
import javax.sip.TransactionAlreadyExistsException;
import javax.sip.TransactionDoesNotExistException;
import javax.sip.TransactionUnavailableException;
import javax.sip.address.SipURI;
import javax.sip.header.ContactHeader;
import javax.sip.header.FromHeader;
import javax.sip.message.Request;

import net.ralmevan.omasdk.IService;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpManager;
import net.ralmevan.omasdk.omapoc.connector.rtp.RtpPacket;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.SRTCPManager;
import net.ralmevan.omasdk.omapoc.connector.rtp.srtp.SRTPManager;
import net.ralmevan.omasdk.omapoc.connector.sip.SipMessageFactory;
import net.ralmevan.omasdk.omapoc.media.AmrTranscoder;
import net.ralmevan.omasdk.omapoc.media.MediaException;
import net.ralmevan.pocclientoma.pocmanager.PocManager;

public abstract class PocSessionOD extends PocSession
{
  /**
   * One SRTPManager per SSRC, created on demand by getOutgoingSrtpManager from
   * clientCryptoAttribute. Nothing in this class removes entries, so the first manager made for an
   * SSRC is returned on every later lookup.
   */
  private final Hashtable<Long, SRTPManager> oSrtpMngrs = new Hashtable<Long, SRTPManager>();
  /**
   * One SRTCPManager per SSRC, created on demand by getOutgoingSrtcpManager from
   * clientCryptoAttribute and kept for later lookups.
   */
  private final Hashtable<Long, SRTCPManager> oSrtcpMngrs = new Hashtable<Long, SRTCPManager>();
  /**
   * One SRTPManager per remote SSRC, created by getIncomingSrtpManager from serverCryptoAttribute
   * as it stands at the first packet of that SSRC.
   */
  private final Hashtable<Long, SRTPManager> mSrtpMngrs = new Hashtable<Long, SRTPManager>();
  /**
   * One SRTCPManager per remote SSRC, created by getIncomingSrtcpManager from
   * serverCryptoAttribute.
   */
  private final Hashtable<Long, SRTCPManager> mSrtcpMngrs = new Hashtable<Long, SRTCPManager>();
  /**
   * False until a crypto attribute from the remote SDP parses successfully in processInvite or
   * processInviteOk; both decipher methods pass packets through unchanged while it is false.
   */
  private boolean srtpEnabled;

  /**
   * Parsed from the a=crypto value of the remote SDP; when several crypto lines are present, the
   * last one read wins.
   */
  protected SrtpCryptoAttribute serverCryptoAttribute;

  /**
   * Key material for outgoing packets. It must be set before the first outgoing manager is built
   * for an SSRC, because cached managers keep the attribute they were built with.
   */
  private SrtpCryptoAttribute clientCryptoAttribute;

  @Override
  public void setClientCryptoAttribute(SrtpCryptoAttribute cryptoAttribute)
  {
    clientCryptoAttribute = cryptoAttribute;
  }

  @Override
  public SrtpCryptoAttribute getClientCryptoAttribute()
  {
    return clientCryptoAttribute;
  }

  @Override
  public SrtpCryptoAttribute getServerCryptoAttribute()
  {
    return serverCryptoAttribute;
  }

  @Override
  public SRTPManager getOutgoingSrtpManager(long ssrc, int sn)
  {
    SRTPManager ortpMngr = null;
    logger.info("SRTPManager:getOutgoingSrtpManager [" + clientCryptoAttribute + "]");
    // Hashtable locks each call on its own, so the lock around get-then-put keeps two threads from
    // building two managers for one SSRC.
    synchronized(oSrtpMngrs)
    {
      ortpMngr = oSrtpMngrs.get(ssrc);
      if(ortpMngr == null)
      {
        ortpMngr = new SRTPManager(clientCryptoAttribute, ssrc, sn);
        if(ortpMngr != null)
        {
          logger.debug("SRTPManager.getOutgoingSrtpManager: new instance: SSRC [" + ssrc + "] ClientCryptoAttribute [" + clientCryptoAttribute + "]");
        }
        oSrtpMngrs.put(ssrc, ortpMngr);
      }
    }
    return ortpMngr;
  }

  @Override
  public SRTCPManager getOutgoingSrtcpManager(long ssrc)
  {
    SRTCPManager ortcpMngr = null;
    synchronized(oSrtcpMngrs)
    {
      ortcpMngr = oSrtcpMngrs.get(ssrc);
      if(ortcpMngr == null)
      {
        ortcpMngr = new SRTCPManager(clientCryptoAttribute,ssrc);
        if(ortcpMngr != null)
        {
          logger.debug("SRTPManager.getOutgoingSrtpManager: new instance: SSRC [" + ssrc + "] ClientCryptoAttribute [" + clientCryptoAttribute + "]");
          oSrtcpMngrs.put(ssrc, ortcpMngr);
        }
      }
    }
    return ortcpMngr;
  }

  public PocSessionOD(PocService service) throws OmaPocSdkException
  {
    super(service);
  }

  /**
   * Subclasses define how an incoming session is answered; processInvite calls this in its
   * auto-answer branches before notifying listeners.
   */
  @Override
  public abstract void accept();

  /**
   * The poc client wants to put media off hold.
   * 
   * @throws NetworkOmaSdkException
   * @throws PocSessionException
   */
  @Override
	public void placeMediaOffHold() throws PocSessionException, NetworkOmaSdkException {
		// The INVITE is built inside the existing dialog and sent on a fresh client transaction.
		// Building failures become PocSessionException, while a failure to send becomes
		// NetworkOmaSdkException.
		try {
			// The literal arguments are passed through as they stand. Priority is sent as primary
			// only when pocSessPriority is PRIORITY_PRIMARY.
			Request req = service.getSipMessageFactory().createPlaceMediaOffHoldOD(this, getPocSessionId(), sipDialog,
					service.getConfigurationProfile().getPoc().getQueuingSupport(),
					1, false, false, this.pocSessPriority == PRIORITY_PRIMARY, false, this.mediaManager);
			// When the 200 OK to this in-dialog INVITE reaches processInviteOk on an initiated
			// session, the a=sendrecv in its SDP clears mediaOnHold and raises mediaOffHold.
			javax.sip.ClientTransaction clientTransaction = sipProvider.getNewClientTransaction(req);
			sipDialog.sendRequest(clientTransaction);
		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP INVITE to place media off hold!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP INVITE to place media off hold!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP INVITE to place media off hold!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (TransactionDoesNotExistException e) {
			String errorMessage = "An error occured while creating a SIP INVITE to place media off hold!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP INVITE to place media off hold!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}
  
  /**
   * The poc client wants to place media on hold.
   * 
   * @throws NetworkOmaSdkException
   * @throws PocSessionException
   */
  @Override
	public void placeMediaOnHold() throws PocSessionException, NetworkOmaSdkException {
		// Mirrors placeMediaOffHold, with only the factory method changed. The resulting 200 OK is
		// read by processInviteOk, where a=sendonly or a=recvonly sets mediaOnHold.
		try {
			Request req = service.getSipMessageFactory().createPlaceMediaOnHoldOD(this, getPocSessionId(), sipDialog,
					service.getConfigurationProfile().getPoc().getQueuingSupport(),
					1, false, false, this.pocSessPriority == PRIORITY_PRIMARY, false, this.mediaManager);
			javax.sip.ClientTransaction clientTransaction = sipProvider.getNewClientTransaction(req);
			sipDialog.sendRequest(clientTransaction);
		} catch (InvalidArgumentException e) {
			String errorMessage = "An error occured while creating a SIP INVITE to place media on hold!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (ParseException e) {
			String errorMessage = "An error occured while creating a SIP INVITE to place media on hold!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (TransactionUnavailableException e) {
			String errorMessage = "An error occured while creating a SIP INVITE to place media on hold!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (TransactionDoesNotExistException e) {
			String errorMessage = "An error occured while creating a SIP INVITE to place media on hold!";
			logger.error(errorMessage);
			throw new PocSessionException(errorMessage, e);
		} catch (SipException e) {
			String errorMessage = "An error occured while sending a SIP INVITE to place media on hold!";
			logger.error(errorMessage);
			throw new NetworkOmaSdkException(errorMessage, e);
		}
	}
	
  /**
   * A SIP CANCEL request has been received before having processed the initial
   * SIP INVITE for this PoC session. Clean up the corresponding timers, send a
   * 200 OK response to the CANCEL request, send a 487 response to the initial
   * INVITE request.
   * 
   * @param requestEvent
   */
	@Override
	public void processCancel(RequestEvent requestEvent)
	{
		// The 408 timer from processInvite is cancelled first so that the caller does not receive
		// a 408 after the 487 below.
		if (this.requestTimeoutTimerTask != null)
		{
			// Cancel the timeout timer
			// The incoming call has been cancelled. Send an appropriate SIP
			// response
			logger.debug("Cancelling timer for sending 408 SIP Response as the incoming PoC Session has been cancelled by the PoC server.");
			this.requestTimeoutTimerTask.cancel();
			this.requestTimeoutTimerTask = null;
		}

		// No local user answer is expected any more for this session.
		this.answerRequired = false;

		// Respond to the CANCEL request by an OK response
		javax.sip.message.Request req = requestEvent.getRequest();
		try
		{
			// Sending a 200 OK response
			javax.sip.message.Response resp = messageFactory.createResponse(javax.sip.message.Response.OK, req);
			// The 200 OK goes on the CANCEL's own server transaction; the 487 below goes on the
			// INVITE transaction stored by processInvite. Each send has its own try so that a
			// failure on one still lets the other be sent.
			requestEvent.getServerTransaction().sendResponse(resp);
		} catch (Exception e)
		{
			e.printStackTrace();
			logger.warn("An error occured when responding to an incoming CANCEL request!");
		}

		// Respond to the associated INVITE request by a 487 error response
		try
		{
			// send a 487 response
			javax.sip.message.Response resp = service.getSipMessageFactory().create487(req);
			serverTransaction.sendResponse(resp);
		} catch (Exception e)
		{
			e.printStackTrace();
			logger.warn("An error occured when sending 487 response to cancelled invite request!");
		}

		// The teardown steps match those in cancel() and in the 408 timer task: UDP keepalive,
		// then RTP/RTCP keepalives and OPTIONS refresh, each only when its service flag is on.
		this.initiating = false;
		// Stop NAT refresh keepalives
		this.service.getRtpManager().stopUDPKeepAlive(getServerAudioRtpPort());
		if (PocService.isNeededKeepAliveRTPPorts)
		{
			this.stopOngoingSessionRTPandRTCPKeepAlives();
		}
		if (PocService.sendOptionsForTCPConnections)
		{
			this.stopNATRefreshByOptions();
		}

		// Notify the listeners
		FromHeader fromHdr = (FromHeader) req.getHeader(FromHeader.NAME);
		UserUri userUri = null;
		try
		{
			userUri = UserUri.parseUri(fromHdr.getAddress().getURI().toString());
		} catch (ParseException e)
		{
			logger.error("An error occured when parsing an incoming FromHeader!");
		}
		String displayName = fromHdr.getAddress().getDisplayName();
		User caller = new User(userUri, displayName);

		// Each session listener gets its own cancelledByRemoteUser notification through
		// notifierManager.
		Enumeration<IPocSessionListener> enume = this.listeners.elements();
		while (enume.hasMoreElements())
		{
			this.notifierManager.notify(new Notification(enume.nextElement(), "cancelledByRemoteUser", new Class[]
				{ PocSession.class, User.class },
					new Object[]
					{ this, caller }));
		}

	}

	
	
	/**
	 * Processes an incoming INVITE request
	 * 
	 * @param requestEvent
	 */
	@Override
	public void processInvite(RequestEvent requestEvent)
	{
		logger.debug("Incoming SIP INVITE request:\n" + requestEvent.getRequest().toString());

		perfLogger.trace("incoming_call====");
		// Set here and cleared on every branch that ends the attempt: 480 reject, timeout, CANCEL.
		this.initiating = true;

		SIPRequest req = (SIPRequest) requestEvent.getRequest();

		try
		{
			// The provider-supplied transaction is reused when present, and a new one is created
			// otherwise; the dialog is then built on it. A SipException here aborts with no
			// response sent.
			this.serverTransaction = requestEvent.getServerTransaction();
			if (this.serverTransaction == null)
			{
				this.serverTransaction = sipProvider.getNewServerTransaction(req);
			}
			this.sipDialog = sipProvider.getNewDialog(this.serverTransaction);
		} catch (SipException e)
		{
			logger.error("An unexpected error occured when processing an incoming SIP INVITE!", e);
			return;
		}

		super.getServerAudioRtpPort();
		
		
		if (this.serverTransaction == null)
		{
			// Create a SIP transaction if none exists
				try
				{
					// Linking the transaction to the request lets later responses be matched to
					// this INVITE.
					this.serverTransaction = sipProvider.getNewServerTransaction(req);
					// So that it can be associated with the incoming INVITE
					req.setTransaction(serverTransaction);
				} catch (TransactionAlreadyExistsException e)
				{
					logger.error("Not able to create a SIP server transaction for an incoming SIP INVITE request!");
					return;
				} catch (TransactionUnavailableException e)
				{
					e.printStackTrace();
				}
			}
			
	// The methods the caller allows are kept for later requests; without an Allow header the
	// previous value stays.
	javax.sip.header.AllowHeader allowHdr = (javax.sip.header.AllowHeader) req
					.getHeader(javax.sip.header.AllowHeader.NAME);
	if (allowHdr!= null)
	{
		this.supportedSipMethods = allowHdr.getMethod();
	}

	logger.debug("old pocSessionId="+getPocSessionId());
	// The session id comes from the Contact address, so the INVITE must carry a Contact header.
	setPocSessionId(((ContactHeader) req.getHeader(javax.sip.header.ContactHeader.NAME)).getAddress());
		logger.debug("new pocSessionId="+getPocSessionId());
		// get session parameter
		String param = (((ContactHeader) req.getHeader(javax.sip.header.ContactHeader.NAME)).getParameter("session"));
		if (param!=null)
		{
			this.sessionParameter = param;
		}

		// Parsing Answer-Mode and Priv-Answer-Mode
		String answerMode = "";
		String privAnswerMode = "";
		if (req.getHeader("Answer-Mode") != null)
		{
			String hdr = req.getHeader("Answer-Mode").toString().toLowerCase();
			// The header's toString has the form "Answer-Mode: Auto;require" plus line end.
			// Skipping two characters past the colon drops ": ", and trim removes the line end,
			// which leaves "auto;require" after lower-casing.
			answerMode = hdr.substring(hdr.indexOf(':') + 2).trim().toLowerCase();
		}
		if (req.getHeader("Priv-Answer-Mode") != null)
		{
			String hdr = req.getHeader("Priv-Answer-Mode").toString().toLowerCase();
			// Lower-cased already by the line above, so later comparisons with equalsIgnoreCase
			// see the same text.
			privAnswerMode = hdr.substring(hdr.indexOf(':') + 2).trim();
		}

		// The dialog is re-read from the server transaction so that both fields refer to the same
		// dialog.
		this.sipDialog = serverTransaction.getDialog();

		// Get the SDP part and MCPTT user info
		String sdp = null;
		String contentType = req.getContentTypeHeader().getContentType();
		if (contentType.equalsIgnoreCase("multipart"))
		{
			try
			{
				MultipartMimeContent multipartMimeContent = req.getMultipartMimeContent();
				Iterator<Content> contents = multipartMimeContent.getContents();
				while (contents.hasNext())
				{
					Content content = contents.next();
					if (content.getContentTypeHeader().getContentSubType().equalsIgnoreCase("sdp"))
					{
						sdp = content.toString();
					} else if (content.getContentTypeHeader().getContentSubType()
							.equalsIgnoreCase("vnd.3gpp.mcptt-info+xml"))
					{
						String xml = content.toString();
						// Locate the calling-user element, then the first <mcpttURI> after it and
						// its closing tag. The URI text is what lies between the end of the
						// opening tag and the closing tag.
						int beginIndex = xml.indexOf("<mcptt-calling-user-id");
						if (beginIndex != -1)
						{
							beginIndex = xml.indexOf("<mcpttURI>", beginIndex);
							int endIndex = xml.indexOf("</mcpttURI>", beginIndex);
							// When the inner search fails, beginIndex is -1; this check stops
							// substring from running on bad indexes.
							if ((beginIndex != -1) && (endIndex != -1))
							{
								beginIndex = beginIndex + "<mcpttURI>".length();
								UserUri pocUserUri = UserUri.parseUri(xml.substring(beginIndex, endIndex));
								this.originator = new User(pocUserUri, null);
								// This default applies only in the multipart path, when the
								// originator was found and Contact carried no session parameter.
								if(sessionParameter==null)
								{
									// No session parameter in Contact: We make an assumption regarding
									// the PoC session type
									sessionParameter = "1-1";
								}
							}
						}
					}
				}
			} catch (ParseException e)
			{
				e.printStackTrace();
				logger.error("An error occured when parsing MCPTT XML content!");
			}
		} else
		{
			// A non-multipart INVITE takes its originator from Referred-By, so that header must be
			// present; the whole body is treated as SDP.
			ReferredByHeader referredByHdr = (ReferredByHeader) req.getHeader(ReferredByHeader.NAME);
			UserUri pocUserUri = null;
			try
			{
				pocUserUri = UserUri.parseUri(referredByHdr.getAddress().getURI().toString());
			} catch (ParseException e)
			{
				logger.error("An error occured when parsing an incoming FromHeader!");
			}
			String displayName = referredByHdr.getAddress().getDisplayName();
			this.originator = new User(pocUserUri, displayName);

			// The raw bytes are decoded with the platform default charset.
			sdp = new String(req.getRawContent());
		}

		// Only audio media descriptions are read here. The first rtpmap whose codec has a
		// transcoder becomes current, and the last crypto line is kept for SRTP.
		String cryptoAttributeAsString = null;
		try
		{
			SessionDescription sd = SdpFactory.getInstance().createSessionDescription(sdp);
			Vector mediaDescriptions = sd.getMediaDescriptions(true);
			boolean codecFound = false;
			Enumeration mediaDescriptionsEnume = mediaDescriptions.elements();
			while (mediaDescriptionsEnume.hasMoreElements())
			{
				MediaDescription desc = (MediaDescription) mediaDescriptionsEnume.nextElement();
				if (desc.getMedia().getMediaType().equalsIgnoreCase("audio"))
				{
					Enumeration<Attribute> attrEnume = desc.getAttributes(true).elements();
					while (attrEnume.hasMoreElements())
					{
						Attribute attr = attrEnume.nextElement();
						String attrName = attr.getName();
						String attrValue = attr.getValue();
						if (attrName != null)
						{
							if (attrName.equalsIgnoreCase("rtpmap"))
							{
								// Example: the value "97 AMR/8000" has its space at index 2, so
								// the codec name runs from index 3 up to the slash and gives
								// "AMR". A value without a slash throws, which lands in the catch
								// below and the AMR fallback.
								int index = attrValue.indexOf(" ");
								if (index != -1)
								{
									String codecName = attrValue.substring(index + 1, attrValue.indexOf("/", index));
									if ((codecName != null) && (mediaManager.getMediaTranscoder(codecName) != null))
									{
										// codecFound keeps the first supported codec in SDP order;
										// later supported codecs are skipped.
										if (!codecFound)
										{
											mediaManager.setCurrentMediaTranscoder(mediaManager.getMediaTranscoder(
													codecName));
											codecFound = true;
										}
									}
								}
							}
						}
						if (attr.getName().equalsIgnoreCase("crypto"))
						{
							logger.info("PocSessionOD:ProcessInvite-> Crypto attribute found");
							// Each later crypto line overwrites this value.
							cryptoAttributeAsString = attr.getValue();
						}
					}
				}
			}

			if (cryptoAttributeAsString != null)
			{
				try
				{
					logger.debug("PocSessionOD: creating server crypto attribute");
					// On success SRTP is turned on for this session. On failure the error is only
					// logged and srtpEnabled keeps its previous value.
					serverCryptoAttribute = SrtpCryptoAttribute.create(cryptoAttributeAsString);

					logger.info("ServerCryptoAttribute is of type : " + serverCryptoAttribute.getClass().getName()
							+ "key length:" + serverCryptoAttribute.getCryptoSuite().getEncKeyLength());

					setSrtpEnabled(true);
				} catch (Exception e)
				{
					logger.error("PocSessionOD: Can't create crypto attribute " + e + e.getMessage());
				}
			} else
			{
				logger.debug("PocSessionOD: not using SRTP");
			}

			// When no rtpmap matched a transcoder, AMR is preferred and AMR-WB is tried next; if
			// neither exists, the current transcoder is set to whatever
			// getMediaTranscoder("AMR-WB") returns.
			if (this.mediaManager.getMediaTranscoder() == null)
			{
				// try AMR and AMR-WB
				if (this.mediaManager.getMediaTranscoder("AMR") != null)
				{
					this.mediaManager.setCurrentMediaTranscoder(this.mediaManager.getMediaTranscoder("AMR"));
				}
				else
				{
					this.mediaManager.setCurrentMediaTranscoder(this.mediaManager.getMediaTranscoder("AMR-WB"));
				}
				
			}
			
			if (this.mediaManager.getMediaTranscoder()!= null)
			{
				// Get the payload type 
				int payloadType = SipMessageFactory.getPayloadType(req, this.mediaManager.getMediaTranscoder().getCodecName());
				setPayloadType(payloadType);
				logger.debug("Payload type of PoC session set to "+payloadType);
			}

			logger.info("Media transcoder set for the PoC session: "
					+ this.mediaManager.getMediaTranscoder().getCodecName() + "("
					+ this.mediaManager.getMediaTranscoder().getPayloadType() + ")");
		} catch (Exception e)
		{
			logger.error("An error occured while parsing the media description. Selecting default codec as \"AMR\".");
			e.printStackTrace();
			// fall back to AMR, then AMR-WB
			if (this.mediaManager.getMediaTranscoder("AMR") != null)
			{
				this.mediaManager.setCurrentMediaTranscoder(this.mediaManager.getMediaTranscoder("AMR"));
			}
			else
			{
				this.mediaManager.setCurrentMediaTranscoder(this.mediaManager.getMediaTranscoder("AMR-WB"));
			}
		}

		// Case of Codec "audio/AMR"
		if (this.getMediaManager().getMediaTranscoder() instanceof AmrTranscoder)
		{
			// The operation mode is read from the INVITE. parse returns null for values it does
			// not map, and the transcoder keeps its current mode in that case.
			int value = SipMessageFactory.getAmrOperationMode(req);
			AmrTranscoder.OperationMode opMode = AmrTranscoder.OperationMode.parse(value);
			if (opMode != null)
			{
				((AmrTranscoder) this.getMediaManager().getMediaTranscoder()).setOperationMode(opMode);
				logger.info("AMR Transcoder adapted to operation mode \"" + opMode.toString() + "\"");
			}
		}

		// Checks whether the incoming PoC session type is supported or not
		if (((this.getPocSessionType() == 8)
				|| (this.getPocSessionType() == 4))
				&& (!PocManager.getInstance().isPrivateCallAllowed()))
		{
			this.initiating = false;
			// Private calls are not currently allowed: send back a 480
			// response
			javax.sip.message.Response resp;
			try
			{
				resp = service.getSipMessageFactory().createInviteRejected(service.getSipService().getLocalUser(),
						this.serverTransaction, 480);
				this.serverTransaction.sendResponse(resp);
			} catch (ParseException e)
			{
				e.printStackTrace();
			} catch (SipException e)
			{
				e.printStackTrace();
			} catch (InvalidArgumentException e)
			{
				e.printStackTrace();
			}
		} else
		{
			// For type 8, an existing type-16 session with the same originator URI string causes
			// an immediate accept. Listeners get incomingCall, and the method returns before any
			// Answer-Mode handling.
			if (getPocSessionType() == 8)
			{
				// Accept at once if there is already a video PoC session with the
				// same originator
				Enumeration<PocSession> sessions = this.service.getPocSessions();
				while (sessions.hasMoreElements())
				{
					PocSession session = sessions.nextElement();
					System.err.println(session.getOriginator().getUri().getUri());
					if (session.getPocSessionType() == 16)
					{
						System.err.println("Video Poc Session with O2O originator: "+
								this.getOriginator().getUri().getUri());
						// Originators are compared by URI string, not by User identity.
						if (session.getOriginator().getUri().getUri().equals(this.getOriginator()
								.getUri().getUri()))
						{
							this.answerRequired = false;
							accept();
							perfLogger.trace("call_notify======");
							// Notify listeners of the service
							Enumeration<IPocServiceListener> enume = this.service.getListeners();
							while (enume.hasMoreElements())
							{
								this.notifierManager.notify(new Notification(enume.nextElement(),
										"incomingCall", new Class[]
												{ PocService.class, PocSession.class,
														User.class },
										new Object[]
												{ this.service, this, this.originator }));
							}
							return;
						}
					}
				}
			}
			
			// All is ok: we allow the PoC session to be initiated
			if (answerMode.equalsIgnoreCase("Auto")
					&& (service.getSettings().getAnswerMode().equals(
							net.ralmevan.omasdk.omapoc.AnswerMode.AUTOMATIC)))
			{
				this.answerRequired = false;
				accept();
				  
			    perfLogger.trace("call_notify======");
			    
				// Notify listeners of the service
				Enumeration<IPocServiceListener> enume = this.service.getListeners();
				while (enume.hasMoreElements())
				{
					this.notifierManager.notify(new Notification(enume.nextElement(), "incomingCall", new Class[]
						{ PocService.class, PocSession.class, User.class },
							new Object[]
						{ this.service, this, this.originator }));
				}
			} else if ((answerMode.indexOf("manual;require") != -1) || (answerMode.indexOf("manual") != -1)
					|| (answerMode.length() == 0) || answerMode.equalsIgnoreCase("Auto"))
			{
				this.answerRequired = true;
				try
				{
					// send a "180 Ringing" response
					javax.sip.message.Response resp = service.getSipMessageFactory().createInviteRinging(req, service.getSipService().getLocalUser());
					this.serverTransaction.sendResponse(resp);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			    perfLogger.trace("call_notify======");
				// Notify listeners of the service
				Enumeration<IPocServiceListener> enume = this.service.getListeners();
				while (enume.hasMoreElements())
				{
					this.notifierManager.notify(new Notification(enume.nextElement(), "calling", new Class[]
						{ PocService.class, PocSession.class, User.class },
							new Object[]
						{ this.service, this, this.originator }));
				}
				// Create a timer task that will answer "408 Request Timeout" if the user does not answer in time
				this.requestTimeoutTimerTask = new TimerTask()
				{
					@Override
					public void run()
					{
						initiating = false;
						try
						{
							// Send a 408 SIP response to notify the originator
							javax.sip.message.Response resp = service.getSipMessageFactory().createInviteRequestTimeout(req, service.getSipService().getLocalUser());
							serverTransaction.sendResponse(resp);
						} catch (ParseException e)
						{
							e.printStackTrace();
						} catch (SipException e)
						{
							e.printStackTrace();
						} catch (InvalidArgumentException e)
						{
							e.printStackTrace();
						}

						// Stop NAT refresh keepalives
						service.getRtpManager().stopUDPKeepAlive(getServerAudioRtpPort());
						if (PocService.isNeededKeepAliveRTPPorts)
						{
							stopOngoingSessionRTPandRTCPKeepAlives();
						}
						if (PocService.sendOptionsForTCPConnections)
						{
							stopNATRefreshByOptions();
						}
						// Send an event to the listeners
						Enumeration<IPocSessionListener> enume = getListeners();
						while (enume.hasMoreElements())
						{
							notifierManager.notify(new Notification(enume.nextElement(), "cancelledByTimeout", new Class[]
							{ PocSession.class, User.class }, new Object[]
							{ PocSessionOD.this, PocSessionOD.this.originator }));
						}
					}
				};
				// TIMER_B is passed as the delay in milliseconds to java.util.Timer.
				timers.schedule(this.requestTimeoutTimerTask, PocService.TIMER_B);
			} else if (answerMode.equalsIgnoreCase("Auto;require") && privAnswerMode.equalsIgnoreCase("Auto;require"))
			{
				this.answerRequired = false;
				accept();

			    perfLogger.trace("call_notify======");
			    
				// Notify listeners of the service of an incoming emergency call
				Enumeration<IPocServiceListener> enume = service.getListeners();
				while (enume.hasMoreElements())
				{
					this.notifierManager.notify(new Notification(enume.nextElement(), "incomingEmergencyCall", new Class[]
						{ PocService.class, PocSession.class, User.class },
							new Object[]
						{ this.service, this, this.originator }));
				}
			}
		}

	}
	
	/**
	 * Processes the SIP INVITE OK events
	 * 
	 * @param responseEvent
	 */
	@Override
	protected void processInviteOk(ResponseEvent responseEvent)
	{
		SIPResponse resp = (SIPResponse) responseEvent.getResponse();

		// Get the session type contained in the response
		ContactHeader contactHdr = (ContactHeader) resp.getHeader(ContactHeader.NAME);
		// The local INVITE timer is stopped before any parsing so that it cannot expire while this
		// response is handled.
		stopInviteLocalTimer();
		// The session type is looked up in order: the URI parameter "session", the Contact header
		// parameter "session", then the URI parameter "sessiontype". The URI is cast to SipURI
		// without a check.
		String sessionType = null;
		if (contactHdr != null)
		{
			sessionType = ((SipURI)contactHdr.getAddress().getURI()).getParameter("session");
			if(sessionType==null)
			{
				sessionType = ((ContactHeader) contactHdr).getParameter("session");
			}
			if (sessionType==null)
			{
				sessionType = ((SipURI) contactHdr.getAddress().getURI()).getParameter("sessiontype");
			}
		}
		// If the session type hasn't been found in the Contact header, look for it in the content
		if (sessionType == null)
		{
			try
			{
				// The body is matched in lower case. If both tags are present, "prearranged" wins
				// because it is checked last.
				String content = (resp.getMessageContent()).toLowerCase();
				if (content.contains("<session-type>chat</session-type>"))
					sessionType = "chat";
				if (content.contains("<session-type>prearranged</session-type>"))
					sessionType = "prearranged";
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}

		
		// Not yet initiated means this is the OK to the initial INVITE; otherwise it answers a
		// re-INVITE such as hold, refresh or rejoin.
		if (!isInitiated())
		{	
			// Set the PoC session state to "initiated originating PoC User" or "initiated chat"
			if ((contactHdr != null)  && 
					sessionType!=null && sessionType.equals("chat"))
			{
				try
				{
					this.pocSessionState.chatPocSessionInitiated();
					this.initiating = false;
				} catch (StateMachineException e1)
				{
					e1.printStackTrace();
					return;
				}
			} else
			{
				try
				{
					this.pocSessionState.pocSessionInitiatedOriginatingPocUser();
					this.initiating = false;
				} catch (StateMachineException e1)
				{
					logger.error("State machine in incorrect state [" + this.pocSessionState.toString() + "] to process"
							+ " incoming PoC Session Initiated Originating PoC User.");
					e1.printStackTrace();
					return;
				}
			}

			// Update the current PoC session
			boolean primary = "1".equals(SipMessageFactory.getTbcpParameter(resp, "poc_sess_priority"));
			// Parsing Allow Header
			javax.sip.header.AllowHeader allowHdr = (javax.sip.header.AllowHeader) resp
							.getHeader(javax.sip.header.AllowHeader.NAME);
			if (allowHdr!= null)
			{
				this.supportedSipMethods = allowHdr.getMethod();
			}
			logger.debug("old pocSessionId="+getPocSessionId());
			// Unlike the session-type lookup above, this line needs a Contact header in the
			// response.
			setPocSessionId(((ContactHeader) resp.getHeader(javax.sip.header.ContactHeader.NAME)).getAddress());
			logger.debug("new pocSessionId="+getPocSessionId());
			// Get the media ports from the SIP response
			int audioRtpPort = SipMessageFactory.getAudioRtpPort(resp);
			setServerAudioRtpPort(audioRtpPort);
			
			// get video RTP port from SDP
			int videoRtpPort = SipMessageFactory.getVideoRtpPort(resp);
			setServerVideoRtpPort(videoRtpPort);
			
			int audioRtcpPort = SipMessageFactory.getRtcpPort(resp);
			setServerRtcpPort(audioRtcpPort);
			int audioTbcpPort = SipMessageFactory.getTbcpPort(resp);
			setServerTbcpPort (audioTbcpPort);

			// Get the address of the media server from the SIP response
			InetAddress addr = SipMessageFactory.getMediaServerAddress(resp);
			setMediaServerAddress(addr);

			String tbcpQueuing = SipMessageFactory.getTbcpParameter(resp, "queuing");
			// Queuing is only ever switched on here, never back off.
			if (tbcpQueuing != null && tbcpQueuing.equals("1"))
			{
				this.queuingSupported = true;
			}
			String cryptoAttributeAsString = null;
			try
			{
				// The same SDP walk as in processInvite, except that video descriptions are also
				// scanned for crypto. A video crypto line read after the audio one therefore
				// replaces it.
				String sdp = null;
				// Check if the OK contains a SDP Offer/Answer
				String contentType = resp.getContentTypeHeader().getContentType();
				if (contentType.equalsIgnoreCase("multipart"))
				{
					MultipartMimeContent multipartMimeContent = resp.getMultipartMimeContent();
					Iterator<Content> contents = multipartMimeContent.getContents();
					while (contents.hasNext())
					{
						Content content = contents.next();
						if (content.getContentTypeHeader().getContentSubType().equalsIgnoreCase("sdp"))
						{
							sdp = content.toString();
						}
					}
				} else
				{
					sdp = new String(resp.getRawContent());
				}
				SessionDescription sd = SdpFactory.getInstance().createSessionDescription(sdp);
				Vector mediaDescriptions = sd.getMediaDescriptions(true);
				boolean codecFound = false;
				Enumeration mediaDescriptionsEnume = mediaDescriptions.elements();
				while (mediaDescriptionsEnume.hasMoreElements())
				{
					MediaDescription desc = (MediaDescription) mediaDescriptionsEnume.nextElement();
					// Search for AUDIO media description
					if (desc.getMedia().getMediaType().equalsIgnoreCase("audio"))
					{
						Enumeration<Attribute> attrEnume = desc.getAttributes(true).elements();
						while (attrEnume.hasMoreElements())
						{
							Attribute attr = attrEnume.nextElement();
							String attrName = attr.getName();
							String attrValue = attr.getValue();
							if (attrName != null)
							{
								if (attrName.equalsIgnoreCase("rtpmap"))
								{
									int index = attrValue.indexOf(" ");
									if (index != -1)
									{
										String codecName = attrValue.substring(index + 1, attrValue.indexOf("/", index));
										if ((codecName != null)
												&& (this.mediaManager.getMediaTranscoder(codecName) != null))
										{
											if (!codecFound)
											{
												this.mediaManager.setCurrentMediaTranscoder(this.mediaManager.getMediaTranscoder(codecName));
												codecFound = true;
											}
										}
									}
								}
							}
							if (attr.getName().equalsIgnoreCase("crypto"))
							{
								logger.info("PocSessionOD:ProcessInvite-> Crypto attribute found");
								cryptoAttributeAsString = attr.getValue();
							}
						}
						
					}
					// Search for media description of Video media type
					if (desc.getMedia().getMediaType().equalsIgnoreCase("video"))
					{
						Enumeration<Attribute> attrEnume = desc.getAttributes(true).elements();
						while (attrEnume.hasMoreElements())
						{
							Attribute attr = attrEnume.nextElement();
							String attrName = attr.getName();
							String attrValue = attr.getValue();
							if (attr.getName().equalsIgnoreCase("crypto"))
							{
								logger.info("PocSessionOD:ProcessInvite-> Crypto attribute found");
								cryptoAttributeAsString = attr.getValue();
							}
						}
					}
				}
				// AMR-then-AMR-WB fallback when the response offered no supported codec.
				if (this.mediaManager.getMediaTranscoder() == null)
				{
					// try AMR and AMR-WB
					if (this.mediaManager.getMediaTranscoder("AMR") != null)
					{
						this.mediaManager.setCurrentMediaTranscoder(this.mediaManager.getMediaTranscoder("AMR"));
					}
					else
					{
						this.mediaManager.setCurrentMediaTranscoder(this.mediaManager.getMediaTranscoder("AMR-WB"));
					}
				}
				logger.info("Media transcoder set for the PoC session: "
						+ this.mediaManager.getMediaTranscoder().getCodecName());
				if (this.mediaManager.getMediaTranscoder()!= null)
				{
					// Get the payload type 
					int payloadType = SipMessageFactory.getPayloadType(resp, this.getMediaManager().getMediaTranscoder().getCodecName());
					setPayloadType(payloadType);
				}
			} catch (Exception e)
			{
				logger.error("An error occured while parsing the media description. Selecting default codec as \"AMR\".");
				e.printStackTrace();
				// fall back to AMR, then AMR-WB
				if (this.mediaManager.getMediaTranscoder("AMR")!=null)
				{
					this.mediaManager.setCurrentMediaTranscoder(this.mediaManager.getMediaTranscoder("AMR"));		
				}
				else
				{
					this.mediaManager.setCurrentMediaTranscoder(this.mediaManager.getMediaTranscoder("AMR-WB"));
				}
			}

			// Case of Codec "audio/AMR"
			if (this.getMediaManager().getMediaTranscoder() instanceof AmrTranscoder)
			{
				// The AMR operation mode is taken from the response; an unmapped value leaves the
				// mode unchanged.
				int value = SipMessageFactory.getAmrOperationMode(resp);
				AmrTranscoder.OperationMode opMode = AmrTranscoder.OperationMode.parse(value);
				if (opMode != null)
				{
					((AmrTranscoder) this.getMediaManager().getMediaTranscoder()).setOperationMode(opMode);
					logger.info("AMR Transcoder adapted to operation mode \"" + opMode.toString() + "\"");
				}
			}

			if (cryptoAttributeAsString != null)
			{
				try
				{
					logger.debug("PocSessionOD: creating server crypto attribute");
					// The server attribute is replaced by the one from this response, and SRTP is
					// turned on when it parses.
					serverCryptoAttribute = SrtpCryptoAttribute.create(cryptoAttributeAsString);

					logger.info("ServerCryptoAttribute is of type : " + serverCryptoAttribute.getClass().getName()
					 + "key length:"+serverCryptoAttribute.getCryptoSuite().getEncKeyLength());

					setSrtpEnabled(true);
				} catch (Exception e)
				{
					logger.error("PocSessionOD: Can't create crypto attribute " + e + e.getMessage());
				}
			} else
			{
				logger.debug("PocSessionOD: not using SRTP");
			}

			// Notify the listeners of the service
			this.service.notifyPocSessionEstablished(this, primary);

			// The original INVITE is taken from the client transaction to check for the X-Ambient
			// header; an INVITE with that header never triggers a talk burst request.
			Request req = responseEvent.getClientTransaction().getRequest();

			// We don't send a TB_REQUEST message if the invite request was an
			// X-Ambient invite
			if (!SipMessageFactory.hasXAmbientHeader(req))
			{
				// A talk burst is requested only when a Contact header was present and the session
				// type is known and not chat.
				if (contactHdr != null && (sessionType != null) && !sessionType.equals("chat"))
				{
					// Request Talk Burst if TB was not granted in the 200 OK
					String tbcpGranted = SipMessageFactory.getTbcpParameter(resp, "tb_granted");
					// A missing or "0" tb_granted means a request is needed. With queuing, the
					// overload taking a literal 1 and rtpTimeStamp is used; otherwise the plain
					// one is used.
					if (tbcpGranted == null || tbcpGranted.equals("0"))
					{
						if (queuingSupported)
						{
							this.tbRequest = service.getRtpManager().createTbRequestMessage(this.ssrc, 1,
									getMediaServerAddress(), getServerTbcpPort(), this.rtpTimeStamp);
						} else
						{
							this.tbRequest = service.getRtpManager().createTbRequestMessage(this.ssrc, getMediaServerAddress(), getServerTbcpPort());
						}
						// Start the T11 timer that will wait for a TB Grant/Reject Request
						// message
						this.startT11Timer((int) (service.getConfigurationProfile().getPoc().getRtp().getT11().getRetransmissions()));
						try
						{
							// The state changes before the packet is sent. The session's own
							// rtpSessionManager is used when available, and the shared RtpManager
							// otherwise. Any failure stops T11 again.
							this.pocSessionState.sendTBRequest();
							if (RtpManager.isRtpSessionManagerAvailable() && rtpSessionManager != null)
							{
								rtpSessionManager.sendRtcpPacket(this, this.tbRequest);
							} else
							{
								service.getRtpManager().sendRtcpPacket(this, this.tbRequest);
							}
						} catch (Exception e)
						{
							this.stopT11Timer();
							logger.error("Can't request Talk Burst to PoC server: " + e);
						}
					} else
					{
						// Only "1" counts as granted; other non-zero values leave the state alone.
						if (tbcpGranted != null && tbcpGranted.equals("1"))
						{
							// The TB is already granted
							try
							{
								this.pocSessionState.receiveTBGranted();
							} catch (StateMachineException e1)
							{
								e1.printStackTrace();
								return;
							}
						}
					}
				}
			}

			// Check if the media is on hold
			String respPayload = new String(resp.getRawContent());
			// This only records the initial direction; no hold event is raised for the first OK.
			if (respPayload.indexOf("a=sendonly") != -1)
			{
				this.mediaOnHold = true;
			} else
			{
				this.mediaOnHold = false;
			}

			// Send ACK
			try
			{
				// A failed ACK returns before keepalives, the "initiated" notification and port
				// registration.
				Request ack = service.getSipMessageFactory().createInviteOkAck(this.sipDialog, responseEvent);
				this.sipDialog.sendAck(ack);
			} catch (Exception e)
			{
				logger.error("PocSessionOD: Cannot send ACK because:" + e);
				e.printStackTrace();
				return;
			}

			try
			{
				// Start NAT refresh keepalives
				if (PocService.isNeededKeepAliveRTPPorts)
				{
					if(getServerAudioRtpPort()!=0)
					{
						logger.debug("PocSessionOD: startOngoingSessionRTPandRTCPKeepAlives: addr="+addr+", rtpPort="+getServerAudioRtpPort()+", rtcpPort="+getServerRtcpPort());
						this.startOngoingSessionRTPandRTCPandTBCPKeepAlives(addr, getServerAudioRtpPort(),
								getServerRtcpPort(),getServerTbcpPort());
					} else
					{
						if(getServerVideoRtpPort()!=0)
						{
							// Start NAT refresh keepalives
							logger.debug("PocSessionOD: startOngoingSessionRTPandRTCPKeepAlives: addr="+addr+", rtpPort="+getServerVideoRtpPort()+", rtcpPort="+getServerRtcpPort());
							this.startOngoingSessionRTPandRTCPandTBCPKeepAlives(addr, getServerVideoRtpPort(),
									getServerRtcpPort(),getServerTbcpPort());
						}
					}
					if(PocService.sendOptionsForTCPConnections)
					{
						// OPTIONS refresh is restarted only for TCP request URIs, and only inside
						// the keepalive flag check. Stopping first ensures just one refresh runs.
						if(((ClientTransaction)responseEvent.getClientTransaction()).getRequest().getRequestURI().toString().contains("transport=tcp"))
						{
							this.stopNATRefreshByOptions();
							this.startNATRefreshByOptions();
						}
					}
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}catch (Exception e)
			{
				e.printStackTrace();
			}
			
			// Send an event to the listeners
			Enumeration<IPocSessionListener> enume = this.listeners.elements();
			while (enume.hasMoreElements())
			{
				// Session listeners hear "initiated" only after the ACK has been sent.
				this.notifierManager.notify(new Notification(enume.nextElement(), "initiated", new Class[]
				{ PocSession.class }, new Object[]
				{ this }));
			}

			// The audio RTP, TBCP and RTCP ports are registered with the service for this session;
			// leave and leaveWithoutSendBye unregister the same three ports.
			service.registerRtpPort(getServerAudioRtpPort(), this);
			service.registerRtpPort(getServerTbcpPort(), this);
			service.registerRtpPort(getServerRtcpPort(), this);

			logger.debug("registered RTP ports: RTP="+getServerAudioRtpPort()+", RTCP="+getServerRtcpPort()+", TBCP="+getServerTbcpPort());
		} else
		{
			// Session already initiated: we only need to send an ACK
			try
			{
				// For a re-INVITE OK the ACK is sent through the provider rather than
				// dialog.sendAck. Building errors are reported to service listeners as "exception"
				// and send errors as "networkException", and each returns.
				Request req = service.getSipMessageFactory().createInviteOkAck(this.sipDialog, responseEvent);
				this.sipProvider.sendRequest(req);
			} catch (InvalidArgumentException e)
			{
				String errorMessage = "An error occured while creating a SIP ACK for initiating a PoC session!";
				logger.error(errorMessage);
				Enumeration<IPocServiceListener> enume = this.service.getListeners();
				while (enume.hasMoreElements())
				{
					this.notifierManager.notify(new Notification(enume.nextElement(), "exception", new Class[]
							{ PocService.class, OmaPocSdkException.class },
								new Object[]
							{ this.service, new OmaPocSdkException(errorMessage, e) }));
				}
				return;
			} catch (ParseException e)
			{
				String errorMessage = "An error occured while creating a SIP ACK for initiating a PoC session!";
				logger.error(errorMessage);
				Enumeration<IPocServiceListener> enume = this.service.getListeners();
				while (enume.hasMoreElements())
				{
					this.notifierManager.notify(new Notification(enume.nextElement(), "exception", new Class[]
							{ PocService.class, OmaPocSdkException.class },
								new Object[]
							{ this.service, new OmaPocSdkException(errorMessage, e) }));
				}
				return;
			} catch (SipException e)
			{
				String errorMessage = "An error occured while sending a SIP ACK for initiating a PoC session!";
				logger.error(errorMessage);
				Enumeration<IPocServiceListener> enume = this.service.getListeners();
				while (enume.hasMoreElements())
				{
					this.notifierManager.notify(new Notification(enume.nextElement(), "networkException", new Class[]
							{ PocService.class, NetworkOmaSdkException.class },
								new Object[]
							{ this.service, new NetworkOmaSdkException(errorMessage, e) }));
				}
				return;
			}
			try
			{
				// Start NAT refresh keepalives
				if (PocService.isNeededKeepAliveRTPPorts)
				{
					// Keepalives restart with the stored media server address, since no SDP is
					// parsed again on this path.
					if(getServerAudioRtpPort()!=0)
					{
						logger.debug("PocSessionOD: startOngoingSessionRTPandRTCPKeepAlives: addr="+getMediaServerAddress()+", rtpPort="+getServerAudioRtpPort()+", rtcpPort="+getServerRtcpPort());
						this.startOngoingSessionRTPandRTCPandTBCPKeepAlives(getMediaServerAddress(), getServerAudioRtpPort(),
								getServerRtcpPort(),getServerTbcpPort());
					} else
					{
						if(getServerVideoRtpPort()!=0)
						{
							// Start NAT refresh keepalives
							logger.debug("PocSessionOD: startOngoingSessionRTPandRTCPKeepAlives: addr="+getMediaServerAddress()+", rtpPort="+getServerVideoRtpPort()+", rtcpPort="+getServerRtcpPort());
							this.startOngoingSessionRTPandRTCPandTBCPKeepAlives(getMediaServerAddress(), getServerVideoRtpPort(),
									getServerRtcpPort(),getServerTbcpPort());
						}
					}
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			// Check if the media hold state has changed
			String respPayload = new String(resp.getRawContent());

			// Going on hold needs the flag to be false and either a=sendonly or a=recvonly in the
			// body. Example: the flag is false, the body has a=recvonly, so mediaOnHold is raised;
			// a later OK with a=sendrecv raises mediaOffHold. Both checks run in turn, so one body
			// holding both markers raises both events.
			if (!this.mediaOnHold && (respPayload.indexOf("a=sendonly") != -1 || respPayload.indexOf("a=recvonly") != -1))
			{
				// Media has been put on hold
				this.mediaOnHold = true;
				// Send an event to the listeners
				Enumeration<IPocSessionListener> enume = this.listeners.elements();
				while (enume.hasMoreElements())
				{
					this.notifierManager.notify(new Notification(enume.nextElement(), "mediaOnHold", new Class[]
					{ PocSession.class }, new Object[]
					{ this }));
				}
			}

			if (this.mediaOnHold && respPayload.indexOf("a=sendrecv") != -1)
			{
				// Media has been put off hold
				this.mediaOnHold = false;
				// Send an event to the listeners
				Enumeration<IPocSessionListener> enume = this.listeners.elements();
				while (enume.hasMoreElements())
				{
					this.notifierManager.notify(new Notification(enume.nextElement(),
							"mediaOffHold", new Class[]
					{ PocSession.class }, new Object[]
					{ this }));
				}
			}
			// Check if the priority of the PoC session has changed
			String poc_sess_priority = SipMessageFactory.getTbcpParameter(resp, "poc_sess_priority");
			// A missing poc_sess_priority leaves the priority unchanged. A change is reported to
			// the service first and then to session listeners.
			if (poc_sess_priority != null && this.isPrimary() != poc_sess_priority.equals("1"))
			{
				if (poc_sess_priority.equals("1"))
				{
					this.service.notifyPocSessionPriorityChanged(this, true);
					// Send an event to the listeners
					Enumeration<IPocSessionListener> enume = this.listeners.elements();
					while (enume.hasMoreElements())
					{
						this.notifierManager.notify(new Notification(enume.nextElement(), "prioritySetToPrimary", new Class[]
						{ PocSession.class }, new Object[]
						{ this }));
					}
				} else
				{
					this.service.notifyPocSessionPriorityChanged(this, false);
					// Send an event to the listeners
					Enumeration<IPocSessionListener> enume = this.listeners.elements();
					while (enume.hasMoreElements())
					{
						this.notifierManager.notify(new Notification(enume.nextElement(), "prioritySetToSecondary", new Class[]
						{ PocSession.class }, new Object[]
						{ this }));
					}
				}
			}
		}

		// Set by cancel() when the user gave up while the INVITE was pending; the 200 OK still
		// arrived and was ACKed above. The thread handling this response sleeps one second before
		// leave sends the BYE, and the method returns before session refresh is scheduled.
		if (cancelling)
		{
			// The user cancelled the PoC session while it was being initiated:
			// leave it now
			cancelling = false;

			// Wait a bit before sending BYE
			try
			{
				Thread.sleep(1000);
				leave();
			} catch (PocSessionException e)
			{
				e.printStackTrace();
			} catch (NetworkOmaSdkException e)
			{
				e.printStackTrace();
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			return;
		}	
		
	// A null session type is not "chat", so it still gets a refresh.
	SessionExpires sessExpires = (SessionExpires) resp.getHeader(SessionExpires.NAME);
	if (!"chat".equals(sessionType))
	{
		// if chat - don't do rejoin
		// Schedule a session refresh (re-invite) in case there is a Session-Expires header in the response.
		// The session refresh is scheduled after half of the session expiration time.
			if (sessExpires != null && sessExpires.getExpires() > 0)
			{
			// Example: Session-Expires 1800 gives a delay of 1800*1000/2 = 900000 ms, logged as
			// 900 seconds. The product is int arithmetic, so values above 2147483 seconds
			// overflow.
			logger.debug("PocSessionOD: SIP INVITE OK contains a Session-Expires (expires=" + sessExpires.getExpires() + ")");
				// A null task means none is pending; the task itself resets the field to null
				// after running.
				if (this.sessRefreshTimerTask == null)
				{
				createSessionRefreshTimerTask();
				timers.schedule(this.sessRefreshTimerTask, (sessExpires.getExpires() * 1000) / 2);
				logger.info("PocSessionOD: Session refresh scheduled in " + (sessExpires.getExpires() / 2) + " seconds");
			} else if ((System.currentTimeMillis() + sessExpires.getExpires() * 1000) < this.sessRefreshTimerTask
					.scheduledExecutionTime())
			{
				this.sessRefreshTimerTask.cancel();
				createSessionRefreshTimerTask();
				timers.schedule(this.sessRefreshTimerTask, (sessExpires.getExpires() * 1000) / 2);
				logger.info("PocSessionOD: Session refresh scheduled in " + (sessExpires.getExpires() / 2) + " seconds");
			}
		} else
		{
			logger.debug("PocSessionOD: SIP INVITE OK does not contain Session-Expires header: "
					+ "there is no session expiration.");
		}
		}
	}
	
  /* (non-Javadoc)
	 * @see net.ralmevan.omasdk.omapoc.PocSession#getIncomingSrtpManager(long, int)
	 */
  @Override
  public SRTPManager getIncomingSrtpManager(long ssrc, int sn)
  {
    SRTPManager srtpMngr = null;
    synchronized(mSrtpMngrs)
    {
      srtpMngr = mSrtpMngrs.get(ssrc);
      if(srtpMngr == null)
      {
        srtpMngr = new SRTPManager(serverCryptoAttribute,ssrc, sn);
        if(srtpMngr != null)
        {
          logger.debug("PocSessionOD: SRTCPManager.getIncomingSrtpManager: new instance for ssrc: ["+ssrc+"]");
        }
        mSrtpMngrs.put(ssrc, srtpMngr);
      }
    }
    return srtpMngr;
  }

  /* (non-Javadoc)
	 * @see net.ralmevan.omasdk.omapoc.PocSession#getIncomingSrtcpManager(long)
	 */
  @Override
  public SRTCPManager getIncomingSrtcpManager(long ssrc)
  {
    SRTCPManager srtcpMngr = null;
    synchronized(mSrtcpMngrs)
    {
      srtcpMngr = mSrtcpMngrs.get(ssrc);
      if(srtcpMngr == null)
      {
        logger.info("PocSessionOD: SRTCPManager.getIncomingSrtcpManager: new instance for ssrc: ["+ssrc+"]");
        srtcpMngr = new SRTCPManager(serverCryptoAttribute,ssrc);
        if(srtcpMngr != null)
        {
          mSrtcpMngrs.put(ssrc, srtcpMngr);
        }
      }
    }
    return srtcpMngr;

  }

  /**
   * The only setter for srtpEnabled; this class calls it with true after a crypto attribute parses
   * successfully.
   */
  protected void setSrtpEnabled(boolean value)
  {
    srtpEnabled = value;
  }
  private boolean isSrtpEnabled()
  {
    return srtpEnabled;
  }

  /**
   * Overridden with an empty body, so a release request triggers nothing at this level.
   */
  @Override
  protected void processReleaseRequest()
  {
  }

	/**
	 * Process an incoming RtpPacket (Audio packet)
	 * 
	 * @param rtpPacket The RTP packet to handle
	 */
	@Override
  	public void processRtpPacket(RtpPacket rtpPacket)
	{	
		// The superclass handles the packet first; the rest of this method only runs the local
		// playback path.
		super.processRtpPacket(rtpPacket);
		
		// Ignored media is dropped after T13 is stopped, so no TB_Taken is synthesized and nothing
		// is written.
		if (this.isIgnoreReceivedMedia())
		{
			// Received media is ignored
			this.stopT13Timer();
			return;
		}

		// Media arrived with no TB_Taken seen, so one is synthesized. The participant matching the
		// SSRC is tried first, then the stored synthetic TB_Taken is replayed, and finally one is
		// built from the originator and stored for reuse.
		if (lastTbTakenReceived == null)
		{
			logger.debug("TBCP Talk Burst Taken message is missing, generating one artificially");
			long ssrc = rtpPacket.getSsrc();
			logger.trace("processRtpPacket: ssrc = "+ ssrc+"sessionType="+this.getPocSessionType());
			PocSessionParticipant part = participants.get(new Long(ssrc));
			if(part!=null)
			{
				// There can be the sending source of this RTP packet : we simulate the TB_Taken received message 
				// on this participant
				logger.trace("processRtpPacket: simulating TB_Taken message for "+part.getName()+", "+part.getCname());
				net.ralmevan.omasdk.omapoc.connector.rtp.TbTaken tbTaken = new net.ralmevan.omasdk.omapoc.connector.rtp.TbTaken(
						part.getSsrc(), part.getName(), part.getCname() , 0);
				// A synthetic TB_Taken is passed on with false as the second argument, like every
				// synthetic message in this method.
				processTbTaken(tbTaken, false);
			}
			else
			{
				logger.trace("processRtpPacket: part is null! Notifying again the last TB_Taken received... lastTbTakenReceivedStored="+lastTbTakenReceivedStored
						+ ", sessionType="+this.getPocSessionType());
				if(lastTbTakenReceivedStored!=null)
					processTbTaken(lastTbTakenReceivedStored, false);
				else
				{
					if(getPocSessionType() == 4)
					{
						logger.trace("processRtpPacket: simulating TB_Taken message for "+this.getOriginator().getDisplayName()+", "+this.getOriginator().getUri().getUri());
						net.ralmevan.omasdk.omapoc.connector.rtp.TbTaken tbTaken = new net.ralmevan.omasdk.omapoc.connector.rtp.TbTaken(
								ssrc, this.getOriginator().getDisplayName(), this.getOriginator().getUri().getUri() , 0);
						// Storing it means later packets from an unknown SSRC replay this message
						// instead of building new ones.
						lastTbTakenReceivedStored = tbTaken;
						processTbTaken(tbTaken, false);
					}
					else
					{
						// Only the originator is known: simulate the TB_Taken message for it
						logger.trace("RTP from O2O received without TB taken -> originator: "+this.getOriginator().getDisplayName()+", uri: "
								+this.getOriginator().getUri().getUri());
						net.ralmevan.omasdk.omapoc.connector.rtp.TbTaken tbTaken = new net.ralmevan.omasdk.omapoc.connector.rtp.TbTaken(
								ssrc, this.getOriginator().getDisplayName(), this.getOriginator().getUri().getUri() , 0);
						lastTbTakenReceivedStored = tbTaken;
						processTbTaken(tbTaken, false);
					}
				}
			}
		}
		// Get the decoded samples
		perfLogger.trace("rtp_extract_start");
		rtpPacket.getPayloadType();
		perfLogger.trace("rtp_extract_end==");
		byte[] samples = rtpPacket.getPayload();
		// The payload is passed as is to the media manager; the log counts two bytes per sample,
		// so a 320-byte payload logs 160.
		logger.trace((samples.length / 2) + " samples decoded from incoming packet.");
		try
		{
			this.getMediaManager().write(samples, 0, samples.length);
		} catch (MediaException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// The participant lookup is done only for tracing and does not affect playback.
		if (logger.isTraceEnabled())
		{
			long ssrc = rtpPacket.getSsrc();
			PocSessionParticipant participant = this.participants.get(new Long(ssrc));
			if (participant != null)
			{
				logger.trace("Receiving RTP traffic from PoC Session participant \"" + participant.getName() + "\" <"
						+ participant.getCname() + ">");
			}
		}
		
	      // The last-packet time is updated even when writing to the media manager failed.
	      super.setLastRtpPacketTimestamp(System.currentTimeMillis());
	}
	
	  @Override
	  public boolean decipherRtpPacket(RtpPacket pkt)
	  {
	    // Passes the packet through and returns true when SRTP is off or the payload type is 10 or
	    // 127. Otherwise the per-SSRC incoming manager, created on first use with this packet's
	    // sequence number, decides the result.
	    if(!isSrtpEnabled())
	    {
	      logger.debug("PocSession isn't using SRTP: nothing to do");
	    } else 
	    {
	     // payload types 10 and 127 are keepalives
	     if(pkt.getPayloadType()==10 || pkt.getPayloadType()==127) 
	     {
	        logger.debug("PocSession.decipherRtpPacket: skip rtp keepalive");
	     } else 
	     {
	      logger.debug("SRTPManager:decipherPacket [ ssrc-> " + pkt.getSsrc() + " sn: " + pkt.getSequenceNumber()+
	                    "]");
	      SRTPManager mng = this.getIncomingSrtpManager(pkt.getSsrc(), pkt.getSequenceNumber());
	      logger.debug("SRTPManager [" + mng.hashCode()+"]");
	      return mng.decryptRTP(pkt);
	     }
	    }
	    return true;
	  }

	  @Override
  public boolean decipherRtcpPacket(ISrtpPacket pkt)
	  {
	    // Same pass-through rules as decipherRtpPacket; otherwise the result of decryptRTCP from
	    // the SSRC's incoming SRTCP manager is returned.
	    if(!isSrtpEnabled())
	    {
	      logger.debug("PocSession isn't using SRTP: nothing to do");
	    } else 
	    {
	     // payload types 10 and 127 are keepalives
	     if(pkt.getPayloadType()==10 || pkt.getPayloadType()==127) 
	     {
	        logger.debug("PocSession.decipherRtpPacket: skip rtp keepalive");
	     } else 
	     {
	      SRTCPManager mng = this.getIncomingSrtcpManager(pkt.getSsrc());
	      return mng.decryptRTCP(pkt);
	     }
	    }
	    return true;
	  }
	  
	  /**
		 * Leaves the current PoC session
		 * Sends a SIP BYE request, then disposes timers and media sockets in a
		 * background thread.
		 * 
		 * @throws PocSessionException        If an error occurs while leaving the PoC session.
		 * @throws NetworkOmaSdkException
		 */
		@Override
		public void leave() throws PocSessionException, NetworkOmaSdkException 
		{
		    // A session that is only being initiated cannot be left; cancel() applies then.
		    if (!isInitiated()) 
		    {
		      throw new PocSessionException("PoC session not initiated yet!");
		    }

		    try 
		    {
		    	logger.debug("SIP Dialog LocalSeqNumber:"+this.sipDialog.getLocalSeqNumber()+
		    			" remoteSeqnumber:"+this.sipDialog.getRemoteSeqNumber());
		    	Request req = service.getSipMessageFactory().createByeOD(getPocSessionId(), this.sipDialog);
		    	// The BYE is sent through the provider's sendRequest with no client transaction,
		    	// so no response to it is handled here.
		    	this.sipProvider.sendRequest(req);
		    } catch (ParseException e) {
		      String errorMessage = "An error occured while creating a SIP BYE to leave a PoC session!";
		      logger.error(errorMessage);
		      throw new PocSessionException(errorMessage, e);
		    } catch (InvalidArgumentException e) {
		      String errorMessage = "An error occured while creating a SIP BYE to leave a PoC session!";
		      logger.error(errorMessage);
		      throw new PocSessionException(errorMessage, e);
		    } catch (TransactionUnavailableException e) {
		      String errorMessage = "An error occured while creating a SIP BYE to leave a PoC session!";
		      logger.error(errorMessage);
		      throw new PocSessionException(errorMessage, e);
		    } catch (TransactionDoesNotExistException e) {
		      String errorMessage = "An error occured while creating a SIP BYE to leave a PoC session!";
		      logger.error(errorMessage);
		      throw new PocSessionException(errorMessage, e);
		    } catch (SipException e) {
		      String errorMessage = "An error occured while sending a SIP BYE to leave a PoC session!";
		      logger.error(errorMessage);
		      throw new NetworkOmaSdkException(errorMessage, e);
		    }
		    
		    // Teardown runs on its own thread, so leave returns as soon as the BYE is sent. Unlike
		    // leaveWithoutSendBye, it neither deletes the dialog nor notifies "released" or the
		    // service.
		    Thread t = new Thread("leaving session -> disposing timers and media sockets")
		    {
		    	// Ports are read through the getters when the thread runs, so the values
		    	// unregistered are those current at that moment.
		    	public void run()
		    	{
					// disable timers
					// Stop NAT refresh keepalives
					service.getRtpManager().stopUDPKeepAlive(getServerAudioRtpPort());
					 
					if (PocService.isNeededKeepAliveRTPPorts)
					{
						stopOngoingSessionRTPandRTCPKeepAlives();
					}
					if (PocService.sendOptionsForTCPConnections)
					{
						stopNATRefreshByOptions();
					}
					// Disable session refresh (re-invite) timertask
					if (sessRefreshTimerTask != null)
					{
						sessRefreshTimerTask.cancel();
						sessRefreshTimerTask = null;
					}		    		
					
					// close open sockets (usually to media servers)
					if(RtpManager.isRtpSessionManagerAvailable())
					{
						if(PocSessionOD.this.rtpSessionManager != null)
						{
							PocSessionOD.this.rtpSessionManager.dispose();
						}
					}
			
					// Unregister RTP, RTCP and TBCP ports from the RtpManager
					service.unregisterRtpPort(getServerAudioRtpPort(), PocSessionOD.this);
					service.unregisterRtpPort(getServerRtcpPort(), PocSessionOD.this);
					service.unregisterRtpPort(getServerTbcpPort(), PocSessionOD.this);

					// Reset the different state machines
					pocSessionState.resetState();
					try
					{
						confStateEventPkgManager.reset();	
					} catch (OmaPocSdkException e1)
					{
						e1.printStackTrace();
					}
		    	}
		    };
		    t.start();
		}
		
	  /**
	   * Leaves the current PoC session without sending a SIP BYE request.
	   */
	  public void leaveWithoutSendBye() throws PocSessionException, NetworkOmaSdkException
	  {
		  // Synchronous local teardown for when no BYE should go out; it also deletes the dialog
		  // and notifies the service and listeners.
		  logger.debug("leaveWithoutSendBye");
		  
			// close open sockets (usually to media servers)
			if(RtpManager.isRtpSessionManagerAvailable())
			{
				// The RTP session manager is disposed before the initiated check, so it is
				// disposed even when this method then throws.
				if(this.rtpSessionManager != null)
				{
					this.rtpSessionManager.dispose();
				}
			}
	    if (!isInitiated())
	    {
	      throw new PocSessionException("PoC session not initiated yet!");
	    }

	    // Stop NAT refresh keepalives
	    service.getRtpManager().stopUDPKeepAlive(getServerAudioRtpPort());
	    if (PocService.isNeededKeepAliveRTPPorts)
	    {
	      this.stopOngoingSessionRTPandRTCPKeepAlives();
	    }
	    
	    if (PocService.sendOptionsForTCPConnections)
	    {
	    	this.stopNATRefreshByOptions();
	    }
	    
	    // Disable session refresh (re-invite) timertask
	    if(sessRefreshTimerTask != null)
	    {
	      this.sessRefreshTimerTask.cancel();
	      this.sessRefreshTimerTask = null;
	    }
	    
	    // Unregister RTP, RTCP and TBCP ports from the RtpManager
	    service.unregisterRtpPort(getServerAudioRtpPort(), this);
	    service.unregisterRtpPort(getServerRtcpPort(), this);
	    service.unregisterRtpPort(getServerTbcpPort(), this);

	    // Reset the different state machines
	    this.pocSessionState.resetState();
	    try
      {
	      this.confStateEventPkgManager.reset();	
      } catch (OmaPocSdkException e1)
      {
	      e1.printStackTrace();
      }
	      
	    // The dialog is deleted before the service is told, using the priority the session still
	    // holds.
	    this.sipDialog.delete();
	    this.service.notifiyPocSessionReleased(this, this.isPrimary());    
	    
	    // Remove the PoC session unless the local user is its originator
	    if(this.getOriginator() != this.service.getSipService().getLocalUser())
	    {
	    	this.service.removePocSession(this);
	    }
	    
	    // Notify the listeners
	    Enumeration<IPocSessionListener> enume = this.listeners.elements();
	    while (enume.hasMoreElements())
	    {
	      // Each listener is notified in its own try, so one failing listener does not stop the
	      // rest.
	      try
	      {
	        this.notifierManager.notify(new Notification(enume.nextElement(), "released", new Class[]
	        { PocSession.class }, new Object[]
	        { this }));
	      } catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	    }
	  }
	  
	  /**
		 * Rejoins the current PoC session
		 * Sends a SIP re-INVITE request within the current SIP dialog.
		 * 
		 * @throws PocSessionException        If an error occurs while rejoining the PoC session.
		 * @throws NetworkOmaSdkException
		 */
		@Override
		public void rejoin() throws PocSessionException, NetworkOmaSdkException {
			try {
				// This re-INVITE also carries the session type, unlike the hold variants. Its 200
				// OK reaches processInviteOk's already-initiated branch.
				Request req = service.getSipMessageFactory().createReInviteOD(this, getPocSessionType(), getPocSessionId(), this.sipDialog,
						service.getConfigurationProfile().getPoc().getQueuingSupport(),
						1, false, false, this.pocSessPriority == PRIORITY_PRIMARY, false, this.mediaManager);
				javax.sip.ClientTransaction clientTransaction = sipProvider.getNewClientTransaction(req);
				this.sipDialog.sendRequest(clientTransaction);
			} catch (ParseException e) {
				String errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (InvalidArgumentException e) {
				String errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (TransactionUnavailableException e) {
				String errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (TransactionDoesNotExistException e) {
				String errorMessage = "An error occured while creating a SIP INVITE to rejoin a PoC session!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			} catch (SipException e) {
				String errorMessage = "An error occured while sending a SIP INVITE to rejoin a PoC session!";
				logger.error(errorMessage);
				throw new NetworkOmaSdkException(errorMessage, e);
			}
		}
	  
	  /**
	   * Cancels an initiating PoC session (a CANCEL message is sent)
	   */
		@Override
		public void cancel() throws PocSessionException, NetworkOmaSdkException
		{
			// Set before the checks below, so it is true even when they throw; processInviteOk
			// reads it to send a BYE after a late 200 OK.
			cancelling = true;
		    if (isInitiated()) {
		      throw new PocSessionException("PoC session already initiated: can't cancel it!");
		    }
		    // No dialog means no INVITE has been sent or received yet.
		    if (this.sipDialog == null) {
			      throw new PocSessionException("PoC session is not being initiated: can't cancel it!");
			    }

		    if (requestTimeoutTimerTask != null)
		    {
		      // Cancels the timeout timer
		    	requestTimeoutTimerTask.cancel();
		    	requestTimeoutTimerTask = null;
		    }
		    
		    // Stop NAT refresh keepalives
		    service.getRtpManager().stopUDPKeepAlive(getServerAudioRtpPort());
		    if (PocService.isNeededKeepAliveRTPPorts)
		    {
		      this.stopOngoingSessionRTPandRTCPKeepAlives();
		    }
		    
		    if (PocService.sendOptionsForTCPConnections)
		    {
				this.stopNATRefreshByOptions();
		    }    
		    
			
			// Without a pending INVITE transaction, only local timers and keepalives are stopped
			// and no CANCEL is sent.
			if (lastInviteClientTransaction == null)
			{
				return;
			}
			
			ClientTransaction cancelTransaction = null;
			try
			{
				// The CANCEL is derived from the pending INVITE transaction, and failures to build
				// or send it are reported as separate exceptions. If a 200 OK still arrives
				// afterwards, processInviteOk ACKs it and then leaves.
				Request cancel = lastInviteClientTransaction.createCancel();
				cancelTransaction = sipProvider.getNewClientTransaction(cancel);

			} catch (SipException e)
			{
				String errorMessage = "An error occured while creating a SIP CANCEL request to cancel a PoC session initiation!";
				logger.error(errorMessage);
				throw new PocSessionException(errorMessage, e);
			}

			try
			{
				cancelTransaction.sendRequest();

			} catch (SipException e)
			{
				String errorMessage = "An error occured while sending a SIP CANCEL to cancel a PoC session initiation!";
				logger.error(errorMessage);
				throw new NetworkOmaSdkException(errorMessage, e);
			}
		}

		/**
		 * Creates a timer task that sends a session refresh (re-INVITE) request.
		 */
		private void createSessionRefreshTimerTask()
		{
			// Only builds the task; callers schedule it. When it runs, it sends a re-INVITE in the
			// dialog, reports any failure to service listeners as "exception", and clears the
			// field so the next 200 OK can schedule a new refresh.
			this.sessRefreshTimerTask = new TimerTask()
			{
				@Override
				public void run()
				{
					// Send a re-INVITE request
					try
					{
						// This factory call passes the local user and reads isPrimary() at run
						// time, so a priority change before the timer fires is reflected.
						Request req = service.getSipMessageFactory().createReInviteOD(PocSessionOD.this, PocSessionOD.this.getPocSessionId(), service
								.getSipService().getLocalUser(), sipDialog, service
								.getConfigurationProfile().getPoc().getQueuingSupport(), 1, false, false, PocSessionOD.this.isPrimary(), false, mediaManager);
						javax.sip.ClientTransaction clientTransaction = sipProvider.getNewClientTransaction(req);
						sipDialog.sendRequest(clientTransaction);
					} catch (ParseException e)
					{
						String err = "An error occured while creating a SIP re-INVITE!";
						logger.error(err);
						// Notify the listeners of the service
						Enumeration<IPocServiceListener> enume = service.getListeners();
						while (enume.hasMoreElements())
						{
							notifierManager.notify(new Notification(enume.nextElement(),
									"exception", new Class[]
											{ PocService.class, OmaPocSdkException.class }, new Object[]
											{ service, new OmaPocSdkException(err, e) }));
						}
					} catch (InvalidArgumentException e)
					{
						String err = "An error occured while creating a SIP re-INVITE!";
						logger.error(err);
						// Notify the listeners of the service
						Enumeration<IPocServiceListener> enume = service.getListeners();
						while (enume.hasMoreElements())
						{
							notifierManager.notify(new Notification(enume.nextElement(),
									"exception", new Class[]
											{ PocService.class, OmaPocSdkException.class }, new Object[]
											{ service, new OmaPocSdkException(err, e) }));
						}
					} catch (TransactionUnavailableException e)
					{
						String err = "An error occured while sending a SIP re-INVITE!";
						logger.error(err);
						// Notify the listeners of the service
						Enumeration<IPocServiceListener> enume = service.getListeners();
						while (enume.hasMoreElements())
						{
							notifierManager.notify(new Notification(enume.nextElement(),
									"exception", new Class[]
											{ PocService.class, OmaPocSdkException.class }, new Object[]
											{ service, new OmaPocSdkException(err, e) }));
						}
					} catch (TransactionDoesNotExistException e)
					{
						String err = "An error occured while sending a SIP re-INVITE!";
						logger.error(err);
						// Notify the listeners of the service
						Enumeration<IPocServiceListener> enume = service.getListeners();
						while (enume.hasMoreElements())
						{
							notifierManager.notify(new Notification(enume.nextElement(),
									"exception", new Class[]
											{ PocService.class, OmaPocSdkException.class }, new Object[]
											{ service, new OmaPocSdkException(err, e) }));
						}
					} catch (SipException e)
					{
						String err = "An error occured while sending a SIP re-INVITE!";
						logger.error(err);
						// Notify the listeners of the service
						Enumeration<IPocServiceListener> enume = service.getListeners();
						while (enume.hasMoreElements())
						{
							notifierManager.notify(new Notification(enume.nextElement(),
									"exception", new Class[]
											{ PocService.class, OmaPocSdkException.class }, new Object[]
											{ service, new OmaPocSdkException(err, e) }));
						}
					}
					PocSessionOD.this.sessRefreshTimerTask = null;
				}
			};
		}
		
		/**
	 	 * Returns the SIP CallId using the current SIP dialog
		 */
		public String getPocSessionODCallId()
		{
			// Returns null when there is no dialog yet or the dialog has no Call-ID header.
			String ret = null;
			if(sipDialog!= null && sipDialog.getCallId()!= null)
			{
				ret = sipDialog.getCallId().getCallId();
			}
			
			return ret;
		}
}
