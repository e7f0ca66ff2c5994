/*
 * Checks license expiry against the server's clock: checkLicense GETs the configured root XCAP
 * URI, parses the response's Date header and throws LicenseExpiredException when that moment is
 * later than EXPIRATION_DATE, which setCal turns into a Calendar with getIndex's help. While
 * USE_XDMS_LIC is true the method returns before any request. While WE_ARE_PERMISSIVE is true,
 * request and parse failures are only printed, never thrown; the expiry exception is thrown either
 * way.
 */
package net.ralmevan.pocclientoma.api.licensinglite;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import net.ralmevan.omasdk.commons.xcaphttpclient.XcapHttpClient;
import net.ralmevan.omasdk.configuration.ConfigurationManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.util.DateUtil;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LicenseLiteManager {

	/**
	 * Positions match Calendar's zero-based MONTH values, so January is 0 and December is 11.
	 */
	private static String[] MONTHS = { "January", "February", "March", "April",
		"May", "June", "July", "August", "September", "October", "November",
		"December" };

	static Logger logger = LogManager.getLogger(LicenseLiteManager.class.getName());
	private static final String EXPIRATION_DATE = "March 31, 2012, 23:59:59";
	/**
	 * When false, request failures end in LicenseConnectionErrorException or LicenseErrorException
	 * instead of being swallowed.
	 */
	private boolean WE_ARE_PERMISSIVE = true;
	XcapHttpClient client;
	private boolean USE_XDMS_LIC = true;

	/**
	 * Check all about licensing
	 * 
	 * @throws LicenseErrorException
	 * @throws LicenseExpiredException
	 * @throws LicenseConnectionErrorException
	 */
	public void checkLicense() throws LicenseErrorException, LicenseExpiredException, LicenseConnectionErrorException {
		// Returns before any network call, so none of the declared exceptions arise.
		if (USE_XDMS_LIC) {
			return;
		}
		try {
			logger.info("checking license...");
			String rootXcapUri = ConfigurationManager.getInstance()
					.getProfile().getXdm().getRootXcapUri();
			client = new XcapHttpClient();
			GetMethod method = new GetMethod(rootXcapUri);
			// Retries up to three times on recoverable I/O errors, but not once the request has
			// been fully sent.
			method.getParams().setParameter("http.method.retry-handler",
					new DefaultHttpMethodRetryHandler(3, false));
			Date dateReceived = null;
			try {
				client.getParams().setParameter("http.connection.timeout",
						new Integer(10000));
				client.executeMethod(method);
				String dateReturned = method.getResponseHeader("Date")
						.getValue();
				// A missing Date header, or a value DateUtil cannot parse, lands in the generic
				// catch below and leaves dateReceived null.
				dateReceived = DateUtil.parseDate(dateReturned);
			} catch (ConnectTimeoutException ex) {
				System.err.println("Connection timeout exception! "
						+ ex.getMessage());
				ex.printStackTrace();
				if (!WE_ARE_PERMISSIVE) throw new LicenseConnectionErrorException("License connection error!");
			} catch (IllegalArgumentException ex) {
				System.err.println("License IllegalArgumentException! "
						+ ex.getMessage());
				ex.printStackTrace();
				if (!WE_ARE_PERMISSIVE) throw new LicenseConnectionErrorException("License connection error!");
			} catch (HttpException e) {
				// a fatal protocol violation
				System.err.println("Fatal protocol violation: "
						+ e.getMessage());
				e.printStackTrace();
			} catch (IOException e) {
				// a fatal transport error
				System.err.println("Fatal transport error: " + e.getMessage());
				e.printStackTrace();
			} catch (Exception e) {
				System.err.println("General Exception catched! "
						+ e.getMessage());
				e.printStackTrace();
			} finally {
				method.releaseConnection();
			}

			if ((dateReceived == null) ) {
				if (!WE_ARE_PERMISSIVE) throw new LicenseErrorException("Date received is null. Some error happens...");
			}
			// current date
			Calendar calCurr = Calendar.getInstance();
			calCurr.setTime(dateReceived);
			// expiration date
			Calendar calExp = Calendar.getInstance();
			// setCal sets every field down to milliseconds, so nothing of the instance's current
			// time survives.
			setCal(calExp, EXPIRATION_DATE);

			// after means strictly later, so a server time equal to the expiry still passes.
			if (calCurr.after(calExp)) {
				throw new LicenseExpiredException("License expired!");
			}
		} catch (LicenseErrorException ex) {
			// Rethrown as is, so the generic catch below cannot swallow or rewrap them.
			throw ex;
		} catch (LicenseExpiredException ex) {
			throw ex;
		} catch (LicenseConnectionErrorException ex) {
			throw ex;
		}catch (Exception ex) {
			ex.printStackTrace();
			if (!WE_ARE_PERMISSIVE) throw new LicenseErrorException("Error checking license... Exception catched: "+ex.getMessage());
			
		}
	}

	/**
     * Returns the zero-based index of the given month name, or -1 if unknown.
     * 
     * @param month
     * @return
     */

    public static int getIndex(String month) {
	for (int i = 0; i < MONTHS.length; i++) {
	    if (month.equals(MONTHS[i])) {
		return i;
	    }
	}
	// Calendar is lenient by default, so -1 set as MONTH rolls back to December of the previous
	// year.
	return -1;
    }

    /**
     * Sets the calendar to a date given as e.g. "January 1, 2008, 01:51:06".
     * 
     * @param cal
     * @param date
     */

    public static void setCal(Calendar cal, String date) {
	int pos1 = 0;
	int pos2 = 0;

	// set month (first pos of the string in this format: January 1, 2008,
	// 01:51:06)
	pos2 = date.indexOf(" ", pos1);
	// The month is the text before the first space, so "March" gives index 2.
	cal.set(Calendar.MONTH, getIndex(date.substring(pos1,
		pos2)));

	// set day
	pos1 = pos2 + 1;
	pos2 = date.indexOf(",", pos1);
	cal.set(Calendar.DATE, Integer.parseInt(date.substring(
		pos1, pos2)));

	// set year
	pos1 = pos2 + 2;
	// Adding 2 skips the comma and the space after it; the year runs up to the next comma.
	pos2 = date.indexOf(",", pos1);
	cal.set(Calendar.YEAR, Integer.parseInt(date.substring(
		pos1, pos2)));

	// set hour
	pos1 = pos2 + 2;
	// Time fields are fixed two-character slices, so hours, minutes and seconds must be
	// zero-padded, as in 01:51:06.
	pos2 = pos1+2;
	cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(date
		.substring(pos1, pos2)));
	// set minute
	pos1 = pos2 + 1;
	pos2 = pos1+2;
	cal.set(Calendar.MINUTE, Integer.parseInt(date.substring(
		pos1, pos2)));
	// set second
	    pos1 = pos2 + 1;
	    pos2 = pos1+2;
	    cal.set(Calendar.SECOND, Integer.parseInt(date.substring(
		    pos1, pos2)));
	    
	    //millisecond - not in the String
	    cal.set(Calendar.MILLISECOND, 0);
    }
}
