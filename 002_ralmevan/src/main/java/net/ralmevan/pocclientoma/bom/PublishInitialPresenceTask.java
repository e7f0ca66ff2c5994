/*
 * Pushes the local user's stored call-acceptance and do-not-disturb settings to the session and
 * the PoC service, then publishes the user's initial presence. It first waits for a logon session,
 * derives user, host and a SIP URI from it, and reads the matching LocalUser from persistence. If
 * the XDM rules document is enabled it is created before the settings change. On success the GUI
 * gets one event for do-not-disturb mode and one for call-acceptance mode, and on failure it gets
 * error 814. Presence is published afterwards whatever the settings step did.
 */
package net.ralmevan.pocclientoma.bom;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.omapoc.AnswerMode;
import net.ralmevan.omasdk.omapoc.IpabMode;
import net.ralmevan.omasdk.omapoc.IsbMode;
import net.ralmevan.omasdk.omapoc.PocServiceException;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocEventFactory;
import net.ralmevan.pocclientoma.persistence.LocalUser;
import net.ralmevan.pocclientoma.persistence.PersistenceManager;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.types.LocalUserCallAcceptanceModeType;
import net.ralmevan.pocclientoma.pocmanager.PocManager;
import net.ralmevan.tools.ThreadPoolTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PublishInitialPresenceTask extends ThreadPoolTask{
	private static Logger logger = LogManager.getLogger(PublishInitialPresenceTask.class.getName());

	public PublishInitialPresenceTask() {
		logger.debug("PublishInitialPresenceTask.newInstance");
	}

	public String getName() {
		return "Update User settings Task";
	}
	@Override
	public void run() {
		String user="";
		String host="";
		String uri ="";
		// The PoC settings can be published before the logon sets the session: waits for it as
		// SynchronizeXDMList does, so the local user's own settings are read.
		SynchronizeXDMList.waitForSession();
		try{
			

		// The session can still be null here, because waitForSession gives up after about a
		// minute, so user and host then keep their initial values.
		if(PocClientApi.getInstance().getSession()!=null){
			user=PocClientApi.getInstance().getSession().getUsername();
			host=PocClientApi.getInstance().getSession().getDomain();
		}
		
		uri = "sip:"+user+"@"+host;

		LocalUser localUser = PersistenceManager.getInstance().getLocalUser(user,host);
		/* Update device settings on the XDMS */
				
		if (PocManager.getInstance().isXdmActive()&&PocClientApi.getInstance().isXDMRulesActionPutEnabled()){
			try{
				PocManager.getInstance().getPocXdmManager().createPocRulesDocument();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		try {
			if(PocClientApi.getInstance().getSession() != null)
				PocClientApi.getInstance().getSession().setCallAcceptanceMode(localUser.getCallAcceptanceMode()==LocalUserCallAcceptanceModeType.ACCEPT?"accept":"normal");
			// ACCEPT maps to AUTOMATIC answering and any other mode to MANUAL, while the single
			// do-not-disturb flag drives both the ISB and IPAB modes together.
			PocManager.getInstance().changePocSettings( localUser.getCallAcceptanceMode()==LocalUserCallAcceptanceModeType.ACCEPT?AnswerMode.AUTOMATIC:AnswerMode.MANUAL,
					localUser.getDnd()?IsbMode.TRUE:IsbMode.FALSE,
					localUser.getDnd()?IpabMode.TRUE:IpabMode.FALSE);
			
			// These GUI events are sent only after changePocSettings returns without throwing.
			PoCEvent dndEvent=PocEventFactory.createDndModeUpdated(uri,localUser.getDnd()?"on":"off");
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(dndEvent);
			PoCEvent callAcceptanceEvent=PocEventFactory.createCallAcceptanceModeUpdated(uri,localUser.getCallAcceptanceMode()==LocalUserCallAcceptanceModeType.ACCEPT?"accept":"normal");
	
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(callAcceptanceEvent);
			
			
			

		} catch (PocServiceException e) {
			logger.debug("PoC settings could not be changed");
			// A PocServiceException from any call in this block skips the remaining events and
			// reports code 814 as a PoC event.
			PoCEvent errorEvent=PocEventFactory.createErrorEvent(814,uri);
			PocClientApi.getInstance().getGuiNotifier().notifyPoCEvent(errorEvent);
		}


		}catch(Exception e){
			// Any other exception in the settings step is reported with the same code 814, through
			// notifyError rather than as a PoC event.
			e.printStackTrace();
			PocClientApi.getInstance().getGuiNotifier().notifyError(814, "sip:"+user+"@"+host);
		}
		// Presence is published even when the settings step failed, and SDK failures here are only
		// printed.
		if(PocClientApi.getInstance().isCustomPresenceEnabled()){
			try {
				int initialStatus = PocClientApi.getInstance().getCustomPresenceInitialState();
				
				logger.debug("UpdatePresenceTask: "+initialStatus);
				// An initial state of -1 means no custom presence is published at all, not even
				// the standard "on" presence.
				if (initialStatus!=-1){
					PocManager.getInstance().getPresenceManager().publishMyCustomPresence(initialStatus);						
				}
			} catch (NetworkOmaSdkException e) {
				
				e.printStackTrace();
			} catch (OmaSdkException e) {
				e.printStackTrace();
			}
		}
		else{
			try {
				PocManager.getInstance().getPresenceManager().publishMyPresenceOn();
			} catch (NetworkOmaSdkException e) {
				e.printStackTrace();
			} catch (OmaSdkException e) {
				e.printStackTrace();
			}
		}
	}
}
