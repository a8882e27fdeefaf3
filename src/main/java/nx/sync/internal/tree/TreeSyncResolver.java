package nx.sync.internal.tree;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.core.domain.Tree;
import nx.persistence.StatementRequirements;
import nx.sync.TreeResolver;
import nx.versions.VersionedNetwork;

/**
 * Loads the node's tree and returns a copy in which nested addressables are turned into
 * references, so only the requested node is carried in full.
 */
public class TreeSyncResolver implements TreeResolver {

	@Override
	public Tree<Addressable> resolveTree(Addressable node, VersionedNetwork versions) {
		Tree<Addressable> originalTree = StatementRequirements.retrieveTree(node, versions);

		// rebuild the tree with every nested node except the resolved one replaced by its reference
		return (Tree<Addressable>) originalTree.getNetwork().execute(NetworkGrammarFactory.transformGrammar().transformWith(new AddressableReplacer(this, node)).apply(originalTree.getRoot()));
	}


}
