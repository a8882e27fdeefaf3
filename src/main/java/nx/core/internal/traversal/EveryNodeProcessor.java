/*
 * Runs the action on every node reachable from the start, in pre-order, each node before its
 * children. A visited set, shared across the whole walk, stops shared children and cycles from
 * running the action again or from being descended twice. `apply` always returns null.
 */
package nx.core.internal.traversal;

import java.util.HashSet;
import java.util.Set;

import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.domain.ContextEvaluator;

/**
 * Runs an action on the node at which it starts and on every node below it.
 */
public class EveryNodeProcessor {

    private final Object startingAt;
    private final ContextEvaluator<Void, Object> action;

    public EveryNodeProcessor(final Object startingAt, final ContextEvaluator<Void, Object> action) {
        this.startingAt = startingAt;
        this.action = action;
    }

    public Void apply(final Network network) {
        process(network, startingAt, new HashSet<Object>());
        return null;
    }

    private void process(final Network network, final Object node, final Set<Object> visited) {
        if (!visited.add(node)) {
            return;
        }
        action.apply(node);
        for (final Object child : network.execute(NetworkGrammarFactory.nodeGrammar().childrenOf(node))) {
            process(network, child, visited);
        }
    }

}
