package net.ralmevan.omasdk.omapoc;

/**
 * Traffic and activity callbacks for a session; the packet and byte values use long so large
 * totals do not overflow.
 */
public interface IPocSessionStatsListener {
	public void onRtpPacketReceived(PocSession session, long packets, long bytes);
	public void onRtcpPacketReceived(PocSession session, long packets, long bytes);
	
	/**
	 * This event is triggered when session become idle.
	 */
	public void onSessionIdleEvent(PocSession session);
	
	/**
	 * This event is triggered when session is taken.
	 */
	public void onSessionTakenEvent(PocSession session);
}
