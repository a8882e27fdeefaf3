/*
 * Finishes a commit batch that was rejected at index at. It receives the responses for the
 * messages committed before at, appends the rejection response, then adds a padding response for
 * every later message, so the caller gets exactly one response per message. For example, with four
 * messages and a conflict at 1, value holds one commit response, the conflict is added second, and
 * padding fills indices 2 and 3.
 */
package nx.server.connection;

import de.mxro.async.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.List;

import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.ResponseFactory;

/**
 * Appends the given response and padding responses for all later messages to
 * the collected responses.
 */
class ResponsePadder implements ListCallback<RemoteResponse> {
	private final List<RemoteMessage> messages;
	private final RemoteResponse response;
	private final ListCallback<RemoteResponse> callback;
	private final int at;
	final ValidationResultCallback owner;

	public void complete(List<RemoteResponse> value) {

		assert at > 0 || (at == 0 && value.size() == 0);
		assert at != 1 || (at == 1 && value.size() == 1);

		List<RemoteResponse> responses = new ArrayList<RemoteResponse>(messages.size());

		responses.addAll(value);
		responses.add(this.response);
		// Starts just after the rejected index and runs to the last message; when at is the last
		// index, no padding is added.
		for (int i = at + 1; i <= messages.size() - 1; i++) {
			responses.add(ResponseFactory.instance().padding());

		}
		assert responses.size() == messages.size() : "Invalid number of responses has been collected.\n  Responses: ["
				+ responses.size() + "]\n  Required: [" + messages.size() + "]";

		callback.onSuccess(responses);

	}

	ResponsePadder(ValidationResultCallback owner, final int at,
			final List<RemoteMessage> messages,
			final RemoteResponse response,
			final ListCallback<RemoteResponse> callback) {
		super();
		this.owner = owner;
		this.at = at;
		this.messages = messages;
		this.response = response;
		this.callback = callback;
	}

	@Override
	public void onFailure(Throwable t) {
		// A failure from the commit chain is passed on as it is, without padding.
		callback.onFailure(t);
	}

	@Override
	public void onSuccess(List<RemoteResponse> value) {
		complete(value);

	}

}
