package net.ralmevan.pocon;

/**
 * Stand-in for the PoCon connection library's observer interface (PoCon is a Windows device
 * layer served by no registry): told by PoConConnectionManager when the active connection
 * changes and when an outside dial-up editor has ended.
 */
public interface PoConObserver {

	public void connectionUpdatedHandler(Connection con);

	public void externalProcessFinishedHandler();
}
