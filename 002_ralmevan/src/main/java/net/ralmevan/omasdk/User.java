package net.ralmevan.omasdk;

/**
 * 
 * This class is used to define the user identity by providing:
 * <ul>
 * <li>The user URI, which can represent a public user identifier or an alias, depending on the concerned API </li>
 * <li>The display name, associated to the user URI </li>
 * </ul> 
 * A user identity is used for two different purposes:
 * <ul>
 * <li>The user identity is required during a login with a specific public user identifier or an alias </li>
 * <li>The user identity is required to set peers values for all operations requiring the setting of peer party</li>
 * </ul> 
 */
public class User {
    
    private UserUri uri = null;
    private String displayName = null;
    /**
     * Plain string in memory; toString never includes it.
     */
    private String password = null;

    /**
	 * Empty constructor.
	 */
    public User() {
    	super();
    }
    
    /**
     * Creates a user with the given URI and display name.
     * 
     * @param uri
     *            The user identifier, in the URI form (e.g: sip:user@domain.example)
     * @param displayName
     *            The associated display name; the URI user part is used when it is null or empty
     */
    public User(UserUri uri, String displayName) {
        this.uri = uri;
        if (displayName == null || displayName.length() == 0) {
            // Falls back to the URI user part; a null uri here throws a NullPointerException.
            this.displayName = uri.getUser();
        } else {
            this.displayName = displayName;
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPassword() {
        return password;
    }

    public UserUri getUri() {
        return uri;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPassword (String password) {
        this.password = password;
    }
    public void setUri (UserUri uri) {
        this.uri = uri;
    }

    public String toString() {
    	String result = "";
    	
    	// Gives "\"Name\" <sip:...>" when both are set, only the quoted name when there is no URI,
    	// only the encoded URI when there is no name, and "" when both are null.
    	if (displayName != null) {
    		result = "\"" + displayName + "\"";
        	if (uri != null) {
        		result += " <" + uri.encode() + ">";
        	}
    	} else if (uri != null) {
    		result = uri.encode();
    	}

        return result;
    }
}
