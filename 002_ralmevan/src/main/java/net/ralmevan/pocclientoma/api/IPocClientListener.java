package net.ralmevan.pocclientoma.api;

import net.ralmevan.pocclientoma.contacts.BuddyList;
import net.ralmevan.pocclientoma.persistence.History;
import net.ralmevan.pocclientoma.persistence.PoCEvent;

/**
 * Callbacks run on the notifier's per-listener thread, not on the thread that raised the event.
 */
public interface IPocClientListener {

	/**
	 * Process Poc Events from PoC Client Api
	 * 
	 * @param event
	 */
	public void processPocEvent(PoCEvent event);

	/**
	 * Process Poc History events from PoC Client Api
	 * 
	 * @param history
	 */
	public void processPocHistoryHistory(History history);

	/**
	 * Process BuddyList Response from PoC Client Api
	 * 
	 * @param buddyList
	 */
	public void processBuddyList(BuddyList buddyList);

}
