/*
 * Caps how many batches are sent and unanswered at once. submit queues each batch, and sendNext
 * sends the oldest one while fewer than size are unanswered. Each answer lowers the count and
 * tries again before the caller's callback runs. The queue and count share the object's lock, but
 * sending and callbacks happen outside it.
 */
package nx.remote.internal.channels;

import de.mxro.async.callbacks.ListCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;
import nx.remote.requests.PendingRequest;

/**
 * Keeps at most size batches waiting for their answer; later batches wait here, in order, until
 * one is answered.
 */
public class BufferedChannel extends WrappedChannel {

  private final int size;
  private final Queue<PendingRequest> waiting = new LinkedList<PendingRequest>();
  private int inFlight;

  public BufferedChannel(final int size, final ShutdownChannel channel) {
    super(channel);
    this.size = size;
  }

  @Override
  public void submit(final List<RemoteMessage> reqs, final ListCallback<RemoteResponse> callback) {
    synchronized (this) {
      waiting.add(new PendingRequest(reqs, callback));
    }
    sendNext();
  }

  /**
   * With size 2 and three batches submitted, the third waits until one of the first two is
   * answered; size must be positive for anything to be sent.
   */
  private void sendNext() {
    final PendingRequest next;
    synchronized (this) {
      if (inFlight >= size || waiting.isEmpty()) {
        return;
      }
      inFlight++;
      next = waiting.poll();
    }
    channel.submit(next.messages, new ListCallback<RemoteResponse>() {

      @Override
      public void onSuccess(final List<RemoteResponse> value) {
        // Freeing the slot first sends the next batch even if the caller's callback throws.
        answered();
        next.callback.onSuccess(value);
      }

      @Override
      public void onFailure(final Throwable t) {
        answered();
        next.callback.onFailure(t);
      }
    });
  }

  private void answered() {
    synchronized (this) {
      inFlight--;
    }
    sendNext();
  }

}
