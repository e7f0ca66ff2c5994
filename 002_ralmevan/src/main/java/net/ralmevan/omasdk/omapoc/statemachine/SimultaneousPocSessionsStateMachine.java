/*
 * Models a PoC session as START_STOP, S_ACTIVE or S_DORMANT. Each event method checks the current
 * state and requests a transition only in the states where that event applies; in any other state
 * it returns silently, without throwing. Every target those guards pick is in its from-state's
 * mask. checkTransition throws StateMachineException for an unlisted from-state or for a target
 * bit outside the mask.
 */
package net.ralmevan.omasdk.omapoc.statemachine;

import net.ralmevan.omasdk.core.statemachine.StateMachine;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;

public class SimultaneousPocSessionsStateMachine extends StateMachine
{
    /**
     * Distinct bits 2 and 4, so the masks below combine with OR and test with AND.
     */
    public static final int S_ACTIVE          = 2 ;
    public static final int S_DORMANT         = 4 ;

    private static final int START_STOP_TRANSITIONS  = S_ACTIVE | S_DORMANT ;
    private static final int S_ACTIVE_TRANSITIONS    = START_STOP | S_ACTIVE | S_DORMANT ;
    /**
     * The dormant mask lacks START_STOP, matching mLastPocSessionReleased, which acts only in
     * S_ACTIVE.
     */
    private static final int S_DORMANT_TRANSITIONS   = S_ACTIVE | S_DORMANT ;


    public SimultaneousPocSessionsStateMachine(String stateMachineName) {
        super(stateMachineName) ;
    }

    public SimultaneousPocSessionsStateMachine() {
        super() ;
    }

    @Override
    protected void checkTransition(int fromState, int toState)
        throws StateMachineException
    {
        int allowedTransitions = 0 ;

        switch (fromState) {
            case START_STOP :
                allowedTransitions = START_STOP_TRANSITIONS ;
                break ;

            case S_ACTIVE :
                allowedTransitions = S_ACTIVE_TRANSITIONS ;
                break ;

            case S_DORMANT :
                allowedTransitions = S_DORMANT_TRANSITIONS ;
                break ;

            // Unlike SimultaneousPerPocClientStateMachine, these messages do not name the states
            // involved.
            default :
                throw new StateMachineException("State machine " +
                                                "in incorrect " +
                                                "state to process " +
                                                "this transition!") ;
        }

        // Example: from S_DORMANT the mask is 2|4 = 6, so a request for S_ACTIVE gives 6 & 2 = 2
        // and passes.
        if ( (allowedTransitions & toState) == 0 ) {
            throw new StateMachineException("State machine in incorrect " +
                                            "state to process this " +
                                            "transition!") ;
        }
    }


    /**
     * Unlisted state values give the default text.
     */
    public String toString() {
        String res = "Unkwnown state!" ;

        switch (state) {
            case START_STOP :
                res = "START_STOP" ;
                break ;

            case S_ACTIVE :
                res = "S_ACTIVE" ;
                break ;

            case S_DORMANT :
                res = "S_DORMANT" ;
                break ;

            default :
                break ;
        }

        return res ;
    }

    /**
     * The first established session makes this machine active and another's makes it dormant (next
     * method). Both act only from START_STOP, so a repeat call once active or dormant does
     * nothing.
     */
    public synchronized void mFirstPocSessionEstablished()
        throws StateMachineException
    {
        if (state == START_STOP) {
            makeTransition(S_ACTIVE) ;
        }
    }

    public synchronized void mAnotherPocSessionEstablished()
        throws StateMachineException
    {
        if (state == START_STOP) {
            makeTransition(S_DORMANT) ;
        }
    }

    /**
     * Re-requests the current state in S_ACTIVE or S_DORMANT, leaving it unchanged; in START_STOP
     * nothing happens.
     */
    public synchronized void sendOrReceiveTbcp()
        throws StateMachineException
    {
        if (state == S_ACTIVE) {
            makeTransition(S_ACTIVE) ;
        } else if (state == S_DORMANT) {
            makeTransition(S_DORMANT) ;
        }
    }

    /**
     * Handled only when active; in S_DORMANT or START_STOP the call does nothing.
     */
    public synchronized void sendOrReceiveMedia()
        throws StateMachineException
    {
        if (state == S_ACTIVE) {
            makeTransition(S_ACTIVE) ;
        }
    }

    public synchronized void mLastPocSessionReleased()
        throws StateMachineException
    {
        if (state == S_ACTIVE) {
            makeTransition(START_STOP) ;
        }
    }

    public synchronized void sendSessionLockInActivePocSession()
        throws StateMachineException
    {
        if (state == S_ACTIVE) {
            makeTransition(S_ACTIVE) ;
        }
    }

    /**
     * An active machine becomes dormant, and a dormant one is re-requested as dormant.
     */
    public synchronized void sendSessionLockInAnotherPocSession()
        throws StateMachineException
    {
        if (state == S_ACTIVE) {
            makeTransition(S_DORMANT) ;
        } else if (state == S_DORMANT) {
            makeTransition(S_DORMANT) ;
        }
    }

    public synchronized void sendSessionUnlockAnotherPocSession()
        throws StateMachineException
    {
        if (state == S_ACTIVE) {
            makeTransition(S_DORMANT) ;
        }
    }

    public synchronized void sendSessionUnlockRemainInPocSession()
        throws StateMachineException
    {
        if (state == S_ACTIVE) {
            makeTransition(S_ACTIVE) ;
        }
    }

    /**
     * This and receiveMediaForAnotherPocSession move an active machine to dormant and ignore every
     * other state.
     */
    public synchronized void mPrimaryPocSessionEstablishedOrSelected()
        throws StateMachineException
    {
        if (state == S_ACTIVE) {
            makeTransition(S_DORMANT) ;
        }
    }

    public synchronized void receiveMediaForAnotherPocSession()
        throws StateMachineException
    {
        if (state == S_ACTIVE) {
            makeTransition(S_DORMANT) ;
        }
    }

    /**
     * The S_DORMANT-only methods that follow either move to S_ACTIVE or re-request S_DORMANT. The
     * dormant mask allows both, and calls in other states are ignored.
     */
    public synchronized void sendSessionLockInThisPocSession()
        throws StateMachineException
    {
        if (state == S_DORMANT) {
            makeTransition(S_ACTIVE) ;
        }
    }

    public synchronized void setPrimaryPocSessionThisPocSession()
        throws StateMachineException
    {
        if (state == S_DORMANT) {
            makeTransition(S_ACTIVE) ;
        }
    }

    public synchronized void setPrimaryPocSessionAnotherPocSession()
        throws StateMachineException
    {
        if (state == S_DORMANT) {
            makeTransition(S_DORMANT) ;
        }
    }

    public synchronized void sendSessionUnlockRemainDormant()
        throws StateMachineException
    {
        if (state == S_DORMANT) {
            makeTransition(S_DORMANT) ;
        }
    }

    public synchronized void sendSessionUnlockSwitchToThisPocSession()
        throws StateMachineException
    {
        if (state == S_DORMANT) {
            makeTransition(S_ACTIVE) ;
        }
    }

    public synchronized void mPocSessionReleasedActivateThisPocSession()
        throws StateMachineException
    {
        if (state == S_DORMANT) {
            makeTransition(S_ACTIVE) ;
        }
    }

    public synchronized void mPocSessionReleasedRemainDormant()
        throws StateMachineException
    {
        if (state == S_DORMANT) {
            makeTransition(S_DORMANT) ;
        }
    }

    /**
     * Like receiveMediaForThisPocSession below, a dormant machine becomes active here.
     */
    public synchronized void receiveTbGranted()
        throws StateMachineException
    {
        if (state == S_DORMANT) {
            makeTransition(S_ACTIVE) ;
        }
    }

    public synchronized void receiveMediaForThisPocSession()
        throws StateMachineException
    {
        if (state == S_DORMANT) {
            makeTransition(S_ACTIVE) ;
        }
    }
}
