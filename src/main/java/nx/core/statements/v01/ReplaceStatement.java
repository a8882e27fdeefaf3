/*
 * Modifying statement that replaces one node in a tree result with another node or a whole tree,
 * and reports the swap as a change. Both objects sit in public transient fields, and serializable
 * copies are set only for Serializable arguments. The getters refill the transient fields from the
 * copies, and readResolve does the same after deserialization. Equality and hashing use the
 * getters, and getNode returns the node being replaced.
 */
package nx.core.statements.v01;

import common.validation.Checks;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.TreeStatements;
import nx.core.domain.Change;
import nx.core.domain.Tree;
import nx.core.domain.TreeResult;
import nx.core.internal.operations.Replacement;
import nx.core.statements.HasNode;
import nx.core.statements.IsModifiying;
import nx.core.utils.Require;

public class ReplaceStatement implements Serializable, IsModifiying<TreeResult>, HasNode<Object> {

	private static final long serialVersionUID = 1L;
	/**
	 * Public yet transient, so it is lost on serialization; read it through getToReplace.
	 */
	public transient Object toReplace;
	public transient Object replaceWith;
	public Serializable serializableToReplace;
	public Serializable serializableReplaceWith;

	@Override
	public Change<?> apply(final TreeResult treeResult) {
		// Looks the target up by id so that the change addresses the node instance the tree holds
		// for that id, resolved before the replacement runs.
		final Object targetNode = treeResult.nodeById(treeResult.idOf(getToReplace()));
		final Addressable targetNodeId = Require.addressable(targetNode, treeResult);
		final Replacement move = new Replacement(getToReplace(),
				getReplaceWith());
		// A false result from the replacement returns a null change and skips building the
		// replacement value.
		if(!move.apply(treeResult)){
			return null;
		}
		final Object replacement;
		// A tree replacement is copied against the tree result; any other replacement is reduced
		// to its addressable form.
		if (getReplaceWith() instanceof Tree<?>) {
			replacement = Require.copyTree((Tree<?>) getReplaceWith(), treeResult);
		} else {
			replacement = Require.addressable(getReplaceWith(), treeResult);
		}
		// The change pairs the address of the replaced node with the replacement value built
		// above.
		return Require.toChange(TreeStatements.replace()
				.node(targetNodeId)
				.with(replacement));
	}

	public ReplaceStatement(final Object toReplace, final Object replaceWith) {
		Checks.requireArgument(toReplace != null, "toReplace must not be null.");
		Checks.requireArgument(replaceWith != null, "replaceWith must not be null.");
		this.toReplace = toReplace;
		this.replaceWith = replaceWith;
		if (toReplace instanceof Serializable) {
			serializableToReplace = (Serializable) toReplace;
		}
		if (replaceWith instanceof Serializable) {
			serializableReplaceWith = (Serializable) replaceWith;
		}
	}

	/**
	 * Leaves every field null; the getters return null until the serializable copies are set.
	 */
	@Deprecated
	public ReplaceStatement() {
	}

	@Override
	public Modification getModification() {
		return IsModifiying.Modification.REPLACE;
	}

	public Object getToReplace() {
		// Falls back to the serializable copy when the transient field is not set.
		if (toReplace != null) {
			return toReplace;
		}
		toReplace = serializableToReplace;
		return toReplace;
	}

	public Object getReplaceWith() {
		if (replaceWith != null) {
			return replaceWith;
		}
		replaceWith = serializableReplaceWith;
		return replaceWith;
	}

	@Override
	public String toString() {
		return "ForNetwork.replace().node(" + getToReplace() + ").with(" + getReplaceWith() + ")";
	}

	// Restores the transient nodes from their serializable copies.
	private Object readResolve() throws Exception {
		replaceWith = serializableReplaceWith;
		toReplace = serializableToReplace;
		return this;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getReplaceWith() == null) ? 0 : getReplaceWith().hashCode());
		result = prime * result + ((getToReplace() == null) ? 0 : getToReplace().hashCode());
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
		final ReplaceStatement other = (ReplaceStatement) obj;
		if (getReplaceWith() == null) {
			if (other.getReplaceWith() != null) {
				return false;
			}
		} else if (!getReplaceWith().equals(other.getReplaceWith())) {
			return false;
		}
		if (getToReplace() == null) {
			if (other.getToReplace() != null) {
				return false;
			}
		} else if (!getToReplace().equals(other.getToReplace())) {
			return false;
		}
		return true;
	}

	@Override
	public Object getNode() {
		return getToReplace();
	}
}
