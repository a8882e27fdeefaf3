/*
 * Carries the server's failure cause back to the client, where notifyCallback passes it to
 * onSeedFailure.
 */
package nx.remote.messages.seed.v01;

import nx.remote.callbacks.SeedResultCallback;
import nx.remote.messages.seed.SeedResponse;

/**
 * Why the server made no seed.
 */
public class SeedFailureResponse implements SeedResponse {

  private static final long serialVersionUID = 1L;

  private final Throwable cause;

  public SeedFailureResponse(final Throwable cause) {
    this.cause = cause;
  }

  @Override
  public void notifyCallback(final SeedResultCallback callback) {
    callback.onSeedFailure(cause);
  }

}
