/*
 * Manual run of the notification path: one TestListener is registered, and one cancelFailure event
 * is broadcast to it through its notifier thread.
 */
package net.ralmevan.pocclientoma.api.notification;

import net.ralmevan.omasdk.OmaSdkException;
import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.AdhocPocSessionOD;
import net.ralmevan.omasdk.omapoc.OmaPocSdkException;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;

public class Test {
	public static void main(String[] args) {
		// initialize must come first, because it creates the listener list that addListener uses.
		EventNotificationManager.getInstance().initialize();
		TestListener listener = new TestListener();
		EventNotificationManager.getInstance().addListener(listener);
		Event event = null;
		

		try {
			// The Class array must match cancelFailure's parameter types exactly, since Event
			// looks the method up by its exact signature.
			event = new Event("cancelFailure", new Class[] { PocSession.class,
					Integer.class, String.class }, new Object[] { new AdhocPocSessionOD(new PocService("poctetra", new SipService("poctetra"))), new Integer(5), "phrase" });
		} catch (OmaPocSdkException e) {
			e.printStackTrace();
		} catch (OmaSdkException e) {
			e.printStackTrace();
		}
		EventNotificationManager.getInstance().notifyAll(event);
	}

}
