/*
 * Splits a large batch into consecutive parts of at most limit messages. Each part is sent only
 * after the previous one is answered, and all answers are collected into one list. A batch within
 * the limit goes through as it is.
 */
package nx.remote.internal.channels;

import de.mxro.async.callbacks.ListCallback;

import java.util.ArrayList;
import java.util.List;

import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

/**
 * Sends a batch in parts of at most limit messages, one part after the other, and answers with the
 * answers of all parts in order.
 */
public class LimitedChannel extends WrappedChannel {

  private final int limit;

  public LimitedChannel(final ShutdownChannel channel, final int limit) {
    super(channel);
    this.limit = limit;
  }

  @Override
  public void submit(final List<RemoteMessage> reqs, final ListCallback<RemoteResponse> callback) {
    if (reqs.size() <= limit) {
      channel.submit(reqs, callback);
      return;
    }
    submitFrom(0, reqs, new ArrayList<RemoteResponse>(reqs.size()), callback);
  }

  private void submitFrom(final int from, final List<RemoteMessage> reqs,
      final List<RemoteResponse> collected, final ListCallback<RemoteResponse> callback) {
    // Reached after the last part is answered. For example, 5 messages with limit 2 go out as
    // parts 0–1, 2–3 and 4, and answers arrive in message order.
    if (from >= reqs.size()) {
      callback.onSuccess(collected);
      return;
    }
    final int to = Math.min(from + limit, reqs.size());
    // The part is copied so what is sent does not depend on the caller's list.
    channel.submit(new ArrayList<RemoteMessage>(reqs.subList(from, to)),
        new ListCallback<RemoteResponse>() {

          @Override
          public void onSuccess(final List<RemoteResponse> value) {
            collected.addAll(value);
            submitFrom(to, reqs, collected, callback);
          }

          @Override
          public void onFailure(final Throwable t) {
            // A failed part ends the batch: later parts are not sent and answers already collected
            // are dropped.
            callback.onFailure(t);
          }
        });
  }

}
