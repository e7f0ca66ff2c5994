package net.ralmevan.pocclientoma.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.ralmevan.pocclientoma.contacts.BuddyList;
import net.ralmevan.pocclientoma.persistence.History;
import net.ralmevan.pocclientoma.persistence.PoCEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One-to-one call against the stand-in PoC server: alice (this JVM, PocClientApi) calls bob (a
 * second JVM running PocClientMain), bob accepts, alice talks at once, releases and hangs up.
 */
public class OneToOneCallTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	final BlockingQueue<PoCEvent> events = new LinkedBlockingQueue<PoCEvent>();

	/**
	 * The first PoC event of alice that holds the given element, e.g. "ResponseEvent", "CallDone";
	 * the others stay, since CallDone and StartTalkburstDone come in either order.
	 */
	Object await(String kind, String element) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			for (PoCEvent e : events) {
				Object k = PoCEvent.class.getMethod("get" + kind).invoke(e);
				if (k != null && k.getClass().getMethod("get" + element).invoke(k) != null && events.remove(e))
					return k;
			}
		}
		return null;
	}

	@Test
	public void callTalkAndHangUp() throws Exception {
		LogonTest.startServerAndClient(tmp.newFolder("alice"));

		SecondClient bob = new SecondClient(tmp.newFolder("bob"));
		try {
			assertNotNull(bob.run("logon bob 127.0.0.1 bob-secret Bob true", "<LoggedIn "));

			PocClientApi api = PocClientApi.getInstance();
						api.addListener(new IPocClientListener() {
				public void processPocEvent(PoCEvent event) {
					events.add(event);
				}

				public void processPocHistoryHistory(History history) {
				}

				public void processBuddyList(BuddyList buddyList) {
				}
			});
			api.logon("alice", "127.0.0.1", "alice-secret", "Alice", true);
			assertNotNull(await("ResponseEvent", "LoggedIn"));

			String session = api.callAndStartTalkburst(new String[] { "sip:bob@127.0.0.1" });
			assertNotNull(session);
			assertNotNull(await("ResponseEvent", "CallDone"));
			String incoming = bob.next("^event incomingCall \\[([^\\],]+)\\]");
			assertNotNull(incoming);
			bob.tell("acceptCall " + incoming);
			// the INVITE asked for the floor: alice talks with no startTalkburst, and bob may hear
			// her before his accept is reported
			String seen = "";
			for (int i = 0; i < 3 && !(seen.contains("Accepted") && seen.contains("Taken")); i++)
				seen += bob.next("^event (incomingCallAccepted|talkburstTaken .*alice)");
			assertTrue(seen, seen.contains("incomingCallAccepted") && seen.contains("talkburstTaken"));
			assertNotNull(await("ResponseEvent", "StartTalkburstDone"));
			api.stopTalkburst(session);
			assertNotNull(bob.next("^event talkburstReleased"));

			api.hangCall(session);
			assertEquals(session, ((net.ralmevan.pocclientoma.persistence.UserEvent) await("UserEvent", "Disconnect"))
					.getDisconnect().getSessionId());
			assertNotNull(bob.next("^event releasedByRemoteUser"));
		} finally {
			bob.stop();
		}
	}
}
