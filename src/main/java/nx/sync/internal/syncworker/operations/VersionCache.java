package nx.sync.internal.syncworker.operations;

import java.util.ArrayList;
import java.util.List;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.UndefinedVersionData;

/**
 * Tracks the last server version per node plus outstanding resolves and commits. A node may be
 * absent, marked with the dummy version while awaiting data, or hold a real version.
 */
public final class VersionCache {

	/**
	 * A dummy version, which is used to indicate that remote data has not yet been received.
	 * The node might exist, or it might not.
	 */
	private static final ChainedVersionData DUMMY_VERSION = new UndefinedVersionData(NodeLookup.referenceByName("http://localhost/dummyNode"));
	
	private final VersionStore store;
	private final List<String> pendingRefs;
	private final CommitCounter commitCounts;


	public VersionCache(VersionedNetwork versions) {
		store = new VersionStore(versions);
		pendingRefs = new ArrayList<>();
		commitCounts = new CommitCounter();
	}

	public CommitCounter getCommitCounts() {
		return commitCounts;
	}
	
	public final ChainedVersionData getVersion(String url){
		return store.getVersionData(url);
	}

	/**
	 * Returns <code>true</code> if the {@link VersionCache} has received
	 * remote data and updated the local version.
	 * Note that the data may determine that the object is undefined ({@link UndefinedVersionData}).
	 * 
	 * @param node the {@link Addressable} to test.
	 * @return <code>true</code> if remote version received; <code>false</code> otherwise
	 */
	public final boolean isResolved(Addressable node){
		// The dummy marks "pending", so only a stored non-dummy version counts as resolved.
		return hasNode(node) && getVersion(node.getUri()).equals(DUMMY_VERSION) == false;
	}
	
	public final boolean hasNode(Addressable node){
		return store.getVersionData(node.getUri()) != null;
	}

	/**
	 * Marks the node as awaiting remote data; only valid before it is resolved.
	 */
	public final void reset(Addressable nodePuid) {
		assert(!isResolved(nodePuid)) : 
				"A resolved node should not be reset to be unresolved.\n" +
				"  Node: [" + nodePuid + "]\n";
		
		store.putVersionData(nodePuid.getUri(), DUMMY_VERSION);
	}

	/**
	 * Only defined versions are stored, and the stored version number never decreases. A dummy
	 * entry is also checked against this number.
	 */
	public final void store(Addressable node, ChainedVersionData data){
		assert(data instanceof UndefinedVersionData == false);
	assert(Versions.isUndefined(NodeLookup.referenceFor(data)) == false) : 
		"Lastest version received from server should never be set to undefined version.\n" +
		"  Node: [" + node + "]";

	assert(hasNode(node) == false || getVersion(node.getUri()).getVersionNumber() <= data.getVersionNumber()) : 

		"Client attempts to reduce version number of last synchronized version.\n" +
		"  Node has been received: [" + hasNode(node) +"]\n" +
		"  Version number in cache: [" + getVersion(node.getUri()).getVersionNumber() +"]\n" +
		"  Version number to be set: [" + data.getVersionNumber()  +"]\n" +
		"  For node: [" + node + "]\n" +
		"  Version to be injected: [" + data + "]\n" +
		"  Local received version: [" + getVersion(node.getUri()) + "]";

store.putVersionData(node.getUri(), data);
	}

	/**
	 * A node counts as busy while a resolve is pending or at least one commit is in flight.
	 */
	public final boolean isCommitting(Reference<?> puid) {
			if (pendingRefs.contains(puid.getUri()) == false)
				if (commitCounts.getCount(puid.getUri()) <= 0)
					return false;
			return true;
	}

	public final boolean isResolving(Reference<?> puid) {
		return pendingRefs.contains(puid.getUri());
	}

	public final void endResolve(Reference<?> puid) {
		assert(pendingRefs.contains(puid.getUri()));
		// Removes one occurrence; beginResolve keeps each URI in the list at most once.
		pendingRefs.remove(puid.getUri());
	}

	public final void beginResolve(Reference<?> puid) {
		assert(pendingRefs.contains(puid.getUri()) == false);
		pendingRefs.add(puid.getUri());
	}


}
