package net.ralmevan.omasdk.omapoc;

/**
 * Lifecycle contract: initialize before use, reset to start over, dispose at the end.
 */
public interface IManager {
	/**
	 * This method performs the necessary actions which are needed to initialize the manager.
	 */
	public void initialize() throws OmaPocSdkException;
	
	public void reset() throws OmaPocSdkException;
	
	public void dispose() throws OmaPocSdkException;
}
