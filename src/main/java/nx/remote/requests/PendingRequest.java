package nx.remote.requests;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

/**
 * A batch of messages waiting for its answer.
 */
public class PendingRequest {

  /**
   * Held as given, not copied.
   */
  public final List<RemoteMessage> messages;
  public final ListCallback<RemoteResponse> callback;

  /**
   * Guarded by this. Once set, it never clears.
   */
  private boolean completed;

  public PendingRequest(final List<RemoteMessage> messages,
      final ListCallback<RemoteResponse> callback) {
    this.messages = messages;
    this.callback = callback;
  }

  /**
   * @return true for the first caller only: the one that answers the request
   */
  public synchronized boolean complete() {
    if (completed) {
      return false;
    }
    // Every later caller gets false, so only one caller answers the callback.
    completed = true;
    return true;
  }

  @Override
  public String toString() {
    return messages.toString();
  }

}
