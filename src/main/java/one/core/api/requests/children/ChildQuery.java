package one.core.api.requests.children;

/**
 * Picks how the children of a node are read: their addresses, or the child nodes.
 */
public interface ChildQuery {

    /**
     * single gives addresses at once; multiple gives child nodes through a callback.
     */
    ChildNamesRequest single();

    ChildSelectRequest<Object> multiple();

}
