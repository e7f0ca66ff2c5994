package net.ralmevan.pocclientoma.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.ralmevan.pocclientoma.api.notification.EventAdapter;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.contacts.NetworkGroup;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Contacts, XDM groups and presence through PocClientApi against the stand-in server: the groups
 * stored on the XDMS reach the buddy list at logon, contacts go to the XDMS resource list, and
 * alice sees the presence bob (a second JVM running PocClientMain) publishes.
 */
public class ContactsGroupsPresenceTest {

	static final String XCAP = "http://127.0.0.1:8080/xcap-root/";
	static final String XUI = "users/sip:alice@127.0.0.1/";

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	static final BlockingQueue<String> presence = new LinkedBlockingQueue<String>();

	/** Notification events are invoked by reflection: the listener class must be public. */
	public static class Events extends EventAdapter {
		@Override
		public void userPresenceChanged(String userUri, Integer presenceStatus) {
			presence.add(userUri + " " + presenceStatus);
		}
	}

	@BeforeClass
	public static void logonWithGroupsOnTheXdms() throws Exception {
		LogonTest.startServerAndClient(tmp.getRoot());
		EventNotificationManager.getInstance().addListener(new Events());
		xcap("PUT", "org.renreno.poc-groups/" + XUI + "net1",
				"<group xmlns=\"urn:oma:xml:poc:list-service\" xmlns:rl=\"urn:ietf:params:xml:ns:resource-lists\">"
						+ "<list-service uri=\"sip:net1@127.0.0.1\"><display-name>Net</display-name><list>"
						+ "<rl:entry uri=\"sip:bob@127.0.0.1\"><rl:display-name>Bob</rl:display-name></rl:entry>"
						+ "</list><invite-members>false</invite-members><ruleset><rule id=\"r1\"><conditions>"
						+ "<is-list-member/></conditions><actions><join-handling>true</join-handling></actions></rule>"
						+ "</ruleset></list-service></group>");
		xcap("PUT", "org.renreno.group-usage-list/" + XUI + "index",
				"<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\"><list name=\"bookmarkedpocgroups\">"
						+ "<entry uri=\"sip:ext@127.0.0.1\"><display-name>External</display-name>"
						+ "<ou:uriusages xmlns:ou=\"urn:oma:xml:xdm:resource-list:oma-uriusage\">"
						+ "<opu:pocusage xmlns:opu=\"urn:oma:xml:poc:oma-pocusage\">chat</opu:pocusage>"
						+ "</ou:uriusages></entry></list></resource-lists>");
		PocClientApi.getInstance().logon("alice", "127.0.0.1", "alice-secret", "Alice", true);
		assertNotNull(LogonTest.await("LoggedIn"));
		for (int i = 0; i < 300 && PocClientApi.getInstance().getGroupByID("sip:ext@127.0.0.1") == null; i++)
			Thread.sleep(100);
	}

	/** The body of a GET (null if not found), or the status of a PUT. */
	static String xcap(String method, String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(XCAP + path).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			c.setDoOutput(true);
			OutputStream out = c.getOutputStream();
			out.write(body.getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		if (c.getResponseCode() >= 300)
			return null;
		InputStream in = c.getInputStream();
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next() : "";
		in.close();
		return text;
	}

	/** Waits until the buddy list document on the XDMS does or does not hold the text. */
	static boolean buddyListHolds(String text, boolean expected) throws Exception {
		for (int i = 0; i < 100; i++) {
			String doc = xcap("GET", "resource-lists/" + XUI + "index", null);
			if (doc != null && doc.contains(text) == expected)
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	@Test
	public void xdmGroupsReachTheBuddyListAtLogon() throws Exception {
		NetworkGroup net = BuddyListManager.getInstance().getNetworkGroup("sip:net1@127.0.0.1");
		assertNotNull(net);
		assertEquals("net1", net.getPocGroupDocumentName());
		assertEquals("sip:bob@127.0.0.1", net.getParticipants().get(0).getId());
		assertEquals("External", PocClientApi.getInstance().getGroupByID("sip:ext@127.0.0.1").getBuddyGroup()
				.getDisplayName());
	}

	@Test
	public void addModifyAndRemoveAContact() throws Exception {
		PocClientApi api = PocClientApi.getInstance();
		api.addUser(UserUriTypeType.SIP, "carol", "127.0.0.1", "Carol", "Carol", "C", "1", false, true);
		assertTrue(buddyListHolds("<entry uri=\"sip:carol@127.0.0.1\">", true));
		api.modifyUser("sip:carol@127.0.0.1", UserUriTypeType.SIP, "carol", "127.0.0.1", "Caroline", "Carol", "C",
				"2", false);
		assertTrue(buddyListHolds(">Caroline</display-name>", true));
		api.removeUser("sip:carol@127.0.0.1");
		assertTrue(buddyListHolds("sip:carol@127.0.0.1", false));
	}

	@Test
	public void aliceSeesThePresenceBobPublishes() throws Exception {
		PocClientApi.getInstance().addUser(UserUriTypeType.SIP, "bob", "127.0.0.1", "Bob", "", "", "", false, true);
		assertTrue(presenceOfBob("1"));
		SecondClient bob = new SecondClient(tmp.newFolder("bob"));
		try {
			bob.tell("logon bob 127.0.0.1 bob-secret Bob true");
			assertTrue(presenceOfBob("3"));
			bob.tell("logoff");
			assertTrue(presenceOfBob("1"));
		} finally {
			bob.stop();
		}
	}

	static boolean presenceOfBob(String status) throws Exception {
		String e;
		while ((e = presence.poll(60, TimeUnit.SECONDS)) != null) {
			if (e.equals("sip:bob@127.0.0.1 " + status))
				return true;
		}
		return false;
	}
}
