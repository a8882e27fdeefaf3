/*
 * When a request finishes, ends the worker pass that started it and wakes the scheduler to poll
 * the queue for the next request.
 */
package nx.server.internal.handlers;

import async.worker.WorkerCallback;

class ScheduleCompletion implements CompletionListener {
	final RequestScheduler scheduler;

	private final WorkerCallback continuation;

	ScheduleCompletion(RequestScheduler requestScheduler, WorkerCallback continuation) {
		this.scheduler= requestScheduler;
		this.continuation = continuation;
	}

	@Override
	public void onComplete() {
		continuation.onDone();
		scheduler.wakeUp();

	}

}
