package net.ralmevan.pocclientoma.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.omasdk.omapoc.message.InstantMessage;
import net.ralmevan.pocclientoma.api.notification.EventAdapter;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;
import net.ralmevan.pocclientoma.recording.RecordingManager;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Group call, talkburst (recorded) and instant message through PocClientApi against the stand-in server. */
public class GroupCallTest {

	static final String GROUP = "sip:team@127.0.0.1";

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	static final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

	/** Notification events are invoked by reflection: the listener class must be public. */
	public static class Events extends EventAdapter {
		@Override
		public void initiated(PocSession session) {
			events.add("initiated");
		}

		@Override
		public void instantMessageSendingSuccessful(PocService service, InstantMessage message) {
			events.add(message.getText());
		}
	}

	@BeforeClass
	public static void logon() throws Exception {
		System.setProperty("recording.folder", tmp.newFolder("recordings").getPath() + File.separator);
		System.setProperty("recording.data", new File(tmp.getRoot(), "recording.xml").getPath());
		LogonTest.startServerAndClient(tmp.getRoot());
		EventNotificationManager.getInstance().addListener(new Events());
		PocClientApi.getInstance().logon("alice", "127.0.0.1", "alice-secret", "Alice", true);
		assertNotNull(LogonTest.await("LoggedIn"));
	}

	@Test
	public void joinTalkAndLeaveAChatGroup() throws Exception {
		PocClientApi api = PocClientApi.getInstance();
		RecordingManager recording = api.getRecordingManager();
		recording.setModuleActive(true);
		recording.setCurrentRecordByDefault(true);
		recording.setCurrentRecordEncryption(false);
		api.addGroup(GroupTypeType.CHAT, GROUP, "Alice", "Team", false, false, false, false, 0);
		api.joinGroup(GROUP);
		assertEquals("initiated", events.poll(30, TimeUnit.SECONDS));
		api.startTalkburst(GROUP);
		assertNotNull(LogonTest.await("StartTalkburstDone"));
		Thread.sleep(1000);
		api.stopTalkburst(GROUP);
		api.leaveGroup(GROUP);
		assertNotNull(LogonTest.await("Detached"));

		// the talkburst is recorded as a .wav whose header tells the length of its data
		File wav = recorded(new File(tmp.getRoot(), "recordings"), ".wav");
		assertNotNull(wav);
		AudioInputStream in = AudioSystem.getAudioInputStream(wav);
		assertTrue(in.getFrameLength() > 0);
		assertEquals(wav.length() - 44, in.getFrameLength() * in.getFormat().getFrameSize());
		in.close();
	}

	/** The first file under dir, at any depth, whose name ends with the extension. */
	static File recorded(File dir, String extension) {
		for (File f : dir.listFiles()) {
			File found = f.isDirectory() ? recorded(f, extension) : f.getName().endsWith(extension) ? f : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void sendAnInstantMessage() throws Exception {
		PocClientApi.getInstance().sendInstantMessage("sip:alice@127.0.0.1", "Alice", "sip:bob@127.0.0.1", "Bob", "hello");
		assertEquals("hello", events.poll(30, TimeUnit.SECONDS));
	}
}
