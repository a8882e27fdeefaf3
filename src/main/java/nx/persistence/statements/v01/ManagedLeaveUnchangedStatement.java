/*
 * Wraps a LeaveUnchangedStatement paired with a hook node. It affects no nodes or values and
 * always passes validation. Both the forward and reverse forms are new wrappers of the resolved
 * statement that carry the same hook. The hook is what getAddressable returns.
 */
package nx.persistence.statements.v01;

import java.util.List;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.statements.v01.LeaveUnchangedStatement;
import nx.core.utils.Require;
import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedLeaveUnchangedStatement extends
		ManagedModifiyingStatement<LeaveUnchangedStatement> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only through the two-argument constructor; it stays null after the deprecated one.
	 */
	public Addressable hook;

	@Override
	public List<Addressable> getAffectedNodes() {
		return Require.getEmptyAddressables();
	}

	@Override
	public List<Object> getAffectedValues() {
		return Require.getEmptyObjects();
	}

	@Override
	public ModifyingStatement toRetrieving(
			final LeaveUnchangedStatement modifying) {

		// Leaving unchanged has nothing to undo, so the reverse form is the same kind of
		// statement.
		return new ManagedLeaveUnchangedStatement(modifying, this.hook);
	}

	@Override
	public ModifyingStatement toModifying(
			final LeaveUnchangedStatement modifying) {

		return new ManagedLeaveUnchangedStatement(modifying, this.hook);
	}

	@Override
	public Addressable getAddressable() {
		return this.hook;
	}

	@Override
	public ValidationMessage validate(final Network network) {

		return ValidationMessages.ok();
	}

	public ManagedLeaveUnchangedStatement(final LeaveUnchangedStatement statement,
			final Addressable hook) {
		super(statement);
		this.hook = hook;
	}

	@Deprecated
	public ManagedLeaveUnchangedStatement() {
		super();
	}

}
