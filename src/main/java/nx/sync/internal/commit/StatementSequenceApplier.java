/*
 * Dry-runs an ordered list of pending versions against the network: each is conflict-checked,
 * validated and executed in turn. On any failure, or on reaching the end, every statement executed
 * so far is reverted newest first by running its undo statement. The listener receives exactly one
 * outcome: finished, a conflict with the failing index, or a validation failure with index and
 * version. appliedVersions is never cleared, so a second applyAll call would skip conflict checks
 * for nodes already recorded.
 */
package nx.sync.internal.commit;

import java.util.HashMap;
import java.util.List;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;
import nx.sync.VersionConflictType;
import nx.sync.callbacks.PendingVersion;
import nx.sync.callbacks.SequenceListener;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.RelativeVersionData;

public class StatementSequenceApplier {

	private final List<PendingVersion> statements;

	private final SequenceListener callback;

	/**
	 * Maps a node address to the relative version of its first pending entry, so later entries for
	 * the same node are only asserted to share that base instead of being conflict-checked again.
	 */
	private final HashMap<String, RelativeVersionData> appliedVersions;

	private final ConflictDetector conflictChecker;

	private final VersionedNetwork versions;


	public StatementSequenceApplier(List<PendingVersion> statements, SequenceListener callback, VersionedNetwork versions) {
		assert statements != null;
		assert callback != null;
		this.statements = statements;
		this.callback = callback;
		this.appliedVersions = new HashMap<>();
		this.versions = versions;
		this.conflictChecker = new ConflictDetector(versions);

	}

	/**
	 * Recursion advances one index per executed statement, so call depth grows with the list
	 * length.
	 */
	private final void applyFrom(int index) {
		// Past the last index every entry has been executed; undoFrom(size) reverts all of them
		// before onFinished, so success also leaves no statement applied.
		if (index > statements.size() - 1) {
			undoFrom(index);
			callback.onFinished();
			return;
		}

		PendingVersion pendingVersion = statements.get(index);
		Addressable node = pendingVersion.getChainedVersion().getNode();
		Reference<?> previousVersionReference = pendingVersion.getRelativeVersion().getPreviousVersion();
		if (!appliedVersions.containsKey(node.getAddress())) {
			assert pendingVersion.getRelativeVersion() != null;
			assert pendingVersion.getChainedVersion() != null;
			VersionConflictType conflict = conflictChecker.checkConflict(pendingVersion.getChainedVersion(), pendingVersion.getRelativeVersion());
			if (conflict == VersionConflictType.WRONG_VERSION_ON_SERVER) {
				// undoFrom(index) reverts only entries 0 to index-1, because the failing entry
				// itself was never executed.
				undoFrom(index);
				callback.onConflict(index, VersionConflictType.WRONG_VERSION_ON_SERVER);
				return;
			} else if (conflict == VersionConflictType.TOO_OLD_VERSION_ON_SERVER) {
				undoFrom(index);
				callback.onConflict(index, VersionConflictType.TOO_OLD_VERSION_ON_SERVER);
				return;
			}
			assert conflict == VersionConflictType.NO_CONFLICT;
			appliedVersions.put(node.getAddress(), pendingVersion.getRelativeVersion());
		} else assert previousVersionReference.equals(appliedVersions.get(node.getAddress()).getPreviousVersion());

		ValidationMessage validationMessage = pendingVersion.getChainedVersion().getDoStatement().validate(versions);
		if (ValidationMessages.isError(validationMessage)) {
			undoFrom(index);
			callback.onValidationFailed(index, pendingVersion.getChainedVersion(), validationMessage);
			return;
		}

		versions.execute(pendingVersion.getChainedVersion().getDoStatement());
		applyFrom(index + 1);
	}

	// reverts the temporarily applied statements before the given index, newest first
	private final void undoFrom(int index) {
		// Index 0 means nothing before it was executed, which ends the recursion.
		if (index == 0) return;

		PendingVersion errorVersion = statements.get(index - 1);
		ModifyingStatement undoStatement = errorVersion.getChainedVersion().getUndoStatement();

		assert !ValidationMessages.isError(errorVersion.getChainedVersion().getUndoStatement().validate(versions)) :
			"Temporarily applied statement cannot be undone.\n  " +
			"Undo Statement: [" + errorVersion.getChainedVersion().getUndoStatement() + "]\n" +
			"  Validation error: ["  + errorVersion.getChainedVersion().getUndoStatement().validate(versions).describe(errorVersion.getChainedVersion().getUndoStatement()) + "]";
		versions.execute(undoStatement);

		// After undoing, the first value of the undo statement, if any, must be defined in the store.
		assert errorVersion.getChainedVersion().getUndoStatement().getAffectedValues().size() == 0 ||
			NodeLookup.newNodeGrammar().checkedNode(errorVersion.getChainedVersion().getUndoStatement().getAffectedValues().get(0)).isDefined().run(versions);

		undoFrom(index - 1);
	}

	/**
	 * An empty list reports finished at once without touching the network.
	 */
	public void applyAll() {
		if (statements.size() == 0) callback.onFinished();
		else applyFrom(0);
	}


}
