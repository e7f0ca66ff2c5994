package net.ralmevan.pocclientoma.pocmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.ralmevan.omasdk.configuration.ConfigurationManager;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.PocClientSession;
import net.ralmevan.pocclientoma.bom.LoadXdmGroups;
import net.ralmevan.pocclientoma.contacts.AGroup;
import net.ralmevan.pocclientoma.contacts.BuddyListManager;
import net.ralmevan.pocclientoma.persistence.types.GroupTypeType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class LoadXdmGroupsTest {

	private static final String GROUP_USAGE_LIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<resource-lists xmlns=\"urn:ietf:params:xml:ns:resource-lists\"><list name=\"bookmarkedpocgroups\">"
			+ "<entry uri=\"sip:chat1@127.0.0.1\"><display-name>Chat one</display-name>"
			+ "<ou:uriusages xmlns:ou=\"urn:oma:xml:xdm:resource-list:oma-uriusage\">"
			+ "<opu:pocusage xmlns:opu=\"urn:oma:xml:poc:oma-pocusage\">chat</opu:pocusage></ou:uriusages>"
			+ "<gnk-bl:localuser-data autoJoin=\"true\" priority=\"1\" isModerator=\"false\""
			+ " xmlns:gnk-bl=\"http://www.vendor.example/buddy-list\"/>"
			+ "</entry></list></resource-lists>";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void autoJoinChatGroupOfTheGroupUsageListBecomesABuddyListGroup() throws Exception {
		HttpServer xcap = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		xcap.createContext("/", exchange -> {
			int status = 404;
			byte[] body = new byte[0];
			if (exchange.getRequestURI().getPath().contains("org.renreno.group-usage-list")) {
				status = 200;
				if ("GET".equals(exchange.getRequestMethod())) {
					body = GROUP_USAGE_LIST.getBytes("UTF-8");
				}
			}
			exchange.getResponseHeaders().set("Content-Type", "application/resource-lists+xml");
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		xcap.start();
		try {
			if (System.getProperty("omasdk.config") == null) {
				File conf = tmp.newFile("pocclient.xml");
				Files.copy(new File("conf/pocclient.xml").toPath(), conf.toPath(), StandardCopyOption.REPLACE_EXISTING);
				System.setProperty("omasdk.config", conf.getPath());
			}
			ConfigurationManager.getInstance().getProfile(null).getXdm()
					.setRootXcapUri("http://127.0.0.1:" + xcap.getAddress().getPort() + "/xcap-root");
			PocClientApi.getInstance().setSession(
					new PocClientSession(PocClientSession.SIP_URI, "alice", "127.0.0.1", "Alice", "secret"));
			BuddyListManager.initialize(true, "alice", "127.0.0.1");
			PocManager pocManager = PocManager.getInstance();
			pocManager.initializeXdmServer();
			SharedXdmManager shared = new SharedXdmManager(pocManager);
			shared.init("sip:alice@127.0.0.1", "alice", "secret");
			pocManager.sharedXdmService = shared;

			new LoadXdmGroups().run();

			AGroup group = BuddyListManager.getInstance().getGroup("sip:chat1@127.0.0.1");
			assertNotNull(group);
			assertEquals(GroupTypeType.CHAT, group.getType());
			assertTrue(group.getAutomaticJoin());
		} finally {
			xcap.stop(0);
		}
	}
}
