/*
 * Statement wrapper whose apply forwards to the held statement with the same network and returns
 * its result, and which exposes that statement through getDelegate. The held statement is stored
 * without a null check.
 */
package nx.core.statements.v01;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.statements.Delegating;

public class UntranslatedStatementProxy<GResult, GNetwork extends Network> implements
		AbstractNetworkStatement<GResult, GNetwork>, Delegating<AbstractNetworkStatement<GResult, GNetwork>> {

	private static final long serialVersionUID = 1L;
	private final AbstractNetworkStatement<GResult, GNetwork> statement;

	@Override
	public GResult apply(final GNetwork network) {
		return statement.apply(network);
	}

	public UntranslatedStatementProxy(final AbstractNetworkStatement<GResult, GNetwork> statement) {
		this.statement = statement;
	}

	@Override
	public AbstractNetworkStatement<GResult, GNetwork> getDelegate() {
		return statement;
	}
}
