/*
 * Shared XDM client that stores a URI list document (application usage "resource-lists") and a
 * group usage list document, and edits single lists and entries inside the URI list document. The
 * constructor loads a configuration profile, and initialize reads the XDM settings from it and
 * passes them, with the caller's credentials, to the base service. The list and entry methods turn
 * a slash-separated list path into a node selector with one list[@name='...'] step per non-empty
 * segment, then call the base element methods. Failures from the base class are rethrown as
 * OmaSharedXdmException; some carry a status code, others only a message and cause.
 */
package net.ralmevan.omasdk.omasharedxdm;

import dalbeNix.EntryType;
import dalbeNix.ListType;

import java.io.FileNotFoundException;
import java.io.IOException;

import net.ralmevan.omasdk.commons.xcaphttpclient.XcapHttpException;
import net.ralmevan.omasdk.configuration.ConfigurationException;
import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.omasdk.configuration.xml.Profile;
import net.ralmevan.omasdk.omasharedxdm.helpers.EntryTypeHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.GroupUsageListDocument;
import net.ralmevan.omasdk.omasharedxdm.helpers.ListTypeHelper;
import net.ralmevan.omasdk.omasharedxdm.helpers.UriListDocument;
import net.ralmevan.omasdk.omaxdm.DocumentNotFoundException;
import net.ralmevan.omasdk.omaxdm.OmaXdmException;
import net.ralmevan.omasdk.omaxdm.XdmService;
import net.ralmevan.omasdk.omaxdm.XmlElementNotFoundException;

import org.apache.xmlbeans.XmlException;

/**
 * Shared XDM service
 */
public class SharedXdmService extends XdmService
{
    
    /**
     * Both documents use the same filename and are told apart by the application usage passed with
     * each call.
     */
    public static final String URI_LIST_FILENAME = "index";
    public static final String GROUP_USAGE_LIST_FILENAME = "index";
        
    /**
     * Loaded once by the constructor and read again by each call to initialize.
     */
    private Profile configProfile;
    /**
     * These four settings are set only by initialize, so they are null or false until it has run.
     */
    private String rootXcapUri;
    private String xcapAuthType;
    private boolean useX3gppIntendedIdentity;
    private String localBinding;

    
    
    public SharedXdmService(String configProfileId) throws ConfigurationException {
        try {
            configProfile = ConfigurationManager.getInstance().getProfile(configProfileId);
        } catch (FileNotFoundException e) {
            // The original FileNotFoundException is dropped; only this fixed message reaches the
            // caller.
            throw new ConfigurationException("Configuration file not found!");
        }
    }
    
    /**
     * Reads four XDM settings from the profile, logs each one, and passes them with the
     * credentials to the base initialize.
     */
    public void initialize(String sipServiceUserName, String xcapUser, String xcapPassword) throws OmaXdmException
    {
        rootXcapUri = configProfile.getXdm().getRootXcapUri();
        logger.debug("Read from configuration file root XCAP URI: " + rootXcapUri);
        xcapAuthType = configProfile.getXdm().getXcapAuthType();
        logger.debug("Read from configuration file XCAP auth method: " + xcapAuthType);
        useX3gppIntendedIdentity = configProfile.getXdm().getUseX3gppIntendedIdentity();
        logger.debug("Read from configuration file use of X3GPP Intended identity: " + useX3gppIntendedIdentity);
        localBinding = configProfile.getXdm().getLocalBinding();
        logger.debug("Using local binding: " + localBinding);
        super.initialize(rootXcapUri, sipServiceUserName, xcapUser, xcapPassword, xcapAuthType, useX3gppIntendedIdentity, localBinding);
    }
    
    public void dispose()
    {
        super.dispose();
    }
    
    public Profile getConfigurationProfile()
    {
    	return configProfile;
    }	

    //----------------- URI List Document Methods
    public UriListDocument createUriListDocument(UriListDocument document) throws OmaSharedXdmException
    {
        try
        {
            // The document is sent as the text that toString produces, and the same instance is
            // returned to the caller.
            createDocument("resource-lists", URI_LIST_FILENAME, document.toString());
            return document;
        }
        catch (OmaXdmException e)
        {
            logger.error("createUriListDocument:OmaXdmException" + e.getMessage(), e);
            // The base status code and message are both kept, so getStatusCode reports the
            // server's code.
            throw new OmaSharedXdmException(e.getStatusCode(), e.getMessage());
        }
        catch (IOException e)
        {
            logger.error("createUriListDocument:IOException" + e.getMessage(), e);
            // No message is given, so getMessage returns the status text for code 3.
            throw new OmaSharedXdmException(3);
        }
    }
    
    public UriListDocument retrieveUriListDocument() throws OmaSharedXdmException, DocumentNotFoundException
    {
        try
        {
            UriListDocument document = new UriListDocument(retrieveDocument("resource-lists", URI_LIST_FILENAME));
            return document;
        }
        catch (DocumentNotFoundException e)
        {
            // Rethrown unchanged so that callers can tell a missing document from other failures.
            throw e;
        }
        catch (OmaXdmException e)
        {
            logger.error("retrieveUriListDocument:XcapHttpException" + e.getMessage(), e);
            // Only the message and cause are kept, so getStatusCode returns -1 here, unlike the
            // create path.
            throw new OmaSharedXdmException(e.getMessage(), e);
        }
        catch (XmlException e)
        {
            logger.error("retrieveUriListDocument:XmlException" + e.getMessage(), e);
            // The server answered, but its body could not be parsed as a URI list document.
            throw new OmaSharedXdmException(10);
        }
    }
    
    public int deleteUriListDocument() throws OmaSharedXdmException, DocumentNotFoundException
    {
    	int ret = -1;
        try
        {
            // The result is whatever deleteDocument returns; the -1 starting value is never
            // returned, because every failure throws.
            ret = deleteDocument("resource-lists", URI_LIST_FILENAME);
        }
        catch (XcapHttpException e)
        {
            // Any HTTP-level failure becomes status 1, and its detail is dropped.
            throw new OmaSharedXdmException(1);
        }
        catch (OmaXdmException e)
        {
            throw new OmaSharedXdmException(e.getMessage(), e);
        }
        return ret;
    }

    //----------------- Group Usage List Document Methods
    public GroupUsageListDocument createGroupUsageListDocument(GroupUsageListDocument document) throws OmaSharedXdmException
    {
        try
        {
            // Same flow as createUriListDocument, but under the group usage list application
            // usage.
            createDocument("org.renreno.group-usage-list", GROUP_USAGE_LIST_FILENAME, document.toString());
            return document;
        }
        catch (OmaXdmException e)
        {
            logger.error("createGroupUsageListDocument:OmaXdmException" + e.getMessage(), e);
            throw new OmaSharedXdmException(e.getStatusCode(), e.getMessage());
        }
        catch (IOException e)
        {
            logger.error("createGroupUsageListDocument:IOException" + e.getMessage(), e);
            throw new OmaSharedXdmException(3);
        }
    }
    
    public GroupUsageListDocument retrieveGroupUsageListDocument() throws OmaSharedXdmException, DocumentNotFoundException
    {
        try
        {
            GroupUsageListDocument document = new GroupUsageListDocument(retrieveDocument("org.renreno.group-usage-list", GROUP_USAGE_LIST_FILENAME));
            return document;
        }
        catch (DocumentNotFoundException e)
        {
            // Unlike the URI list version, this logs the missing document before rethrowing it
            // unchanged.
            logger.error("retrievePocGroupDocument:XcapHttpException" + e.getMessage(), e);
            throw e;
        }
        catch (OmaXdmException e)
        {
            logger.error("retrievePocGroupDocument:XcapHttpException" + e.getMessage(), e);
            throw new OmaSharedXdmException(e.getMessage(), e);
        }
        catch (XmlException e)
        {
            logger.error("retrievePocGroupDocument:XmlException" + e.getMessage(), e);
            throw new OmaSharedXdmException(10);
        }
    }
    
    public int deleteGroupUsageListDocument() throws OmaSharedXdmException, DocumentNotFoundException
    {
    	int ret = -1;
        try
        {
            ret = deleteDocument("org.renreno.group-usage-list", GROUP_USAGE_LIST_FILENAME);
        }
        catch (XcapHttpException e)
        {
            throw new OmaSharedXdmException(1);
        }
        catch (OmaXdmException e)
        {
            throw new OmaSharedXdmException(e.getMessage(), e);
        }
        return ret;
    }

    //----------------- List Methods
    public void createList(String uriListName, ListTypeHelper list) throws OmaSharedXdmException
    {
        try
        {
            String queryExpression = "/resource-lists";
            // A null or empty path places the new list directly under the resource-lists root.
            if (uriListName != null && uriListName.length() > 0) 
            {
            	// Empty segments from leading, trailing or doubled slashes are skipped. For
            	// example, "/a//b" splits into "", "a", "", "b" and adds only two steps.
            	String[] uriListNameList = uriListName.split("/");
            	for (int i = 0; i < uriListNameList.length; i++) 
                {
                	if (uriListNameList[i] != null && !uriListNameList[i].equals("")) 
            		{
	            		queryExpression += ("/list[@name='" + uriListNameList[i] +  "']");
            		}
                }
            }
            // The new list's own name is the last step, so the selector names the node being
            // created. Path "a/b" with list "c" gives
            // /resource-lists/list[@name='a']/list[@name='b']/list[@name='c'].
            queryExpression += ("/list[@name='" + list.getName() + "']");
            // The list body is sent as the text that its helper's toString produces.
            createElement("resource-lists", URI_LIST_FILENAME, queryExpression, list.toString());
        }
        catch (OmaXdmException e)
        {
            logger.error("createList:OmaXdmException" + e.getMessage(), e);
            throw new OmaSharedXdmException(e.getMessage(), e);
        }
        catch (XcapHttpException e)
        {
            logger.error("createList:XcapHttpException" + e.getMessage(), e);
            // An XcapHttpException becomes status 10 with no message.
            throw new OmaSharedXdmException(10);
        }
    }
    
    public ListTypeHelper retrieveList(String uriListName) throws OmaSharedXdmException, XmlElementNotFoundException
    {
        try
        {
        	// uriListName must not be null here, since there is no guard like the one in
        	// createList. An empty name gives the bare /resource-lists selector.
        	String[] uriListNameList = uriListName.split("/");
            String queryExpression = "/resource-lists";
            for(int i = 0; i < uriListNameList.length; i++) 
            {
            	if (uriListNameList[i] != null && !uriListNameList[i].equals("")) 
        		{
            		queryExpression += ("/list[@name='" + uriListNameList[i] +  "']");
        		}
            	
            }
            // The server returns the selected element as text, which parseList turns back into a
            // typed list.
            ListTypeHelper lth = parseList(retrieveElement("resource-lists", URI_LIST_FILENAME, queryExpression));
            return lth;
        }
        catch (XmlElementNotFoundException e)
        {
            // Passed through unwrapped so that callers can tell a missing list from other
            // failures.
            throw e;
        }
        catch (OmaXdmException e)
        {
            logger.error("retrieveList:OmaXdmException" + e.getMessage(), e);
            throw new OmaSharedXdmException(e.getMessage(), e);
        }
        catch (XmlException e)
        {
            logger.error("retrieveList:XmlException" + e.getMessage(), e);
            throw new OmaSharedXdmException(10);
        }
    }
    
    /**
     * Parses XmlElement 'listString' to ListTypeHelper object
     * 
     * @throws XmlException if no 'list' element is found or the XML cannot be parsed
     */
    private static ListTypeHelper parseList(String listString) throws XmlException {
        // Everything before the first "<list" is discarded, such as an XML declaration the server
        // put in front of the element.
        int i = listString.indexOf("<list");
        if (i == -1) {
            throw new XmlException("XML element 'list' not found!");
        }
        String l = listString.substring(i);
		// The fragment is wrapped in a resource-lists root with its namespace so that
		// UriListDocument can parse it as a full document.
		UriListDocument uld = new UriListDocument("<?xml version=\"1.0\" encoding=\"UTF-8\"?><resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\">" + l + "</resource-lists>");
        ListTypeHelper lth = new ListTypeHelper();
        // The wrapper holds only the fragment, so the first list is the element that was
        // retrieved.
        lth.setListType((ListType)uld.getResourceListsDocument().getResourceLists().getListList().get(0));
        return lth;
    }
    
    
  //----------------- Entry Methods
    /**
     * Retrieves entry from XCAP server
     * 
     * @param uriListName - name of uri list
     * @param uri - uri entry
     * @return EntryTypeHelper object
     * @throws OmaSharedXdmException
     */
    public EntryTypeHelper retrieveEntry(String uriListName, String uri) throws OmaSharedXdmException, XmlElementNotFoundException
    {
        try
        {
        	// Builds the same list path as retrieveList, then adds one entry step matched on its
        	// uri attribute.
        	String[] uriListNameList = uriListName.split("/");
            String queryExpression = "/resource-lists";
            for(int i = 0; i < uriListNameList.length; i++) 
            {
            	if (uriListNameList[i] != null && !uriListNameList[i].equals("")) 
        		{
            		queryExpression += ("/list[@name='" + uriListNameList[i] +  "']");
        		}
            	
            }
            // For example, path "a" and uri U give
            // /resource-lists/list[@name='a']/entry[@uri='U'].
            queryExpression += ("/entry[@uri='" + uri + "']");
            EntryTypeHelper eth = parseEntry(retrieveElement("resource-lists", URI_LIST_FILENAME, queryExpression));
            return eth;
        }
        catch (OmaXdmException e)
        {
            logger.error("retrieveEntry:OmaXdmException" + e.getMessage(), e);
            throw new OmaSharedXdmException(e.getMessage(), e);
        }
        catch (XmlException e)
        {
            logger.error("retrieveEntry:XmlException" + e.getMessage(), e);
            throw new OmaSharedXdmException(10);
        }
    }
    
    /**
     * Parses XmlElement 'entryString' to EntryTypeHelper object
     * 
     * @param entryString - string representation of XmlElement entry
     * @return EntryTypeHelper
     * @throws XmlException
     */
    private EntryTypeHelper parseEntry(String entryString) throws XmlException 
    {
        // Everything before the first "<entry" is dropped so that only the element itself is
        // wrapped.
        int i = entryString.indexOf("<entry");
        if (i == -1) {
            throw new XmlException("XML element 'entry' not found!");
        }
        String e = entryString.substring(i);
		// An entry is parsed only as the child of a list, so it is placed in a fixed placeholder
		// list inside a resource-lists root; the list name matters only for this parse.
		UriListDocument uld = new UriListDocument("<?xml version=\"1.0\" encoding=\"UTF-8\"?><resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\">" + "<list name=\"oma_buddylist\">" + e + "</list>" + "</resource-lists>");
        EntryTypeHelper eth = new EntryTypeHelper();
        // Takes the first entry of the first list, which is the one wrapped entry.
        eth.setEntryType((EntryType)((ListType)uld.getResourceListsDocument().getResourceLists().getListList().get(0)).getEntryList().get(0));
        return eth;
    }
    
    //--------------- Delete List 
    public void deleteList(String uriListName) throws OmaSharedXdmException, XmlElementNotFoundException
    {
        try
        {
        	// The selector ends at the named list itself, so deleteElement removes that list and
        	// everything inside it.
        	String[] uriListNameList = uriListName.split("/");
            String queryExpression = "/resource-lists";
            for(int i = 0; i < uriListNameList.length; i++) 
            {
            	if (uriListNameList[i] != null && !uriListNameList[i].equals("")) 
        		{
            		queryExpression += ("/list[@name='" + uriListNameList[i] +  "']");
        		}
            	
            }
            deleteElement("resource-lists", URI_LIST_FILENAME, queryExpression);
        }
        catch (OmaXdmException e)
        {
            logger.error("deleteList:OmaXdmException" + e.getMessage(), e);
            throw new OmaSharedXdmException(e.getMessage(), e);
        }
        catch (XcapHttpException e)
        {
            logger.error("deleteList:XcapHttpException" + e.getMessage(), e);
            throw new OmaSharedXdmException(10);
        }
    }
    
    
    //--------------- Create entry  
    public void createEntry(String uriListName, EntryTypeHelper entry) throws OmaSharedXdmException, XmlElementNotFoundException
    {
        try
        {
        	// These trace markers bracket the XDM call so the time spent on it can be measured.
        	perfLogger.trace("xdm_start========");
            String queryExpression = "/resource-lists";
            // As in createList, a null or empty path puts the entry directly under the root.
            if (uriListName != null && uriListName.length() > 0) 
            {
            	String[] uriListNameList = uriListName.split("/");
	        	for (int i = 0; i < uriListNameList.length; i++) 
	            {
	        		if (uriListNameList[i] != null && !uriListNameList[i].equals("")) 
	        		{
	            		queryExpression += ("/list[@name='" + uriListNameList[i] +  "']");
	        		}
	            }
            }
            // The selector is keyed on the entry's own uri, so it matches the body that is sent.
            queryExpression += ("/entry[@uri='" + entry.getUri() + "']");
            createElement("resource-lists", URI_LIST_FILENAME, queryExpression, entry.toString());
            // Reached only on success; a failure skips this end marker.
            perfLogger.trace("xdm_end==========");
        }
        catch (OmaXdmException e)
        {
            logger.error("createEntry:OmaXdmException" + e.getMessage(), e);
            throw new OmaSharedXdmException(e.getMessage(), e);
        }
        catch (XcapHttpException e)
        {
            logger.error("createEntry:XcapHttpException" + e.getMessage(), e);
            throw new OmaSharedXdmException(10);
        }
    }
    
    //--------------- Delete entry 
    public void deleteEntry(String uriListName, String uri) throws OmaSharedXdmException, XmlElementNotFoundException
    {
        try
        {
        	// Same path rules as retrieveEntry; a null uriListName fails at split.
        	String[] uriListNameList = uriListName.split("/");
            String queryExpression = "/resource-lists";
            for(int i = 0; i < uriListNameList.length; i++) 
            {
            	if (uriListNameList[i] != null && !uriListNameList[i].equals("")) 
        		{
            		queryExpression += ("/list[@name='" + uriListNameList[i] +  "']");
        		}
            	
            }
            queryExpression += ("/entry[@uri='" + uri + "']");
            // Removes only the matching entry and leaves its parent list in place.
            deleteElement("resource-lists", URI_LIST_FILENAME, queryExpression);
        }
        catch (OmaXdmException e)
        {
            logger.error("deleteEntry:OmaXdmException" + e.getMessage(), e);
            throw new OmaSharedXdmException(e.getMessage(), e);
        }
        catch (XcapHttpException e)
        {
            logger.error("deleteEntry:XcapHttpException" + e.getMessage(), e);
            throw new OmaSharedXdmException(10);
        }
    }
}
