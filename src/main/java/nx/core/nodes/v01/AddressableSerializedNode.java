package nx.core.nodes.v01;

/**
 * A serialized node with an address.
 */
public class AddressableSerializedNode extends SerializedNode {

    /**
     * The version id is fixed so serialized forms stay readable across builds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The array is passed on to SerializedNode, which keeps it as given.
     */
    public AddressableSerializedNode(final byte[] data) {
        super(data);
    }

}
