package nx.core.nodes.v01;

import java.io.Serializable;

import nx.core.domain.Transformer;

/**
 * A node transformer that travels with the statement that uses it.
 */
public abstract class SerializableNodeTransformation implements Transformer, Serializable {

    /**
     * The version id is fixed so serialized forms stay readable across builds.
     */
    private static final long serialVersionUID = 1L;

}
