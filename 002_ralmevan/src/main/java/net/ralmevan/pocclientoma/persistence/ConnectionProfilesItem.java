/*
 * Wraps a single ConnectionProfile reference as one entry of a profile list; the reference stays
 * null until setConnectionProfile is called.
 */
package net.ralmevan.pocclientoma.persistence;

@SuppressWarnings("serial")
public class ConnectionProfilesItem implements java.io.Serializable {
    
    private ConnectionProfile _connectionProfile;


    public ConnectionProfilesItem() {
        super();
    }

    
    public ConnectionProfile getConnectionProfile(
    ) {
    	return _connectionProfile;
    }

    
    public void setConnectionProfile(
            final ConnectionProfile connectionProfile) {
        this._connectionProfile = connectionProfile;
    }

}
