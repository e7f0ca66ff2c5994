/*
 * Listener whose public cancelFailure method is found by name through reflection when an Event is
 * invoked; it logs the reason code and phrase.
 */
package net.ralmevan.pocclientoma.api.notification;

import net.ralmevan.omasdk.omapoc.PocSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TestListener extends EventAdapter{
	static Logger logger = LogManager.getLogger(TestListener.class.getName());
	
	public void cancelFailure(PocSession session,
			Integer reasonCode,
			String reasonPhrase){
		logger.info("PocSession: cancelfailure"+reasonCode.intValue()+" "+reasonPhrase);
		
	}

}
