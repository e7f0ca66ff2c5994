/*
 * Handles SIP MESSAGE traffic for location reports and emergency-alert cancellation as a module on
 * the PoC service's event bus. processEvent sends each incoming MESSAGE request to processMessage.
 * That method parses the body with plain substring searches and turns location reports into a
 * fixed XML body for the service's message listeners. It also answers with 200 OK and may send an
 * acknowledgement MESSAGE, while alert bodies raise emergency-cancellation events toward the GUI
 * notifier. sendLocationMessage starts outgoing requests, whose responses return through
 * processEvent to the success, failure, 403 and 407 handlers; the 407 handler resends the request
 * with proxy credentials. The SIP provider, header factory and notifier are taken from the
 * PocService once, at construction, and the handlers share them.
 */
package net.ralmevan.omasdk.omapoc.message;

import gov.nist.javax.sip.message.SIPRequest;

import java.text.ParseException;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.concurrent.TimeUnit;

import javax.sip.ClientTransaction;
import javax.sip.InvalidArgumentException;
import javax.sip.ObjectInUseException;
import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;
import javax.sip.ServerTransaction;
import javax.sip.SipException;
import javax.sip.SipProvider;
import javax.sip.TimeoutEvent;
import javax.sip.TransactionState;
import javax.sip.TransactionTerminatedEvent;
import javax.sip.TransactionUnavailableException;
import javax.sip.header.CSeqHeader;
import javax.sip.header.ContentTypeHeader;
import javax.sip.header.FromHeader;
import javax.sip.header.Header;
import javax.sip.header.HeaderFactory;
import javax.sip.header.ProxyAuthenticateHeader;
import javax.sip.header.ProxyAuthorizationHeader;
import javax.sip.header.ToHeader;
import javax.sip.header.ViaHeader;
import javax.sip.message.Request;
import javax.sip.message.Response;

import net.ralmevan.omasdk.IEventBusModule;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.NotifierManager;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.core.SipManager;
import net.ralmevan.omasdk.core.SipMessageFactory;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.IPocServiceListener;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocEventFactory;
import net.ralmevan.pocclientoma.persistence.PoCEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LocationMessageManager implements IEventBusModule
{
   /**
    * Used twice: as the client transaction's retransmit timer in milliseconds, and as the base of
    * the cleanup delay in sendLocationMessage, 5000 * 2 + 4000 = 14000 ms. Changing it moves both.
    */
   private final static int LOCATION_REQUEST_RETRANSMIT_TIMEINTERVAL = 5000;

   /**
    * Compared with the reason phrase of a 403 response, not with its status code. A match selects
    * the user-facing text defined below.
    */
   private static final String NOT_AUTHORIZED_12134 = "12134";

   private static final String NOT_AUTHORIZED_12171 = "12171";

   private final static String MSG_NOT_AUTHORIZED_12134 = "Not authorized to do this action";

   private final static String MSG_NOT_AUTHORIZED_12171 = "Not authorized";

   /**
    * Matched exactly, case included, against the ReportType attribute of an incoming location
    * report. Only on a match is a calling group URI attached to the reported message.
    */
   private static final String EMERGENCY_REPORT_TYPE = "Emergency";

   private static Logger logger = LogManager.getLogger(LocationMessageManager.class.getName());

   private PocService service;

   private SipManager sipManager;

   private HeaderFactory headerFactory;

   private SipProvider sipProvider;

   private NotifierManager notifier;

   /**
    * Caches collaborators from the service once, and the handlers later read these fields instead
    * of asking the service again. The service's SIP manager must therefore be available when this
    * constructor runs, since its factories and provider are read here.
    */
   public LocationMessageManager(PocService pocService)
   {
      this.service = pocService;
      pocService.getConfigurationProfile();

      this.notifier = this.service.getNotifier();

      this.sipManager = pocService.getSipManager();
      this.sipManager.getAddressFactory();
      this.sipManager.getMessageFactory();
      this.headerFactory = this.sipManager.getHeaderFactory();
      this.sipProvider = this.sipManager.getSipProvider();
   }

   @Override
   public String getModuleName()
   {
      // Class.toString yields "class " followed by the fully qualified class name, and that text
      // becomes the module name.
      return this.getClass().toString();
   }

   @Override
   public int getPriority()
   {
      return 10;
   }

   @Override
   public boolean processEvent(EventObject event)
   {
      boolean result = false;

      if (event instanceof RequestEvent)
      {
         Request req = ((RequestEvent)event).getRequest();

         // Every incoming MESSAGE is claimed here. processMessage then decides from headers and
         // body whether it is a location or an alert message.
         if (req.getMethod().equals("MESSAGE"))
         {
            this.processMessage((RequestEvent)event);

            result = true;
         }
      }
      else if (event instanceof ResponseEvent)
      {
         Response resp = ((ResponseEvent)event).getResponse();
         // Responses are matched by their CSeq method because a response carries no request line
         // of its own.
         CSeqHeader cSeqHeader = (CSeqHeader)resp.getHeader(CSeqHeader.NAME);
         String method = cSeqHeader.getMethod();
         int statusCode = resp.getStatusCode();

         if (method.equals("MESSAGE"))
         {
            // 200, 403 and 407 have dedicated handlers. 580, and any other status of 300 or more,
            // goes to processMessageError. Provisional and other 2xx responses are only logged,
            // yet they are still reported as handled.
            switch (statusCode)
            {
            case Response.OK:
               this.processMessageOk((ResponseEvent)event);
               result = true;
               break;
            case Response.FORBIDDEN:
               this.processMessage403((ResponseEvent)event);
               result = true;
               break;
            case Response.PROXY_AUTHENTICATION_REQUIRED:
               this.processMessage407((ResponseEvent)event);
               result = true;
               break;
            case 580:
               this.processMessageError((ResponseEvent)event);
               result = true;
               break;
            // Example: a 486 response is logged and then reported as a sending failure, while a
            // 100 response is only logged.
            default:
               logger.debug("LocationMessageManager -> resp:\n" + ((ResponseEvent)event).getResponse().toString());
               if (statusCode >= 300)
               {
                  this.processMessageError((ResponseEvent)event);
               }
               result = true;
               break;
            }
         }
      }
      else if (event instanceof TimeoutEvent)
      {
         logger.debug("LocationMessageManager: timeout event!");
         
         // A timeout carries either a client or a server transaction, and the one that is set
         // decides which side gets terminated. Only transactions whose request is a MESSAGE are
         // touched.
         ClientTransaction clientTransaction = ((TimeoutEvent)event).getClientTransaction();
         ServerTransaction serverTransaction = ((TimeoutEvent)event).getServerTransaction();
         
         if (clientTransaction != null)
         {
            SIPRequest req = (SIPRequest) clientTransaction.getRequest();
            if (req.getCSeq().getMethod().equals("MESSAGE"))
            {
               result = true;
               
               // If termination is refused because the transaction is still in use, this is only
               // logged, and the event still counts as handled.
               try { clientTransaction.terminate(); }
               catch (ObjectInUseException e) { logger.debug("LocationMessageManager: can't terminate transaction , it is in use!"); }
            }
         }
         else if (serverTransaction != null)
         {
            SIPRequest req = (SIPRequest) serverTransaction.getRequest();
            if (req.getCSeq().getMethod().equals("MESSAGE"))
            {
               result = true;
               
               try { serverTransaction.terminate(); }
               catch (ObjectInUseException e) { logger.debug("LocationMessageManager: can't terminate transaction , it is in use!"); }
            }
         }
      }
      else if (event instanceof TransactionTerminatedEvent)
      {
         // Nothing is cleaned up on termination. The MESSAGE check here only decides the return
         // value.
         ClientTransaction clientTransaction = ((TransactionTerminatedEvent)event).getClientTransaction();

         if (clientTransaction != null)
         {
            SIPRequest req = (SIPRequest) clientTransaction.getRequest();

            if (req.getCSeq().getMethod().equals("MESSAGE"))
            {
               result = true;
            }
         }
         else
         {
            ServerTransaction serverTransaction = ((TransactionTerminatedEvent)event).getServerTransaction();
            SIPRequest req = (SIPRequest) serverTransaction.getRequest();

            if (req.getCSeq().getMethod().equals("MESSAGE"))
            {
               result = true;
            }
         }
      }

      return result;
   }
   
   /**
    * Handles a 403 to an outgoing MESSAGE in one of two ways. If the original request body names
    * an originator and a request group through mcpttURI elements, and carries no alert-ind of
    * "true", the 403 becomes a local emergency-cancellation event and nothing else happens.
    * Otherwise the recipient from the To header and an error text chosen from the reason phrase go
    * straight to each message listener's locationUnauthorizedMessageReceived, on the calling
    * thread rather than through the notifier.
    */
   private void processMessage403(ResponseEvent event)
   {
      Response resp = event.getResponse();
      ClientTransaction ct = event.getClientTransaction();
      // Without the client transaction, the original request cannot be recovered, and with it the
      // body and To header that both outcomes need.
      if (ct == null)
      {
         logger.warn("ClientTransaction not available for incoming MESSAGE 403 response:\n" + resp.toString());
         return;
      }
      Request req = ct.getRequest();
      req.getHeader("Accept-Contact");


      // A missing body becomes an empty string, so the later indexOf calls find nothing instead of
      // failing on null.
      String content = req.getRawContent() == null ? "" : new String(req.getRawContent());
      if (req.getContentLength().getContentLength() > 0)
      {
         String originatorUri = null;
         // The search text ends in a space, so it matches only a start tag followed by a space, as
         // when the element has attributes. The text up to the closing tag is then searched for
         // its first mcpttURI child.
         int beginIndex = content.indexOf("<originated-by ");
         if (beginIndex != -1)
         {
            beginIndex = beginIndex + "<originated-by ".length();
            int endIndex = content.indexOf("</originated-by>");

            if (endIndex != -1)
            {
               String callingGroupId = content.substring(beginIndex, endIndex);

               beginIndex = callingGroupId.indexOf("<mcpttURI>");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "<mcpttURI>".length();

                  endIndex = callingGroupId.indexOf("</mcpttURI>");
                  if (endIndex != -1)
                  {
                     originatorUri = callingGroupId.substring(beginIndex, endIndex).trim();
                  }
               }
            }
         }

         String groupUri = null;
         beginIndex = content.indexOf("<mcptt-request-uri ");
         if (beginIndex != -1)
         {
            beginIndex = beginIndex + "<mcptt-request-uri ".length();
            int endIndex = content.indexOf("</mcptt-request-uri>");

            if (endIndex != -1)
            {
               String callingGroupId = content.substring(beginIndex, endIndex);

               beginIndex = callingGroupId.indexOf("<mcpttURI>");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "<mcpttURI>".length();

                  endIndex = callingGroupId.indexOf("</mcpttURI>");
                  if (endIndex != -1)
                  {
                     groupUri = callingGroupId.substring(beginIndex, endIndex).trim();
                  }
               }
            }
         }

         String emgAlertReceived = null;

         // Only the start tag followed by a space is searched here. A bare <alert-ind> start tag
         // leaves the indicator null, which counts as not true.
         beginIndex = content.indexOf("<alert-ind ");
         if (beginIndex != -1)
         {
            beginIndex = beginIndex + "<alert-ind ".length();

            emgAlertReceived = this.fetchAlertIndicator(content, beginIndex, emgAlertReceived);
         }

         // Null, "false" or any text other than exactly "true" all count as no active alert.
         boolean isEmgAlertReceived = "true".equals(emgAlertReceived);

         // Example: if both URIs are found and alert-ind holds false, a local cancellation is
         // raised for that user and group, and no listener learns of the 403.
         if (originatorUri != null && groupUri != null && !isEmgAlertReceived)
         {
            logger.info("LocationMessageManager initiate Emergency Alert Cancellation locally for user: " + originatorUri + " on group: " + groupUri);

            PoCEvent pocevent = PocEventFactory.createPocEventEmergencyCancellationAlert(originatorUri, groupUri);
            PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
            return;
         }
      }

      // Any reason phrase other than the two known ones keeps the 12134 text as the default.
      String errorMessage = MSG_NOT_AUTHORIZED_12134;
      if (resp.getReasonPhrase().equals(NOT_AUTHORIZED_12134))
      {
         errorMessage = MSG_NOT_AUTHORIZED_12134;
      }
      else if (resp.getReasonPhrase().equals(NOT_AUTHORIZED_12171))
      {
         errorMessage = MSG_NOT_AUTHORIZED_12171;
      }


      ToHeader toHdr = (ToHeader)req.getHeader(ToHeader.NAME);
   
 
      UserUri recipientUri;
      try
      {
         // A To URI that fails to parse lands in the ParseException branch, so no listener is
         // called.
         recipientUri = UserUri.parseUri(toHdr.getAddress().getURI().toString());
         User recipient = new User (recipientUri, toHdr.getAddress().getDisplayName());
         LocationMessage locMess = new LocationMessage(recipient, false, errorMessage);
         logger.error(errorMessage);


         Integer statusCode = new Integer(resp.getStatusCode());
         Enumeration<IMessageListener> enume = this.service.getMessageListeners();
         while (enume.hasMoreElements())
         {
            enume.nextElement().locationUnauthorizedMessageReceived(this.service, locMess, statusCode, resp.getReasonPhrase());
         }
      }
      catch (ParseException e)
      {
         logger.error("An unexpected error occured when processing a Location Request response error from PoC Server!");
      }
     }

   /**
    * Answers a 407 challenge by resending a modified copy of the original request in a new client
    * transaction. The copy gets the next CSeq number and a fresh Via branch, so the stack treats
    * it as a new transaction. It also gets a Proxy-Authorization header built from the challenge's
    * realm, nonce, qop and opaque values, together with the nonce count shared through SipService.
    */
   private void processMessage407(ResponseEvent event)
   {
      Response resp = event.getResponse();
      // Credentials the proxy has already refused are not sent again unless its nonce was stale.
      if (SipService.credentialsRefused(event))
      {
         this.processMessageError(event);
         return;
      }
      // Works on a clone, so the request held by the answered transaction is left unchanged.
      Request req = (SIPRequest) event.getClientTransaction().getRequest().clone();

      try
      {
         CSeqHeader cSeqHdr = (CSeqHeader)req.getHeader(CSeqHeader.NAME);
         // Example: a challenged request with CSeq 1 MESSAGE is resent as CSeq 2 MESSAGE, keeping
         // the method name.
         cSeqHdr.setSeqNumber(cSeqHdr.getSeqNumber() + 1);
         req.setHeader(cSeqHdr);

         ViaHeader viaHdr = (ViaHeader)req.getHeader(ViaHeader.NAME);
         viaHdr.setBranch(SipMessageFactory.createNewBranch());
         req.setHeader(viaHdr);

         ProxyAuthenticateHeader authenticateHeader = (ProxyAuthenticateHeader) resp.getHeader(ProxyAuthenticateHeader.NAME);

         SipMessageFactory sipMsgFactory = this.service.getSipMessageFactory();
         SipService sip = this.service.getSipService();
         
         // The digest covers the clone's method and request URI, so neither may change after this
         // point. The current nonce count is used first and then advanced, so the next challenge
         // answered through the same SipService gets the next value.
         String authResponse = sipMsgFactory.generateAuthResponse(req.getMethod(), req.getRequestURI().toString(),
               authenticateHeader.getRealm(),
               authenticateHeader.getNonce(), authenticateHeader.getQop(), sip.getNonceCount(), authenticateHeader.getOpaque(), null);
         sip.incNonceCount();

         ProxyAuthorizationHeader authHeader = this.headerFactory.createProxyAuthorizationHeader(authResponse);
         // Any earlier Proxy-Authorization, for example from a previous challenge round, is
         // removed so the request carries only the new one.
         if (req.getHeader(ProxyAuthorizationHeader.NAME) != null)
         {
            req.removeHeader(ProxyAuthorizationHeader.NAME);
         }
         req.addHeader(authHeader);
      }
      catch (InvalidArgumentException e)
      {
         String errorMessage = "An error occured while creating a SIP MESSAGE request for sending a Location Request (407 response)!";
         logger.error(errorMessage);

         // A failure while building headers reaches every service listener as an "exception"
         // notification that wraps an OmaPocSdkException.
         Enumeration<IPocServiceListener> enume = this.service.getListeners();
         while (enume.hasMoreElements())
         {
            this.service.getNotifier().notify(new Notification(enume.nextElement(), "exception", 
                                                               new Class[] {PocService.class, OmaPocSdkException.class}, 
                                                               new Object[] { this.service, new OmaPocSdkException(errorMessage, e)}));
         }

      }
      catch (ParseException e)
      {
         String errorMessage = "An error occured while creating a SIP MESSAGE request for sending a Location Request (407 response)!";
         logger.error(errorMessage);

         Enumeration<IPocServiceListener> enume = this.service.getListeners();
         while (enume.hasMoreElements())
         {
            this.service.getNotifier().notify(new Notification(enume.nextElement(), "exception", 
                  new Class[] {PocService.class, OmaPocSdkException.class}, 
                  new Object[] { this.service, new OmaPocSdkException(errorMessage, e)}));
         }
      }

      ClientTransaction clientTransaction = null;
      try
      {
         // If no transaction can be created, listeners are notified and nothing is sent.
         clientTransaction = this.sipManager.getSipProvider().getNewClientTransaction(req);
      }
      catch (TransactionUnavailableException e)
      {
         String errorMessage = "An error occured while creating a SIP transaction for sending a Location Request (407 response)!";
         logger.error(errorMessage);

         Enumeration<IPocServiceListener> enume = this.service.getListeners();
         while (enume.hasMoreElements())
         {
            this.service.getNotifier().notify(new Notification(enume.nextElement(), "exception", 
                  new Class[] {PocService.class, OmaPocSdkException.class}, 
                  new Object[] { this.service, new OmaPocSdkException(errorMessage, e)}));
         }
         return;
      }

      try
      {
         // A send failure is only logged and no listener hears of it. The outcome of a retry that
         // was sent arrives later as another response event.
         clientTransaction.sendRequest();
      }
      catch (SipException e)
      {
         String errorMessage = "An error occured while sending a SIP MESSAGE for sending a Location Request! " + e;
         logger.error(errorMessage);
      }
   }


   /**
    * Sorts an incoming MESSAGE into one of three kinds, tested in order. The first is a location
    * report, recognised by content type or body text. The second is a plain location message,
    * marked by the Accept-Contact feature tag. The third is an MCPTT info body carrying emergency
    * alert data. A request that matches none of them gets no reply from this method, and the alert
    * branch sends no SIP response either.
    */
   private void processMessage(RequestEvent requestEvent)
   {
      Request req = requestEvent.getRequest();

      Header acceptContactHdr = req.getHeader("Accept-Contact");
      ContentTypeHeader contentTypeHdr = (ContentTypeHeader)req.getHeader(ContentTypeHeader.NAME);

      String rawContent = req.getRawContent() == null ? null : new String(req.getRawContent());
      logger.info("LocationMessageManager processMessage req: " + req.toString());
      
      // Because && binds tighter than ||, the test passes on either the exact
      // application/vnd.3gpp.mcptt-location-info+xml content type, or that text appearing anywhere
      // in the body, such as in a part header of a multipart body.
      if ( contentTypeHdr  != null && contentTypeHdr.getContentType().equals("application") && 
            contentTypeHdr.getContentSubType().equals("vnd.3gpp.mcptt-location-info+xml") ||
          (rawContent != null && rawContent.contains("vnd.3gpp.mcptt-location-info+xml")) ) 
      {
         // Handling Location Response
         try
         {
            FromHeader fromHdr = (FromHeader)req.getHeader(FromHeader.NAME);
            UserUri senderUri = UserUri.createSipUri(fromHdr.getAddress().getURI().toString());
            User sender = new User(senderUri, fromHdr.getAddress().getDisplayName());
            
            if (req.getContentLength().getContentLength() > 0)
            {
               String content = new String(req.getRawContent());
               String reportId = null, reportType = null;
               // ReportID and ReportType are read as attribute values up to the next double quote.
               // Either may stay null; a null ReportID means no acknowledgement, and a null
               // ReportType means no group lookup.
               int beginIndex = content.indexOf("ReportID=\"");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "ReportID=\"".length();
                  int endIndex = content.indexOf("\"",beginIndex);
                  if(endIndex != -1)
                  {
                     reportId = content.substring(beginIndex,endIndex);
                  }
               }
               
               int startIndex = content.indexOf("ReportType=\"");
               if (startIndex != -1)
               {
                  startIndex = startIndex + "ReportType=\"".length();
                  int endIndex = content.indexOf("\"",startIndex);
                  if(endIndex != -1)
                  {
                     reportType = content.substring(startIndex,endIndex);
                  }
               }
               
               // Previous locations are reported to listeners before the current one, each as its
               // own message. This happens even if the current location later turns out to be
               // unusable.
               String oldContent = content;
               // report each previous location, stripping it from oldContent
               while (oldContent != null)
               {
                  oldContent = parseAndReportPreviousLocation(sender, oldContent);
               }

               // The current location is searched in the whole body again, since oldContent served
               // only as a working copy for the loop.
               content = new String(req.getRawContent());
               String currentLocation = null;
               beginIndex = content.indexOf("<CurrentLocation>");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "<CurrentLocation>".length();
                  int endIndex = content.indexOf("</CurrentLocation>",beginIndex);
                  if(endIndex != -1)
                  {
                     currentLocation = content.substring(beginIndex, endIndex);
                  }
               }
               // A body without a complete CurrentLocation, or further down without a
               // CurrentCoordinate, is still answered with 200 OK. It reaches no listener and
               // triggers no acknowledgement MESSAGE.
               if (currentLocation == null)
               {
                  this.answerMessageOk(requestEvent);
                  return;
               }
               
               String currentCoordinate = null;
               beginIndex = currentLocation.indexOf("<CurrentCoordinate>");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "<CurrentCoordinate>".length();
                  int endIndex = currentLocation.indexOf("</CurrentCoordinate>",beginIndex);
                  if(endIndex != -1)
                  {
                     currentCoordinate = currentLocation.substring(beginIndex, endIndex);
                  }
               }
               if (currentCoordinate == null)
               {
                  this.answerMessageOk(requestEvent);
                  return;
               }
               
               String lat = null, lon = null;
               // The search text "<latitude" has no closing bracket, so the element may carry
               // attributes. The value is the threebytes child, copied unchanged as raw text.
               beginIndex = currentCoordinate.indexOf("<latitude");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "<latitude".length();
                  int endIndex = currentCoordinate.indexOf("</latitude>",beginIndex);
                  String tmp = currentCoordinate.substring(beginIndex, endIndex);

                  beginIndex = tmp.indexOf("<threebytes>");
                  if (beginIndex != -1)
                  {
                     beginIndex = beginIndex + "<threebytes>".length();
                     endIndex = tmp.indexOf("</threebytes>",beginIndex);
                     if(endIndex != -1)
                     {
                        lat = tmp.substring(beginIndex, endIndex);
                     }
                  }
               }
               beginIndex = currentCoordinate.indexOf("<longitude");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "<longitude".length();
                  int endIndex = currentCoordinate.indexOf("</longitude>",beginIndex);
                  String tmp = currentCoordinate.substring(beginIndex, endIndex);

                  beginIndex = tmp.indexOf("<threebytes>");
                  if (beginIndex != -1)
                  {
                     beginIndex = beginIndex + "<threebytes>".length();
                     endIndex = tmp.indexOf("</threebytes>",beginIndex);
                     if(endIndex != -1)
                     {
                        lon = tmp.substring(beginIndex, endIndex);
                     }
                  }
               }
               
               String anyExt = null;
               beginIndex = currentCoordinate.indexOf("<anyExt>");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "<anyExt>".length();
                  int endIndex = currentCoordinate.indexOf("</anyExt>",beginIndex);
                  if(endIndex != -1)
                  {
                     anyExt = currentCoordinate.substring(beginIndex, endIndex);
                  }
               }
               
               String tim = null, acc = null;
               // Without anyExt, the accuracy defaults to "0" and the time to the current Unix
               // time in seconds. With anyExt present, a missing accuracy or timestamp stays null,
               // and the report is dropped below.
               if (anyExt == null)
               {
                  acc = "0";
                  tim = "" + System.currentTimeMillis() / 1000;
               }
               else
               {
                  beginIndex = anyExt.indexOf("<accuracy>");
                  if (beginIndex != -1)
                  {
                     beginIndex = beginIndex + "<accuracy>".length();
                     int endIndex = anyExt.indexOf("</accuracy>",beginIndex);
                     if(endIndex != -1)
                     {
                        acc = anyExt.substring(beginIndex, endIndex);
                     }
                  }
                  
                  beginIndex = anyExt.indexOf("<timestamp>");
                  if (beginIndex != -1)
                  {
                     beginIndex = beginIndex + "<timestamp>".length();
                     int endIndex = anyExt.indexOf("</timestamp>",beginIndex);
                     if(endIndex != -1)
                     {
                        tim = anyExt.substring(beginIndex, endIndex);
                     }
                     // Drops the last three characters, which brings a millisecond value to the
                     // same seconds scale as the fallback. For example, 1234567890123 becomes
                     // 1234567890. A value of three characters or fewer is kept as it is.
                     if (tim != null && tim.length() > 3)
                     {
                        tim = tim.substring(0, tim.length() - 3);
                     }
                  }
               }
               
               // Example: a coordinate with latitude and longitude, but with an anyExt that lacks
               // accuracy, leaves acc null. The request is then answered with 200 OK and nothing
               // is reported.
               if (lat == null || lon == null || tim == null || acc == null)
               {
                  this.answerMessageOk(requestEvent);
                  return;
               }
               
               // Listeners receive this fixed XML layout, not the received body. CenterFlags is
               // always 0 and the namespace declarations are constants.
               String bodyText = "<?xml version=\"1.0\" encoding=\"utf-16\"?>" +
                     "<Response xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\"http://www.vendor.example/OscarLocationSchema\">" +
                     "<Locations>" +
                     "<Location>" +
                     "<Lat>" + lat + "</Lat>" +
                     "<Lon>" + lon + "</Lon>" +
                     "<Timestamp>" + tim + "</Timestamp>" +
                     "<Accuracy>" + acc + "</Accuracy>" +
                     "<CenterFlags>0</CenterFlags>" +
                     "</Location>" +
                     "</Locations>" +
                     "</Response>";
   
               
               if (bodyText != null && bodyText.length() > 0)
               {
                  LocationMessage locMess = null;
                  // Only emergency reports carry a group URI. The bare start tag is tried first,
                  // then the form with attributes. In the second case fetchGroupUri's substring
                  // also holds the attribute text, but its mcpttURI search still finds the value.
                  if (reportType != null && reportType.equals(EMERGENCY_REPORT_TYPE))
                  {
                     String groupUri = null;
                     beginIndex = content.indexOf("<mcptt-calling-group-id>");
                     if (beginIndex != -1)
                     {
                        beginIndex = beginIndex + "<mcptt-calling-group-id>".length();
                        groupUri = fetchGroupUri(content, beginIndex);
                     }
                     else
                     {
                        beginIndex = content.indexOf("<mcptt-calling-group-id");
                        if (beginIndex != -1)
                        {                           
                           beginIndex = beginIndex + "<mcptt-calling-group-id".length();
                           groupUri = fetchGroupUri(content, beginIndex);
                        }
                     }
                     
                     locMess = new LocationMessage(sender, false, bodyText, groupUri);
                  }
                  else
                  {
                     locMess = new LocationMessage(sender, false, bodyText);
                  }
                 
                  // Listeners are called synchronously and before the 200 OK is sent, so a slow
                  // listener delays the answer.
                  Enumeration<IMessageListener> enume = this.service.getMessageListeners();
                  while (enume.hasMoreElements())
                  {
                     enume.nextElement().locationMessageReceived(this.service, locMess);
                  }
               }
               else
               {
                  LocationMessageManager.logger.warn("received location message with no information - discard...");
               }
               
               try
               {
                  // A server transaction already attached to the event is reused; otherwise one is
                  // created from the request. Any failure here is logged and also skips the
                  // acknowledgement.
                  Response resp = this.service.getSipMessageFactory().createMessageOk(req);
         
                  ServerTransaction serverTrans = requestEvent.getServerTransaction();
         
                  if (serverTrans == null)
                  {
                     serverTrans  = this.sipProvider.getNewServerTransaction(req);
                  }
                  if (serverTrans == null)
                  {
                     throw new OmaPocSdkException("Can't create a new ServerTransaction to answer an incoming Location Response!");
                  }
                  serverTrans.sendResponse(resp);
         
               }
               catch (Exception e)
               {
                  LocationMessageManager.logger.error("An error occured when answering to an incoming Instant Personal Alert!");
                  e.printStackTrace();
                  return;
               }
               
               // With a ReportID present, the sender receives a new MESSAGE whose ack-id echoes
               // it; for example, ReportID="42" gives <ack-id>42</ack-id>. The acknowledgement
               // runs in its own client transaction, and its failures are only printed.
               if (reportId != null)
               {
                  try
                  {
                     String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                     "<ack-message>\n" +
                     "<ack-type>sendGeoLocalizationAck</ack-type>\n" +
                     "<ack-id>" + reportId + "</ack-id>\n" +
                     "</ack-message>";
          
                     Request reqAck = this.service.getSipMessageFactory().createLocationAckRequest(this.service.getSipService().getLocalUser(), null, 1, sender, body);
                     ClientTransaction clientTransaction = sipProvider.getNewClientTransaction(reqAck);
                     clientTransaction.sendRequest();
                     return;
                  }
                  catch (TransactionUnavailableException e)
                  {
                     e.printStackTrace();
                     return;
                  }
                  catch (SipException e)
                  {
                     e.printStackTrace();
                     return;
                  }
                  catch (InvalidArgumentException e)
                  {
                     e.printStackTrace();
                     return;
                  }
               }
            }
            else
            {
               // An empty body is answered with 200 OK without any parsing or notification.
               this.answerMessageOk(requestEvent);
            }
         }
         catch (ParseException e)
         {
            LocationMessageManager.logger.error("An unexpected error occured when processing a Location Response!");
            e.printStackTrace();
            return;
         }
      }
      else if (acceptContactHdr != null && acceptContactHdr.toString().indexOf("+g.ext.app.location") != -1)
      // Handling Location Response
      {
         try
         {
            ToHeader toHdr = (ToHeader)req.getHeader(ToHeader.NAME);
            toHdr.getAddress();

            FromHeader fromHdr = (FromHeader)req.getHeader(FromHeader.NAME);
            UserUri senderUri = UserUri.createSipUri(fromHdr.getAddress().getURI().toString());
            User sender = new User(senderUri, fromHdr.getAddress().getDisplayName());
            // In this branch the 200 OK is sent before the body is examined, so even a body that
            // is discarded later has been answered. A failed answer stops all further processing.
            try
            {
               Response resp = this.service.getSipMessageFactory().createMessageOk(req);
      
               ServerTransaction serverTrans = requestEvent.getServerTransaction();
      
               if (serverTrans == null)
               {
                  serverTrans  = this.sipProvider.getNewServerTransaction(req);
               }
               if (serverTrans == null)
               {
                  throw new OmaPocSdkException("Can't create a new ServerTransaction to answer an incoming Location Response!");
               }
               serverTrans.sendResponse(resp);

            }
            catch (Exception e)
            {
               LocationMessageManager.logger.error("An error occured when answering to an incoming Instant Personal Alert!");
               e.printStackTrace();
               return;
            }
            
            String bodyText = null;
            
            // Only text/plain bodies are passed on, unchanged. Any other content type leaves
            // bodyText null, and the message is logged as empty.
            if (contentTypeHdr  != null && contentTypeHdr.getContentType().equals("text") && 
                                     contentTypeHdr.getContentSubType().equals("plain"))
            {
               if (req.getContentLength().getContentLength() > 0)
               {
                  bodyText = new String(req.getRawContent());
               }
               else
               {
                  bodyText = "";
               }
            }
            
            if (bodyText != null && bodyText.length() > 0)
            {
               LocationMessage locMess = new LocationMessage(sender, false, bodyText);
               Enumeration<IMessageListener> enume = this.service.getMessageListeners();
               while (enume.hasMoreElements())
               {
                  enume.nextElement().locationMessageReceived(this.service, locMess);
               }
            }
            else
            {
               LocationMessageManager.logger.warn("received location message with no information - discard...");
            }
         }
         catch (ParseException e)
         {
            LocationMessageManager.logger.error("An unexpected error occured when processing a Location Response!");
            e.printStackTrace();
            return;
         }
      }
      else if (rawContent != null && rawContent.contains("application/vnd.3gpp.mcptt-info+xml"))
      {
         try
         {
            // The From URI is the default sender. An mcpttURI inside originated-by takes
            // precedence over it, and mcptt-calling-user-id is tried only when originated-by is
            // absent.
            FromHeader fromHdr = (FromHeader)req.getHeader(FromHeader.NAME);
            UserUri senderUri = UserUri.createSipUri(fromHdr.getAddress().getURI().toString());
            if (req.getContentLength().getContentLength() > 0)
            {
               String content_ = new String(req.getRawContent());
               
               int beginIndex = content_.indexOf("<originated-by ");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "<originated-by ".length();
                  int endIndex = content_.indexOf("</originated-by>");
                  senderUri = fetchOriginatorUri(content_, senderUri, beginIndex, endIndex);
               }
               else
               {
                  beginIndex = content_.indexOf("<mcptt-calling-user-id ");
                  if (beginIndex != -1)
                  {
                     beginIndex = beginIndex + "<mcptt-calling-user-id ".length();
                     int endIndex = content_.indexOf("</mcptt-calling-user-id>");
                     senderUri = fetchOriginatorUri(content_, senderUri, beginIndex, endIndex);
                  }
               }
               String groupUri = null;
               beginIndex = content_.indexOf("<mcptt-calling-group-id>");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "<mcptt-calling-group-id>".length();
                  groupUri = fetchGroupUri(content_, beginIndex);
               }
               else
               {
                  beginIndex = content_.indexOf("<mcptt-calling-group-id");
                  if (beginIndex != -1)
                  {
                     beginIndex = beginIndex + "<mcptt-calling-group-id".length();
                     groupUri = fetchGroupUri(content_, beginIndex);
                  }
               }
               String emgAlertReceived = null;
               
               // Both the bare and the attribute-carrying alert-ind start tags are accepted.
               // Neither search text matches alert-ind-rcvd, because one ends in a closing bracket
               // and the other in a space.
               beginIndex = content_.indexOf("<alert-ind>");
               if (beginIndex != -1)
               {
                  beginIndex = beginIndex + "<alert-ind>".length();
                  emgAlertReceived = fetchAlertIndicator(content_, beginIndex, emgAlertReceived);
               }
               else
               {
                  beginIndex = content_.indexOf("<alert-ind ");
                  if (beginIndex != -1)
                  {
                     beginIndex = beginIndex + "<alert-ind ".length();
                     emgAlertReceived = fetchAlertIndicator(content_, beginIndex, emgAlertReceived);
                  }
               }
               
               boolean isEmgAlertReceived = "true".equals(emgAlertReceived);
               
               // A known group with no alert set to true means a cancellation for that group. An
               // alert-ind of true leads to neither event in this branch.
               if (senderUri != null && groupUri != null && !isEmgAlertReceived)
               {
                  logger.info("LocationMessageManager Emergency Alert Cancellation received from user: " + senderUri.toString() + " on group: " + groupUri);

                  PoCEvent pocevent = PocEventFactory.createPocEventEmergencyCancellationAlert(senderUri.toString(), groupUri);
                  PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
               }
               else if (groupUri == null && !isEmgAlertReceived)
               {
                  //check in content for <alert-ind-rcvd> also behaves like <alert-ind> message
                  String senderUriStr = null;
                  // Without a group, a cancellation is raised only if alert-ind-rcvd holds exactly
                  // "true" and originated-by yields an mcpttURI; the group is then reported as
                  // "Unknown". This search has no trailing space, so it accepts the tag with or
                  // without attributes.
                  beginIndex = content_.indexOf("<originated-by");
                  if (beginIndex != -1)
                  {
                     beginIndex = beginIndex + "<originated-by".length();
                     int endIndex = content_.indexOf("</originated-by>");

                     if (endIndex != -1)
                     {
                        String sender = content_.substring(beginIndex, endIndex);

                        beginIndex = sender.indexOf("<mcpttURI>");
                        if (beginIndex != -1)
                        {
                           beginIndex = beginIndex + "<mcpttURI>".length();

                           endIndex = sender.indexOf("</mcpttURI>");
                           if (endIndex != -1)
                           {
                              senderUriStr = sender.substring(beginIndex, endIndex).trim();
                           }
                        }
                     }
                  }
                  
                  String emgCancelReceived = null;
                  beginIndex = content_.indexOf("<alert-ind-rcvd>");
                  if (beginIndex != -1)
                  {
                     beginIndex = beginIndex + "<alert-ind-rcvd>".length();
                     int endIndex = content_.indexOf("</alert-ind-rcvd>");

                     if (endIndex != -1)
                     {
                        String emgAlrtIndRcvd = content_.substring(beginIndex, endIndex);

                        beginIndex = emgAlrtIndRcvd.indexOf("<mcpttBoolean>");
                        if (beginIndex != -1)
                        {
                           beginIndex = beginIndex + "<mcpttBoolean>".length();

                           endIndex = emgAlrtIndRcvd.indexOf("</mcpttBoolean>");
                           if (endIndex != -1)
                           {
                              emgCancelReceived = emgAlrtIndRcvd.substring(beginIndex, endIndex).trim();
                           }
                        }
                     }
                  }
                  
                  boolean isEmgCancelReceived = "true".equals(emgCancelReceived);
                  if (senderUriStr != null && isEmgCancelReceived)
                  {
                     PoCEvent pocevent = PocEventFactory.createPocEventEmergencyCancellationAlert(senderUriStr, "Unknown");
                     PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(pocevent);
                  }
               }//end IF
            } //endIF request contentlength > 0
         }//end TRY
         catch (ParseException e)
         {
            LocationMessageManager.logger.error("An unexpected error occured when processing a Emergency Cancellation Alert!");
            e.printStackTrace();
            return;
         }
      }
   }


   /**
    * Sends 200 OK for a request that produces no listener notification. Any failure, including
    * failure to obtain a server transaction, is only logged.
    */
   private void answerMessageOk(RequestEvent requestEvent)
   {
      try
      {
         Request req = requestEvent.getRequest();
         Response resp = this.service.getSipMessageFactory().createMessageOk(req);
         ServerTransaction serverTrans = requestEvent.getServerTransaction();
         if (serverTrans == null)
         {
            serverTrans = this.sipProvider.getNewServerTransaction(req);
         }
         serverTrans.sendResponse(resp);
      }
      catch (Exception e)
      {
         LocationMessageManager.logger.error("An error occured when answering to an incoming Location Response!");
      }
   }

   /**
    * Returns the trimmed mcpttBoolean text inside the alert-ind element. If the closing tag or the
    * boolean is missing, it returns the caller's emgAlertReceived unchanged. beginIndex must point
    * just past the start tag in content. The closing tag is searched from the start of content, so
    * the first </alert-ind> in the body ends the range.
    */
   protected String fetchAlertIndicator(String content, int beginIndex, String emgAlertReceived)
   {
      int endIndex;
      endIndex = content.indexOf("</alert-ind>");

      if(endIndex != -1)
      {
         String emgAlrtInd = content.substring(beginIndex, endIndex);

         beginIndex = emgAlrtInd.indexOf("<mcpttBoolean>");
         if (beginIndex != -1)
         {
            beginIndex = beginIndex + "<mcpttBoolean>".length();

            endIndex = emgAlrtInd.indexOf("</mcpttBoolean>");
            if (endIndex != -1)
            {
               emgAlertReceived = emgAlrtInd.substring(beginIndex, endIndex).trim();
            }
         }
      }
      return emgAlertReceived;
   }


   /**
    * Returns a SIP URI built from the first mcpttURI between beginIndex and endIndex of content.
    * It returns the given senderUri when endIndex is -1 or no complete mcpttURI lies in that
    * range. A malformed URI throws ParseException to the caller.
    */
   protected UserUri fetchOriginatorUri(String content, UserUri senderUri, int beginIndex, int endIndex) throws ParseException
   {
      if(endIndex != -1)
      {
         String callingGroupId = content.substring(beginIndex, endIndex);

         beginIndex = callingGroupId.indexOf("<mcpttURI>");
         if (beginIndex != -1)
         {
            beginIndex = beginIndex + "<mcpttURI>".length();

            endIndex = callingGroupId.indexOf("</mcpttURI>");
            if (endIndex != -1)
            {
               String originatorUri = callingGroupId.substring(beginIndex, endIndex).trim();
               senderUri = UserUri.createSipUri(originatorUri);
            }
         }
      }
      return senderUri;
   }

   /**
    * Returns the trimmed first mcpttURI found between beginIndex and the first
    * </mcptt-calling-group-id> in content. It returns null when the closing tag or a complete
    * mcpttURI is missing.
    */
   protected String fetchGroupUri(String content, int beginIndex)
   {
      int endIndex;
      String groupUri = null;
      endIndex = content.indexOf("</mcptt-calling-group-id>");
      if(endIndex != -1)
      {
         String callingGroupId = content.substring(beginIndex, endIndex);

         beginIndex = callingGroupId.indexOf("<mcpttURI>");
         if (beginIndex != -1)
         {
            beginIndex = beginIndex + "<mcpttURI>".length();

            endIndex = callingGroupId.indexOf("</mcpttURI>");
            if (endIndex != -1)
            {
               groupUri = callingGroupId.substring(beginIndex, endIndex).trim();
            }
         }
      }
      return groupUri;
   }
   
   /**
    * Reports the first PreviousLocations block of content to listeners and returns the rest of
    * content from that block's closing tag on, so the loop in processMessage walks the body block
    * by block; null ends the loop. Example: with two blocks, the first call reports block one and
    * returns text starting at its </PreviousLocations>. The second call reports block two, and the
    * third finds no further block and returns null. A block without PreviousCoordinates also
    * returns null, ending the walk there.
    */
   private String parseAndReportPreviousLocation(User sender, String content)
   {
      String lat = null, lon = null;
      String tim = null, acc = null;
      int indexPreviousLocation = 0;
      String previousLocation = null;
      int beginIndex = content.indexOf("<PreviousLocations>");
      if (beginIndex != -1)
      {
         beginIndex = beginIndex + "<PreviousLocations>".length();
         int endIndex = content.indexOf("</PreviousLocations>",beginIndex);
         if(endIndex != -1)
         {
            previousLocation = content.substring(beginIndex, endIndex);
            // endIndex points at the closing tag, so the returned remainder starts with it, and
            // the next search for a start tag lands after this block.
            indexPreviousLocation = endIndex;
         }
      }
      if (previousLocation == null)
      {
         return null;
      }
      
      String previousCoordinates = null;
      beginIndex = previousLocation.indexOf("<PreviousCoordinates>");
      if (beginIndex != -1)
      {
         beginIndex = beginIndex + "<PreviousCoordinates>".length();
         int endIndex = previousLocation.indexOf("</PreviousCoordinates>",beginIndex);
         if(endIndex != -1)
         {
            previousCoordinates = previousLocation.substring(beginIndex, endIndex);
         }
      }
      if (previousCoordinates == null)
      {
         return null;
      }
      
      beginIndex = previousCoordinates.indexOf("<latitude");
      if (beginIndex != -1)
      {
         beginIndex = beginIndex + "<latitude".length();
         int endIndex = previousCoordinates.indexOf("</latitude>",beginIndex);
         String tmp = previousCoordinates.substring(beginIndex, endIndex);

         beginIndex = tmp.indexOf("<threebytes>");
         if (beginIndex != -1)
         {
            beginIndex = beginIndex + "<threebytes>".length();
            endIndex = tmp.indexOf("</threebytes>",beginIndex);
            if(endIndex != -1)
            {
               lat = tmp.substring(beginIndex, endIndex);
            }
         }
      }
      beginIndex = previousCoordinates.indexOf("<longitude");
      if (beginIndex != -1)
      {
         beginIndex = beginIndex + "<longitude".length();
         int endIndex = previousCoordinates.indexOf("</longitude>",beginIndex);
         String tmp = previousCoordinates.substring(beginIndex, endIndex);

         beginIndex = tmp.indexOf("<threebytes>");
         if (beginIndex != -1)
         {
            beginIndex = beginIndex + "<threebytes>".length();
            endIndex = tmp.indexOf("</threebytes>",beginIndex);
            if(endIndex != -1)
            {
               lon = tmp.substring(beginIndex, endIndex);
            }
         }
      }

      String anyExt = null;
      beginIndex = previousCoordinates.indexOf("<anyExt>");
      if (beginIndex != -1)
      {
         beginIndex = beginIndex + "<anyExt>".length();
         int endIndex = previousCoordinates.indexOf("</anyExt>",beginIndex);
         if(endIndex != -1)
         {
            anyExt = previousCoordinates.substring(beginIndex, endIndex);
         }
      }
      
      // Same defaults as for the current location: accuracy "0" and the present time in seconds
      // when anyExt is absent.
      if (anyExt == null)
      {
         acc = "0";
         tim = "" + System.currentTimeMillis() / 1000;
      }
      else
      {
         beginIndex = anyExt.indexOf("<accuracy>");
         if (beginIndex != -1)
         {
            beginIndex = beginIndex + "<accuracy>".length();
            int endIndex = anyExt.indexOf("</accuracy>",beginIndex);
            if(endIndex != -1)
            {
               acc = anyExt.substring(beginIndex, endIndex);
            }
         }

         beginIndex = anyExt.indexOf("<timestamp>");
         if (beginIndex != -1)
         {
            beginIndex = beginIndex + "<timestamp>".length();
            int endIndex = anyExt.indexOf("</timestamp>",beginIndex);
            if(endIndex != -1)
            {
               tim = anyExt.substring(beginIndex, endIndex);
            }
            // Same three-character trim as for the current location, bringing a millisecond value
            // to seconds.
            if (tim != null && tim.length() > 3)
            {
               tim = tim.substring(0, tim.length() - 3);
            }
         }
      }

      // An incomplete block is skipped without ending the walk, because the remainder is still
      // returned.
      if (lat == null || lon == null || tim == null || acc == null)
      {
         return content.substring(indexPreviousLocation);
         }

      String bodyText = "<?xml version=\"1.0\" encoding=\"utf-16\"?>" +
            "<Response xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\"http://www.vendor.example/OscarLocationSchema\">" +
            "<Locations>" +
            "<Location>" +
            "<Lat>" + lat + "</Lat>" +
            "<Lon>" + lon + "</Lon>" +
            "<Timestamp>" + tim + "</Timestamp>" +
            "<Accuracy>" + acc + "</Accuracy>" +
            "<CenterFlags>0</CenterFlags>" +
            "</Location>" +
            "</Locations>" +
            "</Response>";

      if (bodyText != null && bodyText.length() > 0)
      {
         LocationMessage locMess = new LocationMessage(sender, false, bodyText);

         Enumeration<IMessageListener> enume = this.service.getMessageListeners();
         while (enume.hasMoreElements())
         {
            enume.nextElement().locationMessageReceived(this.service, locMess);
         }
      }
      else
      {
         LocationMessageManager.logger.warn("received location message with no information - discard...");
      }
      return content.substring(indexPreviousLocation);
   }

   /**
    * Reports a failed outgoing location MESSAGE to each message listener through the notifier,
    * under "locationMessageSendingFailure", together with the status code and reason phrase. Only
    * requests whose Accept-Contact text contains +g.ext.app.location, require and explicit
    * qualify; each is a plain substring test anywhere in the header. Requests without
    * Accept-Contact are ignored silently.
    */
   private void processMessageError(ResponseEvent responseEvent)
   {
      Response resp = responseEvent.getResponse();
      ClientTransaction ct = responseEvent.getClientTransaction();

      if (ct == null)
      {
         logger.warn("ClientTransaction not available for incoming MESSAGE error response:\n" +
                                                                  resp.toString());
         return;
      }

      Request req = ct.getRequest();
      Header acceptContactHdr = req.getHeader("Accept-Contact");

      //Not a location related message
      if (acceptContactHdr == null)
      {
         return;
      }
      
      if ( (acceptContactHdr.toString().indexOf("+g.ext.app.location") != -1) &&
          (acceptContactHdr.toString().indexOf("require") != -1) && 
          (acceptContactHdr.toString().indexOf("explicit") != -1) )
      {
         ToHeader toHdr = (ToHeader)req.getHeader(ToHeader.NAME);
         
         UserUri recipientUri;
         try
         {
            recipientUri = UserUri.parseUri(toHdr.getAddress().getURI().toString());
            User recipient = new User (recipientUri, toHdr.getAddress().getDisplayName());
            LocationMessage locMess = null;
            if (req.getContentLength().getContentLength() > 0)
            {
               // The flag is true for messages this client sent, while objects built from incoming
               // requests use false. The original body is carried back when there was one.
               locMess = new LocationMessage(recipient, true, new String(req.getRawContent()));
            }
            else
            {
               locMess = new LocationMessage(recipient, true);
            }

            Integer statusCode = new Integer(resp.getStatusCode());
            Enumeration<IMessageListener> enume = this.service.getMessageListeners();
            while (enume.hasMoreElements())
            {
               this.notifier.notify(new Notification(enume.nextElement(), "locationMessageSendingFailure",
                                              new Class[] {PocService.class, LocationMessage.class, Integer.class, String.class},
                                              new Object[] { this.service, locMess, statusCode, resp.getReasonPhrase() }));
            }
         }
         catch (ParseException e)
         {
            logger.error("An unexpected error occured when processing a Location Request response error from PoC Server!");
         }
      }
   }

   /**
    * Counterpart of processMessageError for success, notifying "locationMessageSendingSuccessful"
    * under the same Accept-Contact filter. Any exception in the outer block is caught and logged
    * as a warning, such as one from a response with no client transaction or a request without
    * Accept-Contact.
    */
   private void processMessageOk(ResponseEvent responseEvent)
   {
     try{ 
      Request req = responseEvent.getClientTransaction().getRequest();
      Header acceptContactHdr = req.getHeader("Accept-Contact");
      
      
      if ((acceptContactHdr.toString().indexOf("+g.ext.app.location") != -1) &&
          (acceptContactHdr.toString().indexOf("require") != -1) && 
          (acceptContactHdr.toString().indexOf("explicit") != -1) )
      {
         ToHeader toHdr = (ToHeader)req.getHeader(ToHeader.NAME);
         UserUri recipientUri;
         try
         {
            recipientUri = UserUri.parseUri(toHdr.getAddress().getURI().toString());
            User recipient = new User (recipientUri, toHdr.getAddress().getDisplayName());
            LocationMessage locMess = null;
            if (req.getContentLength().getContentLength() > 0)
            {
               locMess = new LocationMessage(recipient, true, new String(req.getRawContent()));
            }
            else
            {
               locMess = new LocationMessage(recipient, true);
            }

            Enumeration<IMessageListener> enume = this.service.getMessageListeners();
            while (enume.hasMoreElements() )
            {
               this.notifier.notify(new Notification(enume.nextElement(), "locationMessageSendingSuccessful",
                                               new Class[] {PocService.class, LocationMessage.class},
                                               new Object[] { this.service, locMess }));
            }
         }
         catch (ParseException e)
         {
            logger.error("An unexpected error occured when processing a Location Request response from PoC Server!");
         }
      }
     }
    catch (Exception ex){ logger.warn("Exception catched! " +ex.getLocalizedMessage());
    }

   }

   /**
    * Sends the text of locMess as a location request to its user in a new client transaction, and
    * schedules cleanup on the service executor. Errors while creating the request or transaction
    * become OmaPocSdkException, and a failed send becomes NetworkOmaSdkException. Responses arrive
    * later through processEvent.
    */
   public void sendLocationMessage(LocationMessage locMess) throws OmaPocSdkException,
                                                          NetworkOmaSdkException
   {
      try
      {
         Request req = this.service.getSipMessageFactory()
               .createLocationRequest(this.service.getSipService().getLocalUser(), null, 1, locMess.getUser(), locMess.getText());
         final ClientTransaction clientTransaction = this.sipProvider.getNewClientTransaction(req);
         // The timer is set before sendRequest, which starts the transaction's timers.
         clientTransaction.setRetransmitTimer(LOCATION_REQUEST_RETRANSMIT_TIMEINTERVAL);
         clientTransaction.sendRequest();
         logger.debug("location request: " + req.toString());
         
         // After 5000 * 2 + 4000 = 14000 ms, a transaction that is not in the COMPLETED state is
         // terminated, so an unanswered request stops being retransmitted. If termination is
         // refused because the transaction is in use, this is only logged.
         service.getExecutor().schedule(new Runnable()
         {
            public void run()
            {
               if (clientTransaction != null && clientTransaction.getState() != TransactionState.COMPLETED)
               {
                  try
                  {
                     clientTransaction.terminate();
                  }   
                  catch (ObjectInUseException e1)
                  {
                     logger.error("Could not cancel transaction!");
                  }
               }
               else
               {
                  logger.debug("Client transaction state is : " +clientTransaction.getState() );
               }
            }
         },LOCATION_REQUEST_RETRANSMIT_TIMEINTERVAL*2+4000,TimeUnit.MILLISECONDS);
         
      }
      catch (ParseException e)
      {
         String errorMessage = "An error occured while creating a SIP MESSAGE request for sending a Location Request!";
         LocationMessageManager.logger.error(errorMessage);
         throw new OmaPocSdkException(errorMessage, e);
      }
      catch (InvalidArgumentException e)
      {
         String errorMessage = "An error occured while creating a SIP MESSAGE request for sending a Location Request!";
         LocationMessageManager.logger.error(errorMessage);
         throw new OmaPocSdkException(errorMessage, e);
      }
      catch (TransactionUnavailableException e)
      {
         String errorMessage = "An error occured while creating a SIP MESSAGE transaction request for sending a Location Request!";
         LocationMessageManager.logger.error(errorMessage);
         throw new OmaPocSdkException(errorMessage, e);
      }
      catch (SipException e)
      {
         String errorMessage = "An error occured while sending a SIP MESSAGE request for a Location Request!";
         LocationMessageManager.logger.error(errorMessage);
         throw new NetworkOmaSdkException(errorMessage, e);
      }
   }
}
