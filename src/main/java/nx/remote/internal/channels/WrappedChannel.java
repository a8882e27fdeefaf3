/*
 * Base for channel decorators; subclasses override submit to change how batches pass and inherit
 * pass-through of submit and shutdown.
 */
package nx.remote.internal.channels;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.service.callbacks.ShutdownCallback;

import java.util.List;

import nx.remote.ShutdownChannel;
import nx.remote.messages.RemoteMessage;
import nx.remote.messages.RemoteResponse;

/**
 * Passes messages, answers and shutdown to the channel it wraps.
 */
public class WrappedChannel implements ShutdownChannel {

  /**
   * The next channel in the chain, which subclasses send through.
   */
  protected final ShutdownChannel channel;

  public WrappedChannel(final ShutdownChannel channel) {
    this.channel = channel;
  }

  @Override
  public void submit(final List<RemoteMessage> reqs, final ListCallback<RemoteResponse> callback) {
    channel.submit(reqs, callback);
  }

  @Override
  public void shutdown(final ShutdownCallback callback) {
    channel.shutdown(callback);
  }

}
