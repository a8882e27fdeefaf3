/*
 * Follows the scheduler's shutdown by shutting down the result executor in either case. On success
 * the caller gets the executor's outcome; on failure the callback is wrapped so the scheduler's
 * cause is still reported.
 */
package nx.server.internal.handlers;

import async.worker.WorkerShutdownCallback;

class SchedulerCallback implements WorkerShutdownCallback {
	private final de.mxro.service.callbacks.ShutdownCallback callback;
    final RequestQueueHandler outer;

    SchedulerCallback(RequestQueueHandler requestQueueHandler,
	    final de.mxro.service.callbacks.ShutdownCallback callback) {
    	super();
	this.outer = requestQueueHandler;
	this.callback = callback;
    }

    @Override
    public void onSuccess() {
	outer.shutdownExecutor(callback);

    }

    @Override
    public void onFailure(final Throwable cause) {
	    outer.shutdownExecutor(
	    		new ShutdownFailureCallback(this,callback,cause)
	    		
	    );
	

    }
}
