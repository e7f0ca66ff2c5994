/*
 * Declares the settings of one XCAP request as paired accessors: method type, content type,
 * application id, document name and content, folder tree, node selector, credentials, auth type
 * and identity flags. It also fixes the separators used to compose the request path. validate,
 * toURIString, clone, clear and dispose complete the contract.
 */
package net.ralmevan.omasdk.commons.xcaphttpclient;

import org.apache.commons.httpclient.URIException;

public interface IXcapURI {

	// CONSTANTS
	public static final String XCAP_DOCUMENT_SEPARATOR = "/";
	/**
	 * '~~' separates the document path from a node selector in an XCAP URI.
	 */
	public static final String XCAP_ELEMENT_SEPARATOR = "~~";
	public static final String XCAP_ATTRIBUTE_SEPARATOR = "[@";
	public static final String XCAP_URL_ENCONDING = "UTF-8";
	
	

	// Methods
	public void setMethodType(String methodType);

	public String getMethodType();

	public boolean isUseX3gppIntendedIdentity();

	public void setUseX3gppIntendedIdentity(boolean useX3gppIntendedIdentity);

	public String getXcapContentType();

	public void setXcapContentType(String xcapContentType);

	public String getApplicationUniqueId();

	public void setApplicationUniqueId(String applicationUniqueId);

	public String getDocumentContent();

	public void setDocumentContent(String documentContent);

	public String getDocumentName();

	public void setDocumentName(String documentName);

	public void setFolderTree(String folderTree);

	public String getFolderTree();

	/**
	 * URIException is checked, so every caller of getHost must catch or declare it.
	 */
	public abstract String getHost() throws URIException;

	public int getPort();

	public String getUser();

	public void setUser(String user);

	public String getPassword();

	public void setPassword(String password);

	public String getXcapUri();

	public void setXcapUri(String xcapUri);

	public String getXcapUserIdentity();

	public void setXcapUserIdentity(String string);

	public String getXcapAuthType();

	public void setXcapAuthType(String xcapAuthType);

	public void setNodeSelectorName(String nodeSelectorName);

	public String getNodeSelectorName();

	public boolean isXmlAttributeApplication();

	public void setXmlAttributeApplication(boolean param);

	public boolean isXmlElementApplication();

	public void setXmlElementApplication(boolean param);

	/**
	 * NullPointerException is unchecked, so this throws clause only documents it and callers are
	 * not forced to catch it.
	 */
	public abstract void validate() throws NullPointerException;

	/**
	 * Implementations must provide a public clone with this return type, which gives callers a
	 * copy typed as IXcapURI without a cast.
	 */
	public abstract IXcapURI clone();

	public void dispose();

	public String toURIString();

	public void clear();
}
