package net.ralmevan.pocclientoma.pocmanager;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PocTonesManagerTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The stand-in sound device of stubs/devices. */
	static Mixer soundDevice()
	{
		for (Mixer.Info info : AudioSystem.getMixerInfo())
			if (info.getName().equals("Stand-in sound device"))
				return AudioSystem.getMixer(info);
		throw new AssertionError("no stand-in sound device");
	}

	/** Waits up to 3 s until the device has the given number of open speaker lines. */
	static boolean speakerLines(Mixer device, int count) throws InterruptedException
	{
		for (int i = 0; i < 300 && device.getSourceLines().length != count; i++)
			Thread.sleep(10);
		return device.getSourceLines().length == count;
	}

	@Test
	public void messageReceivedTonePlaysOnTheSpeaker() throws Exception
	{
		Mixer device = soundDevice();
		int before = device.getSourceLines().length;
		PocTonesManager.startPLayinMessageReceivedTone();
		assertTrue("tone not played", speakerLines(device, before + 1));
		assertTrue("tone does not end", speakerLines(device, before));
	}

	@Test
	public void reloadedSoundsKeepTheEmergencyTones() throws Exception
	{
		File settings = new File(tmp.getRoot(), "persistence.xml");
		Files.copy(new File("conf/persistence.xml").toPath(), settings.toPath());
		System.setProperty("persistence.data", settings.getPath());
		PocTonesManager.reloadSounds();
		assertTrue(new File(PocTonesManager.SOUNDS_EMERGENCY_UPGRADE).exists());
		assertTrue(new File(PocTonesManager.SOUNDS_EMERGENCY_DOWNGRADE).exists());
	}
}
