/*
 * Puts a guarded client and a guarded channel behind one RemoteClient. The five sync calls, isDone
 * and the completion listener methods pass to the client unchanged. Credentials, the channel
 * itself and shutdown go to the channel. Beyond the two references it keeps no state of its own.
 * So ordering, threading and failure behaviour for each call are those of whichever delegate
 * receives it.
 */
package nx.remote.internal;

import core.api.MessageHandler;
import core.api.data.Registry;

import de.mxro.service.callbacks.ShutdownCallback;

import java.util.List;

import nx.core.Addressable;
import nx.core.nodes.v01.Reference;
import nx.remote.RemoteChannel;
import nx.remote.RemoteClient;
import nx.remote.guarded.GuardedChannel;
import nx.remote.guarded.GuardedClient;
import nx.sync.callbacks.CommitCallback;
import nx.sync.callbacks.ConflictCallback;
import nx.sync.callbacks.CountCallback;
import nx.sync.callbacks.PendingVersion;
import nx.sync.callbacks.ResultCallback;
import nx.sync.callbacks.SequenceListener;
import nx.sync.flags.CompletionListener;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * A remote sync client: sync calls and completion go to the client, credentials and shutdown to
 * the channel.
 */
public class DefaultRemoteClient implements RemoteClient {

  private final GuardedClient client;
  private final GuardedChannel channel;

  public DefaultRemoteClient(final GuardedClient client, final GuardedChannel channel,
      final Registry<MessageHandler> handlers) {
    this.client = client;
    this.channel = channel;
  }

  @Override
  public void onVersionPair(final ChainedVersionData first, final RelativeVersionData second,
      final CommitCallback callback) {
    client.onVersionPair(first, second, callback);
  }

  @Override
  public void onConflicts(final List<PendingVersion> nodes, final SequenceListener callback) {
    client.onConflicts(nodes, callback);
  }

  @Override
  public void onNodeRequest(final Addressable name, final Reference<ChainedVersionData> requested,
      final ConflictCallback callback) {
    client.onNodeRequest(name, requested, callback);
  }

  @Override
  public void onNodeIndex(final Addressable name, final int index, final CountCallback callback) {
    client.onNodeIndex(name, index, callback);
  }

  @Override
  public <GPType extends Addressable> void onReference(final Reference<GPType> undefined,
      final ResultCallback<Addressable> query) {
    client.onReference(undefined, query);
  }

  /**
   * Answers from the client alone; the channel is not asked.
   */
  @Override
  public boolean isDone() {
    return client.isDone();
  }

  @Override
  public void addListener(final CompletionListener listener) {
    client.addListener(listener);
  }

  @Override
  public void removeListener(final CompletionListener listener) {
    client.removeListener(listener);
  }

  /**
   * Credentials go to the channel, not the client; with an AuthorizedChannel the pair is stored
   * and checked against every later batch submitted through it.
   */
  @Override
  public void put(final String name, final String value) {
    channel.put(name, value);
  }

  /**
   * Returns the same channel that receives credentials and shutdown, so messages sent through it
   * pass the same checks.
   */
  @Override
  public RemoteChannel getChannel() {
    return channel;
  }

  @Override
  public void shutdown(final ShutdownCallback callback) {
    // Only the channel is shut down; the client gets no call here, and its listeners are told only
    // through its own answered calls.
    channel.shutdown(callback);
  }

}
