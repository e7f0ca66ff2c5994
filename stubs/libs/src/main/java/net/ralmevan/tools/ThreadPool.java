package net.ralmevan.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the tools library's ThreadPool (the library is served by no registry): one shared
 * pool that runs ThreadPoolTasks in the background, a new worker when all are busy; idle workers
 * end after a minute.
 */
public class ThreadPool {

	private static ThreadPool instance = null;

	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static synchronized ThreadPool getInstance() {
		if (instance == null)
			instance = new ThreadPool();
		return instance;
	}

	/**
	 * Queues the task and returns at once; the worker carries the task's name while it runs.
	 */
	public void doTask(final ThreadPoolTask task) {
		executor.execute(new Runnable() {
			public void run() {
				Thread worker = Thread.currentThread();
				String name = worker.getName();
				worker.setName(task.getName());
				try {
					task.run();
				} finally {
					worker.setName(name);
				}
			}
		});
	}
}
