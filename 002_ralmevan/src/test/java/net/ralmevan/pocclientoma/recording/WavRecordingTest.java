package net.ralmevan.pocclientoma.recording;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.AdhocPocSessionOD;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.PocSession;
import net.ralmevan.pocclientoma.recording.persistence.Entities;
import net.ralmevan.pocclientoma.recording.persistence.RecordedSessionData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WavRecordingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void talkburstIsRecordedIntoAWavWhoseHeaderMatchesItsData() throws Exception {
		if (System.getProperty("omasdk.config") == null) {
			File conf = tmp.newFile("pocclient.xml");
			Files.copy(new File("conf/pocclient.xml").toPath(), conf.toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			System.setProperty("omasdk.config", conf.getPath());
		}
		System.setProperty("recording.folder", tmp.getRoot().getPath() + File.separator);
		System.setProperty("recording.data", new File(tmp.getRoot(), "recording.xml").getPath());
		PocSession session = new AdhocPocSessionOD(new PocService((String) null, new SipService((String) null)));

		RecordingManager manager = RecordingManager.getInstance();
		manager.start("sip:alice@127.0.0.1");
		try {
			manager.setCurrentRecordEncryption(false);
			manager.setModuleActive(true);
			RecordedSessionData data = new RecordedSessionData();
			data.setId("s1");
			data.setEntities(new Entities());
			SessionItems items = new SessionItems();
			items.setRecordedSessionData(data);
			items.setAbsoluteRecordingPath(tmp.getRoot().getPath() + File.separator + "s1" + File.separator);
			items.setRecordingEnabled(true);
			manager.getCurrentSessionTable().put(session, items);

			manager.talkBurstGranted(session, 0, 1);
			byte[] pcm = new byte[3200];
			for (int i = 0; i < pcm.length; i++) {
				pcm[i] = (byte) i;
			}
			// what the session does with every buffer it sends
			session.getMediaInput().getMirror().write(pcm);
			manager.talkBurstReleased(session, null, null);

			File wav = new File(items.getAbsoluteRecordingPath() + data.getRecordedTalkburst(0).getPath());
			AudioInputStream in = AudioSystem.getAudioInputStream(wav);
			assertEquals(pcm.length, in.getFrameLength() * in.getFormat().getFrameSize());
			byte[] read = new byte[pcm.length];
			new DataInputStream(in).readFully(read);
			assertArrayEquals(pcm, read);
		} finally {
			manager.finish();
		}
	}
}
