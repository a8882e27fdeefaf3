/*
 * Forwards every SyncStrategy call to a wrapped strategy and changes only the outgoing local
 * arguments. The local version of a version pair is converted with the stored converter. The local
 * address of a node request is replaced by a reference to that address. Remote data and every
 * callback pass through unchanged, so results reach the caller exactly as the wrapped strategy
 * produced them.
 */
package app.sync.translate;

import java.util.List;

import nx.conversion.VersionConversions;
import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.core.utils.Converter;
import nx.sync.callbacks.CommitCallback;
import nx.sync.callbacks.ConflictCallback;
import nx.sync.callbacks.CountCallback;
import nx.sync.callbacks.PendingVersion;
import nx.sync.callbacks.ResultCallback;
import nx.sync.callbacks.SequenceListener;
import nx.sync.callbacks.SyncStrategy;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class ConvertingSyncWrapper implements SyncStrategy {

    protected final SyncStrategy sync;
    protected final Converter converter;


    @Override
    public void onConflicts(List<PendingVersion> pendingVersions, SequenceListener callback) {
        sync.onConflicts(pendingVersions, callback);
    }

    @Override
    public void onVersionPair(ChainedVersionData local, RelativeVersionData remote, CommitCallback callback) {
        // Only the local side is converted; the remote RelativeVersionData is handed on as it was
        // received.
        sync.onVersionPair(VersionConversions.convertVersion(local, converter), remote, callback);
    }

    @Override
    public void onNodeRequest(Addressable localAddress, Reference<ChainedVersionData> remote, ConflictCallback callback) {
        // referenceFor rejects a null localAddress through Checks.notNull before anything is
        // forwarded, and the new reference carries only the address.
        sync.onNodeRequest(NodeLookup.referenceFor(localAddress), remote, callback);
    }

    @Override
    public <GPType extends Addressable> void onReference(Reference<GPType> reference, ResultCallback<Addressable> callback) {
        sync.onReference(reference, callback);
    }

    @Override
    public void onNodeIndex(Addressable localRoot, int index, CountCallback callback) {
        sync.onNodeIndex(localRoot, index, callback);
    }

    public ConvertingSyncWrapper(SyncStrategy sync, Converter converter) {
        this.sync = sync;
        this.converter = converter;
    }
}
