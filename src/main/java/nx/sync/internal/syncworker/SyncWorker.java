package nx.sync.internal.syncworker;

import common.util.Job;
import common.util.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.sync.SyncCompletion;
import nx.sync.callbacks.ResultCallback;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.flags.Completable;
import nx.sync.internal.syncworker.operations.Callback;
import nx.sync.internal.syncworker.operations.ChangeSender;
import nx.sync.internal.syncworker.operations.NodeSharer;
import nx.sync.internal.syncworker.operations.SendTask;
import nx.sync.internal.syncworker.operations.SyncQueue;
import nx.sync.internal.syncworker.operations.VersionCache;
import nx.sync.internal.syncworker.operations.VersionListener;
import nx.sync.internal.syncworker.process.ProcessContext;
import nx.sync.internal.syncworker.pull.PullContext;
import nx.sync.internal.syncworker.pull.operations.SynchronizeNodeRequest;
import nx.sync.internal.syncworker.responses.CommitOperation;
import nx.sync.internal.syncworker.responses.CommitRequest;
import nx.sync.internal.syncworker.reverts.RevertQueue;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Keeps a local versioned network in step with a sync strategy: sends the local versions in the
 * order they were made (on the scheduler), carries out the answers in that order, and pulls new
 * versions or whole nodes on request. Callbacks given to addCallback run once nothing is left to
 * do.
 */
public class SyncWorker {

	private final VersionedNetwork versions;
	private final Scheduler scheduler;
	private final ChangeSender sender;
	private final VersionCache versionCache;
	private final NodeSharer nodeSharer;
	private final ProcessContext process;
	private final PullContext pull;
	private final SyncQueue callbacks = new SyncQueue();
	private final Listeners listeners = new Listeners();
	private final Reverts reverts = new Reverts();
	private final Context context = new Context();
	/**
	 * An identity set, so requests are matched by object, not by equals.
	 */
	private final Set<CommitRequest> held = Collections
			.newSetFromMap(new IdentityHashMap<CommitRequest, Boolean>());
	/**
	 * Starts active, so versions are sent from the first commit.
	 */
	private boolean active = true;

	public SyncWorker(final SyncStrategy strategy, final Completable completable, final VersionedNetwork versions,
			final Scheduler scheduler) {
		this.versions = versions;
		this.scheduler = scheduler;
		this.versionCache = new VersionCache(versions);
		this.nodeSharer = new NodeSharer(versions);
		this.process = new ProcessContext(this);
		this.pull = new PullContext(this);
		// Created last and subscribed only after every other field is set, because the sender is
		// handed this worker.
		this.sender = new ChangeSender(strategy, completable, this);
		sender.subscribe();
	}

	public Context getContext() {
		return context;
	}

	/**
	 * The latest server version of each node and the requests in flight.
	 */
	public VersionCache getVersionCache() {
		return versionCache;
	}

	/**
	 * The trees of nodes received from the server.
	 */
	public NodeSharer getNodeSharer() {
		return nodeSharer;
	}

	public AddressableMatcher getAddressableMatcher() {
		// A new matcher on each call; it reads the versions as they are then.
		return new AddressableMatcher();
	}

	public Listeners getListeners() {
		return listeners;
	}

	public Reverts getReverts() {
		return reverts;
	}

	public synchronized boolean isActive() {
		return active;
	}

	/**
	 * While not active, local versions are kept and sent once active again.
	 */
	public synchronized void setActive(final boolean active) {
		this.active = active;
		// Turning sending back on sends what waited. While inactive, the job only checks for done.
		scheduleSend();
	}

	/**
	 * Queues the local version to be sent.
	 */
	public synchronized void commit(final CommitRequest request) {
		process.getQueues().addOperation(request);
		// Sending happens in a scheduled job, not in this call.
		scheduleSend();
	}

	/**
	 * Queues the version of an answered request to be sent again.
	 */
	public synchronized void resend(final CommitRequest request) {
		// Taken out of the held set first, so the request counts only as queued, not also as held.
		held.remove(request);
		commit(request);
	}

	/**
	 * The request waits for its node to be synchronized before it is sent again.
	 */
	public synchronized void holdForSync(final CommitRequest request) {
		// No checkDone here: holding adds work and cannot end it.
		held.add(request);
	}

	public synchronized void releaseFromSync(final CommitRequest request) {
		held.remove(request);
		// The release may leave nothing to do, so waiting callbacks may run now.
		checkDone();
	}

	public synchronized void queueNodeSync(final SynchronizeNodeRequest request) {
		pull.start(request);
		checkDone();
	}

	/**
	 * Carries out the answers that arrived, in request order; the failures among them are told to
	 * the handlers of their requests.
	 */
	public synchronized void onCommitResponse(final CommitOperation operation) {
		// Queued before running, so executeAll carries it out together with earlier answers still
		// waiting.
		process.getQueues().addCommit(operation);
		process.getRunner().executeAll(new nx.sync.internal.syncworker.responses.Callback() {

			@Override
			public void onSuccess() {
				// Failures are told only after every answer that could run has run.
				for (final Map.Entry<CommitRequest, Throwable> failure : process.getQueues().takeFailures()
						.entrySet()) {
					failure.getKey().getHandler().onError(failure.getValue());
				}
				checkDone();
			}

			@Override
			public void onFailure(final Throwable error) {
				// A failed run still reports the collected failures and checks for done, so
				// waiting callbacks are not left behind.
				onSuccess();
			}
		});
	}

	public synchronized void addCallback(final Callback callback) {
		callbacks.enqueue(new SendTask(callback));
		// Runs the callback at once if the worker is already idle.
		checkDone();
	}

	/**
	 * Runs the waiting callbacks if nothing is left to do.
	 */
	public synchronized void checkDone() {
		// Busy while anything is queued, sent and unanswered, in flight, held for a sync, being
		// pulled, or being reverted.
		callbacks.setBusy(process.getProcessState().hasPending() || process.getProcessState().hasUnacked()
				|| process.getProcessState().hasInFlight() || !held.isEmpty() || !pull.isIdle()
				|| !reverts.getQueue().isEmpty());
		if (callbacks.isBusy()) {
			return;
		}
		// Every waiting callback is marked before any of them is flushed.
		while (callbacks.hasPending()) {
			callbacks.markSent();
		}
		callbacks.flushSent();
	}

	private void scheduleSend() {
		scheduler.schedule(new Job() {

			@Override
			public void run() {
				// Takes the worker's lock itself, because the job runs after the method that
				// scheduled it has returned.
				synchronized (SyncWorker.this) {
					if (active) {
						process.getRunner().sendPending();
					}
					// Runs even while inactive, so callbacks that wait on other work can still
					// complete.
					checkDone();
				}
			}
		});
	}

	/**
	 * The worker's view of the local network, the server requests waiting for answers, and the
	 * sending of versions.
	 */
	public class Context {

		private final Store store = new Store();
		private final Sending sending = new Sending();

		public VersionedNetwork getVersions() {
			return versions;
		}

		public Store getStore() {
			return store;
		}

		public Sending getProcessState() {
			return sending;
		}

	}

	/**
	 * Asks the server for what a pull request waits for.
	 */
	public class Store {

		public void registerPending(final Reference<?> node, final VersionListener listener) {
			sender.fetch(node, listener);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		public void registerPending(final Reference<?> node, final ResultCallback<Addressable> callback) {
			// The raw cast drops the reference's type argument for resolve.
			sender.resolve((Reference) node, callback);
		}

	}

	/**
	 * Collects the versions to send; flush sends them, in the order given.
	 */
	public class Sending {

		private final List<ChainedVersionData> versions = new ArrayList<ChainedVersionData>();
		private final List<SyncEventListener> listeners = new ArrayList<SyncEventListener>();

		/**
		 * The two lists stay the same length, and position i pairs a version with its listener.
		 */
		public void send(final ChainedVersionData version, final SyncEventListener listener) {
			versions.add(version);
			listeners.add(listener);
		}

		public void flush() {
			// Copied and cleared before sending, so versions added during a send wait for the next
			// flush instead of changing the lists being walked.
			final List<ChainedVersionData> toSend = new ArrayList<ChainedVersionData>(versions);
			final List<SyncEventListener> toTell = new ArrayList<SyncEventListener>(listeners);
			versions.clear();
			listeners.clear();
			for (int i = 0; i < toSend.size(); i++) {
				sender.commit(toSend.get(i), toTell.get(i));
			}
		}

	}

	/**
	 * Whether a node is defined in the local network with its value, not as a reference to it.
	 */
	public class AddressableMatcher {

		public boolean matches(final Addressable node) {
			// Null means the node was not found; a node held only as a Reference does not match.
			final Object found = NodeLookup.queryReference(NodeLookup.referenceFor(node)).run(versions);
			return found != null && !(found instanceof Reference);
		}

	}

	/**
	 * The listeners of the sync controller; each is told when a commit or a pull changes a node.
	 */
	public static class Listeners {

		/**
		 * Copy-on-write, so listeners can be added or removed while onChange walks the list.
		 */
		private final List<SyncCompletion> completions = new CopyOnWriteArrayList<SyncCompletion>();

		public void add(final SyncCompletion completion) {
			completions.add(completion);
		}

		public void remove(final SyncCompletion completion) {
			completions.remove(completion);
		}

		public Listeners getChangeListener() {
			return this;
		}

		/**
		 * The node is not passed on: every completion is told of every change.
		 */
		public void onChange(final Object node) {
			for (final SyncCompletion completion : completions) {
				completion.onComplete();
			}
		}

	}

	/**
	 * The reverts of local versions the server refused.
	 */
	public static class Reverts {

		private final RevertQueue queue = new RevertQueue();

		public RevertQueue getQueue() {
			return queue;
		}

	}

}
