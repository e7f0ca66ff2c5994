/*
 * Plays a repeating alarm for an emergency call until it is stopped or acknowledged. Each cycle
 * plays the no-ack sound up to three times, 631 ms apart, and then waits WAIT_TIME before the next
 * cycle. A beat is skipped when the thread has been stopped or the sound file does not exist.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.io.File;

import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.tools.sound.SoundPlayer;

/**
 * 
 * Plays the alarm remember (redundant tone) for emergency calls
 */

class AlarmIncomingEmergencyCallThread extends Thread {

	private boolean isRunning = true;

	/**
	 * When true, the thread plays one three-beat cycle, reports the session as acknowledged to the
	 * client API and then ends itself.
	 */
	private boolean ackAutomatically = false;


	private String sessionId;

	public static final int WAIT_TIME = 5000;

	public AlarmIncomingEmergencyCallThread(boolean isChatEmergency, String sessionId) {
		super();
		this.sessionId = sessionId;
		this.ackAutomatically=isChatEmergency;

	}

	public void run() {
		while (isRunning) {
			try {

				if (isRunning && new File(PocTonesManager.SOUNDS_INCOMING_EMERGENCY_CALL_NO_ACK).exists())
					PocManager.getInstance().setSoundThread(SoundPlayer.playSound(PocTonesManager.SOUNDS_INCOMING_EMERGENCY_CALL_NO_ACK,false));

				Thread.sleep(631);

				if (isRunning && new File(PocTonesManager.SOUNDS_INCOMING_EMERGENCY_CALL_NO_ACK).exists())
					PocManager.getInstance().setSoundThread(SoundPlayer.playSound(PocTonesManager.SOUNDS_INCOMING_EMERGENCY_CALL_NO_ACK,false));

				Thread.sleep(631);

				if (isRunning && new File(PocTonesManager.SOUNDS_INCOMING_EMERGENCY_CALL_NO_ACK).exists())
					PocManager.getInstance().setSoundThread(SoundPlayer.playSound(PocTonesManager.SOUNDS_INCOMING_EMERGENCY_CALL_NO_ACK,false));

				Thread.sleep(631);

				if (ackAutomatically){
					PocClientApi.getInstance().emergencyCallACKed(sessionId);
					isRunning=false;
				}

				// After an automatic acknowledgement the wait is skipped, so the loop exits as
				// soon as the cycle ends.
				if (isRunning) Thread.sleep(WAIT_TIME);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void stopRunning() {
		isRunning = false;
	}
}
