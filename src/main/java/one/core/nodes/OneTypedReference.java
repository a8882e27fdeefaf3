package one.core.nodes;

/**
 * Reference to a node of type T, by id.
 */
public interface OneTypedReference<T> {

    /**
     * The only member: a reference carries an id, but no address or value.
     */
    String getId();

}
