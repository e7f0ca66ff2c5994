package net.ralmevan.omasdk.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.ralmevan.omasdk.configuration.xml.OmaSdk;
import net.ralmevan.omasdk.configuration.xml.Profile;

import org.junit.Test;

public class ConfigurationManagerTest
{
	@Test
	public void shippedConfigurationLoadsAndSavedChangeSurvivesReload() throws Exception
	{
		File dir = Files.createTempDirectory("omasdk").toFile();
		File config = new File(dir, "pocclient.xml");
		Files.copy(new File("conf/pocclient.xml").toPath(), config.toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.setProperty("omasdk.config", config.getPath());

		ConfigurationManager cm = ConfigurationManager.getInstance();
		cm.dispose();
		Profile profile = cm.getProfile();
		assertEquals("127.0.0.1", profile.getSip().getRegistrar().getAddress());
		assertEquals(5060L, profile.getSip().getRegistrar().getPort());
		assertEquals("127.0.0.2", profile.getSip().getLocalBinding().getMaxAddress());
		assertFalse(profile.getPoc().getAutoDetectLocalBinding());
		assertFalse(profile.getStunServers().getEnabled());
		assertEquals(2, profile.getDeviceConfiguration().getSIMUSESNS());
		assertEquals("octet-align", profile.getPoc().getCodecs().getCodecsItem(0).getCodec().getParams().getParamsItem(0).getParam().getName());

		profile.getXdm().setRootXcapUri("http://127.0.0.1:18080/xcap-root");
		cm.saveFile();

		OmaSdk reloaded = OmaSdk.unmarshal(new FileReader(config));
		assertEquals("http://127.0.0.1:18080/xcap-root", reloaded.getProfiles().getProfilesItem(0).getProfile().getXdm().getRootXcapUri());
		assertEquals(8000L, reloaded.getProfiles().getProfilesItem(0).getProfile().getPoc().getRtp().getT13().getTime());

		// a file that names no default profile is reported, not looked up without end
		String text = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		Files.write(config.toPath(), text.replaceFirst(" defaultProfile=\"[^\"]*\"", "").getBytes("UTF-8"));
		config.setLastModified(config.lastModified() + 2000);
		cm.loadConfiguration();
		try {
			cm.getProfile();
			fail("no default profile, yet a profile was returned");
		} catch (ConfigurationException expected) {
		}
	}
}
