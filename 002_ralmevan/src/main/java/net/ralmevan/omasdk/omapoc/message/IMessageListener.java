/*
 * Callback contract for message events, where each method receives the PocService involved.
 * Personal alerts, location messages and instant messages each get separate methods for receipt,
 * successful sending and failed sending. There are further hooks for server application messages,
 * user updates, call-box emergency closure and registration on another device.
 */
package net.ralmevan.omasdk.omapoc.message;

import net.ralmevan.omasdk.omapoc.PocService;

public interface IMessageListener {

	public void instantPersonalAlertReceived(PocService pocService, InstantPersonalAlert instantPersonalAlert);
    public void instantPersonalAlertSendingSuccessful(PocService pocService, InstantPersonalAlert instantPersonalAlert);
    /**
     * Each sending-failure callback passes a status code and reason text with the message. The
     * code is a boxed Integer, so its type admits null.
     */
    public void instantPersonalAlertSendingFailure(PocService pocService, InstantPersonalAlert instantPersonalAlert, Integer statusCode, String reason);
	
    public void pocServerAppMessageReceived(PocService pocService, PocServerAppMessage pocServerAppMessage);
    
    public void locationMessageReceived(PocService pocService, LocationMessage locationMessage);
    public void locationMessageSendingSuccessful(PocService pocService, LocationMessage instantMessage);
    public void locationMessageSendingFailure(PocService pocService, LocationMessage instantMessage, Integer statusCode, String reason);
    
	public void instantMessageReceived(PocService pocService, InstantMessage instantMessage);
    public void instantMessageSendingSuccessful(PocService pocService, InstantMessage instantMessage);
    public void instantMessageSendingFailure(PocService pocService, InstantMessage instantMessage, Integer statusCode, String reason);
	
	public void getChildrenNotification(PocService pocService, InstantMessage instantMessage);
	
	public void updateUser(PocService pocService, String contactUri, String contactName, String contactGroup);
	
	public void callBoxEmergencyClosed( PocService pocService, String callBoxUri, boolean value );
	
	/**
	 * The only callback that receives neither a PocService nor any payload.
	 */
	public void userRegisteredOtherDevice();

	/**
	 * Takes the same status code and reason pair as the sending-failure callbacks.
	 */
	public void locationUnauthorizedMessageReceived(PocService pocService, LocationMessage locationMessage, Integer statusCode, String reason);

}
