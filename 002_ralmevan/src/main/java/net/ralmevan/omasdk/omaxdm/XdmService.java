/*
 * Sends XCAP requests to an XDM server to create, fetch and delete whole documents or single XML
 * elements selected by a node selector. initialize builds a template IXcapURI from the root URI,
 * user and credentials, and may bind the shared client to a local IPv4 address. Each request
 * method clones that template, clears it, sets AUID, folder ("users" or "global"), document name,
 * optional selector and HTTP method, then runs it through the one XcapHttpClient. Response codes
 * are mapped to OmaXdmException or its subtypes, and the xcap-caps and xcap-directory documents
 * are also unmarshalled. initialize must run before any request or dispose, since the template is
 * null until then.
 */
package net.ralmevan.omasdk.omaxdm;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import net.ralmevan.omasdk.commons.xcaphttpclient.IXcapURI;
import net.ralmevan.omasdk.commons.xcaphttpclient.XcapAggregationProxyResponse;
import net.ralmevan.omasdk.commons.xcaphttpclient.XcapHttpClient;
import net.ralmevan.omasdk.commons.xcaphttpclient.XcapHttpException;
import net.ralmevan.omasdk.commons.xcaphttpclient.XdmURI;
import net.ralmevan.omasdk.omaxdm.xml.xcapcaps.XcapCapsDocument;
import net.ralmevan.omasdk.omaxdm.xml.xcapdirectory.XcapDirectoryDocument;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * Base class for an OMA XDM service.
 */
public class XdmService {

  /**
   * Template holding the root URI, user and credentials; request methods work on a clone of it
   * instead of setting request fields on it directly.
   */
  protected IXcapURI xdmHttpValues;
  protected XcapAggregationProxyResponse aProxyResponse;
  /**
   * One client shared by every request; all request methods are synchronized on this service, so
   * calls through one instance do not overlap on it.
   */
  protected XcapHttpClient httpClient;

  protected static Logger logger = LogManager.getLogger(XdmService.class.getName());
  protected static Logger perfLogger = LogManager.getLogger("net.ralmevan.perf");

  /**
   * Sets 5000 ms connection and socket timeouts both on the client and on its connection manager
   * params, so a server that stalls for more than five seconds makes the request fail instead of
   * blocking the synchronized method.
   */
  public XdmService() {
    httpClient = new XcapHttpClient();
    httpClient.setConnectionTimeout(5000);
    httpClient.setTimeout(5000);
    httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(5000);
    httpClient.getHttpConnectionManager().getParams().setSoTimeout(5000);
  }

  /**
   * Initialize the service by its values separately.
   * 
   * @param rootXcapUri
   * @param sipServiceUserName
   * @param xcapUser
   * @param xcapPassword
   * @throws OmaXdmException
   */
  public void initialize(String rootXcapUri, String sipServiceUserName, String xcapUser, String xcapPassword,
      String xcapAuthType, boolean useX3gppIntendedIdentity, String localBinding) throws OmaXdmException {
    logger
        .info("-->-->-->-->-->-->-->-->-->-->-->-->-->-->-->-->-->-->-->--> initialized to " + rootXcapUri);
    // Calling initialize again replaces the template, so later requests use the new root URI and
    // credentials.
    xdmHttpValues =
        new XdmURI(rootXcapUri, sipServiceUserName, xcapUser, xcapPassword, xcapAuthType,
            useX3gppIntendedIdentity);
    logger.info(" :: ::: ::::: --> xdmHttpValues = " + xdmHttpValues);
    logger.info(" :: ::: ::::: --> localBinding = " + localBinding);
    
    // With no local binding the client keeps its default host configuration and the system picks
    // the outgoing address.
    if (localBinding != null)
    {
    	byte[] addr = parseInet4Address(localBinding);
    	InetAddress inetAddr;
    	try
    	{
    		inetAddr = InetAddress.getByAddress(addr);
      }
    	catch (UnknownHostException uhe)
    	{
    		String errMsg = "An error occured when creating an address for XdmService local binding!";
    		logger.error(errMsg);
    		// The thrown exception has no reason phrase and status -1, so getMessage falls back to
    		// the status text for -1.
    		throw new OmaXdmException();
    	}
    	// A new HostConfiguration replaces whatever the client held, so the local address applies
    	// to every later request from this service.
    	HostConfiguration hostConfiguration = new HostConfiguration();
    	hostConfiguration.setLocalAddress(inetAddr);
    	httpClient.setHostConfiguration(hostConfiguration);
    	
    }
  }

  /**
   * Needs initialize to have run first; otherwise the template is null here.
   */
  public void dispose() {
    xdmHttpValues.dispose();
  }

  /**
   * Create a document
   * 
   * @param auid
   *          AUID type of document
   * @param documentName
   *          Document name (e.g. "index")
   * @param document
   *          Value to add
   * @throws XcapHttpException
   * @throws OmaXdmException
   */
  protected synchronized XcapAggregationProxyResponse createDocument(String auid, String documentName,
      String document) throws XcapHttpException, OmaXdmException {
    // clear runs before the setters, so it cannot wipe the per-request fields set next.
    IXcapURI xdmValues = xdmHttpValues.clone();
    xdmValues.clear();
    xdmValues.setApplicationUniqueId(auid);
    xdmValues.setDocumentName(documentName);
    xdmValues.setDocumentContent(document);
    xdmValues.setFolderTree("users");
    xdmValues.setMethodType("PUT");

    logger.info("createDocument" + xdmValues.toString());

    XcapAggregationProxyResponse aProxyResponse = httpClient.executeMethod(xdmValues);
    // Both 201 and 200 pass, as a PUT may create a new document or replace an existing one; any
    // other code, e.g. 409, becomes an OmaXdmException carrying that HTTP code.
    if (!aProxyResponse.isAggregationProxyResponseCREATED()
        && !aProxyResponse.isAggregationProxyResponseOK()) {
      throw new OmaXdmException(aProxyResponse.getAggregationProxyHttpCode());
    }
    return aProxyResponse;

  }

  /**
   * @param auid
   * @param documentName
   * @throws XcapHttpException
   * @throws OmaXdmException
   * @throws DocumentNotFoundException
   * @return status code
   */
  protected synchronized int deleteDocument(String auid, String documentName) throws XcapHttpException,
      OmaXdmException, DocumentNotFoundException {
    IXcapURI xdmValues = xdmHttpValues.clone();
    xdmValues.clear();
    xdmValues.setDocumentName(documentName);
    xdmValues.setFolderTree("users");
    xdmValues.setMethodType("DELETE");
    xdmValues.setApplicationUniqueId(auid);

    logger.info("deleteDocument" + xdmValues.toString());

    XcapAggregationProxyResponse aProxyResponse = httpClient.executeMethod(xdmValues);
    // Any code not counted as OK, including 404, becomes a plain OmaXdmException with that code,
    // not a DocumentNotFoundException.
    if (!aProxyResponse.isAggregationProxyResponseOK()) {
      throw new OmaXdmException(aProxyResponse.getAggregationProxyHttpCode());
    }
    // Only a response counted as OK gets here, so the caller always receives that OK code.
    return aProxyResponse.getAggregationProxyHttpCode();
  }

  /**
   * @param auid
   * @param documentName
   * @throws OmaXdmException
   */
  protected synchronized String retrieveDocument(String auid, String documentName) throws OmaXdmException {
    // Stays null only if no value is assigned below; a non-OK code under 400 throws nothing and
    // falls through to read the response string.
    String docData = null;
    logger.trace("step 1: auid = " + auid + ", " + "docName = " + documentName);
    IXcapURI xdmValues = xdmHttpValues.clone();
    try {
      xdmValues.clear();

      xdmValues.setDocumentName(documentName);
      xdmValues.setFolderTree("users");
      xdmValues.setMethodType("GET");
      xdmValues.setApplicationUniqueId(auid);

      logger.info("retriveDocument" + xdmValues.toString());

      logger.trace(" --> trying to get document....");
      XcapAggregationProxyResponse aProxyResponse = httpClient.executeMethod(xdmValues);
      if (!aProxyResponse.isAggregationProxyResponseOK()) {
        // Codes of 500 and up keep their HTTP code; every code from 400 to 499, not just 404, is
        // reported as DocumentNotFoundException.
        if (aProxyResponse.getAggregationProxyHttpCode() >= 500) {
          throw new OmaXdmException(aProxyResponse.getAggregationProxyHttpCode());
        } else if (aProxyResponse.getAggregationProxyHttpCode() >= 400) {
          logger.fatal(" --> aggreationProxy code: " + aProxyResponse.getAggregationProxyHttpCode());
          throw new DocumentNotFoundException();
        }
      } else if (!aProxyResponse.hasResponseDocument()) { throw new DocumentNotFoundException(); }

      docData = aProxyResponse.getAggregationProxyResponseString();

    } catch (XcapHttpException marshal) {
      logger.error("retrieveXcapCapsDocument:MarshalException" + marshal.getMessage(), marshal);

      // Transport failures from the client become status 1; exceptions thrown inside the try are
      // not XcapHttpException and pass through unchanged.
      throw new OmaXdmException(1);
    } finally {
      // Runs on every exit, so the trace shows both successful and failed lookups.
      logger.trace("step 2: auid = " + auid + ", " + "docName = " + documentName);
    }
    return docData;
  }

  /**
   * Retrieves the global xcap-caps document.
   * 
   * @return the xcap-caps document
   * @throws OmaXdmException
   */
  public synchronized XcapCapsDocument retrieveXcapCapsDocument() throws OmaXdmException {
    XcapCapsDocument doc = null;

    IXcapURI xdmValues = xdmHttpValues.clone();
    try {
      xdmValues.clear();
      // The capabilities document lives under the global folder as "index" of the xcap-caps AUID,
      // not in the user's folder.
      xdmValues.setFolderTree("global");
      xdmValues.setDocumentName("index");
      xdmValues.setMethodType("GET");
      xdmValues.setApplicationUniqueId("xcap-caps");

      logger.info("retrieveXcapCapsDocument" + xdmValues.toString());

      XcapAggregationProxyResponse aProxyResponse = httpClient.executeMethod(xdmValues);
      if (!aProxyResponse.isAggregationProxyResponseOK()) {
        throw new OmaXdmException(aProxyResponse.getAggregationProxyHttpCode());
      }

      // An OK response without a body becomes status 3 instead of an unmarshalling error on empty
      // input.
      if (!aProxyResponse.hasResponseDocument())
        throw new OmaXdmException(3);

      doc =
          XcapCapsDocument.unmarshal(new StringReader(aProxyResponse.getAggregationProxyResponseString()));
    } catch (XcapHttpException marshal) {
      logger.error("retrieveXcapCapsDocument:MarshalException" + marshal.getMessage(), marshal);
      // Each failure kind keeps its own status: 1 for transport errors, 5 for XML that Castor
      // cannot unmarshal, 6 for XML that fails validation.
      throw new OmaXdmException(1);
    } catch (MarshalException marshal) {
      logger.error("retrieveXcapCapsDocument:MarshalException" + marshal.getMessage(), marshal);
      throw new OmaXdmException(5);

    } catch (ValidationException validation) {
      logger.error("retrieveXcapCapsDocument:ValidationException" + validation.getMessage(), validation);
      throw new OmaXdmException(6);
    }
    return doc;
  }

  /**
   * Retrieves the user's xcap-directory document.
   * 
   * @return the xcap-directory document
   * @throws OmaXdmException
   */
  public synchronized XcapDirectoryDocument retrieveXcapDirectoryDocument() throws OmaXdmException {
    XcapDirectoryDocument doc = null;

    IXcapURI xdmValues = xdmHttpValues.clone();
    try {
      xdmValues.clear();
      xdmValues.setFolderTree("users");
      // Unlike xcap-caps, the directory is per user, read from the users folder as directory.xml.
      xdmValues.setDocumentName("directory.xml");
      xdmValues.setMethodType("GET");
      xdmValues.setApplicationUniqueId("org.renreno.xcap-directory");

      logger.info("retrieveXcapDirectoryDocument" + xdmValues.toString());

      XcapAggregationProxyResponse aProxyResponse = httpClient.executeMethod(xdmValues);
      if (!aProxyResponse.isAggregationProxyResponseOK()) {
        throw new OmaXdmException(aProxyResponse.getAggregationProxyHttpCode());
      }

      // Same handling as xcap-caps: HTTP errors keep their code and an empty OK body becomes
      // status 3.
      if (!aProxyResponse.hasResponseDocument())
        throw new OmaXdmException(3);

      String in = aProxyResponse.getAggregationProxyResponseString();

      doc = XcapDirectoryDocument.unmarshal(new StringReader(in));
    } catch (XcapHttpException marshal) {
      logger.error("retrieveXcapCapsDocument:MarshalException" + marshal.getMessage(), marshal);
      throw new OmaXdmException(1);
    } catch (MarshalException marshal) {
      logger.error("retrieveXcapCapsDocument:MarshalException" + marshal.getMessage(), marshal);
      throw new OmaXdmException(5);

    } catch (ValidationException validation) {
      logger.error("retrieveXcapCapsDocument:ValidationException" + validation.getMessage(), validation);
      throw new OmaXdmException(6);
    }
    return doc;
  }

  /**
   * This function will insert/replace the given XML element in an XML document (e.g. MyCard document).
   * 
   * @param documentName
   *          name of document
   * @param nodeSelector
   *          node selector of the element in the XDM resource
   * @param element
   *          content of the xml element which will be replaced/added to the xml document
   * @throws XcapHttpException
   * @throws OmaXdmException
   * @returns HTTP status code (201 or 200 on success)
   */
  public synchronized int createElement(String auid, String documentName, String nodeSelector, String element)
      throws XcapHttpException, OmaXdmException, DocumentNotFoundException {
    // Same as createDocument, but with a node selector and the element flag set, so the PUT
    // targets one element inside the document.
    IXcapURI xdmValues = xdmHttpValues.clone();
    xdmValues.clear();
    xdmValues.setDocumentName(documentName);
    xdmValues.setNodeSelectorName(nodeSelector);
    xdmValues.setDocumentContent(element);
    xdmValues.setFolderTree("users");
    xdmValues.setMethodType("PUT");
    // Marks the request as addressing an element selected by nodeSelector rather than the whole
    // document.
    xdmValues.setXmlElementApplication(true);
    xdmValues.setApplicationUniqueId(auid);

    logger.info("createElement" + xdmValues.toString());

    XcapAggregationProxyResponse aProxyResponse = httpClient.executeMethod(xdmValues);
    if (!aProxyResponse.isAggregationProxyResponseCREATED()
        && !aProxyResponse.isAggregationProxyResponseOK()) {
      throw new OmaXdmException(aProxyResponse.getAggregationProxyHttpCode());
    }
    // Returns 201 or 200 so the caller can tell whether the element was added or replaced.
    return aProxyResponse.getAggregationProxyHttpCode();

  }

  /**
   * Delete XML element. This method allows to delete user defined elements in xml document.
   * 
   * @param documentName
   *          name of document
   * @param nodeSelector
   *          node selector of the element in the XDM resource
   * @throws XcapHttpException
   * @throws OmaXdmException
   * @throws DocumentNotFoundException
   */
  public synchronized int deleteElement(String auid, String documentName, String nodeSelector)
      throws XcapHttpException, OmaXdmException, DocumentNotFoundException {
    IXcapURI xdmValues = xdmHttpValues.clone();
    xdmValues.clear();
    xdmValues.setDocumentName(documentName);
    xdmValues.setNodeSelectorName(nodeSelector);
    xdmValues.setFolderTree("users");
    xdmValues.setMethodType("DELETE");
    xdmValues.setXmlElementApplication(true);
    xdmValues.setApplicationUniqueId(auid);

    logger.info("deleteElement" + xdmValues.toString());
    XcapAggregationProxyResponse aProxyResponse = httpClient.executeMethod(xdmValues);
    // As in deleteDocument, every code other than OK, including 404, becomes an OmaXdmException
    // with that code.
    if (!aProxyResponse.isAggregationProxyResponseOK()) {
      throw new OmaXdmException(aProxyResponse.getAggregationProxyHttpCode());
    }
    return aProxyResponse.getAggregationProxyHttpCode();
  }

  /**
   * Retrieves an XML element from a document in the users folder.
   * 
   * @param documentName
   *          document name
   * @param nodeSelector
   *          node selector of the element; the request uri is xcap root + auid + document + selector
   * @return the element
   * @throws OmaXdmException
   */
  public synchronized String retrieveElement(String auid, String documentName, String nodeSelector)
      throws OmaXdmException {
    // Delegates with global set to false, so the element is read from the users folder.
    return retrieveElement(auid, false, documentName, nodeSelector);
  }

  public synchronized String retrieveElement(String auid, boolean global, String documentName,
      String nodeSelector) throws OmaXdmException {
    IXcapURI xdmValues = xdmHttpValues.clone();
    String elementValue = null;

    try {
      xdmValues.clear();
      xdmValues.setDocumentName(documentName);
      xdmValues.setNodeSelectorName(nodeSelector);
      // global selects the global folder; otherwise the user's folder is read.
      if (global)
        xdmValues.setFolderTree("global");
      else
        xdmValues.setFolderTree("users");
      xdmValues.setMethodType("GET");
      xdmValues.setXmlElementApplication(true);
      xdmValues.setApplicationUniqueId(auid);

      logger.info("retrieveElement" + xdmValues.toString());

      XcapAggregationProxyResponse aProxyResponse = httpClient.executeMethod(xdmValues);
      // The body check comes before the status check, so an error response without a body, e.g. a
      // 404 with empty body, throws XmlElementNotFoundException instead of an OmaXdmException with
      // the HTTP code.
      if (!aProxyResponse.hasResponseDocument()) {
        throw new XmlElementNotFoundException();
      }
      // Reached only when a body exists; an error code then keeps its HTTP value.
      if (!aProxyResponse.isAggregationProxyResponseOK()) { throw new OmaXdmException(
          aProxyResponse.getAggregationProxyHttpCode()); }

      elementValue = aProxyResponse.getAggregationProxyResponseString();
    } catch (XcapHttpException marshal) {
      logger.error("retrieveXcapCapsDocument:MarshalException" + marshal.getMessage(), marshal);
      // Only transport failures are caught here; XmlElementNotFoundException and other
      // OmaXdmException values propagate unchanged.
      throw new OmaXdmException(1);
    }

    return elementValue;
  }

  /**
   * This static method parses a given string IPv4 address and returns the bytes as an array of four bytes
   * @param addr String representing a IPv4 address
   * @return byte[] representing the IPv4 address
   */
  private static byte[] parseInet4Address(String addr)
  {
  	// Unfilled slots stay zero, so "10.1" gives {10, 1, 0, 0}.
  	byte[] result = new byte[4];
  	StringTokenizer st = new StringTokenizer(addr, ".");
  	int i = 0;
  	while(st.hasMoreTokens())
  	{
  		// Each token is parsed as an int and narrowed to its low eight bits; a non-numeric token
  		// throws NumberFormatException and a fifth token throws ArrayIndexOutOfBoundsException.
  		result[i++] = (new Integer(st.nextToken())).byteValue();
  	}
  	return result;
  }
}
