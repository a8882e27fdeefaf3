package nx.sync.internal.syncworker;

import common.util.Scheduler;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.persistence.ModifyingStatementPair;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.flags.Completable;
import nx.sync.grammars.NetworkSyncHandler;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.internal.syncworker.pull.operations.SynchronizeNodeRequest;
import nx.sync.internal.syncworker.responses.CommitRequest;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Builds the sync worker of a sync context and hands it local changes and pull requests.
 */
public class SyncFacade {

	private final VersionedNetwork versions;
	private final SyncWorker worker;

	/**
	 * Sends on a scheduler of its own.
	 */
	public SyncFacade(final SyncStrategy strategy, final Completable completable, final VersionedNetwork versions) {
		this(strategy, completable, versions, new Scheduler());
	}

	public SyncFacade(final SyncStrategy strategy, final Completable completable, final VersionedNetwork versions,
			final Scheduler scheduler) {
		this.versions = versions;
		this.worker = new SyncWorker(strategy, completable, versions, scheduler);
	}

	/**
	 * Records the change that a managed statement made on the local network as the node's next
	 * version and queues it to be sent.
	 *
	 * @return the new version
	 */
	public ChainedVersionData processVersion(final ModifyingStatementPair pair, final NetworkSyncHandler handler) {
		// Versions are kept under the node's reference, so every copy of a node shares one chain
		// of versions.
		final Addressable node = NodeLookup.referenceFor(pair.getSecond().getAddressable());
		// Holding the worker's lock makes reading the latest number, storing the new version and
		// queuing it one step, so two changes to a node never get the same number.
		synchronized (worker) {
			final ChainedVersionData latest = versions.getVersion(node);
			final ChainedVersionData version = new ChainedVersionData(node, pair.getSecond(), pair.getFirst(),
					latest == null ? 1 : latest.getVersionNumber() + 1);
			versions.setVersion(node, version);
			worker.commit(new CommitRequest(version, handler));
			return version;
		}
	}

	public void requestSync(final Reference<?> node, final SyncEventHandler handler) {
		// Not locked here, because queueNodeSync takes the worker's lock itself.
		worker.queueNodeSync(new SynchronizeNodeRequest(node, handler));
	}

	public SyncWorker getWorker() {
		return worker;
	}

}
