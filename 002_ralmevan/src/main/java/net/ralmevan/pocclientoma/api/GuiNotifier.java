/*
 * Fans out PoC events, histories and buddy lists to every registered listener. Each listener gets
 * its own queue and notifier thread, so the notify methods return without waiting for GUI
 * handlers. addListener creates the queue and starts the thread. The notify methods append to each
 * listener's queue and wake its thread, which polls the queue and dispatches by runtime type.
 * removeListener clears the queue and stops the thread. Error and connection-status notifications
 * become PoCEvents through PocEventFactory and then follow the same path.
 */
package net.ralmevan.pocclientoma.api;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.ralmevan.pocclientoma.contacts.BuddyList;
import net.ralmevan.pocclientoma.persistence.History;
import net.ralmevan.pocclientoma.persistence.PoCEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Handle Notifies to GUI
 * 
 */

public class GuiNotifier {

	final static Logger logger = LogManager.getLogger(GuiNotifier.class.getName());
	
	Vector<IPocClientListener> listeners = null;
	/**
	 * Holds, per listener, the same queue object that the listener's NotifierThread polls, so
	 * adding to it here delivers to that thread.
	 */
	Hashtable<IPocClientListener, Queue<Object>> queuesEvents = new Hashtable<IPocClientListener, Queue<Object>>();
	Hashtable<IPocClientListener, NotifierThread> threadsNotifierListener = new Hashtable<IPocClientListener, NotifierThread>();

	public GuiNotifier() {
		listeners = new Vector<IPocClientListener>();
	}

	/**
	 * Add new Listener to List
	 * */
	public void addListener(IPocClientListener listener) {
		// A duplicate registration is ignored, so each listener has at most one queue and one
		// thread.
		if (!listeners.contains(listener)) {
						
			ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<Object>();
			queuesEvents.put(listener, queue);
			NotifierThread notifier = new NotifierThread(queue, listener);
			threadsNotifierListener.put(listener, notifier);
			// The thread starts before the listener joins the list, so until the next line runs,
			// the notify methods do not reach this listener.
			notifier.start();
			listeners.add(listener);
		}
	}

	/**
	 * Remove Listener from List
	 * */
	public void removeListener(IPocClientListener listener) {
		if (listeners.contains(listener)) {
			if (queuesEvents.containsKey(listener)) {
				Queue<Object> queue = queuesEvents.get(listener);
				// Clearing drops events that were queued but not yet handed to the listener.
				queue.clear();
				queue = null;
				queuesEvents.remove(listener);
			}
			if (threadsNotifierListener.containsKey(listener)) {
				NotifierThread notifier = threadsNotifierListener.get(listener);
				// stopThread clears the running flag and notifies the lock, so a thread waiting on
				// an empty queue wakes up and returns.
				notifier.stopThread();
				threadsNotifierListener.remove(listener);
			}
			listeners.remove(listener);
		}
	}

	/**
	 * Notify new PoC Event to GUI
	 * */
	public void notifyPoCEvent(PoCEvent event) {

		// A null event is dropped before it reaches any queue.
		if (event == null)
			return;
		
		logger.debug("notifyPoCEvent");
		Enumeration<IPocClientListener> enume = listeners.elements();
		if(enume !=null){
			while (enume.hasMoreElements()) {
				IPocClientListener ea = enume.nextElement();
				notify(ea,event);			
			}
		}
	}

	/**
	 * Appends the object to the listener's queue, then wakes its thread. If the listener has been
	 * removed there is no queue, and the object is dropped.
	 */
	private void notify(IPocClientListener listener,Object event){
		Queue<Object> queue = queuesEvents.get(listener);		
		if(queue!=null){
			queue.add(event);
			NotifierThread notifier = threadsNotifierListener.get(listener);
			if(notifier!=null){
				notifier.wakeUp();
			}
		}			
	}
	
	/**
	 * Notify new History to GUI
	 * */
	public void notifyPoCHistoryHistory(History history) {
		logger.debug("notifyPoCHistoryHistory");
		Enumeration<IPocClientListener> enume = listeners.elements();
		if(enume !=null){
			while (enume.hasMoreElements()) {
				IPocClientListener ea = enume.nextElement();
				notify(ea,history);			
			}
		}
		
	}
	
	/**
	 * Notify BuddyList to GUI
	 * */
	public void notifyBuddyList(BuddyList buddyList) {		
		
		logger.debug("notifyBuddyList");
		Enumeration<IPocClientListener> enume = listeners.elements();
		if(enume !=null){
			while (enume.hasMoreElements()) {
				IPocClientListener ea = enume.nextElement();
				notify(ea,buddyList);			
			}
		}
	}

	/**
	 * Notify Errors to GUI
	 * 
	 */
	public void notifyError(int errorCode, String errorDescription,
			String contactId) {
		// errorDescription is not passed on; the event carries only the code and contact id.
		PoCEvent event = PocEventFactory.createErrorEvent(errorCode, contactId);
		notifyPoCEvent(event);
	}

	/**
	 * Notify Errors to GUI
	 * 
	 */
	public void notifyError(int errorCode, String contactId) {
		PoCEvent event = PocEventFactory.createErrorEvent(errorCode, contactId);
		notifyPoCEvent(event);
	}

	/**
	 * Notify Errors to GUI
	 * 
	 */
	public void notifyError(int errorCode) {
		PoCEvent event = PocEventFactory.createErrorEvent(errorCode);
		notifyPoCEvent(event);
	}

	/**
	 * Notify connection status to GUI
	 * 
	 */
	public void notifyCharlieConnectionStatus(int status, String description) {
		logger.debug(new StringBuilder("Notify Charlie connection status with status code: ").append(status).toString());
		PoCEvent event = PocEventFactory.createPocEventConnectionStatus(status,
				description);
		notifyPoCEvent(event);
	}

	/**
	 * Delivers one listener's objects in queue order on a separate thread. Objects other than
	 * PoCEvent, History or BuddyList are polled and discarded.
	 */
	private class NotifierThread extends Thread {

		private boolean running = true;

		private Object lock = new Object();
		private Queue<Object> events;
		private IPocClientListener listener;
		
		public NotifierThread(String name) {
			super(name);
		}
		
		public NotifierThread(Queue<Object> events,IPocClientListener listener) {
			super();
			this.events = events;
			this.listener = listener;
		}

		@Override
		public void run() {
			while (running) {
				try {
					Object n = events.poll();
					if (n != null) {
						if (n instanceof PoCEvent) {
							listener.processPocEvent((PoCEvent) n);
						} else if (n instanceof History) {
							listener.processPocHistoryHistory((History) n);
						} else if (n instanceof BuddyList) {
							listener.processBuddyList((BuddyList) n);
						}
					} else {
						// queue drained: sleep until woken up or stopped
						synchronized (lock) {
							// Emptiness and running are rechecked under the lock. If an event was
							// added and wakeUp fired between poll and here, the queue is not empty
							// and the thread loops instead of waiting.
							if (events.isEmpty() && running) {
								lock.wait();
							}
						}
						// After stopThread the loop returns here instead of polling again, so
						// events still queued are not delivered.
						if (!running) {
							return;
						}
					}
				} catch (Exception e) {
					// An exception from a listener handler, or an interrupt while waiting, is
					// printed and the loop continues with the next object.
					e.printStackTrace();
				}
			}
		}

		public void stopThread() {
			// A second call returns at once without notifying.
			if (!running) {
				return;
			}
			running = false;
			synchronized (lock) {
				lock.notify();
			}
		}

		public void wakeUp() {
			synchronized (lock) {
				lock.notify();
			}
		}
	}
}
