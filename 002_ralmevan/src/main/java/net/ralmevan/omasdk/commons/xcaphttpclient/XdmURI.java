package net.ralmevan.omasdk.commons.xcaphttpclient;

import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;

/**
 * Allows clients to define the parameters required for creation of the URLs for
 * the HTTP Methods
 */
public class XdmURI extends URI implements IXcapURI {

	private static final long serialVersionUID = 4680582967312527254L;

	public static final String REFERENCE_POINT = "XDM-3";

	// The XCAP root URI
	private String xcapUri = null;

	// The identifier for the application installed in a XCAP root server
	private String applicationUniqueId = null;

	// The file full path tree, that starts from the XCAP Root, relative to the
	// document name in a XDM server
	private String folderTree = null;

	// The name of the user that will access the document to be managed
	private String xcapUserIdentity = null;

	// The authentication type; when set, user and password are required
	private String xcapAuthType = null;

	// The name of the file resource in the XCAP directory tree
	private String documentName = null;

	// The values that exists into the resource file
	private String documentContent = null;

	// NOT MANDATORY PARAMS----------------------------------

	private String nodeSelectorName = null;

	// User and password, input parameters used for the authentication process
	private String user = "";
	private String password = "";

	// The type of the body content exchanged in the HTTP request/response
	private String xcapContentType = "";

	// Flag that indicate if the X-3GPP-Intended-Identity header will be send
	// in the HTTP request
	private boolean useX3gppIntendedIdentity;

	// Specify the type of HTTP Request Method to be used with
	private String methodType = null;

	// Flag that indicate that we access a XML Element or attribute
	private boolean isXmlElementApplication = false;

	private boolean isXmlAttributeApplication = false;

	/**
	 * Empty Construct
	 */
	public XdmURI() {
		super();

	}

	public XdmURI(String xcapUri, String xcapUserIdentity, String user,
			String password, String authType, boolean useX3gppIntendedIdentity) {
		setXcapUri(xcapUri);
		setXcapUserIdentity(xcapUserIdentity);
		setUser(user);
		setPassword(password);
		setXcapAuthType(authType);
		setUseX3gppIntendedIdentity(useX3gppIntendedIdentity);

	}

	/**
	 * Constructor that fetches the values from the XcapHttpValues param and
	 * creates a new XCAP uri based on the structure of the existent
	 * IXcapHttpValues
	 * 
	 * @param xcapHttpValues
	 * @throws URIException
	 */
	public XdmURI(IXcapURI xcapHttpValues) throws URIException {
		// Builds this URI by parsing the other object's composed string (unescaped, UTF-8); none
		// of its XCAP field values are copied, so they all stay at their defaults.
		super(xcapHttpValues.toURIString(), Boolean.FALSE.booleanValue(), "UTF-8");
	}

	// Getters and setters
	public String getMethodType() {
		return methodType;
	}

	public void setMethodType(String methodType) {
		this.methodType = methodType;
	}

	public boolean isUseX3gppIntendedIdentity() {
		return useX3gppIntendedIdentity;
	}

	public void setUseX3gppIntendedIdentity(boolean useX3gppIntendedIdentity) {
		this.useX3gppIntendedIdentity = useX3gppIntendedIdentity;
	}

	public String getXcapContentType() {
		return xcapContentType;
	}

	public void setXcapContentType(String xcapContentType) {
		this.xcapContentType = xcapContentType;
	}

	public String getApplicationUniqueId() {
		return applicationUniqueId;
	}

	public void setApplicationUniqueId(String applicationUniqueId) {
		this.applicationUniqueId = applicationUniqueId;
	}

	public String getDocumentContent() {
		return documentContent;
	}

	public void setDocumentContent(String documentContent) {
		this.documentContent = documentContent;
	}

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getXcapUri() {
		return xcapUri;
	}

	public void setXcapUri(String xcapUri) {
		this.xcapUri = xcapUri;
	}

	public String getXcapUserIdentity() {
		return xcapUserIdentity;
	}

	public void setXcapUserIdentity(String xcapUserIdentity) {
		this.xcapUserIdentity = xcapUserIdentity;
	}

	public String getXcapAuthType() {
		return this.xcapAuthType;
	}

	
	public void setXcapAuthType(String authType) {
		this.xcapAuthType = authType;

	}

	public String getFolderTree() {
		return folderTree;
	}

	public void setFolderTree(String folderTree) {
		this.folderTree = folderTree;
	}

	@Override
	public String getHost() throws URIException {
		return super.getHost();
	}

	@Override
	public int getPort() {
		return super.getPort();
	}

	public void validate() throws NullPointerException {

		// Checks run in field order, so only the first missing value is reported.
		if (this.xcapUri == null) {
			throw new NullPointerException(
					"\n The XCAP URI value cannot be null");
		}

		if (this.applicationUniqueId == null) {
			throw new NullPointerException(
					"\n Must specify a application unique Id (AUID)");
		}

		if (this.xcapUserIdentity == null) {
			throw new NullPointerException(
					"\n Must specify a XCAP user identity");
		}

		if (this.documentName == null) {
			throw new NullPointerException(
					"\nMust be specified the Document name, that we want to create, erase or modify");
		}

		// User and password are only required once an auth type is set; an empty string passes,
		// only null is rejected.
		if (this.xcapAuthType != null) {
			if (user == null) {
				throw new NullPointerException(
						"\nAuthentication process exists, must specify a user name.Can be an empty String");
			}

			if (password == null) {
				throw new NullPointerException(
						"\nAuthentication process exists, must specify a password.Can be an empty String");
			}

		}

	}

	public String toURIString() {
		StringBuffer ret = new StringBuffer();

		// A null root or AUID is appended as the text "null"; call validate() first.
		ret.append(this.getXcapUri())
				.append("/")
				.append(this.getApplicationUniqueId())
				.append("/");

		if (this.getFolderTree() != null
				&& (!this.getFolderTree().equals("")))
			ret.append(this.getFolderTree())
					.append("/");

		// When the folder tree is "users" and the xcapUserIdentity is not
		// empty, the user identity is appended to the path (not for xcap-caps)
		if ((this.getFolderTree() != null && this.getFolderTree().equals("users"))
				&& (this.getXcapUserIdentity() != null && !this
						.getXcapUserIdentity().equals(""))
				&& (!this.getApplicationUniqueId().equals(
						"xcap-caps"))) {
			ret.append(this.getXcapUserIdentity()).append("/");
		}

		if (this.getDocumentName() != null
				&& (!this.getDocumentName().equals("")))
			ret.append(this.getDocumentName());

		// The node selector carries its own leading "/~~", so no separator is added before it.
		if (this.getNodeSelectorName() != null
				&& !this.getNodeSelectorName().equals(""))
			ret.append(this.getNodeSelectorName());

		return ret.toString();
	}

	public String toString() {
		StringBuffer ret = new StringBuffer();

		ret.append("\n---XDM URI Values---\n");

		// Credentials other than the user name are left out of this text.
		ret.append(new StringBuilder("\n        XCAP uri: ").append(
				toURIString()).toString());
		ret.append(new StringBuilder("\n            AUID: ").append(
				applicationUniqueId).toString());

		if (this.xcapContentType != null && !xcapContentType.equals(""))
			ret.append(new StringBuilder("\n    Content type: ").append(
					xcapContentType).toString());

		ret.append(new StringBuilder("\n XCAP User (XUI): ").append(
				xcapUserIdentity).toString());

		if (this.documentName != null)
			ret.append(new StringBuilder("\n   Document name: ").append(
					documentName).toString());

		if (this.documentContent != null && !documentContent.equals(""))
			ret.append(new StringBuilder("\n         Content: ").append(
					documentContent).toString());

		if (this.user != null && !user.equals(""))
			ret.append(new StringBuilder("\n            User: ").append(user)
					.toString());

		return ret.toString();
	}

	public String getNodeSelectorName() {
		return nodeSelectorName;
	}

	public void setNodeSelectorName(String nodeSelectorName) {
		this.nodeSelectorName = nodeSelectorName;

		// Prefix the node selector separator, or only the slash when the separator is already present
		if (nodeSelectorName != null
				&& !nodeSelectorName.startsWith("/~~"))
			this.nodeSelectorName = new StringBuilder(
					nodeSelectorName.startsWith("~~") ? "/" : "/~~").append(
					nodeSelectorName).toString();
	}

	/**
	 * @return the isXmlAttributeApplication
	 */
	public boolean isXmlAttributeApplication() {
		return isXmlAttributeApplication;
	}

	/**
	 * @param isXmlAttributeApplication
	 * the isXmlAttributeApplication to set
	 */
	public void setXmlAttributeApplication(boolean isXmlAttributeApplication) {
		this.isXmlAttributeApplication = isXmlAttributeApplication;
	}

	/**
	 * @return the isXmlElementApplication
	 */
	public boolean isXmlElementApplication() {

		return isXmlElementApplication;
	}

	/**
	 * @param isXmlElementApplication
	 * the isXmlElementApplication to set
	 */
	public void setXmlElementApplication(boolean isXmlElementApplication) {

		this.isXmlElementApplication = isXmlElementApplication;
	}

	public XdmURI clone() {
		XdmURI aux = null;
		try {
			// The copy constructor only parses the composed URI, so each field below must be
			// copied by hand; any new field needs a line here too.
			aux = new XdmURI(this);
			aux.setXcapUri(this.getXcapUri());
			aux.setXcapUserIdentity(this.getXcapUserIdentity());
			aux.setUser(this.getUser());
			aux.setPassword(this.getPassword());
			aux.setXcapAuthType(this.getXcapAuthType());
			aux.setUseX3gppIntendedIdentity(this.isUseX3gppIntendedIdentity());
			aux.setApplicationUniqueId(this.getApplicationUniqueId());
			aux.setFolderTree(this.getFolderTree());
			aux.setDocumentName(this.getDocumentName());
			aux.setDocumentContent(this.getDocumentContent());
			aux.setXcapContentType(this.getXcapContentType());
			aux.setMethodType(this.getMethodType());
			// Passing the stored value back through the setter is harmless because it already
			// starts with "/~~" and is not prefixed again.
			aux.setNodeSelectorName(this.getNodeSelectorName());

		} catch (URIException e) {
			// On a parse failure the exception is only printed and null is returned, so callers
			// must check the result.
			e.printStackTrace();
		}

		return aux;
	}

	@Override
	public void dispose() {
		xcapUri = null;
		xcapUserIdentity = null;
		xcapAuthType = null;
		user = null;
		password = null;
		
		// Clears the document-level fields as well, leaving connection and credential fields null.
		clear();
	}

	@Override
	public void clear() {
		applicationUniqueId = null;
		folderTree = null;
		documentName = null;
		documentContent = null;
		nodeSelectorName = null;
		// Reset to "" rather than null, matching the field's initial value.
		xcapContentType = "";
		methodType = null;
		isXmlElementApplication = false;
		isXmlAttributeApplication = false;
	}

}
