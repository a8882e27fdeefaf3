/*
 * Resolves each tree with a fresh SizeLimitedTreeWalker, so the visited addresses and the built
 * store are never shared between calls; limit and sizer go unchanged to every walker.
 */
package nx.server.tree;

import nx.core.Addressable;
import nx.core.domain.Tree;
import nx.server.utils.Indexer;
import nx.sync.TreeResolver;
import nx.versions.VersionedNetwork;

/**
 * Uses size estimation to create trees that are reasonably sized.
 * 
 * 
 */
public class AddressableTreeFactory implements TreeResolver {

	private final int limit;
	private final Indexer sizer;

	public AddressableTreeFactory(final int limit, final Indexer sizer) {
		super();
		this.limit = limit;
		this.sizer = sizer;
	}

	@Override
	public Tree<Addressable> resolveTree(final Addressable rootNode,
			final VersionedNetwork version) {

		return new SizeLimitedTreeWalker(limit, sizer,
				rootNode, version).buildTree();

	}

}
