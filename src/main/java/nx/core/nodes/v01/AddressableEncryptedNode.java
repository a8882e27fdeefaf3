package nx.core.nodes.v01;

/**
 * An encrypted node with an address.
 */
public class AddressableEncryptedNode extends EncryptedNode {

    /**
     * The version id is fixed so serialized forms stay readable across builds.
     */
    private static final long serialVersionUID = 1L;

}
