package net.ralmevan.omasdk.core;

import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Offers some common helper methods and constants used by the OMASDK API.
 * 
 *
 */
public class SipHelper {

	/**
	 * Constant used as the transport parameter for TCP connections.
	 */
	public static final String TCP_TRANSPORT = "tcp";

	/**
	 * SIP lines end with CRLF.
	 */
	private static final String EOL = "\r\n";

	/**
	 * Constant used as the transport parameter for UDP connections.
	 */
	public static final String UDP_TRANSPORT = "udp";

	/**
	 * Length of the generated tag for From/To header and branch parameter in
	 * Via header
	 */
	protected static final int TAG_LENGTH = 8;

	/**
	 * Length of the generated branch parameter in Via header
	 */
	protected static final int BRANCH_LENGTH = 16;

	/**
	 * The charset holds only letters and digits, so generated tags and branches need no escaping
	 * in headers.
	 */
	protected static final String branchCharset = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789";

	private static final Random randomGenerator = new java.util.Random();

	/**
	 * Number used as <term>Max-forwards</term> header content in sent requests.
	 */
	private static final int MAX_FORWARDS = 70;

	/**
	 * Constant used by OMA for POC settings request.
	 */
	public static final String EVENT_POCSETTINGS = "poc-settings";

	/**
	 * The minimum random number used for generating the CSeq.
	 */
	public static final int MIN_RANDOM_CSEQ = 1;

	/**
	 * The maximum random number used for generating the CSeq.
	 */
	public static final int MAX_RANDOM_CSEQ = 10000;

	protected SipService sipService;

	protected static Logger logger = LogManager
			.getLogger(SipHelper.class.getName());

	/**
	 * Class constructor.
	 * 
	 * @param sipService
	 *            the SipService implementation that this class will deal with.
	 */
	public SipHelper(SipService sipService) {
		super();
		this.sipService = sipService;
		sipService.getSipMessageFactory().getAddressFactory();
		sipService.getSipMessageFactory().getHeaderFactory();
		// These calls only fetch the factories; their return values are discarded.
		sipService.getSipManager().getMessageFactory();
	}

	/**
	 * Returns a random integer between aStart and aEnd, both inclusive.
	 */
	public static int createRandomInteger(int aStart, int aEnd, Random aRandom) {
		// An empty range is rejected. A range where start equals end always returns start.
		if (aStart > aEnd) {
			throw new IllegalArgumentException("Start cannot exceed End.");
		}
		// get the range, casting to long to avoid overflow problems
		long range = (long) aEnd - (long) aStart + 1;
		// compute a fraction of the range, 0 <= frac < range
		long fraction = (long) (range * aRandom.nextDouble());
		// Long arithmetic keeps the range exact even for the full int span. For example, with
		// start Integer.MIN_VALUE and end Integer.MAX_VALUE the range is 2^32, which would
		// overflow an int. The sum always fits back into an int because fraction is less than the
		// range.
		int randomNumber = (int) (fraction + aStart);
		return randomNumber;
	}

	/**
	 * Prints out the stacktrace of the error.
	 * 
	 * @param errorCode
	 *            The code identifying the type of error, if relevant.
	 */
	public static void printErrorStackTrace(int errorCode) {
		StringBuffer sb = new StringBuffer();
		sb.append("---- Error stacktrace---");
		sb.append("Error stack trace at thread ["
				+ Thread.currentThread().hashCode() + "]");
		// A value of -1 means no error code, and the code line is left out.
		if (errorCode != -1) {
			sb.append("Caused error code: " + errorCode);
		}

		// The trace includes this method and Thread.getStackTrace itself. The entries are appended
		// with no separators between them.
		for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
			sb.append(ste);
		}
		sb.append("--End error stacktrace--");
		logger.error(sb.toString());
	}

}
