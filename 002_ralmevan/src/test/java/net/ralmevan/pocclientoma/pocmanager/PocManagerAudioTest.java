package net.ralmevan.pocclientoma.pocmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.sound.sampled.Mixer;

import net.ralmevan.omasdk.core.SipService;
import net.ralmevan.omasdk.omapoc.PocService;
import net.ralmevan.omasdk.omapoc.media.MicAudioCaptureManager;

import org.junit.Test;

public class PocManagerAudioTest
{
	@Test
	public void initializeAudioOpensMicrophoneAndSpeaker() throws Exception
	{
		File config = new File(Files.createTempDirectory("omasdk").toFile(), "pocclient.xml");
		Files.copy(new File("conf/pocclient.xml").toPath(), config.toPath());
		System.setProperty("omasdk.config", config.getPath());
		System.setProperty("pocon.enabled", "false");
		Mixer device = PocTonesManagerTest.soundDevice();
		int speakers = device.getSourceLines().length;

		PocManager pocManager = PocManager.getInstance();
		SipService sipService = new SipService((String) null);
		try
		{
			pocManager.pocService = new PocService((String) null, sipService);
			pocManager.initializeAudio(pocManager.pocService.newAdhocPocSessionOD(null));
			assertTrue("speaker not opened", PocTonesManagerTest.speakerLines(device, speakers + 1));
			for (int i = 0; i < 300 && device.getTargetLines().length == 0; i++)
				Thread.sleep(10);
			assertEquals("microphone not opened", 1, device.getTargetLines().length);
		}
		finally
		{
			MicAudioCaptureManager.getInstance().deInitialize();
			sipService.dispose();
		}
	}
}
