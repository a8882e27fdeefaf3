/*
 * Syncs a node before resending a commit that the server could not place on its chain. The worker
 * holds the request and queues a node sync. On a result or an undefined node the sync's handler
 * resends the request. On an error or a refusal it releases the request and tells the request's
 * handler.
 */
package nx.sync.internal.syncworker.responses;

import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.sync.SyncObserver;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.grammars.SynchronizationResult;
import nx.sync.internal.syncworker.SyncWorker;
import nx.sync.internal.syncworker.pull.operations.SynchronizeNodeRequest;

/**
 * The server has versions the version was not based on: the node is synchronized first, then the
 * version is sent again on top of them.
 */
public class SynchronizeNodeOperation extends CommitOperation {

	public SynchronizeNodeOperation(final CommitRequest request) {
		super(request);
	}

	@Override
	public void execute(final SyncWorker worker, final Callback callback) {
		worker.holdForSync(getRequest());
		worker.queueNodeSync(new SynchronizeNodeRequest(NodeLookup.referenceFor(getVersion().getNode()),
				new SyncEventHandler() {

					@Override
					public void onResult(final Object node, final SynchronizationResult result) {
						worker.resend(getRequest());
					}

					@Override
					public void onError(final Throwable error) {
						worker.releaseFromSync(getRequest());
						getRequest().getHandler().onError(error);
					}

					@Override
					public void onUndefined(final Reference<?> node) {
						worker.resend(getRequest());
					}

					@Override
					public void onUnauthorized(final SyncObserver observer, final String message) {
						worker.releaseFromSync(getRequest());
						getRequest().getHandler().onUnauthorized(observer, message);
					}
				}));
		// The callback succeeds as soon as the sync is queued, not when the sync ends; the resend
		// or the release comes later from the sync handler.
		callback.onSuccess();
	}

}
