/*
 * Tracks emergency calls through their stages and drives the matching tone threads. An incoming
 * call starts an alarm thread, which is kept in waitingForACK until acknowledgement, downgrade or
 * end. Acknowledgement, which outgoing calls also go through, stops that alarm and starts an
 * ongoing tone. Upgrades and downgrades each play a one-shot indicator thread. Login calls
 * initialize and logoff calls dispose, which stops the alarm and ongoing tone threads and nulls
 * those collections.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
 * Keeps track of the emergency calls and their alarm and ongoing tones
 */

public class EmergencyCallsManager {


	static Logger logger = LogManager.getLogger(EmergencyCallsManager.class.getName());

	//Singleton instance
	private static EmergencyCallsManager singleton=null;

	/**
	 * Holds one ongoing tone thread per call, used only when onlyOneOngoingTone is false.
	 */
	private Hashtable<String, OngoingEmergencyCallIndicationThread> activeECs;
	private Vector<String> upgradedECs=null;
	/**
	 * Keys are lower-cased session ids, whereas activeCalls and upgradedECs keep ids exactly as
	 * given.
	 */
	private Hashtable<String, AlarmIncomingEmergencyCallThread> waitingForACK;


	/**
	 * Always true here, so acknowledged calls share the single ongoing tone tracked by activeCalls
	 * and ongoingToneThread.
	 */
	private boolean onlyOneOngoingTone = true;
	/**
	 * Session ids of acknowledged calls; the shared tone starts when this holds one entry and
	 * stops when it becomes empty.
	 */
	private Vector<String> activeCalls;
	private OngoingEmergencyCallIndicationThread ongoingToneThread=null;



	/**
	 * Creates the instance on first use; synchronized so that concurrent first calls cannot build
	 * two managers.
	 */
	public static synchronized EmergencyCallsManager getInstance(){
		if (singleton==null)singleton=new EmergencyCallsManager();
		return singleton;
	}


	private EmergencyCallsManager(){

	}

	//user sent a distress call
	public void addIncomingEmergencyCall(String sessionId,boolean isChatEmergency){
		logger.info("added session "+sessionId+", waiting for ACK...");

		PocManager.getInstance().setLateJoinFalse();

		AlarmIncomingEmergencyCallThread alarm= new AlarmIncomingEmergencyCallThread(isChatEmergency,sessionId);
		alarm.start();

		if (waitingForACK==null){
			waitingForACK=new Hashtable<String, AlarmIncomingEmergencyCallThread>();
		}
		// A second call with the same id replaces the entry and stops the earlier alarm.
		AlarmIncomingEmergencyCallThread previousAlarm = waitingForACK.put(sessionId.toLowerCase(), alarm);
		if (previousAlarm!=null && previousAlarm!=alarm){
			previousAlarm.stopRunning();
		}

		
		try{
			// Notify the interested listeners
			PocSession emergencySess = PocManager.getInstance().getPocSession(sessionId);
			if (emergencySess != null){
				Event ev = new Event("incomingCallAccepted", 
						new Class<?>[]{PocSession.class}, new Object[]{emergencySess});
				EventNotificationManager.getInstance().notifyAll(ev);
			}
		} catch (Exception ex){
			logger.error("Error sending event: "+" incomingCallAccepted"+" ->"+ex);
		}
		
		

	}

	//user sent a distress call
	public void addOutgoingEmergencyCall(String sessionId){
		logger.info("added outgoing session "+sessionId);
		emergencyCallACKed(sessionId); //exactly the same process as when a user selects ACK
	}



	/**
	 * A null id returns before anything else. Otherwise listeners are notified first, then the
	 * waiting alarm is stopped and the ongoing tone is handled.
	 */
	public void emergencyCallACKed(String sessionId){
		logger.info("ACK pressed for session "+sessionId);
		if (sessionId==null){
			return;
		}
		
		try{
			// Notify the interested listeners
			PocSession emergencySess = PocManager.getInstance().getPocSession(sessionId);
			
			if (emergencySess != null){
				
				Event ev = new Event("incomingDistressCallAck",
						new Class<?>[]{PocSession.class}, new Object[]{emergencySess});
				EventNotificationManager.getInstance().notifyAll(ev);
				
			} else {
				logger.warn("Session : "+sessionId+ " not found");
			}
		} catch (Exception ex){
			logger.error("Error sending event: "+" incomingDistressCalLAck"+" ->"+ex);
		}
		

		AlarmIncomingEmergencyCallThread alarm = waitingForACK.get(sessionId.toLowerCase());

		if (alarm!=null){
			alarm.stopRunning();
		}
		waitingForACK.remove(sessionId.toLowerCase());

		if (onlyOneOngoingTone){ //play one ongoing tone
			if (activeCalls==null) activeCalls=new Vector<String>();

			if (!activeCalls.contains(sessionId)){
				activeCalls.add(sessionId);
			} else {
				logger.debug("EmergencyCallManager already indexes "+sessionId);
			}
			
			// Only the first acknowledged call starts the shared tone, and any leftover thread is
			// stopped first. Example: acknowledging A and then B gives sizes 1 and 2, so B starts
			// no second tone. Acknowledging A again leaves the size at 1 and restarts the tone.
			if (activeCalls.size()==1) {
				if (ongoingToneThread!=null) {
					ongoingToneThread.stopRunning();
					ongoingToneThread=null;
				}	
				ongoingToneThread=new OngoingEmergencyCallIndicationThread();
				logger.info("starting ongoing tone simple thread...");
				ongoingToneThread.start();
			}
			
		} else {


			//one ongoing tone per call
			OngoingEmergencyCallIndicationThread ongoing= new OngoingEmergencyCallIndicationThread();

			ongoing.start();
			if (activeECs==null){
				activeECs=new Hashtable<String, OngoingEmergencyCallIndicationThread>();
			}
			activeECs.put(sessionId.toLowerCase(), ongoing);

		}

	}


	public void receivedEmergencyUpgrade(String sessionId){
		logger.info("added session "+sessionId+", waiting for ACK...");
		if (upgradedECs==null){
			upgradedECs=new Vector<String>();
		}
		// Only the first upgrade of a session plays the upgrade tone; repeats are logged and
		// ignored.
		if (!upgradedECs.contains(sessionId)){
			upgradedECs.add(sessionId);
			UpgradeIndicatorThread alert= new UpgradeIndicatorThread();
			alert.start();
		} else {
			logger.debug("EmergencyCallManager already have upgraded session id "+sessionId);
		}
	}

	/**
	 * Stops only the waiting alarm and clears the upgrade mark; unlike emergencyCallFinished, it
	 * leaves the ongoing tone and activeCalls as they are.
	 */
	public void emergencyDowngrade(String sessionId, String [] userList){
		logger.info("emergency call finished --> "+sessionId);
		if (sessionId==null){
			return;
		}
		AlarmIncomingEmergencyCallThread ackWaiting = null;

		if (waitingForACK!=null){
			ackWaiting = waitingForACK.get(sessionId.toLowerCase());
		}

		if (ackWaiting!=null) {
			ackWaiting.stopRunning();
		}
		ackWaiting = null;
		if (waitingForACK!=null){
			waitingForACK.remove(sessionId.toLowerCase());
		}
		// The downgrade tone plays even when no alarm was waiting for this session.
		DowngradeIndicatorThread downgradeIndicator = new DowngradeIndicatorThread();
		downgradeIndicator.start();


		if (upgradedECs!=null && !upgradedECs.isEmpty()){
			// upgradedECs is matched by the exact id, not the lower-cased one.
			if (upgradedECs.contains(sessionId)) upgradedECs.remove(sessionId);
		}
	}

	public void emergencyCallFinished(String sessionId){

		logger.info("emergency call finished --> "+sessionId);
		if (sessionId==null){
			return;
		}
		// Before initialize or after dispose, the method returns here, and the ongoing tone
		// bookkeeping is left untouched.
		if (waitingForACK==null){
			return;
		}
		AlarmIncomingEmergencyCallThread ackWaiting=waitingForACK.get(sessionId.toLowerCase());
		if (ackWaiting!=null) {
			ackWaiting.stopRunning();
		}
		ackWaiting=null;
		waitingForACK.remove(sessionId.toLowerCase());

		if (onlyOneOngoingTone){
			// Removing an id that is not present leaves the size unchanged; the shared tone stops
			// only when the last acknowledged call ends.
			activeCalls.remove(sessionId);
			if (activeCalls.size()==0){
				if (ongoingToneThread!=null) ongoingToneThread.stopRunning();
				ongoingToneThread=null;
			}
		} else {
			OngoingEmergencyCallIndicationThread ongoing= activeECs.get(sessionId.toLowerCase());
			if (ongoing!=null){
				ongoing.stopRunning();
			}
			activeECs.remove(sessionId.toLowerCase());
		}

	}
	
	/**
	 * Replaces the collections with empty ones; threads held by the old collections are not
	 * stopped here.
	 */
	public void initialize(){
		activeECs=new Hashtable<String, OngoingEmergencyCallIndicationThread>();
		waitingForACK=new Hashtable<String, AlarmIncomingEmergencyCallThread>();
		activeCalls=new Vector<String>();
	}


	/**
	 * Stops every alarm and ongoing tone thread and then nulls those collections; upgradedECs is
	 * kept.
	 */
	public void dispose(){
		if (activeECs!=null){
			Iterator<OngoingEmergencyCallIndicationThread> en1=activeECs.values().iterator();
			while (en1.hasNext()){
				en1.next().stopRunning();
			}
			activeECs.clear();

		}
		activeECs=null;
		if (waitingForACK!=null){
			Iterator<AlarmIncomingEmergencyCallThread> en2=waitingForACK.values().iterator();
			while (en2.hasNext()){
				en2.next().stopRunning();
			}
			waitingForACK.clear();
		}
		waitingForACK=null;

		if (activeCalls != null) {
			activeCalls.clear();
		}
		activeCalls = null;

		if (ongoingToneThread != null) ongoingToneThread.stopRunning();
		ongoingToneThread = null;

	}

	public void processLoggedOff() {
		//stop the timers and counters for incoming emergency calls
		dispose();

	}

	public void processLoggedIn() {
		initialize();

	}


}
