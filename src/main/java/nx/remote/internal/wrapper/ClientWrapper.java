/*
 * Sends each sync call as a one-message batch and replays the server's answer on the caller's
 * callback. It counts the calls still waiting for answers. When the count drops to zero, waiting
 * completion listeners are told, along with the first failure recorded since listeners were last
 * told. A failure recorded while no listener waits is kept for later listeners. Handlers see every
 * answer list and every channel failure before the callback does.
 */
package nx.remote.internal.wrapper;

import de.mxro.async.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.remote.RemoteChannel;
import nx.remote.ResponseHandler;
import nx.remote.guarded.GuardedClient;
import nx.remote.messages.CommitMessage;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.v01.CallbackResponseData;
import nx.remote.messages.v01.SyncRequestData;
import nx.remote.messages.v01.UnauthorizedRequestResponseData;
import nx.sync.callbacks.CommitCallback;
import nx.sync.callbacks.ConflictCallback;
import nx.sync.callbacks.CountCallback;
import nx.sync.callbacks.PendingVersion;
import nx.sync.callbacks.ResultCallback;
import nx.sync.callbacks.SequenceListener;
import nx.sync.flags.CompletionListener;
import nx.sync.flags.SyncFlags;
import nx.sync.handlers.ErrorHandler;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * The client side of a server's sync strategy: each call is sent through the channel as one
 * message, and its answer is passed to the callback of the call. It is done when no call waits for
 * its answer; a failure of the channel is passed to the handlers, to the callback and to the next
 * completion listeners told.
 */
public class ClientWrapper implements GuardedClient {

  private final RemoteChannel channel;
  private final ResponseHandler handlers;
  private final List<CompletionListener> listeners = new ArrayList<CompletionListener>();
  /**
   * Calls sent and not yet answered, guarded by this object's lock.
   */
  private int inFlight;
  /**
   * First channel failure since listeners were last told; later failures do not replace it.
   */
  private Throwable failure;

  public ClientWrapper(final RemoteChannel channel, final SyncFlags syncFlags,
      final ResponseHandler handlers) {
    this.channel = channel;
    this.handlers = handlers;
  }

  @Override
  public void onVersionPair(final ChainedVersionData first, final RelativeVersionData second,
      final CommitCallback counter) {
    send(new CommitMessage(first, second), CommitCallback.class, counter);
  }

  @Override
  public void onConflicts(final List<PendingVersion> nodes, final SequenceListener callback) {
    // The node list is copied so the message does not change if the caller changes its list
    // afterwards.
    send(new SyncRequestData("onConflicts", new ArrayList<PendingVersion>(nodes)),
        SequenceListener.class, callback);
  }

  @Override
  public void onNodeRequest(final Addressable name, final Reference<ChainedVersionData> requested,
      final ConflictCallback callback) {
    send(new SyncRequestData("onNodeRequest", name, requested), ConflictCallback.class, callback);
  }

  @Override
  public void onNodeIndex(final Addressable name, final int index, final CountCallback callback) {
    send(new SyncRequestData("onNodeIndex", name, index), CountCallback.class, callback);
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public <GPType extends Addressable> void onReference(final Reference<GPType> undefined,
      final ResultCallback<Addressable> query) {
    // The raw cast is needed because ResultCallback<Addressable> has no class literal of its own.
    send(new SyncRequestData("onReference", undefined), (Class) ResultCallback.class, query);
  }

  private <T> void send(final RemoteMessage message, final Class<T> type, final T callback) {
    synchronized (this) {
      inFlight++;
    }
    // Sent alone, so the first element of the answer list is this message's answer.
    channel.submit(Collections.singletonList(message), new ListCallback<RemoteResponse>() {

      @Override
      public void onSuccess(final List<RemoteResponse> responses) {
        handlers.publish(responses);
        try {
          final RemoteResponse response = responses.get(0);
          // A callback answer replays the named method on the callback. An unauthorized answer
          // reaches the callback only if it is also an ErrorHandler. Any other answer throws, yet
          // still counts as answered.
          if (response instanceof CallbackResponseData) {
            ((CallbackResponseData) response).notifyCallback(type, callback);
          } else if (response instanceof UnauthorizedRequestResponseData
              && callback instanceof ErrorHandler) {
            ((ErrorHandler) callback).onUnauthorized(null,
                ((UnauthorizedRequestResponseData) response).message);
          } else {
            throw new IllegalStateException("Unexpected response [" + response + "] to ["
                + message + "]");
          }
        } finally {
          // In finally so the count drops even when the callback or the answer throws; without it
          // isDone would stay false forever.
          answered(null);
        }
      }

      @Override
      public void onFailure(final Throwable t) {
        handlers.fail(message, t);
        try {
          if (callback instanceof ErrorHandler) {
            ((ErrorHandler) callback).onError(t);
          }
        } finally {
          // Passes t so it can become the recorded failure.
          answered(t);
        }
      }
    });
  }

  private void answered(final Throwable t) {
    final List<CompletionListener> done;
    synchronized (this) {
      inFlight--;
      if (failure == null) {
        failure = t;
      }
      // Example: two calls in flight, the first fails with t1 and the second succeeds. The first
      // answer leaves the count at 1 and records t1. The second brings it to 0, and waiting
      // listeners get onError(t1).
      if (inFlight > 0 || listeners.isEmpty()) {
        return;
      }
      // Listeners are copied and cleared under the lock but told outside it, so they run without
      // holding it.
      done = new ArrayList<CompletionListener>(listeners);
      listeners.clear();
    }
    notifyListeners(done);
  }

  /**
   * Tells the listeners of the first failure since they were last told, if there was one.
   */
  private void notifyListeners(final List<CompletionListener> done) {
    final Throwable error;
    synchronized (this) {
      error = failure;
      // Clearing the failure lets the next listeners start clean.
      failure = null;
    }
    for (final CompletionListener listener : done) {
      if (error == null) {
        listener.onComplete();
      } else {
        listener.onError(error);
      }
    }
  }

  @Override
  public synchronized boolean isDone() {
    return inFlight == 0;
  }

  /**
   * A listener is told once, when no call waits for its answer any more: at once if none does.
   */
  @Override
  public void addListener(final CompletionListener listener) {
    synchronized (this) {
      // While calls wait, the listener is queued. Otherwise it is told at once with any failure
      // kept from earlier, and that failure is then cleared.
      if (inFlight > 0) {
        listeners.add(listener);
        return;
      }
    }
    notifyListeners(Collections.singletonList(listener));
  }

  @Override
  public synchronized void removeListener(final CompletionListener listener) {
    listeners.remove(listener);
  }

}
