package net.ralmevan.omasdk.commons.xcaphttpclient.methods;

/**
 * This class encapsulates all Application Unique Identifier
 */
public class XcapAUIDTypes {
	
	/**
	 * Unique Resource Identifier for XCAP Server Capabilities
	 */
	final static public String AUID_XCAP_CAPS = "xcap-caps";
	/**
	 * Unique Resource Identifier for XCAP Directory Documents
	 */
	final static public String AUID_OMA_XCAP_DIRECTORY = "org.renreno.xcap-directory";
	/**
	 * Unique Resource Identifier for URI lists used for PoC Group lists
	 */
	final static public String AUID_RESOURCE_LISTS = "resource-lists";
	/**
	 * Unique Resource Identifier for Group Usage List documents
	 */
	final static public String AUID_OMA_GROUP_USAGE_LIST = "org.renreno.group-usage-list";
	/**
	 * Unique Resource Identifier for PoC group documents
	 */
	final static public String AUID_OMA_POC_GROUP = "org.renreno.poc-groups";
	/**
	 * Unique Resource Identifier for PoC user access policy documents
	 */
	final static public String AUID_OMA_POC_RULES = "org.renreno.poc-rules";
	/**
	 * Unique Resource Identifier for Presence subscription documents
	 */
	final static public String AUID_RLS_SERVICES = "rls-services";
	/**
	 * Unique Resource Identifier for Licensing
	 */
	final static public String AUID_LICENSING = "ext.app.licensing";
	/**
	 * Unique Resource Identifier for Presence content rules documents
	 */
	final static public String AUID_OMA_PRES_RULES = "org.renreno.pres-rules";
	/**
	 * Unique Resource Identifier for 3GPP MCPTT User Profile
	 */
	final static public String AUID_3GPP_MCPTT_USER_PROFILE = "org.3gpp.mcptt.user-profile";
	
	/**
	 * Unique name of the XML element document
	 */
	final static protected String AUID_XML_ELEMENT = "auid.all.xml-element";

	/**
	 * Unique name of the XML attribute document
	 */
	final static protected String AUID_XML_ATTRIBUTE = "auid.all.xml-attribute";
	
	/**
	 * XML name space definition type
	 */
	final static protected String AUID_XML_NAMESPACE = "auid.all.xml-namespace-definitions";
	/**
	 * Conflict report type
	 */
	final static protected String AUID_CONFLICT_REPORT = "auid.all.conflict-report";
}
