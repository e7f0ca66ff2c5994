package net.ralmevan.pocclientoma.api;

/**
 * A simple entity class to hold necessary session information that is retrieved
 * from the core PoC Client.
 * 
 */
public class PocClientSession {

    public static final int SIP_URI = 1;
    public static final int TEL_URI = 2;

    /**
     * Defaults to SIP_URI, but the constructor always sets it.
     */
    private int uriType = SIP_URI;

    private String username = null;
    private String domain = null;
    private String password = null;
    private String mnemonic = null;
    /**
     * Starts as an empty string, while callAcceptanceMode starts null.
     */
    private String dndMode = "";
    private String callAcceptanceMode = null;
    /**
     * Starts as "yes" until set.
     */
    private String presenceIndicatorMode = "yes";
    /**
     * Defaults to 0 until set.
     */
    private int urlVisibility;

    /**
     * Taken when the object is created, not at an actual login, and has no setter.
     */
    private long loggedInTimestamp = System.currentTimeMillis();

    /**
     * Creates a new instance.
     * 
     * @param uriType
     *            a constant defining the URI type used for the local URI
     * @param username
     *            the username
     * @param domain
     *            the domain name
     * @param mnemonic
     *            the mnemonic
     * @param password
     *            the password
     */
    public PocClientSession(final int uriType, final String username, final String domain,
	    final String mnemonic, final String password) {
	this.username = username;
	this.domain = domain;
	this.mnemonic = mnemonic;
	this.password = password;
	// uriType is stored as given; a value other than SIP_URI or TEL_URI is not rejected.
	this.uriType = uriType;
    }

    public String getUsername() {
	return username;
    }

    public String getDomain() {
	return domain;
    }

    public String getPassword() {
	return password;
    }

    public String getMnemonic() {
	return mnemonic;
    }

    public String getDndMode() {
	return dndMode;
    }

    public void setDndMode(final String dndMode) {
	this.dndMode = dndMode;
    }

    public String getCallAcceptanceMode() {
	return callAcceptanceMode;
    }

    public void setCallAcceptanceMode(final String callAcceptanceMode) {
	this.callAcceptanceMode = callAcceptanceMode;
    }

    public String getPresenceIndicatorMode() {
	return presenceIndicatorMode;
    }

    public void setPresenceIndicatorMode(final String presenceIndicatorMode) {
	this.presenceIndicatorMode = presenceIndicatorMode;
    }

    public int getUrlVisibility() {
	return urlVisibility;
    }

    public void setUrlVisibility(final int urlVisibility) {
	this.urlVisibility = urlVisibility;
    }

    public long getLoggedInTimestamp() {
	return loggedInTimestamp;
    }

    public int getUriType() {
	return uriType;
    }

    public void setUriType(final int uriType) {
	this.uriType = uriType;
    }

    public String getCompleteLocalUri() {
	if (this.uriType == TEL_URI) {
	    return "tel:" + this.username;
	}
	return "sip:" + this.username + "@" + this.domain;
    }
}
