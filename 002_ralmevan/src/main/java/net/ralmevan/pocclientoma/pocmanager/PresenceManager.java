/*
 * Wraps an SDK PresenceService for the local PoC user. init builds the service from PocManager's
 * SipService, initializes it and attaches a PresenceListener, which turns incoming notifications
 * into user presence values. Subscribe and unsubscribe forward a user URI only when PocManager has
 * presence subscription enabled, and subscribe can recreate the service after dispose. The publish
 * methods share one cached Presentity under a lock. They replace its services with a single
 * PoC-session service describing on, off, dnd or a custom note, publishing the first time and
 * modifying the publication afterwards. The publish methods need init to have created the service.
 */
package net.ralmevan.pocclientoma.pocmanager;

import java.util.concurrent.TimeUnit;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.UserUri;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapresence.BarringState;
import net.ralmevan.omasdk.omapresence.PresenceException;
import net.ralmevan.omasdk.omapresence.PresenceService;
import net.ralmevan.omasdk.omapresence.Presentity;
import net.ralmevan.omasdk.omapresence.ServicePocSessionAvailability;
import net.ralmevan.omasdk.omapresence.StatusService;
import net.ralmevan.omasdk.omapresence.Willingness;
import net.ralmevan.pocclientoma.api.PocClientApi;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PresenceManager implements IManager{

	private static Logger logger = LogManager.getLogger(PresenceManager.class.getName()); 

	private PocManager pocManager = null;
	private PresenceService presenceService = null;

	/**
	 * The local user's published presentity, guarded by token. Null means nothing is published
	 * yet, or removePublish ran, so the next publish call creates a new one and uses publish
	 * instead of modifyPublish.
	 */
	private Presentity myStaticPresentity;

	/**
	 * Makes the null check, the publish call and the cache update in every publish method and
	 * removePublish one atomic step.
	 */
	private Object token = new Object();

	/**
	 * Time in ms of the last subscribe call; it starts at 0, so the first subscribe is never
	 * delayed.
	 */
	private long lastSubscribe;

	public PresenceManager(PocManager pocManager) {

		// A null argument is only logged and stored; init then falls back to the PocManager
		// singleton.
		if(pocManager == null){
			logger.fatal("PresenceManager.bad constructor call");
		}
		this.pocManager = pocManager;

	}

	/////////////////////////////////////////////////////////
	// IManager //
	/////////////////////////////////////////////////////////

	public void init() {
		logger.trace("PresenceManager.init");
		if(pocManager == null){
			logger.fatal("pocManager.init: Unexpected - get the PocManager singleton instead!");
			pocManager = PocManager.getInstance();
		}

		// After one 500 ms wait the reference is refreshed and checked again. If SipService is
		// still null, init returns without creating the PresenceService.
		if(pocManager.getSipService() == null){
			logger.fatal("pocManager.init: Unexpected - SipService null! update the pocmanager reference");
			try {
				Thread.sleep(500);
				pocManager = PocManager.getInstance();
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}

		if(pocManager.getSipService() == null){
			logger.fatal("pocManager.init: SipService still null, presence service not created");
			return;
		}
		presenceService = new PresenceService(pocManager.getSipService(),pocManager.getSipService().getLocalUser());

		// If initialize throws, the success flag is not set but the listener below is still
		// attached.
		try {
			presenceService.initialize();
			pocManager.setPresenceServiceSuccess(true);
		}catch (OmaSdkException e) {
			e.printStackTrace();
		}

		presenceService.addListener(new PresenceListener(pocManager));
	}

	public void dispose() {
		logger.trace("dispose");
		if(presenceService != null)
			try {
				presenceService.dispose() ;
			} catch (OmaSdkException e) {
				e.printStackTrace();
			}
		presenceService = null;
	}

	/////////////////////////////////////////////////////////
	// PRESENCE SERVICE //
	/////////////////////////////////////////////////////////

	/**
	 * Subscribe to presence events from user
	 * @param userUri
	 * @throws net.ralmevan.omasdk.omapresence.PresenceException
	 * @throws NetworkOmaSdkException
	 */
	public void subscribeToPresence(UserUri userUri) throws PresenceException, NetworkOmaSdkException {

		if(pocManager.isPresenceSubscription()){
			
			// Lazy recreation, for example after dispose: an OmaSdkException resets
			// presenceService to null, so the branch below logs instead of subscribing.
			if(presenceService == null){
				logger.warn("presenceService is null when trying to subscribe to presence -> creating a new service");
				try {

					presenceService = new PresenceService(PocManager.getInstance().getSipService(),PocManager.getInstance().getSipService().getLocalUser());
					presenceService.initialize();
					PocManager.getInstance().setPresenceServiceSuccess(true);

					presenceService.addListener(new PresenceListener(pocManager));
					
				}catch (OmaSdkException e) {
					logger.warn("OmaSdkException creating new PresenceService");
					presenceService = null;
					e.printStackTrace();
				} catch(final NullPointerException e){
					logger.warn("NullPointerException creating new PresenceService");
				}
			}

			logger.trace("subscribeToPresence:" + userUri);
			if(presenceService != null){
				try {
					// Throttles bursts by sleeping a full 200 ms, not the remainder: previous
					// subscribe at t=1000, call at t=1150, 150 < 200, so subscribe goes out near
					// t=1350. An interrupted sleep is ignored.
					if(System.currentTimeMillis() - lastSubscribe <200){
						logger.debug("Delaying subscriptions");
						TimeUnit.MILLISECONDS.sleep(200);
					}
				} catch (Exception e) {

				}
				presenceService.subscribe(new User(userUri,null));
				// Recorded only after subscribe returns; if it throws, the earlier timestamp
				// stays.
				lastSubscribe = System.currentTimeMillis();
			} else {
				logger.warn("can't subscribe to presence, presenceService is null...");
			}
		}

	}

	/**
	 * Unsubscribe to presence events from user
	 * @param userUri
	 * @throws net.ralmevan.omasdk.omapresence.PresenceException
	 * @throws NetworkOmaSdkException
	 */
	public void unsubscribeToPresence(UserUri userUri) throws PresenceException, NetworkOmaSdkException {

		logger.trace("unsubscribeToPresence:" + userUri);
		// presenceService is null after dispose, so it is checked as in subscribeToPresence.
		if(pocManager.isPresenceSubscription() && presenceService != null)
			presenceService.unsubscribe(new User(userUri,null));

	}

	/**
	 * Publish userPresence
	 * @param noteToPublish
	 * @throws NetworkOmaSdkException
	 * @throws OmaSdkException
	 */
	public void publishMyCustomPresence(int noteToPublish) throws NetworkOmaSdkException, OmaSdkException {
		logger.trace("publishMyCustomPresence: " + noteToPublish);
		Presentity myPresentity = null;

		boolean newPresentity = false;

		synchronized(token){
			if(myStaticPresentity == null){
				// A new presentity takes the note through its constructor; a reused one gets it
				// through setNote.
				myPresentity = new Presentity(pocManager.getSipService().getLocalUser(),noteToPublish);
				newPresentity = true;
			} else {
				// here myPresentity will be the same as myStaticPresentity, just we change the note
				myStaticPresentity.setNote(noteToPublish);
				myPresentity = myStaticPresentity;
			}

			// The dispatcher flag is read again on every publish, so a change takes effect at the
			// next one.
			if(PocClientApi.getInstance().isSetNotifyIAmDispatcher()){
				myPresentity.setIsDispatcher(true);
			} else {
				myPresentity.setIsDispatcher(false);
			}

			// Each publish carries exactly one service. The custom state sends the same values as
			// publishMyPresenceOn; the note tells them apart, and
			// PresenceListener.notifyPresenceEvent lets a non-null note override the state it
			// computes from the service.
			myPresentity.removeAllServices();
			ServicePocSessionAvailability sps = new ServicePocSessionAvailability("org.renreno:PoC-session", StatusService.OPEN, BarringState.TERMINATED, Willingness.OPEN, null);
			myPresentity.addService(sps);

			// Only the first publication uses publish; later calls update the same presentity with
			// modifyPublish.
			if(newPresentity){
				presenceService.publish(myPresentity);
			} else {
				try{
					presenceService.modifyPublish(myPresentity);
				} catch (OmaSdkException e){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					} 
					presenceService.modifyPublish(myPresentity);
				}
			}

			// If publish threw for a new presentity this line is not reached, the cache stays
			// null, and the next call tries publish again.
			myStaticPresentity = myPresentity;

		}
	}

	public void publishMyPresenceOn() throws NetworkOmaSdkException, OmaSdkException {
		logger.trace("publishMyPresenceOn");
		Presentity myPresentity = null;

		boolean newPresentity = false;

		synchronized(token){
			if(myStaticPresentity == null){
				myPresentity = new Presentity(pocManager.getSipService().getLocalUser());
				newPresentity = true;
			} else {
				myPresentity = myStaticPresentity;
			}

			if(PocClientApi.getInstance().isSetNotifyIAmDispatcher()){
				myPresentity.setIsDispatcher(true);
			} else {
				myPresentity.setIsDispatcher(false);
			}

			myPresentity.removeAllServices();
			ServicePocSessionAvailability sps = new ServicePocSessionAvailability("org.renreno:PoC-session", StatusService.OPEN, BarringState.TERMINATED, Willingness.OPEN, null);
			myPresentity.addService(sps);

			if(newPresentity){
				presenceService.publish(myPresentity);
			} else {
				try{
					presenceService.modifyPublish(myPresentity);
				} catch (OmaSdkException e){
					try {
						Thread.sleep(1000);
					}catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					presenceService.modifyPublish(myPresentity);
				}
			}

			myStaticPresentity = myPresentity;

		}
	}

	public void publishMyPresenceOff() throws NetworkOmaSdkException, OmaSdkException {
		logger.trace("publishMyPresenceOff");
		Presentity myPresentity = null;

		boolean newPresentity = false;

		synchronized(token){
			if(myStaticPresentity == null){
				myPresentity = new Presentity(pocManager.getSipService().getLocalUser());
				newPresentity = true;

			} else {
				myPresentity = myStaticPresentity;
			}
			myPresentity.removeAllServices();
			// PresenceListener reads this as offline: session CLOSED with no PoC-alert service
			// sets presence to 1.
			ServicePocSessionAvailability sps = new ServicePocSessionAvailability("org.renreno:PoC-session", StatusService.CLOSE, BarringState.ACTIVE, Willingness.CLOSED, null);
			myPresentity.addService(sps);
			// Services are set before the dispatcher flag here, unlike publishMyPresenceOn; both
			// happen before publishing, so what is sent is the same.
			if(PocClientApi.getInstance().isSetNotifyIAmDispatcher()){
				myPresentity.setIsDispatcher(true);
			} else {
				myPresentity.setIsDispatcher(false);
			}

			if(newPresentity){
				presenceService.publish(myPresentity);
			} else {
				try{
					presenceService.modifyPublish(myPresentity);
				} catch (OmaSdkException e){
					try {
						Thread.sleep(1000);
					}catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					presenceService.modifyPublish(myPresentity);
				}
			}

			myStaticPresentity = myPresentity;
		}
	}

	public void publishMyPresenceDnd() throws NetworkOmaSdkException, OmaSdkException {
		logger.trace("publishMyPresenceDnd");
		Presentity myPresentity = null;
		boolean newPresentity = false;

		synchronized(token){
			if(myStaticPresentity == null){
				myPresentity = new Presentity(pocManager.getSipService().getLocalUser());
				newPresentity = true;

			} else {
				myPresentity = myStaticPresentity;
			}
			myPresentity.removeAllServices();
			// PresenceListener reads this as dnd: session OPEN, no alert service and barring
			// ACTIVE set presence to 2, while the TERMINATED barring of publishMyPresenceOn gives
			// 3, online.
			ServicePocSessionAvailability sps = new ServicePocSessionAvailability("org.renreno:PoC-session", StatusService.OPEN, BarringState.ACTIVE, Willingness.CLOSED, null);
			myPresentity.addService(sps);
			if(PocClientApi.getInstance().isSetNotifyIAmDispatcher()){
				myPresentity.setIsDispatcher(true);
			} else {
				myPresentity.setIsDispatcher(false);
			}

			if(newPresentity){
				presenceService.publish(myPresentity);
			}else {
				try{
					presenceService.modifyPublish(myPresentity);
				} catch (OmaSdkException e){
					try {
						Thread.sleep(1000);
					}catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					presenceService.modifyPublish(myPresentity);
				}
			}

			myStaticPresentity = myPresentity;
		}

	}

	public void removePublish() throws NetworkOmaSdkException, OmaSdkException {
		logger.trace("removePublish");

		synchronized(token){
			// Runs only when something was published. Clearing the cache makes the next publish
			// call build and publish a fresh presentity; if removePublish throws, the cache stays
			// set.
			if(myStaticPresentity != null){
				presenceService.removePublish(myStaticPresentity);
				myStaticPresentity = null;
			}

		}

	}

	public void flushSubscriptions() {
		logger.trace("flushSubscriptions");
		try {
			// Skipped when the service was disposed or never created; SDK exceptions are printed,
			// not passed to the caller.
			if(presenceService != null)
				presenceService.flushSubscriptions();
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
		} catch (NetworkOmaSdkException e) {
			e.printStackTrace();
		}
	}

}
