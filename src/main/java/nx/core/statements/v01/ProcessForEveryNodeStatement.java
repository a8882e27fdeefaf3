/*
 * Query that hands its start node and action to a new EveryNodeProcessor on each apply and returns
 * that processor's Void result. Neither argument is null-checked, and the start node is what
 * getNode returns.
 */
package nx.core.statements.v01;

import nx.core.Network;
import nx.core.domain.ContextEvaluator;
import nx.core.internal.traversal.EveryNodeProcessor;
import nx.core.statements.HasNode;
import nx.core.statements.IsQuery;
import nx.core.statements.NetworkStatement;

public class ProcessForEveryNodeStatement implements NetworkStatement<Void>, IsQuery, HasNode<Object> {

	private static final long serialVersionUID = 1L;

	private Object startingAt;
	private ContextEvaluator<Void, Object> action;

	public ProcessForEveryNodeStatement(final Object startingAt, final ContextEvaluator<Void, Object> action) {
		this.startingAt = startingAt;
		this.action = action;
	}

	@Override
	public Void apply(final Network network) {
		return new EveryNodeProcessor(startingAt, action).apply(network);
	}

	@Override
	public Object getNode() {
		return startingAt;
	}
}
