package nx.core.domain;

import java.io.Serializable;

/**
 * The last step of a grammar: does what the steps before it describe.
 */
public interface Do<GType> extends Serializable {

    /**
     * Does the steps and returns their result.
     */
    GType now();

}
