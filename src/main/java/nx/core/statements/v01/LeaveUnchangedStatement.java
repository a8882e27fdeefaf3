/*
 * Modifying statement that changes nothing. Applying it to a network reports a change built from
 * one shared instance, and its modification kind is NONE.
 */
package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.Network;
import nx.core.domain.Change;
import nx.core.statements.IsModifiying;
import nx.core.utils.Require;

public class LeaveUnchangedStatement implements Serializable, IsModifiying<Network> {

	private static final long serialVersionUID = 1L;

	private static final LeaveUnchangedStatement INSTANCE = new LeaveUnchangedStatement();

	@Override
	public Change<?> apply(final Network network) {
		return Require.toChange(INSTANCE);
	}

	@Override
	public Modification getModification() {
		return IsModifiying.Modification.NONE;
	}

	/**
	 * Any two instances are equal, and hashCode returns the constant 1 to match, so all instances
	 * collapse to one in hash-based sets.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj instanceof LeaveUnchangedStatement) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return 1;
	}
}
