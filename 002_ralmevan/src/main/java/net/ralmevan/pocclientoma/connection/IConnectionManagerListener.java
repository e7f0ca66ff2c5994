/*
 * Callbacks for ConnectionManager listeners; externalProcessFinishedHandler invokes
 * processExternalProcessEnded on each registered listener.
 */
package net.ralmevan.pocclientoma.connection;

import net.ralmevan.pocon.Connection;

public interface IConnectionManagerListener {
	public void processExternalProcessEnded();
	public void processConnectionUpdated( Connection con );
}
