/*
 * Sends commit, node-fetch and reference-resolve requests through a SyncStrategy and records
 * pending work in the worker's VersionCache so that the matching callback can release it later. A
 * commit raises the per-URI commit count before it is sent, and its CommitCallback lowers the
 * count again. A resolve marks the reference as resolving, and its ReferenceCallback clears that
 * mark. A fetch passes a ResolveCallback that filters the received versions against the cached
 * one. The base version sent with each request comes from the cache when the node is resolved, and
 * from an undefined or initial version otherwise.
 */
package nx.sync.internal.syncworker.operations;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.sync.internal.syncworker.SyncEventListener;
import nx.sync.internal.syncworker.SyncWorker;
import nx.sync.callbacks.ResultCallback;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.flags.Completable;
import nx.versions.Versions;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.InitialVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * Sends commit, fetch and resolve requests through the connection and
 * tracks pending requests in the worker's version cache.
 *
 */
public class ChangeSender {

	/**
	 * Requests go out through connection; worker supplies the commit scheduler that tracks
	 * outstanding commits and resolves.
	 */
	private final SyncStrategy connection;
	/**
	 * May be null, in which case subscribe does nothing.
	 */
	private final Completable listener;
	/**
	 * Package-private so that the callbacks can reach the worker's version cache through their
	 * owner.
	 */
	final SyncWorker worker;
	
	public ChangeSender(SyncStrategy connection, Completable listener, SyncWorker worker) {
		assert(connection != null) : "Connection should not be <null>";
		assert(worker != null);
		this.connection = connection;
		this.listener = listener;
		this.worker = worker;
	}
	
	public void commit(ChainedVersionData version, SyncEventListener versionListener) {
		commitWithRetry(version, versionListener, 0);
	}

	/**
	 * The retries value only travels into the CommitCallback, which can call back here with
	 * retries minus one when validation fails.
	 */
	final void commitWithRetry(ChainedVersionData version, SyncEventListener versionListener, int retries) {
		
		Addressable puid = version.getNode();

		ChainedVersionData versionData = worker.getVersionCache().getVersion(version.getNode().getUri());
		// Read before the increment below, so it counts the commits to this URI still awaiting a
		// reply; with two outstanding, the new base version carries 2.
		int commitCount = worker.getVersionCache().getCommitCounts().getCount(puid.getUri());
		
		RelativeVersionData previousVersion = null;
		
		// A resolved node is committed relative to its last cached server version; an unresolved
		// one is committed relative to the undefined version of the node itself.
		if(worker.getVersionCache().isResolved(puid)) {
			previousVersion = new RelativeVersionData(NodeLookup.referenceFor(versionData), commitCount);
		}
		else{
			previousVersion = new RelativeVersionData(NodeLookup.referenceFor(Versions.undefinedVersion(NodeLookup.referenceFor(version.getNode()))), commitCount);
		}

		// Incremented before sending so that VersionCache.isCommitting reports true while the
		// request is in flight; each CommitCallback outcome decrements it once.
		worker.getVersionCache().getCommitCounts().increment(puid.getUri());
	
		connection.onVersionPair(version, previousVersion, new CommitCallback(this, version, versionListener, retries));
	}

	public <GPType extends Addressable> void resolve(final Reference<GPType> puid, ResultCallback<Addressable> nodeCallback){
		
		// Precondition: at most one resolve per reference at a time; beginResolve asserts the same
		// thing.
		assert(worker.getVersionCache().isResolving(puid) == false) : "Resolve should not be called if cache has already submitted a resolving message.";
		
		worker.getVersionCache().beginResolve(puid);
		connection.onReference(
				puid, 
				new ReferenceCallback<Addressable>(this, puid, nodeCallback));
	}

	public void fetch(final Addressable nodePuid, final nx.sync.internal.syncworker.operations.VersionListener versionListener){
		
		ChainedVersionData currentVersionData = null;
		
		// An unresolved node has no cached server version, so the request starts from an initial
		// version of the node.
		if(worker.getVersionCache().isResolved(nodePuid)){
			currentVersionData = worker.getVersionCache().getVersion(nodePuid.getUri());
		}
		else{
			currentVersionData = new InitialVersionData(NodeLookup.referenceFor(nodePuid));
		}
		
		connection.onNodeRequest(
				nodePuid,
				NodeLookup.referenceFor(currentVersionData), new ResolveCallback(this, NodeLookup.referenceFor(nodePuid), versionListener));
	}

	public void subscribe() {
		if(listener == null)
			return;
		
		// The registered EmptyListener ignores both completion and errors.
		listener.addListener(new EmptyListener(this));
	}

}
