/*
 * Mutable tree node that holds one value and its children in insertion order. addChild changes the
 * node in place, and getChildren returns the live list, so changes made through that list show in
 * the node.
 */
package nx.core.utils.lighttree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValueNode<GType> implements Serializable, TreeNode<GType> {
    
    private static final long serialVersionUID = 1L;
    private GType node;
    private List<TreeNode<GType>> children;
    
    
    @Override
    public GType getValue() {
        return node;
    }
    
    @Override
    public List<TreeNode<GType>> getChildren() {
        return children;
    }
   
    public ValueNode(final GType node) {
        this.node = node;
        this.children = new ArrayList<>();
    }
    
    @Override
    public void addChild(final TreeNode<GType> child) {
        this.children.add(child);
    }
    
    /**
     * Leaves both fields null; addChild and toString need children to be set before they can work.
     */
    @Deprecated
    protected ValueNode() {
    }
    
    
    @Override
    public String toString() {
        // Each child is followed by ", ", including the last one.
        final StringBuilder children = new StringBuilder();
        for (final TreeNode<GType> child : this.children) {
            children.append(child.toString());
            children.append(", ");
        }
        
        return "node(node:" + node + ", children:" + children.toString() + ")";
    }
}
