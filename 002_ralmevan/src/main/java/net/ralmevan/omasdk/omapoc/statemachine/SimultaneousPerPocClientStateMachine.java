/*
 * Tracks which kind of PoC session a client has active (secondary, primary or lock-in) as
 * single-bit states alongside the inherited START_STOP. Event methods each request a fixed target
 * through makeTransition, except monitorSecondaryPocSessionEstablished, which picks its target
 * from the current state. checkTransition, overriding the base hook, selects the from-state's mask
 * and throws StateMachineException when the target bit is missing, naming both states through
 * getString. The machine keeps no count of sessions, so callers choose between paired events, such
 * as the lock-in release variants, according to whether a primary session is still ongoing.
 */
package net.ralmevan.omasdk.omapoc.statemachine;

import net.ralmevan.omasdk.core.statemachine.StateMachine;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;

public class SimultaneousPerPocClientStateMachine extends StateMachine
{
    /**
     * Distinct powers of two, so the transition constants below can be built with OR and tested
     * with AND.
     */
    public static final int C_SECONDARY_POC_SESSION_ACTIVE   = 2 ;
    public static final int C_PRIMARY_POC_SESSION_ACTIVE     = 4 ;
    public static final int C_LOCKIN_POC_SESSION_ACTIVE      = 8 ;

    /**
     * From START_STOP only secondary or primary can be entered; lock-in appears only in the
     * secondary and primary masks.
     */
    private static final int START_STOP_TRANSITIONS                  = C_SECONDARY_POC_SESSION_ACTIVE |
                                                                       C_PRIMARY_POC_SESSION_ACTIVE ;
    private static final int C_SECONDARY_POC_SESSION_ACTIVE_TRANSITIONS  =
                                                                       START_STOP |
                                                                       C_SECONDARY_POC_SESSION_ACTIVE |
                                                                       C_PRIMARY_POC_SESSION_ACTIVE |
                                                                       C_LOCKIN_POC_SESSION_ACTIVE ;
    /**
     * Primary shares the secondary set exactly, so changing that constant changes both states'
     * rules.
     */
    private static final int C_PRIMARY_POC_SESSION_ACTIVE_TRANSITIONS    = C_SECONDARY_POC_SESSION_ACTIVE_TRANSITIONS ;
    /**
     * Lock-in omits itself, so a request to stay in C_LOCKIN_POC_SESSION_ACTIVE, such as a
     * repeated sendSessionLockIn, fails this check.
     */
    private static final int C_LOCKIN_POC_SESSION_ACTIVE_TRANSITIONS     = START_STOP |
                                                                       C_SECONDARY_POC_SESSION_ACTIVE |
                                                                       C_PRIMARY_POC_SESSION_ACTIVE ;




    public SimultaneousPerPocClientStateMachine(String stateMachineName) {
        super(stateMachineName) ;
    }

    /**
     * Uses the base class's no-argument constructor instead of passing a name.
     */
    public SimultaneousPerPocClientStateMachine() {
        super() ;
    }

    @Override
    protected void checkTransition(int fromState, int toState) throws StateMachineException {
        int allowedTransitions = 0 ;

        switch (fromState) {
            case START_STOP :
                allowedTransitions = START_STOP_TRANSITIONS ;
                break ;
            case C_SECONDARY_POC_SESSION_ACTIVE :
                allowedTransitions = C_SECONDARY_POC_SESSION_ACTIVE_TRANSITIONS ;
                break ;
            case C_PRIMARY_POC_SESSION_ACTIVE :
                allowedTransitions = C_PRIMARY_POC_SESSION_ACTIVE_TRANSITIONS ;
                break ;
            case C_LOCKIN_POC_SESSION_ACTIVE :
                allowedTransitions = C_LOCKIN_POC_SESSION_ACTIVE_TRANSITIONS ;
                break ;

            // Unlisted from-states are rejected before any mask test. The message names both
            // states, and getString gives its default text for values it has no case for.
            default :
                throw new StateMachineException("State machine in incorrect state to process this transition! (from: " +
                    getString(fromState) + " to: " + getString(toState)) ;
        }

        // Example: from START_STOP the mask is 2|4 = 6. sendSessionLockIn requests 8, and 6 & 8 =
        // 0 throws; monitorPrimaryPocSessionEstablished requests 4, and 6 & 4 = 4 passes.
        if ( (allowedTransitions & toState) == 0 ) {
            throw new StateMachineException("State machine in incorrect state to process this transition! (from: " +
                getString(fromState) + " to: " + getString(toState)) ;
        }
    }

    /**
     * Synchronized like the event methods, so it reads the state under the same lock; unlisted
     * values yield the default text.
     */
    public synchronized String toString() {
        String res = "Unkwnown state!" ;

        switch (state) {
            case START_STOP :
                res = "START_STOP" ;
                break ;
            case C_SECONDARY_POC_SESSION_ACTIVE :
                res = "C_SECONDARY_POC_SESSION_ACTIVE" ;
                break ;
            case C_PRIMARY_POC_SESSION_ACTIVE :
                res = "C_PRIMARY_POC_SESSION_ACTIVE" ;
                break ;
            case C_LOCKIN_POC_SESSION_ACTIVE :
                res = "C_LOCKIN_POC_SESSION_ACTIVE" ;
                break ;
            default :
                break ;
        }


        return res ;
    }


    /**
     * C_PRIMARY_POC_SESSION_ACTIVE is in all four masks, so this request passes the check from
     * every known state.
     */
    public synchronized void monitorPrimaryPocSessionEstablished() throws StateMachineException {
        makeTransition(C_PRIMARY_POC_SESSION_ACTIVE) ;
    }

    /**
     * Primary stays primary and secondary stays secondary; only START_STOP moves to secondary. In
     * C_LOCKIN_POC_SESSION_ACTIVE or an unknown state the event does nothing and throws nothing.
     */
    public synchronized void monitorSecondaryPocSessionEstablished() throws StateMachineException {
        if (state == C_PRIMARY_POC_SESSION_ACTIVE) {
            makeTransition(C_PRIMARY_POC_SESSION_ACTIVE) ;
        } else if (state == C_SECONDARY_POC_SESSION_ACTIVE) {
            makeTransition(C_SECONDARY_POC_SESSION_ACTIVE) ;
        } else if (state == START_STOP) {
            makeTransition(C_SECONDARY_POC_SESSION_ACTIVE) ;
        }
    }

    /**
     * START_STOP is listed in the secondary, primary and lock-in masks but not in START_STOP's
     * own.
     */
    public synchronized void monitorLastPrimaryPoCSessionreleased() throws StateMachineException {
        makeTransition(START_STOP) ;
    }

    /**
     * Passes the check only from secondary or primary, the two masks that list lock-in.
     */
    public synchronized void sendSessionLockIn() throws StateMachineException {
        makeTransition(C_LOCKIN_POC_SESSION_ACTIVE) ;
    }

    /**
     * Falls back to primary, whereas the "Last … released" methods reset to START_STOP; the caller
     * decides which one applies.
     */
    public synchronized void monitorSecondaryPocSessionReleased() throws StateMachineException {
        makeTransition(C_PRIMARY_POC_SESSION_ACTIVE) ;
    }

    public synchronized void monitorPrimaryPocSessionReleased() throws StateMachineException {
        makeTransition(C_SECONDARY_POC_SESSION_ACTIVE) ;
    }

    public synchronized void receivedTBGrantedForSecondaryPocSession() throws StateMachineException {
        makeTransition(C_SECONDARY_POC_SESSION_ACTIVE) ;
    }

    public synchronized void receivedTBGrantedForPrimaryPocSession() throws StateMachineException {
        makeTransition(C_PRIMARY_POC_SESSION_ACTIVE) ;
    }

    public synchronized void receivedMediaFromSecondaryPocSession() throws StateMachineException {
        makeTransition(C_SECONDARY_POC_SESSION_ACTIVE) ;
    }

    public synchronized void receivedMediaFromPrimaryPocSession() throws StateMachineException {
        makeTransition(C_PRIMARY_POC_SESSION_ACTIVE) ;
    }

    public synchronized void monitorLastSecondaryPocSessionReleased() throws StateMachineException {
        makeTransition(START_STOP) ;
    }

    public synchronized void monitorLastLockInPocSessionReleased() throws StateMachineException {
        makeTransition(START_STOP) ;
    }

    /**
     * The four lock-in exit methods differ only in target: primary when a primary session is still
     * ongoing, secondary otherwise. Both targets are in the lock-in mask.
     */
    public synchronized void monitorLockInPocSessionReleasedPrimaryPocSessionOnGoing()
        throws StateMachineException
    {
        makeTransition(C_PRIMARY_POC_SESSION_ACTIVE) ;
    }

    public synchronized void monitorLockInPocSessionReleasedNoPrimaryPocSession()
        throws StateMachineException
    {
        makeTransition(C_SECONDARY_POC_SESSION_ACTIVE) ;
    }

    public synchronized void monitorLockInPocSessionUnlockedPrimaryPocSessionOnGoing()
        throws StateMachineException
    {
        makeTransition(C_PRIMARY_POC_SESSION_ACTIVE) ;
    }

    public synchronized void monitorLockInPocSessionUnlockedNoPrimaryPocSession()
        throws StateMachineException
    {
        makeTransition(C_SECONDARY_POC_SESSION_ACTIVE) ;
    }

    // INTERNAL methods
    private String getString(int aState) {
        // Same mapping as toString but for any given value, so exception messages can name the
        // requested target as well as the current state.
        String res = "Unkwnown state!" ;

        switch (aState) {
            case START_STOP :
                res = "START_STOP" ;
                break ;
            case C_SECONDARY_POC_SESSION_ACTIVE :
                res = "C_SECONDARY_POC_SESSION_ACTIVE" ;
                break ;
            case C_PRIMARY_POC_SESSION_ACTIVE :
                res = "C_PRIMARY_POC_SESSION_ACTIVE" ;
                break ;
            case C_LOCKIN_POC_SESSION_ACTIVE :
                res = "C_LOCKIN_POC_SESSION_ACTIVE" ;
                break ;
            default :
                break ;
        }


        return res ;
    }
}
