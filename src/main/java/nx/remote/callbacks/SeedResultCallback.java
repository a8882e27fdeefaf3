package nx.remote.callbacks;

/**
 * The outcome of a seed request.
 */
public interface SeedResultCallback {

  /**
   * The guid and the seed arrive together in one call.
   */
  public void onSeeded(String guid, String seed);

  public void onSeedFailure(Throwable t);

}
