/*
 * Wraps an InsertStatement that places a child under a parent node at a given index. validate
 * refuses the insert when the parent is missing or an addressable child is already in the parent's
 * subtree. The forward form is a fresh ManagedInsertStatement for the resolved insert, and the
 * reverse form is a ManagedRemoveConnectionStatement between parent and child. The parent is the
 * addressed and affected node, and the child is the affected value.
 */
package nx.persistence.statements.v01;

import common.validation.Checks;

import java.util.Arrays;
import java.util.List;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.statements.v01.InsertStatement;
import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedInsertStatement extends
		ManagedModifiyingStatement<InsertStatement> {

	private static final long serialVersionUID = 1L;

	public ManagedInsertStatement(final InsertStatement statement) {
		super(statement);

	}

	@Override
	public Addressable getAddressable() {

		return (Addressable) getTypedStatement().getParentNode();
	}

	@Override
	public ValidationMessage validate(final Network network) {

		final Boolean isFromPresent = NodeLookup.newNodeGrammar()
				.checkedNode(getTypedStatement().getParentNode()).isDefined()
				.run(network);

		if (!isFromPresent)
			return ValidationMessages
					.nodeMissing();

		// Non-addressable children skip the subtree search and pass validation.
		if (this.getTypedStatement().getChildNode() instanceof Addressable) {
			final Boolean isFromPresentInSubTree = network
					.execute(NetworkGrammarFactory
							.findGrammar()
							.findIn(CoreUtils.newTree(getTypedStatement().getParentNode()))
							.find(this.getTypedStatement().getChildNode())).size() > 0;

			if (isFromPresentInSubTree)
				return ValidationMessages.alreadyInSubtree();

		}

		return ValidationMessages.ok();

	}

	@Override
	public ModifyingStatement toModifying(final InsertStatement modifying) {
		// Rebuilds the insert with the resolved parent, child and index so the stored statement
		// matches what was actually run.
		Checks.check(CoreUtils.isAddressable(modifying.getParentNode()));

		return new ManagedInsertStatement(NetworkGrammarFactory
				.insertGrammar().into((Addressable) modifying.getParentNode())
				.insert(modifying.getChildNode())
				.atIndex(modifying.getAtIndex()));
	}

	@Override
	public ModifyingStatement toRetrieving(
			final InsertStatement modifying) {
		// The child is converted with asAddressable, so the reverse only works for a child that
		// can be addressed.
		return new ManagedRemoveConnectionStatement((Addressable) modifying.getParentNode(),
				CoreUtils.asAddressable(modifying.getChildNode()));
	}

	@SuppressWarnings("unused")
	@Deprecated
	private ManagedInsertStatement() {
		super();
	}

	@Override
	public List<Addressable> getAffectedNodes() {
		return Arrays.asList((Addressable) getTypedStatement().getParentNode());
	}

	@Override
	public List<Object> getAffectedValues() {
		return Arrays.asList(getTypedStatement().getChildNode());
	}

}
