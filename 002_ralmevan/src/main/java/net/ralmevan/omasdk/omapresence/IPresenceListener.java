/*
 * The callback contract for clients of PresenceService: presence notifications, subscribe and
 * unsubscribe outcomes and timeouts, errors, and the results of publishing local presence.
 * PresenceService names the publication callbacks by string and by parameter-type array when it
 * sends Notifications, so any signature change here must be matched there.
 */
package net.ralmevan.omasdk.omapresence;

import net.ralmevan.omasdk.IService;
import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.core.publication.Publication;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;

public interface IPresenceListener {
	/**
	 * Event codes passed as the Integer to notifyPresencePublicationEvent. PresenceService sends
	 * CREATION after a successful publish, MODIFICATION after a modify and REMOVE after a removal.
	 */
	public static final int PUBLICATION_REMOVE = 0;
	public static final int PUBLICATION_CREATION = 1;
	public static final int PUBLICATION_MODIFICATION = 2; 
	
	public void notifyPresenceEvent(PresenceService sender,Presentity presentity);
	
	public void subscribedToPresence(PresenceService sender,User presentity);
	public void unsubscribedFromPresence(PresenceService sender,User presentity,String reason,Integer retryAfter);
		
	public void subscribeToPresenceFailed(PresenceService sender,User presentity,Integer errorCode,String reasonPhrase);
	public void unsubscribeFromPresenceFailed(PresenceService sender,User presentity,Integer errorCode,String reasonPhrase);
		
	public void subscribeTimeout(PresenceService sender,User presentity);
	public void unsubscribeTimeout(PresenceService sender,User presentity);
	
	public void exception(IService sender, OmaPocSdkException exception);
    public void networkException(IService sender, NetworkOmaSdkException exception);
    
    public void notifyPresencePublicationEvent(PresenceService sender,Publication publication,Integer event);
    public void notifyPresencePublicationError(PresenceService sender,Publication publication,Integer errorCode,String reasonPhrase);
    public void notifyPresencePublicationTimeout(PresenceService sender,Publication publication);
	
}
