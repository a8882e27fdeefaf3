/*
 * Reacts to the outcome of the conflict and validation check on a commit batch. If every step
 * passes, all messages are committed through the owner's commitFrom and the collected list goes
 * straight to the caller. If a step is rejected, only the messages before it are committed, and a
 * ResponsePadder completes the list with the rejection and padding for the rest.
 */
package nx.server.connection;

import de.mxro.async.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.List;

import nx.persistence.validationmessages.ValidationMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.ResponseFactory;
import nx.sync.VersionConflictType;
import nx.sync.callbacks.SequenceListener;
import nx.versions.nodes.v01.ChainedVersionData;

class ValidationResultCallback implements SequenceListener {
	private final List<RemoteMessage> messages;
	private final ListCallback<RemoteResponse> callback;
	final CommitChainHandler owner;

	@Override
	public void onFinished() {
		// Commits indices 0 through size - 1. For an empty batch stop is -1, so the empty list is
		// delivered at once.
		owner.commitFrom(messages.size() - 1, 0, messages, new ArrayList<RemoteResponse>(messages.size()),
				callback);
	}

	@Override
	public void onConflict(int at, VersionConflictType type) {

		// The conflict response carries no details; the conflict type is not passed on.
		final RemoteResponse response = ResponseFactory.instance().conflict();

		respondAt(messages, callback, at, response);

	}

	@Override
	public void onValidationFailed(int at, ChainedVersionData program,
			ValidationMessage msg) {
		// The response carries the rejected version data and the validation message.
		final RemoteResponse response = ResponseFactory.instance().validationFailure(
				program, msg);

		respondAt(messages, callback, at, response);
	}

	// commits the messages before the rejected one, then completes the responses
	private void respondAt(final List<RemoteMessage> messages,
			final ListCallback<RemoteResponse> callback, int at,
			final RemoteResponse response) {

		ListCallback<RemoteResponse> padder = new ResponsePadder(this,
				at, messages, response, callback);

		// Stop is at - 1, so the rejected message and every later one are never committed. When at
		// is 0, nothing is committed and the padder receives an empty list.
		owner.commitFrom(at - 1, 0, messages, new ArrayList<RemoteResponse>(messages.size()),
				padder);

	}

	ValidationResultCallback(final CommitChainHandler owner,
			final List<RemoteMessage> messages, final ListCallback<RemoteResponse> callback) {
		super();
		this.owner = owner;
		this.messages = messages;
		this.callback = callback;
	}

}
