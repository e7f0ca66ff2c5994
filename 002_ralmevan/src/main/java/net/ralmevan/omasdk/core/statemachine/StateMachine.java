package net.ralmevan.omasdk.core.statemachine;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base for state machines whose current state is an int, starting at START_STOP; subclasses define
 * the other states and which transitions are allowed.
 */
public abstract class StateMachine {

    /**
     * Shared by every state machine, so trace lines tell instances apart only by their name.
     */
    protected static Logger logger = LogManager.getLogger(StateMachine.class.getName());

    public final static int START_STOP = 1;

    protected int state;

    protected String name = "";

    /**
     * Creates a new StateMachine instance in the START_STOP state.
     */
    public StateMachine() {
        state = START_STOP;
    }

    /**
     * Creates a new StateMachine instance on the START_STOP state given a name.
     * 
     * @param name
     *            The name of the state machine.
     */
    public StateMachine(String name) {
        this();
        this.name = name;
        logger.trace("Creating state machine: " + name);
    }

    /**
     * Verifies if a transition between two states is authorized.
     * 
     * @param oldState
     *            The old state.
     * @param newState
     *            The new state.
     * @exception StateMachineException Raised if the transition is not authorized.
     */
    protected abstract void checkTransition(int oldState, int newState) throws StateMachineException;

    /**
     * Returns a string representation of the state machine such as "START_STOP".
     * 
     * @return The string.
     */
    public abstract String toString();

    /**
     * Returns the current state.
     * 
     * @return The state.
     */
    public synchronized int getState() {
        return state;
    }

    /**
     * Makes a transition into a new state.
     * 
     * @param state
     *            The new state.
     * @exception StateMachineException
     *                Raised if the transition is not authorized.
     */
    public synchronized void makeTransition(int state) throws StateMachineException {
        // The check runs before the field changes, so a rejected transition throws and leaves the
        // state untouched.
        checkTransition(this.state, state);
        logger.trace("State machine \"" + name + "\" old state " + toString());
        this.state = state;
        logger.trace("State machine \"" + name + "\" new state " + toString());
    }

    /**
     * Resets the state to START_STOP.
     */
    public synchronized void resetState() {
        // No transition check is made here, so the machine can return to START_STOP from any
        // state.
        logger.trace("State machine \"" + name + "\" old state " + toString());
        state = START_STOP;
        logger.trace("State machine \"" + name + "\" new state " + toString());
    }

}
