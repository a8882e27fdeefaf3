/*
 * Filters the versions received for a fetch against the locally cached server version and forwards
 * the result to a VersionListener; errors, unauthorized replies and completion pass straight
 * through.
 */
package nx.sync.internal.syncworker.operations;

import java.util.ArrayList;
import java.util.List;

import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.SyncObserver;
import nx.sync.callbacks.ConflictCallback;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;

class ResolveCallback implements ConflictCallback {

	final ChangeSender owner;

	private final VersionListener listener;
	private final Reference<?> reference;

	public ResolveCallback(ChangeSender changeSender, Reference<?> referenceName, VersionListener listener) {
		owner = changeSender;
		this.reference = referenceName;
		this.listener = listener;
	}

	@Override
	public void onNodesCollected(List<ChainedVersionData> versions, List<TreeNode<VersionedNode>> updates) {

		// Null when no server version is cached for this reference.
		ChainedVersion newestVersion = owner.worker.getVersionCache().getVersion(reference.getUri());
		
		// the node is up to date when no received version is newer than the local one
		boolean upToDate = newestVersion != null;
		// With no cached version, upToDate starts false and the loop cannot change that; with
		// cached 3, received [2, 3] stays up to date while received [4] does not.
		for(ChainedVersion version : versions)
			if(newestVersion != null && version.getVersionNumber() > newestVersion.getVersionNumber())
				upToDate = false;
		if(upToDate){
			listener.onUpToDate();
			return;
		}

		// Keeps only versions newer than the cached one, or all of them when nothing is cached;
		// with cached 3, received [2, 4, 5] gives [4, 5].
		List<ChainedVersionData> ret = new ArrayList<>(versions.size());

		for(ChainedVersionData x : versions){

			if(newestVersion == null || newestVersion.getVersionNumber() < x.getVersionNumber())
				ret.add(x);
		}

		// The list can only be empty here when nothing is cached and no versions were received.
		if(ret.size() == 0)
			listener.onDone();
		else	
			listener.onNodesCollected(ret, updates);

	}

	@Override
	public void onError(Throwable throwable) {
		listener.onError(throwable);
	}

	@Override
	public void onUnauthorized(SyncObserver entity, String reason) {		
		listener.onUnauthorized(entity, reason);
	}

	@Override
	public void onDone() {
		listener.onDone();
		
	}

}
