/*
 * Named StateMachine whose checkTransition throws nothing, so every pair of states passes that
 * check. It defines no states or event methods of its own.
 */
package net.ralmevan.omasdk.omapoc.statemachine;

import net.ralmevan.omasdk.core.statemachine.StateMachine;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;

public class QueuingStateMachine extends StateMachine
{
    public QueuingStateMachine(String stateMachineName) {
        super(stateMachineName) ;

        // TODO implement this class
    }

    @Override
    protected void checkTransition(int fromState, int toState) throws StateMachineException {
        // do nothing
    }

    @Override
    public String toString() {
        // TODO implement this method

        return null;
    }
}
