/*
 * Limits registration state changes to a fixed graph. Each state is a distinct bit, and each
 * source state has a mask of the states it may move to. checkTransition overrides the StateMachine
 * hook: it looks up the mask for s1 and rejects s2 when no bit of the mask matches. toString names
 * the current state.
 */
package net.ralmevan.omasdk.core.reg;

import net.ralmevan.omasdk.core.statemachine.StateMachine;
import net.ralmevan.omasdk.core.statemachine.StateMachineException;

/**
 * State machine for registration process
 */
public class RegStateMachine extends StateMachine {
	public static final int REGISTERED = 1 << 2;
	public static final int REGISTER_IN_PROGRESS = 1 << 3;
	public static final int DEREGISTER_IN_PROGRESS = 1 << 4;
	public static final int REFRESH_IN_PROGRESS = 1 << 5;
	/**
	 * DEREGISTERED is the inherited START_STOP, so a deregistered machine follows the START_STOP
	 * row and may only move to REGISTER_IN_PROGRESS.
	 */
	public static final int REGISTERING = REGISTER_IN_PROGRESS, DEREGISTERING = DEREGISTER_IN_PROGRESS, REFRESHING = REFRESH_IN_PROGRESS, DEREGISTERED = START_STOP;
	private static final int START_STOP_TRANSITIONS = REGISTER_IN_PROGRESS;
			
	
	private static final int REGISTER_IN_PROGRESS_TRANSITIONS = REGISTERED | START_STOP;
	
	
	private static final int REGISTERED_TRANSITIONS =  DEREGISTER_IN_PROGRESS | REFRESH_IN_PROGRESS | START_STOP;
	

	private static final int REFRESH_IN_PROGRESS_TRANSITIONS =  REGISTERED | START_STOP;
	
	private static final int DEREGISTER_IN_PROGRESS_TRANSITIONS =  REGISTERED | START_STOP;
	
	private static final int DEREGISTERED_TRANSITIONS =  REGISTER_IN_PROGRESS | START_STOP;
	


	/**
	 * For example, from START_STOP the mask is REGISTER_IN_PROGRESS (8), so a jump straight to
	 * REGISTERED (4) gives 8 & 4 = 0 and throws; an unknown s1, or an s2 of 0, also throws.
	 */
	@Override
	protected void checkTransition(int s1, int s2) throws StateMachineException {
		
		
		int allowedTransitions = 0;
		
		if(s1 == START_STOP ){
			allowedTransitions = START_STOP_TRANSITIONS;
		}
		else if(s1 == REGISTER_IN_PROGRESS ){
			allowedTransitions = REGISTER_IN_PROGRESS_TRANSITIONS; 
		}
		else if(s1 == REGISTERED ){
			allowedTransitions =  REGISTERED_TRANSITIONS ;
		}
		else if(s1 == REFRESH_IN_PROGRESS ){
			allowedTransitions = REFRESH_IN_PROGRESS_TRANSITIONS ;
		}
		else if(s1 == DEREGISTER_IN_PROGRESS ){
			allowedTransitions = DEREGISTER_IN_PROGRESS_TRANSITIONS;
		}
		else { throw new StateMachineException("State machine in incorrect state to process this transition!");}
		
		if((allowedTransitions & s2) == 0){
			throw new StateMachineException("State machine in incorrect state to process this transition!");
		}
		 
	}

	

	/**
	 *  the string format of the current registration state
	 */
	@Override
	public String toString()
	{
		String res = "Unkwnown state!";
		// Values with no matching case keep the default text; the START_STOP case also covers
		// DEREGISTERED because the two are the same value.
		switch( state )
		{
		case START_STOP:
			res = "START_STOP or DEREGISTERED";
			break;
			
		case REGISTERED:
			res = "REGISTERED";
			break;
		case REGISTER_IN_PROGRESS:
			res = "REGISTER_IN_PROGRESS";
			break;

		case DEREGISTER_IN_PROGRESS:
			res = "DEREGISTER_IN_PROGRESS";
			break;
			
		case REFRESH_IN_PROGRESS:
			res = "REFRESH_IN_PROGRESS";
			break;
			
		

		}
		
		return res;
	}
	

	
}
