package nx.core.nodes.v01;

import java.io.Serializable;

/**
 * A node kept in encrypted form.
 */
public class EncryptedNode implements Serializable {

    /**
     * The version id is fixed so serialized forms stay readable across builds.
     */
    private static final long serialVersionUID = 1L;

}
