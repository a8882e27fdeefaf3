/*
 * Tracks pull sequences in two identity sets that the worker's checkDone reads through isIdle. A
 * sequence is open from start until close, and pending from each create call until its answer or
 * clearPending. Each server answer is turned into the sequence's next operation, run under the
 * worker's lock, and followed by checkDone. CHANGED results of every sequence go to the worker's
 * listeners.
 */
package nx.sync.internal.syncworker.pull;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.SyncObserver;
import nx.sync.callbacks.ResultCallback;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.grammars.SynchronizationResult;
import nx.sync.internal.syncworker.SyncWorker;
import nx.sync.internal.syncworker.operations.VersionListener;
import nx.sync.internal.syncworker.pull.operations.ApplyVersionsOperation;
import nx.sync.internal.syncworker.pull.operations.ChainedOperation;
import nx.sync.internal.syncworker.pull.operations.FailedOperation;
import nx.sync.internal.syncworker.pull.operations.MessageOperation;
import nx.sync.internal.syncworker.pull.operations.OperationSequence;
import nx.sync.internal.syncworker.pull.operations.RequestNewVersionOperation;
import nx.sync.internal.syncworker.pull.operations.RequestNewVersionSequence;
import nx.sync.internal.syncworker.pull.operations.ResolveNodeOperation;
import nx.sync.internal.syncworker.pull.operations.ResolveNodeSequence;
import nx.sync.internal.syncworker.pull.operations.ResolveResponseOperation;
import nx.sync.internal.syncworker.pull.operations.ResolvedNotifyOperation;
import nx.sync.internal.syncworker.pull.operations.SynchronizeNodeRequest;
import nx.sync.internal.syncworker.pull.operations.UnchangedOperation;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Runs the pull requests of a worker: each request becomes a sequence that is open until it is
 * finished; a sequence waiting for the server is pending until the answer arrives, which then
 * becomes the next operation of the sequence.
 */
public class PullContext {

	/**
	 * Its lock guards the answers; its listeners hear of changes and its checkDone runs after each
	 * answer.
	 */
	private final SyncWorker worker;

	/**
	 * Identity based, so two sequences that compare equal are still tracked apart.
	 */
	private final Set<OperationSequence<?>> open = Collections
			.newSetFromMap(new IdentityHashMap<OperationSequence<?>, Boolean>());

	/**
	 * Sequences waiting for a server answer.
	 */
	private final Set<OperationSequence<?>> pending = Collections
			.newSetFromMap(new IdentityHashMap<OperationSequence<?>, Boolean>());

	/**
	 * Told of every pull result; tells the worker's listeners of changes.
	 */
	private final SyncEventHandler listener = new SyncEventHandler() {

		@Override
		public void onResult(final Object node, final SynchronizationResult result) {
			// UNCHANGED results reach no listener.
			if (result == SynchronizationResult.CHANGED) {
				worker.getListeners().getChangeListener().onChange(node);
			}
		}

		@Override
		public void onError(final Throwable error) {
			// the request's callback is told
		}

		@Override
		public void onUndefined(final Reference<?> node) {
			// the request's callback is told
		}

		@Override
		public void onUnauthorized(final SyncObserver observer, final String message) {
			// the request's callback is told
		}
	};

	public PullContext(final SyncWorker worker) {
		this.worker = worker;
	}

	public SyncWorker getWorker() {
		return worker;
	}

	/**
	 * Runs from queueNodeSync, which holds the worker's lock.
	 */
	public void start(final SynchronizeNodeRequest request) {
		final OperationSequence<?> sequence = request.createOperation(this).createChain();
		sequence.setListener(listener);
		// Added before execute, so a sequence that closes itself during execute is removed. Added
		// after, it would stay open and isIdle would never be true again.
		open.add(sequence);
		sequence.execute(this);
	}

	public void close(final OperationSequence<?> sequence) {
		open.remove(sequence);
	}

	public void clearPending(final OperationSequence<?> sequence) {
		pending.remove(sequence);
	}

	/**
	 * Both sets must be empty; a sequence can be pending after it has closed.
	 */
	public boolean isIdle() {
		return open.isEmpty() && pending.isEmpty();
	}

	/**
	 * Both callback roles are served by this object.
	 */
	public PullContext getChildCallbacks() {
		return this;
	}

	public PullContext getResolveCallbacks() {
		return this;
	}

	/**
	 * Turns the server's answer about new versions into the next operation of the sequence.
	 */
	public VersionListener create(final RequestNewVersionSequence sequence) {
		// Marked before the listener is handed out, so the worker counts as busy from before the
		// request is sent until its answer.
		pending.add(sequence);
		return new VersionListener() {

			@Override
			public void onNodesCollected(final List<ChainedVersionData> versions,
					final List<TreeNode<VersionedNode>> nodes) {
				answer(sequence, new ApplyVersionsOperation(sequence, versions, nodes));
			}

			@Override
			public void onDone() {
				// Both onDone and onUpToDate lead to an UnchangedOperation.
				answer(sequence, new UnchangedOperation(sequence));
			}

			@Override
			public void onUpToDate() {
				answer(sequence, new UnchangedOperation(sequence));
			}

			@Override
			public void onError(final Throwable error) {
				answer(sequence, new FailedOperation<RequestNewVersionOperation>(sequence, error));
			}

			@Override
			public void onUnauthorized(final SyncObserver observer, final String message) {
				answer(sequence, new MessageOperation<RequestNewVersionOperation>(sequence, observer, message));
			}
		};
	}

	/**
	 * Turns the server's answer about a node to resolve into the next operation of the sequence.
	 */
	public ResultCallback<Addressable> create(final ResolveNodeSequence sequence) {
		pending.add(sequence);
		return new ResultCallback<Addressable>() {

			@Override
			public void onNode(final TreeNode<VersionedNode> node) {
				answer(sequence, new ResolveResponseOperation(sequence, node));
			}

			@Override
			public void onUndefined(final Reference<?> reference) {
				// An undefined node is not an error here; it leads to a ResolvedNotifyOperation.
				answer(sequence, new ResolvedNotifyOperation(sequence));
			}

			@Override
			public void onError(final Throwable error) {
				answer(sequence, new FailedOperation<ResolveNodeOperation>(sequence, error));
			}

			@Override
			public void onUnauthorized(final SyncObserver observer, final String message) {
				answer(sequence, new MessageOperation<ResolveNodeOperation>(sequence, observer, message));
			}
		};
	}

	/**
	 * Takes the worker's lock, since answers may arrive outside it.
	 */
	private void answer(final OperationSequence<?> sequence, final ChainedOperation<?> operation) {
		synchronized (worker) {
			// Removed before the operation runs, so that a new request it makes for the same
			// sequence stays pending. Removing it afterwards would erase that mark.
			pending.remove(sequence);
			operation.execute(this);
			// Lets waiting worker callbacks run once this answer leaves nothing open or pending.
			worker.checkDone();
		}
	}

}
