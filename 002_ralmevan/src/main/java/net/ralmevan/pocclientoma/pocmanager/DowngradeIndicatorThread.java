/*
 * Plays the emergency downgrade tone once after a 200 ms delay, then clears the client API's
 * upgrading-emergency flag about 300 ms later. Stopping the thread early skips only the sound; the
 * flag is still cleared.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.io.File;

import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.tools.sound.SoundPlayer;

/**
 * 
 * Plays the emergency downgrade tone after a short delay
 */

class DowngradeIndicatorThread extends Thread {

	private boolean isRunning = true;
	
	public static final int WAIT_TIME = 200;

	
	public void run() {
		try {
			
			if (isRunning) Thread.sleep(WAIT_TIME);
						
			if (isRunning  && new File(PocTonesManager.SOUNDS_EMERGENCY_DOWNGRADE).exists())
				PocManager.getInstance().setSoundThread(SoundPlayer.playSound(PocTonesManager.SOUNDS_EMERGENCY_DOWNGRADE,false));
			
			Thread.sleep(300);	
			PocClientApi.getInstance().setUpgradingEmergencyInitiated(false);
		
		} catch (Exception ex){
			ex.printStackTrace();
		} 		
	}

	public void stopRunning() {
		isRunning = false;
	}
}
