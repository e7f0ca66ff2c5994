package net.ralmevan.omasdk.core;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;

/**
 * Event listener to listen incoming sip events.<br/>
 * 
 */
public interface ISipServiceListener {
	/**
	 * Triggered when an <code>OmaSdkException</code> occurs
	 * @param sipService the OMASDK context
	 * @param exception the raised exception
	 */
	public void exception(SipService sipService, OmaSdkException exception);

	/**
	 * Triggered when a <code>NetworkOmaSdkException</code> occurs
	 * @param sipService the OMASDK context
	 * @param exception the raised exception
	 */
	public void networkException(SipService sipService,
			NetworkOmaSdkException exception);
}
