/*
 * Commits a batch of commit messages against a SyncStrategy in two phases: all messages are first
 * checked together for conflicts, and only then committed one at a time. submit turns the messages
 * into validation steps and hands them to onConflicts with a ValidationResultCallback, which calls
 * back into commitFrom. commitFrom starts a single commit and leaves it to CommitResponseCallback
 * to start the next one, so commits never overlap and responses are collected in message order.
 */
package nx.server.connection;

import de.mxro.async.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.List;

import nx.remote.RemoteChannel;
import nx.remote.checks.RequestMessageChecker;
import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.sync.callbacks.PendingVersion;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.nodes.v01.ValidationStepData;

/**
 * A remote channel that handles a sequence of commit messages.
 * 
 */
public final class CommitChainHandler implements RemoteChannel {

	/**
	 * Commits messages[from..stop] inclusive, one per call. Responses accumulate in
	 * responseCollector, which goes to responseDelivery once from passes stop. With stop at -1
	 * nothing is committed and the empty list is delivered at once.
	 */
	final void commitFrom(final int stop, final int from,

	final List<RemoteMessage> messages,

	final List<RemoteResponse> responseCollector,

	final ListCallback<RemoteResponse> responseDelivery) {

		if (from > stop) {

			responseDelivery.onSuccess(responseCollector);
			return;
		}

		// Only commit messages are expected here; any other type fails the cast with a
		// ClassCastException.
		CommitMessage cm = (CommitMessage) messages.get(from);
		cm.execute(connection, new CommitResponseCallback(this,
				responseCollector, stop, from, messages, responseDelivery, cm));

	}

	@Override
	public final void submit(final List<RemoteMessage> messages,
			final ListCallback<RemoteResponse> callback) {

		List<PendingVersion> steps = toValidationSteps(messages);

		connection.onConflicts(steps, new ValidationResultCallback(this,
				messages, callback));

	}

	private final List<PendingVersion> toValidationSteps(
			final List<RemoteMessage> messages) {
		List<PendingVersion> pendingUpdates = new ArrayList<PendingVersion>(
				messages.size());

		for (RemoteMessage message : messages) {

			assert RequestMessageChecker.isCommit(message);

			CommitMessage cm = RequestMessageChecker.asCommit(message);

			// Each step keeps the message's id and data. Its position in the list is the index the
			// listener later reports for a conflict or a failed validation.
			pendingUpdates.add(new ValidationStepData(cm.getId(), cm.getData()));

		}
		return pendingUpdates;
	}

	private final SyncStrategy connection;

	public CommitChainHandler(final SyncStrategy connection) {
		super();
		this.connection = connection;
	}

}
