package nx.core.grammars.nx;

import nx.core.Network;
import nx.core.domain.Outcome;

/**
 * Receives, node by node, the changes that rebuild a tree.
 */
public abstract class VisitExecutor<GType> {

    /**
     * The network argument is not stored by this class.
     */
    public VisitExecutor(final Network network) {
    }

    public abstract void instruct(Outcome<?> outcome);

}
