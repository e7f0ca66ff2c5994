package net.ralmevan.pocclientoma.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
	static final BlockingQueue<String> bobLines = new LinkedBlockingQueue<String>();
	static Process bobProcess;
	static Writer bob;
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

	/** The first group of the next line of bob's output that matches. */
	static String bob(String regex) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		String line;
		while ((line = bobLines.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			Matcher m = Pattern.compile(regex).matcher(line);
			if (m.find())
				return m.groupCount() > 0 ? m.group(1) : line;
		}
		return null;
	}

	static void tellBob(String line) throws Exception {
		bob.write(line + "\n");
		bob.flush();
	}

	static File conf(String user) throws Exception {
		File dir = tmp.newFolder(user);
		for (String name : new String[] { "pocclient.xml", "persistence.xml" })
			Files.copy(new File("conf", name).toPath(), new File(dir, name).toPath());
		return dir;
	}

	@BeforeClass
	public static void logon() throws Exception {
		File alice = conf("alice");
		File bobDir = conf("bob");
		// both clients bind 127.0.0.2 and their RTP sockets reuse addresses: bob takes other ports
		File bobXml = new File(bobDir, "pocclient.xml");
		Files.write(bobXml.toPath(), new String(Files.readAllBytes(bobXml.toPath()), StandardCharsets.UTF_8)
				.replace("minPort=\"49154\" maxPort=\"49999\"", "minPort=\"51154\" maxPort=\"51999\"")
				.getBytes(StandardCharsets.UTF_8));
		System.setProperty("omasdk.config", new File(alice, "pocclient.xml").getPath());
		System.setProperty("persistence.data", new File(alice, "persistence.xml").getPath());
		System.setProperty("pocon.enabled", "false");
		System.setProperty("pocserver.data", "../stubs/pocserver/data");
		System.setProperty("pocserver.store", tmp.newFolder("xcap").getPath());
		pocserver.Main.main(new String[0]);

		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"--add-exports", "java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED",
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-Djna.library.path=" + System.getProperty("jna.library.path"),
				"-Djavax.sound.sampled.SourceDataLine=" + System.getProperty("javax.sound.sampled.SourceDataLine"),
				"-Djavax.sound.sampled.TargetDataLine=" + System.getProperty("javax.sound.sampled.TargetDataLine"),
				"-Dpocon.enabled=false", "-Domasdk.config=" + bobXml.getAbsolutePath(),
				"-Dpersistence.data=" + new File(bobDir, "persistence.xml").getAbsolutePath(),
				"-cp", System.getProperty("java.class.path"), "net.ralmevan.pocclientoma.PocClientMain");
		pb.directory(bobDir).redirectErrorStream(true);
		bobProcess = pb.start();
		new Thread() {
			public void run() {
				try {
					BufferedReader r = new BufferedReader(new InputStreamReader(bobProcess.getInputStream()));
					for (String line; (line = r.readLine()) != null;)
						bobLines.add(line);
				} catch (Exception e) {
				}
			}
		}.start();
		bob = new OutputStreamWriter(bobProcess.getOutputStream());
		tellBob("logon bob 127.0.0.1 bob-secret Bob true");
		assertNotNull(bob("<LoggedIn "));
		tellBob("addUser sip alice 127.0.0.1 Alice Alice A 3 false true");

		api = PocClientApi.getInstance();
		api.getConfigurationManager().initialize();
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
		bobLines.clear();
	}

	@AfterClass
	public static void stopBob() throws Exception {
		bobProcess.destroyForcibly().waitFor();
	}

	@Test
	public void bobRejectsACallAndAcceptsAGroupInvitation() throws Exception {
		String call = api.callAndStartTalkburst(new String[] { BOB });
		String incoming = bob("^event incomingCall \\[([^\\],]+)\\]");
		assertNotNull(incoming);
		tellBob("rejectCall " + incoming);
		assertEquals(call, ((UserEvent) await("UserEvent", "Disconnect")).getDisconnect().getSessionId());

		// carol is not logged on: bob alone is invited, to an ad-hoc group session
		String group = api.callAndStartTalkburst(new String[] { BOB, "sip:carol@127.0.0.1" });
		String invitation = bob("<IncomingGroupCall sessionId=\"([^\"]+)\" callerId=\"sip:alice@");
		assertNotNull(invitation);
		tellBob("acceptCall " + invitation);
		assertNotNull(bob("^event incomingCallAccepted"));
		api.hangCall(group);
		assertNotNull(bob("^event releasedByRemoteUser"));
	}

	@Test
	public void aliceListensToBob() throws Exception {
		String session = api.startAmbientListening(BOB);
		assertNotNull(session);
		String incoming = bob("^event incomingCall \\[([^\\],]+)\\]");
		tellBob("acceptCall " + incoming);
		assertNotNull(bob("^event incomingCallAccepted"));
		// alice asks for no floor: bob gets it and alice hears him
		tellBob("startTalkburst " + incoming);
		assertNotNull(bob("^event talkburstGranted"));
		assertEquals(BOB, ((UserEvent) await("UserEvent", "Talkburst")).getTalkburst().getUserId());
		tellBob("stopTalkburst " + incoming);
		api.stopAmbientListening(session);
		assertNotNull(bob("^event releasedByRemoteUser"));
	}

	@Test
	public void panicToTheGroupAndCancelOfAnEmergency() throws Exception {
		tellBob("addGroup chat " + GROUP + " bob Team false false false false 0");
		tellBob("joinGroup " + GROUP);
		assertNotNull(bob("^event initiated"));
		api.addGroup(GroupTypeType.CHAT, GROUP, "alice", "Team", false, false, false, false, 0);
		api.joinGroup(GROUP);
		assertNotNull(initiated.poll(30, TimeUnit.SECONDS));

		api.onPanicStarted(GROUP);
		assertTrue(sent.poll(30, TimeUnit.SECONDS).contains("<Emergency channel=\"1\">EMERGENCY</Emergency>"));
		assertNotNull(bob("^event instantMessageReceived"));
		api.sendPanicFinish(GROUP);
		assertTrue(sent.poll(30, TimeUnit.SECONDS).contains("<Emergency channel=\"1\" cancel=\"1\">"));
		assertNotNull(bob("^event instantMessageReceived"));

		// the alert group of bob's emergency is set by the GUI when the alert comes
		User user = api.getUserByID(BOB);
		user.setEmergencyAlertGroup(GROUP);
		api.sendCancelEmergencyRequest(user);
		assertNotNull(bob("^event instantPersonalAlertReceived"));

		api.leaveGroup(GROUP);
		tellBob("leaveGroup " + GROUP);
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
		assertNotNull(bob("^event instantMessageReceived"));
		tellBob("sendCallbackReceived sip:alice@127.0.0.1 " + now);
		assertTrue(((UserEvent) await("UserEvent", "CallbackUser")).getCallbackUser().getText()
				.contains("private-call-call-back-response"));
		tellBob("sendCallbackRejected sip:alice@127.0.0.1 " + now);
		assertTrue(((UserEvent) await("UserEvent", "CallbackUser")).getCallbackUser().getText()
				.contains("private-call-call-back-rejected"));
		assertFalse(pendingCallbackToBob());

		api.sendCallback2(api.getUserByID(BOB));
		assertNotNull(await("ResponseEvent", "CallbackAccepted"));
		assertNotNull(bob("<CallbackUser userId=\"sip:alice@127.0.0.1\" .*private-call-call-back-request"));
		tellBob("sendCallbackAccepted sip:alice@127.0.0.1 " + now);
		assertTrue(((UserEvent) await("UserEvent", "CallbackUser")).getCallbackUser().getText()
				.contains("private-call-call-back-accepted"));
		assertFalse(pendingCallbackToBob());
	}
}
