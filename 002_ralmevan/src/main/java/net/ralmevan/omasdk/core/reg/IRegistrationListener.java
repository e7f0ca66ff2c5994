package net.ralmevan.omasdk.core.reg;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.core.SipService;

/**
 * 
 * Interface should be implemented by everything interested in
 * receiving registration related events
 * 
 */
public interface IRegistrationListener {
	   /**
		 * Fired when service is registered
	     * @param service	SipService
	     */
	void registered(SipService service);
	
	 /**
	  * Fired when registration progress failed
	  * @param service  SipService
	  * @param errorCode  error
	  */
	void registerFailure(SipService service, Integer errorCode);
	
	 /**
	  * Fired when registration progress timed out
	  * @param	service  SipService
	  * 
	  */
	void registerTimeout(SipService service);
	
	
	/**
	 * Fired when service is deregistered
     * @param service	SipService
     */
	void deregistered(SipService service);

	
	/**
	  * Fired when de-registration progress failed
	  * @param service  SipService
	  * @param statusCode  error
	  */
	void deregisterFailure(SipService service, Integer statusCode);
	
	 /**
	  * Fired when de-registration progress timed out
	  * @param	service  SipService
	  * 
	  */
	void deregisterTimeout(SipService service);
	
	
	/**
	 * Fired when registration succeeded but de-registration for whatever reason failed
	 * user stuck without being able to re-register with some another contact
	 * @param service  SipService
	 */
	void forcedDeRegistered(SipService service);
	
	
	/**
	 * Fired when developer should subscribe(or re-subscribe) to network notifications  
	 * @param service SipService
	 */
	void subscribedToNotifications(SipService service);
	
	/**
	 * Fired when developer should un-subscribe to network notifications
	 * Useful when we don't want to receive network notifications when SDK is in de-registered state  
	 * @param service SipService 
	 */
	void unsubscribedToNotifications(SipService service);
	
	 /**
	  * Fired when exception is captured
	  * @param service  SipService
	  * @param exception  error
	  */
	void exception(SipService service, OmaSdkException exception);
	
	
	 /**
	  * Fired when network exception is captured
	  * @param service  SipService
	  * @param exception  error
	  */
	void networkException(SipService service, NetworkOmaSdkException exception);
	
	/**
	  * Fired when IP address is changed
	  * @param service  SipService
	  */
	void ipAddressChanged(SipService service);
	
	
}
