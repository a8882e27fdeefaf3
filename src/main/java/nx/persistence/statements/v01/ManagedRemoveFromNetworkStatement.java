/*
 * Wraps a remove-from-network statement for persistence. It reports the removed node as its only
 * affected node and no added values, and it validates that the node is defined. It builds a remove
 * form for the store and, for undo, a put form holding the node.
 */
package nx.persistence.statements.v01;

import java.util.Arrays;
import java.util.List;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NodeLookup;
import nx.core.statements.v01.RemoveNodeFromNetworkStatement;
import nx.core.utils.Require;
import nx.persistence.ModifyingStatement;
import nx.persistence.StoreFactory;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

/**
 * Wraps removing a node from the network. Its undo puts the node back.
 */
public class ManagedRemoveFromNetworkStatement extends
		ManagedModifiyingStatement<RemoveNodeFromNetworkStatement> {

	private static final long serialVersionUID = 1L;

	public ManagedRemoveFromNetworkStatement(final RemoveNodeFromNetworkStatement statement) {
		super(statement);
	}

	@Override
	public List<Addressable> getAffectedNodes() {
		// A one-element list holding the removed node in its addressable form.
		return Arrays.asList(getAddressable());
	}

	@Override
	public List<Object> getAffectedValues() {
		// Removal adds no value to the network, so this list is empty.
		return Require.getEmptyObjects();
	}

	@Override
	public Addressable getAddressable() {
		return CoreUtils.asAddressable(getTypedStatement().getNode());
	}

	@Override
	public ValidationMessage validate(final Network network) {
		// Only the node's presence is checked; removing a node that is not defined fails
		// validation with nodeMissing.
		if (!NodeLookup.newNodeGrammar().checkedNode(getTypedStatement().getNode()).isDefined()
				.run(network)) {
			return ValidationMessages.nodeMissing();
		}
		return ValidationMessages.ok();
	}

	@Override
	public ModifyingStatement toModifying(final RemoveNodeFromNetworkStatement modifying) {
		// Builds the removal from the argument, not from the wrapped statement, so the node named
		// by the argument is the one removed.
		return StoreFactory.newRemoveStore()
				.fromNetwork(CoreUtils.asAddressable(modifying.getNode())).build();
	}

	@Override
	public ModifyingStatement toRetrieving(final RemoveNodeFromNetworkStatement modifying) {
		// The resolved statement names the node by reference only, so undo puts back the node this
		// statement was built with.
		return StoreFactory.newPutStore().put(getAddressable());
	}

}
