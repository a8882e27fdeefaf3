package nx.remote.messages;

import de.mxro.async.callbacks.ValueCallback;

import nx.sync.callbacks.SyncStrategy;

/**
 * A message that makes one call on the server's sync strategy and answers with what the strategy
 * reports.
 */
public interface RemoteNetworkMessage extends RemoteMessage {

  /**
   * The callback is given the response to send back for this one message.
   */
  public void execute(SyncStrategy strategy, ValueCallback<RemoteResponse> callback);

}
