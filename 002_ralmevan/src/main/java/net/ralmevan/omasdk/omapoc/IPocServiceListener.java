/*
 * Callback contract for observers of a PocService, where each event receives the service that
 * raised it along with session, user, mode or advertisement details. The events cover incoming
 * call notifications, answer, ISB and IPAB mode changes with their failure and timeout outcomes,
 * sending and receiving group advertisements, settings publication and IP address changes, and SDK
 * or network errors. An implementation must provide every method, even for events it ignores.
 */
package net.ralmevan.omasdk.omapoc;

import net.ralmevan.omasdk.NetworkOmaSdkException;
import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapoc.group.PocGroupAdvertisement;

public interface IPocServiceListener {
	// incoming events
	// incoming poc session request came in
	public void incomingCall(PocService p, PocSession d, User from);
	public void incomingEmergencyCall(PocService p, PocSession d, User from);

	public void calling(PocService p, PocSession d, User from);
	
	public void videoCalling(PocService p, PocSession d, User from);
	
	public void videoGroupCalling(PocService p, PocSession d, User from);
	
	// POC events
	public void answerModeChanged(PocService p, AnswerMode a);
	public void isbModeChanged(PocService p, IsbMode i);
	public void ipabModeChanged(PocService p, IpabMode i);
	
	/**
	 * The failure variants of the three mode changes report an Integer code and a text message,
	 * while the timeout variants below carry only the service.
	 */
	public void answerModeChangeFailure(PocService p, Integer e, String s);
	public void isbModeChangeFailure(PocService p, Integer e, String s);
	public void ipabModeChangeFailure(PocService p, Integer e, String s);

	public void answerModeChangeTimeout(PocService p);
	public void isbModeChangeTimeout(PocService p);
	public void ipabModeChangeTimeout(PocService p);
	
	public void groupAdvertisementReceived(PocService p, PocGroupAdvertisement g);
	
	public void groupAdvertisementSendingFailure(PocService p, PocGroupAdvertisement g, Integer e, String s);
	public void groupAdvertisementDelivered(PocService p, PocGroupAdvertisement g);
	public void groupAdvertisementAccepted(PocService p, PocGroupAdvertisement g);

	// POC Network events
	public void pocSettingsPublished(PocService p);
	
	public void ipAddressChanged(PocService pocSrv);

	public void exception(PocService p, OmaPocSdkException e);
	public void networkException(PocService p, NetworkOmaSdkException e);
	
	public void pocSettingsPublishBanned(PocService p, Integer e, String s);

	/**
	 * dispose is the only callback here that takes no PocService argument.
	 */
	public void dispose();

}
