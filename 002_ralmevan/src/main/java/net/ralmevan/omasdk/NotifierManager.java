package net.ralmevan.omasdk;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * The notification manager handles all requests to publish notifications asynchronously.
 * 
 */
public class NotifierManager implements IManager {

    /** The log. */
    static  Logger logger = LogManager.getLogger( NotifierManager.class.getName() );
    /**
     * The static size applies only to managers constructed after setThreadPoolSize; values of zero
     * or less are ignored.
     */
    private static int INITIAL_SIZE_OF_THREADS_POOL = 5;
    private NotifierThread[] threadsGroup;
    private Queue<Notification> notifications = new ConcurrentLinkedQueue<Notification>();

    public static void setThreadPoolSize(final int size) {
        if (size > 0) {
            INITIAL_SIZE_OF_THREADS_POOL = size;
        }
    }

    public NotifierManager() {
        threadsGroup = new NotifierThread[INITIAL_SIZE_OF_THREADS_POOL];
    }

    public void dispose() {
        for (int i = 0; i < threadsGroup.length; i++) {
            if (threadsGroup[i] != null) {
                threadsGroup[i].stopThread();
            }
        }

        logger.info("NotifierManager stopped.");
        // Notifications still queued are dropped and never delivered.
        notifications.clear();
    }

    public void initialize() {
        for (int i = 0; i < threadsGroup.length; i++) {
            threadsGroup[i] = new NotifierThread("NotifierThread" + i);
            threadsGroup[i].start();
        }
        logger.info("NotifierManager initialized with " + threadsGroup.length + " running threads.");

    }

    /**
     * 
     * Notify the listeners with the newest informations from events queue.
     */
    public void notify(final Notification notification) {
        // Every thread is woken, but only threads that win the poll invoke the notification; the
        // others find the queue empty and wait again.
        notifications.add(notification);
        
        synchronized(threadsGroup) {
	        for (int i = 0; i < threadsGroup.length; i++) {
	            // Calling this before initialize() throws a NullPointerException because the array
	            // slots are still null.
	            threadsGroup[i].wakeUp();
	        }
        }
    }
    
    /**
     * Creates new threads; stopped threads cannot be restarted.
     */
    public void reset() {
    	dispose();
    	initialize();
    }
    
    /**
     * The Class NotifierThread runs as long as it is not stopped. 
     * It proceeds any notification from the pool.
     * When the pool is empty it waits until it is woken up.
     *
     */
    private class NotifierThread extends Thread {
        /**
         * Not volatile: the loop may keep a stale value until it enters the lock again after wait.
         */
        private boolean running = true;
        private Object lock = new Object();
        
        /**
         * Instantiates a new notifier thread.
         *
         * @param name the name
         */
        public NotifierThread(final String name) {
            super(name);
        }
        
        public void run() {
            while (running) {
                try {
                	Notification n = notifications.poll();
                    if (n != null) {
                        n.invoke();
                    } else {                
                        synchronized (lock) {
                        	synchronized(lock) {
	                        	// A wakeUp sent while this thread is invoking a notification,
	                        	// rather than waiting, is lost; the queue is checked again under
	                        	// the lock before waiting, so the item is still picked up.
	                        	if (notifications.isEmpty()) {
	                        		lock.wait();
	                        	}
                        	}
                        	if (!running){
                        		return;
                        	}
                        }
                    }
                } catch (Exception e) {
                	e.printStackTrace();
                }

            }
        }

        /**
         * Stop the thread.
         */
        public void stopThread() {
        	// Once stopped, the thread stays stopped; repeated calls do nothing.
        	if (!running){
        		return;
        	}
            running = false;
            synchronized (lock) {
                lock.notify();
            }
        }

        /**
         * Wake the thread up.
         */
        public void wakeUp() {
	        synchronized (lock) {
	          lock.notify();
	        }
        }
    }
}
