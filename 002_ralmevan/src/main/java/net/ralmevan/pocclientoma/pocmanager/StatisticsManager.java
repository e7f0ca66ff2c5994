package net.ralmevan.pocclientoma.pocmanager;

import net.ralmevan.pocclientoma.contacts.IGroup;
import net.ralmevan.pocclientoma.contacts.User;

/**
 * Holds the process-wide call totals and forwards each increment or reset to the group or user
 * counter.
 */
public class StatisticsManager {
	/** The singleton instance of the class */
	private static StatisticsManager singleton = null;
	
	private int numberTotalOfIncomingCalls = 0;
	private int numberTotalOfOutgoingCalls = 0;
	
	/**
	 * Private so that instances can only be obtained through getInstance.
	 */
	private StatisticsManager() {
		
	}
	
	public static synchronized StatisticsManager getInstance() {
		
		if (singleton == null)
			singleton = new StatisticsManager();
		
		return singleton;
	}
	
	/**
	 * Increment the number of incoming calls for the group
	 * @param g group
	 */
	public void incrementNumberOfIncomingCalls(IGroup g) {
		// The increments are not synchronized, so concurrent calls can lose counts.
		this.numberTotalOfIncomingCalls++;
		g.incNbrOfIncomingCalls();
	}
	
	/**
	 * Increment the number of incoming calls for the user
	 * @param u user
	 */
	public void incrementNumberOfIncomingCalls(User u) {
		this.numberTotalOfIncomingCalls++;
		u.incNbrOfIncomingCalls();
	}
	
	public void incrementNumberOfOutgoingCalls(IGroup g) {
		this.numberTotalOfOutgoingCalls++;
		g.incNbrOfOutgoingCalls();
	}
	
	public void incrementNumberOfOutgoingCalls(User u) {
		this.numberTotalOfOutgoingCalls++;
		u.incNbrOfOutgoingCalls();
	}
	
	/**
	 * Resets only the counter of this group or user; the process-wide totals are left unchanged.
	 */
	public void resetNumberOfIncomingCalls(IGroup g) {
		g.resetNbrOfIncomingCalls();
	}
	
	public void resetNumberOfIncomingCalls(User u) {
		u.resetNbrOfIncomingCalls();
	}
	
	public void resetNumberOfOutgoingCalls(User u) {
		u.resetNbrOfOutgoingCalls();
	}
	
	public void resetNumberOfOutgoingCalls(IGroup g) {
		g.resetNbrOfOutgoingCalls();
	}
}
