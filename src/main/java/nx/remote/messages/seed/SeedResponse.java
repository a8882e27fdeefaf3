package nx.remote.messages.seed;

import nx.remote.callbacks.SeedResultCallback;
import nx.remote.messages.RemoteResponse;

/**
 * The answer to a seed message.
 */
public interface SeedResponse extends RemoteResponse {

  /**
   * Called on the client; the response decides which method of the callback runs.
   */
  public void notifyCallback(SeedResultCallback callback);

}
