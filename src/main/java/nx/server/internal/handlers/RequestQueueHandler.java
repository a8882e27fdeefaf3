/*
 * Serialises requests to a delegate channel. submit adds each request to the shared pending queue
 * and wakes the RequestScheduler, which passes them to processRequest. Results come back through
 * RequestCallback, or TimeoutTask when a request runs too long, and reach the caller's callback on
 * a separate executor via deliverResponses or deliverFailure. Shutdown refuses new requests first,
 * then shuts down the delegate, the scheduler and the executor in that order, each step started
 * from the previous step's callback.
 */
package nx.server.internal.handlers;

import async.worker.SequentialWorker;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.concurrency.Concurrency;
import de.mxro.concurrency.TaskExecutor;
import de.mxro.service.callbacks.ShutdownCallback;

import java.util.List;
import java.util.Queue;

import nx.core.CoreUtils;
import nx.remote.RemoteChannel;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.requests.PendingRequest;

/**
 * Queues ordering requests.
 * 
 * 
 */
public class RequestQueueHandler implements ShutdownChannel {

    private final boolean isClosed = false;
    private final RemoteChannel delegate;

    final Queue<PendingRequest> pendingQueue;
    private final TaskExecutor executor;
    private final SequentialWorker scheduler;
    private volatile boolean shuttingDown;
    Throwable creationStack;

    de.mxro.concurrency.Concurrency environment;

    /**
     * Arms a timeout only when CoreUtils is enabled. Otherwise cancelTimeout is null,
     * RequestCallback skips it, and the request waits for the delegate with no time limit.
     */
    void processRequest(final PendingRequest request,
    		final CompletionListener completion) {

    	final Runnable cancelTimeout;
    	if(CoreUtils.isEnabled()) {
    		cancelTimeout = new TimeoutWatcher(this).armTimeout(request, completion);
    	} else {
    		cancelTimeout = null;
    	}

    	delegate.submit(request.messages, 
    			
	    		new RequestCallback(this, request, cancelTimeout, completion)
    	);

    }

    @Override
    public void submit(final List<RemoteMessage> messages,
	    final ListCallback<RemoteResponse> callback) {

	// Once shutdown has begun, new requests fail at once and are never queued. The flag is
	// volatile so a shutdown on another thread is seen here.
	if (shuttingDown) {
	    callback.onFailure(new Exception("Please try again later."));
	    return;
	}

	if(CoreUtils.isEnabled()) {
		// Overwritten by every submit, so a timeout error carries the trace of the latest submit
		// before the request was dispatched, not necessarily that request's own trace.
		this.creationStack = new Exception(messages.toString());
		
	}
	
	final PendingRequest pending = new PendingRequest(messages, callback);

	pendingQueue.offer(pending);
	scheduler.wakeUp();
    }

    
    void deliverResponses(final PendingRequest request,  final List<RemoteResponse> responses){
    	executor.execute(
	    		new SuccessNotifier(this, request, responses)
	    );
    }
    
    void deliverFailure(final PendingRequest request, final Throwable cause) {
    	executor.execute(
	    		new FailureNotifier(this, request, cause)
	    );
    }
    
    @Override
    public void shutdown(final ShutdownCallback callback) {

	this.shuttingDown = true;

	if (delegate instanceof ShutdownChannel) {
	    ((ShutdownChannel) delegate).shutdown(new QueueShutdownCallback(this,callback));
	} else {
	    shutdownQueue(callback);
	}
    }

    final void shutdownQueue(final ShutdownCallback callback) {
	shutdownScheduler(callback);
    }

    private void shutdownScheduler(final ShutdownCallback callback) {
	scheduler.shutdown(new SchedulerCallback(this, callback));
    }

    final void shutdownExecutor(final ShutdownCallback callback) {
	executor.shutdown(
	    		new ExecutorCallback(this, callback));
    }

    public RequestQueueHandler(final RemoteChannel delegate,
	    final Concurrency environment) {
	super();
	this.delegate = delegate;
	this.pendingQueue = environment.collections().newQueue(PendingRequest.class);
	this.executor = environment.executors().newParallelExecutor(6, this);
	this.environment = environment;
	this.shuttingDown = false;
	// The scheduler gets its own single-thread executor, separate from the executor that delivers
	// results.
	this.scheduler = new RequestScheduler(
		this, environment.executors().newSingleThreadExecutor(this), environment);
	this.scheduler.setTimeout(60000L);
    }

}
