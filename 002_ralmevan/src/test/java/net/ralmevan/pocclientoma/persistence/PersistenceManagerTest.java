package net.ralmevan.pocclientoma.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;

import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;
import net.ralmevan.pocclientoma.persistence.types.UserUriTypeType;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The manager is a singleton: the failing load must come before the one that succeeds.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PersistenceManagerTest
{
	private static File dir;

	@Test
	public void a_unreadableFileFailsWithIOException() throws Exception
	{
		dir = Files.createTempDirectory("persistence").toFile();
		// a directory cannot be opened as the persistence file
		System.setProperty("persistence.data", dir.getPath());
		try {
			PersistenceManager.getInstance();
			fail("IOException expected");
		} catch (IOException expected) {
		}
	}

	@Test
	public void b_localUserWithBuddyAndGroupIsReadBack() throws Exception
	{
		File file = new File(dir, "persistence.xml");
		Files.copy(new File("conf/persistence.xml").toPath(), file.toPath());
		System.setProperty("persistence.data", file.getPath());
		PersistenceManager pm = PersistenceManager.getInstance();
		assertEquals("127.0.0.1", pm.getPocConfiguration().getConnectionProfiles().getConnectionProfilesItem(0)
				.getConnectionProfile().getPocService().getServerAddress());

		LocalUser localUser = pm.getLocalUser("alice", "127.0.0.1");
		User bob = new User();
		bob.setId("bob@127.0.0.1");
		bob.setUser("bob");
		bob.setDomain("127.0.0.1");
		bob.setUriType(UserUriTypeType.SIP);
		localUser.getUsers().addUser(bob);
		BuddyUser buddy = new BuddyUser();
		buddy.setUserKeyRef("bob@127.0.0.1");
		buddy.setDisplayName("Bob");
		localUser.getBuddyList().addBuddyUser(buddy);
		Group group = new Group();
		group.setId("sip:team@127.0.0.1");
		group.setType(GroupTypeType.CHAT);
		localUser.getGroups().addGroup(group);
		pm.saveFile();

		LocalUser read = PocClient.unmarshal(new FileReader(file)).getLocalUser(0);
		assertEquals("alice", read.getUser());
		assertEquals("Bob", read.getBuddyList().getBuddyUser(0).getDisplayName());
		assertEquals(UserUriTypeType.SIP_TYPE, read.getUsers().getUser(0).getUriType().getType());
		assertEquals("sip:team@127.0.0.1", read.getGroups().getGroup(0).getId());
		// callers test getType() == 1 for a chat group
		assertEquals(1, read.getGroups().getGroup(0).getType().getType());
	}
}
