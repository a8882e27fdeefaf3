/*
 * Modifying statement that puts one node into a tree result and reports the put as a change naming
 * the node by address. The node lives in a transient field, with a serializable copy kept only
 * when the node is Serializable. getNode refills the field from that copy, and readResolve does
 * the same after deserialization.
 */
package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.TreeStatements;
import nx.core.domain.Change;
import nx.core.domain.TreeResult;
import nx.core.statements.HasNode;
import nx.core.statements.IsModifiying;
import nx.core.utils.Require;

public class PutStatement implements IsModifiying<TreeResult>, HasNode<Object> {

	private static final long serialVersionUID = 1L;

	private transient Object node;
	public Serializable serializableNode;

	@Override
	public Change<?> apply(final TreeResult treeResult) {
		// A false result from put returns null instead of a change, without raising an error.
		if (!treeResult.put(getNode())) {
			return null;
		}
		// Resolved only after the put succeeded; the change carries the addressable form rather
		// than the raw node.
		final Addressable targetNode = Require.addressable(getNode(), treeResult);
		return Require.toChange(TreeStatements.put().node(targetNode));
	}

	public PutStatement(final Object node) {
		Require.notNull(node);
		this.node = node;
		if (node instanceof Serializable) {
			this.serializableNode = (Serializable) node;
		}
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

	@Override
	public String toString() {
		return "ForNetwork.put().node(" + getNode() + ")";
	}

	@Override
	public Modification getModification() {
		return IsModifiying.Modification.PUT;
	}

	/**
	 * Leaves both fields null; getNode then returns null unless serializableNode is set
	 * afterwards.
	 */
	@Deprecated
	public PutStatement() {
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
		final PutStatement other = (PutStatement) obj;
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
