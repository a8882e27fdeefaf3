package nx.remote.callbacks;

import nx.sync.flags.Completable;
import nx.sync.flags.CompletionListener;

/**
 * Waits until a completable is done: execute tells the given callback onSuccess once it is, or
 * onFailure with the error it ended with. Subclasses made with the no-argument constructor are the
 * callbacks and do not wait themselves.
 */
public class SessionCallback extends RemoteCallback {

  private final Completable completable;

  public SessionCallback() {
    // Without a completable, execute throws NullPointerException, so instances made this way act
    // only as callbacks.
    this(null);
  }

  public SessionCallback(final Completable completable) {
    super();
    this.completable = completable;
  }

  /**
   * The completable reports at once when it is already done.
   */
  public void execute(final RemoteCallback callback) {
    // The given callback hears the outcome, not this object, whose own methods do nothing.
    completable.addListener(new CompletionListener() {

      @Override
      public void onComplete() {
        callback.onSuccess();
      }

      @Override
      public void onError(final Throwable cause) {
        callback.onFailure(cause);
      }
    });
  }

  /**
   * Does nothing unless a subclass overrides it.
   */
  @Override
  public void onSuccess() {
  }

  @Override
  public void onFailure(final Throwable cause) {
  }

}
