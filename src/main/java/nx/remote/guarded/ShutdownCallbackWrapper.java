/*
 * Forwards shutdown success and failure unchanged to the wrapped callback. ShutdownGuard gives one
 * to its inner channel, so completion reaches the original caller.
 */
package nx.remote.guarded;

import de.mxro.service.callbacks.ShutdownCallback;

class ShutdownCallbackWrapper implements ShutdownCallback {

  final ShutdownGuard guard;

  private final ShutdownCallback callback;

  ShutdownCallbackWrapper(ShutdownGuard guard, ShutdownCallback callback) {
    super();
    this.guard = guard;
    this.callback = callback;
  }

  @Override
  public void onSuccess() {
    callback.onSuccess();
  }

  @Override
  public void onFailure(Throwable cause) {
    callback.onFailure(cause);
  }

}
