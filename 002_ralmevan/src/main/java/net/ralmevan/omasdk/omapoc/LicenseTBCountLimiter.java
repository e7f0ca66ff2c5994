package net.ralmevan.omasdk.omapoc;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Talk bursts count limiter used while no license is loaded.
 */
public class LicenseTBCountLimiter {
	
	protected static Logger logger = LogManager.getLogger(LicenseTBCountLimiter.class.getName());
	
	/**
	 * Helper field for counting used TBs
	 */
	private static int tbCounterForLicensing = 0;
	
	/**
	 * Limit of talk bursts; -1 once the limitation is disabled.
	 * 
	 * Initial value is 5.
	 */
	public static int MAX_TB_LIMIT_LICENSE = 5;
	
	private static boolean isLimitEnabled = true;
	
	/**
	 * Counts first and then compares. With a limit of 5, the fifth call returns true and so does
	 * every later call.
	 */
	public static boolean incrementTBCounterAndCheck() {
		logger.debug("incrementing used TBs...");
		tbCounterForLicensing++;
		// After the limit is disabled it is -1, so any count of 1 or more passes this test.
		// Callers should check isLimitEnabledForLicense first.
		if (tbCounterForLicensing >= MAX_TB_LIMIT_LICENSE) {
			logger.info("limit of talkbursts reached! Limit = " + MAX_TB_LIMIT_LICENSE + ", counter = " + tbCounterForLicensing);
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Turns off the limit checks but leaves the counter running.
	 */
	public static void disableTBCounter() {
		logger.trace("disabling limitation of talkbursts, license loaded!");
		MAX_TB_LIMIT_LICENSE = -1;
		isLimitEnabled = false;
	}

	public static boolean isLimitEnabledForLicense() {
		return isLimitEnabled;
	}
	
	/**
	 * Puts the limit back to 5, enables it again and sets the count to zero.
	 */
	public static void reset() {
		logger.debug("resetting talkburst limiter!");
		
		MAX_TB_LIMIT_LICENSE = 5;
		isLimitEnabled = true;
		
		tbCounterForLicensing = 0;
	}

}
