/*
 * Hooks the sync layer calls to reach the other side: a local and relative version pair to commit,
 * a list of conflicting pending versions, requests for a node's trees or an indexed node, and
 * references to resolve. Each hook answers through the callback passed with it.
 */
package nx.sync.callbacks;

import java.util.List;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public interface SyncStrategy 
{
	void onVersionPair( ChainedVersionData first, 
			RelativeVersionData second, 
			CommitCallback callback );
	
	void onConflicts( List<PendingVersion> nodes, SequenceListener callback );
	
	void onNodeRequest(Addressable name, 
									  Reference<ChainedVersionData> requested, 
			                          ConflictCallback callback );
	
	void onNodeIndex(Addressable name, 
					int index, 
					CountCallback callback);
	
	<GPType extends Addressable> void onReference(Reference<GPType> undefined, ResultCallback<Addressable> callback);
}
