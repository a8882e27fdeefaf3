/*
 * Adapts a plain Runnable to the Task interface by delegating run directly.
 */
package one.engine.nx.internal;

import common.util.Task;

class RunnableWrapper implements Task {

	private final Runnable task;
	final TaskRunner owner;

	RunnableWrapper(final TaskRunner owner, final Runnable task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public void run() {
		task.run();
	}

	@Override
	public String toString() {
		// The text is the task's own string followed by this wrapper's default Object identity.
		return task.toString() + " wrapped by " + super.toString();
	}

}
