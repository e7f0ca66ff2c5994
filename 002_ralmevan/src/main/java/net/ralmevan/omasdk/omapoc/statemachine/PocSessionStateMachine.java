/*
 * Defines the bit-valued states of a PoC session and maps each event method to a target state
 * passed to the inherited makeTransition. The allowed-transition rules are left to subclasses such
 * as BasicStateMachine, which overrides checkTransition. Most events request a fixed target
 * whatever the current state, while receiveTBRevoke branches on it. The event methods and toString
 * are synchronized on the instance, so calls on one machine run one at a time and a state read and
 * the transition it chooses happen under the same lock.
 */
package net.ralmevan.omasdk.omapoc.statemachine;

import net.ralmevan.omasdk.core.statemachine.StateMachine;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;

public abstract class PocSessionStateMachine extends StateMachine
{
    /**
     * Each state is a distinct power of two from 2 to 128, so subclasses can OR them into
     * transition sets and test a target with one AND.
     */
    public static final int U_HAS_NO_PERMISSION  = 2 ;
    public static final int U_PENDING_TB_REQUEST = 4 ;
    public static final int U_HAS_PERMISSION     = 8 ;
    public static final int U_PENDING_TB_RELEASE = 16 ;
    public static final int U_PENDING_TB_REVOKE  = 32 ;
    public static final int RELEASING             = 64 ;
    public static final int U_QUEUED              = 128 ;



    public PocSessionStateMachine(String stateMachineName) {
        super(stateMachineName) ;
    }

    /**
     * Seven methods here share the target U_HAS_NO_PERMISSION: receiveTBIdle, receiveTBDeny,
     * t11FiredNTimes, t10FiredNTimes and the three session-start methods.
     */
    public synchronized void receiveTBIdle() throws StateMachineException {
        makeTransition(U_HAS_NO_PERMISSION) ;
    }

    /**
     * A no-op here, so each subclass decides whether this event changes state; BasicStateMachine
     * makes it request U_HAS_NO_PERMISSION.
     */
    public synchronized void receiveTBTaken() throws StateMachineException {
        // do nothing
    }

    /**
     * Does nothing and declares no exception, so it never changes the state.
     */
    public synchronized void receiveMedia() {
        // do nothing
    }

    public synchronized void sendTBRequest() throws StateMachineException {
        makeTransition(U_PENDING_TB_REQUEST) ;
    }

    public synchronized void t13Fired() {
        // TODO implement this method

        throw new RuntimeException("Not implemented!");
    }

    public synchronized void receiveTBGranted() throws StateMachineException {
        makeTransition(U_HAS_PERMISSION) ;
    }

    public synchronized void receiveTBDeny() throws StateMachineException {
        makeTransition(U_HAS_NO_PERMISSION) ;
    }

    /**
     * Requests U_PENDING_TB_REQUEST again, which BasicStateMachine lists as a self-transition of
     * that state; t11FiredNTimes instead ends in U_HAS_NO_PERMISSION.
     */
    public synchronized void t11Fired() throws StateMachineException {
        makeTransition(U_PENDING_TB_REQUEST) ;
    }

    public synchronized void t11FiredNTimes() throws StateMachineException {
        makeTransition(U_HAS_NO_PERMISSION) ;
    }

    public synchronized void sendTBRelease() throws StateMachineException {
        makeTransition(U_PENDING_TB_RELEASE) ;
    }

    public synchronized void sendMedia() {
        // TODO implement this method

        throw new RuntimeException("Not implemented!");

    }

    /**
     * Only U_HAS_PERMISSION moves to U_PENDING_TB_REVOKE. In U_PENDING_TB_RELEASE the same state
     * is requested again, and in any other state the event is ignored without an exception.
     */
    public synchronized void receiveTBRevoke() throws StateMachineException {
        if (state == U_HAS_PERMISSION) {
            makeTransition(U_PENDING_TB_REVOKE) ;
        } else if (state == U_PENDING_TB_RELEASE) {
            makeTransition(U_PENDING_TB_RELEASE) ;
        }
    }

    /**
     * Same pairing as t11: t10Fired re-requests U_PENDING_TB_RELEASE and t10FiredNTimes ends in
     * U_HAS_NO_PERMISSION.
     */
    public synchronized void t10Fired() throws StateMachineException {
        makeTransition(U_PENDING_TB_RELEASE) ;
    }

    public synchronized void t10FiredNTimes() throws StateMachineException {
        makeTransition(U_HAS_NO_PERMISSION) ;
    }

    public synchronized void receiveTBDisconnect() throws StateMachineException {
        makeTransition(RELEASING) ;
    }

    public synchronized void pocSessionInitiatedOriginatingPocUser() throws StateMachineException {
        makeTransition(U_HAS_NO_PERMISSION) ;
    }

    public synchronized void chatPocSessionInitiated() throws StateMachineException {
        makeTransition(U_HAS_NO_PERMISSION) ;
    }

    public synchronized void pocSessionEstablishedTerminatingPocUser() throws StateMachineException {
        makeTransition(U_HAS_NO_PERMISSION) ;
    }

    /**
     * Release runs in two steps: stage 1 enters RELEASING, and stage 2 returns to START_STOP, the
     * only target BasicStateMachine lists for RELEASING.
     */
    public synchronized void receivePocSessionReleaseStage1() throws StateMachineException {
        makeTransition(RELEASING) ;
    }

    public synchronized void receivePocSessionReleaseStage2() throws StateMachineException {
        makeTransition(START_STOP) ;
    }


    /**
     * Maps the current state to its constant's name; any value without a case yields the default
     * text.
     */
    public synchronized String toString() {
        String res = "Unkwnown state!" ;

        switch (state) {
            case START_STOP :
                res = "START_STOP" ;
                break ;
            case U_HAS_NO_PERMISSION :
                res = "U_HAS_NO_PERMISSION" ;
                break ;
            case U_PENDING_TB_REQUEST :
                res = "U_PENDING_TB_REQUEST" ;
                break ;
            case U_HAS_PERMISSION :
                res = "U_HAS_PERMISSION" ;
                break ;
            case U_PENDING_TB_RELEASE :
                res = "U_PENDING_TB_RELEASE" ;
                break ;
            case U_PENDING_TB_REVOKE :
                res = "U_PENDING_TB_REVOKE" ;
                break ;
            case RELEASING :
                res = "RELEASING" ;
                break ;
            case U_QUEUED :
                res = "U_QUEUED" ;
                break ;
            default :
                break ;
        }


        return res ;
    }
}
