package net.ralmevan.pocclientoma.api.notification;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Singleton object intended to handle all listeners and notifier threads.
 */
public class EventNotificationManager implements IManager {
	static Logger logger = LogManager.getLogger(EventNotificationManager.class
			.getName());
	private static EventNotificationManager singleton = null;
	private boolean isInitialized = false;
	/**
	 * Created by initialize(), so addListener, getListeners and notifyAll throw
	 * NullPointerException before the first initialize.
	 */
	private Vector<EventAdapter> listeners;

	// The constant below defines the initial size of the notification-threads
	// pool.
	private final static int INITIAL_SIZE_OF_THREADS_POOL = 5;

	// One event queue per listener, drained by its own notifier-thread.
	Hashtable<EventAdapter, Queue<Event>> queuesEvents = new Hashtable<EventAdapter, Queue<Event>>();

	// We keep a list of threads, this can be used for removing a thread when a
	// listener is removed.
	Hashtable<EventAdapter, NotifierThread> threadsNotifierListener = new Hashtable<EventAdapter, NotifierThread>();

	/**
	 * It is implemented as SingleTon. EventNotifier establishment.
	 * 
	 * @return
	 */
	public static synchronized EventNotificationManager getInstance() {
		if (singleton == null) {
			singleton = new EventNotificationManager();
		}
		return singleton;
	}

	/**
	 * Add user to track list.
	 * 
	 * @param listener
	 */
	public void addListener(EventAdapter listener) {
		// A listener that is already present is ignored, so each listener has exactly one queue
		// and one thread.
		if (!listeners.contains(listener)) {
			Queue<Event> queue = new ConcurrentLinkedQueue<Event>();
			queuesEvents.put(listener, queue);
			NotifierThread notifier = new NotifierThread(queue);
			threadsNotifierListener.put(listener, notifier);
			// Started before the listener joins listeners, so notifyAll never reaches a listener
			// that has no queue or thread.
			notifier.start();
			listeners.add(listener);
		}
	}

	/**
	 * Remove user from track list by his listener. Returns true, if user found
	 * and removed. If user not found, returns false.
	 * 
	 * @param listener
	 * @return
	 */
	public boolean removeListener(EventAdapter listener) {

		if (queuesEvents.containsKey(listener)) {
			Queue<Event> queue = queuesEvents.get(listener);
			// Pending events are dropped, not delivered.
			queue.clear();

			queue = null;
			queuesEvents.remove(listener);
		}

		if (threadsNotifierListener.containsKey(listener)) {
			NotifierThread notifier = threadsNotifierListener.get(listener);
			// A listener method that is already running is allowed to finish; the thread exits at
			// its next check.
			notifier.stopThread();

			threadsNotifierListener.remove(listener);
		}
		return listeners.remove(listener);
	}

	/**
	 * Removes all listeners from tracking list.
	 */
	public void removeAllListeners() {
		// Iterates over a copy because removeListener changes listeners during the loop.
		Enumeration<EventAdapter> enume = new Vector<EventAdapter>(listeners)
				.elements();
		if (enume != null) {
			while (enume.hasMoreElements()) {
				EventAdapter listener = enume.nextElement();
				removeListener(listener);
			}
		}
	}

	/**
	 * Return all listeners from current tracking list.
	 * 
	 * @return
	 */
	public Enumeration<EventAdapter> getListeners() {
		return listeners.elements();
	}

	/**
	 * Performs notification of all listeners regarding event. Loads it to all
	 * queues of all listeners. Woke up all notifier threads.
	 * 
	 * @param event
	 */
	public void notifyAll(Event event) {
		Enumeration<EventAdapter> enume = getListeners();
		if (enume != null) {
			while (enume.hasMoreElements()) {
				EventAdapter ea = enume.nextElement();
				// Each listener gets its own copy so that setRecipient on one copy does not change
				// the others.
				Event event2 = event.clone();
				event2.setRecipient(ea);
				notify(ea, event2);
			}
		}

	}

	/**
	 * Events for a listener that has no queue are silently dropped.
	 */
	private void notify(EventAdapter listener, Event event) {
		Queue<Event> queue = queuesEvents.get(listener);
		if (queue != null) {
			queue.add(event);
			NotifierThread notifier = threadsNotifierListener.get(listener);
			if (notifier != null) {
				notifier.wakeUp();
			}
		}

	}

	@Override
	public void dispose() {
		if (isInitialized) {
			removeAllListeners();
			isInitialized = false;
			logger.info("EventNotificationManager has been disposed");
		} else {
			logger.info("EventNotificationManager is already disposed");
		}
	}

	@Override
	public void reset() {
		// Removes every listener and stops its thread before the list is recreated.
		dispose();
		initialize();
	}

	@Override
	public void initialize() {
		if (!isInitialized) {
			listeners = new Vector<EventAdapter>();
			isInitialized = true;
			logger.info("EventNotifier initialized with "
					+ INITIAL_SIZE_OF_THREADS_POOL + " running threads.");
		} else {
			logger.info("EventNotifier is already initialized");
		}
	}

	/**
	 * Notifier Thread Class
	 */
	private class NotifierThread extends Thread {

		private boolean running = true;
		private Object lock = new Object();
		private Queue<Event> events;

		public NotifierThread(String name) {
			super(name);
		}

		public NotifierThread(Queue<Event> events) {
			this.events = events;
		}

		@Override
		public void run() {

			while (running) {
				try {
					// Deque and process any old events
					Event n = events.poll();
					if (n != null) {
						n.invoke();
					} else {
						// Continue; Wait for some more events
						synchronized (lock) {
							synchronized (lock) {
								// The check is repeated under the lock. wakeUp notifies under the
								// same lock, so an event added after the check can only signal
								// once wait has released the lock, and the wakeup is not lost.
								if (running && events.isEmpty()) {
									lock.wait();
								}
							}

							if (!running) {
								return;
							}
						}
					}
				} catch (Exception e) {
					// An exception from a listener method is printed, and the loop goes on with
					// the next event.
					e.printStackTrace();
				}
			}
			logger.debug(getName() + " died.");
		}

		public void stopThread() {
			if (!running) {
				return;
			}

			// Followed by a notify so that a thread blocked in wait sees the flag and returns.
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
