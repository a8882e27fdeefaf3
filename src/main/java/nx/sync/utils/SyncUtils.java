package nx.sync.utils;

import java.util.ArrayList;
import java.util.List;

import nx.core.utils.lighttree.TreeNode;

/**
 * Helpers for trees of versioned nodes.
 */
public class SyncUtils {

    /**
     * The node and all nodes below it, each before its children.
     */
    public static <GType> List<TreeNode<GType>> flatten(final TreeNode<GType> root) {
        final List<TreeNode<GType>> result = new ArrayList<TreeNode<GType>>();
        result.add(root);
        for (final TreeNode<GType> child : root.getChildren()) {
            result.addAll(flatten(child));
        }
        return result;
    }

}
