package net.ralmevan.pocclientoma.api;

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

/**
 * A second client for the tests: PocClientMain in its own JVM, with copies of the shipped settings
 * in its own folder, fed lines on standard input and read line by line.
 */
class SecondClient {

	private final Process process;
	private final Writer in;
	final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();

	SecondClient(File dir) throws Exception {
		for (String name : new String[] { "pocclient.xml", "persistence.xml" })
			Files.copy(new File("conf", name).toPath(), new File(dir, name).toPath());
		// both clients bind 127.0.0.2 and their RTP sockets reuse addresses: this one takes other ports
		File xml = new File(dir, "pocclient.xml");
		Files.write(xml.toPath(), new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8)
				.replace("minPort=\"49154\" maxPort=\"49999\"", "minPort=\"51154\" maxPort=\"51999\"")
				.getBytes(StandardCharsets.UTF_8));
		process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"--add-exports", "java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED",
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-Djna.library.path=" + System.getProperty("jna.library.path"),
				"-Djavax.sound.sampled.SourceDataLine=" + System.getProperty("javax.sound.sampled.SourceDataLine"),
				"-Djavax.sound.sampled.TargetDataLine=" + System.getProperty("javax.sound.sampled.TargetDataLine"),
				"-Dpocon.enabled=false", "-Domasdk.config=" + xml.getAbsolutePath(),
				"-Dpersistence.data=" + new File(dir, "persistence.xml").getAbsolutePath(),
				"-cp", System.getProperty("java.class.path"), "net.ralmevan.pocclientoma.PocClientMain")
				.directory(dir).redirectErrorStream(true).start();
		new Thread() {
			public void run() {
				try {
					BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream()));
					for (String line; (line = r.readLine()) != null;)
						lines.add(line);
				} catch (Exception e) {
				}
			}
		}.start();
		in = new OutputStreamWriter(process.getOutputStream());
	}

	void tell(String line) throws Exception {
		in.write(line + "\n");
		in.flush();
	}

	/** The first group of the next output line that matches, or the line; null after a minute. */
	String next(String regex) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		String line;
		while ((line = lines.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			Matcher m = Pattern.compile(regex).matcher(line);
			if (m.find())
				return m.groupCount() > 0 ? m.group(1) : line;
		}
		return null;
	}

	/** Runs a line, unless it is null, and returns what next(regex) gives. */
	String run(String command, String regex) throws Exception {
		if (command != null)
			tell(command);
		return next(regex);
	}

	void stop() throws InterruptedException {
		process.destroyForcibly().waitFor();
	}
}
