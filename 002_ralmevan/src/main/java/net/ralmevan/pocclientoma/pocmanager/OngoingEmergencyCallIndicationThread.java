/*
 * Background thread that only sleeps in 15000 ms steps until stopRunning clears its flag; the loop
 * sees the change only after the current sleep ends.
 */
package net.ralmevan.pocclientoma.pocmanager;

class OngoingEmergencyCallIndicationThread extends Thread{
	private boolean isRunning = true;
	public static final int WAIT_TIME = (1 * 15000);
	
	public OngoingEmergencyCallIndicationThread() {
	}
	
	@Override
	public void run() {
		while (isRunning) {
			try {
				// in case user stopped notifications
				if(isRunning){
					Thread.sleep(WAIT_TIME);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void stopRunning() {
		isRunning = false;
	}
}
