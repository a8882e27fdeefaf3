package nx.remote;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

/**
 * Submits messages and passes the responses to a callback.
 *
 */
public interface RemoteChannel {

  /**
   * Responses arrive through the callback, not as a return value.
   */
  public void submit(List<RemoteMessage> reqs, ListCallback<RemoteResponse> callback);

}
