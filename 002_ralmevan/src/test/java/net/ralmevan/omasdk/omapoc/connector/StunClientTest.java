package net.ralmevan.omasdk.omapoc.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

import net.java.stun4j.StunAddress;

import org.junit.Test;

public class StunClientTest
{
	/**
	 * A STUN responder on 127.0.0.1 answers one Binding Request with the sender's address as
	 * MAPPED-ADDRESS.
	 */
	@Test
	public void discoversMappedAddressFromResponder() throws Exception
	{
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		final DatagramSocket responder = new DatagramSocket(0, loopback);
		Thread server = new Thread() {
			public void run() {
				try {
					DatagramPacket request = new DatagramPacket(new byte[548], 548);
					responder.receive(request);
					ByteBuffer answer = ByteBuffer.allocate(32);
					answer.putShort((short) 0x0101).putShort((short) 12).put(request.getData(), 4, 16);
					answer.putShort((short) 0x0001).putShort((short) 8).putShort((short) 1)
							.putShort((short) request.getPort()).put(request.getAddress().getAddress());
					responder.send(new DatagramPacket(answer.array(), 32, request.getSocketAddress()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		server.start();

		DatagramSocket free = new DatagramSocket(0, loopback);
		int localPort = free.getLocalPort();
		free.close();

		StunClient client = new StunClient("127.0.0.1", responder.getLocalPort());
		client.probeNetworkConfiguration(new StunAddress(loopback.getAddress(), localPort));
		responder.close();

		assertArrayEquals(loopback.getAddress(), client.getPublicBinding().getAddressBytes());
		assertEquals(localPort, client.getPublicBinding().getPort());
		assertEquals(StunClient.OPEN_INTERNET, client.getNatType());
	}
}
