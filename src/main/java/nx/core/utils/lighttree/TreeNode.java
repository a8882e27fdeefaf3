package nx.core.utils.lighttree;

import java.util.List;

/**
 * A light-weight tree node holding a value and its children.
 */
public interface TreeNode<GType> {
    
    GType getValue();
    
    /**
     * Order of the returned children is up to the implementation.
     */
    List<TreeNode<GType>> getChildren();

    /**
     * Adds a child below this node.
     */
    void addChild(TreeNode<GType> child);
    
    
}
