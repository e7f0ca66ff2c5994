package net.ralmevan.omasdk;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.sip.RequestEvent;
import javax.sip.ResponseEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * EventBus is a kind of dispatcher of event to module using IEventBusModule interface<br>
 * When a module is attached to EventBus using attachModule method, the module priority is considered.<br>
 * The modules are kept ordered by priority, so they receive the events from the bus in that order.<br>
 * Note that for a new event, the bus has to publish the event to all modules to be sure everyone has had the OPPORTUNITY to handle the event.<br>
 * That is why the method to dispatch an incoming request to a module is IEventBusModule.processEvent().<br>
 * processEvent() returs TRUE when the incoming request has been handled.
 */
public class EventBus implements Comparator {
	private static Logger logger = LogManager.getLogger( EventBus.class.getName() );
	
	/**
	 * A vector containing the list of modules using the EventBus<br>
	 * Each module must implement the IEventBusModule interface.
	 * @see IEventBusModule
	 */
	private Vector<IEventBusModule> modules = null;

	
	/**
	 * EventBus Constructor.
	 */
	public EventBus() {
		// Vector is synchronized per call, but a sort after add or a full publish loop is not
		// atomic with concurrent attach or detach calls.
		this.modules = new Vector<IEventBusModule>();
	}
	
	/**
	 * Attaches a new module to the EventBus
	 * @param module The module to be attached to the EventBus
	 */
	public void attachModule(IEventBusModule module) {
		logger.debug("Attaching module:" + module.getModuleName() );
		this.modules.add(module);
		// Re-sorting on every attach keeps the list ordered by ascending priority;
		// Collections.sort is stable, so modules with equal priority keep their attach order.
		Collections.sort(this.modules, this);
	}
	
	/**
	 * Clears the list of modules to stop processing events.
	 */
	public void detachAllModules() {
		logger.debug("Detaching " + this.modules.size() + " module(s) from the event bus.");
		this.modules.removeAllElements();
	}
	
	/**
	 * Removes a module from the modules list (useless events are not received anymore).
	 * @param module The module to remove from the EventBus
	 */
	public void detachModule(IEventBusModule module) {
		logger.debug("Detaching module: " + module.getModuleName() );
		// Removal uses equals(), so only the first matching entry goes; a module attached twice
		// stays attached once.
		this.modules.remove(module);
	}
	
	/**
	 * Publish an event to the modules.<br>
	 * To be sure everyone had the opportunity to handle the event, the bus has to publish the event to all modules even if one module has consumed the event.<br>
	 * That is why the method to dispatch an incoming request to a module is IEventBusModule.processEvent().<br>
	 * Checks if the event has been handled by at least one module and display a debug message if the event is not processed.<br>
	 * Note that the event is sent to each module even if the event is handled.
	 * @param busEvent
	 * @return True if the event has been processed by at least one module. False if the event has not been processed by any module.
	 * @see IEventBusModule.processEvent
	 */
	public boolean publishEvent(EventObject busEvent) {
		boolean isProcessed = false;
		// Every module sees the event even after one returns true; there is no early exit, so
		// later modules can still act on a handled event.
		for (Enumeration<IEventBusModule> enume = this.modules.elements() ; enume.hasMoreElements() ;) {
			IEventBusModule module = enume.nextElement();
			try {
				// An exception from one module is printed and treated as "not processed" for that
				// module, and dispatch continues with the next one.
				if (module.processEvent(busEvent) == true) {
					isProcessed = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Only SIP request and response events get the unhandled debug log; other EventObject
		// types fail silently with false.
		if (!isProcessed) {
			if (busEvent instanceof RequestEvent) {
				logger.debug("One event (SIP "  + ((RequestEvent)busEvent).getRequest().getMethod() + " request) not processed by any module. See TRACE log for details.");
				logger.trace("\n" + ((RequestEvent)busEvent).getRequest().toString().trim());
			} else if (busEvent instanceof ResponseEvent) {
				logger.debug("One event (SIP "  + ((ResponseEvent)busEvent).getResponse().getStatusCode() + " response) not processed by any module. See TRACE log for details.");
				logger.trace("\n" + ((ResponseEvent)busEvent).getResponse().toString().trim());
			}
		}
		return isProcessed;
	}

	/**
	 * The comparator to order the modules in the modules list.<br>
	 * The priority is given by the module and so the same module has always the same priority.<br>
	 * The modules with the lowest priority value will be called first.
	 * @param module1 The first module to be compared.
	 * @param module2 The second module to be compared.
	 * @return Zero if the priority of the two modules are the same. More than zero if the first module priority is higher than the second module priority. Less than zero if the first module priority is lower than the second module priority.
	 * @see IEventBusModule.getPriority
	 */
	public int compare(Object module1, Object module2) {
		// Lower priority values sort first, e.g. 5 runs before DEFAULT_PRIORITY 10. Subtraction
		// can overflow for extreme values, such as Integer.MIN_VALUE minus 1.
		return (((IEventBusModule)module1).getPriority() - ((IEventBusModule)module2).getPriority());
	}

}
