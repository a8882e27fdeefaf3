/*
 * Implements SyncStrategy by asking a SyncStrategyProvider for the current strategy on every call
 * and forwarding the arguments unchanged. Because the strategy is fetched per call and never
 * stored, a provider that starts returning a different strategy redirects all later calls at once.
 * The listener keeps no other state, and the protected constructor means it is built from this
 * package or from a subclass.
 */
package nx.sync.cache;

import java.util.List;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.sync.callbacks.CommitCallback;
import nx.sync.callbacks.ConflictCallback;
import nx.sync.callbacks.CountCallback;
import nx.sync.callbacks.PendingVersion;
import nx.sync.callbacks.ResultCallback;
import nx.sync.callbacks.SequenceListener;
import nx.sync.callbacks.SyncStrategy;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class DelegatingSyncListener implements SyncStrategy {
    /**
     * Package-visible so code in the same package can read the provider. It is queried afresh in
     * each method, so this field is the listener's only state.
     */
    final SyncStrategyProvider target;

    protected DelegatingSyncListener(final SyncStrategyProvider target) {
        super();
        this.target = target;
    }

    @Override
    public void onConflicts(final List<PendingVersion> pendingVersions, final SequenceListener callback) {
        // getSyncStrategy is called once per forwarded call. Two calls made while the provider
        // switches strategies may therefore reach different strategies.
        target.getSyncStrategy().onConflicts(pendingVersions, callback);
    }

    @Override
    public void onVersionPair(final ChainedVersionData sourceVersion, final RelativeVersionData relativeVersion,
            final CommitCallback callback) {
        target.getSyncStrategy().onVersionPair(sourceVersion, relativeVersion, callback);
    }

    @Override
    public void onNodeRequest(final Addressable nodeId, final Reference<ChainedVersionData> missingNodeVersion,
            final ConflictCallback callback) {
        target.getSyncStrategy().onNodeRequest(nodeId, missingNodeVersion, callback);
    }

    @Override
    public <GPType extends Addressable> void onReference(final Reference<GPType> missingNode,
            final ResultCallback<Addressable> callback) {
        target.getSyncStrategy().onReference(missingNode, callback);
    }

    @Override
    public void onNodeIndex(final Addressable node, final int levels, final CountCallback callback) {
        target.getSyncStrategy().onNodeIndex(node, levels, callback);

    }

}
