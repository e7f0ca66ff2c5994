package net.ralmevan.omasdk.omapoc;

import java.util.Enumeration;

import net.ralmevan.omasdk.Notification;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The objects of this class represent a thread for queuing for a talk burst at
 * the PoC server. The thread keeps requesting the talk burst until it is
 * stopped, the PoC session leaves the idle state or a request fails.
 * 
 */
class QueueingThread extends Thread {

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // static constants

    /**
     * Logger object that is used within this class.
     */
    private static Logger logger = LogManager.getLogger(QueueingThread.class.getName());

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // internal attributes

    /**
     * Indicates whether this thread is currently running.
     */
    private boolean running;
    /**
     * A reference to the PoC session for which this QueuingThread object is used.
     */
    private PocSession sess;

    /**
     * Priority passed unchanged to every requestTalkBurst call.
     */
    private int priority;

    /**
     * Lock object (least effort synchronization)
     */
    private Object lock = new Object();

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    /**
     * The delay time for when the queuing thread starts sending new talk burst
     * requests if previous requests fail.
     */
    private static final long LOOP_DELAY = 500;

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * Constructor
     * 
     * @param sess
     *            A reference to the PoC session for which this QueuingThread
     *            object is used
     * @param priority
     *            The priority used for the talk burst requests
     */
    public QueueingThread(PocSession sess, int priority) {

        super("Queuing thread");
        this.sess = sess;
        this.priority = priority;
        this.running = false;
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // overriding methods from class Thread

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {

        logger.debug("Start queuing for TB grant.");
        // running is read without synchronization, so a stop request from another thread may be
        // seen only after a later loop pass.
        while (running) {

            logger.debug("Queuing for TB grant.");

            try {

                logger.debug("QueueingThread running : pocSessionState = "
                        + sess.getPocSessionState().getState());
                // state 1: START_STOP
                if (sess.getPocSessionState().getState() == 1
                        && sess.isInitiated()) {

                    // In START_STOP an initiated session is first moved to idle, so the talk burst
                    // request below can be made in the same pass.
                    sess.getPocSessionState().receiveTBIdle();
                }
            } catch (StateMachineException e) {
                e.printStackTrace();
            }

            try {

                // state 2: idle, state 1: START_STOP
                if (sess.getPocSessionState().getState() == 2) {

                    // Repeated every LOOP_DELAY ms while the session stays idle; a running T12
                    // timer only logs and retries.
                    sess.requestTalkBurst(priority);
                } else if (sess.getPocSessionState().getState() == 1) {

                    // Still in START_STOP after the idle attempt means queuing cannot proceed, so
                    // the loop ends.
                    logger.error("Wrong Poc session state: START_STOP");
                    break;
                }
            } catch (PocSessionException e) {

                // we cannot queue for talk burst
                Enumeration<IPocSessionListener> enume = sess.getListeners();

                while (enume.hasMoreElements()) {

                    sess.getPocService().getNotifier()
                            .notify(new Notification(enume.nextElement(), "queuingFailed",
                                    new Class[] { PocSession.class, OmaPocSdkException.class },
                                    new Object[] { sess, e }));
                }
                // A failed request stops queuing after every listener has been notified with the
                // cause.
                break;
            } catch (T12TimerRunningException e) {

                logger.debug("T12 timer is running, keep queuing.");
            }

            synchronized (lock) {

                try {
                    // The timed wait gives the retry spacing, and stopQueueingThread's notify cuts
                    // it short.
                    lock.wait(LOOP_DELAY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Cleared here too so isRunning reports false after the loop ends by break.
        this.running = false;

        logger.debug("Stop queuing for TB grant.");
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // own methods

    public void startQueuingThread() {

        // Set before start so run does not exit at once on its first check.
        this.running = true;
        start();
    }

    /**
     * This method may be called to stop the queuing thread.
     * 
     * @return Indicates whether the thread has actually been stopped
     */
    public boolean stopQueueingThread() {

        // Returns false when the thread was never started or has already ended.
        if (!running)
            return false;

        this.running = false;

        synchronized (lock) {
            lock.notify();
        }
        return true;
    }

    /**
     * This method returns <code>true</code> if the queuing thread currently runs;
     * <code>false</code> else.
     * 
     * @return <code>true</code> if the thread currently runs, <code>false</code>
     *         else
     */
    public boolean isRunning() {

        return running;
    }
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
}
