package net.ralmevan.pocclientoma.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.Callable;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

import net.ralmevan.omasdk.configuration.xml.OmaSdk;
import net.ralmevan.pocclientoma.persistence.History;
import net.ralmevan.pocclientoma.persistence.LocalUser;
import net.ralmevan.pocclientoma.persistence.LogonUser;
import net.ralmevan.pocclientoma.persistence.PersistenceManager;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.PocClient;
import net.ralmevan.pocclientoma.persistence.types.LocalUserCallAcceptanceModeType;
import net.ralmevan.pocclientoma.pocmanager.PocManager;
import net.ralmevan.tools.sound.SoundThread;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DND and call acceptance, history and logon history, tones, user-profile permissions and the
 * client configuration, through PocClientApi against the stand-in server.
 */
public class SettingsTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	static File persistence;

	@BeforeClass
	public static void logon() throws Exception {
		// alice's user profile denies video calls and the dialpad
		String profile = new String(Files.readAllBytes(new File("../stubs/pocserver/data/user-profile-template.xml")
				.toPath()), StandardCharsets.UTF_8).replace("${uri}", "sip:alice@127.0.0.1").replace("${user}", "alice")
				.replace("<allow-video-call>true", "<allow-video-call>false")
				.replace("</mcptt-user-profile>", "<allow-dialpad>false</allow-dialpad></mcptt-user-profile>");
		File dir = new File(tmp.getRoot(), "xcap/org.3gpp.mcptt.user-profile/users/sip:alice@127.0.0.1");
		dir.mkdirs();
		Files.write(new File(dir, "dispatcher.xml").toPath(), profile.getBytes(StandardCharsets.UTF_8));
		// alice's last logon left DND on and calls accepted
		persistence = new File(tmp.getRoot(), "persistence.xml");
		String settings = new String(Files.readAllBytes(new File("conf/persistence.xml").toPath()), StandardCharsets.UTF_8)
				.replace("<LogonHistory/>", "<LocalUser user=\"alice\" domain=\"127.0.0.1\" dnd=\"true\" "
						+ "callAcceptanceMode=\"accept\"><History/><BuddyList/><Groups/><Users/></LocalUser><LogonHistory/>");
		Files.write(persistence.toPath(), settings.getBytes(StandardCharsets.UTF_8));
		System.setProperty("recording.data", new File(tmp.getRoot(), "recording.xml").getPath());
		LogonTest.startServerAndClient(tmp.getRoot());

		PocClientApi.getInstance().logon("alice", "127.0.0.1", "alice-secret", "Alice", true);
		assertNotNull(LogonTest.await("LoggedIn"));
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	@Test
	public void dndAndCallAcceptanceAreRestoredAtLogonAndKeptInThePersistenceFile() throws Exception {
		final PocClientApi api = PocClientApi.getInstance();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return api.isDndOn() && api.isCallAcceptanceModeSetToAccept();
			}
		});
		api.setDndOff();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !api.isDndOn();
			}
		});
		api.setCallAcceptanceModeNormal();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !api.isCallAcceptanceModeSetToAccept();
			}
		});
		api.getConfigurationManager().save();
		LocalUser alice = null;
		for (LocalUser u : PocClient.unmarshal(new FileReader(persistence)).getLocalUser())
			if (u.getUser().equals("alice"))
				alice = u;
		assertFalse(alice.getDnd());
		assertEquals(LocalUserCallAcceptanceModeType.NORMAL, alice.getCallAcceptanceMode());
	}

	@Test
	public void logonIsInTheHistoryAndTheLogonHistory() throws Exception {
		PocClientApi api = PocClientApi.getInstance();
		LogonUser last = PocClient.unmarshal(new FileReader(persistence)).getLogonHistory().getLogonUser(0);
		assertEquals("alice", last.getUser());
		assertEquals("Alice", last.getMnemonic());

		assertTrue(hasLoggedIn(api.getHistory()));
		api.saveHistory();
		LocalUser alice = PersistenceManager.getInstance().getLocalUser("alice", "127.0.0.1");
		History today = api.getHistoryFileByDate(alice, new Date());
		assertTrue(hasLoggedIn(today.getPoCEvent()));
	}

	static boolean hasLoggedIn(PoCEvent[] events) {
		for (PoCEvent e : events)
			if (e.getResponseEvent() != null && e.getResponseEvent().getLoggedIn() != null)
				return true;
		return false;
	}

	@Test
	public void callToneLoopsOnTheSoundDeviceUntilStopped() throws Exception {
		PocClientApi api = PocClientApi.getInstance();
		final Mixer device = AudioSystem.getMixer(standInDevice());
		api.startPLayingO2OCallTone();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return device.getSourceLines().length > 0;
			}
		});
		SoundThread tone = PocManager.getInstance().getSoundThread();
		Thread.sleep(1000); // the tone lasts 0.2 s
		assertTrue(tone.isAlive());
		api.stopPLayingO2OCallTone();
		tone.join(2000);
		assertFalse(tone.isAlive());
	}

	static Mixer.Info standInDevice() {
		for (Mixer.Info info : AudioSystem.getMixerInfo())
			if (info.getName().equals("Stand-in sound device"))
				return info;
		return null;
	}

	@Test
	public void permissionsFollowTheUserProfile() {
		PocClientApi api = PocClientApi.getInstance();
		assertFalse(api.isVideoCallAllowed());
		assertFalse(api.isDialpadAllowed());
		assertTrue(api.isPrivateCallAllowed());
		assertTrue(api.isEmgGrpCallAllow());
	}

	@Test
	public void configurationIsSavedToBothFiles() throws Exception {
		ConfigurationManager config = PocClientApi.getInstance().getConfigurationManager();
		config.setLanguage("en_GB");
		config.getDefaultConnectionProfile().getPocService().setMaxAdhocGroupSize(7);
		config.save();
		config.initialize(); // copies the default connection profile into the SDK configuration

		assertEquals("en_GB", PocClient.unmarshal(new FileReader(persistence)).getConfiguration()
				.getPocConfiguration().getGeneral().getLanguage());
		OmaSdk sdk = OmaSdk.unmarshal(new FileReader(new File(tmp.getRoot(), "pocclient.xml")));
		assertEquals(7, sdk.getProfiles().getProfilesItem(0).getProfile().getDeviceConfiguration()
				.getMAX_ADHOC_GROUP_SIZE());
	}
}
