/*
 * Base for serializable wrappers around a modifying network statement. apply runs the wrapped
 * statement on the network, takes the resolved form it returns, and pairs the subclass's
 * toRetrieving result with its toModifying result. In most subclasses here, toRetrieving gives the
 * reverse operation, such as remove for append. equals and hashCode depend only on the concrete
 * class and the wrapped statement.
 */
package nx.persistence.statements.v01;

import java.io.Serializable;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.statements.IsModifiying;
import nx.persistence.ModifyingStatement;
import nx.persistence.ModifyingStatementPair;
import nx.persistence.StatementRequirements;

/**
 * Base class for serializable statements that wrap a modifying network
 * statement.
 */
public abstract class ManagedModifiyingStatement<GStatement extends IsModifiying<? extends Network>> implements Serializable
, ModifyingStatement {

	private static final long serialVersionUID = 1L;

	public abstract ModifyingStatement toModifying(
			GStatement modifying);

	public abstract ModifyingStatement toRetrieving(
			GStatement modifying);

	@Override
	public ModifyingStatementPair apply(final Network network) {

		// The cast is unchecked, so a resolved statement of a different type fails only when a
		// subclass uses it.
		@SuppressWarnings("unchecked")
		final GStatement modifying = (GStatement) network.execute((IsModifiying<?>) this.statement)
				.getResolvedStatement();

		// The retrieving form comes first in the pair and the modifying form second.
		return StatementRequirements.pairStatements(
				toRetrieving(modifying),
				toModifying(modifying));

	}

	@Override
	public AbstractNetworkStatement getStatement() {
		return this.getTypedStatement();
	}

	public GStatement getTypedStatement() {return statement;}

	@Override
	public IsModifiying.Modification getModification() {
		return this.statement.getModification();
	}

	/**
	 * Public and non-final so serialization can fill it in. It stays null after the deprecated
	 * constructor, which equals and hashCode allow for.
	 */
	public GStatement statement;

	public ManagedModifiyingStatement(final GStatement statement) {
		super();
		this.statement = statement;
	}

	@SuppressWarnings("unused")
	@Deprecated 
	public ManagedModifiyingStatement() {
		super();
	}

	@Override
	public String toString() {
		return "ForManagedNetwork.do(" + this.getTypedStatement().toString()
				+ ")";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: a null statement gives 31 * 1 + 0 = 31.
		result = prime * result
				+ ((this.statement == null) ? 0 : this.statement.hashCode());
		return result;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Two wrappers of different subclasses are never equal, even when they hold equal
		// statements.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ManagedModifiyingStatement other = (ManagedModifiyingStatement) obj;
		if (this.statement == null) {
			if (other.statement != null) {
				return false;
			}
		} else if (!this.statement.equals(other.statement)) {
			return false;
		}
		return true;
	}

}
