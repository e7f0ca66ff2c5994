package net.ralmevan.omasdk;

import java.util.EventObject;

/**
 * 
 * Base interface for all the modules that want to use an <i>EventBus.java</i> object.<br>
 * Each module must implement this interface.<br>
 * The <i>processEvent()</i> method is the entry point of each event (SIP request or response).<br>
 * It is up to the modules to filter the events and to decide what to do with it (process, propagate, modify, spoof)
 *
 */
public interface IEventBusModule {
	/**
	 * Default priority
	 */
	int DEFAULT_PRIORITY = 10;

	/**
	 * Returns the priority of the module.
	 * @return An integer representing the priority of the module.
	 */
	int getPriority();

	/**
	 * Processes the event coming from the EventBus.java
	 * @param busEvent The event to be processed by the module
	 * @return True if the event has been processed successfully by the module. False if not.
	 */
	boolean processEvent(EventObject busEvent);
	
	/**
	 * Returns the name of the module.
	 * @return The module name.
	 */
	String getModuleName();
	
}
