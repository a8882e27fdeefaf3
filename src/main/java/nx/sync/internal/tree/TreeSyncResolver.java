package nx.sync.internal.tree;

import nx.core.Addressable;
import nx.core.Transformations;
import nx.core.domain.Tree;
import nx.persistence.TreeLoader;
import nx.sync.TreeResolver;
import nx.versions.VersionStore;

/**
 * Loads the node's tree and returns a copy in which nested addressables are turned into
 * references, so only the requested node is carried in full.
 */
public class TreeSyncResolver implements TreeResolver {

	@Override
	public Tree<Addressable> resolveTree(Addressable node, VersionStore versions) {
		Tree<Addressable> originalTree = TreeLoader.loadTree(node, versions);

		// rebuild the tree with every nested node except the resolved one replaced by its reference
		return originalTree.getFactory().create(Transformations.builder().with(new AddressableReplacer(this, node)).apply(originalTree.getRoot()));
	}


}
