/*
 * Appends a value as the last child of a parent and returns a change that describes what was done.
 * `apply` finds the target, which is the root when the parent is a tree, and requires it to be
 * defined. It inserts the value at the end of the target's children. It then wraps a new
 * `AppendStatement` with `Require.toChange`: the appended value, or a copy of the tree value,
 * under the target in addressable form. Equality covers both the parent and the value.
 */
package nx.core.statements.v01;

import java.io.Serializable;
import java.util.Objects;

import common.validation.Checks;

import nx.core.domain.Change;
import nx.core.domain.Tree;
import nx.core.domain.TreeResult;
import nx.core.statements.HasNode;
import nx.core.statements.IsModifiying;
import nx.core.statements.ParentChildStatement;
import nx.core.utils.Require;

/**
 * Appends a node, or a whole tree, as the last child of a node (or of a tree's root).
 */
public class AppendStatement implements Serializable, IsModifiying<TreeResult>, HasNode<Object>, ParentChildStatement {

    private static final long serialVersionUID = 1L;

    private final Object value;
    private final Object node;

    public AppendStatement(final Object value, final Object node) {
        this.value = value;
        this.node = node;
    }

    @Override
    public Change<?> apply(final TreeResult treeResult) {
        final Object target = node instanceof Tree<?> ? ((Tree<?>) node).getRoot() : node;
        // Fails before any change when the target is not defined.
        Checks.requireState(treeResult.isDefined(target), "Cannot append to node [%s]. Node is not defined in network.", target);
        // On `JavaNetwork`, a value already under the target keeps its place rather than moving to
        // the end.
        final Object appended = treeResult.insert(target, value, treeResult.childrenOf(target).size());
        // For a tree value, the change carries a copy made against this network instead of the
        // insert result.
        final Object change = value instanceof Tree<?> ? Require.copyTree((Tree<?>) value, treeResult) : appended;
        // The target is put in addressable form so the change names it by id.
        return Require.toChange(new AppendStatement(change, Require.addressable(target, treeResult)));
    }

    /**
     * The node that is appended to.
     */
    @Override
    public Object getNode() {
        return node;
    }

    /**
     * The node that is appended.
     */
    public Object getValue() {
        return value;
    }

    @Override
    public Object getParentNode() {
        return node;
    }

    @Override
    public Object getChildNode() {
        return value;
    }

    @Override
    public Modification getModification() {
        return IsModifiying.Modification.APPEND;
    }

    @Override
    public int hashCode() {
        return Objects.hash(node, value);
    }

    @Override
    public boolean equals(final Object obj) {
        // The getClass comparison makes a subclass instance never equal to an `AppendStatement`.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final AppendStatement other = (AppendStatement) obj;
        return Objects.equals(node, other.node) && Objects.equals(value, other.value);
    }

    @Override
    public String toString() {
        return "ForNetwork.append(" + value + ").to(" + node + ")";
    }

}
