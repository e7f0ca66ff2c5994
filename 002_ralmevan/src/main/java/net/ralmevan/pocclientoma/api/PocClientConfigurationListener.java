package net.ralmevan.pocclientoma.api;

/**
 * A {@link PocClientConfigurationListener} can be used to get notified about
 * changes of the PoC Client configuration.
 */
public interface PocClientConfigurationListener {

	/**
	 * Called after the mode for advance group communication changed.
	 * 
	 * @param enabled
	 *            true if advance group communication is enabled, false
	 *            otherwise
	 */
	public void handleAdvanceGroupCommunicationChanged(boolean enabled);

	/**
	 * Called after the mode for recording always changed.
	 * 
	 * @param recordAlways
	 *            true if recording always is enabled, false otherwise
	 */
	public void handleRecordAlwaysChanged(boolean recordAlways);

	/**
	 * Called after the PTT mode change.
	 * 
	 * @param pttPushMode
	 *            true to enable push to talk mode, false to enable auto answer
	 *            mode
	 */
	public void handlePttPushModeChanged(boolean pttPushMode);
}
