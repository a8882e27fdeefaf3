/*
 * Wraps a replace statement for persistence, naming the replaced node as the affected node and the
 * replacement as the added value. Validation requires the node being replaced to be defined. The
 * forward and reverse forms are the same replace with its two sides swapped.
 */
package nx.persistence.statements.v01;

import java.util.Arrays;
import java.util.List;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.statements.v01.ReplaceStatement;
import nx.persistence.ModifyingStatement;
import nx.persistence.StoreFactory;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

/**
 * Wraps replacing a node. Its undo replaces the new node with the old one.
 */
public class ManagedReplaceStatement extends ManagedModifiyingStatement<ReplaceStatement> {

	private static final long serialVersionUID = 1L;

	public ManagedReplaceStatement(final ReplaceStatement statement) {
		super(statement);
	}

	/**
	 * Builds the wrapped replace statement itself from a target and a value through the replace
	 * grammar.
	 */
	public ManagedReplaceStatement(final Addressable target, final Object value) {
		super(NetworkGrammarFactory.replaceGrammar().replace(target).with(value));
	}

	@Override
	public List<Addressable> getAffectedNodes() {
		return Arrays.asList(getAddressable());
	}

	@Override
	public List<Object> getAffectedValues() {
		// The replacement is the value entering the network; the old node is not listed.
		return Arrays.asList(getTypedStatement().getReplaceWith());
	}

	@Override
	public Addressable getAddressable() {
		// The affected node and the addressable are both the node being replaced, not its
		// replacement.
		return CoreUtils.asAddressable(getTypedStatement().getToReplace());
	}

	@Override
	public ValidationMessage validate(final Network network) {
		if (!NodeLookup.newNodeGrammar().checkedNode(getTypedStatement().getToReplace()).isDefined()
				.run(network)) {
			return ValidationMessages.nodeMissing();
		}
		return ValidationMessages.ok();
	}

	@Override
	public ModifyingStatement toModifying(final ReplaceStatement modifying) {
		return StoreFactory.newReplaceStore().replace(CoreUtils.asAddressable(modifying.getToReplace()))
				.with(modifying.getReplaceWith());
	}

	@Override
	public ModifyingStatement toRetrieving(final ReplaceStatement modifying) {
		// Swaps the two sides: replacing A with B reverses to replacing B with A. For this, the
		// replacement must convert to an addressable here.
		return StoreFactory.newReplaceStore().replace(CoreUtils.asAddressable(modifying.getReplaceWith()))
				.with(modifying.getToReplace());
	}

}
