/*
 * Lifecycle contract whose initialize, dispose and reset may each fail with EventException.
 */
package net.ralmevan.pocclientoma.api.notification;

public interface IManager {
	public void dispose() throws EventException;

	public void initialize() throws EventException;

	public void reset() throws EventException;
}
