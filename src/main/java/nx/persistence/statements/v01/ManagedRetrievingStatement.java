/*
 * Holds a query and runs it by passing it to the network's execute, so the result is whatever that
 * network returns for it.
 */
package nx.persistence.statements.v01;

import java.io.Serializable;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.persistence.RetrievingStatement;

/**
 * Wraps a query; running it runs the query on the network unchanged.
 */
public class ManagedRetrievingStatement<GResult> implements Serializable, RetrievingStatement<GResult> {

	private static final long serialVersionUID = 1L;

	private final AbstractNetworkStatement<GResult, ?> statement;

	public ManagedRetrievingStatement(final AbstractNetworkStatement<GResult, ?> statement) {
		super();
		this.statement = statement;
	}

	@Override
	public GResult apply(final Network network) {
		// Runs on the network given at apply time, not one bound at construction, so one wrapper
		// can be applied to several networks.
		return network.execute(this.statement);
	}

	public AbstractNetworkStatement<GResult, ?> getOriginalStatement() {
		return this.statement;
	}

	@Override
	public String toString() {
		// The text includes the wrapped statement, so a printed wrapper shows which query it
		// holds.
		return "ForManagedNetwork.get(" + this.statement + ")";
	}

}
