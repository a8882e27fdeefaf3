/*
 * Builds a tree from a versioned network by following references depth-first from a root and
 * writing nodes into a new store until an estimated size budget is spent. Sizes come from the
 * Indexer: the root's size starts the count, each reference name adds its length, and each
 * followed child adds its own size plus that of its subtree. Only references whose names start
 * with the root's address are followed. Each address is visited once per walker, so a second
 * buildTree call on the same walker finds the root already visited.
 */
package nx.server.tree;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NodeLookup;
import nx.core.domain.Tree;
import nx.server.utils.Indexer;
import nx.versions.VersionedNetwork;

/**
 * Follows the references below the root node and adds them to a tree as long
 * as the estimated size stays within the limit.
 */
public class SizeLimitedTreeWalker {

	private final int limit;
	private final Indexer sizer;
	private final Addressable root;
	private final VersionedNetwork version;
	final Network store;
	final Tree<Addressable> tree;
	private final String rootPrefix;
	private final Set<String> visited;

	public Tree<Addressable> buildTree() {

		final int rootSize = sizer.computeIndex(root);

		NodeLookup.valueGrammar(root).run(store);

		walk(rootSize, root);

		return tree;
	}

	private int walk(final int currentSize, final Addressable node) {

		// Marking the node before the definedness check also keeps an undefined node from being
		// tried again.
		if (visited.contains(node.getAddress())) {
			return 0;
		} else {
			visited.add(node.getAddress());
		}

		final Boolean hasElement = NodeLookup.newNodeGrammar().checkedNode(node)
				.isDefined().run(version);

		if (!hasElement) {
			return 0;
		}

		final List<String> references = NodeLookup.newLabelsGrammar()
				.labels(node).run(version);

		int childSize = 0;

		for (final String child : references) {

			// Every reference link is written to the store, even for children skipped below; here
			// only the name's length counts toward the size.
			childSize += child.length();

			NodeLookup.wrapValue(node)
					.linkTo(NodeLookup.referenceByName(child)).run(store);
		}

		for (final String child : references) {

			// References outside the root's address prefix remain as links but are never followed.
			if (!child.startsWith(rootPrefix)) {
				continue;
			}

			final Object childObject = NodeLookup.queryReference(
					NodeLookup.referenceByName(child)).run(version);

			// Addressable children are checked against the limit twice: with a strict > before
			// their size is computed, and with >= after. Other values pass both checks. For
			// example, with limit 100, currentSize 40 and two names of length 10, childSize is 20;
			// a child of size 30 reaches 90 and is added, while one of size 40 reaches 100 and is
			// skipped.
			if (childObject instanceof Addressable) {
				if (currentSize + childSize > limit) {
					continue;
				}
			}

			final int childObjectSize = sizer.computeIndex(childObject);

			if (childObject instanceof Addressable) {
				if (currentSize + childSize + childObjectSize >= limit) {
					continue;
				}
			}

			childSize += childObjectSize;

			final Addressable childNode = CoreUtils.wrapPattern(childObject)
					.addressableNamed(child);

			NodeLookup.valueGrammar(childNode).run(store);

			// The child's walk starts from the size reached so far, and its returned subtree size
			// is added, so later siblings see the budget already spent.
			childSize += walk(currentSize + childSize, childNode);

		}

		return childSize;

	}

	public SizeLimitedTreeWalker(final int limit, final Indexer sizer,
			final Addressable root, final VersionedNetwork version) {
		super();
		this.limit = limit;
		this.sizer = sizer;
		this.root = root;
		this.version = version;
		this.store = NodeLookup.newNetwork();
		this.tree = new Tree<Addressable>(store, root);
		this.rootPrefix = root.getAddress();
		this.visited = new HashSet<String>();
	}

}
