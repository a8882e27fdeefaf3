/*
 * Wraps a given SyncStrategy in two conversion layers and forwards every SyncStrategy call to the
 * result. The constructor places the given strategy inside a CallbackTranslatingSync that uses a
 * NodeValueMapper. It then places that inside a ConvertingSyncWrapper that uses a
 * SerializedNodeMapper. Both mappers decode through the same DecodingFilter. The value mapper also
 * consults the CachingFilter, and values it matches are left undecoded.
 */
package nx.sync.cache;

import java.util.List;

import nx.caching.CachingFilter;
import nx.caching.DecodingFilter;
import app.sync.translate.CallbackTranslatingSync;
import app.sync.translate.ConvertingSyncWrapper;
import nx.core.Addressable;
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

public class CachingSyncListener implements SyncStrategy {

    /**
     * Holds the outermost wrapper built in the constructor, not the strategy passed in, so every
     * forwarded call goes through both converter layers.
     */
    private final SyncStrategy inner;

    /**
     * Each method below passes its arguments on unchanged; any conversion of nodes, values or
     * callback results is left to the wrapper chain in inner.
     */
    @Override
    public void onConflicts(final List<PendingVersion> pendingVersions,
            final SequenceListener callback) {
        this.inner.onConflicts(pendingVersions, callback);
    }

    @Override
    public void onVersionPair(final ChainedVersionData sourceVersion,
            final RelativeVersionData relativeVersion,
            final CommitCallback callback) {

        this.inner.onVersionPair(sourceVersion, relativeVersion, callback);
    }

    @Override
    public void onNodeIndex(final Addressable node,
            final int levels, final CountCallback callback) {
        this.inner.onNodeIndex(node, levels, callback);
    }

    @Override
    public void onNodeRequest(
            final Addressable nodeId,
            final Reference<ChainedVersionData> missingNodeVersion,
            final ConflictCallback callback) {
        this.inner.onNodeRequest(nodeId, missingNodeVersion, callback);
    }

    @Override
    public <GPType extends Addressable> void onReference(
            final Reference<GPType> missingNode,
            final ResultCallback<Addressable> callback) {
        this.inner.onReference(missingNode, callback);

    }

    /**
     * The wrapping order matters: inner is wrapped first in a CallbackTranslatingSync using the value
     * mapper, then in a ConvertingSyncWrapper using the node mapper, the outermost layer.
     */
    public CachingSyncListener(final SyncStrategy inner,
            final DecodingFilter decodingFilter, final CachingFilter cachingFilter) {
        super();
        

        // Both mappers receive this instance as outer, but neither one's convert method reads that
        // field.
        final Converter nodeValueMapper = new NodeValueMapper(this, cachingFilter, decodingFilter);
                
        final Converter nodeMapper = new SerializedNodeMapper(this, decodingFilter);
       
        final SyncStrategy responseMapper = new CallbackTranslatingSync(inner, nodeValueMapper);
        
        
        // This is assigned last because each layer needs the one inside it. Swapping the two
        // constructions would put the node mapper inside and the value mapper outside.
        this.inner =  new ConvertingSyncWrapper(responseMapper, nodeMapper);

    }

}
