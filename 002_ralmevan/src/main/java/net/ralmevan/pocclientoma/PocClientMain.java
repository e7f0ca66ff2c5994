package net.ralmevan.pocclientoma;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.ralmevan.pocclientoma.api.IPocClientListener;
import net.ralmevan.pocclientoma.api.PocClientApi;
import net.ralmevan.pocclientoma.api.notification.Event;
import net.ralmevan.pocclientoma.api.notification.EventAdapter;
import net.ralmevan.pocclientoma.api.notification.EventNotificationManager;
import net.ralmevan.pocclientoma.contacts.BuddyList;
import net.ralmevan.pocclientoma.contacts.IGroup;
import net.ralmevan.pocclientoma.contacts.IUser;
import net.ralmevan.pocclientoma.persistence.History;
import net.ralmevan.pocclientoma.persistence.PoCEvent;

/**
 * Starts the client without its GUI: creates PocClientApi as the GUI would, prints every PoC event
 * and every notification event, and runs one PocClientApi method per line of standard input, e.g.
 * "logon alice 127.0.0.1 secret Alice true", or a method of what a PocClientApi getter returns, e.g.
 * "getRecordingManager.setModuleActive true".
 */
public class PocClientMain {

	public static void main(String[] args) throws Exception {
		if (System.getProperty("omasdk.config") == null)
			System.setProperty("omasdk.config", "conf/pocclient.xml");
		if (System.getProperty("persistence.data") == null)
			System.setProperty("persistence.data", "conf/persistence.xml");

		PocClientApi api = PocClientApi.getInstance();
		api.getConfigurationManager().initialize();
		api.addListener(new IPocClientListener() {
			public void processPocEvent(PoCEvent event) {
				print("PoCEvent", event);
			}

			public void processPocHistoryHistory(History history) {
				print("History", history);
			}

			public void processBuddyList(BuddyList buddyList) {
				System.out.println("BuddyList " + buddyList);
			}
		});
		EventAdapter printer = new EventAdapter() { };
		EventNotificationManager.getInstance().addListener(printer);
		printEvents(printer);
		System.out.println("ready");

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			if (words[0].length() == 0)
				continue;
			try {
				System.out.println("= " + run(api, words[0], Arrays.copyOfRange(words, 1, words.length)));
			} catch (InvocationTargetException e) {
				System.out.println("! " + e.getCause());
			} catch (Exception e) {
				System.out.println("! " + e);
			}
		}
		System.exit(0);
	}

	/**
	 * Invokes the public PocClientApi method of that name whose parameters the words convert to; a
	 * name "getter.method" invokes the method on what that no-argument PocClientApi getter returns.
	 */
	static Object run(PocClientApi api, String name, String[] words) throws Exception {
		Object target = api;
		int dot = name.indexOf('.');
		if (dot > 0) {
			target = PocClientApi.class.getMethod(name.substring(0, dot)).invoke(api);
			name = name.substring(dot + 1);
		}
		Exception failure = new NoSuchMethodException(name + " with " + words.length + " arguments");
		for (Method m : target.getClass().getMethods()) {
			if (!m.getName().equals(name) || m.getParameterTypes().length != words.length)
				continue;
			Object[] values = new Object[words.length];
			try {
				for (int i = 0; i < words.length; i++)
					values[i] = convert(api, m.getParameterTypes()[i], words[i]);
			} catch (Exception e) {
				failure = e;
				continue;
			}
			return m.invoke(target, values);
		}
		throw failure;
	}

	static Object convert(PocClientApi api, Class<?> type, String word) throws Exception {
		if (word.equals("null"))
			return null;
		if (type == String.class)
			return word;
		if (type == String[].class)
			return word.split(",");
		if (type == java.util.List.class)
			return Arrays.asList(word.split(","));
		if (type == IUser.class)
			return api.getUserByID(word);
		if (type.isArray() && IUser.class.isAssignableFrom(type.getComponentType())) {
			String[] ids = word.split(",");
			Object users = java.lang.reflect.Array.newInstance(type.getComponentType(), ids.length);
			for (int i = 0; i < ids.length; i++)
				java.lang.reflect.Array.set(users, i, api.getUserByID(ids[i]));
			return users;
		}
		if (type == IGroup.class)
			return api.getGroupByID(word);
		if (type == boolean.class || type == Boolean.class) {
			if (!word.equals("true") && !word.equals("false"))
				throw new IllegalArgumentException(word + " is not a boolean");
			return Boolean.valueOf(word);
		}
		if (type == int.class)
			type = Integer.class;
		else if (type == long.class)
			type = Long.class;
		else if (type == short.class)
			type = Short.class;
		else if (type == byte.class)
			type = Byte.class;
		else if (type == double.class)
			type = Double.class;
		else if (type == float.class)
			type = Float.class;
		// numbers and the Castor enumerations, by their value
		return type.getMethod("valueOf", String.class).invoke(null, word);
	}

	static void print(String kind, Object castorObject) {
		try {
			StringWriter out = new StringWriter();
			castorObject.getClass().getMethod("marshal", java.io.Writer.class).invoke(castorObject, out);
			System.out.println(kind + " " + out);
		} catch (Exception e) {
			System.out.println(kind + " " + castorObject);
		}
	}

	/** Prints each event queued for the printer, with its arguments, as it is queued. */
	@SuppressWarnings("unchecked")
	static void printEvents(EventAdapter printer) throws Exception {
		Field queues = EventNotificationManager.class.getDeclaredField("queuesEvents");
		queues.setAccessible(true);
		final Field methodName = Event.class.getDeclaredField("methodName");
		final Field parameters = Event.class.getDeclaredField("parameters");
		methodName.setAccessible(true);
		parameters.setAccessible(true);
		java.util.Map<EventAdapter, Queue<Event>> map = (java.util.Map<EventAdapter, Queue<Event>>) queues
				.get(EventNotificationManager.getInstance());
		final Queue<Event> queue = map.get(printer);
		map.put(printer, new ConcurrentLinkedQueue<Event>() {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean add(Event e) {
				try {
					System.out.println("event " + methodName.get(e) + " "
							+ Arrays.deepToString((Object[]) parameters.get(e)));
				} catch (IllegalAccessException ex) {
					System.out.println("event " + e);
				}
				return queue.add(e);
			}
		});
	}
}
