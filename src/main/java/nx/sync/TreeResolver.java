package nx.sync;

import nx.core.Addressable;
import nx.core.domain.Tree;
import nx.versions.VersionManager;

public abstract interface TreeResolver
{

    /**
     * Builds the tree of addressables for an entity using the given version manager.
     */
    public abstract Tree<Addressable> buildTree(Addressable entity, VersionManager master);

}
