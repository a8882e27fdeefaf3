package nx.sync.internal.syncworker.pull;

import java.util.List;

import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessages;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.internal.syncworker.pull.operations.ChainedOperation;
import nx.sync.internal.syncworker.pull.operations.OperationSequence;
import nx.sync.internal.syncworker.reverts.RevertResult;
import nx.sync.internal.syncworker.reverts.RevertStatus;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Steps shared by the pull operations.
 */
public class PullOperations {

	/**
	 * The handler of the request that started the sequence.
	 */
	public static SyncEventHandler getCallback(final ChainedOperation<?> operation) {
		return operation.getChain().getOperations().get(0).getRequest().getCallback();
	}

	/**
	 * The worker's listener, told of every result as well.
	 */
	public static SyncEventHandler getListener(final ChainedOperation<?> operation) {
		return operation.getChain().getListener();
	}

	/**
	 * Closes the whole sequence as one unit in the context.
	 */
	public static void finish(final OperationSequence<?> sequence, final PullContext context) {
		context.close(sequence);
	}

	/**
	 * Closes the sequence that the operation belongs to, not just the operation.
	 */
	public static void finish(final ChainedOperation<?> operation, final PullContext context) {
		context.close(operation.getChain());
	}

	/**
	 * The sequence no longer waits for the server.
	 */
	public static void finishPending(final ChainedOperation<?> operation, final PullContext context) {
		context.clearPending(operation.getChain());
	}

	/**
	 * A revert still open for the version that a version from the server replaced is settled.
	 */
	public static void revertOld(final ChainedVersionData oldVersion, final PullContext context) {
		context.getWorker().getReverts().getQueue().enqueue(new RevertResult(oldVersion, RevertStatus.REPLACED));
	}

	/**
	 * Runs the statements that still apply to the local network, in order; those already carried
	 * out do not validate and are left out.
	 */
	public static void applyStatements(final List<ModifyingStatement> statements, final PullContext context) {
		final VersionedNetwork versions = context.getWorker().getContext().getVersions();
		for (final ModifyingStatement statement : statements) {
			if (!ValidationMessages.isError(statement.validate(versions))) {
				versions.execute(statement);
			}
		}
	}

}
