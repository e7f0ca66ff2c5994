package net.ralmevan.pocclientoma.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.ralmevan.pocclientoma.contacts.BuddyList;
import net.ralmevan.pocclientoma.persistence.History;
import net.ralmevan.pocclientoma.persistence.PoCEvent;
import net.ralmevan.pocclientoma.persistence.ResponseEvent;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Logon and logoff through PocClientApi against the stand-in PoC server, as the start runs them. */
public class LogonTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	static final BlockingQueue<ResponseEvent> events = new LinkedBlockingQueue<ResponseEvent>();

	@BeforeClass
	public static void startServerAndClient() throws Exception {
		startServerAndClient(tmp.getRoot());
	}

	/** Starts the stand-in server and the client with copies of the shipped settings in dir. */
	static void startServerAndClient(File dir) throws Exception {
		for (String name : new String[] { "pocclient.xml", "persistence.xml" })
			if (!new File(dir, name).exists()) // a test may bring its own copy
				Files.copy(new File("conf", name).toPath(), new File(dir, name).toPath());
		System.setProperty("omasdk.config", new File(dir, "pocclient.xml").getPath());
		System.setProperty("persistence.data", new File(dir, "persistence.xml").getPath());
		System.setProperty("pocon.enabled", "false");
		System.setProperty("pocserver.data", "../stubs/pocserver/data");
		System.setProperty("pocserver.store", new File(dir, "xcap").getPath());
		pocserver.Main.main(new String[0]);

		PocClientApi api = PocClientApi.getInstance();
		api.getConfigurationManager().initialize();
		api.addListener(new IPocClientListener() {
			public void processPocEvent(PoCEvent event) {
				if (event.getResponseEvent() != null)
					events.add(event.getResponseEvent());
			}

			public void processPocHistoryHistory(History history) {
			}

			public void processBuddyList(BuddyList buddyList) {
			}
		});
	}

	static ResponseEvent await(String kind) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		ResponseEvent e;
		while ((e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			if (ResponseEvent.class.getMethod("get" + kind).invoke(e) != null)
				return e;
		}
		return null;
	}

	@Test
	public void logonLogoffAndWrongPassword() throws Exception {
		PocClientApi api = PocClientApi.getInstance();
		api.logon("alice", "127.0.0.1", "alice-secret", "Alice", true);
		assertNotNull(await("LoggedIn"));
		assertTrue(api.isLoggedIn());

		api.logoff();
		assertNotNull(await("LoggedOff"));
		for (int i = 0; i < 50 && api.isLoggedIn(); i++)
			Thread.sleep(100); // the session is dropped just after LoggedOff is announced
		assertFalse(api.isLoggedIn());

		Thread.sleep(6000); // the deregistration disposes the SIP stack 5 s later
		api.logon("alice", "127.0.0.1", "wrong", "Alice", true);
		assertNotNull(await("LoginFailed"));
		assertFalse(api.isLoggedIn());
	}
}
