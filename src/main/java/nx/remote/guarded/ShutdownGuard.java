/*
 * Decorates a ShutdownChannel so that after shutdown, new submissions fail at once and late
 * replies become failures. Each submitted callback is wrapped to call deliverResponse, which
 * checks the flag and then runs the original callback. It runs it under the session's
 * acquire/release lock, or synchronized on the guard when there is no session.
 */
package nx.remote.guarded;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.service.callbacks.ShutdownCallback;

import java.util.List;

import nx.remote.RemoteSession;
import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

/**
 * Rejects messages after shutdown and delivers responses while holding the
 * session's lock.
 */
public class ShutdownGuard implements ShutdownChannel {

  private final ShutdownChannel channel;
  private final CallbackWrapperFactory callbackWrapper;

  /**
   * Volatile, so a shutdown on one thread is seen by submitting and delivering threads without
   * locking.
   */
  private volatile boolean shutDown;

  private final RemoteSession session;

  @Override
  public void submit(List<RemoteMessage> reqs, ListCallback<RemoteResponse> callback) {
    // The failure is reported through the callback: nothing is thrown and the inner channel is not
    // called.
    if (shutDown) {
      callback.onFailure(new Exception("Cannot submit messages for shut down connection."));
      return;
    }

    channel.submit(reqs, callbackWrapper.wrapCallback(callback));
  }

  final void deliverResponse(boolean success, List<RemoteResponse> responses, Throwable cause,
      ListCallback<RemoteResponse> handler) {

    // A reply arriving after shutdown is printed and handed to the handler as a failure, even when
    // it was a success.
    if (shutDown) {
      Exception warn = new Exception(
          "Warning! Client is shut down and response from server cannot be processed.\n   Responses: "
              + responses + "\n" + "    Thread: " + this);
      warn.printStackTrace();
      handler.onFailure(warn);
      return;
    }

    if (session == null) {
      synchronized (this) {
        if (success) {
          handler.onSuccess(responses);
        } else {
          handler.onFailure(cause);
        }
      }

      return;
    }

    try {
      // release sits in finally, so a callback that throws does not leave the session held.
      session.acquire();

      if (success) {
        handler.onSuccess(responses);
      } else {
        handler.onFailure(cause);
      }
    } finally {
      session.release();
    }

  }

  @Override
  public void shutdown(ShutdownCallback callback) {
    // The flag is set before the inner shutdown starts, so replies still in flight are already
    // rejected.
    shutDown = true;
    channel.shutdown(new ShutdownCallbackWrapper(this, callback));
  }

  public ShutdownGuard(ShutdownChannel channel, RemoteSession session) {
    super();
    assert (channel != null);
    this.channel = channel;
    this.callbackWrapper = new CallbackWrapperFactory(this);
    this.session = session;
    this.shutDown = false;
  }
}
