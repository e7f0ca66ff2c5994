package net.ralmevan.pocclientoma.pocmanager;

import static org.junit.Assert.assertTrue;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

import org.junit.Test;

public class PocTonesManagerTest
{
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
}
