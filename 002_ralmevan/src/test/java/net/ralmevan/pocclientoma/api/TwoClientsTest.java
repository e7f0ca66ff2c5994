package net.ralmevan.pocclientoma.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.ralmevan.omasdk.User;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.message.InstantMessage;
import net.ralmevan.omasdk.omapoc.message.LocationMessage;
import net.ralmevan.pocclientoma.api.notification.EventAdapter;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;
import net.ralmevan.pocclientoma.recording.RecordingInputStream;
import net.ralmevan.pocclientoma.recording.RecordingManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What one client receives from another through the stand-in server: alice (a second JVM running
 * PocClientMain) sends, bob (this JVM, PocClientApi) receives. Also bob's receive-only group video.
 */
public class TwoClientsTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	static final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
	static SecondClient alice;

	/** Notification events are invoked by reflection: the listener class must be public. */
	public static class Events extends EventAdapter {
		@Override
		public void initiated(PocSession session) {
			events.add("initiated " + session);
		}

		@Override
		public void released(PocSession session) {
			events.add("released " + session);
		}

		@Override
		public void talkburstTaken(PocSession session, User user) {
			events.add("taken " + user.getUri().getUri());
		}

		@Override
		public void talkburstParticipantCount(PocSession session, Integer participants) {
			events.add("count " + participants);
		}

		@Override
		public void talkburstReleased(PocSession session) {
			events.add("idle");
		}

		@Override
		public void instantMessageReceived(PocService service, InstantMessage message) {
			events.add("im " + message.getFromUri() + " " + message.getText());
		}

		@Override
		public void getChildrenNotification(PocService service, InstantMessage message) {
			events.add("details " + message.getText());
		}

		@Override
		public void locationResponseReceived(PocService service, LocationMessage message) {
			events.add("location " + message.getUser().getUri().getUri() + " " + message.getText());
		}
	}

	static String await(String prefix) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		String e;
		while ((e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null)
			if (e.startsWith(prefix))
				return e;
		return null;
	}

	@BeforeClass
	public static void logon() throws Exception {
		System.setProperty("recording.folder", tmp.newFolder("recordings").getPath() + File.separator);
		System.setProperty("recording.data", new File(tmp.getRoot(), "recording.xml").getPath());
		LogonTest.startServerAndClient(tmp.getRoot());
		EventNotificationManager.getInstance().addListener(new Events());

		alice = new SecondClient(tmp.newFolder("alice"));
		assertNotNull(alice.run("logon alice 127.0.0.1 alice-secret Alice true", "<LoggedIn "));

		PocClientApi.getInstance().logon("bob", "127.0.0.1", "bob-secret", "Bob", true);
		assertNotNull(LogonTest.await("LoggedIn"));
	}

	@AfterClass
	public static void stop() throws Exception {
		alice.stop();
	}

	@Test
	public void messagesFromAnotherClient() throws Exception {
		alice.run("sendInstantMessage sip:alice@127.0.0.1 Alice sip:bob@127.0.0.1 Bob hello", "^= ");
		assertEquals("im sip:alice@127.0.0.1 hello", await("im "));
		alice.run("sendInstantMessageFile sip:alice@127.0.0.1 Alice sip:bob@127.0.0.1 Bob a.jpg http://127.0.0.1/a.jpg t", "^= ");
		String file = await("im ");
		assertTrue(file, file.contains("\"type\": \"PHOTO\"") && file.contains("\"url\": \"http://127.0.0.1/a.jpg\""));
		// group details: the server answers the request with a message
		PocClientApi.getInstance().getGroupDetails("sip:crew@127.0.0.1");
		assertTrue(await("details ").startsWith("details <GroupDetails identity=\"sip:crew@127.0.0.1\""));
	}

	@Test
	public void locationRequestAndResponse() throws Exception {
		alice.run("sendLocationRequest sip:bob@127.0.0.1 where", "^= ");
		assertEquals("location sip:alice@127.0.0.1 where", await("location "));
		PocClientApi.getInstance().sendLocationRequest("sip:alice@127.0.0.1", "40.4,-3.7");
		assertNotNull(alice.run(null, "^event locationResponseReceived"));
	}

	@Test
	public void receiveGroupVideo() throws Exception {
		DatagramSocket decoder = new DatagramSocket(5410); // where the received video is relayed
		try {
			decoder.setSoTimeout(10000);
			PocClientApi api = PocClientApi.getInstance();
			api.addGroup(GroupTypeType.CHAT, "sip:cam@127.0.0.1", "Bob", "Cam", false, false, false, false, 0);
			api.joinGroupVideo("sip:cam@127.0.0.1", "sip:bob@127.0.0.1");
			assertNotNull(await("initiated sip:cam@127.0.0.1"));
			DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
			decoder.receive(p);
			assertEquals(97, p.getData()[1] & 0x7f); // H.264 payload type of the offer
			assertEquals(7, p.getData()[12] & 0x1f); // first NAL unit: the sequence parameter set
			api.leaveGroupVideo("sip:cam@127.0.0.1");
			assertNotNull(await("released sip:cam@127.0.0.1"));
		} finally {
			decoder.close();
		}
	}

	@Test
	public void recordAnIncomingTalkburstEncrypted() throws Exception {
		PocClientApi api = PocClientApi.getInstance();
		RecordingManager recording = api.getRecordingManager();
		recording.setModuleActive(true);
		recording.setCurrentRecordByDefault(true);
		recording.setCurrentRecordEncryption(true);
		api.addGroup(GroupTypeType.CHAT, "sip:team@127.0.0.1", "Bob", "Team", false, false, false, false, 0);
		api.joinGroup("sip:team@127.0.0.1");
		assertNotNull(await("initiated sip:team@127.0.0.1"));
		alice.run("addGroup chat sip:team@127.0.0.1 Alice Team false false false false 0", "^= ");
		// alice switches her recording on through the getter of PocClientApi
		assertEquals("= null", alice.run("getRecordingManager.setModuleActive true", "^[=!] "));
		assertNotNull(alice.run("joinGroup sip:team@127.0.0.1", "^event initiated"));
		alice.run("startTalkburst sip:team@127.0.0.1", "^event talkburstGranted");
		assertEquals("taken sip:alice@127.0.0.1", await("taken "));
		assertEquals("count 2", await("count "));
		Thread.sleep(1000);
		alice.run("stopTalkburst sip:team@127.0.0.1", "^= ");
		assertNotNull(await("idle"));
		api.leaveGroup("sip:team@127.0.0.1");

		// alice's talkburst is recorded as a .gwf that reads back as PCM
		File gwf = GroupCallTest.recorded(new File(tmp.getRoot(), "recordings"), ".gwf");
		assertNotNull(gwf);
		RecordingInputStream in = new RecordingInputStream(gwf);
		assertTrue(in.getNumberOfFrames() > 8000 / 2);
		in.close();
		// and alice's own recording of it, under her working directory's ./recordings/
		assertNotNull(GroupCallTest.recorded(new File(tmp.getRoot(), "alice/recordings"), ".wav"));
	}
}
