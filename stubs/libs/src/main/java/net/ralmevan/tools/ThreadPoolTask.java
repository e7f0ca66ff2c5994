package net.ralmevan.tools;

/**
 * Stand-in for the tools library's ThreadPoolTask (the library is served by no registry): the
 * base of the background tasks handed to ThreadPool.doTask or to an ExecutorService. The task
 * body is run(); getName() names the worker thread while the task runs.
 */
public abstract class ThreadPoolTask implements Runnable {

	public abstract String getName();
}
