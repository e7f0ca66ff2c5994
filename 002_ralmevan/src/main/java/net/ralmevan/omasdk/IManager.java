/*
 * Lifecycle contract for managers: initialize, reset and dispose, each able to throw
 * OmaSdkException.
 */
package net.ralmevan.omasdk;

public interface IManager {

	void dispose() throws OmaSdkException;
	
	void initialize() throws OmaSdkException;

	void reset() throws OmaSdkException;
}
