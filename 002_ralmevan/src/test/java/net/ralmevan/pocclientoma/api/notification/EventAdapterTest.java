package net.ralmevan.pocclientoma.api.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EventAdapterTest {

	public static class GroupListener extends EventAdapter {
		final BlockingQueue<Object[]> received = new ArrayBlockingQueue<Object[]>(2);

		@Override
		public void foreignGroupAdded(String groupUri, Integer groupType) {
			received.add(new Object[] { groupUri, groupType });
		}
	}

	@Test
	public void firedEventReachesTheListenerWithItsArguments() throws Exception {
		EventNotificationManager manager = EventNotificationManager.getInstance();
		manager.initialize();
		GroupListener listener = new GroupListener();
		manager.addListener(listener);
		try {
			manager.notifyAll(new Event("foreignGroupAdded", new Class[] { String.class, Integer.class },
					new Object[] { "sip:chat1@127.0.0.1", Integer.valueOf(1) }));
			assertArrayEquals(new Object[] { "sip:chat1@127.0.0.1", Integer.valueOf(1) },
					listener.received.poll(5, TimeUnit.SECONDS));
		} finally {
			manager.removeListener(listener);
		}
	}

	@Test
	public void removeAllListenersLeavesNone() {
		EventNotificationManager manager = EventNotificationManager.getInstance();
		manager.initialize();
		for (int i = 0; i < 3; i++)
			manager.addListener(new GroupListener());
		manager.removeAllListeners();
		assertFalse(manager.getListeners().hasMoreElements());
	}
}
