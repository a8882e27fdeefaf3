/*
 * Maps each known modifying statement type to its managed wrapper by testing its class in turn.
 * Any statement is wrapped as a retrieving one without a check of its kind.
 */
package nx.persistence.impl;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.core.statements.v01.LeaveUnchangedStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.statements.v01.RemoveNodeFromNetworkStatement;
import nx.core.statements.v01.RemoveStatement;
import nx.core.statements.v01.ReplaceStatement;
import nx.persistence.ModifyingStatement;
import nx.persistence.RetrievingStatement;
import nx.persistence.statements.v01.ManagedAppendStatement;
import nx.persistence.statements.v01.ManagedInsertStatement;
import nx.persistence.statements.v01.ManagedLeaveUnchangedStatement;
import nx.persistence.statements.v01.ManagedPutStatement;
import nx.persistence.statements.v01.ManagedRemoveConnectionStatement;
import nx.persistence.statements.v01.ManagedRemoveFromNetworkStatement;
import nx.persistence.statements.v01.ManagedReplaceStatement;
import nx.persistence.statements.v01.ManagedRetrievingStatement;

/**
 * Wraps network statements as managed statements.
 */
public class StatementConverter {

	/**
	 * A statement of no known modifying kind throws IllegalArgumentException.
	 */
	public static ModifyingStatement toModifying(final AbstractNetworkStatement<?, ?> statement,
			final Network network) {
		// The checks run in this order and the first match wins, so a statement that is an
		// instance of two listed types gets the earlier wrapper.
		if (statement instanceof AppendStatement) {
			return new ManagedAppendStatement((AppendStatement) statement);
		}
		if (statement instanceof InsertStatement) {
			return new ManagedInsertStatement((InsertStatement) statement);
		}
		if (statement instanceof PutStatement) {
			return new ManagedPutStatement((PutStatement) statement);
		}
		if (statement instanceof RemoveStatement) {
			return new ManagedRemoveConnectionStatement((RemoveStatement) statement);
		}
		if (statement instanceof RemoveNodeFromNetworkStatement) {
			return new ManagedRemoveFromNetworkStatement((RemoveNodeFromNetworkStatement) statement);
		}
		if (statement instanceof ReplaceStatement) {
			return new ManagedReplaceStatement((ReplaceStatement) statement);
		}
		if (statement instanceof LeaveUnchangedStatement) {
			return new ManagedLeaveUnchangedStatement((LeaveUnchangedStatement) statement, null);
		}
		// Reached by any other kind, and also by null, since instanceof is false for null. A null
		// statement therefore throws here too, with "[null]" in the message.
		throw new IllegalArgumentException("Statement cannot be managed [" + statement + "]");
	}

	/**
	 * Wraps any statement with no type check, modifying statements included.
	 */
	public static <GPResult> RetrievingStatement<GPResult> toRetrieving(
			final AbstractNetworkStatement<GPResult, ?> statement, final Network network) {
		return new ManagedRetrievingStatement<GPResult>(statement);
	}

}
