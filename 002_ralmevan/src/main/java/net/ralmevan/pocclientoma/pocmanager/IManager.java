package net.ralmevan.pocclientoma.pocmanager;

/**
 * A manager that can release its resources.
 */
public interface IManager {
	
	/**
	 * Releases whatever the manager holds; each implementing class decides what that covers.
	 */
	public void dispose();

}
