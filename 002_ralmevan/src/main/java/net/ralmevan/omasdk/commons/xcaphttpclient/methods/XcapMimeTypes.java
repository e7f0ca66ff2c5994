package net.ralmevan.omasdk.commons.xcaphttpclient.methods;

import java.util.Hashtable;

/**
 * This class encapsulates all the content types needed in a Xcap client
 * In order to allow extension of XCAP we suggest implementors to use this 
 * class and extend required XCAP MIME type definitions.<br/>
 * When you extend XCAP to a new AUID having a new Content type which is 
 * not defined here you should use {@code getXcapContentType} method in a 
 * protected class that extends XcapMimeTypes class
 */
public class XcapMimeTypes {

	static final private String XCAP_SERVER_CAPABILITIES = "application/xcap-caps+xml";
	static final private String XML_DOCUMENTS_DIRECTORY = "application/oma-directory+xml";
	static final private String URI_LIST = "application/resource-lists+xml";
	static final private String GROUP_USAGE_LIST = "application/vnd.oma.group-usage-list+xml";
	static final private String POC_GROUPS = "application/vnd.oma.poc.groups+xml";
	static final private String POC_USERGROUP_ACCESS_POLICY = "application/auth-policy+xml";
	static final private String SUBSCRIPTION_LIST = "application/rls-services+xml";
	static final private String AUTHPRESENCE_CONTENT_RULES = "application/auth-policy+xml";
	static final private String XML_ELEMENT = "application/xcap-el+xml";
	static final private String XML_ATTRIBUTE = "application/xcap-att+xml";
	static final private String XML_NAMESPACE_DEFINITIONS = "application/xcap-ns+xml";
	/**
	 * Unlike the other entries this value has no "application/" prefix.
	 */
	static final private String CONFLICT_REPORT = "xcap-error+xml";

	/**
	 * Keyed by AUID; a Hashtable rejects null keys, so lookups must pass a non-null AUID.
	 */
	private static final Hashtable<String, String> contentTypes = new Hashtable<String, String>();
	static{
		// Filled once at class load; the AUID constants come from XcapAUIDTypes, so renaming one
		// there changes the key here.
		contentTypes.put(XcapAUIDTypes.AUID_XCAP_CAPS, XCAP_SERVER_CAPABILITIES);
		contentTypes.put(XcapAUIDTypes.AUID_OMA_XCAP_DIRECTORY, XML_DOCUMENTS_DIRECTORY);
		contentTypes.put(XcapAUIDTypes.AUID_RESOURCE_LISTS, URI_LIST);
		contentTypes.put(XcapAUIDTypes.AUID_OMA_GROUP_USAGE_LIST, GROUP_USAGE_LIST);
		contentTypes.put(XcapAUIDTypes.AUID_OMA_POC_GROUP, POC_GROUPS);
		// PoC rules and presence rules both map to the same auth-policy type, so the table is not
		// one-to-one in reverse.
		contentTypes.put(XcapAUIDTypes.AUID_OMA_POC_RULES, POC_USERGROUP_ACCESS_POLICY);
		contentTypes.put(XcapAUIDTypes.AUID_RLS_SERVICES, SUBSCRIPTION_LIST);
		contentTypes.put(XcapAUIDTypes.AUID_OMA_PRES_RULES, AUTHPRESENCE_CONTENT_RULES);
		contentTypes.put(XcapAUIDTypes.AUID_XML_ELEMENT, XML_ELEMENT);
		contentTypes.put(XcapAUIDTypes.AUID_XML_ATTRIBUTE, XML_ATTRIBUTE);
		contentTypes.put(XcapAUIDTypes.AUID_XML_NAMESPACE, XML_NAMESPACE_DEFINITIONS);
		contentTypes.put(XcapAUIDTypes.AUID_CONFLICT_REPORT, CONFLICT_REPORT);
	}
	
	/**
	 * Gets the content type related to a Application document specified by and AUID
	 * @param applicationUniqueId
	 * The unique Application specifier
	 * @return
	 * The associated XCAP content type
	 */
	public static String getXcapContentType(String applicationUniqueId){
		// Returns null for an unknown AUID; callers that put this into a header then pass a null
		// value.
		return contentTypes.get(applicationUniqueId);
	}
	
	
	
}
