package nx.core.grammars.nx;

import nx.core.Network;
import nx.core.domain.Outcome;

/**
 * Receives, node by node, the changes that rebuild a tree.
 */
public abstract class VisitExecutor<GType> {

    protected final Network network;

    public VisitExecutor(final Network network) {
        this.network = network;
    }

    public abstract void instruct(Outcome<?> outcome);

}
