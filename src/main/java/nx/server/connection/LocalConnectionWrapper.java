/*
 * Runs network messages directly against a SyncStrategy in the same process. Each message gets its
 * own callback from a CallbackMap built over the whole batch, and the map passes the batch's
 * results on to the caller through a WrappedListCallback. The loop does not wait for one message
 * to finish before starting the next.
 */
package nx.server.connection;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.async.callbacks.ValueCallback;
import de.mxro.async.flow.CallbackMap;

import java.util.List;

import nx.remote.RemoteChannel;
import nx.remote.checks.RequestMessageChecker;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteNetworkMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.realm.RealmManagementMessage;
import nx.sync.callbacks.SyncStrategy;

/**
 * Connection implementation used to access the {@link SyncStrategy} in-process,
 * i.e. without serialization.
 */
public class LocalConnectionWrapper implements RemoteChannel {

	@Override
	public void submit(final List<RemoteMessage> messages,
			final ListCallback<RemoteResponse> callback) {

		final CallbackMap<RemoteMessage, RemoteResponse> callbackMap = new CallbackMap<RemoteMessage, RemoteResponse>(
				messages, new WrappedListCallback(this, callback));

		for (RemoteMessage m : messages) {

			final ValueCallback<RemoteResponse> c = callbackMap
					.createCallback(m);

			// Realm management and commit messages must go through other channels. These two
			// checks run only when assertions are enabled.
			assert !(m instanceof RealmManagementMessage) : "LocalConnectionWrapper cannot handle RealmManagementMessages. Wrap the connection in a RealmManagement handling connection.";

			if (m instanceof RemoteNetworkMessage) {

				assert !RequestMessageChecker.isCommit(m);

				// A throw from execute is reported through the message's own callback, so one bad
				// message does not abort the loop or leave its slot in the map unanswered.
				try {
					((RemoteNetworkMessage) m).execute(connection, c);
				} catch (Throwable t) {
					c.onFailure(t);
				}

			} else {
				// A message that is not a network message also gets a failure instead of being
				// dropped, so the map still receives a result for it.
				c.onFailure(new Exception("Unsupported message type [" + m
						+ "]"));
			}
		}

	}

	private final SyncStrategy connection;

	public LocalConnectionWrapper(final SyncStrategy connection) {
		super();
		this.connection = connection;
	}

}
