package nx.core;

import nx.core.decorators.v01.TemporaryAddressableDecorator;

/**
 * Gives a node the id it keeps when it takes the place of another node.
 */
public class NodeWithId {

    private final Object node;

    private NodeWithId(final Object node) {
        this.node = node;
    }

    public static NodeWithId of(final Object node) {
        return new NodeWithId(node);
    }

    /**
     * @return the node itself when it has an address of its own, else the node under the id.
     */
    public Object withId(final String id) {
        // A node with an address of its own keeps it, and the id is ignored.
        if (node instanceof Addressable) {
            return node;
        }
        // Each call wraps the node again, so two calls give two decorators.
        return new TemporaryAddressableDecorator<Object>(id, node);
    }

}
