/*
 * Worker that takes at most one request from the handler's pending queue per pass. On an empty
 * queue it ends the pass at once. Otherwise it hands the request to processRequest with a
 * ScheduleCompletion, which ends the pass and wakes the worker again when the request finishes.
 */
package nx.server.internal.handlers;

import async.worker.SequentialWorker;
import async.worker.WorkerCallback;

import de.mxro.concurrency.TaskExecutor;

import nx.remote.requests.PendingRequest;

class RequestScheduler extends SequentialWorker {

    final RequestQueueHandler outer;

    RequestScheduler(RequestQueueHandler requestQueueHandler, TaskExecutor executor,
	    de.mxro.concurrency.Concurrency environment) {
	super(executor, environment);
	this.outer = requestQueueHandler;
    }

    @Override
    public void processItems(final WorkerCallback f) {
	dispatchNext(f);
    }

    private void dispatchNext(final WorkerCallback f) {

	final PendingRequest request = outer.pendingQueue.poll();

	if (request == null) {
	    f.onDone();
	    return;
	}

	outer.processRequest(request, new ScheduleCompletion(this,f));

    }

}
