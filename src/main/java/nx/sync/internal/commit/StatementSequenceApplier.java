package nx.sync.internal.commit;

import java.util.HashMap;
import java.util.List;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;
import nx.sync.VersionConflictType;
import nx.sync.api.PendingVersion;
import nx.sync.api.SequenceListener;
import nx.sync.statements.NetworkStatements;
import nx.versions.VersionStore;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * Applies pending versions in list order against the store, then undoes all of them again; the
 * store ends as it began whether the sequence completes or fails.
 */
public class StatementSequenceApplier {

	private final List<PendingVersion> statements;

	private final SequenceListener callback;

	private final HashMap<String, RelativeVersionData> appliedVersions;

	private final ConflictDetector conflictChecker;

	private final VersionStore versions;


	public StatementSequenceApplier(List<PendingVersion> statements, SequenceListener callback, VersionStore versions) {
		assert statements != null;
		assert callback != null;
		this.statements = statements;
		this.callback = callback;
		this.appliedVersions = new HashMap<>();
		this.versions = versions;
		this.conflictChecker = new ConflictDetector(versions);

	}

	/**
	 * Recursive step: applies the statement at index after conflict and validation checks, then
	 * moves to index + 1; recursion depth grows with the list length.
	 */
	private final void applyFrom(int index) {
		// Past the end every statement has been applied, so all are undone before reporting
		// completion.
		if (index > statements.size() - 1) {
			undoFrom(index);
			callback.onComplete();
			return;
		}

		PendingVersion pendingVersion = statements.get(index);
		Addressable node = pendingVersion.getVersion().getNode();
		// Dereferenced before the null asserts below, so a pending version without a relative
		// version fails here first.
		Reference<?> previousVersionReference = pendingVersion.getRelativeVersion().getPreviousVersion();
		// Only the first pending version per node id is conflict-checked; later ones for the same
		// node must name the same previous version as that first one.
		if (!appliedVersions.containsKey(node.getId())) {
			assert pendingVersion.getRelativeVersion() != null;
			assert pendingVersion.getVersion() != null;
			VersionConflictType conflict = conflictChecker.checkConflict(pendingVersion.getVersion(), pendingVersion.getRelativeVersion());
			if (conflict == VersionConflictType.WRONG_VERSION_ON_SERVER) {
				// Undoes the statements before index; the failing one was never applied.
				undoFrom(index);
				callback.onConflict(index, VersionConflictType.WRONG_VERSION_ON_SERVER);
				return;
			} else if (conflict == VersionConflictType.TOO_OLD_VERSION_ON_SERVER) {
				undoFrom(index);
				callback.onConflict(index, VersionConflictType.TOO_OLD_VERSION_ON_SERVER);
				return;
			}
			assert conflict == VersionConflictType.NO_CONFLICT;
			appliedVersions.put(node.getId(), pendingVersion.getRelativeVersion());
		} else assert previousVersionReference.equals(appliedVersions.get(node.getId()).getPreviousVersion());

		ValidationMessage validationMessage = pendingVersion.getVersion().getDoStatement().validate(versions);
		if (ValidationMessages.isError(validationMessage)) {
			undoFrom(index);
			callback.onValidationError(index, pendingVersion.getVersion(), validationMessage);
			return;
		}

		// Applied only after validation, so undoFrom(index + 1) later covers exactly the applied
		// range.
		versions.apply(NetworkStatements.toNetworkStatement(pendingVersion.getVersion().getDoStatement()));
		applyFrom(index + 1);
	}

	// reverts the temporarily applied statements before the given index, newest first
	private final void undoFrom(int index) {
		// Index 0 means nothing before it was applied.
		if (index == 0) return;

		PendingVersion errorVersion = statements.get(index - 1);
		AbstractNetworkStatement undoStatement = NetworkStatements.toNetworkStatement(errorVersion.getVersion().getUndoStatement());

		assert !ValidationMessages.isError(errorVersion.getVersion().getUndoStatement().validate(versions)) :
			"Temporarily applied statement cannot be undone.\n  " +
			"Undo Statement: [" + errorVersion.getVersion().getUndoStatement() + "]\n" +
			"  Validation error: ["  + errorVersion.getVersion().getUndoStatement().validate(versions).describe(errorVersion.getVersion().getUndoStatement()) + "]";
		versions.apply(undoStatement);

		// After undoing, the first undo argument, if any, must evaluate as temporary in the store.
		assert errorVersion.getVersion().getUndoStatement().getArguments().size() == 0 ||
			(boolean) NodeLookup.temporaryCheck().of(errorVersion.getVersion().getUndoStatement().getArguments().get(0)).build().evaluate(versions);

		undoFrom(index - 1);
	}

	public void applyAll() {
		// An empty list completes at once without touching the store.
		if (statements.size() == 0) callback.onComplete();
		else applyFrom(0);
	}


}
