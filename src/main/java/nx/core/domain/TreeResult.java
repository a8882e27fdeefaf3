package nx.core.domain;

import nx.core.Network;
import nx.core.nodes.v01.Reference;

/**
 * A network that internal statements read and change directly: nodes with ids, ordered children.
 */
public interface TreeResult extends Network {

    boolean put(Object node);

    boolean remove(Reference<?> parent, Reference<?> child);

    boolean removeFromNetwork(Object node);

    /**
     * idOf and nodeById map between nodes and their ids in this network.
     */
    String idOf(Object node);

    Object nodeById(String id);

    Object ownerOf(Object node);

    boolean isDefined(Object node);

    boolean isReference(String id);

    boolean matches(Object node, Object with);

    /**
     * The children of the node, in order.
     */
    java.util.List<Object> childrenOf(Object node);

    /**
     * Puts the child under the parent at the index; the child as inserted, or <code>null</code>.
     */
    Object insert(Object parent, Object child, int index);

    /**
     * Gives the node the place of the node with the id; false when no such node is defined.
     */
    boolean replace(String id, Object node);

}
