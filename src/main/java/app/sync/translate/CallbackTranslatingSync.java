/*
 * Decorates a SyncStrategy so that results coming back from it are converted. Every call goes to
 * the wrapped strategy with the same arguments. For node requests and reference lookups, the
 * caller's callback is first wrapped in a TranslatingVersionCallback or a TranslatingNodeCallback.
 * Those wrappers read the converter from this object and run received versions and nodes through
 * VersionConversions before passing them on. Conflicts, version pairs and node index calls come
 * back untouched.
 */
package app.sync.translate;

import java.util.List;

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

public class CallbackTranslatingSync implements SyncStrategy {

    private final SyncStrategy sync;
    /**
     * Package-private so that the translating callbacks, which hold this object as their owner,
     * can reach it when they convert results.
     */
    final Converter converter;

    @Override
    public void onConflicts(List<PendingVersion> pendingVersions, SequenceListener callback) {

        sync.onConflicts(pendingVersions, callback);

    }

    @Override
    public void onVersionPair(ChainedVersionData local, RelativeVersionData remote, CommitCallback callback) {

        sync.onVersionPair(local, remote, callback);

    }

    @Override
    public void onNodeIndex(Addressable localRoot, int index, CountCallback callback) {
        sync.onNodeIndex(localRoot, index, callback);
    }

    @Override
    public void onNodeRequest(Addressable localAddress, Reference<ChainedVersionData> remote, final ConflictCallback callback) {

        sync.onNodeRequest(localAddress, remote, new TranslatingVersionCallback(this, callback));

    }

    @Override
    public <GPType extends Addressable> void onReference(Reference<GPType> reference, ResultCallback<Addressable> callback) {
        sync.onReference(reference, new TranslatingNodeCallback(this, callback));
    }

    public CallbackTranslatingSync(SyncStrategy sync, Converter converter) {
        this.sync = sync;
        this.converter = converter;
    }
}
