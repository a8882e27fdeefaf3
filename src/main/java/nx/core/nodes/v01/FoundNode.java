package nx.core.nodes.v01;

import java.io.Serializable;

/**
 * A node of a network that matched a pattern.
 */
public class FoundNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Object node;

    public FoundNode(final Object node) {
        this.node = node;
    }

    @Override
    public String toString() {
        // The node is shown through its own toString, for example Found(a).
        return "Found(" + node + ")";
    }

}
