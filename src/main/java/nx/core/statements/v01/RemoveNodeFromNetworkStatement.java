/*
 * Modifying statement that removes one node from a tree result's network and reports that as a
 * change. It uses the same transient field plus serializable copy as the put statement, with
 * getNode and readResolve refilling the transient field.
 */
package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.domain.Change;
import nx.core.domain.TreeResult;
import nx.core.statements.HasNode;
import nx.core.statements.IsModifiying;
import nx.core.utils.Require;

public class RemoveNodeFromNetworkStatement implements IsModifiying<TreeResult>, HasNode<Object> {

	private static final long serialVersionUID = 1L;

	private transient Object node;
	public Serializable serializableNode;

	@Override
	public Change<?> apply(final TreeResult treeResult) {
		// The address is taken before removeFromNetwork runs, so it is the node's address while it
		// is still in the tree.
		final Addressable nodeToRemove = Require.addressable(getNode(), treeResult);
		// A false result gives a null change rather than an exception.
		if (!treeResult.removeFromNetwork(getNode())) {
			return null;
		}
		// The reported change is a new statement of this class holding a reference to the removed
		// node, not the node object itself.
		return Require.toChange(new RemoveNodeFromNetworkStatement(
				NodeLookup.referenceFor(nodeToRemove)));
	}

	public RemoveNodeFromNetworkStatement(final Object node) {
		Require.notNull(node);
		this.node = node;
		if (node instanceof Serializable) {
			this.serializableNode = (Serializable) node;
		}
	}

	@Override
	public Modification getModification() {
		return IsModifiying.Modification.REMOVEFROMNETWORK;
	}

	@Override
	public Object getNode() {
		// Falls back to the serializable copy when the transient field is not set.
		if (node != null) {
			return node;
		}
		node = serializableNode;
		return node;
	}

	/**
	 * Leaves both fields null; getNode returns null until serializableNode is set.
	 */
	@Deprecated
	public RemoveNodeFromNetworkStatement() {
	}

	// Restores the transient node from its serializable copy.
	private Object readResolve() throws Exception {
		node = serializableNode;
		return this;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getNode() == null) ? 0 : getNode().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final RemoveNodeFromNetworkStatement other = (RemoveNodeFromNetworkStatement) obj;
		if (getNode() == null) {
			if (other.getNode() != null) {
				return false;
			}
		} else if (!getNode().equals(other.getNode())) {
			return false;
		}
		return true;
	}
}
