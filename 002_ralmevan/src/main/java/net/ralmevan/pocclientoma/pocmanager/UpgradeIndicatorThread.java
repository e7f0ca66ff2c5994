/*
 * Plays the emergency-upgrade tone twice, about 200 ms apart, then flags the emergency upgrade as
 * initiated in the client API. stopRunning skips only the remaining flag-checked sleep and plays;
 * the final flag is still set.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.io.File;

import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.tools.sound.SoundPlayer;

class UpgradeIndicatorThread extends Thread {
	private boolean isRunning = true;
    public static final int WAIT_TIME = 200;
	
	@Override
	public void run() {
		try {
			if (isRunning)  Thread.sleep(WAIT_TIME);
			
			if (isRunning && (new File(PocTonesManager.SOUNDS_EMERGENCY_UPGRADE)).exists()) {
				PocManager.getInstance().setSoundThread(SoundPlayer.playSound(PocTonesManager.SOUNDS_EMERGENCY_UPGRADE, false));
			}
			Thread.sleep(WAIT_TIME);
			
			// Unlike the first play, this one skips the sound-file existence check.
			if (isRunning) PocManager.getInstance().setSoundThread(SoundPlayer.playSound(PocTonesManager.SOUNDS_EMERGENCY_UPGRADE, false));
			Thread.sleep(WAIT_TIME);
			PocClientApi.getInstance().setUpgradingEmergencyInitiated(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void stopRunning() {
		isRunning = false;
	}
}
