/*
 * Keeps an in-memory network in three maps: id to value, value to id, and id to an ordered list of
 * child ids. The put, insert and replace operations all go through `define`, which handles trees
 * by recursing through `copy`. Statements run through `execute`, which applies them to this object
 * while holding its lock; `add` replays an outcome's statement the same way. Children are handed
 * out in addressable form whenever the stored value does not resolve back to its own id.
 */
package nx.core.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.domain.Outcome;
import nx.core.domain.Tree;
import nx.core.domain.TreeResult;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.core.utils.Require;

/**
 * The network in memory: every node has an id (its address if it is addressable, else a new
 * one) and an ordered list of children, each child at most once. A statement runs by being applied to the network.
 */
public class JavaNetwork implements TreeResult, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Insertion-ordered, so node iteration follows definition order.
     */
    private final Map<String, Object> nodes = new LinkedHashMap<String, Object>();
    /**
     * Reverse lookup for non-addressable values by equals and hashCode. Equal values share one
     * entry, and the first id registered for them keeps it.
     */
    private final Map<Object, String> ids = new HashMap<Object, String>();
    private final Map<String, List<String>> children = new HashMap<String, List<String>>();

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <GResult, GNetwork extends Network> GResult execute(
            final AbstractNetworkStatement<GResult, GNetwork> statement) {
        return statement.apply((GNetwork) this);
    }

    /**
     * Repeats the change that the outcome describes on this network.
     */
    public void add(final Outcome<?> outcome) {
        execute(outcome.getResolvedStatement());
    }

    /**
     * For an addressable node the address is the id, whether or not it is stored. For any other
     * value the result is null until it has been defined.
     */
    private String id(final Object node) {
        if (node instanceof Addressable) {
            return ((Addressable) node).getAddress();
        }
        return ids.get(node);
    }

    /**
     * Defines the node, unless it is defined, and returns its id. A temporary decorator
     * defines the node it wraps under its address; a reference to a node that is not here
     * stands for that node until it is defined.
     */
    private String define(final Object node) {
        if (node instanceof Tree) {
            return copy((Tree<?>) node);
        }
        String id = id(node);
        Object value = node;
        if (node instanceof TemporaryAddressableDecorator) {
            value = ((TemporaryAddressableDecorator<?>) node).getNode();
        } else if (node instanceof Reference && nodes.containsKey(id)) {
            return id;
        }
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        // Redefining an id overwrites its value. The old value's reverse entry is dropped only if
        // it pointed at this id, so a mapping held by another id is kept.
        final Object old = nodes.put(id, value);
        if (old != null && id.equals(ids.get(old))) {
            ids.remove(old);
        }
        ids.putIfAbsent(value, id);
        // The child list survives a redefinition, so existing links stay.
        if (!children.containsKey(id)) {
            children.put(id, new ArrayList<String>());
        }
        return id;
    }

    /**
     * Defines the nodes of the tree and their links; returns the id of its root.
     */
    private String copy(final Tree<?> tree) {
        final String rootId = define(Require.resolveNode(tree.getRoot(), tree.getNetwork()));
        for (final Object child : new nx.core.grammars.nx.GetChildrenGrammar().childrenIn(tree)) {
            // Links are added to the root's list directly, without the duplicate check that
            // `insert` makes.
            children.get(rootId).add(copy(new Tree<Object>(tree.getNetwork(), child)));
        }
        return rootId;
    }

    private Object addressable(final String id) {
        final Object node = nodes.get(id);
        if (node instanceof Addressable) {
            return node;
        }
        // A non-addressable value is wrapped with its id so callers can address it later.
        return new TemporaryAddressableDecorator<Object>(id, node);
    }

    @Override
    public synchronized boolean put(final Object node) {
        define(node);
        return true;
    }

    @Override
    public synchronized Object insert(final Object parent, final Object child, final int index) {
        final List<String> siblings = children.get(id(parent));
        // An index equal to the size appends. A larger index, or an undefined parent, returns null
        // without defining the child. A negative index reaches List.add and throws.
        if (siblings == null || index > siblings.size()) {
            return null;
        }
        final String childId = define(child);
        // A child already under this parent keeps its position and is not added twice, but it is
        // still returned.
        if (!siblings.contains(childId)) {
            siblings.add(index, childId);
        }
        return addressable(childId);
    }

    @Override
    public synchronized boolean replace(final String id, final Object node) {
        if (!nodes.containsKey(id)) {
            return false;
        }
        final String newId = define(node instanceof Tree || node instanceof Addressable ? node
                : new TemporaryAddressableDecorator<Object>(id, node));
        // Equal ids mean the value was swapped in place, so links and children stay as they were.
        if (newId.equals(id)) {
            return true;
        }
        // Every link to the old id, in every list, is pointed at the new id.
        for (final List<String> list : children.values()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(id)) {
                    list.set(i, newId);
                }
            }
        }
        if (!(node instanceof Tree)) {
            // A plain replacement takes over the old node's children, while a tree keeps its own.
            children.get(newId).addAll(children.get(id));
        }
        // The old node is then dropped along with its child list. Its children stay defined.
        return removeFromNetwork(new nx.core.nodes.v01.ReferenceData<Object>(id));
    }

    @Override
    public synchronized boolean remove(final Reference<?> parent, final Reference<?> child) {
        // Only the link goes, compared by address; both nodes stay defined. The result is false
        // when the parent has no list or had no such child.
        final List<String> siblings = children.get(parent.getAddress());
        return siblings != null && siblings.remove(child.getAddress());
    }

    @Override
    public synchronized boolean removeFromNetwork(final Object node) {
        final String id = id(node);
        if (id == null || !nodes.containsKey(id)) {
            return false;
        }
        final Object removed = nodes.remove(id);
        if (id.equals(ids.get(removed))) {
            ids.remove(removed);
        }
        children.remove(id);
        for (final List<String> list : children.values()) {
            // Removes every occurrence of the id, not only the first.
            while (list.remove(id)) {
                continue;
            }
        }
        return true;
    }

    @Override
    public synchronized String idOf(final Object node) {
        final String id = id(node);
        return nodes.containsKey(id) ? id : null;
    }

    @Override
    public synchronized Object nodeById(final String id) {
        return nodes.get(id);
    }

    @Override
    public synchronized Object ownerOf(final Object node) {
        final String id = id(node);
        // With several parents, which one is returned depends on HashMap iteration order.
        for (final Map.Entry<String, List<String>> entry : children.entrySet()) {
            if (entry.getValue().contains(id)) {
                return nodes.get(entry.getKey());
            }
        }
        return null;
    }

    @Override
    public synchronized boolean isDefined(final Object node) {
        return nodes.containsKey(id(node));
    }

    @Override
    public synchronized boolean isReference(final String id) {
        return nodes.get(id) instanceof Reference;
    }

    @Override
    public synchronized boolean matches(final Object node, final Object with) {
        // A reference is compared through the node it points to, so a reference to an undefined
        // node never matches. Otherwise the node matches by equals, by `Require.equivalent`, or
        // when `with` has the node's id as its address.
        final Object value = node instanceof Reference ? nodes.get(((Reference<?>) node).getAddress()) : node;
        return value != null && (value.equals(with) || Require.equivalent(value, with)
                || with instanceof Addressable && ((Addressable) with).getAddress().equals(id(node)));
    }

    @Override
    public synchronized List<Object> childrenOf(final Object node) {
        // An undefined node gives an empty list. Each call builds a new result list, so editing it
        // does not change the links.
        final List<String> childIds = isDefined(node) ? children.get(id(node)) : new ArrayList<String>();
        final List<Object> result = new ArrayList<Object>(childIds.size());
        for (final String childId : childIds) {
            final Object child = nodes.get(childId);
            // A value that names another node (an equal value defined first) comes with its own id.
            result.add(childId.equals(id(child)) ? child : addressable(childId));
        }
        return result;
    }

    @Override
    public String toString() {
        return "JavaNetwork(" + nodes.size() + " nodes)";
    }

}
