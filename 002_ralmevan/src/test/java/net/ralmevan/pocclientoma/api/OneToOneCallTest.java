package net.ralmevan.pocclientoma.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

import net.ralmevan.pocclientoma.contacts.BuddyList;
import net.ralmevan.pocclientoma.persistence.History;
import net.ralmevan.pocclientoma.persistence.PoCEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One-to-one call against the stand-in PoC server: alice (this JVM, PocClientApi) calls bob (a
 * second JVM running PocClientMain), bob accepts, alice talks, releases and hangs up.
 */
public class OneToOneCallTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	final BlockingQueue<PoCEvent> events = new LinkedBlockingQueue<PoCEvent>();
	final BlockingQueue<String> bobLines = new LinkedBlockingQueue<String>();

	/** The next PoC event of alice that holds the given element, e.g. "ResponseEvent", "CallDone". */
	Object await(String kind, String element) throws Exception {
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
	String bob(String regex) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		String line;
		while ((line = bobLines.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			Matcher m = Pattern.compile(regex).matcher(line);
			if (m.find())
				return m.groupCount() > 0 ? m.group(1) : line;
		}
		return null;
	}

	File conf(String user) throws Exception {
		File dir = tmp.newFolder(user);
		for (String name : new String[] { "pocclient.xml", "persistence.xml" })
			Files.copy(new File("conf", name).toPath(), new File(dir, name).toPath());
		return dir;
	}

	@Test
	public void callTalkAndHangUp() throws Exception {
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
		final Process bobProcess = pb.start();
		try {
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
			Writer bob = new OutputStreamWriter(bobProcess.getOutputStream());
			bob.write("logon bob 127.0.0.1 bob-secret Bob true\n");
			bob.flush();
			assertNotNull(bob("<LoggedIn "));

			PocClientApi api = PocClientApi.getInstance();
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
			api.logon("alice", "127.0.0.1", "alice-secret", "Alice", true);
			assertNotNull(await("ResponseEvent", "LoggedIn"));

			String session = api.callAndStartTalkburst(new String[] { "sip:bob@127.0.0.1" });
			assertNotNull(session);
			assertNotNull(await("ResponseEvent", "CallDone"));
			String incoming = bob("^event incomingCall \\[([^\\],]+)\\]");
			assertNotNull(incoming);
			bob.write("acceptCall " + incoming + "\n");
			bob.flush();
			assertNotNull(bob("^event incomingCallAccepted"));

			api.startTalkburst(session);
			assertNotNull(await("ResponseEvent", "StartTalkburstDone"));
			assertNotNull(bob("^event talkburstTaken .*alice"));
			api.stopTalkburst(session);
			assertNotNull(bob("^event talkburstReleased"));

			api.hangCall(session);
			assertEquals(session, ((net.ralmevan.pocclientoma.persistence.UserEvent) await("UserEvent", "Disconnect"))
					.getDisconnect().getSessionId());
			assertNotNull(bob("^event releasedByRemoteUser"));
		} finally {
			bobProcess.destroyForcibly().waitFor();
		}
	}
}
