package nx.remote.internal.channels;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.ShutdownChannel;
import nx.remote.guarded.GuardedChannel;
import nx.remote.internal.MessageAuthorizer;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.nodes.v01.AuthorizationException;

/**
 * Takes a client's credentials and sends only batches that the authorizer allows with them; a
 * refused batch fails with an {@link AuthorizationException}.
 */
public class AuthorizedChannel extends WrappedChannel implements GuardedChannel {

  private final MessageAuthorizer authorizer;

  public AuthorizedChannel(final MessageAuthorizer authorizer, final ShutdownChannel channel) {
    super(channel);
    this.authorizer = authorizer;
  }

  @Override
  public void put(final String name, final String value) {
    // Credentials stay with the authorizer; nothing goes to the wrapped channel.
    authorizer.put(name, value);
  }

  @Override
  public void submit(final List<RemoteMessage> reqs, final ListCallback<RemoteResponse> callback) {
    try {
      // Checked before anything is sent, so a refused batch never reaches the wrapped channel. Its
      // callback gets only the failure.
      authorizer.authorize(reqs);
    } catch (final AuthorizationException e) {
      callback.onFailure(e);
      return;
    }
    channel.submit(reqs, callback);
  }

}
