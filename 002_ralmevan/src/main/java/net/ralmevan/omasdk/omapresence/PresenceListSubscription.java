/*
 * A presence-list subscription created with no presentity. Each hook it defines, along with
 * processContent and unsubscribe, returns without doing anything, so its events change no state
 * and reach no listener.
 */
package net.ralmevan.omasdk.omapresence;

public class PresenceListSubscription extends PresenceSubscription {

	public PresenceListSubscription(PresenceService service) {
		super(service, null);
	}
    
	@Override
	protected void subscriptionActivated() {
    
	}
    
	@Override
	protected void subscriptionTerminated(String reasonCode, Integer retryAfter) {
		
	}    

	@Override
	protected void subscribeError(Integer statusCode, String reasonPhrase) {
		
	}

	@Override
	protected void unsubscribeError(Integer statusCode, String reasonPhrase) {
		
	}

	public void unsubscribe() throws PresenceException {
		
	}

	@Override
	protected void processContent(String content) {
		
	}
}
