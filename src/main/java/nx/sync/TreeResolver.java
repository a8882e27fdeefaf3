package nx.sync;

import nx.core.Addressable;
import nx.core.domain.Tree;
import nx.versions.VersionedNetwork;

public abstract interface TreeResolver
{

    /**
     * Builds the tree of addressables for an entity using the given versioned network.
     */
    public abstract Tree<Addressable> resolveTree(Addressable entity, VersionedNetwork master);

}
