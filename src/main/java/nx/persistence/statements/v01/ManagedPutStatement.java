/*
 * Wraps a PutStatement that adds a node to the network. validate refuses the put when the node is
 * already defined. The forward form stores the node with a put store statement, and the reverse
 * form removes that node from the network. The node is reported as the affected value, not as an
 * affected node.
 */
package nx.persistence.statements.v01;

import common.validation.Checks;

import java.util.Arrays;
import java.util.List;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.statements.v01.PutStatement;
import nx.core.utils.Require;
import nx.persistence.ModifyingStatement;
import nx.persistence.StoreFactory;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedPutStatement extends
		ManagedModifiyingStatement<PutStatement> {

	private static final long serialVersionUID = 1L;

	@Override
	public Addressable getAddressable() {
		return (Addressable) getTypedStatement().getNode();
	}

	@Override
	public List<Addressable> getAffectedNodes() {
		// No existing node is changed; the new node appears only in getAffectedValues.
		return Require.getEmptyAddressables();
	}

	@Override
	public List<Object> getAffectedValues() {
		return Arrays.asList(getTypedStatement().getNode());
	}

	public ManagedPutStatement(final PutStatement statement) {
		super(statement);
	}

	@Override
	public ValidationMessage validate(final Network network) {
		// Uses anyGrammar's isDefined check on the node, so any existing definition blocks the
		// put.
		if (network.execute(NetworkGrammarFactory.anyGrammar()
				.select(this.getTypedStatement().getNode()).isDefined())) {
			// Fail if the node is already present
			return ValidationMessages.alreadyPresent();
		} else
			return ValidationMessages.ok();
	}

	@Override
	public ModifyingStatement toModifying(final PutStatement modifying) {
		Checks.check(CoreUtils.isAddressable(modifying.getNode()));

		return StoreFactory.newPutStore().put((Addressable) modifying.getNode());
	}

	@Override
	public ModifyingStatement toRetrieving(
			final PutStatement modifying) {
		Checks.check(CoreUtils.isAddressable(modifying.getNode()));

		// Undoing a put removes the whole node from the network rather than a single connection.
		return StoreFactory.newRemoveStore().fromNetwork((Addressable) modifying.getNode()).build();
	}

	@SuppressWarnings("unused")
	@Deprecated
	private ManagedPutStatement() {
		super();
	}

}
