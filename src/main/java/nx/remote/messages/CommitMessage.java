/*
 * A commit request that, run on the server, passes its version pair to the strategy's
 * onVersionPair with a proxy CommitCallback. The strategy's first call on that callback becomes
 * the response sent back.
 */
package nx.remote.messages;

import de.mxro.async.callbacks.ValueCallback;

import nx.sync.callbacks.CommitCallback;
import nx.sync.callbacks.SyncStrategy;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.RelativeVersionData;

/**
 * Commits a version made on the client, based on the version of the server it names.
 */
public class CommitMessage implements RemoteNetworkMessage {

  private static final long serialVersionUID = 1L;

  private final ChainedVersionData id;
  private final RelativeVersionData data;

  public CommitMessage(final ChainedVersionData id, final RelativeVersionData data) {
    this.id = id;
    this.data = data;
  }

  public ChainedVersionData getId() {
    return id;
  }

  public RelativeVersionData getData() {
    return data;
  }

  @Override
  public void execute(final SyncStrategy strategy, final ValueCallback<RemoteResponse> callback) {
    // The proxy ignores any later calls, so the client receives at most one answer for each
    // commit.
    strategy.onVersionPair(id, data, ResponseFactory.instance().respondTo(CommitCallback.class,
        callback));
  }

  @Override
  public String toString() {
    return "Commit(" + id + " on " + data + ")";
  }

}
