package nx.remote.callbacks;

import nx.sync.flags.Completable;

/**
 * Waits until a remote client has finished its work; see {@link SessionCallback#execute}.
 */
public class RealmListener extends SessionCallback {

  /**
   * The completable must not be null, because execute adds a listener to it.
   */
  public RealmListener(final Completable completable) {
    super(completable);
  }

}
