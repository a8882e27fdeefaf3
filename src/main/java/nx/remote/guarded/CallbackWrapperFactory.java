/*
 * Wraps callbacks for one ShutdownGuard so that each reply passes through that guard's shutdown
 * check and locking.
 */
package nx.remote.guarded;

import de.mxro.async.callbacks.ListCallback;

import nx.remote.messages.RemoteResponse;

class CallbackWrapperFactory {

  final ShutdownGuard guard;

  CallbackWrapperFactory(ShutdownGuard guard) {
    this.guard = guard;
  }

  public ListCallback<RemoteResponse> wrapCallback(final ListCallback<RemoteResponse> callback) {
    return new ListCallbackWrapper(this, callback);

  }
}
