/*
 * Enforces the allowed moves of a PoC session state machine. Its states are the single-bit values
 * from PocSessionStateMachine plus the inherited START_STOP. Each from-state has an OR-ed mask of
 * permitted targets. checkTransition, overriding the base hook, picks that mask in a switch and
 * throws StateMachineException when the requested target's bit is absent. The class also redefines
 * receiveTBTaken to request U_HAS_NO_PERMISSION, where the inherited version does nothing.
 */
package net.ralmevan.omasdk.omapoc.statemachine;

import net.ralmevan.omasdk.core.statemachine.StateMachineException;

public class BasicStateMachine extends PocSessionStateMachine
{
    /**
     * Each *_TRANSITIONS constant is the set of states reachable from the state in its name;
     * because the state values are distinct bits, OR builds the set and AND tests membership.
     */
    private static final int START_STOP_TRANSITIONS               = U_HAS_NO_PERMISSION | U_PENDING_TB_REQUEST |
                                                                    U_HAS_PERMISSION ;
    private static final int U_HAS_NO_PERMISSION_TRANSITIONS      = RELEASING | U_PENDING_TB_REQUEST |
                                                                    U_HAS_NO_PERMISSION ;
    private static final int U_PENDING_TB_REQUEST_TRANSITIONS     = RELEASING | U_PENDING_TB_RELEASE |
                                                                    U_HAS_PERMISSION | U_PENDING_TB_REQUEST |
                                                                    U_HAS_NO_PERMISSION ;
    private static final int U_HAS_PERMISSION_TRANSITIONS         = RELEASING | U_PENDING_TB_REVOKE |
                                                                    U_PENDING_TB_RELEASE | U_HAS_PERMISSION |
                                                                    U_HAS_NO_PERMISSION ;
    private static final int U_PENDING_TB_RELEASE_TRANSITIONS     = RELEASING | U_PENDING_TB_RELEASE |
                                                                    U_HAS_NO_PERMISSION ;
    private static final int U_PENDING_TB_REVOKE_TRANSITIONS      = RELEASING | U_PENDING_TB_REVOKE |
                                                                    U_PENDING_TB_RELEASE | U_HAS_PERMISSION |
                                                                    U_HAS_NO_PERMISSION ;

    /**
     * RELEASING lists START_STOP as its only target, the state that receivePocSessionReleaseStage2
     * requests.
     */
    private static final int RELEASING_TRANSITIONS                = START_STOP ;





    /**
     * The prefix becomes the name handed to the base constructor, and the no-argument constructor
     * delegates here.
     */
    public BasicStateMachine(String prefix) {
        super(prefix) ;
    }

    public BasicStateMachine() {
        this("") ;
    }

    @Override
    protected void checkTransition(int fromState, int toState) throws StateMachineException {
        int allowedTransitions = 0 ;

        switch (fromState) {
            case START_STOP :
                allowedTransitions = START_STOP_TRANSITIONS ;
                break ;
            case U_HAS_NO_PERMISSION :
                allowedTransitions = U_HAS_NO_PERMISSION_TRANSITIONS ;
                break ;
            case U_PENDING_TB_REQUEST :
                allowedTransitions = U_PENDING_TB_REQUEST_TRANSITIONS ;
                break ;
            case U_HAS_PERMISSION :
                allowedTransitions = U_HAS_PERMISSION_TRANSITIONS ;
                break ;
            case U_PENDING_TB_RELEASE :
                allowedTransitions = U_PENDING_TB_RELEASE_TRANSITIONS ;
                break ;
            case U_PENDING_TB_REVOKE :
                allowedTransitions = U_PENDING_TB_REVOKE_TRANSITIONS ;
                break ;
            case RELEASING :
                allowedTransitions = RELEASING_TRANSITIONS ;
                break ;

            // Any from-state without a case, U_QUEUED included, is rejected before a mask is
            // consulted.
            default :
                throw new StateMachineException("State machine in incorrect state to process this transition!") ;
        }

        // Example: from U_HAS_NO_PERMISSION the mask is 64|4|2 = 70. A request for
        // U_HAS_PERMISSION (8) gives 70 & 8 = 0 and throws, while U_PENDING_TB_REQUEST (4) gives 4
        // and passes.
        if ( (allowedTransitions & toState) == 0 ) {
            throw new StateMachineException("State machine in incorrect state to process this transition!") ;
        }
    }

    /**
     * Unlike the inherited no-op, this requests U_HAS_NO_PERMISSION, which every mask above except
     * RELEASING's lists.
     */
    public synchronized void receiveTBTaken() throws StateMachineException {
        makeTransition(U_HAS_NO_PERMISSION) ;
    }

    /**
     * Of the masks above, only those of U_PENDING_TB_REQUEST, U_HAS_PERMISSION,
     * U_PENDING_TB_RELEASE and U_PENDING_TB_REVOKE list U_PENDING_TB_RELEASE.
     */
    public synchronized void sendTBRelease() throws StateMachineException {
        makeTransition(U_PENDING_TB_RELEASE) ;
    }
}
