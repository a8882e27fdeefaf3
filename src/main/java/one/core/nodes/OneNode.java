package one.core.nodes;

/**
 * A node of the client API, known by its id and address.
 */
public interface OneNode {

    String getId();

    /**
     * Unlike OneTypedReference, a node gives its address as well as its id.
     */
    String getAddress();

}
