/*
 * Decides whether one committed version may be applied to the shared versioned network. It first
 * asks a ConflictDetector how the client's base version compares with the server chain, then
 * validates the version's do-statement against the network. Each rejection reports through exactly
 * one callback method and returns false. On success no callback is invoked, and the caller must
 * perform the commit itself.
 */
package nx.sync.internal.commit;

import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;
import nx.sync.VersionConflictType;
import nx.sync.callbacks.CommitCallback;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

public class CommitValidator {

	private final VersionedNetwork versions;

	private final ConflictDetector conflictChecker;


	public CommitValidator(VersionedNetwork versions) {
		this.versions = versions;
		conflictChecker = new ConflictDetector(versions);
	}

	public boolean validateCommit(ChainedVersionData committedVersion,
			RelativeVersionData relativeVersion,  CommitCallback callback) {
		assert committedVersion != null: "Version should not be <null>.";
		assert committedVersion.getDoStatement() != null: "Committed version [" + committedVersion + "] must define a doStatement (and not <null>).";
		assert callback != null: "Callback must not be <null> for committing version [" + committedVersion + "].";

		// Conflict is checked before validation, so a stale commit reports its conflict even if its
		// statement is also invalid.
		VersionConflictType conflict = conflictChecker.checkConflict(committedVersion, relativeVersion);
		// A base that points at a different version ends the commit with onDone, while a base
		// older than the retained history cancels it; both stop before validation.
		if (conflict == VersionConflictType.WRONG_VERSION_ON_SERVER) {
			callback.onDone();
			return false;
		} else if (conflict == VersionConflictType.TOO_OLD_VERSION_ON_SERVER) {
			callback.onCancelled();
			return false;
		}
		assert conflict == VersionConflictType.NO_CONFLICT;

		ValidationMessage validationMessage = committedVersion.getDoStatement().validate(versions);
		if (ValidationMessages.isError(validationMessage)) {
			callback.onValidationFailed(committedVersion, validationMessage);
			return false;
		} else return true;
	}


}
