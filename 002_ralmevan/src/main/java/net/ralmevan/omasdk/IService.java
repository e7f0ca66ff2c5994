/*
 * Contract for services that expose a NotifierManager for queuing asynchronous notifications.
 */
package net.ralmevan.omasdk;

public interface IService {
	
	NotifierManager getNotifier();
}
