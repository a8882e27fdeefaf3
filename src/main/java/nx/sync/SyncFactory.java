/*
 * Static helpers that build sync contexts on a versioned network, sync strategies that resolve
 * trees, and reference binders.
 */
package nx.sync;

import common.util.Scheduler;

import nx.core.nodes.v01.Reference;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.flags.Completable;
import nx.sync.grammars.ReferenceBinder;
import nx.sync.internal.NetworkSyncImpl;
import nx.sync.internal.commit.VersionSyncManager;
import nx.sync.internal.tree.TreeSyncResolver;
import nx.versions.VersionedNetwork;
import nx.versions.Versions;

public class SyncFactory
{

    /**
     * Each call returns a new binder for the reference.
     */
    public static <P> ReferenceBinder<P> grammarFor(Reference<P> reference)
    {
        return new ReferenceBinder<P>(reference);
    }

    /**
     * Wraps a new versioned network from Versions.create and passes null as the third constructor
     * argument, where create passes a shutdown handler.
     */
    public static SyncContext createDefaultSource(SyncStrategy strategy)
    {
        VersionedNetwork master = Versions.create();
        return new NetworkSyncImpl(master, strategy, null);
    }

    public static SyncContext create(VersionedNetwork master, SyncStrategy strategy, Completable shutdownHandler, Scheduler scheduler)
    {
        return new NetworkSyncImpl(master, strategy, shutdownHandler, scheduler);
    }

    public static SyncStrategy createTreeSource(VersionedNetwork master, TreeResolver treeResolver)
    {
        return new VersionSyncManager(master, treeResolver);
    }

    /**
     * Uses a new TreeSyncResolver for each strategy.
     */
    public static SyncStrategy createTreeSource(VersionedNetwork master)
    {
        return createTreeSource(master, new TreeSyncResolver());
    }

    public SyncFactory()
    {
    }
}
