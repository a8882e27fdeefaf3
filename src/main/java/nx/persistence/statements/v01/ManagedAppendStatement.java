/*
 * Wraps an AppendStatement, which adds a value under a node. validate rejects the append when the
 * node is missing or the value already appears in the node's subtree. toModifying builds the store
 * statement that appends, and toRetrieving builds the one that removes that connection again. The
 * node is the single affected and addressed node, and the value is the affected value.
 */
package nx.persistence.statements.v01;

import common.validation.Checks;
import common.utils.Utils;

import java.util.Arrays;
import java.util.List;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.statements.v01.AppendStatement;
import nx.persistence.ModifyingStatement;
import nx.persistence.StoreFactory;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedAppendStatement extends
		ManagedModifiyingStatement<AppendStatement> {

	private static final long serialVersionUID = 1L;

	@Override
	public List<Addressable> getAffectedNodes() {
		// Only the target node changes; the appended value is reported through getAffectedValues.
		return Utils.listOf((Addressable) getTypedStatement().getNode());
	}

	@Override
	public ModifyingStatement toRetrieving(
			final AppendStatement modifying) {
		// Reversing the append requires both the node and the value to be addressable, because it
		// removes a connection between them.
		Checks.check(CoreUtils.isAddressable(modifying.getNode()));
		Checks.check(CoreUtils.isAddressable(modifying.getValue()));
		 
		return StoreFactory
				.newRemoveStore()
				.connection(CoreUtils.asAddressable(modifying.getValue()))
				.from((Addressable) modifying.getNode());
	}

	@Override
	public ModifyingStatement toModifying(final AppendStatement modifying) {
		// Only the target node must be addressable; any value can be appended.
		Checks.check(CoreUtils.isAddressable(modifying.getNode()));

		return StoreFactory.newAppendStore().append(modifying.getValue())
				.to((Addressable) modifying.getNode());
	}

	@Override
	public Addressable getAddressable() {
		return (Addressable) getTypedStatement().getNode();
	}

	@Override
	public List<Object> getAffectedValues() {
		return Arrays.asList(getTypedStatement().getValue());
	}

	@Override
	public ValidationMessage validate(final Network network) {

		// A missing target node fails first, before the subtree search runs.
		final Boolean isFromPresent = NodeLookup.newNodeGrammar()
				.checkedNode(getTypedStatement().getNode()).isDefined()
				.run(network);

		if (!isFromPresent)
			return ValidationMessages
					.nodeMissing();

		// Only addressable values are searched for. Any match below the node means the value is
		// already connected there, and the append is refused.
		if (this.getTypedStatement().getValue() instanceof Addressable) {
			final Boolean isFromPresentInSubTree = network
					.execute(NetworkGrammarFactory
							.findGrammar()
							.findIn(CoreUtils.newTree(getTypedStatement().getNode()))
							.find(this.getTypedStatement().getValue())).size() > 0;

			if (isFromPresentInSubTree)
				return ValidationMessages.alreadyInSubtree();

		}

		return ValidationMessages.ok();

	}

	public ManagedAppendStatement(final AppendStatement statement) {
		super(statement);
	}

	@Deprecated
	public ManagedAppendStatement() {
		super();
	}

}
