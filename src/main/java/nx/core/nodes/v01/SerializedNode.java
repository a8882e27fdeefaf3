package nx.core.nodes.v01;

import java.io.Serializable;

/**
 * A node kept in serialized form.
 */
public class SerializedNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final byte[] data;

    public SerializedNode(final byte[] data) {
        this.data = data;
    }

    /**
     * The node in serialized form.
     */
    public byte[] getData() {
        // This returns the stored array itself, so changing it changes this node.
        return data;
    }

}
