package net.ralmevan.pocclientoma.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.message.InstantMessage;
import net.ralmevan.pocclientoma.api.notification.EventAdapter;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.contacts.BuddyList;
import net.ralmevan.pocclientoma.contacts.User;
import net.ralmevan.pocclientoma.persistence.History;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.UserEvent;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs between two clients through the stand-in PoC server: alice (this JVM, PocClientApi) and bob
 * (a second JVM running PocClientMain): incoming calls, ambient listening, panic and emergency
 * cancelling, call-back requests.
 */
public class CallsBetweenTwoClientsTest {

	static final String BOB = "sip:bob@127.0.0.1";
	static final String GROUP = "sip:team@127.0.0.1";

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	static final BlockingQueue<PoCEvent> events = new LinkedBlockingQueue<PoCEvent>();
	static final BlockingQueue<String> sent = new LinkedBlockingQueue<String>();
	static final BlockingQueue<Object> initiated = new LinkedBlockingQueue<Object>();
	static SecondClient bob;
	static PocClientApi api;

	/** Notification events are invoked by reflection: the listener class must be public. */
	public static class Events extends EventAdapter {
		@Override
		public void initiated(PocSession session) {
			initiated.add(session);
		}

		@Override
		public void instantMessageSendingSuccessful(PocService service, InstantMessage message) {
			sent.add(message.getText());
		}
	}

	/** The next PoC event of alice that holds the given element, e.g. "ResponseEvent", "CallDone". */
	static Object await(String kind, String element) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		PoCEvent e;
		while ((e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			Object k = PoCEvent.class.getMethod("get" + kind).invoke(e);
			if (k != null && k.getClass().getMethod("get" + element).invoke(k) != null)
				return k;
		}
		return null;
	}

	@BeforeClass
	public static void logon() throws Exception {
		LogonTest.startServerAndClient(tmp.newFolder("alice"));

		bob = new SecondClient(tmp.newFolder("bob"));
		bob.tell("logon bob 127.0.0.1 bob-secret Bob true");
		assertNotNull(bob.next("<LoggedIn "));
		bob.tell("addUser sip alice 127.0.0.1 Alice Alice A 3 false true");

		api = PocClientApi.getInstance();
				api.addListener(new IPocClientListener() {
			public void processPocEvent(PoCEvent event) {
				events.add(event);
			}

			public void processPocHistoryHistory(History history) {
			}

			public void processBuddyList(BuddyList buddyList) {
			}
		});
		EventNotificationManager.getInstance().addListener(new Events());
		api.logon("alice", "127.0.0.1", "alice-secret", "Alice", true);
		assertNotNull(await("ResponseEvent", "LoggedIn"));
		api.addUser(UserUriTypeType.SIP, "bob", "127.0.0.1", "Bob", "Bob", "B", "1", false, true);
		api.addUser(UserUriTypeType.SIP, "carol", "127.0.0.1", "Carol", "Carol", "C", "2", false, true);
	}

	@Before
	public void forgetEarlierEvents() {
		events.clear();
		sent.clear();
		initiated.clear();
		bob.lines.clear();
	}

	@AfterClass
	public static void stopBob() throws Exception {
		bob.stop();
	}

	@Test
	public void bobRejectsACallAndAcceptsAGroupInvitation() throws Exception {
		String call = api.callAndStartTalkburst(new String[] { BOB });
		String incoming = bob.next("^event incomingCall \\[([^\\],]+)\\]");
		assertNotNull(incoming);
		bob.tell("rejectCall " + incoming);
		assertEquals(call, ((UserEvent) await("UserEvent", "Disconnect")).getDisconnect().getSessionId());

		// carol is not logged on: bob alone is invited, to an ad-hoc group session
		String group = api.callAndStartTalkburst(new String[] { BOB, "sip:carol@127.0.0.1" });
		String invitation = bob.next("<IncomingGroupCall sessionId=\"([^\"]+)\" callerId=\"sip:alice@");
		assertNotNull(invitation);
		bob.tell("acceptCall " + invitation);
		assertNotNull(bob.next("^event incomingCallAccepted"));
		api.hangCall(group);
		assertNotNull(bob.next("^event releasedByRemoteUser"));
	}

	@Test
	public void aliceListensToBob() throws Exception {
		String session = api.startAmbientListening(BOB);
		assertNotNull(session);
		// alice knows the session's floor-control port before bob can take the floor
		assertNotNull(await("ResponseEvent", "CallDone"));
		String incoming = bob.next("^event incomingCall \\[([^\\],]+)\\]");
		bob.tell("acceptCall " + incoming);
		assertNotNull(bob.next("^event incomingCallAccepted"));
		// alice asks for no floor: bob gets it and alice hears him
		bob.tell("startTalkburst " + incoming);
		assertNotNull(bob.next("^event talkburstGranted"));
		assertEquals(BOB, ((UserEvent) await("UserEvent", "Talkburst")).getTalkburst().getUserId());
		bob.tell("stopTalkburst " + incoming);
		api.stopAmbientListening(session);
		assertNotNull(bob.next("^event releasedByRemoteUser"));
	}

	@Test
	public void panicToTheGroupAndCancelOfAnEmergency() throws Exception {
		bob.tell("addGroup chat " + GROUP + " bob Team false false false false 0");
		bob.tell("joinGroup " + GROUP);
		assertNotNull(bob.next("^event initiated"));
		api.addGroup(GroupTypeType.CHAT, GROUP, "alice", "Team", false, false, false, false, 0);
		api.joinGroup(GROUP);
		assertNotNull(initiated.poll(30, TimeUnit.SECONDS));

		api.onPanicStarted(GROUP);
		assertTrue(sent.poll(30, TimeUnit.SECONDS).contains("<Emergency channel=\"1\">EMERGENCY</Emergency>"));
		assertNotNull(bob.next("^event instantMessageReceived"));
		api.sendPanicFinish(GROUP);
		assertTrue(sent.poll(30, TimeUnit.SECONDS).contains("<Emergency channel=\"1\" cancel=\"1\">"));
		assertNotNull(bob.next("^event instantMessageReceived"));

		// the alert group of bob's emergency is set by the GUI when the alert comes
		User user = api.getUserByID(BOB);
		user.setEmergencyAlertGroup(GROUP);
		api.sendCancelEmergencyRequest(user);
		assertNotNull(bob.next("^event instantPersonalAlertReceived"));

		api.leaveGroup(GROUP);
		bob.tell("leaveGroup " + GROUP);
	}

	/** Whether a callback to bob is still pending after a while: each listener has its own notifier thread. */
	static boolean pendingCallbackToBob() throws Exception {
		for (int i = 0; i < 50 && api.isPendingCallback(BOB); i++)
			Thread.sleep(100);
		return api.isPendingCallback(BOB);
	}

	@Test
	public void callbackRequestsAndTheirAnswers() throws Exception {
		long now = System.currentTimeMillis();
		api.sendCallback(api.getUserByID(BOB));
		assertTrue(api.isPendingCallback(BOB));
		assertNotNull(bob.next("^event instantMessageReceived"));
		bob.tell("sendCallbackReceived sip:alice@127.0.0.1 " + now);
		assertTrue(((UserEvent) await("UserEvent", "CallbackUser")).getCallbackUser().getText()
				.contains("private-call-call-back-response"));
		bob.tell("sendCallbackRejected sip:alice@127.0.0.1 " + now);
		assertTrue(((UserEvent) await("UserEvent", "CallbackUser")).getCallbackUser().getText()
				.contains("private-call-call-back-rejected"));
		assertFalse(pendingCallbackToBob());

		api.sendCallback2(api.getUserByID(BOB));
		assertNotNull(await("ResponseEvent", "CallbackAccepted"));
		assertNotNull(bob.next("<CallbackUser userId=\"sip:alice@127.0.0.1\" .*private-call-call-back-request"));
		bob.tell("sendCallbackAccepted sip:alice@127.0.0.1 " + now);
		assertTrue(((UserEvent) await("UserEvent", "CallbackUser")).getCallbackUser().getText()
				.contains("private-call-call-back-accepted"));
		assertFalse(pendingCallbackToBob());
	}
}
