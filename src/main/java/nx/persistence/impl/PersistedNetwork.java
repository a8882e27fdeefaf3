package nx.persistence.impl;

import java.util.ArrayList;
import java.util.List;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.domain.Change;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.statements.IsModifiying;
import nx.core.statements.NetworkStatement;
import nx.persistence.StatementRequirements;
import nx.persistence.nodes.v01.PersistedNode;
import nx.persistence.store.Store;

/**
 * A network kept in a store. Each statement runs on the parent network once the nodes it needs
 * are loaded into it from the store; the nodes it changes are written back.
 */
public class PersistedNetwork implements Network {

	private final Store store;
	private final Network parent;

	public PersistedNetwork(final Store store, final Network parent) {
		super();
		this.store = store;
		this.parent = parent;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <GResult, GNetwork extends Network> GResult execute(
			final AbstractNetworkStatement<GResult, GNetwork> statement) {
		// Runs on this network, so every statement it runs in turn loads its own nodes.
		if (statement instanceof NetworkStatement) {
			return ((NetworkStatement<GResult>) statement).apply(this);
		}

		// Owner ids are kept so they are written back after the statement together with the
		// modified and new nodes.
		final List<String> owners = new ArrayList<String>();
		for (final String id : StatementRequirements.collectRequiredIds(new ArrayList<String>(),
				statement, this.parent)) {
			// The node must be in the parent network before its owner can be looked up there.
			load(id, true);
			// Removing the node or replacing it at another address changes its owner's links.
			final Object owner = this.parent.execute(NetworkGrammarFactory.ownerGrammar().ownerOf(
					NodeLookup.referenceByName(id)));
			if (owner != null) {
				final String ownerId = this.parent.execute(NetworkGrammarFactory.nodeIdGrammar().nodeIdOf(owner));
				owners.add(ownerId);
				// The owner is loaded with its children too, so its stored child list is in place
				// before the statement changes it.
				load(ownerId, true);
			}
		}

		// Runs only once every required node and its owner are loaded.
		final GResult result = this.parent.execute(statement);

		// The resolved statement names every node by address, new ones included.
		if (result instanceof Change<?>) {
			final IsModifiying<?> resolved = ((Change<?>) result).getResolvedStatement();
			final List<String> ids = StatementRequirements.addModifiedIds(owners, resolved, this.parent);
			// write reads the node's current state each time, so an id that comes up twice is
			// stored the same way both times.
			for (final String id : StatementRequirements.addNewIds(ids, resolved, this.parent)) {
				write(id);
			}
		}
		return result;
	}

	/**
	 * Defines the stored node in the parent network, and with its children the stored list of
	 * children in place of the one the parent network holds, and the children's values.
	 */
	private void load(final String id, final boolean withChildren) {
		final PersistedNode persisted = this.store.get(id);
		// An id missing from the store leaves the parent network as it is.
		if (persisted == null) {
			return;
		}
		final Object node = persisted.getNode();
		this.parent.execute(NetworkGrammarFactory.putGrammar().put(
				node instanceof Addressable ? node : new TemporaryAddressableDecorator<Object>(id, node)));
		if (!withChildren) {
			return;
		}
		// Every child the parent holds is unlinked first, so the stored list replaces the old one
		// instead of adding to it.
		for (final String child : this.parent.execute(NetworkGrammarFactory.childReferenceGrammar()
				.childReferencesOf(NodeLookup.referenceByName(id)))) {
			this.parent.execute(NetworkGrammarFactory.removeGrammar()
					.from(NodeLookup.referenceByName(child)).from(NodeLookup.referenceByName(id)));
		}
		// Appended in stored order, so child positions match the stored list.
		for (final String child : persisted.getConnections()) {
			// Children load without their own children: one level only, so a load never walks the
			// whole subtree.
			load(child, false);
			this.parent.execute(NetworkGrammarFactory.appendGrammar()
					.onNode(NodeLookup.referenceByName(id)).append(NodeLookup.referenceByName(child)));
		}
	}

	/**
	 * Stores the node as the parent network holds it, or removes it when the network no longer
	 * does.
	 */
	private void write(final String id) {
		final Object node = NodeLookup.queryReference(NodeLookup.referenceByName(id)).run(this.parent);
		if (node == null) {
			// A node the parent network no longer holds, for example after a remove, is deleted
			// from the store.
			this.store.remove(id);
			return;
		}
		this.store.put(id, new PersistedNode(node, this.parent.execute(
				NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(NodeLookup.referenceByName(id)))));
	}

}
