package net.ralmevan.omasdk.omapoc;

/**
 * The objects of this class represent a timer that checks whether RTP packets
 * are still received in a PoC session.
 * 
 * The T13Timer functionality is performed by a cyclically woken up Java thread.
 * 
 * 
 */

public class T13Timer extends Thread {

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // internal attributes

    /**
     * The interval in milliseconds at which the T13Timer is woken up
     */
    private static long loopTime;

    /**
     * The configured T13Timer value
     */
    private long timer;

    /**
     * Indicates whether this timer is currently running
     */
    private boolean running;

    /**
     * A reference to the PoC session for which this timer is used
     */
    private PocSession sess;

    /**
     * Lock object (least effort synchronization)
     */
    private Object lock = new Object();

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * Constructor
     * 
     * @param timer
     *            The T13Timer value (milliseconds)
     * @param sess
     *            A reference to the PoC session for which this timer shall be
     *            used
     */
    public T13Timer(long timer, PocSession sess) {

        super("T13Timer");

        // set cyclic wake-up time - a hundredth of the timer value, or the timer
        // value itself for values up to 100 ms
        loopTime = timer / ( timer > 100 ? 100 : 1 );

        this.timer = timer;

        this.sess = sess;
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

        // time at which a received talk burst taken was first seen without RTP packets
        long tbTakenSeenAt = 0;

        while (running) {

            // A timestamp of 0 or less means no RTP packet has arrived yet.
            if ( sess.getLastRtpPackectTimestamp() > 0 ) {
                // check if time period since last RTP packet reception has elapsed
                if ( System.currentTimeMillis() - sess.getLastRtpPackectTimestamp() > timer ) {
                    // Timer has expired!
                    sess.processT13Timeout();
                    // The timeout is processed only once; the thread ends after it.
                    running = false;
                    break;
                }
            } else 
            if ( sess.lastTbTakenReceived != null ) {
                if ( tbTakenSeenAt == 0 ) {
                    tbTakenSeenAt = System.currentTimeMillis();
                } else if ( System.currentTimeMillis() - tbTakenSeenAt > timer ) {
                    // Timer has expired!
                    sess.processT13Timeout();
                    running = false;
                    break;
                }
            }

            // wake up after a certain period of time later
            try {
                synchronized (lock) {
                    lock.wait(loopTime);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // own methods

    /**
     * This method launches the T13Timer
     */
    public void startT13Timer() {

        this.running = true;
        start();
    }

    /**
     * This method may be called to stop the T13Timer.
     */
    public void stopT13Timer() {

        // The notify ends the current wait early so the thread sees running false without waiting
        // a full interval.
        this.running = false;

        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * This method returns <code>true</code> if the T13Timer currently runs;
     * <code>false</code> else.
     * 
     * @return <code>true</code> if the T13Timer currently runs, <code>
     * false</code> else
     */
    public boolean isRunning() {

        return running;
    }
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
}
