/*
 * Carries a seed and its id from the server; notifyCallback hands both to onSeeded, the id first
 * and then the seed.
 */
package nx.remote.messages.seed.v01;

import nx.remote.callbacks.SeedResultCallback;
import nx.remote.messages.seed.SeedResponse;

/**
 * A seed the server made, with its id.
 */
public class SeededResponse implements SeedResponse {

  private static final long serialVersionUID = 1L;

  private final String guid;
  private final String seed;

  public SeededResponse(final String guid, final String seed) {
    this.guid = guid;
    this.seed = seed;
  }

  @Override
  public void notifyCallback(final SeedResultCallback callback) {
    callback.onSeeded(guid, seed);
  }

}
