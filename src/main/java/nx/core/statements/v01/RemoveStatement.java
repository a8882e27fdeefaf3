/*
 * Modifying statement that removes one addressable object from a parent in a tree result and
 * reports the removal as a change. Both objects are plain public fields, checked non-null only by
 * the two-argument constructor. Equality, hashing and toString read them directly.
 */
package nx.core.statements.v01;

import common.validation.Checks;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.TreeStatements;
import nx.core.domain.Change;
import nx.core.domain.TreeResult;
import nx.core.statements.IsModifiying;
import nx.core.utils.Require;

public class RemoveStatement implements Serializable, IsModifiying<TreeResult> {

	private static final long serialVersionUID = 1L;

	public Addressable fromObject;
	public Addressable whichObject;

	@Override
	public Change<?> apply(final TreeResult treeResult) {
		// Only the parent is resolved through the tree result; the child is referenced as given.
		final Addressable fromObjectWithNodeId = Require.addressable(getFromObject(), treeResult);
		if (!treeResult.remove(NodeLookup.referenceFor(fromObjectWithNodeId),
				NodeLookup.referenceFor(getWhichObject()))) {
			// A failed removal is treated as a broken condition through Checks.ensure(false); the
			// null return is reached only if that check does not throw.
			Checks.ensure(false);
			return null;
		}
		// The change names the child object, and names the parent by the reference built from its
		// resolved address.
		return Require.toChange(TreeStatements.remove().node(getWhichObject())
				.from(NodeLookup.referenceFor(fromObjectWithNodeId)));
	}

	public RemoveStatement(final Addressable fromObject, final Addressable whichObject) {
		Checks.require(fromObject != null);
		Checks.require(whichObject != null);
		this.fromObject = fromObject;
		this.whichObject = whichObject;
	}

	public Addressable getFromObject() {
		return fromObject;
	}

	public Addressable getWhichObject() {
		return whichObject;
	}

	@Override
	public Modification getModification() {
		return IsModifiying.Modification.REMOVE;
	}

	/**
	 * No-argument constructor leaves both objects null, so apply on such an instance needs the
	 * public fields set first.
	 */
	@Deprecated
	public RemoveStatement() {
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getFromObject() == null) ? 0 : getFromObject().hashCode());
		result = prime * result + ((whichObject == null) ? 0 : whichObject.hashCode());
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
		final RemoveStatement other = (RemoveStatement) obj;
		if (getFromObject() == null) {
			if (other.getFromObject() != null) {
				return false;
			}
		} else if (!getFromObject().equals(other.getFromObject())) {
			return false;
		}
		if (whichObject == null) {
			if (other.whichObject != null) {
				return false;
			}
		} else if (!whichObject.equals(other.whichObject)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "Nx.remove(" + whichObject + ").from(" + fromObject + ")";
	}
}
