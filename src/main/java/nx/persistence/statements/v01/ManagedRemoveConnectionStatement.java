/*
 * Wraps a RemoveStatement that disconnects the which node from the from node. validate checks, in
 * order, that both nodes exist and are connected, then requires a leaf only when which sits
 * directly under from by URI. The forward form removes the connection in the store, and the
 * reverse form appends which back to from. Both nodes are reported as affected, and from is the
 * addressed node.
 */
package nx.persistence.statements.v01;

import common.validation.Checks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.statements.v01.RemoveStatement;
import nx.core.utils.Require;
import nx.persistence.ModifyingStatement;
import nx.persistence.StoreFactory;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedRemoveConnectionStatement extends
		ManagedModifiyingStatement<RemoveStatement> {

	private static final long serialVersionUID = 1L;

	@Override
	public List<Addressable> getAffectedNodes() {
		// Both ends of the connection are affected because each side's link changes.
		return Arrays.asList(this.getTypedStatement().getFromObject(),
				this.getTypedStatement().getWhichObject());
	}

	@Override
	public List<Object> getAffectedValues() {
		return Require.getEmptyObjects();
	}

	@Override
	public Addressable getAddressable() {
		return this.getTypedStatement().getFromObject();
	}

	public ManagedRemoveConnectionStatement(final RemoveStatement statement) {
		super(statement);

	}

	public ManagedRemoveConnectionStatement(final Addressable fromNode,
			final Addressable whichNode) {
		// The from node is wrapped in a reference before the remove is built.
		super(NetworkGrammarFactory.removeGrammar().from(whichNode)
				.from(NodeLookup.referenceFor(fromNode)));

	}

	@Override
	public ValidationMessage validate(final Network network) {
		final Boolean isFromPresent = NodeLookup.newNodeGrammar()
				.checkedNode(getTypedStatement().getFromObject()).isDefined()
				.run(network);

		// Each failed check returns at once, so only the first problem is reported.
		if (!isFromPresent)
			return ValidationMessages
					.fromNodeMissing();

		final Boolean isWhichPresent = NodeLookup.newNodeGrammar()
				.checkedNode(getTypedStatement().getWhichObject()).isDefined()
				.run(network);

		if (!isWhichPresent)
			return ValidationMessages
					.whichNodeMissing();

		final Boolean isConnected = (Boolean) NodeLookup.newNodeGrammar()
				.checkedNode(getTypedStatement().getFromObject())
				.hasChild(getTypedStatement().getWhichObject())
				.run(network);

		if (!isConnected)
			return ValidationMessages.notConnected();
		
		
		// Make sure that the removed node is a direct decendent
		final String fromUri = network.execute(NetworkGrammarFactory.nodeIdGrammar().nodeIdOf(
				this.getTypedStatement().getFromObject()));

		final String whichUri = network.execute(NetworkGrammarFactory.nodeIdGrammar().nodeIdOf(
				this.getTypedStatement().getWhichObject()));
		
		// When which's parent URI differs from from's URI, which only links to from and does not
		// live under it. Removing that link leaves which intact, so no leaf check is needed.
		// Example: from a/b and which x/y give parent x, which differs from a/b, so validation
		// passes.
		if (!(Require.parentUri(whichUri).equals(fromUri)))
			return ValidationMessages.ok();

		// Make sure that the removed node is a leaf
		final List<String> children = network.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(
				this.getTypedStatement().getWhichObject()));

		if (children.size() > 0)
			return ValidationMessages.hasChildren(new ArrayList<>(children));

		return ValidationMessages.ok();
	}

	@Override
	public ModifyingStatement toModifying(final RemoveStatement modifying) {
		Checks.check(CoreUtils.isAddressable(modifying.getWhichObject()));
		Checks.check(CoreUtils.isAddressable(modifying.getFromObject()));

		// Removes only the connection; neither node is deleted.
		return StoreFactory.newRemoveStore()
				.connection(CoreUtils.asAddressable(modifying.getWhichObject()))
				.from(CoreUtils.asAddressable(modifying.getFromObject()));
	}

	@Override
	public ModifyingStatement toRetrieving(
			final RemoveStatement modifying) {
		Checks.check(CoreUtils.isAddressable(modifying.getFromObject()));
		Checks.check(CoreUtils.isAddressable(modifying.getWhichObject()));

		// Reverses the removal by appending which back to from, without restoring any original
		// position.
		return StoreFactory
				.newAppendStore()
				.append(modifying.getWhichObject())
				.to(CoreUtils
						.asAddressable(modifying.getFromObject()));

	}

	@Override
	public String toString() {
		return "[" + this.getClass() + ": Remove <"
				+ this.getTypedStatement().getWhichObject() + "> from <"
				+ this.getTypedStatement().getFromObject() + ">]";

	}

	@Deprecated
	public ManagedRemoveConnectionStatement() {
		super();
	}

}
