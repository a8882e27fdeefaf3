package one.engine.nx.internal;

import java.util.LinkedList;

import common.util.Task;

/**
 * Queue of tasks that runs them in the order they were added.
 */
public class TaskRunner {

	private final LinkedList<Task> tasks = new LinkedList<Task>();

	public void add(final Runnable runnable) {
		synchronized (tasks) {
			tasks.add(new RunnableWrapper(this, runnable));
		}
	}

	/**
	 * Runs queued tasks until none is left, including those added while running.
	 */
	public void process() {
		while (true) {
			final Task next;
			// The lock is held only to take a task. The task runs outside it, so it can add more
			// tasks without blocking.
			synchronized (tasks) {
				if (tasks.isEmpty()) {
					return;
				}
				next = tasks.removeFirst();
			}
			next.run();
		}
	}

}
