/*
 * Modifying statement that inserts one node under a parent at a given index and reports the
 * insertion as a change. Parent and child sit in transient fields, and public serializable copies
 * are kept only when the objects are themselves Serializable. getParentNode and getChildNode
 * refill the transient fields from those copies, and readResolve does the same after
 * deserialization. Equality and hashing go through those getters, so a deserialized statement
 * compares by the restored nodes.
 */
package nx.core.statements.v01;

import common.validation.Checks;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.TreeStatements;
import nx.core.domain.Change;
import nx.core.domain.TreeResult;
import nx.core.internal.operations.Insertion;
import nx.core.statements.IsModifiying;
import nx.core.statements.ParentChildStatement;
import nx.core.utils.Require;

public class InsertStatement implements Serializable, IsModifiying<TreeResult>, ParentChildStatement {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is lost on serialization; read it through getParentNode rather than
	 * directly.
	 */
	private transient Object toNode;
	private transient Object whichNode;
	private Integer atIndex;

	/**
	 * Stays null when the node is not Serializable, so such a node does not survive a serialize
	 * round trip.
	 */
	public Serializable serializableToNode;
	public Serializable serializableWhichNode;

	public InsertStatement(final Object toNode, final Object whichNode, final Integer atIndex) {
		Checks.requireArgument(toNode != null, "toNode should not be null.");
		Checks.requireArgument(whichNode != null, "whichNode should not be null.");
		Checks.requireArgument(atIndex != null, "atIndex should not be null.");
		this.toNode = toNode;
		this.whichNode = whichNode;
		this.atIndex = atIndex;
		if (toNode instanceof Serializable) {
			serializableToNode = (Serializable) toNode;
		}
		if (whichNode instanceof Serializable) {
			serializableWhichNode = (Serializable) whichNode;
		}
	}

	@Override
	public Change<?> apply(final TreeResult treeResult) {
		// The insertion runs first; the change is built only after it returns a non-null node, and
		// a null result fails the state check.
		final Object newNode = new Insertion<>(getParentNode(), getChildNode(), atIndex).apply(treeResult);
		Checks.requireState(newNode != null, "Node [%s] could not be inserted into network.", getChildNode());

		// The parent is resolved to its address after the insertion, and the change carries the
		// inserted node returned above, not the original child.
		final Addressable targetParentNode = Require.addressable(getParentNode(), treeResult);
		return Require.toChange(TreeStatements
				.insert()
				.node(newNode)
				.to(NodeLookup.referenceFor(targetParentNode))
				.atIndex(atIndex));
	}

	@Override
	public Object getParentNode() {
		// Falls back to the serializable copy when the transient field is not set.
		if (toNode != null) {
			return toNode;
		}
		toNode = serializableToNode;
		return toNode;
	}

	@Override
	public Object getChildNode() {
		if (whichNode != null) {
			return whichNode;
		}
		whichNode = serializableWhichNode;
		return whichNode;
	}

	public Integer getAtIndex() {
		return atIndex;
	}

	@Override
	public String toString() {
		return "Nx.insert().node(" + getChildNode() + ").to(" + getParentNode() + ").atIndex(" + atIndex + ")";
	}

	@Override
	public Modification getModification() {
		return IsModifiying.Modification.INSERT;
	}

	/**
	 * No-argument constructor leaves every field null; the getters return null until the
	 * serializable copies are set or readResolve runs.
	 */
	@Deprecated
	public InsertStatement() {
	}

	// Restores the transient nodes from their serializable copies.
	private Object readResolve() throws Exception {
		whichNode = serializableWhichNode;
		toNode = serializableToNode;
		return this;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((atIndex == null) ? 0 : atIndex.hashCode());
		result = prime * result + ((getParentNode() == null) ? 0 : getParentNode().hashCode());
		result = prime * result + ((getChildNode() == null) ? 0 : getChildNode().hashCode());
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
		final InsertStatement other = (InsertStatement) obj;
		if (atIndex == null) {
			if (other.atIndex != null) {
				return false;
			}
		} else if (!atIndex.equals(other.atIndex)) {
			return false;
		}
		if (getParentNode() == null) {
			if (other.getParentNode() != null) {
				return false;
			}
		} else if (!getParentNode().equals(other.getParentNode())) {
			return false;
		}
		if (getChildNode() == null) {
			if (other.getChildNode() != null) {
				return false;
			}
		} else if (!getChildNode().equals(other.getChildNode())) {
			return false;
		}
		return true;
	}
}
